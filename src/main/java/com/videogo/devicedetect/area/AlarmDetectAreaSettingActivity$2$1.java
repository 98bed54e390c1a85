/*
 * Save button of the dialog shown when no area is selected. It shows the wait dialog on the owning
 * activity and asks the presenter to save the area info it was built with, for the device's
 * serial. This is the same call the save listener makes directly when some area is selected.
 */
package com.videogo.devicedetect.area;

import android.content.DialogInterface;

import com.videogo.model.v3.alarm.AlarmMotionDetectAreaInfo;
import com.videogo.util.Utils;

public class AlarmDetectAreaSettingActivity$2$1 implements DialogInterface.OnClickListener {
	public final AlarmDetectAreaSettingActivity$2 saveClickListener;
	public final AlarmMotionDetectAreaInfo areaInfo;

	public AlarmDetectAreaSettingActivity$2$1(final AlarmDetectAreaSettingActivity$2 saveClickListener, final AlarmMotionDetectAreaInfo areaInfo) {
		this.saveClickListener = saveClickListener;
		this.areaInfo = areaInfo;
	}

	@Override
	public void onClick(final DialogInterface dialog, final int which) {
		Utils.showWaitDialog(this.saveClickListener.activity);
		this.saveClickListener.activity.getPresenter().saveAlarmArea(AlarmDetectAreaSettingActivity.getDeviceInfo(this.saveClickListener.activity).getDeviceSerial(), 1, this.areaInfo);
	}
}
