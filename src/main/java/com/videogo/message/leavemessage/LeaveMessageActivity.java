/*
 * Shows one device's leave messages as a list and lets the user refresh it, record and send voice
 * clips, send quick-reply text, and play, pause, delete or download entries. Each slow operation
 * goes through the shared LeaveMessageHelper, which reports back by posting numbered messages to
 * the HikHandler. handleMessage then changes the item's status or play status and redraws the
 * adapter. State is shared across these paths: selectedItem is the single item being played;
 * refreshTimer polls the list every 20 seconds; playTimeTimer posts play time every second.
 * onCreate must build the views and services before readIntentExtras, which needs both the handler
 * and the list view to create the adapter.
 */
package com.videogo.message.leavemessage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.drawable.AnimationDrawable;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.leavemessage.LeaveMessageHelper;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
import com.videogo.main.RootActivity;
import com.videogo.message.ActivityUtils;
import com.videogo.message.MessageCtrl;
import com.videogo.message.MessageUtil;
import com.videogo.message.MessageUtils;
import com.videogo.message.R;
import com.videogo.message.leavemsgdetail.DownLoadTaskBean;
import com.videogo.message.leavemsgdetail.LeaveDownloadListener;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.ToastUtils;
import com.videogo.util.Utils;
import com.videogo.widget.CheckTextButton;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.ezviz.EZToast;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.parceler.Parcels;

/**
 * The activity is its own download listener, click and touch listener, handler callback and
 * context-menu listener, so all of these callbacks share the fields below.
 */
