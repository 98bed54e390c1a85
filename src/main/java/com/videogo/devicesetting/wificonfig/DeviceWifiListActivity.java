/*
 * Lets the user pick the Wi-Fi network a device should join. It talks to the device through
 * HCNetSDK on pool threads and changes the screen only through MessageHandler. Startup runs
 * startLogin, which on success posts 1008 so loadWifiList reads the current config, the connect
 * status and the access-point list, then posts 1003 to draw the list. Choosing an entry goes
 * through onWifiItemClicked, an optional key dialog and connectWifi, which fills the shared
 * wifiConfig that applyWifiConfig writes to the device; a successful write posts 1004, whose
 * handler starts a loop in stopSearching that polls the connect status until it settles or times
 * out. The flags connecting and searching, the pollGeneration counter and loginUserId are shared
 * between the UI thread and these workers.
 */
package com.videogo.devicesetting.wificonfig;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Message;
import android.text.InputFilter;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.neutral.netsdk.HCNetSDK;
import com.neutral.netsdk.NET_DVR_AP_INFO;
import com.neutral.netsdk.NET_DVR_AP_INFO_LIST;
import com.neutral.netsdk.NET_DVR_WIFI_CFG;
import com.neutral.netsdk.NET_DVR_WIFI_CONNECT_STATUS;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicesetting.R;
import com.videogo.exception.BaseException;
import com.videogo.exception.HCNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SingleEditText;

import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 为无线模块设置wifi
 */
