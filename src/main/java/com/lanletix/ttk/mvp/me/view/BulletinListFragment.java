/*
 * Pages through bulletins in a list and opens each one as a web page when tapped. The base list
 * class asks for a page through onRequest, the presenter is created on that first request, and it
 * later delivers rows through bindBulletinList, which hands them back to the base class via
 * dispatchResult.
 */
package com.lanletix.ttk.mvp.me.view;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.api.BaseURLConfig;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.Bulletin;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.me.contract.BulletinContract;
import com.lanletix.ttk.mvp.me.presenter.BulletinPresenter;
import com.lanletix.ttk.net.RetrofitServiceManager;

import java.util.List;

public class BulletinListFragment extends BaseListFragment<Bulletin> implements BulletinContract.View {

    BulletinContract.Presenter mPresenter;

    public static BulletinListFragment newInstance() {
        Bundle args = new Bundle();
        BulletinListFragment fragment = new BulletinListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.item_bulletin;
    }

    @Override
    public void onItemClick(View itemView, RecyclerView.ViewHolder holder, int position, Bulletin data) {
        if (data != null) {
            // The address is the configured base URL plus a query carrying the bulletin id, so id
            // 12 ends in &id=12; the bulletin's title is passed along, and a null item opens
            // nothing.
            WebBrowser.openWebBrowser(getContext(), RetrofitServiceManager.url(BaseURLConfig.BASE_URL)
                    + "index.php?s=news&c=api&m=newsShow&id=" + data.getId(), data.getTitle());
        }
    }

    @Override
    public void onRequest(int page) {
        if (mPresenter == null) {
            mPresenter = new BulletinPresenter(this);
        }
        mPresenter.fetchBulletinList(page);
    }

    @Override
    public void onBindView(ViewHolder holder, Bulletin data, int position) {
        if (data != null) {
            holder.setText(R.id.time_text_view, data.getInputtime());
            holder.setText(R.id.title_text_view, data.getTitle());
        } else {
            holder.setText(R.id.time_text_view, "");
            holder.setText(R.id.title_text_view, "");
        }
    }

    @Override
    public void bindBulletinList(List<Bulletin> articles) {
        dispatchResult(articles);
    }

    @Override
    public void onDestroyView() {
        // The presenter stays null if no page was ever requested, hence the check; dropView runs
        // before the base teardown.
        if (mPresenter != null) {
            mPresenter.dropView();
        }
        super.onDestroyView();
    }
}
