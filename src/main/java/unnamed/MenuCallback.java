package unnamed;

/** Told when a menu opens or closes, and asked whether a menu's item is the current one. */
public interface MenuCallback {
    void onMenuModeChange(MenuGroup menu, boolean expand);

    boolean isCurrentItem(MenuGroup menu);
}
