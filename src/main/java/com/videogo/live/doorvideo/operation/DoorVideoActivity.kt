/*
 * Shows one door or entrance call at a time and queues the rest in process-wide companion state.
 * Calls arrive through startVideoCall or enqueueCall, which filter repeats, cancellations and
 * transfers, queue new invitations and keep their push events. A page is launched only when none
 * is active. Its onCreate takes the queue head as currentCall, picks a layout and wires a
 * controller and presenter. When the page is destroyed, it clears the shared state and calls
 * checkNextCall, which launches a page for the next valid alarm.
 */
package com.videogo.live.doorvideo.operation

import android.content.Intent
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.ezvizlog.LogType
import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.alarm.AnalyzePushMessageManager
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.common.ActivityStack
import com.videogo.device.YSDeviceCategory
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.PlayerMode
import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.data.bean.CallerInfo
import com.videogo.live.data.datasource.EntranceOperationRepository
import com.videogo.log.event.PushReceiveEvent
import com.videogo.push.PushUtils
import com.videogo.util.LocalInfo
import com.videogo.util.RingtoneAndVibrateUtil

import java.util.LinkedList
import java.util.WeakHashMap

/**
 * 门口机Activity
 */
internal class DoorVideoActivity : BasePlayerActivity() {

    /**
     * Caller details passed in by startEntranceCall for entrance calls; null for other launches,
     * and handed to the data holder as is.
     */
    private var callerInfo: CallerInfo? = null

    /**
     * Set in init and linked both ways to operationPresenter; stays null when init fails, so later
     * ?. calls skip it.
     */
    private var operationViewController: DoorVideoOperationViewController? = null
    private var operationPresenter: DoorVideoOperationPresenter? = null

    /**
     * Marks this instance as the extra page that finishes at once because another page was active,
     * so its onDestroy leaves the live page's shared call state untouched.
     */
    private var duplicatePage = false

