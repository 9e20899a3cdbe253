/*
 * Holds the activity and the current ad of one subclass; each subclass assigns mAd when it loads.
 * Every method here checks mAd for null first, so logging or destroy before any load does nothing.
 * printLoadFailAdnInfo logs only while the ad is not ready, so it stays silent after a successful
 * load.
 */
package com.fensato.hyfy.manager;

import android.app.Activity;
import android.util.Log;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;
import com.fensato.hyfy.AppConst;

/**
 * Keeps the ad that a manager loaded, and logs what the SDK tells of its load and show.
 */
abstract class BaseAdManager<T extends GMBaseAd> {
    protected final Activity mActivity;
    protected T mAd;

    BaseAdManager(Activity activity) {
        mActivity = activity;
    }

    public void printLoadAdInfo() {
        if (mAd != null) {
            Log.d(AppConst.TAG, "ad load infos: " + mAd.getAdLoadInfoList());
        }
    }

    public void printLoadFailAdnInfo() {
        if (mAd != null && !mAd.isReady()) {
            Log.d(AppConst.TAG, "ad load fail infos: " + mAd.getAdLoadInfoList());
        }
    }

    public void printShowAdInfo() {
        if (mAd != null) {
            Log.d(AppConst.TAG, "ad shown, rit id: " + mAd.getAdNetworkRitId());
        }
    }

    public void destroy() {
        if (mAd != null) {
            mAd.destroy();
        }
    }
}
