/*
 * Runs the panorama page of the PTZ panel. At construction it shows the kept panorama, downloads
 * the device's one, or shows a "none" status. A Reset asks the device to collect pictures, then
 * getPanoramaProgress polls the cloud every five seconds through progressQuery on the main handler
 * until progress reaches 100. The level pictures are then downloaded and joined, and the joined
 * picture is saved, offered through the ready status and uploaded; the returned address renames
 * the kept file. Errors in collecting, polling, downloading or joining end in failed, every
 * subscription goes into disposables, and onDestroy stops the poll, clears them and unbinds the
 * views.
 */
package com.videogo.liveplay.extention.ptz

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.dalsabex.dcp.CombineBitmap
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.data.panoramic.PanoramicRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.widget.PtzPanoramaDragLayout
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PtzPanoramaProgressView
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.panoramic.PanoramicInfo
import com.videogo.model.v3.panoramic.PicInfo
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import com.videogo.util.Utils
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.SingleObserver
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale

/**
 * The panorama page of the live view's PTZ panel: the camera's panorama, where a tap turns the head
 * to that spot, and the making of a new one (Reset: the camera turns round taking its pictures while
 * the page follows the progress the cloud reports; then the pictures are fetched, joined, kept and
 * uploaded as the device's panorama).
 */
