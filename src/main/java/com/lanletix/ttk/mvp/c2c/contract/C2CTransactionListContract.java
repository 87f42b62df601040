/*
 * Pairs a presenter that requests one page of C2C transaction entries, filtered by user, coin,
 * release id and type, with a view that receives the resulting list.
 */
package com.lanletix.ttk.mvp.c2c.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.c2c.C2CTransactionInfo;

import java.util.List;

/**
 * 类描述：c2c 交易列表
 */
public interface C2CTransactionListContract {

    interface View extends BaseView {

        void bindListC2CTransactionInfo(List<C2CTransactionInfo> data);

    }

    interface Presenter extends RxPresenter {

        void fetchC2CTransactionInfo(String uid, String coinId, String releaseId, String type, int page);
    }
}
