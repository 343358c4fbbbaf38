// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads;

/**
 * Callbacks of an interstitial's life. The stand-in only ever reports onAdFailedToLoad.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void onAdClosed() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
