/*
 * A plain menu is its own root, and close only sets closed, whatever its argument.
 */
package unnamed;

/** A menu, which can be closed. */
public class MenuGroup {
    public boolean closed;

    public MenuGroup getRoot() {
        return this;
    }

    public void close(boolean allMenusAreClosing) {
        closed = true;
    }
}
