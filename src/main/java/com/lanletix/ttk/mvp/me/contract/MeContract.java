/*
 * The presenter loads the user, the total power and the pay-password status, and it submits a new
 * nick or avatar. Each result comes back through the matching view callback.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.User;

public interface MeContract {
    interface View extends BaseView {
        void bindUserInfo(User user);

        void bindTotalPower(String data);

        void bindPayPasswordStatus(boolean set);

        void onSubmitNickSuccess(String nick);

        void onSubmitAvatarSuccess(String avatar);
    }

    interface Presenter extends RxPresenter {
        void fetchUserInfo(String userName);

        void fetchPayPasswordStatus();

        void submitNick(String nick);

        /**
         * MePresenter treats this argument as a local file path, and onSubmitAvatarSuccess later
         * receives the uploaded URL instead.
         */
        void submitAvatar(String avatar);

        void fetchTotalPower();
    }
}
