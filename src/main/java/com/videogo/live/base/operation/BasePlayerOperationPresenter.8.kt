package com.videogo.live.base.operation

import com.videogo.live.R
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.log.scene.LivePlayScene
import com.videogo.log.scene.EzvizSceneLog
import com.videogo.log.scene.SceneOperate
import com.videogo.log.scene.SceneOperationLogInfo
import com.videogo.util.CommonUtils

abstract class BasePlayerOperationPresenter<IP : PlayerItemContract.ItemPresenter>(
    @JvmField val operationView: PlayerOperationContract.OperationView<*, *>
) : PlayerOperationContract.OperationPresenter<IP>,
    PlayerOperationCallBack {

    @JvmField
    var currentItemPresenter: IP? = null

    @JvmField
    var valid = false

    override fun setVideoLevelFinished(itemPresenter: PlayerItemContract.ItemPresenter, result: Boolean, errorCode: Int) {
        operationView.dismissWaitingDialog()
        // The waiting dialog is closed before the identity check, so a reply for an item that is
        // no longer selected still closes it but shows no toast or status.
        if (currentItemPresenter !== itemPresenter) {
            return
        }
        if (!result) {
            operationView.showToast(CommonUtils.getErrorTip(operationView.activity, R.string.live_set_video_mode_fail, errorCode))
        } else {
            val currentItemPresenter = currentItemPresenter
            currentItemPresenter?.apply {
                operationView.updateOperationStatus(playerDataHolder.getOperationInfo(OperationType.VIDEO_LEVEL))
            }
        }
    }

    override fun setMicroscopeFinished(itemPresenter: PlayerItemContract.ItemPresenter, result: Boolean, errorCode: Int) {
        if (itemPresenter !== currentItemPresenter) {
            return
        }
        if (!result) {
            operationView.showToast(
                CommonUtils.getErrorTip(operationView.activity, R.string.live_microscope_op_fail, errorCode))
        }
    }


    override fun setAlarmFinished(itemPresenter: PlayerItemContract.ItemPresenter, result: Boolean, status: String?) {
        // Here the check runs first, so replies for other items also leave the dialog as it is.
        if (itemPresenter !== currentItemPresenter) {
            return
        }

        operationView.dismissWaitingDialog()
        // A failure with a null status shows no toast.
        if (!result && status != null) {
            operationView.showToast(status)
        }
        if (result) {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.ALARM))
        }
    }

    override fun setTalkModeFinished(itemPresenter: PlayerItemContract.ItemPresenter, result: Boolean, errorCode: Int) {
        operationView.dismissWaitingDialog()
        if (!result) {
            operationView.showToast(R.string.live_talk_mode_switch_fail)
        } else {
            operationView.updateOperationStatus(itemPresenter.playerDataHolder.getOperationInfo(OperationType.TALK))
        }
    }

    override fun setSelectPlayItem(itemPresenter: IP?) {
        // Selecting the item that is already current does nothing: no scene log and no sound
        // reset.
        if (currentItemPresenter === itemPresenter) {
            return
        }

        val logInfo = SceneOperationLogInfo.builder().sceneInfo(LivePlayScene.ITEM_CHECK)
            .extra(itemPresenter?.playerDataHolder?.cameraKey).operationStatus(SceneOperate.COMMAND)

        EzvizSceneLog.with(operationView.activity).sceneLog(logInfo.build())

        // The outgoing item gets setSoundStatus(false, false) before the switch; only the new
        // item's sound state is then reapplied through changeSoundStatus.
        currentItemPresenter?.setSoundStatus(false, false)
        currentItemPresenter = itemPresenter
        currentItemPresenter?.also { presenter ->
            changeSoundStatus(presenter.playerDataHolder.isOpenSound)
            operationView.updatePlayStatus(presenter.playerDataHolder.playStatus)
            operationView.updateOperationStatus(presenter.playerDataHolder.operationInfoList)
        }
        // Every presenter's selectStatus is rewritten, so at most one item is marked selected, and
        // none when itemPresenter is null.
        getAllPresenters().forEach {
            it.playerDataHolder.selectStatus = it === currentItemPresenter
        }
    }

    override fun setSelectPlayItem(index: Int) {
        // Index-based selection is ignored while valid is false, which is its initial value.
        if (!valid) {
            return
        }
        setSelectPlayItem(getItemPresenter(index))
    }

    override fun setTalkMode(isOpen: Boolean) {
        // The dialog is closed in setTalkModeFinished.
        operationView.showWaitingDialog()
        currentItemPresenter?.switchTalkMode(isOpen)
    }

    override fun setTalkTransportMode(isOpen: Boolean) {
        currentItemPresenter?.apply {
            setTalkStatus(isOpen)
        }
    }
}
