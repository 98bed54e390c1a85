/*
 * Defines the contract between the live player's operation view and its presenter, extending the
 * base PlayerOperationContract pair. The View receives display commands: panels, title, modes,
 * dialogs, preload previews and data refreshes. The Presenter receives requests to fetch data,
 * open pages, capture frames, switch modes and share. Data updates on the View pair an
 * ExtraInfoStatus with a nullable payload, so a status can be reported without any data. The
 * capture requests captureForPtz and captureForMicroscope have matching finish callbacks on the
 * View, each carrying a success flag and a nullable Bitmap.
 */
package com.videogo.live.general.operation

import android.graphics.Bitmap

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerDataType
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationContract
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.live.general.item.LivePlayerItemContract
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.cloudspace.CloudSpaceAssembleData
import com.videogo.model.v3.configuration.DeviceUpgradeConfig

/**
 *  @Description   Cloud 和 Local 播放器联合操作
 */
interface LivePlayerOperationContract {

    /**
     * IV is pinned to the general live item view over the live item presenter, and OP to this
     * file's Presenter over that same item presenter, so an implementing view only pairs with live
     * item types.
     */
    interface View<IV : LivePlayerItemContract.View<LivePlayerItemContract.Presenter>,
            OP : Presenter<LivePlayerItemContract.Presenter>>
        : PlayerOperationContract.OperationView<IV, OP> {

        /**
         * 通用播放视图操作相关
         */
        // region 播放视图操作
        /**
         * 关闭操作面板
         */
        fun closeOperationView(operationType: OperationType)

        /**
         * 初始化播放列表
         */
        fun initPlayItemAdapter(dataCount: Int)

        /**
         * 定位到对应位置
         */
        fun locateToPosition(position: Int)

        /**
         * Sets the title together with the state of the title bar entries; mobileTrack,
         * soundLocation and setting are flags, while share is an Int and so can carry more than an
         * on or off state.
         */
        fun setTitle(title: String, mobileTrack: Boolean, soundLocation: Boolean, share: Int, setting: Boolean)
        // endregion

        /**
         * 底部操作页面
         */
        // region 底部操作页面
        /**
         * 显示操作面板
         */
        fun showOperationView()

        /**
         * 展开对应的操作
         */
        fun updateOperationPage(operationInfo: OperationInfo)

        /**
         * 更新音频通话视图
         */
        fun showTalkView(operationInfo: OperationInfo)

        /**
         * 更新云台控制视图
         */
        fun showPtzView(playerDataType: PlayerDataType, operationInfo: OperationInfo)
        // endregion

        /**
         * 回放视频广告
         */
        // region 回放广告相关
        /**
         * 更新详情页广告
         */
        fun updatePlayDetailAdvertisement()
        // endregion

        /**
         * 微观镜操作
         */
        // region 微观镜操作
        fun showMicroscopeView()

        /**
         * Reports the outcome of a microscope step as a success flag only; the captured image
         * comes separately through captureMicroscopeFinish, where the Bitmap is nullable.
         */
        fun updateMicroscopeView(success: Boolean)

        /**
         * 微观镜截图结束
         */
        fun captureMicroscopeFinish(success: Boolean, image: Bitmap?)
        // endregion

        /**
         * 模式切换相关
         */
        // region 模式切换相关
        fun updateViewMode(viewMode: PlayerViewMode)

        /**
         * The orientation and the fec correction type both arrive as plain Int codes in one call,
         * so an implementation handles the layout change and the correction type together.
         */
        fun changeScreen(orientation: Int, fecCorrectType: Int)
        // endregion

        /**
         * 本地云台拖动按钮控制
         */
        // region 本地云台拖动控制
        /**
         * 显示方向移动
         */
        fun showPtzMoveHint(humanTrack: Boolean)

        /**
         * 云台截图动画结束
         */
        fun capturePtzFinish(success: Boolean, image: Bitmap?)
        // endregion

        /**
         * 播放视图聚焦
         */
        // region 播放视图聚焦
        /**
         * 播放视图聚焦
         */
        fun playFocusEnable(enable: Boolean)

        /**
         * 停止播放视图聚焦
         */
        fun stopPlayFocus(immediately: Boolean)
        // endregion

        /**
         * 数据更新相关
         */
        // region 数据更新和展示的操作
        /**
         * 刷新数据列表
         */
        fun refreshDataAdapter()

        /**
         * 告警消息列表
         */
        fun updateAlarmMessageList(
                status: ExtraInfoStatus,
                messageList: List<AlarmLogInfoEx>?,
                unreadSize: Int,
                more: Boolean
        )

        /**
         * 云存储广告
         */
        fun updateCloudAd(status: ExtraInfoStatus, advertisementInfo: PlaybackAdvertisementInfo?, cloudStatus: Int)

        /**
         * 云存储内容文件
         */
        fun updateCloudFileList(dataStatus: ExtraInfoStatus, cloudStatus: Int, cloudFiles: List<CloudFile>?)

        /**
         * 云空间信息
         */
        fun updateCloudSpaceInfo(dataStatus: ExtraInfoStatus, cloudSpaceData: CloudSpaceAssembleData?, force: Boolean)

        /**
         * 更新音频定位功能
         */
        fun updateSoundLocalization(success: Boolean)

        /**
         * 更新锁屏状态
         */
        fun updateScreenLockStatus(locked: Boolean)

        /**
         * 更新分享信息
         */
        fun updateShareInfo(shareName: String?)

        /**
         * 智能统计数据
         */
        fun updateSmartStatisticInfo(status: ExtraInfoStatus, smartStatisticInfo: SmartStatisticInfo?)

        /**
         * 更新增值服务信息
         */
        fun updateValueAddedServiceStatus(status: ExtraInfoStatus, valueAddInfo: ValueAddInfoResp?)
        // endregion

        /**
         * 弹窗相关
         */
        // region 弹窗相关的方法
        /**
         * 展示微信分享菜单弹窗
         */
        fun showWxShareMenuDialog()

        /**
         * 分享退出弹窗
         */
        fun showShareExitDialog()

        /**
         * 安全检测弹窗
         */
        fun showSecurityDialog()

        /**
         * 固件更新弹窗
         */
        fun showUpdateDialog(config: DeviceUpgradeConfig)

        /**
         * 活动弹窗
         */
        fun showActivityActivateDialog(param: String)
        // endregion

        /**
         * 预览相关的
         */
        // region 预览相关的
        /**
         * 显示预览的名称
         */
        fun showPreloadName(left: Boolean, index: Int, name: String)

        /**
         * 展示预览封面
         */
        fun showPreloadCover(left: Boolean, index: Int, bitmap: Bitmap)
        // endregion
    }

