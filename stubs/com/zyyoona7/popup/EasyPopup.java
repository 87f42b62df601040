// Small stand-in for EasyPopup's com.zyyoona7.popup.EasyPopup (the library is not served by a
// registry here): a builder over android.widget.PopupWindow that inflates a content layout, can
// dim the screen behind it, and shows it beside an anchor view.
package com.zyyoona7.popup;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.widget.PopupWindowCompat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroupOverlay;
import android.widget.PopupWindow;

public class EasyPopup implements PopupWindow.OnDismissListener {

    private final Context mContext;
    private final PopupWindow mPopupWindow;
    private int mLayoutId;
    private View mContentView;
    private boolean mFocusAndOutsideEnable = true;
    private boolean mBackgroundDimEnable;
    private Drawable mDimDrawable;
    private ViewGroup mDimView;

    public static EasyPopup create(Context context) {
        return new EasyPopup(context);
    }

    private EasyPopup(Context context) {
        mContext = context;
        mPopupWindow = new PopupWindow(context);
    }

    public EasyPopup setContentView(int layoutId) {
        mLayoutId = layoutId;
        mContentView = null;
        return this;
    }

    /** Focusable, and a tap outside or Back dismisses it. */
    public EasyPopup setFocusAndOutsideEnable(boolean enable) {
        mFocusAndOutsideEnable = enable;
        return this;
    }

    /** Dims the activity behind the popup while it shows. */
    public EasyPopup setBackgroundDimEnable(boolean enable) {
        mBackgroundDimEnable = enable;
        return this;
    }

    public EasyPopup apply() {
        if (mContentView == null && mLayoutId != 0) {
            mContentView = LayoutInflater.from(mContext).inflate(mLayoutId, null, false);
        }
        mPopupWindow.setContentView(mContentView);
        mPopupWindow.setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setFocusable(mFocusAndOutsideEnable);
        mPopupWindow.setOutsideTouchable(mFocusAndOutsideEnable);
        mPopupWindow.setOnDismissListener(this);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T findViewById(int viewId) {
        return mContentView == null ? null : (T) mContentView.findViewById(viewId);
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    /**
     * vertGravity: 0 centre, 1 above, 2 below, 3 align top, 4 align bottom of the anchor.
     * horizGravity: 0 centre, 1 left of, 2 right of, 3 align left, 4 align right of the anchor.
     * x and y are added to the place these give.
     */
    public void showAtAnchorView(View anchor, int vertGravity, int horizGravity, int x, int y) {
        if (mContentView == null) {
            apply();
        }
        mContentView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        int width = mContentView.getMeasuredWidth();
        int height = mContentView.getMeasuredHeight();
        switch (vertGravity) {
            case 0:
                y -= anchor.getHeight() / 2 + height / 2;
                break;
            case 1:
                y -= height + anchor.getHeight();
                break;
            case 3:
                y -= anchor.getHeight();
                break;
            case 4:
                y -= height;
                break;
            default:
                break;
        }
        switch (horizGravity) {
            case 0:
                x += anchor.getWidth() / 2 - width / 2;
                break;
            case 1:
                x -= width;
                break;
            case 2:
                x += anchor.getWidth();
                break;
            case 4:
                x -= width - anchor.getWidth();
                break;
            default:
                break;
        }
        applyDim(anchor);
        PopupWindowCompat.showAsDropDown(mPopupWindow, anchor, x, y, Gravity.NO_GRAVITY);
    }

    private void applyDim(View anchor) {
        if (!mBackgroundDimEnable) {
            return;
        }
        ViewGroup root = null;
        if (mContext instanceof Activity) {
            root = (ViewGroup) ((Activity) mContext).getWindow().getDecorView().getRootView();
        } else if (anchor.getRootView() instanceof ViewGroup) {
            root = (ViewGroup) anchor.getRootView();
        }
        if (root == null) {
            return;
        }
        mDimDrawable = new ColorDrawable(Color.BLACK);
        mDimDrawable.setBounds(0, 0, root.getWidth(), root.getHeight());
        mDimDrawable.setAlpha((int) (255 * 0.7f));
        ViewGroupOverlay overlay = root.getOverlay();
        overlay.add(mDimDrawable);
        mDimView = root;
    }

    private void clearDim() {
        if (mDimView != null && mDimDrawable != null) {
            mDimView.getOverlay().remove(mDimDrawable);
        }
        mDimView = null;
        mDimDrawable = null;
    }

    public void dismiss() {
        mPopupWindow.dismiss();
    }

    @Override
    public void onDismiss() {
        clearDim();
    }
}
