/*
 * Centered dialog with an optional title, an editable text field and up to two buttons, configured
 * through chained setters. Each setter stores its value in a field and, once onCreate has found
 * the views, applies it at once. initView applies every stored value when the dialog is created,
 * so setters work before or after showing. Empty text hides the matching part, and
 * setButtonDividerVisibility keeps the dividers in step with the remaining buttons. Cancel
 * dismisses and then notifies; OK only reports the field's text and leaves dismissing to its
 * listener.
 */
package com.lanletix.ttk.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;

public class EditDialog extends Dialog implements View.OnClickListener {

    /**
     * Receives the field's current text when OK is tapped; the dialog stays open.
     */
    public interface OnOkButtonClickListener {
        void onOkButtonClick(EditDialog dialog, String content);
    }

    /**
     * Called after the dialog has already been dismissed.
     */
    public interface OnCancelButtonClickListener {
        void onCancelButtonClick(EditDialog dialog);
    }

    View mTitleDivider;
    View mBottomDivider;
    View mButtonDivider;

    TextView mTitleTextView;
    EditText mContentEditText;

    TextView mCancelButton;
    TextView mOkButton;

    OnOkButtonClickListener mOnOkButtonClickListener;
    OnCancelButtonClickListener mOnCancelButtonClickListener;

    /**
     * Stored settings that initView reads at creation; an empty or null string hides the part it
     * belongs to.
     */
    String title;
    String content;
    String hint;
    String cancelText;
    String okText;
    /**
     * The colors default to 0, which initView reads as not set.
     */
    @ColorInt
    int titleColor;
    @ColorInt
    int contentColor;
    @ColorInt
    int hintColor;
    @ColorInt
    int cancelColor;
    @ColorInt
    int okColor;
    @ColorInt
    int dividerColor;

