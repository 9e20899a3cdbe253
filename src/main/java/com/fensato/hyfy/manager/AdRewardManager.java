package com.fensato.hyfy.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.reward.GMRewardAd;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.fensato.hyfy.AppConst;

/**
 * 激励视频: loads the reward video and keeps it; the screen sets its listeners and shows it.
 */
public class AdRewardManager extends BaseAdManager<GMRewardAd> {
    private final GMRewardedAdLoadCallback mLoadCallback;

    public AdRewardManager(Activity activity, GMRewardedAdLoadCallback loadCallback) {
        super(activity);
        mLoadCallback = loadCallback;
    }

    /**
     * @param orientation the orientation the video is asked for (1 vertical, 2 horizontal)
     */
    public void loadAdWithCallback(String adUnitId, int orientation) {
        Log.d(AppConst.TAG, "load reward video " + adUnitId + ", orientation " + orientation);
        // Each call makes a new ad, so an earlier one is no longer reachable through
        // getGMRewardAd.
        mAd = new GMRewardAd(mActivity, adUnitId);
        mAd.loadAd(mLoadCallback);
    }

    /**
     * This is null before the first load, and the ad may still be loading.
     */
    public GMRewardAd getGMRewardAd() {
        return mAd;
    }
}
