/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.splash;

import com.bytedance.msdk.api.AdError;

public interface GMSplashAdLoadCallback {
    void onSplashAdLoadFail(AdError adError);

    void onSplashAdLoadSuccess();

    void onAdLoadTimeout();
}
