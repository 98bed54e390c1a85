/*
 * Adapts Retrofit's Callback to the SDK's error model. Retrofit calls the two-argument onResponse
 * and onFailure, which store the Call and then pass the outcome to the one-argument overloads.
 * Transport failures map to a VideoGoNetSDKException code by exception type. A successful HTTP
 * response is checked again by the body's base class, because several server families report
 * errors inside a 2xx body. A non-2xx status maps by its code. Results go to one sink: the wrapped
 * Callback if set, otherwise the Observer, otherwise failures are thrown and successes dropped.
 */
package com.videogo.http.core.adapter.call;

import com.oblatix.ezvizlog.OblatixLog;
import com.google.gson.JsonParseException;
import com.videogo.common.R;
import com.videogo.constant.Config;
import com.videogo.exception.ErrorCode;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.BaseResp;
import com.videogo.http.bean.push.PushResp;
import com.videogo.http.bean.v3.BaseMallResp;
import com.videogo.http.bean.v3.BaseNewsResp;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.bean.v3.BaseStoreResp;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.log.event.CertExceptionEvent;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import io.reactivex.Observer;

import java.io.IOException;
import java.security.cert.CertPathValidatorException;
import java.security.cert.CertificateException;

import javax.net.ssl.SSLHandshakeException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 文件描述: 自己实现网络数据处理回调（实现Callback方式）
 */
public class OblatixResponseCallBack<T> implements Callback<T> {

    /**
     * The preferred sink: when it is non-null it gets every result and the observer is ignored.
     */
    public final Callback<T> callback;
    /**
     * Used only when callback is null; failures go to onError and successes to onNext with the
     * whole Response.
     */
    public final Observer<? super Response<T>> observer;
    /**
     * The last Call seen by the Retrofit-facing overloads, handed on to callback. It stays null if
     * a fresh instance is only driven through the one-argument overloads.
     */
    public Call<T> call;

    /**
     * With neither sink, successes are dropped and failures are thrown from the one-argument
     * overloads, so the caller can catch them.
     */
    public OblatixResponseCallBack() {
        this(null, null);
    }

