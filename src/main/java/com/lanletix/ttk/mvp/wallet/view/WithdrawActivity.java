/*
 * Drives a withdrawal screen. The user picks a coin and an address, either from a saved list or
 * from a scanned QR code, then enters an amount and an SMS code and confirms with a pay password.
 * The activity is the view for four presenters, which are created on first use and dropped in
 * onDestroy; their callbacks write back into the shared fields mCoin, mBalance, mAddress and
 * mAddressID. Any change to the amount, code, tag, balance or address reruns
 * setSubmitButtonEnable. Child screens report back through onActivityResult by request code, and a
 * submission runs from the submit button to the password dialog, then getPayPassword,
 * submitWithdraw and finally onWithdrawSuccess.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.wallet.CoinAddress;
import com.lanletix.ttk.entity.wallet.CoinBalance;
import com.lanletix.ttk.entity.wallet.WithdrawServiceCharge;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.contract.SendSMSContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.account.presenter.SendSMSPresenter;
import com.lanletix.ttk.mvp.wallet.contract.WalletBalanceContract;
import com.lanletix.ttk.mvp.wallet.contract.WalletWithdrawContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletBalancePresenter;
import com.lanletix.ttk.mvp.wallet.presenter.WalletWithdrawPresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.tools.filter.NumberFilter;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class WithdrawActivity extends BaseActivity implements
        WalletBalanceContract.View,
        WalletWithdrawContract.View,
        SendSMSContract.View,
        CountDownTimeContract.View,
        PayPasswordDialog.InputPayPasswordCallBack,
        EasyPermissions.PermissionCallbacks {

    private static final int RC_SCAN_PERM = 123;
    /**
     * Scanning needs all three permissions; hasPermissions checks the whole array, so lacking any
     * one of them triggers a request.
     */
    private static final String[] CAMERA_AND_STORAGE = {
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * Starts the screen with a coin preselected; handleIntent reads it back under the key "coin",
     * and mAddress falls back to an empty string because no "address" extra is set.
     */
    public static void openWithdrawActivity(Context context, Coin coin) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("coin", coin);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Starts the screen with a prefilled address but no coin, so bindCoinInfo finds mCoin null and
     * first shows the select-coin dialog.
     */
    public static void openWithdrawActivity(Context context, String address) {
        Intent intent = new Intent(context, WithdrawActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("address", address);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.type_text_view)
    TextView typeTextView;
    @BindView(R.id.address_text_view)
    TextView addressTextView;
    @BindView(R.id.cover_image_view)
    CircleImageView coverImageView;
    @BindView(R.id.num_edit_text)
    EditText numEditText;
    @BindView(R.id.sum_text_view)
    TextView balanceTextView;//账户余额
    @BindView(R.id.balance_hint_text_view)
    TextView balanceHintTextView;
    @BindView(R.id.fee_text_view)
    TextView feeTextView;
    @BindView(R.id.send_button)
    TextView sendButton;
    @BindView(R.id.code_edit_text)
    EditText codeEditText;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.tag_edit_text)
    EditText tagEditText;
    @BindView(R.id.tag_divider)
    View tagDivider;

    Coin mCoin;//币种
    /**
     * Reset to 0 whenever the coin is rebound and later replaced by the fetched total; the amount
     * checks treat it as the upper limit.
     */
    double mBalance;//账户余额
    String mAddress;//提币地址
    /**
     * Id of the saved address chosen from the address list; it is empty when the address came from
     * a scan or the list returned no address. It is sent alongside mAddress in submitWithdraw.
     */
    String mAddressID;

    /**
     * Presenters are created on first use, not here, so each may still be null; onDestroy checks
     * each one before dropping its view.
     */
    WalletBalanceContract.Presenter mBalancePresenter;
    WalletWithdrawContract.Presenter mTransferOutPresenter;
    SendSMSContract.Presenter mSendSMSPresenter;
    CountDownTimeContract.Presenter mCountDownTimePresenter;

    /**
     * Both dialogs are built once and reused, and their show methods skip show() while the dialog
     * is already visible.
     */
    MessageDialog mMessageDialog;
    PayPasswordDialog mPasswordDialog;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    /**
     * Sets up the toolbar scan action, the amount input filter and the watchers, then shows the
     * coin and any address passed in the intent.
     */
    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.withdraw_money));
        setNavigationRight(R.drawable.wallet_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanPage();
            }
        });
        // NumberFilter limits what can be typed into the amount field, and the watchers below
        // parse that text as a double.
        numEditText.setFilters(new InputFilter[]{new NumberFilter()});

        bindCoinInfo();
        setupInputListener();

        // An address passed through the second open method is shown here; the submit state is not
        // recomputed at this point.
        if (!TextUtils.isEmpty(mAddress)) {
            addressTextView.setText(mAddress);
        }
    }

    /**
     * Missing extras leave mCoin null and set mAddress to an empty string rather than null.
     */
    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mCoin = bundle.getParcelable("coin");
            mAddress = bundle.getString("address", "");
        }
    }

    /**
     * Called on start and again after the coin picker returns. With a coin, it zeroes the shown
     * balance, fetches the real balance, shows the tag field only for the EOS currency name, and
     * fetches the fee. Without a coin, it asks the user to pick one and clears the coin-dependent
     * views and the fee.
     */
    private void bindCoinInfo() {
        if (mCoin != null) {
            if (mBalancePresenter == null) {
                mBalancePresenter = new WalletBalancePresenter(this);
            }
            // Zeroing first stops the previous coin's balance from passing the amount check before
            // bindCoinBalance delivers the new one.
            mBalance = 0;
            balanceTextView.setText(NumberUtil.formatMoney(mBalance));
            typeTextView.setText(mCoin.getCoinname());
            mBalancePresenter.fetchCoinBalance(mCoin.getId());
            // Visibility here is keyed on the coin name, while setSubmitButtonEnable decides
            // whether a tag is required by comparing the coin id with EOS_CURRENCY_ID.
            tagEditText.setVisibility(Constant.EOS_CURRENCY_NAME.equals(mCoin.getCoinname()) ? View.VISIBLE : View.GONE);
            tagDivider.setVisibility(Constant.EOS_CURRENCY_NAME.equals(mCoin.getCoinname()) ? View.VISIBLE : View.GONE);

            fetchServiceCharge();

        } else {
            showMessageDialog();

            typeTextView.setText("");
            tagEditText.setVisibility(View.GONE);
            tagDivider.setVisibility(View.GONE);
            mBalance = 0;
            // Passing null makes bindServiceCharge show the "--" placeholder.
            bindServiceCharge(null);
            balanceTextView.setText(NumberUtil.formatMoney(mBalance));
        }

    }

    private void fetchServiceCharge() {
        // The raw amount text goes through formatMoney before it is sent with the fee request.
        final String numText = NumberUtil.formatMoney(numEditText.getText().toString());
        if (mTransferOutPresenter == null) {
            mTransferOutPresenter = new WalletWithdrawPresenter(this);
        }
        // This reads mCoin.getId(), so mCoin must be non-null here. bindCoinInfo calls it only in
        // its non-null branch. The fee is fetched again with the current amount on each amount
        // change while a coin is set.
        mTransferOutPresenter.fetchServiceCharge(mCoin.getId(), numText);
    }

    /**
     * Each of the three watchers reruns setSubmitButtonEnable after an edit; only the amount
     * watcher also toggles the over-balance hint and refetches the fee.
     */
    private void setupInputListener() {
        TextWatcher numW = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String numText = NumberUtil.formatMoney(numEditText.getText().toString());
                double money = Double.parseDouble(numText);
                // Example: with a balance of 10, an amount of 12.5 shows the hint and an amount of
                // 10 hides it, because only a strictly larger amount counts.
                balanceHintTextView.setVisibility(money > mBalance ? View.VISIBLE : View.GONE);
                setSubmitButtonEnable();
                // This guard is needed because fetchServiceCharge dereferences mCoin; with no coin
                // chosen, no fee is requested.
                if (mCoin != null) {
                    fetchServiceCharge();
                }
            }
        };
        numEditText.addTextChangedListener(numW);

        TextWatcher codeW = new TextWatcher() {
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
        codeEditText.addTextChangedListener(codeW);

        TextWatcher tagW = new TextWatcher() {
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
        tagEditText.addTextChangedListener(tagW);
    }

    /**
     * Enables submit only when a coin and an address are set, the amount is above 0 and at most
     * mBalance, and the SMS code has 4 to 6 characters; a coin whose id equals EOS_CURRENCY_ID
     * also needs a non-empty tag. Example: for a non-EOS coin with a balance of 5, amount 5 and
     * code "1234" enable submit, while code "123" or amount 5.01 disable it.
     */
    private void setSubmitButtonEnable() {
        String numText = numEditText.getText().toString();
        // The amount is parsed after formatMoney, while the emptiness check below uses the raw
        // text.
        double money = Double.parseDouble(NumberUtil.formatMoney(numText));
        String codeText = codeEditText.getText().toString();
        String tag = tagEditText.getText().toString();
        if (mCoin != null && Constant.EOS_CURRENCY_ID.equals(mCoin.getId())) {
            boolean enable = mCoin != null &&
                    !TextUtils.isEmpty(mAddress) &&
                    !TextUtils.isEmpty(numText) &&
                    money > 0 && money <= mBalance &&
                    !TextUtils.isEmpty(codeText) &&

                    codeText.length() >= 4 &&
                    codeText.length() <= 6 &&

                    !TextUtils.isEmpty(tag);
            submitButton.setEnabled(enable);
        } else {
            boolean enable = mCoin != null &&
                    !TextUtils.isEmpty(mAddress) &&
                    !TextUtils.isEmpty(numText) &&
                    money > 0 && money <= mBalance &&
                    !TextUtils.isEmpty(codeText) &&
                    codeText.length() >= 4 &&
                    codeText.length() <= 6;
            submitButton.setEnabled(enable);
        }

    }

    /**
     * Built once with this activity as its callback, so the entered password arrives in
     * getPayPassword.
     */
    private void showPasswordDialog() {
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(this);
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    @OnClick({R.id.coin_container,
            R.id.address_container,
            R.id.all_text_view,
            R.id.send_button,
            R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coin_container:
                // Request code 3 brings the chosen coin back to onActivityResult, which then
                // rebinds the coin info.
                CoinPickerActivity.openCoinPickerActivity(this, 3, CoinPickerActivity.ACTION_TYPE_WITHDRAW);
                break;
            case R.id.address_container:
                // Addresses are listed per coin, so nothing opens until a coin is chosen; the
                // result returns under request code 2.
                if (mCoin == null) return;
                AddressActivity.openAddressPicker(this, 2, mCoin.getId());
                break;
            case R.id.all_text_view:
                //全部
                String balance = NumberUtil.formatMoneyDown(mBalance);
                numEditText.setText(balance);
                // Moves the cursor to the end of the inserted text.
                numEditText.setSelection(balance.length());
                break;
            case R.id.send_button:
                sendSMS();
                break;
            case R.id.submit_button:
                // This guard is what lets getPayPassword read mCoin without a null check.
                if (mCoin == null || TextUtils.isEmpty(mAddress)) return;
                showPasswordDialog();
                break;
        }
    }

    /**
     * Counts down from 60; the presenter reports back through onCountDownTimeStart,
     * showCountDownTime and onCountDownTimeEnd.
     */
    private void startCountDownTime() {
        if (mCountDownTimePresenter == null) {
            mCountDownTimePresenter = new CountDownTimePresenter(this);
        }
        mCountDownTimePresenter.startCountDownTime(60);
    }

    /**
     * Disables the send button at once so repeated taps do not send again; onSendSMSFail
     * re-enables it, or the countdown started by onSendSMSSuccess does when it ends.
     */
    private void sendSMS() {
        // The stored user name serves as the phone number and is sent with the stored area code.
        String userPhone = MMKVTools.getUserName();
        sendButton.setEnabled(false);
        if (mSendSMSPresenter == null) {
            mSendSMSPresenter = new SendSMSPresenter(this);
        }
        mSendSMSPresenter.sendSMS(MMKVTools.getArea(), userPhone);
    }

    /**
     * A null result counts as a zero balance. The submit state is recomputed because mBalance is
     * the upper bound for the amount.
     */
    @Override
    public void bindCoinBalance(CoinBalance coinBalance) {
        if (coinBalance != null) {
            mBalance = coinBalance.getTotal();
        } else {
            mBalance = 0;
        }
        balanceTextView.setText(NumberUtil.formatMoneyDown(mBalance));
        setSubmitButtonEnable();
    }

    @Override
    public void bindServiceCharge(WithdrawServiceCharge extractServiceCharge) {
        if (extractServiceCharge != null && mCoin != null) {
            feeTextView.setText(NumberUtil.formatMoney(extractServiceCharge.getNums()) + " " + extractServiceCharge.getCoinname());
        } else {
            feeTextView.setText("--");
        }
    }

    @Override
    public void onWithdrawSuccess() {
        showToast(getString(R.string.withdraw_success));
        finish();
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

    @Override
    public void showCountDownTime(int secondsLeft) {
        sendButton.setText(secondsLeft + "s");
    }

    @Override
    public void onSendSMSSuccess() {
        startCountDownTime();
    }

    /**
     * Only the button is restored here; the error code and message are not shown.
     */
    @Override
    public void onSendSMSFail(int errorCode, String msg) {
        sendButton.setEnabled(true);
    }

    /**
     * Ignores any result that is not RESULT_OK. Code 1 returns a scanned address string with no
     * saved id. Code 2 returns a saved address, and a missing one clears both fields. Code 3
     * returns a newly picked coin, and the remaining code reopens the scanner.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getExtras() != null) {
                    mAddress = data.getExtras().getString("bundle_key_result", "");
                    mAddressID = "";
                    bindAddress();
                }
            } else if (requestCode == 2) {
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        CoinAddress address = bundle.getParcelable("address");
                        if (address != null) {
                            mAddressID = address.getId();
                            mAddress = address.getAddress();
                        } else {
                            mAddress = "";
                            mAddressID = "";
                        }
                        bindAddress();
                    }
                }
            } else if (requestCode == 3) {
                if (data != null && data.getExtras() != null) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        mCoin = bundle.getParcelable("coin");
                    }
                }
                // Runs even when no extras came back, in which case the earlier mCoin is rebound;
                // if the extras lack a coin, mCoin becomes null and the select-coin dialog
                // appears.
                bindCoinInfo();
            } else if (requestCode == 16061) {
                openScanPage();
            }

        }
    }

    /**
     * Copies mAddress into the label and recomputes the submit state, since the address is one of
     * its conditions.
     */
    private void bindAddress() {
        if (!TextUtils.isEmpty(mAddress)) {
            addressTextView.setText(mAddress);
        } else {
            addressTextView.setText("");
        }
        setSubmitButtonEnable();
    }

    /**
     * EasyPermissions calls this again once the permissions under RC_SCAN_PERM are granted, so the
     * scanner opens without a second tap.
     */
    @AfterPermissionGranted(RC_SCAN_PERM)
    private void openScanPage() {
        if (hasCameraStoragePermission()) {
            // Request code 1 brings the scanned text back to onActivityResult.
            ScanActivity.openScanQRForResult(this, 1);
        } else {
            EasyPermissions.requestPermissions(
                    this,
                    getString(R.string.request_camera_read_write_permissions),
                    RC_SCAN_PERM,
                    CAMERA_AND_STORAGE);
        }
    }

    private boolean hasCameraStoragePermission() {
        return EasyPermissions.hasPermissions(this, CAMERA_AND_STORAGE);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what triggers the @AfterPermissionGranted
        // rerun and the granted and denied callbacks.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * Sends every field in one request. The amount and code are read raw from their fields, and
     * the tag is whatever the tag field holds, even when it is hidden. Success comes back through
     * onWithdrawSuccess.
     */
    @Override
    public void getPayPassword(String psd) {
        if (mTransferOutPresenter == null) {
            mTransferOutPresenter = new WalletWithdrawPresenter(this);
        }
        mTransferOutPresenter.submitWithdraw(mCoin.getId(),
                mAddress,
                mAddressID,
                tagEditText.getText().toString(),
                numEditText.getText().toString(),
                codeEditText.getText().toString(),
                psd);
    }

    /**
     * Cancel closes the whole screen, since nothing can be withdrawn without a coin; OK opens the
     * coin picker under request code 3. A touch outside does not dismiss the dialog, so the user
     * must choose one of the two buttons.
     */
    private void showMessageDialog() {
        if (mMessageDialog == null) {
            mMessageDialog = new MessageDialog(this);
            mMessageDialog
                    .setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setMessage(getString(R.string.need_select_coin_hint))
                    .setMessageColor(getResources().getColor(R.color.color474A57))
                    .setOnCancelButtonClickListener(new MessageDialog.OnCancelButtonClickListener() {
                        @Override
                        public void onCancelButtonClick(MessageDialog dialog) {
                            dialog.dismiss();
                            finish();
                        }
                    })
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            CoinPickerActivity.openCoinPickerActivity(WithdrawActivity.this, 3, CoinPickerActivity.ACTION_TYPE_WITHDRAW);
                            dialog.dismiss();
                        }
                    })
                    .setCanceledOnTouchOutside(false);
        }
        if (!mMessageDialog.isShowing()) {
            mMessageDialog.show();
        }
    }


    /**
     * Calls dropView on each presenter created so far; presenters that were never created are
     * still null and are skipped.
     */
    @Override
    protected void onDestroy() {
        if (mTransferOutPresenter != null) {
            mTransferOutPresenter.dropView();
        }
        if (mBalancePresenter != null) {
            mBalancePresenter.dropView();
        }
        if (mCountDownTimePresenter != null) {
            mCountDownTimePresenter.dropView();
        }
        if (mSendSMSPresenter != null) {
            mSendSMSPresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_withdraw;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }
}
