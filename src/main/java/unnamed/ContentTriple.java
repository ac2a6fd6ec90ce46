/*
 * An immutable bundle of the three parts the platform's InputContentInfo is built from, plus an
 * int. PlatformInputContent takes the same three parts in the same order.
 */
package unnamed;

import android.content.ClipDescription;
import android.net.Uri;

/** Input content as a plain content URI, description and link URI. */
public class ContentTriple {
    public final Uri contentUri;
    public final ClipDescription description;
    public final Uri linkUri;
    public final int value;

    public ContentTriple(Uri contentUri, ClipDescription description, Uri linkUri, int value) {
        this.contentUri = contentUri;
        this.description = description;
        this.linkUri = linkUri;
        this.value = value;
    }
}
