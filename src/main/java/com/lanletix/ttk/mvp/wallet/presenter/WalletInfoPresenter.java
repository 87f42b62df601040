/*
 * Loads wallet information for the current token and hands it to the view, with a loading dialog
 * shown for the length of the request. The dialog opens before subscribing and closes on both the
 * success and the error path, so each call pairs one show with one hide.
 */
package com.lanletix.ttk.mvp.wallet.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.tools.MMKVTools;

public class WalletInfoPresenter extends BasePresenter<WalletInfoContract.View> implements WalletInfoContract.Presenter {

    public WalletInfoPresenter(WalletInfoContract.View rootView) {
        super(rootView);
    }

    @Override
    public void fetchWalletInfo() {
        // Shown before the request starts. Each callback below closes it first, so the view is
        // already interactive when it receives the data or the error.
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(BaseService.class)
                .fetchWalletInfo(MMKVTools.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<WalletInfo>() {
                    @Override
                    public void onError(ApiException ex) {
                        mView.hideLoadDialog();
                        mView.onError(ex.getCode(), ex.getDisplayMessage());
                    }

                    @Override
                    public void onNext(WalletInfo entity) {
                        super.onNext(entity);
                        mView.hideLoadDialog();
                        mView.bindWalletInfo(entity);
                    }
                }));
    }

}
