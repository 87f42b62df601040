/*
 * Binds AppealActivity's text input, QR image and tips container from a root view into its fields,
 * and sends clicks on the submit button and the QR container to onViewClicked. The binder holds
 * both clickable views so unbind can detach their listeners after nulling the activity fields, and
 * unbind may be called only once.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class AppealActivity_ViewBinding implements Unbinder {
  private AppealActivity target;

  private View view2131231342;

  private View view2131231240;

  @UiThread
  public AppealActivity_ViewBinding(AppealActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AppealActivity_ViewBinding(final AppealActivity target, View source) {
    this.target = target;

    View view;
    target.contentEditText = Utils.findRequiredViewAsType(source, R.id.content_edit_text, "field 'contentEditText'", EditText.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImageView'", ImageView.class);
    target.tipsView = Utils.findRequiredViewAsType(source, R.id.tips_view, "field 'tipsView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    // The debouncing listener ignores taps that arrive in quick succession, so a double tap yields
    // a single onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The QR container is looked up only for its click; both handlers share onViewClicked, so it
    // must branch on the clicked view's id.
    view = Utils.findRequiredView(source, R.id.qr_container, "method 'onViewClicked'");
    view2131231240 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AppealActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.contentEditText = null;
    target.qrImageView = null;
    target.tipsView = null;
    target.submitButton = null;

    // Removing the listener drops the button's reference to the activity, which each handler holds
    // as its target.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231240.setOnClickListener(null);
    view2131231240 = null;
  }
}
