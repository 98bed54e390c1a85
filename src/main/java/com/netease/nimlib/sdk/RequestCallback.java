package com.netease.nimlib.sdk;

/** Told how a request to the IM ended: its result, a failure code, or an exception. */
public interface RequestCallback<T> {
    void onSuccess(T result);

    void onFailed(int code);

    void onException(Throwable exception);
}
