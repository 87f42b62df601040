/*
 * Dialog whose content, built in code, is a spinner above an optional message line; show(String)
 * sets the message before displaying.
 */
package com.lanletix.common.view;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * 加载中对话框：转圈和一行提示
 */
public class LoadingDialog extends Dialog {

    private final TextView mMessageView;

    public LoadingDialog(Context context) {
        super(context);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        // 24dp converted by hand using the density and truncated, e.g. density 3 gives 72px.
        int padding = (int) (24 * context.getResources().getDisplayMetrics().density);
        layout.setPadding(padding, padding, padding, padding);
        layout.addView(new ProgressBar(context));
        mMessageView = new TextView(context);
        layout.addView(mMessageView);
        setContentView(layout);
    }

    public void show(String msg) {
        mMessageView.setText(msg);
        // A null or empty message hides the text view, so only the spinner shows.
        mMessageView.setVisibility(TextUtils.isEmpty(msg) ? TextView.GONE : TextView.VISIBLE);
        show();
    }
}
