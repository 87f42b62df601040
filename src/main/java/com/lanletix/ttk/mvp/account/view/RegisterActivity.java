/*
 * Drives a sign-up screen: the user picks a phone area, enters a phone number, requests an SMS
 * code and fills in login, pay and invitation fields, then submits. Each backend step goes through
 * its own contract presenter, created lazily the first time it is needed, and the results come
 * back through the View callbacks implemented here. A successful registration immediately logs in
 * with the same area, phone and password, then opens the home screen. The selected area in mArea
 * is shared state: sending SMS, enabling submit and registering all read it, and the area
 * presenter started at creation fills it in.
 */
package com.lanletix.ttk.mvp.account.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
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
import com.lanletix.ttk.entity.PhoneArea;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.event.RegisterEvent;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.contract.LoginContract;
import com.lanletix.ttk.mvp.account.contract.PhoneAreaContract;
import com.lanletix.ttk.mvp.account.contract.RegisterContract;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.account.presenter.LoginPresenter;
import com.lanletix.ttk.mvp.account.presenter.PhoneAreaPresenter;
import com.lanletix.ttk.mvp.account.presenter.RegisterPresenter;
import com.lanletix.ttk.mvp.account.presenter.SendSMSPresenter;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.tools.Validator;

import java.util.List;
import java.util.Locale;

import org.greenrobot.eventbus.EventBus;

/**
 * Acts as the view for five presenters at once, so the shared onError, showLoadDialog and
 * hideLoadDialog serve every one of them.
 */