    public EditDialog(@NonNull Context context) {
        super(context, R.style.MessageDialog);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_edit);
        WindowManager.LayoutParams attributes = this.getWindow().getAttributes();
        // The width is 80% of the screen width, so 1080px gives 864px; the height follows the
        // content.
        attributes.width = (int) (DimensionTool.getScreenWidth(getContext()) * 0.8d);
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        this.getWindow().setAttributes(attributes);
        initView();
    }

    private void initView() {
        mTitleDivider = findViewById(R.id.title_divider);
        mBottomDivider = findViewById(R.id.bottom_divider);
        mButtonDivider = findViewById(R.id.button_divider);
        mTitleTextView = (TextView) findViewById(R.id.title_text_view);
        mContentEditText = (EditText) findViewById(R.id.content_edit_text);
        mCancelButton = (TextView) findViewById(R.id.cancel_button);
        mOkButton = (TextView) findViewById(R.id.submit_button);
        mCancelButton.setOnClickListener(this);
        mOkButton.setOnClickListener(this);

        // A color of 0 set before creation is skipped here, leaving the layout's own color.
        // Setters called after creation apply any value, 0 included.
        if (titleColor != 0)
            mTitleTextView.setTextColor(titleColor);
        if (contentColor != 0)
            mContentEditText.setTextColor(contentColor);
        if (hintColor != 0)
            mContentEditText.setHintTextColor(hintColor);
        if (cancelColor != 0)
            mCancelButton.setTextColor(cancelColor);
        if (okColor != 0)
            mOkButton.setTextColor(okColor);

        if (dividerColor != 0) {
            mTitleDivider.setBackgroundColor(dividerColor);
            mBottomDivider.setBackgroundColor(dividerColor);
            mButtonDivider.setBackgroundColor(dividerColor);
        }

        // The visibility set here is overridden by the check below; only the text set here lasts.
        if (TextUtils.isEmpty(content)) {
            mContentEditText.setVisibility(View.GONE);
        } else {
            mContentEditText.setVisibility(View.VISIBLE);
            mContentEditText.setText(content);
        }

        // The field stays visible when it has content, even without a hint.
        if (TextUtils.isEmpty(hint) && TextUtils.isEmpty(content)) {
            mContentEditText.setVisibility(View.GONE);
        } else {
            mContentEditText.setVisibility(View.VISIBLE);
            // setHint runs even when the hint is empty, so when only content is set, the empty
            // hint replaces the layout's hint.
            mContentEditText.setHint(hint);
        }

        if (TextUtils.isEmpty(title)) {
            // The title divider is shown and hidden together with the title.
            mTitleTextView.setVisibility(View.GONE);
            mTitleDivider.setVisibility(View.GONE);
        } else {
            mTitleTextView.setVisibility(View.VISIBLE);
            mTitleDivider.setVisibility(View.VISIBLE);

            mTitleTextView.setText(title);
        }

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

        // Runs last, after cancelText and okText have settled which buttons show.
        setButtonDividerVisibility();
    }

    public EditDialog setOnOkButtonClickListener(OnOkButtonClickListener l) {
        mOnOkButtonClickListener = l;
        return this;
    }

    public EditDialog setOnCancelButtonClickListener(OnCancelButtonClickListener l) {
        mOnCancelButtonClickListener = l;
        return this;
    }

    public EditDialog setTitle(String title) {
        this.title = title;
        // mTitleTextView and mTitleDivider are both found in initView, so one null check covers
        // both.
        if (mTitleTextView != null) {
            if (!TextUtils.isEmpty(title)) {
                mTitleTextView.setText(title);
                mTitleTextView.setVisibility(View.VISIBLE);
                mTitleDivider.setVisibility(View.VISIBLE);
            } else {
                mTitleTextView.setVisibility(View.GONE);
                mTitleDivider.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public EditDialog setTitleColor(@ColorInt int color) {
        this.titleColor = color;
        if (mTitleTextView != null) {
            mTitleTextView.setTextColor(titleColor);
        }
        return this;
    }

    public EditDialog setContentText(String content) {
        this.content = content;
        // After creation an empty value hides the field even when a hint is set. initView, by
        // contrast, keeps the field for a hint.
        if (mContentEditText != null) {
            if (!TextUtils.isEmpty(content)) {
                mContentEditText.setText(content);
                mContentEditText.setVisibility(View.VISIBLE);
            } else {
                mContentEditText.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public EditDialog setContentHintText(String hintText) {
        this.hint = hintText;
        if (mContentEditText != null) {
            // Likewise, an empty hint hides the field here even if the field holds content.
            if (!TextUtils.isEmpty(hintText)) {
                mContentEditText.setHint(hintText);
                mContentEditText.setVisibility(View.VISIBLE);
            } else {
                mContentEditText.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public EditDialog setContentColor(@ColorInt int color) {
        this.contentColor = color;
        if (mContentEditText != null) {
            mContentEditText.setTextColor(contentColor);
        }
        return this;
    }

    public EditDialog setHintTextColor(@ColorInt int color) {
        this.hintColor = color;
        if (mContentEditText != null) {
            mContentEditText.setHintTextColor(hintColor);
        }
        return this;
    }

    public EditDialog setCancelText(String cancel) {
        this.cancelText = cancel;
        if (mCancelButton != null) {
            if (!TextUtils.isEmpty(cancel)) {
                mCancelButton.setText(cancel);
                mCancelButton.setVisibility(View.VISIBLE);
            } else {
                mCancelButton.setVisibility(View.GONE);
            }
        }
        // Called even before creation, since it needs only the stored texts and checks each view
        // for null.
        setButtonDividerVisibility();
        return this;
    }

    public EditDialog setCancelColor(@ColorInt int color) {
        this.cancelColor = color;
        if (mCancelButton != null) {
            mCancelButton.setTextColor(cancelColor);
        }
        return this;
    }

    public EditDialog setOkText(String ok) {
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

    public EditDialog setOkColor(@ColorInt int color) {
        this.okColor = color;
        if (mOkButton != null) {
            mOkButton.setTextColor(okColor);
        }
        return this;
    }

    public EditDialog setDividerColor(@ColorInt int color) {
        this.dividerColor = color;
        if (mTitleDivider != null) {
            mTitleDivider.setBackgroundColor(dividerColor);
        }
        if (mBottomDivider != null) {
            mBottomDivider.setBackgroundColor(dividerColor);
        }
        if (mButtonDivider != null) {
            mButtonDivider.setBackgroundColor(dividerColor);
        }
        return this;
    }

    private void setButtonDividerVisibility() {
        // Both texts empty hides both dividers, and both set shows both, with the button divider
        // between the buttons. With exactly one set, the bottom divider stays and the button
        // divider goes, since there is nothing to separate.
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
        if (v.getId() == R.id.cancel_button) {
            // Dismissed before the listener runs, so the listener runs with the dialog already
            // closed.
            this.dismiss();
            if (mOnCancelButtonClickListener != null)
                mOnCancelButtonClickListener.onCancelButtonClick(this);
        } else if (v.getId() == R.id.submit_button) {
            // The text is read even when the field is hidden, and it is empty if content was never
            // set.
            if (mOnOkButtonClickListener != null)
                mOnOkButtonClickListener.onOkButtonClick(this, mContentEditText.getText().toString());
        }
    }
}
