/*
 * Feeds a RecyclerView of cloud video clips in which position 0 is a header tile and each later
 * position shows one CloudFile, so the item count is the list size plus one, or zero for an empty
 * list. setCloudList replaces the list and rebinds everything. onBindViewHolder then sends
 * position 0 to loadPlayPic and every other position to loadCoverPic, shifting the index down by
 * one. Both loaders share the cached deviceInfoEx, which they look up again only when the file's
 * device serial changes, and use it to derive a password for the cover URL. The header fetches up
 * to five covers off the main thread and keeps its one subscription in disposable, which is
 * cancelled on each new header bind.
 */
package com.videogo.cateye.extention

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
import com.videogo.cateye.R
import com.videogo.cateye.R2
import com.videogo.device.DeviceInfoEx
import com.videogo.device.DeviceManager
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.util.ActivityUtil
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.rxkotlin.subscribeBy
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Callable

/**
 * Every tile's click goes to onCloudItemClickListener, but the header passes a freshly built
 * CloudFile rather than a list entry.
 */
class NewCloudItemAdapter(
    private val context: Context,
    private val onCloudItemClickListener: OnCloudItemClickListener
) :
    RecyclerView.Adapter<NewCloudItemAdapter.ViewHolder>() {
    /**
     * Starts empty and is never null, because setCloudList turns null into an empty list.
     */
    private var cloudList: List<CloudFile> = listOf()
    private val layoutInflater: LayoutInflater = LayoutInflater.from(context)
    /**
     * One Glide request template is reused for every row cover and shows default_cover_02 while a
     * load is pending.
     */
    private val mRequestBuilder: RequestBuilder<Drawable> = Glide.with(context).asDrawable()
        .apply(RequestOptions().placeholder(R.drawable.default_cover_02))
    /**
     * Holds device info for the serial seen last. A list that alternates between devices triggers
     * a fresh lookup at each switch.
     */
    private var deviceInfoEx: DeviceInfoEx? = null
    private var defaultCoverDrawable: Drawable? = null
    /**
     * Holds only the latest header load, so at most one header load is tracked at a time.
     */
    private var disposable: Disposable? = null


    init {


        // Drawn directly before each row load so a recycled view never keeps showing an older
        // cover.
        defaultCoverDrawable = ContextCompat.getDrawable(context, R.drawable.default_cover_02)
    }

    /**
     * ButterKnife fills these fields in init, so cloud_item_layout must contain every bound ID.
     */
    inner class ViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        @BindView(R2.id.cloud_item_layout)
        lateinit var cloudItemLayout: RelativeLayout

        @BindView(R2.id.cover_image)
        lateinit var coverImage: ImageView

        @BindView(R2.id.today_review_fg)
        lateinit var todayReviewFg: ImageView

        @BindView(R2.id.today_review_iv)
        lateinit var todayReviewIv: ImageView

        @BindView(R2.id.view_all_tv)
        lateinit var viewAllTv: TextView

        @BindView(R2.id.time_tv)
        lateinit var timeTv: TextView

        @BindView(R2.id.play_image)
        lateinit var playIv: PlayImageView


        init {
            ButterKnife.bind(this, view)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = layoutInflater.inflate(R.layout.cloud_item_layout, parent, false)
        return ViewHolder(view)
    }

    /**
     * For example, three files give four items: the header plus three rows.
     */
    override fun getItemCount(): Int = if (cloudList.isEmpty()) 0 else cloudList.size + 1

    /**
     * Ids equal positions, so an item's id moves when the list content shifts.
     */
    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * 加载播放封面的图片资源
     */
    private fun loadPlayPic(view: PlayImageView) {
        // Cancels the earlier header load so its bitmaps cannot arrive after this bind and replace
        // the new ones.
        disposable?.dispose()
        view.setImageResource(R.drawable.cateye_cloud_video_bg)
        view.setImageBitmaps(emptyList())
        // The header exists only when the list is non-empty, so index 0 is present here.
        val cloudFile = cloudList[0]
        if (deviceInfoEx == null || !TextUtils.equals(deviceInfoEx?.deviceID, cloudFile.deviceSerial)) {
            val deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cloudFile.deviceSerial)
            deviceInfoEx = if (deviceInfo != null) {
                DeviceInfoEx.getInstance(deviceInfo, false)
            } else {
                DeviceManager.getInstance().getDeviceInfoExById(cloudFile.deviceSerial)
            }
        }
        val cloudPartInfoFileList = if (cloudList.size > 5) cloudList.take(5) else cloudList
        if (cloudPartInfoFileList.isNotEmpty()) {
            val getCloudFileSeq = arrayListOf<Observable<Bitmap>>()
            cloudPartInfoFileList.forEach { cloudPartInfoFile ->
                val encryptRemoteListPicPasswd = try {
                    // A lookup that throws yields an empty password, which needImageLoader rejects
                    // for any file that has a checksum.
                    RemoteListUtil.getEncryptRemoteListPicPasswd(
                        deviceInfoEx,
                        cloudPartInfoFile.checksum
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                    ""
                }

                //判断加载图片的条件是
                if (needImageLoader(
                        cloudPartInfoFile.coverPic,
                        cloudPartInfoFile.checksum,
                        encryptRemoteListPicPasswd
                    )
                ) {
                    val url = RemoteListUtil.getCloudListItemPicUrl(
                        cloudPartInfoFile.coverPic,
                        cloudPartInfoFile.checksum,
                        encryptRemoteListPicPasswd
                    )

                    // Glide's submit().get() blocks until the bitmap is ready. Observable.defer
                    // delays that work until subscription, which runs on the io scheduler.
                    val callable = Callable {
                        Observable.just(
                            Glide.with(context).asBitmap().load(CloudVideoCoverUrl(url)).submit().get()
                        )
                    }

                    val getBitmap = Observable.defer(callable)
                    getCloudFileSeq.add(getBitmap)
                }
            }

            // zip emits once, after every source has emitted. If one download fails, the whole
            // result errors and the header is cleared. With no sources at all it completes without
            // emitting, leaving the background from the start of this method.
            val storyCoverBitmap = Observable.zip(getCloudFileSeq) { bitmapArr ->
                bitmapArr.filterIsInstance<Bitmap>()
            }

            disposable = storyCoverBitmap.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeBy(
                    onNext = { bitmaps -> view.setImageBitmaps(bitmaps, 500) },
                    onError = { view.setImageBitmaps(emptyList()) }
                )
        }
    }

    /**
     * A null argument clears the list. The full rebind also restarts the header load.
     */
    fun setCloudList(cloudList: List<CloudFile>?) {
        this.cloudList = cloudList ?: listOf()
        notifyDataSetChanged()
    }

    /**
     * Worked example: coverPic "x" with checksum "abc" and password "" gives false. The same file
     * with an empty checksum gives true. An empty coverPic always gives false.
     */
    private fun needImageLoader(
        srcPicUrl: String,
        cloudKeyChecksum: String,
        encryptRemoteListPicPassword: String
    ): Boolean {
        if (TextUtils.isEmpty(srcPicUrl)) {
            return false
        }
        return TextUtils.isEmpty(cloudKeyChecksum) || !TextUtils.isEmpty(encryptRemoteListPicPassword)
    }

    private fun loadCoverPic(cloudPartInfoFile: CloudFile, imageView: ImageView) {
        // Uses the same cache rule as loadPlayPic, so both loaders keep deviceInfoEx in step with
        // the file being shown.
        if (deviceInfoEx == null || !TextUtils.equals(deviceInfoEx?.deviceID, cloudPartInfoFile.deviceSerial)) {
            val deviceInfo = CameraGroupHelper.INSTANCE.getDeviceInfo(cloudPartInfoFile.deviceSerial)
            deviceInfoEx = if (deviceInfo != null) {
                DeviceInfoEx.getInstance(deviceInfo, false)
            } else {
                DeviceManager.getInstance().getDeviceInfoExById(cloudPartInfoFile.deviceSerial)
            }
        }
        val encryptRemoteListPicPasswd = try {
            RemoteListUtil.getEncryptRemoteListPicPasswd(
                deviceInfoEx,
                cloudPartInfoFile.checksum
            )
        } catch (e: Exception) {
            e.printStackTrace()
            ""
        }
        // Cancels any pending request left on this recycled view so an earlier row's cover cannot
        // land here.
        Glide.with(context).clear(imageView)
        imageView.setImageDrawable(defaultCoverDrawable)
        //判断加载图片的条件是
        if (needImageLoader(
                cloudPartInfoFile.coverPic,
                cloudPartInfoFile.checksum,
                encryptRemoteListPicPasswd
            )
        ) {
            val url = RemoteListUtil.getCloudListItemPicUrl(
                cloudPartInfoFile.coverPic,
                cloudPartInfoFile.checksum,
                encryptRemoteListPicPasswd
            )
            mRequestBuilder.load(CloudVideoCoverUrl(url)).into(imageView);
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (position == 0) {
            // The listener receives this placeholder file, with file type 0, to tell a header
            // click from a clip click.
            val cloudFile = CloudFile()
            cloudFile.setFileType(0)
            with(holder) {
                playIv.visibility = View.VISIBLE
                timeTv.visibility = View.GONE
                coverImage.visibility = View.GONE
                todayReviewFg.visibility = View.GONE
                todayReviewIv.visibility = View.GONE
                viewAllTv.visibility = View.VISIBLE
                loadPlayPic(playIv)
            }
            holder.cloudItemLayout.setOnClickListener {
                onCloudItemClickListener.onCloudItemClickListener(cloudFile)
            }
        } else {
            // Subtracts one because the header takes position 0.
            val cloudFile = cloudList[position - 1]
            with(holder) {
                //清除掉之前的状态
                playIv.visibility = View.GONE
                // Drops the header bitmaps in case this holder last showed position 0.
                playIv.setImageBitmaps(emptyList())
                todayReviewFg.visibility = View.GONE
                todayReviewIv.visibility = View.GONE
                viewAllTv.visibility = View.GONE
                timeTv.visibility = View.VISIBLE
                // The label comes from startTime measured against today.
                timeTv.text = ActivityUtil.getNumberOfDaysFromToday(context, cloudFile.startTime)
                coverImage.visibility = View.VISIBLE
                coverImage.setImageDrawable(defaultCoverDrawable)
                loadCoverPic(cloudFile, coverImage)
            }
            holder.cloudItemLayout.setOnClickListener {
                onCloudItemClickListener.onCloudItemClickListener(cloudFile)
            }
        }
    }

    /**
     * The host implements this to receive both header clicks and row clicks.
     */
    interface OnCloudItemClickListener {
        fun onCloudItemClickListener(cloudFile: CloudFile)
    }
}
