/*
 * Pairs a view told when the login password changes with a presenter that takes the old password
 * and the new one twice.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface UpdateLoginPasswordContract {
    interface View extends BaseView {
        void onUpdateSuccess();
    }

    interface Presenter extends RxPresenter {
        void updateLoginPassword(String oldPassword, String newPassword, String confirmPassword);
    }
}
