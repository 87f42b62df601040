// Small stand-in for FlycoTabLayout's com.flyco.tablayout.CommonTabLayout (the library is not
// served by a registry here): one TextView per tab in a row of equal widths, the current tab shown
// selected (coloured, bold, underlined), a tap makes a tab current and reports it, and the
// overload with fragments adds them to a container and shows only the current one.
package com.flyco.tablayout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

public class CommonTabLayout extends LinearLayout {

    static final int COLOR_SELECTED = Color.parseColor("#0089FF");
    static final int COLOR_UNSELECTED = Color.parseColor("#9297B4");

    private final ArrayList<CustomTabEntity> mTabEntitys = new ArrayList<>();
    private int mCurrentTab;
    private OnTabSelectListener mListener;
    private final Paint mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private FragmentManager mFragmentManager;
    private int mContainerViewId;
    private ArrayList<Fragment> mFragments;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The XML attributes are ignored in this stub, so the colours, the 14sp text and the 2dp bar
     * are always the fixed values in this file, unlike FlycoTabLayout, which styles the tabs from
     * its tl_ attributes.
     */
    public CommonTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
    }

    public void setTabData(ArrayList<CustomTabEntity> tabEntitys) {
        if (tabEntitys == null || tabEntitys.size() == 0) {
            throw new IllegalStateException("TabEntitys can not be NULL or EMPTY !");
        }
        mTabEntitys.clear();
        mTabEntitys.addAll(tabEntitys);
        notifyDataSetChanged();
    }

    /** The fragments pair with the tabs by index and are shown in containerViewId of the activity. */
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentActivity fa, int containerViewId,
                           ArrayList<Fragment> fragments) {
        setTabData(tabEntitys, fa.getSupportFragmentManager(), containerViewId, fragments);
    }

    /** Same as the FragmentActivity overload, for any fragment manager (subclasses may open it up). */
    protected void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentManager fm, int containerViewId,
                              ArrayList<Fragment> fragments) {
        mFragmentManager = fm;
        mContainerViewId = containerViewId;
        mFragments = fragments;
        FragmentTransaction ft = fm.beginTransaction();
        for (Fragment fragment : fragments) {
            ft.add(containerViewId, fragment).hide(fragment);
        }
        ft.commit();
        setTabData(tabEntitys);
        showFragment(mCurrentTab);
    }

    private void showFragment(int index) {
        if (mFragmentManager == null || mFragments == null) {
            return;
        }
        FragmentTransaction ft = mFragmentManager.beginTransaction();
        for (int i = 0; i < mFragments.size(); i++) {
            Fragment fragment = mFragments.get(i);
            if (i == index) {
                ft.show(fragment);
            } else {
                ft.hide(fragment);
            }
        }
        ft.commit();
    }

    private void notifyDataSetChanged() {
        removeAllViews();
        if (mCurrentTab >= mTabEntitys.size()) {
            mCurrentTab = 0;
        }
        for (int i = 0; i < mTabEntitys.size(); i++) {
            TextView tab = new TextView(getContext());
            // Only the title is shown in this stub, while the library's tabs also show the
            // entity's selected and unselected icons.
            tab.setText(mTabEntitys.get(i).getTabTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mCurrentTab != position) {
                        setCurrentTab(position);
                        if (mListener != null) {
                            mListener.onTabSelect(position);
                        }
                    } else if (mListener != null) {
                        mListener.onTabReselect(position);
                    }
                }
            });
            addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        updateTabSelection(mCurrentTab);
    }

    static void styleTab(TextView tab, boolean selected) {
        tab.setSelected(selected);
        tab.setTextColor(selected ? COLOR_SELECTED : COLOR_UNSELECTED);
        tab.setTypeface(null, selected ? Typeface.BOLD : Typeface.NORMAL);
    }

    /** Draws a 2dp bar under the tab at position. */
    static void drawIndicator(LinearLayout layout, Canvas canvas, Paint paint, int position) {
        View tab = layout.getChildAt(position);
        if (tab == null) {
            return;
        }
        float h = 2 * layout.getResources().getDisplayMetrics().density;
        paint.setColor(COLOR_SELECTED);
        canvas.drawRect(tab.getLeft(), layout.getHeight() - h, tab.getRight(), layout.getHeight(), paint);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        drawIndicator(this, canvas, mIndicatorPaint, mCurrentTab);
    }

    private void updateTabSelection(int position) {
        for (int i = 0; i < getChildCount(); i++) {
            styleTab((TextView) getChildAt(i), i == position);
        }
        invalidate();
    }

    public void setCurrentTab(int currentTab) {
        mCurrentTab = currentTab;
        updateTabSelection(currentTab);
        showFragment(currentTab);
    }

    public int getCurrentTab() {
        return mCurrentTab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        mListener = listener;
    }
}
