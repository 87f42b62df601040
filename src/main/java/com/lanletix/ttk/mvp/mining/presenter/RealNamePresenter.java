/*
 * Submits a real-name verification request built from realName, idCard, idCardFace, idCardBack and
 * accessory. A loading dialog is shown before the request and hidden in whichever callback runs.
 * The request uses the stored token, ResponseTransformer, SchedulerProvider and
 * mCompositeDisposable. Success is reported through onSubmitRealNameSuccess and carries no data.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.mining.contract.RealNameContract;
import com.lanletix.ttk.tools.MMKVTools;

public class RealNamePresenter extends BasePresenter<RealNameContract.View> implements RealNameContract.Presenter {

    public RealNamePresenter(RealNameContract.View view) {
        super(view);
    }

    @Override
    public void submitRealName(String realName, String idCard, String idCardFace, String idCardBack, String accessory) {

        mView.showLoadDialog("");

        // The fourth argument is always fixed at "0", so callers cannot choose it. accessory is
        // forwarded as given.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .submitRealName(MMKVTools.getToken(), realName, idCard, "0", idCardFace, idCardBack, accessory)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // hideLoadDialog comes first here and in onNext, so the dialog is gone
                        // before the view reacts to either outcome.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        // The response body is not inspected; reaching onNext is the only sign of
                        // success.
                        mView.onSubmitRealNameSuccess();
                    }
                }));


    }
}
