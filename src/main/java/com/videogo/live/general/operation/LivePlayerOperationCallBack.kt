/*
 * Adds callbacks for live player extras to the base operation callback, each naming the item
 * presenter it concerns. Results come in success and fail pairs for smart statistics, cloud ads,
 * alarm messages and cloud file lists. The value-added info and device encryption callbacks each
 * give one finish call with a success flag. Others ask for a security tip, a cloud activation
 * prompt or a low version notice to be shown.
 */
package com.videogo.live.general.operation

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.base.item.PlayerItemContract
import com.videogo.live.base.operation.PlayerOperationCallBack
import com.videogo.live.data.bean.SmartStatisticInfo
import com.videogo.model.v3.advertisement.PlaybackAdvertisementInfo
import com.videogo.model.v3.cloud.CloudActivateInfo
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.configuration.DeviceUpgradeConfig

/**
 * Every method takes the item presenter first; the fail variants receive a nullable exception, so
 * handlers must cope with a null error.
 */
interface LivePlayerOperationCallBack : PlayerOperationCallBack {

    /** 增值信息获取结束 */
    fun getValueAddInfoFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean)

    /** 获取智能分析统计信息成功 */
    fun getSmartStatisticSuccess(itemPresenter: PlayerItemContract.ItemPresenter, smartStatisticInfo: SmartStatisticInfo)

    /** 获取智能分析统计信息错误 */
    fun getSmartStatisticFail(itemPresenter: PlayerItemContract.ItemPresenter, e: VideoGoNetSDKException?)

    /** 云存储广告信息获取成功 */
    fun getCloudAdSuccess(itemPresenter: PlayerItemContract.ItemPresenter, advertisementInfo: PlaybackAdvertisementInfo)

    /** 云存储广告信息获取失败 */
    fun getCloudAdFail(itemPresenter: PlayerItemContract.ItemPresenter)

    /** 安全提示显示 */
    fun securityTipShow(itemPresenter: PlayerItemContract.ItemPresenter)

    /** 云存储激活信息显示 */
    fun cloudActivateShow(itemPresenter: PlayerItemContract.ItemPresenter, activateInfo: CloudActivateInfo)


    /** 开启设备加密结束 */
    fun openDeviceEncryptFinished(itemPresenter: PlayerItemContract.ItemPresenter, success: Boolean)

    /** 告警获取成功回调*/
    fun getAlarmMessageListSuccess(itemPresenter: PlayerItemContract.ItemPresenter,
                                       alarmMessageList: List<AlarmLogInfoEx>,
                                       hasMore: Boolean)

    /** 告警获取失败回调*/
    fun getAlarmMessageListFail(itemPresenter: PlayerItemContract.ItemPresenter,
                                    e: VideoGoNetSDKException?)

    /** 低版本提示*/
    fun deviceWithLowVersion(itemPresenter: PlayerItemContract.ItemPresenter,
                             deviceUpgradeConfig: DeviceUpgradeConfig)


    /** 获取云存储文件列表成功*/
    fun getCloudFileListSuccess(itemPresenter : PlayerItemContract.ItemPresenter, cloudFileList: List<CloudFile>)

    /** 获取云存储文件列表失败*/
    fun getCloudFileListFail(itemPresenter : PlayerItemContract.ItemPresenter,
                             e: VideoGoNetSDKException?)

}
