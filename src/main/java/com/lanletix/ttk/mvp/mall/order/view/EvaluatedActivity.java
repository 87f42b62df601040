/*
 * Lets the user rate and comment on each goods item of an order, then submit all the reviews in
 * one call. One CreateCommentOrderView per item is added to containerLayout. Each view's generated
 * id doubles as the request code for the permission request and the picture picker, and is the id
 * passed to upload callbacks, so results find their view again through
 * containerLayout.findViewById. Picked images are uploaded one by one through UploadImagePresenter
 * and attached to the view on success. Submitting serialises every view into a JSON array for
 * EvaluatedPresenter; success posts RefreshOrderEvent and closes the screen.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.event.RefreshOrderEvent;
import com.lanletix.ttk.mvp.mall.order.contract.EvaluatedContract;
import com.lanletix.ttk.mvp.mall.order.presenter.EvaluatedPresenter;
import com.lanletix.ttk.mvp.me.contract.UploadImageContract;
import com.lanletix.ttk.mvp.me.presenter.UploadImagePresenter;
import com.lanletix.ttk.tools.ViewUtil;
import com.lanletix.ttk.widget.CreateCommentOrderView;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.Constant;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import pub.devrel.easypermissions.EasyPermissions;

/**
 * Description: 写评论界面
 */
