/*
 * Shows the verification-code step of password recovery. onCreate is routed through
 * YsDeviceInfoInterceptor, whose closure calls performOnCreate to bind views, read the account and
 * ConfusedInfo from the intent, set a SendVerifyCodePresenter and attach a VerifyCodeFragment. The
 * fragment calls back onResendCode to request another code and onNextStep to move on to
 * SetNewPasswordActivity. The presenter reports sends through sendCheckcodeSuccess or
 * sendCheckcodeFail, and both of these close the waiting dialog that each send opens.
 */
package com.videogo.user.forgotpassword;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.SendVerifyCodeContract;
import com.videogo.user.SendVerifyCodePresenter;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.verifycode.OnVerifyCodeListener;
import com.videogo.user.verifycode.VerifyCodeFragment;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class VerifyCodeActivity extends BaseActivity<SendVerifyCodeContract.Presenter> implements OnVerifyCodeListener, SendVerifyCodeContract.SendCheckcodeView {

    /**
     * Created in the static block so it exists before onCreate builds its join point from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    static {
        initOnCreateStaticPart();
    }

    @BindView(R2.id.oblatix_user_title_bar) public TitleBar mTitleBar;
    /**
     * phone and email come from ConfusedInfo, and phone falls back to an intent extra. account is
     * the raw extra; it is used for sends, for choosing the receiver type and for the next screen.
     */
    public String phone;
    public String account;

    public String email;
    public VerifyCodeFragment verifyCodeFragment;
    public ConfusedInfo confusedInfo;

    public static void initOnCreateStaticPart() {
        Factory factory = new Factory("VerifyCodeActivity.java", VerifyCodeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
                "com.videogo.user.forgotpassword.VerifyCodeActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 53);
    }

    public final void initTitleBar() {
        mTitleBar.addBackButton(new VerifyCodeActivity$1(this));
    }

    public String getAccount() {
        String account = "";
        if (Config.IS_INTL) {
            if (!TextUtils.isEmpty(email)) {
                account = email;
            }
            else if (!TextUtils.isEmpty(phone)) {
                account = phone;
            }
        } else {
            if (this.account.contains("@") && !TextUtils.isEmpty(email)) {
                account = email;
            }
            else if (!TextUtils.isEmpty(phone)) {
                account = phone;
            }
        }
        return account;
    }

    public String getVerifyCodeDesc() {
        // The description follows the chosen contact. An international account that has both email
        // and phone gets the email text, because email is picked first.
        return getString(getAccount().contains("@") ? R.string.send_email_verification_code : R.string.send_mobile_number_verification_codec);
    }

    public final void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            account = intent.getStringExtra("com.videogo.EXTRA_ACCOUNT");
            // Unwrapped with Parceler, matching the Parcels.wrap used when the same object is
            // passed on in onNextClick.
            confusedInfo = (ConfusedInfo) Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_CONFUSED_INFO"));

            if(confusedInfo!=null){
                phone = confusedInfo.getConfusedPhone();
                email = confusedInfo.getConfusedEmail();
            }

            // The intent's phone extra is used only when ConfusedInfo gave no phone.
            if(TextUtils.isEmpty(phone)){
                phone = intent.getStringExtra("com.videogo.RETURN_PHONE_NUMBER");
            }

            setPresenter(new SendVerifyCodePresenter(this));
        } else {
            // Without an intent, no presenter is set and the activity finishes.
            finish();
        }
    }

    @Override public void onBackPressed() {
        // Back always asks for confirmation. The dialog cannot be cancelled, so it closes only
        // through one of its two buttons, and only the confirm button finishes the activity.
        new EZDialog.Builder(this).setMessage(R.string.confirm_back)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        finish();
                    }
                })
                .setCancelable(false)
                .show();
    }

    @Override public void onCreate(Bundle savedInstanceState) {
        // The actual creation runs inside the activity-create interceptor aspect
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new VerifyCodeActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Checked throwables from the interceptor are thrown on without being wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The steps must stay in this order. super.onCreate runs before setContentView, ButterKnife
     * must bind mTitleBar before initTitleBar uses it, and initData must set phone and email
     * before showVerifyCodeFragment reads them through getAccount. The activity is first
     * registered in ActivityStack under its local class name.
     */
    public static final void performOnCreate(VerifyCodeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.oblatix_user_include_verify_code);

        ButterKnife.bind(activity);
        activity.initTitleBar();
        activity.initData();
        activity.showVerifyCodeFragment();
    }

    /**
     * A fragment that the FragmentManager already holds under the tag is reused before a new one
     * is made. Either way, its arguments and listener are reset every time.
     */
    public final void showVerifyCodeFragment() {
        if (verifyCodeFragment == null) {
            verifyCodeFragment = (VerifyCodeFragment) getSupportFragmentManager().findFragmentByTag(VerifyCodeFragment.TAG);
        }
        if (verifyCodeFragment == null) {
            verifyCodeFragment = new VerifyCodeFragment();
        }
        Bundle args = new Bundle();
        args.putString("com.videogo.EXTRA_PHONE_NO", getAccount());
        args.putString("com.videogo.EXTRA_VERIFY_CODE_DESC", getVerifyCodeDesc());
        verifyCodeFragment.setArguments(args);
        verifyCodeFragment.setListener(VerifyCodeActivity.this);
        FragmentManager fragmentManager = getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        // A fragment that is not yet attached is added to the container. A hidden fragment is
        // shown again.
        if (!verifyCodeFragment.isAdded()) {
            transaction.add(R.id.oblatix_user_container_view, verifyCodeFragment, VerifyCodeFragment.TAG).commit();
        }
        if (verifyCodeFragment.isHidden()) {
            transaction.show(verifyCodeFragment).commit();
        }
    }

    /**
     * International builds send a new code right away. Other builds first show a menu, and an
     * account containing '@' sees only the first entry. The receiver type is 3 for accounts with
     * '@' and 1 otherwise; the voice-call entry sends 2, but only after the user confirms.
     */
    public void onResendVerifyCodeClick() {
        if (Config.IS_INTL) {
            showWaitingDialog("");
            // The waiting dialog opened here is closed by sendCheckcodeSuccess or
            // sendCheckcodeFail.
            getPresenter().sendCheckcode(account, account.contains("@") ? 3 : 1, getBizType());
        } else {
            String[] arrSend = getResources().getStringArray(R.array.send_check_code);
            new SelectMenuDialog(VerifyCodeActivity.this, account.contains("@") ? new String[] { arrSend[0] } : arrSend, new SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(SelectMenuDialog dlg, final int position) {
                    switch (position) {
                        case 0:
                            showWaitingDialog("");
                            getPresenter().sendCheckcode(account, account.contains("@") ? 3 : 1, getBizType());
                            break;
                        case 1:
                            new EZDialog.Builder(VerifyCodeActivity.this).setMessage(getString(R.string.give_voice_calls_this_number, getAccount()))
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            showWaitingDialog("");
                                            getPresenter().sendCheckcode(account, 2, getBizType());
                                        }
                                    })
                                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                                        @Override public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show()
                                    .setPositiveButtonColor(com.videogo.common.R.color.c1);
                            break;
                        default:
                            break;
                    }
                }
            }).show();
        }
    }

    /**
     * Every send from this screen uses this fixed business type.
     */
    public String getBizType() {
        return "RETRIEVE_PASSWORD";
    }

    @Override public void onResendCode() {
        onResendVerifyCodeClick();
    }

    /**
     * retryTime is called only when the fragment exists and is visible. The dialog is dismissed
     * either way.
     */
    @Override public void sendCheckcodeSuccess() {
        dismissWaitingDialog();
        if (verifyCodeFragment != null && !verifyCodeFragment.isHidden()) {
            verifyCodeFragment.retryTime();
        }
    }

    @Override public void sendCheckcodeFail(VideoGoNetSDKException e) {
        dismissWaitingDialog();
        // Error display is left to ActivityUtils, which gets the raw account.
        ActivityUtils.handSendVerifyCodeFail(this, e, account);
    }

    /**
     * Passes the entered code, the raw account and the re-wrapped ConfusedInfo to
     * SetNewPasswordActivity. The OAuth extra is copied from this activity's own intent without
     * change.
     */
    public void onNextClick(String verifyCode) {
        Intent intent = new Intent(VerifyCodeActivity.this, SetNewPasswordActivity.class);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        intent.putExtra("com.videogo.EXTRA_ACCOUNT", account);
        intent.putExtra("com.videogo.EXTRA_CONFUSED_INFO", Parcels.wrap(confusedInfo));
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        startActivity(intent);
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
    }

    @Override public void onNextStep(String verifyCode) {
        onNextClick(verifyCode);
    }

    // Throws any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, which it cannot call through
     * super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
