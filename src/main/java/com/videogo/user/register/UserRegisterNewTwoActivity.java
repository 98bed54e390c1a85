/*
 * Drives the set-password step that ends in either a registration request or, when mOper is 2, an
 * initWeakest request, with an optional referral code collected in a dialog. onCreate hands a
 * closure to the device-info interceptor, and the closure runs onCreateBody. onCreateBody reads
 * the intent extras and builds the account before the base onCreate runs, then creates the
 * referral dialog and registers with EventBus, which onDestroy undoes. The presenter reports back
 * through verifyReferralsCodeSuccess, verifyReferralsCodeFail, handleRegisterFail and
 * handleRegisterSuccess. Success stores account info and calls ActivityUtils.goToLogin, and a
 * later CloseUserInfoFillEvent repeats that call with registeredAccount.
 */
package com.videogo.user.register;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.eventbus.mixedevent.CloseUserInfoFillEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.stat.HikStat;
import com.videogo.user.NewBaseSetPasswordActivity;
import com.videogo.user.R;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 注册和初始化交互弱口令都是此界面
 */
public class UserRegisterNewTwoActivity extends NewBaseSetPasswordActivity<UserRegisterContract.Presenter> implements UserRegisterContract.View {
    /**
     * onCreate passes this to Factory.makeJP, so it must be filled by ajc$preClinit during class
     * initialisation before any instance is created.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    /**
     * Real phone number derived from the intent's display number; on international builds it gains
     * the mTelephoneCode prefix, and when it is empty the email path is taken.
     */
    public String phoneNo;
    /**
     * Account sent to the presenter: phoneNo when it is set, otherwise mEmailAddress.
     */
    public String account;
    /**
     * Stays empty until handleRegisterSuccess stores the userId; onCloseUserInfoFillPage passes
     * this value to goToLogin.
     */
    public String registeredAccount = "";
    public LocalInfo localInfo;
    /**
     * When true, onCompleteClick sends registerUserForOneKey with oneKeyToken and skips every
     * other branch; it also selects the first value of each logged UserRegisterEvent.
     */
    public boolean oneKeyRegister;
    public String oneKeyToken;
    /**
     * Created in initReferralsDialog and null until onCreateBody runs, which is why
     * onRefereesClick and the verify-failure listener check it first.
     */
    public EditText refereesInput;
    public ImageView clearButton;
    /**
     * Last trimmed code confirmed in the referral dialog; it is written back into the input each
     * time the dialog reopens.
     */
    public String refereesCode = "";
    /**
     * Value returned by a successful verification and sent with every registration request; empty
     * means no referrer.
     */
    public String referees = "";
    /**
     * Set on success and read only to decide whether confirming an empty code resets the label;
     * nothing in this class sets it back to false.
     */
    public boolean refereesVerified;
    public EZDialog referralsDialog;

    static {
        // Runs at class initialisation, so onCreateJoinPoint exists before the first onCreate.
        ajc$preClinit();
    }

    // Builds the join point describing onCreate for the interceptor
    public static void ajc$preClinit() {
        // The factory is bound to the source name and this class, and makeSJP records an execution
        // join point for onCreate(Bundle).
        Factory factory = new Factory("UserRegisterNewTwoActivity.java", UserRegisterNewTwoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.register.UserRegisterNewTwoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 80);
    }

    /**
     * Static accessor that lets the clear-button listener UserRegisterNewTwoActivity$2 reach
     * refereesInput.
     */
    public static EditText getRefereesInput(UserRegisterNewTwoActivity activity) {
        return activity.refereesInput;
    }

    /**
     * Called from onCreateBody before the base onCreate; it fills phoneNo, account and the one-key
     * fields and installs the presenter that every later getPresenter() call uses.
     */
    public final void initData2() {
        Intent intent = getIntent();
        if (intent != null) {
            mDisplayPhoneNo = intent.getStringExtra("phone_no_key");
            if (!TextUtils.isEmpty(mDisplayPhoneNo)) {
                // With an empty display number phoneNo keeps its previous value, null on a fresh
                // instance, so the email branch below is taken.
                phoneNo = PhoneNoUtil.getRealNo(mDisplayPhoneNo);
            }
            oneKeyToken = intent.getStringExtra("ONE_KEY_REGISTER_TOKEN");
            // A missing extra defaults to false, which means ordinary registration.
            oneKeyRegister = intent.getBooleanExtra("com.videogo.EXTRA_ONE_KEY_REGISTER", false);
        }
        setTitle(getString(R.string.set_password));

        isHiddleReferees(mOper == 2);

        localInfo = LocalInfo.getInstance();
        setPresenter(new UserRegisterPresenter(this, this));
        if (!TextUtils.isEmpty(phoneNo)) {
            // Example: with mTelephoneCode "1" and a real number "5550100", phoneNo and account
            // both become "15550100"; other builds use the number without a prefix.
            if (Config.IS_INTL) {
                phoneNo = mTelephoneCode + phoneNo;
            }
            account = phoneNo;

        } else {
            account = mEmailAddress;
        }
    }

