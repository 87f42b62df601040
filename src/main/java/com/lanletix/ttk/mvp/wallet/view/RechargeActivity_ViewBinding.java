package com.lanletix.ttk.mvp.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

/**
 * Binds RechargeActivity's ten view fields from its layout and sends clicks on four views to the
 * activity's onViewClicked. Those are the address text, the label text, the QR container and the
 * coin container; the coin container gets a listener only and is never stored on the activity. It
 * keeps its own reference to each clicked view so that unbind can remove the listeners after
 * clearing the activity's fields. unbind works once; a second call throws before touching
 * anything.
 */
public class RechargeActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which uses that as the "already cleared" marker.
   */
  private RechargeActivity target;

  private View addressTextView;

  private View labelTextView;

  private View qrContainerView;

  private View coinContainerView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target) {
    // Looks in the window's decor view, so the activity's content view must be set before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RechargeActivity_ViewBinding(final RechargeActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.address_text_view, "field 'addressTextView' and method 'onViewClicked'");
    target.addressTextView = Utils.castView(view, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    addressTextView = view;
    // Every listener forwards the clicked view, so onViewClicked tells the four sources apart by
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.titleTextView = Utils.findRequiredViewAsType(source, R.id.title_text_view, "field 'titleTextView'", TextView.class);
    target.hintTextView = Utils.findRequiredViewAsType(source, R.id.hint_text_view, "field 'hintTextView'", TextView.class);
    target.qrContainer = Utils.findRequiredViewAsType(source, R.id.qr_container, "field 'qrContainer'", LinearLayout.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image_view, "field 'qrImageView'", ImageView.class);
    target.labelHintTextView = Utils.findRequiredViewAsType(source, R.id.label_hint_text_view, "field 'labelHintTextView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.label_text_view, "field 'labelTextView' and method 'onViewClicked'");
    target.labelTextView = Utils.castView(view, R.id.label_text_view, "field 'labelTextView'", TextView.class);
    labelTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.labelTitleTextView = Utils.findRequiredViewAsType(source, R.id.label_text_view_, "field 'labelTitleTextView'", TextView.class);
    // The dividers are typed as plain View, so no cast is needed.
    target.labelDivider = Utils.findRequiredView(source, R.id.label_divider_1, "field 'labelDivider'");
    target.labelDivider2 = Utils.findRequiredView(source, R.id.label_divider_2, "field 'labelDivider2'");
    // qr_container was already stored as a field above; this second lookup only attaches the click
    // listener to it.
    view = Utils.findRequiredView(source, R.id.qr_container, "method 'onViewClicked'");
    qrContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_container, "method 'onViewClicked'");
    coinContainerView = view;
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
    RechargeActivity target = this.target;
    // Thrown before any field changes, so a repeated unbind leaves nothing half-cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addressTextView = null;
    target.titleTextView = null;
    target.hintTextView = null;
    target.qrContainer = null;
    target.qrImageView = null;
    target.labelHintTextView = null;
    target.labelTextView = null;
    target.labelTitleTextView = null;
    target.labelDivider = null;
    target.labelDivider2 = null;

    // The saved references are used because the activity's fields were nulled above, and the coin
    // container was never stored there.
    addressTextView.setOnClickListener(null);
    addressTextView = null;
    labelTextView.setOnClickListener(null);
    labelTextView = null;
    qrContainerView.setOnClickListener(null);
    qrContainerView = null;
    coinContainerView.setOnClickListener(null);
    coinContainerView = null;
  }
}
