/*
 * Drives the wallet screens end to end under Robolectric with seeded users: each test signs in,
 * opens the home screen on its wallet tab, and moves from list rows into the detail, record,
 * withdraw, exchange, receive and scan screens. The test never launches a screen directly; it
 * clicks, then builds the activity from the intent the previous screen emitted. Results are handed
 * back through back(), so screens are driven in the order the app starts them. Expected figures
 * come from balances read from the server's Store, and QR images are written and read with zxing.
 */
package com.lanletix.ttk.wallet;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.google.zxing.qrcode.QRCodeWriter;
import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.wallet.view.AddAddressActivity;
import com.lanletix.ttk.mvp.wallet.view.AddressActivity;
import com.lanletix.ttk.mvp.wallet.view.CoinPickerActivity;
import com.lanletix.ttk.mvp.wallet.view.RechargeActivity;
import com.lanletix.ttk.mvp.wallet.view.ScanActivity;
import com.lanletix.ttk.mvp.wallet.view.WalletDetailActivity;
import com.lanletix.ttk.mvp.wallet.view.WalletExchangeActivity;
import com.lanletix.ttk.mvp.wallet.view.WalletFragment;
import com.lanletix.ttk.mvp.wallet.view.WalletRecordActivity;
import com.lanletix.ttk.mvp.wallet.view.WithdrawActivity;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.tools.NumberUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;
import java.util.function.Supplier;

