/*
 * Shows one mall order's details and the actions its status allows. The order id comes in through
 * the launch intent, and each onStart or pull-to-refresh asks the order-detail presenter for that
 * order. bindOrder turns the returned Order into a header, shop, goods and footer list for the
 * adapter, then picks the labels of the two bottom action buttons. Button clicks are routed by the
 * same status strings to a delete or receipt confirmation dialog, a shipment reminder, the
 * pay-password dialog or another screen. Success callbacks reload the order or close the screen,
 * and they post a RefreshOrderEvent. Both presenters are created on first use and released in
 * onDestroy.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.api.BaseURLConfig;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.entity.mall.OrderEntity;
import com.lanletix.ttk.event.RefreshOrderEvent;
import com.lanletix.ttk.net.RetrofitServiceManager;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.mall.goods.view.GoodsDetailActivity;
import com.lanletix.ttk.mvp.mall.order.contract.OrderDetailContract;
import com.lanletix.ttk.mvp.mall.order.contract.PayContract;
import com.lanletix.ttk.mvp.mall.order.presenter.OrderDetailPresenter;
import com.lanletix.ttk.mvp.mall.order.presenter.PayPresenter;
import com.lanletix.ttk.tools.DateTimeTool;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class OrderDetailActivity extends BaseActivity implements
        SwipeRefreshLayout.OnRefreshListener, OrderDetailAdapter.OnItemViewClickListener,
        OrderDetailContract.View, PayPasswordDialog.InputPayPasswordCallBack, PayContract.View {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh_layout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.amount_text_view)
    TextView amountTextView;
    @BindView(R.id.right_action_button)
    TextView rightActionButton;
    @BindView(R.id.left_action_button)
    TextView leftActionButton;
    private OrderDetailAdapter mAdapter;
    /**
     * Created on the first fetchData call, so it is null until onStart has run; cancelOrder,
     * confirmReceipt and the reminder branch do nothing while it is null.
     */
    OrderDetailContract.Presenter mOrderDetailPresenter;
    /**
     * Set from the "orderID" extra; it becomes "" if the key is missing and stays null if no
     * bundle arrives at all.
     */
    private String mOrderID;
    /**
     * Last order passed to bindOrder, possibly null; action-button and return-button clicks are
     * ignored while it is null.
     */
    private Order mOrder;
    /**
     * Built once on the first pay tap and reused for later taps.
     */
    private PayPasswordDialog mPasswordDialog;
    /**
     * Built on the first password entry rather than at startup, so it is null until the user tries
     * to pay.
     */
    private PayContract.Presenter mPayPresenter;

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_order_detail;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getToolbarColor() {
        return getResources().getColor(R.color.white);
    }

    @Override
    protected int getNavigationIcon() {
        return R.drawable.rc_back_icon_black;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return true;
    }

    /**
     * Stores the id under "orderID", the same key handleIntent reads back.
     */
    public static void openOrderDetail(Context context, String id) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle data = new Bundle();
        data.putString("orderID", id);
        intent.putExtras(data);
        context.startActivity(intent);
    }

    @Override
    protected void handleIntent(Bundle data) {
        super.handleIntent(data);
        // With a null bundle the previous mOrderID is kept, which is null on first launch.
        if (data != null) {
            mOrderID = data.getString("orderID", "");
        }
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.order_details), getResources().getColor(R.color.color262626));
        setNavigationRight(getString(R.string.contact_customer_service), getResources().getColor(R.color.color64687A), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The customer-service page address is the configured base URL followed by a fixed
                // query path.
                WebBrowser.openWebBrowser(OrderDetailActivity.this, RetrofitServiceManager.url(BaseURLConfig.BASE_URL) + "index.php?s=news&c=api&m=contactCustomerService",getString(R.string.intelligent_customer_service));
            }
        });
        // Shows a formatted 0.0 total until the first order arrives, using the same format
        // bindOrder uses later.
        amountTextView.setText(String.format(getString(R.string.total_), NumberUtil.formatRMB(0.0)) + " " + getString(R.string.mall_unit));
        swipeRefreshLayout.setOnRefreshListener(this);
        mAdapter = new OrderDetailAdapter(this);
        mAdapter.setOnItemViewClickListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(mAdapter);
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching on every onStart, not just once in onCreate, reloads the order when the user
        // comes back from the pay, return, logistics or evaluation screens.
        fetchData();
    }

    private void fetchData() {
        // The spinner is turned on before the request; bindOrder is what turns it off again.
        swipeRefreshLayout.setRefreshing(true);
        if (mOrderDetailPresenter == null) {
            mOrderDetailPresenter = new OrderDetailPresenter(this);
        }
        mOrderDetailPresenter.fetchOrderDetail(mOrderID);
    }

    @Override
    public void onRefresh() {
        fetchData();
    }

    /**
     * Shop clicks from the adapter are accepted but do nothing.
     */
    @Override
    public void onShopClick(String shopId) {
    }

    @Override
    public void bindOrder(Order order) {
        // The order is kept for later button handling. A null order still gives header, shop and
        // footer rows with empty strings, hidden buttons and a 0.0 total.
        mOrder = order;
        swipeRefreshLayout.setRefreshing(false);
        mAdapter.setData(buildData(order));
        setupActionButton(order);
        amountTextView.setText(String.format(getString(R.string.total_), NumberUtil.formatRMB(order == null ? 0.0 : order.getOrder_price())) + " " + getString(R.string.mall_unit));

    }

    /**
     * Builds rows in a fixed order: one header, one shop, one row per non-null goods entry, then
     * one footer, so the list always has at least three entries. For example, an order with two
     * goods, one of them null, gives header, shop, one goods row and footer, four rows in all.
     */
    private List<OrderEntity> buildData(Order order) {
        List<OrderEntity> data = new ArrayList<>();
        //header
        OrderEntity headerEntity = new OrderEntity();
        headerEntity.setItemType(OrderDetailAdapter.ITEM_TYPE_HEADER);
        OrderEntity.HeaderBean headerData = new OrderEntity.HeaderBean();
        headerData.setOrderStatus(order == null ? "" : order.getOrderStatus());
        headerData.setShippingType(order == null ? "" : order.getShipping_type());
        headerData.setShippingNo(order == null ? "" : order.getShipping_sn());
        headerData.setShippingName(order == null ? "" : order.getShipping_name());
        headerData.setShippingPhone(order == null ? "" : order.getShipping_phone());
        headerData.setShippingAddress(order == null ? "" : order.getRelAddress());
        headerEntity.setHeaderData(headerData);
        data.add(headerEntity);
        //shop
        OrderEntity shopEntity = new OrderEntity();
        shopEntity.setItemType(OrderDetailAdapter.ITEM_TYPE_SHOP);
        OrderEntity.ShopBean shopData = new OrderEntity.ShopBean();
        shopData.setShopID(order == null ? "" : order.getStore_id());
        shopData.setShopName(order == null ? "" : order.getStore_name());
        shopEntity.setShop(shopData);
        data.add(shopEntity);
        //goods
        if (order != null && order.getOrder_goods() != null && order.getOrder_goods().size() > 0) {
            List<Order.OrderGoodsBean> goodsBeans = order.getOrder_goods();
            for (int i = 0; i < goodsBeans.size(); i++) {
                Order.OrderGoodsBean orderGoods = goodsBeans.get(i);
                if (orderGoods != null) {
                    OrderEntity orderEntity = new OrderEntity();
                    orderEntity.setItemType(OrderDetailAdapter.ITEM_TYPE_GOODS);
                    OrderEntity.GoodsBean goodsData = new OrderEntity.GoodsBean();
                    goodsData.setGoodsID(orderGoods.getCid());
                    goodsData.setId(orderGoods.getId());
                    // Each goods row carries the order id as well as its own id, because
                    // ApplyReturnResultActivity is opened with both.
                    goodsData.setOrderID(order.getId());
                    goodsData.setGoodsName(orderGoods.getTitle());
                    goodsData.setNum(orderGoods.getQuantity());
                    goodsData.setPrice(orderGoods.getOrder_price());
                    goodsData.setThumb(orderGoods.getThumb());
                    goodsData.setSpecName(orderGoods.getSpecificationName());
                    // The per-goods status decides, in onReturnButtonClick, whether tapping return
                    // opens the apply screen or the result screen.
                    goodsData.setReturnStatus(buildGoodsReturnStatus(order, orderGoods));
                    orderEntity.setGoods(goodsData);
                    data.add(orderEntity);
                }
            }
        }
        //footer
        OrderEntity footerEntity = new OrderEntity();
        footerEntity.setItemType(OrderDetailAdapter.ITEM_TYPE_FOOTER);
        OrderEntity.FooterBean footerData = new OrderEntity.FooterBean();
        // Numeric amounts are turned into text with String.valueOf, so the footer receives them
        // unformatted.
        footerData.setFreightMoney(order == null ? "" : String.valueOf(order.getShipping_price()));
        footerData.setGoodsMoney(order == null ? "" : String.valueOf(order.getGoodsSumMoney()));
        footerData.setOrderMoney(order == null ? "" : String.valueOf(order.getOrder_price()));
        footerData.setOrderNo(order == null ? "" : order.getSn());
        footerData.setOrderTime(order == null ? "" : DateTimeTool.getYYYYMMDDHHMM(order.getOrder_time()));
        footerData.setPayType(order == null ? "" : order.getPay_type());
        footerEntity.setFooterData(footerData);
        data.add(footerEntity);
        return data;
    }

    /**
     * 商品的退货状态，无论订单是何种状态商品都可能处于任何状态，需要根据具体情况来处理
     */
    private String buildGoodsReturnStatus(Order order, Order.OrderGoodsBean goodsBean) {
        String returnStatus = "";
        if (order == null || goodsBean == null) {
            return returnStatus;
        }
        String orderStatus = order.getOrderStatus();
        returnStatus = "退款中".equals(orderStatus) ? goodsBean.getReturn_status() :
                "待发货".equals(orderStatus) ? "0".equals(goodsBean.getReturn_status()) ? "99" : goodsBean.getReturn_status() :
                        "已完成".equals(orderStatus) ? goodsBean.getReturn_status() :
                                "待收货".equals(orderStatus) ? goodsBean.getReturn_status() :
                                        "已收货".equals(orderStatus) ? goodsBean.getReturn_status() :
                                                "退货失败".equals(orderStatus) ? goodsBean.getReturn_status() :
                                                        "退货中".equals(orderStatus) ? goodsBean.getReturn_status() :
                                                                "已退货".equals(orderStatus) ? goodsBean.getReturn_status() :
                                                                        "转账中".equals(orderStatus) ? goodsBean.getReturn_status() :
                                                                                "-1";
        return returnStatus;
    }

    /**
     * Every branch sets the visibility of both buttons, so a button shown for an earlier status
     * never stays visible by mistake after a refresh. Text is only set on buttons that end up
     * visible.
     */
    private void setupActionButton(Order order) {
        if (order == null) {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.GONE);
            return;
        }
        String orderStatus = order.getOrderStatus();
        if ("已失效".equals(orderStatus)) {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
        } else if ("待付款".equals(orderStatus)) {
            leftActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.pay_immediately);
            leftActionButton.setText(R.string.delete_orders);
        } else if ("待发货".equals(orderStatus)) {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.remind_the_shipment);
        } else if ("退货中".equals(orderStatus)) {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.GONE);
        } else if ("已退货".equals(orderStatus)) {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
        } else if ("已完成".equals(orderStatus)) {
            // The comment button is hidden once the order reports hasComment().
            leftActionButton.setVisibility(order.hasComment() ? View.GONE : View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
            leftActionButton.setText(R.string.comment);
        } else if ("待收货".equals(orderStatus)) {
            leftActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.confirm_receipt);
            leftActionButton.setText(R.string.view_logistics);
        } else if ("已收货".equals(orderStatus)) {
            leftActionButton.setVisibility(order.hasComment() ? View.GONE : View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
            leftActionButton.setText(R.string.comment);
        } else if ("交易关闭".equals(orderStatus)) {
            leftActionButton.setVisibility(order.hasComment() ? View.GONE : View.VISIBLE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
            leftActionButton.setText(R.string.comment);
        } else {
            leftActionButton.setVisibility(View.GONE);
            rightActionButton.setVisibility(View.VISIBLE);
            rightActionButton.setText(R.string.delete_orders);
        }
    }

    @Override
    public void onLogisticsViewClick(String orderID) {
        // Opens logistics for this screen's order id, mOrderID.
        LogisticsActivity.openLogisticsActivity(this, mOrderID);
    }

    @Override
    public void onGoodsClick(String pid) {
        GoodsDetailActivity.openProductDetail(this, pid);
    }

    @Override
    public void onReturnButtonClick(OrderEntity.GoodsBean goodsData) {
        if (goodsData == null || mOrder == null) {
            return;
        }
        // "", "0" and "99" mean no return has been started for this goods item, so the user goes
        // to the apply screen. "99" is what buildGoodsReturnStatus gives for not-yet-shipped
        // goods. Any other value, including "-1", opens the result screen for that order and goods
        // id.
        if (TextUtils.isEmpty(goodsData.getReturnStatus()) ||
                goodsData.getReturnStatus().equals("0") ||
                goodsData.getReturnStatus().equals("99")) {
            ApplyReturnActivity.openApplyReturnActivity(this, goodsData, mOrder.getPay_type(), mOrder.getOrderStatus());
        } else {
            ApplyReturnResultActivity.openApplyReturnResultActivity(this, goodsData.getOrderID(), goodsData.getId());
        }
    }

    @OnClick({R.id.right_action_button, R.id.left_action_button})
    public void onViewClicked(View view) {
        // Clicks before the first non-null bindOrder are dropped, because the action depends on
        // the stored order's status.
        if (mOrder == null) {
            return;
        }
        String orderStatus = mOrder.getOrderStatus();
        switch (view.getId()) {
            // These branches mirror setupActionButton's labels for the right button. For example,
            // "待付款" opens the pay dialog here and is labelled pay there, and "待收货" confirms
            // receipt.
            case R.id.right_action_button:
                if ("已失效".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else if ("待付款".equals(orderStatus)) {
                    showPasswordDialog();
                } else if ("待发货".equals(orderStatus)) {
                    // The reminder is sent only if the presenter exists, which it does once
                    // fetchData has run.
                    if (mOrderDetailPresenter != null) {
                        mOrderDetailPresenter.reminderShipment(mOrderID);
                    }
                } else if ("已退货".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else if ("已完成".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else if ("待收货".equals(orderStatus)) {
                    confirmReceipt(mOrderID);
                } else if ("已收货".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else if ("交易关闭".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else {
                    // Unmatched statuses delete, matching the delete label that
                    // setupActionButton's last branch gives them.
                    cancelOrder(mOrderID);
                }
                break;
            // The left button is visible only for the five statuses handled below, so no other
            // status needs a branch.
            case R.id.left_action_button:
                if ("已完成".equals(orderStatus)) {
                    EvaluatedActivity.openEvaluatedActivity(this, mOrder);
                } else if ("待付款".equals(orderStatus)) {
                    cancelOrder(mOrderID);
                } else if ("待收货".equals(orderStatus)) {
                    // Opening logistics with an empty id is skipped.
                    if (TextUtils.isEmpty(mOrderID)) {
                        return;
                    }
                    LogisticsActivity.openLogisticsActivity(this, mOrderID);
                } else if ("已收货".equals(orderStatus)) {
                    EvaluatedActivity.openEvaluatedActivity(this, mOrder);
                } else if ("交易关闭".equals(orderStatus)) {
                    EvaluatedActivity.openEvaluatedActivity(this, mOrder);
                }
                break;
        }
    }

    /**
     * Reusing one dialog and showing it only when it is not already showing stops rapid taps from
     * stacking dialogs. The entered password comes back through getPayPassword.
     */
    private void showPasswordDialog() {
        if (mPasswordDialog == null) {
            mPasswordDialog = new PayPasswordDialog(this);
            mPasswordDialog.setInputPayPasswordCallBack(this);
        }
        if (!mPasswordDialog.isShowing()) {
            mPasswordDialog.show();
        }
    }

    /**
     * Asks the user to confirm deleting the order. Only the OK button calls the presenter's
     * cancelOrder with the id, and success arrives in onCancelOrderSuccess. Without a presenter no
     * dialog is shown.
     */
    private void cancelOrder(final String orderID) {
        if (mOrderDetailPresenter != null) {
            new MessageDialog(this)
                    .setMessage(getString(R.string.confirm_the_deletion_order))
                    .setOkText(getString(R.string.ok))
                    .setCancelText(getString(R.string.cancel))
                    .setOkColor(getResources().getColor(R.color.color0089FF))
                    .setCancelColor(getResources().getColor(R.color.color0089FF))
                    .setMessageColor(getResources().getColor(R.color.color030303))
                    .setBackgroundRes(R.drawable.shape_white_radius_8)
                    .setDividerColor(getResources().getColor(R.color.colorDividerGray))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            // The dialog is dismissed right after the request starts; the result
                            // is reported separately through the view callbacks.
                            mOrderDetailPresenter.cancelOrder(orderID);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    /**
     * Same confirmation flow as cancelOrder, but OK calls confirmReceipt, and success arrives in
     * onConfirmReceiptSuccess.
     */
    private void confirmReceipt(final String orderID) {
        if (mOrderDetailPresenter != null) {
            new MessageDialog(this)
                    .setMessage(getString(R.string.confirmation_of_receipt))
                    .setOkText(getString(R.string.ok))
                    .setCancelText(getString(R.string.cancel))
                    .setOkColor(getResources().getColor(R.color.color0089FF))
                    .setCancelColor(getResources().getColor(R.color.color0089FF))
                    .setMessageColor(getResources().getColor(R.color.color030303))
                    .setBackgroundRes(R.drawable.shape_white_radius_8)
                    .setDividerColor(getResources().getColor(R.color.colorDividerGray))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            mOrderDetailPresenter.confirmReceipt(orderID);
                            dialog.dismiss();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void onCancelOrderSuccess() {
        showToast(getString(R.string.delete_order_success));
        // The event is posted so that subscribers can reload their order data. The screen then
        // finishes, since the order no longer exists.
        EventBus.getDefault().post(new RefreshOrderEvent());
        finish();
    }

    @Override
    public void onReminderShipmentSuccess() {
        showToast(getString(R.string.remind_merchants_of_delivery_success));
    }

    @Override
    public void onConfirmReceiptSuccess() {
        // Reloads this screen for the new status and notifies subscribers. Unlike delete, the
        // screen stays open.
        fetchData();
        EventBus.getDefault().post(new RefreshOrderEvent());
    }

    @Override
    public void onPaySuccess() {
        // After a successful payment the order is fetched again, so setupActionButton relabels the
        // buttons for the new status.
        fetchData();
        EventBus.getDefault().post(new RefreshOrderEvent());
    }

    @Override
    public void getPayPassword(String pwd) {
        if (mPayPresenter == null) {
            mPayPresenter = new PayPresenter(this);
        }
        // Pays for the order shown on this screen with the entered password; the result arrives in
        // onPaySuccess.
        mPayPresenter.payOrder(mOrderID, pwd);
    }

    @Override
    protected void onDestroy() {
        // Either presenter may still be null if the user never refreshed or never paid, hence the
        // separate checks.
        if (mOrderDetailPresenter != null) {
            mOrderDetailPresenter.dropView();
        }
        if (mPayPresenter != null) {
            mPayPresenter.dropView();
        }
        super.onDestroy();
    }
}
