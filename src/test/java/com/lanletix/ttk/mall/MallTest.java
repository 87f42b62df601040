/*
 * Drives the shop screens end to end under Robolectric against the server that AppTest provides.
 * Each test signs in as one of the seeded users and opens each screen from the intent the previous
 * activity actually started. It finds views by their visible text after forcing a tall layout, and
 * checks toasts, view states and balances read from the server's store. Because open() consumes
 * the last started intent, every step must start exactly one activity before the next open call.
 * Every test's numbers assume the seeded data noted on the constants.
 */
package com.lanletix.ttk.mall;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ClipData;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.mall.address.view.AddressManagerActivity;
import com.lanletix.ttk.mvp.mall.address.view.CreateAddressActivity;
import com.lanletix.ttk.mvp.mall.goods.view.CommentActivity;
import com.lanletix.ttk.mvp.mall.goods.view.CommentListFragment;
import com.lanletix.ttk.mvp.mall.goods.view.GoodsDetailActivity;
import com.lanletix.ttk.mvp.mall.home.view.MallHomeFragment;
import com.lanletix.ttk.mvp.mall.order.view.ApplyReturnActivity;
import com.lanletix.ttk.mvp.mall.order.view.ApplyReturnResultActivity;
import com.lanletix.ttk.mvp.mall.order.view.ConfirmOrderActivity;
import com.lanletix.ttk.mvp.mall.order.view.EvaluatedActivity;
import com.lanletix.ttk.mvp.mall.order.view.LogisticsActivity;
import com.lanletix.ttk.mvp.mall.order.view.OrderDetailActivity;
import com.lanletix.ttk.mvp.mall.order.view.OrderListActivity;
import com.lanletix.ttk.mvp.mall.order.view.PayActivity;
import com.lanletix.ttk.mvp.mall.order.view.PaySuccessActivity;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.widget.CreateCommentOrderView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MallTest extends AppTest {

    /** 小明: 1000 TTK, real name passed, no address, one unpaid order (1: earphones, 199) */
    private static final String BUYER = "13800000002";
    /** 承兑商A: two addresses (张三, the default, and 王五); order 2 paid (2 T-shirts L, 59 each), order 3 completed (a blue cup) */
    private static final String DEALER = "13800000001";
    /** no real name */
    private static final String NEWBIE = "13800000003";
    /**
     * Used wherever a payment should succeed; the wrong-password step uses 111111 instead.
     */
    private static final String PAY_PASSWORD = "654321";

    /**
     * Full purchase: the buyer has no address, so the order form offers to create one, and a wrong
     * password must leave the balance untouched.
     */
    @Test
    public void buyerPicksSpecAddsAddressAndPays() {
        // shop() also waits for the verified state, without which tapping a goods row only shows a
        // toast (see goodsOpenOnlyForAVerifiedUser).
        HomeActivity home = shop(BUYER);
        tap(row(mall(home), "TTK 定制保温杯"));
        GoodsDetailActivity detail = open(home, GoodsDetailActivity.class).get();
        waitUntil(() -> "TTK 定制保温杯".equals(text(detail, R.id.title_text_view)));
        // the page with the description reaches the web view whole, '#' colours and all
        String page = shadowOf((WebView) detail.findViewById(R.id.web_view)).getLastLoadDataWithBaseURL().data;
        // The colour and the text are checked in the raw data handed to loadDataWithBaseURL, so
        // the test does not depend on rendering.
        assertTrue(page.contains("#00BFFF") && page.contains("316 不锈钢内胆"));

        // spec and quantity
        click(detail, R.id.checked_num_container);
        Dialog picker = ShadowDialog.getLatestDialog();
        // Submitting before any spec is chosen must be refused with a toast and keep the picker
        // open.
        tap(picker.findViewById(R.id.submit_button));
        assertEquals("请选择商品规格", toast());
        tap(find(picker, "红色"));
        tap(find(picker, "500ml"));
        // One tap on the add button raises the quantity from 1 to 2, which the "2 piece" label
        // below confirms.
        tap(picker.findViewById(R.id.add_image_view));
        tap(picker.findViewById(R.id.submit_button));
        assertEquals("红色,500ml   2" + str(R.string.piece), text(detail, R.id.num_checked_text_view));

        // confirm the order with a new address
        click(detail, R.id.buy_button);
        ConfirmOrderActivity confirm = open(detail, ConfirmOrderActivity.class).get();
        waitUntil(() -> find(confirm, "TTK 官方商城") != null);
        // The empty-address container appears only because BUYER has no saved address.
        tap(confirm.findViewById(R.id.address_empty_container));
        CreateAddressActivity create = open(confirm, CreateAddressActivity.class).get();
        type(create, R.id.name_edit_text, "小明");
        type(create, R.id.phone_edit, "13800000002");
        type(create, R.id.address_edit, "长安街 1 号");
        pickDefaultArea(create);
        click(create, R.id.btn_toolbar_right);
        // Confirms the save dialog; only after it does the create screen finish and hand the
        // address back.
        ok();
        waitUntil(create::isFinishing);
        // 2 × 98 (the 500ml price) + 10 postage
        waitUntil(() -> ("206 " + str(R.string.mall_unit)).equals(text(confirm, R.id.money_text_view)));
        assertEquals(String.format(str(R.string.address_), "北京 北京 东城区 长安街 1 号"), text(confirm, R.id.address_text_view));

        // pay: a wrong pay password shows the server's message, the right one pays
        click(confirm, R.id.submit_button);
        PayActivity pay = open(confirm, PayActivity.class).get();
        // The pay screen shows the bare amount, without the unit suffix the order form adds.
        assertEquals("206", text(pay, R.id.money_text_view));
        click(pay, R.id.submit_button);
        password("111111");
        waitUntil(() -> "支付密码错误".equals(toast()));
        // After the rejected password the balance is still the seeded 1000.
        assertEquals(1000, balance(BUYER), 0.001);
        click(pay, R.id.submit_button);
        password(PAY_PASSWORD);
        waitUntil(pay::isFinishing);
        // A successful payment finishes the order form too, not only the pay screen.
        assertTrue(confirm.isFinishing());
        // 1000 − 206 = 794.
        assertEquals(794, balance(BUYER), 0.001);

        // the success screen leads to the orders, where it is paid and waits for shipping
        PaySuccessActivity success = open(pay, PaySuccessActivity.class).get();
        click(success, R.id.order_button);
        OrderListActivity orders = open(success, OrderListActivity.class).get();
        waitUntil(() -> row(list(orders, 0), "TTK 定制保温杯") != null);
        // The order list opened from the success screen starts on tab 0, which must now hold the
        // paid order.
        View order = row(list(orders, 0), "TTK 定制保温杯");
        assertEquals("待发货", ((TextView) order.findViewById(R.id.status_text_view)).getText().toString());
        assertEquals(str(R.string.remind_the_shipment), ((TextView) order.findViewById(R.id.right_action_button)).getText().toString());
    }

    @Test
    public void paidOrderShipsShowsLogisticsAndIsConfirmed() {
        // DEALER's order 2 is already paid, so this test starts at "waiting for shipment".
        signIn(DEALER, "123456");
        ActivityController<GoodsDetailActivity> goods = Robolectric.buildActivity(GoodsDetailActivity.class,
                new Intent().putExtra("id", "3")).setup();
        waitUntil(() -> "纯棉短袖 T 恤".equals(text(goods.get(), R.id.title_text_view)));
        // Before the review, the goods page of goods 3 shows no comment block.
        waitUntil(() -> goods.get().findViewById(R.id.comment_item_container).getVisibility() == View.GONE);
        // Paused and stopped, not destroyed, so restart().resume() can make the same activity
        // reload later.
        goods.pause().stop();
        // detail() already settles, so the first load has been delivered when the wait starts.
        OrderDetailActivity detail = detail("2").get();
        waitUntil(() -> "待发货".equals(headerText(detail, R.id.status_text_view)));
        // On a paid order the right button sends a shipping reminder, and the server ships in
        // response.
        click(detail, R.id.right_action_button);
        waitUntil(() -> str(R.string.remind_merchants_of_delivery_success).equals(toast()));

        // the seller ships on the reminder
        detail.onRefresh();
        waitUntil(() -> "待收货".equals(headerText(detail, R.id.status_text_view)));
        assertEquals("顺丰速运", headerText(detail, R.id.logistics_title_text_view));
        // The logistics row is searched in the laid-out decor view because it sits in the detail
        // list's header.
        tap(layout(detail).findViewById(R.id.logistics_info_container));
        LogisticsActivity logistics = open(detail, LogisticsActivity.class).get();
        waitUntil(() -> "顺丰速运".equals(text(logistics, R.id.company_text_view)));
        assertTrue(text(logistics, R.id.logistics_no_text_view).startsWith("SF"));
        assertNotNull(find(logistics, "商家已发货，快件已被揽收"));
        assertNotNull(find(logistics, "快件已到达【深圳转运中心】"));

        // The same right button now confirms receipt; ok() accepts its dialog.
        click(detail, R.id.right_action_button);
        ok();
        waitUntil(() -> "已完成".equals(headerText(detail, R.id.status_text_view)));
        // Once completed, the left button changes to the comment action that the next step uses.
        assertEquals(str(R.string.comment), text(detail, R.id.left_action_button));

        // reviewed, the goods' detail shows the comment when it comes back
        click(detail, R.id.left_action_button);
        EvaluatedActivity review = open(detail, EvaluatedActivity.class).get();
        CreateCommentOrderView row = goodsRow(review);
        ((TextView) row.findViewById(R.id.content_edit_text)).setText("尺码正好");
        click(review, R.id.submit_button);
        waitUntil(review::isFinishing);
        // Bringing the stopped goods page back must reload it and show the new comment.
        goods.restart().resume();
        waitUntil(() -> "尺码正好".equals(text(goods.get(), R.id.comment_tv_content)));
        assertEquals(View.VISIBLE, goods.get().findViewById(R.id.comment_item_container).getVisibility());
    }

    @Test
    public void completedOrderIsReviewedWithAPhotoShownUnderTheGoods() throws Exception {
        // Opens the review screen of DEALER's completed order 3.
        EvaluatedActivity review = reviewCompletedOrder();

        CreateCommentOrderView goods = goodsRow(review);
        ((TextView) goods.findViewById(R.id.content_edit_text)).setText("蓝色很好看");
        File photo = File.createTempFile("review", ".jpg");
        // Any small non-empty file is enough; the test only needs the picker to return a readable
        // file.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        IntentForResult pick = openImagePicker(review, goods);
        // Feeds the picker's result back as if the gallery had returned the temp file.
        shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // getImagePath fills after the upload completes, so its one entry is the uploaded file's
        // URL.
        waitUntil(() -> goods.getImagePath().size() == 1);
        String url = goods.getImagePath().get(0);

        click(review, R.id.submit_button);
        waitUntil(review::isFinishing);
        assertEquals(str(R.string.comment_success), toast());

        // the goods' comments show it first, with the photo
        Bundle extras = new Bundle();
        extras.putString("id", "1");
        CommentActivity comments = Robolectric.buildActivity(CommentActivity.class, new Intent().putExtras(extras)).setup().get();
        // Goods id 1 is expected to be the goods of order 3, whose new comment must appear.
        waitUntil(() -> find(comments, "蓝色很好看") != null);
        // Child 0 is the top row, so the newest comment must be listed first.
        View first = ((RecyclerView) layout(comments).findViewById(R.id.base_recycler_view)).getChildAt(0);
        assertEquals("蓝色很好看", ((TextView) first.findViewById(R.id.item_comment_tv_content)).getText().toString());
        assertEquals(View.VISIBLE, first.findViewById(R.id.nine_grid_view).getVisibility());
        // Cutting the server base URL off the stored image URL gives the key under which the
        // server store saved the upload.
        assertTrue(server.store().files.containsKey(url.substring(server.baseUrl().length())));

        // another goods' comments opened over it; refreshed, this list still shows its own goods
        Bundle other = new Bundle();
        other.putString("id", "2");
        // A second comment screen for goods 2 is created while the first one is still alive.
        Robolectric.buildActivity(CommentActivity.class, new Intent().putExtras(other)).setup();
        settle();
        ((CommentListFragment) comments.getSupportFragmentManager().getFragments().get(0)).onRefresh();
        settle();
        assertNotNull(find(comments, "蓝色很好看"));
    }

    @Test
    public void reviewUploadsEveryImagePickedAtOnce() {
        EvaluatedActivity review = reviewCompletedOrder();
        CreateCommentOrderView goods = goodsRow(review);
        // The picker request is taken before the result is built, so receiveResult can answer that
        // exact intent.
        IntentForResult pick = openImagePicker(review, goods);

        // two gallery images picked at once; the first upload is done before the second reads its file
        ClipData picked = ClipData.newRawUri("", Uri.parse("content://gallery/1"));
        picked.addItem(new ClipData.Item(Uri.parse("content://gallery/2")));
        for (int i = 1; i <= 2; i++) {
            // Each image gets different content, so the two reads cannot be confused.
            byte[] jpeg = {(byte) 0xFF, (byte) 0xD8, (byte) i};
            shadowOf(RuntimeEnvironment.getApplication().getContentResolver())
                    .registerInputStreamSupplier(Uri.parse("content://gallery/" + i), () -> new ByteArrayInputStream(jpeg));
        }
        Intent result = new Intent();
        result.setClipData(picked);
        List<Runnable> uploads = new ArrayList<>();
        // Replaces the IO scheduler with one whose executor only queues tasks, so the test decides
        // when each upload runs.
        RxJavaPlugins.setIoSchedulerHandler(io -> Schedulers.from(uploads::add));
        try {
            shadowOf(review).receiveResult(pick.intent, Activity.RESULT_OK, result);
            // Runs the first queued upload and settles before the second is queued or run, which
            // forces the uploads to run one after the other.
            uploads.remove(0).run();
            settle();
            uploads.remove(0).run();
            settle();
        } finally {
            // Restores the default IO scheduler even when the block fails, so later tests are not
            // left with a queuing scheduler.
            RxJavaPlugins.setIoSchedulerHandler(null);
        }
        // Both picked images must be recorded; a row that uploaded only one would fail here.
        assertEquals(2, goods.getImagePath().size());
    }

    @Test
    public void refundIsAppliedAndItsResultShown() {
        signIn(DEALER, "123456");
        // Keeps the controller so the detail can be stopped while the refund screen runs and
        // restarted afterwards to reload.
        ActivityController<OrderDetailActivity> controller = detail("2");
        OrderDetailActivity detail = controller.get();
        // On this paid order the header action button offers a refund.
        waitUntil(() -> str(R.string.request_a_refund).equals(headerText(detail, R.id.action_button)));
        tap(layout(detail).findViewById(R.id.action_button));
        controller.pause().stop();
        ApplyReturnActivity apply = open(detail, ApplyReturnActivity.class).get();
        // This refund shows no express section.
        assertEquals(View.GONE, apply.findViewById(R.id.express_container).getVisibility());
        click(apply, R.id.submit_button);
        // An empty reason is refused with a toast and the screen stays open.
        assertEquals(str(R.string.input_return_reason_hint), toast());
        type(apply, R.id.reason_edit_text, "不想要了");
        click(apply, R.id.submit_button);
        waitUntil(apply::isFinishing);
        // Order 2 was 2 × 59 = 118, refunded onto the seeded 100000.
        assertEquals(100000 + 118, balance(DEALER), 0.001);

        controller.restart().resume();
        // After reloading, the same button shows the passed state and opens the result screen.
        waitUntil(() -> str(R.string.passed).equals(headerText(detail, R.id.action_button)));
        tap(layout(detail).findViewById(R.id.action_button));
        ApplyReturnResultActivity result = open(detail, ApplyReturnResultActivity.class).get();
        waitUntil(() -> str(R.string.refund_successfully).equals(text(result, R.id.end_tip_text_view)));
        // The amount here is followed by two spaces before the unit.
        assertEquals("118  " + str(R.string.mall_unit), text(result, R.id.money_text_view));
        assertEquals("纯棉短袖 T 恤", text(result, R.id.title_text_view));
    }

    @Test
    public void confirmOrderTurnsAndWaitsForTheFreightOfAnotherAddress() {
        signIn(DEALER, "123456");
        // Opened directly on goods 4, with DEALER's default address already chosen.
        GoodsDetailActivity detail = Robolectric.buildActivity(GoodsDetailActivity.class, new Intent().putExtra("id", "4")).setup().get();
        waitUntil(() -> "坚果礼盒".equals(text(detail, R.id.title_text_view)));
        click(detail, R.id.buy_button);
        // Accepts the spec dialog that the buy button opens.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit_button));
        // turned, the screen keeps one order form
        ConfirmOrderActivity confirm = assertPagesAfterTurn(open(detail, ConfirmOrderActivity.class), R.id.fl_container, 1);
        // The first total, with the freight for the default address.
        waitUntil(() -> ("140 " + str(R.string.mall_unit)).equals(text(confirm, R.id.money_text_view)));

        // another address: no freight is shown or submitted until its own arrives
        tap(confirm.findViewById(R.id.address_container));
        // The intent is kept so the address manager's result can be routed back to the order form.
        Intent choose = shadowOf(confirm).getNextStartedActivity();
        AddressManagerActivity manager = Robolectric.buildActivity(AddressManagerActivity.class, choose).setup().get();
        waitUntil(() -> find(manager, "王五") != null);
        View wang = find(manager, "王五");
        // Walks up from the name text to its enclosing row, because the row, not the text, handles
        // the tap.
        while (wang.getId() != R.id.address_container) {
            wang = (View) wang.getParent();
        }
        tap(wang);
        // Choosing an address finishes the manager at once, with its result set.
        assertTrue(manager.isFinishing());
        shadowOf(confirm).receiveResult(choose, shadowOf(manager).getResultCode(), shadowOf(manager).getResultIntent());
        // While the freight for the new address is still loading, the total shows "--".
        assertEquals("--", text(confirm, R.id.money_text_view));
        // The button still accepts the click, but the missing freight blocks the pay screen from
        // starting.
        assertTrue(confirm.findViewById(R.id.submit_button).performClick());
        assertNull(shadowOf(confirm).getNextStartedActivity());
        // Once the new freight arrives the total shows again; here it is the same 140.
        waitUntil(() -> ("140 " + str(R.string.mall_unit)).equals(text(confirm, R.id.money_text_view)));
        assertEquals(String.format(str(R.string.address_), "广东 深圳 南山区 科技园 2 号"), text(confirm, R.id.address_text_view));
    }

    @Test
    public void unpaidOrderIsPaidFromTheList() {
        signIn(BUYER, "123456");
        // Opens with tab 1 selected; in this test tab 1 holds the unpaid order.
        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class,
                new Intent().putExtra("subscript", 1)).setup().get();
        waitUntil(() -> row(list(orders, 1), "无线蓝牙耳机") != null);
        // The right button of an unpaid row pays at once; the password dialog opens on the list
        // itself.
        tap(row(list(orders, 1), "无线蓝牙耳机").findViewById(R.id.right_action_button));
        password(PAY_PASSWORD);
        // Once paid, the order leaves tab 1 and shows in tab 2.
        waitUntil(() -> row(list(orders, 2), "无线蓝牙耳机") != null && row(list(orders, 1), "无线蓝牙耳机") == null);
        // 1000 − 199 = 801.
        assertEquals(801, balance(BUYER), 0.001);
    }

    @Test
    public void unpaidOrderIsCancelledFromItsDetail() {
        signIn(BUYER, "123456");
        OrderDetailActivity detail = detail("1").get();
        waitUntil(() -> "待付款".equals(headerText(detail, R.id.status_text_view)));
        assertEquals(str(R.string.pay_immediately), text(detail, R.id.right_action_button));
        // On an unpaid order the left button cancels it; after the confirmation the detail closes
        // with a deletion toast.
        click(detail, R.id.left_action_button);
        ok();
        waitUntil(detail::isFinishing);
        assertEquals(str(R.string.delete_order_success), toast());

        OrderListActivity orders = Robolectric.buildActivity(OrderListActivity.class).setup().get();
        // A fresh order list, settled, must no longer show the cancelled order on tab 0.
        settle();
        assertNull(row(list(orders, 0), "无线蓝牙耳机"));

        OrderDetailActivity gone = detail("1").get();
        // Reopening the deleted order only shows the server's message and leaves its action button
        // hidden.
        assertEquals("订单不存在", toast());
        assertEquals(View.GONE, gone.findViewById(R.id.right_action_button).getVisibility());
    }

    @Test
    public void addressIsEditedAndDeleted() {
        signIn(DEALER, "123456");
        ActivityController<AddressManagerActivity> controller = Robolectric.buildActivity(AddressManagerActivity.class).setup();
        AddressManagerActivity manager = controller.get();
        waitUntil(() -> find(manager, "张三") != null);
        // The first row's check box is the default mark, and it starts on 张三.
        assertTrue(layout(manager).findViewById(R.id.check_box).isSelected());

        // The first edit icon belongs to the default address.
        tap(manager.findViewById(R.id.edit_image_view));
        controller.pause().stop();
        CreateAddressActivity edit = open(manager, CreateAddressActivity.class).get();
        // The edit form is prefilled with the stored area.
        assertEquals("广东 深圳 南山区", text(edit, R.id.area_text_view));
        // A three-digit phone is refused by the form before anything is sent.
        type(edit, R.id.phone_edit, "123");
        click(edit, R.id.btn_toolbar_right);
        assertEquals(str(R.string.please_enter_the_correct_contact_number), toast());
        type(edit, R.id.phone_edit, "13800000009");
        type(edit, R.id.name_edit_text, "李四");
        click(edit, R.id.btn_toolbar_right);
        ok();
        waitUntil(edit::isFinishing);
        assertEquals(str(R.string.update_success), toast());

        // Restarting the stopped manager makes it reload the edited list.
        controller.restart().resume();
        waitUntil(() -> find(manager, "李四") != null);
        assertEquals("13800000009", text(layout(manager), R.id.phone_text_view));
        // Editing must leave the address as the default.
        assertTrue(layout(manager).findViewById(R.id.check_box).isSelected());
        tap(manager.findViewById(R.id.address_del));
        ok();
        waitUntil(() -> find(manager, "李四") == null);
        // Deleting the default leaves the other address in the list.
        assertNotNull(find(manager, "王五"));
    }

    @Test
    public void goodsOpenOnlyForAVerifiedUser() {
        signIn(NEWBIE, "123456");
        HomeActivity home = start(HomeActivity.class);
        // Tab index 2 is the shop tab, as shop() also uses.
        home.changeNavigationTab(2);
        waitUntil(() -> row(mall(home), "TTK 定制保温杯") != null);
        tap(row(mall(home), "TTK 定制保温杯"));
        assertEquals(str(R.string.has_not_real_name), toast());
        // Nothing was started, so the goods page never opened.
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    // ---- helpers ----

    /** Signs in, opens the home screen as the app does after login and turns to the shop tab. */
    private static HomeActivity shop(String phone) {
        // Every seeded user in these tests signs in with the same login password.
        signIn(phone, "123456");
        HomeActivity home = start(HomeActivity.class);
        home.changeNavigationTab(2);
        // Waits for both the stored authentication status and the first goods row, because tapping
        // a row before the status is stored is refused as unverified.
        waitUntil(() -> "3".equals(MMKVTools.getAuthenticationStatus()) && row(mall(home), "TTK 定制保温杯") != null);
        return home;
    }

    private static RecyclerView mall(HomeActivity home) {
        // Looks through the attached fragments for the shop one; its list is the view with id
        // recycler_view.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MallHomeFragment) {
                return f.getView().findViewById(R.id.recycler_view);
            }
        }
        // Reached only if no shop fragment is attached, for example when the tab was never opened.
        throw new AssertionError("no shop tab");
    }

    /** the list of the order tab at index */
    private static RecyclerView list(OrderListActivity orders, int index) {
        // Relies on the fragment manager listing the tab fragments in tab order; an index past the
        // attached fragments throws.
        return orders.getSupportFragmentManager().getFragments().get(index).getView().findViewById(R.id.base_recycler_view);
    }

    private static ActivityController<OrderDetailActivity> detail(String orderId) {
        ActivityController<OrderDetailActivity> c = Robolectric.buildActivity(OrderDetailActivity.class,
                new Intent().putExtra("orderID", orderId)).setup();
        // Settles after setup so the order's first load is delivered before callers read the
        // screen.
        settle();
        return c;
    }

    /** a text in the order detail's list */
    /** 承兑商A's completed order 3, reviewed from its detail screen */
    private static EvaluatedActivity reviewCompletedOrder() {
        // Goes through the detail screen rather than building the review screen, so the review
        // gets exactly the intent the app sends.
        signIn(DEALER, "123456");
        OrderDetailActivity detail = detail("3").get();
        waitUntil(() -> "已完成".equals(headerText(detail, R.id.status_text_view)));
        click(detail, R.id.left_action_button);
        return open(detail, EvaluatedActivity.class).get();
    }

    private static CreateCommentOrderView goodsRow(EvaluatedActivity review) {
        // Child 0 is the row of the order's first goods; order 3 has only the cup.
        return (CreateCommentOrderView) ((ViewGroup) review.findViewById(R.id.container_layout)).getChildAt(0);
    }

    /** taps the goods row's add-image cell, with the permissions granted, and returns the picker's request */
    private static IntentForResult openImagePicker(EvaluatedActivity review, CreateCommentOrderView goods) {
        // Grants the permissions up front so tapping the cell goes straight to the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ViewGroup images = goods.findViewById(R.id.add_image_layout);
        // Lays the review screen out so the image grid has measured children before the tap.
        layout(review);
        // The add cell is taken to be the grid's last child.
        tap(images.getChildAt(images.getChildCount() - 1));
        // Returns the request the tap started, for receiveResult to answer.
        return shadowOf(review).getNextStartedActivityForResult();
    }

    private static String headerText(OrderDetailActivity detail, int id) {
        TextView view = layout(detail).findViewById(id);
        // Null instead of a failure, so waitUntil can keep polling while the header is not yet
        // built.
        return view == null ? null : view.getText().toString();
    }

    /** the row of a list that shows text somewhere, or null */
    private static View row(RecyclerView list, String text) {
        // The list is laid out first so its adapter binds rows; only attached children are
        // searched.
        layout(list);
        for (int i = 0; i < list.getChildCount(); i++) {
            if (find(list.getChildAt(i), text) != null) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View layout(Activity activity) {
        return layout(activity.getWindow().getDecorView());
    }

    /** lays a view out tall enough that its lists bind every row */
    private static View layout(View view) {
        // Both sizes are EXACTLY, so the view gets the full 1080 × 8000 whatever it asks for.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 8000);
        return view;
    }

    private static View find(Activity activity, String text) {
        return find(layout(activity), text);
    }

    private static View find(Dialog dialog, String text) {
        return find(layout(dialog.getWindow().getDecorView()), text);
    }

    /** the first shown TextView under root with exactly this text, or null */
    private static View find(View root, String text) {
        // Invisible and gone views are skipped along with their children, so hidden copies of a
        // text never match.
        if (root.getVisibility() != View.VISIBLE) {
            return null;
        }
        // Compares the whole text, so a text that only contains the search string does not match.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            // Depth-first in child order, so the first match in drawing order wins.
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // Fails the test when the view has no click handler, then settles so the work the click
        // started is finished.
        assertTrue("not clickable", view.performClick());
        settle();
    }

    /** opens the screen the activity started last, with the intent it started it with */
    private static <A extends Activity> ActivityController<A> open(Activity from, Class<A> cls) {
        // Takes the most recently started intent off the queue, so each started screen can be
        // opened only once.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Catches a step that started a different screen than expected before that screen is
        // built.
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Built with the very intent the app sent, so its extras reach the new screen unchanged.
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c;
    }

    /** the area picker, left on what it preselects (北京 北京 东城区) */
    private static void pickDefaultArea(CreateAddressActivity create) {
        click(create, R.id.area_text_view);
        // The picker may appear after loading, so the dialog is awaited rather than read at once.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Accepting without scrolling keeps the preselected area.
        tap(picker.getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("北京 北京 东城区", text(create, R.id.area_text_view));
    }

    /** enters the pay password in the dialog that asks for it */
    private static void password(String password) {
        // Assumes the password dialog is the last dialog shown, so it must be called right after
        // the action that opens it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edit_text)).setText(password);
        tap(dialog.findViewById(R.id.submit_button));
    }

    /** OK in the confirmation dialog */
    private static void ok() {
        // The confirmation dialogs in these screens put their OK button under submit_button.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit_button));
    }

    private static double balance(String phone) {
        Store store = server.store();
        // Reads the balance the server's store keeps for this user under the key "6", straight
        // from the store rather than through the UI.
        return store.balance(store.userByPhone(phone), "6");
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }
}
