/*
 * Declares the view and presenter contracts for the doorbell call screen. The presenter loads the
 * alarm data, plays, answers, rejects, unlocks and stops the call. The view reports each outcome
 * back to the user and handles screen locks and proximity.
 */
package com.videogo.live.doorvideo.operation

import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.doorvideo.item.DoorVideoItemContract

/**
 *  定义门铃来电操作界面所需的操作，包含View和Presenter的接口定义
 */
interface DoorVideoOperationContract {

    interface View<IV : DoorVideoItemContract.View<out DoorVideoItemContract.Presenter>,
            OP : Presenter<DoorVideoItemContract.Presenter>> :
        PlayerOperationContract.OperationView<IV, OP> {
        fun initDoorVideoView(deviceName: String, doorVideoInfo: DoorBellPushAlarm)

        fun preventTouch()

        fun openKeyguardLock()

        fun initDataFail()

        fun isProximity(): Boolean

        /**
         * showUnlock defaults to false, so callers that pass nothing get a talking screen without
         * the unlock option.
         */
        fun talkingSuccess(showUnlock: Boolean = false)

        fun talkingFail()

        fun unlockSuccess()

        fun unlockFail()

        fun releaseLocks()
    }

    interface Presenter<IP : DoorVideoItemContract.Presenter> :
        PlayerOperationContract.OperationPresenter<IP> {
        fun initDoorVideoInfo()

        fun play()

        fun updateProximityStatus(close: Boolean)

        fun unlock()

        fun answer()

        fun reject()

        fun stopDoorVideoCall()
    }
}
