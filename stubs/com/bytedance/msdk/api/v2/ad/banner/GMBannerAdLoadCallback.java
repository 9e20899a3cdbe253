/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.banner;

import com.bytedance.msdk.api.AdError;

public interface GMBannerAdLoadCallback {
    void onAdLoaded();

    void onAdFailedToLoad(AdError adError);
}
