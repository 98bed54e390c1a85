/*
 * Binds a terminal through two remote calls, first the bind and then a status update to 1, and
 * handles the outcome on its own HikHandler. On success the handler shows a toast, stores
 * TerminalStatus(1, 1) in UserVariable and finishes the hosting screen with RESULT_OK. On an SDK
 * error it shows a toast chosen by error code. The context passed in must therefore be an
 * Activity.
 */
package com.videogo.thread;

import android.app.Activity;
import android.content.Context;
import android.os.Message;

import com.videogo.common.HikHandler;
import com.videogo.data.UserVariable;
import com.videogo.data.user.UserRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.user.TerminalStatus;
import com.videogo.restful.bean.req.vod.TerminalBindReq;
import com.videogo.terminalmanage.R;
import com.videogo.util.CommonUtils;

public class TerminalBindThread extends BaseThread {
	public TerminalBindReq bindRequest;

	public TerminalBindThread(Context context, TerminalBindReq bindRequest) {
		super(context);
		this.bindRequest = bindRequest;
		showWaitDialog();
	}

	@Override
	public void run() {
		super.run();
		try {
			// The status update runs only after the bind call returns without throwing, so a
			// failed bind leaves the status unchanged.
			UserRepository.bindTerminal(bindRequest.getFeatureCode(), bindRequest.getCuName(), bindRequest.getSmsCode()).remote();
			UserRepository.updateTerminalStatus(bindRequest.getFeatureCode(), 1).remote();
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
	 * Field initializers run after super(context) returns, so the inherited context is already set
	 * when this handler is built. Messages that arrive while isFinishing() is true are dropped.
	 */
	public HikHandler handler = new HikHandler(context) {
		@Override
		public void handleMessage(Message msg) {
			if (isFinishing()) {
				return;
			}
			super.handleMessage(msg);
			switch (msg.what) {
			case 137:
				CommonUtils.showToast(TerminalBindThread.this.context, R.string.bind_terminal_success);
				UserVariable.TERMINAL_STATUS.set(new TerminalStatus(1, 1));
				((Activity) TerminalBindThread.this.context).setResult(Activity.RESULT_OK);
				((Activity) TerminalBindThread.this.context).finish();
				break;
			case 136:
				showBindError(msg.arg1, (String) msg.obj);
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * Known codes map to specific strings; for example, 101011 shows verify_code_error. Any other
	 * code falls back to bind_terminal_failure with the extra true flag.
	 */
	public final void showBindError(int code, String msg) {
		switch (code) {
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
			CommonUtils.showToast(context, msg, code, R.string.bind_terminal_failure, true);
			break;
		}
	}
}
