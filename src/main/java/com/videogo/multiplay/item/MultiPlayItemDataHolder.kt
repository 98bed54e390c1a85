/*
 * Builds the data of one multi-screen window from the cloud device data for a serial and channel,
 * and loads it as soon as the object is created. preVideoLevel starts from the loaded video level,
 * and supportPlayLimitBuy takes its answer from the play data. After the parent class builds the
 * operation list, known operation types get their icons and text set here.
 */
package com.videogo.multiplay.item

import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.CloudItemDataHolder
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationType
import com.videogo.util.LocalInfo

/**
 * One camera of the multi-screen page, read from the cloud device data like the live view's.
 */
class MultiPlayItemDataHolder(deviceSerial: String?, channelNo: Int) :
    CloudItemDataHolder(deviceSerial, channelNo), IMultiPlayItemDataHolder {

    init {
        // Kotlin runs init blocks and property initializers in declaration order, so this runs
        // before preVideoLevel's initializer; moved below it, videoLevel would be read before
        // initData had run.
        initData()
    }

    override var preVideoLevel: Int = videoLevel

    /** Without play data the purchase is offered. */
    override fun supportPlayLimitBuy(): Boolean {
        // When play data exists, its own answer decides.
        return getPlayDataInfo()?.supportPlayLimitBuy() ?: true
    }

    /**
     * Gives each operation its button's icons and the word under it, as the live page's holder
     * does; the bar shows only operations with both icons.
     */
    override fun initOperationInfoList(
        operationInfoList: MutableList<OperationInfo>,
        operationInfoMap: MutableMap<OperationType, OperationInfo>
    ) {
        // The parent builds the entries first, and the loop only changes fields of entries it
        // already holds, adding none.
        super.initOperationInfoList(operationInfoList, operationInfoMap)
        for (operationInfo in operationInfoList) {
            // Each known type maps to a Triple of vertical icon, horizontal icon and text
            // resource, for example RECORD to the record selectors and record text; any other type
            // skips the assignments and keeps what the parent set.
            val (verticalResId, horizontalResId, name) = when (operationInfo.operationType) {
                OperationType.PTZ -> Triple(R.drawable.selector_ptz_btn, R.drawable.selector_ptz_btn_horizontal, R.string.liveplay_operation_ptz)
                OperationType.RECORD -> Triple(R.drawable.selector_record_btn, R.drawable.selector_record_btn_horizontal, R.string.liveplay_operation_record)
                OperationType.ALARM -> Triple(R.drawable.selector_alarm_btn, R.drawable.selector_alarm_btn_horizontal, R.string.liveplay_operation_alarm)
                OperationType.LIGHT -> Triple(R.drawable.selector_light_btn, R.drawable.selector_light_btn_horizontal, R.string.liveplay_operation_light)
                OperationType.TALK -> Triple(R.drawable.selector_talk_btn, R.drawable.selector_talk_btn_horizontal, R.string.liveplay_operation_talk)
                OperationType.CAPTURE -> Triple(R.drawable.selector_capture_btn, R.drawable.selector_capture_btn_horizontal, R.string.liveplay_operation_capture)
                OperationType.VIDEO_LEVEL -> Triple(R.drawable.selector_level_normal_btn, R.drawable.selector_level_normal_btn_horizontal, R.string.liveplay_operation_video_level)
                OperationType.MICROSCOPE -> Triple(R.drawable.selector_microscope_btn, R.drawable.selector_microscope_btn_horizontal, R.string.liveplay_operation_microscope)
                OperationType.PRIVACY -> Triple(R.drawable.selector_privacy_on_btn, R.drawable.selector_privacy_on_btn_horizontal, R.string.liveplay_operation_privacy)
                OperationType.PRIVATE_CLOUD -> Triple(R.drawable.selector_private_cloud_btn, R.drawable.selector_private_cloud_btn_horizontal, R.string.liveplay_private_cloud)
                OperationType.FLOW_STATISTIC -> Triple(R.drawable.selector_flow_statistic_btn, R.drawable.selector_flow_statistic_btn_horizontal, R.string.live_page_passenger)
                OperationType.REMOTE_QUIET -> Triple(R.drawable.selector_remote_quiet_btn, R.drawable.selector_remote_quiet_btn_horizontal, R.string.liveplay_operation_remote_quiet)
                else -> continue
            }
            operationInfo.verticalResId = verticalResId
            operationInfo.horizontalResId = horizontalResId
            // The text is resolved once here from the context held by LocalInfo and stored as a
            // String, so it stays in the language that was active when the list was built.
            operationInfo.operationText = LocalInfo.getInstance().context.getString(name)
        }
    }
}
