/*
 * Verification-code screen that binds or deletes terminals, as chosen by the TERMINAL_ACTION
 * intent extra. onCreate runs onCreateBody through YsDeviceInfoInterceptor.hookOnActivityCreate.
 * That setup reads the extras, relabels the next button and starts TerminalCodeThread with
 * handler2. onNextClick then starts a bind or delete thread with the entered code, and the delete
 * callback closes the screen with RESULT_OK.
 */
package com.videogo.terminalmanage;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.videogo.common.HikHandler;
import com.videogo.restful.bean.req.vod.TerminalBindReq;
import com.videogo.thread.TerminalBindThread;
import com.videogo.thread.TerminalCodeThread;
import com.videogo.thread.TerminalDeleteThread;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName PersonalTerminalActivity
 * @Description 终端绑定/删除短信验证界面
 */
public class PersonalTerminalActivity extends BaseVerifyActivity implements TerminalDeleteThread.OnDeleteTerminalListener {

    /**
     * Intent extra keys read in onCreateBody: TERMINAL_ACTION holds an int action and
     * TERMINAL_SIGNS holds a string passed to the delete thread.
     */
    public static final String TERMINAL_ACTION = "TERMINAL_ACTION";
    public static final String TERMINAL_SIGNS = "TERMINAL_SIGNS";

    /**
     * Values for actionType; for any other value, onNextClick starts no thread.
     */
    public static final int TERMINAL_BIND_ACTION = 0;
    public static final int TERMINAL_DELETE_ACTION = 1;

    public int actionType;
    public String terminalSigns;
    public TerminalDeleteThread deleteThread;

    public Handler handler2 = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {

            // Drops messages once the activity is finishing, so neither the button nor the timer
            // is touched on a closing screen.
            if (isFinishing()) {
                return;
            }

            super.handleMessage(msg);
            switch (msg.what) {
                case 119:
                    // When what is 119, enableRegetVerifyCode runs before the error toast, with
                    // arg1 as the code and obj as the message. When what is 118, the timer starts.
                    // Other values are ignored.
                    enableRegetVerifyCode();
                    showErrorCode(msg.arg1, (String) msg.obj);
                    break;
                case 118:
                    startTimer();
                    break;

                default:
                    break;
            }
        }

    };

    @Override
    public void onTitlteBackClick() {
        onBackPressed();
    }

    public final void showErrorCode(int errorCode, String errorMsg) {
        // Each listed code picks its own string resource for showToast; for example, 101011
        // selects verify_code_error. An unlisted code falls to the default branch, which uses
        // register_get_verify_code_fail and the extra true argument.
        switch (errorCode) {
            case 101010:
                showToast(errorMsg, errorCode, R.string.obtain_verify_code_fail);
                break;
            case 101011:
                showToast(errorMsg, errorCode, R.string.verify_code_error);
                break;
            case 101012:
                showToast(errorMsg, errorCode, R.string.verifytime_limited);
                break;
            case 101013:
                showToast(errorMsg, errorCode, R.string.user_name_not_exist);
                break;
            case 101014:
                showToast(errorMsg, errorCode, R.string.password_error);
                break;

            case 101043: //验证码校验错误次数超过限制
                showToast(errorMsg, errorCode, R.string.code_error_limit);
                break;
            case 101060: //该设备未绑定到注册手机

                showToast(errorMsg, errorCode, R.string.hardware_verify_account_not_bind_phone);
                break;
            default:
                showToast(errorMsg, errorCode, R.string.register_get_verify_code_fail, true);
                break;
        }
    }

    @Override
    public void onNextClick() {

        // The network is checked before either action, so no thread starts while offline.
        if (!NetworkUtil.isNetworkAvailable(PersonalTerminalActivity.this)) {
            CommonUtils.showToast(PersonalTerminalActivity.this,
                    R.string.login_fail_network_exception);
            return;
        }
        switch (actionType) {
            case TERMINAL_BIND_ACTION:
                // The request takes the phone number from LocalInfo's user name, the entered code,
                // and LocalInfo's hardware name and hardware code. The thread is started without a
                // listener.
                TerminalBindReq terminalBindReq = new TerminalBindReq();
                terminalBindReq.setPhoneNumber(LocalInfo.getInstance().getUserName());
                terminalBindReq.setSmsCode(getVerifyCode());
                terminalBindReq.setCuName(LocalInfo.getInstance().getHardwareName());
                terminalBindReq.setFeatureCode(LocalInfo.getInstance().getHardwareCode());

                TerminalBindThread bindThread = new TerminalBindThread(this, terminalBindReq);
                bindThread.start();

                break;
            case TERMINAL_DELETE_ACTION:
                // Kept in a field. The listener is set before start, so the thread already holds
                // it when it begins running.
                deleteThread = new TerminalDeleteThread(this, getVerifyCode(), terminalSigns);
                deleteThread.setOnDeleteTerminalListener(this);
                deleteThread.start();
                break;
        }

    }

    @Override
    public void OnDeleteTerminalSuccessListener() {
        CommonUtils.showToast(this, R.string.user_terminal_del_success_txt);
        // RESULT_OK tells the caller the terminal was removed.
        setResult(RESULT_OK);
        // setResult comes before finish so that the result is delivered as the activity closes.
        finish();

    }

    public final void setNextButton() {
        setNext(R.string.complete_txt);
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void regetVerifyCode() {
        // Starts a fresh TerminalCodeThread with the same handler2 and actionType that
        // onCreateBody uses.
        TerminalCodeThread codethread = new TerminalCodeThread(PersonalTerminalActivity.this,
                handler2, actionType);
        codethread.start();

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new PersonalTerminalActivity$AjcClosure1(
                    new Object[]{this, savedInstanceState,
                    Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow's type parameter is inferred as RuntimeException here, so any Throwable,
            // checked or not, leaves onCreate unchanged and without a throws clause.
            throw rethrow(throwable);
        }
    }

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public static final void onCreateBody(PersonalTerminalActivity activity, Bundle savedInstanceState, JoinPoint joinPoint){
        activity.superOnCreate(savedInstanceState);

        // A missing TERMINAL_ACTION extra defaults to 0, which is TERMINAL_BIND_ACTION.
        // TERMINAL_SIGNS may then be null, and only the delete branch uses it.
        activity.actionType = activity.getIntent().getIntExtra(TERMINAL_ACTION, 0);
        activity.terminalSigns = activity.getIntent().getStringExtra(TERMINAL_SIGNS);
        activity.setNextButton();
        // The code thread starts only after actionType is read, because it receives that value.
        TerminalCodeThread codethread = new TerminalCodeThread(activity, activity.handler2,
                activity.actionType);
        codethread.start();
    }

    /**
     * Lets the static onCreateBody reach super.onCreate, which needs an instance context.
     */
    private void superOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    public static void initJoinPoints(){
        Factory factory = new Factory("PersonalTerminalActivity.java",PersonalTerminalActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onCreate", "com.videogo.terminalmanage.PersonalTerminalActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 96);
    }

    static {
        initJoinPoints();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        removeHandler(handler2);
    }

    // 不经包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
