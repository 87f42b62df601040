/*
 * Wires the three labels of BuyOrSellDetailsActivity to their views in the layout and clears them
 * again on unbind. The one-argument constructor searches the activity's whole decor view, while
 * the two-argument one searches a given root and fails if any of the three ids is missing. unbind
 * may run only once: a second call throws because target is already null.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class BuyOrSellDetailsActivity_ViewBinding implements Unbinder {

  private BuyOrSellDetailsActivity target;

  @UiThread
  public BuyOrSellDetailsActivity_ViewBinding(BuyOrSellDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BuyOrSellDetailsActivity_ViewBinding(BuyOrSellDetailsActivity target, View source) {
    this.target = target;
    target.coinTip = Utils.findRequiredViewAsType(source, R.id.bsCoin_text_view, "field 'coinTip'",TextView.class);
    target.typeTip = Utils.findRequiredViewAsType(source, R.id.bsType_text_view, "field 'typeTip'",TextView.class);
    target.whoTip = Utils.findRequiredViewAsType(source, R.id.bsWho_text_view, "field 'whoTip'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuyOrSellDetailsActivity target = this.target;
    if (target == null) {throw new IllegalStateException("Bindings already cleared.");}
    this.target = null;
    target.coinTip = null;
    target.typeTip = null;
    target.whoTip = null;
  }
}
