/*
 * Connects SafeCenterActivity's layout to the activity. It finds views by id under a source view,
 * stores the two views the activity reads, and attaches listeners that pass the clicked view to
 * onViewClicked. Every lookup is required and throws with a message naming the field or method if
 * the id is missing. An id added to the activity's @OnClick list must therefore be present both
 * here and in the layout. unbind reverses both parts and can run only once.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

/**
 * Binds two fields and five click targets of SafeCenterActivity. All five clicks go to one
 * onViewClicked, which tells them apart by view id.
 */
public class SafeCenterActivity_ViewBinding implements Unbinder {
    private SafeCenterActivity target;

    /**
     * Holds pay_password_container_, the only click target that is also an activity field. The
     * Underscore in its name keeps it apart from payPasswordContainerView.
     */
    private View payPasswordContainerUnderscoreView;
    private View loginPasswordContainerView;
    private View payPasswordContainerView;
    private View mnemonicContainerView;
    private View privateKeyContainerView;

    /**
     * Uses the window's decor view as the search root, so the activity's content view must be set
     * before this runs.
     */
    @UiThread
    public SafeCenterActivity_ViewBinding(SafeCenterActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SafeCenterActivity_ViewBinding(final SafeCenterActivity target, View source) {
        this.target = target;

        View view;
        target.payPasswordTextView = Utils.findRequiredViewAsType(source, R.id.pay_password_text_view, "field 'payPasswordTextView'", TextView.class);
        // The one view found here is used twice: it is cast to RelativeLayout for the activity
        // field and kept untyped for the listener. If the layout gives this id another view type,
        // the cast fails with the field's name in the message.
        view = Utils.findRequiredView(source, R.id.pay_password_container_, "field 'payPasswordContainer_' and method 'onViewClicked'");
        target.payPasswordContainer_ = Utils.castView(view, R.id.pay_password_container_, "field 'payPasswordContainer_'", RelativeLayout.class);
        payPasswordContainerUnderscoreView = view;
        // DebouncingOnClickListener filters a click that follows another too closely, which guards
        // against opening the same screen twice on a double tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The login and pay password, mnemonic and private key containers are click targets only,
        // and no activity field receives them.
        loginPasswordContainerView = Utils.findRequiredView(source, R.id.login_password_container, "method 'onViewClicked'");
        loginPasswordContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        payPasswordContainerView = Utils.findRequiredView(source, R.id.pay_password_container, "method 'onViewClicked'");
        payPasswordContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        mnemonicContainerView = Utils.findRequiredView(source, R.id.mnemonic_container, "method 'onViewClicked'");
        mnemonicContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        privateKeyContainerView = Utils.findRequiredView(source, R.id.private_key_container, "method 'onViewClicked'");
        privateKeyContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is nulled; a
        // second call finds null and throws.
        SafeCenterActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the activity no longer reaches the views of the layout it was bound to.
        target.payPasswordTextView = null;
        target.payPasswordContainer_ = null;

        // Each listener captures the activity, so removing it from its view breaks the reference
        // from view to activity.
        payPasswordContainerUnderscoreView.setOnClickListener(null);
        payPasswordContainerUnderscoreView = null;
        loginPasswordContainerView.setOnClickListener(null);
        loginPasswordContainerView = null;
        payPasswordContainerView.setOnClickListener(null);
        payPasswordContainerView = null;
        mnemonicContainerView.setOnClickListener(null);
        mnemonicContainerView = null;
        privateKeyContainerView.setOnClickListener(null);
        privateKeyContainerView = null;
    }
}
