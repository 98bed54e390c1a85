/*
 * Delivers loaded alarm entries to the presenter's operation callback, capped at ten, with a flag
 * telling whether any entries were cut off.
 */
package com.videogo.live.general.item

import com.videogo.alarm.AlarmLogInfoEx

class DeviceAlarmListSuccessCallback(
    private val presenter: LivePlayerItemPresenter
) : (List<AlarmLogInfoEx>) -> Unit {

    override fun invoke(deviceAlarmList: List<AlarmLogInfoEx>) {
        val size = deviceAlarmList.size
        //first 10 items
        if (size > 10) {
            val newList = ArrayList<AlarmLogInfoEx>()
            for (i in 0 until 10) {
                newList.add(deviceAlarmList[i])
            }
            presenter.operationCallBack.getAlarmMessageListSuccess(presenter, newList, true)
        } else {
            presenter.operationCallBack.getAlarmMessageListSuccess(presenter, deviceAlarmList, false)
        }
    }
}
