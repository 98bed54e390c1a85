/*
 * Screen for relating one device, named by the intent's device-id extra, to a camera picked from
 * the other devices in the local repository. initData builds the candidate list. initView and the
 * tile listeners decide what the main slot and the tile row show, and the Connect button runs
 * ConnetIpc to send the relation request. Each time selectedDevice is set, that device is removed
 * from mDevices, which the tiles mirror. finish returns the operation flag and the selection to
 * the caller, and the lifecycle and click entry points pass through AspectJ interceptors before
 * the real work.
 */
package com.videogo.devicesetting.bind;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.req.AddIpc;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.util.WebUtil;
import com.videogo.widget.TitleBar;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

@Route(path = "/devicesetting/AddIpcActivity", extras = 5)
public class AddIpcActivity extends RootActivity implements View.OnClickListener {

	public static final String TAG = "AddIpcActivity1";

	/**
	 * Static join-point parts, built once in the static initializer and reused for every onCreate
	 * and onClick call.
	 */
	public static JoinPoint.StaticPart onCreatePointcut;

	public static JoinPoint.StaticPart onClickPointcut;
	
	/**
	 * 可供关联的摄像头列表
	 */
	public List<DeviceInfo> mDevices;
	
	/**
	 * 已关联的摄像头列表
	 */
	public List<DeviceInfo> mAddedDevices;

	/**
	 * 当前设备 probe
	 */
	public DeviceInfo currentDevice;
	
	/**
	 * View references filled by findViews; every later setup method assumes it has already run.
	 */
	public ImageView probeDeviceImg;
	public ImageView linkImg;
	public ImageView deviceBgImg;
	public ImageView deviceImg;
	public TextView probeNameText;
	public TextView deviceNameText;
	public TextView infoText;
	public LinearLayout devicesContainer;
	public Button connectButton;
	public Button finishButton;
	public ImageView notOnlineBgImg;
	public View selectedDeviceLayout;
	public View retrySearchView;
	public View selectedDeviceAnimView;
	public View unselectedDeviceAnimView;
	public TextView selectedNameAnimText;
	public ImageView unselectedDeviceImg;
	public ImageView selectedDeviceImg;
	public TextView unselectedNameAnimText;
	/**
	 * 选中的要关联的设备
	 */
	public DeviceInfo selectedDevice = null;
	
	/**
	 * 最终的操作，对probe设备的操作 ： 0 -- 没有操作，1－－－relate
	 */
	public int operation = 0;
	
