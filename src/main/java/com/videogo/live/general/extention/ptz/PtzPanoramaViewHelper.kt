/*
 * Shows a wide PTZ panorama strip with detector markers on it. It can load the image from cache or
 * by URL, or ask the device to generate a new one and poll its progress. The constructor picks the
 * load path, and every successful load ends in a centring slide whose end calls initLayoutView to
 * build one PtzPanoramaDetectorLayout per detector. Unplaced detectors wait in the drag layout's
 * leave list, ordered by PanoramicTag position. Drag callbacks turn drop points into fractional
 * "x,y" strings, save them locally and report them through markCoordinate. onDestroy drops the
 * pending Rx work.
 */
package com.videogo.live.general.extention.ptz

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.target.ViewTarget
import com.bumptech.glide.request.transition.Transition
import com.oblatix.ezdatasource.AsyncListener
import com.oblatix.ezdatasource.From
import com.dalsabex.dcp.CombineBitmap
import com.videogo.common.HikHandler
import com.videogo.data.detector.DetectorRepository
import com.videogo.data.device.DeviceDataSource
import com.videogo.data.device.DeviceRepository
import com.videogo.data.panoramic.PanoramicRepository
import com.videogo.exception.VideoGoNetSDKException
import com.videogo.live.R
import com.videogo.live.widget.PtzPanoramaDetectorLayout
import com.videogo.live.widget.PtzPanoramaDragLayout
import com.videogo.live.widget.PtzPanoramaImageView
import com.videogo.model.v3.detector.DetectorInfo
import com.videogo.model.v3.device.DeviceInfo
import com.videogo.model.v3.panoramic.PicInfo
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.util.Utils

import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable

import java.io.File
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols
import java.util.Locale
import java.util.concurrent.atomic.AtomicInteger

/**
 * The helper registers itself as each of its four listener types in init, so every touch, click,
 * drag and start callback arrives on this one object; the internal members can be reached by other
 * classes in the module, such as the progress observer built with this helper.
 */
@SuppressLint("ClickableViewAccessibility")
class PtzPanoramaViewHelper(internal val mContext: Context, ptzView: View, private val mResetTv: TextView, private val mDetectorLinkTv: TextView, internal val mDeviceInfo: DeviceInfo) : PtzPanoramaImageView.OnStartListener, View.OnTouchListener, PtzPanoramaDragLayout.OnVdhClickListener, View.OnClickListener {

    /**
     * Stays null until getDetectorInfo first returns. Null and empty are treated differently:
     * handleCombineBitmaps refetches only on null, while initLayoutView treats both as having no
     * detectors.
     */
    private var mDetectorInfoList: List<DetectorInfo>? = null
    /**
     * Holds exactly the marker views this helper added to mVdhLayout, so clearView can remove them
     * before a rebuild; the same list is handed to the drag layout through setDetectorList.
     */
    private val mViewList = ArrayList<View>()
    /**
     * Formats with at most six decimals and US symbols, so the decimal separator is always a dot
     * whatever the device locale, which keeps the comma-separated ptzPos splittable; for example
     * 0.1234567 gives "0.123457" and 0.5 gives "0.5".
     */
    private val df = DecimalFormat("#.######", DecimalFormatSymbols(Locale.US))
    private val panoramicManager: PanoramicManager
    /**
     * One builder with a shared placeholder and error drawable serves both the panorama download
     * and every detector picture.
     */
    private val mImageRequestBuilder: RequestBuilder<Drawable>
    /**
     * Read once in init; the centring offset (strip width minus this) / 2 is based on it
     * throughout.
     */
    private val mScreenWidth: Int

    /**
     * Every Rx subscription is added here so onDestroy can clear them; clear, unlike dispose,
     * leaves the container usable for later subscriptions.
     */
    internal val mCompositeSubscription = CompositeDisposable()
    @BindView(R.id.ptz_loading_ly)
    lateinit var mPtzLoadingLy: View
    @BindView(R.id.vdh_layout)
    lateinit var mVdhLayout: PtzPanoramaDragLayout
    @BindView(R.id.vdh_image)
    lateinit var mVdhImage: ImageView
    @BindView(R.id.reload_btn)
    lateinit var reloadBtn: Button
    @BindView(R.id.reload_generate_btn)
    lateinit var reloadGenerateBtn: Button
    @BindView(R.id.panorama_tip)
    lateinit var panoramaTip: TextView
    @BindView(R.id.process_image)
    lateinit var mProcessImage: PtzPanoramaImageView
    @BindView(R.id.tap_view2)
    lateinit var tapView: ImageView
    internal val vdHandler = HikHandler(mContext)
    /**
     * When posted to vdHandler it re-requests generation progress for this device; onDestroy
     * removes it so no poll runs after teardown.
     */
    internal var runnable: Runnable = object : Runnable {
        override fun run() {
            getPanoramaProgress(mDeviceInfo.deviceSerial)
        }
    }
    @BindView(R.id.detector_tip_view)
    lateinit var mDetectorTipView: View
    @BindView(R.id.detector_tip_view1)
    lateinit var mDetectorTipView1: View
    @BindView(R.id.detector_link_tip)
    lateinit var detectorLinkTip: TextView
    @BindView(R.id.detector_linkage_tip)
    lateinit var detectorLinkageTip: TextView
    @BindView(R.id.detector_tip_image)
    lateinit var detectorTipImage: ImageView
    @BindView(R.id.detector_list)
    lateinit var mDetectorVdhLayout: View
    @BindView(R.id.no_detector_tip)
    lateinit var noDetectorTip: TextView
    @BindView(R.id.load_failure_ly)
    lateinit var mLoadFailureLy: View
    @BindView(R.id.loading_tv)
    lateinit var mLoadingTv: View


