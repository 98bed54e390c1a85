/*
 * Describes one popup: its id, key, target device serial and channel (defaulting to 1), popups
 * allowed per period, the period, and the conditions that trigger it.
 */
package com.videogo.valueadd.data.bean

class ValueAddPopupDetailInfo {
    var popUpID //弹出框ID
            : Int? = 0
    var key //Key
            : String? = null
    var deviceSerial //设备序列号
            : String? = null
    var channelNo //通道号
            : Int? = 1
    var popUpPeriodTimes //周期内弹出次数
            : Int? = 0
    var periodEffective //弹出周期
            : Int? = 0
    var conditions //满足条件
            : List<ValueAddPopupCondition>? = null
}
