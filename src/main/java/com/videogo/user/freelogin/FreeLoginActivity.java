/*
 * Shows a free-login entry screen whose button routes to the user login page. onCreate does not do
 * the setup itself. It builds a JoinPoint from the static part prepared in the static initializer
 * and packs the activity, the bundle and that join point into FreeLoginActivity$AjcClosure1. It
 * then hands the closure to YsDeviceInfoInterceptor.hookOnActivityCreate. Running the closure
 * calls setupOnCreate, which calls the superclass onCreate, inflates the layout, binds views,
 * installs the presenter and then runs initData and initViews in that order. The ad callbacks from
 * the view contract do nothing here.
 */
package com.videogo.user.freelogin;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.oblatix.xrouter.XRouter;
import com.videogo.ezhybridnativesdk.EZReactCardView;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.ui.BaseActivity;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * ButterKnife负责去找到这个View并且进行绑定。
 * aop到activity的create
 * 这种方式顺序是onCreate->setupOnCreate->presenter
 */
public class FreeLoginActivity extends BaseActivity<FreeLoginContract.Presenter>
        implements FreeLoginContract.View {

    /**
     * Tag for every debug log line in this activity.
     */
    public static final String TAG = "FreeLoginActivity1";

    public Map<String, EZReactCardView> cardList = new HashMap<>();

    /**
     * Assigned by FreeLoginActivity_ViewBinding during ButterKnife.bind in setupOnCreate; the
     * field is null before that and after unbind, so the fields must stay non-private.
     */
    @BindView(R2.id.login_area)
    public FrameLayout loginArea;

    @BindView(R2.id.login_btn)
    public TextView loginBtn;

    @BindView(R2.id.login_rn_area)
    public FrameLayout loginRnArea;

    /**
     * Explicit intent for this activity; the caller must start it.
     */
    public static Intent createIntent(Context context) {
        return new Intent(context, FreeLoginActivity.class);
    }

    @Override
    public void getHomePageAdsSuccess(ArrayList<Advertisement> list) {

    }

    @Override
    public void getHomePageAdsFail() {

    }

    /**
     * Must run after setPresenter in setupOnCreate, because it casts getPresenter() to
     * FreeLoginPresenter.
     */
    public final void initData() {
        FreeLoginPresenter presenter = (FreeLoginPresenter) getPresenter();
        LogUtil.debugLog(TAG,"onCreate initData");

    }

    /**
     * Must run after ButterKnife.bind, or loginBtn is still null and setOnClickListener throws; a
     * click goes through the XRouter UserNavigator to the user login activity.
     */
    public final void initViews() {
        loginBtn.setOnClickListener(view -> {
            XRouter.getRouter()
                    .create(UserNavigator.class)
                    .toUserLoginActivity();
        });

        LogUtil.debugLog(TAG,"onCreate initViews");
    }


    /**
     * The lifecycle overrides only log before they delegate to the superclass.
     */
    @Override
    public void onDestroy() {
        LogUtil.debugLog(TAG,"onDestroy ");
        super.onDestroy();
    }

    @Override
    public void onPause() {
        LogUtil.debugLog(TAG,"onPause ");
        super.onPause();
    }

    @Override
    public void onResume() {
        LogUtil.debugLog(TAG,"onResume ");
        super.onResume();
    }

    //region 【Aop】
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    static {
        // Runs when the class loads, so onCreateStaticPart is set before any instance's onCreate
        // builds a join point from it.
        ajc$preClinit();
    }
    /**
     * Describes onCreate(Bundle) as a method-execution join point; the resulting static part is
     * shared by all instances.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("FreeLoginActivity.java",FreeLoginActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",factory.makeMethodSig("4", "onCreate", "com.videogo.user.freelogin.FreeLoginActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 75);
    }

    // onCreate 的实际逻辑交给 YsDeviceInfoInterceptor 环绕执行
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // A new JoinPoint on each call, with this as both the executing object and the target
            // and savedInstanceState as the single argument.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            Object[]  mObjects = {this, savedInstanceState, point};
            // Whether setupOnCreate runs, and so whether super.onCreate is called, depends on
            // hookOnActivityCreate running this closure.
            aspectOf.hookOnActivityCreate(new FreeLoginActivity$AjcClosure1(mObjects).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Lets any Throwable from the advice, checked ones included, leave onCreate as it is;
            // rethrow never actually returns.
            throw rethrow(throwable);
        }
    }

    // 不包装地重新抛出异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so a checked exception escapes without a throws
        // clause; the RuntimeException return type lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    /**
     * The static setupOnCreate cannot call super.onCreate on another object, so this instance
     * method does it for it.
     */
    private void superOnCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    // 由 FreeLoginActivity$AjcClosure1 调用，执行 onCreate 的原始逻辑
    public static final void setupOnCreate(FreeLoginActivity activity, Bundle bundle, JoinPoint point) {
        // super.onCreate comes first, setContentView must come before bind so the decor view holds
        // the ids, and the presenter must exist before initData casts it.
        activity.superOnCreate(bundle);
        activity.setContentView(R.layout.freelogin_page);
        ButterKnife.bind(activity);
        activity.setPresenter(new FreeLoginPresenter(activity, activity));
        activity.initData();
        activity.initViews();
    }
    //endregion
}
