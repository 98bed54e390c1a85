/*
 * Reads the device config, serial, verify code and type from the intent, derives the hotspot name
 * and password through WifiConfigUtil and shows them. The next button compares the current SSID
 * with the derived name and only then forwards the same extras onward and closes.
 */
package com.videogo.add.wificonfig;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.R;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.apconfig.ApConnectDeviceActivity;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.main.RootActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.widget.TitleBar;

import org.parceler.Parcels;

/**
 * For devices whose hotspot the phone must join by hand: shows the hotspot's name and password,
 * opens the system's wifi settings, and goes on to the hotspot configuration once the phone is on it.
 */
public class ConnectDeviceWifiTipActivity extends RootActivity {

    /**
     * Derived once in onCreate and compared in onNext against the phone's current SSID, so both
     * use the same name.
     */
    public String deviceWifiName;

    /**
     * The bundle is copied into the intent only when it is non-null.
     */
    public static void lunch(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ConnectDeviceWifiTipActivity.class);
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.connect_device_wifi_tip);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.ap_connect_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Intent intent = getIntent();
        DeviceConfigInfo deviceConfigInfo = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
        String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        String verifyCode = intent.getStringExtra("com.videogo.EXTRA_VERIFY_CODE");
        String deviceType = intent.getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        // A missing serial is passed as an empty string, and a missing type falls back to the
        // shared AddStaticPrama.mDeviceType, so a name is still derived when extras are absent.
        deviceWifiName = WifiConfigUtil.getDeviceWifiName(deviceConfigInfo, deviceId == null ? "" : deviceId,
                deviceType == null ? AddStaticPrama.mDeviceType : deviceType);
        // The password uses the same serial fallback; the verify code is passed as read, null
        // included.
        String wifiPwd = WifiConfigUtil.getWifiPwd(deviceConfigInfo, deviceId == null ? "" : deviceId, verifyCode);
        ((TextView) findViewById(R.id.wifi_name)).setText(deviceWifiName);
        ((TextView) findViewById(R.id.wifi_pwd)).setText(wifiPwd);
        findViewById(R.id.enter_system_wifi_config).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            }
        });
        Button next = findViewById(R.id.btnNext);
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onNext();
            }
        });
    }

    /** Goes on only when the phone is on the device's hotspot; otherwise says which network to join. */
    public void onNext() {
        String ssid = BaseUtil.getWifiSSID(this);
        // An empty or null SSID also fails the check, and the comparison with the derived name is
        // exact and case-sensitive.
        if (TextUtils.isEmpty(ssid) || !ssid.equals(deviceWifiName)) {
            showToast(getString(R.string.add_connect_device_wifi_first, deviceWifiName));
            return;
        }
        Intent intent = new Intent(this, ApConnectDeviceActivity.class);
        // Forwards every extra this screen received, so the next screen gets the same device
        // config, serial, verify code and type.
        intent.putExtras(getIntent());
        startActivity(intent);
        finish();
    }
}
