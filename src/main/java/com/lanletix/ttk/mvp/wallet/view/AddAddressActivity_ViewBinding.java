/*
 * Connects AddAddressActivity's annotated fields and click handler to its layout as a Butterknife
 * Unbinder. The constructor looks up each required view by id and routes clicks on the submit
 * button and the coin container to onViewClicked. unbind undoes all of it and must be called only
 * once.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;

public class AddAddressActivity_ViewBinding implements Unbinder {
  private AddAddressActivity target;

  /**
   * Kept so unbind can detach the listener from the coin container, which has no field in the
   * activity.
   */
  private View view2131230882;

  /**
   * The same view as target.submitButton, kept here so its listener can still be removed after
   * that field is nulled.
   */
  private View view2131231342;

  @UiThread
  public AddAddressActivity_ViewBinding(AddAddressActivity target) {
    // Uses the window's decor view as the root, so the activity's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddAddressActivity_ViewBinding(final AddAddressActivity target, View source) {
    this.target = target;

    View view;
    target.coinTextView = Utils.findRequiredViewAsType(source, R.id.coin_text_view, "field 'coinTextView'", TextView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'coverImageView'", CircleImageView.class);
    target.nameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'nameEditText'", EditText.class);
    target.addressEditText = Utils.findRequiredViewAsType(source, R.id.address_edit_text, "field 'addressEditText'", EditText.class);
    // Looked up once, this view serves both as a field and as a click source; castView checks its
    // type.
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    view2131231342 = view;
    // The debouncing listener lets a quick double tap reach onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.coin_container, "method 'onViewClicked'");
    view2131230882 = view;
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
    AddAddressActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.coinTextView = null;
    target.coverImageView = null;
    target.nameEditText = null;
    target.addressEditText = null;
    target.submitButton = null;

    view2131231342.setOnClickListener(null);
    view2131231342 = null;
    view2131230882.setOnClickListener(null);
    view2131230882 = null;
  }
}