    public OblatixResponseCallBack(Callback<T> callback, Observer<? super Response<T>> observer) {
        this.callback = callback;
        this.observer = observer;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        // The call is stored before delegating so that callSuccess and callFailure can pass it on.
        // Callback.onResponse declares no checked exception, so a thrown one, which only happens
        // with no sink, is printed here.
        this.call = call;
        try {
            onResponse(response);
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        // Same pattern as onResponse: store the call, classify t, and only print any exception
        // thrown back.
        this.call = call;
        try {
            onFailure(t);
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
    }

    /**
     * 处理回调函数的错误信息
     *
     * @param t throwable
     * @throws VideoGoNetSDKException 返回错误信息
     */
    public void onFailure(final Throwable t) throws VideoGoNetSDKException {
        t.printStackTrace();
        VideoGoNetSDKException exception;
        // SSLHandshakeException is also an IOException, so this branch must come before the
        // IOException test for the flag and cache steps to run. These failures end with the same
        // code as plain I/O errors.
        if (t instanceof CertPathValidatorException || t instanceof CertificateException || t instanceof SSLHandshakeException) {
            // The flag is checked and then cleared, so the CertExceptionEvent is logged only while
            // it is still true.
            if(GlobalVariable.SSL_USE_OS_CERT.get()) {
                OblatixLog.log(new CertExceptionEvent(t.getMessage()));
                GlobalVariable.SSL_USE_OS_CERT.set(false);
            }
            // Runs on every certificate or handshake failure, whatever the flag's value.
            RetrofitFactory.clearCache();
            exception = new VideoGoNetSDKException(t.getMessage(), 99991);
        } else {
            // The first matching type wins. An SDK exception passed in is reused and keeps its own
            // code, and anything unmatched, such as a NullPointerException, gets 99996.
            if (t instanceof IOException) {
                exception = new VideoGoNetSDKException(t.getMessage(), 99991);
            } else if (t instanceof IllegalStateException) {
                exception = new VideoGoNetSDKException(t.getMessage(), 99992);
            } else if (t instanceof IllegalArgumentException) {
                exception = new VideoGoNetSDKException(t.getMessage(), 99994);
            } else if (t instanceof JsonParseException) {
                exception = new VideoGoNetSDKException(t.getMessage(), 99993);
            } else if (t instanceof VideoGoNetSDKException) {
                exception = (VideoGoNetSDKException) t;
            } else {
                exception = new VideoGoNetSDKException(t.getMessage(), 99996);
            }
        }
        callFailure(exception);
    }

    /**
     * 处理回调函数的成功信息
     *
     * @param response Response
     * @throws VideoGoNetSDKException 返回错误信息
     */
    public void onResponse(Response<T> response) throws VideoGoNetSDKException {
        // A null response is ignored and no sink is told.
        if (response != null) {
            if (response.isSuccessful()) {
                VideoGoNetSDKException exception;
                // The body's base class picks the success rule, and the first matching instanceof
                // decides. Bodies of any other type count as success without inspection.
                if (response.body() instanceof BaseResp) {
                    BaseResp resp = (BaseResp) response.body();
                    // Any nonzero resultCode fails. The server text goes through getMetaMsg, may
                    // raise an error dialog, and is sent to getErrorMessage along with the
                    // converted code.
                    if (resp.resultCode != 0) {
                        String error = CommonUtils.getMetaMsg(resp.resultDes);
                        CommonUtils.handleHttpErrorDialog(resp.resultCode, error);
                        int errorCode = ErrorCode.convertWebErrorCode(resp.resultCode);
                        exception = new VideoGoNetSDKException(resp.resultCode, "Server Exception", errorCode, getErrorMessage(errorCode, error), 1, resp);
                        callFailure(exception);
                        return;
                    }
                } else if (response.body() instanceof BaseRespV3) {
                    BaseRespV3 baseRespV3 = (BaseRespV3) response.body();
                    // httpCode is set before meta is checked, so the bean reports the HTTP status
                    // even when it ends up inside the exception.
                    baseRespV3.httpCode = response.code();
                    // A V3 body without meta cannot be judged, so it fails with code -1.
                    if (baseRespV3.meta == null) {
                        exception = new VideoGoNetSDKException("Server Exception", -1);
                        callFailure(exception);
                        return;
                    } else {
                        // Only meta.code 200 is success; any other value fails even when the HTTP
                        // status is 2xx.
                        if (baseRespV3.meta.code != 200) {
                            String error = CommonUtils.getMetaMsg(baseRespV3.meta.message);
                            CommonUtils.handleHttpErrorDialog(baseRespV3.meta.code, error);
                            int errorCode = ErrorCode.convertWebErrorCode(baseRespV3.meta.code);
                            // The DEVICE_EXCEPTION value from meta's extra info is carried with
                            // the server code and the converted code.
                            int deviceErrorCode = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                            exception = new VideoGoNetSDKException(deviceErrorCode, baseRespV3.meta.code, "Server Exception", errorCode, getErrorMessage(errorCode, error), 1, baseRespV3);
                            callFailure(exception);
                            return;
                        }
                    }
                } else if (response.body() instanceof BaseNewsResp) {
                    BaseNewsResp newsResp = (BaseNewsResp) response.body();
                    // Comparing from the literal means a null status also counts as failure; the
                    // status must equal "success" exactly.
                    if (!"success".equals(newsResp.status)) {
                        exception = new VideoGoNetSDKException("Server Exception", -1, getErrorMessage(-1, newsResp.message), 1, newsResp);
                        callFailure(exception);
                        return;
                    }
                } else if (response.body() instanceof BaseStoreResp) {
                    BaseStoreResp newsResp = (BaseStoreResp) response.body();
                    if (!"success".equals(newsResp.status)) {
                        exception = new VideoGoNetSDKException("Server Exception", -1, getErrorMessage(-1, newsResp.msg), 1, newsResp);
                        callFailure(exception);
                        return;
                    }
                }else if (response.body() instanceof BaseMallResp) {
                    BaseMallResp newsResp = (BaseMallResp) response.body();
                    // Mall bodies carry a boolean status instead of a string.
                    if (!newsResp.status) {
                        exception = new VideoGoNetSDKException("Server Exception", -1, getErrorMessage(-1, newsResp.msg), 1, newsResp);
                        callFailure(exception);
                        return;
                    }
                } else if (response.body() instanceof PushResp) {
                    PushResp pushResp = (PushResp) response.body();
                    // Push bodies treat 1, not 0, as success, and no error dialog is shown for
                    // them.
                    if (pushResp.resultCode != 1) {
                        String error = pushResp.resultDes;
                        int errorCode = ErrorCode.convertWebErrorCode(pushResp.resultCode);
                        exception = new VideoGoNetSDKException("Server Exception", errorCode, getErrorMessage(errorCode, error));
                        callFailure(exception);
                        return;
                    }
                }
                // Reached only when no body check returned early.
                callSuccess(response);
            } else {
                int modifyErrorCode;
                // 400, 401 and 403 get their own SDK codes, and every other non-2xx status, for
                // example 500, gets 99995.
                switch (response.code()) {
                    case 400:
                        modifyErrorCode = 99994;
                        break;
                    case 401:
                        modifyErrorCode = 99997;
                        break;
                    case 403:
                        modifyErrorCode = 99990;
                        break;
                    default:
                        modifyErrorCode = 99995;
                        break;
                }
                VideoGoNetSDKException exp;
                // If the error body became a BaseRespV3, its meta message and DEVICE_EXCEPTION
                // value are kept; otherwise only the mapped code is reported.
                if (response.body() instanceof BaseRespV3) {
                    BaseRespV3 baseRespV3 = (BaseRespV3) response.body();
                    baseRespV3.httpCode = response.code();
                    int deviceErrorCode = baseRespV3.meta.getMoreInfoInt("DEVICE_EXCEPTION");
                    exp = new VideoGoNetSDKException(deviceErrorCode, baseRespV3.httpCode, "Server Exception", modifyErrorCode, baseRespV3.meta.message, 1, baseRespV3);
                } else {
                    exp = new VideoGoNetSDKException("Server Exception", modifyErrorCode);
                }
                callFailure(exp);
            }
        }
    }

    /**
     * Tries the callback first, then the observer. With neither, the exception is thrown to
     * whoever called the one-argument overload.
     */
    private void callFailure(VideoGoNetSDKException e) throws VideoGoNetSDKException {
        if (callback != null) {
            callback.onFailure(call, e);
        } else if (observer != null) {
            observer.onError(e);
        } else {
            throw e;
        }
    }

    /**
     * Follows callFailure's order; with no sink the response is discarded silently.
     */
    private void callSuccess(Response<T> response) {
        if (callback != null) {
            callback.onResponse(call, response);
        } else if (observer != null) {
            observer.onNext(response);
        }
    }


    public final String getErrorMessage(int errorCode, String error) {
        // International builds return the server text unchanged even when blank, and other builds
        // do the same whenever it is not blank.
        if (Config.IS_INTL || !CommonUtils.isBlankExt(error)) {
            return error;
        }
        // The fallback joins the localized server_exception text with the code, so a blank error
        // and code 99995 give that text followed by " (99995)".
        return LocalInfo.getInstance().getContext().getString(R.string.server_exception) + " (" + errorCode + ")";
    }
}
