/*
 * Connects the activity's annotated fields and click handler to views: the constructor looks up
 * each required view in source, casts it onto target, and gives the submit button and type
 * container debounced click listeners that call onViewClicked. unbind nulls the fields and
 * listeners and may run only once, because target is cleared as its first step.
 */
package com.lanletix.ttk.mvp.wallet.view;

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

public class WalletExchangeActivity_ViewBinding implements Unbinder {
  private WalletExchangeActivity target;

  /**
   * Kept so unbind can remove the submit button's listener.
   */
  private View view2131231342;

  /**
   * Kept so unbind can remove the type container's listener.
   */
  private View view2131231475;

  @UiThread
  public WalletExchangeActivity_ViewBinding(WalletExchangeActivity target) {
    // Uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletExchangeActivity_ViewBinding(final WalletExchangeActivity target, View source) {
    this.target = target;

    View view;
    target.sumTextView = Utils.findRequiredViewAsType(source, R.id.sum_text_view, "field 'sumTextView'", TextView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.moneyEditText = Utils.findRequiredViewAsType(source, R.id.money_edit_text, "field 'moneyEditText'", EditText.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee_text_view, "field 'feeTextView'", TextView.class);
    target.balanceHintTextView = Utils.findRequiredViewAsType(source, R.id.balance_hint_text_view, "field 'balanceHintTextView'", TextView.class);
    // Looked up as a plain View first because it serves both a field and the click listener.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tipsTextView = Utils.findRequiredViewAsType(source, R.id.tips_text_view, "field 'tipsTextView'", TextView.class);
    // This view gets a listener only and is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.type_container, "method 'onViewClicked'");
    view2131231475 = view;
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
    WalletExchangeActivity target = this.target;
    // A second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.sumTextView = null;
    target.titleTextView = null;
    target.numEditText = null;
    target.moneyEditText = null;
    target.feeTextView = null;
    target.balanceHintTextView = null;
    target.submitButton = null;
    target.tipsTextView = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131231475.setOnClickListener(null);
    view2131231475 = null;
  }
}
