/*
 * Square discovery screen: a tabbed pager with the hot page first and one channel-list page per
 * square channel after it, under a title bar with back, search and live buttons. onCreate and
 * onClick go through interceptors as around-closures, and the real bodies are in initActivity and
 * openChannelDiscovery. Channels come first from the local cache and then from remote fetches, and
 * every result goes through updateSquareChannel, which rebuilds the pages only when the channel
 * codes change. onResume and EventBus events for login, logout and channel selection keep the live
 * button and the current tab in step with LocalInfo.
 */
package com.videogo.square;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.square.SquareRepository;
import com.videogo.eventbus.mixedevent.LoginEvent;
import com.videogo.eventbus.mixedevent.LogoutEvent;
import com.videogo.eventbus.squareevent.SquareResumeEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.restful.bean.resp.square.SquareChannel;
import com.videogo.square.channel.ChannelListFragment;
import com.videogo.square.event.SquareChannelEvent;
import com.videogo.square.hot.SquareHotFragment;
import com.videogo.square.mine.SquareMineActivity;
import com.videogo.stat.HikStat;
import com.videogo.util.AnimationUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.widget.CustomViewPager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.colortrackview.ColorTrackTabLayout;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = "/square/SquareActivity", extras = 5)
public class SquareActivity extends RootActivity implements View.OnClickListener{
    /**
     * Static join point descriptors for onCreate and onClick, filled in by createJoinPoints when
     * the class initializes and reused for every call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;
    public static final String TAG = SquareActivity.class.getSimpleName();

    static {
        createJoinPoints();
    }

    public TitleBar titleBar;
    public ImageView categoryIcon;
    public ColorTrackTabLayout tabLayout;
    /**
     * Created lazily by the live button's listener through setPublishDialog and reused afterwards.
     */
    public SquarePublishDialog publishDialog;

    public SquarePagerAdapter pagerAdapter;

    /**
     * Channel list behind the pager: entry i is shown on page i + 1, because page 0 is the hot
     * page.
     */
    public List<SquareChannel> mSquareChannels;

    public LocalInfo localInfo;
    public CustomViewPager viewPager;

