/*
 * Both parts are final. Router reads the placement through offerwall.params and the source's name,
 * so neither part may be null.
 */
package unnamed;

/** An offerwall request together with where it came from. */
public class Request {
    public final OfferwallRequest offerwall;
    public final Source source;

    public Request(OfferwallRequest offerwall, Source source) {
        this.offerwall = offerwall;
        this.source = source;
    }
}