    init {
        // Binding must come first, because every lateinit view field read below would otherwise
        // throw UninitializedPropertyAccessException.
        ButterKnife.bind(this, ptzView)
        mResetTv.setOnClickListener(this)
        mDetectorLinkTv.setOnClickListener(this)
        mProcessImage.setOnStartListener(this)
        mVdhImage.setOnTouchListener(this)
        mVdhLayout.setOnVdhClickListener(this)
        mScreenWidth = mContext.resources.displayMetrics.widthPixels
        mDetectorTipView.layoutParams.width = mScreenWidth
        noDetectorTip.layoutParams.width = mScreenWidth
        detectorLinkTip.layoutParams.width = mScreenWidth
        panoramaTip.layoutParams.width = mScreenWidth
        mProcessImage.layoutParams.width = mScreenWidth
        detectorLinkageTip.layoutParams.width = mScreenWidth
        // The strip starts at a fixed 3360 by 288 px before any image is known; combineBitmap and
        // the download target later replace the width with the bitmap's own width.
        mVdhImage.layoutParams.width = 3360
        mVdhImage.layoutParams.height = 288
        mVdhLayout.layoutParams.width = 3360
        // Measuring with UNSPECIFIED gives the drag layout and its image measured sizes before the
        // first layout pass, which the download target reads through measuredWidth and
        // measuredHeight.
        val wc = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        val hc = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        mVdhLayout.measure(wc, hc)
        panoramicManager = PanoramicManager()
        initDetectorTip()
        mImageRequestBuilder = Glide.with(mContext).asDrawable().apply(RequestOptions().placeholder(R.drawable.live_chat_expression).error(R.drawable.live_chat_expression))
        var tempBitmap: Bitmap? = null
        // There are three cases. If statusInfo exists but its levelPicUrl is blank, there is no
        // panorama and the generate prompt is shown. If statusInfo has a URL, the cached bitmap is
        // used when panoramicManager has it, otherwise it is downloaded. If statusInfo is null, no
        // panorama work is done. Detectors are fetched in every case.
        if (mDeviceInfo.statusInfo != null && CommonUtils.isBlankExt(mDeviceInfo.statusInfo?.levelPicUrl)) {
            failPanoramicInfo()
            getDetectorInfo(mDeviceInfo.deviceSerial)
        } else {
            if (mDeviceInfo.statusInfo != null) {
                val imageUrl = mDeviceInfo.statusInfo?.levelPicUrl
                if (imageUrl != null) {
                    tempBitmap = panoramicManager.getBitmap(mDeviceInfo.deviceSerial, imageUrl)
                }
                if (tempBitmap != null) {
                    // A cache hit skips the network and goes straight to display and the centring
                    // animation.
                    combineBitmap(tempBitmap!!)
                } else {
                    getLevelPicUrl()
                }
            }
            getDetectorInfo(mDeviceInfo.deviceSerial)
        }
    }

    /**
     * Puts the progress view back to a not-generated state at zero progress with the overview tip
     * text; this runs when there is no panorama and when a generation request fails.
     */
    internal fun failPanoramicInfo() {
        mProcessImage.isGenerate = false
        mProcessImage.progress = 0
        val text = mContext.getString(R.string.live_over_view_tip)
        mProcessImage.setText(text)
    }

