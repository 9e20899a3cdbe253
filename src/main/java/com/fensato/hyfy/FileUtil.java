package com.fensato.hyfy;

import android.content.Context;

import java.io.File;

public class FileUtil {
    /** The one file that the camera writes its photo to and recognition reads it from. */
    public static File getSaveFile(Context context) {
        // The name never changes, so each new photo overwrites the previous one in the app's
        // private files dir.
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
