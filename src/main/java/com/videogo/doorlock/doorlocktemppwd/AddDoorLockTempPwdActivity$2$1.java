/*
 * Positive button handler of the confirm dialog. It reads the form's text views, converts them
 * into request values and submits the temporary password through the presenter, then logs what was
 * sent.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.DialogInterface;
import android.text.TextUtils;

import com.videogo.doorlock.R;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LogUtil;

public class AddDoorLockTempPwdActivity$2$1 implements DialogInterface.OnClickListener {
    public final AddDoorLockTempPwdActivity$2 listener;

    public AddDoorLockTempPwdActivity$2$1(AddDoorLockTempPwdActivity$2 listener) {
        this.listener = listener;
    }

    public void onClick(DialogInterface dialog, int which) {
        String userName = listener.activity.mUserNameTv.getText().toString();
        String useNumString = listener.activity.mUseNumTv.getText().toString();
        // -1 is sent when the field shows the unlimited label. Any other text must be a plain
        // integer, or parseInt throws NumberFormatException.
        int useNum = -1;
        if (!TextUtils.equals(listener.activity.getString(R.string.unlimited), useNumString)) {
            useNum = Integer.parseInt(useNumString);
        }
        // Reparses the shown start time with the display pattern and reformats it dash-separated
        // with seconds appended, so a shown 09:30 is sent as 09:30:00.
        String startTime = DateTimeUtil.formatDateToStringChina(DateTimeUtil.parseStringToDate(listener.activity.mStartTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm"), "yyyy-MM-dd HH:mm") + ":00";
        String endTime = DateTimeUtil.formatDateToStringChina(DateTimeUtil.parseStringToDate(listener.activity.mEndTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm"), "yyyy-MM-dd HH:mm") + ":00";
        AddDoorLockTempPwdActivity.getActivityPresenter(listener.activity).addDoorLockTempPwd(AddDoorLockTempPwdActivity.getDeviceSerial(listener.activity), userName, useNum, startTime, endTime);
        LogUtil.infoLog("AddDoorLockTempPwdActivity", "mDeviceSerial:" + AddDoorLockTempPwdActivity.getDeviceSerial(listener.activity) + "userName:" + userName + "num:" + useNum + "startTime:" + startTime + "endTime:" + endTime);
    }
}
