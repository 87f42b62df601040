/*
 * Binds ForgetPasswordActivity_'s views with ButterKnife. The key field and both password fields
 * are looked up by id. The two eye icons and the submit button are cast to their fields and routed
 * to onViewClicked through debouncing click listeners, using the same ids that the activity's
 * switch handles. unbind clears everything once and throws on a second call.
 */
package com.lanletix.ttk.mvp.account.view;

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

public class ForgetPasswordActivity__ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is how a repeated unbind is detected.
   */
  private ForgetPasswordActivity_ target;

  private View passwordShowButtonView;

  private View passwordShowButtonView_;

  private View submitButtonView;

  @UiThread
  public ForgetPasswordActivity__ViewBinding(ForgetPasswordActivity_ target) {
    // The decor view is the search root, so any view in the activity's content can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity__ViewBinding(final ForgetPasswordActivity_ target, View source) {
    this.target = target;

    View view;
    // The view with id account_edit_text fills the activity's keyEditText, whose text is sent as
    // the key on submit.
    target.keyEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'keyEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    target.passwordEditText_ = Utils.findRequiredViewAsType(source, R.id.password_edit_text_, "field 'passwordEditText_'", EditText.class);
    // Each clickable view is stored in a field here so unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.password_show_button, "field 'passwordShowButton' and method 'onViewClicked'");
    target.passwordShowButton = Utils.castView(view, R.id.password_show_button, "field 'passwordShowButton'", ImageView.class);
    passwordShowButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.password_show_button_, "field 'passwordShowButton_' and method 'onViewClicked'");
    target.passwordShowButton_ = Utils.castView(view, R.id.password_show_button_, "field 'passwordShowButton_'", ImageView.class);
    passwordShowButtonView_ = view;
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
    ForgetPasswordActivity_ target = this.target;
    // Throws if unbind already ran, before any view is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.keyEditText = null;
    target.passwordEditText = null;
    target.passwordEditText_ = null;
    target.passwordShowButton = null;
    target.passwordShowButton_ = null;
    target.submitButton = null;

    // Removing the listeners stops the views from calling onViewClicked on an activity that has
    // been unbound.
    passwordShowButtonView.setOnClickListener(null);
    passwordShowButtonView = null;
    passwordShowButtonView_.setOnClickListener(null);
    passwordShowButtonView_ = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
  }
}
