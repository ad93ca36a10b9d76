/*
 * Converts any Throwable from a request chain into a BaseException with a code and a display
 * message, and can show that message as a short Toast. handlerError picks a code from the
 * throwable's type, then ErrorMessageFactory settles the text; showErrorMessage takes that result.
 * The Context from the constructor serves both resource lookup and the Toast.
 */
package ydb.merchants.com.net.error;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.JsonParseException;

import java.net.ConnectException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.HttpException;

/**
 * 统一Rx异常处理类
 */

public class RxErrorHandler {

    private static final String TAG = "RxErrorHandler";
    private Context mContext;

    public RxErrorHandler(Context context) {
        this.mContext = context;
    }

    /**
     * 处理异常信息
     */
    public BaseException handlerError(Throwable throwable) {
        // Types not matched below, such as JsonParseException or a plain SocketException, keep
        // this object's default code.
        BaseException baseException = new BaseException();

        if (throwable instanceof ApiException) {
            ApiException apiException = (ApiException) throwable;
            baseException.setCode(apiException.getCode());
            // An empty server message is skipped so the factory's fallback text can apply.
            if (!TextUtils.isEmpty(apiException.getDisplayMessage())) {
                baseException.setDisplayMessage(apiException.getDisplayMessage());
            }
        } else if (throwable instanceof JsonParseException) {
            // 错误码保持未设置
        } else if (throwable instanceof HttpException) {
            // The HTTP status becomes the code, e.g. 500 maps to the server-error string; other
            // statuses fall to the factory's default branch.
            baseException.setCode(((HttpException) throwable).code());
        } else if (throwable instanceof SocketTimeoutException) {
            baseException.setCode(1001);
        } else if (throwable instanceof ConnectException) {
            // ConnectException extends SocketException, so this test must stay above the
            // SocketException branch or refused connections would lose code 1001.
            baseException.setCode(1001);
        } else if (throwable instanceof SocketException) {
            // 错误码保持未设置
        } else if (throwable instanceof UnknownHostException) {
            baseException.setCode(1002);
        }

        // Runs for every throwable, so a recognized code overrides a server message, e.g. an
        // ApiException with code 40002 shows the token-invalid text.
        baseException.setDisplayMessage(ErrorMessageFactory.create(mContext,
                baseException.getCode(), baseException.getDisplayMessage()));

        return baseException;
    }

    /**
     * 显示错误信息
     */
    public void showErrorMessage(BaseException baseException) {
        Log.e(TAG, "showErrorMessage: " + baseException.getDisplayMessage());
        // Concatenating with an empty string turns a null message into the text "null" before it
        // reaches the Toast.
        Toast.makeText(mContext, "" + baseException.getDisplayMessage(), Toast.LENGTH_SHORT).show();
    }

}
