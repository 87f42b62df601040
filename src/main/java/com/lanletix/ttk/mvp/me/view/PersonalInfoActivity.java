/*
 * Shows the user's avatar and nickname and lets the user change either one. onCreateViewAfter asks
 * MePresenter for the user by stored token, and bindUserInfo fills the views. Tapping the avatar
 * opens a single-image gallery with a square circular crop and compression, once camera and
 * storage permissions are held; the chosen path comes back through onActivityResult to
 * uploadAvatar. Tapping the nickname opens an EditDialog whose OK sends the new name. MePresenter
 * is created by whichever path needs it first, and the success callbacks update the views.
 */
package com.lanletix.ttk.mvp.me.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.me.contract.MeContract;
import com.lanletix.ttk.mvp.me.presenter.MePresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.StringTools;
import com.lanletix.ttk.widget.dialog.EditDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class PersonalInfoActivity extends BaseActivity implements MeContract.View, EasyPermissions.PermissionCallbacks {

    private static final int RC_CAMERA_STORAGE_PERM = 122;
    /**
     * Request code of the gallery launch, matched in onActivityResult.
     */
    private static final int RC_OPEN_ALBUM = 201;

    /**
     * All three must be granted before the gallery opens, because hasPermissions checks the whole
     * array.
     */
    private static final String[] PERM_CAMERA_STORAGE = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.avatar_image_view)
    CircleImageView avatarImageView;
    @BindView(R.id.nick_text_view)
    TextView nickTextView;

    /**
     * Created on first use by fetchPersonalInfo, uploadAvatar or the nickname dialog, so each of
     * these paths checks for null.
     */
    MeContract.Presenter mMePresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_personal_info;
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color34364D);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.personal_information));
        fetchPersonalInfo();
    }

    @OnClick({R.id.avatar_container, R.id.nick_container})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.avatar_container:
                openAlbum();
                break;
            case R.id.nick_container:
                showEditNickDialog();
                break;
        }
    }

    private void fetchPersonalInfo() {
        if (mMePresenter == null) {
            mMePresenter = new MePresenter(this);
        }
        // The token read from MMKVTools identifies the user, and the answer arrives in
        // bindUserInfo.
        mMePresenter.fetchUserInfo(MMKVTools.getToken());
    }

    private void uploadAvatar(String avatar) {
        // A null or empty path sends nothing to the presenter.
        if (TextUtils.isEmpty(avatar)) {
            return;
        }
        if (mMePresenter == null) {
            mMePresenter = new MePresenter(this);
        }
        mMePresenter.submitAvatar(avatar);
    }

    private void showEditNickDialog() {
        // Pre-fills the field with the nickname stored in MMKVTools, not the one shown in
        // nickTextView.
        new EditDialog(this)
                .setTitle(getString(R.string.nickname))
                .setContentHintText(getString(R.string.input_nick_hint))
                .setContentText(MMKVTools.getNick())
                .setHintTextColor(getResources().getColor(R.color.color484B68))
                .setContentColor(getResources().getColor(R.color.white))
                .setCancelText(getString(R.string.cancel))
                .setOkText(getString(R.string.ok))
                .setOnOkButtonClickListener(new EditDialog.OnOkButtonClickListener() {
                    @Override
                    public void onOkButtonClick(EditDialog dialog, String newNick) {
                        // An empty entry keeps the dialog open and repeats the hint as a toast, so
                        // only non-empty names are sent.
                        if (TextUtils.isEmpty(newNick)) {
                            showToast(getString(R.string.input_nick_hint));
                            return;
                        }
                        // The dialog closes before the request, and the label changes only when
                        // onSubmitNickSuccess is called.
                        dialog.dismiss();
                        if (mMePresenter == null) {
                            mMePresenter = new MePresenter(PersonalInfoActivity.this);
                        }
                        mMePresenter.submitNick(newNick);
                    }
                }).show();
    }

    @Override
    public void bindUserInfo(User user) {
        // The empty defaults mean a null user still clears both views. When the name is empty, the
        // username is shown through phoneNumberFormat instead.
        String avatarUrl = "";
        String nickname = "";
        if (user != null) {
            avatarUrl = user.getAvatar();
            nickname = user.getName();
            if (TextUtils.isEmpty(nickname)) {
                nickname = StringTools.phoneNumberFormat(user.getUsername());
            }
        }
        RequestOptions options = new RequestOptions();
        // The default avatar drawable is Glide's error image, shown when the URL fails to load.
        options.error(R.drawable.image_avatar_def);
        GlideLoadUtils.getInstance().glideLoad(this, avatarUrl, avatarImageView, options);
        nickTextView.setText(nickname);
    }

    @Override
    public void bindPayPasswordStatus(boolean hasPayPassword) {

    }

    @Override
    public void bindTotalPower(String ttk) {

    }

    @Override
    public void onSubmitNickSuccess(String newNick) {
        // Shows the name the presenter reports as saved.
        nickTextView.setText(newNick);
    }

    @Override
    public void onSubmitAvatarSuccess(String newAvatar) {
        RequestOptions options = new RequestOptions();
        options.error(R.drawable.image_avatar_def);
        GlideLoadUtils.getInstance().glideLoad(this, newAvatar, avatarImageView, options);
        //删除缓存文件
        PictureFileUtils.deleteCacheDirFile(this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelled results are ignored, and so are request codes other than RC_OPEN_ALBUM.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case RC_OPEN_ALBUM:
                    List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
                    // Selection is single, so only the first item is used, and an empty result
                    // does nothing.
                    if (result != null && result.size() > 0) {
                        LocalMedia localMedia = result.get(0);
                        if (localMedia == null) {
                            return;
                        }
                        //图片选择结果会在这里回调
                        String imagePath;
                        //压缩
                        if (localMedia.isCompressed()) {
                            // Compression is turned on in openAlbum, so an image that was cropped
                            // and then compressed uploads its compressed file, not the cut one.
                            imagePath = localMedia.getCompressPath();
                        } else {
                            //裁剪
                            if (localMedia.isCut()) {
                                imagePath = localMedia.getCutPath();
                            } else {
                                //原图或者选择了不压缩与裁剪的图
                                imagePath = localMedia.getPath();
                            }
                        }
                        uploadAvatar(imagePath);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 选择头像
     */
    @AfterPermissionGranted(RC_CAMERA_STORAGE_PERM)
    private void openAlbum() {
        // Without all three permissions this asks for them instead. Once they are granted,
        // EasyPermissions calls this method again through @AfterPermissionGranted, so the gallery
        // opens without a second tap.
        if (hasCameraAndStorage()) {
            // 进入相册
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())// 全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                    .selectionMode(PictureConfig.SINGLE)
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .enableCrop(true)// 是否裁剪
                    .withAspectRatio(1, 1)// 裁剪比例 如16:9 3:2 3:4 1:1 可自定义
                    .circleDimmedLayer(true)// 是否圆形裁剪
                    .showCropFrame(false)// 是否显示裁剪矩形边框 圆形裁剪时建议设为false
                    .showCropGrid(false)// 是否显示裁剪矩形网格 圆形裁剪时建议设为false
                    .cropWH(162, 162)// 裁剪宽高比，设置如果大于图片本身宽高则无效
                    .rotateEnabled(true) // 裁剪是否可旋转图片
                    .scaleEnabled(true)// 裁剪是否可放大缩小图片
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .forResult(RC_OPEN_ALBUM);//结果回调onActivityResult
        } else {
            requestCameraAndStoragePerm();
        }
    }

    private boolean hasCameraAndStorage() {
        return EasyPermissions.hasPermissions(this, PERM_CAMERA_STORAGE);
    }

    private void requestCameraAndStoragePerm() {
        EasyPermissions.requestPermissions(this, getString(R.string.request_camera_read_write_permissions), RC_CAMERA_STORAGE_PERM, PERM_CAMERA_STORAGE);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int... grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what triggers the callbacks above and reruns openAlbum.
        // Without it, a grant would not open the gallery.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        if (mMePresenter != null) {
            // Detaches the presenter, if one was created, before the base teardown.
            mMePresenter.dropView();
        }
        super.onDestroy();
    }
}
