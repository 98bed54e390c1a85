/*
 * Settings screen for person detection on one device channel. It reads the serial and channel from
 * the launch intent, loads DeviceInfo from the local repository, and shows rows whose visibility
 * follows humanIntelligentDetection == 1 and the device's support flags. onCreate is routed
 * through YsDeviceInfoInterceptor, which calls initActivity. The detection switch goes through the
 * presenter, which reports back in switchDeviceStatusSuccess. No-disturb uses NoDisturbTask, and
 * the telephone-alarm and sensitivity rows load asynchronously. The single deviceInfo field is
 * shared by all of these, is saved locally after each successful change, and is reloaded in
 * onResume.
 */
package com.videogo.devicedetect.body;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.data.device.AlarmNoDisturbRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.data.user.UserRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.AlarmNoDisturbInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.reactnative.navigator.RNServiceTelNavigator;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LocalInfo;
import com.videogo.util.NetworkUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicedetect/DetectionPeopleSettingActivity", extras = 5)
public class DetectionPeopleSettingActivity extends BaseActivity implements DetectionPeopleSettingContract.View{

    /**
     * Null until the static block below runs; it is filled at class load, before onCreate ever
     * uses it.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public String deviceSerial;
    /**
     * Stays 1 if the launch intent carries no channel extra, because initActivity reads it with 1
     * as the default.
     */
    public int channelNo = 1;
    /**
     * Loaded from the local store only; if it is null after initData, initActivity finishes the
     * activity before the title bar is set up.
     */
    public DeviceInfo deviceInfo;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.detection_btn)
    public Button mDetectionBtn;
    @BindView(R2.id.detection_sensitivity_layout)
    public View mDetectionSensitivityLayout;
    @BindView(R2.id.detection_sensitivity_state_tv)
    public TextView mDetectionSensitivityStateView;
    @BindView(R2.id.button_no_disturb)
    public Button mNoDisturbButton;
    @BindView(R2.id.alarm_no_disturb_layout)
    public View mNoDisturbParentLayout;
    @BindView(R2.id.alarm_tel_alarm_layout)
    public View mTelAlarmLayout;
    @BindView(R2.id.alarm_tel_alarm_pb)
    public ProgressBar mTelAlarmLoading;
    @BindView(R2.id.alarm_tel_alarm_retry)
    public TextView mTelAlarmRetry;
    @BindView(R2.id.alarm_tel_alarm_state)
    public TextView mTelAlarmState;
    @BindView(R2.id.alarm_tel_alarm_arrow)
    public View mTelAlarmArrow;
    @BindView(R2.id.wander_alarm)
    public View mWanderAlarmLayout;
    @BindView(R2.id.wander_alarm_duration_value)
    public TextView mWanderAlarmTv;
    public DetectionPeopleSettingPresenter presenter;

    static {
        initOnCreateJoinPoint();
    }

    /**
     * Builds the shared description of the protected onCreate(Bundle) execution; each onCreate
     * call turns it into a JoinPoint for the interceptor.
     */
    public static void initOnCreateJoinPoint() {
        Factory factory = new Factory("DetectionPeopleSettingActivity.java", DetectionPeopleSettingActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.body.DetectionPeopleSettingActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 144);
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.string_people_detection);
        // The listener routes its click through the user-action interceptor, which ends in
        // onBackPressed.
        mTitleBar.addBackButton(new DetectionPeopleSettingActivity$1(this));
    }

    /**
     * The two extra keys here must match the ones initActivity reads, or the screen opens with a
     * null serial and channel 1.
     */
    public static void launch(Context context,String deviceSerial,int channelNo){
        Intent intent = new Intent(context,DetectionPeopleSettingActivity.class);
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceSerial);
        intent.putExtra("com.videogo.EXTRA_CHANNEL_NO",channelNo);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // The body of onCreate is not run here: it is wrapped in a closure, and it runs when
            // YsDeviceInfoInterceptor proceeds with that closure.
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DetectionPeopleSettingActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Rethrows whatever the interceptor threw, checked or not, without wrapping it.
            throw rethrow(thrown);
        }
    }

    /**
     * onCreate 的实际内容，由拦截器回调执行
     */
    public static final void initActivity(DetectionPeopleSettingActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so the page key and super.onCreate go through private
        // helpers; the page key is set before the base class onCreate runs.
        activity.superSetPageKey(30007);
        activity.superOnCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, or the @BindView fields would find no
        // views.
        activity.setContentView(R.layout.activity_detection_setting);
        // The activity is passed twice, once as the Context and once as the contract View the
        // presenter reports back to.
        activity.presenter = new DetectionPeopleSettingPresenter(activity,activity);
        ButterKnife.bind(activity);
        activity.deviceSerial = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        activity.channelNo = activity.getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO",1);
        // initData reads only the local store, so a device that has not been saved locally ends up
        // here as null.
        activity.initData();
        if (activity.deviceInfo == null) {
            activity.showToast(R.string.device_have_not_added);
            // return skips initTitleBar, so a finishing activity never wires its back button.
            activity.finish();
            return;
        }
        activity.initTitleBar();
    }


    @OnClick(R2.id.detection_btn)
    public void OnClickDetectionPeople(){
        HikStat.onEvent(15098);
        // Turning detection off (state 1) first asks for confirmation, and cancel just closes the
        // dialog. Any other state is switched on at once with no prompt.
        if (deviceInfo.getHumanIntelligentDetection() == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {

                }
            }).setPositiveButton(R.string.certain, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    switchHumanDetection();
                }
            });
            builder.setMessage(this.getString(R.string.close_detection_tip));
            builder.create().show();
        } else {
            switchHumanDetection();
        }
    }

    @OnClick(R2.id.detection_sensitivity_layout)
    public void OnClickDetectionSensitivity(){
        HikStat.onEvent(15099);
        // Opens the sensitivity screen for this serial; the label here is refreshed from the store
        // when onResume runs again.
        RNDeviceSettingNavigator.startSensitiveSetting(this, deviceInfo.getDeviceSerial());
        this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    @OnClick(R2.id.alarm_tel_alarm_layout)
    public void OnClickTelephoneAlarmLayout(){
        HikStat.onEvent(15100);
        // A LocalInfo flag chooses between the React Native telephone service page (1005 passed as
        // given) and a web page at the detection tel-alarm path.
        if (LocalInfo.getInstance().isTelephoneAlarmRN()){
            RNServiceTelNavigator.startRnServiceTel(this, 1005);
        }else{
            WebUtil.openTelAramService(this, UrlManager.PATH_DETECTION_TEL_ALARM_SERVICE);
            this.overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
        }
    }

    /**
     * 更新检测灵敏度显示
     */
    public final void updateDetectionSensitivity() {
        // The row shows only when sensitivity adjustment is supported (> 0) and detection is on.
        // The label is refreshed either way, so it is current when the row later becomes visible.
        if (deviceInfo != null
                && deviceInfo.getSupports().getSupportSensibilityAdjust() > 0
                && deviceInfo.getHumanIntelligentDetection() == 1) {
            mDetectionSensitivityLayout.setVisibility(View.VISIBLE);
        } else {
            mDetectionSensitivityLayout.setVisibility(View.GONE);
        }
        updateSensitivityState();
    }

    /**
     * 更新请勿打扰button
     */
    public final void updateNoDisturbButton() {
        mNoDisturbButton.setVisibility(View.VISIBLE);
        // A missing no-disturb record counts as off, the same rule onNoDisturbButtonClick uses to
        // pick the opposite value.
        if (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_on);
        } else {
            mNoDisturbButton.setBackgroundResource(R.drawable.autologin_off);
        }
    }

    public final void updateNoDisturbLayout() {
        // The no-disturb button is only updated while its row is visible, so it is not touched
        // while detection is off.
        if (deviceInfo != null && deviceInfo.getHumanIntelligentDetection() == 1) {
            mNoDisturbParentLayout.setVisibility(View.VISIBLE);
            updateNoDisturbButton();
        } else {
            mNoDisturbParentLayout.setVisibility(View.GONE);
        }
    }

    public final void updateWanderAlarm() {
        // Needs both wander-duration support and detection on. If status optionals are missing,
        // the row shows but keeps its previous text. The duration string fills the format's
        // placeholder as it is, with no parsing.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportWanderAlarmDuration() > 0 && deviceInfo.getHumanIntelligentDetection() == 1) {
            mWanderAlarmLayout.setVisibility(View.VISIBLE);
            if (null != deviceInfo.getStatusInfo() && deviceInfo.getStatusInfo().getOptionals() != null) {
                String duration = deviceInfo.getStatusInfo().getOptionals().getmBodyDetectTimeInterval();
                mWanderAlarmTv.setText(String.format(getString(R.string.devicedetect_wander_alarm_duration_value), duration));
            }
        } else {
            this.mWanderAlarmLayout.setVisibility(View.GONE);
        }
    }


    public final void switchHumanDetection(){
        // Asks for the opposite state: 1 becomes 0, and any other value becomes 1. Event type 200
        // is the value switchDeviceStatusSuccess matches to apply the result.
        presenter.switchDeviceStatus(deviceInfo.getDeviceSerial(),
                channelNo,
                (deviceInfo.getHumanIntelligentDetection() == 1 ? 0 : 1),
                200);
    }


    public final void initData(){
        deviceInfo = DeviceRepository.getDevice(deviceSerial,DeviceDataSource.ALL_FILTER).local();
    }

    /**
     * 请勿打扰
     */
    @OnClick(R2.id.button_no_disturb)
    public void onNoDisturbButtonClick() {
        HikStat.onEvent(15634);
        int enable;
        if (deviceInfo.getAlarmNoDisturb() != null && deviceInfo.getAlarmNoDisturb().getEnable() == 1) {
            enable = 0;
        } else {
            enable = 1;
        }
        (new NoDisturbTask()).execute(enable);
    }

    /**
     * Runs in three steps. onPreExecute shows a modal, non-cancelable wait dialog. doInBackground
     * sends the remote setting. onPostExecute dismisses the dialog, then saves the new state
     * locally and redraws the button, or shows a failure toast. enable and errorCode are written
     * in the background step and read in onPostExecute.
     */
    public class NoDisturbTask extends HikAsyncTask<Integer, Void, Boolean> {
        public int errorCode = 0;
        public int enable;
        public Dialog waitDialog;

        private NoDisturbTask(){

        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            waitDialog = new WaitDialog(DetectionPeopleSettingActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
            waitDialog.setCancelable(false);
            waitDialog.show();
        }

        @Override
        public Boolean doInBackground(Integer... param) {
            // Kept in a field because onPostExecute receives only the Boolean result and still
            // needs the requested value.
            enable = param[0];
            // 99991 is set for the no-network case; an SDK exception sets its own code. Either is
            // passed to the failure toast.
            if (!NetworkUtil.isNetworkAvailable(DetectionPeopleSettingActivity.this)) {
                errorCode = 99991;
                return false;
            }
            try {
                // get() blocks this background thread until the remote call finishes; a failure
                // arrives as VideoGoNetSDKException and its code is kept for the toast.
                AlarmNoDisturbRepository.configAlarmNoDisturb(DetectionPeopleSettingActivity.this.deviceInfo.getDeviceSerial(),enable).get();
            } catch (VideoGoNetSDKException e) {
                e.printStackTrace();
                errorCode = e.getErrorCode();
                return false;
            }
            return true;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            waitDialog.dismiss();
            if (result) {
                // A device with no no-disturb record gets a new one for this serial, so setEnable
                // below has an object to write into.
                if (deviceInfo.getAlarmNoDisturb() == null) {
                    AlarmNoDisturbInfo info = new AlarmNoDisturbInfo();
                    info.setDeviceSerial(deviceInfo.getDeviceSerial());
                    deviceInfo.setAlarmNoDisturb(info);
                }
                deviceInfo.getAlarmNoDisturb().setEnable(enable);
                // Saving locally keeps onResume and refreshDeviceState, which reload from the
                // local store, showing the new state.
                DeviceRepository.saveDevice(deviceInfo,DeviceDataSource.ALL_FILTER).local();
                showToast(enable == 1 ? R.string.alarm_setted_success : R.string.alarm_setted_close_success);
                updateNoDisturbButton();
            } else {
                String msg;
                // The failure text follows the direction that was attempted, not the current
                // state.
                if (enable == 1) {
                    msg = getString(R.string.detail_open_alarm_fail);
                } else {
                    msg = getString(R.string.detail_close_alarm_fail);
                }
                showToast(msg, errorCode, false);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // If initActivity's local lookup failed, the lookup is retried here; every refresh below
        // then handles a null deviceInfo.
        if (deviceInfo == null) {
            deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        }

        // refreshDeviceState reloads deviceInfo first, so the sensitivity, tel-alarm and wander
        // rows all read the latest local copy.
        refreshDeviceState();
        updateDetectionSensitivity();
        updateTelAlarmState();
        updateWanderAlarm();
    }

    @OnClick(R2.id.wander_alarm)
    public void onWanderAlarmDurationClicked() {
        // The string "0" is used when status optionals are absent; Integer.valueOf turns the
        // string into the int the navigator takes.
        String bodyDetectTimeInterval = "0";
        if (null != deviceInfo.getStatusInfo() && deviceInfo.getStatusInfo().getOptionals() != null) {
            bodyDetectTimeInterval = deviceInfo.getStatusInfo().getOptionals().getmBodyDetectTimeInterval();
        }
        RNDeviceSettingNavigator.openWanderAlarmDuration(this, Integer.valueOf(bodyDetectTimeInterval), deviceInfo.getDeviceSerial());
    }

    @Override
    public void switchDeviceStatusSuccess(int eventType, int status) {
        // Skips the update when the activity is finishing, so no views are changed on a closing
        // screen.
        if (isFinishing())
            return;

        switch (eventType) {
            // Only event 200, the detection switch, is handled. The new status is cached and saved
            // locally, then the button, sensitivity, no-disturb and wander rows are redrawn, since
            // all of them depend on it.
            case 200:
                deviceInfo.setHumanIntelligentDetection(status);
                DeviceRepository.saveDevice(deviceInfo,DeviceDataSource.ALL_FILTER).local();
                mDetectionBtn.setBackgroundResource(status == 1 ? R.drawable.autologin_on
                        : R.drawable.autologin_off);
                updateDetectionSensitivity();
                updateNoDisturbLayout();
                updateWanderAlarm();
                break;
            default:
                break;
        }
    }

    /**
     * 更新电话告警状态
     */
    public final void showTelAlarmState(int tag) {
        // The default label sits on case 0, so any code other than 1 to 5, such as -1 or 9, also
        // shows not_opened. Code 5 shows unrelated.
        switch (tag) {
            //0-尚未开通 1-未启动，2-已过期，3-正常使用，4-停止服务
            case 0:
            default:
                mTelAlarmState.setText(R.string.not_opened);
                break;
            case 1:
                mTelAlarmState.setText(R.string.inactive);
                break;
            case 2:
                mTelAlarmState.setText(R.string.expired);
                break;
            case 3:
                mTelAlarmState.setText(R.string.normal_using);
                break;
            case 4:
                mTelAlarmState.setText(R.string.service_stopped);
                break;
            case 5:
                mTelAlarmState.setText(R.string.unrelated);
                break;

        }
    }

    /**
     * 更新电话告警状态
     */
    public final void updateTelAlarmState() {
        // Shown only when supportDefence is non-zero. A spinner replaces the state, arrow and
        // retry views while the "TEL" service status loads. An error shows retry, and a result
        // shows the state label and arrow. Both callbacks return early once the activity is
        // finishing.
        if (deviceInfo != null && deviceInfo.getSupports().getSupportDefence() != 0) {
            mTelAlarmLayout.setVisibility(View.VISIBLE);
            mTelAlarmLoading.setVisibility(View.VISIBLE);
            mTelAlarmRetry.setVisibility(View.GONE);
            mTelAlarmState.setVisibility(View.GONE);
            mTelAlarmArrow.setVisibility(View.GONE);
            UserRepository
                    .getUserDeviceSpStatus(deviceInfo.getDeviceSerial(),
                            "TEL")
                    .asyncRemote(new AsyncListener<Integer, VideoGoNetSDKException>() {
                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            super.onError(e);
                            if (isFinishing())
                                return;
                            mTelAlarmLoading.setVisibility(View.GONE);
                            mTelAlarmRetry.setVisibility(View.VISIBLE);
                            mTelAlarmState.setVisibility(View.GONE);
                            mTelAlarmArrow.setVisibility(View.GONE);
                        }

                        @Override
                        public void onResult(Integer sResult, From from) {
                            if (isFinishing())
                                return;
                            mTelAlarmLoading.setVisibility(View.GONE);
                            mTelAlarmRetry.setVisibility(View.GONE);
                            mTelAlarmState.setVisibility(View.VISIBLE);
                            mTelAlarmArrow.setVisibility(View.VISIBLE);
                            //0-尚未开通 1-未启动，2-已过期，3-正常使用，4-停止服务
                            showTelAlarmState(sResult);
                        }
                    });
        } else {
            mTelAlarmLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Picks one of two label scales. When supportSensibilityAdjust is 5: 0 to 2 give low, 3 and 4
     * give middle, 5 and 6 give hign. Otherwise every step from 2 to 6 has its own label. Example:
     * a value of 4 shows middle on the first scale and hign on the second. A value outside 0 to 6
     * keeps the initial low.
     */
    public final String getSensitivityLabel(int sensitivity) {
        int resId = R.string.low;
        if (deviceInfo.getSupports().getSupportSensibilityAdjust() == 5) {
            switch (sensitivity) {
                case 0:
                case 1:
                case 2:
                    resId = R.string.low;
                    break;
                case 3:
                case 4:
                    resId = R.string.middle;
                    break;
                case 5:
                case 6:
                    resId = R.string.hign;
                    break;
            }
        } else {
            switch (sensitivity) {
                case 0:
                case 1:
                    resId = R.string.low;
                    break;
                case 2:
                    resId = R.string.low_1;
                    break;
                case 3:
                    resId = R.string.middle;
                    break;
                case 4:
                    resId = R.string.hign;
                    break;
                case 5:
                    resId = R.string.hign_1;
                    break;
                case 6:
                    resId = R.string.ultrahigh;
                    break;
            }
        }
        return getString(resId);
    }

    public final void updateSensitivityState() {
        if (deviceInfo == null) {
            return;
        }
        try {
            // Video locks read the cached sensitivity record of type 2 for this channel. Without a
            // cached record they fetch the list remotely, store it on deviceInfo, then look again.
            // Other devices read holeSensitivity from the status optionals.
            if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.VideoLock) {
                SensitivityInfo sensitivityInfo = deviceInfo.getSensitivityInfo(channelNo, 2);
                if(sensitivityInfo != null){
                    mDetectionSensitivityStateView.setText(getSensitivityLabel(sensitivityInfo.getVlaue()));
                } else {
                    SensitivityInfoRepository.getSensitivityInfo(deviceInfo.getDeviceSerial(),channelNo).asyncRemote(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(List<SensitivityInfo> sensitivityInfos, From from) {
                            deviceInfo.setSensitivityInfos(sensitivityInfos);
                            //找到设备的灵敏度参数对象
                            SensitivityInfo sensitivityInfo = deviceInfo.getSensitivityInfo(channelNo,2);
                            if(sensitivityInfo != null){
                                mDetectionSensitivityStateView.setText(getSensitivityLabel(sensitivityInfo.getVlaue()));
                            }
                        }
                    });
                }
            } else {
                int holeSensitivity = deviceInfo.getStatusInfo().getOptionals().getHoleSensitivity();
                mDetectionSensitivityStateView.setText(getSensitivityLabel(holeSensitivity));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refreshDeviceState(){
        if (deviceInfo != null) {
            // Reloads by serial so changes saved by other code into the local store since the last
            // read show up. If the serial is no longer stored, deviceInfo becomes null and the
            // block below is skipped.
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(),
                    DeviceDataSource.ALL_FILTER).local();
        }
        if(deviceInfo != null){
            mDetectionBtn.setBackgroundResource(deviceInfo.getHumanIntelligentDetection() == 1 ?
                    R.drawable.autologin_on : R.drawable.autologin_off);
            //人体检测开关打开时，才显示，隐藏的时候，硬隐藏
            mDetectionSensitivityLayout.setVisibility(deviceInfo.getHumanIntelligentDetection() == 1 ?
                    View.VISIBLE : View.GONE);
        }
        // Both helpers check deviceInfo themselves, so they still run and hide their rows when the
        // reload found nothing.
        updateNoDisturbLayout();
        updateWanderAlarm();
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static initActivity reach BaseActivity.setPageKey, which a static method cannot
     * call through super.
     */
    private void superSetPageKey(int pageKey) {
        super.setPageKey(pageKey);
    }

    /**
     * Gives initActivity a way to run the base onCreate; calling this.onCreate instead would go
     * through the interceptor again.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


}
