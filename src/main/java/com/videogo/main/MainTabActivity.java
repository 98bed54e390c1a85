/*
 * Hosts the app's bottom tab bar and shows each tab as a child activity whose decor view sits
 * inside mainContent. mIntentMap maps every MainMenu value to the intent that starts its tab, and
 * switchTab starts or reuses that child through the local activity manager, hides the previous one
 * and records currentMenu. Login and logout events swap the OBLATIX and MESSAGE intents between
 * the real pages and FreeLoginActivity, then destroy and redisplay those tabs. EventBus
 * subscribers and two broadcast receivers feed badges, red dots and dialogs (version update,
 * fingerprint, device upgrade, frequent alarms, patch result). A pull-down "second floor" ad panel
 * is animated by scrolling secondFloorFl. handleCreate fixes the startup order: views are bound,
 * initData runs before initViews, and listeners and startup tasks come after both.
 */
package com.videogo.main;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.oblatix.xrouter.XRouter;
import com.videogo.R;
import com.videogo.applink.AppLink;
import com.videogo.applink.AppLinkAuthLogin;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.FingerprintHelper;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.configuration.SystemConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradeContract;
import com.videogo.devicemgt.upgrade.DeviceAutoUpgradePresenter;
import com.videogo.devicemgt.upgrade.DeviceUpgradeDialog;
import com.videogo.devicesetting.upgrade.DeviceUpgradeUtils;
import com.videogo.event.MainTabResumEvent;
import com.videogo.eventbus.FinishMainActivity;
import com.videogo.eventbus.GetUserInfoDoneEvent;
import com.videogo.eventbus.UpdateOsShopAccountEvent;
import com.videogo.eventbus.add.DeviceAddSuccessEvent;
import com.videogo.eventbus.hybridevent.DeviceCloudUpdateEvent;
import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent;
import com.videogo.eventbus.mixedevent.CheckEzvizTabEvent;
import com.videogo.eventbus.mixedevent.DeviceUpgradeConfigEvent;
import com.videogo.eventbus.mixedevent.GoToMallPageEvent;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.mixedevent.MallMsgCountEvent;
import com.videogo.eventbus.pushuievent.InvitationClickEvent;
import com.videogo.eventbus.squareevent.SquareResumeEvent;
import com.videogo.eventbus.terminalevent.TerminalDoneEvent;
import com.videogo.eventbus.unusedevent.GoToMorePageEvent;
import com.videogo.eventbus.updateevent.CheckVersionDoneEvent;
import com.videogo.eventbus.userevent.AlarmsFrequentDevicesEvent;
import com.videogo.eventbus.userevent.GetTabAdsDoneEvent;
import com.videogo.eventbus.userevent.MessageDoneEvent;
import com.videogo.eventbus.userevent.MineTabVasConfig;
import com.videogo.eventbus.userevent.PersonalPageLoginEvent;
import com.videogo.eventbus.userevent.TabConfigEvent;
import com.videogo.eventbus.videogoevent.DeviceUpgradeDoneEvent;
import com.videogo.eventbus.videogosdkevent.WebNotifyEvent;
import com.videogo.exception.BaseException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.home.cameralist.ViewCachePool;
import com.videogo.home.view.HomePageActivity;
import com.videogo.http.bean.RedPointData;
import com.videogo.http.bean.TabFindRedPointRes;
import com.videogo.http.data.TabRedPointRepository;
import com.videogo.hybrid.MallErrorActivity;
import com.videogo.hybrid.MallTabEvent;
import com.videogo.hybrid.ServiceActivity;
import com.videogo.hybrid.WebUtils;
import com.videogo.log.flow.page.PageFlowManager;
import com.videogo.login.LoadingActivity;
import com.videogo.message.event.ShowMaintabContorlBarEvent;
import com.videogo.message.type.MsgTypeActivity;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.configuration.IClientVersionInfo;
import com.videogo.model.v3.configuration.SystemConfigInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.patch.PatchService;
import com.videogo.personalmanage.userfeedback.UserFeedBackUtils;
import com.videogo.push.PushUtils;
import com.videogo.pushui.androidpn.NotifierActivity;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.restful.bean.resp.TabAdsItem;
import com.videogo.smart.SmartGroupActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.tinker.event.PatchResultEvent;
import com.videogo.tinker.util.Utils;
import com.videogo.update.CheckVersionAsyncTask;
import com.videogo.update.ICheckVersionTaskCallBack;
import com.videogo.update.UpdateDialog;
import com.videogo.user.freelogin.FreeLoginActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ActivityUtils;
import com.videogo.util.AnimationUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.PluginUtils;
import com.videogo.util.StatusBarUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;
import com.videogo.utils.AdvertisementUtil;
import com.videogo.utils.CommonAdUtil;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.ServiceNavigator;
import com.videogo.xrouter.navigator.UpdateNavigator;
import com.videogo.xrouter.service.LoginService;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.aspectj.lang.JoinPoint;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * TAB1页面
 */
@Route(path = "/main/MainTabActivity", extras = 5)
public class MainTabActivity extends RootActivityGroup implements View.OnClickListener, ICheckVersionTaskCallBack {
    public static final String TAG = MainTabActivity.class.getSimpleName();

    /**
     * 标签
     */
    public enum MainMenu {
        /**
         * Each constant's name() is also the id of its child activity in the local activity
         * manager, and switchTab stores its ordinal() in GlobalVariable.MAIN_TAB_TAG. Renaming or
         * reordering constants changes both values.
         */
        OBLATIX, // 首页
        MORE, // 更多
        SQUARE, // 发现
        MALL, // 商城(旧模板)
        OSHOP_SERVICE, // 微服务
        SMART,
        MESSAGE, // 消息
    }

    /**
     * Looked up by id in initViews rather than bound by ButterKnife, so it stays null until
     * initViews has run. hideBottonView and showBottonView change its visibility together with the
     * two bound views below.
     */
    View naviBarBg;
    @BindView(R.id.botton_view)
    View mBottonView; // Tab按钮区域
    @BindView(R.id.navi_bar_divider)
    View mNaviBarDivider;

    @BindView(R.id.tab_myvstone_layout)
    ViewGroup mMyLayout;
    @BindView(R.id.tab_myvstone_btn)
    ImageView mMyIcon;
    @BindView(R.id.tab_smart_layout)
    ViewGroup mSmartLayout;
    @BindView(R.id.tab_smart_btn)
    ImageView mSmartIcon;
    @BindView(R.id.tab_msg_layout)
    ViewGroup mMsgLayout;
    @BindView(R.id.tab_msg_btn)
    ImageView mMsgIcon;
    @BindView(R.id.tab_more_layout)
    ViewGroup mMoreLayout;
    @BindView(R.id.tab_more_btn)
    ImageView mMoreIcon;
    @BindView(R.id.tab_square_layout)
    ViewGroup mSquareLayout;
    @BindView(R.id.tab_square_btn)
    ImageView mSquareIcon;
    @BindView(R.id.square_new_iv)
    ImageView mSquareNewIv; // 发现页红点
    @BindView(R.id.tab_mall_layout)
    ViewGroup mMallLayout;
    @BindView(R.id.tab_mall_btn)
    ImageView mMallIcon;
    @BindView(R.id.tab_service_layout)
    ViewGroup mServiceLayout;
    @BindView(R.id.tab_service_btn)
    ImageView mServiceIcon;
    /**
     * Six badge images, one per order value used by updateTabAds: 1 home, 2 square, 3 mall, 4
     * smart, 5 more, 6 message. Each is read by the matching adjust*LayoutHeight method when it
     * resizes its tab.
     */
    @BindView(R.id.tab_ad1)
    ImageView mTabAd1;
    @BindView(R.id.tab_ad2)
    ImageView mTabAd2;
    @BindView(R.id.tab_ad3)
    ImageView mTabAd3;
    @BindView(R.id.tab_ad4)
    ImageView mTabAd4;
    @BindView(R.id.tab_ad5)
    ImageView mTabAd5;
    @BindView(R.id.tab_ad6)
    ImageView mTabAd6;

    /**
     * Receives the decor view of each started tab activity. switchTab adds views to it and hides
     * the one it replaces, and destroyTabActivity removes a view before destroying its activity.
     * checkVersionAsyncTask also posts its delayed work on it, so it must be assigned first.
     */
    private FrameLayout mainContent;
    /**
     * 尖括号未读提示
     */
    @BindView(R.id.version_new_iv)
    View mMyNoticeView;

    @BindView(R.id.tab_msg_tv)
    TextView mMsgTextView;

    @BindView(R.id.tab_myvstone_tv)
    TextView mMyTextView;

    @BindView(R.id.tab_setvice_tv)
    TextView mServiceTextView;

    @BindView(R.id.tab_mall_tv)
    TextView mMallTextView;

    @BindView(R.id.tab_square_tv)
    TextView mSquareTextView;

    @BindView(R.id.tab_smart_tv)
    TextView mSmartTextView;

    @BindView(R.id.tab_more_tv)
    TextView mMoreTextView;

    @BindView(R.id.tab_ys_pai_layout)
    ViewGroup mYsPaiLayout;
    @BindView(R.id.tab_ys_pai_btn)
    ImageView mYsPaiBtnIcon;

    /**
     * 商场小红点
     */
    @BindView(R.id.mall_msg_count)
    TextView mMallMsgCount;
    /**
     * Read only by adjustMallLayoutHeight, where its measured height competes with the mall badge
     * to set the extra height of the mall tab.
     */
    @BindView(R.id.square_mall_iv)
    ImageView mSquareMallIv;

    /**
     * 13 dp converted to pixels in handleCreate. It is subtracted from a badge's measured height,
     * so only the part of a badge taller than this adds height to its tab layout.
     */
    private int baseOffsetPx;
    /**
     * 49 dp in pixels. An adjust method uses it as the layout height when the height passed in is
     * below tabBaseHeight.
     */
    private int tabBarHeight;
    /**
     * 36 dp in pixels, the threshold the adjust methods compare their currentHeight argument
     * against. adjustTabLayoutHeight can overwrite it with 1.
     */
    private int tabBaseHeight;
    /**
     * True between onResume and onPause. It is public so code outside this class can check whether
     * the tab host is in the foreground.
     */
    public boolean mIsOnRusumed = false;
    private LocalInfo localInfo = null;
    /**
     * Null until the first switchTab, which sets it only after the new child activity has been
     * started. setStatusBar and several tab click checks read it.
     */
    private MainMenu currentMenu;
    /**
     * After a plain tab click it is set once the switch is done, so it holds the tab now shown.
     * GoToMallPageEvent and the mall click set it before opening the mall, so it names the tab
     * that MallTabEvent and onActivityResult return to.
     */
    private MainMenu lastMenu;

    /**
     * 系统通知Broadcastreceiver
     */
    private BroadcastReceiver systemReceiver = null;

