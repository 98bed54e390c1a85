/*
 * Drives the doorbell call screen. It serves as the operation view the presenter calls back and as
 * the listener for the screen's buttons, passing clicks to the presenter and showing the results.
 * On construction it keeps the screen on, disables the keyguard, sets up proximity handling and
 * prepares a looping ringtone. The ringtone starts in initDoorVideoView and stops once talking
 * succeeds. Proximity readings update both the presenter and a local flag that isProximity
 * returns. Lifecycle hooks register or unregister the sensor listener and stop the call.
 * releaseLocks frees the ringtone, the keyguard lock and the wake lock on destroy or hang-up.
 */
package com.videogo.live.doorvideo.operation

import android.annotation.SuppressLint
import android.app.KeyguardManager
import android.content.Context
import android.hardware.Sensor
import android.hardware.SensorEvent
import android.hardware.SensorEventListener
import android.hardware.SensorManager
import android.media.MediaPlayer
import android.os.Build
import android.os.PowerManager
import android.view.WindowManager
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.R
import com.videogo.live.base.operation.BasePlayerActivity
import com.videogo.live.base.operation.BasePlayerOperationViewController
import com.videogo.live.doorvideo.item.DoorVideoItemContract
import com.videogo.live.doorvideo.item.DoorVideoItemViewController
import com.videogo.live.doorvideo.item.DoorVideoItemViewHolder
import com.videogo.privacy.PrivacyMethod
import com.videogo.util.ToastUtils

