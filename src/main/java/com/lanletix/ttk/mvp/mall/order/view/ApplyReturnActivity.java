/*
 * Lets the buyer ask for a return or refund of one goods line. The goods, pay type and order
 * status arrive in the intent extras, and the status decides between the refund form and the
 * return form. Submitting sends the reason, the uploaded proof images and, for returns, the
 * courier details. Proof images pass through a permission check and the picture picker, then one
 * upload per picked file, and each finished upload is added to addImageLayout. A successful submit
 * posts RefreshOrderEvent so order lists reload, then closes the screen.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.OrderEntity;
import com.lanletix.ttk.event.RefreshOrderEvent;
import com.lanletix.ttk.mvp.mall.order.contract.ApplyReturnContract;
import com.lanletix.ttk.mvp.mall.order.presenter.ApplyReturnPresenter;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.mvp.me.presenter.UploadImagePresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.addimagelayout.AddImageLayout;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * 申请退货（已发货的订单）/ 申请退款（待发货的订单）：填写原因，退货时可填写快递公司和单号，可上传凭证图片。
 */
public class ApplyReturnActivity extends BaseActivity implements ApplyReturnContract.View,
        UploadImageContract.View, AddImageLayout.OnAddImageViewClickListener, EasyPermissions.PermissionCallbacks {

    /**
     * Serves as the permission request code and the picker request code, and is passed as the
     * upload type, so all three callbacks can be matched to image picking.
     */
    private static final int REQUEST_CODE_CHOOSE_IMAGE = 1101;
    /**
     * Upper limit on proof images. It is checked before the picker opens and also sets how many
     * more images can be picked.
     */
    private static final int MAX_IMAGE_COUNT = 3;

    @BindView(R.id.cover_image_view)
    ImageView coverImageView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.property_text_view)
    TextView propertyTextView;
    @BindView(R.id.price_text_view)
    TextView priceTextView;
    @BindView(R.id.num_text_view)
    TextView numTextView;
    @BindView(R.id.reason_edit_text)
    EditText reasonEditText;
    @BindView(R.id.express_container)
    LinearLayout expressContainer;
    @BindView(R.id.express_company_edit_text)
    EditText expressCompanyEditText;
    @BindView(R.id.express_no_edit_text)
    EditText expressNoEditText;
    @BindView(R.id.add_image_layout)
    AddImageLayout addImageLayout;

    /**
     * Null when the extras lacked "goods". In that case bindGoods and the submit handler return
     * without doing anything.
     */
    OrderEntity.GoodsBean mGoods;
    String mPayType;
    String mOrderStatus;
    ApplyReturnContract.Presenter mPresenter;
    UploadImageContract.Presenter mUploadPresenter;

    /**
     * @param goods       订单中的商品
     * @param payType     订单的支付方式（"4" 为平台币）
     * @param orderStatus 订单状态文字，"待发货" 时为申请退款
     */
    public static void openApplyReturnActivity(Context context, OrderEntity.GoodsBean goods, String payType, String orderStatus) {
        Intent intent = new Intent(context, ApplyReturnActivity.class);
        Bundle bundle = new Bundle();
        bundle.putParcelable("goods", goods);
        bundle.putString("payType", payType);
        bundle.putString("orderStatus", orderStatus);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mGoods = bundle.getParcelable("goods");
            // Absent extras fall back to defaults instead of null, and an absent status counts as
            // a return, not a refund.
            mPayType = bundle.getString("payType", "");
            mOrderStatus = bundle.getString("orderStatus", "");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(isRefund() ? R.string.request_a_refund : R.string.application_for_return),
                getResources().getColor(R.color.color262626));
        // 退款的商品还没有发出，不需要填写快递信息
        expressContainer.setVisibility(isRefund() ? View.GONE : View.VISIBLE);
        addImageLayout.setOnAddImageViewClickListener(this);
        bindGoods();
    }

    private boolean isRefund() {
        // The constant is compared first, so a null status also gives false.
        return "待发货".equals(mOrderStatus);
    }

    private void bindGoods() {
        if (mGoods == null) {
            return;
        }
        GlideLoadUtils.getInstance().glideLoad(this, mGoods.getThumb(), coverImageView);
        titleTextView.setText(mGoods.getGoodsName());
        propertyTextView.setText(mGoods.getSpecName());
        // Pay type "4" shows the price followed by the mall unit; every other pay type shows it
        // with a yuan sign in front.
        if ("4".equals(mPayType)) {
            priceTextView.setText(NumberUtil.formatRMB(mGoods.getPrice()) + " " + getString(R.string.mall_unit));
        } else {
            priceTextView.setText("¥" + NumberUtil.formatRMB(mGoods.getPrice()));
        }
        // Quantity is shown as, for example, "× 2" for two items.
        numTextView.setText("× " + mGoods.getNum());
    }

    @OnClick(R.id.submit_button)
    public void onViewClicked() {
        if (mGoods == null) {
            return;
        }
        String reason = reasonEditText.getText().toString().trim();
        // The reason is the only required field. It is trimmed first, so whitespace-only text
        // counts as empty and only a toast appears.
        if (TextUtils.isEmpty(reason)) {
            showToast(getString(R.string.input_return_reason_hint));
            return;
        }
        // The presenter is created on the first submit and reused. For a refund, the courier
        // fields are sent empty even if text sits in the hidden inputs. Images go as one
        // comma-joined string, so paths a and b become "a,b".
        if (mPresenter == null) {
            mPresenter = new ApplyReturnPresenter(this);
        }
        // 按 ApplyReturnPresenter 交给接口的顺序：reason, img_url, express_company, express_no, express_img_url
        mPresenter.submitApplyReturn(mGoods.getOrderID(), mGoods.getId(),
                reason,
                TextUtils.join(",", addImageLayout.getImagePathList()),
                isRefund() ? "" : expressCompanyEditText.getText().toString().trim(),
                isRefund() ? "" : expressNoEditText.getText().toString().trim(),
                "");
    }

    @Override
    public void onSubmitApplyReturnSuccess() {
        // RefreshOrderEvent is posted before finish() so order screens subscribed to it can reload
        // the changed status.
        showToast(getString(R.string.apply_success_wait_review));
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
    }

    @Override
    public void onAddImageViewClick(AddImageLayout layout) {
        // Once three images are held, taps on the add view are ignored.
        if (addImageLayout.getImagePathList().size() >= MAX_IMAGE_COUNT) {
            return;
        }
        // Without the permissions, the request is made and this tap ends; the picker opens later
        // from onPermissionsGranted.
        if (!EasyPermissions.hasPermissions(this, Constant.CAMERA_AND_CONTACTS)) {
            EasyPermissions.requestPermissions(this, getString(R.string.request_camera_read_write_permissions),
                    REQUEST_CODE_CHOOSE_IMAGE, Constant.CAMERA_AND_CONTACTS);
            return;
        }
        openAlbum();
    }

    private void openAlbum() {
        // Clears the picker's cached files from earlier picks before a new pick starts.
        PictureFileUtils.deleteCacheDirFile(this);
        // Only the free slots can be picked: with one image already held, maxSelectNum is 3 − 1 =
        // 2. Camera capture is offered and results are compressed.
        PictureSelector.create(this)
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(MAX_IMAGE_COUNT - addImageLayout.getImagePathList().size())
                .isCamera(true)
                .compress(true)
                .forResult(REQUEST_CODE_CHOOSE_IMAGE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE && resultCode == RESULT_OK) {
            List<LocalMedia> list = PictureSelector.obtainMultipleResult(data);
            for (LocalMedia media : list) {
                // The upload presenter is made on the first picked image. Each file is uploaded on
                // its own, using the compressed path when the picker produced one, so several
                // uploads can run at once and finish in any order.
                if (mUploadPresenter == null) {
                    mUploadPresenter = new UploadImagePresenter(this);
                }
                mUploadPresenter.uploadImage(media.isCompressed() ? media.getCompressPath() : media.getPath(),
                        REQUEST_CODE_CHOOSE_IMAGE);
            }
        }
    }

    @Override
    public void onUploadImageSuccess(String uploadId, String imgUrl, int type) {
        // Each finished upload is added to the layout with its URL and id; the submit handler
        // later joins the layout's path list.
        addImageLayout.addImagePath(imgUrl, uploadId);
    }

    @Override
    public void onUploadImageFail() {
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding to EasyPermissions is what leads to onPermissionsGranted or
        // onPermissionsDenied being called.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {
        // EasyPermissions also calls this when only some permissions were granted, so all of them
        // are checked again before the picker opens.
        if (requestCode == REQUEST_CODE_CHOOSE_IMAGE
                && EasyPermissions.hasPermissions(this, Constant.CAMERA_AND_CONTACTS)) {
            openAlbum();
        }
    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    @Override
    protected void onDestroy() {
        // Each presenter that was created is detached before the activity is torn down.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        if (mUploadPresenter != null) {
            mUploadPresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.mall_activity_apply_return;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }
}
