/*
 * Wires the views of ForgetPasswordActivity with ButterKnife. The constructor looks up each view
 * by id in the source view, assigns it to the matching field on the target, and routes clicks from
 * six views to target.onViewClicked through debouncing listeners. The clicked views are also kept
 * in this object so unbind can remove those listeners later. unbind may run once: it clears the
 * target's fields and the listeners, and a second call throws.
 */
package com.lanletix.ttk.mvp.account.view;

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

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings are already
   * cleared.
   */
  private ForgetPasswordActivity target;

  private View sendButtonView;

  private View passwordShowButtonView;

  private View passwordShowButtonView_;

  private View submitButtonView;

  /**
   * This view and findButtonView have no field on the target, so this object holds the only
   * reference unbind can use to reach them.
   */
  private View areaContainerView;

  private View findButtonView;

  @UiThread
  public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
    // Binding against the window's decor view lets the lookups find any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // string names the field in that error.
    target.countyTextView = Utils.findRequiredViewAsType(source, R.id.county_text_view, "field 'countyTextView'", TextView.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
    // A view that is both a field and a click source is found once, cast for the field, kept for
    // unbind and then given a listener.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    // The debouncing listener filters rapid repeat clicks before calling doClick, so one quick
    // burst reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    target.passwordEditText_ = Utils.findRequiredViewAsType(source, R.id.password_edit_text_, "field 'passwordEditText_'", EditText.class);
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
    // Only a click listener is attached here, because the target has no field for this view.
    view = Utils.findRequiredView(source, R.id.area_container, "method 'onViewClicked'");
    areaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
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
    // The target is read and nulled before anything else, so a second unbind fails fast instead of
    // touching views again.
    ForgetPasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.countyTextView = null;
    target.accountEditText = null;
    target.codeEditText = null;
    target.sendButton = null;
    target.passwordEditText = null;
    target.passwordEditText_ = null;
    target.passwordShowButton = null;
    target.passwordShowButton_ = null;
    target.submitButton = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    passwordShowButtonView.setOnClickListener(null);
    passwordShowButtonView = null;
    passwordShowButtonView_.setOnClickListener(null);
    passwordShowButtonView_ = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    areaContainerView.setOnClickListener(null);
    areaContainerView = null;
    findButtonView.setOnClickListener(null);
    findButtonView = null;
  }
}
