/*
 * Gets the private key after verifying the user with an SMS code and the safe password. The send
 * button requests a code for the stored area and user name, and only a successful send starts a
 * 60-second countdown that keeps the button disabled. Submit is enabled once a code is present and
 * the password is 6 to 16 characters. A successful fetch opens PrivateKeyActivity and closes this
 * screen, and the find button instead routes to the mnemonic check in non-register mode. Each
 * presenter is created on first use and dropped in onDestroy if it exists.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.account.presenter.SendSMSPresenter;
import com.lanletix.ttk.mvp.me.contract.PrivateKeyContract;
import com.lanletix.ttk.mvp.me.presenter.PrivateKeyPresenter;
import com.lanletix.ttk.tools.MMKVTools;

public class BackupKeyActivity extends BaseActivity implements SendSMSContract.View, CountDownTimeContract.View, PrivateKeyContract.View {
    @BindView(R.id.code_edit_text)
    EditText codeEditText;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.password_edit_text)
    EditText passwordEditText;
    @BindView(R.id.submit_button)
    Button submitButton;


    /**
     * All three presenters are null until first needed, which is why onDestroy checks each one.
     */
    CountDownTimeContract.Presenter mCountDownTimePresenter;
    SendSMSContract.Presenter mSendSMSPresenter;
    PrivateKeyContract.Presenter mPrivateKeyPresenter;

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.private_key_backup));
        // The listeners are attached once the view exists so the submit state follows typing from
        // the start.
        setupInputListener();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_backup_key;
    }

    @OnClick({R.id.find_button, R.id.send_button, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.find_button:
                // The mnemonic route also ends on PrivateKeyActivity, because BackupActivity
                // opened with false goes there on success.
                BackupActivity.openBackupActivity(BackupKeyActivity.this, false);
                break;
            case R.id.send_button:
                sendSMS();
                break;
            case R.id.submit_button:
                String code = codeEditText.getText().toString();
                String pwd = passwordEditText.getText().toString();
                if (mPrivateKeyPresenter == null) {
                    mPrivateKeyPresenter = new PrivateKeyPresenter(this);
                }
                // Input is not checked again here; it relies on the submit button only being
                // enabled for valid input.
                mPrivateKeyPresenter.fetchPrivateKey(code, pwd);
                break;
        }
    }


    private void setupInputListener() {
        // One watcher serves both fields, so a change in either re-evaluates the same rule.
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
        passwordEditText.addTextChangedListener(textWatcher);
    }

    private void setSubmitButtonEnable() {
        String code = codeEditText.getText().toString();
        String pwd = passwordEditText.getText().toString();
        // For example, a 5-character password keeps submit disabled, 6 or 16 characters enable it,
        // and 17 disables it again. An empty code always disables it.
        boolean enable = !TextUtils.isEmpty(code)
                && !TextUtils.isEmpty(pwd)
                && pwd.length() >= 6
                && pwd.length() <= 16;
        submitButton.setEnabled(enable);
    }


    private void sendSMS() {
        if (mSendSMSPresenter == null) {
            mSendSMSPresenter = new SendSMSPresenter(this);
        }
        // The code goes to the area and user name saved in MMKVTools, not to anything typed on
        // this screen.
        mSendSMSPresenter.sendSMS(MMKVTools.getArea(), MMKVTools.getUserName());
    }

    @Override
    public void onCountDownTimeStart() {
        sendButton.setEnabled(false);
    }

    @Override
    public void onCountDownTimeEnd() {
        sendButton.setEnabled(true);
        sendButton.setText(R.string.send_code);
    }

    /**
     * The button is kept disabled on every tick and shows the remaining seconds, for example
     * "42s".
     */
    @Override
    public void showCountDownTime(int second) {
        sendButton.setEnabled(false);
        sendButton.setText(String.valueOf(second) + "s");
    }

    @Override
    public void onSendSMSSuccess() {
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        // The countdown starts only after the server accepts the SMS request and runs for 60
        // seconds.
        mCountDownTimePresenter.startCountDownTime(60);
    }

    @Override
    public void onSendSMSFail(int code, String message) {
        // A failed send restores the button at once so the user can try again.
        sendButton.setEnabled(true);
        sendButton.setText(R.string.send_code);
        onError(code, message);
    }

    @Override
    public void bindPrivateKey(String privateKey) {
        // The key string is not used here; PrivateKeyActivity is opened without extras.
        openActivity(this, PrivateKeyActivity.class, null);
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mCountDownTimePresenter != null) {
            mCountDownTimePresenter.dropView();
        }
        if (mSendSMSPresenter != null) {
            mSendSMSPresenter.dropView();
        }
        if (mPrivateKeyPresenter != null) {
            mPrivateKeyPresenter.dropView();
        }
        super.onDestroy();
    }
}
