/*
 * Setters for extras, a URI and an int, plus buildContentInfo, which returns the finished
 * ContentPayload.
 */
package unnamed;

import android.net.Uri;
import android.os.Bundle;

/** Builds a content info step by step. */
public interface ContentInfoBuilder {
    ContentPayload buildContentInfo();

    void applyExtras(Bundle bundle);

    void setContentUri(Uri uri);

    void setContentSource(int flags);
}
