/*
 * Posts a text review for an order and reports the outcome to the view. submitOrderEvaluated shows
 * a loading dialog, calls MallService.submitComment with the stored token, the order id and the
 * content, and keeps the subscription in the composite disposable. Each outcome hides the dialog;
 * an error forwards its code and display message, and success calls submitOrderEvaluatedSuccess.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.mall.order.contract.EvaluatedContract;
import com.lanletix.ttk.tools.MMKVTools;

public class EvaluatedPresenter extends BasePresenter<EvaluatedContract.View> implements EvaluatedContract.Presenter {

    public EvaluatedPresenter(EvaluatedContract.View view) {
        super(view);
    }

    @Override
    public void submitOrderEvaluated(String orderId, String content) {
        mView.showLoadDialog("");
        // The endpoint used is submitComment, not a method named after evaluation, so a search for
        // the contract's name will not find the service call.
        mCompositeDisposable.add(mRetrofit.create(MallService.class).submitComment(MMKVTools.getToken(), orderId, content)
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
                        mView.submitOrderEvaluatedSuccess();
                    }
                })
        );
    }
}
