/*
 * Shows a checkout screen for the per-shop orders passed in the arguments. The header holds the
 * delivery address, each list row holds one shop with its goods and freight, and the footer and
 * bottom bar show the goods, freight and grand totals. A request fetches addresses, binds the rows
 * and computes the totals. Picking an address clears the postage list and asks the postage
 * presenter for freight; its reply comes back through bindPostage, which recomputes the totals and
 * redraws the rows. A total of -1 means "not known yet" and shows as "--", and submit opens
 * payment only when everything is known.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mall.ConfirmOrderEntity;
import com.lanletix.ttk.entity.mall.GoodsAddress;
import com.lanletix.ttk.entity.mall.PostageEntity;
import com.lanletix.ttk.event.mall.DeleteAddressEvent;
import com.lanletix.ttk.event.mall.UpdateAddressEvent;
import com.lanletix.ttk.mvp.mall.address.contract.AddressListContract;
import com.lanletix.ttk.mvp.mall.address.presenter.AddressListPresenter;
import com.lanletix.ttk.mvp.mall.address.view.AddressManagerActivity;
import com.lanletix.ttk.mvp.mall.address.view.CreateAddressActivity;
import com.lanletix.ttk.mvp.mall.order.contract.PostageContract;
import com.lanletix.ttk.mvp.mall.order.presenter.PostagePresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.OrderGoodsView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ConfirmOrderFragment extends BaseListFragment<ConfirmOrderEntity> implements
        AddressListContract.View, PostageContract.View {
    private static final String TAG = "ConfirmOrderFragment";
    /**
     * Request code for creating an address from the empty header; onActivityResult accepts it
     * alongside the address manager's choose code.
     */
    private static final int REQUEST_CODE_CREATE_ADDRESS = 1002;

    @BindView(R.id.money_text_view)
    TextView moneyTextView;
    @BindView(R.id.submit_button)
    TextView submitButton;
    Unbinder unbinder;
    View mHeaderView;
    View mFooterView;
    /**
     * Currently selected address; null means none, and the header then shows the empty container
     * instead of the address block.
     */
    GoodsAddress mAddress;
    List<ConfirmOrderEntity> mOrderEntityList;
    AddressListContract.Presenter mAddressPresenter;
    PostageContract.Presenter mPostagePresenter;
    /**
     * Freight per store from the postage presenter; it is null before any postage is bound, and an
     * empty list means freight is still unknown.
     */
    List<PostageEntity> mPostageEntityList;
    TextView mGoodsMoneyTextView;
    TextView mFreightTextView;
    TextView mSumTextView;
    RelativeLayout mAddressEmptyView;
    ConstraintLayout mAddressContainer;
    TextView mNameTextView;
    TextView mPhoneTextView;
    TextView mAddressTextView;
    /**
     * Both totals use -1 as the "unknown" marker, which bindMoneyInfo and the submit guard test
     * with "< 0".
     */
    double mGoodsSumMoney = -1;
    double mFreightSumMoney = -1;

    /**
     * The list is stored under "entityList", the same key initData reads back.
     */
    public static ConfirmOrderFragment newInstance(ArrayList<ConfirmOrderEntity> orderEntityList) {
        Bundle args = new Bundle();
        args.putParcelableArrayList("entityList", orderEntityList);
        ConfirmOrderFragment fragment = new ConfirmOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getRootViewLayout() {
        return R.layout.mall_fragment_confirm_order;
    }

    @Override
    protected void initView(View rootView) {
        super.initView(rootView);
        unbinder = ButterKnife.bind(this, rootView);
        // Needed for the two @Subscribe address handlers below; onDestroyView unregisters it.
        EventBus.getDefault().register(this);
        submitButton.setOnClickListener(this);
        mRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorF7F7FA));
    }

    @Override
    protected void initData() {
        Bundle args = getArguments();
        if (args != null) {
            mOrderEntityList = args.getParcelableArrayList("entityList");
        }
        super.initData();
    }

    @Override
    public RecyclerView.ItemDecoration getItemDecoration() {
        return null;
    }

    @Override
    public View getHeaderView() {
        // Inflated once and its views cached, since bindAddress writes to these fields; the header
        // must exist before any address is bound.
        if (mHeaderView == null) {
            mHeaderView = LayoutInflater.from(getContext()).inflate(R.layout.mall_header_confirm_order, mRecyclerView, false);
            mAddressEmptyView = mHeaderView.findViewById(R.id.address_empty_container);
            mAddressContainer = mHeaderView.findViewById(R.id.address_container);
            mNameTextView = mHeaderView.findViewById(R.id.name_text_view);
            mPhoneTextView = mHeaderView.findViewById(R.id.phone_text_view);
            mAddressTextView = mHeaderView.findViewById(R.id.address_text_view);
            mAddressEmptyView.setOnClickListener(this);
            mAddressContainer.setOnClickListener(this);
        }
        return mHeaderView;
    }

    @Override
    public View getFooterView() {
        if (mFooterView == null) {
            // Cached like the header; bindMoneyInfo writes to these text views, so the footer must
            // be built before totals are bound.
            mFooterView = LayoutInflater.from(getContext()).inflate(R.layout.mall_footer_confirm_order, mRecyclerView, false);
            mGoodsMoneyTextView = mFooterView.findViewById(R.id.goods_money_text_view);
            mFreightTextView = mFooterView.findViewById(R.id.freight_text_view);
            mSumTextView = mFooterView.findViewById(R.id.sum_text_view);
        }
        return mFooterView;
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        if (view.getId() == R.id.address_empty_container) {
            CreateAddressActivity.openCreateAddress(this, false, true, REQUEST_CODE_CREATE_ADDRESS, null);
        } else if (view.getId() == R.id.address_container) {
            // A choice made there comes back through onActivityResult under
            // AddressManagerActivity.REQUEST_CODE_CHOOSE_ADDRESS.
            AddressManagerActivity.openAddressManager(this, true);
        } else if (view.getId() == R.id.submit_button) {
            // Any negative total blocks payment; for example, while postage is still pending the
            // freight total is -1, so the tap does nothing.
            if (mOrderEntityList == null || mOrderEntityList.size() == 0 || mAddress == null
                    || mPostageEntityList == null || mGoodsSumMoney < 0 || mFreightSumMoney < 0) {
                return;
            }
            PayActivity.openPayActivity(getContext(), (ArrayList) mOrderEntityList,
                    mAddress.getId(), mGoodsSumMoney, mFreightSumMoney);
        }
    }

    private void fetchAddress() {
        // Presenters are created on first use and detached in onDestroyView.
        if (mAddressPresenter == null) {
            mAddressPresenter = new AddressListPresenter(this);
        }
        mAddressPresenter.fetchAddress();
    }

    private void fetchPostage(String addressID, String goodsInfo) {
        if (mPostagePresenter == null) {
            mPostagePresenter = new PostagePresenter(this);
        }
        mPostagePresenter.fetchPostage(addressID, goodsInfo);
    }

    /**
     * Refresh and load-more are off, so the whole fixed order list is dispatched at once and
     * pageNum is unused. Totals are bound before any postage arrives, so freight first shows "--".
     */
    @Override
    public void onRequest(int pageNum) {
        fetchAddress();
        dispatchResult(mOrderEntityList);
        bindMoneyInfo();
    }

    @Override
    public void bindAddressList(List<GoodsAddress> addressesList) {
        GoodsAddress address = null;
        // Picks the first address in list order that either has the current address's id or is the
        // default, whichever comes first. For example, with a default at index 0 and the current
        // address at index 2, the default wins. If neither matches, index 0 is used. An empty or
        // null list binds null, which shows the empty state.
        if (addressesList != null && addressesList.size() > 0) {
            for (GoodsAddress ga : addressesList) {
                if (ga != null && mAddress != null && !TextUtils.isEmpty(mAddress.getId()) &&
                        mAddress.getId().equals(ga.getId())
                        || (ga != null && ga.isDefault())) {
                    address = ga;
                    break;
                }
            }
            if (address == null) {
                address = addressesList.get(0);
            }
        }
        bindAddress(address);
    }

    @Override
    public int getItemLayoutResId() {
        return R.layout.mall_item_confirm_order;
    }

    @Override
    public void onBindView(ViewHolder holder, ConfirmOrderEntity entity, int position) {
        if (entity != null) {
            /********商品信息*********/
            bindGoods(holder.getView(R.id.goods_container), entity.getGoodsList());
            holder.setText(R.id.title_text_view, entity.getShopTitle());
            // Freight is -1 when postage is unknown or has no entry for this shop, which shows
            // "--"; zero shows the free-shipping label.
            double freight = calculationFreight(entity.getShopID());
            if (freight < 0) {
                holder.setText(R.id.freight_text_view, "--");
            } else if (freight == 0) {
                holder.setText(R.id.freight_text_view, "免邮");
            } else {
                holder.setText(R.id.freight_text_view, NumberUtil.formatRMB(freight) + " " + getString(R.string.mall_unit));
            }
        } else {
            bindGoods(holder.getView(R.id.goods_container), null);
            holder.setText(R.id.title_text_view, "");
            holder.setText(R.id.freight_text_view, "");
        }
    }

    /**
     * Rows are recycled, so the OrderGoodsView children already in the container are rebound
     * rather than rebuilt. Missing children are appended; surplus ones are removed. With 3
     * children and 1 goods item, child 0 is rebound and index 1 is removed twice, leaving one
     * child.
     */
    private void bindGoods(LinearLayout goodsContainer, List<ConfirmOrderEntity.Goods> goodsList) {
        if (goodsList != null && goodsList.size() > 0) {
            // When there are no more children than goods, every child is rebound and the shortfall
            // is added; otherwise the extras are trimmed in the loop below.
            if (goodsContainer.getChildCount() <= goodsList.size()) {
                for (int i = 0; i < goodsList.size(); i++) {
                    ConfirmOrderEntity.Goods goods = goodsList.get(i);
                    OrderGoodsView goodsView;
                    if (i < goodsContainer.getChildCount()) {
                        goodsView = (OrderGoodsView) goodsContainer.getChildAt(i);
                    } else {
                        goodsView = new OrderGoodsView(getContext());
                        goodsContainer.addView(goodsView);
                    }
                    goodsView.bindGoods(goods);
                    goodsView.setUnit(getString(R.string.mall_unit));
                }
            } else {
                for (int i = 0; i < goodsContainer.getChildCount(); i++) {
                    OrderGoodsView goodsView = (OrderGoodsView) goodsContainer.getChildAt(i);
                    if (i < goodsList.size()) {
                        goodsView.bindGoods(goodsList.get(i));
                        goodsView.setUnit(getString(R.string.mall_unit));
                    } else {
                        goodsContainer.removeViewAt(i);
                        // the next child has shifted into this index
                        i--;
                    }
                }
            }
        } else {
            goodsContainer.removeAllViews();
        }
    }

    private void bindAddress(GoodsAddress address) {
        mAddress = address;
        // Binding an empty postage list makes bindMoneyInfo set freight to -1, so no stale freight
        // from the previous address stays on screen or is submitted until the new one arrives.
        if (mAddress == null) {
            mAddressEmptyView.setVisibility(View.VISIBLE);
            mAddressContainer.setVisibility(View.GONE);
            bindPostage(new ArrayList<PostageEntity>());
        } else {
            mAddressEmptyView.setVisibility(View.GONE);
            mAddressContainer.setVisibility(View.VISIBLE);
            mNameTextView.setText(mAddress.getName());
            mPhoneTextView.setText(mAddress.getPhone());
            mAddressTextView.setText(String.format(getString(R.string.address_), mAddress.getRelAddress()));
            bindPostage(new ArrayList<PostageEntity>());
            // The postage reply arrives through bindPostage, which replaces the empty list bound
            // just above.
            fetchPostage(address.getId(), buildGoodsInfo());
        }
    }

    /**
     * Builds a JSON array with one object {store_id, gid, quantity} per goods item that has an id
     * and a positive count, in a shop that has an id. For example, one shop with two valid items
     * gives two objects. With no orders the result is "[]".
     */
    private String buildGoodsInfo() {
        JSONArray jsonArray = new JSONArray();
        if (mOrderEntityList != null && mOrderEntityList.size() > 0) {
            for (ConfirmOrderEntity entity : mOrderEntityList) {
                if (entity != null && !TextUtils.isEmpty(entity.getShopID())) {
                    if (entity.getGoodsList() != null && entity.getGoodsList().size() > 0) {
                        for (ConfirmOrderEntity.Goods goods : entity.getGoodsList()) {
                            if (goods != null && !TextUtils.isEmpty(goods.getGoodsID()) && goods.getNum() > 0) {
                                JSONObject jsonObject = new JSONObject();
                                try {
                                    jsonObject.put("store_id", entity.getShopID());
                                    jsonObject.put("gid", goods.getGoodsID());
                                    jsonObject.put("quantity", goods.getNum());
                                    jsonArray.put(jsonObject);
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            }
        }
        return jsonArray.toString();
    }

    /**
     * Returns the freight of the first postage entry whose store id matches, or -1 when postage or
     * the shop id is missing or nothing matches.
     */
    private double calculationFreight(String shopID) {
        if (mPostageEntityList == null || TextUtils.isEmpty(shopID)) {
            return -1;
        }
        for (PostageEntity entity : mPostageEntityList) {
            if (entity != null && shopID.equals(entity.getStore_id())) {
                return entity.getFreight();
            }
        }
        return -1;
    }

    /**
     * Goods total is the sum of count times price over shops with an id and goods. Freight adds
     * each such shop's first matching postage entry. For example, shop A with 2×10 at freight 6
     * and shop B with 1×5 at freight 0 gives goods 25, freight 6 and total 31. An empty or null
     * postage list forces freight to -1, and no orders force both totals to -1.
     */
    private void bindMoneyInfo() {
        mFreightSumMoney = 0;
        mGoodsSumMoney = 0;

        if (mOrderEntityList != null && mOrderEntityList.size() > 0) {
            for (ConfirmOrderEntity entity : mOrderEntityList) {
                if (entity != null && entity.getGoodsList() != null && !TextUtils.isEmpty(entity.getShopID())) {
                    if (entity.getGoodsList().size() > 0) {
                        for (ConfirmOrderEntity.Goods goods : entity.getGoodsList()) {
                            if (goods != null) {
                                mGoodsSumMoney += goods.getNum() * goods.getPrice();
                            }
                        }
                        //查询邮费
                        if (mPostageEntityList != null && mPostageEntityList.size() > 0) {
                            for (PostageEntity postage : mPostageEntityList) {
                                if (postage != null && entity.getShopID().equals(postage.getStore_id())) {
                                    mFreightSumMoney += postage.getFreight();
                                    break;
                                }
                            }
                        } else {
                            mFreightSumMoney = -1;
                        }
                    }
                }
            }
        } else {
            mGoodsSumMoney = -1;
            mFreightSumMoney = -1;
        }
        // Each negative total shows "--"; the footer sum and the bottom-bar amount use the same
        // rule.
        mGoodsMoneyTextView.setText(mGoodsSumMoney < 0 ? "--" :
                (NumberUtil.formatRMB(mGoodsSumMoney) + " " + getString(R.string.mall_unit)));
        mFreightTextView.setText(mFreightSumMoney < 0 ? "--" :
                (NumberUtil.formatRMB(mFreightSumMoney) + " " + getString(R.string.mall_unit)));
        mSumTextView.setText(mGoodsSumMoney < 0 || mFreightSumMoney < 0 ? "--" :
                (NumberUtil.formatRMB(mGoodsSumMoney + mFreightSumMoney) + " " + getString(R.string.mall_unit)));
        moneyTextView.setText(mGoodsSumMoney < 0 || mFreightSumMoney < 0 ? "--" :
                (NumberUtil.formatRMB(mGoodsSumMoney + mFreightSumMoney) + " " + getString(R.string.mall_unit)));
    }

    @Override
    public void onItemClick(View view, RecyclerView.ViewHolder holder, int position, ConfirmOrderEntity entity) {

    }

    @Override
    public boolean isSupportRefresh() {
        return false;
    }

    @Override
    public boolean isSupportLoadMore() {
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are used; a missing address extra binds null and shows the empty
        // state.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == AddressManagerActivity.REQUEST_CODE_CHOOSE_ADDRESS ||
                    requestCode == REQUEST_CODE_CREATE_ADDRESS) {
                GoodsAddress address = data.getParcelableExtra("result_key_address");
                bindAddress(address);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUpdateAddressCallBack(UpdateAddressEvent event) {
        fetchAddress();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDeleteAddressCallBack(DeleteAddressEvent event) {
        if (event != null) {
            // If the deleted address is the selected one, it is cleared at once, along with its
            // freight, so the refetch then picks the default or the first address.
            if (mAddress != null && !TextUtils.isEmpty(event.getAddressID())
                    && event.getAddressID().equals(mAddress.getId())) {
                bindAddress(null);
            }
        }
        fetchAddress();
    }

    @Override
    public void onDeleteAddressSuccess(String addressId) {

    }

    @Override
    public void bindPostage(List<PostageEntity> entityList) {
        mPostageEntityList = entityList;
        bindMoneyInfo();
        notifyDataSetChanged();
    }

    @Override
    public void onDestroyView() {
        // Both presenters are detached before the view goes away, and the bus registration from
        // initView is undone. Unbinding runs last, after the base class.
        if (mAddressPresenter != null) {
            mAddressPresenter.dropView();
        }
        if (mPostagePresenter != null) {
            mPostagePresenter.dropView();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroyView();
        unbinder.unbind();
    }
}
