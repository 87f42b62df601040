/*
 * Connects OrderDetailActivity's annotated view fields and its onViewClicked handler to views
 * found under a root view, and undoes that in unbind. The one-argument constructor uses the
 * window's decor view as the root. Each lookup is required and fails with a message naming the
 * field if the id is missing or the view has the wrong type. Both action buttons send clicks
 * through DebouncingOnClickListener to onViewClicked. They are also kept in view7f08021e and
 * view7f080172 so that unbind can detach their listeners.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    private OrderDetailActivity target;

    private View view7f08021e;
    private View view7f080172;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh_layout, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
        // One view object is both the button field and the click source, so onViewClicked can
        // switch on its id.
        view = Utils.findRequiredView(source, R.id.right_action_button, "field 'rightActionButton' and method 'onViewClicked'");
        target.rightActionButton = Utils.castView(view, R.id.right_action_button, "field 'rightActionButton'", TextView.class);
        view7f08021e = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.left_action_button, "field 'leftActionButton' and method 'onViewClicked'");
        target.leftActionButton = Utils.castView(view, R.id.left_action_button, "field 'leftActionButton'", TextView.class);
        view7f080172 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        // target is cleared first, so a second unbind call throws instead of running the cleanup
        // twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeRefreshLayout = null;
        target.amountTextView = null;
        target.rightActionButton = null;
        target.leftActionButton = null;

        // Removing the listeners drops their references to the activity.
        view7f08021e.setOnClickListener(null);
        view7f08021e = null;
        view7f080172.setOnClickListener(null);
        view7f080172 = null;
    }
}
