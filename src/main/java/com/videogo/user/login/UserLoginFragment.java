/*
 * Runs the login screen for email or phone plus password and for third-party authorization, and
 * passes every attempt to the presenter through doLogin. Lifecycle callbacks move data in a fixed
 * order: initData reads intent flags, onResume fills the fields through setUIData and may start an
 * automatic login, and onPause writes the typed credentials back to LocalInfo. Third-party results
 * reach the main screen path by onComplete posting a message to mHandler, which saves the access
 * info and logs in. The presenter calls back into loginSuccess, loginFail and the mobile and area
 * methods, which show toasts and dialogs or open the next screen.
 */
package com.videogo.user.login;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.constant.UrlManager;
import com.videogo.eventbus.FinishMainActivity;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.eventbus.userevent.PersonalPageLoginEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.OneKeyRegisterMobileInfo;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.reactnative.eventemitter.RNUserEventEmitter;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseFragment;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.WeekUserDialog;
import com.videogo.user.dialog.LoginPrivacyPolicyDialog;
import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.user.log.UserRegisterEvent;
import com.videogo.user.register.SelectAreaActivity;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.user.register.UserRegisterThreeActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.LoginHelper;
import com.videogo.user.widget.ScaleView;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ToastUtils;
import com.videogo.widget.ResizeLinearLayout;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.service.OpenService;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * Fragment hosted only by UserLoginActivity, since onCreate casts the host to that type. It acts
 * as the presenter's view and as the listener for authorization and WeChat info results from
 * OpenService.
 */
