/* Stand-in for the OCR SDK, which no package registry serves: only the members this app calls. */
package com.baidu.ocr.sdk.exception;

public class OCRError extends Exception {
    public OCRError(String message) {
        super(message);
    }
}
