/*
 * Builds the per-item state for a DVR channel on top of the cloud item data. Construction loads
 * the data, fills the list of operations the item offers, and picks which stream type stands for
 * low quality. The forceStreamType getter then maps the videoQualityMode flag to one of the two
 * stream types. Fisheye, panoramic and SD-format features are all reported as unsupported.
 */
package com.videogo.live.dvr.item

import com.videogo.live.base.item.CloudItemDataHolder
import com.videogo.live.base.item.OperationInfo
import com.videogo.live.base.item.OperationType

class DvrPlayerItemDataHolder(deviceSerial: String?, channelNo: Int) : CloudItemDataHolder(deviceSerial, channelNo),DvrItemDataHolder {

    companion object{
        /**
         * 高清
         * */
        const val STREAM_TYPE_HIGH = 1
        /**
         * 流畅
         * */
        const val STREAM_TYPE_LOW = 2
    }

    override fun supportFishEyeMode():Boolean = false

    override fun supportVerticalPanoramic():Boolean= false

    override fun supportHorizontalPanoramic():Boolean = false

    override fun needToShowSdFormatDialog():Boolean = false

    /**
     * 是否需要解密
     * */
    override var decryptFlag = false

    /**
     * 视频清晰度是否是高
     * */
    override var videoQualityMode = false

    private val highStreamType = STREAM_TYPE_HIGH
    /**
     * Starts as the high stream type and switches to the low one only when the camera lists a
     * low-quality stream, so low mode otherwise falls back to high.
     */
    private var lowStreamType = STREAM_TYPE_HIGH

    /**
     * Runs after the fields above are initialized, so both stream types exist before the loop. If
     * cameraInfo or its quality list is null, the loop is skipped and lowStreamType stays high.
     */
    init {
        initData()
        initOperationInfoList()
        cameraInfo?.videoQualityInfos?.forEach {
            if (it.streamType == STREAM_TYPE_LOW){
                lowStreamType = STREAM_TYPE_LOW
            }
        }
    }

    /**
     * Example: with videoQualityMode false and a camera listing stream types 1 and 2, this returns
     * 2; if the camera lists only 1, it returns 1.
     */
    override val forceStreamType: Int get() {
        return if (videoQualityMode) {
            highStreamType
        }else{
            lowStreamType
        }
    }

    override fun initOperationInfoList() {
        // An invalid item, missing device supports or missing camera info returns before anything
        // is added.
        if (!isValid()){
            return
        }
        val deviceInfoEx = deviceInfo
        val cameraInfoEx = cameraInfo
        val deviceSupport = deviceInfoEx?.supports
        if (deviceSupport==null||cameraInfoEx==null) return
        operationInfoList.add(OperationInfo(OperationType.ENLARGE))
        val captureInfo = OperationInfo(OperationType.CAPTURE)
        val recordInfo = OperationInfo(OperationType.RECORD)
        operationInfoList.add(captureInfo)
        operationInfoList.add(recordInfo)
        operationInfoList.add(OperationInfo(OperationType.SOUND))

        // 区分自有设备和被分享设备
        if (!isShared){
            operationInfoList.add(OperationInfo(OperationType.SHARE))
            if (channelNo != 0){
                operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
            }
            // Talk is offered only for supportTalk values 3 or 1. The talk entry keeps references
            // to the capture and record entries and is marked duplex when supportTalkType is 1.
            if (deviceSupport.supportTalk == 3 || deviceSupport.supportTalk == 1){
                val talkInfo = OperationInfo(OperationType.TALK)
                talkInfo.extendOperationInfo1 = captureInfo
                talkInfo.extendOperationInfo2 = recordInfo
                talkInfo.isDuplexTalk = supportTalkType == 1
                operationInfoList.add(talkInfo)
            }
        }else {
            // Shared devices get playback and share only when the camera grants the matching
            // permission and its isShared value is not 4. Playback also needs a non-zero channel.
            if (cameraInfoEx.remotePlayPermission == 1&&cameraInfoEx.isShared!=4&&channelNo != 0){
                operationInfoList.add(OperationInfo(OperationType.PLAY_BACK))
            }
            if (cameraInfoEx.sharePermission == 1&&cameraInfoEx.isShared!=4){
                operationInfoList.add(OperationInfo(OperationType.SHARE))
            }
        }
        // Indexes each added entry by its operation type so it can be looked up directly.
        operationInfoList.forEach{
            operationInfoMap[it.operationType] = it
        }
    }
}
