/*
 * Injects twelve view fields into ReleaseBuyFragment and routes clicks from five views to its
 * onViewClicked(View). Each handler passes the clicked view, so the fragment receives which one
 * was tapped. There is only a two-argument constructor, so the caller must supply the fragment's
 * root view. unbind nulls every field, then detaches all five listeners, and a second call throws.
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

public class ReleaseBuyFragment_ViewBinding implements Unbinder {
  private ReleaseBuyFragment target;

  /**
   * One reference per click target, for bank card, Alipay, WeChat, submit and coin; these are kept
   * only so unbind can remove their listeners.
   */
  private View view2131230819;

  private View view2131230788;

  private View view2131231505;

  private View view2131231342;

  private View view2131230882;

  @UiThread
  public ReleaseBuyFragment_ViewBinding(final ReleaseBuyFragment target, View source) {
    this.target = target;

    View view;
    target.coinTextView = Utils.findRequiredViewAsType(source, R.id.coin_text_view, "field 'coinTextView'", TextView.class);
    target.priceEditText = Utils.findRequiredViewAsType(source, R.id.price_edit_text, "field 'priceEditText'", EditText.class);
    target.priceUnitTextView = Utils.findRequiredViewAsType(source, R.id.price_unit_text_view, "field 'priceUnitTextView'", TextView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.numUnitTextView = Utils.findRequiredViewAsType(source, R.id.num_unit_text_view, "field 'numUnitTextView'", TextView.class);
    target.minEditTextView = Utils.findRequiredViewAsType(source, R.id.min_edit_text_view, "field 'minEditTextView'", EditText.class);
    target.maxEditText = Utils.findRequiredViewAsType(source, R.id.max_edit_text, "field 'maxEditText'", EditText.class);
    // The same view is both stored in a field and given a click listener; castView checks that it
    // is a RelativeLayout.
    view = Utils.findRequiredView(source, R.id.bank_card_container, "field 'bankCardContainer' and method 'onViewClicked'");
    target.bankCardContainer = Utils.castView(view, R.id.bank_card_container, "field 'bankCardContainer'", RelativeLayout.class);
    view2131230819 = view;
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
    // The submit button goes through the same onViewClicked as the payment rows and the coin row.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The coin container gets a click handler but no field, so the fragment cannot reach it
    // directly.
    view = Utils.findRequiredView(source, R.id.coin_container, "method 'onViewClicked'");
    view2131230882 = view;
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
    ReleaseBuyFragment target = this.target;
    // Guards against a double unbind, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinTextView = null;
    target.priceEditText = null;
    target.priceUnitTextView = null;
    target.numEditText = null;
    target.numUnitTextView = null;
    target.minEditTextView = null;
    target.maxEditText = null;
    target.bankCardContainer = null;
    target.alipayContainer = null;
    target.wechatContainer = null;
    target.amountTextView = null;
    target.submitButton = null;

    // Listeners are removed after the fields are cleared; each view reference is then dropped so
    // the binding holds no views.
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
  }
}
