/*
 * Declares the password-reset exchange: the presenter takes the area code, phone, new password
 * with its confirmation, SMS code and two extra strings, and the view is told on success.
 */
package com.lanletix.ttk.mvp.account.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

/**
 * ForgetPasswordContract
 *
 */
public interface ForgetPasswordContract {

    interface View extends BaseView {

        void onSubmitPasswordSuccess();
    }

    interface Presenter extends RxPresenter {

        void submitPassword(String area, String phone, String password, String confirm_password, String code, String resetPassword, String type);
    }
}
