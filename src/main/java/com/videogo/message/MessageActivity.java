/*
 * Shows the alarm message list with a notice header, filtering, multi-select edit mode and
 * read/delete actions. onCreate runs the real setup, performOnCreate, through an AspectJ
 * around-advice closure. That setup wires views, builds the adapter over the alarm manager's list
 * and registers a presenter and an EventBus subscriber. The presenter loads pages and reports back
 * through the View callbacks, which feed refreshData, onError or the header and ads handlers.
 * Filter state (tags, device/camera pairs, days) decides whether a page is fetched by offset
 * search or by a time cursor, and whether the header, warning bar and empty layout appear.
 */
package com.videogo.message;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.AppOpsManager;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.app.NotificationManagerCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.thelittlefireman.appkillermanager.managers.DevicesManager;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.alarm.AlarmType;
import com.videogo.alarm.MessageCacheManager;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikAsyncTask;
import com.videogo.common.NoticeInfoManager;
import com.videogo.constant.Config;
import com.videogo.data.configuration.GrayConfigRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.eventbus.videogoevent.ClearFiterMessageEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.message.detail.MessageImageActivity;
import com.videogo.message.filter.MessageFilterActivity;
import com.videogo.message.detail.SearchInfo;
import com.videogo.message.event.ShowMaintabContorlBarEvent;
import com.videogo.message.http.bean.LoopMessage;
import com.videogo.message.http.bean.NotifyCount;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.message.messagehead.HeadIconAdapter;
import com.videogo.message.messagehead.MessageLooperView;
import com.videogo.message.messagehead.NewHeadViewHolder;
import com.videogo.message.notice.NoticeCenterActivity;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.configuration.GrayConfigInfo;
import com.videogo.model.v3.configuration.GrayConfigType;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.mall.YSPaiNewsInfo;
import com.videogo.model.v3.message.AlarmTagInfo;
import com.videogo.model.v3.message.PushMessage;
import com.videogo.model.v3.reactnative.YSRNModulePakageInfo;
import com.videogo.reactnative.middleware.YSRNDeviceAccessConfig;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNDevicePhoneNavigator;
import com.videogo.reactnative.navigator.RNDeviceWatchNavigator;
import com.videogo.reactnative.navigator.RNMessageNavigator;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.videogo.xrouter.navigator.CateEyeNavigator;
import com.videogo.xrouter.navigator.WebNavigator;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * Routed by path so other modules can open it by route. The class can run standalone or nested
 * inside the main tab host, and several methods branch on getParent() for that reason.
 */
@Route(path = "/message/MessageActivity", extras = 5)
public class MessageActivity extends BaseActivity<MessageActivityContract.Presenter> implements MessageActivityContract.View {

    /**
     * Set only when the activity is hosted inside the main tab and cleared in onDestroy only if it
     * still points at this instance. When standalone it stays untouched and the activity goes to
     * ActivityStack instead.
     */
    public static MessageActivity instance;
    /**
     * Static join point describing onCreate's execution. It is built once in the static
     * initializer below and passed to every join point made in onCreate.
     */
    public static final JoinPoint.StaticPart ON_CREATE_STATIC_PART;

