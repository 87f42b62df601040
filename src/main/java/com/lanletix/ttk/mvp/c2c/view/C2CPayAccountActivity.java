/*
 * Shows the user's saved bank-card and Alipay receiving accounts, and opens the matching edit
 * screen when a row is tapped. Views are looked up by hand in onCreateViewAfter. The account info
 * is fetched on every onStart, so returning from an edit screen shows the new values.
 * bindC2CPayAccountInfo fills both rows, showing a "not set" text for any missing account.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.c2c.C2CPayAccount;
import com.lanletix.ttk.entity.c2c.C2CPayAccountInfo;
import com.lanletix.ttk.mvp.c2c.contract.C2CPayAccountContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CPayAccountPresenter;

/**
 * C2C 收款账户：显示银行卡、支付宝账户，点击进入对应的设置页面
 */
public class C2CPayAccountActivity extends BaseActivity implements C2CPayAccountContract.View, View.OnClickListener {

    /**
     * Assigned in onCreateViewAfter; bindC2CPayAccountInfo relies on that having run first.
     */
    TextView mBankTextView;
    TextView mAlipayTextView;

    C2CPayAccountContract.Presenter mPayAccountPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_pay_account;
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
        setNavigationCenter(getString(R.string.c2c_pay_account));
        mBankTextView = findViewById(R.id.bank_account_text_view);
        mAlipayTextView = findViewById(R.id.alipay_account_text_view);
        findViewById(R.id.bank_card_container).setOnClickListener(this);
        findViewById(R.id.alipay_container).setOnClickListener(this);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // 从设置页面返回时重新获取
        if (mPayAccountPresenter == null) {
            mPayAccountPresenter = new C2CPayAccountPresenter(this);
        }
        // onStart runs on first display and on every return, so each return from an edit screen
        // triggers one fresh fetch.
        mPayAccountPresenter.fetchC2CPayAccountInfo();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.bank_card_container) {
            openActivity(this, BankAddressActivity.class, null);
        } else if (v.getId() == R.id.alipay_container) {
            openActivity(this, AlipayAddressActivity.class, null);
        }
    }

    @Override
    public void bindC2CPayAccountInfo(C2CPayAccountInfo info) {
        // A null info and a null sub-account are treated alike and show the not-set text;
        // otherwise the row shows the holder name and the card number or account, joined by a
        // space.
        C2CPayAccount bank = info == null ? null : info.getBank();
        C2CPayAccount alipay = info == null ? null : info.getAlipay();
        mBankTextView.setText(bank == null ? getString(R.string.c2c_not_set) : bank.getUsername() + " " + bank.getBannumber());
        mAlipayTextView.setText(alipay == null ? getString(R.string.c2c_not_set) : alipay.getUsername() + " " + alipay.getAccount());
    }

    @Override
    protected void onDestroy() {
        // The presenter is created in onStart, but the check guards a destroy that comes before
        // any start.
        if (mPayAccountPresenter != null) {
            mPayAccountPresenter.dropView();
        }
        super.onDestroy();
    }
}
