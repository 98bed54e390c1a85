/*
 * Bridges a native playback page and a Flutter timeline view over a MethodChannel, for either
 * cloud or local recordings as chosen by playbackType. Native callers pass a day's list of
 * CloudFile to addVideoFiles, which adds cover URLs, serializes the list and sends it to Flutter
 * as "initCloudFile". If the channel is not attached yet, the list is kept and sent again once
 * setFlutterChannel registers the call handler. Calls coming back from Flutter (scroll position,
 * detections, detail requests, dialogs) are dispatched in registerMethodCallHandler and mostly
 * forwarded to the BusVideoListPageListener. Shared state includes the cached file lists, the
 * first-load and first-scroll flags, the last drag status and a global cache that throttles the SD
 * card prompt.
 */
package com.videogo.playbackcomponent.ui.bus

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.LinearLayoutManager

import com.videogo.back.R
import com.videogo.common.ActivityStack
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.model.v3.device.TfBlackListStatus
import com.videogo.playbackcomponent.cache.PlayBackVariable
import com.videogo.playbackcomponent.data.DetectionInfo
import com.videogo.playbackcomponent.data.TimeLine
import com.videogo.playback.data.DeviceFilterInfo
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.adapter.VideosAdapter
import com.videogo.playerdata.bus.AppBus
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.JsonUtils
import com.videogo.util.LocalVariable
import com.videogo.util.LogUtil

import io.flutter.plugin.common.BasicMessageChannel
import io.flutter.plugin.common.MethodChannel

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date

/**
 * Registers itself as the adapter's listener when constructed. playbackType fixes which branch
 * every method takes: CLOUD_PLAYBACK uses mCloudFiles and the cloud flags, HISTORY_PLAYBACK uses
 * mLocalFiles and the local flags. superPlayDataInfo may be null, and the SD card checks treat
 * null the same as offline.
 */
