package com.videogo.devicemgt;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.videogo.data.device.CloudInfoRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.eventbus.mixedevent.DeviceCloudInfoChangedEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.WebUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The cloud storage state of each camera (serial and channel). Each camera's state is kept in a
 * Holder shared by the whole app; pushes update it (updateCloudSatate). A screen sets a listener
 * for one camera: it is told loading, then the state read from the server, and again whenever the
 * camera's state changes while the screen is resumed.
 */
public class CloudStateHelper {
    private static final String TAG = "CloudStateHelper";
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    public interface CloudStateListener {
        void onLoading();

        /** @param cloudInfo the camera's cloud state, null when it has none (not opened) */
        void onResult(DeviceCloudInfo cloudInfo);

        /** The camera's device has no cloud storage. */
        void onUnsupport();
    }

    /** One camera's cloud state. */
    public static class Holder {
        private DeviceCloudInfo cloudInfo;

        public synchronized DeviceCloudInfo getCloudInfo() {
            return cloudInfo;
        }

        public synchronized void setCloudInfo(DeviceCloudInfo cloudInfo) {
            this.cloudInfo = cloudInfo;
        }
    }

    private static final Map<String, Holder> HOLDERS = new HashMap<>();

    public static synchronized Holder getHolder(String deviceSerial, int channelNo) {
        String key = deviceSerial + ":" + channelNo;
        Holder holder = HOLDERS.get(key);
        if (holder == null) {
            holder = new Holder();
            HOLDERS.put(key, holder);
        }
        return holder;
    }

    /** Forgets every camera's state (on signing out). */
    public static synchronized void clearCloudInfo() {
        HOLDERS.clear();
    }

    /**
     * A pushed change of a camera's cloud service: its status (a number) and the date it is valid
     * until (yyyy-MM-dd). The days left are counted from today; the state is kept and announced
     * with a DeviceCloudInfoChangedEvent.
     */
    public static void updateCloudSatate(String deviceSerial, int channelNo, String status, String validDate) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        Holder holder = getHolder(deviceSerial, channelNo);
        DeviceCloudInfo cloudInfo = holder.getCloudInfo();
        if (cloudInfo == null) {
            cloudInfo = new DeviceCloudInfo();
            cloudInfo.deviceSerial = deviceSerial;
            cloudInfo.channelNo = channelNo;
        }
        try {
            cloudInfo.setStatus(Integer.parseInt(status.trim()));
        } catch (RuntimeException e) {
            LogUtil.warnLog(TAG, "cloud status " + status + " is not a number");
            return;
        }
        cloudInfo.setValidDays(daysUntil(validDate));
        holder.setCloudInfo(cloudInfo);
        CloudInfoRepository.saveCloudInfo(cloudInfo).local();
        EventBus.getDefault().post(new DeviceCloudInfoChangedEvent(deviceSerial, channelNo,
                cloudInfo.getStatus(), cloudInfo.getValidDays()));
    }

    /** Whole days from today until the date (0 when it is past or can't be read). */
    static int daysUntil(String validDate) {
        if (TextUtils.isEmpty(validDate)) {
            return 0;
        }
        try {
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
            Date today = format.parse(format.format(new Date()));
            long days = Math.round((double) (format.parse(validDate).getTime() - today.getTime()) / DAY_MILLIS);
            return (int) Math.max(0, days);
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Opens the cloud storage page of the camera; cf tells the page where it was opened from. */
    public static void openCloudPage(DeviceInfo deviceInfo, CameraInfo cameraInfo, Activity activity, int cf) {
        WebUtil.openCloudPage(deviceInfo, cameraInfo, activity, cf);
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private String deviceSerial;
    private int channelNo;
    private CloudStateListener listener;
    private boolean registered;
    private boolean unsupported;

    /** @param context the screen that shows the state */
    public CloudStateHelper(Context context) {
    }

    /** Follows one camera: the listener is told loading, then the state read from the server. */
    public void setStateListener(String deviceSerial, int channelNo, CloudStateListener listener) {
        this.deviceSerial = deviceSerial;
        this.channelNo = channelNo;
        this.listener = listener;
        DeviceInfo device = TextUtils.isEmpty(deviceSerial) ? null
                : DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        unsupported = device != null && device.getSupports() != null && device.getSupports().getSupportCloud() == 0;
        if (unsupported) {
            listener.onUnsupport();
            return;
        }
        refreshCloudState(deviceSerial, channelNo);
    }

    /** Reads the camera's state from the server again; the listener (if it follows this camera) hears it. */
    public void refreshCloudState(final String deviceSerial, final int channelNo) {
        if (TextUtils.isEmpty(deviceSerial)) {
            return;
        }
        if (unsupported && listener != null && deviceSerial.equals(this.deviceSerial)) {
            listener.onUnsupport();
            return;
        }
        if (listener != null && deviceSerial.equals(this.deviceSerial) && channelNo == this.channelNo) {
            listener.onLoading();
        }
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                DeviceCloudInfo cloudInfo;
                try {
                    CloudInfoRepository.getCloudInfo(deviceSerial).remote();
                    cloudInfo = CloudInfoRepository.getCloudInfo(deviceSerial, channelNo).local();
                    getHolder(deviceSerial, channelNo).setCloudInfo(cloudInfo);
                } catch (VideoGoNetSDKException e) {
                    LogUtil.warnLog(TAG, e);
                    cloudInfo = getHolder(deviceSerial, channelNo).getCloudInfo();
                }
                final DeviceCloudInfo result = cloudInfo;
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        tell(deviceSerial, channelNo, result);
                    }
                });
            }
        });
    }

    private void tell(String deviceSerial, int channelNo, DeviceCloudInfo cloudInfo) {
        if (listener != null && deviceSerial.equals(this.deviceSerial) && channelNo == this.channelNo) {
            listener.onResult(cloudInfo);
        }
    }

    /** While resumed, changes of the followed camera's state reach the listener. */
    public void onResume() {
        if (!registered) {
            EventBus.getDefault().register(this);
            registered = true;
        }
        if (deviceSerial != null && !unsupported) {
            tell(deviceSerial, channelNo, getHolder(deviceSerial, channelNo).getCloudInfo());
        }
    }

    public void onPause() {
        if (registered) {
            EventBus.getDefault().unregister(this);
            registered = false;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DeviceCloudInfoChangedEvent event) {
        tell(event.getDeviceSerial(), event.getChannelNo(), getHolder(event.getDeviceSerial(), event.getChannelNo()).getCloudInfo());
    }
}
