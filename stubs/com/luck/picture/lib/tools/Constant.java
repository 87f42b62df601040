// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.tools.Constant (the 2.x library is
// not served by a registry here): the permissions the picker and its camera need.
package com.luck.picture.lib.tools;

import android.Manifest;

public final class Constant {
    public static final String[] CAMERA_AND_CONTACTS = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    private Constant() {
    }
}
