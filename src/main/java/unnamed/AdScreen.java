/*
 * An activity that reads its Source from the starting intent when created, and can finish itself
 * or start the offerwall screen with that source.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The interstitial ad screen. Its ad comes from an ad service that is not rebuilt here, so the
 * screen stays plain.
 */
public class AdScreen extends Activity {
    public Source source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = Router.sourceOf(getIntent());
    }

    public void dismiss() {
        finish();
    }

    /** Opens the offerwall for the screen's source. */
    public static void openOfferwall(AdScreen screen) {
        // The screen is passed as the activity, so Router starts the offerwall without a new task.
        // source must be set, because Router reads its name; the params carry no placement.
        Router.dispatch(screen, new Request(new OfferwallRequest(new OfferwallParams()), screen.source));
    }
}
