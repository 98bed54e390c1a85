/*
 * Permission callback for starting voice talk. On either grant path it builds a new
 * VoiceTalkManager on the presenter, sets it up from the TALK operation info, the camera, the
 * device and the player handler, and hands it to the real-player helper to start. Denial or cancel
 * reports a talk failure instead. Both grant methods repeat the same steps, so a change to one
 * must also be made to the other.
 */
package com.videogo.play.component.base.item

import com.videogo.util.PermissionUtils
import com.videogo.voicetalk.VoiceTalkManager

/**
 * 开始对讲权限请求监听器
 */
class StartTalkPermissionListener(private val presenter: BasePlayerItemPresenter, private val logId: Array<String>) : PermissionUtils.RequestPermissionInterface {

    override fun permissionGranted(requestCode: Int) {
        presenter.mVoiceTalkManager = VoiceTalkManager(presenter.playerItemView.context ,
            presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk)
        presenter.mVoiceTalkManager?.setCameraInfo(presenter.playerItemDataHolder.getCameraInfoEx(), presenter.playerItemDataHolder.getDeviceInfoEx())
        presenter.mVoiceTalkManager?.setNvrCameraTalk(presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).nvrCameraTalk)
        presenter.mVoiceTalkManager?.setHandler(presenter.playerHandler)
        // Uses only logId[1], so the array needs at least two entries; if mRealPlayerHelper is
        // null the new manager is kept but no talk starts.
        presenter.mRealPlayerHelper?.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
    }

    override fun permissionDenied(requestCode: Int) {
        presenter.handleVoiceTalkFailed(0, 0)
    }

    override fun onPermissionCancel() {
        presenter.handleVoiceTalkFailed(0, 0)
    }

    override fun onPermissionGet() {
        presenter.mVoiceTalkManager = VoiceTalkManager(presenter.playerItemView.context,
            presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).isDuplexTalk)
        presenter.mVoiceTalkManager?.setCameraInfo(presenter.playerItemDataHolder.getCameraInfoEx(), presenter.playerItemDataHolder.getDeviceInfoEx())
        presenter.mVoiceTalkManager?.setNvrCameraTalk(presenter.playerItemDataHolder.getOperationInfo(OperationType.TALK).nvrCameraTalk)
        presenter.mVoiceTalkManager?.setHandler(presenter.playerHandler)
        presenter.mRealPlayerHelper?.startVoiceTalkTask(presenter.mVoiceTalkManager, logId[1])
    }

}
