/*
 * Starts the flow for sharing devices or cameras with friends. The two-argument overload forwards
 * to the three-argument one with request code -1 and prints and drops any exception it throws. The
 * three-argument overload loads the current user's info. If the user has a phone number, it routes
 * to the friend-selection screen with a copy of the list; if not, it shows a centered dialog whose
 * confirm button routes to registration. The four-argument overload opens SelectDeviceActivity
 * with a one-friend list in the intent. It passes the already-shared cameras through the static
 * mSharedDeviceCameras field instead of the intent.
 */
package com.videogo.videoshare;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;

import com.oblatix.xrouter.XRouter;
import com.videogo.data.user.UserRepository;
import com.videogo.device.DeviceCameraPair;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.share.FriendShareCameraInfo;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.restful.bean.resp.friend.FriendInfo;
import com.videogo.videoshare.selectdevices.SelectDeviceActivity;
import com.videogo.xrouter.navigator.FriendNavigator;
import com.videogo.xrouter.navigator.UserNavigator;

import java.util.ArrayList;
import java.util.List;

public class ShareVideoUtils {
    /**
     * Process-wide and overwritten on each call to the four-argument overload. Nothing in this
     * class clears it, so it keeps the last value passed in.
     */
    public static List<FriendShareCameraInfo> mSharedDeviceCameras;
    public static void shareDeviceToFriend(final Activity activity, List<DeviceCameraPair> deviceCameras) {
        try {
            // Passes -1 as requestCode. Any exception is printed and dropped, so the caller sees
            // no failure.
            shareDeviceToFriend(activity, deviceCameras, -1);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void shareDeviceToFriend(final Activity activity, List<DeviceCameraPair> deviceCameras, int requestCode){
        UserInfo info = null;
        try {
            // If VideoGoNetSDKException is thrown, info stays null, and the flow falls through to
            // the dialog branch below.
            info = UserRepository.getUserInfo().get();
        } catch (VideoGoNetSDKException e) {
            e.printStackTrace();
        }
        // A failed lookup, a null user and an empty or null phone number all lead to the same
        // dialog.
        if (info != null && !TextUtils.isEmpty(info.getPhone())){
            // The fresh ArrayList turns a null deviceCameras into an empty list, and the caller's
            // own list object is not handed to the router.
            ArrayList<DeviceCameraPair> deviceCameras1 = new ArrayList<>();
            if (deviceCameras != null) deviceCameras1.addAll(deviceCameras);
            XRouter.getRouter().create(FriendNavigator.class).getFriendModuleService().toSelectFriendActivity(activity, deviceCameras1, requestCode);
        }else {
            final AlertDialog alertDialog = new AlertDialog.Builder(activity).setMessage(R.string.no_phone_when_friend_share_prompt)
                    .setPositiveButton(R.string.verify_now, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // Routes to registration with argument 2. The transition on the next
                            // line is then applied to the activity that showed the dialog.
                            XRouter.getRouter().create(UserNavigator.class).toUserRegisterOneActivity(2);
                            activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
                        }
                    }).setNegativeButton(R.string.cancel, null).create();
            // getWindow can return null, so gravity is set only when a window exists.
            final Window window = alertDialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            alertDialog.show();
        }
    }

    /**
     * 主动分享给某个用户的接口
     */
    public static void shareDeviceToFriend(Activity activity, int requestCode, FriendInfo friendInfo, List<FriendShareCameraInfo> sharedDeviceCameras) {
        // Builds the intent for SelectDeviceActivity. The friend goes in as a one-element list,
        // and it is added even if friendInfo is null.
        Intent intent = new Intent(activity, SelectDeviceActivity.class);
        ArrayList<FriendInfo> infos = new ArrayList<>();
        infos.add(friendInfo);
        intent.putParcelableArrayListExtra("com.videogo.EXTRA_FRIEND_LIST",infos);
        // Set before the activity starts, so that the value is already in the field when the new
        // activity runs. The list is stored as given, not copied.
        mSharedDeviceCameras = sharedDeviceCameras;
        activity.startActivityForResult(intent, requestCode);
    }

}
