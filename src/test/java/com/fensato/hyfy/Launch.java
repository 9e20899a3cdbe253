package com.fensato.hyfy;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;



import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/**
 * The app's start: Robolectric is its host. App is created from the manifest, with its config
 * setting pointed at the config-server stand-in; SplashActivity is launched as the launcher, the
 * main looper runs past its 2 s delay, and what the screen shows is printed with the stored config;
 * then the user agrees, and the splash ad and the main page follow.
 * Run: mvn -q test -Dtest=Launch (not a test of the suite: mvn test leaves it out).
 */
@RunWith(RobolectricTestRunner.class)
public class Launch {
    @Test
    public void start() throws Exception {
        App app = (App) RuntimeEnvironment.getApplication();
        // The manifest's launcher intent is used, so the screen that really starts first is the
        // one opened.
        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = open(launcher);
        // This runs past the splash screen's 2 s delay, after which the agreement dialog is the
        // latest dialog.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[]{R.id.title, R.id.tv_content, R.id.confirm_btn, R.id.cancel_btn}) {
            System.out.println("  " + ((TextView) dialog.findViewById(id)).getText());
        }
        // This waits for the start's config fetch before printing what it stored.
        TestConfig.awaitFetched(app);
        System.out.println("stored config: " + UTools.getConfig(app, "configs"));

        // The user agrees: the splash ad (with ads on) shows, and its dismiss opens the main page.
        dialog.findViewById(R.id.confirm_btn).performClick();
        // This runs what the confirm tap posted, including the splash ad load.
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup ad = splash.findViewById(R.id.splash_container);
        // The container's first child is read as a TextView. With no child, "none" is printed.
        System.out.println("tap 同意; splash ad: " + (ad.getChildCount() > 0 ? ((TextView) ad.getChildAt(0)).getText() : "none"));
        // The 3 s wait lets the splash ad finish and dismiss, and that dismiss starts the main
        // page.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        Activity main = open(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup banner = main.findViewById(R.id.banner_container);
        System.out.println("  page: " + shadowOf((WebView) main.findViewById(R.id.webview)).getLastLoadedUrl()
                + "; banner: " + (banner.getChildCount() > 0 ? ((TextView) banner.getChildAt(0)).getText() : "none"));
    }

    /** Starts the screen that the intent names, as the host does, and says which it is. */
    private static Activity open(Intent intent) throws ClassNotFoundException {
        // An intent whose component is not an Activity fails here with ClassCastException.
        Class<? extends Activity> screen = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        System.out.println("screen: " + screen.getSimpleName());
        return Robolectric.buildActivity(screen, intent).setup().get();
    }
}
