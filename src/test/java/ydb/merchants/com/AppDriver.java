/*
 * Test helpers that drive activities under Robolectric. start opens screens, type and click act on
 * views, and await pumps the main looper while polling a condition until it holds or 20 seconds
 * pass. toast reads the latest toast either from ToastUtil's custom layout or as plain text, and
 * awaitToast joins the two. logIn chains these helpers to sign in once through LoginActivity,
 * which is why the tests reset MerchantServer and then call it in their setup.
 */
package ydb.merchants.com;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import standin.host.Launcher;
import standin.server.MerchantServer;
import ydb.merchants.com.activity.LoginActivity;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.fail;

/** Drives the app in tests as a user would: typing, waiting for the server's answers, reading toasts. */
public final class AppDriver {

    private AppDriver() {
    }

    /**
     * Runs the main looper until the condition holds; the server's answers arrive from other threads.
     * It waits longer than OkHttp's 10 s read timeout, so that a failed call shows its toast.
     */
    public static void await(BooleanSupplier condition) {
        // Each round idles the main looper before checking, so callbacks posted by replies run
        // first. The condition is still checked once in the round where the deadline passes.
        long end = System.currentTimeMillis() + 20_000;
        while (true) {
            ShadowLooper.idleMainLooper();
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                // fail throws, so the loop ends here. The message carries the latest toast text,
                // which is null when no toast was shown.
                fail("condition not reached in 20 s; the latest toast: " + toast());
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                // The interrupt is rethrown unchecked so callers need no throws clause.
                throw new IllegalStateException(e);
            }
        }
    }

    /** The text of the latest toast: ToastUtil's own view, or a plain text toast; null if none. */
    public static String toast() {
        Toast toast = ShadowToast.getLatestToast();
        // A toast with no custom view, or no toast at all, falls back to ShadowToast's plain text.
        if (toast == null || toast.getView() == null) {
            return ShadowToast.getTextOfLatestToast();
        }
        // Assumes every custom toast view contains a TextView with id tv_msg.
        return ((TextView) toast.getView().findViewById(R.id.tv_msg)).getText().toString();
    }

    /** Waits for a toast with this text. */
    public static void awaitToast(String text) {
        // text is the receiver, so a null toast compares false instead of throwing.
        await(() -> text.equals(toast()));
    }

    /** Taps the first view under root that shows this text, as a user taps a label; false if none. */
    public static boolean click(View root, String text) {
        // Searches depth first in child order and stops at the first matching TextView. The result
        // is performClick's, so a matching view with no click listener also returns false.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) {
            return root.performClick();
        }
        // The instanceof check in the loop condition makes plain views end the loop at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (click(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static Activity start(Class<? extends Activity> type) {
        return Launcher.start(new Intent(RuntimeEnvironment.getApplication(), type));
    }

    /** Logs in on the login screen with the seeded account and drops the home screen it asks for. */
    public static void logIn() {
        // Written to MMKV before LoginActivity is created, so the screen reads it from its first
        // start.
        MMKVHelper.INSTANCE.putData("isFirst", true);
        Activity login = start(LoginActivity.class);
        type(login, R.id.edit_password_number, MerchantServer.PHONE);
        type(login, R.id.edit_password, MerchantServer.PASSWORD);
        // The policy view is tapped before the login button, in the order a user would tap them.
        login.findViewById(R.id.tv_agree_policy).performClick();
        login.findViewById(R.id.tv_login).performClick();
        // Login counts as done once MMKV holds isLogin as true. The intent LoginActivity then
        // starts is taken from Launcher but never started.
        await(() -> MMKVHelper.INSTANCE.decodeBoolean("isLogin"));
        Launcher.nextStarted();
    }
}
