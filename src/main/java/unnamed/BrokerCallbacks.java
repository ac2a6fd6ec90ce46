/*
 * Both values are final and set once. ServiceBroker.getService takes this object alongside the
 * GetServiceRequest.
 */
package unnamed;

/** What a broker answers to: the client and the connection count the request was sent under. */
public class BrokerCallbacks {
    public final ServiceClient client;
    public final int connectionCount;

    public BrokerCallbacks(ServiceClient client, int connectionCount) {
        this.client = client;
        this.connectionCount = connectionCount;
    }
}
