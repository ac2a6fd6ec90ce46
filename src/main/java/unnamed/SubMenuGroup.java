/*
 * Each submenu defers to its parent, so getRoot of any nested submenu climbs the chain to the top
 * MenuGroup, which returns itself.
 */
package unnamed;

import android.view.MenuItem;

/** A submenu: opened from an item of its parent menu. */
public class SubMenuGroup extends MenuGroup {
    public final MenuGroup parentMenu;
    public final MenuItem item;

    public SubMenuGroup(MenuGroup parentMenu, MenuItem item) {
        this.parentMenu = parentMenu;
        this.item = item;
    }

    @Override
    public MenuGroup getRoot() {
        return parentMenu.getRoot();
    }
}
