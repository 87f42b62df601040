/*
 * Connects BackupActivity to its layout by assigning the two FlowViewGroup fields and routing
 * delete and submit clicks to onViewClicked through debouncing listeners. unbind reverses each
 * step and may run only once.
 */
package com.lanletix.ttk.mvp.me.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.FlowViewGroup;

public class BackupActivity_ViewBinding implements Unbinder {
  private BackupActivity target;

  /**
   * Holds the delete button view so unbind can clear its listener.
   */
  private View view2131230917;

  /**
   * Holds the submit button view for the same reason.
   */
  private View view2131231342;

  @UiThread
  public BackupActivity_ViewBinding(BackupActivity target) {
    // When no source view is given, the window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BackupActivity_ViewBinding(final BackupActivity target, View source) {
    this.target = target;

    View view;
    // The "Required" lookups throw if a view is missing or has the wrong type, so layout ids must
    // stay in step with the activity.
    target.flowViewGroup = Utils.findRequiredViewAsType(source, R.id.flow_view_group, "field 'flowViewGroup'", FlowViewGroup.class);
    target.searchFlowViewGroup = Utils.findRequiredViewAsType(source, R.id.flow_view_group_, "field 'searchFlowViewGroup'", FlowViewGroup.class);
    view = Utils.findRequiredView(source, R.id.delete_button, "method 'onViewClicked'");
    view2131230917 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    view2131231342 = view;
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
    BackupActivity target = this.target;
    // A second call fails, because target was nulled by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flowViewGroup = null;
    target.searchFlowViewGroup = null;

    // Clearing the listeners drops their references to the activity along with the stored views.
    view2131230917.setOnClickListener(null);
    view2131230917 = null;
    view2131231342.setOnClickListener(null);
    view2131231342 = null;
  }
}
