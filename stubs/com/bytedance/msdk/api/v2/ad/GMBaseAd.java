/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.GMMediationAdSdk;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Consumer;

/** What every ad of the stand-in shares: its load, its readiness and its load record. */
public abstract class GMBaseAd {
    private final Activity mActivity;
    protected final Handler mHandler = new Handler(Looper.getMainLooper());
    private final String mAdUnitId;
    private final List<String> mLoadInfo = new ArrayList<>();
    private boolean mReady;

    protected GMBaseAd(Activity activity, String adUnitId) {
        mActivity = activity;
        mAdUnitId = adUnitId;
    }

    /** Answers on the main thread: an AdError before the SDK is initialised or with no network. */
    protected void load(Runnable onLoaded, Consumer<AdError> onFailed) {
        mHandler.post(() -> {
            NetworkInfo network = ((ConnectivityManager) mActivity
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
            AdError error = null;
            if (!GMMediationAdSdk.isInitSuccess()) {
                error = new AdError(AdError.ERROR_CODE_NOT_INIT, "SDK not initialised");
            } else if (network == null || !network.isConnected()) {
                error = new AdError(AdError.ERROR_CODE_NETWORK, "no network");
            }
            mLoadInfo.add(mAdUnitId + ": " + (error == null ? "loaded" : error.message));
            mReady = error == null;
            if (error == null) {
                onLoaded.run();
            } else {
                onFailed.accept(error);
            }
        });
    }

    /** A shown ad is used up. */
    protected void shown() {
        mReady = false;
    }

    /** The ad's own view: a plain coloured placeholder with a word on it. */
    protected TextView placeholder(String text, int color) {
        TextView view = new TextView(mActivity);
        view.setText(text);
        view.setGravity(Gravity.CENTER);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        return view;
    }

    public boolean isReady() {
        return mReady;
    }

    public List<String> getAdLoadInfoList() {
        return mLoadInfo;
    }

    public String getAdNetworkRitId() {
        return mAdUnitId;
    }

    public void destroy() {
        mReady = false;
        mHandler.removeCallbacksAndMessages(null);
    }
}
