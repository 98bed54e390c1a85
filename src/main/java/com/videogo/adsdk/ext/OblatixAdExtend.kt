/*
 * Helpers for the ad code. A debug logger writes through Log.d when Config.LOGGING is set and
 * through LogUtil otherwise. A runner hands a lambda to the short thread pool. An Rx helper
 * subscribes on the io scheduler and delivers every callback on the main thread.
 */
package com.videogo.adsdk.ext

import android.util.Log
import com.videogo.constant.Config
import com.videogo.util.LogUtil
import com.videogo.util.ThreadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

fun adLog(message: String) {
    if (Config.LOGGING) {
        Log.d("AdSdk", message)
    } else {
        LogUtil.debugLog("AdSdk", message)
    }
}

fun executeTask(runnable: () -> Unit = {}) {
    ThreadManager.getShortPool().execute(runnable)
}

fun <T : Any> rxAsync(
        observable: Observable<T>,
        onNext: (T) -> Unit = {},
        onError: (Throwable) -> Unit = {it.printStackTrace()},
        onComplete: () -> Unit = {}
): Disposable {
    return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onComplete, onNext)
}
