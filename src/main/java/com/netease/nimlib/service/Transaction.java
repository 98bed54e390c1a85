package com.netease.nimlib.service;

import com.netease.nimlib.sdk.RequestCallback;

/**
 * One call to an IM service: its outcome (a result, a failure code or an exception) and the
 * callback that hears it, whichever comes first. The transaction a service call opens is the
 * thread's current one until the next call.
 */
public final class Transaction {
    private static final ThreadLocal<Transaction> CURRENT = new ThreadLocal<>();

    private boolean done;
    private Object result;
    private int code;
    private Throwable error;
    private RequestCallback<Object> callback;

    static Transaction open() {
        Transaction transaction = new Transaction();
        CURRENT.set(transaction);
        return transaction;
    }

    static Transaction current() {
        return CURRENT.get();
    }

    public void success(Object value) {
        finish(value, 200, null);
    }

    public void failed(int failCode) {
        finish(null, failCode, null);
    }

    public void exception(Throwable throwable) {
        finish(null, 0, throwable);
    }

    public synchronized boolean isDone() {
        return done;
    }

    @SuppressWarnings("unchecked")
    synchronized void setCallback(RequestCallback<?> requestCallback) {
        callback = (RequestCallback<Object>) requestCallback;
        if (done) {
            deliver();
        }
    }

    private synchronized void finish(Object value, int resultCode, Throwable throwable) {
        if (done) {
            return;
        }
        done = true;
        result = value;
        code = resultCode;
        error = throwable;
        if (callback != null) {
            deliver();
        }
    }

    private void deliver() {
        if (error != null) {
            callback.onException(error);
        } else if (code == 200) {
            callback.onSuccess(result);
        } else {
            callback.onFailed(code);
        }
    }
}
