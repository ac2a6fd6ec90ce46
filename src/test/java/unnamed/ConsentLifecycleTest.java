/*
 * Tests consent storage in TypedHolder and its per-activity lifecycle registry under Robolectric.
 * The consent tests write a holder to a string and parse it back, map integer codes to sources,
 * and expect malformed strings to parse as an empty map. The lifecycle tests register recording
 * listeners on activities and drive one activity through its states. They check that only its own
 * listeners hear resume, pause and destroy, and that its entry is dropped afterwards.
 */
package unnamed;

import static org.junit.Assert.*;

import android.app.Activity;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class ConsentLifecycleTest {

    @Before
    public void setUp() {
        // The registry goes on the application once per process; each test has a new application.
        TypedHolder.lifecycleRegistry = null;
    }

    @Test
    public void consentRoundTrips() {
        EnumMap<ConsentType, ConsentSource> given = new EnumMap<>(ConsentType.class);
        given.put(ConsentType.AD_STORAGE, ConsentSource.TCF);
        // TCF is still expected after parsing, so a change to the given map after construction
        // must not reach the holder.
        TypedHolder holder = new TypedHolder(given);
        given.put(ConsentType.AD_STORAGE, ConsentSource.API);
        holder.setConsent(ConsentType.ANALYTICS_STORAGE, ConsentSource.MANIFEST);

        TypedHolder parsed = TypedHolder.parseConsent(holder.toString());
        assertEquals(ConsentSource.TCF, ((Map) parsed.payload).get(ConsentType.AD_STORAGE));
        assertEquals(ConsentSource.MANIFEST, ((Map) parsed.payload).get(ConsentType.ANALYTICS_STORAGE));
        // A fresh holder of kind 28 is expected to parse back with AD_STORAGE as UNSET.
        assertEquals(ConsentSource.UNSET,
                ((Map) TypedHolder.parseConsent(new TypedHolder(28).toString()).payload).get(ConsentType.AD_STORAGE));
    }

    @Test
    public void codesMapToSources() {
        // Each code is paired with its expected source: -30 gives TCF, -20 and 0 give API, -10
        // gives MANIFEST, 30 gives INITIALIZATION, and 5 falls to UNSET.
        int[] codes = {-30, -20, 0, -10, 30, 5};
        ConsentSource[] sources = {ConsentSource.TCF, ConsentSource.API, ConsentSource.API,
            ConsentSource.MANIFEST, ConsentSource.INITIALIZATION, ConsentSource.UNSET};
        TypedHolder holder = new TypedHolder(28);
        for (int i = 0; i < codes.length; i++) {
            // Each call overwrites the same type, so every check sees only the latest code.
            holder.setConsentFromCode(ConsentType.AD_STORAGE, codes[i]);
            assertEquals("code " + codes[i], sources[i], ((Map) holder.payload).get(ConsentType.AD_STORAGE));
        }
    }

    @Test
    public void foreignStringsGiveAnEmptyHolder() {
        // Neither string is partly read; each parse must yield an empty map.
        for (String foreign : new String[] {"0TA", "1T"}) {
            assertTrue(foreign, ((Map) TypedHolder.parseConsent(foreign).payload).isEmpty());
        }
    }

    @Test
    public void listenersHearTheirOwnActivity() {
        List<Object> heard = new ArrayList<>();
        List<Object> otherHeard = new ArrayList<>();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        ActivityListener listener = Recorder.of(ActivityListener.class, heard);
        TypedHolder.registerLifecycleListener(controller.get(), listener);
        // The same listener is registered twice, yet the expected list has one call per event.
        TypedHolder.registerLifecycleListener(controller.get(), listener);
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        // The other activity's listener must hear nothing while the first activity changes state.
        TypedHolder.registerLifecycleListener(other, Recorder.of(ActivityListener.class, otherHeard));

        // start and stop are not forwarded, so only three names are recorded.
        controller.start().resume().pause().stop().destroy();
        assertEquals(List.of("onResume", "onPause", "onDestroy"), heard);
        assertTrue(otherHeard.isEmpty());
        // After destroy, the activity has no entry left in the registry map.
        assertNull(((Map) TypedHolder.lifecycleRegistry.payload).get(controller.get()));
    }

    @Test
    public void nullOrDestroyedActivityRegistersNothing() {
        TypedHolder.registerLifecycleListener(null, Recorder.of(ActivityListener.class, new ArrayList<>()));
        // A null activity leaves the registry unset altogether.
        assertNull(TypedHolder.lifecycleRegistry);
        Activity destroyed = Robolectric.buildActivity(Activity.class).create().destroy().get();
        TypedHolder.registerLifecycleListener(destroyed, Recorder.of(ActivityListener.class, new ArrayList<>()));
        // A destroyed activity creates the registry but adds no entry to it.
        assertTrue(((Map) TypedHolder.lifecycleRegistry.payload).isEmpty());
    }
}
