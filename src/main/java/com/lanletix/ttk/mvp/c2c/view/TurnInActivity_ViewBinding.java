/*
 * Binds TurnInActivity's coin, quantity, balance, balance hint and submit views. It connects the
 * submit button, coin container and all button to the activity's onViewClicked(View) with
 * debouncing listeners. The single-argument constructor searches the window's decor view. unbind()
 * nulls the five fields, detaches the three listeners and may be called only once.
 */
package com.lanletix.ttk.mvp.c2c.view;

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

public class TurnInActivity_ViewBinding implements Unbinder {
  private TurnInActivity target;

  /**
   * These three views are kept only so unbind() can clear their listeners; the coin container and
   * the all button are not fields on the activity.
   */
  private View view2131230792;

  private View view2131230882;

  private View view2131231342;

  @UiThread
  public TurnInActivity_ViewBinding(TurnInActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TurnInActivity_ViewBinding(final TurnInActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from the layout or the view is not of the requested
    // type, with the quoted description in the message.
    target.coinTextView = Utils.findRequiredViewAsType(source, R.id.coin_text_view, "field 'coinTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balanceTextView'", TextView.class);
    target.balanceHitTextView = Utils.findRequiredViewAsType(source, R.id.balance_hit_text_view, "field 'balanceHitTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    // Each listener forwards the clicked view so the activity's switch on its id can tell the
    // three targets apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_container, "method 'onViewClicked'");
    view2131230882 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_button, "method 'onViewClicked'");
    view2131230792 = view;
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
    // A local copy lets this.target be nulled first, so a repeated unbind() throws rather than
    // nulling the fields again.
    TurnInActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinTextView = null;
    target.numEditText = null;
    target.balanceTextView = null;
    target.balanceHitTextView = null;
    target.submitButton = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
