/*
 * Asks the user to re-enter a device's current safe-mode password and checks it on the phone
 * before opening the screen that sets a new one. Creation and clicks pass through AspectJ
 * around-advice: onCreate and onClick build a join point and a closure and hand them to an
 * interceptor, and the closure calls the static onCreateBody or onClickBody that holds the real
 * logic. onCreateBody loads the device, then finds views, binds listeners and sets up the UI. That
 * order matters because the listeners and initUI use the view fields. The typed password is hashed
 * and compared with the hash in the device status; on a match it goes to the next screen as an
 * extra, and a successful result from that screen closes this one too.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicesetting.R;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 老的安全模式的校验流程，确认旧密码
 */
@Route(path = "/devicesetting/CheckOldSafeModeActivity", extras = 5)
public class CheckOldSafeModeActivity extends RootActivity implements View.OnClickListener {

    /**
     * Read from the launching intent's extras; it stays null if there were no extras, and the
     * repository lookup then uses null as it is.
     */
    public String deviceId = null;

    /**
     * 下一步按钮
     */
    public Button nextButton;
    /**
     * 取消按钮
     */
    public Button cancelButton;
    public EditText oldSafeModePasswdEt;
    public EditText passwordEt;

    /**
     * Locally cached device record; checkOldPassword reads the stored password hash from its
     * status info.
     */
    public DeviceInfo deviceInfo;

    /**
     * Loads the device from local data only. When nothing is found it logs, shows a toast and
     * calls finish, but it does not return early, so onCreateBody still goes on to set up the
     * views.
     */
    public final void loadDevice() {
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            deviceId = bundle.getString("com.videogo.EXTRA_DEVICE_ID");
        }
        deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();

