/*
 * Binds the release-sell fragment's fields to views in a root view the caller supplies, and sends
 * clicks on six views to the fragment's onViewClicked(View) under ButterKnife's Unbinder contract.
 * The constructor looks up each view by id. It assigns typed views to the fragment's fields and
 * keeps each clickable view in a private field so its listener can be cleared later. unbind()
 * undoes this once: it nulls every bound field on the fragment and detaches every listener. A
 * second call throws.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class ReleaseSellFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(); a null value is how a repeated unbind() call is detected.
   */
  private ReleaseSellFragment target;

  /**
   * Each private View field holds one clickable view found in the constructor, only so unbind()
   * can remove its listener.
   */
  private View view2131230819;

  private View view2131230788;

  private View view2131231505;

  private View view2131231342;

  private View view2131230882;

  private View view2131230792;

  @UiThread
  public ReleaseSellFragment_ViewBinding(final ReleaseSellFragment target, View source) {
    this.target = target;

    View view;
    target.coinTextView = Utils.findRequiredViewAsType(source, R.id.coin_text_view, "field 'coinTextView'", TextView.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.price_edit_text, "field 'priceEditText'", EditText.class);
    target.priceUnitTextView = Utils.findRequiredViewAsType(source, R.id.price_unit_text_view, "field 'priceUnitTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.numUnitTextView = Utils.findRequiredViewAsType(source, R.id.num_unit_text_view, "field 'numUnitTextView'", TextView.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.balance_text_view, "field 'balanceTextView'", TextView.class);
    target.minEditTextView = Utils.findRequiredViewAsType(source, R.id.min_edit_text_view, "field 'minEditTextView'", EditText.class);
    target.maxEditText = Utils.findRequiredViewAsType(source, R.id.max_edit_text, "field 'maxEditText'", EditText.class);
    // This view is both the bankCardContainer field and a click target. It is found once untyped,
    // then cast to RelativeLayout, then stored for unbind().
    view = Utils.findRequiredView(source, R.id.bank_card_container, "field 'bankCardContainer' and method 'onViewClicked'");
    target.bankCardContainer = Utils.castView(view, R.id.bank_card_container, "field 'bankCardContainer'", RelativeLayout.class);
    view2131230819 = view;
    // The debouncing listener drops a click that arrives in quick succession after another, so a
    // fast double tap does not call onViewClicked twice. The clicked view is passed on so one
    // handler can serve all six targets.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.alipay_container, "field 'alipayContainer' and method 'onViewClicked'");
    target.alipayContainer = Utils.castView(view, R.id.alipay_container, "field 'alipayContainer'", RelativeLayout.class);
    view2131230788 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.wechat_container, "field 'wechatContainer' and method 'onViewClicked'");
    target.wechatContainer = Utils.castView(view, R.id.wechat_container, "field 'wechatContainer'", RelativeLayout.class);
    view2131231505 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coin container and the all button have no field on the fragment. They are only click
    // targets, so only their listener holders are kept.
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
    // A local copy lets the fields be cleared after this.target is nulled, which makes any later
    // unbind() throw instead of touching stale views.
    ReleaseSellFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinTextView = null;
    target.priceEditText = null;
    target.priceUnitTextView = null;
    target.numEditText = null;
    target.numUnitTextView = null;
    target.balanceTextView = null;
    target.minEditTextView = null;
    target.maxEditText = null;
    target.bankCardContainer = null;
    target.alipayContainer = null;
    target.wechatContainer = null;
    target.amountTextView = null;
    target.submitButton = null;

    // Clearing each listener drops the anonymous listener that captured the fragment, so the views
    // no longer hold a reference to it.
    view2131230819.setOnClickListener(null);
    view2131230819 = null;
    view2131230788.setOnClickListener(null);
    view2131230788 = null;
    view2131231505.setOnClickListener(null);
    view2131231505 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
    view2131230792.setOnClickListener(null);
    view2131230792 = null;
  }
}
