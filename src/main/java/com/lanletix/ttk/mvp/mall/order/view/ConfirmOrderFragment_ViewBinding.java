/*
 * Assigns the fragment's money and submit text views by id when constructed and nulls them on
 * unbind; the layout must contain both ids.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class ConfirmOrderFragment_ViewBinding implements Unbinder {
  private ConfirmOrderFragment target;

  @UiThread
  public ConfirmOrderFragment_ViewBinding(ConfirmOrderFragment target, View source) {
    this.target = target;

    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'moneyTextView'", TextView.class);
    target.submitButton = Utils.findRequiredViewAsType(source, R.id.submit_button, "field 'submitButton'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmOrderFragment target = this.target;
    // A second unbind throws, because the target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView = null;
    target.submitButton = null;
  }
}
