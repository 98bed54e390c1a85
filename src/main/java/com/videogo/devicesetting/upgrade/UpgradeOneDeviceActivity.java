/*
 * Shows one device's current and newest firmware, plus a separate module entry when the device
 * lists upgrade extension info, and drives that device's upgrade. onCreateBody reads the device
 * from the local repository and builds the views. When a network is present it runs
 * loadUpgradeInfo on a background thread, which fetches version data, refreshes status and may log
 * in to the device before posting message 100 to handler. The handler, not the workers, updates
 * views: it shows an error dialog, the login dialog, or refreshStatusView. An upgrade starts
 * through a click, several checks, a confirmation dialog and startUpgradeTask, which posts message
 * 101; while a status is in progress a Timer polls refreshUpgradeStatus and posts 102. deviceInfo,
 * deviceInfoEx, the version items and the volatile loading flag are shared between these threads,
 * and the receiver in UpgradeOneDeviceActivity$3 keeps networkType and storageUnmounted current.
 */
package com.videogo.devicesetting.upgrade;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.upgrade.DeviceUpgradeManager;
import com.videogo.devicesetting.R;
import com.videogo.exception.HCNetSDKException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.bean.device.ProcessResp;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.UpgradeExtInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.restful.bean.resp.UpgradeData;
import com.videogo.restful.bean.resp.VersionItem;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Timer;
import java.util.TimerTask;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Opened by route path. onCreateBody reads three extras: com.videogo.EXTRA_DEVICE_ID picks the
 * device, com.videogo.EXTRA_DEVICE_UPGRADE_CONGIG sets upgradeConfig and
 * com.videogo.EXTRA_DEVICE_UPGRADE sets upgradeRequested. Clicks on both the one-key upgrade row
 * and the retry button arrive at onClick.
 */
@Route(path = "/devicesetting/UpgradeOneDeviceActivity", extras = 5)
public class UpgradeOneDeviceActivity extends RootActivity implements View.OnClickListener {

    private static final String TAG = "UpgradeOneDeviceActivity";

    /**
     * Static join-point descriptions for onCreate and onClick. initPointcuts fills them in the
     * static initializer, and each call passes one to Factory.makeJP so the interceptor receives
     * the executing method's signature together with its arguments.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    public static JoinPoint.StaticPart ajc$tjp_1 = null;

    public Context context;
    public TitleBar titleBar;
    public DeviceInfo deviceInfo = null;
    public DeviceInfoEx deviceInfoEx = null;
    /**
     * True when the screen was opened with the upgrade extra, or after the retry button was
     * pressed. Only then does the loader try to log in to the device and handleLoginError open the
     * credentials dialog.
     */
    public boolean upgradeRequested = false;
    /**
     * Chooses the version source in the loader: getDeviceVersionInfo when true, the server upgrade
     * data otherwise. It also picks the generic login failure code: 400039 when true, 400010 when
     * false.
     */
    public boolean upgradeConfig = false;
    /**
     * Filled by the loading thread and read by the handler and click paths. It stays null when no
     * upgrade data arrives, and checks such as isSupportYsUpgrade receive it as it is.
     */
    public VersionItem deviceVersionItem = null;
    public VersionItem moduleVersionItem = null;
    /**
     * Last status response from DeviceRepository.updateProcess. It is overwritten only on success,
     * so after a failed request the previous response is applied again. Before the first success
     * it is null and the status info is left unchanged.
     */
    public ProcessResp processResp;

    public TextView deviceNameView =  null;
    public TextView currentVersionView = null;
    public TextView newestVersionView = null;
    public LinearLayout upgradeContentLayout = null;
    public TextView upgradeContentView = null;
    public RelativeLayout oneKeyUpgradeLayout = null;
    public LinearLayout upgradeStatusLayout = null;
    public ProgressBar progressBar = null;
    public TextView upgradeStatusProgressView =  null;
    public LinearLayout upgradeFailLayout = null;
    public TextView upgradeFailView =  null;
    public ImageButton retryButton =  null;

    public LocalInfo localInfo;
    /**
     * Connection type from NetworkUtil.getConnectionType. -1 is the value that makes every entry
     * point show the offline warning instead of loading or upgrading. The receiver rewrites it on
     * each connectivity broadcast.
     */
    public int networkType = -1;
    public Thread loadingThread = null;
    /**
     * Volatile because the UI side clears it in abortUpgradeLoading and in message 100 while the
     * loading thread reads it between steps to stop early. It also keeps onStart and the
     * connectivity receiver from refreshing or reloading during a load.
     */
    public volatile boolean loading = false;
    public BroadcastReceiver networkReceiver = null;
    public AlertDialog dialog;
    public DeviceUpgradeManager upgradeManager = null;
    /**
     * Non-null only while an in-progress status is shown. cancelStatusTimer clears both fields and
     * startStatusTimer always replaces them, so at most one polling Timer exists.
     */
    public Timer statusTimer = null;
    public TimerTask statusTimerTask = null;
    /**
     * Set from the external storage state in onCreateBody and updated by media broadcasts. While
     * true, both the upgrade button and the confirmation dialog stop with a no-SD-card toast.
     */
    public boolean storageUnmounted;

    public TextView videoLockUpgradeTip = null;
    public TextView upgradeTitleMain = null;
    public TextView upgradeTitle4g = null;
    public View newestVersionMainLayout;
    public View newestVersion4gLayout;
    public TextView upgradeContent4gView = null;
    public TextView currentVersion4gView = null;
    public TextView newestVersion4gView = null;
    public View currentVersion4gLayout;
    /**
     * True only when the first UpgradeExtInfo reports upgradeAvailable other than 0. It makes the
     * loader fetch module upgrade data and treat missing data as error 400023, and it gates the
     * newest-module row.
     */
    public boolean has4gUpgrade = false;

    /**
     * The back button goes through UpgradeOneDeviceActivity$2, which calls onBackPressed after the
     * user-action interceptor has run.
     */
    public final void initTitleBar(){
        titleBar.setTitle(R.string.detail_version);
        titleBar.addBackButton(new UpgradeOneDeviceActivity$2(this));
    }

