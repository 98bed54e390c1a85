/*
 * Re-login screen that fills in the account from intent extras or LocalInfo and logs in again with
 * the entered password. onCreate and onClick are routed through aspect interceptors, and their
 * closures call back into the static onCreateBody and onClickBody. Each login attempt runs on a
 * thread pool and posts its outcome to MyHandler as MSG_LOGIN_SUCCESS or MSG_GET_PHONE_CHECK, so
 * the dialog, toast and navigation work is done from the handler. Success stores the login info
 * and finishes the page; failure shows the form again and branches on the error code.
 */
package com.videogo.user.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.user.R;
import com.videogo.user.VerifyCodeActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 重新登录页面
 */
public class LoginAgainActivity extends RootActivity implements View.OnClickListener {

    private static final String TAG = "LoginAgainActivity";

    /**
     * What codes handled by MyHandler; despite its name, MSG_GET_PHONE_CHECK carries every failed
     * login, with the error code in arg1 and the server message in obj.
     */
    private static final int MSG_LOGIN_SUCCESS = 1;
    private static final int MSG_GET_PHONE_CHECK = 2;

    /**
     * Extra keys; USER_NAME and PASSWORD are read by initData and also written when forwarding to
     * VerifyCodeActivity, where LOGIN_AGAIN is set to true.
     */
    private static final String USER_NAME = "userName";
    private static final String PASSWORD = "password";
    private static final String LOGIN_AGAIN = "login_again";
    private static final String ACCOUNT = "account";

    /**
     * Static join-point descriptions of onCreate and onClick, combined with each call's target and
     * argument in Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static JoinPoint.StaticPart onClickJoinPoint;

    static {
        // Runs when the class is initialised, so both descriptions exist before the first onCreate
        // or onClick.
        ajc$preClinit();
    }
    
    public RelativeLayout loginAgainLayout = null;

    /**用户名控件*/
    public TextView usernameView = null;
    /**密码控件*/
    public EditText passwordView = null;
    
    /**
     * userName and password hold what login2 last read from the form; phoneNo is set by the last
     * failed login and feeds the terminal-limit and hardware-error handling.
     */
    public String userName = null;
    public String password = null;
    public String phoneNo;

    public RelativeLayout loginButtonLayout = null;
    /**缓存信息对象*/
    public LocalInfo localInfo = null;
    
    /**
     * Null until init runs; sendMessage drops results while it is null.
     */
    public MyHandler handler = null;
    
    /**等待对话框*/
    public WaitDialog waitDialog = null;

    /**
     * Describes each intercepted method by name, declaring class, parameter and return type so
     * makeJP can reuse the description on every call.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("LoginAgainActivity.java", LoginAgainActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.LoginAgainActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 125);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.user.login.LoginAgainActivity", "android.view.View",
                "view", "", "void"), 237);
    }

    /**
     * Receives login results posted from the worker thread and routes them to the success or
     * failure path; any other what value is ignored.
     */
    public class MyHandler extends HikHandler {

        public MyHandler(Context context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // A result arriving after finish() is dropped, so no dialog or navigation work runs on
            // a closing page.
            if(isFinishing()) return;
            switch (msg.what) {
                case MSG_LOGIN_SUCCESS: {
                    dismissWaitAndFinish();
                    break;
                }
                case MSG_GET_PHONE_CHECK: {
                    handleLoginFail(msg.arg1, (String)msg.obj);
                    break;
                }
                default:
                    break;
            }
        }
    }
    
