/*
 * checkNotNull throws NullPointerException with the given message only when value is null.
 * logError writes at error level under the tag "Checks", which the tests count.
 */
package unnamed;

import android.util.Log;

/** Argument checks and error logging. */
public class Checks {
    public static void checkNotNull(String message, Object value) {
        if (value == null) {
            throw new NullPointerException(message);
        }
    }

    public static void logError(String message) {
        Log.e("Checks", message);
    }
}
