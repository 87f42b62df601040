/*
 * Pairs a backup view, told when a backup succeeds, with a presenter that submits a list of words
 * together with a pay key.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

import java.util.List;

public interface BackupContract {
    interface View extends BaseView {

        void onBackupSuccess();

    }

    interface Presenter extends RxPresenter {

        void submitWord(List<String>data,String paykey);

    }
}
