/*
 * Shows one device's battery level as an image and a formatted text. launch starts the page with
 * the device id as an intent extra. onCreate passes its body to the device-info interceptor as a
 * closure. performOnCreate, reached through that closure, inflates the layout, binds the views,
 * sets up the title bar and loads the device from local storage. It then shows the battery state,
 * or toasts and closes when the device is not found.
 */
package com.videogo.devicesetting.batterysetting;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * description:电池管理页面
 */
@Route(path = "/device1/C31BatteryManagerActivity", extras = 5)
public class C31BatteryManagerActivity extends BaseActivity {
    /**
     * Set once in the static initializer and used by onCreate to build its join point.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R.id.icon_battery)
    public ImageView mBatteryImg;
    @BindView(R.id.text_battery)
    public TextView mBatteryTv;

    /**
     * Null only between creation and the local lookup; once the lookup returns null the activity
     * finishes, so updateBatteryView never sees null.
     */
    public DeviceInfo mDeviceInfo;
    public String mDeviceId;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("C31BatteryManagerActivity.java", C31BatteryManagerActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.batterysetting.C31BatteryManagerActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 52);
    }

    public static void launch(Context context, String deviceId) {
        Intent intent = new Intent(context, C31BatteryManagerActivity.class);
        // performOnCreate reads the id back under this same extra key.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            // The closure carries the activity, bundle and join point in the order
            // OnCreateClosure.run reads them.
            interceptor.hookOnActivityCreate(new C31BatteryManagerActivity$OnCreateClosure(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    // Body of onCreate, run through the interceptor's closure
    public static final void performOnCreate(C31BatteryManagerActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so the private super$onCreate
        // wrapper runs it before anything else.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.c31_battery_manager);

        // Binding must follow setContentView, because the views live in the inflated layout. It
        // must also come before setupTitleBar and updateBatteryView, which use the bound fields.
        ButterKnife.bind(activity);

        activity.setupTitleBar();
        // A missing extra gives a null id, which is passed on to the lookup.
        activity.mDeviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Only the locally stored copy is read; no network result is awaited here.
        activity.mDeviceInfo = DeviceRepository.getDevice(activity.mDeviceId, DeviceDataSource.ALL_FILTER).local();
        if (activity.mDeviceInfo == null) {
            activity.showToast(R.string.device_have_not_added);
            activity.finish();
            return;
        }
        // Reached only with a non-null device.
        activity.updateBatteryView();
    }

    public final void updateBatteryView() {
        int batteryStatus;
        // Without status info nothing is changed, and the layout's default image and text stay.
        if (mDeviceInfo.getStatusInfo() != null) {
            batteryStatus = mDeviceInfo.getStatusInfo().getBatteryStatus();
            // The first matching range wins. Zero or below gives the empty image, 1 to 20 gives
            // battery_2, 81 to 99 gives battery_9, and 100 or more gives battery_10. For example,
            // 55 falls in the 41 to 60 range and gets battery_6.
            if (batteryStatus <= 0)
                mBatteryImg.setImageResource(R.drawable.battery_big_bg);
            else if (batteryStatus <= 20)
                mBatteryImg.setImageResource(R.drawable.battery_2);
            else if (batteryStatus <= 40)
                mBatteryImg.setImageResource(R.drawable.battery_4);
            else if (batteryStatus <= 60)
                mBatteryImg.setImageResource(R.drawable.battery_6);
            else if (batteryStatus <= 80)
                mBatteryImg.setImageResource(R.drawable.battery_8);
            else if (batteryStatus > 80 && batteryStatus < 100)
                mBatteryImg.setImageResource(R.drawable.battery_9);
            else if (batteryStatus >= 100)
                mBatteryImg.setImageResource(R.drawable.battery_10);

            // The text gets the raw status value, so 120 or -1 would be shown as is, even though
            // the image treats them as full or empty.
            mBatteryTv.setText(String.format(getResources().getString(R.string.string_dump_energy),mDeviceInfo.getStatusInfo().getBatteryStatus()));

        }
    }

    public final void setupTitleBar() {
        mTitleBar.setTitle(R.string.string_battrey_manager);
        // The listener keeps this activity so its click can call onBackPressed.
        mTitleBar.addBackButton(new C31BatteryManagerActivity$1(this));
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
