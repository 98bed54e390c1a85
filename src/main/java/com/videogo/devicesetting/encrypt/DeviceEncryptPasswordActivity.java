/*
 * Lets the user set an encryption password for one device, whose id comes in as an intent extra.
 * onCreate and onClick do not run their bodies inline: each builds an AspectJ join point and hands
 * a closure to an interceptor, and that closure calls the static onCreateBody or onClickBody.
 * onCreateBody loads the device, creates helpers, finds views and attaches listeners. When the
 * password field loses focus, local validation runs; the save button runs savePassword. The save
 * work runs on a pool thread and reports back as messages to MessageHandler, which dismisses the
 * wait dialog and then shows a toast or finishes the activity.
 */
package com.videogo.devicesetting.encrypt;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.exception.ExtraException;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LocalValidate;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 设置隐私密码Activity界面
 *
 */
@Route(path = "/devicesetting/DeviceEncryptPasswordActivity", extras = 5)
public class DeviceEncryptPasswordActivity extends RootActivity implements View.OnClickListener,
		View.OnFocusChangeListener {

	public static final String TAG = "DeviceEncryptPasswordSetting";

	/**
	 * Values of Message.what. MessageHandler also handles 3, which validatePassword sends for a
	 * local validation error.
	 */
	public static final int MSG_SAVE_PSW_SUCCESS = 0;
	public static final int MSG_SAVE_PSW_FAIL = 1;

	/**
	 * Both are set by initJoinPoints when the class loads, before any onCreate or onClick can read
	 * them.
	 */
	public static JoinPoint.StaticPart onCreateJoinPoint;
	public static JoinPoint.StaticPart onClickJoinPoint;

	public EditText passwordText;
	/**
	 * Stays null if the intent has no usable device id; onCreateBody then finishes the activity
	 * before any view or helper is set up.
	 */
	public DeviceInfo deviceInfo = null;
	public TitleBar titleBar;
	public WaitDialog waitDialog = null;
	public ImageButton deleteButton;
	public Button saveButton = null;

	public LocalValidate localValidate = null;
	/**
	 * Null until init runs. Until then sendHandlerMessage silently drops every message.
	 */
	public MessageHandler handler = null;
    public String deviceId = null;

	static {
		initJoinPoints();
	}

	/**
	 * Receives the results of the pool-thread save and of local validation. For what 0 it reports
	 * success; for what 1 it reads a server error code from arg1 and a description from obj; for
	 * what 3 it reads a validation error code from arg1.
	 */
	public class MessageHandler extends HikHandler {
		public MessageHandler(Context context) {
			super(context);
		}

		@Override
		public void handleMessage(Message msg) {
			// Once the activity is finishing, all messages are ignored, including the step that
			// would dismiss the wait dialog.
			if (isFinishing()) {
				return;
			}

			switch (msg.what) {
			case MSG_SAVE_PSW_SUCCESS:
				showSaveSuccess();
				break;
			case MSG_SAVE_PSW_FAIL:
				showServerErrorToast(msg.arg1, (String) msg.obj);
				break;
            // local validation error
            case 3:
                showPasswordErrorToast(msg.arg1);
                break;

			default:
				break;
			}
		}
	}

	/**
	 * Creates the static join points for the woven onCreate and onClick.
	 */
	public static void initJoinPoints() {
		Factory factory = new Factory("DeviceEncryptPasswordActivity.java", DeviceEncryptPasswordActivity.class);
		onCreateJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate",
				"com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity", "android.os.Bundle",
				"savedInstanceState", "", "void"), 92);
		onClickJoinPoint = factory.makeSJP("method-execution",
				factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.encrypt.DeviceEncryptPasswordActivity",
				"android.view.View", "view", "", "void"), 163);
	}

	/**
	 * Static forwarders that take the activity explicitly; the delete-button listener uses
	 * getPasswordText to reach the field.
	 */
	public static EditText getPasswordText(DeviceEncryptPasswordActivity activity) {
		return activity.passwordText;
	}

	public static String getDeviceId(DeviceEncryptPasswordActivity activity) {
		return activity.deviceId;
	}

	public static DeviceInfo getDeviceInfo(DeviceEncryptPasswordActivity activity) {
		return activity.deviceInfo;
	}

	public static void callShowSaveSuccess(DeviceEncryptPasswordActivity activity) {
		activity.showSaveSuccess();
	}

	public static void callSendHandlerMessageWithoutObject(DeviceEncryptPasswordActivity activity, int what, int arg1) {
		activity.sendHandlerMessageWithoutObject(what, arg1);
	}

	public static void callSendHandlerMessage(DeviceEncryptPasswordActivity activity, int what, int arg1, Object obj) {
		activity.sendHandlerMessage(what, arg1, obj);
	}

	public static void callShowPasswordErrorToast(DeviceEncryptPasswordActivity activity, int errorCode) {
		activity.showPasswordErrorToast(errorCode);
	}

	public static void callShowServerErrorToast(DeviceEncryptPasswordActivity activity, int errorCode, String desc) {
		activity.showServerErrorToast(errorCode, desc);
	}

	/**
	 * Runs the real setup through the device-info interceptor, which calls onCreateBody through
	 * the closure when it proceeds.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint point = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
			// the body runs through the device info interceptor
			YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(
					new DeviceEncryptPasswordActivity$AjcClosure1(new Object[]{this, savedInstanceState, point})
					.linkClosureAndJoinPoint(69648));
		} catch (Throwable thrown) {
			throw rethrow(thrown);
		}
	}

	/**
	 * Static, so the closure can call it. It reaches the superclass onCreate only through
	 * callSuperOnCreate.
	 */
	public static final void onCreateBody(DeviceEncryptPasswordActivity activity, Bundle savedInstanceState,
			JoinPoint point) {
		// Must come first, before setContentView and finish, as the framework expects of onCreate.
		activity.callSuperOnCreate(savedInstanceState);
		activity.setContentView(R.layout.device_encrypt_password_page);
		Intent intent = activity.getIntent();
        if (intent != null) {
            activity.deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            // Both the id and the device come from here. A missing extra gives a null id, and the
            // lookup result decides whether the page can continue.
            activity.deviceInfo = DeviceRepository.getDevice(activity.deviceId, DeviceDataSource.ALL_FILTER).local();
        }
		
		// No intent or no device found ends the page early, so init, findViews and the listeners
		// never run and handler stays null.
		if (activity.deviceInfo == null) {
			activity.finish();
			return;
		}

		activity.init();
		// findViews must run before setupTitleBar and setListeners, which use titleBar, saveButton
		// and deleteButton; otherwise they would hit null fields.
		activity.findViews();
		activity.setupTitleBar();
		activity.setListeners();
	}

	public final void init() {
		// Created before any listener is attached, so validation and save results always have a
		// handler to go to.
		handler = new MessageHandler(this);
		localValidate = new LocalValidate();
		LocalInfo.getInstance();
	}

	public final void findViews() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);

		passwordText = (EditText) findViewById(R.id.password_text);
		deleteButton = (ImageButton) findViewById(R.id.password_del);
		// Focus changes on the field drive validatePassword through onFocusChange.
		passwordText.setOnFocusChangeListener(this);

		waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		// The dialog cannot be dismissed by the user while the save runs. It closes only in
		// showSaveSuccess or showServerErrorToast.
		waitDialog.setCancelable(false);

		saveButton = (Button) findViewById(R.id.password_save_btn);
	}

	public final void setupTitleBar() {
		titleBar.setTitle(R.string.encrypt_password_setting_txt);
		titleBar.addBackButton(new DeviceEncryptPasswordActivity$1(this));
	}

	public final void setListeners() {
		saveButton.setOnClickListener(this);
		deleteButton.setOnClickListener(new DeviceEncryptPasswordActivity$2(this));
	}

	@Override
	public void onFocusChange(View view, boolean hasFocus) {
		// Validates only when focus leaves the password field; gaining focus does nothing.
		if (view == passwordText) {
			if (!hasFocus) {
				validatePassword();
			}
		}
	}

	/**
	 * 本地验证密码
	 */
	public final void validatePassword() {
		try {
			// Failures arrive as an ExtraException. Its error code is sent as what 3, and the
			// handler turns it into a toast through showPasswordErrorToast.
			localValidate.localValidateNewPsw(passwordText.getText().toString());
		} catch (ExtraException e) {
			LogUtil.errorLog("DeviceEncryptPasswordSetting", "validateUser-> local validate password fail, error code:" + e.getErrorCode());
			sendHandlerMessageWithoutObject(3, e.getErrorCode());
		}
	}

	/**
	 * Checks the input, then shows the wait dialog and saves on a pool thread; the thread reports
	 * back through the handler.
	 */
	public final void savePassword() {
		hideInputMethod(passwordText);
		final String password = passwordText.getText().toString();

		// Example: an empty string or "ab c" shows a toast and returns false, so the method only
		// refocuses the field; "abcd" goes on.
		if (!isValidPassword(password)) {
			focusPasswordField();
			return;
		}

		// Without a network a toast is shown before the wait dialog opens, so nothing is left to
		// dismiss.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(R.string.save_encrypt_password_fail_network_exception);
			return;
		}

		waitDialog.show();
		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				try {
                    // The server update comes first. If it throws VideoGoNetSDKException, none of
                    // the local updates below happen and the failure message is sent instead.
                    DeviceInfoCtrl.getInstance().updateDevicePassword(deviceId, 1, password, null);
                    DeviceInfoEx.getInstance(deviceInfo).setPassword(password);
					DevPwdUtil.savePwd(DeviceEncryptPasswordActivity.this, deviceId, password,
                            deviceInfo.getSupports().getSupportChangeSafePasswd());
                    // The password is hashed twice with getMD5String, and that result is stored as
                    // the device's encrypt password before the device is flagged with
                    // setIsEncrypt(1).
                    String initPw = MD5Util.getMD5String(MD5Util.getMD5String(password));
                    DeviceInfoEx.getInstance(deviceInfo).setEncryptPwd(initPw);
                    DeviceInfoEx.getInstance(deviceInfo).setIsEncrypt(1);
					try {
						Thread.sleep(5000);
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
					// arg1 is 0 and obj is null; the success handler reads neither.
					sendHandlerMessageWithoutObject(MSG_SAVE_PSW_SUCCESS, 0);
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog(TAG, "save password fail, errCode:" + e.getErrorCode());
                    // arg1 carries the SDK error code and obj the result description;
                    // showServerErrorToast switches on the code.
                    sendHandlerMessage(MSG_SAVE_PSW_FAIL, e.getErrorCode(), e.getResultDes());
                }
			}
		});
	}

	public final void focusPasswordField() {
		showInputMethod(passwordText);
		// Collapses any selection to its end, leaving the cursor there after the keyboard opens.
		passwordText.setSelection(passwordText.getSelectionEnd());
	}

	/**
	 * Returns false and shows a toast for an empty string or any string containing a space;
	 * otherwise it returns true.
	 */
	public final boolean isValidPassword(String password) {
		if ("".equals(password)) {
			showToast(R.string.encrypt_password_is_null);
			return false;
		} else if (password.length() < 0) {
			showToast(R.string.password_too_short);
			return false;
		} else if (password.contains(" ")) {
			showToast(R.string.pwd_is_empty);
			return false;
		}

		return true;
	}

	/**
	 * Messages are dropped when handler is still null, for example if it is called before init.
	 * Message.obtain takes a message from the shared pool rather than allocating a new one.
	 */
	public final void sendHandlerMessage(int what, int arg1, Object obj) {
		if (null != handler) {
			Message msg = Message.obtain();
			msg.what = what;
			msg.arg1 = arg1;
			msg.obj = obj;
			handler.sendMessage(msg);
		}
	}
	
	public final void sendHandlerMessageWithoutObject(int what, int arg1) {
		sendHandlerMessage(what, arg1, null);
	}
	
	/**
	 * Shows the toast for a local password validation error.
	 */
	public final void showPasswordErrorToast(int errorCode) {
		// Error codes from LocalValidate map to fixed string resources. Any other code shows the
		// network-failure text with the code and is logged.
		switch (errorCode) {
		case 410012:
			showToast(R.string.password_is_null);
			break;
		case 410013:
			showToast(R.string.password_too_short);
			break;
		case 410014:
			showToast(R.string.password_too_long);
			break;
		case 410015:
			showToast(R.string.password_same_character);
			break;
		case 410017:
			showToast(R.string.confirm_password_is_null);
			break;
		case 410018:
			showToast(R.string.password_no_equals);
			break;
		default:
			showToast(R.string.save_encrypt_password_fail_network_exception, errorCode);
			LogUtil.errorLog(TAG, "unknown error, errCode:"+errorCode);
			break;
		}
	}

	/**
	 * Handles a failed save of the password on the server.
	 */
	public final void showServerErrorToast(int errorCode, String desc) {
		// Closes the dialog opened by savePassword before the error is shown.
		waitDialog.dismiss();
		switch (errorCode) {
		case 105002:
			showToast(desc, errorCode, R.string.save_encrypt_password_fail);
			break;
		case 106002:
			// Error codes 106002 and 99997 are passed to ActivityUtil helpers instead of showing a
			// toast here.
			ActivityUtil.handleHardwareError(this);
			break;
		case 99997:
			ActivityUtil.handleSessionException(this);
			break;
		case 99991:
			showToast(desc, errorCode, R.string.save_encrypt_password_fail_network_exception);
			break;
		default:
			// Unmatched codes show the generic failure text with the code and description, and are
			// logged under TAG.
			showToast(desc, errorCode, R.string.operational_fail, true);
			LogUtil.errorLog(TAG, "unknown error, errCode:"+errorCode);
			break;
		}
	}

	public final void showSaveSuccess() {
		waitDialog.dismiss();
		showToast(R.string.save_encrypt_password_success);
		// Closing the page is the last step of a successful save, after the dialog and toast.
		finish();
	}

    @Override
    public void onClick(View v) {
        try {
            JoinPoint point = Factory.makeJP(onClickJoinPoint, this, this, v);
            // the body runs through the user action interceptor
            YsUserActionInterceptor.aspectOf().hookOnClick(
                    new DeviceEncryptPasswordActivity$AjcClosure3(new Object[]{this, v, point})
                    .linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    public static final void onClickBody(DeviceEncryptPasswordActivity activity, View v, JoinPoint point) {
        // Only the save button has this activity as its click listener here, but the id check
        // keeps other views from starting a save.
        if (v.getId() == R.id.password_save_btn) {
            activity.savePassword();
        }
    }

    // rethrows any throwable without wrapping it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    /**
     * Lets the static onCreateBody reach the superclass onCreate, which a static method cannot
     * call through super.
     */
    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
