/*
 * Runs the two withdrawal requests for its view: a fee lookup for a coin and amount, and the
 * transfer-out submission. Both send the token from MMKVTools and share the same transform,
 * scheduling and disposable handling. The submission is wrapped in the view's loading dialog. The
 * fee lookup runs without a dialog and binds null on failure, so the view can drop a previous fee.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.WalletService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.wallet.WithdrawServiceCharge;
import com.lanletix.ttk.mvp.wallet.contract.WalletWithdrawContract;
import com.lanletix.ttk.tools.MMKVTools;

public class WalletWithdrawPresenter extends BasePresenter<WalletWithdrawContract.View> implements WalletWithdrawContract.Presenter {

    public WalletWithdrawPresenter(WalletWithdrawContract.View rootView) {
        super(rootView);
    }

    @Override
    public void fetchServiceCharge(String coinId, String count) {
        // The amount is sent as the count string exactly as received; no parsing or validation
        // happens here.
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .fetchTransferFee(MMKVTools.getToken(), coinId, count)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<WithdrawServiceCharge>() {
                    @Override
                    public void onError(ApiException ex) {
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                        mView.bindServiceCharge(null);
                    }

                    @Override
                    public void onNext(WithdrawServiceCharge entity) {
                        super.onNext(entity);
                        mView.bindServiceCharge(entity);
                    }
                }));
    }

    @Override
    public void submitWithdraw(String coinId, String address, String addressId, String memo, String amount, String verifyCode, String tradePassword) {
        // Both callbacks hide this dialog before they report the error or the success.
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(WalletService.class)
                .submitTransferOut(MMKVTools.getToken(), coinId, address, addressId, memo, amount, verifyCode, tradePassword)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException ex) {
                        mView.hideLoadDialog();
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity entity) {
                        super.onNext(entity);
                        mView.hideLoadDialog();
                        mView.onWithdrawSuccess();
                    }
                }));
    }
}
