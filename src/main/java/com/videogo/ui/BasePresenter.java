package com.videogo.ui;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import com.videogo.util.LogUtil;

import java.util.concurrent.Executor;

/**
 * A presenter whose requests run in the background and answer on the main thread; release drops
 * the answers still pending when the screen goes away.
 */
public class BasePresenter implements BaseContract.Presenter {
    private final CompositeDisposable disposables = new CompositeDisposable();

    public BasePresenter() {
    }

    /** Subscribes observer to observable: the work on an io thread, the answer on the main thread. */
    public <T> void subscribeAsync(Observable<T> observable, final Observer<T> observer) {
        subscribeAsync(observable, observer, null);
    }

    /** The same, the work running on executor (an io thread when null). */
    public <T> void subscribeAsync(Observable<T> observable, final Observer<T> observer, Executor executor) {
        observable.subscribeOn(executor == null ? Schedulers.io() : Schedulers.from(executor))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                        observer.onSubscribe(d);
                    }

                    @Override
                    public void onNext(T t) {
                        observer.onNext(t);
                    }

                    @Override
                    public void onError(Throwable e) {
                        observer.onError(e);
                    }

                    @Override
                    public void onComplete() {
                        observer.onComplete();
                    }
                });
    }

    /** Hands each value to consumer on the main thread, the work on an io thread; a failure is logged. */
    public <T> void subscribeAsync(Observable<T> observable, final Consumer<? super T> consumer) {
        disposables.add(observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable e) {
                        LogUtil.errorLog("BasePresenter", "subscribeAsync: " + e);
                    }
                }));
    }

    @Override
    public void release() {
        disposables.clear();
    }
}