public class EvaluatedActivity extends BaseActivity implements EvaluatedContract.View,
        UploadImageContract.View, EasyPermissions.PermissionCallbacks, CreateCommentOrderView.OnAddImageClickListener {

    /**
     * Holds the per-item comment views, in the same order as the order's goods list; the JSON sent
     * on submit follows this child order.
     */
    @BindView(R.id.container_layout)
    LinearLayout containerLayout;

    /**
     * Both presenters are created lazily on first use, so either may still be null in onDestroy.
     */
    EvaluatedContract.Presenter mPresenter;
    UploadImageContract.Presenter mUploadPresenter;

    /**
     * Read from the "order" extra in handleIntent; if it is absent, no item views are built and
     * submit does nothing.
     */
    Order mOrder;

    /**
     * open Evaluated Page
     *
     * @param context
     * @param order
     */
    public static void openEvaluatedActivity(Context context, Order order) {
        Intent intent = new Intent(context, EvaluatedActivity.class);
        Bundle bundle = new Bundle();
        // The key "order" must match the one read in handleIntent.
        bundle.putParcelable("order", order);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_comment_order;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.evaluate), getResources().getColor(R.color.color262626));
        // initData reads mOrder, so handleIntent must already have stored it by this point.
        initData();
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mOrder = bundle.getParcelable("order");
        }
    }

    private void initData() {
        // Clearing first keeps a second call from adding a duplicate set of item views.
        containerLayout.removeAllViews();
        if (mOrder != null) {
            List<Order.OrderGoodsBean> orderGoodsList = mOrder.getOrder_goods();
            // Null goods entries are skipped, so there can be fewer views than list entries.
            if (orderGoodsList != null && orderGoodsList.size() > 0) {
                for (Order.OrderGoodsBean orderGoods : orderGoodsList) {
                    if (orderGoods != null) {
                        CreateCommentOrderView commentView = initCreateCommentOrderView(orderGoods);
                        containerLayout.addView(commentView);
                        // The tag is the view's index in containerLayout; for example, the third
                        // view added gets tag 2.
                        commentView.setTag(containerLayout.indexOfChild(commentView));
                    }
                }
            }
        }
    }

    @OnClick(R.id.submit_button)
    public void onClick() {
        // Without an order there is nothing to submit, and no presenter is created.
        if (mOrder == null) {
            return;
        }
        if (mPresenter == null) {
            mPresenter = new EvaluatedPresenter(this);
        }
        // Sends the order id together with the JSON array built from every item view.
        mPresenter.submitOrderEvaluated(mOrder.getId(), getCommentContentJSON());
    }

    private CreateCommentOrderView initCreateCommentOrderView(Order.OrderGoodsBean orderGoods) {
        CreateCommentOrderView createCommentOrderView = new CreateCommentOrderView(this);
        createCommentOrderView.bindGoods(orderGoods);
        createCommentOrderView.setOnAddImageClickListener(this);
        // View.generateViewId only exists from API 17, so older devices use ViewUtil. The id has
        // to be unique inside containerLayout, because it is reused as a request code and as the
        // lookup key for results.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR1) {
            createCommentOrderView.setId(ViewUtil.generateViewId());
        } else {
            createCommentOrderView.setId(View.generateViewId());
        }
        return createCommentOrderView;
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Hands the result to EasyPermissions, which then calls onPermissionsGranted or
        // onPermissionsDenied on this activity.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {
    }

    /**
     * 判断相机和读写权限
     */
    private boolean hasCameraAndStoragePermission() {
        return EasyPermissions.hasPermissions(this, Constant.CAMERA_AND_CONTACTS);
    }

    /**
     * 请求相机和读写权限
     */
    private void requestCameraAndStoragePermission(int id) {
        // The item view's id becomes the permission request code.
        EasyPermissions.requestPermissions(this,
                getString(R.string.request_camera_read_write_permissions),
                id,
                Constant.CAMERA_AND_CONTACTS);
    }

    @Override
    public void onAddImageClick(CreateCommentOrderView createCommentOrderView) {
        // Passes the item view's id along, so later results can be routed back to this view.
        openAlbum(createCommentOrderView.getId());
    }

    public void openAlbum(int id) {
        // 进入相册
        PictureFileUtils.deleteCacheDirFile(EvaluatedActivity.this);
        // When permission is missing, this call only requests it and returns; the picker is not
        // opened here.
        if (!hasCameraAndStoragePermission()) {
            requestCameraAndStoragePermission(id);
            return;
        }
        CreateCommentOrderView createCommentOrderView = containerLayout.findViewById(id);
        if (createCommentOrderView == null) {
            return;
        }
        // Each item allows at most 3 images. With 1 already attached, remaining is 2 and the
        // picker caps selection at 2; with 3 or more, the picker is not opened.
        int remaining = 3 - createCommentOrderView.getImagePath().size();
        if (remaining > 0) {
            // forResult(id) makes the view id come back as requestCode in onActivityResult.
            PictureSelector.create(EvaluatedActivity.this)
                    .openGallery(PictureMimeType.ofImage())
                    .selectionMode(PictureConfig.MULTIPLE)
                    .maxSelectNum(remaining)
                    .imageSpanCount(3)// 每行显示个数
                    .previewImage(true)// 是否可预览图片
                    .isCamera(true)// 是否显示拍照按钮
                    .cropCompressQuality(60)// 裁剪压缩质量
                    .enableCrop(false)// 是否裁剪
                    .compress(true)// 是否压缩
                    .synOrAsy(true)//同步true或异步false 压缩
                    .forResult(id);//结果回调onActivityResult code
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is treated as a view id. Results whose code matches no item view, or that
        // are not RESULT_OK, are ignored.
        CreateCommentOrderView createCommentOrderView = containerLayout.findViewById(requestCode);
        if (resultCode == RESULT_OK && createCommentOrderView != null) {
            getSelectImages(PictureSelector.obtainMultipleResult(data), requestCode);
        }
    }

    private void getSelectImages(List<LocalMedia> selectList, int viewId) {
        // Each picked image is uploaded separately. The compressed file is used when the picker
        // produced one, and the original path otherwise.
        if (selectList != null && selectList.size() > 0) {// 图片选择结果回调
            for (LocalMedia localMedia : selectList) {
                if (localMedia != null) {
                    String imagePath;
                    if (localMedia.isCompressed()) {
                        imagePath = localMedia.getCompressPath();
                    } else {
                        imagePath = localMedia.getPath();
                    }
                    submitUploadImage(imagePath, viewId);
                }
            }
        }
    }

    private void submitUploadImage(String imagePath, int viewId) {
        if (mUploadPresenter == null) {
            mUploadPresenter = new UploadImagePresenter(this);
        }
        // viewId travels with the upload so onUploadImageSuccess can attach the result to the
        // right item view.
        mUploadPresenter.uploadImage(imagePath, viewId);
    }

    private String getCommentContentJSON() {
        JSONArray jsonArray = new JSONArray();
        // Children are read in layout order, and any child that is not a CreateCommentOrderView is
        // skipped. With no items the result is "[]".
        int itemCount = containerLayout.getChildCount();
        if (itemCount > 0) {
            for (int i = 0; i < itemCount; i++) {
                View view = containerLayout.getChildAt(i);
                if (view instanceof CreateCommentOrderView) {
                    JSONObject jsonObject = getItemCommentContent((CreateCommentOrderView) view);
                    jsonArray.put(jsonObject);
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Builds one review object with the keys cid, id, star1-3, content and thumb. A null view
     * yields an empty object. If a put throws, the exception is caught, so the keys added before
     * it stay in the object.
     */
    private JSONObject getItemCommentContent(CreateCommentOrderView v) {
        JSONObject jsonObject = new JSONObject();
        if (v != null) {
            JSONArray imageJson = new JSONArray();
            String cid = "";
            String id = "";
            String content = v.getCommentContent();
            Order.OrderGoodsBean orderGoods = v.getGoods();
            // Without goods, cid and id are sent as empty strings.
            if (orderGoods != null) {
                cid = orderGoods.getCid();
                id = orderGoods.getId();
            }

            // thumb is filled from whatever getImagePath holds, which is where addImagePath stores
            // upload results.
            List<String> images = v.getImagePath();
            if (images != null && images.size() > 0) {
                for (String image : images) {
                    imageJson.put(image);
                }
            }
            try {
                jsonObject.put("cid", cid);
                jsonObject.put("id", id);
                jsonObject.put("star1", v.getDescriptionRating());
                jsonObject.put("star2", v.getLogisticsRating());
                jsonObject.put("star3", v.getServiceRatingRating());
                jsonObject.put("content", content);
                jsonObject.put("thumb", imageJson);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        return jsonObject;
    }

    @Override
    public void onUploadImageSuccess(String uploadId, String imgUrl, int id) {
        // id is the viewId given to uploadImage; if that view is gone, the uploaded image is
        // dropped.
        CreateCommentOrderView createCommentOrderView = containerLayout.findViewById(id);
        if (createCommentOrderView != null) {
            createCommentOrderView.addImagePath(imgUrl, uploadId);
        }
    }

    @Override
    public void onUploadImageFail() {

    }

    @Override
    public void submitOrderEvaluatedSuccess() {
        if (mOrder != null) {
            // The event lets other screens listening for RefreshOrderEvent reload the order after
            // the review is saved.
            EventBus.getDefault().post(new RefreshOrderEvent());
        }
        showToast(getString(R.string.comment_success));
        finish();
    }

    @Override
    protected void onDestroy() {
        if (mUploadPresenter != null) {
            // Only presenters that were actually created are detached, so callbacks stop reaching
            // this activity.
            mUploadPresenter.dropView();
        }
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        // The picker's cache directory is cleared here and before the picker opens, not after each
        // upload, while other picked images may still be waiting to be read.
        PictureFileUtils.deleteCacheDirFile(EvaluatedActivity.this);
        super.onDestroy();
    }
}
