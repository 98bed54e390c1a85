/*
 * Edits one entry of a device's weekly arming schedule: start time, end time (which may fall on
 * the next day) and the repeat days, then saves the whole schedule through the presenter. initData
 * loads the device from the local repository, or for the HAC path replaces its schedule with one
 * passed in the intent; an index extra picks the entry to edit, and without it a new entry with
 * default values is prepared. The time pickers and day toggles write into the shared defencePlan
 * and set modified. Save and delete change the device's in-memory list before the presenter call,
 * and the fail callback undoes that change; on success a result is set and the activity finishes.
 */
package com.videogo.devicedetect.schedule;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.R2;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.model.v3.device.DeviceDefenceScheduleV2;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.TimeSelectDialog;
import com.videogo.widget.TitleBar;
import com.videogo.widget.ezviz.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * 布撤防设置，修改时段
 */
public class DefenceScheduleTimeActivity extends BaseActivity<DefenceScheduleContract.Presenter>
        implements DefenceScheduleContract.View {

    /**
     * Created once in the static block and used by onCreate to build the join point handed to the
     * interceptor.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar titleBar;
    @BindView(R2.id.schedule_time_begin_value)
    public TextView scheduleTimeBeginValue;
    @BindView(R2.id.schedule_time_end_value)
    public TextView scheduleTimeEndValue;
    @BindView(R2.id.mon_tv)
    public TextView monTv;
    @BindView(R2.id.tue_tv)
    public TextView tueTv;
    @BindView(R2.id.wed_tv)
    public TextView wedTv;
    @BindView(R2.id.thu_tv)
    public TextView thuTv;
    @BindView(R2.id.fri_tv)
    public TextView friTv;
    @BindView(R2.id.sat_tv)
    public TextView satTv;
    @BindView(R2.id.sun_tv)
    public TextView sunTv;

    @BindView(R2.id.mon_ly)
    public LinearLayout monLy;
    @BindView(R2.id.tue_ly)
    public LinearLayout tueLy;
    @BindView(R2.id.wed_ly)
    public LinearLayout wedLy;
    @BindView(R2.id.thu_ly)
    public LinearLayout thuLy;
    @BindView(R2.id.fri_ly)
    public LinearLayout friLy;
    @BindView(R2.id.sat_ly)
    public LinearLayout satLy;
    @BindView(R2.id.sun_ly)
    public LinearLayout sunLy;
    @BindView(R2.id.schedule_time_begin_lr)
    public LinearLayout scheduleTimeBeginLr;
    @BindView(R2.id.schedule_time_end_lr)
    public LinearLayout scheduleTimeEndLr;
    @BindView(R2.id.schedule_time_delete_button)
    public LinearLayout scheduleTimeDeleteButton;

    /**
     * Picker labels. beginHourlist and minutelist map a picker index straight to a value, while
     * endHourlist has 48 entries: indexes 0 to 23 are same-day hours and 24 to 47 are the same
     * hours prefixed with the next-day text.
     */
    public List<String> beginHourlist;
    public List<String> endHourlist;
    public List<String> minutelist;

    /**
     * Working copy of the entry being edited: begin and end hour and minutes, the next-day flag
     * and seven day flags. The pickers, the day toggles, initViews and the save listener all read
     * or write this one object.
     */
    public CalculateDefencePlan defencePlan;
    public TimeSelectDialog beginTimeDialog;
    public TimeSelectDialog endTimeDialog;

    public DeviceInfo deviceInfo; // 设备信息
    /**
     * The object taken from the device's list at the index extra, or null when adding. Because it
     * is the list's own object, it serves for the identity check in hasDuplicateSchedule and for
     * putting the entry back when a save or delete fails.
     */
    public DeviceDefenceBasic defenceBasic; // 计划
    /**
     * Set by every picker choice and day toggle; onBackPressed asks before leaving only when it is
     * true.
     */
    public boolean modified = false; // 是否修改
    /**
     * When true, the schedule comes from the intent, saves go through saveDefenceScheduleV2ForHac,
     * and the edited schedule is returned in the result.
     */
    public boolean hacType; // 是否使用hac通道

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory;
        onCreateStaticPart = (factory = new Factory("DefenceScheduleTimeActivity.java", DefenceScheduleTimeActivity.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.schedule.DefenceScheduleTimeActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 88);
    }

    /**
     * Static accessors through which the listener classes DefenceScheduleTimeActivity$1 and $2
     * reach this activity's state and helpers.
     */
    public static CalculateDefencePlan accessDefencePlan(DefenceScheduleTimeActivity activity) {
        return activity.defencePlan;
    }

    public static boolean accessHasCheckedDay(DefenceScheduleTimeActivity activity) {
        return activity.hasCheckedDay();
    }

    public static TimeSelectDialog accessEndTimeDialog(DefenceScheduleTimeActivity activity) {
        return activity.endTimeDialog;
    }

    public static List accessEndHourlist(DefenceScheduleTimeActivity activity) {
        return activity.endHourlist;
    }

    public static DeviceDefenceBasic accessDefenceBasic(DefenceScheduleTimeActivity activity) {
        return activity.defenceBasic;
    }

    public static DeviceInfo accessDeviceInfo(DefenceScheduleTimeActivity activity) {
        return activity.deviceInfo;
    }

    public static boolean accessHacType(DefenceScheduleTimeActivity activity) {
        return activity.hacType;
    }

    public static TimeSelectDialog accessBeginTimeDialog(DefenceScheduleTimeActivity activity) {
        return activity.beginTimeDialog;
    }

    public static List accessBeginHourlist(DefenceScheduleTimeActivity activity) {
        return activity.beginHourlist;
    }

    public static List accessMinutelist(DefenceScheduleTimeActivity activity) {
        return activity.minutelist;
    }

    public static boolean accessHasDuplicateSchedule(DefenceScheduleTimeActivity activity, DeviceDefenceBasic basic) {
        return activity.hasDuplicateSchedule(basic);
    }

    /**
     * Returns the value it stores, so a caller can use the assignment as an expression.
     */
    public static boolean accessSetModified(DefenceScheduleTimeActivity activity, boolean modified) {
        activity.modified = modified;
        return modified;
    }

    /**
     * Setup is not done here: the interceptor receives a closure that runs performOnCreate, and
     * the superclass onCreate is reached from there through super$onCreate.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 通过拦截器执行 onCreate 的实际逻辑
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new DefenceScheduleTimeActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Order matters: the superclass onCreate runs first, the layout must be set before ButterKnife
     * binds the views, and initData must run before the device check that follows.
     */
    public static final void performOnCreate(DefenceScheduleTimeActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_defence_schedule_time);
        ButterKnife.bind(activity);
        activity.initData();
        // Without a device or a schedule there is nothing to edit, so the activity finishes before
        // the presenter, the title bar and the field values are set up.
        if (activity.deviceInfo == null || activity.deviceInfo.getDefenceScheduleV2() == null) {
            activity.finish();
            return;
        }
        activity.setPresenter(new DefenceSchedulePresenter(activity, activity));
        activity.setupTitleBar();
        activity.initViews();
    }

    /**
     * Returns early when the device is not found locally, leaving the picker lists and defencePlan
     * null; performOnCreate then finishes the activity.
     */
    public final void initData() {
        Intent intent = getIntent();
        String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        hacType = intent.getBooleanExtra("com.videogo.EXTRA_IS_HAC_TYPE", false);

        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        if (deviceInfo == null) {
            return;
        }
        if (hacType) {
            // For HAC devices the schedule shown and saved is the one passed in the intent, not
            // the stored one; on success it is sent back in the result under the same extra name.
            DeviceDefenceScheduleV2 deviceDefenceScheduleV2 = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_HAC_SCHEDULE"));
            deviceInfo.setDefenceScheduleV2(deviceDefenceScheduleV2);
        }
        if (deviceInfo.getDefenceScheduleV2() != null && deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos() != null) {
            // Only an explicit index extra selects an entry to edit; without it defenceBasic stays
            // null and the screen is in add mode.
            if (intent.hasExtra("com.videogo.EXTRA_INDEX")) {
                defenceBasic = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos().get(intent.getIntExtra("com.videogo.EXTRA_INDEX", 0));
            }
        }

        beginHourlist = new ArrayList<>();
        endHourlist = new ArrayList<>();
        // Hour labels "00" to "23", one per picker index.
        for (int i = 0; i < 24; i++) {
            beginHourlist.add(String.format("%02d", i));
            endHourlist.add(String.format("%02d", i));
        }
        String nextDay = getString(R.string.next_day);
        // Next-day labels at indexes 24 to 47; for example index 30 is the next-day text followed
        // by "06".
        for (int i = 0; i < 24; i++) {
            endHourlist.add(nextDay + String.format("%02d", i));
        }
        minutelist = new ArrayList<>();
        // Minutes come in ten-minute steps, "00" to "50", so picker index i stands for i * 10
        // minutes; this is why the pickers divide minutes by 10 for their default selection.
        for (int i = 0; i < 6; i++) {
            minutelist.add(String.format("%02d", i * 10));
        }

        defencePlan = new CalculateDefencePlan(this);

        // An existing entry is parsed from its own week, start and end strings.
        if (defenceBasic != null) {
            defencePlan.parseAlarmDayAndTime(defenceBasic.getWeek(), defenceBasic.getStartTime(), defenceBasic.getEndTime());
        } else {
            // A new entry starts with a week string listing indexes 0 to 6, running from 08:00 to
            // 22:00.
            defencePlan.parseAlarmDayAndTime("0,1,2,3,4,5,6", "08:00", "22:00");
        }
    }

    public final void initViews() {
        scheduleTimeBeginValue.setText(defencePlan.getAlarmStartTime());
        scheduleTimeEndValue.setText(defencePlan.getAlarmEndTimeDisplay(true));

        // Day flag index 0 is shown on the Monday view through index 6 on Sunday, the same mapping
        // the toggle handlers use.
        monTv.setSelected(defencePlan.getIsChecked()[0]);
        tueTv.setSelected(defencePlan.getIsChecked()[1]);
        wedTv.setSelected(defencePlan.getIsChecked()[2]);
        thuTv.setSelected(defencePlan.getIsChecked()[3]);
        friTv.setSelected(defencePlan.getIsChecked()[4]);
        satTv.setSelected(defencePlan.getIsChecked()[5]);
        sunTv.setSelected(defencePlan.getIsChecked()[6]);

        // Delete is offered only for an existing entry.
        scheduleTimeDeleteButton.setVisibility(defenceBasic == null ? View.GONE : View.VISIBLE);
    }

    public final void setupTitleBar() {
        titleBar.setTitle(R.string.time_setting);
        titleBar.addBackButton(new DefenceScheduleTimeActivity$1(this));
        // The save button's listener, DefenceScheduleTimeActivity$2, validates the times and days,
        // checks for duplicates, updates the list and calls the presenter.
        titleBar.addRightTextButton(getString(R.string.save), new DefenceScheduleTimeActivity$2(this));
    }

    /**
     * 布撤防计划是不是冲突重复
     */
    public final boolean hasDuplicateSchedule(DeviceDefenceBasic schedule) {
        // The entry being edited is skipped by identity, so an edit never matches its own old
        // values. Start, end and week must all be exactly equal as strings to count as a duplicate.
        if (deviceInfo.getDefenceScheduleV2() != null && deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos() != null) {
            for (DeviceDefenceBasic deviceDefenceBasic : deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos()) {
                if (deviceDefenceBasic != schedule && deviceDefenceBasic != defenceBasic && TextUtils.equals(deviceDefenceBasic.getStartTime(), schedule.getStartTime())
                        && TextUtils.equals(deviceDefenceBasic.getEndTime(), schedule.getEndTime())
                        && TextUtils.equals(deviceDefenceBasic.getWeek(), schedule.getWeek())) {
                    return true;
                }
            }
        }
        // With no schedule or no list there is nothing to clash with, so a missing list never
        // blocks a save.
        return false;
    }

    /**
     * Also reached from the title bar's back button through DefenceScheduleTimeActivity$1. An
     * exception while building the dialog is printed and swallowed, and the activity stays open.
     */
    @Override
    public void onBackPressed() {
        if (!modified) {
            finish();
        } else {
            try {
                new EZDialog.Builder(this)
                        .setMessage(R.string.are_you_sure_you_want_to_give_up_the_revision)
                        .setNegativeButton(R.string.cancel, null)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }).create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R2.id.schedule_time_begin_lr)
    public void onScheduleTimeBeginButtonClick() {
        // The dialog is kept in a field so the check listener can dismiss it.
        beginTimeDialog = new TimeSelectDialog.Builder(this)
                .setFirstList(beginHourlist)
                .setSecondList(minutelist)
                .setNumber(2)
                .setTitle(getResources().getString(R.string.alarm_time_begin))
                .setCyclic(true, true)
                .setFistText(getString(R.string.hours))
                .setSecondText(getString(R.string.minute))
                .setDefaultSelect(defencePlan.getBeginHour(), defencePlan.getBeginMinutes() / 10)
                .setOnCheckListener(new TimeSelectDialog.OnCheckListener() {
                    @Override
                    public void onCheck(int firstIndex, int secondIndex) {
                        beginTimeDialog.dismiss();
                        // The label text, for example "08" + ":" + "30" = "08:30", is parsed back
                        // into defencePlan, so the shown value and the plan stay in step.
                        scheduleTimeBeginValue.setText(beginHourlist.get(firstIndex) + ":" + minutelist.get(secondIndex));
                        defencePlan.parseAlarmStartTime(scheduleTimeBeginValue.getText().toString());
                        modified = true;
                    }
                }).show();
    }

    @OnClick(R2.id.schedule_time_end_lr)
    public void onScheduleTimeEndButtonClick() {
        endTimeDialog = new TimeSelectDialog.Builder(this)
                .setFirstList(endHourlist)
                .setSecondList(minutelist)
                .setNumber(2)
                .setTitle(getResources().getString(R.string.alarm_time_end))
                .setCyclic(true, true)
                .setFistText(getString(R.string.hours))
                .setSecondText(getString(R.string.minute))
                .setDefaultSelect(defencePlan.isNextDay() ? (defencePlan.getEndHour() + 24) : defencePlan.getEndHour(), defencePlan.getEndMinutes() / 10)
                .setOnCheckListener(new TimeSelectDialog.OnCheckListener() {
                    @Override
                    public void onCheck(int firstIndex, int secondIndex) {
                        endTimeDialog.dismiss();
                        // Indexes below 24 are same-day hours, whose label text parses directly.
                        if (firstIndex < 24) {
                            scheduleTimeEndValue.setText(endHourlist.get(firstIndex) + ":" + minutelist.get(secondIndex));
                            defencePlan.parseAlarmEndTime(scheduleTimeEndValue.getText().toString());
                        } else {
                            // For a next-day hour the plain label at firstIndex - 24 is used with
                            // an "n" prefix; for example index 26 with minute index 0 gives
                            // "n02:00". The shown text is then taken from the plan's display form
                            // rather than from the picker label.
                            defencePlan.parseAlarmEndTime("n" + endHourlist.get(firstIndex - 24) + ":" + minutelist.get(secondIndex));
                            scheduleTimeEndValue.setText(defencePlan.getAlarmEndTimeDisplay(true));
                        }
                        modified = true;
                    }
                }).show();
    }

    @OnClick(R2.id.schedule_time_delete_button)
    public void onScheduleTimeDeleteButtonClick() {
        // Records a statistics event before the confirmation dialog appears.
        HikStat.onEvent(15214);
        try {
            new EZDialog.Builder(this)
                    .setMessage(R.string.are_you_sure_you_want_to_delete_it)
                    .setNegativeButton(R.string.cancel, null)
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The entry is removed from the device's in-memory list, and the whole
                            // schedule is then saved. On failure a toast is shown, and the
                            // removed entry is put back.
                            List<DeviceDefenceBasic> deviceDefenceBasics = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
                            // With no list there is nothing to remove; the dialog closes and
                            // nothing is saved.
                            if (deviceDefenceBasics == null) {
                                return;
                            }
                            // defenceBasic is the object read from this list in initData, so this
                            // removes the entry being edited.
                            deviceDefenceBasics.remove(defenceBasic);
                            if (hacType) {
                                getPresenter().saveDefenceScheduleV2ForHac(DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_DELETE, deviceInfo.getDefenceScheduleV2());
                            } else {
                                getPresenter().saveDefenceScheduleV2(DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_DELETE, deviceInfo.getDefenceScheduleV2());
                            }
                        }
                    }).create().show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R2.id.mon_ly)
    public void onMonLyClick() {
        // The toggle writes into the array returned by getIsChecked, the same array that initViews
        // and hasCheckedDay read.
        defencePlan.getIsChecked()[0] = !defencePlan.getIsChecked()[0];
        monTv.setSelected(defencePlan.getIsChecked()[0]);
        modified = true;
    }

    @OnClick(R2.id.tue_ly)
    public void onTueLyClick() {
        defencePlan.getIsChecked()[1] = !defencePlan.getIsChecked()[1];
        tueTv.setSelected(defencePlan.getIsChecked()[1]);
        modified = true;
    }

    @OnClick(R2.id.wed_ly)
    public void onWedLyClick() {
        defencePlan.getIsChecked()[2] = !defencePlan.getIsChecked()[2];
        wedTv.setSelected(defencePlan.getIsChecked()[2]);
        modified = true;
    }

    @OnClick(R2.id.thu_ly)
    public void onThuLyClick() {
        defencePlan.getIsChecked()[3] = !defencePlan.getIsChecked()[3];
        thuTv.setSelected(defencePlan.getIsChecked()[3]);
        modified = true;
    }

    @OnClick(R2.id.fri_ly)
    public void onFriLyClick() {
        defencePlan.getIsChecked()[4] = !defencePlan.getIsChecked()[4];
        friTv.setSelected(defencePlan.getIsChecked()[4]);
        modified = true;
    }

    @OnClick(R2.id.sat_ly)
    public void onSatLyClick() {
        defencePlan.getIsChecked()[5] = !defencePlan.getIsChecked()[5];
        satTv.setSelected(defencePlan.getIsChecked()[5]);
        modified = true;
    }

    @OnClick(R2.id.sun_ly)
    public void onSunLyClick() {
        // Index 6 is Sunday, the last of the seven flags.
        defencePlan.getIsChecked()[6] = !defencePlan.getIsChecked()[6];
        sunTv.setSelected(defencePlan.getIsChecked()[6]);
        modified = true;
    }

    /**
     * True as soon as any day flag is set; when every day is cleared, the save listener shows a
     * toast and stops.
     */
    public final boolean hasCheckedDay() {
        boolean[] isChecked = defencePlan.getIsChecked();
        for (boolean day : isChecked) {
            if (day) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void handleSaveDefenceScheduleV2Fail(DefenceScheduleContract.DefenceScheduleAction action, VideoGoNetSDKException e) {
        switch (action) {
            case DEFENCE_SCHEDULE_ADD:
            case DEFENCE_SCHEDULE_MODIFY:
                showToast(R.string.save_fail);
                // In add mode, save appended the new entry at the end of the list, so on failure
                // that last item is removed again. In modify mode save put the edited copy in the
                // entry's place, so on failure the unchanged entry goes back there.
                if (defenceBasic == null && deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos() != null) {
                    // This assumes the entry appended by the save listener is still the last item
                    // in the list.
                    deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos().remove(deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos().size() - 1);
                } else if (defenceBasic != null) {
                    // The same index extra, with the same default of 0, that the save listener
                    // used when it replaced the entry.
                    deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos().set(getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0), defenceBasic);
                }
                break;
            case DEFENCE_SCHEDULE_DELETE:
                showToast(R.string.delete_failed);
                List<DeviceDefenceBasic> basics = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
                // The entry goes back only if it is missing, so the list never holds it twice. The
                // index is clamped to the list size: removing index 3 from a list of 4 leaves 3
                // items, and min(3, 3) = 3 puts it back at the end, where it was.
                if (defenceBasic != null && basics != null && !basics.contains(defenceBasic)) {
                    basics.add(Math.min(getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0), basics.size()), defenceBasic);
                }
                break;
        }
    }

    @Override
    public void handleSaveDefenceScheduleV2Success(DefenceScheduleContract.DefenceScheduleAction action) {
        switch (action) {
            case DEFENCE_SCHEDULE_ADD:
            case DEFENCE_SCHEDULE_MODIFY:
                showToast(R.string.save_success);
                break;
            case DEFENCE_SCHEDULE_DELETE:
                showToast(R.string.delete_success);
                break;
        }
        // HAC schedules come in through the intent, so the edited copy is returned to the caller;
        // otherwise only RESULT_OK is set with no data.
        if (hacType) {
            Intent intent = new Intent();
            intent.putExtra("com.videogo.EXTRA_HAC_SCHEDULE", Parcels.wrap(deviceInfo.getDefenceScheduleV2()));
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_OK, null);
        }
        finish();
    }

    /**
     * T is erased, so the cast does nothing at runtime and the caught throwable, checked or not,
     * propagates unchanged rather than wrapped.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate call the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
