package com.videogo.http.core.adapter.call;

import com.videogo.exception.VideoGoNetSDKException;

import java.io.IOException;

import okhttp3.Request;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A call to the cloud API whose answer is checked the app's way (OblatixResponseCallBack): a body
 * whose meta or result code says failure, an HTTP error or a network failure all become a
 * VideoGoNetSDKException.
 */
public class OblatixCall<T> {

    private final Call<T> call;

    public OblatixCall(Call<T> call) {
        this.call = call;
    }

    /**
     * Runs the call on this thread and returns the checked body.
     */
    public T execute() throws VideoGoNetSDKException {
        final Object[] result = new Object[1];
        final VideoGoNetSDKException[] error = new VideoGoNetSDKException[1];
        OblatixResponseCallBack<T> checker = new OblatixResponseCallBack<>(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                result[0] = response.body();
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                error[0] = t instanceof VideoGoNetSDKException ? (VideoGoNetSDKException) t
                        : new VideoGoNetSDKException(t.getMessage(), 99996);
            }
        }, null);
        try {
            checker.onResponse(call, call.execute());
        } catch (IOException | RuntimeException e) {
            checker.onFailure(call, e);
        }
        if (error[0] != null) {
            throw error[0];
        }
        @SuppressWarnings("unchecked")
        T body = (T) result[0];
        return body;
    }

    /**
     * Runs the call in the background; the callback hears of it on OkHttp's thread.
     */
    public void enqueue(final OblatixCallback<T> callback) {
        if (callback != null) {
            callback.onPrepare(this);
        }
        call.enqueue(new OblatixResponseCallBack<>(new Callback<T>() {
            @Override
            public void onResponse(Call<T> c, Response<T> response) {
                if (callback != null) {
                    callback.onResponse(OblatixCall.this, response.body());
                }
            }

            @Override
            public void onFailure(Call<T> c, Throwable t) {
                if (callback != null) {
                    callback.onFailure(OblatixCall.this, t);
                }
            }
        }, null));
    }

    public void cancel() {
        call.cancel();
    }

    public boolean isCanceled() {
        return call.isCanceled();
    }

    public boolean isExecuted() {
        return call.isExecuted();
    }

    public Request request() {
        return call.request();
    }

    @Override
    public OblatixCall<T> clone() {
        return new OblatixCall<>(call.clone());
    }
}
