/*
 * Walks the account screens end to end against the test server. The flows cover registering with
 * an SMS code, logging out and back in, picking an area, the resend countdown, a wrong password,
 * password resets by SMS and by private key, and the re-login forced by an unknown token. Private
 * helpers fill forms by view id and open each next screen from the intent the previous activity
 * started, so every step depends on the step before it having started that screen. Issued codes
 * and stored users are read back from Store and server.store() to check what the server recorded.
 */
package com.lanletix.ttk.account;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.widget.ListView;

import com.google.gson.Gson;
import com.lanletix.ttk.AppTest;
import com.lanletix.ttk.R;
import com.lanletix.ttk.WelcomeActivity;
import com.lanletix.ttk.entity.PhoneArea;
import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.LoginRegisterActivity;
import com.lanletix.ttk.mvp.account.view.ForgetPasswordActivity;
import com.lanletix.ttk.mvp.account.view.ForgetPasswordActivity_;
import com.lanletix.ttk.mvp.account.view.LoginActivity;
import com.lanletix.ttk.mvp.account.view.PhoneAreaActivity;
import com.lanletix.ttk.mvp.account.view.RegisterActivity;
import com.lanletix.ttk.mvp.home.view.HomeActivity;
import com.lanletix.ttk.mvp.me.view.MeFragment;
import com.lanletix.ttk.mvp.me.view.PersonalInfoActivity;
import com.lanletix.ttk.tools.MMKVTools;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import standin.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class AccountTest extends AppTest {

    /**
     * A seeded account whose password both reset tests overwrite, one with newpw1 and one with
     * keypw1.
     */
    private static final String SEED_PHONE = "13800000003";

    /** Opens the screen the activity started last, with the intent it used. */
    private static <A extends Activity> A open(Activity from, Class<A> cls) {
        // getNextStartedActivity removes the intent from the shadow's queue, so each started
        // screen can be opened only once, in the order it was started. The class check fails fast
        // when the flow went somewhere else.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(cls.getName(), intent.getComponent().getClassName());
        A activity = Robolectric.buildActivity(cls, intent).setup().get();
        settle();
        return activity;
    }

    private static void assertOpened(Activity from, Class<?> cls) {
        assertEquals(cls.getName(), shadowOf(from).getNextStartedActivity().getComponent().getClassName());
    }

    private static void submit(Activity activity) {
        // The enabled check proves that the form's own input checks accepted the fields before the
        // click is made.
        assertTrue("submit disabled", activity.findViewById(R.id.submit_button).isEnabled());
        click(activity, R.id.submit_button);
    }

    private static void sendCode(Activity activity, String phone) {
        type(activity, R.id.account_edit_text, phone);
        click(activity, R.id.send_button);
        // The label turning to 60s marks that the code request went through and the countdown
        // began. Only after that is there a code in Store for this phone to type.
        waitUntil(() -> "60s".equals(text(activity, R.id.send_button)));
        type(activity, R.id.code_edit_text, Store.lastCode(phone));
    }

    private static void fillRegister(RegisterActivity register, String phone) {
        sendCode(register, phone);
        type(register, R.id.password_edit_text, "abc123");
        // Each password field has a confirmation twin whose id ends in an underscore, and both
        // twins get the same value.
        type(register, R.id.password_edit_text_, "abc123");
        type(register, R.id.pay_password_edit_text, "246810");
        type(register, R.id.pay_password_edit_text_, "246810");
        // The registration test later expects this invitation code to make the new user's
        // parentUid "1".
        type(register, R.id.invitation_code_edit_text, "TTK001");
        submit(register);
    }

    private static void login(LoginActivity login, String phone, String password) {
        type(login, R.id.account_edit_text, phone);
        type(login, R.id.password_edit_text, password);
        submit(login);
    }

    private static void waitToast(String text) {
        waitUntil(() -> text.equals(toast()));
    }

    /**
     * Submits a matching password pair, waits for the screen to finish and returns the toast it
     * left, so callers can compare it with the success string.
     */
    private static String newPassword(Activity activity, String password) {
        type(activity, R.id.password_edit_text, password);
        type(activity, R.id.password_edit_text_, password);
        submit(activity);
        waitUntil(activity::isFinishing);
        return toast();
    }

    @Test
    public void newUserRegistersLogsOutAndLogsInAgain() {
        WelcomeActivity welcome = start(WelcomeActivity.class);
        click(welcome, R.id.submit_button);
        LoginRegisterActivity entry = open(welcome, LoginRegisterActivity.class);
        click(entry, R.id.register_button);
        RegisterActivity register = open(entry, RegisterActivity.class);

        fillRegister(register, "13912345678");

        // A successful registration finishes both the register screen and the entry screen beneath
        // it. The stored token then equals the new user's uid.
        waitUntil(register::isFinishing);
        assertTrue(entry.isFinishing());
        Store.User user = server.store().userByPhone("13912345678");
        assertEquals(user.uid, MMKVTools.getToken());
        assertEquals("1", user.parentUid);

        // log out from the me tab, then log in with the password on the screens it opens
        Intent toHome = shadowOf(register).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), toHome.getComponent().getClassName());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class, toHome).setup();
        HomeActivity home = controller.get();
        // The logout button lives in the me tab, so it is clicked only on the MeFragment among
        // home's fragments.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof MeFragment) {
                assertTrue(f.getView().findViewById(R.id.login_out_button).performClick());
            }
        }
        // Logging out asks for confirmation in a dialog, and that dialog's submit button performs
        // the logout.
        assertTrue(ShadowDialog.getLatestDialog().findViewById(R.id.submit_button).performClick());
        assertTrue(home.isFinishing());
        controller.pause().stop().destroy();
        assertEquals("", MMKVTools.getToken());
        // Logging out started two screens, login first and then the entry screen, and open takes
        // them off the queue in that same order.
        LoginActivity login = open(home, LoginActivity.class);
        entry = open(home, LoginRegisterActivity.class);
        login(login, "13912345678", "abc123");
        waitUntil(login::isFinishing);
        assertOpened(login, HomeActivity.class);
        // A successful login also finishes the entry screen that was opened with it.
        assertTrue(entry.isFinishing());
        assertEquals(user.uid, MMKVTools.getToken());
    }

    @Test
    public void registerRefusesUsedPhone() {
        RegisterActivity register = start(RegisterActivity.class);
        // 13800000001 is a seeded account, so the server refuses the registration with its message
        // and the screen stays open.
        fillRegister(register, "13800000001");
        waitToast("该手机号已注册");
        assertFalse(register.isFinishing());
    }

    @Test
    public void pickAreaAndCountDown() {
        RegisterActivity register = start(RegisterActivity.class);
        // the default area follows the device's country (en-US here)
        assertEquals("United States", text(register, R.id.county_text_view));
        click(register, R.id.area_container);
        ShadowActivity.IntentForResult request = shadowOf(register).getNextStartedActivityForResult();
        PhoneAreaActivity picker = Robolectric.buildActivity(PhoneAreaActivity.class, request.intent).setup().get();
        ListView list = picker.findViewById(R.id.phone_area_list_view);
        // Index 10 of the area list is Japan, +81. The row text is checked before the click, so a
        // reordered list fails here rather than at the result.
        int japan = 10;
        assertEquals("Japan  +81", list.getAdapter().getItem(japan));
        list.performItemClick(null, japan, japan);
        assertTrue(picker.isFinishing());
        Intent result = shadowOf(picker).getResultIntent();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(81, ((PhoneArea) result.getParcelableExtra("bundle_key_area")).getCode());
        // The picker's result is passed back to the register screen by hand, because these two
        // activities were built separately.
        shadowOf(register).receiveResult(request.intent, Activity.RESULT_OK, result);
        assertEquals("Japan", text(register, R.id.county_text_view));

        sendCode(register, "13912345678");
        assertFalse(register.findViewById(R.id.send_button).isEnabled());
        // Advancing the main looper by sixty seconds runs the whole countdown, after which the
        // button label and its enabled state return.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        assertEquals(register.getString(R.string.send_code), text(register, R.id.send_button));
        assertTrue(register.findViewById(R.id.send_button).isEnabled());
    }

    @Test
    public void wrongPasswordShowsServerMessage() {
        LoginRegisterActivity entry = start(LoginRegisterActivity.class);
        click(entry, R.id.login_button);
        LoginActivity login = open(entry, LoginActivity.class);
        login(login, "13800000002", "wrong1");
        waitToast("密码错误");
        assertFalse(login.isFinishing());
        assertEquals("", MMKVTools.getToken());
    }

    @Test
    public void resetPasswordBySms() {
        LoginActivity login = start(LoginActivity.class);
        click(login, R.id.forget_button);
        ForgetPasswordActivity forget = open(login, ForgetPasswordActivity.class);
        // a fresh install has no stored area: the code goes to the area shown on the screen
        sendCode(forget, SEED_PHONE);
        // A code that was never issued gives the wrong-code toast first. The real code from Store
        // is typed only after that.
        type(forget, R.id.code_edit_text, "12345");
        type(forget, R.id.password_edit_text, "newpw1");
        type(forget, R.id.password_edit_text_, "newpw1");
        submit(forget);
        waitToast("验证码错误");

        type(forget, R.id.code_edit_text, Store.lastCode(SEED_PHONE));
        assertEquals(forget.getString(R.string.set_password_successfully), newPassword(forget, "newpw1"));

        login(login, SEED_PHONE, "newpw1");
        waitUntil(login::isFinishing);
        assertOpened(login, HomeActivity.class);
    }

    @Test
    public void resetPasswordByPrivateKey() {
        ForgetPasswordActivity forget = start(ForgetPasswordActivity.class);
        click(forget, R.id.find_button);
        ForgetPasswordActivity_ byKey = open(forget, ForgetPasswordActivity_.class);
        type(byKey, R.id.account_edit_text, "0123");
        type(byKey, R.id.password_edit_text, "keypw1");
        type(byKey, R.id.password_edit_text_, "keypw1");
        submit(byKey);
        waitToast("私钥错误");

        // The private key is read from the server's record of the seed user, after the made-up key
        // 0123 was refused.
        type(byKey, R.id.account_edit_text, server.store().userByPhone(SEED_PHONE).privateKey);
        assertEquals(byKey.getString(R.string.set_password_successfully), newPassword(byKey, "keypw1"));
        signIn(SEED_PHONE, "keypw1");
    }

    @Test
    public void unknownTokenOpensLoginAgain() {
        // A user with uid 424242, which the server does not recognise, is saved as if signed in,
        // so the screen's first request hits the invalid-login path.
        MMKVTools.saveUser(new Gson().fromJson("{\"uid\":\"424242\"}", User.class));
        PersonalInfoActivity screen = start(PersonalInfoActivity.class);
        waitToast(screen.getString(R.string.login_invalid));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), intent.getComponent().getClassName());
        // isReLogin marks the login as a return to the current screen. The null next-activity
        // check below confirms that no home screen is started after it.
        assertTrue(intent.getBooleanExtra("isReLogin", false));

        // logging in again goes back to the screen that was open
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        login(login, "13800000002", "123456");
        waitUntil(login::isFinishing);
        assertNull(shadowOf(login).getNextStartedActivity());
        // Logging in as 13800000002 stores token "2", the same uid-as-token rule the registration
        // test saw.
        assertEquals("2", MMKVTools.getToken());
    }
}
