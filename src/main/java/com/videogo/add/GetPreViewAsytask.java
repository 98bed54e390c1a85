/*
 * A background task that asks CaptureManagerV3 for a preview picture of a device's first camera
 * and waits for it. doInBackground returns true only when the capture future completes without an
 * exception. An unsupported or null device, a null future, an interruption or a failed capture all
 * give false. An optional TaskLisener is told before the task starts and after it finishes, and it
 * can be replaced with setTaskLisener.
 */
package com.videogo.add;

import com.videogo.cameralist.CaptureManagerV3;
import com.videogo.common.HikAsyncTask;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LogUtil;

import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

/**
 * 获取设备预览图
 */
public class GetPreViewAsytask extends HikAsyncTask<Void, Void, Boolean> {
    /**
     * May be null, in which case no capture is attempted and the result is false.
     */
    public DeviceInfo deviceInfo;
    /**
     * May be null or replaced later; each callback is skipped while it is null.
     */
    public TaskLisener listener;

    public GetPreViewAsytask(final DeviceInfo info, final TaskLisener listener) {
        this.deviceInfo = info;
        this.listener = listener;
    }

    public TaskLisener getTaskLisener() {
        return listener;
    }

    @Override
    public void onPreExecute() {
        super.onPreExecute();
        if (listener != null) {
            listener.onPreExecute();
        }
    }

    public void setTaskLisener(final TaskLisener listener) {
        this.listener = listener;
    }

    @Override
    public Boolean doInBackground(final Void... voids) {
        boolean isPreviewPicFailed = false;
        // A capture is tried only when the capture support flag is exactly 1; any other value
        // returns false straight away.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportCapture() == 1) {
            CameraInfo cameraInfo;
            // Uses the first camera, or null when the list is empty. The null is still passed to
            // getCameraPic.
            if (CollectionUtil.isNotEmpty(deviceInfo.getCameraInfos())) {
                cameraInfo = deviceInfo.getCameraInfos().get(0);
            } else {
                cameraInfo = null;
            }
            Future future =
                    CaptureManagerV3.getInstance().getCameraPic(cameraInfo, //
                            deviceInfo, //
                            null, //
                            true);
            // A null future returns false without waiting.
            if (future == null) {
                return isPreviewPicFailed;
            }
            try {
                // Blocks the background thread until the capture finishes. The future's value is
                // discarded; only normal completion matters.
                future.get();
                isPreviewPicFailed = true;
            } catch (InterruptedException e) {
                e.printStackTrace();
                LogUtil.debugLog("GetPreViewTask", "抓图任务取消..." + e.toString());
            } catch (ExecutionException e) {
                LogUtil.debugLog("GetPreViewTask", "抓图线程池异常..." + e.toString());
            }
        }
        return isPreviewPicFailed;
    }

    @Override
    public void onPostExecute(final Boolean aBoolean) {
        super.onPostExecute(aBoolean);
        // A null result is handled the same way as false.
        if (aBoolean != null && aBoolean) {
            LogUtil.debugLog("GetPreViewTask", "添加设备抓图失败...");
        } else {
            LogUtil.debugLog("GetPreViewTask", "添加设备抓图成功...");
        }
        if (listener != null) {
            // The listener is told after logging whatever the result, and it receives no result
            // value.
            listener.onPostExecute();
        }
    }

    /**
     * Callbacks for the task's start and end. Neither takes arguments, so a listener cannot see
     * whether the capture succeeded.
     */
    public interface TaskLisener {
        void onPreExecute();

        void onPostExecute();
    }
}
