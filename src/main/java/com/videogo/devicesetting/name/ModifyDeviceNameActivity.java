/*
 * Lets the user rename one item, chosen from the launch intent as a plain device, camera, detector
 * or car DVR and recorded in deviceType 1 to 4. performCreate runs findViews, initData,
 * setupTitleBar and initViews in that order, since each later step reads views or state set by an
 * earlier one. saveName trims and checks the text, then runs the matching update on a background
 * pool. Results come back as success or failure messages to MyHandler, which dismisses the wait
 * dialog, shows the outcome and, on success, returns the new name to the caller and finishes.
 */
package com.videogo.devicesetting.name;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.oblatix.ezdatasource.AsyncListener;
import com.oblatix.ezdatasource.From;
import com.videogo.common.HikHandler;
import com.videogo.data.cardvr.CarDvrRepository;
import com.videogo.data.detector.DetectorRepository;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.devicedetect.http.data.HubControllerRepository;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicesetting.R;
import com.videogo.eventbus.DeviceNameChangedEvent;
import com.videogo.eventbus.homepage.RefreshAllGroupEvent;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.cardvr.CarDvrInfo;
import com.videogo.model.v3.detector.DetectorInfo;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.eventemitter.RNDeviceEventEmitter;
import com.videogo.util.ActivityUtil;
import com.videogo.util.NetworkUtil;
import com.videogo.util.ThreadManager;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.inputfilter.IllegalWordFilter;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.greenrobot.eventbus.EventBus;

/**
 * 修改名称页面
 */
@Route(path = "/devicesetting/ModifyDeviceNameActivity", extras = 5)
public class ModifyDeviceNameActivity extends RootActivity {
	/**
	 * Message codes sent by the background save and dispatched in MyHandler; a failure message
	 * carries the error code in arg1 and the description in obj.
	 */
	public static final int MSG_UPDATA_DEVICE_NAME_FAIL = 1001;
	public static final int MSG_UPDATA_DEVICE_NAME_SUCCESS = 1002;
	/**
	 * Set once by the static initializer and shared by every onCreate call; each call still builds
	 * its own join point from it.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;
	public TitleBar titleBar;
	public TextView detectorTypeText;
	public EditText nameEdit;
	public ImageButton clearButton;
	public TextView inputHint;
	public ViewGroup commonNameLayout;
	public GridView commonNameGrid;
	public CommonNameGridViewAdapter commonNameAdapter;
	public DeviceInfoCtrl deviceInfoCtrl;
	public WaitDialog waitDialog;
	/**
	 * initData sets only the field matching deviceType; the other three stay null, so code that
	 * may run for any type checks device for null.
	 */
	public DeviceInfo device;
	public CameraInfo camera;
	public DetectorInfo detector;
	public CarDvrInfo carDvr;
	public Handler handler;
	/**
	 * 1 plain device, 2 camera, 3 detector, 4 car DVR; the title, the initial name, the
	 * common-name grid and the update call all branch on it.
	 */
	public int deviceType;
	/**
	 * Trimmed text from the last saveName; the worker thread and onModifySuccess read it later, so
	 * it is set before the task starts.
	 */
	public String newName;

	static {
		initStaticPart();
	}

	public static void initStaticPart() {
		Factory factory = new Factory("ModifyDeviceNameActivity.java", ModifyDeviceNameActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.name.ModifyDeviceNameActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 103);
	}

