/*
 * Runs the first step of changing the bound phone number: it sends a verification code to the
 * current phone or email and checks the code the user types. onCreate goes through the device info
 * interceptor to initActivity, which reads the account from the intent, builds the presenter, sets
 * up the title bar and shows a VerifyCodeFragment. The fragment reports "next" and "resend"
 * through the OnVerifyCodeListener callbacks. The presenter reports back through the four success
 * and failure callbacks at the end. A correct code opens RePhoneNumTwoStepActivity with the
 * account and the code.
 */
package com.videogo.personalinfo.personinfo;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.personalinfo.R;
import com.videogo.personalinfo.R2;
import com.videogo.personalinfo.utils.PersonalInfoUtil;
import com.videogo.personalinfo.verifycode.OnVerifyCodeListener;
import com.videogo.personalinfo.verifycode.VerifyCodeFragment;
import com.videogo.ui.BaseActivity;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/personalInfo/RePhoneNumOneStepActivity", extras = 5)
public class RePhoneNumOneStepActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements SendVerifyCodeContract.SendCheckCodeView, OnVerifyCodeListener {

    /**
     * Set by initStaticPart in the static initializer; onCreate reads it to build its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    @BindView(R2.id.oblatix_user_title_bar)
    public TitleBar mTitleBar;

    @BindView(R2.id.oblatix_user_container_view)
    public ViewGroup mContainerView;

    public String phoneNumber;
    public String emailAddress;
    public String accountName;
    /**
     * Intent extra key under which the checked code is handed to RePhoneNumTwoStepActivity.
     */
    public static final String OLD_CHECK_CODE = "OLD_CHECK_CODE";

    /**
     * Written by onNextClick just before the check request, then read by checkCodeSuccess, so the
     * next step receives exactly the code that passed the check.
     */
    public String checkCode;

    public VerifyCodeFragment verifyCodeFragment;

    static {
        initStaticPart();
    }

    /**
     * The signature text names onCreate, so the interceptor sees the lifecycle method rather than
     * initActivity.
     */
    public static void initStaticPart() {
        Factory factory = new Factory("RePhoneNumOneStepActivity.java", RePhoneNumOneStepActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.personalinfo.personinfo.RePhoneNumOneStepActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 56);
    }

    // The actual creation runs in initActivity, passed through the device info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new RePhoneNumOneStepActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * Order matters: super.onCreate must run first, the layout must be set before ButterKnife.bind
     * can find the title bar and container, and initData must fill the account fields and
     * presenter before the title bar and fragment use them.
     */
    public static final void initActivity(RePhoneNumOneStepActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        activity.setContentView(R.layout.oblatix_user_include_verify_code);
        ButterKnife.bind(activity);
        activity.initData();
        activity.initTitleBar();
        activity.showVerifyCodeFragment();
    }

