/*
 * Drives the video view for a doorbell call: it binds widgets from the activity's layout, loads
 * the call's cover picture with Glide, and switches the loading, decrypt, play and failure
 * overlays as the player reports its state. Clicks on play, decrypt and retry go to the
 * PlayerItemViewListener given through setPlayerItemViewListener. Texture lifecycle events from
 * the main TextureView and the correction TextureView also go to that listener, told apart by
 * their SurfaceTexture. Until a listener is set, every such event is dropped by the safe calls.
 * The activity must already have its content view set before construction, because binding and
 * findViewById search that view.
 */
package com.videogo.live.doorvideo.item

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.view.SurfaceView
import android.view.TextureView
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.videogo.alarm.DoorBellPushAlarm
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.live.R
import com.videogo.live.R2
import com.videogo.live.base.item.OperationType
import com.videogo.live.base.item.PlayerItemViewListener
import com.videogo.widget.loading.RealPlayLoadingTextView

/**
 * Every bound view is looked up in the given Activity's current layout, so this holder can exist
 * only once that layout is inflated.
 */
class DoorVideoItemViewHolder(val activity: Activity) : DoorItemViewHolder, View.OnClickListener, TextureView.SurfaceTextureListener {

    @BindView(R2.id.failure)
    lateinit var failure: LinearLayout
    @BindView(R2.id.loading)
    lateinit var loading: RealPlayLoadingTextView
    @BindView(R2.id.surface_cover)
    lateinit var surfaceCover: ImageView
    @BindView(R2.id.play)
    lateinit var play: ImageView
    @BindView(R2.id.textureview)
    lateinit var textureView: TextureView
    @BindView(R2.id.decrypt)
    lateinit var decrypt: ImageView
    @BindView(R2.id.play_layout)
    lateinit var playLayout: View
    @BindView(R2.id.retry)
    lateinit var retry: TextView

    /**
     * These are nullable because findViewById returns null when the layout has no correction
     * views, and every use goes through a safe call.
     */
    private val fecTextureView: TextureView?
    private val fecLayout: FrameLayout?

    override fun updateFloatName(name: String) {

    }

    override fun showNetNoGood() {
    }

    override fun showNetNoGoodDelayHide() {

    }

    /**
     * Shows only the loading overlay and leaves the cover image as it is, so the picture stays
     * behind the percentage.
     */
    override fun showLoadingPercent(percent: Int) {
        loading.visibility = View.VISIBLE
        loading.setPercent(percent)
        decrypt.visibility = View.GONE
        play.visibility = View.GONE
        failure.visibility = View.GONE

    }

    override fun showTalkLoadingPercent() {

    }

    override fun showPlayDebugInfo(info: String) {

    }

    /**
     * Replaces the other overlays with the decrypt prompt, whose click goes to onDecryptClick.
     */
    override fun playEncrypt() {
        loading.visibility = View.GONE
        decrypt.visibility = View.VISIBLE
        play.visibility = View.GONE
        failure.visibility = View.GONE
    }

    /**
     * Neither argument changes the view; only the failure overlay, which holds the retry button,
     * is shown.
     */
    override fun playFail(fitCover: String?, errorState: Int) {
        loading.visibility = View.GONE
        decrypt.visibility = View.GONE
        play.visibility = View.GONE
        failure.visibility = View.VISIBLE
    }

    override fun playSuccess() {
        loading.visibility = View.GONE
        decrypt.visibility = View.GONE
        play.visibility = View.GONE
        // This is the only state that hides the cover, so decoded frames become visible in the
        // texture.
        surfaceCover.visibility = View.GONE
        failure.visibility = View.GONE
    }

    override fun showTalkFailPercent() {

    }

    override fun updateTalkStatus(isTalk: Boolean) {

    }

    override fun deviceStandby(batteryLevel: Int) {

    }

    override fun deviceOffline(isShared: Boolean, isExperience: Boolean, offlineTime: String) {

    }

    override fun deviceSleep(isShared: Boolean) {

    }

    override fun updatePtzDirection(show: Boolean, direction: Int) {

    }

    override fun updatePtzAngle(visible: Boolean, canRotate: Boolean, isShowIcon: Boolean, currAngle: Int, mRotateAngle: Int, mTopAngle: Int) {

    }

    override fun updateScale(zoomScale: Float) {

    }

    override fun updateRecordStatus(isRecording: Boolean, recodeTime: Long) {

    }

    override fun getBabayAvatarPath(avatarPath: String) {

    }

    override fun updatePrivacyStatus(isPrivacy: Boolean, canPrivacy: Boolean) {


    }

    override fun updateAlarmStatus(isAlarminging: Boolean, closeTime: Int) {

    }

    override fun updateBatterOperationCountDown(type: OperationType?, countDown: Int) {
    }

    override fun updateLimitLayout(isFull: Boolean, mLocalCount: Int, mMaxCount: Int, isExperience: Boolean) {

    }

    override fun init() {

    }

    override fun release() {

    }

    override fun playPrivacy(isShared: Boolean) {

    }

