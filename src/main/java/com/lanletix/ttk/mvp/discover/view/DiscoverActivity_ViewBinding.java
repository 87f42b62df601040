/*
 * Puts the activity's recycler and refresh views from a view tree into its fields and clears them
 * again on unbind. The one-argument constructor searches the window's decor view.
 */
package com.lanletix.ttk.mvp.discover.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class DiscoverActivity_ViewBinding implements Unbinder {
    private DiscoverActivity target;

    @UiThread
    public DiscoverActivity_ViewBinding(DiscoverActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public DiscoverActivity_ViewBinding(DiscoverActivity target, View source) {
        this.target = target;

        // The string names the field in the error raised when the view with this ID is missing or
        // has another type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.refreshView = Utils.findRequiredViewAsType(source, R.id.refresh_view, "field 'refreshView'", SmartRefreshLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        DiscoverActivity target = this.target;
        // A second unbind fails here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.refreshView = null;
    }
}
