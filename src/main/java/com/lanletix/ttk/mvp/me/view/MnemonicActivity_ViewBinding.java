/*
 * Wires MnemonicActivity's views to its fields and click handler with ButterKnife. The
 * one-argument constructor searches the window's decor view, and the other searches the given
 * source view. Clicks on other_text_view and submit_button both reach onViewClicked through
 * DebouncingOnClickListener, and unbind undoes every field and listener.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.FlowViewGroup;

/**
 * 助记词
 */
public class MnemonicActivity_ViewBinding implements Unbinder {
    private MnemonicActivity target;

    /**
     * The clicked views are kept only so that unbind can remove their listeners. view2131231183
     * holds other_text_view and view2131231342 holds submit_button.
     */
    private View view2131231342;
    private View view2131231183;

    @UiThread
    public MnemonicActivity_ViewBinding(MnemonicActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MnemonicActivity_ViewBinding(final MnemonicActivity target, View source) {
        this.target = target;

        View view;
        target.flowViewGroup = Utils.findRequiredViewAsType(source, R.id.flow_view_group, "field 'flowViewGroup'", FlowViewGroup.class);
        // other_text_view is looked up once and serves as both the otherTextView field and a click
        // source.
        view = Utils.findRequiredView(source, R.id.other_text_view, "field 'otherTextView' and method 'onViewClicked'");
        target.otherTextView = Utils.castView(view, R.id.other_text_view, "field 'otherTextView'", TextView.class);
        view2131231183 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
        view2131231342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MnemonicActivity target = this.target;
        // A second unbind throws instead of passing silently, because the first call clears
        // target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.flowViewGroup = null;
        target.otherTextView = null;

        view2131231183.setOnClickListener(null);
        view2131231183 = null;
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
    }
}
