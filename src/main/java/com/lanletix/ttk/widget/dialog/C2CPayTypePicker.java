/*
 * Bottom-anchored, full-width dialog offering three payment types and a cancel button. Each type
 * button reports its constant to the listener without closing the dialog, leaving the dismiss to
 * the listener. The only other registered click is the cancel button, which dismisses. Views are
 * wired in onCreate, so clicks work only once the dialog has been shown.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.IntDef;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.lanletix.ttk.R;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class C2CPayTypePicker extends Dialog implements View.OnClickListener {

    /**
     * Type codes 1 to 3 are passed to OnPayTypeCheckedListener. C2CPayType lists them for lint
     * checks on int values and has source retention only.
     */
    public static final int C2C_PAY_TYPE_BANK_CARD = 1;
    public static final int C2C_PAY_TYPE_ALIPAY = 2;
    public static final int C2C_PAY_TYPE_WECHAT = 3;

    public interface OnPayTypeCheckedListener {
        void OnPayTypeChecked(C2CPayTypePicker dialog, int type);
    }

    OnPayTypeCheckedListener mOnPayTypeCheckedListener;

    @Retention(RetentionPolicy.SOURCE)
    @IntDef({C2C_PAY_TYPE_ALIPAY, C2C_PAY_TYPE_BANK_CARD, C2C_PAY_TYPE_WECHAT})
    public @interface C2CPayType {
    }

    public C2CPayTypePicker(@NonNull Context context) {
        super(context, R.style.BottomDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_c2c_pay_type);
        // A tap outside the dialog cancels it.
        setCanceledOnTouchOutside(true);
        getWindow().setGravity(Gravity.BOTTOM);
        // The window width is set to MATCH_PARENT, so together with bottom gravity the dialog
        // spans the bottom edge.
        WindowManager.LayoutParams attributes = getWindow().getAttributes();
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        getWindow().setAttributes(attributes);
        initView();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bank_card_button) {
            if (mOnPayTypeCheckedListener != null) {
                mOnPayTypeCheckedListener.OnPayTypeChecked(this, C2C_PAY_TYPE_BANK_CARD);
            }
        } else if (v.getId() == R.id.alipay_button) {
            if (mOnPayTypeCheckedListener != null) {
                mOnPayTypeCheckedListener.OnPayTypeChecked(this, C2C_PAY_TYPE_ALIPAY);
            }
        } else if (v.getId() == R.id.wechat_button) {
            if (mOnPayTypeCheckedListener != null) {
                mOnPayTypeCheckedListener.OnPayTypeChecked(this, C2C_PAY_TYPE_WECHAT);
            }
        } else {
            this.dismiss();
        }
    }

    private void initView() {
        findViewById(R.id.bank_card_button).setOnClickListener(this);
        findViewById(R.id.alipay_button).setOnClickListener(this);
        findViewById(R.id.wechat_button).setOnClickListener(this);
        findViewById(R.id.cancel_button).setOnClickListener(this);
    }

    /**
     * Returns this so the call can be chained after the constructor. The listener is read at click
     * time, so it can be set before or after showing.
     */
    public C2CPayTypePicker setOnPayTypeCheckedListener(OnPayTypeCheckedListener l) {
        mOnPayTypeCheckedListener = l;
        return this;
    }
}
