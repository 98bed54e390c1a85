/*
 * Builds the tiles of a quick-operation dialog for one device and, optionally, one of its cameras:
 * each FastOperationInfo's operation type picks the tile's icon, label, selected or enabled state,
 * status badge and click handler. getView reads the device and camera held in shared fields, and
 * most branches dereference the device without a null check, so setDeviceInfo must run before the
 * list is drawn. Taps are passed to OnFastItemClickListener together with the dialog, the device
 * and camera, and the tile's icon and progress views, so the handler can show progress in place.
 * The cloud tile also asks CloudStateHelper to refresh and reads the cached camera record through
 * CameraRepository.
 */
package com.videogo.home.cameralist;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.videogo.camera.CameraInfoEx;
import com.videogo.cameralist.CameraUtil;
import com.videogo.cameralist.FastOperationInfo;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.device.YSDeviceCategory;
import com.videogo.devicemgt.CloudStateHelper;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceCloudInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.navigator.RNBusinessNavigator;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import java.util.List;

public class FastOperationAdapter extends BaseAdapter {
	public Context context;
	public LayoutInflater inflater;
	public List<FastOperationInfo> data;

	/**
	 * Taken from deviceInfoEx in setDeviceInfo, so these two fields always describe the same
	 * device, and every tile reads them.
	 */
	public DeviceInfo deviceInfo;
	public DeviceInfoEx deviceInfoEx;
	public CameraInfoEx cameraInfoEx;
	public Dialog dialog;
	/**
	 * Click handlers call this without a null check, so it must be set before any tile except the
	 * duty-service tile can be tapped.
	 */
	public OnFastItemClickListener clickListener;
	public CloudStateHelper cloudStateHelper;

	/**
	 * The context and inflater both come from the dialog, so tiles inflate against the dialog's
	 * context.
	 */
	public FastOperationAdapter(Dialog dialog, List<FastOperationInfo> data, CloudStateHelper cloudStateHelper) {
		this.dialog = dialog;
		context = dialog.getContext();
		this.cloudStateHelper = cloudStateHelper;
		this.inflater = LayoutInflater.from(dialog.getContext());
		this.data = data;
	}

	@Override
	public int getCount() {
		// A null list yields zero tiles. getItem and getView index the list directly, so they
		// depend on this count being used first.
		return data == null ? 0 : data.size();
	}

