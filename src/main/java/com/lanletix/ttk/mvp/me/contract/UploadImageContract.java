/*
 * Couples an image upload request, made of a file path and an int type, with two view callbacks:
 * success carries a file name, a URL and that int type, and failure carries nothing.
 */
package com.lanletix.ttk.mvp.me.contract;

import com.lanletix.ttk.base.BaseView;
import com.lanletix.ttk.base.RxPresenter;

public interface UploadImageContract {
    interface View extends BaseView {
        void onUploadImageSuccess(String fileName, String url, int type);

        void onUploadImageFail();
    }

    interface Presenter extends RxPresenter {
        void uploadImage(String filePath, int type);
    }
}
