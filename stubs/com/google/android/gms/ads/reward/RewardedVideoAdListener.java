// Stand-in for Google Mobile Ads (not served here, and an ad service is not rebuilt): see README.
package com.google.android.gms.ads.reward;

/**
 * Callbacks of a rewarded video; the stand-in only ever reports onRewardedVideoAdFailedToLoad.
 */
public interface RewardedVideoAdListener {
    void onRewarded(RewardItem rewardItem);

    void onRewardedVideoAdLoaded();

    void b();

    void c();

    void d();

    void e();

    void onRewardedVideoAdFailedToLoad(int errorCode);
}
