/*
 * Builds a one-screen list from the local device store in onCreate: it keeps only devices that
 * support defence and are not shared, shows their names in a plain text list, and routes a tapped
 * row to the alert page for that device's serial. The devices and names lists are filled side by
 * side in a single pass, so a row position is also the device index.
 */
package com.videogo.cateye;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.xrouter.XRouter;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;

import java.util.ArrayList;
import java.util.List;

/**
 * The account's own devices that can raise alarms (defence), one row each; a row opens that
 * device's alert page, where its alarm is switched on. The old message list's tip opens it while
 * alarm messages are off.
 */
@Route(path = "/CateEye/EmptyDeviceListActivity", extras = 5)
public class EmptyDeviceListActivity extends RootActivity {

    /**
     * Filled only in onCreate and in the same order as the row names, so a list position indexes
     * straight into it.
     */
    public final List<DeviceInfo> devices = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.empty_device_list_page);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.protect_setting);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // local() reads the store on the device without a server call; when it yields null, the
        // loop is skipped and the page shows an empty list.
        List<DeviceInfo> all = DeviceRepository.getAllDevice(DeviceDataSource.ALL_FILTER).local();
        List<String> names = new ArrayList<>();
        if (all != null) {
            for (DeviceInfo device : all) {
                // shared devices are switched by their owner
                if (device.getSupports().getSupportDefence() == 1 && !device.isShare()) {
                    // The device and its name are added in the same step, which keeps both lists
                    // the same length and aligned row for row.
                    devices.add(device);
                    names.add(device.getName());
                }
            }
        }
        ListView list = findViewById(R.id.device_list);
        list.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names));
        list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The clicked position is used directly as an index into devices, which is valid
                // because the adapter was built from names in that same order.
                XRouter.getRouter().create(DeviceDetectNavigator.class)
                        .toDetectionAlertActivity(devices.get(position).getDeviceSerial());
            }
        });
    }
}
