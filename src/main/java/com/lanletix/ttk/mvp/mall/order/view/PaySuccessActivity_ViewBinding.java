/*
 * Connects PaySuccessActivity's two buttons to its onViewClicked with ButterKnife helpers and
 * keeps the views, so unbind can detach the listeners and release the activity.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class PaySuccessActivity_ViewBinding implements Unbinder {
    private PaySuccessActivity target;

    private View continueShoppingButton;


    private View orderButton;

    @UiThread
    public PaySuccessActivity_ViewBinding(PaySuccessActivity target) {
        // The window's decor view is the root, so both ids are searched across the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PaySuccessActivity_ViewBinding(final PaySuccessActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is missing from the layout, and the description string
        // names the bound method in that error.
        view = Utils.findRequiredView(source, R.id.continue_shopping_button, "method 'onViewClicked'");
        continueShoppingButton = view;
        // DebouncingOnClickListener ignores a further click posted in the same frame, so a double
        // tap cannot run onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.order_button, "method 'onViewClicked'");
        orderButton = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind fails here because target was cleared by the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        target = null;

        continueShoppingButton.setOnClickListener(null);
        continueShoppingButton = null;
        orderButton.setOnClickListener(null);
        orderButton = null;
    }
}