class PtzPanoramaViewHelper(val context: Context, view: View, private val deviceInfo: DeviceInfo) :
    View.OnClickListener, PtzPanoramaDragLayout.OnVdhClickListener {

    /**
     * These start null and are filled by ButterKnife.bind in the unbinder initializer below; the
     * safe calls cope with any that stay null.
     */
    @JvmField var panoramicImage: View? = null
    @JvmField var panoramicLayout: PtzPanoramaDragLayout? = null
    @JvmField var panoramicControlLayout: LinearLayout? = null
    @JvmField var panoramicReset: Button? = null
    @JvmField var panoramicComplete: Button? = null
    @JvmField var detectorHintTv: TextView? = null
    @JvmField var panoramaHint: TextView? = null
    @JvmField var panoramaProgressLayout: ViewGroup? = null
    @JvmField var panoramaProgressPercent: TextView? = null
    @JvmField var panoramaProgressView: PtzPanoramaProgressView? = null
    @JvmField var ptzTapIv: ImageView? = null
    @JvmField var panoramaStatusLayout: ViewGroup? = null
    @JvmField var panoramaStatusIv: ImageView? = null
    @JvmField var downloadPercentTv: TextView? = null
    @JvmField var downloadStatusTv: TextView? = null
    @JvmField var downloadHintTv: TextView? = null
    @JvmField var linkageHintRl: RelativeLayout? = null

    /**
     * This must stay after the view fields and before init: Kotlin runs initializers in
     * declaration order, so a bind placed above the fields would be undone by their null
     * initializers.
     */
    private val unbinder = ButterKnife.bind(this, view)
    private val handler = Handler(Looper.getMainLooper())
    private val disposables = CompositeDisposable()
    private val panoramicManager = PanoramicManager()
    /**
     * Locale.US symbols keep the decimal separator a '.' whatever the device locale; '#.######'
     * gives at most six decimals and no trailing zeros, so 0.25 prints "0.25" and 1/3 prints
     * "0.333333".
     */
    private val df = DecimalFormat("#.######", DecimalFormatSymbols(Locale.US))
    /**
     * The same Runnable instance is used every time, so removeCallbacks can cancel a pending poll
     * before another is posted, keeping at most one poll queued.
     */
    private val progressQuery = Runnable { getPanoramaProgress() }
    /** The pictures of the last finished turn, fetched again on a retry. */
    private var levelPics: List<String>? = null
    /** A new panorama joined and kept, shown once the user switches to it. */
    private var madePanorama: Bitmap? = null

    init {
        panoramicLayout?.setOnVdhClickListener(this)
        // levelPicUrl is both the device's panorama address and the key under which
        // panoramicManager keeps the bitmap; with made false, downloadPanorama only keeps and
        // shows the first picture.
        val levelPicUrl = deviceInfo.statusInfo?.levelPicUrl
        if (levelPicUrl == null || TextUtils.isEmpty(levelPicUrl)) {
            showNoPanorama()
        } else {
            val kept = panoramicManager.getBitmap(deviceInfo.deviceSerial, levelPicUrl)
            if (kept != null) showPanorama(kept) else downloadPanorama(listOf(levelPicUrl), false)
        }
    }

    private fun showNoPanorama() {
        panoramaProgressLayout?.visibility = View.GONE
        // An empty percent clears any figure left from an earlier download.
        showStatus(R.string.liveplay_panorama_none, R.string.liveplay_panorama_none_hint, "", DownloadRunClickListener(this))
        panoramicImage?.setOnClickListener(AddCoverClickListener(this))
    }

    private fun showPanorama(bitmap: Bitmap) {
        panoramaStatusLayout?.visibility = View.GONE
        panoramaProgressLayout?.visibility = View.GONE
        // Taps on the picture go on to the drag layout, which turns the head there.
        panoramicImage?.setOnClickListener(null)
        panoramicImage?.isClickable = false
        panoramicImage?.background = BitmapDrawable(context.resources, bitmap)
        // Dragging is on only while a panorama is shown; startPanoramic turns it off while a new
        // one is made.
        panoramicLayout?.setDrag(true)
        panoramaHint?.setText(R.string.liveplay_panorama_tap_hint)
    }

    /**
     * status and hint are string resource ids; click replaces the status layout's tap handler, so
     * the status last shown decides what a tap does.
     */
    private fun showStatus(status: Int, hint: Int, percent: String, click: View.OnClickListener) {
        panoramaStatusLayout?.visibility = View.VISIBLE
        downloadStatusTv?.setText(status)
        downloadHintTv?.setText(hint)
        downloadPercentTv?.text = percent
        panoramaStatusLayout?.setOnClickListener(click)
    }

    /**
     * progress is shown on the bar and as text, so 45 gives "45%".
     */
    private fun showMaking(progress: Int) {
        panoramaStatusLayout?.visibility = View.GONE
        panoramaProgressLayout?.visibility = View.VISIBLE
        panoramaProgressView?.progress = progress
        panoramaProgressPercent?.text = "$progress%"
        panoramaHint?.setText(R.string.liveplay_panorama_making)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.panoramic_reset_btn -> startPanoramic()
            // Complete only hides the control row; it starts nothing.
            R.id.panoramic_complete_btn -> panoramicControlLayout?.visibility = View.GONE
            // A tap on the bar asks for the progress now instead of at the next poll.
            R.id.panorama_progress_view -> {
                handler.removeCallbacks(progressQuery)
                getPanoramaProgress()
            }
        }
    }

    /** Makes a panorama where there is none, or fetches the last turn's pictures again. */
    fun onDownloadRunClick() {
        // levelPics is set when the cloud reports 100 and cleared once the join succeeds, so
        // non-null means a finished turn whose download or join failed; the retry then skips a new
        // turn.
        val pics = levelPics
        if (pics == null) startPanoramic() else downloadPanorama(pics, true)
    }

    /** Shows the panorama just made in place of its status. */
    fun onDownloadSwitchClick() {
        // Nothing happens before a join has succeeded, because madePanorama is still null until
        // then.
        madePanorama?.let { showPanorama(it) }
    }

    private fun startPanoramic() {
        // Cancels a poll left from an earlier turn so two poll chains cannot overlap; the tap mark
        // stays hidden and the picture undraggable while the head turns.
        handler.removeCallbacks(progressQuery)
        panoramicLayout?.setDrag(false)
        ptzTapIv?.visibility = View.INVISIBLE
        showMaking(0)
        // Each value from the collect request starts polling; its error goes to failed.
        PanoramicRepository.collectPanoramicPic(deviceInfo.deviceSerial).rxRemote().compose(Utils.ioToMainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: Boolean) {
                    getPanoramaProgress()
                }

                override fun onError(e: Throwable) {
                    failed(e)
                }

                override fun onComplete() {}
            })
    }

    private fun getPanoramaProgress() {
        PanoramicRepository.getPanoramicInfo(deviceInfo.deviceSerial).rxRemote().compose(Utils.ioToMainThread())
            .subscribe(object : Observer<PanoramicInfo> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(info: PanoramicInfo) {
                    // A missing progress counts as 0, so polling goes on.
                    val progress = info.progress ?: 0
                    // For example, 40 shows 40% and polls again after PROGRESS_QUERY_DELAY, while
                    // 100 or more shows 100% and moves on to the download; removing before posting
                    // keeps one poll queued even after an early tap.
                    if (progress < 100) {
                        showMaking(progress)
                        handler.removeCallbacks(progressQuery)
                        handler.postDelayed(progressQuery, PROGRESS_QUERY_DELAY)
                    } else {
                        showMaking(100)
                        // The pictures are kept before downloading so that onDownloadRunClick can
                        // retry them after a failure.
                        levelPics = info.levelPics
                        downloadPanorama(info.levelPics, true)
                    }
                }

                override fun onError(e: Throwable) {
                    failed(e)
                }

                override fun onComplete() {}
            })
    }

    /**
     * Fetches the pictures: one kept panorama, or the turn's level pictures (made true), which are
     * joined into a new panorama, kept under the device's panorama address and uploaded.
     */
    private fun downloadPanorama(urls: List<String>?, made: Boolean) {
        panoramaProgressLayout?.visibility = View.GONE
        showStatus(R.string.liveplay_panorama_downloading, R.string.liveplay_panorama_downloading_hint, "0%", DownloadNoopClickListener)
        BitmapUtils.download(context, deviceInfo, urls).subscribe(object : SingleObserver<Array<Bitmap>> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onSuccess(bitmaps: Array<Bitmap>) {
                // The percent goes straight from 0% to 100%; no steps in between are shown.
                downloadPercentTv?.text = "100%"
                // With made true all pictures are joined; with made false only the first is kept
                // and shown, and an empty result leaves the downloading status on screen.
                if (made) joinPanorama(bitmaps) else if (bitmaps.isNotEmpty()) {
                    panoramicManager.saveBitmap(bitmaps[0], deviceInfo.deviceSerial, deviceInfo.statusInfo?.levelPicUrl)
                    showPanorama(bitmaps[0])
                }
            }

            override fun onError(e: Throwable) {
                failed(e)
            }
        })
    }

    private fun joinPanorama(bitmaps: Array<Bitmap>) {
        val serial = deviceInfo.deviceSerial
        // On a null type, contains yields null and == true turns it into false, so an unknown type
        // uses the other lens layout.
        val c6h = deviceInfo.deviceType?.contains("C6H") == true
        // Joining and saving run inside fromCallable on the scheduler the compose sets, so an
        // exception in either reaches onError and so failed.
        Observable.fromCallable {
            // Only the C6H's pictures are joined with its own lens layout.
            val cameraId = if (c6h) CombineBitmap.ID_C6H else CombineBitmap.ID_C6B
            val panorama = CombineBitmap.combineBitmap(bitmaps, cameraId)
            // The join is saved under the current levelPicUrl, the same key the constructor reads,
            // which is also the file uploadPanoramicPic sends.
            panoramicManager.saveBitmap(panorama, serial, deviceInfo.statusInfo?.levelPicUrl)
            panorama
        }.compose(Utils.ioToMainThread()).subscribe(object : Observer<Bitmap> {
            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(panorama: Bitmap) {
                madePanorama = panorama
                // Once levelPics is cleared, a later run tap starts a fresh turn instead of
                // downloading again.
                levelPics = null
                showStatus(R.string.liveplay_panorama_ready, R.string.liveplay_panorama_ready_hint, "100%", DownloadSwitchClickListener(this@PtzPanoramaViewHelper))
                // The upload starts at once, without waiting for the user to switch to the new
                // picture.
                uploadPanoramicPic(serial)
            }

            override fun onError(e: Throwable) {
                failed(e)
            }

            override fun onComplete() {}
        })
    }

    /** The kept panorama becomes the device's: its file follows the address the cloud gives it. */
    private fun uploadPanoramicPic(serial: String) {
        // The path is built from the same serial and levelPicUrl used when saving, so it has to be
        // read before onNext changes levelPicUrl.
        val file = File(panoramicManager.getFilePath(serial, deviceInfo.statusInfo?.levelPicUrl))
        PanoramicRepository.uploadPanoramicPic(serial, file).rxRemote().compose(Utils.ioToMainThread())
            .subscribe(object : Observer<PicInfo> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(picInfo: PicInfo) {
                    // Without status info nothing is renamed or saved.
                    val status = deviceInfo.statusInfo ?: return
                    // The file is renamed before levelPicUrl changes, since the old address still
                    // names it; saving the device's status locally then lets the next construction
                    // find the kept file under the new address.
                    panoramicManager.renameBitmapFile(serial, status.levelPicUrl, picInfo.picUrl)
                    status.levelPicUrl = picInfo.picUrl
                    DeviceRepository.saveDevice(deviceInfo, DeviceDataSource.DeviceFilter.STATUS).local()
                }

                override fun onError(e: Throwable) {
                    // An upload error is only logged; the kept file and levelPicUrl stay as they
                    // were.
                    e.printStackTrace()
                }

                override fun onComplete() {}
            })
    }

    /**
     * Shows a toast with the result and error code for SDK errors, then the fail status with the
     * same run listener as showNoPanorama.
     */
    private fun failed(e: Throwable) {
        e.printStackTrace()
        if (e is VideoGoNetSDKException) {
            CommonUtils.showToast(context, e.resultDes, e.errorCode)
        }
        panoramaProgressLayout?.visibility = View.GONE
        showStatus(R.string.liveplay_panorama_fail, R.string.liveplay_panorama_fail_hint, "", DownloadRunClickListener(this))
    }

    /** A tap on the panorama turns the head to that spot, sent as fractions of the picture. */
    override fun onPanoramaClickListener(mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isDrag: Boolean) {
        val image = panoramicImage ?: return
        // Ignored unless dragging is on and the image has a size, which also rules out dividing by
        // zero.
        if (!isDrag || image.width == 0 || image.height == 0) {
            return
        }
        // The tap is sent as a fraction of the image size: 270 px across a 1080 px wide image
        // gives x "0.25".
        val x = df.format((mRealClickX / image.width).toDouble())
        val y = df.format((mRealClickY / image.height).toDouble())
        PanoramicRepository.operatePanoramic(deviceInfo.deviceSerial, x, y).rxRemote().compose(Utils.ioToMainThread())
            .subscribe(object : Observer<Boolean> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Success needs no change on screen; errors only log and toast.
                override fun onNext(t: Boolean) {}

                override fun onError(e: Throwable) {
                    e.printStackTrace()
                    if (e is VideoGoNetSDKException) {
                        CommonUtils.showToast(context, e.resultDes, e.errorCode)
                    }
                }

                override fun onComplete() {}
            })
    }

    override fun onPanoramaDragListener(view: View, mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isRefresh: Boolean) {}

    override fun onPanoramaDragCancelListener(view: View) {}

    fun onDestroy() {
        // The poll is stopped first so no new request starts after clear; clear disposes every
        // subscription but leaves the container usable, and the views are unbound last.
        handler.removeCallbacks(progressQuery)
        disposables.clear()
        unbinder.unbind()
    }

    companion object {
        /**
         * Milliseconds between two progress polls.
         */
        private const val PROGRESS_QUERY_DELAY = 5000L
    }
}
