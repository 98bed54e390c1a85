/*
 * Checks the input fields on the main thread and runs the login on a background task. The login
 * result is then turned into a search-style record and registered with the shared LAN device
 * manager before the screen returns RESULT_OK.
 */
package com.videogo.add.personal.landevice;

import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.add.HCNETUtil;
import com.videogo.add.R;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.main.RootActivity;
import com.videogo.widget.TitleBar;

/**
 * Adds a LAN device the search did not find, by its address, port and login: the device is logged
 * in to, put in the LAN list, and the list is told (RESULT_OK).
 */
public class LanManualAddDeviceActivity extends RootActivity {

    public EditText ipEdit;
    public EditText portEdit;
    public EditText userEdit;
    public EditText passwordEdit;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.lan_manual_add_device);
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.lan_manual_add_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        ipEdit = findViewById(R.id.lan_ip);
        portEdit = findViewById(R.id.lan_port);
        userEdit = findViewById(R.id.login_name);
        passwordEdit = findViewById(R.id.login_pwd);
        findViewById(R.id.complete).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                add();
            }
        });
    }

    /**
     * The port is parsed before the emptiness check, so an empty or non-numeric port shows the
     * port message even when the address or user is also empty.
     */
    public void add() {
        final String ip = ipEdit.getText().toString().trim();
        final String user = userEdit.getText().toString().trim();
        // Unlike the address and user, the password is not trimmed, so leading or trailing spaces
        // stay part of it; an empty password passes validation.
        final String password = passwordEdit.getText().toString();
        final int port;
        try {
            port = Integer.parseInt(portEdit.getText().toString().trim());
        } catch (NumberFormatException e) {
            showToast(R.string.lan_manual_add_port_invalid);
            return;
        }
        if (TextUtils.isEmpty(ip) || TextUtils.isEmpty(user)) {
            showToast(R.string.lan_manual_add_incomplete);
            return;
        }
        new AsyncTask<Void, Void, LanDeviceInfo>() {
            @Override
            protected LanDeviceInfo doInBackground(Void... params) {
                NET_DVR_DEVICEINFO_V30 info = new NET_DVR_DEVICEINFO_V30();
                // A negative login id means the login failed; null then reaches onPostExecute,
                // which shows the failure toast.
                int loginId = HCNETUtil.sdkLoginV30(ip, port, user, password, info);
                if (loginId < 0) {
                    return null;
                }
                SADP_DEVICE_INFO found = new SADP_DEVICE_INFO();
                // The serial arrives as a fixed-size byte field; String.trim strips every char up
                // to U+0020, so trailing zero bytes and padding are dropped.
                byte[] serial = new String(info.sSerialNumber).trim().getBytes();
                // Copies at most the target array's length, so a longer serial or address is cut
                // off rather than overflowing the fixed field.
                System.arraycopy(serial, 0, found.szSerialNO, 0, Math.min(serial.length, found.szSerialNO.length));
                byte[] address = ip.getBytes();
                System.arraycopy(address, 0, found.szIPv4Address, 0, Math.min(address.length, found.szIPv4Address.length));
                found.dwPort = port;
                found.byActivated = 1;
                LanDeviceInfo device = new LanDeviceInfo(found);
                device.setLoginName(user);
                device.setLoginPwd(password);
                LanDeviceManage.getInstance().addDevice(device);
                // The result of updateDevice decides success: a null return is treated the same as
                // a failed login.
                return LanDeviceManage.getInstance().updateDevice(info, loginId);
            }

            @Override
            protected void onPostExecute(LanDeviceInfo device) {
                if (device == null) {
                    showToast(R.string.lan_manual_add_failed);
                    return;
                }
                setResult(RESULT_OK);
                finish();
            }
        }.execute();
    }
}
