/*
 * Lets the user pick a device's detection sensitivity for channel 1, type 0. onCreate reads the
 * device from the local store only, and closes the screen if it is absent. The current level comes
 * from the device's cached entry, or from the server when there is none. The sensitivityInfo field
 * is shared by the load, the click check and the save, and it stays null until an entry is found
 * or the first save succeeds.
 */
package com.videogo.devicedetect.sensitivity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.devicedetect.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * The detection sensitivity of a device's channel 1 (type 0): low, middle or high, stored as 2, 4
 * and 6 (the alert settings page reads 0-2 as low, 3-4 middle, 5-6 high).
 */
@Route(path = "/devicedetect/DetectionSensitivityActivity", extras = 5)
public class DetectionSensitivityActivity extends RootActivity implements View.OnClickListener {

    private DeviceInfo deviceInfo;
    private SensitivityInfo sensitivityInfo;
    private TextView lowView;
    private TextView middleView;
    private TextView highView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.detection_sensitivity_page);
        deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"),
                DeviceDataSource.ALL_FILTER).local();
        // Nothing can be shown or saved without a local device, so the screen closes before any
        // view is looked up; the return keeps the rest of onCreate from running.
        if (deviceInfo == null) {
            finish();
            return;
        }
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.c2c_detect_alarm_sensitivity);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        lowView = (TextView) findViewById(R.id.sensitivity_low);
        middleView = (TextView) findViewById(R.id.sensitivity_middle);
        highView = (TextView) findViewById(R.id.sensitivity_high);
        lowView.setOnClickListener(this);
        middleView.setOnClickListener(this);
        highView.setOnClickListener(this);

        // A cached entry wins, so the server is asked only when the device holds no entry for
        // channel 1, type 0.
        sensitivityInfo = deviceInfo.getSensitivityInfo(1, 0);
        if (sensitivityInfo != null) {
            showValue(sensitivityInfo.getVlaue());
            return;
        }
        showWaitDialog();
        SensitivityInfoRepository.getSensitivityInfo(deviceInfo.getDeviceSerial(), 1)
                .asyncRemote(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<SensitivityInfo> list, From from) {
                        dismissWaitDialog();
                        // The server's list replaces the device's list in memory only. If the list
                        // has no channel 1, type 0 entry, sensitivityInfo stays null and 0 marks
                        // low.
                        deviceInfo.setSensitivityInfos(list);
                        sensitivityInfo = deviceInfo.getSensitivityInfo(1, 0);
                        showValue(sensitivityInfo != null ? sensitivityInfo.getVlaue() : 0);
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        dismissWaitDialog();
                        // With no value known, 0 is shown, which marks low.
                        showValue(0);
                    }
                });
    }

    @Override
    public void onClick(View v) {
        // Any view other than low or middle gives 6; only the three level views use this listener.
        int value = v == lowView ? 2 : v == middleView ? 4 : 6;
        // Clicking the level already stored sends nothing. While sensitivityInfo is null, every
        // click sends a request.
        if (sensitivityInfo != null && sensitivityInfo.getVlaue() == value) {
            return;
        }
        setSensitivity(value);
    }

    private void setSensitivity(final int value) {
        // A fresh object is sent, so the stored entry changes only after the server accepts.
        final SensitivityInfo info = new SensitivityInfo();
        info.setDeviceSerial(deviceInfo.getDeviceSerial());
        info.setChannelNo(1);
        info.setSensitivityType(0);
        info.setVlaue(value);
        showWaitDialog();
        SensitivityInfoRepository.setSensitivityInfo(info).asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onResult(Boolean result, From from) {
                dismissWaitDialog();
                // On the first save the sent object becomes the entry. It is appended to a new
                // list that copies the device's list, or starts empty, so entries of other
                // channels or types stay.
                if (sensitivityInfo == null) {
                    sensitivityInfo = info;
                    List<SensitivityInfo> infos = new java.util.ArrayList<SensitivityInfo>();
                    if (deviceInfo.sensitivityInfos != null) {
                        infos.addAll(deviceInfo.sensitivityInfos);
                    }
                    infos.add(info);
                    deviceInfo.setSensitivityInfos(infos);
                } else {
                    sensitivityInfo.setVlaue(value);
                }
                // Writes the device back to the local store with the SENSITIVITY filter, so the
                // chosen level is found without a server call next time.
                DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.SENSITIVITY).local();
                showValue(value);
            }

            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                dismissWaitDialog();
                // The marks and sensitivityInfo keep the previous level.
                CommonUtils.showToast(DetectionSensitivityActivity.this, R.string.operational_fail);
            }
        });
    }

    /** Marks the level of the value selected: 0-2 low, 3-4 middle, above high. */
    private void showValue(int value) {
        // For example, 4 selects middle only and 6 selects high only.
        lowView.setSelected(value <= 2);
        middleView.setSelected(value > 2 && value <= 4);
        highView.setSelected(value > 4);
    }
}
