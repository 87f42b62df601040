/*
 * Collects a name, an ID number and three document photos, then submits them. Tapping an image
 * records its slot in mPickType and opens the picker with that slot as the request code.
 * onActivityResult uploads the chosen file using the same number as the upload tag, and
 * onUploadImageSuccess stores the returned URL at that index and shows it. submit proceeds only
 * when both texts and all three URLs are filled. Both presenters are created on first use and
 * dropped in onDestroy if they exist.
 */
package com.lanletix.ttk.mvp.me.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.mvp.me.presenter.UploadImagePresenter;
import com.lanletix.ttk.mvp.mining.contract.RealNameContract;
import com.lanletix.ttk.mvp.mining.presenter.RealNamePresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 普通认证：填写姓名、身份证号，从相册或相机选三张证件照（正面、反面、手持），
 * 每张选好后立即上传，三张都上传成功后才能提交
 */
public class GeneralCertificationActivity extends BaseActivity implements View.OnClickListener,
        RealNameContract.View, UploadImageContract.View, EasyPermissions.PermissionCallbacks {

    private static final int RC_CAMERA_STORAGE_PERM = 123;
    /**
     * 选图的请求码，同时作为上传的 tag，也是 mImageUrls 的下标
     */
    private static final int TYPE_FRONT = 0;
    /**
     * The three slot values must stay 0, 1 and 2 in a row, because onActivityResult range-checks
     * requestCode against TYPE_FRONT..TYPE_HAND.
     */
    private static final int TYPE_BACK = 1;
    private static final int TYPE_HAND = 2;

    /**
     * openAlbum opens the picker only when all three are held; if any is missing, it asks for the
     * full set again.
     */
    private static final String[] PERM_CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    EditText mNameEditText;
    EditText mIdCardEditText;
    /**
     * Filled in onCreateViewAfter and indexed by slot.
     */
    ImageView[] mImageViews = new ImageView[3];
    /**
     * An entry stays null until that slot's upload succeeds; a later success for the same slot
     * overwrites it.
     */
    String[] mImageUrls = new String[3];
    /**
     * The slot of the last tapped image; openAlbum reads it when it runs again after a permission
     * grant, so the result goes to the slot tapped before the dialog.
     */
    int mPickType;

    RealNameContract.Presenter mRealNamePresenter;
    UploadImageContract.Presenter mUploadPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_general_certification;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.real_name_general));
        mNameEditText = findViewById(R.id.name_edit_text);
        mIdCardEditText = findViewById(R.id.id_card_edit_text);
        mImageViews[TYPE_FRONT] = findViewById(R.id.front_image_view);
        mImageViews[TYPE_BACK] = findViewById(R.id.back_image_view);
        mImageViews[TYPE_HAND] = findViewById(R.id.hand_image_view);
        // Each of the three ids must exist in the layout, since a null entry would throw when the
        // listener is set.
        for (ImageView imageView : mImageViews) {
            imageView.setOnClickListener(this);
        }
        findViewById(R.id.submit_button).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.front_image_view:
                mPickType = TYPE_FRONT;
                openAlbum();
                break;
            case R.id.back_image_view:
                mPickType = TYPE_BACK;
                openAlbum();
                break;
            case R.id.hand_image_view:
                mPickType = TYPE_HAND;
                openAlbum();
                break;
            case R.id.submit_button:
                submit();
                break;
        }
    }

    private void submit() {
        // Trimmed, so a name of only spaces counts as empty.
        String name = mNameEditText.getText().toString().trim();
        String idCard = mIdCardEditText.getText().toString().trim();
        // Example: name and ID filled, front and back uploaded but no hand photo, gives
        // mImageUrls[2] == null, so only the toast is shown and nothing is sent.
        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(idCard) || TextUtils.isEmpty(mImageUrls[TYPE_FRONT])
                || TextUtils.isEmpty(mImageUrls[TYPE_BACK]) || TextUtils.isEmpty(mImageUrls[TYPE_HAND])) {
            showToast(getString(R.string.real_name_incomplete));
            return;
        }
        if (mRealNamePresenter == null) {
            mRealNamePresenter = new RealNamePresenter(this);
        }
        // The URLs passed are the server URLs from onUploadImageSuccess, not local file paths.
        mRealNamePresenter.submitRealName(name, idCard, mImageUrls[TYPE_FRONT], mImageUrls[TYPE_BACK], mImageUrls[TYPE_HAND]);
    }

    /**
     * 选择证件照
     */
    @AfterPermissionGranted(RC_CAMERA_STORAGE_PERM)
    private void openAlbum() {
        if (EasyPermissions.hasPermissions(this, PERM_CAMERA_STORAGE)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(true)// 是否显示拍照按钮
                    .compress(true)// 是否压缩
                    .forResult(mPickType);//结果回调onActivityResult
        } else {
            // Both permission callbacks below are empty, so a denial does nothing further; the
            // user has to tap the image again.
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_read_write_permissions), RC_CAMERA_STORAGE_PERM, PERM_CAMERA_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rejects cancelled picks and any other request code, such as 123, so only picker results
        // for a valid slot are uploaded.
        if (resultCode != Activity.RESULT_OK || requestCode < TYPE_FRONT || requestCode > TYPE_HAND) {
            return;
        }
        // Single selection mode, so only the first item is used.
        List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
        if (result != null && result.size() > 0 && result.get(0) != null) {
            LocalMedia localMedia = result.get(0);
            // compress(true) was requested, so the compressed file is preferred; the original path
            // is used when no compressed copy exists.
            String imagePath = localMedia.isCompressed() ? localMedia.getCompressPath() : localMedia.getPath();
            if (mUploadPresenter == null) {
                mUploadPresenter = new UploadImagePresenter(this);
            }
            // requestCode goes along as the upload type and comes back as the type argument of
            // onUploadImageSuccess.
            mUploadPresenter.uploadImage(imagePath, requestCode);
        }
    }

    @Override
    public void onUploadImageSuccess(String fileName, String url, int type) {
        // type is always 0..2 here, because only those request codes reach the upload.
        mImageUrls[type] = url;
        GlideLoadUtils.getInstance().glideLoad(this, url, mImageViews[type]);
        // Clears the picker's cache folder after each successful upload; the image view is then
        // loaded from the returned URL, not from the local file.
        PictureFileUtils.deleteCacheDirFile(this);
    }

    /**
     * A failed upload leaves that slot's previous URL, or null, in place, so submit keeps blocking
     * until a retry succeeds.
     */
    @Override
    public void onUploadImageFail() {
    }

    @Override
    public void onSubmitRealNameSuccess() {
        showToast(getString(R.string.submit_success));
        startActivity(new Intent(this, RealNameResultActivity.class));
        // Finishing removes this screen, so Back from the result screen does not return to the
        // form.
        finish();
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here is what lets EasyPermissions call the @AfterPermissionGranted method and
        // the callbacks above.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Either presenter can still be null if the user never uploaded or never submitted.
        if (mRealNamePresenter != null) {
            mRealNamePresenter.dropView();
        }
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
        }
        super.onDestroy();
    }
}
