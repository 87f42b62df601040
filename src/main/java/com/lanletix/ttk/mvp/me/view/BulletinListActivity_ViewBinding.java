/*
 * Looks up the bulletin screen's tab strip and pager in the activity's view tree and sets both to
 * null on unbind.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.flyco.tablayout.SlidingTabLayout;
import com.lanletix.ttk.R;

/**
 * Binds BulletinListActivity's tab layout and view pager. There are no click listeners.
 */
public class BulletinListActivity_ViewBinding implements Unbinder {
    private BulletinListActivity target;

    @UiThread
    public BulletinListActivity_ViewBinding(BulletinListActivity target) {
        // Uses the window's decor view as the search root, so setContentView must already have
        // run.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BulletinListActivity_ViewBinding(BulletinListActivity target, View source) {
        this.target = target;

        // An absent id or a view of another type throws at once, with the field name in the
        // message.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BulletinListActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tabLayout = null;
        target.viewPager = null;
    }
}
