/*
 * Binds the activity's annotated fields to views in its layout and routes clicks on the send
 * button, both eye icons and the submit button to onViewClicked. The constructor looks up each
 * required view under the given root and casts it to the field's type. It keeps its own reference
 * to every clickable view so that unbind can detach their listeners later. unbind nulls the
 * target's fields and those listeners, and a second call throws.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class SetSafePasswordActivity_ViewBinding implements Unbinder {
    private SetSafePasswordActivity target;

    private View sendButtonView;
    private View newPasswordEyeView;
    private View newPasswordEyeView_;
    private View submitButtonView;

    @UiThread
    public SetSafePasswordActivity_ViewBinding(SetSafePasswordActivity target) {
        // With the window's decor view as the root, every id is searched within the whole window
        // content.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SetSafePasswordActivity_ViewBinding(final SetSafePasswordActivity target, View source) {
        this.target = target;

        // The required lookups throw, naming the quoted field, if the id is absent from the layout
        // or the view is not of the expected type.
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
        sendButtonView = view;
        // DebouncingOnClickListener ignores a repeat click that arrives in quick succession, so a
        // double tap on send or submit reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The edit texts get no listener, so no separate reference is kept for them; unbind only
        // needs to null the field.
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
        SetSafePasswordActivity target = this.target;
        // The target reference doubles as the bound flag: it is null after the first unbind, so a
        // repeat call fails here instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEditText = null;
        target.sendButton = null;
        target.newPasswordEditText = null;
        target.newPasswordEye = null;
        target.newPasswordEditText_ = null;
        target.newPasswordEye_ = null;
        target.submitButton = null;

        // Listeners are detached through the kept references because the target's fields were
        // already nulled above.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        newPasswordEyeView.setOnClickListener(null);
        newPasswordEyeView = null;
        newPasswordEyeView_.setOnClickListener(null);
        newPasswordEyeView_ = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
