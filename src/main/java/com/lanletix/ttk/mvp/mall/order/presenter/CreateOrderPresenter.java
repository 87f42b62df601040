/*
 * Submits a new order through MallService and returns the server's order ids to the view, together
 * with the pay type and total the caller passed in. The request carries the stored token, runs
 * through the shared response and scheduler transformers, and its subscription is held in the
 * presenter's composite disposable. A loading dialog covers the call and is hidden on either
 * outcome.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.mvp.mall.order.contract.CreateOrderContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class CreateOrderPresenter extends BasePresenter<CreateOrderContract.View> implements CreateOrderContract.Presenter {

    public CreateOrderPresenter(CreateOrderContract.View view) {
        super(view);
    }

    @Override
    public void submitOrder(String mid, String goodsId, int num, String spec, String cartIds, String payType, String sumMoney, String addressId, String password) {
        mView.showLoadDialog("");
        // sumMoney is not sent to the server; it is only handed back to the view with payType on
        // success. The token goes second, after mid.
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .submitOrder(mid, MMKVTools.getToken(), goodsId, num, spec, cartIds, payType, addressId, password)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<String>>() {
                    @Override
                    public void onError(ApiException e) {
                        // On failure the view gets two calls in order, onError with the code and
                        // message and then onSubmitOrderFail, so the view sees the error before
                        // the failure signal.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        mView.onSubmitOrderFail();
                    }

                    @Override
                    public void onNext(List<String> orderIds) {
                        // payType and sumMoney are captured from this call's arguments, so
                        // overlapping submits each report their own values.
                        mView.hideLoadDialog();
                        super.onNext(orderIds);
                        // orderIds is the server's list of order ids.
                        mView.onSubmitOrderSuccess(orderIds, payType, sumMoney);
                    }
                })
        );
    }
}