    /**
     * Asks the server to collect a new panorama for the device. On success, polling starts with
     * getPanoramaProgress. On failure, SDK errors show a toast, other throwables are only printed,
     * and either way the view returns to the not-generated state.
     */
    private fun getPanoramicInfo(mDeviceSerial: String) {
        PanoramicRepository.collectPanoramicPic(mDeviceSerial).rxRemote().compose(Utils.ioToMainThread()).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(disposable: Disposable) {
                mCompositeSubscription.add(disposable)
            }

            override fun onNext(aBoolean: Boolean) {
                getPanoramaProgress(mDeviceSerial)
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                if (throwable is VideoGoNetSDKException) {
                    CommonUtils.showToast(mContext, throwable.resultDes, throwable.errorCode)
                }
                failPanoramicInfo()
            }

            override fun onComplete() {

            }
        })
    }

    private fun getPanoramaProgress(mDeviceSerial: String) {
        // Result handling lives in PtzPanoramaViewHelper_getPanoramaProgress_1, which is given
        // this helper and the serial.
        PanoramicRepository.getPanoramicInfo(mDeviceSerial).rxRemote().compose(Utils.ioToMainThread()).subscribe(PtzPanoramaViewHelper_getPanoramaProgress_1(this, mDeviceSerial))
    }

    /**
     * Stitches the given bitmaps on the IO side and caches the result under the current
     * levelPicUrl. Back on the main thread it uploads the cached file and shows the image. It
     * returns at once when statusInfo is null.
     */
    internal fun handleCombineBitmaps(mDeviceSerial: String, bitmaps: Array<Bitmap>) {
        if (mDeviceInfo.statusInfo == null) return
        Observable.create(ObservableOnSubscribe<Bitmap> { subscriber ->
            var isSix = 0
            val deviceType = mDeviceInfo.deviceType
            // The flag passed to CombineBitmap is 1 for any device type containing "C6H" and 0
            // otherwise, including a null type.
            if (deviceType != null && deviceType.contains("C6H")) {
                isSix = 1
            }
            val bitmap = CombineBitmap.combineBitmap(bitmaps, isSix)
            val imageUrl = mDeviceInfo.statusInfo?.levelPicUrl
            // The save happens before onNext because uploadPanoramicPic reads the file from the
            // path built from this same serial and URL.
            panoramicManager.saveBitmap(bitmap, mDeviceSerial, imageUrl)
            subscriber.onNext(bitmap)
            subscriber.onComplete()
        }).compose(Utils.ioToMainThread()).subscribe(object : Observer<Bitmap> {
            override fun onSubscribe(d: Disposable) {
                mCompositeSubscription.add(d)

            }

            override fun onNext(bitmap: Bitmap) {
                LogUtil.debugLog(TAG, "handleCombineBitmaps uploadPanoramicPic:$mDeviceSerial")
                uploadPanoramicPic(mDeviceSerial)
                combineBitmap(bitmap)
            }

            override fun onError(e: Throwable) {

            }

            override fun onComplete() {

            }
        })
        // This runs right after subscribing, not after stitching ends, and it fetches detectors
        // only if none have arrived yet.
        if (mDetectorInfoList == null) {
            getDetectorInfo(mDeviceInfo.deviceSerial)
        }
    }

    /**
     * Marks the panorama as generated, enables dragging and hides the progress view. It then picks
     * a scale type from the integer ratio of the image view's current size: 3360/288 gives 11, so
     * FIT_XY; 3500/288 gives 12, so CENTER_CROP; 3000/288 gives 10, so FIT_CENTER. A zero height,
     * when the view is not laid out, keeps the old scale type.
     */
    private fun combineBitmap(bitmap: Bitmap) {
        mProcessImage.isGenerate = true
        mVdhLayout.setDrag(true)
        mProcessImage.progress = mProcessImage.max
        mProcessImage.visibility = View.GONE
        val height = mVdhImage.height
        val width = mVdhImage.width
        if (height != 0) {
            val proportion = width / height
            if (proportion > 11) {
                mVdhImage.scaleType = ImageView.ScaleType.CENTER_CROP
            } else if (proportion == 11) {
                mVdhImage.scaleType = ImageView.ScaleType.FIT_XY
            } else {
                mVdhImage.scaleType = ImageView.ScaleType.FIT_CENTER
            }
        }
        mVdhImage.setImageBitmap(bitmap)
        // The strip becomes exactly as wide as the bitmap in pixels, and the centring offset in
        // startVdhLayoutAnimation is computed from this width.
        mVdhImage.layoutParams.width = bitmap.width
        mVdhLayout.layoutParams.width = bitmap.width
        startVdhLayoutAnimation()
        mResetTv.visibility = View.VISIBLE
        // The reset button is shown with the image. The link button appears only for a non-empty
        // detector list; if detectors arrive later, getDetectorInfo shows it because the reset
        // button is visible by then.
        if (mDetectorInfoList != null && mDetectorInfoList!!.size > 0) {
            mDetectorLinkTv.visibility = View.VISIBLE
        }
    }

    /**
     * Downloads the panorama from levelPicUrl, hiding the buttons and markers and showing the
     * loading text meanwhile. The reload button calls this again after a failure.
     */
    private fun getLevelPicUrl() {
        if (mDeviceInfo.statusInfo == null) return
        mResetTv.visibility = View.INVISIBLE
        mDetectorLinkTv.visibility = View.INVISIBLE
        mDetectorVdhLayout.visibility = View.GONE
        mPtzLoadingLy.visibility = View.VISIBLE
        mLoadingTv.visibility = View.VISIBLE
        mLoadFailureLy.visibility = View.GONE

        val imageUrl = mDeviceInfo.statusInfo?.levelPicUrl
        // A SimpleTarget built without a size asks Glide for the original size, so the bitmap's
        // width matches the image file.
        mImageRequestBuilder.load(imageUrl).into(object : SimpleTarget<Drawable>() {
            // The loading area stays visible, but its text is swapped for the failure layout that
            // holds the reload button.
            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                mDetectorVdhLayout.visibility = View.GONE
                mPtzLoadingLy.visibility = View.VISIBLE
                mLoadingTv.visibility = View.GONE
                mLoadFailureLy.visibility = View.VISIBLE
            }

            // Mirrors combineBitmap, but uses measured sizes, which init set through measure(),
            // rather than laid-out ones. It also caches the bitmap under its URL so the next
            // construction finds it with getBitmap.
            override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {

                mResetTv.visibility = View.VISIBLE
                if (mDetectorInfoList != null && mDetectorInfoList!!.size > 0) {
                    mDetectorLinkTv.visibility = View.VISIBLE
                }
                mDetectorVdhLayout.visibility = View.VISIBLE
                mPtzLoadingLy.visibility = View.GONE
                mLoadFailureLy.visibility = View.GONE
                // The cast requires Glide to hand back a BitmapDrawable; any other drawable type
                // throws ClassCastException here.
                val bitmap = (drawable as BitmapDrawable).bitmap
                if (mDeviceInfo.statusInfo != null) {
                    val url = mDeviceInfo.statusInfo?.levelPicUrl
                    if (url != null) {
                        panoramicManager.saveBitmap(bitmap, mDeviceInfo.deviceSerial, url)
                    }
                }
                mProcessImage.isGenerate = true
                mVdhLayout.setDrag(true)
                mProcessImage.progress = mProcessImage.max
                mProcessImage.visibility = View.GONE
                val height = mVdhImage.measuredHeight
                val width = mVdhImage.measuredWidth
                if (height != 0) {
                    val proportion = width / height
                    if (proportion > 11) {
                        mVdhImage.scaleType = ImageView.ScaleType.CENTER_CROP
                    } else if (proportion == 11) {
                        mVdhImage.scaleType = ImageView.ScaleType.FIT_XY
                    } else {
                        mVdhImage.scaleType = ImageView.ScaleType.FIT_CENTER
                    }
                }
                mVdhImage.setImageBitmap(bitmap)
                val layoutParams = mVdhImage.layoutParams
                layoutParams.width = bitmap.width
                mVdhLayout.layoutParams.width = bitmap.width
                startVdhLayoutAnimation()
            }
        })
    }

    /**
     * Loads the detectors linked to this camera. A result replaces mDetectorInfoList, shows the
     * link button only when the panorama is already shown (reset visible) and the list is not
     * empty, and rebuilds the markers.
     */
    private fun getDetectorInfo(deviceSerial: String) {
        DetectorRepository.getDetectorByIpc(deviceSerial).asyncGet(object : AsyncListener<List<DetectorInfo>, VideoGoNetSDKException>() {
            override fun onResult(t: List<DetectorInfo>, from: From) {
                mDetectorInfoList = t
                if (mResetTv.visibility == View.VISIBLE && !t.isEmpty()) {
                    mDetectorLinkTv.visibility = View.VISIBLE
                }
                initLayoutView()
            }

            override fun onError(e: VideoGoNetSDKException) {
                super.onError(e)
                e.printStackTrace()
                // On error the stored list keeps its previous value, so the markers already built
                // stay as they are.
                CommonUtils.showToast(mContext, e.resultDes, e.errorCode)
            }
        })
    }

    private fun initLayoutView() {
        var detectorLayout: PtzPanoramaDetectorLayout?
        if (mDetectorInfoList == null || mDetectorInfoList!!.isEmpty()) {
            val text = mContext.getString(R.string.live_no_detector_tip)
            addDetectorTip(text)
            return
        }
        val size = mDetectorInfoList!!.size
        // Old markers are removed both from this helper's list and from the drag layout's own
        // lists, so repeated rebuilds (after each animation and each detector load) do not stack
        // duplicates.
        clearView()
        mVdhLayout.clear()
        for (i in 0 until size) {
            detectorLayout = PtzPanoramaDetectorLayout(mContext, null, 0)
            val layoutParams = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            detectorLayout.setLayoutParams(layoutParams)
            // New markers copy the linkage panel's visibility, so they stay hidden unless the
            // panel is open.
            detectorLayout.setVisibility(mDetectorTipView1.visibility)
            // The tag pairs the list index with its DetectorInfo. The index orders the leave list
            // in getLeaveViewLeft and in the drag callbacks, so markers keep list order along the
            // bottom.
            detectorLayout.setTag(PanoramicTag(i, mDetectorInfoList!![i]))
            detectorLayout.setId(generateViewId())
            if (CommonUtils.isBlankExt(mDetectorInfoList!![i].location)) {
                val detectorTypeZh = mDetectorInfoList!![i].detectorTypeZh
                detectorLayout.setDetectorName(detectorTypeZh)
            } else {
                val location = mDetectorInfoList!![i].location
                detectorLayout.setDetectorName(location)
            }
            mViewList.add(detectorLayout)
            mVdhLayout.addView(detectorLayout)
            // Detectors with a saved position can be dragged on the panorama, the rest wait in the leave list
            if (!CommonUtils.isBlankExt(mDetectorInfoList!![i].ptzPos)) {
                mVdhLayout.addDragView(detectorLayout)
            } else {
                mVdhLayout.addLeaveList(detectorLayout)
            }

            // A marker is positioned only once its picture arrives, because its margins depend on
            // the measured sizes of its name text and of the whole layout.
            mImageRequestBuilder.load(mDetectorInfoList!![i].detectorPicPath).into(object : ViewTarget<View, Drawable>(detectorLayout) {
                override fun onResourceReady(drawable: Drawable, transition: Transition<in Drawable>?) {
                    val layout = view as PtzPanoramaDetectorLayout
                    layout.setDetectorDrawable(drawable)
                    val detectorTv = layout.getDetectorTv()

                    measure(detectorTv)
                    measure(layout)
                    setDetectorLayoutMargins(layout)
                }
            })
        }
        mVdhLayout.setDetectorList(mViewList)
        // An empty leave list means every detector has a position, so the completion tip is set;
        // otherwise the tip text is cleared.
        if (mVdhLayout.getLeaveList().isEmpty()) {
            val text = mContext.getString(R.string.live_detector_link_complete)
            addDetectorTip(text)
        } else {
            addDetectorTip("")
        }
    }

    /**
     * UNSPECIFIED in both directions lets the view report its natural size through measuredWidth
     * and measuredHeight.
     */
    private fun measure(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
    }

    private fun clearView() {
        val size = mViewList.size
        for (i in 0 until size) {
            mVdhLayout.removeView(mViewList[i])
        }
        mViewList.clear()
    }

    /**
     * On confirm, every ptzPos is cleared and saved locally, and the markers are rebuilt, all
     * going to the leave list. The tip is cleared, a type 3 mark with no detector or coordinates
     * is sent, and generation restarts. Cancel does nothing.
     */
    private fun resetDialog() {
        AlertDialog.Builder(mContext)
                .setMessage(R.string.live_reset_panoramic_tip)
                .setPositiveButton(R.string.confirm) { dialog, which ->
                    HikStat.onEvent(mContext, HikAction.ACTION_REAL_reset)
                    tapView.visibility = View.INVISIBLE
                    if (mDetectorInfoList != null) {
                        for (info in mDetectorInfoList!!) {
                            info.ptzPos = ""
                        }
                        DetectorRepository.saveDetector(mDeviceInfo.deviceSerial, mDetectorInfoList).local()
                        initLayoutView()
                    }
                    addDetectorTip("")
                    markCoordinate(mDeviceInfo.deviceSerial, null, null, null, 3)
                    startPanoramicInfo()
                }
                .setNegativeButton(R.string.cancel, null)
                .create().show()

    }

    /**
     * The text is stored even while hidden, and it is shown only when it is non-empty and the
     * detector panel is visible; onDetectorLinkageClick reads the stored text later to decide
     * whether to show it.
     */
    private fun addDetectorTip(mDetectorTip: String) {
        noDetectorTip.text = mDetectorTip
        noDetectorTip.visibility = if (!TextUtils.isEmpty(mDetectorTip) && mDetectorTipView.visibility == View.VISIBLE) View.VISIBLE else View.INVISIBLE
    }

    /**
     * Closes the linkage panel, turns off dragging, clears the image and resets progress to 0 with
     * matching text before asking the server to generate.
     */
    private fun startPanoramicInfo() {
        onDetectorLinkageClick(false)
        mDetectorVdhLayout.visibility = View.VISIBLE
        mVdhLayout.setDrag(false)
        mLoadFailureLy.visibility = View.GONE
        mVdhImage.setImageBitmap(null)
        mProcessImage.resetBackgroundColor()
        mProcessImage.progress = 0
        val text = mContext.getString(R.string.live_update_progress, 0.toString())
        mProcessImage.setText(text)
        mProcessImage.isGenerate = true
        mProcessImage.visibility = View.VISIBLE

        // The strip moves back to the left edge while keeping its width: left -1140 and right 2220
        // give withW 3360, so layout(0, top, 3360, bottom). layout() moves it now, and the zero
        // leftMargin keeps it there on the next layout pass.
        val top = mVdhLayout.top
        val right = mVdhLayout.right
        val withW = right - mVdhLayout.left
        mVdhLayout.layout(0, top, withW, mVdhLayout.bottom)
        val layoutParams = mVdhLayout.layoutParams as RelativeLayout.LayoutParams
        layoutParams.leftMargin = 0
        mVdhLayout.invalidate()
        getPanoramicInfo(mDeviceInfo.deviceSerial)
    }

    private fun startVdhLayoutAnimation() {
        // Reset and dragging stay off during the 500 ms slide, so onClick ignores reset and
        // linkage taps until the slide ends.
        mResetTv.isEnabled = false
        mVdhLayout.setDrag(false)
        // With a 3360 px strip on a 1080 px screen the offset is 1140, so the strip's middle at
        // 1680 ends at 1680 - 1140 = 540, the screen's centre.
        val offset = (mVdhLayout.layoutParams.width - mScreenWidth) / 2
        // Slide the panorama left so that its middle is on screen
        val animation = TranslateAnimation(0f, (-offset).toFloat(), 0f, 0f)
        animation.duration = 500L
        // fillAfter holds the last frame until onAnimationEnd has moved the view for real.
        animation.fillAfter = true
        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationEnd(animation: Animation) {
                // A TranslateAnimation only shifts drawing, so the view is moved with layout() and
                // leftMargin after the animation is cleared; otherwise touches would hit where the
                // strip was, not where it is drawn.
                mVdhLayout.clearAnimation()
                animation.cancel()
                mResetTv.isEnabled = true
                mVdhLayout.setDrag(true)
                val endOffset = (mVdhLayout.layoutParams.width - mScreenWidth) / 2
                mVdhLayout.layout(mVdhLayout.left - endOffset, mVdhLayout.top, mVdhLayout.right - endOffset, mVdhLayout.bottom)
                val layoutParams = mVdhLayout.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = -endOffset
                mVdhLayout.invalidate()
                panoramaTip.visibility = View.VISIBLE
                // The markers are rebuilt once the strip has its final width and position.
                initLayoutView()
            }

            override fun onAnimationStart(animation: Animation) {
                // Any open linkage panel is closed as the slide starts.
                onDetectorLinkageClick(false)
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        mVdhLayout.startAnimation(animation)
    }

    /**
     * This is the starting state: both detector panels, the buttons and the tip are hidden, the
     * link arrow points down, and detector dragging is off.
     */
    private fun initDetectorTip() {
        mDetectorTipView1.visibility = View.INVISIBLE
        mDetectorTipView.visibility = View.INVISIBLE
        setDetectorLinkTv(true)
        mVdhLayout.setDetectorDrag(false)
        mResetTv.visibility = View.INVISIBLE
        mDetectorLinkTv.visibility = View.INVISIBLE
        noDetectorTip.visibility = View.INVISIBLE
    }

    /**
     * A blank ptzPos puts the marker in its leave-list slot; otherwise the stored fractions are
     * turned into margins on the strip.
     */
    private fun setDetectorLayoutMargins(mDetectorLayout: PtzPanoramaDetectorLayout) {
        val mDetectorInfo = (mDetectorLayout.tag as PanoramicTag).mDetectorInfo
        val layoutParams = mDetectorLayout.layoutParams as RelativeLayout.LayoutParams
        if (CommonUtils.isBlankExt(mDetectorInfo.ptzPos)) {
            layoutParams.leftMargin = getLeaveViewLeft(mDetectorLayout)
            layoutParams.topMargin = getLeaveViewTop(mDetectorLayout)
            mDetectorLayout.invalidate()
        } else {
            try {
                // ptzPos holds "x,y" as fractions of the panorama image size
                val p = mDetectorInfo.ptzPos!!.split(",".toRegex()).dropLastWhile({ it.isEmpty() }).toTypedArray()
                // For ptzPos "0.5,0.25" on a 3360x288 image at top 0, with a name height of 30, a
                // half height of 40 and a half width of 50, left is 1680 and top is 72 - 30 - 40 =
                // 2, so the margins are 1630 and 2. abs drops any sign stored in the string.
                val left = Math.abs(p[0].toFloat()) * mVdhImage.width
                val top = Math.abs(p[1].toFloat()) * mVdhImage.height + mVdhImage.top - mDetectorLayout.getDetectorTv().measuredHeight - mDetectorLayout.measureHalfHeight()
                layoutParams.leftMargin = left.toInt() - mDetectorLayout.measureHalfWidth()
                layoutParams.topMargin = top.toInt()
                mDetectorLayout.invalidate()
                if (mDetectorLayout.getVisibility() != View.VISIBLE) {
                    mDetectorLayout.setVisibility(View.VISIBLE)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Centres the marker's body (its measured height minus the name) in the 80 dp band, then moves
     * it up by the name's height. With a 240 px band, a 130 px layout and a 30 px name, the body
     * is 100, so the top is (240 - 100) / 2 - 30 = 40.
     */
    private fun getLeaveViewTop(mDetectorLayout: View): Int {
        val height = CommonUtils.dip2px(mContext, DETECTOR_LIST_HEIGHT_DP)
        val savedTvHeight = mDetectorLayout.measuredHeight - (mDetectorLayout as PtzPanoramaDetectorLayout).getDetectorTv().measuredHeight
        return (height - savedTvHeight) / 2 - (mDetectorLayout as PtzPanoramaDetectorLayout).getDetectorTv().getMeasuredHeight()
    }

    /**
     * Starts at the strip's centring offset minus the leave list's scroll, then adds the width of
     * every leave-list marker with a smaller index. With an offset of 1140, no scroll and two
     * earlier 100 px markers, the result is 1340. Because the strip's leftMargin is -1140, an
     * offset of 1140 lands at screen x 0.
     */
    private fun getLeaveViewLeft(mDetectorLayout: View): Int {
        val centerL = (mVdhLayout.layoutParams.width - mScreenWidth) / 2
        val move = mVdhLayout.getLeaveListScrollX()
        var size = centerL - move
        val leaveList = mVdhLayout.getLeaveList()
        val listSize = leaveList.size
        for (i in 0 until listSize) {
            if ((mDetectorLayout.tag as PanoramicTag).position > (leaveList[i].tag as PanoramicTag).position) {
                size += leaveList[i].measuredWidth
            }
        }
        return size
    }

    @OnClick(R.id.reload_btn, R.id.reload_generate_btn)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.reset_tv -> if (mVdhLayout.isDrag()) {
                mVdhLayout.setFirstLayout(true)
                resetDialog()
            }
            R.id.detector_linkage_tv -> if (mVdhLayout.isDrag()) {
                HikStat.onEvent(mContext, HikAction.ACTION_REAL_detector_linkage)
                detectorTipImage.visibility = View.GONE
                detectorLinkageTip.visibility = View.GONE
                mVdhLayout.setFirstLayout(false)
                // Toggles the panel: it opens when mDetectorTipView1 is not visible and closes
                // otherwise.
                onDetectorLinkageClick(mDetectorTipView1.visibility != View.VISIBLE)
            }
            R.id.reload_btn -> getLevelPicUrl()
            // Regenerates the same way reset does, but it keeps the detectors' saved positions and
            // shows no dialog.
            R.id.reload_generate_btn -> {
                mDetectorTipView.visibility = View.INVISIBLE
                mDetectorTipView1.visibility = View.INVISIBLE
                setDetectorLinkTv(true)
                markCoordinate(mDeviceInfo.deviceSerial, null, null, null, 3)
                startPanoramicInfo()
            }
        }
    }

    /**
     * false closes the panel, hides the leave-list markers and all tips, and points the arrow
     * down. true opens the panel, shows the leave-list markers and any stored tip, and points the
     * arrow up.
     */
    private fun onDetectorLinkageClick(isShowDetectorLayout: Boolean) {
        if (!isShowDetectorLayout) {
            mVdhLayout.setDetectorDrag(false)
            mDetectorTipView.visibility = View.INVISIBLE
            mDetectorTipView1.visibility = View.INVISIBLE
            setDetectorLinkTv(true)
            val leaveList = mVdhLayout.getLeaveList()
            for (view in leaveList) {
                view.visibility = View.INVISIBLE
            }
            noDetectorTip.visibility = View.INVISIBLE
            panoramaTip.visibility = View.GONE
            detectorLinkTip.visibility = View.GONE
        } else {
            mVdhLayout.setDetectorDrag(true)
            mDetectorTipView.visibility = View.VISIBLE
            mDetectorTipView1.visibility = View.VISIBLE
            setDetectorLinkTv(false)
            val leaveList = mVdhLayout.getLeaveList()
            for (view in leaveList) {
                view.visibility = View.VISIBLE
            }
            if (!TextUtils.isEmpty(noDetectorTip.text)) {
                noDetectorTip.visibility = View.VISIBLE
            }
            if (!mVdhLayout.getLeaveList().isEmpty()) {
                // The global must hold a Boolean, or this cast throws. It is set to false after
                // the first showing, so the guide appears only once and only while markers are
                // waiting; its height is the image height, or 113 dp when the image is not laid
                // out yet.
                val vdhGuide = GlobalVariable.VDH_GUIDE.get() as Boolean
                if (vdhGuide) {
                    detectorTipImage.visibility = View.VISIBLE
                    val layoutParams = detectorLinkageTip.layoutParams
                    layoutParams.height = if (mVdhImage.height > 0) mVdhImage.height else CommonUtils.dip2px(mContext, DETECTOR_TIP_HEIGHT_DP)
                    detectorLinkageTip.visibility = View.VISIBLE
                    GlobalVariable.VDH_GUIDE.set(false)
                    panoramaTip.visibility = View.GONE
                    detectorLinkTip.visibility = View.GONE
                    return
                }
            }
            panoramaTip.visibility = View.GONE
            detectorLinkTip.visibility = View.VISIBLE
        }
    }

    /**
     * Removes the poll runnable and all other queued handler work, then clears the Rx
     * subscriptions, so their callbacks no longer reach the views.
     */
    fun onDestroy() {
        vdHandler.removeCallbacks(runnable)
        vdHandler.removeCallbacksAndMessages(null)
        mCompositeSubscription.clear()
    }


    /**
     * setCompoundDrawables, unlike its intrinsic-bounds variant, draws nothing without bounds, so
     * the bounds are set to the drawable's minimum size first.
     */
    private fun setDetectorLinkTv(downFlag: Boolean) {
        val drawable = ContextCompat.getDrawable(mContext,
                if (downFlag) R.drawable.live_playback_more_down else R.drawable.live_playback_more_up)
        drawable?.setBounds(0, 0, drawable.minimumWidth, drawable.minimumHeight)
        mDetectorLinkTv.setCompoundDrawables(null, null, drawable, null)
    }

    /**
     * Called by the progress view's start listener; it logs the event and begins generation.
     */
    override fun onStartListener() {
        HikStat.onEvent(mContext, HikAction.ACTION_REAL_generate_panorama)
        startPanoramicInfo()
    }

    /**
     * The first touch on the image dismisses the panorama tip and any guide, switching to the link
     * tip. Returning false leaves the event to be handled further.
     */
    override fun onTouch(v: View, event: MotionEvent): Boolean {
        if (panoramaTip.visibility == View.VISIBLE) {
            panoramaTip.visibility = View.GONE
        }
        if (detectorTipImage.visibility == View.VISIBLE) {
            detectorTipImage.visibility = View.GONE
            detectorLinkageTip.visibility = View.GONE
            panoramaTip.visibility = View.GONE
            detectorLinkTip.visibility = View.VISIBLE
        }
        return false
    }

    /**
     * A tap while the guide is showing only dismisses the guide. Otherwise, while dragging is
     * enabled, the tap becomes fractions of the image size sent to operatePanoramic: a tap at
     * (1680, 144) on a 3360x288 image sends "0.5" and "0.5".
     */
    override fun onPanoramaClickListener(mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isDrag: Boolean) {
        if (detectorTipImage.visibility == View.VISIBLE) {
            detectorTipImage.visibility = View.GONE
            detectorLinkageTip.visibility = View.GONE
            panoramaTip.visibility = View.GONE
            detectorLinkTip.visibility = View.VISIBLE
            return
        }
        if (!isDrag) return
        val x = mRealClickX / mVdhImage.width
        val y = mRealClickY / mVdhImage.height
        PanoramicRepository.operatePanoramic(mDeviceInfo.deviceSerial, df.format(x.toDouble()), df.format(y.toDouble())).rxRemote().compose(Utils.ioToMainThread()).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(disposable: Disposable) {
                mCompositeSubscription.add(disposable)
            }

            override fun onNext(aBoolean: Boolean) {

            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                if (throwable is VideoGoNetSDKException) {
                    CommonUtils.showToast(mContext, throwable.resultDes, throwable.errorCode)
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * A marker dragged back off the image rejoins the leave list. Markers with a higher index
     * shift right by its width, and it lands after the combined widths of the lower-index markers.
     * Its position is then cleared, a type 2 mark is sent and the change is saved locally.
     */
    override fun onPanoramaDragCancelListener(view: View) {
        addDetectorTip("")
        val centerL = (mVdhLayout.layoutParams.width - mScreenWidth) / 2
        val move = mVdhLayout.getLeaveListScrollX()
        val newL = centerL - move
        val leaveList = mVdhLayout.getLeaveList()
        // With a single marker in the list, that marker is the dragged one and goes at the start
        // of the strip's visible row.
        if (leaveList.size == 1) {
            val top = getLeaveViewTop(view)
            view.layout(newL, top, newL + view.measuredWidth, top + view.measuredHeight)
            val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
            layoutParams.leftMargin = newL
            layoutParams.topMargin = top
            view.invalidate()
        } else {
            var leaveViewLeft = 0
            val leaveListSize = leaveList.size
            for (i in 0 until leaveListSize) {
                val mDetectorLayout = leaveList[i] as PtzPanoramaDetectorLayout
                if ((view.tag as PanoramicTag).position < (mDetectorLayout.tag as PanoramicTag).position) {
                    val left = mDetectorLayout.left + view.measuredWidth
                    val right = mDetectorLayout.right + view.measuredWidth
                    mDetectorLayout.layout(left, mDetectorLayout.top, right, mDetectorLayout.bottom)
                    val layoutParams = mDetectorLayout.layoutParams as RelativeLayout.LayoutParams
                    layoutParams.leftMargin = left
                    mDetectorLayout.invalidate()
                } else if ((view.tag as PanoramicTag).position > (mDetectorLayout.tag as PanoramicTag).position) {
                    leaveViewLeft += mDetectorLayout.measuredWidth
                }
            }
            val top = getLeaveViewTop(view)
            // Index 0 has no lower-index markers, so it goes at the row start as well.
            if ((view.tag as PanoramicTag).position == 0) {
                view.layout(newL, top, newL + view.measuredWidth, top + view.measuredHeight)
                val layoutParams = view.layoutParams as RelativeLayout.LayoutParams
                layoutParams.leftMargin = newL
                layoutParams.topMargin = top
                view.invalidate()
            } else {
                val left = newL + leaveViewLeft
                view.layout(left, top, left + view.measuredWidth, top + view.measuredHeight)
                val layoutParams = view.layoutParams  as RelativeLayout.LayoutParams
                layoutParams.leftMargin = left
                layoutParams.topMargin = top
                view.invalidate()
            }
        }
        val mDetectorInfo = (view.tag as PanoramicTag).mDetectorInfo
        markCoordinate(mDeviceInfo.deviceSerial, mDetectorInfo.detectorSubSerial, null, null, 2)
        mDetectorInfo.ptzPos = ""
        DetectorRepository.saveDetector(mDeviceInfo.deviceSerial, mDetectorInfoList).local()
    }

    /**
     * When isRefresh is set, markers with a higher index in the leave list move left by the
     * dragged view's width to close the gap it left, and an empty list brings the completion tip.
     * The drop point is then stored as fractions of the image.
     */
    override fun onPanoramaDragListener(view: View, mRealClickX: Float, mRealClickY: Float, mClickX: Float, mClickY: Float, isRefresh: Boolean) {
        if (isRefresh) {
            val leaveList = mVdhLayout.getLeaveList()
            if (leaveList.isEmpty()) {
                val text = mContext.getString(R.string.live_detector_link_complete)
                addDetectorTip(text)
            }
            val leaveListSize = leaveList.size
            for (i in 0 until leaveListSize) {
                val mDetectorLayout = leaveList[i] as PtzPanoramaDetectorLayout
                if ((view.tag as PanoramicTag).position < (mDetectorLayout.tag as PanoramicTag).position) {
                    val lNew = mDetectorLayout.left - view.measuredWidth
                    val rNew = mDetectorLayout.right - view.measuredWidth
                    mDetectorLayout.layout(lNew, mDetectorLayout.top, rNew, mDetectorLayout.bottom)
                    val layoutParams = mDetectorLayout.layoutParams  as RelativeLayout.LayoutParams
                    layoutParams.leftMargin = lNew
                    mDetectorLayout.invalidate()
                }
            }
        }
        val mDetectorInfo = (view.tag as PanoramicTag).mDetectorInfo
        val layout = view as PtzPanoramaDetectorLayout
        val helpX = layout.measureHalfWidth()
        val helpY = layout.measureHalfHeight()
        // Half the marker size is added so the stored point is its centre: a real x of 1630 with a
        // half width of 50 on a 3360 px image gives 1680 / 3360 = 0.5.
        val x = (mRealClickX + helpX) / mVdhImage.width
        val y = (mRealClickY + helpY) / mVdhImage.height
        markCoordinate(mDeviceInfo.deviceSerial, mDetectorInfo.detectorSubSerial, df.format(x.toDouble()), df.format(y.toDouble()), 1)
        mDetectorInfo.ptzPos = df.format(x.toDouble()) + "," + df.format(y.toDouble())
        DetectorRepository.saveDetector(mDeviceInfo.deviceSerial, mDetectorInfoList).local()
        // Snaps the marker to the margins computed back from the string just stored, so its shown
        // position matches the saved, rounded value.
        setDetectorLayoutMargins(layout)
    }

    /**
     * This file sends type 1 with coordinates when a marker is placed, type 2 with only a detector
     * when one is removed, and type 3 with neither on reset or regenerate; only type 1 shows the
     * success toast.
     */
    private fun markCoordinate(deviceSerial: String, detectorSubSerial: String?, x: String?, y: String?, markType: Int) {
        PanoramicRepository.markCoordinate(deviceSerial, detectorSubSerial, x, y, markType).rxRemote().compose(Utils.ioToMainThread()).subscribe(object : Observer<Boolean> {
            override fun onSubscribe(disposable: Disposable) {
                mCompositeSubscription.add(disposable)
            }

            override fun onNext(aBoolean: Boolean) {
                if (markType == 1) {
                    CommonUtils.showToast(mContext, R.string.live_detector_link_success)
                }
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
                if (throwable is VideoGoNetSDKException) {
                    CommonUtils.showToast(mContext, throwable.resultDes, throwable.errorCode)
                }
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * Uploads the cached panorama file. On success, the cache file is renamed from the old URL to
     * the returned picUrl, that URL is stored in statusInfo and the device status is saved
     * locally, so the next construction finds the cache under the new URL. Errors are only
     * printed.
     */
    private fun uploadPanoramicPic(mDeviceSerial: String) {
        if (mDeviceInfo.statusInfo == null) {
            return
        }
        val imageUrl = mDeviceInfo.statusInfo?.levelPicUrl
        val file = File(panoramicManager.getFilePath(mDeviceSerial, imageUrl))
        PanoramicRepository.uploadPanoramicPic(mDeviceSerial, file).rxRemote().compose(Utils.ioToMainThread()).subscribe(object : Observer<PicInfo> {
            override fun onSubscribe(disposable: Disposable) {
                mCompositeSubscription.add(disposable)
            }

            override fun onNext(picInfo: PicInfo) {
                if (mDeviceInfo.statusInfo != null) {
                    panoramicManager.renameBitmapFile(mDeviceSerial, mDeviceInfo.statusInfo?.levelPicUrl, picInfo.picUrl)
                }
                if (mDeviceInfo.statusInfo != null) {
                    mDeviceInfo.statusInfo?.levelPicUrl = picInfo.picUrl
                }
                DeviceRepository.saveDevice(mDeviceInfo, DeviceDataSource.DeviceFilter.STATUS).local()
            }

            override fun onError(throwable: Throwable) {
                throwable.printStackTrace()
            }

            override fun onComplete() {

            }
        })
    }

    /**
     * The counter is shared through the companion object, so ids stay unique across helper
     * instances until they wrap. The loop retries whenever another thread changed the counter
     * between get and compareAndSet.
     */
    private fun generateViewId(): Int {
        while (true) {
            val result = sNextGeneratedId.get()
            // Keep ids within 0x00FFFFFF.
            var newValue = result + 1
            if (newValue > 0x00FFFFFF) newValue = 1 // Roll over to 1, not 0.
            if (sNextGeneratedId.compareAndSet(result, newValue)) {
                return result
            }
        }
    }

    /**
     * Stored as each marker's tag so drag and layout code can recover both the list index and the
     * detector from a view.
     */
    inner class PanoramicTag(var position: Int, var mDetectorInfo: DetectorInfo)

    companion object {
        private val sNextGeneratedId = AtomicInteger(1)
        const val TAG = "PtzPanoramaViewHelper"
        /**
         * This is the height of the band the leave list sits in, used by getLeaveViewTop; the 113
         * dp value is the guide's height when the image has no height yet.
         */
        const val DETECTOR_LIST_HEIGHT_DP = 80f
        const val DETECTOR_TIP_HEIGHT_DP = 113f
    }

}
