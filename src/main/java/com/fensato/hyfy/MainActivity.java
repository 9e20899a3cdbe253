/*
 * Hosts a WebView that loads a bundled HTML page and bridges it to native features. The page calls
 * Java objects exposed as runAndroid, runAndroid2 and runAndroid3 to get app info, take a photo
 * for text recognition, copy text, open a full-screen web page or show ads. A photo taken through
 * callPhoto comes back in onActivityResult, goes to RecognizeService, and the recognized text is
 * pushed into the page by a JavaScript call. When UTools.canShowAD allows it, onCreate sets up
 * banner, interstitial and rewarded-video managers. The banner height is kept in bannerAdHeight,
 * and setWebViewHeight shrinks the WebView by that amount so the page and the banner share the
 * screen.
 */
package com.fensato.hyfy;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Point;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.ui.camera.CameraActivity;
import com.bytedance.msdk.adapter.util.Logger;
import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.reward.RewardItem;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdListener;
import com.bytedance.msdk.api.v2.ad.banner.GMBannerAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdListener;
import com.bytedance.msdk.api.v2.ad.interstitialFull.GMInterstitialFullAdLoadCallback;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdListener;
import com.bytedance.msdk.api.v2.ad.reward.GMRewardedAdLoadCallback;
import com.fensato.hyfy.manager.AdBannerManager;
import com.fensato.hyfy.manager.AdInterstitialFullManager;
import com.fensato.hyfy.manager.AdRewardManager;
import com.umeng.analytics.MobclickAgent;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONObject;

import java.util.Map;

public class MainActivity extends AppCompatActivity {
    private static final String TAG = AppConst.TAG_PRE + MainActivity.class.getSimpleName();
    /**
     * Request code for the OCR camera screen; onActivityResult acts only on results carrying this
     * code.
     */
    private static final int REQUEST_CODE_GENERAL_BASIC = 106;
    private FrameLayout mBannerContainer;
    private String mAdUnitId;
    private AdBannerManager mAdBannerManager;
    private GMBannerAdListener mAdBannerListener;

    private AdInterstitialFullManager mAdInterstitialManager;
    private String mAdInterstitialUnitId;

    private AdRewardManager mAdRewardManager;
    private String mAdUnitHorizontalId;