public class RegisterActivity extends BaseActivity implements SendSMSContract.View, RegisterContract.View, CountDownTimeContract.View,
        PhoneAreaContract.View, LoginContract.View {

    @BindView(R.id.county_text_view) TextView countyTextView;
    @BindView(R.id.account_edit_text) EditText accountEditText;
    @BindView(R.id.code_edit_text) EditText codeEditText;
    @BindView(R.id.send_button) TextView sendButton;
    @BindView(R.id.password_edit_text) EditText passwordEditText;
    @BindView(R.id.password_show_button) ImageView passwordShowButton;
    @BindView(R.id.password_edit_text_) EditText passwordEditText_;
    @BindView(R.id.password_show_button_) ImageView passwordShowButton_;
    @BindView(R.id.pay_password_edit_text) EditText payPasswordEditText;
    @BindView(R.id.pay_password_show_button) ImageView payPasswordShowButton;
    @BindView(R.id.pay_password_edit_text_) EditText payPasswordEditText_;
    @BindView(R.id.pay_password_show_button_) ImageView payPasswordShowButton_;
    @BindView(R.id.invitation_code_edit_text) EditText invitationCodeEditText;
    @BindView(R.id.submit_button) Button submitButton;

    SendSMSContract.Presenter mSendSMSPresenter;
    CountDownTimeContract.Presenter mCountDownTimePresenter;
    RegisterContract.Presenter mRegisterPresenter;
    PhoneAreaContract.Presenter mAreaPresenter;
    LoginContract.Presenter mLoginPresenter;
    /**
     * Currently selected area; null until bindPhoneArea or a picker result calls bindArea, and
     * while null the submit button stays disabled and sending SMS only shows a hint.
     */
    PhoneArea mArea;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        // The listeners need the bound views, so they are attached after the base setup, and
        // before the area fetch whose result changes countyTextView.
        super.onCreateViewAfter(savedInstanceState);
        setupInputListener();
        mAreaPresenter = new PhoneAreaPresenter(this);
        mAreaPresenter.fetchPhoneArea();
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    /**
     * One handler serves every clickable control, dispatching on the view id.
     */
    @OnClick({R.id.area_container, R.id.send_button, R.id.password_show_button, R.id.password_show_button_, R.id.pay_password_show_button, R.id
            .pay_password_show_button_, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_container:
                // 0x01 is the request code that onActivityResult checks for before reading the
                // chosen area.
                openActivity(this, PhoneAreaActivity.class, 0x01, null);
                break;
            case R.id.password_show_button:
                changePasswordTransformationMethod(passwordShowButton, passwordEditText);
                break;
            case R.id.password_show_button_:
                changePasswordTransformationMethod(passwordShowButton_, passwordEditText_);
                break;
            case R.id.pay_password_show_button:
                changePasswordTransformationMethod(payPasswordShowButton, payPasswordEditText);
                break;
            case R.id.pay_password_show_button_:
                changePasswordTransformationMethod(payPasswordShowButton_, payPasswordEditText_);
                break;
            case R.id.send_button:
                sendSMS();
                break;
            case R.id.submit_button:
                register();
                break;
        }
    }

    private void sendSMS() {
        String phone = accountEditText.getText().toString();
        // An area must be selected and have a positive code before the number is checked, so with
        // no area the user only sees the area hint.
        if (mArea != null && mArea.getCode() > 0) {
            if (TextUtils.isEmpty(phone)) {
                showToast(getString(R.string.input_phone_hint));
                return;
            }
            // Same minimum length of 4 that setSubmitButtonEnable uses for the phone number.
            if (phone.length() < 4) {
                showToast(getString(R.string.phone_error));
                return;
            }
            if (mSendSMSPresenter == null) {
                mSendSMSPresenter = new SendSMSPresenter(this);
            }
            // The numeric area code is sent as a string; on success onSendSMSSuccess starts the
            // resend countdown.
            mSendSMSPresenter.sendSMS(String.valueOf(mArea.getCode()), phone);
        } else {
            showToast(getString(R.string.choose_area_hint));
        }
    }

    private void register() {
        String phone = accountEditText.getText().toString();
        String code = codeEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String password_ = passwordEditText_.getText().toString();
        String pay_password = payPasswordEditText.getText().toString();
        String pay_password_ = payPasswordEditText_.getText().toString();
        String invitation_code = invitationCodeEditText.getText().toString();
        // Only the login password goes through Validator; the pay password is only checked for
        // matching its confirmation, since its length is already enforced by
        // setSubmitButtonEnable.
        if (!Validator.isPassword(password)) {
            showToast(getString(R.string.login_password_hint));
            return;
        }
        if (!password.equals(password_)) {
            showToast(getString(R.string.password_not_equals));
            return;
        }
        if (!pay_password.equals(pay_password_)) {
            showToast(getString(R.string.pay_password_not_equals));
            return;
        }
        if (mRegisterPresenter == null) {
            mRegisterPresenter = new RegisterPresenter(this);
        }
        // mArea is not null-checked here because the submit button is only enabled while mArea is
        // set. Both confirmation fields are passed along as well.
        mRegisterPresenter.submitRegister(mArea.getCode(), phone, code, password, password_, pay_password, pay_password_, invitation_code);
    }

    /**
     * Reuses a single lazily created login presenter, so a second registration success does not
     * create another presenter.
     */
    private void login(String area, String phone, String password) {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this);
        }
        mLoginPresenter.submitLogin(area, phone, password);
    }

    /**
     * Chains straight into login using the area, phone and password handed back with the success,
     * so the user never sees a separate sign-in step.
     */
    @Override
    public void onRegisterSuccess(String area, String phone, String password, User user) {
        login(area, phone, password);
    }

    @Override
    public void onLoginSuccess(User user) {
        // The event is posted before this screen finishes, so subscribers hear about the new
        // account while the home screen is opening.
        EventBus.getDefault().post(new RegisterEvent());
        Intent intent = new Intent(this, HomeActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onError(int code, String error) {
        showToast(error);
    }

    /**
     * The message argument is ignored; every presenter gets the same progress indicator.
     */
    @Override
    public void showLoadDialog(String message) {
        showProgress();
    }

    @Override
    public void hideLoadDialog() {
        dismissProgress();
    }

    @Override
    public void onSendSMSSuccess() {
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        // Starts a 60-second countdown that drives the send button through onCountDownTimeStart,
        // showCountDownTime and onCountDownTimeEnd.
        mCountDownTimePresenter.startCountDownTime(60);
    }

    @Override
    public void onSendSMSFail(int code, String error) {
        // Restores the button's label and enabled state so the user can request a code again after
        // a failure.
        showToast(error);
        sendButton.setText(R.string.send_code);
        sendButton.setEnabled(true);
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
        // Shows the remaining seconds, e.g. "42s", and keeps the button disabled while the count
        // runs.
        sendButton.setText(second + "s");
        sendButton.setEnabled(false);
    }

    @Override
    public void bindPhoneArea(List<PhoneArea> areaList) {
        PhoneArea phoneArea = null;
        Locale locale;
        // Android N and later expose a locale list, so its first entry is used; older versions
        // read the single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }
        String locale_country = locale.getCountry();
        // The first area whose locale string equals the device country (e.g. "CN") wins; an empty
        // country, a null or empty list, or no match leaves phoneArea null.
        if (!TextUtils.isEmpty(locale_country) && areaList != null && areaList.size() > 0) {
            for (PhoneArea area : areaList) {
                if (area != null && locale_country.equals(area.getLocale())) {
                    phoneArea = area;
                    break;
                }
            }
        }
        // With no match, a fixed default area is built here, so the screen always starts with some
        // area selected.
        if (phoneArea == null) {
            phoneArea = new PhoneArea();
            phoneArea.setCode(86);
            phoneArea.setEn("China");
            phoneArea.setZh("中国");
            phoneArea.setLocale("CN");
        }
        bindArea(phoneArea);
    }

    private void changePasswordTransformationMethod(ImageView imageView, EditText editText) {
        // The icon's selected state is the toggle: selected shows the text in plain form,
        // unselected masks it.
        imageView.setSelected(!imageView.isSelected());
        if (imageView.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Changing the transformation method can move the cursor, so it is put back after the last
        // character.
        editText.setSelection(editText.getText().toString().length());
    }

    private void setupInputListener() {
        // One shared watcher re-checks the submit state after any edit, including programmatic
        // changes to countyTextView made by bindArea.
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
        countyTextView.addTextChangedListener(textWatcher);
        accountEditText.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        passwordEditText_.addTextChangedListener(textWatcher);
        payPasswordEditText.addTextChangedListener(textWatcher);
        payPasswordEditText_.addTextChangedListener(textWatcher);
        invitationCodeEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Enables submit only when every field passes its length rule, e.g. phone "1234", code
     * "12345", all four passwords 6 to 16 characters and a non-empty invitation code; a
     * 3-character phone or a 17-character password disables it.
     */
    private void setSubmitButtonEnable() {
        String phone = accountEditText.getText().toString();
        String code = codeEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String password_ = passwordEditText_.getText().toString();
        String pay_password = payPasswordEditText.getText().toString();
        String pay_password_ = payPasswordEditText_.getText().toString();
        String invitation_code = invitationCodeEditText.getText().toString();
        // A zero area code counts as no area here, while sendSMS requires a code greater than
        // zero.
        if (mArea != null && mArea.getCode() != 0 && !TextUtils.isEmpty(invitation_code)
                && !TextUtils.isEmpty(phone) && phone.length() >= 4
                && !TextUtils.isEmpty(code) && code.length() >= 4 && code.length() <= 6
                && !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 16
                && !TextUtils.isEmpty(password_) && password_.length() >= 6 && password_.length() <= 16
                && !TextUtils.isEmpty(pay_password) && pay_password.length() >= 6 && pay_password.length() <= 16
                && !TextUtils.isEmpty(pay_password_) && pay_password_.length() >= 6 && pay_password_.length() <= 16) {
            submitButton.setEnabled(true);
        } else {
            submitButton.setEnabled(false);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result for request 0x01 that carries a non-null area under
        // "bundle_key_area" replaces the current area; a cancel leaves it unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 0x01) {
                if (data != null && data.getExtras() != null) {
                    PhoneArea area = data.getExtras().getParcelable("bundle_key_area");
                    if (area != null) {
                        bindArea(area);
                    }
                }
            }
        }
    }

    private void bindArea(PhoneArea area) {
        // A null area falls back to the same fixed default as bindPhoneArea.
        if (area == null) {
            area = new PhoneArea();
            area.setCode(86);
            area.setEn("China");
            area.setZh("中国");
            area.setLocale("CN");
        }
        // mArea is set before countyTextView's text changes, so the watcher fired by setText
        // re-evaluates submit against the new area.
        mArea = area;
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = getResources().getConfiguration().locale.getLanguage();
        }
        // Chinese-language devices show the area's Chinese name; every other language gets the
        // English name.
        if ("zh".equals(language)) {
            countyTextView.setText(mArea.getZh());
        } else {
            countyTextView.setText(mArea.getEn());
        }
    }

    @Override
    protected void onDestroy() {
        // Only presenters that were actually created are released, because each one is built
        // lazily and may still be null. This happens before super.onDestroy.
        if (mRegisterPresenter != null) {
            mRegisterPresenter.dropView();
        }
        if (mSendSMSPresenter != null) {
            mSendSMSPresenter.dropView();
        }
        if (mCountDownTimePresenter != null) {
            mCountDownTimePresenter.dropView();
        }
        if (mAreaPresenter != null) {
            mAreaPresenter.dropView();
        }
        if (mLoginPresenter != null) {
            mLoginPresenter.dropView();
        }
        super.onDestroy();
    }
}
