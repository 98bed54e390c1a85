/*
 * Small threading helpers for the live module: one runs a block on a shared pool, the other two
 * subscribe an Observable on the io scheduler and deliver its events on the Android main thread,
 * returning the Disposable the caller keeps in order to cancel.
 */
package com.videogo.live.base.ext

import com.videogo.util.ThreadManager
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

/**
 * Hands the block to the pool from ThreadManager.getShortPool() and returns at once without
 * waiting; with no argument it submits a task that does nothing.
 */
fun executeTask(runnable: () -> Unit = {}) {
    ThreadManager.getShortPool().execute {
        runnable.invoke()
    }
}

fun <T : Any> rxAsync(
    observable: Observable<T>,
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {
        it.printStackTrace()
    },
    onComplete: () -> Unit = {}
): Disposable {
    // subscribeBy takes onError, onComplete and onNext in that positional order, so the arguments
    // are passed reordered to match it.
    return observable
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError, onComplete, onNext)
}

/**
 * The same as [rxAsync] with this observable: runs it on the io scheduler and delivers on the main
 * thread.
 */
@JvmName("rxAsyncThis")
fun <T : Any> Observable<T>.rxAsync(
    onNext: (T) -> Unit = {},
    onError: (Throwable) -> Unit = {
        it.printStackTrace()
    },
    onComplete: () -> Unit = {}
): Disposable {
    return subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribeBy(onError, onComplete, onNext)
}