class DoorVideoOperationViewController(private val activity: BasePlayerActivity, private val operationViewHolder: DoorOperationViewHolder) :
    BasePlayerOperationViewController<DoorVideoItemContract.View<DoorVideoItemContract.Presenter>, DoorVideoOperationContract.Presenter<DoorVideoItemContract.Presenter>>(
        activity, operationViewHolder
    ),
    DoorVideoOperationContract.View<DoorVideoItemContract.View<DoorVideoItemContract.Presenter>, DoorVideoOperationContract.Presenter<DoorVideoItemContract.Presenter>>,
    DoorVideoOperationListener {

    private var mPowerManager: PowerManager? = null
    private var mKeyguardLock: KeyguardManager.KeyguardLock? = null
    private var mKeyguardManager: KeyguardManager? = null
    private var proximity = false

    private var mProximitySensor: Sensor? = null
    private var mSensorManager: SensorManager? = null
    private var mWakeLock: PowerManager.WakeLock? = null
    private var mSensorEventListener: SensorEventListener? = null
    private var defaultScreenBrightness = 0f
    private var mMediaPlayer: MediaPlayer?=null

    /**
     * The listener is set outside the try, so buttons work even if setup fails. Any exception from
     * a system service or ringtone creation is printed and skips the remaining steps. For example,
     * if openKeyguardLock throws, proximity handling and the ringtone are never set up, and
     * mMediaPlayer stays null, so later ?. calls do nothing.
     */
    init {
        operationViewHolder.setOperationListener(this)
        try {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

            mPowerManager = activity.getSystemService(Context.POWER_SERVICE) as PowerManager

            //关闭系统锁屏
            openKeyguardLock()
            //贴近听筒时熄屏防误触
            preventTouch()
            // MediaPlayer.create returns null when it cannot prepare the resource, which is why
            // every later use goes through ?.
            mMediaPlayer =MediaPlayer.create(activity, R.raw.live_video_intercom_ring)
            mMediaPlayer?.setLooping(true)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Closes the screen outright when the presenter cannot load the call data.
     */
    override fun initDataFail() {
        activity.finish()
    }

    override fun initDoorVideoView(deviceName: String, doorVideoInfo: DoorBellPushAlarm) {
        mMediaPlayer?.start()
        operationViewHolder.initDoorVideoInfo(deviceName, doorVideoInfo)
    }

    override fun isProximity(): Boolean {
        return proximity
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun openKeyguardLock() {
        // This local mWakeLock shadows the field. It is a short-lived lock whose
        // ACQUIRE_CAUSES_WAKEUP turns the screen on. It is released after the keyguard is disabled
        // and is never seen by releaseLocks.
        val mWakeLock = mPowerManager?.newWakeLock(
            PowerManager.SCREEN_DIM_WAKE_LOCK or PowerManager.ACQUIRE_CAUSES_WAKEUP,
            "WakeLock"
        )
        if (mWakeLock != null && !mWakeLock.isHeld) {
            mWakeLock.acquire()
        }
        mKeyguardManager = activity.getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager
        // Kept in the field so releaseLocks can re-enable the keyguard later.
        mKeyguardLock = mKeyguardManager?.newKeyguardLock("")
        mKeyguardLock?.disableKeyguard()
        mWakeLock?.release()
    }

    override fun pageDestroy() {
        super.pageDestroy()
        releaseLocks()
    }

    /**
     * Re-registers only when preventTouch managed to set up the manager, the listener and a
     * proximity sensor. On devices without the sensor, nothing is registered.
     */
    override fun pageRestart() {
        super<BasePlayerOperationViewController>.pageRestart()
        if (null != mSensorManager && null != mSensorEventListener && null != mProximitySensor) {
            mSensorManager?.registerListener(
                mSensorEventListener, mProximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    /**
     * The sensor listener is removed while the page is stopped, and each stop also ends the call
     * through the presenter.
     */
    override fun pageStop() {
        super<BasePlayerOperationViewController>.pageStop()
        if (null != mSensorEventListener) {
            if (null != mSensorEventListener) {
                mSensorManager?.unregisterListener(mSensorEventListener)
            }
        }
        getOperationPresenter()?.stopDoorVideoCall()
    }

    @SuppressLint("InvalidWakeLockTag")
    override fun preventTouch() {
        // This is true only on API 21+ when the power manager supports proximity screen-off. In
        // that case the wake lock turns the screen off. Otherwise the listener dims the window
        // brightness to 0 itself.
        val supportWakeLock =
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && mPowerManager?.isWakeLockLevelSupported(
                PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK
            ) == true
        if (supportWakeLock) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                mWakeLock = mPowerManager?.newWakeLock(
                    PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                    "DoorVideo"
                )
            }
            if (mWakeLock != null && !mWakeLock!!.isHeld) {
                mWakeLock?.acquire()
            }
        }
        mSensorManager = activity.getSystemService(Context.SENSOR_SERVICE) as SensorManager
        val attributes = activity.window.attributes
        // Saved so the brightness can be restored when the sensor reports far again.
        defaultScreenBrightness = attributes.screenBrightness
        mSensorEventListener = object : SensorEventListener {
            override fun onSensorChanged(event: SensorEvent) {
                val sensor = event.sensor
                if (sensor.type == Sensor.TYPE_PROXIMITY) {
                    if (event.values.isNotEmpty()) {
                        // Any distance below the sensor's maximum range is treated as near; the
                        // maximum range counts as far.
                        if (event.values[0] < sensor.maximumRange) {
                            if (!supportWakeLock) {
                                attributes.screenBrightness = 0f
                            }
                            // The presenter is notified before the local flag changes, so
                            // isProximity still returns the old value during that call.
                            getOperationPresenter()?.updateProximityStatus(true)
                            setProximity(true)
                        } else {
                            if (!supportWakeLock) {
                                attributes.screenBrightness = defaultScreenBrightness
                            }
                            getOperationPresenter()?.updateProximityStatus(false)
                            setProximity(false)
                        }
                        // Writes the captured attributes back so a brightness change takes effect.
                        // This also runs when supportWakeLock is true, leaving brightness
                        // unchanged.
                        activity.window.attributes = attributes
                    }
                }
            }

            override fun onAccuracyChanged(sensor: Sensor, accuracy: Int) {}
        }
        var sensorList: List<Sensor?>? = null
        if (null != mSensorManager) {
            sensorList = PrivacyMethod.getSensorList(
                mSensorManager!!,
                Sensor.TYPE_PROXIMITY
            )
        }
        // Only the first proximity sensor returned is used. With none, mProximitySensor stays
        // null, no listener is registered and isProximity stays false.
        if (null != sensorList && sensorList.isNotEmpty()) {
            mProximitySensor = sensorList[0]
        }

        //register
        if (null != mSensorManager && null != mSensorEventListener && null != mProximitySensor) {
            mSensorManager?.registerListener(
                mSensorEventListener,
                mProximitySensor,
                SensorManager.SENSOR_DELAY_NORMAL
            )
        }
    }

    fun setProximity(proximity: Boolean) {
        this.proximity = proximity
    }

    /**
     * The waiting dialog stays up until talkingSuccess or talkingFail dismisses it.
     */
    override fun onAnswerClick() {
        showWaitingDialog()
        getOperationPresenter()?.answer()
    }

    /**
     * The order is reject the call, free the ringtone and locks, release the presenter, then close
     * the screen.
     */
    override fun onHangUpClick() {
        getOperationPresenter()?.reject()
        releaseLocks()
        getOperationPresenter()?.release()
        activity.finish()
    }

    override fun onPlayClick() {
        getOperationPresenter()?.play()
    }

    override fun onSilentClick(open: Boolean) {
        getOperationPresenter()?.setVoiceTalkMicrophone(open)
    }

    /**
     * The unlock hint dialog is dismissed by unlockSuccess or unlockFail.
     */
    override fun onUnlockClick() {
        showWaitingDialog(R.string.live_unlock_hint)
        getOperationPresenter()?.unlock()
    }

    /**
     * Stops the ringtone first, so it does not keep looping once the talk is connected.
     */
    override fun talkingSuccess(showUnlock: Boolean) {
        mMediaPlayer?.stop()
        dismissWaitingDialog()
        operationViewHolder.talkSuccess(showUnlock)
    }

    /**
     * The index is unused: each call builds a fresh holder and controller.
     */
    override fun initItemViewController(index: Int): DoorVideoItemViewController {
        val itemViewHolder = DoorVideoItemViewHolder(activity)
        return DoorVideoItemViewController(activity, itemViewHolder)
    }

    /**
     * Identity mapping, since there is only one play window.
     */
    override fun getItemViewIndex(dataIndex: Int): Int {
        return dataIndex
    }

    override fun talkingFail() {
        dismissWaitingDialog()
    }

    override fun unlockSuccess() {
        dismissWaitingDialog()
        ToastUtils.showShort(R.string.live_unlock_success)
    }

    override fun unlockFail() {
        dismissWaitingDialog()
        ToastUtils.showShort(R.string.live_unlock_fail)
    }

    /**
     * All steps share one try, so an exception stops the rest. Clearing mMediaPlayer makes a later
     * initDoorVideoView a no-op. mWakeLock is released and cleared only when held. Otherwise the
     * field keeps its reference.
     */
    override fun releaseLocks() {
        //release ringtone, keyguard lock and wake lock.
        try {
            mMediaPlayer?.stop()
            mMediaPlayer?.release()
            mMediaPlayer=null
            if (null != mKeyguardLock) {
                mKeyguardLock?.reenableKeyguard()
                mKeyguardLock = null
            }
            if (null != mWakeLock) {
                if (mWakeLock!!.isHeld) {
                    mWakeLock?.release()
                    mWakeLock = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        const val TAG = "DoorVideoOperationViewController"
    }
}
