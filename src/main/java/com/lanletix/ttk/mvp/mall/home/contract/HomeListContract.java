/*
 * Pairs a view that receives mall home data with a presenter that fetches it, for the mall home
 * screen.
 */
package com.lanletix.ttk.mvp.mall.home.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.mall.MallHomeEntity;

public interface HomeListContract {

  interface View extends BaseView {

    void bindHomeData(MallHomeEntity mallHomeEntity);

  }

  interface Presenter extends RxPresenter {

    void fetchHomeData();
  }

}
