/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2.ad.reward;

import com.bytedance.msdk.api.AdError;

public interface GMRewardedAdLoadCallback {
    void onRewardVideoCached();

    void onRewardVideoAdLoad();

    void onRewardVideoLoadFail(AdError loadAdError);
}
