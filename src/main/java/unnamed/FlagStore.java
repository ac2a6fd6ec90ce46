/*
 * Opens the private shared preferences file named "flags" once, in the constructor, and exposes it
 * as settings.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

/** Where the flag configuration is kept. */
public class FlagStore {
    public final SharedPreferences settings;

    public FlagStore(Context context) {
        settings = context.getSharedPreferences("flags", Context.MODE_PRIVATE);
    }
}
