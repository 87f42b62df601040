/*
 * Connects ApplyReturnActivity's form views to its fields and its submit button to onViewClicked,
 * and breaks all those links on unbind. The one-argument constructor binds against the window's
 * decor view, so setContentView must already have filled the window.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;
import com.lanletix.ttk.widget.addimagelayout.AddImageLayout;

public class ApplyReturnActivity_ViewBinding implements Unbinder {
  private ApplyReturnActivity target;

  /**
   * Kept so unbind can remove the click listener; the submit button has no field on the activity.
   */
  private View submitButton;

  @UiThread
  public ApplyReturnActivity_ViewBinding(ApplyReturnActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnActivity_ViewBinding(final ApplyReturnActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent or the view has another type, and names the field in
    // the message. A layout mismatch therefore fails at once, not later as a null field.
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'coverImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.propertyTextView = Utils.findRequiredViewAsType(source, R.id.property_text_view, "field 'propertyTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.num_text_view, "field 'numTextView'", TextView.class);
    target.reasonEditText = Utils.findRequiredViewAsType(source, R.id.reason_edit_text, "field 'reasonEditText'", EditText.class);
    target.expressContainer = Utils.findRequiredViewAsType(source, R.id.express_container, "field 'expressContainer'", LinearLayout.class);
    target.expressCompanyEditText = Utils.findRequiredViewAsType(source, R.id.express_company_edit_text, "field 'expressCompanyEditText'", EditText.class);
    target.expressNoEditText = Utils.findRequiredViewAsType(source, R.id.express_no_edit_text, "field 'expressNoEditText'", EditText.class);
    target.addImageLayout = Utils.findRequiredViewAsType(source, R.id.add_image_layout, "field 'addImageLayout'", AddImageLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "method 'onViewClicked'");
    submitButton = view;
    // The debouncing listener drops clicks that come right after one it has just accepted, so a
    // quick double tap does not reach onViewClicked twice.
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
    ApplyReturnActivity target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coverImageView = null;
    target.titleTextView = null;
    target.propertyTextView = null;
    target.priceTextView = null;
    target.numTextView = null;
    target.reasonEditText = null;
    target.expressContainer = null;
    target.expressCompanyEditText = null;
    target.expressNoEditText = null;
    target.addImageLayout = null;

    // Removing the listener stops the button from keeping the activity reachable through the
    // anonymous listener after unbind.
    submitButton.setOnClickListener(null);
    submitButton = null;
  }
}
