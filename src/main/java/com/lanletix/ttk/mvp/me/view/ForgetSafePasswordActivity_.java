/*
 * Resets the payment password with a key the user types in place of an SMS code. A text watcher on
 * the key and both password fields enables submit, and a tap on submit checks that the passwords
 * match before the presenter sends them with "2" as the last argument. Success shows a toast and
 * closes the screen, and onDestroy releases the presenter if one was created.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.me.contract.ForgetSafePasswordContract;
import com.lanletix.ttk.mvp.me.presenter.ForgetSafePasswordPresenter;

public class ForgetSafePasswordActivity_ extends BaseActivity implements ForgetSafePasswordContract.View {
    @BindView(R.id.code_edit_text)
    EditText keyEditText;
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

    ForgetSafePasswordContract.Presenter mForgetPasswordPresenter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.private_key_retrieval));
        setupInputListener();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_forget_safe_password_;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    /**
     * Only the two eye icons and submit are handled; this screen has no send or find button.
     */
    @OnClick({R.id.new_password_eye, R.id.new_password_eye_, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.new_password_eye:
                changePasswordTransformationMethod(newPasswordEye, newPasswordEditText);
                break;
            case R.id.new_password_eye_:
                changePasswordTransformationMethod(newPasswordEye_, newPasswordEditText_);
                break;
            case R.id.submit_button:
                String key = keyEditText.getText().toString();
                String password = newPasswordEditText.getText().toString();
                String password_ = newPasswordEditText_.getText().toString();
                // A mismatch stops with a toast before the presenter is created or called.
                if (!password.equals(password_)) {
                    showToast(getString(R.string.password_not_equals));
                    return;
                }
                if (mForgetPasswordPresenter == null) {
                    mForgetPasswordPresenter = new ForgetSafePasswordPresenter(this);
                }
                // "2" is what sets this call apart from the SMS screen's "1"; the key goes in the
                // first argument.
                mForgetPasswordPresenter.submitPassword(key, password, password_, "2");
                break;
            default:
        }

    }

    private void changePasswordTransformationMethod(ImageView imageview, EditText editText) {
        // A selected icon means the password is shown as plain text, unselected means masked.
        imageview.setSelected(!imageview.isSelected());
        if (imageview.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end after the swap, so a 10-character entry gets selection
        // 10.
        int length = editText.getText().toString().length();
        editText.setSelection(length);
    }

    private void setupInputListener() {
        // Shared by all three fields so that every edit rechecks the enable rule.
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
        keyEditText.addTextChangedListener(mTextWatcher);
        newPasswordEditText.addTextChangedListener(mTextWatcher);
        newPasswordEditText_.addTextChangedListener(mTextWatcher);
    }

    /**
     * Same rule as the SMS screen: key non-empty, both passwords 6 to 16 characters.
     */
    private void setSubmitButtonEnable() {
        String password = newPasswordEditText.getText().toString();
        String password_ = newPasswordEditText_.getText().toString();
        String key = keyEditText.getText().toString();
        // A 17-character password fails the upper bound and keeps submit disabled even with a key
        // entered.
        submitButton.setEnabled(!TextUtils.isEmpty(key)
                && !TextUtils.isEmpty(password)
                && password.length() >= 6
                && password.length() <= 16
                && !TextUtils.isEmpty(password_)
                && password_.length() >= 6
                && password_.length() <= 16);
    }

    @Override
    public void onSubmitPasswordSuccess() {

        showToast(getString(R.string.reset_pay_password_success));
        // Closes only this activity after the success toast.
        finish();
    }

    @Override
    protected void onDestroy() {
        // Null when no matching passwords were ever submitted, since the presenter is created on
        // the first submit that passes the equality check.
        if (mForgetPasswordPresenter != null) {
            mForgetPasswordPresenter.dropView();
        }
        super.onDestroy();
    }

}
