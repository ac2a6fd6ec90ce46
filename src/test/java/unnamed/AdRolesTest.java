/*
 * Checks under Robolectric how TypedHolder behaves when each int kind is paired with one payload
 * type: an ad or offerwall screen, an interstitial or mediated listener, a plain activity, or a
 * banner. Each test builds real activities or views, wraps them, calls the holder's methods, and
 * reads back Tracker lines, started intents, recorded listener calls or view children. The shared
 * heard list collects what recording listeners and the banner's result listener receive. AdGate is
 * switched off after each test.
 */
package unnamed;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.appbrain.AppBrainBanner;
import com.google.android.gms.ads.mediation.customevent.CustomEventInterstitialListener;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdRolesTest {
    private Application app;
    private final List<Object> heard = new ArrayList<>();

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
    }

    @After
    public void tearDown() {
        // AdGate.instance is a static singleton, so a true left by one test would be seen by the
        // next.
        AdGate.instance.active = false;
    }

    private <T extends Activity> T screen(Class<T> type) {
        // The source extra is needed because both screens read it in onCreate; onShow's log line
        // ends with it.
        Intent intent = new Intent(app, type).putExtra(Router.EXTRA_SOURCE, "APP_ALERT");
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * Returns the newest Tracker line; with no lines at all, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static String lastEvent() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("Tracker");
        return logs.get(logs.size() - 1).msg;
    }

    @Test
    public void screenCallbacksLogAndDismiss() {
        AdScreen adScreen = screen(AdScreen.class);
        OfferwallScreen offerwall = screen(OfferwallScreen.class);
        new TypedHolder(24, adScreen).onShow();
        assertEquals("ad_event 4 APP_ALERT", lastEvent());
        // Without the clear, a missing offerwall log would still pass, since the ad screen's
        // identical line would be last.
        ShadowLog.clear();
        new TypedHolder(25, offerwall).onShow();
        assertEquals("ad_event 4 APP_ALERT", lastEvent());

        new TypedHolder(24, adScreen).onAdDismissed();
        new TypedHolder(25, offerwall).onAdDismissed();
        // isFinishing shows that dismissal reached finish on each screen.
        assertTrue(adScreen.isFinishing());
        assertTrue(offerwall.isFinishing());
    }

    @Test
    public void showOfferWallOpensItOnlyFromAnAdScreen() {
        AdScreen adScreen = screen(AdScreen.class);
        new TypedHolder(24, adScreen).showOfferWall();
        // The ad screen dispatches with itself as the activity, so the intent is recorded on that
        // activity's shadow.
        Intent started = shadowOf(adScreen).getNextStartedActivity();
        assertEquals(OfferwallScreen.class.getName(), started.getComponent().getClassName());
        assertEquals("APP_ALERT", started.getStringExtra(Router.EXTRA_SOURCE));

        OfferwallScreen offerwall = screen(OfferwallScreen.class);
        new TypedHolder(25, offerwall).showOfferWall();
        // From an offerwall screen nothing starts, and exactly one error is logged under Checks
        // instead.
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(1, ShadowLog.getLogsForTag("Checks").size());
    }

    private void sendEvents(TypedHolder holder) {
        holder.onAdClicked();
        // Codes 1 and 2 are both sent, so each listener shows how it converts error types.
        holder.onAdFailedToLoad(1);
        holder.onAdFailedToLoad(2);
        holder.onAdLoaded();
        holder.onAdOpened();
        holder.onAdClosed(true);
    }

    @Test
    public void interstitialEventsReachTheListeners() {
        sendEvents(new TypedHolder(4, Recorder.of(CustomEventInterstitialListener.class, heard)));
        // The interstitial listener is expected to hear 3 for code 1 and 0 for code 2.
        assertEquals(List.of("onAdClicked", 3, 0, "onAdLoaded", "onAdOpened", "onAdClosed"), heard);
        heard.clear();
        sendEvents(new TypedHolder(5, Recorder.of(MediatedAdListener.class, heard)));
        // The mediated listener hears the same two codes as NO_FILL and ERROR.
        assertEquals(List.of("onClicked", LoadError.NO_FILL, LoadError.ERROR, "onLoaded", "onOpened", "onClosed"), heard);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Kind 6 wraps a plain activity; even a close not from a button finishes it.
        new TypedHolder(6, activity).onAdClosed(false);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void bannerViewIsPlacedReplacedAndCleared() {
        AppBrainBanner banner = new AppBrainBanner(app);
        // The banner sits in an inner holder, and heard::add serves as the ResultListener told
        // each outcome.
        TypedHolder holder = new TypedHolder(0, new BannerHost(new TypedHolder(0, banner), heard::add));
        View first = new View(app);
        View second = new View(app);
        holder.setBannerView(first);
        // The second view replaces the first, leaving exactly one child.
        holder.setBannerView(second);
        assertEquals(1, banner.getChildCount());
        assertSame(second, banner.getChildAt(0));
        // The placed view gets FrameLayout parameters centred within the banner.
        assertEquals(Gravity.CENTER, ((FrameLayout.LayoutParams) second.getLayoutParams()).gravity);
        holder.setBannerView(null);
        assertEquals(0, banner.getChildCount());
        // Two placements report true and the null placement reports false, in that order.
        assertEquals(List.of(true, true, false), heard);
    }

    @Test
    public void bannerIsVisibleOnlyWithAdVisibilityAndGate() {
        AppBrainBanner banner = new AppBrainBanner(app);
        TypedHolder holder = new TypedHolder(0, banner);
        banner.k = new Object();
        AdGate.instance.active = true;
        assertTrue(holder.isBannerVisible());
        AdGate.instance.active = false;
        assertFalse(holder.isBannerVisible());
        AdGate.instance.active = true;
        banner.setVisibility(View.GONE);
        assertFalse(holder.isBannerVisible());
        banner.setVisibility(View.VISIBLE);
        banner.k = null;
        // Starting from all conditions met, each step turns off one condition in turn and expects
        // false: the gate, then the view's visibility, then the value in banner.k.
        assertFalse(holder.isBannerVisible());
    }
}
