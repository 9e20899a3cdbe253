/*
 * Each loadAdWithCallback builds a new GMBannerAd for the given unit id, attaches the listener
 * passed to the constructor, and starts the load with the stored load callback. The ad is kept in
 * the inherited mAd, so getBannerAd returns null before the first load and the latest ad after it.
 */
package com.fensato.hyfy.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.banner.GMBannerAd;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;

/**
 * Banner 广告: loads the banner and keeps it; the screen puts its view in the container.
 */
public class AdBannerManager extends BaseAdManager<GMBannerAd> {
    private final GMBannerAdLoadCallback mLoadCallback;
    private final GMBannerAdListener mListener;

    public AdBannerManager(Activity activity, GMBannerAdLoadCallback loadCallback, GMBannerAdListener listener) {
        super(activity);
        mLoadCallback = loadCallback;
        mListener = listener;
    }

    public void loadAdWithCallback(String adUnitId) {
        mAd = new GMBannerAd(mActivity, adUnitId);
        mAd.setAdBannerListener(mListener);
        mAd.loadAd(mLoadCallback);
    }

    public GMBannerAd getBannerAd() {
        return mAd;
    }
}
