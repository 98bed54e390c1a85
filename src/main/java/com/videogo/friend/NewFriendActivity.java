/*
 * Shows pending friend invitations and recent friends, and lets the user accept, reject, delete,
 * re-request or open a friend's details. Each server call runs as a NewFriendTask on a pooled
 * worker thread. The task fills in one Message and always sends it to the HikHandler, and
 * handleMessage then acts on it on the main thread. The load task replaces showList, while the
 * accept, reject and delete branches remove rows from it and then either refresh the adapter or
 * swap in the empty view. Failures travel as ErrorInfo to handleError, which chooses between a
 * retry panel, a toast or a dialog based on the error code and the action that failed.
 */
package com.videogo.friend;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.friend.FriendType;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.share.ShareInfoManager;
import com.videogo.util.ActivityUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.common.SelectMenuDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(extras = 5, path = "/friend/NewFriendActivity")
public class NewFriendActivity extends RootActivity implements NewFriendAdapter.FriendClickListener, AdapterView.OnItemLongClickListener,
		Handler.Callback {
	public static final String TAG = "NewFriendActivity";

	/** 标题栏 */
	public TitleBar titleBar;
	/** 新朋友列表 */
	public ListView friendListView;
	/** 空view */
	public LinearLayout emptyView;
	/**
	 * Shown while the list load runs; it is hidden again by either the success message or the
	 * error message.
	 */
	public LinearLayout loadingView;
	/** 数据加载异常view */
	public ExceptionView exceptionView;
	/**
	 * Backs the adapter. The load task assigns it on the worker thread, and a successful load
	 * builds a new adapter around the new list.
	 */
	public List<FriendInfo> showList;
	/** 当前好友 */
	public FriendInfo currentFriend;
	/** 适配器 */
	public NewFriendAdapter adapter;
	/** 异步任务线程池 */
	public ThreadManager.ThreadPoolProxy threadPool;
	/** 任务处理{@link HikHandler} */
	public HikHandler handler;
	/**
	 * The success codes are all positive and the error code is -1, so handleMessage can tell every
	 * task outcome apart by what alone.
	 */
	private static final int MSG_NEWFRIEND_SUCCESS = 16;
	private static final int MSG_NEWFRIEND_ACCEPT_SUCCESS = 17;
	private static final int MSG_NEWFRIEND_REJECT_SUCCESS = 18;
	private static final int MSG_NEWFRIEND_DELETE_SUCCESS = 19;
	private static final int MSG_NEWFRIEND_ERROR = -1;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.new_friend_page);

		// The pool is shut down in onDestroy.
		threadPool = ThreadManager.getLongPool();
		// The handler calls back into handleMessage, which checks handler.isFinishing() before
		// touching any view.
		handler = new HikHandler(this);
		findViews();
		initData();

		// EventBus throws if the same subscriber registers twice, so the check keeps a second
		// register call harmless.
		if (!EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().register(this);
		}
	}

	public final void findViews() {
		titleBar = findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.new_friend_title);
		titleBar.addBackButton(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				finish();
			}
		});
		friendListView = findViewById(R.id.new_friend_list);
		friendListView.setOnItemLongClickListener(this);
		exceptionView = findViewById(R.id.retry_ev);
		// Retry hides the error panel and repeats the whole load from scratch.
		exceptionView.setOnButtonClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				exceptionView.setVisibility(View.GONE);
				initData();
			}
		});
		emptyView = findViewById(R.id.new_friend_empty);
		loadingView = findViewById(R.id.loading_ll);
	}

	/**
	 * 加載數據
	 */
	public final void initData() {
		// The list is made INVISIBLE rather than GONE, so it keeps its layout space while the
		// loading view shows.
		loadingView.setVisibility(View.VISIBLE);
		emptyView.setVisibility(View.GONE);
		exceptionView.setVisibility(View.GONE);
		friendListView.setVisibility(View.INVISIBLE);
		// Loading needs no row, so the task gets a null friend.
		threadPool.execute(new NewFriendTask(NewFriendTask.GET_FRIEND, null));
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Request codes 32 and 33 share one path. Only a RESULT_OK result carrying a FriendInfo
		// extra reaches onFriendStateChanged; all other results are ignored.
		switch (requestCode) {
			case 32:
			case 33:
				if (Activity.RESULT_OK == resultCode && data != null) {
					FriendInfo friend = data.getParcelableExtra("com.videogo.EXTRA_FRIEND_INFO");
					onFriendStateChanged(friend);
				}
				break;
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		removeHandler(handler);
		threadPool.shutdown();
		// Unregistering stops AddFriendSuccessEvent from calling initData after the views are
		// gone.
		if (EventBus.getDefault().isRegistered(this)) {
			EventBus.getDefault().unregister(this);
		}
	}

	/**
	 * 处理消息
	 */
	@Override
	public boolean handleMessage(Message msg) {

		// Once the handler reports finishing, late task results are dropped and no view is
		// updated.
		if (handler.isFinishing()) {
			return false;
		}
		switch (msg.what) {
			// An empty result shows the empty view and clears ShareInfoManager's received-invite
			// list. A non-empty result is copied into that manager and bound through a fresh
			// adapter.
			case MSG_NEWFRIEND_SUCCESS:
				// 好友成功获取并展示
				loadingView.setVisibility(View.INVISIBLE);
				if ( showList == null || showList.size() == 0) {
					emptyView.setVisibility(View.VISIBLE);
					ShareInfoManager.getInstance().clearReceiveInviteList();
				} else {
					// 更新好友列表
					ShareInfoManager.getInstance().updateInviteFriendList(showList);
					// 成功获取到结果，则展示当前的好友清单
					friendListView.setVisibility(View.VISIBLE);
					adapter = new NewFriendAdapter(NewFriendActivity.this, showList,this);
					friendListView.setAdapter(adapter);
				}
				break;
			// The row is removed with List.remove(Object), which matches by equals. Example: with
			// one row left, accepting it leaves size 0, so the adapter is notified, the list is
			// hidden and the empty view shows.
			case MSG_NEWFRIEND_ACCEPT_SUCCESS:
				// 处理好友接受的情况
				showToast(R.string.friend_add_success);
				FriendInfo friendInfo = (FriendInfo) msg.obj;
				if ( showList != null) {
					showList.remove(friendInfo);
				}
				// Posts FriendListUpdateEvent so subscribers elsewhere can reload, then drops the
				// invitation keyed by the friend's mobile number.
				EventBus.getDefault().post(new FriendListUpdateEvent());
				ShareInfoManager.getInstance().removeInvitation(friendInfo.getFriendMobile());
				if ( showList != null && showList.size() != 0) {
					adapter.notifyDataSetChanged();
				} else {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					friendListView.setVisibility(View.INVISIBLE);
					emptyView.setVisibility(View.VISIBLE);
				}
				break;
			// A null friend skips the manager and list updates, but the empty check still runs.
			case MSG_NEWFRIEND_REJECT_SUCCESS:
				// 处理好友拒绝的情况
				FriendInfo friendInfo1 = (FriendInfo) msg.obj;
				if (friendInfo1 != null) {
					ShareInfoManager.getInstance().removeInvitation(friendInfo1.getFriendMobile());
					if (showList != null) {
						showList.remove(friendInfo1);
					}
				}
				if ( showList == null || showList.size() == 0) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					friendListView.setVisibility(View.INVISIBLE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			// The row is removed only when both the list and the message object are present. The
			// empty view or a refresh follows, the same way as in reject.
			case MSG_NEWFRIEND_DELETE_SUCCESS:
				//处理删除好友的情况
				if (showList != null && msg.obj != null) {
					showList.remove((FriendInfo) msg.obj);
				}
				if ( showList == null || showList.size() == 0) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					friendListView.setVisibility(View.INVISIBLE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
				}
				break;
			// Hides the loading view first, so a failed load leaves only the retry panel or the
			// toast on screen.
			case MSG_NEWFRIEND_ERROR:
				loadingView.setVisibility(View.INVISIBLE);
				handleError((ErrorInfo) msg.obj);
				break;
		}
		return true;
	}

	/**
	 * The choice is made by error code first, then by the failed action (a NewFriendTask type).
	 * For 99991 and 99999, a failed load shows the retry panel and other actions show a toast. In
	 * the default case an action not listed shows nothing.
	 */
	public final void handleError(ErrorInfo errorInfo) {
		int errorAction = errorInfo.errorAction;
		int errorCode = errorInfo.errorCode;
		String errorMsg = errorInfo.errorMessage;
		switch (errorCode) {
			case 99997:
				ActivityUtil.handleSessionException(this);
				break;
			case 106002:
				ActivityUtil.handleHardwareError(this);
				break;
			// 加载失败
			case 99991:
				if (errorAction == NewFriendTask.GET_FRIEND) {
					exceptionView.setVisibility(View.VISIBLE);
					exceptionView.setExceptionText(R.string.network_error_retry_prompt);
				} else {
					showToast(errorMsg, errorCode, R.string.network_error_retry_prompt);
				}
				break;
			case 99999:
				if (errorAction == NewFriendTask.GET_FRIEND) {
					exceptionView.setVisibility(View.VISIBLE);
					exceptionView.setExceptionText(R.string.list_load_error_retry_prompt);
				} else {
					showToast(errorMsg, errorCode, R.string.list_load_error_retry_prompt);
				}
				break;
			case 120001:
				showToast(errorMsg, errorCode, R.string.friend_already_exist_error);
				break;
			// Code 120002 splits three ways. An accept with a known friend opens the
			// expired-request dialog, a reject shows the expiry toast, and any other action shows
			// the not-exist toast.
			case 120002:
				if (errorAction == NewFriendTask.ACCEPT_FRIEND) {//添加好友时
					if (errorInfo.friend != null) {
						showRequestExpiredDialog(errorInfo.friend);
					}
				}else if (errorAction == NewFriendTask.REJECT_FRIEND){//拒绝好友时
					showToast(errorMsg, errorCode, R.string.friend_request_expire);
				} else {
					showToast(errorMsg, errorCode, R.string.friend_not_exist_error);
				}
				break;
			// 其他异常
			default:
				if (errorAction == NewFriendTask.GET_FRIEND) {
					exceptionView.setVisibility(View.VISIBLE);
					exceptionView.setExceptionText(R.string.list_load_error_retry_prompt);
				} else if (errorAction == NewFriendTask.ACCEPT_FRIEND) {
					showToast(errorMsg, errorCode, R.string.accept_friend_fail);
				} else if (errorAction == NewFriendTask.DELETE_FRIEND) {
					showToast(errorMsg, errorCode, R.string.delete_friend_fail);
				} else if (errorAction == NewFriendTask.REJECT_FRIEND) {
					showToast(errorMsg, errorCode, R.string.reject_friend_fail);
				}
				break;
		}
	}

	/**
	 * Passes the row under the same extra key that onActivityResult reads back.
	 */
	@Override
	public void onLogoClick(FriendInfo friendInfo) {
		Intent intent = new Intent(NewFriendActivity.this, FriendInfoActivity.class);
		intent.putExtra("com.videogo.EXTRA_FRIEND_INFO", friendInfo);
		startActivity(intent);
	}

	@Override
	public void onButtonClick(FriendInfo friendInfo) {
		// Remembered so that onFriendStateChanged can match a returning result to this row by
		// mobile number. Only invited and rejected types act here; any other type does nothing.
		currentFriend = friendInfo;
		if ( friendInfo.getFriendType() == FriendType.FRIEND_BE_INVITED ) {
			threadPool.execute(new NewFriendTask(NewFriendTask.ACCEPT_FRIEND, friendInfo));
		}else if ( friendInfo.getFriendType() == FriendType.FRIEND_REJECT){
			Intent intent = new Intent(NewFriendActivity.this, FriendAddVerifyActivity.class);
			intent.putExtra("com.videogo.EXTRA_MOBILE", friendInfo.getFriendMobile());
			// Request code 32 routes the verification result back through onActivityResult.
			startActivityForResult(intent, 32);
		}
	}

	/**
	 * 好友状态已变更，需更新列表
	 */
	public final void onFriendStateChanged(FriendInfo friendInfo) {
		// Does nothing if the result, the list or the remembered row is missing.
		if ( friendInfo == null || showList == null || currentFriend == null){
			return;
		}
		// Same mobile: FRIEND_ACCEPT removes the row, and any other type is copied onto the row,
		// which is then redrawn. Example: the result is FRIEND_BE_INVITED for the current mobile,
		// so the row shows that type. A different mobile reloads everything.
		if ( currentFriend.getFriendMobile() != null && currentFriend.getFriendMobile().equals(friendInfo.getFriendMobile())){
			if ( friendInfo.getFriendType() == FriendType.FRIEND_ACCEPT ){
				showList.remove(currentFriend);
				if ( showList == null || showList.size() == 0) {
					if (adapter != null) {
						adapter.notifyDataSetChanged();
					}
					friendListView.setVisibility(View.INVISIBLE);
					emptyView.setVisibility(View.VISIBLE);
				} else {
					adapter.notifyDataSetChanged();
				}
			}else{
				currentFriend.setFriendType(friendInfo.getFriendType());
				adapter.notifyDataSetChanged();
			}
		}else{
			initData();
		}
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		final FriendInfo friend = (FriendInfo) adapter.getItem(position);
		// FRIEND_BE_INVITED rows get mode 0 (reject); every other type gets mode 1 (delete).
		final int mode = friend.getFriendType() == FriendType.FRIEND_BE_INVITED ? 0 : 1;
		showActionMenu(friend, mode);
		return true;
	}

	/**
	 * show action menu
	 * @param friend relative friend
	 * @param mode 0:reject, 1:delete
	 */
	public final void showActionMenu(final FriendInfo friend, final int mode){
		String deleteText;
		if ( mode == 0){//邀请你添加好友
			deleteText = getResources().getString(R.string.reject);
		}else{//已添加好友
			deleteText = getResources().getString(R.string.delete);
		}
		// The menu has one entry, so index 0 is the only selection that submits.
		new SelectMenuDialog(this, new String[]{deleteText}, new SelectMenuDialog.OnSelectListener() {
			@Override
			public void onSelect(SelectMenuDialog dialog, int index) {
				if (index == 0) {
					submitFriendAction(friend, mode);
				}
			}
		}).show();
	}

	/**
	 * reject request or delete friend
	 * @param mode 0:reject, 1:delete
	 */
	public final void submitFriendAction(final FriendInfo friend, final int mode){
		// Mode 0 rejects the friend. Any other value deletes.
		if ( mode == 0){//邀请你添加好友
			threadPool.execute(new NewFriendTask(NewFriendTask.REJECT_FRIEND, friend));
		}else{//已添加好友
			threadPool.execute(new NewFriendTask(NewFriendTask.DELETE_FRIEND, friend));
		}
	}

	//好友请求已过期,点击添加,跳转到加好友验证页面
	public final void showRequestExpiredDialog(final FriendInfo friend) {
        // The positive button opens verification with request code 32, so its result returns
        // through onActivityResult. The null negative listener just dismisses the dialog.
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setMessage(R.string.friend_request_expire_hint)
                .setPositiveButton(R.string.friend_add_text, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(NewFriendActivity.this, FriendAddVerifyActivity.class);
                        intent.putExtra("com.videogo.EXTRA_MOBILE", friend.getFriendMobile());
                        startActivityForResult(intent, 32);
                    }
                })
                .setNegativeButton(R.string.storage_cancel, null)
                .create();
        // getWindow can return null, so gravity is set only when a window exists.
        Window window = dialog.getWindow();
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

	/**
	 * 访问网络 异步任务，主线程中展示结果
	 * 
	 */
	public class NewFriendTask implements Runnable {
		/**
		 * The same values are stored as ErrorInfo.errorAction and compared in handleError.
		 */
		public static final int GET_FRIEND = 1;
		public static final int ACCEPT_FRIEND = 2;
		public static final int REJECT_FRIEND = 3;
		public static final int DELETE_FRIEND = 4;
		public final int taskType;
		public final FriendInfo friend;

		public NewFriendTask(int type, FriendInfo friend) {
			this.taskType = type;
			this.friend = friend;
		}

		@Override
		public void run() {
			// The message is obtained before the try so that finally sends it on success, on SDK
			// error, or with what left at 0 for an unmatched type, which handleMessage does not
			// handle.
			Message msg = handler.obtainMessage();
			try {
				if (taskType == GET_FRIEND) {
					showList = VideoGoNetSDK.getInstance().getInviteFriendList();
					// A null from the SDK becomes an empty list, so the handler shows the empty
					// view instead of failing.
					if ( showList == null){
						showList = new ArrayList<>();
					}
					msg.what = MSG_NEWFRIEND_SUCCESS;
				} else if (taskType == ACCEPT_FRIEND) {
					// The server's copy is cached if one comes back; otherwise the local row is
					// marked accepted and cached, and then the cache is re-sorted. msg.obj stays
					// the original row so the main thread can remove it from showList.
					FriendInfo friendInfo = VideoGoNetSDK.getInstance().acceptFriend(friend.getShareFriendId());
					if ( friendInfo != null ) {
						friendInfo.setFriendType(FriendType.FRIEND_ACCEPT);
						FriendInfoCache.INSTANCE.addNewFriend(friendInfo);
					}else{
						friend.setFriendType(FriendType.FRIEND_ACCEPT);
						FriendInfoCache.INSTANCE.addNewFriend(friend);
					}
					FriendInfoCache.INSTANCE.sortList();
					msg.obj = friend;
					msg.what = MSG_NEWFRIEND_ACCEPT_SUCCESS;
				} else if (taskType == REJECT_FRIEND) {
					// Unlike delete, reject makes no FriendInfoCache change.
					VideoGoNetSDK.getInstance().rejectFriend(friend.getShareFriendId());
					// The row leaves showList in the reject and delete handlers on the main
					// thread, which then refresh the adapter or show the empty view.
					msg.obj = friend;
					msg.what = MSG_NEWFRIEND_REJECT_SUCCESS;
				} else if (taskType == DELETE_FRIEND) {
					VideoGoNetSDK.getInstance().deleteFriend(friend.getShareFriendId());
					FriendInfoCache.INSTANCE.removeFriend(friend);
					msg.obj = friend;
					msg.what = MSG_NEWFRIEND_DELETE_SUCCESS;
				}
			} catch (VideoGoNetSDKException e) {
				e.printStackTrace();
				msg.what = MSG_NEWFRIEND_ERROR;
				msg.obj = new ErrorInfo(e.getErrorCode(), e.getResultDes(), taskType, friend);
			} finally {
				msg.sendToTarget();
			}

		}

	}

	/**
	 * Carries a failed task's result to the main thread. friend is null for list loads.
	 */
	public class ErrorInfo {
		public final int errorCode;
		public final String errorMessage;
		public final int errorAction;
		public final FriendInfo friend;

		public ErrorInfo(int errorCode, String errorMessage, int errorAction, FriendInfo friend) {
			this.errorCode = errorCode;
			this.errorMessage = errorMessage;
			this.errorAction = errorAction;
			this.friend = friend;
		}
	}

	/**
	 * Runs on the main thread and reloads the whole list whenever an add succeeds.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(AddFriendSuccessEvent event){
		initData();
	}

}
