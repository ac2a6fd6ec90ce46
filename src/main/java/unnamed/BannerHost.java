/*
 * Pairs a holder whose payload must be the banner view with a listener that hears outcomes. clear
 * casts that payload and removes all the banner's child views, so any other payload type throws
 * ClassCastException.
 */
package unnamed;

import com.appbrain.AppBrainBanner;

/** Where a banner goes: its owner holds the banner view, and the listener hears if it is shown. */
public class BannerHost {
    public final TypedHolder owner;
    public final ResultListener listener;

    public BannerHost(TypedHolder owner, ResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    /** Empties the owner's banner. */
    public void clear() {
        ((AppBrainBanner) owner.payload).removeAllViews();
    }
}
