/*
 * Requests per-store postage for an address and a goods JSON string, and hands the result list to
 * the view. No loading dialog is shown, so the request runs quietly. Both outcomes end in
 * bindPostage, so the view always receives a list and can leave its waiting state.
 */
package com.lanletix.ttk.mvp.mall.order.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.PostageEntity;
import com.lanletix.ttk.mvp.mall.order.contract.PostageContract;

import java.util.ArrayList;
import java.util.List;

/**
 * 按收货地址计算各店铺运费；goods 为 [{"store_id","gid","quantity"}] 的 JSON 字符串
 */
public class PostagePresenter extends BasePresenter<PostageContract.View> implements PostageContract.Presenter {

    public PostagePresenter(PostageContract.View view) {
        super(view);
    }

    @Override
    public void fetchPostage(String addressId, String goods) {
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .fetchPostage(addressId, goods)
                .compose(ResponseTransformer.<List<PostageEntity>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<PostageEntity>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<PostageEntity>>() {
                    @Override
                    public void onError(ApiException e) {
                        // The error is reported before the empty list is bound, so the view's
                        // message comes first.
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // 失败时运费未知，空列表让页面显示 "--" 且不能提交
                        mView.bindPostage(new ArrayList<PostageEntity>());
                    }

                    @Override
                    public void onNext(List<PostageEntity> list) {
                        super.onNext(list);
                        // The list is passed on unchanged, with no filtering or sorting here.
                        mView.bindPostage(list);
                    }
                })
        );
    }
}