    /**
     * Set true when a banner finishes loading, and cleared on show, show failure, load failure and
     * clearStatus. showBannerAd does nothing unless it is true.
     */
    private boolean mIsLoaded; //广告是否加载
    private boolean mLoadSuccess;//广告是否加载成功
    private boolean mIsLoadedAndShow; //加载完广告之后直接展示
    private WebView webView;
    /**
     * String form of the channel info. It is written into the page's localStorage after every page
     * load and returned on request through the getAppinfo bridge code.
     */
    String appInfo;
    /**
     * Banner height in dp, where zero means no banner is on screen. setWebViewHeight converts it
     * to pixels and subtracts it from the WebView height.
     */
    private int bannerAdHeight;
    //当前页面是本地页面时，才能新开全屏页面；跳转到的网站调用无效
    private volatile boolean localPage;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        UMConfigure.setLogEnabled(false);
        // Analytics must be initialized here because onResume and onPause report to MobclickAgent
        // on every lifecycle pass.
        UMConfigure.init(this, UMConfigure.DEVICE_TYPE_PHONE, null);
        // Computed before the WebView is configured, since onPageFinished and the getAppinfo
        // bridge both read appInfo.
        appInfo = UTools.getAppInfo(this, "channel").toString();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);
        // The dialog builder must exist before the token request starts, because that request's
        // error callback calls alertText, which uses the builder.
        alertDialog = new AlertDialog.Builder(this);
        initAccessTokenWithAkSk();
        //网页
        webView = findViewById(R.id.webview);
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Runs on every navigation, so localPage is true only while a bundled asset page
                // is showing. It is volatile because goFullWebView reads it on the JavaScript
                // bridge thread, not the UI thread.
                localPage = url.startsWith("file:///android_asset/");
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                // Any scheme other than http or https, such as tel: or an app's own scheme, is
                // handed to the system as an ACTION_VIEW intent. Returning true stops the WebView
                // from trying to load it. If no app can open it, the exception is swallowed and
                // nothing happens.
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                    } catch (Exception e) {
                        //处理 ，这个url 客户端不能打开（没有客户端）
                    }
                    return true;
                } else {
                    // For http and https, returning false lets the WebView load the page itself.
                    return false;
                }
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Repeated after every page finishes, so each new page gets AppInfo in its
                // localStorage. The value is wrapped in single quotes to form a JS string literal.
                webView.loadUrl("javascript:localStorage.setItem(\"AppInfo\", \'" + appInfo + "\')");
                // The page is told the user is VIP only when the remote config "is_show" is "1"
                // and UTools reports VIP status.
                if (UTools.Config2Str(MainActivity.this, "is_show").equals("1") &&
                        (UTools.isVIP(MainActivity.this))) {
                    webView.loadUrl("javascript:setVIP(1)");
                }
            }
        });
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                // Returning true consumes the long press, which suppresses the WebView's default
                // text-selection and context menu.
                return true;
            }
        });
        //获取当前网页设置
        final WebSettings settings = webView.getSettings();
        // DOM storage is needed for the localStorage writes this activity injects. JavaScript is
        // needed for the bridges and the javascript: URLs.
        settings.setSupportMultipleWindows(true);
        settings.setDomStorageEnabled(true);
        settings.setJavaScriptEnabled(true);
        settings.setAppCachePath(this.getFilesDir().getAbsolutePath() + "/cache/");
        settings.setAppCacheEnabled(true);
        //添加js与java的交互
        webView.addJavascriptInterface(new JSInterface(), "runAndroid");
        // Three bridges are exposed under separate names: runAndroid dispatches on a code string,
        // runAndroid2 only shows a rewarded video, and runAndroid3 opens full-screen pages.
        webView.addJavascriptInterface(new JSInterface2(), "runAndroid2");
        webView.addJavascriptInterface(new JSInterface3(), "runAndroid3");
        // The bridges are registered before the first load because injected objects only become
        // visible to a page loaded after the registration.
        webView.loadUrl("file:///android_asset/index.html");
        // Ad objects are created only when ads are allowed at startup. Otherwise the managers stay
        // null, and every later ad path checks for null. The listeners are built before their
        // loaders because the loaders take or read them.
        if (UTools.canShowAD(this)) {
            mBannerContainer = findViewById(R.id.banner_container);
            mAdUnitId = getResources().getString(R.string.banner_unit_id);
            initBannerListener();
            initBannerAdLoader();
            mAdInterstitialUnitId = getResources().getString(R.string.interstitial_unit_id);
            initListener();
            initAdLoader();
            mAdUnitHorizontalId = getResources().getString(R.string.full_video_horizontal_unit_id);
            initRewardListener();
            initRewardLoader();
        }
    }

    /**
     * Sizes the WebView to the visible window frame minus the banner. Example: a 1080x2340 frame
     * with bannerAdHeight 50 dp at density 3 gives 150 px, so the WebView becomes 1080x2190. With
     * a height of zero it fills the frame.
     */
    private void setWebViewHeight() {
        // 活动可见部分矩形区域
        Rect rect = new Rect();
        getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

        FrameLayout.LayoutParams layoutParams = new FrameLayout
                .LayoutParams(rect.width(), rect.height() - UTools.dip2px(this, bannerAdHeight));
        webView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Each manager is destroyed only if it was created, which happens only when ads were
        // allowed in onCreate.
        if (mAdBannerManager != null) {
            //销毁banner
            mAdBannerManager.destroy();
        }
        if (mAdInterstitialManager != null) {
            //销毁插屏
            mAdInterstitialManager.destroy();
        }
        // A nonzero height means a banner was laid out, so its container is emptied and the
        // WebView is restored to full height.
        if (bannerAdHeight != 0) {
            bannerAdHeight = 0;
            setWebViewHeight();
            clearStatus();
        }

        if (mAdRewardManager != null) {
            //销毁激励视频
            mAdRewardManager.destroy();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Runs on every resume, so coming back to the activity either removes ads or may show an
        // interstitial. Any exception is printed and swallowed so that resuming goes on.
        try {
            removeAllAD();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back moves through the WebView's history first. Only when there is no history does the
        // default handling run.
        if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * When UTools no longer allows ads, the interstitial and any visible banner are torn down, the
     * WebView gets its space back, and the page is told the user is VIP. Otherwise it tries an
     * interstitial through showADs.
     */
    public void removeAllAD() {
        if (!UTools.canShowAD(this)) {
            //清除所有广告
            if (mAdInterstitialManager != null)
                mAdInterstitialManager.destroy();
            if (bannerAdHeight > 0) {
                if (mAdBannerManager != null)
                    mAdBannerManager.destroy();
                clearStatus();
                bannerAdHeight = 0;
                setWebViewHeight();
            }
            webView.loadUrl("javascript:setVIP(1)");
        } else {
            showADs();
        }
    }

    private final class JSInterface3 {
        public JSInterface3() {
        }

        @JavascriptInterface
        public void goFullWebView(String url) {
            // Called on the bridge thread. The call is ignored unless the current page is a
            // bundled asset, so remote pages opened in the WebView cannot launch the full-screen
            // activity.
            if (!localPage) return;
            Intent intent = new Intent(MainActivity.this, FullWebView.class);
            // FullWebView receives the target address under the "url" extra.
            intent.putExtra("url", url);
            startActivity(intent);
        }
    }

    private final class JSInterface2 {
        public JSInterface2() {
        }

        @JavascriptInterface
        public void showVideo() {
            // Bridge methods run off the UI thread, so showing the ad is posted to the UI thread.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showRewardAd();
                }
            });
        }
    }

    private final class JSInterface {
        public JSInterface() {
        }

        @JavascriptInterface
        public String callAndroid(String JsGoCode, final String JsDataStr) {
            int checkID = -1;
            // The string code is first mapped to a number, then the number is dispatched. Any
            // unknown code leaves -1, which falls to default and does nothing. The method returns
            // an empty string in every case.
            switch (JsGoCode) {
                case "getAppinfo":
                    checkID = 0;
                    break;
                case "callPhoto":
                    checkID = 1;
                    break;
                case "cp":
                    checkID = 2;
                    break;
                case "showADS":
                    checkID = 3;
                    break;
                case "showVideo":
                    checkID = 4;
                    break;

            }
            switch (checkID) {
                case 0:
                    // The reply is asynchronous: instead of using the return value, the page's
                    // getAppInfo function is called with the info.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            webView.loadUrl("javascript:getAppInfo('" + appInfo + "')");
                        }
                    });
                    break;
                case 1:
                    // A photo is allowed only after the OCR token has arrived. Otherwise a toast
                    // is shown and the call returns at once.
                    if (!checkTokenStatus()) {
                        return "";
                    }
                    Intent intent = new Intent(MainActivity.this, CameraActivity.class);
                    // The camera writes its photo to FileUtil's save file. onActivityResult later
                    // reads the same path for recognition.
                    intent.putExtra(CameraActivity.KEY_OUTPUT_FILE_PATH,
                            FileUtil.getSaveFile(getApplication()).getAbsolutePath());
                    intent.putExtra(CameraActivity.KEY_CONTENT_TYPE,
                            CameraActivity.CONTENT_TYPE_GENERAL);
                    startActivityForResult(intent, REQUEST_CODE_GENERAL_BASIC);
                    Log.d("checkType", "callAndroid: " + JsGoCode);
                    break;
                case 2:
                    // "cp" copies JsDataStr to the clipboard as plain text and confirms with a
                    // toast.
                    ClipboardManager clipboard = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
                    ClipData clip = ClipData.newPlainText("Label", JsDataStr);
                    clipboard.setPrimaryClip(clip);
                    Toast.makeText(getApplicationContext(), "复制成功", Toast.LENGTH_LONG).show();
                    break;
                case 3:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showADs();
                        }
                    });
                    break;
                case 4:
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            showRewardAd();
                        }
                    });
                    break;
                default:
                    break;
            }

            return "";
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return from the camera started by callPhoto is handled. A cancelled
        // capture is ignored.
        if (requestCode == REQUEST_CODE_GENERAL_BASIC && resultCode == Activity.RESULT_OK) {
            RecognizeService.ServiceListener listener = new RecognizeService.ServiceListener() {
                @Override
                public void onResult(String result) {
                    Log.d("result", "onResult: " + result);
                    // 以JS字符串字面量传入识别结果
                    webView.loadUrl("javascript:getResult(" + JSONObject.quote(result) + ")");
                    runOnUiThread(new Runnable() {

                        @Override
                        public void run() {
                            // After each recognition result, an interstitial may be shown, subject
                            // to the checks in showADs.
                            showADs();
                        }

                    });
                }
            };
            // Reads the photo from the same FileUtil path that the camera was told to write.
            RecognizeService.recGeneralBasic(this, FileUtil.getSaveFile(getApplicationContext()).getAbsolutePath(), listener);
        }
    }


    /**
     * 检查Token状态
     *
     * @return 是否获取Token成功
     */
    private boolean checkTokenStatus() {
        // Also shows a toast when the token is missing, so callers only need the boolean.
        if (!hasGotToken) {
            Toast.makeText(getApplicationContext(), "token还未成功获取", Toast.LENGTH_LONG).show();
        }
        return hasGotToken;
    }

    //loging and alert

    private AlertDialog.Builder alertDialog;

    /**
     * Set only by the OCR token success callback and never reset. It gates the callPhoto bridge
     * code.
     */
    private boolean hasGotToken = false;

    private void infoPopText(String result) {
        alertText("", result);
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first result is checked. When it is granted, the token request is tried again,
        // whatever the request code.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            initAccessTokenWithAkSk();
        } else {
            Toast.makeText(getApplicationContext(), "需要android.permission.READ_PHONE_STATE", Toast.LENGTH_LONG).show();
        }
    }

    private void initAccessTokenWithAkSk() {
        // Fetches the OCR access token asynchronously. Success sets hasGotToken, and failure shows
        // the error in a dialog.
        OCR.getInstance(this).initAccessTokenWithAkSk(new OnResultListener<AccessToken>() {
            @Override
            public void onResult(AccessToken result) {
                result.getAccessToken();
                hasGotToken = true;
            }

            @Override
            public void onError(OCRError error) {
                error.printStackTrace();
                alertText("AK，SK方式获取token失败", error.getMessage());
            }
        }, getApplicationContext(), "YOUR_API_KEY", "YOUR_SECRET_KEY");
    }

    private void alertText(final String title, final String message) {
        // Posted to the UI thread because callers such as the OCR error callback may run off it.
        // The one shared builder is re-used, so each call resets its title and message and shows a
        // new dialog. The null button listener just dismisses the dialog.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                alertDialog.setTitle(title)
                        .setMessage(message)
                        .setPositiveButton("确定", null)
                        .show();
            }
        });

    }

    /**
     * Called from onCreate and again each time an interstitial closes, so a fresh ad is requested
     * for the next showADs. The load callbacks do nothing; readiness is checked later through
     * isReady.
     */
    public void initAdLoader() {
        Log.d(TAG, "initAdLoader: ");
        mAdInterstitialManager = new AdInterstitialFullManager(this, new GMInterstitialFullAdLoadCallback() {//初始化广告管理类，监听加载广告的回调
            @Override
            public void onInterstitialFullCached() {
            }

            @Override
            public void onInterstitialFullLoadFail(AdError adError) {
                //插屏全屏广告加载失败
            }

            @Override
            public void onInterstitialFullAdLoad() {
            }
        });
        if (mAdInterstitialManager != null) {
            mAdInterstitialManager.loadAdWithCallback(mAdInterstitialUnitId);
        }
    }

    private void showADs() {
        // There are two gates: ads must be allowed, and UTools.adProbability must pass, so not
        // every call shows an ad. A call that fails either gate, or finds no ready ad, only logs
        // and starts no new load.
        if (!UTools.canShowAD(this)) return;
        if (!UTools.adProbability(MainActivity.this)) return; //计算概率
        // 展示插屏
        if (mAdInterstitialManager != null) {
            if (mAdInterstitialManager.getGMInterstitialFullAd() != null
                    && mAdInterstitialManager.getGMInterstitialFullAd().isReady()) {
                //设置插屏的展示监听事件
                mAdInterstitialManager.getGMInterstitialFullAd().setAdInterstitialFullListener(interstitialListener);
                mAdInterstitialManager.getGMInterstitialFullAd().showAd(this);
                mAdInterstitialManager.printShowAdInfo();
            } else {
                Log.d(TAG, "show: 当前广告不满足show的条件");
            }
        } else {
            Log.d(TAG, "show: 请先加载广告");
        }
    }

    // 抽屏/插屏广告全屏/插屏广告回调

    private GMInterstitialFullAdListener interstitialListener;

    /**
     * Of all these callbacks, only closing acts; it reloads through initAdLoader.
     */
    public void initListener() {
        interstitialListener = new GMInterstitialFullAdListener() {
            @Override
            public void onInterstitialFullShow() {
            }

            @Override
            public void onInterstitialFullShowFail(AdError adError) {
            }

            @Override
            public void onInterstitialFullClick() {
            }

            @Override
            public void onInterstitialFullClosed() {
                //插屏广告关闭时，可重新load广告
                initAdLoader();
            }

            @Override
            public void onAdLeftApplication() {
            }

            @Override
            public void onAdOpened() {

            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
            }

            @Override
            public void onSkippedVideo() {
            }

            @Override
            public void onVideoComplete() {
            }

            @Override
            public void onVideoError() {
            }
        };
    }

    /**
     * Resets all banner state and gives the WebView back its full height. It needs
     * mBannerContainer, which is set only when ads were allowed in onCreate.
     */
    private void clearStatus() {
        mIsLoaded = false;
        mBannerContainer.removeAllViews();
        bannerAdHeight = 0;
        setWebViewHeight();
    }

    public void initBannerListener() {
        mAdBannerListener = new GMBannerAdListener() {
            @Override
            public void onAdOpened() {
                Log.d(TAG, "onAdOpened");
            }

            @Override
            public void onAdLeftApplication() {
                Log.d(TAG, "onAdLeftApplication");
            }

            @Override
            public void onAdClosed() {
                Log.d(TAG, "onAdClosed");
                // When the user closes the banner, its container is emptied and the WebView
                // reclaims the space.
                clearStatus();
                bannerAdHeight = 0;
                setWebViewHeight();
            }

            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
                // Cleared once shown, so a later showBannerAd call does not re-add the same ad.
                mIsLoaded = false;
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail");
                mIsLoaded = false;
            }

        };
    }

    public void initBannerAdLoader() {
        // A successful load shows the banner right away. A failed load empties the container.
        mAdBannerManager = new AdBannerManager(this, new GMBannerAdLoadCallback() {
            @Override
            public void onAdLoaded() {
                Log.i(TAG, "banner load success ");
                mIsLoaded = true;
                showBannerAd();
                mAdBannerManager.printLoadAdInfo();

            }

            @Override
            public void onAdFailedToLoad(AdError adError) {
                mIsLoaded = false;
                Log.e(TAG, "load banner ad error : " + adError.code + ", " + adError.message);
                mBannerContainer.removeAllViews();
                mAdBannerManager.printLoadFailAdnInfo();
            }

        }, mAdBannerListener);

        Log.d(TAG, "initBannerListener: " + mAdUnitId);
        // Loading starts only if initBannerListener ran first, as it does in onCreate.
        if (mAdBannerListener != null) {
            mAdBannerManager.loadAdWithCallback(mAdUnitId);
        }
    }

    private void showBannerAd() {
        // Runs before the checks, using whatever banner height is already stored.
        setWebViewHeight();
        if (!mIsLoaded || mAdBannerManager == null) {
            Log.d(TAG, "请先加载广告");
            return;
        }
        mBannerContainer.removeAllViews();
        // 展示ad
        if (mAdBannerManager.getBannerAd() == null)
            return;
        View bannerView = mAdBannerManager.getBannerAd().getBannerView();
        if (bannerView != null) {
            //将获取到的bannerView添加到banner容器中
                Point size = new Point();

                getWindowManager().getDefaultDisplay().getSize(size);
                FrameLayout.LayoutParams layoutParams =
                        new FrameLayout.LayoutParams(size.x, Math.round(size.x / 7.2f));
                layoutParams.gravity = Gravity.BOTTOM;
                // Stored in dp, for example 150 px at density 3 gives 50 dp. setWebViewHeight
                // converts it back to pixels, so rounding may shift the result by a pixel.
                bannerAdHeight = UTools.px2dip(this, Math.round(size.x / 7.2f));

                mBannerContainer.setLayoutParams(layoutParams);
                mAdBannerManager.printShowAdInfo();

                // The WebView is shrunk before the banner view is added, so the two do not
                // overlap.
                setWebViewHeight();
                mBannerContainer.addView(bannerView);
        } else {
            Log.d(TAG, "请重新加载广告");
        }
    }

    //激励视频
    private GMRewardedAdListener mGMRewardedAdListener;
    /**
     * Attached to the same ad as mGMRewardedAdListener and used for the play-again round. It
     * behaves the same, with log tags marked "play again".
     */
    private GMRewardedAdListener mGMRewardedPlayAgainListener;

    /**
     * Both listeners grant the reward at the same point: video completion writes fyCount as '100'
     * into the page's localStorage. The other callbacks only log. onRewardVerify also logs the
     * transaction id when the ad network name is "gdt".
     */
    public void initRewardListener() {
        mGMRewardedAdListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                if (error == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail, errCode: " + error.code + ", errMsg: " + error.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed");
            }

            @Override
            public void onVideoComplete() {
                // The reward is written on completion, not in onRewardVerify.
                webView.loadUrl("javascript:localStorage.setItem(\'fyCount\',\'100\')");
                Log.d(TAG, "onVideoComplete");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                            break;
                        default:
                            break;
                    }
                }
                Log.d(TAG, "onRewardVerify");
            }

            @Override
            public void onSkippedVideo() {
            }
        };


        mGMRewardedPlayAgainListener = new GMRewardedAdListener() {
            @Override
            public void onRewardedAdShow() {
                Log.d(TAG, "onRewardedAdShow---play again");
            }

            @Override
            public void onRewardedAdShowFail(AdError error) {
                if (error == null) {
                    return;
                }
                Log.d(TAG, "onRewardedAdShowFail---play again, errCode: " + error.code + ", errMsg: " + error.message);
            }

            @Override
            public void onRewardClick() {
                Log.d(TAG, "onRewardClick---play again");
            }

            @Override
            public void onRewardedAdClosed() {
                Log.d(TAG, "onRewardedAdClosed---play again");
            }

            @Override
            public void onVideoComplete() {
                webView.loadUrl("javascript:localStorage.setItem(\'fyCount\',\'100\')");
                Log.d(TAG, "onVideoComplete---play again");
            }

            @Override
            public void onVideoError() {
                Log.d(TAG, "onVideoError---play again");
            }

            @Override
            public void onRewardVerify(RewardItem rewardItem) {
                Map<String, Object> customData = rewardItem.getCustomData();
                if (customData != null) {
                    String adnName = (String) customData.get("adnName");
                    switch (adnName) {
                        case "gdt":
                            Logger.d(TAG, "rewardItem gdt: " + customData.get("transId"));
                            break;
                        default:
                            break;
                    }
                }
                Log.d(TAG, "onRewardVerify---play again");
            }

            @Override
            public void onSkippedVideo() {
            }
        };
    }

    public void initRewardLoader() {
        // The load callbacks only log the result. Whether an ad can be shown is checked later
        // through isReady in showRewardAd.
        mAdRewardManager = new AdRewardManager(this, new GMRewardedAdLoadCallback() {
            @Override
            public void onRewardVideoCached() {
                Log.d(TAG, "onRewardVideoCached....缓存成功");
            }

            @Override
            public void onRewardVideoAdLoad() {
                Log.e(TAG, "load RewardVideo ad success !");
                mAdRewardManager.printLoadAdInfo();
                mAdRewardManager.printLoadFailAdnInfo();
            }

            @Override
            public void onRewardVideoLoadFail(AdError loadAdError) {
                Log.e(TAG, "load RewardVideo ad error : " + loadAdError.code + ", " + loadAdError.message);
                mAdRewardManager.printLoadFailAdnInfo();
            }
        });
        // Loads the horizontal rewarded unit, passing the second argument through to
        // AdRewardManager unchanged.
        mAdRewardManager.loadAdWithCallback(mAdUnitHorizontalId, 2);
    }

    private void showRewardAd() {
        if (mAdRewardManager != null) {
            // The video is shown only when one is cached and ready; otherwise the call just logs.
            // Both listeners are attached before showing so that completion in either round writes
            // the reward.
            if (mAdRewardManager.getGMRewardAd() != null && mAdRewardManager.getGMRewardAd().isReady()) {
                mAdRewardManager.getGMRewardAd().setRewardAdListener(mGMRewardedAdListener);
                mAdRewardManager.getGMRewardAd().setRewardPlayAgainListener(mGMRewardedPlayAgainListener);
                mAdRewardManager.getGMRewardAd().showRewardAd(this);
                mAdRewardManager.printShowAdInfo();
            } else {
                Log.d(TAG, "showRewardAd: 当前广告不满足show的条件");
            }
        } else {
            Log.d(TAG, "showRewardAd: 请先加载广告");
        }
    }


}
