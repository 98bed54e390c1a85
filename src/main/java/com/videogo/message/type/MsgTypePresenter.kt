/*
 * Builds the data and images for a screen that lists message categories and their newest message.
 * The presenter reads category lists from MsgTypeRepository, keeps only the alarm and system
 * reminder types, and hands results or errors to the contract view. It also routes a category tap
 * to a list screen, a React Native page or a web page. For pictures, it puts a cached rounded or
 * circular placeholder into an AlertImageView, then loads the real image with Glide or
 * AlertImageLoader. Late results and retries check a view tag holding the message id. Category
 * order is written back to local storage and shared settings.
 */
package com.videogo.message.type

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.View
import android.widget.ProgressBar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.bumptech.glide.request.transition.Transition
import com.oblatix.ezdatasource.AsyncFlowListener
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.xrouter.XRouter
import com.videogo.alarm.AnalysisData
import com.videogo.anim.ActivityAnimationHelper
import com.videogo.common.MsgSubType
import com.videogo.common.MsgType
import com.videogo.data.message.MsgTypeRepository
import com.videogo.eventbus.message.MsgTypeSeletedEvent
import com.videogo.exception.GlideExtraException
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptFileOpener
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.progress.ProgressTarget
import com.videogo.glide.progress.SimpleProgressTarget
import com.videogo.glide.transformation.DynamicImagTransform
import com.videogo.glide.transformation.FactRectTransformation
import com.videogo.glide.transformation.GlideCircleTransformation
import com.videogo.glide.transformation.GlideRoundTransformation
import com.videogo.glide.url.MessageImageUrl
import com.videogo.log.event.AlarmCoverLoadEvent
import com.videogo.message.AlertImageLoader
import com.videogo.message.R
import com.videogo.message.list.MsgListActivity
import com.videogo.message.log.MsgTypeSortEvent
import com.videogo.model.v3.cateye.FaceRect
import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.ui.BasePresenter
import com.videogo.util.BitmapUtil
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import com.videogo.util.CommonVariable
import com.videogo.util.LogUtil
import com.videogo.widget.AlertImageView
import com.videogo.xrouter.navigator.WebNavigator
import org.greenrobot.eventbus.EventBus
import org.parceler.Parcels

/**
 * Holds the host activity and a nullable view; every view callback goes through view?.also, so
 * results that arrive after the view is set to null are dropped.
 */
