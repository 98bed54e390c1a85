/*
 * Routed implementation of ShareService that opens the share module's screens and starts WeChat
 * sharing for a camera. init must run before shareToWechat, because it stores the context and
 * creates the WechatShareHelper; with a null context the helper stays null and sharing does
 * nothing. The navigation methods other than shareDeviceToFriend each build an intent from the
 * caller's arguments and start an activity on the given Activity. They use startActivityForResult
 * whenever a request code is passed.
 */
package com.videogo.videoshare.othershare;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.GroupShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.videoshare.ShareVideoUtils;
import com.videogo.videoshare.friendshare.DeleteShareMemberActivity;
import com.videogo.videoshare.leavemessagedeatil.LeaveMessageDetailActivity;
import com.videogo.videoshare.shareset.SetSharedUserPermissionActivity;
import com.videogo.videoshare.sharetime.ShareTimeActivity;
import com.videogo.xrouter.service.ShareService;

import java.util.List;

import org.parceler.Parcels;

@Route(path = "/share/ShareService", name = "ShareService", extras = 9)
public class ShareServiceImpl implements ShareService {

    public Context context;
    public WechatShareHelper wechatShareHelper;

    @Override
    public void init(Context context) {
        this.context = context;
        if (this.context != null) {
            // new Handler() binds to the thread that calls init, which must have a Looper.
            wechatShareHelper = new WechatShareHelper(this.context, new Handler());
        }
    }

    @Override
    public void shareDeviceToFriend(Activity activity, int requestCode, FriendInfo friendInfo, List<FriendShareCameraInfo> friendShareCameraInfoList) {
        ShareVideoUtils.shareDeviceToFriend(activity, requestCode, friendInfo, friendShareCameraInfoList);
    }

    @Override
    public void shareToWechat(Activity activity, String deviceSerial, int channelNo, int requestCode) {
        // No helper, an empty serial or a negative channel ends the call silently; channel 0
        // passes and -1 does not.
        if (wechatShareHelper == null || TextUtils.isEmpty(deviceSerial) || channelNo <= -1) {
            return;
        }
        DeviceInfoEx deviceInfoEx = null;
        CameraInfoEx cameraInfoEx = null;
        try {
            // Both lookups use the local() result; any throwable from them is printed and leaves
            // the wrappers null.
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
            CameraInfo cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
            if (deviceInfo != null) {
                deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo, true);
            }

            if (cameraInfo != null) {
                cameraInfoEx = CameraInfoEx.getInstance(cameraInfo, true);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
        // Sharing needs both the device and the camera wrappers; if either record is missing or a
        // lookup failed, nothing is shared and the caller gets no signal.
        if (deviceInfoEx == null || cameraInfoEx == null) {
            return;
        }
        // Data must be set on the shared helper before share, since one helper instance is reused
        // across calls.
        wechatShareHelper.setData(deviceInfoEx, cameraInfoEx);
        wechatShareHelper.share(activity, requestCode);
    }

    @Override
    public void toDeleteShareMemberActivity(Activity activity, String callingPkg, int callingUid, String sourceId, List<FriendShareInfo> friendShares, List<GroupShareInfo> groupShares, int requestCode) {
        // The target activity's factory builds the intent, which is started for a result under the
        // caller's request code.
        activity.startActivityForResult(DeleteShareMemberActivity.createIntent(activity, callingPkg, callingUid, sourceId, friendShares, groupShares), requestCode);
    }

    @Override
    public void toLeaveMessageDetailActivity(Activity activity, String qrcode, int camera_index) {
        // Opened without a result; the qrcode goes under the device-id extra and camera_index
        // under the channel-number extra.
        activity.startActivity(new Intent(activity, LeaveMessageDetailActivity.class).putExtra("com.videogo.EXTRA_DEVICE_ID", qrcode).putExtra("com.videogo.EXTRA_CHANNEL_NO", camera_index));
    }

    @Override
    public void toSetSharedUserPermissionActivity(Activity activity, String deviceId, String shareAccount, int simple, String deviceName, List<ShareWeekPlan> shareWeekPlan, int visitorPermission, String remark, String nikeName, boolean isAddShare, int requestCode, String shareId) {
        Intent intent = SetSharedUserPermissionActivity.createIntent(activity, deviceId, shareAccount, simple, deviceName, shareWeekPlan, visitorPermission, remark, nikeName, isAddShare, shareId);
        // createIntent may return null, and in that case no screen is opened.
        if (intent != null) {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    @Override
    public void toShareTimeActivity(Activity activity, String deviceSerial, int cameraNo, List<ShareWeekPlan> shareWeekPlanList, boolean hideHandle, int requestCode, ShareCameraInfo shareCameraInfo) {
        Intent intent = new Intent(activity, ShareTimeActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", cameraNo);
        // The week plan list is wrapped with Parceler so that it can travel as a Parcelable extra.
        intent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
        intent.putExtra("com.videogo.EXTRA_SHARE_NEXT", hideHandle);
        intent.putExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO", shareCameraInfo);
        activity.startActivityForResult(intent, requestCode);
    }
}
