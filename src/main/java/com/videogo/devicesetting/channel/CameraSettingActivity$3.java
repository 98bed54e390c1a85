/*
 * Serves as the shared click listener for the rows of the camera setting page. Each click is
 * packed with its join point into a CameraSettingActivity$3$AjcClosure1 and handed to the
 * user-action interceptor. When the closure runs, it calls handleViewClick, which picks an action
 * by view id. Each action reads fields of the owning activity: the device, camera and
 * related-device records, the presenter and currentGroupId. Child pages started with
 * startActivityForResult report back through the activity's onActivityResult under matching
 * request codes.
 */
package com.videogo.devicesetting.channel;

import android.content.Intent;
import android.view.View;

import com.videogo.camera.CameraInfoEx;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.cover.DeviceCoverSettingActivity;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.devicesetting.share.QRCodeCardActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.AroundClosure;
import org.aspectj.runtime.reflect.Factory;

public class CameraSettingActivity$3 implements View.OnClickListener {

    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public final CameraSettingActivity activity;

    static {
        CameraSettingActivity$3.ajc$preClinit();
    }

    /**
     * Runs once from the static block, before any onClick can use ajc$tjp_0.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CameraSettingActivity.java", CameraSettingActivity$3.class);
        ajc$tjp_0 = factory.makeSJP("method-execution",factory.makeMethodSig("1",
                "onClick","com.videogo.devicesetting.channel.CameraSettingActivity$3",
                "android.view.View","v","","void"),267);
    }

    public CameraSettingActivity$3(CameraSettingActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        JoinPoint onClickViewPoint = null;
        try {
            onClickViewPoint = Factory.makeJP(ajc$tjp_0, this, this, view);
            // The order listener, view, join point must match the casts in
            // CameraSettingActivity$3$AjcClosure1.run.
            Object[] objArr = new Object[] { this, view, onClickViewPoint };
            AroundClosure   closureImpl = new CameraSettingActivity$3$AjcClosure1(objArr);
            YsUserActionInterceptor
                    .aspectOf().hookOnClick(closureImpl.linkClosureAndJoinPoint(69648));
            return;
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * A view id outside the listed ones does nothing. The listener is created in initViews only
     * when cameraInfo is non-null, and the camera-based branches below read cameraInfo without a
     * check.
     */
    public static final void handleViewClick(CameraSettingActivity$3 listener, View view, JoinPoint point) {
        int viewId = view.getId();
        if (viewId == R.id.cloud_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_cloud);
            // Passes request code 3 to the helper together with the activity's device and camera
            // records.
            CloudStateHelper.openCloudPage(listener.activity.deviceInfo, listener.activity.cameraInfo,
                    listener.activity, 3);
        } else if (viewId == R.id.camera_info_layout) {
            HikStat.onEvent(listener.activity, HikAction.DD_modifyName);
            Intent intent = new Intent(listener.activity, ModifyDeviceNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_CAMERA_ID", listener.activity.cameraInfo.getCameraId());
            // The result returns as REQUEST_MODIFY_NAME, and onActivityResult writes the returned
            // name into the camera name row.
            listener.activity.startActivityForResult(intent, CameraSettingActivity.REQUEST_MODIFY_NAME);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);

        } else if (viewId == R.id.qrcode_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_SETTING_qrcode);
            // A missing device, or one without V17 support, only gets a toast. A supported device
            // with a null camera does nothing.
            if (listener.activity.deviceInfo == null || !listener.activity.deviceInfo.isSupportV17()) {
                listener.activity.showToast(R.string.qrcode_version_unsupport);
            } else if (listener.activity.cameraInfo != null) {
                Intent intent = new Intent(listener.activity, QRCodeCardActivity.class);
                intent.putExtra("com.videogo.EXTRA_CAMERA_ID", listener.activity.cameraInfo.getCameraId());
                listener.activity.startActivity(intent);
            }

        } else if (viewId == R.id.associated_layout) {
            //本地取出设备数据
            DeviceInfo subDeviceInfo = listener.activity.relatedDeviceInfo == null ? null
                    : DeviceRepository.getDevice(
                    listener.activity.relatedDeviceInfo.getDeviceSerial(), new DeviceDataSource.DeviceFilter[0])
                    .local();
            // Opens the related device's settings only when its locally cached copy exists, has
            // isRelated 1, is not shared and has at least one camera. A related device that fails
            // any of these checks gets a toast instead. With no related device, nothing happens.
            if (listener.activity.relatedDeviceInfo != null && subDeviceInfo != null
                    && subDeviceInfo.getIsRelated() == 1 && !subDeviceInfo.isShare()
                    && subDeviceInfo.getCameraInfos() != null && subDeviceInfo.getCameraInfos().size() > 0) {
                Intent intent = new Intent(listener.activity, DeviceSettingActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.relatedDeviceInfo.getDeviceSerial());
                // A REQUEST_MODIFY_DEVICE result stores the returned operation code in operResult
                // and, when that code is non-zero, reloads the association.
                listener.activity.startActivityForResult(intent, CameraSettingActivity.REQUEST_MODIFY_DEVICE);
            } else if (listener.activity.relatedDeviceInfo != null) {
                listener.activity.showToast(R.string.camera_not_added_to_ys);
            }
        } else if (viewId == R.id.cover_layout) {
            Intent intent = new Intent(listener.activity, DeviceCoverSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_CAMERA_ID", listener.activity.cameraInfo.getCameraId());
            listener.activity.startActivity(intent);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);

        } else if (viewId == R.id.associated_retry) {
            // Restarts the association query for the device serial; the task's own callbacks swap
            // the retry text and the progress bar.
            listener.activity.new GetAssociatedDeviceTask()
                    .execute(listener.activity.deviceInfo.getDeviceSerial());

        } else if (viewId == R.id.camera_hide_button) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_channel_convert);
            // Hands the show/hide toggle to the presenter. The switch image is redrawn in
            // editCameraSuccess and refreshCameraInfo, not here.
            listener.activity.presenter.editCamera(DeviceInfoEx.getInstance(listener.activity.deviceInfo),
                    CameraInfoEx.getInstance(listener.activity.cameraInfo));
        } else if (viewId == R.id.device_group_layout) {
            //展示分组列表
            Intent intent = new Intent(listener.activity, CameraGroupActivity.class)
                    .putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.getIntent()
                            .getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
            // Defaults to -2 when the page intent has no channel number, whereas initData and
            // refreshCameraInfo default to -1.
            intent.putExtra("com.videogo.EXTRA_CHANNEL_NO",
                    listener.activity.getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -2));
            intent.putExtra("com.videogo.EXTRA_GROUP_ID", listener.activity.currentGroupId);
            // Request code 115 matches the group branch of onActivityResult, which reads
            // EXTRA_GROUP_ID back.
            listener.activity.startActivityForResult(intent, 115);
        }
    }

    /**
     * Rethrows the same Throwable unchecked, as in CameraSettingActivity$2.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
