package com.videogo.live.base.operation

import android.util.SparseArray
import com.videogo.live.R
import com.videogo.live.base.item.OperationStatus
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.log.scene.PlayerSceneType
import com.videogo.util.LogUtil

// Each player operation runs behind a guard that checks whether the presenter
// may act, then runs the operation and logs how long it took.
abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>, PlayerOperationCallBack {


    /**
     * 当前的itemPresenter
     */
    @JvmField
    var currentItemPresenter: IP? = null

    @JvmField
    val itemPresenterArray: SparseArray<IP> = SparseArray()

    // Runs the operation only while this presenter is valid.
    private fun runIfValid(signature: String, operation: () -> Unit) {
        val startTime = System.currentTimeMillis()
        if (!isValid()) {
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation valid signature: $signature" +
                        "   operationPresenter is not valid, method will not execute,please check"
            )
            // A rejected call returns before the finish time is taken, so it logs no cost time.
            return
        }
        operation()
        val finishTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayerOperationInterceptor",
            "check play operation valid signature: $signature   costTime: ${finishTime - startTime}"
        )
    }

    // Runs the operation only while this presenter can operate and, when the first
    // argument is an item presenter, only if it is the current one.
    private fun runIfCanOperate(signature: String, firstArg: Any?, operation: () -> Unit) {
        val startTime = System.currentTimeMillis()
        if (!canOperate()) {
            LogUtil.debugLog(
                "PlayerOperationInterceptor",
                "check play operation can operate signature: $signature" +
                        "   operationPresenter cannot operate, method will not execute,please check"
            )
            return
        }
        // Only a first argument that is an item presenter gets the current-presenter check.
        // Passwords, operation types, levels and flags go straight through.
        if (firstArg is PlayerItemContract.ItemPresenter) {
            val tmpItemPresenter = currentPresenter
            // Compared by reference, so an equal but different presenter instance from an older
            // callback is still rejected.
            if (firstArg !== tmpItemPresenter) {
                LogUtil.debugLog(
                    "PlayerOperationInterceptor",
                    "check play operation can operate signature: $signature" +
                            "   operation call back is not current, method will not execute,please check"
                )
                return
            }
        }
        operation()
        val finishTime = System.currentTimeMillis()
        LogUtil.debugLog(
            "PlayerOperationInterceptor",
            "check play operation can operate signature: $signature   costTime: ${finishTime - startTime}"
        )
    }

    // startPlay
    override fun startAllPlayItem(allowPrepare: Boolean, activeByUser: Boolean) {
        runIfValid("BasePlayerOperationPresenter.startAllPlayItem(..)") {
            (0 until itemPresenterArray.size()).forEach {
                // valueAt walks positions 0 until size(), which follow ascending key order, not
                // the keys themselves.
                val itemPresenter = itemPresenterArray.valueAt(it)
                // With allowPrepare false, paused items are skipped. With it true, every item is
                // started.
                if (allowPrepare || !itemPresenter.playerDataHolder.isPause) {
                    itemPresenter.startPlay(null, activeByUser)
                }
            }
        }
    }

    // startPlay
    override fun startAllPlayByLifeCycle() {
        runIfValid("BasePlayerOperationPresenter.startAllPlayByLifeCycle(..)") {
            (0 until itemPresenterArray.size()).forEach {
                val itemPresenter = itemPresenterArray.valueAt(it)
                val dataHolder = itemPresenter.playerDataHolder
                // The scene is set on every item, even those that are not restarted.
                dataHolder.playScene = PlayerSceneType.LIFE_CYCLE_START
                // The branches are exclusive. Talk is restarted only for an item whose playback
                // needed no restart here.
                if (dataHolder.playStatus == PlayStatus.STATUS_STOP && dataHolder.isStopByLifeCycle) {
                    itemPresenter.startPlay()
                } else if (dataHolder.playStatus == PlayStatus.STATUS_FAIL && !dataHolder.isPrePlayCheckSuccess) {
                    itemPresenter.startPlay()
                } else if (dataHolder.getOperationStatus(OperationType.TALK) != OperationStatus.OPERATING
                    && dataHolder.isStopByLifeCycle_Talk
                ) {
                    itemPresenter.startTalk()
                }
            }
        }
    }

    override fun startPlayItem(index: Int, password: String?) {
        runIfValid("BasePlayerOperationPresenter.startPlayItem(..)") {
            // index is a SparseArray key, not a position. An unknown key gives null and nothing
            // runs.
            itemPresenterArray.get(index)?.startPlay(password)
        }
    }

    override fun startPlayItem() {
        runIfCanOperate("BasePlayerOperationPresenter.startPlayItem(..)", null) {
            // This goes through the guard a second time, so canOperate is checked twice and two
            // cost lines are logged.
            startPlayItem(null)
        }
    }

    override fun startPlayItem(password: String?) {
        runIfCanOperate("BasePlayerOperationPresenter.startPlayItem(..)", password) {
            currentItemPresenter?.startPlay(password)
        }
    }

    override fun startOperation(operationType: OperationType) {
        runIfCanOperate("BasePlayerOperationPresenter.startOperation(..)", operationType) {
            currentItemPresenter?.startOperation(operationType)
        }
    }

    // setVideoLevel
    override fun setVideoLevel(videoLevel: Int) {
        runIfCanOperate("BasePlayerOperationPresenter.setVideoLevel(..)", videoLevel) {
            // The waiting dialog shows even when there is no current item presenter to act on.
            operationView.showWaitingDialog()
            currentItemPresenter?.setVideoLevel(videoLevel, false)
        }
    }

    // talk
    override fun setVoiceTalkMicrophone(open: Boolean) {
        runIfCanOperate("BasePlayerOperationPresenter.setVoiceTalkMicrophone(..)", open) {
            if (open) {
                currentItemPresenter?.openTalkMicrophone()
            } else {
                currentItemPresenter?.closeTalkMicrophone()
            }
        }
    }

    override fun setVideoLevelStart(itemPresenter: PlayerItemContract.ItemPresenter) {
        runIfCanOperate("BasePlayerOperationPresenter.setVideoLevelStart(..)", itemPresenter) {
            operationView.showWaitingDialog(operationView.activity.getString(R.string.live_setting_video_level))
        }
    }

}
