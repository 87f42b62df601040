/*
 * Pairs a view that takes one page of discover content with a presenter that fetches a page by
 * category ID and page number.
 */
package com.lanletix.ttk.mvp.discover.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.DiscoverContent;

import java.util.List;

public interface DiscoverListContract {
    interface View extends BaseView {

        void bindDiscoverList(List<DiscoverContent> data);
    }

    interface Presenter extends RxPresenter {
        void fetchDiscoverList(String catID, int page);
    }
}
