/*
 * Shows and edits the settings of one detector that belongs to a host device. It loads the
 * detector by the sub-serial in the intent, and the host device if a device id is given, from
 * local repositories only. It then fills the header, the status rows, the guard summary, the
 * associated-device row and the linked-camera row. onCreate goes through a YsDeviceInfoInterceptor
 * hook, which runs onCreateBody through a closure. onResume starts GetConnectCameraTask each time
 * to refresh the linked camera. All row clicks go to the DetectorSettingActivity$2 listener.
 * Rename and guard results come back through onActivityResult, DeleteProbe removes the detector,
 * and finish reports what changed in `operation`.
 */
package com.videogo.devicesetting.detector;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DetectorType;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.LinkedCamera;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * @fun 探测器设置主界面
 */
public class DetectorSettingActivity extends RootActivity {
    /**
     * Join point metadata for onCreate. The static initializer fills it once, and every onCreate
     * call passes it to Factory.makeJP.
     */
    public static JoinPoint.StaticPart staticPart = null;
    public static final String TAG = DetectorSettingActivity.class.getSimpleName();
    /**
     * Cached copy found by the sub-serial passed in the intent. When it is null, onCreateBody
     * finishes before the title bar and views are set up, so that setup only runs with a detector.
     */
    public DetectorInfo detectorInfo;
    public DetectorType detectorType;
    /**
     * Host device. It is loaded only when the intent carries a non-empty device id, so it can stay
     * null; refreshDeviceViews then hides the associated row and skips every capability-based row.
     */
    public DeviceInfo deviceInfo;
    public LocalInfo localInfo;
    public TitleBar titleBar;
    public View.OnClickListener onClickListener;
    public ViewGroup detectorInfoLayout;
    public ImageView detectorImage;
    public TextView detectorName;
    public TextView detectorSn;
    public View detectorNameArrow;
    public LinearLayout stateParentLayout;
    public ViewGroup guardLayout;
    public TextView guardState;
    public ViewGroup associatedLayout;
    public TextView associatedState;
    public ViewGroup bindCameraLayout;
    public ProgressBar bindCameraProgress;
    public TextView bindCameraTip;
    public View bindCameraNew;
    public View deviceDelete;

    /**
     * Result of the last successful linked-camera query. It is handed to
     * DetectorBindCameraActivity wrapped with Parcels, and it is cleared at the start of every
     * onPostExecute, so an empty or failed query leaves it null.
     */
    public List<LinkedCamera> mBindCameraList = null;

    /**
     * Returned by finish. It stays 0 when nothing changed, is set to 2 after a rename or guard
     * change and to 3 after a deletion; any nonzero value also sends back the detector sub-serial.
     */
    public int operation = 0;

