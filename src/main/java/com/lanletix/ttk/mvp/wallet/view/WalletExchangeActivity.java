/*
 * Screen that exchanges the wallet coin passed in the "id" extra for another coin picked from a
 * list, using two linked fields: a quantity (hinted with the platform currency name) and the
 * resulting amount in the picked coin. On creation it asks three presenters for the balance, the
 * coin list and the exchange ratios, and each callback stores its result and recomputes the linked
 * field. Each field has its TextWatcher attached only while it has focus, so typing in one
 * rewrites the other without the rewrite echoing back. Each recompute from the quantity or money
 * field also requests the service charge and re-checks whether submit is enabled. Submit opens a
 * pay-password dialog whose callback sends the exchange, and success closes the screen.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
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

import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.entity.wallet.CoinBalance;
import com.lanletix.ttk.entity.wallet.ExchangeRatio;
import com.lanletix.ttk.entity.wallet.ExchangeServiceCharge;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.contract.WalletBalanceContract;
import com.lanletix.ttk.mvp.wallet.contract.WalletExchangeContract;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.mvp.wallet.presenter.WalletBalancePresenter;
import com.lanletix.ttk.mvp.wallet.presenter.WalletExchangePresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.tools.filter.NumberFilter;
import com.lanletix.ttk.widget.dialog.CoinListDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 兑换
 */
