/*
 * Shows the receiving address of one coin as text and as a QR image. The user can copy the address
 * or an extra label, switch coins through a dialog, and save the QR area to shared storage.
 * bindCoin is the only place that changes the current coin in mCoinID and mCoinName. It updates
 * the title, hint and label views, then requests the address; bindReceiptAddress shows the address
 * and starts QR encoding in the background. The coin list fetched at start both picks a default
 * coin and fills the picker. Saving checks storage permissions and runs again when they are
 * granted or the user returns from settings.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.Manifest;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.lanletix.ttk.Constant;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.contract.RechargeAddressContract;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.mvp.wallet.presenter.RechargeAddressPresenter;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.widget.dialog.CoinListDialog;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 功能：收款
 */
public class RechargeActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, RechargeAddressContract.View, CoinListContract.View, CoinListDialog.OnItemClickListener {

    /**
     * Both permissions must be held before the QR image is saved.
     */
    private static final String[] PERMISSIONS = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    @BindView(R.id.address_text_view)
    TextView addressTextView;
    @BindView(R.id.title_text_view)
    TextView titleTextView;
    @BindView(R.id.hint_text_view)
    TextView hintTextView;
    @BindView(R.id.qr_container)
    LinearLayout qrContainer;
    @BindView(R.id.qr_image_view)
    ImageView qrImageView;

    private static final int RC_EXTERNAL_STORAGE_PERM = 1;

