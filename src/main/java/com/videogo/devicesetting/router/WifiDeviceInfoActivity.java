/*
 * Shows and changes the Wi-Fi power level of a device. onCreate hands setup to an interceptor;
 * performOnCreate then loads the local device record, wires the title bar and slider, and starts
 * GetRouterInfoTask, whose result fills router. updateViews maps router's level to a slider index,
 * drawables and a hint, and draws nothing until both deviceInfo and router are set. Moving the
 * slider starts SwitchWifiPowerTask, which always refreshes when done, or a status task, which
 * refreshes through switchStatusListener only on success.
 */
package com.videogo.devicesetting.router;

import android.animation.TypeEvaluator;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.common.HikAsyncTask;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceManager;
import com.videogo.devicemgt.DeviceInfoCtrl;
import com.videogo.devicemgt.task.SwitchDeviceStatusTask;
import com.videogo.devicesetting.R;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.main.RootActivity;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.restful.bean.resp.Router;
import com.videogo.restful.bean.resp.RouterInfo;
import com.videogo.util.ActivityUtil;
import com.videogo.util.CommonUtils;
import com.videogo.widget.ExSwitch;
import com.videogo.widget.TitleBar;
import com.videogo.widget.WaitDialog;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * Wifi设备的设备信息设置页
 */
@Route(path = "/devicesetting/WifiDeviceInfoActivity", extras = 5)
public class WifiDeviceInfoActivity extends RootActivity {
	/**
	 * Filled once by ajc$preClinit, before any instance exists.
	 */
	public static JoinPoint.StaticPart onCreateStaticPart = null;

	static {
		ajc$preClinit();
	}

	public VideoGoNetSDK netSdk;
	public TitleBar titleBar;
	/**
	 * 设备信息
	 */
	public DeviceInfo deviceInfo;
	/**
	 * 路由器
	 */
	public Router router;

	/**
	 * 设备示意图
	 */
	public ImageView deviceImage;
	/**
	 * 功率切换器
	 */
	public ExSwitch modeSwitch;
	/**
	 * 信号强度提示
	 */
	public TextView signalText;
	/**
	 * 设备功率示意布局
	 */
	public ViewGroup deviceLayout;
	/**
	 * 智能无线导航布局
	 */
	public ViewGroup wifiMarketingLayout;

