/*
 * Screen for creating one home-not-remind rule for a door lock. The user picks lock users,
 * weekdays and daily time periods, then saves; the add button disappears once there are four
 * periods. mTimePlans is the shared list of periods. The activity's buttons, PeriodAdapter's row
 * clicks and its time picker all edit that list in place, then updateViewState and
 * notifyDataSetChanged redraw it. The overridden onCreate, onClick and getView only pack their
 * arguments into AspectJ closures for interceptors; the static perform and Body methods hold the
 * real work. Saving runs submit, which validates the input and passes a request to the presenter.
 */
package com.videogo.doorlock.homenotremind;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videogo.devicemgt.HomeNotRemindHelper;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.AddHomeNotRemindRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.JsonUtils;
import com.videogo.util.LogUtil;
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

public class AddHomeNotRemindActivity extends BaseActivity<AddHomeNotRemindContract.Prestener> implements AddHomeNotRemindContract.View, View.OnClickListener {
    /**
     * Same value as the result code that AddHomeNotRemindSuccess passes to setResult.
     */
    public final static int RESULT_ADD_HOME_NOT_REMIND = 1;

    /**
     * Both static parts are built in the static initializer, before any onCreate or onClick can
     * run.
     */
    public static JoinPoint.StaticPart onCreateJoinPoint = null;
    public static JoinPoint.StaticPart onClickJoinPoint = null;

    public TitleBar titleBar;

    /**
     * Read from the launching intent in initData. It is sent with the save request and passed on
     * to the user picker.
     */
    public String deviceId;
    public TextView usernameText;
    public GridView weekdayGrid;
    public ConstraintLayout userLayout;
    public ListView periodList;

    public LinearLayout addRemoveLayout;
    public View addButton;
    public View removeButton;
    public TextView removeButtonText;
    // only this picker is shown, for both the begin and the end time
    public TimePopupWindow beginTimePicker;
    /**
     * Created and given the adapter as listener alongside beginTimePicker.
     */
    public TimePopupWindow endTimePicker;
    /**
     * When true, every period row shows its remove button and the bottom button offers to finish
     * deleting. Removing rows until one is left turns it off again.
     */
    public boolean deleteMode = false;
    /**
     * Shared with PeriodAdapter, which reads it for its count and rows and edits it in place. It
     * is never null once initData has run.
     */
    public List<HomeNotRemindInfo.TimePlan> mTimePlans;

    /**
     * Lock users picked on the selection screen. onActivityResult refills this same list instance,
     * and submit refuses to save while it is empty.
     */
    public List<DoorLockUser> mDoorLockUsers = new ArrayList<>();

    public AddHomeNotRemindPresenter presenter;

    public ScrollView scrollView;
    /**
     * Created in initViews. performOnClick calls notifyDataSetChanged on it, so it must exist
     * before any button click.
     */
    public PeriodAdapter periodAdapter;
    /**
     * Supplies the weekday string that submit sends; an empty string blocks saving.
     */
    public WeekdayAdapter weekdayAdapter;

    static {
        ajc$preClinit();
    }

    /**
     * Builds the static join-point parts for onCreate and onClick with the AspectJ Factory.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("AddHomeNotRemindActivity.java", AddHomeNotRemindActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 91);
        onClickJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity",
                        "android.view.View", "v", "", "void"), 209);
    }

    @Override
    public void AddHomeNotRemindSuccess(HomeNotRemindInfo DoorLockUser) {
        showToast(R.string.save_success);
        Intent intent = new Intent(this, HomeNotRemindActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO", Parcels.wrap(DoorLockUser));
        // Result code 1 equals RESULT_ADD_HOME_NOT_REMIND.
        setResult(1, intent);
        finish();
    }

    @Override
    public void AddHomeNotRemindFail() {
        showToast(R.string.save_fail);
    }

    /**
     * Adapter for the period list and listener for its rows and the time picker. A row click
     * records the row's plan and which end is being edited, then opens the picker. The picker's
     * callback writes the picked time into that plan. Its static Body methods reach activity state
     * through the activity's static accessors.
     */
    public class PeriodAdapter extends BaseAdapter implements View.OnClickListener, TimePopupWindow.OnTimeSelectListener {

