/*
 * Shows the channels of one LAN device, read from the shared LAN device manager using the serial
 * passed in the intent, and opens live view for the tapped channel.
 */
package com.videogo.add.personal.landevice;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.videogo.add.R;
import com.videogo.camera.CameraInfoEx;
import com.videogo.device.LanDeviceManage;
import com.videogo.main.RootActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.TitleBar;

import java.util.ArrayList;
import java.util.List;

/** The channels of a logged-in LAN recorder; tapping one opens its live view. */
public class LanMultiDeviceActivity extends RootActivity {

    /**
     * Filled in the same order as the adapter's names, so a list position indexes straight into
     * this list on tap.
     */
    public final List<CameraInfoEx> cameras = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lan_multi_device);
        final String serial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(serial == null ? "" : serial);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // A missing serial gives an empty title and an empty list, because the manager is then not
        // asked at all.
        List<CameraInfoEx> lanCameras = serial == null ? null : LanDeviceManage.getInstance().getLanCameras(serial);
        List<String> names = new ArrayList<>();
        if (lanCameras != null) {
            for (CameraInfoEx camera : lanCameras) {
                cameras.add(camera);
                names.add(getString(R.string.lan_channel_name, camera.getChannelNo()));
            }
        }
        ListView list = findViewById(R.id.device_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Passes the serial read in onCreate and the tapped channel number; the final true
                // goes unchanged to the live player helper.
                ActivityUtil.goToLivePlayerActivity(serial, cameras.get(position).getChannelNo(), true);
            }
        });
    }
}
