/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.splash;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMSplashAd extends GMBaseAd {
    /** How long the splash placeholder stays before it is dismissed. */
    public static final long SHOW_MILLIS = 3000;
    private GMSplashAdListener mListener;

    public GMSplashAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdSplashListener(GMSplashAdListener listener) {
        mListener = listener;
    }

    public void loadAd(GMSplashAdLoadCallback callback) {
        load(callback::onSplashAdLoadSuccess, callback::onSplashAdLoadFail);
    }

    /** Shows the placeholder in the container: a tap on it skips, else it is dismissed in time. */
    public void showAd(ViewGroup container) {
        TextView view = placeholder("广告 · 点击跳过", 0xFFD35400);
        view.setOnClickListener(v -> {
            mHandler.removeCallbacksAndMessages(null);
            mListener.onAdSkip();
        });
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        shown();
        mListener.onAdShow();
        mHandler.postDelayed(mListener::onAdDismiss, SHOW_MILLIS);
    }
}
