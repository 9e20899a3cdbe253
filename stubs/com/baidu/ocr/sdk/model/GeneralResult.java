/* Stand-in for the OCR SDK, which no package registry serves: only the members this app calls. */
package com.baidu.ocr.sdk.model;

import java.util.List;

public class GeneralResult {
    private final List<String> mWordList;

    public GeneralResult(List<String> wordList) {
        mWordList = wordList;
    }

    /** The recognised lines, top to bottom. */
    public List<String> getWordList() {
        return mWordList;
    }
}
