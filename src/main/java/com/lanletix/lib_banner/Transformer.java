/*
 * Base for the page animations passed to Banner.setBannerAnimation; Default changes nothing, so
 * pages keep ViewPager's plain slide.
 */
package com.lanletix.lib_banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播图翻页动画
 */
public abstract class Transformer implements ViewPager.PageTransformer {

    /**
     * 默认：页面左右平移，不加其它效果
     */
    public static final Transformer Default = new Transformer() {
        @Override
        public void transformPage(View page, float position) {
        }
    };
}
