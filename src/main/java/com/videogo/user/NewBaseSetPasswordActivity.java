/*
 * Base screen for setting a password together with a verification code. onCreate hands control to
 * an interceptor, whose closure runs initActivity to inflate the layout, bind views, read intent
 * extras, set up views and listeners, then start a 120-second resend countdown. Two text watchers
 * score the password and switch the complete button on or off; the complete click validates and
 * passes the password to the subclass's onCompleteClick. Resend requests go through
 * UserRepository.sendCheckCode and restart the countdown on success, with each countdown
 * subscription held in compositeDisposable until onDestroy clears it.
 */
package com.videogo.user;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.PasswordTransformationMethod;
import android.text.method.SingleLineTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.constant.Config;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.user.utils.PhoneNoUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public abstract class NewBaseSetPasswordActivity<T extends BaseContract.Presenter> extends BaseActivity<T> {

    /**
     * Filled by initJoinPoints from the static block and passed to Factory.makeJP on every
     * onCreate call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;

    @BindView(R.id.clear_password)
    public ImageView mClearPassword;
    @BindView(R.id.show_password)
    public ImageView mShowPassword;
    @BindView(R.id.password_et)
    public EditText mPasswordEt;

    @BindView(R.id.password_desc_des)
    public TextView mPasswordDesc;

    @BindView(R.id.password_desc)
    public TextView mPasswordStrength;

    @BindView(R.id.referees)
    public TextView mReferees;

    @BindView(R.id.complete)
    public Button mComplete;



    /**
     * Number as given in the intent extra; phoneNum holds PhoneNoUtil.getRealNo of it and stays
     * null when this is empty.
     */
    public String mDisplayPhoneNo;
    public String phoneNum;

    public String mEmailAddress;
    public OAuthType mOAuth;
    public String mTelephoneCode;
    public String mAccount;
    /**
     * 注册（register），初始化弱密码（init）
     */
    public int mOper;

    /**
     * Written by the password watcher and read by isValidPassword: 0 clears both strength labels,
     * 1 and 2 show weak and centre in the incorrect colour, 3 shows better in the correct colour,
     * and completing requires 3.
     */
    public int strengthLevel;
    /**
     * Starts true, so initView shows the password masked; togglePasswordVisibility flips it.
     */
    public boolean passwordHidden = true;
    /**
     * This field and the two after it are found by id in initActivity rather than bound by
     * ButterKnife, and must be set before initView and initListeners use them.
     */
    public EditText verifyCodeEt;
    public TextView resendVerifyCodeView;
    public TextView resendTimeView;
    /**
     * Set through isHiddleReferees and read only in initView, so it has to be set before
     * initActivity calls initView.
     */
    public boolean refereesHidden;
    /**
     * Created in initData and cleared in onDestroy; countDown adds each timer subscription here so
     * clearing it stops the ticks.
     */
    public CompositeDisposable compositeDisposable;

    /**
     * When non-null, the password watcher scores 0 for passwords that isAlikeFromMD5 matches to
     * the encrypted user name or its reverse.
     */
    public ConfusedInfo confusedInfo;

    /**
     * initActivity is static and cannot call super.onCreate itself, so it goes through this
     * instance method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The actual setup in initActivity runs through the device-info aspect.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // onCreate sets up nothing by itself; the layout and views are set up when the
            // closure's run reaches initActivity.
            interceptor.hookOnActivityCreate(new NewBaseSetPasswordActivity$InitActivityClosure(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the interceptor's throwable unchanged, checked or not.
            throw sneakyThrow(throwable);
        }
    }

    public void setTitle(String title) {
    }

    /**
     * Runs once from initActivity after initData, so passwordHidden and refereesHidden must
     * already hold their values.
     */
    public final void initView() {
        initTitleBar();
        // The referees entry is visible only when the subclass has not hidden it and
        // Config.IS_INTL is false.
        if (refereesHidden) {
            mReferees.setVisibility(View.GONE);
        } else if (Config.IS_INTL) {
            mReferees.setVisibility(View.GONE);
        } else {
            mReferees.setVisibility(View.VISIBLE);
        }
        if (passwordHidden) {
            mShowPassword.setImageResource(R.drawable.login_edit_close_eye);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            mShowPassword.setImageResource(R.drawable.login_edit_open_eye);
            mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        }
        if (TextUtils.isEmpty(mPasswordEt.getText())) {
            mClearPassword.setVisibility(View.GONE);
        } else {
            mClearPassword.setVisibility(View.GONE);
        }
        if (TextUtils.isEmpty(mPasswordEt.getText())) {
            mPasswordDesc.setText("");
            mPasswordStrength.setText("");
        }
        // The timer text starts at the full 120 seconds; countDown, started right after in
        // initActivity, then counts it down.
        resendTimeView.setVisibility(View.VISIBLE);
        resendTimeView.setText(getStringEx(R.string.resend_verify_code_time_sort, 120));
        resendVerifyCodeView.setTextColor(getResources().getColor(R.color.text_gray_1));
    }

    /**
     * Both watchers below write mComplete's enabled state, so the button follows whichever field
     * changed last; for example a four-character code enables it even with a five-character
     * password, and isValidPassword then rejects the click.
     */
    public final void initListeners() {
        mPasswordEt.setOnClickListener(new NewBaseSetPasswordActivity$1(this));
        mPasswordEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String passwordStr = mPasswordEt.getText().toString();
                if (TextUtils.isEmpty(passwordStr)) {
                    mClearPassword.setVisibility(View.GONE);
                    mComplete.setEnabled(false);
                    mPasswordDesc.setText("");
                    mPasswordStrength.setText("");
                } else {
                    mClearPassword.setVisibility(View.VISIBLE);
                    // Below 8 characters the method returns before scoring, so strengthLevel keeps
                    // its last value; isValidPassword's length test rejects such passwords before
                    // strengthLevel is read.
                    if (passwordStr.length() >= 8) {
                        mComplete.setEnabled(true);
                    } else {
                        mComplete.setEnabled(false);
                        mPasswordDesc.setText("");
                        mPasswordStrength.setText("");
                        return;
                    }
                    // The checks after this only lower the score, to 0: a match with the encrypted
                    // user name or its reverse, or any Chinese character.
                    strengthLevel = CheckPswLevelUtils.getPwdRank(passwordStr, "");
                    if (confusedInfo != null) {
                        if (CheckPswLevelUtils.isAlikeFromMD5(passwordStr, confusedInfo.getEncryptedUserName()))
                            strengthLevel = 0;
                    }
                    if (confusedInfo != null) {
                        if (CheckPswLevelUtils.isAlikeFromMD5(passwordStr, confusedInfo.getEncryptedReverseUserName())) {
                            strengthLevel = 0;
                        }
                    }
                    if (ValidateUtil.isContainChinese(passwordStr)) {
                        strengthLevel = 0;
                    }
                    // A score of 0 clears both labels and skips all three colour branches below.
                    if (strengthLevel == 0) {
                        mPasswordDesc.setText("");
                        mPasswordStrength.setText("");
                    } else {
                        mPasswordDesc.setText(R.string.password_strength);
                    }
                    if (strengthLevel == 1) {
                        mPasswordStrength.setText(R.string.password_weak);
                        mPasswordStrength.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_incorrect));
                        mPasswordDesc.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_incorrect));
                    }
                    if (strengthLevel == 2) {
                        mPasswordStrength.setText(R.string.password_centre);
                        mPasswordStrength.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_incorrect));
                        mPasswordDesc.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_incorrect));
                    }
                    if (strengthLevel == 3) {
                        mPasswordStrength.setText(R.string.password_better);
                        mPasswordStrength.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_correct));
                        mPasswordDesc.setTextColor(ContextCompat.getColor(NewBaseSetPasswordActivity.this, R.color.color_correct));
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // A code of at least 4 characters enables the button; an empty or shorter code disables
        // it.
        verifyCodeEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (TextUtils.isEmpty(verifyCodeEt.getText())) {
                    mComplete.setEnabled(false);
                } else {
                    mComplete.setEnabled(verifyCodeEt.getText().length() >= 4);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        // Setting a click listener also makes the view clickable; countDown, called after
        // initListeners in initActivity, then makes it unclickable for the first countdown.
        resendVerifyCodeView.setOnClickListener(new NewBaseSetPasswordActivity$4(this));
    }

    public final void initTitleBar() {
        mTitleBar.addBackButton(new NewBaseSetPasswordActivity$8(this));
    }

    public final void initData() {
        // confusedInfo is read here so the password watcher can run its similarity checks.
        confusedInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_CONFUSED_INFO"));
        Intent intent = getIntent();
        if (intent != null) {
            mDisplayPhoneNo = intent.getStringExtra("phone_no_key");
            if (!TextUtils.isEmpty(mDisplayPhoneNo)) {
                // phoneNum is set only for a non-empty display number, so the check below sees it
                // as empty otherwise.
                phoneNum = PhoneNoUtil.getRealNo(mDisplayPhoneNo);
            }
            mEmailAddress = intent.getStringExtra("com.videogo.EXTRA_EMAIL_ADDRESS");
            mOAuth = OAuthType.getOAuthType(intent.getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH"));
            mTelephoneCode = intent.getStringExtra("com.videogo.EXTRA_TELEPHONE_CODE");
            // Defaults to 1 when the extra is missing.
            mOper = getIntent().getIntExtra("com.videogo.EXTRA_OPER", 1);
            mAccount = getIntent().getStringExtra("com.videogo.EXTRA_ACCOUNT");
        }
        // finish does not stop this method, and initActivity carries on afterwards, so
        // compositeDisposable is still created on this path; countDown adds to it and onDestroy
        // clears it.
        if (TextUtils.isEmpty(phoneNum) && TextUtils.isEmpty(mEmailAddress)) {
            // 手机号，邮箱不能同时为空
            finish();
        }
        compositeDisposable = new CompositeDisposable();

    }

    @Override
    public void finish() {
        super.finish();
        // The slide animation applies on every finish, including the early one from initData.
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    /**
     * Handles the four ButterKnife-bound views; the password-field, resend and back clicks go
     * through the listener classes instead.
     */
    @OnClick({R.id.clear_password, R.id.show_password, R.id.complete, R.id.referees})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.clear_password) {
            mPasswordEt.setText("");
            showInputMethod(mPasswordEt);
        } else if (id == R.id.show_password) {
            togglePasswordVisibility();
        } else if (id == R.id.complete) {
            // Validation first, then the network check, then the subclass's onCompleteClick; each
            // failure shows its message and returns without calling the subclass.
            String password = mPasswordEt.getText().toString();
            if (!isValidPassword(password)) {
                showInputMethod(mPasswordEt);
                // Reopens the keyboard on the password field and keeps the cursor at the end of
                // the current selection.
                mPasswordEt.setSelection(mPasswordEt.getSelectionEnd());
                return;
            }
            if (!NetworkUtil.isNetworkAvailable(this)) {// 判断有无网络
                showToast(R.string.update_fail_network_exception);
                return;
            }
            onCompleteClick(password);
        } else if (id == R.id.referees) {
            onRefereesClick();
        }
    }

    public abstract void onCompleteClick(String password);

    public abstract void onRefereesClick();

    /**
     * Called from NewBaseSetPasswordActivity$8.backClick when the title bar's back button is
     * clicked.
     */
    public abstract void onTitleBackClick();

    public void isHiddleReferees(boolean refereesHidden) {
        this.refereesHidden = refereesHidden;
    }

    /**
     * Keeps passwordHidden, the eye icon and the transformation method in step, then puts the
     * cursor at the end of the text.
     */
    public final void togglePasswordVisibility() {
        if (passwordHidden) {
            passwordHidden = false;
            mShowPassword.setImageResource(R.drawable.login_edit_open_eye);
            mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        } else {
            passwordHidden = true;
            mShowPassword.setImageResource(R.drawable.login_edit_close_eye);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        mPasswordEt.setSelection(mPasswordEt.getText().length());
    }

    public void onResendVerifyCodeClick() {
        // When Config.IS_INTL is false, a menu built from R.array.send_check_code comes first and
        // only choice 0 sends the code, while other choices do nothing here; otherwise the code is
        // sent straight away.
        boolean isChinaVersion = !Config.IS_INTL;
        if (isChinaVersion) {
            new SelectMenuDialog(
                    NewBaseSetPasswordActivity.this, true,
                    getResources().getStringArray(R.array.send_check_code), new SelectMenuDialog.OnSelectListener() {
                @Override
                public void onSelect(SelectMenuDialog dialog, int which) {
                    if (which == 0) {
                        showWaitingDialog("");
                        sendCheckcode(mAccount, 1, getBizType());
                    }
                }
            }).show();
        } else {
            showWaitingDialog("");
            sendCheckcode(mAccount, 1, getBizType());
        }

    }

    public void sendCheckcode(String account, Integer bizTypeEnum, String bizType) {
        // The account argument is what gets sent, while the error handler reports the failure
        // against mAccount; both callbacks first dismiss the waiting dialog the caller opened.
        UserRepository.sendCheckCode(account, bizTypeEnum,bizType,"")
                .asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException throwable) {
                        super.onError(throwable);
                        dismissWaitingDialog();
                        ActivityUtils.handSendVerifyCodeFail(NewBaseSetPasswordActivity.this, throwable, mAccount);
                    }

                    @Override
                    public void onResult(Boolean aBoolean, From from) {
                        dismissWaitingDialog();
                        // A successful send restarts the 120-second lock on the resend view.
                        countDown();
                    }
                });
    }

    public void countDown() {
        // Emits 1 through 120, the first at once and then one each second, on a pool thread;
        // observeOn moves each value to the main thread because the handlers change views.
        // Example: the first tick shows 119 and tick 120 shows 0, after which onComplete runs.
        Observable.intervalRange(1L, 120L, 0L, 1L, TimeUnit.SECONDS, Schedulers.from(ThreadManager.getLongPool().getThreadPool()))

                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registers the subscription so onDestroy can dispose it; the resend view
                        // stays unclickable until onComplete.
                        compositeDisposable.add(d);
                        resendVerifyCodeView.setClickable(false);
                        resendTimeView.setVisibility(View.VISIBLE);
                        resendVerifyCodeView.setTextColor(getResources().getColor(R.color.text_gray_1));
                    }

                    @Override
                    public void onNext(Long aLong) {
                        resendTimeView.setText(getString(R.string.resend_verify_code_time_sort, 120 - aLong));
                        resendVerifyCodeView.setTextColor(getResources().getColor(R.color.text_gray_1));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {
                        // After the 120th tick the timer text is hidden and the resend view
                        // becomes clickable again in orange.
                        resendTimeView.setVisibility(View.GONE);
                        resendVerifyCodeView.setClickable(true);
                        resendVerifyCodeView.setTextColor(getResources().getColor(R.color.text_orange_2));
                    }
                });
    }

    public void retryTime() {
        countDown();
    }

    /**
     * Every failure shows the same set_password_type toast and returns false; the checks run in
     * order, so an empty or seven-character entry stops at the length tests before the utility
     * checks or strengthLevel are consulted.
     */
    public final boolean isValidPassword(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.set_password_type);
            return false;
        }
        if (password.length() < 8) {
            showToast(R.string.set_password_type);
            return false;
        }
        boolean numberOnly = ValidateUtil.isPwdCharsAllSame(password);
        if (numberOnly) {
            showToast(R.string.set_password_type);
            return false;
        }
        boolean isAllDigit = ValidateUtil.isAllDigit(password);
        if (isAllDigit) {
            showToast(R.string.set_password_type);
            return false;
        }

        boolean isContainChinese = ValidateUtil.isContainChinese(password);
        if (isContainChinese) {
            showToast(R.string.set_password_type);
            return false;
        }
        // Only a score of 3 passes, the level the watcher labels better.
        if (strengthLevel < 3) {
            showToast(R.string.set_password_type);
            return false;
        }
        return true;
    }

    /**
     * Returns an empty string rather than null when the field is empty.
     */
    public String getVerifyCode() {
        if (TextUtils.isEmpty(verifyCodeEt.getText())) {
            return "";
        }
        return verifyCodeEt.getText().toString();
    }

    public String getBizType() {
        // mOper 2 selects the weak-password type; 1, the default from initData, and any other
        // value select registration.
        if (mOper == 2) {
            return "INIT_WEAKEST_USER";
        }
        return "USER_REGISTRATION";
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Disposes any running countdown so its callbacks no longer touch the views.
        compositeDisposable.clear();
    }

    public final String getStringEx(int resId, Object... formatArgs) {
        return super.getString(resId, formatArgs);
    }

    /**
     * Body of onCreate, reached through InitActivityClosure. super.onCreate and setContentView
     * must come before any findViewById or ButterKnife.bind; the three views found by id must
     * exist before initView and initListeners use them; initData precedes initView so the intent
     * extras are in place; countDown comes last so its setClickable(false) follows the listener
     * setup.
     */
    public static final void initActivity(NewBaseSetPasswordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_user_register_new_two);
        activity.verifyCodeEt = (EditText) activity.findViewById(R.id.verify_code_et);
        activity.resendVerifyCodeView = (TextView) activity.findViewById(R.id.resend_verifycode);
        activity.resendTimeView = (TextView) activity.findViewById(R.id.resend_verifycode_time);
        ((TextView) activity.findViewById(R.id.set_password_title)).setText("设置密码");
        ButterKnife.bind(activity);
        activity.initData();
        activity.initView();
        activity.initListeners();
        activity.countDown();
    }

    static {
        // Runs after onCreateStaticPart's null initializer, so the static part is set before
        // onCreate first builds a join point.
        initJoinPoints();
    }

    /**
     * Builds the static part that describes onCreate's execution for Factory.makeJP.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("NewBaseSetPasswordActivity.java", NewBaseSetPasswordActivity.class);
        onCreateStaticPart = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.user.NewBaseSetPasswordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 119);
    }

    // Rethrows any throwable from the aspect without declaring it.
    @SuppressWarnings("unchecked")
    private static <E extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws E {
        throw (E) thrown;
    }
}
