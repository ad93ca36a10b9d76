/*
 * Checks the message RxErrorHandler.handlerError gives for each kind of failure. Timeouts and
 * refused connections share the time-out string, an unknown host gives the network-unavailable
 * string and HTTP 500 its own string. An ApiException shows its own message unless that message is
 * empty.
 */
package ydb.merchants.com.net.error;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import okhttp3.MediaType;
import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;
import standin.host.AppRunner;
import ydb.merchants.com.R;

import static org.junit.Assert.assertEquals;

@RunWith(AppRunner.class)
public class RxErrorHandlerTest {

    @Test
    public void failuresGetTheFactorysMessages() {
        Context context = RuntimeEnvironment.getApplication();
        RxErrorHandler handler = new RxErrorHandler(context);
        // Retrofit's Response.error needs a body, and an empty JSON object is enough to build the
        // HttpException.
        HttpException http500 = new HttpException(Response.error(500,
                ResponseBody.create(MediaType.parse("application/json"), "{}")));

        assertEquals(context.getString(R.string.http_time_out),
                handler.handlerError(new SocketTimeoutException()).getDisplayMessage());
        assertEquals(context.getString(R.string.http_time_out),
                handler.handlerError(new ConnectException()).getDisplayMessage());
        assertEquals(context.getString(R.string.net_unavailable),
                handler.handlerError(new UnknownHostException("pay.merchant-api.example")).getDisplayMessage());
        assertEquals(context.getString(R.string.error_http_500), handler.handlerError(http500).getDisplayMessage());
        assertEquals("账号或密码错误",
                handler.handlerError(new ApiException(ApiException.API_LOGIN_PWD_ERROR, "账号或密码错误")).getDisplayMessage());
        // An ApiException with an empty message falls back to the generic unknown-error string
        // rather than showing nothing.
        assertEquals(context.getString(R.string.error_unkown),
                handler.handlerError(new ApiException(ApiException.API_LOGIN_PWD_ERROR, "")).getDisplayMessage());
    }
}
