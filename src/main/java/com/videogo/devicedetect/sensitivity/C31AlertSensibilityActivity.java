/*
 * A screen for viewing and changing a device's detection sensitivity among three levels. onCreate
 * hands a closure to a device-info interceptor; when the closure runs, runOnCreate calls the base
 * onCreate, sets the layout, finds the views, loads data and sets up the title bar. The device is
 * read from the local repository using the serial in the intent. Its sensitivity entry comes from
 * the cached device or a remote fetch, and only after that are the switch and tips initialised.
 * Each switch move sends the new value, while the requesting flag blocks overlapping requests.
 */
package com.videogo.devicedetect.sensitivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.SensitivityInfoRepository;
import com.videogo.devicedetect.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.SensitivityInfo;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.ExSwitch;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicedetect/C31AlertSensibilityActivity", extras = 5)
public class C31AlertSensibilityActivity extends RootActivity {
    /**
     * Set in the static block before any instance exists, so onCreate can build its join point
     * from it.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static final String TAG;
    /**
     * True from the start of a set request until either callback runs. While it is true,
     * setDetectionSensitivity ignores further switch moves.
     */
    public boolean requesting = false;
    public DeviceInfo deviceInfo;
    /**
     * The current sensitivity entry, whose value drives the switch position and the tips. A set
     * request changes its value only in the success callback.
     */
    public SensitivityInfo sensitivityInfo;

    public TitleBar titleBar;
    public ExSwitch switchView;
    public TextView tipText;
    public ImageView sensorImage;
    public TextView topTipLowText;
    public TextView topTipMidText;
    public TextView topTipHighText;

    static {
        initJoinPoints();
        TAG = C31AlertSensibilityActivity.class.getName();
    }

    public static void initJoinPoints() {
        Factory factory = new Factory("C31AlertSensibilityActivity.java", C31AlertSensibilityActivity.class);
        onCreateJoinPoint = factory.makeSJP(JoinPoint.METHOD_EXECUTION, factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.sensitivity.C31AlertSensibilityActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 52);
    }

