/*
 * An OkHttp application interceptor that adds the login session header to each outgoing request.
 * It reads the header name, the prefix and the token from MMKV on every call, so a new login takes
 * effect on the next request without rebuilding the client.
 */
package ydb.merchants.com.net;

import android.text.TextUtils;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

import ydb.merchants.com.util.MMKVHelper;

/**
 * Adds the session header stored at login, "tokenHeader: tokenHead token", to every request.
 * It is read on each request, since every login stores a new token.
 */
public class EduStudyCommonParamsIntercept implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        String token = MMKVHelper.INSTANCE.decodeString("token");
        String tokenHeader = MMKVHelper.INSTANCE.decodeString("tokenHeader");
        // Before login, or after the values are cleared, either key is empty and the request is
        // sent unchanged.
        if (TextUtils.isEmpty(token) || TextUtils.isEmpty(tokenHeader)) {
            return chain.proceed(request);
        }
        // Prefix and token joined by one space; a tokenHead of "Bearer" and token "abc" give
        // "Bearer abc".
        String value = MMKVHelper.INSTANCE.decodeString("tokenHead") + " " + token;
        // header() replaces any header of the same name already on the request rather than adding
        // a second one.
        return chain.proceed(request.newBuilder().header(tokenHeader, value).build());
    }
}