    @Override
    public void onCompleteClick(String password) {
        HikStat.onEvent(16369);
        // A missing area id is sent as null, because String.valueOf on a null Integer would give
        // the text "null".
        Integer country = GlobalVariable.AREA_ID.get();
        // type 1 marks a phone registration and 2 an email one, chosen by whether phoneNo is
        // empty.
        int type = 1;
        if (TextUtils.isEmpty(phoneNo)) {
            type = 2;

        }
        // One-key registration takes precedence over both the OAuth and the mOper checks.
        if (oneKeyRegister) {
            getPresenter().registerUserForOneKey(account, password, country == null ? null : String.valueOf(country), getVerifyCode(), "", type, null, referees, oneKeyToken);
            return;
        }

        OAuthType oAuth = mOAuth;
        if (oAuth == null) {
            // mOper 2 calls initWeakest with phoneNo rather than account and with no referees; the
            // OAuth branch below does the same.
            if (mOper == 2) {
                getPresenter().initWeakest(phoneNo, password, null, getVerifyCode());
            } else {
                getPresenter().registerUser(account, password, country == null ? null : String.valueOf(country), getVerifyCode(), "", type, null, referees);
            }
        } else {
            String key = oAuth.getKey();
            // Reads the saved open-access info under the OAuth key, and its user id and token are
            // sent with the auth registration.
            OpenAccessInfo info = OpenAccessInfoKeeper.read(this, key);
            if (mOper == 2) {
                getPresenter().initWeakest(phoneNo, password, null, getVerifyCode());
            } else {
                getPresenter().registerUserForAuth(account, password, country == null ? null : String.valueOf(country), getVerifyCode(),
                        "", type, null, referees, info.getUserId(), info.getAccessToken(), key);
            }
        }
    }

    @Override
    public void verifyReferralsCodeSuccess(String referees) {
        // Stores the verified value for later registration requests and shows it through the
        // dealer_number format string.
        refereesVerified = true;
        this.referees = referees;
        mReferees.setText(getString(R.string.dealer_number, referees));
    }

