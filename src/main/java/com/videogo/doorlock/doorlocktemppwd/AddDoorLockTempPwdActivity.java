/*
 * Screen for creating a temporary door lock password for the device whose serial arrives in the
 * launching intent. The chosen user name, use count and start and end times live only as text in
 * four text views. The name and count are edited on a separate screen whose result returns through
 * onActivityResult, and the times through two pop-up pickers that enforce a 72-hour window. The
 * confirm button's dialog reads all four values back and submits them through the presenter, which
 * answers through addDoorLockTempPwdSuccess or addDoorLockTempPwdFail. onCreate and onClick hand
 * their bodies to interceptors as AspectJ around closures, which call the static onCreateBody and
 * onClickBody.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.doorlock.R;
import com.videogo.doorlock.R2;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.ui.BaseActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DateTimeUtil;
import com.videogo.util.LocalInfo;
import com.videogo.widget.GroupLayout;
import com.videogo.widget.TitleBar;
import com.videogo.widget.oblatix.dialog.EZDialog;
import com.videogo.widget.pickerview.TimePopupWindow;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;
import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

/**
 * @描述: 该类的job: 创建临时密码
 */

public class AddDoorLockTempPwdActivity extends BaseActivity<AddDoorLockTempPwdContract.Presenter> implements AddDoorLockTempPwdContract.View, View.OnClickListener {
    /**
     * Result code returned with the new password's data on success; the caller receives this value
     * rather than RESULT_OK.
     */
    public static final int RESULT_ADD_DOORLOCK_TEMPPWD = 1;
    /**
     * Join point descriptors filled in by the static initializer before any instance exists; each
     * intercepted method builds its runtime join point from one of them.
     */
    public static JoinPoint.StaticPart onCreateStaticPart = null;
    public static JoinPoint.StaticPart onClickStaticPart = null;
    @BindView(R2.id.title_bar)
    public TitleBar mTitleBar;
    /**
     * Times in these views use the display pattern with year, month and day characters. Every
     * check and the submit step parse them back with that same pattern, so changing the format in
     * one place breaks the others.
     */
    @BindView(R2.id.user_name_tv)
    public TextView mUserNameTv;
    @BindView(R2.id.user_layout)
    public GroupLayout mUserLayout;
    @BindView(R2.id.use_num_tv)
    public TextView mUseNumTv;
    @BindView(R2.id.use_num_layout)
    public GroupLayout mUseNumLayout;
    @BindView(R2.id.start_time_tv)
    public TextView mStartTimeTv;
    @BindView(R2.id.start_time_layout)
    public LinearLayout mStartTimeLayout;
    @BindView(R2.id.end_time_tv)
    public TextView mEndTimeTv;
    @BindView(R2.id.end_time_layout)
    public LinearLayout mEndTimeLayout;
    public AddDoorLockTempPwdPresenter presenter;
    /**
     * Created once in initView and given listeners in initListeners, so initView must run first.
     */
    public TimePopupWindow startTimePicker = null;
    public TimePopupWindow endTimePicker = null;
    /**
     * Device serial read from the launching intent; used for the request and for the local device
     * lookup on failure.
     */
    public String deviceSerial;

    static {
        ajc$preClinit();
    }

    /**
     * Static accessors the dialog listener class uses to reach the serial and presenter.
     */
    public static String getDeviceSerial(AddDoorLockTempPwdActivity activity) {
        return activity.deviceSerial;
    }

    public static AddDoorLockTempPwdPresenter getActivityPresenter(AddDoorLockTempPwdActivity activity) {
        return activity.presenter;
    }

