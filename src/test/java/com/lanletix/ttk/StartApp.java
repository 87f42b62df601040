/*
 * Drives the app by hand and prints what it shows instead of checking it. It resolves the
 * package's launcher intent to an activity class, builds that screen fully in Robolectric and
 * dumps its visible texts. It then clicks submit_button, and if that started another screen, it
 * builds and settles that screen and dumps it the same way.
 */
package com.lanletix.ttk;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start (not part of the test suite): `mvn test -Dtest=StartApp` starts the API stand-in,
 * then the launcher activity in Robolectric, prints what its screen shows, taps its button and prints the next screen.
 */
public class StartApp extends AppTest {

    @Test
    public void start() {
        System.out.println("API stand-in: " + server.baseUrl());
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        Activity welcome = Robolectric.buildActivity(classOf(launch), launch).setup().get();
        print(welcome);
        click(welcome, R.id.submit_button);
        Intent next = shadowOf(welcome).getNextStartedActivity();
        // No started intent means the click opened nothing, so there is no second screen to build
        // or print.
        if (next == null) {
            System.out.println("(no screen opened)");
            return;
        }
        Activity opened = Robolectric.buildActivity(classOf(next), next).setup().get();
        settle();
        print(opened);
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> classOf(Intent intent) {
        try {
            // The class named by the intent's component is loaded by reflection, and an unknown
            // name becomes an AssertionError that fails the run.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    private static void print(Activity activity) {
        System.out.println("== " + activity.getClass().getSimpleName());
        dump(activity.getWindow().getDecorView(), "  ");
    }

    /**
     * A hidden view ends the walk for its whole subtree. Every visible text view, buttons
     * included, prints at the same indent, so the output is a flat list rather than a tree.
     */
    private static void dump(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(indent + view.getClass().getSimpleName() + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), indent);
            }
        }
    }
}
