/*
 * Drives MainActivity's page-facing features through its JavaScript bridge and WebViewClient.
 * These are the app info handed to the page, copying to the clipboard, the path from camera to
 * recognition, the failed token, and link and key handling. Every test builds a new screen after
 * the start's config fetch has finished. Recognition finishes outside the main looper, so that
 * test alternates sleeping and idling for up to 20 s.
 */
package com.fensato.hyfy;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.baidu.ocr.ui.camera.CameraActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.Font;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.imageio.ImageIO;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private final App app = (App) RuntimeEnvironment.getApplication();
    private MainActivity main;
    private WebView webView;

    @Before
    public void awaitStartFetch() throws Exception {
        // Each test waits for the fetch that the application's start began, so that its result
        // does not land in the middle of a test.
        TestConfig.awaitFetched(app);
    }

    private void launch() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = main.findViewById(R.id.webview);
    }

    private String lastLoaded() {
        return shadowOf(webView).getLastLoadedUrl();
    }

    /** Idles the main looper for up to the given time, until the page got a recognition result. */
    private void awaitResult(long millis) throws InterruptedException {
        // Each round sleeps 100 ms so background work can progress, then idles so whatever it
        // posted to the main looper runs. The loop stops as soon as a getResult call has been
        // loaded, so 20000 allows at most 200 rounds.
        for (long waited = 0; waited < millis && !lastLoaded().startsWith("javascript:getResult("); waited += 100) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** A photo of a line of text where the camera saves it. */
    private void takePhoto(String text) throws Exception {
        // A 900 by 160 image filled with the graphics' starting colour, with the text drawn in
        // black 64-point sans serif at x 30 on baseline 105, which keeps it inside the height.
        BufferedImage image = new BufferedImage(900, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.fillRect(0, 0, 900, 160);
        g.setColor(java.awt.Color.BLACK);
        g.setFont(new Font(Font.SANS_SERIF, Font.PLAIN, 64));
        g.drawString(text, 30, 105);
        g.dispose();
        // Written as PNG to the same file the camera path passes as its output, which recognition
        // later reads.
        ImageIO.write(image, "png", FileUtil.getSaveFile(app));
    }

    @Test
    public void mainPageLoadsTheAssetAndAnswersAppInfo() throws Exception {
        launch();
        assertEquals("file:///android_asset/index.html", lastLoaded());
        String appInfo = UTools.getAppInfo(app, "channel").toString();
        // Finishing the page stores the app info JSON in the page's localStorage under AppInfo;
        // getAppinfo then returns the same JSON through getAppInfo.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, lastLoaded());
        assertEquals("javascript:localStorage.setItem(\"AppInfo\", '" + appInfo + "')", lastLoaded());

        Bridge.call(main, "runAndroid", "callAndroid", "getAppinfo", "");
        assertEquals("javascript:getAppInfo('" + appInfo + "')", lastLoaded());
        JSONObject info = new JSONObject(appInfo);
        assertEquals("1.0.0", info.getString("version"));
        assertEquals("Hyfy", info.getString("appName"));
        assertEquals("official", info.getString("channel"));
        assertEquals("com.fensato.hyfy", info.getString("App"));
    }

    @Test
    public void copyPutsTheTextOnTheClipboard() throws Exception {
        launch();
        Bridge.call(main, "runAndroid", "callAndroid", "cp", "识别结果 text");
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("识别结果 text", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPhotoTakenWithTheCameraIsReadIntoThePage() throws Exception {
        launch();
        Bridge.call(main, "runAndroid", "callAndroid", "callPhoto", "");
        // callPhoto opens the OCR camera for a result, with the shared save file as its output and
        // the general content type.
        Intent camera = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), camera.getComponent().getClassName());
        assertEquals(FileUtil.getSaveFile(app).getAbsolutePath(), camera.getStringExtra(CameraActivity.KEY_OUTPUT_FILE_PATH));
        assertEquals(CameraActivity.CONTENT_TYPE_GENERAL, camera.getStringExtra(CameraActivity.KEY_CONTENT_TYPE));

        takePhoto("HELLO PHOTO TEXT");
        Activity shot = Robolectric.buildActivity(CameraActivity.class, camera).setup().get();
        ((ViewGroup) shot.findViewById(android.R.id.content)).getChildAt(0).performClick();
        // Clicking the camera screen's first content view gives it a result, which is then
        // delivered to the main screen as the system would deliver it.
        shadowOf(main).receiveResult(camera, shadowOf(shot).getResultCode(), shadowOf(shot).getResultIntent());
        awaitResult(20000);
        // The recognised text comes back as one quoted string argument of getResult.
        assertEquals("javascript:getResult(\"HELLO PHOTO TEXT\")", lastLoaded());
    }

    @Test
    public void noPhotoIsReadOnACancelOrAnotherRequest() throws Exception {
        launch();
        takePhoto("NOT READ");
        // A cancelled result and an OK result under request code 7 both leave the saved photo
        // unread; 3 s of waiting shows that no getResult arrives.
        main.onActivityResult(106, Activity.RESULT_CANCELED, null);
        main.onActivityResult(7, Activity.RESULT_OK, null);
        awaitResult(3000);
        assertFalse(lastLoaded().startsWith("javascript:getResult("));
    }

    @Test
    public void aRefusedTokenShowsItsErrorAndKeepsTheCameraClosed() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no network, getting the token fails when the screen starts, so an alert shows the
        // failure and callPhoto answers with a toast instead of opening the camera.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        launch();
        assertEquals("AK，SK方式获取token失败", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        Bridge.call(main, "runAndroid", "callAndroid", "callPhoto", "");
        assertEquals("token还未成功获取", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void otherSchemesGoToTheSystemBackGoesBackAndLongPressIsSwallowed() {
        launch();
        WebViewClient client = shadowOf(webView).getWebViewClient();
        // An https link stays in the WebView (false); another scheme is handed to the system as
        // ACTION_VIEW (true).
        assertFalse(client.shouldOverrideUrlLoading(webView, Bridge.request("https://example.org/page")));
        assertTrue(client.shouldOverrideUrlLoading(webView, Bridge.request("weixin://dl/business")));
        Intent view = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        assertEquals("weixin://dl/business", view.getDataString());

        shadowOf(webView).setCanGoBack(true);
        // With history present, back goes back one page and is consumed; a long press is consumed
        // too.
        assertTrue(main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertEquals(1, shadowOf(webView).getGoBackInvocations());
        assertTrue(shadowOf(webView).getOnLongClickListener().onLongClick(webView));
    }
}
