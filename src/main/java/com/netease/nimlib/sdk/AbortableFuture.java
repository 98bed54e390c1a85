package com.netease.nimlib.sdk;

/** A request under way that can be called off. */
public interface AbortableFuture<T> extends InvocationFuture<T> {
    boolean abort();
}
