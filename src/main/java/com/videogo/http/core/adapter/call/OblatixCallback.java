package com.videogo.http.core.adapter.call;

/**
 * Hears of an enqueued OblatixCall: before it starts, then its checked body or its failure.
 */
public abstract class OblatixCallback<T> {

    public void onPrepare(OblatixCall<T> call) {
    }

    public abstract void onResponse(OblatixCall<T> call, T response);

    public abstract void onFailure(OblatixCall<T> call, Throwable error);
}
