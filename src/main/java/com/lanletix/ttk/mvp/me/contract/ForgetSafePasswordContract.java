/*
 * Declares the safe-password reset: the presenter submits a code, the new password twice and a
 * type, and the view is told when the server accepts it.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface ForgetSafePasswordContract {
    interface View extends BaseView{

        void onSubmitPasswordSuccess();

    }

    interface Presenter extends RxPresenter{

        void submitPassword(String code,String password,String repeatPassword,String type);

    }
}
