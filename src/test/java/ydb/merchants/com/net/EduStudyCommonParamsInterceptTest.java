/*
 * Checks that EduStudyCommonParamsIntercept adds the stored token as a Bearer Authorization
 * header, and adds none when no token is stored. profile() sends one getUserInfo request through
 * the interceptor, records the header a network interceptor saw, and parses the reply into
 * UserInfo.
 */
package ydb.merchants.com.net;

import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;

import java.io.IOException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.host.AppRunner;
import standin.server.MerchantServer;
import ydb.merchants.com.AppDriver;
import ydb.merchants.com.bean.UserInfo;
import ydb.merchants.com.util.MMKVHelper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(AppRunner.class)
public class EduStudyCommonParamsInterceptTest {

    /**
     * Overwritten on every request, including with null when the header is absent, so each call's
     * value replaces the previous one.
     */
    private final AtomicReference<String> sent = new AtomicReference<>();

    @Before
    public void setUp() {
        MerchantServer.reset();
    }

    /** Asks the stand-in for the profile through the interceptor, keeping the header that went out. */
    private UserInfo profile() throws IOException {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new EduStudyCommonParamsIntercept())
                .addNetworkInterceptor(chain -> {
                    sent.set(chain.request().header("Authorization"));
                    return chain.proceed(chain.request());
                })
                .build();
        Request request = new Request.Builder().url(ApiUrl.BASE_URL + "user/getUserInfo").build();
        try (Response response = client.newCall(request).execute()) {
            return new Gson().fromJson(response.body().string(), UserInfo.class);
        }
    }

    @Test
    public void storedSessionIsSentAsTheHeaderAndNothingWithoutIt() throws IOException {
        AppDriver.logIn();
        UserInfo accepted = profile();
        assertEquals(200, accepted.getCode());
        assertEquals("Bearer " + MMKVHelper.INSTANCE.decodeString("token"), sent.get());

        // With no token stored, no header is sent and the server answers 401 with its
        // login-required message.
        MMKVHelper.INSTANCE.removeKey("token");
        UserInfo refused = profile();
        assertNull(sent.get());
        assertEquals(401, refused.getCode());
        assertEquals("请先登录", refused.getMessage());
    }
}
