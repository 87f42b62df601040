/*
 * Wires EvaluatedActivity's views: it fills containerLayout and makes the submit button call
 * onClick, looking both up under a given root view. unbind clears these references again and can
 * only run once.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class EvaluatedActivity_ViewBinding implements Unbinder {
  private EvaluatedActivity target;

  private View view2131231342;

  @UiThread
  public EvaluatedActivity_ViewBinding(EvaluatedActivity target) {
    // With no root given, views are looked up under the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EvaluatedActivity_ViewBinding(final EvaluatedActivity target, View source) {
    this.target = target;

    View view;
    target.containerLayout = Utils.findRequiredViewAsType(source, R.id.container_layout, "field 'containerLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onClick'");
    view2131231342 = view;
    // The debouncing listener suppresses repeated clicks that arrive in quick succession, so one
    // tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EvaluatedActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.containerLayout = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
