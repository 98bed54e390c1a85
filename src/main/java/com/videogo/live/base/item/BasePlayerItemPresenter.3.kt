package com.videogo.live.base.item

import android.os.Handler
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler, Handler.Callback {

    companion object {

        @JvmField
        var tjp2: JoinPoint.StaticPart? = null

        @JvmField
        var tjp3: JoinPoint.StaticPart? = null

        @JvmField
        var tjp0: JoinPoint.StaticPart? = null

        @JvmField
        var tjp1: JoinPoint.StaticPart? = null

        @JvmField
        var tjp4: JoinPoint.StaticPart? = null

        @JvmField
        var tjp5: JoinPoint.StaticPart? = null

        @JvmField
        var tjp6: JoinPoint.StaticPart? = null

        @JvmField
        var tjp10: JoinPoint.StaticPart? = null

        @JvmField
        var tjp12: JoinPoint.StaticPart? = null

        @JvmField
        var tjp13: JoinPoint.StaticPart? = null

        @JvmField
        var tjp14: JoinPoint.StaticPart? = null

        @JvmField
        var tjp15: JoinPoint.StaticPart? = null

        @JvmField
        var tjp16: JoinPoint.StaticPart? = null

        @JvmField
        var tjp17: JoinPoint.StaticPart? = null

        @JvmField
        var tjp18: JoinPoint.StaticPart? = null

        @JvmField
        var tjp19: JoinPoint.StaticPart? = null

        @JvmField
        var tjp20: JoinPoint.StaticPart? = null

        @JvmField
        var tjp21: JoinPoint.StaticPart? = null

        @JvmField
        var tjp22: JoinPoint.StaticPart? = null

        @JvmField
        var tjp23: JoinPoint.StaticPart? = null

        @JvmField
        var tjp26: JoinPoint.StaticPart? = null

        @JvmField
        var tjp27: JoinPoint.StaticPart? = null

        @JvmField
        var tjp30: JoinPoint.StaticPart? = null

        @JvmField
        var tjp32: JoinPoint.StaticPart? = null

        @JvmField
        var tjp33: JoinPoint.StaticPart? = null

        @JvmField
        var tjp34: JoinPoint.StaticPart? = null

        @JvmField
        var tjp35: JoinPoint.StaticPart? = null

        @JvmField
        var tjp36: JoinPoint.StaticPart? = null

        @JvmField
        var tjp37: JoinPoint.StaticPart? = null

        @JvmField
        var tjp38: JoinPoint.StaticPart? = null

        @JvmField
        var tjp39: JoinPoint.StaticPart? = null

        @JvmField
        var tjp40: JoinPoint.StaticPart? = null

        @JvmField
        var tjp41: JoinPoint.StaticPart? = null

        @JvmField
        var tjp42: JoinPoint.StaticPart? = null

        @JvmField
        var tjp45: JoinPoint.StaticPart? = null

        @JvmField
        var tjp46: JoinPoint.StaticPart? = null

        @JvmField
        var tjp47: JoinPoint.StaticPart? = null

        @JvmField
        var tjp48: JoinPoint.StaticPart? = null

        @JvmField
        var tjp49: JoinPoint.StaticPart? = null

        @JvmField
        var tjp50: JoinPoint.StaticPart? = null

        @JvmField
        var tjp51: JoinPoint.StaticPart? = null

        @JvmField
        var tjp54: JoinPoint.StaticPart? = null

        @JvmField
        var tjp55: JoinPoint.StaticPart? = null

        @JvmField
        var tjp56: JoinPoint.StaticPart? = null

        @JvmField
        var tjp57: JoinPoint.StaticPart? = null

        @JvmField
        var tjp58: JoinPoint.StaticPart? = null

        @JvmField
        var tjp59: JoinPoint.StaticPart? = null

        @JvmField
        var tjp60: JoinPoint.StaticPart? = null

        @JvmField
        var tjp63: JoinPoint.StaticPart? = null

        @JvmField
        var tjp64: JoinPoint.StaticPart? = null

        @JvmField
        var tjp65: JoinPoint.StaticPart? = null

        @JvmField
        var tjp66: JoinPoint.StaticPart? = null

        @JvmField
        var tjp67: JoinPoint.StaticPart? = null

        @JvmField
        var tjp68: JoinPoint.StaticPart? = null

        @JvmField
        var tjp11: JoinPoint.StaticPart? = null

        @JvmField
        var tjp43: JoinPoint.StaticPart? = null

        @JvmField
        var tjp44: JoinPoint.StaticPart? = null

        @JvmField
        var tjp28: JoinPoint.StaticPart? = null

        @JvmField
        var tjp25: JoinPoint.StaticPart? = null

        @JvmField
        var tjp31: JoinPoint.StaticPart? = null

        @JvmField
        var tjp24: JoinPoint.StaticPart? = null

        @JvmField
        var tjp29: JoinPoint.StaticPart? = null

        @JvmField
        var tjp52: JoinPoint.StaticPart? = null

        @JvmField
        var tjp53: JoinPoint.StaticPart? = null

        @JvmField
        var tjp61: JoinPoint.StaticPart? = null

        @JvmField
        var tjp62: JoinPoint.StaticPart? = null

        // Builds the static join point descriptors of the traced methods.
        @JvmStatic
        fun preClinit() {
            Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java).run {
                tjp0 = makeSJP("method-execution", makeMethodSig("1", "init", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 138)
                tjp1 = makeSJP("method-execution", makeMethodSig("1", "stopAllOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 271)
                tjp10 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceView", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 367)
                tjp11 = makeSJP("method-execution", makeMethodSig("1", "updateSurfaceViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 375)
                tjp12 = makeSJP("method-execution", makeMethodSig("1", "startPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String:boolean", "password:activeByUser", "", "void"), 379)
                tjp13 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "isAuto", "", "void"), 428)
                tjp14 = makeSJP("method-execution", makeMethodSig("1", "stopPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 447)
                tjp15 = makeSJP("method-execution", makeMethodSig("1", "stopPlayAfterCaptureCover", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 467)
                tjp16 = makeSJP("method-execution", makeMethodSig("1", "restartPlay", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 489)
                tjp17 = makeSJP("method-execution", makeMethodSig("1", "startDecrypt", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 494)
                tjp18 = makeSJP("method-execution", makeMethodSig("1", "updateData", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean:boolean", "isLocal:sync", "", "void"), 505)
                tjp19 = makeSJP("method-execution", makeMethodSig("1", "startTalk", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 521)
                tjp2 = makeSJP("method-execution", makeMethodSig("1", "startOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 0)
                tjp20 = makeSJP("method-execution", makeMethodSig("1", "switchTalkMode", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 569)
                tjp21 = makeSJP("method-execution", makeMethodSig("1", "stopTalk", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 582)
                tjp22 = makeSJP("method-execution", makeMethodSig("1", "startPtz", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 594)
                tjp23 = makeSJP("method-execution", makeMethodSig("1", "stopPtz", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 608)
                tjp24 = makeSJP("method-execution", makeMethodSig("1", "closeTalkMicrophone", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 625)
                tjp25 = makeSJP("method-execution", makeMethodSig("1", "openTalkMicrophone", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 629)
                tjp26 = makeSJP("method-execution", makeMethodSig("1", "setTalkSpeakerType", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"), 633)
                tjp27 = makeSJP("method-execution", makeMethodSig("1", "setTalkStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 637)
                tjp28 = makeSJP("method-execution", makeMethodSig("1", "setVideoLevel", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "", "void"), 641)
                tjp29 = makeSJP("method-execution", makeMethodSig("1", "startRecord", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 650)
                tjp3 = makeSJP("method-execution", makeMethodSig("1", "stopOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 0)
                tjp30 = makeSJP("method-execution", makeMethodSig("1", "stopRecord", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 692)
                tjp31 = makeSJP("method-execution", makeMethodSig("1", "setPtzCommand", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:boolean", "command:speed:value", "", "void"), 705)
                tjp32 = makeSJP("method-execution", makeMethodSig("1", "capturePicture", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 718)
                tjp33 = makeSJP("method-execution", makeMethodSig("1", "captureForCover", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 755)
                tjp34 = makeSJP("method-execution", makeMethodSig("1", "switchOperateStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "", "void"), 759)
                tjp35 = makeSJP("method-execution", makeMethodSig("1", "setSoundStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "", "void"), 776)
                tjp36 = makeSJP("method-execution", makeMethodSig("1", "setScaleRegion", "com.videogo.live.base.item.BasePlayerItemPresenter", "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
                tjp37 = makeSJP("method-execution", makeMethodSig("1", "setFecMode", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "placeMode:correctMode", "", "void"), 799)
                tjp38 = makeSJP("method-execution", makeMethodSig("1", "configMicroscope", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:int", "operationType:centerX:centerY", "", "void"), 820)
                tjp39 = makeSJP("method-execution", makeMethodSig("1", "setAlarmStatus", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 825)
                tjp4 = makeSJP("method-execution", makeMethodSig("1", "updateTextureView", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 307)
                tjp40 = makeSJP("method-execution", makeMethodSig("1", "updatePlayLimitTask", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 856)
                tjp41 = makeSJP("method-execution", makeMethodSig("1", "updateBatteryOperation", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType:boolean", "operationType:start", "", "void"), 897)
                tjp42 = makeSJP("method-execution", makeMethodSig("1", "delayBatterySleep", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.OperationType", "operationType", "", "void"), 935)
                tjp43 = makeSJP("method-execution", makeMethodSig("1", "requestForSelect", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 945)
                tjp44 = makeSJP("method-execution", makeMethodSig("1", "openPlayFailureHelp", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 949)
                tjp45 = makeSJP("method-execution", makeMethodSig("1", "setDeviceRoiInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "float:float:float:float", "x:y:width:height", "", "void"), 957)
                tjp46 = makeSJP("method-execution", makeMethodSig("1", "handlePlaySuccess", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 962)
                tjp47 = makeSJP("method-execution", makeMethodSig("1", "handlePlayFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 979)
                tjp48 = makeSJP("method-execution", makeMethodSig("1", "handlePlayStopped", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1070)
                tjp49 = makeSJP("method-execution", makeMethodSig("1", "handleCheckPermissionFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:java.lang.String", "errorCode:message", "", "void"), 1075)
                tjp5 = makeSJP("method-execution", makeMethodSig("1", "updateTextureViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"), 315)
                tjp50 = makeSJP("method-execution", makeMethodSig("1", "handlePlayDelay", "com.videogo.live.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1091)
                tjp51 = makeSJP("method-execution", makeMethodSig("1", "handlePlayEncrypt", "com.videogo.live.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"), 1099)
                tjp52 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "", "void"), 0)
                tjp53 = makeSJP("method-execution", makeMethodSig("1", "handleCaptureFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1116)
                tjp54 = makeSJP("method-execution", makeMethodSig("1", "handleRecordSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath", "", "void"), 0)
                tjp55 = makeSJP("method-execution", makeMethodSig("1", "handleRecordFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1136)
                tjp56 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStarted", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1146)
                tjp57 = makeSJP("method-execution", makeMethodSig("11", "getBabyInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1151)
                tjp58 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1160)
                tjp59 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkStopped", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1172)
                tjp6 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureView", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "", "void"), 320)
                tjp60 = makeSJP("method-execution", makeMethodSig("1", "handleVoiceTalkFailed", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "", "void"), 1182)
                tjp61 = makeSJP("method-execution", makeMethodSig("1", "handlePtzControlFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp62 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1206)
                tjp63 = makeSJP("method-execution", makeMethodSig("1", "handleSetVideoLevelFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1216)
                tjp64 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp65 = makeSJP("method-execution", makeMethodSig("1", "handleSwitchSetFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"), 0)
                tjp66 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1258)
                tjp67 = makeSJP("method-execution", makeMethodSig("1", "handleSetMicroscopeFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1262)
                tjp68 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1266)
                tjp69 = makeSJP("method-execution", makeMethodSig("1", "handleSetAlarmFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "", "void"), 1298)
                tjp7 = makeSJP("method-execution", makeMethodSig("1", "updateFecTextureViewSize", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "", "void"), 334)
                tjp70 = makeSJP("method-execution", makeMethodSig("1", "handleInfraredCovered", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1304)
                tjp71 = makeSJP("method-execution", makeMethodSig("1", "handlePlayAdditionalInfo", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
                tjp72 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeSucceed", "com.videogo.live.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1331)
                tjp73 = makeSJP("method-execution", makeMethodSig("1", "handleSetTalkModeFail", "com.videogo.live.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1335)
                tjp74 = makeSJP("method-execution", makeMethodSig("1019", "access\$setMVoiceTalkManager\$p", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter:com.videogo.voicetalk.IVoiceTalkManager", "\$this:<set-?>", "", "void"), 64)
                tjp75 = makeSJP("method-execution", makeMethodSig("1019", "access\$record", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 64)
                tjp76 = makeSJP("method-execution", makeMethodSig("1019", "access\$capture", "com.videogo.live.base.item.BasePlayerItemPresenter", "com.videogo.live.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 64)
                tjp8 = makeSJP("method-execution", makeMethodSig("1", "updateFecPosition", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent", "index:event", "", "void"), 0)
                tjp9 = makeSJP("method-execution", makeMethodSig("1", "updateFecScale", "com.videogo.live.base.item.BasePlayerItemPresenter", "int:float:float", "index:absoluteScale:relativeScale", "", "void"), 356)
            }
        }

    }

}
