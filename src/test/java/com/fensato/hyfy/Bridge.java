package com.fensato.hyfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;

import org.robolectric.Robolectric;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Collections;
import java.util.Map;

/** Calls a screen's JavaScript bridge as the page would: on the object that addJavascriptInterface registered. */
final class Bridge {
    private Bridge() {
    }

    /**
     * All arguments are strings, so the method is looked up with that many String parameters. A
     * method with other parameter types is not found, and getMethod throws NoSuchMethodException.
     */
    static Object call(Activity activity, String name, String method, String... args) throws Exception {
        WebView webView = activity.findViewById(R.id.webview);
        Object bridge = shadowOf(webView).getJavascriptInterface(name);
        Class<?>[] types = new Class<?>[args.length];
        Arrays.fill(types, String.class);
        Method m = bridge.getClass().getMethod(method, types);
        // This is needed when the bridge object's class is not public, as with an anonymous class.
        m.setAccessible(true);
        return m.invoke(bridge, (Object[]) args);
    }

    /** The WebView starting to load this page, as it tells the screen's client. */
    static void pageStarted(Activity activity, String url) {
        WebView webView = activity.findViewById(R.id.webview);
        // Tests call this before the bridge, so the screen's client has seen the page that the
        // call comes from.
        shadowOf(webView).getWebViewClient().onPageStarted(webView, url, null);
    }

    /** A main-frame navigation to this url, as the WebView hands it to its client. */
    static WebResourceRequest request(String url) {
        // Every request is a main-frame GET with a user gesture and no redirect.
        return new WebResourceRequest() {
            public Uri getUrl() {
                return Uri.parse(url);
            }

            public boolean isForMainFrame() {
                return true;
            }

            public boolean isRedirect() {
                return false;
            }

            public boolean hasGesture() {
                return true;
            }

            public String getMethod() {
                return "GET";
            }

            public Map<String, String> getRequestHeaders() {
                return Collections.emptyMap();
            }
        };
    }

    /** The page's own call that stores the user's info, from a full-screen page. */
    static void userdata(String userInfo) throws Exception {
        // The screen is opened on a pay.example page, the host that FullWebViewTest shows the
        // bridge acting for.
        Intent intent = new Intent().putExtra("url", "https://pay.example/vip");
        call(Robolectric.buildActivity(FullWebView.class, intent).setup().get(), "runAndroid2", "userdata", userInfo);
    }
}
