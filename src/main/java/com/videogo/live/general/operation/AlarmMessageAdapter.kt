/*
 * Binds a list of alarm messages into rows of a non-scrolling list, each row with a title, an
 * optional detection tag, a source name, a time, an unread mark, a picture and a day header.
 * onBindViewHolder fills a recycled ViewHolder and hands the picture to loadImage, which either
 * goes through AlertImageLoader (displayVideoImage) or straight to Glide with decryption extras.
 * When the AlertImageLoader path fails, its listener falls back to the Glide path. Day headers
 * rely on mLastDate, which carries state from one bind to the next, so rows must be bound in
 * position order after setMessageList resets it. Row clicks return to onClick, which reads the
 * message stored in the row layout's tag.
 */
package com.videogo.live.general.operation

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.videogo.alarm.AlarmLogInfoEx
import com.videogo.alarm.AlarmType
import com.videogo.exception.GlideExtraException
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.url.MessageImageUrl
import com.videogo.live.R
import com.videogo.live.widget.NonScrollListView
import com.videogo.message.AlertImageLoader
import com.videogo.message.MessageUtils
import com.videogo.model.v3.message.AlarmTagInfo
import com.videogo.util.DateTimeUtil
import com.videogo.util.EZDateFormat
import com.videogo.widget.AlertImageView
import java.util.Calendar

/**
 * The activity is the Glide lifecycle owner, the layout inflater context and the source of the
 * strings, colours and drawables used in every row.
 */
