/*
 * Binds BuyActivity's price, quantity, unit and amount views plus its submit button from a root
 * view, and makes a debounced submit click call onViewClicked with no argument. Unbinding once
 * nulls all five activity fields and removes the listener; a second call throws because target is
 * already null.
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

public class BuyActivity_ViewBinding implements Unbinder {
  private BuyActivity target;

  private View view2131231342;

  @UiThread
  public BuyActivity_ViewBinding(BuyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyActivity_ViewBinding(final BuyActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view is not of the
    // requested class.
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.numUnitTextView = Utils.findRequiredViewAsType(source, R.id.num_unit_text_view, "field 'numUnitTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    // Debouncing discards taps that follow each other too closely, so a fast double tap triggers
    // one submit.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTextView = null;
    target.numEditText = null;
    target.numUnitTextView = null;
    target.amountTextView = null;
    target.submitButton = null;

    // The listener holds the activity as its target, so clearing it drops that reference from the
    // button.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
