/*
 * Holds one popup trigger rule: click-count and popup-count ranges, a date type with start and end
 * times, and a sub key, each nullable and starting at zero.
 */
package com.videogo.valueadd.data.bean

class ValueAddPopupCondition {
    var clickStartNum //点击开始个数
            : Int? = 0
    var clickEndNum //点击结束个数
            : Int? = 0
    var popUpTimes //弹出次数
            : Int? = 0
    var dateType //日期类型
            : Int? = 0
    var startTime //开始时间
            : Long? = 0L
    var endTime //结束时间
            : Long? = 0L
    var popUpStartTimes //弹出开始次数
            : Int? = 0
    var popUpEndTimes //弹出停止次数
            : Int? = 0
    var subKey: String? = null
}