    /**
     * Registered with LocalBroadcastManager, not with the context, so onDestroy must unregister it
     * through LocalBroadcastManager as well.
     */
    private BroadcastReceiver updateReceiver = null;

    /**
     * Called at the end of every switchTab, after currentMenu is updated, so the status bar
     * follows the newly shown tab. Login state is read at call time, and every branch passes
     * mainContent to the helper it calls.
     */
    @Override
    public void setStatusBar() {
        // The MORE tab, and the FreeLoginActivity shown in OBLATIX or MESSAGE while logged out, draw
        // under a translucent status bar. A null currentMenu leaves the status bar untouched.
        if (currentMenu == MainMenu.MORE || ((!LocalInfo.getInstance().getIsLogin()) && (currentMenu == MainMenu.OBLATIX || currentMenu == MainMenu.MESSAGE))) {
            StatusBarUtil.setTranslucentForImageView(this, mainContent);
            LogUtil.d(TAG, "StatusBar setTranslucentForImageView:" + currentMenu);
        } else if (currentMenu == MainMenu.OBLATIX) {
            // HomePageActivity styles the bar itself. Any other activity under the OBLATIX id gets
            // the default mode.
            Activity activity = getLocalActivityManager().getActivity(currentMenu.name());
            if (activity instanceof HomePageActivity) {
                ((HomePageActivity) activity).setStatusBar(mainContent);
                LogUtil.d(TAG, "StatusBar setStatusBar:" + currentMenu);
            } else {
                StatusBarUtil.setStatusBarMode(this, false, mainContent);
                LogUtil.d(TAG, "StatusBar setStatusBarMode:" + currentMenu);
            }
        } else if (currentMenu != null) {
            StatusBarUtil.setStatusBarMode(this, false, mainContent);
            LogUtil.d(TAG, "StatusBar setStatusBarMode:" + currentMenu);
        }
    }

    /**
     * Intent used to start each tab's child activity. initData fills all seven keys, and
     * LoginEvent and LogoutEvent replace only OBLATIX and MESSAGE, destroying the running children
     * for those ids before they are shown again.
     */
    public Map<MainMenu, Intent> mIntentMap = new HashMap<MainMenu, Intent>();

    /**
     * Created in initData and used by handleSystemConfig to ask whether device auto upgrade is on.
     */
    private DeviceAutoUpgradePresenter deviceAutoUpgradePresenter = null;

    /**
     * 首页弹窗
     */
    private UpdateDialog updateDialog;

    /**
     * Set when the fingerprint prompt is built and cleared both by its dismiss listener and by
     * dismissFingerprintDialog. Button handlers check it for null before acting.
     */
    private AlertDialog fingerprintDialog;

    private EZDialog alarmsFrequentDialog;
    private EZDialog tipDialog;
    private DeviceUpgradeDialog deviceUpgradeDialog;

    /**
     * Makes startHybridService run only once per activity instance, 100 ms after the first
     * onResume.
     */
    private boolean hasDelayedInit = false;
    /**
     * Created when the activity object is built on the main thread, so its posted runnables, such
     * as the delayed CheckEzvizTabEvent in switchTab, run on the main thread.
     */
    private Handler handler = new Handler();
    /**
     * Tracks the login state this activity has already handled. handleCreate sets it from
     * LocalInfo, and the LoginEvent and LogoutEvent handlers flip it, so a repeated event for the
     * same transition is ignored.
     */
    private boolean isLoggedIn = false;

    //============start 下拉弹窗============
    private ValueAnimator showAnimator;
    /**
     * The show, hide and close animators are built lazily on first use and then reused.
     * showSecondFloor and hideSecondFloor cancel each other's running animator before starting
     * their own.
     */
    private ValueAnimator hideAnimator;
    private ValueAnimator closeAnimator;
    /**
     * Replaced with a new animator on every startTabClickAnimator call.
     */
    private ValueAnimator tabClickAnimator;

    /**
     * Scrolled with scrollTo, where a scroll of 0 shows its content in place and larger values
     * move the content up by that many pixels. A value of secondFloorHeight or more moves the
     * content out of the panel's area.
     */
    @BindView(R.id.second_floor_ll)
    FrameLayout secondFloorFl;
    @BindView(R.id.second_floor_im)
    ImageView secondFloorIm;
    @BindView(R.id.close_second_floor_iv)
    ImageView closeSecondFloorIm;

    /**
     * Screen height plus the navigation bar height that LocalInfo holds when initSecondFloor runs.
     * It is the reference value for every second-floor animation.
     */
    private int secondFloorHeight;
    /**
     * Set only when loadSecondFloorAd's image finishes loading. While it is null, a tap on the
     * panel image opens and reports nothing.
     */
    private Advertisement secondFloorAd;

    private LoginService loginService;

