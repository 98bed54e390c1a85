/*
 * Voice-message screen for one device, where the user records, sends, plays and deletes voice
 * messages. onCreate and onClick pass their real bodies to interceptor aspects as closures.
 * doOnCreate looks up the device from an intent extra and then builds the views before the data,
 * because initData needs both the list view and the device. Background work goes through
 * LeaveMessageHelper, with the HikHandler as the target for replies, and handleMessage turns those
 * replies into item-status changes, toasts and adapter refreshes. A media-state receiver is
 * registered in onStart and unregistered in onStop, and the context menu, onStop and the menu
 * actions all work on the shared selectedItem.
 */
package com.videogo.message.leavemessage;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.view.ContextMenu;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.videogo.common.HikHandler;
import com.videogo.data.device.DeviceDataSource;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.DeviceInfoEx;
import com.videogo.leavemessage.LeaveMessageHelper;
import com.videogo.leavemessage.LeaveMessageItem;
import com.videogo.leavemessage.LeaveMessageManager;
import com.videogo.main.RootActivity;
import com.videogo.message.ActivityUtils;
import com.videogo.message.R;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.permission.PermissionHelper;
import com.videogo.util.LogUtil;
import com.videogo.widget.VolumePanel;
import com.videogo.widget.WaitDialog;
import com.videogo.widget.ezviz.EZToast;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;
import com.videogo.yssdk.dynamiclog.biz.YsUserActionInterceptor;

import java.util.Calendar;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 语音留言页面<br>
 *
 */
public class LeaveVoiceActivity extends RootActivity implements View.OnClickListener, Handler.Callback {

    /**
     * Static join-point parts for onCreate and onClick. initStaticParts builds both once in the
     * class initializer, and they are then used to make a join point for each call.
     */
    public static JoinPoint.StaticPart onCreateStaticPart;

    public static JoinPoint.StaticPart onClickStaticPart;

    public ListView listView = null;

    public WaitDialog waitDialog = null;

    public LeaveMessageListViewAdapter adapter = null;

    public ImageButton backButton = null;

    public Button controlButton = null;

    public VolumePanel volumePanel = null;

    public ImageView volumePanelForeground = null;

    public BroadcastReceiver mediaReceiver;

    /**
     * True while external storage is not in the mounted state. onStart sets it from Environment,
     * and after that only setUnmounted changes it, in response to media broadcasts.
     */
    public boolean unmounted;

    public ProgressBar progressBar = null;

    public DeviceInfo deviceInfo = null;

    /**
     * Built in initData with this activity, which implements Handler.Callback. It is passed to the
     * helper and the adapter as the target for replies, and its isFinishing check guards
     * handleMessage.
     */
    public HikHandler handler = null;

    public LeaveMessageHelper helper = null;

    public Context context = null;

