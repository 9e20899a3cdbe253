/*
 * Holds two shared log-tag string constants.
 */
package com.fensato.hyfy;

public class AppConst {
    public static final String TAG = "TTMediationSDK";
    public static final String TAG_PRE = "TMediationSDK_DEMO_";
}
