/*
 * Passes the image file at filePath to the OCR SDK's basic general recognition and gives one
 * string to the listener through the SDK's asynchronous callback. Success and failure both come
 * back through the same onResult, so a caller cannot tell recognised text from an error message by
 * the call alone.
 */
package com.fensato.hyfy;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.ocr.sdk.OCR;
import com.baidu.ocr.sdk.OnResultListener;
import com.baidu.ocr.sdk.exception.OCRError;
import com.baidu.ocr.sdk.model.GeneralBasicParams;
import com.baidu.ocr.sdk.model.GeneralResult;

import java.io.File;

/**
 * 通用文字识别: the photo's text, one line per recognised line, or the error's message.
 */
public class RecognizeService {

    public interface ServiceListener {
        void onResult(String result);
    }

    public static void recGeneralBasic(Context ctx, String filePath, final ServiceListener listener) {
        GeneralBasicParams param = new GeneralBasicParams();
        param.setImageFile(new File(filePath));
        OCR.getInstance(ctx).recognizeGeneralBasic(param, new OnResultListener<GeneralResult>() {
            @Override
            public void onResult(GeneralResult result) {
                listener.onResult(TextUtils.join("\n", result.getWordList()));
            }

            @Override
            public void onError(OCRError error) {
                listener.onResult(error.getMessage());
            }
        });
    }
}
