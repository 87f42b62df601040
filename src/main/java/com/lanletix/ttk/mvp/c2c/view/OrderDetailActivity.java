/*
 * Shows one C2C order, looked up by id, and lets the current user move it forward, cancel it or
 * open an appeal. handleIntent stores the id from the launch extras, and each onStart asks the
 * detail presenter for the order. bindC2COrderDetail then redraws every field and chooses the
 * buttons, hint and countdown. It decides from the order's status code, its type code, and whether
 * the stored UID equals the order's uid. Dialog confirmations send status updates through the
 * update presenter. Its success callback, like the end of the countdown, fetches the order again,
 * so the screen is redrawn from a new fetch rather than patched locally. Presenters are created on
 * first use, and onDestroy drops the view of each one that exists.
 */
package com.lanletix.ttk.mvp.c2c.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.constraint.ConstraintLayout;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.lanletix.ttk.R;
import com.lanletix.ttk.base.BaseActivity;
import com.lanletix.ttk.entity.c2c.C2COrder;
import com.lanletix.ttk.entity.c2c.C2CPayAccount;
import com.lanletix.ttk.mvp.account.contract.CountDownTimeContract;
import com.lanletix.ttk.mvp.account.presenter.CountDownTimePresenter;
import com.lanletix.ttk.mvp.c2c.contract.C2COrderDetailContract;
import com.lanletix.ttk.mvp.c2c.contract.UpdateOrderStatusContract;
import com.lanletix.ttk.mvp.c2c.presenter.C2COrderDetailPresenter;
import com.lanletix.ttk.mvp.c2c.presenter.UpdateOrderStatusPresenter;
import com.lanletix.ttk.tools.DateTimeTool;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;
import com.lanletix.ttk.widget.dialog.C2CPayTypePicker;
import com.lanletix.ttk.widget.dialog.MessageDialog;
import com.lanletix.ttk.widget.dialog.ShowQrCodeDialog;

import java.util.Calendar;

/**
 * Implements three presenter view contracts, so the detail, countdown and status-update presenters
 * all call back into this one activity.
 */
public class OrderDetailActivity extends BaseActivity implements C2COrderDetailContract.View, CountDownTimeContract.View, UpdateOrderStatusContract.View {

    private static final String TAG = "OrderDetailActivity";

    /**
     * Read from the "orderID" extra; it becomes "" when the key is absent and stays null when
     * there are no extras. It is passed unchanged to every fetch and status update.
     */
    String mOrderID;
    /**
     * The order from the most recent bind, or null. The submit dialogs read its status when OK is
     * pressed to choose the target status, so it reflects the latest fetch at that moment.
     */
    C2COrder mOrder;
    /**
     * The three presenters are created lazily where first needed. Each one that exists is dropped
     * in onDestroy.
     */
    C2COrderDetailContract.Presenter mOrderDetailPresenter;
    CountDownTimeContract.Presenter mCountDownPresenter;
    UpdateOrderStatusContract.Presenter mUpdateOrderStatusPresenter;

    /**
     * Copied from the last bound order so the QR buttons can read their urls. Both are reset to
     * null when a null order is bound.
     */
    C2CPayAccount mWechatInfo;
    C2CPayAccount mAlipayInfo;

    /**
     * Both dialogs are built once and reused on later taps.
     */
    ShowQrCodeDialog mQrCodeDialog;
    MessageDialog mCancelMessageDialog;

