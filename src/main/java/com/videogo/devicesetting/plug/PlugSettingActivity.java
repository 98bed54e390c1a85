/*
 * Settings screen for a plug device. It loads the device named by its launch intent and shows
 * name, serial, indicator light, online-only controls, firmware version and group, and it lets the
 * user rename, regroup, toggle the light, open the timer, delay or function pages, upgrade, or
 * delete. onCreate is routed through the device-info interceptor into onCreateBody, which binds
 * views, calls initData, closes the screen when no local record exists, then builds the title bar
 * and runs initViews. GetDeviceInfoTask refreshes the record from the server and redraws with
 * initViews, and child screens report back through onActivityResult.
 */
package com.videogo.devicesetting.plug;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.cameralist.CameraMgtCtrl;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.task.DeleteDeviceTask;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.devicesetting.R2;
import com.videogo.devicesetting.group.CameraGroupActivity;
import com.videogo.devicesetting.name.ModifyDeviceNameActivity;
import com.videogo.devicesetting.upgrade.UpgradeOneDeviceActivity;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.DeviceGroupRelation;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceNavigator;
import com.videogo.reactnative.navigator.RNDeviceSocketNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 插座设置主页
 */
@Route(path = "/devicesetting/PlugSettingActivity", extras = 5)
public class PlugSettingActivity extends BaseActivity {
    /**
     * Request code for the rename screen; onActivityResult matches it to copy the returned name
     * into plugName, while group picking uses the literal 115 instead.
     */
    public static final int REQUEST_MODIFY_NAME = 16;
    /**
     * Static part for the onCreate join point, filled by ajc$preClinit in the static block so it
     * exists before any onCreate call.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    @BindView(R2.id.title_bar)
    public TitleBar titleBar;
    @BindView(R2.id.plug_image)
    public ImageView plugImage;
    @BindView(R2.id.plug_name)
    public TextView plugName;
    @BindView(R2.id.plug_sn)
    public TextView plugSn;
    @BindView(R2.id.indicator_light_tv)
    public TextView indicatorLightTv;
    @BindView(R2.id.indicator_light_button)
    public Button indicatorLightButton;
    @BindView(R2.id.device_function_layout)
    public LinearLayout mDeviceFunctionLayout;
    @BindView(R2.id.device_group_layout)
    public LinearLayout deviceGroupLayout;
    @BindView(R2.id.device_delete)
    public TextView deviceDelete;
    @BindView(R2.id.indicator_light_layout)
    public LinearLayout indicatorLightLayout;
    @BindView(R2.id.delayed_layout)
    public LinearLayout delayedLayout;
    @BindView(R2.id.timing_layout)
    public LinearLayout timingLayout;
    @BindView(R2.id.offline_prompt)
    public TextView offlinePrompt;
    @BindView(R2.id.plug_info_layout)
    public LinearLayout plugInfoLayout;
    @BindView(R2.id.device_group_name)
    public TextView deviceGroupName;
    //版本相关
    @BindView(2131429684)
    public TextView mVersionView;
    @BindView(2131429685)
    public View mVersionArrowView;
    @BindView(2131429687)
    public View mVersionNewestView;
    @BindView(2131429688)
    public View mVersionNoticeView;
    @BindView(2131429686)
    public ViewGroup mVersionLayout;
    /**
     * Id taken from the launch intent; initData and the group-relation lookup in initViews use it,
     * while later requests use deviceInfo's serial.
     */
    public String deviceId;
    /**
     * Record shown on screen, set from the local repository in initData and replaced by
     * GetDeviceInfoTask on a successful refresh; every click handler reads it.
     */
    public DeviceInfo deviceInfo;

    /**
     * Group the device is shown in; it is sent to the group picker and compared with the id the
     * picker returns.
     */
    public int groupId;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("PlugSettingActivity.java", PlugSettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate",
                "com.videogo.devicesetting.plug.PlugSettingActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 121);
    }

