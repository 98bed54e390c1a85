/*
 * Shows a splash ad in a full-screen, non-cancelable dialog over the current activity, and keeps a
 * daily count of loaded ads in LocalInfo. Callers take the shared instance and call init to
 * register for app switch events and build the ad listener, then initDialog, then show. The
 * listener closes the ad through dismiss, which destroys the view and clears both dialog and view,
 * so each later show needs another initDialog first. On each app switch event, a logged-in user's
 * count is reset to zero when the last ad show time is on another day.
 */
package com.videogo.login;

import android.app.Activity;
import android.app.Dialog;
import android.view.Window;
import android.view.WindowManager;

import com.videogo.adparam.AdDclogInfo;
import com.videogo.adview.SplashAdView;
import com.videogo.common.ActivityStack;
import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent;
import com.videogo.listener.LoadSplashAdViewListener;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.utils.AdModuleDcLogUtil;

import java.util.Calendar;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AdManager {
	private final static String TAG = AdManager.class.getSimpleName();
	private static AdManager mAdManager;
	private LoadSplashAdViewListener mLoadSplashAdViewListener;
	private Dialog mDialog;
	private SplashAdView mSplashAdView;
	private LocalInfo localInfo = null;

	public AdManager() {
		localInfo = LocalInfo.getInstance();
	}

	public static AdManager getInstance() {
		if (mAdManager == null) {
			mAdManager = new AdManager();
		}
		return mAdManager;
	}

	/**
	 * 展示开屏广告
	 */
	public void show() {
		try {
			// Does nothing until initDialog has built the dialog, or while it is already visible,
			// so repeated calls do not reload the view.
			if (mDialog != null && !mDialog.isShowing()) {
				mDialog.show();
				if (mSplashAdView != null) {
					// The listener built in init is given to the view both here and in loadView,
					// so init must run before show.
					mSplashAdView.setLoadSplashAdViewListener(mLoadSplashAdViewListener);
					mSplashAdView.setOnResued();
					mSplashAdView.init().loadView(mLoadSplashAdViewListener);
					mSplashAdView.onResume();
				}
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	/**
	 * 隐藏开屏广告
	 */
	public void dismiss() {
		try {
			// Needs both the dialog and the view, and both are null after a dismiss, so a second
			// call does nothing.
			if (mDialog != null&&mSplashAdView!=null) {
				mSplashAdView.onDestroy();
				if (mDialog.isShowing()) {
					mDialog.dismiss();
				}
				mSplashAdView = null;
				mDialog = null;
			}
		} catch (Throwable e) {
			e.printStackTrace();
		}
	}

	public void init(){
		EventBus.getDefault().register(mAdManager);
		mLoadSplashAdViewListener = new LoadSplashAdViewListener() {
			@Override
			public void onSplashADUpdateLogin() {
				dismiss();
			}

			@Override
			public void onSplashADUpdateLoginByAdsTime(int times) {
				// Zero or fewer remaining times closes the ad; otherwise the view shows its
				// login-failure state and stays open.
				if (times <= 0) {
					if (mDialog != null) {
						dismiss();
					}
				} else {
					// 还有剩余次数
					if (mSplashAdView != null) {
						mSplashAdView.updateViewByLoginFailState();
					}
				}

			}

			@Override
			public void onSplashADlOADSuccess() {
				// Counts one more loaded splash ad, for example 2 becomes 3.
				int adTimes = localInfo.getAdTimes();
				adTimes += 1;
				localInfo.setAdTimes(adTimes);
				LogUtil.d((TAG), "mLocalInfo.getAdTimes()" + localInfo.getAdTimes());
			}

			@Override
			public void onSkipClick() {
				dismiss();
			}

		};
	}

	public void initDialog(){
		// The dialog is built once, on the Activity current at that moment, but every call puts a
		// new SplashAdView in as its content.
		if (mDialog == null) {
			Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
			mDialog = new Dialog(currentActivity, android.R.style.Theme_NoTitleBar_Fullscreen);
			Window window = mDialog.getWindow();
			if (window != null) {
				WindowManager.LayoutParams params = window.getAttributes();
				params.width = WindowManager.LayoutParams.MATCH_PARENT;
				params.height = WindowManager.LayoutParams.MATCH_PARENT;
				window.setAttributes(params);
			}
			mDialog.setCancelable(false);
		}
		mSplashAdView = new SplashAdView(localInfo.getContext());
		mSplashAdView.setNeesAds(true);
		mDialog.setContentView(mSplashAdView);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(ApplicationSwitchEvent event) {
		if (event.foreground) {
			AdDclogInfo adDclogInfo = new AdDclogInfo.AdDclogBuilder().setTimeInterval(String.valueOf(event.duration)).build();
			AdModuleDcLogUtil.adloadingTimeIntervalLog(adDclogInfo);
		}

		// Logged-out users skip the daily reset, though the foreground interval above is still
		// logged.
		if (!localInfo.getIsLogin()) {// 未登录
			return;
		}
		boolean isSameDay = isSameDay(new Date(System.currentTimeMillis()), new Date(localInfo.getLastAdShowTime()));
		if (!isSameDay) {
			localInfo.setAdTimes(0);
		}

		Activity currentActivity = ActivityStack.getInstance().getCurrentActivity();
		boolean isFromPush = false;
		// isFromPush is only logged; it is true when the current activity's intent has the
		// NOTIFICATION_EXT extra.
		if (currentActivity != null && currentActivity.getIntent() != null) {
			if (currentActivity.getIntent().hasExtra("NOTIFICATION_EXT")) {
				isFromPush = true;
			}
		}
		LogUtil.d(TAG, "isFromPush : " + isFromPush + " currentActivity : "
				+ (currentActivity != null ? currentActivity.getComponentName() : ""));

	}


	/**
	 * 比较两个时间是否相同（yy-mm-dd）
	 */
	public final boolean isSameDay(Date date1, Date date2) {
		// Compares calendar year, month and day in the default time zone, so 23:59 and 00:01 of
		// the next day give false; a null date also gives false.
		if (date1 != null && date2 != null) {
			Calendar cal1 = Calendar.getInstance();
			cal1.setTime(date2);
			Calendar cal2 = Calendar.getInstance();
			cal2.setTime(date1);
			return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR)
					&& cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH)
					&& cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
		} else {
			return false;
		}
	}


}