class YsPlaybackBusVideoListPage constructor(
    adapter: VideosAdapter,
    private val playDataInfo: IPlayDataInfo,
    private val playbackType: PlaybackType,
    inflater: LayoutInflater,
    parent: ViewGroup,
    private val superPlayDataInfo: IPlayDataInfo?
) :

    VideosAdapter.VideosAdapterListener {

        var basicMessageChannel: BasicMessageChannel<String>? = null
        /**
         * Set by triggerGetCurrentTimeLineInfo and called later, when Flutter answers with
         * "setCurrentTimeLineInfo". A second trigger before that answer replaces the first
         * listener.
         */
        var currentTimeLineInfoListener: GetCurrentTimeLineInfoListener? = null

        private val tag = "BusVideoListPage"
        /**
         * Height in dp. It is turned into pixels with CommonUtils.dip2px before being compared
         * with tipsHeight, which is in pixels.
         */
        private val defaultLimitHeight = 270f
        /**
         * Pixel height from setBusLayoutHeight; 0 means not measured yet. Every check requires it
         * to be above 0 and below the limit converted to pixels, so 0 never hides or resizes
         * anything.
         */
        var tipsHeight = 0
        /**
         * Last time passed to notifyScrollToTime. It is written only after the listener has been
         * told.
         */
        var videoListTime = 0L

        val context: Context
        /**
         * 78 dp converted to pixels for this context's density.
         */
        var mOsdDistanceList: Int
        private val linearLayoutManager: LinearLayoutManager
        /**
         * Limit in dp used by setBusLayoutHeight. showTipsLayout replaces it, so a custom limit
         * passed there also applies to later height updates.
         */
        var currentLimitHeight = defaultLimitHeight

        var mListener: BusVideoListPageListener? = null
        var methodChannel: MethodChannel? = null

        /**
         * True until the first cloud list goes through addVideoFiles. While true, the list's focus
         * time is the last file's stopTime instead of the first file's startTime.
         * clearVideoLoadedFlag resets it.
         */
        private var cloudFirstLoad = true
        private var localFirstLoad = true
        /**
         * Same role as the load flags, but used when lists are resent by onFlutterChannelCompleted
         * or sendPendingVideoFiles. These flags are never reset, so only the first resend per type
         * uses the last stopTime.
         */
        private var cloudFirstScroll = true
        private var localFirstScroll = true
        /**
         * Last list handed to addVideoFiles for this type. It is kept so it can be resent to
         * Flutter and searched by key when Flutter refers to files by id.
         */
        private var mCloudFiles = ArrayList<CloudFile>()
        private var mLocalFiles = ArrayList<CloudFile>()

        /**
         * False after an empty list and true after a non-empty one. It gates the timeline guide in
         * showTimelineGuide and in the "initCloudFile" success callback.
         */
        var hasVideoData = false
        /**
         * Midnight of the day passed to addVideoFiles, in milliseconds. It is resent as
         * "currentDayTime" together with the cached lists.
         */
        var currentDayTimeMill = 0L
        /**
         * Set by invokeFlutterMethod when "initCloudFile" is attempted with no channel. It is
         * cleared and acted on at the start of registerMethodCallHandler.
         */
        private var initCloudFilePending = false
        private var adapter:VideosAdapter

        private var isBlueThemeOn = false

        init {
            
            context = inflater.context
            mOsdDistanceList = CommonUtils.dip2px(context, 78f)
            linearLayoutManager = LinearLayoutManager(inflater.context, LinearLayoutManager.VERTICAL, false)
            this.adapter = adapter
            adapter.setListener(this)
            isBlueThemeOn = isBlueThemeSupported()
        }

        private val sdf = SimpleDateFormat("HH:mm:ss")

        var rnView:View ?= null

        var tipsView:View ?= null

        /**
         * Fills coverPicFlutter on each file in place before serializing, so Flutter receives the
         * cover URL inside every file's JSON.
         */
        fun displayCloudVideoDetail(cloudFiles: List<CloudFile>){
            for(file in cloudFiles){
                file.coverPicFlutter= buildCoverPicUrl(file)
            }
            invokeFlutterMethod("updateVideoUrl", JsonUtils.toJson(cloudFiles))
        }

        /**
         * Keeps the view for later resizing in setBusLayoutHeight. Flutter is told a delay of 100
         * instead of 50 when the bus layout is already known to be lower than the default limit.
         * The Flutter calls themselves always run 200 ms later on the main thread, after the misty
         * card has been loaded.
         */
        fun showRnLayout(view: View ?){
            rnView = view
            var delayTime = 50
            if(tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context,defaultLimitHeight)){
                delayTime = 100
            }
            LogUtil.i(tag,"showRnLayout playbackType=$playbackType")
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                override fun run() {
                    showMistyCard()
                    invokeFlutterMethod("showNativeLayout", "$delayTime")
                    showSdCardIncompatible()
                }

            },200)
        }


        /**
         * Hides the tips image right away when the measured height is below limitHeight. The delay
         * sent to Flutter is 300, or 100 when the height is below defaultLimitHeight; that check
         * uses the default limit and not limitHeight. Example: tipsHeight 500 px and a limit of
         * 270 dp at density 3 (810 px) gives 100.
         */
        fun showTipsLayout(view: View?,limitHeight:Float = defaultLimitHeight) {
            tipsView = view
            currentLimitHeight = limitHeight
            if(tipsView != null){
                val tipsImgView = view!!.findViewById<ImageView>(R.id.tips_imgview)
                if(tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context,limitHeight)){
                    if(tipsImgView != null){
                        tipsImgView!!.visibility = View.GONE
                    }
                }
            }
            LogUtil.i(tag,"showNativeLayout playbackType=$playbackType")
            var delayTime = 300
            if(tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context,defaultLimitHeight)){
                delayTime = 100
            }
            Handler(Looper.getMainLooper()).postDelayed(object : Runnable{
                override fun run() {
                    invokeFlutterMethod("showNativeLayout", "$delayTime")
                    showSdCardIncompatible()
                }

            },200)
        }






        override fun onClickCover(playTime: Long) {

        }

        override fun onClickDetection(
            detections: List<DetectionInfo>,
            cloudFileInCard: List<CloudFile>
        ) {
            mListener?.showDetection(detections, cloudFileInCard,playbackType)
        }

        fun setBusVideoListListener(listener: BusVideoListPageListener) {
            mListener = listener;
        }

        /**
         * Makes the next addVideoFiles call for each type focus on the last file's stopTime again.
         * The first-scroll flags used on resend are left unchanged.
         */
        fun clearVideoLoadedFlag() {
            cloudFirstLoad = true
            localFirstLoad = true
        }

        /**
         * Asks the listener for details only for cloud files that have none yet. Local files and
         * files that already have details are ignored.
         */
        override fun onGetDetailInfo(cloudFile: CloudFile) {
            if (cloudFile.isCloud && !cloudFile.hasDetail()) {
                mListener?.onGetDetailInfo(cloudFile)
            }
        }

        /**
         * osdTime is the raw argument string from Flutter's "clickOsdView" and is passed through
         * unparsed.
         */
        fun showTimePickerForOsd(osdTime:String) {
            LogUtil.i("rowan","clickOsdView osdTime=${osdTime}")
            mListener?.showTimePicker(playbackType,osdTime)
        }

        fun isBlueThemeSupported():Boolean{
            return false
        }
        private var currentTimeLineInfo:TimeLine ?= null
        var videoListLayout:View ?=null
        /**
         * Lets the adapter recalculate its footer after the list height changes.
         */
        fun updateFooterSize() {
            adapter.recycleViewHeightChange()
        }

        /**
         * 7*24*60*60*1000 = 604,800,000, which fits in an Int. It is compared against Long
         * differences in the SD card checks.
         */
        val SEVEN_DAYS_MILLISECONDS = 7*24*60*60*1000

        /**
         * Swaps in a new adapter and redraws it. Later calls such as getDeviceFilterInfo and
         * showMistyCard use this adapter.
         */
        fun updateInfo(adapter: VideosAdapter) {
            this.adapter = adapter
            this.adapter.notifyDataSetChanged()
        }

        fun uploadUserActions(key: Int) {
            HikStat.onEvent(key)
        }

        /**
         * The listener is told first, and only then is videoListTime updated.
         */
        private fun notifyScrollToTime(time: Long) {
            mListener?.onScrollToTime(time,playbackType)

            videoListTime = time
        }

        /**
         * Sent as JSON {"showOsd": show} through invokeFlutterMethod, so nothing happens when no
         * channel is attached.
         */
        fun showOsdView(show:Boolean){
            LogUtil.i("rowan","showOsdView show=${show}")
            val osd = HashMap<String,Any>()
            osd["showOsd"] = show
            invokeFlutterMethod("showOsdView", JsonUtils.toJson(osd))
        }

        /**
         * With no listener the move is not intercepted (false).
         */
        private fun checkInterceptMove(direction: Int): Boolean {
            return mListener?.checkInterceptMoveEvent(direction) ?: false
        }

        /**
         * forceScroll is accepted but not put into the payload. The channel is read inside the
         * posted runnable on the main thread, so a channel attached before the runnable runs is
         * still used, and a missing channel drops the request silently.
         */
        fun scrollToTime(time:Long,forceScroll:Boolean = false,withScroll:Boolean = false){
            LogUtil.i("rowan","111scrollToTime time = $time")
            val b = HashMap<String,Any>()
            b["time"] = time
            b["withScroll"] = withScroll
            Handler(Looper.getMainLooper()).post(object :Runnable{
                override fun run() {
                    if (methodChannel == null) {
                        return
                    }
                    methodChannel!!.invokeMethod("scrollToTime", JsonUtils.toJson(b), object : MethodChannel.Result {
                        override fun success(result: Any?) {
                            LogUtil.i("rowan","methodChannelCloud调用flutter成功$result")
                        }

                        override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                            LogUtil.i("rowan","methodChannelCloud调用flutter失败,scrollToTime")
                        }

                        override fun notImplemented() {
                        }

                    })
                }
            })
        }

        fun showVideoList(){

        }

        /**
         * The filter lives on the adapter. This page only reads and writes it through the two
         * methods below.
         */
        fun getDeviceFilterInfo(): DeviceFilterInfo? {
            return adapter.localFilter
        }

        fun showDeviceFilterInfo(deviceFilterInfo: DeviceFilterInfo?) {
            adapter.localFilter = deviceFilterInfo
        }

        fun getLinearLayoutManager(): LinearLayoutManager {
            return linearLayoutManager
        }

        /**
         * Returns "" for a null file, an empty coverPic, or a file with a checksum but an empty
         * password. A checksum adds decodekey. Example: coverPic "p?a=1" with an empty checksum
         * gives "p?a=1&x=200". The same coverPic with a checksum and password "k" gives
         * "p?a=1&x=200&decodekey=k".
         */
        fun buildCoverPicUrl(mFile: CloudFile?):String{
            if(mFile == null){
                return ""
            }
            val password = RemoteListUtil.getEncryptRemoteListPicPasswd(
                playDataInfo.getPlayDeviceSerial(),
                mFile.checksum
            )
            // The password is computed before this check, so it is fetched even when it ends up
            // unused.
            if(!TextUtils.isEmpty(mFile!!.coverPic) && (TextUtils.isEmpty(mFile!!.checksum) || !TextUtils.isEmpty(password))) {
                if (!TextUtils.isEmpty(mFile!!.checksum)) {
                    return "${mFile!!.coverPic}&x=200&decodekey=$password"
                } else {
                    return "${mFile!!.coverPic}&x=200"
                }
            }else{
                return ""
            }
        }

        /**
         * An empty list only clears hasVideoData and sends nothing to Flutter, so the Flutter side
         * keeps whatever it showed before. A non-empty list records the day's midnight and sends
         * the list through addVideoFiles2Flutter. It then resends the stored drag status with type
         * -1, which also lets the timeline guide run.
         */
        fun addVideoFiles(cloudFiles: List<CloudFile>,cloudDay: Calendar) {
            if(cloudFiles.isEmpty()){
                hasVideoData = false
                return
            }
            // A different stat event is logged for cloud and for local lists.
            if(playbackType == PlaybackType.CLOUD_PLAYBACK){
                uploadUserActions(13450)
            }else{
                uploadUserActions(13451)
            }
            val calendar = Calendar.getInstance()
            calendar.timeInMillis = cloudDay.timeInMillis
            // Moves the copy to 00:00:00.000 of the same date in the default time zone. Example:
            // 14:35:20.123 on a given day becomes midnight of that day.
            calendar.set(
                cloudDay.get(Calendar.YEAR),
                cloudDay.get(Calendar.MONTH),
                cloudDay.get(Calendar.DATE),
                0,
                0,
                0
            )
            calendar.set(Calendar.MILLISECOND, 0)
            currentDayTimeMill = calendar.timeInMillis

            hasVideoData = true

            LogUtil.i("rowan","addVideoFiles")

            // Only the flag matching this page's playbackType is ever cleared below, so this
            // branch is taken as long as either flag is still true.
            if (cloudFirstLoad || localFirstLoad) {
                var firstItemTime = 0L;
                var jsonStr2 = StringBuilder("[")
                LogUtil.i("rowan","addVideoFiles，playbackType=${playbackType}")
                if(playbackType == PlaybackType.CLOUD_PLAYBACK){
                    LogUtil.i("rowan","addVideoFiles，playbackType111${playbackType}")
                    if(cloudFirstLoad){
                        // First load focuses the timeline on the end of the last file; later loads
                        // use the first file's start.
                        firstItemTime = cloudFiles.last().stopTime
                        cloudFirstLoad = false
                    }else{
                        firstItemTime = cloudFiles.first().startTime
                    }
                    // The list must really be an ArrayList, or this cast throws
                    // ClassCastException. The stored list is the caller's own object, not a copy.
                    mCloudFiles = cloudFiles as ArrayList<CloudFile>
                    for(f in mCloudFiles){
                        f.coverPicFlutter = buildCoverPicUrl(f)
                        jsonStr2.append(f.toJson()).append(",")
                    }

                    // Removes the trailing comma left by the loop. An empty list leaves only "[",
                    // so the result becomes "[]".
                    if(jsonStr2.substring(jsonStr2.length-1) == ","){
                        jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                    }
                }else if(playbackType == PlaybackType.HISTORY_PLAYBACK){
                    LogUtil.i("rowan","addVideoFiles，playbackType()222=${playbackType}")
                    if(localFirstLoad){
                        firstItemTime = cloudFiles.last().stopTime
                        localFirstLoad = false
                    }else{
                        firstItemTime = cloudFiles.first().startTime
                    }
                    // Same precondition as the cloud cast: a list that is not an ArrayList throws
                    // here.
                    mLocalFiles = cloudFiles as ArrayList<CloudFile>
                    for(f in mLocalFiles){
                        f.coverPicFlutter = buildCoverPicUrl(f)
                        jsonStr2.append(f.toJson()).append(",")
                    }

                    if(jsonStr2.substring(jsonStr2.length-1) == ","){
                        jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                    }
                }
                // The payload keys "time", "currentDayTime", "isBlueThemeOn" and "data" are shared
                // by every path that sends files. "data" holds the JSON array as a string inside
                // the outer JSON.
                jsonStr2.append("]")
                LogUtil.i("rowan","addVideoFiles,JsonUtils.toJson(mCloudFiles)$jsonStr2")
                val b = HashMap<String,Any>()
                b["time"] = firstItemTime
                b["currentDayTime"] = calendar.timeInMillis
                b["isBlueThemeOn"] = isBlueThemeOn
                b["data"] = jsonStr2.toString()
                addVideoFiles2Flutter(b)
            }else{
                // Sends the list without caching it, so a later resend still uses the previously
                // stored list. The focus time is always the first file's startTime.
                var jsonStr = StringBuilder("[")
                for(f in cloudFiles){
                    f.coverPicFlutter= buildCoverPicUrl(f)

                    jsonStr.append(f.toJson()).append(",")
                }
                if(jsonStr.substring(jsonStr.length-1) == ","){
                    jsonStr.delete(jsonStr.length-1,jsonStr.length)
                }
                jsonStr.append("]")

                LogUtil.i("rowan","addVideoFiles,JsonUtils.toJson(mCloudFiles)$jsonStr")
                val b = HashMap<String,Any>()
                b["time"] = cloudFiles.first().startTime
                b["currentDayTime"] = calendar.timeInMillis
                b["isBlueThemeOn"] = isBlueThemeOn
                b["data"] = jsonStr.toString()
                addVideoFiles2Flutter(b)
            }
            // Passes -1 as the flag, so the stored playWindowStatus is resent but not overwritten.
            onPlayWindowVerticalDragStatusChange(playWindowStatus,-1)
        }

        /**
         * Adds "tf_black_list" only when every condition holds. The page must be local, device
         * info and statusInfo must be present, and diskBlackListLevel must be non-empty with its
         * first entry's whiteTfLevel null or "0". getDeviceStorageStatus() must not be 2, the
         * parent info must be absent or offline, and AppBus.isYX() must be false. Finally, either
         * no prompt is cached for this serial, or the cached flag is 0 and more than seven days
         * have passed. The map is then always sent as "initCloudFile".
         */
        fun addVideoFiles2Flutter(map:HashMap<String,Any>){
            // Read once, before the checks. The entries are written by the SD card dialog's
            // dismiss listener in registerMethodCallHandler.
            val cacheData = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
            if(playbackType == PlaybackType.HISTORY_PLAYBACK && playDataInfo.getDeviceInfo() != null){
                if(playDataInfo.getDeviceInfo()!!.statusInfo != null){
                    val deviceStatus = playDataInfo.getDeviceInfo()!!.statusInfo!!

                    if(deviceStatus.diskBlackListLevel != null){

                        if(deviceStatus.diskBlackListLevel.size > 0) {
                            // The first entry is cast to TfBlackListStatus, so a list holding any
                            // other type throws ClassCastException here.
                            if((deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).whiteTfLevel != "0" &&
                                (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).whiteTfLevel != null){

                            }else if(playDataInfo.getDeviceStorageStatus() != 2){
                                if(playbackType == PlaybackType.HISTORY_PLAYBACK &&
                                    (superPlayDataInfo == null || !superPlayDataInfo!!.isOnline()) &&
                                    !AppBus.isYX()){

                                    // cached value: first digit is the "no prompt" flag, the rest a timestamp
                                    if(cacheData.containsKey("TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial)){
                                        // Example: "01000" gives status 0 and timestamp 1000. A
                                        // value shorter than two characters, or one with
                                        // non-digits, makes these parses throw.
                                        val status = cacheData["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial]!!.substring(0,1).toInt()
                                        val timeStamp = cacheData["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial]!!.substring(1).toLong()
                                        // The absolute difference is used, so a stored time in the
                                        // future is treated the same as a past one.
                                        if(status == 0 && Math.abs(Date().time - timeStamp) > SEVEN_DAYS_MILLISECONDS){
                                            map["tf_black_list"] = (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).level
                                        }
                                    }else{
                                        map["tf_black_list"] = (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).level
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // If the channel is null, this call marks the send as pending, and
            // registerMethodCallHandler resends the cached list later.
            val formatjson: String = JsonUtils.toJson(map)
            invokeFlutterMethod("initCloudFile", formatjson)
        }

        /**
         * Called when Flutter reports its channel is ready. It first pushes the stored drag
         * status, then resends the cached list for this type so a Flutter side that started late
         * still gets data. Nothing is resent while the cached list is empty.
         */
        fun onFlutterChannelCompleted(){
            LogUtil.i("rowan","onFlutterChannelCompleted")
            val b = HashMap<String,Any>()
            b["playWindowStatus"] = playWindowStatus
            b["playWindowType"] = -1
            val formatjson1: String = JsonUtils.toJson(b)
            invokeFlutterMethod("onPlayWindowVerticalDragStatusChange", formatjson1)

            if(playbackType == PlaybackType.HISTORY_PLAYBACK) {
                if(mLocalFiles.isEmpty()){
                    return
                }
                var jsonStr2 = StringBuilder("[")
                for(f in mLocalFiles){
                    f.coverPicFlutter= buildCoverPicUrl(f)

                    jsonStr2.append(f.toJson()).append(",")
                }
                if(jsonStr2.substring(jsonStr2.length-1) == ","){
                    jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                }
                jsonStr2.append("]")
                val b = HashMap<String,Any>()
                b["data"] = jsonStr2.toString()
                // The first resend focuses on the last file's stopTime, and every later resend on
                // the first file's startTime.
                if(localFirstScroll){
                    localFirstScroll = false
                    b["time"] = mLocalFiles.last().stopTime
                }else{
                    b["time"] = mLocalFiles.first().startTime
                }
                b["currentDayTime"] = currentDayTimeMill
                b["isBlueThemeOn"] = isBlueThemeOn
                addVideoFiles2Flutter(b)
            }else if(playbackType == PlaybackType.CLOUD_PLAYBACK){
                if(mCloudFiles.isEmpty()){
                    return
                }
                var jsonStr2 = StringBuilder("[")
                for(f in mCloudFiles){
                    f.coverPicFlutter= buildCoverPicUrl(f)

                    jsonStr2.append(f.toJson()).append(",")
                }
                if(jsonStr2.substring(jsonStr2.length-1) == ","){
                    jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                }
                jsonStr2.append("]")
                val b = HashMap<String,Any>()
                if(cloudFirstScroll){
                    cloudFirstScroll = false
                    b["time"] = mCloudFiles.last().stopTime
                }else{
                    b["time"] = mCloudFiles.first().startTime
                }
                b["currentDayTime"] = currentDayTimeMill
                b["data"] = jsonStr2.toString()
                b["isBlueThemeOn"] = isBlueThemeOn
                addVideoFiles2Flutter(b)
            }
        }

        /**
         * Same payload as onFlutterChannelCompleted, minus the drag status message. It shares the
         * first-scroll flags with it, so whichever of the two runs first consumes the "last
         * stopTime" focus.
         */
        fun sendPendingVideoFiles(){
            if(playbackType == PlaybackType.HISTORY_PLAYBACK) {
                if(mLocalFiles.isEmpty()){
                    return
                }
                var jsonStr2 = StringBuilder("[")
                for(f in mLocalFiles){
                    f.coverPicFlutter = buildCoverPicUrl(f)
                    jsonStr2.append(f.toJson()).append(",")
                }
                if(jsonStr2.substring(jsonStr2.length-1) == ","){
                    jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                }
                jsonStr2.append("]")
                val b = HashMap<String,Any>()
                b["data"] = jsonStr2.toString()
                if(localFirstScroll){
                    localFirstScroll = false
                    b["time"] = mLocalFiles.last().stopTime
                }else{
                    b["time"] = mLocalFiles.first().startTime
                }
                b["currentDayTime"] = currentDayTimeMill
                b["isBlueThemeOn"] = isBlueThemeOn
                addVideoFiles2Flutter(b)
            }else if(playbackType == PlaybackType.CLOUD_PLAYBACK){
                if(mCloudFiles.isEmpty()){
                    return
                }
                var jsonStr2 = StringBuilder("[")
                for(f in mCloudFiles){
                    f.coverPicFlutter = buildCoverPicUrl(f)
                    jsonStr2.append(f.toJson()).append(",")
                }
                if(jsonStr2.substring(jsonStr2.length-1) == ","){
                    jsonStr2.delete(jsonStr2.length-1,jsonStr2.length)
                }
                jsonStr2.append("]")
                val b = HashMap<String,Any>()
                if(cloudFirstScroll){
                    cloudFirstScroll = false
                    b["time"] = mCloudFiles.last().stopTime
                }else{
                    b["time"] = mCloudFiles.first().startTime
                }
                b["currentDayTime"] = currentDayTimeMill
                b["isBlueThemeOn"] = isBlueThemeOn
                b["data"] = jsonStr2.toString()
                addVideoFiles2Flutter(b)
            }
        }

        /**
         * The answer arrives asynchronously through the "setCurrentTimeLineInfo" call handled
         * below. The playbackType parameter is only logged; this page's own type is what gets
         * reported back.
         */
        fun triggerGetCurrentTimeLineInfo(playbackType: PlaybackType?,listener: GetCurrentTimeLineInfoListener) {
            LogUtil.i("rowan","triggerGetCurrentTimeLineInfo,$playbackType")
            this.currentTimeLineInfoListener = listener
            invokeFlutterMethod("getCurrentTimeLineInfo","")

        }

        /**
         * Sends any list that failed earlier for lack of a channel before checking the channel. If
         * the channel is still null, the send only marks itself pending again. Called from
         * setFlutterChannel, which sets the channel first.
         */
        fun registerMethodCallHandler(){
            if(initCloudFilePending){
                initCloudFilePending = false
                sendPendingVideoFiles()
            }

            if(methodChannel == null){
                return
            }

            // One handler per channel receives every Flutter call for this page; any unknown
            // method name is ignored.
            methodChannel?.setMethodCallHandler{ call, result ->
                if(call.method == "onScrollToTime"){
                    val currentTimeLineInfo = JsonUtils.fromJson(call.arguments.toString(),
                        TimeLine::class.java) as TimeLine
                    // Only status 2 is forwarded to the listener; other statuses are acknowledged
                    // to Flutter and otherwise dropped.
                    if(currentTimeLineInfo.scrollStatus.toInt() == 2) {
                        notifyScrollToTime(currentTimeLineInfo.currentVideoTime)
                    }
                    result.success("onScrollToTime成功")
                }else if(call.method == "onFlutterChannelCompleted"){
                    onFlutterChannelCompleted()
                    result.success("playbackType=$playbackType,onFlutterChannelCompleted成功")
                }else if(call.method == "setCurrentTimeLineInfo"){
                    val currentTimeLineInfo = JsonUtils.fromJson(call.arguments.toString(),
                        TimeLine::class.java) as TimeLine
                    // Stored and tagged "cloud" or "local" by this page's type before being handed
                    // to the listener set by triggerGetCurrentTimeLineInfo.
                    this.currentTimeLineInfo = currentTimeLineInfo
                    if(playbackType == PlaybackType.CLOUD_PLAYBACK){
                        currentTimeLineInfo.playType = "cloud"
                    }else if(playbackType == PlaybackType.HISTORY_PLAYBACK){
                        currentTimeLineInfo.playType = "local"
                    }
                    currentTimeLineInfoListener?.onSuccess(playbackType,currentTimeLineInfo)


                    result.success("methodChannelCloud,setCurrentTimeLineInfo成功")
                }else if(call.method == "clickOsdView"){
                    showTimePickerForOsd(call.arguments.toString())
                }else if(call.method == "clickDetection"){
                    // Flutter sends a map whose "cloudFileList" entry is itself a JSON array
                    // string of file keys, so it is parsed twice.
                    val args = JsonUtils.fromJson(call.arguments.toString(),
                        HashMap::class.java) as HashMap<String,String>
                    val cloudFileIds = JsonUtils.fromJson(args["cloudFileList"] as String,
                        ArrayList::class.java) as ArrayList<String>
                    if(playbackType == PlaybackType.HISTORY_PLAYBACK){

                    }else if(playbackType == PlaybackType.CLOUD_PLAYBACK) {
                        // Collects cached cloud files whose key matches any sent id, in
                        // mCloudFiles order. A file is added once per matching id, so duplicate
                        // ids add it again. The listener is told only if the files yield at least
                        // one detection.
                        val cloudFiles = ArrayList<CloudFile>()
                        for (f in this.mCloudFiles) {
                            for (id in cloudFileIds) {
                                if (f.key == id) {
                                    cloudFiles.add(f)
                                }
                            }
                        }
                        val detections = getDetections(cloudFiles)
                        if (!detections.isEmpty()){
                            onClickDetection(detections, cloudFiles)
                        }
                    }
                }else if(call.method == "onGetDetailInfo"){
                    val cloudFileId = call.arguments.toString()
                    if(playbackType == PlaybackType.HISTORY_PLAYBACK){

                    }else if(playbackType == PlaybackType.CLOUD_PLAYBACK) {
                        // Each cached file with the requested key either has its details requested
                        // from the listener or, if it already has them, is sent back to Flutter
                        // through displayCloudVideoDetail.
                        for (f in this.mCloudFiles) {
                            if (f.key == cloudFileId && f.isCloud && !f.hasDetail()) {
                                onGetDetailInfo(f)
                            }
                            if (f.key == cloudFileId && f.isCloud && f.hasDetail()) {
                                val cloudFilesL = ArrayList<CloudFile>()
                                cloudFilesL.add(f)
                                displayCloudVideoDetail(cloudFilesL)
                            }
                        }
                    }
                }else if(call.method == "checkInterceptMoveEvent"){
                    // The argument must parse as an Int, or toInt throws. The reply is the string
                    // "true" or "false".
                    val direction = call.arguments.toString().toInt()
                    result.success(checkInterceptMove(direction).toString())
                }else if(call.method == "onSwiperRefreshed"){
                    mListener?.onSwiperRefreshed(playbackType)
                    result.success("playbackType=$playbackType,onSwiperRefreshed成功")
                }else if(call.method == "uploadUserActions"){
                    val keyValue = call.arguments.toString().toInt()
                    uploadUserActions(keyValue)
                } else if(call.method == "showDialog") {
                    val type = call.arguments.toString()
                    LogUtil.i("rowan","playbackType=$playbackType,showDialog call.arguments.toString()=${call.arguments.toString()}")
                    // Only "SD_ERROR" opens the dialog, on whatever activity is currently on top
                    // of the ActivityStack.
                    if ("SD_ERROR".equals(type)) {
                        var activity: Activity? = ActivityStack.getInstance().currentActivity
                        val mCancelListener: SdCardIncompatibleDialog.OnDissmissListener = object: SdCardIncompatibleDialog.OnDissmissListener{
                            override fun onDismiss(isHiddenByUser: Boolean, isCheckedNoPrompt: Boolean) {
                                val map = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get() as HashMap<String, String>
                                // Dismissal not done by the user leaves Flutter and the cache
                                // untouched.
                                if(isHiddenByUser){
                                    invokeFlutterMethod("closeSdCardIncompatible","")
                                    if(playbackType == PlaybackType.HISTORY_PLAYBACK && playDataInfo.getDeviceInfo() != null){
                                        if(playDataInfo.getDeviceInfo()!!.statusInfo != null){
                                            val deviceStatus = playDataInfo.getDeviceInfo()!!.statusInfo!!
                                            if(deviceStatus.diskBlackListLevel != null){
                                                if(deviceStatus.diskBlackListLevel.size > 0){
                                                    // Stores "1" or "0" followed by the current time in
                                                    // ms. The SD card checks read this back: "1"
                                                    // suppresses the prompt for this serial from then
                                                    // on, and "0" allows it again once seven days have
                                                    // passed.
                                                    if(isCheckedNoPrompt){
                                                        map["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial] = "1"+Date().time
                                                    }else{
                                                        map["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial] = "0"+Date().time
                                                    }
                                                    GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.set(map)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }

                        var sdCardIncompatibleDialog = SdCardIncompatibleDialog(activity,mCancelListener)

                        sdCardIncompatibleDialog.show();
                    }
                }
            }
        }

        /**
         * Runs the same conditions as addVideoFiles2Flutter, with isYX checked first. Instead of
         * adding to a payload, it asks Flutter to show the prompt directly with the first entry's
         * level as a string.
         */
        fun showSdCardIncompatible(){
            if(AppBus.isYX()){
                return
            }
            val map = GlobalVariable.PLAYBACK_SD_CARD_INCOMPATIBLE.get()
            if(playbackType == PlaybackType.HISTORY_PLAYBACK && playDataInfo.getDeviceInfo() != null){
                if(playDataInfo.getDeviceInfo()!!.statusInfo != null){
                    val deviceStatus = playDataInfo.getDeviceInfo()!!.statusInfo!!

                    if(deviceStatus.diskBlackListLevel != null){
                        if(deviceStatus.diskBlackListLevel.size > 0){
                            if((deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).whiteTfLevel != "0" &&
                                (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).whiteTfLevel != null){

                            }else if(playDataInfo.getDeviceStorageStatus() != 2){
                                if(playbackType == PlaybackType.HISTORY_PLAYBACK &&
                                    (superPlayDataInfo == null || !superPlayDataInfo.isOnline())){

                                    // cached value: first digit is the "no prompt" flag, the rest a timestamp
                                    if(map.containsKey("TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial)){
                                        val status = map["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial]!!.substring(0,1).toInt()
                                        val timeStamp = map["TF_ID_"+playDataInfo.getDeviceInfo()!!.deviceSerial]!!.substring(1).toLong()
                                        if(status == 0 && Math.abs(Date().time - timeStamp) > SEVEN_DAYS_MILLISECONDS){
                                            invokeFlutterMethod("showTfBlackList","" + (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).level)
                                        }
                                    }else{
                                        invokeFlutterMethod("showTfBlackList","" + (deviceStatus.diskBlackListLevel[0] as TfBlackListStatus).level)
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        /**
         * Last real drag status, starting at -1. Only updates with a flag other than -1 change it.
         * showTimelineGuide only proceeds when it is 0 or 2.
         */
        private var playWindowStatus = -1

        /**
         * Flutter always receives the flag as given, including -1, and only the stored copy skips
         * -1. The guide check runs on every call.
         */
        fun onPlayWindowVerticalDragStatusChange(flag:Int,playWindowType: Int){
            LogUtil.i(tag,"onPlayWindowVerticalDragStatusChange flag=$flag," +
                    "playWindowType=$playWindowType")
            val b = HashMap<String,Any>()
            b["playWindowStatus"] = flag
            b["playWindowType"] = playWindowType
            val formatjson1: String = JsonUtils.toJson(b)
            invokeFlutterMethod("onPlayWindowVerticalDragStatusChange", formatjson1)
            if(flag != -1){
                playWindowStatus = flag
            }
            showTimelineGuide(playbackType)
        }

        /**
         * The channel must be set before the handler is registered, because
         * registerMethodCallHandler returns early on a null channel.
         */
        fun setFlutterChannel(methodFlutterChannel: MethodChannel) {
            this.methodChannel = methodFlutterChannel
            registerMethodCallHandler()

        }

        /**
         * Builds one DetectionInfo per distinct videoType across all labels of all files. For type
         * 4, each distinct face memberId gets its own entry instead. Example: labels of types 3, 3
         * and 4 with member "a", and 4 with member "b", give three entries: 3, 4/a and 4/b.
         */
        fun getDetections(cloudFiles:List<CloudFile>):List<DetectionInfo>{
            val detections = ArrayList<DetectionInfo>()
            for(cloudFile in cloudFiles) {
                for(label in cloudFile.labelList) {
                    // labels from source 1 are not listed
                    if (label.labelSource == 1) {
                        continue
                    }
                    val videoType = label.videoType

                    // type 4 labels carry face info and are told apart by member id
                    var isInDetections = detections.any { t ->
                        t.type == videoType &&
                                videoType != 4 ||
                                t.type == videoType &&
                                videoType == 4 &&
                                label.faceInfo != null &&
                                label.faceInfo!!.memberId != null &&
                                t.memberId != null &&
                                t.memberId == label.faceInfo!!.memberId }
                    if (!isInDetections) {
                        var nickName:String ?= null
                        var memberId:String ?= null
                        // Type 4 labels without a member id are skipped, so faces with no member
                        // id never appear in the result.
                        if(videoType != 4 || (videoType == 4 && label.faceInfo?.memberId != null)) {
                            memberId = label.faceInfo?.memberId
                            nickName = label.faceInfo?.nickname
                            detections.add(DetectionInfo(videoType, label.labelSource,memberId,nickName))
                        }
                    }
                }
            }
            return detections
        }

        /**
         * Only the scale is sent; the playbackType parameter is not used.
         */
        fun updateVerticalTimelineData(playbackType: PlaybackType,timelineScale:Double){
            invokeFlutterMethod("updateVerticalTimelineData",timelineScale.toString())

        }

        /**
         * Hides the OSD, has the adapter load the misty card and redraws it, then tells Flutter to
         * show the card.
         */
        fun showMistyCard(){
            showOsdView(false)
            adapter?.loadMistyCard()
            adapter.notifyDataSetChanged()
            showVideoList()
            invokeFlutterMethod("showMistyCard","")
            LogUtil.i(tag,"showMistyCard")
        }

        /**
         * The only place that marks "initCloudFile" as pending when no channel exists. With a null
         * channel every call is otherwise dropped and no callback runs. A successful
         * "initCloudFile" while data is present retries the timeline guide.
         */
        fun invokeFlutterMethod(method:String,arguments:String){
            if(method == "initCloudFile"){
                if(methodChannel == null){
                    initCloudFilePending = true
                }
            }
            methodChannel?.invokeMethod(method,arguments,object: MethodChannel.Result{
                override fun success(result: Any?) {

                    LogUtil.i("rowan","playbackType=$playbackType"+"调用flutter成功$result")
                    if(method == "initCloudFile" && hasVideoData){
                        showTimelineGuide(playbackType)
                    }
                }

                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {
                    LogUtil.i("rowan","playbackType=$playbackType"+"调用flutter失败,$method")
                }

                override fun notImplemented() {
                }

            })
        }

        /**
         * Shows the guide at most once across the app, because the global flag is cleared before
         * the listener is called. It requires the stored drag status to be 0 or 2 and data to be
         * loaded. Otherwise it returns without changing anything, so a later call can still show
         * it.
         */
        fun showTimelineGuide(playbackType: PlaybackType){
            if(PlayBackVariable.PLAYBACK_TIMELINE_FIRSTTIME.get() as Boolean){
                if(playWindowStatus == 0 || playWindowStatus == 2){
                    if(hasVideoData){
                        PlayBackVariable.PLAYBACK_TIMELINE_FIRSTTIME.set(false)
                        mListener?.onTimelineGuide(playbackType)
                    }
                }
            }
        }
        /**
         * Stores the measured pixel height. Below the current limit, it hides the tips image and
         * fixes the misty card view at 100 dp. Heights at or above the limit change nothing, and
         * nothing is restored. rnView must already have layout params, or lp!! throws.
         */
        fun setBusLayoutHeight(height: Int) {
            this.tipsHeight = height
            if(tipsView != null){
                val tipsImgView = tipsView!!.findViewById<ImageView>(R.id.tips_imgview)
                if(tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context,currentLimitHeight)){
                    if(tipsImgView != null){
                        tipsImgView.visibility = View.GONE
                    }
                }
            }
            if(rnView != null){
                if(tipsHeight > 0 && tipsHeight < CommonUtils.dip2px(context,currentLimitHeight)){
                    val lp = rnView?.getLayoutParams()
                    lp!!.height = CommonUtils.dip2px(context, 100f)
                    rnView?.setLayoutParams(lp)
                }
            }
        }

        /**
         * Callbacks implemented by the hosting page. Every call in this class goes through
         * mListener with ?., so an unset listener silently drops events.
         */
        interface BusVideoListPageListener {

            fun onScrollToTime(time: Long, playbackType: PlaybackType)

            fun onScrollUp()

            fun checkInterceptMoveEvent(direction: Int): Boolean

            fun onTimelineGuide(playbackType: PlaybackType)

            fun onGetDetailInfo(cloudFile: CloudFile)

            fun onSwiperRefreshed(playbackType: PlaybackType)

            fun supportFilter(playbackType: PlaybackType): Boolean

            fun showCalendar(playbackType: PlaybackType)

            @Throws(IllegalAccessException::class, NoSuchFieldException::class, ParseException::class)
            fun showTimePicker(playbackType: PlaybackType,strOsd:String)

            fun showDetection(detections: List<DetectionInfo>, cloudFileInCard: List<CloudFile>,playbackType: PlaybackType)
        }

    /**
     * One-shot style callback passed to triggerGetCurrentTimeLineInfo and invoked each time
     * Flutter sends "setCurrentTimeLineInfo".
     */
    interface GetCurrentTimeLineInfoListener {

        fun onSuccess(playbackType: PlaybackType, timeLine: TimeLine)
    }

    companion object {
        private var tipsLayoutHeightHigh = 290f

        /**
         * Read-only view of the private 290f; no code in this class changes that value.
         */
        val LIMIT_TIPSLAYOUT_HEIGHT_HIGH: Float
                get() = tipsLayoutHeightHigh

    }
}
