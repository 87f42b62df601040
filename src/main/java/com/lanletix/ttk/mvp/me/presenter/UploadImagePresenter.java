/*
 * Uploads a local image file as a multipart form part together with the stored token and hands the
 * returned id and url back to the view. The caller's tag goes out with the request and comes back
 * unchanged in the success callback. A failure reports the error and then calls onUploadImageFail,
 * and a loading dialog covers the request in both cases.
 */
package com.lanletix.ttk.mvp.me.presenter;

import com.lanletix.lib_http.exception.ApiException;
import com.lanletix.lib_http.response.ResponseTransformer;
import com.lanletix.lib_http.schedulers.CustomResourceSubscriber;
import com.lanletix.lib_http.schedulers.SchedulerProvider;
import com.lanletix.ttk.api.BaseService;
import com.lanletix.ttk.base.BasePresenter;
import com.lanletix.ttk.entity.UploadResult;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.tools.MMKVTools;

import java.io.File;

import io.reactivex.disposables.Disposable;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class UploadImagePresenter extends BasePresenter<UploadImageContract.View> implements UploadImageContract.Presenter {
    public UploadImagePresenter(UploadImageContract.View view) {
        super(view);
    }

    @Override
    public void uploadImage(String path, final int tag) {
        File file = new File(path);

        // The whole file becomes the request body, declared with the multipart/form-data media
        // type.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The part is sent under the form field name "file" with the file's own name as its
        // filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        mView.showLoadDialog("");
        String token = MMKVTools.getToken();
        BaseService service = mRetrofit.create(BaseService.class);
        // The last argument is always "jpg", whatever the file's actual extension is.
        Disposable disposable = service.uploadImage(part, token, "", "jpg")
                .compose(ResponseTransformer.handleResult())
                .compose(SchedulerProvider.getInstance().applySchedulers())
                .subscribeWith(new CustomResourceSubscriber<UploadResult>() {
                    @Override
                    public void onError(ApiException e) {
                        mView.hideLoadDialog();
                        mView.onError(e.getCode(), e.getDisplayMessage());
                        // The failure callback follows onError, so the view gets both the message
                        // and a separate upload-failed signal.
                        mView.onUploadImageFail();
                    }

                    @Override
                    public void onNext(UploadResult uploadResult) {
                        mView.hideLoadDialog();
                        super.onNext(uploadResult);
                        // A null result still reaches onUploadImageSuccess, with an empty id and
                        // url in place of the real values.
                        String id = uploadResult == null ? "" : uploadResult.getId();
                        String url = uploadResult == null ? "" : uploadResult.getUrl();
                        mView.onUploadImageSuccess(id, url, tag);
                    }
                });
        mCompositeDisposable.add(disposable);

    }
}
