// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureMimeType (the 2.x
// library is not served by a registry here): the media kind to pick.
package com.luck.picture.lib.config;

public final class PictureMimeType {
    public static int ofImage() {
        return 1;
    }

    private PictureMimeType() {
    }
}
