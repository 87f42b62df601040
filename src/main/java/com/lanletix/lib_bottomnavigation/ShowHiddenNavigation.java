/*
 * Horizontal bar of equal-width tabs, each bound by index to a fragment in one container. addTab
 * builds the tabs and wires clicks to setCheckedTab. setCheckedTab marks one tab checked; once
 * setupFragments has stored a FragmentManager, it also shows that index's fragment and hides the
 * rest in one transaction. Tabs and fragments must be supplied in the same order, and no fragment
 * is shown until setCheckedTab runs.
 */
package com.lanletix.lib_bottomnavigation;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部导航栏：tab 与 fragment 按下标一一对应。所有 fragment 一开始就加入容器，切换 tab 时只显示/隐藏
 * （不销毁），所以每个 fragment 都跟随 activity 的生命周期。
 */
public class ShowHiddenNavigation extends LinearLayout {

    /**
     * tab 点击回调；返回 true 表示已自行处理，不切换 tab
     */
    public interface OnItemTabClickCallBack {
        /**
         * Returning false lets the tab switch go ahead.
         */
        boolean onItemTabClick(int position, BaseTab tab);
    }

    private final List<BaseTab> mTabs = new ArrayList<>();
    private final List<Fragment> mFragments = new ArrayList<>();
    private FragmentManager mFragmentManager;
    private OnItemTabClickCallBack mOnItemTabClickCallBack;

    public ShowHiddenNavigation(Context context) {
        this(context, null);
    }

    public ShowHiddenNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    public void addTab(@DrawableRes int drawableNormal, @DrawableRes int drawableChecked,
                       @ColorInt int colorNormal, @ColorInt int colorChecked, @StringRes int title) {
        final BaseTab tab = new BaseTab(getContext(), drawableNormal, drawableChecked, colorNormal, colorChecked, title);
        // Captured now, so a tab's index is its insertion order; no code here removes or reorders
        // tabs.
        final int position = mTabs.size();
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs before the switch and can veto it.
                if (mOnItemTabClickCallBack != null && mOnItemTabClickCallBack.onItemTabClick(position, tab)) {
                    return;
                }
                setCheckedTab(position);
            }
        });
        mTabs.add(tab);
        // Zero width with weight 1 splits the bar evenly among the tabs.
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
    }

    public void setupFragments(FragmentManager fragmentManager, @IdRes int containerId, List<Fragment> fragments) {
        mFragmentManager = fragmentManager;
        // A repeated call replaces the stored list.
        mFragments.clear();
        mFragments.addAll(fragments);
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // pages a recreated activity restored are replaced by the given ones
        for (Fragment restored : fragmentManager.getFragments()) {
            // Only fragments sitting in this container are removed; other fragments in the manager
            // are left alone.
            if (restored.getId() == containerId) {
                transaction.remove(restored);
            }
        }
        for (Fragment fragment : mFragments) {
            // Each fragment is added already hidden, so none appears until setCheckedTab selects
            // one.
            transaction.add(containerId, fragment).hide(fragment);
        }
        // Commits even after state was saved, at the risk that the change is not restored.
        transaction.commitAllowingStateLoss();
    }

    public void setCheckedTab(int position) {
        // Out-of-range positions are ignored and the current selection is kept.
        if (position < 0 || position >= mTabs.size()) {
            return;
        }
        for (int i = 0; i < mTabs.size(); i++) {
            mTabs.get(i).setChecked(i == position);
        }
        // Before setupFragments runs, only the tab visuals change.
        if (mFragmentManager != null && !mFragments.isEmpty()) {
            FragmentTransaction transaction = mFragmentManager.beginTransaction();
            // If there are fewer fragments than tabs, a higher tab index hides every fragment and
            // shows none.
            for (int i = 0; i < mFragments.size(); i++) {
                if (i == position) {
                    transaction.show(mFragments.get(i));
                } else {
                    transaction.hide(mFragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public void setOnItemTabClickCallBack(OnItemTabClickCallBack callBack) {
        mOnItemTabClickCallBack = callBack;
    }
}
