/*
 * Screen that asks for an image verification code. With it, the screen logs in with the name and
 * password from its Intent, binds an OAuth account first, or returns the typed code to its caller.
 * onCreate and onClick are routed through AspectJ interceptors, which run static bodies that build
 * the screen or dispatch clicks. Image download and login run on thread pools and report back as
 * MyHandler messages. The static accessors at the end let those Runnables and closures reach
 * instance fields.
 */
package com.videogo.user;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.v3.user.LoginResp;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.open.OpenAccessInfo;
import com.videogo.open.OpenAccessInfoKeeper;
import com.videogo.push.EzPushUtils;
import com.videogo.ui.BaseActivity;
import com.videogo.user.login.AccountBindActivity;
import com.videogo.user.login.AccountBindContract;
import com.videogo.user.login.AccountBindPresenter;
import com.videogo.user.login.LoginAgainActivity;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.user.utils.ShortcutUtils;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

import java.util.concurrent.atomic.AtomicInteger;

public class VerifyCodeActivity extends BaseActivity<AccountBindContract.Presenter> implements View.OnClickListener,AccountBindContract.View{
    /**
     * Message codes for MyHandler: 1 and 2 report the image download, 3 and 4 the login result,
     * and 7 re-enables the refresh text after its cooldown.
     */
    public static final int MSG_LOAD_IMAGE_SUCCESS = 1;
    public static final int MSG_LOAD_IMAGE_FAIL = 2;

    private static final int MSG_LOGIN_SUCCESS = 3;
    private static final int MSG_LOGIN_FAIL = 4;
    private static final int MSG_RESET_SUCCESS = 7;

    public ProgressBar progressBar = null;
    public ImageView verifyImage = null;
    public EditText verifyCodeEt = null;
    public TextView resetTv;
    /**
     * Latest verification image; the download thread writes it only while holding imageLoadSeq,
     * and showVerifyImage displays it.
     */
    public Drawable verifyDrawable = null;
    public MyHandler handler = null;

    public String userName = null;
    /**
     * Password from the Intent extras; if it is empty and from_jiyan is false, initData finishes
     * the activity.
     */
    public String password = null;
    public Boolean loginAgain = false;// 重新登录，需要返回调用方

    public WaitDialog waitDialog = null;

    /**
     * Trimmed text of the code field, set by submitVerifyCode before doLogin reads it on a worker
     * thread.
     */
    public String verifyCode = "";
    /**
     * Phone number taken from a failed login response on the worker thread, later used by the
     * terminal-limit and hardware-error handling.
     */
    public String phone;

    public LocalInfo localInfo = null;
    /**
     * OAuth extra from the Intent; null makes submitVerifyCode log in directly, any other value
     * binds the account first.
     */
    public String oAuthLogin;
    public AccountBindPresenter presenter;
    public Boolean fromJiyan= false;
    public TitleBar titleBar;
    public TextView hardwareTipTv;
    /**
     * Incremented for each image request so a slow earlier download cannot replace a newer image:
     * with requests 1 and 2 in flight, request 1 finishing last sees 1 != 2 and drops its
     * drawable.
     */
    private final AtomicInteger imageLoadSeq = new AtomicInteger();

    static {
        initJoinPoints();
    }

    /**
     * Builds the static join-point descriptors for onCreate and onClick; the static initializer
     * runs it, so both exist before any instance makes a join point from them.
     */
    public static void initJoinPoints() {
        Factory factory = new Factory("VerifyCodeActivity.java", VerifyCodeActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.VerifyCodeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 111);
        onClickJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.user.VerifyCodeActivity", "android.view.View", "view", "", "void"), 466);
    }

