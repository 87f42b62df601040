/*
 * Declares the presenter and view pair for the market screen: the presenter fetches quotes and
 * banners, and the view receives each resulting list to display.
 */
package com.lanletix.ttk.mvp.home.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.BannerEntity;
import com.lanletix.ttk.entity.Quotes;

import java.util.List;

public interface MarketContract {

    interface Presenter extends RxPresenter {
        void fetchQuotes();

        void fetchBanner();
    }

    interface View extends BaseView {

        void bindQuotes(List<Quotes> data);

        void bindBanner(List<BannerEntity> banner);
    }
}
