package com.oblatix.ezdatasource;

import java.util.concurrent.Executor;

import io.reactivex.Observable;

/**
 * One call on a repository, not yet run. The caller picks where the data comes from: the local
 * store, the remote source, or both in either order, synchronously, by listener or as an
 * Observable.
 */
public interface DataRequest<T, E extends Exception> {

    /** Local first; the remote source when the local store has nothing. */
    T get() throws E;

    T local();

    T remote() throws E;

    T localRemote() throws E;

    T remoteLocal() throws E;

    T rawLocal(T preResult);

    T rawRemote(T preResult) throws E;

    void asyncGet(AsyncListener<T, E> listener);

    void asyncGet(AsyncFlowListener<T, E> listener);

    void asyncLocal(AsyncListener<T, E> listener);

    void asyncRemote(AsyncListener<T, E> listener);

    Observable<T> rxGet();

    Observable<T> rxLocal();

    Observable<T> rxRemote();

    /** Runs this request's asynchronous forms on the given executor. */
    DataRequest<T, E> executor(Executor executor);
}
