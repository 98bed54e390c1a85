/*
 * Deletes one or more terminals remotely while a wait dialog shows, and handles the outcome itself
 * through MyHandler. Message 137 calls the optional listener, and message 136 shows a toast chosen
 * from the error code. The listener is read only when the success message is handled, so it must
 * be set before that happens.
 */
package com.videogo.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.videogo.common.HikHandler;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.terminalmanage.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;

import java.util.Arrays;

public class TerminalDeleteThread extends BaseThread {
	public Handler handler;
	public String userName;
	public String terminalIds;
	public OnDeleteTerminalListener listener;

	public void setOnDeleteTerminalListener(OnDeleteTerminalListener listener) {
		this.listener = listener;
	}

	public TerminalDeleteThread(Context context, String userName,
			String terminalIds) {
		super(context);
		this.handler = new MyHandler(context);
		this.userName = userName;
		this.terminalIds = terminalIds;
		showWaitDialog();
	}

	/**
	 * Drops messages once isFinishing() is true. When 137 arrives with no listener set, nothing
	 * happens, because case 137 falls through to default, which only breaks.
	 */
	public class MyHandler extends HikHandler {
		public MyHandler(Context context) {
			super(context);
		}

		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			super.handleMessage(msg);
			switch (msg.what) {
			case 136:
				showDeleteError(msg.arg1, (String) msg.obj);
				break;
			case 137:
				if (listener != null)
					listener.OnDeleteTerminalSuccessListener();
			default:
				break;
			}
		}
	}

	/**
	 * Uses the same code table as the bind flow, plus 99991, which maps to the network-exception
	 * string. Unknown codes fall back to user_terminal_del_fail_txt with the extra true flag.
	 */
	public final void showDeleteError(int code, String msg) {
		switch (code) {
		case 99991:
			CommonUtils.showToast(context, msg, code, R.string.user_terminal_del_fail_network_exception);
			break;
		case 101043:
			CommonUtils.showToast(context, msg, code, R.string.code_error_limit);
			break;
		case 101060:
			CommonUtils.showToast(context, msg, code, R.string.hardware_verify_account_not_bind_phone);
			break;
		case 101010:
			CommonUtils.showToast(context, msg, code, R.string.obtain_verify_code_fail);
			break;
		case 101011:
			CommonUtils.showToast(context, msg, code, R.string.verify_code_error);
			break;
		case 101012:
			CommonUtils.showToast(context, msg, code, R.string.verifytime_limited);
			break;
		case 101013:
			CommonUtils.showToast(context, msg, code, R.string.user_name_not_exist);
			break;
		case 101014:
			CommonUtils.showToast(context, msg, code, R.string.password_error);
			break;
		default:
			CommonUtils.showToast(context, msg, code, R.string.user_terminal_del_fail_txt, true);
			break;
		}
	}

	@Override
	public void run() {
		super.run();
		try {
			LocalInfo localInfo = LocalInfo.getInstance();
			// terminalIds is comma-separated; for example, "a,b" becomes ["a", "b"]. The logged-in
			// call sends only the ids, while the logged-out call also sends userName.
			String[] ids = terminalIds.split(",");
			if (localInfo.getIsLogin() ) {
				UserRepository.deleteTerminal(Arrays.asList(ids)).get();
			} else {
				UserRepository.deleteTerminal(Arrays.asList(ids), userName).get();
			}

			if (!isFinish()) {
				handler.sendEmptyMessage(137);
			}
		} catch (VideoGoNetSDKException e) {
			e.printStackTrace();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = 136;
				msg.arg1 = e.getErrorCode();
				msg.obj = e.getResultDes();
				handler.sendMessage(msg);
			}
		}
		
		dismissWaitDialog();
	}

	/**
	 * Called from MyHandler when message 137 is handled after a delete completes.
	 */
	public interface OnDeleteTerminalListener {
		void OnDeleteTerminalSuccessListener();
	}
}
