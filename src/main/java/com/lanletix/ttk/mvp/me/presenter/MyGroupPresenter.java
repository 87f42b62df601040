/*
 * Requests one page of a user's group members through BaseService and hands the resulting
 * GroupInfo to the view. A failed request reports its code and display message to the view and
 * then binds a null GroupInfo, so the view sees both outcomes through bindGroupMember.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.GroupInfo;
import com.lanletix.ttk.mvp.me.contract.MyGroupContract;

import io.reactivex.disposables.Disposable;

public class MyGroupPresenter extends BasePresenter<MyGroupContract.View> implements MyGroupContract.Presenter {
    public MyGroupPresenter(MyGroupContract.View view) {
        super(view);
    }


    @Override
    public void fetchGroupMember(String uid, int page) {
        BaseService service = mRetrofit.create(BaseService.class);
        Disposable disposable = service.fetchGroupMember(uid, page)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<GroupInfo>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // Every error is followed by a null bind, so bindGroupMember must accept
                        // null as the failure case.
                        mView.bindGroupMember(null);
                    }

                    @Override
                    public void onNext(GroupInfo groupInfo) {
                        super.onNext(groupInfo);
                        mView.bindGroupMember(groupInfo);
                    }
                });
        // The subscription is kept in the inherited composite so it is tracked with the
        // presenter's other subscriptions.
        mCompositeDisposable.add(disposable);
    }
}
