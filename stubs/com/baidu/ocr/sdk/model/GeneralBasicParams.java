/* Stand-in for the OCR SDK, which no package registry serves: only the members this app calls. */
package com.baidu.ocr.sdk.model;

import java.io.File;

public class GeneralBasicParams {
    private File mImageFile;

    public void setImageFile(File imageFile) {
        mImageFile = imageFile;
    }

    public File getImageFile() {
        return mImageFile;
    }
}
