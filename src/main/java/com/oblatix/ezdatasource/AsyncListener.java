package com.oblatix.ezdatasource;

/**
 * Receives the result of an asynchronous request on the main thread.
 */
public abstract class AsyncListener<T, E extends Exception> {

    public abstract void onResult(T result, From from);

    /**
     * Called instead of onResult when the request failed. Subclasses that care about failures
     * override it.
     */
    public void onError(E e) {
    }
}
