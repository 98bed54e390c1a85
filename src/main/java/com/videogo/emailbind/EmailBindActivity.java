/*
 * Collects the email address to bind. A CommonVerifyFragment configured as a single text field for
 * an address is placed in the container, and its next-step callback checks the text with
 * Utils.checkEmail before asking EmailBindPresenter to send a verification mail. The presenter
 * answers through sendEmailVerifySmsSuccess, which opens EmailBindAuthenticationActivity with the
 * address and finishes, or through sendEmailVerifySmsFail, which shows an error. Both close the
 * waiting dialog opened in onNextStep. As on the success screen, onCreate runs its setup through a
 * closure given to YsDeviceInfoInterceptor, and back navigation always goes to
 * AccountSecurityActivity.
 */
package com.videogo.emailbind;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.stat.HikStat;
import com.videogo.terminalmanage.AccountSecurityActivity;
import com.videogo.terminalmanage.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.verifypage.CommonVerifyFragment;
import com.videogo.verifypage.OnCommonVerifyPageListener;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <pre>
 *     desc   : 邮箱绑定
 * </pre>
 */
public class EmailBindActivity extends BaseActivity<EmailBindConstract.Presenter>
        implements OnCommonVerifyPageListener, EmailBindConstract.View {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Created once by initVerifyFragment and kept, so later calls reuse the same instance instead
     * of building another.
     */
    public CommonVerifyFragment verifyFragment;

    static {
        ajc$preClinit();
    }

    // Body of onCreate, run through the interceptor's closure
    public static final void onCreateBody(EmailBindActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate has to run before setContentView and before the fragment transaction.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.terminal_manage_moudle_activity_email_bind);
        activity.initTitleBar();
        // The presenter is installed before the fragment is attached, so getPresenter in
        // onNextStep has a value once the user acts.
        activity.initData();
        activity.initVerifyFragment();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailBindActivity.java", EmailBindActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.emailbind.EmailBindActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 36);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = new Object[]{this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate((new EmailBindActivity$AjcClosure1(args)).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void initTitleBar() {
        TitleBar mTitleBar = findViewById(R.id.title_bar);
        mTitleBar.setTitle("绑定邮箱");
        mTitleBar.addBackButton(new EmailBindActivity$1(this));
    }

    public final void initData() {
        setPresenter(new EmailBindPresenter(this));
    }

    @Override
    public void onBackPressed() {
        Intent intent = new Intent(this, AccountSecurityActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Closes a waiting dialog that may still be showing if the activity is destroyed while a
        // request is pending.
        dismissWaitingDialog();
    }

    @Override
    public void onNextStep(String code) {
        HikStat.onEvent(12130);
        // An address rejected here never reaches the presenter; the user sees a toast and no
        // waiting dialog is opened.
        if (Utils.checkEmail(code)) {
            // Opened before the request so that either presenter callback can dismiss it.
            showWaitingDialog("");
            getPresenter().sendEmailVerifySms(code);
        } else {
            ToastUtils.show(this, R.string.module_terminal_manage_please_enter_correct_email_address, 0);
        }
    }

    /**
     * Has no effect on this screen.
     */
    @Override
    public void onResendCode() {

    }

    @Override
    public void onResume() {
        HikStat.onEvent(12129);
        super.onResume();
    }

    @Override
    public void sendEmailVerifySmsFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();

        // Default text used when the exception is null or its result description is empty; a
        // non-empty getResultDes replaces it.
        String toastStr = getString(com.videogo.common.R.string.server_exception);
        if (e != null && !TextUtils.isEmpty(e.getResultDes())) {
            toastStr = e.getResultDes();
        }
        showToast(toastStr);
    }

    @Override
    public void sendEmailVerifySmsSuccess(String email) {
        dismissWaitingDialog();
        Intent intent = new Intent(this, EmailBindAuthenticationActivity.class);
        // The receiving screen must read the address under this same key.
        intent.putExtra("TERMINAL_MANAGE.BIND_EMAIL_ADDRESS", email);
        startActivity(intent);
        // Finishing drops the entry screen, so going back from the next step does not return here.
        finish();
    }

    public final void initVerifyFragment() {
        // The null check keeps a single fragment per activity instance across repeated calls.
        if (verifyFragment == null) {
            verifyFragment = new CommonVerifyFragment.Builder()
                    .setVerifyCodeDesc(getVerifyCodeDesc())
                    .setHindeResendCodeTv(true)
                    .setVerifyBoxInputLength(1)
                    .setButtonText(getString(R.string.module_terminal_manage_validation_email))
                    .setEditTextHint(getString(R.string.module_terminal_manage_email_address))
                    .setEditTextInputLength(100)
                    .setEditTvInputType(InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS)
                    .build();
        }

        // The listener is set on every call, so onNextStep reaches this activity even when the
        // fragment was reused.
        verifyFragment.setListener(this);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds and commits only when the fragment is not attached yet.
        if (!verifyFragment.isAdded()) {
            transaction.add(R.id.container_view, verifyFragment, CommonVerifyFragment.TAG)
                    .commit();
        }

        if (verifyFragment.isHidden()) {
            transaction.show(verifyFragment).commit();
        }
    }

    public final String getVerifyCodeDesc() {
        // Prompt text handed to the builder through setVerifyCodeDesc.
        return "输入要绑定的邮箱：";
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
