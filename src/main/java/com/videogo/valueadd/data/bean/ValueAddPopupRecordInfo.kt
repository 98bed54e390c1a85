/*
 * Keeps popup history in memory: overall popup and enter counts, popup counts per sub key, and
 * popup timestamps for timing since the last one.
 */
package com.videogo.valueadd.data.bean

import android.text.TextUtils
import android.util.ArrayMap

class ValueAddPopupRecordInfo {
    private val popupTimeList = ArrayList<Long>()
    val subPopupTimes = ArrayMap<String?, Int>()
    var popupTimes = 0  //弹窗次数
    var enterTimes = 0  //进入次数

    fun addCurrentTime() {
        popupTimeList.add(System.currentTimeMillis())
    }

    //为某个子key添加弹窗次数统计
    fun addSubPopupCount(key: String?) {
        // Null or empty keys are ignored; a missing key counts as 0, so its first call stores 1.
        if (!TextUtils.isEmpty(key)) {
            var count = subPopupTimes[key]
            count = count ?: 0
            subPopupTimes[key] = count + 1
        }
    }

    //获取弹窗次数
    fun getSubPopupCount(key: String?): Int {
        // A null or empty key falls back to the overall popupTimes.
        return if (!TextUtils.isEmpty(key)) {
            val count = subPopupTimes[key]
            if (count == null) 0 else count
        } else popupTimes
    }

    /**
     * Zero before any addCurrentTime call, otherwise milliseconds since the latest one.
     */
    val timeInterval: Long
        get() = if (popupTimeList.size == 0) {
            0
        } else System.currentTimeMillis() - popupTimeList[popupTimeList.size - 1]
}
