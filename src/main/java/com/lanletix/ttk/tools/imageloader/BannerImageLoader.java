/*
 * Loads each banner slide's image through the shared GlideLoadUtils, with the no_banner drawable
 * as the error image.
 */
package com.lanletix.ttk.tools.imageloader;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.lib_banner.Banner;
import com.lanletix.ttk.R;
import com.lanletix.ttk.tools.GlideLoadUtils;

/**
 * 轮播图图片加载（Glide），加载失败显示默认图
 */
public class BannerImageLoader implements Banner.ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.no_banner);
        // A null path is sent as an empty string instead of null; the options are built per call,
        // so the error image applies to this request only.
        GlideLoadUtils.getInstance().glideLoad(context, path == null ? "" : path.toString(), imageView, options);
    }
}
