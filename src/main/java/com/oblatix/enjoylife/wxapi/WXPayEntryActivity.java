/*
 * Receives WeChat pay results delivered to this activity. onCreate passes through a
 * YsDeviceInfoInterceptor around advice, which reaches onCreateAroundBody through OnCreateClosure.
 * That body sets the layout, creates the IWXAPI and hands it the launching intent, and the SDK
 * dispatches the callback to onReq or onResp. onResp maps errCode to a StatusPay, notifies and
 * clears the static onPayListener, and reports the result through uploadPayLog. It then either
 * shows a failure dialog or finishes the activity. uploadPayLog relies on the payment and session
 * ids shared in Utils and may clear them.
 */
package com.oblatix.enjoylife.wxapi;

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
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {

    /**
     * Created in onCreateAroundBody, and onNewIntent reuses it, so it is only set once the
     * onCreate body has run.
     */
    public IWXAPI api;

    //监听微信支付的结果
    public static OpenService.OnPayListener onPayListener = null;

    public static final String TAG = "WXPayEntryActivity";

    /**
     * Static part of the onCreate execution join point. initStaticJoinPoints builds it in the
     * static initializer, so it exists before any onCreate passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The state array order (activity, bundle, join point) must match the indices
            // OnCreateClosure.run reads. The aspect decides when the closure runs the real
            // onCreate body.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new OnCreateClosure(new Object[]{
                    this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // 将切面抛出的异常原样抛出
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real onCreate body, run from OnCreateClosure. A static method cannot call super, so
     * super.onCreate is reached through superOnCreate.
     */
    public static final void onCreateAroundBody(WXPayEntryActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.pay_result);

        activity.api = WXAPIFactory.createWXAPI(activity, "YOUR_WECHAT_APP_ID");

        try {
            // Passes the WeChat callback carried by the launching intent to onReq or onResp.
            // Exceptions are printed and swallowed, so creation still completes.
            activity.api.handleIntent(activity.getIntent(), activity);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        try {
            // setIntent comes first so later getIntent calls see the new intent. The intent then
            // goes to the same api created in onCreate.
            setIntent(intent);
            api.handleIntent(intent, this);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        LogUtil.debugLog(TAG, "onPayFinish, errCode = " + baseResp.errCode);

        StatusPay statusPay;
        // Example: errCode 0 gives SUCCESS, -2 gives CANCEL, and any other value such as -1 gives
        // FAIL.
        switch (baseResp.errCode) {
            case 0:
                statusPay = StatusPay.SUCCESS;
                break;
            case -2:
                statusPay = StatusPay.CANCEL;
                break;
            default:
                statusPay = StatusPay.FAIL;
                break;
        }

        // The listener is static and is set to null after one call, so each registered listener
        // hears at most one result. Its third argument is always 0 here.
        if (null != onPayListener) {
            onPayListener.onComplete(statusPay == StatusPay.SUCCESS, String.valueOf(baseResp.errCode), 0);
            onPayListener = null;
        }

        // Every response is reported, including cancels, before the dialog-or-finish decision.
        uploadPayLog(statusPay, "" + baseResp.errCode); // 上传errorCode
        // Only a pay-type response that is neither OK nor a user cancel shows a dialog. Its
        // confirm button dismisses it and finishes, and setCancelable(false) means back cannot
        // skip it. Every other case finishes at once.
        if (ConstantsAPI.COMMAND_PAY_BY_WX == baseResp.getType() && baseResp.errCode != BaseResp.ErrCode.ERR_OK && baseResp.errCode != BaseResp.ErrCode.ERR_USER_CANCEL) {//支付失败
            AlertDialog.Builder builder = new AlertDialog.Builder(WXPayEntryActivity.this);
            builder.setMessage(getString(com.videogo.open.R.string.wx_pai_failed, baseResp.errCode));
            builder.setTitle(com.videogo.open.R.string.wx_pay_result_title);
            builder.setPositiveButton(com.videogo.open.R.string.confirm, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    finish();
                }
            });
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

    /**
     * state is the flag string sent to reportPayResult. onResp never produces APPCALL; it reaches
     * uploadPayLog only as an argument.
     */
    public enum StatusPay {
        SUCCESS("success"),
        FAIL("fail"),
        CANCEL("cancel"),
        APPCALL("appcall");
        public String state;

        StatusPay(String state) {
            this.state = state;
        }

        public String getState() {
            return state;
        }
    }

    /**
     * Reports only when both Utils.payment_id and Utils.session_id are non-empty. code is 0 for
     * SUCCESS, or for APPCALL with callAppResp true, and 1 otherwise; for example, CANCEL gives 1
     * and APPCALL with false gives 1.
     */
    public static void uploadPayLog(StatusPay statusPay, String postResult, boolean callAppResp) {
        LogUtil.debugLog("", "statusPay = " + statusPay + ",result = " + postResult + ",callAppResp" + callAppResp);
        if (!TextUtils.isEmpty(Utils.payment_id) && !TextUtils.isEmpty(Utils.session_id)) {
            int code;
            if (statusPay == StatusPay.APPCALL) {
                if (callAppResp) {
                    code = 0;
                } else {
                    code = 1;
                }
            } else if (statusPay == StatusPay.SUCCESS) {
                code = 0;
            } else {
                code = 1;
            }

            LogUtil.debugLog("uploadPayLog", "session_id = " + Utils.session_id + ",payment_id = " + Utils.payment_id
                    + ",result" + postResult + ",flag = " + statusPay.getState() + ",code = " + code);
            // Fire-and-forget request on the io scheduler: the Boolean result is ignored and
            // errors are only logged, so the caller never waits on it.
            com.videogo.http.data.PaymentRepository.reportPayResult(Utils.session_id, Utils.payment_id, postResult, statusPay.getState(), code)
                    .rxGet()
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .subscribe(new Observer<Boolean>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(Boolean aBoolean) {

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

            // APPCALL keeps the cached ids, so a later call can still report for the same payment.
            // Other statuses clear them, so a repeated report is skipped by the empty-id check.
            if (statusPay != StatusPay.APPCALL) {
                // 清除缓存sessionid、paymentid
                Utils.clearPayUploadInfo();
            }

        } else {
            LogUtil.debugLog("uploadPayLog", "payment_id 或者 session_id 为空，不做上报操作...");
        }
    }

    /**
     * Defaults callAppResp to false, which only changes the code for APPCALL.
     */
    public static void uploadPayLog(StatusPay statusPay, String postResult) {
        uploadPayLog(statusPay, postResult, false);
    }

    /**
     * Sends an empty result string with the given callAppResp.
     */
    public static void uploadPayLog(StatusPay statusPay, boolean callAppResp) {
        uploadPayLog(statusPay, "", callAppResp);
    }

    static {
        initStaticJoinPoints();
    }

    /**
     * Runs from the static initializer, so onCreateJoinPoint is ready before any instance's
     * onCreate.
     */
    public static void initStaticJoinPoints() {
        org.aspectj.runtime.reflect.Factory factory = new org.aspectj.runtime.reflect.Factory("WXPayEntryActivity.java", WXPayEntryActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.oblatix.enjoylife.wxapi.WXPayEntryActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 39);
    }
}
