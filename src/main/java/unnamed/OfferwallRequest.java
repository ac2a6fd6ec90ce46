/*
 * Wraps the OfferwallParams whose placement Router copies into the starting intent.
 */
package unnamed;

/** A request to show the offerwall. */
public class OfferwallRequest {
    public final OfferwallParams params;

    public OfferwallRequest(OfferwallParams params) {
        this.params = params;
    }
}
