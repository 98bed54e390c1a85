/*
 * Converts a list of alarm messages into alarm log entries for an RxJava mapping step, one entry
 * per message.
 */
package com.videogo.live.general.item

import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.model.v3.message.AlarmMessage
import io.reactivex.functions.Function

object AlarmMessageToLogInfoMapper : Function<List<AlarmMessage>, List<AlarmLogInfoEx>> {

    override fun apply(alarmMessages: List<AlarmMessage>): List<AlarmLogInfoEx> {
        val deviceAlarmList = ArrayList<AlarmLogInfoEx>()
        // Input order is kept, and an empty input gives an empty list.
        alarmMessages.forEach { alarmMessage ->
            deviceAlarmList.add(AlarmLogInfoEx(alarmMessage))
        }
        return deviceAlarmList
    }

}