    static {
        // The Factory records the source name and declaring class that the join point signatures
        // refer to.
        Factory factory = new Factory("MessageActivity.java", MessageActivity.class);
        ON_CREATE_STATIC_PART = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.MessageActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 980);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ON_CREATE_STATIC_PART, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The closure state order (activity, bundle, join point) must match the casts in run()
            // below.
            Object[] closureState = {this, savedInstanceState, joinPoint};
            // 拦截器通过该闭包继续执行 performOnCreate
            interceptor.hookOnActivityCreate(new AroundClosure(closureState) {
                @Override
                public Object run(Object[] args) throws Throwable {
                    Object[] values = this.state;
                    performOnCreate((MessageActivity) values[0], (Bundle) values[1], (JoinPoint) values[2]);
                    return null;
                }
            }.linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, comes out of onCreate unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The order of steps matters. findViews and initTitleBar create the views and buttons that
     * initData touches. initData builds messageAdapter, which initViews and setListner need. The
     * presenter is attached last, so getPresenter() is only safe after this method, which is why
     * onResume can rely on it.
     */
    public static final void performOnCreate(MessageActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The parent is checked for null first because isInMainTab dereferences getParent(). A
        // standalone copy is registered as the single instance of this class in the stack. A
        // tab-hosted copy is published through the static instance instead.
        if (activity.getParent() == null || !activity.isInMainTab()) {
            ActivityStack.getInstance().addSingleActivity(MessageActivity.class.getName(), activity);
        } else {
            if (activity.isInMainTab()) {
                instance = activity;
            }
        }

        // super.onCreate is reached through a private helper because this static method cannot
        // call super directly.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.message_page);
        // Clears the alarm lists the manager kept for notifier, offline and outside alarms on
        // every creation, so counts start fresh.
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier(); // 清空接收到的消息列表
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();
        activity.findViews();
        activity.initTitleBar();
        activity.initData();
        activity.initViews();
        activity.setListner();
        activity.setPresenter(new MessageActivityPresenter(activity, activity));
        // Subscribes to events such as ClearFiterMessageEvent. This is paired with the unregister
        // in onDestroy.
        EventBus.getDefault().register(activity);
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // Uses an unchecked generic cast so a checked Throwable can be thrown from a method that
        // declares none. The RuntimeException return type only lets callers write `throw
        // rethrow(t)`.
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        // Only clears the static reference if it still points here, so a newer instance is not
        // wiped out by an older one being destroyed.
        if (instance == this) {
            instance = null;
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        new IntentFilter().addAction("com.videogo.action.ALARM_MESSAGE_DISPLAY_ACTION");
        // With cached items present, the loading/retry overlay and empty view are dropped before
        // any refresh starts.
        if (messageAdapter.getCount() > 0) {
            dismissLoadingRetryView();
            updateEmptyView(false);
        }
        updateButtonStates();
        // Reloads when at least 300000 ms (5 minutes) have passed since the last successful load.
        // lastRefreshTime starts at 0, so the first resume always loads. Example: last load at
        // 10:00:00 and resume at 10:04:00 gives no reload, while a resume at 10:05:00 does. With
        // items, the pull-to-refresh spinner is triggered; without items, startRefresh shows the
        // full loading view.
        if (System.currentTimeMillis() - lastRefreshTime >= 5 * 60 * 1000) {
            if (messageAdapter.getCount() > 0) {
                messageListView.setRefreshing();
            } else {
                startRefresh();
            }
        }

        updateHeaderView();
        messageAdapter.notifyDataSetChanged();
        updateWarningView();
        // Asks the presenter for the header's notify counts. The answer arrives in
        // onGetNotifyCount, which redraws the header.
        getPresenter().getNotifyCount();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Lets a host decide whether Back was handled here. The filter panel is closed first;
     * otherwise edit mode is left by unchecking the edit button, whose listener calls
     * setCheckMode(false). Returns false when neither is open.
     */
    public boolean isBackConsumed() {
        if (siftingsOpen) {
            siftingsButton.performClick();
            return true;
        }
        if (checkMode) {
            editCheckButton.setChecked(false);
            return true;
        }
        return false;
    }

    /**
     * Must run after findViews and initTitleBar, because it uses messageListView and
     * siftingsButton.
     */
    public final void initData() {
        new MessageInfo(MessageCategory.UNREAD_MESSAGE, 0, null, null, null, null);

        alarmLogInfoManager = AlarmLogInfoManager.getInstance();
        messageCtrl = MessageCtrl.getInstance();
        // The list shown on screen is the manager's alarm log list, so manager calls such as
        // insertAlarmLog and clearAlarmLogList are what change mMessageList's contents.
        mMessageList = alarmLogInfoManager.getAlarmLogList();

        headView = getHeadView();
        messageListView.getRefreshableView().addHeaderView(headView);
        messageAdapter = new MessageListAdapter(this, mMessageList);
        // The per-item menu is enabled only when messageMode is 1.
        messageAdapter.setNoMenu(messageMode != 1);

        // When launched for one device, that device and camera (channel 1 unless given) become the
        // initial device filter. The filter button is shown as selected, so the first load goes
        // through the search path. An unknown serial leaves no filter.
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
        if (!TextUtils.isEmpty(deviceId)) {
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            if (deviceInfo != null) {
                mSelectedDeviceCameras = new ArrayList<DeviceCameraPair>();
                DeviceCameraPair dc = new DeviceCameraPair(deviceInfo, deviceInfo.getCamera(channelNo));
                mSelectedDeviceCameras.add(dc);
                siftingsButton.setSelected(true);
            }
        }
    }

    /**
     * Sets up the warning bar, the pull-to-refresh list with its header and footer creators, and
     * the header looper behaviour on scroll.
     */
    public final void initViews() {
        warningView = findViewById(R.id.warning_view);
        warningView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Tapping the warning bar opens the app settings when system notifications are
                // off. Otherwise it starts the presenter's background-alarm flow.
                // updateWarningView may later replace this listener.
                if (!NotificationManagerCompat.from(MessageActivity.this).areNotificationsEnabled()) {
                    openAppDetailSettings();
                } else {
                    getPresenter().initBGAlarm();
                    getPresenter().turnBGAlarmOn(MessageActivity.this);
                }
            }
        });
        warningTipText = (TextView) warningView.findViewById(R.id.notice_tip);
        warningArrowRight = warningView.findViewById(R.id.notice_arrow_right);
        warningCloseView = warningView.findViewById(R.id.notice_close);
        noMoreFooterView = getLayoutInflater().inflate(R.layout.message_no_more_footer, null);

        final TextView noMoreHint = (TextView) noMoreFooterView.findViewById(R.id.no_more_hint);
        noMoreHint.setText(R.string.no_more_alarm_tip);
        messageListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {

            @Override
            public LoadingLayout create(final Context context, final boolean isHeader, final PullToRefreshBase.Orientation orientation) {
                // Header layouts are PullToRefreshHeader, which refreshData casts to when stamping
                // the last refresh time. Footers use the empty "no more" style.
                if (isHeader) {
                    return new PullToRefreshHeader(context);
                } else {
                    return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                }
            }
        });
        // BOTH enables pull-down (first page) and pull-up (next page). isPullDown is passed
        // through as isFirstPage.
        messageListView.setMode(IPullToRefresh.Mode.BOTH);
        messageListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {

            @Override
            public void onRefresh(final PullToRefreshBase<PinnedSectionListView> refreshView, final boolean isPullDown) {
                // Pull gestures take the branch of loadAlarmPage that does not show the full
                // loading view, because the list already shows its own spinner.
                loadAlarmPage(true, isPullDown);
            }
        });
        messageListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(final AbsListView view, final int scrollState) {

            }

            @Override
            public void onScroll(final AbsListView view, final int firstVisibleItem, final int visibleItemCount, final int totalItemCount) {
                // Pauses and resumes the header's looping text based on scroll. Leaving the top
                // marks the looper hidden. Scrolling back to row 0 restarts its animation once,
                // guarded by looperVisible so repeated onScroll calls at the top do not restart it
                // each time.
                if (newHeadViewHolder != null && messageListView.getRefreshableView()
                        .getHeaderViewsCount() > 0) {
                    if (firstVisibleItem == 0) {
                        // 回到顶部时重新开始滚动动画
                        if (!newHeadViewHolder.looperVisible && newHeadViewHolder.messageLooperView != null) {
                            newHeadViewHolder.looperVisible = true;
                            newHeadViewHolder.messageLooperView.restartAnimation();
                        }
                    } else {
                        // 是否显示滚动信息
                        newHeadViewHolder.looperVisible = false;
                    }
                }
            }
        });
        // Adding a footer before setAdapter makes the ListView wrap the adapter, so the "no more"
        // footer can be added and removed later in refreshData and onError. It is removed at once
        // so it is not shown initially.
        messageListView.getRefreshableView().addFooterView(noMoreFooterView);
        messageListView.setAdapter(messageAdapter);
        messageListView.getRefreshableView().removeFooterView(noMoreFooterView);
        newNoMessageLayout = findViewById(R.id.new_no_message_layout);
        mainLayout = findViewById(R.id.main_layout);
    }

    /**
     * Builds a notice view holder from news_head_view, but returns the separate header built by
     * createHeadView. The returned view is what initData adds to the list.
     */
    public View getHeadView() {
        final View headMessage = LayoutInflater.from(this).inflate(R.layout.news_head_view, null);
        noticeViewHolder = createViewHolder(headMessage.findViewById(R.id.notice_message));
        noticeViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                HikStat.onEvent(17101);
                startActivity(new Intent(MessageActivity.this, NoticeCenterActivity.class));
            }
        });
        return createHeadView();
    }

    /**
     * Applies one loaded page. isFirstPage clears existing data and resets the footer. An empty
     * later page disables pull-up and shows the "no more" footer. saveToDB is true for normal
     * loads and false for filtered search results. Edit-mode counts, buttons and the empty view
     * are then updated. lastRefreshTime advances only when something is shown, so an empty result
     * lets the next onResume retry.
     */
    private void refreshData(List<AlarmLogInfoEx> messages, final boolean isFirstPage, final boolean saveToDB) {
        messageListView.onRefreshComplete();
        dismissLoadingRetryView();

        // First page: pull-up is only enabled when the page had items, because there is nothing to
        // page from otherwise.
        if (isFirstPage) {
            clearAlarmData();
            if (messages != null && messages.size() > 0) {
                messageListView.setFooterRefreshEnabled(true);
            } else {
                messageListView.setFooterRefreshEnabled(false);
            }
            messageListView.getRefreshableView().removeFooterView(noMoreFooterView);

            // 更新刷新时间
            final CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());

            // The loading layout proxy returns a raw set, so a double cast is needed to iterate it
            // as headers. Every header receives the new time.
            for (final PullToRefreshHeader header : (HashSet<PullToRefreshHeader>) (HashSet) messageListView.getLoadingLayoutProxy(true, false).getLayouts()) {
                header.setLastRefreshTime(":" + date);
            }
        } else if (messages == null || messages.size() <= 0) {
            messageListView.setFooterRefreshEnabled(false);
            messageListView.getRefreshableView().addFooterView(noMoreFooterView);
        }
        // Inserts into the manager whose list backs mMessageList. A null or empty page is still
        // passed on to the manager.
        alarmLogInfoManager.insertAlarmLog(messages, saveToDB);

        messageAdapter.setList(mMessageList);
        // In edit mode the title count and button states are recomputed, because the set of rows
        // has changed.
        if (editCheckButton.isChecked()) {
            updateCheckedState(false);
        }

        messageAdapter.notifyDataSetChanged();
        updateButtonStates();
        if (mMessageList.size() > 0) {
            updateEmptyView(false);
        } else {
            updateEmptyView(true);
        }
        // Uses the adapter count rather than the list size to decide whether the load counts as a
        // refresh for the 5-minute rule in onResume.
        if (messageAdapter.getCount() > 0) {
            lastRefreshTime = System.currentTimeMillis();
        }
    }

    @Override
    public void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        if (getSupportFragmentManager().findFragmentByTag("ads") != null) {
            //广告数据刷新
            loadAlarmPage(false, true);
        }
        if (requestCode == 1) {
            finish();
        } else if (requestCode == 2) {
            if (resultCode == Activity.RESULT_OK) {
                // The detail page may return its possibly-modified list, which replaces
                // mMessageList. A cancelled result only reloads if the manager's list is empty.
                if (data.hasExtra("com.videogo.EXTRA_ALARM_LIST")) {
                    mMessageList = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_ALARM_LIST"));
                }
                messageAdapter.setList(mMessageList);
                messageAdapter.notifyDataSetChanged();
            } else if (alarmLogInfoManager.getAlarmLogList() == null || alarmLogInfoManager.getAlarmLogList().size() <= 0) {
                loadAlarmPage(false, true);
            }

            if (data != null) {
                // The detail page may report when it last loaded. A positive value resets the
                // 5-minute refresh timer in onResume.
                long lastTime = data.getLongExtra("com.videogo.EXTRA_LAST_LOAD_TIME", 0);
                if (lastTime > 0) {
                    lastRefreshTime = lastTime;
                }
            }
        } else if (requestCode == 3) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    // 告警标签处理
                    mSelectedAlarmTagInfos = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_ALARM_TAG_LIST"));
                    // 设备处理
                    mSelectedDeviceCameras = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_DEVICE_LIST"));
                    // 日期
                    mSelectedDays = data.getStringArrayListExtra("com.videogo.EXTRA_DAYS_LIST");

                    // Closes the filter state and hides the main-tab control bar before reloading.
                    // startRefresh runs before the list is cleared. For the filtered search path
                    // the first-page offset is 0 anyway, so clearing afterwards does not change
                    // the request.
                    siftingsOpen = false;
                    setMainTabControlBarVisible(false);
                    startRefresh();

                    alarmLogInfoManager.clearAlarmLogList();
                    mMessageList.clear();
                    messageAdapter.notifyDataSetChanged();

                    // The filter button shows as selected only when at least one tag, device or
                    // day was actually chosen.
                    siftingsButton.setSelected(hasSelectedFilters());

                    updateHeaderView();
                    updateWarningView();
                }
            }
        }
    }

    /**
     * Context menu item ids handled below. selectedPosition was recorded by the adapter's
     * long-click callback.
     */
    private final static int MENU_DELETE = 2;
    private final static int MENU_CHECK = 3;

    /**
     * Acts on the row last long-pressed. It returns early when there is no adapter, no rows, or no
     * item at that position.
     */
    @Override
    public boolean onContextItemSelected(final MenuItem item) {
        final MessageListAdapter listAdapter = messageAdapter;
        if (listAdapter == null) {
            return true;
        }

        if (messageAdapter.getCount() == 0) {
            return true;
        }

        final AlarmLogInfoEx alarmLog = (AlarmLogInfoEx) listAdapter.getItem(selectedPosition);
        if (null == alarmLog) {
            return true;
        }

        switch (item.getItemId()) {
            case MENU_DELETE:
                HikStat.onEvent(this, HikAction.EM_delete);
                List<String> ids = new ArrayList<String>();
                // A single id goes to deleteMessage, which confirms and then runs
                // DeleteAlarmMessageTask.
                ids.add(alarmLog.getAlarmMessage().getAlarmId());
                deleteMessage(ids);
                break;
            case MENU_CHECK:
                editCheckButton.setChecked(true);
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    /**
     * Confirms a delete with a dialog attached to the parent activity when tab-hosted. A non-empty
     * id list shows the "delete selected" text and runs DeleteAlarmMessageTask with those ids. An
     * empty list shows the "delete all" text and asks the presenter to delete everything, which
     * reports back through onDeleteAllAlarmSuccess.
     */
    private void deleteMessage(final List<String> ids) {
        Activity activity = getParent() == null ? this : getParent();
        String deleteAllTip = getString(R.string.delete_all_tip);
        String message = ids == null || ids.size() > 0 ? getString(R.string.delete_selected_tip) : deleteAllTip;
        new EZDialog.Builder(activity).setMessage(message)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(MessageActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_cancel);
                    }
                })
                .setPositiveButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(MessageActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_confirm);
                        // 空列表表示删除全部
                        if (ids != null && ids.size() <= 0) {
                            getPresenter().deleteAllAlarm();
                        } else {
                            new DeleteAlarmMessageTask().execute(ids);
                        }
                    }
                }).show();
    }

    /**
     * Adds the edit toggle, the filter button, a hidden select-all button and, when standalone, a
     * back button. The edit toggle's listener is the only path that calls setCheckMode.
     */
    public final void initTitleBar() {
        titleBar.setTitle(R.string.message);
        editCheckButton = titleBar.addRightCheckedText(getText(R.string.edit_txt), getText(R.string.cancel), new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(final CompoundButton buttonView, final boolean isChecked) {
                if (isChecked) {
                    HikStat.onEvent(MessageActivity.this, HikAction.ACTION_MESSAGE_EDIT);
                    HikStat.onEvent(17038);
                }
                setCheckMode(isChecked);
            }
        });
        //选择搜索
        siftingsButton = titleBar.addRightTextButton(getText(R.string.siftings), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The current filters are sent to the filter page so it opens pre-filled. Its
                // answer comes back as request code 3 in onActivityResult.
                Intent it = new Intent(MessageActivity.this, MessageFilterActivity.class);
                it.putExtra("com.videogo.EXTRA_ALARM_TAG_LIST", Parcels.wrap(mSelectedAlarmTagInfos));
                it.putExtra("com.videogo.EXTRA_DEVICE_LIST", Parcels.wrap(mSelectedDeviceCameras));
                it.putStringArrayListExtra("com.videogo.EXTRA_DAYS_LIST", mSelectedDays);
                startActivityForResult(it, 3);
            }
        });
        //全部选择
        selectAllButton = titleBar.addLeftTextButton(getString(R.string.select_all), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles between checking every row and none, then refreshes the title count and
                // button labels.
                if (messageAdapter.isCheckAll()) {
                    messageAdapter.uncheckAll();
                } else {
                    messageAdapter.checkAll();
                }

                updateCheckedState(false);
                messageAdapter.notifyDataSetChanged();
            }
        });
        selectAllButton.setText(R.string.select_all);
        selectAllButton.setVisibility(View.GONE);
        // 嵌套在主页标签中时不显示返回键
        if (getParent() == null || !isInMainTab()) {
            backButton = titleBar.addBackButton(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    onBackPressed();
                }
            });
        }
    }

    /**
     * Compares the parent's class name to the main tab host. The caller must ensure getParent() is
     * non-null.
     */
    public final boolean isInMainTab() {
        return "com.videogo.main.MainTabActivity".equals(getParent().getClass().getName());
    }

    /**
     * Full reload of the first page. Filter and edit buttons are disabled until refreshData or a
     * failure handler re-enables them through updateButtonStates. It shows the list spinner and
     * takes the loadAlarmPage path that also shows the loading view.
     */
    public final void startRefresh() {
        disableActions();
        dismissLoadingRetryView();
        updateEmptyView(false);
        messageListView.setRefreshing();
        loadAlarmPage(false, true);
    }

    /**
     * The header is removed in filter or edit mode. Otherwise it is shown only after notify counts
     * have arrived. The header-count check keeps headView from being added twice. A positive first
     * count is pushed to the system-notice unread counter, and all counts go to the header icon
     * grid.
     */
    public final void updateHeaderView() {
        if ((hasSelectedFilters() || checkMode)) { // 搜索模式和编辑模式
            messageListView.getRefreshableView().removeHeaderView(headView);
        } else {
            if (notifyCount != null) {
                if (messageListView.getRefreshableView().getHeaderViewsCount() <= 0) {
                    messageListView.getRefreshableView().addHeaderView(headView);
                }
                //系统消息数量更新
                if (notifyCount != null && notifyCount.size() > 0 && notifyCount.get(0).getCount() > 0) {
                    messageCtrl.updateSystemNotifyMessageCount(notifyCount.get(0).getCount());
                }
                newHeadViewHolder.headIconAdapter.setNotifyCount(notifyCount);
            } else {
                messageListView.getRefreshableView().removeHeaderView(headView);
            }
        }
    }

    /**
     * Chooses one of three warning bar states, or hides it. Filter or edit mode always hides it.
     * Push on with system notifications off shows an open-settings tip. Push on with notifications
     * on may show a dismissible background-run tip. Push off shows a tip leading to the device
     * list.
     */
    public final void updateWarningView() {
        if (hasSelectedFilters() || checkMode) {
            warningView.setVisibility(View.GONE);
        } else {
            // Resets to the default look (arrow, no close icon, hidden) so that a previous
            // close-icon state does not persist into the branches below.
            warningCloseView.setVisibility(View.GONE);
            warningArrowRight.setVisibility(View.VISIBLE);
            warningView.setVisibility(View.GONE);
            if (LocalInfo.getInstance().isMessagePush()) {
                if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                    warningTipText.setText(R.string.msg_center_system_alarm_not_open_tip);
                    warningView.setVisibility(View.VISIBLE);
                    warningView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            openAppDetailSettings();
                        }
                    });
                } else {
                    GrayConfigInfo grayConfigInfo = GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local();
                    // Evaluated as (!LOGGING && switch not 1) || device unsupported. So the
                    // background tip can only appear on a supported device, and then only in a
                    // logging build or when the gray config switch equals 1.
                    if (!Config.LOGGING && (grayConfigInfo == null || grayConfigInfo.getSwitchStatusInt() != 1) || !DevicesManager.isSupportDevice()) {
                        warningView.setVisibility(View.GONE);
                        return;
                    }
                    // The presenter decides whether the tip is still due. Closing it tells the
                    // presenter through onNoticeTipClose, and the bar is hidden at once.
                    if (getPresenter().shouldNoticeTipShow()) {
                        warningTipText.setText(R.string.msg_center_alarm_background_run);
                        warningView.setVisibility(View.VISIBLE);
                        warningView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().initBGAlarm();
                                getPresenter().turnBGAlarmOn(MessageActivity.this);
                            }
                        });
                        warningCloseView.setVisibility(View.VISIBLE);
                        warningArrowRight.setVisibility(View.GONE);
                        warningCloseView.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                getPresenter().onNoticeTipClose();
                                warningView.setVisibility(View.GONE);
                            }
                        });
                    }
                }
            } else {
                //引导去创建告警
                warningTipText.setText(R.string.msg_center_alarm_not_open_tip);
                warningView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        CateEyeNavigator navigator = XRouter.getRouter().create(CateEyeNavigator.class);
                        navigator.toEmptyDeviceListActivity("safe", false);
                    }
                });
                warningView.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Posts the control-bar event only when hosted in the main tab; standalone it does nothing.
     */
    public final void setMainTabControlBarVisible(final boolean visible) {
        if (getParent() != null && isInMainTab()) {
            EventBus.getDefault().post(new ShowMaintabContorlBarEvent(visible));
        }
    }

    /**
     * Called at the start of a reload so filtering and editing cannot start on a list that is
     * being replaced.
     */
    public final void disableActions() {
        siftingsButton.setEnabled(false);
        editCheckButton.setEnabled(false);
    }

    /**
     * Filtering stays possible while filters are set, even with no rows, so they can be changed.
     * Editing needs at least one row and the filter panel closed.
     */
    public final void updateButtonStates() {
        if (!hasSelectedFilters() && messageAdapter.getCount() <= 0) {
            siftingsButton.setEnabled(false);
        } else {
            siftingsButton.setEnabled(true);
        }
        if (siftingsOpen || messageAdapter.getCount() <= 0) {
            editCheckButton.setEnabled(false);
        } else {
            editCheckButton.setEnabled(true);
        }
    }

    /**
     * True when any of the three filter lists is non-null and non-empty. It decides search versus
     * time-cursor loading, header and warning visibility, and delete-button rules.
     */
    public final boolean hasSelectedFilters() {
        return (mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) || (mSelectedDeviceCameras != null && mSelectedDeviceCameras.size() > 0) || (mSelectedDays != null && mSelectedDays.size() > 0);
    }

    /**
     * Showing empty does not draw the empty layout directly. It asks the presenter for ads, and
     * showAdsFragment then picks between the ads layout and the plain empty layout. Hiding
     * restores mainLayout if the ads layout was up.
     */
    public final void updateEmptyView(boolean show) {
        if (show) {
            editCheckButton.setEnabled(false);
        }
        noHumanMessageLayout.setVisibility(View.GONE);
        if (show) {
            getPresenter().getAdsInfo();
        } else {
            if (newNoMessageLayout.getVisibility() == View.VISIBLE) {
                newNoMessageLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
            }
            showEmptyLayout(show);
        }
    }

    /**
     * Empties the manager's alarm list, notifier list type 1, and mMessageList, then points the
     * adapter at the now-empty list.
     */
    public final void clearAlarmData() {
        alarmLogInfoManager.clearAlarmLogList();
        alarmLogInfoManager.clearNotifierMessageList(1);
        mMessageList.clear();
        messageAdapter.setList(mMessageList);
    }

    /**
     * toggleMode is true when entering edit mode. The adapter's old selection is then ignored and
     * treated as zero checked. Example with no filter and 0 checked: buttons stay enabled but read
     * "delete all" and "check all", and the title shows 0. With a filter set and 0 checked, both
     * buttons are disabled, because a bulk action over filtered results is not offered.
     */
    public final void updateCheckedState(boolean toggleMode) {
        boolean checkAll = false;
        if (checkMode) {
            List<String> checkedIds = new ArrayList<String>();
            if (!toggleMode) {
                checkedIds.addAll(messageAdapter.getCheckedIds());
                checkAll = messageAdapter.isCheckAll();
            }

            selectAllButton.setSelected(checkAll);
            selectAllButton.setText(checkAll ? R.string.cancel_all : R.string.select_all);
            if (hasSelectedFilters()) {

                if (checkedIds.size() > 0) {
                    deleteButton.setEnabled(true);
                    readButton.setEnabled(true);
                } else {
                    deleteButton.setEnabled(false);
                    readButton.setEnabled(false);
                }

                deleteButton.setText(R.string.delete);
                readButton.setText(R.string.set_tag_read);
            } else {
                deleteButton.setEnabled(true);
                readButton.setEnabled(true);
                if (checkedIds.size() > 0) {
                    deleteButton.setText(R.string.delete);
                    readButton.setText(R.string.set_tag_read);
                } else {
                    deleteButton.setText(R.string.delete_all);
                    readButton.setText(R.string.check_all_message);
                }
            }
            titleBar.setTitle(getString(R.string.checked_tip, String.valueOf(checkedIds.size())));// 选中多少项消息
        } else {
            titleBar.setTitle(R.string.message);
        }
        // The main-tab control bar is shown while editing and hidden otherwise, whenever the check
        // state is recomputed.
        setMainTabControlBarVisible(checkMode);

    }

    /**
     * Sizes the empty layout below whatever sits above it. 55 dp is added when the header is
     * attached to the list, and 40 dp when the warning bar is visible. With both present, the top
     * margin is dip2px(95). A tag filter switches the message and image to the human-detection
     * search variant.
     */
    public final void showEmptyLayout(boolean show) {
        noMessageLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        mainLayout.setVisibility(View.VISIBLE);
        if (noMessageLayout.getVisibility() == View.VISIBLE) {
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) noMessageLayout.getLayoutParams();
            layoutParams.height = RelativeLayout.LayoutParams.MATCH_PARENT;
            layoutParams.width = RelativeLayout.LayoutParams.MATCH_PARENT;
            int topPadding = 0;
            if (headView != null && headView.getParent() != null) {
                topPadding += CommonUtils.dip2px(this, 55);
            }
            // 动态设置占位top
            if (warningView.getVisibility() == View.VISIBLE) { // 通知中心控件的高度
                topPadding += CommonUtils.dip2px(this, 40);
            }
            layoutParams.topMargin = topPadding;
            noMessageLayout.setLayoutParams(layoutParams);
        }
        if (show && mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) {
            humanDetectionTip.setVisibility(View.VISIBLE);
            emptyTipText.setText(R.string.no_search_message_tip);
            emptyImage.setImageResource(R.drawable.image_face_detection_2x);
        } else {
            humanDetectionTip.setVisibility(View.GONE);
            emptyTipText.setText(R.string.no_search_message);
            emptyImage.setImageResource(R.drawable.image_news_2x);
        }
    }

    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        messageListView = (PullToRefreshPinnedSectionListView) findViewById(R.id.message_list);
        noMessageLayout = (LinearLayout) findViewById(R.id.no_message_layout);
        noHumanMessageLayout = (ViewGroup) findViewById(R.id.no_human_message_layout);
        humanDetectionTip = (TextView) findViewById(R.id.human_detection_tip);
        emptyTipText = ((TextView) findViewById(R.id.emperty_tip));
        emptyImage = (ImageView) findViewById(R.id.emperty_image);
        openHumanMessageText = (TextView) findViewById(R.id.open_human_message);

        checkModeBottomLayout = (ViewGroup) findViewById(R.id.check_mode_bottom);
        checkModeBottomDivider = findViewById(R.id.check_mode_bottom_divider);
        deleteButton = (Button) findViewById(R.id.del_button);
        readButton = (Button) findViewById(R.id.read_button);
        //屏蔽列表点击事件
        noMessageLayout.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    /**
     * Returns early when the mode is unchanged, so repeated calls do not redo the layout and
     * adapter updates. Entering edit mode shows select-all and the bottom bar, and hides filter
     * and back. The header and warning bar are then re-evaluated because both hide in edit mode.
     */
    public void setCheckMode(boolean enableCheckMode) {
        if (checkMode == enableCheckMode) {
            return;
        }
        checkMode = enableCheckMode;
        selectAllButton.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        checkModeBottomLayout.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        checkModeBottomDivider.setVisibility(checkMode ? View.VISIBLE : View.GONE);
        siftingsButton.setVisibility(checkMode ? View.GONE : View.VISIBLE);
        if (backButton != null) {
            backButton.setVisibility(checkMode ? View.GONE : View.VISIBLE);
        }

        // 更新选择模式布局刷新时间布局移除问题
        updateHeaderView();
        updateCheckedState(checkMode);
        messageAdapter.setCheckMode(checkMode);
        updateWarningView();
    }

    /**
     * One listener serves delete, read and the human-detection link. Item clicks, long presses and
     * checkbox changes are handled by the adapter listener registered below.
     */
    public final void setListner() {
        View.OnClickListener onClickListener = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (view == deleteButton) {
                    List<String> ids = new ArrayList<String>();
                    // Without filters, nothing checked or everything checked both send an empty
                    // list, which deleteMessage treats as delete all. Otherwise the checked IDs are sent.
                    if ((messageAdapter.getCheckedCount() > 0) && (hasSelectedFilters() || messageAdapter.getCheckedCount() < messageAdapter.getCount())) {// 删除多个
                        ids = messageAdapter.getCheckedIds();
                    }
                    deleteMessage(ids);// 传入有效报警ID值,或者传入空的List
                } else if (view == readButton) {
                    // With rows checked, only those ids are marked read through the presenter.
                    // With none checked, every row is processed. Rows without an alarm id are
                    // marked read locally through messageCtrl using serial, channel, type and
                    // start time. All others are collected and sent to the presenter. If no ids
                    // were collected, edit mode is left.
                    if (messageAdapter.getCheckedIds() != null && messageAdapter.getCheckedIds().size() > 0) {
                        getPresenter().setReadsAlarms(messageAdapter.getCheckedIds());
                    } else {
                        List<String> checkedIds = new ArrayList<String>();
                        for (AlarmLogInfoEx alarmLogInfoEx : messageAdapter.getList()) {
                            if (alarmLogInfoEx != null && TextUtils.isEmpty(alarmLogInfoEx.getAlarmMessage().getAlarmId())) {
                                try {
                                    messageCtrl.setAlarmInfoChecked(alarmLogInfoEx.getAlarmMessage().getDeviceSerial(), alarmLogInfoEx.getAlarmMessage().getChannelNo(), alarmLogInfoEx.getAlarmMessage().getAlarmType(), DateTimeUtil.formatTimeToYMDHMS(alarmLogInfoEx.getAlarmMessage().getAlarmStartTime()));
                                } catch (VideoGoNetSDKException e) {
                                    e.printStackTrace();
                                }
                            } else {
                                checkedIds.add(alarmLogInfoEx.getAlarmMessage().getAlarmId());
                            }
                        }
                        if (checkedIds != null && checkedIds.size() > 0) {
                            getPresenter().setReadsAlarms(checkedIds);
                        } else {
                            editCheckButton.setChecked(false);
                            messageAdapter.notifyDataSetChanged();
                        }
                    }
                } else if (view == openHumanMessageText) {
                    // The first argument is false, so this always shows a toast and never the
                    // retry view.
                    showErrorTip(false, null, 106003, R.string.human_detection_alarm_local_close_tip, true);
                }
            }
        };
        deleteButton.setOnClickListener(onClickListener);
        readButton.setOnClickListener(onClickListener);

        messageAdapter.setOnClickListener(new MessageListAdapter.OnClickListener() {

            @Override
            public void onItemClick(final BaseAdapter adapter, final View view, final int position) {
                HikStat.onEvent(17108);
                final AlarmLogInfoEx item = (AlarmLogInfoEx) adapter.getItem(position);
                // May be null for a serial unknown locally. Each branch below that uses device
                // checks for null first.
                DeviceInfo device = DeviceRepository.getDevice(item.getAlarmMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if (item.getEnumAlarmType() == AlarmType.BABY_CRY_ALARM) {
                    HikStat.onEvent(17116);
                }
                new CheckAlarmInfoTask(false).execute(item);

                // 消息详情页面
                YSRNModulePakageInfo messageDetailPageViewConirs = YSRNDeviceAccessConfig.messageDetailPageViewController(item.getAlarmMessage());
                if (messageDetailPageViewConirs != null) {
                    RNMessageNavigator.openMsgDetailPage(MessageActivity.this, messageDetailPageViewConirs, item.getAlarmMessage());
                } else if (item.getEnumAlarmType().isT50() && device != null && device.getYsDeviceCategory() == YSDeviceCategory.AirDetector) {
                    RNDeviceNavigator.startRnDeviceAirDetector(MessageActivity.this, item.getAlarmMessage().getDeviceSerial());
                } else if (item.getEnumAlarmType() == AlarmType.OUT_DETECTION_ZONE_AREA) {
                    RNDevicePhoneNavigator.startRNPhoneSensor(MessageActivity.this,
                            item.getAlarmMessage().getDeviceSerial(),
                            device == null ? "" : device.getName());
                } else if (device != null && device.getYsDeviceCategory() == YSDeviceCategory.Watch) {
                    // 手表
                    if (item.getEnumAlarmType() == AlarmType.WATCH_LOW_BATTERY) {
                        CateEyeNavigator navigator = XRouter.getRouter().create(CateEyeNavigator.class);
                        navigator.toCateBatteryManagerActivity(device.getDeviceSerial());
                    } else {
                        RNDeviceWatchNavigator.startRnDeviceWatchDetailPage(MessageActivity.this, device, device.getCamera(1));
                    }
                } else {
                    HikStat.onEvent(MessageActivity.this, HikAction.EM_picClick);
                    final Intent intent = new Intent(MessageActivity.this, MessageImageActivity.class);
                    intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(item));
                    intent.putExtra("com.videogo.EXTRA_FLAG", messageMode);
                    // Passes the active filters so the detail page can page through the same
                    // search. Only the first day and the first tag code are sent, and all tag
                    // types are joined by commas. Example: types 3 and 7 give extension "3,7".
                    if (hasSelectedFilters()) {
                        SearchInfo info = new SearchInfo();
                        info.deviceSerialInfo = getSearchSeriInfo(mSelectedDeviceCameras);
                        if (mSelectedDays != null && mSelectedDays.size() > 0) {
                            info.alarmDayTime = mSelectedDays.get(0);
                        }
                        if (mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) {
                            info.tagCode = mSelectedAlarmTagInfos.get(0).getTagCode();
                            StringBuilder type = new StringBuilder();
                            if (mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) {
                                for (final AlarmTagInfo alarmTagInfo : mSelectedAlarmTagInfos) {
                                    type.append(alarmTagInfo.getType());
                                    type.append(",");
                                }
                                // Removes the trailing comma. The list is known to be non-empty
                                // here, so the builder is never empty at this point.
                                type.deleteCharAt(type.length() - 1);
                            }
                            info.extension = type.toString();
                        }

                        intent.putExtra("com.videogo.MESSAGE_SEARCH_INFO", Parcels.wrap(info));
                    }
                    // The current list is passed to the detail page only when messageMode is not
                    // 1.
                    if (messageMode != 1) {
                        intent.putExtra("com.videogo.EXTRA_ALARM_LIST", Parcels.wrap(mMessageList));
                    }
                    startActivityForResult(intent, 2);
                }
            }

            @Override
            public void onItemLongClick(final BaseAdapter adapter, final View view, final int position) {
                // Remembered for onContextItemSelected, which reads the row at this position.
                selectedPosition = position;
            }

            @Override
            public void onCheckClick(final BaseAdapter adapter, final View view, final int position, final boolean checked) {
                updateCheckedState(false);
            }

            @Override
            public void onMaxChecked(final BaseAdapter adapter) {
                // The adapter reports when a check would go over its selection limit.
                showToast(R.string.message_edit_max_count_tip);
            }

        });
        openHumanMessageText.setOnClickListener(onClickListener);
    }

    /**
     * Builds "serial_channel" entries joined by commas. A pair without a camera uses channel 0.
     * Example: device ABC with channel 2, plus device DEF with no camera, gives "ABC_2,DEF_0".
     * Null or empty input gives "".
     */
    private String getSearchSeriInfo(final List<DeviceCameraPair> mSelectedDeviceCameras) {
        final StringBuilder seriInfo = new StringBuilder();
        if (mSelectedDeviceCameras == null || mSelectedDeviceCameras.size() <= 0) {
            return seriInfo.toString();
        }
        for (int i = 0; i < mSelectedDeviceCameras.size(); i++) {
            if (mSelectedDeviceCameras.get(i).getDevice() != null) {
                seriInfo.append(mSelectedDeviceCameras.get(i).getDevice().getDeviceSerial());
                if (mSelectedDeviceCameras.get(i).getCamera() != null) {
                    seriInfo.append("_").append(mSelectedDeviceCameras.get(i).getCamera().getChannelNo());
                } else {
                    seriInfo.append("_").append("0");
                }
            }
            // A comma follows every entry except the last.
            if (mSelectedDeviceCameras.size() - 1 > i) {
                seriInfo.append(",");
            }

        }
        return seriInfo.toString();
    }

    @TargetApi(19)
    private boolean isNotificationEnabled(Context context) {
        try {
            AppOpsManager appOpsManager = (AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE);
            ApplicationInfo appInfo = context.getApplicationInfo();
            String packageName = context.getApplicationContext().getPackageName();
            int uid = appInfo.uid;
            Class<?> appOpsClass = Class.forName(AppOpsManager.class.getName());
            // 通过反射调用 checkOpNoThrow，0 表示允许
            return ((Integer) appOpsClass.getMethod("checkOpNoThrow", int.class, int.class, String.class)
                    .invoke(appOpsManager,
                            ((Integer) appOpsClass.getDeclaredField("OP_POST_NOTIFICATION").get(Integer.class)).intValue(),
                            uid, packageName)).intValue() == 0;
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (NoSuchMethodException e) {
            e.printStackTrace();
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        } catch (InvocationTargetException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        // Any reflection failure is logged and treated as enabled.
        return true;
    }

    /**
     * 以下是联网请求相关操作 *
     */

    public class DeleteAlarmMessageTask extends HikAsyncTask<Object, Void, Object> {
        public Dialog progressDialog;
        public int errorCode = 100000;
        public String errorDesc;

        private DeleteAlarmMessageTask() {
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // A non-cancelable wait dialog blocks the screen until onPostExecute dismisses it.
            progressDialog = new WaitDialog(MessageActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(final Object... params) {
            // Without network it fails with 99991 and returns null, so onPostExecute skips the
            // local delete.
            if (!NetworkUtil.isNetworkAvailable(MessageActivity.this)) {
                errorCode = 99991;
                return null;
            }

            try {
                List<String> messageIds = (List<String>) params[0];
                // An empty list skips the remote call but is still returned, so the local success
                // path still runs.
                if (messageIds.size() > 0) {
                    MyAlarmMessageRepository.deleteAlarmMessage(messageIds).remote();
                }
                return params[0];
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
                return null;

            }
        }

        /**
         * 99991 and 99999 show fixed failure toasts, 99997 and 106002 go to the shared session and
         * hardware handlers, and any other code shows a toast with the server description.
         */
        public void onError(int errorCode, String desc) {
            switch (errorCode) {
                case 99991:
                    showToast(desc, errorCode, R.string.alarm_message_del_fail_network_exception);
                    break;
                case 99997:
                    ActivityUtils.handleSessionException(MessageActivity.this);
                    break;
                case 99999:
                    showToast(desc, errorCode, R.string.alarm_message_del_fail_txt);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(MessageActivity.this);
                    break;
                default:
                    showToast(desc, errorCode, R.string.alarm_message_del_fail_txt, true);
                    break;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {
                if (result instanceof List) {
                    List<String> alarmIds = (List<String>) result;
                    for (String id : alarmIds) {
                        // Each deleted id is removed from the manager by id. A matching entry also
                        // has its id blanked and is removed again by object. The unread camera
                        // count drops by one when no entry matched or the entry was unread.
                        AlarmLogInfoEx alarmLogInfo = alarmLogInfoManager.deleteAlarmLogList(id);
                        if (alarmLogInfo != null) {
                            alarmLogInfo.getAlarmMessage().setAlarmId("");
                            alarmLogInfoManager.deleteAlarmLogList(alarmLogInfo);
                        }
                        if (alarmLogInfo == null || alarmLogInfo.getAlarmMessage().getIsCheck() == 0) {
                            messageCtrl.decreaseUnreadCameraMessageCount();
                        }
                    }
                }
                if (mMessageList.size() == 0) {
                    updateEmptyView(true);
                }

                // After local removal, a full reload runs so the page matches the server. The
                // adapter, checked state and edit toggle are then reset.
                startRefresh();

                messageAdapter.setList(mMessageList);
                updateCheckedState(false);
                messageAdapter.notifyDataSetChanged();
                showToast(getText(R.string.alarm_message_del_success_txt));
                editCheckButton.setChecked(false);
            }
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }
    }

    /**
     * Marks messages read. The constructor flag selects between two modes. With true, it shows a
     * dialog and marks every message read on the server. With false, it marks only params[0] read,
     * silently. Code 100000 again means no error.
     */
    public class CheckAlarmInfoTask extends HikAsyncTask<AlarmLogInfoEx, Void, Boolean> {
        public Dialog progressDialog;
        public int errorCode = 100000;
        public boolean showProgress = false;
        public AlarmLogInfoEx alarmInfo;
        public String errorDesc;
        private boolean wasUnread;

        public CheckAlarmInfoTask(final boolean bshowProgress) {
            showProgress = bshowProgress;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();

            if (showProgress) {
                progressDialog = new WaitDialog(MessageActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                progressDialog.setCancelable(false);
                progressDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(final AlarmLogInfoEx... params) {
            if (!NetworkUtil.isNetworkAvailable(MessageActivity.this)) {
                errorCode = 99991;
                return false;
            }

            try {
                if (showProgress) {
                    MyAlarmMessageRepository.setAllAlarmMessageRead().remote();
                } else {
                    alarmInfo = params[0];
                    // Unread state is captured before setIsCheck(1) below, so onPostExecute can
                    // tell whether to decrement the unread count.
                    wasUnread = alarmInfo.getAlarmMessage().getIsCheck() == 0;
                    // Messages without an alarm id are marked read locally through messageCtrl,
                    // keyed by serial, channel, type and formatted start time. Messages with an id
                    // are marked read on the server.
                    if (TextUtils.isEmpty(alarmInfo.getAlarmMessage().getAlarmId())) {
                        messageCtrl.setAlarmInfoChecked(alarmInfo.getAlarmMessage().getDeviceSerial(), alarmInfo.getAlarmMessage().getChannelNo(), alarmInfo.getAlarmMessage().getAlarmType(), DateTimeUtil.formatTimeToYMDHMS(alarmInfo.getAlarmMessage().getAlarmStartTime()));
                    } else {
                        MyAlarmMessageRepository.setAlarmMessageRead(alarmInfo.getAlarmMessage().getAlarmId()).remote();
                    }
                    alarmInfo.getAlarmMessage().setIsCheck(1);
                }
                return true;
            } catch (final VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDesc = e.getResultDes();
                return false;
            }
        }

        @Override
        public void onPostExecute(final Boolean result) {
            super.onPostExecute(result);
            if (showProgress) {
                progressDialog.dismiss();
            }
            // On single-item success, the message leaves the notifier list and the unread count
            // drops by one if it was unread. The all-read path also clears system notifications and the notifier
            // list.
            if (result) {
                if (showProgress) {
                    // All-read success marks every local log read, clears system notifications and
                    // notifier list type 1, resets the unread camera count, and leaves edit mode.
                    alarmLogInfoManager.checkAllAlarmLogInfoList();
                    CommonUtils.clearAllNotification(MessageActivity.this);
                    alarmLogInfoManager.clearNotifierMessageList(1);
                    messageCtrl.checkAllUnReadCameraMessage(MessageActivity.this);

                    showToast(getText(R.string.alarm_message_check_success));
                    editCheckButton.setChecked(false);
                } else {
                    alarmLogInfoManager.getAlarmLogInfoFromNotifier().remove(alarmInfo);
                    if (wasUnread) {
                        messageCtrl.decreaseUnreadCameraMessageCount();
                    }
                }
                messageAdapter.notifyDataSetChanged();
            }
            // Runs whether or not the call succeeded, so the buttons reflect the current row
            // count.
            updateButtonStates();
            if (errorCode != 100000) {
                onError(errorCode, errorDesc);
            }
        }

        /**
         * Same code mapping as the delete task, but with "mark read" failure messages.
         */
        public void onError(int errorCode, String desc) {
            switch (errorCode) {
                case 99991:
                    showToast(desc, errorCode, R.string.alarm_message_check_fail_network_exception);
                    break;
                case 99997:
                    ActivityUtils.handleSessionException(MessageActivity.this);
                    break;
                case 99999:
                    showToast(desc, errorCode, R.string.alarm_message_check_fail);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(MessageActivity.this);
                    break;
                default:
                    showToast(desc, errorCode, R.string.alarm_message_check_fail, true);
                    break;
            }

        }
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        if (getParent() == null) {
            super.startActivityForResult(intent, requestCode);
        } else {
            getParent().startActivityForResult(intent, requestCode);
        }
    }

    /**
     * Opens the system app-details settings screen for a fixed package name in a new task, so the
     * user can enable notifications.
     */
    public final void openAppDetailSettings() {
        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", "com.oblatix.enjoylife", null));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(intent);
    }

    /**
     * A first-page failure with nothing shown swaps the list for the retry view, whose button
     * calls startRefresh. Any other failure only shows a toast.
     */
    public final void showErrorTip(boolean isFirstPage, String desc, int errorCode, int defaultResId, boolean appBackgroundShow) {
        if (isFirstPage && mMessageList.size() == 0) {
            showRetryView(retryClickListener);
        } else {
            showToast(desc, errorCode, defaultResId, appBackgroundShow);
        }
    }

    /**
     * Maps page-load error codes to UI. 99991 and 99999 use fixed messages, and 106002 and 99997
     * use shared handlers. 99998 is treated as an empty result: the first page is cleared and
     * either the empty view or the "no more" footer is shown. Other codes show the server
     * description.
     */
    public void onError(boolean isFirstPage, int errorCode, String desc) {
        switch (errorCode) {
            case 99991:
                showErrorTip(isFirstPage, desc, errorCode, R.string.message_refresh_fail_network_exception, false);
                break;
            case 106002:
                ActivityUtils.handleHardwareError(this);
                break;
            case 99997:
                ActivityUtils.handleSessionException(this);
                break;
            case 99998:
                if (isFirstPage) {
                    mMessageList.clear();
                    messageAdapter.setList(mMessageList);
                    messageAdapter.notifyDataSetChanged();
                }
                if (mMessageList.size() == 0) {
                    dismissLoadingRetryView();
                    updateEmptyView(true);
                    messageListView.getRefreshableView().removeFooterView(noMoreFooterView);
                } else {
                    dismissLoadingRetryView();
                    messageListView.setFooterRefreshEnabled(false);
                    messageListView.getRefreshableView().addFooterView(noMoreFooterView);
                }
                break;
            case 99999:
                showErrorTip(isFirstPage, desc, errorCode, R.string.message_refresh_fail_server_exception, false);
                break;
            default:
                showErrorTip(isFirstPage, desc, errorCode, R.string.get_message_fail_service_exception, true);
                break;
        }
    }

    @Override
    public void onSetReadsAlarmsSuccess(List<String> successAlarmIds) {
        // Matches each returned id against the shown list and stops at the first match. Each
        // message that was unread lowers the unread camera count by one and is then flagged read.
        // Leaving edit mode redraws the rows.
        for (String alarmId : successAlarmIds) {
            for (AlarmLogInfoEx alarmLogInfo : mMessageList) {
                if (alarmId.equals(alarmLogInfo.getAlarmMessage().getAlarmId())) {
                    if (alarmLogInfo == null || alarmLogInfo.getAlarmMessage().getIsCheck() == 0) {
                        messageCtrl.decreaseUnreadCameraMessageCount();
                    }
                    alarmLogInfo.getAlarmMessage().setIsCheck(1);
                    break;
                }
            }
        }
        editCheckButton.setChecked(false);
    }

    @Override
    public void onSetReadsAlarmsFailed(int errorCode, String msg) {

    }

    @Override
    public void onDeleteAllAlarmSuccess() {
        // Clears both the live and cached manager lists, resets unread counts and leaves edit
        // mode. A reload is only started when messageMode is 1 and the list is now empty.
        alarmLogInfoManager.clearAlarmLogList();
        alarmLogInfoManager.clearCacheAlarmLogList();
        messageAdapter.setList(mMessageList);
        updateCheckedState(false);
        messageAdapter.notifyDataSetChanged();

        editCheckButton.setChecked(false);
        showToast(getText(R.string.alarm_message_del_success_txt));
        messageCtrl.clearUnReadMessage();
        if (messageMode == 1 && mMessageList.size() == 0) {
            updateEmptyView(true);
            startRefresh();
        }
    }

    @Override
    public void onDeleteAllAlarmFailed(int errorCode, String msg) {

    }

    @Override
    public void onSearchAlarmsSuccess(List<AlarmLogInfoEx> messages, boolean isFirstPage) {
        // Search results are not saved to the database, unlike onGetAlarmsSuccess.
        refreshData(messages, isFirstPage, false);
    }

    @Override
    public void onSearchAlarmsFailed(int errorCode, String msg, boolean isFirstPage) {
        // Stops the spinner and shows a network toast. The retry view appears only if nothing is
        // on screen; otherwise the existing rows stay.
        messageListView.onRefreshComplete();
        showToast(R.string.network_error);
        if (mMessageList == null || mMessageList.size() == 0) {
            showRetryView(retryClickListener);
        } else {
            dismissLoadingRetryView();
        }

        messageAdapter.setList(mMessageList);
        messageAdapter.notifyDataSetChanged();
        updateButtonStates();
    }

    @Override
    public void onGetLastLeveMessageSuccess(List<LeaveMessageItem> messages) {
        if (messages != null && messages.size() > 0) {
            NoticeInfoManager.getInstance().setLastLeaveMessage(messages.get(0));
        } else {
            NoticeInfoManager.getInstance().setLastLeaveMessage(null);
            LocalInfo.getInstance().setLastLeaveMessgeTime(0);
        }
        updateHeaderView();
    }

    @Override
    public void onGetLastLeveMessageFailed(int errorCode, String msg) {

    }

    @Override
    public void onGetLastOfflineMessageSuccess(List<PushMessage> messages) {
        if (messages != null && messages.size() > 0) {
            NoticeInfoManager.getInstance().setOfflineMessage(messages.get(0));
        } else {
            NoticeInfoManager.getInstance().setOfflineMessage(null);
            LocalInfo.getInstance().setLastOfflineMessageTime(0);
        }
        updateHeaderView();
    }

    @Override
    public void onGetLastOfflineMessageFailed(int errorCode, String msg) {

    }

    @Override
    public void onGetSquareLastMessageSuccess(List<SquareMessage> messages) {
        if (messages != null && messages.size() > 0) {
            NoticeInfoManager.getInstance().setLastLiveMessage(messages.get(0));
        } else {
            NoticeInfoManager.getInstance().setLastLiveMessage(null);
            LocalInfo.getInstance().setLastLiveMessageTime(0);
        }
        updateHeaderView();
    }

    @Override
    public void onGetSquareLastMessageFailed(int errorCode, String msg) {

    }

    @Override
    public void onGetNoticeLastMessageSuccess(List<PushMessage> messages) {
        if (messages != null && messages.size() > 0) {
            NoticeInfoManager.getInstance().setLastNoticeMessage(messages.get(0));
        } else {
            NoticeInfoManager.getInstance().setLastNoticeMessage(null);
            LocalInfo.getInstance().setLastNoticeTime(0);
        }
        updateHeaderView();
    }

    @Override
    public void onGetNoticeLastMessageFailed(int errorCode, String msg) {

    }

    @Override
    public void onGetNewestYSPaiMsg(YSPaiNewsInfo newestYSPaiNewsInfo) {
        if (newestYSPaiNewsInfo == null) {
            LocalInfo.getInstance().setLastYSPaiNewsInfo(0);
        }
        NoticeInfoManager.getInstance().setYsPaiNewsInfo(newestYSPaiNewsInfo);
        updateHeaderView();
    }

    @Override
    public void onGetNewestYSPaiMsgFailed(int errorCode, String msg) {

    }

    @Override
    public void onGetNotifyCount(List<NotifyCount> notifyCounts) {
        // A non-empty answer is cached and replaces notifyCount. A null or empty answer falls back
        // to the cache, if any, so the header can still show. Only a fresh non-empty answer hides
        // the ads layout.
        notifyCount = notifyCounts;
        if (notifyCounts != null && notifyCounts.size() > 0) {
            MessageCacheManager.cacheNotifyCount(Parcels.wrap(notifyCounts), NotifyCount.class);
        } else {
            // 从缓存中获取
            Parcelable content = MessageCacheManager.getNotifyCount(NotifyCount.class);
            if (content != null) {
                notifyCount = Parcels.unwrap(content);
            }
        }
        if (notifyCounts != null && notifyCounts.size() > 0) {
            //只要获取到通知中心数据,就默认为有数据
            newNoMessageLayout.setVisibility(View.GONE);
        }
        updateHeaderView();
    }

    @Override
    public void onGetAlarmsSuccess(List<AlarmLogInfoEx> messages, boolean isFirstPage) {
        // Normal loads are saved to the database through insertAlarmLog.
        refreshData(messages, isFirstPage, true);
    }

    @Override
    public void onGetAlarmsFailed(int errorCode, String msg, boolean isFirstPage) {
        // Like onSearchAlarmsFailed, but notifyDataSetInvalidated is used, and button states are
        // updated before the retry decision.
        messageListView.onRefreshComplete();
        updateButtonStates();
        showToast(R.string.network_error);
        if (mMessageList == null || mMessageList.size() == 0) {
            showRetryView(retryClickListener);
        } else {
            dismissLoadingRetryView();
        }

        messageAdapter.setList(mMessageList);
        messageAdapter.notifyDataSetInvalidated();

    }

    @Override
    public void showAdsFragment(List<Advertisement> adsInfos) {
        if (notifyCount != null && notifyCount.size() > 0) {
            showEmptyLayout(true);
            return;
        }
        if (adsInfos != null && adsInfos.size() > 0) {
            //有广告时显示广告推荐布局
            newNoMessageLayout.setVisibility(View.VISIBLE);
            mainLayout.setVisibility(View.GONE);
            // commitAllowingStateLoss lets the replace go through even if the activity state was
            // already saved when the presenter answers.
            getSupportFragmentManager().beginTransaction().replace(R.id.new_no_message_layout, MessageAdsFragment.newInstance(adsInfos), "ads").commitAllowingStateLoss();

        } else {
            if (newNoMessageLayout.getVisibility() == View.VISIBLE) {
                return;
            }
            showEmptyLayout(true);
        }
    }

    @Override
    public void onGetLoopMessage(List<LoopMessage> loopMessages) {
        if (newHeadViewHolder == null) {
            return;
        }
        if (loopMessages != null) {
            MessageCacheManager.cacheLoopMessage(Parcels.wrap(loopMessages), LoopMessage.class);
            if (loopMessages.size() == 0) {
                newHeadViewHolder.looperLayout.setVisibility(View.GONE);
            } else {
                newHeadViewHolder.looperLayout.setVisibility(View.VISIBLE);
                newHeadViewHolder.messageLooperView.setTipList(loopMessages);
            }
        } else {//读取缓存
            List<LoopMessage> cacheLoopMessages = Parcels.unwrap(MessageCacheManager.getLoopMessage(LoopMessage.class));
            if (cacheLoopMessages != null && cacheLoopMessages.size() > 0) {
                newHeadViewHolder.looperLayout.setVisibility(View.VISIBLE);
                newHeadViewHolder.messageLooperView.setTipList(cacheLoopMessages);
            } else {
                newHeadViewHolder.looperLayout.setVisibility(View.GONE);
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(final ClearFiterMessageEvent event) {
        if (!checkMode) {
            clearFilters();
            lastRefreshTime = 0;
        }
    }

    /**
     * isFromRetry is true for pull gestures and false for startRefresh and result reloads. Only
     * the false branch shows the full loading view; the requests are otherwise the same. With
     * filters, the search uses an offset equal to the current row count (0 for the first page).
     * Without filters, the next page ends at the formatted start time of the last row, and the
     * first page uses "".
     */
    public final void loadAlarmPage(boolean isFromRetry, final boolean isFirstPage) {
        if (isFromRetry) {
            if (hasSelectedFilters()) {
                String date = "";
                if (mSelectedDays != null && mSelectedDays.size() > 0) {
                    date = mSelectedDays.get(0);
                }
                // Example: 40 rows shown and a pull-up gives offset 40, while a pull-down gives 0.
                int size = isFirstPage ? 0 : mMessageList.size();
                StringBuilder type = new StringBuilder();
                String tagCode = "";
                if (mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) {
                    tagCode = mSelectedAlarmTagInfos.get(0).getTagCode();
                    for (final AlarmTagInfo alarmTagInfo : mSelectedAlarmTagInfos) {
                        type.append(alarmTagInfo.getType());
                        type.append(",");
                    }
                    // Only the first tag's code is sent, while every tag's type goes into the
                    // comma list. Example: types 1 and 5 give "1,5" once the trailing comma is
                    // removed.
                    type.deleteCharAt(type.length() - 1);
                }
                getPresenter().searchAlarm(getSearchSeriInfo(mSelectedDeviceCameras), date, -1, size, tagCode, type.toString(), isFirstPage);
            } else {
                String toTime = "";
                if (!isFirstPage) {
                    if (mMessageList != null && mMessageList.size() > 0) {
                        // The last row is the time cursor, so the list must be in the order the
                        // server returns pages.
                        AlarmLogInfoEx messageEx = mMessageList.get(mMessageList.size() - 1);
                        toTime = DateTimeUtil.formatTimeToYMDHMS(messageEx.getAlarmMessage().getAlarmStartTime());
                    }
                }
                getPresenter().getAlarmMessage(toTime, isFirstPage);
            }
        } else {
            showLoadingView();
            if (hasSelectedFilters()) {//搜索模式
                String date = "";
                if (mSelectedDays != null && mSelectedDays.size() > 0) {
                    date = mSelectedDays.get(0);
                }
                int size = isFirstPage ? 0 : mMessageList.size();
                StringBuilder type = new StringBuilder();
                String tagCode = "";
                if (mSelectedAlarmTagInfos != null && mSelectedAlarmTagInfos.size() > 0) {
                    tagCode = mSelectedAlarmTagInfos.get(0).getTagCode();
                    for (final AlarmTagInfo alarmTagInfo : mSelectedAlarmTagInfos) {
                        type.append(alarmTagInfo.getType());
                        type.append(",");
                    }
                    type.deleteCharAt(type.length() - 1);
                }
                getPresenter().searchAlarm(getSearchSeriInfo(mSelectedDeviceCameras), date, -1, size, tagCode, type.toString(), isFirstPage);
            } else {
                String toTime = "";
                if (!isFirstPage) {
                    if (mMessageList != null && mMessageList.size() > 0) {
                        AlarmLogInfoEx messageEx = mMessageList.get(mMessageList.size() - 1);
                        toTime = DateTimeUtil.formatTimeToYMDHMS(messageEx.getAlarmMessage().getAlarmStartTime());
                    }
                }
                getPresenter().getAlarmMessage(toTime, isFirstPage);
            }
        }
    }

    /**
     * Resets all three filter lists to null, which makes hasSelectedFilters false, and unselects
     * the filter button. It does not reload.
     */
    public final void clearFilters() {
        mSelectedAlarmTagInfos = null;
        mSelectedDeviceCameras = null;
        mSelectedDays = null;
        siftingsButton.setSelected(false);
    }

    /**
     * 通知中心
     */
    public class MessageInfo {

        /**
         * Holds one notice row for refreshMessage. An unreadCount of -1 shows a dot instead of a
         * number. The Calendar argument is not stored.
         */
        public MessageInfo(final MessageCategory category, final int unreadCount, final String title, final String content, final Calendar time, final String extra) {
            this.category = category;
            this.unreadCount = unreadCount;
            this.title = title;
            this.content = content;
            this.extra = extra;
        }

        public MessageCategory category;
        public int unreadCount;
        public String title;
        public String content;
        public String extra;

        /**
         * @return the content
         */
        public String getContent() {
            return content;
        }

        /**
         * @return the extra
         */
        public String getExtra() {
            return extra;
        }
    }

    /**
     * Views of one notice row, bound with ButterKnife. createViewHolder also assigns the same
     * fields through findViewById.
     */
    public class ViewHolderMessage {
        public View itemView;
        @BindView(R.id.icon)
        public ImageView icon;// 图文显示
        @BindView(R.id.title)
        public TextView title;
        @BindView(R.id.content)
        public TextView content;
        @BindView(R.id.unread_number)
        public TextView unread;
        @BindView(R.id.notice)
        public View notice;

        public ViewHolderMessage(View itemView) {
            this.itemView = itemView;
            ButterKnife.bind(this, itemView);
        }
    }

    public ViewHolderMessage noticeViewHolder;

    /**
     * True while the edit toggle is on. Only setCheckMode changes it. It hides the header and
     * warning bar and changes what Back does.
     */
    public boolean checkMode;
    public int selectedPosition;

    public LinearLayout noMessageLayout;
    public ViewGroup noHumanMessageLayout;
    public ImageView emptyImage;
    public TextView emptyTipText;
    public TextView humanDetectionTip;
    public TextView openHumanMessageText;

    public Button selectAllButton;
    public AlarmLogInfoManager alarmLogInfoManager;
    public MessageListAdapter messageAdapter;
    public PullToRefreshPinnedSectionListView messageListView;

    public TitleBar titleBar;
    public Button backButton;
    public CheckTextButton editCheckButton;
    public Button siftingsButton;
    public ViewGroup checkModeBottomLayout;
    public View checkModeBottomDivider;
    public Button deleteButton;
    public Button readButton;
    public MessageCtrl messageCtrl;
    /**
     * Time of the last load that showed at least one row. onResume compares it to the 5-minute
     * threshold, and 0 forces a reload.
     */
    public long lastRefreshTime;
    public ArrayList<String> mSelectedDays;
    public List<AlarmTagInfo> mSelectedAlarmTagInfos;
    public List<DeviceCameraPair> mSelectedDeviceCameras;
    /**
     * Read by isBackConsumed and updateButtonStates, and set to false after a filter result.
     */
    public boolean siftingsOpen = false;
    /**
     * Null until the first notify-count answer. While null, the header stays hidden and
     * showAdsFragment may show ads.
     */
    public List<NotifyCount> notifyCount;
    public View noMoreFooterView;
    public View headView;
    /**
     * Replaced in initData by the manager's alarm list. The initial empty list only exists before
     * that.
     */
    public List<AlarmLogInfoEx> mMessageList = new ArrayList<>();
    /**
     * Defaults to 1. It gates the adapter menu, passing the list to the detail page, and the
     * reload after delete-all.
     */
    public int messageMode = 1;
    public View newNoMessageLayout;
    public View mainLayout;
    public View warningView;
    public TextView warningTipText;
    public View warningArrowRight;
    public View warningCloseView;
    public NewHeadViewHolder newHeadViewHolder;

    public View.OnClickListener retryClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            startRefresh();
        }
    };

    /**
     * Builds the header: a looping message strip whose items open pages by type, and a 4-column
     * icon grid whose items open notices, RN pages or web pages by link type. The parts are kept
     * in newHeadViewHolder for onScroll, updateHeaderView and onGetLoopMessage.
     */
    public final View createHeadView() {
        newHeadViewHolder = new NewHeadViewHolder();
        final View headMessage = LayoutInflater.from(this).inflate(R.layout.new_message_head_view, null);
        final View looperLayout = headMessage.findViewById(R.id.message_head_message_layout);
        final MessageLooperView messageLooperView = (MessageLooperView) headMessage.findViewById(R.id.message_head_content);
        messageLooperView.setOnItemClickListener(new MessageLooperView.OnItemClickListener() {
            @Override
            public void onItemClick(LoopMessage loopMessage) {
                if (loopMessage == null) {
                    return;
                }
                // Loop message types 3, 4 and 50001 to 50004 each open a fixed page. Any other
                // type does nothing.
                if (loopMessage.getType() == 3) {
                    HikStat.onEvent(17075);
                    startActivity(new Intent(MessageActivity.this, OfflineMessageListActivity.class));
                } else if (loopMessage.getType() == 4) {
                    HikStat.onEvent(17101);
                    startActivity(new Intent(MessageActivity.this, NoticeCenterActivity.class));
                } else if (loopMessage.getType() == 50001) {
                    HikStat.onEvent(17103);
                    RNMessageNavigator.openFlowAnalysisPage(MessageActivity.this);
                } else if (loopMessage.getType() == 50002) {
                    HikStat.onEvent(17102);
                    RNMessageNavigator.openInspectionAbnormalPage(MessageActivity.this);
                } else if (loopMessage.getType() == 50003) {
                    //服务提醒
                    RNMessageNavigator.openServiceReminderPage(MessageActivity.this);
                } else if (loopMessage.getType() == 50004) {
                    //查看留言,跳转留言列表页面
                    startActivity(new Intent(MessageActivity.this, LeaveMessageListActivity.class));
                }
            }
        });
        RecyclerView headRecyclerView = (RecyclerView) headMessage.findViewById(R.id.message_head_list);
        GridLayoutManager layoutManager = new GridLayoutManager(this, 4);
        headRecyclerView.setLayoutManager(layoutManager);

        HeadIconAdapter headIconAdapter = new HeadIconAdapter();
        headRecyclerView.setAdapter(headIconAdapter);
        headIconAdapter.setOnNoticeClickListener(new HeadIconAdapter.onNoticeClickListener() {
            @Override
            public void onClick(NotifyCount notifyCount) {
                HikStat.onEvent(notifyCount.getKey());
                // No link opens the notice center. Otherwise the link type, compared without case,
                // picks an RN page or a web view. Any other type does nothing.
                if (notifyCount.getLink() == null) {
                    startActivity(new Intent(MessageActivity.this, NoticeCenterActivity.class));
                } else if ("rn".equalsIgnoreCase(notifyCount.getLink().getType())) {
                    //跳转rn页面
                    RNMessageNavigator.openRNNotification(MessageActivity.this, notifyCount.getLink().getBiz(), notifyCount.getLink().getEntry());
                } else if ("h5".equalsIgnoreCase(notifyCount.getLink().getType())) {
                    XRouter.getRouter()
                            .create(WebNavigator.class)
                            .toWebViewActivity(notifyCount.getLink().getUrl(), notifyCount.getLink().getPostData(), true, null);
                }
            }
        });
        newHeadViewHolder.headIconAdapter = headIconAdapter;
        newHeadViewHolder.looperLayout = looperLayout;
        newHeadViewHolder.messageLooperView = messageLooperView;
        newHeadViewHolder.headRecyclerView = headRecyclerView;
        return headMessage;
    }

    /**
     * Wraps a notice row view, filling each field from its id.
     */
    public final ViewHolderMessage createViewHolder(View view) {
        ViewHolderMessage viewHolderMessage = new ViewHolderMessage(view);
        viewHolderMessage.icon = (ImageView) view.findViewById(R.id.icon);
        viewHolderMessage.title = (TextView) view.findViewById(R.id.title);
        viewHolderMessage.content = (TextView) view.findViewById(R.id.content);
        viewHolderMessage.unread = (TextView) view.findViewById(R.id.unread_number);
        viewHolderMessage.notice = view.findViewById(R.id.notice);
        viewHolderMessage.itemView = view;
        return viewHolderMessage;
    }

    /**
     * Uses the category's icon only when extra is empty, and the category title only when the
     * title is empty. Content is hidden when empty. The badge is hidden for counts of 0 or below.
     * Example: 150 shows "99+" at 10 sp, while 7 shows "7" at 12 sp. A count of -1 shows the dot.
     */
    public void refreshMessage(ViewHolderMessage viewHolder, MessageInfo info) {
        if (TextUtils.isEmpty(info.getExtra())) {
            viewHolder.icon.setImageResource(info.category.getIconResId());
        }
        if (TextUtils.isEmpty(info.title)) {
            viewHolder.title.setText(info.category.getTitleResId());
        } else {
            viewHolder.title.setText(info.title);
        }
        if (TextUtils.isEmpty(info.getContent())) {
            viewHolder.content.setVisibility(View.GONE);
        } else {
            viewHolder.content.setVisibility(View.VISIBLE);
            viewHolder.content.setText(info.getContent());
        }
        viewHolder.unread.setVisibility(info.unreadCount > 0 ? View.VISIBLE : View.GONE);
        int unreadCount = info.unreadCount;
        if (unreadCount > 99) {
            viewHolder.unread.setText("99+");
            viewHolder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10.0F);
        } else {
            viewHolder.unread.setText(String.valueOf(unreadCount));
            viewHolder.unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12.0F);
        }
        // 未读数为 -1 时显示提示点
        viewHolder.notice.setVisibility(info.unreadCount == -1 ? View.VISIBLE : View.GONE);
    }

    /**
     * 通知中心
     */
    public enum MessageCategory {
        /**
         * The single category used for the notice row, pairing its default icon with its title.
         */
        UNREAD_MESSAGE(R.drawable.list_icon_notice_2x, R.string.notice_title),
        ;

        MessageCategory(int icon, int title) {
            iconResId = icon;
            titleResId = title;
        }

        public int iconResId;
        public int titleResId;

        /**
         * @return the iconResId
         */
        public int getIconResId() {
            return iconResId;
        }

        /**
         * @return the titleResId
         */
        public int getTitleResId() {
            return titleResId;
        }

    }

}
