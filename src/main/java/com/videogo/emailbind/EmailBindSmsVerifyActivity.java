/*
 * Screen where the user confirms a code sent to the stored phone number before moving on to email
 * binding. onCreate goes through the device-info interceptor, whose closure runs setUpActivity to
 * build the layout, title bar, data, presenter and verify fragment. The fragment's onNextStep and
 * onResendCode callbacks turn into presenter requests, each shown with a waiting dialog. The
 * presenter answers through the sendCheckcode and checkSmsCode success and fail methods, each of
 * which dismisses that dialog first. A passed check marks the terminal as bound and opens
 * EmailBindActivity.
 */
package com.videogo.emailbind;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import com.videogo.common.R;
import com.videogo.data.UserVariable;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LocalInfo;
import com.videogo.verifypage.CommonVerifyFragment;
import com.videogo.verifypage.OnCommonVerifyPageListener;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class EmailBindSmsVerifyActivity extends BaseActivity<EmailBindSmsVerifyContract.Presenter> implements EmailBindSmsVerifyContract.SendCheckcodeView, OnCommonVerifyPageListener {

    /**
     * Describes the onCreate execution; set once in the static initializer and used by each
     * onCreate call to build its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    public TitleBar titleBar;
    public CommonVerifyFragment verifyFragment;
    /**
     * Phone number read from LocalInfo in initData; the verify fragment displays it and the
     * voice-call prompt formats it into its message.
     */
    public String account;
    /**
     * Set in initData; onNextStep reads the hardware code and name from it, so it stays null until
     * setup has run.
     */
    public LocalInfo localInfo;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("EmailBindSmsVerifyActivity.java", EmailBindSmsVerifyActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.emailbind.EmailBindSmsVerifyActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 41);
    }

    /**
     * Marks the terminal as bound in the shared TERMINAL_STATUS before leaving, and finishing this
     * screen means going back from email binding skips the code entry.
     */
    public final void goToEmailBind() {
        UserVariable.TERMINAL_STATUS.get().setTerminalBinded(1);
        Intent intent = new Intent(this, EmailBindActivity.class);
        startActivity(intent);
        finish();
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        // The countdown restarts only when the verify fragment exists and is showing; otherwise a
        // success just closes the waiting dialog.
        if (verifyFragment != null && !verifyFragment.isHidden()) {
            verifyFragment.retryTime();
        }
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // Falls back to the generic server error text when the exception is null or its result
        // description is empty.
        String strHint = getString(R.string.server_exception);
        if (e != null && !TextUtils.isEmpty(e.getResultDes())) {
            strHint = e.getResultDes();
        }
        showToast(strHint);
    }

    @Override
    public void checkSmsCodeSuccess() {
        dismissWaitingDialog();
        goToEmailBind();
    }

    @Override
    public void checkSmsCodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // Same fallback as sendCheckcodeFail: a null exception or blank description shows the
        // server error text.
        String strHint = getString(R.string.server_exception);
        if (e != null && !TextUtils.isEmpty(e.getResultDes())) {
            strHint = e.getResultDes();
        }
        showToast(strHint);
    }

    // The actual setup runs in setUpActivity, wrapped by the device-info aspect
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new EmailBindSmsVerifyActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything the hook throws, checked exceptions included, leaves onCreate unchanged
            // through rethrow rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Order matters: super onCreate precedes setContentView, the title bar is found before
     * initTitleBar uses it, and initData runs before showVerifyFragment so the fragment gets the
     * phone number and a presenter exists when fragment callbacks call getPresenter().
     */
    public static final void setUpActivity(EmailBindSmsVerifyActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(com.videogo.terminalmanage.R.layout.terminal_manage_moudle_activity_email_bind_sms_verify);
        activity.titleBar = activity.findViewById(com.videogo.terminalmanage.R.id.title_bar);
        activity.initTitleBar();
        activity.initData();
        activity.showVerifyFragment();
    }

    public final void initTitleBar() {
        titleBar.setTitle(com.videogo.terminalmanage.R.string.input_verify_code);
        // The back button's listener calls onBackPressed on this activity after passing through
        // the click interceptor.
        titleBar.addBackButton(new EmailBindSmsVerifyActivity$1(this));
    }

    public final void initData() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        localInfo = LocalInfo.getInstance();
        account = localInfo.getUserPhone();
        // An empty phone number finishes the activity, but finish only schedules closing: the
        // presenter is still set here and setUpActivity still goes on to show the fragment.
        if (TextUtils.isEmpty(account)) {
            finish();
        }
        setPresenter(new EmailBindSmsVerifyPresenter(this));
    }

    public final String getVerifyCodeDesc() {
        return getString(com.videogo.terminalmanage.R.string.send_mobile_number_verification_codec);
    }

    public final void showVerifyFragment() {

        // The fragment is built once; later calls reuse it and only re-attach this activity as its
        // listener.
        if (verifyFragment == null) {
            verifyFragment = new CommonVerifyFragment.Builder()
                    .setPhoneNo(getAccount())
                    .setVerifyCodeDesc(getVerifyCodeDesc())
                    .build();
        }
        verifyFragment.setListener(this);
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // A fragment not yet in the manager is added to container_view under
        // CommonVerifyFragment.TAG; one already added is left in place.
        if (!verifyFragment.isAdded()) {
            fragmentTransaction.add(com.videogo.terminalmanage.R.id.container_view, verifyFragment, CommonVerifyFragment.TAG)
                    .commit();
        }
        // A fragment that was hidden is made visible again.
        if (verifyFragment.isHidden()) {
            fragmentTransaction
                    .show(verifyFragment)
                    .commit();
        }
    }

    public final String getAccount() {
        return account;
    }

    @Override
    public void onNextStep(String verifyCode) {
        HikStat.onEvent(12128);
        // The waiting dialog stays up until checkSmsCodeSuccess or checkSmsCodeFail dismisses it.
        showWaitingDialog("");
        //手机验证码
        getPresenter().checkSmsCode(localInfo.getHardwareCode(), localInfo.getHardwareName(), verifyCode);
    }

    @Override
    public void onResendCode() {
        HikStat.onEvent(12127);
        // Resend options come from the send_check_code string array; the chosen index, not its
        // text, picks the action below.
        String[] sendCheckCode = getResources().getStringArray(com.videogo.terminalmanage.R.array.send_check_code);
        new SelectMenuDialog(this, sendCheckCode, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog dialog, int index) {
                switch (index) {
                    // First option requests type 1 at once, with this screen's fixed biz type.
                    case 0:
                        showWaitingDialog("");
                        getPresenter().sendCheckcode(1, getBizType());
                        break;
                    // Second option first asks in a non-cancelable dialog naming the account; only
                    // the positive button requests type 2, while the negative one just closes the
                    // dialog.
                    case 1:
                        new EZDialog.Builder(EmailBindSmsVerifyActivity.this)
                                .setMessage(getString(com.videogo.terminalmanage.R.string.give_voice_calls_this_number, getAccount()))
                                .setPositiveButton(com.videogo.terminalmanage.R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showWaitingDialog("");
                                        getPresenter().sendCheckcode(2, getBizType());
                                    }
                                })
                                .setNegativeButton(com.videogo.terminalmanage.R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                        break;
                    // Any other index does nothing.
                    default:
                        break;
                }
            }
        })
                .show();
    }

    /**
     * Fixed biz type sent with every resend request from this screen.
     */
    public final String getBizType() {
        return "UPDATE_EMAIL_VALIDATE_OLD_PHONE";
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static setUpActivity a way to reach BaseActivity.onCreate, since super cannot be
     * used from a static context.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
