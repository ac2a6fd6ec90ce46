/*
 * The query takes no selection string or sort order, only a projection and selection arguments.
 */
package unnamed;

import android.database.Cursor;
import android.net.Uri;

/** Queries a content provider and lets it go when done. */
public interface ProviderQuery {
    Cursor queryProvider(Uri uri, String[] projection, String[] selectionArgs);

    void close();
}
