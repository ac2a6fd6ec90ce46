/*
 * A global context that Router falls back on when no activity is given.
 */
package unnamed;

import android.content.Context;

/** The application context, which the library's caller sets before using the library. */
public class AppContextHolder {
    public static Context context;
}
