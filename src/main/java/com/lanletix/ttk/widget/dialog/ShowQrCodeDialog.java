/*
 * Dialog that shows one image by url, loaded with GlideLoadUtils into its image view; the url can
 * be given before or after the dialog is created.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageView;

import com.lanletix.ttk.R;
import com.lanletix.ttk.tools.GlideLoadUtils;

/**
 * 显示收款二维码图片（图片地址）的弹窗，点关闭或框外关闭。
 */
public class ShowQrCodeDialog extends Dialog implements View.OnClickListener {

    /**
     * The activity, not the dialog's own context, is what the image load is given.
     */
    private final Activity mActivity;
    private ImageView mQrImageView;
    private String mImageUrl;

    public ShowQrCodeDialog(@NonNull Activity activity) {
        super(activity, R.style.MessageDialog);
        mActivity = activity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_show_qr_code);
        setCanceledOnTouchOutside(true);
        mQrImageView = (ImageView) findViewById(R.id.qr_image_view);
        findViewById(R.id.close_button).setOnClickListener(this);
        loadImage();
    }

    /**
     * Before the first show only the url is kept; onCreate loads it.
     */
    public void setQrImage(String imageUrl) {
        mImageUrl = imageUrl;
        // Once the view exists, a new url reloads the image at once.
        if (mQrImageView != null) {
            loadImage();
        }
    }

    private void loadImage() {
        GlideLoadUtils.getInstance().glideLoad(mActivity, mImageUrl, mQrImageView);
    }

    @Override
    public void onClick(View v) {
        // Only the close button has this listener, so every click that reaches here closes the
        // dialog.
        dismiss();
    }
}
