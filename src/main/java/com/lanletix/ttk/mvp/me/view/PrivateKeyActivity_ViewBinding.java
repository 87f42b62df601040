/*
 * Binds PrivateKeyActivity's key text and copy button with ButterKnife and sends debounced clicks
 * on the button to onViewClicked, which takes no view argument. The one-argument constructor
 * searches the window's decor view. unbind clears the fields and the listener, and throws if it is
 * called twice.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

/**
 * 备份私钥
 */
public class PrivateKeyActivity_ViewBinding implements Unbinder {
    private PrivateKeyActivity target;

    /**
     * Holds the copy button, kept only so that unbind can remove its click listener.
     */
    private View view2131230908;

    @UiThread
    public PrivateKeyActivity_ViewBinding(PrivateKeyActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PrivateKeyActivity_ViewBinding(final PrivateKeyActivity target, View source) {
        this.target = target;

        View view;
        target.privateKey = Utils.findRequiredViewAsType(source, R.id.private_key, "field 'privateKey'", TextView.class);
        // The copy button is found once and serves as both the copyPrivateKey field and the click
        // source.
        view = Utils.findRequiredView(source, R.id.copy_private_key, "field 'copyPrivateKey' and method 'onViewClicked'");
        target.copyPrivateKey = Utils.castView(view, R.id.copy_private_key, "field 'copyPrivateKey'", Button.class);
        view2131230908 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        PrivateKeyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.privateKey = null;
        target.copyPrivateKey = null;

        view2131230908.setOnClickListener(null);
        view2131230908 = null;
    }
}
