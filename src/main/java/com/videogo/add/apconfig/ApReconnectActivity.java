/*
 * Screen that retries connecting the phone to a device's own Wi-Fi hotspot and sending the device
 * the home network details. Startup runs through YsDeviceInfoInterceptor into runOnCreate, which
 * binds views, reads DeviceConfigPrama from the intent, fills the UI and creates the
 * AutoWifiNetConfigPresenter. Tapping the blue light calls connectDevice, which either logs in to
 * a scan-AP device or, once a verification code exists, passes the credentials to the presenter.
 * The presenter answers through the View callbacks, which fill the shared DeviceAddReport
 * singleton and, on success, set the static AddStaticPrama.configMode and open the next page.
 * AddStaticPrama.entry 5 or 6 takes a shorter path.
 */
package com.videogo.add.apconfig;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hikvision.wifi.configuration.BaseUtil;
import com.videogo.add.APUtil;
import com.videogo.add.ActivityUtil;
import com.videogo.add.ApconfigToolsCompleteActivity;
import com.videogo.add.AutoWifiLineConnectPrepareActivity;
import com.videogo.add.DeviceConfigPrama;
import com.videogo.add.R;
import com.videogo.add.ResetIntroduceActivity;
import com.videogo.add.ResetStepTwoActivity;
import com.videogo.add.WifiConfigUtil;
import com.videogo.add.center.AutoWifiConnectingActivity;
import com.videogo.add.event.PushConfigCenterEvent;
import com.videogo.add.log.AddOblatixSceneLog;
import com.videogo.add.log.AddOpt;
import com.videogo.add.log.DeviceAddReport;
import com.videogo.add.scan.CaptureActivity;
import com.videogo.add.seachDevice.SeriesNumSearchActivity;
import com.videogo.add.util.ConfigUtil;
import com.videogo.add.wificonfig.AutoWifiNetConfigActivity;
import com.videogo.add.wificonfig.AutoWifiNetConfigContract;
import com.videogo.add.wificonfig.AutoWifiNetConfigPresenter;
import com.videogo.add.wificonfig.QWificonnector;
import com.videogo.add.wificonnecter.WiFiConnecter;
import com.videogo.common.ActivityStack;
import com.videogo.device.DeviceModel;
import com.videogo.exception.BaseException;
import com.videogo.log.scene.SceneOperationLogInfo;
import com.videogo.model.v3.device.DeviceConfigInfo;
import com.videogo.reactnative.navigator.RNDeviceAddNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.EncryptUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.common.SelectMenuDialog;
import com.videogo.widget.common.SingleEditText;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.parceler.Parcels;

/**
 * 热点重连页面
 */