    @Override
    public void verifyReferralsCodeFail(VideoGoNetSDKException e) {
        // On confirm, puts the last code back with the cursor at its end and reopens
        // referralsDialog so the user can retry; referralsDialog exists once initReferralsDialog
        // has run.
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (refereesInput != null) {
                    refereesInput.setText(refereesCode);
                    refereesInput.setSelection(refereesCode.length());
                }
                referralsDialog.show();
            }
        };

        Dialog dialog ;
        // Error code 101090 selects the dealer-number-does-not-exist message, and any other code
        // selects the generic retry message.
        if (e.getErrorCode() != 101090) {
            dialog= new EZDialog.Builder(this)
                    .setMessage(R.string.verify_failure_please_try_again)
                    .setPositiveButton(R.string.confirm,listener)
                    .setCancelable(false)
                    .create();
        }else {
            dialog= new EZDialog.Builder(this)
                    .setMessage(R.string.dealer_number_does_not_exist)
                    .setPositiveButton(R.string.confirm,listener)
                    .setCancelable(false)
                    .create();

        }
        // The window can be null, so centring is skipped in that case.
        Window alertDialogWindow = dialog.getWindow();
        if (alertDialogWindow != null) {
            alertDialogWindow.setGravity(Gravity.CENTER);
        }
        dialog.show();

    }

    @Override
    public void onRefereesClick() {
        // Does nothing before initReferralsDialog has run; otherwise it prefills the last
        // confirmed code with the cursor at its end.
        if (referralsDialog != null && refereesInput != null) {
            refereesInput.setText(refereesCode);
            refereesInput.setSelection(refereesCode.length());
            referralsDialog.show();
        }
    }

    @Override
    public void onBackPressed() {
        // Back never leaves directly and always asks for confirmation through showExitDialog.
        showExitDialog();
    }

    @Override
    public void onTitleBackClick() {
        // The title bar's back button goes through the same confirmation as the system back key.
        onBackPressed();
    }

    // The real work runs in onCreateBody, reached through the device-info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Packs the activity, the bundle and a join point with this as target into a closure for
        // hookOnActivityCreate, which decides when onCreateBody runs; any throwable is rethrown
        // unchanged.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new UserRegisterNewTwoActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters here: initData2 runs before the base onCreate, and the referral dialog and
     * EventBus registration come after it.
     */
    public static final void onCreateBody(UserRegisterNewTwoActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        activity.initData2();
        activity.super$onCreate(savedInstanceState);
        // Registers this activity in the activity stack under its local class name.
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);

        // Once this line runs, refereesInput, clearButton and referralsDialog are non-null for
        // onRefereesClick.
        activity.initReferralsDialog();
        // Registration here is balanced by the unregister call in onDestroy.
        EventBus.getDefault().register(activity);
    }

    public final void initReferralsDialog() {
        // The view is inflated without a parent because the dialog hosts it.
        View view = LayoutInflater.from(this).inflate(R.layout.referrals_dialog, null);
        refereesInput = view.findViewById(R.id.safepwd_et);
        clearButton = view.findViewById(R.id.safepwd_et_clear);
        refereesInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon shows only while the input has text; a click on it empties the
                // input, which fires this again and hides the icon.
                if (s.length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // The listener reaches refereesInput through the static getRefereesInput accessor.
        clearButton.setOnClickListener(new UserRegisterNewTwoActivity$2(this));
        referralsDialog = new EZDialog.Builder(this)
                .setTitle(R.string.input_referrals_code)
                .setView(view)
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // 获取经销商码
                        refereesCode = refereesInput.getText().toString().trim();
                        // A non-empty code goes to the presenter, whose result arrives in
                        // verifyReferralsCodeSuccess or verifyReferralsCodeFail. An empty code
                        // after an earlier success restores the default label and clears referees,
                        // so registration sends no referrer.
                        if (!TextUtils.isEmpty(refereesCode)) {
                            getPresenter().verifyReferralsCode(refereesCode);
                        } else {
                            if (refereesVerified) {
                                mReferees.setText(R.string.have_referrals);
                                referees = "";
                            }
                        }
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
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
        // The window can be null, so centring is skipped then.
        Window alertDialogWindow = referralsDialog.getWindow();
        if (alertDialogWindow != null) {
            alertDialogWindow.setGravity(Gravity.CENTER);
        }
    }



    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCloseUserInfoFillPage(CloseUserInfoFillEvent event) {
        // Runs on the main thread; registeredAccount is still empty unless a registration has
        // already succeeded.
        ActivityUtils.goToLogin(this, registeredAccount);
    }

    public final void showExitDialog() {
        new EZDialog.Builder(this)
                .setMessage(R.string.register_back_abort_dialog_content)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Dismisses only while the activity is not finishing; finish is called
                        // either way.
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }

                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }

                    }
                }).show();
    }

    @Override
    public void handleRegisterFail(int status, String msg) {
        // Each known status passes the server message, the status and a fallback string resource
        // to showToast; the default case also passes true.
        switch (status) {
            case 99991:
                showToast(msg, status, R.string.register_fail_network_exception);
                break;
            case 99999:
                showToast(msg, status, R.string.register_fail_server_exception);
                break;
            case 101002:
                showToast(msg, status, R.string.user_name_is_exist);
                break;
            case 101006:
                // Status 101006 on the mOper 2 path with OAuth set shows a centred AlertDialog
                // whose prompt depends on the OAuth type; otherwise it shows a toast.
                if (mOper == 2 && mOAuth != null) {
                    CharSequence text = "";
                    switch (mOAuth) {
                        case TAOBAO:
                            text = getText(R.string.register_phone_used_prompt_for_alibaba);
                            break;
                        default:
                            text = getText(R.string.register_phone_used_prompt_for_default);
                            break;
                    }
                    AlertDialog dialog = new AlertDialog.Builder(this)
                            .setMessage(text)
                            .setPositiveButton(R.string.confirm, null).create();
                    Window alertDialogWindow = dialog.getWindow();
                    if (alertDialogWindow != null) {
                        alertDialogWindow.setGravity(Gravity.CENTER);
                    }
                    dialog.show();
                } else {
                    showToast(msg, status, R.string.register_phone_used);
                }
                break;
            case 101011:
                showToast(msg, status, R.string.verify_code_error);
                break;
            default:
                showToast(msg, status, R.string.register_fail, true);
                break;
        }

        // The event's first value is 1 for one-key registration and 0 otherwise, and the status is
        // logged as text.
        if (oneKeyRegister) {
            OblatixLog.log(new UserRegisterEvent(1, "" + status, msg, 3));
        }else {
            OblatixLog.log(new UserRegisterEvent(0, "" + status, msg, 3));
        }
    }

    @Override
    public void handleRegisterSuccess(String userId, String token) {
        // Without OAuth it stores the account and the new userId; with OAuth it stores the saved
        // open-access user id, token and auth type instead.
        if (mOAuth == null) {
            localInfo.setAccountInfo(account, userId, "");
        } else {
            OpenAccessInfo accessInfo = OpenAccessInfoKeeper.read(this, mOAuth.getKey());
            localInfo.setAccountInfo(accessInfo.getUserId(), accessInfo.getAccessToken(),
                    accessInfo.getAuthType());
        }
        // Kept so that onCloseUserInfoFillPage can pass the same user to goToLogin later.
        registeredAccount = userId;
        if (TextUtils.isEmpty(token)) {
            ActivityUtils.goToLogin(this, userId);
        } else {
            ActivityUtils.goToLogin(this, userId);
        }
        // Success is logged with the same shape as failure, using status "0" and an empty message.
        if (oneKeyRegister) {
            OblatixLog.log(new UserRegisterEvent(1, "0", "", 3));
        }else {
            OblatixLog.log(new UserRegisterEvent(0, "0", "", 3));
        }


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the subscriber that onCreateBody registered.
        EventBus.getDefault().unregister(this);
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * The static onCreateBody cannot use super, so this bridge calls the base onCreate for it.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
