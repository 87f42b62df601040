/*
 * Requests one page of comments for a goods id through MallService and hands the list to the view.
 * After reporting any error it binds an empty list, so the view gets a result on success and on
 * failure.
 */
package com.lanletix.ttk.mvp.mall.goods.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.MallService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.mall.CommentBean;
import com.lanletix.ttk.mvp.mall.goods.contract.CommentListContract;

import java.util.ArrayList;
import java.util.List;

public class CommentListPresenter extends BasePresenter<CommentListContract.View> implements CommentListContract.Presenter {

    public CommentListPresenter(CommentListContract.View view) {
        super(view);
    }

    @Override
    public void fetchGoodsComment(String id, int page) {
        // Adding the subscriber to mCompositeDisposable keeps it with the presenter's other
        // requests; the response passes through handleResult and then applySchedulers before it
        // reaches the subscriber.
        mCompositeDisposable.add(mRetrofit.create(MallService.class)
                .fetchCommentList(id, page)
                .compose(ResponseTransformer.<List<CommentBean>>handleResult())
                .compose(SchedulerProvider.getInstance().<List<CommentBean>>applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<List<CommentBean>>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // An empty list, not null, is bound so the view can treat a failed page
                        // like an empty one.
                        mView.bindGoodsComment(new ArrayList<CommentBean>());
                    }

                    @Override
                    public void onNext(List<CommentBean> commentBeans) {
                        super.onNext(commentBeans);
                        mView.bindGoodsComment(commentBeans);
                    }
                })
        );
    }
}
