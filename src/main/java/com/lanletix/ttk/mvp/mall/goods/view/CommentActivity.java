/*
 * Hosts the all-comments screen: it styles a white status bar and toolbar with a centered title,
 * reads the goods id from the launching intent and places a CommentListFragment for that id in the
 * frame layout.
 */
package com.lanletix.ttk.mvp.mall.goods.view;

import android.os.Bundle;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;

/**
 * 所有评论
 */
public class CommentActivity extends BaseActivity {

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    private String mGoodsID;
    CommentListFragment commentListFragment;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_comment;
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.comment_details), getResources().getColor(R.color.color070707));
        // The fragment is added only on first creation; after recreation the FragmentManager
        // restores it, and adding it again would stack a second copy.
        if (savedInstanceState == null) {
            initView();
        }
    }

    private void initView() {
        Bundle arguments = getIntent().getExtras();
        if (arguments != null) {
            // A missing "id" key yields an empty string, while missing extras leave mGoodsID null
            // when it is passed to newInstance.
            mGoodsID = arguments.getString("id", "");
        }
        commentListFragment = CommentListFragment.newInstance(mGoodsID);
        getSupportFragmentManager().beginTransaction().add(R.id.comment_frame_layout,commentListFragment).commit();
    }


}
