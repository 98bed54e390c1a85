/*
 * Builds and holds AspectJ static join point descriptors, one per public method execution of this
 * abstract player item presenter and three static accessor methods. The companion declares
 * nullable JoinPoint.StaticPart fields, and ajc$preClinit fills them. It makes one Factory bound
 * to this class, builds a method signature from string parts for each method, and wraps it as a
 * "method-execution" static part stored in a numbered field. Every field stays null until
 * ajc$preClinit runs, so it must be called before any code reads them.
 */
package com.videogo.play.component.base.item

import android.os.Handler
import org.aspectj.lang.JoinPoint
import org.aspectj.runtime.reflect.Factory

/**
 * Implements PlayerItemContract.ItemPresenter, PlayerItemHandler and Android's Handler.Callback,
 * so an instance can be handed to a Handler and receive its Message objects through handleMessage.
 * Being abstract, it may leave interface members to subclasses. Its only body here is the join
 * point companion.
 */
abstract class BasePlayerItemPresenter : PlayerItemContract.ItemPresenter, PlayerItemHandler,
    Handler.Callback {

    companion object {
        @JvmField
        var `ajc$tjp_0`: JoinPoint.StaticPart? = null

        /**
         * Receives the stopAllOperation join point. The numeric suffix is only an index. Its link
         * to a method is set solely by the matching assignment in ajc$preClinit.
         */
        @JvmField
        var `ajc$tjp_1`: JoinPoint.StaticPart? = null

        /**
         * Fields are declared in string order of their suffixes, so 10 follows 1 and comes before
         * 2. Look up a method by name in ajc$preClinit rather than by expecting numeric order.
         * This one maps to updateFecTextureViewSize.
         */
        @JvmField
        var `ajc$tjp_10`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_11`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_12`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_13`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_14`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_15`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_16`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_17`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_18`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_19`: JoinPoint.StaticPart? = null

        /**
         * Despite sitting between 19 and 20 here, this is the startOperation join point. It is
         * listed where the string order of "2" puts it.
         */
        @JvmField
        var `ajc$tjp_2`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_20`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_21`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_22`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_23`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_24`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_25`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_26`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_27`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_28`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_29`: JoinPoint.StaticPart? = null

        /**
         * Maps to stopOperation, the counterpart of ajc$tjp_2. Both take an OperationType
         * argument.
         */
        @JvmField
        var `ajc$tjp_3`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_30`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_31`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_32`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_33`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_34`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_35`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_36`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_37`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_38`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_39`: JoinPoint.StaticPart? = null

        /**
         * Maps to resumeOperationStatus, which takes no arguments.
         */
        @JvmField
        var `ajc$tjp_4`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_40`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_41`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_42`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_43`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_44`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_45`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_46`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_47`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_48`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_49`: JoinPoint.StaticPart? = null

        /**
         * Maps to updateTextureView(create: Boolean).
         */
        @JvmField
        var `ajc$tjp_5`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_50`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_51`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_52`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_53`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_54`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_55`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_56`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_57`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_58`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_59`: JoinPoint.StaticPart? = null

        /**
         * Maps to updateTextureViewSize(width, height).
         */
        @JvmField
        var `ajc$tjp_6`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_60`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_61`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_62`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_63`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_64`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_65`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_66`: JoinPoint.StaticPart? = null

        @JvmField
        var `ajc$tjp_67`: JoinPoint.StaticPart? = null

        /**
         * Highest suffix declared in this companion, holding the handleSetVideoLevelFail join
         * point. ajc$preClinit also assigns suffixes 69 through 87 and 7, 8 and 9 by the same
         * pattern.
         */
        @JvmField
        var `ajc$tjp_68`: JoinPoint.StaticPart? = null

        // Creates the AspectJ static join point of each advised method execution.
        @JvmStatic
        fun `ajc$preClinit`() {
            // A single factory is shared by every static part below, so all of them report the
            // same source file name and the same lexical class, BasePlayerItemPresenter. Creating
            // it once per call keeps that pairing consistent.
            val factory = Factory("BasePlayerItemPresenter.kt", BasePlayerItemPresenter::class.java)
            // makeSJP takes the join point kind, a signature and a source location value.
            // makeMethodSig takes, in order, modifiers, method name, declaring type, parameter
            // types, parameter names, exception types and return type. The modifier string is read
            // as hex, so "1" is 0x1, public. Empty strings mean no parameters and no declared
            // exceptions.
            `ajc$tjp_0` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "init", "com.videogo.play.component.base.item.BasePlayerItemPresenter", "",
                    "", "", "void"), 165)
            // Same shape as init: public, no parameters and void. Only the name and the trailing
            // source location value differ.
            `ajc$tjp_1` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopAllOperation",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 307)
            // Parameter types and names are colon-separated lists paired by position. Here
            // "int:int:int" with "index:width:height" yields index: int, width: int and height:
            // int. Both lists must have the same number of entries, or the signature misdescribes
            // the method.
            `ajc$tjp_10` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateFecTextureViewSize",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "index:width:height", "",
                    "void"), 408)
            // Types may be fully qualified classes, as android.view.MotionEvent is here. A
            // trailing 0 is passed instead of a positive value, so this join point reports a
            // source location of 0. Several other entries below do the same.
            `ajc$tjp_11` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateFecPosition",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:android.view.MotionEvent",
                    "index:event", "", "void"), 0)
            // Three parameters of mixed kinds: an int index followed by two floats, absoluteScale
            // and relativeScale. Their order in the type list must match the order in the name
            // list.
            `ajc$tjp_12` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateFecScale",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:float:float",
                    "index:absoluteScale:relativeScale", "", "void"), 438)
            // A single Boolean parameter is written with the Java primitive name "boolean",
            // because signatures use JVM type names rather than Kotlin ones.
            `ajc$tjp_13` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateSurfaceView",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 449)
            `ajc$tjp_14` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateSurfaceViewSize",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"),
                457)
            // A Kotlin String parameter appears as java.lang.String, its JVM type. startPlay
            // therefore has the signature (java.lang.String, boolean) with the names password and
            // activeByUser.
            `ajc$tjp_15` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "java.lang.String:boolean", "password:activeByUser", "", "void"), 461)
            // stopPlay takes a single boolean, playFail. Its companion method
            // stopPlayAfterCaptureCover, built next, takes no arguments.
            `ajc$tjp_16` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopPlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "boolean", "playFail", "", "void"), 530)
            `ajc$tjp_17` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopPlayAfterCaptureCover",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 570)
            `ajc$tjp_18` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pausePlay", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 596)
            `ajc$tjp_19` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "pausePlayAfterCaptureCover",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 631)
            // Assigned between 19 and 20 because assignments follow the same string order as the
            // declarations. OperationType is named by its full package path, the same package as
            // this class.
            `ajc$tjp_2` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startOperation",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_20` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "restartPlay",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 657)
            `ajc$tjp_21` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startDecrypt",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 662)
            // updateData carries two booleans, isLocal and sync, in that order.
            `ajc$tjp_22` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateData", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "boolean:boolean", "isLocal:sync", "", "void"), 669)
            `ajc$tjp_23` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 685)
            `ajc$tjp_24` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "switchTalkMode",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "duplex", "", "void"), 768)
            // stopTalk takes talkFail, mirroring stopPlay's playFail flag. startTalk,
            // switchTalkMode and changeTalkChannel around it form the talk group of join points.
            `ajc$tjp_25` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopTalk", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "boolean", "talkFail", "", "void"), 785)
            `ajc$tjp_26` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "changeTalkChannel",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 810)
            `ajc$tjp_27` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 816)
            `ajc$tjp_28` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopPtz", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 833)
            `ajc$tjp_29` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeTalkMicrophone",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 861)
            // Like startOperation, this passes 0 as the source location value and takes one
            // OperationType named operationType.
            `ajc$tjp_3` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopOperation",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 0)
            `ajc$tjp_30` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openTalkMicrophone",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 865)
            // setTalkSpeakerType has one boolean, headphone. The signature spans two source lines,
            // but the trailing value is still the last argument to makeSJP.
            `ajc$tjp_31` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTalkSpeakerType",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "headphone", "", "void"),
                869)
            `ajc$tjp_32` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setTalkStatus",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "out", "", "void"), 873)
            // Two parameters of different primitive kinds: videoLevel as int and silent as
            // boolean.
            `ajc$tjp_33` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setVideoLevel",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "videoLevel:silent", "",
                    "void"), 877)
            `ajc$tjp_34` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startRecord",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 897)
            `ajc$tjp_35` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "stopRecord", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "", "", "", "void"), 947)
            // setPtzCommand is described as (int command, int speed, boolean value). Its follow-up
            // ptzCommandEnd, built next, takes nothing.
            `ajc$tjp_36` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setPtzCommand",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:boolean",
                    "command:speed:value", "", "void"), 970)
            `ajc$tjp_37` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "ptzCommandEnd",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 993)
            `ajc$tjp_38` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "capturePicture",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 997)
            // captureForCover is the no-argument capture used for covers, distinct from
            // capturePicture just above. Each gets its own static part.
            `ajc$tjp_39` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "captureForCover",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1034)
            `ajc$tjp_4` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "resumeOperationStatus",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 353)
            // switchOperateStatus takes operationType as a plain int, unlike startOperation and
            // stopOperation, which take an OperationType. Signatures must follow each method's
            // real parameter type.
            `ajc$tjp_40` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "switchOperateStatus",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "operationType:on", "",
                    "void"), 1038)
            `ajc$tjp_41` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setSoundStatus",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean:boolean", "open:remember", "",
                    "void"), 1060)
            // First of two overloads of setScaleRegion. The shared name is told apart only by the
            // parameter lists, here (float, RectF, RectF) with the names scale, oRect and curRect.
            `ajc$tjp_42` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setScaleRegion",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "float:android.graphics.RectF:android.graphics.RectF", "scale:oRect:curRect", "", "void"), 0)
            // Second setScaleRegion overload, which puts an int regionNum before the three
            // parameters of the first. Since the names match, the two static parts differ only in
            // their signatures, and both pass 0 as the location value.
            `ajc$tjp_43` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setScaleRegion",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "int:float:android.graphics.RectF:android.graphics.RectF", "regionNum:scale:oRect:curRect", "", "void"),
                0)
            `ajc$tjp_44` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setFecMode", "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "int:int", "placeMode:correctMode", "", "void"), 1101)
            // configMicroscope takes three ints: an operationType code and a centerX and centerY
            // point.
            `ajc$tjp_45` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "configMicroscope",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int",
                    "operationType:centerX:centerY", "", "void"), 1118)
            `ajc$tjp_46` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setAlarmStatus",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "open", "", "void"), 1130)
            `ajc$tjp_47` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updatePlayLimitTask",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "on", "", "void"), 1165)
            // Mixes an OperationType with a boolean start flag. delayBatterySleep, built next,
            // takes only the OperationType.
            `ajc$tjp_48` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateBatteryOperation",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.OperationType:boolean", "operationType:start", "", "void"), 1225)
            `ajc$tjp_49` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "delayBatterySleep",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.OperationType", "operationType", "", "void"), 1265)
            `ajc$tjp_5` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateTextureView",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "create", "", "void"), 360)
            `ajc$tjp_50` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "requestForSelect",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1281)
            `ajc$tjp_51` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "openPlayFailureHelp",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "helpType", "", "void"), 1285)
            // setDeviceRoiInfo takes four floats in the order x, y, width and height. Swapping
            // entries in either list would mislabel the region's parameters.
            `ajc$tjp_52` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "setDeviceRoiInfo",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float:float:float:float",
                    "x:y:width:height", "", "void"), 1297)
            `ajc$tjp_53` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "changeScreenOrientation",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "orientation", "", "void"), 1312)
            `ajc$tjp_54` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "closeInfraredHint",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1317)
            `ajc$tjp_55` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "startRemoteQuiet",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1323)
            // The handle* entries from here on are method executions like the rest; nothing in the
            // kind string separates callbacks from requests.
            `ajc$tjp_56` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlaySuccess",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1328)
            // handlePlayFail takes errorCode and retryCount as ints. The voice talk failure entry
            // further down has the same parameter shape.
            `ajc$tjp_57` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlayFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "",
                    "void"), 1353)
            `ajc$tjp_58` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlayStopped",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1448)
            `ajc$tjp_59` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleCheckPermissionFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:java.lang.String",
                    "errorCode:message", "", "void"), 1453)
            `ajc$tjp_6` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateTextureViewSize",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "width:height", "", "void"),
                368)
            `ajc$tjp_60` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlayDelay",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "float", "time", "", "void"), 1474)
            `ajc$tjp_61` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlayEncrypt",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "boolean", "lowVersion", "", "void"),
                1483)
            // A success handler that receives a java.lang.String filePath and passes 0 as the
            // location value. handleRecordSucceed below follows the same pattern with
            // recordFilePath.
            `ajc$tjp_62` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleCaptureSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "filePath", "",
                    "void"), 0)
            `ajc$tjp_63` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleCaptureFailed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1499)
            `ajc$tjp_64` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleRecordSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "recordFilePath",
                    "", "void"), 0)
            `ajc$tjp_65` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleRecordFailed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1523)
            `ajc$tjp_66` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleVoiceTalkStarted",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1534)
            `ajc$tjp_67` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleVoiceTalkSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1537)
            `ajc$tjp_68` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleVoiceTalkStopped",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1559)
            // Suffix 69 continues the handle* series with handleVoiceTalkFailed(errorCode,
            // retryCount).
            `ajc$tjp_69` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleVoiceTalkFailed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int", "errorCode:retryCount", "",
                    "void"), 1569)
            // Assigned after 70 and before 8 by string order. updateAssistantTextureViewSize takes
            // regionNum, width and height as ints.
            `ajc$tjp_7` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateAssistantTextureViewSize",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:int:int", "regionNum:width:height",
                    "", "void"), 372)
            // This handler's signature takes a raw android.os.Message named msg rather than
            // decoded fields. The switch-set handlers below take a Message the same way.
            `ajc$tjp_70` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePtzControlFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"),
                0)
            `ajc$tjp_71` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetVideoLevelSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1640)
            `ajc$tjp_72` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetVideoLevelFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1650)
            `ajc$tjp_73` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSwitchSetSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"),
                0)
            `ajc$tjp_74` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSwitchSetFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "android.os.Message", "msg", "", "void"),
                0)
            `ajc$tjp_75` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetMicroscopeSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1720)
            `ajc$tjp_76` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetMicroscopeFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1724)
            `ajc$tjp_77` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetAlarmSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1728)
            // handleSetAlarmFail takes a single java.lang.String message instead of the int
            // errorCode used by most other failure handlers.
            `ajc$tjp_78` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetAlarmFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "java.lang.String", "message", "",
                    "void"), 1768)
            `ajc$tjp_79` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleInfraredCovered",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1774)
            `ajc$tjp_8` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateAssistantTexture",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "regionNum:create", "",
                    "void"), 376)
            // The parameter type comes from another package, com.videogo.realplay. It is still
            // written fully qualified, with 0 as the location value.
            `ajc$tjp_80` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handlePlayAdditionalInfo",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.realplay.RealPlayerAdditionalInfo", "additionalInfo", "", "void"), 0)
            `ajc$tjp_81` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetTalkModeSucceed",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1843)
            `ajc$tjp_82` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleSetTalkModeFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1847)
            `ajc$tjp_83` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleRemoteQuietSuccess",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "", "", "", "void"), 1851)
            `ajc$tjp_84` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "handleRemoteQuietFail",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int", "errorCode", "", "void"), 1855)
            // The modifier string "1019" is read as hex 0x1019, which is 0x1000 synthetic, 0x10
            // final, 0x8 static and 0x1 public. In the Kotlin literal, "\$" stands for a plain
            // '$', so the method is named access$setMVoiceTalkManager$p. Being static, it takes
            // the instance as an explicit first parameter named $this, followed by the new value
            // named <set-?> of type IVoiceTalkManager.
            `ajc$tjp_85` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1019", "access\$setMVoiceTalkManager\$p",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter:com.videogo.voicetalk.IVoiceTalkManager",
                    "\$this:<set-?>", "", "void"), 63)
            // Another static accessor with the same 0x1019 modifiers. Its only parameter is the
            // presenter instance, $this, and it returns void.
            `ajc$tjp_86` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1019", "access\$record",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 63)
            // Same accessor shape as access$record. The name shares its tail with the public
            // capturePicture and captureForCover entries but maps to a separate static part.
            `ajc$tjp_87` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1019", "access\$capture",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "\$this", "", "void"), 63)
            // Last assignment, for updateFecTextureView(index: int, create: boolean). Once it
            // runs, every assigned field holds a non-null static part.
            `ajc$tjp_9` = factory.makeSJP("method-execution",
                factory.makeMethodSig("1", "updateFecTextureView",
                    "com.videogo.play.component.base.item.BasePlayerItemPresenter", "int:boolean", "index:create", "",
                    "void"), 387)
        }
    }
}
