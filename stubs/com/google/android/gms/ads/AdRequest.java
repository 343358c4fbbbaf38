// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads;

/**
 * An ad request. The stand-in asks no server, so every request ends without an ad.
 */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    public static class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
