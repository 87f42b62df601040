// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.PictureFileUtils (the 2.x
// library is not served by a registry here): the picker's cache folder, where picked images are
// copied to files, and its clean-up.
package com.luck.picture.lib.tools;

import android.content.Context;

import java.io.File;

public final class PictureFileUtils {

    /** The folder that holds the files made from picked images. */
    public static File getCacheDir(Context context) {
        File dir = new File(context.getCacheDir(), "picture_selector");
        dir.mkdirs();
        return dir;
    }

    /** Deletes the files made from picked images. */
    public static void deleteCacheDirFile(Context context) {
        File[] files = getCacheDir(context).listFiles();
        if (files != null) {
            for (File file : files) {
                if (file.isFile()) {
                    file.delete();
                }
            }
        }
    }

    private PictureFileUtils() {
    }
}