    /**
     * Loads the local record for the intent's device id. The background refresh starts only when a
     * record was found, because the task reads its serial. With no record, deviceInfo stays null
     * and onCreateBody finishes the activity.
     */
    public final void initData(){
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if(deviceInfo != null) {
            new GetDeviceInfoTask().execute();
        }
    }
    /**
     * Fills every view from deviceInfo. It runs once from onCreateBody and again after each
     * successful refresh, so each branch sets visibility both ways instead of relying on layout
     * defaults.
     */
    public final void initViews(){
        plugImage.setImageDrawable(deviceInfo.getDrawable1());
        plugName.setText(deviceInfo.getName());
        plugSn.setText(deviceInfo.getDeviceSerial());
        // 如果设备名和显示SN设置成一样，这里只显示一个
        String modelAndSerial = getString(R.string.device_name_format,
                TextUtils.isEmpty(deviceInfo.getEnumModel().getDisplay()) ?
                        deviceInfo.getDeviceType() : deviceInfo.getEnumModel().getDisplay(),
                deviceInfo.getDeviceSerial());
        // modelAndSerial is the model's display name, or the raw device type when that is empty,
        // formatted with the serial. If the device name equals this string, the serial row is
        // hidden so the text is not shown twice; otherwise the row shows the formatted text,
        // replacing the bare serial set just above.
        if (modelAndSerial.equals(deviceInfo.getName())) {
            plugSn.setVisibility(View.GONE);
        } else {
            plugSn.setText(modelAndSerial);
            plugSn.setVisibility(View.VISIBLE);
        }
        // Light status 1 shows the on switch; any other value shows the off switch.
        indicatorLightButton.setBackgroundResource(deviceInfo.getLightStatus() == 1? R.drawable.switch_on:R.drawable.switch_close);
        // The light, timing and delay rows appear only while the device is online, and the offline
        // prompt shows exactly when they are hidden.
        indicatorLightLayout.setVisibility(deviceInfo.isOnline() ? View.VISIBLE : View.GONE);
        timingLayout.setVisibility(deviceInfo.isOnline() ? View.VISIBLE : View.GONE);
        delayedLayout.setVisibility(deviceInfo.isOnline() ? View.VISIBLE : View.GONE);
        offlinePrompt.setVisibility(!deviceInfo.isOnline() ? View.VISIBLE : View.GONE);

        if(deviceInfo.isOnline()) {
            mVersionView.setText(deviceInfo.getVersion());
            // The newest-version mark needs status info reporting upgradeAvailable 0 and no
            // pending upgrade; missing status info hides it.
            if(deviceInfo.getStatusExtInfo() != null
                    && deviceInfo.getStatusExtInfo().getUpgradeAvailable() == 0
                    && !deviceInfo.hasUpgrade()){
                mVersionNewestView.setVisibility(View.VISIBLE);
            }else{
                mVersionNewestView.setVisibility(View.GONE);
            }
            if(deviceInfo.hasUpgrade()) {
                mVersionNoticeView.setVisibility(View.VISIBLE);
                mVersionArrowView.setVisibility(View.VISIBLE);
                // With an upgrade available, the row gets a notice, an arrow and a click listener
                // that opens the upgrade screen; otherwise the listener is cleared so tapping the
                // row does nothing.
                mVersionLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onVersionLayoutClick();
                    }
                });
            }else{
                mVersionNoticeView.setVisibility(View.GONE);
                mVersionArrowView.setVisibility(View.GONE);
                mVersionLayout.setOnClickListener(null);
            }
            mVersionLayout.setVisibility(View.VISIBLE);
        }else{
            mVersionLayout.setVisibility(View.GONE);
        }
        //分组名称
        List<CameraGroupWrapper> groupList = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
        // Relations for this device id are read locally to decide which group name to show.
        List<DeviceGroupRelation> deviceGroupRelations = DeviceRepository.getDeviceGroupRelations(deviceId).local();
        if(!CollectionUtil.isEmpty(deviceGroupRelations)){
            // When the device belongs to several groups, the first relation's group is used; with
            // none, the helper's current group is used instead.
            groupId = deviceGroupRelations.get(0).getGroupId();
        } else {
            groupId = CameraGroupHelper.INSTANCE.getCurrentGroupId();
        }
        CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
        // The group row shows only when there are at least two common groups and the chosen group
        // exists locally; with a single group, or a groupId with no local record, it stays hidden.
        if(CollectionUtil.isEmpty(groupList) || groupList.size() <= 1){
            deviceGroupLayout.setVisibility(View.GONE);
        } else {
            if(group != null) {
                deviceGroupLayout.setVisibility(View.VISIBLE);
                deviceGroupName.setText(group.getName());
            }else {
                deviceGroupLayout.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode,
            Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A successful rename returns the new name in the intent, which replaces the shown name
        // without reloading deviceInfo.
        if (requestCode == REQUEST_MODIFY_NAME) {
            if (resultCode == RESULT_OK) {
                plugName.setText(data.getStringExtra("com.videogo.EXTRA_NAME"));
            }
        }
        if(requestCode == 115){
            // -2 is the fallback when the picker returns no group id. groupId takes any different
            // value, but the shown name and the helper's current group change only when that group
            // is found locally.
            if(data != null && groupId != data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2)){
                groupId = data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
                CameraGroup group = CameraGroupRepository.getCameraGroup(groupId).local();
                if(group != null){
                    deviceGroupName.setText(group.getName());
                    CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
                }
            }
        }
    }

    @OnClick(R2.id.indicator_light_button)
    public void onIndicatorLightButtonClick(){
        // Requests the opposite of the current light status (1 becomes 0, anything else becomes 1)
        // with switch type 3, whose result arrives in switchStatusListener.
        new SwitchDeviceStatusTask(this, deviceInfo, switchStatusListener).execute(
                deviceInfo.getLightStatus()==1?0:1,
                3);
    }
    public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchStatusListener
            = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {
        @Override
        public void onSwitchResult(int switchType, int switchStatus, int errorCode) {
            // A nonzero error code leaves the button unchanged; among switch types, only type 3
            // redraws the light button, with status 1 drawn as on.
            if(errorCode != 0){
                return;
            }
            switch (switchType){
                case 3:
                    indicatorLightButton.setBackgroundResource(switchStatus==1?R.drawable.switch_on:R.drawable.switch_close);
                    break;
            }
        }
    };

    @OnClick(R2.id.plug_info_layout)
    public void onPlugInfoLayoutClick(){
        HikStat.onEvent(this, HikAction.DD_modifyName);
        Intent modifyNameIntent = new Intent(this, ModifyDeviceNameActivity.class);
        // The rename screen receives deviceInfo's serial under the device-id extra; its result
        // comes back under REQUEST_MODIFY_NAME.
        modifyNameIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        startActivityForResult(modifyNameIntent, REQUEST_MODIFY_NAME);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @OnClick(R2.id.device_function_layout)
    public void onDeviceFunctionLayoutClick(){
        HikStat.onEvent(15208);
        // Records the function-page event and opens the device function page for the current
        // record.
        RNDeviceNavigator.startRnDeviceFun(this, deviceInfo, 1);
    }

    @OnClick(R2.id.device_group_layout)
    public void onDeviceGroupLayoutClick(){
        Intent intent = new Intent(this, CameraGroupActivity.class);
        // Passes the intent's original id and the current groupId; the picker's answer returns
        // with request code 115 to onActivityResult.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"));
        intent.putExtra("com.videogo.EXTRA_GROUP_ID", groupId);
        startActivityForResult(intent, 115);
    }

    @OnClick(R2.id.device_delete)
    public void onDeviceDeleteClick(){
        // Deletion runs only after the positive button; the negative button just dismisses the
        // dialog.
        new AlertDialog.Builder(this)
                .setMessage(getString(R.string.detail_del_device_btn_tip))
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {}
                })
                .setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        HikStat.onEvent(PlugSettingActivity.this, HikAction.DD_delete);
                        new DeleteDeviceTask(PlugSettingActivity.this, new DeleteDeviceTask.OnDeleteDeviceListener() {
                            @Override
                            public void onDeviceDeleteSuccess() {
                                // On success the app returns to the main tab and this screen
                                // closes; on failure the screen stays as it is.
                                ActivityUtil.goToMainTab(PlugSettingActivity.this, true);
                                PlugSettingActivity.this.finish();
                            }

                            @Override
                            public void onDeviceDeleteFail(int errorCode, String errorMsg) {
                            }
                        }).execute(deviceInfo);
                    }
                })
                .create().show();
    }
    @OnClick(R2.id.delayed_layout)
    public void onDelayedLayoutClick(){
        // Opens the delay page for this device's serial.
        WebUtil.openDeviceWifiSocketDelay(this, deviceInfo.getDeviceSerial());
    }

    @OnClick(2131429686)
    public void onVersionLayoutClick(){
        // Reached only through the listener initViews sets when an upgrade is available; it opens
        // the single-device upgrade screen with the upgrade flag set.
        HikStat.onEvent(this, HikAction.DD_deviceUpdate);
        Intent intent = new Intent(this, UpgradeOneDeviceActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        intent.putExtra("com.videogo.EXTRA_DEVICE_UPGRADE", true);
        startActivity(intent);
    }

    @OnClick(R2.id.timing_layout)
    public void onTimingLayoutClick(){
        // Opens the socket timer page with the serial, offline time, name and version taken from
        // the current record.
        RNDeviceSocketNavigator.startRnDeviceSocketTimeTask(this, deviceInfo.getDeviceSerial(),
                deviceInfo.getOfflineTime(), deviceInfo.getName(), deviceInfo.getVersion());
    }

    // The real onCreate runs through the device-info interceptor.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Builds the join point from ajc$tjp_0, which the static block has already set.
            JoinPoint point = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            // The closure state holds the activity, bundle and join point in that order, matching
            // the indexes PlugSettingActivity$AjcClosure1.run reads; the interceptor decides when
            // to run it.
            interceptor.hookOnActivityCreate(new PlugSettingActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void onCreateBody(PlugSettingActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The static body cannot call super directly, so it goes through superOnCreate, and this
        // must come before setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.plug_setting_page);
        // Binding has to precede initTitleBar and initViews, which use the bound views.
        ButterKnife.bind(activity);
        activity.initData();
        // A missing local record ends the screen before any view is filled, because initViews and
        // the click handlers read deviceInfo.
        if(activity.deviceInfo == null){
            activity.finish();
            return;
        }
        activity.initTitleBar();
        activity.initViews();
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.setting);
        // The back button's listener goes through the user-action interceptor and then calls
        // onBackPressed.
        titleBar.addBackButton(new PlugSettingActivity$1(this));
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate through this instance.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    /**
     * Refreshes the device from the server on a background thread and redraws on success;
     * errorCode carries the failure reason into onPostExecute.
     */
    public class GetDeviceInfoTask extends HikAsyncTask<Void, Void, Boolean> {
        public int errorCode = 0;

        private GetDeviceInfoTask() {
        }

        @Override
        public Boolean doInBackground(Void... params) {
            // Without a network connection it sets 99991 and fails without making a request.
            if (!NetworkUtil.isNetworkAvailable(PlugSettingActivity.this)) {
                errorCode = 99991;
                return false;
            }

            try {
                // The fetch's return value is not used; the record is then read back from the
                // local repository, and a null there counts as failure with errorCode still 0.
                CameraMgtCtrl.getCameraInfo(deviceInfo.getDeviceSerial());
                DeviceInfo info =  DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                if(info !=null) {
                    deviceInfo = info;
                    return true;
                }
            }catch (VideoGoNetSDKException e) {
                // The SDK error code is kept for onPostExecute, while an ExtraException is only
                // logged and leaves errorCode at 0.
                errorCode = e.getErrorCode();
            }catch (ExtraException e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onPostExecute(Boolean resultCode) {
            super.onPostExecute(resultCode);
            // Success redraws every view from the refreshed record.
            if (resultCode) {
                initViews();
                return;
            }
            // 99997 triggers session handling and 106002 triggers hardware-error handling; 99991,
            // 0 and any other code end silently.
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(PlugSettingActivity.this);
                    break;
                case 99991:
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(PlugSettingActivity.this);
                    break;
                default:
                    break;
            }
        }
    }
}
