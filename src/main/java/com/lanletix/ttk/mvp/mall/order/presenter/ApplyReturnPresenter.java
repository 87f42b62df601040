/*
 * Sends a return request for one item of an order to MallService and reports the result to the
 * view. submitApplyReturn shows a loading dialog, builds the request with the stored token, runs
 * it through the shared response and scheduler transformers, and keeps the subscription in the
 * presenter's composite disposable. Both outcomes hide the dialog first; failure forwards the
 * error code and display message, and success fires onSubmitApplyReturnSuccess.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.mall.order.contract.ApplyReturnContract;
import com.lanletix.ttk.tools.MMKVTools;

public class ApplyReturnPresenter extends BasePresenter<ApplyReturnContract.View> implements ApplyReturnContract.Presenter {

    public ApplyReturnPresenter(ApplyReturnContract.View view) {
        super(view);
    }

    @Override
    public void submitApplyReturn(String orderId, String goodsId, String reason, String images, String expressCompany, String expressNo, String expressImgUrl) {
        mView.showLoadDialog("");
        // The token is read from MMKVTools at each call, and the other six values are passed on
        // with no checks in this method.
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .submitApplyReturn(MMKVTools.getToken(), orderId, goodsId, reason, images, expressCompany, expressNo, expressImgUrl)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        mView.onSubmitApplyReturnSuccess();
                    }
                })
        );
    }
}
