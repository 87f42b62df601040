/*
 * Places a buy order against a sell listing. The launcher passes the listing id, coin name, pay
 * type, the per-order minimum and maximum, and the unit price. onCreateViewAfter shows the price
 * and the allowed range, and installs a watcher that recomputes the total and the button state on
 * every edit of the quantity. Submitting opens the payment-password dialog, whose callback sends
 * the order through C2CTransactionPresenter; success opens the order detail when an id comes back,
 * then closes this screen.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.c2c.contract.C2CTransactionContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CTransactionPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

/**
 * 购买页面：向出售广告下单
 */
public class BuyActivity extends BaseActivity implements
        PayPasswordDialog.InputPayPasswordCallBack, C2CTransactionContract.View {

    /**
     * The bundle keys must match the ones handleIntent reads.
     */
    public static void openBuyActivity(Context context, String releaseID, String coinName,
                                       String payType, double min, double max, double price) {
        Intent intent = new Intent(context, BuyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("releaseID", releaseID);
        bundle.putDouble("min", min);
        bundle.putDouble("max", max);
        bundle.putDouble("price", price);
        bundle.putString("coinName", coinName);
        bundle.putString("payType", payType);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.price_text_view)
    TextView priceTextView;
    @BindView(R.id.num_edit_text)
    EditText numEditText;
    @BindView(R.id.num_unit_text_view)
    TextView numUnitTextView;
    @BindView(R.id.amount_text_view)
    TextView amountTextView;
    @BindView(R.id.submit_button)
    Button submitButton;

    String mReleaseID;
    String mCoinName;
    String mPayType;
    double mPrice;
    double mMin;
    double mMax;

    PayPasswordDialog mPasswordDialog;
    C2CTransactionContract.Presenter mTransactionPresenter;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mReleaseID = bundle.getString("releaseID", "");
            // Missing extras default to 0; with mMax at 0 the submit button can never be enabled,
            // because the quantity must be both above 0 and at most mMax.
            mMin = bundle.getDouble("min", 0);
            mMax = bundle.getDouble("max", 0);
            mPrice = bundle.getDouble("price", 0);
            mCoinName = bundle.getString("coinName", "");
            mPayType = bundle.getString("payType", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_buy;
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
        setNavigationCenter(getString(R.string.buy));
        numUnitTextView.setText(mCoinName);
        priceTextView.setText(NumberUtil.formatRMB(mPrice));
        // The hint shows the allowed range, e.g. the quantity label followed by "10 - 500" for a
        // minimum of 10 and a maximum of 500.
        numEditText.setHint(getString(R.string.purchase_quantity) + NumberUtil.formatMoney(mMin) + " - " + NumberUtil.formatMoney(mMax));
        setupInputListener();
        // Sets the initial button state, since the watcher only runs once the text changes.
        setSubmitButtonEnable();
    }

    private void setupInputListener() {
        numEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Total is quantity × unit price, recomputed on each edit; e.g. 10 at a price of
                // 6.5 shows 65 CNY.
                double amount = NumberUtil.string2Double(numEditText.getText().toString());
                amountTextView.setText(NumberUtil.formatRMB(amount * mPrice) + " CNY");
                setSubmitButtonEnable();
            }
        });
    }

    private void setSubmitButtonEnable() {
        double num = NumberUtil.string2Double(numEditText.getText().toString());
        // The range is inclusive: with min 10 and max 500, 9.99 disables the button while 10 and
        // 500 enable it; num > 0 also blocks zero when mMin is 0.
        submitButton.setEnabled(num > 0 && num >= mMin && num <= mMax);
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(this);
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        // The isShowing check keeps repeated taps from stacking the dialog.
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    /**
     * 输入支付密码回调：以买方（type 1）下单
     */
    @Override
    public void getPayPassword(String payPassword) {
        if (mTransactionPresenter == null) {
            mTransactionPresenter = new C2CTransactionPresenter(this);
        }
        // The quantity is sent after formatMoney reformats it, not as the raw text.
        mTransactionPresenter.submitTransaction(mReleaseID, NumberUtil.formatMoney(numEditText.getText().toString()), "1", "", payPassword);
    }

    @Override
    public void onSubmitTransactionSuccess(String orderId) {
        showToast(getString(R.string.submit_success));
        // The detail screen is started before finish so the user lands on the new order; without
        // an id the screen just closes.
        if (!TextUtils.isEmpty(orderId)) OrderDetailActivity.openOrderDetailActivity(this, orderId);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only after a password was entered.
        if (mTransactionPresenter != null) mTransactionPresenter.dropView();
        super.onDestroy();
    }
}
