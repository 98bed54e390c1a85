/*
 * Click handler shared by the four option rows of the cover settings screen, routed through the
 * user-action interceptor the same way as the back button. onCoverOptionClick picks its action
 * from the clicked row's id. The auto and custom rows switch the cover mode between auto refresh
 * (0) and custom (1). The set-picture row opens the picture menu, and the retry row repeats the
 * last failed upload or reloads the cover.
 */
package com.videogo.devicesetting.cover;

import android.view.View;

import com.videogo.camera.CameraInfoEx;
import com.videogo.devicesetting.R;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DeviceCoverSettingActivity$3 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DeviceCoverSettingActivity activity;

    public static void initStaticParts() {
        Factory factory = new Factory("DeviceCoverSettingActivity.java", DeviceCoverSettingActivity$3.class);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.cover.DeviceCoverSettingActivity$3", "android.view.View", "v", "", "void"), 302);
    }

    static {
        initStaticParts();
    }

    public DeviceCoverSettingActivity$3(DeviceCoverSettingActivity deviceCoverSettingActivity) {
        this.activity = deviceCoverSettingActivity;
    }

    @Override
    public void onClick(View view) {
        try {
            // 交由切面拦截，切面回调 onCoverOptionClick 执行实际逻辑
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, view);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureArgs = {this, view, joinPoint};
            interceptor.hookOnClick(new CoverOptionClickClosure(closureArgs).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    public static final void onCoverOptionClick(DeviceCoverSettingActivity$3 listener, View view, JoinPoint joinPoint) {
        // Defaults to auto refresh; only the custom row sets 1, and the picker and retry rows
        // return before the mode check.
        int coverMode = 0;
        if (view.getId() == R.id.auto_refresh_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_cover_auto);
            // Both mode rows clear the captured flag on CameraInfoEx before the mode comparison
            // below.
            CameraInfoEx.getInstance(listener.activity.cameraInfo).setCaptured(false);
        } else if (view.getId() == R.id.custom_cover_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_cover_custom);
            CameraInfoEx.getInstance(listener.activity.cameraInfo).setCaptured(false);
            coverMode = 1;
        } else if (view.getId() == R.id.set_cover_layout) {
            HikStat.onEvent(listener.activity, HikAction.ACTION_cover_custom_setPIC);
            listener.activity.showSelectMenu();
            return;
        } else if (view.getId() == R.id.cover_retry_layout) {
            // A bitmap is still held after a failed upload because UploadImage clears it only on
            // success, so it is sent again; otherwise the cover is reloaded from its URL.
            if (listener.activity.coverBitmap != null) {
                listener.activity.new UploadImage().execute(new Void[0]);
            } else {
                listener.activity.loadCover();
            }
            return;
        }
        // Writes the mode and refreshes the checkboxes only when it differs, e.g. tapping custom
        // while already in mode 1 does nothing beyond the stat event.
        if (coverMode != CameraInfoEx.getInstance(listener.activity.cameraInfo).getCoverMode()) {
            CameraInfoEx.getInstance(listener.activity.cameraInfo).setCoverMode(coverMode);
            listener.activity.updateCoverMode(coverMode);
        }
    }

    /**
     * 不声明即抛出受检异常
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
