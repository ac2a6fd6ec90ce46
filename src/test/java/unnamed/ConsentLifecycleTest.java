package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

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
        TypedHolder.lastRegistered = null;
    }

    @Test
    public void consentRoundTrips() {
        EnumMap<ConsentType, ConsentSource> given = new EnumMap<>(ConsentType.class);
        given.put(ConsentType.AD_STORAGE, ConsentSource.TCF);
        TypedHolder holder = new TypedHolder(given);
        given.put(ConsentType.AD_STORAGE, ConsentSource.API);
        holder.setConsent(ConsentType.ANALYTICS_STORAGE, ConsentSource.MANIFEST);

        TypedHolder parsed = TypedHolder.parseConsent(holder.toString());
        assertEquals(ConsentSource.TCF, ((Map) parsed.payload).get(ConsentType.AD_STORAGE));
        assertEquals(ConsentSource.MANIFEST, ((Map) parsed.payload).get(ConsentType.ANALYTICS_STORAGE));
        assertEquals(ConsentSource.UNSET,
                ((Map) TypedHolder.parseConsent(new TypedHolder(28).toString()).payload).get(ConsentType.AD_STORAGE));
    }

    @Test
    public void codesMapToSources() {
        int[] codes = {-30, -20, 0, -10, 30, 5};
        ConsentSource[] sources = {ConsentSource.TCF, ConsentSource.API, ConsentSource.API,
            ConsentSource.MANIFEST, ConsentSource.INITIALIZATION, ConsentSource.UNSET};
        TypedHolder holder = new TypedHolder(28);
        for (int i = 0; i < codes.length; i++) {
            holder.setConsentFromCode(ConsentType.AD_STORAGE, codes[i]);
            assertEquals("code " + codes[i], sources[i], ((Map) holder.payload).get(ConsentType.AD_STORAGE));
        }
    }

    @Test
    public void foreignStringsGiveAnEmptyHolder() {
        for (String foreign : new String[] {"", "0TA", "1T"}) {
            assertTrue(foreign, ((Map) TypedHolder.parseConsent(foreign).payload).isEmpty());
        }
    }

    private static ActivityListener recorder(List<String> heard) {
        return new ActivityListener() {
            @Override
            public void onResume() {
                heard.add("resume");
            }

            @Override
            public void onPause() {
                heard.add("pause");
            }

            @Override
            public void onDestroy() {
                heard.add("destroy");
            }
        };
    }

    @Test
    public void listenersHearTheirOwnActivity() {
        List<String> heard = new ArrayList<>();
        List<String> otherHeard = new ArrayList<>();
        ActivityController<Activity> controller = Robolectric.buildActivity(Activity.class).create();
        ActivityListener listener = recorder(heard);
        TypedHolder.registerLifecycleListener(controller.get(), listener);
        TypedHolder.registerLifecycleListener(controller.get(), listener);
        Activity other = Robolectric.buildActivity(Activity.class).create().get();
        TypedHolder.registerLifecycleListener(other, recorder(otherHeard));

        controller.start().resume().pause().stop().destroy();
        assertEquals(List.of("resume", "pause", "destroy"), heard);
        assertTrue(otherHeard.isEmpty());
        assertNull(((Map) TypedHolder.lastRegistered.payload).get(controller.get()));
    }

    @Test
    public void nullOrDestroyedActivityRegistersNothing() {
        TypedHolder.registerLifecycleListener(null, recorder(new ArrayList<>()));
        assertNull(TypedHolder.lastRegistered);
        Activity destroyed = Robolectric.buildActivity(Activity.class).create().destroy().get();
        TypedHolder.registerLifecycleListener(destroyed, recorder(new ArrayList<>()));
        assertTrue(((Map) TypedHolder.lastRegistered.payload).isEmpty());
    }
}
