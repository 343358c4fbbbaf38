// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads;

/**
 * Callbacks of an interstitial's life (c() is the ad closed). The stand-in only ever reports
 * onAdFailedToLoad.
 */
public abstract class AdListener {
    public void a() {
    }

    public void b() {
    }

    public void c() {
    }

    public void d() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
