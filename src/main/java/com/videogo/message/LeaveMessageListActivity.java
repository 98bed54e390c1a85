/*
 * Shows the user's leave messages in a pull-to-refresh list. initData picks one of three sources:
 * the message manager's received list, push entries for one camera, or outside alarm entries.
 * onCreate's body calls findViews, initData, initTitleBar, initViews and setListner in that order,
 * and each step uses fields set by the steps before it. GetLeaveMessageTask pages messages from
 * MessageCtrl into LeaveMessageManager. CheckLeaveMessageTask and DeleteLeaveMessageTask mark
 * messages read or delete them on the server, then make the same change locally. A local broadcast
 * receiver and onResume keep the list in step with changes made on the detail screen.
 */
package com.videogo.message;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
import com.videogo.main.RootActivity;
import com.videogo.message.leavemessage.LeaveMessageActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.PinnedSectionListView;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

@Route(path = "/message/LeaveMessageListActivity2", extras = 5)
public class LeaveMessageListActivity extends RootActivity {

    public static final int REQUEST_CODE_LEAVE = 1;
    public ViewGroup mainLayout;
    public ViewGroup noLeaveDeviceLayout;
    public Button noLeaveDeviceButton;
    public ViewGroup noMessageLayout;
    public TextView noMessageText;
    public Button noMessageButton;

    /**
     * Process-wide message store from getInstance. For listType 1, mMessageList comes from it, and
     * the fetch and delete tasks write to it before re-binding the adapter with mMessageList.
     */
    public LeaveMessageManager messageManager;
    /**
     * List the adapter shows. The tasks change the manager and then call adapter.setList with this
     * list again. The receiver and refreshPushList change this list directly.
     */
    public List<LeaveMessageItem> mMessageList;

    public PullToRefreshPinnedSectionListView messageListView;
    public MessageListAdapter adapter;

    public TitleBar titleBar;
    public Button backButton;
    public CheckTextButton editButton;

    public Button selectAllButton;

    public ViewGroup checkModeBottom;
    public View checkModeBottomDivider;
    public Button deleteButton;
    public Button readButton;

    /**
     * True while the edit toggle is checked and rows show check boxes. setCheckMode only acts when
     * the value changes.
     */
    public boolean checkMode;

    public int listType = 1;// 1：正常消息列表，2：离线消息跳转列表，3：告警消息跳转列表
    /**
     * Wall-clock millis of the last fetch that returned a list. It starts at 0, so the first
     * onResume of a listType 1 screen always reloads.
     */
    public long lastRefreshTime;

    /**
     * Looked up only when deviceSerial is set. When non-null, the title names the camera and
     * initTitleBar creates no edit or select-all button.
     */
    public CameraInfo cameraInfo;
    public String deviceSerial;
    public int channelNo;

    /**
     * No-more hint footer. It is inflated only for listType 1 and stays null otherwise. The fetch
     * task adds it when paging returns nothing and removes it after a header refresh.
     */
    public View footerView;

    public ExceptionView retryView;
    public MessageCtrl messageCtrl;
    public AlarmLogInfoManager alarmLogInfoManager;
    /**
     * Row index saved by the adapter's long-click callback. onContextItemSelected reads it to find
     * the item the menu acts on.
     */
    public int selectedPosition;
    /**
     * Set to 1 just before a message's detail screen is opened. onResume then re-binds the list
     * and bottom bar and resets it to 0.
     */
    public int pendingRefresh;