    @Suppress("UNCHECKED_CAST")
    override fun getOperationView(): PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>? {
        return operationViewController as PlayerOperationContract.OperationView<PlayerItemContract.ItemView<out PlayerItemContract.ItemPresenter>, out PlayerOperationContract.OperationPresenter<out PlayerItemContract.ItemPresenter>>?
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //关闭门口机铃声
        RingtoneAndVibrateUtil.getInstance().stopRingtoneAndVibrate()
        PushUtils.hasDoorAndCateEyeMessage = false
        PushUtils.callingType = -1

        //被通知栏跳进来的
        if (intent.getBooleanExtra("com.videogoEXTRA_NOTIFICATION_FLAG", false)) {
            val pushMsg = intent.getStringExtra("NOTIFICATION_MESSAGE")
            val ext = intent.getStringExtra("NOTIFICATION_EXT")
            val eventTime = intent.getLongExtra("NOTIFICATION_T", -1)
            val alarmLogInfo: AlarmLogInfoEx = AnalyzePushMessageManager.getAlarmLogInfoFromPushMsg(
                pushMsg,
                ext,
                eventTime
            )
            val doorBellAlarm = alarmLogInfo.doorBellPushAlarm
            // An entrance call opened from a notification with no page active is closed at once.
            // Because duplicatePage is false, onDestroy still resets the shared state and runs
            // checkNextCall.
            if (!active && doorBellAlarm.callingType == 4) {
                finish()
                return
            }
        }
        // 如果一个页面已经存在，就不需要创建新的了，避免资源冲突
        if (active) {
            isDuplicate = true
            duplicatePage = true
            finish()
            return
        }
        active = true
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // 设置状态栏背景色，并使用深色图标
            window.statusBarColor = getColor(R.color.common_bg)
            window.decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        }
        // init returns false when the queue is empty or its head is invalid. finish() then leads
        // to onDestroy, which moves on to the next queued call.
        if (init()) {
            operationPresenter?.initDoorVideoInfo()
        } else {
            finish()
        }
    }

    override fun onDestroy() {
        // A duplicate page only clears isDuplicate, so it cannot reset the active page's call
        // state or pull from the queue.
        if (duplicatePage) {
            isDuplicate = false
            super.onDestroy()
            return
        }
        // Clearing currentCall means a later invitation from the same serial is queued again
        // rather than logged as a repeat.
        currentCall = null

        active = false
        inCallStatus = false

        operationViewController?.pageDestroy()
        super.onDestroy()

        // Runs after active is false, so checkNextCall can launch a page for the next valid queued
        // call instead of only logging it.
        checkNextCall()
    }

    private fun init(): Boolean {
        // Each page consumes exactly one queued alarm. That alarm becomes currentCall even when
        // invalid, and onDestroy clears it again.
        val doorVideoInfo = doorVideoInfoQueue.poll()
        currentCall = doorVideoInfo
        if (doorVideoInfo == null || !doorVideoInfo.isValid) {
            return false
        }
        intent.getSerializableExtra("com.videogo.EXTRA_CALLER_INFO")
            ?.let { callerInfo = it as CallerInfo }
        doorVideoInfo.apply {
            // Entrance calls reporting channel 0 are moved to channel 1. This changes the shared
            // alarm object, so currentCall and addPlayItem both see 1.
            if (this.callingType == 4 && this.channelNo == 0) {
                this.channelNo = 1
            }
        }
        val operationDataHolder = DoorVideoOperationDataHolder(
            doorVideoInfo = doorVideoInfo,
            callerInfo = callerInfo,
            mode = PlayerMode.CLOUD_ONLY
        )
        // lastFecCorrectMode 9 gives the fit page and 3 the square page. Otherwise VideoLock
        // devices get a black status bar and the square page only for supportResolution "1-1",
        // with the full page for null, empty or other values. All other devices get the standard
        // page. Example: a VideoLock with mode 0 and "1-1" gets the square layout.
        with(operationDataHolder.playerDataHolder) {
            if (this.lastFecCorrectMode == 9) {
                setContentView(R.layout.live_door_video_fit_page)
            } else if (this.lastFecCorrectMode == 3) {
                setContentView(R.layout.live_door_video_square_page)
            } else {
                if (this.deviceCategory == YSDeviceCategory.VideoLock) {
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                        // 将状态栏背景设为黑色
                        window.statusBarColor = getColor(R.color.live_black_bg)
                    }
                    val resolution = this.deviceInfo?.supports?.supportResolution
                    if (resolution.isNullOrEmpty()) {
                        setContentView(R.layout.live_door_video_full_page)
                    } else if (resolution == "1-1") {
                        setContentView(R.layout.live_door_video_square_page)
                    } else {
                        setContentView(R.layout.live_door_video_full_page)
                    }
                } else {
                    setContentView(R.layout.live_door_video_page)
                }
            }
        }
        operationViewController = DoorVideoOperationViewController(this, DoorVideoOperationViewHolder(this) )
        operationPresenter =
            DoorVideoOperationPresenter(operationDataHolder, operationViewController!!).apply {
                this.addPlayItem(doorVideoInfo.deviceSerial, doorVideoInfo.channelNo)
            }
        operationViewController?.setOperationPresenter(operationPresenter)
        return true
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        return if (operationViewController?.isProximity() == true) {
            true
        } else {
            super.dispatchTouchEvent(ev)
        }
    }

    /**
     * 关闭页面后用一个透明的新view替换原本的内容，
     * 并关闭位于栈顶的NotifierActivity
     */
    override fun finish() {
        super.finish()
        try {
            val view = View(this)
            view.setBackgroundColor(Color.TRANSPARENT)
            setContentView(view)
            val stackActivity = ActivityStack.getInstance()
                .currentActivity
            if (stackActivity != this) {
                val stackActivityName = stackActivity::class.java.name
                if (stackActivityName.contains("NotifierActivity")) {
                    stackActivity.finish()
                }
            }
        } catch (e: Exception) {
            // Any failure in the view swap or stack lookup is only printed, so finish() itself
            // does not throw from these steps.
            e.printStackTrace()
        }
    }

    /**
     * Process-wide call state shared by all instances and reached through DoorVideoCallService. It
     * holds at most one current call plus a FIFO queue.
     */
    companion object {

        /**
         * True from a page's onCreate passing the duplicate check until that page's onDestroy.
         * While true, no new page is launched, and any page that starts anyway finishes as a
         * duplicate.
         */
        private var active: Boolean = false

        var isDuplicate = false

        // 当前正在通话的对讲
        private var currentCall: DoorBellPushAlarm? = null

        // 呼叫队列，如果当前有通话的情况，额外的通话邀请就会放进这里
        private val doorVideoInfoQueue = LinkedList<DoorBellPushAlarm>()

        /**
         * Push events per queued alarm, read by checkNextCall to mark repeats and alerts before
         * logging. Weak keys let an entry go once its alarm is no longer strongly reachable.
         */
        private val pushEventMap = WeakHashMap<DoorBellPushAlarm, PushReceiveEvent>()

        /**
         * 呼叫邀请进入手机
         *
         * @param doorVideoInfo 呼叫邀请
         */
        fun startVideoCall(doorVideoInfo: DoorBellPushAlarm?, pushEvent: PushReceiveEvent?) {
            //关闭门口机铃声
            RingtoneAndVibrateUtil.getInstance().stopRingtoneAndVibrate()

            // Always queued first, and the page takes it from the queue in init(). A launch
            // happens only for an invitation and when no page is active; otherwise checkNextCall
            // starts it later.
            enqueueCall(doorVideoInfo, pushEvent)
            // A null alarm, a non-invitation or an active page means no launch here. Entrance
            // calls first fetch caller info; others log the event as a fresh alert and start the
            // page at once.
            if (!active && doorVideoInfo != null && doorVideoInfo.callingStatus == 1) {
                if (doorVideoInfo.callingType == 4) {
                    // 门禁呼叫
                    startEntranceCall(doorVideoInfo)
                } else {
                    pushEvent?.repeat = 0
                    pushEvent?.alert = 1
                    OblatixLog.log(pushEvent, LogType.INSTANT)
                    val intent = Intent(LocalInfo.getInstance().context, DoorVideoActivity::class.java)
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    LocalInfo.getInstance().context.startActivity(intent)
                }
            }
        }

        /**
         * 入队呼叫邀请
         */
        fun enqueueCall(
            doorVideoInfo: DoorBellPushAlarm?,
            pushEvent: PushReceiveEvent?
        ) {
            // For entrance calls on currentCall's device, a cancellation (3) closes the page and a
            // transfer (2) closes it unless a talk is in progress, when it is only logged. For
            // other devices, both remove the queued alarms; entrance invitations fall through to
            // the common path.
            if (doorVideoInfo?.callingType == 4) {
                // 门禁呼叫
                if (doorVideoInfo.deviceSerial == currentCall?.deviceSerial) {
                    // 当前正在呼叫的设备的取消或转移操作
                    if (doorVideoInfo.callingStatus == 3) {
                        // 点击拒绝
                        ActivityStack.getInstance().finishActivity(DoorVideoActivity::class.java)
                        OblatixLog.log(pushEvent, LogType.INSTANT)
                        return
                    } else if (doorVideoInfo.callingStatus == 2) {
                        if (!inCallStatus) {
                            // 铃声状态下的转移操作
                            ActivityStack.getInstance().finishActivity(DoorVideoActivity::class.java)
                            OblatixLog.log(pushEvent, LogType.INSTANT)
                        } else {
                            // 通话过程中的转移操作
                            OblatixLog.log(pushEvent, LogType.INSTANT)
                        }
                        return
                    }
                }
                // Matching uses TextUtils.equals on the serial, so every queued alarm of that
                // device is removed, and nothing is queued for the cancellation itself.
                if (doorVideoInfo.callingStatus == 2 || doorVideoInfo.callingStatus == 3) {
                    // 等待队列中设备的取消或转移操作
                    val iterator: MutableIterator<DoorBellPushAlarm> = doorVideoInfoQueue.iterator()
                    while (iterator.hasNext()) {
                        val alarm = iterator.next()
                        if (TextUtils.equals(doorVideoInfo.deviceSerial, alarm.deviceSerial)) {
                            iterator.remove()
                        }
                    }
                    return
                }
            }
            if (doorVideoInfo?.callingStatus != 1) {
                // 不是呼叫邀请，直接返回
                return
            }
            // A repeat invitation for the call on screen is logged with repeat = 2 and not queued.
            if (doorVideoInfo.deviceSerial == currentCall?.deviceSerial) {
                // 当前正在通话的重复邀请
                pushEvent?.repeat = 2
                OblatixLog.log(pushEvent, LogType.INSTANT)
                return
            }
            // Each serial appears at most once in the queue. A repeat only refreshes receiveTime
            // on the queued alarm, keeping its place, and logs with repeat = 2.
            for (alarm in doorVideoInfoQueue) {
                /**
                 * 同一个设备在队列中已有呼叫邀请时，只更新接收时间
                 */
                if (TextUtils.equals(doorVideoInfo.deviceSerial, alarm.deviceSerial)) {
                    alarm.receiveTime = System.currentTimeMillis() // 重要，需要更新时间
                    pushEvent?.repeat = 2
                    OblatixLog.log(pushEvent, LogType.INSTANT)
                    return
                }
            }
            // The event is stored before the alarm is queued, so checkNextCall finds it when the
            // alarm reaches the head.
            pushEvent?.let { pushEventMap[doorVideoInfo] = it }
            doorVideoInfoQueue.offer(doorVideoInfo)
        }

        /**
         * 检查并呼叫下一个设备的呼叫邀请
         */
        fun checkNextCall() {
            // Invalid head alarms are logged and removed one by one; the first valid one stays
            // queued for the launched page's init to poll. Example: queue [expired A, valid B]
            // with no active page drops A, sets B's event to repeat = 1 and alert = 1, and
            // launches a page that takes B.
            while (true) {
                val alarm = doorVideoInfoQueue.peek() ?: return
                val event = pushEventMap[alarm]

                /**
                 * 当前已存在呼叫邀请，弹出下一个前，则默认下一个接收到的是重复的呼叫邀请
                 */
                event?.repeat = 1
                if (alarm.isValid) {
                    // With a page already active, the valid head only has its event logged and
                    // waits for that page's onDestroy.
                    if (!active) {
                        event?.alert = 1
                        if (alarm.callingType == 4) {
                            // 门禁呼叫
                            startEntranceCall(alarm)
                        } else {
                            val intent = Intent(
                                LocalInfo.getInstance().context,
                                DoorVideoActivity::class.java
                            )
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            LocalInfo.getInstance().context.startActivity(intent)
                        }
                    }
                    OblatixLog.log(event, LogType.INSTANT)
                    return
                }
                OblatixLog.log(event, LogType.INSTANT)
                doorVideoInfoQueue.poll()
            }
        }

        /**
         * 开启门禁呼叫页面
         *
         * @param doorVideoInfo 呼叫邀请
         */
        private fun startEntranceCall(doorVideoInfo: DoorBellPushAlarm) {
            // The page starts only after the remote caller info arrives. If its status is not
            // "ring", nothing launches and the alarm remains queued.
            EntranceOperationRepository.getCallerInfo(
                doorVideoInfo.deviceSerial,
                doorVideoInfo.channelNo
            )
                .asyncRemote(object : AsyncListener<CallerInfo, VideoGoNetSDKException>() {
                    override fun onResult(callerInfo: CallerInfo, from: From?) {
                        if ("ring" == callerInfo.status) {
                            val intent =
                                Intent(LocalInfo.getInstance().context, DoorVideoActivity::class.java)
                            intent.putExtra("com.videogo.EXTRA_CALLER_INFO", callerInfo)
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            LocalInfo.getInstance().context.startActivity(intent)
                        }
                    }
                })
        }

        /**
         * 接听或转接门禁呼叫
         *
         * @param deviceSerial 设备序列号
         * @param alarmType 报警类型
         * @param handler 处理方
         */
        fun entranceCallHandOffOrAnswer(deviceSerial: String?, alarmType: Int, handler: String?) {
            // For currentCall's serial, type 20 closes the page and type 21 closes it only while
            // still ringing; the queue is left alone. For other serials, every queued alarm with
            // that serial is removed.
            if (TextUtils.equals(deviceSerial, currentCall?.deviceSerial)) {
                // 处理当前正在呼叫的接听或转接
                if (alarmType == 20) {
                    // 呼叫转接
                    ActivityStack.getInstance().finishActivity(DoorVideoActivity::class.java)
                } else if (alarmType == 21) {
                    // 呼叫接听
                    if (!inCallStatus) {
                        // 铃声状态时，其他设备接听
                        ActivityStack.getInstance().finishActivity(DoorVideoActivity::class.java)
                    }
                }
                return
            }
            val iterator: MutableIterator<DoorBellPushAlarm> = doorVideoInfoQueue.iterator()
            while (iterator.hasNext()) {
                val alarm = iterator.next()
                if (TextUtils.equals(deviceSerial, alarm.deviceSerial)) {
                    // 等待队列中处理其他呼叫的接听或转接
                    iterator.remove()
                }
            }
        }

        /**
         * False while the page rings and true during a talk. Transfers and answers from elsewhere
         * close the page only when false, and onDestroy resets it.
         */
        var inCallStatus = false
    }

}
