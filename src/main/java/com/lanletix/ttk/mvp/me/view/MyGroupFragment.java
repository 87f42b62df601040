/*
 * Lists the current user's team members in a paged list, with a header that shows the invite
 * total. onRequest, an override of BaseListFragment, creates MyGroupPresenter on first use and
 * fetches the requested page for the UID stored in MMKVTools. The presenter answers through
 * bindGroupMember, which fills the header and hands the members to dispatchResult. onBindView then
 * fills each row from a GroupMember.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.GroupInfo;
import com.lanletix.ttk.entity.GroupMember;
import com.lanletix.ttk.mvp.me.contract.MyGroupContract;
import com.lanletix.ttk.mvp.me.presenter.MyGroupPresenter;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.ArrayList;

/**
 * 我的团队
 */
public class MyGroupFragment extends BaseListFragment<GroupMember> implements MyGroupContract.View {

    MyGroupContract.Presenter mPresenter;

    View headerView;
    TextView totalTextView;

    public static MyGroupFragment newInstance() {
        Bundle args = new Bundle();
        MyGroupFragment fragment = new MyGroupFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
    }

    @Override
    public View getHeaderView() {
        // The header is inflated once and cached, so totalTextView exists only after this has run,
        // and bindGroupMember writes to it. Inflating against mRecyclerView with attach set to
        // false gives the header its layout params without adding it here.
        if (headerView == null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            headerView = inflater.inflate(R.layout.header_my_group, mRecyclerView, false);
            totalTextView = headerView.findViewById(R.id.total_text_view);
        }
        return headerView;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_my_group;
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public void onRequest(int nextPage) {
        // The presenter is created lazily, so the first page request also sets it up.
        if (mPresenter == null) {
            mPresenter = new MyGroupPresenter(this);
        }
        mPresenter.fetchGroupMember(MMKVTools.getUID(), nextPage);
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, GroupMember data) {

    }

    @Override
    public void onBindView(ViewHolder holder, GroupMember data, int position) {
        if(data!=null){
            holder.setText(R.id.account_text_view, data.getUsername());
            holder.setText(R.id.name_text_view,data.getName());
            holder.setText(R.id.time_text_view,data.getRegtime());
        }else{
            holder.setText(R.id.account_text_view, "");
            holder.setText(R.id.name_text_view,"");
            holder.setText(R.id.time_text_view,"");
        }
    }

    @Override
    public void onDestroyView() {
        mPresenter.dropView();
        super.onDestroyView();
    }

    @Override
    public void bindGroupMember(GroupInfo groupInfo) {
        if (groupInfo != null) {
            totalTextView.setText(groupInfo.getInvitenums());
            dispatchResult(groupInfo.getList());
        } else {
            // A null answer shows "--" and still dispatches an empty list, so the list receives a
            // result for the page.
            totalTextView.setText("--");
            dispatchResult(new ArrayList<GroupMember>());
        }
    }
}
