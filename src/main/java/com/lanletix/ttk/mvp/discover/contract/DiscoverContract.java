/*
 * Defines the discover screen's roles: a view that takes banner and category lists, and a
 * presenter that fetches each list separately.
 */
package com.lanletix.ttk.mvp.discover.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.DiscoverBanner;
import com.lanletix.ttk.entity.DiscoverEntity;

import java.util.List;

public interface DiscoverContract {
    interface View extends BaseView {
        void bindBanner(List<DiscoverBanner> banners);

        void bindDiscover(List<DiscoverEntity> data);
    }

    interface Presenter extends RxPresenter {
        void fetchBanner();

        void fetchDiscover();
    }
}
