package unnamed;

import android.content.ServiceConnection;

/** A service connection of the library's own, bound and unbound without being tracked. */
public interface InternalConnection extends ServiceConnection {
}
