/*
 * Binds the four bank-card input fields and the submit button of BankAddressActivity from a root
 * view, and makes a submit click call the activity's no-argument onClicks. unbind, allowed once
 * per binder, nulls those five fields and detaches the listener held in view2131231342.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class BankAddressActivity_ViewBinding implements Unbinder {
  private BankAddressActivity target;

  private View view2131231342;

  @UiThread
  public BankAddressActivity_ViewBinding(BankAddressActivity target) {
    // The decor view is the search root, so the activity's layout must be in place before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BankAddressActivity_ViewBinding(final BankAddressActivity target, View source) {
    this.target = target;

    View view;
    target.cardholderEditText = Utils.findRequiredViewAsType(source, R.id.cardholder_edit_text, "field 'cardholderEditText'", EditText.class);
    target.bankCardNumberEditText = Utils.findRequiredViewAsType(source, R.id.bankCardNumber_edit_text, "field 'bankCardNumberEditText'", EditText.class);
    target.bankEditText = Utils.findRequiredViewAsType(source, R.id.bank_edit_text, "field 'bankEditText'", EditText.class);
    target.depositBankEditText = Utils.findRequiredViewAsType(source, R.id.depositBank_edit_text, "field 'depositBankEditText'", EditText.class);
    // The same view serves as both a field and a click source, so it is looked up once and then
    // cast to Button; a wrong type throws naming submitButton.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClicks'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        // The clicked view is dropped because onClicks takes no argument; only one view is wired
        // to it.
        target.onClicks();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cardholderEditText = null;
    target.bankCardNumberEditText = null;
    target.bankEditText = null;
    target.depositBankEditText = null;
    target.submitButton = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
