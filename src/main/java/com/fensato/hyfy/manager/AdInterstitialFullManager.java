/*
 * Each loadAdWithCallback puts a new GMInterstitialFullAd for the given unit id into the inherited
 * mAd and starts its load with the callback given at construction. No show listener is attached
 * here, and getGMInterstitialFullAd returns null before the first load.
 */
package com.fensato.hyfy.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;

/**
 * 插屏全屏广告: loads the interstitial and keeps it; the screen sets its listener and shows it.
 */
public class AdInterstitialFullManager extends BaseAdManager<GMInterstitialFullAd> {
    private final GMInterstitialFullAdLoadCallback mLoadCallback;

    public AdInterstitialFullManager(Activity activity, GMInterstitialFullAdLoadCallback loadCallback) {
        super(activity);
        mLoadCallback = loadCallback;
    }

    public void loadAdWithCallback(String adUnitId) {
        mAd = new GMInterstitialFullAd(mActivity, adUnitId);
        mAd.loadAd(mLoadCallback);
    }

    public GMInterstitialFullAd getGMInterstitialFullAd() {
        return mAd;
    }
}
