/*
 * Carousel that shows a list of image sources in a ViewPager, with an optional "current/total"
 * label and timed auto-advance. update copies the sources into mImageUrls, but the pager only sees
 * them once start installs a fresh adapter; each page's ImageView is filled through the caller's
 * ImageLoader. Auto-play is one Runnable posted on the main-thread Handler that re-posts itself,
 * so startAutoPlay and stopAutoPlay just add or remove it. Page changes refresh the label through
 * the page listener.
 */
package com.lanletix.lib_banner;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 轮播图：ViewPager 显示图片，可自动循环翻页，可显示 "当前页/总页数" 指示器。
 * 用法：setImageLoader → update(图片列表) → start()。
 */
public class Banner extends FrameLayout {

    /**
     * 指示器样式：不显示
     */
    public static final int NOT_INDICATOR = 0;
    /**
     * 指示器样式：数字 "1/3"
     */
    public static final int NUM_INDICATOR = 2;

    /**
     * 指示器位置（底部靠左、居中、靠右）
     */
    public static final int LEFT = 5;
    public static final int CENTER = 6;
    public static final int RIGHT = 7;

    /**
     * 把图片地址显示到 ImageView 上
     */
    public interface ImageLoader {
        void displayImage(Context context, Object path, ImageView imageView);
    }

    private final ViewPager mViewPager;
    private final TextView mNumIndicator;
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final List<Object> mImageUrls = new ArrayList<>();
    private ImageLoader mImageLoader;
    private int mBannerStyle = NOT_INDICATOR;
    private boolean mIsAutoPlay = true;
    /**
     * Milliseconds between automatic page turns; read at each post, so a change takes effect from
     * the next turn.
     */
    private int mDelayTime = 2000;

    /**
     * Advances one page and re-posts itself; the chain ends once auto-play is off or fewer than
     * two images remain. Wraps by modulo: with 3 images, item 2 goes to 0, animated back to the
     * first page.
     */
    private final Runnable mPlayTask = new Runnable() {
        @Override
        public void run() {
            int count = mImageUrls.size();
            if (count > 1 && mIsAutoPlay) {
                mViewPager.setCurrentItem((mViewPager.getCurrentItem() + 1) % count, true);
                mHandler.postDelayed(this, mDelayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        // The pager is added first so the indicator added later draws above it.
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics());
        mNumIndicator = new TextView(context);
        mNumIndicator.setTextColor(Color.WHITE);
        mNumIndicator.setBackgroundColor(0x66000000);
        mNumIndicator.setPadding(padding, padding / 2, padding, padding / 2);
        // Stays hidden until updateIndicator finds NUM_INDICATOR and at least one image.
        mNumIndicator.setVisibility(GONE);
        // Default placement is bottom-right; setIndicatorGravity changes only the horizontal part.
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.RIGHT);
        params.setMargins(padding, padding, padding, padding);
        addView(mNumIndicator, params);

        // Keeps the label in step with both swipes and automatic turns.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateIndicator();
            }
        });
    }

    public Banner setBannerStyle(int bannerStyle) {
        mBannerStyle = bannerStyle;
        return this;
    }

    public Banner setImageLoader(ImageLoader imageLoader) {
        mImageLoader = imageLoader;
        return this;
    }

    public Banner setBannerAnimation(Transformer transformer) {
        // Passing true reverses the drawing order of the pages, as ViewPager defines it.
        mViewPager.setPageTransformer(true, transformer);
        return this;
    }

    public Banner isAutoPlay(boolean isAutoPlay) {
        mIsAutoPlay = isAutoPlay;
        return this;
    }

    public Banner setDelayTime(int delayTime) {
        mDelayTime = delayTime;
        return this;
    }

    /**
     * LEFT、CENTER 或 RIGHT，指示器都在底部
     */
    public Banner setIndicatorGravity(int gravity) {
        // Any value other than LEFT or CENTER falls through to right alignment.
        int horizontal = gravity == LEFT ? Gravity.LEFT : gravity == CENTER ? Gravity.CENTER_HORIZONTAL : Gravity.RIGHT;
        // The cast holds because the constructor added the indicator with
        // FrameLayout.LayoutParams.
        LayoutParams params = (LayoutParams) mNumIndicator.getLayoutParams();
        params.gravity = Gravity.BOTTOM | horizontal;
        mNumIndicator.setLayoutParams(params);
        return this;
    }

    /**
     * 换成新的图片列表；调用 start() 后显示
     */
    public void update(List<?> imageUrls) {
        // Replaces rather than appends, and null just clears the list. The current adapter is not
        // notified, so call start to show the new list.
        mImageUrls.clear();
        if (imageUrls != null) {
            mImageUrls.addAll(imageUrls);
        }
    }

    /**
     * 显示图片（回到第一张），按设置开始自动播放
     */
    public Banner start() {
        // Stopped first so an old chain is not left running; the new adapter resets the pager to
        // the first page.
        stopAutoPlay();
        mViewPager.setAdapter(new ImageAdapter());
        updateIndicator();
        startAutoPlay();
        return this;
    }

    public void startAutoPlay() {
        // Removing first keeps at most one pending turn, even when this is called repeatedly.
        mHandler.removeCallbacks(mPlayTask);
        if (mIsAutoPlay && mImageUrls.size() > 1) {
            mHandler.postDelayed(mPlayTask, mDelayTime);
        }
    }

    public void stopAutoPlay() {
        mHandler.removeCallbacks(mPlayTask);
    }

    public void releaseBanner() {
        // A null token removes every pending callback and message on this handler, not only
        // mPlayTask.
        mHandler.removeCallbacksAndMessages(null);
    }

    private void updateIndicator() {
        int count = mImageUrls.size();
        if (mBannerStyle == NUM_INDICATOR && count > 0) {
            mNumIndicator.setVisibility(VISIBLE);
            // getCurrentItem is zero-based, so item 0 of 3 shows "1/3".
            mNumIndicator.setText((mViewPager.getCurrentItem() + 1) + "/" + count);
        } else {
            mNumIndicator.setVisibility(GONE);
        }
    }

    private class ImageAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return mImageUrls.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as the key, so an identity comparison
            // is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView is made for each instantiation and destroyItem removes it; no page
            // view is reused.
            ImageView imageView = new ImageView(container.getContext());
            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            container.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            // Without a loader the page stays blank.
            if (mImageLoader != null) {
                mImageLoader.displayImage(container.getContext(), mImageUrls.get(position), imageView);
            }
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