public class WalletExchangeActivity extends BaseActivity implements CoinListContract.View,
        WalletExchangeContract.View, WalletBalanceContract.View, CoinListDialog.OnItemClickListener,
        PayPasswordDialog.InputPayPasswordCallBack {

    public static final String TAG = "ExchangeActivity";

    @BindView(R.id.sum_text_view)
    TextView sumTextView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.num_edit_text)
    EditText numEditText;
    @BindView(R.id.money_edit_text)
    EditText moneyEditText;
    @BindView(R.id.fee_text_view)
    TextView feeTextView;
    @BindView(R.id.balance_hint_text_view)
    TextView balanceHintTextView;
    @BindView(R.id.submit_button)
    Button submitButton;
    @BindView(R.id.tips_text_view)
    TextView tipsTextView;

    CoinListContract.Presenter mCoinListPresenter;
    WalletExchangeContract.Presenter mExchangePresenter;
    WalletBalanceContract.Presenter mBalancePresenter;
    CoinListDialog mCoinPicker;
    PayPasswordDialog mPayPasswordDialog;
    /**
     * Held as fields so the focus listeners can add and remove the same instances.
     */
    TextWatcher mMoneyInputListener;
    TextWatcher mNumInputListener;
    /**
     * The coin being exchanged into; it stays null until the coin list arrives or the user picks
     * one, and several actions do nothing while it is null.
     */
    Coin mCheckedCoin;
    /**
     * Ratios per target coin id, null until the presenter delivers them.
     */
    List<ExchangeRatio> mRatioList;
    /**
     * Source balance; it stays 0.0 until bindCoinBalance runs, so submit stays disabled until
     * then.
     */
    double mBalance;
    /**
     * Source coin id from the launching intent, used for the balance query and the exchange
     * request.
     */
    String mCoinID;

    /**
     * Puts the id under the "id" key, which handleIntent reads back.
     */
    public static void openExchangeActivity(Context context, String id) {
        Intent intent = new Intent(context, WalletExchangeActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // A missing key yields an empty string, while a null bundle leaves mCoinID null.
            mCoinID = bundle.getString("id", "");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.exchange));
        // "--" fills the fee percentage until bindServiceCharge supplies it.
        tipsTextView.setText(String.format(getString(R.string.wallet_exchange_tips_content), "--"));

        numEditText.setFilters(new InputFilter[]{new NumberFilter()});
        moneyEditText.setFilters(new InputFilter[]{new NumberFilter()});
        numEditText.setHint(String.format(getString(R.string.input_num_hint_), Constant.PLATFORM_CURRENCY_NAME));
        moneyEditText.setHint(String.format(getString(R.string.input_num_hint_), "--"));
        // The three requests run independently, so their callbacks may arrive in any order; each
        // callback therefore recomputes from whatever state is already present.
        fetchBalance();
        fetchCoinList();
        fetchExchangeRatio();
        setupInputListener();
    }

    private void fetchBalance() {
        if (mBalancePresenter == null) {
            mBalancePresenter = new WalletBalancePresenter(this);
        }
        mBalancePresenter.fetchCoinBalance(mCoinID);
    }

    private void fetchCoinList() {
        if (mCoinListPresenter == null) {
            mCoinListPresenter = new CoinListPresenter(this);
        }
        mCoinListPresenter.fetchCoinList();
    }

    private void fetchExchangeRatio() {
        if (mExchangePresenter == null) {
            mExchangePresenter = new WalletExchangePresenter(this);
        }
        mExchangePresenter.fetchExchangeRatio();
    }

    private void fetchServiceCharge() {
        if (mCheckedCoin == null) {
            return;
        }
        // String.valueOf of the parsed double sends e.g. 5 as "5.0", not the raw text.
        final double num = NumberUtil.string2Double(numEditText.getText().toString());
        if (mExchangePresenter == null) {
            mExchangePresenter = new WalletExchangePresenter(this);
        }
        mExchangePresenter.fetchServiceCharge(Constant.PLATFORM_CURRENCY_ID, String.valueOf(num));
    }

    @Override
    public void bindCoinList(List<Coin> coinList) {
        // Drops null entries and the platform currency itself, so the picker only offers other
        // coins; the first one is preselected only when nothing is chosen yet.
        List<Coin> list = new ArrayList<>();
        for (int i = 0; i < coinList.size(); i++) {
            Coin coin = coinList.get(i);
            if (coin == null) {
                continue;
            }
            if (Constant.PLATFORM_CURRENCY_ID.equals(coin.getId())) {
                continue;
            }
            list.add(coin);
        }
        initCoinPicker();
        mCoinPicker.setCoinList(list);
        if (mCheckedCoin == null && list.size() > 0) {
            bindCheckedCoin(list.get(0));
        }
    }

    @Override
    public void bindExchangeRatio(List<ExchangeRatio> list) {
        this.mRatioList = list;
        // Amounts converted before the ratios arrived are converted again with them.
        bindCheckedCoin(mCheckedCoin);
    }

    @Override
    public void bindCoinBalance(CoinBalance balance) {
        // A null balance counts as zero, which keeps submit disabled.
        if (balance != null) {
            mBalance = balance.getTotal();
        } else {
            mBalance = 0.0;
        }
        sumTextView.setText(NumberUtil.formatMoney(mBalance));
        // The balance may arrive after the user typed, so the over-balance hint and button are
        // re-evaluated here.
        double inputNum = NumberUtil.string2Double(numEditText.getText().toString());
        balanceHintTextView.setVisibility(inputNum > mBalance ? View.VISIBLE : View.GONE);
        setSubmitButtonEnable();
    }

    @Override
    public void onItemClick(Coin coin) {
        bindCheckedCoin(coin);
    }

    private void bindCheckedCoin(Coin coin) {
        this.mCheckedCoin = coin;
        if (mCheckedCoin != null) {
            titleTextView.setText(mCheckedCoin.getCoinname());
            moneyEditText.setHint(String.format(getString(R.string.input_num_hint_), mCheckedCoin.getCoinname()));
        } else {
            titleTextView.setText("--");
            moneyEditText.setHint(String.format(getString(R.string.input_num_hint_), "--"));
        }
        // Setting a focused field's own text fires its attached watcher, which recomputes the
        // other field with the new coin's ratio; setText moves the cursor, so it is put back at
        // the end.
        if (numEditText.hasFocus()) {
            String text = numEditText.getText().toString();
            numEditText.setText(text);
            if (text.length() > 0) {
                numEditText.setSelection(text.length());
            }
        } else if (moneyEditText.hasFocus()) {
            String text = moneyEditText.getText().toString();
            moneyEditText.setText(text);
            if (text.length() > 0) {
                moneyEditText.setSelection(text.length());
            }
        } else {
            // With neither field focused no watcher is attached, so the money field is recomputed
            // directly.
            inputMoneyByNum();
        }
    }

    @Override
    public void bindServiceCharge(ExchangeServiceCharge charge) {
        double ratio;
        if (charge != null) {
            ratio = charge.getConvert_fee();
            feeTextView.setText(NumberUtil.formatMoney(charge.getNums()) + " " + charge.getCoinname());
        } else {
            ratio = 0;
            feeTextView.setText("--");
        }
        // Building the BigDecimal from the double's decimal string keeps binary noise out; e.g.
        // 0.005 gives 0.500, stripped to "0.5", shown as "0.5%".
        final String formatRatio = new BigDecimal(String.valueOf(ratio)).multiply(new BigDecimal("100"))
                .stripTrailingZeros().toPlainString();
        tipsTextView.setText(String.format(getString(R.string.wallet_exchange_tips_content), formatRatio + "%"));
    }

    @Override
    public void getPayPassword(String password) {
        if (mCheckedCoin == null) {
            return;
        }
        if (mExchangePresenter == null) {
            mExchangePresenter = new WalletExchangePresenter(this);
        }
        // Sends the raw quantity text, not the reformatted value.
        mExchangePresenter.submitExchange(mCoinID, mCheckedCoin.getId(), numEditText.getText().toString(), password);
    }

    @Override
    public void onExchangeSuccess() {
        showToast(getString(R.string.exchange_success));
        finish();
    }

    @OnClick({R.id.submit_button, R.id.type_container})
    public void onViewClicked(View v) {
        if (v.getId() == R.id.submit_button) {
            if (mPayPasswordDialog == null) {
                mPayPasswordDialog = new PayPasswordDialog(this);
                mPayPasswordDialog.setInputPayPasswordCallBack(this);
            }
            // The dialogs are created once and reused; the isShowing check stops a second tap from
            // reopening one that is already showing.
            if (!mPayPasswordDialog.isShowing()) {
                mPayPasswordDialog.show();
            }
        } else if (v.getId() == R.id.type_container) {
            initCoinPicker();
            if (!mCoinPicker.isShowing()) {
                mCoinPicker.show();
            }
        }
    }

    /**
     * Shared by bindCoinList and the click handler, so the list can be filled before the picker is
     * ever opened.
     */
    private void initCoinPicker() {
        if (mCoinPicker == null) {
            mCoinPicker = new CoinListDialog(this);
            mCoinPicker.setOnItemClickListener(this);
        }
    }

    private double getExchangeRatio() {
        // Returns 0 when ratios, the coin or its id are missing, which makes the money amount 0
        // and keeps submit disabled.
        if (mRatioList == null || mRatioList.size() == 0 || mCheckedCoin == null || TextUtils.isEmpty(mCheckedCoin.getId())) {
            return 0;
        }
        double ratio = 0;
        // The loop does not break, so if ids repeat the last matching entry wins.
        for (ExchangeRatio item : mRatioList) {
            if (item != null && mCheckedCoin.getId().equals(item.getId())) {
                ratio = item.getNum();
            }
        }
        return ratio;
    }

    private void setupInputListener() {
        mNumInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputMoneyByNum();
            }
        };
        mMoneyInputListener = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                inputNumByMoney();
            }
        };
        // Watchers are attached only while focused, so programmatic setText on the other field
        // triggers nothing; removing on focus loss keeps repeated focus from stacking duplicate
        // watchers.
        numEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    numEditText.addTextChangedListener(mNumInputListener);
                } else {
                    numEditText.removeTextChangedListener(mNumInputListener);
                }
            }
        });

        moneyEditText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    moneyEditText.addTextChangedListener(mMoneyInputListener);
                } else {
                    moneyEditText.removeTextChangedListener(mMoneyInputListener);
                }
            }
        });
    }

    private void inputMoneyByNum() {
        String numStr = numEditText.getText().toString();
        double inputNum = NumberUtil.string2Double(numStr);
        // Requested first because the quantity text is already current here.
        fetchServiceCharge();

        balanceHintTextView.setVisibility(inputNum > mBalance ? View.VISIBLE : View.GONE);

        String moneyStr = moneyEditText.getText().toString();
        // Clearing the quantity clears the money field too; the equality checks avoid setText
        // calls that would change nothing.
        if (TextUtils.isEmpty(numStr)) {
            if (!TextUtils.isEmpty(moneyStr)) {
                moneyEditText.setText("");
            }
            setSubmitButtonEnable();
            return;
        }
        double ratio = getExchangeRatio();
        // For example a ratio of 2 and quantity "3" give 6, formatted by formatMoney.
        double outputMoney = ratio * inputNum;
        String outputMoneyStr = NumberUtil.formatMoney(outputMoney);
        if (!outputMoneyStr.equals(moneyStr)) {
            moneyEditText.setText(outputMoneyStr);
        }
        setSubmitButtonEnable();
    }

    private void inputNumByMoney() {
        String moneyStr = moneyEditText.getText().toString();
        double inputMoney = NumberUtil.string2Double(moneyStr);
        String numStr = numEditText.getText().toString();
        if (TextUtils.isEmpty(moneyStr)) {
            if (!TextUtils.isEmpty(numStr)) {
                numEditText.setText("");
            }
            balanceHintTextView.setVisibility(View.GONE);
            fetchServiceCharge();
            setSubmitButtonEnable();
            return;
        }
        double ratio = getExchangeRatio();
        // Inverse of inputMoneyByNum: money "6" at ratio 2 gives quantity 3; with ratio 0 the
        // quantity becomes 0 instead of dividing by zero.
        double outputNum = ratio != 0 ? inputMoney / ratio : 0.0;
        String outputNumStr = NumberUtil.formatMoney(outputNum);
        // The hint uses the formatted quantity so it matches what is displayed.
        double inputNum = NumberUtil.string2Double(outputNumStr);

        balanceHintTextView.setVisibility(inputNum > mBalance ? View.VISIBLE : View.GONE);

        if (!outputNumStr.equals(numStr)) {
            numEditText.setText(outputNumStr);
        }
        // Requested only after the quantity field is rewritten, so the charge uses the new
        // quantity.
        fetchServiceCharge();
        setSubmitButtonEnable();
    }

    private void setSubmitButtonEnable() {
        // Both fields go through formatMoney before parsing; submit needs a positive quantity
        // within the balance and a positive money amount.
        final double num = Double.parseDouble(NumberUtil.formatMoney(numEditText.getText().toString()));
        final double money = Double.parseDouble(NumberUtil.formatMoney(moneyEditText.getText().toString()));
        submitButton.setEnabled(num > 0 && num <= mBalance && money > 0);
    }

    @Override
    protected void onDestroy() {
        // Each presenter is dropped only if it was created, before the activity is torn down.
        if (mExchangePresenter != null) {
            mExchangePresenter.dropView();
        }
        if (mCoinListPresenter != null) {
            mCoinListPresenter.dropView();
        }
        if (mBalancePresenter != null) {
            mBalancePresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_exchange;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }
}