    /**
     * An empty coinId opens the screen on the first coin of the list.
     */
    public static void openRechargeActivity(Context context, String coinId, String coinName) {
        Intent intent = new Intent(context, RechargeActivity.class);
        Bundle bundle = new Bundle();
        // These keys must match the ones handleIntent reads back.
        bundle.putString("coinId", coinId);
        bundle.putString("coinName", coinName);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    /**
     * Created by the first fetchAddress and reused for every later coin switch.
     */
    RechargeAddressContract.Presenter mPresenter;

    /**
     * Fetched once in onCreateViewAfter and shared by both copy cases.
     */
    private ClipboardManager mClipboardManager;

    private ClipData mClipData;

    /**
     * Stays empty until a coin is bound. While it is empty, bindCoinList picks the first coin.
     */
    String mCoinID;

    String mCoinName;

    /**
     * Null if the intent bundle was null, or "" if the key was missing; bindCoin rejects both.
     */
    String mIntentCoinID;

    String mIntentCoinName;

    /**
     * Created once by whichever comes first, the coin list arriving or a tap on the coin selector,
     * and reused afterwards.
     */
    CoinListDialog mCoinPicker;

    CoinListContract.Presenter mCoinListPresenter;
    @BindView(R.id.label_hint_text_view)
    TextView labelHintTextView;
    @BindView(R.id.label_text_view)
    TextView labelTextView;
    @BindView(R.id.label_text_view_)
    TextView labelTitleTextView;
    @BindView(R.id.label_divider_1)
    View labelDivider;
    @BindView(R.id.label_divider_2)
    View labelDivider2;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.scan_to_pay_me));
        // The right-hand toolbar item starts the whole save flow, including the permission
        // request.
        setNavigationRight(getString(R.string.save_image), -1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                saveBitmapFromView();
            }
        });
        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        // Startup chain: the given coin is bound (an empty id is ignored), else the coin list binds
        // its first coin; bindCoin fetches that coin's address, and the address produces the QR image.
        bindCoin(mIntentCoinID, mIntentCoinName);
        fetchCoinList();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // The "" default keeps a missing extra empty rather than null, and bindCoin ignores
            // it.
            mIntentCoinID = bundle.getString("coinId", "");
            mIntentCoinName = bundle.getString("coinName", "");
        }
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_collect_money;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    /**
     * Only called from bindCoin, which has already rejected an empty coin id.
     */
    private void fetchAddress() {
        if (mPresenter == null) {
            mPresenter = new RechargeAddressPresenter(this);
        }
        // Every call sends a new request, even when the same coin is chosen again.
        mPresenter.fetchReceiptAddress(mCoinID);
    }

    private void fetchCoinList() {
        if (mCoinListPresenter == null) {
            mCoinListPresenter = new CoinListPresenter(this);
        }
        mCoinListPresenter.fetchCoinList();
    }

    @Override
    public void bindCoinList(List<Coin> data) {
        // Auto-selects a coin only on the first load, so a later list keeps the user's choice. A
        // null first entry binds nothing. The dialog is created even for an empty list.
        if (TextUtils.isEmpty(mCoinID) && data != null && data.size() > 0) {
            Coin coin = data.get(0);
            if (coin != null) {
                bindCoin(coin.getId(), coin.getCoinname());
            }
        }
        initCoinPicker();
        // The list is passed on as received, null included.
        mCoinPicker.setCoinList(data);
    }

    private void bindCoin(String coinID, String coinName) {
        // An empty id is ignored, and the previous coin, address and QR stay shown.
        if (TextUtils.isEmpty(coinID)) {
            return;
        }
        mCoinID = coinID;
        mCoinName = coinName;
        // Title and hint are updated before the address arrives, so the old address and QR stay on
        // screen under the new coin name until bindReceiptAddress runs.
        titleTextView.setText(mCoinName);
        hintTextView.setText(String.format(getString(R.string.recharge_hint_content), mCoinName));
        // Exact, case-sensitive match on the coin name. The label is "w" plus the user id, so uid
        // 123 shows "w123". All five label views are shown or hidden together.
        if (Constant.EOS_CURRENCY_NAME.equals(mCoinName)) {
            labelTextView.setText("w" + MMKVTools.getUID());
            labelTextView.setVisibility(View.VISIBLE);
            labelTitleTextView.setVisibility(View.VISIBLE);
            labelHintTextView.setVisibility(View.VISIBLE);
            labelDivider.setVisibility(View.VISIBLE);
            labelDivider2.setVisibility(View.VISIBLE);
        } else {
            labelTextView.setVisibility(View.GONE);
            labelTitleTextView.setVisibility(View.GONE);
            labelHintTextView.setVisibility(View.GONE);
            labelDivider.setVisibility(View.GONE);
            labelDivider2.setVisibility(View.GONE);
        }
        // Runs after the labels are set, for every non-empty id, including re-selecting the
        // current coin.
        fetchAddress();
    }

    private void initCoinPicker() {
        if (mCoinPicker == null) {
            mCoinPicker = new CoinListDialog(this);
            // The listener is this activity, so a choice in the dialog goes through onItemClick
            // into bindCoin.
            mCoinPicker.setOnItemClickListener(this);
        }
    }

    private void showCoinPicker() {
        initCoinPicker();
        // Prevents showing the dialog a second time while it is already open.
        if (!mCoinPicker.isShowing()) {
            mCoinPicker.show();
        }
    }

    @Override
    public void onItemClick(Coin data) {
        // A null item is ignored, and the current coin stays.
        if (data != null) {
            // 选择货币
            bindCoin(data.getId(), data.getCoinname());
        }
    }

    @Override
    public void bindReceiptAddress(String address) {
        // The text and the QR image always show the same address string.
        addressTextView.setText(address);
        createAddressImage(address);
    }

    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> list) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> list) {

    }


    @OnClick({R.id.address_text_view, R.id.label_text_view, R.id.qr_container, R.id.coin_container})
    public void onViewClicked(View view) {
        // Only three ids have a case here. A click on any other bound id does nothing.
        switch (view.getId()) {
            case R.id.address_text_view:
                // Copies whatever text is currently shown, which is empty before an address
                // arrives.
                mClipData = ClipData.newPlainText("copy_address", addressTextView.getText().toString());
                mClipboardManager.setPrimaryClip(mClipData);
                showToast(getString(R.string.copy_success));
                break;
            case R.id.label_text_view:
                // 复制标签
                mClipData = ClipData.newPlainText("copy_address_label", labelTextView.getText().toString());
                mClipboardManager.setPrimaryClip(mClipData);
                showToast(getString(R.string.copy_success));
                break;
            case R.id.coin_container:
                // If the list has not arrived yet, the dialog is created and shown without any
                // coin list set.
                showCoinPicker();
                break;
        }
    }

    private void createAddressImage(String address) {
        // An empty address clears the image, so no QR of an earlier coin stays. Encoding at 700 px
        // runs on the io scheduler, and the bitmap is set on the main thread. On error the image
        // view keeps its previous bitmap.
        if (TextUtils.isEmpty(address)) {
            qrImageView.setImageBitmap(null);
            return;
        }
        Observable.just(address).map(new Function<String, Bitmap>() {
            @Override
            public Bitmap apply(String s) {
                return QRCodeEncoder.syncEncodeQRCode(s, 700);
            }
        }).subscribeOn(Schedulers.io())//请求在新的线程中执行
                .observeOn(AndroidSchedulers.mainThread())//请求完成后在主线程更显UI
                .subscribe(new Observer<Bitmap>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Bitmap bitmap) {
                        // Runs on the main thread because of observeOn, so the view can be touched
                        // directly.
                        qrImageView.setImageBitmap(bitmap);
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE_PERM)
    public void saveBitmapFromView() {
        // Without permission this only asks for it. @AfterPermissionGranted then calls this method
        // again once the permission is granted.
        if (hasStoragePermission()) {// 创建图片
            // The cache is enabled only long enough to build the bitmap of the QR container.
            qrContainer.setDrawingCacheEnabled(true);
            // The bitmap is taken while the cache is on, so it holds whatever the QR container
            // shows at that moment, text included.
            Bitmap bitmap = Bitmap.createBitmap(qrContainer.getDrawingCache());
            qrContainer.setDrawingCacheEnabled(false);
            // Names have one-second resolution, so two saves in the same second share a file name
            // and the earlier file is replaced.
            SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss");
            // The pattern gives 14 digits, year down to seconds, so the file is named those 14
            // digits plus ".JPEG".
            String saveTime = format.format(new Date(Calendar.getInstance().getTimeInMillis()));
            saveBitmap(bitmap, saveTime + ".JPEG");
        } else {
            EasyPermissions.requestPermissions(this, getString(R.string.request_read_write_permissions), RC_EXTERNAL_STORAGE_PERM, PERMISSIONS);
        }

    }

    /**
     * 保存图片
     */
    public void saveBitmap(Bitmap bm, String fileName) {
        // Builds the path from the external storage root by string concatenation, with the folder
        // chosen by the brand check below.
        String path;
        // Devices with this exact brand string save under DCIM/Camera. Others save directly under
        // DCIM.
        if (Build.BRAND.equals("Xiaomi")) { // 小米手机
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/Camera/" + fileName;
        } else {
            path = Environment.getExternalStorageDirectory().getPath() + "/DCIM/" + fileName;
        }

        File file = new File(path);
        // An existing file of the same name is deleted before the new one is written.
        if (file.exists()) {
            file.delete();
        }
        // try-with-resources closes the stream on every path; the explicit close below runs first
        // so the file is complete before MediaStore reads it, and the second close has no effect.
        try (FileOutputStream out = new FileOutputStream(file)) {
            // JPEG at quality 90. The gallery entry is inserted only when compression succeeds.
            if (bm.compress(Bitmap.CompressFormat.JPEG, 90, out)) {
                out.flush();
                out.close();
                // Adds a gallery entry titled with the file name and no description; insertImage
                // can throw FileNotFoundException, which lands in the first catch.
                MediaStore.Images.Media.insertImage(getContentResolver(), file.getAbsolutePath(), fileName, null);
            } else {
                return;
            }
        } catch (FileNotFoundException e1) {
            // Failures are only logged and end the method early, so neither the scan broadcast nor
            // the success toast happens.
            e1.printStackTrace();
            return;
        } catch (IOException e) {
            e.printStackTrace();
            return;
        }
        // 最后通知图库更新
        sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + path)));
        // Reached only when the image was written; a failed save shows nothing.
        showToast(getString(R.string.save_success));
    }

    private boolean hasStoragePermission() {
        // True only when both storage permissions are held.
        return EasyPermissions.hasPermissions(this, PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forwarding lets EasyPermissions fire the callbacks and @AfterPermissionGranted.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Retries the save only if the permissions are now held. Other request codes go only to
        // super.
        if (requestCode == 16061 && hasStoragePermission()) { // 从设置界面回来
            saveBitmapFromView();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches both presenters before the base teardown.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        if (mCoinListPresenter != null) {
            mCoinListPresenter.dropView();
        }
        super.onDestroy();
    }
}
