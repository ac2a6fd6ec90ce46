/*
 * onOpenSubMenu returns whether the callback takes the submenu; onCloseMenu also says whether
 * every menu is closing.
 */
package unnamed;

/** Told when a menu closes, and asked whether it takes a submenu that is opening. */
public interface MenuCallback {
    void onCloseMenu(MenuGroup menu, boolean allMenusAreClosing);

    boolean onOpenSubMenu(MenuGroup menu);
}
