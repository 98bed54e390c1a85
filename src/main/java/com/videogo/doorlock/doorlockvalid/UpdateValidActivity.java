/*
 * Edits one weekly time period in a door-lock user's validity schedule. performCreate runs through
 * the device info interceptor and reads the user, the full ExpiryDateRequest and the period being
 * edited from the intent. It removes that period from the request's list and shows a weekday grid
 * and a one-row period list. Save rebuilds the period from the edited times and the chosen
 * weekdays, appends it back and sends the request through setExpiryDateUpdate. Delete sends the
 * request without the period through setExpiryDate. The presenter callbacks show toasts; on
 * success they finish with the returned request, and on update failure they drop the appended
 * period again.
 */
package com.videogo.doorlock.doorlockvalid;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.videogo.devicemgt.HomeNotRemindHelper;
import com.videogo.doorlock.R;
import com.videogo.doorlock.doorlockusermgt.DoorLockExpiryDateActivity;
import com.videogo.doorlock.homenotremind.WeekdayAdapter;
import com.videogo.doorlock.http.bean.ExpiryDateRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.TimeQuantum;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.TitleBar;
import com.videogo.widget.pickerview.TimePopupWindow;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class UpdateValidActivity extends BaseActivity<UpdateValidContract.Presenter> implements UpdateValidContract.View,
        View.OnClickListener {

    /**
     * Static join point descriptors for onCreate and onClick. ajc$preClinit sets them in the
     * static initializer, before any instance exists.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;

    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public TitleBar titleBar;

    public ScrollView scrollView;

    public GridView weekdayGrid;

    public ListView periodList;

    /**
     * Begin and end pickers kept on the activity. PeriodAdapter's constructor creates them only if
     * they are still null.
     */
    public TimePopupWindow startTimePicker;

    public TimePopupWindow endTimePicker;

    public WeekdayAdapter weekdayAdapter;

    /**
     * Periods shown in the list. initData fills it with one new TimeQuantum copying the edited
     * period's begin and end times, and onTimeSelect edits those objects in place.
     */
    public List<TimeQuantum> mTimePlans;

    /**
     * Comma-separated weekday string handed to WeekdayAdapter. It falls back to all seven day
     * numbers when the edited period has none.
     */
    public String weekdays;

    // 设备序列号
    public String deviceId;

    /**
     * The period as passed in. initData uses it only to find and remove its match in
     * expiryDateRequest and to seed mTimePlans and weekdays.
     */
    public TimeQuantum editedTimeQuantum;

    public DoorLockUser doorLockUser;

    public Button deleteButton;

    /**
     * Whole schedule sent to the presenter, changed in place: initData removes the edited period,
     * saveTimePlan appends the rebuilt one, and updatesetExpiryDateFail removes it again.
     */
    public ExpiryDateRequest expiryDateRequest;

    /**
     * Same presenter that getPresenter() returns, held as UpdateValidPresenter; saveTimePlan calls
     * setExpiryDateUpdate through it.
     */
    public UpdateValidPresenter updatePresenter;

    static {
        ajc$preClinit();
    }

    /**
     * Builds both descriptors from one Factory bound to this class. This has to run before
     * onCreate or onClick can make a join point.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("UpdateValidActivity.java", UpdateValidActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.doorlockvalid.UpdateValidActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 85);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlockvalid.UpdateValidActivity",
                "android.view.View", "v", "", "void"), 182);
    }

    /**
     * Static entry point used by SaveButtonListener.onSaveClicked to start a save on the given
     * activity.
     */
    public static void invokeSaveTimePlan(UpdateValidActivity activity) {
        activity.saveTimePlan();
    }

    // 判断日计划是否有重叠
    private boolean isTimePlanRepeat(List<TimeQuantum> timePlans) {
        // Turns each period into the list of whole minutes it covers, both ends included. It then
        // removes each period's minutes from a pool of the day's 1440 minutes, in list order. A
        // period whose minutes are not all still in the pool shares at least one minute with an
        // earlier period.
        List<List<Integer>> beginToEndArea = new ArrayList<>();
        List<Integer> wholeDayInMinutes = new ArrayList<>();
        for (int i = 0; i < (24 * 60); i++) {
            wholeDayInMinutes.add(i);
        }
        // 遍历日计划
        for (TimeQuantum timeQuantum: timePlans) {
            // Times are split on ':' and parsed as hour and minute. A value without ':' or with
            // non-digits throws here instead of returning.
            String[] startHourAndMinute = timeQuantum.getBeginTime().split(":");
            int startMinutes = Integer.parseInt(startHourAndMinute[0]) * 60
                    + Integer.parseInt(startHourAndMinute[1]);
            String[] endHourAndMinute = timeQuantum.getEndTime().split(":");
            int endMinutes = Integer.parseInt(endHourAndMinute[0]) * 60
                    + Integer.parseInt(endHourAndMinute[1]);
            List<Integer> itemRange = new ArrayList<>();
            // Inclusive end, so 08:00-09:00 gives minutes 480 to 540, which is 61 entries. A
            // period whose end is before its begin gives an empty range.
            for (int i = startMinutes; i <= endMinutes; i++) {
                itemRange.add(i);
            }
            beginToEndArea.add(itemRange);
        }
        // 判断日计划是否有重叠
        for (List<Integer> itemRange: beginToEndArea) {
            // Example: 08:00-09:00 removes 480..540 from the pool. A later 09:00-10:00 starts at
            // 540, which is already gone, so the method returns true; periods that only touch at
            // an end count as overlapping. An empty range always passes this check.
            if (wholeDayInMinutes.containsAll(itemRange)) {
                wholeDayInMinutes.removeAll(itemRange);
            } else {
                return true;
            }
        }
        return false;
    }

    /**
     * Must run after setPresenter, because it casts getPresenter(), and before initViews, which
     * reads weekdays and mTimePlans.
     */
    public final void initData() {
        // Each extra is unwrapped from a Parceler wrapper. The request and the edited period must
        // be present, since the loop below dereferences both, as well as the request's period
        // list.
        doorLockUser = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_USER"));
        expiryDateRequest = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_VALID_UPDATE_REQ"));
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        updatePresenter = (UpdateValidPresenter) getPresenter();
        editedTimeQuantum = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_UPDATE_VALID"));
        List<TimeQuantum> timeQuantumList = expiryDateRequest.getTimeQuantums();
        List<TimeQuantum> samePlan = new ArrayList<>();
        // Removes the first period that equals the edited one on weekdays, end and begin, so the
        // request then holds only the other periods. Leaving the for-each right after remove keeps
        // it from iterating a list it has just changed.
        for (TimeQuantum timeQuantum: timeQuantumList) {
            if (timeQuantum.getWeekDays().equals(editedTimeQuantum.getWeekDays())
                    && timeQuantum.getEndTime().equals(editedTimeQuantum.getEndTime())
                    && timeQuantum.getBeginTime().equals(editedTimeQuantum.getBeginTime())) {
                timeQuantumList.remove(timeQuantum);
                break;
            }
        }
        if (editedTimeQuantum != null) {
            weekdays = editedTimeQuantum.getWeekDays();
        }
        // mTimePlans is null on a fresh instance, so this builds a one-element list. The new
        // TimeQuantum holds only the edited begin and end times; the weekdays are kept separately
        // in weekdays.
        if (mTimePlans == null || mTimePlans.size() == 0) {
            mTimePlans = new ArrayList<>();
            TimeQuantum timePlan = new TimeQuantum();
            timePlan.setBeginTime(editedTimeQuantum.getBeginTime());
            timePlan.setEndTime(editedTimeQuantum.getEndTime());
            mTimePlans.add(timePlan);
        }
        // TextUtils.isEmpty covers both null and "", and either falls back to all seven day
        // numbers.
        if (TextUtils.isEmpty(weekdays)) {
            weekdays = "1,2,3,4,5,6,7";
        }
    }

    /**
     * Needs bindViews and initData first, because both adapters read weekdays or mTimePlans.
     * Constructing PeriodAdapter also creates the two time pickers.
     */
    public final void initViews() {
        titleBar.setTitle(R.string.edit_valid_time);

        setScrollViewForAdapterView(scrollView);

        weekdayAdapter = new WeekdayAdapter(this, weekdays);
        weekdayGrid.setAdapter(weekdayAdapter);
        periodList.setAdapter(new PeriodAdapter());
    }

    @Override
    public void onBackPressed() {
        // Leaves the stored schedule untouched. Both the title-bar back button and the system back
        // key reach this, since Android calls onBackPressed for the back key.
        setResult(RESULT_CANCELED);
        finish();
    }

    // Runs the click handling through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] closureState = {this, v, joinPoint};
            interceptor.hookOnClick(new UpdateValidActivity$AjcClosure3(closureState).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    /**
     * Only the delete button uses the activity as its click listener, and the id check guards
     * that. The request sent here already lacks the edited period, because initData removed it.
     * setExpiryDateSuccess and setExpiryDateFail show the delete toasts.
     */
    public static final void onDeleteClicked(UpdateValidActivity activity, View v, JoinPoint joinPoint) {
        if (v.getId() == R.id.delete) {
            activity.getPresenter().setExpiryDate(activity.deviceId, activity.doorLockUser.getIndex(),
                    activity.expiryDateRequest);
        }
    }

    /**
     * Back and save use separate listener classes that hold this activity, and delete uses the
     * activity itself. Call this after bindViews so titleBar and deleteButton exist.
     */
    public final void setListeners() {
        titleBar.addBackButton(new BackButtonListener(this));

        titleBar.addRightTextButton(getString(R.string.save_remind), new SaveButtonListener(this));

        deleteButton.setOnClickListener(this);
    }

    /**
     * Checks come before the request is touched. A missing weekday selection shows a toast and an
     * overlap shows a dialog; either one returns with expiryDateRequest unchanged.
     */
    public final void saveTimePlan() {
        String selectedPeriodStr = weekdayAdapter.getPeriodString();
        if (TextUtils.isEmpty(selectedPeriodStr)) {
            showToast(getString(R.string.choose_weekday));
            return;
        }
        // 判断重叠
        if (isTimePlanRepeat(mTimePlans)) {
            AlertDialog alertDialog = new AlertDialog.Builder(this).setTitle(
                    R.string.timeplan).setMessage(R.string.timeplan_repeat).setPositiveButton(
                    R.string.confirm, null).show();
            return;
        }

        // Copies the begin and end times from mTimePlans into one new TimeQuantum and stamps the
        // selected weekday string on it. With the one-entry list that initData builds, this is
        // that entry's times.
        TimeQuantum timePlan = new TimeQuantum();
        for (TimeQuantum timeQuantum: mTimePlans) {
            timePlan.setBeginTime(timeQuantum.getBeginTime());
            timePlan.setEndTime(timeQuantum.getEndTime());
            timePlan.setWeekDays(selectedPeriodStr);
        }
        // Appends the rebuilt period to the end of the request's list, or creates the list when it
        // is null. updatesetExpiryDateFail relies on the period being last when it undoes the
        // append.
        if (expiryDateRequest.getTimeQuantums() != null) {
            expiryDateRequest.getTimeQuantums().add(timePlan);
        } else {
            List<TimeQuantum> timePlan1 = new ArrayList<>();
            timePlan1.add(timePlan);
            expiryDateRequest.setTimeQuantums(timePlan1);
        }
        updatePresenter.setExpiryDateUpdate(deviceId, doorLockUser.getIndex(), expiryDateRequest);
    }

    // Runs the creation through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Hands creation to YsDeviceInfoInterceptor as a closure; layout, presenter and data setup
        // happen in performCreate when that closure runs. Any Throwable from the hook is rethrown
        // as it is.
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] closureState = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new UpdateValidActivity$AjcClosure1(closureState)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public static final void performCreate(UpdateValidActivity activity, Bundle savedInstanceState,
            JoinPoint joinPoint) {
        // The order matters. super.onCreate comes first, then the layout so bindViews can find
        // views, and the presenter before initData casts it. initViews follows once the data is
        // ready, and listeners come last, after the views exist.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_updatevalid);
        activity.setPresenter(new UpdateValidPresenter(activity));
        activity.bindViews();
        activity.initData();
        activity.initViews();
        activity.setListeners();
    }

    public final void bindViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        weekdayGrid = (GridView) findViewById(R.id.weekday_list);
        periodList = (ListView) findViewById(R.id.period_list);
        deleteButton = (Button) findViewById(R.id.delete);
    }

    /**
     * Rethrows any Throwable unchanged, checked or not. The RuntimeException return type only lets
     * callers write throw sneakyThrow(...).
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performCreate reach BaseActivity.onCreate, because a super call can only be
     * made from an instance method.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * List adapter over mTimePlans. Tapping a row's begin or end area opens a time picker set to
     * that time. onTimeSelect writes the picked time back into the tapped TimeQuantum and
     * refreshes the list.
     */
    public class PeriodAdapter extends BaseAdapter implements View.OnClickListener, TimePopupWindow.OnTimeSelectListener {

        public static JoinPoint.StaticPart getViewJoinPoint = null;

        public static JoinPoint.StaticPart onClickJoinPoint = null;

        /**
         * Which end the current pick changes: true for begin, false for end. It is set on each tap
         * before a picker is shown.
         */
        public boolean editingBeginTime;

        /**
         * Period of the row tapped last; onTimeSelect reads and updates it.
         */
        public TimeQuantum selectedPeriod;

        static {
            initJoinPoints();
        }

        /**
         * Creates each picker only if the activity has none yet. It registers this adapter as the
         * listener of both every time, so the most recently built adapter receives selections.
         */
        public PeriodAdapter() {
            if (endTimePicker == null) {
                endTimePicker = new TimePopupWindow(UpdateValidActivity.this, TimePopupWindow.Type.HOURS_MINS);
                endTimePicker.setCyclic(true);
            }

            if (startTimePicker == null) {
                startTimePicker = new TimePopupWindow(UpdateValidActivity.this, TimePopupWindow.Type.HOURS_MINS);
                startTimePicker.setCyclic(true);
            }

            startTimePicker.setOnTimeSelectListener(this);
            endTimePicker.setOnTimeSelectListener(this);
        }

        public static void initJoinPoints() {
            Factory factory = new Factory("UpdateValidActivity.java", PeriodAdapter.class);
            getViewJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                    "com.videogo.doorlock.doorlockvalid.UpdateValidActivity$PeriodAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 364);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.doorlock.doorlockvalid.UpdateValidActivity$PeriodAdapter", "android.view.View", "v",
                    "", "void"), 396);
        }

        @Override
        public int getCount() {
            return mTimePlans.size();
        }

        /**
         * Rows are read from mTimePlans by position in bindPeriodView and onPeriodTimeClicked, not
         * through getItem or getItemId.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // Builds the item view through the list item interceptor
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // Position is boxed with Conversions.intObject so it fits in the Object[] closure
                // state, and the closure unboxes it again.
                Object[] closureState = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new UpdateValidActivity$PeriodAdapter$AjcClosure1(closureState)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final View bindPeriodView(PeriodAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint joinPoint) {
            ViewHolder holder;
            // A recycled convertView keeps its ViewHolder in the tag, so the views are looked up
            // and the click listeners attached only once per inflated row.
            if (convertView == null) {
                convertView = LayoutInflater.from(adapter.getOuterActivity()).inflate(R.layout.valid_share_time_item, null);
                holder = adapter.new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            holder.blankView.setVisibility(View.GONE);
            // Each layout's tag carries the row position, and onPeriodTimeClicked reads it back to
            // find the period. It is reset on every bind because a recycled view can show a
            // different row.
            holder.beginTimeLayout.setTag(position);
            holder.endTimeLayout.setTag(position);

            TimeQuantum timePlan = adapter.getOuterActivity().mTimePlans.get(position);
            // A fresh helper parses the period's stored strings. The end label uses
            // getAlarmEndTimeDisplay, while onPeriodTimeClicked uses getAlarmEndTime to preset the
            // picker.
            HomeNotRemindHelper timePlanHelper = new HomeNotRemindHelper(adapter.getOuterActivity());
            timePlanHelper.parseAlarmTime(timePlan.getBeginTime(), timePlan.getEndTime());
            holder.beginTimeValue.setText(timePlanHelper.getAlarmStartTime());
            holder.endTimeValue.setText(timePlanHelper.getAlarmEndTimeDisplay());
            return convertView;
        }

        // Runs the click handling through the user action interceptor
        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] closureState = {this, v, joinPoint};
                interceptor.hookOnClick(new UpdateValidActivity$PeriodAdapter$AjcClosure3(closureState)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable thrown) {
                throw sneakyThrow(thrown);
            }
        }

        public static final void onPeriodTimeClicked(PeriodAdapter adapter, View v, JoinPoint joinPoint) {
            // The cast unboxes the Integer that bindPeriodView stored with setTag(position).
            int position = (int) v.getTag();
            adapter.selectedPeriod = adapter.getOuterActivity().mTimePlans.get(position);
            Date date;
            HomeNotRemindHelper timePlanHelper = new HomeNotRemindHelper(adapter.getOuterActivity());
            timePlanHelper.parseAlarmTime(adapter.selectedPeriod.getBeginTime(), adapter.selectedPeriod.getEndTime());
            int id = v.getId();
            // The picker opens preset to the period's current begin or end, parsed as HH:mm.
            // editingBeginTime tells onTimeSelect which end to change.
            if (id == R.id.begin_time_layout) {
                adapter.editingBeginTime = true;
                date = DateTimeUtil.parseStringToDate(timePlanHelper.getAlarmStartTime(), "HH:mm");
                adapter.getOuterActivity().startTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            } else if (id == R.id.end_time_layout) {
                adapter.editingBeginTime = false;
                date = DateTimeUtil.parseStringToDate(timePlanHelper.getAlarmEndTime(), "HH:mm");
                adapter.getOuterActivity().startTimePicker.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            }
        }

        @Override
        public void onTimeSelect(Date date) {
            int hour = date.getHours();
            int minute = date.getMinutes();
            // Zero-padded hours and minutes, so 7 and 5 become "07:05".
            String hourAndMinute = String.format("%1$02d:%2$02d", hour, minute);
            HomeNotRemindHelper timePlanHelper = new HomeNotRemindHelper(UpdateValidActivity.this);
            timePlanHelper.parseAlarmTime(selectedPeriod.getBeginTime(), selectedPeriod.getEndTime());
            // Compares minutes since midnight. Example: for 08:00-09:00, a new begin of 09:30
            // gives 540 <= 570, so a toast shows and the begin stays 08:00. A new end of 08:30
            // gives 510 <= 480, which is false, so the end becomes 08:30.
            if (editingBeginTime) {
                if (timePlanHelper.getEndHour() * 60 + timePlanHelper.getEndMinutes() <= hour * 60 + minute) {
                    showToast(R.string.starttime_less_than_endtime);
                } else {
                    timePlanHelper.parseAlarmStartTime(hourAndMinute);
                    timePlanHelper.parseAlarmEndTime(
                            timePlanHelper.getAlarmEndTimeDisplay());
                }
            } else {
                if (hour * 60 + minute <= timePlanHelper.getBeginHour() * 60 + timePlanHelper.getBeginMinutes()) {
                    showToast(R.string.endtime_more_than_starttime);
                } else {
                    timePlanHelper.parseAlarmEndTime(hourAndMinute);
                }
            }

            // Runs after a rejection too, writing the helper's unchanged parse back.
            // notifyDataSetChanged then rebinds the row labels from mTimePlans.
            selectedPeriod.setBeginTime(timePlanHelper.getAlarmStartTime());
            selectedPeriod.setEndTime(timePlanHelper.getAlarmEndTime());

            notifyDataSetChanged();
        }

        /**
         * Rethrows any Throwable unchanged, checked or not. The RuntimeException return type only
         * lets callers write throw sneakyThrow(...).
         */
        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static closure targets a way to reach the enclosing activity, since they have
         * no UpdateValidActivity.this of their own.
         */
        private UpdateValidActivity getOuterActivity() {
            return UpdateValidActivity.this;
        }

        /**
         * Caches a row's views and connects both time areas to the adapter's onClick once, when
         * the row is inflated.
         */
        public class ViewHolder {
            public final TextView beginTimeValue;

            public final TextView endTimeValue;

            public final View beginTimeLayout;
            public final View endTimeLayout;
            public final View blankView;

            public ViewHolder(View view) {
                beginTimeValue = (TextView) view.findViewById(R.id.begin_time_value);
                endTimeValue = (TextView) view.findViewById(R.id.end_time_value);
                beginTimeLayout = view.findViewById(R.id.begin_time_layout);
                endTimeLayout = view.findViewById(R.id.end_time_layout);
                blankView = view.findViewById(R.id.blank_view);

                beginTimeLayout.setOnClickListener(PeriodAdapter.this);
                endTimeLayout.setOnClickListener(PeriodAdapter.this);
            }
        }
    }

    @Override
    public void updatesetExpiryDateFail(final VideoGoNetSDKException e) {
        // Drops the last period, which saveTimePlan appends just before sending. This leaves the
        // request as initData left it, so another save does not add the period twice; an empty or
        // null list is left alone.
        List<TimeQuantum> timeQuantums = expiryDateRequest.getTimeQuantums();
        if (timeQuantums != null && !timeQuantums.isEmpty()) {
            timeQuantums.remove(timeQuantums.size() - 1);
        }
        showToast(R.string.save_fail);
    }

    @Override
    public void updateExpiryDateSuccess(final ExpiryDateRequest expiryDate) {
        // Returns the request passed back here under the update key with result code 123. The
        // delete path uses 121, so the caller can tell the two outcomes apart.
        showToast(R.string.save_success);
        Intent intent = new Intent(this,
                DoorLockExpiryDateActivity.class);
        intent.putExtra("com.videogo.EXTRA_UPDATE_VALID_BACK", Parcels.wrap(expiryDate));
        UpdateValidActivity.this.setResult(
                123, intent);
        UpdateValidActivity.this.finish();
    }

    @Override
    public void setExpiryDateFail(final VideoGoNetSDKException e) {
        // The request still lacks the edited period, as initData left it, so a retried delete
        // sends the same content.
        showToast(R.string.delete_valid_fail);
    }

    @Override
    public void setExpiryDateSuccess(final ExpiryDateRequest expiryDate) {
        // Same pattern as the update success path, but with the delete key and result code 121.
        showToast(R.string.delete_success);
        Intent intent = new Intent(this,
                DoorLockExpiryDateActivity.class);
        intent.putExtra("com.videogo.EXTRA_DELETE_VALID_BACK", Parcels.wrap(expiryDate));
        UpdateValidActivity.this.setResult(
                121, intent);
        UpdateValidActivity.this.finish();
    }
}
