/*
 * Receives the ConnectionResult of a failure; ServiceClient keeps one such listener.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;

/** Told when connecting to a service failed. */
public interface ConnectionFailedListener {
    void onConnectionFailed(ConnectionResult result);
}
