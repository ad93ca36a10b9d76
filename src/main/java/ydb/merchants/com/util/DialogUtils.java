/*
 * Builds and shows a dialog that slides a caller-supplied view up from the bottom of the screen.
 */
package ydb.merchants.com.util;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import ydb.merchants.com.R;

public class DialogUtils {

    public static Dialog ShowPsdDialog(Context context, View view) {
        Dialog dialog = new Dialog(context, R.style.DialogStyle2);
        dialog.setContentView(view);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setCancelable(true);

        Window win = dialog.getWindow();
        win.setWindowAnimations(R.style.dialogAnim);

        // The dialog sits at the bottom with a transparent window background, so only the supplied
        // view is drawn.
        win.setGravity(Gravity.BOTTOM);
        win.setBackgroundDrawableResource(android.R.color.transparent);

        WindowManager.LayoutParams params = win.getAttributes();
        // Both dimensions are MATCH_PARENT, so the window covers the whole screen and tapping
        // outside the view still dismisses it.
        params.width = WindowManager.LayoutParams.MATCH_PARENT;

        params.height = WindowManager.LayoutParams.MATCH_PARENT;


        win.setAttributes(params);
        dialog.show();
        return dialog;
    }
}
