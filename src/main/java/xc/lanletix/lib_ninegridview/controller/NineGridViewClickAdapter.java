/*
 * Holds the image list for a NineGridView and handles a tap on one cell by asking the system to
 * view that image's big url.
 */
package xc.lanletix.lib_ninegridview.controller;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import xc.lanletix.lib_ninegridview.data.ImageInfo;

/**
 * 九宫格的数据：显示缩略图，点击一张图片用系统的图片查看器打开它的大图
 */
public class NineGridViewClickAdapter {

    private final Context context;
    private final List<ImageInfo> imageInfo;

    public NineGridViewClickAdapter(Context context, List<ImageInfo> imageInfo) {
        this.context = context;
        // A null list becomes an empty one, so the view and the click handler never see null.
        this.imageInfo = imageInfo == null ? new ArrayList<ImageInfo>() : imageInfo;
    }

    public List<ImageInfo> getImageInfo() {
        return imageInfo;
    }

    public void onImageItemClick(int index) {
        // Out-of-range indexes and images without a big url are ignored.
        if (index < 0 || index >= imageInfo.size() || TextUtils.isEmpty(imageInfo.get(index).getBigImageUrl())) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.parse(imageInfo.get(index).getBigImageUrl()), "image/*");
        // NEW_TASK lets the activity start even when context is not an Activity.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // 没有可以查看图片的应用
        }
    }
}
