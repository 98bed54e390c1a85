package com.oblatix.ezdatasource;

/**
 * Receives each stage of a local-then-remote request on the main thread: the cached data first,
 * then the fresh data, or an error.
 */
public abstract class AsyncFlowListener<T, E extends Exception> {

    public void onLocal(T result) {
    }

    public void onRemote(T result) {
    }

    public void onError(E e) {
    }
}
