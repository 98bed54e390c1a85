/*
 * Shows the settings page for one camera channel: name and serial, QR card, cover, cloud service,
 * related storage, associated device, group, and a show/hide switch. onCreate goes through the
 * device-info interceptor into performOnCreate. That method loads the camera and device locally by
 * the intent's serial and channel, and finishes at once if the camera is missing. onResume reloads
 * the camera, the related device and the cloud state. Row clicks go to the shared clickListener
 * (CameraSettingActivity$3), which reads this activity's public fields and starts child pages.
 * Their results return through onActivityResult. finish returns RESULT_OK with operResult and,
 * when a camera is loaded, its serial and channel.
 */
package com.videogo.devicesetting.channel;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraGroupWrapper;
import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraGroupRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.CameraGroup;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CollectionUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 编辑摄像头页面.
 */
@Route(path = "/devicesetting/CameraSettingActivity", extras = 5)
public class CameraSettingActivity extends BaseActivity implements CameraSettingContract.View {
    public static JoinPoint.StaticPart ajc$tjp_0 = null;
    /**
     * Used by CameraSettingActivity$3 to start the name and related-device pages, and matched in
     * onActivityResult; 0x10 is 16 and 0x20 is 32.
     */
    public static final int REQUEST_MODIFY_NAME = 0x10;
    public static final int REQUEST_MODIFY_DEVICE = 0x20;

    // View.
    public TitleBar titleBar;
    public ViewGroup qrcodeLayout;
    public ViewGroup cameraInfoLayout;
    public ViewGroup associatedLayout;
    public ImageView associatedIcon;
    public ProgressBar associatedProgress;
    public TextView associatedState;
    public TextView associatedRetry;
    public TextView relatedStorageState;
    public ViewGroup relatedStorageLayout;
    public Button hideButton;
    public ViewGroup coverLayout;
    public TextView coverState;
    public TextView cameraName;
    public TextView cameraSerial;
    public TextView offlinePrompt;
    public ViewGroup cloudLayout;
    public TextView cloudState;
    public View cloudNotice;
    public ProgressBar cloudProgress;

    // Data.
    public DeviceInfo deviceInfo;
    public CameraInfo cameraInfo;
    /**
     * Holds the sub-device bound to this camera's channel, read locally in refreshRelatedDevice
     * and after a successful GetAssociatedDeviceTask. Null means no association is known.
     */
    public DeviceInfo relatedDeviceInfo;

    // Inner.
    public int operResult = 0;
    /**
     * Set in initViews and shared by every clickable row, the retry text and the cloud row.
     */
    public View.OnClickListener clickListener;
    public CloudStateHelper cloudStateHelper;
    public CameraSettingPresenter presenter;

    //当前所处的分组
    public int currentGroupId;
    // 设备分组UI
    @BindView(R.id.device_group_layout)
    public LinearLayout mDeviceGroupLayout;
    @BindView(R.id.device_group_tv)
    public TextView mDeviceGroupName;

    static {
        ajc$preClinit();
    }

