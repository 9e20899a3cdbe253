/* Stand-in for the OCR SDK, which no package registry serves: only the members this app calls. */
package com.baidu.ocr.sdk.model;

public class AccessToken {
    private final String mAccessToken;

    public AccessToken(String accessToken) {
        mAccessToken = accessToken;
    }

    public String getAccessToken() {
        return mAccessToken;
    }
}
