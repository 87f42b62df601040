/*
 * Shows one pageable list of mall orders filtered by the item type given to newInstance, and turns
 * each order's status into row action buttons. Pages are requested through OrderListPresenter in
 * onRequest, come back to bindOrderList, and are drawn in onBindView, which passes the status
 * logic to setupActionButton. The delete and confirm-receipt actions ask for confirmation in a
 * MessageDialog before calling the presenter. Paying opens one shared PayPasswordDialog, whose
 * callback sends the remembered order ID to PayPresenter. Each successful change posts a
 * RefreshOrderEvent; the fragment subscribes to that event between initView and onDestroyView and
 * answers it with a forced refresh.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.lanletix.common.adapter.base.ViewHolder;
import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseListFragment;
import com.lanletix.ttk.entity.mall.Order;
import com.lanletix.ttk.event.RefreshOrderEvent;
import com.lanletix.ttk.mvp.mall.goods.view.GoodsDetailActivity;
import com.lanletix.ttk.mvp.mall.order.contract.OrderListContract;
import com.lanletix.ttk.mvp.mall.order.contract.PayContract;
import com.lanletix.ttk.mvp.mall.order.presenter.OrderListPresenter;
import com.lanletix.ttk.mvp.mall.order.presenter.PayPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements both presenter views and the goods-click and password callbacks, so every result and
 * user action for the list comes back to this one object.
 */
