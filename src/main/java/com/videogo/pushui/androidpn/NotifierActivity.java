package com.videogo.pushui.androidpn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.GestureDetector;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.oblatix.xrouter.XRouter;
import com.videogo.alarm.AlarmLogInfoEx;
import com.videogo.alarm.AlarmLogInfoManager;
import com.videogo.common.ActivityStack;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.ezhybridnativesdk.EZReactActivity;
import com.videogo.ezhybridnativesdk.EZReactContextManager;
import com.videogo.main.RootActivity;
import com.videogo.message.MessageCtrl;
import com.videogo.message.MessageUtils;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.push.PushUtils;
import com.videogo.pushui.R;
import com.videogo.reactnative.RNActivityUtils;
import com.videogo.reactnative.navigator.RNDeviceSettingNavigator;
import com.videogo.stat.HikStat;
import com.videogo.util.CollectionUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.xrouter.navigator.DeviceDetectNavigator;

import java.util.List;

/**
 * 告警详情列表
 */
public class NotifierActivity extends RootActivity implements NotifierAdapter.OnItemClickListener {
    public GestureDetector gestureDetector;
    public int screenHeight = 0;

    public NotifierAdapter adapter = null;
    public ListView alarmListView = null;
    public AlarmLogInfoManager alarmLogManager = null;
    public View rootView = null;
    public LinearLayout alarmListLayout = null;

    public View closeView = null;

    public LocalInfo localInfo;
    public BroadcastReceiver alarmListReceiver = null;
    /**
     * Alarm types for which the settings click opens the full device settings instead of the
     * detection or defence pages.
     */
    public static int[] alarmTypeIds = new int[]{
        10037, 10038, 10039, 10040, 13066, 13067
    };

