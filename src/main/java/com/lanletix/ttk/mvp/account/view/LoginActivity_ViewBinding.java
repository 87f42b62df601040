/*
 * Wires LoginActivity's views and click handlers. The constructor looks up each required view
 * under source, assigns the typed fields on target, and sends clicks on the five clickable views
 * to target.onViewClicked through debouncing listeners. It keeps its own references to the clicked
 * views so that unbind can remove their listeners. unbind clears everything and throws if it is
 * called a second time.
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

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind. That is how a repeated unbind is detected.
   */
  private LoginActivity target;

  /**
   * The clickable views are held here only so unbind can remove their listeners.
   */
  private View passwordShowButtonView;

  private View submitButtonView;

  private View areaContainerView;

  private View registerButtonView;

  private View forgetButtonView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // The window's decor view is used as the lookup root, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // Throws when the id is missing or the view has another type. The quoted description names the
    // field in that error.
    target.countyTextView = Utils.findRequiredViewAsType(source, R.id.county_text_view, "field 'countyTextView'", TextView.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", EditText.class);
    target.passwordEditText = Utils.findRequiredViewAsType(source, R.id.password_edit_text, "field 'passwordEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.password_show_button, "field 'passwordShowButton' and method 'onViewClicked'");
    target.passwordShowButton = Utils.castView(view, R.id.password_show_button, "field 'passwordShowButton'", ImageView.class);
    passwordShowButtonView = view;
    // ButterKnife's DebouncingOnClickListener drops clicks that come in quick succession, so a
    // fast double tap does not call onViewClicked twice.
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
    // area_container is only bound for clicks and has no field on the activity.
    view = Utils.findRequiredView(source, R.id.area_container, "method 'onViewClicked'");
    areaContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.register_button, "method 'onViewClicked'");
    registerButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.forget_button, "method 'onViewClicked'");
    forgetButtonView = view;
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
    LoginActivity target = this.target;
    // A second unbind fails fast instead of touching views that have already been released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to the views.
    target.countyTextView = null;
    target.accountEditText = null;
    target.passwordEditText = null;
    target.passwordShowButton = null;
    target.submitButton = null;

    // Removing the listeners ensures the views no longer hold listeners that refer to target.
    passwordShowButtonView.setOnClickListener(null);
    passwordShowButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    areaContainerView.setOnClickListener(null);
    areaContainerView = null;
    registerButtonView.setOnClickListener(null);
    registerButtonView = null;
    forgetButtonView.setOnClickListener(null);
    forgetButtonView = null;
  }
}
