package com.fensato.hyfy.manager;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

/**
 * 开屏广告: loads the splash ad and keeps it for the launch screen, which shows it.
 */
public class AdSplashManager extends BaseAdManager<GMSplashAd> {
    private final GMSplashAdLoadCallback mLoadCallback;
    private final GMSplashAdListener mListener;

    /**
     * @param hotStart true when the app comes back from the background; the launch screen is a
     *                 cold start and passes false. The load is the same for both.
     */
    public AdSplashManager(Activity activity, boolean hotStart, GMSplashAdLoadCallback loadCallback,
                           GMSplashAdListener listener) {
        super(activity);
        mLoadCallback = loadCallback;
        mListener = listener;
    }

    /**
     * The listener is attached before loadAd. The launch screen shows the ad from getSplashAd once
     * mLoadCallback reports the load.
     */
    public void loadSplashAd(String adUnitId) {
        mAd = new GMSplashAd(mActivity, adUnitId);
        mAd.setAdSplashListener(mListener);
        mAd.loadAd(mLoadCallback);
    }

    /**
     * This is null before loadSplashAd has run.
     */
    public GMSplashAd getSplashAd() {
        return mAd;
    }
}
