/*
 * Gives each presenter its view, the Retrofit instance from RetrofitServiceManager and its own
 * CompositeDisposable. dropView disposes only the subscriptions added to mCompositeDisposable, so
 * subclasses must add every request there for it to be cancelled.
 */
package com.lanletix.ttk.base;

import com.lanletix.ttk.net.RetrofitServiceManager;

import io.reactivex.disposables.CompositeDisposable;
import retrofit2.Retrofit;

public class BasePresenter<V extends BaseView> implements RxPresenter {

    protected V mView;
    protected Retrofit mRetrofit;
    protected CompositeDisposable mCompositeDisposable;

    public BasePresenter(V view) {
        mView = view;
        mRetrofit = RetrofitServiceManager.getRetrofit();
        mCompositeDisposable = new CompositeDisposable();
    }

    @Override
    public void dropView() {
        // clear() 之后仍可继续 add，部分页面在 onDestroyView 之后复用 presenter
        mCompositeDisposable.clear();
    }
}
