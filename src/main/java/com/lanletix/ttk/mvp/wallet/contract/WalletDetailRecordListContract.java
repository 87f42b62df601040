/*
 * Pairs a presenter that requests one page of wallet detail records, filtered by coin ID and order
 * type, with a view that receives each page as a list.
 */
package com.lanletix.ttk.mvp.wallet.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;
import com.lanletix.ttk.entity.wallet.WalletDetailRecord;

import java.util.List;

/**
 * 获取钱包明细
 */

public interface WalletDetailRecordListContract {

    interface View extends BaseView {

        void bindWalletDetailRecord(List<WalletDetailRecord> recordList);
    }

    interface Presenter extends RxPresenter {

        void fetchWalletDetailRecord(String coinID, String orderType, int page);
    }
}
