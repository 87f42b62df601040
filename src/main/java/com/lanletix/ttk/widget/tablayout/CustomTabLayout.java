/*
 * CommonTabLayout subclass whose only addition is an override of the fragment-switching setTabData
 * that passes every argument straight to CommonTabLayout.
 */
package com.lanletix.ttk.widget.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.AttributeSet;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;

import java.util.ArrayList;

/**
 * CommonTabLayout that can also switch fragments of any FragmentManager, e.g. a fragment's child
 * fragment manager.
 */
public class CustomTabLayout extends CommonTabLayout {

    /**
     * Standard view constructors, all forwarding to CommonTabLayout; the two-argument one is the
     * one XML inflation uses.
     */
    public CustomTabLayout(Context context) {
        super(context);
    }

    public CustomTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomTabLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The fragments pair with the tabs by index, are added to containerViewId through fm, and only
     * the current tab's fragment is shown.
     */
    @Override
    public void setTabData(ArrayList<CustomTabEntity> tabEntitys, FragmentManager fm, int containerViewId,
                           ArrayList<Fragment> fragments) {
        // All switching and showing is done by CommonTabLayout with the given fm and container.
        super.setTabData(tabEntitys, fm, containerViewId, fragments);
    }
}
