/*
 * Shows the total for confirmed orders and submits them with the integral pay type once a pay
 * password is entered. openPayActivity packs the orders, address ID, goods sum and freight sum
 * into the intent. handleIntent reads them back, and bindOrderInfo turns them into the
 * shopping-cart ID string, the goods fields and the shown total. The coin box is the only option
 * this screen selects, and submit is enabled only while it is selected. The password dialog's
 * callback calls CreateOrderPresenter; on success the screen opens PaySuccessActivity, posts
 * CreateOrderSuccessEvent and finishes.
 */
package com.lanletix.ttk.mvp.mall.order.view;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.mall.ConfirmOrderEntity;
import com.lanletix.ttk.event.mall.CreateOrderSuccessEvent;
import com.lanletix.ttk.mvp.mall.order.contract.CreateOrderContract;
import com.lanletix.ttk.mvp.mall.order.presenter.CreateOrderPresenter;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.PayPasswordDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PayActivity extends BaseActivity
    implements CreateOrderContract.View, PayPasswordDialog.InputPayPasswordCallBack {
  private static final int PAY_TYPE_ALIPAY = 1;
  private static final int PAY_TYPE_WECHAT = 2;
  private static final int PAY_TYPE_BANK_CARD = 3;
  private static final int PAY_TYPE_INTEGRAL = 4;

  @BindView(R.id.money_text_view) TextView moneyTextView;
  @BindView(R.id.coin_check_box) ImageView coinCheckBox;
  @BindView(R.id.submit_button) Button submitButton;

  public static void openPayActivity(Context context, ArrayList<ConfirmOrderEntity> orderList,
      String addressID, double sumGoodsMoney, double freightSumMoney) {
    Intent intent = new Intent(context, PayActivity.class);
    Bundle bundle = new Bundle();
    bundle.putParcelableArrayList("entityList", orderList);
    bundle.putDouble("sumGoodsMoney", sumGoodsMoney);
    bundle.putDouble("sumFreightMoney", freightSumMoney);
    bundle.putString("addressID", addressID);
    intent.putExtras(bundle);
    context.startActivity(intent);
  }

  @Override protected int getContentViewLayoutId() {
    return R.layout.activity_pay_;
  }

  @Override protected void onCreateViewAfter(Bundle savedInstanceState) {
    super.onCreateViewAfter(savedInstanceState);
    setNavigationCenter(getString(R.string.choose_payment_options), getResources().getColor(R.color.color262626));

    // Preselects the coin box, which also enables the submit button.
    changePayType(PAY_TYPE_INTEGRAL);

    // Relies on the fields that handleIntent filled.
    bindOrderInfo();
  }

  @Override protected void handleIntent(Bundle bundle) {
    super.handleIntent(bundle);
    // Without extras, the list and address stay null and both sums stay zero; a missing address
    // key inside a Bundle gives "".
    if (bundle != null) {
      mOrderEntityList = bundle.getParcelableArrayList("entityList");
      mAddressID = bundle.getString("addressID", "");
      mGoodsSumMoney = bundle.getDouble("sumGoodsMoney", 0);
      mFreightSumMoney = bundle.getDouble("sumFreightMoney", 0);
    }
  }

  /**
   * 绑定订单数据
   */
  private void bindOrderInfo() {
    // Joins the cart IDs of all goods with "-", so "12" and "15" give "12-15"; goods without a
    // cart ID are left out of the join. mGoodsID, mGoodsNum and mGoodsSpec are overwritten for
    // each goods, so they end up holding the last non-null one.
    StringBuilder builder = new StringBuilder();
    if (mOrderEntityList != null && mOrderEntityList.size() > 0) {
      for (ConfirmOrderEntity entity : mOrderEntityList) {
        if (entity == null || entity.getGoodsList() == null || entity.getGoodsList().size() <= 0) continue;
        for (ConfirmOrderEntity.Goods good : entity.getGoodsList()) {
          if (good != null) {
            if (!TextUtils.isEmpty(good.getShoppingCartID())) {
              if (builder.length() > 0) builder.append("-");
              builder.append(good.getShoppingCartID());
            }
            mGoodsID = good.getGoodsID();
            mGoodsNum = good.getNum();
            mGoodsSpec = good.getSpecification();
          }
        }
      }
    }
    // With no cart IDs the field is null, which submitOrder reads as a direct purchase.
    mShoppingCartID = builder.length() > 0 ? builder.toString() : null;
    // The shown total is goods plus freight: 100.0 plus 8.0 formats 108.0.
    moneyTextView.setText(NumberUtil.formatRMB((mGoodsSumMoney + mFreightSumMoney)));
  }

  @OnClick({ R.id.coin_check_box, R.id.submit_button }) public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.coin_check_box:
        // Tapping the coin box always selects it again; it never clears the selection.
        changePayType(PAY_TYPE_INTEGRAL);
        break;
      case R.id.submit_button:
        showPasswordDialog();
        break;
    }
  }

  private void changePayType(int type) {
    // Any type other than integral would deselect the box and, through setSubmitButtonEnable,
    // disable submit.
    coinCheckBox.setSelected(type == PAY_TYPE_INTEGRAL);
    setSubmitButtonEnable();
  }

  private void showPasswordDialog() {
    if (mPasswordDialog == null) {
      mPasswordDialog = new PayPasswordDialog(this);
      mPasswordDialog.setInputPayPasswordCallBack(this);
    }
    if (!mPasswordDialog.isShowing()) mPasswordDialog.show();
  }

  private void submitOrder(String password) {
    String payType = "";
    // A selected coin box sends pay type "4", the value of PAY_TYPE_INTEGRAL; otherwise the type
    // stays empty.
    if (coinCheckBox.isSelected()) payType = "4";
    if (mCreateOrderPresenter == null) mCreateOrderPresenter = new CreateOrderPresenter(this);
    // The source is "mall" only when there is no cart ID string. The amount sent is the same
    // formatted goods-plus-freight sum shown on screen.
    mCreateOrderPresenter.submitOrder(!TextUtils.isEmpty(mShoppingCartID) ? "" : "mall", mGoodsID, mGoodsNum,
        mGoodsSpec, mShoppingCartID, payType, NumberUtil.formatRMB(mGoodsSumMoney + mFreightSumMoney), mAddressID,
        password);
  }

  private void setSubmitButtonEnable() {
    submitButton.setEnabled(coinCheckBox.isSelected());
  }

  @Override protected int getToolbarColor() {
    return getResources().getColor(R.color.white);
  }

  @Override protected int getStatusBarColor() {
    return getResources().getColor(R.color.white);
  }

  @Override protected int getNavigationIcon() {
    return R.drawable.rc_back_icon_black;
  }

  @Override protected boolean isSetStatusBarLightMode() {
    return true;
  }

  CreateOrderContract.Presenter mCreateOrderPresenter;
  List<ConfirmOrderEntity> mOrderEntityList;
  PayPasswordDialog mPasswordDialog;
  String mAddressID;
  String mGoodsID;
  int mGoodsNum;
  String mGoodsSpec;
  String mShoppingCartID;
  double mGoodsSumMoney;
  double mFreightSumMoney;

  @Override public void onSubmitOrderSuccess(List<String> orderIds, String payType, String sumMoney) {
    // On success: open the success screen, tell subscribers that an order was created, and close
    // this screen.
    PaySuccessActivity.openPaySuccessActivity(this, payType, sumMoney);
    EventBus.getDefault().post(new CreateOrderSuccessEvent());
    finish();
  }

  @Override public void onSubmitOrderFail() {
  }

  @Override protected void onDestroy() {
    if (mCreateOrderPresenter != null) mCreateOrderPresenter.dropView();
    super.onDestroy();
  }

  @Override public void getPayPassword(String password) {
    // Each password entered in the dialog triggers one submit.
    submitOrder(password);
  }
}
