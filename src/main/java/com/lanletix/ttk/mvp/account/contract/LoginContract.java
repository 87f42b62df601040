/*
 * Declares the login exchange: the presenter submits area, phone and password, and the view
 * receives the logged-in User on success.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.User;

/**
 * LoginContract
 *
 */
public interface LoginContract {

    interface View extends BaseView {

        void onLoginSuccess(User user);
    }

    interface Presenter extends RxPresenter {

        void submitLogin(String area, String phone, String password);
    }
}
