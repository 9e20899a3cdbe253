/*
 * On start, reads the saved "loadTime" value and, when it is empty or UTools.isUpload reports an
 * update is due, posts device and app details to a config server in the background and stores the
 * reply through UTools.saveConfig.
 */
package com.fensato.hyfy;

import android.app.Application;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class App extends Application {
    private static final String TAG = "Test";
    static Boolean canShowAd;
    String loadTime;

    @Override
    public void onCreate() {
        super.onCreate();

        // 加载上一次的数据
        loadTime = UTools.Config2Str(App.this, "loadTime");
        // 如果loadTime为空，或者需要更新，更新一次广告配置
        if(loadTime.isEmpty() || UTools.isUpload(loadTime)){
            getAsyn();
        }
    }

    public void getAsyn(){
        String channel = UTools.getAppMetaDataString(App.this, "channel");
        String version = UTools.getLocalVersionName(App.this);
        // A new client is built on each call; getAsyn runs at most once per process start, from
        // onCreate.
        OkHttpClient okHttpClient = new OkHttpClient();
        FormBody body = new FormBody.Builder()
                .add("os", "android")
                .add("channel", channel)
                .add("version", version)
                .add("applicationId", getPackageName())
                .add("device", UTools.getUniquePseudoID())
                .build();
        // The URL comes from the hyfy.configUrl system property and falls back to the default
        // written here when that property is unset.
        Request request = new Request.Builder().url(System.getProperty("hyfy.configUrl", "https://config-server.example/home/getconfig/"))
                .post(body)
                .build();
        Call call = okHttpClient.newCall(request);
        // enqueue sends the request off the calling thread, so onCreate returns before any reply
        // arrives and both callbacks run on an OkHttp worker thread.
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                e.printStackTrace();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The whole body is passed to saveConfig as raw text without parsing; on failure
                // nothing is saved.
                String data = response.body().string();
                UTools.saveConfig(App.this, data);
            }
        });
    }
}
