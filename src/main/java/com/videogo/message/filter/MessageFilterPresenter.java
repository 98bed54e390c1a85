/*
 * Loads the data for the message filter screen off the main thread and hands it to the view on the
 * main thread. getFilterList fetches alarm tag info remotely and builds device/camera pairs from
 * locally stored non-experience devices. It also computes midnight today plus the six previous
 * days. All three lists are delivered together through displayFilterList. An exception anywhere in
 * that work is reported through getFilterListFailed instead.
 */
package com.videogo.message.filter;

import android.os.Handler;
import android.os.Looper;

import com.oblatix.ezdatasource.db.Query;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.message.http.data.MyAlarmMessageRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCameraPair;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BasePresenter;
import com.videogo.util.ThreadManager;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class MessageFilterPresenter extends BasePresenter implements MessageFilterContract.Presenter {

    public MessageFilterContract.View view;
    public Handler                    handler;

    public MessageFilterPresenter(MessageFilterContract.View view) {
        this.view = view;
        // The handler is bound to the main looper, so results posted from the pool thread reach
        // the view on the UI thread.
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    public void getFilterList() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    // This remote call runs on the pool thread. If it fails, everything below is
                    // skipped and control goes to the catch block.
                    List tagInfos = (List) MyAlarmMessageRepository.getAlarmTagInfoList().remote();
                    List<DeviceCameraPair> pairs = new ArrayList<>();
                    Query query = new Query().equalTo("isExperience", false);
                    List<DeviceInfo> devices = DeviceRepository.getDevice(
                            query.sort("status", true).sort("name", true),
                            new DeviceDataSource.DeviceFilter[0]).local();
                    for (DeviceInfo deviceInfo : devices) {
                        List<CameraInfo> cameraInfos = deviceInfo.getCameraInfos();
                        // A device with no cameras still gets one pair with a null camera.
                        // Otherwise, only cameras with a channel number above zero are listed.
                        if (null == cameraInfos || cameraInfos.size() == 0) {
                            pairs.add(new DeviceCameraPair(deviceInfo, null));
                        } else {
                            for (CameraInfo cameraInfo : cameraInfos) {
                                if (cameraInfo.getChannelNo() > 0)
                                    pairs.add(new DeviceCameraPair(deviceInfo, cameraInfo));
                            }
                        }
                    }
                    //7个时间段
                    Calendar calendar = Calendar.getInstance();
                    calendar.set(Calendar.HOUR_OF_DAY, 0);
                    calendar.set(Calendar.MINUTE, 0);
                    calendar.set(Calendar.SECOND, 0);
                    calendar.set(Calendar.MILLISECOND, 0);
                    List<Calendar> dates = new ArrayList<>();
                    dates.add(calendar);
                    // Each entry is cloned from midnight today and moved back i days, so i = 6
                    // gives midnight six days ago. Cloning leaves the first entry unchanged.
                    for (int i = 1; i < 7; i++) {
                        Calendar cal = (Calendar) calendar.clone();
                        cal.add(Calendar.DATE, -i);
                        dates.add(cal);
                    }

                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.displayFilterList(tagInfos, pairs, dates);
                        }
                    });
                } catch (Exception e) {
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            view.getFilterListFailed();
                        }
                    });
                }
            }
        });
    }
}