    /**
     * ButterKnife fills the fields below from views with the matching ids in the layout.
     */
    @BindView(R.id.status_text_view)
    TextView statusTextView;
    @BindView(R.id.hourglass_image_view)
    ImageView hourglassImageView;
    @BindView(R.id.count_down_text_view)
    TextView countDownTextView;
    @BindView(R.id.status_hint_text_view)
    TextView statusHintTextView;
    @BindView(R.id.count_down_container)
    LinearLayout countDownContainer;
    @BindView(R.id.order_type_text_view)
    TextView orderTypeTextView;
    @BindView(R.id.amount_text_view)
    TextView amountTextView;
    @BindView(R.id.num_hint_text_view)
    TextView numHintTextView;
    @BindView(R.id.num_text_view)
    TextView numTextView;
    @BindView(R.id.price_text_view)
    TextView priceTextView;
    @BindView(R.id.no_text_view)
    TextView noTextView;
    @BindView(R.id.pay_no_text_view)
    TextView payNoTextView;
    @BindView(R.id.pay_type_text_view)
    TextView payTypeTextView;
    @BindView(R.id.bank_account_text_view)
    TextView bankAccountTextView;
    @BindView(R.id.bank_text_view)
    TextView bankTextView;
    @BindView(R.id.alipay_account_text_view)
    TextView alipayAccountTextView;
    @BindView(R.id.wechat_account_text_view)
    TextView wechatAccountTextView;
    @BindView(R.id.bank_card_container)
    ConstraintLayout bankCardContainer;
    @BindView(R.id.alipay_container)
    ConstraintLayout alipayContainer;
    @BindView(R.id.wechat_container)
    ConstraintLayout wechatContainer;
    @BindView(R.id.button_container)
    RelativeLayout buttonContainer;
    @BindView(R.id.submit_button)
    Button submitButton;

