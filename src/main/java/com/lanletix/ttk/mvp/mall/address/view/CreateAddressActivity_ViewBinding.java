/*
 * Binds the form's views to CreateAddressActivity's fields by resource id and routes clicks on the
 * area text to its onViewClicked. Every lookup is required, so a layout missing one of these ids
 * makes the constructor throw. unbind clears the fields and the click listener and may run only
 * once; a second call throws IllegalStateException.
 */
package com.lanletix.ttk.mvp.mall.address.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class CreateAddressActivity_ViewBinding implements Unbinder {
  private CreateAddressActivity target;

  /**
   * Holds the area view so unbind can remove its click listener.
   */
  private View view2131230799;

  @UiThread
  public CreateAddressActivity_ViewBinding(CreateAddressActivity target) {
    // Activity form: the views are looked up from the window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateAddressActivity_ViewBinding(final CreateAddressActivity target, View source) {
    this.target = target;

    View view;
    target.mNameEditText = Utils.findRequiredViewAsType(source, R.id.name_edit_text, "field 'mNameEditText'", EditText.class);
    target.mPhoneEdit = Utils.findRequiredViewAsType(source, R.id.phone_edit, "field 'mPhoneEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.area_text_view, "field 'mAreaTextView' and method 'onViewClicked'");
    target.mAreaTextView = Utils.castView(view, R.id.area_text_view, "field 'mAreaTextView'", TextView.class);
    view2131230799 = view;
    // The debouncing listener drops rapid repeat clicks before calling onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAddressEdit = Utils.findRequiredViewAsType(source, R.id.address_edit, "field 'mAddressEdit'", EditText.class);
    target.switchButton = Utils.findRequiredViewAsType(source, R.id.switch_button, "field 'switchButton'", Switch.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateAddressActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind call fail the check above.
    this.target = null;

    target.mNameEditText = null;
    target.mPhoneEdit = null;
    target.mAreaTextView = null;
    target.mAddressEdit = null;
    target.switchButton = null;

    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
