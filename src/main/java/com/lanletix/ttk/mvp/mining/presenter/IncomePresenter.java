/*
 * Fetches the signed-in user's mining income and hands it to the view. Each call sends one
 * MiningService request carrying the token read from MMKVTools, unwraps the response with
 * ResponseTransformer, applies SchedulerProvider's schedulers and keeps the subscription in
 * mCompositeDisposable from BasePresenter.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mining.MiningIncome;
import com.lanletix.ttk.mvp.mining.contract.IncomeContract;
import com.lanletix.ttk.tools.MMKVTools;

public class IncomePresenter extends BasePresenter<IncomeContract.View> implements IncomeContract.Presenter {

    public IncomePresenter(IncomeContract.View view) {
        super(view);
    }

    @Override
    public void fetchIncome() {

        // Every call starts a new request and adds its subscriber to mCompositeDisposable; nothing
        // here cancels an earlier request that is still running.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchIncome(MMKVTools.getToken())
                .compose(ResponseTransformer.<MiningIncome>handleResult())
                .compose(SchedulerProvider.getInstance().<MiningIncome>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<MiningIncome>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure only the code and display message reach the view; bindIncome
                        // is not called, so the view is not given new income data.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(MiningIncome miningIncome) {
                        super.onNext(miningIncome);
                        mView.bindIncome(miningIncome);
                    }
                }));

    }
}
