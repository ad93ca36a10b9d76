// Host stand-in: the start command. It starts the stand-in server, then the app under Robolectric
// as a launcher would, runs its main looper for a while (host.seconds, 3 by default), starting each
// activity the app asks for, and prints what is in front: the activity or dialog and its texts.
package standin.host;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import standin.server.MerchantServer;

@RunWith(AppRunner.class)
public class AppHost {

    @Test
    public void run() {
        MerchantServer.start();
        Activity front = Launcher.launch();
        long steps = Long.getLong("host.seconds", 3) * 10;
        for (long i = 0; i < steps; i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Intent next = Launcher.nextStarted();
            if (next != null) {
                front = Launcher.start(next);
            }
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("In front: dialog " + dialog.getClass().getName());
            print(dialog.getWindow().getDecorView());
        } else {
            System.out.println("In front: activity " + front.getClass().getName());
            print(front.getWindow().getDecorView());
        }
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                print(group.getChildAt(i));
            }
        }
    }
}
