/*
 * Collects the Wi-Fi network and password a device should join, then sends the user to the
 * matching configuration flow. onCreateBody is reached through an AspectJ around-advice in
 * onCreate. It first makes sure location permission and the location service are on, asking for
 * them with requests 1000 and 1001 and continuing in onActivityResult; initPage then reads the
 * intent extras, builds the UI and creates the presenter. While resumed, the screen refreshes the
 * current SSID, a weak-signal tip polled by a Timer and a 5GHz warning that may need background
 * scans. The Next button saves the credentials and, depending on 5GHz support, AP capability and
 * tools entry, shows a 5GHz alert, starts device-hotspot configuration through the presenter or
 * opens the next screen; presenter callbacks then choose the follow-up screen.
 */
package com.videogo.add.wificonfig;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.text.Editable;
import android.text.Html;
import android.text.InputFilter;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.LinkMovementMethod;
import android.text.method.PasswordTransformationMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.ActivityUtil;
import com.videogo.add.ApconfigToolsCompleteActivity;
import com.videogo.add.AutoWifiDetectActivity;
import com.videogo.add.AutoWifiVoiceWavePrepareActivity;
import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.DeviceRouterPhoneTipDialog;
import com.videogo.add.R;
import com.videogo.add.R2;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.ResetStepTwoActivity;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.apconfig.ApReconnectActivity;
import com.videogo.add.apconfig.WiFiUtil;
import com.videogo.add.apconfig.WifiScaner;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.help.Wifi5gHelpActivity;
import com.videogo.add.hotpot.ToolsHotPotGuidActivity;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.log.SDLogUtil;
import com.videogo.add.log.StaticUtil;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonnecter.WiFiConnecter;
import com.videogo.common.ActivityStack;
import com.videogo.constant.Config;
import com.videogo.log.scene.SceneErrorLogInfo;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.EncryptUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 获取WiFi信息界面.
 */
public class AutoWifiNetConfigActivity extends BaseActivity<AutoWifiNetConfigContract.Presenter> implements AutoWifiNetConfigContract.View {
    /**
     * Shared with the receiver class through getLogTag so both log under the same tag.
     */
    public static final String logTag = AutoWifiNetConfigActivity.class.getName();
    /**
     * Static description of onCreate, filled by ajc$preClinit from the static initializer;
     * onCreate needs it to build its join point.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;
    public boolean fromDeviceSetting;
    public String deviceType;
    public boolean supportVoiceWave;
    public DeviceConfigInfo deviceConfigInfo;
    /**
     * True when no verification code came in the intent, or after the user typed one in the code
     * dialog; putWifiExtras forwards it, and a successful config resets verifyCode to null when it
     * is set.
     */
    public boolean manualVerifyCode = false;
    public boolean fromAddDevice;
    /**
     * Polls signal strength every 5 seconds while the page is resumed on Wi-Fi; startRssiTimer
     * replaces it and stopRssiTimer cancels and clears it.
     */
    public Timer rssiTimer;
    /**
     * Created lazily by startWifiScan and reused afterwards; stopped in onStop, in connectWifi2
     * and as soon as a dual-band SSID is found.
     */
    public WifiScaner wifiScaner;
    /**
     * Only assigned when Config.LOGGING is on, which is why onDestroy unregisters it only when
     * non-null.
     */
    public BroadcastReceiver wifiChangeReceiver;
    //rssi阀值
    private static final int singleValue = -65;
    /**
     * Entry source from the intent; 3 is the value isFromToolsEntry tests, and it selects the
     * hotspot-tools path in connectWifi2, needsApConfig and the back stat.
     */
    public int fromActivity;
    public String deviceId;
    /**
     * Null or empty means no code yet; tryConnectDeviceWifi then asks for one before AP
     * configuration unless this is the tools entry.
     */
    public String verifyCode = null;
    public boolean supportNetWork = false;
    public boolean supportAp;
    public WifiManager wifiManager;
    /**
     * ssid, password, bssid, linkSpeed and rssi are captured when Next or the test button is
     * tapped, then handed on by putWifiExtras and the add report.
     */
    public String password;
    public String bssid;
    public String ssid;
    public int linkSpeed;
    public int rssi;
    /**
     * Built on first use by showOpenWifiDialog and reused; onResume dismisses it whenever the page
     * refreshes with permission and location on.
     */
    public EZDialog openWifiDialog = null;
    /**
     * Keeps the router tip dialog to one showing per activity instance, even if initPage runs
     * again from onActivityResult.
     */
    public boolean showRouterTip = true;
    /**
     * True between the presenter's onChangingWifi and onChangeingWifiEnd callbacks; onResume skips
     * its refresh meanwhile so the temporary network is not written into the SSID and password
     * fields.
     */
    public boolean changingWifi = false;
    /**
     * Set when Next is tapped and read by onChangeingWifiEnd to log how long the network switch
     * took.
     */
    public long configStartTime = 0;
    @BindView(R2.id.wifi_weak_tip)
    public TextView mWifiWeakTip;
    @BindView(R2.id.changeWifi)
    public TextView changeWifi;
    @BindView(R2.id.pwd_status_btn)
    public Button pwdStatusBtn;
    @BindView(R2.id.tvSSID)
    public TextView tvSSID;
    @BindView(R2.id.edtPassword)
    public EditText edtPassword;
    @BindView(R2.id.tips)
    public TextView tips;
    @BindView(R2.id.img_5g_tip)
    public ImageView mImg5Gtip;
    @BindView(R2.id.wifi_5g_tip_tv)
    public TextView mWifi5gTipTv;
    @BindView(R2.id.btnNext)
    public Button btnNext;
    @BindView(R2.id.test_manual)
    public Button test_manual;
    @BindView(R2.id.check_wifi_btn)
    public View mCheckWifiBtn;

