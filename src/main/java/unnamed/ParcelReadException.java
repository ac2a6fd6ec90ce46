/*
 * The parcel's current read position and its total data size are appended to the message, to show
 * where reading stopped.
 */
package unnamed;

import android.os.Parcel;

/** Thrown when a parcel's fields do not have the layout a reader expects. */
public class ParcelReadException extends RuntimeException {
    public ParcelReadException(String message, Parcel parcel) {
        super(message + " Parcel: pos=" + parcel.dataPosition() + " size=" + parcel.dataSize());
    }
}