    /**
     * Runs once from the static block, so ajc$tjp_0 is ready before the first onCreate.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("CameraSettingActivity.java", CameraSettingActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig(
                "4", "onCreate", "com.videogo.devicesetting.channel.CameraSettingActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 125);
    }

    // The creation runs through the interceptor, which calls performOnCreate.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // A Throwable from the interceptor or from performOnCreate leaves through rethrow$
        // unchanged.
        try {
            JoinPoint onCreatePoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] objectsArray = new Object[] { this, savedInstanceState, onCreatePoint };
            interceptor.hookOnActivityCreate(
                    new CameraSettingActivity$AjcClosure1(objectsArray).linkClosureAndJoinPoint(69648));
        } catch (Throwable th) {
            throw rethrow$(th);
        }
    }

    /**
     * Order matters here. findViews runs before initData, whose cloud callbacks write to those
     * views. When the camera is missing, the page finishes before setupTitleBar and initViews, so
     * the title bar and clickListener are never set up.
     */
    public static final void performOnCreate(CameraSettingActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        // Reaches BaseActivity.onCreate through super$onCreate, because this static method cannot
        // use super.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.camera_setting_page);
        // Binds only the two @BindView group fields; findViews looks up every other view.
        ButterKnife.bind(activity);

        activity.findViews();
        activity.initData();

        if (activity.cameraInfo == null) {
            activity.showToast(R.string.device_have_not_added);
            activity.finish();
            return;
        }

        activity.setupTitleBar();
        activity.initViews();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * cameraImage is looked up but not kept in any field.
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        cameraInfoLayout = (ViewGroup) findViewById(R.id.camera_info_layout);
        ImageView cameraImage = (ImageView) findViewById(R.id.camera_image);
        cameraName = (TextView) findViewById(R.id.camera_name);
        cameraSerial = (TextView) findViewById(R.id.camera_sn);
        hideButton = (Button) findViewById(R.id.camera_hide_button);
        coverLayout = (ViewGroup) findViewById(R.id.cover_layout);
        coverState = (TextView) findViewById(R.id.cover_state);

        qrcodeLayout = (ViewGroup) findViewById(R.id.qrcode_layout);

        // 设备关联数字系统
        relatedStorageLayout = (ViewGroup) findViewById(R.id.related_storage_layout);
        relatedStorageState = (TextView) findViewById(R.id.related_storage_state);

        // 设备关联
        associatedLayout = (ViewGroup) findViewById(R.id.associated_layout);
        associatedState = (TextView) findViewById(R.id.associated_state);
        associatedProgress = (ProgressBar) findViewById(R.id.associated_progress);
        associatedRetry = (TextView) findViewById(R.id.associated_retry);
        associatedIcon = (ImageView) findViewById(R.id.associated_iv);

        // 离线提示。
        offlinePrompt = (TextView) findViewById(R.id.offline_prompt);

        // 云服务
        cloudLayout = (ViewGroup) findViewById(R.id.cloud_layout);
        cloudState = (TextView) findViewById(R.id.cloud_state);
        cloudNotice = findViewById(R.id.cloud_notice);
        cloudProgress = (ProgressBar) findViewById(R.id.cloud_progress);
    }

    /**
     * Reads the serial and the channel (-1 if absent) from the intent and loads both records
     * through local(), so the null checks elsewhere cover a camera or device that is not found.
     */
    public final void initData() {
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        int channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);

        cameraInfo = CameraRepository.getCamera(deviceSerial, channelNo).local();
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        presenter = new CameraSettingPresenter(this, this);
        cloudStateHelper = new CloudStateHelper(this);
        cloudStateHelper.setStateListener(deviceSerial, channelNo, new CloudStateHelper.CloudStateListener() {
            @Override
            public void onLoading() {
                cloudState.setVisibility(View.GONE);
                cloudNotice.setVisibility(View.GONE);
                cloudProgress.setVisibility(View.VISIBLE);
                cloudLayout.setOnClickListener(clickListener);
                cloudLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onResult(DeviceCloudInfo cloudInfo) {
                // A null cloudInfo is treated as -1 (not opened). For example, status 2 shows the
                // expire text with the notice, and status 7 keeps the previous text and notice but
                // still shows the row.
                int cloudStatus = cloudInfo == null ? -1 : cloudInfo.getStatus();
                switch (cloudStatus) {
                    case -1://未开通
                        cloudState.setText(R.string.not_opened);
                        cloudNotice.setVisibility(View.GONE);
                        break;
                    case 0://暂停
                        cloudState.setText(R.string.suspended);
                        cloudNotice.setVisibility(View.GONE);
                        break;
                    case 1://在service期内
                        cloudState.setText(R.string.normal_use);
                        cloudNotice.setVisibility(View.GONE);
                        break;
                    case 2://到期
                        cloudState.setText(R.string.cloud_expire);
                        cloudNotice.setVisibility(View.VISIBLE);
                        break;
                    case 3://预到期
                        cloudState.setText(R.string.expiring);
                        cloudNotice.setVisibility(View.VISIBLE);
                        break;
                    default:
                        break;
                }
                cloudState.setVisibility(View.VISIBLE);
                cloudProgress.setVisibility(View.GONE);
                cloudLayout.setOnClickListener(clickListener);
                cloudLayout.setVisibility(View.VISIBLE);
            }

            @Override
            public void onUnsupport() {
                // An unsupported cloud service hides the whole row. onResume sets the row's
                // visibility again on each resume.
                cloudLayout.setVisibility(View.GONE);
            }
        });
    }

