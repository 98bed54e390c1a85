/*
 * Shows and edits the time periods of a device's custom warning tone schedule. onCreate routes
 * through YsDeviceInfoInterceptor, whose closure runs performOnCreate. That loads the device by
 * the serial in the intent, sets the presenter, and draws the list and calendar table from the
 * device's defence schedule. Adding or tapping a period opens DefenceScheduleTimeActivity for a
 * result, after which the device is reloaded from local storage and the list redrawn. Deleting
 * removes the period at once, saves the schedule remotely and puts the period back if the save
 * fails.
 */
package com.videogo.devicedetect.warningtone;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.data.device.DefenceScheduleRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.R;
import com.videogo.devicedetect.schedule.DefenceScheduleContract;
import com.videogo.devicedetect.schedule.DefenceScheduleTimeActivity;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceDefenceBasic;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.ui.BaseActivity;
import com.videogo.widget.CalendarTableView;
import com.videogo.widget.TitleBar;
import com.videogo.widget.UnscrollableListView;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class WarningToneScheduleActivity extends BaseActivity<WarningToneScheduleContract.Presenter> implements WarningToneScheduleContract.View, WarningToneScheduleListAdapter.onScheduleItemListener {
    /**
     * Static description of onCreate, built once by ajc$preClinit in the class initializer; every
     * onCreate call uses it to make its join point.
     */
    public static JoinPoint.StaticPart onCreatePoint = null;
    @BindView(R.id.title_bar)
    public TitleBar titleBar;
    @BindView(R.id.defence_schedule_list)
    public UnscrollableListView defenceScheduleList;
    @BindView(R.id.add_schedule_button)
    public LinearLayout addScheduleButton;
    @BindView(R.id.schedule_table_tv)
    public TextView scheduleTableTv;
    @BindView(R.id.defence_schedule_table_layout)
    public LinearLayout scheduleTableLayout;
    @BindView(R.id.defence_schedule_table)
    public CalendarTableView defenceScheduleTable;
    @BindView(R.id.defence_schedule_layout)
    public LinearLayout defenceScheduleLayout;
    @BindView(R.id.schedule_switch_tx)
    public TextView scheduleSwitchTv;

    /**
     * Created in initData and reused by every redraw; this activity receives its item and delete
     * taps.
     */
    public WarningToneScheduleListAdapter adapter;
    /**
     * Loaded by serial in initData and replaced after each successful child result;
     * performOnCreate finishes the screen when it is still null.
     */
    public DeviceInfo deviceInfo;

    static {
        ajc$preClinit();
    }

    // Body of onCreate, run through the interceptor's closure
    public static final void performOnCreate(WarningToneScheduleActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // Goes through super$onCreate because a static method cannot use super on the activity.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_warning_tone_schedule);
        // Binding must follow setContentView so the annotated fields can be found in the new
        // layout.
        ButterKnife.bind(activity);
        activity.initData();
        // Stops before the presenter and views are set up, since refreshSchedule dereferences
        // deviceInfo.
        if(activity.deviceInfo == null) {
            activity.finish();
            return;
        }
        activity.setPresenter(new WarningToneSchedulePresenter(activity, activity));

        activity.initTitleBar();
        activity.initViews();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("WarningToneScheduleActivity.java", WarningToneScheduleActivity.class);
        onCreatePoint = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicedetect.warningtone.WarningToneScheduleActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 59);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreatePoint, this, this, savedInstanceState);
            // performOnCreate runs only when the interceptor runs this closure.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new WarningToneScheduleActivity$AjcClosure1(new Object[]{this, savedInstanceState, joinPoint}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // Rethrows whatever the interceptor throws unchanged, checked exceptions included.
            throw rethrow$(throwable);
        }
    }

    public final void initData() {
        // The serial comes from the EXTRA_DEVICE_ID extra, and the same key carries it on to
        // DefenceScheduleTimeActivity.
        String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        adapter = new WarningToneScheduleListAdapter(this);
        adapter.setOnScheduleItemListener(this);
    }

    public final void initTitleBar() {
        titleBar.setTitle(R.string.custom_warningtone_schedule);
        titleBar.addBackButton(new WarningToneScheduleActivity$1(this));
    }

    public final void initViews() {
        refreshSchedule();
    }

    public final void refreshSchedule() {
        adapter.setDefenceScheduleList(deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos());
        // The adapter is set again on each redraw so the list view picks up the new data.
        defenceScheduleList.setAdapter(adapter);
        // The calendar table and its caption show only when at least one period exists.
        // parseDefenceSchedules turns the periods into the table's selection.
        if (adapter.getCount() > 0) {
            defenceScheduleTable.setSelectedItem(
                    CalculateDefencePlan.parseDefenceSchedules(deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos()));
            scheduleTableLayout.setVisibility(View.VISIBLE);
            scheduleTableTv.setVisibility(View.VISIBLE);
        } else {
            scheduleTableLayout.setVisibility(View.GONE);
            scheduleTableTv.setVisibility(View.GONE);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked, so add results, modify results and any other RESULT_OK all
        // trigger a reload from local storage.
        if (resultCode == RESULT_OK) {
            deviceInfo = DeviceRepository.getDevice(
                    deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
            refreshSchedule();
        }
    }

    @OnClick({R.id.add_schedule_button})
    public void onAddScheduleButtonClick() {
        List<DeviceDefenceBasic> defenceBasicList = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
        // 布防时间超过四段
        if (defenceBasicList != null && defenceBasicList.size() >= 4) {
            // With 4 or more periods a dialog explains the limit and no editor opens. If showing
            // the dialog throws, the error is printed and the click still stops.
            try {
                new EZDialog.Builder(WarningToneScheduleActivity.this)
                .setMessage(R.string.only_4_time_periods_can_be_added_at_most)
                .setPositiveButton(R.string.confirm, null)
                .create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return;
        }

        Intent defenceTimeIntent = new Intent(this, DefenceScheduleTimeActivity.class);
        defenceTimeIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
        // The request code is the ADD action's ordinal; onActivityResult ignores it.
        startActivityForResult(defenceTimeIntent, DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_ADD.ordinal());
    }

    @Override
    public void onDefenceScheduleClick(DeviceDefenceBasic deviceDefenceBasic) {
        List<DeviceDefenceBasic> defenceBasicList = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
        if (defenceBasicList == null) {
            return;
        }
        int index = 0;
        for (; index < defenceBasicList.size(); index++) {
            // Matches by reference, not equals, so only the exact object in the list is found, and
            // with no match nothing opens. The position found is passed as EXTRA_INDEX.
            if (defenceBasicList.get(index) == deviceDefenceBasic) {
                Intent defenceTimeIntent = new Intent(this, DefenceScheduleTimeActivity.class);
                defenceTimeIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceInfo.getDeviceSerial());
                defenceTimeIntent.putExtra("com.videogo.EXTRA_INDEX", index);
                startActivityForResult(defenceTimeIntent, DefenceScheduleContract.DefenceScheduleAction.DEFENCE_SCHEDULE_MODIFY.ordinal());
                break;
            }
        }
    }

    @Override
    public void onDefenceScheduleDeleteClick(final DeviceDefenceBasic deviceDefenceBasic) {
        final List<DeviceDefenceBasic> defenceBasicList = deviceInfo.getDefenceScheduleV2().getDeviceDefenceBasicInfos();
        if (defenceBasicList == null) {
            return;
        }

        // remove matches by equals. The shortened list is shown and then saved, as an add or an
        // edit saves it; if the save fails the period goes back in its place.
        final int index = defenceBasicList.indexOf(deviceDefenceBasic);
        // The index was read before this removal so that onError can reinsert the period at the
        // same position.
        defenceBasicList.remove(deviceDefenceBasic);
        // The redraw happens before the save starts, so the period disappears at once while the
        // waiting dialog shows.
        refreshSchedule();
        showWaitingDialog(getString(R.string.deleteing));
        DefenceScheduleRepository.saveDefenceScheduleV2(deviceInfo.getDefenceScheduleV2()).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
            @Override
            public void onError(VideoGoNetSDKException e) {
                super.onError(e);
                dismissWaitingDialog();
                showToast(R.string.delete_failed);
                defenceBasicList.add(index, deviceDefenceBasic);
                refreshSchedule();
            }

            @Override
            public void onResult(Boolean aBoolean, From from) {
                dismissWaitingDialog();
                showToast(R.string.delete_success);
            }
        });
    }

    /**
     * Throws the given Throwable unchanged with no checked-exception declaration; the return type
     * lets callers write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Gives the static performOnCreate a way to reach BaseActivity's onCreate.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
