/*
 * Returns the context's own package manager, with nothing cached or wrapped around it.
 */
package unnamed;

import android.content.Context;
import android.content.pm.PackageManager;

/** Gives the package manager that answers for a context. */
public class PackageWrappers {
    public static PackageManager of(Context context) {
        return context.getPackageManager();
    }
}