class AlarmMessageAdapter(private val mActivity: Activity) :
    NonScrollListView.Adapter<AlarmMessageAdapter.ViewHolder>(), View.OnClickListener {
    private var messageClickListener: OnAlarmMessageClickListener? = null
    /**
     * Day of the last row that showed a header; rows falling on the same calendar day hide their
     * header, so it is reset to null whenever the list is replaced.
     */
    private var mLastDate: Calendar? = null
    private var messages: List<AlarmLogInfoEx> = ArrayList()
    /**
     * Shared Glide request base: the default cover shows while loading, and the failure picture
     * shows when a listener lets Glide handle an error.
     */
    private val mImageRequestBuilder: RequestBuilder<Drawable> = Glide.with(mActivity)
        .asDrawable()
        .apply(
            RequestOptions()
                .placeholder(R.drawable.live_default_cover_02_2x)
                .error(R.drawable.event_list_fail_pic)
        )
    /**
     * Indexed by Calendar.DAY_OF_WEEK minus one, so it needs seven entries starting with Sunday.
     */
    private val mWeekdayNames = mActivity.resources.getStringArray(R.array.weekdays_xq)
    private var defaultBg: Drawable? =
        ContextCompat.getDrawable(mActivity, R.drawable.live_default_cover_02_2x)
    /**
     * Shown when a picture cannot be decrypted, in place of the generic failure picture.
     */
    private var lockBg: Drawable? =
        ContextCompat.getDrawable(mActivity, R.drawable.alarm_encrypt_image_mid)

    /**
     * The tag is the AlarmLogInfoEx set on the row layout at the end of onBindViewHolder; without
     * a tag, or with no listener registered, the click does nothing.
     */
    override fun onClick(v: View) {
        if (v.tag != null) {
            val alertInfo = v.tag as AlarmLogInfoEx
            messageClickListener?.onAlarmMessageClick(alertInfo)
        }
    }

    /**
     * Ties one AlertImageLoader request to the row and message that started it, so a failure can
     * retry with the message's plain picture URL.
     */
    private inner class PlayerAlertImageLoaderListener(
        private val viewHolder: ViewHolder,
        private val alarmLogInfo: AlarmLogInfoEx
    ) : AlertImageLoader.AlertImageLoaderListener {
        override fun onLoadSuccess(
            imageView: AlertImageView?,
            url: String?,
            bitmaps: Map<String, Bitmap>?
        ) {
        }

        /**
         * The image tag must still equal the failed URL; if the row was rebound to another message
         * meanwhile, the tag differs and the stale failure is ignored. Otherwise the Glide path is
         * retried with picUrl, keeping DecryptFileInfo for decryption.
         */
        override fun onLoadFail(imageView: AlertImageView, url: String) {
            if (imageView.getTag(R.id.tag_key_value) != null
                && imageView.getTag(R.id.tag_key_value) == url
            ) {
                viewHolder.image.setTag(R.id.tag_key_value, alarmLogInfo.alarmMessage.picUrl)
                viewHolder.image.background = null
                viewHolder.image.setImageDrawable(defaultBg)
                mImageRequestBuilder.apply(
                    RequestOptions().set(
                        EzvizFileLoader.EXTRA,
                        DecryptFileInfo(
                            alarmLogInfo.alarmMessage.deviceSerial,
                            alarmLogInfo.alarmMessage.checkSum
                        )
                    )
                )
                    .load(alarmLogInfo.alarmMessage.picUrl)
                    .listener(object : RequestListener<Drawable> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any,
                            target: Target<Drawable>,
                            isFirstResource: Boolean
                        ): Boolean {
                            // With no exception there is nothing to inspect, so Glide is left to
                            // show its error picture.
                            if (e == null) {
                                return false
                            }
                            // Returning true tells Glide the failure is handled, so the lock
                            // picture stays instead of being replaced by the error drawable; other
                            // failures return false and get the error picture.
                            val hasExtraError = GlideExtraException.hasExtraError(e)
                            if (hasExtraError) {
                                viewHolder.image.setImageDrawable(lockBg)
                            }
                            return hasExtraError
                        }

                        override fun onResourceReady(
                            resource: Drawable,
                            model: Any,
                            target: Target<Drawable>,
                            dataSource: DataSource,
                            isFirstResource: Boolean
                        ): Boolean {
                            // False lets Glide put the loaded drawable into the view itself.
                            return false
                        }
                    })
                    .into(viewHolder.image)
            }
        }

        override fun onDecryptFail(imageView: AlertImageView, url: String, rawData: String) {
            imageView.setImageDrawable(lockBg)
        }

    }

    /**
     * Loads the alarm's video image through AlertImageLoader, choosing the encrypted call when
     * alarmEncryption is set; both branches show the default cover until the result arrives.
     */
    private fun displayVideoImage(viewHolder: ViewHolder, alarmLogInfo: AlarmLogInfoEx) {
        val playerAlertImageLoaderListener = PlayerAlertImageLoaderListener(viewHolder, alarmLogInfo)
        // Set before loading so onLoadFail can tell whether the row still shows this message.
        viewHolder.image.setTag(R.id.tag_key_value, alarmLogInfo.videoImageUrl)
        // Extra info comes from the first value-added tag only; with no tags it is null.
        val analysisData = if (alarmLogInfo.alarmMessage.valueAddedTagInfos != null && alarmLogInfo.alarmMessage.valueAddedTagInfos.size > 0) {
            (alarmLogInfo.alarmMessage.valueAddedTagInfos[0] as AlarmTagInfo).extendInfo
        } else null
        if (alarmLogInfo.alarmEncryption) {
            viewHolder.image.setImageDrawable(defaultBg)
            AlertImageLoader.getINSTANCE().loadEncryptImage(
                viewHolder.image, alarmLogInfo.videoImageUrl, alarmLogInfo.alarmMessage.deviceSerial, alarmLogInfo.alarmMessage.checkSum,
                alarmLogInfo.alarmMessage.crypt, playerAlertImageLoaderListener, analysisData
            )
        } else {
            viewHolder.image.setImageDrawable(defaultBg)
            AlertImageLoader.getINSTANCE().loadImage(
                viewHolder.image, alarmLogInfo.videoImageUrl,
                playerAlertImageLoaderListener,
                analysisData
            )
        }
    }

    /**
     * Picks the picture path for one message: video image through AlertImageLoader when supported,
     * otherwise a Glide load of picUrl with decryption extras.
     */
    private fun loadImage(viewHolder: ViewHolder, alarmLogInfo: AlarmLogInfoEx) {
        // Clears bitmaps left by an earlier AlertImageLoader load in this recycled view.
        viewHolder.image.setImageBitmaps(null)
        if (alarmLogInfo.isSupportVideoImage) {
            // Cancels any Glide request on this view so it cannot overwrite the AlertImageLoader
            // result.
            Glide.with(mActivity).clear(viewHolder.image)
            displayVideoImage(viewHolder, alarmLogInfo)
        } else {
            viewHolder.image.setTag(R.id.tag_key_value, alarmLogInfo.alarmMessage.picUrl)
            viewHolder.image.background = null
            // A crypt value of 2 selects password-style decryption with only the checksum; any
            // other value uses the device serial plus checksum.
            mImageRequestBuilder.apply(
                RequestOptions().set(
                    EzvizFileLoader.EXTRA,
                    if ((alarmLogInfo.alarmMessage.crypt == 2)) {
                        DecryptPasswordInfo(alarmLogInfo.alarmMessage.checkSum)
                    } else {
                        DecryptFileInfo(
                            alarmLogInfo.alarmMessage.deviceSerial,
                            alarmLogInfo.alarmMessage.checkSum
                        )
                    }
                )
            )
                .load(
                    if (TextUtils.isEmpty(alarmLogInfo.alarmMessage.picUrl))
                        alarmLogInfo.alarmMessage.picUrl
                    else MessageImageUrl(alarmLogInfo.alarmMessage.picUrl)
                )
                .listener(object : RequestListener<Drawable> {
                    override fun onLoadFailed(
                        e: GlideException?,
                        model: Any,
                        target: Target<Drawable>,
                        isFirstResource: Boolean
                    ): Boolean {
                        // Same rule as the fallback listener above: only errors with an extra
                        // cause are consumed and shown as the lock picture.
                        if (e == null) {
                            return false
                        }
                        val hasExtraError = GlideExtraException.hasExtraError(e)
                        if (hasExtraError) {
                            viewHolder.image.setImageDrawable(lockBg)
                        }
                        return hasExtraError
                    }

                    override fun onResourceReady(
                        resource: Drawable,
                        model: Any,
                        target: Target<Drawable>,
                        dataSource: DataSource,
                        isFirstResource: Boolean
                    ): Boolean {
                        return false
                    }
                }).into(viewHolder.image)
        }
    }

    override fun getCount(): Int {
        return messages.size
    }

    /**
     * Binding runs from top to bottom: both loaders are cleared first so a late result from the
     * row's previous message cannot land in it, then text, colour, tag, time, unread mark, picture
     * and day header are set.
     */
    override fun onBindViewHolder(position: Int, covertViewHolder: NonScrollListView.ViewHolder) {
        val messageInfo: AlarmLogInfoEx = messages[position]
        if (covertViewHolder is ViewHolder) {
            covertViewHolder.image.scaleType = ImageView.ScaleType.CENTER_CROP
            AlertImageLoader.getINSTANCE().clear(covertViewHolder.image)
            Glide.with(mActivity).clear(covertViewHolder.image)
            covertViewHolder.detectionType.visibility = View.GONE
            covertViewHolder.type.setTextColor(
                ContextCompat.getColor(
                    mActivity,
                    R.color.c2
                )
            )
            val alarmType = messageInfo.enumAlarmType
            // Title precedence: explicit alarm title, then a title derived from analysis data,
            // then the doorbell sample name, then the message text for types in the OPEN_DOOR_MSG
            // to PRY range, and finally the type's own string resource.
            if (!TextUtils.isEmpty(messageInfo.alarmMessage.alarmTitle)) {
                covertViewHolder.type.text = messageInfo.alarmMessage.alarmTitle
            } else if (messageInfo.alarmMessage.analysisData != null) {
                covertViewHolder.type.text =
                    MessageUtils.getCatEyeTitle(mActivity, messageInfo.alarmMessage.analysisData)
            } else if (alarmType === AlarmType.DOORBELL_ALARM) {
                covertViewHolder.type.text = messageInfo.alarmMessage.sampleName
            } else if (alarmType.ordinal >= AlarmType.OPEN_DOOR_MSG.ordinal && alarmType.ordinal <= AlarmType.PRY.ordinal) {
                covertViewHolder.type.text = messageInfo.alarmMessage.alarmMessage
            } else {
                covertViewHolder.type.text = mActivity.getString(alarmType.textResId)
            }
            // The server colour string goes through Color.parseColor, which throws on a malformed
            // value; without one the default c2 colour is set again.
            if (!TextUtils.isEmpty(messageInfo.alarmMessage.alarmTitleColor)) {
                covertViewHolder.type.setTextColor(
                    Color.parseColor(
                        messageInfo.alarmMessage.alarmTitleColor
                    )
                )
            } else {
                covertViewHolder.type.setTextColor(
                    ContextCompat.getColor(
                        mActivity,
                        R.color.c2
                    )
                )
            }

            //展示检测目标
            val valueAddedTagInfoList =
                messageInfo.alarmMessage.getValueAddedTagInfos()
            // The tag is shown only when the message asks for it on the list page and the first
            // tag has non-empty display text; later tags are never read.
            if (messageInfo.alarmMessage.isListPageShowTagInfo == 1
                &&
                (valueAddedTagInfoList != null
                        && valueAddedTagInfoList.isNotEmpty()
                        )
                && !TextUtils.isEmpty(valueAddedTagInfoList[0]!!.getShowInfo())
            ) {
                covertViewHolder.detectionType.visibility = View.VISIBLE
                covertViewHolder.detectionType.text = valueAddedTagInfoList[0]!!.getShowInfo()
            } else {
                covertViewHolder.detectionType.visibility = View.GONE
            }
            covertViewHolder.from.text = messageInfo.alarmMessage.alarmName
            covertViewHolder.from.isSingleLine = true
            covertViewHolder.fromTip.setText(R.string.live_message_come_from_tip)
            // A start time of zero or less leaves the time blank instead of formatting it.
            if (messageInfo.alarmMessage.alarmStartTime > 0) {
                covertViewHolder.timeText.text = EZDateFormat.format(
                    "HH:mm:ss",
                    messageInfo.alarmMessage.alarmStartTime
                )
            } else {
                covertViewHolder.timeText.text = null
            }
            // INVISIBLE rather than GONE keeps the row layout from shifting between read and
            // unread messages.
            covertViewHolder.unread.visibility = if (messageInfo.alarmMessage.isCheck != 0) View.INVISIBLE else View.VISIBLE
            val subAlarm = messageInfo.relationAlarm
            // For a linked detector alarm, the picture comes from the related alarm, not the
            // message itself.
            if (subAlarm != null && subAlarm.enumAlarmType == AlarmType.DETECTOR_IPC_LINK) {
                loadImage(covertViewHolder, subAlarm)
            } else {
                if (!TextUtils.isEmpty(messageInfo.alarmMessage.picUrl)) {
                    loadImage(covertViewHolder, messageInfo)
                } else {
                    // With no picture URL, the row shows either the failure picture or the type's
                    // drawable over a default placeholder; the tag is cleared so no earlier load's
                    // URL can match.
                    if (alarmType.detailDrawableResId == 0) {
                        covertViewHolder.image.setImageBitmaps(null)
                        covertViewHolder.image.setTag(R.id.tag_key_value, "")
                        Glide.with(mActivity).load(R.drawable.event_list_fail_pic).into(covertViewHolder.image)
                    } else {
                        covertViewHolder.image.setImageBitmaps(null)
                        covertViewHolder.image.setTag(R.id.tag_key_value, "")
                        Glide.with(mActivity)
                            .applyDefaultRequestOptions(
                                RequestOptions()
                                    .placeholder(R.drawable.message_list_default_bg_2x)
                            )
                            .load(alarmType.drawableResId)
                            .into(covertViewHolder.image)
                    }
                }
            }
            val date = Calendar.getInstance()
            date.timeInMillis = messageInfo.alarmMessage.alarmStartTime
            // Example: rows at 10:00 and 08:00 on the same day; the first shows a header and sets
            // mLastDate, the second finds the same date and hides its header.
            if (mLastDate != null && DateTimeUtil.isSameDate(mLastDate, date)) {
                covertViewHolder.headerText.visibility = View.GONE
            } else {
                // Cloned so that storing it in mLastDate is not tied to the local Calendar.
                val curDate = date.clone() as Calendar
                // Despite its name this is simply the current moment, used only for the same-day
                // test that yields the "today" label.
                val todayEnd = Calendar.getInstance()
                val dayBegin = StringBuilder()
                if (DateTimeUtil.isSameDate(curDate, todayEnd)) {
                    dayBegin.append(mActivity.getString(R.string.today))
                } else {
                    // Calendar.MONTH counts from zero, hence the plus one; for example, 5 March on
                    // a Sunday becomes 3 plus the month word, 5 plus the day word, a space and the
                    // first weekday name.
                    dayBegin.append(
                        (curDate[Calendar.MONTH] + 1).toString() + mActivity.getString(R.string.month)
                    )
                    dayBegin.append(curDate[Calendar.DAY_OF_MONTH].toString() + mActivity.getString(R.string.day))
                    dayBegin.append(' ').append(mWeekdayNames[curDate[Calendar.DAY_OF_WEEK] - 1])
                }
                mLastDate = curDate
                covertViewHolder.headerText.text = dayBegin.toString()
                covertViewHolder.headerText.visibility = View.VISIBLE
            }
            // Read back by onClick to report which message was tapped.
            covertViewHolder.layout.tag = messageInfo
        }
    }

    fun setAlarmMessageClickListener(messageClickListener: OnAlarmMessageClickListener) {
        this.messageClickListener = messageClickListener
    }

    /**
     * A null list is treated as empty; mLastDate is cleared so the first row again gets a day
     * header.
     */
    fun setMessageList(messageList: List<AlarmLogInfoEx>?) {
        mLastDate = null
        if (messageList == null) {
            messages = emptyList()
        } else {
            messages = messageList
        }
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(position: Int): ViewHolder {
        // Inflated with no parent, so the list view decides the row's layout parameters.
        return ViewHolder(
            LayoutInflater.from(mActivity).inflate(R.layout.live_general_player_message_item, null, false)
        )
    }

    inner class ViewHolder(convertView: View) : NonScrollListView.ViewHolder(
        convertView
    ) {
        var headerText: TextView =
            convertView.findViewById(R.id.message_list_time)
        var timeText: TextView = convertView.findViewById(R.id.message_time)
        var image: AlertImageView = convertView.findViewById(R.id.message_image)
        var fromTip: TextView = convertView.findViewById(R.id.message_from_tip)
        var from: TextView = convertView.findViewById(R.id.message_from)
        var type: TextView = convertView.findViewById(R.id.message_type)
        var layout: ViewGroup = convertView.findViewById(R.id.message_layout)
        var unread: ImageView = convertView.findViewById(R.id.message_unread)
        var detectionType: TextView = convertView.findViewById(R.id.detection_type)

        /**
         * Every row's layout reports clicks to the adapter, which finds the message through the
         * layout's tag.
         */
        init {
            layout.setOnClickListener(this@AlarmMessageAdapter)
        }
    }

    /**
     * Callback for the host screen; it receives the message whose row was tapped.
     */
    interface OnAlarmMessageClickListener {
        fun onAlarmMessageClick(alarmLogInfo: AlarmLogInfoEx)
    }
}
