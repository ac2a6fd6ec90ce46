/*
 * Wraps a Source in a final field, which AdEventLog prints into the event text.
 */
package unnamed;

/** What an ad event is about. */
public class AdEventInfo {
    public final Source source;

    private AdEventInfo(Source source) {
        this.source = source;
    }

    public static AdEventInfo from(Source source) {
        return new AdEventInfo(source);
    }
}
