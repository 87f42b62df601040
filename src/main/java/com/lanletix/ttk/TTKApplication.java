/*
 * Runs app-wide setup once per process. It first stores the application context for static access,
 * then initializes the Retrofit manager, Bugly crash reporting and MMKV storage. It also installs
 * a nine-grid image loader that loads through Glide and falls back to a fixed drawable.
 */
package com.lanletix.ttk;

import android.app.Application;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.ttk.net.RetrofitServiceManager;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.tencent.bugly.Bugly;

import xc.lanletix.lib_ninegridview.view.NineGridView;

public class TTKApplication extends Application {

    private static final String TAG = "NTMApplication";

    /**
     * Assigned in onCreate, so getContext returns null if it is called before the Application has
     * been created.
     */
    private static Context mContext;

    @Override
    public void onCreate() {
        super.onCreate();
        // This runs before the initializers below, so anything they trigger that calls getContext
        // already gets a non-null context.
        mContext = getApplicationContext();
        RetrofitServiceManager.initialize(this);
        Bugly.init(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        MMKVTools.init(this);
        NineGridView.setImageLoader(new GlideImageLoader());
    }

    public static Context getContext() {
        return mContext;
    }

    /**
     * This is an inner class rather than a static nested class, so each loader holds a reference
     * to the TTKApplication instance that created it.
     */
    class GlideImageLoader implements NineGridView.ImageLoader {

        @Override
        public void onDisplayImage(Context context, ImageView imageView, String url) {
            RequestOptions requestOptions = new RequestOptions();
            requestOptions.error(R.drawable.no_banner);
            GlideLoadUtils.getInstance().glideLoad(context, url, imageView, requestOptions);
        }

        @Override
        public Bitmap getCacheImage(String url) {
            // Returns null for every URL, so this loader never supplies a cached bitmap.
            return null;
        }
    }
}
