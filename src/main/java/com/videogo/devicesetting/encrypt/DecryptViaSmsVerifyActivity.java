/*
 * Recovers a device's encryption key through SMS verification. Creation goes through the
 * device-info interceptor and a closure into onCreateBody, which loads the device, labels the
 * confirm button and requests an SMS code; on success the base class timer starts. Confirm sends
 * the typed code to fetch the key. A fetched key is set on the device's extended info and saved
 * through DevPwdUtil, and the screen closes with RESULT_OK. On failure the screen stays open and
 * shows a toast.
 */
package com.videogo.devicesetting.encrypt;

import android.os.Bundle;

import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.task.GetDeviceEncryptKeyTask;
import com.videogo.devicemgt.task.GetDeviceOpSmsCodeTask;
import com.videogo.devicesetting.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.bean.resp.SmsRespInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.DevPwdUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

public class DecryptViaSmsVerifyActivity extends BaseVerifyActivity implements
		GetDeviceOpSmsCodeTask.GetDeviceOpSmsCodeListener, GetDeviceEncryptKeyTask.GetDeviceEncryptKeyListener {

	public static JoinPoint.StaticPart onCreateStaticPart = null;

	/**
	 * Set in onCreateBody; when it is null the screen finishes before any SMS request is made.
	 */
	public DeviceInfo deviceInfo;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = new Object[] {this, savedInstanceState, joinPoint};
			ProceedingJoinPoint closure = new DecryptViaSmsVerifyActivityOnCreateClosure(args).linkClosureAndJoinPoint(69648);
			interceptor.hookOnActivityCreate(closure);
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * A missing device returns right after finish, so no button label, stat event or SMS request
	 * follows.
	 */
	public static final void onCreateBody(DecryptViaSmsVerifyActivity activity, Bundle savedInstanceState,
										  JoinPoint joinPoint) {
		activity.callSuperOnCreate(savedInstanceState);
		String deviceId = activity.getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		activity.deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
		if(activity.deviceInfo == null){
			activity.showToast(R.string.device_have_not_added);
			activity.finish();
			return;
		}
		activity.setNext(R.string.confirm);
		HikStat.onEvent(activity, HikAction.ACTION_decrypt_via_sms_verification_code);
		new GetDeviceOpSmsCodeTask(activity, activity).execute();
	}

	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	/**
	 * Hides the keyboard and plays the fade-down exit on every close.
	 */
	@Override
	public void finish() {
		super.finish();
		hideInputMethod();
		overridePendingTransition(0, R.anim.fade_down);
	}

	@Override
	public void onGetDeviceOpSmsCodeSuccess(SmsRespInfo smsRespInfo) {
		startTimer();
	}

	@Override
	public void onGetDeviceOpSmsCodeFail(int error, String errorDes) {
		showToast(errorDes, error, R.string.register_get_verify_code_fail, true);
	}


	/**
	 * The key is set on the in-memory DeviceInfoEx and saved, together with the device's support
	 * flag for changing the safe password, before RESULT_OK is set and the screen closes.
	 */
	@Override
	public void onGetDeviceEncryptKeySuccess(String encyptKey) {
        DeviceInfoEx deviceInfoEx = DeviceInfoEx.getInstance(deviceInfo);
		deviceInfoEx.setPassword(encyptKey);
		DevPwdUtil.savePwd(this, deviceInfo.getDeviceSerial(), encyptKey, deviceInfo.getSupports().getSupportChangeSafePasswd());
		hideInputMethod(getCurrentFocus());
		setResult(RESULT_OK);
		finish();
	}

	/**
	 * One code gets its own message without the trailing true flag; every other code shares the
	 * generic key-fetch failure message.
	 */
	@Override
	public void onGetDeviceEncryptKeyFail(int error, String errorDes) {
		switch (error) {
			// 短信验证码错误
			case 101011:
				showToast(errorDes, error, R.string.decrypt_sms_code_fail);
				break;
			default:
				showToast(errorDes, error, R.string.get_encrypt_key_fail, true);
		}
	}

	@Override
	public void onNextClick() {
		// The code typed into the base class's field is the task's only argument.
		new GetDeviceEncryptKeyTask(this, deviceInfo, this).execute(getVerifyCode());
	}

	@Override
	public void onTitlteBackClick() {
		finish();
	}

	/**
	 * Resending repeats the same SMS request; the timer restarts only when it succeeds.
	 */
	@Override
	public void regetVerifyCode() {
		new GetDeviceOpSmsCodeTask(this, this).execute();
	}

	// 不经声明地重新抛出切面中的异常
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	static {
		// Builds the static onCreate join point part once, when the class loads.
		Factory factory = new Factory("DecryptViaSmsVerifyActivity.java", DecryptViaSmsVerifyActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate",
			"com.videogo.devicesetting.encrypt.DecryptViaSmsVerifyActivity", "android.os.Bundle",
			"savedInstanceState", "", "void"), 47);
	}
}