    override fun setPlayCover(bitmap: Bitmap?) {

    }

    override val playerTextureBitmap: Bitmap?
        get() = textureView.bitmap

    override val playerTextureView: TextureView?
        get() = textureView

    override val fecView: Array<TextureView>
        get() = fecTextureView?.let {
            arrayOf(it)
        } ?: arrayOf()

    override fun changeFecView(correctMode: Int) {
        // modes -1 and -2 hide the correction layout
        when (correctMode) {
            -1, -2 -> {
                fecLayout?.visibility = View.GONE
            }
            else -> {
                // Any other mode, for example 0 or 1, shows the correction layout.
                fecLayout?.visibility = View.VISIBLE
            }
        }
    }

    override val playSurfaceView: SurfaceView?
        get() = null

    override val rootView: View
        get() = playLayout

    override fun playStop() {

    }

    override fun playStop(isClearSurface: Boolean) {

    }

    private var viewListener: PlayerItemViewListener? = null
    private lateinit var mImageRequestBuilder: RequestBuilder<Bitmap>

    init {
        // The default request shows live_default_call_cover both while loading and on error.
        mImageRequestBuilder = Glide.with(activity).asBitmap().apply(RequestOptions()
                .placeholder(R.drawable.live_default_call_cover)
                .error(R.drawable.live_default_call_cover))
        // Binding has to run before textureView is used below; otherwise the lateinit access
        // throws UninitializedPropertyAccessException.
        ButterKnife.bind(this, activity)
        fecTextureView = activity.findViewById(R.id.fec_texture)
        fecLayout = activity.findViewById(R.id.fec_layout)
        textureView.surfaceTextureListener = this
        // Both textures share this listener, and the callbacks below tell them apart by their
        // SurfaceTexture.
        fecTextureView?.surfaceTextureListener = this
    }

    override fun initView(doorVideoInfo: DoorBellPushAlarm, isAckCalling: Boolean, isNeedLoadImage: Boolean) {
        if (isNeedLoadImage || isAckCalling) {
            // This replaces the default builder with one that has no placeholder or error image,
            // so the cover stays blank instead of showing the default picture.
            mImageRequestBuilder = Glide.with(activity).asBitmap().apply(RequestOptions()
                    .placeholder(null)
                    .error(null))
        }
        when {
            // With crypt 0 the picture URL loads as is. With 1, DecryptFileInfo built from the
            // serial and checksum is attached under EzvizFileLoader.EXTRA. Any other value, such
            // as 2, attaches DecryptPasswordInfo built from the checksum alone.
            doorVideoInfo.crypt == 0 ->  mImageRequestBuilder.load(doorVideoInfo.picUrl).into(surfaceCover)
            doorVideoInfo.crypt == 1 -> mImageRequestBuilder.apply(RequestOptions()
                    .set(EzvizFileLoader.EXTRA, DecryptFileInfo(doorVideoInfo.deviceSerial, doorVideoInfo.checkSum)))
                    .load(doorVideoInfo.picUrl).into(surfaceCover)
            else -> mImageRequestBuilder.apply(RequestOptions().set(EzvizFileLoader.EXTRA, DecryptPasswordInfo(doorVideoInfo.checkSum)))
                    .load(doorVideoInfo.picUrl).into(surfaceCover)
        }
        // An acknowledged call shows the decrypt prompt, and any other call shows the play button.
        if (isAckCalling) {
            loading.visibility = View.GONE
            play.visibility = View.GONE
            decrypt.visibility = View.VISIBLE
        } else {
            loading.visibility = View.GONE
            decrypt.visibility = View.GONE
            play.visibility = View.VISIBLE
        }
    }

    @OnClick(R2.id.play, R2.id.decrypt, R2.id.retry)
    override fun onClick(v: View) {
        when (v.id) {
            R.id.play -> {
                viewListener?.onPlayClick()
            }
            R.id.decrypt -> {
                viewListener?.onDecryptClick()
            }
            R.id.retry -> {
                // Retry from the failure overlay calls the same listener method as play.
                viewListener?.onPlayClick()
            }
            else -> {
            }
        }

    }

    override fun setPlayerItemViewListener(listener: PlayerItemViewListener) {
        viewListener = listener
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {
        // Any surface other than the main texture's is reported as the correction texture at index
        // 0.
        if (surface == textureView.surfaceTexture) {
            viewListener?.textureSizeChanged(width, height)
        } else {
            viewListener?.fecTextureSizeChanged(0, width, height)
        }
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {
    }

    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
        if (surface == textureView.surfaceTexture) {
            viewListener?.textureUpdate(false)
        } else {
            viewListener?.fecTextureUpdate(0, false)
        }
        // Returning false tells TextureView not to release the SurfaceTexture itself, so releasing
        // it falls to whoever holds it.
        return false
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
        if (surface == textureView.surfaceTexture) {
            // Reports that the main surface is ready to render, so the listener can begin drawing
            // into it.
            viewListener?.textureUpdate(true)
        } else {
            viewListener?.fecTextureUpdate(0, true)
        }
    }
}
