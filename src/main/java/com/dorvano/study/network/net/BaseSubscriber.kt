/*
 * Base RxJava observer for network calls: subclasses implement onNext, while every error is turned
 * into a message by RxErrorHandler and shown, and HTTP failures also have their error body logged.
 * onSubscribe and onComplete do nothing, so the Disposable is never kept.
 */
package com.dorvano.study.network.net

import android.content.Context
import android.util.Log

import io.reactivex.Observer
import io.reactivex.disposables.Disposable

import java.io.IOException

import okhttp3.ResponseBody

import retrofit2.HttpException

import ydb.merchants.com.net.error.RxErrorHandler

abstract class BaseSubscriber<T>(
    private val mContext: Context
) : Observer<T> {
    /**
     * Built on the first error only, from the context given to the constructor.
     */
    private val mRxErrorHandler: RxErrorHandler by lazy { RxErrorHandler(mContext) }

    companion object{
        private const val TAG = "BaseSubscriber"
    }

    override fun onComplete() {
    }

    override fun onSubscribe(d: Disposable) {
    }

    override fun onError(e: Throwable) {
        e.printStackTrace()
        val baseException = mRxErrorHandler.handlerError(e)
        mRxErrorHandler.showErrorMessage(baseException)
        if (e is HttpException) {
            try{
                val errorBody: ResponseBody? = e.response()?.errorBody()
                Log.i(TAG, "onFailure: ${errorBody?.string()}")
            }catch (e:IOException){
                e.printStackTrace()
            }
        }

    }

}
