/*
 * Lets the user set a new device encryption password, checks it locally, then sends the change to
 * the device service on a background thread and handles the result on the UI thread. The device id
 * and old password come from the launching intent, and the device record is looked up from them.
 * The complete button leads to a strength check, then a confirmation dialog, then commit().
 * commit() reports back through MyHandler with message code 0 (success, saved by savePassword), 1
 * (request failed) or 2 (a key was returned, handled by handleOldPasswordError). The newPassword
 * field carries the chosen text from the dialog step to the save step.
 */
package com.videogo.devicesetting.encrypt;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.common.ActivityStack;
import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.data.device.StatusInfoRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.devicedetect.util.CheckPswLevelUtils;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.DevPwdUtil;
import com.videogo.util.LogUtil;
import com.videogo.util.MD5Util;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.WaitDialog;

/**
 * 设备加密 修改/设置新密码
 */
public class SetNewSafeModeActivity extends RootActivity implements View.OnClickListener {
	private static final String TAG = "SetNewSafeModeActivity";
	private String deviceId = null;
	private String oldPassword = null;
	private EditText newPasswordEt = null;
	private EditText confirmPasswordEt = null;
	private TextView inputTipTv = null;
	private Dialog waitDialog = null;
	private DeviceInfo deviceInfo = null;
	private Button cancelButton = null;
	private Button completeButton = null;
	private String newPassword;
	/**
	 * Created in onCreate before any request can run; the post helpers do nothing while it is
	 * null.
	 */
	private MyHandler handler;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.device_set_new_safe_mode);
		// Registered as a single activity with the shared ActivityStack under its local class
		// name.
		ActivityStack.getInstance().addSingleActivity(getLocalClassName(), this);
		handler = new MyHandler(this);
		// Runs before the views are set up; if the device is unknown it shows a toast and calls
		// finish().
		loadDevice();
		findViews();
		initListeners();
		initUI();
	}

	private void findViews() {
		cancelButton = (Button) findViewById(R.id.cancel_btn);
		completeButton = (Button) findViewById(R.id.complete_btn);
		newPasswordEt = (EditText) findViewById(R.id.new_safemode_passwd_et);
		confirmPasswordEt = (EditText) findViewById(R.id.x5c_new_safemode_passwd_et);
		inputTipTv = (TextView) findViewById(R.id.input_tip_tv);
		waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);
	}

	private void initListeners() {
		cancelButton.setOnClickListener(this);
		completeButton.setOnClickListener(this);
		// Only the second field is shown and used; it accepts at most 16 characters, while the
		// hidden first field keeps its own 6-character watcher.
		InputFilter[] array = new InputFilter[1];
		inputTipTv.setText(getString(R.string.modify_safemode_input_text_tip_tx_x5c));
		array[0] = new InputFilter.LengthFilter(16);

		confirmPasswordEt.setVisibility(View.VISIBLE);
		newPasswordEt.setVisibility(View.GONE);
		confirmPasswordEt.setFilters(array);
		newPasswordEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				String text = charSequence.toString();
				if (TextUtils.isEmpty(text) || (text.length() < 6)) {
					completeButton.setClickable(false);
					completeButton.setTextColor(getResources().getColor(R.color.gray_text));
				} else {
					completeButton.setClickable(true);
					completeButton.setTextColor(getResources().getColor(R.color.black_text));
				}
			}
		});
		confirmPasswordEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void afterTextChanged(Editable editable) {

			}

			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
				String text = charSequence.toString();
				// The complete button becomes clickable at 8 or more characters: 7 characters
				// leave it gray and unclickable, and 8 turn it black and clickable.
				if (TextUtils.isEmpty(text) || (text.length() < 8)) {
					completeButton.setClickable(false);
					completeButton.setTextColor(getResources().getColor(R.color.gray_text));
				} else {
					completeButton.setClickable(true);
					completeButton.setTextColor(getResources().getColor(R.color.black_text));
				}
			}
		});
	}

	private void initUI() {
		// The button stays disabled until the watcher above sees enough text.
		completeButton.setClickable(false);
	}

	private void loadDevice() {
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			deviceId = extras.getString("com.videogo.EXTRA_DEVICE_ID");
			oldPassword = extras.getString("com.videogo.EXTRA_OLD_SAFE_PWD");
		}
		// Reads only the locally stored device; a null result closes the screen.
		deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
		if (deviceInfo == null) {
			LogUtil.errorLog(TAG, "mDeviceInfoEx null");
			showToast(R.string.device_have_not_added);
			finish();
		}
	}

	@Override
	public void onClick(View v) {
		int id = v.getId();
		if (id == R.id.cancel_btn) {
			onBackPressed();
		} else if (id == R.id.complete_btn) {
			// Records a statistics event before the password is checked, so it is counted even
			// when validation fails.
			HikStat.onEvent(this, HikAction.ACTION_EncryptPassword_change);
			confirmPassword();
		}
	}

	private boolean isPasswordValid(String password) {
		// A password fails if it contains a special character or its strength rank is below 3; the
		// same tip text shown under the field is used as the toast.
		if (CheckPswLevelUtils.hasSpecialChar(password) || (CheckPswLevelUtils.getPwdRank(password) < 3)) {
			showToast(R.string.modify_safemode_input_text_tip_tx_x5c);
			return false;
		}
		return true;
	}

	private void confirmPassword() {
		hideInputMethod(confirmPasswordEt);
		String password = confirmPasswordEt.getText().toString();
		if (isPasswordValid(password)) {
			// Stored before the dialog so that commit() and savePassword() can read it later.
			newPassword = password;
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(getString(R.string.modify_safemode_new_dialog_tip_tx));
			// The positive button carries the cancel label and leaves the screen; the negative
			// button carries the confirm label and starts commit().
			builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (!isFinishing()) {
						dialog.dismiss();
					}
					onBackPressed();
				}
			});

			builder.setNegativeButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					if (!isFinishing()) {
						dialog.dismiss();
					}
					commit();
				}
			});
			builder.create().show();
		} else {
			focusNewPassword();
		}
	}

	private void focusNewPassword() {
		// After a rejected password the keyboard is shown again with the cursor at the end of the
		// text.
		showInputMethod(confirmPasswordEt);
		confirmPasswordEt.setSelection(confirmPasswordEt.getSelectionEnd());
	}

	public class MyHandler extends HikHandler {

		public MyHandler(Object owner) {
			super(owner);
		}

		@Override
		public void handleMessage(Message msg) {
			// Messages that arrive after the activity has started finishing are dropped, so no
			// dialog or toast is touched on a closing screen.
			if (isFinishing()) {
				return;
			}
			// Every handled result closes the wait dialog that commit() opened.
			waitDialog.dismiss();
			switch (msg.what) {
				case 0: {// OK
					savePassword();
					break;
				}
				case 1: {// commit error
					handleCommitError(msg.arg1, (String) msg.obj);
					break;
				}
				case 2:
					handleOldPasswordError(msg.obj);
					break;
				default:
					break;
			}
		}
	}

	public void commit() {
		// With no network, nothing is sent and the wait dialog is never shown.
		if (!NetworkUtil.isNetworkAvailable(this)) {
			showToast(R.string.verify_user_name_fail_network_exception);
			return;
		}
		waitDialog.show();
		ThreadManager.getLongPool().execute(new Runnable() {
			@Override
			public void run() {
				Thread.currentThread().setName("Modify Thread");
				try {
                    // Blocks this pool thread until the request completes, sending type 2 with the
                    // old and new passwords and an empty final argument.
                    final String  encryptKey = StatusInfoRepository.updateEncryptInfo(deviceId, 2, oldPassword, newPassword, "").get();
					// A non-empty returned key goes to code 2 instead of success; an empty or null
					// key counts as success.
					if (!TextUtils.isEmpty(encryptKey)) {
						postStringMessage(2, encryptKey);
						LogUtil.errorLog(TAG, "encryptPasswd:->");
						return;
					}
					postMessage(0);
				} catch (VideoGoNetSDKException e) {
					// Request failures carry the SDK error code in arg1 and its description in obj
					// for handleCommitError.
					postMessageWithArg(1, e.getErrorCode(), e.getResultDes());
				}
			}
		});
	}

	private void postStringMessage(int msgId, String errStr) {
		if (handler != null) {
			// obtainMessage takes a Message from the shared pool and targets this handler, so
			// sendMessage delivers it on the handler's thread.
			Message msg = handler.obtainMessage();
			msg.what = msgId;
			msg.obj = errStr;
			handler.sendMessage(msg);
		}
	}


	private void postMessageWithArg(int msgId, int errCode, Object errStr) {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgId;
			msg.arg1 = errCode;
			msg.obj = errStr;
			handler.sendMessage(msg);
		}
	}

	private void postMessage(int msgId) {
		if (handler != null) {
			Message msg = handler.obtainMessage();
			msg.what = msgId;
			handler.sendMessage(msg);
		}
	}

	@Override
	public void finish() {
		super.finish();
		// Every exit, including the dialog buttons and the end of savePassword, uses the fade_down
		// exit animation.
		this.overridePendingTransition(0, R.anim.fade_down);
	}

	private void savePassword() {
		// Keeps the plain new password and its twice-MD5 hash on the extended device info; the
		// same hash is copied into the cached device status when that entry exists.
		DeviceInfoEx.getInstance(deviceInfo).setPassword(newPassword);
		DeviceInfoEx.getInstance(deviceInfo).setEncryptPwd(MD5Util.getTwiceMD5String(newPassword));
		com.videogo.model.v3.device.DeviceInfo device = CameraGroupHelper.INSTANCE.getDeviceInfo(deviceInfo.getDeviceSerial());
		if (device != null && device.getStatusInfo() != null) {
			device.getStatusInfo().setEncryptPwd(MD5Util.getTwiceMD5String(newPassword));
		}

        // Saves the password for this device id together with the device's change-password support
        // flag, then reports RESULT_OK to the caller.
        DevPwdUtil.savePwd((this), deviceId, newPassword, DeviceInfoEx.getInstance(deviceInfo).getSupportChangeSafePasswd());
		showToast(R.string.modify_safemode_new_sucess_tx);
        setResult(RESULT_OK);
        finish();
	}

	private void handleCommitError(int errorCode, String msg) {
		switch (errorCode) {
			// 99997 goes to the shared session handler and 106002 to the hardware-error handler;
			// any other code shows a toast built from the message, the code and a failure prefix.
			case 99997:
				ActivityUtil.handleSessionException(this);
				break;
			case 106002:
				ActivityUtil.handleHardwareError(this);
				break;
			default:
				showToast(msg, errorCode, R.string.modify_safemode_new_fail_prex_tx, true);
				LogUtil.errorLog(TAG, "handleRegisterFail->unkown error, errCode:" + errorCode);
				break;
		}
	}

	public void handleOldPasswordError(Object returnedKey) {
		// Only code 2 reaches here, and it is posted only with a non-empty key string, so
		// toString() gets that key.
		String encryptPwd = returnedKey.toString();
		DeviceInfoEx.getInstance(deviceInfo).setEncryptPwd(encryptPwd);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(getString(R.string.modify_safemode_new_fail_tx));
        builder.setPositiveButton(getString(R.string.cancel), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!SetNewSafeModeActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
                // Cancel closes the screen with RESULT_OK, after the returned key has been stored
                // above.
                SetNewSafeModeActivity.this.setResult(RESULT_OK);
                finish();
            }
        });

        builder.setNegativeButton(getString(R.string.retry), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (!SetNewSafeModeActivity.this.isFinishing()) {
                    dialog.dismiss();
                }
                // Retry closes the screen without setting a result.
                finish();
            }
        });
        builder.create().show();
    }
}
