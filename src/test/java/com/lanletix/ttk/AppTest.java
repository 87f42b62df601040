/*
 * Base class for Robolectric tests of the app. Static helpers drive screens from the test thread:
 * settle and waitUntil pump the main looper while replies arrive from other threads, and start,
 * click and signIn build on them. Each test resets the shared server first and restarts RxJava's
 * schedulers afterwards.
 */
package com.lanletix.ttk;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lanletix.ttk.entity.User;
import com.lanletix.ttk.mvp.account.contract.LoginContract;
import com.lanletix.ttk.mvp.account.presenter.LoginPresenter;
import com.lanletix.ttk.net.RetrofitServiceManager;
import com.lanletix.ttk.tools.MMKVTools;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import io.reactivex.schedulers.Schedulers;

import standin.ApiServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the API stand-in runs in-process and the app is pointed at it
 * (ttk.base.url) before Robolectric creates the application; each test starts from the seed.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Static, so one server serves every test in every subclass.
     */
    protected static final ApiServer server = ApiServer.start(0);

    static {
        System.setProperty(RetrofitServiceManager.BASE_URL_PROPERTY, server.baseUrl());
    }

    @Before
    public void resetServer() {
        server.reset();
    }

    @After
    public void stopPendingWork() {
        // requests and timers still running for this test's screens must not reach the next test
        Schedulers.shutdown();
        // Restarting gives the next test working schedulers again; shutdown alone would leave them
        // stopped.
        Schedulers.start();
    }

    /** Runs the main looper until the condition holds (network replies arrive on other threads). */
    public static void waitUntil(BooleanSupplier condition) {
        // Ten-second deadline. Each pass idles the main looper before checking, so a condition met
        // on the last pass still counts; otherwise the assertion fails once the deadline is
        // reached, with 20 ms sleeps between passes.
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            assertTrue("timed out waiting", System.currentTimeMillis() < end);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** Lets pending replies arrive and be handled. */
    public static void settle() {
        // Always takes about 400 ms, idling every 20 ms, whether or not anything arrives.
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    public static <A extends Activity> A start(Class<A> cls) {
        // setup() takes the activity through create, start, resume and becoming visible; settle
        // then lets its first requests get answered.
        A activity = Robolectric.buildActivity(cls).setup().get();
        settle();
        return activity;
    }

    /** Recreates the screen, as a turn does, and checks how many pages its container holds. */
    public static void assertPagesAfterTurn(Class<? extends Activity> screen, Intent intent, int container, int pages) {
        assertPagesAfterTurn(Robolectric.buildActivity(screen, intent).setup(), container, pages);
    }

    /** The same check on a screen already open; returns the recreated screen. */
    public static <A extends Activity> A assertPagesAfterTurn(ActivityController<A> screen, int container, int pages) {
        // recreate() destroys and rebuilds the activity as a configuration change does, and idling
        // runs the work the new instance posts. The assertion message names the screen class.
        A turned = screen.recreate().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(turned.getClass().getSimpleName(), pages, ((ViewGroup) turned.findViewById(container)).getChildCount());
        return turned;
    }

    /** Logs in through the app's own LoginPresenter, which stores the user as the app does. */
    public static void signIn(String phone, String password) {
        // One-element array so the anonymous view can set the flag.
        final boolean[] done = {false};
        new LoginPresenter(new LoginContract.View() {
            @Override public void onLoginSuccess(User user) { done[0] = true; }
            @Override public void showLoadDialog(String msg) { }
            @Override public void hideLoadDialog() { }
            // Any login error fails the test with the error message.
            @Override public void onError(int code, String msg) { throw new AssertionError(msg); }
        }).submitLogin("86", phone, password);
        waitUntil(() -> done[0]);
        // A non-empty stored token shows the presenter saved the login.
        assertTrue(MMKVTools.getToken().length() > 0);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        // performClick returns false when the view has no click listener, which fails the test.
        assertTrue("not clickable: " + id, view.performClick());
        settle();
    }

    /**
     * Sets the text directly; nothing is settled afterwards.
     */
    public static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    public static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    public static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
