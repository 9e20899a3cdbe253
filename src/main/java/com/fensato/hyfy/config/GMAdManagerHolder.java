/*
 * The static sInit flag makes every call after the first do nothing, and the SDK always gets the
 * application context, whatever Context the caller passes.
 */
package com.fensato.hyfy.config;

import android.content.Context;

import com.bytedance.msdk.api.v2.GMMediationAdSdk;

/**
 * Initialises the ad SDK once per process.
 */
public class GMAdManagerHolder {
    private static final String AD_APP_ID = "YOUR_AD_APP_ID";
    private static boolean sInit;

    public static void init(Context context) {
        if (!sInit) {
            GMMediationAdSdk.initialize(context.getApplicationContext(), AD_APP_ID);
            sInit = true;
        }
    }
}
