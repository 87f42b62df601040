/*
 * Builds the invite screen from the locally stored invitation code: the code text, a registration
 * link made from it, and a QR image of that link encoded on the spot. Then it asks the presenter
 * for the banner image address, which arrives later in bindInviteBanner and is loaded into the top
 * image. The presenter is created once here and dropped in onDestroy.
 */
package com.lanletix.ttk.mvp.me.view;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.request.RequestOptions;
import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.api.BaseURLConfig;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.mvp.me.contract.InviteBannerContract;
import com.lanletix.ttk.mvp.me.presenter.InviteBannerPresenter;
import com.lanletix.ttk.net.RetrofitServiceManager;
import com.lanletix.ttk.tools.GlideLoadUtils;
import com.lanletix.ttk.tools.MMKVTools;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

/**
 * 邀请好友：邀请图、我的邀请码，以及带邀请码的注册链接（文字和二维码）
 */
public class InviteActivity extends BaseActivity implements InviteBannerContract.View {

    ImageView bannerImageView;

    TextView inviteCodeTextView;

    TextView registerLinkTextView;

    ImageView qrCodeImageView;

    InviteBannerContract.Presenter mPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_invite;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.invite_friends));
        bannerImageView = findViewById(R.id.banner_image_view);
        inviteCodeTextView = findViewById(R.id.invite_code_text_view);
        registerLinkTextView = findViewById(R.id.register_link_text_view);
        qrCodeImageView = findViewById(R.id.qr_code_image_view);

        // 邀请码由我的页面获取用户信息时保存
        String inviteCode = MMKVTools.getInvitationCode();
        // String.replace swaps every occurrence of BASE_URL in the page string for the address
        // RetrofitServiceManager.url maps it to, then the code is appended at the end.
        String registerLink = BaseURLConfig.PAGE_WEB_REGISTER.replace(BaseURLConfig.BASE_URL,
                RetrofitServiceManager.url(BaseURLConfig.BASE_URL)) + inviteCode;
        inviteCodeTextView.setText(inviteCode);
        registerLinkTextView.setText(registerLink);
        // Encodes synchronously on the main thread at 160 dp converted to pixels, and the bitmap
        // is set straight away.
        Bitmap qrCode = QRCodeEncoder.syncEncodeQRCode(registerLink, DimensionTool.dp2px(this, 160));
        qrCodeImageView.setImageBitmap(qrCode);

        // The banner is requested only after the local fields are filled, so the code and QR show
        // even if the request fails.
        mPresenter = new InviteBannerPresenter(this);
        mPresenter.fetchInviteBanner();
    }

    @Override
    public void bindInviteBanner(String banner) {
        RequestOptions options = new RequestOptions();
        // If the banner address fails to load, the no_banner drawable is shown in its place.
        options.error(R.drawable.no_banner);
        GlideLoadUtils.getInstance().glideLoad(this, banner, bannerImageView, options);
    }

    @Override
    protected void onDestroy() {
        if (mPresenter != null) {
            // The presenter is created unconditionally in onCreateViewAfter, so this check only
            // matters if onDestroy comes before that.
            mPresenter.dropView();
        }
        super.onDestroy();
    }
}
