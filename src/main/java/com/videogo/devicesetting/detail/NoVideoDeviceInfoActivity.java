package com.videogo.devicesetting.detail;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;

import java.util.List;

/**
 * 设备详情: a device without video (a detector, a hub), the one in "com.videogo.EXTRA_DEVICE_ID",
 * read from the local store: its picture, name, type and serial, whether it is online, and the
 * devices related to it.
 */
@Route(extras = 5, path = "/devicesetting/NoVideoDeviceInfoActivity")
public class NoVideoDeviceInfoActivity extends BaseActivity {

    public DeviceInfo deviceInfo;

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

        ViewGroup relatedLayout = (ViewGroup) findViewById(R.id.related_device_layout);
        List<DeviceInfo> related = DeviceRepository.getSubDevice(deviceSerial).local();
        if (related != null) {
            for (DeviceInfo device : related) {
                TextView row = new TextView(this);
                row.setPadding(0, 12, 0, 12);
                row.setText(device.getName());
                relatedLayout.addView(row);
            }
        }
        findViewById(R.id.related_device_title).setVisibility(relatedLayout.getChildCount() > 0 ? View.VISIBLE : View.GONE);
    }
}
