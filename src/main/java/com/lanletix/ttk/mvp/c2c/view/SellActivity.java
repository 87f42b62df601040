/*
 * Lets the user sell an amount of coin into an existing release at a fixed unit price.
 * openSellActivity packs the release id, coin name, pay type, min, max and price into the intent.
 * handleIntent reads them back, and onCreateViewAfter shows the price, the unit and the allowed
 * range. Each edit of the quantity recomputes the total and enables submit only inside the range.
 * Submitting opens a pay-password dialog whose callback hands the order to a presenter created on
 * first use, and the presenter reports back through onSubmitTransactionSuccess.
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

import java.math.BigDecimal;

/**
 * 出售页面
 */
public class SellActivity extends BaseActivity implements
    PayPasswordDialog.InputPayPasswordCallBack, C2CTransactionContract.View {

    /**
     * The bundle keys here must match the ones read in handleIntent, or the screen falls back to
     * empty strings and zeros.
     */
    public static void openSellActivity(Context context, String releaseID, String coinName,
                                        String payType, double min, double max, double price) {
        Intent intent = new Intent(context, SellActivity.class);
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

    /**
     * Filled from the launch intent: mMin and mMax bound the accepted quantity, and mPrice is the
     * unit price used for the total.
     */
    String mReleaseID;
    String mCoinName;
    String mPayType;
    double mPrice;
    double mMin;
    double mMax;

    /**
     * Both are created on first use and then reused.
     */
    PayPasswordDialog mPasswordDialog;
    C2CTransactionContract.Presenter mTransactionPresenter;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        // Missing keys give empty strings and 0. With max at 0, no positive quantity passes
        // setSubmitButtonEnable, so submission stays disabled.
        if (bundle != null) {
            mReleaseID = bundle.getString("releaseID", "");
            mMin = bundle.getDouble("min", 0);
            mMax = bundle.getDouble("max", 0);
            mPrice = bundle.getDouble("price", 0);
            mCoinName = bundle.getString("coinName", "");
            mPayType = bundle.getString("payType", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_sell;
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
        setNavigationCenter(getString(R.string.sell));
        numUnitTextView.setText(mCoinName);
        priceTextView.setText(NumberUtil.formatRMB(mPrice));
        // The hint appends the allowed range to the sale-quantity label. For example, min 10 and
        // max 500 give the label, formatMoney(10), " - " and formatMoney(500).
        numEditText.setHint(getString(R.string.sale_quantity) + NumberUtil.formatMoney(mMin) + " - " + NumberUtil.formatMoney(mMax));
        setupInputListener();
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
                String text = SellActivity.this.numEditText.getText().toString();
                // Empty input, or a partial number such as a lone ".", counts as 0, so it shows a
                // zero total and disables submission.
                BigDecimal amount = BigDecimal.valueOf(NumberUtil.string2Double(text));
                // Example: typing 2.5 with a price of 6.8 shows formatRMB(17.0) followed by "
                // CNY". The product is computed in double.
                amountTextView.setText(NumberUtil.formatRMB(amount.doubleValue() * mPrice) + " CNY");
                setSubmitButtonEnable();
            }
        });
    }

    private void setSubmitButtonEnable() {
        String text = numEditText.getText().toString();
        BigDecimal num = BigDecimal.valueOf(NumberUtil.string2Double(text));
        // Enabled only for a positive quantity within mMin and mMax inclusive. With min 10 and max
        // 100, the values 0 and 5 disable it while 10 and 100 enable it. The > 0 check also
        // rejects 0 when mMin is 0.
        submitButton.setEnabled(num.doubleValue() > 0 && num.doubleValue() >= mMin && num.doubleValue() <= mMax);
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        showPasswordDialog();
    }

    private void showPasswordDialog() {
        // The isShowing check keeps a second tap from showing the same dialog again while it is
        // open.
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(this);
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    /**
     * 输入支付密码回调
     *
     * @param payPassword 支付密码
     */
    @Override
    public void getPayPassword(String payPassword) {
        // The quantity is read from the field again here and passed through formatMoney, then
        // submitted with the release id and the entered password. The presenter gets this activity
        // as its view and answers through onSubmitTransactionSuccess.
        if (mTransactionPresenter == null) {
            mTransactionPresenter = new C2CTransactionPresenter(this);
        }
        mTransactionPresenter.submitTransaction(mReleaseID, NumberUtil.formatMoney(numEditText.getText().toString()), "2", "", payPassword);
    }


    /**
     * 提交交易成功后回调
     *
     * @param orderId 订单id
     */
    @Override
    public void onSubmitTransactionSuccess(String orderId) {
        showToast(getString(R.string.submit_success));
        // The order detail screen opens only when an id came back; the activity finishes either
        // way.
        if (!TextUtils.isEmpty(orderId)) OrderDetailActivity.openOrderDetailActivity(this, orderId);
        finish();
    }

    @Override
    protected void onDestroy() {
        // The presenter exists only if a password was entered, hence the null check before
        // dropView.
        if (mTransactionPresenter != null) mTransactionPresenter.dropView();
        super.onDestroy();
    }
}
