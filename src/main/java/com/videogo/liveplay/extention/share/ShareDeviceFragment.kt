/*
 * A fragment that shows a shared device's name, sharer name and cover image, with an ad slot above
 * a default panel, and hands vertical drags to a listener. onCreateView inflates and binds the
 * views, then fills them from the device serial and channel in the arguments. onActivityCreated
 * then starts the ad load and installs the touch handling, so both work on views that are already
 * bound. Drag decisions and the "get more" action are delegated to the ShareOperationListener;
 * without one, drags are never intercepted.
 */
package com.videogo.liveplay.extention.share

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.adsdk.AdSdk
import com.videogo.adview.CommonAdView
import com.videogo.commonad.CommonAdViewConfig
import com.videogo.commonad.CommonAdViewHolder
import com.videogo.listener.LoadCommonAdViewListener
import com.videogo.liveplay.R
import com.videogo.liveplay.widget.PlayDragLayout
import com.videogo.main.RootFragment
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.stat.HikStat
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.widget.pickerview.lib.DensityUtil

class ShareDeviceFragment : RootFragment(), ShareContract.View {


    @BindView(R.id.container_rl)
    lateinit var containerRl: RelativeLayout
    @BindView(R.id.play_drag_layout)
    lateinit var playDragLayout: PlayDragLayout
    @BindView(R.id.device_cover_iv)
    lateinit var deviceCoverIv: ImageView
    @BindView(R.id.device_name_tv)
    lateinit var deviceNameTv: TextView
    @BindView(R.id.name_of_share_tv)
    lateinit var nameOfShareTv: TextView
    @BindView(R.id.share_ad_container)
    lateinit var shareAdContainer: FrameLayout
    @BindView(R.id.cl_default_ad)
    lateinit var clDefaultAd: ConstraintLayout
    @BindView(R.id.tv_device_get_more)
    lateinit var deviceGetMoreTv: TextView

    /**
     * Nullable until setShareOperationListener is called; every use falls back to false or to
     * doing nothing.
     */
    private var shareOperationListener: ShareOperationListener? = null
    /**
     * Holds the last resolved play data, so an update with a null serial or channel re-renders the
     * previous device instead of clearing it.
     */
    private var playDataInfo: IPlayDataInfo? = null
    // Set once a vertical scroll has been handed to the drag window; cleared when the gesture ends
    private var dragIntercepted: Boolean = false


    /**
     * Lazy, so the AdSdk is only built when loadAdView first needs it.
     */
    private val adSdkLazy = lazy { AdSdk() }

