/*
 * Helpers for the friend screens: one opens the contacts screen only after the read-contacts
 * permission is granted, and one tests whether a device belongs to a fixed set of models and
 * categories.
 */
package com.videogo.friend;

import android.app.Activity;
import android.content.Intent;

import com.videogo.device.DeviceModel;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.permission.PermissionWrapper;

public class FriendUtils {

    /**
     * 去通讯录
     */
    public static void goToContactActivity(Activity activity) {
        // The message explains why contacts access is needed for sharing. Only the granted
        // callback acts: cancel, settings, denial and rationale do nothing, so the user simply
        // stays on the current screen.
        PermissionWrapper.INSTANCE.requestReadContactsPermission(activity,
                "“萤享云视频”需要使用通讯录权限," +
                        "用于获取联系人信息," +
                        "方便用户分享设备",
                new PermissionHelper.PermissionListener() {
                    @Override
                    public void permissionGranted(int requestCode) {
                        // Uses the activity passed in, so the contacts screen opens on top of the
                        // screen that made the request.
                        Intent intent = new Intent(activity, ContactActivity.class);
                        activity.startActivity(intent);
                    }

                    @Override
                    public void permissionCancel(int requestCode) {

                    }

                    @Override
                    public void permissionSetting(int requestCode) {

                    }

                    @Override
                    public void permissionDenied(int requestCode) {

                    }

                    @Override
                    public void permissionRationale(int requestCode) {

                    }
                });
    }

    /**
     * 判断设备是否属于单独分享的设备型号或类别
     */
    public static boolean isFiveFriendShare(DeviceInfo device){
        // A null device counts as not matching rather than throwing.
        if (device != null) {
            YSDeviceCategory ysDeviceCategory = device.getYsDeviceCategory();
            // True if the model is DH1 or A1C, or if the category is any of the nine listed. For
            // example, a DoorBell device returns true whatever its model, while a device of
            // another model and unlisted category returns false.
            return device.getEnumModel() ==  DeviceModel.DH1 || device.getEnumModel() == DeviceModel.A1C ||
                    ysDeviceCategory == YSDeviceCategory.ChildRobot || ysDeviceCategory == YSDeviceCategory.CatEye ||
                    ysDeviceCategory == YSDeviceCategory.PetFeeder || ysDeviceCategory == YSDeviceCategory.VideoLock ||
                    ysDeviceCategory == YSDeviceCategory.Watch || ysDeviceCategory == YSDeviceCategory.DoorBell ||
                    ysDeviceCategory == YSDeviceCategory.SweepingRobot || ysDeviceCategory == YSDeviceCategory.DoorLock ||
                    ysDeviceCategory == YSDeviceCategory.AlarmBox;
        }else {
            return false;
        }
    }
}
