/*
 * Maps the taps on the home page, which arrive with their view and card or header view model, to
 * navigation. Most targets are reached through XRouter navigators or ActivityUtil. Area sorting
 * and the group list are opened by activity class name. Layout switching and "view more" are not
 * handled here: they are posted as EventBus events for the group's page to act on. Small-card taps
 * are converted to big-card view models and run through the same checks, so both layouts behave
 * alike.
 */
package com.videogo.home.presenter;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.oblatix.xrouter.XRouter;
import com.videogo.home.data.CameraStatus;
import com.videogo.home.event.CameraListSchemaEvent;
import com.videogo.home.event.ClickViewMoreVMEvent;
import com.videogo.home.vewModel.ClickViewMoreVM;
import com.videogo.home.vewModel.DeviceListCameraCardVM;
import com.videogo.home.vewModel.DeviceListCameraListHeaderVM;
import com.videogo.home.vewModel.DeviceListSmallCameraCardVM;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.xrouter.navigator.AddDeviceNavigator;
import com.videogo.xrouter.navigator.CloudNavigator;
import com.videogo.xrouter.navigator.DeviceSettingNavigator;
import com.videogo.xrouter.navigator.HomePageNavigator;
import com.videogo.xrouter.navigator.MultiplayNavigator;

import org.greenrobot.eventbus.EventBus;

/**
 * What the taps on the home page do: a camera cover opens its live view (an NVR cover its
 * channels, an offline camera the offline tips), the tip icons and the more button open the
 * device's settings, the headers switch the card layout or open multi-view and area sorting, and
 * the empty page adds a device.
 */
public class HomePageClickPresenter {
    public static final String TAG = "HomePageClickPresenter";
    /**
     * The activities are started by class name, so these strings must match registered activities;
     * otherwise startActivity throws ActivityNotFoundException.
     */
    private static final String EXTRA_GROUP_ID = "com.videogo.EXTRA_GROUP_ID";
    private static final String AREA_SORT_ACTIVITY = "com.videogo.home.view.DeviceListAreaSortActivity";
    private static final String GROUP_LIST_ACTIVITY = "com.videogo.home.view.GroupInfoListActivity";

    public void onVideoCoverClick(View view, DeviceListCameraCardVM camera) {
        if (camera == null || camera.cameraInfo == null) {
            return;
        }
        CameraInfo cameraInfo = camera.cameraInfo;
        // The NVR check comes before the offline check, so an NVR cover opens its channels even
        // when its status is offline.
        if (camera.isNvrCover && camera.cameraResourceInfo != null) {
            XRouter.getRouter().create(HomePageNavigator.class).toNvrResourceGatherActivity(camera.cameraResourceInfo);
            return;
        }
        CameraStatus status = camera.cameraStatus;
        // Only a camera that is offline (status 1) and not shared goes to the offline tips. A
        // shared offline camera still opens the live view.
        if (status != null && status.status == 1 && !camera.isShared) {
            XRouter.getRouter().create(AddDeviceNavigator.class).toDeviceOfflineTipsActivity(cameraInfo.getDeviceSerial());
            return;
        }
        LogUtil.d(TAG, "onVideoCoverClick " + cameraInfo.getDeviceSerial() + ":" + cameraInfo.getChannelNo());
        ActivityUtil.goToLivePlayerActivity(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo(), false);
    }

    public void onVideoCoverClick(View view, DeviceListSmallCameraCardVM smallCamera) {
        if (smallCamera != null) {
            onVideoCoverClick(view, smallCamera.toDeviceListCameraCardVM());
        }
    }

    /** func is the tapped tip's icon (0 for an empty slot): weak Wi-Fi opens the Wi-Fi list, others the settings. */
    public void onVideoFuncClick(View view, DeviceListCameraCardVM camera, int func) {
        // Shared cameras ignore tip taps, and so does an empty slot (func 0).
        if (camera == null || camera.cameraInfo == null || func == 0 || camera.isShared) {
            return;
        }
        String deviceSerial = camera.cameraInfo.getDeviceSerial();
        // Both the unfolded and the folded low-signal icons lead to the Wi-Fi list.
        if (func == R.drawable.home_video_sigh_unfold_lowsignal || func == R.drawable.home_video_sigh_lowsignal) {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceWifiListActivity(deviceSerial);
        } else {
            XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(deviceSerial);
        }
    }

