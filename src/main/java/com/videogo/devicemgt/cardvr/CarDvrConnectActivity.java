/*
 * Drives the add flow through three panels, only one shown at a time: connecting, failed and
 * connect steps. onCreate reads the recorder's details from the intent, then either opens on a
 * failure passed in or starts the add at once. The presenter answers through the View callbacks.
 * The switch button asks the presenter to move the phone onto the recorder's Wi-Fi, and onDestroy
 * stops that switch.
 */
package com.videogo.devicemgt.cardvr;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.R;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.widget.TitleBar;
import com.videogo.widget.loading.LoadingView;

import butterknife.ButterKnife;

/**
 * Adds a scanned car recorder: the recorder joins the account first (a retry on failure), then the
 * page shows the recorder's Wi-Fi and its password (the verification code) and moves the phone onto
 * it.
 */
@Route(path = "/main/CarDvrConnectActivity", extras = 5)
public class CarDvrConnectActivity extends BaseActivity<CarDvrConnectContract.Presenter> implements CarDvrConnectContract.View {

    /**
     * Read by the handlers below, so each must be non-null before onCreate reaches the title bar.
     */
    public TitleBar titleBar;
    public LinearLayout connectingLayout;
    public LoadingView connectingView;
    public TextView connectingText;
    public LinearLayout connectFailLayout;
    public LinearLayout connectLayout;
    public TextView connect1Tv;
    public TextView connect2Tv;
    public TextView wifiNameTv;
    public TextView carDvrWifiNameTv;
    public TextView wifiPwdTv;
    public TextView carDvrWifiPwdTv;
    public LinearLayout currentWifiLayout;
    public TextView currentWifiTv;
    public TextView phoneWifiNameTv;

    /**
     * Set in onCreate and null before that, which is why onDestroy checks it.
     */
    public CarDvrConnectPresenter presenter;
    /**
     * Intent extras read once in onCreate; any may be null if its extra is absent, and ssid is
     * sent to the presenter as both name and Wi-Fi name.
     */
    public String deviceSerial;
    public String ssid;
    public String verifyCode;
    public String deviceType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_cardvr_connect);
        ButterKnife.bind(this);
        deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        ssid = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_SSID");
        verifyCode = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_VERIFY_CODE");
        deviceType = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        titleBar.setTitle(R.string.cardvr_connect_title);
        titleBar.addBackButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        presenter = new CarDvrConnectPresenter(this, this);
        // A non-zero code means the add already failed, so the page opens on the failure panel
        // without calling the presenter; 0, the default when the extra is absent, starts the add.
        int errorCode = getIntent().getIntExtra("com.videogo.EXTRA_ERROR_CODE", 0);
        if (errorCode != 0) {
            handleAddCarDvrInfoFail(errorCode);
        } else {
            addCarDvr();
        }
    }

    /**
     * Also the retry path: switching to the connecting panel first hides the failure panel while
     * the new request runs.
     */
    public final void addCarDvr() {
        showOnly(connectingLayout);
        connectingText.setText(R.string.cardvr_connecting);
        presenter.addCarDvrInfo(deviceSerial, deviceType, ssid, ssid, verifyCode);
    }

    public final void showOnly(View layout) {
        connectingLayout.setVisibility(layout == connectingLayout ? View.VISIBLE : View.GONE);
        connectFailLayout.setVisibility(layout == connectFailLayout ? View.VISIBLE : View.GONE);
        connectLayout.setVisibility(layout == connectLayout ? View.VISIBLE : View.GONE);
    }

    /** The Wi-Fi the phone is on now, or null. */
    public final String currentWifi() {
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wifiManager == null || wifiManager.getConnectionInfo() == null) {
            return null;
        }
        // getSSID can return the name wrapped in quotes, so they are stripped; e.g. "\"MyWifi\""
        // becomes MyWifi.
        String current = wifiManager.getConnectionInfo().getSSID();
        return current == null ? null : current.replace("\"", "");
    }

    /**
     * Shows the phone's current-network row only when a name was read; a null or empty name hides
     * it.
     */
    public final void showConnectSteps() {
        showOnly(connectLayout);
        carDvrWifiNameTv.setText(ssid);
        carDvrWifiPwdTv.setText(verifyCode);
        String current = currentWifi();
        currentWifiLayout.setVisibility(TextUtils.isEmpty(current) ? View.GONE : View.VISIBLE);
        phoneWifiNameTv.setText(current);
    }

    @Override
    public void handleAddCarDvrInfoSuccess() {
        showConnectSteps();
    }

    @Override
    public void handleAddCarDvrInfoFail(int errorCode) {
        showOnly(connectFailLayout);
        CommonUtils.showToast(this, R.string.cardvr_add_fail, errorCode);
    }

    /**
     * Shows ssid without reading the network again.
     */
    @Override
    public void handleSwitchNetworkSuccess() {
        currentWifiLayout.setVisibility(View.VISIBLE);
        phoneWifiNameTv.setText(ssid);
    }

    @Override
    public void handleSwitchNetworkFail(int reason) {
        CommonUtils.showToast(this, R.string.cardvr_switch_network_fail, reason);
    }

    public void onRetryBtnClick() {
        addCarDvr();
    }

    public void onSwitchNetworkBtnClick() {
        presenter.startSwitchNetwork(ssid, verifyCode);
    }

    public void onConnectCompleteBtnClick() {
        finish();
    }

    @Override
    public void onDestroy() {
        // Stops any network switch still under way when the page is destroyed.
        super.onDestroy();
        if (presenter != null) {
            presenter.stopSwitchNetwork();
        }
    }
}
