/*
 * Sends the user's mnemonic words to be checked. The list is joined into one string and posted
 * with the token and paykey through BaseService under a loading dialog. The view then receives
 * either the error or onBackupSuccess.
 */
package com.lanletix.ttk.mvp.me.presenter;

import android.text.TextUtils;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.mvp.me.contract.BackupContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

import io.reactivex.disposables.Disposable;

/**
 * 校验助记词备份：按输入顺序用空格连接的助记词交给服务端核对，paykey（"reg"/"other"）作为 type 原样传递
 */
public class BackupPresenter extends BasePresenter<BackupContract.View> implements BackupContract.Presenter {
    public BackupPresenter(BackupContract.View view) {
        super(view);
    }

    @Override
    public void submitWord(List<String> data, String paykey) {
        mView.showLoadDialog("");
        // Joined with single spaces in list order, so ["apple", "bird", "cat"] is sent as "apple
        // bird cat". The words are not trimmed or reordered here.
        String words = TextUtils.join(" ", data);
        BaseService service = mRetrofit.create(BaseService.class);
        Disposable disposable = service.verifyWords(MMKVTools.getToken(), words, paykey)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<BaseEntity>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(BaseEntity baseEntity) {
                        // Unlike the error path, super.onNext runs before the dialog is hidden;
                        // success is reported only after both.
                        super.onNext(baseEntity);
                        mView.hideLoadDialog();
                        mView.onBackupSuccess();
                    }
                });
        // Added to mCompositeDisposable so the subscription is held with the presenter's other
        // requests.
        mCompositeDisposable.add(disposable);
    }
}
