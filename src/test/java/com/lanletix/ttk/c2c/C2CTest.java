/*
 * Runs the C2C market flows against the test server through real screens. The flows are publishing
 * a sell ad after adding a bank account, another user buying from it and the publisher confirming
 * payment, selling into a buy ad and cancelling, appealing a paid order with an uploaded proof,
 * setting Alipay with a QR image, cancelling and deleting ads, the wallet pages, and the real-name
 * and balance checks. Helpers find fragments inside the home screen's C2C tab, lay out
 * RecyclerViews so that their rows exist, tap and then idle the main looper, answer pay-password
 * and message dialogs, and open each screen that was started. Balances and frozen amounts are read
 * from server.store() under coin id "6", the id every TTK amount here is checked against.
 */
package com.lanletix.ttk.c2c;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.mvp.c2c.view.AlipayAddressActivity;
import com.lanletix.ttk.mvp.c2c.view.AppealActivity;
import com.lanletix.ttk.mvp.c2c.view.BankAddressActivity;
import com.lanletix.ttk.mvp.c2c.view.BuyActivity;
import com.lanletix.ttk.mvp.c2c.view.BuyOrSellDetailsActivity;
import com.lanletix.ttk.mvp.c2c.view.C2CFragment;
import com.lanletix.ttk.mvp.c2c.view.C2CPayAccountActivity;
import com.lanletix.ttk.mvp.c2c.view.C2CTransactionBuyListFragment;
import com.lanletix.ttk.mvp.c2c.view.C2CTransactionSellListFragment;
import com.lanletix.ttk.mvp.c2c.view.C2CWalletActivity;
import com.lanletix.ttk.mvp.c2c.view.OrderDetailActivity;
import com.lanletix.ttk.mvp.c2c.view.OrderListActivity;
import com.lanletix.ttk.mvp.c2c.view.OrderRecordActivity;
import com.lanletix.ttk.mvp.c2c.view.RelatedDetailsActivity;
import com.lanletix.ttk.mvp.c2c.view.ReleaseActivity;
import com.lanletix.ttk.mvp.c2c.view.ReleaseSellFragment;
import com.lanletix.ttk.mvp.c2c.view.ReleaseSuccessActivity;
import com.lanletix.ttk.mvp.c2c.view.SellActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.tools.MMKVTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class C2CTest extends AppTest {

    /** 小明: 1000 TTK, real name passed, no payment account */
    private static final String PHONE = "13800000002";
    /** 承兑商A: bank and Alipay accounts; sells TTK (ad 101, 5000 frozen) and buys TTK (ad 102) */
    private static final String DEALER = "13800000001";
    /**
     * The pay password used for both seeded users. The Alipay test shows that a different password
     * is refused.
     */
    private static final String PAY_PASSWORD = "654321";

    /** Signs in, opens the home screen as the app does after login and turns to the C2C tab. */
    private static HomeActivity c2c(String phone) {
        signIn(phone, "123456");
        HomeActivity home = start(HomeActivity.class);
        // Navigation tab 1 is the C2C tab.
        home.changeNavigationTab(1);
        // Waits for authentication status "3", which the market accepts, and for the dealer's
        // sell-ad row. This way the market has loaded before the caller taps anything.
        waitUntil(() -> "3".equals(MMKVTools.getAuthenticationStatus()) && row(list(home, C2CTransactionSellListFragment.class), "承兑商A") != null);
        return home;
    }

    private static <F extends Fragment> View list(HomeActivity home, Class<F> cls) {
        // The market lists are child fragments of C2CFragment, so the lookup goes through that
        // fragment's child fragment manager.
        return find(find(home.getSupportFragmentManager(), C2CFragment.class).getChildFragmentManager(), cls).getView();
    }

    /** a view of the C2C tab itself */
    private static View c2cView(HomeActivity home, int id) {
        return find(home.getSupportFragmentManager(), C2CFragment.class).getView().findViewById(id);
    }

    @SuppressWarnings("unchecked")
    private static <F extends Fragment> F find(FragmentManager fm, Class<F> cls) {
        // Returns the first fragment of the class. If there is none, the test fails with the
        // class's simple name.
        for (Fragment f : fm.getFragments()) {
            if (cls.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + cls.getSimpleName());
    }

    /** the first list row under root whose title starts with title (and whose hint does, if given) */
    private static View row(View root, String title, String... hint) {
        // Only rows that are laid out are searched, so a row beyond the 6000-pixel height used by
        // rows would not be found.
        RecyclerView list = rows(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            if (text(row, R.id.title_text_view).startsWith(title)
                    && (hint.length == 0 || text(row, R.id.num_hint_text_view).startsWith(hint[0]))) {
                return row;
            }
        }
        return null;
    }

    /** the list under root, laid out so that its rows exist */
    private static RecyclerView rows(View root) {
        RecyclerView list = root.findViewById(R.id.base_recycler_view);
        // A RecyclerView creates no child rows until it is measured and laid out. An exact 1080 by
        // 6000 size lays out the rows of these short lists without a real window.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        return list;
    }

    /** the first list row under root whose view id shows exactly value */
    private static View rowWith(View root, int id, String value) {
        RecyclerView list = rows(root);
        for (int i = 0; i < list.getChildCount(); i++) {
            // text returns "" when a row lacks the id, so such rows never match a non-empty value.
            if (value.equals(text(list.getChildAt(i), id))) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitRow(View root, String title, String... hint) {
        // The row is looked up again after the wait because the wait condition does not keep the
        // view it found.
        waitUntil(() -> row(root, title, hint) != null);
        return row(root, title, hint);
    }

    private static String text(View root, int id) {
        TextView t = root.findViewById(id);
        // A missing view reads as empty text instead of throwing, which lets row checks skip rows
        // of a different layout.
        return t == null ? "" : t.getText().toString();
    }

    /** clicks and runs what the click posted; replies from the stand-in are waited for where needed */
    private static void tap(View view) {
        // performClick returns false when no click listener is set, so the assertion catches taps
        // on views that do nothing. Idling then runs whatever the click posted to the main looper.
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Activity activity, int id) {
        tap(activity.findViewById(id));
    }

    /** builds the screen that from started (after the reply that starts it, if any) */
    private static <A extends Activity> A open(Activity from, Class<A> cls) {
        // Some screens are started only after a server reply, so this first waits for a queued
        // intent and then takes it off the queue.
        waitUntil(() -> shadowOf(from).peekNextStartedActivity() != null);
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return a;
    }

    /** taps a popup menu item of the C2C tab's "more" button */
    private static void menu(HomeActivity home, int item) {
        tap(c2cView(home, R.id.more_button));
        // The more button's menu is a PopupWindow, taken as the latest one the application's
        // shadow recorded.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        tap(popup.getContentView().findViewById(item));
    }

    private static void payPassword(String password) {
        // Types into whichever dialog showed last, so it must be called right after the action
        // that opens the pay-password dialog.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edit_text)).setText(password);
        tap(dialog.findViewById(R.id.submit_button));
    }

    /** taps OK on the MessageDialog with this message, once it shows */
    private static void confirm(int message) {
        // Matching the message text keeps this from answering an earlier dialog that is still the
        // latest one while the new dialog is not yet shown.
        waitUntil(() -> {
            Dialog d = ShadowDialog.getLatestDialog();
            return d != null && d.isShowing() && d.findViewById(R.id.message_text_view) != null
                    && str(message).equals(((TextView) d.findViewById(R.id.message_text_view)).getText().toString());
        });
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.submit_button));
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Store.User user(String phone) {
        return server.store().userByPhone(phone);
    }

    private static double frozen(String phone, String coinId) {
        // A coin with no frozen entry counts as 0.
        Double d = user(phone).frozen.get(coinId);
        return d == null ? 0 : d;
    }

    private static void waitStatus(Activity detail, int status) {
        waitUntil(() -> str(status).equals(text(detail, R.id.status_text_view)));
    }

    /** sets a bank account for the signed-in user on the bank account screen */
    private static void setBankAccount(BankAddressActivity bank) {
        type(bank, R.id.cardholder_edit_text, "小明");
        type(bank, R.id.bankCardNumber_edit_text, "6217000011112222");
        type(bank, R.id.bank_edit_text, "中国建设银行");
        type(bank, R.id.depositBank_edit_text, "上海分行");
        tap(bank, R.id.submit_button);
        payPassword(PAY_PASSWORD);
        // The screen finishing is the sign that the account and the pay password were accepted.
        waitUntil(bank::isFinishing);
    }

    /** buys qty from the market row of this seller, and returns the order screen that opens */
    private static OrderDetailActivity buy(HomeActivity home, String seller, String qty) {
        tap(row(list(home, C2CTransactionSellListFragment.class), seller).findViewById(R.id.submit_button));
        BuyActivity buy = open(home, BuyActivity.class);
        type(buy, R.id.num_edit_text, qty);
        tap(buy, R.id.submit_button);
        payPassword(PAY_PASSWORD);
        // The buy screen starts the order screen as it finishes, so the detail is opened from buy
        // rather than from home.
        waitUntil(buy::isFinishing);
        OrderDetailActivity detail = open(buy, OrderDetailActivity.class);
        waitStatus(detail, R.string.unpaid);
        return detail;
    }

    /** the buyer marks the order paid by bank card */
    private static void markPaid(OrderDetailActivity detail) {
        assertEquals(str(R.string.i_have_paid), text(detail, R.id.submit_button));
        tap(detail, R.id.submit_button);
        // Marking the order paid asks for the payment method, and the bank card choice is the one
        // used here.
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.bank_card_button));
        waitStatus(detail, R.string.to_be_confirmed);
    }

    @Test
    public void userSetsBankPublishesSellAdAnotherBuysAndFirstConfirms() {
        // 没有收款账户时发布：提示添加，确定后进入收款账户
        HomeActivity home = c2c(PHONE);
        menu(home, R.id.release_button);
        confirm(R.string.not_add_payment_account_hint);
        C2CPayAccountActivity accounts = open(home, C2CPayAccountActivity.class);
        waitUntil(() -> str(R.string.c2c_not_set).equals(text(accounts, R.id.bank_account_text_view)));
        tap(accounts, R.id.bank_card_container);
        BankAddressActivity bank = open(accounts, BankAddressActivity.class);
        // Submitting the empty form first stops at the cardholder hint toast.
        tap(bank, R.id.submit_button);
        assertEquals(str(R.string.c2c_cardholder_hint), toast());
        setBankAccount(bank);
        assertEquals(str(R.string.submit_success), toast());

        // 发布出售广告：冻结数量
        menu(home, R.id.release_button);
        ReleaseActivity release = open(home, ReleaseActivity.class);
        // Tab 1 of the release screen is the sell form.
        tap(((ViewGroup) release.findViewById(R.id.tab_layout)).getChildAt(1));
        View sell = find(release.getSupportFragmentManager(), ReleaseSellFragment.class).getView();
        // Waiting for the balance line makes sure the form has loaded the 1000 TTK balance before
        // its fields are set.
        waitUntil(() -> text(sell, R.id.balance_text_view).contains("1000 TTK"));
        ((TextView) sell.findViewById(R.id.price_edit_text)).setText("1.2");
        ((TextView) sell.findViewById(R.id.num_edit_text)).setText("100");
        ((TextView) sell.findViewById(R.id.min_edit_text_view)).setText("10");
        ((TextView) sell.findViewById(R.id.max_edit_text)).setText("50");
        // With price, quantity and limits filled but no payment method chosen, submit stays
        // disabled. Choosing the bank card then shows the total: 1.2 × 100 = 120 CNY.
        assertFalse(sell.findViewById(R.id.submit_button).isEnabled());
        tap(sell.findViewById(R.id.bank_card_container));
        assertEquals("120 CNY", text(sell, R.id.amount_text_view));
        tap(sell.findViewById(R.id.submit_button));
        payPassword(PAY_PASSWORD);
        waitUntil(release::isFinishing);
        // Publishing moves the 100 offered from balance to frozen, leaving 1000 − 100 = 900
        // available.
        assertEquals(900, server.store().balance(user(PHONE), "6"), 1e-9);
        assertEquals(100, frozen(PHONE, "6"), 1e-9);

        // 在我的发布中看到
        ReleaseSuccessActivity success = open(release, ReleaseSuccessActivity.class);
        tap(success, R.id.right_button);
        OrderListActivity mine = open(success, OrderListActivity.class);
        // The hint filter picks the ad by its total-sales label, which is built by putting TTK in
        // place of the string's %s.
        View ad = waitRow(mine.findViewById(R.id.fl_container), "TTK", str(R.string.total_sales_quantity_).replace("%s", "TTK"));
        assertEquals(String.format(str(R.string.publishing_), "TTK"), text(ad, R.id.title_text_view));
        assertEquals("100", text(ad, R.id.num_text_view));

        // 另一用户在市场上买入并付款
        HomeActivity dealerHome = c2c(DEALER);
        // DEALER buys 20 at price 1.2, so the order amount is 24 and the payee shown is the bank
        // card just set.
        OrderDetailActivity detail = buy(dealerHome, "小明", "20");
        assertEquals(View.VISIBLE, detail.findViewById(R.id.count_down_container).getVisibility());
        // The pattern accepts any time from 14:00 to 15:59, so seconds that pass before the text
        // is read do not fail it.
        assertTrue(text(detail, R.id.count_down_text_view).matches("1[45]:\\d\\d"));
        assertEquals("24", text(detail, R.id.amount_text_view));
        assertTrue(text(detail, R.id.bank_account_text_view).contains("6217000011112222"));
        markPaid(detail);

        // 发布者在该广告的订单里确认收款，币转给买家
        signIn(PHONE, "123456");
        OrderListActivity mine2 = start(OrderListActivity.class);
        // Tapping the ad's content opens the order records for that ad.
        tap(waitRow(mine2.findViewById(R.id.fl_container), "TTK").findViewById(R.id.content_container));
        OrderRecordActivity record = open(mine2, OrderRecordActivity.class);
        View orders = record.findViewById(R.id.fl_container);
        // The order is chosen by its status text, since the list may hold rows in other states.
        waitUntil(() -> rowWith(orders, R.id.status_text_view, str(R.string.to_be_confirmed)) != null);
        View order = rowWith(orders, R.id.status_text_view, str(R.string.to_be_confirmed));
        assertEquals(str(R.string.sell) + " 20", text(order, R.id.num_text_view));
        assertEquals("¥ 24", text(order, R.id.amount_text_view));
        // The first num_text_view and total_text_view under the container show the dealt 20 out of
        // the ad's 100.
        waitUntil(() -> "20".equals(text(orders, R.id.num_text_view)));
        assertEquals("100", text(orders, R.id.total_text_view));
        tap(order.findViewById(R.id.content_container));
        OrderDetailActivity sellerDetail = open(record, OrderDetailActivity.class);
        waitStatus(sellerDetail, R.string.to_be_confirmed);
        assertEquals(str(R.string.i_have_received_payment), text(sellerDetail, R.id.submit_button));
        tap(sellerDetail, R.id.submit_button);
        confirm(R.string.have_you_received_the_payment);
        waitStatus(sellerDetail, R.string.completed);
        // Confirming payment releases the 20 frozen coins to the buyer. DEALER's balance ends at
        // 100020, the publisher's frozen amount falls from 100 to 80, and their available 900 is
        // unchanged.
        assertEquals(100020, server.store().balance(user(DEALER), "6"), 1e-9);
        assertEquals(80, frozen(PHONE, "6"), 1e-9);
        assertEquals(900, server.store().balance(user(PHONE), "6"), 1e-9);
    }

    @Test
    public void sellToBuyAdThenCancelReturnsFrozenCoin() {
        HomeActivity home = c2c(PHONE);
        // The seller first sets a bank account through a bank screen built directly.
        setBankAccount(start(BankAddressActivity.class));
        // Tab 1 of the C2C tab lists buy ads, whose button reads sell.
        tap(((ViewGroup) c2cView(home, R.id.tab_layout)).getChildAt(1));
        View buyAds = list(home, C2CTransactionBuyListFragment.class);
        View ad = waitRow(buyAds, "承兑商A");
        assertEquals(str(R.string.sell), text(ad, R.id.submit_button));
        tap(ad.findViewById(R.id.submit_button));
        SellActivity sell = open(home, SellActivity.class);
        assertFalse(sell.findViewById(R.id.submit_button).isEnabled());
        // A lone "." yields 0 CNY and keeps submit disabled, and 5 still keeps it disabled. The
        // flow goes on with 100.
        type(sell, R.id.num_edit_text, ".");
        assertEquals("0 CNY", text(sell, R.id.amount_text_view));
        assertFalse(sell.findViewById(R.id.submit_button).isEnabled());
        type(sell, R.id.num_edit_text, "5");
        assertFalse(sell.findViewById(R.id.submit_button).isEnabled());
        type(sell, R.id.num_edit_text, "100");
        tap(sell, R.id.submit_button);
        payPassword(PAY_PASSWORD);
        waitUntil(sell::isFinishing);
        // Selling into the buy ad freezes the 100 sold, leaving 900 available.
        assertEquals(900, server.store().balance(user(PHONE), "6"), 1e-9);
        assertEquals(100, frozen(PHONE, "6"), 1e-9);

        OrderDetailActivity detail = open(sell, OrderDetailActivity.class);
        waitStatus(detail, R.string.unpaid);
        assertEquals(str(R.string.waiting_buyer_pay), text(detail, R.id.status_hint_text_view));
        // While the order waits for the buyer to pay, the seller gets no action buttons, only
        // cancel in the toolbar.
        assertEquals(View.GONE, detail.findViewById(R.id.button_container).getVisibility());
        assertEquals(str(R.string.cancel_order), text(detail, R.id.btn_toolbar_right));
        tap(detail, R.id.btn_toolbar_right);
        confirm(R.string.cancel_order_hint);
        waitStatus(detail, R.string.deal_closure);
        // Cancelling closes the deal and returns the frozen 100, so the balance is back to 1000
        // and frozen is 0.
        assertEquals(1000, server.store().balance(user(PHONE), "6"), 1e-9);
        assertEquals(0, frozen(PHONE, "6"), 1e-9);
    }

    @Test
    public void appealAPaidOrderWithProofFromGallery() throws Exception {
        HomeActivity home = c2c(PHONE);
        OrderDetailActivity detail = buy(home, "承兑商A", "10");
        // The dealer's ad shows the Alipay account that carries the dealer's phone number.
        assertTrue(text(detail, R.id.alipay_account_text_view).contains("13800000001"));
        markPaid(detail);
        assertEquals(str(R.string.appeal), text(detail, R.id.btn_toolbar_right));
        // Once the order is paid, the toolbar action is appeal.
        tap(detail, R.id.btn_toolbar_right);
        AppealActivity appeal = open(detail, AppealActivity.class);
        // Submitting with no reason, and then with a reason but no proof, each stops at its own
        // hint toast, in that order.
        tap(appeal, R.id.submit_button);
        assertEquals(str(R.string.c2c_appeal_reason_hint), toast());
        type(appeal, R.id.content_edit_text, "已付款，对方不放币");
        tap(appeal, R.id.submit_button);
        assertEquals(str(R.string.c2c_appeal_voucher_hint), toast());

        // Storage permissions are granted first so that tapping the image area starts the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(appeal, R.id.qr_container);
        IntentForResult pick = shadowOf(appeal).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        File photo = File.createTempFile("proof", ".jpg");
        // The file holds only a JPEG start marker and three more bytes, since the test checks the
        // upload, not the image.
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // The upload is detected as exactly one more entry in the server's file store, together
        // with the tips view hiding.
        int before = server.store().files.size();
        shadowOf(appeal).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitUntil(() -> server.store().files.size() == before + 1 && appeal.findViewById(R.id.tips_view).getVisibility() == View.GONE);
        tap(appeal, R.id.submit_button);
        waitUntil(appeal::isFinishing);

        // A new detail screen is built from the same intent to read the status after the appeal.
        OrderDetailActivity again = Robolectric.buildActivity(OrderDetailActivity.class, detail.getIntent()).setup().get();
        waitStatus(again, R.string.representation);
        assertEquals(View.GONE, again.findViewById(R.id.button_container).getVisibility());
    }

    @Test
    public void payAccountsShowAndAlipayIsSetWithQrCode() throws Exception {
        signIn(DEALER, "123456");
        C2CPayAccountActivity dealer = start(C2CPayAccountActivity.class);
        // DEALER's seeded bank and Alipay accounts show as name followed by account number.
        waitUntil(() -> text(dealer, R.id.bank_account_text_view).equals("张三 6222020200112233445"));
        assertEquals("张三 13800000001", text(dealer, R.id.alipay_account_text_view));

        signIn(PHONE, "123456");
        C2CPayAccountActivity accounts = start(C2CPayAccountActivity.class);
        tap(accounts, R.id.alipay_container);
        AlipayAddressActivity alipay = open(accounts, AlipayAddressActivity.class);
        type(alipay, R.id.accountName_edit_text, "小明");
        type(alipay, R.id.account_edit_text, "xm@example.com");
        tap(alipay, R.id.submit_button);
        // Without a QR image, submit stops at the upload hint.
        assertEquals(str(R.string.c2c_upload_qr_hint), toast());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE);
        tap(alipay, R.id.add_ali_qr);
        IntentForResult pick = shadowOf(alipay).getNextStartedActivityForResult();
        File qr = File.createTempFile("alipay", ".png");
        Files.write(qr.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        shadowOf(alipay).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(qr)));
        waitUntil(() -> alipay.findViewById(R.id.addQrCodeTips_view).getVisibility() == View.GONE);
        tap(alipay, R.id.submit_button);
        // A wrong pay password leaves the screen open with the server's message, and retrying with
        // PAY_PASSWORD finishes it.
        payPassword("000000");
        waitUntil(() -> "资金密码错误".equals(toast()));
        assertFalse(alipay.isFinishing());
        tap(alipay, R.id.submit_button);
        payPassword(PAY_PASSWORD);
        waitUntil(alipay::isFinishing);

        C2CPayAccountActivity shown = start(C2CPayAccountActivity.class);
        waitUntil(() -> "小明 xm@example.com".equals(text(shown, R.id.alipay_account_text_view)));
        // Only Alipay was added for this user, so the bank account still reads as not set.
        assertEquals(str(R.string.c2c_not_set), text(shown, R.id.bank_account_text_view));
    }

    @Test
    public void myAdsCancelOnlyWithoutOpenOrdersThenDelete() {
        HomeActivity home = c2c(PHONE);
        // Buying 10 from the dealer's sell ad leaves an open order on that ad.
        OrderDetailActivity detail = buy(home, "承兑商A", "10");
        assertNotNull(detail);

        signIn(DEALER, "123456");
        OrderListActivity mine = start(OrderListActivity.class);
        View list = mine.findViewById(R.id.fl_container);
        String sells = str(R.string.total_sales_quantity_).replace("%s", "TTK");
        View ad = waitRow(list, "TTK", sells);
        // The online ad shows the 10 dealt and hides its delete button.
        assertEquals("10", text(ad, R.id.transaction_volume_text_view));
        assertEquals(View.GONE, ad.findViewById(R.id.delete_button).getVisibility());
        tap(ad.findViewById(R.id.submit_button));
        confirm(R.string.cancel_release_hint);
        // The server refuses to withdraw an ad while it still has an open order.
        waitUntil(() -> "该广告还有进行中的订单".equals(toast()));

        // 买家取消订单后可以撤销：剩余的冻结退回
        signIn(PHONE, "123456");
        // The buyer's earlier detail screen is reused, after switching back to PHONE so the cancel
        // is sent as the buyer.
        tap(detail, R.id.btn_toolbar_right);
        confirm(R.string.cancel_order_hint);
        waitStatus(detail, R.string.deal_closure);
        signIn(DEALER, "123456");
        tap(row(list, "TTK", sells).findViewById(R.id.submit_button));
        confirm(R.string.cancel_release_hint);
        // A withdrawn ad is titled with the offline string, with TTK put into it.
        String offline = String.format(str(R.string.offline_), "TTK");
        waitUntil(() -> row(list, offline) != null);
        // With the order cancelled, withdrawing the ad returns all of its frozen 5000, so frozen
        // is 0 and the balance is 105000.
        assertEquals(0, frozen(DEALER, "6"), 1e-9);
        assertEquals(105000, server.store().balance(user(DEALER), "6"), 1e-9);

        View down = row(list, offline);
        // Only the offline ad shows its delete button, and deleting it removes the row.
        assertEquals(View.VISIBLE, down.findViewById(R.id.delete_button).getVisibility());
        tap(down.findViewById(R.id.delete_button));
        confirm(R.string.delete_release_hint);
        waitUntil(() -> row(list, offline) == null);
    }

    @Test
    public void walletPagesOpenFromTheMenu() {
        HomeActivity home = c2c(PHONE);
        menu(home, R.id.wallet_button);
        C2CWalletActivity wallet = open(home, C2CWalletActivity.class);
        RecyclerView coins = rows(wallet.findViewById(R.id.c2c_wallet_frame));
        // The wallet lists ten coins, all laid out within the 6000-pixel height.
        assertEquals(10, coins.getChildCount());
        // turned, the screen keeps one wallet list
        assertPagesAfterTurn(C2CWalletActivity.class, wallet.getIntent(), R.id.c2c_wallet_frame, 1);
        tap(coins.getChildAt(0).findViewById(R.id.related_details_button));
        RelatedDetailsActivity related = open(wallet, RelatedDetailsActivity.class);
        // Row 1 of the related details is a buy record, so its details title says buy and names
        // the other side as seller.
        tap(rows(related.findViewById(R.id.related_details_frame)).getChildAt(1));
        BuyOrSellDetailsActivity details = open(related, BuyOrSellDetailsActivity.class);
        assertEquals(String.format(str(R.string.what_details), str(R.string.buy)), text(details, R.id.tv_toolbar_center_text));
        assertEquals(str(R.string.seller), text(details, R.id.bsWho_text_view));
    }

    @Test
    public void marketNeedsRealNameAndPublishingChecksTheBalance() {
        HomeActivity home = c2c(PHONE);
        setBankAccount(start(BankAddressActivity.class));
        // Status "1" makes the market refuse the tap with the real-name toast and open nothing.
        // Saving "3" restores access for the rest of the test.
        MMKVTools.saveAuthenticationStatus("1");
        tap(row(list(home, C2CTransactionSellListFragment.class), "承兑商A").findViewById(R.id.submit_button));
        assertEquals(str(R.string.has_not_real_name), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
        MMKVTools.saveAuthenticationStatus("3");

        menu(home, R.id.release_button);
        ReleaseActivity release = open(home, ReleaseActivity.class);
        tap(((ViewGroup) release.findViewById(R.id.tab_layout)).getChildAt(1));
        View sell = find(release.getSupportFragmentManager(), ReleaseSellFragment.class).getView();
        waitUntil(() -> text(sell, R.id.balance_text_view).contains("1000 TTK"));
        ((TextView) sell.findViewById(R.id.price_edit_text)).setText("1");
        ((TextView) sell.findViewById(R.id.num_edit_text)).setText("2000");
        ((TextView) sell.findViewById(R.id.min_edit_text_view)).setText("10");
        ((TextView) sell.findViewById(R.id.max_edit_text)).setText("100");
        tap(sell.findViewById(R.id.alipay_container));
        tap(sell.findViewById(R.id.submit_button));
        payPassword(PAY_PASSWORD);
        waitUntil(() -> toast() != null && toast().startsWith("余额不足"));
        assertFalse(release.isFinishing());
        // The all button fills in the whole balance, 1000.
        tap(sell.findViewById(R.id.all_button));
        assertEquals("1000", text(sell, R.id.num_edit_text));
    }
}
