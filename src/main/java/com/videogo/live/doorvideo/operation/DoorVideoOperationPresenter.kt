/*
 * Runs the door-intercom call screen. It builds the call view from the current item's player data,
 * and handles answer, reject, hang-up, unlock and talk-status changes. initDoorVideoInfo starts a
 * one-shot timer of maxWaitTime seconds, stored in waitSubscriber, that closes the screen if talk
 * is not active when it fires; talkStatusChanged cancels that timer once talk reaches REQUESTING
 * or OPERATING. If the player data is not yet valid, it is refreshed through subscribeAsync before
 * the view is built. The shared flag operationDataHolder.hasTalked, set when talk first reaches
 * OPERATING, later decides whether reject sends hangup or refuse.
 */
package com.videogo.live.doorvideo.operation

import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.live.base.interceptor.OperationCheck
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.BasePlayerOperationPresenter
import com.videogo.live.data.bean.NormalIsapiRes
import com.videogo.live.data.datasource.EntranceOperationRepository
import com.videogo.live.data.datasource.LivePlayerRepository
import com.videogo.live.doorvideo.item.DoorItemDataHolder
import com.videogo.live.doorvideo.item.DoorVideoItemContract
import com.videogo.live.doorvideo.item.DoorVideoItemPresenter
import com.videogo.stat.HikStat
import com.videogo.util.LogUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import java.util.concurrent.TimeUnit

/**
 * @Description: 可视对讲操作Presenter类
 */
