/*
 * Screen that searches the local network for devices, lists them and routes a tap to login,
 * activation, a multi-channel screen or live preview. onCreate is routed through the device info
 * interceptor, which runs onCreateBody to bind views, create the presenter and, on Wi-Fi, start a
 * search. Discovered devices arrive through onDeviceFound, are filtered and added to the shared
 * LanDeviceManage cache that the adapter displays. Meanwhile a one-minute CountDownTimer polls
 * every two seconds and ends the pull-to-refresh state. Login results from the presenter come back
 * through onLoginSuccess and onLoaginFailed, and a successful login leads to an ability query
 * whose result picks the next screen.
 */
package com.videogo.add.personal.landevice;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.hikvision.sadp.SADP_DEVICE_INFO;
import com.neutral.netsdk.NET_DVR_DEVICEINFO_V30;
import com.videogo.add.ActivateManager;
import com.videogo.add.R;
import com.videogo.device.LanDeviceInfo;
import com.videogo.device.LanDeviceManage;
import com.videogo.reactnative.activity.EZReactBizActivity;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.PullToRefreshFooter;
import com.videogo.widget.PullToRefreshHeader;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.ExceptionView;
import com.videogo.widget.pulltorefresh.IPullToRefresh;
import com.videogo.widget.pulltorefresh.LoadingLayout;
import com.videogo.widget.pulltorefresh.PullToRefreshBase;
import com.videogo.widget.pulltorefresh.PullToRefreshListView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Description: list of devices found on the local network
 */
