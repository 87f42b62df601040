/*
 * Shows the wallet's private key and copies it to the clipboard on request. onCreateViewAfter gets
 * the clipboard service and asks WalletInfoPresenter for the wallet. bindWalletInfo shows the key
 * and enables the copy button only when a key is present. onDestroy detaches the presenter before
 * the base teardown.
 */
package com.lanletix.ttk.mvp.me.view;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.wallet.WalletInfo;
import com.lanletix.ttk.mvp.wallet.contract.WalletInfoContract;
import com.lanletix.ttk.mvp.wallet.presenter.WalletInfoPresenter;

public class PrivateKeyActivity extends BaseActivity implements WalletInfoContract.View {

    @BindView(R.id.private_key)
    TextView privateKey;
    @BindView(R.id.copy_private_key)
    Button copyPrivateKey;

    ClipboardManager mClipboardManager;

    WalletInfoContract.Presenter mPresenter;

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_private_key;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.private_key_backup));

        mClipboardManager = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
        mPresenter = new WalletInfoPresenter(this);
        mPresenter.fetchWalletInfo();
    }

    @OnClick(R.id.copy_private_key)
    public void onViewClicked() {
        // Copies whatever text the view currently shows, as plain text with no label. After a null
        // or empty answer, bindWalletInfo has disabled the button, so this runs only once a key is
        // enabled.
        ClipData clipData = ClipData.newPlainText(null, privateKey.getText().toString());
        mClipboardManager.setPrimaryClip(clipData);
        showToast(getString(R.string.copy_success));
    }

    @Override
    public void bindWalletInfo(WalletInfo walletInfo) {
        // A null wallet or an empty key disables copying but leaves the previous text in place.
        if (walletInfo == null || TextUtils.isEmpty(walletInfo.getPkey())) {
            copyPrivateKey.setEnabled(false);
        } else {
            privateKey.setText(walletInfo.getPkey());
            copyPrivateKey.setEnabled(true);
        }
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
