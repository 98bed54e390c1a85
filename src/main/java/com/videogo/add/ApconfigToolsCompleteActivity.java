package com.videogo.add;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/**
 * The end of the tools entry's wifi setting (the device's wifi set again through its hotspot): tells
 * the user the device has its new wifi; Finish goes back to the scan screen.
 */
public class ApconfigToolsCompleteActivity extends RootActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.apconfig_tools_complete);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.tools_reconnect_wifi);
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        String ssid = getIntent().getStringExtra("com.videogo.EXTRA_WIFI_SSID");
        TextView status = findViewById(R.id.tvStatus);
        status.setText(getString(R.string.tools_config_success_detail, deviceId == null ? "" : deviceId,
                ssid == null ? "" : ssid));
        Button finish = findViewById(R.id.btnFinish);
        finish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
}
