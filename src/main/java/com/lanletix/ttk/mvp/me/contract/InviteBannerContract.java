/*
 * Couples a view that shows the invite banner, received as one String, with a presenter that
 * fetches it.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface InviteBannerContract {
    interface View extends BaseView {
        void bindInviteBanner(String banner);
    }

    interface Presenter extends RxPresenter {
        void fetchInviteBanner();
    }

}