        if (deviceInfo == null) {
            LogUtil.errorLog("CheckOldSafeModeActivity", "mDeviceInfo null");
            showToast(R.string.device_have_not_added);
            finish();
        }
    }

    /**
     * Every close of this screen, including one caused by a successful child screen, plays the
     * fade-down exit animation instead of the default.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.fade_down);
    }

    public final void bindListeners() {
        cancelButton.setOnClickListener(this);
        nextButton.setOnClickListener(this);
        // Enables the next button and turns its text black only when the field holds six or more
        // characters; fewer, including empty, disable it and turn it grey. Both fields get the
        // same watcher, so whichever field changed last decides the button state.
        oldSafeModePasswdEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String smsVerifyCode = s.toString();
                if (!TextUtils.isEmpty(smsVerifyCode) && smsVerifyCode.length() >= 6) {
                    nextButton.setClickable(true);
                    nextButton.setTextColor(getResources().getColor(R.color.black_text));
                } else {
                    nextButton.setClickable(false);
                    nextButton.setTextColor(getResources().getColor(R.color.gray_text));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ;
            }
        });
        // Same six-character rule for the field that initUI shows and checkOldPassword reads.
        passwordEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                String smsVerifyCode = s.toString();
                if (!TextUtils.isEmpty(smsVerifyCode) && smsVerifyCode.length() >= 6) {
                    nextButton.setClickable(true);
                    nextButton.setTextColor(getResources().getColor(R.color.black_text));
                } else {
                    nextButton.setClickable(false);
                    nextButton.setTextColor(getResources().getColor(R.color.gray_text));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                ;
            }

            @Override
            public void afterTextChanged(Editable s) {
                ;
            }
        });
    }

    /**
     * Must run before bindListeners and initUI, which dereference these fields.
     */
    public final void findViews() {
        cancelButton = (Button)findViewById(R.id.cancel_btn);
        nextButton = (Button)findViewById(R.id.next_btn);
        oldSafeModePasswdEt = (EditText)findViewById(R.id.old_safemode_passwd_et);
        passwordEt=(EditText)findViewById(R.id.x5c_old_safemode_passwd);
    }

    /**
     * Next starts disabled until a watcher sees six characters. Only passwordEt is shown and the
     * other field is hidden; passwordEt is the one checkOldPassword reads.
     */
    public final void initUI() {
        nextButton.setClickable(false);
        passwordEt.setVisibility(View.VISIBLE);
        oldSafeModePasswdEt.setVisibility(View.GONE);
    }

    /**
     * SetNewSafeModeActivity is started with request code 0; any RESULT_OK that comes back closes
     * this screen as well, so the user leaves the whole flow. Other result codes keep it open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            finish();
        }
    }

    /**
     * Static description of the onClick join point, filled in once by the static initializer.
     */
    public static JoinPoint.StaticPart onClickStaticPart = null;

    /**
     * Does not handle the click itself: it packs this activity, the view and a join point into a
     * closure, and the user-action interceptor's hookOnClick proceeds into onClickBody. Anything
     * thrown on the way is rethrown unchanged.
     */
    @Override
    public void onClick(View v) {
        try {
            JoinPoint joinPoint=Factory.makeJP(onClickStaticPart,CheckOldSafeModeActivity.this,
                CheckOldSafeModeActivity.this,v);
            Object[] args=new Object[] {
                CheckOldSafeModeActivity.this,v,joinPoint
            };
            YsUserActionInterceptor interceptor=YsUserActionInterceptor.aspectOf();
            Object closure=(new CheckOldSafeModeActivityOnClickClosure(args)).linkClosureAndJoinPoint(69648);
            interceptor.hookOnClick((ProceedingJoinPoint)closure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * Real click logic, reached only through the closure. Cancel acts like the back key; next runs
     * the password check; other view ids are ignored.
     */
    public static final void onClickBody(CheckOldSafeModeActivity checkOldSafeModeActivity, View v,
                                          JoinPoint joinPoint){
        int viewId = v.getId();
        if (viewId == R.id.cancel_btn) {
            checkOldSafeModeActivity.onBackPressed();
        } else if (viewId == R.id.next_btn) {
            checkOldSafeModeActivity.checkOldPassword();
        }
    }

    /**
     * Without status info the click does nothing. Otherwise the input is hashed with
     * getTwiceMD5String and compared to the stored hash. A mismatch records a stat event, shows a
     * toast and clears the field. A match, or an empty stored hash, opens SetNewSafeModeActivity
     * with the device id and the old password. Example: with a non-empty stored hash, typing
     * 123456 whose double hash differs from it takes the error branch.
     */
    public final void checkOldPassword() {
        if (deviceInfo.getStatusInfo() == null) {
            return;
        }
        String oldSafeMode = passwordEt.getText().toString();
        String encrptPwd = deviceInfo.getStatusInfo().getEncryptPwd();
        String oldPassModify = MD5Util.getTwiceMD5String(oldSafeMode);
        if (!TextUtils.isEmpty(encrptPwd) && !TextUtils.equals(oldPassModify, encrptPwd)) {
        	HikStat.onEvent(CheckOldSafeModeActivity.this, HikAction.ACTION_EncryptPassword_inputWrong);
            showToast(R.string.common_passwd_error);
            passwordEt.setText("");
        } else {
            Intent intent = new Intent(CheckOldSafeModeActivity.this, SetNewSafeModeActivity.class);
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", deviceId);
            // The old password goes to the next screen unhashed, exactly as typed.
            intent.putExtra("com.videogo.EXTRA_OLD_SAFE_PWD", oldSafeMode);
            startActivityForResult(intent, 0);
            overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Same wrapping as onClick, but through the device-info interceptor's hookOnActivityCreate,
     * which proceeds into onCreateBody.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        try {
            JoinPoint joinPoint=Factory.makeJP(onCreateStaticPart,CheckOldSafeModeActivity.this,
                CheckOldSafeModeActivity.this,savedInstanceState);
            Object[] args=new Object[] {
                CheckOldSafeModeActivity.this,savedInstanceState,joinPoint
            };
            YsDeviceInfoInterceptor interceptor=YsDeviceInfoInterceptor.aspectOf();
            Object closure=(new CheckOldSafeModeActivityOnCreateClosure(args)).linkClosureAndJoinPoint(69648);
            interceptor.hookOnActivityCreate((ProceedingJoinPoint)closure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The superclass onCreate must run first, and setContentView must come before findViews. The
     * activity is registered as a single instance under its local class name.
     */
    public static final void onCreateBody(CheckOldSafeModeActivity checkOldSafeModeActivity, Bundle savedInstanceState,
                                           JoinPoint joinPoint){
        checkOldSafeModeActivity.callSuperOnCreate(savedInstanceState);
        checkOldSafeModeActivity.setContentView(R.layout.device_check_old_safe_mode);
        ActivityStack.getInstance().addSingleActivity(checkOldSafeModeActivity.getLocalClassName(), checkOldSafeModeActivity);
        checkOldSafeModeActivity.loadDevice();
        checkOldSafeModeActivity.findViews();
        checkOldSafeModeActivity.bindListeners();
        checkOldSafeModeActivity.initUI();
    }

    /**
     * Lets the static body reach the superclass onCreate, which it cannot call through super
     * itself.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 不经声明地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets any throwable, checked or not, leave unchanged. The
        // RuntimeException return type only allows callers to write throw rethrow(...).
        throw (T) thrown;
    }

    static{
          // Builds both static join point parts once, when the class loads, before any instance
          // runs onCreate or onClick.
          Factory factory=new Factory("CheckOldSafeModeActivity.java",CheckOldSafeModeActivity.class);
          onCreateStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("4","onCreate",
            "com.videogo.devicesetting.encrypt.CheckOldSafeModeActivity","android.os.Bundle",
            "savedInstanceState","","void"),67);
          onClickStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("1","onClick",
            "com.videogo.devicesetting.encrypt.CheckOldSafeModeActivity","android.view.View","v","","void"),186);
    }
}
