/*
 * Shows a full-screen splash layout and, after a 2-second delay, either asks a first-time user to
 * accept the usage terms or goes on to jump(). The first-use flag lives in the "isFirstUse"
 * preferences file and is cleared only when the user agrees. jump() starts the analytics SDK, then
 * uses UTools.canShowAD to choose between requesting a splash ad and going straight to
 * MainActivity. Each ad load or display outcome except a click or a successful show ends in
 * actionHome(), which opens MainActivity and finishes this screen. onDestroy cancels the pending
 * delayed step and releases the ad manager.
 */
package com.fensato.hyfy;

import android.app.Activity;
import android.app.ActivityOptions;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.bytedance.msdk.api.AdError;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdListener;
import com.bytedance.msdk.api.v2.ad.splash.GMSplashAdLoadCallback;
import com.fensato.hyfy.config.GMAdManagerHolder;
import com.fensato.hyfy.manager.AdSplashManager;
import com.umeng.commonsdk.UMConfigure;

import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends Activity {

    private AdSplashManager mAdSplashManager;
    private FrameLayout mSplashContainer;
    private ImageView splashHolder;
    /**
     * Read from the "isFirstUse" preferences file under the key of the same name; the default true
     * makes a fresh install show the terms dialog.
     */
    private boolean isFirstUse;

    SharedPreferences preferences;
    /**
     * adStatus is assigned from the cached "is_show" config value when the delayed step runs; TAG
     * is the log tag for this class and its inner span class.
     */
    String adStatus, TAG = "Splash";

    private GMSplashAdListener mSplashAdListener;

    /**
     * Filled from a string resource in onCreate, before any ad request can pass it to
     * loadSplashAd.
     */
    private String mAdUnitId = "";

    private Handler handler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        mSplashContainer = findViewById(R.id.splash_container);
        splashHolder = findViewById(R.id.splash_holder);

        //头条广告
        mAdUnitId = getResources().getString(R.string.splash_unit_id);

        preferences = getSharedPreferences("isFirstUse", MODE_PRIVATE);
        // The flag is read once here and decides, two seconds later, whether the dialog or jump()
        // runs.
        isFirstUse = preferences.getBoolean("isFirstUse", true);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);

        // This Handler is bound to the main looper, so the runnable runs on the UI thread after
        // 2000 ms. onDestroy removes it, so a screen closed or recreated earlier does not run it.
        handler = new Handler();
        Runnable runnable = new Runnable() {
            @Override
            public void run() {
                adStatus = UTools.Config2Str(SplashActivity.this, "is_show");
                if (isFirstUse) {
                    showPrivacyDialog(SplashActivity.this);
                } else {
                    jump();
                }
            }
        };
        handler.postDelayed(runnable, 2000);
    }


    /**
     * 协议弹框
     *
     * @param context
     */
    private void showPrivacyDialog(Context context) {
        SpannableStringBuilder content = new SpannableStringBuilder("感谢您使用我们提供的产品(包括其他服务)。我们非常重视您的个人信息和隐私保护，以下内容将帮助您了解我们收集、使用、存储和共享信息的情况，以及您所享有的相关权利。请您审慎阅读并选择是否接受协议。\r\n" + "请务必认真阅读本协议中的各项条款（包括《用户协议》和《隐私政策》）。");
        // The span ranges 117–123 and 124–130 are fixed character offsets into the text above, so
        // any edit to that text must recompute them or the colour and links land on the wrong
        // characters.
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), 117, 123, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        // The "User" and "Privacy" tags choose which page textClick opens.
        content.setSpan(new textClick("User"), 117, 123, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), 124, 130, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        content.setSpan(new textClick("Privacy"), 124, 130, Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        // The cancel label is six characters long, so the range 0–6 colours all of it.
        SpannableStringBuilder cancel = new SpannableStringBuilder("不同意并退出");
        cancel.setSpan(new ForegroundColorSpan(Color.parseColor("#62839A")), 0, 6, Spannable.SPAN_INCLUSIVE_INCLUSIVE);


        //初始化弹窗
        PrivacyDialog dialog = new PrivacyDialog(context, "使用须知", content, "同意", cancel);
        dialog.show();

        //点击事件
        dialog.setCancelable(false);
        // With cancel disabled, back or an outside touch cannot close the dialog; only the two
        // buttons end it.
        dialog.setClickListener(new PrivacyDialog.ClickInterface() {
            @Override
            public void doConfirm() {
                dialog.dismiss();
                SharedPreferences.Editor editor = preferences.edit();
                //存入数据
                editor.putBoolean("isFirstUse", false);
                // commit() writes synchronously, so the flag is on disk before jump() starts
                // loading ads or leaving this screen.
                editor.commit();
                jump();
            }

            @Override
            public void doCancel() {
                // The process exits without changing the stored flag, so the dialog appears again
                // on the next launch.
                isFirstUse = preferences.getBoolean("isFirstUse", true);
                System.exit(0);
            }
        });

    }

    /**
     * Clickable span for one link in the dialog text: drawn in the accent colour without an
     * underline, and on click opens FullWebView with a "url" extra.
     */
    private class textClick extends ClickableSpan {
        private String agreements;

        public textClick(String value) {
            agreements = value;
            Log.d(TAG, "textClick: " + agreements);
        }

        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setUnderlineText(false);
            ds.setColor(Color.parseColor("#62839A"));
        }

        @Override
        public void onClick(View widget) {
            // getAppInfo returns an object with version, appName, channel and App keys, each
            // filled with at least an empty string.
            JSONObject configObj = UTools.getAppInfo(SplashActivity.this, "channel");

            Log.d(TAG, "onClick: " + configObj);
            String getLink = "";
            // Only the "Privacy" tag builds an address carrying the channel and package values; a
            // JSONException drops back to the address without them, and any other tag gets the
            // aid=1 page.
            if (agreements == "Privacy") {
                try {
                    getLink = "https://cdn.agreements.example/user/index.html#/artcile?aid=0&channel=" + configObj.getString("channel") + "&app=" + configObj.getString("App");
                    Log.d(TAG, "onClick: " + getLink);
                } catch (JSONException e) {
                    getLink = "https://cdn.agreements.example/user/index.html#/artcile?aid=0";
                }
            } else {
                getLink = "https://cdn.agreements.example/user/index.html#/artcile?aid=1";
            }

            Intent intent = new Intent(SplashActivity.this, FullWebView.class);
            intent.putExtra("url", getLink);
            startActivity(intent);
        }
    }

    /**
     * 初始化广告回调类
     */
    public void initListener() {
        // Skip, dismiss and a show failure move on to MainActivity.
        mSplashAdListener = new GMSplashAdListener() {
            @Override
            public void onAdClicked() {
                Log.d(TAG, "onAdClicked");
            }

            @Override
            public void onAdShow() {
                Log.d(TAG, "onAdShow");
            }

            @Override
            public void onAdShowFail(AdError adError) {
                Log.d(TAG, "onAdShowFail" + adError.message);
                actionHome();
            }

            @Override
            public void onAdSkip() {
                Log.d(TAG, "onAdSkip");
                actionHome();
            }

            @Override
            public void onAdDismiss() {
                Log.d(TAG, "onAdDismiss");
                actionHome();
            }
        };
    }

    /**
     * 加载开屏广告
     */
    private void requestSplashAd() {
        Log.d(TAG, "requestSplashAd: ");
        // initListener must run first so that mSplashAdListener is set when it is passed to the
        // AdSplashManager constructor below.
        initListener();
        // The false argument and both listeners go to AdSplashManager. Every load path ends in
        // actionHome().
        mAdSplashManager = new AdSplashManager(this, false, new GMSplashAdLoadCallback() {
            @Override
            public void onSplashAdLoadFail(AdError adError) {
                Log.d(TAG, adError.message);
                Log.e(TAG, "load splash ad error : " + adError.code + ", " + adError.message);
                // On failure the ad object may not exist, so it is checked before its load info is
                // logged.
                if (mAdSplashManager.getSplashAd() != null) {
                    Log.d(TAG, "ad load infos: " + mAdSplashManager.getSplashAd().getAdLoadInfoList());
                }
                actionHome();
            }

            @Override
            public void onSplashAdLoadSuccess() {
                // Raising the container's Z lets the ad draw above the splash image that shares
                // the layout.
                mSplashContainer.setZ(999);
                Log.e(TAG, "load splash ad success ");
                mAdSplashManager.printLoadAdInfo();
                mAdSplashManager.getSplashAd().showAd(mSplashContainer);
            }

            @Override
            public void onAdLoadTimeout() {
                actionHome();
            }

        }, mSplashAdListener);
        if (mAdSplashManager != null) mAdSplashManager.loadSplashAd(mAdUnitId);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
        // The manager exists only if requestSplashAd ran, meaning canShowAD was true.
        if (null != mAdSplashManager) {
            mAdSplashManager.destroy();
        }
    }


    @Override
    protected void onPause() {
        super.onPause();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Several ad callbacks can reach this; finish() removes the splash from the back stack so Back
     * in MainActivity does not come here.
     */
    private void actionHome() {
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        this.startActivity(intent,
                ActivityOptions.makeSceneTransitionAnimation(this).toBundle()
        );
        this.finish();
    }

    /**
     * 初始化
     */
    private void jump() {
        //初始化统计
        UMConfigure.setLogEnabled(false);//设置为false关闭
        UMConfigure.init(this, 1, null);

        // canShowAD reads the cached config and user info from preferences each time it is called,
        // here and again in the check below.
        Log.d(TAG, "jump: " + UTools.canShowAD(SplashActivity.this));
        //判断是否展示广告，不展示则直接跳转
        if (UTools.canShowAD(SplashActivity.this)) {
            //初始化广告
            GMAdManagerHolder.init(SplashActivity.this);
            requestSplashAd();
        } else {
            actionHome();
        }
    }

    /**
     * Left empty so the Back key does nothing while the splash, dialog or ad is up.
     */
    @Override
    public void onBackPressed() {
    }
}