    /**
     * Starts this screen with bundle copied into the intent extras.
     */
    public static void lunch(Activity context, Bundle bundle, Object o) {
        Intent intent = new Intent(context, AutoWifiNetConfigActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Reads the launch extras into fields; it must run before initUI, because the 5GHz tip there
     * depends on deviceConfigInfo and supportAp.
     */
    public final void initData() {
        final Intent intent = getIntent();
        deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        verifyCode = intent.getStringExtra("com.videogo.EXTRA_VERIFY_CODE");
        supportNetWork = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", false);
        fromDeviceSetting = intent.getBooleanExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", false);
        fromAddDevice = intent.getBooleanExtra("com.videogo.EXTRA_IS_FROM_ADD_DEVICE", false);
        deviceType = intent.getStringExtra("com.videogo.EXTRA_DEVICE_TYPE");
        supportVoiceWave = intent.getBooleanExtra("com.videogo.EXTRA_DEVICE_CONFIG_SUPPORT_VOICE_WAVE", false);
        supportAp = intent.getBooleanExtra("com.videogo.EXTRA_SUPPORT_AP", false);
        deviceConfigInfo = Parcels.unwrap(intent.getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
        fromActivity = intent.getIntExtra("com.videogo.EXTRA_FROM_ACTIVITY", 0);
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // A missing code marks it as user-entered, so onConfigDeviceWifiSuccess later resets
        // verifyCode to null.
        if (TextUtils.isEmpty(verifyCode)) {
            manualVerifyCode = true;
        }
        // Entries 5 and 6 force the AP path whatever the extra says; onConfigDeviceWifiSuccess
        // tests the same two values to go to the tools completion screen instead of the connecting
        // screen.
        if (AddStaticPrama.entry == 5 || AddStaticPrama.entry == 6) {
            supportAp = true;
        }
    }

    public final void initUI() {
        tips.setVisibility(View.GONE);
        updateWifi5gTip();
        // The selected state means the password is shown as plain text; the pwd_status_btn click
        // toggles the state and the transformation together.
        pwdStatusBtn.setSelected(true);
        edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        final String textStr = "<u>" + getResources().getString(R.string.switch_network) + "</u>";
        changeWifi.setText(Html.fromHtml(textStr));
        edtPassword.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            // Saves every edit under the SSID currently shown, so each network keeps its own
            // remembered password; text set by fillCurrentWifi and onResume also passes through
            // here.
            @Override
            public void afterTextChanged(Editable s) {
                WifiConfigUtil.saveWifiPassword(tvSSID.getText().toString(), edtPassword.getText().toString());
            }
        });
        String info = getResources().getString(R.string.view_help_page);
        SpannableString helpInfo = new SpannableString(getResources().getString(R.string.do_not_connect_5g_wifi));
        ClickableSpan helpClickSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_WIFI_HELP).build());
                Wifi5gHelpActivity.lunch(AutoWifiNetConfigActivity.this);
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                super.updateDrawState(ds);
                ds.setColor(getResources().getColor(R.color.c_v5_blue));
            }
        };
        // The clickable region is the last info.length() characters of the tip, so
        // do_not_connect_5g_wifi must end with the view_help_page text; for example a 40-character
        // tip with a 6-character link makes characters 34 to 40 clickable.
        helpInfo.setSpan(helpClickSpan, helpInfo.length() - info.length(), helpInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        // Without LinkMovementMethod the span would be drawn in blue but taps on it would be
        // ignored.
        mWifi5gTipTv.setMovementMethod(LinkMovementMethod.getInstance());
        mWifi5gTipTv.setText(helpInfo);
        // Runs after the password watcher is attached, so the remembered password written here is
        // saved back under the same SSID.
        fillCurrentWifi();
        mCheckWifiBtn.setVisibility(Config.IS_INTL ? View.GONE : View.VISIBLE);
    }

    /**
     * The tools entry may continue with no SSID, skips the router tip and proceeds to the hotspot
     * guide without asking for a verification code.
     */
    public final boolean isFromToolsEntry(){
        return fromActivity == 3;
    }

    public final boolean isLocationOn() {
        if (WifiConfigUtil.isLocationEnabled(this)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Delegates to ConfigUtil with the fifth QR line, the device type and the config info; the
     * result also selects configMode 7 on success and is passed to the presenter.
     */
    public final boolean isHcApConfig() {
        return ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, deviceType, deviceConfigInfo);
    }

    public final boolean hasLocationPermission() {
        return ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED;
    }

    /**
     * Final step of the router path: without location permission or with the location service off
     * it opens the matching guide screen, started without a result code unlike onCreateBody;
     * otherwise voice-wave devices get the prepare screen and all others the connecting screen.
     */
    public final void launchNextPage() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
            if (WifiConfigUtil.isLocationEnabled(this)) {
                if (supportVoiceWave) {
                    Intent intent = new Intent(AutoWifiNetConfigActivity.this, AutoWifiVoiceWavePrepareActivity.class);
                    putWifiExtras(intent);
                    AutoWifiNetConfigActivity.this.startActivity(intent);
                } else {
                    Intent intent = new Intent();
                    putWifiExtras(intent);
                    // Shared static mode: 1 here for the plain router path, while
                    // onConfigDeviceWifiSuccess sets 2, 6 or 7 after AP configuration.
                    AddStaticPrama.configMode = 1;
                    AutoWifiConnectingActivity.lunch(AutoWifiNetConfigActivity.this, intent.getExtras());
                }
            } else {
                AutoWifiNetConfigActivity.this.startActivity(new Intent(AutoWifiNetConfigActivity.this, AutowifiOpenLocationServiceActivity.class));
            }
        } else {
            AutoWifiNetConfigActivity.this.startActivity(new Intent(AutoWifiNetConfigActivity.this, AutowifiOpenLocationPermissionActivity.class));
        }
    }

    /**
     * Stores the entered password AES-encrypted with DeviceAddReport.AES_SEED_WIFI in the add
     * report, or an empty string when the field is empty.
     */
    public final void reportWifiPasswordMd5() {
        if (!TextUtils.isEmpty(edtPassword.getText().toString())) {
            DeviceAddReport.getInstance().setWifimd5(EncryptUtils.AES.encrypt(DeviceAddReport.AES_SEED_WIFI, edtPassword.getText().toString()));
        } else {
            DeviceAddReport.getInstance().setWifimd5("");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Whatever request returns, once both permission and location are on the page continues:
        // devices with AP mode 2 that also report scan-wifi mode 2 go to
        // ConnectDeviceWifiTipActivity and this screen closes, all others get initPage.
        if (hasLocationPermission() && isLocationOn()) {
            DeviceConfigInfo deviceConfigInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
            if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2 && deviceConfigInfo.getSupportApModeScanWifi() == 2) {
                ConnectDeviceWifiTipActivity.lunch(this, getIntent().getExtras());
                finish();
            }else {
                initPage();
            }
            return;
        }
        // Otherwise a granted permission result (1000) with location still off chains to the
        // location request 1001, and any refusal of either request finishes the screen.
        if (requestCode == 1000) {
            if (resultCode == RESULT_OK) {
                if (!isLocationOn()) {
                    startActivityForResult(new Intent(AutoWifiNetConfigActivity.this, AutowifiOpenLocationServiceActivity.class), 1001);
                }
            } else {
                finish();
            }
        } else if (requestCode == 1001) {
            if (resultCode != RESULT_OK) {
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Logs a stat only for the tools entry; the title-bar back button also comes through here.
        if (fromActivity == 3) {
            HikStat.onEvent(24091);
        }
        super.onBackPressed();
    }

    @Override
    public void onChangeingWifiEnd() {
        changingWifi = false;
        // Integer division gives whole seconds, e.g. 12,500 ms after Next logs 12s.
        SDLogUtil.e("onChangeingWifiEnd..............耗时：" + (System.currentTimeMillis() - configStartTime) / 1000 + "s");
        SDLogUtil.e("--------------------------------------------------------------------");
    }

    @Override
    public void onChangingWifi() {
        changingWifi = true;
    }

    @Override
    public void onConfigDeviceWifiFailed(int code, String errMsg) {
        SDLogUtil.e("配置失败：code=" + code + ",currentWifi:" + BaseUtil.getWifiSSID(LocalInfo.getInstance().getApplication()) + "," + errMsg);
        // 30004 only shows an information dialog and stays on this page; 30006 and 330001 clear
        // verifyCode and reprompt for it, and its confirm button calls connectWifi2 again; any
        // other code goes to ApReconnectActivity with config type 3.
        if (code == 30004) {
            EZDialog.Builder builder = new EZDialog.Builder(this);
            builder.setMessage(R.string.add_hap_router_pwd_error);
            builder.setPositiveButton(R.string.confirm, null);
            builder.create().show();
        } else if (code == 30006 || code == 330001) {
            verifyCode = "";
            showPasswordErrorDialog();
        } else {
            Intent intent = new Intent();
            intent.putExtras(getIntent().getExtras());
            putWifiExtras(intent);
            intent.putExtra("com.videogoEXTRA_CONFIG_TYPE", 3);
            final DeviceConfigPrama param = new DeviceConfigPrama(intent);
            ApReconnectActivity.lunch(this, param);
        }
    }

    @Override
    public void onConfigDeviceWifiSuccess() {
        SDLogUtil.e("wifi 配置成功！！");
        String currentWifi = BaseUtil.getWifiSSID(this);
        // Leaves the device hotspot first: when QWificonnector is supported its registration is
        // dropped, otherwise, if the phone is still on the device's own Wi-Fi, it reconnects to
        // the router ssid the user entered.
        if (QWificonnector.support()) {
            QWificonnector.getInstance(this).unregist();
        } else {
            if (!TextUtils.isEmpty(currentWifi) && currentWifi.equals(getDeviceWifiName())) {
                LogUtil.errorLog(logTag, "当前连接的是 设备的wifi ---》调用断开网络");
                new WiFiConnecter(this).connectStrongMode(ssid, null, null);
            }
        }

        // Normal entries continue to the connecting screen; entries 5 and 6 remove the reset and
        // search screens, return the stack to CaptureActivity and open the tools completion
        // screen.
        if (AddStaticPrama.entry != 5 && AddStaticPrama.entry != 6) {
            Intent intent = new Intent();
            intent.putExtras(getIntent().getExtras());
            putWifiExtras(intent);
            intent.putExtra("com.videogoEXTRA_CONFIG_TYPE", 3);

            if (isHcApConfig()) {
                AddStaticPrama.configMode = 7;
            } else {
                // Example: a null deviceConfigInfo or supportApMode 2 gives 6, while supportApMode
                // 1 gives 2.
                AddStaticPrama.configMode = deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 1 ? 2 : 6;
            }
            AutoWifiConnectingActivity.lunch(AutoWifiNetConfigActivity.this, intent.getExtras());

            // A code typed by the user is dropped after use, so the next attempt through
            // tryConnectDeviceWifi asks for it again.
            if (manualVerifyCode) {
                verifyCode = null;
            }
        } else {
            ActivityStack.getInstance().finishActivity(ResetIntroduceActivity.class);
            ActivityStack.getInstance().finishActivity(ResetStepTwoActivity.class);
            ActivityStack.getInstance().finishActivity(SeriesNumSearchActivity.class);
            ActivityStack.getInstance().clearFirstTop(CaptureActivity.class.getName(), true);
            ActivityUtil.gotoTagetActivity(this, ApconfigToolsCompleteActivity.class, getIntent().getExtras());
            finish();
        }
    }

    @Override
    public void onConnectWifiFailed(int errorCode, String errMsg, boolean hasFoundTargetWifi) {
        // The phone could not join the device hotspot; the report records the error code and
        // whether the device AP shows up in scans, and the user falls back to ApReconnectActivity
        // with the same extras as other failures.
        if (QWificonnector.support()) {
            QWificonnector.getInstance(this).unregist();
        }

        SDLogUtil.e("配置自动连接失败：code=" + errorCode + "," + errMsg + ",hasFoundTargetWifi:" + hasFoundTargetWifi);
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_fail", errorCode, "hasFoundTargetWifi:" + hasFoundTargetWifi + ",errMsg:" + errMsg);
        DeviceAddReport.getInstance().setIsAutoLink(errorCode);
        DeviceAddReport.getInstance().setDeviceWifiFound(ConfigUtil.ApExist(getDeviceWifiName()));
        Intent intent = new Intent();
        intent.putExtras(getIntent().getExtras());
        putWifiExtras(intent);
        intent.putExtra("com.videogoEXTRA_CONFIG_TYPE", 3);
        final DeviceConfigPrama param = new DeviceConfigPrama(intent);
        ApReconnectActivity.lunch(this, param);
    }

    @Override
    public void onConnectWifiSuccess(boolean isHangdleTimeOut) {
        // The phone has joined the device hotspot: this records the end time, marks auto-link
        // success in the report and remembers the router password under ssid; no screen change
        // happens here.
        StaticUtil.wifiEnd = System.currentTimeMillis();
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_succ");
        DeviceAddReport.getInstance().setIsAutoLink(1);
        DeviceAddReport.getInstance().setDeviceWifiFound(ConfigUtil.ApExist(getDeviceWifiName()));
        reportWifiPasswordMd5();
        WifiConfigUtil.saveWifiPassword(ssid, password);
    }

    /**
     * Any previous timer is cancelled first so two never run at once. The task runs immediately
     * and then every 5000 ms on the Timer's own thread, so view changes are posted to
     * mWifiWeakTip; only connection type 3 reads RSSI, any other type hides the tip.
     */
    public final void startRssiTimer() {

        if (wifiManager == null) {
            wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        }

        if (rssiTimer != null) {
            rssiTimer.cancel();
        }

        rssiTimer = new Timer();
        rssiTimer.scheduleAtFixedRate(new TimerTask() {
            @Override
            public void run() {
                int netType = NetworkUtil.getConnectionType(AutoWifiNetConfigActivity.this);
                if (netType == 3) { // 当前手机没有连接Wifi时取不到wifi信号强度

                    WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
                    final int level = PrivacyMethod.getRssi(wifiInfo);
                    LogUtil.d(AutoWifiNetConfigActivity.getLogTag(), "wifi level :" + level);
                    mWifiWeakTip.post(new Runnable() {
                        @Override
                        public void run() {
                            // Hidden for readings from -65 to 0; e.g. -50 hides the tip, while -70
                            // or any positive reading shows it.
                            mWifiWeakTip.setVisibility((level <= 0 && level >= singleValue) ? View.GONE : View.VISIBLE);
                        }
                    });
                } else {
                    mWifiWeakTip.post(new Runnable() {
                        @Override
                        public void run() {
                            mWifiWeakTip.setVisibility(View.GONE);
                        }
                    });
                }
            }
        }, 0, 5000);
    }

    public final void stopRssiTimer() {
        if (rssiTimer != null) {
            // Clearing the field makes a second call, e.g. onPause followed by onDestroy, do
            // nothing.
            rssiTimer.cancel();
            rssiTimer = null;
        }
    }

    /**
     * Shows the connected SSID with its remembered password and puts the cursor after the last
     * character.
     */
    public final void fillCurrentWifi() {
        String connectedSsid = BaseUtil.getWifiSSID(this);
        tvSSID.setText(connectedSsid);
        edtPassword.setText(WifiConfigUtil.getWifiPassword(tvSSID.getText().toString()));
        edtPassword.setSelection(WifiConfigUtil.getWifiPassword(tvSSID.getText().toString()).length());
    }

    /**
     * True only when at least two scan results share the connected SSID, WiFiUtil.is5GHz is true
     * for one of them and false for another; missing scans or connection info give false.
     */
    public final boolean hasDualBandSsid(Context context) {
        final WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        List<ScanResult> scanResults = getScanResults(wifiManager);
        WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);

        if (scanResults == null || wifiInfo == null) {
            return false;
        }

        String ssid = PrivacyMethod.getSSID(wifiInfo);
        LogUtil.debugLog(logTag, "wifiInfo.getBSSID():" + PrivacyMethod.getBSSID(wifiInfo) + ",+wifiInfo.getMacAddress():" + PrivacyMethod.getMacAddress(wifiInfo));
        List<ScanResult> matchedResults = new ArrayList<>();
        // The first and last characters are cut to match a quoted SSID: a 6-character value "Home"
        // becomes Home, and a length of 2 or less matches nothing.
        if (ssid != null && ssid.length() > 2) {
            String editSsid = ssid.substring(1, ssid.length() - 1);
            for (ScanResult wifiInfoScanResult : scanResults) {
                if (wifiInfoScanResult.SSID != null && wifiInfoScanResult.SSID.equals(editSsid)) {
                    LogUtil.d(logTag, "scanResult: " + wifiInfoScanResult);
                    matchedResults.add(wifiInfoScanResult);
                }
            }
        }

        // Example: two matches where is5GHz is true for one and false for the other give true; two
        // matches that are both 5GHz give false.
        if (matchedResults.size() < 2) {
            return false;
        }

        boolean has24g = false;
        boolean has5g = false;
        for (ScanResult sameWifiInfoSsidResult : matchedResults) {
            if (WiFiUtil.is5GHz(sameWifiInfoSsidResult.frequency)) {
                has5g = true;
            } else {
                has24g = true;
            }
        }

        return has24g && has5g;
    }

    /**
     * Returns null when the PrivacyMethod call throws, which every caller treats as no scan data
     * and answers false.
     */
    private List<ScanResult> getScanResults(WifiManager wifiManager) {
        List<ScanResult> scanResults = null;
        try {
            scanResults = PrivacyMethod.getScanResults(wifiManager);
        } catch (Exception e) {
            e.printStackTrace();
        }

        return scanResults;
    }

    public final void openWifiDetect() {
        Intent intent = new Intent(this, AutoWifiDetectActivity.class);
        startActivity(intent);
    }

    /**
     * Static accessors that the listeners and the receiver class use to reach this activity's
     * methods and fields.
     */
    public static boolean needsApConfigNow(AutoWifiNetConfigActivity activity) {
        return activity.needsApConfig();
    }

    public static boolean tryConnectDeviceWifiNow(AutoWifiNetConfigActivity activity) {
        return activity.tryConnectDeviceWifi();
    }

    public static boolean hasDualBandSsidNow(AutoWifiNetConfigActivity activity, Context context) {
        return activity.hasDualBandSsid(context);
    }

    public static WifiScaner getWifiScaner(AutoWifiNetConfigActivity activity) {
        return activity.wifiScaner;
    }

    public static WifiManager getWifiManager(AutoWifiNetConfigActivity activity) {
        return activity.wifiManager;
    }

    public static void showWifiSelectPageNow(AutoWifiNetConfigActivity activity) {
        activity.showWifiSelectPage();
    }

    public static void updateWifi5gTipNow(AutoWifiNetConfigActivity activity) {
        activity.updateWifi5gTip();
    }

    public static void launchNextPageNow(AutoWifiNetConfigActivity activity) {
        activity.launchNextPage();
    }

    public static void showPasswordErrorNow(AutoWifiNetConfigActivity activity) {
        activity.showPasswordErrorDialog();
    }

    public static void connectWifiNow(AutoWifiNetConfigActivity activity) {
        activity.connectWifi2();
    }

    /**
     * Assigns the field and returns the value passed in; the manualVerifyCode setter below works
     * the same way.
     */
    public static String setVerifyCode(AutoWifiNetConfigActivity activity, String verifyCode) {
        activity.verifyCode = verifyCode;
        return verifyCode;
    }

    public static boolean setManualVerifyCode(AutoWifiNetConfigActivity activity, boolean manualVerifyCode) {
        activity.manualVerifyCode = manualVerifyCode;
        return manualVerifyCode;
    }

    /**
     * Bound by ButterKnife in onCreateBody; the annotation lists R2 ids while the body compares
     * with R ids.
     */
    @OnClick({R2.id.wifi_weak_tip, R2.id.changeWifi, R2.id.btnNext, R2.id.check_wifi_btn, R2.id.pwd_status_btn,R2.id.test_manual})
    public void onViewClicked(View view) {
        int vid = view.getId();
        if (R.id.wifi_weak_tip == vid) {
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_CHECK_WIFI).build());
            HikStat.onEvent(this, HikAction.ACTION_wifi_weak_check_quality);
            openWifiDetect();
        } else if (R.id.changeWifi == vid) {
            AddOblatixSceneLog.sceneLog("config_wifi-change_net");
            HikStat.onEvent(this, HikAction.ACTION_Wifi_switch);
            showWifiSelectPage();
        } else if (R.id.btnNext == vid) {
            hideSoftInput();   // 点击下一步的同时隐藏输入法
            StaticUtil.clear();

            if (fromActivity == 3) {  // 热点配置点击下一步
                HikStat.onEvent(24092);
            }
            SDLogUtil.e("--------------------------------------------------------------------");
            // Start time for the duration that onChangeingWifiEnd logs.
            configStartTime = System.currentTimeMillis();
            SDLogUtil.e("start wifi:" + BaseUtil.getWifiSSID(this));
            AddOblatixSceneLog.sceneLog("config_wifi-next");
            HikStat.onEvent(this, HikAction.ACTION_Wifi_next);
            // Without an SSID only the tools entry may continue; every other entry is asked to
            // connect to Wi-Fi first.
            if (TextUtils.isEmpty(tvSSID.getText().toString()) && !isFromToolsEntry()) {
                showOpenWifiDialog();
                return;
            }

            this.ssid = tvSSID.getText().toString();
            this.password = this.edtPassword.getText().toString();
            // A null WifiInfo stores "NULL" and zeros, while a null wifiManager leaves whatever
            // values an earlier tap stored.
            if (wifiManager != null) {
                WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wifiManager);
                if (wifiInfo != null) {
                    this.bssid = PrivacyMethod.getBSSID(wifiInfo);
                    this.linkSpeed = PrivacyMethod.getLinkSpeed(wifiInfo);
                    this.rssi = PrivacyMethod.getRssi(wifiInfo);
                } else {
                    this.bssid = "NULL";
                    this.linkSpeed = 0;
                    this.rssi = 0;
                }
            }

            DeviceAddReport.getInstance().setApLoginStatus(-1);
            DeviceAddReport.getInstance().setApSendWifiInfo(-1);
            // The order matters: the previous real password is saved before it is overwritten with
            // the new one.
            WifiConfigUtil.saveLastRealConfigWifiPassword(ssid, WifiConfigUtil.getRealConfigWifiPassword(ssid));
            WifiConfigUtil.saveRealConfigWifiPassword(ssid, password);
            WifiConfigUtil.saveWifiPassword(ssid, password);
            DeviceAddReport.getInstance().setWifiInfo(ssid, this.bssid, linkSpeed, rssi, password);

            // 直连路由器二次拦截
            if (deviceConfigInfo != null && !deviceConfigInfo.isSupport5GWifi() && isConnectedTo5G(this)
                    && (!deviceConfigInfo.isSupportApMode() || !hasDualBandSsid(this))) {
                // First 5GHz check: the device lacks 5GHz support, the phone is on 5GHz, and the
                // device has no AP mode or the SSID has no non-5GHz twin; AP-capable devices on a
                // dual-band SSID pass it and reach AP configuration without an alert.
                show5gWifiAlert();
                return;
            }

            // AP-capable, HC AP or tools-entry devices go through the device hotspot;
            // tryConnectDeviceWifi then asks for Wi-Fi, asks for the code, or calls connectWifi2.
            if (needsApConfig()) {
                tryConnectDeviceWifi();
                return;
            }

            // Second 5GHz check for the router path, which also covers a null deviceConfigInfo
            // that the first check skips.
            if ((deviceConfigInfo == null || !deviceConfigInfo.isSupport5GWifi()) && isConnectedTo5G(this)) {
                show5gWifiAlert();
                return;
            }
            launchNextPage();
        } else if (R.id.check_wifi_btn == vid) {
            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_CHECK_WIFI).build());
            HikStat.onEvent(this, HikAction.ACTION_wifi_check_quality_android);
            openWifiDetect();
        } else if (R.id.pwd_status_btn == vid) {
            if (pwdStatusBtn.isSelected()) {
                AddOblatixSceneLog.sceneLog("config_wifi-hide_pwd");
                pwdStatusBtn.setSelected(false);
                edtPassword.setTransformationMethod(PasswordTransformationMethod.getInstance());
            } else {
                AddOblatixSceneLog.sceneLog("config_wifi-show_pwd");
                pwdStatusBtn.setSelected(true);
                edtPassword.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            }
            // The length is trimmed, so with text "abc " the cursor lands at 3, before the
            // trailing space.
            edtPassword.setSelection(edtPassword.getText().toString().trim().length());
        } else if (R.id.test_manual == vid) {
            // Test button shown only when Config.LOGGING is on; it jumps straight to
            // ApReconnectActivity, with bssid still holding whatever Next last stored, or null.
            ssid = tvSSID.getText().toString();
            password = edtPassword.getText().toString();

            Intent intent = new Intent();
            intent.putExtras(getIntent().getExtras());
            putWifiExtras(intent);
            intent.putExtra("com.videogoEXTRA_CONFIG_TYPE", 3);
            final DeviceConfigPrama param = new DeviceConfigPrama(intent);
            ApReconnectActivity.lunch(this, param);
        }
    }

    /**
     * Everything starts hidden and Next enabled; the tip and icon show only when the phone is on
     * 5GHz Wi-Fi, the device lacks 5GHz support or has no config, and no AP route with a dual-band
     * SSID exists. With a config, the AP route means supportAp or supportApMode 2; without one,
     * only supportAp counts.
     */
    public final void updateWifi5gTip() {
        mWifi5gTipTv.setVisibility(View.GONE);
        mImg5Gtip.setVisibility(View.GONE);
        btnNext.setEnabled(true);
        if (deviceConfigInfo != null && deviceConfigInfo.isSupport5GWifi()) {
            mWifi5gTipTv.setVisibility(View.GONE);
            mImg5Gtip.setVisibility(View.GONE);
        } else if (deviceConfigInfo != null && !deviceConfigInfo.isSupport5GWifi() && isConnectedTo5G(this)) {
            if ((supportAp || deviceConfigInfo.getSupportApMode() == 2) && hasDualBandSsid(this)) {
                mWifi5gTipTv.setVisibility(View.GONE);
                mImg5Gtip.setVisibility(View.GONE);
            } else {
                // Even with a 5GHz match the tip appears only while NetworkUtil reports a Wi-Fi
                // connection.
                if (NetworkUtil.isWifi(this)) {
                    mWifi5gTipTv.setVisibility(View.VISIBLE);
                    mImg5Gtip.setVisibility(View.VISIBLE);
                } else {
                    mWifi5gTipTv.setVisibility(View.GONE);
                    mImg5Gtip.setVisibility(View.GONE);
                }
            }
        } else if (deviceConfigInfo == null && isConnectedTo5G(this)) {
            if (supportAp && hasDualBandSsid(this)) {
                mWifi5gTipTv.setVisibility(View.GONE);
                mImg5Gtip.setVisibility(View.GONE);
            } else {
                if (NetworkUtil.isWifi(this)) {
                    mWifi5gTipTv.setVisibility(View.VISIBLE);
                    mImg5Gtip.setVisibility(View.VISIBLE);
                } else {
                    mWifi5gTipTv.setVisibility(View.GONE);
                    mImg5Gtip.setVisibility(View.GONE);
                }
            }
        } else {
            mWifi5gTipTv.setVisibility(View.GONE);
            mImg5Gtip.setVisibility(View.GONE);
        }
    }

    /**
     * Finds the scan result whose BSSID equals the connection's BSSID and returns is5GHz for the
     * first such entry; a missing WifiManager, connection info or scans, an SSID of two characters
     * or fewer, or no BSSID match all give false.
     */
    public final boolean isConnectedTo5G(Context context) {
        WifiManager wm = (WifiManager) getApplication().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if (wm == null) {
            return false;
        }
        WifiInfo wifiInfo = PrivacyMethod.getConnectionInfo(wm);
        if (wifiInfo == null) {
            return false;
        }
        List<ScanResult> scanResults = getScanResults(wm);
        if (scanResults == null) {
            return false;
        }
        final String ssid = PrivacyMethod.getSSID(wifiInfo);
        if (ssid != null && ssid.length() > 2) {
            for (ScanResult wifiInfoScanResult : scanResults) {
                if (wifiInfoScanResult.BSSID == null || !wifiInfoScanResult.BSSID.equals(PrivacyMethod.getBSSID(wifiInfo))) {
                    continue;
                }
                LogUtil.d(logTag, "wifi frequntcy = " + wifiInfoScanResult.frequency);
                return WiFiUtil.is5GHz(wifiInfoScanResult.frequency);
            }
        }
        return false;
    }

    public final void showWifiSelectPage() {
        WiFiUtil.showSelectWifiPage(this);
    }

    /**
     * Stops any background scan before the network changes. The tools entry hands ssid, password
     * and bssid to the hotspot guide; otherwise, with permission and location on, the presenter
     * gets the device Wi-Fi name and password, bssid, router ssid and password, the code with null
     * sent as an empty string, and the HC AP flag.
     */
    public final void connectWifi2() {

        if (wifiScaner != null) {
            wifiScaner.stop();
        }

        if (fromActivity == 3) {
            ToolsHotPotGuidActivity.lunch(this, deviceId, verifyCode, ssid, password, bssid);
        } else {
            if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)
                    == PackageManager.PERMISSION_GRANTED) {
                if (WifiConfigUtil.isLocationEnabled(this)) {
                    getPresenter().connectWifi(getDeviceWifiName(), getDeviceWifiPwd(), bssid,
                            ssid, password, verifyCode == null ? "" : verifyCode, isHcApConfig());
                } else {
                    AutoWifiNetConfigActivity.this.startActivity(new Intent(AutoWifiNetConfigActivity.this, AutowifiOpenLocationServiceActivity.class));
                }
            } else {
                AutoWifiNetConfigActivity.this.startActivity(new Intent(AutoWifiNetConfigActivity.this, AutowifiOpenLocationPermissionActivity.class));
            }
        }
    }

    /**
     * Any one condition suffices: supportAp, supportApMode 2, HC AP configuration, or the tools
     * entry.
     */
    public final boolean needsApConfig() {
        return supportAp || (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2) || ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, deviceType, deviceConfigInfo) || fromActivity == 3;
    }

    /**
     * Returns true only when the phone is already on the device's own hotspot, and then asks the
     * user to connect to Wi-Fi; false covers both the code prompt and the connectWifi2 call, and
     * callers ignore the result.
     */
    public final boolean tryConnectDeviceWifi() {
        if (getDeviceWifiName().equals(tvSSID.getText().toString())) { // 手机当前连接的是设备热点
            showOpenWifiDialog();
            return true;
        }
        // The tools entry goes on without a code; other entries must supply one first.
        if (TextUtils.isEmpty(verifyCode) && !isFromToolsEntry()) {
            showPasswordErrorDialog();
        } else {
            connectWifi2();
        }
        return false;
    }

    /**
     * Both the device Wi-Fi password and name are derived by WifiConfigUtil from the config info,
     * device id and current code, so a code typed in the dialog changes them.
     */
    public final String getDeviceWifiPwd() {
        return WifiConfigUtil.getWifiPwd(deviceConfigInfo, deviceId, verifyCode);
    }

    public final String getDeviceWifiName() {
        return WifiConfigUtil.getDeviceWifiName(deviceConfigInfo, deviceId, verifyCode);
    }

    /**
     * The change button opens the Wi-Fi selector; "add regardless" records wifi5g=1 in the report
     * and repeats the end of the Next flow without the 5GHz checks.
     */
    public final void show5gWifiAlert() {
        AddOblatixSceneLog.sceneLog("config_wifi-alert_5g");
        new EZDialog.Builder(this)
                .setTitle(R.string.wifi_5g_dialog_title)
                .setMessage(getString(R.string.wifi_5g_dialog_tip))
                .setPositiveButton(R.string.go_change_wifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        showWifiSelectPage();
                    }
                })
                .setNegativeButton(R.string.add_regardless, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        DeviceAddReport.getInstance().setWifi5g(1);
                        if (needsApConfig()) {
                            tryConnectDeviceWifi();
                            return;
                        }
                        launchNextPage();
                    }
                })
                .create()
                .show();
    }

    /**
     * Not cancelable, so only its two buttons close it; the same instance is shown again on later
     * calls.
     */
    public final void showOpenWifiDialog() {
        if (null == openWifiDialog) {
            openWifiDialog = new EZDialog.Builder(this)
                    .setTitle(R.string.please_open_wifi_network_title)
                    .setMessage(R.string.please_open_wifi_network)
                    .setPositiveButton(R.string.go_connect_wifi, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_CONNECT_WIFI).build());
                            showWifiSelectPage();
                        }
                    })
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .setCancelable(false)
                    .create();
        }
        openWifiDialog.show();
    }

    public final void showPasswordErrorDialog() {
        // Returns early while the activity is finishing, so no dialog is attached to a closing
        // window.
        if (isFinishing()) {
            return;
        }

        View passwordErrorLayout = getLayoutInflater().inflate(R.layout.password_error_layout, null);
        final SingleEditText passwordInput = (SingleEditText) passwordErrorLayout.findViewById(R.id.new_password);
        passwordInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});   //设备验证码最长为16位
        passwordErrorLayout.findViewById(R.id.message2).setVisibility(View.GONE);
        ((TextView) passwordErrorLayout.findViewById(R.id.message1)).setText(R.string.ap_veryfycode_tip);
        new EZDialog.Builder(this)
                .setView(passwordErrorLayout)
                .setTitle(R.string.camera_detail_verifycode_error_title)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        String inputCode = passwordInput.getText().toString();
                        // The raw input is stored first; in AP configuration it is then
                        // upper-cased, e.g. "ab12cd" becomes "AB12CD", while an empty confirm
                        // reopens the dialog.
                        verifyCode = inputCode;
                        if (!TextUtils.isEmpty(inputCode)) {
                            if (needsApConfig()) {
                                verifyCode = inputCode.toUpperCase();
                            }
                            connectWifi2();
                            // Marks the code as user-entered, so a successful config clears it
                            // afterwards.
                            manualVerifyCode = true;
                        } else {
                            showPasswordErrorNow(AutoWifiNetConfigActivity.this);
                        }
                    }
                })
                .create()
                .show();

        showInputMethod(passwordInput);
    }

    public final void startWifiScan() {
        // Creates the scanner only once; cached and fresh results both re-check the 5GHz tip and
        // stop scanning as soon as hasDualBandSsid is true.
        if (wifiScaner == null) {
            wifiScaner = new WifiScaner(this, new WifiScaner.OnWifiScanListenner() {
                @Override
                public void onScanStart() {
                }

                @Override
                public void onCacheResult(List<ScanResult> scanResults) {
                    updateWifi5gTipNow(AutoWifiNetConfigActivity.this);
                    if (hasDualBandSsidNow(AutoWifiNetConfigActivity.this, AutoWifiNetConfigActivity.this)) {
                        getWifiScaner(AutoWifiNetConfigActivity.this).stop();
                    }
                }

                @Override
                public void onScanFinished() {
                }

                @Override
                public void onScanResult(List<ScanResult> scanResults) {
                    updateWifi5gTipNow(AutoWifiNetConfigActivity.this);
                    if (hasDualBandSsidNow(AutoWifiNetConfigActivity.this, AutoWifiNetConfigActivity.this)) {
                        getWifiScaner(AutoWifiNetConfigActivity.this).stop();
                    }
                }
            }).setGetScanResultTime(2000).setScanDelayTime(5000);
        }
        wifiScaner.start();
    }

    public final void hideSoftInput() {
        // 隐藏软键盘
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        // Besides the window mode set above, this hides a keyboard that is already open, using the
        // password field's window token.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(edtPassword.getWindowToken(), 0);
        }
    }

    /**
     * Runs once permission and location are available, from onCreateBody or onActivityResult;
     * initData must precede initUI, and the presenter must exist before any click can reach
     * connectWifi2.
     */
    public final void initPage() {
        // Keeps the screen on for the length of the configuration.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        initData();
        initTitleBar();
        initUI();
        setPresenter(new AutoWifiNetConfigPresenter(this, this));
        wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Logs the permission check result and the location switch state (0 on, -1 off) for this
        // visit.
        AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_LOCATION_PERMISSION).errorCode(ContextCompat.checkSelfPermission(this, android.Manifest.permission.ACCESS_FINE_LOCATION)).build());
        AddOblatixSceneLog.sceneError(SceneErrorLogInfo.builder().sceneInfo(AddOpt.CONFIG_WIFI_LOCATION_SWITCH).errorCode(WifiConfigUtil.isLocationEnabled(this) ? 0: -1).build());
        if (showRouterTip && !isFromToolsEntry()) {
            new DeviceRouterPhoneTipDialog(this).show();
            showRouterTip = false;
        }
        // Resets the report fields to -1 for this attempt; later steps overwrite them.
        DeviceAddReport.getInstance().setWifi5g(-1);
        DeviceAddReport.getInstance().setDeviceWifiFound(-1);
        AddOblatixSceneLog.sceneLog("config_wifi-enter");
    }

    public final void initTitleBar() {
        // 初始化头
        TitleBar titleBar = (TitleBar) this.findViewById(R.id.title_bar);
        if(isFromToolsEntry()){
            titleBar.setTitle(R.string.tools_wifi_info_title);
        }else{
            titleBar.setTitle(R.string.device_wifi_set_title);
        }
        // AutoWifiNetConfigActivity$2 sends the title-bar back tap to onBackPressed, so it logs
        // the same tools stat as the system back key.
        titleBar.addBackButton(new AutoWifiNetConfigActivity$2(this));
    }

    /**
     * Reads the fields captured on Next, so it must run after they are set; deviceConfigInfo is
     * wrapped with Parcels, matching the unwrap in initData.
     */
    public final void putWifiExtras(Intent intent) {
        intent.putExtra("com.videogo.EXTRA_WIFI_SSID", ssid);
        intent.putExtra("com.videogo.EXTRA_WIFI_PWD", password);
        intent.putExtra("com.videogo.EXTRA_WIFI_MAC", bssid);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        intent.putExtra("com.videogo.EXTRA_VERIFY_CODE", verifyCode);
        // Always true for this screen.
        intent.putExtra("com.videogo.EXTRA_SUPPORT_WIFI", true);
        intent.putExtra("com.videogo.EXTRA_SUPPORT_NET_WORK", supportNetWork);
        intent.putExtra("com.videogo.EXTRA_IS_FROM_DEVICE_SETTING", fromDeviceSetting);
        intent.putExtra("com.videogo.EXTRA_DEVICE_TYPE", deviceType);
        intent.putExtra("com.videogo.EXTRA_IS_FROM_ADD_DEVICE", fromAddDevice);
        intent.putExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO", Parcels.wrap(deviceConfigInfo));
        intent.putExtra("com.videogo.MANUAL_VERIFY_CODE", manualVerifyCode);
    }

    /**
     * Builds the join point and passes a closure over onCreateBody to
     * YsDeviceInfoInterceptor.hookOnActivityCreate; the real body runs only when that advice
     * proceeds, and anything thrown leaves unchanged through rethrow$.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 经切面拦截后执行 onCreateBody
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor aspect = YsDeviceInfoInterceptor.aspectOf();
            ProceedingJoinPoint proceedingJoinPoint = new AutoWifiNetConfigActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648);
            aspect.hookOnActivityCreate(proceedingJoinPoint);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @Override
    public void onDestroy() {
        // The timer is stopped before the receiver is unregistered; the receiver exists only when
        // Config.LOGGING is on.
        stopRssiTimer();
        if(null != wifiChangeReceiver) {
            unregisterReceiver(wifiChangeReceiver);
        }
        super.onDestroy();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops RSSI polling while the page is not in front; onResume starts it again.
        stopRssiTimer();
    }

    @Override
    public void onResume() {
        super.onResume();
        LogUtil.errorLog(logTag, "AutoWifiNetConfigActivity onResume..................");
        // Refreshes only with permission and location on; otherwise the guide screens started from
        // onCreateBody are still in charge.
        if (hasLocationPermission() && isLocationOn()) {
            QWificonnector.getInstance(this).onresume();
            if (null != openWifiDialog) {
                openWifiDialog.dismiss();
            }

            // Skips the refresh while the presenter is switching networks, so the temporary
            // connection does not fill the fields.
            if (changingWifi) {
                return;
            }
            final int net = NetworkUtil.getConnectionType(this);
            if (net != 3) { //如果没有连接WIFI,提示去连接
                // The SSID is cleared first, so the watcher saves the empty password under an
                // empty SSID instead of the previous network.
                tvSSID.setText("");
                edtPassword.setText("");

                showOpenWifiDialog();
            } else { // 有wifi连接
                updateWifi5gTip();
                startRssiTimer();
                fillCurrentWifi();
                // Scans for a dual-band twin when AP is forced, or when an AP-capable device
                // without 5GHz support sits on 5GHz and no twin has been found yet; a scan failure
                // is only logged.
                if (supportAp || (deviceConfigInfo != null && deviceConfigInfo.isSupportApMode() && !deviceConfigInfo.isSupport5GWifi() && isConnectedTo5G(this) && !hasDualBandSsid(this))) {
                    try {
                        startWifiScan();
                    } catch (Exception e) {
                        LogUtil.errorLog(logTag, e.getMessage());
                    }
                }
                PingUtil.pingTask();
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // Scanning stops once the page is no longer visible.
        if (wifiScaner != null) {
            wifiScaner.stop();
        }
    }

    /**
     * Body of onCreate, run through the around-advice. It registers in ActivityStack, sets the
     * page key before the base onCreate, inflates and binds the views, then either starts the page
     * or requests permission (1000) before the location service (1001).
     */
    public static final void onCreateBody(AutoWifiNetConfigActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(AutoWifiNetConfigActivity.class.getName(), activity);

        activity.super$setPageKey(30005);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.auto_wifi_net_config);
        ButterKnife.bind(activity);
        if (activity.hasLocationPermission() && activity.isLocationOn()) {
            DeviceConfigInfo deviceConfigInfo = Parcels.unwrap(activity.getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CONFIG_INFO"));
            // Devices with AP mode 2 for which ConfigUtil.isScanAP is true go to
            // ConnectDeviceWifiTipActivity, and this screen finishes without ever calling
            // initPage.
            if (deviceConfigInfo != null && deviceConfigInfo.getSupportApMode() == 2) {
                boolean is24G = ConfigUtil.isScanAP(deviceConfigInfo);
                if (is24G) {
                    ConnectDeviceWifiTipActivity.lunch(activity, activity.getIntent().getExtras());
                    activity.finish();
                } else {
                    activity.initPage();
                }
            } else {
                activity.initPage();
            }
        } else {
            // Permission is asked for before the location service; onActivityResult chains the
            // second request.
            if (!activity.hasLocationPermission()) {
                activity.startActivityForResult(new Intent(activity, AutowifiOpenLocationPermissionActivity.class), 1000);
            } else {
                activity.startActivityForResult(new Intent(activity, AutowifiOpenLocationServiceActivity.class), 1001);
            }
        }
        // Debug only: shows the test button and registers the connectivity receiver, which
        // onDestroy unregisters.
        if (Config.LOGGING) {
            activity.test_manual.setVisibility(View.VISIBLE);
        }
        if (Config.LOGGING) {
            IntentFilter intentFilter = new IntentFilter();
            intentFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
            activity.wifiChangeReceiver = new AutoWifiNetConfigActivity$1(activity);
            activity.registerReceiver(activity.wifiChangeReceiver, intentFilter);
        }
        // Reset to -1 before any attempt; onConnectWifiSuccess and onConnectWifiFailed overwrite
        // it.
        DeviceAddReport.getInstance().setIsAutoLink(-1);
    }

    static {
        ajc$preClinit();
    }

    /**
     * Fills onCreateStaticPart with onCreate's signature; it runs from the static block, so the
     * part exists before any onCreate.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AutoWifiNetConfigActivity.java", AutoWifiNetConfigActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.wificonfig.AutoWifiNetConfigActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 226);
    }

    // 不包装地重新抛出任意异常
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to T is unchecked, so the original throwable is thrown unchanged; the method
        // never returns, and callers write throw rethrow$(...) only so the call site reads as a
        // throw.
        throw (T) thrown;
    }

    /**
     * These two accessors let the static onCreateBody run the superclass versions, which static
     * code cannot reach through super.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
