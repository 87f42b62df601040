/*
 * Binds C2CFragment's title, tab layout, more button and status bar from a given root view, and
 * routes clicks on the title and the more button to onViewClicked. Each click listener is
 * debounced, so a second tap that arrives before the first has been dispatched is dropped. unbind
 * clears the fields, removes both listeners and nulls the stored views; calling it a second time
 * throws.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.tablayout.CustomTabLayout;

public class C2CFragment_ViewBinding implements Unbinder {

  private C2CFragment target;

  /**
   * Kept only so unbind can remove the click listeners set in the constructor.
   */
  private View titleTextViewView;

  private View moreButtonView;

  @UiThread
  public C2CFragment_ViewBinding(final C2CFragment target, View source) {
    this.target = target;

    View view;
    // A missing id makes the lookup throw, and the quoted text names the field and method in the
    // error message.
    view = Utils.findRequiredView(source, R.id.title_text_view, "field 'titleTextView' and method 'onViewClicked'");
    target.titleTextView = Utils.castView(view, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    titleTextViewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", CustomTabLayout.class);
    view = Utils.findRequiredView(source, R.id.more_button, "field 'moreButton' and method 'onViewClicked'");
    target.moreButton = Utils.castView(view, R.id.more_button, "field 'moreButton'", ImageView.class);
    moreButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.statusBar = Utils.findRequiredView(source, R.id.status_bar_view, "field 'statusBar'");
  }

  @Override
  @CallSuper
  public void unbind() {
    C2CFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleTextView = null;
    target.tabLayout = null;
    target.moreButton = null;
    target.statusBar = null;

    titleTextViewView.setOnClickListener(null);
    titleTextViewView = null;
    moreButtonView.setOnClickListener(null);
    moreButtonView = null;
  }
}
