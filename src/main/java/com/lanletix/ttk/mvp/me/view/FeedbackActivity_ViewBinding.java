/*
 * Looks up the feedback activity's six contact text views by id under the window decor view and
 * assigns them to its fields; unbind() nulls those fields again and throws if called a second
 * time. No click listeners are attached, so unbind has nothing else to detach.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
    private FeedbackActivity target;

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public FeedbackActivity_ViewBinding(FeedbackActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws with a message naming the field if a view is missing or is
        // not a TextView, so the layout must contain all six ids.
        target.wechatNameTextView = Utils.findRequiredViewAsType(source, R.id.wechat_name_text_view, "field 'wechatNameTextView'", TextView.class);
        target.wechatServiceTextView = Utils.findRequiredViewAsType(source, R.id.wechat_service_text_view, "field 'wechatServiceTextView'", TextView.class);
        target.emailTextView = Utils.findRequiredViewAsType(source, R.id.email_text_view, "field 'emailTextView'", TextView.class);
        target.emailTextView_ = Utils.findRequiredViewAsType(source, R.id.email_text_view_, "field 'emailTextView_'", TextView.class);
        target.qqTextView = Utils.findRequiredViewAsType(source, R.id.qq_text_view, "field 'qqTextView'", TextView.class);
        target.qqTextView_ = Utils.findRequiredViewAsType(source, R.id.qq_text_view_, "field 'qqTextView_'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        FeedbackActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first makes any later unbind hit the check above.
        this.target = null;

        target.wechatNameTextView = null;
        target.wechatServiceTextView = null;
        target.emailTextView = null;
        target.emailTextView_ = null;
        target.qqTextView = null;
        target.qqTextView_ = null;
    }
}
