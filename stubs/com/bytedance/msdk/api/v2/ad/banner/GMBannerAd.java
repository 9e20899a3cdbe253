/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.bytedance.msdk.api.v2.ad.GMBaseAd;

public class GMBannerAd extends GMBaseAd {
    private GMBannerAdListener mListener;
    private TextView mBannerView;

    public GMBannerAd(Activity activity, String adUnitId) {
        super(activity, adUnitId);
    }

    public void setAdBannerListener(GMBannerAdListener listener) {
        mListener = listener;
    }

    /** A loaded banner is a placeholder that reports its show when it is attached, its close when tapped. */
    public void loadAd(GMBannerAdLoadCallback callback) {
        load(() -> {
            mBannerView = placeholder("广告  ✕ 关闭", 0xFF1E8449);
            mBannerView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    shown();
                    mListener.onAdShow();
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                }
            });
            mBannerView.setOnClickListener(v -> mListener.onAdClosed());
            callback.onAdLoaded();
        }, callback::onAdFailedToLoad);
    }

    public View getBannerView() {
        return mBannerView;
    }
}
