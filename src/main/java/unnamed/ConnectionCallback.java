/*
 * Receives the ConnectionResult once a connection attempt has ended.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Told how connecting to a service ended. */
public interface ConnectionCallback {
    void onConnectionResult(ConnectionResult connectionResult);
}
