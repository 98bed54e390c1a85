/*
 * Base for a password-entry screen. onCreate is routed through YsDeviceInfoInterceptor, and the
 * closure's run calls onCreateBody, which does the real creation in a fixed order. A text watcher
 * rates the password as it is typed, stores the rating in passwordLevel, and enables the complete
 * button once the text reaches 8 characters. checkPasswordValid later reads that stored rating.
 * Subclasses decide what happens on back, on the referees link and on a valid completion through
 * three abstract hooks.
 */
package com.videogo.user;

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

import com.videogo.constant.Config;
import com.videogo.ui.BaseActivity;
import com.videogo.ui.BaseContract;
import com.videogo.user.http.model.ConfusedInfo;
import com.videogo.user.utils.CheckPswLevelUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public abstract class BaseSetPasswordActivity<T extends BaseContract.Presenter> extends BaseActivity<T> {

    /**
     * These views are null until ButterKnife.bind runs inside onCreateBody, so initView and
     * bindListeners must come after that call.
     */
    @BindView(R.id.password_et) public EditText mPasswordEt;
    @BindView(R.id.clear_password) public ImageView mClearPassword;
    @BindView(R.id.show_password) public ImageView mShowPassword;
    @BindView(R.id.password_strength) public TextView mPasswordStrength;
    @BindView(R.id.password_desc) public TextView mPasswordDesc;
    @BindView(R.id.complete) public Button mComplete;
    @BindView(R.id.referees) public TextView mReferees;
    @BindView(R.id.common_titlebar) public TitleBar mTitleBar;

    /**
     * Starts true, and true pairs with PasswordTransformationMethod and the closed-eye icon, so
     * the field begins masked; toggleShowPassword flips it.
     */
    public boolean showPassword = true;

    //检查密码的强度级别
    public int passwordLevel;

    /**
     * Filled by initData; when it is null, the text watcher skips both user-name similarity
     * checks.
     */
    public ConfusedInfo confusedInfo;
    
    /**
     * Read only once, by initView during onCreateBody, so isHiddleReferees must be called before
     * that point; a later call changes the field but not the view.
     */
    public boolean refereesHidden;

    // Actual onCreate work, invoked through the device-info interceptor
    public static final void onCreateBody(BaseSetPasswordActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate, so the body goes through the private
        // super$onCreate bridge first, before any layout work.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_user_register_three);
        // bind follows setContentView so the @BindView fields resolve against the inflated layout;
        // initData then fills confusedInfo before bindListeners installs the watcher that reads
        // it.
        ButterKnife.bind(activity);
        activity.initData();
        activity.initView();
        activity.bindListeners();
    }

    public void isHiddleReferees(boolean hidden){
        refereesHidden = hidden;
    }

    public final void initData() {
        confusedInfo = Parcels.unwrap(getIntent().getParcelableExtra(
                "com.videogo.EXTRA_CONFUSED_INFO"));
    }
    
    
    public final void initView() {
        initTitleBar();
        // Hidden when refereesHidden is set or Config.IS_INTL is true; shown only when both are
        // false.
        if(refereesHidden) {
            mReferees.setVisibility(View.GONE);
        } else if (Config.IS_INTL) {
            mReferees.setVisibility(View.GONE);
        } else {
            mReferees.setVisibility(View.VISIBLE);
        }
        // Applies the starting mask state without flipping it, using the same icon and
        // transformation pairs as toggleShowPassword.
        if (!showPassword) {
            mShowPassword.setImageResource(R.drawable.login_edit_open_eye);
            mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        } else {
            mShowPassword.setImageResource(R.drawable.login_edit_close_eye);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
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
    }

    public abstract void onTitleBackClick();

    public final void initTitleBar() {
        // The listener holds this activity and calls onTitleBackClick by way of the interceptor
        // path.
        mTitleBar.addBackButton(new BaseSetPasswordActivity$3(this));
    }

    public void setTitle(String title) {
    }

    public final void bindListeners() {
        // Clicks on the field itself only record a statistics event through
        // BaseSetPasswordActivity$1; they change no state here.
        mPasswordEt.setOnClickListener(new BaseSetPasswordActivity$1(this));

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String password = mPasswordEt.getText().toString();
                if (TextUtils.isEmpty(password)) {
                    mClearPassword.setVisibility(View.GONE);
                    mComplete.setEnabled(false);

                    mPasswordDesc.setText("");
                    mPasswordStrength.setText("");
                } else {
                    mClearPassword.setVisibility(View.VISIBLE);
                    // Below 8 characters the button stays off and passwordLevel is not recomputed,
                    // so it can still hold the rating of an earlier, longer text;
                    // checkPasswordValid rejects short text by length before it reads the level.
                    if (password.length() >= 8) {
                        mComplete.setEnabled(true);
                        //检查密码强度
                        passwordLevel = CheckPswLevelUtils.getPwdRank(password, "");
                        if (null != confusedInfo) {
                            //密码不得与登录名相似
                            if (CheckPswLevelUtils.isAlikeFromMD5(password, confusedInfo.getEncryptedUserName())) {
                                passwordLevel = 0;
                            }
                            //密码不得与登录名相反相似
                            if (CheckPswLevelUtils.isAlikeFromMD5(password, confusedInfo.getEncryptedReverseUserName())) {
                                passwordLevel = 0;
                            }
                        }
//                        密码不含中文
                        if (ValidateUtil.isContainChinese(password)) {
                            passwordLevel = 0;
                        }

                        //当前密码强度为不安全
                        if (passwordLevel == 0) {
                            mPasswordDesc.setText("");
                            mPasswordStrength.setText("");
                        } else {
                            mPasswordDesc.setText(R.string.password_strength);
                        }

                        if (passwordLevel == 1) {
                            mPasswordStrength.setText(R.string.password_weak);
                            mPasswordStrength.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_incorrect));
                            mPasswordDesc.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_incorrect));
                        }
                        if (passwordLevel == 2) {
                            mPasswordStrength.setText(R.string.password_centre);
                            mPasswordStrength.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_incorrect));
                            mPasswordDesc.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_incorrect));
                        }

                        if (passwordLevel == 3) {
                            mPasswordStrength.setText(R.string.password_better);
                            mPasswordStrength.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_correct));
                            mPasswordDesc.setTextColor(ContextCompat.getColor(BaseSetPasswordActivity.this
                                    , R.color.color_correct));

                        }

                    } else {
                        mComplete.setEnabled(false);

                        mPasswordDesc.setText("");
                        mPasswordStrength.setText("");
                    }
                }
            }
            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public static JoinPoint.StaticPart ajc$staticPart = null;
    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("BaseSetPasswordActivity.java", BaseSetPasswordActivity.class);
        ajc$staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.BaseSetPasswordActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 77);
    }

    @OnClick({R.id.clear_password, R.id.show_password, R.id.complete, R.id.referees})
    public void onClick(View v) {
        int id = v.getId();
        // ButterKnife routes the four ids listed in @OnClick here; any other id falls through with
        // no action.
        if (id == R.id.clear_password) {
            // Setting empty text fires the watcher, which hides the clear button, disables
            // complete and blanks the labels.
            mPasswordEt.setText("");
            showInputMethod(mPasswordEt);
        } else if (id == R.id.show_password) {
            toggleShowPassword();
        } else if (id == R.id.complete) {
            String password = mPasswordEt.getText().toString();
            //check pw format
            if (!checkPasswordValid(password)) {
                // On a failed check the keyboard reopens on the field with the cursor kept at its
                // selection end, and nothing is submitted.
                showInputMethod(mPasswordEt);
                mPasswordEt.setSelection(mPasswordEt.getSelectionEnd());
                return;
            }

            // Network is checked only after the format passes, so an invalid password shows the
            // format toast even when offline.
            if (!NetworkUtil.isNetworkAvailable(BaseSetPasswordActivity.this)) {
                showToast(R.string.update_fail_network_exception);
                return;
            }
            onCompleteClick(password);
        } else if (id == R.id.referees) {
            onRefereesClick();
        }
    }

    public abstract void onRefereesClick();

    public abstract void onCompleteClick(String password);

    /**
     * Every failing rule shows the same set_password_type toast and returns false. The rules are
     * checked in order: empty text, fewer than 8 characters, the ValidateUtil checks, then the
     * stored passwordLevel. Example: 7 characters stop at the length check, while an 8-character
     * text that passes the ValidateUtil checks but was rated 2 fails on passwordLevel < 3.
     */
    public final boolean checkPasswordValid(String password) {
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.set_password_type);
            return false;
        }
        if (password.length() < 8) {
            showToast(R.string.set_password_type);
            return false;
        }
        if (ValidateUtil.isPwdCharsAllSame(password)) {
            showToast(R.string.set_password_type);
            return false;
        }
        if (ValidateUtil.isAllDigit(password)) {
            showToast(R.string.set_password_type);
            return false;
        }
        if (ValidateUtil.isContainChinese(password)) {
            showToast(R.string.set_password_type);
            return false;
        }
        if(passwordLevel < 3) {
            showToast(R.string.set_password_type);
            return false;
        }
        
        return true;
    }

    /**
     * Flips showPassword and swaps the icon and transformation together, keeping the three in the
     * pairing initView set up.
     */
    public final void toggleShowPassword() {
        if (showPassword) {
            showPassword = false;
            mShowPassword.setImageResource(R.drawable.login_edit_open_eye);
            mPasswordEt.setTransformationMethod(SingleLineTransformationMethod.getInstance());
        } else {
            showPassword = true;
            mShowPassword.setImageResource(R.drawable.login_edit_close_eye);
            mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
        }
        // Puts the cursor after the last character once the display mode has changed.
        mPasswordEt.setSelection(mPasswordEt.getText().length());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the join point and hands creation to YsDeviceInfoInterceptor; onCreate does
            // no other work, and the real steps run only when the closure's run reaches
            // onCreateBody.
            JoinPoint joinPoint = Factory.makeJP(ajc$staticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new BaseSetPasswordActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable, checked ones included, leaves unchanged through rethrow$ instead of
            // being wrapped.
            throw rethrow$(throwable);
        }
    }

    @Override
    public void finish() {
        // The transition is set after super.finish, so slide_in_left and slide_out_right apply to
        // this closing screen.
        super.finish();
        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_right);
    }

    // Rethrows any throwable without declaring it
    private static <E extends Throwable> RuntimeException rethrow$(Throwable thrown) throws E {
        throw (E) thrown;
    }

    /**
     * Bridge that lets the static onCreateBody reach the superclass onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
