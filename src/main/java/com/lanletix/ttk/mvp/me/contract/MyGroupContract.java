package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.GroupInfo;

/**
 * fetchGroupMember takes a user id and a page. The result arrives as one GroupInfo per call.
 */
public interface MyGroupContract {
    interface View extends BaseView {
        void bindGroupMember(GroupInfo data);
    }

    interface Presenter extends RxPresenter {
        void fetchGroupMember(String uid, int page);
    }
}
