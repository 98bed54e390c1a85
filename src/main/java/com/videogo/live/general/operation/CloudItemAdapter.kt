/*
 * Feeds a RecyclerView with cloud recordings and puts one extra header cell in front of them.
 * Position 0 collects up to five cover bitmaps in the background, zips them and hands them to a
 * PlayImageView. Every later position shows one recording's day label and its cover, loaded by
 * Glide. Both loaders share the cached deviceInfoEx, which is replaced when a file's device serial
 * differs, and use it to derive the picture password that decides whether a cover is fetched.
 * setCloudList replaces the data and rebinds, and release disposes the pending header load.
 */
package com.videogo.live.general.operation

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import butterknife.ButterKnife
import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.videogo.cameralist.CameraGroupHelper
import com.videogo.device.DeviceInfoEx
import com.videogo.device.DeviceManager
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.ext.rxAsync
import com.videogo.live.widget.PlayImageView
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.stat.HikStat
import com.videogo.util.ActivityUtil
import io.reactivex.Observable
import io.reactivex.disposables.Disposable

/**
 * A click on any cell reaches the listener, but the header cell passes a fresh CloudFile with
 * fileType 0 instead of a list entry.
 */
class CloudItemAdapter(val context: Context, val onCloudItemClickListener: OnCloudItemClickListener) : RecyclerView.Adapter<CloudItemAdapter.ViewHolder>() {
    interface OnCloudItemClickListener {
        fun onCloudItemClickListener(cloudFile: CloudFile)
    }

    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R2.id.playIv)
        lateinit var playIv: PlayImageView

        @BindView(R2.id.cover_image)
        lateinit var coverImage: ImageView

        @BindView(R2.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R2.id.cloudItemLayout)
        lateinit var cloudItemLayout: RelativeLayout

        @BindView(R2.id.today_review_fg)
        lateinit var todayReviewFg: ImageView

        @BindView(R2.id.today_review_iv)
        lateinit var todayReviewIv: ImageView

        @BindView(R2.id.view_all_tv)
        lateinit var viewAllTv: TextView

        init {
            ButterKnife.bind(this, view)
        }
    }

    /**
     * It starts empty, so getItemCount returns 0 and no header appears until setCloudList supplies
     * files.
     */
    private var cloudList: List<CloudFile> = ArrayList()

    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * Cover loads for rows share this builder, so each shows default_cover_02 while it loads.
     */
    private val mRequestBuilder: RequestBuilder<Drawable> =
        Glide.with(context).asDrawable().apply(RequestOptions().placeholder(R.drawable.default_cover_02))

    /**
     * Both loaders replace this when the bound file's deviceSerial differs from its deviceID, so
     * it follows the most recently bound file's device.
     */
    var deviceInfoEx: DeviceInfoEx? = null

    private var defaultBg = ContextCompat.getDrawable(context, R.drawable.default_cover_02)

    /**
     * Only the header's zip subscription is tracked here; Glide row loads are not.
     */
    private var coverDisposable: Disposable? = null

    /**
     * The count includes one extra cell for the header: 3 files give 4 items, with the header at 0
     * and the files at 1 to 3.
     */
    override fun getItemCount(): Int = if (cloudList.isEmpty()) 0 else cloudList.size + 1

    override fun getItemId(position: Int): Long = position.toLong()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val rootView = layoutInflater.inflate(R.layout.live_general_player_cloud_item, parent, false)
        return ViewHolder(rootView)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val bean: CloudFile
        if (position == 0) {
            bean = CloudFile().apply {
                fileType = 0
            }
            holder.playIv.visibility = View.VISIBLE
            holder.timeTv.visibility = View.GONE
            holder.coverImage.visibility = View.GONE
            holder.todayReviewFg.visibility = View.GONE
            holder.todayReviewIv.visibility = View.GONE
            holder.viewAllTv.visibility = View.VISIBLE
            loadPlayPic(holder.playIv)
        } else {
            // The index shifts by one for the header, so position 1 reads cloudList[0].
            bean = cloudList[position - 1]
            holder.playIv.visibility = View.GONE
            // Clears bitmaps that a recycled header holder may still carry.
            holder.playIv.setImageBitmaps(listOf())
            holder.todayReviewFg.visibility = View.GONE
            holder.todayReviewIv.visibility = View.GONE
            holder.viewAllTv.visibility = View.GONE
            holder.timeTv.visibility = View.VISIBLE
            holder.timeTv.text = ActivityUtil.getNumberOfDaysFromToday(context, bean.startTime)
            holder.coverImage.visibility = View.VISIBLE
            // Resets the cover first so a recycled row does not show another file's cover while
            // the new one loads.
            holder.coverImage.setImageDrawable(defaultBg)
            // 加载封面
            loadCoverPic(bean, holder.coverImage)
        }
        holder.cloudItemLayout.setOnClickListener {
            onCloudItemClickListener.onCloudItemClickListener(bean)
        }
    }

    private fun loadPlayPic(imageView: PlayImageView) {
        HikStat.onEvent(18144)
        // Cancels the earlier header load so a stale zip cannot overwrite the view after a rebind.
        coverDisposable?.dispose()

        imageView.setImageResource(R.drawable.live_cloud_video_bg)
        imageView.setImageBitmaps(listOf())

        // The header looks up the device from the first file only; it is bound only when the list
        // is non-empty, so index 0 exists.
        val bean = cloudList[0]
        if (deviceInfoEx == null || !TextUtils.equals(deviceInfoEx!!.deviceID, bean.deviceSerial)) {
            // 获取deviceEx
            val deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(bean.deviceSerial)
            // Tries the group helper first and falls back to DeviceManager; the result may stay
            // null if neither finds the device.
            deviceInfoEx = deviceInfo?.let { DeviceInfoEx.getInstance(it, false) }
                    ?: DeviceManager.getInstance().getDeviceInfoExById(bean.deviceSerial)
        }
        // The preview is capped at five covers, and this local hides the field for the rest of the
        // method.
        val cloudList = if (cloudList.size > 5) cloudList.take(5) else cloudList
        if (cloudList.isEmpty()) return

        val ob = cloudList.map { cloudFile ->
            val encryptRemoteListPicPasswd: String = try {
                RemoteListUtil.getEncryptRemoteListPicPasswd(
                        deviceInfoEx, cloudFile.checksum)
            } catch (e: Exception) {
                e.printStackTrace()
                ""
            }
            if (needImageLoader(cloudFile.coverPic, cloudFile.checksum, encryptRemoteListPicPasswd)) {
                val cloudListItemPicUrl = RemoteListUtil.getCloudListItemPicUrl(cloudFile.coverPic, cloudFile.checksum, encryptRemoteListPicPasswd)
                // Defers the blocking get() until subscription instead of running it while the
                // list is built.
                Observable.defer {
                    Observable.just(
                            Glide.with(context).asBitmap().load(CloudVideoCoverUrl(cloudListItemPicUrl)).submit().get()
                    )
                }
            } else null
        }.filterNotNull()

        // Zip waits for every source and keeps the bitmaps in list order; an error from any source
        // goes to the last callback, which clears the view.
        coverDisposable = rxAsync(Observable.zip(ob) { objects ->
            return@zip objects.filterIsInstance<Bitmap>()
        }, {
            imageView.setImageBitmaps(it, 500)
        }, {
            imageView.setImageBitmaps(listOf())
        })

    }

    private fun loadCoverPic(cloudFile: CloudFile, imageView: ImageView) {
        if (deviceInfoEx == null || !TextUtils.equals(deviceInfoEx!!.deviceID, cloudFile.deviceSerial)) {
            // 获取deviceEx
            val deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cloudFile.deviceSerial)
            deviceInfoEx = deviceInfo?.let { DeviceInfoEx.getInstance(it, false) }
                    ?: DeviceManager.getInstance().getDeviceInfoExById(cloudFile.deviceSerial)
        }
        val encryptRemoteListPicPasswd: String = try {
            RemoteListUtil.getEncryptRemoteListPicPasswd(deviceInfoEx, cloudFile.checksum)
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Cancels any Glide request still bound to this view from an earlier bind, so an old cover
        // cannot land on the recycled row.
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(defaultBg)
        if (needImageLoader(cloudFile.coverPic, cloudFile.checksum, encryptRemoteListPicPasswd)) {
            val cloudListItemPicUrl = RemoteListUtil.getCloudListItemPicUrl(cloudFile.coverPic, cloudFile.checksum, encryptRemoteListPicPasswd)
            mRequestBuilder.load(CloudVideoCoverUrl(cloudListItemPicUrl)).into(imageView)
        }
    }

    /**
     * Returns false when there is no URL, and otherwise true unless a checksum exists but the
     * password is empty. For example, checksum "a1" with password "" gives false, while an empty
     * checksum gives true.
     */
    private fun needImageLoader(srcPicUrl: String?, cloudKeyChecksum: String?, encryptRemoteListPicPassword: String?): Boolean {
        return if (TextUtils.isEmpty(srcPicUrl)) {
            false
        } else !(!TextUtils.isEmpty(cloudKeyChecksum) && TextUtils.isEmpty(encryptRemoteListPicPassword))
    }

    fun setCloudList(cloudList: List<CloudFile>) {
        this.cloudList = cloudList
        // Rebinds every cell, so the header at position 0 restarts its preview load.
        notifyDataSetChanged()
    }

    fun release() {
        // The owner should call this when it is done so the header load stops; row loads are left
        // to Glide.
        coverDisposable?.dispose()
    }
}
