/*
 * Holds one ScreenManager, fixed at construction, through which the host's screens are reached.
 */
package unnamed;

/** Controls a host's screens through its manager. */
public class HostController {
    public final ScreenManager manager;

    public HostController(ScreenManager manager) {
        this.manager = manager;
    }
}
