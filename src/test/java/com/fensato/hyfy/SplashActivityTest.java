/*
 * Drives SplashActivity under Robolectric through the first-use privacy dialog, its agreement
 * links and the ad or no-ad path home. Tests set the config with TestConfig.serve, launch through
 * launchPastTheDelay or launchAfterConsent, advance the main looper with idle, and check each
 * screen the splash starts with started. Preferences stored by one launch carry over to later
 * launches within the same test.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAd;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();

    private SplashActivity launchPastTheDelay() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Two seconds is the delay before the splash acts: the first test finds no dialog at 1900
        // ms and one at 2000 ms.
        idle(2000);
        return splash;
    }

    private static void idle(long millis) {
        // Runs every main-looper task due within the given time, so delayed callbacks fire without
        // real waiting.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static void tap(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
    }

    /** Asserts the screen that the splash started next, and gives its url extra. */
    private static String started(SplashActivity splash, Class<?> screen) {
        // Each call takes the next started intent off Robolectric's queue, so successive calls see
        // successive launches; if nothing was started it returns null and the next line throws.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next.getStringExtra("url");
    }

    private static Object field(Object owner, String name) throws Exception {
        // getDeclaredField searches only the object's own runtime class, not its superclasses, and
        // throws NoSuchFieldException when the name is absent.
        Field field = owner.getClass().getDeclaredField(name);
        field.setAccessible(true);
        return field.get(owner);
    }

    private SplashActivity launchAfterConsent() {
        // commit writes synchronously, so the false flag is stored before the activity is built
        // and no privacy dialog appears.
        app.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).edit().putBoolean("isFirstUse", false).commit();
        return launchPastTheDelay();
    }

    @Test
    public void firstLaunchShowsThePrivacyDialogAfterTwoSeconds() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        idle(1900);
        assertNull(ShadowDialog.getLatestDialog());
        idle(100);
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("使用须知", ((TextView) dialog.findViewById(R.id.title)).getText().toString());
        assertEquals("同意", ((TextView) dialog.findViewById(R.id.confirm_btn)).getText().toString());
        assertEquals("不同意并退出", ((TextView) dialog.findViewById(R.id.cancel_btn)).getText().toString());
        // With the dialog not cancelable, back does not dismiss it, so the user has to pick one of
        // the two buttons.
        assertFalse(shadowOf(dialog).isCancelable());
    }

    @Test
    public void aSplashRecreatedWithinTheDelayShowsTheDialogOnce() {
        // recreate replaces the activity before its delay ends, yet only one dialog is shown
        // across both instances.
        Robolectric.buildActivity(SplashActivity.class).setup().recreate();
        idle(2000);
        assertEquals(1, ShadowDialog.getShownDialogs().size());
    }

    @Test
    public void agreementTitlesOpenTheirPagesAndAgreeGoesOnOnceForAll() throws Exception {
        TestConfig.serve(app, "0", "5");
        SplashActivity splash = launchPastTheDelay();
        splash.onBackPressed();
        assertFalse(splash.isFinishing());

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView text = dialog.findViewById(R.id.tv_content);
        Spanned spanned = (Spanned) text.getText();
        // Characters 117–123 and 124–130 hold the two clickable titles; each span's click starts
        // FullWebView with its own url extra.
        spanned.getSpans(117, 123, ClickableSpan.class)[0].onClick(text);
        assertEquals("https://cdn.agreements.example/user/index.html#/artcile?aid=1", started(splash, FullWebView.class));
        spanned.getSpans(124, 130, ClickableSpan.class)[0].onClick(text);
        assertEquals("https://cdn.agreements.example/user/index.html#/artcile?aid=0&channel=official&app=com.fensato.hyfy",
                started(splash, FullWebView.class));

        // Agree dismisses the dialog, stores the first-use flag as false and, with is_show 0, goes
        // straight to MainActivity.
        tap(dialog, R.id.confirm_btn);
        assertFalse(dialog.isShowing());
        assertFalse(app.getSharedPreferences("isFirstUse", Context.MODE_PRIVATE).getBoolean("isFirstUse", true));
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());

        SplashActivity later = launchPastTheDelay();
        // The later launch adds no dialog: the latest is still the first launch's.
        assertEquals(dialog, ShadowDialog.getLatestDialog());
        started(later, MainActivity.class);
    }

    @Test
    public void withAdsOnTheSplashAdShowsInItsContainerAndItsDismissGoesHome() throws Exception {
        TestConfig.serve(app, "1", "5");
        SplashActivity splash = launchAfterConsent();
        ViewGroup container = splash.findViewById(R.id.splash_container);
        assertEquals(1, container.getChildCount());
        assertEquals(999f, container.getZ(), 0f);
        assertNull(shadowOf(splash).getNextStartedActivity());

        // GMSplashAd posts onAdDismiss SHOW_MILLIS (3000 ms) after showing, and that dismiss opens
        // MainActivity.
        idle(GMSplashAd.SHOW_MILLIS);
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }

    @Test
    public void aSplashAdThatTimesOutOrFailsToShowGoesHome() throws Exception {
        TestConfig.serve(app, "1", "5");
        SplashActivity timedOut = launchAfterConsent();
        ((GMSplashAdLoadCallback) field(field(timedOut, "mAdSplashManager"), "mLoadCallback")).onAdLoadTimeout();
        started(timedOut, MainActivity.class);

        // Consent is already stored from the first launch, so this launch goes straight to the ad,
        // whose listener then reports a show failure.
        SplashActivity failed = launchPastTheDelay();
        ((GMSplashAdListener) field(failed, "mSplashAdListener")).onAdShowFail(new AdError(0, "show failed"));
        started(failed, MainActivity.class);
    }

    @Test
    public void aFailedSplashLoadGoesHome() throws Exception {
        TestConfig.serve(app, "1", "5");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the ad load fails with a network error, so nothing is added to
        // the container.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        SplashActivity splash = launchAfterConsent();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        started(splash, MainActivity.class);
    }

    @Test
    public void withAdsOffHomeOpensAtOnce() throws Exception {
        // is_show 0 means no ad: the container stays empty and MainActivity starts within the
        // two-second wait.
        TestConfig.serve(app, "0", "5");
        SplashActivity splash = launchAfterConsent();
        assertEquals(0, ((ViewGroup) splash.findViewById(R.id.splash_container)).getChildCount());
        started(splash, MainActivity.class);
        assertTrue(splash.isFinishing());
    }
}
