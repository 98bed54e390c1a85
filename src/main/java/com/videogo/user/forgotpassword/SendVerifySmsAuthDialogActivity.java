/*
 * Shows a dialog-style screen that asks the user to pass a Geetest captcha before an SMS code is
 * sent to the phone number passed in the intent. Pressing the Geetest button starts RequestAPI1,
 * which asks the presenter for first-step data. Status 1 feeds that data to the Geetest SDK, while
 * status 0 opens VerifyCodeActivity instead and resumes in onActivityResult. When the SDK returns
 * a result, RequestAPI2 sends challenge, validate and seccode to the presenter and shows a success
 * or failure dialog based on the server's meta code. The outcome reaches the caller through
 * setResult with code 101 and a "suc" flag, after which the screen finishes.
 */
package com.videogo.user.forgotpassword;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.geetest.sdk.GT3ConfigBean;
import com.geetest.sdk.GT3ErrorBean;
import com.geetest.sdk.GT3GeetestUtils;
import com.geetest.sdk.GT3Listener;
import com.geetest.sdk.views.GT3GeetestButton;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.http.bean.FirstAuthInfoResp;
import com.videogo.user.http.model.FirstAuthInfo;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Description: geetest.
 * <p>
 * 极验验证
 */
public class SendVerifySmsAuthDialogActivity extends BaseActivity<SendVerifySmsAuthDialogActivityContract.Presenter>
        implements SendVerifySmsAuthDialogActivityContract.View {

    /**
     * Static join point describing onCreate. It is built once in ajc$preClinit and passed to
     * Factory.makeJP on every onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    public static final String tag;

    public Button cancelButton;
    public SendVerifySmsAuthDialogActivityPresenter presenter;
    /**
     * These three values are parsed from the SDK result in RequestAPI2 and sent in the second
     * presenter call. geetestValidate may instead come from VerifyCodeActivity through
     * onActivityResult.
     */
    public String geetestSeccode;
    public String geetestValidate;
    public String geetestChallenge;

    public GT3GeetestUtils geetestUtils;
    public GT3ConfigBean configBean;
    public GT3GeetestButton geetestButton;
    /**
     * Status from the first-step response: 1 shows the SDK captcha and 0 opens VerifyCodeActivity.
     * RequestAPI2 also forwards it and overwrites geetestValidate only when it is 1.
     */
    public int status;
    /**
     * Raw first-step data string, kept so onActivityResult can hand it to the SDK again after the
     * code-entry page returns.
     */
    public String api1Data;

    public String phoneNumber;
    public String verifyBizType;

    static {
        // Runs before anything reads onCreateJoinPoint, since onCreate passes it to
        // Factory.makeJP.
        ajc$preClinit();
        tag = SendVerifySmsAuthDialogActivity.class.getSimpleName();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SendVerifySmsAuthDialogActivity.java", SendVerifySmsAuthDialogActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.user.forgotpassword.SendVerifySmsAuthDialogActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 78);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 102 matches the request code used in openVerifyCode, so this branch handles the return
        // from VerifyCodeActivity. Nothing happens if that page returned no data.
        if (requestCode == 102) { // 验证码输入页面的请求码
            if (data != null) {
                // On the status 0 path this is the only source of geetestValidate, because
                // RequestAPI2 reads it from the SDK result only when status is 1.
                geetestValidate = data.getStringExtra("GEETEST_VALIDATE");
                JSONObject json = null;
                try {
                    // If api1Data is not valid JSON, the exception is only printed and json stays
                    // null, so the SDK is given a null API1 payload.
                    json = new JSONObject(api1Data);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                configBean.setApi1Json(json);
                // Restarts the SDK flow with the stored first-step data. This later leads to
                // onDialogResult and RequestAPI2.
                geetestUtils.getGeetest();
            }
        }
    }

    /**
     * onCreate 经 YsDeviceInfoInterceptor 切面执行，实际逻辑在 onCreateBody 中
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        try {
            // Packs this instance, the bundle and the join point into a closure, so the
            // interceptor can run the real setup in onCreateBody around its own hook.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SendVerifySmsAuthDialogActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            // rethrow$ throws the caught Throwable unchanged. Its return type only lets this line
            // compile as a throw statement.
            throw rethrow$(undeclared$);
        }
    }

    public static final void onCreateBody(SendVerifySmsAuthDialogActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // super$onCreate calls BaseActivity.onCreate, which this static method cannot reach
        // through super.
        activity.super$onCreate(savedInstanceState);
        // initGeetest must come before setGeetestUtils below, otherwise the button would be handed
        // a null geetestUtils.
        activity.initGeetest();

        activity.setContentView(R.layout.send_verify_sms_auth_dialog);

        activity.geetestButton = activity.findViewById(R.id.btn_geetest);
        activity.phoneNumber = activity.getIntent().getStringExtra("phone_number");

        //跳转到这个极验界面的类型
        activity.verifyBizType = activity.getIntent().getStringExtra("GEETEST_VERIFY_BIZTYPE");

        activity.cancelButton = activity.findViewById(R.id.btn_cancel);
        activity.geetestButton.setGeetestUtils(activity.geetestUtils);
        // Cancel logs a statistic chosen by verifyBizType, then returns result 101 with suc=false
        // and no errorCode extra.
        activity.cancelButton.setOnClickListener(v -> {
            if ("RETRIEVE_PASSWORD".equals(activity.verifyBizType)) {
                HikStat.onEvent(19676);
            } else if ("USER_REGISTRATION".equals(activity.verifyBizType)) {
                HikStat.onEvent(19664);
            }
            Intent intent = new Intent();
            intent.putExtra("suc", false);
            activity.setResult(101, intent);
            activity.finish();
        });

        TextView message = activity.findViewById(R.id.message);
        // Inserts phoneNumber into the prompt. If the extra is missing, the formatted text reads
        // "null".
        message.setText(activity.getString(R.string.retrieve_send_sms_verify_prompt, activity.phoneNumber));

        activity.setPresenter(new SendVerifySmsAuthDialogActivityPresenter(activity, activity));
        // Cached as the concrete presenter type so RequestAPI1 and RequestAPI2 can call
        // getFirstAuthResult and getSecondAuthInfo.
        activity.presenter = (SendVerifySmsAuthDialogActivityPresenter) activity.getPresenter();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes any open SDK dialog before the SDK is released.
        geetestUtils.dismissGeetestDialog();
        geetestUtils.destory();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Builds the SDK config and listener and initializes geetestUtils. onCreateBody calls it
     * before the layout is set.
     */
    public final void initGeetest() {
        geetestUtils = new GT3GeetestUtils(this);
        configBean = new GT3ConfigBean();
        configBean.setPattern(2); // 设置验证模式
        configBean.setCanceledOnTouchOutside(false); // 弹窗外部点击无效
        configBean.setLang("zh"); // 设置语言
        configBean.setTimeout(10000); // 设置加载超时的时间
        configBean.setWebviewTimeout(10000); // 设置webview加载超时的时间
        configBean.setListener(new GT3Listener() {
            @Override
            public void onReceiveCaptchaCode(int code) {
                LogUtil.i(tag, "GT3BaseListener-->onReceiveCaptchaCode-->" + code);
            }

            /**
             * 点击验证按钮_回调
             */
            @Override
            public void onButtonClick() {
                LogUtil.i(tag, "GT3BaseListener-->onButtonClick-->");
                // Starts the first-step request. The statistic sent below depends only on
                // verifyBizType.
                new RequestAPI1().execute();
                if ("RETRIEVE_PASSWORD".equals(verifyBizType)) {
                    HikStat.onEvent(19675);
                } else if ("USER_REGISTRATION".equals(verifyBizType)) {
                    HikStat.onEvent(19663);
                }
            }

            @Override
            public void onDialogReady(String message) {
                LogUtil.i(tag, "GT3BaseListener-->onDialogReady-->" + message);
            }

            /**
             * 验证完成_回调
             */
            @Override
            public void onDialogResult(String result) {
                LogUtil.i(tag, "GT3BaseListener-->onDialogResult-->" + result);
                // An empty result starts no second-step request.
                if (!TextUtils.isEmpty(result)) {
                    new RequestAPI2().execute(result);
                }
            }

            /**
             * 业务关闭回调事件
             */
            @Override
            public void onClosed(int num) {
                LogUtil.i(tag, "GT3BaseListener-->onClosed-->" + num);

            }

            /**
             * 验证成功回调事件
             */
            @Override
            public void onSuccess(String result) {
                LogUtil.i(tag, "GT3BaseListener-->onSuccess-->" + result);
                // This is the only place a true result is reported to the caller. errorCode -1
                // means there is no server error code.
                setAuthResult(true, -1);
            }

            /**
             * 验证失败回调事件
             */
            @Override
            public void onFailed(GT3ErrorBean gt3ErrorBean) {
                LogUtil.i(tag, "GT3BaseListener-->onFailed-->" + gt3ErrorBean.toString());
                // API1 数据为空时 SDK 也会回调 onFailed，此情况不视为验证失败
                if (!gt3ErrorBean.errorDesc.startsWith("api1 result is null")) {
                    // Any other SDK failure ends the screen with suc=false and errorCode -1.
                    setAuthResult(false, -1);
                }
            }

            /**
             * 统计预判回调数据
             */
            @Override
            public void onStatistics(String result) {
                LogUtil.i(tag, "GT3BaseListener-->onStatistics-->" + result);
            }
        });

        geetestUtils.init(configBean);
    }

    /**
     * First-step request. doInBackground only starts the presenter call and returns null, and the
     * response is handled in the Observer rather than through the task's return value.
     */
    public class RequestAPI1 extends AsyncTask<Void, Void, JSONObject> {
        @Override
        public JSONObject doInBackground(Void... params) {
            presenter.getFirstAuthResult("geetest",
                    "YOUR_GEETEST_CAPTCHA_ID",
                    "native",
                    new Observer<FirstAuthInfoResp>() {
                        @Override
                        public void onSubscribe(Disposable d) {

                        }

                        @Override
                        public void onNext(FirstAuthInfoResp firstAuthInfoResp) {
                            if (firstAuthInfoResp != null && firstAuthInfoResp.getSmsVerfication() != null) {
                                FirstAuthInfo smsVerfication = firstAuthInfoResp.getSmsVerfication();
                                try {
                                    status = smsVerfication.getStatus();
                                    api1Data = smsVerfication.getData();
                                    // Status 1 hands the data to the SDK to show the captcha and
                                    // status 0 opens the code-entry page. Any other status does
                                    // nothing.
                                    if (status == 1) {
                                        JSONObject res_json = new JSONObject(api1Data);
                                        configBean.setApi1Json(res_json);
                                        geetestUtils.getGeetest();
                                    } else if (status == 0) {  // 跳转到验证码输入页面
                                        openVerifyCode();
                                    }
                                } catch (Exception e) {
                                    // A malformed data string is only printed, which leaves the
                                    // screen open with no captcha.
                                    e.printStackTrace();
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            LogUtil.i(tag, "api1 接口校验异常：" + e.toString());
                            // Shows the failure dialog in every case. Only a
                            // VideoGoNetSDKException also closes the screen, passing its error
                            // code to the caller.
                            showVerifyResult("fail");

                            if (e instanceof VideoGoNetSDKException) {
                                int errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                                setAuthResult(false, errorCode);
                            }
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return null;
        }

        @Override
        public void onPostExecute(JSONObject result) {
            LogUtil.i(tag, "RequestAPI1-->onPostExecute: " + result);
            // result is always null here because doInBackground returns null, so this call starts
            // the SDK with no API1 data.
            configBean.setApi1Json(result);
            geetestUtils.getGeetest();
        }
    }

    /**
     * Second-step request. It parses the SDK result JSON and sends it, together with phoneNumber,
     * status and verifyBizType, through the presenter.
     */
    public class RequestAPI2 extends AsyncTask<String, Void, String> {
        @Override
        public String doInBackground(String... params) {
            if (!TextUtils.isEmpty(params[0])) {
                String result_str = params[0];
                try {
                    // If parsing fails, the three fields keep their earlier values and the request
                    // is still sent.
                    JSONObject result = new JSONObject(result_str);
                    geetestChallenge = result.optString("geetest_challenge");
                    // For status 0 the validate value set in onActivityResult is kept instead of
                    // the SDK's value.
                    if (status == 1) {
                        geetestValidate = result.optString("geetest_validate");
                    }
                    geetestSeccode = result.optString("geetest_seccode");
                } catch (Exception e) {

                }

                presenter.getSecondAuthInfo("geetest", "YOUR_GEETEST_CAPTCHA_ID",
                        "native", geetestChallenge, geetestValidate, geetestSeccode,
                        phoneNumber, status,
                        verifyBizType,
                        new Observer<BaseRespV3>() {
                            @Override
                            public void onSubscribe(Disposable d) {

                            }

                            @Override
                            public void onNext(BaseRespV3 baseRespV3) {
                                String body = baseRespV3.body;
                                try {
                                    JSONObject bodyObject = new JSONObject(body);
                                    // meta is read as a string and then parsed again. For example,
                                    // a body of {"meta":{"code":200}} gives code 200 and the
                                    // success dialog, while any other code or a parse error gives
                                    // the failure dialog.
                                    String meta = bodyObject.optString("meta");
                                    JSONObject metaObject = new JSONObject(meta);
                                    int code = metaObject.optInt("code");
                                    LogUtil.i(tag, "api 2 校验后返回的code = " + code);
                                    if (code == 200) {
                                        showVerifyResult("success");
                                    } else {
                                        showVerifyResult("fail");
                                    }
                                } catch (Exception e) {
                                    showVerifyResult("fail");
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                LogUtil.i(tag, "api2 接口校验异常：" + e.toString());
                                showVerifyResult("fail");

                                if (e instanceof VideoGoNetSDKException) {
                                    int errorCode = ((VideoGoNetSDKException) e).getErrorCode();
                                    setAuthResult(false, errorCode);
                                }
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            }
            return null;
        }

        @Override
        public void onPostExecute(String s) {
            LogUtil.i(tag, "RequestAPI2-->onPostExecute: " + s);
        }
    }

    /**
     * Any value other than "success", including an empty or null one, shows the failure dialog. If
     * showing the success dialog throws, the failure dialog is shown instead.
     */
    public final void showVerifyResult(String result) {
        if (!TextUtils.isEmpty(result)) {
            try {
                if ("success".equals(result)) {
                    geetestUtils.showSuccessDialog();
                } else {
                    geetestUtils.showFailedDialog();
                }
            } catch (Exception e) {
                e.printStackTrace();
                geetestUtils.showFailedDialog();
            }
        } else {
            geetestUtils.showFailedDialog();
        }
    }

    /**
     * Opens VerifyCodeActivity with the stored phone and password and from_jiyan=true. Request
     * code 102 is what onActivityResult checks for.
     */
    public final void openVerifyCode() {
        Bundle bundle = new Bundle();
        LocalInfo localInfo = LocalInfo.getInstance();
        bundle.putString("userName", localInfo.getUserPhone());
        bundle.putString("password", localInfo.getPassword());
        bundle.putBoolean("from_jiyan", true);
        Intent intent = new Intent(SendVerifySmsAuthDialogActivity.this, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivityForResult(intent, 102);
    }

    @Override
    public void onFirstAuthSuccess(FirstAuthInfoResp firstAuthInfoResp) {

    }

    @Override
    public void onFirstAuthFail(VideoGoNetSDKException e) {

    }

    @Override
    public void onSecondAuthSuccess(String s) {

    }

    @Override
    public void onSecondAuthFail(VideoGoNetSDKException e) {

    }

    /**
     * Returns result 101 with the outcome and the error code, then finishes. A later call still
     * replaces the result but does not call finish again.
     */
    public final void setAuthResult(boolean success, int errorCode) {
        LogUtil.i(tag, "校验是否成功：" + success + " second接口校验错误码：" + errorCode);
        Intent intent = new Intent();
        intent.putExtra("suc", success);
        intent.putExtra("errorCode", errorCode);
        setResult(101, intent);
        if (!isFinishing()) {
            finish();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
