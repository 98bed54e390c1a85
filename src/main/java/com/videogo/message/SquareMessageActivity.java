/*
 * Shows the square message list in one of three modes chosen from the launching intent, and lets
 * the user open, mark read or delete messages through background tasks that call VideoGoNetSDK.
 * onCreate hands its body to an aspect; onCreateBody then wires views, intent data, title, list
 * setup and listeners in that order. mMessageList is the shared state: GetSquareMessageTask clears
 * or appends to it, DeleteSquareMessageTask removes from it, and each change is pushed to
 * messageAdapter with setList and notifyDataSetChanged. Each task's errorCode starts at 100000,
 * and any other value is routed to that task's onError.
 */
package com.videogo.message;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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

import com.videogo.common.HikAsyncTask;
import com.videogo.common.NoticeInfoManager;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.message.detail.MessageImageActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.square.SquareMessage;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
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

/**
 * 公共广场消息
 */
public class SquareMessageActivity extends RootActivity {
	// 消息显示类型
	// 正常消息显示
	private static final int MESSAGE_SHOW_MODE_NORMAL = 1;

	// 单个设备的消息
	private static final int MESSAGE_SHOW_MODE_DEVICE = 2;

	// 报警推送消息
	private static final int MESSAGE_SHOW_MODE_PUSH = 3;

	// onCreate 的切面连接点
	public static JoinPoint.StaticPart onCreateTracePoint;

	static {
		// Builds onCreateTracePoint once, when the class loads, before any instance's onCreate
		// passes it to Factory.makeJP.
		initCreateTracePoint();
	}

	// 消息显示类型
	public int mode = MESSAGE_SHOW_MODE_NORMAL;

	public TitleBar titleBar;
	public CheckTextButton editButton;
	public PullToRefreshPinnedSectionListView messageListView;
	public ViewGroup mainLayout;
	public ViewGroup noMessageLayout;
	public TextView noMessageText;
	public Button noMessageButton;
	public ViewGroup checkModeBottom;
	public View checkModeBottomDivider;
	public Button deleteButton;
	public Button readButton;
	public ExceptionView retryView;
	/**
	 * Inflated only in normal mode; onError adds it as an end marker when a load-more finds
	 * nothing, and each successful header refresh removes it.
	 */
	public View footerView;

	/**
	 * Created in initData around mMessageList; every change to that list is pushed here with
	 * setList and notifyDataSetChanged.
	 */
	public MessageListAdapter messageAdapter;

	public VideoGoNetSDK videoGoSdk;
	// 设备序列号，单个设备消息或推送消息时使用
	public String deviceSerial;
	// 下拉刷新时使用，记录上次刷新时间，当前时间与上次刷新时间间隔大于五分钟则刷新
	// 单位毫秒
	public long lastLoadTime = 0;

	/**
	 * True while multi-select is on; only setCheckMode changes it, and updateDeleteButton does
	 * nothing while it is false.
	 */
	public boolean checkMode = false;
	/**
	 * Set on long press and read by onContextItemSelected to find the message the context menu
	 * acts on.
	 */
	public int selectedPosition;
	/**
	 * 消息列表
	 */
	public List<SquareMessage> mMessageList;

