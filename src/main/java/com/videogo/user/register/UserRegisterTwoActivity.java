/*
 * Runs the second registration step. It reads the phone number or email from the launching intent,
 * shows a VerifyCodeFragment for entering the code, resends codes through SendVerifyCodePresenter,
 * and forwards the entered code with the account data to UserRegisterThreeActivity. onCreate does
 * no setup itself: it hands a CreateClosure to YsDeviceInfoInterceptor, and initActivity, run
 * through that closure, performs the ordered setup. The fragment calls back into onNextStep and
 * onResendCode. The presenter reports through sendCheckcodeSuccess and sendCheckcodeFail, which
 * also close the waiting dialog opened before each resend.
 */
package com.videogo.user.register;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class UserRegisterTwoActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements SendVerifyCodeContract.SendCheckcodeView, OnVerifyCodeListener {

    @BindView(R2.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;
    /**
     * Raw phone extra as received; it serves only to derive phoneNumber, which is what gets
     * displayed and forwarded.
     */
    public String phoneNo;
    //切分区号或邮箱之后的获取到的号码
    public String phoneNumber;
    public String email;
    /**
     * Taken straight from the intent and used as the target of resent codes and in failure
     * handling; it is not rebuilt from phoneNumber or email.
     */
    public String account;
    public String telephoneCode;
    /**
     * Defaults to 1 when the extra is absent. A value of 2 switches the biz type to
     * INIT_WEAKEST_USER, and the value is forwarded unchanged to the next step.
     */
    public int operType;
    /**
     * Set in showVerifyCodeFragment, either recovered by tag from the fragment manager or newly
     * created.
     */
    public VerifyCodeFragment verifyCodeFragment;

    public final void initTitleBar() {
        // Back button clicks go through UserRegisterTwoActivity$1, which ends in onBackPressed and
        // its confirmation dialog.
        mTitleBar.addBackButton(new UserRegisterTwoActivity$1(this));
    }

    /**
     * Phone number takes precedence over email. In the international build, telephoneCode "86" and
     * phoneNumber "13800000000" give "+86 13800000000"; elsewhere the result is just the number.
     * Returns an empty string when both are empty.
     */
    public String getAccount() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            if (Config.IS_INTL) {
                return "+" + telephoneCode + " " + phoneNumber;
            }
            return phoneNumber;
        } else if (!TextUtils.isEmpty(email)) {
            return email;
        }
        return "";
    }

    /**
     * Any operType other than 2, including the default 1, maps to USER_REGISTRATION.
     */
    public String getBizType() {
        if (operType == 2) {
            return "INIT_WEAKEST_USER";
        } else {
            return "USER_REGISTRATION";
        }
    }

    /**
     * Uses the same phone-before-email precedence as getAccount, so the description matches the
     * displayed account.
     */
    public String getVerifyCodeDesc() {
        if (!TextUtils.isEmpty(phoneNumber)) {
            return getString(R.string.send_mobile_number_verification_codec);
        } else if (!TextUtils.isEmpty(email)) {
            return getString(R.string.send_email_verification_code);
        } else {
            return getString(R.string.send_account_verification_code);
        }
    }

    public final void initData() {
        Intent intent = getIntent();
        // With no intent every field stays null, so the empty check below finishes the activity.
        if (intent != null) {
            phoneNo = intent.getStringExtra("phone_no_key");
            if (!TextUtils.isEmpty(phoneNo)) {
                // Set only when a raw number arrived; otherwise phoneNumber stays null and email
                // decides the flow.
                phoneNumber = PhoneNoUtil.getRealNo(phoneNo);
            }
            email = intent.getStringExtra("com.videogo.EXTRA_EMAIL_ADDRESS");
            OAuthType.getOAuthType(intent.getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
            telephoneCode = intent.getStringExtra("com.videogo.EXTRA_TELEPHONE_CODE");
            operType = getIntent().getIntExtra("com.videogo.EXTRA_OPER", 1);
            account = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        }
        if (TextUtils.isEmpty(phoneNumber) && TextUtils.isEmpty(email)) {
            // finish() does not return from this method: the presenter is still set, and
            // initActivity still builds the title bar and fragment.
            finish();
        }
        setPresenter(new SendVerifyCodePresenter(this));
    }

    @Override
    public void onBackPressed() {
        // Leaving takes two steps: the positive button dismisses and finishes, while the negative
        // one only dismisses. The dialog is built non-cancelable.
        new EZDialog.Builder(this).setMessage(R.string.confirm_back)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                }).setCancelable(false).show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // super.onCreate is not called here directly. It runs inside initActivity once the
        // interceptor runs the CreateClosure, so none of the setup happens unless the hook
        // proceeds.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new UserRegisterTwoActivity$CreateClosure(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets checked throwables from the hook escape onCreate unchanged.
            throw rethrow(throwable);
        }
    }

    @Override
    public void onNextStep(String code) {
        onNextClick(code);
    }


    public void onNextClick(String code) {
        HikStat.onEvent(16419);
        Intent intent = new Intent(UserRegisterTwoActivity.this, UserRegisterThreeActivity.class);
        // The next step receives the stripped phoneNumber under phone_no_key, not the raw phoneNo
        // read at startup.
        intent.putExtra("phone_no_key", phoneNumber);
        // Telephone code and OAuth string are copied again from the launching intent instead of
        // from fields; the OAuth string passes through as raw text.
        intent.putExtra("com.videogo.EXTRA_TELEPHONE_CODE", getIntent().getStringExtra("com.videogo.EXTRA_TELEPHONE_CODE"));
        intent.putExtra("com.videogo.EXTRA_EMAIL_ADDRESS", email);
        intent.putExtra("sms_code_key", code);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        intent.putExtra("com.videogo.EXTRA_OPER", operType);
        startActivity(intent);
        // The transition animation is applied after starting the next screen; this activity is not
        // finished and stays underneath.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override
    public void onResendCode() {
        onResendVerifyCodeClick();
    }

    public void onResendVerifyCodeClick() {
        // International builds resend right away. Others first show a menu, where only item 0
        // sends a code; other choices send nothing.
        if (Config.IS_INTL) {
            // The waiting dialog is closed in sendCheckcodeSuccess or sendCheckcodeFail.
            showWaitingDialog("");
            getPresenter().sendCheckcode(account, 1, getBizType());
        } else {
            new SelectMenuDialog(this, getResources().getStringArray(R.array.register_send_check_code),
                    new SelectMenuDialog.OnSelectListener() {
                        @Override
                        public void onSelect(SelectMenuDialog dialog, int which) {
                            if (which == 0) {
                                showWaitingDialog("");
                                getPresenter().sendCheckcode(account, 1, getBizType());
                            }
                        }
                    }).show();
        }
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        // The countdown restarts only when the fragment exists and is visible; otherwise success
        // just closes the waiting dialog.
        if ((verifyCodeFragment != null) && (!verifyCodeFragment.isHidden())) {
            verifyCodeFragment.countDown();
        }
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException exception) {
        dismissWaitingDialog();
        ActivityUtils.handSendVerifyCodeFail(UserRegisterTwoActivity.this, exception, account);
    }


    /**
     * Performs the real onCreate work, and the order matters. Views must be bound before
     * initTitleBar touches mTitleBar. initData must fill phoneNumber, email and telephoneCode
     * before showVerifyCodeFragment builds the fragment's arguments from them.
     */
    public static final void initActivity(UserRegisterTwoActivity activity, Bundle savedInstanceState, JoinPoint jp) {
        // Goes through superOnCreate because a static method cannot call super directly.
        activity.superOnCreate(savedInstanceState);
        // Registers the activity under its local class name.
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        activity.setContentView(R.layout.oblatix_user_include_verify_code);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initTitleBar();
        activity.showVerifyCodeFragment();
    }

    public final void showVerifyCodeFragment() {
        if (verifyCodeFragment == null) {
            // After recreation the fragment manager may already hold the fragment, so it is looked
            // up by tag before a new one is made.
            verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (verifyCodeFragment == null) {
            verifyCodeFragment = new VerifyCodeFragment();
        }
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_PHONE_NO", getAccount());
        bundle.putString("com.videogo.EXTRA_VERIFY_CODE_DESC", getVerifyCodeDesc());
        // Arguments are replaced on every call with the current account text and description.
        verifyCodeFragment.setArguments(bundle);
        // The activity receives the fragment's next-step and resend callbacks.
        verifyCodeFragment.setListener(this);

        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Adds the fragment only if it is not attached yet, and shows it if it was hidden.
        if (!verifyCodeFragment.isAdded()) {
            transaction.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG).commit();
        }
        if (verifyCodeFragment.isHidden()) {
            transaction.show(verifyCodeFragment).commit();
        }
    }

    /****HOOK代码 start****/
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory Factory = new Factory("UserRegisterTwoActivity.java", UserRegisterTwoActivity.class);
        // Describes onCreate once, for the join points built in each onCreate call.
        onCreateStaticPart = Factory.makeSJP("method-execution", Factory.makeMethodSig("4", "onCreate", "com.videogo.user.register.UserRegisterTwoActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    // Rethrows any throwable from the hook without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable out as-is; the RuntimeException return type lets
        // callers write throw rethrow(...).
        throw (T) thrown;
    }
    /****HOOK代码 end****/
}