	// Runs performCreate through the device info interceptor
	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			JoinPoint point = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] args = {this, savedInstanceState, point};
			interceptor.hookOnActivityCreate(new ModifyDeviceNameActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			// Rethrows whatever the interceptor or the screen setup threw, unchanged and
			// unwrapped.
			throw sneakyThrow(throwable);
		}
	}

	// Body of onCreate, run by the interceptor through the closure
	public static final void performCreate(ModifyDeviceNameActivity activity, Bundle savedInstanceState, JoinPoint point) {
		// performCreate is static and cannot use super, so super.onCreate is reached through this
		// private forwarder; it runs before the layout is set.
		activity.superOnCreate(savedInstanceState);
		activity.setContentView(R.layout.modify_device_name_page);

		// findViews comes first because initData writes into inputHint, nameEdit and
		// detectorTypeText; initData precedes the last two calls, which read deviceType and the
		// loaded model.
		activity.findViews();
		activity.initData();
		activity.setupTitleBar();
		activity.initViews();
	}

	private void superOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	public final void findViews() {
		titleBar = findViewById(R.id.title_bar);
		// Only the back icon is set here; its click listener is added in setupTitleBar.
		titleBar.setBackButton(R.drawable.common_title_cancel_selector);
		nameEdit = findViewById(R.id.name_text);
		clearButton = findViewById(R.id.name_del);
		detectorTypeText = findViewById(R.id.detector_type);
		inputHint = findViewById(R.id.input_hint);
		commonNameLayout = findViewById(R.id.common_name_layout);
		commonNameGrid = findViewById(R.id.common_name_gridview);
	}

	@Override
	public void finish() {
		super.finish();
		// Every close path, including the early finish calls in initData and the one in
		// onModifySuccess, exits with the fade-down animation.
		overridePendingTransition(0, R.anim.fade_down);
	}

	public final void initData() {
		handler = new MyHandler(this);
		deviceInfoCtrl = DeviceInfoCtrl.getInstance();
		Intent intent = getIntent();

		// Extras are checked in a fixed order: camera id, then detector id, then device id
		// together with SSID for a car DVR, else a plain device. Example: an intent with
		// EXTRA_DEVICE_ID and EXTRA_DEVICE_SSID takes the car DVR branch; EXTRA_DEVICE_ID alone
		// falls to the last branch.
		if (intent.hasExtra("com.videogo.EXTRA_CAMERA_ID")) {
			// 设备名称编辑界面修改IPC
			String cameraId = intent.getStringExtra("com.videogo.EXTRA_CAMERA_ID");
			camera = CameraRepository.getCameraById(cameraId).local();
			// With no locally cached camera the screen closes, and the return skips the rest of
			// initData, including the wait dialog setup.
			if (camera == null) {
				finish();
				return;
			}
			deviceType = 2;
			Integer limit = 50;
			// One limit value feeds both the hint text and the LengthFilter, so they agree;
			// detectors get 10 characters, every other type 50.
			inputHint.setText(getString(R.string.detail_modify_device_name_limit_tip, limit));
			// LengthFilter caps the length at limit; IllegalWordFilter gets a character class of
			// backslash, slash, colon, asterisk, question mark, double quote, angle brackets,
			// pipe, apostrophe and percent, plus the message to show.
			nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit),
					new IllegalWordFilter(this,
							"[\\\\/:\\*\\?\"<>\\|'%]",
							getText(R.string.camera_name_contain_illegel_word))});
		} else if (intent.hasExtra("com.videogo.EXTRA_DETECTOR_ID")) {
			detector = DetectorRepository.getDetectorBySubSerial(intent.getStringExtra("com.videogo.EXTRA_DETECTOR_ID")).local();
			if (detector == null) {
				finish();
				return;
			}
			deviceType = 3;
			// Only the detector branch fills the type label.
			detectorTypeText.setText(detector.getDetectorTypeZh());
			Integer limit = 10;
			inputHint.setText(getString(R.string.detail_modify_device_name_limit_tip, limit));
			nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit),
					new IllegalWordFilter(this,
							"[\\\\/:\\*\\?\"<>\\|'%]",
							getText(R.string.camera_name_contain_illegel_word))});
		} else if (intent.hasExtra("com.videogo.EXTRA_DEVICE_ID") && intent.hasExtra("com.videogo.EXTRA_DEVICE_SSID")) {
			String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
			carDvr = CarDvrRepository.getCarDvr(deviceId).local();
			if (carDvr == null) {
				finish();
				return;
			}
			deviceType = 4;
			Integer limit = 50;
			inputHint.setText(getString(R.string.detail_modify_device_name_limit_tip, limit));
			nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit),
					new IllegalWordFilter(this,
							"[\\\\/:\\*\\?\"<>\\|'%]",
							getText(R.string.camera_name_contain_illegel_word))});
		} else {
			String deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
			device = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
			if (device == null) {
				finish();
				return;
			}
			deviceType = 1;
			Integer limit = 50;
			inputHint.setText(getString(R.string.detail_modify_device_name_limit_tip, limit));
			nameEdit.setFilters(new InputFilter[]{new InputFilter.LengthFilter(limit),
					new IllegalWordFilter(this,
							"[\\\\/:\\*\\?\"<>\\|'%]",
							getText(R.string.camera_name_contain_illegel_word))});
		}

		// Not cancelable, so the dialog stays until showModifyError or onModifySuccess dismisses
		// it after the background save.
		waitDialog = new WaitDialog(this, android.R.style.Theme_Translucent_NoTitleBar);
		waitDialog.setCancelable(false);
	}

	public final void initViews() {
		String name = getCurrentName();
		// 设置初始名称
		nameEdit.setText(name);
		nameEdit.setSelection(nameEdit.getText().length());
		// The watcher is added after the initial setText, so filling in the current name does not
		// call selectCommonName; for detectors that is done explicitly below.
		nameEdit.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {}

			@Override
			public void afterTextChanged(Editable s) {
				String text = s.toString();
				// Keeps the common-name grid in step with the typed text; selectCommonName does
				// nothing while no adapter exists, which holds for every type but detectors.
				selectCommonName(text);
			}
		});
		nameEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
				// The keyboard Done action saves just like the confirm button; returning true
				// consumes it, and any other action is left to default handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					saveName();
					return true;
				}

				return false;
			}
		});
		clearButton.setOnClickListener(new ModifyDeviceNameActivity$5(this));

		if (deviceType == 3) {
			// 初始化常用名称控件
			commonNameLayout.setVisibility(View.VISIBLE);
			String[] commonNames = getResources().getStringArray(R.array.detector_common_name);
			commonNameAdapter = new CommonNameGridViewAdapter(this, commonNames);
			// 选中常用名称按钮
			if (!TextUtils.isEmpty(name)) {
				selectCommonName(name);
			}
			commonNameGrid.setAdapter(commonNameAdapter);
			commonNameAdapter.setOnClickListener(new CommonNameGridViewAdapter.OnClickListener() {
				@Override
				public void onItemClick(BaseAdapter parent, View v, int position) {
					// setText fires the text watcher, which selects the tapped entry; the cursor
					// then moves to the end and the keyboard is hidden.
					nameEdit.setText(commonNameAdapter.getItem(position));
					nameEdit.setSelection(nameEdit.getText().length());
					// Hide IME
					hideInputMethod(getCurrentFocus());
				}
			});
			// Leaves the keyboard visibility as it was when the window gains focus.
			getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED);
		} else {
			commonNameLayout.setVisibility(View.GONE);
		}
	}

	public final void setupTitleBar() {
		// Detectors get the detail-name title, all other types the modify-name title.
		titleBar.setTitle(deviceType == 3 ? R.string.detail_name : R.string.modify_name);
		titleBar.addBackButton(new ModifyDeviceNameActivity$1(this));
		titleBar.addRightButton(R.drawable.common_title_confirm_selector, new ModifyDeviceNameActivity$2(this));
	}

	public final void saveName() {
		// 确定
		newName = nameEdit.getText().toString().trim();
		if (TextUtils.isEmpty(newName)) {
			showToast(R.string.company_addr_is_empty);
		} else {
			// The offline check happens before the wait dialog, so a failed check leaves the
			// screen usable.
			if (!NetworkUtil.isNetworkAvailable(this)) {
				showToast(R.string.offline_warn_text);
			} else {
				waitDialog.show();
				// The update calls run on the long pool rather than the calling thread; results
				// return only as messages to handler.
				ThreadManager.getLongPool().execute(new Runnable() {
					@Override
					public void run() {
						String errorDes = null;
						// 100000 marks that no exception was caught; a caught
						// VideoGoNetSDKException replaces it with its own code, which selects the
						// failure message below.
						int errorCode = 100000;
						try {
							switch (deviceType) {
								case 1:
									// Child devices are renamed through the hub controller
									// asynchronously; its callbacks post the result message
									// themselves, and the return skips the check below so no
									// second message is sent.
									if(device != null && device.isChild()){
										HubControllerRepository.updateHubChildDevName(device.getDeviceSerial(), newName).asyncRemote(new AsyncListener<Boolean, VideoGoNetSDKException>() {
											@Override
											public void onResult(Boolean aBoolean, From from) {
												// After a remote success the local record is
												// reloaded and saved with the new name; a missing
												// local record still reports success.
												DeviceInfo deviceInfo = DeviceRepository.getDevice(device.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
												if(null != deviceInfo){
													deviceInfo.setName(newName);
													DeviceRepository.saveDevice(deviceInfo).local();
												}
												handler.obtainMessage(MSG_UPDATA_DEVICE_NAME_SUCCESS).sendToTarget();
											}

											@Override
											public void onError(VideoGoNetSDKException e) {
												handler.obtainMessage(MSG_UPDATA_DEVICE_NAME_FAIL, e.getErrorCode(), 0, e.getResultDes()).sendToTarget();
											}
										});
										return;
									}else{
										// Non-child devices are renamed with a direct call; a
										// VideoGoNetSDKException from it lands in the catch below.
										if (device != null) {

											deviceInfoCtrl.updateDeviceName(device.getDeviceSerial(), newName);
										}
									}
									break;
								case 2:
									deviceInfoCtrl.modifyCameraName(camera, newName);
									break;
								case 3:
									// Detector renames also pass the EXTRA_DEVICE_ID extra from
									// the launch intent alongside the detector.
									String deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
									deviceInfoCtrl.modifyDetectorName(deviceSerial, detector, newName);
									break;
								case 4:
									deviceInfoCtrl.modifyCarDvrName(carDvr, newName);
									break;
								default:
									break;
							}
						} catch (VideoGoNetSDKException e) {
							errorCode = e.getErrorCode();
							errorDes = e.getResultDes();
						}
						if (errorCode != 100000) {
							handler.obtainMessage(MSG_UPDATA_DEVICE_NAME_FAIL, errorCode, 0, errorDes).sendToTarget();
						} else {
							handler.obtainMessage(MSG_UPDATA_DEVICE_NAME_SUCCESS).sendToTarget();
						}
					}
				});
			}
		}
	}

	/**
	 * Built in initData with this activity; as an inner class it calls isFinishing and the result
	 * methods of the enclosing activity directly.
	 */
	public class MyHandler extends HikHandler {
		public MyHandler(Object activity) {
			super(activity);
		}

		@Override
		public void handleMessage(Message msg) {
			// Results that arrive after the screen started finishing are dropped, so no dialog or
			// toast is touched on a closing activity.
			if (isFinishing()) {
				return;
			}

			switch (msg.what) {
				case MSG_UPDATA_DEVICE_NAME_FAIL:
					showModifyError(msg.arg1, (String) msg.obj);
					break;
				case MSG_UPDATA_DEVICE_NAME_SUCCESS:
					onModifySuccess();
					break;
				default:
					break;
			}
		}
	}

	public final void onModifySuccess() {
		waitDialog.dismiss();
		showToast(R.string.detail_modify_success);
		// Only plain devices, where device is set, announce the rename on the event bus and to the
		// React Native emitter; every type posts the group refresh.
		if (device != null) {
			EventBus.getDefault().post(new DeviceNameChangedEvent(device.getDeviceSerial(), newName));
			//调用事件加强器发送数据给RN,修改设备名称
			RNDeviceEventEmitter.sendRNEventDeviceNameUpdated("DeviceNameChanged", device.getDeviceSerial(), newName);
		}
		EventBus.getDefault().post(new RefreshAllGroupEvent(true));

		// The caller receives RESULT_OK with the new name under EXTRA_NAME before the screen
		// closes.
		Intent data = new Intent();
		data.putExtra("com.videogo.EXTRA_NAME", newName);
		setResult(RESULT_OK, data);

		finish();
	}

	public final String getCurrentName() {
		// Reads the name from the model picked by deviceType; for detectors the location field is
		// what gets edited. Any other value gives "".
		switch (deviceType) {
			case 1:
				return device.getName();
			case 2:
				return camera.getCameraName();
			case 3:
				return detector.getLocation();
			case 4:
				return carDvr.getName();
			default:
				return "";
		}
	}

	/**
	 * Clears the selection to -1, then selects the first entry equal to name, case-sensitive, and
	 * refreshes the grid. Example: with entries "Door" and "Window", "Window" selects 1 and
	 * "window" leaves -1.
	 */
	public final void selectCommonName(String name) {
		if (commonNameAdapter != null) {
			commonNameAdapter.setSelection(-1);
			for (int i = 0; i < commonNameAdapter.getCount(); i++) {
				if (name.equals(commonNameAdapter.getItem(i))) {
					commonNameAdapter.setSelection(i);
					break;
				}
			}
			commonNameAdapter.notifyDataSetChanged();
		}
	}

	/**
	 * Show message info on the screen, according the error code
	 *
	 * @param errorCode 错误码
	 * @param msgDes    错误描述
	 */
	public final void showModifyError(int errorCode, String msgDes) {
		// The wait dialog is dismissed before any toast or redirect.
		waitDialog.dismiss();

		// Case order does not matter because every case ends in break: 102003 shows the not-online
		// toast, 99997 goes to session handling, 106002 to hardware error handling, and any other
		// code to a generic failure toast.
		switch (errorCode) {
			case 102003:
				showToast(msgDes, errorCode, R.string.camera_not_online);
				break;
			case 99997:
				ActivityUtil.handleSessionException(this);
				break;
			default:
				showToast(msgDes, errorCode, R.string.detail_modify_fail, true);
				break;
			case 106002:
				ActivityUtil.handleHardwareError(this);
				break;
		}
	}

	/**
	 * Rethrows any Throwable unchecked through an erased type parameter; the RuntimeException
	 * return type only lets callers write throw.
	 */
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		throw (T) thrown;
	}
}
