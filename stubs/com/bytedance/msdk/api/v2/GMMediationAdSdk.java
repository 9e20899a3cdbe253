/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api.v2;

import android.content.Context;

public class GMMediationAdSdk {
    private static String sAppId;

    public static void initialize(Context context, String appId) {
        sAppId = appId;
    }

    public static boolean isInitSuccess() {
        return sAppId != null;
    }
}
