/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.interstitialFull;

import android.app.Activity;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMInterstitialFullAd extends GMBaseAd {
    private GMInterstitialFullAdListener mListener;

    public GMInterstitialFullAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdInterstitialFullListener(GMInterstitialFullAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMInterstitialFullAdLoadCallback callback) {
        load(() -> {
            callback.onInterstitialFullAdLoad();
            callback.onInterstitialFullCached();
        }, callback::onInterstitialFullLoadFail);
    }

    /** The stand-in's interstitial is shown and then closed. */
    public void showAd(Activity activity) {
        shown();
        mListener.onInterstitialFullShow();
        mHandler.post(mListener::onInterstitialFullClosed);
    }
}
