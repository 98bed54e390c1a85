/*
 * Requests an SMS check code for binding or deleting a terminal while a wait dialog shows. On
 * success it posts 118 to the caller's Handler; on failure it posts 119 with the error code in
 * arg1 and the description in obj. Nothing is posted once isFinish() is true.
 */
package com.videogo.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.util.LocalInfo;

public class TerminalCodeThread extends BaseThread {
	public static final int TERMINAL_CODE_SUCCESS = 118;
	public static final int TERMINAL_CODE_FAILURE = 119;
	public int deleteMode;
	public Handler handler;

	public TerminalCodeThread(Context context, Handler handler, int deleteMode) {
		super(context);
		this.handler = handler;
		this.deleteMode = deleteMode;
		showWaitDialog();
	}

	@Override
	public void run() {
		super.run();
		
		try {
			// A logged-in session calls sendCheckCode, otherwise getCheckCode; both pass the
			// stored user name, type 1 and the OAuth value. deleteMode 0 selects "TERMINAL_BIND"
			// and any other value selects "TERMINAL_DELETE".
			boolean isLogin = LocalInfo.getInstance().getIsLogin();
			if (isLogin) {
				UserRepository.sendCheckCode(LocalInfo.getInstance().getUserName(), 1,
						deleteMode == 0 ? "TERMINAL_BIND" : "TERMINAL_DELETE",
								LocalInfo.getInstance().getOAuth()).get();
			} else {
				UserRepository.getCheckCode(LocalInfo.getInstance().getUserName(), 1,
						deleteMode == 0 ? "TERMINAL_BIND" : "TERMINAL_DELETE",
								LocalInfo.getInstance().getOAuth()).get();
			}
			
			if (!isFinish()) {
				handler.sendEmptyMessage(TERMINAL_CODE_SUCCESS);
			}
		} catch (VideoGoNetSDKException e) {
			e.printStackTrace();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = TERMINAL_CODE_FAILURE;
				msg.arg1 = e.getErrorCode();
				msg.obj = e.getResultDes();
				handler.sendMessage(msg);
			}
		}
		
		dismissWaitDialog();
	}
}
