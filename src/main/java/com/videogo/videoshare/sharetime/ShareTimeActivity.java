/*
 * Edits when a device channel may be shared: either all day on every weekday, or a list of daily
 * begin/end periods repeated on chosen weekdays. initData splits the incoming week plans into
 * shareTimes and the comma-separated sharePeriod. WeekdayAdapter and PeriodAdapter then change
 * those in place, and checkAndConvertPlans merges periods and checked days into shareWeekPlanList
 * before it is saved through the presenter or returned as the result. onCreate, the click handlers
 * and both adapters' getView and onClick run through AspectJ interceptor closures. Presenter
 * callbacks close the waiting dialog, then finish, return the plans or open the permission screen.
 */
package com.videogo.videoshare.sharetime;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicemgt.CalculateDefencePlan;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.model.v3.device.ResourceInfo;
import com.videogo.model.v3.share.FriendShareInfo;
import com.videogo.model.v3.share.ShareCameraInfo;
import com.videogo.model.v3.share.ShareTimePlan;
import com.videogo.model.v3.share.ShareWeekPlan;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.ui.BaseActivity;
import com.videogo.util.ShareTimeUtils;
import com.videogo.videoshare.FriendShareInfoUpdateEvent;
import com.videogo.videoshare.R;
import com.videogo.videoshare.sharepermission.SharePermissionActivity;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.internal.Conversions;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;
import org.parceler.Parcels;

/**
 * 共享视频时间选择
 *
 */
public class ShareTimeActivity extends BaseActivity<ShareTimeContract.Presenter> implements ShareTimeContract.View, View.OnClickListener {

    @BindView(R.id.title_bar)
    public TitleBar mTitleBar;
    /**
     * allTimeLayout and autoTimeLayout form a two-way choice: one of them is selected, and only
     * its matching check icon (allTimeValue or autoTimeValue) is visible.
     */
    @BindView(R.id.all_time_layout)
    public ViewGroup allTimeLayout;
    @BindView(R.id.all_time_value)
    public ImageView allTimeValue;
    @BindView(R.id.auto_time_layout)
    public ViewGroup autoTimeLayout;
    @BindView(R.id.auto_time_value)
    public ImageView autoTimeValue;
    @BindView(2131428273)
    public ListView mPeriodListView;
    @BindView(2131428811)
    public ListView mWeekdayListView;
    @BindView(2131427447)
    public View addBtn;
    @BindView(2131428350)
    public View removeBtn;
    @BindView(R.id.remove_btn_tv)
    public TextView removeBtnTv;
    /**
     * Holds the custom-period section; it is hidden while all-time mode is selected and shown in
     * custom mode.
     */
    @BindView(2131428416)
    public ScrollView mScrollView;

    /**
     * 用于选择重复星期的adapter
     */
    public WeekdayAdapter weekdayAdapter;
    /**
     * 用于设置开始时间和结束时间adapter
     */
    public PeriodAdapter periodAdapter;

    /**
     * 当前是否处于编辑模式
     */
    public boolean isEditing = false;
    /**
     * 是否被编辑过
     */
    public boolean isEdited = false;
    /**
     * 当前时间选择模式开始时间和结束时间
     */
    public List<ShareTimePlan> shareTimes;
    /**
     * 当前选中的星期，以逗号分隔
     */
    public String sharePeriod;
    /**
     * 实际共享的时间段
     */
    public List<ShareWeekPlan> shareWeekPlanList;

    /**
     * 当前设备的设备序列号
     */
    public String deviceId;
    /**
     * 当前通道号
     */
    public int channelNo;
    /**
     * 被共享用户Id
     */
    public String sharedUserId;

    /**
     * 是否继续共享下一步
     */
    public boolean isShareNext;

    /**
     * True when opened from the camera picker: the save button is hidden, and back validates the
     * plans and returns them as the result instead of asking whether to discard edits.
     */
    public boolean isFromSelectCamera;

    /**
     * 通道资源
     */
    public ResourceInfo resourceInfo;

    /**
     * 共享摄像机信息
     */
    public ShareCameraInfo shareCameraInfo;