    /**
     * Must run after onCreateBody has set deviceInfo and deviceInfoEx, because it writes the
     * device name and version into the views right away. titleBar is looked up here, so
     * initTitleBar has to come after this.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);

        deviceNameView =  (TextView) findViewById(R.id.device_name_tv);
        currentVersionView = (TextView) findViewById(R.id.device_current_version_tv);
        deviceNameView.setText(deviceInfo.getName());
        currentVersionView.setText(deviceInfoEx.getVersion());
        newestVersionView = (TextView) findViewById(R.id.device_newest_version_tv);
        upgradeContentLayout = (LinearLayout) findViewById(R.id.device_upgrade_content_ly);
        upgradeContentView = (TextView) findViewById(R.id.device_upgrade_content_tv);
        oneKeyUpgradeLayout = (RelativeLayout) findViewById(R.id.one_key_upgrade_ly);
        upgradeStatusLayout = (LinearLayout) findViewById(R.id.one_upgrade_status_rl);
        progressBar = (ProgressBar) findViewById(R.id.one_progressbar);
        upgradeStatusProgressView = (TextView) findViewById(R.id.one_upgrade_status_progress_tv);
        upgradeFailLayout = (LinearLayout) findViewById(R.id.device_upgrade_fail_ly);
        upgradeFailView = (TextView) findViewById(R.id.device_upgrade_fail_tv);
        retryButton = (ImageButton) findViewById(R.id.upgrade_retry_btn);
        currentVersion4gView = (TextView) findViewById(R.id.device_current_version_4g_tv);
        newestVersion4gView = (TextView) findViewById(R.id.device_newest_version_4g_tv);
        newestVersion4gLayout = findViewById(R.id.device_newest_version_4g_layout);

        upgradeContent4gView =  (TextView) findViewById(R.id.device_upgrade_content_4g_tv);
        upgradeTitleMain = (TextView) findViewById(R.id.device_upgrade_title_main);
        upgradeTitle4g = (TextView) findViewById(R.id.device_upgrade_title_4g);
        currentVersion4gLayout = findViewById(R.id.device_current_version_4g_layout);

        newestVersionMainLayout = findViewById(R.id.device_newest_version_main_layout);

        videoLockUpgradeTip = (TextView) findViewById(R.id.setting_videolock_upgrade_tip);
        boolean isVisLock = deviceInfo != null && deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock;
        videoLockUpgradeTip.setVisibility(isVisLock ? View.VISIBLE : View.GONE);

        // 是否显示4g升级
        boolean show4GUpgrade = deviceInfo.getUpgradeExtInfos() != null && deviceInfo.getUpgradeExtInfos().size() > 0;
        // show4GUpgrade needs only a non-empty UpgradeExtInfo list, so the module rows appear even
        // when there is nothing to install. The newest-module row also needs has4gUpgrade.
        updateModuleVersionViews(show4GUpgrade);
        updateUpgradeTitle();
    }

    /**
     * Only the first UpgradeExtInfo is read. Example: one entry with upgradeAvailable 0 shows both
     * titles and the current module version but hides the newest-module row, because has4gUpgrade
     * is false.
     */
    public final void updateModuleVersionViews(boolean show4GUpgrade) {

        upgradeTitle4g.setVisibility(show4GUpgrade ? View.VISIBLE : View.GONE);
        currentVersion4gLayout.setVisibility(show4GUpgrade ? View.VISIBLE : View.GONE);
        newestVersion4gLayout.setVisibility((has4gUpgrade && show4GUpgrade) ? View.VISIBLE : View.GONE);
        upgradeTitleMain.setVisibility(show4GUpgrade ? View.VISIBLE : View.GONE);
        if (show4GUpgrade) {
            currentVersion4gView.setText(deviceInfo.getUpgradeExtInfos().get(0).getModuleVersion());
        }
    }

    /**
     * Both checks read the same getUpgradeAvailable value. Example: 1 shows the newest-version row
     * and the for-upgrade title; 0, or a missing status ext info, hides the row and keeps the
     * plain main title.
     */
    public final void updateUpgradeTitle() {

        boolean hasNewestVersion = deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0;
        newestVersionMainLayout.setVisibility(hasNewestVersion ? View.VISIBLE : View.GONE);
        int upgradeTitleRes = R.string.device_setting_upgrade_main_title;
        if (deviceInfo.getStatusExtInfo() != null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0) {
            upgradeTitleRes = R.string.device_setting_upgrade_main_title_for_upgrade;
        }
        upgradeTitleMain.setText(upgradeTitleRes);
    }

    /**
     * The receiver is only created here. onStart registers it and onStop unregisters it, so this
     * has to run in onCreateBody before the first onStart.
     */
    public final void setListeners() {
        oneKeyUpgradeLayout.setOnClickListener(this);
        retryButton.setOnClickListener(this);

        networkReceiver = new UpgradeOneDeviceActivity$3(this);
    }

    /**
     * Can be called repeatedly. Both fields are cancelled and nulled, which lets startStatusTimer
     * build a fresh Timer; a cancelled java.util.Timer cannot schedule new tasks.
     */
    public final void cancelStatusTimer() {
        if (statusTimer != null) {
            statusTimer.cancel();
            statusTimer = null;
        }
        if (statusTimerTask != null) {
            statusTimerTask.cancel();
            statusTimerTask = null;
        }
    }

    /**
     * Acts only while a load is running. The thread isn't interrupted: clearing loading makes it
     * return at its next check, and the wait dialog is dismissed here instead of by message 100.
     */
    public final void abortUpgradeLoading() {
        if (loadingThread != null) {
            LogUtil.infoLog(TAG, "abortLoadingUpgrade start");
            loading = false;
            dismissWaitDialog();
            loadingThread = null;
            handler.removeMessages(0);
            LogUtil.infoLog(TAG, "abortLoadingUpgrade done");
        }
    }

