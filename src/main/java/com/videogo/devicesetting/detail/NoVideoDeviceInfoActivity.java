/*
 * Builds the page once in onCreate from the local store. It closes with a toast when the serial
 * names no stored device; otherwise it fills the header and gives the adapter the stored sub
 * devices and detectors. loadDetectors then asks the cloud and replaces only the detector list; on
 * error the stored list stays and a toast is shown. A click passes the detector's sub serial and
 * the device serial to its settings page; returning with RESULT_OK and a nonzero EXTRA_OPER
 * reloads the detectors from the local store.
 */
package com.videogo.devicesetting.detail;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.detector.DetectorSettingActivity;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * 设备详情: a device without video (a detector, a hub), the one in "com.videogo.EXTRA_DEVICE_ID",
 * read from the local store: its picture, name, type and serial, whether it is online, and the
 * devices related to it (RelatedDeviceListAdapter): its sub devices and its detectors, loaded from
 * the cloud. A detector's row opens its settings (DetectorSettingActivity), whose result reloads
 * the detectors.
 */
@Route(extras = 5, path = "/devicesetting/NoVideoDeviceInfoActivity")
public class NoVideoDeviceInfoActivity extends BaseActivity {

    /**
     * Request code matched in onActivityResult to pick out returns from a detector's settings
     * page.
     */
    private static final int REQUEST_DETECTOR_SETTING = 1;

    /**
     * Read from the local store with all its parts; it is non-null once onCreate passes its check.
     */
    public DeviceInfo deviceInfo;
    public RelatedDeviceListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.no_video_device_info_page);
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.devset_device_info);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // The return stops the rest of onCreate, which reads deviceInfo throughout.
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }
        ((ImageView) findViewById(R.id.device_image)).setImageDrawable(deviceInfo.getDrawable1());
        ((TextView) findViewById(R.id.device_name)).setText(deviceInfo.getName());
        ((TextView) findViewById(R.id.device_type_sn)).setText(getString(R.string.device_name_format,
                deviceInfo.getDeviceType(), deviceInfo.getDeviceSerial()));
        ((TextView) findViewById(R.id.device_state)).setText(deviceInfo.isOnline() ? R.string.devset_online
                : R.string.devset_offline);

        MyPinnedSectionListView list = (MyPinnedSectionListView) findViewById(R.id.related_device_list);
        adapter = new RelatedDeviceListAdapter(this, deviceInfo, null);
        // The first and last arguments are null in every call to setDeviceList on this page.
        adapter.setDeviceList(null, DeviceRepository.getSubDevice(deviceSerial).local(),
                DetectorRepository.getDetector(deviceSerial).local(), null);
        list.setAdapter(adapter);
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row's kind is decided by the object the adapter holds at that position,
                // since the list mixes kinds of related devices.
                Object item = adapter.getItem(position);
                // Other rows do nothing on click.
                if (item instanceof DetectorInfo) {
                    Intent intent = new Intent(NoVideoDeviceInfoActivity.this, DetectorSettingActivity.class);
                    intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", ((DetectorInfo) item).getDetectorSubSerial());
                    intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
                    startActivityForResult(intent, REQUEST_DETECTOR_SETTING);
                }
            }
        });
        // Runs after the list already shows the stored detectors, so the page is filled before the
        // cloud answers.
        loadDetectors();
    }

    /** The device's detectors from the cloud, into the list. */
    public void loadDetectors() {
        DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).asyncRemote(
                new AsyncListener<List<DetectorInfo>, VideoGoNetSDKException>() {
                    @Override
                    public void onResult(List<DetectorInfo> detectors, From from) {
                        // Only the detectors come from the cloud; the sub devices are never
                        // reloaded here.
                        adapter.setDeviceList(null, null, detectors, null);
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        showToast(R.string.query_related_device_fail);
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_DETECTOR_SETTING && resultCode == Activity.RESULT_OK && data != null
                && data.getIntExtra("com.videogo.EXTRA_OPER", 0) != 0) {
            // Reads the local store with no cloud request, so the list shows what the store holds
            // after the settings page returns.
            adapter.setDeviceList(null, null, DetectorRepository.getDetector(deviceInfo.getDeviceSerial()).local(), null);
            adapter.notifyDataSetChanged();
        }
    }
}
