/*
 * Runs Alipay payments and Alipay authorization for the app's open-service layer; the other
 * OpenService methods are empty or return fixed values. pay starts an AlipayTask, which logs the
 * app call, runs the SDK payment in the background against the stored context, and maps the
 * returned status to a StatusPay for both the log and the listener. getAliPayAuthInfo runs the SDK
 * authorization on a new thread and posts the result map as JSON on HermesEventBus. setContext
 * should first be called with an Activity: the pay path casts the stored context to Activity, and
 * the auth path does nothing without one.
 */
package com.videogo.open.alipay;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alipay.sdk.app.AuthTask;
import com.alipay.sdk.app.PayTask;
import com.videogo.common.HikAsyncTask;
import com.videogo.eventbus.hybridevent.AlipayAuthResultEvent;
import com.videogo.open.OAuthType;
import com.videogo.util.JsonUtils;
import com.videogo.wxapi.WXPayEntryActivity;
import com.videogo.xrouter.service.OpenService;

import java.util.Map;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * 支付宝第三方服务
 *
 */
@Route(path = "/open/AlipayService", extras = 9, name = "Alipay")
public class AlipayService implements OpenService {
    public Context context;

    /**
     * Guards against overlapping payments. It is set by pay and cleared by
     * AlipayTask.onPostExecute and by setContext, and a second pay call while it is true is
     * dropped without its listener ever being called.
     */
    public boolean paying = false;

    /**
     * While true, getAliPayAuthInfo returns at once and starts no new thread. It is cleared when
     * the auth thread finishes.
     */
    public boolean isAuthorizing = false;

    @Override
    public void init(Context application) {

    }

    @Override
    public void unauthorize() {

    }

    @Override
    public void setListener(OnWxInfoListener wxInfoListener) {
    }

    @Override
    public void authorize(OnAuthListener listener) {
    }

    @Override
    public OAuthType getOAuthType() {
        return OAuthType.ALIPAY;
    }

    @Override
    public void loadOnActivityResult(int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void setShareType(int shareType) {

    }

    @Override
    public int getShareType() {
        return 0;
    }

    @Override
    public void pay(String payInfo, OnPayListener listener) {
        if (paying) {
            return;
        }
        paying = true;

        new AlipayTask(listener).execute(payInfo);
    }

    @Override
    public void setContext(Context context) {
        this.context = context;
        // Clearing the flag here lets a payment start from the new context even while an earlier
        // task is still marked as paying.
        paying = false;
    }

    public Context getContext() {
        return context;
    }

    /**
     * 支付宝支付异步请求
     */
    public class AlipayTask extends HikAsyncTask<String, Void, PayResult> {
        public OnPayListener listener;

        public AlipayTask(OnPayListener listener) {
            this.listener = listener;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            WXPayEntryActivity.uploadPayLog(WXPayEntryActivity.StatusPay.APPCALL, true);
        }

        @Override
        public PayResult doInBackground(String... params) {
            // The stored context must be an Activity; any other Context makes this cast throw.
            PayTask aliPay = new PayTask((Activity) getContext());
            String result = aliPay.pay(params[0], true);

            return new PayResult(result);
        }

        @Override
        public void onPostExecute(PayResult result) {
            super.onPostExecute(result);
            String status = result.getResultStatus();
            WXPayEntryActivity.StatusPay statusPay = WXPayEntryActivity.StatusPay.FAIL;
            // Only 9000 maps to SUCCESS and 6001 to CANCEL; every other status, null included,
            // stays FAIL. For example "4000" is logged as FAIL, and the listener gets false with
            // "4000".
            if (TextUtils.equals(status, "9000")) {//成功
                statusPay = WXPayEntryActivity.StatusPay.SUCCESS;
            } else if (TextUtils.equals(status, "6001")) {//取消
                statusPay = WXPayEntryActivity.StatusPay.CANCEL;
            }
            WXPayEntryActivity.uploadPayLog(statusPay, status);
            if (listener != null) {
                listener.onComplete(statusPay == WXPayEntryActivity.StatusPay.SUCCESS, status, 0);
            }
            // The flag is reset last, so pay stays blocked until the listener has been told the
            // result.
            paying = false;
        }
    }

    public void getAliPayAuthInfo(final String authInfo) {
        if (isAuthorizing) {
            return;
        }
        isAuthorizing = true;
        Runnable authRunnable = new Runnable() {

            @Override
            public void run() {
                try {
                    // 构造AuthTask 对象
                    if (null == getContext() || !(getContext() instanceof Activity)) {
                        // Without an Activity context no event is posted, yet the finally block
                        // still clears isAuthorizing.
                        return;
                    }
                    AuthTask authTask = new AuthTask((Activity) getContext());
                    // 调用授权接口，获取授权结果
                    Map<String, String> authResultMap = authTask.authV2(authInfo, true);
                    // authV2 returns its result map directly, so the call waits here on this
                    // worker thread rather than on the caller's thread; the map is then serialized
                    // to a JSON string for the event.
                    String authResult = JsonUtils.toJson(authResultMap);
                    //发送授权结果
                    HermesEventBus.getDefault().post(new AlipayAuthResultEvent(authResult));
                } finally {
                    isAuthorizing = false;
                }
            }
        };

        Thread authThread = new Thread(authRunnable);
        authThread.start();
    }
}
