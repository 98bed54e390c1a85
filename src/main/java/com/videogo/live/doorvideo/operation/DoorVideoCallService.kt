/*
 * Exposes door video call handling through the router as DoorVideoService, forwarding each call to
 * the matching companion function of DoorVideoActivity, so callers share its queue and active-page
 * state.
 */
package com.videogo.live.doorvideo.operation

import android.content.Context

import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.log.event.PushReceiveEvent
import com.videogo.xrouter.service.DoorVideoService

@Route(path = "/doorVideo/DoorVideoService", name = "DoorVideoService", extras = 9)
internal class DoorVideoCallService : DoorVideoService {

    /**
     * Needs no setup, since all state lives in DoorVideoActivity's companion.
     */
    override fun init(context: Context) {

    }


    override fun startVideoCall(doorVideoInfo: DoorBellPushAlarm?, pushEvent: PushReceiveEvent?) {
        DoorVideoActivity.startVideoCall(doorVideoInfo, pushEvent)
    }


    override fun entranceHandOffOrAnswer(deviceSerial: String?, alarmType: Int, handler: String?) {
        DoorVideoActivity.entranceCallHandOffOrAnswer(deviceSerial, alarmType, handler)
    }


    override fun enqueueVideoCall(doorVideoInfo: DoorBellPushAlarm?, event: PushReceiveEvent?) {
        DoorVideoActivity.enqueueCall(doorVideoInfo, event)

    }


    override fun checkNextCall() {
        DoorVideoActivity.checkNextCall()
    }
}
