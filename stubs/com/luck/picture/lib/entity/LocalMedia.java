// Small stand-in for PictureSelector 2.x's com.luck.picture.lib.entity.LocalMedia (the 2.x library
// is not served by a registry here): one picked image. The stand-in neither crops nor compresses,
// so only the path is set.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    /**
     * These always return false and null in this stub, where the library reports what its crop and
     * compression steps produced.
     */
    public boolean isCompressed() {
        return false;
    }

    public String getCompressPath() {
        return null;
    }

    public boolean isCut() {
        return false;
    }

    public String getCutPath() {
        return null;
    }
}
