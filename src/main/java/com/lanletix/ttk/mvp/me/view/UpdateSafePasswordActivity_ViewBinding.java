/*
 * Connects the activity's views and clicks. The constructor finds each view by id, stores it in
 * the activity's field, and gives the three eye icons and the submit button a debouncing listener
 * that forwards to onViewClicked. Those four clicked views are also kept in fields, so unbind can
 * later remove their listeners. unbind clears the activity's fields and the listeners and works
 * only once; a second call throws IllegalStateException.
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

public class UpdateSafePasswordActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and nulled by unbind; a null value means the bindings are already
     * cleared.
     */
    private UpdateSafePasswordActivity target;

    /**
     * Only views given a click listener are kept, so unbind can detach them; the edit texts get no
     * listener and are not stored.
     */
    private View view2131231176;
    private View view2131231152;
    private View view2131231153;
    private View view2131231342;

    @UiThread
    public UpdateSafePasswordActivity_ViewBinding(UpdateSafePasswordActivity target) {
        // Uses the window's decor view as the root, so lookups search the whole activity layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public UpdateSafePasswordActivity_ViewBinding(final UpdateSafePasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted text names the field in the error raised when the view is missing or has
        // another type.
        target.oldPasswordEditText = Utils.findRequiredViewAsType(source, R.id.old_password_edit_text, "field 'oldPasswordEditText'", EditText.class);
        // Looked up once as a plain View, then cast for the typed field, while the untyped
        // reference is kept for the listener.
        view = Utils.findRequiredView(source, R.id.old_password_eye, "field 'oldPasswordEye' and method 'onViewClicked'");
        target.oldPasswordEye = Utils.castView(view, R.id.old_password_eye, "field 'oldPasswordEye'", ImageView.class);
        view2131231176 = view;
        // Butter Knife's debouncing listener drops rapid repeat clicks before calling doClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newPasswordEditText = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text, "field 'newPasswordEditText'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_password_eye, "field 'newPasswordEye' and method 'onViewClicked'");
        target.newPasswordEye = Utils.castView(view, R.id.new_password_eye, "field 'newPasswordEye'", ImageView.class);
        view2131231152 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.newPasswordEditText_ = Utils.findRequiredViewAsType(source, R.id.new_password_edit_text_, "field 'newPasswordEditText_'", EditText.class);
        view = Utils.findRequiredView(source, R.id.new_password_eye_, "field 'newPasswordEye_' and method 'onViewClicked'");
        target.newPasswordEye_ = Utils.castView(view, R.id.new_password_eye_, "field 'newPasswordEye_'", ImageView.class);
        view2131231153 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        // The submit button follows the same pattern as the eye icons and shares the same
        // onViewClicked handler.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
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
        UpdateSafePasswordActivity target = this.target;
        // Guards against a second unbind, which would otherwise dereference fields that were
        // already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the work is done, so any later call hits the guard above.
        this.target = null;

        target.oldPasswordEditText = null;
        target.oldPasswordEye = null;
        target.newPasswordEditText = null;
        target.newPasswordEye = null;
        target.newPasswordEditText_ = null;
        target.newPasswordEye_ = null;
        target.submitButton = null;

        // Removing each listener drops the anonymous class's reference to the activity held by
        // that view.
        view2131231176.setOnClickListener(null);
        view2131231176 = null;
        view2131231152.setOnClickListener(null);
        view2131231152 = null;
        view2131231153.setOnClickListener(null);
        view2131231153 = null;
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
    }
}
