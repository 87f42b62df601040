/*
 * Binds the backup-key activity's views by id under its window decor view, stores them in the
 * activity's fields, and routes taps on the send, submit and find buttons to the activity's single
 * onViewClicked(View) method. The three clicked views are also kept here so unbind() can remove
 * their listeners; unbind() nulls the activity fields and may be called once only.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class BackupKeyActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind call is detected.
     */
    private BackupKeyActivity target;

    /**
     * These three hold the send, submit and find buttons in that order, only so unbind can detach
     * their listeners; the find button has no field on the activity.
     */
    private View view2131231302;
    private View view2131231342;
    private View view2131230986;

    @UiThread
    public BackupKeyActivity_ViewBinding(BackupKeyActivity target) {
        // Searches the whole window, so the layout must already be inflated when this runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BackupKeyActivity_ViewBinding(final BackupKeyActivity target, View source) {
        this.target = target;

        View view;
        target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
        target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
        view2131231302 = view;
        // ButterKnife's debouncing listener ignores a click that follows too closely on another,
        // so a rapid double tap does not call onViewClicked twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        view2131231342 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The find button is looked up only for its click listener; no activity field receives it.
        view = Utils.findRequiredView(source, R.id.find_button, "method 'onViewClicked'");
        view2131230986 = view;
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
        BackupKeyActivity target = this.target;
        // A second call fails here instead of dereferencing the already-nulled view fields.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.codeEditText = null;
        target.sendButton = null;
        target.passwordEditText = null;
        target.submitButton = null;

        view2131231302.setOnClickListener(null);
        view2131231302 = null;
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
        view2131230986.setOnClickListener(null);
        view2131230986 = null;
    }
}
