/*
 * Shows one device channel's cloud recordings as a calendar above a list of that day's clips, and
 * lets the user play, download or delete them. onCreate binds the views, initData resolves
 * playDataInfo from the intent extras, and initView wires the title bar, calendar, pull-to-refresh
 * and adverts, then asks for the days that have video. The presenter answers through the View
 * callbacks: hasVideoDaysSuccess loads the selected date, displayHistoryCloudVideo rebuilds the
 * list, and an idle scroll requests details for nearby clips. Edit mode, held in isEditMode and
 * selectedCloudFiles, swaps the calendar for the delete and download bar, and dragging the list
 * moves the calendar by changing its top margin.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.videogo.back.R;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.eventbus.mixedevent.CloudAdvertiseClosedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.playback.cvlist.ui.OnVideoCalendarSelectedDateListener;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playbackcomponent.http.model.ItemVideoDay;
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin;
import com.videogo.playbackcomponent.ui.cloud.VideoSpaceHelper;
import com.videogo.playbackcomponent.ui.cvlist.CloudFileDownLoadManager;
import com.videogo.playbackcomponent.util.RNUtils;
import com.videogo.playbackcomponent.widget.CloudCalendarLayoutEx;
import com.videogo.playbackcomponent.widget.CloudListCalendarPopupWindow;
import com.videogo.playbackcomponent.widget.CloudLoadingView;
import com.videogo.playbackcomponent.widget.CloudWeeklyLayout;
import com.videogo.playerdata.base.DataPolicy;
import com.videogo.playerdata.bus.AppBus;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.playerdata.device.PlayDeviceManger;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.EZDateFormat;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc: 云存储定位列表
 */
@Route(extras = 5, path = "/cloud_videolist/CloudVideoListActivity_ex")
public class CloudVideoCalendarActivityEx extends BaseActivity<CloudVideoListContract.Presenter> implements CloudVideoListContract.View, View.OnClickListener {
    private static final String TAG = "CloudVideoCalendarActivityEx";
    /**
     * Upper limit for one partial delete: onClick shows a message when more than 50 files are
     * selected, so exactly 50 is still allowed.
     */
    private static final int MAX_SELECT_COUNT = 50;
    /**
     * Upper limit for downloads, counting both the current selection and the files already queued
     * in the download manager; see download().
     */
    private static final int DOWNLOAD_MAX_COUNT = 10;
    public VideoSpaceHelper videoSpaceHelper;
    public CloudCalendarLayoutEx calendarLayout;
    public PullToRefreshRecyclerView pullToRefreshRecyclerView;
    public CloudLoadingView loadingView;
    public TitleBar titleBar;
    public ViewStub noDataLayoutStub;
    public ViewStub spaceTipLayoutStub;
    public ViewGroup cloudSpaceLayout;
    public ViewGroup cloudActionLayout;
    public ViewGroup cloudAdViewLayout;
    public ViewGroup cloudVideoBottomLayout;
    public CloudWeeklyLayout cloudWeeklyLayout;
    public ImageView downloadButton;
    public ImageView deleteButton;
    public Button editButton;
    public Button backButton;
    public TextView clearButton;
    /**
     * True while the title bar shows the completion button and the delete and download bar is
     * visible. It is set directly by the edit button's listener and cleared only in exitEditMode.
     */
    public boolean isEditMode = false;
    /**
     * Used as a set of the selected clips: only keySet() and size() are read here. The map is
     * emptied by exitEditMode, which every delete and download path calls.
     */
    public ArrayMap<CloudFile, CloudFile> selectedCloudFiles = new ArrayMap<>();
    public IPlayDataInfo playDataInfo;
    public CloudFileDownLoadManager downLoadManager;
    public CloudListCalendarPopupWindow calendarPopupWindow;
    public CloudSpaceAdvertising cloudSpaceAdvertising;
    public CloudAdvertiseLoader advertiseLoader;
    public CloudImageLoader imageLoader;
    public CloudWeekLoader weekLoader;
    /**
     * Flat list that parallels the positions in the recycler view. For each non-empty group it
     * holds one empty CloudFile, then the group's files. It is rebuilt on every
     * displayHistoryCloudVideo call and is read by the idle-scroll preload and by the quick-play
     * click.
     */
    public List<CloudFile> mDayCloudFiles = new ArrayList<>();
    public ViewStub noCloudViewStub;
    public View noDaysTipView;
    /**
     * Last group list passed to displayHistoryCloudVideo. Entering or leaving edit mode, detail
     * updates and deletes all redraw from it.
     */
    public List<HistoryCloudFile> historyCloudFiles;
    /**
     * Set from an intent extra. When true, playback choices and deletions are reported through
     * YsPlaybackPlugin.playbackCalendarStaticInfo and this screen finishes, instead of starting a
     * new playback activity.
     */
    public boolean fromPlayback = false;
    /**
     * Finger travel carried between onScrolled calls while the calendar is being pulled back into
     * view. It is reset to zero whenever scrolling goes idle.
     */
    public int scrollOffset = 0;
    /**
     * Written by the scroll listener: true for any non-idle scroll state, false when idle.
     */
    public boolean isScrolling;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The views are looked up before initData because initData hands titleBar to the download
        // manager, and initView later needs every field bound here.
        setContentView(R.layout.playback_cloud_video_calendar_activity);

