/*
 * Form for the Alipay receiving account: name, account number and QR image. Tapping the add
 * control checks the storage permissions, opens a single-image gallery and uploads the chosen
 * image. A successful upload stores its URL in mQrUrl and shows it. Submit checks the trimmed
 * fields and the QR URL and then asks for the pay password in PayPasswordDialog. getPayPassword
 * builds the Alipay JSON and sends it through C2CUpdatePayAccountPresenter. On success the screen
 * shows a toast and finishes. Presenters are created on first use and detached in onDestroy.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.JsonObject;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.c2c.contract.C2CUpdatePayAccountContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2CUpdatePayAccountPresenter;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.mvp.me.presenter.UploadImagePresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 设置支付宝收款账户：姓名、账号、收款二维码（相册选取后上传），提交需支付密码
 */
public class AlipayAddressActivity extends BaseActivity implements C2CUpdatePayAccountContract.View,
        PayPasswordDialog.InputPayPasswordCallBack, UploadImageContract.View, EasyPermissions.PermissionCallbacks {

    private static final int RC_STORAGE_PERM = 141;
    /**
     * Request code for the gallery result. It is also passed as the upload type.
     */
    private static final int RC_OPEN_ALBUM = 142;
    /**
     * Both permissions are needed. hasPermissions is true only when all of them are granted.
     */
    private static final String[] PERM_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.accountName_edit_text)
    EditText accountNameEditText;
    @BindView(R.id.account_edit_text)
    EditText accountEditText;
    @BindView(R.id.qr_image)
    ImageView qrImageView;
    @BindView(R.id.addQrCodeTips_view)
    LinearLayout addQrCodeTipsView;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Null until an upload succeeds. Submit is refused while it is empty, and a new upload
     * replaces it.
     */
    String mQrUrl; // 收款二维码图片地址

    /**
     * Created on the first submit. Its callback is set once, and it is reused after that.
     */
    PayPasswordDialog mPasswordDialog;
    C2CUpdatePayAccountContract.Presenter mUpdatePayAccountPresenter;
    UploadImageContract.Presenter mUploadImagePresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_alipay_address;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.alipay));
    }

    @OnClick({R.id.submit_button, R.id.add_ali_qr})
    public void onClicks(View view) {
        switch (view.getId()) {
            case R.id.add_ali_qr:
                openAlbum();
                break;
            case R.id.submit_button:
                // 每一项都必填，空项以输入框提示语提示
                for (EditText editText : new EditText[]{accountNameEditText, accountEditText}) {
                    if (TextUtils.isEmpty(editText.getText().toString().trim())) {
                        showToast(editText.getHint());
                        return;
                    }
                }
                if (TextUtils.isEmpty(mQrUrl)) {
                    showToast(getString(R.string.c2c_upload_qr_hint));
                    return;
                }
                if (mPasswordDialog == null) {
                    mPasswordDialog = new PayPasswordDialog(this);
                    mPasswordDialog.setInputPayPasswordCallBack(this);
                }
                // Prevents showing the same dialog twice on repeated taps.
                if (!mPasswordDialog.isShowing()) {
                    mPasswordDialog.show();
                }
                break;
        }
    }

    @Override
    public void getPayPassword(String payPassword) {
        // Example payload: {"username":"<name>","account":"<account>","url":"<mQrUrl>"}. The
        // values are trimmed the same way as in the submit check.
        JsonObject alipay = new JsonObject();
        alipay.addProperty("username", accountNameEditText.getText().toString().trim());
        alipay.addProperty("account", accountEditText.getText().toString().trim());
        alipay.addProperty("url", mQrUrl);
        if (mUpdatePayAccountPresenter == null) {
            mUpdatePayAccountPresenter = new C2CUpdatePayAccountPresenter(this);
        }
        // 参数按接口顺序：bank, alipay, wxpay, deal_psw；空串表示该项不修改
        mUpdatePayAccountPresenter.submitC2CPayAccount("", alipay.toString(), "", payPassword);
    }

    /**
     * EasyPermissions calls this method again once RC_STORAGE_PERM is granted, so the gallery
     * opens without a second tap.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    private void openAlbum() {
        if (EasyPermissions.hasPermissions(this, PERM_STORAGE)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(false)
                    .forResult(RC_OPEN_ALBUM);
        } else {
            // Shows the rationale string and asks for both permissions under RC_STORAGE_PERM.
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_read_write_permissions), RC_STORAGE_PERM, PERM_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RC_OPEN_ALBUM && resultCode == Activity.RESULT_OK) {
            // The gallery is in single-selection mode, so only the first item is used. An empty
            // result does nothing.
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            if (result.size() > 0) {
                if (mUploadImagePresenter == null) {
                    mUploadImagePresenter = new UploadImagePresenter(this);
                }
                mUploadImagePresenter.uploadImage(result.get(0).getPath(), RC_OPEN_ALBUM);
            }
        }
    }

    @Override
    public void onUploadImageSuccess(String fileName, String url, int type) {
        // Shows the uploaded image in place of the placeholder tips. The type argument is ignored
        // here.
        mQrUrl = url;
        addQrCodeTipsView.setVisibility(View.GONE);
        GlideLoadUtils.getInstance().glideLoad(this, url, qrImageView);
    }

    @Override
    public void onUploadImageFail() {
    }

    @Override
    public void onSubmitC2CPayAccountSuccess() {
        showToast(getString(R.string.submit_success));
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
        // Forwarding to EasyPermissions is required for the @AfterPermissionGranted method to run
        // after a grant.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // Either presenter may be null if the user never submitted or never uploaded.
        if (mUpdatePayAccountPresenter != null) {
            mUpdatePayAccountPresenter.dropView();
        }
        if (mUploadImagePresenter != null) {
            mUploadImagePresenter.dropView();
        }
        super.onDestroy();
    }
}
