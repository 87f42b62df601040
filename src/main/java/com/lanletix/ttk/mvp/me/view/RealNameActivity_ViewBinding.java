/*
 * Finds the two certification containers in RealNameActivity's layout and sends their clicks to
 * onViewClicked, then detaches them in unbind. The one-argument constructor searches the
 * activity's decor view, so the content view must already be set. Each required lookup throws an
 * exception naming the handler if its id is absent. Both listeners are debouncing, which filters a
 * click that follows another too closely.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class RealNameActivity_ViewBinding implements Unbinder {
    /**
     * Nulled by unbind, which also makes this the already-unbound flag; a second unbind finds null
     * and throws.
     */
    private RealNameActivity target;

    private View generalContainerView;
    private View smartContainerView;

    @UiThread
    public RealNameActivity_ViewBinding(RealNameActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameActivity_ViewBinding(final RealNameActivity target, View source) {
        this.target = target;

        generalContainerView = Utils.findRequiredView(source, R.id.general_container, "method 'onViewClicked'");
        generalContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        smartContainerView = Utils.findRequiredView(source, R.id.smart_container, "method 'onViewClicked'");
        smartContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        // The anonymous listeners capture the activity, so removing them ends the views' hold on
        // it.
        generalContainerView.setOnClickListener(null);
        generalContainerView = null;
        smartContainerView.setOnClickListener(null);
        smartContainerView = null;
    }
}