	/**
	 * Raw intent extra; initData uses it both to load currentDevice and to decide whether to build
	 * a candidate list.
	 */
	public String deviceId;
	public TitleBar titleBar;
	
	
	static {
		// Fills both static join-point parts before any instance exists.
		initPointcuts();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		try {
			// The creation work lives in performOnCreate and is reached only through the closure
			// handed to the device-info interceptor.
			JoinPoint joinPoint = Factory.makeJP(onCreatePointcut, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] state = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new AddIpcActivity$OnCreateClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	/**
	 * Lets the static performOnCreate reach the superclass onCreate, which a static method cannot
	 * call through super.
	 */
	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	public static final void performOnCreate(final AddIpcActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
		// Order matters: views must be found before the title bar and view setup use them, and
		// initData must fill currentDevice and mDevices before initView reads them.
		activity.callSuperOnCreate(savedInstanceState);
		activity.setContentView(R.layout.add_probe_activity);
		activity.findViews();
		activity.initTitleBar();
		activity.initData();
		activity.initView();
	}

	@Override
	public void onClick(View view) {
		try {
			JoinPoint joinPoint = Factory.makeJP(onClickPointcut, this, this, view);
			YsUserActionInterceptor interceptor = YsUserActionInterceptor.aspectOf();
			Object[] state = {this, view, joinPoint};
			interceptor.hookOnClick(new AddIpcActivity$OnClickClosure(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw sneakyThrow(throwable);
		}
	}
	
	public static final void performOnClick(final AddIpcActivity activity, View view, JoinPoint joinPoint) {
		// Dispatches by view id; any other id does nothing.
		int id = view.getId();
		if (id == R.id.btnConnect) {
			HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_relate);
			// A new task per click, so errorCode and resultDes always start at 0 and null.
			activity.new ConnetIpc().execute(new Void[] {});
		} else if (id == R.id.btnFinish) {
			HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_relate_complete);
			// finish is overridden to attach the operation result before closing.
			activity.finish();
		} else if (id == R.id.imgAdvise) {
			HikStat.onEvent(activity, HikAction.ACTION_DETECTOR_to_store);
			activity.openStorePage();
		}
	}
	
	public static void initPointcuts() {
		Factory factory = new Factory("AddIpcActivity.java",
				AddIpcActivity.class);
		
		onCreatePointcut = factory.makeSJP("method-execution", factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.bind.AddIpcActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 99);
		onClickPointcut = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.devicesetting.bind.AddIpcActivity", "android.view.View", "v", "", "void"), 463);
	}
	
	@Override
	public void onDestroy() {
		// Stops any running flight before the views go away; the animation listeners also skip
		// their work once the activity is finishing.
		selectedDeviceAnimView.clearAnimation();
		unselectedDeviceAnimView.clearAnimation();
		selectedDeviceLayout.clearAnimation();
		super.onDestroy();
	}
	
	public final void initTitleBar() {
		titleBar = (TitleBar) findViewById(R.id.title_bar);
		titleBar.setTitle(R.string.associated_device);
		titleBar.addBackButton(new AddIpcActivity$3(this));

	}

	/** 查找view */
	public final void findViews() {
		this.probeDeviceImg = (ImageView) findViewById(R.id.imgProbeDevice);
		this.linkImg = (ImageView) findViewById(R.id.imgLink);
		this.deviceBgImg = (ImageView) findViewById(R.id.imgADeviceBg);
		this.deviceImg = (ImageView) findViewById(R.id.imgADevice);
		this.probeNameText = (TextView) findViewById(R.id.tvProbeName);
		this.deviceNameText = (TextView) findViewById(R.id.tvDeviceName);
		this.infoText = (TextView) findViewById(R.id.tvInfo);
		this.devicesContainer = (LinearLayout) findViewById(R.id.llyA1Devices);
		this.connectButton = (Button) findViewById(R.id.btnConnect);
		this.finishButton = (Button) findViewById(R.id.btnFinish);
		this.findViewById(R.id.imgAdvise);
		this.notOnlineBgImg = (ImageView) findViewById(R.id.imgA1NotOnlineBg);

		this.selectedDeviceLayout = findViewById(R.id.selectedDeviceLly);
		this.retrySearchView = findViewById(R.id.btnRetrySearch);
		this.selectedDeviceAnimView = findViewById(R.id.selectedDeviceAnim);
		this.selectedNameAnimText = (TextView) findViewById(R.id.tvDeviceNameAnim);
		this.unselectedDeviceImg = (ImageView) findViewById(R.id.unSelectedDeviceImg);
		this.selectedDeviceImg = (ImageView) findViewById(R.id.selectedDeviceImg);
		this.unselectedDeviceAnimView = findViewById(R.id.unSelectedDeviceAnim);
		this.unselectedNameAnimText = (TextView) findViewById(R.id.tvUnSelectedNameAnim);

	}
	

	@Override
	public void finish() {
		Intent intent = new Intent();
		// The caller always gets the operation code: 0 unless a relation succeeded, 1 after any
		// success on this screen.
		intent.putExtra("com.videogo.EXTRA_OPER", operation);
		// The serial reported is that of the device selected at the moment of finishing.
		if (operation == 1 && selectedDevice != null) {
			intent.putExtra("com.videogo.EXTRA_DEVICE_ID",
					selectedDevice.getDeviceSerial());
		}
		// RESULT_OK is sent even when nothing was related; callers tell the cases apart by the
		// operation extra.
		setResult(RESULT_OK, intent);
		super.finish();
	}

	/**
	 * 初始化数据
	 */
	public final void initData() {
		// currentDevice is looked up with the widest filter, while candidates come from the
		// connection filter below.
		deviceId = getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID");
		currentDevice = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
		
		// Devices already related to currentDevice, matched to candidates by serial.
		mAddedDevices = DeviceRepository.getSubDevice(currentDevice.getDeviceSerial()).local();
		
		List<DeviceInfo> devices = DeviceRepository.getAllDevice(DeviceDataSource.DeviceFilter.CONNECTION).local();
		mDevices = new ArrayList<>();
		// An empty or missing device id leaves mDevices empty, so initView shows the no-available
		// message.
		if (!TextUtils.isEmpty(deviceId) && devices != null) {
			for (DeviceInfo item : devices) {
				List<CameraInfo> cameras = item.getCameraInfos();
				// A candidate must pass every check: none of the three excluded categories,
				// counted as a camera by checkDeviceIsCamera, with at least one camera whose first
				// entry has getIsShared() below 2, and sharing a WAN IP with currentDevice per
				// isInSameWarmIp.
				if (item.getYsDeviceCategory() != YSDeviceCategory.CatEye // 猫眼不作为摄像头关联到探测器
						&& item.getYsDeviceCategory() != YSDeviceCategory.DoorBell // 可视门铃不做为摄像头关联到探测器
						&& item.getYsDeviceCategory() != YSDeviceCategory.ChildRobot // 机器人不作为摄像头关联到探测器
						&& YSDeviceCategory.checkDeviceIsCamera(item.getSupports().getSupportRelatedDevice(),
						item.getYsDeviceCategory())
						&& cameras.size() > 0 
						&& cameras.get(0).getIsShared() < 2
						&& isInSameWarmIp(currentDevice, item)) {

					/** 设置此摄像头可以被选中 */
					DeviceInfoEx.getInstance(item).setProbeConnected(false);
					mDevices.add(item);
					// The flag was just cleared, so it ends true only when the serial appears in
					// mAddedDevices; a null mAddedDevices leaves every candidate unrelated.
					if (mAddedDevices != null) {
						for (DeviceInfo deviceInfo : mAddedDevices) {
							if (deviceInfo.getDeviceSerial().equals(item.getDeviceSerial())) {
								/** 设置此摄像头已经连接 */
								DeviceInfoEx.getInstance(item).setProbeConnected(true);
								// One serial match is enough.
								break;
							}
						}
					}
				}
			} 
		}
		
		/** 将已经关联和未关联的排序 */
		if (this.mDevices != null && this.mDevices.size() > 0) {
			// Unrelated devices (0) sort before related ones (1); Collections.sort is stable, so
			// e.g. [A related, B, C] becomes [B, C, A] with B and C in repository order.
			Collections.sort(this.mDevices, new Comparator<DeviceInfo>() {

				@Override
				public int compare(DeviceInfo a, DeviceInfo b) {
					int aConnected = DeviceInfoEx.getInstance(a).isProbeConnected() ? 1 : 0;
					int bConnected = DeviceInfoEx.getInstance(b).isProbeConnected() ? 1 : 0;
					return aConnected == bConnected ? 0 : (aConnected > bConnected ? 1 : -1);
				}

			});
		}
	}
	
	/**
	 * Two devices count as sharing a network when either lacks connection info or a WAN IP, or
	 * when both WAN IP strings are equal; two non-empty, different strings give false.
	 */
	public boolean isInSameWarmIp(DeviceInfo deviceA, DeviceInfo deviceB) {
		//肯定可以关联
		if (deviceA.getConnectionInfo() == null
                || TextUtils.isEmpty(deviceA.getConnectionInfo().getWanIp())
                || deviceB.getConnectionInfo() == null
                || TextUtils.isEmpty(deviceB.getConnectionInfo().getWanIp())) {
            return true;
        }
		if (TextUtils.equals(deviceA.getConnectionInfo().getWanIp(), deviceB.getConnectionInfo().getWanIp())) {
			return true;
		}
		return false;
	}
 
	/** 先初始化一部分按钮信息 */
	public final void initView() {
		// Concatenating an empty string turns a null name into the text null instead of failing.
		String name = currentDevice.getName() + "";
		this.probeNameText.setText(name);
		this.probeDeviceImg.setImageDrawable(currentDevice.getDrawable1());
		deviceBgImg.setBackgroundResource(R.drawable.probe_load);
		// The probe_load background must be an AnimationDrawable or this cast throws; it is
		// stopped and then replaced by the link background.
		AnimationDrawable animationDrawable = (AnimationDrawable) deviceBgImg
				.getBackground();
		animationDrawable.stop();
		deviceBgImg.setBackgroundResource(R.drawable.link_account_bg);
		deviceBgImg.postInvalidate();
		this.deviceNameText.setVisibility(View.VISIBLE);
		retrySearchView.setVisibility(View.GONE);
		// Three layouts: no candidates, one candidate selected automatically, or a row of tiles to
		// choose from.
		if (mDevices == null || mDevices.size() == 0) {
			infoText.setText(R.string.add_ipc_no_available);
			deviceImg.setImageResource(R.drawable.no_a1);
			deviceBgImg.setVisibility(View.INVISIBLE);
			// Returns before any tiles are built or buttons shown.
			return;
		} else if (mDevices.size() == 1) {
			// 只有一个设备可以关联
			infoText.setText(""); // 文本说明一下
			selectedDevice = mDevices.get(0);
			// Moving the only candidate into the selection leaves mDevices empty, so
			// areAllDevicesConnected later returns true for it.
			mDevices.remove(0);
			updateSelectedDeviceView();
			
			if (DeviceInfoEx.getInstance(selectedDevice).isProbeConnected()) {
				// 已经关联了
				linkImg.setImageResource(R.drawable.link);
				infoText.setText(R.string.probe_connected_already);
				finishButton.setVisibility(View.VISIBLE);
			} else {
				connectButton.setVisibility(View.VISIBLE);
				// An offline device cannot be related, so the button stays disabled under the
				// offline mask.
				if (selectedDevice.isOnline()) {
					notOnlineBgImg.setVisibility(View.GONE);
					connectButton.setEnabled(true);
				} else {
					notOnlineBgImg.setVisibility(View.VISIBLE);
					connectButton.setEnabled(false);
				}
			}
		} else {  // 多个设备
			// 展示列表
			devicesContainer.setVisibility(View.VISIBLE);
			deviceImg.setImageResource(R.drawable.no_a1);
			deviceBgImg.setVisibility(View.INVISIBLE);
			// True only when every listed device is related, so no tile would take a click.
			if (areAllDevicesConnected()) {
				// 已经全部关联
				connectButton.setVisibility(View.GONE);
				finishButton.setVisibility(View.VISIBLE);
				infoText.setText(R.string.probe_all_device_connected);
				
			} else {
				// 文本说明一下
				infoText.setText(R.string.associate_choose_device);
				connectButton.setVisibility(View.VISIBLE);
				// On this first layout nothing has been picked yet, so the button starts disabled;
				// the tile animation listeners enable it after a pick.
				if (selectedDevice == null) { // 如果没有选择设备，则不能点击关联
					connectButton.setEnabled(false);
				} else {
					connectButton.setEnabled(true);
				}
			}
			addDevicesToContainer();
		}
	}
	
	/** 判断是否全部子设备都已连接 */
	public final boolean areAllDevicesConnected() {
		// An empty list counts as all related, since no item clears the flag.
		boolean allLinked = true;
		for (DeviceInfo item : mDevices) {
			if (!DeviceInfoEx.getInstance(item).isProbeConnected()) {
				allLinked = false;
				break;
			}
		}
		return allLinked;
	}
	
	/** 往设备列表装填摄像机子设备 */
	@SuppressLint("NewApi")
	private void addDevicesToContainer() {
		// Rebuilt from scratch each time, so the tile views always match the current order of
		// mDevices.
		devicesContainer.removeAllViews();
		for (int i = 0; i < mDevices.size(); i++) { 
			DeviceInfo item = mDevices.get(i);
			LayoutInflater layoutInflater = LayoutInflater.from(this);
			View deviceView = layoutInflater.inflate(
					R.layout.add_probe_a1_item, null);
			devicesContainer.addView(deviceView);
			// A 5 dp spacer goes between tiles but not after the last, so n devices give 2n - 1
			// children; e.g. 3 devices give 5.
			if (i < mDevices.size() - 1) {
				//加空格
				View marginView = new View(this);
				marginView.setLayoutParams(new ViewGroup.LayoutParams(CommonUtils.dip2px(this, 5), 1));
				devicesContainer.addView(marginView);
			}
			ImageView deviceImg = (ImageView) deviceView
					.findViewById(R.id.imgDevice);
			deviceImg.setImageDrawable(item.getDrawable1());

			TextView deviceName = (TextView) deviceView
					.findViewById(R.id.tvDeviceName);
			deviceName.setText(item.getName());
			
			// 未在线的设备，显示蒙层
			if (!item.isOnline()) {
				deviceView.findViewById(R.id.imgA1NotOnlineBg).setVisibility(
						View.VISIBLE);
			} else {
				deviceView.findViewById(R.id.imgA1NotOnlineBg).setVisibility(
						View.GONE);
			}

			// 已经被关联的设备不能再被关联
			DeviceInfoEx deviceEx = DeviceInfoEx.getInstance(item);
			// Related tiles get the link mask and no listener, and among unrelated tiles only
			// online ones are clickable, so a tile click never selects a related or offline
			// device.
			if (deviceEx.isProbeConnected()) {
				deviceView.findViewById(R.id.linkMarsk).setVisibility(
						View.VISIBLE);
				
			} else {
				if (item.isOnline()) {
					deviceView.setOnClickListener(new AddIpcActivity$2(this, item, deviceView));
				}
			}
		}
	}
	
	public final void updateSelectedDeviceView() {
		// Needs a non-null selectedDevice; both callers run it only after a selection is set.
		deviceImg.setImageDrawable(selectedDevice.getDrawable1());
		deviceNameText.setText(selectedDevice.getName());
	}

	/** 供设备点击监听器及其动画监听器访问 */
	public static ImageView getLinkImg(AddIpcActivity activity) {
		return activity.linkImg;
	}

	public static DeviceInfo getSelectedDevice(AddIpcActivity activity) {
		return activity.selectedDevice;
	}

	public static DeviceInfo setSelectedDevice(AddIpcActivity activity, DeviceInfo device) {
		activity.selectedDevice = device;
		return device;
	}

	public static Button getConnectButton(AddIpcActivity activity) {
		return activity.connectButton;
	}

	public static void updateSelectedDeviceViews(AddIpcActivity activity) {
		activity.updateSelectedDeviceView();
	}

	public static void addDeviceViews(AddIpcActivity activity) {
		activity.addDevicesToContainer();
	}

	public static ImageView getDeviceImg(AddIpcActivity activity) {
		return activity.deviceImg;
	}

	public static ImageView getDeviceBgImg(AddIpcActivity activity) {
		return activity.deviceBgImg;
	}

	public static TextView getDeviceNameText(AddIpcActivity activity) {
		return activity.deviceNameText;
	}

	/**
	 * Returns the live list, so the click listener's edits change what the next rebuild shows.
	 */
	public static List<DeviceInfo> getDevices(AddIpcActivity activity) {
		return activity.mDevices;
	}

	/**
	 * Returns the flying copy's name view, not the main slot's.
	 */
	public static TextView getSelectedNameText(AddIpcActivity activity) {
		return activity.selectedNameAnimText;
	}

	public static ImageView getSelectedDeviceImg(AddIpcActivity activity) {
		return activity.selectedDeviceImg;
	}

	public static View getSelectedLayout(AddIpcActivity activity) {
		return activity.selectedDeviceLayout;
	}

	public static View getSelectedAnimView(AddIpcActivity activity) {
		return activity.selectedDeviceAnimView;
	}

	public static View getUnselectedAnimView(AddIpcActivity activity) {
		return activity.unselectedDeviceAnimView;
	}

	public static TextView getUnselectedNameText(AddIpcActivity activity) {
		return activity.unselectedNameAnimText;
	}

	public static ImageView getUnselectedDeviceImg(AddIpcActivity activity) {
		return activity.unselectedDeviceImg;
	}
	
	/**
	 * 关联设备
	 */
	public class ConnetIpc extends
			HikAsyncTask<Void, Void, Boolean> {
		/**
		 * Filled only when the SDK throws; onPostExecute reads it to choose the failure message.
		 */
		public String resultDes;
		public int errorCode;

		private ConnetIpc() {
		}
		
		@Override
		public void onPreExecute() {
			// The wait dialog shown here is dismissed first thing in onPostExecute, on both
			// outcomes.
			showWaitDialog(R.string.probe_connecting);
		}

		@Override
		public Boolean doInBackground(Void... params) {
			// Reads selectedDevice when the task runs; only the first camera's channel number is
			// sent.
			List<CameraInfo> cameraInfos = CameraRepository.getCamera(selectedDevice.getDeviceSerial()).local();
			CameraInfo newCam = null;
			if (cameraInfos != null && cameraInfos.size() > 0) {
				newCam = cameraInfos.get(0);
			}
			// Without a local camera record the request is never sent; errorCode stays 0 and the
			// generic failure message is shown.
			if (newCam == null) {
				LogUtil.errorLog(TAG, "DeviceAddIpc camera 为空");
				return false;
			}
			AddIpc addIpc = new AddIpc(
					currentDevice.getDeviceSerial(),
					selectedDevice.getDeviceSerial(),
					newCam.getChannelNo(),
					DeviceInfoEx.getInstance(selectedDevice)
							.getPassword());
			try {
				// Success means this call returned without a VideoGoNetSDKException; other
				// exceptions are not caught here.
				VideoGoNetSDK.getInstance().deviceAddIpc(addIpc);
				return true;
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				resultDes = e.getResultDes();
				LogUtil.errorLog(TAG,
						"DeviceAddIpc " + e.toString() + "," + e.getErrorCode());
			}
			return false;
		}

		@Override
		public void onPostExecute(Boolean result) {
			dismissWaitDialog();
			if (result != null && result) {
				// The selection lives outside mDevices, so it is marked related directly;
				// areAllDevicesConnected then checks the rest.
				DeviceInfoEx.getInstance(selectedDevice).setProbeConnected(true);
				linkImg.setImageResource(R.drawable.link);
				// Once set, operation stays 1 for the life of the screen.
				operation = 1;
				if (areAllDevicesConnected()) {
					// 已经全部关联
					finishButton.setVisibility(View.VISIBLE);
					connectButton.setVisibility(View.GONE);
					infoText.setText(R.string.probe_all_device_connected);
				} else {
					// Stops the same device being related again; picking another tile re-enables
					// the button.
					connectButton.setEnabled(false);
				}
				showToast(R.string.bind_camera_success);
			} else {
				String errorStr;
				// Each known code picks its own message; any other value, including 0 when no
				// exception was caught, falls to the generic failure message.
				switch (errorCode) {
				case 150000:
					errorStr = getString(R.string.device_add_camera_not_in_lan);
					break;
				case 150001:
					errorStr = getString(R.string.device_add_camera_timeout);
					break;
				case 150002:
					errorStr = getString(R.string.device_add_camera_password_error);
					break;
				case 150003:
					errorStr = getString(R.string.device_add_camera_error);
					break;
				case 150004:
					errorStr = getString(R.string.device_add_camera_too_more);
					break;
				default:
					errorStr = getString(R.string.probe_connect_failed);
					break;
				}
				LogUtil.errorLog(TAG, "关联失败原因  errorCode = " + errorCode);
				// resultDes is null when no exception was caught.
				showToast(resultDes, errorCode, errorStr);
			}
		}
	}
	
	
	public final void openStorePage() {
		WebUtil.openYsStore(this,  "/item/120.html");
	}

	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// Throws the given Throwable as it is. The cast to the inferred unchecked type lets a
		// checked exception pass without a throws clause, and the return type only lets callers
		// write throw.
		throw (T) thrown;
	}
}
