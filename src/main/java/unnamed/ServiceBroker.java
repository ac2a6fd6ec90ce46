/*
 * One remote call taking the callbacks and a GetServiceRequest; it can throw RemoteException
 * across the binder.
 */
package unnamed;

import android.os.RemoteException;

import com.google.android.gms.common.internal.GetServiceRequest;

/** Hands out remote services on request. */
public interface ServiceBroker {
    void getService(BrokerCallbacks callbacks, GetServiceRequest request) throws RemoteException;
}