    /**
     * Lets the static initActivity reach the superclass onCreate, which it could not call
     * directly.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Throws any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Any of the three extras may be missing and stay null; later methods try the phone number
     * first, then the email, then the account name.
     */
    public final void initData() {
        phoneNumber = getIntent().getStringExtra("com.videogo.EXTRA_PHONE_NO");
        emailAddress = getIntent().getStringExtra("com.videogo.EXTRA_EMAIL_ADDRESS");
        accountName = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        setPresenter(new SendVerifyCodePresenter(this));
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.input_verify_code);
        // The back button goes through RePhoneNumOneStepActivity$1, so it ends in the same confirm
        // dialog as the system back key.
        mTitleBar.addBackButton(new RePhoneNumOneStepActivity$1(this));
    }

    @Override
    public void onBackPressed() {
        // The dialog cannot be cancelled by tapping outside it, so the user must choose; only
        // confirm finishes the activity.
        new EZDialog.Builder(this)
                .setMessage(R.string.confirm_back)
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
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Reuses a fragment already held, or one the fragment manager still has under the tag, before
     * creating a new one, so the screen does not get a second copy.
     */
    public final void showVerifyCodeFragment() {
        if (verifyCodeFragment == null) {
            verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (verifyCodeFragment == null) {
            verifyCodeFragment = new VerifyCodeFragment();
        }
        // Arguments are rebuilt each time so the fragment shows the masked account and a
        // phone-or-email description matching the current fields.
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_PHONE_NO", getDisplayAccount());
        bundle.putString("com.videogo.EXTRA_VERIFY_CODE_DESC", getVerifyCodeDesc());
        verifyCodeFragment.setArguments(bundle);
        verifyCodeFragment.setListener(this);
        FragmentTransaction t = getSupportFragmentManager().beginTransaction();
        if (!verifyCodeFragment.isAdded()) {
            t.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG).commit();
        }
        if (verifyCodeFragment.isHidden()) {
            t.show(verifyCodeFragment).commit();
        }

        // Sends the first code right away; if the phone number and email are both empty, no code
        // is sent. With a phone number the type code is 1, with only an email it is 3.
        if (!TextUtils.isEmpty(phoneNumber)) {
            getPresenter().sendCheckcode(phoneNumber, 1, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
        } else if (!TextUtils.isEmpty(emailAddress)) {
            getPresenter().sendCheckcode(emailAddress, 3, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
        }
    }

    public final String getVerifyCodeDesc() {
        // Picks the email text whenever the phone number is empty, even when there is no email
        // either.
        return getString(!TextUtils.isEmpty(phoneNumber) ? R.string.send_mobile_number_verification_codec : R.string.send_email_verification_code);
    }

    /**
     * Masks characters 3 to 6 of a phone number, for example 13812345678 becomes 138****5678.
     * StringBuilder.replace cuts the end off at the length, so a 5-digit number keeps only its
     * first three digits plus the stars. A number shorter than three characters makes replace
     * throw.
     */
    public String getDisplayAccount() {
        if(!TextUtils.isEmpty(phoneNumber)) {
            StringBuilder builder = new StringBuilder(phoneNumber);
            builder.replace(3, 7, "****");
            return builder.toString();
        } else if (!TextUtils.isEmpty(emailAddress)) {
            return Utils.getFormatEmail(emailAddress);
        }
        return accountName;
    }
    public String getAccount() {
        // The account sent to the server is the phone number when present, otherwise the email,
        // which may be null.
        return TextUtils.isEmpty(phoneNumber) ? emailAddress : phoneNumber;
    }

    @Override
    public void onNextStep(String verifyCode) {
        // The verifyCode argument is not used; onNextClick reads the code back from the fragment.
        onNextClick();
    }

    public void onNextClick() {
        // The waiting dialog is dismissed by checkCodeSuccess or checkCodeFail.
        showWaitingDialog("");

        checkCode = verifyCodeFragment.getVerifyCode();
        getPresenter().checkCode(getAccount(), checkCode, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
    }

    @Override
    public void onResendCode() {
        onResendVerifyCodeClick();
    }

    public void onResendVerifyCodeClick() {
        // When Config.IS_INTL is set, the code is resent at once with no choice of channel.
        if (Config.IS_INTL) {
            showWaitingDialog("");
            getPresenter().sendCheckcode(getAccount(), TextUtils.isEmpty(phoneNumber) ? 3 : 1, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
            return;
        }
        String[] string = getResources().getStringArray(R.array.send_check_code);
        // An email-only account gets only the first menu entry, so only case 0 can be chosen; with
        // a phone number the whole array is shown.
        new SelectMenuDialog(this, TextUtils.isEmpty(phoneNumber) ? new String[]{string[0]} : string, new SelectMenuDialog.OnSelectListener() {

            @Override
            public void onSelect(SelectMenuDialog dialog, int which) {
                switch (which) {
                    case 0:
                        showWaitingDialog("");
                        getPresenter().sendCheckcode(getAccount(), TextUtils.isEmpty(phoneNumber) ? 3 : 1, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
                        break;
                    // The voice-call option asks for confirmation first and always calls
                    // phoneNumber with type code 2.
                    case 1:
                        new EZDialog.Builder(RePhoneNumOneStepActivity.this)
                                .setMessage(getString(R.string.give_voice_calls_this_number, getAccount()))
                                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                        showWaitingDialog("");
                                        getPresenter().sendCheckcode(phoneNumber, 2, "UPDATE_PHONE_VALIDATE_OLD_PHONE");
                                    }
                                })
                                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        dialog.dismiss();
                                    }
                                })
                                .setCancelable(false)
                                .show();
                        break;
                    default:
                        break;
                }
            }
        }).show();
    }

    @Override
    public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        // The countdown starts only while the fragment is visible, so a send that completes while
        // it is hidden leaves the timer alone.
        if (verifyCodeFragment != null && !verifyCodeFragment.isHidden()) {
            verifyCodeFragment.countDown();
        }
    }

    @Override
    public void checkCodeSuccess() {
        dismissWaitingDialog();
        // This activity is not finished here, so going back from the second step returns to it.
        Intent intent = new Intent(this, RePhoneNumTwoStepActivity.class);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", getAccount());
        intent.putExtra(OLD_CHECK_CODE, checkCode);
        startActivity(intent);
    }

    @Override
    public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // Any failure to send a code, including a resend, closes this screen after the shared
        // error handling; the message is given accountName rather than the masked account.
        PersonalInfoUtil.handSendVerifyCodeFail(this, e, accountName);
        finish();
    }

    @Override
    public void checkCodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // Unlike a send failure, a wrong or rejected code keeps the screen open so the user can
        // try again.
        PersonalInfoUtil.handSendVerifyCodeFail(this, e, getAccount());
    }
}
