/*
 * Supplies the one transformer the app applies to its Retrofit observables to set their threads.
 */
package ydb.merchants.com.net;

import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a request on the io scheduler and delivers its body on the main thread as it is; callers
 * read the code themselves.
 */
public class RxHttpResponseCompat {

    public static <T> ObservableTransformer<T, T> toMain() {
        // subscribeOn makes the network call run on the io pool, and observeOn moves results and
        // errors to the main thread so callers can touch views.
        return upstream -> upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
    }
}
