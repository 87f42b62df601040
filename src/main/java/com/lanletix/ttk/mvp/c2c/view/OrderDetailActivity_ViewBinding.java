/*
 * Binds the views of an OrderDetailActivity layout to that activity's fields and sends clicks on
 * three buttons to its onViewClicked method. The constructor looks up each required view by id
 * under the given root, casts it to the declared widget type and stores it on the target. For the
 * three clickable views it also keeps its own reference, so that unbind can detach their listeners
 * later. unbind clears every field and listener and may run only once per binding.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.lanletix.ttk.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind, which then serves as the marker that the bindings are already
     * cleared.
     */
    private OrderDetailActivity target;

    /**
     * Holds the submit button for unbind; the next two fields do the same for the Alipay and
     * WeChat QR buttons.
     */
    private View view2131231342;
    private View view2131230790;
    private View view2131231508;

    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        // Uses the window's decor view as the root, so ids are searched across the whole activity
        // window, which means the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        View view;
        // Throws IllegalStateException if the id is absent or the view is of another type; the
        // quoted string names the field in that error message.
        target.statusHintTextView = Utils.findRequiredViewAsType(source, R.id.status_hint_text_view, "field 'statusHintTextView'", TextView.class);
        target.statusTextView = Utils.findRequiredViewAsType(source, R.id.status_text_view, "field 'statusTextView'", TextView.class);
        target.hourglassImageView = Utils.findRequiredViewAsType(source, R.id.hourglass_image_view, "field 'hourglassImageView'", ImageView.class);
        target.countDownTextView = Utils.findRequiredViewAsType(source, R.id.count_down_text_view, "field 'countDownTextView'", TextView.class);
        target.countDownContainer = Utils.findRequiredViewAsType(source, R.id.count_down_container, "field 'countDownContainer'", LinearLayout.class);
        target.amountTextView = Utils.findRequiredViewAsType(source, R.id.amount_text_view, "field 'amountTextView'", TextView.class);
        target.numHintTextView = Utils.findRequiredViewAsType(source, R.id.num_hint_text_view, "field 'numHintTextView'", TextView.class);
        target.numTextView = Utils.findRequiredViewAsType(source, R.id.num_text_view, "field 'numTextView'", TextView.class);
        target.priceTextView = Utils.findRequiredViewAsType(source, R.id.price_text_view, "field 'priceTextView'", TextView.class);
        target.orderTypeTextView = Utils.findRequiredViewAsType(source, R.id.order_type_text_view, "field 'orderTypeTextView'", TextView.class);
        target.noTextView = Utils.findRequiredViewAsType(source, R.id.no_text_view, "field 'noTextView'", TextView.class);
        target.payNoTextView = Utils.findRequiredViewAsType(source, R.id.pay_no_text_view, "field 'payNoTextView'", TextView.class);
        target.bankAccountTextView = Utils.findRequiredViewAsType(source, R.id.bank_account_text_view, "field 'bankAccountTextView'", TextView.class);
        target.bankTextView = Utils.findRequiredViewAsType(source, R.id.bank_text_view, "field 'bankTextView'", TextView.class);
        target.bankCardContainer = Utils.findRequiredViewAsType(source, R.id.bank_card_container, "field 'bankCardContainer'", ConstraintLayout.class);
        target.alipayAccountTextView = Utils.findRequiredViewAsType(source, R.id.alipay_account_text_view, "field 'alipayAccountTextView'", TextView.class);
        target.alipayContainer = Utils.findRequiredViewAsType(source, R.id.alipay_container, "field 'alipayContainer'", ConstraintLayout.class);
        target.wechatAccountTextView = Utils.findRequiredViewAsType(source, R.id.wechat_account_text_view, "field 'wechatAccountTextView'", TextView.class);
        target.wechatContainer = Utils.findRequiredViewAsType(source, R.id.wechat_container, "field 'wechatContainer'", ConstraintLayout.class);
        // The submit button needs both a field and a click handler, so it is found once as a plain
        // View, then cast for the field, and the same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.submit_button, "field 'submitButton' and method 'onViewClicked'");
        target.submitButton = Utils.castView(view, R.id.submit_button, "field 'submitButton'", Button.class);
        view2131231342 = view;
        // ButterKnife's debouncing listener ignores a click that arrives before the main thread
        // re-enables clicks after the previous one, so a fast double tap calls onViewClicked only
        // once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three buttons share this handler; the clicked view is passed on so the
                // activity can tell them apart by id.
                target.onViewClicked(p0);
            }
        });
        target.buttonContainer = Utils.findRequiredViewAsType(source, R.id.button_container, "field 'buttonContainer'", RelativeLayout.class);
        target.payTypeTextView = Utils.findRequiredViewAsType(source, R.id.pay_type_text_view, "field 'payTypeTextView'", TextView.class);
        // The QR buttons get only a click handler and no field on the activity.
        view = Utils.findRequiredView(source, R.id.alipay_qr_button, "method 'onViewClicked'");
        view2131230790 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.wechat_qr_button, "method 'onViewClicked'");
        view2131231508 = view;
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
        OrderDetailActivity target = this.target;
        // Reading and nulling target first makes a second unbind fail fast instead of clearing
        // fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the activity's references to its views, so code that reads them
        // after unbind sees null.
        target.statusHintTextView = null;
        target.statusTextView = null;
        target.hourglassImageView = null;
        target.countDownTextView = null;
        target.countDownContainer = null;
        target.amountTextView = null;
        target.numHintTextView = null;
        target.numTextView = null;
        target.priceTextView = null;
        target.orderTypeTextView = null;
        target.noTextView = null;
        target.payNoTextView = null;
        target.bankAccountTextView = null;
        target.bankTextView = null;
        target.bankCardContainer = null;
        target.alipayAccountTextView = null;
        target.alipayContainer = null;
        target.wechatAccountTextView = null;
        target.wechatContainer = null;
        target.submitButton = null;
        target.buttonContainer = null;
        target.payTypeTextView = null;

        // The listeners capture target, so they are removed to stop the views from keeping the
        // activity reachable.
        view2131231342.setOnClickListener(null);
        view2131231342 = null;
        view2131230790.setOnClickListener(null);
        view2131230790 = null;
        view2131231508.setOnClickListener(null);
        view2131231508 = null;
    }
}
