/*
 * Covers the mining side of the app: the home tab bar, buying contracts, the user's own contracts,
 * real-name verification and contribution records. Tests that need the buy gates build
 * HomeActivity, whose me tab writes the real-name and pay-password flags that MMKVTools keeps.
 * Others sign in and start the screen directly, writing those flags by hand when needed. Each tap
 * is followed by settle, server replies are awaited with waitUntil, and balances and statuses are
 * checked on screen and in the store.
 */
package com.lanletix.ttk.mining;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.mvp.contribution.view.MyContributionActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.home.view.MiningFragment;
import com.lanletix.ttk.mvp.me.view.GeneralCertificationActivity;
import com.lanletix.ttk.mvp.me.view.RealNameActivity;
import com.lanletix.ttk.mvp.me.view.RealNameResultActivity;
import com.lanletix.ttk.mvp.me.view.SetSafePasswordActivity;
import com.lanletix.ttk.mvp.mining.view.BuyContractActivity;
import com.lanletix.ttk.mvp.mining.view.BuySuccessActivity;
import com.lanletix.ttk.mvp.mining.view.ContractDetailActivity;
import com.lanletix.ttk.mvp.mining.view.MyContractActivity;
import com.lanletix.ttk.mvp.wallet.view.WalletFragment;
import com.lanletix.ttk.tools.MMKVTools;
import com.lanletix.ttk.widget.dialog.MessageDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MiningTest extends AppTest {

    /** 小明: real name passed, 1000 TTK, pay password 654321; holds a running tractor (6.25 of 10 left) and a heavy truck to re-invest */
    private static final String PHONE = "13800000002";
    /** no real name yet, no balance */
    private static final String NEW_USER = "13800000003";

    private static String str(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Store.User user(String phone) {
        return server.store().userByPhone(phone);
    }

    /** Signs in and opens the home screen as the app does after login; the me tab writes the gate flags. */
    private static ActivityController<HomeActivity> home(String phone) {
        signIn(phone, "123456");
        ActivityController<HomeActivity> c = Robolectric.buildActivity(HomeActivity.class).setup();
        // Read before waiting so the lambda compares with a fixed value; once MMKV holds the same
        // status the me tab has run.
        String status = user(phone).authStatus;
        waitUntil(() -> status.equals(MMKVTools.getAuthenticationStatus()));
        settle();
        return c;
    }

    private static View tab(HomeActivity home, Class<? extends Fragment> cls) {
        // isInstance lets any subclass of cls match; a missing tab throws with its class name.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (cls.isInstance(f)) {
                return f.getView();
            }
        }
        throw new AssertionError("no tab " + cls);
    }

    private static <A extends Activity> A open(Activity from, Class<A> cls) {
        // Consumes the next started intent and fails if its class is not cls, then builds that
        // activity from the intent.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** the list row under root whose title_text_view starts with title, or null */
    private static View row(View root, int listId, String title) {
        // Measured and laid out in a tall 1080 by 8000 viewport so the list creates its rows
        // without scrolling.
        RecyclerView list = root.findViewById(listId);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(R.id.title_text_view);
            if (t != null && t.getText().toString().startsWith(title)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitRow(View root, int listId, String title) {
        waitUntil(() -> row(root, listId, title) != null);
        return row(root, listId, title);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        assertTrue(view.performClick());
        settle();
    }

    private static void payPassword(String password) {
        // Fills whichever dialog appeared last, so it must follow the tap that raised the
        // pay-password prompt.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((TextView) dialog.findViewById(R.id.password_edit_text)).setText(password);
        tap(dialog.findViewById(R.id.submit_button));
    }

    /** the buy list, opened from the mining tab's buy button */
    private static BuyContractActivity buyList(HomeActivity home) {
        tap(tab(home, MiningFragment.class).findViewById(R.id.buy_button));
        return open(home, BuyContractActivity.class);
    }

    @Test
    public void homeShowsFiveTabsInOrderSwitchesAndGatesMining() {
        // NEW_USER has no real name, so the buy gate stays closed.
        HomeActivity home = home(NEW_USER).get();
        ViewGroup bar = home.findViewById(R.id.navigation_bar);
        String[] titles = {str(R.string.minging), str(R.string.c2c), str(R.string.mall), str(R.string.wallet), str(R.string.me)};
        assertEquals(5, bar.getChildCount());
        for (int i = 0; i < 5; i++) {
            // Child 1 of each bar item is its title; only the first item is selected at start.
            assertEquals(titles[i], ((TextView) ((ViewGroup) bar.getChildAt(i)).getChildAt(1)).getText().toString());
            assertEquals(i == 0, bar.getChildAt(i).isSelected());
        }
        assertTrue(tab(home, MiningFragment.class).isShown());

        // Index 3 is the wallet tab; selecting it hides the mining tab.
        tap(bar.getChildAt(3));
        assertTrue(bar.getChildAt(3).isSelected());
        assertFalse(bar.getChildAt(0).isSelected());
        assertTrue(tab(home, WalletFragment.class).isShown());
        assertFalse(tab(home, MiningFragment.class).isShown());

        tap(bar.getChildAt(0));
        tap(tab(home, MiningFragment.class).findViewById(R.id.buy_button));
        // Without a real name the buy button only toasts and starts nothing.
        assertEquals(str(R.string.has_not_real_name), toast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A single back press shows the exit hint and leaves the screen open.
        home.onBackPressed();
        assertEquals(str(R.string.exit_hint), toast());
        assertFalse(home.isFinishing());
    }

    @Test
    public void verifiedUserBuysWithPayPasswordAndSeesContractEverywhere() {
        ActivityController<HomeActivity> controller = home(PHONE);
        HomeActivity home = controller.get();
        BuyContractActivity buy = buyList(home);
        View list = buy.findViewById(R.id.fl_container);
        View truck = waitRow(list, R.id.base_recycler_view, "轻型卡车");
        // The light truck is offered for purchase while the tractor already held shows
        // already_held.
        assertEquals(str(R.string.buy), text(truck, R.id.submit_button));
        assertEquals(str(R.string.already_held), text(row(list, R.id.base_recycler_view, "拖拉机"), R.id.submit_button));

        tap(truck.findViewById(R.id.submit_button));
        payPassword("654321");
        // peek leaves the intent in place so open() below can still consume it.
        waitUntil(() -> shadowOf(buy).peekNextStartedActivity() != null);
        // 1000 before and 900 after means the light truck cost 100; its row then switches to
        // already_held.
        assertEquals(900, server.store().balance(user(PHONE), "6"), 1e-9);
        assertEquals(str(R.string.already_held), text(row(list, R.id.base_recycler_view, "轻型卡车"), R.id.submit_button));

        // success screen → contract detail: full balance, its purchase record
        BuySuccessActivity success = open(buy, BuySuccessActivity.class);
        click(success, R.id.right_button);
        ContractDetailActivity detail = open(success, ContractDetailActivity.class);
        waitRow(detail.findViewById(R.id.fl_container), R.id.base_recycler_view, "购买合约");
        // A new contract shows its full 100% left and is running.
        assertEquals("100%", text(detail, R.id.progress_text_view));
        assertEquals(str(R.string.running), text(detail, R.id.status_text_view));

        // my contracts, valid tab
        tap(tab(home, MiningFragment.class).findViewById(R.id.contract_button));
        MyContractActivity mine = open(home, MyContractActivity.class);
        waitRow(mine.findViewById(R.id.fl_container), R.id.base_recycler_view, "轻型卡车");

        // back on the mining tab, the carousel shows it
        controller.pause().stop().restart().start().resume();
        waitRow(tab(home, MiningFragment.class), R.id.recycler_view, "轻型卡车");
    }

    @Test
    public void wrongPayPasswordShowsServerMessageAndBuysNothing() {
        signIn(PHONE, "123456");
        // Skips the home screen and writes the gates directly: status "3" is what the real-name
        // test ends with, and the pay password is marked set.
        MMKVTools.saveAuthenticationStatus("3");
        MMKVTools.savePayPasswordStatus(true);
        BuyContractActivity buy = start(BuyContractActivity.class);
        View truck = waitRow(buy.findViewById(R.id.fl_container), R.id.base_recycler_view, "轻型卡车");
        tap(truck.findViewById(R.id.submit_button));
        payPassword("111111");
        waitUntil(() -> "支付密码错误".equals(toast()));
        // A refused password starts no success screen and leaves the 1000 balance untouched.
        assertNull(shadowOf(buy).getNextStartedActivity());
        assertEquals(1000, server.store().balance(user(PHONE), "6"), 1e-9);
    }

    @Test
    public void userWithoutPayPasswordGetsDialogLeadingToSetIt() {
        // Cleared before home() so the me tab records no pay password and buying raises the
        // message dialog instead.
        user(PHONE).payPassword = null;
        BuyContractActivity buy = buyList(home(PHONE).get());
        View truck = waitRow(buy.findViewById(R.id.fl_container), R.id.base_recycler_view, "轻型卡车");
        tap(truck.findViewById(R.id.submit_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof MessageDialog && dialog.isShowing());
        assertEquals(str(R.string.not_set_pay_password_hint), ((TextView) dialog.findViewById(R.id.message_text_view)).getText().toString());
        tap(dialog.findViewById(R.id.submit_button));
        open(buy, SetSafePasswordActivity.class);
    }

    @Test
    public void myContractsSwitchStartAllReinvestAndDetailProgress() {
        signIn(PHONE, "123456");
        MyContractActivity mine = start(MyContractActivity.class);
        View root = mine.findViewById(R.id.fl_container);
        View tractor = waitRow(root, R.id.base_recycler_view, "拖拉机");
        // 6.25 of 10 left gives 6.25 / 10 = 62.5%.
        assertEquals("62.5%", text(tractor, R.id.progress_text_view));
        // With a contract running, the all button offers close_all.
        assertEquals(str(R.string.close_all), text(root, R.id.start_all_button));

        // one switch, then start/stop all
        tap(tractor.findViewById(R.id.switch_button));
        // The row is looked up on every poll because the list rebinds after the switch request.
        waitUntil(() -> str(R.string.not_running).equals(text(row(root, R.id.base_recycler_view, "拖拉机"), R.id.status_text_view)));
        tap(root.findViewById(R.id.start_all_button));
        waitUntil(() -> str(R.string.running).equals(text(row(root, R.id.base_recycler_view, "拖拉机"), R.id.status_text_view)));

        // the detail, opened from the row: progress, then its output records
        tap(row(root, R.id.base_recycler_view, "拖拉机"));
        ContractDetailActivity detail = open(mine, ContractDetailActivity.class);
        waitRow(detail.findViewById(R.id.fl_container), R.id.base_recycler_view, "挖矿产出");
        assertEquals("62.5%", text(detail, R.id.progress_text_view));
        assertEquals("6.25", text(detail, R.id.balance_text_view));

        // need-to-return tab: re-invest with the pay password
        ViewGroup tabs = root.findViewById(R.id.tab_layout);
        // Tab 1 lists contracts needing re-investment.
        tap(tabs.getChildAt(1));
        View truck = waitRow(root, R.id.base_recycler_view, "重型卡车");
        tap(truck.findViewById(R.id.submit_button));
        payPassword("654321");
        // A re-invested contract leaves this tab; with the 1000 TTK noted on PHONE, 500 left means
        // the re-invest took 500.
        waitUntil(() -> row(root, R.id.base_recycler_view, "重型卡车") == null);
        assertEquals(500, server.store().balance(user(PHONE), "6"), 1e-9);
        tap(tabs.getChildAt(0));
        // Back on tab 0, the re-invested heavy truck appears with its full 100%.
        assertEquals("100%", text(waitRow(root, R.id.base_recycler_view, "重型卡车"), R.id.progress_text_view));
    }

    @Test
    public void realNameSubmitWithIdPhotosThenStatusShowsVerified() throws Exception {
        signIn(NEW_USER, "123456");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        RealNameActivity choose = start(RealNameActivity.class);
        click(choose, R.id.general_container);
        GeneralCertificationActivity form = open(choose, GeneralCertificationActivity.class);
        type(form, R.id.name_edit_text, "张三");
        type(form, R.id.id_card_edit_text, "110101199001011234");
        click(form, R.id.submit_button);
        // Name and ID number without the three photos are refused locally with
        // real_name_incomplete.
        assertEquals(str(R.string.real_name_incomplete), toast());

        File photo = File.createTempFile("id_photo", ".jpg");
        Files.write(photo.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        // Counts the store's files first so each wait is relative: with before = 2 the loop waits
        // for 3, then 4, then 5.
        int before = server.store().files.size();
        int[] ids = {R.id.front_image_view, R.id.back_image_view, R.id.hand_image_view};
        for (int i = 0; i < ids.length; i++) {
            click(form, ids[i]);
            IntentForResult pick = shadowOf(form).getNextStartedActivityForResult();
            shadowOf(form).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
            // Copied into a local so the lambda captures an effectively final value.
            int uploads = before + i + 1;
            waitUntil(() -> server.store().files.size() == uploads);
            settle();
        }
        click(form, R.id.submit_button);
        waitUntil(form::isFinishing);
        // Submitting with all three photos sets the store's status to "3".
        assertEquals("3", user(NEW_USER).authStatus);

        RealNameResultActivity result = open(form, RealNameResultActivity.class);
        // The result screen reports successful_review and the local status matches the store.
        waitUntil(() -> str(R.string.successful_review).equals(text(result, R.id.status_text_view)));
        assertEquals("3", MMKVTools.getAuthenticationStatus());
    }

    @Test
    public void contributionShowsTotalAndRecords() {
        signIn(PHONE, "123456");
        MyContributionActivity contribution = start(MyContributionActivity.class);
        View root = contribution.findViewById(R.id.fl_container);
        View row = waitRow(root, R.id.base_recycler_view, "团队贡献奖励");
        // The same id is read under the row and under the list root, giving the record's 12.5 and
        // the screen's total of 17.5.
        assertEquals("12.5", text(row, R.id.num_text_view));
        assertEquals("17.5", text(root, R.id.num_text_view));
    }
}