    /**
     * Shows the group row only when there are at least two common groups and the camera's group is
     * found locally. With one group the row stays hidden and has no listener. With three groups
     * but an unknown group id it is hidden yet still gets the listener.
     */
    public final void initViews() {
        if (cameraInfo != null) {
            clickListener = new CameraSettingActivity$3(this);

            hideButton.setOnClickListener(clickListener);
            List<CameraGroupWrapper> lists = CameraGroupHelper.INSTANCE.getCommonCameraGroupList();
            currentGroupId = cameraInfo.getGroupId();
            CameraGroup currentGroup = CameraGroupRepository.getCameraGroup(
                    currentGroupId).local();
            if (CollectionUtil.isEmpty(lists) || lists.size() <= 1) {
                mDeviceGroupLayout.setVisibility(View.GONE);
            } else {
                if (currentGroup != null) {
                    mDeviceGroupLayout.setVisibility(View.VISIBLE);
                    mDeviceGroupName.setText(currentGroup.getName());
                } else {
                    mDeviceGroupLayout.setVisibility(View.GONE);
                }
                mDeviceGroupLayout.setOnClickListener(clickListener);
            }

        }
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.setting);
        // The back button routes through CameraSettingActivity$2 to onBackPressed, and so to
        // finish.
        titleBar.addBackButton(new CameraSettingActivity$2(this));
    }

    @Override
    public void onResume() {
        super.onResume();
        // refreshCameraInfo runs first so that refreshRelatedDevice uses the reloaded cameraInfo.
        refreshCameraInfo();
        refreshRelatedDevice();

        cloudStateHelper.onResume();

        // The cloud row shows, and its state is fetched, only for an online device with a loaded
        // camera; otherwise the row is hidden.
        if (deviceInfo != null && deviceInfo.isOnline() && cameraInfo != null) {
            cloudLayout.setVisibility(View.VISIBLE);
            cloudStateHelper.refreshCloudState(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo());

        } else {
            cloudLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();

        // Pairs with the cloudStateHelper.onResume call in onResume.
        cloudStateHelper.onPause();
    }

    @Override
    public void finish() {
        // Every exit returns RESULT_OK, including the back button and the early finish in
        // performOnCreate. The serial and channel are added only when a camera is loaded;
        // operResult is 0 unless the device settings page changed it.
        Intent data = new Intent();
        if (cameraInfo != null) {
            data.putExtra("com.videogo.EXTRA_DEVICE_ID", cameraInfo.getDeviceSerial());
            data.putExtra("com.videogo.EXTRA_CHANNEL_NO", cameraInfo.getChannelNo());
        }
        data.putExtra("com.videogo.EXTRA_OPER", operResult);
        setResult(RESULT_OK, data);
        super.finish();
    }

    /**
     * relatedDeviceInfo keeps its previous value when the device or the camera is null.
     */
    public final void refreshRelatedDevice() {
        // 获取关联关系并刷新
        if (deviceInfo != null && cameraInfo != null) {
            relatedDeviceInfo = DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo(),
                    new DeviceDataSource.DeviceFilter[0]).local();
        }
        // 设备关联数字系统
        if (deviceInfo != null && deviceInfo.isOnline() &&
                (deviceInfo.getSupports().getSupportRelatedDevice() == 4 ||
                        deviceInfo.getSupports().getSupportRelatedStorage() == 1)) {
            relatedStorageState.setText(deviceInfo.getName());
            relatedStorageLayout.setVisibility(View.VISIBLE);
        } else {
            relatedStorageLayout.setVisibility(View.GONE);
        }

        List<DeviceInfo> deviceS = deviceInfo != null ? DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial()).local() : null;
        // 设备关联数字系统
        if (deviceInfo != null && deviceInfo.isOnline() && deviceInfo.getSupports().getSupportRelatedStorage() == 1) {
            if (relatedDeviceInfo == null && (deviceS == null || deviceS.size() == 0)) {
                new GetAssociatedDeviceTask().execute(deviceInfo.getDeviceSerial());
            } else {
                updateAssociatedState();
            }
        } else {
            associatedLayout.setVisibility(View.GONE);
        }
    }

    public final void refreshCameraInfo() {
        // Reloads the camera by the serial and channel the page was opened with. If the result is
        // null, the rows below keep their old content.
        cameraInfo = CameraRepository.getCamera(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"),
                getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1)).local();

        if (cameraInfo != null) {
            cameraName.setText(cameraInfo.getCameraName());
            cameraSerial.setText(cameraInfo.getCameraId());
            cameraInfoLayout.setOnClickListener(clickListener);

            // A camera whose getIsShared() is 5 gets no QR card row; any other value shows the row
            // and makes it clickable.
            if (cameraInfo.getIsShared() != 5) {
                qrcodeLayout.setOnClickListener(clickListener);
                qrcodeLayout.setVisibility(View.VISIBLE);
            } else {
                qrcodeLayout.setVisibility(View.GONE);
            }

            // The cover row shows only for an online device; cover mode 0 shows the auto-refresh
            // text and any other mode the custom-cover text.
            if(deviceInfo != null && deviceInfo.isOnline()) {
                if(CameraInfoEx.getInstance(cameraInfo).getCoverMode()==0) {
                    coverState.setText(R.string.auto_refresh);
                }else{
                    coverState.setText(R.string.custom_cover);
                }

                coverLayout.setOnClickListener(clickListener);
                coverLayout.setVisibility(View.VISIBLE);
            }else{
                coverLayout.setVisibility(View.GONE);
            }
            // isShow 1 draws switch_close, and any other value draws switch_on.
            hideButton.setBackgroundResource(cameraInfo.getIsShow() == 1 ? R.drawable.switch_close : R.drawable.switch_on);

            // Keeps currentGroupId in step with the reloaded camera; the group page receives this
            // value as EXTRA_GROUP_ID.
            currentGroupId = cameraInfo.getGroupId();

        }

        // Depends only on the device, so the offline prompt also shows when the camera did not
        // reload.
        offlinePrompt.setVisibility(deviceInfo == null || !deviceInfo.isOnline() ? View.VISIBLE : View.GONE);
    }

    /**
     * With no related device, the row reads unrelated, hides the icon and drops its listener. With
     * one, the row shows that device's name and the icon and becomes clickable. The row is made
     * visible in every case.
     */
    public final void updateAssociatedState() {
        DeviceInfo subDeviceInfo = relatedDeviceInfo != null ? DeviceRepository.getDevice(relatedDeviceInfo.getDeviceSerial(),
                new DeviceDataSource.DeviceFilter[0]).local() : null;
        if (relatedDeviceInfo == null) {
            associatedState.setText(R.string.unrelated);
            associatedIcon.setVisibility(View.GONE);
            associatedLayout.setOnClickListener(null);
        } else {
            if (subDeviceInfo != null && subDeviceInfo.getIsRelated() == 1) {
                associatedState.setText(relatedDeviceInfo.getName());
                associatedIcon.setVisibility(View.VISIBLE);
                associatedLayout.setOnClickListener(clickListener);
            } else {
                associatedState.setText(relatedDeviceInfo.getName());
                associatedIcon.setVisibility(View.VISIBLE);
                associatedLayout.setOnClickListener(clickListener);
            }
        }

        associatedLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            if (requestCode == REQUEST_MODIFY_NAME) {
                cameraName.setText(data.getStringExtra("com.videogo.EXTRA_NAME"));
            } else if (requestCode == REQUEST_MODIFY_DEVICE) {
                // A non-zero code from the device settings page reloads the association remotely;
                // finish returns the same value to this page's caller.
                operResult = data.getIntExtra("com.videogo.EXTRA_OPER", 0);
                if (operResult != 0) {
                    new GetAssociatedDeviceTask()
                            .execute(deviceInfo.getDeviceSerial());
                }
            } else if (requestCode == 115) {
                if (data != null) {
                    // Uses -2 when the group id is absent. The row changes only when the id
                    // differs and the group exists locally, and then the app-wide current group is
                    // set as well.
                    int groupId = data.getIntExtra("com.videogo.EXTRA_GROUP_ID", -2);
                    if (groupId != currentGroupId) {
                        //设置当前分组
                        CameraGroup newGroup = CameraGroupRepository.getCameraGroup(groupId).local();
                        if (newGroup != null) {
                            mDeviceGroupName.setText(newGroup.getName());
                            CameraGroupHelper.INSTANCE.setCurrentGroupId(groupId);
                            currentGroupId = groupId;
                        }
                    }
                }
            }
        }
    }

    /**
     * Fetches the device's sub-devices remotely and then redraws the associated row. errorCode
     * 100000 means there is no error to report.
     */
    public class GetAssociatedDeviceTask extends HikAsyncTask<String, Void, Boolean> {
        public String errorDescription;
        public int errorCode = 100000;

        @Override
        public Boolean doInBackground(String... mDeviceSerial) {
            // Without a network, the task sets 99991 and fails without sending a request.
            if (!NetworkUtil.isNetworkAvailable(CameraSettingActivity.this)) {
                errorCode = 99991;
                return false;
            }

            try {
                // The returned list is not kept here; onPostExecute reads the channel's sub-device
                // back from the local source.
                DeviceRepository.getSubDevice(mDeviceSerial[0], DeviceDataSource.ALL_FILTER).remote();
                return true;
            } catch (VideoGoNetSDKException e) {
                // Error 99998 fails silently: errorCode stays 100000, so only the retry text
                // appears and no toast is shown.
                if (e.getErrorCode() == 99998) {
                    return false;
                } else {
                    errorCode = e.getErrorCode();
                    errorDescription = e.getResultDes();
                    return false;
                }
            }
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Hides the retry text while the query runs; onPostExecute shows it again on failure.
            associatedRetry.setVisibility(View.GONE);
            associatedProgress.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            associatedProgress.setVisibility(View.GONE);

            // On success, relatedDeviceInfo is reloaded for this channel when the camera is known,
            // and the row is redrawn. On failure, the retry text gets the shared listener, whose
            // associated_retry branch restarts this task.
            if (result) {
                if (cameraInfo != null) {
                    relatedDeviceInfo = DeviceRepository.getSubDevice(deviceInfo.getDeviceSerial(), cameraInfo.getChannelNo(),
                            new DeviceDataSource.DeviceFilter[0]).local();
                }
                updateAssociatedState();
            } else {
                // 数字通道关联设备
                associatedRetry.setOnClickListener(clickListener);
                associatedRetry.setVisibility(View.VISIBLE);
            }

            // Reports errors after the row update, for both success and failure.
            if (errorCode != 100000) {
                onError(errorCode);
            }
        }

        public void onError(int errorCode) {
            // 99997 goes to the session handler and 106002 to the hardware handler. Any other code
            // shows a toast with the server description, falling back to the query-failure text.
            switch (errorCode) {
                case 99997:
                    ActivityUtil.handleSessionException(CameraSettingActivity.this);
                    break;
                case 106002:
                    ActivityUtil.handleHardwareError(CameraSettingActivity.this);
                    break;
                default:
                    showToast(errorDescription, errorCode, R.string.query_related_camera_fail, true);
                    break;
            }
        }
    }

    @Override
    public void editCameraSuccess() {
        // Reloads the camera by its current serial and channel so that the switch image follows
        // the stored isShow value.
        cameraInfo = CameraRepository.getCamera(cameraInfo.getDeviceSerial(), cameraInfo.getChannelNo()).local();
        if (cameraInfo != null) {
            hideButton.setBackgroundResource(cameraInfo.getIsShow() == 1 ? R.drawable.switch_close : R.drawable.switch_on);
        }
        showToast(R.string.set_success);
    }

    @Override
    public void editCameraFail(int errorCode, String errorDescription) {
        // 99991 is the same no-network code that GetAssociatedDeviceTask uses; any code not listed
        // gets the generic set-failed text.
        switch (errorCode) {
            case 106002:
                ActivityUtil.handleHardwareError(this);
                break;
            case 99997:
                ActivityUtil.handleSessionException(this);
                break;
            case 99991:
                showToast(errorDescription, errorCode, R.string.set_fail_network_exception);
                break;
            default:
                showToast(errorDescription, errorCode, R.string.set_failed);
                break;
        }
    }

    @Override
    public void showLastCameraDialog() {
        // 如果只剩下这一个摄像头, 显示对话框
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // The dialog has only a confirm button with no action, so pressing it just closes the
        // dialog.
        builder.setMessage(R.string.cannot_hide_all_channels);
        builder.setNegativeButton(R.string.confirm, null);
        builder.show();
    }

}