    /**
     * 跳转到验证码输入页面
     */
    public final void navigateToVerifyCode(){
        // Passes the current credentials on with login_again set to true, then finishes so this
        // page is not left beneath the verification page.
        Bundle bundle = new Bundle();
        bundle.putString(USER_NAME, userName);
        bundle.putString(PASSWORD, password);
        bundle.putBoolean(LOGIN_AGAIN, true);
        Intent intent = new Intent(LoginAgainActivity.this, VerifyCodeActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
        finish();        
    }
    
    /**
     * 查找各个控件
     */
    public final void findViews() {
        loginAgainLayout = (RelativeLayout) findViewById(R.id.login_again_rl);
        usernameView = (TextView) findViewById(R.id.username_et);
        passwordView = (EditText)findViewById(R.id.password_et);
        passwordView.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        //限制密码长度

        loginButtonLayout = (RelativeLayout) findViewById(R.id.login_rty);

    }
    
    /**
     * 初始化全局变量
     */
    public final void init() {
        // Must run before initData, which reads localInfo, and before any login, since results are
        // posted to handler.
        localInfo = LocalInfo.getInstance();
        handler = new MyHandler(this);
        
        // Not cancelable, so the user cannot close it while a login runs; it is dismissed only in
        // handleLoginFail or dismissWaitAndFinish.
        waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }
    
    /**
     * 初始化数据
     */
    public final void initData() {
        // Extras win; when they give no user name (no bundle, or an empty value) the name saved in
        // LocalInfo is used, while password stays null unless the extras carried one.
        Bundle bundle = getIntent().getExtras();
        if(bundle != null) {
            userName = bundle.getString(USER_NAME);
            password = bundle.getString(PASSWORD);
        }else{
            LogUtil.errorLog(TAG, "getData->mBundle is null");
        }
        if(TextUtils.isEmpty(userName)) {
            userName = localInfo.getUserName();
        }
    }
    
    /**
     * 绑定登录按钮点击事件
     */
    public final void bindLoginClick() {
        // Needs findViews first, otherwise loginButtonLayout is still null.
        loginButtonLayout.setOnClickListener(this);
    }
    
    /**
     * 填充用户名和密码，密码不为空时自动登录
     */
    public final void autoLoginIfPasswordSet() {
        // Called on every onResume, so with a non-empty password a login starts each time the page
        // comes to the front; login2 rereads both fields, so these values are what gets sent.
        usernameView.setText(userName);
        passwordView.setText(password);
        if (!TextUtils.isEmpty(password)) {
            login2();
        }
    }
    
    /**
     * Success carries no payload, so arg1 is 0 and obj is null.
     */
    public final void sendResult(int what) {
        sendMessage(what, 0, null);
    }
    
    /**
     * Called from the login worker thread; Message.obtain takes a message from the shared pool
     * rather than allocating one.
     */
    public final void sendMessage(int what, int arg1, Object obj) {
        if(handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.arg1 = arg1;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
    
    @Override
    public void onDestroy() {
        super.onDestroy();

        removeHandler(handler);
    }

    /**
     * 处理硬件异常
     */
    public final void handleHardwareError() {
        Bundle bundle = new Bundle();
        bundle.putString(ACCOUNT, userName);
        bundle.putString(PASSWORD, password);
        bundle.putString("com.videogo.EXTRA_PHONE_NO", phoneNo);
        // phoneNo comes from the LoginResp of the failed attempt and may be null.
        ActivityUtil.handleHardwareError(this, userName, password, phoneNo);
    }

    /**
     * 处理失败状态信息
     * @param errCode 错误码
     * @param msg 错误描述
     */
    public final void handleLoginFail(int errCode, String msg) {
        // The dialog is dismissed only while the page is live, but the form that login2 hid is
        // shown again in every case.
        if (!isFinishing()) {
            waitDialog.dismiss();
        }
        loginAgainLayout.setVisibility(View.VISIBLE);
    
        // Each listed code has a fixed reaction: 101069 opens the terminal-limit flow with
        // phoneNo, 101015 forwards to verification and finishes, 106002 goes to hardware handling,
        // and the others call showToast with msg, the code and a matching string. For example, a
        // login that returned null without throwing arrives with errCode 100000, takes the default
        // branch, shows the password-error string and logs the code.
        switch (errCode) {
            case 101069:
                ActivityUtils.handleLoginTerminalSuperLimit(this, false, phoneNo);
                break;
            case 101013:
                showToast(msg, errCode, R.string.login_user_name_error);
                break;
            case 101014:
                showToast(msg, errCode, R.string.login_password_error);
                break;
            case 101015:
                navigateToVerifyCode();
                break;
            case 106002:
                handleHardwareError();
                break;
            case 101016:
                showToast(msg, errCode, R.string.login_fail_user_freeze);
                break;
            case 99999:// 服务器异常
                showToast(msg, errCode, R.string.login_fail_server_exception);
                break;
            case 99991://网络异常
                showToast(msg, errCode, R.string.login_fail_network_exception);
                break;
            default:
                showToast(msg, errCode, R.string.login_password_error, true);
                LogUtil.errorLog(TAG, "handleLoginFail->unknown error, errCode:" + errCode);
                break;
        }
    }

    /**
     * 关闭等待框并结束页面
     */
    public final void dismissWaitAndFinish() {
        // Starts the push service only when push is enabled in LocalInfo, then finishes this page.
        if (!isFinishing()) {
            waitDialog.dismiss();
        }
        
        if(localInfo.isMessagePush()){//当前设置是否开启推送
            ActivityUtil.startPushServer(this);
        }
        
        finish();
    }

    /**
     * 登录操作
     */
    public final void login2() {

        // Both fields are read fresh from the views, so edits made after autofill are what gets
        // sent; an empty name, an empty password or no network stops here with a toast before
        // anything is stored or shown.
        userName = usernameView.getText().toString();
        if (userName.equals("")) {
            showToast(R.string.login_user_name_is_null);
            return;
        }


        password = passwordView.getText().toString();
        if (TextUtils.isEmpty(password)){
            showToast(R.string.login_password_is_null);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(this)) {
            showToast(R.string.login_fail_network_exception);
            return;
        }

        // The account is written to LocalInfo before the request, so it is stored even if this
        // login then fails.
        localInfo.setAccountInfo(userName, password, "");
        // The form stays hidden and the dialog shown until a result comes back through the
        // handler.
        loginAgainLayout.setVisibility(View.INVISIBLE);
        waitDialog.show();
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // 调用登录方法
                String token = null;
                // Stays 100000 when login returns null without throwing, which handleLoginFail
                // treats as an unknown error.
                int errCode = 100000;
                String msg = null;
                try {
                    token = XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(userName, password, null);
                } catch (VideoGoNetSDKException e) {
                    errCode = e.getErrorCode();
                    msg = e.getResultDes();
                    // Cleared first so a failure without a LoginResp leaves it null rather than
                    // stale; otherwise it takes the response's phone, or terminalData.phone when
                    // that is null.
                    phoneNo = null;
                    if(e.getObject() instanceof LoginResp){
                        phoneNo = ((LoginResp)e.getObject()).phone;

                        if (phoneNo == null && ((LoginResp)e.getObject()).terminalData!=null) {
                            phoneNo = ((LoginResp)e.getObject()).terminalData.phone;
                        }
                    }
                }
                // A non-null token means success, whatever errCode holds.
                if (null != token) {
                    ShortcutUtils.updateUserMicroportalShortcut();
                    //登录成功后，存储token，userName，password，userType
                    try {
                        // The user type is looked up after login; a missing UserInfo or a lookup
                        // exception stores an empty type instead of failing the login.
                        UserInfo userInfo = UserRepository.getUserInfo().get();
                        localInfo.setLoginInfo(token, userName, password, null == userInfo ? "" : userInfo.getUserType());
                    } catch (VideoGoNetSDKException e) {
                        e.printStackTrace();
                        localInfo.setLoginInfo(token, userName, password, "");
                    }
                    // Both outcomes go through the handler instead of touching views from this
                    // pool thread.
                    sendResult(MSG_LOGIN_SUCCESS);
                } else {
                    sendMessage(MSG_GET_PHONE_CHECK, errCode, msg);
                }

            }
        });
    }

