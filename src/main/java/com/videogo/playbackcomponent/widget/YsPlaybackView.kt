/*
 * Hosts video playback in a FrameLayout. It holds one main TextureView and four extra TextureViews
 * that are inflated from a ViewStub only when first needed, plus overlay layers for the cover
 * image, loading progress, failure text, password prompt and play button. The class is the
 * SurfaceTextureListener for every TextureView and passes each surface event to an
 * OnTextureViewChangeListener, marked as coming from the main view or from one extra view by
 * index. Each display* and updateLoading* method puts the overlays into one state by setting their
 * visibility; most also reset zoom through the CustomTouchListener and attach that listener to the
 * layer now on top. Sizes come from updateLayout, which fits a video aspect ratio, or from
 * onConfigurationChanged, which fills the screen in landscape and uses playRatio in portrait.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.os.Handler
import android.text.TextUtils
import android.util.AttributeSet
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.TextureView
import android.view.View
import android.view.ViewStub
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.constant.Config
import com.videogo.util.ActivityUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.widget.CustomTouchListener

import java.io.FileInputStream
import java.util.ArrayList
import java.util.Random

class YsPlaybackView : FrameLayout, TextureView.SurfaceTextureListener {
    @BindView(R2.id.playback_view)
    lateinit var playbackView: TextureView

    @BindView(R2.id.cover)
    lateinit var cover: ImageView

    @BindView(R2.id.cover_layout)
    lateinit var coverLayout: FrameLayout

    @BindView(R2.id.fec_stub)
    lateinit var fecStub: ViewStub
    /**
     * Holds the four extra TextureViews in tag order 0 to 3 once inflateFecViews has run; it stays
     * empty until then, which is why the width and height getters return 0 before inflation.
     */
    var fecViews: MutableList<TextureView> = ArrayList<TextureView>()
    /**
     * Non-null only after the stub has been inflated, so it also serves as the flag that inflation
     * has already happened.
     */
    private var fecLayout: LinearLayout? = null
    private var fecBottomLayout: LinearLayout? = null

    @BindView(R2.id.failture_layout)
    lateinit var failtureLayout: LinearLayout

    @BindView(R2.id.failture_retry)
    lateinit var failtureRetry: TextView

    @BindView(R2.id.failure_text)
    lateinit var failureText: TextView

    @BindView(R2.id.loading_text)
    lateinit var loadingText: PlayLoadingView

    @BindView(R2.id.play_layout)
    lateinit var playLayout: LinearLayout

    @BindView(R2.id.play_btn)
    lateinit var playBtn: ImageView

    @BindView(R2.id.scale_text)
    lateinit var scaleText: TextView

    @BindView(R2.id.encrypt_layout)
    lateinit var encryptLayout: LinearLayout

    @BindView(R2.id.gaussian_bg)
    lateinit var gaussianBg: View

    @BindView(R2.id.cover_bg)
    lateinit var coverBg: View

    @BindView(R2.id.debug_info)
    lateinit var debugInfo: TextView

    val coverImageView: ImageView
        get() = cover

    var playScale: Float = 1f
    /**
     * Height-to-width factor used in portrait by onConfigurationChanged; it starts at 0, which
     * gives a zero portrait height until setPlayRatio is called.
     */
    private var playRatio: Float = 0f

    /**
     * Stores the ratio and resizes at once for the current orientation, so the view must already
     * have layout params when this is called or the non-null assertions in onConfigurationChanged
     * throw.
     */
    fun setPlayRatio(ratio: Float) {
        playRatio = ratio

        // 更新宽高
        onConfigurationChanged(context.resources.configuration.orientation)
    }

    /**
     * Created without a looper argument, so it posts to the looper of the thread that built the
     * view; updateLoadingProgress uses it for its delayed progress bump.
     */
    private val handler: Handler = Handler()

    private val activity: Activity

    private var viewListener: PlayabckViewListener? = null

    fun setPlaybackViewListener(viewListener: PlayabckViewListener) {
        this.viewListener = viewListener
    }

    interface PlayabckViewListener {
        fun onClick(view: View?)
    }

    /**
     * Clicks on the password prompt and the play button both arrive here and are forwarded
     * unchanged; with no listener set they are dropped.
     */
    @OnClick(R2.id.encrypt_layout, R2.id.play_btn)
    fun OnClick(view: View?) {
        if (viewListener != null) {
            viewListener!!.onClick(view)
        }
    }

    /**
     * Counts automatic retries for one error code in displayPlayFailed(Int); only that method
     * changes it and only upward, so that retry happens at most once per view instance.
     */
    private var retryCount = 0

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        // The cast throws if the view is built with a context that is not an Activity; the
        // Activity is passed to the session error handler later.
        activity = context as Activity

        // Inflating with this as root attaches the layout to the FrameLayout, and the bind call
        // must follow so the lateinit fields exist before the lines below use them.
        val root: View = LayoutInflater.from(context).inflate(R.layout.playback_window_layout, this)
        ButterKnife.bind(this, root)

        playbackView.surfaceTextureListener = this
        // Tag -1 marks the main view; the extra views get tags 0 to 3, matching their positions in
        // fecViews.
        playbackView.tag = -1

        val loadingText: String = context.getString(R.string.playback_loading_text)
        this.loadingText.setLoadingHint(loadingText)
    }

    /**
     * A null path or a file that fails to decode leaves any bitmap already shown in place and only
     * changes the background.
     */
    fun setCoverImg(imgPath: String?) {
        if (imgPath != null) {
            val bitmap = decodeFile(imgPath)
            if (bitmap != null) {
                cover.setImageBitmap(bitmap)
            } else {
                cover.setBackgroundColor(Color.TRANSPARENT)
            }
        } else {
            cover.setBackgroundResource(Color.TRANSPARENT)
        }
    }

    /**
     * A ViewStub can be inflated only once, so the early return on fecLayout keeps repeated calls
     * from inflating again.
     */
    private fun inflateFecViews() {
        if (fecLayout != null) {
            return
        }

        // After inflation the stub is replaced in the hierarchy by the returned view, which must
        // be a LinearLayout or the cast throws.
        val root: LinearLayout = fecStub.inflate() as LinearLayout
        // 获取控件以及长按的监听
        fecBottomLayout = root.findViewById(R.id.ptz_bottom)

        val surfaceView_0 = root.findViewById<TextureView>(R.id.ptz_1)
        surfaceView_0.tag = 0
        fecViews.add(surfaceView_0)

        val surfaceView_1 = root.findViewById<TextureView>(R.id.ptz_2)
        surfaceView_1.tag = 1
        fecViews.add(surfaceView_1)

        val surfaceView_2 = root.findViewById<TextureView>(R.id.ptz_3)
        surfaceView_2.tag = 2
        fecViews.add(surfaceView_2)

        val surfaceView_3 = root.findViewById<TextureView>(R.id.ptz_4)
        surfaceView_3.tag = 3
        fecViews.add(surfaceView_3)

        // The touch listener is read at this moment, so a listener given later through
        // setCustomTouchListener does not reach these four views; set it before the first
        // changeFecView or getFecSurfaceTexture call.
        for (textureView in fecViews) {
            textureView.surfaceTextureListener = this
            textureView.setOnTouchListener(touchListener)
        }

        fecLayout = root
    }

    /**
     * The first call inflates the extra views, so their surface callbacks start arriving only
     * after that call and the following layout.
     */
    fun changeFecView(correctMode: Int) {
        if (this.fecLayout == null) {
            inflateFecViews()
        }

        // Guards the fixed indexes 0 to 3 used in the branches below.
        if (fecLayout == null || fecViews.size < 4) {
            return
        }

        // Mode 0 shows all four extra views and the bottom row; modes 1, 2, 3, 8 and 9 show only
        // the first view; -1 and -2 hide the whole layer; any other value leaves visibility as it
        // was.
        when (correctMode) {
            -1 -> {
                fecLayout!!.visibility = GONE
            }

            -2 -> {
                fecLayout!!.visibility = GONE
            }

            1, 2, 3, 8, 9 -> {
                fecLayout!!.visibility = VISIBLE
                fecViews.get(0).visibility = VISIBLE
                fecViews.get(1).visibility = GONE
                fecViews.get(2).visibility = GONE
                fecViews.get(3).visibility = GONE
                if (fecBottomLayout != null) fecBottomLayout!!.visibility = GONE
            }

            0 -> {
                fecLayout!!.visibility = VISIBLE
                fecViews.get(0).visibility = VISIBLE
                fecViews.get(1).visibility = VISIBLE
                fecViews.get(2).visibility = VISIBLE
                fecViews.get(3).visibility = VISIBLE
                if (fecBottomLayout != null) fecBottomLayout!!.visibility = VISIBLE
            }

            else -> {}
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        // Identity comparison finds which TextureView owns the surface: the main view reports as
        // (false, 0) and an extra view as (true, its index); events that arrive before a listener
        // is set are not kept.
        if (playbackView.surfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureStatusChanged(
                    false,
                    0,
                    true
                )
            }
        }
        var i = 0
        val size: Int = fecViews.size
        while (i < size) {
            if (fecViews.get(i).surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureStatusChanged(
                        true,
                        i,
                        true
                    )
                    // For an extra view the size is sent right after creation, read from the view
                    // itself through the width and height getters rather than from this callback's
                    // arguments.
                    textureViewChangeListener!!.onTextureSizeChnanged(
                        true,
                        i,
                        getFecSurfaceTextureWidth(i),
                        getFecSurfaceTextureHeight(i)
                    )
                }
            }
            ++i
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Passes on the callback's own width and height, marked the same way as in
        // onSurfaceTextureAvailable.
        if (playbackView.surfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureSizeChnanged(false, 0, width, height)
            }
        }
        var i = 0
        val size: Int = fecViews.size
        while (i < size) {
            if (fecViews.get(i).surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureSizeChnanged(true, i, width, height)
                }
            }
            ++i
        }
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (playbackView.surfaceTexture === surface) {
            if (textureViewChangeListener != null) {
                textureViewChangeListener!!.onTextureStatusChanged(
                    false,
                    0,
                    false
                )
            }
        }
        var i = 0
        val size: Int = fecViews.size
        while (i < size) {
            if (fecViews.get(i).surfaceTexture === surface) {
                if (textureViewChangeListener != null) {
                    textureViewChangeListener!!.onTextureStatusChanged(
                        true,
                        i,
                        false
                    )
                }
            }
            ++i
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, so whoever
        // obtained it through getSurfaceTexture or getFecSurfaceTexture is responsible for
        // releasing it.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    private var textureViewChangeListener: OnTextureViewChangeListener? = null

    fun setTextureViewChangeListener(textureViewChangeListener: OnTextureViewChangeListener) {
        this.textureViewChangeListener = textureViewChangeListener
    }

    interface OnTextureViewChangeListener {
        /**
         * When isFecView is false the index is always 0 in the calls made by this class.
         */
        fun onTextureStatusChanged(isFecView: Boolean, fecIndex: Int, isSurfaceCreate: Boolean)

        fun onTextureSizeChnanged(isFecView: Boolean, fecIndex: Int, width: Int, height: Int)
    }

    /**
     * Unlike the width and height getters, this one inflates the extra views if needed. It returns
     * null for a position past the list, and also while that view has no surface yet. A negative
     * position passes the size check and makes the list access throw.
     */
    fun getFecSurfaceTexture(position: Int): SurfaceTexture? {
        if (fecLayout == null) {
            inflateFecViews()
        }
        if (fecViews.size > position) {
            return fecViews.get(position).surfaceTexture
        } else {
            return null
        }
    }

    /**
     * Returns 0 before inflation or for a position past the list; before the first layout the
     * view's own height is also 0.
     */
    fun getFecSurfaceTextureHeight(position: Int): Int {
        if (fecViews.size > position) {
            return fecViews.get(position).height
        } else {
            return 0
        }
    }

    fun getFecSurfaceTextureWidth(position: Int): Int {
        if (fecViews.size > position) {
            return fecViews.get(position).width
        } else {
            return 0
        }
    }

    fun getSurfaceTexture(): SurfaceTexture? {
        return playbackView.surfaceTexture
    }

    private var touchListener: CustomTouchListener? = null

    fun setCustomTouchListener(touchListener: CustomTouchListener) {
        this.touchListener = touchListener
    }

    private val logTag: String = "Playback_YsPlaybackView"

    fun setDebugInfo(osdInfo: CharSequence) {
        // The on-screen debug text is written only when logging is enabled in Config; otherwise
        // the call does nothing.
        if (Config.LOGGING) {
            debugInfo.text = osdInfo
        }
    }

    /**
     * Fits the ratio inside the video box. For 1920x1080 with ratio {4, 3}: 3*1920=5760 >
     * 4*1080=4320, so the width shrinks to 4*1080/3=1440 and the box is 1440x1080. For 1000x1000
     * with {16, 9}: 9000 is not above 16000, so the height becomes 9*1000/16=562 after integer
     * division. Both ratio entries must be non-zero.
     */
    fun updateLayout(videoWidth: Int, videoHeight: Int, videoRatio: IntArray) {
        var realWidth: Int = videoWidth
        var realHeight: Int = videoHeight
        if (videoRatio[1] * videoWidth > videoRatio[0] * videoHeight) {
            realWidth = videoRatio[0] * videoHeight / videoRatio[1]
        } else {
            realHeight = videoRatio[1] * videoWidth / videoRatio[0]
        }
        // Gives this view, the main surface, the cover and the extra-view stub the same box;
        // layoutParams must already exist for each of them.
        layoutParams.width = realWidth
        layoutParams.height = realHeight
        playbackView.layoutParams.width = realWidth
        playbackView.layoutParams.height = realHeight

        coverLayout.layoutParams.height = realHeight
        coverLayout.layoutParams.width = realWidth

        fecStub.layoutParams.height = realHeight
        fecStub.layoutParams.width = realWidth
    }

    /**
     * Indeterminate loading state: the spinner runs without text and the blurred background shows.
     * Every other overlay is hidden, and the main TextureView's visibility is left as it is.
     */
    fun updateLoading() {
        loadingText.visibility = VISIBLE
        loadingText.startLoading()
        loadingText.showText(false)
        gaussianBg.visibility = VISIBLE
        failtureLayout.visibility = GONE
        encryptLayout.visibility = GONE
        coverLayout.visibility = GONE
        playLayout.visibility = GONE
    }

    fun updateLoadingProgress(progress: Int) {
        loadingText.visibility = VISIBLE
        loadingText.startLoading()
        loadingText.showText(true)
        gaussianBg.visibility = VISIBLE
        failtureLayout.visibility = GONE
        encryptLayout.visibility = GONE
        coverLayout.visibility = GONE
        playLayout.visibility = GONE

        loadingText.updateProgress(progress)

        // The tag records the latest progress value, so the delayed task can tell whether a newer
        // update has arrived in the meantime.
        loadingText.tag = progress
        handler.postDelayed(object : Runnable {
            override fun run() {
                // Example: a call with 40 sets the tag to 40. If nothing else updates it within
                // 300 ms, the task shows 40 plus a random 0 to 24, say 57, and stores 57. If a
                // call with 50 came first, the tag is 50 and the stale task does nothing.
                if ((loadingText.tag as Int) == progress) {
                    val random: Random = Random()
                    val additional: Int = random.nextInt(25)
                    val newProgress: Int = progress + additional
                    loadingText.tag = newProgress
                    loadingText.updateProgress(newProgress)
                }
            }
        }, 300)
    }

    /**
     * 开始播放
     *
     */
    fun displayPlaySuccess() {
        // Playing state: all overlays and the blurred background are hidden and the main surface
        // is shown.
        gaussianBg.visibility = GONE
        loadingText.visibility = GONE
        loadingText.stopLoading()
        failtureLayout.visibility = GONE
        encryptLayout.visibility = GONE
        coverLayout.visibility = GONE
        playLayout.visibility = GONE
        playbackView.visibility = VISIBLE
        // 恢复放大前的参数
        if (touchListener != null) {
            // Resets zoom to the main view's measured size and then gives the touch listener to
            // the main view. The cover's click listener is removed, so taps during playback go
            // only to zooming.
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                playbackView.measuredWidth,
                playbackView.measuredHeight,
                1f
            )
        }
        playbackView.setOnTouchListener(touchListener)
        coverLayout.setOnClickListener(null)
    }

    /**
     * 播放失败
     *
     * @param errorMsg 错误文案
     */
    fun displayPlayFailed(errorMsg: CharSequence, retryListener: OnClickListener?) {
        // An empty message skips the text and leaves the failure layer's visibility unchanged,
        // while the other overlays are still hidden below.
        if (!TextUtils.isEmpty(errorMsg)) {
            showFailureMessage(errorMsg, retryListener)
            failtureLayout.visibility = VISIBLE
        }
        loadingText.visibility = GONE
        loadingText.stopLoading()
        encryptLayout.visibility = GONE
        // This variant shows the blurred background behind the error and gives the touch listener
        // to that background, sized by its measured dimensions.
        gaussianBg.visibility = VISIBLE
        coverLayout.visibility = GONE
        playLayout.visibility = GONE
        // 恢复放大前的数据
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                gaussianBg.measuredWidth,
                gaussianBg.measuredHeight,
                1f
            )
        }
        gaussianBg.setOnTouchListener(touchListener)
    }

    /**
     * 播放失败
     *
     * @param errorCode 错误码
     */
    fun displayPlayFailed(errorCode: Int, retryListener: OnClickListener?) {
        // Decides between three outcomes. The first two branches hand the error to app-wide
        // handlers and hide the failure layer. The third retries silently once. Every other code
        // shows a failure message with an optional retry button.
        LogUtil.debugLog(logTag, "displayPlayFailed $errorCode")
        failtureLayout.visibility = VISIBLE
        var strText: String = "";
        if ((errorCode == 99997) || (errorCode == 380146)) {
            failtureLayout.visibility = GONE
            ActivityUtil.handleSessionException(activity)
        } else if ((errorCode == 106002) || (errorCode == 380128)) {
            failtureLayout.visibility = GONE
            ActivityUtil.handleHardwareError(context)
        } else if ((errorCode == 380418) && (retryCount == 0)) {
            failtureLayout.visibility = GONE
            if (retryCount == 0) {
                retryCount++
                retryListener?.onClick(failtureRetry)
            }
        } else {

            if ((errorCode == 330416) || (errorCode == 330426) || (errorCode == 330005) || (errorCode == 380045)
                || (errorCode == 90009)
            ) {
                strText = context.getString(R.string.playback_component_play_over_link)
            } else if (errorCode == 330007) {
                strText = context.getString(R.string.playback_component_connect_device_error)
            } else if (errorCode == 380209) {
                strText = context.getString(R.string.playback_component_connect_server_error)
            } else if (errorCode == 102004) {
                strText = context.getString(R.string.playback_component_fail_connect_device)
            } else if ((errorCode == 102003) || (errorCode == 380121)) {
                strText = context.getString(R.string.playback_component_device_not_exist)
            } else if (errorCode == 400003) {
                strText = context.getString(R.string.camera_not_online)
            } else if (errorCode == 400043) {
                strText = context.getString(R.string.playback_error_nosharepermission)
            } else {
                strText = CommonUtils.getErrorTip(
                    context,
                    R.string.playback_component_fail,
                    errorCode
                )
            }
            // The order sets precedence. The specific codes above give a first text, a non-zero id
            // from CommonUtils.getErrorId replaces it, and the two checks below override both. For
            // example, 102004 shows the device-connect text unless getErrorId returns an id for
            // it.
            val id: Int = CommonUtils.getErrorId(errorCode)
            if (id != 0) {
                strText = context.getString(id)
            }
            if (errorCode == 245410) {
                strText = context.getString(R.string.playback_component_fail_5410)
            }
            if (errorCode == -999999) {
                strText = context.getString(R.string.playback_cloudspace_is_backup_pausing)
            }

            showFailureMessage(strText, retryListener)
            failtureLayout.visibility = VISIBLE
        }
        // Common cleanup for every branch, including the ones that hid the failure layer; unlike
        // the text variant, the blurred background's visibility is not changed here.
        loadingText.visibility = GONE
        loadingText.stopLoading()
        encryptLayout.visibility = GONE
        coverLayout.visibility = GONE
        playLayout.visibility = GONE
        // 恢复放大前的数据
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                measuredWidth,
                measuredHeight,
                1f
            )
        }
        // Here the touch listener goes on the whole view and zoom resets to this view's measured
        // size.
        setOnTouchListener(touchListener)
    }

    /**
     * With no retry listener the retry button is hidden, so the user sees only the text.
     */
    private fun showFailureMessage(text: CharSequence, retryListener: OnClickListener?) {
        failureText.text = text
        if (retryListener == null) {
            failtureRetry.visibility = GONE
        } else {
            failtureRetry.visibility = VISIBLE
            failtureRetry.setOnClickListener(retryListener)
        }
    }

    /**
     * 密码错误
     */
    fun displayPasswordError() {
        // Shows the password prompt over the blurred background and hides all other overlays; its
        // clicks reach the PlayabckViewListener through OnClick.
        encryptLayout.visibility = VISIBLE
        loadingText.visibility = GONE
        loadingText.stopLoading()
        coverLayout.visibility = GONE
        failtureLayout.visibility = GONE
        gaussianBg.visibility = VISIBLE
        playLayout.visibility = GONE
    }

    /**
     * Stopped state with the play icon: the touch listener moves off the main surface, the cover
     * layer is hidden and gets the click listener, and the failure layer is left unchanged.
     */
    fun displayPlaybackStopWithPlay() {
        playbackView.setOnTouchListener(null)
        coverLayout.setOnClickListener(clickListener)
        loadingText.visibility = GONE
        loadingText.stopLoading()
        gaussianBg.visibility = GONE
        playLayout.visibility = VISIBLE
        coverLayout.visibility = GONE
        encryptLayout.visibility = GONE
        // 恢复放大前的参数
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                coverLayout.measuredWidth,
                coverLayout.measuredHeight,
                1f
            )
        }
        coverLayout.setOnTouchListener(touchListener)
    }

    /**
     * Unlike the WithPlay variant, this shows the cover layer and hides the play icon; the
     * password and failure layers are left as they were.
     */
    fun displayPlaybackStop() {
        playbackView.setOnTouchListener(null)
        coverLayout.setOnClickListener(clickListener)
        loadingText.visibility = GONE
        loadingText.stopLoading()
        gaussianBg.visibility = GONE
        playLayout.visibility = GONE
        coverLayout.visibility = VISIBLE
        // 恢复放大前的参数
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                coverLayout.measuredWidth,
                coverLayout.measuredHeight,
                1f
            )
        }
        coverLayout.setOnTouchListener(touchListener)
    }

    private var clickListener: OnClickListener? = null

    /**
     * 回放正常结束时，回放结束显示画面+播放icon
     */
    fun displayPlaybackFinishWithPlay() {
        // Applies the same visibility, listener and zoom changes as displayPlaybackStopWithPlay.
        playbackView.setOnTouchListener(null)
        coverLayout.setOnClickListener(clickListener)
        loadingText.visibility = GONE
        loadingText.stopLoading()
        gaussianBg.visibility = GONE
        playLayout.visibility = VISIBLE
        coverLayout.visibility = GONE
        encryptLayout.visibility = GONE
        // 恢复放大前的参数
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                coverLayout.measuredWidth,
                coverLayout.measuredHeight,
                1f
            )
        }
        coverLayout.setOnTouchListener(touchListener)
    }

    /**
     * 放回到放大前的参数。
     */
    fun resumeScaleRect() {
        // Only resets zoom to the main view's measured size; which view holds the touch listener
        // is not changed.
        if (touchListener != null) {
            touchListener!!.setSacaleRect(
                4f,
                0,
                0,
                playbackView.measuredWidth,
                playbackView.measuredHeight,
                1f
            )
        }
    }

    fun onConfigurationChanged(orientation: Int) {
        val dm: DisplayMetrics = context.resources.displayMetrics
        // Landscape fills the display. Portrait keeps the display width and multiplies it by
        // playRatio: width 1080 with ratio 0.5625 gives 607.5, truncated to 607. Unlike
        // updateLayout, this method does not resize the extra-view stub.
        if (orientation == Configuration.ORIENTATION_LANDSCAPE) { //横屏  
            layoutParams!!.height = dm.heightPixels
            layoutParams!!.width = dm.widthPixels
            
            playbackView.layoutParams.height = dm.heightPixels
            playbackView.layoutParams.width = dm.widthPixels
            
            coverLayout.layoutParams.height = dm.heightPixels
            coverLayout.layoutParams.width = dm.widthPixels
        } else { //竖屏
            val screenWidth: Int = dm.widthPixels

            val screenHeight: Int = (screenWidth * playRatio).toInt()

            layoutParams!!.height = screenHeight
            layoutParams!!.width = screenWidth

            playbackView.layoutParams.height = screenHeight
            playbackView.layoutParams.width = screenWidth

            coverLayout.layoutParams.height = screenHeight
            coverLayout.layoutParams.width = screenWidth
        }
    }

    /**
     * Decodes in two passes: the first reads only the image bounds, and the second decodes with a
     * power-of-two sample size so the bitmap stays small for the cover.
     */
    fun decodeFile(path: String): Bitmap? {
        try {
            //Decode image size
            val o: BitmapFactory.Options = BitmapFactory.Options()
            o.inJustDecodeBounds = true
            val fis: FileInputStream = FileInputStream(path)
            BitmapFactory.decodeStream(fis, null, o)
            fis.close()

            var scale: Int = 1
            // Doubles the scale while both halved dimensions stay above 70. For 1920x1080 the
            // scale goes 1, 2, 4, 8 and stops at 8 because 1080/8/2=67, giving roughly 240x135.
            // When the bounds could not be read the condition fails at once and scale stays 1.
            while (((o.outWidth / scale / 2) > 70) && ((o.outHeight / scale / 2) > 70)) {
                scale *= 2
            }

            val o2: BitmapFactory.Options = BitmapFactory.Options()
            o2.inSampleSize = scale
            val fis2: FileInputStream = FileInputStream(path)
            val bmp: Bitmap? =
                BitmapFactory.decodeStream(fis2, null, o2)
            fis2.close()
            return bmp
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    fun displayNoRecord() {
        // Hides the loading, blurred background, cover, password and play layers but does not
        // touch the failure layer or the main surface, and does not move the touch listener.
        coverLayout.setOnClickListener(clickListener)
        loadingText.visibility = GONE
        loadingText.stopLoading()
        gaussianBg.visibility = GONE
        coverLayout.visibility = GONE
        encryptLayout.visibility = GONE
        playLayout.visibility = GONE
    }

    fun hideCoverBg() {
        coverBg.visibility = GONE
    }
}
