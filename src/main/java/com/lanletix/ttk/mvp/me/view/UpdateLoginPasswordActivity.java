/*
 * Runs the login password change screen: the user types the old password and the new one twice,
 * can reveal each field with its eye icon, and submits. A single TextWatcher keeps the submit
 * button enabled only while all three inputs have lengths from 6 to 16. The click handler then
 * applies stricter checks before handing the values to a presenter that is created on first
 * submit. onUpdateSuccess closes the screen, and onDestroy drops the view from the presenter if
 * one was created.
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
import com.lanletix.ttk.mvp.me.contract.UpdateLoginPasswordContract;
import com.lanletix.ttk.mvp.me.presenter.UpdateLoginPasswordPresenter;
import com.lanletix.ttk.tools.Validator;

public class UpdateLoginPasswordActivity extends BaseActivity implements UpdateLoginPasswordContract.View {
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
     * Stays null until the first submit that passes both local checks.
     */
    UpdateLoginPasswordContract.Presenter mPresenter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_update_login_password;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.update_logon_password));
        // The button's state changes only in response to edits after this call, so its starting
        // state is whatever the layout sets.
        setupInputListener();
    }

    @OnClick({R.id.old_password_eye, R.id.new_password_eye, R.id.new_password_eye_, R.id.submit_button})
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
                String confirmPassword = newPasswordEditText_.getText().toString();
                // The new password must pass Validator.isPassword before equality is checked. An
                // input that is both invalid and mismatched therefore gets the hint message, not
                // the mismatch one.
                if (!Validator.isPassword(newPassword)) {
                    showToast(getString(R.string.password_hint));
                    return;
                }
                if (!newPassword.equals(confirmPassword)) {
                    showToast(getString(R.string.password_not_equals));
                    return;
                }

                if (mPresenter == null) {
                    mPresenter = new UpdateLoginPasswordPresenter(this);
                }
                // The confirmation is forwarded alongside the new password, even though it has
                // just been shown to be equal.
                mPresenter.updateLoginPassword(oldPassword, newPassword, confirmPassword);
                break;
        }
    }

    private void setupInputListener() {
        // One watcher serves all three fields and re-reads every field on each change, whichever
        // field was edited.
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
        oldPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText.addTextChangedListener(textWatcher);
        newPasswordEditText_.addTextChangedListener(textWatcher);
    }

    private void setSubmitButtonEnable() {
        String oldPassword = oldPasswordEditText.getText().toString();
        String newPassword = newPasswordEditText.getText().toString();
        String confirmPassword = newPasswordEditText_.getText().toString();
        // For example, old "123456" (6 chars) with new and confirm "abcdefghijklmnopq" (17 chars)
        // keeps the button disabled. Matching is checked only on click.
        boolean enable = !TextUtils.isEmpty(oldPassword)
                && oldPassword.length() >= 6 && oldPassword.length() <= 16
                && !TextUtils.isEmpty(newPassword)
                && newPassword.length() >= 6 && newPassword.length() <= 16
                && !TextUtils.isEmpty(confirmPassword)
                && confirmPassword.length() >= 6 && confirmPassword.length() <= 16;
        submitButton.setEnabled(enable);
    }

    private void changePasswordTransformationMethod(ImageView view, EditText editText) {
        // The eye's selected state is the visibility flag: selected shows plain text, unselected
        // masks it.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The cursor is moved back to the end because changing the transformation method can
        // reposition it.
        editText.setSelection(editText.getText().toString().length());
    }

    @Override
    public void onUpdateSuccess() {
        // Shows the success toast, then finishes, returning to the previous screen.
        showToast(getString(R.string.update_login_password_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