@Route(path = "/message/DeviceLeaveMessageActivity", extras = 5)
public class LeaveMessageActivity
        extends RootActivity
        implements LeaveDownloadListener,
                   View.OnClickListener,
                   Handler.Callback,
                   View.OnTouchListener,
                   View.OnCreateContextMenuListener {
	public TitleBar                titleBar               = null;
	public PullToRefreshListView   pullRefreshListView    = null;
	public DeviceInfo              deviceInfo             = null;
	public LeaveMessageAdapter     adapter                = null;
	public LeaveMessageHelper      helper                 = null;
	public HikHandler              handler                = null;
	/**
	 * Set when a pull-to-refresh request is sent and cleared when a reply with arg2 0 or a list
	 * error arrives, so a second pull cannot start while one is pending.
	 */
	public boolean                 loading                = false;
	public Context                 context                = null;
	public WaitDialog              waitDialog             = null;
	/**
	 * Y position where the current touch on a record button began. Zero means no touch is in
	 * progress, and both the countdown display and the slide-to-cancel check depend on that.
	 */
	public float                   touchStartY            = 0;
	public LinearLayout            speakLayout            = null;
	public TextView                speakText              = null;
	public ImageView               speakImage             = null;
	public LinearLayout            remainLayout           = null;
	public TextView                remainText             = null;
	public TextView                waitText               = null;
	public LinearLayout            buttonLayout           = null;
	public TextView                buttonText             = null;
	public LinearLayout            microChatButtonLayout  = null;
	/**
	 * The one item being played or acted on. stopPlayItem clears it only when it is passed this
	 * same item.
	 */
	public LeaveMessageItem        selectedItem           = null;
	public RelativeLayout          refreshLayout          = null;
	public Button                  refreshButton          = null;
	/**
	 * True between onStop and onResume. The delayed replay posted for message 205 checks it, so
	 * playback does not start in the background.
	 */
	public boolean                 isPaused               = false;
	public String                  deviceId               = null;
	/**
	 * Passed to the notifier and the local message cache to pick this camera's entries; it
	 * defaults to 1 when the intent has no value.
	 */
	public int                     channelNo              = 1;
	/**
	 * Decides the screen's mode: 1 plus a child-robot category gives the micro-chat layout, and 2
	 * gives the baby layout with no refresh timer. Watch devices change an incoming 1 to 0.
	 */
	public int                     interactiveMode        = 1;
	public AlarmLogInfoManager     alarmLogManager        = null;
	public BroadcastReceiver       screenReceiver         = null;
	public BroadcastReceiver       displayReceiver        = null;
	/**
	 * Timer and task for the 20-second background list poll. They are recreated by
	 * startRefreshTimer and nulled by stopRefreshTimer.
	 */
	public Timer                   refreshTimer           = null;
	public TimerTask               refreshTask            = null;

	/**
	 * Length of the local video file, used as the duration when isLocalVideo is true; -1 means not
	 * yet known.
	 */
	public long                    mFileTime              = -1;
	/**
	 * Duration taken from the selected message when the progress timer starts; reset to 0 before
	 * each video play.
	 */
	public int                     mDuration              = 0;

	/**
	 * Chosen by playVideoItem: true when an already stored file is played, false when the video is
	 * downloaded and played. It selects mFileTime or mDuration as the duration.
	 */
	public boolean                 isLocalVideo           = false;
	/**
	 * The last password accepted in the password dialog, reused for later downloads and plays
	 * during this activity.
	 */
	public String                  password               = null;
	public Timer                   playTimeTimer          = null;
	public TimerTask               playTimeTask           = null;
	public RelativeLayout          rootLayout;
	/**
	 * Guards the one-time network tip in playVideoItem. readIntentExtras overwrites it from the
	 * intent, defaulting to false.
	 */
	public boolean                 showNetworkTip         = true;
	public FrameLayout             quickReplyLayout; //快速回答

	public QuickReplyListAdapter   quickReplyAdapter;
	public CompoundButton          voiceButton;
	public Button                  textButton;
	public Button                  closeButton;
	public RecyclerView            quickReplyRecyclerView;
	/**
	 * Time of the last ACTION_DOWN on a record button. Releases less than 500 ms later count as
	 * short taps.
	 */
	public long                    lastTouchTime          = 0L;
	public ConstraintLayout        emptyLayout;
	/**
	 * Set when a recording is started and cleared on any release. Message 244 checks it so the
	 * speaking overlay only appears while the finger is still down.
	 */
	public boolean                 isRecording            = false;

	/**
	 * ************************************************
	 * lifecycle function
	 * *************************************************
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.setPageKey(3300);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.leavemessage_page);
		// finish() here does not stop onCreate, so the remaining steps still run even when the
		// device is missing.
		checkDeviceExists();
		requestAudioPermission();
		// Order matters: initView creates the list view, initServices creates the handler, and
		// readIntentExtras then builds the adapter from both.
		initView();
		initServices();
		readIntentExtras();
	}

	/**
	 * Looks up the device named by the intent extra in the local repository only. If it is absent,
	 * a toast is shown and the activity is closed. Any exception is printed and the screen carries
	 * on.
	 */
	public final void checkDeviceExists() {
		try {
			Intent deviceIntent = getIntent();
			String deviceSerial = deviceIntent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
			DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
			if (device == null) {
				ToastUtils.showShort(R.string.device_is_not_exist);
				finish();
			}
		} catch (Throwable throwable) {
			throwable.printStackTrace();
		}
	}

	@Override
	public void onBackPressed() {
		// Playback is stopped first so the helper releases this message's player before the screen
		// closes.
		stopPlayItem(selectedItem);
		finish();
	}

	@Override
	public void onResume() {
		super.onResume();
		isPaused = false;
		// Redraws rows whose status changed while the screen was stopped, then restarts the
		// 20-second poll.
		adapter.notifyDataSetChanged();
		startRefreshTimer();
	}

	@Override
	public void onStop() {
		super.onStop();
		// Setting isPaused first keeps a pending delayed replay from starting after the screen is
		// hidden.
		isPaused = true;
		stopRefreshTimer();
		stopPlayItem(selectedItem);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Resets the adapter's play state, then has the helper stop all playback, disable its
		// leave-message work and empty its three cache folders before the alarm lists are cleared.
		if (adapter != null)
			adapter.clearPlayStatus();
		if (helper != null) {
			helper.stopAllPlayLeave(0);
			helper.disableAllLeaveMessage();
			helper.clearFolder(LeaveMessageManager.getLeaveMessageFolderName());
			helper.clearFolder(LeaveMessageManager.getLeaveVoiceFolderName());
			helper.clearFolder(LeaveMessageManager.getLeaveVoiceFolderName(context));
		}
		if (alarmLogManager != null) {
			alarmLogManager.clearLeaveMessageCameraPushInfo();
			alarmLogManager.clearAlarmListFromNotifier();
			alarmLogManager.clearDeviceOfflineAlarmList();
		}
		if (screenReceiver != null) unregisterReceiver(screenReceiver);
		// displayReceiver was registered both with the system and with LocalBroadcastManager, so
		// it is removed from both.
		if (displayReceiver != null) {
			unregisterReceiver(displayReceiver);
			LocalBroadcastManager.getInstance(this)
					.unregisterReceiver(displayReceiver);
		}
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request code 100 is the one used when opening the video player in handleMessage. On
		// result 200 the item held in the static ActivityUtils.leaveMessageItem is removed from
		// the list.
		if (requestCode == 100
		    && resultCode == 200) {
			if (ActivityUtils.leaveMessageItem == null) {
				return;
			}
			adapter.removeItem(ActivityUtils.leaveMessageItem);
		}
	}

	/**
	 * ************************************************
	 * view initialzation
	 * *************************************************
	 */
	public final void initView() {
		titleBar = (TitleBar) this.findViewById(R.id.title_bar);
		rootLayout = (RelativeLayout) this.findViewById(R.id.leave_message_rl);
		titleBar.addBackButton(new TitleBar.OnBackClickListener() {
			@Override
			public void onBackClick() {
				onBackPressed();
			}
		});
		pullRefreshListView = (PullToRefreshListView) this.findViewById(R.id.leavemessage_listview);
		// Only a header loading view is supplied; the footer gets null, matching the
		// PULL_FROM_START mode set below.
		pullRefreshListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
			@Override
			public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
				if (headerOrFooter) {
					return new PullToRefreshHeader(context, PullToRefreshHeader.Style.NORMAL);
				} else {
					return null;
				}
			}
		});
		pullRefreshListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isHeader) {
				if (!NetworkUtil.isNetworkAvailable(LeaveMessageActivity.this)) {
					// The offline error is posted instead of called directly, so it runs on a
					// later loop pass after this refresh callback has returned.
					pullRefreshListView.post(new Runnable() {
						@Override
						public void run() {
							reportListError(400012);
						}
					});
				} else {
					String deviceSn = getWatchDeviceId();
					// While a request is pending, further pulls are ignored.
					if (loading == false) {
						if (adapter.getCount() > 0) {
							// The list is kept in ascending creation time, so item 0 is the
							// oldest, and its time is sent as the start point of the request.
							String beginTime = DateTimeUtil.formatTimeToYMDHMS(adapter.getItem(0).getLeaveMessage().getCreateTime());
							if (beginTime != null) {
								helper.getLeaveMessageListBySerial(deviceId, beginTime, 0, interactiveMode, deviceSn, false, handler);
								loading = true;
							}
						} else {
							// With an empty list, an empty start time is sent instead.
							helper.getLeaveMessageListBySerial(deviceId, "", 0, interactiveMode, deviceSn, false, handler);
							loading = true;
						}

					}
				}
			}

		});
		pullRefreshListView.getRefreshableView().setSelected(true);
		pullRefreshListView.getRefreshableView().setOnScrollListener(new AbsListView.OnScrollListener() {

			@Override
			public void onScroll(AbsListView view, int firstVisibleItem,
			                     int visibleItemCount, int totalItemCount) {
				// Only reacts while the selected item is loading or playing, meaning its play
				// status is not 0.
				if (selectedItem != null && selectedItem.getPlayStatus() != 0) {
					int itemPosition = adapter.getItemPosition(selectedItem.getLeaveMessage().getMessageId());
					// The list view counts one row before the first adapter item, so the adapter
					// position is shifted by one. Example: an item at position 4 is row 5. With
					// firstVisibleItem 0 and 3 rows visible, 0 + 3 < 5, so the row is off screen
					// and playback stops.
					int currentPlayPosition = itemPosition + 1;
					if (firstVisibleItem > currentPlayPosition ||
							(firstVisibleItem + visibleItemCount) < currentPlayPosition) {
						stopPlayItem(selectedItem);
					}
				}
			}

			@Override
			public void onScrollStateChanged(AbsListView view, int scrollState) {

			}
		});
		pullRefreshListView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
		refreshLayout = (RelativeLayout) this.findViewById(R.id.message_refresh_rl);
		refreshButton = (Button) this.findViewById(R.id.message_refresh_btn);
		refreshButton.setOnClickListener(this);

		// Not cancelable, so it stays up until a delete or playback reply (212, 213, 220 or 226)
		// dismisses it.
		waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);

		speakLayout = (LinearLayout) this.findViewById(R.id.leavemessage_speak_ly);
		speakText = (TextView) this.findViewById(R.id.leavemessage_speak_tv);
		speakImage = (ImageView) this.findViewById(R.id.leavemessage_speak_iv);

		remainLayout = (LinearLayout) this.findViewById(R.id.leavemessage_remain_ly);
		remainText = (TextView) this.findViewById(R.id.leavemessage_remain_tv);
		waitText = (TextView) this.findViewById(R.id.leavemessage_wait_tv);

		buttonLayout = (LinearLayout) this.findViewById(R.id.leavemessage_button_ly);
		// Both touch and click go to this activity. Recording is driven by onTouch, while onClick
		// only checks whether the device is online.
		buttonLayout.setOnTouchListener(this);
		buttonLayout.setOnClickListener(this);
		buttonText = (TextView) this.findViewById(R.id.leavemessage_button_tv);
		initQuickReply();
	}

	public final void initQuickReply() {
		microChatButtonLayout = (LinearLayout) this.findViewById(R.id.microchat_button_ly);
		// The view is a CheckTextButton but is kept as a CompoundButton, which is all the
		// checked-state listener needs.
		voiceButton = (CheckTextButton) this.findViewById(R.id.voice_button);
		textButton = (Button) this.findViewById(R.id.text_button);
		voiceButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// When the device is offline the label is left unchanged and isDeviceOffline shows
				// its toast.
				if (isDeviceOffline()) return;
				if (isChecked) {
					buttonView.setText(R.string.chat_release_to_finish);
				} else {
					buttonView.setText(R.string.chat_press_to_speek);
				}
			}
		});
		voiceButton.setOnTouchListener(this);
		voiceButton.setOnClickListener(this);
		textButton.setOnClickListener(this);

		quickReplyLayout = (FrameLayout) this.findViewById(R.id.micro_chat_quick_reply_layout);
		closeButton = (Button) this.findViewById(R.id.close_btn);
		closeButton.setOnClickListener(this);
		quickReplyRecyclerView = (RecyclerView) this.findViewById(R.id.quick_reply_list);
		quickReplyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		quickReplyRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
		quickReplyAdapter = new QuickReplyListAdapter(this, new QuickReplyListAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(String value) {
				// Picking a quick reply closes the panel and hands the chosen string to the
				// helper, which reports back through the handler.
				quickReplyLayout.setVisibility(View.GONE);
				helper.sendVoiceMessage(DeviceInfoEx.getInstance(deviceInfo), value, handler);
			}
		});
		quickReplyRecyclerView.setAdapter(quickReplyAdapter);

		emptyLayout = (ConstraintLayout) this.findViewById(R.id.story_machine_leave_msg_empty_cl);

		// The empty illustration starts hidden; updateEmptyState shows it later, only in
		// child-robot mode.
		hideEmptyLayout();
	}

	@Override
	public boolean handleMessage(Message msg) {
		// Every message from the helper, the adapter and the timers ends up here on the handler's
		// thread. Once the handler reports it is finishing, all messages are ignored. The method
		// always returns false.
		if (!handler.isFinishing()) {
			switch (msg.what) {
				case 207:
				case 232: {
					// The count is read before adding, so the code below knows whether the list
					// was empty before this reply.
					int count = adapter.getCount();
					if (msg.obj != null && msg.obj instanceof List<?>) {
						@SuppressWarnings("unchecked")
						List<LeaveMessageItem> itemList = (List<LeaveMessageItem>) msg.obj;
						if (itemList.size() > 0) {
							// Replies with arg2 1 keep only items not older than the newest row
							// and skip known ids, placing each by time. Other replies insert each
							// item at the head. Example: a reply of [a, b] ends up as b, a at the
							// top.
							if (msg.arg2 == 1) {
								addLeaveMessageList(itemList, false, true);
							} else {
								addLeaveMessageList(itemList, true, false);
							}
						}
					}
					// Only arg2 0 replies end the pull. Other replies leave loading and the
					// refresh indicator untouched.
					if (0 == msg.arg2) {
						loading = false;
						if (count == 0) {
							// If the list was empty before this reply, the view jumps to the
							// newest row at the bottom.
							pullRefreshListView.getRefreshableView().setSelection(adapter.getCount() - 1);
						}
						finishRefresh(0);
						if (msg.what == 232) {
							// A 232 reply also turns off pulling from the header, so no further
							// pulls are possible.
							pullRefreshListView.setHeaderRefreshEnabled(false);
						}
					}
					break;
				}

				case 206:
					// List errors with a non-zero arg2 are dropped without any message to the
					// user.
					if (0 == msg.arg2) {
						hanleListError(msg.arg1, (String) msg.obj);
					}
					break;

				case LeaveMessageAdapter.MSG_PLAY_LEAVE_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// A different item that is still playing is stopped first, so only one
						// item plays at a time.
						if (selectedItem != null && selectedItem != item) {
							stopPlayItem(selectedItem);
						}
						selectAndPlay(item);
					}
					break;
				case LeaveMessageAdapter.MSG_SEND_LEAVE_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						showSendRetryDialog((LeaveMessageItem) msg.obj);
					}
					break;
				case LeaveMessageAdapter.MSG_READ_LEAVE_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						helper.setLeaveMessageAlreadyRead(item, handler);
					}
					break;
				case LeaveMessageAdapter.MSG_SAVE_LEAVE_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Status 9 is shown while the save request is pending. Reply 210 sets 10
						// on failure and 211 sets 3.
						item.setItemStatus(9);
						adapter.notifyDataSetChanged();
						helper.saveLeaveMessage(item, handler);
					}
					break;
				case LeaveMessageAdapter.MSG_STOP_LEAVE_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Content type 1 is always stopped fully; other types are paused or
						// stopped depending on their play status.
						if (item.getLeaveMessage().getContentType() == 1) {
							stopPlayItem(item);
						} else {
							pauseOrStopItem(item);
						}
					}
					break;
				case LeaveMessageAdapter.MSG_PLAY_LEAVE_VIDEO_MESSAGE:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// An unread message (status 0) is marked read before the player opens.
						// Request code 100 is matched by onActivityResult.
						if (item != null && item.getLeaveMessage().getStatus() == 0) {
							helper.setLeaveMessageAlreadyRead(item, handler);
						}
						ActivityUtils.toLeaveVideoPlayActivity(this, item, 100);
					}
					break;

				case 209:
					// Sets the status to 1 once the read request succeeds, so the row redraws as
					// read.
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						((LeaveMessageItem) msg.obj).getLeaveMessage().setStatus(1);
						adapter.notifyDataSetChanged();
					}
					break;
				case 208:
					// Two arg1 codes are routed to the shared session and hardware handlers. Any
					// other code shows resultDes with a fallback text.
					switch (msg.arg1) {
						case 99997:
							ActivityUtils.handleSessionException(this);

							break;

						case 106002:
							ActivityUtils.handleHardwareError(this);
							break;

						default:
							showToast(msg.getData().getString("resultDes"), msg.arg1,
									R.string.leave_video_set_read_fail, true);
							break;
					}
					break;

				case 210:
					switch (msg.arg1) {
						case 99997:
							ActivityUtils.handleSessionException(this);
							break;

						case 106002:
							ActivityUtils.handleHardwareError(this);
							break;

						default:
							showToast(msg.getData().getString("resultDes"), msg.arg1,
									R.string.voice_mail_save_fail, true);
							break;
					}
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						((LeaveMessageItem) msg.obj).setItemStatus(10);
						adapter.notifyDataSetChanged();
					}
					break;
				case 211:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						((LeaveMessageItem) msg.obj).setItemStatus(3);
						adapter.notifyDataSetChanged();
					}
					break;

				case 213:
					try {
						if (waitDialog != null && waitDialog.isShowing()) {
							waitDialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// In child-robot mode, content type 2 items also lose their stored local
						// video before the row is removed.
						if (isChildRobotMode() && item.getLeaveMessage().getContentType() == 2) {//儿童机器人视频需要清除本地文件
							MessageUtil.deleteLocalLeaveVideo(item);
						}
						if (adapter != null) {
							adapter.removeItem((LeaveMessageItem) msg.obj);
							adapter.notifyDataSetChanged();
						}
					}
					break;
				case 212:
					try {
						if (waitDialog != null && waitDialog.isShowing()) {
							waitDialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					switch (msg.arg1) {
						case 99997:
							ActivityUtils.handleSessionException(this);
							break;
						case 106002:
							ActivityUtils.handleHardwareError(this);
							break;
						default:
							showToast(msg.getData().getString("resultDes"), msg.arg1,
									R.string.leave_message_delete_fail, true);
					}
					break;

				case 237:
					// All recording failures show a toast and hide the overlay, which also resets
					// touchStartY.
					showToast(R.string.voice_mail_write_file_fail);
					hideSpeakLayout();
					break;
				case 235:
					showToast(R.string.voice_mail_record_too_short);
					hideSpeakLayout();
					break;
				case 236:
					showToast(R.string.voice_mail_create_file_fail);
					hideSpeakLayout();
					break;
				case 239:
					showToast(R.string.voice_mail_record_start_fail);
					hideSpeakLayout();
					break;
				case 238:
					hideSpeakLayout();
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem messageItem = (LeaveMessageItem) msg.obj;
						// The new recording goes to the end of the list, is scrolled into view,
						// and is then uploaded. The upload outcome comes back as later handler
						// messages.
						adapter.addItem(messageItem);
						adapter.notifyDataSetChanged();

						pullRefreshListView.getRefreshableView().setSelection(adapter.getCount() - 1);
						pullRefreshListView.invalidate();
						helper.uploadLeaveMessage(messageItem, handler);
					}
					finishRefresh(0);
					break;
				case 243:
					// Same as 238 except the speaking overlay is left as it is.
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem messageItem = (LeaveMessageItem) msg.obj;
						adapter.addItem(messageItem);
						adapter.notifyDataSetChanged();

						pullRefreshListView.getRefreshableView().setSelection(adapter.getCount() - 1);
						pullRefreshListView.invalidate();
						helper.uploadLeaveMessage(messageItem, handler);
					}
					finishRefresh(0);
					break;
				case 244:
					// The finger may already have lifted before this arrives, and in that case
					// nothing is shown.
					if (isRecording) showSpeakingState();
					break;

				case 241:
					// The countdown only replaces the speaking overlay while a touch is still in
					// progress. arg1 is the value shown in both texts.
					if (touchStartY > 0) {
						speakLayout.setVisibility(View.GONE);
						remainLayout.setVisibility(View.VISIBLE);
						remainText.setText(String.valueOf(msg.arg1));
						waitText.setText(getString(R.string.countdown, msg.arg1));
					}
					break;
				case 201:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						item.setItemStatus(1);
						adapter.notifyDataSetChanged();
					}
					break;
				case 200:
					// Status 2 is a state that playVoiceItem can play directly. The failure is
					// reported with operation 14 and the error code, while success at 202 reports
					// 0.
					showToast(R.string.voice_mail_send_fail);
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						item.setItemStatus(2);
						adapter.notifyDataSetChanged();
					}
					DeviceInfoEx deviceInfoEx2 = DeviceInfoEx.getInstance(deviceInfo);
					LeaveMessageHelper.reportDeviceOperationInfo(deviceInfoEx2, 14, msg.arg1);
					break;
				case 202:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						item.setItemStatus(3);
						// The update time is set to the current time once the upload succeeds.
						item.getLeaveMessage().setUpdateTime(System.currentTimeMillis());
						adapter.notifyDataSetChanged();
					}
					DeviceInfoEx deviceInfoEx1 = DeviceInfoEx.getInstance(deviceInfo);
					LeaveMessageHelper.reportDeviceOperationInfo(deviceInfoEx1, 14, 0);
					break;
				case 218:
				case 223:
				case 242:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// For content type 1 the volume bar is reset; other types start the
						// one-second progress timer. Both end with play status 2.
						if (item.getLeaveMessage().getContentType() == 1) {
							item.setVolumeHeight(0);
						} else {
							startPlayTimeUpdate();
						}
						item.setPlayStatus(2);
						adapter.notifyDataSetChanged();
					}
					break;
				case 205:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// For content type 1, status 7 makes playVoiceItem take its direct-play
						// branch. After 500 ms it is replayed unless the screen was paused in the
						// meantime.
						if (item.getLeaveMessage().getContentType() == 1) {
							item.setItemStatus(7);
							if (!isPaused && item.getLeaveMessage().getContentType() == 1) {
								handler.postDelayed(new Runnable() {
									@Override
									public void run() {
										if (!isPaused) selectAndPlay(item);
									}
								}, 500);
							} else {
								adapter.notifyDataSetChanged();
							}
						} else {
							item.setItemStatus(7);
							// The duration is checked against mFileTime or mDuration; both are
							// reset by playVideoItem and filled by startPlayTimeUpdate, so the
							// check depends on that having run first.
							if ((isLocalVideo ? (int) mFileTime : mDuration) <= 0) {
								showToast(R.string.leave_video_open_file_fail);
								stopPlayItem(item);
							}
						}
					}
					break;
				case 214:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							showToast(R.string.voice_mail_file_not_exist);
						} else {
							showToast(R.string.leave_video_open_file_fail);
						}
						stopPlayItem(item);
					}
					break;
				case 215:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							showToast(R.string.voice_mail_file_open_fail);
						} else {
							showToast(R.string.leave_video_open_file_fail);
						}
						stopPlayItem(item);
					}
					break;
				case 216:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// This failure shows a toast only for content type 1; every type is
						// stopped.
						if (item.getLeaveMessage().getContentType() == 1) {
							showToast(R.string.voice_mail_file_read_fail);
						}
						stopPlayItem(item);
					}
					break;
				case 217:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Content type 1 only resets the play status and keeps selectedItem; other
						// types are stopped fully.
						if (item.getLeaveMessage().getContentType() == 1) {
							item.setPlayStatus(0);
							adapter.notifyDataSetChanged();
						} else {
							stopPlayItem(item);
						}
					}
					break;
				case 224:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							item.setItemStatus(4);
							adapter.notifyDataSetChanged();
						} else {
							// For non-type-1 items, status 5 drops back to 4, which playVoiceItem
							// treats as needing a new download.
							if (item.getItemStatus() == 5) {
								item.setItemStatus(4);
							}
							stopPlayItem(item);
						}
					}
					break;
				case 204:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Status 5 is the state during download set by playVoiceItem.
						// playVoiceItem ignores items in this state, so repeated taps do not start
						// a second download.
						item.setItemStatus(5);
						if (item.getLeaveMessage().getContentType() == 1) {
							adapter.notifyDataSetChanged();
						}
					}
					break;
				case 225:
					switch (msg.arg1) {
						case 99997:
							ActivityUtils.handleSessionException(this);
							break;

						case 106002:
							ActivityUtils.handleHardwareError(this);
							break;

						default:
							showToast(msg.getData().getString("resultDes"), msg.arg1,
									R.string.leave_video_get_info_fail, true);
							break;
					}
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						stopPlayItem(item);
					}
					break;
				case 226:
					try {
						if (waitDialog != null && waitDialog.isShowing()) {
							waitDialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					showToast(R.string.leave_video_executing);
					break;

				case 203:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							showToast(R.string.leave_audio_download_fail);
						} else {
							showToast(R.string.leave_video_download_fail);
						}
						// Status 6 makes the next play attempt download again through
						// playVoiceItem.
						item.setItemStatus(6);
						stopPlayItem(item);
					}
					break;
				case 222:
					showToast(R.string.leave_video_open_file_fail);
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						stopPlayItem((LeaveMessageItem) msg.obj);
					}
					break;

				case 221:
					showToast(R.string.leave_video_open_player_fail);
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						stopPlayItem((LeaveMessageItem) msg.obj);
					}
					break;

				case 219:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							showToast(R.string.images_manager_no_SDCard);
						} else {
							showToast(R.string.images_playback_sdcard_unusable);
						}
						item.setItemStatus(6);
						stopPlayItem(item);
					}
					break;

				case 220:
					try {
						if (waitDialog != null && waitDialog.isShowing()) {
							waitDialog.dismiss();
						}
					} catch (Exception ex) {
						ex.printStackTrace();
					}
					showToast(R.string.offline_warn_text);
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						if (item.getLeaveMessage().getContentType() == 1) {
							// A content type 1 item with arg1 1 gets status 2; every other item
							// gets 6 before being stopped.
							if (msg.arg1 == 1) {
								item.setItemStatus(2);
							} else {
								item.setItemStatus(6);
							}
						} else {
							item.setItemStatus(6);
						}
						stopPlayItem(item);
					}
					break;

				case 227:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Play status 3 is what handlePlayClick treats as resumable.
						item.setPlayStatus(3);
						adapter.notifyDataSetChanged();
					}
					break;
				case 228:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						showToast(R.string.leave_video_pause_fail);
						stopPlayItem(item);
					}
					break;
				case 229:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						startPlayTimeUpdate();
						item.setPlayStatus(2);
						adapter.notifyDataSetChanged();
					}
					break;
				case 230:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						showToast(R.string.leave_video_resume_fail);
						stopPlayItem(item);
					}
					break;

				case 234:
					if (msg.obj != null && msg.obj instanceof LeaveMessageItem) {
						LeaveMessageItem item = (LeaveMessageItem) msg.obj;
						// Playback is stopped and the password dialog opens; a correct password
						// replays the item through selectAndPlay.
						stopPlayItem(item);
						checkPasswordAndPlay(item);
					}
					break;

				case 245: {
					// Sent 500 ms after ACTION_DOWN and removed on a shorter tap, so only a long
					// press reaches this point and starts recording.
					HikStat.onEvent(this, HikAction.LMD_voicemail_reply);
					stopPlayItem(selectedItem);
					// Records at once when the permission flag is set; otherwise it asks for
					// permission and starts recording only after it is granted.
					if (MessageUtils.isIsRequestAudioSuccess()) {
						startRecording();
					} else {
						/** 申请麦克风权限*/
						requestAudioPermissionAndStart();
					}
				}
				break;

				case 1000:
					// arg1 is the play time posted by the progress timer.
					updatePlayProgress(msg.arg1);
					break;
			}

		}

		return false;
	}


	public final void startRecording() {
		DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
		helper.startRecordLeaveVoice(LeaveMessageActivity.this,
				deviceInfoEx,
				false,
				handler);
		// Set after starting so message 244 and ACTION_MOVE know a recording is under way. Any
		// release clears it.
		isRecording = true;
	}

	/**
	 * ************************************************
	 * system callback function
	 * *************************************************
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// The back key is handled here and consumed by returning true. It also stops the refresh
		// timer, which onBackPressed does not do.
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			stopRefreshTimer();
			stopPlayItem(selectedItem);
			this.finish();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public void started(DownLoadTaskBean bean) {
		// Download callbacks may arrive off the main thread, so row changes are posted to the UI
		// thread. Play status 1 is shown during the download.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bean.getLeaveMessage().setPlayStatus(1);
				adapter.notifyDataSetChanged();
			}
		});

	}

	@Override
	public void onProgressChanged(DownLoadTaskBean bean, long itemProgress, long itemTotal) {

	}

	@Override
	public void onCoverDownloadFinished(DownLoadTaskBean bean) {

	}

	@Override
	public void ready(DownLoadTaskBean bean) {

	}

	@Override
	public void finished(DownLoadTaskBean bean) {
		// The local path is saved before the row is reset to play status 0.
		MessageUtil.saveLeaveVideoLocalPath(bean.getLeaveMessage());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bean.getLeaveMessage().setPlayStatus(0);
				adapter.notifyDataSetChanged();
				ToastUtils.show(LeaveMessageActivity.this, "下载完成", Toast.LENGTH_SHORT);
			}
		});
	}

	@Override
	public void error(final DownLoadTaskBean bean, int error) {
		// On failure the video file for this message is deleted before the row is reset.
		MessageUtil.deleteVideoFile(bean.getLeaveMessage());
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bean.getLeaveMessage().setPlayStatus(0);
				ToastUtils.show(LeaveMessageActivity.this, "下载失败", Toast.LENGTH_SHORT);
				adapter.notifyDataSetChanged();
			}
		});
	}

	@Override
	public void paused(DownLoadTaskBean bean) {

	}

	@Override
	public void resumed(DownLoadTaskBean bean) {

	}

	@Override
	public void canceled(DownLoadTaskBean bean) {

	}

	@Override
	public void onClick(View view) {
		int id = view.getId();
		if (id == R.id.message_refresh_btn) {
			// When offline, error code 400012 is passed so an empty list keeps the retry layout
			// visible.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast(R.string.offline_warn_text);
				finishRefresh(400012);
			} else {
				refreshLeaveMessageList();
			}
		} else if (id == R.id.text_button) {
			//文本发送
			HikStat.onEvent(15505);
			// The quick-reply panel only opens when the device is online.
			if (isDeviceOffline()) return;
			quickReplyLayout.setVisibility(View.VISIBLE);
		} else if (id == R.id.close_btn) {
			quickReplyLayout.setVisibility(View.GONE);

		} else if (id == R.id.leavemessage_button_ly) {
			if (isDeviceOffline()) return;

		} else if (id == R.id.voice_button) {
			//按住说话按钮
			HikStat.onEvent(15504);
			// The click resets the checked state and label; recording itself happens in onTouch.
			voiceButton.setChecked(false);
			if (isDeviceOffline()) return;
		}
	}

	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuInfo) {
		// The row view's tag must be an Integer adapter position, otherwise the cast fails.
		int position = (Integer) v.getTag();
		LeaveMessageItem item = adapter.getItem(position);
		if (item == null) return;

		if (item != selectedItem) {
			// Opening the menu on another row stops the item that was playing and makes this row
			// the selection.
			stopPlayItem(selectedItem);
		}
		selectedItem = item;
		// Delete (id 2) is always offered. The returns below leave text, type 3 and, in
		// child-robot mode, type 2 messages with delete only.
		menu.add(0, 2, 0, context.getString(R.string.delete));

		if (selectedItem.getLeaveMessage() != null
				&& selectedItem.getLeaveMessage().getContentType() == 1
				&& !TextUtils.isEmpty(selectedItem.getLeaveMessage().getTextMessage())) {
			return;
		}
		if (selectedItem.getLeaveMessage() != null
				&& selectedItem.getLeaveMessage().getContentType() == 3) {
			return;
		}
		if (isChildRobotMode()) {
			if (selectedItem.getLeaveMessage() != null
					&& selectedItem.getLeaveMessage().getContentType() == 2) {
				return;
			}
		}

		// Loading or playing items (play status 1 or 2) get stop (id 4); all others get play (id
		// 3).
		if (selectedItem.getPlayStatus() == 1
				|| selectedItem.getPlayStatus() == 2) {
			menu.add(0, 4, 0, context.getString(R.string.stop_tv));
		} else {
			menu.add(0, 3, 0, context.getString(R.string.play_tv));
		}
	}


	@Override
	public boolean onContextItemSelected(MenuItem item) {
		if (selectedItem == null) return super.onContextItemSelected(item);
		switch (item.getItemId()) {
			case 2:
				HikStat.onEvent(this, HikAction.LMD_voicemail_delete);
				// The dialog stays up until reply 212 or 213 dismisses it.
				waitDialog.show();
				helper.deleteLeaveMessage(selectedItem, handler);
				stopPlayItem(selectedItem);
				break;
			case 3:
				HikStat.onEvent(this, HikAction.LM_voicemail_play);
				selectAndPlay(selectedItem);
				break;
			case 4:
				stopPlayItem(selectedItem);
				break;
			case 5:
				// A local copy is reported as already there. Otherwise a stored password downloads
				// directly, and a missing one opens the password dialog in download mode.
				String tempPassword = MessageUtil.checkVideoPassword(selectedItem,password);
				if (MessageUtil.isHasLocalLeaveVideo(selectedItem)) {
					ToastUtils.show(this, "已下载", Toast.LENGTH_SHORT);
				} else {
					if (!TextUtils.isEmpty(tempPassword)) {
						MessageUtil.downLoadVideoLeaveMessage(selectedItem, tempPassword, this);
					} else {
						showPasswordDialog(selectedItem, true);
					}
				}
				break;
			default:
				break;
		}
		return super.onContextItemSelected(item);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {

		//控制玩具不在线时不让操作
		if (!deviceInfo.isOnline()) {
			// Returning false while offline leaves the event unconsumed, so no recording starts.
			return false;
		}

		int action = event.getAction();
		if (MessageUtils.isWatchDevice(deviceId)) {
			HikStat.onEvent(19133);
		}
		//判断是否有麦克风权限
		if (!MessageUtils.isIsRequestAudioSuccess()) {
			// Without the permission flag, the request is made and the touch is not consumed; the
			// user has to press again.
			requestAudioPermission();
			return false;
		}

		switch (action) {
			case MotionEvent.ACTION_DOWN:
				// The time and start Y are recorded, and message 245 is queued 500 ms ahead.
				// Returning true keeps the MOVE and UP events coming to this view.
				lastTouchTime = System.currentTimeMillis();
				touchStartY = event.getY();
				//短按时不出现布局
				handler.sendMessageDelayed(Message.obtain(handler, 245), 500);
				return true;
			case MotionEvent.ACTION_MOVE:
				if (!isRecording) return false;
				if (touchStartY > 0) {
					// Sliding more than 50 px upward switches to release-to-cancel. Example: start
					// 800, now 740, difference 60 > 50.
					if ((touchStartY - event.getY()) > 50) {
						speakText.setText(R.string.release_to_cancel);
						speakImage.setImageResource(R.drawable.message_delete);
						speakImage.setBackgroundDrawable(null);
					} else {
						speakText.setText(R.string.slide_to_cancel);
						speakImage.setBackgroundResource(R.drawable.leavemessage_speak_anim);
						speakImage.setImageDrawable(null);
						startSpeakAnimation();
					}
				}
				return false;
			case MotionEvent.ACTION_UP:
			case MotionEvent.ACTION_CANCEL:
				long currentTime = System.currentTimeMillis();
				// A release less than 500 ms after the press removes the queued 245, so no
				// recording occurs. A release in the same millisecond, or a later one, goes to
				// finishSpeaking.
				if (currentTime > lastTouchTime && (currentTime - lastTouchTime < 500)) {
					handler.removeMessages(245);
				} else {
					finishSpeaking(event.getY());
				}
				isRecording = false;
				return true;

		}
		return false;
	}

	public final void initServices() {
		context = this;
		// Called only for its side effect; the returned instance is not kept.
		LocalInfo.getInstance();
		helper = LeaveMessageHelper.getInstance(getApplication());
		alarmLogManager = AlarmLogInfoManager.getInstance();
		handler = new HikHandler(this);
		screenReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Both screen-off and connectivity changes stop whatever item is playing.
				stopPlayItem(selectedItem);
			}
		};
		displayReceiver = new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				// Any broadcast of this action just redraws the list.
				if ("com.videogo.action.LEAVE_MESSAGE_DISPLAY_ACTION".equalsIgnoreCase(intent.getAction())) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
				}
			}
		};
		IntentFilter screenFilter = new IntentFilter();
		screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
		screenFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
		registerReceiver(screenReceiver, screenFilter);
		IntentFilter displayFilter = new IntentFilter();
		displayFilter.addAction("com.videogo.action.LEAVE_MESSAGE_DISPLAY_ACTION");
		registerReceiver(displayReceiver, displayFilter);
		// The same receiver is also registered with LocalBroadcastManager, so local and system
		// broadcasts of the action both reach it.
		LocalBroadcastManager.getInstance(this).registerReceiver(displayReceiver, displayFilter);
	}

	/**
	 * ************************************************
	 * private function
	 * *************************************************
	 */
	public final String getWatchDeviceId() {
		// Only watch and child-robot devices send their id as the extra serial; other devices send
		// an empty string.
		return MessageUtils.isWatchDevice(deviceId) || isChildRobotMode() ? deviceId : "";
	}

	public final void requestAudioPermission() {
		// Only records the outcome in the shared MessageUtils flag. Nothing is started here, and
		// the settings callback leaves the flag unchanged.
		PermissionHelper.requestAudio(this, new PermissionHelper.PermissionListener() {
			@Override
			public void permissionGranted(int i) {
				MessageUtils.setIsRequestAudioSuccess(true);
			}

			@Override
			public void permissionDenied(int i) {
				MessageUtils.setIsRequestAudioSuccess(false);
			}

			@Override
			public void permissionRationale(int i) {
				MessageUtils.setIsRequestAudioSuccess(false);
			}

			@Override
			public void permissionCancel(int i) {
				MessageUtils.setIsRequestAudioSuccess(false);
			}

			@Override
			public void permissionSetting(int i) {

			}
		});
	}

	/**
	 * 麦克风权限
	 */
	public final void requestAudioPermissionAndStart() {
		// Unlike requestAudioPermission, a grant starts recording at once. A denial only shows a
		// toast and does not clear the flag.
		PermissionHelper.requestAudio(this, new PermissionHelper.PermissionListener() {
			@Override
			public void permissionGranted(int i) {
				MessageUtils.setIsRequestAudioSuccess(true);
				EZToast.make(LeaveMessageActivity.this, "录音权限申请成功", 1).show();
				startRecording();
			}

			@Override
			public void permissionDenied(int i) {
				EZToast.make(LeaveMessageActivity.this, "录音权限申请失败", 1).show();
			}

			@Override
			public void permissionRationale(int i) {
				EZToast.make(LeaveMessageActivity.this, "请打开录音权限", 1).show();
			}

			@Override
			public void permissionCancel(int i) {

			}

			@Override
			public void permissionSetting(int i) {

			}
		});
	}


	public final void setAllLeaveMessagesChecked() {
		// The MessageCtrl call is made on a pool thread, not the UI thread; a failure is only
		// printed.
		ThreadManager.getLongPool().getThreadPool().execute(() -> {
			try {
				MessageCtrl.getInstance().setAllLeaveMessageChecked(1, deviceId);
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
			}
		});
	}


	public final void selectAndPlay(LeaveMessageItem item) {
		if (item == null) return;
		// selectedItem is set before dispatch so later handler replies and stopPlayItem match this
		// item.
		selectedItem = item;
		if (item.getLeaveMessage().getContentType() == 1) {
			playVoiceItem(item);
		} else {
			handlePlayClick(item);
		}
	}

	public final void playVoiceItem(LeaveMessageItem item) {
		if (item == null) return;
		int status = item.getItemStatus();
		switch (status) {
			// Statuses 4 and 6 need the file first: status 5 is shown, then
			// downloadAndPlayLeaveVoice runs when hasEnoughFreeSpaceOnSd returns false, otherwise
			// downloadLeaveMessage. Statuses 2, 3, 7 and 10 play directly; all others are ignored.
			case 4:
			case 6:
				item.setItemStatus(5);
				adapter.notifyDataSetChanged();
				if (!helper.hasEnoughFreeSpaceOnSd(LeaveMessageManager.getLeaveMessageFolderName())) {
					helper.downloadAndPlayLeaveVoice(item, handler);
				} else {
					helper.downloadLeaveMessage(item, handler);
				}
				break;
			case 2:
			case 3:
			case 7:
			case 10:
				helper.startPlayLeaveVoice(item, handler);
				break;
			default:
				break;
		}
	}

	/**
	 * 停止上次播放项
	 **/
	public final void stopPlayItem(LeaveMessageItem item) {
		// A null item is a no-op. The helper is always told to stop by message id, the play status
		// becomes 0, and selectedItem is cleared only when it is this item; for non-type-1 items
		// the progress timer is also stopped.
		if (item == null) return;
		if (item.getLeaveMessage().getContentType() == 1) {
			if (selectedItem == item) {
				selectedItem = null;
			}
			helper.stopPlayLeave(item.getLeaveMessage().getMessageId());
		} else {
			if (selectedItem == item) {
				stopPlayTimeUpdate();
				selectedItem = null;
			}
			helper.stopPlayLeave(item.getLeaveMessage().getMessageId());
		}

		item.setPlayStatus(0);
		adapter.notifyDataSetChanged();
	}

	public final void pauseOrStopItem(LeaveMessageItem item) {
		if (item == null) return;
		// Play status 1 (loading) is stopped outright; 2 (playing) is paused, and the helper
		// reports the result as 227 or 228.
		int status = item.getPlayStatus();
		switch (status) {
			case 1:
				stopPlayItem(item);
				break;
			case 2:
				if (selectedItem == item) {
					stopPlayTimeUpdate();
				}
				helper.pauseLeaveVideo(item.getLeaveMessage().getMessageId());
				break;
			default:
				break;
		}
	}

	public final boolean isBabyRobotMode() {
		// Both mode checks return false while deviceInfo is still null.
		return deviceInfo != null
				&& deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot
				&& interactiveMode == 2;
	}

	public final boolean isChildRobotMode() {
		return deviceInfo != null
				&& deviceInfo.getYsDeviceCategory() == YSDeviceCategory.ChildRobot
				&& interactiveMode == 1;
	}

	public final void handlePlayClick(LeaveMessageItem item) {
		if (item == null) return;
		//未读消息标记已读
		if (item.getLeaveMessage().getStatus() == 0) {
			// Unread items are marked read before anything else, even when the click is ignored
			// afterwards.
			helper.setLeaveMessageAlreadyRead(item, handler);
		}

		int playState = item.getPlayStatus();
		LogUtil.infoLog("LeaveMessageActivity", "onPlayBtnClick: playState " + playState);
		// Loading or playing items ignore the click; paused items resume; anything else starts
		// playing from scratch.
		if (playState == 1 || playState == 2) {
			return;
		} else if (playState == 3) {
			helper.resumeLeaveVideo(item.getLeaveMessage().getMessageId());
			return;
		}
		playVideoItem(item);
	}

	public final void startPlayTimeUpdate() {
		LogUtil.infoLog("LeaveMessageActivity", "startUpdatePlayTime");
		// Any earlier timer is cancelled first, so only one progress timer runs at a time.
		stopPlayTimeUpdate();
		if (selectedItem == null) return;
		mDuration = selectedItem.getLeaveMessage().getDuration();
		if (isLocalVideo) {
			// When the helper returns -1 for the file length, the message's own duration is used
			// instead.
			mFileTime = helper.getFileTime(selectedItem.getLeaveMessage().getMessageId());
			if (mFileTime == -1) {
				mFileTime = mDuration;
			}
		}
		playTimeTimer = new Timer();
		playTimeTask = new TimerTask() {
			@Override
			public void run() {
				// selectedItem is read once into a local, because the UI thread can clear it while
				// this timer thread runs.
				LeaveMessageItem item = selectedItem;
				if (item != null) {
					int time = helper.getPlayTime(item.getLeaveMessage().getMessageId());
					LogUtil.infoLog("LeaveMessageActivity", "startUpdatePlayTime:" + time);
					if (time > 0) {
						// Play time is sent back to the handler thread as message 1000, and only
						// when it is positive. The first run is immediate, then every 1000 ms.
						sendMessage(1000, time);
					}
				}
			}
		};
		playTimeTimer.schedule(playTimeTask, 0, 1000);
	}

	public final void updatePlayProgress(int playTime) {
		if (selectedItem == null) return;
		int duration = isLocalVideo ? ((int) mFileTime) : mDuration;
		// Only items in status 7 are checked. A local file stops once play time reaches the
		// duration, for example 15 ≥ 15; a streamed one stops when the helper's remaining source
		// buffer is zero or less.
		if (selectedItem.getItemStatus() == 7) {
			if (isLocalVideo) {
				if (playTime >= duration) {
					stopPlayItem(selectedItem);
				}
			} else {
				int sourcePlayTime = helper.getSourceBufferRemain(selectedItem.getLeaveMessage().getMessageId());
				LogUtil.infoLog("LeaveMessageActivity", "handleUpdatePlayTime: time = " + playTime + ", sourceBufferRemain = " + sourcePlayTime);
				if (sourcePlayTime <= 0) {
					stopPlayItem(selectedItem);
				}
			}
		}
	}

	public final void playVideoItem(LeaveMessageItem item) {
		if (item == null) return;
		// The network tip is shown at most once per activity.
		if (showNetworkTip) {
			Utils.showNetworkTip(this);
			showNetworkTip = false;
		}
		String filePath = item.getLocalFilePath();
		File videoFile = null;
		if (filePath != null) {
			videoFile = new File(filePath);
		}
		mDuration = 0;
		mFileTime = -1;
		// Plays the stored file only when external storage is mounted, the item is in status 7 and
		// the file exists. Otherwise the video is downloaded and played with the remembered
		// password.
		if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)
				&& item.getItemStatus() == 7
				&& videoFile != null && videoFile.exists()) {
			helper.startPlayLeaveVideo(item, handler);
			isLocalVideo = true;
		} else {
			helper.downloadAndPlayLeaveVideo(item, password, handler);
			isLocalVideo = false;
		}
		adapter.notifyDataSetChanged();
	}


	public final void checkPasswordAndPlay(LeaveMessageItem item) {
		showPasswordDialog(item, false);
	}

	public final void startSpeakAnimation() {
		// The background must be an AnimationDrawable, which callers set from
		// leavemessage_speak_anim first; start is posted to the view's queue.
		final AnimationDrawable animation = (AnimationDrawable) speakImage.getBackground();
		if (animation != null) {
			speakImage.post(new Runnable() {
				@Override
				public void run() {

					animation.start();
				}
			});
		}
	}

	public final void showPasswordDialog(LeaveMessageItem item, boolean isVideoDownload) {
		View view = LayoutInflater.from(this).inflate(R.layout.password_error_layout, null);
		final SingleEditText newPassword = (SingleEditText) view.findViewById(R.id.new_password);
		// Input is limited to 16 characters.
		newPassword.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
		TextView msg1 = (TextView) view.findViewById(R.id.message1);
		TextView msg2 = (TextView) view.findViewById(R.id.message2);
		msg1.setText(R.string.realplay_encrypt_password_error_message);
		msg2.setVisibility(View.GONE);

		EZDialog.Builder builder = new EZDialog.Builder(this);
		builder.setTitle(R.string.realplay_encrypt_password_error_title);
		builder.setView(view);
		// The positive button is labelled cancel and does nothing; the negative button, labelled
		// confirm, does the check.
		builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

			}
		});
		builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (item == null) return;
				String myPassword = newPassword.getText().toString();
				// The input is hashed twice with getMD5String and compared with the message's
				// getStrRev value.
				String mmd5Password = MD5Util.getMD5String(MD5Util.getMD5String(myPassword));
				String realPassword = item.getLeaveMessage().getStrRev();
				if (TextUtils.equals(realPassword, mmd5Password)) {
					if (deviceInfo != null) {
						// The password is stored as the device password only when the device has
						// status info and no encrypt password yet, or one matching
						// getTwiceMD5String of the input. The cloud safe-mode password is set
						// whenever the hashes match.
						if (deviceInfo.getStatusInfo() != null &&
								(TextUtils.isEmpty(deviceInfo.getStatusInfo().getEncryptPwd())
										|| TextUtils.equals(deviceInfo.getStatusInfo().getEncryptPwd(),
										MD5Util.getTwiceMD5String(myPassword)))) {
							DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
							deviceInfoEx.setPassword(myPassword);
							DevPwdUtil.savePwd(LeaveMessageActivity.this,
									deviceInfo.getDeviceSerial(), myPassword,
									deviceInfo.getSupports().getSupportChangeSafePasswd()
							);
						}
						DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
						deviceInfoEx.setCloudSafeModePasswd(myPassword);
					}
					password = myPassword;
					if (isVideoDownload) {
						MessageUtil.downLoadVideoLeaveMessage(item, password, LeaveMessageActivity.this);
					} else {
						selectAndPlay(item);
					}
				} else {
					showToast(R.string.common_passwd_error);
					// A wrong password shows a toast and opens a new dialog with the same item and
					// mode.
					showPasswordDialog(item, isVideoDownload);
				}
			}
		});
		builder.show();

	}

	public final void refreshLeaveMessageList() {
		if (pullRefreshListView.getVisibility() != View.VISIBLE) {
			pullRefreshListView.setVisibility(View.VISIBLE);
		}
		// setRefreshing hands over to the pull-to-refresh view, and the send controls stay
		// disabled until finishRefresh enables them again.
		pullRefreshListView.setRefreshing();
		hideRefreshView();
		if (isChildRobotMode() || MessageUtils.isWatchDevice(deviceId)) {
			voiceButton.setEnabled(false);
			textButton.setEnabled(false);
		} else {
			buttonLayout.setEnabled(false);
		}
	}

	public final void showSpeakingState() {
		speakText.setText(R.string.slide_to_cancel);
		speakImage.setBackgroundResource(R.drawable.leavemessage_speak_anim);
		speakImage.setImageDrawable(null);
		speakLayout.setVisibility(View.VISIBLE);
		startSpeakAnimation();

		remainLayout.setVisibility(View.GONE);
		// Watch and child-robot layouts use the checkable voice button; other layouts change the
		// hold button's text.
		if (isChildRobotMode() || MessageUtils.isWatchDevice(deviceId)) {
			voiceButton.setChecked(true);
		} else {
			buttonText.setText(R.string.unpress_to_send);
		}
	}

	public final void hideSpeakLayout() {
		speakLayout.setVisibility(View.GONE);
		remainLayout.setVisibility(View.GONE);
		touchStartY = 0;
	}

	public final void finishSpeaking(float currentY) {
		// Releasing more than 50 px above the start point cancels the recording; any other release
		// stops it so the clip can be sent.
		if (touchStartY > 0 && (touchStartY - currentY) > 50) {
			helper.cancelRecordLeaveVoice();
		} else {
			helper.stopRecordLeaveVoice();
		}
		hideSpeakLayout();
		if (isChildRobotMode() || MessageUtils.isWatchDevice(deviceId)) {
			voiceButton.setChecked(false);
		} else {
			buttonText.setText(R.string.press_to_talk);
		}
		touchStartY = 0;
	}

	public final void hideRefreshView() {
		if (isChildRobotMode()) {
			hideEmptyLayout();
		}
		// In child-robot mode the empty illustration is hidden together with the retry layout.
		refreshLayout.setVisibility(View.GONE);
	}

	public final void hideEmptyLayout() {
		emptyLayout.setVisibility(View.GONE);
		// The root background changes along with the empty illustration.
		rootLayout.setBackgroundColor(getResources().getColor(R.color.common_bg));
	}

	public final void showEmptyLayout() {
		emptyLayout.setVisibility(View.VISIBLE);
		rootLayout.setBackgroundColor(getResources().getColor(R.color.colorPlayerWhite));
	}

	public final void finishRefresh(int errorCode) {
		pullRefreshListView.onRefreshComplete();
		if (isChildRobotMode() || MessageUtils.isWatchDevice(deviceId)) {
			voiceButton.setEnabled(true);
			textButton.setEnabled(true);
		} else {
			buttonLayout.setEnabled(true);
		}
		// Controls are enabled again before the empty-state check, which uses the same error code.
		updateEmptyState(errorCode);
	}

	public final void updateEmptyState(int errorCode) {
		// An empty list with a positive error code shows the retry layout. An empty list without
		// one shows the illustration, in child-robot mode only. A non-empty list always shows the
		// list.
		if (adapter.getCount() == 0) {
			pullRefreshListView.setVisibility(View.GONE);
			if (errorCode > 0) {
				refreshLayout.setVisibility(View.VISIBLE);
			} else {
				refreshLayout.setVisibility(View.GONE);
				if (isChildRobotMode()) {
					showEmptyLayout();
				}
			}
		} else {
			pullRefreshListView.setVisibility(View.VISIBLE);
			refreshLayout.setVisibility(View.GONE);
			if (isChildRobotMode()) {
				hideEmptyLayout();
			}
		}
	}

	/**
	 * Scans from the newest row down and inserts after the first row with an older creation time,
	 * keeping ascending order. Example: with times [10, 20, 30], 25 gets position 2 and 5 gets 0.
	 * With an equal time of 20, the new item goes before the existing 20.
	 */
	public final int findInsertPosition(LeaveMessageItem item) {
		int maxPosition = adapter.getCount();
		if (maxPosition <= 0) return 0;
		int position = maxPosition - 1;
		LeaveMessageItem existItem;
		for (; position >= 0; position--) {
			existItem = adapter.getItem(position);
			if (item.getLeaveMessage().getCreateTime() > existItem.getLeaveMessage().getCreateTime()) {
				position++;
				break;
			}
		}
		if (position < 0) {
			position = 0;
		}
		return position;
	}

	public final boolean containsMessage(LeaveMessageItem item) {
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			LeaveMessageItem existItem = adapter.getItem(i);
			// Ids are compared ignoring case, with a linear scan for each call.
			if (item.getLeaveMessage().getMessageId().equalsIgnoreCase(existItem.getLeaveMessage().getMessageId())) {
				return true;
			}
		}
		return false;
	}

	private void addLeaveMessageList(List<LeaveMessageItem> list,
	                                 boolean insertHead, boolean filterOld) {
		if (list == null) return;
		long lastTime = 0L;
		// In filter mode, lastTime is the creation time of the last row, which is the newest; an
		// empty list leaves it at 0, so every item passes.
		if (filterOld) {
			if (adapter.getCount() > 0) {
				LeaveMessageItem item = adapter.getItem(adapter.getCount() - 1);
				LogUtil.infoLog("LeaveMessageActivity", "addLeaveMessageList lastCreateTime:" + item.getLeaveMessage().getCreateTime());
				lastTime = item.getLeaveMessage().getCreateTime();
			}
		}
		boolean hasItem = false;
		int size = list.size();

		for (int i = 0; i < size; i++) {
			LeaveMessageItem item = list.get(i);
			if (filterOld) {
				LogUtil.infoLog("LeaveMessageActivity", "addLeaveMessageList createTime:" + item.getLeaveMessage().getCreateTime());
				// Items older than the newest row are dropped, and items with the same id are
				// skipped. Without filtering, nothing is deduplicated.
				if (lastTime <= item.getLeaveMessage().getCreateTime()) {
					if (!containsMessage(item)) {
						// Each item gets its local file path before insertion so rows can check
						// for stored files.
						LeaveMessageManager.setLeaveMessageLocalFilePath(item);
						if (insertHead) {
							adapter.insertItem(0, item);
						} else {
							int position = findInsertPosition(item);
							adapter.insertItem(position, item);
						}
						hasItem = true;
					}
				}
			} else {
				LeaveMessageManager.setLeaveMessageLocalFilePath(item);
				if (insertHead) {
					adapter.insertItem(0, item);
				} else {
					int position = findInsertPosition(item);
					adapter.insertItem(position, item);
				}
				hasItem = true;
			}
		}
		// The adapter is notified once, after all inserts.
		if (hasItem) {
			adapter.notifyDataSetChanged();
		}
	}

	public final void readIntentExtras() {

		Intent intent = getIntent();
		deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 1);
		interactiveMode = intent.getIntExtra("com.videogo.EXTRA_INTERACTIVE_MODE", 1);

		ArrayList<LeaveMessageItem> messageList = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_MESSAGE_LIST"));
		String messageId = intent.getStringExtra("com.videogo.EXTRA_MSSAGE_ID");

		showNetworkTip = intent.getBooleanExtra("com.videogo.EXTRA_NETWORK_TIP", false);
		// The adapter is created here because it needs the handler from initServices and the list
		// view from initView.
		adapter = new LeaveMessageAdapter(this, deviceId, handler);
		pullRefreshListView.setAdapter(adapter);

		// When the intent names a message, the list is built locally without a network request,
		// and that message is then scrolled to and played.
		if (!TextUtils.isEmpty(messageId)) {
			boolean isFromPush = intent.getBooleanExtra("com.videogo.EXTRA_IS_FROM_PUSH", false);
			if (isFromPush) {
				String title = context.getString(R.string.push_event_message);
				addLeaveMessageList(LeaveMessageManager.getLeaveMessageListFromPushList(title,
						alarmLogManager.getPushListFromNotifierByCamera(this, deviceId, channelNo, 2)), false, false);
			} else {
				if (messageList != null) {
					addLeaveMessageList(messageList, true, false);
				} else {
					addLeaveMessageList(LeaveMessageManager.getInstance().getLeaveMessageList(deviceId, channelNo), true, false);
				}
			}
			// deviceInfo is looked up from the serial of the first row.
			LeaveMessageItem lastItem = adapter.getItem(0);
			if (lastItem != null) {
				deviceInfo = DeviceRepository.getDevice(lastItem.getLeaveMessage().getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
			}
			finishRefresh(0);
			// The named message's position is used both to scroll and to pick the item to play.
			int position = adapter.getItemPosition(messageId);
			pullRefreshListView.getRefreshableView().setSelection(position);
			selectAndPlay(adapter.getItem(position));
		} else {
			// Called for its side effect; the returned push list is not used.
			alarmLogManager.getPushListFromNotifierByCamera(this, deviceId, channelNo, 2);
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast(R.string.offline_warn_text);
				finishRefresh(400012);
			} else {
				refreshLeaveMessageList();
			}
			// Without a message id, deviceInfo comes from the intent's device id instead of the
			// first row.
			deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
		}

		// Picks the title and input controls: baby mode hides all input, child-robot mode shows
		// micro chat with a permissions button, and watches show micro chat without text. Other
		// devices show the hold-to-talk bar, or no input when the device is unknown.
		if (isBabyRobotMode()) {
			titleBar.setTitle(getString(R.string.baby_qa));
			microChatButtonLayout.setVisibility(View.GONE);
			buttonLayout.setVisibility(View.GONE);
		} else if (isChildRobotMode()) {
			titleBar.setTitle(getString(R.string.micro_chat));
			titleBar.addRightButton(R.drawable.micro_chat_detail, CommonUtils.dip2px(this, 20.0F), new TitleBar.OnNetSetClickListener() {
				@Override
				public void OnNetSetClick() {
					ActivityUtils.toDeviceJurisdiction(LeaveMessageActivity.this, deviceId);
				}
			});
			microChatButtonLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
		} else if (MessageUtils.isWatchDevice(deviceId)) {
			// Watches also mark all messages checked in the background and change mode 1 to 0, so
			// isChildRobotMode is false for them afterwards.
			setAllLeaveMessagesChecked();
			if (interactiveMode == 1) {
				interactiveMode = 0;
			}
			titleBar.setTitle(getString(R.string.family_message));
			microChatButtonLayout.setVisibility(View.VISIBLE);
			buttonLayout.setVisibility(View.GONE);
			textButton.setVisibility(View.GONE);
		} else {
			if (deviceInfo != null) {
				titleBar.setTitle(deviceInfo.getName());
				microChatButtonLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.VISIBLE);
			} else {
				titleBar.setTitle(getString(R.string.comments_message));
				microChatButtonLayout.setVisibility(View.GONE);
				buttonLayout.setVisibility(View.GONE);
			}
		}
	}

	public final boolean isDeviceOffline() {
		// Shows the toast whenever it reports offline, so callers can simply return.
		if (!deviceInfo.isOnline()) {
			ToastUtils.showShort(R.string.device_is_not_online_unable_send_msg);
			return true;
		}
		return false;
	}

	public final void reportListError(int errorCode) {
		hanleListError(errorCode, null);
	}

	/**
	 * The two shared codes are routed to the session and hardware handlers, 400012 shows the
	 * offline text, and anything else shows errorDes with a fallback. In every case loading is
	 * cleared and the error code is passed to finishRefresh.
	 */
	public final void hanleListError(int errorCode, String errorDes) {
		switch (errorCode) {
			case 99997:
				ActivityUtils.handleSessionException(this);
				break;

			case 106002:
				ActivityUtils.handleHardwareError(this);
				break;


			case 400012:
				showToast(R.string.offline_warn_text);
				break;

			default:
				showToast(errorDes, errorCode, R.string.leave_message_get_list_fail, true);
				break;
		}
		loading = false;
		finishRefresh(errorCode);
	}

	public final void sendMessage(int msg, int errorCode) {

		// Messages are dropped if the handler has not been created yet. arg1 carries any int, such
		// as the play time for message 1000.
		if (handler == null) {
			return;
		}
		Message message = handler.obtainMessage();
		message.what = msg;
		message.arg1 = errorCode;
		handler.sendMessage(message);
	}

	public final void showSendRetryDialog(final LeaveMessageItem item) {
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage(R.string.voice_mail_send_retry);
		builder.setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		builder.setPositiveButton(R.string.send, new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				if (item != null) {
					// Confirming retries the upload; the result comes back through the handler
					// like a first send.
					helper.uploadLeaveMessage(item, handler);
				}
			}
		});

		AlertDialog alertDialog = builder.create();
		Window window = alertDialog.getWindow();
		if (window != null) {
			window.setGravity(Gravity.CENTER);
		}
		alertDialog.show();
	}

	public final void stopRefreshTimer() {
		// Both the timer and its task are cancelled and nulled, so calling this twice is harmless.
		if (refreshTimer != null) {
			refreshTimer.cancel();
			refreshTimer = null;
		}
		if (refreshTask != null) {
			refreshTask.cancel();
			refreshTask = null;
		}
	}

	public final void startRefreshTimer() {
		// Mode 2 never polls.
		if (interactiveMode == 2) return;
		stopRefreshTimer();
		refreshTimer = new Timer();
		refreshTask = new TimerTask() {
			@Override
			public void run() {
				// Polling is skipped while the list is empty or the network is down. It runs
				// immediately and then every 20,000 ms on the timer thread, and replies arrive
				// through the handler.
				if (adapter.getCount() > 0) {
					if (!NetworkUtil.isNetworkAvailable(LeaveMessageActivity.this)) {
						return;
					}
					String deviceSn = getWatchDeviceId();
					helper.getLeaveMessageListBySerial(deviceId, "", 0, interactiveMode, deviceSn, true, handler);
				}
			}
		};
		refreshTimer.schedule(refreshTask, 0, 1000 * 20);
	}

	public final void stopPlayTimeUpdate() {
		LogUtil.infoLog("LeaveMessageActivity", "stopUpdatePlayTime");
		// Called before each new progress timer and whenever the selected video stops or pauses.
		if (playTimeTimer != null) {
			playTimeTimer.cancel();
			playTimeTimer = null;
		}
		if (playTimeTask != null) {
			playTimeTask.cancel();
			playTimeTask = null;
		}
	}
}
