/*
 * Screen for saving a new withdrawal address. The user picks a coin, enters a remark and an
 * address (typed or scanned from a QR code), and submits. A coin id passed in the launch bundle
 * triggers a coin-list request, and the matching entry preselects the coin. Scanning returns
 * through onActivityResult under request code 1 and coin picking under request code 2. The submit
 * button is enabled only while the coin, both text fields and the address format all pass the
 * check, and both presenters are created on demand and dropped in onDestroy.
 */
package com.lanletix.ttk.mvp.wallet.view;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.common.view.CircleImageView;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.Coin;
import com.lanletix.ttk.mvp.wallet.contract.AddAddressContract;
import com.lanletix.ttk.mvp.wallet.contract.CoinListContract;
import com.lanletix.ttk.mvp.wallet.presenter.AddAddressPresenter;
import com.lanletix.ttk.mvp.wallet.presenter.CoinListPresenter;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.Validator;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * 添加地址
 */
public class AddAddressActivity extends BaseActivity implements EasyPermissions.PermissionCallbacks, AddAddressContract.View, CoinListContract.View {

    private static final int RC_SCAN_PERM = 123;
    private static final String[] CAMERA_AND_STORAGE =
            new String[]{
                    Manifest.permission.CAMERA
                    , Manifest.permission.READ_EXTERNAL_STORAGE
                    , Manifest.permission.WRITE_EXTERNAL_STORAGE
            };

    /**
     * Puts the coin id under the key "id", which handleIntent reads back; an empty or null id
     * means no coin is preselected.
     */
    public static void openAddAddressActivity(Context context, String id) {
        Intent intent = new Intent(context, AddAddressActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("id", id);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @BindView(R.id.coin_text_view)
    TextView coinTextView;
    @BindView(R.id.cover_image_view)
    CircleImageView coverImageView;
    @BindView(R.id.name_edit_text)
    EditText nameEditText;
    @BindView(R.id.address_edit_text)
    EditText addressEditText;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * Read from the launch bundle, and an empty string when the key is absent.
     */
    String mCoinID;
    /**
     * The selected coin. Submit does nothing while it is null, and the button also needs its id to
     * be non-empty.
     */
    Coin mCoin;

    AddAddressContract.Presenter mPresenter;
    CoinListContract.Presenter mCoinListPresenter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.wallet_activity_add_address;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.withdrawal_address));

        setNavigationRight(R.drawable.wallet_ic_scan, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openScanPage();
            }
        });
        setupInputListener();

        // The coin list is fetched only to find the entry whose id equals mCoinID; with no id
        // there is nothing to preselect.
        if (!TextUtils.isEmpty(mCoinID)) {
            mCoinListPresenter = new CoinListPresenter(this);
            mCoinListPresenter.fetchCoinList();
        }
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            mCoinID = bundle.getString("id", "");
        }
    }

    @AfterPermissionGranted(RC_SCAN_PERM)
    private void openScanPage() {
        if (hasCameraStoragePermission()) {
            ScanActivity.openScanQRForResult(AddAddressActivity.this, 1);
        } else {
            EasyPermissions.requestPermissions(AddAddressActivity.this, getString(R.string.request_camera_read_write_permissions), RC_SCAN_PERM, CAMERA_AND_STORAGE);
        }
    }

    private boolean hasCameraStoragePermission() {
        return EasyPermissions.hasPermissions(this, CAMERA_AND_STORAGE);
    }

    /**
     * 相机和读写权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the raw result lets EasyPermissions call the granted or denied callbacks and
        // rerun the annotated openScanPage.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 未授予相机或读写权限
     */
    @Override
    public void onPermissionsDenied(int requestCode, @NonNull List<String> perms) {

    }

    /**
     * 授予相机或读写权限
     */
    @Override
    public void onPermissionsGranted(int requestCode, @NonNull List<String> perms) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == 1) {
                if (data != null && data.getExtras() != null) {
                    // A missing result key yields an empty string, which clears the field. setText
                    // fires the text watcher, so the button state is recomputed without an
                    // explicit call.
                    String address = data.getExtras().getString("bundle_key_result", "");
                    addressEditText.setText(address);
                    addressEditText.setSelection(addressEditText.getText().toString().length());
                }
            } else if (requestCode == 2) {     //选择币种
                Bundle bundle = data.getExtras();
                Coin coin = bundle.getParcelable("coin");
                bindCoin(coin);
                // Picking a coin leaves the text fields unchanged, so the button state has to be
                // recomputed here.
                setSubmitButtonEnable();
            }
        }
    }

    @Override
    public void bindCoinList(List<Coin> coins) {
        if (coins != null && coins.size() > 0) {
            for (Coin c : coins) {
                if (c != null && !TextUtils.isEmpty(mCoinID) && mCoinID.equals(c.getId())) {
                    bindCoin(c);
                    break;
                }
            }
        }
    }

    @OnClick({R.id.coin_container, R.id.submit_button})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.coin_container:
                CoinPickerActivity.openCoinPickerActivity(this, 2, CoinPickerActivity.ACTION_TYPE_WITHDRAW);
                break;
            case R.id.submit_button:
                // Guards a click while no coin is selected, since mCoin.getId() is used below.
                if (mCoin == null) {
                    return;
                }
                String remark = nameEditText.getText().toString();
                String address = addressEditText.getText().toString();
                if (mPresenter == null) {
                    // Created on the first submit and reused after that; onDestroy drops its view
                    // only if it exists.
                    mPresenter = new AddAddressPresenter(this);
                }
                mPresenter.submitAddress(mCoin.getId(), remark, address);
                break;
        }
    }

    /**
     * A null coin, or one without an id, clears the label and passes an empty path to glideLoad
     * for the icon.
     */
    private void bindCoin(Coin coin) {
        this.mCoin = coin;
        if (mCoin == null || TextUtils.isEmpty(mCoin.getId())) {
            coinTextView.setText("");
            GlideLoadUtils.getInstance().glideLoad(this,"", coverImageView);
        } else {
            coinTextView.setText(mCoin.getCoinname());
            GlideLoadUtils.getInstance().glideLoad(this,mCoin.getIcon(), coverImageView);
        }
    }

    /**
     * One watcher serves both fields, so editing either one re-runs the enable check.
     */
    private void setupInputListener() {
        TextWatcher textWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                setSubmitButtonEnable();
            }
        };
        nameEditText.addTextChangedListener(textWatcher);
        addressEditText.addTextChangedListener(textWatcher);
    }

    /**
     * Example: with a coin that has an id, the remark "main" and a non-empty address, the button
     * stays disabled until Validator.isCoinAddress accepts the address.
     */
    private void setSubmitButtonEnable() {
        String remark = nameEditText.getText().toString();
        String address = addressEditText.getText().toString();
        submitButton.setEnabled(
                mCoin != null
                        && !TextUtils.isEmpty(mCoin.getId())
                        && !TextUtils.isEmpty(remark)
                        && !TextUtils.isEmpty(address)
                        && Validator.isCoinAddress(address)
        );
    }


    @Override
    protected void onDestroy() {
        // Each presenter is dropped only if it was created; both are dropped before
        // super.onDestroy().
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        if (mCoinListPresenter != null) {
            mCoinListPresenter.dropView();
        }
        super.onDestroy();
    }

    @Override
    public void onSubmitAddressSuccess() {
        showToast(getString(R.string.add_coin_address_success));
        finish();
    }

}
