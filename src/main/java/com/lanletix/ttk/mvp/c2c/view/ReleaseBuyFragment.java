/*
 * Form for publishing a buy listing: coin, unit price, quantity, per-order minimum and maximum,
 * and one or more receiving methods, submitted after the payment password. initView binds the
 * views and attaches one shared watcher to the four number fields, which refreshes the total and
 * the submit button. initData loads the coin list, and its first entry becomes the default coin.
 * Toggling a payment row flips its selected state, which getPayType turns into a code. The
 * password callback sends everything to C2CReleasePresenter together with getReleaseType; success
 * opens ReleaseSuccessActivity and finishes the host activity.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.c2c.contract.C2CReleaseContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CReleasePresenter;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.CoinListDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.List;

/**
 * 发布购买广告（type 1）。ReleaseSellFragment 在此基础上发布出售广告（type 2）。
 * 选择币种、单价、数量、单笔限额和收款方式，输入支付密码后提交。
 */
public class ReleaseBuyFragment extends BaseFragment implements CoinListContract.View,
        CoinListDialog.OnItemClickListener, C2CReleaseContract.View, PayPasswordDialog.InputPayPasswordCallBack {

    @BindView(R.id.coin_text_view)
    TextView coinTextView;
    @BindView(R.id.price_edit_text)
    EditText priceEditText;
    @BindView(R.id.price_unit_text_view)
    TextView priceUnitTextView;
    @BindView(R.id.num_edit_text)
    EditText numEditText;
    @BindView(R.id.num_unit_text_view)
    TextView numUnitTextView;
    @BindView(R.id.min_edit_text_view)
    EditText minEditTextView;
    @BindView(R.id.max_edit_text)
    EditText maxEditText;
    @BindView(R.id.bank_card_container)
    RelativeLayout bankCardContainer;
    @BindView(R.id.alipay_container)
    RelativeLayout alipayContainer;
    @BindView(R.id.wechat_container)
    RelativeLayout wechatContainer;
    @BindView(R.id.amount_text_view)
    TextView amountTextView;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Kept so the ButterKnife bindings can be released in onDestroyView.
     */
    Unbinder unbinder;

    /**
     * Null until the coin list arrives or the user picks a coin; while it is null the submit
     * button stays disabled.
     */
    Coin mCheckedCoin;
    CoinListContract.Presenter mCoinListPresenter;
    CoinListDialog mCoinListDialog;
    C2CReleaseContract.Presenter mReleasePresenter;
    PayPasswordDialog mPasswordDialog;

    public static ReleaseBuyFragment newInstance() {
        Bundle args = new Bundle();
        ReleaseBuyFragment fragment = new ReleaseBuyFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * 发布类型：1 购买 2 出售
     */
    protected String getReleaseType() {
        // Subclasses override this, and the value is passed as the type argument of the release
        // request.
        return "1";
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.fragment_c2c_release_buy;
    }

    @Override
    protected void initView(View rootView) {
        unbinder = ButterKnife.bind(this, rootView);
        priceUnitTextView.setText("CNY");
        // One watcher serves price, quantity, min and max, so any of them changing re-runs the
        // total and the validation.
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 总金额 = 单价 × 数量
                amountTextView.setText(NumberUtil.formatRMB(value(priceEditText) * value(numEditText)) + " CNY");
                setSubmitButtonEnable();
            }
        };
        priceEditText.addTextChangedListener(watcher);
        numEditText.addTextChangedListener(watcher);
        minEditTextView.addTextChangedListener(watcher);
        maxEditText.addTextChangedListener(watcher);
        // Sets the initial button state, since the watcher only runs once some text changes.
        setSubmitButtonEnable();
    }

    @Override
    protected void initData() {
        if (mCoinListPresenter == null) {
            mCoinListPresenter = new CoinListPresenter(this);
        }
        // The result arrives in bindCoinList, which also picks the default coin.
        mCoinListPresenter.fetchCoinList();
    }

    /**
     * Shared parser for the number fields; price, quantity, min and max all go through it.
     */
    static double value(EditText editText) {
        return NumberUtil.string2Double(editText.getText().toString());
    }

    /**
     * 收款方式：1 银行卡 2 支付宝 3 微信 4 银行卡+支付宝 5 银行卡+微信 6 支付宝+微信 7 全部；未选为空串
     */
    String getPayType() {
        // The rows' own selected state is the only record of the chosen methods; onViewClicked
        // toggles it.
        boolean bank = bankCardContainer.isSelected();
        boolean alipay = alipayContainer.isSelected();
        boolean wechat = wechatContainer.isSelected();
        // Checks run from the largest combination down, so a combination is matched before its
        // single parts; e.g. bank with WeChat fails the first two checks and returns "5".
        if (bank && alipay && wechat) {
            return "7";
        } else if (alipay && wechat) {
            return "6";
        } else if (bank && wechat) {
            return "5";
        } else if (bank && alipay) {
            return "4";
        } else if (wechat) {
            return "3";
        } else if (alipay) {
            return "2";
        } else if (bank) {
            return "1";
        }
        return "";
    }

    void setSubmitButtonEnable() {
        double num = value(numEditText);
        double min = value(minEditTextView);
        double max = value(maxEditText);
        // Example: quantity 100, min 10, max 50 enables the button; max 150 disables it because it
        // exceeds the quantity, and min 60 with max 50 disables it because min is above max.
        submitButton.setEnabled(mCheckedCoin != null && value(priceEditText) > 0 && num > 0
                && min > 0 && min <= max && max <= num && getPayType().length() > 0);
    }

    @OnClick({R.id.bank_card_container, R.id.alipay_container, R.id.wechat_container, R.id.submit_button, R.id.coin_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bank_card_container:
            case R.id.alipay_container:
            case R.id.wechat_container:
                // Each tap flips one method on or off, then re-validates, since the pay type is
                // part of the button condition.
                view.setSelected(!view.isSelected());
                setSubmitButtonEnable();
                break;
            case R.id.coin_container:
                // The dialog is created lazily here or in bindCoinList, whichever comes first.
                initCoinListDialog();
                if (!mCoinListDialog.isShowing()) {
                    mCoinListDialog.show();
                }
                break;
            case R.id.submit_button:
                if (mPasswordDialog == null) {
                    mPasswordDialog = new PayPasswordDialog(getContext());
                    mPasswordDialog.setInputPayPasswordCallBack(this);
                }
                if (!mPasswordDialog.isShowing()) {
                    mPasswordDialog.show();
                }
                break;
        }
    }

    private void initCoinListDialog() {
        if (mCoinListDialog == null) {
            mCoinListDialog = new CoinListDialog(getContext());
            mCoinListDialog.setOnItemClickListener(this);
        }
    }

    @Override
    public void bindCoinList(List<Coin> data) {
        // Set up here as well, because the coin list can arrive before the user ever taps the coin
        // row.
        initCoinListDialog();
        // 默认选中第一个币种
        if (mCheckedCoin == null && data != null && data.size() > 0) {
            bindCheckedCoin(data.get(0));
        }
        mCoinListDialog.setCoinList(data);
    }

    @Override
    public void onItemClick(Coin coin) {
        bindCheckedCoin(coin);
    }

    void bindCheckedCoin(Coin coin) {
        mCheckedCoin = coin;
        // The coin name also becomes the unit label for the quantity field.
        coinTextView.setText(coin.getCoinname());
        numUnitTextView.setText(coin.getCoinname());
        setSubmitButtonEnable();
    }

    @Override
    public void getPayPassword(String payPassword) {
        if (mReleasePresenter == null) {
            mReleasePresenter = new C2CReleasePresenter(this);
        }
        // 参数按接口顺序：coin_id, coinname, price, nums, min, max, pay_type, type, deal_psw
        mReleasePresenter.submitC2CRelease(mCheckedCoin.getId(), mCheckedCoin.getCoinname(),
                NumberUtil.formatRMB(priceEditText.getText().toString()),
                NumberUtil.formatMoney(numEditText.getText().toString()),
                NumberUtil.formatMoney(minEditTextView.getText().toString()),
                NumberUtil.formatMoney(maxEditText.getText().toString()),
                getPayType(), getReleaseType(), payPassword);
    }

    @Override
    public void onC2CReleaseSuccess(String data) {
        // Opens the success screen, then closes the host activity; the null check covers a
        // fragment that is already detached.
        startActivity(new Intent(getContext(), ReleaseSuccessActivity.class));
        if (getActivity() != null) {
            getActivity().finish();
        }
    }

    @Override
    public void onC2CReleaseFail(int code, String msg) {
        // 与其他请求一样处理（101 重新登录，其余提示服务器信息）
        onError(code, msg);
    }

    @Override
    public void onDestroyView() {
        if (mCoinListPresenter != null) {
            mCoinListPresenter.dropView();
        }
        if (mReleasePresenter != null) {
            mReleasePresenter.dropView();
        }
        super.onDestroyView();
        // Unbinding comes after super so the views stay bound until the base teardown has run.
        unbinder.unbind();
    }
}