    /**
     * The item the context menu was last opened for; the menu actions and onStop work on it. It is
     * null until a menu is first opened, and also when the tapped position has no item.
     */
    public LeaveMessageItem selectedItem = null;
    public View.OnCreateContextMenuListener contextMenuListener = new View.OnCreateContextMenuListener() {

        @Override
        public void onCreateContextMenu(ContextMenu menu, View view, ContextMenu.ContextMenuInfo info) {
            if (adapter == null) {
                return;
            }
            // The row view's tag must hold its Integer position in the adapter. The menu ids added
            // below (2, 3 and 4) are the ones onContextItemSelected switches on.
            int pos = (Integer) view.getTag();
            selectedItem = adapter.getItem(pos);
            if (selectedItem == null) {
                return;
            }
            menu.add(Menu.NONE, 2, Menu.NONE, context.getString(R.string.delete));
            // Play status 1 or 2 gets a stop entry and any other status gets a play entry, so an
            // item with status 0 offers play.
            if (selectedItem.getPlayStatus() != 1
                    && selectedItem.getPlayStatus() != 2) {
                menu.add(Menu.NONE, 3, Menu.NONE, context.getString(R.string.play_tv));
            } else {
                menu.add(Menu.NONE, 4, Menu.NONE, context.getString(R.string.stop_tv));
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // Hands the real body to the device-info aspect as a closure. The code in doOnCreate
            // runs when that closure's run is called.
            YsDeviceInfoInterceptor.aspectOf().hookOnActivityCreate(new LeaveVoiceActivity$OnCreateClosure(new Object[]{this, savedInstanceState, Factory.makeJP(onCreateStaticPart, this, this, savedInstanceState)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            // sneakyThrow throws by itself, so this throw is never reached. It only ends the
            // branch, which lets a checked throwable leave an override that declares none.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * onCreate 的实际逻辑，由拦截器回调执行
     */
    public static final void doOnCreate(LeaveVoiceActivity leaveVoiceActivity, Bundle savedInstanceState, JoinPoint ajcTargetParams) {
        // A static method cannot call super, so the superclass onCreate is reached through
        // superOnCreate. It runs before the content view is set.
        leaveVoiceActivity.superOnCreate(savedInstanceState);
        leaveVoiceActivity.setContentView(R.layout.voice_mail_page);
        Intent intent = leaveVoiceActivity.getIntent();
        // With no intent, deviceInfo stays null and the check below closes the screen.
        if (intent != null) {
            String deviceId = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID");
            leaveVoiceActivity.deviceInfo = DeviceRepository.getDevice(deviceId, DeviceDataSource.ALL_FILTER).local();
        }
        // Returning here skips initView and initData, so the views, helper, handler, adapter and
        // receiver are never set up.
        if (leaveVoiceActivity.deviceInfo == null) {
            leaveVoiceActivity.showToast(R.string.leave_video_device_not_found);
            leaveVoiceActivity.finish();
            return;
        }
        // Order matters: initData binds the adapter to listView, and only initView looks that view
        // up.
        leaveVoiceActivity.initView();
        leaveVoiceActivity.initData();
    }

    /**
     * 动态广播监听多媒体状态的变化<br>
     *
     */
    @Override
    public void onStart() {
        super.onStart();
        // The filter lists the same five media actions that handleMediaBroadcast checks. The file
        // data scheme is needed because these broadcasts carry a file URI, and a filter without a
        // scheme would not match them.
        IntentFilter f = new IntentFilter();

        f.addAction(Intent.ACTION_MEDIA_MOUNTED);
        f.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        f.addAction(Intent.ACTION_MEDIA_REMOVED);
        f.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        f.addAction(Intent.ACTION_MEDIA_EJECT);
        f.addDataScheme("file");
        registerReceiver(mediaReceiver, f);

        // Sets the flag from the current state so it is right even if storage changed while the
        // receiver was unregistered. Any state other than mounted, read-only included, counts as
        // unmounted.
        unmounted = !Environment.getExternalStorageState().equals(
                Environment.MEDIA_MOUNTED);
        LogUtil.infoLog("LeaveVoiceActivity", "onStart mUnmounted:" + unmounted);
    }

    /**
     * 停止列表页面播放功能<br>
     *
     */
    @Override
    public void onStop() {
        super.onStop();
        // Acts only on the item last picked from the context menu. Both checks are needed, because
        // helper stays null when onCreate ends early.
        if (helper != null && selectedItem != null) {
            helper.stopPlayLeave(selectedItem.getLeaveMessage()
                    .getMessageId());
        }
        // Pairs with the registration in onStart, so the receiver is registered only while the
        // activity is started.
        unregisterReceiver(mediaReceiver);
    }

    /**
     * 清除多餘的語音文件
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // helper is null if onCreate ended early, hence the guard. Two folders are cleared: the
        // one named with no argument and the one named for this context.
        if (helper != null) {
            helper.clearFolder(LeaveMessageManager
                    .getLeaveVoiceFolderName());
            helper.clearFolder(LeaveMessageManager
                    .getLeaveVoiceFolderName(context));
        }
    }

    public final void initView() {
        backButton = (ImageButton) findViewById(R.id.voicemail_back_btn);
        backButton.setOnClickListener(this);
        controlButton = (Button) findViewById(R.id.voicemail_control_btn);

        // 按住录制，松开停止录制
        controlButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // ACTION_DOWN starts recording and ACTION_UP or ACTION_CANCEL stops it. Returning
                // false leaves the event unconsumed, so the button's own touch handling still runs.
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        onRecordPressed(LeaveVoiceActivity.this);
                        break;
                    case MotionEvent.ACTION_CANCEL:
                    case MotionEvent.ACTION_UP:
                        stopRecordVoiceMail();
                        break;
                }
                return false;
            }
        });

        volumePanel = (VolumePanel) findViewById(R.id.voicemail_volume_panel);
        volumePanelForeground = (ImageView) findViewById(R.id.voicemail_volume_panel_fg);
        progressBar = (ProgressBar) findViewById(R.id.voicemail_progressbar);
        listView = (ListView) findViewById(R.id.voicemail_listview);
        // Made non-cancelable so the user cannot dismiss it while a delete is running.
        // handleMessage dismisses it on messages 212, 213, 226 and 220.
        waitDialog = new WaitDialog(this,
                android.R.style.Theme_Translucent_NoTitleBar);
        waitDialog.setCancelable(false);
    }

    public final void initData() {
        context = LeaveVoiceActivity.this;
        helper = LeaveMessageHelper.getInstance(getApplication());
        // Created here but registered only in onStart.
        mediaReceiver = new LeaveVoiceActivity$2(this);
        handler = new HikHandler(this);
        // The adapter gets the device serial and the handler. Its play, save and send requests
        // come back to handleMessage under the MSG_* codes.
        adapter = new LeaveMessageListViewAdapter(context, deviceInfo.getDeviceSerial(), handler);
        adapter.setOnCreateContextMenuListener(contextMenuListener);
        listView.setAdapter(adapter);
    }

    @Override
    public void onClick(View view) {
        try {
            // Same pattern as onCreate: the click body in doOnClick is wrapped in a closure for
            // the user-action aspect.
            YsUserActionInterceptor.aspectOf().hookOnClick(new LeaveVoiceActivity$OnClickClosure(new Object[]{this, view, Factory.makeJP(onClickStaticPart, this, this, view)}).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * onClick 的实际逻辑，由拦截器回调执行
     */
    public static final void doOnClick(LeaveVoiceActivity leaveVoiceActivity, View view, JoinPoint ajcTargetParams) {
        // Only the back button is handled; a click on any other view has no effect.
        if (view.getId() == R.id.voicemail_back_btn) {
            leaveVoiceActivity.finish();
        }
    }

    @Override
    public boolean onContextItemSelected(MenuItem item) {
        // With no selected item, every menu id goes straight to the superclass.
        if (selectedItem == null) {
            return super.onContextItemSelected(item);
        }
        switch (item.getItemId()) {
            case 2:
                // The wait dialog is shown first so the screen is blocked until a 212 or 213 reply
                // dismisses it.
                waitDialog.show();
                helper.deleteLeaveMessage(selectedItem, handler);
                break;
            case 3:
                helper.startPlayLeaveVoice(selectedItem, handler);
                break;
            case 4:
                helper.stopPlayLeave(selectedItem.getLeaveMessage()
                        .getMessageId());
                break;
            default:
                break;
        }
        return super.onContextItemSelected(item);
    }

    @Override
    public boolean handleMessage(Message msg) {
        // Messages that arrive once the handler reports it is finishing are dropped, so no view or
        // adapter is touched after the screen closes.
        if (handler.isFinishing()) {
            return false;
        }
        // Most cases expect a LeaveMessageItem in obj, change its item status or play status, and
        // refresh the adapter. The instanceof check turns a missing or foreign obj into a no-op
        // for that part. The method returns false in every case.
        switch (msg.what) {
            case 210:
                // arg1 values 99997 and 106002 go to the shared session and hardware handlers. Any
                // other code passes resultDes, the code and the save-failure string to showToast.
                // In all three cases the item's status then becomes 10.
                if (msg.arg1 == 99997) {
                    ActivityUtils.handleSessionException(LeaveVoiceActivity.this);
                } else if (msg.arg1 == 106002) {
                    ActivityUtils.handleHardwareError(LeaveVoiceActivity.this);
                } else {
                    showToast(msg.getData().getString("resultDes"), msg.arg1,
                            R.string.voice_mail_save_fail,
                            true);
                }
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(10);
                    adapter.notifyDataSetChanged();
                }
                break;
            // The item is set to status 9 and the list refreshed before the save starts, so the
            // row shows the new state while the helper works.
            case LeaveMessageListViewAdapter.MSG_SAVE_LEAVE_MESSAGE:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(9);
                    adapter.notifyDataSetChanged();
                    helper.saveLeaveMessage(item, handler);
                }
                break;
            // A send request from the adapter only asks the user. The upload starts from the send
            // button in the retry dialog.
            case LeaveMessageListViewAdapter.MSG_SEND_LEAVE_MESSAGE:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    showSendRetryDialog((LeaveMessageItem) msg.obj);
                }
                break;
            case 201:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(1);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 211:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(3);
                    adapter.notifyDataSetChanged();
                }
                break;
            // Shows the send-failure toast and sets status 2. Operation 14 is then reported with
            // arg1 as its result, even when obj holds no item.
            case 200:
                showToast(R.string.voice_mail_send_fail);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(2);
                    adapter.notifyDataSetChanged();
                }
                LeaveMessageHelper.reportDeviceOperationInfo(DeviceInfoEx.getInstance(deviceInfo), 14, msg.arg1);
                break;
            // Sets status 3 and stamps the message's update time with the current time. Operation
            // 14 is reported with result 0, even when obj holds no item.
            case 202:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(3);
                    Calendar.getInstance().setTimeInMillis(System.currentTimeMillis());
                    item.getLeaveMessage().setUpdateTime(System.currentTimeMillis());
                    adapter.notifyDataSetChanged();
                }
                LeaveMessageHelper.reportDeviceOperationInfo(DeviceInfoEx.getInstance(deviceInfo), 14, 0);
                break;
            case 212:
                try {
                    // The dismissal sits in a try so an exception from the dialog is only printed
                    // and the rest of the case still runs.
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Routes arg1 the same way as case 210, but with the delete-failure string, and
                // the item stays in the list.
                if (msg.arg1 == 99997) {
                    ActivityUtils.handleSessionException(LeaveVoiceActivity.this);
                } else if (msg.arg1 == 106002) {
                    ActivityUtils.handleHardwareError(LeaveVoiceActivity.this);
                } else {
                    showToast(msg.getData().getString("resultDes"), msg.arg1,
                            R.string.leave_message_delete_fail, true);
                }
                break;
            case 213:
                try {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    // The item is removed only after the wait dialog closes. Without an adapter
                    // the reply is ignored.
                    if (adapter != null) {
                        adapter.removeItem(item);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;
            case LeaveMessageListViewAdapter.MSG_PLAY_LEAVE_MESSAGE:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    // Same toggle rule as the context menu: play status 1 or 2 stops playback by
                    // message id, and any other status starts it.
                    if (item.getPlayStatus() != 1 && item.getPlayStatus() != 2) {
                        helper.startPlayLeaveVoice(item, handler);
                    } else {
                        helper.stopPlayLeave(item.getLeaveMessage().getMessageId());
                    }
                }
                break;
            case 226:
                try {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                showToast(R.string.leave_video_executing);
                break;
            case 220:
                try {
                    if (waitDialog != null && waitDialog.isShowing()) {
                        waitDialog.dismiss();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Shows the offline warning and sets status 2, the same status that cases 200 and
                // 219 set.
                showToast(R.string.offline_warn_text);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(2);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 219:
                showToast(R.string.images_manager_no_SDCard);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setItemStatus(2);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 214:
                // Cases 214, 215 and 216 each show their own file error and reset play status to
                // 0; 217 resets it too, with no toast.
                showToast(R.string.voice_mail_file_not_exist);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setPlayStatus(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 215:
                showToast(R.string.voice_mail_file_open_fail);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setPlayStatus(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 216:
                showToast(R.string.voice_mail_file_read_fail);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setPlayStatus(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 218:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    // Sets play status 2 with the volume height at zero. Case 231 sets the height
                    // from arg1, and only while the adapter exists.
                    item.setPlayStatus(2);
                    item.setVolumeHeight(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 217:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    item.setPlayStatus(0);
                    adapter.notifyDataSetChanged();
                }
                break;
            case 231:
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    if (adapter != null) {
                        item.setVolumeHeight(msg.arg1);
                        adapter.notifyDataSetChanged();
                    }
                }
                break;

            case 239:
                // Cases 239, 236 and 237 only show a toast; the progress bar and the volume panel
                // are not touched.
                showToast(R.string.voice_mail_record_start_fail);
                break;
            case 236:
                showToast(R.string.voice_mail_create_file_fail);
                break;
            case 237:
                showToast(R.string.voice_mail_write_file_fail);
                break;

            case 238:
                // A finished recording: progress resets and the panel hides, then the item is
                // appended and the list scrolls to the last row so it is in view. Its upload
                // starts last, with the reply going to handler.
                progressBar.setProgress(0);
                volumePanel.setVisibility(View.INVISIBLE);
                volumePanelForeground.setVisibility(View.INVISIBLE);
                if (msg.obj != null
                        && msg.obj instanceof LeaveMessageItem) {
                    LeaveMessageItem item = (LeaveMessageItem) msg.obj;
                    adapter.addItem(item);
                    adapter.notifyDataSetChanged();
                    listView.setSelection(adapter.getCount() - 1);
                    helper.uploadLeaveMessage(item, handler);
                }
                break;
            case 235:
                // A recording that was too short only resets progress and shows a toast; nothing
                // is added to the list.
                progressBar.setProgress(0);
                showToast(R.string.voice_mail_record_too_short);
                break;
            case 240:
                // Progress is arg1 as a percentage of 640000 in integer math: arg1 320000 gives
                // 100*320000/640000 = 50, and 6399 gives 0. Multiplying before dividing keeps the
                // precision, and 100*640000 still fits in an int. arg2 drives the volume panel.
                int max = 640000;
                int position = msg.arg1;
                int percent = 100 * position / max;
                progressBar.setProgress(percent);
                if (volumePanel != null) {
                    volumePanel.updateTalkPanel(msg.arg2);
                }
                break;
            default:
                break;
        }
        return false;
    }

    /**
     * 录制语音留言，提供给控制按钮调用<br>
     *
     */
    public static void onRecordPressed(LeaveVoiceActivity activity) {
        activity.startRecordVoiceMail();
    }

    /**
     * 停止录制留言板<br>
     *
     */
    public void stopRecordVoiceMail() {
        LogUtil.infoLog("LeaveVoiceActivity", "stopRecordVoiceMail");
        // The button is disabled only for the length of this call and enabled again right after.
        // The panel is hidden whether or not recording ever started.
        controlButton.setEnabled(false);
        volumePanel.setVisibility(View.INVISIBLE);
        volumePanelForeground.setVisibility(View.INVISIBLE);
        helper.stopRecordLeaveVoice();
        controlButton.setEnabled(true);
    }

    // 录制保存语音
    public final void startRecordVoiceMail() {
        LogUtil.infoLog("LeaveVoiceActivity", "startRecordVoiceMail");
        volumePanel.setVisibility(View.VISIBLE);
        volumePanelForeground.setVisibility(View.VISIBLE);
        // Progress resets on each press, so every new recording starts from zero.
        progressBar.setProgress(0);
        // Recording starts only once audio permission is granted. The volume panel is already
        // visible before the result, and a denial hides it again.
        PermissionHelper.requestAudio(this, new PermissionHelper.PermissionListener() {
            @Override
            public void permissionGranted(int requestCode) {
                EZToast.make(LeaveVoiceActivity.this, "录音权限申请成功", 1).show();
                // Recording starts with the device wrapper, true and the handler. Its replies go
                // to handleMessage through handler.
                helper.startRecordLeaveVoice(LeaveVoiceActivity.this, DeviceInfoEx.getInstance(deviceInfo), true, handler);
            }

            @Override
            public void permissionDenied(int requestCode) {
                EZToast.make(LeaveVoiceActivity.this, "录音权限申请失败", 1).show();
                volumePanel.setVisibility(View.INVISIBLE);
                volumePanelForeground.setVisibility(View.INVISIBLE);
            }

            @Override
            public void permissionRationale(int requestCode) {
                // On a rationale result only a toast is shown. The panel stays visible until
                // lifting the finger calls stopRecordVoiceMail.
                EZToast.make(LeaveVoiceActivity.this, "请打开录音权限", 1).show();
            }

            // Settings and cancel results are ignored here; lifting the finger still hides the
            // panel.
            @Override
            public void permissionSetting(int requestCode) {

            }

            @Override
            public void permissionCancel(int requestCode) {

            }
        });
    }

    /**
     * 处理介质函数的广播接收<br>
     *
     */
    public final void handleMediaBroadcast(Intent intent) {
        String action = intent.getAction();
        // Mounted clears the flag and the four removal-type actions set it. Any other action
        // leaves it unchanged.
        if (action.equals(Intent.ACTION_MEDIA_MOUNTED)) {
            setUnmounted(false);
        } else if (action.equals(Intent.ACTION_MEDIA_UNMOUNTED)
                || action.equals(Intent.ACTION_MEDIA_REMOVED)
                || action.equals(Intent.ACTION_MEDIA_BAD_REMOVAL)
                || action.equals(Intent.ACTION_MEDIA_EJECT)) {
            LogUtil.infoLog("LeaveVoiceActivity", "onReceiveMediaBroadcast action:" + action);
            setUnmounted(true);
        }
    }

    public final void setUnmounted(boolean unmounted) {
        // A repeated broadcast with the same state is ignored, so only real changes are stored and
        // logged.
        if (unmounted == this.unmounted) {
            return;
        }
        this.unmounted = unmounted;
        LogUtil.infoLog("LeaveVoiceActivity", "rebake mUnmounted:" + this.unmounted);
    }

    /**
     * 当语音文件发送停止时，是否重试发送的提示框<br>
     *
     */
    public final void showSendRetryDialog(final LeaveMessageItem item) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(R.string.voice_mail_send_retry);
        builder.setNegativeButton(R.string.cancel,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // do nothing
                    }
                });
        builder.setPositiveButton(R.string.send,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Resending sets status 1 and refreshes the list before uploading; case
                        // 201 sets the same status.
                        if (item != null) {
                            item.setItemStatus(1);
                            adapter.notifyDataSetChanged();
                            helper.uploadLeaveMessage(item, handler);
                        }
                    }
                });
        AlertDialog dialog = builder.create();
        final Window window = dialog.getWindow();
        // Centers the dialog, but only when a window is available.
        if (window != null) {
            window.setGravity(Gravity.CENTER);
        }
        dialog.show();
    }

    public static void initStaticParts() {
        // Each static part records the signature of a public method (name, declaring type,
        // parameter types and names, return type). onCreate and onClick use it to build a join
        // point for each call.
        Factory factory = new Factory("LeaveVoiceActivity.java", LeaveVoiceActivity.class);
        onCreateStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate", "com.videogo.message.leavemessage.LeaveVoiceActivity", "android.os.Bundle", "savedInstanceState", "", "void"), 124);
        onClickStaticPart = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onClick", "com.videogo.message.leavemessage.LeaveVoiceActivity", "android.view.View", "v", "", "void"), 368);
    }

    static {
        // Runs when the class is initialized, so both static parts exist before any onCreate or
        // onClick builds a join point.
        initStaticParts();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable, checked or
        // not, is thrown unchanged. The RuntimeException return type lets callers write throw
        // sneakyThrow(...).
        throw (T) thrown;
    }

    // Lets the static onCreate body reach the superclass implementation
    private void superOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
