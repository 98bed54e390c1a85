/*
 * Receives the WeChat payment result and maps its error code to a StatusPay. It passes the outcome
 * to a one-shot static listener and reports it to the server through PaymentRepository. reportPay
 * is public and static, so it can be called without this activity; it reads payment_id and
 * session_id from shared Utils fields and clears them unless the status is APPCALL. onCreate and
 * onNewIntent both hand the intent to the WeChat API with this activity as handler, so onResp runs
 * for each delivered result.
 */
package com.videogo.wxapi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.tencent.mm.opensdk.constants.ConstantsAPI;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.videogo.http.data.PaymentRepository;
import com.videogo.open.R;
import com.videogo.util.LogUtil;
import com.videogo.util.Utils;
import com.videogo.xrouter.service.OpenService;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 微信支付结果回调
 */
public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    public IWXAPI wxApi;
    /**
     * Set from outside this class; onResp calls it once and then sets it back to null, so each
     * registered listener gets at most one result.
     */
    public static OpenService.OnPayListener onPayListener = null;

    /**
     * Payment outcome for the report; state is the flag string sent with it. APPCALL is the only
     * status whose code depends on callAppResp and the only one that keeps the payment ids
     * afterwards.
     */
    public enum StatusPay {
        SUCCESS("success"), FAIL("fail"), CANCEL("cancel"), APPCALL("appcall");

        public String getState() {
            return state;
        }

        public String state;

        StatusPay(String state) {
            this.state = state;
        }
    }

    /**
     * reportPay 的简单封装
     * @param statusPay
     * @param result
     */
    public static void uploadPayLog(StatusPay statusPay, String result) {
        // Passes the given result with callAppResp false, so an APPCALL status sent this way
        // reports code 1.
        reportPay(statusPay, result, false);
    }

    /**
     * reportPay 的简单封装
     * @param statusPay
     * @param callAppResp
     */
    public static void uploadPayLog(StatusPay statusPay, boolean callAppResp) {
        // Sends an empty result string; meant for APPCALL, where callAppResp picks code 0 or 1.
        reportPay(statusPay, "", callAppResp);
    }

    /**
     * 具体的上报相关操作
     * @param statusPay 支付状态
     * @param result 支付结果
     * @param callAppResp  APPCALL 状态下为 true 时上报 code 0，否则为 1
     */
    public static void reportPay(StatusPay statusPay, String result, boolean callAppResp) {
        LogUtil.debugLog("", "statusPay = " + statusPay + ",result = " + result + ",callAppResp" + callAppResp);
        // Without both ids the report has nothing to attach to, so the method only logs; nothing
        // is cleared in this case either.
        if (TextUtils.isEmpty(Utils.payment_id) || TextUtils.isEmpty(Utils.session_id)) {
            LogUtil.debugLog("uploadPayLog", "payment_id 或者 session_id 为空，不做上报操作...");
        } else {
            //错误码
            int statusCode = 0;
            // Examples: APPCALL with callAppResp true gives 0, APPCALL with false gives 1, SUCCESS
            // gives 0, and FAIL or CANCEL give 1.
            if (statusPay == StatusPay.APPCALL) {
                statusCode = callAppResp ? 0 : 1;
            } else if (statusPay == StatusPay.SUCCESS) {
                statusCode = 0;
            } else {
                statusCode = 1;
            }
            LogUtil.debugLog("uploadPayLog", "session_id = " + Utils.session_id
                    + ",payment_id = " + Utils.payment_id + ",result" + result
                    + ",flag = " + statusPay.getState() + ",code = " + statusCode);
            // The request runs on the io scheduler and the caller does not wait for it; the
            // Boolean result is ignored, and an error is only logged.
            PaymentRepository.reportPayResult(Utils.session_id, Utils.payment_id, result,
                            statusPay.getState(), statusCode)
                            .rxGet().subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.io())
                            .subscribe(new Observer<Boolean>() {
                                @Override
                                public void onSubscribe(Disposable d) {
                                }

                                @Override
                                public void onNext(Boolean o) {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    LogUtil.errorLog("payresutlt", "onError:" + e.getMessage());
                                }

                                @Override
                                public void onComplete() {
                                    LogUtil.errorLog("payresutlt", "onCompleted:");
                                }
                            });
            //APPCALL 状态下保留支付信息，其余状态清除
            if (statusPay != StatusPay.APPCALL) {
                // The clear runs right after subscribing, while the request may still be in
                // flight; the ids were already read as arguments above.
                Utils.clearPayUploadInfo();
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.pay_result);

        // This activity is the event handler, so a pay response from the launching intent reaches
        // onResp.
        wxApi = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        try {
            wxApi.handleIntent(getIntent(), this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        try {
            // setIntent keeps getIntent in step with the newest delivery before that intent is
            // handled.
            setIntent(intent);
            wxApi.handleIntent(intent, this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.debugLog("WXPayEntryActivity", "onPayFinish, errCode = " + baseResp.errCode);
        // errCode: 0 成功, -2 用户取消, 其他为失败
        StatusPay statusPay = StatusPay.FAIL;
        if (baseResp.errCode == 0) {
            statusPay = StatusPay.SUCCESS;
        } else if (baseResp.errCode == -2) {
            statusPay = StatusPay.CANCEL;
        } else {
            statusPay = StatusPay.FAIL;
        }
        if (onPayListener != null) {
            // The listener gets success only for errCode 0, the code as a string, and a fixed 0 as
            // its third argument.
            onPayListener.onComplete(statusPay == StatusPay.SUCCESS,
                    String.valueOf(baseResp.errCode), 0);
            onPayListener = null;
        }
        // Reported for every response type, not only pay commands, before deciding whether to show
        // a dialog.
        uploadPayLog(statusPay, baseResp.errCode + "");

        // Only a pay command can show the dialog, and only for codes other than 0 and -2; for
        // example errCode -1 shows the failure message built with -1.
        if (baseResp.getType() == ConstantsAPI.COMMAND_PAY_BY_WX) {
            if (baseResp.errCode == 0 || baseResp.errCode == -2) {
                finish();
                return;
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(getString(R.string.wx_pai_failed, baseResp.errCode));
            builder.setTitle(R.string.wx_pay_result_title);
            builder.setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    finish();
                }
            });
            // Not cancelable, so the confirm button is the way to dismiss it, and that button also
            // finishes the activity.
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
        } else {
            finish();
        }
    }
}
