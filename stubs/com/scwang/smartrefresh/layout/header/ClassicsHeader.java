// Small stand-in for SmartRefreshLayout 1.x's com.scwang.smartrefresh.layout.header.ClassicsHeader
// (the 1.x library is not served by a registry here): a line of text above the content that tells
// the pull/release/refreshing state.
package com.scwang.smartrefresh.layout.header;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

public class ClassicsHeader extends TextView {

    public static final int STATE_PULL = 0;
    public static final int STATE_RELEASE = 1;
    public static final int STATE_REFRESHING = 2;

    public ClassicsHeader(Context context) {
        super(context);
        int padding = (int) (16 * context.getResources().getDisplayMetrics().density);
        setPadding(padding, padding, padding, padding);
        setGravity(Gravity.CENTER);
        setTextColor(Color.parseColor("#666666"));
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        onStateChanged(STATE_PULL);
    }

    /** Called by SmartRefreshLayout when the refresh state changes. */
    public void onStateChanged(int state) {
        boolean zh = "zh".equals(getResources().getConfiguration().locale.getLanguage());
        switch (state) {
            case STATE_RELEASE:
                setText(zh ? "释放立即刷新" : "Release to refresh");
                break;
            case STATE_REFRESHING:
                setText(zh ? "正在刷新..." : "Refreshing...");
                break;
            default:
                setText(zh ? "下拉可以刷新" : "Pull down to refresh");
                break;
        }
    }
}
