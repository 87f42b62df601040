/*
 * Declares the registration exchange: the presenter takes the area as an int plus the form fields,
 * and the view gets the area back as text together with the account, password and returned User.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.User;

/**
 * RegisterContract
 *
 */
public interface RegisterContract {

    interface View extends BaseView {

        void onRegisterSuccess(String area, String account, String password, User user);
    }

    interface Presenter extends RxPresenter {

        void submitRegister(
                int area, String phone, String code,
                String password, String confirmPassword,
                String captcha, String startDate, String url);
    }
}
