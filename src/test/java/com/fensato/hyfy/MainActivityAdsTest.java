/*
 * Runs MainActivity with ads turned on or off through the served config. It then checks the banner
 * container, the WebView's layout height and the interstitial the activity holds. While a banner
 * shows, the tests expect the banner and WebView heights to add up to the visible frame height.
 * After every page call and lifecycle step the main looper is idled, so that ad callbacks and
 * posted work have run before the asserts.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAd;
import com.fensato.hyfy.config.GMAdManagerHolder;
import com.fensato.hyfy.manager.AdInterstitialFullManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class MainActivityAdsTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private ActivityController<MainActivity> controller;
    private MainActivity main;

    /** The ad SDK initialised as the splash does it, the config fetched, and the main screen up. */
    private void launch(String isShow, String adProbability) throws Exception {
        // TestConfig.serve supplies the config with the given is_show and ad probability. The ad
        // SDK is initialised here because MainActivity is built directly rather than reached from
        // the splash, and init does nothing on later calls.
        TestConfig.serve(app, isShow, adProbability);
        GMAdManagerHolder.init(app);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        main = controller.get();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private WebView webView() {
        return main.findViewById(R.id.webview);
    }

    private ViewGroup banner() {
        return main.findViewById(R.id.banner_container);
    }

    private int frameHeight() {
        Rect rect = new Rect();
        main.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
    }

    private GMInterstitialFullAd interstitial() throws Exception {
        // The manager is a private field of MainActivity, so it is read by reflection; it is null
        // when ads are off.
        Field field = MainActivity.class.getDeclaredField("mAdInterstitialManager");
        field.setAccessible(true);
        AdInterstitialFullManager manager = (AdInterstitialFullManager) field.get(main);
        return manager == null ? null : manager.getGMInterstitialFullAd();
    }

    /** Whether the next step shows the interstitial: a shown one is closed and a new one loads. */
    private boolean showsInterstitial(Runnable step) throws Exception {
        GMInterstitialFullAd before = interstitial();
        step.run();
        shadowOf(Looper.getMainLooper()).idle();
        // The same instance means nothing was shown. A different one means the shown ad was used
        // up, so it is no longer ready, and a new one has loaded and is ready.
        if (before == interstitial()) {
            return false;
        }
        assertFalse(before.isReady());
        assertTrue(interstitial().isReady());
        return true;
    }

    private void callAndroid(String code) {
        // Checked exceptions are rethrown as AssertionError so the call fits in a Runnable for
        // showsInterstitial.
        try {
            Bridge.call(main, "runAndroid", "callAndroid", code, "");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theBannerShowsAtTheBottomAndItsCloseGivesTheHeightBack() throws Exception {
        launch("1", "0");
        assertEquals(1, banner().getChildCount());
        int bannerHeight = banner().getLayoutParams().height;
        assertTrue(bannerHeight > 0);
        assertEquals(frameHeight() - bannerHeight, webView().getLayoutParams().height);

        // Clicking the banner's only child closes it: the container empties and the WebView gets
        // the whole frame height back.
        banner().getChildAt(0).performClick();
        assertEquals(0, banner().getChildCount());
        assertEquals(frameHeight(), webView().getLayoutParams().height);
    }

    @Test
    public void theInterstitialShowsOnRequestAndOnResumeWhenReadyAndLikely() throws Exception {
        // With these config values, the page's showADS request and a pause/resume cycle each show
        // the interstitial.
        launch("1", "11");
        assertTrue(showsInterstitial(() -> callAndroid("showADS")));
        assertTrue(showsInterstitial(() -> controller.pause().resume()));
    }

    @Test
    public void aCompletedRewardVideoSetsFyCount() throws Exception {
        launch("1", "0");
        callAndroid("showVideo");
        assertEquals("javascript:localStorage.setItem('fyCount','100')", shadowOf(webView()).getLastLoadedUrl());

        // A new screen checks the second route, runAndroid2's own showVideo method, which ends in
        // the same fyCount write as callAndroid("showVideo").
        launch("1", "0");
        Bridge.call(main, "runAndroid2", "showVideo");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("javascript:localStorage.setItem('fyCount','100')", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void aVipUserLosesTheAdsOnTheNextResume() throws Exception {
        launch("1", "11");
        assertEquals(1, banner().getChildCount());
        // vip_date is one day after now, in seconds. The ads change only at the next resume, which
        // drops the banner, gives the WebView the full frame, sends setVIP(1) to the page and
        // leaves the interstitial not ready.
        Bridge.userdata("{\"vip_date\":" + (System.currentTimeMillis() / 1000 + 86400) + "}");
        controller.pause().resume();
        assertEquals(0, banner().getChildCount());
        assertEquals(frameHeight(), webView().getLayoutParams().height);
        assertEquals("javascript:setVIP(1)", shadowOf(webView()).getLastLoadedUrl());
        assertFalse(interstitial().isReady());
        assertFalse(showsInterstitial(() -> callAndroid("showADS")));

        // A later page finish sends setVIP(1) again, so a reloaded page also gets the VIP state.
        shadowOf(webView()).getWebViewClient().onPageFinished(webView(), "file:///android_asset/index.html");
        assertEquals("javascript:setVIP(1)", shadowOf(webView()).getLastLoadedUrl());
    }

    @Test
    public void withAdsOffByConfigNoAdLoads() throws Exception {
        launch("0", "11");
        assertEquals(0, banner().getChildCount());
        // With is_show "0", no interstitial manager exists and showVideo writes no fyCount.
        assertNull(interstitial());
        callAndroid("showVideo");
        assertFalse(shadowOf(webView()).getLastLoadedUrl().contains("fyCount"));
    }

    @Test
    public void withNoNetworkNoBannerShowsAndTheInterstitialIsNotReady() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The network is cut before the screen starts: the banner never fills, and the
        // interstitial object exists but never becomes ready.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch("1", "11");
        assertEquals(0, banner().getChildCount());
        assertFalse(interstitial().isReady());
        assertFalse(showsInterstitial(() -> callAndroid("showADS")));
    }
}
