/*
 * Binds SellActivity's price, quantity, unit, total and submit views, and sends submit clicks
 * through a debouncing listener to the activity's no-argument onViewClicked(). unbind() clears the
 * activity's fields and the submit listener, and throws if called again.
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

public class SellActivity_ViewBinding implements Unbinder {
  private SellActivity target;

  private View view2131231342;

  @UiThread
  public SellActivity_ViewBinding(SellActivity target) {
    // Looks views up under the window's decor view, so it must run after the activity's content
    // view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SellActivity_ViewBinding(final SellActivity target, View source) {
    this.target = target;

    View view;
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.numUnitTextView = Utils.findRequiredViewAsType(source, R.id.num_unit_text_view, "field 'numUnitTextView'", TextView.class);
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
    // The submit button is both a field and a click target, so it is looked up once, cast to
    // Button and kept for unbind().
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is not forwarded, because the activity's handler takes no argument.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SellActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.priceTextView = null;
    target.numEditText = null;
    target.numUnitTextView = null;
    target.amountTextView = null;
    target.submitButton = null;

    // Removing the listener releases the anonymous listener that captured the activity.
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
