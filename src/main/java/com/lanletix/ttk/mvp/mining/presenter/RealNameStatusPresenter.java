/*
 * Fetches the user's real-name verification status, binds it to the view and caches the status
 * string with MMKVTools.saveAuthenticationStatus. Every completed call writes that cache. It
 * stores the status when a non-null value arrives, and an empty string when the value is null or
 * the request fails. A previous status therefore does not survive a finished call.
 */
package com.lanletix.ttk.mvp.mining.presenter;

import android.util.Log;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mining.RealNameStatus;
import com.lanletix.ttk.mvp.mining.contract.RealNameStatusContract;
import com.lanletix.ttk.tools.MMKVTools;

/**
 * 获取实名认证状态
 */
public class RealNameStatusPresenter extends BasePresenter<RealNameStatusContract.View> implements RealNameStatusContract.Presenter {

    public RealNameStatusPresenter(RealNameStatusContract.View view) {
        super(view);
    }

    @Override
    public void fetchRealNameStatus() {

        mCompositeDisposable.add(mRetrofit.create(MiningService.class)
                .fetchRealNameStatus(MMKVTools.getToken())
                .compose(ResponseTransformer.<RealNameStatus>handleResult())
                .compose(SchedulerProvider.getInstance().<RealNameStatus>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<RealNameStatus>() {
                    @Override
                    public void onError(ApiException e) {
                        // Unlike the other presenters, this failure path never calls
                        // mView.onError. The view gets null and the cache is cleared, so a failed
                        // request looks the same as having no status.
                        mView.bindRealNameStatus(null);
                        MMKVTools.saveAuthenticationStatus("");
                    }

                    @Override
                    public void onNext(RealNameStatus realNameStatus) {
                        super.onNext(realNameStatus);

                        // The view is bound before the null check, so bindRealNameStatus can
                        // receive null here as well as on the error path.
                        mView.bindRealNameStatus(realNameStatus);
                        Log.d("TAG", "onNext: " + realNameStatus);

                        if (null != realNameStatus) {
                            // The status string is cached exactly as received; this class does not
                            // interpret its value.
                            MMKVTools.saveAuthenticationStatus(realNameStatus.getStatus());
                            Log.d("TAG", "onNext: status=" + realNameStatus.getStatus());
                        } else {
                            MMKVTools.saveAuthenticationStatus("");
                            Log.d("TAG", "onNext: status---->");
                        }
                    }
                }));
    }
}
