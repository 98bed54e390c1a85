/*
 * Shows a single screen of guidance for a device that cannot be added yet. lunch passes the device
 * category and, when one is given, the recorder's DeviceInfo wrapped with Parceler. onCreate
 * unwraps that extra and picks between a message that names the recorder and a general one. The
 * back button and Finish both end the screen, with no result returned.
 */
package com.videogo.add.center;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * How to free a device that another account (or a recorder it is linked to) holds, so that it can
 * be added here.
 */
public class DeleteDeviceGuideActivity extends RootActivity {

    public static void lunch(Context context, String deviceCategory, DeviceInfo nvrDeviceInfo) {
        Intent intent = new Intent(context, DeleteDeviceGuideActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_CATEGORY", deviceCategory);
        if (nvrDeviceInfo != null) {
            intent.putExtra("com.videogo.EXTRA_DEVICE_INFO", Parcels.wrap(nvrDeviceInfo));
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the completion layout: its status text holds the guide, and its finish button
        // closes the screen.
        setContentView(R.layout.apconfig_tools_complete);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.add_delete_device_guide_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        // The extra is present only when lunch was given a non-null recorder, so its absence
        // selects the general guide.
        DeviceInfo nvr = getIntent().hasExtra("com.videogo.EXTRA_DEVICE_INFO")
                ? (DeviceInfo) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_INFO")) : null;
        TextView guide = findViewById(R.id.tvStatus);
        if (nvr != null) {
            // Only a null name falls back to the serial; an empty name is shown as it is.
            guide.setText(getString(R.string.add_delete_device_guide_nvr, nvr.getName() == null ? nvr.getDeviceSerial() : nvr.getName()));
        } else {
            guide.setText(R.string.add_delete_device_guide);
        }
        findViewById(R.id.btnFinish).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
