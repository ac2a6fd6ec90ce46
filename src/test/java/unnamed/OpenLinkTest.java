/*
 * Tests how ParcelReader.openLink handles each link form. Offerwall links open OfferwallScreen
 * with a placement chosen by the int argument, and activity links start the named class. Other
 * links start a VIEW intent, or show a toast when nothing handles them, and unknown classes or
 * empty links start nothing. Intents land on the activity's shadow when one is passed, and
 * otherwise on the application's with the new-task flag.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class OpenLinkTest {
    private Application app;
    private Activity activity;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // openLink with a null activity falls back on this context.
        AppContextHolder.context = app;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void assertOfferwall(Intent intent, String placement, boolean newTask) {
        assertEquals(OfferwallScreen.class.getName(), intent.getComponent().getClassName());
        assertEquals(placement, intent.getStringExtra(Router.EXTRA_PLACEMENT));
        assertEquals("APP_ALERT", intent.getStringExtra(Router.EXTRA_SOURCE));
        // Checks only the new-task bit, leaving other flags free.
        assertEquals(newTask, (intent.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }

    @Test
    public void offerwallLinkOpensTheOfferwallForItsSource() {
        ParcelReader.openLink(activity, "offerwall://", 2);
        // Argument 2 picks placement SLIDER, and the first Tracker line is the app-alert action.
        assertOfferwall(shadowOf(activity).getNextStartedActivity(), "SLIDER", false);
        assertEquals("app_alert_action", ShadowLog.getLogsForTag("Tracker").get(0).msg);

        ParcelReader.openLink(null, "offerwall://", 4);
        // Argument 4 picks WEB_VIEW; with no activity the intent also carries the new-task flag.
        assertOfferwall(shadowOf(app).getNextStartedActivity(), "WEB_VIEW", true);
    }

    @Test
    public void activityLinkStartsTheNamedClass() {
        ParcelReader.openLink(activity, "activity://unnamed.AdScreen", 1);
        assertEquals(AdScreen.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

        ParcelReader.openLink(null, "activity://unnamed.AdScreen", 1);
        // With no activity, the flags are exactly the new-task flag.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, shadowOf(app).getNextStartedActivity().getFlags());
    }

    @Test
    public void otherLinksOpenAViewIntentOrToast() {
        ParcelReader.openLink(activity, "https://example.com/a", 3);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals(Uri.parse("https://example.com/a"), view.getData());

        // checkActivities makes an unresolved intent fail to start, which leads openLink to show
        // its toast.
        shadowOf(app).checkActivities(true);
        ParcelReader.openLink(activity, "nothing://handles-this", 3);
        assertEquals("Couldn't open URL", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void unknownClassOrEmptyLinkStartsNothing() {
        ParcelReader.openLink(activity, "activity://unnamed.NoSuchScreen", 1);
        ParcelReader.openLink(activity, "", 1);
        assertNull(shadowOf(activity).getNextStartedActivity());
        // Only one Tracker line is expected across both calls.
        assertEquals(1, ShadowLog.getLogsForTag("Tracker").size());
    }
}
