/*
 * Holds what a remote-service client needs: its context, service id and handler, a lock object, an
 * atomic connection counter, a broker and a failure listener. broker and failedListener are plain
 * mutable fields that stay null until set. The features array is static, so every client shares
 * it, and it starts empty.
 */
package unnamed;

import android.content.Context;
import android.os.Handler;

import com.google.android.gms.common.Feature;

import java.util.concurrent.atomic.AtomicInteger;

/** A client of a remote service: what it asks for, its broker, and where its messages go. */
public class ServiceClient {
    public static Feature[] features = new Feature[0];

    public final Context context;
    public final int serviceId;
    public final Handler handler;
    public final Object brokerLock = new Object();
    public final AtomicInteger connectionCount = new AtomicInteger();
    public ServiceBroker broker;
    public ConnectionFailedListener failedListener;

    public ServiceClient(Context context, int serviceId, Handler handler) {
        this.context = context;
        this.serviceId = serviceId;
        this.handler = handler;
    }
}
