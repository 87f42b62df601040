/*
 * Runs the forgotten-password screen: it picks a phone area, sends an SMS code and submits a new
 * password. On creation it fetches the area list and binds the entry matching the device country,
 * falling back to China with code 86; choosing another area comes back through onActivityResult.
 * Every edit re-evaluates whether submit is enabled, a successful SMS send starts a 60-second
 * countdown on the send button, and a successful reset shows a toast and closes the screen. Every
 * presenter except the area one is created on first use, and each is dropped in onDestroy.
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
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.contract.ForgetPasswordContract;
import com.lanletix.ttk.mvp.account.contract.PhoneAreaContract;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.account.presenter.ForgetPasswordPresenter;
import com.lanletix.ttk.mvp.account.presenter.PhoneAreaPresenter;
import com.lanletix.ttk.mvp.account.presenter.SendSMSPresenter;
import com.lanletix.ttk.tools.Validator;

import java.util.List;
import java.util.Locale;

/**
 * 忘记密码
 *
 */
public class ForgetPasswordActivity extends BaseActivity implements
        CountDownTimeContract.View, ForgetPasswordContract.View,
        SendSMSContract.View, PhoneAreaContract.View {

    @BindView(R.id.county_text_view)
    TextView countyTextView;
    @BindView(R.id.account_edit_text)
    EditText accountEditText;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.password_edit_text_)
    EditText passwordEditText_;
    @BindView(R.id.code_edit_text)
    EditText codeEditText;
    @BindView(R.id.password_show_button)
    ImageView passwordShowButton;
    @BindView(R.id.password_show_button_)
    ImageView passwordShowButton_;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * The bound area; null until bindArea runs, and submit stays disabled while it is null.
     */
    PhoneArea mArea;
    /**
     * Apart from mAreaPresenter, these are created on first use, so any of them may still be null
     * at onDestroy, which checks each.
     */
    CountDownTimeContract.Presenter mCountDownTimePresenter;
    ForgetPasswordContract.Presenter mForgetPasswordPresenter;
    SendSMSContract.Presenter mSendSMSPresenter;
    PhoneAreaContract.Presenter mAreaPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // The listener is attached before the areas are fetched, and bindArea also reruns the
        // enable check, so the button state is right whichever comes first.
        setupInputListener();
        mAreaPresenter = new PhoneAreaPresenter(this);
        mAreaPresenter.fetchPhoneArea();
    }

    @OnClick({R.id.send_button, R.id.area_container, R.id.password_show_button,
            R.id.password_show_button_, R.id.submit_button, R.id.find_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_button:
                openActivity(this, ForgetPasswordActivity_.class, null);
                break;
            case R.id.area_container:
                // Request code 1 is the one onActivityResult checks when reading back the chosen
                // area.
                openActivity(this, PhoneAreaActivity.class, 1, null);
                break;
            case R.id.password_show_button:
                changePasswordTransformationMethod(passwordShowButton, passwordEditText);
                break;
            case R.id.password_show_button_:
                changePasswordTransformationMethod(passwordShowButton_, passwordEditText_);
                break;
            case R.id.send_button:
                sendSMS();
                break;
            case R.id.submit_button:
                submitPassword();
                break;
        }
    }

    private void setupInputListener() {
        // One watcher is shared by all four inputs; only afterTextChanged does work, re-running
        // the enable check after every edit.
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
        accountEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        passwordEditText_.addTextChangedListener(textWatcher);
        codeEditText.addTextChangedListener(textWatcher);
    }

    private void setSubmitButtonEnable() {
        String phone = accountEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirm = passwordEditText_.getText().toString();
        String code = codeEditText.getText().toString();

        // Enabled only when the phone passes Validator.isMobile, both passwords are 6 to 16
        // characters, the code is 4 to 6 characters and an area is bound; e.g. a 3-digit code
        // keeps it disabled even when everything else is valid.
        submitButton.setEnabled(!TextUtils.isEmpty(phone) && Validator.isMobile(phone)
                && !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 16
                && !TextUtils.isEmpty(confirm) && confirm.length() >= 6 && confirm.length() <= 16
                && !TextUtils.isEmpty(code) && code.length() >= 4 && code.length() <= 6 && mArea != null);
    }

    private void sendSMS() {
        String account = accountEditText.getText().toString();
        // An empty phone stops here with a hint toast before any presenter is created.
        if (TextUtils.isEmpty(account)) {
            showToast(getString(R.string.input_phone_hint));
            return;
        }

        if (mSendSMSPresenter == null) {
            mSendSMSPresenter = new SendSMSPresenter(this);
        }
        // The area is sent as its numeric code in text form, e.g. 86 becomes "86".
        mSendSMSPresenter.sendSMS(String.valueOf(mArea.getCode()), account);
    }

    private void submitPassword() {
        String phone = accountEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        String confirm = passwordEditText_.getText().toString();
        String code = codeEditText.getText().toString();

        // Password format and equality are checked here; phone and code are gated by
        // setSubmitButtonEnable, which enables this button only when they pass.
        if (!Validator.isPassword(password)) {
            showToast(getString(R.string.login_password_hint));
            return;
        } else if (!password.equals(confirm)) {
            showToast(getString(R.string.password_not_equals));
            return;
        }

        if (mForgetPasswordPresenter == null) {
            mForgetPasswordPresenter = new ForgetPasswordPresenter(this);
        }
        // The last two arguments are fixed for this screen: an empty string and "1".
        mForgetPasswordPresenter.submitPassword(String.valueOf(mArea.getCode()), phone, password, confirm, code, "", "1");
    }

    @Override
    public void bindPhoneArea(List<PhoneArea> areas) {
        // Android N and later expose a locale list, so its first entry is used; older versions
        // only have the single locale field.
        Locale locale;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }

        PhoneArea area = null;
        // The first area whose locale equals the device country wins, e.g. a device country "CN"
        // picks the entry with locale "CN"; null entries are skipped, and a blank country or an
        // empty list skips the search.
        if (!TextUtils.isEmpty(locale.getCountry())
                && areas != null && areas.size() > 0) {
            for (PhoneArea candidate : areas) {
                if (candidate != null && locale.getCountry().equals(candidate.getLocale())) {
                    area = candidate;
                    break;
                }
            }
        }

        // With no match, a China entry with code 86 is built locally, so an area is always bound.
        if (area == null) {
            area = new PhoneArea();
            area.setCode(86);
            area.setEn("China");
            area.setZh("中国");
            area.setLocale("CN");
        }
        bindArea(area);
    }

    /**
     * While counting, the send button is disabled and shows the remaining seconds, e.g. 42 as
     * "42s"; onCountDownTimeEnd restores its label and enables it again.
     */
    @Override
    public void onCountDownTimeStart() {
        sendButton.setEnabled(false);
    }

    @Override
    public void onCountDownTimeEnd() {
        sendButton.setEnabled(true);
        sendButton.setText(R.string.send_code);
    }

    @Override
    public void showCountDownTime(int countDownTime) {
        sendButton.setText(countDownTime + "s");
    }

    private void changePasswordTransformationMethod(ImageView view, EditText editText) {
        // The icon's selected state is the toggle: selected shows the text plainly, unselected
        // masks it.
        view.setSelected(!view.isSelected());
        if (view.isSelected()) {
            editText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        } else {
            editText.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // The cursor is placed back at the end of the text after the switch.
        editText.setSelection(editText.getText().toString().length());
    }

    private void startCountDownTime() {
        // Each countdown runs from 60 seconds, and the same presenter is started again every time
        // an SMS send succeeds.
        final int DEFAULT_VALUE = 60;
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        mCountDownTimePresenter.startCountDownTime(DEFAULT_VALUE);
    }

    @Override
    public void onSubmitPasswordSuccess() {
        showToast(getString(R.string.set_password_successfully));
        finish();
    }

    @Override
    public void onSendSMSSuccess() {
        // The countdown starts only after the server accepts the SMS request, not on the tap
        // itself.
        startCountDownTime();
    }

    @Override
    public void onSendSMSFail(int status, String errorMsg) {
        // Failures go to the shared onError handler with the same code and message.
        onError(status, errorMsg);
    }

    private void bindArea(PhoneArea area) {
        // A null area gets the same China fallback as bindPhoneArea, so mArea is never set to null
        // here.
        if (area == null) {
            area = new PhoneArea();
            area.setCode(86);
            area.setEn("China");
            area.setZh("中国");
            area.setLocale("CN");
        }

        this.mArea = area;
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = getResources().getConfiguration().locale.getLanguage();
        }

        // The label follows the device language, not the country: "zh" shows the Chinese name,
        // anything else shows the English one.
        if ("zh".equals(language)) {
            countyTextView.setText(mArea.getZh());
        } else {
            countyTextView.setText(mArea.getEn());
        }
        // Re-running the check here lets a newly bound area enable submit without another edit.
        setSubmitButtonEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the area picker (request code 1) with RESULT_OK are read; a missing
        // extra or a null area keeps the current one.
        if (resultCode == RESULT_OK && requestCode == 1) {
            if (data != null && data.getExtras() != null) {
                PhoneArea area = data.getExtras().getParcelable("bundle_key_area");
                if (area != null) {
                    bindArea(area);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Each presenter is dropped only if it was created, and super.onDestroy runs last.
        if (mForgetPasswordPresenter != null) {
            mForgetPasswordPresenter.dropView();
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
        super.onDestroy();
    }
}
