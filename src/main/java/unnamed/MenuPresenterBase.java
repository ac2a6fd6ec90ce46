/*
 * Holds the presented menu and its callback in mutable fields, both null until set.
 */
package unnamed;

/** Shows a menu and tells its callback of it. */
public class MenuPresenterBase {
    public MenuGroup menu;
    public MenuCallback callback;
}
