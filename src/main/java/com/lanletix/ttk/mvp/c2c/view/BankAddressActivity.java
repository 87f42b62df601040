/*
 * Collects bank-card receiving-account details (holder, card number, bank and branch) and saves
 * them once the user enters the payment password. Submitting first requires every field to be
 * non-empty, then shows a reused PayPasswordDialog. Its callback, getPayPassword, packs the four
 * fields into a JSON object and sends the serialized string as the bank argument to
 * C2CUpdatePayAccountPresenter. A successful save shows a toast and closes the screen.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.c2c.contract.C2CUpdatePayAccountContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CUpdatePayAccountPresenter;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

/**
 * 设置银行卡收款账户（需支付密码）
 */
public class BankAddressActivity extends BaseActivity implements C2CUpdatePayAccountContract.View,
        PayPasswordDialog.InputPayPasswordCallBack {

    @BindView(R.id.cardholder_edit_text)
    EditText cardholderEditText;
    @BindView(R.id.bankCardNumber_edit_text)
    EditText bankCardNumberEditText;
    @BindView(R.id.bank_edit_text)
    EditText bankEditText;
    @BindView(R.id.depositBank_edit_text)
    EditText depositBankEditText;
    @BindView(R.id.submit_button)
    Button submitButton;

    PayPasswordDialog mPasswordDialog;
    C2CUpdatePayAccountContract.Presenter mUpdatePayAccountPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_bank_address;
    }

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
        setNavigationCenter(getString(R.string.bank_card));
    }

    @OnClick(R.id.submit_button)
    public void onClicks() {
        // 每一项都必填，空项以输入框提示语提示
        for (EditText editText : new EditText[]{cardholderEditText, bankCardNumberEditText, bankEditText, depositBankEditText}) {
            if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                showToast(editText.getHint());
                return;
            }
        }
        // The dialog and its callback are set up once, and the isShowing check keeps a double tap
        // from opening it twice.
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(this);
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    @Override
    public void getPayPassword(String payPassword) {
        // The JSON key names are the ones sent to the server, so they must not be renamed; the
        // object is passed as a string.
        JsonObject bank = new JsonObject();
        bank.addProperty("username", cardholderEditText.getText().toString().trim());
        bank.addProperty("bannumber", bankCardNumberEditText.getText().toString().trim());
        bank.addProperty("banname", bankEditText.getText().toString().trim());
        bank.addProperty("fromban", depositBankEditText.getText().toString().trim());
        if (mUpdatePayAccountPresenter == null) {
            mUpdatePayAccountPresenter = new C2CUpdatePayAccountPresenter(this);
        }
        // 参数按接口顺序：bank, alipay, wxpay, deal_psw；空串表示该项不修改
        mUpdatePayAccountPresenter.submitC2CPayAccount(bank.toString(), "", "", payPassword);
    }

    @Override
    public void onSubmitC2CPayAccountSuccess() {
        showToast(getString(R.string.submit_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter is only created after a password was entered, hence the null check.
        if (mUpdatePayAccountPresenter != null) {
            mUpdatePayAccountPresenter.dropView();
        }
        super.onDestroy();
    }
}
