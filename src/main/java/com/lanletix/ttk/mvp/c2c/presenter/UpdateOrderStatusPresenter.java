/*
 * Sends a status change for one C2C order, together with the pay type, reason, payment voucher and
 * the user's token, and tells the view when the server accepts it. A load dialog is shown for the
 * whole request and closed in both onError and onNext. The response body is not inspected;
 * reaching onNext is what counts as success.
 */
package com.lanletix.ttk.mvp.c2c.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.C2CService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.c2c.contract.UpdateOrderStatusContract;
import com.lanletix.ttk.tools.MMKVTools;

public class UpdateOrderStatusPresenter extends BasePresenter<UpdateOrderStatusContract.View> implements UpdateOrderStatusContract.Presenter {

    public UpdateOrderStatusPresenter(UpdateOrderStatusContract.View view) {
        super(view);

    }

    /**
     * 更新C2C订单状态
     * @param orderId 订单id
     * @param payType 付款方式
     * @param reason 申诉原因
     * @param payVoucher 付款凭证
     * @param status 状态
     */
    @Override
    public void updateOrderStatus(String orderId, String payType, String reason, String payVoucher, String status) {
        // Opened before the request is queued; any new exit from the subscriber must also call
        // hideLoadDialog or the dialog stays up.
        mView.showLoadDialog("");
        mCompositeDisposable.add(
                mRetrofit.create(C2CService.class)
                        .updateOrderStatus(MMKVTools.getToken(), orderId, payType, reason, payVoucher, status)
                        .compose(ResponseTransformer.handleResult())
                        .compose(SchedulerProvider.getInstance().applySchedulers())
                        .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {

                            @Override
                            public void onError(ApiException e) {
                                mView.hideLoadDialog();
                                // Failure goes to the generic onError with the ApiException code
                                // and display message; onUpdateOrderStatusSuccess is not called.
                                mView.onError(e.getCode(), e.getDisplayMessage());
                            }

                            @Override
                            public void onNext(BaseEntity entity) {
                                mView.hideLoadDialog();
                                // super.onNext runs after the dialog closes and before the view
                                // callback, the same order used by the other dialog-showing
                                // presenters here.
                                super.onNext(entity);
                                mView.onUpdateOrderStatusSuccess();
                            }
                        })
        );
    }
}
