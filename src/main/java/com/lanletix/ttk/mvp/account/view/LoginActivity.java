/*
 * Login screen. It collects a phone area, an account and a password, enables submit only when the
 * input is valid, and sends the login through LoginPresenter. On creation it registers on EventBus
 * and loads the area list. bindPhoneArea then picks the area that matches the device country, or
 * falls back to China +86. The user can change the area in PhoneAreaActivity, and the choice comes
 * back through onActivityResult. After a successful login the screen posts LoginEvent and
 * finishes. It also finishes when other screens post LoginEvent or RegisterEvent.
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
import com.lanletix.ttk.event.LoginEvent;
import com.lanletix.ttk.event.RegisterEvent;
import com.lanletix.ttk.mvp.account.contract.LoginContract;
import com.lanletix.ttk.mvp.account.contract.PhoneAreaContract;
import com.lanletix.ttk.mvp.account.presenter.LoginPresenter;
import com.lanletix.ttk.mvp.account.presenter.PhoneAreaPresenter;
import com.lanletix.ttk.mvp.home.view.HomeActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;
import java.util.Locale;

/**
 * 登录
 * 从 LoginRegisterActivity、退出登录或登录失效（isReLogin = true）打开。
 * 登录成功后进入首页；登录失效时重新登录成功则回到原来的页面。
 */
public class LoginActivity extends BaseActivity implements LoginContract.View, PhoneAreaContract.View {

