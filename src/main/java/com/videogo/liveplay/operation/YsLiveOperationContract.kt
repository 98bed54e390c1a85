/*
 * Pairs a View interface and a Presenter interface for the live operation layer, each extending
 * its counterpart in PlayerOperationContract. The View's type parameters tie it to a
 * YsLiveItemContract view and to a Presenter whose item presenter is a
 * YsLiveItemContract.Presenter; the Presenter itself is generic over any
 * PlayerItemContract.ItemPresenter. View methods show, hide or update UI such as operation pages,
 * PTZ, talk, share, security and upgrade dialogs. Presenter methods take user actions and state
 * changes such as PTZ, sharing, volume, scaling and paging. Both declare checkWindowSizeChange and
 * onPageResume, and both showLinkHintPopup and onLinkOperationShow take the link button.
 */
package com.videogo.liveplay.operation

import android.graphics.Bitmap

import com.videogo.liveplay.item.YsLiveItemContract
import com.videogo.model.v3.configuration.DeviceUpgradeConfig
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.play.component.base.item.PlayerDataType
import com.videogo.play.component.base.item.PlayerItemContract
import com.videogo.play.component.base.operation.PlayerOperationContract

interface YsLiveOperationContract {

    interface View<IV: YsLiveItemContract.View<YsLiveItemContract.Presenter>, OP: Presenter<YsLiveItemContract.Presenter>> : PlayerOperationContract.OperationView<IV, OP> {
        fun initPlayItemAdapter(count: Int)
        fun onRecordReady(isRecording: Boolean)
        fun updateOperationPage(operationInfo: OperationInfo)
        fun closeOperationView(operationType: OperationType)
        fun onShowDefinition()
        fun setTitle(title: String)
        fun toggleLandPlayBackButton(landscape: Boolean)
        fun playFocusEnable(enable: Boolean)
        fun stopPlayFocus(stop: Boolean)
        fun traceEnable(enable: Boolean)
        fun showPtzView(playerDataType: PlayerDataType, operationInfo: OperationInfo)
        fun updateValueAddView(removeVideoJoint: Boolean, deviceSerial: String?, channelNo: Int)
        fun showMicroscopeView()
        fun showTalkView(operationInfo: OperationInfo)
        fun showFecSelectView(operationInfo: OperationInfo)
        fun changeUpAndDownFlag(isUpAndDown: Boolean)
        fun onAssistantScreenChanged(isFull: Boolean)
        fun removeShareDeviceView()
        fun showDeviceNetTipDialog()
        fun showOperationView()
        fun hideOperationView()
        fun showWxShareMenuDialog()
        fun showShareDeviceView(serial: String?, channelNo: Int)
        fun openShareNoticeDialog(title: String, content: String)
        /**
         * This is the only View member here that returns a value.
         */
        fun checkWindowSizeChange(isFullWindow: Boolean): Boolean
        fun showSecurityDialog()
        fun captureMicroscopeFinish(success: Boolean, bitmap: Bitmap?)
        fun locateToPosition(position: Int)
        fun requestSelect() // 请求被选中
        fun showPreloadCover(prevOrNext: Boolean, count: Int, cover: Bitmap)
        fun showLinkHintPopup(linkBtn: android.view.View)
        fun showTvEntry(visibility: Boolean)
        fun onPageResume()
        fun ptzCollectFinish(success: Boolean, presetIndex: Int)
        fun showUpdateDialog(deviceUpgradeConfig: DeviceUpgradeConfig)
    }

    interface Presenter<IP: PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP> {
        fun operationViewStatusChanged(show: Boolean)
        /**
         * This and checkWindowSizeChange are the only Presenter members here with a return value.
         */
        fun checkShareDevice(): Boolean
        fun updateTalkChannelChange(isCameraTalk: Boolean)
        fun captureForMicroscope()
        fun focusPlayView(x: Float, y: Float)
        fun checkWindowSizeChange(isFullWindow: Boolean): Boolean
        fun onLinkOperationShow(linkBtn: android.view.View)
        fun linkClick()
        /**
         * offset, size and length are plain Ints with no range stated here, so each implementation
         * decides how negative or out-of-range values are handled.
         */
        fun preloadCameraInfo(offset: Int, size: Int, length: Int)
        fun onPlayWindowVerticalDragStatusChange(status: Int)
        fun showTimeLine()
        fun changeVolume(volume: Int)
        /**
         * Identifies a camera by deviceSerial plus channelNo, as showShareDeviceView and
         * updateValueAddView also do, though there the serial may be null.
         */
        fun checkItem(deviceSerial: String, channelNo: Int)
        fun onRecordReady(deviceSerial: String, channelNo: Int)
        fun pluginStatusChange(pluginLoad: Boolean)
        fun onPageResume()
        fun onShareDeviceMoreClick()
        fun ptzCollect()
        fun openSettingPage()
        fun openDeviceUpgradePage()
        fun openMultiPlayPage()
        fun privateCloudClick()
        fun onDeviceNetPlaySelect(isNetSelect: Boolean)
        fun securityCheckNotRemind(isThisTime: Boolean)
        fun openShareNotice()
        fun openWebViewPage(url: String)
        fun openSharePage(shareType: Int)
        fun shareToWx()
        fun shareToFriend()
        fun openDeviceEncrypt()
        fun performTv()
        fun performRemoteQuiet()
        fun performFishEye()
        /**
         * oRect and curRect form the same RectF pair that YsLiveOperationListener.onScale passes,
         * along with a view id and a scale.
         */
        fun scale(regionNum: Int, scale: Float, oRect: android.graphics.RectF, curRect: android.graphics.RectF)
        fun resetAutoChangeOrientation()
    }
}