    /**
     * IP is bounded only by the base PlayerItemContract.ItemPresenter, which is looser than the
     * View's bound, since that bound fixes OP to Presenter over LivePlayerItemContract.Presenter.
     * The fetch methods here take no arguments and return nothing, so their results are not handed
     * back to the caller.
     */
    interface Presenter<IP : PlayerItemContract.ItemPresenter> : PlayerOperationContract.OperationPresenter<IP> {

        /**
         * 播放视图操作相关
         */
        // region 播放视图操作相关的方法
        fun playWindowChanged(viewMode: PlayerViewMode)

        /**
         * Takes a nullable OperationType, so implementations must accept a call with no operation
         * type.
         */
        fun logPlayerOperate(operationType: OperationType?)
        // endregion

        /**
         * 拉取数据资源
         */
        // region 拉取数据相关方法
        /**
         * 拉取告警消息列表
         */
        fun getAlarmMessageList()

        /**
         * 获取广告信息
         */
        fun getPlayAdvertisement()

        /**
         * 拉取云存储列表
         */
        fun getCloudFileList()

        /**
         * 预加载摄像机信息
         */
        fun preloadCameraInfo(currentPage: Int, totalPage: Int, pageSize: Int)

        /**
         * 获取云空间信息
         */
        fun getCloudSpaceDataInfo()

        /**
         * 获取智能统计数据
         */
        fun getSmartStatisticInfo()

        /**
         * 获取增值服务数据
         */
        fun getDeviceValueAddInfo()

        /**
         * 更新详情信息
         */
        fun updateDetailInfo()

        /**
         * 拉取信息详情
         */
        fun updateDetailInfoData()
        // endregion

        /**
         * 打开某一个新页面
         */
        // region 打开新页面相关方法
        fun openAlarmItem(alarmLogInfoEx: AlarmLogInfoEx)

        fun openAllAlarmMessage()

        /**
         * cloudFile is nullable, so the implementation has to cope with a call that names no file.
         */
        fun openCloudItem(cloudFile: CloudFile?)

        fun openCloudListPage()

        /**
         * The advertisement info is nullable, just as updateCloudAd on the View can receive null.
         */
        fun openCloudPage(advertisementInfo: PlaybackAdvertisementInfo?)

        fun openCloudSpacePage()

        fun openDeviceUpgradePage()

        fun openSettingPage()

        /**
         * 打开分享页面
         */
        fun openSharePage(shareType: Int)

        fun openSmartStatisticPage()

        fun openPlaybackPage()

        /**
         * Takes a position, as exposeValueAddItem does, rather than an item object.
         */
        fun openValueAddPage(position: Int)

        fun openValueIndexPage()

        fun openPrivateCloudPage()

        fun openDeviceEncrypt()

        /**
         * The url is a non-null String, so callers must have a url in hand before calling.
         */
        fun openWebViewPage(url: String)
        // endregion

        /**
         * 云台本地控制
         */
        // region 本地云台控制方法
        /**
         * 云台截图动画
         */
        fun captureForPtz()

        /**
         * 微观镜截图
         */
        fun captureForMicroscope()
        // endregion

        /**
         * 模式切换
         */
        // region
        /**
         * 切换播放模式
         */
        fun switchPlayMode(currentMode: PlayerViewMode)


        /**
         * 鱼眼模式变更
         */
        fun updateFecMode()
        // endregion

        /**
         * 各种弹窗
         */
        // region
        /**
         * 安全不再提醒
         */
        fun securityCheckNotRemind(forever: Boolean)
        // endregion

        /**
         * 其他方法
         */
        // region
        /**
         * 分享到微信
         */
        fun shareToWx()

        /**
         * 分享到好友
         */
        fun shareToFriend()

        /**
         * 检查是否展示播放器引导页
         */
        fun checkPlayerGuide(offset: Int)

        /**
         * 检查摄像机条目
         */
        fun checkItem(deviceSerial: String, channelNo: Int)

        /**
         * 曝光指定的增值服务条目
         */
        fun exposeValueAddItem(position: Int)

        /**
         * 播放视图聚焦
         */
        fun focusPlayView(x: Float, y: Float)

        /**
         * 是否在对讲中
         */
        fun isOnTalk(): Boolean
        // endregion
    }
}