    @BindView(R.id.county_text_view)
    TextView countyTextView;
    @BindView(R.id.account_edit_text)
    EditText accountEditText;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.password_show_button)
    ImageView passwordShowButton;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * The selected area. It is null until bindArea runs. Submit stays disabled while it is null,
     * and login() depends on that when it reads mArea.getCode().
     */
    PhoneArea mArea;
    /**
     * Set from the intent extra "isReLogin". It stays false when the extra or the bundle is
     * missing.
     */
    boolean isReLogin;
    /**
     * Created on the first submit and reused for later attempts.
     */
    LoginContract.Presenter mLoginPresenter;
    PhoneAreaContract.Presenter mAreaPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_login;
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
    protected void handleIntent(Bundle bundle) {
        if (bundle != null) {
            isReLogin = bundle.getBoolean("isReLogin");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        // This registration must be matched by the unregister call in onDestroy. While registered,
        // this activity also receives the LoginEvent it posts itself.
        EventBus.getDefault().register(this);
        // The listeners are installed before the areas are fetched. fetchPhoneArea calls
        // bindPhoneArea synchronously, so by the end of onCreateViewAfter mArea is set and the
        // submit state has been re-checked.
        setupInputListener();
        mAreaPresenter = new PhoneAreaPresenter(this);
        mAreaPresenter.fetchPhoneArea();
    }

    @OnClick({R.id.area_container, R.id.password_show_button, R.id.submit_button,
            R.id.register_button, R.id.forget_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.area_container:
                // The request code 1 here must match the one checked in onActivityResult.
                openActivity(this, PhoneAreaActivity.class, 1, null);
                break;
            case R.id.password_show_button:
                // The selected state means the password is shown as plain text; unselected means
                // it is masked.
                passwordShowButton.setSelected(!passwordShowButton.isSelected());
                if (passwordShowButton.isSelected()) {
                    passwordEditText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                } else {
                    passwordEditText.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }
                // Puts the caret back at the end of the text after the display mode changes.
                passwordEditText.setSelection(passwordEditText.getText().toString().length());
                break;
            case R.id.register_button:
                openActivity(this, RegisterActivity.class, null);
                break;
            case R.id.forget_button:
                openActivity(this, ForgetPasswordActivity.class, null);
                break;
            case R.id.submit_button:
                login();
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
                setSubmitButtonEnable();
            }
        };
        accountEditText.addTextChangedListener(textWatcher);
        passwordEditText.addTextChangedListener(textWatcher);
        setSubmitButtonEnable();
    }

    private void setSubmitButtonEnable() {
        String phone = accountEditText.getText().toString();
        String password = passwordEditText.getText().toString();
        // Example: with an area set and a phone entered, a 5-character password leaves submit
        // disabled, 6 to 16 characters enable it, and 17 characters disable it again.
        submitButton.setEnabled(mArea != null && !TextUtils.isEmpty(phone)
                && !TextUtils.isEmpty(password) && password.length() >= 6 && password.length() <= 16);
    }

    private void login() {
        if (mLoginPresenter == null) {
            mLoginPresenter = new LoginPresenter(this);
        }
        // The numeric code goes out as a string, for example 86 becomes "86". Account and password
        // are sent as typed, without trimming.
        mLoginPresenter.submitLogin(String.valueOf(mArea.getCode()),
                accountEditText.getText().toString(), passwordEditText.getText().toString());
    }

    @Override
    public void onLoginSuccess(User user) {
        // 登录失效后重新登录：回到原来的页面；否则进入首页。其他登录/注册页面收到 LoginEvent 后关闭
        if (!isReLogin) {
            openActivity(this, HomeActivity.class, null);
        }
        EventBus.getDefault().post(new LoginEvent());
        finish();
    }

    @Override
    public void onError(int code, String msg) {
        // Failures only show a toast. The inputs and the selected area stay as they are.
        showToast(msg);
    }

    @Override
    public void bindPhoneArea(List<PhoneArea> areas) {
        Locale locale;
        // On API 24 and later the first entry of the locale list is used. Older versions read the
        // single configuration locale.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            locale = getResources().getConfiguration().getLocales().get(0);
        } else {
            locale = getResources().getConfiguration().locale;
        }

        PhoneArea area = null;
        // An area matches when its locale equals the device country exactly, for example "CN". The
        // first match wins and null entries are skipped. An empty country or a null list leaves
        // area null.
        if (!TextUtils.isEmpty(locale.getCountry()) && areas != null) {
            for (PhoneArea candidate : areas) {
                if (candidate != null && locale.getCountry().equals(candidate.getLocale())) {
                    area = candidate;
                    break;
                }
            }
        }
        bindArea(area);
    }

    private void bindArea(PhoneArea area) {
        // Fallback when nothing matched or loading failed: China, code 86, locale "CN".
        if (area == null) {
            area = new PhoneArea();
            area.setCode(86);
            area.setEn("China");
            area.setZh("中国");
            area.setLocale("CN");
        }
        mArea = area;
        String language;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            language = getResources().getConfiguration().getLocales().get(0).getLanguage();
        } else {
            language = getResources().getConfiguration().locale.getLanguage();
        }
        // The Chinese name is shown only when the language is exactly "zh". Every other language
        // gets the English name.
        if ("zh".equals(language)) {
            countyTextView.setText(mArea.getZh());
        } else {
            countyTextView.setText(mArea.getEn());
        }
        // Re-checks the submit rule, because mArea is now non-null.
        setSubmitButtonEnable();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed result from the area picker with extras is used. A cancelled pick keeps
        // the current area.
        if (resultCode == RESULT_OK && requestCode == 1 && data != null && data.getExtras() != null) {
            // This key must match the one PhoneAreaActivity uses with putExtra.
            PhoneArea area = data.getExtras().getParcelable("bundle_key_area");
            if (area != null) {
                bindArea(area);
            }
        }
    }

    /**
     * Closes this screen when a login succeeds anywhere, including its own LoginEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(LoginEvent event) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRegisterEvent(RegisterEvent event) {
        finish();
    }

    @Override
    protected void onDestroy() {
        // Unregisters first, so no event reaches a screen that is being torn down, and then
        // detaches the presenters.
        EventBus.getDefault().unregister(this);
        if (mLoginPresenter != null) {
            mLoginPresenter.dropView();
        }
        if (mAreaPresenter != null) {
            mAreaPresenter.dropView();
        }
        super.onDestroy();
    }
}
