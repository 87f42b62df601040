/*
 * Holds the id and URL returned for an uploaded image.
 */
package com.lanletix.ttk.entity;

/**
 * 上传图片结果
 */
public class UploadResult {
    private String id;
    private String url;

    public String getId() {
        return id;
    }

    public String getUrl() {
        return url;
    }
}
