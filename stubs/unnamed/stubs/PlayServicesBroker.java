// Stand-in for the Google Play services broker, which can't be had here: it keeps each request it
// is given. A caller sets it as ServiceClient.broker.
package unnamed.stubs;

import com.google.android.gms.common.internal.GetServiceRequest;

import java.util.ArrayList;
import java.util.List;

import unnamed.BrokerCallbacks;
import unnamed.ServiceBroker;

public class PlayServicesBroker implements ServiceBroker {
    public final List<GetServiceRequest> requests = new ArrayList<>();

    @Override
    public void getService(BrokerCallbacks callbacks, GetServiceRequest request) {
        requests.add(request);
    }
}
