/*
 * Plain holder for one grid image: thumbnailUrl is what NineGridView shows in a cell, and
 * bigImageUrl is what the click adapter opens.
 */
package xc.lanletix.lib_ninegridview.data;

/**
 * 九宫格中一张图片：缩略图地址和大图地址
 */
public class ImageInfo {
    private String thumbnailUrl;
    private String bigImageUrl;

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public void setThumbnailUrl(String thumbnailUrl) {
        this.thumbnailUrl = thumbnailUrl;
    }

    public String getBigImageUrl() {
        return bigImageUrl;
    }

    public void setBigImageUrl(String bigImageUrl) {
        this.bigImageUrl = bigImageUrl;
    }
}
