/*
 * Single click listener for every clickable row on the detector settings page. Each click first
 * goes through YsUserActionInterceptor.hookOnClick, and the body then branches on the view id. The
 * header opens rename with request 1, and the guard row opens guard settings with request 2. The
 * activity's onActivityResult handles both results, so these codes must stay in step. The
 * associated row opens the host device's settings with no result. The bind rows open the bind
 * screen or rerun the camera query, and the delete row checks the host's capability before asking
 * for confirmation.
 */
package com.videogo.devicesetting.detector;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;

import com.videogo.devicesetting.R;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.setting.DeviceSettingActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

// 设置页各控件的点击事件
public class DetectorSettingActivity$2 implements View.OnClickListener {
    /**
     * Filled once by the static initializer; every click's join point is built from it.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public final DetectorSettingActivity activity;

    static {
        initStaticPart();
    }

    public DetectorSettingActivity$2(DetectorSettingActivity activity) {
        this.activity = activity;
    }

    public static void initStaticPart() {
        Factory factory = new Factory("DetectorSettingActivity.java", DetectorSettingActivity$2.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.detector.DetectorSettingActivity$2", "android.view.View", "v", "", "void"), 206);
    }

    @Override
    public void onClick(View v) {
        try {
            // The body runs only when the interceptor runs this closure; the args order matches
            // the closure's slots.
            YsUserActionInterceptor.aspectOf().hookOnClick(new DetectorSettingActivity$2$AjcClosure1(new Object[]{this, v, Factory.makeJP(staticPart, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onClickBody(DetectorSettingActivity$2 listener, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.detector_info_layout) {
            // Logs the rename event before opening the screen.
            HikStat.onEvent(listener.activity, HikAction.DD_modifyName);
            Intent intent = new Intent(listener.activity,
                    ModifyDeviceNameActivity.class);
            intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", listener.activity.detectorInfo.getDetectorSubSerial());
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.deviceInfo.getDeviceSerial());
            // Request code 1 routes the rename result to the branch in onActivityResult that saves
            // the new name.
            listener.activity.startActivityForResult(intent, 1);
            listener.activity.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        } else if (id == R.id.associated_layout) {
            Intent intent = new Intent(listener.activity, DeviceSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.deviceInfo.getDeviceSerial());
            listener.activity.startActivity(intent);
        } else if (id == R.id.bind_camera_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_DETECTOR_link);
            // openBindCamera itself ignores the tap while the camera query is running.
            listener.activity.openBindCamera();
        } else if (id == R.id.bind_camera_tip) {
            // A tag is set after a successful or unbound result, and it is null after a query
            // error. So a tap on the error state reruns GetConnectCameraTask instead of opening
            // the bind screen.
            if (listener.activity.bindCameraTip.getTag() != null) {
                listener.activity.openBindCamera();
            } else {
                listener.activity.new GetConnectCameraTask().execute();
            }
        } else if (id == R.id.guard_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_DETECTOR_defence_set);
            Intent intent = new Intent(listener.activity,
                    DetectorGuardSettingActivity.class);
            intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", listener.activity.detectorInfo.getDetectorSubSerial());
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", listener.activity.deviceInfo.getDeviceSerial());
            // Request code 2 makes onActivityResult reload the detector and redraw its guard and
            // status views.
            listener.activity.startActivityForResult(intent, 2);
        } else if (id == R.id.device_delete) {
            // 如果设备不支持探测器删除
            if (listener.activity.deviceInfo.getSupports().getSupportAddDelDetector() == 0) {
                DetectorSettingActivity.showDeleteNotSupportToast(listener.activity, R.string.detector_delete_not_support);
            } else {
                // 删除
                new AlertDialog.Builder(listener.activity)
                        .setMessage(listener.activity.getString(R.string.detail_del_device_btn_tip))
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.certain, new DetectorSettingActivity$2$1(listener))
                        .show();
            }
        }
    }

    // 重新抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