public class ApReconnectActivity extends BaseActivity<AutoWifiNetConfigContract.Presenter>
        implements AutoWifiNetConfigContract.View {
    /**
     * Serves as the ActivityStack key in runOnCreate and as the tag for every errorLog call here.
     */
    public static final String className = ApReconnectActivity.class.getName();

    /**
     * These views are bound by ButterKnife.bind in runOnCreate after setContentView, so they are
     * null before that point; initUI and onViewClicked depend on the binding having run.
     */
    @BindView(R.id.tv_light_blue)
    public Button mTvLightBlue;
    @BindView(R.id.tv_light_red)
    public Button mTvLightRed;
    @BindView(R.id.more_config_method)
    public TextView moreConfigMethod;

    @BindView(R.id.img_blue)
    public ImageView mImgBlue;
    @BindView(R.id.img_red)
    public ImageView mImgRed;
    @BindView(R.id.lly_manual_connect)
    public View lineConnect;
    @BindView(R.id.tv_manually_connect)
    public TextView mManuallyConnectTv;

    /**
     * Filled by initData from the launch intent; the methods below read it without a null check,
     * so the page must be started with that extra present, as lunch does.
     */
    public DeviceConfigPrama deviceConfigPrama;

    public static void lunch(Context context, DeviceConfigPrama deviceConfigPrama) {
        Intent intent = new Intent(context, ApReconnectActivity.class);
        // Wrapped with Parceler under the same key that initData unwraps; the two strings must
        // stay identical.
        intent.putExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA", Parcels.wrap(deviceConfigPrama));
        context.startActivity(intent);
    }


    public final void initTitleBar() {
        TitleBar titleBar = findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.ap_connect_title);
        // The listener routes through the click aspect and ends in onBackPressed, so the title-bar
        // back button and the system back key both show the same quit dialog.
        titleBar.addBackButton(new ApReconnectActivity$1(this));
    }

    /**
     * Looks up the model from the device type; only A1 and A1C return true, and initUI uses that
     * to pick green-flash text and A1C drawables instead of the blue defaults.
     */
    public final boolean isA1Series() {
        DeviceModel dm = DeviceModel.getDeviceModel(deviceConfigPrama.getDeviceType());
        return dm == DeviceModel.A1C || dm == DeviceModel.A1;
    }

    public final boolean isHcApConfig() {
        return ConfigUtil.isHcAPconfig(AddStaticPrama.mExtraQrcodeLine5, deviceConfigPrama.getDeviceType(), deviceConfigPrama.getDeviceConfigration());
    }

    // 是否支持有线添加
    public final boolean isSupportWired() {
        DeviceConfigInfo deviceConfigInfo = deviceConfigPrama.getDeviceConfigration();
        // Example: a config with the wired field set to 0 returns false even with a LAN port; a
        // config without the field returns true only when isDepandable and isSupportLANLine both
        // hold; a null config returns false.
        if (deviceConfigInfo != null && deviceConfigInfo.containSupportWired()) {
            if (deviceConfigInfo.getSupportWired() == 1) {
                return true;
            }
        } else if (deviceConfigInfo != null) {
            //未返回 wired 时按 LAN 口能力判断
            if (deviceConfigInfo.isDepandable() && deviceConfigInfo.isSupportLANLine()) {
                return true;
            }
        }
        return false;
    }

    public final void initData() {
        // Must run before initUI, which reads the device type and configuration from this object.
        deviceConfigPrama = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICECONFIGPRAMA"));
    }

    public final void initUI() {
        // Wrapping the text in u tags and passing it through Html.fromHtml renders it underlined,
        // so it looks like a link.
        String moreConfigModeTextUnderLine = "<u>" + getResources().getString(R.string.more_config_mode) + "</u>";
        moreConfigMethod.setText(Html.fromHtml(moreConfigModeTextUnderLine));
        // Entries 5 and 6 hide the more-methods link; showMoreMethodDialog repeats the same check.
        if (AddStaticPrama.entry == 5
                || AddStaticPrama.entry == 6) {
            moreConfigMethod.setVisibility(View.GONE);
        }

        // The last argument depends on the model. A1 and A1C get the green-flash text and A1C
        // pictures, and every other model gets the blue text and default pictures.
        DeviceConfigInfo.dealTextView(deviceConfigPrama.getDeviceConfigration(), mTvLightBlue,
                "T26",
                isA1Series() ? getString(R.string.add_green_flash) : getString(R.string.add_blue_flash));
        DeviceConfigInfo.dealTextView(deviceConfigPrama.getDeviceConfigration(), mTvLightRed,
                "T27", getString(R.string.add_red_flash));

        DeviceConfigInfo.dealPicView(deviceConfigPrama.getDeviceConfigration(), mImgBlue,
                "P9",
                isA1Series() ? R.drawable.device_a1c_blue : R.drawable.deivce_default_blue, this);

        DeviceConfigInfo.dealPicView(deviceConfigPrama.getDeviceConfigration(), mImgRed,
                "P10",
                isA1Series() ? R.drawable.device_a1c_red : R.drawable.deivce_default_red, this);
        // Shown unconditionally, regardless of the entry value.
        lineConnect.setVisibility(View.VISIBLE);
        String manuallyConnect = "<u>" + getResources().getString(R.string.manually_connect) + "</u>";
        mManuallyConnectTv.setText(Html.fromHtml(manuallyConnect));
    }

    /**
     * The value stored as wifimd5 is the AES encryption of the password, using DeviceAddReport's
     * Wi-Fi seed; a null or empty password stores an empty string. Called from
     * onConnectWifiSuccess.
     */
    public final void reportWifiMd5() {
        if (!TextUtils.isEmpty(deviceConfigPrama.getWifiPassword())) {
            String md5 = EncryptUtils.AES.encrypt(DeviceAddReport.AES_SEED_WIFI, deviceConfigPrama.getWifiPassword());
            DeviceAddReport.getInstance().setWifimd5(md5);
        } else {
            DeviceAddReport.getInstance().setWifimd5("");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(PushConfigCenterEvent event) {
        // The static mode is set before the launch, as in onConfigDeviceWifiSuccess, where HC AP
        // uses 7 and the other AP modes use 2 or 6.
        AddStaticPrama.configMode = 8;
        AutoWifiConnectingActivity.lunch(this, deviceConfigPrama);
    }

    @Override
    public void onBackPressed() {
        showQuitDialog();
    }

    public final void showQuitDialog() {
        EZDialog.Builder builder = new EZDialog.Builder(this)
                .setMessage(R.string.auto_wifi_reconnect_quit_tip)
                .setNegativeButton(R.string.update_exit, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // For entries 5 and 6 the page closes without logging a scene event or
                        // sending a report.
                        if (AddStaticPrama.entry == 5
                                || AddStaticPrama.entry == 6) {
                            finish();
                            return;
                        }
                        AddOblatixSceneLog.sceneLog("apconfig_action-quit");
                        // Mode chosen for the report: HC AP, scan-AP, otherwise default AP for
                        // supportApMode 2 and AP for any other value.
                        if (isHcApConfig()) {
                            DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_HC_AP);
                        } else if (ConfigUtil.isScanAP(deviceConfigPrama.getDeviceConfigration())) {
                            DeviceAddReport.getInstance().setConfigMode(DeviceAddReport.CFG_MODE_DEVICE_SCAN_AP);
                        } else {
                            DeviceAddReport.getInstance().setConfigMode(deviceConfigPrama.getSupportApMode() == 2 ? DeviceAddReport.CFG_MODE_DEFAULT_AP : DeviceAddReport.CFG_MODE_AP);
                        }
                        DeviceAddReport.getInstance().setAddResult(-4);
                        DeviceAddReport.getInstance().report();
                        finish();
                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddOblatixSceneLog.sceneLog("apconfig_action-quit_dialog_dismiss");
                        dialog.dismiss();
                    }
                });

        builder.create().show();
    }

    public final void connectDevice() {
        // The null check comes first, so a device without configuration always takes the presenter
        // branch.
        if (deviceConfigPrama.getDeviceConfigration() != null &&
                ConfigUtil.isScanAP(deviceConfigPrama.getDeviceConfigration())) {
            // onNext opens the access-point list page for any Integer result; onSubscribe and
            // onComplete do nothing.
            APUtil.connectWifiLoginObservable(this, getDeviceWifiName(), getDeviceWifiPwd(), deviceConfigPrama.getVerifycode()).subscribe(new Observer<Integer>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Integer connectResult) {
                    dismissWaitingDialog();
                    RNDeviceAddNavigator.openDeviceAPListPage(ApReconnectActivity.this, deviceConfigPrama.getDeviceId());
                }

                @Override
                public void onError(Throwable error) {
                    dismissWaitingDialog();
                    // Only BaseException is handled. Error code -1 is logged without a toast, any
                    // other code shows a toast and is logged, and other throwable types only
                    // dismiss the waiting dialog.
                    if (error instanceof BaseException) {
                        BaseException baseException = (BaseException)error;
                        if (baseException.getErrorCode() != -1) {
                            showToast("登录设备失败：" + baseException.getErrorCode());
                        }
                        LogUtil.errorLog(className, baseException.getErrorCode() + "," + baseException.getResultDes());
                    }
                }

                @Override
                public void onComplete() {

                }
            });
        } else {
            // The hotspot name and password are derived from the code, so without one a dialog
            // asks for it; its confirm button calls connectDevice again with the code set.
            if (deviceConfigPrama.getVerifycode() == null) {
                showVerifyCodeDialog();
                return;
            }
            // The verification code is upper-cased for the presenter, and the hotspot name and
            // password are computed from the current code at call time.
            getPresenter().connectWifi(getDeviceWifiName(),
                    getDeviceWifiPwd(),
                    deviceConfigPrama.getWifiMac(),
                    deviceConfigPrama.getWiwiSSid(),
                    deviceConfigPrama.getWifiPassword(),
                    deviceConfigPrama.getVerifycode().toUpperCase(),
                    isHcApConfig());
        }
    }

    @Override
    public void onChangingWifi() { }

    @Override
    public void onConfigDeviceWifiSuccess() {
        // If QWificonnector is supported, its listener is unregistered. Otherwise, when the phone
        // is still on the device's hotspot, WiFiConnecter is asked to connect in strong mode to
        // the target SSID with null extra arguments.
        String ssid = BaseUtil.getWifiSSID(this);
        if (QWificonnector.support()) {
            QWificonnector.getInstance(this).unregist();
        } else {
            if (!TextUtils.isEmpty(ssid) && ssid.equals(getDeviceWifiName())) {
                LogUtil.errorLog(className, "当前连接的是 设备的wifi ---》调用断开网络");
                new WiFiConnecter(this).connectStrongMode(deviceConfigPrama.getWiwiSSid(), null, null);
            }
        }

        // Entries 5 and 6 close the earlier add pages still on ActivityStack and open the
        // completion page with the config as intent extras, skipping configMode and the connecting
        // page.
        if (AddStaticPrama.entry == 5
                || AddStaticPrama.entry == 6) {
            ActivityStack.getInstance().finishActivity(AutoWifiNetConfigActivity.class);
            ActivityStack.getInstance().finishActivity(ResetIntroduceActivity.class);
            ActivityStack.getInstance().finishActivity(ResetStepTwoActivity.class);
            ActivityStack.getInstance().finishActivity(SeriesNumSearchActivity.class);
            ActivityStack.getInstance().finishActivity(CaptureActivity.class);
            ActivityUtil.gotoTagetActivity(this, ApconfigToolsCompleteActivity.class, deviceConfigPrama.toIntent(new Intent()).getExtras());
            finish();
            return;
        }

        // Example: HC AP gives configMode 7; otherwise supportApMode 1 gives 2, and any other
        // value, such as 2, gives 6.
        if (isHcApConfig()) {
            AddStaticPrama.configMode = 7;
        } else {
            AddStaticPrama.configMode = deviceConfigPrama.getSupportApMode() == 1 ? 2 : 6;
        }
        AutoWifiConnectingActivity.lunch(ApReconnectActivity.this, deviceConfigPrama);
    }

    @Override
    public void onConfigDeviceWifiFailed(int code, String wifiName) {
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_fail", code, wifiName);
        // Code 30004 shows a router-password dialog, and 30006 or 330001 clears the code and asks
        // again. Any other code shows a toast with the code appended in parentheses.
        if (code == 30004) {
            EZDialog.Builder builder = new EZDialog.Builder(this)
                    .setMessage(R.string.add_hap_router_pwd_error)
                    .setPositiveButton(R.string.confirm, null);
            builder.create().show();
        } else if (code == 30006 || code == 330001) {
            // 验证码错误时重新输入
            deviceConfigPrama.setVerifycode(null);
            showVerifyCodeDialog();
        } else {
            showToast(getString(R.string.ap_config_wifi_failed) + "(" + code + ")");
        }
    }

    public final void showVerifyCodeDialog() {
        // Returns early on a finishing activity so no dialog is shown on a closing window.
        if (isFinishing()) {
            return;
        }
        LayoutInflater layoutInflater = getLayoutInflater();
        View view = layoutInflater.inflate(R.layout.password_error_layout, null);
        final SingleEditText passwordEdit = view.findViewById(R.id.new_password);
        // Entries are capped at 16 characters.
        passwordEdit.setFilters(new InputFilter[] {
                new InputFilter.LengthFilter(16)
        });
        view.findViewById(R.id.message2).setVisibility(View.GONE);
        ((TextView) view.findViewById(R.id.message1)).setText(R.string.ap_veryfycode_tip);
        EZDialog.Builder builder = new EZDialog.Builder(this).setView(view)
                .setTitle(R.string.camera_detail_verifycode_error_title)
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    // Cancel does nothing, so the code keeps its current value, which is null
                    // after a code error.
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String code = passwordEdit.getText().toString();
                        // The raw text is stored first and replaced by its upper-cased form when
                        // it is not empty. An empty entry leaves an empty code and reopens the
                        // dialog, so connectDevice is never reached with it.
                        deviceConfigPrama.setVerifycode(code);
                        if (!TextUtils.isEmpty(code)) {
                            deviceConfigPrama.setVerifycode(code.toUpperCase());
                            connectDevice();
                            // 标记验证码为手动输入
                            deviceConfigPrama.setManualVerifyCode(true);
                        } else {
                            // 提示验证码填写非法
                            showVerifyCodeDialog();
                        }
                    }
                });
        builder.create().show();
        // 弹出键盘
        showInputMethod(passwordEdit);
    }

    @Override
    public void onConnectWifiFailed(int code, String wifiName, boolean foundWifi) {
        if (QWificonnector.support()) {
            QWificonnector.getInstance(this).unregist();
        }
        DeviceAddReport.getInstance().setIsAutoLink(code);
        AddOblatixSceneLog.sceneLog("apconfig_action-connect_ap_fail", "连接失败，找到wifi：" + foundWifi);
        DeviceAddReport.getInstance().setDeviceWifiFound(foundWifi ? 1 : 0);
    }

    @Override
    public void onConnectWifiSuccess(boolean foundWifi) {
        AddOblatixSceneLog.sceneLog("apconfig_aciont-connect_ap_succ");
        DeviceAddReport.getInstance().setIsAutoLink(2);
        DeviceAddReport.getInstance().setDeviceWifiFound(foundWifi ? 1 : 0);
        reportWifiMd5();
        WifiConfigUtil.saveWifiPassword(deviceConfigPrama.getWiwiSSid(), deviceConfigPrama.getWifiPassword());
    }

    @Override
    public void onChangeingWifiEnd() { }


    @Override
    public void onResume() {
        super.onResume();
        QWificonnector.getInstance(this).onresume();
    }

    /**
     * The name and the password both depend on the configuration, the upper-cased device ID and
     * the current verification code, so they change once a code is re-entered; a null device ID
     * would throw here.
     */
    public final String getDeviceWifiName() {
        return WifiConfigUtil.getDeviceWifiName(deviceConfigPrama.getDeviceConfigration(),
                deviceConfigPrama.getDeviceId().toUpperCase(),
                deviceConfigPrama.getVerifycode());
    }

    public final String getDeviceWifiPwd() {
        return WifiConfigUtil.getWifiPwd(deviceConfigPrama.getDeviceConfigration(),
                deviceConfigPrama.getDeviceId().toUpperCase(),
                deviceConfigPrama.getVerifycode());
    }

    public final void showMoreMethodDialog() {
        // Same entry 5 and 6 guard as in initUI, so the dialog never opens on those entries.
        if (AddStaticPrama.entry == 5
                || AddStaticPrama.entry == 6) {
            return;
        }
        List<String> list = getMoreMethod();
        if (list.size() <= 0) {
            return;
        }
        int len = list.size();
        final String[] items = new String[len];

        if (items.length > 0) {
            for (int i = 0; i < list.size(); i++) {
                items[i] = list.get(i);
            }
        }
        SelectMenuDialog dialog = new SelectMenuDialog(this, items, new SelectMenuDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectMenuDialog dialog, int which) {
                // The choice is matched by comparing the label with the same string resources
                // getMoreMethod used, so it does not depend on item order.
                if (items[which].equals(getString(R.string.auto_wifi_line_connect))) {
                    // Switches the config to wired-only before opening the wired preparation page
                    // with it.
                    deviceConfigPrama.setSupportWifi(false);
                    deviceConfigPrama.setSupportLine(true);
                    ActivityUtil.gotoTagetActivity(ApReconnectActivity.this, AutoWifiLineConnectPrepareActivity.class, deviceConfigPrama);
                } else if (items[which].equals(getString(R.string.erection_service_tip))) {
                    // Logs the scene event and the stat event before opening the web page.
                    AddOblatixSceneLog.sceneLog(SceneOperationLogInfo.builder().sceneInfo(AddOpt.CONFIG_CENTER_CHOOSE_ERECTION_SERVICE).build()); //埋点日志
                    HikStat.onEvent(19059);
                    openErectionService();
                }
            }
        });
        dialog.show();
    }

    public final void openApConnectDevice() {
        ActivityUtil.gotoTagetActivity(this, ApConnectDeviceActivity.class, deviceConfigPrama);
    }

    public final void openErectionService() {
        WebUtil.openErectionService(ApReconnectActivity.this, deviceConfigPrama.getDeviceId(), deviceConfigPrama.getDeviceType());
    }

    private List<String> getMoreMethod() {
        // The wired option appears only when isSupportWired holds, and the erection service always
        // comes last; for example, a device without wired support yields a one-item list.
        List<String> list = new ArrayList<>();
        if (isSupportWired()) {
            list.add(getString(R.string.auto_wifi_line_connect));
        }
        list.add(getString(R.string.erection_service_tip));
        return list;
    }

    @OnClick({R.id.tv_light_blue,
            R.id.more_config_method,
            R.id.tv_light_red,
            R.id.lly_manual_connect})
    public void onViewClicked(View view) {
        // Each branch logs a scene event first. The 1 values written for blue and manual clicks
        // replace the -1 defaults set in runOnCreate, so the report shows which buttons were used.
        switch (view.getId()) {
            case R.id.tv_light_blue:
                AddOblatixSceneLog.sceneLog("apconfig_click-LED_blue");
                DeviceAddReport.getInstance().setClickedBlue(1);
                connectDevice();
                break;
            case R.id.tv_light_red:
                AddOblatixSceneLog.sceneLog("apconfig_click-LED_red");
                Intent intent = new Intent(this, ResetIntroduceActivity.class);
                // toIntent copies the config into the intent's extras before the reset guide
                // starts.
                deviceConfigPrama.toIntent(intent);
                startActivity(intent);
                break;
            case R.id.more_config_method:
                AddOblatixSceneLog.sceneLog("apconfig_click-more");
                showMoreMethodDialog();
                break;
            case R.id.lly_manual_connect:
                AddOblatixSceneLog.sceneLog("apconfig_click-manual-connect");
                DeviceAddReport.getInstance().setManualClicked(1);
                openApConnectDevice();
                break;
            default:
                break;
        }
    }

    /**
     * Built once by the static initializer below and reused by every makeJP call in onCreate.
     */
    public static JoinPoint.StaticPart joinPointStaticPart;

    static {
        initJoinPoint();
    }

    public static void initJoinPoint() {
        Factory factory = new Factory("ApReconnectActivity.java", ApReconnectActivity.class);
        joinPointStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.apconfig.ApReconnectActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 127);
    }

    // 通过 YsDeviceInfoInterceptor 切面执行 runOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // onCreate itself only builds the closure and the join point. The real setup is in
        // runOnCreate, which runs only if the aspect proceeds through the closure.
        try {
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ApReconnectActivity$AjcClosure1(new Object[]{ApReconnectActivity.this, savedInstanceState, Factory.makeJP(joinPointStaticPart, (Object) this, (Object) this, (Object) savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // rethrow never returns normally; it throws the caught Throwable as it is, so checked
            // exceptions leave onCreate unwrapped, and this outer throw is never reached.
            throw rethrow(throwable);
        }
    }

    /**
     * The order matters: super.onCreate before setContentView, ButterKnife.bind after the layout
     * exists, and initData before initUI, which reads deviceConfigPrama. The presenter is created
     * before the report fields are reset.
     */
    public static final void runOnCreate(ApReconnectActivity apReconnectActivity, Bundle savedInstanceState, JoinPoint joinPoint) {
        ActivityStack.getInstance().addSingleActivity(className, apReconnectActivity);
        apReconnectActivity.superOnCreate(savedInstanceState);
        apReconnectActivity.setContentView(R.layout.auto_wifi_ap_reconnect_activity);
        ButterKnife.bind(apReconnectActivity);
        apReconnectActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        apReconnectActivity.initTitleBar();
        apReconnectActivity.initData();
        apReconnectActivity.initUI();
        apReconnectActivity.setPresenter(new AutoWifiNetConfigPresenter(apReconnectActivity, apReconnectActivity));
        AddOblatixSceneLog.sceneLog("apconfig-enter");
        // A manual verification code is recorded as -1 and an automatic one as 1, and coming from
        // device settings as 1 or else 0. The next three calls reset the button flags to -1 until
        // a tap sets them.
        DeviceAddReport.getInstance().setDeviceInfo(apReconnectActivity.deviceConfigPrama.getDeviceId(), apReconnectActivity.deviceConfigPrama.getDeviceType(), apReconnectActivity.deviceConfigPrama.getDeviceVersion(), apReconnectActivity.deviceConfigPrama.isManualVerifyCode() ? -1 : 1, apReconnectActivity.deviceConfigPrama.isFromDeviceSetting() ? 1 : 0);
        DeviceAddReport.getInstance().setClickedBlue(-1);
        DeviceAddReport.getInstance().setManualClicked(-1);
        DeviceAddReport.getInstance().setManualFoundAp(-1);
    }

    // 不包装地抛出受检异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        // Lets the static runOnCreate reach BaseActivity.onCreate, which a static method cannot
        // call through super.
        super.onCreate(savedInstanceState);
    }
}
