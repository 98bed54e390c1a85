/*
 * Fetches the account's login records on a worker thread while a wait dialog shows. The list is
 * posted as message 69; an SDK error is posted as message 70 with the error code in arg1 and its
 * description in obj. No message is posted once isFinish() is true, and the dialog is dismissed in
 * either case.
 */
package com.videogo.thread;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.LoginInfoItem;

import java.util.List;

public class QueryLoginInfoThread extends BaseThread {
	public static final int QUERY_LOGIN_INFO_SUCCESS = 69;
	public static final int QUERY_LOGIN_INFO_FAILURE = 70;
	public Handler handler;

	public QueryLoginInfoThread(Context context, Handler handler) {
		super(context);
		this.handler = handler;
		showWaitDialog();
	}

	@Override
	public void run() {
		super.run();
		try {
			List<LoginInfoItem> list = VideoGoNetSDK.getInstance()
					.getLoginInfo();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = QUERY_LOGIN_INFO_SUCCESS;
				msg.obj = list;
				handler.sendMessage(msg);
			}
		} catch (VideoGoNetSDKException e) {
			e.printStackTrace();
			if (!isFinish()) {
				Message msg = handler.obtainMessage();
				msg.what = QUERY_LOGIN_INFO_FAILURE;
				msg.arg1 = e.getErrorCode();
				msg.obj = e.getResultDes();
				handler.sendMessage(msg);
			}
		}
		dismissWaitDialog();
	}

}
