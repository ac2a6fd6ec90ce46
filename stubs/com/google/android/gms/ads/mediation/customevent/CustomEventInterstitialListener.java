// Stand-in for the ads SDK's CustomEventInterstitialListener, which is not rebuilt here: the
// events an interstitial custom event reports.
package com.google.android.gms.ads.mediation.customevent;

/**
 * Unlike the ads SDK's interface, which extends CustomEventListener and so also has
 * onAdLeftApplication, this one declares only these five methods.
 */
public interface CustomEventInterstitialListener {
    void onAdClicked();

    void onAdFailedToLoad(int errorCode);

    void onAdLoaded();

    void onAdOpened();

    void onAdClosed();
}
