/*
 * Shows one lock device in two tabs, a status fragment and an opening-record fragment. Both
 * fragments sit in the same container and are switched by hiding one and showing the other. The
 * device id comes from the intent extra. When the device cannot be found, the page toasts and
 * closes before any view is wired. showTab keeps the tab highlights and the visible fragment in
 * step, and each tab click goes through it.
 */
package com.videogo.videolock;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;

/**
 * 可视门锁主页：门锁状态（React Native 页面）与开门记录两个页签
 */
@Route(path = "/videolock/VideoDoorLockMainActivity", extras = 5)
public class VideoDoorLockMainActivity extends RootActivity implements View.OnClickListener {

    public String deviceId;
    public TextView statusTab;
    public TextView recordTab;
    public Fragment statusFragment;
    public Fragment recordFragment;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_doorlock_main);
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Only the local() result is used. A null here means the device is unknown, and nothing
        // below could run without its name.
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }

        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(deviceInfo.getName());
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        statusTab = (TextView) findViewById(R.id.video_lock_status_tab);
        recordTab = (TextView) findViewById(R.id.video_lock_record_tab);
        statusTab.setOnClickListener(this);
        recordTab.setOnClickListener(this);

        // After the activity is recreated, the fragment manager has already restored the tagged
        // fragments, so looking them up by tag keeps a second copy from being added.
        statusFragment = getSupportFragmentManager().findFragmentByTag("doorlock_status");
        recordFragment = getSupportFragmentManager().findFragmentByTag("doorlock_record");
        // If either tag is missing, both fragments are built fresh and added together.
        if (statusFragment == null || recordFragment == null) {
            statusFragment = FragmentDoorlockStatus.newInstance(deviceId);
            recordFragment = FragmentDoorlockRecord.newInstance(deviceId);
            // commitNow attaches both fragments at once, so the showTab call right after can hide
            // and show them.
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.video_lock_container, statusFragment, "doorlock_status")
                    .add(R.id.video_lock_container, recordFragment, "doorlock_record")
                    .commitNow();
        }
        // Every start, recreation included, opens on the status tab.
        showTab(false);
    }

    @Override
    public void onClick(View v) {
        // A click on any view other than the record tab brings up the status tab.
        showTab(v.getId() == R.id.video_lock_record_tab);
    }

    /** 显示开门记录页签（record）或门锁状态页签 */
    public final void showTab(boolean record) {
        statusTab.setSelected(!record);
        recordTab.setSelected(record);
        // One fragment is hidden and the other shown in a single transaction, so exactly one is
        // ever visible. The fragments are never removed, so each keeps its state between switches.
        getSupportFragmentManager().beginTransaction()
                .hide(record ? statusFragment : recordFragment)
                .show(record ? recordFragment : statusFragment)
                .commitNow();
    }
}
