/*
 * Builds the platform InputContentInfo at once from a content URI, a description and an optional
 * link URI, the same parts that ContentTriple keeps.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;
import android.view.inputmethod.InputContentInfo;

/** Input content held in the platform's InputContentInfo. */
public class PlatformInputContent {
    public final InputContentInfo info;

    public PlatformInputContent(Uri contentUri, ClipDescription description, Uri linkUri) {
        info = new InputContentInfo(contentUri, description, linkUri);
    }
}
