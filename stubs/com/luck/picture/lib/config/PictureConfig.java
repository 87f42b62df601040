// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.config.PictureConfig (the 2.x
// library is not served by a registry here): the selection modes.
package com.luck.picture.lib.config;

public final class PictureConfig {
    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
