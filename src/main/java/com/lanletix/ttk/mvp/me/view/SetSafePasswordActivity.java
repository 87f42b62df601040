/*
 * Runs the payment password setup screen: the user asks for an SMS code, enters it with the new
 * password twice, and submits. Three presenters are created lazily when first needed, and each
 * reports back through the view callbacks below. A successful SMS send starts the countdown, which
 * drives the send button's label and enabled state. A successful submit records the status and
 * closes the screen. One TextWatcher on all three inputs recomputes the submit button's state
 * after every edit, and onDestroy drops the view from whichever presenters exist.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.account.presenter.SendSMSPresenter;
import com.lanletix.ttk.mvp.me.contract.ForgetSafePasswordContract;
import com.lanletix.ttk.mvp.me.presenter.ForgetSafePasswordPresenter;
import com.lanletix.ttk.tools.MMKVTools;

public class SetSafePasswordActivity extends BaseActivity implements SendSMSContract.View, CountDownTimeContract.View, ForgetSafePasswordContract.View {
    /**
     * Each presenter stays null until its feature is first used, so onDestroy null-checks each one
     * before calling dropView.
     */
    SendSMSContract.Presenter mSendSMSPresenter;
    CountDownTimeContract.Presenter mCountDownTimePresenter;
    ForgetSafePasswordContract.Presenter mForgetPasswordPresenter;

    @BindView(R.id.code_edit_text)
    EditText codeEditText;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.new_password_edit_text)
    EditText newPasswordEditText;
    @BindView(R.id.new_password_eye)
    ImageView newPasswordEye;
    @BindView(R.id.new_password_edit_text_)
    EditText newPasswordEditText_;
    @BindView(R.id.new_password_eye_)
    ImageView newPasswordEye_;
    @BindView(R.id.submit_button)
    Button submitButton;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_set_safe_password;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.setting_payment_password));
        // The submit button's state is recomputed only when text changes after this call; nothing
        // computes it here, so its starting state comes from the layout.
        setupInputListener();
    }

    @OnClick({R.id.new_password_eye, R.id.new_password_eye_, R.id.send_button, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.send_button:
                sendSMS();
                break;
            case R.id.new_password_eye:
                changePasswordTransformationMethod(newPasswordEye, newPasswordEditText);
                break;
            case R.id.new_password_eye_:
                changePasswordTransformationMethod(newPasswordEye_, newPasswordEditText_);
                break;
            case R.id.submit_button:
                String code = codeEditText.getText().toString();
                String password = newPasswordEditText.getText().toString();
                String confirmPassword = newPasswordEditText_.getText().toString();
                // Only equality is checked at click time; emptiness and the 6 to 16 length range
                // are enforced by keeping the button disabled (see setSubmitButtonEnable).
                if (!password.equals(confirmPassword)) {
                    showToast(getString(R.string.password_not_equals));
                    return;
                }
                if (mForgetPasswordPresenter == null) {
                    mForgetPasswordPresenter = new ForgetSafePasswordPresenter(this);
                }
                // Both the password and its confirmation are forwarded, along with the code as
                // typed; the code's only local check is that it is non-empty.
                mForgetPasswordPresenter.submitPassword(code, password, confirmPassword, "1");
                break;
        }
    }

    /**
     * The eye's selected state doubles as the visibility flag: selected shows plain text,
     * unselected masks it.
     */
    private void changePasswordTransformationMethod(ImageView view, EditText editText) {
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end of
        // the current text.
        editText.setSelection(editText.getText().toString().length());
    }

    private void setupInputListener() {
        // One watcher instance serves all three fields; it ignores which field changed and
        // re-reads all of them.
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButtonEnable();
            }
        };
        codeEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText_.addTextChangedListener(textWatcher);
    }

    private void setSubmitButtonEnable() {
        String code = codeEditText.getText().toString();
        String password = newPasswordEditText.getText().toString();
        String confirmPassword = newPasswordEditText_.getText().toString();
        // For example, code "1234", password "abcdef" (6 chars) and confirmation "abc" (3 chars)
        // leave the button disabled. A 17-character password also disables it.
        boolean enable = !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(password)
                && password.length() >= 6 && password.length() <= 16
                && !TextUtils.isEmpty(confirmPassword)
                && confirmPassword.length() >= 6 && confirmPassword.length() <= 16;

        submitButton.setEnabled(enable);
    }

    private void sendSMS() {
        if (mSendSMSPresenter == null) {
            mSendSMSPresenter = new SendSMSPresenter(this);
        }
        // The SMS goes to the area and user name stored in MMKV, not to anything typed on this
        // screen.
        mSendSMSPresenter.sendSMS(MMKVTools.getArea(), MMKVTools.getUserName());
    }

    private void startCountDownTime() {
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        // showCountDownTime renders each tick as the number plus "s", e.g. "59s".
        int time = 60;
        mCountDownTimePresenter.startCountDownTime(time);
    }

    @Override
    public void onCountDownTimeStart() {
        // The button stays disabled for the whole countdown and gets its label back only in
        // onCountDownTimeEnd.
        sendButton.setEnabled(false);
    }

    @Override
    public void onCountDownTimeEnd() {
        sendButton.setText(R.string.send_code);
        sendButton.setEnabled(true);
    }

    @Override
    public void showCountDownTime(int second) {
        sendButton.setText(String.valueOf(second) + "s");
        sendButton.setEnabled(false);
    }

    @Override
    public void onSubmitPasswordSuccess() {
        // Records locally that a payment password now exists, before the toast and finish.
        MMKVTools.savePayPasswordStatus(true);
        showToast(getString(R.string.set_pay_password_success));
        finish();
    }

    @Override
    public void onSendSMSSuccess() {
        // The countdown starts only after a successful send, so a failed send leaves the button
        // clickable for a retry.
        startCountDownTime();
    }

    @Override
    public void onSendSMSFail(int code, String message) {
        onError(code, message);
    }

    @Override
    protected void onDestroy() {
        if (mForgetPasswordPresenter != null) {
            mForgetPasswordPresenter.dropView();
        }
        if (mSendSMSPresenter != null) {
            mSendSMSPresenter.dropView();
        }
        if (mCountDownTimePresenter != null) {
            mCountDownTimePresenter.dropView();
        }
        super.onDestroy();
    }
}