    /**
     * The real body runs only through the closure's run, which calls runOnCreate. If the closure
     * is never run, the base onCreate is skipped as well.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new C31AlertSensibilityActivity$AjcClosure1(new Object[]{this, savedInstanceState, point}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    //onCreate的实际内容，经拦截器回调执行
    public static final void runOnCreate(C31AlertSensibilityActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // The layout is set before findViews because the lookups need the content view. Views must
        // be found before initData, because initData may call initViews immediately.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.c31_alert_sensibility_page);
        activity.findViews();
        activity.initData();
        activity.setupTitleBar();
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    public final void findViews() {
        titleBar = findViewById(R.id.title_bar);
        switchView = findViewById(R.id.sensitivity_switch);
        tipText = findViewById(R.id.tip);
        topTipLowText = findViewById(R.id.top_tip_low);
        topTipMidText = findViewById(R.id.top_tip_mid);
        topTipHighText = findViewById(R.id.top_tip_high);
        sensorImage = findViewById(R.id.image_sensor);
    }

    public final void initData() {
        Intent in = getIntent();
        // With no intent or no local device the screen stays unconfigured: initViews is never
        // called, so the switch gets no listener.
        if (in == null){
            return;
        }
        String deviceSerial = in.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }

        // The arguments 1 and 0 are the same values that setDetectionSensitivity writes as channel
        // number and sensitivity type.
        sensitivityInfo = deviceInfo.getSensitivityInfo(1, 0);
        if (sensitivityInfo == null) {
            // On a cache miss, a wait dialog is shown and the list is fetched remotely. In that
            // case initViews runs only inside the callbacks, after the dialog is dismissed.
            showWaitDialog();
            SensitivityInfoRepository.getSensitivityInfo(deviceInfo.getDeviceSerial(), 1)
                    .asyncRemote(new AsyncListener<List<SensitivityInfo>, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(List<SensitivityInfo> list, From from) {
                            dismissWaitDialog();
                            // The fetched list is stored on the device and the same lookup is
                            // repeated. If there is still no match, a fresh SensitivityInfo is
                            // used so that initViews never reads from null.
                            deviceInfo.setSensitivityInfos(list);
                            sensitivityInfo = deviceInfo.getSensitivityInfo(1, 0);
                            if (sensitivityInfo == null) {
                                sensitivityInfo = new SensitivityInfo();
                            }
                            initViews();
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            dismissWaitDialog();
                            // On failure a fresh SensitivityInfo is used, so the screen still
                            // opens with that object's default value. valueToIndex moves any value
                            // below 2 to the first position.
                            sensitivityInfo = new SensitivityInfo();
                            initViews();
                        }
                    });
        }else {
            initViews();
        }
    }

    public final void initViews(){
        // Position and tips are set before the listener is attached, so the initial
        // setSelectedIndex cannot reach this onSwitch.
        switchView.setSelectedIndex(valueToIndex(sensitivityInfo.getVlaue()));
        updateSensitivityTip(sensitivityInfo.getVlaue());
        switchView.setOnSwitchListener(new ExSwitch.OnSwitchListener() {
            // Compares the new position with the stored value's position, so returning to the
            // current level sends nothing. For example, a stored value of 4 maps to index 1, so a
            // move to index 1 is ignored.
            @Override
            public void onSwitch(int which, int previous) {
                //如果前后位置不同，那么久更改灵敏度
                if (which != valueToIndex(sensitivityInfo.getVlaue())){
                    //位置值向元素值转换  0,1,2  -> 2,4,6
                    setDetectionSensitivity(which * 2 + 2);
                }
            }

            // Dragging has no effect here; only onSwitch can send a request.
            @Override
            public void onDragging() {

            }
        });
    }

    public final void setupTitleBar(){
        titleBar.setTitle(R.string.c31_dectcion_sensitivity);
        // The back listener routes the click through the interceptor before onBackPressed is
        // called.
        titleBar.addBackButton(new C31AlertSensibilityActivity$2(this));
    }

    //元素值向位置值转换 其实就是 2,4,6  -> 0,1,2
    public final int valueToIndex(int value){
        // Integer division minus one gives 2→0, 4→1, 6→2, 3→0 and 5→1. Values below 2 give -1 and
        // are raised to 0, while values of 8 or more give 3 or more and are left as they are.
        int index = (value / 2) - 1;
        if (index < 0){
            return 0;
        }else {
            return index;
        }
    }

    //更新界面提示样式
    public final void updateSensitivityTip(int value){
        // All three top tips are hidden first, so a value in one of the three ranges leaves
        // exactly one visible. A value above 6 leaves all three hidden and keeps the previous tip
        // text and image.
        topTipLowText.setVisibility(View.GONE);
        topTipMidText.setVisibility(View.GONE);
        topTipHighText.setVisibility(View.GONE);
        // A value of 2 or less, including 0 and negatives, counts as low; 3 to 4 is mid; 5 to 6 is
        // high.
        if (value <= 2){
            tipText.setText(R.string.c31_sensor_low_tip);
            topTipLowText.setVisibility(View.VISIBLE);
            sensorImage.setImageResource(R.drawable.c31_3m_sensor);
        }else if (value <= 4){
            tipText.setText(R.string.c31_sensor_mid_tip);
            topTipMidText.setVisibility(View.VISIBLE);
            sensorImage.setImageResource(R.drawable.c31_5m_sonsor);
        }else if (value <= 6){
            tipText.setText(R.string.c31_sensor_hign_tip);
            topTipHighText.setVisibility(View.VISIBLE);
            sensorImage.setImageResource(R.drawable.c31_7m_censor);
        }
    }

    public final void  setDetectionSensitivity(final int value) {
        // Returns when no device was loaded or a request is still pending, so switch moves cannot
        // start overlapping requests.
        if (deviceInfo == null || requesting) {
            LogUtil.d(TAG, "setDetectionSensitivity return");
            return;
        }

        requesting = true;
        // Dismissing before showing keeps a single wait dialog even if one is already up.
        dismissWaitDialog();
        showWaitDialog();

        if (sensitivityInfo != null) {
            // A new object carries the request, so the stored sensitivityInfo keeps its old value
            // until success. onError relies on that old value to move the switch back.
            SensitivityInfo info = new SensitivityInfo();
            info.setDeviceSerial(this.deviceInfo.getDeviceSerial());
            info.setChannelNo(1);
            info.setSensitivityType(0);
            info.setVlaue(value);
            SensitivityInfoRepository.setSensitivityInfo(info)
                    .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                        @Override
                        public void onResult(Boolean aBoolean, From from) {
                            dismissWaitDialog();
                            // On success, the sent value is stored and the tips are refreshed; the
                            // switch already shows this position.
                            sensitivityInfo.setVlaue(value);
                            updateSensitivityTip(sensitivityInfo.getVlaue());
                            requesting = false;
                        }

                        @Override
                        public void onError(VideoGoNetSDKException e) {
                            // On failure, the switch and tips are restored from the unchanged
                            // stored value. For example, a failed move from 4 to 6 puts the switch
                            // back at index 1.
                            super.onError(e);
                            dismissWaitDialog();
                            CommonUtils.showToast(C31AlertSensibilityActivity.this, R.string.operational_fail);
                            switchView.setSelectedIndex(valueToIndex(sensitivityInfo.getVlaue()));
                            updateSensitivityTip(sensitivityInfo.getVlaue());
                            requesting = false;
                        }
                    });
        }
    }
}
