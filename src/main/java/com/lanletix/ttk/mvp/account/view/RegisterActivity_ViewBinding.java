/*
 * Wires the register screen's views to its fields and click handler. The constructor looks up each
 * view by id in the given root, checking it exists and has the expected type, then stores it on
 * the target. Every clickable view gets a debouncing listener that forwards the click to the
 * target's onViewClicked. Those clickable views are also held in fields of their own, so unbind
 * can detach the listeners and clear every reference; unbind may run only once.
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

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Screen being bound; set to null by unbind, which is how a second unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The seven View fields hold the clickable views whose listeners unbind must remove.
   */
  private View view2131230798;

  private View view2131231302;

  private View view2131231194;

  private View view2131231195;

  private View view2131231201;

  private View view2131231202;

  private View view2131231342;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // With no root given, lookups start at the window's decor view, so the content layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field, and it appears in the error raised if the view is
    // missing or of the wrong type.
    target.countyTextView = Utils.findRequiredViewAsType(source, R.id.county_text_view, "field 'countyTextView'", TextView.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", EditText.class);
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
    // Views that are both fields and click targets are found as plain Views first, cast for the
    // field, and kept untyped for later listener removal.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
    view2131231302 = view;
    // Clicks arriving in quick succession are dropped by the debouncing listener, so a double tap
    // on send or submit reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_button, "field 'passwordShowButton' and method 'onViewClicked'");
    target.passwordShowButton = Utils.castView(view, R.id.password_show_button, "field 'passwordShowButton'", ImageView.class);
    view2131231194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.passwordEditText_ = Utils.findRequiredViewAsType(source, R.id.password_edit_text_, "field 'passwordEditText_'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_button_, "field 'passwordShowButton_' and method 'onViewClicked'");
    target.passwordShowButton_ = Utils.castView(view, R.id.password_show_button_, "field 'passwordShowButton_'", ImageView.class);
    view2131231195 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPasswordEditText = Utils.findRequiredViewAsType(source, R.id.pay_password_edit_text, "field 'payPasswordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_password_show_button, "field 'payPasswordShowButton' and method 'onViewClicked'");
    target.payPasswordShowButton = Utils.castView(view, R.id.pay_password_show_button, "field 'payPasswordShowButton'", ImageView.class);
    view2131231201 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.payPasswordEditText_ = Utils.findRequiredViewAsType(source, R.id.pay_password_edit_text_, "field 'payPasswordEditText_'", EditText.class);
    view = Utils.findRequiredView(source, R.id.pay_password_show_button_, "field 'payPasswordShowButton_' and method 'onViewClicked'");
    target.payPasswordShowButton_ = Utils.castView(view, R.id.pay_password_show_button_, "field 'payPasswordShowButton_'", ImageView.class);
    view2131231202 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.invitationCodeEditText = Utils.findRequiredViewAsType(source, R.id.invitation_code_edit_text, "field 'invitationCodeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The area container has no field on the target; it is looked up only to attach the click
    // handler.
    view = Utils.findRequiredView(source, R.id.area_container, "method 'onViewClicked'");
    view2131230798 = view;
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
    RegisterActivity target = this.target;
    // A second call fails here, before any field is touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the target's view fields drops its references to the layout once the screen goes
    // away.
    target.countyTextView = null;
    target.accountEditText = null;
    target.codeEditText = null;
    target.sendButton = null;
    target.passwordEditText = null;
    target.passwordShowButton = null;
    target.passwordEditText_ = null;
    target.passwordShowButton_ = null;
    target.payPasswordEditText = null;
    target.payPasswordShowButton = null;
    target.payPasswordEditText_ = null;
    target.payPasswordShowButton_ = null;
    target.invitationCodeEditText = null;
    target.submitButton = null;

    // Listeners are detached so the views no longer point back to the target through the click
    // callbacks.
    view2131231302.setOnClickListener(null);
    view2131231302 = null;
    view2131231194.setOnClickListener(null);
    view2131231194 = null;
    view2131231195.setOnClickListener(null);
    view2131231195 = null;
    view2131231201.setOnClickListener(null);
    view2131231201 = null;
    view2131231202.setOnClickListener(null);
    view2131231202 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230798.setOnClickListener(null);
    view2131230798 = null;
  }
}
