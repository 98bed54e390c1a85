/*
 * Deletes a square share on a background thread behind a non-cancelable wait dialog, then finishes
 * the hosting Activity whatever the outcome. The worker checks connectivity, looks up the local
 * camera for the share's serial and channel, and asks ShareCtrl to delete the share. It then
 * writes the returned delete time and a new status onto the same object. A failure leaves its code
 * in errorCode, and onPostExecute routes it through onError.
 */
package com.videogo.square.share;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.restful.bean.resp.SquareCameraInfo;
import com.videogo.share.ShareCtrl;
import com.videogo.square.R;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.WaitDialog;

/**
 * 删除分享
 */
public class DeleteSquareShareTask extends HikAsyncTask<SquareCameraInfo, Void, SquareCameraInfo> {
	public Dialog waitDialog;
	public String errorDesc;
	/**
	 * This initial value means no failure was recorded, and onError runs only when it has changed.
	 */
	public int errorCode = 100000;
	public Context context;

	public DeleteSquareShareTask(Context context) {
		this.context = context;
	}

	@Override
	public void onPreExecute() {
		super.onPreExecute();

		waitDialog = new WaitDialog(context,
				android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);
		waitDialog.show();
	}

	@Override
	public SquareCameraInfo doInBackground(SquareCameraInfo... params) {
		if (!NetworkUtil.isNetworkAvailable(context)) {
			this.errorCode = 99991;
			return null;
		}

		try {
			SquareCameraInfo sharedCamera = params[0];

			sharedCamera.getStatus();

			CameraInfo camera = CameraRepository.getCamera(sharedCamera.getSubSerail(), sharedCamera.getChannelNo()).local();
			// If no local camera matches, nothing is sent and null is returned. errorCode keeps
			// its initial value, so no message is shown.
			if (camera != null) {
				String deleteTime = ShareCtrl.getInstance().deleteSquareShare(camera.getCameraId(), String.valueOf(sharedCamera.getId()));
				sharedCamera.setDeleteTime(deleteTime);
				sharedCamera.setStatus(4);

				return sharedCamera;
			}

			return null;
		} catch (VideoGoNetSDKException e) {
			this.errorCode = e.getErrorCode();
			this.errorDesc = e.getResultDes();
			return null;
		}
	}

	@Override
	public void onPostExecute(SquareCameraInfo result) {
		super.onPostExecute(result);

		// The context must be an Activity, because it is cast and finished here before any error
		// is reported.
		waitDialog.dismiss();
		((Activity) context).finish();

		if (errorCode != 100000) {
			onError(errorCode);
		}
	}

	public void onError(int errorCode) {
		switch (errorCode) {
		case 99997:
			ActivityUtil.handleSessionException((Activity) context);
			break;
		case 106002:
			ActivityUtil.handleHardwareError(context);
			break;
		default:
			CommonUtils.showToast(context, errorDesc, this.errorCode, R.string.delete_share_fail, true);
		}
	}
}
