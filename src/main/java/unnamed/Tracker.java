/*
 * One eagerly created instance writes each event string at info level under the tag "Tracker",
 * which the tests read back.
 */
package unnamed;

import android.util.Log;

/** Records the library's events in the log. */
public class Tracker {
    private static final Tracker INSTANCE = new Tracker();

    public static Tracker getInstance() {
        return INSTANCE;
    }

    public void logEvent(String event) {
        Log.i("Tracker", event);
    }
}
