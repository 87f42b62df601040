/*
 * Connects PayActivity's three view fields to the views with matching IDs and sends clicks on the
 * coin box and submit button to onViewClicked. The one-argument constructor searches the window's
 * decor view. Each click goes through a DebouncingOnClickListener. The two clickable views are
 * kept in fields so that unbind can detach their listeners and clear every reference; unbind may
 * run only once.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class PayActivity_ViewBinding implements Unbinder {
  private PayActivity target;

  private View view2131230881;
  private View view2131231342;

  @UiThread public PayActivity_ViewBinding(PayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread public PayActivity_ViewBinding(final PayActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the ID is missing or the view has the wrong type.
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'moneyTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.coin_check_box, "field 'coinCheckBox' and method 'onViewClicked'");
    target.coinCheckBox = Utils.castView(view, R.id.coin_check_box, "field 'coinCheckBox'", ImageView.class);
    view2131230881 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override  @CallSuper public void unbind() {
    PayActivity target = this.target;
    // A second unbind throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.moneyTextView = null;
    target.coinCheckBox = null;
    target.submitButton = null;

    view2131230881.setOnClickListener(null);
    view2131230881 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
