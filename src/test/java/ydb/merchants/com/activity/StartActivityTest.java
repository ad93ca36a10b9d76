/*
 * Checks the launch screen: on a first start it shows the consent dialog, where declining finishes
 * the screen without storing consent so the next start asks again, and accepting stores true under
 * isFirst, registers for push and opens login. Once isFirst is stored, no dialog appears and after
 * one second the screen opens login, or home when isLogin is also true, then finishes.
 */
package ydb.merchants.com.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.time.Duration;

import cn.jpush.android.api.JPushInterface;
import standin.host.AppRunner;
import standin.host.Launcher;
import ydb.merchants.com.R;
import ydb.merchants.com.bottomNavigation.NavigationHomeActivity;
import ydb.merchants.com.util.MMKVHelper;
import ydb.merchants.com.view.PrivacyDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(AppRunner.class)
public class StartActivityTest {

    /**
     * Fails the test unless the latest dialog is a showing PrivacyDialog.
     */
    private static PrivacyDialog consentDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PrivacyDialog);
        assertTrue(dialog.isShowing());
        return (PrivacyDialog) dialog;
    }

    @Test
    public void declineClosesAndAsksAgainNextStart() {
        Activity start = Launcher.launch();
        consentDialog().findViewById(R.id.no).performClick();

        assertTrue(start.isFinishing());
        // Declining stores no consent, which is why the dialog comes back on the next launch.
        assertFalse(MMKVHelper.INSTANCE.decodeBoolean("isFirst"));
        assertNull(Launcher.nextStarted());

        // Clearing the dialog record makes consentDialog() check the dialog from the second launch
        // rather than the first.
        ShadowDialog.reset();
        Launcher.launch();
        consentDialog();
    }

    @Test
    public void acceptStoresConsentStartsPushAndOpensLogin() {
        Activity start = Launcher.launch();
        consentDialog().findViewById(R.id.yes).performClick();

        assertTrue(MMKVHelper.INSTANCE.decodeBoolean("isFirst"));
        assertTrue(start.isFinishing());
        Intent next = Launcher.nextStarted();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // Push registration is detected by looking for a broadcast with the JPush registration
        // action among those the application sent.
        boolean pushRegistered = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction()));
        assertTrue(pushRegistered);
    }

    @Test
    public void laterStartOpensLoginAfterOneSecond() {
        MMKVHelper.INSTANCE.putData("isFirst", true);
        Activity start = Launcher.launch();

        // No dialog is shown, and nothing starts until the one-second delay has passed on the
        // looper clock.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(Launcher.nextStarted());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(LoginActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }

    @Test
    public void laterStartWithASessionOpensHomeAfterOneSecond() {
        MMKVHelper.INSTANCE.putData("isFirst", true);
        MMKVHelper.INSTANCE.putData("isLogin", true);
        Activity start = Launcher.launch();

        // The same one-second delay applies; with isLogin set, home opens instead of login.
        assertNull(Launcher.nextStarted());
        ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
        assertEquals(NavigationHomeActivity.class.getName(), Launcher.nextStarted().getComponent().getClassName());
        assertTrue(start.isFinishing());
    }
}