	public static void initCreateTracePoint() {
		Factory factory = new Factory("SquareMessageActivity.java", SquareMessageActivity.class);
		onCreateTracePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.message.SquareMessageActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 135);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// onCreate 交由 YsDeviceInfoInterceptor 切面执行，实际逻辑在 onCreateBody
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateTracePoint, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] state = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new SquareMessageActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			// Writing throw rethrow(...) lets the method end without a return, while the caught
			// exception, even a checked one, propagates unchanged.
			throw rethrow(thrown);
		}
	}

	/**
	 * The order matters: views must exist before setupTitle, initViews and setListner use them,
	 * and initData must set mode, deviceSerial and messageAdapter before the title, list setup and
	 * listeners read them.
	 */
	public static final void onCreateBody(SquareMessageActivity squareMessageActivity, Bundle bundle, JoinPoint joinPoint) {
		squareMessageActivity.superOnCreate(bundle);
		squareMessageActivity.setContentView(R.layout.message_page);
		squareMessageActivity.findViews();
		squareMessageActivity.initData();
		squareMessageActivity.setupTitle();
		squareMessageActivity.initViews();
		squareMessageActivity.setListner();
	}

	/**
	 * onCreateBody is static and cannot call super.onCreate itself, so this instance helper does
	 * it.
	 */
	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	// 在不改变受检异常声明的情况下重新抛出
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	@Override
	public void onResume() {
		super.onResume();
		// Hides the retry and empty overlays when the adapter already has rows, for example when
		// coming back from another screen.
		if (messageAdapter.getCount() > 0) {
			setRetryViewVisible(false);
			setNoMessageVisible(false);
		}
		// Refreshes only in normal mode and only after at least 300000 ms (five minutes);
		// lastLoadTime starts at 0, so the first resume always refreshes, while a resume two
		// minutes after a load does not.
		if (mode == MESSAGE_SHOW_MODE_NORMAL && (System.currentTimeMillis() - lastLoadTime) >= (1000 * 60 * 5)) {
			refresh();
		}
		messageAdapter.notifyDataSetChanged();

	}

	/**
	 * Builds the title per mode. Normal mode adds the edit toggle that drives setCheckMode, push
	 * mode uses a fixed alarm title, and device mode uses the locally cached device name plus a
	 * suffix, falling back to the raw serial when the device is not cached. Every mode gets the
	 * back button.
	 */
	public final void setupTitle() {
		if (mode == MESSAGE_SHOW_MODE_NORMAL) {
			titleBar.setTitle(R.string.tab_vod);
			editButton = titleBar.addRightCheckedText(getText(R.string.edit_txt), getText(R.string.cancel),
					new CompoundButton.OnCheckedChangeListener() {

						@Override
						public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
							if (isChecked) {
								HikStat.onEvent(SquareMessageActivity.this, HikAction.ACTION_MESSAGE_EDIT);
							}
							setCheckMode(isChecked);
						}
					});
			// Stays hidden until setNoMessageVisible or setRetryViewVisible shows it.
			editButton.setVisibility(View.GONE);// 默认没有消息，隐藏编辑按钮
		} else if (mode == MESSAGE_SHOW_MODE_PUSH) {
			titleBar.setTitle(R.string.push_out_event_alarm_title);
		} else {
			String deviceNameTitle = deviceSerial;
			DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, new DeviceDataSource.DeviceFilter[0]).local();
			if (deviceInfo != null) {
				deviceNameTitle = deviceInfo.getName() + getString(R.string.push_event_alarm_title);
			}
			titleBar.setTitle(deviceNameTitle);
		}

		titleBar.addBackButton(new SquareMessageActivity$2(this));
	}

	public final void findViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		messageListView = (PullToRefreshPinnedSectionListView) findViewById(R.id.message_list);
		noMessageLayout = (ViewGroup) findViewById(R.id.no_message_layout);
		noMessageText = (TextView) findViewById(R.id.no_message_text);
		noMessageButton = (Button) findViewById(R.id.no_message_button);
		retryView = (ExceptionView) findViewById(R.id.retry_view);
		mainLayout = (ViewGroup) findViewById(R.id.main_layout);
		checkModeBottom = (ViewGroup) findViewById(R.id.check_mode_bottom);
		checkModeBottomDivider = findViewById(R.id.check_mode_bottom_divider);
		deleteButton = (Button) findViewById(R.id.del_button);
		readButton = (Button) findViewById(R.id.read_button);
	}

	/**
	 * Chooses the mode from the intent: a deviceSerial extra means device mode, a NOTIFICATION_EXT
	 * extra means push mode, and neither means normal mode, the only branch here that creates
	 * mMessageList before the adapter is built.
	 */
	public final void initData() {
		videoGoSdk = VideoGoNetSDK.getInstance();
		if (getIntent().hasExtra("deviceSerial")) {
			deviceSerial = getIntent().getStringExtra("deviceSerial");
			getIntent().getIntExtra("channelno", 1);
			mode = MESSAGE_SHOW_MODE_DEVICE;
			// 如果只有一个，则直接进入最新的一条消息对应的图片
			if (mMessageList != null && mMessageList.size() == 1) {
				HikStat.onEvent(SquareMessageActivity.this, HikAction.EM_picClick);
				Intent intent = new Intent(SquareMessageActivity.this, MessageImageActivity.class);
				intent.putExtra("com.videogo.EXTRA_ALARM_INFO", Parcels.wrap(mMessageList.get(0)));
				intent.putExtra("com.videogo.EXTRA_FLAG", mode);
				if (mode != MESSAGE_SHOW_MODE_NORMAL) {
					intent.putParcelableArrayListExtra("com.videogo.EXTRA_ALARM_LIST", (ArrayList) mMessageList);
				}
				startActivityForResult(intent, 1);
			}
		} else if (getIntent().hasExtra("NOTIFICATION_EXT")) {
			String extra = getIntent().getStringExtra("NOTIFICATION_EXT");
			mode = MESSAGE_SHOW_MODE_PUSH;
			// NOTIFICATION_EXT is comma-separated; when it has four or more fields, the one at
			// index 2 becomes deviceSerial.
			String[] vals = extra.split(",");
			if (vals.length > 3) {
				deviceSerial = vals[2];
				if (!TextUtils.isEmpty(vals[3])) {
					try {
						Integer.parseInt(vals[3]);
					} catch (NumberFormatException e) {
						e.printStackTrace();
					}
				}
			}
		} else {
			mMessageList = new ArrayList<SquareMessage>();
		}

		messageAdapter = new MessageListAdapter(SquareMessageActivity.this, mMessageList);
		// Only normal mode gets an item menu; device and push views do not.
		messageAdapter.setNoMenu(mode != MESSAGE_SHOW_MODE_NORMAL);
	}

	/**
	 * Only normal mode gets pull-to-refresh at both ends; other modes just attach the adapter.
	 */
	public final void initViews() {
		if (mode == MESSAGE_SHOW_MODE_NORMAL) {
			footerView = getLayoutInflater().inflate(R.layout.message_no_more_footer, null);
			footerView.findViewById(R.id.no_more_hint).setVisibility(View.GONE);
			messageListView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
				@Override
				public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
					if (headerOrFooter) {
						return new PullToRefreshHeader(context);
					}
					// Header pulls get a PullToRefreshHeader, whose last-refresh time
					// GetSquareMessageTask updates; footer pulls get a footer in EMPTY_NO_MORE
					// style.
					return new PullToRefreshFooter(context, PullToRefreshFooter.Style.EMPTY_NO_MORE);
				}
			});
			messageListView.setMode(IPullToRefresh.Mode.BOTH);
			messageListView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<PinnedSectionListView>() {
				@Override
				public void onRefresh(PullToRefreshBase<PinnedSectionListView> refreshView, boolean headerOrFooter) {
					// headerOrFooter is true for a pull-down at the top and false for a pull-up at
					// the bottom; loadMessages uses it to choose between the newest page and the
					// page after the last message.
					loadMessages(true, headerOrFooter);
				}
			});
			// Adding a footer before setAdapter and removing it right after makes ListView wrap
			// the adapter for footers, so onError can add footerView later.
			messageListView.getRefreshableView().addFooterView(footerView);
			messageListView.setAdapter(messageAdapter);
			messageListView.getRefreshableView().removeFooterView(footerView);
		} else {
			messageListView.setAdapter(messageAdapter);
		}

		noMessageText.setVisibility(View.GONE);
		noMessageButton.setVisibility(View.GONE);
		readButton.setVisibility(View.GONE);
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 1 comes from initData's direct jump to the image screen, so returning from it
		// closes this list screen as well.
		if (requestCode == 1) { // MessageImage 返回
			finish();
		} else if (requestCode == 2) {
			if (resultCode == Activity.RESULT_OK) {
				if (data.hasExtra("com.videogo.EXTRA_ALARM_LIST")) {
					mMessageList = data.getParcelableArrayListExtra("com.videogo.EXTRA_ALARM_LIST");
				}
				messageAdapter.setList(mMessageList);
				messageAdapter.notifyDataSetChanged();
			}
			if (data != null) {
				long updateTime = data.getLongExtra("com.videogo.EXTRA_LAST_LOAD_TIME", 0);
				if (updateTime > 0) {
					lastLoadTime = updateTime;
				}
			}
		}
	}

	@Override
	public void onBackPressed() {
		// In push mode the main tab is opened before the inherited back handling runs.
		if (mode == MESSAGE_SHOW_MODE_PUSH) {
			ActivityUtils.goToMainTab(SquareMessageActivity.this);
		}

		super.onBackPressed();
	}

	/**
	 * 设置监听
	 */
	public final void setListner() {
		// One $5 instance serves all four views and switches on the view id; the retry button gets
		// its own $6.
		SquareMessageActivity$5 bottomClickListener = new SquareMessageActivity$5(this);

		noMessageLayout.setOnClickListener(bottomClickListener);
		noMessageButton.setOnClickListener(bottomClickListener);
		deleteButton.setOnClickListener(bottomClickListener);
		readButton.setOnClickListener(bottomClickListener);
		retryView.setOnButtonClickListener(new SquareMessageActivity$6(this));

		messageAdapter.setOnClickListener(new MessageListAdapter.OnClickListener() {
			@Override
			public void onItemClick(BaseAdapter adapter, View view, int position) {
				SquareMessage message = (SquareMessage) adapter.getItem(position);

				// Subtype 4 opens the rejection-reason page, subtype 3 opens nothing, and any
				// other subtype plays the message's video when it has one. After that, every tap
				// marks the message read through checkMessage.
				int alarmType = message.msgSubType;
				
				//审核不通过，打开原因页面
				if(alarmType == 4) {
					WebUtil.openSquareRejectedReason(SquareMessageActivity.this, String.valueOf(message.squareId), 
							getString(R.string.examine_fail_reason));
				}
				else if(alarmType != 3) {
					if (message.video != null) {
						ActivityUtils.playSquareVideo(SquareMessageActivity.this, message.video);
					}
				}
				
				checkMessage(message);
			}

			@Override
			public void onItemLongClick(BaseAdapter adapter, View view, int position) {
				selectedPosition = position;
			}

			@Override
			public void onCheckClick(BaseAdapter adapter, View view, int position, boolean checked) {
				// Each checkbox change recounts the checked ids, so the delete label and the
				// button states follow the selection.
				updateDeleteButton(false);
			}

			@Override
			public void onMaxChecked(BaseAdapter adapter) {
				// 已达最大选择数
			}
		});

	}

	@Override
	public boolean onContextItemSelected(MenuItem item) {
		// Returns true without acting when there is nothing to act on, for example when the list
		// emptied after the long press.
		if (messageAdapter == null || messageAdapter.getCount() == 0) {
			return true;
		}
		SquareMessage message = (SquareMessage) messageAdapter.getItem(selectedPosition);
		if (message == null) {
			return true;
		}

		// Item 2 asks to delete only the long-pressed message; item 3 checks the edit toggle,
		// whose listener turns on check mode.
		switch (item.getItemId()) {
		case 2:
			HikStat.onEvent(SquareMessageActivity.this, HikAction.EM_delete);
			confirmDelete(message.id);
			break;
		// 进入多选模式
		case 3:
			// 设为多选
			editButton.setChecked(true);
			break;
		}
		return super.onContextItemSelected(item);
	}

	public void setCheckMode(boolean checkMode) {
		// The guard stops repeated calls with the same value from resetting the bottom bar or the
		// adapter.
		if (this.checkMode != checkMode) {
			this.checkMode = checkMode;

			checkModeBottom.setVisibility(this.checkMode ? View.VISIBLE : View.GONE);
			checkModeBottomDivider.setVisibility(this.checkMode ? View.VISIBLE : View.GONE);
			if (this.checkMode) {
				// With forInit true no checked ids are counted, so check mode starts with delete
				// disabled and read enabled.
				updateDeleteButton(true);
			}
			messageAdapter.setCheckMode(this.checkMode);
		}
	}

	/**
	 * Hides the retry and empty views, then asks the list for a header refresh.
	 */
	public final void refresh() {
		setRetryViewVisible(false);
		setNoMessageVisible(false);
		loadMessages(false, true);
	}

	/**
	 * With antoLoad true this fetches right away: a header pull sends an empty cursor for the
	 * newest page, and a footer pull sends the creatTime of the last loaded message, so with 15
	 * rows loaded the 15th row's creatTime is the cursor. With antoLoad false it only calls
	 * setRefreshing; fetching happens when the list's refresh listener from initViews calls back
	 * with antoLoad true.
	 */
	public final void loadMessages(boolean antoLoad, boolean headerOrFooter) {
		if (antoLoad) {
			String idn = "";
			if (!headerOrFooter && mMessageList != null && mMessageList.size() > 0) { // 上拉加载更多
				idn = mMessageList.get(mMessageList.size() - 1).creatTime;
			}
			new GetSquareMessageTask(headerOrFooter).execute(idn);
		} else {
			messageListView.setRefreshing();
		}
	}

	// 拉取消息列表
	public class GetSquareMessageTask extends HikAsyncTask<String, Void, List<SquareMessage>> {

		public boolean pullRefresh;
		public int pageSize = 15;

		// 100000 表示无错误
		public int errorCode = 100000;
		public String errorDesc;

		public GetSquareMessageTask(boolean pullRefresh) {
			this.pullRefresh = pullRefresh;
		}

		/**
		 * Runs off the main thread. It returns the page; an empty list when there are no more
		 * messages (errorCode 99998, whether the SDK returned nothing or threw that code); or null
		 * on any other failure, with errorCode and errorDesc set.
		 */
		@Override
		public List<SquareMessage> doInBackground(String... params) {
			if (pullRefresh) {
				HikStat.onEvent(SquareMessageActivity.this, HikAction.EM_pullRefresh);
			} else {
				HikStat.onEvent(SquareMessageActivity.this, HikAction.EM_loadMore);
			}

			if (!NetworkUtil.isNetworkAvailable(SquareMessageActivity.this)) {
				errorCode = 99991; // 网络不可用
				return null;
			}
			try {
				List<SquareMessage> messageList = videoGoSdk.getSquareMessageList(params[0], pageSize);
				if (messageList.size() == 0) {
					errorCode = 99998; // 没有更多消息
				}
				return messageList;
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				if (errorCode == 99998) {
					return new ArrayList<SquareMessage>();
				}
			}
			return null;
		}

		@Override
		public void onPostExecute(List<SquareMessage> result) {
			super.onPostExecute(result);
			messageListView.onRefreshComplete();
			// Only a successful or no-more header refresh replaces the list. It stamps each
			// header's last-refresh time, re-enables footer loading, drops the end marker and
			// clears mMessageList; a failed refresh keeps the old rows.
			if (pullRefresh && (errorCode == 100000 || errorCode == 99998)) {
				CharSequence date = DateFormat.format("yyyy-MM-dd kk:mm:ss", new Date());
				HashSet<PullToRefreshHeader> list = (HashSet<PullToRefreshHeader>) (HashSet) messageListView.getLoadingLayoutProxy(true, false)
						.getLayouts();
				for (PullToRefreshHeader headerLayout : list) {
					headerLayout.setLastRefreshTime(":" + date);
				}
				messageListView.setFooterRefreshEnabled(true);
				messageListView.getRefreshableView().removeFooterView(footerView);
				mMessageList.clear(); // 刷新时清空列表
				
				// The first item of a non-empty result is stored as the latest live message, and
				// its time goes to LocalInfo; an empty result resets both.
				if(result != null && result.size() >0) {
					LocalInfo.getInstance().setLastLiveMessageTime(DateTimeUtil.formatStringToLong(result.get(0).creatTime));
					NoticeInfoManager.getInstance().setLastLiveMessage(result.get(0));
				}
				else {
					NoticeInfoManager.getInstance().setLastLiveMessage(null);
					LocalInfo.getInstance().setLastLiveMessageTime(0L);
				}
			}
			// A load-more result is appended after the existing rows, and a refresh result fills
			// the list that was just cleared; lastLoadTime moves only when a list came back.
			if (result != null) {
				mMessageList.addAll(result);
				messageAdapter.setList(mMessageList);
				updateDeleteButton(false);
				messageAdapter.notifyDataSetChanged();
				lastLoadTime = System.currentTimeMillis();
			}

			if (mMessageList.size() > 0) {
				setNoMessageVisible(false);
			}

			// Every code except 100000 goes to onError, including 99998, which is where the empty
			// view or the end marker is set.
			if (errorCode != 100000) {
				onError(errorCode, errorDesc);
			}
		}

		public void onError(int errorCode, String msg) {
			switch (errorCode) {
			case 99997:
				ActivityUtils.handleSessionException(SquareMessageActivity.this);
				break;
			// No more messages: an empty list shows the empty view; otherwise footer loading stops
			// and footerView marks the end of the list.
			case 99998:
				if (mMessageList.size() == 0) {
					setRetryViewVisible(false);
					setNoMessageVisible(true);
					messageListView.getRefreshableView().removeFooterView(footerView);
				} else {
					setRetryViewVisible(false);
					messageListView.setFooterRefreshEnabled(false);
					messageListView.getRefreshableView().addFooterView(footerView);
				}
				break;
			case 106002:
				ActivityUtils.handleHardwareError(SquareMessageActivity.this);
				break;

			default:
				showError(msg, errorCode, R.string.get_square_message_fail, true);
				break;
			}
		}

		/**
		 * A failed header refresh with no rows to show gets the full-screen retry view; any other
		 * failure only shows a toast and keeps the current rows.
		 */
		public final void showError(String msg, int errorCode, int errMsgId, boolean hasUser) {
			// 下拉刷新失败，显示失败界面
			if (pullRefresh && mMessageList.size() == 0) {
				retryView.setExceptionText(getText(errMsgId));
				setRetryViewVisible(true);
			} else {
				SquareMessageActivity.this.showToast(msg, errorCode, errMsgId, hasUser);
			}
		}
	}

	/**
	 * 标记消息已读
	 */
	public class CheckSquareMessageTask extends HikAsyncTask<SquareMessage, Void, Boolean> {
		/**
		 * True for the read-all action from the bottom bar, false for a single tapped message from
		 * checkMessage.
		 */
		public boolean showProgress;
		public int errorCode = 100000;
		public String errorDesc;
		public Dialog progressDialog;

		public CheckSquareMessageTask(boolean showProgress) {
			this.showProgress = showProgress;
		}

		public void onError(int errorCode, String msg) {
			switch (errorCode) {
			case 99997:
				ActivityUtils.handleSessionException(SquareMessageActivity.this);
				break;
			case 99991:
				showToast(msg, errorCode, R.string.alarm_message_check_fail_network_exception);
				break;
			case 106002:
				ActivityUtils.handleHardwareError(SquareMessageActivity.this);
				break;
			case 99999:
				showToast(msg, errorCode, R.string.alarm_message_check_fail);
				break;
			default:
				showToast(msg, errorCode, R.string.alarm_message_check_fail, true);
				break;
			}
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			if (showProgress) {
				progressDialog = new WaitDialog(SquareMessageActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
				progressDialog.setCancelable(false);
				progressDialog.show();
			}
		}

		@Override
		public Boolean doInBackground(SquareMessage... params) {
			if (!NetworkUtil.isNetworkAvailable(SquareMessageActivity.this)) {
				errorCode = 99991;
				return false;
			}
			try {
				// Only the single-message form calls the server here; its local targetStatus is
				// then updated so notifyDataSetChanged redraws the row as read.
				if (!showProgress) {
					videoGoSdk.setSquareMessageRead(params[0].id);
					params[0].targetStatus = 1;// 未读 --> 已读
				}
				return true;
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				return false;
			}
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			if (showProgress) {
				progressDialog.dismiss();
			}
			// When read-all succeeds, notifications are cleared, a toast is shown, and check mode
			// ends by unchecking the edit toggle.
			if (result) {
				if (showProgress) {
					CommonUtils.clearAllNotification(SquareMessageActivity.this);
					showToast(getText(R.string.alarm_message_check_success));
					editButton.setChecked(false);
				}
				messageAdapter.notifyDataSetChanged();
			}

			if (errorCode != 100000) {
				onError(errorCode, errorDesc);
			}
		}
	}

	/**
	 * 未读消息标记为已读
	 * 
	 * @param message
	 */
	public final void checkMessage(SquareMessage message) {
		// Messages that are already read are skipped, so tapping a read row sends no request.
		if (message.targetStatus == 0) { // 未读
			new CheckSquareMessageTask(false).execute(message);
		}
	}

	/**
	 * 确认删除
	 * 
	 * @param messageId
	 */
	public final void confirmDelete(final String... messageId) {
		// When this screen is hosted inside a parent activity, the dialog is built on the parent.
		Activity parent = getParent() == null ? SquareMessageActivity.this : getParent();

		// The positive button is labelled cancel and only logs a stat; the negative button,
		// labelled delete, starts DeleteSquareMessageTask with the ids given.
		AlertDialog tip = new AlertDialog.Builder(parent).setMessage(R.string.delete_confirm)
				.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {
						HikStat.onEvent(SquareMessageActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_cancel);
					}
				}).setNegativeButton(R.string.delete, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						HikStat.onEvent(SquareMessageActivity.this, HikAction.ACTION_MESSAGE_BATCH_delete_confirm);
						new DeleteSquareMessageTask().execute(messageId);
					}

				}).create();

		Window dialogWindow = tip.getWindow();
		if (dialogWindow != null) {
			dialogWindow.setGravity(Gravity.CENTER);
		}
		tip.show();
	}

	/**
	 * 从服务器删除消息
	 */
	public class DeleteSquareMessageTask extends HikAsyncTask<String, Void, String[]> {
		public int errorCode = 100000;
		public String errorDesc;
		public Dialog progressDialog;

		private DeleteSquareMessageTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			progressDialog = new WaitDialog(SquareMessageActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
			progressDialog.setCancelable(false);
			progressDialog.show();
		}

		@Override
		public String[] doInBackground(String... params) {
			if (!NetworkUtil.isNetworkAvailable(SquareMessageActivity.this)) {
				errorCode = 99991;
				return null;
			}
			try {
				videoGoSdk.deleteSquareMessage(params);
				return params;
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
				return null;
			}
		}

		@Override
		public void onPostExecute(String[] params) {
			super.onPostExecute(params);
			progressDialog.dismiss();
			if (params != null) {
				// Each deleted id removes its first matching message; the break right after remove
				// exits the for-each before its iterator advances, so removing inside the loop
				// does not disturb iteration.
				for (String id : params) {
					for (SquareMessage message : mMessageList) {
						if (id.equals(message.id)) {
							mMessageList.remove(message);
							int currentMode = message.targetStatus;
							break;
						}
					}
				}
				// In normal mode, a list emptied by deletion shows the empty view and then starts
				// a refresh.
				if (mode == MESSAGE_SHOW_MODE_NORMAL) {
					if (mMessageList.size() == 0) {
						setNoMessageVisible(true);
						refresh();
					}
				}
				messageAdapter.setList(mMessageList);
				updateDeleteButton(false);
				messageAdapter.notifyDataSetChanged();
				showToast(getText(R.string.alarm_message_del_success_txt));
				// Unchecking the edit toggle ends check mode through the toggle's listener.
				editButton.setChecked(false);
			}

			if (errorCode != 100000) {
				onError(errorCode, errorDesc);
			}
		}

		public void onError(int errorCode, String msg) {
			switch (errorCode) {
			case 99997:
				ActivityUtils.handleSessionException(SquareMessageActivity.this);
				break;
			case 99991:
				showToast(msg, errorCode, R.string.alarm_message_del_fail_network_exception);
				break;
			case 106002:
				ActivityUtils.handleHardwareError(SquareMessageActivity.this);
				break;
			case 99999:
				showToast(msg, errorCode, R.string.alarm_message_del_fail_txt);
				break;
			default:
				showToast(msg, errorCode, R.string.alarm_message_del_fail_txt, true);
				break;
			}
		}
	}

	/**
	 * Does nothing outside check mode. Otherwise it recounts the checked ids (none when forInit is
	 * true) and sets the bottom bar: zero checked gives the plain delete label with delete
	 * disabled and read enabled; three checked give the delete label with （3） appended, delete
	 * enabled and read disabled.
	 */
	public final void updateDeleteButton(boolean forInit) {
		if (checkMode) {
			List<String> checkedMessageIds = new ArrayList<String>();
			if (!forInit) {
				checkedMessageIds.addAll(messageAdapter.getCheckedIds());
				messageAdapter.isCheckAll();
			}
			if (checkedMessageIds.size() == 0) {
				deleteButton.setText(R.string.delete);
				deleteButton.setEnabled(false);
				readButton.setEnabled(true);
			} else {
				deleteButton.setText(getString(R.string.delete) + "（" + checkedMessageIds.size() + "）");
				deleteButton.setEnabled(true);
				readButton.setEnabled(false);
			}
		}
	}

	@Override
	public void startActivityForResult(Intent intent, int requestCode) {
		// When this screen is hosted inside a parent activity, the launch is made from the parent.
		if (getParent() == null) {
			super.startActivityForResult(intent, requestCode);
		} else {
			getParent().startActivityForResult(intent, requestCode);
		}
	}

	public final void setNoMessageVisible(boolean visible) {
		if (editButton != null) {
			// The edit toggle shows only while the empty view is hidden and the main layout is
			// visible.
			editButton.setVisibility(!visible && mainLayout.getVisibility() == View.VISIBLE ? View.VISIBLE : View.GONE);
		}
		noMessageLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	public final void setRetryViewVisible(boolean visible) {
		if (editButton != null) {
			// Hiding the retry view shows the edit toggle again, when normal mode has created it.
			editButton.setVisibility(visible ? View.GONE : View.VISIBLE);
		}
		retryView.setVisibility(visible ? View.VISIBLE : View.GONE);
	}

}
