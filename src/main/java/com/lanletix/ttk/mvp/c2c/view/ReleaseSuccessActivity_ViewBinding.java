/*
 * Wires the release-success activity's left and right buttons to its onViewClicked(View) through
 * debounced click listeners, and removes those listeners in unbind(), which may run only once.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class ReleaseSuccessActivity_ViewBinding implements Unbinder {
  private ReleaseSuccessActivity target;

  private View view2131231092;

  private View view2131231263;

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(ReleaseSuccessActivity target) {
    // Uses the window's decor view as the lookup root, so the activity's content view must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseSuccessActivity_ViewBinding(final ReleaseSuccessActivity target, View source) {
    this.target = target;

    View view;
    // Neither button is stored on the activity. Each view is kept here only so unbind() can clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.left_button, "method 'onViewClicked'");
    view2131231092 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.right_button, "method 'onViewClicked'");
    view2131231263 = view;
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
    // No local copy of target is needed here, since this binding clears no activity fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    view2131231092.setOnClickListener(null);
    view2131231092 = null;
    view2131231263.setOnClickListener(null);
    view2131231263 = null;
  }
}
