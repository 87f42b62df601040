/*
 * Lets the user set a new password by typing a key and the same password twice, then passes them
 * to a presenter. The three EditTexts share one TextWatcher that recomputes whether the submit
 * button is enabled. Clicks on the two eye icons toggle visibility of their own password field,
 * and a submit click runs the final checks. The presenter is created on the first submit that
 * passes those checks, reports back through onSubmitPasswordSuccess, and is detached in onDestroy.
 * The text listeners are attached in onCreateViewAfter, so the bound view fields must already be
 * set by then.
 */
package com.lanletix.ttk.mvp.account.view;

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
import com.lanletix.ttk.mvp.account.contract.ForgetPasswordContract;
import com.lanletix.ttk.mvp.account.presenter.ForgetPasswordPresenter;
import com.lanletix.ttk.tools.Validator;

public class ForgetPasswordActivity_ extends BaseActivity implements ForgetPasswordContract.View {
    @BindView(R.id.account_edit_text)
    EditText keyEditText;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.password_show_button)
    ImageView passwordShowButton;
    @BindView(R.id.password_edit_text_)
    EditText passwordEditText_;
    @BindView(R.id.password_show_button_)
    ImageView passwordShowButton_;
    @BindView(R.id.submit_button)
    Button submitButton;
    /**
     * Stays null until the first submit that passes validation, which is why onDestroy checks it
     * before use.
     */
    ForgetPasswordContract.Presenter mForgetPasswordPresenter;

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
        return R.layout.activity_forget_password_;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setupInputListener();
    }

    /**
     * One handler serves three views and the view id picks the branch, so each id listed in the
     * annotation needs a matching case below.
     */
    @OnClick({R.id.password_show_button, R.id.password_show_button_, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.password_show_button:
                changePasswordTransformationMethod(passwordShowButton, passwordEditText);
                break;
            case R.id.password_show_button_:
                changePasswordTransformationMethod(passwordShowButton_, passwordEditText_);
                break;
            case R.id.submit_button:
                submitPassword();
                break;
        }
    }

    private void setupInputListener() {
        // A single watcher instance serves all three fields; it ignores which field changed and
        // rereads every field each time.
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
        keyEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        passwordEditText_.addTextChangedListener(textWatcher);
    }

    /**
     * Enables submit only when the key is non-empty and both password fields hold 6 to 16
     * characters: "abc12" (5) keeps it disabled, "abc123" (6) enables it. The two passwords need
     * not match here; submitPassword checks that.
     */
    private void setSubmitButtonEnable() {
        String key = keyEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String password_ = passwordEditText_.getText().toString();
        submitButton.setEnabled(!TextUtils.isEmpty(key) && !TextUtils.isEmpty(password)
                && password.length() >= 6 && password.length() <= 16
                && !TextUtils.isEmpty(password_) && password_.length() >= 6 && password_.length() <= 16);
    }

    private void submitPassword() {
        String key = keyEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String password_ = passwordEditText_.getText().toString();
        // Validator.isPassword decides the format; on failure the hint string is shown and nothing
        // is sent.
        if (!Validator.isPassword(password)) {
            showToast(getString(R.string.login_password_hint));
            return;
        }
        // Only the first field is format-checked, so requiring equality here carries that check
        // over to the confirmation field.
        if (!password.equals(password_)) {
            showToast(getString(R.string.password_not_equals));
            return;
        }
        if (mForgetPasswordPresenter == null) {
            mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        }
        // Sends the key and both passwords; the remaining arguments are fixed as empty strings and
        // the literal "2".
        mForgetPasswordPresenter.submitPassword("", "", password, password_, "", key, "2");
    }

    private void changePasswordTransformationMethod(ImageView buttonView, EditText passwordEditText) {
        // The selected state is flipped first, so the branch below reads the new state: selected
        // shows plain text, unselected masks it.
        buttonView.setSelected(!buttonView.isSelected());
        if (buttonView.isSelected()) {
            passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor back at the end of the text after the transformation method changes.
        passwordEditText.setSelection(passwordEditText.getText().toString().length());
    }

    @Override
    public void onSubmitPasswordSuccess() {
        // Contract callback for a successful submit; the toast is shown before finish closes the
        // screen.
        showToast(getString(R.string.set_password_successfully));
        finish();
    }

    @Override
    protected void onDestroy() {
        // Detaches this view from the presenter before teardown, but only if a presenter was ever
        // created.
        if (mForgetPasswordPresenter != null) {
            mForgetPasswordPresenter.dropView();
        }
        super.onDestroy();
    }
}