    // The creation body runs through the device-info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // The state array order (activity, bundle, join point) must match how
            // LeaveMessageListActivity$AjcClosure1 unpacks it in run.
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new LeaveMessageListActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    /**
     * Binds the layout views. It must run after setContentView and before any method that reads
     * these fields.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        messageListView = (PullToRefreshPinnedSectionListView) findViewById(R.id.message_list);
        noMessageLayout = (ViewGroup) findViewById(R.id.no_message_layout);
        noMessageText = (TextView) findViewById(R.id.no_message_text);
        noMessageButton = (Button) findViewById(R.id.no_message_button);
        retryView = (ExceptionView) findViewById(R.id.retry_view);
        mainLayout = (ViewGroup) findViewById(R.id.main_layout);
        noLeaveDeviceLayout = (ViewGroup) findViewById(R.id.no_leave_device_layout);
        noLeaveDeviceButton = (Button) findViewById(R.id.no_leave_device_button);

        checkModeBottom = (ViewGroup) findViewById(R.id.check_mode_bottom);
        checkModeBottomDivider = findViewById(R.id.check_mode_bottom_divider);
        deleteButton = (Button) findViewById(R.id.del_button);
        readButton = (Button) findViewById(R.id.read_button);
    }

    /**
     * Chooses the list source from the launch intent, sets listType to match and builds the
     * adapter. The first matching extra wins, so an intent carrying deviceSerial is never handled
     * as an outside-alarm launch.
     */
    public final void initData() {
        messageManager = LeaveMessageManager.getInstance();
        alarmLogInfoManager = AlarmLogInfoManager.getInstance();
        messageCtrl = MessageCtrl.getInstance();
        if (getIntent().hasExtra("deviceSerial")) {
            //通过设备通知拉起离线留言列表
            deviceSerial = getIntent().getStringExtra("deviceSerial");
            // A missing channel extra falls back to channel 1.
            channelNo = getIntent().getIntExtra("channelno", 1);
            listType = 2;
            mMessageList = LeaveMessageManager.getLeaveMessageListFromPushList(getString(R.string.push_event_message),
                    alarmLogInfoManager.getPushListFromNotifierByCamera(this,
                            deviceSerial, channelNo, 2));

        } else if (getIntent().hasExtra("NOTIFICATION_EXT")) {
            //外部通知拉起告警列表
            String extMsg = getIntent().getStringExtra("NOTIFICATION_EXT");
            listType = 3;
            // The extra holds comma-separated fields and needs at least four of them. Index 2 is
            // the serial and index 3 the channel, so "a,b,X1,3" gives serial X1 and channel 3.
            // With fewer fields deviceSerial stays null and no camera is looked up.
            String[] keys = extMsg.split(",");
            if (keys.length > 3) {
                deviceSerial = keys[2];
                if (keys[3] != null && !keys[3].isEmpty()) {
                    try {
                        // A non-numeric channel is only logged, which leaves channelNo at its
                        // default of 0.
                        channelNo = Integer.parseInt(keys[3]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }

                }
            }
            mMessageList = LeaveMessageManager.getLeaveMessageListFromPushList(getString(R.string.push_event_message),
                    alarmLogInfoManager.getAllOutsideAlarmList(2));
            // The outside alarm list is emptied once its entries have become list items, so a
            // later launch does not read the same entries again.
            alarmLogInfoManager.clearAllOutsideAlarmList();
        } else {
            mMessageList = messageManager.getReceivedLeaveMessageList();
        }
        // The camera is read from the local repository only. An empty serial, as in listType 1,
        // leaves cameraInfo null, so the generic title and the edit toggle are used.
        if (!TextUtils.isEmpty(deviceSerial)) {
            cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        }
        adapter = new MessageListAdapter(this, mMessageList);
        // Lists built from push or alarm entries get no row context menu. Deleting or entering
        // edit mode from the menu is offered only for the server list.
        adapter.setNoMenu(listType != 1);

    }

    /**
     * Only listType 1 supports pulls. A header pull reloads from the top and a footer pull pages
     * on from the last row. Both go through refreshMessages(true, fromHeader).
     */
    public final void initViews() {
        if (listType == 1) {
            footerView = getLayoutInflater().inflate(R.layout.message_no_more_footer, null);
            ((TextView) footerView.findViewById(R.id.no_more_hint)).setText(R.string.no_more_leave_tip);
            messageListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
                @Override
                public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                    if (headerOrFooter) {
                        return new PullToRefreshHeader(context);
                    } else {
                        return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
                    }
                }
            });
            messageListView.setMode(IPullToRefresh.Mode.BOTH);
            messageListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {
                @Override
                public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean fromHeader) {
                    refreshMessages(true, fromHeader);
                }
            });
            // The footer is added before setAdapter and removed right after, so the ListView wraps
            // the adapter for footers. The fetch task can then add the no-more footer later; older
            // ListView versions only accept that once the wrapping exists.
            messageListView.getRefreshableView().addFooterView(footerView);
            messageListView.setAdapter(adapter);
            messageListView.getRefreshableView().removeFooterView(footerView);
        } else {
            messageListView.setAdapter(adapter);
        }

        // The no-message text and button are always hidden. The no-message layout itself still
        // reloads when clicked.
        noMessageText.setVisibility(View.GONE);
        noMessageButton.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // For an outside-alarm launch, back first opens the main tab before this screen closes.
        if (listType == 3) {
            ActivityUtils.goToMainTab(this);
        }

        // If the default back handling throws, the screen is finished directly instead.
        try {
            super.onBackPressed();
        } catch (Exception e) {
            finish();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // Acts on the row saved by the last long-click. Item 2 asks to delete that message. Item 3
        // checks the edit toggle, and its listener then turns on check mode.
        LeaveMessageItem messageItem = (LeaveMessageItem) adapter.getItem(selectedPosition);
        switch (item.getItemId()) {
            case 2:
                showDeleteConfirm(messageItem);
                break;
            case 3:
                editButton.setChecked(true);
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    static {
        // Fills ajc$tjp_0 before any instance exists, because onCreate passes it to
        // Factory.makeJP.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LeaveMessageListActivity.java", LeaveMessageListActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.LeaveMessageListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 156);
    }

    /**
     * The creation body the interceptor runs. The call order matters: initTitleBar reads
     * cameraInfo from initData; initViews needs the adapter and the list view; setListner needs
     * the buttons from findViews and initTitleBar and the adapter.
     */
    public static final void onCreate_aroundBody0(LeaveMessageListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.message_page);

        activity.findViews();
        activity.initData();
        activity.initTitleBar();
        activity.initViews();
        activity.setListner();
    }

    /**
     * A static method cannot call super on an instance. This instance method lets the static body
     * run RootActivity's onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver that setListner registered, so local broadcasts stop reaching
        // this destroyed activity.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(messageReceiver);
    }

    @Override
    public void onResume() {
        super.onResume();

        // A non-empty adapter means rows are already on screen, so the retry and empty views are
        // hidden.
        if (adapter.getCount() > 0) {
            setRetryViewVisible(false);
            updateEmptyLayout(false);
        }
        // Push-sourced lists pick up the camera's current push entries each time the screen comes
        // back.
        if (listType == 2) {
            refreshPushList();
        }

        // The server list reloads once at least 300000 ms, five minutes, have passed since the
        // last fetch. A fetch at time t followed by a resume at t+240000 keeps the list; a resume
        // at t+300000 reloads it.
        if (listType == 1 && System.currentTimeMillis() - lastRefreshTime >= 5 * 60 * 1000) {
            reloadMessages();
        }
        // After the detail screen closes, the list is re-bound and the title or checked count is
        // updated, because that screen may have read or deleted messages.
        if (pendingRefresh == 1) {
            adapter.setList(mMessageList);
            updateBottomBar(false);
        }
        adapter.notifyDataSetChanged();
        pendingRefresh = 0;
    }


    /**
     * Switches between browse and edit layouts. While editing, the back button is hidden and the
     * select-all button and bottom bar are shown. In this code it is reached only through the edit
     * toggle, so backButton and selectAllButton already exist.
     */
    public void setCheckMode(boolean checkMode) {
        if (this.checkMode == checkMode)
            return;
        this.checkMode = checkMode;
        backButton.setVisibility(this.checkMode ? View.GONE : View.VISIBLE);
        selectAllButton.setVisibility(this.checkMode ? View.VISIBLE : View.GONE);
        checkModeBottom.setVisibility(this.checkMode ? View.VISIBLE : View.GONE);
        checkModeBottomDivider.setVisibility(this.checkMode ? View.VISIBLE : View.GONE);
        if (this.checkMode) {
            updateBottomBar(true);
        }
        adapter.setCheckMode(this.checkMode);

        // Runs again after the adapter has changed mode, so the title and buttons follow the
        // adapter's checked ids. On leaving edit mode it restores the normal title.
        updateBottomBar(false);
    }

    /**
     * Wires the shared click listener, the retry button, the adapter callbacks and the broadcast
     * receiver. The receiver registered here is unregistered in onDestroy.
     */
    public final void setListner() {
        LeaveMessageListActivity$6 clickListener = new LeaveMessageListActivity$6(this);
        noMessageLayout.setOnClickListener(clickListener);
        deleteButton.setOnClickListener(clickListener);
        readButton.setOnClickListener(clickListener);
        noLeaveDeviceButton.setOnClickListener(clickListener);

        retryView.setOnButtonClickListener(new LeaveMessageListActivity$7(this));

        adapter.setOnClickListener(new MessageListAdapter.OnClickListener() {

            @Override
            public void onMaxChecked(BaseAdapter adapter) {

            }

            @Override
            public void onItemClick(BaseAdapter adapter, View view, int position) {
                LeaveMessageItem leaveMessageItem = (LeaveMessageItem) adapter.getItem(position);
                // Opening a row first marks it read on the server if it is still unread. It then
                // starts the detail screen with the row's device, channel and message id.
                checkMessage(leaveMessageItem);
                Intent intent = new Intent();
                intent.setClass(LeaveMessageListActivity.this, LeaveMessageActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID",
                        leaveMessageItem.getLeaveMessage().getDeviceSerial());
                intent.putExtra("com.videogo.EXTRA_CHANNEL_NO",
                        leaveMessageItem.getChannelNo());
                intent.putExtra("com.videogo.EXTRA_MSSAGE_ID",
                        leaveMessageItem.getLeaveMessage().getMessageId());
                intent.putExtra("com.videogo.EXTRA_NETWORK_TIP", true);
                // For push and alarm lists, the detail screen also gets every listed message of
                // the same device and channel, wrapped with Parceler.
                if (listType != 1) {
                    intent.putExtra("com.videogo.EXTRA_MESSAGE_LIST",
                            Parcels.wrap(getSelectedLeaveMessagelist(leaveMessageItem.getLeaveMessage().getDeviceSerial(),
                                    leaveMessageItem.getChannelNo())));
                }
                // onResume reads this flag to re-bind the list when the detail screen closes.
                pendingRefresh = 1;
                startActivity(intent);
            }

            @Override
            public void onCheckClick(BaseAdapter adapter, View view, int position, boolean checked) {
                // Each check toggle updates the checked count in the title and decides whether
                // delete or read-all is enabled.
                updateBottomBar(false);
            }


            @Override
            public void onItemLongClick(BaseAdapter adapter, View view, int position) {
                // Saved for onContextItemSelected, which reads the adapter item at this position.
                selectedPosition = position;
            }
        });

        // Handles the display, delete and read actions sent by other screens. It is registered
        // with LocalBroadcastManager, so only broadcasts sent inside this app reach it.
        messageReceiver = new LeaveMessageListActivity$9(this);

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.videogo.action.LEAVE_MESSAGE_DISPLAY_ACTION");
        intentFilter.addAction("com.videogo.action.LEAVE_MESSAGE_DELETE_ACTION");
        intentFilter.addAction("com.videogo.action.LEAVE_MESSAGE_READ_ACTION");
        LocalBroadcastManager.getInstance(this).registerReceiver(messageReceiver, intentFilter);
    }

    public BroadcastReceiver messageReceiver;

    /**
     * Clears the retry and empty states, then makes a non-forced refresh from the top, which only
     * puts the list view into its refreshing state.
     */
    public final void reloadMessages() {
        setRetryViewVisible(false);
        updateEmptyLayout(false);
        refreshMessages(false, true);
    }


    /**
     * Collects every message of the given device and channel, inserting each at the front, so the
     * result is in reverse list order. For [A(s1,1), B(s2,1), C(s1,1)] with s1 and channel 1 the
     * result is [C, A]. Each collected item also gets item status 8 in place.
     */
    private ArrayList<LeaveMessageItem> getSelectedLeaveMessagelist(String deviceSerial, int channelNo) {
        ArrayList<LeaveMessageItem> selctedLeaveMessages = new ArrayList<LeaveMessageItem>();
        for (int i = 0; i < mMessageList.size(); i++) {
            LeaveMessageItem messageItem = mMessageList.get(i);
            if (TextUtils.equals(messageItem.getLeaveMessage().getDeviceSerial(), deviceSerial)
                    && messageItem.getChannelNo() == channelNo) {
                messageItem.setItemStatus(8);
                selctedLeaveMessages.add(0, messageItem);
            }
        }
        return selctedLeaveMessages;
    }

    /**
     * Without a camera, the title is generic and an edit toggle and a hidden select-all button are
     * added. With a camera, the title names it and neither button is created, so editButton and
     * selectAllButton stay null. The back button is added in both cases.
     */
    public final void initTitleBar() {

        if (cameraInfo == null) {
            titleBar.setTitle(R.string.video_leave_message);
            editButton = titleBar.addRightCheckedText(getText(R.string.edit_txt), getText(R.string.cancel),
                    new CompoundButton.OnCheckedChangeListener() {
                        @Override
                        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                            // Only entering edit mode is logged. Both directions go through
                            // setCheckMode.
                            if (isChecked) {
                                HikStat.onEvent(LeaveMessageListActivity.this, HikAction.ACTION_voicemail_edit);
                            }
                            setCheckMode(isChecked);
                        }
                    });
            editButton.setVisibility(View.GONE);
            selectAllButton = titleBar.addLeftTextButton(getString(R.string.select_all), new LeaveMessageListActivity$2(this));
            selectAllButton.setVisibility(View.GONE);
        } else {
            titleBar.setTitle(getString(R.string.device_new_leave_message, cameraInfo.getCameraName()));
        }
        backButton = titleBar.addBackButton(new LeaveMessageListActivity$3(this));
    }

    /**
     * In check mode, delete is enabled only when something is checked and read-all only when
     * nothing is. With 3 rows checked, the title becomes the checked_tip text filled with "3".
     * With none checked, the title is left as it was. Outside check mode, the camera or generic
     * title is restored.
     */
    public final void updateBottomBar(boolean force) {
        if (checkMode) {
            List<String> checkList = new ArrayList<String>();
            checkList.addAll(adapter.getCheckedIds());
            boolean isCheckAll = adapter.isCheckAll();
            selectAllButton.setSelected(isCheckAll);
            if (checkList.size() == 0) {
                deleteButton.setText(R.string.delete);
                deleteButton.setEnabled(false);
                readButton.setEnabled(true);
            } else {
                titleBar.setTitle(getString(R.string.checked_tip, String.valueOf(checkList.size())));
                deleteButton.setEnabled(true);
                readButton.setEnabled(false);
            }
            selectAllButton.setText(isCheckAll ? R.string.cancel_all : R.string.select_all);
        } else {
            // Null when the title bar was built for a camera.
            if (selectAllButton != null) {
                selectAllButton.setSelected(false);
            }
            if (cameraInfo != null) {
                titleBar.setTitle(getString(R.string.device_new_leave_message, cameraInfo.getCameraName()));
            } else {
                titleBar.setTitle(R.string.video_leave_message);
            }
        }
    }


    /**
     * Sets status 1, the state checkMessage treats as already read, on the first message with the
     * given id, then redraws. An unknown id only redraws.
     */
    public final void markMessageRead(String messageId) {

        for (int i = 0; i < mMessageList.size(); i++) {
            LeaveMessageItem item = mMessageList.get(i);
            if (TextUtils.equals(messageId, item.getLeaveMessage().getMessageId())) {
                item.getLeaveMessage().setStatus(1);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Removes only the first message with the given id. It edits mMessageList directly and leaves
     * the manager unchanged.
     */
    public final void removeMessage(String messageId) {

        for (int i = 0; i < mMessageList.size(); i++) {
            if (TextUtils.equals(messageId, mMessageList.get(i).getLeaveMessage().getMessageId())) {
                mMessageList.remove(i);
                break;
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides the edit toggle while the retry view is shown, so editing is not offered over the
     * error screen.
     */
    public final void setRetryViewVisible(boolean visible) {
        if (editButton != null) {
            editButton.setVisibility(visible ? View.GONE : View.VISIBLE);
        }
        retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    /**
     * toDelete is either one LeaveMessageItem, from the context menu, or the adapter's checked id list,
     * from the delete button; DeleteLeaveMessageTask handles both. The positive button carries the
     * cancel text and only logs. The negative button carries the delete text and starts the task.
     */
    public final void showDeleteConfirm(final Object toDelete) {
        // When this screen is embedded in a parent activity, the dialog uses the parent as its
        // context.
        Context context = getParent() == null ? this : getParent();
        AlertDialog dlg = new AlertDialog.Builder(context).setMessage(R.string.delete_confirm)
                .setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(LeaveMessageListActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_cancel);
                    }
                }).setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(LeaveMessageListActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_confirm);
                        new DeleteLeaveMessageTask().execute(toDelete);
                    }
                }).create();
        Window dialogWindow = dlg.getWindow();
        if (dialogWindow != null)
            dialogWindow.setGravity(Gravity.CENTER);
        dlg.show();
    }

    /**
     * Only messages with status 0 start a single-item check task, so reopening a message that is
     * already read makes no server call.
     */
    public final void checkMessage(LeaveMessageItem leaveMessageItem) {
        if (leaveMessageItem.getLeaveMessage().getStatus() == 0) {
            new CheckLeaveMessageTask(false).execute(leaveMessageItem);
        }
    }

    /**
     * A non-forced call only puts the list view into its refreshing state. The fetch task starts
     * only on a forced call, which the pull listener from initViews makes. With pull2Start true it
     * fetches from the top with an empty time. With false it sends the last row's create time,
     * formatted down to seconds, so the next page follows the last shown message.
     */
    public final void refreshMessages(boolean force, boolean pull2Start) {
        if (!force)
            messageListView.setRefreshing();
        else if (force) {
            String lastTime = "";
            // A null or empty list also sends an empty time, the same as a fetch from the top.
            if (!pull2Start && mMessageList != null && mMessageList.size() > 0) {
                lastTime = DateTimeUtil.formatTimeToYMDHMS(mMessageList.get(mMessageList.size() - 1).
                        getLeaveMessage().getCreateTime());
            }
            new GetLeaveMessageTask(pull2Start).execute(lastTime);
        }
    }


    /**
     * Puts the camera's current push entries that are not yet listed in front of the list and
     * re-binds. It is called only for listType 2, from onResume and from the display broadcast.
     */
    public final void refreshPushList() {
        List<LeaveMessageItem> pushList = LeaveMessageManager.getLeaveMessageListFromPushList(getString(R.string.push_event_message),
                alarmLogInfoManager.getPushListFromNotifierByCamera(this,
                        deviceSerial, channelNo, 2));
        List<LeaveMessageItem> newItems = new ArrayList<LeaveMessageItem>();
        for (LeaveMessageItem pushItem : pushList) {
            if (!isMessageListed(pushItem.getLeaveMessage().getMessageId())) {
                newItems.add(pushItem);
            }
        }
        mMessageList.addAll(0, newItems);
        adapter.setList(mMessageList);
        adapter.notifyDataSetChanged();
    }


    private boolean isMessageListed(String messageId) {
        for (LeaveMessageItem item : mMessageList) {
            if (TextUtils.equals(messageId, item.getLeaveMessage().getMessageId())) {
                return true;
            }
        }
        return false;
    }

    /**
     * toRetry true asks for the empty state. If the account has a leave-message device, that is
     * the no-message layout over the main layout. If not, the main layout is replaced by the
     * no-device layout and its store button. toRetry false always shows the main layout and the
     * edit toggle.
     */
    public final void updateEmptyLayout(boolean toRetry) {

        if (DeviceRepository.hasLeaveMessageDevice().local()) {
            if (editButton != null) {
                editButton.setVisibility(toRetry ? View.GONE : View.VISIBLE);
            }
            noMessageLayout.setVisibility(toRetry ? View.VISIBLE : View.GONE);
            mainLayout.setVisibility(View.VISIBLE);
            noLeaveDeviceLayout.setVisibility(View.GONE);
        } else {
            if (toRetry) {
                if (editButton != null) {
                    editButton.setVisibility(View.GONE);
                }
                noMessageLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.GONE);
                noLeaveDeviceLayout.setVisibility(View.VISIBLE);
            } else if (!toRetry) {
                if (editButton != null) {
                    editButton.setVisibility(View.VISIBLE);
                }
                noMessageLayout.setVisibility(View.GONE);
                mainLayout.setVisibility(View.VISIBLE);
                noLeaveDeviceLayout.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Fetches one page of messages off the UI thread. refreshMode is true for a header pull or
     * reload, which clears the manager's list before inserting. It is false for a footer pull,
     * which adds to what the manager holds.
     */
    public class GetLeaveMessageTask extends HikAsyncTask<String, Void, List<LeaveMessageItem>> {

        public boolean refreshMode = false;

        public GetLeaveMessageTask(boolean refresh) {
            this.refreshMode = refresh;
        }

        /**
         * Stays 100000 unless doInBackground records an error. onPostExecute calls onError only
         * when the value differs.
         */
        public int errorCode = 100000;
        public String errorDescription;

        /**
         * A failed header refresh with an empty list shows the retry view with resId's text. Any
         * other failure only shows a toast, so rows already shown stay visible.
         */
        public final void showFetchError(String errorDescription, int errorCode, int resId, boolean isException) {
            if (!refreshMode || mMessageList.size() != 0) {
                showToast(errorDescription, errorCode, resId, isException);
            } else {
                retryView.setExceptionText(getText(resId));
                setRetryViewVisible(true);
            }
        }

        public void onError(int errorCode, String errorDescription) {
            switch (errorCode) {
                case 106002:
                    ActivityUtils.handleHardwareError(LeaveMessageListActivity.this);
                    break;
                case 99997:
                    ActivityUtils.handleSessionException(LeaveMessageListActivity.this);
                    break;
                // 99998 is also what doInBackground sets when a page comes back empty.
                case 99998:
                    // An empty list means there are no messages at all, so the empty state is
                    // shown. Otherwise paging has reached the end, so footer pulls stop and the
                    // no-more footer is added.
                    if (mMessageList.size() == 0) {
                        setRetryViewVisible(false);
                        updateEmptyLayout(true);
                        messageListView.getRefreshableView().removeFooterView(footerView);
                    } else {
                        setRetryViewVisible(false);
                        messageListView.setFooterRefreshEnabled(false);
                        messageListView.getRefreshableView().addFooterView(footerView);
                    }

                    break;
                case 99999:
                    showFetchError(errorDescription, errorCode, R.string.leavemessage_refresh_fail_server_exception, false);
                    break;
                case 99991:
                    showFetchError(errorDescription, errorCode, R.string.leavemessage_refresh_fail_network_exception, false);
                    break;
                default:
                    showFetchError(errorDescription, errorCode, R.string.get_leavemessage_fail_service_exception, true);
                    break;
            }
        }

        @Override
        public List<LeaveMessageItem> doInBackground(String... params) {
            if (refreshMode) {
                // Header refreshes and reloads are counted as pull refreshes even when the network
                // check then fails.
                HikStat.onEvent(LeaveMessageListActivity.this, HikAction.EM_pullRefresh);
            }
            // With no network, no request is sent. The result is null and the code is 99991.
            if (!NetworkUtil.isNetworkAvailable(LeaveMessageListActivity.this)) {
                errorCode = 99991;
                return null;
            }
            List<LeaveMessageItem> result = null;
            String serial = "";
            // Only watch and story devices limit the request to deviceSerial. For all others an
            // empty serial is sent.
            if (MessageUtils.isWatchDevice(deviceSerial) || MessageUtils.isStoryMachine(deviceSerial)) {
                serial = deviceSerial;
            }
            try {
                result = messageCtrl.getLeaveMessageList(params[0], 1, 1, serial);
                try {
                    // The unread count is refreshed after the page arrives. If that call fails it
                    // is only logged and the fetch still counts as successful.
                    messageCtrl.fetchUnreadMsgCount();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                // An empty page is flagged 99998 but still returned as an empty list.
                // onPostExecute then takes the success path and onError adds the end-of-list
                // handling.
                if (result.size() == 0) {
                    errorCode = 99998;
                }
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                // A 99998 thrown by the controller is handled like an empty page. Any other error
                // gives null, so nothing is inserted.
                if (errorCode == 99998) {
                    try {
                        messageCtrl.fetchUnreadMsgCount();
                    } catch (VideoGoNetSDKException ex) {
                        ex.printStackTrace();
                    }
                    result = new ArrayList<>();
                } else {
                    result = null;
                }
            }
            return result;
        }

        @Override
        public void onPostExecute(List<LeaveMessageItem> result) {
            super.onPostExecute(result);
            messageListView.onRefreshComplete();

            // After a header refresh that succeeded or came back empty, the header's last-refresh
            // time is updated, footer pulls are re-enabled, the no-more footer is removed, and the
            // stored list is cleared before the new page goes in.
            if (refreshMode) {
                if (errorCode == 100000 || errorCode == 99998) {
                    CharSequence time = DateFormat.format("yyyy-MM-dd kk:mm:ss",
                            new Date());
                    // The proxy's layouts come back as a raw set and are cast to headers. The
                    // creator in initViews builds header layouts as PullToRefreshHeader.
                    HashSet<PullToRefreshHeader> headerSets = (HashSet<PullToRefreshHeader>) (HashSet) messageListView.getLoadingLayoutProxy(true, false).getLayouts();
                    for (PullToRefreshHeader header : headerSets) {
                        header.setLastRefreshTime(":" + time);
                    }
                    messageListView.setFooterRefreshEnabled(true);
                    messageListView.getRefreshableView().removeFooterView(footerView);
                    messageManager.clearLeaveMessageList();

                }
            }

            // A null result leaves the list as it was. An empty list still re-binds, leaves edit
            // mode and updates lastRefreshTime.
            if (result != null) {
                messageManager.insertLeaveMessageList(result);

                adapter.setList(mMessageList);
                editButton.setChecked(false);
                adapter.notifyDataSetChanged();
                lastRefreshTime = System.currentTimeMillis();
            }

            // Any rows on screen, old or new, bring back the main layout.
            if (mMessageList.size() > 0) {
                updateEmptyLayout(false);
            }
            // Errors are handled after the list is updated, so the end-of-list and retry choices
            // use the final list size.
            if (errorCode != 100000) {
                onError(errorCode, errorDescription);
            }
        }
    }

    /**
     * Marks messages read on the server, either one item or, in checkAllMode, all messages. Only
     * check-all shows a blocking wait dialog, clears notifications and leaves edit mode. The
     * single-item path runs without a dialog when a row is opened.
     */
    public class CheckLeaveMessageTask extends HikAsyncTask<LeaveMessageItem, Void, Boolean> {

        public int errorCode = 100000;
        public String errorDescription;
        public boolean checkAllMode;
        /**
         * Created and dismissed only in check-all mode.
         */
        public Dialog waitDialog;

        public CheckLeaveMessageTask(boolean checkAll) {
            checkAllMode = checkAll;
        }

        public void onError(int errorCode, String errorDescription) {

            switch (errorCode) {
                case 99991:
                    showToast(CheckLeaveMessageTask.this.errorDescription, CheckLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_check_fail_network_exception);
                    break;
                case 99997:
                    ActivityUtils.handleSessionException(LeaveMessageListActivity.this);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(LeaveMessageListActivity.this);
                    break;
                case 99999:
                    showToast(CheckLeaveMessageTask.this.errorDescription, CheckLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_check_fail);
                    break;
                default:
                    showToast(CheckLeaveMessageTask.this.errorDescription, CheckLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_check_fail, true);
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            if (checkAllMode) {
                waitDialog = new WaitDialog(LeaveMessageListActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
                waitDialog.setCancelable(false);
                waitDialog.show();
            }
        }

        @Override
        public Boolean doInBackground(LeaveMessageItem... params) {

            if (!NetworkUtil.isNetworkAvailable(LeaveMessageListActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                // Check-all uses the same watch and story serial rule as the fetch task.
                if (checkAllMode) {
                    String serial = "";
                    if (MessageUtils.isWatchDevice(deviceSerial) || MessageUtils.isStoryMachine(deviceSerial)) {
                        serial = deviceSerial;
                    }
                    messageCtrl.setAllLeaveMessageChecked(1, serial);
                } else {
                    LeaveMessageItem messageItem = params[0];
                    messageCtrl.setLeaveMessageChecked(messageItem.getLeaveMessage().getMessageId());
                    // The local status is set on the worker thread right after the server call
                    // succeeds. The adapter redraws in onPostExecute.
                    messageItem.getLeaveMessage().setStatus(1);
                }
                return true;
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                return false;
            }
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            if (checkAllMode) {
                waitDialog.dismiss();
            }
            // On failure nothing local changes, and the error is reported below.
            if (result) {

                if (checkAllMode) {
                    // Check-all also clears the system notifications and the notifier's stored
                    // list, and tells the controller that all unread messages were read.
                    messageManager.checkAll();

                    CommonUtils.clearAllNotification(LeaveMessageListActivity.this);
                    alarmLogInfoManager.clearNotifierMessageList(2);
                    messageCtrl.checkAllUnReadLeaveMessage(LeaveMessageListActivity.this);

                    showToast(getText(R.string.alarm_message_check_success));
                    editButton.setChecked(false);
                } else {
                    // A single read lowers the unread count by one.
                    messageCtrl.decreaseUnreadLeaveMessageCount(LeaveMessageListActivity.this);
                }
                adapter.notifyDataSetChanged();
            }
            if (errorCode != 100000) {
                onError(errorCode, errorDescription);
            }
        }
    }

    /**
     * Deletes one message, given as a LeaveMessageItem, or several, given as a list of ids. It
     * returns its input on success and null on failure. A blocking wait dialog covers the whole
     * run.
     */
    public class DeleteLeaveMessageTask extends HikAsyncTask<Object, Void, Object> {
        public int errorCode = 100000;
        public String errorDescription;
        public Dialog progressDialog;

        private DeleteLeaveMessageTask() {
        }

        public void onError(int errorCode, String errorDescription) {

            switch (errorCode) {
                case 99991:
                    showToast(DeleteLeaveMessageTask.this.errorDescription, DeleteLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_del_fail_network_exception);
                    break;
                case 99997:
                    ActivityUtils.handleSessionException(LeaveMessageListActivity.this);
                    break;
                case 106002:
                    ActivityUtils.handleHardwareError(LeaveMessageListActivity.this);
                    break;
                case 99999:
                    showToast(DeleteLeaveMessageTask.this.errorDescription, DeleteLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_del_fail_txt);
                    break;
                default:
                    showToast(DeleteLeaveMessageTask.this.errorDescription, DeleteLeaveMessageTask.this.errorCode,
                            R.string.alarm_message_del_fail_txt, true);
                    break;
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            progressDialog = new WaitDialog(LeaveMessageListActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            progressDialog.setCancelable(false);
            progressDialog.show();
        }

        @Override
        public Object doInBackground(Object... object) {
            if (!NetworkUtil.isNetworkAvailable(LeaveMessageListActivity.this)) {
                errorCode = 99991;
                return null;
            }
            try {
                if (object[0] instanceof LeaveMessageItem) {
                    LeaveMessageItem messageItem = (LeaveMessageItem) object[0];
                    messageCtrl.deleteLeaveMessage(messageItem.getLeaveMessage().getMessageId());
                } else if (object[0] instanceof List) {
                    List<String> emList = (List<String>) object[0];
                    // An empty id list sends no request but is still returned, so the success path
                    // runs. The delete button is disabled while nothing is checked.
                    if (emList != null && emList.size() > 0)
                        messageCtrl.deleteLeaveMessage(emList);
                }
                return object[0];
            } catch (VideoGoNetSDKException e) {
                errorCode = e.getErrorCode();
                errorDescription = e.getResultDes();
                return null;
            }
        }

        @Override
        public void onPostExecute(Object result) {
            super.onPostExecute(result);
            progressDialog.dismiss();
            if (result != null) {

                // A deleted message with status 0 lowers the unread count by one. In the list
                // case, the status comes from the item that the manager removal returns.
                if (result instanceof LeaveMessageItem) {
                    LeaveMessageItem messageItem = (LeaveMessageItem) result;
                    messageManager.removeLeaveMessage(messageItem.getLeaveMessage().getMessageId());
                    if (messageItem.getLeaveMessage().getStatus() == 0) {
                        messageCtrl.decreaseUnreadLeaveMessageCount(LeaveMessageListActivity.this);
                    }
                } else if (result instanceof List) {
                    List<String> emList = (List<String>) result;
                    for (String messageId : emList) {
                        LeaveMessageItem leaveMessageItem = messageManager.removeLeaveMessage(messageId);
                        if (leaveMessageItem.getLeaveMessage().getStatus() == 0) {
                            messageCtrl.decreaseUnreadLeaveMessageCount(LeaveMessageListActivity.this);
                        }
                    }
                }
                // When the server list becomes empty, the empty state is shown and a reload checks
                // for more messages.
                if (listType == 1 && mMessageList.size() == 0) {
                    updateEmptyLayout(true);
                    reloadMessages();
                }
                // Re-binds after the removals, confirms success and leaves edit mode.
                adapter.setList(mMessageList);
                adapter.notifyDataSetChanged();
                showToast(getText(R.string.alarm_message_del_success_txt));
                editButton.setChecked(false);
            }
            if (errorCode != 100000) {
                onError(errorCode, errorDescription);
            }
        }

    }

    /**
     * These static methods let the listener and receiver classes reach this activity's fields and
     * methods. Each one forwards directly, and the setters return the value they stored.
     */
    public static MessageListAdapter getMessageAdapter(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.adapter;
    }

    public static CheckTextButton getEditButton(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.editButton;
    }

    public static void showCheckResultToast(LeaveMessageListActivity leaveMessageListActivity, CharSequence sequence) {
        leaveMessageListActivity.showToast(sequence);
    }

    public static void showDeleteResultToast(LeaveMessageListActivity leaveMessageListActivity, CharSequence sequence) {
        leaveMessageListActivity.showToast(sequence);
    }

    public static ExceptionView getRetryView(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.retryView;
    }

    public static AlarmLogInfoManager getAlarmLogInfoManager(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.alarmLogInfoManager;
    }

    public static List getMessageList(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.mMessageList;
    }

    public static LeaveMessageManager getMessageManager(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.messageManager;
    }

    public static int setSelectedPosition(LeaveMessageListActivity leaveMessageListActivity, int selectedPosition) {
        leaveMessageListActivity.selectedPosition = selectedPosition;
        return selectedPosition;
    }

    public static Button getSelectAllButton(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.selectAllButton;
    }

    public static String getDeviceSerial(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.deviceSerial;
    }

    public static void updateEmptyLayout(LeaveMessageListActivity leaveMessageListActivity, boolean toRetry) {
        leaveMessageListActivity.updateEmptyLayout(toRetry);
    }

    public static PullToRefreshPinnedSectionListView getMessageListView(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.messageListView;
    }

    public static View getFooterView(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.footerView;
    }

    public static void updateBottomBar(LeaveMessageListActivity leaveMessageListActivity, boolean force) {
        leaveMessageListActivity.updateBottomBar(force);
    }

    public static int setPendingRefresh(LeaveMessageListActivity leaveMessageListActivity, int pendingRefresh) {
        leaveMessageListActivity.pendingRefresh = pendingRefresh;
        return pendingRefresh;
    }

    public static MessageCtrl getMessageCtrl(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.messageCtrl;
    }

    public static void checkMessage(LeaveMessageListActivity leaveMessageListActivity, LeaveMessageItem leaveMessageItem) {
        leaveMessageListActivity.checkMessage(leaveMessageItem);
    }

    public static void refreshMessages(LeaveMessageListActivity leaveMessageListActivity, boolean force, boolean pull2Start) {
        leaveMessageListActivity.refreshMessages(force, pull2Start);
    }

    public static void removeMessage(LeaveMessageListActivity leaveMessageListActivity, String messageId) {
        leaveMessageListActivity.removeMessage(messageId);
    }

    public static void refreshPushList(LeaveMessageListActivity leaveMessageListActivity) {
        leaveMessageListActivity.refreshPushList();
    }

    public static void reloadMessages(LeaveMessageListActivity leaveMessageListActivity) {
        leaveMessageListActivity.reloadMessages();
    }

    public static void markMessageRead(LeaveMessageListActivity leaveMessageListActivity, String messageId) {
        leaveMessageListActivity.markMessageRead(messageId);
    }

    public static int getListType(LeaveMessageListActivity leaveMessageListActivity) {
        return leaveMessageListActivity.listType;
    }

    public static ArrayList getSelectedLeaveMessages(LeaveMessageListActivity leaveMessageListActivity, String deviceSerial, int channelNo) {
        return leaveMessageListActivity.getSelectedLeaveMessagelist(deviceSerial, channelNo);
    }

    public static void showDeleteConfirm(LeaveMessageListActivity leaveMessageListActivity, Object toDelete) {
        leaveMessageListActivity.showDeleteConfirm(toDelete);
    }

    public static void setRetryViewVisible(LeaveMessageListActivity leaveMessageListActivity, boolean toRetry) {
        leaveMessageListActivity.setRetryViewVisible(toRetry);
    }

    public static long setLastRefreshTime(LeaveMessageListActivity leaveMessageListActivity, long lastRefreshTime) {
        leaveMessageListActivity.lastRefreshTime = lastRefreshTime;
        return lastRefreshTime;
    }
}
