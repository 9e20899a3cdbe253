/*
 * Stand-in for the OCR SDK, which no package registry serves: only the members this app calls.
 * The access token is a sign-in, so it is a plain stand-in: non-empty keys get a token, empty
 * ones are refused, and so is a request with no network. Recognition is real: the image goes to Debian's tesseract.
 */
package com.baidu.ocr.sdk;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.AccessToken;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class OCR {
    private static OCR sInstance;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    public static synchronized OCR getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new OCR();
        }
        return sInstance;
    }

    public void initAccessTokenWithAkSk(OnResultListener<AccessToken> listener, Context context, String ak, String sk) {
        NetworkInfo network = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE))
                .getActiveNetworkInfo();
        if (network == null || !network.isConnected()) {
            listener.onError(new OCRError("no network"));
        } else if (ak == null || ak.isEmpty() || sk == null || sk.isEmpty()) {
            listener.onError(new OCRError("empty API key or secret key"));
        } else {
            // The real SDK asks the service's server for this token. This stub makes a random one
            // locally, so any non-empty keys pass.
            listener.onResult(new AccessToken(UUID.randomUUID().toString()));
        }
    }

    /** Runs tesseract on the image off the main thread; the answer comes back on the main thread. */
    public void recognizeGeneralBasic(GeneralBasicParams params, OnResultListener<GeneralResult> listener) {
        new Thread(() -> {
            try {
                Process process = new ProcessBuilder("tesseract", params.getImageFile().getAbsolutePath(), "stdout")
                        .redirectError(ProcessBuilder.Redirect.DISCARD).start();
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                try (InputStream in = process.getInputStream()) {
                    in.transferTo(out);
                }
                if (process.waitFor() != 0) {
                    throw new OCRError("tesseract could not read " + params.getImageFile());
                }
                List<String> words = new ArrayList<>();
                for (String line : out.toString(StandardCharsets.UTF_8).split("\n")) {
                    if (!line.trim().isEmpty()) {
                        words.add(line.trim());
                    }
                }
                mMainHandler.post(() -> listener.onResult(new GeneralResult(words)));
            } catch (Exception e) {
                OCRError error = e instanceof OCRError ? (OCRError) e : new OCRError(e.toString());
                mMainHandler.post(() -> listener.onError(error));
            }
        }).start();
    }
}
