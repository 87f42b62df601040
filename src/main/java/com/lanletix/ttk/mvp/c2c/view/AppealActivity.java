/*
 * Lets the user appeal a C2C order: they type a reason, pick one gallery image as payment proof,
 * and submit. Picking first passes a storage permission check. The picked file is uploaded by
 * UploadImagePresenter, whose success callback stores the returned URL in mVoucherUrl and previews
 * it. Submitting needs both a non-empty reason and that URL, and sends them through
 * UpdateOrderStatusPresenter with status "3"; success closes the screen. Both presenters are
 * created lazily on first use and detached in onDestroy.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.c2c.contract.UpdateOrderStatusContract;
import com.lanletix.ttk.mvp.c2c.presenter.UpdateOrderStatusPresenter;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.mvp.me.presenter.UploadImagePresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 订单申诉：填写申诉原因、上传付款凭证，提交后订单状态为 3（申诉中）
 */
public class AppealActivity extends BaseActivity implements UpdateOrderStatusContract.View,
        UploadImageContract.View, EasyPermissions.PermissionCallbacks {

    /**
     * Request codes that tell the permission request apart from the gallery picker result;
     * RC_OPEN_ALBUM is also passed to uploadImage as its type argument.
     */
    private static final int RC_STORAGE_PERM = 131;
    private static final int RC_OPEN_ALBUM = 132;
    private static final String[] PERM_STORAGE = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /**
     * The order id travels under the "orderID" key, which handleIntent reads back, so the two keys
     * must stay identical.
     */
    public static void openAppealActivity(Context context, String orderID) {
        Intent intent = new Intent(context, AppealActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.content_edit_text)
    EditText contentEditText;
    @BindView(R.id.qr_image)
    ImageView qrImageView;
    @BindView(R.id.tips_view)
    LinearLayout tipsView;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Empty when the intent carried no id; it is still sent as is on submit.
     */
    String mOrderID;
    /**
     * Stays null until an upload succeeds, and submitAppeal refuses to send while it is empty.
     */
    String mVoucherUrl; // 付款凭证图片地址

    UpdateOrderStatusContract.Presenter mUpdateOrderStatusPresenter;
    UploadImageContract.Presenter mUploadImagePresenter;

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mOrderID = bundle.getString("orderID", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_appeal;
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
        setNavigationCenter(getString(R.string.appeal));
    }

    @OnClick({R.id.qr_container, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.qr_container:
                openAlbum();
                break;
            case R.id.submit_button:
                submitAppeal();
                break;
        }
    }

    private void submitAppeal() {
        // Checks run reason first, then voucher, so the user sees one toast at a time and fixes
        // them in that order.
        String reason = contentEditText.getText().toString().trim();
        if (TextUtils.isEmpty(reason)) {
            showToast(getString(R.string.c2c_appeal_reason_hint));
            return;
        }
        if (TextUtils.isEmpty(mVoucherUrl)) {
            showToast(getString(R.string.c2c_appeal_voucher_hint));
            return;
        }
        // Created on the first valid submit and reused for later attempts.
        if (mUpdateOrderStatusPresenter == null) {
            mUpdateOrderStatusPresenter = new UpdateOrderStatusPresenter(this);
        }
        // 参数按接口顺序：id, pay_type, reason, payvoucher, status
        mUpdateOrderStatusPresenter.updateOrderStatus(mOrderID, "", reason, mVoucherUrl, "3");
    }

    /**
     * When the permission dialog grants RC_STORAGE_PERM, EasyPermissions calls this method again,
     * so the picker opens without a second tap.
     */
    @AfterPermissionGranted(RC_STORAGE_PERM)
    private void openAlbum() {
        // Both read and write permissions must be held; otherwise they are requested, and the
        // answer comes back through onRequestPermissionsResult.
        if (EasyPermissions.hasPermissions(this, PERM_STORAGE)) {
            PictureSelector.create(this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.SINGLE)
                    .isCamera(false)
                    .forResult(RC_OPEN_ALBUM);
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_read_write_permissions), RC_STORAGE_PERM, PERM_STORAGE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results for other request codes and cancelled picks are ignored.
        if (requestCode == RC_OPEN_ALBUM && resultCode == Activity.RESULT_OK) {
            List<LocalMedia> result = PictureSelector.obtainMultipleResult(data);
            // The picker runs in single-selection mode, so only the first item is ever used; an
            // empty list uploads nothing.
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
        // Storing the URL is what unlocks submitAppeal; picking another image replaces the voucher
        // only once that upload succeeds.
        mVoucherUrl = url;
        tipsView.setVisibility(View.GONE);
        GlideLoadUtils.getInstance().glideLoad(this, url, qrImageView);
    }

    @Override
    public void onUploadImageFail() {
    }

    @Override
    public void onUpdateOrderStatusSuccess() {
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
        // Hands the system result to EasyPermissions, which triggers the re-call of openAlbum
        // through @AfterPermissionGranted.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onDestroy() {
        // A presenter exists only if its flow was used, hence the null checks before detaching.
        if (mUpdateOrderStatusPresenter != null) {
            mUpdateOrderStatusPresenter.dropView();
        }
        if (mUploadImagePresenter != null) {
            mUploadImagePresenter.dropView();
        }
        super.onDestroy();
    }
}
