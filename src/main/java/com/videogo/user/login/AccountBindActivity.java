/*
 * Screen where a user who signed in through a third-party account links it to an existing account
 * by entering a username and password. onCreate, view taps and the title-bar back button each go
 * through an interceptor. Each interceptor receives a closure holding the receiver, the argument
 * and a join point, and the closure calls the matching static body method. Tapping bind reads and
 * checks the fields, loads the stored third-party access info for the oAuthType passed in the
 * intent, and asks the presenter to bind. The presenter then calls oAuthBindSuccess or
 * oAuthBindFail, which maps server error codes to toasts, refocusing, the verify-code screen, a
 * hardware check dialog or a return to login. The account and password fields keep the last
 * entered values, and later screens and dialogs reuse them.
 */
package com.videogo.user.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.forgotpassword.VerifyAccountActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.util.Utils;
import com.videogo.util.ValidateUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

/**
 * 账号绑定
 */
public class AccountBindActivity extends BaseActivity<AccountBindContract.Presenter> implements
        View.OnClickListener, AccountBindContract.View {
    /**用户名编辑框*/
    public EditText usernameEdit = null;
    /**密码编辑框*/
    public EditText passwordEdit = null;
    /**用户名*/
    public String account = null;
    /**密码*/
    public String password = null;
    /**忘记密码按钮*/
    public TextView forgetPasswordText = null;
    /**绑定按钮*/
    public Button bindButton = null;
    public TitleBar titleBar;
    /**
     * Third-party login type key taken from the intent in init; it is used to read the stored
     * access info, is sent with the bind request and is passed on to the verify screens.
     */
    public String oAuthType;
    /**
     * Same object registered through setPresenter in onCreateBody, cast back in init so bind calls
     * need no cast.
     */
    public AccountBindPresenter presenter;

    public final void findViews() {
        usernameEdit = (EditText) findViewById(R.id.username_et);
        // International builds use a separate hint string for the username box.
        if (Config.IS_INTL) {
            usernameEdit.setHint(R.string.intl_account_type);
        } else {
            usernameEdit.setHint(R.string.account_type);
        }
        passwordEdit = (EditText) findViewById(R.id.password_et);
        forgetPasswordText = (TextView) findViewById(R.id.forgetPsw_tv);
        bindButton = (Button) findViewById(R.id.bind_btn);
        titleBar = (TitleBar) findViewById(R.id.titleBar);
        titleBar.setTitle(R.string.binding_haved_account);
        // Back goes through BackClickListener, so the tap reaches the click interceptor before
        // onBackPressed runs.
        titleBar.addBackButton(new BackClickListener(this));
    }

    public final void bindListeners() {
        this.forgetPasswordText.setOnClickListener(this);
        this.bindButton.setOnClickListener(this);
    }

    public final void init() {
        // Must run before binding or opening the verify screens, since each of those reads
        // oAuthType.
        this.oAuthType = getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH");
        // getPresenter returns what onCreateBody set just before calling init, so this cast holds
        // only while that order is kept.
        presenter = (AccountBindPresenter) getPresenter();
    }

    /**
     * 返回到登陆界面
     * */
    public final void returnToLogin() {
        // finish after starting login removes this screen, so pressing back does not return to it.
        ActivityUtils.goToLogin(AccountBindActivity.this);
        finish();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Activity.onTouchEvent is reached only for touches that no child view consumed, such as
        // taps on empty space, so those taps hide the soft keyboard.
        View currFocusView = getCurrentFocus();
        hideInputMethod(currFocusView);
        return super.onTouchEvent(event);
    }

    public final void goToVerifyCode() {
        // Carries the typed credentials and the third-party type, so the verify-code screen gets
        // what this screen collected.
        Bundle bundle = new Bundle();
        bundle.putString("userName", account);
        bundle.putString("password", password);
        bundle.putString("com.videogo.EXTRA_LOGIN_OAUTH",oAuthType);
        Intent intent = new Intent(AccountBindActivity.this, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Returns true when input is rejected, after showing why; false means the bind may proceed.
     * The caller must already have set account (bindAccount does), while password is read here.
     * Example: account "abc" with an empty password box shows the password toast, focuses the
     * password box and returns true.
     */
    public final boolean validateInput(){
        // 检测用户名合法性
        if (account.equals("")) {
            CommonUtils.showToast(AccountBindActivity.this,
                    R.string.login_user_name_is_null);
            focusUsername();
            return true;
        }
        password = passwordEdit.getText().toString();
        if (password.equals("")) {
            CommonUtils.showToast(AccountBindActivity.this,
                    R.string.login_password_is_null);
            focusPassword();
            return true;
        }

        // The network is checked last, so empty fields are reported even when the device is
        // offline.
        if (!NetworkUtil.isNetworkAvailable(AccountBindActivity.this)) {
            CommonUtils.showToast(AccountBindActivity.this,
                    R.string.binding_fause_network);
            return true;
        }
        return false;
    }

    public final void goToVerifyAccount(){
        // Reads the username again, so the recovery screen gets what is typed now even if bind was
        // never tapped.
        account = usernameEdit.getText().toString().trim();
        Intent intent = new Intent(AccountBindActivity.this, VerifyAccountActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("com.videogo.EXTRA_ACCOUNT", account);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH",oAuthType);
        intent.putExtras(bundle);
        startActivity(intent);
        overridePendingTransition(R.anim.fade_up,R.anim.alpha_fake_fade);
    }

    public final void bindAccount(){
        // Trimmed, so "  abc " is sent as "abc" and a box holding only spaces counts as empty.
        account = usernameEdit.getText().toString().trim();
        if (validateInput()){
            return;
        }
        OpenAccessInfo openAccessInfo = OpenAccessInfoKeeper.read(this,oAuthType);
        // In international builds an all-digit account such as "12345" first shows a tip dialog
        // and binds only if the user continues; any other account binds at once.
        if (Config.IS_INTL && ValidateUtil.isAllDigit(account)){
            showPhoneLoginTip(openAccessInfo);
        }else{
            presenter.oAuthBind(oAuthType,openAccessInfo.getUserId(),openAccessInfo.getAccessToken(),account,password);
        }
    }

    @Override
    @Deprecated
    public Dialog onCreateDialog(int id) {
        Dialog dialog = null;
        // Only id 1110, shown from oAuthBindFail for error 106002, builds a dialog; any other id
        // gets null.
        switch (id) {
            case 1110:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                // The negative button carries the confirm action and the positive one is cancel;
                // cancel and back-dismissal both just close the dialog.
                builder.setMessage(getString(R.string.hardware_verfy_tip))
                        .setNegativeButton(R.string.hardware_verfy_now,new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                handleHardwareError();
                            }
                        })
                        .setPositiveButton(R.string.cancel,new DialogInterface.OnClickListener(){
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                            }
                        })
                        .setOnCancelListener(new DialogInterface.OnCancelListener(){
                            @Override
                            public void onCancel(DialogInterface dialog) {
                            }

                        });
                dialog = builder.create();
                Window window = dialog.getWindow();
                if (null != window) {
                    window.setGravity(Gravity.CENTER);
                }
                break;
            default:
                break;
        }
        return dialog;
    }

    @Override
    @Deprecated
    public void onPrepareDialog(int id, Dialog dialog) {
        switch (id) {
            case 1110:
                if (null != dialog) {
                    // Drops the managed instance so the next showDialog(1110) builds a new dialog
                    // through onCreateDialog; the dialog passed in is still shown and gets its
                    // message centered.
                    removeDialog(1110);
                    ((TextView)dialog.findViewById(android.R.id.message)).setGravity(Gravity.CENTER);
                }
                break;
            default:
                break;
        }

    }

    /**
     * 让用户名编辑框得到焦点
     */
    public final void focusUsername() {
        showInputMethod(usernameEdit);
        // Moving the selection to its current end collapses any selected range once the keyboard
        // is shown.
        usernameEdit.setSelection(usernameEdit.getSelectionEnd());
    }

    /**
     * 让密码编辑框得到焦点
     */
    public final void focusPassword() {
        showInputMethod(passwordEdit);
        passwordEdit.setSelection(passwordEdit.getSelectionEnd());
    }

    @Override
    public void oAuthBindSuccess() {
        // Hands the entered password on to the login screen.
        ActivityUtils.goToLogin(this,password);
    }

    @Override
    public void oAuthBindFail(VideoGoNetSDKException e) {
        // Each known code picks a toast and a follow-up step; error is the server description,
        // passed to showToast together with the code and a fallback string.
        int code = e.getErrorCode();
        String error = e.getResultDes();
        switch(code){
            // 用户名错误
            case 101013:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.login_user_name_error);
                focusUsername();
                break;
            // 密码错误
            case 101014:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.login_password_error);
                focusPassword();
                break;
            // 需要验证码
            case 101015:
                // No toast here; the verify-code screen takes over with the stored account,
                // password and type.
                goToVerifyCode();
                break;
            // 用户被冻结
            case 101016:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.login_fail_user_freeze);
                // International builds leave this screen, while other builds keep the user here to
                // change the username.
                if (Config.IS_INTL) {
                    returnToLogin();
                } else {
                    focusUsername();
                }
                break;
            // 第三方登录密码错误
            case 109103:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.third_password_error);
                break;
            // 设备在线，需要校验
            case 106002:
                // Skipped while the activity is finishing, so no dialog is attached to a closing
                // window.
                if (!isFinishing()) {
                    showDialog(1110);
                }
                break;
            // 账号已注销
            case 101017:
                // These two cases show only the fixed string, ignoring the server description, and
                // then go back to login.
                CommonUtils.showToast(AccountBindActivity.this, R.string.account_logout_need_register);
                returnToLogin();
                break;
            // 账号已冻结
            case 101068:
                CommonUtils.showToast(AccountBindActivity.this, R.string.account_frozen);
                returnToLogin();
                break;
            // 网络异常
            case 99991:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.binding_fause_network);
                break;
            case 109104:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.third_unsupport);
                break;
            case 109101:
                CommonUtils.showToast(AccountBindActivity.this, R.string.Too_many_failed_attempts);
                focusUsername();
                break;
            case 109105:
                // An unknown type yields null and no toast is shown; a known type fills its
                // display name into the message.
                OAuthType type = OAuthType.getOAuthType(oAuthType);
                if (type != null) {
                    CommonUtils.showToast(AccountBindActivity.this, getString(R.string.third_already_binded, getString(type.getTextResId())));
                }
                break;
            default:
                CommonUtils.showToast(AccountBindActivity.this, error, code, R.string.binding_fause_exception);
                break;
        }
    }

    /**
     * Reached from bindAccount after validation, so account and password hold checked values; the
     * network is checked again on continue because time may have passed since validation.
     */
    public final void showPhoneLoginTip(final OpenAccessInfo openAccessInfo){
        AlertDialog.Builder builder = new AlertDialog.Builder(AccountBindActivity.this) ;
        builder.setMessage(getString(R.string.login_use_phone_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.goon, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (!NetworkUtil.isNetworkAvailable(AccountBindActivity.this)) {
                            CommonUtils.showToast(AccountBindActivity.this, R.string.binding_fause_network);
                        }else{
                            presenter.oAuthBind(oAuthType,openAccessInfo.getUserId(),openAccessInfo.getAccessToken(),account,password);
                        }
                    }
                });
        AlertDialog alertDialog = builder.create();
        Window window = alertDialog.getWindow();
        if (null != window) {
            window.setGravity(Gravity.CENTER);
        }
        alertDialog.show() ;
    }

    /**
     * Declared with an initializer before the static block, so the null is assigned first and
     * initJoinPoints then sets the real value.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    static {
        initJoinPoints();
    }

    /**
     * Builds the static join point descriptors for onCreate and onClick once, when the class
     * loads; the numeric arguments are passed through as given.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("AccountBindActivity.java",AccountBindActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onCreate",
                "com.videogo.user.login.AccountBindActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 86);
        onClickJoinPoint = factory.makeSJP("method-execution",factory.makeMethodSig("1", "onClick",
                "com.videogo.user.login.AccountBindActivity", "android.view.View", "view", "", "void"), 153);
    }

    /**
     * Order matters: super.onCreate comes first, the layout is set before findViews looks up
     * views, the presenter is set before init reads it, and views exist before bindListeners
     * attaches to them.
     */
    public static final void onCreateBody(AccountBindActivity instace, Bundle savedInstanceState, JoinPoint joinPoint){
        instace.superOnCreate(savedInstanceState);
        Utils.setWindowSecure(instace.getWindow());
        ActivityStack.getInstance().addSingleActivity(instace.getLocalClassName(),instace);
        instace.setContentView(R.layout.account_bind_page);
        instace.setPresenter(new AccountBindPresenter(instace,instace));
        instace.init();
        instace.findViews();
        instace.bindListeners();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The closure state holds this, the bundle and the join point; run ignores its args
            // and reads that state, so the interceptor decides when onCreateBody runs.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor dataInterceptor = YsDeviceInfoInterceptor.aspectOf();
            dataInterceptor.hookOnActivityCreate(new AroundClosure(new Object[]{this, savedInstanceState, joinPoint}) {
                @Override
                public Object run(Object[] args) {
                    Object[] allState = this.state;
                    AccountBindActivity.onCreateBody((AccountBindActivity)allState[0],(Bundle)allState[1], (JoinPoint)allState[2]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever escaped, checked or not, without wrapping, since onCreate cannot
            // declare checked exceptions.
            throw rethrow(throwable);
        }
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which it cannot call directly on
     * another instance.
     */
    private void superOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    // 不带初始值，避免在静态块赋值后被重置
    public static JoinPoint.StaticPart onClickJoinPoint;

    /**
     * Ids other than the bind button and the forgot-password text are ignored; the join point is
     * not used here.
     */
    public static final void onClickBody(AccountBindActivity instance, View view,JoinPoint joinPoint) {
        int id = view.getId();
        // 绑定按钮
        if (id == R.id.bind_btn) {
            instance.bindAccount();
        } else if (id == R.id.forgetPsw_tv) {
            instance.goToVerifyAccount();
        }
    }

    /**
     * 点击事件
     * */
    @Override
    public void onClick(View view) {
        try {
            // Same pattern as onCreate, but routed through the user-action interceptor.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint,this,this,view);
            YsUserActionInterceptor dataInterceptor = YsUserActionInterceptor.aspectOf();
            dataInterceptor.hookOnClick(new AroundClosure(new Object[]{this,view,joinPoint}){
                @Override
                public Object run(Object[] args) {
                    Object[] allState = this.state;
                    onClickBody((AccountBindActivity) allState[0],(View)allState[1],(JoinPoint)allState[2]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public final void handleHardwareError() {
        Bundle bundle = new Bundle();
        bundle.putString("account", account);
        bundle.putString("password", password);
        // Passes the current account and password to the shared hardware-check handler, then
        // closes this screen.
        ActivityUtil.handleHardwareError(this, account, password, "");
        finish();
    }

    /**
     * 不经包装地重新抛出拦截器抛出的异常
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // T is inferred as RuntimeException at call sites, so any Throwable passes the compiler as
        // unchecked; the declared return type lets callers write throw rethrow(t), so the compiler
        // sees the branch end.
        throw (T) thrown;
    }

    /**
     * 标题栏返回按钮的点击监听
     */
    public static class BackClickListener implements View.OnClickListener {
        public static JoinPoint.StaticPart onClickJoinPoint = null;
        /**
         * Kept so the static body can call onBackPressed on the owning activity.
         */
        public final AccountBindActivity activity;

        static {
            // Runs before the nested class is first used and fills its own onClickJoinPoint.
            initJoinPoints();
        }

        public BackClickListener(AccountBindActivity activity) {
            this.activity = activity;
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("AccountBindActivity.java", BackClickListener.class);
            onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick",
                    "com.videogo.user.login.AccountBindActivity$1", "android.view.View", "v", "", "void"), 136);
        }

        @Override
        public void onClick(View view) {
            try {
                // Mirrors the activity's onClick: the closure carries this listener, the view and
                // the join point to onClickBody.
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
                YsUserActionInterceptor dataInterceptor = YsUserActionInterceptor.aspectOf();
                dataInterceptor.hookOnClick(new AroundClosure(new Object[]{this, view, joinPoint}) {
                    @Override
                    public Object run(Object[] args) {
                        Object[] allState = this.state;
                        onClickBody((BackClickListener) allState[0], (View) allState[1], (JoinPoint) allState[2]);
                        return null;
                    }
                }.linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void onClickBody(BackClickListener listener, View view, JoinPoint joinPoint) {
            listener.activity.onBackPressed();
        }
    }
}
