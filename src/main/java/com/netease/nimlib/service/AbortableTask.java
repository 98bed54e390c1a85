package com.netease.nimlib.service;

import com.netease.nimlib.sdk.AbortableFuture;
import com.netease.nimlib.sdk.RequestCallback;

/**
 * The future of the service call just made on this thread: its callback hears that call's
 * transaction. Subclasses say how the call is called off.
 */
public abstract class AbortableTask<T> implements AbortableFuture<T> {
    private final Object argument;
    private final Transaction transaction;

    public AbortableTask(Object argument) {
        this.argument = argument;
        this.transaction = Transaction.current();
    }

    public Object getArgument() {
        return argument;
    }

    @Override
    public void setCallback(RequestCallback<T> callback) {
        if (transaction != null) {
            transaction.setCallback(callback);
        }
    }
}