    private fun getAdSdk(): AdSdk {
        return adSdkLazy.value
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initDragEvent() {
        // The drag layout asks whether to intercept in a given direction; the listener decides,
        // and the answer is false when none is set.
        playDragLayout.setCheckScrollListener(object : PlayDragLayout.CheckScrollListener {
            override fun shouldIntercept(up: Boolean): Boolean {
                return shareOperationListener?.canDragWindow(up) ?: false
            }
        })

        val gestureDetector = GestureDetector(activity, object : GestureDetector.SimpleOnGestureListener() {
            override fun onScroll(e1: MotionEvent, e2: MotionEvent, distanceX: Float, distanceY: Float): Boolean {
                // Once a drag is taken, the rest of the gesture is consumed without asking the
                // listener again.
                if (dragIntercepted) {
                    return true
                }
                // Start minus current, so a positive dy means the finger moved up; e.g. e1.y =
                // 500, e2.y = 420 gives dy = 80 and canDragWindow(true).
                val dx = e1.x - e2.x
                val dy = e1.y - e2.y
                // Only scrolls that are mostly vertical are offered, and ties count as vertical;
                // e.g. dx = 30, dy = -40 asks canDragWindow(false).
                if (Math.abs(dy) >= Math.abs(dx)) {
                    val shouldHandle = shareOperationListener?.canDragWindow(dy > 0) ?: false
                    if (shouldHandle) {
                        dragIntercepted = true
                        return true
                    }
                }
                return super.onScroll(e1, e2, distanceX, distanceY)
            }
        })
        containerRl.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent): Boolean {
                gestureDetector.onTouchEvent(event)
                // Resetting on up, cancel or a second finger means the next gesture asks the
                // listener afresh.
                if (event.actionMasked == MotionEvent.ACTION_UP || event.actionMasked == MotionEvent.ACTION_POINTER_DOWN || event.actionMasked == MotionEvent.ACTION_CANCEL) {
                    dragIntercepted = false
                }
                // Always consuming keeps the container receiving the move events that follow
                // ACTION_DOWN, which the detector needs to report scrolls.
                return true
            }

        })
    }


    fun loadAdView() {
        // The ad width is the screen width less 30dp. The callbacks swap between the ad container
        // and the default panel, so only one of them is visible at a time.
        val commonAdViewConfig = CommonAdViewConfig.Builder()
                .setAdContainer(shareAdContainer)
                .setAdLayout(CommonAdViewHolder.COMMON_AD_STYLE_B)
                .setSlotId(389)
                .setAdPos(4)
                .setAdWidth(LocalInfo.getInstance().screenWidth - DensityUtil.dip2px(activity, 30f))
                .setShowAdLabel(false)
                .setShowAdReasonPopup(false)
                .setLoadCommonAdViewListener(object : LoadCommonAdViewListener() {
                    override fun onADClicked() {
                        super.onADClicked()
                        HikStat.onEvent(18435)
                    }

                    // Both onShowAD overloads do the same work: show the ad, hide the default
                    // panel and record the same stat event.
                    override fun onShowAD(adViews: List<CommonAdView>?) {
                        LogUtil.d("ShareDeviceFragment", "onShowAD with params");
                        shareAdContainer.visibility = View.VISIBLE
                        clDefaultAd.visibility = View.GONE
                        HikStat.onEvent(18455)
                    }

                    override fun onShowAD() {
                        super.onShowAD()
                        LogUtil.d("ShareDeviceFragment", "onShowAD no params");
                        shareAdContainer.visibility = View.VISIBLE
                        clDefaultAd.visibility = View.GONE
                        HikStat.onEvent(18455)
                    }

                    // On failure or when the ad is not shown, the default panel takes the slot
                    // back.
                    override fun onNoAD(e: java.lang.Exception?) {
                        LogUtil.d("ShareDeviceFragment", "onNoAD");
                        shareAdContainer.visibility = View.GONE
                        clDefaultAd.visibility = View.VISIBLE
                    }

                    override fun onNoShowAD() {
                        LogUtil.d("ShareDeviceFragment", "onNoShowAD");
                        shareAdContainer.visibility = View.GONE
                        clDefaultAd.visibility = View.VISIBLE
                    }
                })
                .build()
        getAdSdk().loadCommonAdView(activity, commonAdViewConfig)
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        loadAdView()
        initDragEvent()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ys_fragment_share_layout, container, false)
        ButterKnife.bind(this, view)
        val deviceId = arguments?.getString("com.videogo.EXTRA_DEVICE_ID")
        // The channel defaults to 1 when the key is missing, but with no arguments at all both
        // values are null and the lookup is skipped.
        val cameraNo = arguments?.getInt("com.videogo.EXTRA_CHANNEL_NO", 1)
        updateOperationInfo(deviceId, cameraNo)
        return view
    }

    @OnClick(R.id.tv_device_get_more)
    fun operationClick(view: View) {
        when (view.id) {
            R.id.tv_device_get_more -> {
                shareOperationListener?.onGetMoreClick()
                HikStat.onEvent(13344)
                HikStat.onEvent(18436)
            }
        }
    }

    override fun setShareOperationListener(shareOperationListener: ShareOperationListener) {
        this.shareOperationListener = shareOperationListener
    }

    /**
     * The lookup runs only when both serial and channel are present. The views are always
     * refreshed, and a null playDataInfo leaves the texts empty and the cover cleared.
     */
    override fun updateOperationInfo(deviceSerial: String?, channelNo: Int?) {
        if (deviceSerial != null && channelNo != null) {
            this.playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, channelNo)
        }
        deviceNameTv.setText(this.playDataInfo?.getDeviceName())
        nameOfShareTv.setText(this.playDataInfo?.getCameraInfoEx()?.cameraInfo?.inviterName)
        val drawable = this.playDataInfo?.getDeviceInfoEx()?.drawable2
        deviceCoverIv.setImageDrawable(drawable)
    }

}
