/*
 * Screen that activates a LAN device with a password the user types. onCreate routes through
 * YsDeviceInfoInterceptor and a closure to onCreateBody, which binds the views, reads the device
 * id from the intent and sets up the title bar. Tapping the activate button starts ActivateTask,
 * which calls ActivateManager.activate off the UI thread up to maxActivateAttempts times and
 * pauses three seconds after each failure. On success the password is saved through DevPwdUtil and
 * the screen finishes with RESULT_OK. On failure the button text changes to a retry prompt.
 */
package com.videogo.add.personal.landevice;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.videogo.add.ActivateManager;
import com.videogo.add.R;
import com.videogo.common.HikAsyncTask;
import com.videogo.main.RootActivity;
import com.videogo.util.CommonUtils;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 局域网设备激活页面
 */
public class LandeviceActivateActivity extends RootActivity {

    public static JoinPoint.StaticPart onCreateStaticPart = null;
    /**
     * Read through getMaxActivateAttempts on every loop pass, so a change made while a task runs
     * alters its remaining tries. With 3 there are at most three activate calls, and up to three
     * 3-second sleeps, because a failed last attempt also sleeps before the loop ends.
     */
    public static int maxActivateAttempts = 3;
    /**
     * Set only in onCreateBody from the intent extra. It is null if the extra is absent and is
     * passed to ActivateTask as it is.
     */
    public String deviceId;
    @BindView(R.id.passwordETV)
    public EditText     mPasswordETV;
    @BindView(R.id.activateBtn)
    public Button       mActivateBtn;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("LandeviceActivateActivity.java", LandeviceActivateActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.add.personal.landevice.LandeviceActivateActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 41);
    }

    public static int getMaxActivateAttempts() {
        return maxActivateAttempts;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            Object[] state = {this, savedInstanceState, joinPoint};
            // The real onCreate work happens only when the closure runs onCreateBody. The state
            // order matches the indices LandeviceActivateActivity$AjcClosure1 reads.
            interceptor.hookOnActivityCreate(new LandeviceActivateActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Body of onCreate, run by the interceptor through LandeviceActivateActivity$AjcClosure1
    public static final void onCreateBody(LandeviceActivateActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super, so it reaches RootActivity.onCreate through a private
        // helper. This must run before setContentView.
        activity.superOnCreate(savedInstanceState);
        activity.setContentView(R.layout.activity_landevice_activate);
        // Fills mPasswordETV and mActivateBtn and attaches the activate click. It must follow
        // setContentView so that the views exist.
        ButterKnife.bind(activity);

        activity.deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
        activity.initTitleBar();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @OnClick(R.id.activateBtn)
    public void onClick() {
        // When isValidatePassword returns true for the entered text, a toast is shown and no task
        // starts; activation proceeds only on a false result.
        if (ActivateManager.getInstance().isValidatePassword(mPasswordETV.getText().toString())) {
            CommonUtils.showToast(this, R.string.sadp_password_toast);
            return;
        }
        final String password = mPasswordETV.getText().toString();
        // The task copies deviceId and the password at tap time, so later edits to the field do
        // not change an attempt already running.
        new ActivateTask(deviceId, password).execute();
    }

    public class ActivateTask extends HikAsyncTask<Void, Void, Boolean> {
        public String deviceId;
        public String password;
        /**
         * Overwritten from ActivateManager after every attempt, so once the loop ends they
         * describe the last attempt; onPostExecute reads them to choose the failure handling.
         */
        public String lastErrorName;
        public int lastErrorCode;

        public ActivateTask(String deviceId, String password) {
            this.deviceId = deviceId;
            this.password = password;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
            // Runs on the UI thread before doInBackground, so the label and the wait dialog show
            // before the first attempt.
            mActivateBtn.setText(R.string.sadp_activating);
            showWaitDialog();
        }

        @Override
        public Boolean doInBackground(Void... params) {
            boolean result = false;

            for (int i = 0; i < getMaxActivateAttempts(); i++) {
                // Stops retrying once the activity is finishing. The result returned is still
                // false here, because a success breaks out of the loop first.
                if (isFinishing()) {
                    return result;
                }
                LogUtil.errorLog("ActivateManager", "doInBackground aaa i=" + i);

                int resultCode = ActivateManager.getInstance().activate(deviceId, password);
                lastErrorName = ActivateManager.getInstance().getLastErrorName();
                lastErrorCode = ActivateManager.getInstance().getLastErrorCode();
                LogUtil.errorLog("ActivateManager", "doInBackground aaa i=" + i);

                // Example: a first attempt that returns a code other than 1 with error 2021 sets
                // result true at once; any other failure sleeps 3 s and tries again until the
                // limit.
                if (resultCode == 1) {
                    result = true;
                    break;
                } else if (lastErrorCode == 2021) {
                    // 此错误码也视为激活成功
                    result = true;
                    break;
                } else {
                    // 失败后sleep3秒
                    try {
                        // An interruption only prints the stack trace, and the loop goes on to the
                        // next attempt.
                        Thread.sleep(3000L);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                }
            }

            return result;
        }

        @Override
        public void onPostExecute(Boolean result) {
            super.onPostExecute(result);
            dismissWaitDialog();
            // The wait dialog is dismissed first. After that, UI updates and password saving are
            // skipped if the screen is already finishing.
            if (isFinishing()) {
                return;
            }
            LogUtil.errorLog("ActivateManager", "onPostExecute 激活结果 1111 " + result);
            if (result) {
                // Stores the password used by this task under its device id, and only after a
                // success.
                DevPwdUtil.saveLanDevicePassword(deviceId, password);

                setResult(Activity.RESULT_OK);
                finish();
            } else {
                // Error 2020 gets its own toast. Other failures are only logged, and only when an
                // error name exists; no toast is shown for them.
                if (lastErrorCode == 2020) {
                    CommonUtils.showToast(LandeviceActivateActivity.this, R.string.sadp_password_too_weak);
                } else {
                    if (!TextUtils.isEmpty(lastErrorName)) {
                        LogUtil.errorLog("ActivateFragment", "激活失败原因" + lastErrorName);
                    }
                }
                mActivateBtn.setText(R.string.sadp_activate_fail_retry);
            }
        }
    }

    public final void initTitleBar() {
        TitleBar titleBar = (TitleBar) findViewById(R.id.title_bar);
        titleBar.setTitle(R.string.title_activate_device);
        // The back button listener calls onBackPressed, routed through YsUserActionInterceptor.
        titleBar.addBackButton(new LandeviceActivateActivity$1(this));
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
