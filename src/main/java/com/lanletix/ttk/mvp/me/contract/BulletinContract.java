/*
 * Pairs a bulletin list view with a presenter that loads one page of bulletins by page number and
 * returns the list through bindBulletinList.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.Bulletin;

import java.util.List;

public interface BulletinContract {
    interface View extends BaseView {
        void bindBulletinList(List<Bulletin> data);
    }

    interface Presenter extends RxPresenter {
        void fetchBulletinList(int page);
    }
}