    @Override
    public void onClick(View v) {
        // The click is not handled here: a closure holding this, v and the JoinPoint goes to
        // YsUserActionInterceptor.hookOnClick, and only the closure's run reaches onClickBody.
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new LoginAgainActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            // rethrow$ lets any Throwable from the interceptor, checked or not, propagate
            // unchanged even though onClick declares none.
            throw rethrow$(undeclared);
        }
    }

    /**
     * 点击事件的实际处理，由切面闭包调用
     */
    public static final void onClickBody(LoginAgainActivity activity, View v, JoinPoint point) {
        
        // Only the login button is handled; other views are ignored.
        if (v == activity.loginButtonLayout) {
            activity.login2();
        }
    }
    
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Same pattern as onClick, through YsDeviceInfoInterceptor; onCreateBody runs only via the
        // closure's run.
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new LoginAgainActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared) {
            throw rethrow$(undeclared);
        }
    }

    /**
     * onCreate 的实际处理，由切面闭包调用
     */
    public static final void onCreateBody(LoginAgainActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Order matters: the superclass onCreate first, then the layout so findViews can find the
        // controls, init before initData because initData reads localInfo, and findViews before
        // bindLoginClick. Login itself is left to onResume.
        activity.super$onCreate(savedInstanceState);
        Utils.setWindowSecure(activity.getWindow());
        activity.setContentView(R.layout.login_again_page);
        activity.showToast(R.string.permission_out_of_date);
        activity.init();
        activity.initData();
        activity.findViews();
        activity.bindLoginClick();
    }
    

    @Override
    public void onResume() {
        super.onResume();
        // Runs after onCreate's setup, so views, handler and data exist when autofill and
        // auto-login happen.
        autoLoginIfPasswordSet();
    }

    /**
     * The cast to T is unchecked and erased, so the original Throwable is thrown as is; the
     * RuntimeException return type only lets callers write throw rethrow$(...), and the method
     * never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateBody a way to call RootActivity.onCreate, which it cannot reach
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
