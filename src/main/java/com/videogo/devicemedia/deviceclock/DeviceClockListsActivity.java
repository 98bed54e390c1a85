/*
 * Shows one device's alarm clocks as a list, switching between a list layout and an empty layout,
 * and lets the user add, edit, toggle or delete clocks. onCreate hands a closure to the device
 * info interceptor, and its run path calls performOnCreate. That method inflates the layout,
 * attaches a DeviceClockListsPresenter, binds views, then runs initViews, initData and
 * setListeners in that order. The first clocks come from the launching intent; later lists,
 * deletions and updates arrive through the presenter's callbacks. mClockInfos is the one list
 * shared with ClockListAdapter, so every change is made in place and then followed by
 * notifyDataSetChanged.
 */
package com.videogo.devicemedia.deviceclock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.devicemedia.R;
import com.videogo.devicemedia.R2;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.ClockInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class DeviceClockListsActivity extends BaseActivity<DeviceClockListsContract.Presenter> implements  DeviceClockListsContract.View, View.OnClickListener {
    private static final String TAG = "DeviceClockListsActivity";

    /**
     * Both are filled by ajc$preClinit in the static block, and onCreate and onClick pass them to
     * Factory.makeJP.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;

    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    @BindView(R2.id.alarm_clock_list)
    public LinearLayout mAlarmClockListLayout;
    @BindView(R2.id.btn_add_clock)
    public LinearLayout mBtnAddClock;
    @BindView(R2.id.lv_clocks)
    public ListView mLvClock;

    @BindView(R2.id.empty_alarm_clock_list)
    public LinearLayout mEmptyAlarmClockListLayout;
    @BindView(R2.id.btn_add_clock_empty)
    public LinearLayout mBtnAddClockEmpty;

    public DeviceClockListsPresenter presenter;

    /**
     * The adapter gets this list by reference in initViews, so the code clears and refills it
     * rather than replacing it; a new list object would leave the adapter showing the old one.
     */
    public List<ClockInfo> mClockInfos = new ArrayList<>();
    public ClockListAdapter clockListAdapter;

    static {
        ajc$preClinit();
    }

    // Join point descriptors used by the woven onCreate and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("DeviceClockListsActivity.java", DeviceClockListsActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicemedia.deviceclock.DeviceClockListsActivity",
                "android.os.Bundle", "savedInstanceState", "", "void"), 58);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.devicemedia.deviceclock.DeviceClockListsActivity",
                "android.view.View", "v", "", "void"), 198);
    }

    /**
     * Needs mTitleBar and mLvClock already bound, and must run before initData and setListeners,
     * which both use clockListAdapter.
     */
    public final void initViews() {
        mTitleBar.setTitle(R.string.clock);
        clockListAdapter = new ClockListAdapter(DeviceClockListsActivity.this, mClockInfos);
        mLvClock.setAdapter(clockListAdapter);
    }

    /**
     * Read from the intent in initData and passed on to the add screen and to presenter refreshes.
     */
    public String deviceId;

    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");

        // Relies on performOnCreate having set a DeviceClockListsPresenter before this line runs.
        presenter = (DeviceClockListsPresenter) getPresenter();

        // This path has no null check, unlike handleObtainClockInfosSuccess, so the launching
        // intent must carry the clock list extra.
        ArrayList<ClockInfo> clockInfos = Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_DEVICE_CLOCKINFOS"));
        LogUtil.infoLog(TAG, "传过来的闹钟信息" + clockInfos.toString());
        // A non-empty list shows the list layout and is copied into mClockInfos; an empty one
        // shows the empty layout and leaves mClockInfos as it was.
        if (clockInfos.size() > 0) {
            mAlarmClockListLayout.setVisibility(View.VISIBLE);
            mEmptyAlarmClockListLayout.setVisibility(View.GONE);
            mClockInfos.clear();
            mClockInfos.addAll(clockInfos);
            clockListAdapter.notifyDataSetChanged();
            LogUtil.infoLog(TAG, "获取到了闹钟信息有数据" + clockInfos.toString());
        } else {

            mAlarmClockListLayout.setVisibility(View.GONE);
            mEmptyAlarmClockListLayout.setVisibility(View.VISIBLE);
            LogUtil.infoLog(TAG, "获取到了闹钟信息没有数据" + clockInfos.toString());
        }

    }

    @Override
    public void handleObtainClockInfosSuccess(List<ClockInfo> clockInfos) {
        // A null list is handled like an empty one: the empty layout is shown and nothing is
        // logged.
        if (clockInfos != null && clockInfos.size() > 0) {
            mAlarmClockListLayout.setVisibility(View.VISIBLE);
            mEmptyAlarmClockListLayout.setVisibility(View.GONE);
            mClockInfos.clear();
            mClockInfos.addAll(clockInfos);
            clockListAdapter.notifyDataSetChanged();
            LogUtil.infoLog(TAG, "获取到了闹钟信息有数据" + clockInfos.toString());
        } else {
            mAlarmClockListLayout.setVisibility(View.GONE);
            mEmptyAlarmClockListLayout.setVisibility(View.VISIBLE);
            if (clockInfos != null) {
                LogUtil.infoLog(TAG, "获取到了闹钟信息没有数据" + clockInfos.toString());
            }
        }
    }

    @Override
    public void handleObtainClockInfosFail(VideoGoNetSDKException e) {
        // Both layouts are hidden on failure, so neither the list nor the empty-state add button
        // is shown.
        mAlarmClockListLayout.setVisibility(View.GONE);
        mEmptyAlarmClockListLayout.setVisibility(View.GONE);
        showToast(e);
    }

    @Override
    public void handleDeleteDeviceClockSuccess(ClockInfo clockInfo) {
        // Removal uses ClockInfo.equals, so the presenter must pass back an item equal to one in
        // the list; when the last clock goes, the empty layout replaces the list.
        mClockInfos.remove(clockInfo);
        clockListAdapter.notifyDataSetChanged();
        if (mClockInfos.size() == 0) {
            mAlarmClockListLayout.setVisibility(View.GONE);
            mEmptyAlarmClockListLayout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void handleDeleteDeviceClockFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    @Override
    public void handleUpdateDeviceClockSuccess() {
        // No reload happens here; the adapter only redraws the items it already holds.
        clockListAdapter.notifyDataSetChanged();
        LogUtil.infoLog(TAG, "修改闹钟成功");
    }

    @Override
    public void handleUpdateDeviceClockFail(VideoGoNetSDKException e) {
        showToast(e);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Both the add and the update screens start with request code 1, so requestCode is not
        // checked; any RESULT_OK fetches the list from the device again.
        if (resultCode == Activity.RESULT_OK) {
            // 获取到了新的闹钟信息
            presenter.getDeviceClockInfos(deviceId);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    // Click handling runs through the user action interceptor
    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] state = {this, v, point};
            interceptor.hookOnClick(new DeviceClockListsActivity$AjcClosure3(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Picks the action by view id, and both add buttons log the same event first. Example: with 10
     * clocks the list button shows clock_maxnumb; with 9 it opens AddDeviceClockActivity. The
     * empty-layout button skips the limit check.
     */
    public static final void performAddClick(DeviceClockListsActivity activity, View v, JoinPoint point) {
        int id = v.getId();
        if (id == R.id.btn_add_clock) {
            HikStat.onEvent(activity, HikAction.ACTION_alarm_clock_new);
            // 判断一下现有的闹钟是否达到最大数目
            List<ClockInfo> mClockInfos = activity.mClockInfos;
            if (mClockInfos != null && mClockInfos.size() < 10) {
                Intent intent = new Intent(activity, AddDeviceClockActivity.class);
                intent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId);
                activity.startActivityForResult(intent, 1);
            } else {
                activity.showToast(R.string.clock_maxnumb);
            }
        } else if (id == R.id.btn_add_clock_empty) {
            HikStat.onEvent(activity, HikAction.ACTION_alarm_clock_new);
            // 设置没有闹钟列表时候的那个添加闹钟的btn
            Intent intent = new Intent(activity, AddDeviceClockActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", activity.deviceId);
            activity.startActivityForResult(intent, 1);
        }
    }

    /**
     * Must run after initViews because it attaches to clockListAdapter; the back button gets its
     * own listener, while both add buttons share this activity's onClick.
     */
    public final void setListeners() {

        mTitleBar.addBackButton(new DeviceClockListsActivity$1(this));

        mBtnAddClock.setOnClickListener(this);
        mBtnAddClockEmpty.setOnClickListener(this);

        clockListAdapter.setListener(new ClockListAdapter.UpdateDeviceClockListener() {
            @Override
            public void deleteDeviceClock(ClockInfo clockinfo) {
                // Deletions and enable toggles go through the presenter, and its callbacks above
                // update the list and the layouts.
                presenter.deleteDeviceClock(clockinfo);
            }

            @Override
            public void setDeviceClockEnable(ClockInfo clockInfo) {
                presenter.updateDeviceClock(clockInfo);
            }

            @Override
            public void startActivityToUpdate(ClockInfo clockInfo) {
                Intent intent = new Intent(DeviceClockListsActivity.this, UpdateDeviceClockActivity.class);
                // The whole clock is sent wrapped by Parceler; the result returns through
                // onActivityResult under request code 1.
                intent.putExtra("com.videogo.EXTRA_DEVICE_CLOCKINFO", Parcels.wrap(clockInfo));
                startActivityForResult(intent, 1);
            }
        });
    }


    // Creation runs through the device info interceptor
    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new DeviceClockListsActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Order matters here: views are bound before initViews uses them, the presenter exists before
     * initData reads it, and the adapter exists before setListeners attaches to it.
     */
    public static final void performOnCreate(DeviceClockListsActivity activity, Bundle savedInstanceState, JoinPoint point) {
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_device_clocklists);
        activity.setPresenter(new DeviceClockListsPresenter(activity));
        ButterKnife.bind(activity);
        activity.initViews();
        activity.initData();
        activity.setListeners();
    }

    /**
     * Same unchecked rethrow as in the back-button listener, used by onClick and onCreate.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static performOnCreate reach BaseActivity's onCreate, since a static method cannot
     * call super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
