/*
 * All three load methods check the context through isDestroyed first and, if it passes, hand the
 * source straight to Glide bound to that context.
 */
package com.lanletix.ttk.tools;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide 加载图片；页面已销毁时不再加载（Glide 会因此抛出异常）
 */
public class GlideLoadUtils {

    private static final GlideLoadUtils INSTANCE = new GlideLoadUtils();

    public static GlideLoadUtils getInstance() {
        return INSTANCE;
    }

    public void glideLoad(Context context, String url, ImageView imageView) {
        // A fresh default RequestOptions adds no transformation or placeholder.
        glideLoad(context, url, imageView, new RequestOptions());
    }

    public void glideLoad(Context context, String url, ImageView imageView, RequestOptions options) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }

    public void glideLoad(Context context, @DrawableRes int resId, ImageView imageView) {
        if (isDestroyed(context)) {
            return;
        }
        Glide.with(context).load(resId).into(imageView);
    }

    private static boolean isDestroyed(Context context) {
        // A null context counts as destroyed, so the load becomes a no-op instead of reaching
        // Glide.with.
        if (context == null) {
            return true;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // isFinishing covers the span between finish() and actual destruction.
            return activity.isFinishing() || activity.isDestroyed();
        }
        // Non-activity contexts, such as the application context, always load.
        return false;
    }
}