        public static JoinPoint.StaticPart getViewJoinPoint = null;
        public static JoinPoint.StaticPart onClickJoinPoint = null;

        /**
         * Plan of the last clicked row. onTimeSelect writes into it, so a row click must come
         * before any time is selected.
         */
        public HomeNotRemindInfo.TimePlan selectedPlan;
        /**
         * Tells onTimeSelect whether the picked time is a new start or a new end, because one
         * picker and one listener serve both.
         */
        public boolean editingBeginTime;

        static {
            initJoinPoints();
        }

        /**
         * Creates each picker only if the activity has none yet, so a second adapter reuses the
         * existing pickers. It registers itself as their listener either way.
         */
        public PeriodAdapter() {
            if (getEndTimePicker(AddHomeNotRemindActivity.this) == null) {
                setEndTimePicker(AddHomeNotRemindActivity.this, new TimePopupWindow(AddHomeNotRemindActivity.this, TimePopupWindow.Type.HOURS_MINS));
                getEndTimePicker(AddHomeNotRemindActivity.this).setCyclic(true);
            }

            if (getBeginTimePicker(AddHomeNotRemindActivity.this) == null) {
                setBeginTimePicker(AddHomeNotRemindActivity.this, new TimePopupWindow(AddHomeNotRemindActivity.this, TimePopupWindow.Type.HOURS_MINS));
                getBeginTimePicker(AddHomeNotRemindActivity.this).setCyclic(true);
            }

            getBeginTimePicker(AddHomeNotRemindActivity.this).setOnTimeSelectListener(this);
            getEndTimePicker(AddHomeNotRemindActivity.this).setOnTimeSelectListener(this);
        }

