/*
 * Shows one device channel's cloud recordings for a chosen day as a grid grouped by hour, with a
 * collapsible calendar, an ad area, a weekly-report area and an edit mode for selecting,
 * downloading and deleting files. onCreate reads the device serial and channel from the intent,
 * and initView wires the listeners and asks the presenter which days have recordings.
 * hasVideoDaysSuccess then loads the calendar's current date, and the presenter answers through
 * the View callbacks such as displayHistoryCloudVideo, noDisplaycloudVideos or
 * displayLoadCloudVideoFailed. The callbacks share mEditMode, selectedCloudFiles,
 * historyCloudFiles and the flat mDayCloudFiles list, and every rebuild of the list restores the
 * first visible position.
 */
package com.videogo.playback.cvlist.ui;

import android.content.Context;
import android.content.DialogInterface;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.cloud.CloudRepository;
import com.videogo.eventbus.mixedevent.CloudAdvertiseClosedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.model.v3.cloudspace.CloudSpaceAdvertising;
import com.videogo.model.v3.cloudspace.CloudWeeklyReports;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.playback.R;
import com.videogo.playback.cvlist.CloudFileDownLoadManager;
import com.videogo.playback.cvlist.ui.adapter.CloudGridAdapter;
import com.videogo.playback.cvlist.ui.adapter.CloudHourAdapter;
import com.videogo.playback.http.model.HistoryCloudFile;
import com.videogo.playback.http.model.ItemVideoDay;
import com.videogo.playback.ui.cloud.VideoSpaceHelper;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.playback.widget.CloudCalendarLayout;
import com.videogo.playback.widget.CloudListCalendarPopupWindow;
import com.videogo.playback.widget.CloudLoadingView;
import com.videogo.playback.widget.CloudWeeklyLayout;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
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
import com.videogo.xrouter.navigator.PlayBackNavigator;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Registers the activity with the router under this path, so navigating by path opens this screen;
 * the extras value is handed to the router unchanged.
 */