	@Override
	public Object getItem(int position) {
		return data.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position doubles as the id, so ids shift whenever the list changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, final ViewGroup parent) {
		CameraInfo cameraInfo = null;
		if (convertView == null)
			convertView = inflater.inflate(R.layout.my_fast_operation_item, null);
		final View progress = convertView.findViewById(R.id.progress);
		final View image = convertView.findViewById(R.id.image);
		final TextView name = (TextView) convertView.findViewById(R.id.name);
		final View dot = convertView.findViewById(R.id.dot);
		final TextView cloudStatusTv = (TextView) convertView.findViewById(R.id.clound_status);
		// Rows are recycled, so every tile starts from the same defaults: no listener, icon and
		// label shown, no progress, dot or badge, enabled, no tag. Without this reset a reused row
		// would keep the previous tile's handler, red dot or greyed state.
		convertView.setOnClickListener(null);
		image.setVisibility(View.VISIBLE);
		name.setVisibility(View.VISIBLE);
		progress.setVisibility(View.GONE);
		dot.setVisibility(View.GONE);
		cloudStatusTv.setVisibility(View.GONE);
		image.setEnabled(true);
		// Called again after every enabled-state change in this method, so the icon's look is
		// re-applied once the state is final.
		HomePageUtils.setImageViewGray((ImageView)image);
		name.setEnabled(true);
		convertView.setEnabled(true);
		image.setTag(null);
		// Returning false never consumes the touch, so clicks still reach the row. It also
		// replaces any touch listener left on a recycled icon.
		image.setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				return false;
			}
		});

		// Event detection tile. With smart defence supported, the toggle reflects the PIR optional
		// flag; otherwise it reflects the device's defence flag. Each later check can only
		// disable, so one failing condition (offline, isShared 4, privacy on or changing, deep
		// sleep) greys the tile even after a handler was attached. Android does not fire clicks on
		// a disabled view, so that handler stays inert.
		if (data.get(position).getTypeOperation() == 0) {
			// 事件监测
				image.setTag(deviceInfoEx);
				image.setBackgroundResource(R.drawable.defence_switch_selector);
			if(deviceInfo != null && (deviceInfo.getSupports().getSupportSmartDefence() > 0)) {
				if (deviceInfo != null && deviceInfo.getStatusInfo() != null && deviceInfo.getStatusInfo().getOptionals() != null
						&& deviceInfo.getStatusInfo().getOptionals().getIntelligencePir()> 0) {
					image.setSelected(true);
				} else {
					image.setSelected(false);
				}
			}else {
				if (deviceInfoEx.isDefenceOn()) {
					image.setSelected(true);
				} else {
					image.setSelected(false);
				}
			}
			// While a detection change is in flight, the spinner takes the icon's place. The icon
			// stays INVISIBLE rather than GONE, so the layout does not jump.
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingEventDetection()) {
				progress.setVisibility(View.VISIBLE);
				image.setVisibility(View.INVISIBLE);
			} else {
				progress.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}

			// The last matching label wins: default, then PIR display support, then smart defence.
			// A device that supports both shows the smart-defence label.
			name.setText(R.string.fast_op_detect);
			if (deviceInfo.getSupports().getSupportDefenceShowPir() == 1){
				name.setText("智能人体检测");
			}
			if (deviceInfo != null && (deviceInfo.getSupports().getSupportSmartDefence() > 0)) {
				name.setText("智能侦测提醒");
			}
			if (deviceInfoEx.isOnline() && (cameraInfoEx == null || cameraInfoEx.getIsShared() != 4)) {
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_defence);
						clickListener.onEventDetectionClick(dialog, deviceInfoEx, cameraInfoEx, image, progress);
					}
				});
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}

			if((cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) || (deviceInfo.getPrivacyStatus() == 1)) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
			// 深度休眠模式下，显示灰色
			if (deviceInfo != null && deviceInfo.getDeviceSleepStatus() == 1) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 1) {
			// 刷新封面
			image.setBackgroundResource(R.drawable.home_video_popup_refresh_selector);
			name.setText(R.string.refresh_cover);
			if (deviceInfoEx.isOnline() && (deviceInfo != null && deviceInfo.getDeviceSleepStatus() != 1)
					&& (cameraInfoEx == null || cameraInfoEx.getIsShared() != 4)) {
				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View view) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_refresh_pic);
						clickListener.onRefreshCoverClick(dialog, deviceInfoEx, cameraInfoEx);
					}
				});
			} else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
			if ((cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) || (deviceInfo.getPrivacyStatus() == 1)
					|| (cameraInfoEx != null && cameraInfoEx.getCoverMode() == 1)
					|| !CameraUtil.isSupportCapture(deviceInfoEx)) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 2) {
			// Share tile. It is enabled only when both the device and the camera are set; a
			// non-shared alarm box then overrides this and is enabled anyway. The handler is
			// always attached and fires only while the row is enabled.
			if (deviceInfoEx == null || cameraInfoEx == null) { // 设备可分享和摄像机可分享两个条件都必须同时满足
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			} else {
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(true);
			}
			// 非分享的报警盒子设备可分享
			if (deviceInfo.getYsDeviceCategory() == YSDeviceCategory.AlarmBox && !deviceInfo.isShare()) {
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(true);
			}
			image.setBackgroundResource(R.drawable.home_video_popup_share_selector);
			name.setText(R.string.friend_share);
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					clickListener.onShareClick(dialog, deviceInfoEx, cameraInfoEx);
				}
			});
		}  else if (data.get(position).getTypeOperation() == 4) {
			// 设置
			image.setBackgroundResource(R.drawable.home_video_popup_set_selector);
			name.setText(R.string.setting);
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HikStat.onEvent(context, HikAction.ACTION_MY_quick_setting);
					clickListener.onSettingClick(dialog, deviceInfoEx);
				}
			});
				// Reads the locally cached device record; the flags below treat a missing record
				// or status as "nothing to flag".
				DeviceInfo deviceInfoTemp = DeviceRepository.getDevice(deviceInfoEx.getDeviceID(), DeviceDataSource.ALL_FILTER).local();
				// Disk state is matched by substring: "1" gives true, while "10" or "9" gives
				// false because they contain 0 or 9.
				boolean haveDisk = (deviceInfoTemp != null && deviceInfoTemp.getStatusInfo() != null) && (!deviceInfoTemp.getStatusInfo().getDiskState().contains("0"))
						&& (!deviceInfoTemp.getStatusInfo().getDiskState().contains("9"));

			//nvr提示品牌信息
				boolean shouldBrandInfoRead = deviceInfoTemp != null && cameraInfoEx != null
						&& cameraInfoEx.getCameraInfo() != null && TextUtils.equals("other", cameraInfoEx.getCameraInfo().getDevType())
						&& !LocalInfo.getInstance().isNVRBrandInfoReadStatusClicked(deviceInfoTemp.getDeviceSerial(), cameraInfoEx.getChannelNo())
						&& System.currentTimeMillis() > cameraInfoEx.getCameraInfo().getCreateTime() + 86400000L;

			// Red dot on the settings tile, for online devices only. When there is no auto-click
			// flag, no upgrade and no disk flag, the dot shows only if prolong-service or brand
			// info needs reading. Any of those three conditions skips straight to the dot.
			// Example: online, upgrade pending, non-shared camera gives a visible dot.
			if (deviceInfoEx.isOnline()) {
					if(((deviceInfoTemp == null) || (!deviceInfoTemp.getAutoClicked()))
					&& !deviceInfoEx.hasUpgrade() && !haveDisk) {
						if (LocalInfo.getInstance().isCloudServiceShow(deviceInfoEx.getDeviceID())) {
							deviceInfoEx.getSupportCloud();
						}
						// 无需提示时不显示红点
						if (((deviceInfoTemp == null) || (!deviceInfoTemp.getProlongServiceShow())) && !shouldBrandInfoRead) {
							// The early return leaves the dot GONE from the reset at the top.
							return convertView;
						}
					}
					if (cameraInfoEx == null || !cameraInfoEx.isSharedCamera()) {
						dot.setVisibility(View.VISIBLE);
					}
			}
		} else if (data.get(position).getTypeOperation() == 5) {
			// 隐私保护
			image.setBackgroundResource(R.drawable.my_close1_video_selector);
			if (deviceInfo.getPrivacyStatus() == 1) {
				name.setText(R.string.cancel_privacy);
			} else {
				name.setText(R.string.privacy);
			}
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				progress.setVisibility(View.VISIBLE);
				image.setVisibility(View.INVISIBLE);
			} else {
				progress.setVisibility(View.GONE);
				image.setVisibility(View.VISIBLE);
			}
			if(deviceInfoEx.isOnline()){
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_private_protect);
						clickListener.onPrivacyClick(dialog, deviceInfoEx, cameraInfoEx, image, progress);
					}
				});
			}else {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}

		} else if (data.get(position).getTypeOperation() == 6) {
			// 云存储
			image.setBackgroundResource(R.drawable.home_video_popup_cloud_selector);
			name.setText(R.string.cloud);
			// 云存储状态刷新
			cloudStateHelper.onResume();
			if (cameraInfoEx != null) {
				cloudStateHelper.refreshCloudState(deviceInfoEx.getDeviceID(), cameraInfoEx.getChannelNo());
			}

			// update cloudstate view
			if (cameraInfoEx != null) {
				// The camera record is looked up by camera id first, falling back to channel 1 of
				// the device serial. The badge shows only when that record carries cloud info, so
				// otherwise it stays hidden from the reset.
				cameraInfo = CameraRepository.getCameraById(cameraInfoEx.getCameraID()).local();
			}
			if (cameraInfo == null && deviceInfo != null) {
				cameraInfo = CameraRepository.getCamera(deviceInfo.getDeviceSerial(), 1).local();
			}
			DeviceCloudInfo deviceCloudInfo;
			if (cameraInfo != null) {
				deviceCloudInfo = cameraInfo.getCloudInfo();

				if (deviceCloudInfo != null) {
					image.setVisibility(View.VISIBLE);
					cloudStatusTv.setVisibility(View.VISIBLE);
					updateCloudState(cloudStatusTv, deviceCloudInfo);
				}
			}

			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View v) {
					HikStat.onEvent(context, HikAction.ACTION_MY_quick_cloud);
					clickListener.onCloudClick(dialog, deviceInfoEx, cameraInfoEx, image, progress,cloudStatusTv);
				}
			});
			// The handler is always attached; only a running privacy change disables this tile.
			if (cameraInfoEx != null && cameraInfoEx.isOperatiingPrivacy()) {
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}

		} else if (data.get(position).getTypeOperation() == 7) {
			// 一键报警
			image.setBackgroundResource(R.drawable.my_onekey_fire_alarm_selector);
			name.setText(R.string.one_key_alarm);
			if(deviceInfoEx.isOnline()){
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View view) {
						HikStat.onEvent(16169);
						clickListener.onOneKeyAlarm(dialog, deviceInfoEx);
					}
				});
				convertView.setEnabled(true);
				image.setEnabled(true);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(true);
			}else {
				convertView.setEnabled(false);
				image.setBackgroundResource(R.drawable.my_onekey_fire_alarm);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 8) {
			// 升级
				image.setBackgroundResource(R.drawable.home_video_popup_update_selector);
				name.setText("设备升级");
				if (deviceInfoEx.isOnline() && deviceInfo != null && deviceInfo.getDeviceSleepStatus() != 1) {
					convertView.setOnClickListener(new OnClickListener() {
						@Override
						public void onClick(View v) {
							HikStat.onEvent(16164);
							clickListener.onUpgradeClick(dialog, deviceInfoEx);
						}
					});
					convertView.setEnabled(true);
					image.setEnabled(true);
					HomePageUtils.setImageViewGray((ImageView)image);
					name.setEnabled(true);
				} else {
					convertView.setEnabled(false);
					image.setEnabled(false);
					HomePageUtils.setImageViewGray((ImageView)image);
					name.setEnabled(false);
				}

			//门磁提醒按钮
		} else if (data.get(position).getTypeOperation() == 9){
			// Selected when the device's reminder value equals DoorReminder (1). Any other value,
			// including 0, shows it off.
			image.setBackgroundResource(R.drawable.defence_switch_selector);
			if (deviceInfo.getDoorReminder() == DoorReminder){
				image.setSelected(true);
			}
			// 关闭门磁提醒
			else {
				image.setSelected(false);
			}
			name.setText(R.string.door_reminder);
			if (deviceInfoEx.isOnline() ) {
				//门磁提醒
				convertView.setOnClickListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						HikStat.onEvent(16172);
						HikStat.onEvent(context, HikAction.ACTION_MY_quick_defence);
						// Passes the target state, the opposite of the current one: 1 sends
						// CloseReminder (0), and any other value sends DoorReminder (1).
						clickListener.onSwitchDoorReminderStatus(dialog, deviceInfoEx,deviceInfo.getDoorReminder() == DoorReminder ? CloseReminder:DoorReminder ,image,progress);
					}
				});
			} else{
				convertView.setEnabled(false);
				image.setEnabled(false);
				HomePageUtils.setImageViewGray((ImageView)image);
				name.setEnabled(false);
			}
		} else if (data.get(position).getTypeOperation() == 10) {
			// 值守服务
			image.setBackgroundResource(R.drawable.home_video_busniessduty_select);
			name.setText("值守服务");
			if (GlobalVariable.ALARM_TRUSTEE_SHIP.get().intValue() == -1){
				//未开通
				cloudStatusTv.setVisibility(View.VISIBLE);
				cloudStatusTv.setBackgroundResource(R.drawable.service_status_bg);
				cloudStatusTv.setText("未开通");
			} else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get().intValue() == 0){
				//已暂停
				cloudStatusTv.setVisibility(View.VISIBLE);
				cloudStatusTv.setBackgroundResource(R.drawable.service_status_bg);
				cloudStatusTv.setText("已暂停");
			} else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get().intValue() == 1){
				//使用中
				cloudStatusTv.setVisibility(View.VISIBLE);
				cloudStatusTv.setBackgroundResource(R.drawable.service_status_normal_bg);
				cloudStatusTv.setText("使用中");
			} else if (GlobalVariable.ALARM_TRUSTEE_SHIP.get().intValue() == 2){
				//已过期
				cloudStatusTv.setVisibility(View.VISIBLE);
				cloudStatusTv.setBackgroundResource(R.drawable.service_status_bg);
				cloudStatusTv.setText("已过期");
			}
			// This click bypasses the listener: it opens the duty page directly and then dismisses
			// the dialog if it is still showing.
			convertView.setOnClickListener(new OnClickListener() {
				@Override
				public void onClick(View view) {

					RNBusinessNavigator.startHomeDuty(context,0);

					if (dialog != null && dialog.isShowing())
						dialog.dismiss();
				}
			});

		} else {
			// Unknown operation types render as a blank cell with no handler, keeping the grid's
			// spacing.
			image.setVisibility(View.INVISIBLE);
			name.setVisibility(View.INVISIBLE);
		}

		return convertView;
	}
	/**
	 * A null cloud info is treated as status -1. Status 3 shows the remaining days, for example 5
	 * valid days gives "剩5天". A status outside 0 to 3 and -1 leaves the view's previous text and
	 * background unchanged.
	 */
	public final void updateCloudState(TextView cloudStateView, DeviceCloudInfo deviceCloudInfo) {
		int status = -1;
		if (deviceCloudInfo != null) {
			status = deviceCloudInfo.getStatus();
		}
		switch (status) {
			case 1:
				cloudStateView.setBackgroundResource(R.drawable.service_status_normal_bg);
				cloudStateView.setText("使用中");
				break;
			case 3:
				cloudStateView.setBackgroundResource(R.drawable.service_status_bg);
				cloudStateView.setText("剩" + deviceCloudInfo.getValidDays() + "天");
				break;
			case 2:
				cloudStateView.setBackgroundResource(R.drawable.service_status_bg);
				cloudStateView.setText("已过期");
				break;
			case 0:
				cloudStateView.setBackgroundResource(R.drawable.service_status_bg);
				cloudStateView.setText("已暂停");
				break;
			case -1:
				cloudStateView.setBackgroundResource(R.drawable.service_status_bg);
				cloudStateView.setText("未开通");
				break;
			default:
				break;
		}
	}

	/**
	 * Dereferences the argument right away, so a null device is not accepted. It caches the plain
	 * DeviceInfo that the tile branches read.
	 */
	public void setDeviceInfo(DeviceInfoEx deviceInfo) {
		this.deviceInfoEx = deviceInfo;
		this.deviceInfo = deviceInfoEx.getDeviceInfo();
	}

	/**
	 * May stay null; the tile branches check cameraInfoEx before each use.
	 */
	public void setCameraInfo(CameraInfoEx cameraInfo) {
		this.cameraInfoEx = cameraInfo;
	}

	public CameraInfoEx getCameraInfo() {
		return cameraInfoEx;
	}

	/**
	 * Receives tile taps. The icon and progress views let the handler swap in the spinner while an
	 * operation runs, and the boolean result of onEventDetectionClick is ignored by this adapter.
	 */
	public interface OnFastItemClickListener {

		void onShareClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);

		void onSettingClick(Dialog dialog, DeviceInfoEx deviceInfoEx);

		boolean onEventDetectionClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View imageView, View progressView);

		void onPrivacyClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View imageView, View progressView);

		void onCloudClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx, View imageView, View progressView, View cloudTxtView);

		void onLeaveMessageClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);

		void onRefreshCoverClick(Dialog dialog, DeviceInfoEx deviceInfoEx, CameraInfoEx cameraInfoEx);

		void onOneKeyAlarm(Dialog dialog,DeviceInfoEx deviceInfoEx);

		void onUpgradeClick(Dialog dialog,DeviceInfoEx deviceInfoEx);

		/**
		 * The status argument is the target reminder state, either CloseReminder or DoorReminder.
		 */
		void onSwitchDoorReminderStatus(Dialog dialog,DeviceInfoEx deviceInfoEx,int switchDoorReminderStatus,View imageView, View progressView);
	}

	public void setOnFastItemClickListener(OnFastItemClickListener l) {
		clickListener = l;
	}

	public OnFastItemClickListener getOnFastItemClickListener() {
		return clickListener;
	}

	/**
	 * Values compared against the device's door-reminder field and passed as the target state of
	 * the toggle.
	 */
	private static final int CloseReminder = 0 ;
	private static final int DoorReminder = 1 ;


}