    // 登录时，如果出错则显示错误信息
    public final void loadUpgradeInfo() {

        // Every completed path of the thread ends in message 100. arg1 is 400023 when version data
        // is missing, which the handler shows as an error dialog. arg1 is 0 otherwise, with any
        // login failure already stored as deviceInfoEx's upgrade error code. An early return on a
        // cleared loading flag sends nothing. Open dialogs are closed first so only the wait
        // dialog remains.
        loading = true;
        dismissDialog();
        dismissWaitDialog();
        showWaitDialog();
        loadingThread = new Thread() {
            @Override
            public void run() {
                // 获取固件版本及升级信息
                if(upgradeConfig){
                    // In config mode only the device version is fetched. moduleVersionItem keeps
                    // its previous value, so the later module check can still fail when
                    // has4gUpgrade is true.
                    deviceVersionItem = upgradeManager.getDeviceVersionInfo(deviceInfoEx);
                }else{
                    UpgradeData upgradeData = upgradeManager.getDeviceUpgradeInfoFromServer(deviceInfo);
                    // Missing server data is an error only when the status ext info says an
                    // upgrade is available. Example: upgradeAvailable 0 with no data carries on
                    // with deviceVersionItem unchanged, and refreshStatusView then leaves the
                    // newest-version text unset.
                    if(upgradeData == null && deviceInfo.getStatusExtInfo() != null
                            && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0){
                        LogUtil.debugLog(TAG, "upgradeData is null,return");
                        sendHandlerMessage(100,400023);
                        return;
                    }
                    // 固件版本数据
                    if(upgradeData != null){
                        deviceVersionItem = upgradeData.getUpgradePacketInfo();
                    }
                    // The module request reuses upgradeData. Unlike the device request, a null
                    // result here always fails, since has4gUpgrade is set only when the module
                    // reports an available upgrade.
                    if (has4gUpgrade) {
                        // 4g升级信息
                        upgradeData = upgradeManager.getModuleUpgradeInfoFromServer(deviceInfo);
                        if (upgradeData == null) {
                            LogUtil.debugLog(TAG, "4g module upgradeData is null,return");
                            sendHandlerMessage(100, 400023);
                            return;
                        }
                        moduleVersionItem = upgradeData.getUpgradePacketInfo();
                    }
                }
                // Checked after the network calls so that an abort during them stops before the
                // status refresh and the login.
                if (!loading) {
                    return;
                }
                // Repeats the availability rule for the config path, where getDeviceVersionInfo
                // may return null without passing the server-data check above.
                if (deviceVersionItem == null && deviceInfo.getStatusExtInfo()!=null && deviceInfo.getStatusExtInfo().getUpgradeAvailable() > 0) {
                    LogUtil.debugLog(TAG, "deviceVersionArray is null,return");
                    sendHandlerMessage(100, 400023);
                    return;
                }
                if (moduleVersionItem == null && has4gUpgrade) {
                    LogUtil.debugLog(TAG, "moduleVersionArray is null,return");
                    sendHandlerMessage(100, 400023);
                    return;
                }

                // Forces a status request for YS-upgrade devices so the decisions below use fresh
                // values.
                refreshUpgradeStatus(true);
                // && binds tighter than ||. The status becomes -1 when the device is not on the YS
                // upgrade path, or when it reports 2 but its version differs from the newest one.
                // Example: status 2, current V1, newest V2 gives -1, which then allows the login
                // step.
                if (!DeviceUpgradeManager.isSupportYsUpgrade(deviceInfo, deviceVersionItem)
                        || deviceInfoEx.getUpgradeStatus() == 2
                        && !TextUtils.equals(deviceInfoEx.getVersion(), deviceVersionItem.getVersion())) {
                    deviceInfoEx.setUpgradeStatus(-1);
                }
                if (!loading) {
                    return;
                }
                if (upgradeRequested && deviceInfoEx.getUpgradeStatus() == -1) {
                    deviceInfoEx.setUpgradeErrorCode(0); // 取消升级错误
                    // On the YS path no device login is made. The only failure stored is 400020,
                    // for an offline device.
                    if (DeviceUpgradeManager.isSupportYsUpgrade(deviceInfo, deviceVersionItem)) {
                        if (!deviceInfo.isOnline()) {
                            deviceInfoEx.setUpgradeErrorCode(400020);
                        }
                    } else {
                        // The other path logs in to the device itself. A loginID of -1 means not
                        // logged in, and an existing login is reused.
                        long loginID = deviceInfoEx.getLoginID();
                        LogUtil.debugLog(TAG, "deiviceInfo.getLoginID:" + loginID);
                        // Starts at 330000 so that an online device whose loginDevice returns -1
                        // without throwing still lands in the generic branch below: 400039 in
                        // config mode, 400010 otherwise.
                        int errorCode = 330000;
                        if (deviceInfo.isOnline() && loginID == -1) {
                            try {
                                loginID = deviceInfoEx.loginDevice();
                                LogUtil.debugLog(TAG, "get loginID:" + loginID);
                            } catch (HCNetSDKException e) {
                                e.printStackTrace();
                                errorCode = e.getErrorCode();
                            }
                            // 设备超时或网络异常时重试两次登录
                            if (errorCode == 330007 || errorCode == 330008) {
                                // At most two more attempts, each after a 3 s sleep, stopping as
                                // soon as loginID is not -1. errorCode keeps the last failure, and
                                // the final mapping uses it. The worst case adds about 6 s plus
                                // two login calls.
                                for (int i = 0; loginID == -1 && i < 2; i++) {
                                    if (!loading) {
                                        return;
                                    }
                                    try {
                                        // An interrupt is only printed, and the retry then happens
                                        // at once.
                                        Thread.sleep(3000);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    try {
                                        loginID = deviceInfoEx.loginDevice();
                                        LogUtil.debugLog(TAG, "get loginID:" + loginID);
                                    } catch (HCNetSDKException e) {
                                        e.printStackTrace();
                                        errorCode = e.getErrorCode();
                                    }
                                    LogUtil.debugLog(TAG, "loadingUpgradeDeviceList getLoginID:" + loginID);
                                }
                            }
                        }
                        // Checked again because the retries may have taken several seconds.
                        if (!loading) {
                            return;
                        }
                        if (loginID == -1) { // 登录失败
                            if (!deviceInfo.isOnline()) { // 设备不在线
                                deviceInfoEx.setUpgradeErrorCode(400020);
                            } else if (errorCode == 330001 || errorCode == 330002 || errorCode == 330153) { // 用户名或密码错误
                                deviceInfoEx.setUpgradeErrorCode(400021);
                            } else {
                                deviceInfoEx.setUpgradeErrorCode(upgradeConfig ? 400039 : 400010);
                            }
                        }
                    }
                }
                // Sends arg1 0 even when a login error was stored. The handler then reads that
                // code through handleLoginError and refreshStatusView.
                handler.sendEmptyMessage(100);
            }
        };
        loadingThread.start();
    }

    /**
     * The fields start from deviceInfoEx's stored user name and password. The dialog can't be
     * cancelled by back or an outside touch, and its cancel button does nothing else, so the
     * status stays as it was.
     */
    public final void showLoginDialog() {
        final EditText loginName;
        final EditText loginPwd;
        View view = LayoutInflater.from(this).inflate(R.layout.device_upgrade_login_dialog, null);
        loginName = (EditText) view.findViewById(R.id.login_name);
        loginPwd = (EditText) view.findViewById(R.id.login_pwd);
        loginName.setText(deviceInfoEx.getUserName());
        loginPwd.setText(deviceInfoEx.getPassword());
        final AlertDialog loginDialog = new AlertDialog.Builder(this)
                .setView(view)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String name = loginName.getText().toString();
                        final String pwd = loginPwd.getText().toString();
                        // Checks the untrimmed text, so whitespace counts as input. An empty field
                        // opens a fresh dialog, because the builder's button has already dismissed
                        // this one.
                        if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                            showLoginDialog();
                            return;
                        }
                        dismissWaitDialog();
                        showWaitDialog();
                        // The login runs on the long pool, and the wait dialog stays up until
                        // message 103.
                        ThreadManager.getLongPool().execute(new Runnable() {
                            @Override
                            public void run() {
                                deviceInfoEx.setUpgradeErrorCode(0); // 取消升级错误
                                long loginID = -1;
                                int errorCode = 0;
                                // An offline device skips the login, leaving loginID -1 and
                                // errorCode 0, which maps to 400020 below.
                                if (deviceInfo.isOnline()) {
                                    try {
                                        // The password is written to deviceInfoEx before the
                                        // login. DevPwdUtil saves it whenever loginDevice returns
                                        // without throwing, including when it returns -1.
                                        deviceInfoEx.setPassword(pwd);
                                        loginID = deviceInfoEx.loginDevice();
                                        LogUtil.debugLog(TAG, "get loginID:" + loginID);
                                        DevPwdUtil.savePwd(UpgradeOneDeviceActivity.this, deviceInfo.getDeviceSerial(), pwd, deviceInfo.getSupports().getSupportChangeSafePasswd());
                                    } catch (HCNetSDKException e) {
                                        e.printStackTrace();
                                        errorCode = e.getErrorCode();
                                    }
                                }
                                if (loginID == -1) { // 登录失败
                                    if (!deviceInfo.isOnline()) { // 设备不在线
                                        deviceInfoEx.setUpgradeErrorCode(400020);
                                    } else if (errorCode == 330001 || errorCode == 330002 || errorCode == 330153) { // 用户名或密码错误
                                        deviceInfoEx.setUpgradeErrorCode(400021);
                                    } else {
                                        deviceInfoEx.setUpgradeErrorCode(upgradeConfig ? 400039 : 400010);
                                    }
                                }
                                // If the stored code is 400021, message 103 shows an account error
                                // notice and then reopens this dialog; otherwise it refreshes the
                                // status view.
                                handler.sendEmptyMessage(103);
                            }
                        });
                    }
                })
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {

                    }
                })
                .setCancelable(false)
                .create();
        loginDialog.show();
        loginName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = loginName.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });
        loginPwd.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String name = loginName.getText().toString().trim();
                String pwd = loginPwd.getText().toString().trim();
                if (TextUtils.isEmpty(name) || TextUtils.isEmpty(pwd)) {
                    loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                } else {
                    loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                }
            }
        });
    }

    /**
     * Returns true only when upgradeRequested is set and the stored code is 400021. Callers then
     * skip refreshStatusView.
     */
    public final boolean handleLoginError() {
        if (!upgradeRequested) {
            return false;
        }
        int errorCode = deviceInfoEx.getUpgradeErrorCode();
        if (errorCode == 400021) { // 用户名或密码错误
            showLoginDialog();
            return true;
        }
        return false;
    }

    public final void refreshStatusView() {
        // Touches views only, reading status and progress from deviceInfoEx. Equal current and
        // newest versions override any reported status with 2. Example: current V5.2, newest V5.2
        // and status 0 still shows the newest-version text and stops polling.
        int status = deviceInfoEx.getUpgradeStatus();
        int progress = deviceInfoEx.getUpgradeProgress();
        // 当前版本已是最新版本
        if (deviceVersionItem != null && TextUtils.equals(deviceInfoEx.getVersion(), deviceVersionItem.getVersion())) {
            deviceInfoEx.setUpgradeStatus(2);
            status = 2;
        }
        switch (status) {
            case 2:
                currentVersionView.setText(deviceInfoEx.getVersion());
                newestVersionView.setText(R.string.device_no_newest_version);
                upgradeContentLayout.setVisibility(View.GONE);
                upgradeStatusLayout.setVisibility(View.GONE);
                oneKeyUpgradeLayout.setVisibility(View.GONE);
                upgradeFailLayout.setVisibility(View.VISIBLE);
                retryButton.setVisibility(View.GONE);
                upgradeFailView.setText(R.string.device_upgrade_newest_version);
                upgradeFailView.setTextColor(getResources().getColor(R.color.gray_text));
                cancelStatusTimer();
                // Sent on every refresh that ends in status 2, including the one from onStart.
                RNDeviceNavigator.sendRNUpgradeSuccessEvent(deviceInfoEx.getDeviceID());
                break;
            default:
                // The newest version and notes appear only when deviceVersionItem exists. <br/>
                // becomes a newline, and the notes layout is shown for non-empty text but never
                // hidden on this path.
                if (deviceVersionItem != null) {
                    newestVersionView.setText(deviceVersionItem.getVersion());
                    String upgradeContent = deviceVersionItem.getDesc();
                    if (upgradeContent != null && !upgradeContent.isEmpty()) {
                        upgradeContent = upgradeContent.replace("<br/>", "\n");
                        upgradeContent.replace(" ", "");
                        upgradeContentView.setText(upgradeContent);
                        upgradeContentLayout.setVisibility(View.VISIBLE);
                    }
                }
                // 4g固件升级描述不为空且4g固件信息存在则显示为可更新；否则显示不可更新的4g固件信息
                if (moduleVersionItem != null) {
                    newestVersion4gView.setText(moduleVersionItem.getVersion());
                    String upgradeContent4gViewStr = moduleVersionItem.getDesc();
                    if (upgradeContent4gViewStr != null && !upgradeContent4gViewStr.isEmpty()) {
                        upgradeContent4gViewStr = upgradeContent4gViewStr.replace("<br/>", "\n");
                        upgradeContent4gViewStr.replace(" ", "");
                        upgradeContent4gView.setText(upgradeContent4gViewStr);
                        upgradeContent4gView.setVisibility(View.VISIBLE);

                        upgradeTitle4g.setText(R.string.device_setting_upgrade_4g_title_for_upgrade);
                    }else {
                        // A module item with empty notes hides the newest-module row that
                        // updateModuleVersionViews may have shown, and resets the module title.
                        upgradeContent4gView.setVisibility(View.GONE);
                        newestVersion4gLayout.setVisibility(View.GONE);
                        upgradeTitle4g.setText(R.string.device_setting_upgrade_4g_title);
                    }
                }

                // Status 14 shows progress 0, and 15, 0 and 1 show deviceInfoEx's progress; each
                // of these restarts polling through showUpgradingStatus. Statuses 3 and 17 show
                // the fail view.
                switch (status) {
                    case 14: // 等待升级
                        showUpgradingStatus(0, R.string.upgrade_status_waiting);
                        break;
                    case 15:
                        showUpgradingStatus(progress, R.string.upgrade_status_downloading);
                        break;
                    case 0: // 正在升级
                        showUpgradingStatus(progress, R.string.upgrade_status_upgrading);
                        break;
                    case 1:
                        showUpgradingStatus(progress, R.string.upgrade_status_rebooting);
                        break;
                    case 3:
                    case 17:
                        showUpgradeFailView();
                        break;
                    default:
                        // Any other status, -1 included, falls back on the stored error code. A
                        // nonzero code from the loader or the login shows the fail view with
                        // retry; 0 shows the one-key upgrade row and stops polling.
                        if (deviceInfoEx.getUpgradeErrorCode() != 0) {
                            showUpgradeFailView();
                        } else {
                            upgradeStatusLayout.setVisibility(View.GONE);
                            upgradeFailLayout.setVisibility(View.GONE);
                            oneKeyUpgradeLayout.setVisibility(View.VISIBLE);
                            cancelStatusTimer();
                        }
                        break;
                }
                break;
        }
    }

    /**
     * Every call recreates the timer. Each poll ends in message 102, and a still-running status
     * calls back here, so the timer is rebuilt after every poll. In practice each poll comes 10 s
     * after the last result was shown, and the 6 s period is not reached.
     */
    public final void showUpgradingStatus(int progress, int resId) {
        upgradeFailLayout.setVisibility(View.GONE);
        oneKeyUpgradeLayout.setVisibility(View.GONE);
        upgradeStatusLayout.setVisibility(View.VISIBLE);
        progressBar.setProgress(progress);
        upgradeStatusProgressView.setText(resId);
        startStatusTimer();
    }

    /**
     * The task runs on the Timer's own thread. The network request in refreshUpgradeStatus happens
     * there, and only message 102 reaches the views.
     */
    public final void startStatusTimer() {
        cancelStatusTimer();
        statusTimer = new Timer();
        statusTimerTask = new TimerTask() {
            @Override
            public void run() {
                LogUtil.infoLog(TAG, "startUpdateUpgradeStatusTask");
                refreshUpgradeStatus(false);
                sendHandlerMessage(102, 0);
            }
        };
        // use TimerTask for seconds level repetition
        statusTimer.schedule(statusTimerTask, 10 * 1000, 6 * 1000);
    }

    /**
     * Retry is hidden only for 400020. Status 17 gets a fixed error text. Otherwise
     * DeviceUpgradeUtils maps the stored code, and when it returns the generic
     * device_upgrade_fail_desc the numeric code is formatted into that string. Polling stops.
     */
    public final void showUpgradeFailView() {
        upgradeStatusLayout.setVisibility(View.GONE);
        oneKeyUpgradeLayout.setVisibility(View.GONE);
        upgradeFailLayout.setVisibility(View.VISIBLE);
        if (deviceInfoEx.getUpgradeErrorCode() == 400020) { // 设备不在线时升级失败
            retryButton.setVisibility(View.GONE);
        } else {
            retryButton.setVisibility(View.VISIBLE);
        }
        if (deviceInfoEx.getUpgradeStatus() == 17) {
            upgradeFailView.setText(R.string.upgrade_status_error);
        } else {
            int errorCodeResId = DeviceUpgradeUtils.getUpgradeErrorResId(deviceInfoEx
                    .getUpgradeErrorCode());
            if (errorCodeResId == R.string.device_upgrade_fail_desc) {
                upgradeFailView.setText(getString(R.string.device_upgrade_fail_desc, deviceInfoEx
                        .getUpgradeErrorCode()));
            } else {
                upgradeFailView.setText(errorCodeResId);
            }
        }
        upgradeFailView.setTextColor(getResources().getColor(R.color.upgrade_red));
        cancelStatusTimer();
    }

    /**
     * Usable from any thread. arg goes into arg1, which message 100 treats as a load error code
     * when it is positive.
     */
    public final void sendHandlerMessage(final int what, final int arg) {
        if (handler == null) {
            return;
        }
        Message msg = handler.obtainMessage();
        msg.what = what;
        msg.arg1 = arg;
        handler.sendMessage(msg);
    }

    /**
     * Results from the worker threads are applied here. The codes are: 100 load finished, 101
     * upgrade start finished, 102 poll result, 103 credential login finished. Nothing runs once
     * the activity is finishing, so results that arrive after finish are dropped.
     */
    public final Handler handler = new HikHandler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            if (isFinishing()) {
                return true;
            }
            LogUtil.debugLog(TAG, "handleMessage:" + msg.what);
            switch (msg.what) {
                case 100:
                    // Clears the load state before anything else, so a retry from the error dialog
                    // can start a new load.
                    loadingThread = null;
                    loading = false;
                    dismissWaitDialog();
                    int upgradeErrorCode = msg.arg1;
                    if (upgradeErrorCode > 0) { // 获取设备信息出错，直接返回
                        showUpgradeDialog(DeviceUpgradeUtils.getUpgradeErrorResId(upgradeErrorCode), null);
                        return true;
                    }
                    if (!handleLoginError()) {
                        refreshStatusView();
                    }
                    break;
                case 101: // 在线升级开始处理完成
                    dismissWaitDialog();
                    refreshStatusView();
                    break;
                case 102:
                    refreshStatusView();
                    break;
                case 103: // 升级时输入用户名密码
                    dismissWaitDialog();
                    if (deviceInfoEx.getUpgradeErrorCode() == 400021) {
                        new AlertDialog.Builder(UpgradeOneDeviceActivity.this)
                                .setMessage(R.string.hc_net_account_pwd_error)
                                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        showLoginDialog();
                                    }
                                })
                                .show();
                    } else {
                        refreshStatusView();
                    }
                    break;
                default:
                    break;
            }
            return true;
        }
    });

    /**
     * Cancel on the load error dialog leaves the screen.
     */
    private AlertDialog.OnClickListener cancelListener = new AlertDialog.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog();
            finish();
        }
    };

    /**
     * Retry checks the last known network type again. With no connection it shows the offline
     * dialog again instead of loading.
     */
    private AlertDialog.OnClickListener retryListener = new AlertDialog.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog();
            if (networkType == -1) {
                showUpgradeDialog(R.string.offline_warn_text, null);
            } else {
                loadUpgradeInfo();
            }
        }
    };

    /**
     * dialog is nulled even when dismissing throws or is skipped for a finishing activity, so
     * showUpgradeDialog always starts with no dialog.
     */
    public final void dismissDialog() {
        try {
            if (dialog != null && dialog.isShowing() && dialog.getWindow() != null && !isFinishing()) {
                dialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        dialog = null;
    }

    /**
     * Two modes. A nonzero msgId gives an error dialog whose positive button, labelled cancel,
     * leaves, and whose negative button, labelled retry, reloads. msgId 0 with text gives the
     * upgrade confirmation. With msgId 0 and null text the dialog has neither buttons nor text.
     * The dialog is never cancelable.
     */
    public final void showUpgradeDialog(int msgId, String msg) {
        dismissDialog();
        final ViewGroup nullParent = null;
        ViewGroup layout = (ViewGroup) ((LayoutInflater) getSystemService(
                Context.LAYOUT_INFLATER_SERVICE)).inflate(
                R.layout.upgrade_one_fail_dialog, nullParent,
                true);

        LinearLayout certain_dailog_ly = (LinearLayout) layout
                .findViewById(R.id.upgrade_certain_dailog_ly);
        // Back pressed while the inner layout has key focus dismisses the dialog and finishes the
        // activity. Returning false leaves the event unconsumed.
        View.OnKeyListener onKkey = new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && keyCode == KeyEvent.KEYCODE_BACK) {
                    LogUtil.infoLog(TAG, "KEYCODE_BACK DOWN");
                    dismissDialog();
                    finish();
                }
                return false;
            }
        };
        certain_dailog_ly.setOnKeyListener(onKkey);

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setView(layout);
        builder.setCancelable(false);
        TextView statusTV = (TextView) layout.findViewById(R.id.status_tv);
        if (msgId != 0) {
            statusTV.setText(msgId);
            builder.setPositiveButton(R.string.cancel, cancelListener);
            builder.setNegativeButton(R.string.retry, retryListener);
        } else if (msg != null) {
            builder.setTitle(R.string.upgrade_now_title);
            statusTV.setText(msg);
            builder.setPositiveButton(R.string.cancel, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dismissDialog();
                }
            });
            builder.setNegativeButton(R.string.upgrade_now, upgradeNowListener);
        }
        // Skipped while finishing. A BadTokenException is printed, and dialog stays null.
        if (!isFinishing()){
            try {
                dialog = builder.show();
            } catch (WindowManager.BadTokenException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Repeats the storage and network checks from onClickBody, because the receiver can change
     * either state while the confirmation dialog is open.
     */
    private AlertDialog.OnClickListener upgradeNowListener = new AlertDialog.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismissDialog();
            if (storageUnmounted) {
                showToastStringRes(UpgradeOneDeviceActivity.this, R.string.images_manager_no_SDCard);
                return;
            }
            if (!canUpgrade()) {
                showToastResId(UpgradeOneDeviceActivity.this,
                        (networkType == -1) ? R.string.offline_warn_text
                                : R.string.device_upgrade_restrict);
                return;
            }

            startUpgradeTask();
        }
    };

    /**
     * Examples: YS upgrade supported with networkType 1 gives true; not supported with networkType
     * 3 gives true; not supported with networkType 1 gives false; networkType -1 always gives
     * false.
     */
    public final boolean canUpgrade() {
        return (DeviceUpgradeManager.isSupportYsUpgrade(deviceInfo, deviceVersionItem)
                && networkType != -1) ||
                networkType == 3;
    }

    /**
     * On the YS path, startDeviceUpgrade returning 0 counts as started and is recorded and
     * reported with 1. Any other value is recorded as a failure with that code and reported with
     * 3. The other path queues the device in the manager, sends upgrade message 1000 and marks it
     * started. Every path posts 101, whose refresh shows the new status and starts polling if the
     * upgrade is in progress.
     */
    public final void startUpgradeTask() {

        dismissWaitDialog();
        showWaitDialog();
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                if (DeviceUpgradeManager.isSupportYsUpgrade(deviceInfo, deviceVersionItem)) {
                    int ret = upgradeManager.startDeviceUpgrade(deviceInfoEx);
                    if (ret != 0) {
                        DeviceUpgradeManager.startDeviceUpgradeFail(deviceInfoEx, ret);
                        upgradeManager.reportUpgradeOperationInfo(deviceInfoEx, DeviceUpgradeManager.UPGRADE_STATE_FAIL);
                        handler.sendEmptyMessage(101);
                    } else {
                        DeviceUpgradeManager.startDeviceUpgradeSuccess(deviceInfoEx);
                        upgradeManager.reportUpgradeOperationInfo(deviceInfoEx, DeviceUpgradeManager.UPGRADE_STATE_BEGIN);
                        handler.sendEmptyMessage(101);
                    }
                } else {
                    upgradeManager.addUpgradeDevice(deviceInfoEx);
                    DeviceUpgradeUtils.sendUpgradeMessage(UpgradeOneDeviceActivity.this, 1000);
                    DeviceUpgradeManager.startDeviceUpgradeSuccess(deviceInfoEx);
                    handler.sendEmptyMessage(101);
                }
            }
        });
    }

    /**
     * Runs on the loading thread and the Timer thread. Only YS-upgrade devices are queried, and
     * only when refresh is forced or the current status is 0, 1, 17, 14 or 2. Example: status 3 or
     * 15 without refresh changes nothing. setDeviceUpgradeStatus is called even when the request
     * failed.
     */
    public final void refreshUpgradeStatus(boolean refresh) {
        // 获取设备最新升级状态
        int tempStatus = deviceInfoEx.getUpgradeStatus();
        if (DeviceUpgradeManager.isSupportYsUpgrade(deviceInfo, deviceVersionItem)) { // 在线升级
            if (refresh
                    || tempStatus == 0
                    || tempStatus == 1
                    || tempStatus == 17
                    || tempStatus == 14
                    || tempStatus == 2) {
                try {
                    // Blocking network call. A failure is only printed.
                    processResp = DeviceRepository.updateProcess(deviceInfo.getDeviceSerial()).remote();
                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }
                // update DeviceInfo updateStatus and updateProcess
                if(deviceInfo!=null&&deviceInfo.getStatusInfo() != null&&processResp!=null){
                    deviceInfo.getStatusInfo().setUpdateProcess(processResp.updateProcess);
                    deviceInfo.getStatusInfo().setUpdateStatus(processResp.updateStatus);
                    //update deviceInfo updateAvailable
                    if (has4gUpgrade){
                        // updateStatus is compared through Integer.valueOf. When a poll, but not
                        // the initial forced refresh, reports 2, the first module entry is marked
                        // as having no upgrade left.
                        boolean isUpgradeFinished = Integer.valueOf(processResp.updateStatus) == 2;
                        if (!refresh && isUpgradeFinished){
                            deviceInfo.getUpgradeExtInfos().get(0).setUpgradeAvailable(0);
                        }
                    }
                    // deviceInfoEx is reassigned from getInstance after the status info changes,
                    // on the worker thread. Later reads go through whatever instance it returns.
                    deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
                }
                DeviceUpgradeManager.setDeviceUpgradeStatus(deviceInfoEx, deviceVersionItem, refresh);
            }
        }
    }

    /**
     * The body runs inside the closure passed to YsDeviceInfoInterceptor. Anything the hook throws
     * is rethrown unchanged, checked or not.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new UpgradeOneDeviceActivity$OnCreateClosure(new Object[]{this,
                    savedInstanceState, Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static so the closure can call it with the instance. The order matters: super.onCreate comes
     * first, then the intent, then a local-only device lookup that finishes the activity when the
     * device is unknown. Views and listeners that read the device follow, and only then the
     * network check that starts loading or shows the offline dialog.
     */
    public static final void onCreateBody(UpgradeOneDeviceActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.callSuperOnCreate(savedInstanceState);
        Intent intent = activity.getIntent();
        if (intent != null) {
            String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            activity.upgradeConfig = activity.getIntent().getBooleanExtra("com.videogo.EXTRA_DEVICE_UPGRADE_CONGIG", false);
            activity.deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
            if (activity.deviceInfo != null){
                activity.deviceInfoEx = DeviceInfoEx.getInstance(activity.deviceInfo);
            }
            if (activity.deviceInfo == null) {
                activity.showToast(R.string.upgrade_device_not_found);
                activity.finish();
                return;
            }
            activity.deviceInfoEx.setDeviceInfo(activity.deviceInfo);
            activity.upgradeRequested = intent.getBooleanExtra("com.videogo.EXTRA_DEVICE_UPGRADE", false);
            // Example: one UpgradeExtInfo with upgradeAvailable 1 sets it to true; an empty list,
            // or a first entry with 0, leaves it false.
            activity.has4gUpgrade = activity.deviceInfo.getUpgradeExtInfos() != null && activity.deviceInfo.getUpgradeExtInfos().size() > 0
                    && activity.deviceInfo.getUpgradeExtInfos().get(0).getUpgradeAvailable() != 0;
        }
        activity.context = activity;
        activity.setContentView(R.layout.upgrade_one_device_page);
        activity.findViews();
        activity.initTitleBar();
        activity.setListeners();

        activity.localInfo = LocalInfo.getInstance();
        activity.upgradeManager = DeviceUpgradeManager.getInstance(activity.getApplication());
        // Any state other than MEDIA_MOUNTED counts as unmounted, read-only included.
        activity.storageUnmounted = !Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED);
        LogUtil.infoLog(TAG, "onCreate mUnmounted:" + activity.storageUnmounted);
        activity.networkType = NetworkUtil.getConnectionType(activity.context);
        // Offline at start shows the error dialog instead of loading. The connectivity receiver
        // reloads only after error 400010, so recovering from here needs the dialog's retry.
        if (activity.networkType == -1) {
            activity.showUpgradeDialog(R.string.offline_warn_text, null);
        } else {
            activity.loadUpgradeInfo();
        }
    }


    /**
     * Clicks run through YsUserActionInterceptor together with the view and a join point; the work
     * is done in onClickBody.
     */
    @Override
    public void onClick(View v) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new UpgradeOneDeviceActivity$OnClickClosure(new Object[]{this, v,
                    Factory.makeJP(ajc$tjp_1, this, this, v)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * An upgrade click must pass the storage, canUpgrade and battery checks before the
     * confirmation dialog appears. The upgrade itself starts only from upgradeNowListener.
     */
    public static final void onClickBody(UpgradeOneDeviceActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.one_key_upgrade_ly) {
            if (activity.storageUnmounted) {
                activity.showToast(R.string.images_manager_no_SDCard);
                return;
            }
            if (!activity.canUpgrade()) {
                activity.showToast(activity.networkType == -1 ? R.string.offline_warn_text
                        : R.string.device_upgrade_restrict);
                return;
            }
            // For video locks, multiPower is a JSON array, and an entry named CatEye with
            // Remaining below 30 blocks the upgrade. Example: Name CatEye with Remaining 25 shows
            // the low-battery dialog and returns, while Remaining 30 proceeds. Malformed JSON is
            // only printed, and the upgrade goes on.
            if (activity.deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock
                    && activity.deviceInfo.getStatusInfo() != null
                    && activity.deviceInfo.getStatusInfo().getOptionals() != null) {
                String multiPower = activity.deviceInfo.getStatusInfo().getOptionals().getMultiPower();
                try {
                    if (!TextUtils.isEmpty(multiPower)) {
                        JSONArray jsonArray = new JSONArray(multiPower);
                        boolean hasLowBattery = false;
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            if ("CatEye".equals(jsonObject.optString("Name"))
                                    && jsonArray.getJSONObject(i).optInt("Remaining") < 30) {
                                hasLowBattery = true;
                                EZDialog.Builder builder = new EZDialog.Builder(activity);
                                builder.setMessage(activity.getString(R.string.device_battery_too_low));
                                builder.setNegativeButton(R.string.i_know, new UpgradeOneDeviceActivity$4(activity));
                                builder.create().show();
                                break;
                            }
                        }
                        if (hasLowBattery) {
                            return;
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (activity.deviceInfo.getStatusInfo() != null && activity.deviceInfo.getStatusInfo().getBatteryStatus() > 0 && activity.deviceInfo.getStatusInfo().getBatteryStatus() < 30) {
                // Other devices are blocked when batteryStatus is from 1 to 29. A value of 0 or
                // below is not treated as low.
                EZDialog.Builder builder = new EZDialog.Builder(activity);
                builder.setMessage(activity.getString(R.string.device_battery_too_low));
                builder.setNegativeButton(R.string.i_know, new UpgradeOneDeviceActivity$5(activity));
                builder.create().show();
                return;
            }
            // The prompt text depends on the path. A device not on the YS upgrade path gets the
            // old prompt; otherwise a positive getSupportUpgradeRemind picks the variant with
            // light.
            if (!DeviceUpgradeManager.isSupportYsUpgrade(activity.deviceInfo, activity.deviceVersionItem)) {
                activity.showUpgradeDialog(0, activity.getString(R.string.device_upgrade_ask_old));
            } else {
                if (activity.deviceInfo.getSupports().getSupportUpgradeRemind()>0){
                    activity.showUpgradeDialog(0, activity.getString(R.string.device_setting_upgrade_ask_with_light));
                }else {
                    activity.showUpgradeDialog(0, activity.getString(R.string.device_upgrade_ask_new));
                }
            }
        } else if (id == R.id.upgrade_retry_btn) {
            // Setting upgradeRequested makes the next load attempt a device login. A stored 400021
            // opens the credentials dialog instead of reloading.
            activity.upgradeRequested = true;
            if (activity.handleLoginError()) {
                return;
            }
            if (activity.networkType == -1) {
                activity.showUpgradeDialog(R.string.offline_warn_text, null);
            } else {
                activity.loadUpgradeInfo();
            }
        }
    }

    /**
     * Stops the loader and polling. It then logs out of the device on the long pool, but only when
     * the status is -1 or 3; other statuses keep the login.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debugLog(TAG, "onDestroy");
        abortUpgradeLoading();
        cancelStatusTimer();
        handler.removeMessages(0);
        if(deviceInfoEx != null){
            if (deviceInfoEx.getUpgradeStatus() == -1 || deviceInfoEx.getUpgradeStatus() == 3) {
                ThreadManager.getLongPool().execute(new Runnable() {
                    @Override
                    public void run() {
                        deviceInfoEx.logoutDevice();
                    }
                });
            }
        }

    }

    /**
     * Registers for media changes with the file scheme and for connectivity changes, at priority
     * 1000. On return it redraws the status unless a load is running, in which case message 100
     * redraws it.
     */
    @Override
    public void onStart() {
        super.onStart();
        IntentFilter filter = new IntentFilter();
        filter.addAction(Intent.ACTION_MEDIA_MOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        filter.addAction(Intent.ACTION_MEDIA_REMOVED);
        filter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        filter.addAction(Intent.ACTION_MEDIA_EJECT);
        filter.addDataScheme("file");
        filter.setPriority(1000);
        registerReceiver(networkReceiver, filter);
        IntentFilter netFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        netFilter.setPriority(1000);
        registerReceiver(networkReceiver, netFilter);
        if (!loading) {
            refreshStatusView();
        }
    }

    /**
     * Pairs with the registration in onStart.
     */
    @Override
    public void onStop() {
        super.onStop();
        unregisterReceiver(networkReceiver);
    }

    /**
     * Static accessors used by the receiver in UpgradeOneDeviceActivity$3. The three toast helpers
     * all call showToast with the same resource id.
     */
    public static void showToastResId(UpgradeOneDeviceActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showToastStringRes(UpgradeOneDeviceActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showToastTextRes(UpgradeOneDeviceActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static DeviceInfoEx getDeviceInfoEx(UpgradeOneDeviceActivity activity) {
        return activity.deviceInfoEx;
    }

    public static int getNetworkType(UpgradeOneDeviceActivity activity) {
        return activity.networkType;
    }

    /**
     * Returns the value it stored, as setStorageUnmounted also does.
     */
    public static int setNetworkType(UpgradeOneDeviceActivity activity, int networkType) {
        activity.networkType = networkType;
        return networkType;
    }

    public static boolean isLoading(UpgradeOneDeviceActivity activity) {
        return activity.loading;
    }

    public static boolean setStorageUnmounted(UpgradeOneDeviceActivity activity, boolean storageUnmounted) {
        activity.storageUnmounted = storageUnmounted;
        return storageUnmounted;
    }

    public static void loadUpgradeInfo(UpgradeOneDeviceActivity activity) {
        activity.loadUpgradeInfo();
    }

    static {
        // Runs once at class load, before any onCreate or onClick can build a join point.
        initPointcuts();
    }

    /**
     * Describes onCreate and onClick as method-execution join points for the interceptors. The
     * Factory holds the source file name and the class for them.
     */
    public static void initPointcuts() {
        Factory factory = new Factory("UpgradeOneDeviceActivity.java", UpgradeOneDeviceActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 181);
        ajc$tjp_1 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity", "android.view.View", "v", "", "void"), 501);
    }

    // 重新抛出拦截器声明的受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original Throwable is thrown without
        // wrapping. The RuntimeException return type only lets callers write throw rethrow(...).
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle bundle) {
        // Lets the static onCreateBody reach RootActivity's onCreate, which it must call first.
        super.onCreate(bundle);
    }
}
