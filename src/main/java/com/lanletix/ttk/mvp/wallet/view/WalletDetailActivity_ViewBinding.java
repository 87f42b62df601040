/*
 * Binds WalletDetailActivity's three action buttons. For each button, the constructor finds it by
 * id under the given root view, requires it to be a RelativeLayout, and stores it into the
 * activity's field. It then routes the button's clicks through a debouncing listener to
 * onViewClicked. unbind reverses all of this once, clearing the fields and detaching the
 * listeners.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class WalletDetailActivity_ViewBinding implements Unbinder {
  private WalletDetailActivity target;

  /**
   * Each bound view is also kept here so that unbind can detach its listener after the activity's
   * fields have been nulled.
   */
  private View view2131231090;

  private View view2131231262;

  private View view2131230753;

  @UiThread
  public WalletDetailActivity_ViewBinding(WalletDetailActivity target) {
    // This form searches the whole window's decor view, so it needs the activity's content to be
    // set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WalletDetailActivity_ViewBinding(final WalletDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with this description when the id is missing from the layout, so all
    // three ids must exist there.
    view = Utils.findRequiredView(source, R.id.left_action_button, "field 'leftActionButton' and method 'onViewClicked'");
    target.leftActionButton = Utils.castView(view, R.id.left_action_button, "field 'leftActionButton'", RelativeLayout.class);
    view2131231090 = view;
    // All three listeners call the same onViewClicked, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_action_button, "field 'rightActionButton' and method 'onViewClicked'");
    target.rightActionButton = Utils.castView(view, R.id.right_action_button, "field 'rightActionButton'", RelativeLayout.class);
    view2131231262 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.action_button, "field 'actionButton' and method 'onViewClicked'");
    target.actionButton = Utils.castView(view, R.id.action_button, "field 'actionButton'", RelativeLayout.class);
    view2131230753 = view;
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
    WalletDetailActivity target = this.target;
    // target is cleared first, so a second call to unbind throws instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.leftActionButton = null;
    target.rightActionButton = null;
    target.actionButton = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    view2131231090.setOnClickListener(null);
    view2131231090 = null;
    view2131231262.setOnClickListener(null);
    view2131231262 = null;
    view2131230753.setOnClickListener(null);
    view2131230753 = null;
  }
}