    /**
     * Returns null when shareWeekPlanList is null or deviceId is null or empty, so callers must
     * check the result before starting it. The list goes in through Parcels.wrap and is read back
     * with Parcels.unwrap under the same key in initData. EXTRA_SHARE_NEXT and
     * EXTRA_SHARE_SHARECAMERAINFO are not set here, so callers that need the next-step flow must
     * add them.
     */
    public static Intent createIntent(Activity activity, List<ShareWeekPlan> shareWeekPlanList, String deviceId, int channelNo
            , String sharedUserId, boolean isFromSelectCamera) {
        if (shareWeekPlanList == null || TextUtils.isEmpty(deviceId)) {
            return null;
        }
        return new Intent(activity, ShareTimeActivity.class)
                .putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList))
                .putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId)
                .putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo)
                .putExtra("com.videogo.EXTRA_SHARED_USER_ID", sharedUserId)
                .putExtra("com.videogo.EXTRA_IS_FROM_SELECT_CAMERA", isFromSelectCamera);
    }

    /**
     * Receives taps on the two mode rows through the OnClick binding and on the add and remove
     * buttons registered in initViews; the real work is in onClickBody, reached through the
     * user-action interceptor.
     */
    @Override
    @OnClick({R.id.all_time_layout, R.id.auto_time_layout})
    public void onClick(View view) {
        try {
            YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeActivity$OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    public static final void onClickBody(ShareTimeActivity activity, View view, JoinPoint aspectJoinPoint) {
        // Any tap marks the page edited, even on a mode that was already selected, so back will
        // then ask for confirmation.
        activity.isEdited = true;
        if (view.getId() == R.id.all_time_layout) {
            // Switching to all-time rewrites every period to run from 00:00 to next-day 00:00, a
            // full 24 hours, and selects all seven days 0 to 6. It then rebuilds shareWeekPlanList
            // at once, so the list is valid without a save-time conversion.
            if (!activity.allTimeLayout.isSelected()) {
                activity.allTimeLayout.setSelected(true);
                activity.allTimeValue.setVisibility(View.VISIBLE);
                activity.autoTimeLayout.setSelected(false);
                activity.autoTimeValue.setVisibility(View.GONE);
                activity.mScrollView.setVisibility(View.GONE);
                for (int i = 0; i < activity.shareTimes.size(); i++) {
                    activity.shareTimes.get(i).setBeginTime("00:00");
                    activity.shareTimes.get(i).setEndTime("n00:00");
                }
                activity.sharePeriod = "0,1,2,3,4,5,6";
                activity.shareWeekPlanList = ShareTimeUtils.convertShareWeekPlans(activity.shareTimes, activity.sharePeriod);
                // refreshStatus must run before the redraw so the weekday check marks are
                // re-parsed from the new sharePeriod.
                activity.weekdayAdapter.refreshStatus();
                activity.periodAdapter.notifyDataSetChanged();
                activity.weekdayAdapter.notifyDataSetChanged();

            }
        } else if (view.getId() == R.id.auto_time_layout) {
            HikStat.onEvent(21126);
            // Switching to custom keeps the current periods and days and only reveals the editing
            // section.
            if (!activity.autoTimeLayout.isSelected()) {
                activity.autoTimeLayout.setSelected(true);
                activity.autoTimeValue.setVisibility(View.VISIBLE);
                activity.allTimeLayout.setSelected(false);
                activity.allTimeValue.setVisibility(View.GONE);
                activity.mScrollView.setVisibility(View.VISIBLE);
            }
        } else if (view.getId() == R.id.add_btn) {
            HikStat.onEvent(activity, HikAction.ACTION_Share_chat_set_time_add);
            // A new period starts as the full day, 00:00 to next-day 00:00. refreshButtons hides
            // the add button once there are four periods and shows the remove button once there
            // are two or more.
            ShareTimePlan shareTimePlan = new ShareTimePlan("00:00", "n00:00");
            activity.shareTimes.add(shareTimePlan);
            activity.refreshButtons();
            activity.periodAdapter.notifyDataSetChanged();
        } else if (view.getId() == R.id.remove_btn) {
            HikStat.onEvent(activity, HikAction.ACTION_Share_chat_set_time_delete);
            // 切换删除编辑模式
            activity.isEditing ^= true;
            activity.refreshButtons();
            activity.periodAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        /** aop 解析id封装埋点数据 **/
        try {
            // All setup happens in onCreateBody, which the device-info interceptor runs through
            // the closure.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new ShareTimeActivity$OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Static join-point descriptors passed to Factory.makeJP on each call; the static block below
     * fills them when the class is initialised, before any instance method runs.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;

    public static JoinPoint.StaticPart onClickStaticPart = null;

    static {
        Factory factory = new Factory("ShareTimeActivity.java", ShareTimeActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.videoshare.sharetime.ShareTimeActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 135);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharetime.ShareTimeActivity", "android.view.View", "v", "", "void"), 268);
    }

    public static final void onCreateBody(ShareTimeActivity shareTimeActivity, Bundle savedInstanceState, JoinPoint aspectJoinPoint) {
        // The order matters. The layout must be set and ButterKnife bound before initData touches
        // the mode views. initData must fill shareTimes and sharePeriod before initViews builds
        // the adapters that read them. refreshButtons comes last because it needs both the list
        // and the bound buttons.
        shareTimeActivity.superOnCreate(savedInstanceState);
        shareTimeActivity.setContentView(R.layout.share_time_page);
        ButterKnife.bind(shareTimeActivity);
        shareTimeActivity.setPresenter(new ShareTimePresenter(shareTimeActivity, shareTimeActivity));
        shareTimeActivity.initData();
        shareTimeActivity.initTitleBar();
        shareTimeActivity.initViews();
        shareTimeActivity.refreshButtons();
    }

    /**
     * 从Intent中读取共享参数和共享时间段
     */
    public final void initData() {
        deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // A missing channel extra yields -1.
        channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1);
        sharedUserId = getIntent().getStringExtra("com.videogo.EXTRA_SHARED_USER_ID");
        // createIntent never sets this extra, so it is false unless the launcher adds it.
        isShareNext = getIntent().getBooleanExtra("com.videogo.EXTRA_SHARE_NEXT", false);
        shareCameraInfo = getIntent().getParcelableExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO");
        List<ShareWeekPlan> shareWeekPlanList = (List<ShareWeekPlan>) Parcels.unwrap(getIntent().getParcelableExtra("com.videogo.EXTRA_SHARE_TIME"));
        isFromSelectCamera = getIntent().getBooleanExtra("com.videogo.EXTRA_IS_FROM_SELECT_CAMERA", false);

        //在本地获取设备信息
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

        // Only the first resource of the device is kept, and only from the local store;
        // resourceInfo stays null when there is none.
        List<ResourceInfo> resourceInfos = DeviceRepository.getResourceListBySerial(deviceId).local();
        if (resourceInfos != null && resourceInfos.size() > 0) {
            resourceInfo = resourceInfos.get(0);
            resourceInfo.getLocalIndex();
        }
        // Splits the incoming week plans into a list of begin/end times and a comma-separated day
        // string that the two adapters edit.
        if (shareWeekPlanList != null) {
            this.shareTimes = ShareTimeUtils.getShareTimesFromShareWeekPlanList(shareWeekPlanList);
            this.sharePeriod = ShareTimeUtils.getSharePeriodFromShareWeekPlanList(shareWeekPlanList);
        }

        // Guarantees at least one period, so PeriodAdapter and refreshButtons always have a row to
        // work with; the default is the full day.
        if (this.shareTimes == null || this.shareTimes.size() == 0) {
            this.shareTimes = new ArrayList<>();
            ShareTimePlan shareTimePlan = new ShareTimePlan("00:00", "n00:00");
            this.shareTimes.add(shareTimePlan);
        }
        // The mode is chosen by comparing the utility's display text for the plans with the
        // all_period string, so all-time mode is recognised by that text rather than by checking
        // the stored times.
        if (ShareTimeUtils.getShareTimeString(this, shareWeekPlanList).equals(getString(R.string.all_period))) {
            allTimeLayout.setSelected(true);
            allTimeValue.setVisibility(View.VISIBLE);
            autoTimeLayout.setSelected(false);
            autoTimeValue.setVisibility(View.GONE);
            mScrollView.setVisibility(View.GONE);

        } else {
            allTimeLayout.setSelected(false);
            allTimeValue.setVisibility(View.GONE);
            autoTimeLayout.setSelected(true);
            autoTimeValue.setVisibility(View.VISIBLE);
            mScrollView.setVisibility(View.VISIBLE);

        }
        // With no days given, all seven days are selected. This must happen before initViews,
        // because WeekdayAdapter parses sharePeriod in its constructor.
        if (TextUtils.isEmpty(this.sharePeriod)) {
            this.sharePeriod = "0,1,2,3,4,5,6";
        }
    }

    public final void initViews() {
        setScrollViewForAdapterView(mScrollView);
        // The header and footer are added before setAdapter, which older ListView versions
        // require. Because they shift list positions by one, weekday rows keep their own index in
        // a tag instead of relying on the list position.
        mWeekdayListView.addHeaderView(new View(this));
        mWeekdayListView.addFooterView(new View(this));
        weekdayAdapter = new WeekdayAdapter();
        mWeekdayListView.setAdapter(weekdayAdapter);
        periodAdapter = new PeriodAdapter();
        mPeriodListView.setAdapter(periodAdapter);

        // The add and remove buttons reuse the activity's onClick, which tells them apart by view
        // id.
        addBtn.setOnClickListener(this);
        removeBtn.setOnClickListener(this);
    }

    /**
     * activity返回结果回调
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 137 matches the permission screen started from setShareTimePlanSuccess. On
        // OK, the chosen permission and the saved plans are passed back together and this screen
        // closes; a cancel leaves this screen open.
        if (requestCode == 137) {
            if (resultCode == Activity.RESULT_OK) {
                int sharePermission = data.getIntExtra("com.videogo.EXTRA_SHARE_PERMISSION", 0);
                Intent resultIntent = new Intent();
                resultIntent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
                resultIntent.putExtra("com.videogo.EXTRA_SHARE_PERMISSION", sharePermission);
                setResult(RESULT_OK, resultIntent);
                finish();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // From the camera picker, back acts as confirm: the plans are validated and returned. If
        // no weekday is checked, the alert from checkAndConvertPlans appears and the screen stays
        // open.
        if (isFromSelectCamera) {
            if (checkAndConvertPlans()) {
                Intent resultIntent = new Intent();
                resultIntent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
                setResult(RESULT_OK, resultIntent);
                super.onBackPressed();
            }
        } else {
            //对于返回键  如果编辑过则提示一下
            if (isEdited) {
                // The dialog cannot be cancelled, so the user must choose confirm, which discards
                // the edits and finishes, or cancel, which stays on the page.
                new EZDialog.Builder(this)
                        .setMessage(R.string.ensure_cancel_eidit_friend_share)
                        .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                finish();
                            }
                        })
                        .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        })
                        .setCancelable(false)
                        .show();
            } else {
                finish();
            }
        }
    }

    @Override
    public void setShareTimePlanFail(VideoGoNetSDKException e) {
        // On failure the edits stay on screen for another try, except in the next-step flow, where
        // the screen closes without setting a result.
        dismissWaitingDialog();
        showToast(R.string.save_fail);
        if (isShareNext) {
            finish();
        }
    }

    @Override
    public void setShareTimePlanSuccess() {
        dismissWaitingDialog();
        showToast(R.string.save_success);
        // In the next-step flow a successful save continues to the permission screen; its answer
        // is handled in onActivityResult under the same request code, 137.
        if (isShareNext) {
            Intent shareIntent = new Intent(ShareTimeActivity.this, SharePermissionActivity.class);
            shareIntent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
            shareIntent.putExtra("com.videogo.EXTRA_CHANNEL_NO", channelNo);
            shareIntent.putExtra("com.videogo.EXTRA_SHARE_NEXT", isShareNext);
            shareIntent.putExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO", shareCameraInfo);
            startActivityForResult(shareIntent, 137);
        } else {
            // Otherwise the converted plans are handed back to the caller as the result.
            Intent resultIntent = new Intent();
            resultIntent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
            setResult(RESULT_OK, resultIntent);
            finish();
        }
    }

    @Override
    public void setSharedUserTimePlanFail(VideoGoNetSDKException e) {
        // Same failure handling as the device-and-channel save.
        dismissWaitingDialog();
        showToast(R.string.save_fail);
        if (isShareNext) {
            finish();
        }
    }

    @Override
    public void setSharedUserTimePlanSuccess() {
        // A per-user save returns the plans, the next-step flag and the camera info every time. It
        // also posts an update event carrying the friend id, the new week plans, the device and
        // the channel, so subscribers can refresh.
        dismissWaitingDialog();
        showToast(R.string.save_success);
        Intent resultIntent = new Intent();
        resultIntent.putExtra("com.videogo.EXTRA_SHARE_TIME", Parcels.wrap(shareWeekPlanList));
        resultIntent.putExtra("com.videogo.EXTRA_SHARE_NEXT", isShareNext);
        resultIntent.putExtra("com.videogo.EXTRA_SHARE_SHARECAMERAINFO", shareCameraInfo);
        setResult(RESULT_OK, resultIntent);
        FriendShareInfo friendShareInfo = new FriendShareInfo();
        friendShareInfo.setFriendId(sharedUserId);
        friendShareInfo.setWeekPlans(shareWeekPlanList);
        EventBus.getDefault().post(new FriendShareInfoUpdateEvent(friendShareInfo, 2, deviceId, channelNo));
        finish();
    }

    /**
     * Shows one row per entry of the weekdays string array, each with a check mark that toggles on
     * tap. selectedDays[i] is true when the day with index i is chosen, where the index is the row
     * position. getSelectedDays turns the flags back into the comma-separated form; for example,
     * rows 0, 2 and 6 checked give "0,2,6".
     */
    public class WeekdayAdapter extends BaseAdapter implements View.OnClickListener {
        public String[] weekdayNames;
        public boolean[] selectedDays;

        public WeekdayAdapter() {
            weekdayNames = getResources().getStringArray(R.array.weekdays);
            // The flag array is sized from the resource, so day indices parsed from sharePeriod
            // must stay below its length.
            selectedDays = new boolean[weekdayNames.length];
            parseSelectedDays(sharePeriod);
        }

        /**
         * Static accessor through which checkAndConvertPlans reads the checked days.
         */
        public static String getSelectedDays(WeekdayAdapter adapter) {
            return adapter.getSelectedDays();
        }

        @Override
        public int getCount() {
            return weekdayNames.length;
        }

        @Override
        public Object getItem(int position) {
            return weekdayNames[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                // The position is boxed with Conversions.intObject for the closure state and again
                // for the join-point arguments; the closure unboxes it before calling getViewBody.
                return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new ShareTimeActivity$WeekdayAdapter$GetViewClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static JoinPoint.StaticPart getViewStaticPart = null;
        public static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            Factory factory = new Factory("ShareTimeActivity.java", WeekdayAdapter.class);
            // Built in the static initializer so both descriptors exist before the first getView
            // or onClick call.
            getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.videoshare.sharetime.ShareTimeActivity$WeekdayAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 399);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharetime.ShareTimeActivity$WeekdayAdapter", "android.view.View", "v", "", "void"), 425);
        }

        @Override
        public void onClick(View view) {
            try {
                YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeActivity$WeekdayAdapter$OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        /**
         * 刷新选择的天数
         */
        public void refreshStatus() {
            // Called after all-time mode rewrites sharePeriod. It only updates the flags, so the
            // caller must notify the adapter afterwards.
            parseSelectedDays(sharePeriod);
        }

        /**
         * 解析选中的天数
         */
        public final void parseSelectedDays(String sharePeriod) {
            // All flags are cleared first, so days missing from the string become unchecked.
            for (int i = 0; i < selectedDays.length; i++) {
                selectedDays[i] = false;
            }
            // For example, "1,3" sets indices 1 and 3. A part that is not a number is logged and
            // skipped because date stays -1, and a null string leaves every day unchecked.
            String[] days = sharePeriod != null ? sharePeriod.split(",") : null;
            if (days != null && days.length > 0) {
                for (int i = 0; i < days.length; i++) {
                    int date = -1;
                    try {
                        date = Integer.parseInt(days[i]);
                    } catch (NumberFormatException e) {
                        e.printStackTrace();
                    }
                    if (date >= 0) {
                        selectedDays[date] = true;
                    }
                }
            }
        }

        /**
         * 获取已选择的天数
         */
        public final String getSelectedDays() {
            // Indices come out in ascending order, with commas only between items. No selection
            // gives the empty string, which checkAndConvertPlans rejects.
            StringBuilder selectedDate = new StringBuilder();
            for (int i = 0; i < selectedDays.length; ++i) {
                if (selectedDays[i]) {
                    if (selectedDate.length() > 0) {
                        selectedDate.append(",");
                    }
                    selectedDate.append(i);
                }
            }
            return selectedDate.toString();
        }

        public static final View getViewBody(WeekdayAdapter weekdayAdapter, int position, View convertView, ViewGroup parent, JoinPoint aspectJoinPoint) {
            TextView tv;
            // New rows are plain TextViews built in code, and each gets the adapter as its click
            // listener once. Recycled rows only have their tag, text and check mark refreshed
            // below.
            if (convertView == null) {
                tv = new TextView(weekdayAdapter.getActivity());
                tv.setLayoutParams(new AbsListView.LayoutParams(AbsListView.LayoutParams.MATCH_PARENT, weekdayAdapter.getActivity().getResources().getDimensionPixelSize(R.dimen.group_item_1_height)));
                tv.setGravity(Gravity.CENTER_VERTICAL);
                tv.setTextColor(weekdayAdapter.getActivity().getResources().getColor(R.color.c2));
                tv.setTextSize(TypedValue.COMPLEX_UNIT_PX, weekdayAdapter.getActivity().getResources().getDimension(R.dimen.f6));
                int padding = weekdayAdapter.getActivity().getResources().getDimensionPixelSize(R.dimen.device_set_padding);
                tv.setPadding(padding, 0, padding, 0);
                tv.setBackgroundResource(R.drawable.grouplayout_item_bg_selector);
                tv.setOnClickListener(weekdayAdapter);

            } else {
                tv = (TextView) convertView;
            }

            // The position is kept in a tag because onClickBody needs the day index, which the
            // clicked view does not otherwise carry.
            tv.setTag(R.id.tag_key_position, position);
            tv.setText((String) weekdayAdapter.getItem(position));
            // A drawable id of 0 removes the check mark, so unchecked rows show none.
            tv.setCompoundDrawablesWithIntrinsicBounds(0, 0, weekdayAdapter.selectedDays[position] ? R.drawable.check_icon_selector : 0, 0);
            return tv;
        }

        public static final void onClickBody(WeekdayAdapter weekdayAdapter, View aspectView, JoinPoint aspectJoinPoint) {
            // Toggling a day only changes selectedDays and leaves sharePeriod as it was; the
            // choice reaches the saved plans only through getSelectedDays in checkAndConvertPlans.
            weekdayAdapter.getActivity().isEdited = true;
            int position = (int) aspectView.getTag(R.id.tag_key_position);
            weekdayAdapter.selectedDays[position] = !weekdayAdapter.selectedDays[position];
            weekdayAdapter.notifyDataSetChanged();
        }

        private ShareTimeActivity getActivity() {
            return ShareTimeActivity.this;
        }
    }

    /**
     * Lists the periods in shareTimes and edits them in place. A tap on a begin or end time opens
     * a 24-hour TimePickerDialog and records which plan and which end (selectedPlan, isBeginTime)
     * is being edited, so onTimeSet knows where to write. The remove control deletes a period.
     */
    public class PeriodAdapter extends BaseAdapter implements View.OnClickListener, TimePickerDialog.OnTimeSetListener {
        public ShareTimePlan selectedPlan;
        public boolean isBeginTime; //判断是否是开始时间

        @Override
        public int getCount() {
            // The count follows shareTimes directly, so adding to or removing from that list needs
            // only a notifyDataSetChanged.
            return getShareTimes(PeriodAdapter.this.getActivity()).size();
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            try {
                return (View) YsUserActionInterceptor.aspectOf().hookOnListViewItem(new ShareTimeActivity$PeriodAdapter$GetViewClosure(new Object[]{this, Conversions.intObject(position), convertView, parent, Factory.makeJP(getViewStaticPart, this, this, new Object[]{Conversions.intObject(position), convertView, parent})}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static JoinPoint.StaticPart getViewStaticPart = null;
        public static JoinPoint.StaticPart onClickStaticPart = null;

        static {
            Factory factory = new Factory("ShareTimeActivity.java", PeriodAdapter.class);
            getViewStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "getView", "com.videogo.videoshare.sharetime.ShareTimeActivity$PeriodAdapter", "int:android.view.View:android.view.ViewGroup", "position:convertView:parent", "", "android.view.View"), 471);
            onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.videoshare.sharetime.ShareTimeActivity$PeriodAdapter", "android.view.View", "v", "", "void"), 506);
        }

        @Override
        public void onClick(View view) {
            try {
                YsUserActionInterceptor.aspectOf().hookOnClick(new ShareTimeActivity$PeriodAdapter$OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
            } catch (Throwable throwable) {
                throw rethrow(throwable);
            }
        }

        public static final View getViewBody(PeriodAdapter periodAdapter, int position, View convertView, ViewGroup parent, JoinPoint aspectJoinPoint) {
            ViewHolder holder;
            // Rows use a ViewHolder. It is created and stored as the view's tag once per inflated
            // view, and it wires the row's three clickable parts to this adapter.
            if (convertView == null) {
                convertView = LayoutInflater.from(periodAdapter.getActivity()).inflate(R.layout.share_time_item, null);
                holder = periodAdapter.new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }

            // The remove controls appear on the rows only in editing mode.
            if (isEditing(periodAdapter.getActivity())) {
                holder.removeBtn.setVisibility(View.VISIBLE);
            } else {
                holder.removeBtn.setVisibility(View.GONE);
            }
            // Each clickable part carries its row position as an Integer tag, which onClickBody
            // reads back.
            holder.removeBtn.setTag(position);
            holder.beginTimeLayout.setTag(position);
            holder.endTimeLayout.setTag(position);
            ShareTimePlan alarmPlan = (ShareTimePlan) getShareTimes(periodAdapter.getActivity()).get(position);
            CalculateDefencePlan calculateDefencePlan = new CalculateDefencePlan(periodAdapter.getActivity());
            // CalculateDefencePlan parses the stored strings. When the parsed end falls on the
            // next day, the end text gets the next_day label added through the one_brackets_one
            // format.
            calculateDefencePlan.parseAlarmTime(alarmPlan.getBeginTime(), alarmPlan.getEndTime());
            holder.beginTimeValue.setText(calculateDefencePlan.getAlarmStartTime());
            if (calculateDefencePlan.isNextDay()) {
                holder.endTimeValue.setText(periodAdapter.getActivity().getResources().getString(R.string.one_brackets_one,
                        calculateDefencePlan.getAlarmEndTimeDisplay(), periodAdapter.getActivity().getResources().getString(R.string.next_day)));
            } else {
                holder.endTimeValue.setText(calculateDefencePlan.getAlarmEndTimeDisplay());
            }

            return convertView;
        }

        @Override
        public void onTimeSet(TimePicker view, int hourOfDay, int minute) {
            // Formats the picked time as zero-padded HH:mm; for example, 7 and 5 give "07:05".
            String time = String.format("%1$02d:%2$02d", hourOfDay, minute);
            CalculateDefencePlan calculateDefencePlan = new CalculateDefencePlan(getActivity());

            // The plan's current times are parsed first, so the end that was not picked keeps its
            // value while the other one changes.
            calculateDefencePlan.parseAlarmTime(selectedPlan.getBeginTime(), selectedPlan.getEndTime());
            if (isBeginTime) {
                // Changing the begin time re-checks the existing end against it. With an end of
                // 06:00 and a new begin of 22:00, 360 <= 1320, so the end becomes n06:00; with a
                // new begin of 05:00, 360 > 300, so it stays 06:00 on the same day.
                calculateDefencePlan.parseAlarmStartTime(time);
                // 结束时间不晚于开始时间时，结束时间算作次日
                if (calculateDefencePlan.getEndHour() * 60 + calculateDefencePlan.getEndMinutes() <= calculateDefencePlan.getBeginHour() * 60 + calculateDefencePlan.getBeginMinutes()) {
                    calculateDefencePlan.parseAlarmEndTime("n" + calculateDefencePlan.getAlarmEndTimeDisplay());
                } else {
                    calculateDefencePlan.parseAlarmEndTime(calculateDefencePlan.getAlarmEndTimeDisplay());
                }
            } else {
                // An end at or before the begin becomes a next-day end. For example, begin 08:00
                // and end 08:00 give 480 <= 480, so the end becomes n08:00, a full 24 hours.
                if (hourOfDay * 60 + minute <= calculateDefencePlan.getBeginHour() * 60 + calculateDefencePlan.getBeginMinutes()) {
                    calculateDefencePlan.parseAlarmEndTime("n" + time);
                } else {
                    calculateDefencePlan.parseAlarmEndTime(time);
                }
            }
            // The result is written into the plan object held in shareTimes, so the list changes
            // in place and becomes week plans only when checkAndConvertPlans runs.
            selectedPlan.setBeginTime(calculateDefencePlan.getAlarmStartTime());
            selectedPlan.setEndTime(calculateDefencePlan.getAlarmEndTime());
            notifyDataSetChanged();
        }

        public static final void onClickBody(PeriodAdapter periodAdapter, View v, JoinPoint aspectJoinPoint) {
            // Any tap in a row marks the page edited, including opening a picker that is then
            // dismissed.
            periodAdapter.getActivity().isEdited = true;
            // The tag is the row position set in getViewBody.
            int position = (int) v.getTag();
            periodAdapter.selectedPlan = (ShareTimePlan) getShareTimes(periodAdapter.getActivity()).get(position);
            CalculateDefencePlan calculateDefencePlan = new CalculateDefencePlan(periodAdapter.getActivity());
            calculateDefencePlan.parseAlarmTime(periodAdapter.selectedPlan.getBeginTime(), periodAdapter.selectedPlan.getEndTime());
            if (R.id.begin_time_layout == v.getId()) {
                periodAdapter.isBeginTime = true;
                // The picker opens at the plan's current begin time, in 24-hour mode.
                new TimePickerDialog(periodAdapter.getActivity(), periodAdapter, calculateDefencePlan.getBeginHour(), calculateDefencePlan.getBeginMinutes(), true).show();
            } else if (R.id.end_time_layout == v.getId()) {
                periodAdapter.isBeginTime = false;
                new TimePickerDialog(periodAdapter.getActivity(), periodAdapter, calculateDefencePlan.getEndHour(), calculateDefencePlan.getEndMinutes(), true).show();
            } else if (R.id.remove == v.getId()) {
                // If removal leaves a single period, editing mode ends and refreshButtons hides
                // the remove button, so the last period stays.
                getShareTimes(periodAdapter.getActivity()).remove(position);
                if (getShareTimes(periodAdapter.getActivity()).size() == 1) {
                    setEditing(periodAdapter.getActivity(), false);
                    refreshButtonsOf(periodAdapter.getActivity());
                }
                periodAdapter.notifyDataSetChanged();
            }
        }

        private ShareTimeActivity getActivity() {
            return ShareTimeActivity.this;
        }

        public class ViewHolder {
            public final TextView beginTimeValue;
            public final TextView endTimeValue;
            public final View beginTimeLayout;
            public final View endTimeLayout;
            public final View removeBtn;

            public ViewHolder(View view) {
                beginTimeValue = (TextView) view.findViewById(R.id.begin_time_value);
                endTimeValue = (TextView) view.findViewById(R.id.end_time_value);
                beginTimeLayout = view.findViewById(R.id.begin_time_layout);
                endTimeLayout = view.findViewById(R.id.end_time_layout);
                removeBtn = view.findViewById(R.id.remove);

                // All three parts share this adapter as listener; onClickBody tells them apart by
                // view id.
                beginTimeLayout.setOnClickListener(PeriodAdapter.this);
                endTimeLayout.setOnClickListener(PeriodAdapter.this);
                removeBtn.setOnClickListener(PeriodAdapter.this);
            }
        }
    }

    /**
     * 设置是否处于编辑状态
     */
    public static boolean setEditing(ShareTimeActivity activity, boolean isEditing) {
        // setEditing and the other static helpers below give the listeners and adapters one entry
        // point to the activity's fields; setEditing returns the value it stored.
        activity.isEditing = isEditing;
        return isEditing;
    }

    /**
     * 刷新按钮状态
     */
    public final void refreshButtons() {
        // The remove button shows only when there are two or more periods. Its label reads
        // complete_delete while editing and remove_time_period otherwise.
        if (isEditing) {
            if (shareTimes.size() == 1) {
                removeBtn.setVisibility(View.GONE);
            } else {
                removeBtn.setVisibility(View.VISIBLE);
                removeBtnTv.setText(R.string.complete_delete);
            }
        } else {
            if (shareTimes.size() == 1) {
                removeBtn.setVisibility(View.GONE);
            } else {
                removeBtn.setVisibility(View.VISIBLE);
                removeBtnTv.setText(R.string.remove_time_period);
            }
        }
        // Four periods is where the add button stops; at three or fewer it shows again.
        if (shareTimes.size() >= 4) {
            addBtn.setVisibility(View.GONE);
        } else {
            addBtn.setVisibility(View.VISIBLE);
        }
    }

    public final void initTitleBar() {
        mTitleBar.setTitle(R.string.share_period);
        // Back and save use separate listener classes that call back into this activity through
        // its static helpers.
        mTitleBar.addBackButton(new ShareTimeActivity$BackClickListener(this));
        // The right button reads next_step in the next-step flow and complete_txt otherwise. It is
        // hidden when opened from the camera picker, where back returns the plans instead.
        Button rightButton = mTitleBar.addRightTextButton(isShareNext ? getText(R.string.next_step) : getText(R.string.complete_txt), new ShareTimeActivity$SaveClickListener(this));
        if (isFromSelectCamera) {
            rightButton.setVisibility(View.GONE);
        } else {
            rightButton.setVisibility(View.VISIBLE);
        }
    }

    public final boolean checkAndConvertPlans() {
        // Only the weekdays checked in the adapter count here, not sharePeriod. With no weekday
        // checked, the repeat alert is shown centred and false is returned, leaving
        // shareWeekPlanList unchanged. Otherwise shareTimes and the day string, for example
        // "1,2,3", are combined into new week plans.
        String selectedDays = WeekdayAdapter.getSelectedDays(weekdayAdapter);
        if (TextUtils.isEmpty(selectedDays)) {
            AlertDialog dialog = new AlertDialog.Builder(this)
                    .setTitle(R.string.repeat)//设置标题
                    .setMessage(R.string.alarm_time_data_alert)//设置内容
                    .setPositiveButton(R.string.confirm, null)
                    .create();
            Window window = dialog.getWindow();
            if (window != null) {
                window.setGravity(Gravity.CENTER);
            }
            dialog.show();
            return false;
        } else {
            shareWeekPlanList = ShareTimeUtils.convertShareWeekPlans(shareTimes, selectedDays);
            return true;
        }
    }

    /**
     * Raw List types are returned, so callers cast the elements to ShareTimePlan, as PeriodAdapter
     * does.
     */
    public static List getShareTimes(ShareTimeActivity activity) {
        return activity.shareTimes;
    }

    public static String getSharePeriod(ShareTimeActivity activity) {
        return activity.sharePeriod;
    }

    public static List getShareWeekPlanList(ShareTimeActivity activity) {
        return activity.shareWeekPlanList;
    }

    public static int getChannelNo(ShareTimeActivity activity) {
        return activity.channelNo;
    }

    public static String getDeviceId(ShareTimeActivity activity) {
        return activity.deviceId;
    }

    public static String getSharedUserId(ShareTimeActivity activity) {
        return activity.sharedUserId;
    }

    public static void refreshButtonsOf(ShareTimeActivity activity) {
        activity.refreshButtons();
    }

    public static boolean isEditing(ShareTimeActivity activity) {
        return activity.isEditing;
    }

    public static boolean isShareNext(ShareTimeActivity activity) {
        return activity.isShareNext;
    }

    public static boolean checkAndConvertPlans(ShareTimeActivity activity) {
        return activity.checkAndConvertPlans();
    }

    public static boolean setEdited(ShareTimeActivity activity, boolean isEdited) {
        activity.isEdited = isEdited;
        return isEdited;
    }

    /**
     * Generic throw that lets any Throwable from an interceptor propagate unchanged from methods
     * without a throws clause.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the base class onCreate, which a static method cannot
     * call through super.
     */
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
