// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.PictureSelector (the 2.x library
// is not served by a registry here). Picking goes through the platform: forResult starts the
// system's image picker (ACTION_GET_CONTENT image/*, offering the camera too when isCamera is set),
// and obtainMultipleResult turns the returned Uri(s) or camera thumbnail into LocalMedia whose path
// is a file (content Uris are copied into PictureFileUtils' cache folder). No cropping, no
// compression.
package com.luck.picture.lib;

import android.app.Activity;
import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private static Context sAppContext;
    /** How many images the last started pick may return. */
    static int sMaxSelectNum = Integer.MAX_VALUE;

    private final Activity mActivity;

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    private PictureSelector(Activity activity) {
        mActivity = activity;
        sAppContext = activity.getApplicationContext();
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() {
        return mActivity;
    }

    /** The picked images of a picker or camera result; empty when there are none. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        if (data == null) {
            return result;
        }
        List<Uri> uris = new ArrayList<>();
        ClipData clipData = data.getClipData();
        if (clipData != null) {
            for (int i = 0; i < clipData.getItemCount(); i++) {
                Uri uri = clipData.getItemAt(i).getUri();
                if (uri != null) {
                    uris.add(uri);
                }
            }
        }
        if (uris.isEmpty() && data.getData() != null) {
            uris.add(data.getData());
        }
        for (int i = 0; i < uris.size() && result.size() < sMaxSelectNum; i++) {
            String path = toFilePath(uris.get(i), i);
            if (path != null) {
                result.add(new LocalMedia(path));
            }
        }
        // A camera capture started without an output file returns only a small thumbnail in the
        // "data" extra, so this stub saves that thumbnail, while the library keeps the full-size
        // photo.
        if (uris.isEmpty()) {
            Bundle extras = data.getExtras();
            Object thumbnail = extras == null ? null : extras.get("data");
            if (thumbnail instanceof Bitmap) {
                String path = saveBitmap((Bitmap) thumbnail);
                if (path != null) {
                    result.add(new LocalMedia(path));
                }
            }
        }
        return result;
    }

    private static String toFilePath(Uri uri, int index) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            return uri.getPath();
        }
        if (!ContentResolver.SCHEME_CONTENT.equals(scheme) || sAppContext == null) {
            return null;
        }
        ContentResolver resolver = sAppContext.getContentResolver();
        String type = null;
        try {
            type = resolver.getType(uri);
        } catch (RuntimeException e) {
            // a provider that does not know the type; the file is named .jpg then
        }
        String extension = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        if (TextUtils.isEmpty(extension)) {
            extension = "jpg";
        }
        File file = new File(PictureFileUtils.getCacheDir(sAppContext),
                "IMG_" + System.currentTimeMillis() + "_" + index + "." + extension);
        try (InputStream in = resolver.openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }

    private static String saveBitmap(Bitmap bitmap) {
        if (sAppContext == null) {
            return null;
        }
        File file = new File(PictureFileUtils.getCacheDir(sAppContext), "IMG_" + System.currentTimeMillis() + ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (Exception e) {
            file.delete();
            return null;
        }
    }
}