	/**
	 * Builds the onCreate join point signature that every onCreate call pairs with a fresh
	 * JoinPoint.
	 */
	public static void ajc$preClinit() {
		Factory factory = new Factory("WifiDeviceInfoActivity.java", WifiDeviceInfoActivity.class);
		onCreateStaticPart = factory.makeSJP("method-execution",
				factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.router.WifiDeviceInfoActivity",
						"android.os.Bundle", "savedInstanceState", "", "void"), 70);
	}

	/**
	 * The real body runs in performOnCreate when the around closure given to
	 * YsDeviceInfoInterceptor proceeds; any Throwable from the hook is rethrown unchanged.
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		// 由AspectJ拦截器执行performOnCreate
		try {
			JoinPoint joinPoint = Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState);
			YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
			Object[] state = {this, savedInstanceState, joinPoint};
			interceptor.hookOnActivityCreate(new WifiDeviceInfoActivity$AjcClosure1(state).linkClosureAndJoinPoint(69648));
		} catch (Throwable throwable) {
			throw rethrow(throwable);
		}
	}

	/**
	 * Order matters: the layout must exist before findViews, deviceInfo must be loaded before the
	 * title and views read it, and setListner needs the views found earlier.
	 */
	public static final void performOnCreate(WifiDeviceInfoActivity activity, Bundle savedInstanceState,
			JoinPoint joinPoint) {
		// Static code cannot use super, so this instance helper reaches the superclass onCreate.
		activity.callSuperOnCreate(savedInstanceState);
		activity.setContentView(R.layout.wifi_device_info_page);
		activity.findViews();
		activity.initData();
		activity.initTitleBar();
		activity.initViews();
		activity.setListner();
	}

	public final void findViews() {
		titleBar = findViewById(R.id.title_bar);
		deviceImage = (ImageView) findViewById(R.id.device_image);
		ViewGroup modeLayout = (ViewGroup) findViewById(R.id.mode_layout);
		modeSwitch = (ExSwitch) findViewById(R.id.mode_switch);
		signalText = (TextView) findViewById(R.id.signal_text);
		deviceLayout = (ViewGroup) findViewById(R.id.device_layout);
		wifiMarketingLayout = (ViewGroup) findViewById(R.id.wifi_marketing_layout);

		int itemWidth = CommonUtils.dip2px(this, 37);
		modeSwitch.setItemWidth(itemWidth);

	}
	
	public final void initData(){
		DeviceManager.getInstance();
		netSdk = VideoGoNetSDK.getInstance();
		
		// Looks up the device by the serial extra from the launching Intent, using the local()
		// result.
		deviceInfo = DeviceRepository.getDevice(getIntent().getStringExtra("com.videogo.EXTRA_DEVICE_ID"), DeviceDataSource.ALL_FILTER).local();
		if (deviceInfo == null) {
			// finish does not stop performOnCreate, so the later steps still run; that is why
			// initTitleBar, initViews and updateViews check deviceInfo for null.
			finish();
		}
	}

	public final void initViews() {
        if (deviceInfo != null) {
            // router is still null here, so this refresh returns early; the real draw follows when
            // GetRouterInfoTask finishes.
            refreshViews();
            
            // Router info is fetched only for 2.4 GHz or 5 GHz support equal to 1; otherwise
            // router stays null and onSwitch refuses every change.
            if (deviceInfo.getSupports().getSupportWifi24G() == 1 || deviceInfo.getSupports().getSupportWifi5G() == 1) {
            	new GetRouterInfoTask().execute(deviceInfo.getDeviceSerial());
            }
            // onSwitch also rechecks isOnline, since the online state can change after this.
            modeSwitch.setDraggable(deviceInfo.isOnline());
            // The marketing entry is shown only for portal support value 2.
            wifiMarketingLayout.setVisibility(deviceInfo.getSupports().getSupportWifiPortal() == 2 ? View.VISIBLE : View.GONE);
        }
	}

	public final void initTitleBar() {
		if (deviceInfo != null) {
			titleBar.setTitle(deviceInfo.getName());
			titleBar.addBackButton(new WifiDeviceInfoActivity$1(this));
			titleBar.addRightButton(R.drawable.common_title_setup_selector, new WifiDeviceInfoActivity$2(this));
		}
	}
	
	/**
	 * Slider indices map to actions: 0 turns Wi-Fi off, 1 sends power level 2, 2 sends 0, 3 sends
	 * 1 and 4 sends 3, the inverse of getSelectedIndex.
	 */
	public final void setListner() {
		modeSwitch.setOnSwitchListener(new ExSwitch.OnSwitchListener() {
			@Override
			public void onSwitch(int to, int from) {
				// 判断是否可以更改
				if (router == null
						|| deviceInfo == null
						|| !deviceInfo.isOnline()) {
					// Posted so it runs after this callback; with router or deviceInfo null,
					// updateViews returns early and nothing is redrawn.
					modeSwitch.post(new Runnable() {
						@Override
						public void run() {
							refreshViews();
						}
					});
					return;
				}
				// For example, level 1 maps to index 3, so releasing on 3 sends nothing;
				// updateViews(false) just redraws the drawables and restores the hint that
				// onDragging replaced.
				int fromIndex = getSelectedIndex(router.getPowerLevel());
				if (fromIndex == to) {
					updateViews(false);
					return;
				} else {
					switch (to) {
					// Uses the device status task with arguments 0 and 11; switchStatusListener
					// refreshes only for result type 11.
					case 0:
						// 关闭WIFI
						new SwitchDeviceStatusTask(WifiDeviceInfoActivity.this, deviceInfo, switchStatusListener).execute(0, 11);
						break;
					case 1:
						// 转换功率等级状态
						new SwitchWifiPowerTask().execute(2);//孕妇模式
						break;
					case 2:
						// 转换功率等级状态
						new SwitchWifiPowerTask().execute(0);//一堵墙
						break;
					case 3:
						// 转换功率等级状态
						new SwitchWifiPowerTask().execute(1);//两堵墙
						break;
					case 4:
						// 转换功率等级状态
						new SwitchWifiPowerTask().execute(3);
						break;
					default:
						break;
					}
				}
			}

			// The level hint comes back with the next updateViews call.
			@Override
			public void onDragging() {
				signalText.setText(R.string.wifi_signal_switch_prompt);
			}
		});
		wifiMarketingLayout.setOnClickListener(new WifiDeviceInfoActivity$4(this));
	}

	/**
	 * Reloads the local record on each resume so the title follows a rename; router is not
	 * refetched, and a null reload keeps the old title.
	 */
	@Override
	public void onResume() {
		super.onResume();
		if(deviceInfo != null) {
			deviceInfo = DeviceRepository.getDevice(deviceInfo.getDeviceSerial(), DeviceDataSource.ALL_FILTER).local();
		}
		if(deviceInfo != null){
			titleBar.setTitle(deviceInfo.getName());
		}
	}
	
	/**
	 * A nonzero errorCode is ignored; only result type 11, the type used when turning Wi-Fi off,
	 * triggers a refresh.
	 */
	public SwitchDeviceStatusTask.OnSwitchDeviceStatusListener switchStatusListener = new SwitchDeviceStatusTask.OnSwitchDeviceStatusListener() {
		
		@Override
		public void onSwitchResult(int resultType, int enable, int errorCode) {
			if (errorCode != 0) {
				return;
			}

			// WIFI开关切换成功，刷新页面显示
			if (resultType == 11) {
				refreshViews();
			}
		}
	};
	
	/**
	 * Fetches router info for one serial behind a non-cancelable wait dialog. errorCode stays 0
	 * unless the SDK throws; then doInBackground returns null and onPostExecute picks the handling
	 * by code.
	 */
	public class GetRouterInfoTask extends HikAsyncTask<String, Void, RouterInfo> {
		public Dialog waitDialog;
		public int errorCode = 0;
		public String errorDesc = null;

		private GetRouterInfoTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			waitDialog = new WaitDialog(WifiDeviceInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
			waitDialog.setCancelable(false);
			waitDialog.show();
		}

		@Override
		public RouterInfo doInBackground(String... params) {
			// Only VideoGoNetSDKException is caught; its code and description are read later on
			// the main thread.
			try {
				return netSdk.getRouterInfo(params[0]);
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
			}
			return null;
		}

		@Override
		public void onPostExecute(RouterInfo result) {
			super.onPostExecute(result);
			waitDialog.dismiss();
			switch (errorCode) {
			case 0:
			// Codes 0 and 99998 both store the result, which may be null, and refresh; a null
			// router keeps the page undrawn and the slider locked.
			case 99998:
				setRouter(result == null ? null : result.getRouter());
				refreshViews();
				break;
			// 99997 and 106002 go to the shared handlers; the other codes toast the SDK
			// description with a fallback string.
			case 99997:
				ActivityUtil.handleSessionException(WifiDeviceInfoActivity.this);
				break;
			case 99991:
				showToast(errorDesc, errorCode, R.string.load_fail_networkexception);
				break;
			case 106002:
				ActivityUtil.handleHardwareError(WifiDeviceInfoActivity.this);
				break;
			case 101064:
				showToast(errorDesc, errorCode, R.string.device_have_been_deleted);
				break;
			default:
				showToast(errorDesc, errorCode, R.string.load_fail);
				break;
			}
		}
	}
	
	/**
	 * Sets the router's Wi-Fi power to params[0], first turning Wi-Fi on if the local record shows
	 * it off; it always ends with refreshViews.
	 */
	public class SwitchWifiPowerTask extends HikAsyncTask<Integer, Void, Boolean> {
		public Dialog waitDialog;
		public int errorCode = 0;
		public String errorDesc = null;
		/**
		 * Kept so onPostExecute can apply the level to router only on success.
		 */
		public int powerLevel;

		private SwitchWifiPowerTask() {
		}

		@Override
		public void onPreExecute() {
			super.onPreExecute();
			waitDialog = new WaitDialog(WifiDeviceInfoActivity.this, android.R.style.Theme_Translucent_NoTitleBar);
			waitDialog.setCancelable(false);
			waitDialog.show();
		}

		@Override
		public Boolean doInBackground(Integer... params) {
			try {
				// If switchStatus throws, the status stays 0 and no power change is sent; on
				// success the local record is saved with status 1.
				if (deviceInfo.getWifiStatus() == 0) {
					DeviceInfoCtrl.getInstance().switchStatus(
							deviceInfo.getDeviceSerial(), 1, 11);
					deviceInfo.setWifiStatus(1);
					DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.SWITCH).local();
				}
				powerLevel = params[0];
				return netSdk.setRouterWifiPower(deviceInfo.getDeviceSerial(), params[0]);
			} catch (VideoGoNetSDKException e) {
				errorCode = e.getErrorCode();
				errorDesc = e.getResultDes();
			}
			// A caught SDK failure returns false with errorCode set; a plain false from
			// setRouterWifiPower leaves errorCode 0, which the default branches handle.
			return false;
		}

		@Override
		public void onPostExecute(Boolean result) {
			super.onPostExecute(result);
			waitDialog.dismiss();
			if (result.booleanValue()) {
				router.setPowerLevel(powerLevel);
				showToast(R.string.alarm_time_submit_success);
			} else {
				// Status still 0 means the enabling step failed, so the enable-failure strings are
				// used; otherwise the submit-failure strings apply.
				if (deviceInfo.getWifiStatus() == 0) {
					switch (errorCode) {
					case 99991:
						showToast(errorDesc, errorCode, R.string.enable_fause_network);
						break;

					case 99997:
						ActivityUtil.handleSessionException(WifiDeviceInfoActivity.this);
						break;

					case 106002:
						ActivityUtil.handleHardwareError(WifiDeviceInfoActivity.this);
						break;

					default:
						showToast(errorDesc, errorCode, R.string.enable_fause_exception);
						break;
					}
				} else {
					switch (errorCode) {
					case 99991:
						showToast(errorDesc, errorCode, R.string.alarm_time_submit_fail_by_network);
						break;

					case 99997:
						ActivityUtil.handleSessionException(WifiDeviceInfoActivity.this);
						break;

					case 106002:
						ActivityUtil.handleHardwareError(WifiDeviceInfoActivity.this);
						break;

					default:
						showToast(errorDesc, errorCode, R.string.alarm_time_submit_fail_by_server);
						break;
					}
				}
			}
			// Redraws from router's level: the new level after success, the old one after failure,
			// which puts the slider back.
			refreshViews();
		}
	}
	
	/**
	 * 更新页面显示
	 */
	public final void refreshViews() {
		updateViews(true);
	}

	/**
	 * @param isPowerChange 功率状态是否改变
	 */
	public final void updateViews(boolean isPowerChange) {
		if (deviceInfo == null || router == null) {
			return;
		}
		if (isPowerChange) {
			modeSwitch.setSelectedIndex(getSelectedIndex(router.getPowerLevel()));
		}
		// For example, level 2 gives wifi_signal_1, wifi_device_bg_1 and the pregnant prompt,
		// matching slider index 1.
		deviceImage.setBackgroundResource(getSignalDrawable(router.getPowerLevel()));
		signalText.setText(getSignalHint(router.getPowerLevel()));
		deviceLayout.setBackgroundResource(getDeviceBackground(router.getPowerLevel()));
		wifiMarketingLayout.setEnabled(deviceInfo.getWifiStatus() == 1 && deviceInfo.isOnline());
	}

	/**
	 * 根据强度获取信号示意图{@link ImageView#setBackgroundResource(int)}
	 */
	public final int getSignalDrawable(int level) {
		// The drawable suffix equals the slider index from getSelectedIndex; unlike the other
		// mappings, Wi-Fi status is not checked.
		switch (level) {
		case 0:
			return R.drawable.wifi_signal_2;
		case 2:
			return R.drawable.wifi_signal_1;
		case 3:
			return R.drawable.wifi_signal_4;
		case 1:
			return R.drawable.wifi_signal_3;
		default:
			break;
		}
		// 0 makes setBackgroundResource remove the background.
		return 0;
	}
	
	/**
	 * 根据功率获取不同theme的drawable背景
	 */
	public final int getDeviceBackground(int level) {
		if (deviceInfo.getWifiStatus() == 0 || !deviceInfo.isOnline()) {
			return R.drawable.wifi_device_bg_dis;
		}
		switch (level) {
		case 0:
			return R.drawable.wifi_device_bg_2;
		case 2:
			return R.drawable.wifi_device_bg_1;
		case 3:
			return R.drawable.wifi_device_bg_4;
		case 1:
			return R.drawable.wifi_device_bg_3;
		default:
			break;
		}
		return 0;
	}
	
	/**
	 * 根据路由信息获取信号强度描述
	 */
	public final CharSequence getSignalHint(int powerLevel) {
		if(deviceInfo.getWifiStatus() == 0
				|| !deviceInfo.isOnline()){
			return getText( R.string.wifi_signal_closed);
		}
		switch (powerLevel) {
		case 0:
			return getText(R.string.wifi_signal_one_wall_prompt);
		case 1:
			return getText(R.string.wifi_signal_two_wall_prompt);
		case 2:
			return getText(R.string.wifi_signal_pregnant_prompt);
		case 3:
			return getText(R.string.wifi_signal_speed_prompt);
		default:
			break;
		}
		return "";
	}

	/**
	 * Wi-Fi off or offline gives index 0; an unknown level falls back to index 2, the same as
	 * level 0.
	 */
	public final int getSelectedIndex(int powerLevel){
		if (deviceInfo.getWifiStatus() == 0 || !deviceInfo.isOnline()) {
			return 0;
		}

		switch(powerLevel){
			case 0:
				return 2;
			case 1:
				return 3;
			case 2:
				return 1;
			case 3:
				return 4;
			default:
				return 2;
			}
	}

	/**
	 * 切换滑动器值
	 */
	public static class SwitchAnimValue {
		public float weight;
		public int leftMargin;
		public int topMargin;
	}

	/**
	 * 切换滑动器值变化计算器
	 */
	public static class SwitchAnimEvaluator implements TypeEvaluator<SwitchAnimValue>
	{
		/**
		 * Interpolates each field linearly; for example, leftMargin 0 to 10 at fraction 0.35 gives
		 * 3.5, truncated to 3 by the int cast.
		 */
		@Override
		public SwitchAnimValue evaluate(float fraction, SwitchAnimValue startValue, SwitchAnimValue endValue) {
			SwitchAnimValue result = new SwitchAnimValue();
			result.weight = startValue.weight + (endValue.weight - startValue.weight) * fraction;
			result.leftMargin = (int) (startValue.leftMargin + (endValue.leftMargin - startValue.leftMargin) * fraction);
			result.topMargin = (int) (startValue.topMargin + fraction * (endValue.topMargin - startValue.topMargin));
			return result;
		}
	}

	public static DeviceInfo getDeviceInfo(WifiDeviceInfoActivity activity) {
		return activity.deviceInfo;
	}

	/**
	 * Only GetRouterInfoTask calls this, passing null when there is no result.
	 */
	private void setRouter(Router router) {
		this.router = router;
	}

	/**
	 * Rethrows any Throwable without wrapping; the call never returns normally.
	 */
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
		throw (T) thrown;
	}

	private void callSuperOnCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
}
