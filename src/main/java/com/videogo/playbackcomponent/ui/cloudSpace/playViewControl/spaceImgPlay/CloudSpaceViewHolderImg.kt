/*
 * Shows one cloud-space picture in a zoomable image view, loads it through Glide with the
 * decryption info its crypt type needs, and hosts the portrait or landscape control bars over it.
 * The constructor inflates and binds the layout, then sizes the image frame to an aspect ratio
 * once the root view has been measured. initPlay picks a load path and falls back to an
 * authentication layout or a load-failure layout, whose click listeners call back into keyCheckSum
 * and initPlay. The loaded bitmap is kept for viewDownload, and downloadPending carries a download
 * request made before the key was known over to the next successful load.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.RectF
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ScaleGestureDetector
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpacePlayViewCtrlBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.util.ZoomImageViewSingleEx
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.util.LogUtil

/**
 * Joins the base holder's file and presenter with layout-change tracking of the image frame and
 * with the control-view callback interface, so the control views call this holder back for taps,
 * scaling and clicks.
 */
class CloudSpaceViewHolderImg(activity: Activity, spaceFile: CloudSpaceFile, operationPresenter: CloudSpaceOperationContact.Presenter) : CloudSpaceViewHolderBase(activity, spaceFile, operationPresenter), View.OnLayoutChangeListener, CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface{
    @BindView(R2.id.img_play_holder)
    lateinit var imgPlayHolder: ZoomImageViewSingleEx
    @BindView(R2.id.ctrl_holder)
    lateinit var ctrlHolder: FrameLayout
    @BindView(R2.id.img_bg)
    lateinit var imgBg: FrameLayout

    //鉴权失败界面
    @BindView(R2.id.encrypt_layout)
    lateinit var encryptLayout: LinearLayout

    //加载失败重试按钮
    @BindView(R2.id.failed_btn)
    lateinit var failed_btn: TextView

    //加载失败界面
    @BindView(R2.id.failed_layout)
    lateinit var failedLayout: LinearLayout
    /**
     * Set when a download was asked for while the key was missing and verification then succeeded;
     * the next successful local-decrypt load reads it and runs viewDownload again.
     */
    private var downloadPending = false

    /**
     * Built once in init with a placeholder and fitCenter; each initPlay applies more options to
     * this same builder before it loads.
     */
    private val mRequestBuilder: RequestBuilder<Bitmap>
    /**
     * Last decoded picture, set in onResourceReady; while it is null, viewDownload falls back to
     * key verification instead of saving.
     */
    private var mImgBitmap:Bitmap? =null

    init {
        // Inflated without a parent; ButterKnife must bind right after this, because the lateinit
        // views below are used later in this block.
        mRootView = LayoutInflater.from(activity).inflate(R.layout.cloudspace_imgplay_layout, null)
        ButterKnife.bind(this,mRootView)
        mRequestBuilder = Glide.with(mActivity)
            .asBitmap().apply(RequestOptions().placeholder(R.drawable.bg_picture).fitCenter())
        // Posted so it runs after the first layout pass, when the root view's width and height are
        // known rather than zero.
        mRootView.post(Runnable {
            updateRadio(mRootView.width,mRootView.height)
        })
        imgBg.addOnLayoutChangeListener(this)
        // The portrait control is always created, and the landscape one only when it is needed;
        // both live inside ctrlHolder.
        mPortraitCtrlHolder = CloudSpacePlayImgCtrlView(mActivity)
        mPortraitCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mPortraitCtrlHolder)

