/*
 * Screen for changing the payment password, with three password fields, an eye toggle for each and
 * a submit button. One shared text watcher enables submit only while all three fields hold 6 to 16
 * characters. On submit, the two new entries must match, the presenter is created on first use,
 * and all three values are handed to it. The contract callback onUpdateSuccess shows a toast and
 * closes the screen, and onDestroy detaches the view from the presenter if one was made.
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
import com.lanletix.ttk.mvp.me.contract.UpdateSafePasswordContract;
import com.lanletix.ttk.mvp.me.presenter.UpdateSafePasswordPresenter;

public class UpdateSafePasswordActivity extends BaseActivity implements UpdateSafePasswordContract.View {
    @BindView(R.id.old_password_edit_text)
    EditText oldPasswordEditText;
    @BindView(R.id.old_password_eye)
    ImageView oldPasswordEye;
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

    /**
     * Stays null until a submit passes the match check, so every use after that point must check
     * for null.
     */
    UpdateSafePasswordContract.Presenter mPresenter;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_update_safe_password;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.modify_payment_password));
        // The watcher reacts only to later edits, so the button's starting enabled state comes
        // from the layout, not from this method.
        setupInputListener();
    }

    @OnClick({R.id.submit_button, R.id.old_password_eye, R.id.new_password_eye, R.id.new_password_eye_})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.old_password_eye:
                changePasswordTransformationMethod(oldPasswordEye, oldPasswordEditText);
                break;
            case R.id.new_password_eye:
                changePasswordTransformationMethod(newPasswordEye, newPasswordEditText);
                break;
            case R.id.new_password_eye_:
                changePasswordTransformationMethod(newPasswordEye_, newPasswordEditText_);
                break;
            case R.id.submit_button:
                String oldPassword = oldPasswordEditText.getText().toString();
                String newPassword = newPasswordEditText.getText().toString();
                String newPassword_ = newPasswordEditText_.getText().toString();
                // A mismatch such as "abc123" against "abc124" stops here with a toast, before any
                // presenter exists. Length is not checked again here; that relies on the button
                // being disabled.
                if (!newPassword.equals(newPassword_)) {
                    showToast(getString(R.string.password_not_equals));
                    return;
                }
                if (mPresenter == null) {
                    mPresenter = new UpdateSafePasswordPresenter(this);
                }
                // The repeated new password is passed as well, even though it is already known to
                // equal newPassword.
                mPresenter.updateSafePassword(oldPassword, newPassword, newPassword_);
                break;
        }
    }

    private void setupInputListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An edit in any one field re-checks all three, because the same watcher instance
                // is attached to each field.
                setSubmitButtonEnable();
            }
        };
        oldPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText_.addTextChangedListener(textWatcher);
    }

    private void setSubmitButtonEnable() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String newPassword_ = newPasswordEditText_.getText().toString();
        // Each field must be 6 to 16 characters long. For example, "12345" (5) and a 17-character
        // entry disable the button, while "123456" enables it once the other two fields also pass.
        boolean enable =
                !TextUtils.isEmpty(oldPassword) && oldPassword.length() >= 6 && oldPassword.length() <= 16
                        && !TextUtils.isEmpty(newPassword) && newPassword.length() >= 6 && newPassword.length() <= 16
                        && !TextUtils.isEmpty(newPassword_) && newPassword_.length() >= 6 && newPassword_.length() <= 16;
        submitButton.setEnabled(enable);
    }

    private void changePasswordTransformationMethod(ImageView eye, EditText editText) {
        // The eye's selected state holds the visibility: selected means plain text. It is flipped
        // first, and then the new state is read.
        eye.setSelected(!eye.isSelected());
        if (eye.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character, so typing continues at the end after the
        // switch.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void onUpdateSuccess() {
        showToast(getString(R.string.update_pay_password_success));
        // Closes the screen only after the server-side update is reported as successful.
        finish();
    }

    @Override
    protected void onDestroy() {
        // A presenter exists only if some submit got past the match check, so without this check
        // an early exit would fail.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