class DoorVideoOperationPresenter(
    operationDataHolder: DoorOperationDataHolder<out DoorItemDataHolder>,
    operationView: DoorVideoOperationContract.View<out DoorVideoItemContract.View<DoorVideoItemContract.Presenter>, DoorVideoOperationContract.Presenter<DoorVideoItemContract.Presenter>>
) : BasePlayerOperationPresenter<DoorVideoItemContract.Presenter>(operationDataHolder, operationView)
    , DoorVideoOperationContract.Presenter<DoorVideoItemContract.Presenter> {

    /**
     * Narrows the covariant constructor argument to a concrete type argument so members such as
     * hasTalked can be written; the unchecked cast is not verified for type arguments at runtime.
     */
    @Suppress("UNCHECKED_CAST")
    override val operationDataHolder = operationDataHolder as DoorOperationDataHolder<DoorItemDataHolder>
    @Suppress("UNCHECKED_CAST")
    override val operationView = operationView as DoorVideoOperationContract.View<DoorVideoItemContract.View<DoorVideoItemContract.Presenter>, DoorVideoOperationContract.Presenter<DoorVideoItemContract.Presenter>>

    /**
     * Handle of the pending max-wait timer; it is null when no timer is pending, and disposing it
     * stops the automatic close.
     */
    private var waitSubscriber: Disposable? = null

    override fun initDoorVideoInfo() {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        val doorVideoInfo = playerDataHolder?.getDoorVideoInfo()
        // Both the holder and its door video info are required; if either is missing, only
        // initDataFail is shown and no timer starts.
        if (playerDataHolder != null && doorVideoInfo != null) {
            LogUtil.debugLog("DoorVideoOperation", doorVideoInfo.maxWaitTime.toString())
            // Emits once, so a maxWaitTime of 30 fires the callback a single time after 30
            // seconds.
            val observable = Observable.timer(doorVideoInfo.maxWaitTime, TimeUnit.SECONDS)
            // Leave the call once the maximum wait time passes without an active talk
            waitSubscriber = subscribeAsync(observable, {
                // The status is read again when the timer fires, because talk may have started
                // after the timer was scheduled.
                val operationStatus = currentItemPresenter?.playerDataHolder?.getOperationStatus(OperationType.TALK)
                if (operationStatus != OperationStatus.OPERATING) {
                    operationView.releaseLocks()
                    operationView.getActivity().finish()
                    release()

                }
            })
            // Valid data builds the view at once; otherwise a waiting dialog covers a refresh.
            if (playerDataHolder.isValid()) {
                currentItemPresenter?.initDoorVideoInfo()
                // When device info is missing the count defaults to 1, so the title falls back to
                // deviceName; a device with 2 cameras shows cameraName instead.
                val cameraNum = playerDataHolder.deviceInfo?.cameraInfos?.size ?: 1
                val title = if (cameraNum > 1) {
                    playerDataHolder.cameraName
                } else {
                    playerDataHolder.deviceName
                }
                operationView.initDoorVideoView(title, doorVideoInfo)
            } else {
                operationView.showWaitingDialog()
                // updateData(false) runs inside the callable, so it runs only once subscribed; the
                // returned true just marks completion.
                val valueObservable = Observable.fromCallable {
                    playerDataHolder.updateData(false)
                    return@fromCallable true
                }
                subscribeAsync(valueObservable, {
                    operationView.dismissWaitingDialog()
                    // Validity is checked again after the refresh, and data that is still invalid
                    // ends in initDataFail.
                    if (playerDataHolder.isValid()) {
                        val cameraNum1 = playerDataHolder.deviceInfo?.cameraInfos?.size ?: 1
                        val title1 = if (cameraNum1 > 1) {
                            playerDataHolder.cameraName
                        } else {
                            playerDataHolder.deviceName
                        }
                        operationView.initDoorVideoView(title1, doorVideoInfo)
                        currentItemPresenter?.initDoorVideoInfo()
                    } else {
                        operationView.initDataFail()
                    }
                }
                    , {
                        // On error the waiting dialog is dismissed too, so it does not stay on
                        // screen.
                        operationView.initDataFail()
                        operationView.dismissWaitingDialog()
                    })
            }
        } else {
            operationView.initDataFail()
        }
    }

    @OperationCheck
    override fun answer() {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        // Playback is started first if it has not begun, and talk is requested afterwards.
        if (playerDataHolder?.playStatus == PlayStatus.STATUS_INIT) {
            currentItemPresenter?.startPlay()
        }
        startOperation(OperationType.TALK)
        // ISAPI-capable devices get an answer request by serial and set
        // DoorVideoActivity.inCallStatus; other devices report call status 2 for the call id, and
        // nothing is sent when there is no call id.
        if (playerDataHolder?.supportIsApi == true) {
            EntranceOperationRepository.answer(playerDataHolder.deviceSerial).asyncRemote(null)
            DoorVideoActivity.inCallStatus = true
        } else {
            playerDataHolder?.getCallId()?.let {
                LivePlayerRepository.updateCallStatus(it, 2).asyncRemote(null)
            }
        }
    }

    override fun play() {
        if (currentItemPresenter?.playerDataHolder?.playStatus == PlayStatus.STATUS_INIT) {
            currentItemPresenter?.startPlay()
        }
    }

    @OperationCheck
    override fun reject() {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        // The talk status is captured before stopOperation runs, so the statistics event reflects
        // the state at the moment of rejection.
        val talkStatus = playerDataHolder?.getOperationStatus(OperationType.TALK)
        val playerDataHolder1 = currentItemPresenter?.playerDataHolder
        if (playerDataHolder1?.supportIsApi == true) {
            stopOperation(OperationType.TALK)
            // After a conversation has taken place the device is told to hang up; before that, the
            // call is refused.
            if (operationDataHolder.hasTalked) {
                EntranceOperationRepository.hangup(playerDataHolder1.deviceSerial).asyncRemote(null)
            } else {
                EntranceOperationRepository.refuse(playerDataHolder1.deviceSerial).asyncRemote(null)
            }
        }
        // The event id depends only on whether talk was active, and is sent for ISAPI and
        // non-ISAPI devices alike.
        if (talkStatus == OperationStatus.OPERATING) {
            HikStat.onEvent(19055)
        } else {
            HikStat.onEvent(19053)
        }
    }

    @OperationCheck
    override fun stopDoorVideoCall() {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        val talkStatus = playerDataHolder?.getOperationStatus(OperationType.TALK)
        // The player is quit only once talk has left the INIT state.
        if (talkStatus != OperationStatus.INIT) {
            operationView.quitPlay()
        }
    }

    @OperationCheck
    override fun updateProximityStatus(close: Boolean) {
        // The proximity value is passed straight through, so close true calls
        // setTalkSpeakerType(true).
        if (close) {
            currentItemPresenter?.setTalkSpeakerType(true)
        } else {
            currentItemPresenter?.setTalkSpeakerType(false)
        }
    }

    override fun unlock() {
        val playerDataHolder = currentItemPresenter?.playerDataHolder
        playerDataHolder?.getCallerInfo()?.let {
            // A caller status of "ring" gives unlock type 2 and any other status gives 1; nothing
            // is sent when caller info is null.
            val unlockType = if ("ring" == it.status) 2 else 1
            EntranceOperationRepository.unlock(
                playerDataHolder?.deviceSerial,
                it.lockNum,
                1,
                unlockType
            ).asyncRemote(
                object : AsyncListener<NormalIsapiRes, VideoGoNetSDKException>() {
                    // The unlock result goes to the view only through unlockFail or unlockSuccess.
                    override fun onError(error: VideoGoNetSDKException?) {
                        operationView.unlockFail()
                    }

                    override fun onResult(response: NormalIsapiRes, from: From?) {
                        operationView.unlockSuccess()
                    }

                }
            )
        }
    }

    override fun talkStatusChanged(itemPresenter: PlayerItemContract.ItemPresenter, status: OperationStatus, errorCode: Int) {
        // Status events from item presenters other than the current one are ignored.
        if (itemPresenter != currentItemPresenter) {
            return
        }
        val playerDataHolder = currentItemPresenter?.playerDataHolder ?: return
        when (status) {
            OperationStatus.REQUESTING -> {
                // The timer is cancelled as soon as talk setup begins, so the screen cannot close
                // while the connection is being made.
                waitSubscriber?.dispose()
                waitSubscriber = null
            }
            OperationStatus.OPERATING -> {
                // Marks the conversation as happened, which makes a later reject send hangup
                // instead of refuse.
                operationDataHolder.hasTalked = true
                playerDataHolder.setHasAnswered(true)
                operationView.talkingSuccess(playerDataHolder.supportIsApi)
                waitSubscriber?.dispose()
                waitSubscriber = null
            }
            OperationStatus.FAIL -> {
                operationView.talkingFail()
                when (errorCode) {
                    // The call has already been answered elsewhere
                    361010, 380077, 460010 -> {
                        // The call is marked answered, then presenter resources are released
                        // before the locks, and the activity is finished last.
                        playerDataHolder.setHasAnswered(true)
                        operationView.showToast(R.string.live_video_call_answered)
                        release()
                        operationView.releaseLocks()
                        operationView.getActivity().finish()

                    }
                    else -> {
                        // Any other error shows a toast and leaves the screen open.
                        if (operationDataHolder.hasTalked) {
                            operationView.showToast(R.string.live_door_bell_talk_fail)
                        } else {
                            operationView.showToast(R.string.live_door_bell_talk_fail)
                        }
                    }
                }
            }
            else -> {

            }
        }
    }

    override fun initItemPlayerPresenter(index: Int, deviceSerial: String?, channelNo: Int): DoorVideoItemContract.Presenter {
        // Every item presenter shares the single playerDataHolder from operationDataHolder; index
        // only selects the item view.
        val playerDataHolder = operationDataHolder.playerDataHolder
        val playerItemView = operationView.getPlayerItemView(index)
        val itemPresenter = DoorVideoItemPresenter(playerDataHolder, playerItemView, this)
        // Links the view back to its new presenter so the two refer to each other.
        playerItemView.playerPresenter = itemPresenter
        return itemPresenter
    }

}
