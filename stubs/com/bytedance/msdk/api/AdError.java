/* Stand-in for the ad SDK, which no package registry serves: only the members this app calls. */
package com.bytedance.msdk.api;

public class AdError {
    public static final int ERROR_CODE_NOT_INIT = 40001;
    public static final int ERROR_CODE_NETWORK = 40002;

    public final int code;
    public final String message;

    public AdError(int code, String message) {
        this.code = code;
        this.message = message;
    }
}
