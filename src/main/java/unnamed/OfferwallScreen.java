/*
 * An activity that, once created, holds the Source named by its starting intent, or null if the
 * intent names none. An unknown name throws. dismiss finishes the activity.
 */
package unnamed;

import android.app.Activity;
import android.os.Bundle;

/**
 * The offerwall's screen. Its content comes from an ad service that is not rebuilt here, so the
 * screen stays plain.
 */
public class OfferwallScreen extends Activity {
    public Source source;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        source = Router.sourceOf(getIntent());
    }

    public void dismiss() {
        finish();
    }
}
