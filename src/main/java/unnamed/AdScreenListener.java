/*
 * Three separate events with no arguments: shown, dismissed, and a request for the offerwall.
 */
package unnamed;

/** Told of what happens on an ad or offerwall screen. */
public interface AdScreenListener {
    void onShow();

    void onAdDismissed();

    void showOfferWall();
}
