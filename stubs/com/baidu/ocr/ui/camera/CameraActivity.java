/*
 * Stand-in for the OCR SDK's camera screen: a device, so no camera is driven. The screen's one
 * button takes the photo that already stands at KEY_OUTPUT_FILE_PATH and returns RESULT_OK.
 */
package com.baidu.ocr.ui.camera;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;

public class CameraActivity extends Activity {
    public static final String KEY_OUTPUT_FILE_PATH = "outputFilePath";
    public static final String KEY_CONTENT_TYPE = "contentType";
    public static final String CONTENT_TYPE_GENERAL = "general";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Button shutter = new Button(this);
        shutter.setText("拍照");
        shutter.setOnClickListener(v -> {
            setResult(RESULT_OK, getIntent());
            finish();
        });
        setContentView(shutter);
    }
}