    /**
     * Wires the second-floor panel once during handleCreate. The close icon reveals the panel from
     * its own y position, and the image's touch listener sorts a gesture into a swipe up that
     * hides the panel, a tap that opens the ad, or neither.
     */
    private void initSecondFloor() {
        closeSecondFloorIm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                revealSecondFloor(view.getY());
            }
        });

        // The panel is measured with no size limits, but secondFloorHeight below is taken from
        // LocalInfo rather than from this measurement.
        int childWidthSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        int childHeightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        secondFloorFl.measure(childWidthSpec, childHeightSpec);
        secondFloorHeight = LocalInfo.getInstance().getScreenHeight() + LocalInfo.getInstance().getNavigationBarHeight();
        // 130 dp in pixels. It is exposed through getSecondFloorMaxOffset.
        secondFloorMaxOffset = CommonUtils.dip2px(this, 130f);
        secondFloorIm.setOnTouchListener(new View.OnTouchListener() {
            // Touch start and end positions in the image's own coordinates, kept between events of
            // one gesture by this listener instance.
            private float downY = 0;
            private float upY = 0;
            private float downX = 0;
            private float upX = 0;

            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {


                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downY = motionEvent.getY();
                        downX = motionEvent.getX();
                        LogUtil.d("secondFloorIm", "downY: " + downY);
                        return false;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        upY = motionEvent.getY();
                        upX = motionEvent.getX();
                        LogUtil.d("secondFloorIm", "MOVE: " + (downY - upY));
                        // An upward swipe longer than a tenth of the screen height hides the
                        // panel. With a screen height of 2000 the threshold is 200 (integer
                        // division), so downY 900 and upY 650 give 250 and trigger a 200 ms linear
                        // hide that starts from scroll 0, since the offset passed equals
                        // secondFloorHeight.
                        if (downY - upY > (LocalInfo.getInstance().getScreenHeight() / 10)) {
                            hideSecondFloor(secondFloorHeight, 200, true);
                            return true;
                        } else if (Math.abs(downX - upX) < 5 && Math.abs(downY - upY) < 5) {
                            if (secondFloorAd != null) {
                                AdvertisementUtil.onAdClickJump(MainTabActivity.this, secondFloorAd);
                                CommonAdUtil.onAdClick(secondFloorAd);
                            }
                            return true;
                        }
                        // Any other release is not consumed, so the event can go on to other
                        // handlers.
                        return false;
                    case MotionEvent.ACTION_MOVE:
                        LogUtil.d("secondFloorIm", "upY: " + upY);
                        return false;
                    default:
                        return false;
                }

            }
        });
    }

    /**
     * 隐藏底部tab
     */
    public void hideBottonView() {
        // Called from the ShowMaintabContorlBarEvent handler. naviBarBg is only assigned in
        // initViews, so this must not run before that.
        mNaviBarDivider.setVisibility(View.GONE);
        mBottonView.setVisibility(View.GONE);
        naviBarBg.setVisibility(View.GONE);
    }

    /**
     * 展示隐藏的底部tab, {@link MainTabActivity#hideBottonView()}
     */
    public void showBottonView() {
        mNaviBarDivider.setVisibility(View.VISIBLE);
        mBottonView.setVisibility(View.VISIBLE);
        naviBarBg.setVisibility(View.VISIBLE);
    }

    /**
     * Must run before initViews and before any switchTab, because both read localInfo and
     * switchTab starts tabs from mIntentMap. The OBLATIX and MESSAGE intents depend on the login
     * state at this moment.
     */
    private void initData() {
        localInfo = LocalInfo.getInstance();
        loginService = XRouter.getRouter().create(ServiceNavigator.class).getLoginService();
        // When logged out, OBLATIX and MESSAGE each get their own FreeLoginActivity intent, so
        // both tabs show the login page until LoginEvent swaps them.
        if (localInfo.getIsLogin()) {
            mIntentMap.put(MainMenu.OBLATIX, new Intent(this, HomePageActivity.class));
            mIntentMap.put(MainMenu.MESSAGE, new Intent(this, MsgTypeActivity.class));
        } else {
            mIntentMap.put(MainMenu.OBLATIX, FreeLoginActivity.createIntent(this));
            mIntentMap.put(MainMenu.MESSAGE, FreeLoginActivity.createIntent(this));
        }
        // The SQUARE intent captures the user id and hardware code now. LoginEvent replaces only
        // OBLATIX and MESSAGE, so this intent keeps the values read here.
        mIntentMap.put(MainMenu.MORE, RNBusinessNavigator.startModuleMy(this));
        mIntentMap.put(MainMenu.SQUARE, RNBusinessNavigator.startRNSquare(this, localInfo.getUserID(), localInfo.getHardwareCode()));
        // The MALL tab holds MallErrorActivity. openMallTab shows this tab only when the mall
        // native config version is 0.
        mIntentMap.put(MainMenu.MALL, new Intent(this, MallErrorActivity.class));
        mIntentMap.put(MainMenu.SMART, new Intent(this, SmartGroupActivity.class));
        mIntentMap.put(MainMenu.OSHOP_SERVICE, new Intent(this, ServiceActivity.class));


        deviceAutoUpgradePresenter = new DeviceAutoUpgradePresenter();
    }


    /**
     * Set in initSecondFloor and read through getSecondFloorMaxOffset.
     */
    private float secondFloorMaxOffset;

    /**
     * Runs in handleCreate after initData, because the layout listener and refreshUserInfo depend
     * on localInfo being set.
     */
    private void initViews() {
        mainContent = findViewById(R.id.main_content);
        try {
            // Any failure is printed and ignored, leaving whatever screen size LocalInfo held
            // before.
            DisplayMetrics dm = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            LocalInfo.getInstance().setScreenWidthHeight(dm.widthPixels, dm.heightPixels);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Stays registered for the activity's life and runs after every global layout. Each time
        // it stores the top of the visible display frame as the navigation bar height, which
        // initSecondFloor and hideSecondFloor read.
        mainContent.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                try {
                    getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
                    localInfo.setNavigationBarHeight(r.top);
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // This is the only assignment of naviBarBg, so hideBottonView and showBottonView depend on
        // initViews having run.
        naviBarBg = findViewById(R.id.navi_bar_bg);

        refreshUserInfo();

    }

    /**
     * 距离上次点击发现页是否超过七天
     */
    public boolean isOverSevenDay() {
        // A stored time of 0 means the Square tab was never clicked, and the answer is then false.
        // Seven days is 604,800,000 ms, which still fits in an int. A last click 8 days ago gives
        // 691,200,000, which is larger, so the method returns true.
        long onclickFindRedTime = LocalInfo.getInstance().getOnclickFindRedTime();
        if (onclickFindRedTime == 0) {
            return false;
        } else {
            long time = System.currentTimeMillis() - onclickFindRedTime;
            return time > 1000 * 60 * 60 * 24 * 7;
        }
    }

    /**
     * Called once from handleCreate. Both receivers are kept in fields so onDestroy can unregister
     * them.
     */
    private void registerReceivers() {

        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_HEADSET_PLUG); // 耳机插拔广播
        filter.addAction(Intent.ACTION_TIMEZONE_CHANGED); // 时区修改通知
        filter.addAction("android.bluetooth.headset.profile.action.CONNECTION_STATE_CHANGED"); // 蓝牙耳机插拔广播

        // The connectivity action and the two custom actions are added only from API level 24
        // (Android 7.0) onward.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); // 网络状态监听广播
            filter.addAction("AUTO_MOBILE_SAVE_FILE_ACTION");
            filter.addAction("AUTO_MOBILE_GET_INFO_SUCCESS_ACTION");
        }

        // MainTabActivity$10 handles the system actions above and MainTabActivity$11 the local
        // ones. Both are unregistered in onDestroy.
        systemReceiver = new MainTabActivity$10(this);
        // Registered with the context, so onDestroy must unregister it. onDestroy catches the
        // IllegalArgumentException that an unregister of an unknown receiver raises.
        registerReceiver(systemReceiver, filter);


        // These two actions arrive only through LocalBroadcastManager, so broadcasts from outside
        // the app never reach updateReceiver.
        IntentFilter dotFilter = new IntentFilter();
        dotFilter.addAction("com.videogo.action.UPDATE_DOT_BROADCAST_ACTION");
        dotFilter.addAction("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION");
        updateReceiver = new MainTabActivity$11(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(updateReceiver, dotFilter);
    }

    /**
     * The checked JSONException from handleCreate, raised by taskWhenLogin, is rethrown unchecked,
     * so a failure there fails activity creation.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            handleCreate(this);
        } catch (JSONException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Unregisters both receivers and EventBus and clears notifications. The global MainTabActivity
     * reference is cleared only if it still points to this instance, so a newer instance that
     * registered itself meanwhile keeps its entry.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (systemReceiver != null) {
            try {
                unregisterReceiver(systemReceiver);
            } catch (IllegalArgumentException e) {
                e.printStackTrace();
            }
        }
        if (updateReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(updateReceiver);
        }
        unRegisterEventBus();

        CommonUtils.clearAllNotification(this);

        if (ActivityUtil.getMainTabActivity() == this) {
            ActivityUtil.setMainTabActivity(null);
        }

    }

    /**
     * Clears the global reference as soon as the activity is finishing, not only in onDestroy,
     * with the same identity check.
     */
    @Override
    public void finish() {
        super.finish();
        if (ActivityUtil.getMainTabActivity() == this) {
            ActivityUtil.setMainTabActivity(null);
        }
    }

    /**
     * Runs from handleCreate with firstStart true when already logged in, and from LoginEvent with
     * false. At startup taskWhenLoad has already queued one version check, so a logged-in start
     * queues a second one.
     */
    public void taskWhenLogin(boolean firstStart) throws JSONException {
        LogUtil.debugLog(TAG, "taskWhenLogin");

        loginService.taskWhenLogin();

        checkVersionAsyncTask();

        WebUtils.getNewMallConfig();

        // The phone invite task starts here only after a login made during this activity's life,
        // and only while no main-page tip marker has been recorded (value 0).
        if (!firstStart && localInfo.getMainPageTipDialog() == 0) {
            loginService.startInvatePhoneTask(MainTabActivity.this);
        }

        AppLink.startPageLink(MainTabActivity.this);

        // Requests these two gray config entries remotely and passes no listener.
        GrayConfigRepository.getGrayConfig(GrayConfigType.CLOUD_SERVICE_B, GrayConfigType.HOME_PAGE_WEATHER).asyncRemote(null);
    }

    /**
     * Back is consumed on key-down and sends the whole task to the background instead of
     * finishing, so the host and its tab activities stay alive. Only the down event is consumed;
     * the matching up event still reaches super.
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        if (event.getAction() == KeyEvent.ACTION_DOWN) {
            switch (event.getKeyCode()) {
                case KeyEvent.KEYCODE_BACK:
                    // 发送到后台
                    try {
                        moveTaskToBack(true);
                    } catch (Exception e) {
                        // 忽略发送后台异常
                    }
                    return true;
            }
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * ButterKnife routes clicks on all eight tab layouts here. The work is in the static
     * handleTabClick, which onClickMainTab also calls.
     */
    @OnClick({R.id.tab_myvstone_layout, R.id.tab_msg_layout, R.id.tab_smart_layout, R.id.tab_more_layout, R.id.tab_square_layout, R.id.tab_mall_layout, R.id.tab_service_layout, R.id.tab_ys_pai_layout})
    @Override
    public void onClick(View view) {
        handleTabClick(this, view);
    }

    /**
     * Every tab change in this class goes through here, which always calls switchTab with recreate
     * false, so an existing child activity is reused.
     */
    public void setContentByTag(MainMenu menu) {
        switchTab(menu, false);
    }

    /**
     * The chosen tab's layout is disabled, so taps on it fire no click until another tab is
     * chosen, and every other listed layout is enabled again. The ys pai layout is never touched
     * here. Updating the enabled states does not change the displayed content; callers pair this
     * with setContentByTag.
     */
    public void setTabClicked(@NonNull MainMenu tabId) {

        switch (tabId) {
            case OBLATIX:

                mMyLayout.setEnabled(false);
                mSmartLayout.setEnabled(true);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(true);
                updateMyNoticeView();
                updateTabAdView(1, mTabAd1);

                break;
            case SMART:

                mMyLayout.setEnabled(true);
                mSmartLayout.setEnabled(false);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(true);
                updateMyNoticeView();
                updateTabAdView(4, mTabAd4);

                break;
            case MESSAGE:
                mMyLayout.setEnabled(true);
                mMsgLayout.setEnabled(false);
                mSmartLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(true);
                updateMyNoticeView();
                updateTabAdView(6, mTabAd6);

                break;

            case MORE:
                mMyLayout.setEnabled(true);
                mSmartLayout.setEnabled(true);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(false);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(true);
                updateMyNoticeView();
                updateTabAdView(5, mTabAd5);

                break;
            case SQUARE:
                mMyLayout.setEnabled(true);
                mSmartLayout.setEnabled(true);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(false);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(true);
                updateTabAdView(2, mTabAd2);
                break;
            case MALL:
                mMyLayout.setEnabled(true);
                mSmartLayout.setEnabled(true);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(false);
                mServiceLayout.setEnabled(true);
                break;
            // MALL and OSHOP_SERVICE refresh no ad or
            // notice view.
            case OSHOP_SERVICE:
                mMyLayout.setEnabled(true);
                mSmartLayout.setEnabled(true);
                mMsgLayout.setEnabled(true);
                mMoreLayout.setEnabled(true);
                mSquareLayout.setEnabled(true);
                mMallLayout.setEnabled(true);
                mServiceLayout.setEnabled(false);
                break;

        }
    }

    /**
     * EventBus rejects registering the same subscriber twice, so registration is checked first.
     */
    private void registerEventBus() {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    /**
     * Checked for the same reason, so onDestroy does not fail when registration never happened.
     */
    private void unRegisterEventBus() {
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = org.greenrobot.eventbus.ThreadMode.MAIN)
    public void onEventMainThread(@NonNull UpdateOsShopAccountEvent event) {
        onOsShopAccountChanged(event.isOsShopAccount);
    }

    private void onOsShopAccountChanged(boolean isOsShopAccount) {
    }

    /**
     * A pending transition set in AnimationUtil is applied once, then cleared so it is not reused.
     * The stat page id 30002 matches the one used in onResume.
     */
    @Override
    public void onPause() {
        mIsOnRusumed = false;
        if (AnimationUtil.ANIM_IN != 0 || AnimationUtil.ANIM_OUT != 0) {
            super.overridePendingTransition(AnimationUtil.ANIM_IN, AnimationUtil.ANIM_OUT);
            AnimationUtil.clear();
        }
        super.onPause();
        HikStat.onPause(30002);
        LogUtil.debugLog(TAG, "MainTabActivity onPause..");
    }

    /**
     * Posts MainTabResumEvent on every resume. Tab content is first chosen here, not in onCreate.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.w("ApplicationInitializer", "main resume");
        mIsOnRusumed = true;
        EventBus.getDefault().post(new MainTabResumEvent());
        HikStat.onResume(30002);

        // On the first resume, with no tab chosen yet, OBLATIX opens.
        if (currentMenu == null) {
            Log.w("ApplicationInitializer", "set oblatix tab");
            setContentByTag(MainMenu.OBLATIX);
            setTabClicked(MainMenu.OBLATIX);
        }

        // The "my" notice dot is recomputed on every resume, since its sources in LocalInfo can
        // change while another activity is in front.
        updateMyNoticeView();

        // When a push message arrived from outside the app, MORE is opened if
        // PushUtils.isShowMainTab names that tab. Otherwise NotifierActivity slides in from the
        // top.
        if (PushUtils.hasOutSideMessage) {
            if (TextUtils.equals(MainMenu.MORE.name(), PushUtils.isShowMainTab)) {
                setContentByTag(MainMenu.MORE);
                setTabClicked(MainMenu.MORE);
            } else {
                Intent intent = new Intent(MainTabActivity.this, NotifierActivity.class);
                startActivity(intent);
                overridePendingTransition(R.anim.slide_in_top, R.anim.slide_out_top);
            }
        }

        // These refreshes run only when logged in, and on every resume, so the Square red dot and
        // notices are re-fetched each time.
        if (localInfo.getIsLogin()) {
            loadSquareRedPoint();
            AppLinkAuthLogin.startPageLink(this);
            loginService.getNoticeInfos();
        }

        LogUtil.debugLog(TAG, "MainTabActivity onResume..");
        updateMallMsgCount();

        // One-time start of the hybrid service, delayed 100 ms after the first resume.
        if (!hasDelayedInit) {
            hasDelayedInit = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    startHybridService();
                }
            }, 100L);
        }

    }

    private void startHybridService() {
        PluginUtils.getAutoMobileConnectInfo(getApplication());
        ActivityUtils.openHybridService(this);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Runs on every create, logged in or not, after initViews so that mainContent exists for the
     * delayed version check.
     */
    public void taskWhenLoad() {
        LogUtil.debugLog(TAG, "taskWhenLoad");

        checkVersionAsyncTask();

        loginService.getTabConfig();

        // Area information is fetched only in the international build.
        if (Config.IS_INTL) {
            loginService.getAreaInfos();
        }

    }

    /**
     * Asks the server whether the Square tab needs a red dot, with "1" as the second argument. The
     * request runs on the long thread pool and the result arrives on the main thread. With no
     * local user it returns at once and leaves the dot as it is.
     */
    private void loadSquareRedPoint() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo == null) {
            return;
        }
        TabRedPointRepository.getTabFindRedPoint(userInfo.getUserName(), "1").rxRemote().
                subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TabFindRedPointRes>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TabFindRedPointRes tabFindRedPointRes) {
                        // Only an exact "success" status changes the dot. On any other status the
                        // dot stays as it was, while a network error falls back to the seven-day
                        // rule.
                        if (tabFindRedPointRes != null && tabFindRedPointRes.getStatus() != null && tabFindRedPointRes.getStatus().equals("success")) {
                            RedPointData redPointData = tabFindRedPointRes.getData();

                            if (redPointData != null && redPointData.isIs_red()) {
                                HikStat.onEvent(16185);
                                mSquareNewIv.setVisibility(View.VISIBLE);
                                LogUtil.d(TAG, "发现页红点显示了");
                            } else {
                                updateSquareRedPoint();
                            }
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        updateSquareRedPoint();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Called when the Square tab is clicked while logged in. It sends the same request as
     * loadSquareRedPoint with "0" as the second argument, and its listener changes no view.
     */
    private void fetchFindRedPoint() {
        UserInfo userInfo = UserRepository.getUserInfo().local();
        if (userInfo == null) {
            return;
        }
        TabRedPointRepository.getTabFindRedPoint(userInfo.getUserName(), "0").asyncRemote(new AsyncListener<TabFindRedPointRes, VideoGoNetSDKException>() {
            @Override
            public void onResult(TabFindRedPointRes data, From from) {

            }
        });
    }

    /**
     * Fallback when the server reports no red dot. The dot shows only if the last Square click was
     * more than seven days ago. A Square tab that was never clicked (stored time 0) hides it.
     */
    private void updateSquareRedPoint() {
        if (isOverSevenDay()) {
            mSquareNewIv.setVisibility(View.VISIBLE);
            HikStat.onEvent(16185);
            LogUtil.d(TAG, "发现页红点显示了");
        } else {
            mSquareNewIv.setVisibility(View.GONE);
        }
    }

    private void refreshUserInfo() {
    }

    /**
     * Switches to the home tab. currentMenu is set inside switchTab, so lastMenu is not changed
     * here.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull PersonalPageLoginEvent event) {
        setContentByTag(MainMenu.OBLATIX);
        setTabClicked(MainMenu.OBLATIX);
    }

    /**
     * Remembers the shown tab before opening the mall, so MallTabEvent can return to it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull GoToMallPageEvent event) {
        lastMenu = currentMenu;
        openMallTab();
    }

    /**
     * Returns from the mall to the tab remembered in lastMenu.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull MallTabEvent event) {
        setContentByTag(lastMenu);
        setTabClicked(lastMenu);
    }

    /**
     * Version 0 shows the MALL tab in place. Any other version opens the mall as a separate
     * activity without a transition, and currentMenu keeps the previous tab.
     */
    private void openMallTab() {
        if (LocalInfo.getInstance().getMallNativeConfiginfo().getVersion() == 0) {
            setContentByTag(MainMenu.MALL);
            setTabClicked(MainMenu.MALL);
        } else {//打开商城native化
            WebUtil.openMallTabActivity(this);
            overridePendingTransition(0, 0);
        }


    }

    /**
     * A result with any request code that arrives while MallErrorActivity is the current child
     * brings back the tab saved in lastMenu.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (getLocalActivityManager().getCurrentActivity() instanceof MallErrorActivity) {
            setContentByTag(lastMenu);
            setTabClicked(lastMenu);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull GoToMorePageEvent event) {
        setContentByTag(MainMenu.MORE);
        setTabClicked(MainMenu.MORE);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull SquareResumeEvent event) {
        setContentByTag(MainMenu.SQUARE);
        setTabClicked(MainMenu.SQUARE);

    }


    /**
     * Message loading finishing is what triggers the one-time fingerprint login prompt.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull MessageDoneEvent event) {
        showFingerprintLoginDialog();
    }

    /**
     * Once the version check is done, a logged-in user gets the phone invite task.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull CheckVersionDoneEvent event) {
        if (localInfo.getIsLogin()) {
            loginService.startInvatePhoneTask(MainTabActivity.this);
        }
    }

    /**
     * Passes this activity and 1000 to DeviceUpgradeUtils.sendUpgradeMessage.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceUpgradeConfigEvent event) {
        DeviceUpgradeUtils.sendUpgradeMessage(MainTabActivity.this, 1000);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull GetUserInfoDoneEvent event) {
        refreshUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onApplicationSwitchEvent(@NonNull ApplicationSwitchEvent event) {
    }


    /**
     * Reads the system config, locally or remotely as asyncGet decides, and passes it to
     * handleSystemConfig. That chain ends either in the device upgrade dialog or in a
     * DeviceUpgradeDoneEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull TerminalDoneEvent event) {
        SystemConfigRepository.getSystemConfig().asyncGet(new AsyncListener<SystemConfigInfo, VideoGoNetSDKException>() {
            @Override
            public void onResult(SystemConfigInfo data, From from) {
                handleSystemConfig(data);
            }
        });
    }

    /**
     * Re-runs the tab badge layout with the ads now stored in LocalInfo.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull GetTabAdsDoneEvent event) {
        updateTabAds();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull MineTabVasConfig event) {
        updateMyNoticeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull TabConfigEvent event) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull MallMsgCountEvent event) {
        updateMallMsgCount();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final FinishMainActivity fi) {
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ShowMaintabContorlBarEvent showMaintabContorlBarEvent) {
        if (showMaintabContorlBarEvent.hide) {
            hideBottonView();
        } else {
            showBottonView();
        }
    }

    /**
     * Missing keys give an empty string, or channel 1 for "channelNo". Malformed JSON is logged
     * and no cloud state is updated.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final DeviceCloudUpdateEvent deviceCloudUpdate) {
        try {
            JSONObject jsonObject = new JSONObject(deviceCloudUpdate.cloudInfo);
            String pkgValidDate = jsonObject.optString("cloud_validDate");
            String serial = jsonObject.optString("serial");
            String cloudServiceStatus = jsonObject.optString("cloudServiceStatus");
            int channelId = jsonObject.optInt("channelNo", 1);
            CloudStateHelper.updateCloudSatate(serial, channelId, cloudServiceStatus, pkgValidDate);
        } catch (JSONException e) {
            LogUtil.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Chooses between the device upgrade dialog and DeviceUpgradeDoneEvent. Every path that does
     * not show the dialog posts the event, but only while the main-page tip marker is 0. The
     * dialog path instead sets that marker to 3, so the event is not posted afterwards.
     */
    private void handleSystemConfig(SystemConfigInfo data) {

        if (localInfo.getIsLogin() && data != null && data.getDeviceUpgradeTip() != 0) {
            deviceAutoUpgradePresenter.queryDeviceAutoUpgrade(new DeviceAutoUpgradeContract.DeviceAutoUpgradeQueryListenter() {
                @Override
                public void onDeviceAutoUpgradeQueryListenter(int result) {
                    // A query result of 1 skips the dialog altogether.
                    if (result != 1) {
                        // A stored upgrade time of 0 means the dialog was never shown, so it is
                        // shown at once.
                        if (localInfo.getDeviceUpgradeTime() == 0) {
                            showDeviceUpgradeDialog();
                        } else {
                            // The elapsed milliseconds are compared directly with timeout. If the
                            // dialog was last shown 3,600,000 ms ago and timeout is 86,400,000, it
                            // is not shown and only the done event may be posted.
                            new DeviceAutoUpgradePresenter().getDeviceUpgradeTipTime(new DeviceAutoUpgradeContract.DeviceAutoUpgradeTipTimeListenter() {
                                @Override
                                public void onDeviceAutoUpgradeTipTimeListenter(int timeout) {
                                    if (System.currentTimeMillis() - localInfo.getDeviceUpgradeTime() > timeout) {
                                        showDeviceUpgradeDialog();
                                    } else {
                                        if (localInfo.getMainPageTipDialog() == 0) {
                                            EventBus.getDefault().post(new DeviceUpgradeDoneEvent());
                                        }
                                    }
                                }
                            });
                        }
                    } else if (localInfo.getMainPageTipDialog() == 0) {
                        EventBus.getDefault().post(new DeviceUpgradeDoneEvent());
                    }
                }
            });
        } else if (localInfo.getMainPageTipDialog() == 0) {
            EventBus.getDefault().post(new DeviceUpgradeDoneEvent());
        }
    }

    /**
     * Acts only when a login was handled earlier, so a second LogoutEvent does nothing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final LogoutEvent logoutEvent) {
        LogUtil.debugLog(TAG, "EventBus LogoutEvent");
        if (isLoggedIn) {

            isLoggedIn = false;
            mIntentMap.put(MainMenu.OBLATIX, FreeLoginActivity.createIntent(this));
            mIntentMap.put(MainMenu.MESSAGE, FreeLoginActivity.createIntent(this));
            destroyTabActivity(MainMenu.OBLATIX);
            destroyTabActivity(MainMenu.MESSAGE);
            // Redisplays the current tab. If it was OBLATIX or MESSAGE, it is started again from the
            // new intent.
            setContentByTag(currentMenu);

            // The mine-tab notice flag is cleared before refreshing, so the dot hides unless
            // another source in updateMyNoticeView still sets it.
            localInfo.setMineTabvasNotice(false);
            updateMyNoticeView();


            updateMallMsgCount();
            // Closes every tracked dialog, since they belong to the user who just logged out.
            dismissAllDialogs();
            // Failures in the friend module are printed and ignored so that the cloud info below
            // is still cleared.
            try {
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().releaseCache();
                XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().clearReceiveInviteList();
            } catch (Exception e) {
                e.printStackTrace();
            }
            CloudStateHelper.clearCloudInfo();
        }
    }

    /**
     * Acts only on a success code 0 and when no login has been handled yet, so repeated events do
     * not rebuild the tabs twice.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull LoginEvent loginEvent) throws JSONException {
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        if (loginEvent.code == 0 && !isLoggedIn) {
            // Network information is refreshed before the tabs are rebuilt.
            MainBroadcastReceiver.refreshNetInfo(this);
            isLoggedIn = true;
            mIntentMap.put(MainMenu.OBLATIX, new Intent(this, HomePageActivity.class));
            mIntentMap.put(MainMenu.MESSAGE, new Intent(this, MsgTypeActivity.class));
            destroyTabActivity(MainMenu.OBLATIX);
            destroyTabActivity(MainMenu.MESSAGE);
            // Starting OBLATIX here while another tab is shown is followed by
            // setContentByTag(currentMenu). That call hides whatever the manager now holds as
            // current and brings the shown tab back.
            if (MainMenu.OBLATIX != currentMenu) {
                try {
                    getLocalActivityManager().startActivity(MainMenu.OBLATIX.name(), mIntentMap.get(MainMenu.OBLATIX));
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
            setContentByTag(currentMenu);
            // A JSONException from taskWhenLogin propagates out of this subscriber.
            taskWhenLogin(false);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull WebNotifyEvent webNotifyEvent) {
        LogUtil.debugLog(TAG, "EventBus WebNotifyEvent");
        updateMyNoticeView();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull InvitationClickEvent event) {
        LogUtil.debugLog(TAG, "EventBus InvitationClickEvent InvitationClickEvent event " + event.flag);
        // Invitation clicks always lead to the home tab.
        switchToHomeTab();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceUpgradeDoneEvent deviceUpgradeDoneEvent) {
        // Reached after the device upgrade step finishes without a dialog, and checks whether to
        // ask the user for a review.
        UserFeedBackUtils.checkNeedReview(MainTabActivity.this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PatchResultEvent patchResultEvent) {
        showPatchResultDialog(patchResultEvent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull AlarmsFrequentDevicesEvent event) {
        // Only a non-empty device list opens the dialog.
        if (event != null && !CollectionUtil.isEmpty(event.devices)) {
            showAlarmsFrequentDialog(event.devices);
        }

    }

    /**
     * The gray config's switch status holds a comma-separated list of device types. "A,B" becomes
     * ["A","B"], and if the added device matches one of them the stored last version-check time is
     * reset to 0 before a check is queued. Any exception is printed and ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(@NonNull DeviceAddSuccessEvent event) {
        try {
            LogUtil.d(TAG, "DeviceAddSuccessEvent subSerial:" + event.subSerial);
            GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.UPDATE_NEW_DEVICE_TYPE).local();
            if (grayConfigInfo != null && !TextUtils.isEmpty(grayConfigInfo.getSwitchStatus())) {
                LogUtil.d(TAG, "DeviceAddSuccessEvent deviceTypes:" + grayConfigInfo.getSwitchStatus());
                String[] newDeviceType = grayConfigInfo.getSwitchStatus().split(",");
                boolean isNewDevice = DeviceRepository.isNewDevice(event.subSerial, newDeviceType).local();
                LogUtil.d(TAG, "DeviceAddSuccessEvent isNewDevice:" + isNewDevice);
                if (isNewDevice) {
                    LocalInfo.getInstance().setmCheckVersionLastTime(0);
                    checkVersionAsyncTask();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Does nothing when no child activity exists for the id. The decor view is hidden and removed
     * from mainContent before the activity is destroyed, so no stale view stays in the container.
     */
    private void destroyTabActivity(final MainMenu configTag) {
        final Activity activity = getLocalActivityManager().getActivity(configTag.name());
        if (activity != null) {
            final View finishTabView = activity.getWindow().getDecorView();
            finishTabView.setVisibility(View.GONE);
            mainContent.removeView(finishTabView);
            try {
                getLocalActivityManager().destroyActivity(configTag.name(), true);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when home is already shown. Callers set lastMenu themselves.
     */
    private void switchToHomeTab() {
        if (MainMenu.OBLATIX == currentMenu) {
            //已经处于tab界面
        } else {
            setContentByTag(MainMenu.OBLATIX);
            setTabClicked(MainMenu.OBLATIX);
        }
    }

    /**
     * The info popup appears only in logging builds outside monkey runs. The patch worker is
     * always started.
     */
    private void startPatchService() {
        if (Config.LOGGING && !Config.MONKEY) {
            Utils.showInfo(this);
        }

        PatchService.startPatchWorker(this);
    }

    /**
     * Order matters: the tab event is posted, the page flow is recorded, the current child is
     * hidden, and only then is the new child started. currentMenu is updated after the start so
     * that setStatusBar and MAIN_TAB_TAG see the new tab.
     */
    private void switchTab(@NonNull final MainMenu newTab, final boolean recreate) {
        if (newTab == MainMenu.OBLATIX) {
            // OBLATIX gets the check event 500 ms later. Every other tab sends it at once with false
            // and marks the home page as not resumed.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    EventBus.getDefault().post(new CheckEzvizTabEvent());
                }
            }, 500L);
        } else {
            CameraGroupHelper.INSTANCE.setHomePageOnResume(false);
            EventBus.getDefault().post(new CheckEzvizTabEvent(false));
        }

        // MALL records no page here.
        if (newTab == MainMenu.OBLATIX) {
            PageFlowManager.getInstance().pushPage(HomePageActivity.class.getSimpleName());
        } else if (newTab == MainMenu.SMART) {
            PageFlowManager.getInstance().pushPage(SmartGroupActivity.class.getSimpleName());
        } else if (newTab == MainMenu.MESSAGE) {
            PageFlowManager.getInstance().pushPage(MsgTypeActivity.class.getSimpleName());
        } else if (newTab == MainMenu.SQUARE) {
            PageFlowManager.getInstance().pushPage("ModuleDiscoverindex");
        } else if (newTab == MainMenu.MORE) {

            PageFlowManager.getInstance().pushPage("ModuleMyindex");
        } else if (newTab == MainMenu.OSHOP_SERVICE) {
            PageFlowManager.getInstance().pushPage(ServiceActivity.class.getSimpleName());
        }

        // The child to hide is taken from the manager's current activity, not from currentMenu, so
        // it also works before currentMenu is first set.
        final Activity currentActivity = this.getLocalActivityManager().getCurrentActivity();
        if (currentActivity != null) {
            final View currentView = currentActivity.getWindow().getDecorView();
            currentView.setVisibility(View.GONE);

            // With recreate, the old view is removed and its activity destroyed under
            // currentMenu's id, so the next start builds it again. setContentByTag always passes
            // false.
            if (recreate) {
                mainContent.removeView(currentView);

                if (this.currentMenu != null) {
                    try {
                        this.getLocalActivityManager().destroyActivity(this.currentMenu.name(), true);
                    } catch (Throwable e) {
                        e.printStackTrace();
                    }
                }
            }
        }

        try {
            // startActivity reuses a running child for the same id and returns its window.
            final View mainContentView = this.getLocalActivityManager().startActivity(newTab.name(), mIntentMap.get(newTab)).getDecorView();
            // The home page's pull-down gestures drive the second floor through MainTabActivity$5.
            final Activity tabActivity = this.getLocalActivityManager().getActivity(newTab.name());
            if (tabActivity instanceof HomePageActivity) {
                // The listener gets the host through its activityReference field.
                final MainTabActivity$5 secondFloorListener = new MainTabActivity$5();
                secondFloorListener.activityReference = this;
                ((HomePageActivity) tabActivity).setOnSecondADListener(secondFloorListener);
            }
            mainContentView.setVisibility(View.VISIBLE);
            // A reused child's view is still attached to mainContent, and adding a view that
            // already has a parent throws, so it is added only when it has none.
            if (mainContentView.getParent() == null) {
                mainContent.addView(mainContentView);
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }

        currentMenu = newTab;
        setStatusBar();
        // The tab's position in MainMenu is stored globally, so SQUARE is stored as 2.
        GlobalVariable.MAIN_TAB_TAG.set(currentMenu.ordinal());
    }

    /**
     * The field is cleared on dismiss, so callback can show a new dialog after the user closes
     * this one. Errors while building or showing are printed and ignored.
     */
    private void showUpdateDialog(IClientVersionInfo versionInfo, boolean isUserAction) {
        try {
            updateDialog = new UpdateDialog(MainTabActivity.this, versionInfo, isUserAction);
            updateDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    updateDialog = null;
                }
            });
            updateDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The check runs 2000 ms later on the main thread's queue via mainContent. The thread pool is
     * chosen when it runs: the single pool if LocalInfo asks for single-threading, otherwise the
     * long pool.
     */
    public void checkVersionAsyncTask() {
        mainContent.postDelayed(new Runnable() {
            @Override
            public void run() {
                new CheckVersionAsyncTask(MainTabActivity.this, MainTabActivity.this, true)
                        .executeOnExecutor((localInfo.isNeedSingleThread() ? ThreadManager.getSinglePool() : ThreadManager.getLongPool()).getThreadPool());
            }
        }, 2000L);

    }

    /**
     * The notice dot is refreshed for every result. Codes -1, 0, 100 and 1000 are only logged, 1
     * opens the forced update screen, and 2 shows the dialog. Any other code does nothing more.
     */
    @Override
    public void callback(final int result, final IClientVersionInfo versionInfo, final boolean isChecked) {
        //检测完更新版本后设置更新提醒标识
        updateMyNoticeView();
        if (result == -1 || result == 0 || result == 100 || result == 1000) {
            LogUtil.debugLog(TAG, "CheckVersion resultType:" + result);
            return;
        } else if (result == 1) {
            //强制更新
            UpdateNavigator update = XRouter.getRouter().create(UpdateNavigator.class);
            update.toUpdateActivity();
            return;
        } else if (result == 2) {
            //显示对话框，告知升级
            if (updateDialog == null) {
                // The dialog is shown only when silent update is 0 or 2, and only while no update
                // dialog is open.
                if (versionInfo.getSlienceUpdate() == 0
                        || versionInfo.getSlienceUpdate() == 2) {
                    showUpdateDialog(versionInfo, isChecked);
                }
            }
            return;
        }
    }

    /**
     * Shown at most once per user. The user's entry in the fingerprint map is written as false
     * before the dialog shows, and any existing entry makes later calls return early. It is also
     * skipped when fingerprints are unsupported, in monkey runs, when logged out, or when an OAuth
     * value is stored.
     */
    private void showFingerprintLoginDialog() {

        if (!Config.MONKEY && !localInfo.isLogout() && localInfo.getIsLogin()) {

            HashMap<String, Boolean> fingerprintsEnable = LocalInfo.getInstance().getFingerprintsEnable();
            if (!FingerprintHelper.isSupport() || fingerprintsEnable.get(LocalInfo.getInstance().getGlobalUserName()) != null || !TextUtils.isEmpty(LocalInfo.getInstance().getOAuth())) {
                return;
            }

            // The marker is saved before the dialog appears, so the prompt counts as seen even if
            // the user dismisses it by cancelling.
            fingerprintsEnable.put(LocalInfo.getInstance().getGlobalUserName(), false);
            LocalInfo.getInstance().setFingerprintsEnable(fingerprintsEnable);
            View rootView = LayoutInflater.from(this).inflate(R.layout.fingerprint_login_dialog, null);
            fingerprintDialog = new AlertDialog.Builder(this).setView(rootView).setCancelable(true).setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    fingerprintDialog = null;
                }
            }).create();

            // The window is centred, sized to its content, and given a transparent background so
            // the inflated layout draws its own frame.
            Window dialogWindow = fingerprintDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = WindowManager.LayoutParams.WRAP_CONTENT;
                lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
                dialogWindow.setBackgroundDrawableResource(android.R.color.transparent);
                dialogWindow.setAttributes(lp);
            }
            if (!fingerprintDialog.isShowing()) {
                fingerprintDialog.show();
            }

            // Both buttons set the main-page tip marker to 2 and close the dialog. They act only
            // while it is still showing, so a late second tap does nothing.
            rootView.findViewById(R.id.to_open_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                        localInfo.setMainPageTipDialog(2);
                        dismissFingerprintDialog();
                        HikStat.onEvent(16087);
                    }
                }
            });

            rootView.findViewById(R.id.do_not_now_tv).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (fingerprintDialog != null && fingerprintDialog.isShowing()) {
                        HikStat.onEvent(16088);

                        // 设置为取消开启
                        HashMap<String, Boolean> fingerprintsEnable = LocalInfo.getInstance().getFingerprintsEnable();
                        fingerprintsEnable.put(LocalInfo.getInstance().getGlobalUserName(), false);
                        LocalInfo.getInstance().setFingerprintsEnable(fingerprintsEnable);

                        localInfo.setMainPageTipDialog(2);
                        dismissFingerprintDialog();
                    }
                }
            });
        }
    }

    /**
     * Skipped in monkey runs and when logged out. The tip marker 3 and the show time are stored
     * even if building or showing the dialog failed, and the next handleSystemConfig compares
     * against that time.
     */
    private void showDeviceUpgradeDialog() {
        // 判断是否展示设备升级提醒弹窗
        if (Config.MONKEY) {
            return;
        }
        if (!localInfo.isLogout() && localInfo.getIsLogin()) {
            try {
                deviceUpgradeDialog = new DeviceUpgradeDialog(MainTabActivity.this);
                deviceUpgradeDialog.show();
                HikStat.onEvent(16377);
            } catch (Exception e) {
                e.printStackTrace();
            }
            localInfo.setMainPageTipDialog(3);
            localInfo.setDeviceUpgradeTime(System.currentTimeMillis());
        }
    }

    /**
     * Grows the More tab by how far its tallest marker (notice view, mall count or badge 5)
     * exceeds baseOffsetPx. At density 3, baseOffsetPx is 39 px, so a 60 px badge on a 147 px
     * layout gives 147 + 21 = 168. A currentHeight below tabBaseHeight resets the layout to
     * tabBarHeight.
     */
    private void adjustMoreLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;

        int moreAdHeight = selectLargestHeight(com.videogo.util.Utils.getMeasureHeight(mMyNoticeView),
                com.videogo.util.Utils.getMeasureHeight(mMallMsgCount),
                com.videogo.util.Utils.getMeasureHeight(mTabAd5));

        int moreLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mMoreLayout);

        moreAdHeight -= baseOffsetPx;

        // A marker shorter than baseOffsetPx adds nothing instead of shrinking the layout.
        if (moreAdHeight <= 0) {
            moreAdHeight = 0;
        }


        ViewGroup.LayoutParams mlp = mMoreLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = moreLayoutHeight + moreAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mMoreLayout.requestLayout();
    }

    /**
     * The same rule as the More tab, using only badge 6.
     */
    private void adjustMsgLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;

        int msgLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mMsgLayout);

        int msgAdHeight = com.videogo.util.Utils.getMeasureHeight(mTabAd6);

        msgAdHeight -= baseOffsetPx;

        if (msgAdHeight <= 0) {
            msgAdHeight = 0;
        }


        ViewGroup.LayoutParams mlp = mMsgLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = msgLayoutHeight + msgAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mMsgLayout.requestLayout();
    }

    /**
     * Uses the taller of the red dot and badge 2. Starting the comparison from 0 means negative
     * measurements count as 0.
     */
    private void adjustSquareLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;

        int squareRedHeight = com.videogo.util.Utils.getMeasureHeight(mSquareNewIv);
        int squareAdHeight = com.videogo.util.Utils.getMeasureHeight(mTabAd2);

        int maxAdHeight = selectLargestHeight(0, squareRedHeight, squareAdHeight);

        maxAdHeight -= baseOffsetPx;
        if (maxAdHeight <= 0) {
            maxAdHeight = 0;
        }


        int squareLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mSquareLayout);


        ViewGroup.LayoutParams mlp = mSquareLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = squareLayoutHeight + maxAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mSquareLayout.requestLayout();
    }

    /**
     * Uses the taller of mSquareMallIv and badge 3.
     */
    private void adjustMallLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;

        int mallRedHeight = com.videogo.util.Utils.getMeasureHeight(mSquareMallIv);

        int mallAdHeight = com.videogo.util.Utils.getMeasureHeight(mTabAd3);

        int maxAdHeight = selectLargestHeight(0, mallRedHeight, mallAdHeight);

        maxAdHeight -= baseOffsetPx;

        if (maxAdHeight <= 0) {
            maxAdHeight = 0;
        }

        int mallLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mMallLayout);


        ViewGroup.LayoutParams mlp = mMallLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = mallLayoutHeight + maxAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mMallLayout.requestLayout();
    }

    /**
     * The same rule, using only badge 4.
     */
    private void adjustSmartLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;

        int smartLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mSmartLayout);

        int smartAdHeight = com.videogo.util.Utils.getMeasureHeight(mTabAd4);

        smartAdHeight -= baseOffsetPx;

        if (smartAdHeight <= 0) {
            smartAdHeight = 0;
        }


        ViewGroup.LayoutParams mlp = mSmartLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = smartLayoutHeight + smartAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mSmartLayout.requestLayout();
    }

    /**
     * The same rule for the home tab, using only badge 1.
     */
    private void adjustMyLayoutHeight(int currentHeight) {
        int deltaHeight = currentHeight - tabBaseHeight;


        int myLayoutHeight = com.videogo.util.Utils.getMeasureHeight(mMyLayout);


        int myAdHeight = com.videogo.util.Utils.getMeasureHeight(mTabAd1);

        myAdHeight -= baseOffsetPx;

        if (myAdHeight <= 0) {
            myAdHeight = 0;
        }


        ViewGroup.LayoutParams mlp = mMyLayout.getLayoutParams();
        if (deltaHeight >= 0) {
            mlp.height = myLayoutHeight + myAdHeight;
        } else {
            mlp.height = tabBarHeight;
        }
        mMyLayout.requestLayout();
    }


    /**
     * Returns the largest of the three values. (0, 30, 45) gives 45, and (0, -1, -1) gives 0.
     */
    private int selectLargestHeight(int initValue, int firstHeight, int secondHeight) {
        int maxValue = initValue;
        if (firstHeight > maxValue) {
            maxValue = firstHeight;
        }

        if (secondHeight > maxValue) {
            maxValue = secondHeight;
        }

        return maxValue;

    }

    /**
     * 更新商城消息数
     */
    private void updateMallMsgCount() {
        // The count shows only when logged in, the count is above 0, the mall gray switch is
        // non-empty and no user referral is stored. When logged in with a positive count but the
        // switch is off, the view's visibility is left unchanged. Counts above 100 read "99+": 150
        // shows "99+", 100 shows "100", 7 shows "7".
        int count = LocalInfo.getInstance().getMallMsgCount();
        if (localInfo.getIsLogin() && count > 0) {
            GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.PERSONAL_CONFIG_INFOS_MY_MALL).local();
            if (grayConfigInfo != null && !TextUtils.isEmpty(grayConfigInfo.getSwitchStatus()) && TextUtils.isEmpty(LocalInfo.getInstance().getUserReferral())) {
                mMallMsgCount.setVisibility(View.VISIBLE);
                if (count > 100) {
                    mMallMsgCount.setText(String.format("%s+", 99));
                } else {
                    mMallMsgCount.setText(String.valueOf(count));
                }
            }
        } else {
            mMallMsgCount.setVisibility(View.GONE);
        }
    }

    /**
     * Each helper checks for null, ignores dismiss errors and clears its field, so this may run
     * when no dialog is open.
     */
    private void dismissAllDialogs() {
        dismissAlarmsFrequentDialog();
        dismissDeviceUpgradeDialog();
        dismissFingerprintDialog();
        dismissTipDialog();
        dismissUpdateDialog();
    }

    private void dismissAlarmsFrequentDialog() {
        if (alarmsFrequentDialog != null) {
            try {
                alarmsFrequentDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            alarmsFrequentDialog = null;
        }
    }

    private void dismissDeviceUpgradeDialog() {
        if (deviceUpgradeDialog != null) {
            try {
                deviceUpgradeDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            deviceUpgradeDialog = null;
        }
    }

    private void dismissTipDialog() {
        if (tipDialog != null) {
            try {
                tipDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            tipDialog = null;
        }
    }

    private void dismissUpdateDialog() {
        if (updateDialog != null) {
            try {
                updateDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            updateDialog = null;
        }
    }

    private void dismissFingerprintDialog() {
        if (fingerprintDialog != null) {
            try {
                fingerprintDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
            fingerprintDialog = null;
        }
    }

    /**
     * Static and shared by onCreate and the AspectJ path in onCreateMainTab. Without a known
     * loading activity class it routes to the loading screen and finishes at once. Otherwise it
     * sets up the window, registers this instance, binds views and then runs init, listeners and
     * startup tasks in a fixed order.
     */
    private static void handleCreate(@NonNull final MainTabActivity mainTabActivity) throws JSONException {
        Log.w("ApplicationInitializer", "main create");
        if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
            ActivityUtil.goToLoadingActivity();
            mainTabActivity.finish();
            return;
        }
        // Window features must be requested before any content is set, so this precedes
        // setContentView.
        mainTabActivity.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        if (TextUtils.isEmpty(ActivityUtil.getLoadingActivityClassName())) {
            mainTabActivity.startActivity(new Intent(mainTabActivity, LoadingActivity.class));
        } else {
            ActivityStack.getInstance().finishActivity(LoadingActivity.class);
        }

        // Registered globally before setup, and cleared again in finish and onDestroy.
        ActivityUtil.setMainTabActivity(mainTabActivity);

        ActivityStack.getInstance().addSingleActivity(mainTabActivity.getClass().getName(), mainTabActivity);
        // The content view comes from ViewCachePool and must be in place before ButterKnife binds
        // fields from it.
        mainTabActivity.setContentView(ViewCachePool.INSTANCE.getMainTabPage());

        ButterKnife.bind(mainTabActivity);

        // These pixel sizes must be set before any badge layout adjustment reads them.
        mainTabActivity.baseOffsetPx = CommonUtils.dip2px(mainTabActivity, 13f);
        mainTabActivity.tabBarHeight = CommonUtils.dip2px(mainTabActivity, 49f);
        mainTabActivity.tabBaseHeight = CommonUtils.dip2px(mainTabActivity, 36f);

        // initData must precede initViews, and both must precede taskWhenLoad, which needs
        // mainContent for its delayed post.
        mainTabActivity.initData();
        mainTabActivity.initViews();
        mainTabActivity.registerEventBus();
        mainTabActivity.registerReceivers();
        mainTabActivity.startPatchService();
        mainTabActivity.taskWhenLoad();

        // A logged-in start marks the login as handled, so a later LoginEvent for the same session
        // is ignored.
        if (mainTabActivity.localInfo.getIsLogin()) {
            mainTabActivity.isLoggedIn = true;
            mainTabActivity.taskWhenLogin(true);
        } else {
            mainTabActivity.onOsShopAccountChanged(mainTabActivity.localInfo.isOsShopAccount());
        }

        mainTabActivity.initSecondFloor();

        Log.w("ApplicationInitializer", "main create finish");
    }


    /**
     * All six badges are hidden first, so a tab with no entry in the stored list keeps no badge.
     * Entries whose order is outside 1 to 6 get a null view and are skipped in updateTabAd.
     */
    private void updateTabAds() {
        mTabAd1.setVisibility(View.GONE);
        mTabAd2.setVisibility(View.GONE);
        mTabAd3.setVisibility(View.GONE);
        mTabAd4.setVisibility(View.GONE);
        mTabAd5.setVisibility(View.GONE);
        mTabAd6.setVisibility(View.GONE);
        if (localInfo.getTabAdsItems() != null && localInfo.getTabAdsItems().size() > 0) {
                for (TabAdsItem item : localInfo.getTabAdsItems()) {
                    ImageView tabView = null;

                    if (item.getOrder() == 1) {
                        tabView = mTabAd1;
                    } else if (item.getOrder() == 2) {
                        tabView = mTabAd2;
                    } else if (item.getOrder() == 3) {
                        tabView = mTabAd3;
                    } else if (item.getOrder() == 4) {
                        tabView = mTabAd4;
                    } else if (item.getOrder() == 6) {
                        tabView = mTabAd6;
                    } else if (item.getOrder() == 5) {
                        tabView = mTabAd5;
                    }
                    updateTabAd(item, tabView);
                }

        }
    }

    /**
     * Glide's request is tied to this activity. The view is sized to half the bitmap's pixel size,
     * treated as dp. A 121x60 bitmap gives dip2px(60) by dip2px(30), which is 180x90 px at density
     * 3. The tab layout is then resized for the new badge.
     */
    private void loadTabBadge(final TabAdsItem item, final ImageView tabView) {
        Glide.with(this)
                .asBitmap()
                .load(item.getBadgeIcon())
                .apply(new RequestOptions().diskCacheStrategy(DiskCacheStrategy.RESOURCE))
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {

                        if (resource== null) {
                            return;
                        }

                        int w = resource.getWidth();
                        int h = resource.getHeight();

                        ViewGroup.LayoutParams params =tabView.getLayoutParams();
                        params.width = CommonUtils.dip2px(MainTabActivity.this,w/2);
                        params.height = CommonUtils.dip2px(MainTabActivity.this,h/2);
                        tabView.setLayoutParams(params);
                        tabView.setImageBitmap(resource);

                        adjustTabLayoutHeight(item);

                    }
                });

    }

    /**
     * Badge types 1 and 2 show an image. Any other type hides the view and resizes the tab without
     * it.
     */
    private void updateTabAd(final TabAdsItem item, final ImageView tabView) {

        if (tabView == null) {
            return;
        }

        if (item.getBadgeType() == 1 || item.getBadgeType() == 2) {
            tabView.setVisibility(View.VISIBLE);
            loadTabBadge(item, tabView);
        } else {
            tabView.setVisibility(View.GONE);
            adjustTabLayoutHeight(item);
        }
    }

    /**
     * Passes a height at least equal to tabBaseHeight, so each adjust method takes its grow
     * branch. Order 2 first sets tabBaseHeight to 1 and passes 1, giving a difference of 0. Later
     * calls for other orders then pass 2.
     */
    private void adjustTabLayoutHeight(final TabAdsItem item) {


            if (item != null) {

                if (item.getOrder() == 1) {
                    adjustMyLayoutHeight(tabBaseHeight+1);
                } else if (item.getOrder() == 2) {
                    tabBaseHeight = 1;
                    adjustSquareLayoutHeight(1);
                } else if (item.getOrder() == 3) {
                    adjustMallLayoutHeight(tabBaseHeight+1);
                } else if (item.getOrder() == 4) {
                    adjustSmartLayoutHeight(tabBaseHeight+1);
                } else if (item.getOrder() == 6) {
                    adjustMsgLayoutHeight(tabBaseHeight+1);
                } else if (item.getOrder() == 5) {
                    adjustMoreLayoutHeight(tabBaseHeight+1);
                }
            }


    }

    private void updateTabAdView(final int configTag, final View adView) {
    }

    /**
     * These static methods give code outside this class body access to private fields and methods.
     * Each takes the instance explicitly.
     */
    static int getSecondFloorHeight(MainTabActivity activity) {
        return activity.secondFloorHeight;
    }

    static void setTipDialog(MainTabActivity activity, EZDialog dialog) {
        activity.tipDialog = dialog;
    }

    static void dismissTipDialog(MainTabActivity activity) {
        activity.dismissTipDialog();
    }

    static void dismissFingerprintDialog(MainTabActivity activity) {
        activity.dismissFingerprintDialog();
    }

    static void dismissAlarmsFrequentDialog(MainTabActivity activity) {
        activity.dismissAlarmsFrequentDialog();
    }

    /**
     * The onCreate and onClick bodies in the form the AspectJ closures
     * (MainTabActivity$AjcClosure1 and $AjcClosure3) run them.
     */
    static void onCreateMainTab(MainTabActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) throws JSONException {
        activity.superOnCreate(savedInstanceState);
        handleCreate(activity);
    }

    static void onClickMainTab(MainTabActivity activity, View view, JoinPoint joinPoint) {
        handleTabClick(activity, view);
    }

    /**
     * Static code cannot call super.onCreate directly, so this instance method makes that call for
     * onCreateMainTab.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    static float getSecondFloorMaxOffset(MainTabActivity activity) {
        return activity.secondFloorMaxOffset;
    }

    static void showSecondFloor(MainTabActivity activity, float currentOffset) {
        activity.showSecondFloor(currentOffset);
    }

    static void hideSecondFloor(MainTabActivity activity, float currentOffset, int duration, boolean linear) {
        activity.hideSecondFloor(currentOffset, duration, linear);
    }

    static void revealSecondFloor(MainTabActivity activity, float currentOffset) {
        activity.revealSecondFloor(currentOffset);
    }

    static void loadSecondFloorAd(MainTabActivity activity, Advertisement advertisement) {
        activity.loadSecondFloorAd(advertisement);
    }

    static String getTag() {
        return TAG;
    }

    static void updateMyNoticeView(MainTabActivity activity) {
        activity.updateMyNoticeView();
    }

    /**
     * The dot shows if any of five sources asks for it: a new notice voice, a cloud download tip,
     * a locally cached client version with update type 1 or 2, the mine-tab notice flag, or a
     * pending update of the "my" module.
     */
    private void updateMyNoticeView() {
        ClientVersionInfo versionInfo = SystemConfigRepository.checkClientConfigVersion().local();
        if (localInfo.isNoticeVoiceNew() || localInfo.isCloudDownFinishTip()
                || (versionInfo != null && (versionInfo.getUpdateType() == 2 || versionInfo.getUpdateType() == 1))
                || localInfo.isMineTabvasNotice()
                || LocalInfo.getInstance().myModuleRNUpdate()) {
            // 显示提醒
            mMyNoticeView.setVisibility(View.VISIBLE);
        } else {
            mMyNoticeView.setVisibility(View.GONE);
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must pick a button. On success, the negative
     * button only sets PatchService.patchResult and the positive one restarts the app. On failure,
     * cancel sets the same flag and confirm starts the patch worker again. Any error while
     * building or showing it is printed.
     */
    private void showPatchResultDialog(@NonNull final PatchResultEvent patchResultEvent) {
        try {
            //修复结果提醒用户
            final AlertDialog patchResultDialog = new AlertDialog.Builder(this)
                    .setMessage(patchResultEvent.isSuccess ? R.string.patch_update_success_prompt_restart : R.string.patch_update_fail_prompt_retry)
                    .setNegativeButton(patchResultEvent.isSuccess ? R.string.manual_restart : R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            PatchService.patchResult = true;
                        }
                    })
                    .setPositiveButton(patchResultEvent.isSuccess ? R.string.auto_restart : R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(final DialogInterface dialog, final int which) {
                            if (patchResultEvent.isSuccess) {
                                PatchService.restartApplication(MainTabActivity.this);
                            } else {
                                PatchService.startPatchWorker(MainTabActivity.this);
                            }
                        }
                    })
                    .setCancelable(false)
                    .create();
            final Window dialogWindow = patchResultDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setGravity(Gravity.CENTER);
            }
            patchResultDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The positive button closes the dialog, stores the current time in GlobalVariable, then on
     * the long pool sets each device's global alarm setting to 0 and saves status 0 locally. A
     * BaseException for one device is printed and the loop moves to the next. The close image only
     * dismisses.
     */
    private void showAlarmsFrequentDialog(final List<String> serials) {
        HikStat.onEvent(16152);
        View rootView = LayoutInflater.from(this).inflate(R.layout.alarms_frequent_layout, null);
        alarmsFrequentDialog = new EZDialog.Builder(this)
                .setView(rootView)
                .setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialogInterface) {
                        alarmsFrequentDialog = null;
                    }
                })
                .setPositiveButton(R.string.close_alarms_frequent, 16146, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dismissAlarmsFrequentDialog();
                        GlobalVariable.ALARM_FREQUENT_DEFENCE_CLOSE.set(System.currentTimeMillis());
                        // 在后台线程关闭各设备的防区
                        ThreadManager.getLongPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                for (String deviceSerial : serials) {
                                    try {
                                        DeviceInfoCtrl.getInstance().setAlarmSettingStatus(deviceSerial, 0, "Global", 0);
                                        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
                                        if (deviceInfo != null && deviceInfo.getStatusInfo() != null) {
                                            deviceInfo.getStatusInfo().setGlobalStatus(0);
                                            DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local();
                                        }
                                    } catch (BaseException e) {
                                        e.printStackTrace();
                                    }
                                }
                            }
                        });

                    }
                }).show();

        rootView.findViewById(R.id.close_image).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismissAlarmsFrequentDialog();
            }
        });
    }

    /**
     * Scrolls the panel from secondFloorHeight toward secondFloorHeight minus currentOffset over
     * 300 ms. With height 2400 and offset 300 the scroll runs 2400 to 2100. If it is already
     * running, only the target values are replaced. Otherwise a running hide is cancelled first.
     */
    private void showSecondFloor(final float currentOffset) {
        if (showAnimator == null) {
            showAnimator = new ValueAnimator();
            showAnimator.setDuration(300);
            showAnimator.setRepeatCount(0);
            showAnimator.setInterpolator(new AccelerateInterpolator(3f));
            showAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    secondFloorFl.setVisibility(View.VISIBLE);
                    float scrollY = (float) animation.getAnimatedValue();
                    secondFloorFl.scrollTo(0, Math.round(scrollY));
                    LogUtil.d("TempHomePage", "animation.getAnimatedValue() --- " + animation.getAnimatedValue());

                    LogUtil.d("SecondFloorPullToRefreshHeader", "toShowSecondFloor : " + scrollY);
                }
            });
        }

        showAnimator.setFloatValues(secondFloorHeight, secondFloorHeight - currentOffset);

        if (showAnimator.isRunning()) {
        } else {
            if (hideAnimator != null && hideAnimator.isRunning()) {
                hideAnimator.cancel();
            }
            showAnimator.start();
        }
    }

    /**
     * Scrolls from secondFloorHeight minus currentOffset to secondFloorHeight plus a bottom
     * margin. The interpolator and duration are set again on every call. With height 2400, offset
     * 2400 and a stored navigation bar height of 0, it runs from 0 to 2400 plus 40 dp.
     */
    private void hideSecondFloor(final float currentOffset, final int duration, final boolean linear) {
        if (hideAnimator == null) {
            hideAnimator = new ValueAnimator();
            hideAnimator.setRepeatCount(0);
            hideAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    secondFloorFl.setVisibility(View.VISIBLE);
                    float scrollY = (float) animation.getAnimatedValue();
                    secondFloorFl.scrollTo(0, (int) scrollY);
                    LogUtil.d("TempHomePage", "animation.getAnimatedValue() --- " + animation.getAnimatedValue());

                    LogUtil.d("SecondFloorPullToRefreshHeader", "toHideSecondFloor : " + scrollY);
                }
            });
        }

        if (linear) {
            hideAnimator.setInterpolator(new LinearInterpolator());
        } else {
            hideAnimator.setInterpolator(new AccelerateInterpolator(3f));
        }
        hideAnimator.setDuration(duration);

        // 无导航栏高度时使用默认40dp
        int navigationBarHeight = LocalInfo.getInstance().getNavigationBarHeight();
        int bottomOffset = navigationBarHeight == 0 ? CommonUtils.dip2px(this, 40f) : navigationBarHeight;
        hideAnimator.setFloatValues(secondFloorHeight - currentOffset, secondFloorHeight + bottomOffset);

        // A hide that is already running keeps going with its new values. Otherwise a running show
        // is cancelled so the two animators do not fight over the scroll.
        if (!hideAnimator.isRunning()) {
            if (showAnimator != null && showAnimator.isRunning()) {
                showAnimator.cancel();
            }
            hideAnimator.start();
        }
    }

    /**
     * Animates integer scroll values from secondFloorHeight minus the rounded offset down to 0
     * over 500 ms. The click is reported when the animated value reaches 0. Each call restarts the
     * animation from the new start value.
     */
    private void revealSecondFloor(final float currentOffset) {
        HikStat.onEvent(16247);

        if (closeAnimator == null) {
            closeAnimator = new ValueAnimator();
            closeAnimator.setDuration(500);
            closeAnimator.setRepeatCount(0);
            closeAnimator.setInterpolator(new AccelerateInterpolator(3.5f));
            closeAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    secondFloorFl.setVisibility(View.VISIBLE);
                    int scrollY = (int) animation.getAnimatedValue();
                    secondFloorFl.scrollTo(0, scrollY);
                    LogUtil.d("TempHomePage", "animation.getAnimatedValue() --- " + animation.getAnimatedValue());

                    if (scrollY == 0) {
                        CommonAdUtil.onAdClick(secondFloorAd);
                    }
                }
            });
        }
        closeAnimator.setIntValues(secondFloorHeight - Math.round(currentOffset), 0);
        closeAnimator.start();
    }

    /**
     * secondFloorAd is set only after the image loads, so a failed load leaves the previous ad, or
     * null, as the tap target. Both callbacks return false, so Glide still delivers the result to
     * secondFloorIm.
     */
    private void loadSecondFloorAd(final Advertisement advertisement) {
        Glide.with(this)
                .asBitmap()
                .listener(new RequestListener<Bitmap>() {
                    @Override
                    public boolean onResourceReady(Bitmap resource, Object model, Target<Bitmap> target, DataSource dataSource, boolean isFirstResource) {
                        secondFloorAd = advertisement;
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Bitmap> target, boolean isFirstResource) {
                        return false;
                    }
                })
                .load(advertisement.getDefaultAdUrl())
                .into(secondFloorIm);
    }

    /**
     * Scales the icon through 1.0, 1.1, 1.2, 1.1, 1.0 over 600 ms with an overshoot interpolator.
     * A new animator replaces the field on each call.
     */
    public void startTabClickAnimator(final View target) {
        tabClickAnimator = ValueAnimator.ofFloat(1.0f, 1.1f, 1.2f, 1.1f, 1.0f);
        tabClickAnimator.setInterpolator(new OvershootInterpolator(2f));
        tabClickAnimator.setDuration(600);
        tabClickAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {

                float scale = (float) animation.getAnimatedValue();
                target.setScaleX(scale);
                target.setScaleY(scale);

            }
        });

        if (tabClickAnimator.isRunning()) {
            tabClickAnimator.reverse();
        }
        tabClickAnimator.start();

    }

    /**
     * Static so that onClick and the AspectJ click path share one body. Each tab plays the icon
     * animation and, unless already shown, switches tab and sets lastMenu afterwards. The mall
     * instead sets lastMenu before opening, and the ys pai button starts another app or a web
     * page.
     */
    private static void handleTabClick(@NonNull final MainTabActivity mainTabActivity, @NonNull final View view) {
        switch (view.getId()) {
            // The home click always calls switchToHomeTab, which does nothing if home is shown,
            // and lastMenu is updated either way.
            case R.id.tab_myvstone_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mMyIcon);
                HikStat.onEvent(mainTabActivity, HikAction.ACTION_MYCAMERALLIST_click);
                mainTabActivity.switchToHomeTab();
                mainTabActivity.lastMenu = mainTabActivity.currentMenu;
                break;
            case R.id.tab_smart_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mSmartIcon);
                HikStat.onEvent(16246);
                if (MainMenu.SMART == mainTabActivity.currentMenu) {
                    //当前已处于智能页
                } else {
                    mainTabActivity.setContentByTag(MainMenu.SMART);
                    mainTabActivity.setTabClicked(MainMenu.SMART);
                    mainTabActivity.lastMenu = mainTabActivity.currentMenu;
                }
                break;
            case R.id.tab_msg_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mMsgIcon);

                // Tapping the tab already shown still plays the animation but changes nothing
                // else.
                if (MainMenu.MESSAGE == mainTabActivity.currentMenu) {
                    break;
                }
                mainTabActivity.setContentByTag(MainMenu.MESSAGE);
                mainTabActivity.setTabClicked(MainMenu.MESSAGE);
                mainTabActivity.lastMenu = mainTabActivity.currentMenu;


                break;
            case R.id.tab_more_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mMoreIcon);
                HikStat.onEvent(mainTabActivity, HikAction.MT_more);
                if (MainMenu.MORE == mainTabActivity.currentMenu) {
                } else {
                    mainTabActivity.setContentByTag(MainMenu.MORE);
                    mainTabActivity.setTabClicked(MainMenu.MORE);
                    mainTabActivity.lastMenu = mainTabActivity.currentMenu;
                }

                break;
            case R.id.tab_square_layout:
                // The click time is stored even when Square is already shown, which restarts the
                // seven-day red dot window.
                mainTabActivity.localInfo.setOnclickFindRedTime(System.currentTimeMillis());
                if (mainTabActivity.localInfo.getIsLogin()) {
                    mainTabActivity.fetchFindRedPoint();
                }
                mainTabActivity.startTabClickAnimator(mainTabActivity.mSquareIcon);
                HikStat.onEvent(mainTabActivity, HikAction.ACTION_MAINTAB_square);
                HikStat.onEvent(16184);
                if (MainMenu.SQUARE == mainTabActivity.currentMenu) {
                    //当前已处于发现页
                } else {
                    mainTabActivity.setContentByTag(MainMenu.SQUARE);
                    mainTabActivity.setTabClicked(MainMenu.SQUARE);
                    mainTabActivity.lastMenu = mainTabActivity.currentMenu;
                    // Entering Square hides both its red dot and badge 2.
                    mainTabActivity.clearSquareRedPoint();
                }
                break;

            case R.id.tab_mall_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mMallIcon);
                if (MainMenu.MALL == mainTabActivity.currentMenu) {
                    break;
                }
                // lastMenu is taken before openMallTab, so returning from the mall goes back to
                // the tab shown now.
                mainTabActivity.updateTabAdView(3, mainTabActivity.mTabAd3);

                HikStat.onEvent(mainTabActivity, HikAction.ACTION_MAINTAB_mall);
                mainTabActivity.lastMenu = mainTabActivity.currentMenu;
                mainTabActivity.openMallTab();
                break;

            case R.id.tab_service_layout:
                mainTabActivity.startTabClickAnimator(mainTabActivity.mServiceIcon);
                if (MainMenu.OSHOP_SERVICE == mainTabActivity.currentMenu) {
                    break;
                }
                mainTabActivity.setContentByTag(MainMenu.OSHOP_SERVICE);
                mainTabActivity.setTabClicked(MainMenu.OSHOP_SERVICE);
                mainTabActivity.lastMenu = mainTabActivity.currentMenu;

                break;

            case R.id.tab_ys_pai_layout: {
                mainTabActivity.startTabClickAnimator(mainTabActivity.mYsPaiBtnIcon);
                // Uses the launcher intent with "homepage" when Utils reports the other client is
                // available, and otherwise opens a fixed web address in the common web activity.
                if (com.videogo.util.Utils.isYSPaiClientAvailable(mainTabActivity)) {
                    Intent intent = com.videogo.util.Utils.getYSPaiLauncherIntent("homepage");
                    mainTabActivity.startActivity(intent);
                } else {
                    String url = "http://a.app.qq.com/o/simple.jsp?pkgname=com.hikretail.app";
                    WebUtil.openUrlByCommonWebActivity(mainTabActivity, url);
                }
            }
            break;
        }
    }

    private void clearSquareRedPoint() {
        // The click is reported only when the dot was visible. The dot and badge 2 are hidden
        // either way.
        if (mSquareNewIv.getVisibility() == View.VISIBLE) {
            HikStat.onEvent(16186);
            LogUtil.d(TAG, "点击了带红点的发现Tab页");
        }
        mSquareNewIv.setVisibility(View.GONE);
        mTabAd2.setVisibility(View.GONE);
    }
}
