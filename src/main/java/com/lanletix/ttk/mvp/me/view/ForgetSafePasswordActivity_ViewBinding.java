/*
 * Binds the safe-password reset form: the code field, two new-password fields with their eye
 * icons, and the send and submit buttons become fields of the activity. Every clickable view gets
 * a debouncing listener that passes the clicked view on, so onViewClicked must branch on the
 * view's id. Each clickable view is also held here so unbind can detach its listener after
 * clearing the activity's fields.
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

/**
 * Binds the views of ForgetSafePasswordActivity and routes clicks on the send button, both eye
 * icons, the submit button and find_button to onViewClicked.
 */
public class ForgetSafePasswordActivity_ViewBinding implements Unbinder {
    private ForgetSafePasswordActivity target;

    /**
     * Held only so unbind can remove each listener.
     */
    private View sendButtonView;
    private View newPasswordEyeView;
    private View newPasswordEyeView_;
    private View submitButtonView;
    private View findButtonView;

    @UiThread
    public ForgetSafePasswordActivity_ViewBinding(ForgetSafePasswordActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetSafePasswordActivity_ViewBinding(final ForgetSafePasswordActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is found with findRequiredView, then cast into the
        // activity's field where one exists.
        View view;
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
        // castView throws if the send button is not a TextView, so changing it to another view
        // type in the layout fails at bind time.
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
        sendButtonView = view;
        // The debouncing listener drops clicks that come right after one it has just accepted, so
        // a quick double tap on send does not reach onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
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
        // newPasswordEditText_ and newPasswordEye_ form the second password pair, bound to ids
        // that end in an underscore.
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
        // Only the click is bound here; the activity has no field for this view, and
        // findButtonView is the sole reference to it.
        view = Utils.findRequiredView(source, R.id.find_button, "method 'onViewClicked'");
        findButtonView = view;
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
        ForgetSafePasswordActivity target = this.target;
        // Unbinding twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEditText = null;
        target.sendButton = null;
        target.newPasswordEditText = null;
        target.newPasswordEye = null;
        target.newPasswordEditText_ = null;
        target.newPasswordEye_ = null;
        target.submitButton = null;

        // Listeners are removed after the fields are cleared, so no view keeps pointing to the
        // activity through its anonymous listener.
        sendButtonView.setOnClickListener(null);
        sendButtonView = null;
        newPasswordEyeView.setOnClickListener(null);
        newPasswordEyeView = null;
        newPasswordEyeView_.setOnClickListener(null);
        newPasswordEyeView_ = null;
        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
        findButtonView.setOnClickListener(null);
        findButtonView = null;
    }
}
