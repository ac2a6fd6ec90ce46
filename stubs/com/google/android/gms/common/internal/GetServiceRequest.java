// Stand-in for Google Play services' GetServiceRequest, which can't be had here: the request a
// client sends to the service broker, with only the members this library uses.
package com.google.android.gms.common.internal;

import android.accounts.Account;
import android.os.Bundle;
import android.os.IBinder;

import com.google.android.gms.common.Feature;
import com.google.android.gms.common.api.Scope;

public class GetServiceRequest {
    public static final Scope[] w = new Scope[0];
    public static final Feature[] x = new Feature[0];

    public final int serviceId;
    public final int clientVersion;
    /** The calling package. */
    public String l;
    /** The scopes asked for. */
    public Scope[] n;
    /** The extras. */
    public Bundle o;
    /** The features the client asks for, and those it can do without. */
    public Feature[] q;
    public Feature[] r;

    /**
     * Only serviceId, clientVersion, the calling package, the scopes, the extras and both feature
     * arrays are kept; version, accountAccessor, account, connectionless, gmsVersion,
     * requestingTelemetry and attributionTag are dropped, whereas the Play services class keeps
     * them in the request it sends.
     */
    public GetServiceRequest(int version, int serviceId, int clientVersion, String callingPackage,
            IBinder accountAccessor, Scope[] scopes, Bundle extras, Account account,
            Feature[] defaultFeatures, Feature[] apiFeatures, boolean connectionless,
            int gmsVersion, boolean requestingTelemetry, String attributionTag) {
        this.serviceId = serviceId;
        this.clientVersion = clientVersion;
        this.l = callingPackage;
        this.n = scopes;
        this.o = extras;
        this.q = defaultFeatures;
        this.r = apiFeatures;
    }
}
