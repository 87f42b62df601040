/*
 * Binds PhoneAreaActivity's list view field and sends item clicks to target.onItemClick. unbind
 * clears the field and the listener, and throws when it is called again.
 */
package com.lanletix.ttk.mvp.account.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class PhoneAreaActivity_ViewBinding implements Unbinder {
  private PhoneAreaActivity target;

  private View phoneAreaListViewView;

  @UiThread
  public PhoneAreaActivity_ViewBinding(PhoneAreaActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhoneAreaActivity_ViewBinding(final PhoneAreaActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.phone_area_list_view, "field 'phoneAreaListView' and method 'onItemClick'");
    target.phoneAreaListView = Utils.castView(view, R.id.phone_area_list_view, "field 'phoneAreaListView'", ListView.class);
    // Kept so that unbind can remove the item-click listener.
    phoneAreaListViewView = view;
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
        // Only the position is passed on. The clicked view and the row id are dropped.
        target.onItemClick(p2);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PhoneAreaActivity target = this.target;
    // Guards against a second unbind after target was cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.phoneAreaListView = null;

    ((AdapterView<?>) phoneAreaListViewView).setOnItemClickListener(null);
    // Dropping this reference ends the binding's hold on the list view.
    phoneAreaListViewView = null;
  }
}
