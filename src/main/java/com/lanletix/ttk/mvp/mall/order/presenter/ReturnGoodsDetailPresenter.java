/*
 * Loads the return or refund progress for one goods line of an order, using the stored token,
 * under a loading dialog. Success binds the detail. Failure reports the error and then binds null,
 * so bindReturnGoodsDetail must accept null as the nothing-to-show case.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.ReturnGoodsDetail;
import com.lanletix.ttk.mvp.mall.order.contract.ReturnGoodsDetailContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 退货/退款进度：订单ID + 订单商品ID
 */
public class ReturnGoodsDetailPresenter extends BasePresenter<ReturnGoodsDetailContract.View>
        implements ReturnGoodsDetailContract.Presenter {

    public ReturnGoodsDetailPresenter(ReturnGoodsDetailContract.View view) {
        super(view);
    }

    @Override
    public void fetchReturnGoodsDetail(String orderId, String goodsId) {
        // Shown with an empty message. Both callbacks hide it first, before anything is bound.
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .fetchReturnGoodsDetail(MMKVTools.getToken(), orderId, goodsId)
                .compose(ResponseTransformer.<ReturnGoodsDetail>handleResult())
                .compose(SchedulerProvider.getInstance().<ReturnGoodsDetail>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<ReturnGoodsDetail>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // Binding null after the error lets the view clear its progress display
                        // instead of waiting for data that will not arrive.
                        mView.bindReturnGoodsDetail(null);
                    }

                    @Override
                    public void onNext(ReturnGoodsDetail detail) {
                        mView.hideLoadDialog();
                        super.onNext(detail);
                        mView.bindReturnGoodsDetail(detail);
                    }
                })
        );
    }
}
