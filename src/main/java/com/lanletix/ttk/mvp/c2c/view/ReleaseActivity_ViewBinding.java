/*
 * Injects ReleaseActivity's tabLayout field and routes back-button clicks to onViewClicked; unbind
 * clears the field and removes that listener.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.lanletix.ttk.R;

public class ReleaseActivity_ViewBinding implements Unbinder {
  private ReleaseActivity target;

  /**
   * Keeps the back button so unbind can detach its listener.
   */
  private View view2131230806;

  @UiThread
  public ReleaseActivity_ViewBinding(ReleaseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ReleaseActivity_ViewBinding(final ReleaseActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CommonTabLayout.class);
    // The back button is required; if it is missing, an exception is thrown during binding.
    view = Utils.findRequiredView(source, R.id.back_button, "method 'onViewClicked'");
    view2131230806 = view;
    // The debouncing listener ignores rapid repeat taps, so onViewClicked runs once for a burst of
    // clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReleaseActivity target = this.target;
    // A second unbind throws, because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;

    // Removing the listener stops the button from holding onto the activity through the anonymous
    // class.
    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
