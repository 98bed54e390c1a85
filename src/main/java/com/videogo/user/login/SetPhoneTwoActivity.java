/*
 * Second step of binding a phone number: it shows the masked number, takes the SMS code and checks
 * it with the server. onCreate hands the real setup to YsDeviceInfoInterceptor through a closure
 * that calls onCreateBody. The code check and the resend each run on ThreadManager's long pool and
 * report back by posting what-codes 1 to 4 to mHandler3. mHandler3 dismisses waitDialog and
 * branches on the result. On success the local UserInfo gets the new phone and the activity
 * finishes with RESULT_OK; the back key and the title back button both go through a confirmation
 * dialog first.
 */
package com.videogo.user.login;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.widget.Button;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.user.R;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 绑定手机，绑定验证码
 */
public class SetPhoneTwoActivity extends BaseVerifyActivity {
    /**
     * Static join-point description for onCreate, built once by the static initializer; onCreate
     * passes it to Factory.makeJP on every call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Number as received in the intent extras; PhoneNoUtil.getRealNo is applied to it before
     * masking and before every server call.
     */
    public String phoneNo;
    /**
     * Created in onCreateBody as non-cancelable, so the user can't dismiss it; mHandler3 dismisses
     * it when any result message is handled.
     */
    public WaitDialog waitDialog = null;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("SetPhoneTwoActivity.java", SetPhoneTwoActivity.class);
        // Only the static part is made here; the per-call join point is created in onCreate.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.SetPhoneTwoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 138);
    }

    @Override
    public void onTitlteBackClick() {
        showExitDialog();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate 由 YsDeviceInfoInterceptor 切面包裹执行，实际逻辑在 onCreateBody 中
        try {
            // The state array order (activity, bundle, join point) must match the positional casts
            // in SetPhoneTwoActivityOnCreateClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(
                    new SetPhoneTwoActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor or the body threw, checked or not, without
            // wrapping it.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Calls the base onCreate first, then reads the number from the extras and fills in the tip
     * text, button label and wait dialog.
     */
    public static final void onCreateBody(SetPhoneTwoActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);

        Bundle bundle = activity.getIntent().getExtras();
        if (bundle != null) {
            // Without extras phoneNo stays null and is still passed to getRealNo below.
            activity.phoneNo = bundle.getString("phone_no_key");
        }
        // Masks the middle digits, so the normalized number needs at least 7 characters or
        // substring throws StringIndexOutOfBoundsException. Example: 12345678901 gives head 123,
        // tail 8901 and shown text 123****8901.
        String tailCode = PhoneNoUtil.getRealNo(activity.phoneNo).substring(7);
        String headCode = PhoneNoUtil.getRealNo(activity.phoneNo).substring(0, 3);
        String fellNo = headCode + "****" + tailCode;
        // The masked number is wrapped in a black font tag, inserted into bund_phone_tip and
        // rendered through Html.fromHtml.
        activity.setTipPhoneNo(
                Html.fromHtml(activity.getString(R.string.bund_phone_tip, "<font color= \"#000000\">" + fellNo
                        + "</font>")));

        ((Button) activity.findViewById(R.id.next_btn)).setText(R.string.submit);
        activity.waitDialog = new WaitDialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
        activity.waitDialog.setCancelable(false);

        // 再次发送验证码，需要开启计时器
        activity.startTimer();
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the default exit transition with fade_down; it is called right after
        // super.finish so it applies to this close.
        overridePendingTransition(0, R.anim.fade_down);
    }

    /**
     * 显示放弃绑定确认对话框
     */
    public final void showExitDialog() {
        // Asks before the binding is abandoned; both onBackPressed and onTitlteBackClick land
        // here.
        AlertDialog.Builder alertBuilder = new AlertDialog.Builder(this);

        alertBuilder.setMessage(getString(R.string.register_back_abort_dialog_content));

        // The positive slot carries the cancel label and only dismisses; the isFinishing guard
        // skips that once the activity is closing.
        alertBuilder.setPositiveButton(getString(R.string.cancel),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog2, int which) {
                        if (isFinishing())
                            return;
                        dialog2.dismiss();
                    }
                });
        // The negative slot carries the confirm label: it dismisses if still possible and then
        // finishes without setResult, so the caller gets no RESULT_OK.
        alertBuilder.setNegativeButton(getString(R.string.confirm),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog2, int which) {
                        if (!isFinishing()) {
                            dialog2.dismiss();
                        }
                        SetPhoneTwoActivity.this.finish();
                    }
                });

        AlertDialog alertWarn = alertBuilder.create();
        alertWarn.show();

    }

    @Override
    public void onNextClick() {
        // The dialog goes up before the background request starts, and mHandler3 takes it down
        // when the result message arrives.
        waitDialog.show();
        submitVerifyCode(phoneNo, getVerifyCode());
    }

    public final void submitVerifyCode(final String phoneNo, final String verifyCode) {
        // The blocking SDK call runs off the UI thread; results reach the UI only through
        // mHandler3.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("phoneVerifyCode Thread");
                try {
                    // Message 3 is posted only when the SDK returns true; a VideoGoNetSDKException
                    // becomes message 4 with its error code in arg1 and its description in obj.
                    boolean isOk = VideoGoNetSDK.getInstance().verifyPhoneCode(PhoneNoUtil.getRealNo(phoneNo), verifyCode);
                    if (isOk) {
                        sendHandlerMessage(3);
                    }
                } catch (VideoGoNetSDKException e) {
                    sendHandlerMessage(4, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    @Override
    public void regetVerifyCode() {
        // A resend reuses the same wait dialog; on success message 1 restarts the countdown.
        waitDialog.show();
        requestVerifyCode(phoneNo);
    }

    public final void requestVerifyCode(final String phoneNo) {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                Thread.currentThread().setName("GetphoneVerifyCode Thread");
                try {
                    // Same pattern as submitVerifyCode: true posts message 1, and an exception
                    // posts message 2 with its code and description.
                    boolean b = VideoGoNetSDK.getInstance().getPhoneVerifyCodeExt(PhoneNoUtil.getRealNo(phoneNo));
                    if (b) {
                        sendHandlerMessage(1);
                    }
                } catch (VideoGoNetSDKException e) {
                    sendHandlerMessage(2, e.getErrorCode(), e.getResultDes());
                }
            }
        });
    }

    private void sendHandlerMessage(int what) {
        // Reads the handler field into a local and skips sending when it is null.
        Handler handler = this.mHandler3;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            this.mHandler3.sendMessage(message);
        }
    }

    public final void sendHandlerMessage(int what, int arg1, Object obj) {
        Handler handler = this.mHandler3;
        if (handler != null) {
            Message message = handler.obtainMessage();
            message.what = what;
            message.arg1 = arg1;
            message.obj = obj;
            this.mHandler3.sendMessage(message);
        }
    }

    /**
     * Single dispatch point for background results, keyed by what: 1 code sent, 2 sending failed,
     * 3 code accepted, 4 code rejected.
     */
    public Handler mHandler3 = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            // Results that arrive while the activity is finishing are dropped before any UI work,
            // including the dialog dismiss.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);

            // Every handled message ends a pending request, so the dialog is dismissed before
            // branching.
            waitDialog.dismiss();

            switch (msg.what) {
                // 发送验证码成功，开始计时
                case 1:
                    startTimer();
                    break;
                // 发送验证码失败
                case 2:
                    postRequestError(msg.arg1, (String) msg.obj);
                    break;

                // 手机验证成功
                case 3:
                    showToast(R.string.phone_modify_update_success);

                    // Stores the normalized number in the locally saved user info before reporting
                    // RESULT_OK and closing.
                    UserInfo userInfo = UserRepository.getUserInfo().local();
                    userInfo.setPhone(PhoneNoUtil.getRealNo(phoneNo));
                    UserRepository.saveUserInfo(userInfo).local();
                    SetPhoneTwoActivity.this.setResult(Activity.RESULT_OK);
                    finish();
                    break;
                // 手机验证失败
                case 4:
                    handlerPhoneVerifyFail(msg.arg1, (String) msg.obj);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * 发送验证码错误处理
     */
    public final void postRequestError(int errCode, String des) {
        // Known error codes from the send-code request map to specific messages; any other code
        // falls back to the generic send-failure text with the extra true argument.
        switch (errCode) {
            case 101006:
                showToast(des, errCode, R.string.register_phone_used);
                break;
            case 101008:
                showToast(des, errCode, R.string.register_phone_illeagel);
                break;
            case 101009:
                showToast(des, errCode, R.string.phone_number_not_match_user_name);
                break;
            case 101011:
                showToast(des, errCode, R.string.verify_code_incorret);
                break;
            case 101019:
                showToast(des, errCode, R.string.register_user_name_exist);
                break;
            case 101020:
                showToast(des, errCode, R.string.register_get_only_once);
                break;
            case 101021:
                showToast(des, errCode, R.string.register_para_exception);
                break;
            default:
                showToast(des, errCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    /**
     * 手机验证错误处理
     */
    public void handlerPhoneVerifyFail(int errCode, String des) {
        // Two codes share the time-limit message. 99997 goes to
        // ActivityUtil.handleSessionException instead of a toast, and anything unlisted uses the
        // generic bind-failure text.
        switch (errCode) {
            case 101043:
            case 101012:
                showToast(des, errCode, R.string.verifytime_limited);
                break;
            case 101011:
                showToast(des, errCode, R.string.verify_code_error_sms);
                break;
            case 99997:
                ActivityUtil.handleSessionException(SetPhoneTwoActivity.this);
                break;
            default:
                showToast(des, errCode, R.string.bind_phone_failure, true);
                break;
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The handler is handed to removeHandler only after the base teardown has run.
        removeHandler(mHandler3);

    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static onCreateBody cannot use super, so this private bridge calls the base onCreate on its
     * behalf.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
