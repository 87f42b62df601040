/*
 * Binds WithdrawActivity's views and clicks with ButterKnife. The constructor looks up each id in
 * the source view, casts it into the matching activity field, and routes five clickable views to
 * onViewClicked. unbind undoes all of this, and it works only once.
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

public class WithdrawActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null and uses that null to detect a second call.
   */
  private WithdrawActivity target;

  /**
   * Clickable views are kept here so unbind can remove their listeners; views that are only fields
   * are not stored.
   */
  private View sendButtonView;

  private View submitButtonView;

  private View coinContainerView;

  private View addressContainerView;

  private View allTextView;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the window's decor view as the lookup root, so each id must exist somewhere in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with the quoted description when an id is missing or has a
    // different type, so the layout and the field types must agree.
    target.typeTextView = Utils.findRequiredViewAsType(source, R.id.type_text_view, "field 'typeTextView'", TextView.class);
    target.addressTextView = Utils.findRequiredViewAsType(source, R.id.address_text_view, "field 'addressTextView'", TextView.class);
    target.coverImageView = Utils.findRequiredViewAsType(source, R.id.cover_image_view, "field 'coverImageView'", CircleImageView.class);
    target.numEditText = Utils.findRequiredViewAsType(source, R.id.num_edit_text, "field 'numEditText'", EditText.class);
    target.balanceTextView = Utils.findRequiredViewAsType(source, R.id.sum_text_view, "field 'balanceTextView'", TextView.class);
    target.balanceHintTextView = Utils.findRequiredViewAsType(source, R.id.balance_hint_text_view, "field 'balanceHintTextView'", TextView.class);
    target.feeTextView = Utils.findRequiredViewAsType(source, R.id.fee_text_view, "field 'feeTextView'", TextView.class);
    // The send and submit views are both fields and click targets, so each is found once, cast,
    // stored and given a listener.
    view = Utils.findRequiredView(source, R.id.send_button, "field 'sendButton' and method 'onViewClicked'");
    target.sendButton = Utils.castView(view, R.id.send_button, "field 'sendButton'", TextView.class);
    sendButtonView = view;
    // DebouncingOnClickListener filters out rapid repeated clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.codeEditText = Utils.findRequiredViewAsType(source, R.id.code_edit_text, "field 'codeEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
    target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
    submitButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tagEditText = Utils.findRequiredViewAsType(source, R.id.tag_edit_text, "field 'tagEditText'", EditText.class);
    target.tagDivider = Utils.findRequiredView(source, R.id.tag_divider, "field 'tagDivider'");
    // The two containers and the all-amount label only take clicks, so no activity field is set
    // for them.
    view = Utils.findRequiredView(source, R.id.coin_container, "method 'onViewClicked'");
    coinContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.address_container, "method 'onViewClicked'");
    addressContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.all_text_view, "method 'onViewClicked'");
    allTextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Throws if called a second time. Otherwise it clears every bound field in the activity and
   * detaches the listeners, so the views no longer call into the activity.
   */
  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.typeTextView = null;
    target.addressTextView = null;
    target.coverImageView = null;
    target.numEditText = null;
    target.balanceTextView = null;
    target.balanceHintTextView = null;
    target.feeTextView = null;
    target.sendButton = null;
    target.codeEditText = null;
    target.submitButton = null;
    target.tagEditText = null;
    target.tagDivider = null;

    // Each listener is removed before its view reference is dropped.
    sendButtonView.setOnClickListener(null);
    sendButtonView = null;
    submitButtonView.setOnClickListener(null);
    submitButtonView = null;
    coinContainerView.setOnClickListener(null);
    coinContainerView = null;
    addressContainerView.setOnClickListener(null);
    addressContainerView = null;
    allTextView.setOnClickListener(null);
    allTextView = null;
  }
}