@Route(path = "/cloud_new/CloudVideoListActivity", extras = 5)
public class CloudVideoCalendarActivity extends BaseActivity<CloudVideoListContract.Presenter>
        implements CloudVideoListContract.View, View.OnClickListener {

    private static final String TAG = "CloudVideoCalendarActivity";

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.cloud_calendar_layout)
    public CloudCalendarLayout mCloudCalendarLayout;
    @BindView(R.id.cloud_week_layout)
    public CloudWeeklyLayout mCloudWeeklyLayout;
    @BindView(R.id.cloud_loading_view)
    public CloudLoadingView mCloudLoadingView;
    @BindView(R.id.cloud_adview_layout)
    public ViewGroup mCloudAdviewLayout;

    /**
     * A ViewStub can inflate only once, so the inflated view is stored in this stub's tag, and the
     * tag's being null is the test for whether inflate may still be called.
     */
    @BindView(R.id.no_data_layout_stub)
    public ViewStub mNoDataLayout;
    @BindView(R.id.date_refresh_list)
    public PullToRefreshRecyclerView mDateRefreshRecyclerView;

    @BindView(R.id.cloud_action_layout)
    public ViewGroup mCloudActionLayout;
    @BindView(R.id.isc_download_btn)
    public ImageView mDownloadBtn;
    @BindView(R.id.isc_del_btn)
    public ImageView mDeleteBtn;


    @BindView(R.id.video_button_layout)
    public ViewGroup mCloudVideoButtonLayout;

    /**
     * These three title bar views are created in initTitleBar rather than bound, so they stay null
     * until initView has run.
     */
    public Button mBackButton;
    public TextView mClearButton;
    public Button mEditButton;

    /**
     * Bound by a raw resource id; it is inflated lazily into mNoCloudView by showEmptyState.
     */
    @BindView(2131428368)
    public ViewStub mNoCloudViewStub;
    /**
     * Null until showEmptyState first inflates mNoCloudViewStub; the null check there keeps the
     * stub from being inflated a second time.
     */
    public View mNoCloudView;
    @BindView(2131428676)
    public ViewStub mSpaceTipViewStub;

    /**
     * Filled lazily from mSpaceTipViewStub by noDisplaycloudVideos, with the same inflate-once
     * null check.
     */
    public ViewGroup mSpaceTipView;

    //这里是否可以在 onSaveInstance 中进行保存
    public List<HistoryCloudFile> historyCloudFiles;
    /**
     * Kept so that results arriving later, such as video days and space advertising, can be pushed
     * into the popup while it is showing, and so that a second popup is not opened over the first.
     */
    public CloudListCalendarPopupWindow mCalendarPopupWindow;

    public CloudImageLoader mImageLoader;
    public PlaybackDeviceCameraInfo mDeviceCameraInfo;
    public CloudAdvertiseLoader mAdvertiseLoader;
    public CloudWeekLoader mWeekLoader;
    /**
     * Last cloud space advertising from the presenter; it is null until
     * displayCloudSpaceAdvertising runs and is passed into each new calendar popup.
     */
    public CloudSpaceAdvertising mSpaceAdvertising;
    /**
     * Holds the days that have recordings and answers hasCloudSpace for a date in
     * noDisplaycloudVideos.
     */
    public VideoSpaceHelper mSpaceHelper;
    public CloudFileDownLoadManager mDownloadManager;

    /**
     * The grid bind reads this flag to show checkboxes and hands its current value to each item
     * click listener, so the list must be rebuilt after the flag changes.
     */
    public boolean mEditMode = false;
    /**
     * True while the RecyclerView is dragging or settling; onTouchScrollFinish reads it so the
     * calendar is not re-shown in the middle of a fling.
     */
    public boolean mScrolling = false;

    /**
     * Used as a set: the keys are the files ticked in edit mode. Download and delete copy the key
     * set, the grid bind checks containsKey for the checkbox state, and leaving edit mode clears
     * it.
     */
    public ArrayMap<CloudFile, CloudFile> selectedCloudFiles = new ArrayMap<>();

    /**
     * Rebuilt by displayHistoryCloudVideo with one placeholder CloudFile per hour header followed
     * by that hour's files, in display order; the idle-scroll handler indexes it with adapter
     * positions to pick files for detail loading.
     */
    public List<CloudFile> mDayCloudFiles = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.cloud_video_calendar_activity);
        ButterKnife.bind(this);
        // Subscribes for CloudAdvertiseClosedEvent; paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
        // The presenter must exist before initData and initView, since initView's loaders call
        // getPresenter right away.
        setPresenter(new CloudVideoListPresenter(this,this));
        // initData may call onBackPressed and return early, which leaves mDeviceCameraInfo null.
        initData();
        // 没有设备信息时页面已关闭，不再初始化界面
        if (mDeviceCameraInfo == null) {
            return;
        }
        initView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The presenter and EventBus are released even when initView was skipped, because both
        // were set up before initData.
        getPresenter().release();
        EventBus.getDefault().unregister(this);
        // The weekly loader exists only if a visible weekly report arrived, so it may be null
        // here.
        if (mWeekLoader != null) {
            mWeekLoader.onDestory();
        }
        mCloudCalendarLayout.onDestory();
    }


    /**
     * Builds the device identity from the intent. An explicit serial extra wins, and the channel
     * defaults to 1; for example, with only DeviceInfo for serial X and CameraInfo channel 3, the
     * result is serial X with channel 3. With neither a DeviceInfo nor a serial, the activity
     * backs out and mDeviceCameraInfo stays null.
     */
    public final void initData() {
        mSpaceHelper = new VideoSpaceHelper();

        CameraInfo cameraInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_CAMERA_INFO"));
        DeviceInfo deviceInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO"));
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int cameraNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);

        if (deviceInfo == null && TextUtils.isEmpty(deviceSerial)) {
            onBackPressed();
            return;
        }

        // The DeviceInfo serial and the CameraInfo channel are used only when no serial extra was
        // given, so an explicit serial keeps the channel from the channel extra.
        if (TextUtils.isEmpty(deviceSerial) && deviceInfo != null) {
            deviceSerial = deviceInfo.getDeviceSerial();
            cameraNo = cameraInfo.getChannelNo();
        }
        mDeviceCameraInfo = new PlaybackDeviceCameraInfo(deviceSerial, cameraNo, false);

        // Both helpers are built from the resolved identity, so they must come after
        // mDeviceCameraInfo is set.
        mImageLoader = new CloudImageLoader(this, mDeviceCameraInfo);
        mDownloadManager = new CloudFileDownLoadManager(this, mTitleBar);
        mDownloadManager.setDeviceInfo(deviceSerial);
    }

    /**
     * Order matters: the title bar and listeners must exist before loadVideoDays, whose result
     * rebuilds the list and enables the edit button, and initCloudAdvertise creates
     * mAdvertiseLoader, which the edit toggle reads.
     */
    public final void initView() {
        initTitleBar();
        setCalendarListeners();
        initRefreshListeners();
        initCloudAdvertise();
        loadWeeklyAdvertisement();
        loadVideoDays();
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.cloud_video);
        mBackButton = mTitleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CloudVideoCalendarActivity.this.onBackPressed();
            }
        });
        // The clear button is built in code and stays hidden until edit mode; it opens the
        // delete-all dialog.
        mClearButton = new TextView(this);
        mClearButton.setText(R.string.clouds_clear);
        mClearButton.setVisibility(View.GONE);
        mClearButton.setPadding(CommonUtils.dip2px(this, 10), 0, 0, 0);
        mClearButton.setTextColor(getResources().getColor(R.color.black_bg));
        mTitleBar.addLeftView(mClearButton);
        mClearButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                showDeleteAllDialog();
            }
        });
        // Each tap flips edit mode. Turning it off also clears the selection and disables both
        // action buttons. The calendar, weekly and ad areas are hidden in edit mode, while the
        // action bar and the clear button are shown in their place.
        mEditButton = mTitleBar.addRightTextButton(getText(R.string.edit_txt), new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                HikStat.onEvent(13033);
                //进入编辑模式
                mEditMode = !mEditMode;
                // Only the exit path resets the selection, so a file ticked earlier cannot stay
                // selected once the user returns to normal mode.
                if (!mEditMode) {
                    selectedCloudFiles.clear();
                    mDeleteBtn.setEnabled(false);
                    mDownloadBtn.setEnabled(false);
                }

                // A running weekly animation is stopped before the weekly layout is hidden or
                // shown.
                if (mWeekLoader != null) {
                    mWeekLoader.hideAnimation();
                }
                mCloudCalendarLayout.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
                setWeeklyVisibility(mEditMode ? View.GONE : View.VISIBLE);
                mTitleBar.setTitle(mEditMode ? R.string.edit_txt : R.string.cloud_video);

                //历史云存储数据
                displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
                mEditButton.setText(mEditMode ? R.string.complete_txt : R.string.edit_txt);
                //非编辑模式显示广告界面
                mCloudAdviewLayout.setVisibility(mEditMode ? View.GONE : mAdvertiseLoader.getVisibility());
                mCloudActionLayout.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
                mClearButton.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
                mBackButton.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
            }
        });
        mEditButton.setTextColor(getResources().getColor(R.color.black_bg));
        //初始化编辑按钮可用性（加载完云历史文件再显示）
        setEditButtonEnabled(false);
        //分享设备不允许删除录像
        if (mDeviceCameraInfo.isSharedCamera()) {
            mEditButton.setVisibility(View.GONE);
        }
    }

    /**
     * A date picked on the calendar loads that day's files, and the calendar's refresh callback
     * opens the popup calendar. An ad click logs a different stat event when the cloud status is
     * 2, then opens the cloud service page with the fixed arguments 13 and 2008.
     */
    public final void setCalendarListeners() {
        mCloudCalendarLayout.setOnVideoCalendarSelectedDateListener(new OnVideoCalendarSelectedDateListener() {
            @Override
            public void onVideoCalendarSelectedDateListener(Date date) {
                loadCloudVideo2(date);
            }

            @Override
            public void onVideoCalendarRefreshListener(PullToRefreshBase<RecyclerView> refreshView, boolean isPullRefresh) {
                showCalendarPopupWindow();
            }

            @Override
            public void onCloudAdViewClickListener() {
                if (mDeviceCameraInfo.getCloudStatus() == 2) {
                    HikStat.onEvent(13041);
                } else {
                    HikStat.onEvent(13087);
                }
                mDeviceCameraInfo.startCloudService(CloudVideoCalendarActivity.this, 13, 2008);
            }
        });
    }

    /**
     * Sets up pull-to-refresh, the touch handoff between the list and the calendar, and the detail
     * loading that runs when scrolling stops.
     */
    public final void initRefreshListeners() {
        mDateRefreshRecyclerView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                // The creator is asked for both ends: true gives the header and false gives the
                // footer.
                return headerOrFooter ? new PullToRefreshHeader(context) : new PullToRefreshFooter(context);
            }
        });

        // Only pulling down from the top refreshes, and the footer is switched off, so there is no
        // load-more at the bottom.
        mDateRefreshRecyclerView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mDateRefreshRecyclerView.setFooterRefreshEnabled(false);
        mDateRefreshRecyclerView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<RecyclerView>() {
            @Override
            public void onRefresh(PullToRefreshBase<RecyclerView> refreshView, boolean isPullRefresh) {
                // In edit mode the refresh is closed at once without reloading, so the list and
                // the current selection are left as they are.
                if (mEditMode) {
                    mDateRefreshRecyclerView.onRefreshComplete();
                } else {
                    if (mWeekLoader != null) {
                        mWeekLoader.hideAnimation();
                    }
                    loadCloudVideo2(mCloudCalendarLayout.getCurrentDateString());
                }
            }
        });
        // Vertical drags are offered to the calendar layout first so it can collapse or expand;
        // any running calendar animation is cancelled before each step so the drag and the
        // animation do not fight. The returned flag tells whether the calendar consumed the drag.
        mDateRefreshRecyclerView.setOnTouchDirectionListener(new PullToRefreshBase.OnTouchDirectionListener() {
            @Override
            public boolean onTouchScrollVertical(float dis) {
                mCloudCalendarLayout.cancelAnimation();
                boolean result = mCloudCalendarLayout.onTouchScrollVertical(dis);
                LogUtil.debugLog(TAG, "onTouchScrollVertical:" + result);
                return result;
            }

            @Override
            public boolean onInterceptTouchScrollVertical(boolean isScrollUp) {
                mCloudCalendarLayout.cancelAnimation();
                boolean result = mCloudCalendarLayout.onInterceptTouchScrollVertical(isScrollUp);
                LogUtil.debugLog(TAG, "onInterceptTouchScrollVertical:" + result);
                return result;
            }

            @Override
            public void onTouchScrollFinish(boolean isScrollUp) {
                LogUtil.debugLog("1111111111111111", "onTouchScrollVertical:" + mDateRefreshRecyclerView.getRefreshableView().getScrollState());
                // If the list is still moving, the idle branch of onScrollStateChanged shows the
                // calendar later instead.
                if (!mScrolling) {
                    mCloudCalendarLayout.showCalendarLayout();
                }
            }
        });
        mDateRefreshRecyclerView.getRefreshableView().addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                LogUtil.d("1111111111111111", "onScrollStateChanged:" + newState);
                if (mWeekLoader != null) {
                    mWeekLoader.hideAnimation();
                }
                // When scrolling stops, the calendar is shown and a window of files around the
                // visible rows is collected for detail loading. For example, with first 15 and
                // last 23 the loop takes indices 5 to 32 and clips them to the list; with 20
                // entries that is 5 to 19.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    mCloudCalendarLayout.showCalendarLayout();
                    mScrolling = false;
                    // The cast relies on the VirtualLayoutManager that displayHistoryCloudVideo
                    // installs.
                    VirtualLayoutManager layoutManager = (VirtualLayoutManager) recyclerView.getLayoutManager();
                    int firstVisiblePosition = layoutManager.findFirstVisibleItemPosition();
                    int lastVisiblePosition = layoutManager.findLastVisibleItemPosition();
                    List<CloudFile> list = new ArrayList<>();
                    //每次采取前后加10条的策略
                    for (int i = firstVisiblePosition - 10; i < lastVisiblePosition + 10; i++) {
                        if (i >= 0 && i < mDayCloudFiles.size()) {
                            list.add(mDayCloudFiles.get(i));
                        }
                    }
                    // The presenter fetches details for the collected files and answers in
                    // getCloudVideoDetailSuccess, which rebuilds the list.
                    getPresenter().getCloudVideoDetail(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo(), list);
                } else {
                    // While dragging or settling, the calendar animation is stopped and mScrolling
                    // is set so the touch-finish handler leaves the calendar alone.
                    mCloudCalendarLayout.cancelAnimation();
                    mScrolling = true;
                }
                super.onScrollStateChanged(recyclerView, newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                LogUtil.d(TAG, "onScrolled");
                super.onScrolled(recyclerView, dx, dy);
            }
        });

        mDateRefreshRecyclerView.getRefreshableView().addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                // Each item gets a fixed 5 px margin on all four sides, in raw pixels rather than
                // dp.
                outRect.set(5, 5, 5, 5);
            }
        });
    }

    /**
     * 初始化云广告位
     */
    public final void initCloudAdvertise() {
        // The ad text depends on the cloud status. Status -1 gives a plain string, status 2 gives
        // the expired prompt, and any other status gives the expire prompt formatted with the
        // remaining valid days. In both prompts the last six characters are colored, so a
        // 30-character string is colored from index 24 to 30. Because the span starts at length
        // minus 6, the prompt string must be at least six characters long.
        if (mDeviceCameraInfo.isShowCloudAdvertisement()) {
            if (mDeviceCameraInfo.getCloudStatus() == -1) {
                String cloudString = getString(R.string.cloud_ad_close);
                mCloudCalendarLayout.setCloudAdViewInfo(cloudString);
            } else if (mDeviceCameraInfo.getCloudStatus() == 2) {
                String cloudString = getString(R.string.cloud_expired_prompt);
                SpannableString spannableString = new SpannableString(cloudString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f37f4c")), cloudString.length() - 6,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mCloudCalendarLayout.setCloudAdViewInfo(spannableString);
            } else {
                String cloudString = getString(R.string.cloud_expire_prompt, mDeviceCameraInfo.getValidDays());
                SpannableString spannableString = new SpannableString(cloudString);
                spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#f37f4c")), cloudString.length() - 6,
                        spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
                mCloudCalendarLayout.setCloudAdViewInfo(spannableString);
            }
        }
        // The ad loader is created whether or not the ad text was set, since the edit toggle,
        // exitEditMode and the closed-ad event all call it.
        mAdvertiseLoader = new CloudAdvertiseLoader(mCloudAdviewLayout, mDeviceCameraInfo);
        mAdvertiseLoader.loadCloudAdvertise();
    }

    /**
     * 加载云周报广告
     */
    public final void loadWeeklyAdvertisement() {
        // The reply arrives in displayCloudWeeklyAdvertising, which creates mWeekLoader only for a
        // visible report.
        getPresenter().getCloudWeeklyAdvertisement(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
    }

    /**
     * 加载有录像的日期
     */
    public final void loadVideoDays() {
        // The loading view stays up until hasVideoDaysSuccess or hasVideoDaysFail answers. The
        // space advertising is requested alongside so the popup calendar can show it.
        mCloudLoadingView.loading();
        getPresenter().hasVideoDays(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
        getPresenter().getCloudSpaceAdvertisement(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
    }

    /**
     * Only one popup is open at a time. Each new popup takes the current date, the cached ad and
     * the helper's video days, which may still be empty if hasVideoDays has not answered yet. A
     * missing ad is requested again, and displayCloudSpaceAdvertising pushes it in if the popup is
     * still showing.
     */
    public final void showCalendarPopupWindow() {
        if (mCalendarPopupWindow != null && mCalendarPopupWindow.isShowing()) {
            return;
        }
        mCalendarPopupWindow = new CloudListCalendarPopupWindow(this, mTitleBar,
                mCloudCalendarLayout.getCurrentDateString(), mDeviceCameraInfo, mSpaceAdvertising);
        mCalendarPopupWindow.setItemVideoDays(mSpaceHelper.getVideoDays());
        if (mSpaceAdvertising == null) {
            getPresenter().getCloudSpaceAdvertisement(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
        }

        mCalendarPopupWindow.setOnCalendarSelectDayClickListener(new CloudListCalendarPopupWindow.OnCalendarSelectDayClickListener() {
            @Override
            public void onCalendarSelectDayClickListener(PopupWindow window, Date date) {
                // The popup is dismissed and the inline calendar is moved to the picked date
                // before loading, so later reloads that read the calendar's current date use the
                // same day.
                window.dismiss();
                mCloudCalendarLayout.setCurrentDate(date);
                //查询云录像
                loadCloudVideo2(date);
            }

            @Override
            public void OnDismissListener() {
            }
        });
    }

    /**
     * Drops the time of day by formatting to yyyy-MM-dd and parsing back in the default time zone,
     * so a Date at 15:42 becomes 00:00:00.000 of the same day. It returns null only if the parse
     * throws.
     */
    public final Date stripTime(Date date) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
        String dateStr = dateFormat.format(date);
        try {
            return dateFormat.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 设置编辑按钮的可用性
     */
    public final void setEditButtonEnabled(boolean enable) {
        mEditButton.setEnabled(enable);
        mEditButton.setTextColor(
                getResources().getColor(enable ? R.color.black_bg : R.color.title_text_disable_color));
        mCloudVideoButtonLayout.setVisibility(enable ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Hides the list and every empty state, shows the loading view, and asks for the day's files
     * with the date formatted as yyyy-MM-dd. The answer comes back through
     * displayHistoryCloudVideo, noDisplaycloudVideos or displayLoadCloudVideoFailed.
     */
    public final void loadCloudVideo2(Date date) {
        //显示加载进度条，隐藏录像日期布局
        mDateRefreshRecyclerView.setVisibility(View.GONE);
        mCloudLoadingView.loading();
        //空状态隐藏
        mNoDataLayout.setVisibility(View.GONE);
        mSpaceTipViewStub.setVisibility(View.GONE);
        mCloudVideoButtonLayout.setVisibility(View.INVISIBLE);

        String startTime = EZDateFormat.format("yyyy-MM-dd", date);
        getPresenter().loadCloudVideo(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo(), startTime);
    }

    /**
     * Until a weekly loader exists, the weekly layout's visibility is left untouched.
     */
    public final void setWeeklyVisibility(int visibility) {
        if (mWeekLoader != null) {
            mCloudWeeklyLayout.setVisibility(visibility);
        }
    }

    /**
     * 显示对话框
     */
    public final void showMessageDialog(int msgId) {
        new EZDialog.Builder(this)
                .setMessage(msgId)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * Checks the network, then limits downloads to 10 counting files already queued; for example,
     * 4 selected plus 7 queued gives 11 and is refused. On a non-Wi-Fi connection the user
     * confirms mobile data first, and the count is fixed before that dialog opens.
     */
    public final void download() {
        if (!NetworkUtil.isNetworkAvailable(CloudVideoCalendarActivity.this)) {
            CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.device_upgrade_no_network);
            return;
        }
        final int count = selectedCloudFiles.size() + mDownloadManager.downloadHelper.getDownloadCountInQueue();
        if (!CommonUtils.isWifiConnected(CloudVideoCalendarActivity.this)) {
            new EZDialog.Builder(CloudVideoCalendarActivity.this)
                    .setMessage(R.string.use_mobile_network_load)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            if (count > 10) {
                                //显示超过十个
                                showMessageDialog(R.string.more_down_load_10);
                            } else {
                                // The key set is copied into a new list before exitEditMode clears
                                // the selection map.
                                mDownloadManager.decryptionCloudVideos(new ArrayList<CloudFile>(selectedCloudFiles.keySet()));
                                //退出编辑
                                exitEditMode();
                            }
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .show();
        } else {
            if (count > 10) {
                //显示超过十个
                showMessageDialog(R.string.more_down_load_10);
            } else {
                // Same path as the mobile-data confirm branch: the selection is copied, handed to
                // the download manager, and then edit mode is left.
                mDownloadManager.decryptionCloudVideos(new ArrayList<CloudFile>(selectedCloudFiles.keySet()));
                //退出编辑
                exitEditMode();
            }
        }
    }

    /**
     * Forces normal mode. Because mEditMode is set false first, every ternary below resolves to
     * its normal-mode value. The list is rebuilt so the checkboxes disappear.
     */
    public final void exitEditMode() {

        mEditMode = false;
        selectedCloudFiles.clear();

        mDeleteBtn.setEnabled(false);
        mDownloadBtn.setEnabled(false);

        mTitleBar.setTitle(mEditMode ? R.string.edit_txt : R.string.cloud_video);

        mEditButton.setText(mEditMode ? R.string.complete_txt : R.string.edit_txt);
        mCloudCalendarLayout.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
        setWeeklyVisibility(mEditMode ? View.GONE : View.VISIBLE);

        //历史云存储数据
        displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());

        //非编辑模式显示广告界面
        mCloudAdviewLayout.setVisibility(mEditMode ? View.GONE : mAdvertiseLoader.getVisibility());
        mCloudActionLayout.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mClearButton.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
        mBackButton.setVisibility(mEditMode ? View.GONE : View.VISIBLE);
    }

    /**
     * ButterKnife binds this handler to the two action buttons, and it is also set as the listener
     * on the grid's today tile, the no-cloud extend button and the space tip button, so it
     * branches on the view id.
     */
    @OnClick({R.id.isc_del_btn, R.id.isc_download_btn})
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.cloud_today_layout) {
            HikStat.onEvent(13034);

            // The calendar's current date is cut to midnight by stripTime, and its epoch
            // milliseconds are passed to the cloud playback service together with the flag true.
            Date date = mCloudCalendarLayout.getCurrentDateString();
            XRouter.getRouter()
                    .create(PlayBackNavigator.class)
                    .getPlayBackService()
                    .startCloudPlayBack(
                            this,
                            mDeviceCameraInfo.getDeviceSerial(),
                            mDeviceCameraInfo.getChannelNo(),
                            stripTime(date).getTime(),
                            true
                    );

        } else if (id == R.id.download_btn) {
            download();
        } else if (id == R.id.delete_btn) {
            // More than 50 selected files are refused with a message instead of opening the
            // confirm dialog.
            if (selectedCloudFiles.size() > 50) {
                showMessageDialog(R.string.more_delete_load_50);
            } else {
                showDeletePartDialog();
            }
        } else if (id == R.id.extend_service_btn) {
            mDeviceCameraInfo.startCloudService(this, 13, 2008);
        } else if (id == R.id.playback_cloudspace) {
            HikStat.onEvent(13299);
            mDeviceCameraInfo.openCloudSpacePage(CloudVideoCalendarActivity.this);
        }

    }

    /**
     * On confirm, a copy of the selected files is sent to the presenter for deletion, and the
     * result arrives in deleteCloudFileSuccess or deleteCloudFileFail. Cancel only logs a stat
     * event.
     */
    public final void showDeletePartDialog() {
        //显示确认对话框
        EZDialog.Builder dialog = new EZDialog.Builder(this);
        Resources resources = getResources();
        dialog.setMessage(resources.getString(R.string.cloud_file_delete_part_prompt));
        dialog.setPositiveButton(R.string.delete,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        HikStat.onEvent(CloudVideoCalendarActivity.this, HikAction.ACTION_PBACK_CLOUD_delete_confirm);
                        //支持一次删多个云录像文件
                        getPresenter().deleteCloudFile(new ArrayList<CloudFile>(selectedCloudFiles.keySet()),
                                mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
                    }
                });
        dialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        HikStat.onEvent(CloudVideoCalendarActivity.this, HikAction.ACTION_PBACK_CLOUD_delete_cancel);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * On confirm, every cloud file of this device channel is deleted through the presenter, and
     * the result arrives in deleteAllCloudFileSuccess or deleteAllFileFail.
     */
    public final void showDeleteAllDialog() {
        //显示确认对话框
        EZDialog.Builder dialog = new EZDialog.Builder(this);
        Resources resources = getResources();
        dialog.setMessage(resources.getString(R.string.cloud_file_delete_all_prompt));
        dialog.setPositiveButton(R.string.clear_videos,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        HikStat.onEvent(CloudVideoCalendarActivity.this, HikAction.ACTION_PBACK_CLOUD_delete_confirm);
                        getPresenter().deleteAllCloudFile(mDeviceCameraInfo.getDeviceSerial(), mDeviceCameraInfo.getChannelNo());
                    }
                });
        dialog.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface arg0, int arg1) {
                        HikStat.onEvent(CloudVideoCalendarActivity.this, HikAction.ACTION_PBACK_CLOUD_delete_cancel);
                    }
                });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * 视频列表获取
     */
    @Override
    public void displayLoadCloudVideoFailed(int errorCode, String msg) {
        // The pull-to-refresh is closed and the loading view switches to a retry button that
        // reloads the calendar's current date.
        mDateRefreshRecyclerView.onRefreshComplete();
        mCloudLoadingView.retry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mCloudLoadingView.loading();
                //再次查询云录像
                loadCloudVideo2(mCloudCalendarLayout.getCurrentDateString());
            }
        });
    }

    @Override
    public void displayHistoryCloudVideo(List<HistoryCloudFile> historyCloudFiles, int position) {
        LogUtil.i(TAG, "displayHistoryCloudVideo scrollPosition:" + position);
        mDateRefreshRecyclerView.onRefreshComplete();
        mDateRefreshRecyclerView.setVisibility(View.VISIBLE);
        mCloudLoadingView.dismiss();
        mNoDataLayout.setVisibility(View.GONE);
        mSpaceTipViewStub.setVisibility(View.GONE);
        // A successful load enables editing; noDisplaycloudVideos disables it again.
        setEditButtonEnabled(true);
        mDayCloudFiles.clear();

        // A fresh layout manager and DelegateAdapter are made on each rebuild, so none of the old
        // adapters survive.
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(this);
        mDateRefreshRecyclerView.getRefreshableView().setLayoutManager(layoutManager);
        final DelegateAdapter adapter = new DelegateAdapter(layoutManager);

        List<DelegateAdapter.Adapter> delegateAdapters = new LinkedList<>();
        // The list is kept so that later rebuilds after edit toggles, detail loads and deletions
        // can reuse it.
        this.historyCloudFiles = historyCloudFiles;

        // One LinearLayoutHelper is shared by every hour header adapter.
        LinearLayoutHelper linearLayoutHelper = new LinearLayoutHelper(2);
        for (int i = 0; i < historyCloudFiles.size(); i++) {
            final HistoryCloudFile historyCloudFile = historyCloudFiles.get(i);
            // Hours with a null or empty file list get neither a header nor a grid.
            if (historyCloudFile.getCloudFileList() == null || historyCloudFile.getCloudFileList().size() <= 0) {
                continue;
            }
            LogUtil.d(TAG, historyCloudFile.getHeadDate() + "  " + historyCloudFile.getHeadHour());
            // This placeholder stands for the header row in the flat list.
            mDayCloudFiles.add(new CloudFile());
            CloudHourAdapter cloudHourAdapter = new CloudHourAdapter(this, linearLayoutHelper) {
                @Override
                public void onBindViewHolder(CloudHourHolder holder, int position) {
                    String dateStr = historyCloudFile.getHeadDate();
                    // A header whose date equals today's MM/dd is shown with the today string
                    // instead, so it reads like "<today>  14:00" for head hour 14.
                    if (dateStr.equals(EZDateFormat.format("MM/dd", new Date()))) {
                        dateStr = CloudVideoCalendarActivity.this.getResources().getString(R.string.today);
                    }
                    holder.setHourOfDay(dateStr + "  " + historyCloudFile.getHeadHour() + ":00");
                    holder.setGravity(Gravity.LEFT);
                    super.onBindViewHolder(holder, position);
                }
            };
            delegateAdapters.add(cloudHourAdapter);

            // The grid has three columns, does not stretch a short last row, and leaves a 10 px
            // bottom margin under each hour.
            GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
            layoutHelper.setAutoExpand(false);
            layoutHelper.setMarginBottom(10);

            List<CloudFile> temp = historyCloudFile.getCloudFileList();
            mDayCloudFiles.addAll(temp);
            // Only the first group is checked. When its first file has a start time, a placeholder
            // is put in front so the grid's first cell becomes the today tile. temp cannot be
            // empty here because empty groups were skipped above.
            if (i == 0 && !TextUtils.isEmpty(temp.get(0).getStartTimeStr())) {
                temp.add(0, new CloudFile());
            }
            CloudGridAdapter cloudGridAdapter = new CloudGridAdapter(this, layoutHelper, temp) {
                @Override
                public void onBindViewHolder(CloudGridHolder holder, int position) {
                    super.onBindViewHolder(holder, position);

                    // Any cell whose file has a null or empty start time is drawn as the today
                    // tile, and its click goes to onClick.
                    CloudFile cloudFile = getCloudFiles().get(position);
                    // 无云录像的时候，展示暂无录像日历
                    if (cloudFile.getStartTimeStr() == null || cloudFile.getStartTimeStr().isEmpty()) {
                        //云历史第一个布局做处理
                        holder.cloudTodayLayout.setVisibility(View.VISIBLE);
                        holder.cloudTodayLayout.setOnClickListener(CloudVideoCalendarActivity.this);

                    } else {
                        holder.cloudTodayLayout.setVisibility(View.GONE);
                        // The listener is cleared because holders are recycled, and a real file
                        // cell must not keep the today tile's click.
                        holder.cloudTodayLayout.setOnClickListener(null);

                        LogUtil.d(TAG, "cloudGridAdapter onBindViewHolder : " + cloudFile.getStartTimeStr() + ",position:" + position);
                        // Duration is (stop - start) / 1000 in seconds; for example, 95000 ms
                        // gives 95 seconds, formatted in the QUOTES style.
                        holder.duration.setText(EZDateFormat.formatDuration(EZDateFormat.DurationFormat.QUOTES, (int) ((cloudFile.getStopTime() - cloudFile.getStartTime()) / 1000)));
                        holder.timeTv.setText(EZDateFormat.format("HH:mm", cloudFile.getStartTime()));
                        // The checkbox visibility and checked state are read at bind time, which
                        // is why switching modes rebuilds the list.
                        holder.selectCheck.setVisibility(mEditMode ? View.VISIBLE : View.GONE);
                        holder.selectCheck.setChecked(selectedCloudFiles.containsKey(cloudFile));

                        // The listener captures mEditMode as it is at bind time, along with the
                        // shared selection map and the action buttons.
                        CloudFileItemClickListener cloudFileItemClickListener =
                                new CloudFileItemClickListener(CloudVideoCalendarActivity.this, holder.selectCheck, cloudFile, mEditMode,
                                        selectedCloudFiles, mDeviceCameraInfo, mTitleBar, mDownloadBtn, mDeleteBtn);
                        holder.coverImage.setOnClickListener(cloudFileItemClickListener);
                        holder.selectCheck.setOnClickListener(cloudFileItemClickListener);

                        mImageLoader.loadCoverPic(cloudFile, holder.coverImage);
                    }

                }
            };
            delegateAdapters.add(cloudGridAdapter);
        }

        {
            // A centered footer with a fixed 120 dp text height is always added last, even when no
            // hour group was added.
            CloudHourAdapter cloudHourAdapter = new CloudHourAdapter(this, linearLayoutHelper) {
                @Override
                public void onBindViewHolder(CloudHourHolder holder, int position) {
                    holder.setHourOfDay(R.string.current_cloud_videos_unfolded);
                    holder.setGravity(Gravity.CENTER);
                    holder.setTextHeight(CommonUtils.dip2px(CloudVideoCalendarActivity.this, 120), CommonUtils.dip2px(CloudVideoCalendarActivity.this, 120));

                    super.onBindViewHolder(holder, position);
                }
            };
            delegateAdapters.add(cloudHourAdapter);
        }


        adapter.setAdapters(delegateAdapters);
        mDateRefreshRecyclerView.getRefreshableView().setAdapter(adapter);
        // Scrolls to the caller's position on the new adapter, usually the first visible position
        // read before the rebuild.
        mDateRefreshRecyclerView.getRefreshableView().scrollToPosition(position);
    }

    /**
     * 获取视频详情
     */
    @Override
    public void getCloudVideoDetailSuccess(List<CloudFile> cloudFiles, List<CloudFile> result) {
        LogUtil.d(TAG, "preCloudFiles:" + cloudFiles.size() + ",resCloudFiles:" + result.size());
        for (CloudFile cloudItem : cloudFiles) {
            if (TextUtils.isEmpty(cloudItem.getKey())) {
                continue;
            }
            for (CloudFile resCloud : result) {
                if (cloudItem.getKey().equals(resCloud.getKey())) {
                    cloudItem.copy(resCloud);
                    break;
                }
            }
        }
        displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
    }

    /**
     * 加载云空间广告
     */
    @Override
    public void displayCloudSpaceAdvertising(CloudSpaceAdvertising cloudSpaceAdvertising) {
        // The ad is cached for the next popup, and an open popup is updated at once.
        mSpaceAdvertising = cloudSpaceAdvertising;
        if (mCalendarPopupWindow != null && mCalendarPopupWindow.isShowing()) {
            mCalendarPopupWindow.setCloudSpaceAdvertising(mSpaceAdvertising);
        }
    }

    /**
     * 加载云周报广告
     */
    @Override
    public void displayCloudWeeklyAdvertising(CloudWeeklyReports cloudWeeklyReports) {
        // A loader is created only for a non-null, visible report; otherwise mWeekLoader stays
        // null and every weekly call is skipped.
        if (cloudWeeklyReports != null && cloudWeeklyReports.isVisible()) {
            mWeekLoader = new CloudWeekLoader(this, mCloudWeeklyLayout, cloudWeeklyReports);
        }
    }

    @Override
    public void hasVideoDaysFail(Exception e) {
        // The retry re-runs the whole days query, which also requests the space advertising again.
        mCloudLoadingView.retry(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadVideoDays();
            }
        });
    }

    @Override
    public void hasVideoDaysSuccess(List<ItemVideoDay> res) {
        // With days present, the helper, any open popup and the calendar all receive them before
        // the current date is loaded; a null or empty result goes to showEmptyState.
        if (res != null && res.size() > 0) {
            //有录像，加载录像界面
            mSpaceHelper.setVideoDays(res);
            if(mCalendarPopupWindow != null && mCalendarPopupWindow.isShowing()){
                mCalendarPopupWindow.setItemVideoDays(res);
            }
            mCloudCalendarLayout.setVisibility(View.VISIBLE);
            mCloudCalendarLayout.setVideoDayList(res);
            loadCloudVideo2(mCloudCalendarLayout.getCurrentDateString());
        } else {
            //没有录像，显示空状态
            showEmptyState();
        }
    }

    /**
     * 服务未开通/服务已过期展示
     */
    public final void showEmptyState() {
        if (!mDeviceCameraInfo.isSharedCamera() && mDeviceCameraInfo.getCloudStatus() == 2) {
            if (mNoCloudView == null) {
                mNoCloudView = mNoCloudViewStub.inflate();
            }
            mDateRefreshRecyclerView.setVisibility(View.GONE);
            mCloudLoadingView.setVisibility(View.GONE);
            mNoCloudView.setVisibility(View.VISIBLE);
            TextView tipView = (TextView) mNoCloudView.findViewById(R.id.no_days_tip);
            tipView.setText(R.string.cloud_list_service_expired);
            Button extendBtn = (Button) mNoCloudView.findViewById(R.id.extend_service_btn);
            extendBtn.setText(R.string.extend_service);
            extendBtn.setVisibility(View.VISIBLE);
            extendBtn.setOnClickListener(this);
        } else if (!mDeviceCameraInfo.isSharedCamera() && mDeviceCameraInfo.getCloudStatus() == -1) {
            if (mNoCloudView == null) {
                mNoCloudView = mNoCloudViewStub.inflate();
            }
            mDateRefreshRecyclerView.setVisibility(View.GONE);
            mCloudLoadingView.setVisibility(View.GONE);
            mNoCloudView.setVisibility(View.VISIBLE);
            TextView tipView = (TextView) mNoCloudView.findViewById(R.id.no_days_tip);
            tipView.setText(R.string.cloud_list_servce_off);
            Button extendBtn = (Button) mNoCloudView.findViewById(R.id.extend_service_btn);
            extendBtn.setText(R.string.immediately_open);
            extendBtn.setVisibility(View.VISIBLE);
            extendBtn.setOnClickListener(this);
        } else if (mDeviceCameraInfo.isSharedCamera()) {
            if (mNoCloudView == null) {
                mNoCloudView = mNoCloudViewStub.inflate();
            }
            mDateRefreshRecyclerView.setVisibility(View.GONE);
            mCloudLoadingView.setVisibility(View.GONE);
            mNoCloudView.setVisibility(View.VISIBLE);

            TextView tipView = (TextView) mNoCloudView.findViewById(R.id.no_days_tip);
            tipView.setText(R.string.cloud_list_empty);
            Button extendBtn = (Button) mNoCloudView.findViewById(R.id.extend_service_btn);
            extendBtn.setVisibility(View.GONE);
        } else {
            //有云存储，无云录像
            mDateRefreshRecyclerView.setVisibility(View.GONE);
            mCloudLoadingView.setVisibility(View.GONE);
            mSpaceTipViewStub.setVisibility(View.GONE);
            mCloudCalendarLayout.setVisibility(View.VISIBLE);
            // The tag marks that the stub was already inflated, so inflate runs at most once.
            if (mNoDataLayout.getTag() == null) {
                mNoDataLayout.setTag(mNoDataLayout.inflate());
            }
            mNoDataLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void noDisplaycloudVideos() {

        //无录像布局显示，编辑按钮不可用
        setEditButtonEnabled(false);
        mDateRefreshRecyclerView.onRefreshComplete();
        mDateRefreshRecyclerView.setVisibility(View.GONE);
        mCloudLoadingView.dismiss();

        if (mSpaceHelper.hasCloudSpace(mCloudCalendarLayout.getCurrentDateString())) {
            mNoDataLayout.setVisibility(View.GONE);
            if (mSpaceTipView == null) {
                mSpaceTipView = (ViewGroup) mSpaceTipViewStub.inflate();
            }
            mSpaceTipView.setVisibility(View.VISIBLE);
            mSpaceTipView.findViewById(R.id.playback_cloudspace).setOnClickListener(this);
            HikStat.onEvent(13298);
        } else {
            mSpaceTipViewStub.setVisibility(View.GONE);
            if (mNoDataLayout.getTag() == null) {
                mNoDataLayout.setTag(mNoDataLayout.inflate());
            }
            mNoDataLayout.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public void deleteCloudFileSuccess(List<CloudFile> cloudFilesList) {
        exitEditMode();
        showToast(R.string.delete_success);
        //刷新界面
        if (cloudFilesList != null) {
            mDayCloudFiles.removeAll(cloudFilesList);
            if (historyCloudFiles != null) {
                for (HistoryCloudFile cloudItem : historyCloudFiles) {
                    if (cloudItem.getCloudFileList() != null) {
                        cloudItem.getCloudFileList().removeAll(cloudFilesList);
                    }
                }
                displayHistoryCloudVideo(historyCloudFiles, getFirstVisiblePosition());
            }
        }
    }

    @Override
    public void deleteCloudFileFail(VideoGoNetSDKException e) {
        exitEditMode();
        showToast(e);
        // Only for these two error codes is the current date reloaded; for any other error the
        // list is left unchanged.
        if (e.getErrorCode() == 1300037
                || e.getErrorCode() == 1300038) {
            loadCloudVideo2(mCloudCalendarLayout.getCurrentDateString());
        }
    }

    @Override
    public void deleteAllCloudFileSuccess() {
        // Reloading the days sends the screen to showEmptyState when nothing is left.
        exitEditMode();
        loadVideoDays();
    }

    @Override
    public void deleteAllFileFail(VideoGoNetSDKException e) {
        exitEditMode();
        showToast(e);
        // For these two error codes the local cloud file records for the channel are also cleared
        // through the repository before the days are reloaded.
        if (e.getErrorCode() == 1300037
                || e.getErrorCode() == 1300038) {
            CloudRepository.deleteAllCloudFile(mDeviceCameraInfo.getDeviceSerial(),
                    mDeviceCameraInfo.getChannelNo()).local();
            loadVideoDays();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CloudAdvertiseClosedEvent event) {
        LogUtil.d(TAG, "onEventMainThread CloudAdvertiseClosedEvent");
        // Runs on the main thread and lets the ad loader close the ad; the loader was created in
        // initView.
        mAdvertiseLoader.closeCloudAdvertise();
    }

    /**
     * Reads the first visible adapter position; rebuilds use it to restore the scroll position.
     */
    public final int getFirstVisiblePosition() {
        VirtualLayoutManager manager = (VirtualLayoutManager) mDateRefreshRecyclerView.getRefreshableView().getLayoutManager();
        return manager.findFirstVisibleItemPosition();
    }
}
