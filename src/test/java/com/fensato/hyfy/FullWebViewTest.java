/*
 * Drives FullWebView through the same calls a real WebView and page make: Bridge reports page
 * starts to the screen's WebViewClient and invokes the registered JavaScript objects. The tests
 * expect the screen to tie both its bridge and its key script to the site of the page last
 * reported as started. They also expect it to hand non-http schemes to the system, and to treat
 * closeView and the back key as going back in history before finishing.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class FullWebViewTest {

    /** Asks the bridge of the page shown for a full-screen page and opens the screen that was started. */
    private static ActivityController<FullWebView> goFullWebView(Activity from, String page, String url) throws Exception {
        // The page start is reported first so that the screen knows which page is calling; without
        // it, as the other-site test shows, goFullWebView starts nothing.
        Bridge.pageStarted(from, page);
        Bridge.call(from, "runAndroid3", "goFullWebView", url);
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(FullWebView.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(FullWebView.class, next).setup();
    }

    private static WebView webView(Activity activity) {
        return activity.findViewById(R.id.webview);
    }

    @Test
    public void fullPagesOpenFromTheMainPageAndFromAFullPage() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ActivityController<FullWebView> controller = goFullWebView(main, "file:///android_asset/index.html", "https://pay.example/vip");
        WebView webView = webView(controller.get());
        assertEquals("https://pay.example/vip", shadowOf(webView).getLastLoadedUrl());
        // Finishing the page makes the screen evaluate a script that sets window.appid and
        // window.appSecret; pausing then loads loadingPay() into the page.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://pay.example/vip");
        assertEquals("javascript:window.appid='YOUR_APP_ID';window.appSecret='YOUR_APP_SECRET';",
                shadowOf(webView).getLastEvaluatedJavascript());
        controller.pause();
        assertEquals("javascript:loadingPay()", shadowOf(webView).getLastLoadedUrl());

        // A full page can open another full page of the same site, and the second screen loads the
        // new url directly.
        FullWebView second = goFullWebView(controller.get(), "https://pay.example/vip", "https://pay.example/order").get();
        assertEquals("https://pay.example/order", shadowOf(webView(second)).getLastLoadedUrl());
    }

    @Test
    public void pagesOfOtherSitesGetNoKeysAndOpenNoFullPages() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // With a page of another site reported as started, the same bridge call starts no
        // activity, even from the main screen.
        Bridge.pageStarted(main, "https://other.example/");
        Bridge.call(main, "runAndroid3", "goFullWebView", "https://other.example/page");
        assertNull(shadowOf(main).getNextStartedActivity());

        FullWebView full = Robolectric.buildActivity(FullWebView.class,
                new Intent().putExtra("url", "https://pay.example/vip")).setup().get();
        WebView webView = webView(full);
        // Here the full screen's page moves to another site: finishing it evaluates no script, so
        // neither the id nor the secret reaches that page.
        Bridge.pageStarted(full, "https://other.example/");
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "https://other.example/");
        assertNull(shadowOf(webView).getLastEvaluatedJavascript());
        Bridge.call(full, "runAndroid3", "goFullWebView", "https://other.example/page");
        assertNull(shadowOf(full).getNextStartedActivity());
    }

    @Test
    public void otherSchemesGoToTheSystemAndCloseThePage() {
        FullWebView full = Robolectric.buildActivity(FullWebView.class,
                new Intent().putExtra("url", "https://pay.example/vip")).setup().get();
        WebViewClient client = shadowOf(webView(full)).getWebViewClient();
        // An http url returns false, so the WebView loads it itself and the screen stays open; a
        // custom scheme returns true, goes out as ACTION_VIEW, and the screen finishes.
        assertFalse(client.shouldOverrideUrlLoading(webView(full), Bridge.request("http://pay.example/next")));
        assertFalse(full.isFinishing());
        assertTrue(client.shouldOverrideUrlLoading(webView(full), Bridge.request("alipays://platformapi/startapp")));
        Intent view = shadowOf(full).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("alipays://platformapi/startapp", view.getDataString());
        assertTrue(full.isFinishing());
    }

    @Test
    public void closeViewAndBackGoBackFirstThenClose() throws Exception {
        FullWebView full = Robolectric.buildActivity(FullWebView.class,
                new Intent().putExtra("url", "https://pay.example/vip")).setup().get();
        WebView webView = webView(full);
        shadowOf(webView).setCanGoBack(true);
        Bridge.call(full, "runAndroid", "closeView");
        // Whatever closeView posted to the main looper runs only once the looper idles.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(full.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        // With history present, closeView went back once and the back key once more, giving two
        // goBack calls, and the screen stays open; the long-press listener returns true, so the
        // press is consumed.
        assertEquals(2, shadowOf(webView).getGoBackInvocations());
        assertFalse(full.isFinishing());
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));

        // Without history, closeView finishes the screen instead.
        shadowOf(webView).setCanGoBack(false);
        Bridge.call(full, "runAndroid", "closeView");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(full.isFinishing());
    }
}
