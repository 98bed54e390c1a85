/*
 * Battery screen for one device, reached by route or by launch with a device id extra. onCreate
 * hands a closure to the device info interceptor. That closure runs onCreateAroundBody, which
 * inflates and binds the layout, sets up the title bar, then loads the device record by the id. A
 * missing record ends the screen. Otherwise it picks one of three description panels by device
 * type or category and draws a battery icon and percentage text from the device's status info.
 */
package com.videogo.cateye.details;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.cateye.R;
import com.videogo.cateye.R2;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/CateEye/_CateBatteryManagerActivity", extras = 5)
public class CateBatteryManagerActivity extends BaseActivity{

    // Static join point of onCreate, handed to the device info interceptor
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.icon_battery)
    public ImageView mBatteryImg;
    @BindView(R2.id.text_battery)
    public TextView mBatteryTv;

    /**
     * Read from the launch intent in onCreateAroundBody; stays null until then.
     */
    public String deviceId;
    /**
     * Set once in onCreateAroundBody; updateDescriptions and updateBatteryInfo run only after it
     * has been checked for null.
     */
    public DeviceInfo deviceInfo;
    @BindView(R2.id.module_layout_cat_eye_description) public View cateyeDescription;
    @BindView(R2.id.module_layout_doorbell_description) public View doorbellDescription;
    @BindView(R2.id.module_layout_watch_description) public View watchDescription;
    @BindView(R2.id.battery_padding_top) public View paddingTop;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit()
    {
        Factory factory = new Factory("CateBatteryManagerActivity.java", CateBatteryManagerActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.cateye.details.CateBatteryManagerActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 66);
    }

    public static void launch(Context context, String deviceId)
    {
        Intent intent = new Intent(context, CateBatteryManagerActivity.class);
        // This extra key must match the one read back in onCreateAroundBody, or deviceId comes
        // back null.
        intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
        context.startActivity(intent);
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.string_battrey_manager);
        // The listener keeps a reference to this activity so its click can call onBackPressed.
        mTitleBar.addBackButton(new CateBatteryManagerActivity$1(this));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The real work runs in onCreateAroundBody, wrapped by the device info interceptor
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Slot order must match the indices CateBatteryManagerActivity$AjcClosure1.run casts
            // back: 0 activity, 1 bundle, 2 join point.
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new CateBatteryManagerActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters: the layout must be set before ButterKnife.bind, and bind must run before
     * initTitleBar and the update methods, which all use bound views that are null until then.
     */
    public static final void onCreateAroundBody(CateBatteryManagerActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate directly, so it goes through the private
        // super$onCreate bridge.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_cate_battery_manager);
        ButterKnife.bind(activity);

        activity.initTitleBar();

        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // The lookup may return null for an id it does not find, including a null id from a
        // missing extra.
        activity.deviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();

        if(activity.deviceInfo == null)
        {
            activity.showToast(R.string.device_have_not_added);
            activity.finish();
            // Returning here keeps the update methods, which dereference deviceInfo, from running
            // on a finishing activity.
            return;
        }

        activity.updateDescriptions(activity.deviceInfo);

        activity.updateBatteryInfo();
    }

    /**
     * The doorbell test comes first, so a device type starting with "CS-DB" shows the doorbell
     * panel whatever its category; only the watch branch touches paddingTop, hiding it.
     */
    public final void updateDescriptions(DeviceInfo deviceInfo) {
        if(deviceInfo.getDeviceType().startsWith("CS-DB")){
            doorbellDescription.setVisibility(View.VISIBLE);
            cateyeDescription.setVisibility(View.GONE);
            watchDescription.setVisibility(View.GONE);
        } else if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.Watch){
            cateyeDescription.setVisibility(View.GONE);
            doorbellDescription.setVisibility(View.GONE);
            watchDescription.setVisibility(View.VISIBLE);
            paddingTop.setVisibility(View.GONE);
        } else {
            cateyeDescription.setVisibility(View.VISIBLE);
            doorbellDescription.setVisibility(View.GONE);
            watchDescription.setVisibility(View.GONE);
        }
    }

    /**
     * With no status info nothing is changed, so the icon and text keep their layout defaults.
     */
    public final void updateBatteryInfo() {
        if (deviceInfo.getStatusInfo() != null){
            int batteryInfo = deviceInfo.getStatusInfo().getBatteryStatus();
            // Levels map to icons by upper bound: 0 or below gives battery_big_bg, 15 gives
            // battery_2, 35 gives battery_4, 95 gives battery_9, and 100 or more gives battery_10.
            if(batteryInfo <= 0){
                mBatteryImg.setImageResource(R.drawable.battery_big_bg);
            }else if(batteryInfo <=20){
                mBatteryImg.setImageResource(R.drawable.battery_2);
            } else if(batteryInfo <=40){
                mBatteryImg.setImageResource(R.drawable.battery_4);
            }else if(batteryInfo <=60){
                mBatteryImg.setImageResource(R.drawable.battery_6);
            }else if(batteryInfo <=80){
                mBatteryImg.setImageResource(R.drawable.battery_8);
            }else if(batteryInfo > 80 && batteryInfo < 100){
                mBatteryImg.setImageResource(R.drawable.battery_9);
            }else if(batteryInfo>= 100){
                mBatteryImg.setImageResource(R.drawable.battery_10);
            }

            // The text is formatted from the raw battery value, so a value of 0 or below is shown
            // as is, not clamped.
            mBatteryTv.setText(String.format(getResources().getString(R.string.string_dump_energy), deviceInfo.getStatusInfo().getBatteryStatus()));
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives onCreateAroundBody a way to run BaseActivity.onCreate on the given instance.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
