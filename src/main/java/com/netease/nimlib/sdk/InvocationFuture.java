package com.netease.nimlib.sdk;

/** A request under way; the callback hears its end (at once when it has ended already). */
public interface InvocationFuture<T> {
    void setCallback(RequestCallback<T> callback);
}