    public void onVideoMoreOperationClick(View view, DeviceListCameraCardVM camera) {
        // Shared cameras have no settings entry from the more button.
        if (camera == null || camera.cameraInfo == null || camera.isShared) {
            return;
        }
        XRouter.getRouter().create(DeviceSettingNavigator.class).toDeviceSettingActivity(camera.cameraInfo.getDeviceSerial());
    }

    public void onVideoMoreOperationClick(View view, DeviceListSmallCameraCardVM smallCamera) {
        if (smallCamera != null) {
            onVideoMoreOperationClick(view, smallCamera.toDeviceListCameraCardVM());
        }
    }

    public void onVideoCloudStatusClick(View view, DeviceListCameraCardVM camera) {
        // A tap on the cloud badge opens the same full cloud-video list as "view all".
        onVideoCloudViewAllClick(camera);
    }

    public void onVideoCloudViewAllClick(DeviceListCameraCardVM camera) {
        if (camera == null || camera.cameraInfo == null) {
            return;
        }
        XRouter.getRouter().create(CloudNavigator.class)
                .toCloudVideoListActivity(camera.cameraInfo.getDeviceSerial(), camera.cameraInfo.getChannelNo());
    }

    /** Switches the group's cards between big (1) and small (2). */
    public void onHomeVideoModelClick(DeviceListCameraListHeaderVM header) {
        if (header == null) {
            return;
        }
        // Only 2 maps to 1; any other value, 1 or an unset 0, maps to 2.
        int schema = header.getCameraListSchema() == 2 ? 1 : 2;
        EventBus.getDefault().post(new CameraListSchemaEvent(header.getGroupId(), schema));
    }

    /** Opens multi-view on the group's first camera. */
    public void onMultiVideoClick(DeviceListCameraListHeaderVM header) {
        // A group without a first camera does not open multi-view.
        if (header == null || header.getFirstCameraInfo() == null) {
            return;
        }
        CameraInfo cameraInfo = header.getFirstCameraInfo();
        XRouter.getRouter().create(MultiplayNavigator.class).toMulitplayActivity(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo());
    }

    public void onClickViewMore(View view, ClickViewMoreVM clickViewMoreVM) {
        if (clickViewMoreVM != null) {
            EventBus.getDefault().post(new ClickViewMoreVMEvent(clickViewMoreVM.getGroupId()));
        }
    }

    /** A long press on an area header opens the sorting of the group's areas. */
    public void onDeviceListAreaHeaderLongClick(View view, int groupId) {
        Context context = view.getContext();
        Intent intent = new Intent().setClassName(context, AREA_SORT_ACTIVITY);
        intent.putExtra(EXTRA_GROUP_ID, groupId);
        // Starting an activity from a context that is not an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws an AndroidRuntimeException.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void onGroupClick(View view) {
        toGroupInfoList(view);
    }

    /** The group tab's button opens the list of all groups. */
    public void toGroupInfoList(View view) {
        Context context = view.getContext();
        Intent intent = new Intent().setClassName(context, GROUP_LIST_ACTIVITY);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    public void onAddDevice(View view) {
        onHomeAddBtnClick(view);
    }

    /** The empty group's tip adds a device (into that group once added). */
    public void onAddDeviceTip(View view, CameraGroup cameraGroup) {
        // The group may be null; in that case an empty name is logged.
        LogUtil.d(TAG, "onAddDeviceTip " + (cameraGroup == null ? "" : cameraGroup.getName()));
        onHomeAddBtnClick(view);
    }

    /** Adding a device starts with scanning its code. */
    public void onHomeAddBtnClick(View view) {
        Context context = view.getContext();
        // An Activity context uses ActivityUtil and any other context uses the router. Both paths
        // pass 0 as their only argument.
        if (context instanceof android.app.Activity) {
            ActivityUtil.goToCaptureActivity((android.app.Activity) context, 0);
        } else {
            XRouter.getRouter().create(AddDeviceNavigator.class).toCaptureActivity(0);
        }
    }
}
