/*
 * Screen that shows and edits a device's defence schedule: an on/off switch, a list of time
 * periods that can only be added to while it has fewer than four, and a calendar table built from
 * those periods. onCreate goes through the device-info interceptor, and the closure then calls
 * performOnCreate. That method loads the device from the local repository, or takes the schedule
 * from the intent in HAC mode, and closes the screen when there is no schedule. Switch toggles and
 * deletions change the in-memory schedule first and then hand it to the presenter. The success and
 * fail callbacks refresh the views or undo the change. Adding and editing open
 * DefenceScheduleTimeActivity, and a RESULT_OK return reloads the list.
 */
package com.videogo.devicedetect.schedule;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.devicedetect.schedule.DefenceScheduleContract.DefenceScheduleAction;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.CalendarTableView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableListView;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

@Route(path = "/devicedetect/DefenceScheduleActivity", extras = 5)
public class DefenceScheduleActivity extends BaseActivity<DefenceScheduleContract.Presenter>
        implements DefenceScheduleContract.View, DefenceScheduleListAdapter.onDefenceScheduleItemListener {

    /**
     * Static part for the onCreate join point. ajc$preClinit fills it in the static initializer,
     * before any instance exists.
     */
    public static JoinPoint.StaticPart ajc$tjp_0 = null;

    @BindView(R2.id.title_bar)
    public TitleBar titleBar;
    @BindView(R2.id.schedule_switch_button)
    public Button scheduleSwitchBtn;
    @BindView(R2.id.defence_schedule_list)
    public UnscrollableListView defenceScheduleList;
    @BindView(R2.id.add_schedule_button)
    public LinearLayout addScheduleButton;
    @BindView(R2.id.schedule_table_tv)
    public TextView scheduleTableTv;
    @BindView(R2.id.defence_schedule_table_layout)
    public LinearLayout scheduleTableLayout;
    @BindView(R2.id.defence_schedule_table)
    public CalendarTableView defenceScheduleTable;
    @BindView(R2.id.defence_schedule_layout)
    public LinearLayout defenceScheduleLayout;
    @BindView(R2.id.schedule_switch_tx)
    public TextView scheduleSwitchTv;
    @BindView(R2.id.defence_message_alarm_time_tip)
    public TextView messageAlarmTimeTip;

    public DefenceScheduleListAdapter scheduleAdapter;

    public DeviceInfo deviceInfo;

    /**
     * True in HAC mode. The schedule is then read from, and passed on through, the
     * com.videogo.EXTRA_HAC_SCHEDULE intent extra, and saves go through
     * saveDefenceScheduleV2ForHac instead of saveDefenceScheduleV2.
     */
    public boolean hacType;

    /**
     * The item removed by the last confirmed delete. It is kept with its former index so that a
     * failed save can put it back in the same place.
     */
    private DeviceDefenceBasic deletingSchedule;

    /**
     * Stays -1 until a delete records an index, and goes back to -1 after a failed delete has been
     * handled.
     */
    private int deletingScheduleIndex = -1;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("DefenceScheduleActivity.java", DefenceScheduleActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.schedule.DefenceScheduleActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 76);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The actual creation runs inside the device-info interceptor hook
        try {
            // The saved-state bundle and the join point travel inside the closure state, so
            // performOnCreate receives them when the hook runs the closure.
            JoinPoint joinPoint = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new DefenceScheduleActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The real body of onCreate, and its order matters. The layout must be bound before
     * initTitleBar and initViews touch the views. initData must run before the null check because
     * it is what fills deviceInfo. If the device is not in the local repository, or its schedule
     * is null (in HAC mode, when the intent extra unwraps to null), the method returns before a
     * presenter is set or any view is filled.
     */
    public static final void performOnCreate(DefenceScheduleActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_defence_schedule);
        ButterKnife.bind(activity);

        activity.initData();
        if (activity.deviceInfo == null || activity.deviceInfo.getDefenceScheduleV2() == null) {
            activity.finish();
            return;
        }

        activity.setPresenter(new DefenceSchedulePresenter(activity, activity));
        activity.initTitleBar();
        activity.initViews();
    }

    /**
     * Reads the device serial and the HAC flag from the intent, then looks the device up with
     * local(), so only the locally stored copy is used. In HAC mode the stored schedule is
     * replaced by the one unwrapped from the intent extra.
     */
    public final void initData() {
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        hacType = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_HAC_TYPE", false);
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        if (hacType && deviceInfo != null) {
            deviceInfo.setDefenceScheduleV2((DeviceDefenceScheduleV2) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_HAC_SCHEDULE")));
        }

        // The adapter is created here, before any view is filled. refreshScheduleList attaches it
        // to the list later.
        scheduleAdapter = new DefenceScheduleListAdapter(this);
        scheduleAdapter.setOnDefenceScheduleItemListener(this);
    }

    public final void initViews() {
        refreshScheduleSwitch();
        refreshScheduleList();
    }

    /**
     * Picks the title in this order: HAC mode first, then devices whose getSupportSmartDefence()
     * is above zero, and otherwise the plain defence schedule title. Only the first two cases also
     * relabel the switch text.
     */
    public final void initTitleBar() {
        if (hacType) {
            titleBar.setTitle(getString(R.string.defence_schedule_HAC));
            scheduleSwitchTv.setText(getString(R.string.defence_schedule_HAC));
        } else if (deviceInfo.getSupports().getSupportSmartDefence() > 0) {
            titleBar.setTitle(R.string.c2c_detect_alarm_plan);
            scheduleSwitchTv.setText(R.string.c2c_detect_alarm_plan);
        } else {
            titleBar.setTitle(R.string.defence_schedule);
        }
        titleBar.addBackButton(new DefenceScheduleActivity$1(this));
    }

    /**
     * Handles the return from DefenceScheduleTimeActivity. Only RESULT_OK reloads anything, so a
     * cancelled edit leaves the list as shown. The device is read again by serial from the local
     * repository. In HAC mode the schedule returned in data replaces the stored one, because in
     * that mode the edited schedule comes back in the result intent.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            if (hacType) {
                deviceInfo.setDefenceScheduleV2((DeviceDefenceScheduleV2) Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_HAC_SCHEDULE")));
            }
            refreshScheduleList();
        }
    }

    public final void refreshScheduleSwitch() {
        // Only an enable value of exactly 1 counts as on. Any other value shows the off image and
        // hides both the schedule layout and the alarm-time tip.
        if (deviceInfo.getDefenceScheduleV2().getEnable() == 1) {
            scheduleSwitchBtn.setBackgroundResource(R.drawable.autologin_on);
            defenceScheduleLayout.setVisibility(View.VISIBLE);
            messageAlarmTimeTip.setVisibility(View.VISIBLE);
        } else {
            scheduleSwitchBtn.setBackgroundResource(R.drawable.autologin_off);
            defenceScheduleLayout.setVisibility(View.GONE);
            messageAlarmTimeTip.setVisibility(View.GONE);
        }
    }

    public final void refreshScheduleList() {
        // The adapter is set again on every call, so the list redraws from whatever schedule
        // deviceInfo holds now.
        scheduleAdapter.setDefenceScheduleList(deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos());
        defenceScheduleList.setAdapter(scheduleAdapter);

        // The calendar table is filled only when there is at least one period. With none, the
        // table and its label are hidden rather than cleared.
        if (scheduleAdapter.getCount() > 0) {
            defenceScheduleTable.setSelectedItem(CalculateDefencePlan.parseDefenceSchedules(deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos()));
            scheduleTableLayout.setVisibility(View.VISIBLE);
            scheduleTableTv.setVisibility(View.VISIBLE);
        } else {
            scheduleTableLayout.setVisibility(View.GONE);
            scheduleTableTv.setVisibility(View.GONE);
        }
    }

    /**
     * Optimistic toggle: enable flips in memory before the save, so 1 becomes 0 and any other
     * value becomes 1. The switch image changes only in handleSaveDefenceScheduleV2Success, and
     * handleSaveDefenceScheduleV2Fail flips the value back.
     */
    @OnClick(R2.id.schedule_switch_button)
    public void onScheduleSwitchButtonClick() {
        HikStat.onEvent(15210);
        deviceInfo.getDefenceScheduleV2().setEnable(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ? 0 : 1);
        if (hacType) {
            getPresenter().saveDefenceScheduleV2ForHac(DefenceScheduleAction.DEFENCE_SCHEDULE_SWITCH, deviceInfo.getDefenceScheduleV2());
        } else {
            getPresenter().saveDefenceScheduleV2(DefenceScheduleAction.DEFENCE_SCHEDULE_SWITCH, deviceInfo.getDefenceScheduleV2());
        }
    }

    @OnClick(R2.id.add_schedule_button)
    public void onAddScheduleButtonClick() {
        HikStat.onEvent(15211);
        List<DeviceDefenceBasic> defenceSchedules = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
        // A null list counts as empty and goes straight to the editor. A list of four or more
        // periods only shows the limit dialog.
        if (defenceSchedules != null && defenceSchedules.size() >= 4) {
            try {
                new EZDialog.Builder(this)
                        .setMessage(R.string.only_4_time_periods_can_be_added_at_most)
                        .setPositiveButton(R.string.confirm, null).create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            Intent intent = new Intent(this, DefenceScheduleTimeActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
            if (hacType) {
                intent.putExtra("com.videogo.EXTRA_IS_HAC_TYPE", hacType);
                intent.putExtra("com.videogo.EXTRA_HAC_SCHEDULE", Parcels.wrap(deviceInfo.getDefenceScheduleV2()));
            }
            // The request code is the ordinal of the add action. In HAC mode the whole current
            // schedule goes along, since the editor has no other source for it.
            startActivityForResult(intent, DefenceScheduleAction.DEFENCE_SCHEDULE_ADD.ordinal());
        }
    }

    @Override
    public void onDefenceScheduleClick(DeviceDefenceBasic item) {
        HikStat.onEvent(15212);
        List<DeviceDefenceBasic> defenceSchedules = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
        if (defenceSchedules == null) {
            return;
        }

        for (int i = 0; i < defenceSchedules.size(); i++) {
            if (defenceSchedules.get(i) == item) {
                Intent intent = new Intent(this, DefenceScheduleTimeActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
                intent.putExtra("com.videogo.EXTRA_INDEX", i);
                if (hacType) {
                    intent.putExtra("com.videogo.EXTRA_IS_HAC_TYPE", hacType);
                    intent.putExtra("com.videogo.EXTRA_HAC_SCHEDULE", Parcels.wrap(deviceInfo.getDefenceScheduleV2()));
                }
                startActivityForResult(intent, DefenceScheduleAction.DEFENCE_SCHEDULE_MODIFY.ordinal());
                return;
            }
        }
    }

    @Override
    public void onDefenceScheduleDeleteClick(DeviceDefenceBasic item) {
        HikStat.onEvent(15213);
        new EZDialog.Builder(this)
                .setMessage(R.string.are_you_sure_you_want_to_delete_it)
                .setNegativeButton(R.string.cancel, null)
                .setPositiveButton(R.string.confirm, (dialog, which) -> {
                    List<DeviceDefenceBasic> defenceSchedules = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
                    if (defenceSchedules == null) {
                        return;
                    }
                    // indexOf and remove both use equals. With two equal periods, the first one is
                    // the one recorded and removed. For example, deleting the second of three
                    // distinct periods records index 1.
                    deletingScheduleIndex = defenceSchedules.indexOf(item);
                    deletingSchedule = item;
                    defenceSchedules.remove(item);
                    if (hacType) {
                        getPresenter().saveDefenceScheduleV2ForHac(DefenceScheduleAction.DEFENCE_SCHEDULE_DELETE, deviceInfo.getDefenceScheduleV2());
                    } else {
                        getPresenter().saveDefenceScheduleV2(DefenceScheduleAction.DEFENCE_SCHEDULE_DELETE, deviceInfo.getDefenceScheduleV2());
                    }
                }).create().show();
    }

    @Override
    public void handleSaveDefenceScheduleV2Success(DefenceScheduleAction action) {
        // A success never rolls anything back, because the in-memory schedule already holds the
        // change. Any action other than switch or delete is ignored.
        switch (action) {
            case DEFENCE_SCHEDULE_SWITCH:
                // The toast wording comes from the already-flipped flag. For example, a successful
                // switch-on leaves enable at 1 and shows open_success.
                showToast(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ? R.string.open_success : R.string.close_success);
                refreshScheduleSwitch();
                break;
            case DEFENCE_SCHEDULE_DELETE:
                showToast(R.string.delete_success);
                // In normal mode the device is read again so the list matches the stored record.
                // In HAC mode the in-memory schedule, which no longer contains the item, is simply
                // shown again.
                if (!hacType) {
                    deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
                }
                refreshScheduleList();
                break;
            default:
                break;
        }
    }

    @Override
    public void handleSaveDefenceScheduleV2Fail(DefenceScheduleAction action, VideoGoNetSDKException exception) {
        switch (action) {
            case DEFENCE_SCHEDULE_SWITCH:
                // The toast reads the flag before the next line flips it back. A failed attempt to
                // switch on (flag now 1) therefore shows open_fail, and the flag then returns to
                // 0.
                showToast(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ? R.string.open_fail : R.string.close_fail);
                deviceInfo.getDefenceScheduleV2().setEnable(deviceInfo.getDefenceScheduleV2().getEnable() == 1 ? 0 : 1);
                break;
            case DEFENCE_SCHEDULE_DELETE:
                showToast(R.string.delete_failed);
                List<DeviceDefenceBasic> schedules = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
                // The bound is size inclusive so the item can go back at the end. For example, an
                // item removed from index 2 of a three-item list (now size 2) is reinserted at 2.
                if (schedules != null && deletingScheduleIndex >= 0 && deletingScheduleIndex <= schedules.size()) {
                    schedules.add(deletingScheduleIndex, deletingSchedule);
                }
                // Resetting here means a later failure without a fresh delete cannot reinsert the
                // same item again.
                deletingScheduleIndex = -1;
                break;
            default:
                break;
        }
    }

    // Rethrows a checked throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity.onCreate, which only an instance method
     * can call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
