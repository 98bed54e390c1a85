/*
 * Personal management page for the signed-in user. onCreate passes creation to an AspectJ
 * interceptor, which calls back through a closure into the static onCreate; that inflates the
 * layout, binds views, sets the presenter, registers on EventBus, runs initData and requests the
 * points gray config. initData shows one of two content fragments, chosen by Config.IS_INTL, and
 * registers a local broadcast receiver that refreshes parts of the personal fragment. Login state
 * from LocalInfo drives three refreshes (login layout, member centre, avatar and nickname), which
 * run on every resume and after a successful login or any logout event. onDestroy undoes the bus
 * and receiver registrations, and clicks lead to login, a logout confirmation, the profile, the
 * member centre web page or a React Native task centre.
 */
package com.videogo.user.mine;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.oblatix.xrouter.XRouter;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.unusedevent.UserConfigEvent;
import com.videogo.eventbus.userevent.SquareLikeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.user.LoginServiceImpl;
import com.videogo.user.R;
import com.videogo.user.R2;
import com.videogo.user.utils.ActivityUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.WebUtil;
import com.videogo.widget.ExImageView;
import com.videogo.xrouter.navigator.PersonInfoNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.io.File;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class PersonalMgtActivity extends BaseActivity<PersomalMgtContract.Presenter> implements PersomalMgtContract.View {

    private static final String TAG = "PersonalMgtActivity";

    /**
     * Filled once by initStaticParts in the static initializer, so it is set before any instance
     * can reach onCreate; each creation builds its runtime join point from it.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    static {
        initStaticParts();
    }

    /**
     * These fields are filled by ButterKnife.bind during creation and set back to null by the view
     * binding's unbind, so they are only usable between the two.
     */
    @BindView(R2.id.logout_layout)
    public LinearLayout mLogoutLayout;
    @BindView(R2.id.prompt)
    public TextView mPrompt;
    @BindView(R2.id.login_layout)
    public ConstraintLayout mLoginLayout;
    /**
     * Shown when the points switch is off; PersonalMgtActivity$1 always sets it to the opposite
     * visibility of mPointInLayout.
     */
    @BindView(R2.id.imageView10)
    public ImageView mRightImgView;
    @BindView(R2.id.point_in_layout)
    public FrameLayout mPointInLayout;
    @BindView(R2.id.account_avatar)
    public ExImageView mAccountAvatar;
    @BindView(R2.id.account_nick)
    public TextView mAccountNick;

    @BindView(R2.id.member_centre)
    public LinearLayout mMemberCentre;
    @BindView(R2.id.iv_member_level)
    public ImageView mIvMemberLevel;
    @BindView(R2.id.tv_member_name)
    public TextView mTvMemberName;

    @BindView(R2.id.personal_logout)
    public TextView mPersonalLogout;

    /**
     * Set in initData, so the click and event handlers that use these assume creation has already
     * run.
     */
    public LoginServiceImpl loginService;
    public LocalInfo localInfo;
    /**
     * Both fragments are found by id in the inflated layout; initData hides one and shows the
     * other, so only one is visible.
     */
    public PersonalMgtFragment personalFragment;
    public OblatixPersonalMgtFragment oblatixFragment;

    /**
     * URL passed to the common web page on a member centre click, read from the MEMBER_CENTRE gray
     * config by updateMemberCentre; it stays null until that method finds a logged-in user with
     * local info.
     */
    public String memberCentreConfig;

    public BroadcastReceiver broadcastReceiver;
    public PersonalMgtPresenter presenter;

    /**
     * 初始化 onCreate 切点信息
     */
    public static void initStaticParts() {
        Factory factory = new Factory("PersonalMgtActivity.java", PersonalMgtActivity.class);
        // Describes onCreate as a method-execution join point on this class that takes a Bundle
        // and returns void; the other values are passed through as given.
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.user.mine.PersonalMgtActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 141);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 交由切面拦截后再执行实际的创建逻辑
        try {
            // The activity is both the this and the target of the join point, and the bundle is
            // its only argument.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Order matters: PersonalMgtActivity$AjcClosure1.run casts state[0], state[1] and
            // state[2] back to activity, Bundle and JoinPoint.
            Object[] state = {this, savedInstanceState, joinPoint};
            // The interceptor decides when to proceed; the real creation happens only when it runs
            // the closure, which calls the static onCreate below.
            interceptor.hookOnActivityCreate(new PersonalMgtActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any throwable from the advice, checked ones included, is rethrown unchanged even
            // though onCreate declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 实际的创建逻辑，由切面闭包回调
     */
    public static final void onCreate(PersonalMgtActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The base onCreate has to run first; a static method can reach it only through this
        // helper.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_personalmgt);
        // Bind has to follow setContentView so that the bound ids exist in the window; it fills
        // the @BindView fields and wires the click handlers.
        ButterKnife.bind(activity);
        activity.setPresenter(new PersonalMgtPresenter(activity, activity));
        // The guard prevents a second registration of the same subscriber, which EventBus rejects
        // with an exception.
        if (!EventBus.getDefault().isRegistered(activity)) {
            EventBus.getDefault().register(activity);
        }
        activity.initData();
        // The result arrives later in PersonalMgtActivity$1, so until then the two points views
        // keep their layout visibility.
        GrayConfigRepository.getGrayConfig(GrayConfigType.RECEIVE_POINTS_CONFIG).asyncRemote(new PersonalMgtActivity$1(activity));
    }

    /**
     * Caches the singletons the handlers use, picks the visible fragment and subscribes to two
     * local broadcasts.
     */
    public final void initData() {
        localInfo = LocalInfo.getInstance();

        loginService = (LoginServiceImpl) XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        presenter = (PersonalMgtPresenter) getPresenter();

        personalFragment = (PersonalMgtFragment) getSupportFragmentManager().findFragmentById(R.id.videogo_content);
        oblatixFragment = (OblatixPersonalMgtFragment) getSupportFragmentManager().findFragmentById(R.id.oblatix_content);
        // Example: with IS_INTL true the personal fragment is hidden and the other one shown; with
        // false it is the reverse.
        if (Config.IS_INTL) {
            getSupportFragmentManager().beginTransaction().hide(personalFragment).show(oblatixFragment).commit();
        } else {
            getSupportFragmentManager().beginTransaction().hide(oblatixFragment).show(personalFragment).commit();
        }

        broadcastReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                // Broadcasts that arrive while the activity is finishing are ignored, since the
                // views they would refresh are going away.
                if (!PersonalMgtActivity.this.isFinishing()) {
                    if (intent.getAction().equals("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION")) {
                        // The unread views are looked up by id on each broadcast rather than being
                        // cached.
                        personalFragment.refreshUnreadFeedback((LinearLayout) findViewById(R.id.unread_part), (TextView) findViewById(R.id.unread_text));
                    } else if (intent.getAction().equals("com.videogo.action.USER_AVATOR_DOWN_ACTION")) {
                        personalFragment.refreshUserAvatar((ImageView) findViewById(R.id.account_avator));
                    }
                }
            }
        };
        // 注册广播接受者
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION");
        intentFilter.addAction("com.videogo.action.USER_AVATOR_DOWN_ACTION");
        // A failed registration is only logged; the screen then works without these refreshes, and
        // onDestroy still unregisters the non-null receiver.
        try {
            LocalBroadcastManager.getInstance(this).registerReceiver(broadcastReceiver, intentFilter);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R2.id.head_layout, R2.id.login_btn, R2.id.member_centre, R2.id.personal_logout, R2.id.point_in_layout})
    public void onClick(View view) {
        // Each branch records a statistics event before acting; an id not matched here does
        // nothing.
        int id = view.getId();
        if (id == R.id.login_btn) {
            HikStat.onEvent(this, HikAction.ACTION_Free_login);
            ActivityUtils.goToLogin(this, false, true, 0, "");
        } else if (id == R.id.personal_logout) {
            HikStat.onEvent(this, HikAction.MORE_logout);
            showLogoutDialog();
        } else if (id == R.id.head_layout) {
            // When logged out, a tap on the head area does nothing.
            if (localInfo.getIsLogin()) {
                HikStat.onEvent(12086);
                XRouter.getRouter().create(PersonInfoNavigator.class).toPersonInfoActivity();
            }

        } else if (id == R.id.member_centre) {
            HikStat.onEvent(this, HikAction.ACTION_my_yingshi_member);
            // Opens whatever URL updateMemberCentre last stored.
            WebUtil.openUrlByCommonWebActivity(this, memberCentreConfig);
        } else if (id == R.id.point_in_layout) {
            HikStat.onEvent(12231);
            try {
                // The React Native screen is chosen by the biz and entry keys; a JSON failure is
                // only logged and nothing opens.
                JSONObject params = new JSONObject();
                params.put("biz", "ServiceIntegralSystem");
                params.put("entry", "TaskCenter");
                RNActivityUtils.startReactNaive(this, params);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        // The receiver is null only if initData never ran during creation.
        if (this.broadcastReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(broadcastReceiver);
        }
    }

    /**
     * 登录结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event) {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        // Only a code of 0 refreshes the screen; any other code is logged and ignored.
        if (event.code == 0) {
            updateLoginView();
            // Ads are fetched again through the login service, as the logout handler also does.
            loginService.getMyAds();
            updateMemberCentre();
            updateAccountView();
            LogUtil.infoLog(TAG, "LoginEvent");
        }
    }

    /**
     * 用户配置变更回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserConfigEvent event) {
        LogUtil.debugLog(TAG, "EventBus UserConfigEvent");
        // Only the login and logout layouts are refreshed; the member centre and avatar stay as
        // they were.
        updateLoginView();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshing on every resume shows any change to LocalInfo or the stored user info made
        // while the page was away.
        updateLoginView();
        updateMemberCentre();
        updateAccountView();
        LogUtil.infoLog(TAG, "onResume");
    }

    /**
     * 刷新账号头像昵称
     */
    public final void updateAccountView() {
        // Uses the locally stored user info; when there is none, the default avatar is shown and
        // the nickname is left unchanged.
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo != null) {
            mAccountNick.setText(userInfo.getHomeTitle());
            String uuid = userInfo.getAvatarPath();
            String foldPath = LocalInfo.getExternalFilePath() + "/avatar/";
            // The path is the external files dir plus /avatar/, the MD5 of the avatar path, then
            // the user name, e.g. <dir>/avatar/<md5><userName>; if that file cannot be loaded,
            // Glide shows default_user_avatar through error().
            String path = foldPath + MD5Util.md5Crypto(uuid) + userInfo.getUserName();
            File file = new File(path);
            Glide.with(this).asBitmap().apply(new RequestOptions().error(R.drawable.default_user_avatar))
                    .load(file)
                    .into(mAccountAvatar);
        } else {
            mAccountAvatar.setImageResource(R.drawable.default_user_avatar);
        }
    }
    /**
     * 退出登录结果回调
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        updateLoginView();
        loginService.getMyAds();
        updateMemberCentre();
        updateAccountView();
        LogUtil.infoLog(TAG, "LogoutEvent");
    }

    /**
     * 更新登录 登出视图
     */
    public final void updateLoginView() {
        // The login layout and the logout button always share one visibility, and the logged-out
        // layout always has the other.
        if (localInfo.getIsLogin()) {
            mLoginLayout.setVisibility(View.VISIBLE);
            mPersonalLogout.setVisibility(View.VISIBLE);
            mLogoutLayout.setVisibility(View.GONE);
        } else {
            mLoginLayout.setVisibility(View.GONE);
            mPersonalLogout.setVisibility(View.GONE);
            mLogoutLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 更新会员中心
     */
    public final void updateMemberCentre() {
        // When logged out, or when no local user info exists, nothing here changes, so the member
        // centre keeps its earlier visibility and text.
        if (localInfo.getIsLogin()) {
            UserInfo userInfo = UserRepository.getUserInfo().local();
            if (userInfo != null) {
                memberCentreConfig = GrayConfigType.MEMBER_CENTRE.getStringConfig();
                LogUtil.infoLog(TAG, "会员中心灰度配置信息" + memberCentreConfig);
                // Any config other than the string "0", null included, shows the entry.
                if (!"0".equals(memberCentreConfig)) {
                    mMemberCentre.setVisibility(View.VISIBLE);
                    // Levels 1 and 2 share the V icon and level 3 gets the super icon; any other
                    // level keeps whatever icon the view already had.
                    if (userInfo.getMemberLevel() == 1 || userInfo.getMemberLevel() == 2) {
                        mIvMemberLevel.setImageResource(R.drawable.icon_v_2x);
                    }
                    if (userInfo.getMemberLevel() == 3) {
                        mIvMemberLevel.setImageResource(R.drawable.icon_super_2x);
                    }
                    // Example: a member name Gold becomes "Gold  >" with two spaces, drawn in
                    // opaque white.
                    mTvMemberName.setText(String.format("%s  >", userInfo.getMemberName()));
                    mTvMemberName.setTextColor(0xFFFFFFFF);
                } else {
                    mMemberCentre.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Confirming only records the event and asks the presenter to log out; cancelling only records
     * the event, and neither button changes the screen here.
     */
    public final void showLogoutDialog() {
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.localmgt_logout_user_txt)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(PersonalMgtActivity.this, HikAction.MORE_logout_confirm);
                        presenter.logout();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(PersonalMgtActivity.this, HikAction.MORE_logout_cancel);
                    }
                }).create();
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    @Override
    public void obtainPersonalConfigSuccess(List<GrayConfigInfo> configList) {

    }

    @Override
    public void obtainPersonalConfigFail(VideoGoNetSDKException e) {

    }

    /**
     * Posts a SquareLikeEvent for other subscribers and hides the auto view in the personal
     * fragment.
     */
    @Override
    public void logoutSuccess() {
        EventBus.getDefault().post(new SquareLikeEvent());
        personalFragment.hideAutoView();
    }

    /**
     * 原样抛出切面调用中的异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked, so the compiler treats the call as throwing T while the runtime
        // rethrows whatever it was given; the RuntimeException return type lets callers write
        // throw sneakyThrow(...).
        throw (T) thrown;
    }

    /**
     * Lets the static onCreate run BaseActivity.onCreate, since a super call needs an instance
     * method.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
