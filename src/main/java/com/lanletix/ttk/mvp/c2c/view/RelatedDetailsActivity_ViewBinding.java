/*
 * Binds RelatedDetailsActivity's tabLayout field to the view with ID tab_layout, and clears it
 * again in unbind. The one-argument constructor searches the activity's whole decor view.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.tablayout.CustomTabLayout;

public class RelatedDetailsActivity_ViewBinding implements Unbinder {
  private RelatedDetailsActivity target;

  @UiThread
  public RelatedDetailsActivity_ViewBinding(RelatedDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RelatedDetailsActivity_ViewBinding(RelatedDetailsActivity target, View source) {
    this.target = target;

    // Throws if the view is missing or is not a CustomTabLayout.
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedDetailsActivity target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
  }
}
