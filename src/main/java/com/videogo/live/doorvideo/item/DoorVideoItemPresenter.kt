/*
 * Drives a door video player item from its data holder. initDoorVideoInfo chooses the encrypted
 * state and full mode, passes the doorbell alarm to the view, then applies the fisheye correction
 * mode when supported. Battery operation updates are ignored, and the record permission hint is
 * read through the view's activity.
 */
package com.videogo.live.doorvideo.item

import android.app.Activity
import com.facebook.react.uimanager.ThemedReactContext
import com.videogo.device.YSDeviceCategory
import com.videogo.live.base.item.BasePlayerItemPresenter
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayStatus
import com.videogo.live.base.operation.PlayerOperationCallBack

class DoorVideoItemPresenter(
    playerDataHolder: DoorItemDataHolder,
    private val itemView: DoorVideoItemContract.View<DoorVideoItemContract.Presenter>,
    operationCallBack: PlayerOperationCallBack
): BasePlayerItemPresenter(
    playerDataHolder = playerDataHolder,
    playerItemView = itemView,
    operationCallBack = operationCallBack
), DoorVideoItemContract.Presenter {

    override val playerDataHolder: DoorItemDataHolder = playerDataHolder

    override fun initDoorVideoInfo() {
        if (!playerDataHolder.isValid()) {
            return
        }

        // A false result from checkRealPlay marks the item encrypted and sets STATUS_ENCRYPT
        // before the view is built, so view and holder agree.
        val isPlaying = realPlayerHelper.checkRealPlay(realPlayerManager, null, false, false)
        val isEncrypt = !isPlaying
        if (isEncrypt) {
            playerDataHolder.playStatus = PlayStatus.STATUS_ENCRYPT
        }

        // Full mode is on for fisheye-capable devices and for any VideoLock device, even without
        // fisheye support.
        val isFishEye = playerDataHolder.supportFishEyeMode() || playerDataHolder.deviceCategory == YSDeviceCategory.VideoLock
        itemView.initDoorVideoView(playerDataHolder.getDoorVideoInfo(), isEncrypt, isFishEye)

        if (playerDataHolder.supportVerticalPanoramic() || playerDataHolder.supportFishEyeMode()) {
            itemView.changeFecView(playerDataHolder.lastFecCorrectMode)
        }
    }

    override fun updateBatteryOperation(operationType: OperationType?, start: Boolean) {
    }

    override val recordPermissionHint: String
        get() {
            // Uses the view's activity directly, else a React Native context's current activity;
            // with neither, the hint is an empty string.
            val activity: Activity = itemView.activity as? Activity
                ?: (itemView.activity as? ThemedReactContext)?.currentActivity
                ?: return ""
            return activity.getString(com.videogo.common.R.string.videogoonly_normal_record_permission_hint)
        }

}
