/*
 * Formats one storage slot of a device and shows progress until the slot reports success or
 * failure. initData, called from onCreateView, checks the cached disk-state character at
 * currentIndex. A '3' there resumes polling a format already running; any other character sends a
 * format request, and its success starts polling. Polling runs on a Timer, fetches live slot
 * status through StorageCtrl, and passes each result to handler, which saves the disk state, moves
 * the progress bar, and closes the screen on success or failure. setCurrentIndex must be called
 * before the view is created, and leaving the view stops polling and posts
 * DeviceStorageFormatEvent so DiskStateListFragment reloads.
 */
package com.videogo.devicesetting.storage;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.storage.Storage;
import com.videogo.devicemgt.storage.StorageCtrl;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.deviceInfo.DeviceStorageFormatEvent;
import com.videogo.exception.BaseException;
import com.videogo.http.api.v3.DeviceApi;
import com.videogo.http.bean.v3.BaseRespV3;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.http.core.adapter.call.OblatixCall;
import com.videogo.http.core.adapter.call.OblatixCallback;
import com.videogo.main.RootFragment;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.ToastUtils;
import com.videogo.widget.TitleBar;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;

/**
 * 硬盘格式化
 */
public class FormattingFragment extends RootFragment {
    public ProgressBar             progressBar;
    public TitleBar                titleBar;
    public DeviceInfoEx deviceInfoEx = null;
    public DeviceInfo              deviceInfo;
    private final static String     ARG_DEVICE_SERIAL = "deviceSerial";
    public String                  deviceSerial;
    /**
     * 0-based slot position in the disk-state string; server requests and Storage indices use
     * currentIndex + 1.
     */
    public int                     currentIndex = 0;
    public Handler                 handler = null;
    /**
     * Name prefix passed to StorageCtrl when polling; only requestFormat sets it, so polling
     * started directly from initData uses the empty default.
     */
    public String 					storageLabel = "";
    public Timer                   timer = null;
    public TimerTask               timerTask = null;
    public int 					progress = 0;
    /**
     * Last status seen by polling; it starts at 3, so a poll that finds no matching slot just sets
     * the progress bar again to the previous progress.
     */
    public int 					status = 3;

    public FormattingFragment() {

    }