    /**
     * 收到新报警，刷新报警
     */
    private class AlarmListReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            LogUtil.debugLog("NotifierActivity", "onReceive:" + intent.getAction());
            // Must match the action registered in onCreate.
            if ("com.videogo.action.NOTIFIER_ALARM_LIST_CHANGE_ACTION".equals(intent.getAction())) {
                if (intent.getBooleanExtra("NOTIFICATION_NEW", false)) {
                    // 通知类报警播放提示音
                    if (1 == intent.getIntExtra("NOTIFICATION_TYPE", 0)) {
                        // NOTIFICATION_TYPE 1 plays the alarm-specific sound in the user's voice
                        // mode; anything else uses mode 1, the system notification sound.
                        NoticeVoiceUtil.play(NotifierActivity.this, intent.getIntExtra("ALARM_TYPE", 0),
                                localInfo.getNoticeVoiceMode());
                    } else {
                        NoticeVoiceUtil.play(NotifierActivity.this, 1);
                    }
                }

                // The list is refreshed whether or not the change carried a new notification.
                refreshAlarmList();
            }
        }
    }

    /**
     * 刷新通知列表
     */
    public final void refreshAlarmList() {
        try {
            List<AlarmLogInfoEx> alarmList = alarmLogManager.getNotifierDsiplayAlarmInfoList();
            // An empty list closes the page, so it never shows with nothing in it.
            if (alarmList.size() > 0) {
                if (null != adapter && alarmListView != null && alarmListLayout != null) {
                    alarmListLayout.setVisibility(View.VISIBLE);
                    // WRAP_CONTENT here undoes the one-third height cap set by adjustListHeight.
                    LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    alarmListView.setLayoutParams(params);
                    // Only the first alarm in the list is handed to the adapter.
                    adapter.setAlarm(alarmList.get(0));
                    adapter.notifyDataSetChanged();
                }
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 关闭通知列表
     */
    public final void dismissNotifier() {
        // This path also clears the outside alarm list, which the back key path leaves in place.
        AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
        AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
        AlarmLogInfoManager.getInstance().clearAllOutsideAlarmList();
        // 清除通知列表后，主动刷新一次未读消息数量
        fetchUnreadMessageCount();
        onBackPressed();
    }

    @Override
    public void finish() {
        super.finish();
        // Cleared on every finish as well as in onDestroy.
        EZReactActivity.disableSendOnPause = false;
    }

    /**
     * 初始化UI
     */
    public final void initViews() {
        rootView = findViewById(R.id.root_view);
        // Tapping outside the list closes the page without clearing any alarm list.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        alarmListLayout = (LinearLayout) findViewById(R.id.alarmlist_ly);

        closeView = findViewById(R.id.closeLly);
        closeView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes DOWN as well, which is what makes UP or CANCEL arrive
                // here and dismiss.
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    dismissNotifier();
                }
                return true;
            }
        });

        alarmListView = (ListView) findViewById(R.id.alarmlist_lv);
        gestureDetector = new GestureDetector(this, new GestureDetector.SimpleOnGestureListener() {
            // Any fling on the list, in any direction, clears the lists and closes the page.
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                dismissNotifier();
                return false;
            }
        });
        // Long-press detection is off so a held finger is not reported as a gesture.
        gestureDetector.setIsLongpressEnabled(false);

        alarmListView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                gestureDetector.onTouchEvent(event);
                // Returning false leaves scrolling and item clicks to the ListView itself.
                return false;
            }
        });
    }

    /**
     * 初始化数据
     */
    public final void initData() {
        localInfo = LocalInfo.getInstance();
        screenHeight = localInfo.getScreenHeight();
        alarmLogManager = AlarmLogInfoManager.getInstance();

        // Must run after initViews, which assigns alarmListView.
        adapter = new NotifierAdapter(this);
        alarmListView.setAdapter(adapter);
    }

    /**
     * 手机横竖屏切换，屏幕高度变换，调整高度
     *
     * @param orientation
     */
    public final void adjustListHeight(int orientation) {
        try {
            // Height is re-read because it changes with rotation; on failure the previous value is
            // kept.
            screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // With more than two rows the list is capped at a third of the screen, e.g. 1920 px gives
        // 640 px.
        if (adapter.getCount() > 2) {
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, screenHeight / 3);
            alarmListView.setLayoutParams(params);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        adjustListHeight(newConfig.orientation);
    }

    /**
     * 通知规则设置
     *
     * @param alarm
     */
    @Override
    public void onSettingClick(AlarmLogInfoEx alarm) {
        HikStat.onEvent(17036);

        String deviceSerial = alarm.getAlarmMessage().getDeviceSerial();
        // A serial with a dash suffix is cut at the first dash, e.g. "ABC123-2" becomes "ABC123";
        // a leading dash is left as is.
        if (deviceSerial.indexOf("-") > 0) {
            deviceSerial = deviceSerial.split("-")[0];
        }
        DeviceInfo deviceInfo = DeviceRepository.getDevice(deviceSerial, DeviceDataSource.ALL_FILTER).local();
        // An unknown device leaves the page open and does nothing.
        if (deviceInfo == null) {
            return;
        }
        pauseReactHost();
        CameraInfo cameraInfo = null;
        if (!CollectionUtil.isEmpty(deviceInfo.getCameraInfos())) {
            cameraInfo = deviceInfo.getCameraInfos().get(0);
        }
        if (cameraInfo == null) {
            // Fallback lookup of camera 1; the result can still be null.
            cameraInfo = CameraRepository.getCamera(deviceSerial,1).local();
        }

        if (isHighPriorityAlarm(alarm)) {
            RNDeviceSettingNavigator.startDeviceSetting(this, deviceInfo);
        } else {
            // Protection mode support takes precedence over defence; if neither is supported
            // nothing opens, but the page still finishes.
            if(deviceInfo.getSupports().getSupportProtectionMode()>0){
                XRouter.getRouter().create(DeviceDetectNavigator.class).toDetectionAlertActivity(deviceInfo.getDeviceSerial());
            } else if (deviceInfo.getSupports().getSupportDefence() == 1) {
                RNDeviceSettingNavigator.showDefenceSettingWithDefence(this, deviceInfo,cameraInfo);
            }
        }
        finish();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        refreshAlarmList();
    }

    @Override
    public void onBackPressed() {
        finish();
        // No enter animation; the page slides out through the top.
        overridePendingTransition(0, R.anim.slide_out_top);
    }

    @Override
    public void onResume() {
        super.onResume();
        refreshAlarmList();
        // Reset after use so the next launch plays its sound again.
        PushUtils.hasOutSideMessage = false;
    }

    /**
     * 判断是否是高优先级报警
     */
    public final boolean isHighPriorityAlarm(AlarmLogInfoEx alarmInfo) {
        boolean isHighPriority = false;
        if (alarmInfo.getAlarmMessage() != null) {
            for (int alarmTypeId : alarmTypeIds) {
                if (alarmTypeId == alarmInfo.getAlarmMessage().getAlarmType()) {
                    isHighPriority = true;
                    break;
                }
            }
        }
        return isHighPriority;
    }

    /**
     * 生命周期方法
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.setPageKey(3304);
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.notifier_page);
        //如果用户已经退出登录，则直接结束该页面
        if (LocalInfo.getInstance().isLogout() || !LocalInfo.getInstance().getIsLogin()) {
            finish();
            return;
        }
        initViews();
        initData();

        alarmListReceiver = new AlarmListReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.videogo.action.NOTIFIER_ALARM_LIST_CHANGE_ACTION");
        // Registered only after the login check; onDestroy tests for null, which covers an early
        // finish.
        LocalBroadcastManager.getInstance(this).registerReceiver(alarmListReceiver, filter);

        int notificationType = getIntent().getIntExtra("NOTIFICATION_TYPE", 0);
        if (1 == notificationType) {
            // When an outside message is pending, the page opens silently.
            if(!PushUtils.hasOutSideMessage){
                NoticeVoiceUtil.play(this, getIntent().getIntExtra("ALARM_TYPE", 0),
                        localInfo.getNoticeVoiceMode());
            }
        } else {
            NoticeVoiceUtil.play(this, 1);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        LogUtil.debugLog("NotifierActivity", "onDestroy");

        // Stops the sound and vibration so they don't outlive the page.
        NoticeVoiceUtil.stop();
        if (alarmListReceiver != null) {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(alarmListReceiver);
        }
        if (adapter != null) {
            adapter.setAlarm(null);
            adapter.notifyDataSetChanged();
        }
        if (alarmListView != null) {
            alarmListView.setAdapter(null);
            alarmListView = null;
        }
        EZReactActivity.disableSendOnPause = false;
    }

    public final void pauseReactHost() {
        // Only when the activity below is a React page is its host paused by hand before
        // navigating away.
        if (RNActivityUtils.isEZReactActivity(ActivityStack.getInstance().getLastActivity())) {
            EZReactActivity.disableSendOnPause = false;
            EZReactContextManager.getReactNativeHost().getReactInstanceManager().onHostPause();
        }
    }


    @Override
    public void onItemClick(AlarmLogInfoEx alarm) {
        pauseReactHost();
        //上报点击事件
        MessageUtils.reportPushClickLog(getIntent(), alarm);
        PushUiUtil.handleMessageClick(this, alarm);
        //点击详情，然后关闭列表
        finish();
    }

    /**
     * 拦截返回键，清空通知列表数据
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Clears the notifier and offline lists but not the outside list, and closes without the
        // slide-out animation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            AlarmLogInfoManager.getInstance().clearAlarmListFromNotifier();
            AlarmLogInfoManager.getInstance().clearDeviceOfflineAlarmList();
            // 清除通知列表后，主动刷新一次未读消息数量
            fetchUnreadMessageCount();
            finish();
            return true;
        }

        return super.onKeyDown(keyCode, event);
    }

    /**
     * 后台刷新未读消息数量
     */
    public final void fetchUnreadMessageCount() {
        // Network call on the background pool; a failure is only logged.
        ThreadManager.getLongPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    MessageCtrl.getInstance().fetchUnreadMsgCount();
                } catch (VideoGoNetSDKException e) {
                    LogUtil.errorLog("NotifierActivity", e.getMessage(), e);
                }
            }
        });
    }
}