        // Starting in landscape builds the landscape control now and hides the portrait one, so
        // the bar that matches the current orientation is the one shown.
        if (activity is BasePlayerActivity) {
            if (activity.isLandscape) {
                createLandCtrlView()
                mLandCtrlHolder?.visibility = View.VISIBLE
                mPortraitCtrlHolder!!.visibility = View.GONE
            }
        }
        autoHideCtrlView()
    }

    override fun initPlay() {
        // With no file URL nothing is loaded, and the overlay layouts keep their current state.
        if(mCloudSpaceFile.getFileUrl()==null){
            return
        }
        //显示加载中
        encryptLayout.visibility= View.GONE
        failedLayout.visibility= View.GONE
        // Only the non-cloud branch uses this password, to decide whether the picture can be
        // decrypted or the authentication layout must be shown.
        var password = RemoteListUtil.getEncryptRemoteListPicPasswd(
            mCloudSpaceFile.getDevId(), mCloudSpaceFile.getCheckSum()
        )
        // Runs on the image view's message queue; the previous request on the view is cleared
        // first, so a stale load cannot land on it after a retry.
        imgPlayHolder.post {
            //执行图片加载
            Glide.with(mActivity).clear(imgPlayHolder)
            //如果是clound加密
            if (mCloudSpaceFile.getCryptType() == 2) {
                // Crypt type 2 passes the checksum inside DecryptPasswordInfo as a loader option
                // and loads the raw file URL; every other type goes through the password check
                // below.
                mRequestBuilder.apply(
                    RequestOptions()
                        .set<Any>(
                            EzvizFileLoader.EXTRA,
                            DecryptPasswordInfo(mCloudSpaceFile.getCheckSum())
                        )
                        .placeholder(R.drawable.bg_picture)
                        .error(R.drawable.bg_picture)
                        .fitCenter())
                    .load(mCloudSpaceFile.getFileUrl())
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Returning false lets Glide still put the error drawable into the
                            // view behind the failure layout.
                            showLoadFailed()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            // Kept so that viewDownload can save the picture on screen; returning
                            // false lets Glide set it into the view as usual.
                            mImgBitmap =resource
                            return false
                        }

                    })
                    .into(imgPlayHolder)
            } else {
                //否则是本地加解密或者无加密
                if (isEncryptValid(mCloudSpaceFile.getCheckSum(), password)) {
                    //已获取到密码或无需密码
                    var decryptUrl = RemoteListUtil.getCloudListItemPicUrl(
                        mCloudSpaceFile.getFileUrl(),
                        mCloudSpaceFile.getCheckSum(),
                        password
                    )
                    // The device id and checksum let the loader find the decryption key, while the
                    // URL itself comes from RemoteListUtil together with the password.
                    var file = DecryptFileInfo(
                        mCloudSpaceFile.getDevId(),
                        mCloudSpaceFile.getCheckSum()
                    )
                    mRequestBuilder.apply(
                        RequestOptions()
                            .set<Any>(
                                EzvizFileLoader.EXTRA,
                                file
                            ).fitCenter()
                    )
                        .load(CloudVideoCoverUrl(decryptUrl))
                        .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(
                            e: GlideException?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            isFirstResource: Boolean
                        ): Boolean {
                            showLoadFailed()
                            return false
                        }

                        override fun onResourceReady(
                            resource: Bitmap?,
                            model: Any?,
                            target: Target<Bitmap>?,
                            dataSource: DataSource?,
                            isFirstResource: Boolean
                        ): Boolean {
                            mImgBitmap =resource
                            // A download asked for during verification completes here:
                            // viewDownload now finds mImgBitmap set and clears the flag.
                            if (downloadPending) {
                                viewDownload()
                            }
                            return false
                        }

                    }).into(imgPlayHolder)
                } else {
                    //显示鉴权中
                    imgEncrypt()
                }
            }
        }
    }
    override fun onClick(view: View?) {
        var viewId = view?.id
        // After any click, including ids not listed here, autoHideCtrlView is called again.
        when (viewId) {
            R.id.land_share_btn -> showShareOptionsDialog()
            R.id.more_btn, R.id.land_more_btn -> showMoreView()
            R.id.land_back_btn -> {
                if (mActivity is BasePlayerActivity) {
                    var basePlayActivity = mActivity as BasePlayerActivity
                    // The landscape back button only rotates the screen back to portrait; in
                    // portrait it does nothing.
                    if (basePlayActivity.isLandscape) {
                        basePlayActivity.screenOrientationPortrait()
                    }
                }
            }
            R.id.back_btn -> {
                mListener?.onClickBack()
            }
        }
        autoHideCtrlView()
    }

    override fun onDestroy() {
        // Removes both control views from ctrlHolder before the base cleanup runs.
        ctrlHolder.removeAllViews()
        super.onDestroy()
    }

    override fun onLayoutChange(
        v: View?,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        // A null view is treated as the image frame too; the frame's new bounds go to the listener
        // as a RectF, for example left 0, top 420, right 1080, bottom 1027.
        if (v == null || v == imgBg) {
            var rectF = RectF()
            rectF.left = left.toFloat()
            rectF.right = right.toFloat()
            rectF.top = top.toFloat()
            rectF.bottom = bottom.toFloat()
            LogUtil.debugLog(
                TAG,
                "onLayoutChange. left " + left + ", right " + right + ", top " + top + ", bottom " + bottom
                        + " "
            )
            mListener?.onPlayViewLayoutChanged(rectF)
        }
    }

    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        // Touch points arrive in the parent's coordinates; subtracting the image view's left and
        // top makes them local before zooming, and the view's result is returned.
        return imgPlayHolder.onDoubleTap(x - imgPlayHolder.left, y - imgPlayHolder.top)
    }

    override fun onPlayViewTap(x: Float, y: Float) {
        // Each tap toggles the bars; showing them also queues CTRL_HIDE on the activity's shared
        // handler after CTRL_HIDE_TIME, which is skipped when that handler is null.
        if (ctrlHolder.visibility == View.VISIBLE) {
            ctrlHolder.visibility = View.GONE
        } else {
            ctrlHolder.visibility = View.VISIBLE
            if (CloudSpacePlayActivity.gSpaceHandler != null) {
                CloudSpacePlayActivity.gSpaceHandler!!.sendMessageDelayed(
                    CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.CTRL_HIDE),
                    CloudSpacePlayActivity.CTRL_HIDE_TIME
                )
            }
        }
    }

    override fun onRelease() {
        //取消加载图片
        Glide.with(mActivity).clear(imgPlayHolder);
        super.onRelease()
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        LogUtil.debugLog(
            TAG,
            "mMatrix. scaleFactor ${detector.scaleFactor}, focusX ${detector.focusX}, ${detector.focusX - imgPlayHolder.getLeft()}, focusY ${detector.focusY}, ${detector.focusY - imgPlayHolder.getTop()} "

        )
        // The pinch focus is shifted into the image view's coordinates, in the same way as the
        // double-tap point.
        return imgPlayHolder.onScale(
            detector.scaleFactor,
            detector.focusX - imgPlayHolder.getLeft(),
            detector.focusY - imgPlayHolder.getTop()
        )
    }

    override fun setListener(listener: CloudSpacePlayListener?) {
        super.setListener(listener)
    }

    override fun updateRadio(width: Int, height: Int) {
        super.updateRadio(width, height)
        var layoutParams = imgBg.layoutParams as FrameLayout.LayoutParams
        // Fits the largest frame of the play data's ratio, or of 16:9 when there is no play data,
        // inside width by height, using integer math.
        var realRadio = if (playDataInfo != null) {
            playDataInfo!!.getRealRadio()
        } else {
            intArrayOf(
                16,
                9
            )
        }
        // A ratio without exactly two parts leaves the frame size unchanged.
        if (realRadio.size != 2) return
        // Cross-multiplying avoids division: 2400 by 1080 at 16:9 gives 21600 > 17280, so the
        // height stays 1080 and the width becomes 1920; 1080 by 1920 gives 9720 < 30720, so the
        // width stays and the height becomes 607.
        if (width * realRadio.get(1) > height * realRadio.get(0)) {
            layoutParams.width = height * realRadio.get(0) / realRadio.get(1)
            layoutParams.height = height
        } else {
            layoutParams.height = width * realRadio.get(1) / realRadio.get(0)
            layoutParams.width = width
        }
        imgBg.layoutParams = layoutParams

    }

    override fun viewDownload() {
        super.viewDownload()
        // Cleared first, so a pending download is retried after at most one reload.
        downloadPending = false
        // With a picture in hand it goes straight to the presenter; otherwise, and only while the
        // authentication layout shows, the key check runs before a reload.
        if(mImgBitmap!=null){
            mOperationPresenter.downloadImage(mCloudSpaceFile,mImgBitmap,getResolution(playDataInfo))
        }else{
            if(encryptLayout.visibility ==View.VISIBLE){
                keyCheckSum(playDataInfo, object :
                    CloudSpaceViewHolderBase.CheckVeririvationListener {
                    override fun onCheckResult(
                        success: Boolean,
                        verification: String?,
                        cloudFile: CloudSpaceFile
                    ) {
                        // initPlay runs whether or not the check passed; on failure
                        // downloadPending stays false and the reload simply tries again.
                        downloadPending =success
                        initPlay()
                    }
                })
            }
        }
    }
    /**
     * 显示鉴权中页面
     */
    private fun imgEncrypt() {
        // Hides the failure layout so only one overlay shows; tapping the authentication layout
        // runs keyCheckSum and reloads on success.
        failedLayout.visibility = View.GONE
        encryptLayout.visibility = View.VISIBLE
        encryptLayout.setOnClickListener(ImgEncryptClickListener(this))
    }
    /**
     * 显示加载失败界面
     */
    private fun showLoadFailed() {
        encryptLayout.visibility = View.GONE
        failedLayout.visibility = View.VISIBLE
        // The retry button simply calls initPlay again.
        failed_btn.setOnClickListener(ShowLoadFailedClickListener(this))
    }

    private fun isEncryptValid(ckeckSum: String, password: String?): Boolean {
        // True when no checksum is set or when a password is stored; a checksum with no stored
        // password gives false and leads to the authentication layout.
        return (TextUtils.isEmpty(ckeckSum) || !TextUtils.isEmpty(password))
    }

    override fun onScale(x: Float, y: Float) {
        imgPlayHolder.onScale(x,y)
    }

    override fun onScale(scale: Float, oRect: RectF, curRect: RectF) {

    }

    override fun createLandCtrlView() {
        // Created on demand and added next to the portrait control in ctrlHolder; it reports back
        // to this holder just as the portrait one does.
        mLandCtrlHolder = CloudSpacePlayImgCtrlLand(mActivity)
        mLandCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mLandCtrlHolder)
    }

    /**
     * Hides the whole control container, so the portrait and landscape bars go at once.
     */
    override fun autoHideCtrl() {
        //隐藏控制栏
        ctrlHolder.visibility = View.GONE
    }

}
