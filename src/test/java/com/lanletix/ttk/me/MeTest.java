/*
 * Drives the app's me tab and the screens it opens under Robolectric, then checks both what each
 * screen shows and what the server's store holds afterwards. Most tests sign in and build
 * HomeActivity. They find MeFragment's view, tap a row and pass the intent that tap started to
 * open(), so the next screen gets the same extras. Server replies arrive asynchronously, so
 * results are polled with waitUntil and settle instead of being asserted at once. Store records
 * from user() are read to verify results or mutated beforehand to set up a case.
 */
package com.lanletix.ttk.me;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.LanguageActivity;
import com.lanletix.ttk.mvp.LoginRegisterActivity;
import com.lanletix.ttk.mvp.WebBrowser;
import com.lanletix.ttk.mvp.account.contract.LoginContract;
import com.lanletix.ttk.mvp.account.presenter.LoginPresenter;
import com.lanletix.ttk.mvp.account.view.LoginActivity;
import com.lanletix.ttk.mvp.discover.view.DiscoverListActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.me.view.BackupActivity;
import com.lanletix.ttk.mvp.me.view.BackupKeyActivity;
import com.lanletix.ttk.mvp.me.view.BulletinListActivity;
import com.lanletix.ttk.mvp.me.view.FeedbackActivity;
import com.lanletix.ttk.mvp.me.view.ForgetSafePasswordActivity;
import com.lanletix.ttk.mvp.me.view.ForgetSafePasswordActivity_;
import com.lanletix.ttk.mvp.me.view.InviteActivity;
import com.lanletix.ttk.mvp.me.view.MeFragment;
import com.lanletix.ttk.mvp.me.view.MnemonicActivity;
import com.lanletix.ttk.mvp.me.view.MyGroupActivity;
import com.lanletix.ttk.mvp.me.view.PersonalInfoActivity;
import com.lanletix.ttk.mvp.me.view.PrivateKeyActivity;
import com.lanletix.ttk.mvp.me.view.SafeCenterActivity;
import com.lanletix.ttk.mvp.me.view.SetSafePasswordActivity;
import com.lanletix.ttk.mvp.me.view.UpdateLoginPasswordActivity;
import com.lanletix.ttk.mvp.me.view.UpdateSafePasswordActivity;
import com.lanletix.ttk.tools.MMKVTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import standin.ApiError;
import standin.Store;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shares the signed-in session, the server and the polling helpers of AppTest; every account used
 * below signs in with the same login password.
 */
public class MeTest extends AppTest {

    /** 小明: 普通会员, invite code TTK002, pay password 654321, invited 13800000003 */
    private static final String PHONE = "13800000002";
    /** no nickname, no team */
    private static final String NEW_USER = "13800000003";

    private static String str(int id) {
        // Resolved through the application context, so the expected texts follow the locale
        // qualifiers of the running test.
        return RuntimeEnvironment.getApplication().getString(id);
    }

    private static Store.User user(String phone) {
        // Looks the user up again on every call, so callers see fields as last saved by the server
        // rather than an earlier snapshot.
        return server.store().userByPhone(phone);
    }

    /** Signs in, opens the home screen and waits for the me tab to show the user. */
    private static HomeActivity home(String phone) {
        signIn(phone, "123456");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The nickname view holds "--" until the profile reply arrives, so any other text means
        // the me tab has loaded the user.
        waitUntil(() -> !"--".equals(text(me(home), R.id.nick_text_view)));
        settle();
        return home;
    }

