/*
 * Full-screen activity that loads the URL given in the "url" extra into a WebView and lets page
 * script call back into the app. onPageStarted records in trustedPage whether the page has the
 * same scheme and authority as that start URL; goFullWebView checks the flag, and onPageFinished
 * applies the same test before injecting the appid values. Links whose scheme is not http or https
 * go to another app through ACTION_VIEW, and this activity then closes. The back key and closeView
 * step back through WebView history before finishing.
 */
package com.fensato.hyfy;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AppCompatActivity;

public class FullWebView extends AppCompatActivity  {
    String startUrl;
    private WebView webView;  //定义WebView组件
    /**
     * Assigned only when script calls userdata; it then holds the "userInfo" preferences file.
     */
    SharedPreferences preferences;
    //当前页面与打开时的页面同源时，才能新开全屏页面；跳转到的其他网站调用无效
    private volatile boolean trustedPage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // startUrl is fixed here and is the reference that every later fromStartSite call compares
        // against.
        Intent intent = getIntent();
        //获取值
        startUrl = intent.getStringExtra("url");
        //去掉信息栏

        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_main);

        //实例化WebView对象
        webView = findViewById(R.id.webview);
        //不允许长按复制


        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as handled, so the WebView's own long-press
                // handling does not run.
                return true;
            }
        });


        // 跳转链接时使用自己浏览器
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                trustedPage = fromStartSite(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                //把appid和secret注入页面，只注入打开时的站点
                if (fromStartSite(url)) {
                    // Runs again after every finished same-site page, with no result callback.
                    webView.evaluateJavascript("javascript:" +
                            "window.appid='YOUR_APP_ID';window.appSecret='YOUR_APP_SECRET';", null);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                Log.d("shouldOverrideUrlLoading", "shouldOverrideUrlLoading: " + request);
                // 获取URL
                String url = request.getUrl().toString();
                Log.d("shouldOverrideUrlLoading", "shouldOverrideUrlLoading: " + url);
                // 判断是否是需要跳转至其他应用的情况
                if (url != null && !url.startsWith("http://") && !url.startsWith("https://")) {
                    // 启动相应应用程序
                    try {
                        // finish is reached only if startActivity does not throw, so when no app
                        // can open the link this page stays open and the link is still blocked.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        //finish当前页面
                        finish();
                    } catch (Exception e) {
                        // 找不到相应应用程序时忽略
                    }
                    // 返回true表示拦截该请求，不让WebView加载该URL
                    return true;
                }
                // 返回false表示让WebView加载该URL
                return false;
            }
        });
        //获取webview的设置信息保存到settings里
        WebSettings settings = webView.getSettings();
        //配置
        settings.setDomStorageEnabled(true); //该参数就是表示是否开启DOM的存储API接口，默认是不开启的。
        // Needed for the injected values, the loadingPay call in onPause and the three bridge
        // objects below.
        settings.setJavaScriptEnabled(true);  //显然，本程序是希望将其打开，以保证js执行
        //如果访问的页面中有JavaScript，则webview必须设置支持JavaScript。
        //设定缓存路径，所有cache均将保存在该路径之下
        settings.setAppCachePath(getFilesDir().getAbsolutePath() + "/cache/");
        //该参数就是表示是否开始Application缓存功能。默认是不开启的。
        settings.setAppCacheEnabled(true);
        //此行代码号称：从JS调用Java的code
        //Js只能获取JavaScript Interface 中的方法声明，如果招将Js里的代码运行到Android上，
        //则需要使用addJavascriptInterface方法添加JavaScript Interface 来进行映射。
        webView.addJavascriptInterface(new JSInterface(), "runAndroid");
        // Each object is reachable from script under the given name; of their methods, only
        // goFullWebView consults trustedPage.
        webView.addJavascriptInterface(new JSInterface2(), "runAndroid2");
        webView.addJavascriptInterface(new JSInterface3(), "runAndroid3");
        //刚刚创建的JS的Interface对象，"runAndroid3"是，java类在Js里的对象名。
        webView.loadUrl(startUrl);
        //最后加载要访问的URL


    }

    //url与打开时的页面协议和域名都相同
    private boolean fromStartSite(String url) {
        Uri page = Uri.parse(url), start = Uri.parse(startUrl);
        return TextUtils.equals(page.getScheme(), start.getScheme())
                && TextUtils.equals(page.getAuthority(), start.getAuthority());
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("onResume", "onResume: ");
    }

    @Override
    public void onPause() {
        super.onPause();
        // Calls the page's loadingPay function on every pause; only pages that define that
        // function are affected.
        webView.loadUrl("javascript:loadingPay()");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {//设定触发物理返回键时触发的事件
            //如果浏览过程还可以返回的话
            if (webView.canGoBack()) {
                webView.goBack();//就返回上一个页面
                return true;//返回true表示自行处理，不由android处理。
            }
        }
        // Other keys, and back when there is no history, get the default handling, which closes
        // the activity for back.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }


    //js里用runAndroid2调用这个对象的方法
    final private class JSInterface2 {

        JSInterface2() {
        }

        //保存js传来的用户信息
        @JavascriptInterface
        public void userdata(final String userInfo) {
            // Bridge methods are called on a WebView background thread, so the write is posted to
            // the UI thread; apply saves asynchronously and each call replaces the earlier value
            // under the same key.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    Log.d("userInfo", "setUserInfo: " + userInfo.toString());
                    preferences = getSharedPreferences("userInfo", MODE_PRIVATE);
                    SharedPreferences.Editor edit = preferences.edit();
                    edit.putString("userInfo", userInfo.toString());
                    edit.apply();
                }
            });
        }
    }

    //js里用runAndroid3调用这个对象的方法
    final private class JSInterface3 {

        JSInterface3() {
        }

        //在新的全屏页面中打开url
        @JavascriptInterface
        public void goFullWebView(final String url) {
            // Reads the flag set in onPageStarted, so a call made from outside the start site
            // opens nothing; the new activity then treats this url as its own start site for its
            // own checks.
            if (!trustedPage) return;
            Log.d("goFullWebView", "goFullWebView: " + url);
            //新开一个FullWebView页面
            Intent intent = new Intent(FullWebView.this, FullWebView.class);
            //添加要传递的参数
            intent.putExtra("url", url);
            // 启动Activity
            startActivity(intent);

        }
    }

    final private class JSInterface {

        JSInterface() {
        }

        //js里用runAndroid.closeView()来调用这个方法
        @JavascriptInterface
        public void closeView() {
            //在runOnUiThread里执行 其中的操作，
            runOnUiThread(new Runnable() {
                public void run() {
                    if (webView.canGoBack()) {          //能后退则后退，否则关闭页面
                        webView.goBack();
                    } else {
                        finish();
                    }
                }
            });
        }
    }


}
