/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;

public interface GMInterstitialFullAdListener {
    void onInterstitialFullShow();

    void onInterstitialFullShowFail(AdError adError);

    void onInterstitialFullClick();

    void onInterstitialFullClosed();

    void onAdLeftApplication();

    void onAdOpened();

    void onRewardVerify(RewardItem rewardItem);

    void onSkippedVideo();

    void onVideoComplete();

    void onVideoError();
}
