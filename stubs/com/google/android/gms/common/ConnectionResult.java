// Stand-in for Google Play services' ConnectionResult, which can't be had here: only the error
// code in field j, which this library reads.
package com.google.android.gms.common;

/**
 * Only the code is kept: there is no getErrorCode or isSuccess as in the Play services class.
 */
public class ConnectionResult {
    public final int j;

    public ConnectionResult(int errorCode) {
        this.j = errorCode;
    }
}