    /**
     * Creation work run by the device-info interceptor through VerifyCodeActivity$AjcClosure1. The
     * order matters: the presenter is set before initData casts it, handler exists before
     * loadingImage posts to it, and initData fills fromJiyan and userName before findViews and
     * initUI read them.
     */
    public static final void onCreate(VerifyCodeActivity verifyCodeActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        verifyCodeActivity.superOnCreate(savedInstanceState);

        Utils.setWindowSecure(verifyCodeActivity.getWindow());
        ActivityStack.getInstance().addSingleActivity(verifyCodeActivity.getLocalClassName(), verifyCodeActivity);
        verifyCodeActivity.setContentView(R.layout.pic_verifycode_page);
        verifyCodeActivity.setPresenter(new AccountBindPresenter(verifyCodeActivity, verifyCodeActivity));
        verifyCodeActivity.handler = verifyCodeActivity.new MyHandler(verifyCodeActivity);
        verifyCodeActivity.waitDialog = new WaitDialog(verifyCodeActivity, android.R.style.Theme_Translucent_NoTitleBar);
        verifyCodeActivity.waitDialog.setCancelable(false);
        verifyCodeActivity.initData();
        verifyCodeActivity.findViews();
        verifyCodeActivity.initUI();
    }
    public static JoinPoint.StaticPart onCreateJoinPoint;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Neither super.onCreate nor any setup happens here; both run only if the interceptor
            // runs the closure, which calls the static onCreate.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new VerifyCodeActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Anything thrown by the interceptor or the closure, checked or not, passes on
            // unchanged through rethrow.
            throw rethrow(throwable);
        }
    }

    /**
     * Lets the static onCreate body reach BaseActivity.onCreate, which a static method cannot call
     * through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * 发送消息
     */
    public final void sendMessage(int msgType) {
        // Messages are dropped while handler is still null, that is, before the static onCreate
        // has created it.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = msgType;
            handler.sendMessage(msg);
        }
    }

    /**
     * 发送消息
     */
    public final void sendMessageWithArg(int msgType,int arg1, Object obj) {
        // For MSG_LOGIN_FAIL, arg1 carries the error code and obj its description, which
        // handleMessage casts back to String.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = msgType;
            msg.arg1 = arg1;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * Applies results posted by the image and login worker threads; codes not listed in the switch
     * are ignored.
     */
    public class MyHandler extends HikHandler {
        public MyHandler(Object context) {
            super(context);
        }

        @Override
        public void handleMessage(Message msg) {
            // Messages that arrive after the activity has begun finishing are dropped, so a
            // closing screen's dialog and views are not touched.
            if (isFinishing()) {
                return;
            }
            switch (msg.what) {
                case MSG_LOAD_IMAGE_SUCCESS:
                    showVerifyImageAction(VerifyCodeActivity.this);
                    break;

                case MSG_LOAD_IMAGE_FAIL:
                    showImageLoadFailToast(VerifyCodeActivity.this);
                    break;

                case MSG_LOGIN_SUCCESS:
                    onLoginSucceededAction(VerifyCodeActivity.this);
                    break;
                case MSG_LOGIN_FAIL:
                    handleLoginFailAction(VerifyCodeActivity.this, msg.arg1, (String)msg.obj);
                    break;
                case MSG_RESET_SUCCESS:
                    // Ends the 2000 ms cooldown that loadingImage starts, so the refresh text can
                    // be tapped again.
                    getResetTv(VerifyCodeActivity.this).setEnabled(true);
                    break;
            }
        }
    }

    /**
     * Reads the extras into fields. A missing or empty user name falls back to the one stored in
     * LocalInfo. An empty password ends the screen unless from_jiyan is set, because that path
     * only returns the code.
     */
    public final void initData() {
        localInfo = LocalInfo.getInstance();
        // The cast holds because the static onCreate sets an AccountBindPresenter just before
        // calling initData.
        presenter = (AccountBindPresenter) getPresenter();
        oAuthLogin = getIntent().getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH");
        Bundle mBundle = getIntent().getExtras();
        if (null != mBundle) {
            userName = mBundle.getString("userName");
            password = mBundle.getString("password");
            loginAgain = mBundle.getBoolean("login_again", false);
            fromJiyan = mBundle.getBoolean("from_jiyan",false);
        } else {
            LogUtil.errorLog("VerifyCodeActivity", "getData->mBundle is null");
        }

        if (TextUtils.isEmpty(userName)) {
            userName = localInfo.getUserName();
        }
        if(TextUtils.isEmpty(password) && !fromJiyan){
            finish();
        }
    }

    public final void findViews() {
        progressBar = (ProgressBar)findViewById(R.id.verify_code_bar);
        verifyImage = (ImageView)findViewById(R.id.verify_image_iv);
        final Button certainBtn = (Button) findViewById(R.id.certain_btn);
        certainBtn.setOnClickListener(this);
        hardwareTipTv = findViewById(R.id.verify_hardware_tip_tv);
        resetTv = findViewById(R.id.reset_tv);
        resetTv.setOnClickListener(this);
        verifyCodeEt = (EditText)findViewById(R.id.verify_code_et);
        verifyCodeEt.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Confirm is enabled only while the field holds at least one character: typing "a"
                // enables it and deleting it disables it again.
                if (s.length() >= 1) {
                    certainBtn.setEnabled(true);
                }
                else {
                    certainBtn.setEnabled(false);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        verifyCodeEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The underline below the field turns darker while it has focus and returns to the
                // line color when focus leaves.
                if (hasFocus) {
                    findViewById(R.id.verify_code_et_bottom_line).setBackgroundColor(getResources().getColor(R.color.black_2c));
                } else {
                    findViewById(R.id.verify_code_et_bottom_line).setBackgroundColor(getResources().getColor(R.color.line_color));
                }
            }
        });

        titleBar = findViewById(R.id.title_bar);
        // The back button goes through VerifyCodeActivity$3, which ends in goToLogin.
        titleBar.addBackButton(new VerifyCodeActivity$3(this));
        // Screens opened with from_jiyan show a different security prompt.
        if(fromJiyan){
            hardwareTipTv.setText(R.string.security_prompt_text_jiyan);
        }
    }

    public final void initUI() {
        loadingImage();
    }

    /**
     * Shows the spinner and downloads a new image on the download pool. With no network it only
     * shows a toast, and the spinner stays visible.
     */
    public void loadingImage() {
        progressBar.setVisibility(View.VISIBLE);
        verifyImage.setVisibility(View.INVISIBLE);
        if (NetworkUtil.isNetworkAvailable(VerifyCodeActivity.this)) {
            // The refresh text is disabled until MSG_RESET_SUCCESS arrives 2000 ms later, so taps
            // on it cannot start downloads faster than one every two seconds.
            resetTv.setEnabled(false);
            handler.sendEmptyMessageDelayed(MSG_RESET_SUCCESS, 2000);
            final int seq = imageLoadSeq.incrementAndGet();

            ThreadManager.getDownloadPool().execute(new Runnable() {
                @Override
                public void run() {
                    // Blocking request using the server address from LocalInfo and the current
                    // user name; a null drawable later counts as a load failure.
                    Drawable drawable = XRouter.getRouter().create(ServiceNavigator.class).getLoginService().loadImageCodeV3(getLocalInfo(VerifyCodeActivity.this).getServAddr(), getUserName(VerifyCodeActivity.this));
                    // Only the most recent load may store its image.
                    synchronized (imageLoadSeq) {
                        if (seq != imageLoadSeq.get()) {
                            return;
                        }
                        setVerifyDrawable(VerifyCodeActivity.this, drawable);
                    }
                    if(getVerifyDrawable(VerifyCodeActivity.this)!=null){
                        sendMessageAction(VerifyCodeActivity.this, MSG_LOAD_IMAGE_SUCCESS);
                    }
                    else{
                        sendMessageAction(VerifyCodeActivity.this, MSG_LOAD_IMAGE_FAIL);
                    }
                }
            });
        } else
            showToast(R.string.load_image_fail_network_exception);
    }

    @Override
    public void oAuthBindSuccess() {
        doLogin();
    }

    @Override
    public void oAuthBindFail(VideoGoNetSDKException e) {
        int errCode = e.getErrorCode();
        String info = e.getResultDes();
        switch (errCode) {

            case 101013:
                CommonUtils.showToast(VerifyCodeActivity.this, info, errCode, R.string.login_user_name_error);
                goToAccountBind();
                break;
            case 101014:
                CommonUtils.showToast(VerifyCodeActivity.this, info, errCode, R.string.login_password_error);
                goToAccountBind();
                break;
            case 101015:
                //用户名或密码错误
                showToast(info, errCode, R.string.user_name_password_error);
                goToAccountBind();
                break;
            case 106002:
                showHardwareError();
                break;
            case 99991:
                CommonUtils.showToast(VerifyCodeActivity.this, info, errCode, R.string.binding_fause_network);
                goToAccountBind();
                break;
            default:
                CommonUtils.showToast(VerifyCodeActivity.this, info, errCode, R.string.binding_fause_exception, true);
                goToAccountBind();
                LogUtil.errorLog("VerifyCodeActivity", "default, errCode:" + errCode);
                break;
        }
    }

    /**
     * Run by the user-action interceptor through VerifyCodeActivity$AjcClosure3: confirm submits
     * the code, the refresh text loads a new image, and other ids do nothing.
     */
    public final static void onClick(VerifyCodeActivity verifyCodeActivity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.certain_btn) {
            verifyCodeActivity.submitVerifyCode();
        } else if (id == R.id.reset_tv) {
            verifyCodeActivity.loadingImage();
        }
    }

    public static JoinPoint.StaticPart onClickJoinPoint;

    @Override
    public void onClick(View v) {
        try {
            // Click handling happens only if the interceptor runs the closure; rethrow passes on
            // whatever it throws.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new VerifyCodeActivity$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Checks the input before any request: a code that is empty after trimming, such as "  ", or a
     * missing network only shows a toast. Otherwise oAuthLogin picks the path. Null logs in at
     * once; any other value binds first, and the login follows from oAuthBindSuccess.
     */
    public final void submitVerifyCode() {
        verifyCode = verifyCodeEt.getText().toString().trim();

        if (verifyCode.equals("")) {
            showToast(R.string.login_verify_code_is_null);
            return;
        }

        if (!NetworkUtil.isNetworkAvailable(VerifyCodeActivity.this)) {
            showToast(R.string.login_fail_network_exception);
            return;
        }
        if(oAuthLogin==null) {
            doLogin();
        }else{
            bindOAuthAccount();

        }
    }

    public final void bindOAuthAccount() {
        // Reads the stored OAuth user id and token for this key and sends them with the name and
        // password to the presenter. The outcome arrives in oAuthBindSuccess or oAuthBindFail.
        OpenAccessInfo oAuthAccessInfo = OpenAccessInfoKeeper.read(VerifyCodeActivity.this,oAuthLogin);

        presenter.oAuthBind(oAuthLogin,oAuthAccessInfo.getUserId(),oAuthAccessInfo.getAccessToken()
        ,userName
        ,password);
    }

    /**
     * With from_jiyan no request is made: the code goes back under GEETEST_VALIDATE with result
     * code 102 and the screen closes. Otherwise login runs on the long pool behind the
     * non-cancelable wait dialog.
     */
    public final void doLogin() {
        if(fromJiyan){
            Intent intent = new Intent();
            intent.putExtra("GEETEST_VALIDATE",verifyCode);
            setResult(102,intent);
            finish();
            return;
        }
        waitDialog.show();
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // A non-null sessionId marks success. If login returns null without throwing, the
                // failure message carries 100000 and a null description, and handleLoginFail
                // treats that as an unknown code.
                String sessionId = null;
                int errorCode;
                String des;
                try {
                    sessionId = XRouter.getRouter().create(ServiceNavigator.class).getLoginService().login(getUserName(VerifyCodeActivity.this),getPassword(VerifyCodeActivity.this),getVerifyCode(VerifyCodeActivity.this));
                    errorCode = 100000;
                    des = null;
                }catch (VideoGoNetSDKException e){
                    errorCode = e.getErrorCode();
                    des = e.getResultDes();
                    // The phone comes from the response attached to the exception: its top-level
                    // phone first, then terminalData.phone if that is null.
                    if(e.getObject() instanceof LoginResp) {
                        phone = ((LoginResp) e.getObject()).phone;
                        if(phone == null && ((LoginResp) e.getObject()).terminalData != null)
                            phone = ((LoginResp) e.getObject()).terminalData.phone;
                    }
                }
                if(sessionId!=null) {
                    ActivityUtils.clearCacheData(false); // clear cache while login success
                    // On a re-login as an account other than the previous user, the old push
                    // registration and all notifications are cleared. An exception from
                    // unregistering is only printed, so the login still completes.
                    if(getLoginAgain(VerifyCodeActivity.this) && !getUserName(VerifyCodeActivity.this).equals(getLocalInfo(VerifyCodeActivity.this).getPreUserName())) {
                        try {
                            EzPushUtils.unregisterPushAccount(VerifyCodeActivity.this);
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                        CommonUtils.clearAllNotification(VerifyCodeActivity.this);
                    }
                    ShortcutUtils.updateUserMicroportalShortcut();
                    // Login info is stored even when the user info fetch fails or returns null,
                    // then with an empty user type.
                    try {
                        // Blocking fetch on this worker thread, made once the session id is known.
                        UserInfo info = UserRepository.getUserInfo().get();
                        getLocalInfo(VerifyCodeActivity.this).setLoginInfo(sessionId, getUserName(VerifyCodeActivity.this), getPassword(VerifyCodeActivity.this), info == null ? "" : info.getUserType());
                    }catch (VideoGoNetSDKException e){
                        e.printStackTrace();
                        getLocalInfo(VerifyCodeActivity.this).setLoginInfo(sessionId, getUserName(VerifyCodeActivity.this), getPassword(VerifyCodeActivity.this), "");
                    }
                    // Dismissing the dialog and navigating are left to MyHandler, which calls
                    // onLoginSucceeded.
                    sendMessageAction(VerifyCodeActivity.this, MSG_LOGIN_SUCCESS);
                }else{
                    sendMessageWithArgAction(VerifyCodeActivity.this, MSG_LOGIN_FAIL,errorCode,des);
                }

            }
        });
    }

    /**
     * Runs from MyHandler after MSG_LOGIN_FAIL and first dismisses the wait dialog. Most codes
     * show a toast and leave through goToLogin. 101011 only shows its toast and keeps this screen
     * open, 101069 passes the stored phone to the terminal-limit handling, and 106002 starts the
     * hardware-error flow. Unlisted codes, such as 100000 from a null session, show the generic
     * toast and are logged.
     */
    public final void handleLoginFail(int errCode, String info) {
        waitDialog.dismiss();
        switch (errCode) {
            case 101013:
                showToast(info, errCode, R.string.user_name_error);
                goToLogin();
                break;
            case 101014:
                showToast(info, errCode, R.string.password_error);
                goToLogin();
                break;
            case 101015:
                showToast(info, errCode, R.string.user_name_password_error);
                goToLogin();
                break;
            case 101069: {
                ActivityUtils.handleLoginTerminalSuperLimit(this, false, phone);
            }
            break;
            case 99991:
                showToast(info, errCode, R.string.login_fail_network_exception);
                goToLogin();
                break;
            case 99999:
                showToast(info, errCode, R.string.login_fail_server_exception);
                goToLogin();
                break;
            case 101011:
                showToast(info, errCode, R.string.login_verify_code_error);
                break;
            case 106002:
                showHardwareError();
                break;
            default:
                showToast(info, errCode, R.string.login_fail, true);
                goToLogin();
                LogUtil.errorLog("VerifyCodeActivity", "handleLoginFail->unknown error, errCode:" + errCode);
                break;
        }
    }

    /**
     * Passes the stored name, password and phone to ActivityUtil.handleHardwareError; phone is set
     * only when a failed login response carried one.
     */
    public final void showHardwareError() {
        Bundle param = new Bundle();
        param.putString("account", userName);
        param.putString("password", password);
        ActivityUtil.handleHardwareError(VerifyCodeActivity.this, userName, password,phone);
    }

    /**
     * A first login starts push if it is enabled and opens the main tab. A re-login skips the main
     * tab and starts push only when the account differs from the previous user. Either way this
     * screen finishes.
     */
    public final void onLoginSucceeded() {
        waitDialog.dismiss();

        if (!loginAgain) {
            if (localInfo.isMessagePush()) {
                ActivityUtil.startPushServer(VerifyCodeActivity.this);
            }
            ActivityUtil.goToMainTab(VerifyCodeActivity.this,true);
        }else if (!userName.equals(localInfo.getPreUserName()) && localInfo.isMessagePush()) {
            ActivityUtil.startPushServer(VerifyCodeActivity.this);
        }
        finish();
    }

    public final void goToAccountBind() {
        Intent intent = new Intent(this, AccountBindActivity.class);
        // CLEAR_TOP closes the activities above an AccountBindActivity already in the task instead
        // of stacking a new one; the OAuth extra is passed back with it.
        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.putExtra("com.videogo.EXTRA_LOGIN_OAUTH",oAuthLogin);
        startActivity(intent);
        finish();
    }

    /**
     * Used by the back button and by most login errors; it always finishes this screen after
     * starting the next one.
     */
    public final void goToLogin() {
        if(loginAgain) {   // 重新登录回到LoginAgainActivity
            Intent mIntent = new Intent(this, LoginAgainActivity.class);
            startActivity(mIntent);
        }else {
            ActivityUtils.goToLogin(VerifyCodeActivity.this);
        }
        finish();
    }

    public final void showImageLoadFailToast() {
        showToast(R.string.load_image_fail);
    }

    /**
     * Called on MSG_LOAD_IMAGE_SUCCESS; replaces the spinner with the image and shows the drawable
     * stored last.
     */
    public final void showVerifyImage() {
        progressBar.setVisibility(View.GONE);
        verifyImage.setVisibility(View.VISIBLE);
        verifyImage.setImageDrawable(verifyDrawable);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Static accessors and forwarders that let the closures, the back-button listener and the
     * worker Runnables reach this activity's fields and methods.
     */
    public static void goToLoginAction(VerifyCodeActivity activity) {
        activity.goToLogin();
    }

    public static LocalInfo getLocalInfo(VerifyCodeActivity activity) {
        return activity.localInfo;
    }

    public static String getUserName(VerifyCodeActivity activity) {
        return activity.userName;
    }

    /**
     * Called on the download thread while it holds the imageLoadSeq lock.
     */
    public static Drawable setVerifyDrawable(VerifyCodeActivity activity,Drawable drawable) {
        return activity.verifyDrawable=drawable;
    }

    public static Drawable getVerifyDrawable(VerifyCodeActivity activity) {
        return activity.verifyDrawable;
    }

    public static void sendMessageWithArgAction(VerifyCodeActivity activity,int msgType,int arg1,Object obj) {
        activity.sendMessageWithArg(msgType,arg1,obj);
    }

    public static void sendMessageAction(VerifyCodeActivity activity,int msgType) {
        activity.sendMessage(msgType);
    }

    public static String getPassword(VerifyCodeActivity activity) {
        return activity.password;
    }

    public static String getVerifyCode(VerifyCodeActivity activity) {
        return activity.verifyCode;
    }

    public static String setPhone(VerifyCodeActivity activity,String value) {
        return activity.phone=value;
    }

    public static String getPhone(VerifyCodeActivity activity) {
        return activity.phone;
    }

    public static Boolean getLoginAgain(VerifyCodeActivity activity) {
        return activity.loginAgain;
    }

    public static void handleLoginFailAction(VerifyCodeActivity activity, int errCode, String info) {
        activity.handleLoginFail(errCode, info);
    }

    public static void showImageLoadFailToast(VerifyCodeActivity activity) {
        activity.showImageLoadFailToast();
    }

    public static void showVerifyImageAction(VerifyCodeActivity activity) {
        activity.showVerifyImage();
    }

    public static void onLoginSucceededAction(VerifyCodeActivity activity) {
        activity.onLoginSucceeded();
    }

    public static TextView getResetTv(VerifyCodeActivity activity) {
        return activity.resetTv;
    }
}
