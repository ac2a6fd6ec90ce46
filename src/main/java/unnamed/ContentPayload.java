/*
 * Holds one PlatformContentInfo in a final field set by the constructor.
 */
package unnamed;

/** A built content info. */
public class ContentPayload {
    public final PlatformContentInfo content;

    public ContentPayload(PlatformContentInfo content) {
        this.content = content;
    }
}
