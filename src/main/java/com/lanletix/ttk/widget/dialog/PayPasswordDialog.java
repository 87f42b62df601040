/*
 * A TextWatcher keeps the confirm button's enabled state in step with the field's length. onCreate
 * sizes the window the same way MessageDialog does and wires the views. The callback is the only
 * way the entered text leaves the dialog, and cancel never calls it.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;

/**
 * 输入支付密码弹窗。
 * Confirm is enabled for 6 to 16 characters (the length a pay password is set with). Confirm
 * dismisses the dialog and hands the text to the callback. The field is cleared on every show, so
 * one instance can be shown again.
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener {

    public interface InputPayPasswordCallBack {
        void getPayPassword(String password);
    }

    /**
     * Both bounds are inclusive: 5 characters keep confirm off, 6 and 16 turn it on, 17 turns it
     * off again.
     */
    private static final int MIN_LENGTH = 6;
    private static final int MAX_LENGTH = 16;

    EditText mPasswordEditText;
    TextView mCancelButton;
    TextView mOkButton;

    InputPayPasswordCallBack mInputPayPasswordCallBack;

    public PayPasswordDialog(@NonNull Context context) {
        super(context, R.style.MessageDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // Same 80%-of-screen width as MessageDialog; the height follows the content.
        attributes.width = (int) (DimensionTool.getScreenWidth(getContext()) * 0.8d);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        mPasswordEditText = (EditText) findViewById(R.id.password_edit_text);
        mCancelButton = (TextView) findViewById(R.id.cancel_button);
        mOkButton = (TextView) findViewById(R.id.submit_button);
        mCancelButton.setOnClickListener(this);
        mOkButton.setOnClickListener(this);
        mPasswordEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs after every change, including the setText in show(), so the button always
                // matches the current length.
                mOkButton.setEnabled(s.length() >= MIN_LENGTH && s.length() <= MAX_LENGTH);
            }
        });
        // The watcher fires only on changes, so the empty starting field needs this explicit off
        // state.
        mOkButton.setEnabled(false);
    }

    @Override
    public void show() {
        // The first show runs onCreate, so the field exists after super.show().
        super.show();
        // Clearing the field also disables confirm through the watcher.
        mPasswordEditText.setText("");
    }

    public PayPasswordDialog setInputPayPasswordCallBack(InputPayPasswordCallBack callBack) {
        mInputPayPasswordCallBack = callBack;
        return this;
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.cancel_button) {
            dismiss();
        } else if (v.getId() == R.id.submit_button) {
            // The text is read before dismiss, and the callback runs only after the dialog has
            // closed.
            String password = mPasswordEditText.getText().toString();
            dismiss();
            if (mInputPayPasswordCallBack != null) {
                mInputPayPasswordCallBack.getPayPassword(password);
            }
        }
    }
}
