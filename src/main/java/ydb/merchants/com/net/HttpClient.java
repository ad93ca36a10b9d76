/*
 * Builds a Retrofit service for one base URL. Each call makes its own OkHttpClient with two
 * application interceptors: the session header first, then a body-level logger whose lines are
 * masked before they reach Logcat. Responses go through Gson, and Observable return types come
 * from the RxJava 2 call adapter.
 */
package ydb.merchants.com.net;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import android.util.Log;

/**
 * Builds the Retrofit services: Gson bodies, RxJava 2 calls, the session header and a log that
 * hides passwords and tokens.
 */
public class HttpClient {

    public static class Build {

        /**
         * Returns Object, so the caller casts it to the service interface. A new client, with its
         * own connection pool, is made on every call.
         */
        public static Object createApiServer(Class<?> service, String baseUrl) {
            // Masks the value of any key=value pair whose key ends in password or Password, or is
            // payPwd or token, up to the next & or whitespace; "payPwd=123456&amount=1" is logged
            // as "payPwd=***&amount=1".
            HttpLoggingInterceptor logging = new HttpLoggingInterceptor(message -> Log.d("okhttp-debug",
                    message.replaceAll("(\\w*[Pp]assword|payPwd|token)=[^&\\s]*", "$1=***")));
            // BODY logs the request and response headers and bodies, which is why the masking
            // above is needed.
            logging.setLevel(HttpLoggingInterceptor.Level.BODY);
            // Application interceptors run in the order they are added, so the logger sees the
            // request after the session header is on it.
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(new EduStudyCommonParamsIntercept())
                    .addInterceptor(logging)
                    .build();
            return new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(service);
        }
    }
}
