/*
 * Loads the user's terminal list from the remote repository on a worker thread and reports it to
 * the given Handler. Success sends what 69 with the list in obj; an SDK error sends 70 with the
 * error code in arg1 and its description in obj. No wait dialog is used here, and nothing is
 * posted once isFinish() returns true.
 */
package com.videogo.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.Terminal;

import java.util.List;

public class QueryUserTerminalThread extends BaseThread {
	public static final int QUERY_USER_TERMINAL_SUCCESS = 69;
	public static final int QUERY_USER_TERMINAL_FAILURE = 70;
	public Handler handler;

	public QueryUserTerminalThread(Context context, Handler handler) {
		super(context);
		this.handler = handler;
	}

	@Override
	public void run() {
		super.run();
		try {
			List<Terminal> list =  UserRepository.getTerminals(Integer.MAX_VALUE, 0).remote();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = QUERY_USER_TERMINAL_SUCCESS;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		} catch (VideoGoNetSDKException e) {
			e.printStackTrace();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = QUERY_USER_TERMINAL_FAILURE;
				msg.arg1 = e.getErrorCode();
				msg.obj = e.getResultDes();
				handler.sendMessage(msg);
			}
		}
	}

}
