/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.reward;

import android.app.Activity;

import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMRewardAd extends GMBaseAd {
    private GMRewardedAdListener mListener;

    public GMRewardAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setRewardAdListener(GMRewardedAdListener listener) {
        mListener = listener;
    }

    /** The stand-in never offers to play again, so this listener is never called. */
    public void setRewardPlayAgainListener(GMRewardedAdListener listener) {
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