        calendarLayout = findViewById(R.id.playback_cloud_calendar_layout);
        noCloudViewStub = findViewById(R.id.no_cloud_viewstub);
        pullToRefreshRecyclerView = findViewById(R.id.cloud_video_recyclerview);
        loadingView = findViewById(R.id.cloud_loading_view);
        titleBar = findViewById(R.id.title_bar);
        noDataLayoutStub = findViewById(R.id.no_data_layout);
        spaceTipLayoutStub = findViewById(R.id.space_tip_layout);
        cloudActionLayout = findViewById(R.id.cloud_action_layout);
        cloudAdViewLayout = findViewById(R.id.cloud_adview_layout);
        cloudVideoBottomLayout = findViewById(R.id.cloud_video_buttom_layout);
        cloudWeeklyLayout = findViewById(R.id.cloud_weekly_layout);
        downloadButton = findViewById(R.id.download_btn);
        deleteButton = findViewById(R.id.delete_btn);
        downloadButton.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
        // Registered before initData can exit early; onDestroy unregisters unconditionally, so the
        // two calls stay paired.
        EventBus.getDefault().register(this);

        // The presenter must exist before initView, because initView ends with requests that go
        // through getPresenter().
        setPresenter(new CloudVideoListPresenter(this, this));
        initData();
        // initData leaves playDataInfo null when the extras are invalid and it has already called
        // onBackPressed. Skipping initView here avoids every later dereference of playDataInfo.
        if (playDataInfo == null) {
            return;
        }
        initView();
    }

    public final void initData() {
        videoSpaceHelper = new VideoSpaceHelper();
        // 获取实体
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // A missing channel extra defaults to -1, which the check below treats as invalid, just
        // like an empty serial.
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
        fromPlayback = getIntent().getBooleanExtra("com.videogo.EXTRA_FROM_PLAYBACK", false);
        if (fromPlayback) {
            HikStat.onEvent(13385);
        }

        if (TextUtils.isEmpty(deviceSerial) || channelNo < 0) {
            //非法参数直接退出
            onBackPressed();
            return;
        }

        // Device data is looked up with the MEMORY policy, and every later request uses the serial
        // and channel from this object rather than from the extras.
        playDataInfo = PlayDeviceManger.Companion.getINSTANCE().getPlayDataInfo(deviceSerial, channelNo, DataPolicy.MEMORY);

        imageLoader = new CloudImageLoader(this, playDataInfo);

        // titleBar has already been bound in onCreate by the time this runs, so the manager
        // receives a live view.
        downLoadManager = new CloudFileDownLoadManager(this, titleBar);
        downLoadManager.setDeviceInfo(deviceSerial);
    }

    public final void initView() {
        // The title bar is set up first, so editButton exists before any callback can call
        // updateEditButtonState.
        initTitleBar();
        initCalendarListener();
        initRefreshAndScroll();
        initCloudAdvertise();
        // Neither the weekly report nor the advert load (in initCloudAdvertise) is requested when
        // AppBus reports isYX.
        if (!AppBus.INSTANCE.isYX()) {
            requestWeeklyAdvertisement();
        }
        // Runs last. It shows the loading view and starts the calls whose results arrive in
        // hasVideoDaysSuccess or hasVideoDaysFail and in displayCloudSpaceAdvertising.
        requestCalendarData();
    }

    public final void initCalendarListener() {
        calendarLayout.setOnVideoCalendarSelectedDateListener(new OnVideoCalendarSelectedDateListener() {
            @Override
            public void onVideoCalendarSelectedDateListener(Date date) {
                // A date chosen on the inline calendar reloads the list for that day only; the set
                // of days with video is not fetched again.
                loadCloudVideosForDate(date);
            }

            @Override
            public void onCloudAdViewClickListener() {
                // Different stat events are sent for cloud status 2 and for every other status;
                // both then open the same cloud service page.
                if (playDataInfo.getCloudStatus() == 2) {
                    HikStat.onEvent(13313);
                } else {
                    HikStat.onEvent(13315);
                }
                RNUtils.INSTANCE.startCloudService(CloudVideoCalendarActivityEx.this, 13, 2008, playDataInfo);
            }

            @Override
            public void onVideoCalendarRefreshListener(PullToRefreshBase<RecyclerView> refreshView, boolean isPullUp) {
                // A refresh gesture on the calendar opens the popup calendar instead of reloading
                // anything.
                showCalendarPopup();
            }
        });
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.playback_component_cloud_name);
        backButton = titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // The clear button is built here and added to the left of the title bar, hidden. Only edit
        // mode shows it, in place of the back button.
        clearButton = new TextView(this);
        clearButton.setText(R.string.clouds_clear);
        clearButton.setVisibility(View.GONE);
        clearButton.setPadding(CommonUtils.dip2px(this, 10), 0, 0, 0);
        clearButton.setTextColor(getResources().getColor(R.color.black_bg));
        titleBar.addLeftView(clearButton);
        clearButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDeleteAllDialog();
            }
        });
        editButton = titleBar.addRightTextButton(getText(R.string.edit_txt), new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A second tap while editing acts as the completion button and restores the normal
                // layout through exitEditMode.
                if (isEditMode) {
                    exitEditMode();
                    return;
                }
                // 进入编辑模式
                isEditMode = true;
                titleBar.setTitle(R.string.edit_txt);
                editButton.setText(R.string.complete_txt);
                calendarLayout.setVisibility(View.GONE);
                setWeeklyLayoutVisibility(View.GONE);
                // The list is rebuilt from historyCloudFiles so that the adapters can redraw in
                // edit mode, keeping the first visible row. The button is enabled only by
                // displayHistoryCloudVideo, so a list has already been shown by the time this
                // runs.
                displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
                cloudAdViewLayout.setVisibility(View.GONE);
                cloudActionLayout.setVisibility(View.VISIBLE);
                clearButton.setVisibility(View.VISIBLE);
                backButton.setVisibility(View.GONE);
            }
        });
        editButton.setTextColor(getResources().getColor(R.color.black_bg));
        // The button starts disabled, with the bottom bar invisible, until
        // displayHistoryCloudVideo enables it.
        updateEditButtonState(false);

        // On shared devices editing is unavailable because the button is hidden outright, whatever
        // updateEditButtonState does later.
        if (playDataInfo.isShare()) {
            editButton.setVisibility(View.GONE);
        }
    }

    public final void initCloudAdvertise() {
        // The inline banner text is chosen by cloud status: -1 uses cloud_ad_close, 2 uses
        // cloud_expired_prompt, and any other value formats cloud_expire_prompt with the expiry
        // day count.
        if (playDataInfo.isShowCloudAdvertisement()) {
            if (playDataInfo.getCloudStatus() == -1) {
                String text = getString(R.string.cloud_ad_close);
                calendarLayout.setCloudAdViewInfo(text);
            } else if (playDataInfo.getCloudStatus() == 2) {
                String text = getString(R.string.cloud_expired_prompt);

                SpannableString expHightlightStr = new SpannableString(text);
                // Colours the last six characters of the text. setSpan throws if the text is
                // shorter than six characters, so the string resource must be at least that long.
                expHightlightStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f37f4c")), expHightlightStr.length() - 6, expHightlightStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                calendarLayout.setCloudAdViewInfo(expHightlightStr);
            } else {
                String text = getString(R.string.cloud_expire_prompt, playDataInfo.getCloudExpireDay());
                SpannableString expHightlightStr = new SpannableString(text);
                expHightlightStr.setSpan(new ForegroundColorSpan(Color.parseColor("#f37f4c")), expHightlightStr.length() - 6, expHightlightStr.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
                calendarLayout.setCloudAdViewInfo(expHightlightStr);
            }
        }

        // The loader is always created, even when loading is skipped, because exitEditMode later
        // reads its visibility and the close event calls it.
        advertiseLoader = new CloudAdvertiseLoader(cloudAdViewLayout, playDataInfo);
        if (!AppBus.INSTANCE.isYX()) {
            advertiseLoader.loadCloudAdvertise();
        }
    }

    public final void requestWeeklyAdvertisement() {
        // The answer comes back in displayCloudWeeklyAdvertising.
        getPresenter().getCloudWeeklyAdvertisement(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
    }

    @Override
    public void displayCloudWeeklyAdvertising(CloudWeeklyReports weeklyReportsObj) {
        // weekLoader stays null unless a visible report arrives. Other code uses that null to tell
        // whether the weekly layout is in use.
        if (weeklyReportsObj != null && weeklyReportsObj.isVisible()) {
            weekLoader = new CloudWeekLoader(this, cloudWeeklyLayout, weeklyReportsObj);
        }
    }

    public final void exitEditMode() {
        // The flag is cleared first, so every ternary below resolves to its non-edit branch. The
        // form mirrors the edit button's entry code.
        isEditMode = false;
        // Clearing the selection and disabling both buttons means a later tap cannot act on clips
        // chosen in the previous edit session.
        selectedCloudFiles.clear();
        deleteButton.setEnabled(false);
        downloadButton.setEnabled(false);

        titleBar.setTitle(isEditMode ? R.string.edit_txt : R.string.playback_component_cloud_name);
        editButton.setText(isEditMode ? R.string.complete_txt : R.string.edit_txt);
        calendarLayout.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
        setWeeklyLayoutVisibility(isEditMode ? View.GONE : View.VISIBLE);
        // Redrawn so the adapters can drop their edit-mode look, while the first visible row is
        // kept.
        displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
        if (isEditMode) {
            cloudAdViewLayout.setVisibility(View.GONE);
        } else {
            // The advert area goes back to whatever visibility the advert loader last settled on,
            // instead of always being shown.
            cloudAdViewLayout.setVisibility(advertiseLoader.getVisibility());
        }
        cloudActionLayout.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        clearButton.setVisibility(isEditMode ? View.VISIBLE : View.GONE);
        backButton.setVisibility(isEditMode ? View.GONE : View.VISIBLE);
    }

    /**
     * Changes nothing when no weekly report has been shown, so the hidden weekly layout is never
     * made visible by leaving edit mode.
     */
    public final void setWeeklyLayoutVisibility(int viewGone) {
        if (weekLoader != null) {
            cloudWeeklyLayout.setVisibility(viewGone);
        }
    }

    public final void requestCalendarData() {
        // Both requests share this loading view. hasVideoDaysSuccess, showNoVideoState or
        // hasVideoDaysFail replaces it.
        loadingView.loading();
        getPresenter().hasVideoDays(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
        // The space advert is requested alongside the day list, so the popup calendar can often
        // use the cached value without waiting.
        getPresenter().getCloudSpaceAdvertisement(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
    }

    public final void initRefreshAndScroll() {
        pullToRefreshRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean isPullFromStart, PullToRefreshBase.Orientation scrollDirection) {
                if (isPullFromStart) {
                    return new PullToRefreshHeader(context);
                }
                return new PullToRefreshFooter(context);
            }
        });
        // Only a pull from the top refreshes, and the footer refresh is turned off as well.
        pullToRefreshRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        pullToRefreshRecyclerView.setFooterRefreshEnabled(false);
        pullToRefreshRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isPullUp) {
                if (isEditMode) {
                    // The spinner is closed straight away, so the list is never reloaded, and its
                    // edit-mode state never reset, while the user is selecting clips.
                    pullToRefreshRecyclerView.onRefreshComplete();
                } else {
                    if (weekLoader != null) {
                        weekLoader.hideAnimation();
                    }
                    // A refresh reloads only the clips of the calendar's current date; the days
                    // that have video are not fetched again.
                    loadCloudVideosForDate(calendarLayout.getCurrentDateString());
                }
            }
        });

        pullToRefreshRecyclerView.setOnTouchDirectionListener(new PullToRefreshBase.OnTouchDirectionListener() {
            @Override
            public boolean onInterceptTouchScrollVertical(boolean distanceY) {
                // The calendar slides between a top margin of 0 (fully shown) and minus its height
                // (fully hidden). The list keeps the touch only while the calendar can still move
                // in the gesture's direction.
                calendarLayout.cancelAnimation();
                int top = ((ViewGroup.MarginLayoutParams) calendarLayout.getLayoutParams()).topMargin;
                int scrollTop = -calendarLayout.getHeight();

                boolean intercept = true;
                if (distanceY) {// 代表上拉，如果日历还没有上拉完，则拦截事件，否则不拦截
                    // distanceY true is an upward pull. With a height of 300, the event is
                    // intercepted while top is above -300 and released once top reaches -300.
                    intercept = top <= scrollTop ? false : true;
                } else {// 代表下拉，如果日历还没有下拉完，则拦截事件，否则不拦截
                    intercept = top >= 0 ? false : true;
                }

                return intercept;
            }

            @Override
            public boolean onTouchScrollVertical(float distance) {
                LogUtil.debugLog(TAG, "onTouchScrollVertical: distance = " + distance);

                // The running animation is cancelled first; otherwise it would overwrite the
                // margin that is set by hand below.
                calendarLayout.cancelAnimation();
                ViewGroup.LayoutParams layoutParams = calendarLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int top = marginLayoutParams.topMargin;
                int scrollTop = -calendarLayout.getHeight();

                if (distance > 0) {// 下拉--显示日历
                    if (top >= 0) {
                        return false;
                    }
                    // Example with a height of 300: top -100 and distance 50 give -50. Distance
                    // 150 gives 50, which is clamped to 0.
                    int toTop = (int) (top + distance);
                    if (toTop > 0) {// 不能下拉超过0
                        toTop = 0;
                    }
                    marginLayoutParams.topMargin = toTop;
                    calendarLayout.setLayoutParams(marginLayoutParams);

                    // Returning true tells the pull-to-refresh view that the calendar used the
                    // movement. Returning false at either limit lets the list scroll normally.
                    return true;
                } else {// 上拉--隐藏日历
                    if (top <= scrollTop) {
                        return false;
                    }
                    // Example with a height of 300: top -250 and distance -80 give -330, which is
                    // clamped to -300, so the calendar stops exactly fully hidden.
                    int toTop = (int) (top + distance);
                    if (toTop < scrollTop) {// 不能上拉超过日历高度
                        toTop = scrollTop;
                    }
                    marginLayoutParams.topMargin = toTop;
                    calendarLayout.setLayoutParams(marginLayoutParams);

                    return true;
                }
            }

            @Override
            public void onTouchScrollFinish(boolean isUp) {
                LogUtil.debugLog(TAG, "onTouchScrollFinish: state = " + pullToRefreshRecyclerView.getRefreshableView().getScrollState());
                LogUtil.debugLog(TAG, "onTouchScrollFinish: isup = " + isUp);

                ViewGroup.LayoutParams layoutParams = calendarLayout.getLayoutParams();
                ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                int height = calendarLayout.getHeight();
                int top = marginLayoutParams.topMargin;
                int scrollTop = -height;
                int toTop = scrollTop;
                // On release the calendar snaps to whichever end is nearer. With a height of 300,
                // a top of -120 (at least -150) opens it to 0, and a top of -200 closes it to
                // -300.
                if (top >= scrollTop / 2) {
                    toTop = 0;
                }
                marginLayoutParams.topMargin = toTop;
                calendarLayout.setLayoutParams(marginLayoutParams);
            }
        });

        pullToRefreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.debugLog(TAG, "onScrollStateChanged: newState = " + newState);

                if (weekLoader != null) {
                    weekLoader.hideAnimation();
                }

                // Only the idle state triggers the detail request, so a fling makes one request
                // when it stops rather than one per frame.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    isScrolling = false;
                    scrollOffset = 0;
                    // 状态停止，预加载
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    // The cast assumes displayHistoryCloudVideo has already installed a
                    // VirtualLayoutManager.
                    int firstVisible = layoutManager.findFirstVisibleItemPosition();
                    int lastVisible = layoutManager.findLastVisibleItemPosition();
                    List<CloudFile> preLoadFiles = new ArrayList<>();
                    // 可见范围前后各扩展10个
                    for (int i = firstVisible - 10; i < lastVisible + 10; i++) {
                        if (i >= 0 && i < mDayCloudFiles.size()) {
                            preLoadFiles.add(mDayCloudFiles.get(i));
                        }
                    }
                    // Every file in range is sent, including the empty CloudFile entries;
                    // getCloudVideoDetailSuccess skips entries without a key.
                    getPresenter().getCloudVideoDetail(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo(), preLoadFiles);
                } else {
                    isScrolling = true;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.debugLog(TAG, "onScrollStateChanged: dy = " + dy);

                super.onScrolled(recyclerView, dx, dy);

                calendarLayout.cancelAnimation();

                // Hidden in edit mode, where the margin is left untouched.
                if (calendarLayout.getVisibility() == View.VISIBLE) {
                    ViewGroup.LayoutParams layoutParams = calendarLayout.getLayoutParams();
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) layoutParams;
                    int height = calendarLayout.getHeight();
                    int toTop = marginLayoutParams.topMargin;

                    // Scrolling down with the calendar partly hidden pulls it back, using dy plus
                    // the carried scrollOffset. Trace: top -300, offset 0, dy -40 gives top -260
                    // and offset 40. The next dy of -50 gives a net -10, so top becomes -250 and
                    // offset 10.
                    if ((scrollOffset + dy) < 0 && toTop < 0) {
                        toTop = toTop - (dy + scrollOffset);
                        // The calendar never moves below its fully shown position.
                        if (toTop > 0) {
                            toTop = 0;
                        }
                        scrollOffset = toTop - marginLayoutParams.topMargin;
                        marginLayoutParams.topMargin = toTop;
                    } else {
                        // Scrolling up pushes the calendar away by the same distance. With a
                        // height of 300, top 0 and dy 120 give -120; a further dy of 250 gives
                        // -370, which is clamped to -300.
                        if (dy > 0) {// 上滑
                            if (toTop > -height) {
                                toTop = toTop - dy;
                                if (toTop < -height) {
                                    toTop = -height;
                                }
                                marginLayoutParams.topMargin = toTop;
                            }
                        }
                    }

                    // The layout params are reapplied even when neither branch changed the margin.
                    calendarLayout.setLayoutParams(marginLayoutParams);
                }
            }
        });

        pullToRefreshRecyclerView.getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Every item gets a 5-pixel gap on each side, in raw pixels, not dp.
                outRect.set(5, 5, 5, 5);
            }
        });
    }

    public final void loadCloudVideosForDate(Date date) {
        // The list, both empty-state stubs and the bottom bar are all hidden, so only the loading
        // view shows until the presenter replies through displayHistoryCloudVideo,
        // noDisplaycloudVideos or displayLoadCloudVideoFailed.
        pullToRefreshRecyclerView.setVisibility(View.GONE);
        loadingView.loading();
        noDataLayoutStub.setVisibility(View.GONE);
        spaceTipLayoutStub.setVisibility(View.GONE);
        cloudVideoBottomLayout.setVisibility(View.INVISIBLE);
        // The day goes out as a year-month-day string. Call sites also pass
        // calendarLayout.getCurrentDateString(), which must therefore yield a Date, since this is
        // the only overload.
        getPresenter().loadCloudVideo(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo(), EZDateFormat.format("yyyy-MM-dd", date));
    }

    @Override
    public void hasVideoDaysSuccess(List<ItemVideoDay> data) {
        if (data != null && data.size() > 0) {
            // The days are stored in videoSpaceHelper so that noDisplaycloudVideos, the popup
            // calendar and the clear-all dialog can use them later.
            videoSpaceHelper.setVideoDays(data);
            // An open popup gets the new days at once; one opened later reads them from
            // videoSpaceHelper.
            if (calendarPopupWindow != null && calendarPopupWindow.isShowing()) {
                calendarPopupWindow.setItemVideoDays(data);
            }
            calendarLayout.setVisibility(View.VISIBLE);
            calendarLayout.setVideoDayList(data);
            //加载当前选中日期的云录像
            loadCloudVideosForDate(calendarLayout.getCurrentDateString());
        } else {
            // A null or empty list goes to the empty-state screen, and no per-day load is made.
            showNoVideoState();
        }
    }

    @Override
    public void hasVideoDaysFail(Exception e) {
        // Retry repeats both calendar requests, not just the one that failed.
        loadingView.retry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestCalendarData();
            }
        });
    }

    @Override
    public void displayHistoryCloudVideo(List<HistoryCloudFile> historyCloudFileList, int scrollPosition) {
        LogUtil.i(TAG, "displayHistoryCloudVideo scrollPosition:" + scrollPosition);

        // Any pull-to-refresh spinner and the loading view are closed here, because this is the
        // success path for both a first load and a refresh.
        pullToRefreshRecyclerView.onRefreshComplete();
        pullToRefreshRecyclerView.setVisibility(View.VISIBLE);
        loadingView.dismiss();
        noDataLayoutStub.setVisibility(View.GONE);
        spaceTipLayoutStub.setVisibility(View.GONE);

        updateEditButtonState(true);

        // The flat list is rebuilt to match the new adapters, entry for entry.
        mDayCloudFiles.clear();

        // A new layout manager and a new DelegateAdapter are created on every call, so the whole
        // list is redrawn. The scroll position passed in is the only state that carries over.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        pullToRefreshRecyclerView.getRefreshableView().setLayoutManager(layoutManager);

        DelegateAdapter delegateAdapter = new DelegateAdapter(layoutManager);
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();

        // The list is stored before it is used, so later redraws (edit mode, detail updates,
        // deletes) work from the same groups.
        this.historyCloudFiles = historyCloudFileList;
        LinearLayoutHelper singleHelper = new LinearLayoutHelper(2);
        for (int i = 0; i < historyCloudFileList.size(); i++) {
            HistoryCloudFile historyCloudFile = historyCloudFileList.get(i);
            // Groups with a null or empty file list get no rows and no entry in mDayCloudFiles.
            if (historyCloudFile.getCloudFileList() != null && historyCloudFile.getCloudFileList().size() > 0) {
                LogUtil.d(TAG, historyCloudFile.getHeadDate() + "  " + historyCloudFile.getHeadHour());
                //使用空的CloudFile来占位
                mDayCloudFiles.add(new CloudFile());
                adapterList.add(new CloudVideoCalendarActivityEx$14(this, this, singleHelper, historyCloudFile));

                // Each group gets its own three-column grid with a 10-pixel bottom margin; the
                // linear helper is shared by all single-row adapters.
                GridLayoutHelper gridLayoutHelper = new GridLayoutHelper(3);
                gridLayoutHelper.setAutoExpand(false);
                gridLayoutHelper.setMarginBottom(10);
                List<CloudFile> list = historyCloudFile.getCloudFileList();
                // The files are copied into the flat list before the filler below is inserted, so
                // mDayCloudFiles does not contain that blank cell.
                mDayCloudFiles.addAll(list);
                //填充空白格
                if (i == 0 && !TextUtils.isEmpty(list.get(0).getStartTimeStr())) {
                    list.add(0, new CloudFile());
                }
                adapterList.add(new CloudVideoCalendarActivityEx$15(this, this, gridLayoutHelper, list));
            }
        }

        // One more single-row adapter always closes the list, even when every group was skipped.
        adapterList.add(new CloudVideoCalendarActivityEx$16(this, this, singleHelper));

        delegateAdapter.setAdapters(adapterList);

        pullToRefreshRecyclerView.getRefreshableView().setAdapter(delegateAdapter);

        // Restores the caller's position in the rebuilt list; callers pass
        // getFirstVisiblePosition() from before the rebuild.
        pullToRefreshRecyclerView.getRefreshableView().scrollToPosition(scrollPosition);
    }

    @Override
    public void getCloudVideoDetailSuccess(List<CloudFile> preCloudFiles, List<CloudFile> resCloudFiles) {
        LogUtil.d(TAG, "preCloudFiles:" + preCloudFiles.size() + ",resCloudFiles:" + resCloudFiles.size());

        for (CloudFile preFile : preCloudFiles) {
            // Entries without a key, such as the empty CloudFile rows, cannot be matched and are
            // left as they are.
            if (TextUtils.isEmpty(preFile.getKey())) {
                continue;
            }
            for (CloudFile resFile : resCloudFiles) {
                // Matching by key takes up to one pass over resCloudFiles per file, and only the
                // first result with the same key is copied into the existing object.
                if (preFile.getKey().equals(resFile.getKey())) {
                    preFile.copy(resFile);
                    break;
                }
            }
        }

        // After the in-place copies the whole list is redrawn from historyCloudFiles, keeping the
        // current first visible row.
        displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
    }

    @Override
    public void displayLoadCloudVideoFailed(int errorCode, String errorMessage) {
        pullToRefreshRecyclerView.onRefreshComplete();
        // Retry reloads the calendar's current date, not necessarily the date of the request that
        // failed.
        loadingView.retry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCloudVideosForDate(calendarLayout.getCurrentDateString());
            }
        });
    }

    @Override
    public void noDisplaycloudVideos() {
        // Disabling the edit button also hides the bottom bar, since both states are set together
        // in updateEditButtonState.
        updateEditButtonState(false);
        pullToRefreshRecyclerView.onRefreshComplete();
        pullToRefreshRecyclerView.setVisibility(View.GONE);
        loadingView.dismiss();
        // For a date with no clips, the space tip is shown if videoSpaceHelper reports cloud space
        // for that day; otherwise the plain no-data layout is shown.
        if (videoSpaceHelper.hasCloudSpace(calendarLayout.getCurrentDateString())) {
            noDataLayoutStub.setVisibility(View.GONE);
            if (cloudSpaceLayout == null) {
                // A ViewStub can be inflated only once, so the inflated layout is kept in
                // cloudSpaceLayout and reused.
                cloudSpaceLayout = (ViewGroup) spaceTipLayoutStub.inflate();
            }
            cloudSpaceLayout.setVisibility(View.VISIBLE);
            cloudSpaceLayout.findViewById(R.id.playback_cloudspace).setOnClickListener(this);
            HikStat.onEvent(13298);
        } else {
            // Once a stub is inflated, setVisibility on it forwards to the inflated view; before
            // inflation, GONE leaves it uninflated.
            spaceTipLayoutStub.setVisibility(View.GONE);
            // The stub's tag marks that inflation has already happened, which prevents a second
            // inflate on a repeat visit.
            if (noDataLayoutStub.getTag() == null) {
                View noDataLayout = noDataLayoutStub.inflate();
                noDataLayoutStub.setTag(noDataLayout);
            }
            noDataLayoutStub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void deleteCloudFileSuccess(List<CloudFile> deleteCloudFiles) {
        // Edit mode is left first, which clears the selection, before the deleted files are
        // removed from the data.
        exitEditMode();
        showToast(R.string.delete_success);
        if (deleteCloudFiles != null) {
            // Removal uses CloudFile equality, both from the flat list and from every group, so
            // the redraw below no longer shows the deleted clips.
            mDayCloudFiles.removeAll(deleteCloudFiles);
            if (historyCloudFiles != null) {
                for (HistoryCloudFile historyCloudFile : historyCloudFiles) {
                    historyCloudFile.getCloudFileList().removeAll(deleteCloudFiles);
                }
                displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
            }
        }
        // Tells the playback screen that files were deleted, so it can act on that when this
        // screen closes.
        if (fromPlayback) {
            YsPlaybackPlugin.playbackCalendarStaticInfo.setDeletedFiles(true);
        }
    }

    @Override
    public void deleteCloudFileFail(VideoGoNetSDKException e) {
        exitEditMode();
        showToast(e);
        // For these two error codes the current day is reloaded from the server and the deletion
        // is reported to playback. Every other failure shows only the toast.
        if (e.getErrorCode() == 1300037 || e.getErrorCode() == 1300038) {
            loadCloudVideosForDate(calendarLayout.getCurrentDateString());
            if (fromPlayback) {
                YsPlaybackPlugin.playbackCalendarStaticInfo.setDeletedFiles(true);
            }
        }
    }

    public final void showCalendarPopup() {
        // A second request while the popup is open does nothing. Otherwise a new popup is built
        // each time from the current date, the device and any cached space advert.
        if (calendarPopupWindow != null && calendarPopupWindow.isShowing()) {
            return;
        }
        calendarPopupWindow = new CloudListCalendarPopupWindow(this, titleBar, calendarLayout.getCurrentDateString(), playDataInfo, cloudSpaceAdvertising);
        calendarPopupWindow.setItemVideoDays(videoSpaceHelper.getVideoDays());
        if (cloudSpaceAdvertising == null) {
            // With no advert cached yet, one is requested; displayCloudSpaceAdvertising passes it
            // on if the popup is still showing when it arrives.
            getPresenter().getCloudSpaceAdvertisement(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
        }
        calendarPopupWindow.setOnCalendarSelectDayClickListener(new CloudListCalendarPopupWindow.OnCalendarSelectDayClickListener() {
            @Override
            public void OnDismissListener() {

            }

            @Override
            public void onCalendarSelectDayClickListener(PopupWindow window, Date date) {
                // The popup is closed before the inline calendar is moved to the picked date, so
                // the later refresh and retry paths read that same date.
                window.dismiss();
                calendarLayout.setCurrentDate(date);
                loadCloudVideosForDate(date);
            }
        });
    }

    public final void showNoVideoState() {
        // The branches go in order: non-shared with status 2, non-shared with status -1, any
        // shared device, then everything else. Each shares one inflated tip view but sets its own
        // text and button.
        if (!playDataInfo.isShare() && playDataInfo.getCloudStatus() == 2) {
            if (null == noDaysTipView) {
                // noDaysTipView is inflated from its stub the first time and reused afterwards.
                noDaysTipView = noCloudViewStub.inflate();
            }
            pullToRefreshRecyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            noDaysTipView.setVisibility(View.VISIBLE);
            ((TextView) noDaysTipView.findViewById(R.id.no_days_tip)).setText(R.string.cloud_list_service_expired);
            Button extendServiceBtn = noDaysTipView.findViewById(R.id.extend_service_btn);
            extendServiceBtn.setText(R.string.extend_service);
            extendServiceBtn.setVisibility(View.VISIBLE);
            // The button is routed through onClick, where extend_service_btn opens the cloud
            // service page.
            extendServiceBtn.setOnClickListener(this);
        } else if (!playDataInfo.isShare() && playDataInfo.getCloudStatus() == -1) {
            if (null == noDaysTipView) {
                noDaysTipView = noCloudViewStub.inflate();
            }
            pullToRefreshRecyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            noDaysTipView.setVisibility(View.VISIBLE);
            ((TextView) noDaysTipView.findViewById(R.id.no_days_tip)).setText(R.string.cloud_list_servce_off);
            Button extendServiceBtn = noDaysTipView.findViewById(R.id.extend_service_btn);
            extendServiceBtn.setText(R.string.immediately_open);
            extendServiceBtn.setVisibility(View.VISIBLE);
            extendServiceBtn.setOnClickListener(this);
        } else if (playDataInfo.isShare()) {//分享出去的设备用户无法打开服务或者续费
            if (null == noDaysTipView) {
                noDaysTipView = noCloudViewStub.inflate();
            }
            pullToRefreshRecyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            noDaysTipView.setVisibility(View.VISIBLE);
            ((TextView) noDaysTipView.findViewById(R.id.no_days_tip)).setText(R.string.cloud_list_empty);
            Button extendServiceBtn = noDaysTipView.findViewById(R.id.extend_service_btn);
            // Shared devices get no button, so their users cannot reach the service page from
            // here.
            extendServiceBtn.setVisibility(View.GONE);
        } else {
            pullToRefreshRecyclerView.setVisibility(View.GONE);
            loadingView.setVisibility(View.GONE);
            spaceTipLayoutStub.setVisibility(View.GONE);
            // In the remaining case the calendar stays visible above the no-data layout.
            calendarLayout.setVisibility(View.VISIBLE);
            if (noDataLayoutStub.getTag() == null) {
                View noDataLayout = noDataLayoutStub.inflate();
                noDataLayoutStub.setTag(noDataLayout);
            }
            noDataLayoutStub.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void displayCloudSpaceAdvertising(CloudSpaceAdvertising cloudSpaceAdvertising) {
        this.cloudSpaceAdvertising = cloudSpaceAdvertising;
        if (calendarPopupWindow != null && calendarPopupWindow.isShowing()) {
            calendarPopupWindow.setCloudSpaceAdvertising(cloudSpaceAdvertising);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter is released after the activity's own teardown. The weekly loader is
        // cleaned up only if one was created.
        getPresenter().release();
        EventBus.getDefault().unregister(this);
        if (null != weekLoader) {
            weekLoader.onDestory();
        }
        calendarLayout.onDestory();
    }

    public final void updateEditButtonState(boolean enable) {
        editButton.setEnabled(enable);
        // The button's enabled state, its colour and the bottom bar's visibility always change
        // together: when disabled the bar is INVISIBLE, so it keeps its space.
        editButton.setTextColor(getResources().getColor(enable ? R.color.black_bg : R.color.title_text_disable_color));
        cloudVideoBottomLayout.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cloud_today_layout) {
            HikStat.onEvent(13194);
            // The last entry of mDayCloudFiles gives the start time. length > 1 requires more than
            // the first group's empty row, which is always entry zero.
            int length = mDayCloudFiles.size();
            if (fromPlayback) {
                if (length > 1) {
                    // Coming from playback, the start time and quick-play flag are stored for the
                    // playback screen, and this screen then finishes. With no clips it finishes
                    // without setting them.
                    YsPlaybackPlugin.playbackCalendarStaticInfo.setPlayTime(mDayCloudFiles.get(length - 1).getStartTime());
                    YsPlaybackPlugin.playbackCalendarStaticInfo.setQuickPlay(true);
                }
                finish();
            } else {
                if (length > 1) {
                    // Otherwise a playback activity is started: a quick one at the last clip's
                    // start time, or a normal one from time 0 when there are no clips.
                    ActivityUtil.goToPlaybackActivityQuick(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo(), mDayCloudFiles.get(length - 1).getStartTime());
                } else {
                    // 没有录像时从0开始回放
                    ActivityUtil.goToPlaybackActivity(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo(), 0L);
                }
            }
        } else if (id == R.id.download_btn) {
            download();
        } else if (id == R.id.delete_btn) {
            // More than 50 selected files shows a message; 50 or fewer go on to the confirmation
            // dialog.
            if (selectedCloudFiles.size() > MAX_SELECT_COUNT) {
                showMessageDialog(R.string.more_delete_load_50);
            } else {
                showDeletePartDialog();
            }
        } else if (id == R.id.extend_service_btn) {
            RNUtils.INSTANCE.startCloudService(this, 13, 2008, playDataInfo);
        } else if (id == R.id.playback_cloudspace) {
            HikStat.onEvent(13299);
            RNUtils.INSTANCE.openCloudSpacePage(this, playDataInfo);
        }
    }

    public final void showDeleteAllDialog() {
        // The message is formatted with the number of days that have video, taken from
        // videoSpaceHelper.
        new EZDialog.Builder(this).setMessage(getResources().getString(R.string.cloud_file_delete_all_videos, videoSpaceHelper.getVideoDays().size()))
                .setPositiveButton(R.string.clouds_clear, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(CloudVideoCalendarActivityEx.this, HikAction.ACTION_PBACK_CLOUD_delete_confirm);
                        // Deletes every cloud file of this channel; the answer arrives in
                        // deleteAllCloudFileSuccess or deleteAllFileFail.
                        getPresenter().deleteAllCloudFile(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HikStat.onEvent(CloudVideoCalendarActivityEx.this, HikAction.ACTION_PBACK_CLOUD_delete_cancel);
            }
        }).setCancelable(false).show();
    }

    @Override
    public void deleteAllCloudFileSuccess() {
        exitEditMode();
        // After clearing, the calendar is fetched again from scratch rather than edited in place.
        requestCalendarData();
        if (fromPlayback) {
            YsPlaybackPlugin.playbackCalendarStaticInfo.setDeletedFiles(true);
        }
    }

    @Override
    public void deleteAllFileFail(VideoGoNetSDKException e) {
        exitEditMode();
        showToast(e);
        if (e.getErrorCode() == 1300037 || e.getErrorCode() == 1300038) {
            // For these two codes the locally cached files are also cleared before the calendar is
            // reloaded.
            CloudRepository.deleteAllCloudFile(playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo()).local();
            requestCalendarData();
            if (fromPlayback) {
                YsPlaybackPlugin.playbackCalendarStaticInfo.setDeletedFiles(true);
            }
        }
    }

    public final void showDeletePartDialog() {
        new EZDialog.Builder(this).setMessage(getResources().getString(R.string.cloud_file_delete_part_prompt))
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(CloudVideoCalendarActivityEx.this, HikAction.ACTION_PBACK_CLOUD_delete_confirm);
                        // The selection is copied into a new list at confirmation time, so later
                        // changes to selectedCloudFiles do not alter the request.
                        getPresenter()
                                .deleteCloudFile(new ArrayList<>(selectedCloudFiles.keySet()),
                                        playDataInfo.getPlayDeviceSerial(), playDataInfo.getPlayChannelNo());
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                HikStat.onEvent(CloudVideoCalendarActivityEx.this, HikAction.ACTION_PBACK_CLOUD_delete_cancel);
            }
        }).setCancelable(false).show();
    }

    public final void download() {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.device_upgrade_no_network);
            return;
        }


        // The count adds the queued downloads to the current selection. For example, 4 selected
        // plus 7 queued gives 11, which exceeds 10 and is refused, while 3 plus 7 is allowed. It
        // is taken once, before any dialog.
        final int count = selectedCloudFiles.size() + downLoadManager.downloadHelper.getDownloadCountInQueue();
        // On a non-Wi-Fi network the user must first confirm mobile data use; the limit check runs
        // only after confirmation.
        if (!CommonUtils.isWifiConnected(this)) {
            new EZDialog.Builder(this)
                    .setMessage(R.string.use_mobile_network_load)
                    .setPositiveButton(R.string.confirm,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(13373);
                                    dialog.dismiss();
                                    if (count > DOWNLOAD_MAX_COUNT) {
                                        showMessageDialog(R.string.more_down_load_10);
                                    } else {
                                        // Edit mode is left only after the files have been handed
                                        // to the download manager, because exitEditMode clears the
                                        // selection that the copy is taken from.
                                        downLoadManager.decryptionCloudVideos(new ArrayList<>(selectedCloudFiles.keySet()));
                                        exitEditMode();
                                    }
                                }
                            })
                    .setNegativeButton(R.string.cancel,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    HikStat.onEvent(13374);
                                    dialog.dismiss();
                                }
                            })
                    .setCancelable(false).show();
        } else {
            if (count > DOWNLOAD_MAX_COUNT) {
                showMessageDialog(R.string.more_down_load_10);
            } else {
                downLoadManager.decryptionCloudVideos(new ArrayList<>(selectedCloudFiles.keySet()));
                exitEditMode();
            }
        }
    }

    /**
     * A simple one-button notice used for both the delete limit and the download limit messages.
     */
    public final void showMessageDialog(int resId) {
        new EZDialog.Builder(this)
                .setMessage(resId)
                .setPositiveButton(R.string.confirm,
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                .setCancelable(false)
                .show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloudAdvertiseClosedEvent event) {
        LogUtil.d(TAG, "onEventMainThread CloudAdvertiseClosedEvent");
        advertiseLoader.closeCloudAdvertise();
    }

    public final int getFirstVisiblePosition() {
        // The cast relies on displayHistoryCloudVideo having installed a VirtualLayoutManager;
        // callers run only after the list has been shown at least once.
        VirtualLayoutManager layoutManager = (VirtualLayoutManager) pullToRefreshRecyclerView.getRefreshableView().getLayoutManager();
        return layoutManager.findFirstVisibleItemPosition();
    }
}
