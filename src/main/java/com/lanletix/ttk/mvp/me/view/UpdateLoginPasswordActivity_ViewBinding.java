/*
 * Connects the login password activity's fields to their views and sends clicks on the three eye
 * icons and the submit button to onViewClicked. Each required view is found under the root view
 * and cast to the field's declared type. Every clickable view is also stored here, so unbind can
 * remove its listener after the target's fields are cleared. Binding and unbinding pair one to
 * one: unbinding twice throws.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class UpdateLoginPasswordActivity_ViewBinding implements Unbinder {
    private UpdateLoginPasswordActivity target;

    private View oldPasswordEyeView;
    private View newPasswordEyeView;
    private View newPasswordEyeView_;
    private View submitButtonView;

    @UiThread
    public UpdateLoginPasswordActivity_ViewBinding(UpdateLoginPasswordActivity target) {
        // The default root is the window's decor view, so ids are looked up across the entire
        // window content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateLoginPasswordActivity_ViewBinding(final UpdateLoginPasswordActivity target, View source) {
        this.target = target;

        // This lookup throws, citing the quoted field, when the id is missing or the view is not
        // an EditText; that is also how a layout mismatch surfaces for the other fields.
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.old_password_eye, "field 'oldPasswordEye' and method 'onViewClicked'");
        target.oldPasswordEye = Utils.castView(view, R.id.old_password_eye, "field 'oldPasswordEye'", ImageView.class);
        oldPasswordEyeView = view;
        // Rapid repeat clicks are ignored by the debouncing listener, so a double tap on submit
        // issues one update request.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The password edit texts are not clickable bindings, so unlike the eye icons they have no
        // stored reference.
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_password_eye, "field 'newPasswordEye' and method 'onViewClicked'");
        target.newPasswordEye = Utils.castView(view, R.id.new_password_eye, "field 'newPasswordEye'", ImageView.class);
        newPasswordEyeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newPasswordEditText_ = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text_, "field 'newPasswordEditText_'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_password_eye_, "field 'newPasswordEye_' and method 'onViewClicked'");
        target.newPasswordEye_ = Utils.castView(view, R.id.new_password_eye_, "field 'newPasswordEye_'", ImageView.class);
        newPasswordEyeView_ = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        submitButtonView = view;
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
        UpdateLoginPasswordActivity target = this.target;
        // A null target means unbind already ran; throwing here prevents a second pass over views
        // that were already released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.oldPasswordEditText = null;
        target.oldPasswordEye = null;
        target.newPasswordEditText = null;
        target.newPasswordEye = null;
        target.newPasswordEditText_ = null;
        target.newPasswordEye_ = null;
        target.submitButton = null;

        // These stored references are the only route left to the views, since the target's fields
        // were nulled just above.
        oldPasswordEyeView.setOnClickListener(null);
        oldPasswordEyeView = null;
        newPasswordEyeView.setOnClickListener(null);
        newPasswordEyeView = null;
        newPasswordEyeView_.setOnClickListener(null);
        newPasswordEyeView_ = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