class MsgTypePresenter(var activity: Activity, var view: MsgTypeContract.View?)
    : BasePresenter(), MsgTypeContract.Presenter {

    /**
     * Log tag used when a failed picture load is retried.
     */
    private val tag = MsgTypePresenter::class.java.name
    /**
     * Placeholder bitmaps keyed by drawable resource id, one map for rounded and one for circular
     * shapes, so each shape is built once per resource. No code in this class removes entries, so
     * they stay for the presenter's life.
     */
    private var mRoundBitmapMap = HashMap<Int, Bitmap>() // 圆角图片资源
    private var mCircleBitmapMap = HashMap<Int, Bitmap>() // 圆图片资源

    /**
     * Resets an AlertImageView before it shows something new. The clear flag only decides whether
     * a pending Glide request is cancelled; the AlertImageLoader request, all image content and
     * the background are always reset.
     */
    override fun clearImage(image: AlertImageView, clear: Boolean) {
        if (clear) {
            if (!activity.isDestroyed) {
                // Glide.with throws for a destroyed activity, so the cancel is skipped once the
                // activity is gone.
                Glide.with(activity).clear(image)
            }
        }
        // Both loaders may target the same view, so both are cancelled; otherwise a late
        // video-cover bitmap could land on top of a new picture.
        AlertImageLoader.getINSTANCE().clear(image)
        image.setImageBitmaps(null)
        image.setImageDrawable(null)
        image.setImageBitmap(null)
        image.background = null
    }

    // 点击消息类型调转, 区分按插件分类消息跳转js页面使
    override fun doMsgTypeClick(context: Context, msgTypeInfo: MsgTypeInfo, view: View?){
        // Only passenger-flow categories that have a newest message can open a linked page; every
        // other category opens the message list below.
        if (msgTypeInfo.type == MsgType.PASSENGER_FLOW.type && msgTypeInfo.newestMsgInfo != null) {
            // The link type is matched case-insensitively. A "rn" link with no JSON payload, or an
            // "h5" link with an empty detail link, falls through to the message list.
            if ("rn".equals(msgTypeInfo.newestMsgInfo.linkType, ignoreCase = true) && msgTypeInfo.newestMsgInfo.getRNJSONObject() != null) {
                RNActivityUtils.startTransReactNaive(context, msgTypeInfo.newestMsgInfo.getRNJSONObject())
                return
            } else if ("h5".equals(msgTypeInfo.newestMsgInfo.linkType, ignoreCase = true) && !TextUtils.isEmpty(msgTypeInfo.newestMsgInfo.originDetailLink)){
                XRouter.getRouter().create(WebNavigator::class.java)
                    .toWebViewActivity(msgTypeInfo.newestMsgInfo.originDetailLink)
                return
            }
        }
        // The whole category is passed to MsgListActivity as a Parcels wrapper under this extra
        // key, so that screen must unwrap it with the same key.
        val intent = Intent(context, MsgListActivity::class.java)
        intent.putExtra("com.videogo.EXTRA_MSG_TYPE_INFO", Parcels.wrap(msgTypeInfo))
        // With a source view, the list opens with an expand animation from that view, using white
        // open and close colours and a corner radius of 8 dp converted to pixels.
        if (view != null) {
            intent.putExtra("activity_animation_open_color", R.color.white)
            intent.putExtra("activity_animation_close_color", R.color.white)
            intent.putExtra("activity_animation_radius", CommonUtils.dip2px(context, 8f))
            ActivityAnimationHelper.startActivity(context, intent, view)
        } else {
            context.startActivity(intent)
        }
    }

    /**
     * Loads categories for the view. With remote true, one network fetch is made; otherwise the
     * repository flow may report cached and fresh data separately. The waiting dialog is closed on
     * every result or error, even if it was never shown.
     */
    override fun getAllMsgTypeInfos(showWaitingDialog: Boolean, remote: Boolean) {
        view?.also {
            if (showWaitingDialog) {
                it.showWaitingDialog("")
            }
        }

        if (remote) {
            // The remote path ends in exactly one onResult or onError call from the repository
            // listener.
            MsgTypeRepository.getMsgTypeInfos().asyncRemote(object : AsyncListener<List<MsgTypeInfo>, VideoGoNetSDKException>() {
                override fun onError(e: VideoGoNetSDKException?) {
                    super.onError(e)
                    view?.also {
                        it.dismissWaitingDialog()
                        it.onGetAllMsgTypeInfosFail(e!!.errorCode, e.resultDes)
                    }
                }

                override fun onResult(msgTypeInfos: List<MsgTypeInfo>?, from: From) {
                    view?.also {
                        it.dismissWaitingDialog()
                        val allMsgTypes: MutableList<MsgTypeInfo> = ArrayList()
                        // A null remote list is reported as an empty success rather than as a
                        // failure.
                        if (msgTypeInfos != null) {
                            for (msgTypeInfo in msgTypeInfos) {
                                // Only alarm and system reminder categories are passed on. For
                                // types [alarm, passenger flow, system], the view receives [alarm,
                                // system] in the same order.
                                if (msgTypeInfo.type == MsgType.ALARM_REMINDER.type
                                        || msgTypeInfo.type == MsgType.SYSTEM_REMINDER.type ) {
                                    allMsgTypes.add(msgTypeInfo)
                                }
                            }
                        }
                        it.onGetAllMsgTypeInfosSuccess(allMsgTypes)
                    }
                }
            })
        } else {
            // Flow listener path. It can call back once for local data and once for remote data,
            // and each call filters and delivers a fresh list.
            MsgTypeRepository.getMsgTypeInfos().asyncGet(object : AsyncFlowListener<List<MsgTypeInfo>, VideoGoNetSDKException>() {
                // Not an override: a shared helper that onLocal and onRemote both call. The view
                // may therefore get onGetAllMsgTypeInfosSuccess twice for one request.
                fun onResult(msgTypeInfos: List<MsgTypeInfo>) {
                    view?.also {
                        it.dismissWaitingDialog()
                        val allMsgTypes: MutableList<MsgTypeInfo> = ArrayList()
                        for (msgTypeInfo in msgTypeInfos) {
                            if (msgTypeInfo.type == MsgType.ALARM_REMINDER.type
                                || msgTypeInfo.type == MsgType.SYSTEM_REMINDER.type ) {
                                allMsgTypes.add(msgTypeInfo)
                            }
                        }
                        it.onGetAllMsgTypeInfosSuccess(allMsgTypes)
                    }
                }

                override fun onError(e: VideoGoNetSDKException?) {
                    super.onError(e)
                    view?.also {
                        it.dismissWaitingDialog()
                        it.onGetAllMsgTypeInfosFail(e!!.errorCode, e.resultDes)
                    }
                }

                // Local and remote results are filtered the same way, so the view cannot tell
                // which source a success call came from.
                override fun onLocal(msgTypeInfos: List<MsgTypeInfo>) {
                    super.onLocal(msgTypeInfos)
                    onResult(msgTypeInfos)
                }

                override fun onRemote(msgTypeInfos: List<MsgTypeInfo>) {
                    super.onRemote(msgTypeInfos)
                    onResult(msgTypeInfos)
                }
            })
        }
    }

    // 时间转换
    override fun getDisplayTime(context: Context, time: Long): String {
        // Whole minutes elapsed, with integer division truncating. For example, 150 seconds ago
        // gives 2, and 90 minutes ago gives 90.
        val minutes = (System.currentTimeMillis() - time) / (60 * 1000)
        // Times under one minute old, and times in the future (negative minutes), both read as
        // "just now".
        return if (minutes <= 0) {
            context.getString(R.string.message_just_now)
        } else if (minutes < 60) {
            context.getString(R.string.minute_ago, minutes)
        } else if (minutes / 60 < 24) {
            // Reached for 60 to 1439 minutes. For example, 90 minutes gives 90 / 60 = 1 hour.
            context.getString(R.string.hour_ago, minutes / 60)
        } else {
            // Reached at 24 hours or more. For example, 3000 minutes gives 3000 / 60 = 50 hours,
            // and 50 / 24 = 2 days.
            context.getString(R.string.day_ago, (minutes / 60 / 24))
        }
    }

    /**
     * Returns the cached categories only, with no type filter and no network call.
     */
    override fun getLocalAllMsgTypeInfos(): List<MsgTypeInfo> {
        return MsgTypeRepository.getMsgTypeInfos().local()
    }

    /**
     * Sums unread counts of cached alarm and system reminder categories whose selected flag equals
     * isSelected. For example, selected alarm 3 plus selected system 2 gives 5 for true. Other
     * types are ignored even when they are selected.
     */
    override fun getMsgTypeUnread(isSelected: Boolean): Int {
        var totalUnread = 0
        for (msgTypeInfo in MsgTypeRepository.getMsgTypeInfos().local()) {
            if (msgTypeInfo.isSelected == isSelected
                    && (msgTypeInfo.type == MsgType.SYSTEM_REMINDER.type
                            || msgTypeInfo.type == MsgType.ALARM_REMINDER.type )) {
                totalUnread += msgTypeInfo.unread
            }
        }
        return totalUnread
    }

    /**
     * Unlike the unread count and the load paths, this keeps every selected category regardless of
     * type, in cached order.
     */
    override fun getSeletedMsgTypeInfos(): List<MsgTypeInfo> {
        var msgTypeInfos = MsgTypeRepository.getMsgTypeInfos().local()
        val seletedMsgTypeInfos = ArrayList<MsgTypeInfo>()
        for (msgTypeInfo in msgTypeInfos) {
            if (msgTypeInfo.isSelected) {
                seletedMsgTypeInfos.add(msgTypeInfo)
            }
        }
        return seletedMsgTypeInfos
    }

    /**
     * Builds the placeholder bitmap on first use for a resId and shape, then serves it from the
     * matching map. Circle and rounded versions of one resource are cached separately.
     */
    private fun getRoundOrCircleBitmap(resId: Int, isCircle: Boolean): Bitmap? {
        var roundOrCircleBitmap = if (isCircle) mCircleBitmapMap[resId] else mRoundBitmapMap[resId]
        if (roundOrCircleBitmap == null) {
            val drawable = activity.getDrawable(resId)
            if (isCircle) {
                roundOrCircleBitmap = BitmapUtils.getCircleBitmapByShader(BitmapUtil.drawableToBitmap(drawable))
                mCircleBitmapMap[resId] = roundOrCircleBitmap
            } else {
                // Rounded placeholders use a 5 dp corner radius converted to pixels for the
                // activity's screen.
                roundOrCircleBitmap = BitmapUtils.getRoundBitmapByShader(BitmapUtil.drawableToBitmap(drawable), CommonUtils.dip2px(activity, 5f))
                mRoundBitmapMap[resId] = roundOrCircleBitmap
            }
        }
        return roundOrCircleBitmap
    }

    /**
     * Wraps the cached placeholder bitmap as a Drawable for Glide's placeholder option.
     */
    private fun getPlaceholderDrawable(resId: Int, isCircle: Boolean): Drawable {
        return BitmapUtil.bitmapToDrawble(activity, getRoundOrCircleBitmap(resId, isCircle))
    }

    /**
     * Loads the small head picture for a message row. An avatar URL is used when present and the
     * type is not face detection. Otherwise the face-cropped, possibly encrypted message picture
     * is used. If neither applies, the default head background stays.
     */
    override fun loadHeadPic(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, isCircle: Boolean, msgType: MsgType) {
        if (activity.isDestroyed) return
        // Tags the view with this message id; async callbacks and delayed retries compare against
        // it so a recycled row shows only its own message's image.
        image.setTag(R.id.tag_key_alarmid, msgInfo.msgId)
        // Shows the default head background at once, clearing any earlier request, so a reused row
        // never shows a previous message's picture while loading.
        showImageResourceDefault(image, R.drawable.head_normal_bg, isCircle)
        // Without extInfo there is no avatar or face data, so the default background is final.
        if (msgInfo.extInfo == null) {
            return
        }
        // Start time of this attempt, sent with the cover-load event on failure.
        val requestTime = System.currentTimeMillis()
        // Face-detection messages always skip the avatar. Other types use it only when the avatar
        // string is non-empty; an empty avatar drops to the face-picture branch.
        if (msgType != MsgType.FACE_DETECTION
                && !TextUtils.isEmpty(msgInfo.extInfo.avatar)) {
            // 加载头像
            Glide.with(activity)
                    .asBitmap()
                    .apply(RequestOptions().placeholder(getPlaceholderDrawable(R.drawable.head_normal_bg, isCircle))
                            .transform(if (isCircle) GlideCircleTransformation(activity) else GlideRoundTransformation(activity)))
                    .load(MessageImageUrl(msgInfo.extInfo.avatar))
                    .listener(object : RequestListener<Bitmap> {
                        // Shows the encrypted-image placeholder when the exception carries an
                        // extra error, else the head background, without clearing the Glide
                        // request that is reporting the failure.
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            val exist = GlideExtraException.hasExtraError(e!!)
                            showImageResource(image, if (exist) R.drawable.alarm_encrypt_image_mid else R.drawable.head_normal_bg, false, isCircle)
                            // Retries only for failures without an extra error, while retry is
                            // below 2. Retry starts at 0 and counts 1, then 2, so one MsgInfo gets
                            // at most two retries 200 ms apart.
                            if (!exist && msgInfo.retry < 2) {
                                image.postDelayed(object : Runnable {
                                        override fun run() {
                                            // Re-checked when the delayed task runs, because the
                                            // row may have been rebound to another message or
                                            // retried elsewhere in the meantime. The retry counter
                                            // lives on MsgInfo, so loadHeadPic and loadImage share
                                            // it for the same message.
                                            if (msgInfo.retry < 2 && image.getTag(R.id.tag_key_alarmid) != null
                                                    && TextUtils.equals(image.getTag(R.id.tag_key_alarmid) as String, msgInfo.msgId)) {
                                                msgInfo.retry = msgInfo.retry + 1
                                                LogUtil.d(tag, "${msgInfo.msgId} loadHeadPic retry ${msgInfo.retry}")
                                                loadHeadPic(image, imageProgress, msgInfo, isCircle, msgType)
                                            }
                                        }
                                    }, 200)
                            }
                            imageProgress.visibility = View.GONE
                            reportCoverLoad(msgInfo, 0, requestTime)
                            // Returning true tells Glide the failure is handled, so the target
                            // does not apply its own error state over the placeholder just set.
                            return true
                        }

                        // A success resets the retry count so a later reload starts with two
                        // retries again. Returning false lets Glide deliver the bitmap to the
                        // target.
                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            msgInfo.retry = 0
                            imageProgress.visibility = View.GONE
                            return false
                        }
                    }).into(object : SimpleProgressTarget<Bitmap>(msgInfo.extInfo.avatar, image) {
                        override fun onLoadStarted(placeholder: Drawable?) {
                            super.onLoadStarted(placeholder)
                            imageProgress.progress = 0
                        }

                        override fun onProgress(cacheKey: String, bytesRead: Long, totalBytes: Long, isDone: Boolean, view: View) {
                            // Progress is a percentage, for example 512 of 2048 bytes gives 25. A
                            // non-positive total, such as an unknown length, leaves the bar
                            // unchanged and avoids dividing by zero.
                            if (totalBytes > 0) {
                                imageProgress.progress = (bytesRead * 100 / totalBytes).toInt()
                            }
                        }

                        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                            super.onResourceReady(resource, transition)
                            // The bitmap is applied only if the view still carries this message
                            // id, so a row rebound during the download keeps its new content.
                            if (image.getTag(R.id.tag_key_alarmid) != null
                                    && TextUtils.equals(image.getTag(R.id.tag_key_alarmid) as String, msgInfo.msgId)) {
                                image.setImageBitmap(resource)
                            }
                        }
                    })
        } else {
            // Face-cropped path for face-detection messages and for other messages with an empty
            // avatar.
            val analysisData: AnalysisData? = msgInfo.extInfo.analysisData
            // 设备端人脸检测的消息不使用人脸框
            val faceRect: FaceRect? = if (msgInfo.subType != MsgSubType.FACE_DETECTION_BY_DEVICE.subType) {
                // A face rectangle is used only when it has positive width and height; a
                // zero-sized or missing rectangle counts as none.
                analysisData?.faceRect?.takeIf { it.height > 0 && it.width > 0 }
            } else null
            // True with a usable face rectangle or for device-side face detection. When false, no
            // request is made and the default head background stays.
            val isDevStructPic: Boolean = faceRect != null || msgInfo.subType == MsgSubType.FACE_DETECTION_BY_DEVICE.subType

            if (isDevStructPic) { // 图片解密
                // picCrypt equal to 2 selects password-based decrypt info; any other value selects
                // file-based info that also carries the device serial and crypt value.
                val decryptInfo = if (msgInfo.picCrypt == 2) {
                    DecryptPasswordInfo(msgInfo.picChecksum, msgInfo.msgId, msgInfo.pic)
                } else {
                    DecryptFileInfo(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.msgId, msgInfo.picCrypt, msgInfo.pic)
                }
                // When this check fails, the encrypted-image placeholder is shown and no request
                // or load report is made.
                val decryptPwd = DecryptFileOpener.checkSafePassword(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.picCrypt)
                if (!decryptPwd) { // 解密失败
                    showImageResourceDefault(image, R.drawable.alarm_encrypt_image_mid, isCircle)
                } else {
                    // The decrypt info goes to the file loader through its EXTRA option. With a
                    // face rectangle, the transform crops to it with the caller's shape and a 5 dp
                    // radius; the device-detection case uses a different DynamicImagTransform
                    // setup.
                    Glide.with(activity)
                            .asBitmap()
                            .apply(RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                                    .placeholder(getPlaceholderDrawable(R.drawable.head_normal_bg, isCircle))
                                    .transform(if (faceRect != null) DynamicImagTransform(activity, faceRect, msgInfo.pic, isCircle, CommonUtils.dip2px(activity, 5f)) else DynamicImagTransform(activity, msgInfo.msgId, msgInfo.pic, true ,0)))
                            .load(if (TextUtils.isEmpty(msgInfo.pic)) "" else MessageImageUrl(msgInfo.pic))
                            .listener(object : RequestListener<Bitmap> {
                                override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                                    val exist = GlideExtraException.hasExtraError(e!!)
                                    // An extra error shows the encrypted placeholder only when
                                    // picCrypt is not 2; with picCrypt 2 the plain head background
                                    // is shown instead.
                                    showImageResource(image, if (exist && msgInfo.picCrypt != 2) R.drawable.alarm_encrypt_image_mid else R.drawable.head_normal_bg, false, isCircle)
                                    if (!exist && msgInfo.retry < 2) {
                                        image.postDelayed(object : Runnable {
                                                override fun run() {
                                                    if (msgInfo.retry < 2 && image.getTag(R.id.tag_key_alarmid) != null
                                                            && TextUtils.equals(image.getTag(R.id.tag_key_alarmid) as String, msgInfo.msgId)) {
                                                        msgInfo.retry = msgInfo.retry + 1
                                                        LogUtil.d(tag, "${msgInfo.msgId} loadHeadPic retry ${msgInfo.retry}")
                                                        loadHeadPic(image, imageProgress, msgInfo, isCircle, msgType)
                                                    }
                                                }
                                            }, 200)
                                    }
                                    imageProgress.visibility = View.GONE
                                    reportCoverLoad(msgInfo, 0, requestTime)
                                    return true
                                }

                                override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                    msgInfo.retry = 0
                                    imageProgress.visibility = View.GONE
                                    return false
                                }
                            }).into(object : SimpleProgressTarget<Bitmap>(msgInfo.pic, image) {
                                override fun onLoadStarted(placeholder: Drawable?) {
                                    super.onLoadStarted(placeholder)
                                    imageProgress.progress = 0
                                }

                                override fun onProgress(cacheKey: String, bytesRead: Long, totalBytes: Long, isDone: Boolean, view: View) {
                                    if (totalBytes > 0) {
                                        imageProgress.progress = (bytesRead * 100 / totalBytes).toInt()
                                    }
                                }

                                override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                                    super.onResourceReady(resource, transition)
                                    if (image.getTag(R.id.tag_key_alarmid) != null
                                            && TextUtils.equals(image.getTag(R.id.tag_key_alarmid) as String, msgInfo.msgId)) {
                                        image.setImageBitmap(resource)
                                    }
                                }
                            })
                }
            }
        }
    }

    /**
     * Loads the large picture for a message. When video is requested and supported,
     * AlertImageLoader loads the video cover, and on failure it falls back here with showVideo
     * false. Otherwise Glide loads and decrypts the message picture.
     */
    override fun loadImage(image: AlertImageView, imageProgress: ProgressBar, msgInfo: MsgInfo, showVideo: Boolean, isCircle: Boolean) {
        if (activity.isDestroyed) return
        image.setTag(R.id.tag_key_alarmid, msgInfo.msgId)
        showImageResourceDefault(image, R.drawable.default_cover_02_2x, isCircle)
        val requestTime = System.currentTimeMillis()
        // A video-cover failure makes MyAlertImageLoaderListener call this method again with
        // showVideo false, so the still picture becomes the fallback.
        if (showVideo && msgInfo.isSupportVideoImage) { // 加载视频图片
            loadVideoImage(image, imageProgress, msgInfo, isCircle, false)
        } else { // 加载消息大图
            val decryptInfo = if (msgInfo.picCrypt == 2) {
                DecryptPasswordInfo(msgInfo.picChecksum, msgInfo.msgId, msgInfo.pic)
            } else {
                DecryptFileInfo(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.msgId, msgInfo.picCrypt, msgInfo.pic)
            }
            // Same decrypt-info choice and password check as the head picture path; a failed check
            // ends with the encrypted-image placeholder and no request.
            val decryptPwd = DecryptFileOpener.checkSafePassword(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.picCrypt)
            if (!decryptPwd) { // 解密失败
                showImageResourceDefault(image, R.drawable.alarm_encrypt_image_mid, isCircle)
            } else {
                // Loads as a Drawable through a progress target, with FactRectTransformation keyed
                // by message id applying the caller's shape and a 5 dp radius.
                Glide.with(activity)
                        .asDrawable()
                        .apply(RequestOptions().set(EzvizFileLoader.EXTRA, decryptInfo)
                                .placeholder(getPlaceholderDrawable(R.drawable.default_cover_02_2x, isCircle))
                                .transform(FactRectTransformation(activity, msgInfo.msgId, isCircle, CommonUtils.dip2px(activity, 5f))))
                        .load(if (TextUtils.isEmpty(msgInfo.pic)) "" else MessageImageUrl(msgInfo.pic))
                        .listener(object : RequestListener<Drawable> {
                            override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                                val exist = GlideExtraException.hasExtraError(e!!)
                                // Failure shows the encrypted placeholder for an extra error when
                                // picCrypt is not 2, otherwise the failed-picture image. Retries
                                // follow the same two-attempt, 200 ms, tag-checked rule as the
                                // head picture.
                                showImageResource(image, if (exist && msgInfo.picCrypt != 2) R.drawable.alarm_encrypt_image_mid else R.drawable.event_list_fail_pic, false, isCircle)
                                if (!exist && msgInfo.retry < 2) {
                                    image.postDelayed(object : Runnable {
                                            override fun run() {
                                                if (msgInfo.retry < 2 && image.getTag(R.id.tag_key_alarmid) != null
                                                        && TextUtils.equals(image.getTag(R.id.tag_key_alarmid) as String, msgInfo.msgId)) {
                                                    msgInfo.retry = msgInfo.retry + 1
                                                    LogUtil.d(tag, "${msgInfo.msgId} loadImage retry ${msgInfo.retry}")
                                                    loadImage(image, imageProgress, msgInfo, showVideo, isCircle)
                                                }
                                            }
                                        }, 200)
                                }
                                imageProgress.visibility = View.GONE
                                reportCoverLoad(msgInfo, 0, requestTime)
                                return true
                            }

                            override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                                msgInfo.retry = 0
                                imageProgress.visibility = View.GONE
                                return false
                            }
                        }).into(object : ProgressTarget<Drawable>(msgInfo.pic, image) {
                            override fun onLoadStarted(placeholder: Drawable?) {
                                super.onLoadStarted(placeholder)
                                imageProgress.progress = 0
                            }

                            override fun onProgress(cacheKey: String, bytesRead: Long, totalBytes: Long, isDone: Boolean, view: View) {
                                if (totalBytes > 0) {
                                    imageProgress.progress = (bytesRead * 100 / totalBytes).toInt()
                                }
                            }
                        })
            }
        }
    }

    /**
     * Loads a picture by URL with caller-supplied decrypt info. Unlike the message-based overload,
     * it sets no view tag, never retries and reports no load event.
     */
    override fun loadImage(image: AlertImageView, imageProgress: ProgressBar, picUrl: String, decryptFileInfo: DecryptFileInfo, isCircle: Boolean) {
        if (activity.isDestroyed) return
        showImageResourceDefault(image, R.drawable.default_cover_02_2x, isCircle)

        Glide.with(activity)
                .asDrawable()
                .apply(RequestOptions().placeholder(getPlaceholderDrawable(R.drawable.default_cover_02_2x, isCircle))
                        .set(EzvizFileLoader.EXTRA, decryptFileInfo)
                        .transform(if (isCircle) GlideCircleTransformation(activity) else GlideRoundTransformation(activity)))
                .load(if (TextUtils.isEmpty(picUrl)) picUrl else MessageImageUrl(picUrl))
                .listener(object : RequestListener<Drawable> {
                    // Returning true keeps Glide's error handling off the target, so the
                    // placeholder chosen here stays.
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Drawable>, isFirstResource: Boolean): Boolean {
                        val exist = GlideExtraException.hasExtraError(e!!)
                        showImageResource(image, if (exist) R.drawable.alarm_encrypt_image_mid else R.drawable.event_list_fail_pic, false, isCircle)
                        imageProgress.visibility = View.GONE
                        return true
                    }

                    override fun onResourceReady(resource: Drawable, model: Any, target: Target<Drawable>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        imageProgress.visibility = View.GONE
                        return false
                    }
                }).into(object : ProgressTarget<Drawable>(picUrl, image) {
                    override fun onLoadStarted(placeholder: Drawable?) {
                        super.onLoadStarted(placeholder)
                        imageProgress.progress = 0
                    }

                    override fun onProgress(cacheKey: String, bytesRead: Long, totalBytes: Long, isDone: Boolean, view: View) {
                        if (totalBytes > 0) {
                            imageProgress.progress = (bytesRead * 100 / totalBytes).toInt()
                        }
                    }
                })
    }


    /**
     * Renumbers categories and saves the order. Selected and unselected items each get their own
     * 1-based index in list order. The result goes to the repository's local store, the selected
     * and unselected type lists go to shared settings, the user-selected flag is set, and the
     * event is logged. A MsgTypeSeletedEvent is posted only when action is positive.
     */
    override fun saveMsgTypeSort(msgTypeInfos: List<MsgTypeInfo>, action:Int) {
        // An empty list returns before anything is written, so stored order and the user-selected
        // flag stay untouched.
        if (msgTypeInfos.isEmpty()) return

        // 分类类型排序(1开始)
        var selectedIndex: Int = 1
        var unSelectedIndex: Int = 1

        var msgTypeSelected = StringBuffer()
        val msgTypeUnselected = StringBuffer()

        // For example, [A selected, B unselected, C selected] with types 3, 5 and 7 gives A.index
        // 1, C.index 2 and B.index 1. The selected string is "3,7" and the unselected string is
        // "5".
        for (position in msgTypeInfos.indices) {
            val msgTypeInfo = msgTypeInfos[position]
            if (msgTypeInfo.isSelected) {
                msgTypeInfo.index = selectedIndex++
                if (msgTypeSelected.isNotEmpty()) msgTypeSelected.append(",")
                msgTypeSelected.append(msgTypeInfo.type)
            } else {
                msgTypeInfo.index = unSelectedIndex++
                if (msgTypeUnselected.isNotEmpty()) msgTypeUnselected.append(",")
                msgTypeUnselected.append(msgTypeInfo.type)
            }
        }

        // 1. 消息分类保存到本地
        MsgTypeRepository.saveMsgTypeInfos(msgTypeInfos).local()

        // 2. 分类类型排序值保存
        CommonVariable.MSG_TYPE_SELECTED.set(msgTypeSelected.toString()) // 选中的分类消息类型  String 型
        // Both strings are comma-separated type values with no trailing comma, because a comma is
        // added only before non-first entries.
        CommonVariable.MSG_TYPE_UNSELECTED.set(msgTypeUnselected.toString())// 未选中的分类消息类型   String 型

        // Marks that the user has chosen a category order, independent of the action value.
        CommonVariable.MSG_USER_SELECTED.set(true)

        // 3. 上报消息分类类型数据
        OblatixLog.log(MsgTypeSortEvent(msgTypeSelected.toString()))

        // 4. 发送分类选择事件
        if (action > 0) EventBus.getDefault().post(MsgTypeSeletedEvent(action))
    }

    // 显示图片资源
    override fun setImageResource(image: AlertImageView, resId: Int, bgResId: Int, isCircle: Boolean) {
        // Always clears the view first, including any pending Glide request. The background
        // resource argument is not used in this path.
        showImageResource(image, resId, true, isCircle)
    }

    // 显示图片bitmap
    private fun showImageBitmapFromResource(view: AlertImageView, resId: Int, bgResId: Int, clear: Boolean, isCircle: Boolean) {
        // Skipped for a destroyed activity, since clearing may call Glide.with on it and loading
        // the drawable needs a live activity.
        if (activity.isDestroyed) return
        clearImage(view, clear)
        // The shaped placeholder is taken from the per-resource cache, so repeated resets do not
        // rebuild the bitmap.
        view.setImageBitmap(getRoundOrCircleBitmap(resId, isCircle)) // 默认加载图
    }

    /**
     * Used inside load callbacks with clear false, so the request delivering the failure is not
     * cancelled from within its own listener.
     */
    private fun showImageResource(view: AlertImageView, resId: Int, clear: Boolean, isCircle: Boolean) {
        showImageBitmapFromResource(view, resId, 0, clear = clear, isCircle)
    }

    /**
     * Used before starting a load: clears both loaders and the view, then shows the placeholder.
     */
    private fun showImageResourceDefault(view: AlertImageView, resId: Int, isCircle: Boolean) {
        showImageResource(view, resId, true, isCircle)
    }

    /**
     * Loads the video cover through AlertImageLoader, passing extInfo's analysis data (null when
     * extInfo is null). isCircle shapes the listener's fallback placeholders, while isCircle1 goes
     * to the loader itself.
     */
    private fun loadVideoImage(view: AlertImageView, bar: ProgressBar, info: MsgInfo, isCircle: Boolean, isCircle1: Boolean) {
        val requestTime = System.currentTimeMillis()
        val listener = MyAlertImageLoaderListener(view, bar, info, requestTime, isCircle = isCircle)
        val goodTypes = info.extInfo?.extendInfoAnalysis
        // Any positive picCrypt uses the encrypted loader with serial, checksum and crypt value;
        // the Glide paths instead only treat picCrypt 2 specially.
        if (info.picCrypt > 0) {
            AlertImageLoader.getINSTANCE().loadEncryptImage(view, info.videoImageUrl, info.deviceSerial, info.picChecksum, info.picCrypt, listener, goodTypes, isCircle1)
        } else {
            AlertImageLoader.getINSTANCE().loadImage(view, info.videoImageUrl, listener, goodTypes, isCircle1)
        }
    }

    /**
     * Receives AlertImageLoader results for one video-cover request and keeps the row, progress
     * bar, message and start time needed for placeholders, reporting and fallback.
     */
    inner class MyAlertImageLoaderListener(var image: AlertImageView, var imageProgress: ProgressBar,
                                           var msgInfo: MsgInfo, var requeseTime: Long, var isCircle: Boolean)
        : AlertImageLoader.AlertImageLoaderListener {

        /**
         * A decryption failure shows the encrypted placeholder and ends there, with no report and
         * no fallback.
         */
        override fun onDecryptFail(imageView: AlertImageView, url: String, rawData: String) {
            imageProgress.visibility = View.GONE
            showImageResourceDefault(imageView, R.drawable.alarm_encrypt_image_mid, isCircle)
        }
        /**
         * Shows the failed-picture image, reports load state 1, then falls back to the still
         * picture. That fallback's own Glide failures report state 0.
         */
        override fun onLoadFail(imageView: AlertImageView, url: String) {
            imageProgress.visibility = View.GONE
            showImageResourceDefault(imageView, R.drawable.event_list_fail_pic, isCircle)
            reportCoverLoad(msgInfo, 1, requeseTime)
            loadImage(image, imageProgress, msgInfo, false, isCircle)
        }
        override fun onLoadSuccess(imageView: AlertImageView, url: String, bitmaps: Map<String, Bitmap>) {
            imageProgress.visibility = View.GONE
        }
    }

    /**
     * Logs one cover-load event with message identity, picture fields, the given state and the
     * request start time; the two fixed -1 arguments are passed unchanged.
     */
    private fun reportCoverLoad(info: MsgInfo, loadState: Int, requestTime: Long) {
        // Falls back to 1 when extInfo or its recState is null.
        val recState = info.extInfo?.recState ?: 1
        OblatixLog.log(AlarmCoverLoadEvent(info.msgId, info.time, info.deviceSerial, info.channel,
                info.pic, loadState, info.picCrypt, recState, -1, -1, requestTime))
    }

}