    private static View me(HomeActivity home) {
        // Searches only the fragments now attached to home; throwing keeps a missing tab a clear
        // failure instead of a later NullPointerException.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                return f.getView();
            }
        }
        throw new AssertionError("no me tab");
    }

    private static <A extends Activity> A open(Activity from, Class<A> cls) {
        // Consumes the oldest unread started intent, so repeated calls walk the starts in order;
        // asserting the class first makes a wrong navigation fail here and not deep in setup.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        // Building from the captured intent keeps any extras the tapped screen put on it.
        A a = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return a;
    }

    /** taps a row of the me tab and opens the screen it starts */
    private static <A extends Activity> A fromMe(HomeActivity home, int id, Class<A> cls) {
        tap(me(home).findViewById(id));
        return open(home, cls);
    }

    /** signs in and opens a screen from the security centre */
    private static <A extends Activity> A fromSafeCenter(String phone, int id, Class<A> cls) {
        signIn(phone, "123456");
        // Starts the security centre directly, so these tests never build the home screen.
        SafeCenterActivity safe = start(SafeCenterActivity.class);
        click(safe, id);
        return open(safe, cls);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private static void tap(View view) {
        // performClick returns true only when a listener handled the click, so a view that is not
        // wired up fails at once; settle then lets the click's work run.
        assertTrue(view.performClick());
        settle();
    }

    /** the list row under root with a text view id whose text starts with value, or null */
    private static View row(View root, int listId, int textId, String value) {
        RecyclerView list = root.findViewById(listId);
        // A RecyclerView creates no children until measured and laid out; an exact 1080 by 8000
        // viewport lays out rows far below a normal screen height without scrolling.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 8000);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView t = list.getChildAt(i).findViewById(textId);
            // startsWith lets callers match a title without its trailing part; children that lack
            // textId are skipped rather than failing.
            if (t != null && t.getText().toString().startsWith(value)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static View waitRow(View root, int listId, int textId, String value) {
        // Re-measures and searches on every poll because rows appear only once the list's data
        // arrives; the last call repeats the search to return the row it found.
        waitUntil(() -> row(root, listId, textId, value) != null);
        return row(root, listId, textId, value);
    }

    private static void waitToast(String text) {
        // Polls the latest toast until it equals text, for messages that come back from the server
        // after a delay.
        waitUntil(() -> text.equals(toast()));
    }

    private static String sendCode(Activity activity, String phone) {
        // The code is read from the store's smsCodes map rather than from the screen; a non-null
        // entry means the send request reached the server.
        click(activity, R.id.send_button);
        waitUntil(() -> server.store().smsCodes.get(phone) != null);
        return server.store().smsCodes.get(phone);
    }

    private static String fetch(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // Decoded as UTF-8 so Chinese page text can be matched; try-with-resources closes the
            // connection stream.
            return new String(readAll(in), StandardCharsets.UTF_8);
        }
    }

    private static byte[] readAll(InputStream in) throws Exception {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        int n;
        // read returns -1 at end of stream, which ends the loop; a 10000-byte body takes at least
        // three reads (4096, 4096, 1808).
        while ((n = in.read(buf)) > 0) {
            out.write(buf, 0, n);
        }
        return out.toByteArray();
    }

    /** the message of a login that fails, through the app's LoginPresenter */
    private static String loginError(String phone, String password) {
        // A one-element array lets the anonymous view write back from its callbacks, since
        // captured locals must be effectively final.
        final String[] error = {null};
        new LoginPresenter(new LoginContract.View() {
            // Success stores an empty string, so the wait below ends on either outcome and ""
            // tells success apart from any error message.
            @Override public void onLoginSuccess(User user) { error[0] = ""; }
            @Override public void showLoadDialog(String msg) { }
            @Override public void hideLoadDialog() { }
            @Override public void onError(int code, String msg) { error[0] = msg; }
        }).submitLogin("86", phone, password);
        // Only onLoginSuccess and onError fill the slot; the loading-dialog callbacks are ignored.
        waitUntil(() -> error[0] != null);
        return error[0];
    }

    @Test
    public void meTabShowsUserTeamAndFigures() {
        HomeActivity home = home(PHONE);
        View me = me(home);
        assertEquals("小明", text(me, R.id.nick_text_view));
        assertEquals("普通会员", text(me, R.id.level_text_view));
        // The team count and the figures come from requests separate from the profile, so each is
        // awaited rather than asserted straight after home().
        waitUntil(() -> "1".equals(text(me, R.id.group_num_text_view)));
        waitUntil(() -> !"--".equals(text(me, R.id.total_power_text_view)) && !"--".equals(text(me, R.id.star_text_view)));
        assertEquals(str(R.string.certification_passed), text(me, R.id.authentication_status_text_view));
        // a pay password is set: no prompt
        Dialog dialog = ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was shown during the test, so both cases count as
        // no prompt.
        assertTrue(dialog == null || !dialog.isShowing());
    }

    @Test
    public void nicknameAndAvatarChangeAndStayAfterReopening() throws Exception {
        HomeActivity home = home(NEW_USER);
        PersonalInfoActivity info = fromMe(home, R.id.info_container, PersonalInfoActivity.class);

        click(info, R.id.nick_container);
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Submitting the empty dialog must be refused on the device with the nickname hint, before
        // any request.
        tap(dialog.findViewById(R.id.submit_button));
        assertEquals(str(R.string.input_nick_hint), toast());
        ((TextView) dialog.findViewById(R.id.content_edit_text)).setText("阿三");
        tap(dialog.findViewById(R.id.submit_button));
        // The screen updates only after the server accepts the name; the store copy confirms it
        // was saved.
        waitUntil(() -> "阿三".equals(text(info, R.id.nick_text_view)));
        assertEquals("阿三", user(NEW_USER).name);

        // Granted before the tap so a permission check cannot stop the picker from being started.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        File photo = File.createTempFile("avatar", ".jpg");
        // A few arbitrary bytes in a temp file; the same array is later compared with what the
        // stored avatar URL serves, proving the upload is byte for byte.
        byte[] bytes = {(byte) 0xFF, (byte) 0xD8, 7, 7, 7};
        Files.write(photo.toPath(), bytes);
        click(info, R.id.avatar_container);
        IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        // Delivering RESULT_OK with the file's URI to the request the screen made takes the place
        // of a picker app.
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // avatar becomes non-empty only once the profile points at the uploaded file.
        waitUntil(() -> !user(NEW_USER).avatar.isEmpty());
        assertArrayEquals(bytes, readAll(new URL(user(NEW_USER).avatar).openStream()));

        // the upload is kept but the profile update fails: the spinner goes and the error shows
        server.route("appapi", "api", "update_avatar", req -> {
            throw new ApiError(0, "头像修改失败");
        });
        click(info, R.id.avatar_container);
        pick = shadowOf(info).getNextStartedActivityForResult();
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        waitToast("头像修改失败");
        // The loading dialog must be dismissed even though the profile update failed.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // reopened, the screen and the me tab read both back from the server
        PersonalInfoActivity again = start(PersonalInfoActivity.class);
        waitUntil(() -> "阿三".equals(text(again, R.id.nick_text_view)));
        HomeActivity home2 = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitUntil(() -> "阿三".equals(text(me(home2), R.id.nick_text_view)));
    }

    @Test
    public void loginPasswordChangesAndOldOneStopsWorking() {
        UpdateLoginPasswordActivity update = fromSafeCenter(PHONE, R.id.login_password_container, UpdateLoginPasswordActivity.class);
        // The new password contains a space, so the local check rejects it with password_hint
        // before anything is sent, and the wrong old password is not reported yet.
        type(update, R.id.old_password_edit_text, "000000");
        type(update, R.id.new_password_edit_text, "abc 123");
        type(update, R.id.new_password_edit_text_, "abc 123");
        click(update, R.id.submit_button);
        assertEquals(str(R.string.password_hint), toast());

        // A valid new password now passes the local check, so the request is sent and the server
        // answers with its wrong-old-password message.
        type(update, R.id.new_password_edit_text, "abc12345");
        type(update, R.id.new_password_edit_text_, "abc12345");
        click(update, R.id.submit_button);
        waitToast("原密码错误");

        // Only the old password is retyped; both new fields still hold abc12345.
        type(update, R.id.old_password_edit_text, "123456");
        click(update, R.id.submit_button);
        waitUntil(update::isFinishing);
        assertEquals(str(R.string.update_login_password_success), toast());
        // Checked through the app's LoginPresenter: the old password is now refused and the new
        // one yields "" for success.
        assertEquals("密码错误", loginError(PHONE, "123456"));
        assertEquals("", loginError(PHONE, "abc12345"));
    }

    @Test
    public void payPasswordIsSetBySmsFromTheMeTabPrompt() {
        // Clearing the store's pay password before sign-in makes the me tab raise its prompt.
        user(NEW_USER).payPassword = null;
        HomeActivity home = home(NEW_USER);
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The message view is looked up under the dialog window's content view.
        assertEquals(str(R.string.not_set_pay_password_hint), text(dialog.findViewById(android.R.id.content), R.id.message_text_view));
        tap(dialog.findViewById(R.id.submit_button));
        SetSafePasswordActivity set = open(home, SetSafePasswordActivity.class);

        String code = sendCode(set, NEW_USER);
        // Picks a code that surely differs from the real one: if the server sent 000000 the wrong
        // entry is 111111, otherwise 000000.
        type(set, R.id.code_edit_text, "000000".equals(code) ? "111111" : "000000");
        type(set, R.id.new_password_edit_text, "112233");
        type(set, R.id.new_password_edit_text_, "112233");
        click(set, R.id.submit_button);
        waitToast("验证码错误");

        type(set, R.id.code_edit_text, code);
        click(set, R.id.submit_button);
        waitUntil(set::isFinishing);
        assertEquals(str(R.string.set_pay_password_success), toast());
        // Both the server and the local flag must record the new pay password.
        assertEquals("112233", user(NEW_USER).payPassword);
        assertTrue(MMKVTools.hasSetPayPassword());
    }

    @Test
    public void payPasswordChangesThenResetsByPrivateKey() {
        HomeActivity home = home(PHONE);
        SafeCenterActivity safe = fromMe(home, R.id.safe_center_container, SafeCenterActivity.class);
        // The account already has a pay password, so the row offers to modify it.
        assertEquals(str(R.string.modify_payment_password), text(safe, R.id.pay_password_text_view));

        click(safe, R.id.pay_password_container);
        UpdateSafePasswordActivity update = open(safe, UpdateSafePasswordActivity.class);
        // 000000 is not the fixture's 654321, so the server refuses; the second attempt uses
        // 654321.
        type(update, R.id.old_password_edit_text, "000000");
        type(update, R.id.new_password_edit_text, "777777");
        type(update, R.id.new_password_edit_text_, "777777");
        click(update, R.id.submit_button);
        waitToast("原支付密码错误");
        type(update, R.id.old_password_edit_text, "654321");
        click(update, R.id.submit_button);
        waitUntil(update::isFinishing);
        assertEquals(str(R.string.update_pay_password_success), toast());
        assertEquals("777777", user(PHONE).payPassword);

        // The reset path runs through ForgetSafePasswordActivity to ForgetSafePasswordActivity_,
        // which takes the private key in code_edit_text.
        click(safe, R.id.pay_password_container_);
        ForgetSafePasswordActivity forget = open(safe, ForgetSafePasswordActivity.class);
        click(forget, R.id.find_button);
        ForgetSafePasswordActivity_ byKey = open(forget, ForgetSafePasswordActivity_.class);
        // 0123 is not the user's key, so the server refuses it; the real key is then read from the
        // store.
        type(byKey, R.id.code_edit_text, "0123");
        type(byKey, R.id.new_password_edit_text, "888888");
        type(byKey, R.id.new_password_edit_text_, "888888");
        click(byKey, R.id.submit_button);
        waitToast("私钥错误");
        type(byKey, R.id.code_edit_text, user(PHONE).privateKey);
        click(byKey, R.id.submit_button);
        waitUntil(byKey::isFinishing);
        assertEquals(str(R.string.reset_pay_password_success), toast());
        assertEquals("888888", user(PHONE).payPassword);
    }

    @Test
    public void mnemonicBackupRefusesWrongWordsAndVerifiesTheRightOnes() {
        // The store's list fixes both the word count and the expected order.
        List<String> words = user(PHONE).mnemonic;
        MnemonicActivity mnemonic = fromSafeCenter(PHONE, R.id.mnemonic_container, MnemonicActivity.class);
        ViewGroup shown = mnemonic.findViewById(R.id.flow_view_group);
        waitUntil(() -> shown.getChildCount() == words.size());
        assertEquals(words.get(0), ((TextView) shown.getChildAt(0)).getText().toString());
        assertEquals(View.GONE, mnemonic.findViewById(R.id.other_text_view).getVisibility());
        click(mnemonic, R.id.submit_button);
        BackupActivity backup = open(mnemonic, BackupActivity.class);
        ViewGroup chips = backup.findViewById(R.id.flow_view_group_);
        waitUntil(() -> chips.getChildCount() == words.size());

        // Five words are fewer than the full phrase, so submit is refused locally with
        // incoming_mnemonic.
        enter(chips, words.subList(0, 5));
        click(backup, R.id.submit_button);
        assertEquals(str(R.string.incoming_mnemonic), toast());

        // The remaining words are added in reverse, so the full count is reached in a wrong order
        // that only the server rejects.
        List<String> reversed = new java.util.ArrayList<>(words.subList(5, words.size()));
        Collections.reverse(reversed);
        enter(chips, reversed);
        click(backup, R.id.submit_button);
        waitToast("助记词错误");

        ViewGroup entered = backup.findViewById(R.id.flow_view_group);
        // Deletes one entered word at a time, idling the main looper after each so the view
        // updates, until the first child is the placeholder tagged "hint", meaning nothing is
        // entered.
        while (!"hint".equals(entered.getChildAt(0).getTag())) {
            backup.findViewById(R.id.delete_button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // All words in the store's order; success finishes the backup screen, which starts
        // PrivateKeyActivity.
        enter(chips, words);
        click(backup, R.id.submit_button);
        waitUntil(backup::isFinishing);
        open(backup, PrivateKeyActivity.class);
    }

    @Test
    public void mnemonicWithARepeatedWordShowsEveryWordToChoose() {
        List<String> words = user(PHONE).mnemonic;
        // Copies the first word over the second so the phrase has a repeat; the backup must still
        // offer words.size() chips rather than merging the duplicate.
        words.set(1, words.get(0));
        MnemonicActivity mnemonic = fromSafeCenter(PHONE, R.id.mnemonic_container, MnemonicActivity.class);
        ViewGroup shown = mnemonic.findViewById(R.id.flow_view_group);
        waitUntil(() -> shown.getChildCount() == words.size());
        click(mnemonic, R.id.submit_button);
        BackupActivity backup = open(mnemonic, BackupActivity.class);
        ViewGroup chips = backup.findViewById(R.id.flow_view_group_);
        waitUntil(() -> chips.getChildCount() == words.size());
    }

    /**
     * For each word in order, clicks every chip with that text, so a repeated word clicks all its
     * copies; words with no matching chip are skipped silently.
     */
    private static void enter(ViewGroup chips, List<String> words) {
        for (String word : words) {
            for (int i = 0; i < chips.getChildCount(); i++) {
                if (word.equals(((TextView) chips.getChildAt(i)).getText().toString())) {
                    chips.getChildAt(i).performClick();
                }
            }
        }
    }

    @Test
    public void privateKeyShowsAfterSmsCodeAndPayPassword() {
        BackupKeyActivity backupKey = fromSafeCenter(PHONE, R.id.private_key_container, BackupKeyActivity.class);
        // The code comes from the store's smsCodes map, while the first pay password is wrong, so
        // only the password error can stop the request.
        type(backupKey, R.id.code_edit_text, sendCode(backupKey, PHONE));
        type(backupKey, R.id.password_edit_text, "000000");
        click(backupKey, R.id.submit_button);
        waitToast("支付密码错误");
        type(backupKey, R.id.password_edit_text, "654321");
        click(backupKey, R.id.submit_button);
        waitUntil(backupKey::isFinishing);

        PrivateKeyActivity key = open(backupKey, PrivateKeyActivity.class);
        String pkey = user(PHONE).privateKey;
        // The key shown must equal the one the store holds; copying must then put that same text
        // on the clipboard.
        waitUntil(() -> pkey.equals(text(key, R.id.private_key)));
        click(key, R.id.copy_private_key);
        assertEquals(str(R.string.copy_success), toast());
        ClipboardManager clipboard = (ClipboardManager) key.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(pkey, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void inviteShowsCodeRegisterLinkAndQrCode() throws Exception {
        InviteActivity invite = fromMe(home(PHONE), R.id.invite_button, InviteActivity.class);
        assertEquals("TTK002", text(invite, R.id.invite_code_text_view));
        String link = text(invite, R.id.register_link_text_view);
        // The link is built on the server's base URL with the invite code as a query parameter.
        assertEquals(server.baseUrl() + "index.php?s=appapi&c=share&m=sharereg&invite_code=TTK002", link);
        assertNotNull(((ImageView) invite.findViewById(R.id.qr_code_image_view)).getDrawable());
        // Fetching the link confirms the server serves a registration page naming the code.
        assertTrue(fetch(link).contains("TTK002"));
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void englishSwitchesTheScreensTexts() {
        // Saved and restored in finally so whatever default Locale the language switch leaves
        // behind never reaches later tests, even if an assertion fails.
        Locale before = Locale.getDefault();
        try {
            HomeActivity home = home(PHONE);
            // The zh-rCN qualifier makes the screens start in Chinese.
            assertEquals("退出登录", text(me(home), R.id.login_out_button));
            LanguageActivity language = fromMe(home, R.id.language_image_view, LanguageActivity.class);
            click(language, R.id.english_text_view);
            assertEquals("en", MMKVTools.getLanguage());
            // Choosing English stores "en" and finishes both screens; the new home is opened from
            // the intent the language screen started.
            assertTrue(home.isFinishing() && language.isFinishing());

            HomeActivity english = open(language, HomeActivity.class);
            assertEquals("Log out", text(me(english), R.id.login_out_button));
            SafeCenterActivity safe = fromMe(english, R.id.safe_center_container, SafeCenterActivity.class);
            assertEquals("Security center", text(safe, R.id.tv_toolbar_center_text));
        } finally {
            Locale.setDefault(before);
        }
    }

    @Test
    public void bulletinOpensInTheWebScreenOnTheStandInsPage() throws Exception {
        BulletinListActivity news = fromMe(home(PHONE), R.id.news_container, BulletinListActivity.class);
        // The second child of tab_layout switches the pager to the bulletin list.
        tap(((ViewGroup) news.findViewById(R.id.tab_layout)).getChildAt(1));
        View bulletin = waitRow(news.findViewById(R.id.view_pager), R.id.base_recycler_view, R.id.title_text_view, "系统升级公告");
        assertEquals("2024-04-01 09:00:00", text(bulletin, R.id.time_text_view));
        tap(bulletin);

        WebBrowser web = open(news, WebBrowser.class);
        // Robolectric's WebView records the requested URL without loading it, so the page is
        // fetched directly to check its content.
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "index.php?s=news&c=api&m=newsShow&id=3", url);
        assertTrue(fetch(url).contains("系统升级"));
    }

    @Test
    public void discoverFeedOpensPagesAndCategoryLists() throws Exception {
        BulletinListActivity news = fromMe(home(PHONE), R.id.news_container, BulletinListActivity.class);
        View feed = news.findViewById(R.id.view_pager);
        // The feed's rows live in recycler_view, unlike the base_recycler_view lists elsewhere.
        tap(waitRow(feed, R.id.recycler_view, R.id.title_text_view, "区块链行业周报"));
        WebBrowser web = open(news, WebBrowser.class);
        String url = shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl();
        assertEquals(server.baseUrl() + "discover/11.html", url);
        assertTrue(fetch(url).contains("本周行业要闻回顾"));

        // No wait is needed here since the feed already loaded; all_text_view in the category row
        // opens the full list.
        tap(row(feed, R.id.recycler_view, R.id.title_text_view, "新手教程").findViewById(R.id.all_text_view));
        DiscoverListActivity category = open(news, DiscoverListActivity.class);
        waitRow(category.findViewById(R.id.fl_container), R.id.base_recycler_view, R.id.title_text_view, "如何进行C2C交易");
    }

    @Test
    public void teamListsTheUsersInvitedWithMyCode() {
        // The account whose team PHONE belongs to.
        HomeActivity home = home("13800000001");
        tap(me(home).findViewById(R.id.group_container));
        // Kept as a controller rather than built through open() so assertPagesAfterTurn can
        // recreate the activity.
        ActivityController<MyGroupActivity> team = Robolectric.buildActivity(MyGroupActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        View list = team.get().findViewById(R.id.fl_container);
        View member = waitRow(list, R.id.base_recycler_view, R.id.account_text_view, PHONE);
        assertEquals("小明", text(member, R.id.name_text_view));
        assertEquals("1", text(list, R.id.total_text_view));

        // recreated, as on rotation, the screen still holds one list
        ViewGroup again = assertPagesAfterTurn(team, R.id.fl_container, 1).findViewById(R.id.fl_container);
        waitRow(again, R.id.base_recycler_view, R.id.account_text_view, PHONE);
    }

    @Test
    public void customerServiceShowsTheContacts() {
        HomeActivity home = home(PHONE);
        FeedbackActivity feedback = fromMe(home, R.id.feedback_container, FeedbackActivity.class);
        // Contacts load asynchronously; the qq view keeps "--" because this reply gives none.
        waitUntil(() -> "TTK_official".equals(text(feedback, R.id.wechat_name_text_view)));
        assertEquals("TTK_service01", text(feedback, R.id.wechat_service_text_view));
        assertEquals("service@ttk.example.com", text(feedback, R.id.email_text_view));
        assertEquals("--", text(feedback, R.id.qq_text_view));

        // a reply with other contacts but no wechat group
        server.route("wallet", "tTK", "getLxwm", req -> Collections.singletonMap("other", Collections.singletonMap("qq", "10001")));
        FeedbackActivity again = fromMe(home, R.id.feedback_container, FeedbackActivity.class);
        waitUntil(() -> "--".equals(text(again, R.id.wechat_name_text_view)));
        assertEquals("--", text(again, R.id.qq_text_view));
    }

    @Test
    public void logoutReturnsToTheLoginScreens() {
        HomeActivity home = home(PHONE);
        tap(me(home).findViewById(R.id.login_out_button));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals(str(R.string.login_out_message), text(dialog.findViewById(android.R.id.content), R.id.message_text_view));
        tap(dialog.findViewById(R.id.submit_button));
        // Both starts are read, then compared as a set, since the order of the two login screens
        // is not asserted.
        List<String> started = Arrays.asList(shadowOf(home).getNextStartedActivity().getComponent().getClassName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertTrue(started.containsAll(Arrays.asList(LoginRegisterActivity.class.getName(), LoginActivity.class.getName())));
        assertTrue(home.isFinishing());
        // Logging out clears the stored token to an empty string.
        assertEquals("", MMKVTools.getToken());
    }
}
