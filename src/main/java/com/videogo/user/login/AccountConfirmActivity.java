/*
 * Shows a screen offering to register a new account or bind an existing one for the third-party
 * OAuth type given in the launching intent. onCreate hands creation to YsDeviceInfoInterceptor
 * through a closure. The setup itself lives in doOnCreate, which calls the superclass onCreate,
 * registers the activity in ActivityStack and inflates the layout. It then finds the views, reads
 * the intent, sets up the title bar and attaches the listeners. Static helpers let the click
 * listener classes read and change the activity's fields.
 */
package com.videogo.user.login;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.common.ActivityStack;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.user.R;
import com.videogo.user.register.UserRegisterOneActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * @ClassName: AccountConfirmActivity
 * @Description: 已有账号确认首页
 */
public class AccountConfirmActivity extends RootActivity  {
    public TitleBar titleBar;
    public TextView registerBtn;
    public Button bindBtn;
    public TextView firstTimeLoginTip;
    public ImageView verifyImage;

    public String oauthType;
    /**
     * When true, startRegisterIfNeeded does nothing. The register button sets it false just before
     * calling goToRegister, and nothing shown sets it true.
     */
    public boolean fromRegister;

    static {
        initJoinPoints();
    }

    /**
     * Static so the click listener can set the field. It returns the value it stored.
     */
    public static boolean setFromRegister(AccountConfirmActivity activity, boolean fromRegister) {
        activity.fromRegister = fromRegister;
        return fromRegister;
    }

    public static String getOauthType(AccountConfirmActivity activity) {
        return activity.oauthType;
    }

    public static void goToRegister(AccountConfirmActivity activity) {
        activity.startRegisterIfNeeded();
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.bind_account);
        titleBar.addBackButton(new AccountConfirmActivity$1(this));
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        registerBtn = findViewById(R.id.register_btn);
        bindBtn = findViewById(R.id.bind_btn);
        firstTimeLoginTip = findViewById(R.id.first_time_login_tip);
        verifyImage = findViewById(R.id.verify_image);

    }

    public final void initData() {
        Intent intent = getIntent();
        oauthType = intent.getStringExtra("com.videogo.EXTRA_LOGIN_OAUTH");
        // When no OAuthType matches, the tip text and image keep what the layout defines.
        OAuthType tripartite = OAuthType.getOAuthType(oauthType);
        if (tripartite != null) {
            firstTimeLoginTip.setText(getString(R.string.first_time_use_tripartite_login, getString(tripartite.getTextResId())));
            verifyImage.setImageResource(tripartite.getBindDrawableResId());
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 埋点
        try {
            // Passes a closure holding this activity, the bundle and a join point to the
            // interceptor. doOnCreate is reached only through that closure's run.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new AccountConfirmActivity$AjcClosure1(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows anything from the interceptor or the setup unchanged, checked exceptions
            // included.
            throw sneakyThrow(throwable);
        }
    }
    public static JoinPoint.StaticPart onCreateJoinPoint;

    public final void setListner() {
        AccountConfirmActivity$2 mOnClickListener = new AccountConfirmActivity$2(this);
        registerBtn.setOnClickListener(mOnClickListener);
        bindBtn.setOnClickListener(mOnClickListener);
    }

    /** The original onCreate body, run by the interceptor through the closure. */
    public static final void doOnCreate(AccountConfirmActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Uses superOnCreate because a static method cannot call super. The superclass onCreate
        // has to run before the content view and views are set up.
        activity.superOnCreate(savedInstanceState);
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);
        activity.setContentView(R.layout.account_confirm_page);
        // Must precede initData, initTitleBar and setListner, which use the view fields it fills.
        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.setListner();
        activity.afterInit();
    }

    public final void afterInit() {

    }

    public final void startRegisterIfNeeded() {
        if (!fromRegister) {
            Intent intent = new Intent(AccountConfirmActivity.this, UserRegisterOneActivity.class);
            startActivity(intent);
            overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("AccountConfirmActivity.java", AccountConfirmActivity.class);
        // Builds the static part of the onCreate join point once, at class initialization, so it
        // exists before any instance's onCreate runs.
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.AccountConfirmActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 50);
    }

    /** Rethrows any throwable without declaring it. */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
