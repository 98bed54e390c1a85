/*
 * Turns off a device's encryption after SMS verification. Creation passes through the device-info
 * interceptor and a closure into onCreateBody, which reads the intent, labels the buttons and, if
 * the network is up, requests an SMS code with AquireVerifyCodeTask. Next runs ValidateVerifyCode,
 * which sends the code to the server and marks the cached device as not encrypted; on success the
 * screen returns RESULT_OK with its original intent. Each task stores its error code and
 * description on the background thread, and onPostExecute turns them into a message.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 关闭加密输入短信验证码界面类
 *
 */
public class DeviceEncryptCloseActivity extends BaseVerifyActivity {

	/**
	 * 设备deviceId
	 */
	public String deviceId = null;

	/**
	 * May be null when the device is not found locally; only ValidateVerifyCode reads it, and it
	 * checks for null first.
	 */
	public DeviceInfo deviceInfo;

	/*
	 * 分享模式
	 */
	public int shareMode = 0;

	public Handler mHandler = null;

    public static JoinPoint.StaticPart onCreateStaticPart = null;

    /**
     * Same interceptor wrapping as the other screens; the closure proceeds into onCreateBody.
     */
    @Override
    public void onCreate(Bundle savedInstanceState){
        try {
            JoinPoint joinPoint=Factory.makeJP(onCreateStaticPart,DeviceEncryptCloseActivity.this,
            DeviceEncryptCloseActivity.this,savedInstanceState);
            Object[] args=new Object[] {
            DeviceEncryptCloseActivity.this,savedInstanceState,joinPoint
            };
            YsDeviceInfoInterceptor interceptor=YsDeviceInfoInterceptor.aspectOf();
            Object closure=(new DeviceEncryptCloseActivityOnCreateClosure(args)).linkClosureAndJoinPoint(69648);
            interceptor.hookOnActivityCreate((ProceedingJoinPoint)closure);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    /**
     * The superclass must be created before initData reads the intent and setupViews labels the
     * buttons; the SMS request comes last.
     */
    public static final void onCreateBody(DeviceEncryptCloseActivity deviceEncryptCloseActivity, Bundle savedInstanceState,
                                           JoinPoint joinPoint){
        deviceEncryptCloseActivity.callSuperOnCreate(savedInstanceState);
        deviceEncryptCloseActivity.initData();
        deviceEncryptCloseActivity.setupViews();
        deviceEncryptCloseActivity.requestVerifyCode();
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // 不经声明地重新抛出切面中的异常
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    static {
        Factory factory=new Factory("DeviceEncryptCloseActivity.java",DeviceEncryptCloseActivity.class);
        onCreateStaticPart=factory.makeSJP("method-execution",factory.makeMethodSig("4","onCreate",
            "com.videogo.devicesetting.encrypt.DeviceEncryptCloseActivity","android.os.Bundle",
            "savedInstanceState","","void"),53);
    }

    /*
	 * 初始化数据
	 */
	public final void initData() {
		// Uses the keys share_mode and device_id, not the EXTRA_DEVICE_ID key of the other
		// screens. Missing extras leave shareMode at 0 and deviceId null.
		Intent intent = getIntent();
		if (intent != null) {
			shareMode = intent.getIntExtra("share_mode", 0);
			deviceId = intent.getStringExtra("device_id");
		}
		deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
	}

	public final void setupViews() {
		setTitleText(R.string.register_input_verify_code);
		// Any nonzero share mode shows the plain next label; mode 0 shows the close-encryption
		// confirm label.
		if (shareMode != 0) {
			setNext(R.string.next_button_txt);
		} else {
			setNext(R.string.safe_password_close_confirm);
		}
	}

	/**
	 * 获取动态验证码
	 */
	public final void requestVerifyCode() {
		// Without a network it only shows a toast: no task starts and no timer runs.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(R.string.hardware_fail_network_exception);
			return;
		}
		new AquireVerifyCodeTask().execute();
	}

	/**
	 * Four codes get specific messages; any other code uses the generic failure toast with the
	 * extra true flag.
	 */
	public final void showVerifyCodeError(int errcode, String errDes) {
		switch (errcode) {
		case 101013:
			showToast(errDes, errcode, R.string.user_name_not_exist);
			break;
		case 101014:
			showToast(errDes, errcode, R.string.password_error);
			break;
		case 101010:
			showToast(errDes, errcode, R.string.obtain_verify_code_fail);
			break;
		case 101043:
			showToast(errDes, errcode, R.string.code_error_limit);
			break;
		default:
			showToast(errDes, errcode, R.string.register_get_verify_code_fail,
					true);
		}

	}

	/**
	 * 101012 and 101043 show the same message. 106002 and 99997 show no toast here and go to
	 * ActivityUtil's hardware and session handlers instead.
	 */
	public final void showCloseError(int errcode, String errDes) {
		switch (errcode) {
		case 101011:
			showToast(errDes, errcode,
					R.string.register_verify_code_is_incorrect);
			break;
		case 101012: {
			showToast(errDes, errcode, R.string.verifytime_limited);
		}
			break;
		case 101043:
			showToast(errDes, errcode, R.string.verifytime_limited);
			break;
		case 106002:
			ActivityUtil.handleHardwareError(this);
			break;
		case 99997:
			ActivityUtil.handleSessionException(this);
			break;
		default:
			showToast(errDes, errcode, R.string.register_sms_code_fail, true);
		}
	}

	/**
	 * Requests an SMS code for a device operation. The wait dialog stays up for the whole request;
	 * on failure the resend control is enabled again so the user can retry.
	 */
	public class AquireVerifyCodeTask extends
			HikAsyncTask<Void, Void, Boolean> {

		public int errorCode = 0;
		public String errorDes;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showWaitDialog();
		}

		@Override
		public Boolean doInBackground(Void... params) {
			boolean result;
			try {
				VideoGoNetSDK.getInstance().getSmsForDeviceOp();
				result = true;
			} catch (VideoGoNetSDKException e) {
				// Set on the background thread and read in onPostExecute once the task has
				// finished.
				errorCode = e.getErrorCode();
				errorDes = e.getResultDes();
				result = false;
			}
			return result;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			dismissWaitDialog();
			if (result) {
				startTimer();
			} else {
				enableRegetVerifyCode();
				showVerifyCodeError(errorCode, errorDes);
			}
		}
	}

	/**
	 * Returns the launching intent as the result data, so the caller gets its own share_mode and
	 * device_id extras back.
	 */
	public final void finishWithResult() {
		setResult(RESULT_OK, getIntent());
		finish();
	}

	/**
	 * Closes encryption with the typed code. The cached device is marked only after
	 * updateDevicePassword returns without an exception, so a failed server call leaves the cached
	 * flag unchanged.
	 */
	public class ValidateVerifyCode extends HikAsyncTask<Void, Void, Boolean> {

		public int errorCode = 0;
		public String errorDes;

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			showWaitDialog();
		}

		@Override
		public Boolean doInBackground(Void... params) {
			// Stays false unless every step in the try block completes; only
			// VideoGoNetSDKException is caught here.
			boolean result = false;
			try {
				// Sends 0 and an empty string along with the SMS code; the cached flag below is
				// set to 0 to match.
				DeviceInfoCtrl.getInstance().updateDevicePassword(deviceId, 0, "", getVerifyCode());
				if( DeviceEncryptCloseActivity.this.deviceInfo != null){
					DeviceInfoEx.getInstance(DeviceEncryptCloseActivity.this.deviceInfo).setIsEncrypt(0);
				}
				result = true;
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDes = e.getResultDes();
				LogUtil.errorLog("DeviceEncryptCloseActivity", "save password fail, errCode:" + e.getErrorCode());
			}
			return result;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			dismissWaitDialog();
			if (result) {
				finishWithResult();
			} else {
				showCloseError(errorCode, errorDes);
			}
		}

	}

	@Override
	public void onNextClick() {
		new ValidateVerifyCode().execute();
	}

	@Override
	public void onTitlteBackClick() {
		// In share mode, back also records a share-back stat event.
		if (shareMode != 0) {
			HikStat.onEvent(this, HikAction.ACTION_Share_share_back);
		}
		finish();
	}

	@Override
	public void regetVerifyCode() {
		requestVerifyCode();
	}


	// 向Handler发送消息
	public void sendMessage(int what, int arg1, int arg2) {
		// Does nothing while mHandler is null; otherwise it sends a pooled Message that carries
		// what, arg1 and arg2.
		if (mHandler == null)
			return;
		Message msg = Message.obtain();
		msg.what = what;
		msg.arg1 = arg1;
		msg.arg2 = arg2;
		mHandler.sendMessage(msg);
	}


	/**
	 * Every close plays the fade-down exit animation.
	 */
	@Override
	public void finish() {
		super.finish();
		overridePendingTransition(0, R.anim.fade_down);
	}
}