        /**
         * Builds the static join-point parts for getView and onClick.
         */
        public static void initJoinPoints() {
            Factory factory = new Factory("AddHomeNotRemindActivity.java", PeriodAdapter.class);
            getViewJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                            "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity$PeriodAdapter",
                            "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                            "android.view.View"), 398);
            onClickJoinPoint = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                            "com.videogo.doorlock.homenotremind.AddHomeNotRemindActivity$PeriodAdapter", "android.view.View",
                            "v", "", "void"), 429);
        }

        @Override
        public int getCount() {
            return getTimePlans(AddHomeNotRemindActivity.this).size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        /**
         * Holds the row's child views. Its constructor wires the begin, end and remove views to
         * this adapter once per inflated row.
         */
        public class ViewHolder {
            public final TextView beginTimeValue;
            public final TextView endTimeValue;
            public final View beginTimeLayout;
            public final View endTimeLayout;
            public final View removeButton;
            public final View blankView;

            public ViewHolder(View convertView) {
                beginTimeValue = (TextView) convertView.findViewById(R.id.begin_time_value);
                endTimeValue = (TextView) convertView.findViewById(R.id.end_time_value);
                beginTimeLayout = convertView.findViewById(R.id.begin_time_layout);
                endTimeLayout = convertView.findViewById(R.id.end_time_layout);
                removeButton = convertView.findViewById(R.id.remove);
                blankView = convertView.findViewById(R.id.blank_view);
                beginTimeLayout.setOnClickListener(PeriodAdapter.this);
                endTimeLayout.setOnClickListener(PeriodAdapter.this);
                removeButton.setOnClickListener(PeriodAdapter.this);
            }
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint joinPoint = Factory.makeJP(getViewJoinPoint, this, this, new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                // Position is boxed with Conversions.intObject. The closure reads slots 0 to 4 in
                // this order.
                Object[] args = {this, Conversions.intObject(position), convertView, parent, joinPoint};
                return (View) interceptor.hookOnListViewItem(new AddHomeNotRemindActivity$PeriodAdapter$AjcClosure1(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Builds or recycles one row. A recycled view's holder comes from its tag, so rows
         * inflated here must always get one.
         */
        public static final View getViewBody(PeriodAdapter adapter, int position, View convertView, ViewGroup parent, JoinPoint joinPoint) {
            PeriodAdapter.ViewHolder holder;
            if (convertView == null) {
                convertView = LayoutInflater.from(adapter.outer()).inflate(R.layout.share_time_item, null);
                holder = adapter.new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (PeriodAdapter.ViewHolder) convertView.getTag();
            }
            // The remove button follows delete mode on every bind, so toggling the mode only needs
            // a list refresh.
            if (isDeleteMode(adapter.outer())) {
                holder.removeButton.setVisibility(View.VISIBLE);
            } else {
                holder.removeButton.setVisibility(View.GONE);
            }
            holder.blankView.setVisibility(View.GONE);
            // Each clickable view carries its row position, which onClickBody uses to find the
            // plan. Retagging on every bind keeps recycled rows pointing at their current
            // position.
            holder.removeButton.setTag(position);
            holder.beginTimeLayout.setTag(position);
            holder.endTimeLayout.setTag(position);

            HomeNotRemindInfo.TimePlan bean = getTimePlans(adapter.outer()).get(position);
            HomeNotRemindHelper helper = new HomeNotRemindHelper(adapter.outer());
            // Times are shown through the helper's parsed values, not the raw plan strings.
            helper.parseAlarmTime(bean.getBeginTime(), bean.getEndTime());
            holder.beginTimeValue.setText(helper.getAlarmStartTime());
            holder.endTimeValue.setText(helper.getAlarmEndTimeDisplay());

            return convertView;
        }

        @Override
        public void onClick(View v) {
            try {
                JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] args = {this, v, joinPoint};
                interceptor.hookOnClick(new AddHomeNotRemindActivity$PeriodAdapter$AjcClosure3(args)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw sneakyThrow(throwable);
            }
        }

        /**
         * Real row-click body. It reads the tagged position, remembers that plan, parses its times
         * and then acts on the clicked view's id.
         */
        public static final void onClickBody(PeriodAdapter adapter, View v, JoinPoint joinPoint) {
            int position = (Integer) v.getTag();
            adapter.selectedPlan = getTimePlans(adapter.outer()).get(position);
            HomeNotRemindHelper helper = new HomeNotRemindHelper(adapter.outer());
            helper.parseAlarmTime(adapter.selectedPlan.getBeginTime(), adapter.selectedPlan.getEndTime());

            int id = v.getId();
            if (id == R.id.begin_time_layout) {
                adapter.editingBeginTime = true;
                // The picker opens at the row's current start time, parsed with the HH:mm pattern.
                Date date = DateTimeUtil.parseStringToDate(helper.getAlarmStartTime(), "HH:mm");
                getBeginTimePicker(adapter.outer()).showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            } else if (id == R.id.end_time_layout) {
                adapter.editingBeginTime = false;
                Date date = DateTimeUtil.parseStringToDate(helper.getAlarmEndTime(), "HH:mm");
                // The end time opens in the same picker; editingBeginTime tells onTimeSelect which
                // end to change.
                getBeginTimePicker(adapter.outer()).showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            } else if (id == R.id.remove) {
                // Removes by the tagged position. Rows after it shift down, and the refresh below
                // retags them.
                getTimePlans(adapter.outer()).remove(position);
                // With three plans, one removal leaves two and delete mode stays on; another
                // leaves one and delete mode turns off.
                if (getTimePlans(adapter.outer()).size() == 1) {
                    setDeleteMode(adapter.outer(), false);
                }

                // Updates the bottom buttons first, so the remove button hides as soon as one plan
                // is left.
                refreshViewState(adapter.outer());

                adapter.notifyDataSetChanged();
            }
        }

        @Override
        public void onTimeSelect(Date date) {
            // The deprecated Date getters give the hour and minute in the default time zone.
            int h = date.getHours();
            int m = date.getMinutes();
            String displayTime = getString(R.string.time_format_mm_dd, h, m);

            HomeNotRemindHelper helper = new HomeNotRemindHelper(AddHomeNotRemindActivity.this);
            helper.parseAlarmTime(selectedPlan.getBeginTime(), selectedPlan.getEndTime());

            if (editingBeginTime) {
                // Compares minutes since midnight. For a plan ending at 12:00, a picked start of
                // 13:00 gives 720 <= 780 and is rejected, while 09:30 gives 720 > 570 and is
                // accepted.
                int endMinutes = helper.getEndHour() * 60 + helper.getEndMinutes();
                int minutes = h * 60 + m;
                if (endMinutes <= minutes) {
                    showToast(R.string.starttime_less_than_endtime);
                } else {
                    helper.parseAlarmStartTime(displayTime);
                    helper.parseAlarmEndTime(helper.getAlarmEndTimeDisplay());
                }
            } else {
                int startMinutes = helper.getBeginHour() * 60 + helper.getBeginMinutes();
                int minutes = h * 60 + m;
                // For a plan starting at 08:00 (480), an end of 08:00 is rejected because 480 <=
                // 480; the end must be at least one minute later.
                if (minutes <= startMinutes) {
                    showToast(R.string.endtime_more_than_starttime);
                } else {
                    helper.parseAlarmEndTime(displayTime);
                }
            }


            // The plan is always rewritten from the helper's values, including when the pick was
            // rejected.
            selectedPlan.setBeginTime(helper.getAlarmStartTime());
            selectedPlan.setEndTime(helper.getAlarmEndTime());

            notifyDataSetChanged();
        }

        private <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }

        /**
         * Gives the static Body methods this adapter's enclosing activity.
         */
        private AddHomeNotRemindActivity outer() {
            return AddHomeNotRemindActivity.this;
        }
    }

    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.Whether_give_up_editor)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(RESULT_CANCELED);
                        finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                    }
                })
                .show();
    }


    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onClickJoinPoint, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, joinPoint};
            interceptor.hookOnClick(new AddHomeNotRemindActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real click body, chosen by the view id. Ids other than the three handled here do nothing.
     */
    public static final void performOnClick(AddHomeNotRemindActivity activity, View v, JoinPoint joinPoint) {
        int id = v.getId();
        if (id == R.id.add_btn) {
            // Each added period starts as the whole day, 00:00 to 23:59. With an existing plan
            // this overlaps it, and submit refuses to save until the periods are narrowed.
            HomeNotRemindInfo.TimePlan bean = new HomeNotRemindInfo.TimePlan();
            bean.setBeginTime("00:00");
            bean.setEndTime("23:59");
            activity.mTimePlans.add(bean);

            // Hides the add button once the list reaches four plans.
            activity.updateViewState();
            activity.periodAdapter.notifyDataSetChanged();
        } else if (id == R.id.remove_btn) {
            // Toggles delete mode; the list refresh then shows or hides every row's remove button.
            activity.deleteMode = !activity.deleteMode;

            activity.updateViewState();

            activity.periodAdapter.notifyDataSetChanged();
        } else if (id == R.id.user) {
            // Opens the user picker with the current selection under request code 104; the result
            // comes back in onActivityResult.
            activity.startActivityForResult(new Intent(activity, SelectDoorLockUserActivity.class)
                    .putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId)
                    .putExtra("com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS", Parcels.wrap(activity.mDoorLockUsers)), 104);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything other than RESULT_OK with data keeps the previously picked users and their
        // label; the label reads "select" only while none are picked.
        if (requestCode == 104) {
            if (resultCode == RESULT_OK && data != null) {
                List<DoorLockUser> mDoorLockUser = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS"));
                mDoorLockUsers.clear();
                mDoorLockUsers.addAll(mDoorLockUser);
                // Every name gets a leading separator, and substring(1) drops the first one. For
                // users A and B this gives "、A、B", which becomes "A、B".
                StringBuilder sb = new StringBuilder();
                if (mDoorLockUsers.size() > 0) {
                    for (DoorLockUser user : mDoorLockUsers) {
                        sb.append("、");
                        sb.append(user.getName());
                    }

                    String username = sb.toString().substring(1);
                    usernameText.setText(username);
                } else {
                    usernameText.setText(R.string.select);
                }
            } else if (mDoorLockUsers.size() == 0) {
                usernameText.setText(R.string.select);
            }
        }
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new AddHomeNotRemindActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Real creation body. Its order matters: presenter before initData, which reads it back; views
     * before initViews and bindListeners, which use them; plans before the adapter that counts
     * them; updateViewState last, once views and plans exist.
     */
    public static final void performOnCreate(AddHomeNotRemindActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // The static body cannot call super itself, so it goes through this instance helper to
        // reach BaseActivity's onCreate.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_addhomenotremind);

        activity.setPresenter(new AddHomeNotRemindPresenter(activity, activity));

        activity.bindViews();

        activity.initData();
        activity.initViews();
        activity.bindListeners();

        activity.updateViewState();
    }

    public final void bindViews() {
        titleBar = (TitleBar) findViewById(R.id.titlebar);
        userLayout = (ConstraintLayout) findViewById(R.id.user);
        usernameText = (TextView) findViewById(R.id.username);
        scrollView = (ScrollView) findViewById(R.id.scroll_view);
        weekdayGrid = (GridView) findViewById(R.id.weekday_list);
        periodList = (ListView) findViewById(R.id.period_list);
        addRemoveLayout = (LinearLayout) findViewById(R.id.add_remove_layout);
        addButton = findViewById(R.id.add_btn);
        removeButton = findViewById(R.id.remove_btn);
        removeButtonText = (TextView) findViewById(R.id.remove_btn_tv);
    }

    public final void initData() {
        // Without the extra this stays null and is sent as is.
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        presenter = (AddHomeNotRemindPresenter) getPresenter();
        // On a fresh screen the list is null, so it starts with one all-day plan from 00:00 to
        // 23:59.
        if (mTimePlans == null) {
            mTimePlans = new ArrayList<>();
            HomeNotRemindInfo.TimePlan bean = new HomeNotRemindInfo.TimePlan();
            bean.setBeginTime("00:00");
            bean.setEndTime("23:59");
            mTimePlans.add(bean);
        }
    }

    public final void initViews() {
        titleBar.setTitle(R.string.add_home_not_remind);

        // Registers the scroll view with BaseActivity for the grid and list it contains.
        setScrollViewForAdapterView(scrollView);

        weekdayGrid.setAdapter(weekdayAdapter = new WeekdayAdapter(this));

        // The adapter's constructor creates the time pickers, so they exist once this line has
        // run.
        periodList.setAdapter(periodAdapter = new PeriodAdapter());
    }


    public final void bindListeners() {
        // The left button asks before discarding; the right button saves.
        titleBar.addLeftTextButton(getString(R.string.cancle_remind), new AddHomeNotRemindActivity$1(this));

        titleBar.addRightTextButton(getString(R.string.save_remind), new AddHomeNotRemindActivity$2(this));

        addButton.setOnClickListener(this);

        removeButton.setOnClickListener(this);

        userLayout.setOnClickListener(this);
    }

    /**
     * Syncs the bottom controls with the plan count and delete mode. The remove button is hidden
     * whenever a single plan remains, and otherwise its text depends on the mode. The add button
     * is hidden at four or more plans.
     */
    public final void updateViewState() {
        if (deleteMode) {
            if (mTimePlans.size() == 1) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
                removeButtonText.setText(R.string.complete_delete);
            }
        } else {
            if (mTimePlans.size() == 1) {
                removeButton.setVisibility(View.GONE);
            } else {
                removeButton.setVisibility(View.VISIBLE);
                removeButtonText.setText(R.string.remove_time_period);
            }
        }

        addRemoveLayout.setVisibility(View.GONE);

        if (mTimePlans.size() >= 4) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Static entry so the adapter's static click body can refresh the activity's buttons.
     */
    public static void refreshViewState(AddHomeNotRemindActivity activity) {
        activity.updateViewState();
    }

    // Plans overlap when any minute of the day is covered by more than one plan
    private boolean isTimePlanRepeat(List<HomeNotRemindInfo.TimePlan> mTimePlans) {
        List<List<Integer>> list1 = new ArrayList<>();
        List<Integer> list2 = new ArrayList<>();

        // One entry per minute of the day, 0 to 1439.
        for (int i = 0; i < 24 * 60; i++) {
            list2.add(i);
        }

        for (HomeNotRemindInfo.TimePlan p : mTimePlans) {
            String startTime = p.getBeginTime();     //08:01
            // Times must be HH:mm. Other formats throw from split indexing or parseInt.
            String[] subs = startTime.split(":");
            int startTimes = Integer.parseInt(subs[0]) * 60 + Integer.parseInt(subs[1]);

            String endTime = p.getEndTime();        //20:30
            subs = endTime.split(":");
            int endTimes = Integer.parseInt(subs[0]) * 60 + Integer.parseInt(subs[1]);

            List<Integer> l = new ArrayList<>();
            // Both ends are included, so 08:00-12:00 (480 to 720) and 12:00-13:00 (720 to 780)
            // count as overlapping at minute 720. A plan whose end is before its start covers no
            // minutes and is never flagged.
            for (int j = startTimes; j <= endTimes; j++) {
                l.add(j);
            }
            list1.add(l);
        }
        for (List<Integer> l : list1) {
            if (list2.containsAll(l)) {
                list2.removeAll(l);
                continue;
            } else {
                return true;
            }
        }

        return false;
    }

    public final void submit() {
        // Checks in this order: at least one user, at least one weekday, no overlapping periods.
        // Each failure shows its own dialog and returns before any request is built.
        String weekString = weekdayAdapter.getPeriodString();

        if (mDoorLockUsers.size() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.user)
                    .setMessage(R.string.select_user)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            return;
        }

        if (TextUtils.isEmpty(weekString)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.repeat)
                    .setMessage(R.string.alarm_time_data_alert)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            return;
        }

        if (isTimePlanRepeat(mTimePlans)) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.timeplan)
                    .setMessage(R.string.timeplan_repeat)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            return;
        }

        AddHomeNotRemindRequest request = new AddHomeNotRemindRequest();
        List<AddHomeNotRemindRequest.TimeQuantumsBean> timeQuantumsBeans = new ArrayList<>();
        // Copies times and users into request beans, so the request does not hold the screen's own
        // models.
        for (HomeNotRemindInfo.TimePlan mTimePlan : mTimePlans) {
            AddHomeNotRemindRequest.TimeQuantumsBean timeQuantumsBean = new AddHomeNotRemindRequest.TimeQuantumsBean();
            timeQuantumsBean.setBeginTime(mTimePlan.getBeginTime());
            timeQuantumsBean.setEndTime(mTimePlan.getEndTime());
            timeQuantumsBeans.add(timeQuantumsBean);
        }
        request.setTimeQuantums(timeQuantumsBeans);

        List<AddHomeNotRemindRequest.UserBean> userBeans = new ArrayList<>();
        for (DoorLockUser doorLockUser : mDoorLockUsers) {
            AddHomeNotRemindRequest.UserBean userBean = new AddHomeNotRemindRequest.UserBean();
            userBean.setIndex(doorLockUser.getIndex());
            userBean.setName(doorLockUser.getName());
            userBeans.add(userBean);
        }
        request.setUser(userBeans);

        request.setWeekDays(weekString);

        LogUtil.infoLog("AddHomeNotRemindActivity", "时间段:" + JsonUtils.toJson(mTimePlans) + "星期:" + weekString);

        LogUtil.infoLog("AddHomeNotRemindActivity", JsonUtils.toJson(request));

        // The outcome is expected through AddHomeNotRemindSuccess or AddHomeNotRemindFail.
        presenter.AddHomeNotRemind(deviceId, request);
    }

    /**
     * Static entry used by the save listener to reach submit.
     */
    public static void submitFromActivity(AddHomeNotRemindActivity activity) {
        activity.submit();
    }

    /**
     * The static accessors below let the adapter's and listeners' static bodies read and write the
     * activity's fields. Each setter returns the value it stored.
     */
    public static boolean isDeleteMode(AddHomeNotRemindActivity activity) {
        return activity.deleteMode;
    }


    public static TimePopupWindow getBeginTimePicker(AddHomeNotRemindActivity activity) {
        return activity.beginTimePicker;
    }

    public static TimePopupWindow setBeginTimePicker(AddHomeNotRemindActivity activity, TimePopupWindow beginTimePicker) {
        activity.beginTimePicker = beginTimePicker;
        return beginTimePicker;
    }

    public static List<HomeNotRemindInfo.TimePlan> getTimePlans(AddHomeNotRemindActivity activity) {
        return activity.mTimePlans;
    }

    public static boolean setDeleteMode(AddHomeNotRemindActivity activity, boolean deleteMode) {
        activity.deleteMode = deleteMode;
        return deleteMode;
    }

    public static TimePopupWindow getEndTimePicker(AddHomeNotRemindActivity activity) {
        return activity.endTimePicker;
    }

    public static TimePopupWindow setEndTimePicker(AddHomeNotRemindActivity activity, TimePopupWindow endTimePicker) {
        activity.endTimePicker = endTimePicker;
        return endTimePicker;
    }

    /**
     * Rethrows any throwable without wrapping; the erased cast has no runtime effect.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets performOnCreate, which is static, run BaseActivity's onCreate for this activity.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
