/*
 * Resets the payment password with an SMS code. Tapping send requests a code for the area and user
 * name held in MMKV storage; on success a 60-second countdown starts, and its callbacks keep the
 * send button disabled and show the remaining seconds until it is re-enabled. A text watcher
 * enables submit only when the code and both password fields pass the length rule, and submit
 * sends the code and passwords once they match. The find button opens the key-based reset screen
 * instead, and each of the three presenters is created on first use and dropped in onDestroy.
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

public class ForgetSafePasswordActivity extends BaseActivity implements SendSMSContract.View,
        CountDownTimeContract.View, ForgetSafePasswordContract.View {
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

    SendSMSContract.Presenter mSendSMSPresenter;
    CountDownTimeContract.Presenter mCountDownTimePresenter;
    ForgetSafePasswordContract.Presenter mForgetPasswordPresenter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.forget_the_payment_password));
        setupInputListener();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_forget_safe_password;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @OnClick({R.id.send_button, R.id.new_password_eye, R.id.new_password_eye_, R.id.submit_button, R.id.find_button})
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
                // The code field's text is sent as the key argument of submitPassword.
                String key = codeEditText.getText().toString();
                String password = newPasswordEditText.getText().toString();
                String password_ = newPasswordEditText_.getText().toString();
                // Mismatched passwords stop here with a toast, before any presenter exists; the
                // enable rule does not compare the two fields.
                if (!password.equals(password_)) {
                    showToast(getString(R.string.password_not_equals));
                    return;
                }
                if (mForgetPasswordPresenter == null) {
                    mForgetPasswordPresenter = new ForgetSafePasswordPresenter(this);
                }
                // The last argument is "1" here and "2" in the key-based screen, the only
                // difference between the two submit calls.
                mForgetPasswordPresenter.submitPassword(key, password, password_, "1");
                break;
            case R.id.find_button:
                // Opens the key-based variant; this screen is not finished here.
                openActivity(this, ForgetSafePasswordActivity_.class, null);
                break;
            default:
        }

    }

    private void changePasswordTransformationMethod(ImageView imageview, EditText editText) {
        // The icon's selected state is the visibility flag: selected shows plain text, unselected
        // masks it.
        imageview.setSelected(!imageview.isSelected());
        if (imageview.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Swapping the transformation method can move the cursor, so it is put back at the end; an
        // 8-character entry gets selection 8.
        int length = editText.getText().toString().length();
        editText.setSelection(length);
    }

    private void setupInputListener() {
        // One watcher serves all three fields, so any edit re-runs the enable rule; until the
        // first edit the submit button keeps its layout state.
        TextWatcher mTextWatcher = new TextWatcher() {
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
        codeEditText.addTextChangedListener(mTextWatcher);
        newPasswordEditText.addTextChangedListener(mTextWatcher);
        newPasswordEditText_.addTextChangedListener(mTextWatcher);
    }

    private void setSubmitButtonEnable() {
        String password = newPasswordEditText.getText().toString();
        String password_ = newPasswordEditText_.getText().toString();
        String sms = codeEditText.getText().toString();
        // Enabled only when the code is non-empty and each password is 6 to 16 characters: "12345"
        // (5) keeps it disabled, "123456" in both fields enables it. Equality is checked on
        // submit, not here.
        submitButton.setEnabled(!TextUtils.isEmpty(sms)
                && !TextUtils.isEmpty(password)
                && password.length() >= 6
                && password.length() <= 16
                && !TextUtils.isEmpty(password_)
                && password_.length() >= 6
                && password_.length() <= 16);
    }

    private void sendSMS() {
        if (mSendSMSPresenter == null) {
            mSendSMSPresenter = new SendSMSPresenter(this);
        }
        // The number comes from stored account data, not from anything typed on this screen.
        mSendSMSPresenter.sendSMS(MMKVTools.getArea(), MMKVTools.getUserName());
    }

    private void startCountDownTime() {
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        // Counts down from 60 seconds; the three overrides below handle its start, each tick and
        // its end.
        mCountDownTimePresenter.startCountDownTime(60);
    }

    @Override
    public void onCountDownTimeStart() {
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
        // Each tick re-disables the button and shows the seconds left, so 42 shows "42s".
        sendButton.setEnabled(false);
    }

    @Override
    public void onSubmitPasswordSuccess() {
        showToast(getString(R.string.reset_pay_password_success));
        finish();
    }

    @Override
    public void onSendSMSSuccess() {
        // The countdown starts only after a successful send, so a failed request leaves the send
        // button usable.
        this.startCountDownTime();
    }

    @Override
    public void onSendSMSFail(int code, String msg) {
        // Failures go to the base class's shared error handling.
        onError(code, msg);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is created lazily and may never have existed, hence the separate null
        // checks.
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