public class UserLoginFragment extends BaseFragment<UserLoginContract.Presenter> implements UserLoginContract.View, OpenService.OnAuthListener , OpenService.OnWxInfoListener {
    @BindView(R2.id.account_login_rl)
    public ConstraintLayout mContentLayout;
    @BindView(R2.id.upper_part_layout)
    public ConstraintLayout mUpperPartLayout;
    @BindView(R2.id.user_name_et)
    public EditText mUserNameEt;
    @BindView(R2.id.clear_username)
    public ImageButton mClearUserName;
    @BindView(R2.id.password_et)
    public EditText mPasswordEt;
    @BindView(R2.id.clear_password)
    public ImageButton mClearPassword;
    @BindView(R2.id.overseas_register)
    public TextView mOverseasRegister;
    @BindView(R2.id.register)
    public TextView mRegister;
    @BindView(R2.id.hide_pwd)
    public View mHidePwd;
    @BindView(R2.id.oauth_layout)
    public LinearLayout mOauthLayout;
    @BindView(R2.id.taobao)
    public ImageView mTaobao;
    @BindView(R2.id.parent_view)
    public ResizeLinearLayout mParentView;
    @BindView(R2.id.scroll_view)
    public ViewGroup mScrollView;
    @BindView(R2.id.password_edit_line)
    public ScaleView mPasswordEditLine;
    @BindView(R2.id.user_name_edit_line)
    public ScaleView mUserNameEditLine;
    /**
     * The agreement box must be ticked before attemptLogin, loginWithWeixin or loginWithTaobao
     * will go on; showPrivacyPolicyDialog ticks it on the user's behalf.
     */
    @BindView(R2.id.cb_agree)
    public CheckBox checkbox_agree;
    /**
     * Set in onCreate, before onCreateView, so every later method can use it without a null check.
     */
    public UserLoginActivity mActivity;
    public UserLoginPresenter mPresenter;
    public LocalInfo mLocalInfo;
    public OpenNavigator mOpenNavigator;
    /**
     * Once true, setUIData no longer overwrites the field, so text the user typed survives
     * onResume. Programmatic setText also fires the watcher, so the first fill by setUIData sets
     * the flag too.
     */
    public boolean mUserNameEdited;
    public boolean mPasswordEdited;
    public String mUserName;
    /**
     * Empty means a password login. Otherwise it holds the authorization type key, which selects
     * the stored OpenAccessInfo in onResume and the error path in handleUserNameError.
     */
    public String mOAuth;
    public String mPassword;
    public String mPhoneNo;
    /**
     * One-shot flag from the intent; onResume clears it before logging in so that a later resume
     * does not repeat the attempt.
     */
    public boolean mAutoLogin;
    /**
     * Chooses the branch in loginSuccess: true keeps the current task and only switches to the
     * main tab, false also posts FinishMainActivity.
     */
    public boolean mKeepPage;
    public OpenService mOpenService;
    /**
     * Non-null while a WeChat info result is pending. setUIData then treats the screen as a
     * third-party login and clears the fields. onPause resets it.
     */
    public String mWxInfo;
    public String mEmail;
    public String mUserAction;
    public boolean mAuthCheckResult;
    /**
     * Index 0 tracks a non-empty user name field and index 1 a non-empty password field. The login
     * button is enabled only when both are true.
     */
    public boolean[] mTextFilled = {false,false};
    /**
     * Found by id instead of through ButterKnife; it must exist before setupListeners because both
     * text watchers toggle it.
     */
    public Button mLoginButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Throws ClassCastException if the fragment is attached to any other activity type.
        mActivity = (UserLoginActivity)getActivity();
        mOpenNavigator = XRouter.getRouter().create(OpenNavigator.class);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_user_login, container, false);
        ButterKnife.bind(this, view);
        // The presenter must be set before initData, which reads it back through getPresenter into
        // mPresenter.
        setPresenter(new UserLoginPresenter(mActivity, this));
        mLoginButton = view.findViewById(R.id.login_btn);
        initView();
        initData();
        setupListeners();
        // Runs after initData because mUserAction is only read from the intent there; with no
        // action extra no dialog appears.
        showLogoutReasonDialog(mUserAction);

        // Fills the hint text view below the form. The helper is created and used only here.
        LoginHelper helper = new LoginHelper();
        TextView textView_content = view.findViewById(R.id.tvHint);
        helper.setContent(textView_content, getActivity());
        return view;
    }

    /**
     * Matches the clear buttons and the show-password toggle to whatever text the fields already
     * hold, and always starts with the password masked.
     */
    public final void initView() {
        mOauthLayout.setVisibility(View.VISIBLE);
        mRegister.setVisibility(View.VISIBLE);
        mOverseasRegister.setVisibility(View.GONE);
        if (TextUtils.isEmpty(mUserNameEt.getText())) {
            mClearUserName.setVisibility(View.GONE);
        } else {
            mClearUserName.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mPasswordEt.getText())) {
            mClearPassword.setVisibility(View.GONE);
            mHidePwd.setVisibility(View.GONE);
        } else {
            mClearPassword.setVisibility(View.VISIBLE);
            mHidePwd.setVisibility(View.VISIBLE);
        }
        // Resets to masked so it agrees with the hide_pwd view, whose selected state onClick uses
        // to decide the masking.
        mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
    }

    /**
     * Reads the launch flags from the host activity's intent. Missing extras default to false or
     * null, so a plain launch neither auto-logs-in nor shows a logout dialog.
     */
    public final void initData() {
        mLocalInfo = LocalInfo.getInstance();
        mPresenter = (UserLoginPresenter) getPresenter();

        Intent intent = mActivity.getIntent();
        mAutoLogin = intent.getBooleanExtra("com.videogo.EXTRA_AUTO_LOGIN", false);
        mKeepPage = intent.getBooleanExtra("com.videogo.EXTRA_KEEP_PAGE", false);
        mUserAction = intent.getStringExtra("com.videogo.EXTRA_USER_ACTION");
        "finger_print_login".equals(intent.getStringExtra("from"));
    }

    /**
     * Returns true only when the package manager knows the name; null or empty input returns false
     * without a lookup.
     */
    public boolean checkPackage(String packageName) {
        if (packageName == null || "".equals(packageName)) {
            return false;
        }
        try {
            mActivity.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_UNINSTALLED_PACKAGES);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Every resume refreshes the fields from stored data and may run the one-time automatic login.
     * A password login goes through attemptLogin with its field checks; a third-party login calls
     * doLogin directly with the saved token.
     */
    @Override
    public void onResume() {
        super.onResume();
        // When the presenter reports private mode, the login service logs out first, so the fields
        // below are filled from the state after logout.
        if (mPresenter.isPrivate()) {
            XRouter.getRouter().create(ServiceNavigator.class).getLoginService().logout(mActivity, true, false);
        }
        setUIData();

        if (mAutoLogin) {
            // Cleared before any early return so that a network failure below does not make the
            // next resume try again.
            mAutoLogin = false;
            //默认账号密码登录
            if (TextUtils.isEmpty(mOAuth)) {
                mUserNameEt.setText(mUserName);
                if (mUserName != null) {
                    mUserNameEt.setSelection(mUserName.length());
                }
                if (mPassword == null) {
                    mPassword = "";
                }

                // The password field is filled only when fingerprint login is off or unset for the
                // global user; otherwise attemptLogin sees whatever the field already holds.
                Boolean enable = LocalInfo.getInstance().getFingerprintsEnable()
                        .get(LocalInfo.getInstance().getGlobalUserName());
                if (enable == null || !enable) {
                    mPasswordEt.setText(mPassword);
                    mPasswordEt.setSelection(mPassword.length());
                }
                attemptLogin();
            }else{
                //调用OAuth登录
                if (!NetworkUtil.isNetworkAvailable(mActivity)) {
                    showToast(R.string.login_fail_network_exception);
                    return;
                }
                // Looks up the access info saved for this authorization type by the mHandler path;
                // when none is stored, nothing happens and the user stays on the form.
                OpenAccessInfo openAccessInfo =
                        OpenAccessInfoKeeper.read(mActivity, mOAuth);
                if (openAccessInfo != null) {
                    doLogin(openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), openAccessInfo.getAuthType());
                }
            }
        }
    }

    /**
     * Saves the current credentials only for password logins, so a third-party type set in
     * LocalInfo is not overwritten with a plain account.
     */
    @Override
    public void onPause() {
        super.onPause();
        // Compares against LocalInfo rather than mOAuth; loginWithWeixin and loginWithTaobao set
        // it there, which skips the save.
        if (TextUtils.isEmpty(mLocalInfo.getOAuth())) {
            mLocalInfo.setAccountInfo(mUserName, mPassword, "");
        }
        // Dropped here so the next setUIData goes back to the stored account instead of clearing
        // the fields.
        mWxInfo = null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removing queued messages and nulling the field makes onComplete ignore results that
        // arrive after destruction.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
    }

    /**
     * Moves authorization results from onComplete onto this handler's thread before touching
     * views. Messages are ignored once the fragment or its activity is finishing.
     */
    public Handler mHandler = new HikHandler(this) {
        @Override
        public void handleMessage(Message msg) {
            // Checked before the base handling as well as after, so neither runs for a finishing
            // fragment.
            if (isFinishing()) {
                return;
            }
            super.handleMessage(msg);
            if (mActivity.isFinishing()) {
                return;
            }

            // 10001: OAuth authorization completed
            if (msg.what == 10001) {
                OpenAccessInfo openAccessInfo = (OpenAccessInfo)msg.obj;
                mOpenService = null;
                // Saved before logging in so that a later auto-login in onResume can find the
                // token under the same authorization type.
                OpenAccessInfoKeeper.write(mActivity, openAccessInfo);
                doLogin(openAccessInfo.getUserId(), openAccessInfo.getAccessToken(), openAccessInfo.getAuthType());
            }
        }
    };

    /**
     * Checks, in order, a non-empty user name, a non-empty password, the agreement box and network
     * access. Each failure shows a toast and stops. The fields are copied into mUserName and
     * mPassword only after all checks pass.
     */
    public final void attemptLogin() {
        String userName = mUserNameEt.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            showToast(R.string.login_user_name_is_null);
            focusUserNameField();
            return;
        }

        // The password is used as typed, while the user name is trimmed; "  bob " becomes "bob",
        // but spaces in a password are kept.
        String password = mPasswordEt.getText().toString();
        if (TextUtils.isEmpty(password)) {
            showToast(R.string.login_password_is_null);
            focusPasswordField();
            return;
        }

        if (!checkbox_agree.isChecked()){
            showToast("请先阅读并同意相关协议");
            return;
        }


        if (!NetworkUtil.isNetworkAvailable(mActivity)) {
            showToast(R.string.login_fail_network_exception);
            return;
        }

        // Stored here because onPause, gotoVerifyCode and finishWithHardwareError reuse these
        // values after the presenter answers.
        mUserName = userName;
        mPassword = password;
        // The empty type marks a password login, which also resets mOAuth inside doLogin.
        doLogin(mUserName, mPassword, "");
    }

    /**
     * Runs after the presenter has logged in. It updates fingerprint, push and navigation state,
     * notifies the React Native side, and then finishes the host with RESULT_OK.
     */
    @Override
    public void loginSuccess(String step) {
        if (!TextUtils.isEmpty(LocalInfo.getInstance().getOAuth())) { // 如果别的方式登录,就不需要在次开启指纹
            HashMap<String, Boolean> map = LocalInfo.getInstance().getFingerprintsEnable();
            // Keyed by the global user name, so only the current account's flag is cleared, and
            // later setUIData calls will fill the password field for it.
            map.put(LocalInfo.getInstance().getGlobalUserName(), false);
            LocalInfo.getInstance().setFingerprintsEnable(map);
        }

        // PersonalPageLoginEvent is posted only when the launcher set EXTRA_FLAG to true.
        if (mActivity.getIntent() != null && mActivity.getIntent()
                .getBooleanExtra("com.videogo.EXTRA_FLAG", false)) {
            EventBus.getDefault().post(new PersonalPageLoginEvent());
        }

        if (mLocalInfo.isMessagePush()) {
            ActivityUtil.startPushServer(mActivity);
        }

        if (mKeepPage) {    // 停留在当前页，跳主页签
            ActivityUtil.goToMainTab(mActivity, false);
        } else {
            // The finish event is posted before goToMainTab so that subscribers act on it before
            // the new main tab is shown.
            EventBus.getDefault().post(new FinishMainActivity());
            ActivityUtil.goToMainTab(mActivity, true);
        }

        // Any Throwable from the emitter, including errors from a missing bridge, is printed and
        // ignored so the activity still finishes below.
        try {
            RNUserEventEmitter.sendRNLoginEvent(1,
                    LocalInfo.getInstance().getGlobalUserName(),
                    LocalInfo.getInstance().getSessionID());
        } catch (Throwable e) {
            e.printStackTrace();
        }

        // Set before finish so the caller of startActivityForResult receives OK.
        mActivity.setResult(Activity.RESULT_OK);
        mActivity.finish();
    }

    /**
     * Maps each server error code to a toast, a focus change or a new screen. Codes not listed
     * fall to the default toast, which is also written to the error log.
     */
    @Override
    @SuppressLint("NewApi")
    public void loginFail(int errorCode, String statusString, String phoneNo) {
        // Kept for finishWithHardwareError, which runs later from the dialog opened for code
        // 106002.
        mPhoneNo = phoneNo;
        switch (errorCode) {
            case 99991:
                mActivity.showToast(statusString, errorCode, R.string.login_fail_network_exception);
                break;
            case 99999:
                mActivity.showToast(statusString, errorCode, R.string.login_fail_server_exception);
                break;
            case 101013:
                handleUserNameError(errorCode, statusString);
                break;
            case 101014:
                mActivity.showToast(statusString, errorCode, R.string.login_password_error);
                focusPasswordField();
                break;
            case 101015:
                gotoVerifyCode();
                break;
            case 101016:
                mActivity.showToast(statusString, errorCode, R.string.login_fail_user_freeze);
                focusUserNameField();
                break;
            case 101017:
                mActivity.showToast(statusString, errorCode, R.string.account_logout_need_register);
                break;
            case 101068:
                 WeekUserDialog weekUserDialog = new WeekUserDialog(mActivity, mUserNameEt.getText().toString());
                 weekUserDialog.show();
                break;
            case 101069:
                ActivityUtils.handleLoginTerminalSuperLimit(mActivity, false, phoneNo);
                break;
            case 101071:
                gotoRegisterOne();
                break;
            case 101082:
                gotoSelectArea();
                break;
            case 101302:
                // Code 101302 repeats the login at once, using the stored user name and
                // authorization type but the last password in this fragment.
                doLogin(mLocalInfo.getUserName(), mPassword, mLocalInfo.getOAuth());
                break;
            case 106002:
                // The dialog is skipped when the activity is already closing, because it needs a
                // live window.
                if (!mActivity.isFinishing()) {
                    showHardwareVerifyDialog();
                }
                break;
            default:
                // The trailing true is the extra flag that only this default branch passes to
                // showToast.
                mActivity.showToast(statusString, errorCode, R.string.login_fail, true);
                LogUtil.errorLog("UserLoginFragment", "default, errCode:" + errorCode);
                break;
        }
    }

    /**
     * A password login shows the error and refocuses the name field, while a third-party login
     * (mOAuth non-empty) goes to account confirmation with that authorization type.
     */
    public final void handleUserNameError(int errorCode, String statusString) {
        if (TextUtils.isEmpty(mOAuth)) {
            mActivity.showToast(statusString, errorCode, R.string.login_user_name_error);
            focusUserNameField();
        } else {
            gotoAccountConfirm(mOAuth);
        }
    }

    /**
     * Opens the keyboard on the field and re-applies the selection end, so the caret stays where
     * it was instead of jumping.
     */
    public final void focusPasswordField() {
        showInputMethod(mPasswordEt);
        mPasswordEt.setSelection(mPasswordEt.getSelectionEnd());
    }

    public final void focusUserNameField() {
        showInputMethod(mUserNameEt);
        mUserNameEt.setSelection(mUserNameEt.getSelectionEnd());
    }

    /**
     * Passes the current authorization type, which is empty for a password login, together with
     * operation code 2 to the first registration step.
     */
    public final void gotoRegisterOne() {
        Intent intent = new Intent(mActivity, UserRegisterOneActivity.class);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH", this.mOAuth);
        intent.putExtra("com.videogo.EXTRA_OPER", 2);
        startActivity(intent);
        mActivity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * Connects keyboard visibility to scrolling and keeps the clear buttons, the show-password
     * toggle, the login button and the underline animations in step with the two fields.
     */
    public final void setupListeners() {
        mParentView.setListener(new ResizeLinearLayout.KeyboardPopupListener() {
            @Override
            public void onKeyboardPopUp() {
                scrollToUpperPart();
            }

            @Override
            public void onKeyboardeHide() {
                invokeSetKeyboardHidden();
            }
        });

        // Example: typing "a" with an empty password gives mTextFilled [true, false], so the
        // button stays off; typing a password then gives [true, true] and enables it.
        mUserNameEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mUserNameEdited = true;
                // Reads the field itself rather than s, so the check reflects the full current
                // text.
                if (TextUtils.isEmpty(mUserNameEt.getText())) {
                    mClearUserName.setVisibility(View.GONE);
                    mLoginButton.setEnabled(false);
                    mTextFilled[0] = false;
                } else {
                    mClearUserName.setVisibility(View.VISIBLE);
                    mTextFilled[0] = true;
                    if(mTextFilled[1]){
                        mLoginButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Grows the underline left to right on focus and shrinks it right to left on blur; the
        // password field below does the same.
        mUserNameEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mUserNameEditLine.scaleLeftToRight();
                } else {
                    mUserNameEditLine.scaleRightToLeft();
                }
            }
        });

        mPasswordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                mPasswordEdited = true;
                if (TextUtils.isEmpty(mPasswordEt.getText())) {
                    mClearPassword.setVisibility(View.GONE);
                    mHidePwd.setVisibility(View.GONE);
                    mLoginButton.setEnabled(false);
                    mTextFilled[1] = false;
                } else {
                    mClearPassword.setVisibility(View.VISIBLE);
                    mHidePwd.setVisibility(View.VISIBLE);
                    mTextFilled[1] = true;
                    if(mTextFilled[0]){
                        mLoginButton.setEnabled(true);
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        mPasswordEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    mPasswordEditLine.scaleLeftToRight();
                } else {
                    mPasswordEditLine.scaleRightToLeft();
                }
            }
        });
    }

    /**
     * Clears the showing flag so the next keyboard pop-up scrolls again.
     */
    public final void invokeSetKeyboardHidden() {
        mParentView.setShowing(false);
    }

    /**
     * Scrolls so the bottom of the upper part lines up with the bottom of the scroll view when the
     * keyboard appears.
     */
    public final void scrollToUpperPart() {
        // Guards against scrolling again on repeated pop-up callbacks while the keyboard stays
        // open.
        if (mParentView.isShowing()) {
            return;
        }

        mUserNameEt.isFocused();
        mParentView.setShowing(true);
        // Posted so that it runs after layout, when the measured heights reflect the shrunken
        // window. Example: an upper part of 1200 px in an 800 px view scrolls to y = 400.
        mScrollView.post(new Runnable() {
            @Override
            public void run() {
                try{
                    // A real ScrollView scrolls smoothly; any other container jumps straight to
                    // the position.
                    if (mScrollView instanceof ScrollView) {
                        ((ScrollView) mScrollView).smoothScrollTo(0,
                                mUpperPartLayout.getMeasuredHeight() - mScrollView.getHeight());
                    } else {
                        mScrollView.scrollTo(0,
                                mUpperPartLayout.getMeasuredHeight() - mScrollView.getHeight());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * One ButterKnife click handler for every tappable control, dispatched by view id.
     */
    @OnClick({R2.id.login_close_btn, R2.id.clear_username, R2.id.clear_password, R2.id.hide_pwd,
            R2.id.login_btn, R2.id.forgot_password, R2.id.register, R2.id.overseas_register,
            R2.id.weixin, R2.id.taobao, R2.id.tv_protocol, R2.id.tv_privacy_policy,
            R2.id.ll_agree_protocol,R2.id.login_policy})
    @SuppressLint("NewApi")
    public void onClick(View v) {
        int viewId = v.getId();
        // Finishes before posting ExitLoginPageEvent; subscribers therefore see the event while
        // this activity is already closing.
        if (R.id.login_close_btn == viewId) {
            mActivity.finish();
            EventBus.getDefault().post(new ExitLoginPageEvent());
        } else if (R.id.ll_agree_protocol == viewId) {
            if (checkbox_agree.isChecked()){
                checkbox_agree.setChecked(false);
            }else {
                checkbox_agree.setChecked(true);
            }
        }else if (R.id.clear_username == viewId) {
            mUserNameEt.setText("");
            showInputMethod(mUserNameEt);
        }else if (R.id.tv_protocol == viewId) {
            String url = UrlManager.getInstance().getUrl(UrlManager.URL_SERVICE_PROVISION);
            ActivityUtil.gotoSystemWebView(getActivity(), url);
        }else if(R.id.tv_privacy_policy == viewId){
            String url = "https://policy.example/policy?id=196";
            ActivityUtil.gotoSystemWebView(getActivity(), url);
        }else if (R.id.clear_password == viewId) {
            mPasswordEt.setText("");
            showInputMethod(mPasswordEt);
        } else if (R.id.hide_pwd == viewId) {
            // The selected state of the toggle is the only record of visibility: selected shows
            // plain text, unselected masks it.
            mHidePwd.setSelected(!mHidePwd.isSelected());
            if (mHidePwd.isSelected()) {
                mPasswordEt.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            } else {
                mPasswordEt.setTransformationMethod(PasswordTransformationMethod.getInstance());
            }
            // Moves the caret to the end after the transformation change, measured on the trimmed
            // text.
            mPasswordEt.setSelection(mPasswordEt.getText().toString().trim().length());
        } else if (R.id.login_btn == viewId) {
            HikStat.onEvent(16221);
            attemptLogin();
        } else if (R.id.forgot_password == viewId) {
            HikStat.onEvent(mActivity, HikAction.LOGIN_forgetPsd);
            Bundle bundle = new Bundle();
            String account = mUserNameEt.getText().toString().trim();
            // Falls back to the stored account when the field is empty, so the reset screen still
            // gets a name.
            account = TextUtils.isEmpty(account)?mUserName:account;
            bundle.putString("com.videogo.EXTRA_ACCOUNT", account);
            Intent intent = new Intent(mActivity, VerifyAccountActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
            mActivity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (R.id.register == viewId
                || R.id.overseas_register == viewId) {
            HikStat.onEvent(mActivity, HikAction.LOGIN_reg);
            // 显示正在点登陆中对话框
            showWaitingDialog("");
            // The registration id is reset before startRegisterFlow decides which flow to open.
            UserRegisterEvent.initRegisterId();
            Log.d("UserLoginFragment","mAutCheckResult："+mAuthCheckResult);
            startRegisterFlow();
        } else if (R.id.weixin == viewId) {
            // 微信登陆
            if (checkbox_agree.isChecked()){
                loginWithWeixin();
            }else {
                showPrivacyPolicyDialog(2);
            }
        } else if (R.id.taobao == viewId) {
            if (checkbox_agree.isChecked()){
                loginWithTaobao();
            }else {
                showPrivacyPolicyDialog(3);
            }

        }else if (R.id.login_policy == viewId) {
            String url = "https://policy.example/policy?id=382";
            ActivityUtil.gotoSystemWebView(getActivity(), url);
        }
    }

    /**
     * When mAuthCheckResult is false, the waiting dialog shown by onClick is dismissed and the
     * first registration step opens.
     */
    public final void startRegisterFlow(){
        if (!mAuthCheckResult) {
            dismissWaitingDialog();
            mActivity.startActivity(new Intent(mActivity, UserRegisterOneActivity.class));
            mActivity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }else {
            Log.d("UserLoginFragment", "调用阿里云一键注册SDK");
        }
    }

    /**
     * Started from the activity, so the result arrives in the host activity's onActivityResult
     * under request code 112, not in this fragment.
     */
    public final void gotoSelectArea() {
        Intent intent = new Intent(mActivity, SelectAreaActivity.class);
        mActivity.startActivityForResult(intent, 112);
    }

    /**
     * Starts WeChat authorization with this fragment as the listener, so the token comes back
     * through onComplete and the info through onWxInfoListener.
     */
    public final void loginWithWeixin() {
        HikStat.onEvent(mActivity, HikAction.ACTION_LOGIN_wx);

        mOpenService = mOpenNavigator.getWXService();
        mOpenService.setContext(mActivity.getApplicationContext());
        // Authorization starts before the info listener is registered.
        mOpenService.authorize(this);
        mOpenService.setListener(this);

        // Records the authorization type with empty credentials; setUIData then sees a non-empty
        // OAuth and clears both fields.
        mLocalInfo.setAccountInfo("", "", mOpenService.getOAuthType().getKey());
        setUIData();
    }

    /**
     * Works like loginWithWeixin, but registers no info listener and passes the activity as the
     * authorization target.
     */
    public final void loginWithTaobao() {
        HikStat.onEvent(16901);

        mOpenService = mOpenNavigator.getTaobaoService();
        mOpenService.setContext(mActivity.getApplicationContext());
        // The activity, not this fragment, is handed to authorize here, unlike the WeChat path.
        mOpenService.authorize(mActivity);

        mLocalInfo.setAccountInfo("", "", mOpenService.getOAuthType().getKey());
        setUIData();
    }

    /**
     * Passes the result to mHandler as message 10001 and does nothing if the fragment has been
     * destroyed.
     */
    @Override
    public void onComplete(OpenAccessInfo openaccessInfo) {
        if (mHandler != null) {
            Message message = new Message();
            message.obj = openaccessInfo;
            message.what = 10001;
            mHandler.sendMessage(message);
        }
    }

    /**
     * Chooses where the form's values come from and writes them into the fields unless the user
     * has edited them. Any exception is printed and leaves the fields as they were.
     */
    public void setUIData() {
        try {
            if (mLocalInfo != null) {
                //是否从开放平台授权登录
                mOAuth = mLocalInfo.getOAuth();
                mLocalInfo.getUserMicroportalType();

                // Both a stored authorization type and a pending WeChat info result count as a
                // third-party login, and both clear the form.
                if (TextUtils.isEmpty(mOAuth) && mWxInfo == null) {
                    mUserName = mLocalInfo.getUserName();
                    // A password passed in the launch intent takes precedence; the stored password
                    // is used only when that extra is missing or empty.
                    mPassword = mActivity.getIntent().getStringExtra("com.videogo.EXTRA_USER_PWD");
                    if (TextUtils.isEmpty(mPassword)) {
                        mPassword = mLocalInfo.getPassword();
                    }
                } else {
                    mUserNameEt.setText("");
                    mPasswordEt.setText("");
                    mUserName = "";
                    mPassword = "";
                }
            }

            // Only an untouched field is overwritten; the null check guards setSelection because
            // setText accepts null.
            if (!mUserNameEdited) {
                mUserNameEt.setText(mUserName);
                if (mUserName != null) {
                    mUserNameEt.setSelection(mUserName.length());
                }
            }
            if (mPassword == null) {
                mPassword = "";
            }
            Boolean enable = LocalInfo.getInstance().getFingerprintsEnable()
                    .get(LocalInfo.getInstance().getGlobalUserName());
            // Also skipped when fingerprint login is on for the global user, so the stored
            // password is not shown.
            if (!mPasswordEdited && (enable == null || !enable)) {
                mPasswordEt.setText(mPassword);
                mPasswordEt.setSelection(mPassword.length());
            }
        } catch (Exception e) {
            // Catching Exception keeps onResume and the login helpers from crashing on a refresh
            // failure.
            e.printStackTrace();
        }
    }

    /**
     * Sends the credentials from the last attempt to the verification screen as plain bundle
     * strings under "userName" and "password".
     */
    public final void gotoVerifyCode() {
        Bundle bundle = new Bundle();
        bundle.putString("userName", mUserName);
        bundle.putString("password", mPassword);
        Intent intent = new Intent(mActivity, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
    
    /**
     * Every login path ends here. mOAuth is set before the presenter call so that
     * handleUserNameError and gotoRegisterOne see the type of the attempt that failed.
     */
    public final void doLogin(String name, String pwd, String type) {
        mOAuth = type;
        mPresenter.login(name, pwd, type);
    }

    /**
     * After the user accepts, the checkbox is ticked and the action is resumed by type: 1 is
     * password login, 2 is loginWithWeixin, 3 is loginWithTaobao.
     */
    public final void showPrivacyPolicyDialog(final int type){
        HikStat.onEvent(16714);
        LoginPrivacyPolicyDialog loginPrivacyPolicyDialog = new LoginPrivacyPolicyDialog(getActivity());
        loginPrivacyPolicyDialog.setPrivacyButtonListener(new LoginPrivacyPolicyDialog.PrivacyButtonListener() {
            @Override
            public void onClick() {
                HikStat.onEvent(16715);
                if (!checkbox_agree.isChecked()){
                    checkbox_agree.setChecked(true);
                }

                // Any other type value only ticks the box.
                if (type == 1){
                    attemptLogin();
                }else if (type == 2){
                    loginWithWeixin();
                }else if (type == 3){
                    loginWithTaobao();
                }
            }
        });
        loginPrivacyPolicyDialog.show();
    }

    /**
     * The positive button leaves through finishWithHardwareError; cancel and back both just close
     * the dialog and keep the form.
     */
    public final void showHardwareVerifyDialog() {
        new EZDialog.Builder(mActivity).setMessage(getString(R.string.hardware_verfy_tip))
                .setPositiveButton(R.string.hardware_verfy_now, R.color.red, 0, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finishWithHardwareError();
                    }

                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }

                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                    }

                })
                .create()
                .show();
    }

    /**
     * Passes the last user name, password and the phone number saved by loginFail to
     * ActivityUtil.handleHardwareError, then closes the login activity.
     */
    public final void finishWithHardwareError() {
        Bundle bundle = new Bundle();
        bundle.putString("account", mUserName);
        bundle.putString("password", mPassword);
        bundle.putString("com.videogo.EXTRA_PHONE_NO", mPhoneNo);
        ActivityUtil.handleHardwareError(mActivity, mUserName, mPassword, mPhoneNo);
        mActivity.finish();
    }

    /**
     * Only stores the value; it takes effect the next time setUIData runs.
     */
    @Override
    public void onWxInfoListener(String wxInfo){
        mWxInfo=wxInfo;
    }

    /**
     * Opens AccountConfirmActivity with the authorization type in EXTRA_LOGIN_OAUTH.
     */
    public final void gotoAccountConfirm(String funcId) {
        Intent intent = new Intent(mActivity, AccountConfirmActivity.class);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH",funcId);
        startActivity(intent);
    }

    /**
     * Explains why the user was logged out, based on the action extra read in initData. The dialog
     * cannot be cancelled, so it closes only through its button.
     */
    public final void showLogoutReasonDialog(String action) {
        if (TextUtils.isEmpty(action)) {
            return;
        }
        // Actions not listed, such as an unknown string, keep this generic message.
        int msgId = R.string.user_logout;
        switch (action) {
            case "delUser":
                msgId = R.string.user_delete_logout;
                break;
            case "updatePhone":
                msgId = R.string.phone_update_logout;
                break;
            case "updatePwd":
                msgId = R.string.password_update_logout;
                break;
        }

        // The null listener lets the positive button simply dismiss the dialog.
        new EZDialog.Builder(mActivity).setMessage(msgId)
                .setPositiveButton(R.string.good, null)
                .setCancelable(false)
                .show();
    }

    /**
     * Handles the number lookup for one-key registration; a null result is ignored.
     */
    @Override
    public void getMobileSuccess(OneKeyRegisterMobileInfo info) {
        if (info != null){
            boolean isExist = info.isExist();
            String mobile = info.getMobile();
            String token = info.getAccessToken();
            // A number that is already registered falls back to the manual first registration
            // step.
            if (isExist) {
                ToastUtils.showShort("本机号码已注册,请使用其他号码");
                Intent intent = new Intent(mActivity, UserRegisterOneActivity.class);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
            } else {
                // A new number skips to the third step, carrying the phone number, the access
                // token and the one-key flag.
                Intent intent = new Intent(mActivity, UserRegisterThreeActivity.class);
                intent.putExtra("phone_no_key", mobile);
                intent.putExtra("ONE_KEY_REGISTER_TOKEN",token);
                intent.putExtra("com.videogo.EXTRA_ONE_KEY_REGISTER",true);
                mActivity.startActivity(intent);
                mActivity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
            }
        }
    }

    /**
     * A null exception shows nothing.
     */
    @Override
    public void getMobileFail(VideoGoNetSDKException exception) {
        if(exception != null){
            ToastUtils.showShort(exception.getMessage());
        }
    }

    /**
     * Repeats the login with the stored user name and type and the last password, in the same way
     * as code 101302.
     */
    @Override
    public void initAreaSuccess() {
        //区域配置成功
        doLogin(mLocalInfo.getUserName(), mPassword, mLocalInfo.getOAuth());
    }

    /**
     * Shows the failure as a toast and leaves the form unchanged.
     */
    @Override
    public void initAreaFail(VideoGoNetSDKException exception) {
        //区域配置失败
        showToast(exception);
    }
}
