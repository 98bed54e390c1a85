/*
 * Runs work in the background, either as a fire-and-forget task on the short thread pool or as an
 * Observable subscription whose work runs on IO with callbacks on the Android main thread.
 */
package com.videogo.valueadd.ext

import com.videogo.util.ThreadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * 子线程任务执行
 */
fun executeTask(runnable: () -> Unit = {}) {
    ThreadManager.getShortPool().execute(Runnable {
        runnable.invoke()
    })
}

/**
 * Rx异步请求转发主线程并提供参数回调
 * @param onComplete () -> Unit 完成回调
 * @return Disposable
 */
fun <T : Any> Observable<T>.rxAsync(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = { it.printStackTrace() },
    onComplete: () -> Unit = {}
): Disposable {
    // subscribeOn puts upstream work on IO, and observeOn moves onNext, onError and onComplete to
    // the main thread. The default onError only prints the stack trace. Disposing the returned
    // Disposable stops delivery.
    return this
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onNext = onNext, onError = onError, onComplete = onComplete)
}