public class OrderListFragment extends BaseListFragment<Order>
    implements OrderListContract.View,
    OrderGoodsAdapter.OnGoodsClickListener,
    PayPasswordDialog.InputPayPasswordCallBack,
    PayContract.View {
  /**
   * 商品订单类型
   */
  private String mItemType = "0";
  /**
   * 订单列表 P层
   */
  private OrderListContract.Presenter mOrderListPresenter;
  /**
   * 点击的订单ID
   */
  private String mCheckedOrderID;
  /**
   * 支付密码框
   */
  private PayPasswordDialog mPasswordDialog;
  /**
   * 支付 P层
   */
  private PayContract.Presenter mPayPresenter;

  /**
   * Stores the item type under "orderItemType", the key initData reads back. initData reads the
   * arguments Bundle, so create the fragment through this method.
   */
  public static OrderListFragment newInstance(String itemType) {
    Bundle bundle = new Bundle();
    OrderListFragment fragment = new OrderListFragment();
    bundle.putString("orderItemType", itemType);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override public int getItemLayoutResId() {
    return R.layout.item_order;
  }

  @Override protected int getEmptyString() {
    return R.string.no_order_record_hint;
  }

  /**
   * Tapping a row opens that order's detail screen by ID. Placeholder rows for null orders do
   * nothing.
   */
  @Override public void onItemClick(View itemView, RecyclerView.ViewHolder itemHolder, int position, Order item) {
    if (item == null) return;
    OrderDetailActivity.openOrderDetail(getContext(), item.getId());
  }

  @Override protected void initView(View view) {
    super.initView(view);
    ButterKnife.bind(this, view);
    // The registration is undone in onDestroyView, so the fragment is registered once for each
    // view lifetime.
    EventBus.getDefault().register(this);
    mRecyclerView.setBackgroundColor(getResources().getColor(R.color.colorF7F7FA));
  }

  @Override protected int getEmptyImage() {
    return super.getEmptyImage();
  }

  @Override protected void initData() {
    // If the argument is absent, mItemType becomes null rather than keeping its "0" default.
    mItemType = getArguments().getString("orderItemType");
    super.initData();
  }

  @Override public void onResume() {
    super.onResume();
    // Reloads on every resume, so the list reflects changes made in the detail, logistics,
    // evaluation or goods screens opened from here.
    onRefresh();
  }

  @Override public void onRequest(int page) {
    // The presenter is created on the first page request. Until then, the action handlers that
    // check it for null do nothing.
    if (mOrderListPresenter == null) mOrderListPresenter = new OrderListPresenter(this);
    // The fetched page comes back through bindOrderList.
    mOrderListPresenter.fetchOrderList(mItemType, page);
  }

  @Override public void onBindView(ViewHolder holder, Order item, int position) {
    // Each bind builds a fresh horizontal layout manager and goods adapter for the nested list,
    // because row holders are reused across different orders.
    final TextView moneyView = holder.getView(R.id.money_text_view);
    if (item != null) {

      final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
      LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerView.setLayoutManager(manager);
      OrderGoodsAdapter adapter = new OrderGoodsAdapter(getContext());
      recyclerView.setAdapter(adapter);
      adapter.setOnGoodsClickListener(this);
      adapter.bindGoods(item.getOrder_goods());

      // Example: an order with sn 1001 and goodsNum 3 shows the order_number_ label followed by
      // "1001", and _goods_in_total formatted with "3", then two spaces and the amount_ label.
      holder.setText(R.id.no_text_view, getString(R.string.order_number_) + item.getSn());
      holder.setText(R.id.status_text_view, item.getOrderStatus());
      holder.setText(R.id.num_text_view, String.format(getString(R.string._goods_in_total),
          String.valueOf(item.getGoodsNum())) + "  " + getString(R.string.amount_));

      // The price text is formatRMB of the order price, then a space, then the mall_unit label.
      moneyView.setText(NumberUtil.formatRMB(item.getOrder_price()) + " " + getString(R.string.mall_unit));

      setupActionButton(holder, item);
      final Order finalItem = item;
      // Registered after the fragment itself was set as listener; a goods tap inside a row opens
      // the detail of the whole order, not the goods detail that onGoodsClick opens.
      adapter.setOnGoodsClickListener(new OrderGoodsAdapter.OnGoodsClickListener() {
        @Override public void onGoodsClick(Order.OrderGoodsBean goodsBean) {
          if (finalItem == null) return;
          OrderDetailActivity.openOrderDetail(getContext(), finalItem.getId());
        }
      });
    } else {

      // A null order keeps the same nested list setup with no goods, fills every text with "--",
      // and hides both buttons.
      final RecyclerView recyclerView = holder.getView(R.id.recycler_view);
      LinearLayoutManager manager = new LinearLayoutManager(recyclerView.getContext());
      manager.setOrientation(LinearLayoutManager.HORIZONTAL);
      recyclerView.setLayoutManager(manager);
      OrderGoodsAdapter adapter = new OrderGoodsAdapter(getContext());
      recyclerView.setAdapter(adapter);
      adapter.setOnGoodsClickListener(this);
      adapter.bindGoods(null);

      holder.setText(R.id.no_text_view, getString(R.string.order_number_) + "--");
      holder.setText(R.id.status_text_view, "--");
      holder.setText(R.id.num_text_view,
          String.format(getString(R.string._goods_in_total), "--") + "  " + getString(R.string.amount_));

      moneyView.setText("--" + " " + getString(R.string.mall_unit));

      setupActionButton(holder, null);
    }
  }

  /**
   * Maps the status text to the two row buttons. Every branch sets the visibility of both buttons,
   * because a reused holder may still carry texts and listeners from a previous order; a hidden
   * button's old listener cannot be tapped. Any status not matched falls to the last branch, which
   * shows only the delete button.
   */
  private void setupActionButton(ViewHolder holder, final Order item) {
    final TextView leftButton = holder.getView(R.id.left_action_button);
    final TextView rightButton = holder.getView(R.id.right_action_button);

    if (item == null) {

      leftButton.setVisibility(View.GONE);
      rightButton.setVisibility(View.GONE);
    } else {

      String status = item.getOrderStatus();
      if ("已失效".equals(status)) {
        // Expired orders (已失效) get only the delete button.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });

      } else if ("待付款".equals(status)) {
        // Awaiting payment (待付款): the button remembers the order ID for getPayPassword and opens
        // the password dialog; an empty ID stops it before the dialog.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.pay_immediately);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            mCheckedOrderID = item.getId();
            if (TextUtils.isEmpty(mCheckedOrderID)) return;
            showPasswordDialog();
          }
        });

      } else if ("待发货".equals(status)) {
        // Awaiting shipment (待发货): reminds the merchant through the presenter; success shows a
        // toast via onReminderShipmentSuccess rather than a refresh.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.remind_the_shipment);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            if (mOrderListPresenter != null) mOrderListPresenter.reminderShipment(item.getId());
          }
        });

      } else if ("退货中".equals(status)) {
        // Returns in progress (退货中) offer no action.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.GONE);

      } else if ("已退货".equals(status)) {
        // Returned orders (已退货) can only be deleted.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });

      } else if ("已完成".equals(status)) {
        // Completed (已完成): the left comment button shows only while hasComment is false, and opens
        // EvaluatedActivity with the whole order.
        leftButton.setVisibility(item.hasComment() ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);

        leftButton.setText(R.string.comment);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            EvaluatedActivity.openEvaluatedActivity(getContext(), item);
          }
        });

      } else if ("待收货".equals(status)) {
        // Awaiting receipt (待收货): the left button opens logistics, and the right button confirms
        // receipt after a confirmation dialog.
        leftButton.setVisibility(View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.confirm_receipt);

        leftButton.setText(R.string.view_logistics);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            confirmReceipt(item.getId());
          }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            // Orders without an ID open no logistics screen.
            if (item == null || TextUtils.isEmpty(item.getId())) {
              return;
            }
            LogisticsActivity.openLogisticsActivity(getContext(), item.getId());
          }
        });

      } else if ("已收货".equals(status)) {
        // Received (已收货) behaves like completed: delete, plus comment until one exists.
        leftButton.setVisibility(item.hasComment() ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);

        leftButton.setText(R.string.comment);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });
        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            EvaluatedActivity.openEvaluatedActivity(getContext(), item);
          }
        });
      } else if ("交易关闭".equals(status)) {
        // Closed trades (交易关闭) get the same delete and comment buttons.
        leftButton.setVisibility(item.hasComment() ? View.GONE : View.VISIBLE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);

        leftButton.setText(R.string.comment);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });

        leftButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            EvaluatedActivity.openEvaluatedActivity(getContext(), item);
          }
        });

      } else {
        // Any other status shows only the delete button.
        leftButton.setVisibility(View.GONE);
        rightButton.setVisibility(View.VISIBLE);
        rightButton.setText(R.string.delete_orders);
        rightButton.setOnClickListener(new View.OnClickListener() {
          @Override public void onClick(View v) {
            cancelOrder(item.getId());
          }
        });
      }
    }
  }

  @Override public void bindOrderList(List<Order> list) {
    // Hands the fetched page to the base list through dispatchResult.
    dispatchResult(list);
  }

  /**
   * 显示密码输入框
   */
  private void showPasswordDialog() {
    // One dialog is built on first use and reused for every pay tap. The isShowing check stops
    // repeated taps from showing it twice.
    if (mPasswordDialog == null) {
      mPasswordDialog = new PayPasswordDialog(getContext());
      mPasswordDialog.setInputPayPasswordCallBack(this);
    }
    if (!mPasswordDialog.isShowing()) mPasswordDialog.show();
  }

  /**
   * 取消订单
   * @param orderID 订单ID
   */
  private void cancelOrder(final String orderID) {
    // Does nothing while the presenter is null. Otherwise the presenter is called only after OK,
    // and onCancelOrderSuccess then posts the refresh event.
    if (mOrderListPresenter != null) new MessageDialog(getContext())
        .setMessage(getString(R.string.confirm_the_deletion_order))
        .setOkText(getString(R.string.ok))
        .setCancelText(getString(R.string.cancel))
        .setOkColor(getResources().getColor(R.color.color0089FF))
        .setCancelColor(getResources().getColor(R.color.color0089FF))
        .setMessageColor(getResources().getColor(R.color.color030303))
        .setBackgroundRes(R.drawable.shape_white_radius_8)
        .setDividerColor(getResources().getColor(R.color.colorDividerGray))
        .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
          @Override public void onOkButtonClick(MessageDialog dialog) {
            mOrderListPresenter.cancelOrder(orderID);
            dialog.dismiss();
          }
        })
        .show();
  }

  /**
   * 确认收货
   * @param orderID 订单ID
   */
  private void confirmReceipt(final String orderID) {
    // Same confirm-then-call pattern as cancelOrder; success arrives in onConfirmReceiptSuccess.
    if (mOrderListPresenter != null) new MessageDialog(getContext())
        .setMessage(getString(R.string.confirmation_of_receipt))
        .setOkText(getString(R.string.ok))
        .setCancelText(getString(R.string.cancel))
        .setOkColor(getResources().getColor(R.color.color0089FF))
        .setCancelColor(getResources().getColor(R.color.color0089FF))
        .setMessageColor(getResources().getColor(R.color.color030303))
        .setBackgroundRes(R.drawable.shape_white_radius_8)
        .setDividerColor(getResources().getColor(R.color.colorDividerGray))
        .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
          @Override public void onOkButtonClick(MessageDialog dialog) {
            mOrderListPresenter.confirmReceipt(orderID);
            dialog.dismiss();
          }
        })
        .show();
  }

  @Override public void onCancelOrderSuccess() {
    // Posting the event, rather than refreshing directly, makes every registered subscriber reload
    // through refreshOrder, this fragment included.
    EventBus.getDefault().post(new RefreshOrderEvent());
  }

  @Override public void onReminderShipmentSuccess() {
    showToast(getString(R.string.remind_merchants_of_delivery_success));
  }

  @Override public void onConfirmReceiptSuccess() {
    EventBus.getDefault().post(new RefreshOrderEvent());
  }

  @Override public void onPaySuccess() {
    // Payment success follows the same refresh path as the other successful actions.
    EventBus.getDefault().post(new RefreshOrderEvent());
  }

  @Override public void onGoodsClick(Order.OrderGoodsBean goodsBean) {
    // Default goods-click handler: opens the goods detail by goods ID.
    GoodsDetailActivity.openProductDetail(getContext(), goodsBean.getId());
  }

  /**
   * Called by the password dialog. Pays the order that the last pay tap stored in mCheckedOrderID;
   * PayPresenter is created on first use.
   */
  @Override public void getPayPassword(String password) {
    if (mPayPresenter == null) mPayPresenter = new PayPresenter(this);
    mPayPresenter.payOrder(mCheckedOrderID, password);
  }

  /**
   * Delivered on the main thread, whatever thread posted the event.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void refreshOrder(RefreshOrderEvent event) {
    forceRefresh();
  }

  @Override public void onDestroyView() {
    // Presenters drop their view and EventBus unregisters before the base teardown, so late
    // results and events no longer reach this fragment.
    if (mOrderListPresenter != null) mOrderListPresenter.dropView();
    if (mPayPresenter != null) mPayPresenter.dropView();
    EventBus.getDefault().unregister(this);
    super.onDestroyView();
  }

  @Override public RecyclerView.ItemDecoration getItemDecoration() {
    // The order list is given no item decoration.
    return null;
  }
}
