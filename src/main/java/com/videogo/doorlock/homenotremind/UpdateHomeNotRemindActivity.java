/*
 * Screen for editing one existing home-not-remind plan of a door lock: the users it covers, the
 * weekdays it repeats on and its daily time periods. onCreate passes through the device-info
 * interceptor to performOnCreate, which runs bindViews, initData, initViews, bindListeners and
 * updateButtons in that order because each step reads fields set by the one before. The periods
 * live in mTimePlans, which PeriodAdapter shows and edits through time popups; add, remove, user
 * and delete clicks go through handleClick. Saving validates the edit, builds a request and hands
 * it to the presenter, whose callbacks show a toast and finish with a result code.
 */
package com.videogo.doorlock.homenotremind;

import android.app.Activity;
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
import android.widget.Button;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.videogo.devicemgt.HomeNotRemindHelper;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.bean.HomeNotRemindRequest;
import com.videogo.doorlock.http.model.DoorLockUser;
import com.videogo.doorlock.http.model.HomeNotRemindInfo;
import com.videogo.exception.VideoGoNetSDKException;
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

/**
 * 编辑在家不提醒计划的界面
 */
public class UpdateHomeNotRemindActivity extends BaseActivity<UpdateHomeNotRemindContract.Presenter>
        implements UpdateHomeNotRemindContract.View, View.OnClickListener {
    private static final String TAG = "AddHomeNotRemindActivity";
    /**
     * Join point descriptors filled by ajc$preClinit in the static initializer; onCreate and
     * onClick need them set before first use.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    public HomeNotRemindInfo homeNotRemindInfo;
    /**
     * Same object as getPresenter(), cast in initData so the update and delete calls can be made
     * on it.
     */
    public UpdateHomeNotRemindPresenter updatePresenter;
    public String deviceId;
    /**
     * Comma-separated weekday list as read from the plan; initData defaults it to all seven days.
     */
    public String weekDays;
    /**
     * Edited in place and shared with PeriodAdapter, which reads and mutates this same list; after
     * initData it holds at least one entry.
     */
    public List<HomeNotRemindInfo.TimePlan> mTimePlans;
    public List<HomeNotRemindInfo.UserIndexInfo> mUserIndexInfos;
    /**
     * Current user selection sent on save; its contents are replaced when the user picker returns.
     */
    public List<DoorLockUser> mDoorLockUsers = new ArrayList<>();
    /**
     * Users the plan had when opened; filled only in initData and passed to the picker alongside
     * the current selection.
     */
    public List<DoorLockUser> mUpdateDoorLockUsers = new ArrayList<>();
    public TitleBar titleBar;
    public ConstraintLayout userLayout;
    public TextView usernameText;
    public GridView weekdayGrid;
    public WeekdayAdapter weekdayAdapter;
    public ListView periodList;
    public PeriodAdapter periodAdapter;
    public LinearLayout addRemoveLayout;
    public View addButton;
    public View removeButton;
    public TextView removeButtonText;
    public ScrollView scrollView;
    public Button deleteButton;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("UpdateHomeNotRemindActivity.java", UpdateHomeNotRemindActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 101);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity",
                "android.view.View", "v", "", "void"), 299);
    }

    /**
     * Gives the save listener, which holds only a reference to this activity, a static route into
     * save.
     */
    public static void invokeSave(UpdateHomeNotRemindActivity activity) {
        activity.save();
    }

    // 经拦截器执行，实际逻辑在 performOnCreate
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Creation work is handed to the device-info interceptor as a closure; nothing below
            // runs unless it proceeds into performOnCreate.
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new UpdateHomeNotRemindActivity$AjcClosure1(state)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void performOnCreate(UpdateHomeNotRemindActivity activity, Bundle savedInstanceState,
            JoinPoint point) {
        // Base setup runs first, then the layout is set, because the later steps look up views
        // inside it.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_updatehomenotremind);
        // The presenter is set before initData, which reads it back through getPresenter.
        activity.setPresenter(new UpdateHomeNotRemindPresenter(activity, activity));
        activity.bindViews();
        // initData fills mTimePlans and weekDays, which initViews and updateButtons read, so this
        // order matters.
        activity.initData();
        activity.initViews();
        activity.bindListeners();
        activity.updateButtons();
    }

    public final void bindViews() {
        titleBar = findViewById(R.id.titlebar);
        userLayout = findViewById(R.id.user);
        usernameText = findViewById(R.id.username);
        scrollView = findViewById(R.id.scroll_view);
        weekdayGrid = findViewById(R.id.weekday_list);
        periodList = findViewById(R.id.period_list);
        addRemoveLayout = findViewById(R.id.add_remove_layout);
        addButton = findViewById(R.id.add_btn);
        removeButton = findViewById(R.id.remove_btn);
        removeButtonText = findViewById(R.id.remove_btn_tv);
        deleteButton = findViewById(R.id.delete);
    }

    public final void initData() {
        // Used here only to forward the device id to the user picker.
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        updatePresenter = (UpdateHomeNotRemindPresenter) getPresenter();
        // If the extra is absent, the plan fields stay null and the defaults below apply.
        homeNotRemindInfo = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO"));
        if (homeNotRemindInfo != null) {
            weekDays = homeNotRemindInfo.getWeekDays();
            mTimePlans = homeNotRemindInfo.getTimePlans();
            mUserIndexInfos = homeNotRemindInfo.getUserIndexInfos();
        }

        if (mUserIndexInfos != null && mUserIndexInfos.size() > 0) {
            // Each user object is added to both lists, so the two lists start with the same
            // instances; later only the contents of mDoorLockUsers are replaced.
            for (HomeNotRemindInfo.UserIndexInfo info : mUserIndexInfos) {
                DoorLockUser user = new DoorLockUser();
                user.setIndex(info.getIndex());
                user.setName(info.getName());
                mUpdateDoorLockUsers.add(user);
                mDoorLockUsers.add(user);
            }
        }

        if (mTimePlans == null || mTimePlans.size() == 0) { // 默认至少有一个时间段
            mTimePlans = new ArrayList<>();
            HomeNotRemindInfo.TimePlan timePlan = new HomeNotRemindInfo.TimePlan();
            // 00:00 to 23:59 covers minutes 0 through 1439, the whole day in isTimePlanRepeat's
            // terms.
            timePlan.setBeginTime("00:00");
            timePlan.setEndTime("23:59");
            mTimePlans.add(timePlan);
        }

        // An empty or missing weekday string means every day, 1 through 7.
        if (TextUtils.isEmpty(weekDays)) {
            weekDays = "1,2,3,4,5,6,7";
        }
    }

    public final void initViews() {
        //标题栏
        titleBar.setTitle(R.string.edit_remind);
        // Names are joined with the 、 separator: each name gets a leading separator and
        // substring(1) drops the first one, so users A and B give 、A、B and then A、B. With no users
        // the label is left as it is.
        if (mUpdateDoorLockUsers.size() > 0) {
            StringBuilder builder = new StringBuilder();
            for (DoorLockUser user : mUpdateDoorLockUsers) {
                builder.append("、").append(user.getName());
            }
            String nameStr = builder.toString().substring(1);
            usernameText.setText(nameStr);
        }

        setScrollViewForAdapterView(scrollView);
        // WeekdayAdapter starts from weekDays and later produces the repeat string that save
        // reads.
        weekdayAdapter = new WeekdayAdapter(this, weekDays);
        weekdayGrid.setAdapter(weekdayAdapter);
        // Creating the adapter also creates the two time popups if they do not exist yet.
        periodAdapter = new PeriodAdapter();
        periodList.setAdapter(periodAdapter);
    }

    public final void bindListeners() {
        // Cancel leads to the back-key confirmation; save runs save's validation before anything
        // is sent.
        titleBar.addLeftTextButton(getString(R.string.cancle_remind), new UpdateHomeNotRemindActivity$1(this));
        titleBar.addRightTextButton(getString(R.string.save_remind), new UpdateHomeNotRemindActivity$2(this));

        // These four views share this activity's onClick and are told apart by id in handleClick.
        addButton.setOnClickListener(this);
        removeButton.setOnClickListener(this);
        userLayout.setOnClickListener(this);
        deleteButton.setOnClickListener(this);
    }

    /**
     * The remove button is hidden while only one period exists, so the last period cannot be
     * removed; otherwise its label reads finish-deleting in remove mode and remove-period outside
     * it. Add is hidden at four or more periods, so taps cannot grow the list past four. The
     * add/remove container is hidden on every call.
     */
    public final void updateButtons() {
        if (removeMode) {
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

        //新增 隐藏按钮
        addRemoveLayout.setVisibility(View.GONE);

        if (mTimePlans.size() >= 4) {
            addButton.setVisibility(View.GONE);
        } else {
            addButton.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Read by updateButtons and by each row to decide whether its remove control shows;
     * handleItemClick clears it when one period remains.
     */
    public boolean removeMode = false; //是否为删除模式

    // 经拦截器执行，实际逻辑在 handleClick
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new UpdateHomeNotRemindActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Dispatches by view id; any other id is ignored.
     */
    public static final void handleClick(final UpdateHomeNotRemindActivity activity, View v, JoinPoint point) {
        if (v.getId() == R.id.add_btn) {
            // A new period covers the whole day, so while any other period exists save reports an
            // overlap until the times are narrowed.
            HomeNotRemindInfo.TimePlan timePlan = new HomeNotRemindInfo.TimePlan();
            timePlan.setBeginTime("00:00");
            timePlan.setEndTime("23:59");
            activity.mTimePlans.add(timePlan);
            activity.updateButtons();
            activity.periodAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.remove_btn) {
            // Toggling only changes what is shown; rows read removeMode when they are redrawn,
            // hence notifyDataSetChanged.
            activity.removeMode = !activity.removeMode;
            activity.updateButtons();
            activity.periodAdapter.notifyDataSetChanged();
        } else if (v.getId() == R.id.user) {
            // The picker gets the current selection and the original users; its answer arrives in
            // onActivityResult under REQUEST_HOME_NOT_REMIND_USER.
            activity.startActivityForResult(new Intent(activity, SelectDoorLockUserActivity.class)
                    .putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId)
                    .putExtra("com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS", Parcels.wrap(activity.mDoorLockUsers))
                    .putExtra("com.videogo.EXTRA_UPDATE_HOME_NOT_REMIND_USERS", Parcels.wrap(activity.mUpdateDoorLockUsers))
                    , REQUEST_HOME_NOT_REMIND_USER);
        } else if (v.getId() == R.id.delete) {
            // Deletion is requested only after the user confirms; the negative button just closes
            // the dialog.
            new AlertDialog.Builder(activity)
                    .setMessage(R.string.Whether_delete)
                    .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            activity.updatePresenter.deleteHomeNotRemind(activity.homeNotRemindInfo);
                        }
                    })
                    .show();
        }
    }

    /**
     * Checks run in the order users, weekdays, overlap; the first failure shows a dialog and
     * returns without building a request.
     */
    public final void save() {
        String repeat = weekdayAdapter.getPeriodString();

        if (mDoorLockUsers.size() == 0) {
            new AlertDialog.Builder(this)
                    .setTitle(R.string.user)
                    .setMessage(R.string.select_user)
                    .setPositiveButton(R.string.confirm, null)
                    .show();
            return;
        }

        if (TextUtils.isEmpty(repeat)) {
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

        // The request gets new beans copied from the periods and users, not the edited objects
        // themselves.
        HomeNotRemindRequest request = new HomeNotRemindRequest();
        List<HomeNotRemindRequest.TimeQuantumsBean> timeQuantumsBeans = new ArrayList<>();
        HomeNotRemindRequest.TimeQuantumsBean timeQuantumsBean;
        for (HomeNotRemindInfo.TimePlan timePlan : mTimePlans) {
            timeQuantumsBean = new HomeNotRemindRequest.TimeQuantumsBean();
            timeQuantumsBean.setBeginTime(timePlan.getBeginTime());
            timeQuantumsBean.setEndTime(timePlan.getEndTime());
            timeQuantumsBeans.add(timeQuantumsBean);
        }
        request.setTimeQuantums(timeQuantumsBeans);

        List<HomeNotRemindRequest.UserBean> userBeans = new ArrayList<>();
        HomeNotRemindRequest.UserBean userBean;
        for (DoorLockUser doorLockUser : mDoorLockUsers) {
            userBean = new HomeNotRemindRequest.UserBean();
            userBean.setIndex(doorLockUser.getIndex());
            userBean.setName(doorLockUser.getName());
            userBeans.add(userBean);
        }
        request.setUser(userBeans);

        request.setWeekDays(repeat);
        // Every save sends the plan enabled, with value 1.
        request.setEnable(1);
        // The preset event index comes from the plan passed in the intent, so homeNotRemindInfo
        // must be non-null by this point.
        request.setPresetEventIndex(homeNotRemindInfo.getPresetEventIndex());

        LogUtil.infoLog(TAG, "时间段:" + JsonUtils.toJson(mTimePlans) + "星期:" + repeat);
        LogUtil.infoLog(TAG, JsonUtils.toJson(request));
        updatePresenter.updateHomeNotRemind(homeNotRemindInfo, request);
    }

    /**
     * Detects overlap by expanding each period into its minutes of the day, with begin and end
     * both included, and taking them from a pool of minutes 0 to 1439; a period that needs a
     * minute already taken reports a repeat. For example, 08:00 to 09:00 takes minutes 480 through
     * 540, so 09:00 to 10:00 (540 through 600) finds 540 gone and the method returns true. A
     * minute outside 0 to 1439 is never in the pool, so it also counts as a repeat. An empty list
     * returns false. Times must be digits around a colon or parsing throws.
     */
    private boolean isTimePlanRepeat(List<HomeNotRemindInfo.TimePlan> timePlanList) {
        //将每个时间段分钟数集合加入大集合
        List<List<Integer>> allTimeList = new ArrayList<>();
        List<Integer> otherList = new ArrayList<>();
        for (int i = 0; i < 1440; i++) {
            otherList.add(i);
        }
        for (HomeNotRemindInfo.TimePlan timePlan : timePlanList) {
            String[] beginMinutes = timePlan.getBeginTime().split(":");
            int beginTime = Integer.parseInt(beginMinutes[0]) * 60 + Integer.parseInt(beginMinutes[1]);
            String[] endMinutes = timePlan.getEndTime().split(":");
            int endTime = Integer.parseInt(endMinutes[0]) * 60 + Integer.parseInt(endMinutes[1]);

            List<Integer> minutesList = new ArrayList<>();
            for (int i = beginTime; i <= endTime; i++) {
                minutesList.add(i);
            }
            allTimeList.add(minutesList);
        }
        //依次检查各时间段的分钟是否已被之前的时间段占用
        for (List<Integer> timeList : allTimeList) {
            if (otherList.containsAll(timeList)) {
                otherList.removeAll(timeList);
            } else {
                return true;//有一个false就跳出循环
            }
        }
        return false;
    }


    private static final int REQUEST_HOME_NOT_REMIND_USER = 104;
    /**
     * Kept on the activity and created by the PeriodAdapter constructor only when still null.
     */
    public TimePopupWindow endTimePopup;
    public TimePopupWindow startTimePopup;

    /**
     * On OK the picked list replaces the selection and the name label is rebuilt, showing select
     * when the list is empty; on any other result the label is reset to select only if nothing is
     * selected.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_HOME_NOT_REMIND_USER) {
            if (resultCode == RESULT_OK && data != null) {
                List<DoorLockUser> doorLockUsers = Parcels.unwrap(data.getParcelableExtra("com.videogo.EXTRA_SELECT_HOME_NOT_REMIND_USERS"));
                // mUpdateDoorLockUsers is left as it was, so the picker keeps receiving the
                // original users.
                mDoorLockUsers.clear();
                mDoorLockUsers.addAll(doorLockUsers);
                StringBuilder builder = new StringBuilder();
                if (mDoorLockUsers.size() > 0) {
                    for (DoorLockUser user : mDoorLockUsers) {
                        builder.append("、").append(user.getName());
                    }
                    String nameStr = builder.toString().substring(1);
                    usernameText.setText(nameStr);
                } else {
                    usernameText.setText(R.string.select);
                }
            } else if (mDoorLockUsers.size() == 0) {
                usernameText.setText(R.string.select);
            }
        }
    }


    /**
     * The back key and the cancel button both ask before leaving; only confirming sets
     * RESULT_CANCELED and finishes.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.Whether_give_up_editor)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        setResult(Activity.RESULT_CANCELED);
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
    public void updateHomeNotRemindFail(VideoGoNetSDKException exception) {
        showToast(R.string.save_fail);
    }

    @Override
    public void updateHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo) {
        // The caller receives the presenter's plan, wrapped with Parcels, under
        // UPDATE_HOME_NOT_REMIND_SUCCESS.
        showToast(R.string.save_success);
        Intent intent = new Intent(UpdateHomeNotRemindActivity.this, HomeNotRemindActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO", Parcels.wrap(homeNotRemindInfo));
        setResult(UPDATE_HOME_NOT_REMIND_SUCCESS, intent);
        finish();
    }

    @Override
    public void deleteHomeNotRemindFail(VideoGoNetSDKException exception) {
        showToast(R.string.delete_quickly_locate_fail);
    }

    @Override
    public void deleteHomeNotRemindSuccess(HomeNotRemindInfo homeNotRemindInfo) {
        // The caller receives the presenter's plan, wrapped with Parcels, under
        // DELETE_HOME_NOT_REMIND_SUCCESS.
        showToast(R.string.delete_success);
        Intent intent = new Intent(UpdateHomeNotRemindActivity.this, HomeNotRemindActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_HOME_NOT_REMINDINFO", Parcels.wrap(homeNotRemindInfo));
        setResult(DELETE_HOME_NOT_REMIND_SUCCESS, intent);
        finish();
    }

    /**
     * The unchecked cast to the type parameter lets a checked Throwable escape without a throws
     * clause; the return type only lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Exists because the static performOnCreate cannot call super.onCreate itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Adapter over the activity's mTimePlans: each row shows a period's begin and end and, in
     * remove mode, a remove control. A tap on a row's time selects its plan and opens a popup; the
     * chosen time comes back through onTimeSelect, which relies on the timePlan and selectingBegin
     * left by that tap.
     */
    public class PeriodAdapter extends BaseAdapter implements View.OnClickListener,
            TimePopupWindow.OnTimeSelectListener {
        public static JoinPoint.StaticPart getViewStaticPart = null;
        public static JoinPoint.StaticPart itemClickStaticPart = null;
        /**
         * Plan being edited by the open popup; set by handleItemClick and null until the first
         * time tap.
         */
        public HomeNotRemindInfo.TimePlan timePlan;
        /**
         * True when the popup edits the begin time, false when it edits the end time.
         */
        public boolean selectingBegin;

        static {
            ajc$preClinit();
        }

        /**
         * Popups live on the activity, so a later adapter would reuse them; whichever adapter was
         * built last becomes their listener.
         */
        public PeriodAdapter() {
            if (endTimePopup == null) {
                endTimePopup = new TimePopupWindow(UpdateHomeNotRemindActivity.this,
                        TimePopupWindow.Type.HOURS_MINS);
                endTimePopup.setCyclic(true);
            }
            if (startTimePopup == null) {
                startTimePopup = new TimePopupWindow(UpdateHomeNotRemindActivity.this,
                        TimePopupWindow.Type.HOURS_MINS);
                startTimePopup.setCyclic(true);
            }
            startTimePopup.setOnTimeSelectListener(this);
            endTimePopup.setOnTimeSelectListener(this);
        }

        public static void ajc$preClinit() {
            Factory factory = new Factory("UpdateHomeNotRemindActivity.java", PeriodAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "getView",
                    "com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity$PeriodAdapter",
                    "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "",
                    "android.view.View"), 480);
            itemClickStaticPart = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1", "onClick",
                    "com.videogo.doorlock.homenotremind.UpdateHomeNotRemindActivity$PeriodAdapter", "android.view.View",
                    "v", "", "void"), 511);
        }

        @Override
        public int getCount() {
            return mTimePlans.size();
        }

        /**
         * Rows are not looked up through getItem or getItemId; the code reads mTimePlans by
         * position directly.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        // 经拦截器执行，实际逻辑在 buildItemView
        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                JoinPoint point = Factory.makeJP(getViewStaticPart, this, this,
                        new Object[]{Conversions.intObject(position), convertView, parent});
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, Conversions.intObject(position), convertView, parent, point};
                return (View) interceptor.hookOnListViewItem(new UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure1(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * Reuses convertView when given, with its ViewHolder kept in the tag, so click listeners
         * are attached only when a row is first inflated.
         */
        public static final View buildItemView(PeriodAdapter adapter, int position, View convertView, ViewGroup parent,
                JoinPoint point) {
            View view = convertView;
            ViewHolder holder;
            if (view == null) {
                view = LayoutInflater.from(adapter.getActivity()).inflate(R.layout.share_time_item, null);
                holder = adapter.new ViewHolder(view);
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            if (adapter.getActivity().removeMode) {
                holder.removeView.setVisibility(View.VISIBLE);
            } else {
                holder.removeView.setVisibility(View.GONE);
            }
            holder.blankView.setVisibility(View.GONE);
            // Position tags let handleItemClick find the plan; they are reset on every bind
            // because recycled rows move between positions.
            holder.removeView.setTag(position);
            holder.beginTimeLayout.setTag(position);
            holder.endTimeLayout.setTag(position);

            HomeNotRemindInfo.TimePlan timePlan = adapter.getActivity().mTimePlans.get(position);
            // The displayed text comes from HomeNotRemindHelper parsing the stored HH:mm strings,
            // not from the strings themselves.
            HomeNotRemindHelper vdi = new HomeNotRemindHelper(adapter.getActivity());
            vdi.parseAlarmTime(timePlan.getBeginTime(), timePlan.getEndTime());
            holder.beginTimeText.setText(vdi.getAlarmStartTime());
            holder.endTimeText.setText(vdi.getAlarmEndTimeDisplay());

            return view;
        }

        // 经拦截器执行，实际逻辑在 handleItemClick
        @Override
        public void onClick(View v) {
            try {
                JoinPoint point = Factory.makeJP(itemClickStaticPart, this, this, v);
                YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
                Object[] state = {this, v, point};
                interceptor.hookOnClick(new UpdateHomeNotRemindActivity$PeriodAdapter$AjcClosure3(state)
                        .linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final void handleItemClick(PeriodAdapter adapter, View v, JoinPoint point) {
            // The tag holds the row position set in buildItemView; after a removal
            // notifyDataSetChanged rebinds the tags so later rows stay correct.
            int selected = (Integer) v.getTag();
            adapter.timePlan = adapter.getActivity().mTimePlans.get(selected);
            HomeNotRemindHelper vdi = new HomeNotRemindHelper(adapter.getActivity());
            vdi.parseAlarmTime(adapter.timePlan.getBeginTime(), adapter.timePlan.getEndTime());
            Date date;
            if (v.getId() == R.id.begin_time_layout) {
                // selectingBegin and timePlan must be set before the popup shows, because
                // onTimeSelect reads them.
                adapter.selectingBegin = true;
                date = DateTimeUtil.parseStringToDate(vdi.getAlarmStartTime(), "HH:mm");
                adapter.getActivity().startTimePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            } else if (v.getId() == R.id.end_time_layout) {
                adapter.selectingBegin = false;
                date = DateTimeUtil.parseStringToDate(vdi.getAlarmEndTime(), "HH:mm");
                adapter.getActivity().startTimePopup.showAtLocation(v, Gravity.BOTTOM, 0, 0, date);
            } else if (v.getId() == R.id.remove) {
                // 移除时间段
                adapter.getActivity().mTimePlans.remove(selected);
                // With one period left remove mode ends, matching updateButtons, which hides the
                // remove button at that count.
                if (adapter.getActivity().mTimePlans.size() == 1) {
                    adapter.getActivity().removeMode = false;
                }
                adapter.getActivity().updateButtons();
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * 时间选择
         *
         * @param date
         */
        @Override
        public void onTimeSelect(Date date) {
            // Begin must stay strictly before end and end strictly after begin, compared in
            // minutes since midnight; a refused pick shows a toast and the new value is not
            // applied. For example, with end 18:00 (1080), picking begin 18:00 gives 1080 <= 1080
            // and is refused.
            int hour = date.getHours();
            int minutes = date.getMinutes();
            // Zero-padded hours and minutes, so 7 h 5 min becomes 07:05.
            String change = String.format("%1$02d:%2$02d", hour, minutes);
            HomeNotRemindHelper vdi = new HomeNotRemindHelper(getActivity());
            vdi.parseAlarmTime(timePlan.getBeginTime(), timePlan.getEndTime());
            if (selectingBegin) {
                if ((vdi.getEndHour() * 60 + vdi.getEndMinutes()) <= (hour * 60
                        + minutes)) {
                    showToast(R.string.starttime_less_than_endtime);
                } else {
                    vdi.parseAlarmStartTime(change);
                    vdi.parseAlarmEndTime(vdi.getAlarmEndTimeDisplay());
                }
            } else {
                if ((hour * 60 + minutes) <= (vdi.getBeginHour() * 60 + vdi
                        .getBeginMinutes())) {
                    showToast(R.string.endtime_more_than_starttime);
                } else {
                    vdi.parseAlarmEndTime(change);
                }
            }
            // On both paths, accepted or refused, the plan is rewritten from the helper's values
            // and the list is redrawn.
            timePlan.setBeginTime(vdi.getAlarmStartTime());
            timePlan.setEndTime(vdi.getAlarmEndTime());
            notifyDataSetChanged();
        }

        /**
         * Holds a row's child views; its constructor makes the adapter the click listener for
         * begin, end and remove, once for each inflated row.
         */
        public class ViewHolder {
            public final TextView beginTimeText;
            public final TextView endTimeText;
            public final View beginTimeLayout;
            public final View endTimeLayout;
            public final View removeView;
            public final View blankView;

            public ViewHolder(View view) {
                beginTimeText = view.findViewById(R.id.begin_time_value);
                endTimeText = view.findViewById(R.id.end_time_value);
                beginTimeLayout = view.findViewById(R.id.begin_time_layout);
                endTimeLayout = view.findViewById(R.id.end_time_layout);
                removeView = view.findViewById(R.id.remove);
                blankView = view.findViewById(R.id.blank_view);

                beginTimeLayout.setOnClickListener(PeriodAdapter.this);
                endTimeLayout.setOnClickListener(PeriodAdapter.this);
                removeView.setOnClickListener(PeriodAdapter.this);
            }
        }

        private UpdateHomeNotRemindActivity getActivity() {
            return UpdateHomeNotRemindActivity.this;
        }
    }

    /**
     * 更新成功时的结果码
     */
    private static final int UPDATE_HOME_NOT_REMIND_SUCCESS = 124;

    /**
     * 删除成功时的结果码
     */
    private static final int DELETE_HOME_NOT_REMIND_SUCCESS = 121;
}
