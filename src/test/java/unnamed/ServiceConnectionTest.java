/*
 * Robolectric tests for the tracked service binding reached through TypedHolder.getInstance() and
 * for how a TypedHolder around a ServiceClient handles a connection result. The tracker's payload
 * is a Map keyed by connection, which tracked() reads directly; connections that also implement
 * InternalConnection are bound and unbound without an entry. Failures reach a main-looper Handler
 * that copies each Message into messages, so the looper must be idled before they are checked.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.DeadObjectException;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import unnamed.stubs.PlayServicesBroker;

@RunWith(RobolectricTestRunner.class)
public class ServiceConnectionTest {
    private Application app;
    private Intent intent;
    private final List<Message> messages = new ArrayList<>();
    private ServiceClient client;

    /**
     * Does nothing on either callback; the tests only need an object to bind and unbind.
     */
    private static class Connection implements ServiceConnection {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {}

        @Override
        public void onServiceDisconnected(ComponentName name) {}
    }

    /**
     * Implementing InternalConnection is what keeps a connection out of the tracked map.
     */
    private static class Internal extends Connection implements InternalConnection {}

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        intent = new Intent().setComponent(new ComponentName(app.getPackageName(), "unnamed.SomeService"));
        Handler handler = new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message message) {
                // The Looper recycles a Message after handleMessage returns, so a copy is kept
                // instead.
                messages.add(Message.obtain(message));
            }
        };
        // 42 is the service id that the success test later finds in the broker's request.
        client = new ServiceClient(app, 42, handler);
    }

    /**
     * getInstance gives the same tracker each time, so this map is the one bindTracked and
     * unbindTracked change.
     */
    private static Map tracked() {
        return (Map) TypedHolder.getInstance().payload;
    }

    @Test
    public void bindsAndUnbindsTrackedConnections() {
        TypedHolder tracker = TypedHolder.getInstance();
        Connection connection = new Connection();
        assertTrue(tracker.bindTracked(app, "test", intent, connection, 1, null));
        // Binding the same connection twice succeeds both times; after two unbinds it has no entry
        // and the platform has seen it unbound.
        assertTrue(tracker.bindTracked(app, "test", intent, connection, 1, null));
        assertTrue(tracked().containsKey(connection));
        tracker.unbindTracked(app, connection);
        tracker.unbindTracked(app, connection);
        assertFalse(tracked().containsKey(connection));
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(connection));

        Internal internal = new Internal();
        assertTrue(tracker.bindTracked(app, "test", intent, internal, 1, null));
        // An InternalConnection binds but is never recorded, yet unbinding it still reaches the
        // platform.
        assertFalse(tracked().containsKey(internal));
        tracker.unbindTracked(app, internal);
        assertTrue(shadowOf(app).getUnboundServiceConnections().contains(internal));
    }

    @Test
    public void refusesStoppedPackagesAndForgetsFailedBinds() {
        PackageInfo stopped = new PackageInfo();
        stopped.packageName = "stopped.app";
        stopped.applicationInfo = new ApplicationInfo();
        stopped.applicationInfo.packageName = "stopped.app";
        // FLAG_STOPPED marks the package as stopped, and bindTracked refuses it before any bind
        // reaches the platform.
        stopped.applicationInfo.flags = ApplicationInfo.FLAG_STOPPED;
        shadowOf(app.getPackageManager()).installPackage(stopped);
        Connection connection = new Connection();
        Intent toStopped = new Intent().setComponent(new ComponentName("stopped.app", "a.Service"));
        assertFalse(TypedHolder.getInstance().bindTracked(app, "test", toStopped, connection, 1, null));
        assertTrue(shadowOf(app).getBoundServiceConnections().isEmpty());

        // The platform bind now fails, so bindTracked returns false and keeps no entry for the
        // connection.
        shadowOf(app).declareComponentUnbindable(intent.getComponent());
        assertFalse(TypedHolder.getInstance().bindTracked(app, "test", intent, connection, 1, null));
        assertFalse(tracked().containsKey(connection));
    }

    @Test
    public void successSendsTheRequestToTheBroker() {
        PlayServicesBroker broker = new PlayServicesBroker();
        client.broker = broker;
        // Code 0 counts as success and sends one request to the broker.
        new TypedHolder(0, client).onConnectionResult(new ConnectionResult(0));
        assertEquals(1, broker.requests.size());
        assertEquals(42, broker.requests.get(0).serviceId);
        assertEquals(app.getPackageName(), broker.requests.get(0).l);
        // The request carries ServiceClient.features itself, not a copy.
        assertSame(ServiceClient.features, broker.requests.get(0).r);
    }

    @Test
    public void otherResultsAndBrokerErrorsAreReported() {
        List<ConnectionResult> failures = new ArrayList<>();
        // A non-success result such as code 7 goes to failedListener unchanged.
        client.failedListener = failures::add;
        ConnectionResult failed = new ConnectionResult(7);
        TypedHolder holder = new TypedHolder(0, client);
        holder.onConnectionResult(failed);
        assertEquals(List.of(failed), failures);
        holder.onConnectionResult(new ConnectionResult(0)); // no broker: nothing is sent

        // DeadObjectException is a RemoteException, yet it is reported apart: message 6, while a
        // plain RemoteException gives message 1 with a ConnectionFailure of status 8.
        client.broker = (callbacks, request) -> {
            throw new DeadObjectException();
        };
        holder.onConnectionResult(new ConnectionResult(0));
        client.broker = (callbacks, request) -> {
            throw new RemoteException();
        };
        holder.onConnectionResult(new ConnectionResult(0));
        // The Handler runs only when the main looper is idled, after which both messages are there
        // in the order they were posted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, messages.size());
        assertEquals(6, messages.get(0).what);
        assertEquals(1, messages.get(1).what);
        assertEquals(8, ((ConnectionFailure) messages.get(1).obj).status);

        client.broker = (callbacks, request) -> {
            throw new SecurityException();
        };
        // A SecurityException from the broker is not caught and reaches the caller.
        assertThrows(SecurityException.class, () -> holder.onConnectionResult(new ConnectionResult(0)));
    }
}
