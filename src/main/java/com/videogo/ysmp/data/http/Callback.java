package com.videogo.ysmp.data.http;

/**
 * The answer of a mini-program request: onSuccess with the result, or onFail with what was got
 * (the server's answer, or a message).
 */
public interface Callback<T> {
    void onSuccess(T t);

    void onFail(T t);
}
