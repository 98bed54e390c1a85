/*
 * Shows one temporary door-lock password passed in by intent and lets the user delete it. onCreate
 * hands a closure to YsDeviceInfoInterceptor, and the closure's onCreateBody calls the real
 * super.onCreate, inflates the layout, looks up views and reads the intent. Display and listeners
 * are set up only when a password record arrived. A confirmed delete calls the repository; on
 * success the activity returns the record to its caller with result code DELETE_DOORLOCK_TEMPPED
 * and finishes.
 */
package com.videogo.doorlock.doorlocktemppwd;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.doorlock.R;
import com.videogo.doorlock.http.data.DoorLockRepository;
import com.videogo.doorlock.http.model.DoorLockTempPwdInfo;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.util.DateTimeUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.Date;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.parceler.Parcels;

public class CheckDoorLockTempPwdActivity extends RootActivity {

    private final static String EXTRA_DEVICE_ID = "com.videogo.EXTRA_DEVICE_ID";

    public final static String EXTRA_DOORLOCK_TEMPPWD_INFO = "com.videogo.EXTRA_DOORLOCK_TEMPPWD_INFO";

    /**
     * Result code set on successful deletion in place of RESULT_OK, so a caller must test for this
     * value.
     */
    public final static int DELETE_DOORLOCK_TEMPPED = 3;

    public static JoinPoint.StaticPart staticPart = null;

    /**
     * Read from EXTRA_DOORLOCK_TEMPPWD_INFO through Parceler; when null the activity finishes
     * without filling any view.
     */
    public DoorLockTempPwdInfo pwdInfo;

    public String deviceId;

    public TitleBar titleBar;

    public TextView userNameTv;

    public TextView startTimeTv;

    public TextView endTimeTv;

    public TextView useNumTv;

    public Button deleteBtn;

    static {
        initStaticPart();
    }

    /**
     * Static entry point the confirm-dialog listener uses to reach deleteTempPwd.
     */
    public static void invokeDeleteTempPwd(CheckDoorLockTempPwdActivity activity) {
        activity.deleteTempPwd();
    }

    public static void initStaticPart() {
        Factory factory = new Factory("CheckDoorLockTempPwdActivity.java", CheckDoorLockTempPwdActivity.class);
        staticPart = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate",
                        "com.videogo.doorlock.doorlocktemppwd.CheckDoorLockTempPwdActivity", "android.os.Bundle",
                        "savedInstanceState", "", "void"), 50);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The actual body runs in onCreateBody, wrapped by the device-info interceptor.
        try {
            JoinPoint joinPoint = Factory.makeJP(staticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(
                    new CheckDoorLockTempPwdActivity$AjcClosure1(new Object[] {this, savedInstanceState, joinPoint})
                            .linkClosureAndJoinPoint(69648));
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    public static final void onCreateBody(CheckDoorLockTempPwdActivity activity, Bundle savedInstanceState,
                                          JoinPoint joinPoint) {
        // Must come before setContentView; it goes through a helper because the static body cannot
        // call super directly.
        activity.callSuperOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_checkdoorlocktemppwd);
        activity.initViews();
        activity.initData();
        // initData has already called finish, but finish does not end this method, so this return
        // keeps initView from dereferencing a null record.
        if(activity.pwdInfo == null) {
            return;
        }
        activity.initView();
        activity.initListeners();
    }

    public final void initViews() {
        titleBar = findViewById(R.id.titlebar);
        userNameTv = findViewById(R.id.username);
        startTimeTv = findViewById(R.id.start_time);
        endTimeTv = findViewById(R.id.end_time);
        useNumTv = findViewById(R.id.use_num);
        deleteBtn = findViewById(R.id.delete);
    }

    public final void initData() {
        pwdInfo = Parcels.unwrap(getIntent().getParcelableExtra(EXTRA_DOORLOCK_TEMPPWD_INFO));
        deviceId = getIntent().getStringExtra(EXTRA_DEVICE_ID);
        if(pwdInfo == null) {
            finish();
        }
    }

    public final void initView() {
        titleBar.setTitle(R.string.temp_pwd);
        userNameTv.setText(pwdInfo.getUserName());
        // begin and end are read as millisecond timestamps in decimal text, as the presenter
        // stores them; non-numeric text makes Long.parseLong throw here.
        startTimeTv.setText(
                DateTimeUtil.formatDateToStringChina(
                        new Date(Long.parseLong(pwdInfo.getBegin())),
                        "yyyy年MM月dd日 HH:mm"));
        endTimeTv.setText(
                DateTimeUtil.formatDateToStringChina(
                        new Date(Long.parseLong(pwdInfo.getEnd())),
                        "yyyy年MM月dd日 HH:mm"));
        // A count of -1 shows as unlimited; otherwise num and user count fill the residue string's
        // two arguments in that order, e.g. 3 and 5.
        if(pwdInfo.getNum() == -1) {
            useNumTv.setText(R.string.unlimited);
        } else {
            useNumTv.setText(
                    getString(R.string.residue, pwdInfo.getNum(), pwdInfo.getUserCount()));
        }
    }

    public final void initListeners() {
        titleBar.addBackButton(new CheckDoorLockTempPwdActivity$1(this));
        deleteBtn.setOnClickListener(new CheckDoorLockTempPwdActivity$2(this));
    }

    public final void deleteTempPwd() {
        // Dismissed in both callbacks, so the wait dialog closes whatever the outcome.
        showWaitDialog(R.string.deleteing);
        DoorLockRepository.deleteDoorLockTempPwd(deviceId, pwdInfo.getIndex())
                .asyncGet(new AsyncListener<Boolean, VideoGoNetSDKException>() {
                    @Override
                    public void onError(VideoGoNetSDKException e) {
                        super.onError(e);
                        dismissWaitDialog();
                        // Shows the server's result description instead of a fixed message, and
                        // the screen stays open.
                        showToast(e.getResultDes());
                    }

                    @Override
                    public void onResult(Boolean result, From from) {
                        dismissWaitDialog();
                        showToast(R.string.delete_success);

                        // The deleted record goes back under the same extra key it arrived with,
                        // so the caller can tell which entry was removed.
                        setResult(DELETE_DOORLOCK_TEMPPED,
                                new Intent().putExtra(EXTRA_DOORLOCK_TEMPPWD_INFO,
                                        Parcels.wrap(pwdInfo)));

                        finish();
                    }
                });
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which it cannot call itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