import javax.imageio.ImageIO;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WalletTest extends AppTest {

    /** 小明: 500 USDT, some TTK, real name passed, no saved address */
    private static final String PHONE = "13800000002";
    /** 承兑商A: 50000 USDT and one saved USDT address */
    private static final String DEALER = "13800000001";
    /**
     * One address string serves both as the typed address and as the content of the generated QR
     * images, so the scan tests can compare it directly with the address field.
     */
    private static final String ADDRESS = "TXs7kZ3cPq9LmN2vB8dR4fG6hJ1wY5uE0a";

    /** Signs in, opens the home screen as the app does after login and turns to the wallet tab. */
    private static HomeActivity wallet(String phone, boolean realName) {
        signIn(phone, "123456");
        HomeActivity home = start(HomeActivity.class);
        home.changeNavigationTab(3);
        // The USDT row must be present before any test reads the tab. When realName is set, the
        // wait also requires MMKVTools to report authentication status "3", so the real-name tests
        // don't act before that status has loaded.
        waitUntil(() -> row(tab(home), "USDT") != null && (!realName || "3".equals(MMKVTools.getAuthenticationStatus())));
        return home;
    }

    /**
     * Returns the view of the first WalletFragment the home screen's fragment manager holds, and
     * fails the test when the tab has not been added.
     */
    private static View tab(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof WalletFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no wallet tab");
    }

    /** the first list row under root whose title starts with title, or null */
    private static View row(View root, String title) {
        RecyclerView list = root.findViewById(R.id.base_recycler_view);
        // Robolectric does not lay out an unattached RecyclerView, so rows are only bound after
        // this forced measure and layout. The 1080 by 6000 pixel box is tall enough for every row
        // of these short lists to become a child; a row beyond it would not be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title_text_view);
            // This is a prefix match, so "冷钱包" finds the row titled "冷钱包(USDT)". Children without
            // a title_text_view are skipped rather than failing.
            if (t != null && t.getText().toString().startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Returns null when no matching row is bound yet, which lets callers poll it inside waitText
     * until the list loads.
     */
    private static String rowNum(View root, String title) {
        View row = row(root, title);
        return row == null ? null : ((TextView) row.findViewById(R.id.num_text_view)).getText().toString();
    }

    /**
     * The balance is read from the server's Store, not from the UI, so expected values follow
     * whatever the seed holds.
     */
    private static double balance(String phone, String coinId) {
        Store store = server.store();
        return store.balance(store.userByPhone(phone), coinId);
    }

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    /** Taps a list row (id 0) or a view in it, and opens the screen that started. */
    private static <A extends Activity> A tapRow(Activity host, View root, String title, int id, Class<A> cls) {
        View row = row(root, title);
        // An id of 0 clicks the whole row; any other id clicks that view inside the row. The next
        // started activity is then built, and it must be of class cls.
        assertTrue((id == 0 ? row : row.findViewById(id)).performClick());
        return open(host, cls);
    }

    private static <A extends Activity> A open(Activity from, Class<A> cls) {
        return build(cls, shadowOf(from).getNextStartedActivity()).get();
    }

    /**
     * Asserting the intent's target class makes a wrong or missing launch fail here, before
     * setup() runs the new activity through its lifecycle and settle() lets its loading finish.
     */
    private static <A extends Activity> ActivityController<A> build(Class<A> cls, Intent intent) {
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        ActivityController<A> c = Robolectric.buildActivity(cls, intent).setup();
        settle();
        return c;
    }

    /** Hands a finished screen's result back to the screen that asked for it. */
    private static void back(Activity to, IntentForResult request, Activity from) {
        // The result code and intent exist only once the screen has set them and finished, so this
        // must follow the step that closes from. The original request intent is passed so the
        // receiving screen sees its own request code.
        assertTrue(from.isFinishing());
        shadowOf(to).receiveResult(request.intent, shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private static void payPassword(String password) {
        // It takes whichever dialog opened last, so it must be called right after the submit that
        // raises the password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.password_edit_text)).setText(password);
        assertTrue(dialog.findViewById(R.id.submit_button).performClick());
        settle();
    }

    private static void waitText(Supplier<String> actual, String expected) {
        waitUntil(() -> expected.equals(actual.get()));
    }

    /** the withdraw screen's address picker, open */
    private static ActivityController<AddressActivity> addressBook(WithdrawActivity withdraw, IntentForResult[] request) {
        // The request is returned through a one-element array because the caller needs it later,
        // in pick, to deliver the picker's result back to the withdraw screen.
        click(withdraw, R.id.address_container);
        request[0] = shadowOf(withdraw).getNextStartedActivityForResult();
        return build(AddressActivity.class, request[0].intent);
    }

    /** taps the address with this label in the picker, which returns it to the withdraw screen */
    private static void pick(WithdrawActivity withdraw, IntentForResult request, AddressActivity book, String label) {
        View list = book.findViewById(R.id.fl_container);
        waitUntil(() -> row(list, label) != null);
        assertTrue(row(list, label).performClick());
        back(withdraw, request, book);
    }

    private static void sendCode(Activity activity, String phone) {
        click(activity, R.id.send_button);
        // The button showing "60s" means the countdown started after the send request. Only then
        // is Store.lastCode(phone) read, so the test types the code issued for this phone.
        waitText(() -> text(activity, R.id.send_button), "60s");
        type(activity, R.id.code_edit_text, Store.lastCode(phone));
    }

    @Test
    public void seededUserSeesBalancesCoinDetailAndRecords() {
        HomeActivity home = wallet(PHONE, true);
        View tab = tab(home);
        double ttk = balance(PHONE, "6");
        assertEquals("500", rowNum(tab, "USDT"));
        assertEquals(NumberUtil.formatMoneyDown(ttk), rowNum(tab, "TTK"));
        assertEquals(NumberUtil.formatRMBDown(500 + 0.5 * ttk), ((TextView) tab.findViewById(R.id.balance_text_view)).getText().toString());

        WalletDetailActivity detail = tapRow(home, tab, "USDT", 0, WalletDetailActivity.class);
        waitText(() -> rowNum(detail.findViewById(R.id.fl_container), "充币(USDT)"), "+500");
        assertEquals("500", text(detail, R.id.num_text_view));

        click(detail, R.id.more_container);
        WalletRecordActivity records = open(detail, WalletRecordActivity.class);
        // The records screen holds one fragment per type group. "1,20,21" is matched exactly
        // against each fragment's "type" argument.
        waitText(() -> rowNum(recordTab(records, "1,20,21"), "充币"), "+500");
        ((ViewPager) records.findViewById(R.id.view_pager)).setCurrentItem(2);
        settle();
        waitUntil(() -> recordTab(records, "2").findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
    }

    private static View recordTab(WalletRecordActivity records, String type) {
        for (Fragment f : records.getSupportFragmentManager().getFragments()) {
            // Pages the ViewPager has not created yet have a null view and are skipped, so a page
            // must be shown before its tab can be looked up.
            if (type.equals(f.getArguments().getString("type")) && f.getView() != null) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + type);
    }

    @Test
    public void withdrawsToAnAddedAddress() {
        HomeActivity home = wallet(PHONE, true);
        WithdrawActivity withdraw = tapRow(home, tab(home), "USDT", R.id.withdraw_button, WithdrawActivity.class);
        waitText(() -> text(withdraw, R.id.sum_text_view), "500");

        // 地址簿为空：添加一个地址（币种随地址簿带入），回到地址簿后选它
        IntentForResult[] request = new IntentForResult[1];
        ActivityController<AddressActivity> book = addressBook(withdraw, request);
        click(book.get(), R.id.submit_button);
        AddAddressActivity add = open(book.get(), AddAddressActivity.class);
        waitText(() -> text(add, R.id.coin_text_view), "USDT");
        type(add, R.id.name_edit_text, "我的钱包");
        type(add, R.id.address_edit_text, ADDRESS);
        click(add, R.id.submit_button);
        waitUntil(add::isFinishing);
        assertEquals(str(R.string.add_coin_address_success), toast());
        // Pausing and resuming the picker mimics returning to it from the add screen, so the newly
        // added address is in its list before pick waits for it.
        book.pause().resume();
        pick(withdraw, request[0], book.get(), "我的钱包");
        assertEquals(ADDRESS, text(withdraw, R.id.address_text_view));

        type(withdraw, R.id.num_edit_text, "100");
        // A 100 USDT withdrawal shows a fixed 1 USDT fee.
        waitText(() -> text(withdraw, R.id.fee_text_view), "1 USDT");
        sendCode(withdraw, PHONE);
        click(withdraw, R.id.submit_button);
        payPassword("654321");
        waitUntil(withdraw::isFinishing);
        assertEquals(str(R.string.withdraw_success), toast());

        View tab = tab(home);
        // The fee is taken on top of the amount: 500 − 100 − 1 = 399, and the detail record reads
        // −101.
        waitText(() -> rowNum(tab, "USDT"), "399");
        WalletDetailActivity detail = tapRow(home, tab, "USDT", 0, WalletDetailActivity.class);
        waitText(() -> rowNum(detail.findViewById(R.id.fl_container), "提币至 " + ADDRESS), "-101");
    }

    @Test
    public void withdrawalIsCheckedByTheServerAndTheAddressBookDeletes() {
        HomeActivity home = wallet(DEALER, true);
        WithdrawActivity withdraw = tapRow(home, tab(home), "USDT", R.id.withdraw_button, WithdrawActivity.class);
        waitText(() -> text(withdraw, R.id.sum_text_view), "50000");
        IntentForResult[] request = new IntentForResult[1];
        AddressActivity book = addressBook(withdraw, request).get();
        pick(withdraw, request[0], book, "冷钱包");

        // 全部余额：加上手续费就超过余额，由服务器拒绝
        click(withdraw, R.id.all_text_view);
        sendCode(withdraw, DEALER);
        click(withdraw, R.id.submit_button);
        payPassword("654321");
        waitUntil(() -> toast() != null && toast().startsWith("余额不足"));

        // The code typed by sendCode above stays in its field, so only the amount and the pay
        // password change on the second attempt.
        type(withdraw, R.id.num_edit_text, "100");
        click(withdraw, R.id.submit_button);
        payPassword("000000");
        waitText(AppTest::toast, "资金密码错误");
        // Coin id 2 holds the dealer's USDT. Neither the overdraft nor the wrong-password attempt
        // may have moved any of the 50000.
        assertEquals(50000, balance(DEALER, "2"), 0);

        // 地址簿（钱包页的菜单）：删除该地址
        assertTrue(tab(home).findViewById(R.id.more_button).performClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.getContentView().findViewById(R.id.address_button).performClick());
        ActivityController<AddressActivity> addresses = build(AddressActivity.class, shadowOf(home).getNextStartedActivity());
        // recreated, as on rotation, the screen still holds one list
        ViewGroup list = assertPagesAfterTurn(addresses, R.id.fl_container, 1).findViewById(R.id.fl_container);
        waitUntil(() -> row(list, "冷钱包(USDT)") != null);
        assertTrue(row(list, "冷钱包").findViewById(R.id.delete_button).performClick());
        waitUntil(() -> list.findViewById(R.id.base_empty_view).getVisibility() == View.VISIBLE);
        assertNull(row(list, "冷钱包"));
    }

    @Test
    public void walletActionsNeedRealName() {
        HomeActivity home = wallet("13800000003", false);
        assertTrue(row(tab(home), "USDT").performClick());
        // Without real name the tap only shows the toast. wallet() was called with false, so it
        // did not wait for the status to load, and no screen may start.
        assertEquals(str(R.string.has_not_real_name), toast());
        assertNull(shadowOf(home).getNextStartedActivity());
    }


    @Test
    public void exchangesTtkIntoAnotherCoin() {
        HomeActivity home = wallet(PHONE, true);
        WalletExchangeActivity exchange = tapRow(home, tab(home), "TTK", R.id.exchange_button, WalletExchangeActivity.class);
        waitText(() -> text(exchange, R.id.title_text_view), "USDT");
        double ttk = balance(PHONE, "6");
        exchange.findViewById(R.id.num_edit_text).requestFocus();
        type(exchange, R.id.num_edit_text, "100");
        // 100 TTK converts to 50 USDT at 0.5 per TTK, with a 0.3 TTK fee charged in TTK.
        waitText(() -> text(exchange, R.id.fee_text_view), "0.3 TTK");
        assertEquals("50", text(exchange, R.id.money_edit_text));
        click(exchange, R.id.submit_button);
        payPassword("654321");
        waitUntil(exchange::isFinishing);
        assertEquals(str(R.string.exchange_success), toast());

        View tab = tab(home);
        waitText(() -> rowNum(tab, "USDT"), "550");
        // The TTK row drops by the amount plus the fee, 100 + 0.3 = 100.3, while USDT rises from
        // 500 to 550.
        assertEquals(NumberUtil.formatMoneyDown(ttk - 100.3), rowNum(tab, "TTK"));
    }

    @Test
    public void receiveShowsTheDepositAddressAsTextAndQrCode() throws Exception {
        HomeActivity home = wallet(PHONE, true);
        RechargeActivity receive = tapRow(home, tab(home), "USDT", R.id.recharge_button, RechargeActivity.class);
        waitUntil(() -> text(receive, R.id.address_text_view).length() > 0);
        String address = text(receive, R.id.address_text_view);
        assertEquals("USDT", text(receive, R.id.title_text_view));
        waitUntil(() -> ((ImageView) receive.findViewById(R.id.qr_image_view)).getDrawable() != null);
        Bitmap qr = ((BitmapDrawable) ((ImageView) receive.findViewById(R.id.qr_image_view)).getDrawable()).getBitmap();
        int[] pixels = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(pixels, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        BinaryBitmap image = new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), pixels)));
        // PURE_BARCODE tells zxing the bitmap is a bare, unrotated code. Decoding must give back
        // exactly the address shown as text.
        assertEquals(address, new QRCodeReader().decode(image, Collections.singletonMap(DecodeHintType.PURE_BARCODE, Boolean.TRUE)).getText());

        click(receive, R.id.address_text_view);
        ClipboardManager clipboard = (ClipboardManager) receive.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(address, clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        // saving the image where the pictures folder is missing: nothing saved, no success shown
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // This precondition ensures the save tap below runs with no pictures folder on external
        // storage.
        assertFalse(new File(Environment.getExternalStorageDirectory(), "DCIM").exists());
        click(receive, R.id.btn_toolbar_right);
        // This only rules out the success toast; any other toast, or none, passes.
        assertNotEquals(str(R.string.save_success), toast());
    }

    @Test
    public void scannedQrImageFillsTheWithdrawalAddress() throws Exception {
        HomeActivity home = wallet(PHONE, true);
        WithdrawActivity withdraw = tapRow(home, tab(home), "USDT", R.id.withdraw_button, WithdrawActivity.class);
        // The permissions are granted before the scan icon is tapped, so no permission prompt
        // stands between the tap and the scan screen.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(withdraw, R.id.img_toolbar_right_icon);
        IntentForResult scanRequest = shadowOf(withdraw).getNextStartedActivityForResult();
        ScanActivity scan = build(ScanActivity.class, scanRequest.intent).get();

        // 图库返回一张含二维码的图片
        IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/7");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(qrPng(ADDRESS)));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        back(withdraw, scanRequest, scan);
        assertEquals(ADDRESS, text(withdraw, R.id.address_text_view));
    }

    @Test
    public void scannedAddressFromTheMenuWithdrawsWithTheCoinPickedOnThePage() throws Exception {
        HomeActivity home = wallet(PHONE, true);
        assertTrue(tab(home).findViewById(R.id.more_button).performClick());
        PopupWindow menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(menu.getContentView().findViewById(R.id.scan_button).performClick());
        // Opened from the menu, the scan screen is started without a result request, and after
        // decoding it starts the withdraw screen itself with the address filled in.
        ScanActivity scan = open(home, ScanActivity.class);
        IntentForResult pick = shadowOf(scan).getNextStartedActivityForResult();
        Uri uri = Uri.parse("content://media/external/images/media/8");
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(uri, new ByteArrayInputStream(qrPng(ADDRESS)));
        shadowOf(scan).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(uri));
        WithdrawActivity withdraw = open(scan, WithdrawActivity.class);
        assertEquals(ADDRESS, text(withdraw, R.id.address_text_view));

        // backs out of the choose-coin prompt, types an amount, then picks the coin on the page
        ShadowDialog.getLatestDialog().onBackPressed();
        type(withdraw, R.id.num_edit_text, "100");
        // With the coin prompt dismissed no coin is chosen, so the fee stays "--" even with an
        // amount typed. It becomes "1 USDT" only after USDT is picked on the page.
        assertEquals("--", text(withdraw, R.id.fee_text_view));
        click(withdraw, R.id.coin_container);
        IntentForResult request = shadowOf(withdraw).getNextStartedActivityForResult();
        CoinPickerActivity picker = build(CoinPickerActivity.class, request.intent).get();
        View list = picker.findViewById(R.id.fl_container);
        waitUntil(() -> row(list, "USDT") != null);
        assertTrue(row(list, "USDT").performClick());
        back(withdraw, request, picker);
        waitText(() -> text(withdraw, R.id.fee_text_view), "1 USDT");
    }

    private static byte[] qrPng(String text) throws Exception {
        // No hints are passed, so zxing's default quiet zone and error correction apply. Set bits
        // become black pixels and clear ones white, and the image is written as PNG bytes for the
        // content resolver.
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 300, 300);
        BufferedImage image = new BufferedImage(300, 300, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 300; y++) {
            for (int x = 0; x < 300; x++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0x000000 : 0xFFFFFF);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }
}