    static {
        // Must run before any onCreate, because onCreate builds its join point from staticPart.
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DetectorSettingActivity.java", DetectorSettingActivity.class);
        staticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.detector.DetectorSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 122);
    }

    /**
     * Runs right after setContentView and before initData and initViews. The later steps write
     * into these fields, and they would fail on null views if this order changed.
     */
    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        detectorInfoLayout = findViewById(R.id.detector_info_layout);
        detectorImage = findViewById(R.id.detector_image);
        detectorName = findViewById(R.id.detector_name);
        detectorSn = findViewById(R.id.detector_sn);
        detectorNameArrow = findViewById(R.id.detector_name_arrow);
        stateParentLayout = findViewById(R.id.state_parent_layout);
        guardLayout = findViewById(R.id.guard_layout);
        guardState = findViewById(R.id.guard_state);
        associatedLayout = findViewById(R.id.associated_layout);
        associatedState = findViewById(R.id.associated_state);

        bindCameraLayout = findViewById(R.id.bind_camera_layout);
        bindCameraProgress = findViewById(R.id.bind_camera_progress);
        bindCameraTip = findViewById(R.id.bind_camera_tip);
        bindCameraTip.setOnClickListener(onClickListener);
        bindCameraNew = findViewById(R.id.bind_camera_new);

        TextView offlineTipTv = findViewById(R.id.offline_prompt);
        deviceDelete= findViewById(R.id.device_delete);
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        intent.putExtra("com.videogo.EXTRA_OPER", operation);
        // The detector id is added only for a nonzero operation, so a caller that receives 0 gets
        // no id extra.
        if (operation != 0) {
            intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", detectorInfo.getDetectorSubSerial());
        }
        setResult(Activity.RESULT_OK, intent);
        super.finish();
    }

    /**
     * Reads only cached data through .local() and makes no network call. If the detector is
     * missing it returns before reading the device id, so deviceInfo stays null as well.
     */
    public final void initData() {

        localInfo = LocalInfo.getInstance();

        // 取到传递过来的探测器序列号，从上个页面
        String detectorSerial = getIntent().getStringExtra("com.videogo.EXTRA_DETECTOR_ID");
        detectorInfo = DetectorRepository.getDetectorBySubSerial(detectorSerial).local();
        if (detectorInfo == null) {    // 如果探测器信息为空则返回
            return;
        }

        // This enum drives the wording of the zone-alarm row in refreshStateViews.
        detectorType = detectorInfo.getEnumType();

        // 取到传递过来的监控点编号
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        if (!TextUtils.isEmpty(deviceId)) {
            // 根据监控点id查询监控点信息
            deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        }
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.setting);
        // The back button delegates to the activity's onBackPressed through
        // DetectorSettingActivity$1.
        titleBar.addBackButton(new DetectorSettingActivity$1(this));
    }

    public final void initViews() {
        if (detectorInfo != null) {
            // The listener must exist before the refresh calls, because they attach it to the
            // header, guard and bind rows.
            onClickListener = new DetectorSettingActivity$2(this);
            refreshDetectorViews();
            refreshDeviceViews();
            deviceDelete.setOnClickListener(onClickListener);
            deviceDelete.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 1 comes from the rename screen. The new name is written into detectorInfo, saved
        // under the host device serial when a host device is loaded, and put on the label
        // directly, without a full redraw.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {  // 修改探测器名称
            detectorInfo.setLocation(data.getStringExtra("com.videogo.EXTRA_NAME"));
            if (deviceInfo != null) {
                DeviceInfoCtrl.saveDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);
            }
            detectorName.setText(detectorInfo.getLocation());
            operation = 2;   // 操作状态， 2表示已修改
        } else if (requestCode == 2 && resultCode == Activity.RESULT_OK) {  // 修改探测器布防
            // Request 2 comes from the guard screen. The detector is reloaded from the local
            // repository by the returned id, then redrawn, so the guard text and status rows show
            // the stored values.
            detectorInfo = DetectorRepository.
                    getDetectorBySubSerial(data.getStringExtra("com.videogo.EXTRA_DETECTOR_ID")).local();
            refreshDetectorViews();
            operation = 2;
        }
    }

    /**
     * Tapping while the query is running (progress bar visible) does nothing, so the list passed
     * on is always from a finished query. An offline host device gets a toast instead of the bind
     * screen.
     */
    public final void openBindCamera() {
        if (bindCameraProgress.getVisibility() == View.VISIBLE) {
            return;
        }
        if (deviceInfo.isOnline()) {
            Intent intent = new Intent(DetectorSettingActivity.this, DetectorBindCameraActivity.class);
            intent.putExtra("com.videogo.EXTRA_DETECTOR_ID", detectorInfo.getDetectorSubSerial());
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            intent.putExtra("com.videogo.EXTRA_CAMERA_LIST", Parcels.wrap(mBindCameraList));
            startActivity(intent);
        } else {
            showToast(R.string.intelligent_linkage_offline);
        }
        // The "new" marker flag is cleared on every path, so later query results fall to the
        // unbound text instead of the marker.
        localInfo.setBindCameraNew(false);
    }

    // onCreate 经切面拦截后再执行 onCreateBody
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // onCreateBody runs only when the interceptor runs this closure. The args array order
            // (activity, bundle, join point) is the order DetectorSettingActivity$AjcClosure1
            // reads back.
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DetectorSettingActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Passes any Throwable from the hook out unchanged, even checked ones that onCreate
            // does not declare.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * The order is super, layout, findViews, then initData. The missing-detector check must come
     * before initTitleBar and initViews, which use detectorInfo.
     */
    public static final void onCreateBody(DetectorSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super directly, so it goes through the private
        // super$onCreate bridge.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.detector_setting_page);
        activity.findViews();
        activity.initData();

        if (activity.detectorInfo == null) {
            activity.finish();
            return;
        }
        activity.initTitleBar();
        activity.initViews();
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onResume() {
        // Because this runs on every resume, the linked-camera row is queried again after
        // returning from the bind screen.
        super.onResume();
        // 启动异步线程，查询监控点和探测器之间的关联设备
        if (deviceInfo != null) {
            new GetConnectCameraTask().execute();
        }
    }

    // 供监听类调用的提示方法
    public static void showDetectorOfflineToast(DetectorSettingActivity activity, int resId) {
        // These static wrappers let the listener classes show messages through the activity's
        // toast and wait-dialog helpers.
        activity.showToast(resId);
    }

    public static void showDelFailToast(DetectorSettingActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showDeleteNotSupportToast(DetectorSettingActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showDeleteOfflineToast(DetectorSettingActivity activity, int resId) {
        activity.showToast(resId);
    }

    public static void showDeleteWaitDialog(DetectorSettingActivity activity, int resId) {
        activity.showWaitDialog(resId);
    }

    public static void showDeleteSuccessToast(DetectorSettingActivity activity, int resId) {
        activity.showToast(resId);
    }

    // 重新抛出受检异常而无需声明
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable propagates. The
        // RuntimeException return type only lets callers write `throw sneakyThrow(...)`.
        throw (T) thrown;
    }

    /**
     * Loads the host device's linked cameras for this detector in the background and drives the
     * bind-camera row's tip, new marker and progress bar.
     */
    public class GetConnectCameraTask extends HikAsyncTask<Void, Void, List<LinkedCamera>> {
        /**
         * 100000 is the starting value and is treated as "no error" in onPostExecute. Each execute
         * uses a new task, so every query starts clean.
         */
        public int errorCode = 100000;
        public String errorDesc;

        public void onError(int errorCode) {
            // 106002 and 99997 go to the shared hardware and session handlers. Any other code gets
            // a toast with the server description, falling back to the query-failed string.
            switch (errorCode) {
                case 106002:
                    ActivityUtil.handleHardwareError(DetectorSettingActivity.this);
                    break;
                case 99997:
                    ActivityUtil.handleSessionException(DetectorSettingActivity.this);
                    break;
                default:
                    showToast(errorDesc, errorCode, R.string.query_related_device_fail, true);
                    break;
            }
        }

        // 耗时操作之前
        @Override
        public void onPreExecute() {
            super.onPreExecute();

            bindCameraProgress.setVisibility(View.VISIBLE);
            bindCameraTip.setVisibility(View.GONE);
            bindCameraNew.setVisibility(View.GONE);
        }

        @Override
        public List<LinkedCamera> doInBackground(Void... params) {
            // 判断网络连接状态
            if (!NetworkUtil.isNetworkAvailable(DetectorSettingActivity.this)) {
                // Marks the missing network so that onPostExecute shows the retry state and the
                // default toast from onError.
                errorCode = 99991;
                return null;
            }
            try {
                // 根据设备序列号和探测器序列号，调用sdk方法查询关联的监控点
                return DeviceRepository.linkedCameras(deviceInfo.getDeviceSerial(), detectorInfo.getDetectorSubSerial()).get();
            } catch (VideoGoNetSDKException e) {
                // A 99998 code leaves errorCode at 100000, so the null result shows as unbound (or
                // the new marker) with no error UI.
                if (e.getErrorCode() != 99998) {
                    errorCode = e.getErrorCode();
                    errorDesc = e.getResultDes();
                }
            }
            return null;
        }

        // 耗时操作后
        @Override
        public void onPostExecute(List<LinkedCamera> result) {
            super.onPostExecute(result);
            bindCameraProgress.setVisibility(View.GONE);
            mBindCameraList = null;
            // Only the first linked camera is shown. Its name comes from the local device cache
            // and falls back to its sub-serial when the camera is not cached.
            if (result != null && result.size() > 0) {  // 如果查询结果不为空
                mBindCameraList = result;
                // 监控点
                DeviceInfo camera = DeviceRepository.getDevice(result.get(0).getDevSubSerial(), DeviceDataSource.ALL_FILTER)
                        .local();
                // 设置监控点的名字
                bindCameraTip.setText(camera != null ? camera.getName() : result.get(0).getDevSubSerial());
                // A non-null tag tells the click listener to open the bind screen. The error
                // branch below sets it back to null so that a tap reruns the query.
                bindCameraTip.setTag(bindCameraTip.getText());
                bindCameraTip.setVisibility(View.VISIBLE);
            } else if (localInfo.isBindCameraNew()) {   // 新关联摄像机
                bindCameraNew.setVisibility(View.VISIBLE);
            } else {
                bindCameraTip.setText(R.string.unbind_camera);
                bindCameraTip.setTag(bindCameraTip.getText());
                bindCameraTip.setVisibility(View.VISIBLE);
            }

            // An error overrides whichever branch ran above. For example, with no network,
            // errorCode is 99991, so the tip reads "refresh" with a null tag and the default toast
            // appears.
            if (errorCode != 100000) {
                bindCameraTip.setText(R.string.refresh);
                bindCameraTip.setTag(null);
                bindCameraTip.setVisibility(View.VISIBLE);
                onError(errorCode);
            }
            // Reattached after each result, so the tip is always clickable once the query ends.
            bindCameraTip.setOnClickListener(onClickListener);
        }

    }

    /**
     * Draws the detector's image, name, sub-serial, guard summary and status rows. It also makes
     * the header open the rename screen, which refreshDeviceViews may undo when renaming is
     * unsupported.
     */
    public final void refreshDetectorViews() {
        if (detectorInfo != null) {
            detectorImage.setImageDrawable(detectorInfo.getDrawable());
            detectorName.setText(detectorInfo.getDisplayName());
            detectorSn.setText(detectorInfo.getDetectorSubSerial());
            detectorInfoLayout.setOnClickListener(onClickListener);

            // Any one of the three modes enabled clears the guard text. Only when all three are
            // off does it read "closed".
            if (detectorInfo.isAtHomeEnable() || detectorInfo.isOutDoorEnable() || detectorInfo.isSleepEnable()) {
                guardState.setText(null);
            } else {
                guardState.setText(R.string.closed);
            }

            refreshStateViews();
        }
    }

    /**
     * Only shows and wires rows and never hides the guard or bind rows again, so repeated calls
     * cannot remove a row that was already shown.
     */
    public final void refreshDeviceViews() {
        if (deviceInfo == null) {
            associatedLayout.setVisibility(View.GONE);
        } else {
            associatedState.setText(deviceInfo.getName());
            associatedLayout.setVisibility(View.VISIBLE);
        }

        if (deviceInfo != null) {
            if (!TextUtils.isEmpty(deviceInfo.getSupports().getSupportModifyDetectorguard())) {
                guardLayout.setVisibility(View.VISIBLE);
                guardLayout.setOnClickListener(onClickListener);
            }

            // The bind row needs both the host's IPC link support value of 1 and interconnectivity
            // support on the detector.
            if (deviceInfo.getSupports().getSupportIpcLink() == 1 && detectorInfo.isSupportInterconnectivity()) {
                bindCameraLayout.setVisibility(View.VISIBLE);
                bindCameraLayout.setOnClickListener(onClickListener);
            }
            // A value of 0 removes both the arrow and the header click listener that
            // refreshDetectorViews attached.
            if (deviceInfo.getSupports().getSupportModifyDetectorname() == 0) {
                detectorNameArrow.setVisibility(View.GONE);
                detectorInfoLayout.setOnClickListener(null);
            }
        }
    }

    /**
     * Rebuilds the status list from scratch each time, so repeated refreshes after a guard change
     * don't stack duplicate rows.
     */
    public final void refreshStateViews() {
        if (detectorInfo != null) {
            // 刷新探测器状态
            stateParentLayout.removeAllViews();

            // 如果探测器状态为离线 0为在线、1为离线
            if (detectorInfo.getOlStatus() == 1) {
                // While the detector is offline, only the offline row is built; zone alarm and
                // battery are checked only when it is online.
                View stateView = getLayoutInflater().inflate(R.layout.detector_settings_state_item, stateParentLayout, false);
                // Only the first row keeps the "state" label. Later rows make it INVISIBLE, which
                // keeps their alignment. For example, online with zfStatus 1 and uvStatus 1 gives
                // an alarm row with the label, then a battery row without it.
                if (stateParentLayout.getChildCount() > 0) {
                    stateView.findViewById(R.id.state).setVisibility(View.INVISIBLE);
                }
                TextView stateValue = (TextView) stateView.findViewById(R.id.state_value);
                stateValue.setText(R.string.offline);
                stateValue.setTextColor(0xfff85800);
                TextView stateDesc = (TextView) stateView.findViewById(R.id.state_desc);
                stateDesc.setText(R.string.please_check_the_distance);
                stateParentLayout.addView(stateView);
            } else {
                // 如果防区状态为告警状态
                if (detectorInfo.getZfStatus() == 1) {
                    View stateView = getLayoutInflater().inflate(R.layout.detector_settings_state_item, stateParentLayout, false);
                    if (stateParentLayout.getChildCount() > 0) {
                        stateView.findViewById(R.id.state).setVisibility(View.INVISIBLE);
                    }
                    TextView stateValue = (TextView) stateView.findViewById(R.id.state_value);
                    stateValue.setTextColor(getResources().getColor(R.color.state_warning_text));
                    TextView stateDesc = (TextView) stateView.findViewById(R.id.state_desc);
                    // The detector type picks the alarm wording. Types not listed get a generic
                    // "abnormal" with no description.
                    switch (detectorType) {
                        case MAGNETOMETER:
                        case MOVE_MAGNETOMETER:
                            stateValue.setText(R.string.opened);
                            stateDesc.setText(R.string.please_check_the_door_or_window);
                            break;
                        case GAS:
                            stateValue.setText(R.string.gas_leak);
                            stateDesc.setText(R.string.gas_leak_desc);
                            break;
                        case WATERLOGGING:
                            stateValue.setText(R.string.ponding);
                            stateDesc.setText(R.string.ponding_desc);
                            break;
                        default:
                            stateValue.setText(R.string.abnormal);
                            stateDesc.setVisibility(View.GONE);
                            break;
                    }
                    stateParentLayout.addView(stateView);
                }

                // 电池状态  0为正常， 1为低
                if (detectorInfo.getUvStatus() == 1) {
                    View stateView = getLayoutInflater().inflate(R.layout.detector_settings_state_item, stateParentLayout, false);
                    if (stateParentLayout.getChildCount() > 0) {
                        stateView.findViewById(R.id.state).setVisibility(View.INVISIBLE);
                    }
                    TextView stateValue = (TextView) stateView.findViewById(R.id.state_value);
                    stateValue.setText(R.string.battery_is_low);
                    stateValue.setTextColor(getResources().getColor(R.color.state_abnormal_text));
                    TextView stateDesc = (TextView) stateView.findViewById(R.id.state_desc);
                    stateDesc.setText(R.string.please_replace_battery);
                    stateParentLayout.addView(stateView);
                }
            }

            // 没有任何异常状态时显示正常
            if (stateParentLayout.getChildCount() == 0) {
                // Added only when no other row was added, so the list is never empty.
                View stateView = getLayoutInflater().inflate(R.layout.detector_settings_state_item, stateParentLayout, false);
                TextView stateValue = (TextView) stateView.findViewById(R.id.state_value);
                stateValue.setText(R.string.normal);
                stateValue.setTextColor(getResources().getColor(R.color.state_normal_text));
                View stateDesc = stateView.findViewById(R.id.state_desc);
                stateDesc.setVisibility(View.GONE);
                stateParentLayout.addView(stateView);
            }
        }
    }

    /**
     * Deletes the detector from its host device. It is started only from the delete dialog, and
     * only while the host device is online.
     */
    public class DeleteProbe extends HikAsyncTask<Void, Void, Integer> {
        // 耗时操作之前
        @Override
        public void onPreExecute() {
            showDeleteWaitDialog(DetectorSettingActivity.this, R.string.probe_delete);
        }

        @Override
        public Integer doInBackground(Void... params) {
            // Passes the host device, the sub-serial, and the detector type in both its raw and
            // enum form. The returned code is 0 on success.
            return DeviceInfoCtrl.getInstance().delDetector(DeviceInfoEx.getInstance(deviceInfo),
                    detectorInfo.getDetectorSubSerial(), detectorInfo.getDetectorType(), detectorType.getType());
        }

        // 耗时操作后
        @Override
        public void onPostExecute(Integer errorCode) {
            dismissWaitDialog();
            switch (errorCode) {
                case 0:
                    showDeleteSuccessToast(DetectorSettingActivity.this, R.string.probe_delete_success);
                    // After this, finish runs the overridden finish, which calls setResult again
                    // with an intent carrying operation 3 and the detector id.
                    operation = 3;    // 删除成功
                    // Removes the cached detector and refreshes the camera groups before leaving,
                    // so other screens don't show the deleted detector.
                    DeviceInfoCtrl.deleteDetectorInfo(deviceInfo.getDeviceSerial(), detectorInfo);

                    CameraGroupHelper.INSTANCE.refreshAllGroup();

                    setResult(RESULT_OK);
                    finish();
                    break;
                default:
                    LogUtil.errorLog(TAG, "删除失败原因" + "  errorCode = " + errorCode);
                    // 380121 gets the detector-offline message; every other failure code gets the
                    // generic delete-failed toast.
                    if (errorCode != 380121) {
                        showDelFailToast(DetectorSettingActivity.this, R.string.alarm_message_del_fail_txt);
                    } else {
                        showDetectorOfflineToast(DetectorSettingActivity.this, R.string.detector_delete_offline);
                    }
                    break;
            }
        }
    }
}