public class LanDeviceListActivity extends BaseActivity<LanDeviceListContract.Presenter> implements LanDeviceListContract.View,
        ActivateManager.OnFullDeviceFoundListener {
    /**
     * Join point descriptor for onCreate, built once in the static initializer below before any
     * instance is created.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static final String TAG = LanDeviceListActivity.class.getName();

    static {
        initOnCreateStaticPart();
    }

    /**
     * Batch-settings button in the title bar; disabled whenever a search starts and enabled once
     * the cache holds a device.
     */
    public Button batchButton = null;
    /**
     * Kept so showLoginDialog can skip opening a second login dialog while one is still showing.
     */
    public AlertDialog loginDialog = null;


    @BindView(R.id.device_list)
    public PullToRefreshListView mDeviceView = null;

    @BindView(R.id.no_device)
    public ExceptionView mNoDeviceView = null;

    @BindView(R.id.no_wifi_layout)
    public View mNoWifiView = null;
    @BindView(R.id.loading_layout)
    public View mLoadingView = null;
    @BindView(R.id.manual_device_add)
    public View mManualClick = null;

    /**
     * Built over the list returned by LanDeviceManage; after the cache changes, the code calls
     * notifyDataSetChanged to redraw it.
     */
    public LandeviceAdapter deviceAdapter = null;

    /**
     * Only one timer runs at a time: startRefreshTimer cancels the previous one, and onDestroy
     * cancels it so ticks stop after the screen closes.
     */
    public CountDownTimer refreshTimer = null;

    /**
     * The two request codes must differ, since onActivityResult tells the activation and
     * manual-add returns apart only by this value.
     */
    public int activateRequestCode = 0x01;

    public int manualAddRequestCode = 0x02;

    /**
     * Device last tapped in the list; the activation result and the login-failure retry both act
     * on it.
     */
    public LanDeviceInfo selectedDevice = null;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a result other than RESULT_OK, is ignored apart from the
        // superclass call.
        if (requestCode == activateRequestCode && resultCode == RESULT_OK) {
            //activate success, start login
            showLoginDialog(selectedDevice);
        } else if (requestCode == manualAddRequestCode && resultCode == RESULT_OK) {
            // manual add successfully ,refresh list
            deviceAdapter.notifyDataSetChanged();
            mDeviceView.getRefreshableView().setSelection(0);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // the body runs through the device info interceptor
        try {
            // The join point and closure carry this activity and the saved state; the interceptor
            // runs the real body only by proceeding the closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new LanDeviceListActivity$AjcClosure1(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, since onCreate cannot declare checked exceptions.
            throw sneakyThrow(throwable);
        }
    }

    public static final void onCreateBody(LanDeviceListActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.lan_devicelist_activity);
        ButterKnife.bind(activity);
        activity.setPresenter(new LanDeviceListPresenter(activity, activity));
        activity.initTitleBar();
        activity.initDeviceList();

        activity.mNoDeviceView.setOnTouchListener(new LanDeviceListActivity$17(activity));
        activity.mNoWifiView.setOnTouchListener(new LanDeviceListActivity$18(activity));

        // Without Wi-Fi only the no-Wi-Fi view is shown and no search starts here.
        if (!NetworkUtil.isWifi(activity)) {
            activity.mNoWifiView.setVisibility(View.VISIBLE);
        } else {
            activity.mNoWifiView.setVisibility(View.GONE);
            activity.mLoadingView.setVisibility(View.VISIBLE);
            activity.refreshDeviceList();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        //clear cache
        LanDeviceManage.getInstance().clear();
        stopDeviceSearch();
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
    }

    @Override
    public void onDeviceFound(final SADP_DEVICE_INFO deviceInfo) {
        // Handling is posted to the UI thread because it updates the cache, the adapter and views.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The serial used for the prefix check is the raw byte array decoded with the
                // platform charset and trimmed, separate from the LanDeviceInfo getter checked
                // next.
                String serialNO = new String(deviceInfo.szSerialNO).trim();
                LanDeviceInfo info = new LanDeviceInfo(deviceInfo);
                // Devices with an empty serial are dropped, and only serials beginning with "YX"
                // are listed; an entry whose serial starts with any other prefix is logged and
                // skipped.
                if(TextUtils.isEmpty(info.getSzSerialNO())){
                    LogUtil.debugLog(TAG, "搜索到设备，设备序列号为空，抛弃数据...");
                    return;
                }
                if (!serialNO.startsWith("YX")) {
                    LogUtil.debugLog(TAG, "非YX设备，不做展示");
                    return;
                }
                // Each accepted device also hides the loading view.
                LanDeviceManage.getInstance().addDevice(info);
                deviceAdapter.notifyDataSetChanged();
                mLoadingView.setVisibility(View.GONE);
                LogUtil.debugLog(TAG, serialNO);
            }
        });
    }

    @Override
    public void onLoginSuccess(NET_DVR_DEVICEINFO_V30 xDeviceInfo, int byStartChan, String loginPwd) {
        LogUtil.debugLog(TAG, new String(xDeviceInfo.sSerialNumber).trim());
        // The cache entry is updated with the login result and start channel; its serial then keys
        // the saved password and the ability query, which answers through
        // onGetDeviceAbilitySuccess or onGetDeviceAbilityFailed.
        LanDeviceInfo lanDeviceInfo = LanDeviceManage.getInstance().updateDevice(xDeviceInfo, byStartChan);
        DevPwdUtil.saveLanDevicePassword(lanDeviceInfo.getSzSerialNO(), loginPwd);
        getPresenter().getAvility(LanDeviceManage.getInstance().getLanDevice(lanDeviceInfo.getSzSerialNO()));
    }

    @Override
    public void onLoaginFailed(int errorCode, String loginPwd) {
        // These two codes clear the stored password on selectedDevice and in DevPwdUtil, then
        // offer a retry that reopens the login dialog; with the password now empty,
        // showLoginDialog prompts instead of logging in straight away. Any other code shows a
        // described error with only a confirm button.
        if (errorCode == 330001 || errorCode == 331100) {
            selectedDevice.setLoginPwd("");
            DevPwdUtil.removeLanDevicePassword(selectedDevice.getSzSerialNO());
            new AlertDialog.Builder(LanDeviceListActivity.this).setMessage(R.string.hc_net_account_pwd_error)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.retry, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            showLoginDialog(selectedDevice);
                        }
                    }).show();
        } else {
            new AlertDialog.Builder(LanDeviceListActivity.this).setMessage(CommonUtils.getErrorDes(LanDeviceListActivity.this, R.string.hc_net_error, errorCode))
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }).show();
        }
    }

    @Override
    public void onGetDeviceAbilityFailed(int errorCode, String szCapalilities) {
        new AlertDialog.Builder(LanDeviceListActivity.this).setMessage(CommonUtils.getErrorDes(LanDeviceListActivity.this, R.string.hc_net_error, errorCode))
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).show();
    }

    @Override
    public void onGetDeviceAbilitySuccess(LanDeviceInfo lanDeviceInfo) {
        // The channel count is analog plus IP channels: e.g. 4 + 0 opens the multi-channel screen,
        // 0 + 1 previews at the digital start channel, 1 + 0 at the analog start channel, and 0 +
        // 0 shows the unsupported dialog.
        if ((lanDeviceInfo.getByChanNum() + lanDeviceInfo.getByIPChanNum()) > 1) {
            Intent intent = new Intent(this, LanMultiDeviceActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", lanDeviceInfo.getSzSerialNO());
            startActivity(intent);
        } else if ((lanDeviceInfo.getByChanNum() + lanDeviceInfo.getByIPChanNum()) == 1) {
            // single channel
            if(lanDeviceInfo.getByChanNum() > 0){
                goToLivePreview(lanDeviceInfo.getSzSerialNO(), lanDeviceInfo.getByStartChan());
            }else {
                goToLivePreview(lanDeviceInfo.getSzSerialNO(), lanDeviceInfo.getByStartDChan());
            }

        } else {//no channel
            showUnsupportedDialog();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // Only hides the no-Wi-Fi view when Wi-Fi is back; it does not start a search by itself.
        if (NetworkUtil.isWifi(this)) {
            mNoWifiView.setVisibility(View.GONE);
        }
    }

    public final void initDeviceList() {
        // The header gets the refresh-style loading layout and the footer the plain one; with
        // PULL_FROM_START set below, pulling from the top is what triggers a refresh.
        mDeviceView.setLoadingLayoutCreator(new PullToRefreshBase.LoadingLayoutCreator() {
            @Override
            public LoadingLayout create(Context context, boolean headerOrFooter, PullToRefreshBase.Orientation orientation) {
                return headerOrFooter ? new PullToRefreshHeader(context, PullToRefreshHeader.Style.SHOW_REFRESH) :
                        new PullToRefreshFooter(context);
            }
        });
        mDeviceView.setMode(IPullToRefresh.Mode.PULL_FROM_START);
        mDeviceView.setPullToRefreshOverScrollEnabled(false);

        mDeviceView.setOnRefreshListener(new IPullToRefresh.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView, boolean isStart) {
                // Stops the running search and detaches the listener before refreshDeviceList
                // clears the cache and searches again.
                stopDeviceSearch();
                refreshDeviceList();
            }
        });

        deviceAdapter = new LandeviceAdapter(this, LanDeviceManage.getInstance().getLandeviceList());
        mDeviceView.getRefreshableView().setAdapter(deviceAdapter);
        deviceAdapter.setOnItemClickListener(new LandeviceAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(LanDeviceInfo deviceInfo) {
                // A non-negative login id marks a device already logged in; it goes straight to a
                // viewer by the same channel rule as onGetDeviceAbilitySuccess, with a stat event
                // logged for single-channel preview.
                selectedDevice = deviceInfo;
                // logged in
                if (deviceInfo.getLoginId() >= 0) {
                    if ((deviceInfo.getByChanNum() + deviceInfo.getByIPChanNum()) > 1) {
                        Intent intent = new Intent(LanDeviceListActivity.this, LanMultiDeviceActivity.class);
                        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getSzSerialNO());
                        startActivity(intent);
                    } else if ((deviceInfo.getByChanNum() + deviceInfo.getByIPChanNum()) == 1) {
                        // single channel
                        HikStat.onEvent(LanDeviceListActivity.this, HikAction.ACTION_my_local_preview);

                        if(deviceInfo.getByChanNum() > 0){
                            goToLivePreview(deviceInfo.getSzSerialNO(), deviceInfo.getByStartChan());
                        }else {
                            goToLivePreview(deviceInfo.getSzSerialNO(), deviceInfo.getByStartDChan());
                        }
                    } else {//no channel
                        showUnsupportedDialog();
                    }
                } else {
                    // A byActivated value of 1 opens the activation screen for a result, whose
                    // RESULT_OK brings up the login dialog; any other value goes to login
                    // directly.
                    if (deviceInfo.getByActivated() == 1) {
                        openActivateActivity(deviceInfo.getSzSerialNO());
                    } else {
                        showLoginDialog(deviceInfo);
                    }
                }
            }
        });

        // The no-device view's button and the manual-add entry use listeners that pass through the
        // user-action interceptor before acting.
        mNoDeviceView.setOnButtonClickListener(new LanDeviceListActivity$5(this));
        mManualClick.setOnClickListener(new LanDeviceListActivity$6(this));
    }

    public final void initTitleBar() {
        TitleBar tb = (TitleBar) findViewById(R.id.title_bar);
        tb.setTitle(R.string.personal_lan_net_device);
        tb.addBackButton(new LanDeviceListActivity$1(this));
        String strTip = getString(R.string.lan_device_batch);
        // Hands the whole current device list to the React screen as JSON under devicesJson,
        // together with fixed biz and entry extras.
        batchButton = tb.addRightTextButton(strTip, view->{
            Intent intent = new Intent(this, EZReactBizActivity.class);
            intent.putExtra("biz", "YXModuleLocalSetting");
            intent.putExtra("entry", "SelectDevice");
            intent.putExtra("devicesJson", new Gson().toJson(LanDeviceManage.getInstance().getSimpleLanDevInfoList()));
            startActivity(intent);
        });
    }

    public void showLoginDialog(final LanDeviceInfo deviceInfo) {
        // Returns early while a login dialog is showing, so repeated failures or taps do not stack
        // dialogs.
        if (loginDialog != null && loginDialog.isShowing()) {
            return;
        }
        // When both stored name and password are present, login starts at once with them; if
        // either is empty, a dialog prefilled with what is stored asks for both.
        if (TextUtils.isEmpty(deviceInfo.getLoginName()) || TextUtils.isEmpty(deviceInfo.getLoginPwd())) {
            View view = LayoutInflater.from(this).inflate(R.layout.lan_device_login_dialog, null);
            final EditText et_name = (EditText) view.findViewById(R.id.login_name);
            final EditText et_pwd = (EditText) view.findViewById(R.id.login_pwd);
            et_name.setText(deviceInfo.getLoginName());
            et_pwd.setText(deviceInfo.getLoginPwd());
            // Built as non-cancelable, so only its two buttons close it; the negative button does
            // nothing else.
            loginDialog = new AlertDialog.Builder(LanDeviceListActivity.this).setTitle(R.string.lan_device_login_title)
                    .setView(view)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                        }
                    })
                    .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            String username = et_name.getText().toString();
                            String password = et_pwd.getText().toString();
                            // With either field empty no login is attempted and showLoginDialog is
                            // called again.
                            if (TextUtils.isEmpty(username) || TextUtils.isEmpty(password)) {
                                showLoginDialog(deviceInfo);
                            } else {
                                getPresenter().login(deviceInfo, username, password);
                            }

                        }
                    }).setOnCancelListener(new DialogInterface.OnCancelListener() {
                        @Override
                        public void onCancel(DialogInterface dialog) {
                        }
                    })
                    .setCancelable(false)
                    .create();

            TextWatcher watcher = new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {

                }

                @Override
                public void afterTextChanged(Editable s) {
                    if (TextUtils.isEmpty(et_name.getText().toString().trim()) || TextUtils.isEmpty(et_pwd.getText().toString().trim())) {
                        loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    } else {
                        loginDialog.getButton(DialogInterface.BUTTON_POSITIVE).setEnabled(true);
                    }
                }
            };
            et_name.addTextChangedListener(watcher);
            et_pwd.addTextChangedListener(watcher);
            loginDialog.show();
        } else {
            getPresenter().login(deviceInfo, deviceInfo.getLoginName(), deviceInfo.getLoginPwd());
        }
    }

    public final void refreshDeviceList() {
        // Order: disable batch until a device is found, clear the shared cache and redraw the
        // empty list, hide the no-device view, then start the search and the timer that ends the
        // refresh.
        batchButton.setEnabled(false);
        LanDeviceManage.getInstance().clear();
        deviceAdapter.notifyDataSetChanged();
        mNoDeviceView.setVisibility(View.GONE);
        startDeviceSearch();
        startRefreshTimer();
    }

    public final void startRefreshTimer() {
        if (refreshTimer != null) {
            refreshTimer.cancel();
        }
        // Runs 60 000 ms with a tick every 2 000 ms, about 30 ticks per search; each tick asks
        // ActivateManager to inquire again, and once the cache is non-empty it ends the
        // pull-to-refresh and enables batch.
        refreshTimer = new CountDownTimer(1 * 60 * 1000, 2 * 1000) {
            public void onTick(long millisUntilFinished) {
                if (LanDeviceManage.getInstance().getDeviceList().size() > 0) {
                    mDeviceView.onRefreshComplete();
                    batchButton.setEnabled(true);
                }
                ActivateManager.getInstance().inquiry();
            }

            // At the end of the minute the refresh indicator stops in every case; only an empty
            // cache disables batch, hides loading and shows the no-device view.
            public void onFinish() {
                mDeviceView.onRefreshComplete();
                if (LanDeviceManage.getInstance().getDeviceList().size() <= 0) {
                    batchButton.setEnabled(false);
                    mLoadingView.setVisibility(View.GONE);
                    mNoDeviceView.setVisibility(View.VISIBLE);
                }
            }
        };
        refreshTimer.start();
    }

    public final void showUnsupportedDialog() {
        new AlertDialog.Builder(this).setMessage(R.string.device_not_support_view)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                }).create().show();
    }

    public final void startDeviceSearch() {
        // Starts the search via startSadp and registers this activity to receive found devices
        // through onDeviceFound.
        ActivateManager.getInstance().startSadp();
        ActivateManager.getInstance().setOnFullDeviceFoundListener(this);
    }

    public final void stopDeviceSearch() {
        // Reverse of startDeviceSearch: the listener is cleared first, then the search is stopped.
        ActivateManager.getInstance().setOnFullDeviceFoundListener(null);
        ActivateManager.getInstance().stopSadp();
    }

    public final void openActivateActivity(String serialNO) {
        Intent intent = new Intent(this, LandeviceActivateActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", serialNO);
        startActivityForResult(intent, activateRequestCode);
    }

    public final void goToLivePreview(String szSerialNO, int byChan) {
        ActivityUtil.goToLivePlayerActivity(szSerialNO, byChan, true);
    }

    /**
     * Static accessors let the click listener classes reach this instance's refresh and request
     * code.
     */
    public static void refreshDevices(LanDeviceListActivity activity) {
        activity.refreshDeviceList();
    }

    public static int getManualAddRequestCode(LanDeviceListActivity activity) {
        return activity.manualAddRequestCode;
    }

    /**
     * Builds the onCreate join point descriptor once for the class; onCreate passes it to
     * Factory.makeJP on every call.
     */
    public static void initOnCreateStaticPart() {
        Factory factory = new Factory("LanDeviceListActivity.java", LanDeviceListActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.personal.landevice.LanDeviceListActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 445);
    }

    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets onCreateBody, which is static, run the superclass onCreate on the instance.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
