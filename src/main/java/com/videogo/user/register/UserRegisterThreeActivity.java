/*
 * Final password-setting step of account registration: it reads the account details from the
 * launching Intent, builds the account string and the presenter, and on completion sends one of
 * four register or init calls to the presenter, chosen by one-key mode, OAuth type and operation.
 * onCreate hands the real setup to hookOnCreate through YsDeviceInfoInterceptor and the closure
 * object, so creation work lives in hookOnCreate. Presenter results come back through the View
 * callbacks, which store account info, show error prompts and log a UserRegisterEvent. A separate
 * referrals dialog lets the user enter a code for the presenter to verify, and only a verified
 * code is sent with registration.
 */
package com.videogo.user.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.eventbus.mixedevent.CloseUserInfoFillEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.stat.HikStat;
import com.videogo.user.BaseSetPasswordActivity;
import com.videogo.user.R;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserRegisterThreeActivity extends BaseSetPasswordActivity<UserRegisterContract.Presenter>
        implements UserRegisterContract.View {

    // onCreate 切入点的静态信息
    public static JoinPoint.StaticPart onCreateStaticPart8;

    static {
        // Runs before any instance exists, so onCreateStaticPart8 is never null when onCreate
        // builds its join point.
        ajc$preClinit();
    }

    // 本地数据
    public LocalInfo mLocalInfo;

    /**
     * Last text typed in the referrals dialog, trimmed; used to refill the edit box when the
     * dialog reopens, whether or not that text was verified.
     */
    public String mReferralsInput = "";
    /**
     * Code that passed verification, sent with every registration call except initWeakest; empty
     * when none has been verified or after the user clears a verified one.
     */
    public String referralsCode = "";
    /**
     * Both dialog pieces are built by initReferralsDialog and stay null until then, which
     * onRefereesClick checks.
     */
    public EZDialog mReferralsDialog;
    public EditText mReferralsEditText;

    public String phoneNo;
    public String telephoneCode;
    public String emailAddress;
    public String smsCode;
    public String oneKeyToken;
    public OAuthType oAuthType;
    public boolean oneKeyRegister;
    /**
     * Read from the Intent with default 1; value 2 hides the referrals row and routes completion
     * to initWeakest instead of a register call.
     */
    public int operation;
    /**
     * Login name for registration: the phone number, with the calling code prefixed on
     * international builds, or the email address when there is no phone.
     */
    public String mAccount;
    /**
     * Password kept after a successful registration so onCloseUserInfoFillPage can pass it to the
     * login screen; empty until then.
     */
    public String mPassword = "";
    /**
     * Set once a code verifies and not reset here; lets an empty submission clear a previously
     * accepted code.
     */
    public boolean mReferralsVerified;


    public static void ajc$preClinit() {
        Factory factory = new Factory("UserRegisterThreeActivity.java", UserRegisterThreeActivity.class);
        onCreateStaticPart8 = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.register.UserRegisterThreeActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 83);
    }

    /***********************************************************************************************
     * override method
     ***********************************************************************************************/
    /**
     * 处理activity的创建
     *
     * @param savedInstanceState 保存的状态
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Wraps this call and its Bundle as a join point; the closure carries the same three
            // values that hookOnCreate receives.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart8, this, this, savedInstanceState);
            YsDeviceInfoInterceptor onActivityCreateApi = YsDeviceInfoInterceptor.aspectOf();
            // The creation work is in hookOnCreate, reached through the closure's run when the
            // interceptor proceeds with it.
            onActivityCreateApi.hookOnActivityCreate(new UserRegisterThreeActivity$AjcClosure1(new Object[]{
                    this, savedInstanceState, joinPoint
            }).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable from the interceptor, checked or not, leaves unwrapped, since rethrow
            // only casts it.
            throw rethrow(throwable);
        }
    }


    /**
     * 返回键点击
     */
    @Override
    public void onTitleBackClick() {
        onBackPressed();
    }

    /**
     * 完成键点击
     */
    @Override
    public void onCompleteClick(String password) {
        HikStat.onEvent(16369);
        Integer areaID = GlobalVariable.AREA_ID.get();
        // Type is 1 when a phone number was given and 2 otherwise, e.g. an email-only signup with
        // empty phoneNo sends 2.
        int type = !TextUtils.isEmpty(phoneNo) ? 1 : 2;
        // One-key registration takes precedence over OAuth and operation, and is the only path
        // that sends the one-key token.
        if (oneKeyRegister) {
            // A missing area id is sent as null rather than as a string; an id of 5 becomes "5".
            getPresenter().registerUserForOneKey(mAccount, password, areaID == null ? null : String.valueOf(areaID), smsCode, "", type, null, referralsCode, oneKeyToken);
            return;
        }

        if (oAuthType == null) {
            // Operation 2 calls initWeakest with the phone number, new password and SMS code,
            // leaving out area id and referrals; the same call is made with or without OAuth.
            if (operation == 2) {
                getPresenter().initWeakest(phoneNo, password, null, smsCode);
            } else {
                getPresenter().registerUser(mAccount, password, areaID == null ? null : String.valueOf(areaID), smsCode, "", type, null, referralsCode);
            }
        } else {
            String type1 = oAuthType.getKey();
            // Stored OAuth credentials for the current type's key supply the user id and access
            // token to registerUserForAuth; this read happens even when operation 2 ignores it.
            OpenAccessInfo info = OpenAccessInfoKeeper.read(this, type1);
            if (operation == 2) {
                getPresenter().initWeakest(phoneNo, password, null, smsCode);
            } else {
                getPresenter().registerUserForAuth(mAccount,
                        password, areaID == null ? null : String.valueOf(areaID), smsCode, "",
                        type, null, referralsCode,
                        info.getUserId(), info.getAccessToken(), type1);
            }
        }
    }


    /**
     * 处理推荐码点击
     *
     */
    @Override
    public void onRefereesClick() {
        // The dialog exists only after initReferralsDialog runs in hookOnCreate; before that a
        // click does nothing.
        if (mReferralsDialog == null || mReferralsEditText == null) {
            return;
        }
        // Refills the box with the last typed text and puts the cursor at its end, e.g. input
        // "AB12" places it at 4.
        mReferralsEditText.setText(mReferralsInput);
        mReferralsEditText.setSelection(mReferralsInput.length());
        mReferralsDialog.show();
    }

    /**
     * 处理实体销毁
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the EventBus registration in hookOnCreate so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }


    /***********************************************************************************************
     * interface method
     ***********************************************************************************************/
    /**
     * 处理注册成功
     *
     * @param password  密码
     * @param sessionId sessionId
     * @see UserRegisterContract.View#handleRegisterSuccess(String, String)
     */
    @Override
    public void handleRegisterSuccess(String password, String sessionId) {
        Log.d("UserRegisterThree", "mOAuth:" + oAuthType);
        Log.d("UserRegisterThree", "mAccount:" + mAccount);
        //登录
        if (oAuthType == null) {
            // Plain accounts are stored as account name and password with an empty auth type;
            // OAuth accounts store the saved user id, access token and auth type instead.
            mLocalInfo.setAccountInfo(mAccount, password, "");
        } else {
            OpenAccessInfo openAccessInfo = OpenAccessInfoKeeper.read(this, oAuthType.getKey());
            mLocalInfo.setAccountInfo(openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), openAccessInfo.getAuthType());
        }
        //保存帐号密码
        mPassword = password;
        // Both branches open the login screen with the new password, so the session id does not
        // change navigation.
        if (TextUtils.isEmpty(sessionId)) {
            ActivityUtils.goToLogin(this, password);
        } else {
            ActivityUtils.goToLogin(this, password);
        }
        // Success is logged with error code "0" and no account; the first argument is 1 for
        // one-key registration and 0 otherwise.
        if (oneKeyRegister) {
            OblatixLog.log(new UserRegisterEvent(1, "0", "", 3));
        } else {
            OblatixLog.log(new UserRegisterEvent(0, "0", "", 3));
        }
    }

    /**
     * 处理注册失败
     *
     * @param errorCode 错误代码
     * @param account   账号
     * @see UserRegisterContract.View#handleRegisterFail(int, String)
     */
    @Override
    public void handleRegisterFail(int errorCode, String account) {
        // Known server codes map to specific messages; any other code falls to the generic failure
        // toast, which is called with an extra true argument.
        switch (errorCode) {
            case 99991:
                showToast(account, errorCode, R.string.register_fail_network_exception);
                break;
            case 99999:
                showToast(account, errorCode, R.string.register_fail_server_exception);
                break;
            case 101002:
                showToast(account, errorCode, R.string.user_name_is_exist);
                break;
            case 101006:
                // A used phone number gets a dialog instead of a toast only on operation 2 with an
                // OAuth login, and TAOBAO has its own wording; e.g. operation 1 with TAOBAO still
                // shows the toast.
                if (operation == 2 && oAuthType != null) {
                    switch (oAuthType) {
                        case TAOBAO:
                            showPhoneUsedPrompt(getText(R.string.register_phone_used_prompt_for_alibaba));
                            break;
                        default:
                            showPhoneUsedPrompt(getText(R.string.register_phone_used_prompt_for_default));
                            break;
                    }
                } else {
                    showToast(account, errorCode, R.string.register_phone_used);
                }
                break;
            case 101011:
                showToast(account, errorCode, R.string.verify_code_error);
                break;
            default:
                showToast(account, errorCode, R.string.register_fail, true);
                break;
        }
        // Failures are logged with the error code as text and the account, marked 1 for one-key
        // registration and 0 otherwise.
        if (oneKeyRegister) {
            OblatixLog.log(new UserRegisterEvent(1, errorCode + "", account, 3));
        } else {
            OblatixLog.log(new UserRegisterEvent(0, errorCode + "", account, 3));
        }
    }

    /**
     * 处理推荐码验证通过
     *
     * @param referees 推荐码
     * @see UserRegisterContract.View#verifyReferralsCodeSuccess(String)
     */
    @Override
    public void verifyReferralsCodeSuccess(String referees) {
        // Marking the code verified lets a later empty submission in the referrals dialog clear
        // it.
        mReferralsVerified = true;
        referralsCode = referees;
        // Shows the accepted code in the referrals row.
        mReferees.setText(getString(R.string.dealer_number, referees));
    }

    /**
     * 处理推荐码验证失败
     *
     * @param exception 异常
     * @see UserRegisterContract.View#verifyReferralsCodeFail(VideoGoNetSDKException)
     */
    @Override
    public void verifyReferralsCodeFail(VideoGoNetSDKException exception) {
        // 推荐码验证未通过
        if (exception.getErrorCode() == 101090) {
            // Code 101090 gets a not-exist message and any other error a try-again message; both
            // confirm buttons reopen the referrals dialog with the last typed text so the user can
            // edit it.
            Dialog dealerNumnerDialog = new EZDialog.Builder(this)
                    .setMessage(R.string.dealer_number_does_not_exist)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mReferralsEditText != null) {
                                mReferralsEditText.setText(mReferralsInput);
                                mReferralsEditText.setSelection(mReferralsInput.length());
                            }
                            // Verification is only started from this dialog's confirm button, so
                            // the dialog has already been built when a failure arrives.
                            mReferralsDialog.show();
                        }
                    })
                    .setCancelable(false)
                    .create();
            // The window check guards only the centring; the dialog is shown either way.
            if (dealerNumnerDialog.getWindow() != null) {
                dealerNumnerDialog.getWindow().setGravity(Gravity.CENTER);
            }
            dealerNumnerDialog.show();

        } else {// 验证失败
            Dialog verifyFailDialog = new EZDialog.Builder(this)
                    .setMessage(R.string.verify_failure_please_try_again)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            if (mReferralsEditText != null) {
                                mReferralsEditText.setText(mReferralsInput);
                                mReferralsEditText.setSelection(mReferralsInput.length());
                            }
                            mReferralsDialog.show();
                        }
                    })
                    .setCancelable(false)
                    .create();
            if (verifyFailDialog.getWindow() != null) {
                verifyFailDialog.getWindow().setGravity(Gravity.CENTER);
            }
            verifyFailDialog.show();
        }
    }


    /***********************************************************************************************
     * subscribe method
     ***********************************************************************************************/
    /**
     * 关闭信息填写页
     *
     * @param event 事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseUserInfoFillPage(CloseUserInfoFillEvent event) {
        // When the info-fill page closes, opens login with the password saved in
        // handleRegisterSuccess, which is empty if registration has not succeeded.
        ActivityUtils.goToLogin(this, mPassword);
    }


    /***********************************************************************************************
     * private method
     ***********************************************************************************************/



    /**
     * 初始化数据3
     */
    public final void initData3() {
        // Without an Intent no extras are read, so operation stays 0 and mAccount falls back to a
        // null email address.
        Intent intent = getIntent();
        if (intent != null) {
            phoneNo = intent.getStringExtra("phone_no_key");
            telephoneCode = intent.getStringExtra("com.videogo.EXTRA_TELEPHONE_CODE");
            emailAddress = intent.getStringExtra("com.videogo.EXTRA_EMAIL_ADDRESS");
            smsCode = intent.getStringExtra("sms_code_key");
            oneKeyToken = intent.getStringExtra("ONE_KEY_REGISTER_TOKEN");
            // Missing extras default to operation 1 and one-key off.
            operation = intent.getIntExtra("com.videogo.EXTRA_OPER", 1);
            oneKeyRegister = intent.getBooleanExtra("com.videogo.EXTRA_ONE_KEY_REGISTER", false);
            oAuthType = OAuthType.getOAuthType(intent.getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
        }

        //设置标题
        String title = getString(R.string.set_password);
        setTitle(title);
        //设置是否隐藏推荐码
        boolean isHiddleDealerNumner = operation == 2;
        // The referrals row is hidden only for operation 2.
        isHiddleReferees(isHiddleDealerNumner);

        // 本地数据
        mLocalInfo = LocalInfo.getInstance();

        // hookOnCreate runs this before the base onCreate, so the presenter is set before any
        // later callback or dialog button can use it.
        UserRegisterPresenter presenter = new UserRegisterPresenter(this, this);
        setPresenter(presenter);

        // International builds prefix the calling code, e.g. telephoneCode "44" and phoneNo "7000"
        // give "447000"; phoneNo itself is overwritten, so initWeakest also receives the prefixed
        // number.
        if (!TextUtils.isEmpty(phoneNo)) {
            if (Config.IS_INTL) {
                phoneNo = telephoneCode + phoneNo;
                mAccount = phoneNo;
            } else {
                mAccount = phoneNo;
            }
        } else {
            // Without a phone number the email address is the account.
            mAccount = emailAddress;
        }
    }

    /**
     * Builds the non-cancelable referrals input dialog once; onRefereesClick and the
     * verify-failure prompts reopen the same instance.
     */
    public final void initReferralsDialog() {
        LayoutInflater mLi = LayoutInflater.from(this);
        View saveView = mLi.inflate(R.layout.referrals_dialog, null);

        mReferralsEditText = (EditText) saveView.findViewById(R.id.safepwd_et);
        mReferralsDialog = new EZDialog.Builder(this)
                .setTitle(R.string.input_referrals_code)
                .setView(saveView)
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        // Input is trimmed, so spaces alone count as empty.
                        mReferralsInput = mReferralsEditText.getText().toString().trim();

                        // A non-empty code is checked by the presenter; the outcome arrives in
                        // verifyReferralsCodeSuccess or verifyReferralsCodeFail, and referralsCode
                        // stays unchanged until success.
                        if (!TextUtils.isEmpty(mReferralsInput)) {
                            // 调用接口 验证
                            getPresenter().verifyReferralsCode(mReferralsInput);
                        } else {
                            // An empty submission after a successful verification removes the code
                            // and restores the default label; before any verification it does
                            // nothing.
                            if (mReferralsVerified) {
                                mReferees.setText(R.string.have_referrals);
                                referralsCode = "";
                            }
                        }
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .create();
        if (mReferralsDialog.getWindow() != null) {
            mReferralsDialog.getWindow().setGravity(Gravity.CENTER);
        }
    }

    /**
     * Plain system dialog whose single confirm button only closes it.
     */
    private void showPhoneUsedPrompt(CharSequence stringBuilder) {
        AlertDialog dialog = new AlertDialog.Builder(this).setMessage(stringBuilder).setPositiveButton(R.string.confirm, null).create();
        if (dialog.getWindow() != null) {
            dialog.getWindow().setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    /**
     * Creation sequence run through the closure: Intent data, presenter and title come first, then
     * the base onCreate, then stack registration, the referrals dialog and EventBus registration,
     * which onDestroy undoes.
     */
    public static final void hookOnCreate(UserRegisterThreeActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.initData3();

        activity.superOnCreate(savedInstanceState);

        //将创建的界面放入界面栈
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);

        activity.initReferralsDialog();
        EventBus.getDefault().register(activity);
    }

    // 不声明地重新抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer T as RuntimeException at the call site, so a
        // checked exception leaves without a throws clause; the return type only lets callers
        // write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static hookOnCreate reach the base class's onCreate, which it cannot call
        // through super itself.
        super.onCreate(savedInstanceState);
    }
}
