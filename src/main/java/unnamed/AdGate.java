/*
 * A single shared flag read through isActive; it stays false until something sets active.
 */
package unnamed;

/** Whether ads may be shown; the library's caller switches it on. */
public class AdGate {
    public static final AdGate instance = new AdGate();

    public boolean active;

    public boolean isActive() {
        return active;
    }
}
