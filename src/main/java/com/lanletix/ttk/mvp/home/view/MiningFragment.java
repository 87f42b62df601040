/*
 * Shows the user's products as a horizontal, snapping list over a background image sized from the
 * screen width, with two buttons that open contract screens only when the stored authentication
 * status is "3". Every onStart asks the presenter for the product list, and the result arrives in
 * bindMyProduct, which replaces the adapter data. A switch tap inside an item goes through
 * onSwitchButtonClick to the presenter; on success onCloseOrOpenProductSuccess toggles the
 * matching entity in place and redraws. The presenter is created lazily by whichever of those two
 * paths runs first and is detached when the view is destroyed.
 */
package com.lanletix.ttk.mvp.home.view;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSnapHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletix.common.tool.DimensionTool;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseFragment;
import com.lanletix.ttk.entity.mining.MyProductEntity;
import com.lanletix.ttk.mvp.mining.contract.MyProductContract;
import com.lanletix.ttk.mvp.mining.presenter.MyProductPresenter;
import com.lanletix.ttk.mvp.mining.view.BuyContractActivity;
import com.lanletix.ttk.mvp.mining.view.MyContractActivity;
import com.lanletix.ttk.tools.MMKVTools;

import java.util.List;

public class MiningFragment extends BaseFragment implements MyProductContract.View,
        MiningAdapter.OnSwitchButtonClickListener {

    @BindView(R.id.earth_image_view)
    ImageView earthImageView;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    Unbinder unbinder;
    TextView myButton;
    TextView buyButton;
    MiningAdapter mMiningAdapter;
    int mScreenWidth;

    /**
     * Null until fetchCarList or onSwitchButtonClick creates it, which is why both of them and
     * onDestroyView check it first.
     */
    MyProductContract.Presenter mCarListPresenter;


    /**
     * Attaches an empty argument Bundle; no arguments are read back in this class.
     */
    public static MiningFragment newInstance() {
        Bundle args = new Bundle();
        MiningFragment fragment = new MiningFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.mining_fragment_home;
    }

    @Override
    protected void initView(View rootView) {
        // Must run first, because earthImageView and recyclerView are injected here and
        // setupBackgroundImage uses earthImageView.
        unbinder = ButterKnife.bind(this, rootView);
        // Read before setupBackgroundImage, which derives the image height from this width.
        mScreenWidth = DimensionTool.getScreenWidth(getContext());
        myButton = rootView.findViewById(R.id.contract_button);
        buyButton = rootView.findViewById(R.id.buy_button);
        // Both buttons route to onClick below, which tells them apart by view id.
        myButton.setOnClickListener(this);
        buyButton.setOnClickListener(this);
        setupBackgroundImage();
        setupRecyclerViewListener();
        // 按钮下移到状态栏下方
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Top margin is status bar height plus 10dp; for example, a 72px bar and 10dp at
            // density 3 (30px) give 102px. myButton then copies that margin so both buttons line
            // up.
            int statusHeight = DimensionTool.getStatusBarHeight(getContext());
            int margin = DimensionTool.dp2px(getContext(), 10);
            ViewGroup.MarginLayoutParams buyButtonMp = (ViewGroup.MarginLayoutParams) buyButton.getLayoutParams();
            buyButtonMp.topMargin = statusHeight + margin;
            buyButton.setLayoutParams(buyButtonMp);

            ViewGroup.MarginLayoutParams myButtonMp = (ViewGroup.MarginLayoutParams) myButton.getLayoutParams();
            myButtonMp.topMargin = buyButtonMp.topMargin;
            myButton.setLayoutParams(myButtonMp);
        }

        //给RecyclerView 设置
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false);
        recyclerView.setLayoutManager(linearLayoutManager);
        // Makes a horizontal fling come to rest with one item snapped into place rather than
        // stopping part-way.
        LinearSnapHelper linearSnapHelper = new LinearSnapHelper();
        linearSnapHelper.attachToRecyclerView(recyclerView);
        mMiningAdapter = new MiningAdapter(getContext());
        recyclerView.setAdapter(mMiningAdapter);
        // Switch taps inside list items come back to onSwitchButtonClick.
        mMiningAdapter.setOnSwitchButtonClickListener(this);
    }

    @Override
    protected void initData() {

    }

    /**
     * 设置背景图
     */
    private void setupBackgroundImage() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) earthImageView.getLayoutParams();
        // The height keeps a fixed 1.192 ratio to the screen width, truncated to an int; for
        // example, 1080px wide gives 1287px (1287.36).
        params.height = (int) (mScreenWidth * 1.192f);
        earthImageView.setLayoutParams(params);
    }


    @Override
    public void onClick(View v) {
        super.onClick(v);
        // Read again on each click; both buttons need exactly "3", and an empty or any other
        // status shows the real-name toast instead of opening a screen.
        String status = MMKVTools.getAuthenticationStatus();
        switch (v.getId()) {
            case R.id.contract_button:
                if (TextUtils.isEmpty(status) || !"3".equals(status)) {
                    showToast(getString(R.string.has_not_real_name));
                } else {
                    startActivity(new Intent(getContext(), MyContractActivity.class));
                }
                break;
            case R.id.buy_button:
                if (TextUtils.isEmpty(status) || !"3".equals(status)) {
                    showToast(getString(R.string.has_not_real_name));
                } else {
                    startActivity(new Intent(getContext(), BuyContractActivity.class));
                }
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when the user returns from the screens the buttons open,
        // so the list is requested again each time.
        fetchCarList();
    }

    private void fetchCarList() {
        if (mCarListPresenter == null) {
            mCarListPresenter = new MyProductPresenter(this);
        }
        // The result is delivered to bindMyProduct.
        mCarListPresenter.fetchMyProductList("", 1);
    }


    @Override
    public void bindMyProduct(List<MyProductEntity> productList) {
        // Replaces the adapter's whole data set with the new list.
        mMiningAdapter.setData(productList);
    }

    @Override
    public void onCloseOrOpenProductSuccess(String id) {
        // An empty id does nothing, not even a redraw. Otherwise null entries are skipped, only
        // the first entity with a matching id is toggled, and the list is redrawn even when no
        // entity matched.
        if (!TextUtils.isEmpty(id)) {
            List<MyProductEntity> list = mMiningAdapter.getData();
            if (list != null && list.size() > 0) {
                for (MyProductEntity entity : list) {
                    if (entity != null) {
                        if (id.equals(entity.getId())) {
                            entity.changeIsOff();
                            break;
                        }
                    }
                }
            }
            mMiningAdapter.notifyDataSetChanged();
        }
    }


    @Override
    public void onRepeatSuccess(String id) {

    }


    @Override
    public void onSwitchButtonClick(String id) {
        // Empty ids are not sent. The local entity is not changed here; it is only toggled once
        // the presenter reports success through onCloseOrOpenProductSuccess.
        if (!TextUtils.isEmpty(id)) {
            if (mCarListPresenter == null) {
                mCarListPresenter = new MyProductPresenter(this);
            }
            mCarListPresenter.submitCloseOrOpenProduct(id);
        }
    }

    private void setupRecyclerViewListener() {

    }

    @Override
    public void onDestroyView() {
        // The presenter is detached before the superclass tears down the view and ButterKnife
        // releases the bound views.
        if (mCarListPresenter != null) {
            mCarListPresenter.dropView();
        }
        super.onDestroyView();
        unbinder.unbind();
    }
}
