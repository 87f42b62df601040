/*
 * Pays an order under a loading dialog. It posts the token, order id and password through
 * MallService, then reports to the view either an error code with message or payment success. The
 * request is tracked in mCompositeDisposable with the presenter's other requests.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.mall.order.contract.PayContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 支付待付款的订单：订单ID和支付密码
 */
public class PayPresenter extends BasePresenter<PayContract.View> implements PayContract.Presenter {

    public PayPresenter(PayContract.View view) {
        super(view);
    }

    /**
     * 调用方传入的第二个值是用户输入的支付密码
     */
    @Override
    public void payOrder(String orderId, String password) {
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .submitPayOrder(MMKVTools.getToken(), orderId, password)
                .compose(ResponseTransformer.<BaseEntity>handleResult())
                .compose(SchedulerProvider.getInstance().<BaseEntity>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        // The dialog is hidden on both the error path and the success path.
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        // onPaySuccess is reported only after the response passes handleResult and
                        // reaches onNext, so the view must not treat the order as paid before
                        // then.
                        mView.onPaySuccess();
                    }
                })
        );
    }
}