@Route(path = "/devicesetting/DeviceWifiListActivity",extras = 5)
public class DeviceWifiListActivity extends RootActivity implements OnClickListener,
        WifiListAdapter.WifiItemListener {

    private TitleBar titleBar;
    private DeviceInfo deviceInfo = null;
    private DeviceInfoEx deviceInfoEx = null;
    private HCNetSDK netSdk = null;

    /**
     * Entries shown in the list, in row order; after a successful list read the last one is the
     * synthetic other-network entry added by loadWifiList.
     */
    private List<NET_DVR_AP_INFO> mNetDvrApInfoList = null;

    private WifiListAdapter wifiAdapter = null;
    private ListView wifiListView = null;

    private Button refreshButton = null;

    private RelativeLayout queryingLayout = null;
    private RelativeLayout queryingFailLayout = null;
    private LinearLayout wifiListLayout = null;

    private MessageHandler messageHandler = null;

    /**
     * One config object shared by the read in loadWifiList, the edits in connectWifi and the write
     * in applyWifiConfig.
     */
    private NET_DVR_WIFI_CFG wifiConfig = new NET_DVR_WIFI_CFG();

    /**
     * True from an item tap until the write succeeds, fails or the key dialog is cancelled;
     * further taps are ignored meanwhile.
     */
    private boolean connecting = false;
    /**
     * Controls the status poll loop; volatile because UI handlers clear it while a pool thread
     * reads it.
     */
    private volatile boolean searching = false;

    /**
     * current selected position  in wifi list
     */
    private int selectedIndex = -1;

    // 设备支持接入的wifi数目
    private int apCount = -1;

    //手机当前连接的wifi
    private String phoneSsid = null;

    /**
     * -1 means no active login; workers set it after loginDevice and reset it after logoutDevice,
     * and it is cast to int for each SDK call.
     */
    private long loginUserId = -1;

    /**
     * Set from the device password dialog and handed to savePassword.
     */
    private String password = null;//设备密码

    /**
     * Length of the current run of identical statuses seen by pollWifiStatus; a run of three ends
     * the poll.
     */
    private int pollCount = 0;
    /**
     * Status of that run, 0 before the first counted read.
     */
    private int lastPollStatus = 0;
    /**
     * Bumped by each stopSearching call so that loops started earlier exit.
     */
    private volatile int pollGeneration = 0;

    //设备连接的wifi
    private String connectedSsid = null;
    /**
     * Set once loadWifiList sees status 1; nothing on this screen sets it back.
     */
    private boolean alreadyConnected = false;

    /**
     * Back consumes the key and closes the screen directly.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finishActivity();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode,
                                    Intent data) {
        // Request code 0 comes from onWifiItemClicked when the trailing entry was tapped. The
        // returned SSID becomes a new entry at index 0 with dwMode 0 and dwSecurity 4, and every
        // old entry moves up by one, so the other-network entry stays last. Example: three scanned
        // networks give apCount 4; the new array has five slots, index 0 holds the new network, 1
        // to 4 the old ones, and apCount becomes 5, keeping apCount - 1 on the trailing entry.
        if (requestCode == 0 && resultCode == RESULT_OK) {
            Bundle bundle = data.getExtras();
            NET_DVR_AP_INFO ap_info = new NET_DVR_AP_INFO();
            if (bundle != null) {
                ap_info.sSsid = bundle.getByteArray("other_wifi_ssid");
            }
            ap_info.dwMode = 0;
            ap_info.dwSecurity = 4;

            NET_DVR_AP_INFO[] wifiInfoArray = new NET_DVR_AP_INFO[apCount + 1];
            wifiInfoArray[0] = ap_info;
            for (int i = 0; i < apCount; i++) {
                wifiInfoArray[i + 1] = mNetDvrApInfoList.get(i);
            }
            if (wifiInfoArray.length > 0) {
                // Arrays.asList returns a fixed-size list backed by the array.
                mNetDvrApInfoList = Arrays.asList(wifiInfoArray);
            }
            apCount++;
            // Index 0 is passed to setWifiSuccess and kept in selectedIndex, so onWifiItemClicked
            // ignores a tap on the new entry.
            selectedIndex = 0;
            wifiAdapter.setWifiSuccess(selectedIndex);
            wifiAdapter.setWifiList(mNetDvrApInfoList, apCount, phoneSsid);
            wifiAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // Refresh shows the querying layout and reloads; loadWifiList logs in by itself when
        // loginUserId is -1.
        if (v.getId() == R.id.refresh_btn) {
            HikStat.onEvent(this, HikAction.WIFI_refresh);
            queryingFailLayout.setVisibility(View.GONE);
            queryingLayout.setVisibility(View.VISIBLE);
            wifiListLayout.setVisibility(View.GONE);
            loadWifiList();
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.device_wifi_list_page);
        // initFromIntent has already called finish when it returns false, so view setup is
        // skipped.
        if (!initFromIntent()) {
            return;
        }
        // findViews must run first, since the following steps use the views it looks up.
        findViews();
        setupTitleBar();
        initWifiListState();
        bindListeners();
    }

    @Override
    public void onWifiItemClicked(int position) {
        // A tap is ignored while a write is in progress or when the entry is already the selected
        // one.
        if (connecting || selectedIndex == position) {
            return;
        }

        // The last index is the other-network entry appended by loadWifiList; it opens a screen
        // for another network, whose result arrives in onActivityResult.
        if (position == (apCount - 1)) {
            Intent intent = new Intent(this, DeviceOtherWifiListActivity.class);
            intent.putExtra("device_serial", deviceInfoEx.getDeviceID());
            startActivityForResult(intent, 0);
            return;
        }

        HikStat.onEvent(this, HikAction.WIFI_connect);
        connecting = true;//正在执行连接命令
        // Clearing searching makes a running poll loop stop at its next pollWifiStatus check, and
        // lets the wait at the start of a later stopSearching call end.
        searching = false;
        selectedIndex = position;

        // dwSecurity 0 connects without asking; any other value asks for a key first.
        if (mNetDvrApInfoList.get(position).dwSecurity != 0) {
            showPasswordDialog(position);
        } else {

            connectWifi(null, position);
        }
    }

    /**
     * Worker threads report through here so that UI changes happen in
     * MessageHandler.handleMessage; the handler is null only if initFromIntent failed before
     * creating it.
     */
    protected void sendMessage(int cmd, int arg1, int arg2) {
        if (this.messageHandler != null) {
            Message msg = Message.obtain();
            msg.what = cmd;
            msg.arg1 = arg1;
            msg.arg2 = arg2;
            this.messageHandler.sendMessage(msg);
        } else {
            LogUtil.errorLog("DeviceWifiListActivity", "sendMessage-> mMsgHandler object is null");
        }
    }

    /**
     * 轮询远程设备上wifi的连接状态
     */
    private void stopSearching() {
        // Starts the status poll that follows a successful write; resetting the counters first
        // means pollWifiStatus needs three fresh matching reads.
        pollCount = 0;
        lastPollStatus = 0;
        // Each call takes a new generation; a loop from an earlier call sees the mismatch and
        // exits without touching searching.
        final int generation = ++pollGeneration;
        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                // Waits until any earlier loop or an item tap has cleared searching before this
                // loop claims it.
                while (searching) {
                    LogUtil.infoLog("DeviceWifiListActivity", "wait searching stop");
                }

                searching = true;
                if (netSdk != null) {
                    // count bounds the loop: when the sixth read in a row that asks to continue
                    // brings count to 0, message 1006 with arg 4 is posted, which
                    // onConnectStatusFailed turns into 332004 and the timeout toast. Reads are 4
                    // seconds apart.
                    int count = 6;
                    while (generation == pollGeneration && pollWifiStatus() && count > 0) {
                        //轮询次数用完仍未得到结果，按超时处理
                        if (--count == 0) {
                            sendMessage(1006, 4, 0);
                        }

                        try {
                            Thread.sleep(4000);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                    // Only the current generation clears searching, so a newer loop that has
                    // already set it keeps running.
                    if (generation == pollGeneration) {
                        searching = false;
                    }
                }

                // Releases the login made by pollWifiStatus once the loop has ended.
                deviceInfoEx.logoutDevice();
                loginUserId = -1;
            }
        });
    }

    private void applyWifiConfig() {
        ThreadManager.getLongPool().execute(new Runnable() {

            @Override
            public void run() {
                // Logs in afresh for each write; a login exception refreshes the device record and
                // posts 1002 with the exception's code, skipping the logout below.
                try {
                    loginUserId = deviceInfoEx.loginDevice();
                } catch (HCNetSDKException e) {
                    e.printStackTrace();
                    refreshDeviceInfo();
                    sendMessage(1002, e.getErrorCode(), 0);
                    return;
                }

                // A successful write posts 1004 to start polling; otherwise the SDK error is
                // offset by 330000, so last error 7 gives 330007, which onSetWifiFailed shows with
                // the login-failure string. If login yields -1 or there is no SDK, no message is
                // posted.
                if (loginUserId != -1 && netSdk != null) {
                    boolean success = netSdk.NET_DVR_SetDVRConfig((int) loginUserId, 306, 0,
                            wifiConfig);

                    if (success) {
                        // On success connecting is cleared here on the worker thread; on failure
                        // onSetWifiFailed clears it.
                        connecting = false;
                        sendMessage(1004, 0, 0);
                    } else {
                        int errorCode = netSdk.NET_DVR_GetLastError() + 330000;
                        LogUtil.errorLog("DeviceWifiListActivity", "set wifi fail" + errorCode);
                        sendMessage(1002, errorCode, 0);
                    }
                }

                deviceInfoEx.logoutDevice();
                loginUserId = -1;
            }
        });
    }

    private void setupTitleBar() {
        this.titleBar.setTitle(R.string.wifi_set_page_title);
        OnClickListener clickListener = new OnClickListener() {

            @Override
            public void onClick(View v) {
                // Both title-bar buttons clear searching so a running poll loop ends at its next
                // check, then close the screen.
                searching = false;
                finishActivity();
            }
        };
        this.titleBar.addBackButton(clickListener);
        this.titleBar.addRightButton(R.drawable.common_title_confirm_selector, clickListener);
    }

    private void finishActivity() {
        finish();
    }

    private boolean initFromIntent() {
        // Requires the com.videogo.EXTRA_DEVICE_ID extra and a locally stored device; on any miss
        // it finishes the activity and returns false.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            String deviceId = bundle.getString("com.videogo.EXTRA_DEVICE_ID");
            if (deviceId == null) {
                LogUtil.errorLog("DeviceWifiListActivity", "deviceId is null");
                finishActivity();
                return false;
            }
            deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

            if (deviceInfo != null) {
                this.deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            }
            if (this.deviceInfoEx == null) {
                finishActivity();
                return false;
            }

            netSdk = HCNetSDK.getInstance();
            messageHandler = new MessageHandler(this);
            // The phone's current SSID is read once here and passed to the adapter with every list
            // update.
            phoneSsid = PrivacyMethod.getSSID(PrivacyMethod.getConnectionInfo((WifiManager) getApplicationContext().getSystemService(WIFI_SERVICE)));

            return true;
        } else {
            LogUtil.errorLog("DeviceWifiListActivity", "bundle is null");
            finishActivity();
            return false;
        }
    }

    private void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        refreshButton = (Button) findViewById(R.id.refresh_btn);
        queryingFailLayout = (RelativeLayout) findViewById(R.id.querying_wifi_fail_ryt);
        queryingLayout = (RelativeLayout) findViewById(R.id.querying_wifi_ryt);

        wifiListView = (ListView) findViewById(R.id.wifi_list_lv);
        // wifiAdapter is still null at this point because initWifiListState creates it afterwards;
        // showWifiListUi attaches it again once the list has loaded.
        wifiListView.setAdapter(wifiAdapter);
        wifiListLayout = (LinearLayout) findViewById(R.id.wifi_list_llt);
    }

    private void initWifiListState() {
        queryingFailLayout.setVisibility(View.GONE);
        queryingLayout.setVisibility(View.VISIBLE);

        wifiListLayout.setVisibility(View.GONE);

        // The adapter is created before startLogin, so the background chain that ends in
        // showWifiListUi finds it set.
        this.wifiAdapter = new WifiListAdapter(this);
        startLogin();
    }


    /**
     * Runs the UI side of each worker result, keyed by message codes 1001 to 1009; arg1 carries an
     * error code where one applies.
     */
    private class MessageHandler extends HikHandler {

        public MessageHandler(Context context) {
            super(context);
        }

        //加载wifi列表时显示界面
        private void showWifiListUi() {
            queryingFailLayout.setVisibility(View.GONE);
            queryingLayout.setVisibility(View.GONE);
            wifiListLayout.setVisibility(View.VISIBLE);
            wifiListView.setAdapter(wifiAdapter);

            //把链接的wifi标记出来
            if (alreadyConnected && connectedSsid != null && !connectedSsid.equals("")) {
                for (int i = 0; i < DeviceWifiListActivity.this.mNetDvrApInfoList.size(); i++) {
                    if (new String(DeviceWifiListActivity.this.mNetDvrApInfoList.get(i).sSsid).trim().equals(connectedSsid.trim())) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            // The adapter gets the count that includes the other-network entry, plus the phone's
            // SSID.
            wifiAdapter.setWifiSuccess(selectedIndex);
            wifiAdapter.setWifiList(mNetDvrApInfoList, apCount, phoneSsid);
            wifiAdapter.notifyDataSetChanged();
        }

        private void onSetWifiFailed(int errorCode) {
            // Resets the in-progress state so another entry can be tapped. Codes 330007, 330010
            // and 330011 have their own strings, and 330011 also arrives from an empty key in
            // showPasswordDialog; any other code is shown inside the generic string.
            connecting = false;
            selectedIndex = -1;
            wifiAdapter.setSetWifi(-1);
            wifiAdapter.notifyDataSetChanged();
            switch (errorCode) {
                case 330007:
                    showToast(R.string.wifi_link_login_fail);
                    break;
                case 330010:
                    showToast(R.string.wifi_link_error_time_out);
                    break;
                case 330011:
                    showToast(R.string.wifi_link_error_one);
                    break;
                default:
                    showToast(R.string.wifi_link_error_three, errorCode);
                    break;
            }
        }

        private void onConnectStatusFailed(int errorCode) {
            searching = false;
            selectedIndex = -1;
            wifiAdapter.setSetWifi(selectedIndex);
            wifiAdapter.notifyDataSetChanged();
            // Device error codes are offset by 332000 before matching, so the timeout arg 4 from
            // stopSearching becomes 332004, while an unlisted device code such as 9 is shown as
            // 332009.
            switch (errorCode + 332000) {
                case 332001:
                    showToast(R.string.wifi_link_error_one);
                    break;
                case 332002:
                    showToast(R.string.wifi_link_error_two);
                    break;
                case 332004:
                    showToast(R.string.wifi_link_error_time_out);
                    break;
                default:
                    showToast(R.string.wifi_link_error_three, errorCode + 332000);
                    break;
            }
        }


        @Override
        public void handleMessage(Message msg) {
            // Messages can arrive from pool threads after finish; they are dropped so no toast,
            // dialog or layout change runs on a closing screen.
            if (isFinishing()) {
                return;
            }

            switch (msg.what) {
                case 1001:
                    showRefreshState(msg.arg1);
                    break;
                case 1002:
                    onSetWifiFailed(msg.arg1);
                    break;
                case 1003:
                    showWifiListUi();
                    break;
                case 1004://停止searching线程
                    onStopSearching();
                    break;
                case 1005:
                    onWifiConnected();
                    break;
                case 1006:
                    onConnectStatusFailed(msg.arg1);
                    break;
                case 1007:
                    onPasswordError();
                    break;
                case 1008:
                    onReloadList();
                    break;
                case 1009:
                    onNoSubnet();
                    break;
                default:
                    break;
            }
        }


        private void onNoSubnet() {
            showToast(R.string.device_wifi_set_no_in_subnet);
            // Reached when startLogin fails with a code other than 330001; the screen closes.
            finishActivity();
        }

        private void onReloadList() {
            loadWifiList();
        }

        private void onPasswordError() {
            showPasswordErrorDialog();
        }

        //停止searching线程
        private void onStopSearching() {
            DeviceWifiListActivity.this.stopSearching();
        }

        private void onWifiConnected() {
            // The selected row becomes the success row and its in-progress mark is cleared.
            searching = false;
            wifiAdapter.setWifiSuccess(selectedIndex);
            wifiAdapter.setSetWifi(-1);
            wifiAdapter.notifyDataSetChanged();
        }

        //显示 wifi list 查询失败时状态
        private void showRefreshState(int status) {
            // Shown for 1001 when login or the list read fails; the refresh button's onClick goes
            // back through loadWifiList.
            queryingFailLayout.setVisibility(View.VISIBLE);
            queryingLayout.setVisibility(View.GONE);
            wifiListLayout.setVisibility(View.GONE);
        }

    }

    private void bindListeners() {
        refreshButton.setOnClickListener(this);
    }

    private void showPasswordDialog(final int position) {
        View editTextlayout = LayoutInflater.from(DeviceWifiListActivity.this).inflate(
                R.layout.password_error_layout, null);
        final SingleEditText passwordEdt = (SingleEditText) editTextlayout.findViewById(R.id.new_password);
        // The key length is capped at the size of the buffer it will be copied into: the first wep
        // key slot for dwSecurity 1, otherwise the wpa_psk key buffer.
        passwordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(mNetDvrApInfoList.get(position).dwSecurity == 1
                ? wifiConfig.wep.sKeyInfo[0].length : wifiConfig.wpa_psk.sKeyInfo.length)});
        byte[] wifiName = mNetDvrApInfoList.get(position).sSsid;
        String wifiSsid = "";

        try {
            // If decoding fails the title shows an empty network name.
            wifiSsid = new String(wifiName, "utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        TextView message1 = (TextView) editTextlayout.findViewById(R.id.message1);
        TextView message2 = (TextView) editTextlayout.findViewById(R.id.message2);
        builder.setTitle(getString(R.string.wifi_password_tip, wifiSsid.trim()));
        message1.setVisibility(View.GONE);
        message2.setVisibility(View.GONE);
        builder.setView(editTextlayout);
        // The positive slot carries the cancel label and the negative slot carries confirm.
        // Cancelling, by button or by dismissing, only resets selectedIndex and connecting, since
        // connectWifi has not touched the adapter yet.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                selectedIndex = -1;
                connecting = false;
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                selectedIndex = -1;
                connecting = false;
            }

        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                String pswWifi = passwordEdt.getText().toString();
                // An empty key is reported as 330011 through onSetWifiFailed, which also resets
                // the selection.
                if (pswWifi.equals("")) {
                    sendMessage(1002, 330011, 0);
                } else {
                    connectWifi(pswWifi, position);
                }

            }
        });
        // The dialog is not shown if the activity is already finishing.
        if (!isFinishing()) {
            Dialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        }
    }

    private void connectWifi(String password, int position) {
        // The row is marked as in progress and any success mark is cleared before the write
        // starts.
        wifiAdapter.setSetWifi(position);
        wifiAdapter.setWifiSuccess(-1);
        wifiAdapter.notifyDataSetChanged();

        NET_DVR_AP_INFO ap_info = mNetDvrApInfoList.get(position);

        // Mode, security and SSID come from the chosen entry; the other wifiConfig fields keep
        // their earlier values, such as those read in loadWifiList.
        wifiConfig.dwMode = ap_info.dwMode;
        wifiConfig.dwSecurity = ap_info.dwSecurity;
        // This assigns the entry's own byte array, not a copy.
        wifiConfig.sEssid = ap_info.sSsid;

        // A null or empty key writes the config straight away; this is the path for dwSecurity 0.
        if (password == null || password.equals("")) {
            applyWifiConfig();
            return;
        }

        // Only security values 1 to 4 set a key; any other value is written without one.
        int securityLevel = wifiConfig.dwSecurity;
        switch (securityLevel) {
            case 1:
                wifiConfig.wep.dwAuthentication = 0;
                wifiConfig.wep.dwKeyLength = 0;
                wifiConfig.wep.dwKeyType = 0;
                wifiConfig.wep.dwActive = 0;

                // With ISO-8859-1, each char becomes one byte, so the byte count equals
                // password.length(). The dialog's length filter caps it at the key field size.
                int pwdLen = password.length();
                wifiConfig.wep.dwKeyLength = pwdLen;
                // dwActive was set to 0 above, so slot 0 receives the key; zero-filling it first
                // clears bytes left over from a longer earlier key.
                Arrays.fill(wifiConfig.wep.sKeyInfo[wifiConfig.wep.dwActive], (byte) 0);
                try {
                    System.arraycopy(password.getBytes("ISO-8859-1"), 0, wifiConfig.wep.sKeyInfo[wifiConfig.wep.dwActive], 0, pwdLen);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    // The fallback uses the platform charset but still copies only pwdLen bytes.
                    System.arraycopy(password.getBytes(), 0, wifiConfig.wep.sKeyInfo[wifiConfig.wep.dwActive], 0, pwdLen);
                }
                break;
            case 2:
            case 3:
            case 4:
                // Same steps for the wpa_psk buffer: a 10-char key sets dwKeyLength 10 and fills
                // bytes 0 to 9 after the whole buffer is zeroed.
                int pwdLengh = password.length();
                wifiConfig.wpa_psk.dwKeyLength = pwdLengh;
                Arrays.fill(wifiConfig.wpa_psk.sKeyInfo, (byte) 0);
                try {
                    System.arraycopy(password.getBytes("ISO-8859-1"), 0, wifiConfig.wpa_psk.sKeyInfo, 0, pwdLengh);
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    System.arraycopy(password.getBytes(), 0, wifiConfig.wpa_psk.sKeyInfo, 0, pwdLengh);
                }

                break;

        }

        applyWifiConfig();
    }

    private void showPasswordErrorDialog() {
        View editTextlayout = LayoutInflater.from(this).inflate(
                R.layout.password_error_layout, null);
        final SingleEditText passwordEdt = (SingleEditText) editTextlayout.findViewById(R.id.new_password);
        // Asks for the device password after startLogin reports code 330001 through message 1007;
        // input is capped at 16 chars.
        passwordEdt.setFilters(new InputFilter[]{new InputFilter.LengthFilter(16)});
        TextView message1 = (TextView) editTextlayout.findViewById(R.id.message1);
        message1.setText(getString(R.string.realplay_password_error_message1));
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.serial_add_password_error_title);
        builder.setView(editTextlayout);
        // Cancelling, by button or by dismissing, shows the failure layout.
        builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                queryingFailLayout.setVisibility(View.VISIBLE);
                queryingLayout.setVisibility(View.GONE);
                wifiListLayout.setVisibility(View.GONE);
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                queryingFailLayout.setVisibility(View.VISIBLE);
                queryingLayout.setVisibility(View.GONE);
                wifiListLayout.setVisibility(View.GONE);
            }

        });
        builder.setNegativeButton(R.string.confirm, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                queryingFailLayout.setVisibility(View.GONE);
                queryingLayout.setVisibility(View.VISIBLE);
                wifiListLayout.setVisibility(View.GONE);
                // An empty entry reopens this dialog; otherwise the password is stored and the
                // whole startLogin chain runs again with the querying layout showing.
                password = passwordEdt.getText().toString();
                if (password.equals("")) {
                    showPasswordErrorDialog();
                } else {
                    savePassword();
                    startLogin();
                }
            }
        });
        if (!isFinishing()) {
            Dialog dialog = builder.create();
            dialog.getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
            dialog.show();
        }
    }

    private void startLogin() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                // Reuses a login the device object already holds, else logs in; success posts 1008
                // so loadWifiList runs on a fresh pool task. No logout happens here; loadWifiList
                // logs out when it finishes.
                loginUserId = deviceInfoEx.getLoginID();
                try {
                    if (loginUserId == -1) {
                        loginUserId = deviceInfoEx.loginDevice();
                    }
                    sendMessage(1008, 0, 0);
                } catch (HCNetSDKException e) {
                    e.printStackTrace();
                    // 330001 asks for a new device password; any other failure refreshes the
                    // device record and posts 1009, which closes the screen.
                    if (e.getErrorCode() == 330001) {
                        sendMessage(1007, 0, 0);
                    } else {
                        refreshDeviceInfo();
                        sendMessage(1009, 0, 0);
                    }
                }
            }

        });
    }

    //重新获取设备信息
    private void refreshDeviceInfo() {
        // Runs on worker threads after a failed login so the next attempt uses freshly read device
        // data; deviceInfoEx is replaced only when the reread yields one, and a BaseException
        // leaves it unchanged.
        try {
            CameraMgtCtrl.getCameraInfo(deviceInfoEx.getDeviceID());//刷新设备信息
            DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).local();
            DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
            if (deviceInfoEx != null) {
                this.deviceInfoEx = deviceInfoEx;
            }
        } catch (BaseException e) {
            e.printStackTrace();
        }
    }

    private boolean pollWifiStatus() {
        // Returns true to poll again and false to stop; a cleared searching flag stops at once.
        if (!searching) {
            return false;
        }

        // A failed login counts as an inconclusive read: it refreshes the device record and asks
        // to poll again.
        if (loginUserId == -1) {
            try {
                loginUserId = deviceInfoEx.loginDevice();
            } catch (HCNetSDKException e) {
                e.printStackTrace();
                refreshDeviceInfo();
                return true;
            }
        }

        NET_DVR_WIFI_CONNECT_STATUS wifiConnectStatus = new NET_DVR_WIFI_CONNECT_STATUS();
        boolean connect = netSdk.NET_DVR_GetDVRConfig((int) loginUserId, 310, 0, wifiConnectStatus);
        if (connect) {
            // Statuses 1 and 2 must be seen three reads in a row before they are reported; a
            // different status restarts the run at 1, while status 3 keeps polling without
            // touching the run. Example: reads 1, 3, 1, 1 give pollCount 1, 1, 2, 3 and post 1005
            // on the last; reads 1, 2, 2, 2 post 1006 on the fourth.
            switch (wifiConnectStatus.byCurStatus) {
                case 1://已连接
                    if (pollCount == 0) {
                        lastPollStatus = wifiConnectStatus.byCurStatus;
                    }

                    if (lastPollStatus == wifiConnectStatus.byCurStatus) {
                        pollCount++;
                    } else {
                        lastPollStatus = wifiConnectStatus.byCurStatus;
                        pollCount = 1;
                    }

                    if (pollCount == 3) {
                        sendMessage(1005, 0, 0);
                        return false;
                    }
                    return true;
                case 2: {
                    if (pollCount == 0) {
                        lastPollStatus = wifiConnectStatus.byCurStatus;
                    }
                    if (lastPollStatus == wifiConnectStatus.byCurStatus) {
                        pollCount++;
                    } else {
                        lastPollStatus = wifiConnectStatus.byCurStatus;
                        pollCount = 1;
                    }

                    if (pollCount == 3) {
                        LogUtil.errorLog("DeviceWifiListActivity", "poll: dwErrorCode " + wifiConnectStatus.dwErrorCode);
                        // dwErrorCode is sent raw; onConnectStatusFailed adds 332000.
                        sendMessage(1006, wifiConnectStatus.dwErrorCode, 0);
                        return false;
                    }
                    return true;
                }

                case 3:
                    return true;
                // Any other status ends polling without posting a message.
                default:
                    break;
            }
        } else {
            LogUtil.errorLog("DeviceWifiListActivity", "poll: NET_DVR_GetDVRConfig fail "
                    + (netSdk.NET_DVR_GetLastError() + 330000));
            return true;
        }
        return false;
    }

    /**
     * 一启动界面登录设备，获取当前设备连接的wifi
     * 调用获取list接口，获取wifi list
     */
    private void loadWifiList() {
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {

                // Logs in only when no earlier step left a login; startLogin normally leaves one.
                // If login fails or yields -1, message 1001 shows the failure layout.
                if (loginUserId == -1) {
                    refreshDeviceInfo();
                    try {
                        loginUserId = deviceInfoEx.loginDevice();
                    } catch (HCNetSDKException e) {
                        e.printStackTrace();
                        sendMessage(1001, 0, 0);
                        return;
                    }

                }
                if (loginUserId == -1 || netSdk == null) {
                    sendMessage(1001, 0, 0);
                } else {
                    //获取当前设备连接的wifi
                    boolean connect = netSdk.NET_DVR_GetDVRConfig((int) loginUserId, 307, 0, wifiConfig);
                    // The read fills the shared wifiConfig, which becomes the base that
                    // connectWifi later edits; connectedSsid is set only when this read succeeds.
                    if (connect) {
                        try {
                            connectedSsid = new String(wifiConfig.sEssid, "utf-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }

                    NET_DVR_WIFI_CONNECT_STATUS wifiStatus = new NET_DVR_WIFI_CONNECT_STATUS();
                    connect = netSdk.NET_DVR_GetDVRConfig((int) loginUserId, 310, 0, wifiStatus);
                    // Status 1 here lets showWifiListUi highlight connectedSsid.
                    if (connect && wifiStatus.byCurStatus == 1) {
                        alreadyConnected = true;
                    }

                    NET_DVR_AP_INFO_LIST apList = new NET_DVR_AP_INFO_LIST();
                    // apCount is reset before the read, so a failed read leaves 0 and leads to
                    // 1001.
                    apCount = 0;
                    //获取设备wifi 列表信息
                    boolean ret = netSdk.NET_DVR_GetDVRConfig((int) loginUserId, 305, 0, apList);
                    if (ret) {
                        // The list holds dwCount scanned entries plus one synthetic entry carrying
                        // the other-network text as its SSID and signal strength -1. apCount
                        // includes it, so with 5 scanned networks apCount is 6 and index 5 is the
                        // entry onWifiItemClicked sends to DeviceOtherWifiListActivity. A
                        // successful read with no networks still gives apCount 1 and shows the
                        // list.
                        apCount = apList.dwCount;
                        mNetDvrApInfoList = new ArrayList<NET_DVR_AP_INFO>();
                        for (int i = 0; i < apCount; i++) {
                            mNetDvrApInfoList.add(apList.struApInfo[i]);
                        }
                        String otherWlan = getString(R.string.wifi_link_other_net);
                        NET_DVR_AP_INFO otherAp = new NET_DVR_AP_INFO();
                        try {
                            otherAp.sSsid = otherWlan.getBytes("UTF-8");
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                        otherAp.dwSignalStrength = -1;
                        mNetDvrApInfoList.add(otherAp);
                        apCount++;
                    }

                    if (apCount > 0) {
                        sendMessage(1003, 0, 0);
                    } else {
                        sendMessage(1001, 0, 0);
                        LogUtil.errorLog("DeviceWifiListActivity", "NET_DVR_GET_AP_INFO_LIST error:"
                                + (netSdk.NET_DVR_GetLastError() + 330000));

                    }
                }
                // Every path that gets past the login step logs out here, so later steps log in
                // again.
                deviceInfoEx.logoutDevice();
                loginUserId = -1;
            }
        });

    }

    /**
     * Stores the typed device password on the device object and, when LocalInfo is available,
     * persists it through DevPwdUtil together with the device's change-safe-password flag.
     */
    private void savePassword() {
        deviceInfoEx.setPassword(password);
        if (LocalInfo.getInstance() != null) {
            deviceInfoEx.setPassword(password);
            DevPwdUtil.savePwd(this, deviceInfoEx.getDeviceID(), password, deviceInfoEx.getSupportChangeSafePasswd());
        }
    }
}
