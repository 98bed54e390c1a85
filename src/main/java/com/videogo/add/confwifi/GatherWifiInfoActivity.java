/*
 * Collects the Wi-Fi name and password that a device should join, and passes them to GenQRCode.
 * onCreate hands its body to YsDeviceInfoInterceptor through a closure. That body, onCreateAspect,
 * lays out the screen and binds the views. It then either shows a warning dialog when Wi-Fi is off
 * or fills in the SSID from the current connection. Clicks on the Next button reach
 * onNextClickAspect through YsUserActionInterceptor. startQrCode adds the BSSID and security type
 * only when the typed SSID still matches the filled-in one. A successful result from GenQRCode
 * closes this screen, and passes RESULT_OK back when the result asks for a refresh.
 */
package com.videogo.add.confwifi;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiConfiguration.KeyMgmt;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.provider.Settings;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.R;
import com.videogo.main.RootActivity;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class GatherWifiInfoActivity extends RootActivity implements OnClickListener {

    /**
     * 获取二维码
     */
    public static final int COMPLETE_REQUEST = 200;

    /**
     * Boolean extra read from GenQRCode's result; when it is true, this screen reports RESULT_OK
     * before closing.
     */
    public static final String IS_REFEARSH = "is_refearsh";

    /**
     * 无密码
     */
    public static final int SECURITY_NONE = 0;

    /**
     * WEP模式加密
     */
    public static final int SECURITY_WEP = 1;

    /**
     * WPA模式加密
     */
    public static final int SECURITY_PSK = 2;

    /**
     * EAP模式加密
     */
    public static final int SECURITY_EAP = 2;

    /**
     * Join-point descriptions built once in ajc$preClinit and passed to Factory.makeJP on every
     * onCreate call.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    /**
     * Same as above for every onClick call.
     */
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public EditText ssidEdit;

    public EditText pwdEdit;

    /**
     * 完整ssid
     */
    public String savedSsid;

    public TitleBar titleBar;

    /**
     * Extra keys under which startQrCode passes the SSID, password, BSSID and security type to
     * GenQRCode.
     */
    public static String WIFI_SSID_KEY = "ssid_key";

    public static String WIFI_PWD_KEY = "pwd_key";

    public static String WIFI_BSSID_KEY = "bssid_key";

    public static String WIFI_PWD_TYPE_KEY = "pwd_type_key";

    // R.id.pwd_status_btn
    @BindView(2131428427)
    public Button pwdStatusBtn;

    static {
        // Fills both static join-point parts when the class loads, before onCreate or onClick can
        // use them.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("GatherWifiInfoActivity.java", GatherWifiInfoActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.add.confwifi.GatherWifiInfoActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 70);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.add.confwifi.GatherWifiInfoActivity",
                        "android.view.View", "v", "", "void"), 273);
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so the fade-down animation replaces the default exit transition;
        // 0 means the screen beneath gets no enter animation.
        overridePendingTransition(0, R.anim.fade_down);
    }

    // R.id.pwd_status_btn
    @OnClick(2131428427)
    public void onViewClicked() {
        // Selected means the password is shown as plain text, which matches the starting state set
        // in initUI.
        if (pwdStatusBtn.isSelected()) {
            pwdStatusBtn.setSelected(false);
            pwdEdit.setTransformationMethod(PasswordTransformationMethod.getInstance());
        } else {
            pwdStatusBtn.setSelected(true);
            pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
        }
        // Places the cursor at the length of the trimmed text, which is the end of the password
        // unless it has trailing whitespace.
        pwdEdit.setSelection(pwdEdit.getText().toString().trim().length());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] os = {this, savedInstanceState, point};
            // The interceptor receives the closure linked to a join point that carries this
            // activity and the bundle; running it performs onCreateAspect.
            interceptor.hookOnActivityCreate(new GatherWifiInfoActivity$AjcClosure1(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // 原始onCreate逻辑，由拦截器包裹执行
    public static final void onCreateAspect(GatherWifiInfoActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        // Order matters: page key, then base onCreate, then layout. ButterKnife.bind must follow
        // setContentView so pwd_status_btn exists, and findViews must come before initTitleBar,
        // which uses titleBar.
        activity.super$setPageKey(30018);
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.confwifi);
        ButterKnife.bind(activity);
        activity.findViews();
        activity.initTitleBar();

        // With Wi-Fi off, the SSID field is cleared and the warning dialog opens. initUI, which
        // also sets password visibility, runs only when connected.
        if (!activity.isWifiConnected()) {
            activity.ssidEdit.setText("");
            activity.showWarningDialog();
        } else {
            activity.initUI();

        }
    }

    public final void showWarningDialog() {

        // The negative button opens the system Wi-Fi settings and keeps this screen open; the
        // positive button leaves through onBackPressed.
        new AlertDialog.Builder(this).setMessage(R.string.wificonf_warn)

                .setNegativeButton(R.string.wificonf_setWifi, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(GatherWifiInfoActivity.this,
                                HikAction.ACTION_my_set_security_wifi_confirm);
                        // evenId 统计我的点击前往设置wifi界面
                        Intent intent = new Intent(Settings.ACTION_WIFI_SETTINGS);
                        startActivity(intent);
                    }
                }).setPositiveButton(R.string.wificonf_back, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        HikStat.onEvent(GatherWifiInfoActivity.this,
                                HikAction.ACTION_my_set_security_wifi_cancel);
                        // eventId 统计我的点击取消
                        if (!isFinishing()) {
                            dialog.dismiss();
                        }

                        onBackPressed();
                    }
                }).show();

    }

    public final String stripQuotes(String text) {
        // Removes every double quote, e.g. "HomeNet" in quotes becomes HomeNet; Android reports
        // SSIDs of UTF-8 names wrapped in quotes.
        return text.replaceAll("\"", "");
    }

    public final String getCurrentSsid() {
        // Returns the connected SSID without quotes, or null when PrivacyMethod.getSSID gives
        // null.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo winfo = PrivacyMethod.getConnectionInfo(wm);
        String ssid = PrivacyMethod.getSSID(winfo);
        if (ssid != null) {
            return stripQuotes(ssid);
        }
        return null;
    }

    public final String getCurrentBssid() {
        // Same lookup as getCurrentSsid but for the BSSID, also passed through stripQuotes.
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        WifiInfo winfo = PrivacyMethod.getConnectionInfo(wm);
        String ssid = PrivacyMethod.getBSSID(winfo);
        if (ssid != null) {
            return stripQuotes(ssid);
        }
        return null;

    }

    // 获取wifi加密方式
    public int getSecurity(WifiConfiguration config) {
        // Checks in this order: WPA-PSK, then WPA-EAP or 802.1X, then whether WEP key slot 0 is
        // set. For example, a config that allows only WPA_PSK gives SECURITY_PSK, and one with no
        // key-management bits and no WEP key gives SECURITY_NONE.
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_PSK)) {
            return SECURITY_PSK;
        }
        if (config.allowedKeyManagement.get(KeyMgmt.WPA_EAP)
                || config.allowedKeyManagement.get(KeyMgmt.IEEE8021X)) {
            return SECURITY_EAP;
        }
        return (config.wepKeys[0] != null) ? SECURITY_WEP : SECURITY_NONE;
    }

    // 获取当前wifi的加密方式
    public final int getCurrentSecurity() {

        // 获取wifi管理对象
        WifiManager wm = (WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE);
        // With no WifiManager, or when no saved network matches below, the result falls back to
        // SECURITY_NONE.
        if (wm == null) {
            return SECURITY_NONE;
        }

        // 获取当前连接网络信息
        WifiInfo winfo = PrivacyMethod.getConnectionInfo(wm);

        List<WifiConfiguration> networks = null;
        // If listing saved networks fails, the error is printed and networks stays null, which
        // skips the search.
        try {
            networks = PrivacyMethod.getConfiguredNetworks(wm);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // 遍历当前设备保存的连接信息，找到当前连接的网络
        if (winfo != null && networks != null) {
            for (WifiConfiguration config : networks) {
                String ssid = config.SSID.replace("\"", "");
                String currentSSid = PrivacyMethod.getSSID(winfo).replace("\"", "");
                // A saved network matches only when both its quote-stripped SSID and its network
                // id equal the current connection's; the first match decides the result.
                if (currentSSid.equals(ssid)
                        && PrivacyMethod.getNetworkId(winfo) == config.networkId) {
                    return getSecurity(config);
                }
            }
        }
        return SECURITY_NONE;
    }

    public final void findViews() {
        ssidEdit = (EditText) findViewById(R.id.wifi_ssid);
        pwdEdit = (EditText) findViewById(R.id.wifi_pwd);
        titleBar = (TitleBar) findViewById(R.id.titleBar);

        // Registers this activity as the Next button's listener, so those clicks reach onClick
        // below.
        findViewById(R.id.btnNext).setOnClickListener(this);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.wificonf_title_2);
        // The left button uses GatherWifiInfoActivity$1, whose click finishes the activity.
        titleBar.addLeftButton(R.drawable.common_title_cancel_selector, new GatherWifiInfoActivity$1(this));
    }

    public final boolean isWifiConnected() {

        ConnectivityManager conMan = (ConnectivityManager) getApplicationContext().getSystemService(
                Context.CONNECTIVITY_SERVICE);

        // wifi
        {
            // Queries only the Wi-Fi network type, so other links such as mobile data count as not
            // connected.
            NetworkInfo wifi = conMan.getNetworkInfo(ConnectivityManager.TYPE_WIFI);

            if (wifi.isConnected()) {
                return true;
            }
        }
        return false;
    }

    public final void initUI() {
        // Checks the connection again because initUI does not assume its caller did. When
        // connected, it fills in the SSID and places the cursor after it.
        if (isWifiConnected()) {
            savedSsid = getCurrentSsid();
            if (savedSsid != null) {
                ssidEdit.setText(savedSsid);
                ssidEdit.setSelection(savedSsid.length());
            } else {
                ssidEdit.setText("");
            }
        }
        // The password starts visible with the toggle selected, the state onViewClicked flips
        // from.
        pwdStatusBtn.setSelected(true);
        pwdEdit.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
    }

    public final void startQrCode() {
        String ssid = ssidEdit.getText().toString().trim();
        // A blank SSID after trimming does nothing. The password is sent untrimmed.
        if (ssid.equals("")) {
            return;
        }
        Intent intent = new Intent(this, GenQRCode.class);
        intent.putExtra(WIFI_SSID_KEY, ssid);
        intent.putExtra(WIFI_PWD_KEY, pwdEdit.getText().toString());
        // Adds the BSSID and security type only for the network this phone is on. For example,
        // typed Office against saved Office adds them, while Office2 leaves them out.
        if (ssid.equals(savedSsid)) {
            intent.putExtra(WIFI_BSSID_KEY, getCurrentBssid());
            intent.putExtra(WIFI_PWD_TYPE_KEY, getCurrentSecurity());
        }
        startActivityForResult(intent, COMPLETE_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Ignores other request codes and non-OK results, so data is read only when the result is
        // RESULT_OK.
        if (requestCode == COMPLETE_REQUEST && resultCode == RESULT_OK) {
            boolean isRefearsh = data.getBooleanExtra(IS_REFEARSH, false);
            if (isRefearsh) {
                // When a refresh is requested, RESULT_OK goes back to the caller before leaving;
                // otherwise the screen just finishes with its default result.
                setResult(RESULT_OK);
                onBackPressed();
            } else {
                finish();
            }
        }
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] os = {this, v, point};
            // Running this closure performs onNextClickAspect with this activity and the clicked
            // view.
            interceptor.hookOnClick(new GatherWifiInfoActivity$AjcClosure3(os).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    // 原始onClick逻辑，由拦截器包裹执行
    public static final void onNextClickAspect(GatherWifiInfoActivity target, View v, JoinPoint point) {
        // Only the Next button is handled; any other view that reaches here is ignored.
        if (v.getId() == R.id.btnNext) {
            target.startQrCode();
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * These helpers let the static onCreateAspect reach superclass methods, which a static method
     * cannot call through super itself.
     */
    private void super$setPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