    public static FormattingFragment newInstance(String deviceSerial) {
        FormattingFragment fragment = new FormattingFragment();
        Bundle args = new Bundle();
        args.putString(ARG_DEVICE_SERIAL, deviceSerial);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public final void initData() {
        if (getArguments() == null) {
            return;
        }

        deviceSerial = getArguments().getString(ARG_DEVICE_SERIAL);
        deviceInfo = DeviceRepository.getDevice(deviceSerial,DeviceDataSource.ALL_FILTER).local();
        // Without cached status info or a disk-state string nothing starts: no handler, no request
        // and no polling.
        if(deviceInfo == null || deviceInfo.getStatusInfo() == null){
            return;
        }
        String disk = deviceInfo.getStatusInfo().getDiskState();
        if (TextUtils.isEmpty(disk)) {
            return;
        }

        deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
        handler = new HikHandler(getActivity());
        // Example: with disk "0-3", currentIndex 2 finds '3' and only polls, while currentIndex 0
        // finds '0' and asks the server to format slot 1. An index past the end of the string also
        // requests a format.
        if (disk.length() > currentIndex && disk.charAt(currentIndex) == '3') {
            schedulePolling();
        } else {
            requestFormat();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_formatting, container, false);
        progressBar = (ProgressBar) view.findViewById(R.id.fragment_progressbar);
        titleBar = (TitleBar)view.findViewById(R.id.fragment_title_bar);
        titleBar.setTitle(R.string.fragment_format_title);
        titleBar.addBackButton(new FormattingFragment$1(this));

        initData();
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the Timer along with the view, then tells listeners such as DiskStateListFragment
        // to reload the cached disk state.
        stopPolling();
        EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceSerial));
    }

    public void setCurrentIndex(int index) {
        this.currentIndex = index;
    }

    /**
     * 轮询格式化进度
     */
    public final void schedulePolling() {
        // A cancelled Timer cannot schedule again, so each call drops the old pair and creates a
        // new Timer and task.
        stopPolling();
        timer = new Timer();
        timerTask = new TimerTask() {

            @Override
            public void run() {
                List<Storage> storages = null;
                int errorCode = 0;

                try {
                    // Blocking network call made on the Timer's own thread.
                    storages = StorageCtrl.getInstance().getStoragesStatus(deviceSerial, storageLabel);
                    Collections.sort(storages, new Comparator<Storage>() {
                        public int compare(Storage first, Storage second) {
                            String firstName = first.getName() == null ? "" : first.getName();
                            String secondName = second.getName() == null ? "" : second.getName();
                            return firstName.compareTo(secondName);
                        }
                    });
                } catch (BaseException e) {
                    e.printStackTrace();
                    errorCode = e.getErrorCode();
                }

                // An error, an empty list or a null list skips this tick; the next tick tries
                // again one second later.
                if (null == storages || 0 == storages.size() || 0 != errorCode) {
                    return;
                }
                // Starts as fourteen '-' characters, which DiskStateListFragment.buildStorageList
                // reads as empty slots.
                final StringBuilder newState = new StringBuilder("--------------");
                for (int i = 0; i < storages.size(); i++) {
                    // Storage indices are 1-based, so the slot at currentIndex 2 has index 3.
                    if (storages.get(i).getIndex() - 1 != currentIndex) {
                        continue;
                    } else {
                        progress = storages.get(i).getFormatRate();
                        status = storages.get(i).getStatus();
                        newState.replace(currentIndex, currentIndex, storages.get(i).getStatus() + "");
                        break;
                    }
                }
                // Cache and view updates go through handler rather than running on the Timer
                // thread.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        /**
                         * 存储设备格式化
                         * 0 正常
                         * 3格式化中
                         */
                        //修改格式化状态 ,并保存
                        deviceInfo.getStatusInfo().setDiskState(newState.toString());
                        // Overwrites the cached disk state so the list screen sees the new value
                        // on refresh.
                        DeviceRepository.saveDevice(deviceInfo,DeviceDataSource.ALL_FILTER).local();
                        // Status 0 means success: the slot is marked '0', polling stops, the
                        // screen closes, this device's SD card incompatibility mark is cleared and
                        // listeners are told. Status 3 only moves the progress bar, and any other
                        // value is shown as a format error.
                        if (status == 0) {
                            ToastUtils.show(LocalInfo.getInstance().getContext(), R.string.format_success, Toast.LENGTH_SHORT);
                            deviceInfoEx.setDiskStatus(currentIndex, '0');
                            FormattingFragment.this.stopPolling();
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                            clearSdCardIncompatible();
                            EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceSerial));
                        } else if (3 == status) {
                            progressBar.setProgress(progress);
                            deviceInfoEx.setDiskStatus(currentIndex, '3');
                        } else {
                            ToastUtils.show(LocalInfo.getInstance().getContext(), R.string.format_error, Toast.LENGTH_SHORT);
                            if (getActivity() != null) {
                                getActivity().onBackPressed();
                            }
                        }
                    }
                });
            }
        };
        // First poll after 3 seconds, then one every second until stopPolling.
        timer.schedule(timerTask, 3 * 1000, 1000);
    }

    /**
     * Works even when nothing is scheduled; both fields are nulled so the next schedulePolling
     * starts fresh.
     */
    public final void stopPolling() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }

        if (timerTask != null) {
            timerTask.cancel();
            timerTask = null;
        }
    }

    /**
     * 清除SD卡不兼容的标记
     */
    public final void clearSdCardIncompatible() {
        // Removes this device's "TF_ID_" entry from the shared map and stores the map back.
        HashMap map = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get();
        map.remove("TF_ID_"+deviceSerial);
        GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.set(map);
    }

    public final void requestFormat() {
        // Server slot numbers are 1-based, so currentIndex 0 formats slot 1.
        final int index = currentIndex + 1;
        storageLabel = getResources().getString(R.string.storage);

        RetrofitFactory.createV3().create(DeviceApi.class).formatStorage(deviceSerial, index)
                .enqueue(new OblatixCallback<BaseRespV3>() {
                    @Override
                    public void onResponse(OblatixCall<BaseRespV3> call,BaseRespV3 bean) {
                        // Marks the slot as formatting ('3'), and starts polling only if the view
                        // still exists, since polling updates the progress bar.
                        deviceInfoEx.setDiskStatus(currentIndex, '3');
                        if (getView() != null) {
                            schedulePolling();
                        }
                        EventBus.getDefault().post(new DeviceStorageFormatEvent(deviceSerial));
                    }

                    @Override
                    public void onFailure(OblatixCall<BaseRespV3> call, Throwable cause) {
                        // On failure the screen shows a format error toast through handler and
                        // then closes.
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.show(LocalInfo.getInstance().getContext(), R.string.format_error, Toast.LENGTH_SHORT);
                                if (getActivity() != null) {
                                    getActivity().onBackPressed();
                                }
                            }
                        });
                    }

                    @Override
                    public void onPrepare(OblatixCall<BaseRespV3> call) {

                    }
                });

    }
}
