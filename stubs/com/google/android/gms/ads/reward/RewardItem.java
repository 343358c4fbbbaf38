// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads.reward;

/**
 * What a watched rewarded video grants; never granted here.
 */
public interface RewardItem {
}
