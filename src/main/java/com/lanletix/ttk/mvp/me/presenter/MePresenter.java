/*
 * Backs MeContract.View with requests through BaseService and, for total power only,
 * MiningService. Each request goes through ResponseTransformer.handleResult and
 * SchedulerProvider's schedulers and joins mCompositeDisposable. Successful user-info,
 * pay-password and nick responses are also written to MMKVTools. Changing the avatar takes two
 * chained requests: submitAvatar uploads the file, then updateAvatar stores the returned URL, and
 * one loading dialog spans both. Errors reach the view as the ApiException's code and display
 * message.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.api.MiningService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.BaseEntity;
import com.lanletix.ttk.entity.UploadResult;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.me.contract.MeContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class MePresenter extends BasePresenter<MeContract.View> implements MeContract.Presenter {

    public MePresenter(MeContract.View iView) {
        super(iView);
    }

    @Override
    public void fetchUserInfo(String userName) {
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).fetchUserInfo(userName)
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<User>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(User user) {
                        super.onNext(user);
                        // Values are cached only for a non-null user, but bindUserInfo below runs
                        // either way, so the view has to cope with null.
                        if (user != null) {
                            //保存用户信息
                            MMKVTools.saveUID(user.getUid());
                            MMKVTools.saveUserName(user.getUsername());
                            MMKVTools.saveArea(user.getArea());
                            MMKVTools.saveRegisterTime(user.getRegtime());
                            // getGroupid is saved as the level, getGroupname as the level name,
                            // getYaoqingma as the invitation code and getName as the nick.
                            MMKVTools.saveLevel(user.getGroupid());
                            MMKVTools.saveLevelName(user.getGroupname());
                            MMKVTools.saveInvitationCode(user.getYaoqingma());
                            MMKVTools.saveNick(user.getName());
                        }
                        mView.bindUserInfo(user);
                    }
                })
        );
    }

    @Override
    public void fetchPayPasswordStatus() {
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).fetchPayPasswordStatus(MMKVTools.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<Boolean>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // On failure the view is also told the password is not set, so it shows
                        // the unset state rather than keeping an earlier value.
                        mView.bindPayPasswordStatus(false);
                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        super.onNext(aBoolean);
                        // The flag is cached in MMKVTools before the view is updated.
                        MMKVTools.savePayPasswordStatus(aBoolean);
                        mView.bindPayPasswordStatus(aBoolean);
                    }
                }));
    }

    /**
     * nick is final so the anonymous subscriber can read it, and the local copy is saved only
     * after the server accepts the change.
     */
    @Override
    public void submitNick(final String nick) {
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).submitNick(MMKVTools.getToken(), nick)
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
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        MMKVTools.saveNick(nick);
                        mView.onSubmitNickSuccess(nick);
                    }
                }));
    }

    @Override
    public void submitAvatar(String path) {
        File file = new File(path);
        // For example, a path of /storage/a.jpg gives a form part named "file" with the file name
        // a.jpg. The file is read when the request body is written, not here.
        RequestBody requestFile = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        MultipartBody.Part body = MultipartBody.Part.createFormData("file", file.getName(), requestFile);
        // This dialog is closed by this upload's onError or, after a successful upload, by the
        // callbacks in updateAvatar.
        mView.showLoadDialog("");
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).uploadImage(body,MMKVTools.getToken(),"","jpg")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<UploadResult>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(UploadResult uploadResult) {
                        super.onNext(uploadResult);
                        // A null upload result still goes on to updateAvatar, with an empty URL.
                        String avatarUrl = uploadResult == null ? "" : uploadResult.getUrl();
                        updateAvatar(avatarUrl);
                    }
                })
        );
    }

    /**
     * This is the second avatar step. path is the uploaded URL, not the local file, and
     * onSubmitAvatarSuccess reports that URL.
     */
    private void updateAvatar(final String path){
        mCompositeDisposable.add(mRetrofit.create(BaseService.class).updateAvatar(MMKVTools.getToken(),path)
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
                        mView.hideLoadDialog();
                        super.onNext(baseEntity);
                        mView.onSubmitAvatarSuccess(path);
                    }
                }));
    }

    @Override
    public void fetchTotalPower() {
        // Total power comes from MiningService, unlike the other requests here, and reaches the
        // view as the String received.
        mCompositeDisposable.add(mRetrofit.create(MiningService.class).fetchTotalPower(MMKVTools.getToken())
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<String>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.onError(e.getCode(), e.getDisplayMessage());
                    }

                    @Override
                    public void onNext(String data) {
                        super.onNext(data);
                        mView.bindTotalPower(data);
                    }
                }));
    }
}
