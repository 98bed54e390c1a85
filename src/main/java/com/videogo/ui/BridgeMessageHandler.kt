/*
 * Dispatches method-channel calls by name to the landscape time-axis fragment. Each handled call
 * is answered with success carrying the method's own name, and any other name gets notImplemented.
 * Arguments arrive as text. JsonUtils turns that text into a TimeLine or a CloudFile, and
 * uploadUserActions reads it as a whole number.
 */
package com.videogo.ui

import com.videogo.model.v3.cloud.CloudFile
import com.videogo.playbackcomponent.data.TimeLine
import com.videogo.util.JsonUtils
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * The calls the landscape time axis's Dart side makes on its channel, handed to the fragment.
 */
class BridgeMessageHandler(private val fragment: YsPlaybackLandTimeAxisFragment) : MethodChannel.MethodCallHandler {

    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "onFlutterChannelCompleted" -> {
                fragment.onFlutterChannelCompleted()
                // Each branch answers only after the fragment has handled the call, so the Dart
                // side's future completes after the fragment has acted.
                result.success("onFlutterChannelCompleted")
            }
            "onScrollToTime" -> {
                // Only a scroll that has come to rest (status 2) asks for playback.
                val timeLine = JsonUtils.fromJson(call.arguments.toString(), TimeLine::class.java) as TimeLine
                if (timeLine.scrollStatus.toInt() == 2) {
                    fragment.onScrollToTime(timeLine.currentVideoTime)
                }
                result.success("onScrollToTime")
            }
            "onGetDetailInfo" -> {
                val cloudFile = JsonUtils.fromJson(call.arguments.toString(), CloudFile::class.java) as CloudFile
                fragment.onGetDetailInfo(cloudFile)
                result.success("onGetDetailInfo")
            }
            "uploadUserActions" -> {
                // The argument's text must be a whole number: "3" gives 3, while "3.0" makes toInt
                // throw.
                fragment.uploadUserActions(call.arguments.toString().toInt())
                result.success("uploadUserActions")
            }
            else -> result.notImplemented()
        }
    }
}
