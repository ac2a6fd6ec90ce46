// Stand-in for the ad SDK's banner view, which is not rebuilt here: a FrameLayout whose field k
// holds its loaded ad, null while it has none.
package com.appbrain;

import android.content.Context;
import android.widget.FrameLayout;

public class AppBrainBanner extends FrameLayout {
    public Object k;

    public AppBrainBanner(Context context) {
        super(context);
    }
}
