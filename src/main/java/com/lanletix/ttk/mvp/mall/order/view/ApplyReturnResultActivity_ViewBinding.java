/*
 * Connects ApplyReturnResultActivity's annotated view fields to views in its layout and later
 * clears them. The one-argument constructor uses the activity's window decor view as the search
 * root. The two-argument constructor looks up each id under that root and stores the view in the
 * matching field; ButterKnife's findRequired helpers fail when a view is missing or has the wrong
 * type. unbind may run only once: it nulls the stored target and every field, and a second call
 * throws.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class ApplyReturnResultActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private ApplyReturnResultActivity target;

  @UiThread
  public ApplyReturnResultActivity_ViewBinding(ApplyReturnResultActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyReturnResultActivity_ViewBinding(ApplyReturnResultActivity target, View source) {
    this.target = target;

    target.applyTimeTextView = Utils.findRequiredViewAsType(source, R.id.apply_time_text_view, "field 'applyTimeTextView'", TextView.class);
    target.reviewTimeTextView = Utils.findRequiredViewAsType(source, R.id.review_time_text_view, "field 'reviewTimeTextView'", TextView.class);
    target.endTimeTextView = Utils.findRequiredViewAsType(source, R.id.end_time_text_view, "field 'endTimeTextView'", TextView.class);
    target.endTipTextView = Utils.findRequiredViewAsType(source, R.id.end_tip_text_view, "field 'endTipTextView'", TextView.class);
    target.endImageView = Utils.findRequiredViewAsType(source, R.id.end_image_view, "field 'endImageView'", ImageView.class);
    // endLineView is declared as a plain View, so only its presence is checked, not a subclass
    // type.
    target.endLineView = Utils.findRequiredView(source, R.id.end_line_view, "field 'endLineView'");
    target.moneyTextView = Utils.findRequiredViewAsType(source, R.id.money_text_view, "field 'moneyTextView'", TextView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'coverImageView'", ImageView.class);
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
    target.numTextView = Utils.findRequiredViewAsType(source, R.id.num_text_view, "field 'numTextView'", TextView.class);
    target.timeTextView = Utils.findRequiredViewAsType(source, R.id.time_text_view, "field 'timeTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local before the field is cleared, so the views can still be nulled after the
    // binding is marked as released.
    ApplyReturnResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.applyTimeTextView = null;
    target.reviewTimeTextView = null;
    target.endTimeTextView = null;
    target.endTipTextView = null;
    target.endImageView = null;
    target.endLineView = null;
    target.moneyTextView = null;
    target.coverImageView = null;
    target.titleTextView = null;
    target.priceTextView = null;
    target.numTextView = null;
    target.timeTextView = null;
  }
}
