package com.videogo.devicedetect.schedule;

import android.view.View;

import com.videogo.devicedetect.R;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.widget.ezviz.EZToast;
import com.videogo.widget.ezviz.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Title-bar save listener. Each click passes through YsUserActionInterceptor before reaching
 * handleSaveClick.
 */
public class DefenceScheduleTimeActivity$2 implements View.OnClickListener {
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public final DefenceScheduleTimeActivity activity;

    static {
        ajc$preClinit();
    }

    public DefenceScheduleTimeActivity$2(DefenceScheduleTimeActivity activity) {
        this.activity = activity;
    }

    public static void ajc$preClinit() {
        Factory factory;
        onClickStaticPart = (factory = new Factory("DefenceScheduleTimeActivity.java", DefenceScheduleTimeActivity$2.class))
                .makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicedetect.schedule.DefenceScheduleTimeActivity$2",
                "android.view.View", "v", "", "void"), 155);
    }

    @Override
    public void onClick(View v) {
        // 通过拦截器执行点击逻辑
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new DefenceScheduleTimeActivity$2$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The checks run in this order: rebuild the week from the day flags, require at least one day,
     * check the time order, reject duplicates, then append the entry in add mode and save.
     */
    public static final void handleSaveClick(DefenceScheduleTimeActivity$2 listener, View v, JoinPoint point) {
        DefenceScheduleTimeActivity activity = listener.activity;
        // This must come first, so the day check and getAlarmDate reflect the latest toggles.
        DefenceScheduleTimeActivity.accessDefencePlan(activity).updateAlarmDate();
        if (!DefenceScheduleTimeActivity.accessHasCheckedDay(activity)) {
            EZToast.make(activity, R.string.please_select_the_repeating_date).show();
            return;
        }
        // 1.跨天语句判断
        if (!DefenceScheduleTimeActivity.accessDefencePlan(activity).isNextDay()
                && (DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginHour() > DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndHour()
                || (DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndHour() == DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginHour()
                && DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginMinutes() >= DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndMinutes()))) {
            // 结束时间必须晚于开始时间
            new EZDialog.Builder(activity)
                    .setMessage(R.string.alarm_time_alert)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            // A same-day range is rejected when the end is at or before the begin, such as 22:00
            // to 08:00 or 08:00 to 08:00.
            return;
        } else if (DefenceScheduleTimeActivity.accessDefencePlan(activity).isNextDay()
                && (DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndHour() > DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginHour()
                || (DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndHour() == DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginHour()
                && DefenceScheduleTimeActivity.accessDefencePlan(activity).getEndMinutes() > DefenceScheduleTimeActivity.accessDefencePlan(activity).getBeginMinutes()))) {
            // 跨天时结束时间不能晚于开始时间
            new EZDialog.Builder(activity)
                    .setMessage(R.string.alarm_time_span_alert)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            // A next-day range is rejected when the end is later on the clock than the begin, such
            // as 08:00 to next-day 09:00. Equal times, such as 08:00 to next-day 08:00, pass as a
            // full 24 hours.
            return;
        }
        // 2.重复布撤防计划检查
        // In edit mode too the new values go into a new entry, which replaces the existing one in
        // the device list only once the duplicate check passes (and is swapped back if the save
        // fails), so rejected values never reach the list.
        DeviceDefenceBasic schedule = new DeviceDefenceBasic();
        schedule.setStartTime(DefenceScheduleTimeActivity.accessDefencePlan(activity).getAlarmStartTime());
        schedule.setEndTime(DefenceScheduleTimeActivity.accessDefencePlan(activity).getAlarmEndTime());
        schedule.setWeek(DefenceScheduleTimeActivity.accessDefencePlan(activity).getAlarmDate());
        // The entry is not yet in the list. It is compared against every existing entry except the
        // one being edited.
        if (DefenceScheduleTimeActivity.accessHasDuplicateSchedule(activity, schedule)) {
            new EZDialog.Builder(activity)
                    .setMessage(R.string.time_section_cannot_repeated_additions)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            return;
        }

        // A new entry is appended; an edited one takes the place of the entry it edits. If the list
        // is null, nothing is appended, but the save still goes ahead.
        if (DefenceScheduleTimeActivity.accessDefenceBasic(activity) == null
                && DefenceScheduleTimeActivity.accessDeviceInfo(activity).getDefenceScheduleV2().getDeviceDefenceBasicInfos() != null) {
            DefenceScheduleTimeActivity.accessDeviceInfo(activity).getDefenceScheduleV2().getDeviceDefenceBasicInfos().add(schedule);
        } else if (DefenceScheduleTimeActivity.accessDefenceBasic(activity) != null) {
            DefenceScheduleTimeActivity.accessDeviceInfo(activity).getDefenceScheduleV2().getDeviceDefenceBasicInfos()
                    .set(activity.getIntent().getIntExtra("com.videogo.EXTRA_INDEX", 0), schedule);
        }
        if (DefenceScheduleTimeActivity.accessHacType(activity)) {
            // The action is MODIFY for an existing entry and ADD otherwise. The fail handler
            // relies on ADD to remove the appended entry and on MODIFY to put the edited one back.
            activity.getPresenter().saveDefenceScheduleV2ForHac(DefenceScheduleTimeActivity.accessDefenceBasic(activity) != null ? DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_MODIFY : DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_ADD, DefenceScheduleTimeActivity.accessDeviceInfo(activity).getDefenceScheduleV2());
        } else {
            activity.getPresenter().saveDefenceScheduleV2(DefenceScheduleTimeActivity.accessDefenceBasic(activity) != null ? DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_MODIFY : DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_ADD, DefenceScheduleTimeActivity.accessDeviceInfo(activity).getDefenceScheduleV2());
        }
    }

    /**
     * The unchecked cast to T lets any Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
