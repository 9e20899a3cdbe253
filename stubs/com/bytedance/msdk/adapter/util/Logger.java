/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.adapter.util;

import android.util.Log;

public class Logger {
    public static void d(String tag, String message) {
        Log.d(tag, message);
    }
}