    public static void createJoinPoints() {
        Factory factory = new Factory("SquareActivity.java", SquareActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.square.SquareActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 72);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.square.SquareActivity", "android.view.View", "view",
                "", "void"), 412);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // No setup happens here directly: the interceptor receives a closure, and the screen
            // is built only when that closure's run calls initActivity.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new SquareActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void initActivity(SquareActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // super.onCreate must run first, through superOnCreate, because a static method cannot
        // call super directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.square_page);
        // Order matters: views are found before anything touches them, and initData sets localInfo
        // and the channel list before setupTitleBar reads localInfo and initViews builds pages
        // from the channels.
        activity.findViews();
        activity.initData();
        activity.setupTitleBar();
        activity.initViews();
        // 注册eventbus
        if(!EventBus.getDefault().isRegistered(activity)){
            // The isRegistered check avoids a second registration, which EventBus rejects with an
            // exception.
            EventBus.getDefault().register(activity);
        }
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        categoryIcon = findViewById(R.id.iv_category);
        tabLayout = findViewById(R.id.vp_tab);
        viewPager = findViewById(R.id.view_pager);
    }

    public final void initData() {
        localInfo = LocalInfo.getInstance();
        mSquareChannels = new ArrayList<>();
        // Cached channels are used only if non-empty; otherwise the list stays an empty ArrayList,
        // so later size and get calls still have a list to work on.
        List<SquareChannel> squareChannels = SquareRepository.getSquareVideoChannel().local();
        if (CollectionUtil.isNotEmpty(squareChannels)){
            this.mSquareChannels = squareChannels;
        }
        // The remote result goes through updateSquareChannel, which drops it if the adapter does
        // not exist yet, e.g. when it arrives before initViews has run.
        SquareRepository.getSquareVideoChannel().asyncRemote(new AsyncListener<List<SquareChannel>, VideoGoNetSDKException>() {
            @Override
            public void onResult(List<SquareChannel> result, From from) {
                updateSquareChannel(result);
            }
        });
    }

    public final void initViews() {
        pagerAdapter = new SquarePagerAdapter(getSupportFragmentManager());
        viewPager.setAdapter(pagerAdapter);
        // Keeps two pages on each side of the current one alive.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Page 0 is the hot page. Other pages map to mSquareChannels entry position - 1,
                // and each listed channel code records its own stat event, e.g. page 3 looks up
                // the code of entry 2. Unlisted codes record nothing.
                if (position == 0) {
                    HikStat.onEvent(11065);
                } else {
                    switch (mSquareChannels.get(position - 1).realmGet$channelCode()) {
                        case "1":
                            HikStat.onEvent(11066);
                            break;
                        case "2":
                            HikStat.onEvent(11070);
                            break;
                        case "3":
                            HikStat.onEvent(11067);
                            break;
                        case "4":
                            HikStat.onEvent(11072);
                            break;
                        case "30":
                            HikStat.onEvent(11068);
                            break;
                        case "56":
                            HikStat.onEvent(11069);
                            break;
                        case "74":
                            HikStat.onEvent(11073);
                            break;
                        case "98":
                            HikStat.onEvent(11074);
                            break;
                        case "100":
                            HikStat.onEvent(11071);
                            break;
                        case "102":
                            HikStat.onEvent(11075);
                            break;
                        default:
                            break;
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
        setupTabLayout();
        // The activity itself handles the category icon click; openChannelDiscovery checks the
        // view id.
        categoryIcon.setOnClickListener(this);
    }

    public final void setupTabLayout() {
        tabLayout.setTabPaddingLeftAndRight(0, 0);
        tabLayout.setTabMarginLeftAndRight(CommonUtils.dip2px(this, 12.0F), CommonUtils.dip2px(this, 12.0F));
        tabLayout.setupWithViewPager(viewPager);
        // Posted so it runs after layout, when measured widths are known; it makes the tab strip
        // at least its own width plus the category icon's width, e.g. 600 px plus 48 px gives a
        // 648 px minimum.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
                slidingTabStrip.setMinimumWidth(slidingTabStrip.getMeasuredWidth() + categoryIcon.getMeasuredWidth());
            }
        });
        tabLayout.setSelectedTabIndicatorHeight(CommonUtils.dip2px(this, 3.0F));
        tabLayout.setLastSelectedTabPosition(0);
        tabLayout.setCurrentItem(0);
    }


    public final void setupTitleBar() {
        titleBar.setTitle(R.string.discovery);
        titleBar.addBackButton(new SquareActivity$BackClickListener(this));
        updateRightButtons();
    }

    public final void updateRightButtons() {
        // Clearing first lets this run again after login, logout or resume without stacking
        // duplicate buttons.
        titleBar.removeAllRightView();

        // 添加右按钮，搜索
        LinearLayout.LayoutParams rightParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        Button rightButton = new Button(this);
        rightButton.setBackgroundResource(R.drawable.common_title_search_left_selector);
        rightButton.setOnClickListener(new SquareActivity$SearchClickListener(this));
        titleBar.addRightView(rightButton, rightParams);


        // 我要直播
        Button liveButton = new Button(this);
        // Both styles share one listener, which re-reads login and share state when clicked.
        liveButton.setOnClickListener(new SquareActivity$LiveClickListener(this));
        // Logged-in users who already share get a transparent my_live text button; everyone else
        // gets the framed i_want_to_live button at a fixed 69 by 26 dp.
        if (localInfo.hasSquareShare() && localInfo.getIsLogin()) {
            liveButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
            liveButton.setTextColor(getResources().getColorStateList(R.color.square_share_button_selector));
            liveButton.setText(R.string.my_live);
            liveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f30));
            LinearLayout.LayoutParams rightParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            rightParams2.rightMargin = CommonUtils.dip2px(this, 14.0F);
            titleBar.addRightView(liveButton, rightParams2);
        } else {
            liveButton.setBackgroundResource(R.drawable.title_text_button_bg);
            liveButton.setTextColor(getResources().getColorStateList(R.color.title_text_button_selector));
            liveButton.setText(R.string.i_want_to_live);
            liveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.f3));
            LinearLayout.LayoutParams rightParams2 = new LinearLayout.LayoutParams(CommonUtils.dip2px(this, 69.0F), CommonUtils.dip2px(this, 26.0F));
            rightParams2.rightMargin = CommonUtils.dip2px(this, 7.0F);
            titleBar.addRightView(liveButton, rightParams2);
        }
    }

    /**
     * 定义直播频道的 adapter
     */
    public class SquarePagerAdapter extends FragmentPagerAdapter {
        public String spreadingTitle;
        public List<Fragment> mFragments;
        /**
         * Incremented on each initFragments call and placed in the high 32 bits of item ids, so a
         * rebuilt page set does not reuse the previous set's ids.
         */
        private int fragmentGeneration;

        public SquarePagerAdapter(FragmentManager fm) {
            super(fm);
            spreadingTitle = getString(R.string.spreading);
            mFragments = new ArrayList<>();
            initFragments();
        }

        @Override
        public int getCount() {
            return mFragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return mFragments.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Generation goes in the high half and position in the low half: generation 2,
            // position 3 gives 2 × 2^32 + 3 = 8589934595. FragmentPagerAdapter tags cached
            // fragments by item id, so after a rebuild the FragmentManager creates new fragments
            // instead of returning old ones.
            return ((long) fragmentGeneration << 32) | position;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Titles are read from the activity's current list, so replacing mSquareChannels and
            // notifying renames tabs without rebuilding pages.
            if (position == 0) {
                return spreadingTitle;
            } else {
                return mSquareChannels.get(position - 1).realmGet$channelName();
            }
        }

        public int getPosition(String id) {
            // Maps a channel code to a page: "0" is the hot page, a code found at index i gives i
            // + 1, and anything else gives -1. With codes 1, 30, 56, the id 30 gives page 2.
            if (TextUtils.equals(id, "0")) {
                return 0;
            }
            for (int i = 0; i < mSquareChannels.size(); ++i) {
                if (TextUtils.equals(id, mSquareChannels.get(i).realmGet$channelCode())) {
                    // 第 0 页是热门页，频道页从 1 开始
                    return i + 1;
                }
            }
            return -1;
        }

        // 初始化 Fragments
        public void initFragments() {
            // Starts from an empty list so repeated calls do not append duplicate pages; the hot
            // page comes first, then one channel-list page per channel carrying that channel as an
            // argument.
            mFragments.clear();
            fragmentGeneration++;
            mFragments.add(new SquareHotFragment());

            Fragment channelListFragment;
            for (int i = 0; i < mSquareChannels.size(); ++i) {
                channelListFragment = new ChannelListFragment();
                Bundle args = new Bundle();
                // The cast requires each channel object to be Parcelable at run time.
                args.putParcelable("com.videogo.EXTRA_SQUARE_CHANNEL", (Parcelable) mSquareChannels.get(i));
                LogUtil.infoLog(TAG, mSquareChannels.get(i).realmGet$channelName() + ":" + mSquareChannels.get(i).realmGet$channelCode());
                channelListFragment.setArguments(args);
                mFragments.add(channelListFragment);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LoginEvent event){
        LogUtil.debugLog(TAG, "EventBus LoginEvent");
        // Share status is fetched again after login; LocalInfo and the buttons change only when it
        // differs from the stored value.
        SquareRepository.checkSquareShare().asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                if (localInfo.hasSquareShare() != result) {
                    localInfo.setHasSquareShare(result);
                    updateRightButtons();
                }
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(LogoutEvent event){
        // Logging out clears both share flags, so the title bar goes back to the i_want_to_live
        // button.
        localInfo.setHasSquareShare(false);
        localInfo.setHasSquareShareComplete(false);
        updateRightButtons();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(SquareChannelEvent event) {
        if (null != event && null != tabLayout && null != pagerAdapter) {
            // 切换到对应频道的 tab
            int position = pagerAdapter.getPosition(event.channelId);
            if (position < 0) {
                SquareRepository.getSquareVideoChannel().asyncRemote(new AsyncListener<List<SquareChannel>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<SquareChannel> result, From from) {
                        updateSquareChannel(result);

                    }
                });
            } else {
                tabLayout.setCurrentItem(position);
            }
        }
    }
    
    private void updateSquareChannel(List<SquareChannel> result){
        // Null views or adapter mean the UI is not built yet, and a null or empty result is
        // ignored so the current pages stay in place.
        if (viewPager == null || pagerAdapter == null || !CollectionUtil.isNotEmpty(result)) {
            return;
        }
        // Only channel codes and their order decide a rebuild. Changed codes rebuild all fragments
        // under a new generation and reattach the adapter; the same codes just swap the list and
        // notify, which updates titles such as renamed channels.
        if (!compareSquareChannels(mSquareChannels, result)) {
            mSquareChannels = result;
            pagerAdapter.initFragments();
            viewPager.setAdapter(pagerAdapter);
            pagerAdapter.notifyDataSetChanged();
        } else {
            mSquareChannels = result;
            pagerAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Paired with the registration in initActivity so events stop reaching a destroyed
        // activity.
        if(EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Override
    public void onClick(View view) {
        try {
            // As with onCreate, the click body runs only if the interceptor runs the closure,
            // which calls openChannelDiscovery.
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, view, joinPoint};
            interceptor.hookOnClick(new SquareActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void openChannelDiscovery(SquareActivity activity, View view, JoinPoint joinPoint) {
        // Only the category icon is handled; clicks from any other view do nothing.
        if (view.getId() == R.id.iv_category) {
            Intent intent = new Intent(activity, ChannelDiscoveryActivity.class);
            AnimationUtil.setLayout(R.anim.fade_up, R.anim.alpha_fake_fade);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // 获取我是否已经登记成为 live 的发布者
        SquareRepository.checkSquareShare().asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                // The stored flag and buttons are touched only when the fetched status differs, so
                // each resume does not rebuild the title bar needlessly.
                if (localInfo.hasSquareShare() != result) {
                    localInfo.setHasSquareShare(result);
                    updateRightButtons();
                }
            }
        });
        // Channels are fetched again on resume only while none are loaded, e.g. when neither the
        // cache nor the first remote call produced any.
        if(CollectionUtil.isEmpty(mSquareChannels)){
            SquareRepository.getSquareVideoChannel().asyncGet(new AsyncListener<List<SquareChannel>, VideoGoNetSDKException>() {
                @Override
                public void onResult(List<SquareChannel> result, From from) {
                    updateSquareChannel(result);
                }
            });
        }
        // A non-null parent means this activity is embedded in another, and the resume is
        // announced through SquareResumeEvent.
        if (getParent() != null) {
            EventBus.getDefault().post(new SquareResumeEvent());
        }
        // A one-shot flag: it is cleared before the user's live page opens, so that page opens
        // once per completion.
        if (localInfo.hasSquareShareComplete()) {
            localInfo.setHasSquareShareComplete(false);
            Intent intent = new Intent(this, SquareMineActivity.class);
            startActivity(intent);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        // When embedded, requests go through the parent activity, so the parent starts the
        // activity and receives the result.
        if (getParent() == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            getParent().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * 比较两组数据是否一样
     * @param src 当前的频道数据
     * @param dst 新获取的频道数据
     * @return 两者相等，返回true；反正，返回false
     */
    private boolean compareSquareChannels(List<SquareChannel> src, List<SquareChannel> dst) {
        // Lists of different lengths differ. Otherwise only channel codes are compared position by
        // position, so a renamed channel with the same code counts as equal.
        if (src.size() != dst.size()) {
            return false;
        }
        for (int i = 0; i < src.size(); ++i) {
            SquareChannel lc = src.get(i);
            SquareChannel rc = dst.get(i);
            if (!TextUtils.equals(lc.realmGet$channelCode(), rc.realmGet$channelCode())) {
                return false;
            }
        }
        return true;
    }

    public static void refreshChannels(SquareActivity activity, List list) {
        activity.updateSquareChannel(list);
    }

    /**
     * Static accessors give the separate listener classes access to this activity's state.
     */
    public static SquarePublishDialog getPublishDialog(SquareActivity activity) {
        return activity.publishDialog;
    }

    public static SquarePublishDialog setPublishDialog(SquareActivity activity, SquarePublishDialog publishDialog) {
        activity.publishDialog = publishDialog;
        return publishDialog;
    }

    public static ColorTrackTabLayout getTabLayout(SquareActivity activity) {
        return activity.tabLayout;
    }

    public static ImageView getCategoryIcon(SquareActivity activity) {
        return activity.categoryIcon;
    }

    public static List getSquareChannels(SquareActivity activity) {
        return activity.mSquareChannels;
    }

    public static void refreshRightButtons(SquareActivity activity) {
        activity.updateRightButtons();
    }

    public static LocalInfo getLocalInfo(SquareActivity activity) {
        return activity.localInfo;
    }

    public static String getLogTag() {
        return TAG;
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the caught throwable is rethrown unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
