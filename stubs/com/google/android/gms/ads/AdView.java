// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A banner's place in a layout. No ad fills, so it stays empty.
 */
public class AdView extends FrameLayout {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Ignores the request; the SDK fetches a banner.
     */
    public void loadAd(AdRequest request) {
    }
}
