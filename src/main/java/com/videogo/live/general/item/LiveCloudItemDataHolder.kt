/*
 * Holds the live state for a cloud-connected channel on top of CloudItemDataHolder: alarm
 * messages, a decrypt flag, a smart-statistic flag and value-added info, all read and written
 * through LiveItemDataHolder properties. The init block calls initData and then
 * initOperationInfoList, in that order, at construction.
 */
package com.videogo.live.general.item

import android.text.TextUtils
import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.http.bean.v3.device.ValueAddInfoResp
import com.videogo.live.base.item.CloudItemDataHolder
import com.videogo.util.MD5Util

class LiveCloudItemDataHolder(deviceSerial: String?, channelNo: Int) : CloudItemDataHolder(deviceSerial, channelNo), LiveItemDataHolder {
    private var decryptFlag = false
    private var smartStatisticFlag = false
    private var alarmLogInfoList: List<AlarmLogInfoEx> = emptyList()
    private var valueAddInfoResp: ValueAddInfoResp? = null

    init {
        initData()
        initOperationInfoList()
    }

    override var alarmMessageList: List<AlarmLogInfoEx>
        get() = alarmLogInfoList
        set(value) {
            alarmLogInfoList = value
        }

    // Shown for an own device with encryption off whose encrypt password still matches the device password
    override fun needShowSecurityTip(): Boolean {
        // Only a share status of 0 with a non-null statusInfo, isEncrypt not 1 and a non-empty
        // encryptPwd goes on to the password check; any other case returns false.
        return if (shareStatus == 0 && deviceInfo?.statusInfo != null
            && deviceInfo?.statusInfo?.isEncrypt != 1 && !TextUtils.isEmpty(deviceInfo?.statusInfo?.encryptPwd)
        ) {
            // The stored encryptPwd must equal MD5Util.getTwiceMD5String of the password in
            // deviceInfoEx.
            TextUtils.equals(deviceInfo?.statusInfo?.encryptPwd, MD5Util.getTwiceMD5String(deviceInfoEx?.password))
        } else {
            false
        }
    }

    override var isDecryptByOtherPage: Boolean
        get() = decryptFlag
        set(value) {
            decryptFlag = value
        }

    override var smartStatisticActive: Boolean
        get() = smartStatisticFlag
        set(value) {
            smartStatisticFlag = value
        }

    override var valueAddInfo: ValueAddInfoResp
        get() = valueAddInfoResp ?: ValueAddInfoResp()
        set(value) {
            valueAddInfoResp = value
        }

    override fun supportDeviceAlarmMessage() = false

    override fun valueAddInfoLoaded() = valueAddInfoResp != null

}