    // Join point descriptors for the woven onCreate and onClick
    public static void ajc$preClinit() {
        Factory factory = new Factory("AddDoorLockTempPwdActivity.java", AddDoorLockTempPwdActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                "com.videogo.doorlock.doorlocktemppwd.AddDoorLockTempPwdActivity", "android.os.Bundle",
                "savedInstanceState", "", "void"), 85);
        onClickStaticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "onClick", "com.videogo.doorlock.doorlocktemppwd.AddDoorLockTempPwdActivity",
                "android.view.View", "v", "", "void"), 300);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The body runs through the device info interceptor
        try {
            JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] args = {this, savedInstanceState, point};
            interceptor.hookOnActivityCreate(new AddDoorLockTempPwdActivity$AjcClosure1(args)
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onCreateBody(AddDoorLockTempPwdActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // Order matters. Views are bound before initView writes to them, and the presenter is set
        // before initData reads it back. initView also creates the pickers that initListeners
        // attaches to, so swapping steps leads to a NullPointerException.
        activity.super$onCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_add_doorlocktemppwd);
        ButterKnife.bind(activity);
        activity.setPresenter(new AddDoorLockTempPwdPresenter(activity, activity));
        activity.initData();
        activity.initView();
        activity.initListeners();
    }

    public final void initData() {
        deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        // Casts the presenter set in onCreateBody; any other presenter type would throw
        // ClassCastException here.
        presenter = (AddDoorLockTempPwdPresenter) getPresenter();
    }

    public final void initView() {
        mTitleBar.setTitle(R.string.add_doorlock_pwd);
        mUserNameTv.setText(R.string.temporary_guest);
        mUseNumTv.setText(R.string.unlimited);
        // Both pickers offer the current year through ten years ahead, eleven years in all.
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        if (startTimePicker == null) {
            startTimePicker = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
            startTimePicker.setCyclic(true);
            startTimePicker.setRange(nowYear, nowYear + 10);
        }
        if (endTimePicker == null) {
            endTimePicker = new TimePopupWindow(this, TimePopupWindow.Type.ALL);
            endTimePicker.setCyclic(true);
            endTimePicker.setRange(nowYear, nowYear + 10);
        }
        // Defaults the window to now until 72 hours later (72 × 3,600,000 = 259,200,000 ms), the
        // longest span the time listeners accept.
        Date currentDate = new Date();
        long time = currentDate.getTime();
        String currentDateString = DateTimeUtil.formatDateToString(currentDate, "yyyy年MM月dd日 HH:mm");
        mStartTimeTv.setText(currentDateString);
        Date threeDaysLater = new Date(time + 72 * 60 * 60 * 1000L);
        String threeDaysLaterString = DateTimeUtil.formatDateToString(threeDaysLater, "yyyy年MM月dd日 HH:mm");
        mEndTimeTv.setText(threeDaysLaterString);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 30 comes back from the user name editor and 31 from the use count editor,
        // matching the flag passed to startModifyPage.
        if (requestCode == 30) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String userName = data.getStringExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_USER");
                    if (!TextUtils.isEmpty(userName)) {
                        mUserNameTv.setText(userName);
                        return;
                    }
                }
                // A missing intent or an empty name resets the label to the default guest. A
                // result other than RESULT_OK leaves the current text.
                mUserNameTv.setText(R.string.temporary_guest);
            }
        } else if (requestCode == 31) {
            if (resultCode == RESULT_OK) {
                if (data != null) {
                    String useNum = data.getStringExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_USE_NUM");
                    if (!TextUtils.isEmpty(useNum)) {
                        mUseNumTv.setText(useNum);
                        return;
                    }
                }
                mUseNumTv.setText(R.string.unlimited);
            }
        }
    }

    /**
     * This never calls super, so back never closes the screen directly. Only the dialog's confirm
     * button finishes it, and cancel keeps the edits.
     */
    @Override
    public void onBackPressed() {
        new AlertDialog.Builder(this)
                .setMessage(R.string.Whether_give_up_editor)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        AddDoorLockTempPwdActivity.this.finish();
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                })
                .show();

    }

    public final void initListeners() {
        // The left button goes through the back handler's discard dialog; the right one starts the
        // confirm-and-submit flow.
        mTitleBar.addLeftButton(R.drawable.ad_close_2_selector, CommonUtils.dip2px(this, 10), new AddDoorLockTempPwdActivity$1(this));
        mTitleBar.addRightButton(R.drawable.common_title_confirm, CommonUtils.dip2px(this, 10), new AddDoorLockTempPwdActivity$2(this));
        mUserLayout.setOnClickListener(this);
        mStartTimeLayout.setOnClickListener(this);
        mEndTimeLayout.setOnClickListener(this);
        mUseNumLayout.setOnClickListener(this);
        startTimePicker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // A new start before the current end is accepted only if the span stays within 72
                // hours. For example, with the default end at now plus 72 hours, picking a start
                // one hour before now gives 73 hours, so a toast appears and the start text stays
                // unchanged.
                if (date.getTime() < DateTimeUtil.parseStringToDate(mEndTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime()) {
                    long diffDays = DateTimeUtil.parseStringToDate(mEndTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime() - date.getTime();
                    if (diffDays > 72 * 60 * 60 * 1000L) {
                        showToast(R.string.validity_period_cannot_exceed_3_days);
                    } else {
                        mStartTimeTv.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日 HH:mm"));
                    }
                } else {
                    // A start at or after the end pushes the end to one hour (3,600,000 ms) after
                    // the new start. This keeps the end after the start and within the 72-hour
                    // limit.
                    Date newEndDate = new Date(date.getTime() + 60 * 60 * 1000);
                    mEndTimeTv.setText(DateTimeUtil.formatDateToString(newEndDate, "yyyy年MM月dd日 HH:mm"));
                    mStartTimeTv.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日 HH:mm"));
                }
            }
        });
        endTimePicker.setOnTimeSelectListener(new TimePopupWindow.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date) {
                // The end must be strictly after the start and at most 72 hours past it. Otherwise
                // a toast explains why and the end text stays as it was.
                if (date.getTime() > DateTimeUtil.parseStringToDate(mStartTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime()) {
                    long diffDays = date.getTime() - DateTimeUtil.parseStringToDate(mStartTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime();
                    if (diffDays > 72 * 60 * 60 * 1000L) {
                        showToast(R.string.validity_period_cannot_exceed_3_days);
                    } else {
                        mEndTimeTv.setText(DateTimeUtil.formatDateToString(date, "yyyy年MM月dd日 HH:mm"));
                    }
                } else {
                    showToast(R.string.endtime_more_than_starttime);
                }
            }
        });

    }

    @Override
    public void onClick(View v) {
        // The body runs through the user action interceptor
        try {
            JoinPoint point = Factory.makeJP(onClickStaticPart, this, this, v);
            YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
            Object[] args = {this, v, point};
            interceptor.hookOnClick(new AddDoorLockTempPwdActivity$AjcClosure3(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    public static final void onClickBody(AddDoorLockTempPwdActivity activity, View v, JoinPoint point) {
        // Dispatches on the clicked layout's id. The two editors open with request codes 30 and
        // 31, and the time pickers open at the bottom, preset to the time currently shown.
        final int id = v.getId();
        if (id == R.id.user_layout) {
            activity.startModifyPage(30, activity.mUserNameTv.getText().toString());
        } else if (id == R.id.start_time_layout) {
            activity.startTimePicker.showAtLocation(activity.mStartTimeTv, Gravity.BOTTOM, 0, 0, new Date(DateTimeUtil.parseStringToDate(activity.mStartTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime()));
        } else if (id == R.id.end_time_layout) {
            activity.endTimePicker.showAtLocation(activity.mEndTimeTv, Gravity.BOTTOM, 0, 0, new Date(DateTimeUtil.parseStringToDate(activity.mEndTimeTv.getText().toString(), "yyyy年MM月dd日 HH:mm").getTime()));
        } else if (id == R.id.use_num_layout) {
            activity.startModifyPage(31, activity.mUseNumTv.getText().toString());
        }
    }

    /**
     * The flag doubles as the request code, so onActivityResult can tell which field the returned
     * value belongs to; the current text goes along under its own extra.
     */
    public final void startModifyPage(int flag, String message) {
        Intent intent = new Intent(AddDoorLockTempPwdActivity.this, DoorLockTempPwdModifyActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt("com.videogo.EXTRA_FLAG", flag);
        bundle.putString("com.videogo.EXTRA_DOORLOCK_USER_OR_USENUM", message);
        intent.putExtras(bundle);
        startActivityForResult(intent, flag);
        overridePendingTransition(R.anim.fade_up, R.anim.alpha_fake_fade);
    }

    /**
     * Presenter callback on success: returns the created password info, wrapped with Parcels,
     * under result code 1 and closes the screen.
     */
    @Override
    public void addDoorLockTempPwdSuccess(DoorLockTempPwdInfo doorLockTempPwdInfo) {
        showToast(R.string.save_success);
        Intent intent = new Intent(AddDoorLockTempPwdActivity.this, DoorLockTempPwdActivity.class);
        intent.putExtra("com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO", Parcels.wrap(doorLockTempPwdInfo));
        setResult(RESULT_ADD_DOORLOCK_TEMPPWD, intent);
        AddDoorLockTempPwdActivity.this.finish();
    }

    /**
     * Presenter callback on failure. If the locally cached device reports offline temporary
     * password support, a non-cancelable dialog offers that route instead of an error message.
     * Otherwise the server's description is shown, falling back to a generic save failure text
     * when it is empty.
     */
    @Override
    public void addDoorLockTempPwdFail(VideoGoNetSDKException e) {
        DeviceInfo device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();

        if (device != null && (device.getSupports().getSupportOfflineTempPassword() > 0)) {
            new EZDialog.Builder(AddDoorLockTempPwdActivity.this)
                    .setMessage(R.string.dialog_message_offline_temp_pwd)
                    .setNegativeButton(R.string.dialog_cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {

                        }
                    })
                    .setPositiveButton(R.string.dialog_enter, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The stored flag makes the first entry open the help page and set the
                            // flag; every later entry goes straight to the offline password page.
                            if(LocalInfo.getInstance().getOfflineTempPwdClicked()) {
                                RNDeviceSettingNavigator.openOfflineTempPwdPage(AddDoorLockTempPwdActivity.this, device);
                            } else {
                                LocalInfo.getInstance().setOfflineTempPwdClicked();
                                RNDeviceSettingNavigator.openOfflineTempPwdHelpPage(AddDoorLockTempPwdActivity.this, device);
                            }
                        }
                    }).setCancelable(false)
                    .create()
                    .show();
        } else if (!TextUtils.isEmpty(e.getResultDes())) {
            this.showToast(e.getResultDes());
        } else {
            this.showToast(R.string.save_fail);
        }
    }

    /**
     * Rethrows any throwable, checked ones included, without wrapping it; the RuntimeException
     * return type only lets callers write throw in front.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody run the superclass onCreate, which a static method cannot reach
     * through super.
     */
    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
