/*
 * Interstitial events: a failure carries an int error type, and close tells whether a button
 * closed the ad.
 */
package unnamed;

/** Told of an interstitial ad's events. */
public interface InterstitialListener {
    void onAdClicked();

    void onAdFailedToLoad(int errorType);

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed(boolean fromButton);
}
