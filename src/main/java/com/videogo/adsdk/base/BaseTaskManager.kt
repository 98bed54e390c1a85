/*
 * Base for helpers that run RxJava work. Each subscription runs on the IO scheduler, delivers on
 * the main thread and is collected into one `CompositeDisposable`. `release()` can then cancel
 * every subscription at once and mark the manager as no longer valid.
 */
package com.videogo.adsdk.base

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.addTo
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers

abstract class BaseTaskManager {
    private val disposables = CompositeDisposable()
    var valid = true

    /**
     * Once disposed, the `CompositeDisposable` disposes anything added later, so subscriptions
     * made after `release` never deliver.
     */
    fun release() {
        disposables.dispose()
        valid = false
    }

    fun <T : Any> subscribeAsync(
        observable: Observable<T>,
        onNext: (value: T) -> Unit = {},
        onError: (e: Throwable) -> Unit = { e -> e.printStackTrace() },
        onComplete: () -> Unit = {}
    ): Disposable {
        return observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeBy(onError, onComplete, onNext)
            .addTo(disposables)
    }

    @JvmName("subscribeAsyncOn")
    fun <T : Any> Observable<T>.subscribeAsync(
        doNext: (value: T) -> Unit = {},
        doError: (e: Throwable) -> Unit = { e -> e.printStackTrace() },
        doComplete: () -> Unit = {}
    ): Disposable = subscribeAsync(this, doNext, doError, doComplete)
}