    /**
     * The extra key "orderID" must match the key that handleIntent reads.
     */
    public static void openOrderDetailActivity(Context context, String orderID) {
        Intent intent = new Intent(context, OrderDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("orderID", orderID);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    protected int getContentViewLayoutId() {
        return R.layout.activity_c2c_order_detail;
    }

    @Override
    protected boolean isSetStatusBarLightMode() {
        return false;
    }

    @Override
    protected int getStatusBarColor() {
        return getResources().getColor(R.color.color272A3F);
    }

    @Override
    protected void onCreateViewAfter(Bundle savedInstanceState) {
        super.onCreateViewAfter(savedInstanceState);
        setNavigationCenter(getString(R.string.order_details));
        // Uses "--" as the coin name in the quantity label until bindC2COrderDetail replaces it
        // with the order's coin name.
        numHintTextView.setText(String.format(getString(R.string.quantity_f), "--"));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Fetching in onStart rather than once at creation means the order is read again each time
        // the screen returns to the foreground, for example after coming back from the appeal
        // screen.
        fetchOrderDetail();
    }

    @Override
    protected void handleIntent(Bundle bundle) {
        super.handleIntent(bundle);
        if (bundle != null) {
            // The "" default keeps the id non-null whenever a bundle exists but has no such key.
            mOrderID = bundle.getString("orderID", "");
        }
    }

    @OnClick({R.id.wechat_qr_button, R.id.alipay_qr_button, R.id.submit_button})
    public void onViewClicked(View view) {
        // Each QR button does nothing until an order carrying that account has been bound. The
        // submit button defers its status checks to showSubmitMessageDialog.
        switch (view.getId()) {
            case R.id.submit_button:
                showSubmitMessageDialog();
                break;
            case R.id.wechat_qr_button:
                if (mWechatInfo == null) {
                    return;
                }
                showQRDialog(mWechatInfo.getUrl());
                break;
            case R.id.alipay_qr_button:
                if (mAlipayInfo == null) {
                    return;
                }
                showQRDialog(mAlipayInfo.getUrl());
                break;
        }
    }

    private void showQRDialog(String qrUrl) {
        // Creates the dialog once. The isShowing check stops a second tap from swapping the image
        // in a dialog that is already visible.
        if (mQrCodeDialog == null) {
            mQrCodeDialog = new ShowQrCodeDialog(this);
        }
        if (!mQrCodeDialog.isShowing()) {
            mQrCodeDialog.setQrImage(qrUrl);
            mQrCodeDialog.show();
        }
    }

    private void setupCancelButton() {
        // Replaces the right-hand navigation item with a cancel action. It is installed only while
        // the order's status is "1".
        setNavigationRight(getString(R.string.cancel_order), getResources().getColor(R.color.color9297B4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showCancelMessageDialog();
            }
        });
    }

    private void setupAppealButton() {
        // Installed while the status is "2". It opens the appeal screen for the same order id.
        setNavigationRight(getString(R.string.appeal), getResources().getColor(R.color.color9297B4), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppealActivity.openAppealActivity(OrderDetailActivity.this, mOrderID);
            }
        });
    }

    private void cleanRightButton() {
        // Passes empty text for statuses "3", "4" and any other status, where no right-hand action
        // applies.
        setNavigationRight("");
    }

    private void showPayTypePicker() {
        // A new picker is built on every call, unlike the cached QR and cancel dialogs.
        C2CPayTypePicker picker = new C2CPayTypePicker(this);
        picker.setOnPayTypeCheckedListener(new C2CPayTypePicker.OnPayTypeCheckedListener() {
            @Override
            public void OnPayTypeChecked(C2CPayTypePicker dialog, int checkedPosition) {
                dialog.dismiss();
                // Picker positions 1, 2 and 3 become the pay type codes "1", "2" and "3", the same
                // codes bindC2COrderDetail maps to bank card, Alipay and WeChat. Any other
                // position sends "".
                String payType = "";
                if (checkedPosition == 1) {
                    payType = "1";
                } else if (checkedPosition == 2) {
                    payType = "2";
                } else if (checkedPosition == 3) {
                    payType = "3";
                }
                if (mUpdateOrderStatusPresenter == null) {
                    mUpdateOrderStatusPresenter = new UpdateOrderStatusPresenter(OrderDetailActivity.this);
                }
                // The picker is only opened while the status is "1", so this normally sends target
                // status "2". The status is read when the choice is made, and a refetch in the
                // meantime can change it.
                mUpdateOrderStatusPresenter.updateOrderStatus(mOrderID, payType, "", "", "1".equals(mOrder.getStatus()) ? "2" : "4");
            }
        });
        picker.show();
    }

    private void showCancelMessageDialog() {
        if (mCancelMessageDialog == null) {
            // The dialog and its OK listener are built only on the first cancel request. The
            // listener reads mOrderID and the presenter when clicked, so later refetches do not
            // leave it stale.
            mCancelMessageDialog = new MessageDialog(this).setCancelText(getString(R.string.cancel))
                    .setOkText(getString(R.string.ok))
                    .setMessage(getString(R.string.cancel_order_hint))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            dialog.dismiss();
                            if (mUpdateOrderStatusPresenter == null) {
                                mUpdateOrderStatusPresenter = new UpdateOrderStatusPresenter(OrderDetailActivity.this);
                            }
                            // Asks for status "5". No branch in bindC2COrderDetail matches "5", so
                            // after the success refetch the order falls into the final else
                            // branch, which uses the deal-closure text and clears all actions.
                            mUpdateOrderStatusPresenter.updateOrderStatus(mOrderID, "", "", "", "5");
                        }
                    });
        }
        if (!mCancelMessageDialog.isShowing()) {
            mCancelMessageDialog.show();
        }
    }

    private void showSubmitMessageDialog() {
        // Only statuses "1" and "2" have a submit action. A null order, an empty status or any
        // other code returns without showing a dialog.
        if (mOrder == null || TextUtils.isEmpty(mOrder.getStatus()) || !("1".equals(mOrder.getStatus()) || "2".equals(mOrder.getStatus()))) {
            return;
        }
        if ("1".equals(mOrder.getStatus())) {
            showPayTypePicker();
        } else {
            // Status "2" path: a new confirmation dialog is built each time. Because the status is
            // not "1" when OK is pressed, the ternary below sends "4".
            new MessageDialog(this).setMessage(getString(R.string.have_you_received_the_payment))
                    .setOkText(getString(R.string.ok))
                    .setCancelText(getString(R.string.cancel))
                    .setOnOkButtonClickListener(new MessageDialog.OnOkButtonClickListener() {
                        @Override
                        public void onOkButtonClick(MessageDialog dialog) {
                            dialog.dismiss();
                            if (mUpdateOrderStatusPresenter == null) {
                                mUpdateOrderStatusPresenter = new UpdateOrderStatusPresenter(OrderDetailActivity.this);
                            }
                            mUpdateOrderStatusPresenter.updateOrderStatus(mOrderID, "", "", "", "1".equals(mOrder.getStatus()) ? "2" : "4");
                        }
                    }).show();
        }
    }

    private void showCountDownContainer() {
        // Animates only when the container is not already visible, so repeated start callbacks do
        // not replay the slide-in.
        if (countDownContainer.getVisibility() != View.VISIBLE) {
            countDownContainer.setVisibility(View.VISIBLE);
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_right_2_left);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(500);
            countDownContainer.startAnimation(animation);
        }
    }

    private void hideCountDownContainer() {
        if (mCountDownPresenter != null) {
            // Detaches the countdown presenter's view whenever the countdown is hidden, even when
            // the container is already gone.
            mCountDownPresenter.dropView();
        }
        if (countDownContainer.getVisibility() == View.VISIBLE) {
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.anim_left_2_right);
            animation.setInterpolator(new AccelerateDecelerateInterpolator());
            animation.setDuration(500);
            countDownContainer.startAnimation(animation);
            countDownContainer.setVisibility(View.GONE);
        }
    }

    private void showStatusHint() {
        if (statusHintTextView.getVisibility() != View.VISIBLE) {
            // Resets the height to WRAP_CONTENT because hideStatusHint leaves an explicit height
            // of 0 in the layout params. Without this, the height read in the posted runnable
            // would be 0 and the hint would never grow back.
            statusHintTextView.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
            statusHintTextView.setVisibility(View.VISIBLE);
            // Posting defers the height read until after the next layout pass, when getHeight
            // reflects the wrapped text rather than the previous size.
            statusHintTextView.post(new Runnable() {
                @Override
                public void run() {
                    final int maxHeight = statusHintTextView.getHeight();
                    ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f);
                    animator.setDuration(500);
                    animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            // The animated fraction drives both opacity and height. With a
                            // measured height of 60 px, a fraction of 0.5 gives alpha 0.5 and
                            // height 30 px, and the last frame gives 60 px and alpha 1.
                            float percent = (float) animation.getAnimatedValue();
                            statusHintTextView.setAlpha(percent);
                            // Each frame installs new LinearLayout params with full width,
                            // replacing any params the view had before.
                            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                    (int) (maxHeight * percent));
                            statusHintTextView.setLayoutParams(layoutParams);
                        }
                    });
                    animator.start();
                }
            });
        }
    }

    private void hideStatusHint() {
        if (statusHintTextView.getVisibility() == View.VISIBLE) {
            // Starts from the current on-screen height and shrinks to 0 over 500 ms.
            final int maxHeight = statusHintTextView.getHeight();
            ValueAnimator animator = ValueAnimator.ofFloat(1f, 0f);
            animator.setDuration(500);
            animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float percent = (float) animation.getAnimatedValue();
                    statusHintTextView.setAlpha(percent);
                    LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                            (int) (maxHeight * percent));
                    statusHintTextView.setLayoutParams(layoutParams);
                }
            });
            animator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {

                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    // Visibility changes to GONE only after the animation ends or is cancelled, so
                    // the shrink stays visible. The final height of 0 remains in the params, which
                    // is why showStatusHint resets it.
                    statusHintTextView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                    statusHintTextView.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animator animation) {

                }
            });
            animator.start();
        }
    }

    private void showCountDownAnim() {
        // The hourglass loops without end, restarting every second, until onCountDownTimeEnd or a
        // null-order bind clears it.
        Animation rotateAnim = AnimationUtils.loadAnimation(this, R.anim.anim_hourglass);
        rotateAnim.setInterpolator(new AccelerateDecelerateInterpolator());
        rotateAnim.setRepeatCount(Animation.INFINITE);
        rotateAnim.setRepeatMode(Animation.RESTART);
        rotateAnim.setDuration(1000);
        hourglassImageView.startAnimation(rotateAnim);
    }

    /**
     * The result arrives later through bindC2COrderDetail. The presenter is created on the first
     * call and reused after that.
     */
    private void fetchOrderDetail() {
        if (mOrderDetailPresenter == null) {
            mOrderDetailPresenter = new C2COrderDetailPresenter(this);
        }
        mOrderDetailPresenter.fetchC2COrderDetail(mOrderID);
    }

    @Override
    public void bindC2COrderDetail(C2COrder order) {
        this.mOrder = order;
        if (mOrder != null) {
            // Any pay type other than "1", "2" or "3" leaves the pay type label empty.
            if ("1".equals(order.getPay_type())) {
                payTypeTextView.setText(R.string.bank_card);
            } else if ("2".equals(order.getPay_type())) {
                payTypeTextView.setText(R.string.alipay);
            } else if ("3".equals(order.getPay_type())) {
                payTypeTextView.setText(R.string.wechat);
            } else {
                payTypeTextView.setText("");
            }
            mWechatInfo = mOrder.getWxpay();
            mAlipayInfo = mOrder.getAlipay();
            // Status "1": who sees the submit button depends on both the type and the UID match.
            // For type "1" the user whose UID matches gets the button. For type "2" the user whose
            // UID does not match gets it. An unknown type shows the waiting hint and leaves
            // buttonContainer's visibility unchanged.
            if ("1".equals(order.getStatus())) {
                statusTextView.setText(R.string.unpaid);
                statusTextView.setTextColor(getResources().getColor(R.color.color2676B5));
                if ("1".equals(order.getType())) {
                    // 购买
                    if (MMKVTools.getUID().equals(order.getUid())) {
                        hideStatusHint();
                        submitButton.setText(R.string.i_have_paid);
                        buttonContainer.setVisibility(View.VISIBLE);
                    } else {
                        statusHintTextView.setText(R.string.waiting_buyer_pay);
                        showStatusHint();
                        buttonContainer.setVisibility(View.GONE);
                    }
                } else if ("2".equals(order.getType())) {
                    // 卖出
                    if (MMKVTools.getUID().equals(order.getUid())) {
                        statusHintTextView.setText(R.string.waiting_buyer_pay);
                        showStatusHint();
                        buttonContainer.setVisibility(View.GONE);
                    } else {
                        hideStatusHint();
                        submitButton.setText(R.string.i_have_paid);
                        buttonContainer.setVisibility(View.VISIBLE);
                    }
                } else {
                    statusHintTextView.setText(R.string.waiting_buyer_pay);
                    showStatusHint();
                }

                // startCountDown does nothing once the order's end time has passed, so an expired
                // unpaid order shows no countdown.
                startCountDown();

                // 显示订单取消按钮
                setupCancelButton();
            } else if ("2".equals(order.getStatus())) {
                // Status "2": the received-payment button goes to the opposite party from status
                // "1". For type "1" it is the user whose UID does not match, and for type "2" it
                // is the matching user. The hint and countdown are hidden, and the right-hand
                // action becomes appeal.
                statusTextView.setText(R.string.to_be_confirmed);
                statusTextView.setTextColor(getResources().getColor(R.color.color2676B5));
                if ("1".equals(order.getType())) {
                    // 买入
                    if (MMKVTools.getUID().equals(order.getUid())) {
                        // 买家
                        buttonContainer.setVisibility(View.GONE);
                    } else {
                        // 卖家
                        submitButton.setText(R.string.i_have_received_payment);
                        buttonContainer.setVisibility(View.VISIBLE);
                    }
                } else if ("2".equals(order.getType())) {
                    // 卖出
                    if (MMKVTools.getUID().equals(order.getUid())) {
                        // 卖家
                        submitButton.setText(R.string.i_have_received_payment);
                        buttonContainer.setVisibility(View.VISIBLE);
                    } else {
                        // 买家
                        buttonContainer.setVisibility(View.GONE);
                    }
                } else {
                    buttonContainer.setVisibility(View.GONE);
                }
                hideStatusHint();
                hideCountDownContainer();
                // 显示申诉按钮
                setupAppealButton();
            } else if ("3".equals(order.getStatus())) {
                // Statuses "3" and "4" and the final else branch differ only in text and colour.
                // Each clears the right-hand action and hides the button, the countdown and the
                // hint.
                statusTextView.setText(R.string.representation);
                statusTextView.setTextColor(getResources().getColor(R.color.colorFF4059));
                cleanRightButton();
                buttonContainer.setVisibility(View.GONE);
                hideCountDownContainer();
                hideStatusHint();
            } else if ("4".equals(order.getStatus())) {
                statusTextView.setText(R.string.completed);
                statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
                cleanRightButton();
                buttonContainer.setVisibility(View.GONE);
                hideCountDownContainer();
                hideStatusHint();
            } else {
                // Catches every other status code, including "5" sent by cancel, null and empty.
                statusTextView.setText(R.string.deal_closure);
                statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
                cleanRightButton();
                buttonContainer.setVisibility(View.GONE);
                hideCountDownContainer();
                hideStatusHint();
            }
            // The type label depends on the viewer. Type "1" reads as buy for the user whose UID
            // matches and as sell for the other user; type "2" is the reverse. Any other type
            // shows "--".
            if ("1".equals(order.getType())) {
                if (MMKVTools.getUID().equals(order.getUid())) {
                    orderTypeTextView.setText(R.string.buy);
                } else {
                    orderTypeTextView.setText(R.string.sell);
                }
            } else if ("2".equals(order.getType())) {
                if (MMKVTools.getUID().equals(order.getUid())) {
                    orderTypeTextView.setText(R.string.sell);
                } else {
                    orderTypeTextView.setText(R.string.buy);
                }
            } else {
                orderTypeTextView.setText("--");
            }
            // The amount is computed here as price times quantity. A price of 6.5 with 100 units
            // passes 650 to formatRMB.
            amountTextView.setText(NumberUtil.formatRMB(order.getPrice() * order.getNums()));
            numHintTextView.setText(String.format(getString(R.string.quantity_f), order.getCoinname()));
            numTextView.setText(NumberUtil.formatMoney(order.getNums()));
            priceTextView.setText(NumberUtil.formatRMB(order.getPrice()));
            noTextView.setText(order.getId());
            payNoTextView.setText(order.getPaycode());
            // Each account block is shown only when the order carries that account; a null account
            // hides its container.
            bindBankCardInfo(order.getBank());
            bindAlipayInfo(order.getAlipay());
            bindWechatInfo(order.getWxpay());
        } else {
            // Null order: every text returns to "--", the cached accounts are cleared, and the
            // countdown, hint, right-hand action and button are all removed.
            mWechatInfo = null;
            mAlipayInfo = null;
            statusTextView.setText("--");
            statusTextView.setTextColor(getResources().getColor(R.color.color9297B4));
            orderTypeTextView.setText("--");
            amountTextView.setText("--");
            numHintTextView.setText("--");
            numTextView.setText("--");
            priceTextView.setText("--");
            noTextView.setText("--");
            payNoTextView.setText("--");
            payTypeTextView.setText("--");
            bindBankCardInfo(null);
            bindAlipayInfo(null);
            bindWechatInfo(null);
            hourglassImageView.clearAnimation();
            // Shows a zero time so no stale countdown value stays behind the hidden container.
            countDownTextView.setText(DateTimeTool.formatCountDownTime(0L));
            hideCountDownContainer();
            hideStatusHint();
            cleanRightButton();
            buttonContainer.setVisibility(View.GONE);
        }
    }

    private void startCountDown() {
        // Converts milliseconds to seconds to compare with getEndtime, which is treated as seconds
        // here. With now = 1,000,000 s and an end time of 1,000,300 s, a countdown of 300 starts.
        long currentSecond = Calendar.getInstance().getTimeInMillis() / 1000;
        if (mOrder != null && currentSecond < mOrder.getEndtime()) {
            if (mCountDownPresenter == null) {
                mCountDownPresenter = new CountDownTimePresenter(this);
            }
            // The presenter is reused, so each status "1" bind, including one on every onStart,
            // starts it again with the newly computed remainder.
            mCountDownPresenter.startCountDownTime((int) (mOrder.getEndtime() - currentSecond));
        }
    }

    private void bindBankCardInfo(C2CPayAccount bankInfo) {
        // A null account hides the block. Otherwise the fields are joined with single spaces:
        // holder and number on one line, and the two bank fields on the other.
        if (bankInfo == null) {
            bankCardContainer.setVisibility(View.GONE);
        } else {
            bankCardContainer.setVisibility(View.VISIBLE);
            bankAccountTextView.setText(bankInfo.getUsername() + " " + bankInfo.getBannumber());
            bankTextView.setText(bankInfo.getBanname() + " " + bankInfo.getFromban());
        }
    }

    private void bindAlipayInfo(C2CPayAccount alipayInfo) {
        // Shows the holder and account joined by a space, or hides the block for a null account.
        if (alipayInfo == null) {
            alipayContainer.setVisibility(View.GONE);
        } else {
            alipayContainer.setVisibility(View.VISIBLE);
            alipayAccountTextView.setText(alipayInfo.getUsername() + " " + alipayInfo.getAccount());
        }
    }

    private void bindWechatInfo(C2CPayAccount wechatInfo) {
        // Same pattern as the Alipay block, applied to the WeChat account.
        if (wechatInfo == null) {
            wechatContainer.setVisibility(View.GONE);
        } else {
            wechatContainer.setVisibility(View.VISIBLE);
            wechatAccountTextView.setText(wechatInfo.getUsername() + " " + wechatInfo.getAccount());
        }
    }

    @Override
    public void onCountDownTimeStart() {
        // Starts the hourglass loop and slides the container in. Both run only after the presenter
        // reports a start, not when startCountDown is called.
        showCountDownAnim();
        showCountDownContainer();
    }

    @Override
    public void onCountDownTimeEnd() {
        // Stops the hourglass, shows zero, hides the countdown and the hint, then fetches again so
        // the screen shows whatever status the order has after its deadline.
        hourglassImageView.clearAnimation();
        countDownTextView.setText(DateTimeTool.formatCountDownTime(0L));
        hideCountDownContainer();
        hideStatusHint();
        fetchOrderDetail();
    }

    @Override
    public void showCountDownTime(int timeLeft) {
        countDownTextView.setText(DateTimeTool.formatCountDownTime(timeLeft));
    }

    @Override
    public void onUpdateOrderStatusSuccess() {
        fetchOrderDetail();
    }

    @Override
    protected void onDestroy() {
        // Drops only the presenters that were actually created; ones never used are still null and
        // are skipped. This happens before super.onDestroy.
        if (mOrderDetailPresenter != null) {
            mOrderDetailPresenter.dropView();
        }
        if (mCountDownPresenter != null) {
            mCountDownPresenter.dropView();
        }
        if (mUpdateOrderStatusPresenter != null) {
            mUpdateOrderStatusPresenter.dropView();
        }
        super.onDestroy();
    }
}
