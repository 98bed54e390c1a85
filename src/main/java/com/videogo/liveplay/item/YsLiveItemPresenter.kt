package com.videogo.liveplay.item

import android.graphics.Bitmap
import android.os.Build
import android.support.annotation.UiThread
import android.view.View

import com.videogo.exception.VideoGoNetSDKException
import com.videogo.liveplay.R
import com.videogo.play.component.base.item.OperationType
import com.videogo.restful.VideoGoNetSDK
import com.videogo.restful.bean.req.PresetSet
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.util.BitmapUtil
import com.videogo.util.FilePathUtils
import com.videogo.util.LocalInfo

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.functions.Function
import io.reactivex.schedulers.Schedulers

import java.io.File
import java.util.concurrent.Callable
import java.util.concurrent.TimeUnit

/**
 * Drives one live item: wires data-holder callbacks into the view and owns every subscription it
 * starts in compositeDisposable.
 */
class YsLiveItemPresenter constructor(
        @JvmField val itemView: YsLiveItemView,
        val playerDataHolder: CPlayerDataHolder,
        private val model: LiveModel
) {

    /**
     * The view is only updated when record(...) returns true, so repeated values may not reach it.
     */
    private var infraredRefresher: BatchRefresher = BatchRefresher(1000)
    private var talkRefresher: BatchRefresher = BatchRefresher(1000)
    private var enlargeRefresher: BatchRefresher = BatchRefresher(1000)
    private var cloudRecordRefresher: BatchRefresher = BatchRefresher(1000)
    private val compositeDisposable: CompositeDisposable = CompositeDisposable()

    /**
     * Listeners and sub-presenters are attached before updatePresenter() starts the requests, so
     * their results have somewhere to go.
     */
    fun init() {
        infraredRefresher.setCallback(InfraredAlarmCallback(this.playerDataHolder, this.itemView))
        talkRefresher.setCallback(TalkStatusCallback(this.playerDataHolder, this.itemView))
        enlargeRefresher.setCallback(EnlargeStatusCallback(this.itemView))
        playerDataHolder.onOldDeviceRiskLoopStateListenerChanged = OldDeviceRiskLoopStateListener(this.itemView)
        playerDataHolder.onTalkLoopStateListenerChanged = TalkLoopStateListener(this.itemView)
        playerDataHolder.onPlayDoStateListener = PlayDoStateListener(this.itemView)
        playerDataHolder.onPlayLimitTaskListener = LiveLimitTaskListener(this.itemView)
        playerDataHolder.onCloudRecordListener = CloudRecordListener(this.cloudRecordRefresher, this.playerDataHolder, this.itemView)
        this.itemView.onPlayingPresenter = playingPresenter()
        this.itemView.onStopPresenter = stopPresenter()
        this.itemView.setLiveStatus(false)
        this.playerDataHolder.onDeviceUpdateListener = DeviceUpdateListener(this.itemView)
        updatePresenter()
    }

    private fun updatePresenter() {
        // Disposes earlier subscriptions first. This also cancels any record, talk, privacy,
        // preset or limit work still held in the same composite.
        compositeDisposable.clear()
        RxUtil.addDisposable(compositeDisposable,
                model.updateLiveInfo(playerDataHolder)
                        .subscribe {
                            playerDataHolder.getOperationInfo(OperationType.TALK, true).talkVolume =
                                    it.optionals.talkSpeakerVolume
                        }
        )
        RxUtil.addDisposable(compositeDisposable, updateConnectionStatus())
        RxUtil.addDisposable(compositeDisposable, model.updateShuntInfo(playerDataHolder))
    }

    private fun updateConnectionStatus(): Disposable? {
        val cameraInfoEx = playerDataHolder.cameraInfoEx

        // A null cameraInfoEx makes deviceStatus null, which is != 1, so it also takes the offline
        // branch. So does an unencrypted device with a non-empty verify code.
        if ((cameraInfoEx?.deviceStatus != 1) ||
                (cameraInfoEx != null && cameraInfoEx.isEncrypt != 1 && !StringUtils.isEmptyOrNullStr(cameraInfoEx.verifyCode))) {
            val message = StringUtils.getResString(R.string.play_no_online)
            // The -1 is never read; it only carries the notice onto the main thread.
            return Observable.just(-1)
                    .compose(Rx.switchMainThreadTransformer())
                    .subscribe({ showNoticeMessage(message) })
        }
        return model.updatePlayConnection(playerDataHolder)
                .compose(Rx.switchMainThreadTransformer())
                .subscribe({ itemView.updateTtsStatus(it) })
    }

    private fun showNoticeMessage(message: String) {
        showAlarmDot(View.GONE)
        showSelectedLayout()
        itemView.showLiveNotOnline(message)
    }

    private fun removeAlarmDot() {
        itemView.onAlarmDotNum(0)
    }

    private fun showInfraredAlarm(state: Int) {
        if (infraredRefresher.record(state == 1)) {
            itemView.showInfraredAlarm(state == 1)
        }
    }

    private fun showTalkStatus(hasAudio: Boolean) {
        if (talkRefresher.record(hasAudio)) {
            itemView.updateTalk(hasAudio)
        }
    }

    private fun showEnlargeStatus(isSupport: Boolean) {
        if (enlargeRefresher.record(isSupport)) {
            itemView.updateEnlarge(isSupport)
        }
    }

    /**
     * Each call builds a new StopPresenter, distinct from the one stored on
     * itemView.onStopPresenter. destroy() runs before setPlayerDataHolder.
     */
    private fun stopPresenter(): StopPresenter {
        val presenter = object : StopPresenter() {
            override fun stopLive() {
                model.stopLive(playerDataHolder)
                cloudRecordRefresher.record(false)
            }
        }
        // Cleared before it is bound to the data holder.
        presenter.destroy()
        return presenter.setPlayerDataHolder(playerDataHolder)
    }

    fun stop(isStop: Boolean) {
        stopPresenter().stop(isStop)
    }

    /**
     * Hides the alarm info, infrared hint and alarm dot before playback starts.
     */
    fun onStart() {
        showPrePlayerView()
        playerDataHolder.start()
    }

    /**
     * Cancels pending requests; the refreshers are kept until onDestroy().
     */
    fun onStop() {
        playerDataHolder.stop()
        compositeDisposable.clear()
    }

    fun onDestroy() {
        infraredRefresher.destroy()
        talkRefresher.destroy()
        enlargeRefresher.destroy()
        cloudRecordRefresher.destroy()
    }

    fun getImage(): Bitmap? {
        return playerDataHolder.playerChannel.capture()
    }

    /**
     * If the channel is not playing, the status is reset to false and nothing is recorded.
     */
    fun record(delegator: PermissionRequestDelegator, isRecording: Boolean) {
        val playerChannel = playerDataHolder.playerChannel
        if (playerChannel.isPlaying) {
            itemView.updateRecordStatus(isRecording)
            if (isRecording) {
                if (!playerChannel.isSupportLocalRecord) {
                    return
                }
                RxUtil.addDisposable(compositeDisposable,
                        Observable.defer(RecordObservable(this.playerDataHolder))
                                .subscribeOn(Schedulers.io())
                                .compose<Boolean>(delegator.permissionTransformer())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(Consumer<Boolean> { aBoolean ->
                                    if (!aBoolean) {
                                        itemView.showToast(R.string.some_functions_failed)
                                        itemView.updateRecordStatus(false)
                                    }
                                }, ConsumerError()))
            } else {
                if (!playerChannel.isSupportLocalRecord) {
                    return
                }
                // The file is cleared after stopping so a later start does not find the old one.
                playerChannel.stopLocalRecord(playerChannel.recordFile, true)
                playerChannel.recordFile = null
            }
        } else {
            itemView.showToast(R.string.realplay_stop_record)
            itemView.updateRecordStatus(false)
        }
    }

    fun privacy(isEncrypt: Boolean) {
        // Only LIVE players can change privacy.
        if (playerDataHolder.playerType != CPlayerDataHolder.PlayerType.LIVE) return
        val cameraInfoEx = playerDataHolder.cameraInfoEx
        RxUtil.addDisposable(compositeDisposable,
                model.updatePrivacyStatus(cameraInfoEx, isEncrypt)
                        .compose(Rx.switchMainThreadTransformer())
                        .subscribe({ itemView.updatePrivacy(isEncrypt) },
                                { throwable ->
                                    throwable.printStackTrace()
                                    itemView.showToast(R.string.some_functions_failed)
                                    // On failure the toggle goes back to its previous state.
                                    itemView.updatePrivacy(!isEncrypt)
                                    itemView.showCloudError()
                                }
                        ))
    }

    private fun talk(isOpen: Boolean) {
        // The view changes first, then is reverted if the channel is not playing.
        itemView.updateTalkStatus(isOpen)
        if (isOpen) {
            val playerChannel = playerDataHolder.playerChannel
            if (!playerChannel.isPlaying) {
                itemView.showToast(R.string.camera_off_line_can_not_vtalk)
                itemView.updateTalkStatus(!isOpen)
                return
            }

            RxUtil.addDisposable(compositeDisposable,
                    Observable.defer(Callable { model.startTalkObservable(playerDataHolder) })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ConsumerError()))
        } else {
            itemView.showToast(R.string.stop_vtalk)
            RxUtil.addDisposable(compositeDisposable,
                    model.stopTalkObservable(playerDataHolder)
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe())
        }
    }

    /**
     * Forwards playback events to the view. Shunt v2, sleeper, TV wall release and battery state
     * are ignored here.
     */
    private fun playingPresenter(): PlayingPresenter {
        val presenter = object : PlayingPresenter() {
            override fun risk(isRisk: Boolean) {
                showRefreshedPlayView()
                this@YsLiveItemPresenter.showSelectedLayout()
                this@YsLiveItemPresenter.showAlarmDot(View.VISIBLE)
            }

            override fun shunt(isShunting: Boolean) {
                model.openShunt(this@YsLiveItemPresenter.playerDataHolder)
            }

            override fun shuntV2(vTDUList: List<VTDUWrapper>) {
                // ignore
            }

            @UiThread
            override fun showAssistant(assistantAvailable: Boolean) {
                this@YsLiveItemPresenter.itemView.showAssistant(assistantAvailable)
            }

            override fun sleeper(isSleeping: Boolean) {
                // ignore
            }

            override fun alarmState(alarmState: Boolean) {
                this@YsLiveItemPresenter.itemView.setDefenseState(alarmState)
            }

            @UiThread
            override fun showTalkOperation(showTalkOperation: Boolean) {
                this@YsLiveItemPresenter.itemView.showTalkOperation(showTalkOperation)
            }

            @UiThread
            override fun showEnlargeOperation(showEnlargeOperation: Boolean) {
                this@YsLiveItemPresenter.itemView.showEnlargeOperation()
                this@YsLiveItemPresenter.removeAlarmDot()
            }

            override fun showInfraredStatus(showInfraredStatus: Int) {
                this@YsLiveItemPresenter.showInfraredAlarm(showInfraredStatus)
            }

            @UiThread
            override fun releaseTvModeWall() {
                // ignore
            }

            @UiThread
            override fun showNoAlarm() {
                this@YsLiveItemPresenter.itemView.tvAlarmInfo.visibility = View.GONE
            }

            @UiThread
            override fun batteryState(batteryState: Int) {
                // ignore
            }

            override fun talkStatus(hasAudio: Boolean) {
                this@YsLiveItemPresenter.showTalkStatus(hasAudio)
            }

            override fun enlargeStatus(isSupport: Boolean) {
                this@YsLiveItemPresenter.showEnlargeStatus(isSupport)
            }

            override fun displayAlarmInfo(values: Array<String>?, visibility: Int) {
                this@YsLiveItemPresenter.itemView.setAlarmMessage(values, visibility)
            }

            @UiThread
            override fun error(errorCode: Int) {
                this@YsLiveItemPresenter.showAlarmDot(View.VISIBLE)
                showRefreshedPlayView()
            }

            @UiThread
            override fun showMessage(message: String) {
                this@YsLiveItemPresenter.showNoticeMessage(message)
                showRefreshedPlayView()
            }

            @UiThread
            override fun result(result: Boolean) {
                if (result) {
                    showRefreshedPlayView()
                    showAlarmDot(View.VISIBLE)
                }
            }

            @UiThread
            override fun videoLevel(isPlaying: Boolean) {
                this@YsLiveItemPresenter.itemView.updateVideoLevelStatus(isPlaying)
            }

            @UiThread
            override fun onRestartOperation() {
                this@YsLiveItemPresenter.itemView.restartOperation()
            }
        }
        // Cleared before it is bound to the data holder, like the stop presenter.
        presenter.destroy()
        return presenter.setPlayerDataHolder(playerDataHolder)
    }

    fun onSelected(isSelected: Boolean) {
        itemView.setLiveSquareSelected(isSelected)
    }

    fun clearDefinition() {
        itemView.updateVideoLevelStatus(false)
    }

    fun definition(videoLevel: Int) {
        val cameraInfoEx = playerDataHolder.cameraInfoEx
        val playerChannel = playerDataHolder.playerChannel

        // Without 3D video support the level is left as it is, and the status is shown as active
        // with a toast.
        if (!cameraInfoEx.support3DVideo()) {
            clearDefinition()
            itemView.showToast(R.string.only_live_can_clear)
            itemView.updateVideoLevelStatus(true)
            return
        }

        // Sends MSG_STOP_VOICE before the level changes.
        AppManager.getInstance().getMessageHandler().sendEmptyMessage(MessageCodes.MSG_STOP_VOICE)

        itemView.updateVideoLevelStatus(false)

        playerChannel.videoLevel = videoLevel

        // Only a playing channel reconnects. Otherwise only the stored level changes.
        if (playerChannel.isPlaying) {
            playerChannel.reconnect()
        }
    }

    private fun showPrePlayerView() {
        itemView.showPrePlayer()
        itemView.tvAlarmInfo.visibility = View.GONE
        itemView.setVisibilityInfraredAlarm(View.GONE)
        removeAlarmDot()
    }

    private fun showAlarmDot(visibility: Int) {
        itemView.onAlarmDotNum(1)
    }

    fun showSelectedLayout() {
        itemView.onSelectedLlControlLayout()
        itemView.onSelectedLlControlLayout2()
    }

    private fun showRefreshedPlayView() {
        itemView.onSelectedFlPlayView()
        itemView.showMessageLayout()
        itemView.showDeviceInfoTip()
        // Maps the boolean flag to the 1/0 state the view takes.
        itemView.showInfraredAlarm(if (playerDataHolder.operationInfo.isInfraredAlarm) 1 else 0)
    }

    fun setVoiceStatus(isOpen: Boolean) {
        model.setVoiceStatus(playerDataHolder)
    }

    private fun retryStartVTalk(delegator: PermissionRequestDelegator) {
        // talk(true) runs only when the check returns true straight away. Otherwise only the
        // callback runs, once the request has an answer.
        if (delegator.checkAndRequestAudioRecordPermission { granted ->
                    delAllMessage()
                    if (granted) {
                        itemView.showCloudOrPlayError()
                    }
                }) {
            talk(true)
        }
    }

    private fun delAllMessage() {
        VideoGOUtil.getInstance().delAllMessage(0)
    }

    fun talk(delegator: PermissionRequestDelegator, openTalk: Boolean) {
        // Below Lollipop, talk opens or closes directly. From Lollipop on, it goes through the
        // audio-record permission check.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            talk(openTalk)
        } else {
            retryStartVTalk(delegator)
        }
    }

    fun shuntClientEnterBackGround() {
        val shuntingStatus = playerDataHolder.shuntStatus
        model.shuntEnterBackGround(shuntingStatus)
    }

    fun addPtzPreset() {
        // captures the current frame, uploads it with the new preset and stores the preset locally
        val observable = Observable.defer(Callable<Observable<DevicePreset>> {
            // getImage() runs inside defer, so on the io thread.
            val image = getImage()
            val set = PresetSet()
            set.subSerial = playerDataHolder.deviceSerial
            set.channelNo = playerDataHolder.channelNo
            // A failed capture still uploads the preset, just without an image.
            if (image == null) {
                itemView.showToast(R.string.liveplay_capture_failed)
            } else {
                val filePath = FilePathUtils.getFilePath(LocalInfo.getInstance().getContext())
                // The same temp path is used every time, so each capture replaces the last one.
                val file = File(filePath, "/CaptureImage/temp")
                BitmapUtil.saveBitmapToFile(file, image)
                set.filedata = file
            }
            val cameraInfoEx = playerDataHolder.cameraInfoEx
            val preset: DevicePreset
            try {
                preset = VideoGoNetSDK.getInstance().setDevicePreset(set)
                // The preset is stored on cameraInfoEx only after the server call succeeds. An SDK
                // exception becomes an error for ConsumerError.
                cameraInfoEx?.addDevicePreset(preset)
            } catch (e: VideoGoNetSDKException) {
                e.printStackTrace()
                return@Callable Observable.error<DevicePreset>(e)
            }
            Observable.just(preset)
        })
        RxUtil.addDisposable(compositeDisposable,
                observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(Consumer<DevicePreset> { }, ConsumerError()))
    }

    fun updatePlayLimitTask() {
        // A single-element array lets the flatMap lambda pass the limit time to the subscriber.
        val limitTime = LongArray(1)
        // after the limit time has passed, emit once per second for six seconds
        val observable = Observable.fromCallable { playerDataHolder.playLimitTime }
                .flatMap(Function<Int, Observable<Long>> { time: Int ->
                    if (time > 0) {
                        limitTime[0] = time.toLong()
                        // With time = 30: values 5, 4, 3, 2, 1, 0 arrive at 30, 31 … 35 seconds.
                        Observable.interval(time.toLong(), 1L, TimeUnit.SECONDS).take(6L)
                                .map { 5 - it }
                    } else {
                        // A limit of zero or less completes with no updates.
                        Observable.empty()
                    }
                })
        RxUtil.addDisposable(compositeDisposable,
                observable.observeOn(AndroidSchedulers.mainThread())
                        .subscribe { itemView.updatePlayLimit(limitTime[0], it) })
    }
}
