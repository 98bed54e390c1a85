/*
 * Lets the user enter a new password after account verification and sends it through
 * VerifyAccountPresenter. Setup runs in onCreateBody through the interceptor's closure and reads
 * the account, verify code and flag from the intent. onCompleteClick then calls either resetPsw2
 * or resetPsw. The presenter reports back through resetPswSuccess, which saves the account and
 * goes to login, or through resetPswFail, which shows a toast.
 */
package com.videogo.user.forgotpassword;

import android.os.Bundle;

import com.videogo.common.ActivityStack;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.user.BaseSetPasswordActivity;
import com.videogo.user.R;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.LocalInfo;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 输入密码 界面
 *
 */
public class SetNewPasswordActivity extends BaseSetPasswordActivity<VerifyAccountContract.Presenter>
        implements VerifyAccountContract.ResetPswView {
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public String account;
    public String verifyCode;
    /**
     * 重设密码2标志
     */
    public boolean resetPsw2Flag;
    public VerifyAccountPresenter presenter;

    static {
        ajc$preClinit();
    }

    public static final void onCreateBody(SetNewPasswordActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // The title and the hidden referees option are set before the base onCreate runs.
        activity.setTitle(activity.getString(R.string.set_fresh_password));
        activity.isHiddleReferees(true);
        activity.super$onCreate(savedInstanceState);
        // Registered in ActivityStack as a single activity under its local class name.
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        // Only this screen is passed as the reset-password view; every other presenter argument is
        // null.
        activity.setPresenter(new VerifyAccountPresenter(activity, null,
                null, null, activity, null));
        // Must follow setPresenter, because loadIntentExtras caches getPresenter().
        activity.loadIntentExtras();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("SetNewPasswordActivity.java", SetNewPasswordActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.forgotpassword.SetNewPasswordActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 31);
    }

    /**
     * 加载传入参数
     */
    public final void loadIntentExtras() {
        Bundle bd = getIntent().getExtras();
        // Without extras, account and verifyCode stay null and the flag stays false, but presenter
        // is still cached.
        if (bd != null) {
            account = bd.getString("com.videogo.EXTRA_ACCOUNT");
            verifyCode = bd.getString("com.videogo.EXTRA_VERIFY_CODE");
            resetPsw2Flag = bd.getBoolean("com.videogo.EXTRA_FLAG");
        }
        presenter = (VerifyAccountPresenter) getPresenter();
    }

    @Override
    public void onCompleteClick(final String newPassword) {
        if (resetPsw2Flag) {
            presenter.resetPsw2(account, newPassword);
        } else {
            presenter.resetPsw(account.contains("@") ? 3 : 1, account, newPassword, verifyCode);
        }
    }

    /**
     * onCreate 经 YsDeviceInfoInterceptor 切面执行，实际逻辑在 onCreateBody 中
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SetNewPasswordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    @Override
    public void onTitleBackClick() {
        finish();
    }

    @Override
    public void resetPswFail(VideoGoNetSDKException e) {
        int errorCode = e.getErrorCode();
        String description = e.getResultDes();
        // 99999 and 99991 map to the server and network failure strings. Any other code uses
        // update_fail with the extra true argument.
        switch (errorCode) {
            case 99999:
                showToast(description, errorCode, R.string.update_fail_server_exception);
                break;

            case 99991:
                showToast(description, errorCode, R.string.update_fail_network_exception);
                break;

            default:
                showToast(description, errorCode, R.string.update_fail, true);
                break;
        }
    }

    @Override
    public void resetPswSuccess(String newPassword) {
        // Stores the account with the new password and the EXTRA_LOGIN_OAUTH extra, then goes to
        // login with the new password.
        LocalInfo.getInstance().setAccountInfo(account, newPassword, getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        ActivityUtils.goToLogin(this, newPassword);
    }

    @Override
    public void onRefereesClick() {

    }

    /**
     * Rethrows any Throwable from onCreate without wrapping it.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
