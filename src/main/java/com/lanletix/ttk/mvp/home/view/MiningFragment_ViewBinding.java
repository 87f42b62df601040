/*
 * Binds MiningFragment's earth image and recycler view from the root view it is given, and clears
 * both again on unbind.
 */
package com.lanletix.ttk.mvp.home.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class MiningFragment_ViewBinding implements Unbinder {
    private MiningFragment target;

    @UiThread
    public MiningFragment_ViewBinding(MiningFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent from the root view or the view has
        // another type, so a layout change fails at bind time.
        target.earthImageView = Utils.findRequiredViewAsType(source, R.id.earth_image_view, "field 'earthImageView'", ImageView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MiningFragment target = this.target;
        // Unbinding twice throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.earthImageView = null;
        target.recyclerView = null;
    }
}
