/*
 * Finds the Alipay account fields, QR image, tips container and two clickable views of
 * AlipayAddressActivity under a root view, writes them into the activity's fields and routes both
 * clicks to its onClicks. Construction does all the binding; unbind undoes it once, nulling the
 * activity fields and detaching the two listeners whose views the binder kept.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class AlipayAddressActivity_ViewBinding implements Unbinder {
  private AlipayAddressActivity target;

  private View view2131231342;

  private View view2131230768;

  @UiThread
  public AlipayAddressActivity_ViewBinding(AlipayAddressActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AlipayAddressActivity_ViewBinding(final AlipayAddressActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of another type throws here, naming the field, so a layout mismatch
    // fails at bind time.
    target.accountNameEditText = Utils.findRequiredViewAsType(source, R.id.accountName_edit_text, "field 'accountNameEditText'", EditText.class);
    target.accountEditText = Utils.findRequiredViewAsType(source, R.id.account_edit_text, "field 'accountEditText'", EditText.class);
    target.qrImageView = Utils.findRequiredViewAsType(source, R.id.qr_image, "field 'qrImageView'", ImageView.class);
    target.addQrCodeTipsView = Utils.findRequiredViewAsType(source, R.id.addQrCodeTips_view, "field 'addQrCodeTipsView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onClicks'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
    // This view gets no activity field; both listeners call onClicks, which must tell them apart
    // by the clicked view's id.
    view = Utils.findRequiredView(source, R.id.add_ali_qr, "method 'onClicks'");
    view2131230768 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClicks(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AlipayAddressActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of touching views that were
    // already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.accountNameEditText = null;
    target.accountEditText = null;
    target.qrImageView = null;
    target.addQrCodeTipsView = null;
    target.submitButton = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230768.setOnClickListener(null);
    view2131230768 = null;
  }
}
