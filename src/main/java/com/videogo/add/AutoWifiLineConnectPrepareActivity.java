package com.videogo.add;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.main.RootActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * Putting a device on the network by cable: asks the user to plug the device into the router and
 * power it on, then goes on to the connecting screen, which waits for the device to come online.
 */
@Route(path = "/adddevice/AutoWifiLineConnectPrepareActivity", extras = 5)
public class AutoWifiLineConnectPrepareActivity extends RootActivity {

    public static void lunch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, AutoWifiLineConnectPrepareActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.auto_wifi_line_connect_prepare);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.auto_wifi_line_connect_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        DeviceConfigInfo deviceConfigInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
        if (deviceConfigInfo == null) {
            deviceConfigInfo = AddStaticPrama.devceConfigInfo;
        }
        TextView tip = findViewById(R.id.topTip);
        DeviceConfigInfo.dealTextView(deviceConfigInfo, tip, "T8", getString(R.string.auto_wifi_line_connect));
        Button next = findViewById(R.id.btnNext);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toConnecting();
            }
        });
    }

    /** The device is cabled: the connecting screen looks for it on the network, with no wifi to send. */
    public void toConnecting() {
        Bundle extras = getIntent().getExtras() != null ? new Bundle(getIntent().getExtras()) : new Bundle();
        if (!extras.containsKey("com.videogo.EXTRA_DEVICE_ID") && AddStaticPrama.bundle != null) {
            extras.putAll(AddStaticPrama.bundle);
        }
        extras.putBoolean("com.videogo.EXTRA_SUPPORT_WIFI", false);
        extras.putBoolean("com.videogo.EXTRA_SUPPORT_NET_WORK", true);
        AutoWifiConnectingActivity.lunch(this, extras);
    }
}
