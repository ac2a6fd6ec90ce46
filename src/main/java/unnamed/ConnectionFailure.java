/*
 * An immutable record of one client's failed connection: the status code, plus the binder and
 * extras that came with it. The constructor takes any of these values, null included, without
 * checks.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;

/** A failed connection of a client, with its status. */
public class ConnectionFailure {
    public final ServiceClient client;
    public final int status;
    public final IBinder service;
    public final Bundle extras;

    public ConnectionFailure(ServiceClient client, int status, IBinder service, Bundle extras) {
        this.client = client;
        this.status = status;
        this.service = service;
        this.extras = extras;
    }
}
