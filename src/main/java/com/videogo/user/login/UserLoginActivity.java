/*
 * Hosts the login screen around a single UserLoginFragment. Creation goes through
 * YsDeviceInfoInterceptor via a closure that calls onCreateBody. onCreateBody records the page
 * key, secures the window, registers the activity in ActivityStack and attaches the fragment. The
 * activity forwards new-intent extras, OAuth completions and activity results to that fragment.
 * Every finish plays a fade animation, hides the keyboard and posts LoginPageFinishEvent on
 * EventBus; the back key also posts ExitLoginPageEvent first.
 */
package com.videogo.user.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;

import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.unusedevent.LoginPageFinishEvent;
import com.videogo.eventbus.userevent.ExitLoginPageEvent;
import com.videogo.main.RootActivity;
import com.videogo.open.OAuthType;
import com.videogo.open.OpenAccessInfo;
import com.videogo.user.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.StatusBarUtil;
import com.videogo.util.Utils;
import com.videogo.xrouter.service.OpenService;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 登录界面
 *
 */
@Route(path = "/user/UserLoginActivity", extras = 5)
public class UserLoginActivity extends RootActivity implements OpenService.OnAuthListener {
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Set by showLoginFragment during onCreateBody; onNewIntent and onActivityResult use it
     * without a null check, so they rely on that having run.
     */
    public UserLoginFragment loginFragment;

    static {
        initStaticParts();
    }

    public static void initStaticParts() {
        Factory factory = new Factory("UserLoginActivity.java", UserLoginActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.login.UserLoginActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 34);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate 由 YsDeviceInfoInterceptor 切面包裹执行，实际逻辑在 onCreateBody 中
        try {
            // The state array order (activity, bundle, join point) must match the positional casts
            // in UserLoginActivityOnCreateClosure.run.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(
                    new UserLoginActivityOnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows the original Throwable without wrapping.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onCreateBody(UserLoginActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // 记录当前界面
        activity.superSetPageKey(30001);

        // Base creation runs after the page key is recorded and before any window or layout work.
        activity.superOnCreate(savedInstanceState);
        // 禁止开启登陆界面录屏
        Utils.setWindowSecure(activity.getWindow());
        // The same local class name is saved in ActivityUtil and used as the key for
        // addSingleActivity.
        ActivityUtil.setUserLoginActivityLocalClassName(activity.getLocalClassName());
        ActivityStack.getInstance().addSingleActivity(activity.getLocalClassName(), activity);

        // The layout must be set before showLoginFragment, because the fragment goes into
        // R.id.user_login_fragment from this layout.
        activity.setContentView(R.layout.activity_user_login);
        activity.showLoginFragment();
    }

    @SuppressLint("NewApi")
    @Override
    public void finish() {
        // After finishing, the exit animation is swapped, the keyboard is hidden for the focused
        // view, and LoginPageFinishEvent is posted on every finish.
        super.finish();
        overridePendingTransition(0, R.anim.fade_down);
        hideInputMethod(getCurrentFocus());
        EventBus.getDefault().post(new LoginPageFinishEvent());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        this.setIntent(intent);
        // Refreshes the fragment's launch options from the new intent; missing flags become false
        // and a missing action becomes null.
        loginFragment.mAutoLogin = intent.getBooleanExtra("com.videogo.EXTRA_AUTO_LOGIN", false);
        loginFragment.mKeepPage = intent.getBooleanExtra("com.videogo.EXTRA_KEEP_PAGE", false);
        loginFragment.mUserAction = intent.getStringExtra("com.videogo.EXTRA_USER_ACTION");
    }

    @Override
    public void onComplete(OpenAccessInfo info) {
        // OAuth completion is forwarded only when a fragment exists.
        if (loginFragment != null) {
            loginFragment.onComplete(info);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // While an open-auth service is set, base handling is skipped only for TAOBAO and the
        // service always gets the result; without a service only the base class handles it.
        if (loginFragment.mOpenService != null) {
            if (loginFragment.mOpenService.getOAuthType() != OAuthType.TAOBAO)
                super.onActivityResult(requestCode, resultCode, data);
            loginFragment.mOpenService.loadOnActivityResult(requestCode, resultCode, data);
        } else {
            super.onActivityResult(requestCode, resultCode, data);
        }
    }

    // 返回键退出登录界面
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key posts ExitLoginPageEvent and then calls finish, which posts
        // LoginPageFinishEvent too; returning true consumes the key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            EventBus.getDefault().post(new ExitLoginPageEvent());
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void setStatusBar() {
        StatusBarUtil.setStatusBarMode(this, false);
    }

    public final void showLoginFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Uses the instance already held, then one the FragmentManager still tracks under the
        // class-name tag (for example after recreation), and creates a new one only if both are
        // missing.
        if (loginFragment == null) {
            loginFragment = (UserLoginFragment) getSupportFragmentManager()
                    .findFragmentByTag(UserLoginFragment.class.getSimpleName());
        }
        if (loginFragment == null) {
            loginFragment = new UserLoginFragment();
        }

        // An already added fragment is removed and re-added in the same transaction, so it is
        // never added twice under the tag.
        if (loginFragment.isAdded()) {
            transaction.remove(loginFragment);
        }
        transaction.add(R.id.user_login_fragment, loginFragment, UserLoginFragment.class.getSimpleName()).commit();
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Bridge for the static onCreateBody, which cannot call super methods directly.
     */
    private void superSetPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
