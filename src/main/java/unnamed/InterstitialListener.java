package unnamed;

/** Told of an interstitial ad's events. */
public interface InterstitialListener {
    void onAdClicked2();

    void onAdFailedToLoad(int adType);

    void onAdLoaded();

    void onAdOpened2();

    void onAdClosed2(boolean fromButton);
}
