/*
 * Vertical LinearLayout that rebuilds its cells from scratch on each setAdapter: it adds a
 * horizontal row for every three images and a fixed-size square ImageView per image, asks the
 * static ImageLoader to show each thumbnail, and sends taps back to the adapter by index. The
 * loader is one static field shared by every instance; cells built while it is null are never
 * loaded later.
 */
package xc.lanletix.lib_ninegridview.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

import xc.lanletix.lib_ninegridview.controller.NineGridViewClickAdapter;
import xc.lanletix.lib_ninegridview.data.ImageInfo;

/**
 * 九宫格图片；图片由应用设置的 ImageLoader 加载。
 * 最多显示 9 张，每行 3 张。
 */
public class NineGridView extends LinearLayout {

    private static final int MAX_SIZE = 9;
    private static final int COLUMN_COUNT = 3;

    private static ImageLoader sImageLoader;

    private NineGridViewClickAdapter mAdapter;

    public NineGridView(Context context) {
        this(context, null);
    }

    public NineGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public static void setImageLoader(ImageLoader imageLoader) {
        sImageLoader = imageLoader;
    }

    /**
     * 按 adapter 的图片重新生成格子；没有图片时不显示任何格子
     */
    public void setAdapter(NineGridViewClickAdapter adapter) {
        mAdapter = adapter;
        removeAllViews();
        if (adapter == null) {
            return;
        }
        List<ImageInfo> images = adapter.getImageInfo();
        // Images past nine are not shown: 12 images give three full rows, and 5 give a row of 3
        // and a row of 2.
        int count = Math.min(images.size(), MAX_SIZE);
        int size = dp(80);
        int gap = dp(4);
        LinearLayout row = null;
        for (int i = 0; i < count; i++) {
            // Index 0 always starts a row, so row is set before the first addView below.
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(getContext());
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            }
            ImageView imageView = new ImageView(getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            LayoutParams params = new LayoutParams(size, size);
            // Gaps come from right and bottom margins only, so the last column and the last row
            // also carry a 4 dp margin.
            params.setMargins(0, 0, gap, gap);
            row.addView(imageView, params);
            if (sImageLoader != null) {
                sImageLoader.onDisplayImage(getContext(), imageView, images.get(i).getThumbnailUrl());
            }
            // A tap uses the adapter held at tap time, with the index fixed when the cell was
            // made.
            final int index = i;
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mAdapter != null) {
                        mAdapter.onImageItemClick(index);
                    }
                }
            });
        }
    }

    private int dp(int value) {
        // Converts dp to px and truncates; at density 2.75, 80 dp is 220 px and 4 dp is 11 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }

    public interface ImageLoader {

        void onDisplayImage(Context context, ImageView imageView, String url);

        Bitmap getCacheImage(String url);
    }
}
