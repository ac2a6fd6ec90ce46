/*
 * Mutable state of one host: saved and stopped flags, a bundle of saved state, and a store of
 * child managers.
 */
package unnamed;

import android.os.Bundle;

/** Keeps a host's screens and whether their state is saved. */
public class ScreenManager {
    public Object host;
    public boolean stateSaved;
    public boolean stopped;
    public Bundle savedState = new Bundle();
    public final ScreenStore store = new ScreenStore();
}
