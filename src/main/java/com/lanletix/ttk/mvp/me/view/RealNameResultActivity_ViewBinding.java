/*
 * Fills the twelve view fields of RealNameResultActivity from its layout, routes submit-button
 * clicks to the activity's onViewClicked, and clears everything again in unbind. Each typed lookup
 * checks that the id exists and that the view has the expected class, and throws an exception
 * whose text names the field if either check fails. The submit button is the only view that is
 * both a field and a click target. The binding therefore keeps its own reference to it so the
 * listener can be removed later. The one-argument constructor searches the decor view, so the
 * content view must already be inflated.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class RealNameResultActivity_ViewBinding implements Unbinder {
    private RealNameResultActivity target;

    /**
     * Held separately from target.submitButton because unbind nulls the activity field before it
     * detaches this listener.
     */
    private View submitButtonView;

    @UiThread
    public RealNameResultActivity_ViewBinding(RealNameResultActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RealNameResultActivity_ViewBinding(final RealNameResultActivity target, View source) {
        this.target = target;

        View view;
        target.submitSuccessTextView = Utils.findRequiredViewAsType(source, R.id.submit_success_text_view, "field 'submitSuccessTextView'", TextView.class);
        target.reviewTextView = Utils.findRequiredViewAsType(source, R.id.review_text_view, "field 'reviewTextView'", TextView.class);
        target.resultTextView = Utils.findRequiredViewAsType(source, R.id.textView42, "field 'resultTextView'", TextView.class);
        target.submitSuccessImageView = Utils.findRequiredViewAsType(source, R.id.submit_success_image_view, "field 'submitSuccessImageView'", ImageView.class);
        target.reviewImageView = Utils.findRequiredViewAsType(source, R.id.review_image_view, "field 'reviewImageView'", ImageView.class);
        target.resultImageView = Utils.findRequiredViewAsType(source, R.id.result_image_view, "field 'resultImageView'", ImageView.class);
        // The dividers only have their background recolored, so they are bound as plain Views
        // without a type check.
        target.divider1 = Utils.findRequiredView(source, R.id.divider_1, "field 'divider1'");
        target.divider2 = Utils.findRequiredView(source, R.id.divider_2, "field 'divider2'");
        target.statusImageView = Utils.findRequiredViewAsType(source, R.id.status_image_view, "field 'statusImageView'", ImageView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
        target.statusHintTextView = Utils.findRequiredViewAsType(source, R.id.status_hint_text_view, "field 'statusHintTextView'", TextView.class);
        // One lookup serves both roles: the same view is cast to Button for the field and kept in
        // submitButtonView for the listener.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        submitButtonView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls the no-argument onViewClicked; the clicked view p0 is not passed on.
                target.onViewClicked();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // The local copy lets the activity's fields be cleared after this.target is nulled, which
        // marks the binding as spent.
        RealNameResultActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.submitSuccessTextView = null;
        target.reviewTextView = null;
        target.resultTextView = null;
        target.submitSuccessImageView = null;
        target.reviewImageView = null;
        target.resultImageView = null;
        target.divider1 = null;
        target.divider2 = null;
        target.statusImageView = null;
        target.statusTextView = null;
        target.statusHintTextView = null;
        target.submitButton = null;

        submitButtonView.setOnClickListener(null);
        submitButtonView = null;
    }
}
