/*
 * Shows short or long toasts with a custom layout, reusing one static Toast built lazily from the
 * application context held by ContextHolder. Each call inflates a fresh common_view_toast view,
 * puts the text into tv_msg, and sets duration and gravity before showing. A new message therefore
 * reconfigures the same Toast rather than creating another. The String, resource-id and long entry
 * points all end in one of the two private builders.
 */
package ydb.merchants.com.util;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import ydb.merchants.com.R;
import ydb.merchants.com.net.ContextHolder;

/**
 * Toast工具类
 */
public class ToastUtil {

    private static Toast mToast;



    // 显示信息类
    private static void showToast(String str, int time) {
        final Context context = ContextHolder.INSTANCE.getMAppContext();
        if (mToast == null) {
            mToast = new Toast(context);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.common_view_toast, null);
        TextView textView = layout.findViewById(R.id.tv_msg);
        textView.setText(str);
        mToast.setDuration(time);
        // Short toasts sit at the bottom, 40 px up. The long variant below is centered with a y
        // offset of 30.
        mToast.setGravity(Gravity.BOTTOM, 0, 40);
        mToast.setView(layout);
        mToast.show();

    }

    public static void showToast(int resId) {
        final Context context = ContextHolder.INSTANCE.getMAppContext();
        // The string resource is resolved first, so an invalid id throws
        // Resources.NotFoundException before any toast is touched.
        String prompt = context.getResources().getString(resId);
        showToast(prompt);
    }

    /**
     * @param prompt 信息内容
     */
    public static void showToast(String prompt) {
        showToast(prompt, Toast.LENGTH_SHORT);
    }

    public static void showToastLong(String prompt) {
        showToastPosition(prompt);
    }

    private static void showToastPosition(String str) {
        final Context context = ContextHolder.INSTANCE.getMAppContext();
        if (mToast == null) {
            mToast = new Toast(context);
        }
        View layout = LayoutInflater.from(context).inflate(R.layout.common_view_toast, null);
        TextView textView = layout.findViewById(R.id.tv_msg);
        textView.setText(str);
        mToast.setDuration(Toast.LENGTH_LONG);
        mToast.setGravity(Gravity.CENTER, 0, 30);
        mToast.setView(layout);
        mToast.show();

    }
}
