/*
 * Holds a platform ContentInfo in a final field; ContentPayload wraps this holder in turn.
 */
package unnamed;

import android.view.ContentInfo;

/** Wraps the platform's ContentInfo. */
public class PlatformContentInfo {
    public final ContentInfo info;

    public PlatformContentInfo(ContentInfo info) {
        this.info = info;
    }
}
