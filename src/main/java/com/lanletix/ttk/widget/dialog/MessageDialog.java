/*
 * Two-button message dialog whose text, colors, divider color and background are held in plain
 * fields. onCreate inflates the layout and widens the window, then initView copies every held
 * value into the new views, so the fields are the source of truth and the views mirror them.
 * Button and divider visibility follow only from whether cancelText and okText are empty, and
 * setButtonDividerVisibility recomputes them whenever either text changes. Setters return the
 * dialog so calls can be chained.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;

/**
 * 提示框：一段消息，取消和确定两个按钮。
 * Each setter stores its value and also updates the views if they already exist, so setters work
 * before or after show(). Cancel dismisses the dialog itself; OK does not, its listener must.
 */
public class MessageDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the dialog itself, which is how the listener reaches dismiss().
     */
    public interface OnOkButtonClickListener {
        void onOkButtonClick(MessageDialog dialog);
    }

    public interface OnCancelButtonClickListener {
        void onCancelButtonClick(MessageDialog dialog);
    }

    /**
     * These stay null until onCreate runs initView; every setter null-checks them for that reason.
     */
    View mContainer;
    View mBottomDivider;
    View mButtonDivider;

    TextView mMessageTextView;
    TextView mCancelButton;
    TextView mOkButton;

    OnOkButtonClickListener mOnOkButtonClickListener;
    OnCancelButtonClickListener mOnCancelButtonClickListener;

    /**
     * Held values, read by initView when the views are made and by setButtonDividerVisibility at
     * any time.
     */
    String message;
    String cancelText;
    String okText;
    @ColorInt
    int messageColor;
    @ColorInt
    int cancelColor;
    @ColorInt
    int okColor;
    @ColorInt
    int dividerColor;
    @DrawableRes
    int backgroundRes;

    public MessageDialog(@NonNull Context context) {
        // Uses the MessageDialog style, which PayPasswordDialog uses as well.
        super(context, R.style.MessageDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_message);
        // Attributes are changed after setContentView; on a 1080 px wide screen the dialog becomes
        // 864 px wide and as tall as its content.
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // 宽度为屏幕的80%
        attributes.width = (int) (DimensionTool.getScreenWidth(getContext()) * 0.8d);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        mContainer = findViewById(R.id.message_container);
        mBottomDivider = findViewById(R.id.bottom_divider);
        mButtonDivider = findViewById(R.id.button_divider);
        mMessageTextView = (TextView) findViewById(R.id.message_text_view);
        mCancelButton = (TextView) findViewById(R.id.cancel_button);
        mOkButton = (TextView) findViewById(R.id.submit_button);
        // Both buttons share onClick, which tells them apart by view id.
        mCancelButton.setOnClickListener(this);
        mOkButton.setOnClickListener(this);

        // 0 means "not set": the layout's values stay.
        if (backgroundRes != 0)
            mContainer.setBackgroundResource(backgroundRes);
        if (messageColor != 0)
            mMessageTextView.setTextColor(messageColor);
        if (cancelColor != 0)
            mCancelButton.setTextColor(cancelColor);
        if (okColor != 0)
            mOkButton.setTextColor(okColor);
        if (dividerColor != 0) {
            mBottomDivider.setBackgroundColor(dividerColor);
            mButtonDivider.setBackgroundColor(dividerColor);
        }

        // Set unconditionally; a null message shows as empty text.
        mMessageTextView.setText(message);

        // A null or empty label hides the button instead of showing a blank one.
        if (TextUtils.isEmpty(cancelText)) {
            mCancelButton.setVisibility(View.GONE);
        } else {
            mCancelButton.setVisibility(View.VISIBLE);
            mCancelButton.setText(cancelText);
        }

        if (TextUtils.isEmpty(okText)) {
            mOkButton.setVisibility(View.GONE);
        } else {
            mOkButton.setVisibility(View.VISIBLE);
            mOkButton.setText(okText);
        }

        // Runs last, after both labels are decided; the dividers depend on the held texts, not on
        // the buttons' visibility.
        setButtonDividerVisibility();
    }

    public MessageDialog setOnOkButtonClickListener(OnOkButtonClickListener l) {
        mOnOkButtonClickListener = l;
        return this;
    }

    public MessageDialog setOnCancelButtonClickListener(OnCancelButtonClickListener l) {
        mOnCancelButtonClickListener = l;
        return this;
    }

    public MessageDialog setMessage(String message) {
        this.message = message;
        if (mMessageTextView != null) {
            mMessageTextView.setText(message);
        }
        return this;
    }

    public MessageDialog setMessageColor(@ColorInt int color) {
        this.messageColor = color;
        // Once the views exist the color is applied as given, 0 included; only initView skips 0.
        if (mMessageTextView != null) {
            mMessageTextView.setTextColor(messageColor);
        }
        return this;
    }

    public MessageDialog setCancelText(String cancel) {
        this.cancelText = cancel;
        if (mCancelButton != null) {
            // Same empty-means-hidden rule as initView, so a shown dialog can switch between one
            // and two buttons.
            if (!TextUtils.isEmpty(cancel)) {
                mCancelButton.setText(cancel);
                mCancelButton.setVisibility(View.VISIBLE);
            } else {
                mCancelButton.setVisibility(View.GONE);
            }
        }
        // Called even before the views exist; it null-checks each divider, and initView applies
        // the held text later.
        setButtonDividerVisibility();
        return this;
    }

    public MessageDialog setCancelColor(@ColorInt int color) {
        this.cancelColor = color;
        if (mCancelButton != null) {
            mCancelButton.setTextColor(cancelColor);
        }
        return this;
    }

    public MessageDialog setOkText(String ok) {
        this.okText = ok;
        if (mOkButton != null) {
            if (!TextUtils.isEmpty(ok)) {
                mOkButton.setText(ok);
                mOkButton.setVisibility(View.VISIBLE);
            } else {
                mOkButton.setVisibility(View.GONE);
            }
        }
        setButtonDividerVisibility();
        return this;
    }

    public MessageDialog setOkColor(@ColorInt int color) {
        this.okColor = color;
        if (mOkButton != null) {
            mOkButton.setTextColor(okColor);
        }
        return this;
    }

    public MessageDialog setDividerColor(@ColorInt int color) {
        this.dividerColor = color;
        if (mBottomDivider != null) {
            mBottomDivider.setBackgroundColor(dividerColor);
        }
        if (mButtonDivider != null) {
            mButtonDivider.setBackgroundColor(dividerColor);
        }
        return this;
    }

    /**
     * 设置对话框背景
     */
    public MessageDialog setBackgroundRes(@DrawableRes int resId) {
        this.backgroundRes = resId;
        if (mContainer != null) {
            mContainer.setBackgroundResource(resId);
        }
        return this;
    }

    /**
     * With no buttons, both dividers are hidden. With both buttons, both are shown. With exactly
     * one, only the bottom divider shows.
     */
    private void setButtonDividerVisibility() {
        // Decides only from the held texts; e.g. okText "OK" with cancelText null falls into the
        // last branch: bottom divider shown, button divider hidden.
        if (TextUtils.isEmpty(cancelText) && TextUtils.isEmpty(okText)) {
            if (mButtonDivider != null)
                mButtonDivider.setVisibility(View.GONE);
            if (mBottomDivider != null)
                mBottomDivider.setVisibility(View.GONE);
        } else if (!TextUtils.isEmpty(cancelText) && !TextUtils.isEmpty(okText)) {
            if (mButtonDivider != null)
                mButtonDivider.setVisibility(View.VISIBLE);
            if (mBottomDivider != null)
                mBottomDivider.setVisibility(View.VISIBLE);
        } else {
            if (mButtonDivider != null)
                mButtonDivider.setVisibility(View.GONE);
            if (mBottomDivider != null)
                mBottomDivider.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        // The dialog is dismissed before the cancel listener runs, so the listener sees an already
        // closed dialog.
        if (v.getId() == R.id.cancel_button) {
            this.dismiss();
            if (mOnCancelButtonClickListener != null)
                mOnCancelButtonClickListener.onCancelButtonClick(this);
        } else if (v.getId() == R.id.submit_button) {
            // With no OK listener, pressing OK leaves the dialog open and does nothing.
            if (mOnOkButtonClickListener != null)
                mOnOkButtonClickListener.onOkButtonClick(this);
        }
    }
}
