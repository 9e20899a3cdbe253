/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener mListener;
    private GMRewardedAdListener mPlayAgainListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    /** Kept for a play-again offer, which the stand-in never makes. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
        mPlayAgainListener = listener;
    }

    public void loadAd(GMRewardedAdLoadCallback callback) {
        load(() -> {
            callback.onRewardVideoAdLoad();
            callback.onRewardVideoCached();
        }, callback::onRewardVideoLoadFail);
    }

    /** The stand-in's video is shown, played to its end, rewarded and closed. */
    public void showRewardAd(Activity activity) {
        shown();
        mListener.onRewardedAdShow();
        mHandler.post(() -> {
            mListener.onVideoComplete();
            mListener.onRewardVerify(new RewardItem());
            mListener.onRewardedAdClosed();
        });
    }
}
