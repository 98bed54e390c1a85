/*
 * Screen that edits one safe-mode plan of a device: its time, its repeat weekdays and one of three
 * modes. onCreate loads the device and its plan list from the local repository. It then takes
 * either a plan passed in (action 1, added on save) or a clone of the plan at an index (action 2,
 * replaced on save). The time picker and the date-setting screen write their results straight into
 * plan. The title-bar listeners use the static getters to read plan, index, action and the list
 * when saving. Lifecycle and click entry points pass through AspectJ closures to static *Impl
 * methods.
 */
package com.videogo.devicedetect.safemode;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.TimePicker;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.DeviceSafeModePlan;
import com.videogo.devicedetect.R;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * <p>
 * Description：设备安防的计划设置
 * </p>
 */
public class DeviceSafeModePlanSetActivity extends RootActivity implements View.OnClickListener,
        TimePickerDialog.OnTimeSetListener {
    /** 自定义标题栏 */
    public TitleBar titleBar;
    /** 设备实例 */
    public DeviceInfo device;
    /** 用户修改计划 */
    public DeviceSafeModePlan plan;
    /** 计划行为 */
    public int planAction;
    /** 计划列表 */
    public List<DeviceSafeModePlan> mPlans;
    /** 修改计划的序号 */
    public int index;
    /** 时间选择项的布局 */
    public ViewGroup timeLayout;
    /** 重复日期选择项布局 */
    public ViewGroup dateLayout;
    /** 时间显示控件 */
    public TextView timeState;
    /** 日期显示控件 */
    public TextView dateState;
    /** 在家模式选择框 */
    public CheckBox atHomeCheckBox;
    /** 在家模式布局 */
    public ViewGroup atHomeLayout;
    /** 外出模式选择框 */
    public CheckBox outDoorCheckBox;
    /** 外出模式布局 */
    public ViewGroup outDoorLayout;
    /** 睡眠模式选择框 */
    public CheckBox asleepCheckBox;
    /** 睡眠模式布局 */
    public ViewGroup asleepLayout;


    /**
     * Request code for the date-setting screen; onActivityResult does not check it.
     */
    private static final int REQUEST_CODE = 0;

    // 供标题栏按钮监听器访问
    public static boolean hasConflict(DeviceSafeModePlanSetActivity activity) {
        // Static accessors let the separate title-bar listener classes read this activity's state.
        return activity.checkConflict();
    }

    public static List getPlans(DeviceSafeModePlanSetActivity activity) {
        // Returns the activity's own list, not a copy; the save handler copies it before changing
        // anything.
        return activity.mPlans;
    }

    public static int getPlanAction(DeviceSafeModePlanSetActivity activity) {
        return activity.planAction;
    }

    public static DeviceSafeModePlan getPlan(DeviceSafeModePlanSetActivity activity) {
        return activity.plan;
    }

    public static int getIndex(DeviceSafeModePlanSetActivity activity) {
        return activity.index;
    }

    public static DeviceInfo getDevice(DeviceSafeModePlanSetActivity activity) {
        return activity.device;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Packs activity, bundle and join point for the closure, which calls onCreateImpl.
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new DeviceSafeModePlanSetActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    /**
     * Order matters: views are found before anything touches them, and initData sets plan before
     * initViews reads it. Listeners are bound last.
     */
    public static final void onCreateImpl(DeviceSafeModePlanSetActivity target, Bundle savedInstanceState, JoinPoint joinPoint){
        DeviceSafeModePlanSetActivity deviceSafeModePlanSetActivity=target;
        // Goes through superOnCreate because this static method cannot call super.onCreate itself.
        deviceSafeModePlanSetActivity.superOnCreate(savedInstanceState);
        deviceSafeModePlanSetActivity.setContentView(R.layout.device_safemode_plan_set_page);
        deviceSafeModePlanSetActivity.findViews();
        deviceSafeModePlanSetActivity.initData();
        deviceSafeModePlanSetActivity.setupTitleBar();
        deviceSafeModePlanSetActivity.initViews();
        deviceSafeModePlanSetActivity.bindClickListeners();
    }

    /**
     * 查找View
     */
    public final void findViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        timeLayout = (ViewGroup) findViewById(R.id.time_layout);
        dateLayout = (ViewGroup) findViewById(R.id.date_layout);
        timeState = (TextView) findViewById(R.id.time_state);
        dateState = (TextView) findViewById(R.id.date_state);
        atHomeLayout = (ViewGroup) findViewById(R.id.at_home_layout);
        atHomeCheckBox = (CheckBox) findViewById(R.id.at_home_checkbox);
        outDoorLayout = (ViewGroup) findViewById(R.id.out_door_layout);
        outDoorCheckBox = (CheckBox) findViewById(R.id.out_door_checkbox);
        asleepLayout = (ViewGroup) findViewById(R.id.asleep_layout);
        asleepCheckBox = (CheckBox) findViewById(R.id.asleep_checkbox);
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        String deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Looks the device up in local data only; an unknown id closes the screen with a toast.
        device = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (device == null) {
            showToast(R.string.device_have_not_added);
            finish();
            return;
        }

        // A device with no plans gets an empty list, so later loops and the append path work
        // unchanged.
        mPlans = DeviceInfoEx.getInstance(device).getSafeModePlans();
        if (mPlans == null) {
            mPlans = new ArrayList<>();
        }

        // 修改还是新建计划
        if (getIntent().hasExtra("com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN")) {
            // A plan passed in the intent counts as new (action 1) and is appended on save.
            plan = getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_SAFEMODE_PLAN");
            planAction = 1;
        } else {
            // Without a passed plan, the one at the given index (default 0) is edited. It is
            // cloned so the entry in mPlans stays unchanged until the server save succeeds.
            index = getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0);
            plan = mPlans.get(index).clone();
            planAction = 2;
        }
    }

    /**
     * 初始化控件显示
     */
    public final void initViews() {
        // plan can be null when initData stopped early on a missing device.
        if (plan != null) {

            timeState.setText(plan.getTime());
            dateState.setText(getDisplayDate(plan.getWeekdays()));
            setModeChecked(plan.getMode());
        }
    }

    /**
     * 初始化标题栏
     */
    public final void setupTitleBar() {
        // 标题栏事件绑定
        titleBar.setTitle(R.string.setting);
        // The back button leaves without saving; the right-hand confirm button runs the save flow.
        titleBar.addBackButton(new DeviceSafeModePlanSetActivity$1(this));
        titleBar.addRightButton(R.drawable.common_title_confirm_selector, new DeviceSafeModePlanSetActivity$2(this));
    }

    /**
     * 绑定事件监听器
     */
    public final void bindClickListeners() {
        // 控件事件绑定
        timeLayout.setOnClickListener(this);
        dateLayout.setOnClickListener(this);
        atHomeLayout.setOnClickListener(this);
        outDoorLayout.setOnClickListener(this);
        asleepLayout.setOnClickListener(this);
    }

    /**
     * Reports a clash when any other plan (different index) has the exact same time string, a
     * different mode and at least one weekday in common. Example: this plan is "08:00" on "1,2" at
     * home; another is "08:00" on "2,5" outdoors. Both contain "2", so the result is true. Plans
     * with the same mode, or on no shared day, never clash.
     */
    public final boolean checkConflict() {

        // Weekdays are compared as strings, so "2" and "02" count as different days.
        String[] selectedWeek = plan.getWeekdays().split(",");
        for (DeviceSafeModePlan otherPlan : mPlans) {
            if (otherPlan.getIndex() != plan.getIndex() && otherPlan.getTime().equals(plan.getTime())
                    && !otherPlan.getMode().equals(plan.getMode())) {
                String[] otherDays = otherPlan.getWeekdays().split(",");
                for (String day1 : selectedWeek) {
                    for (String day2 : otherDays) {
                        if (day1.equals(day2)) {
                            return true;
                        }
                    }
                }
            }
        }

        return false;
    }

    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new DeviceSafeModePlanSetActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }
    public static final void onClickImpl(DeviceSafeModePlanSetActivity target, View v, JoinPoint joinPoint){
        DeviceSafeModePlanSetActivity deviceSafeModePlanSetActivity=target;
        // Only the five bound rows reach here; any other id does nothing.
        int id = v.getId();
        if (id == R.id.time_layout) {
            deviceSafeModePlanSetActivity.showTimePicker();
        } else if (id == R.id.date_layout) {
            deviceSafeModePlanSetActivity.openDateSettings();
        } else if (id == R.id.at_home_layout) {
            // Changing the mode and then refreshing all three boxes keeps exactly one of them
            // checked.
            deviceSafeModePlanSetActivity.plan.setMode("AT_HOME");
            deviceSafeModePlanSetActivity.setModeChecked(deviceSafeModePlanSetActivity.plan.getMode());
        } else if (id == R.id.out_door_layout) {
            deviceSafeModePlanSetActivity.plan.setMode("OUT_DOOR");
            deviceSafeModePlanSetActivity.setModeChecked(deviceSafeModePlanSetActivity.plan.getMode());
        } else if (id == R.id.asleep_layout) {
            deviceSafeModePlanSetActivity.plan.setMode("AT_SLEEP");
            deviceSafeModePlanSetActivity.setModeChecked(deviceSafeModePlanSetActivity.plan.getMode());
        }
    }

    /**
     * 打开日期设置页面
     */
    public final void openDateSettings() {
        // Does nothing when no plan is loaded.
        if (plan != null) {
            String weekdays = plan.getWeekdays();
            if (!TextUtils.isEmpty(weekdays)) {
                String[] days = weekdays.split(",");
                for (int i = 0; i < days.length; i++) {
                    // Stored weekdays are one-based and the date screen takes zero-based ones,
                    // e.g. "1,3,7" is sent as "0,2,6". onActivityResult adds the one back.
                    days[i] = String.valueOf((Integer.parseInt(days[i]) - 1));
                }
                // An empty or null weekday string is passed on unchanged.
                weekdays = TextUtils.join(",", days);
            }
            Intent intent = new Intent(this, DeviceSafeModeDateSetting.class);
            intent.putExtra("com.videogo.EXTRA_ALARM_DATE", weekdays);
            startActivityForResult(intent, REQUEST_CODE);
        }
    }

    /**
     * 显示时间选择界面
     */
    public final void showTimePicker() {
        if (plan != null) {
            // Expects the time as "HH:mm"; the picker opens in 24-hour mode at that hour and
            // minute.
            String[] temp = plan.getTime().split(":");
            new TimePickerDialog(DeviceSafeModePlanSetActivity.this, this, Integer.parseInt(temp[0]),
                    Integer.parseInt(temp[1]), true).show();
        }
    }

    /**
     * 设置模式的选择
     */
    public final void setModeChecked(String mode) {
        // Each box is set independently, so a mode that is none of the three clears all of them.
        atHomeCheckBox.setChecked("AT_HOME".equals(mode));
        outDoorCheckBox.setChecked("OUT_DOOR".equals(mode));
        asleepCheckBox.setChecked("AT_SLEEP".equals(mode));
    }

    /**
     * Maps 1 to Monday through 7 to Sunday; any other number gives an empty name.
     */
    public final String getWeekdayName(int weekday) {
        switch (weekday) {
            case 1:
                return getString(R.string.monday);
            case 2:
                return getString(R.string.tuesday);
            case 3:
                return getString(R.string.wednesday);
            case 4:
                return getString(R.string.thursday);
            case 5:
                return getString(R.string.friday);
            case 6:
                return getString(R.string.saturday);
            case 7:
                return getString(R.string.sunday);
            default:
                return "";
        }
    }

    @Override
    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
        String minuteS = null;
        String hourOfDayS = null;
        if (minute == 0) {
            minuteS = "00";
        } else {
            minuteS = String.format("%1$02d", minute);
        }

        if (hourOfDay == 0) {
            hourOfDayS = "00";
        } else {
            hourOfDayS = String.format("%1$02d", hourOfDay);
        }

        plan.setTime(String.format("%1$s:%2$s", hourOfDayS, minuteS));
        timeState.setText(plan.getTime());
    }

    /**
     * Convert not zero based days to display date string
     */
    public String getDisplayDate(String weekdays) {
        // The whole string is first matched against three fixed sets: all seven days, Monday to
        // Friday, or Saturday and Sunday. These match only in exactly that order.
        String result = null;

        if (weekdays == null) {
            result = null;
        } else if (weekdays.equalsIgnoreCase("1,2,3,4,5,6,7")) {
            result = getString(R.string.everyday);
        } else if (weekdays.equalsIgnoreCase("1,2,3,4,5")) {
            result = getString(R.string.workday);
        } else if (weekdays.equalsIgnoreCase("6,7")) {
            result = getString(R.string.weekend);
        } else {
            // Otherwise day names are joined with the localized separator, e.g. "1,3" gives
            // Monday, separator, Wednesday.
            StringBuffer sb = new StringBuffer();
            String[] days = weekdays.split(",");
            if (days.length > 0) {
                String dayNameSeperator = getString(R.string.day_separator);
                for (int i = 0; i < days.length; i++) {
                    // An entry that fails to parse keeps this default of 1.
                    int day = 1;
                    try {
                        day = Integer.parseInt(days[i]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    // Zero and negative days are skipped, and no separator is added for them.
                    if (day >= 1) {
                        if (sb.length() > 0) {
                            sb.append(dayNameSeperator);
                        }
                        sb.append(getWeekdayName(day));
                    }
                }
            }
            result = sb.toString();
        }

        return result;
    }

    /**
     * 接收日期选择界面传来的值，并显示在窗体 {@inheritDoc}
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK updates the plan; cancelled or other results leave it unchanged.
        switch (resultCode) {
            case Activity.RESULT_OK:
                String days = data.getStringExtra("com.videogo.EXTRA_ALARM_DATE");
                String newDay = null;
                if (!TextUtils.isEmpty(days)) {
                    // Converts the date screen's zero-based days back to stored one-based ones,
                    // e.g. "0,2,6" becomes "1,3,7".
                    String[] numbers = days.split(",");
                    for (int i = 0; i < numbers.length; i++) {
                        numbers[i] = String.valueOf((Integer.parseInt(numbers[i]) + 1));
                    }
                    newDay = TextUtils.join(",", numbers);
                } else {
                    // An empty selection is stored as returned, and getDisplayDate then shows an
                    // empty string, or nothing for null.
                    newDay = days;
                }
                plan.setWeekdays(newDay);
                dateState.setText(getDisplayDate(plan.getWeekdays()));
            default:
                break;
        }
    }

    /**
     * Rethrows any Throwable without a throws clause, so onCreate and onClick keep their
     * overridden signatures.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static onCreateImpl a way to reach the superclass onCreate.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    public static  org.aspectj.lang.JoinPoint.StaticPart onCreateStaticPart;
    public static  org.aspectj.lang.JoinPoint.StaticPart onClickStaticPart;
    /**
     * Builds both join-point descriptions when the class loads, before onCreate or onClick can use
     * them.
     */
    static
    {
        ajc$preClinit();
    }
    public static
    void ajc$preClinit() {
        org.aspectj.runtime.reflect.Factory factory=new org.aspectj.runtime.reflect.Factory("DeviceSafeModePlanSetActivity.java",com.videogo.devicedetect.safemode.DeviceSafeModePlanSetActivity.class);
        onCreateStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("4","onCreate","com.videogo.devicedetect.safemode.DeviceSafeModePlanSetActivity","android.os.Bundle","savedInstanceState","","void"),66);
        onClickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick","com.videogo.devicedetect.safemode.DeviceSafeModePlanSetActivity","android.view.View","view","","void"),211);
    }

}
