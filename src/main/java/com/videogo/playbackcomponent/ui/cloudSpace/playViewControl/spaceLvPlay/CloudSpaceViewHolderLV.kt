/*
 * Shows one cloud-space file as a zoomable image in a small-video view. It fetches the image from
 * the file URL through AlertImageLoaderEx, and switches between the image, a password panel and a
 * retry panel depending on the encryption fields and any cached password. The constructor inflates
 * the layout and binds the views before anything else touches them. It then adds portrait or
 * landscape controls to one shared holder, and sizes the image background to the file's aspect
 * ratio. Downloading uses the locally cached file when there is one; otherwise a passed key check
 * sets checkPassed, so the next load success calls viewDownload again.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceLvPlay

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
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay.CloudSpacePlayImgCtrlLand
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceImgPlay.CloudSpacePlayImgCtrlView
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay.CloudSpacePlayViewCtrlBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.util.AlertImageViewEx
import com.videogo.playbackcomponent.util.ZoomImageViewSingleEx
import com.videogo.playbackcomponent.widget.AlertImageLoaderEx
import com.videogo.remoteplayback.RemoteListUtil

class CloudSpaceViewHolderLV(activity: Activity, spaceFile: CloudSpaceFile, operationPresenter: CloudSpaceOperationContact.Presenter): CloudSpaceViewHolderBase(activity, spaceFile, operationPresenter), View.OnLayoutChangeListener, CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface {

    /**
     * These suffixes are appended to fileUrl in this order, followed by "&from=app", to build the
     * load URL in initPlay.
     */
    private val appVideoParam: String = "&isAppVideo=1"
    private val newVersionParam: String = "&isNewVersion=2"

    @BindView(R2.id.img_bg)
    lateinit var imgBg: FrameLayout

    @BindView(R2.id.url_img_holder)
    lateinit var imgPlayHolder: ZoomImageViewSingleEx

    @BindView(R2.id.involk_play_ctrl_view_holder)
    lateinit var ctrlHolder: FrameLayout

    @BindView(R2.id.encrypt_layout)
    lateinit var encryptLayout: LinearLayout

    @BindView(R2.id.failed_layout)
    lateinit var failedLayout: LinearLayout

    @BindView(R2.id.failed_btn)
    lateinit var failed_btn: TextView

    /**
     * Reset to false at the start of every viewDownload and set only from a key-check result
     * there; onLoadSuccess reads it to decide whether to retry the download once.
     */
    private var checkPassed : Boolean = false

    init {
        // mRootView must be set before ButterKnife.bind fills the lateinit view fields, so
        // touching any of them before this point would throw.
        val rootView = LayoutInflater.from(activity).inflate(R.layout.cloudspace_imgplay_layout, null)
        mRootView = rootView
        ButterKnife.bind(this, mRootView)
        imgPlayHolder.setSmallVideo(true)
        // Posted because the root view has zero width and height until its first layout pass.
        mRootView.post { updateRadio(mRootView.width, mRootView.height) }

        imgBg.addOnLayoutChangeListener(this)

        // 添加竖屏控制界面
        mPortraitCtrlHolder = CloudSpacePlayImgCtrlView(mActivity)
        mPortraitCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mPortraitCtrlHolder)
        // When the activity is already landscape at construction, the landscape controls are built
        // at once and the portrait ones are hidden.
        if (activity is BasePlayerActivity && activity.isLandscape) {
            createLandCtrlView()
            mLandCtrlHolder?.visibility = View.VISIBLE
            mPortraitCtrlHolder!!.visibility = View.GONE
        }
        autoHideCtrlView()
    }

    /**
     * The landscape controls go into the same ctrlHolder, so hiding ctrlHolder hides both control
     * sets.
     */
    override fun createLandCtrlView(){
        mLandCtrlHolder = CloudSpacePlayImgCtrlLand(mActivity)
        mLandCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mLandCtrlHolder)
    }

    override fun initPlay(){
        encryptLayout.visibility = View.GONE
        failedLayout.visibility = View.GONE
        // For example, a fileUrl of U becomes U&isAppVideo=1&isNewVersion=2&from=app.
        val url = mCloudSpaceFile.fileUrl + appVideoParam + newVersionParam + "&from=app"
        val cachePwd = RemoteListUtil.getEncryptRemoteListPicPasswd(mCloudSpaceFile.devId, mCloudSpaceFile.checkSum)
        // Clears pending and earlier loads so a retry does not briefly show a stale image.
        Glide.with(mActivity).clear(imgPlayHolder)
        if (imgPlayHolder is AlertImageViewEx) {
            AlertImageLoaderEx.getINSTANCE().clear((imgPlayHolder as AlertImageViewEx))
            (imgPlayHolder as AlertImageViewEx).setImageBitmaps(null)
            Glide.with(mActivity).clear(imgPlayHolder)
        }

        // Type 2 skips the password gate entirely. Its listener only tags the first bitmap on
        // success and never calls viewDownload, unlike MyAlertImageLoaderListener.
        if (mCloudSpaceFile.cryptType == 2) {
            AlertImageLoaderEx.getINSTANCE().loadEncryptImage(
                imgPlayHolder as AlertImageViewEx,
                url, mCloudSpaceFile.devId,
                mCloudSpaceFile.checkSum, mCloudSpaceFile.cryptType,
                object : AlertImageLoaderEx.AlertImageLoaderListener {
                    override fun onDecryptFail(imageView: AlertImageViewEx?, url: String?, password: String?) = showLoadFailed()
                    override fun onLoadFail(imageView: AlertImageViewEx?, url: String?) = showLoadFailed()
                    override fun onLoadSuccess(imageView: AlertImageViewEx?, url: String?, bitmaps: MutableMap<String, Bitmap>?) {
                        var bitmap : Bitmap? = null
                        if (bitmaps != null) {
                            // Keeps only the first value in the map's iteration order.
                            for (current in bitmaps) {
                                bitmap = current.value
                                break
                            }
                            imageView?.setTag(R.id.tag_key_bitmap, bitmap)
                        }
                    }
                },
                null
            )
            return
        }

        // Non-zero crypt types other than 2 use the decrypting loader; type 0 uses the plain
        // loader, and both share MyAlertImageLoaderListener.
        if (canLoadImage(mCloudSpaceFile.checkSum, cachePwd)) {
            if (mCloudSpaceFile.cryptType != 0) {
                AlertImageLoaderEx.getINSTANCE().loadEncryptImage(
                    imgPlayHolder as AlertImageViewEx,
                    url, mCloudSpaceFile.devId,
                    mCloudSpaceFile.checkSum, mCloudSpaceFile.cryptType, MyAlertImageLoaderListener(), null
                )
            } else {
                AlertImageLoaderEx.getINSTANCE().loadImage(imgPlayHolder as AlertImageViewEx, url, MyAlertImageLoaderListener(), null)
            }
        } else {
            showEncryptView()
        }
    }

    /**
     * An empty checkSum always loads, and a non-empty one needs a non-empty cached password; for
     * example, checkSum "x" with a null cachePwd gives false.
     */
    private fun canLoadImage(alertStr: String, cachePwd: String?): Boolean = TextUtils.isEmpty(alertStr) || !TextUtils.isEmpty(cachePwd)

    private fun showEncryptView() {
        failedLayout.visibility = View.GONE
        encryptLayout.visibility = View.VISIBLE
        // The listener is replaced on each call. A successful check re-runs initPlay, which
        // evaluates canLoadImage again, while a failed check leaves the panel showing.
        encryptLayout.setOnClickListener {
            keyCheckSum(playDataInfo, object : CheckVeririvationListener{
                override fun onCheckResult(success: Boolean, verification: String?, cloudFile: CloudSpaceFile) {
                    if (success) {
                        initPlay()
                    }
                }
            })
        }
    }

    override fun viewDownload() {
        super.viewDownload()
        checkPassed = false
        // The cache is looked up by fileId, so a file that has already been loaded is downloaded
        // from its local path.
        val localCachePath = AlertImageLoaderEx.getINSTANCE().getCachedFile(mCloudSpaceFile.fileId)
        if (localCachePath != null) {
            mOperationPresenter.downloadSmallVideo(mCloudSpaceFile, localCachePath, getResolution(playDataInfo))
        } else {
            // Verification is requested only while the password panel is visible; with no cached
            // file and the panel hidden, this call does nothing.
            if (encryptLayout.visibility == View.VISIBLE){
                //加密且未验证通过
                keyCheckSum(playDataInfo, object : CheckVeririvationListener {
                    override fun onCheckResult(success: Boolean, verification: String?, cloudFile: CloudSpaceFile) {
                        // Set from the check result. After a pass, a later load success calls
                        // viewDownload again to fetch the now-cached file.
                        checkPassed = success
                        // initPlay runs whether or not the check passed.
                        initPlay()
                    }
                })
            }
        }
    }

    private fun showLoadFailed() {
        encryptLayout.visibility = View.GONE
        failedLayout.visibility = View.VISIBLE
        // The retry button restarts the whole load through initPlay.
        failed_btn.setOnClickListener { initPlay() }
    }

    override fun autoHideCtrl() {
        // Hides the shared holder, so both portrait and landscape controls disappear.
        ctrlHolder.visibility = View.GONE
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.land_share_btn -> showShareOptionsDialog()
            R.id.back_btn -> {
                mListener?.onClickBack()
            }
            R.id.more_btn, R.id.land_more_btn -> showMoreView()
            // Acts only when the activity is a BasePlayerActivity that is currently landscape, and
            // turns it back to portrait.
            R.id.land_back_btn -> {
                val activity = mActivity
                if (activity is BasePlayerActivity){
                    if (activity.isLandscape){
                        activity.screenOrientationPortrait()
                    }
                }
            }
        }
        // Runs after every click, including unmatched ids, so any tap on the controls restarts the
        // auto-hide.
        autoHideCtrlView()
    }

    override fun onDestroy() {
        // Detaches the control views before the base class tears down.
        ctrlHolder.removeAllViews()
        super.onDestroy()
    }

    override fun onLayoutChange(v: View?, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
        // Only imgBg, or a null view, is reported; the rect is imgBg's bounds in its parent's
        // coordinates.
        if (v != null && v != imgBg) return
        val rectF = RectF()
        rectF.left = left.toFloat()
        rectF.right = right.toFloat()
        rectF.top = top.toFloat()
        rectF.bottom = bottom.toFloat()
        mListener?.onPlayViewLayoutChanged(rectF)
    }

    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        // Returns whatever the zoom view reports for the double tap.
        return imgPlayHolder.onDoubleTap(x, y)
    }

    override fun onPlayViewTap(x: Float, y: Float) {
        if (ctrlHolder.visibility == View.VISIBLE) {
            ctrlHolder.visibility = View.GONE
        } else {
            ctrlHolder.visibility = View.VISIBLE
            // The hide message is posted 5000 ms later, and only when the controls are being shown.
            CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(CloudSpacePlayActivity.gSpaceHandler!!.obtainMessage(CloudSpacePlayActivity.CTRL_HIDE), CloudSpacePlayActivity.CTRL_HIDE_TIME)
        }
    }

    override fun onRelease() {
        Glide.with(mActivity).clear(imgPlayHolder)
        super.onRelease()
    }

    override fun onScale(detector: ScaleGestureDetector): Boolean {
        val scale: Float = detector.scaleFactor
        // Converts the focus point into imgPlayHolder's coordinates by subtracting its offset in
        // the parent.
        val focusX = detector.focusX - imgPlayHolder.left
        val focusY = detector.focusY - imgPlayHolder.top
        return imgPlayHolder.onScale(scale, focusX, focusY)
    }

    override fun onSeekEnd(number: Long) {
        // Delegates to the interface's default body, chosen explicitly with super<...>.
        super<CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface>.onSeekEnd(number)
    }

    override fun onSeekProgress(number: Long) {
        super<CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface>.onSeekProgress(number)
    }

    override fun onSeekStart() {
        super<CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface>.onSeekStart()
    }

    override fun onScale(x: Float, y: Float) {
        imgPlayHolder.onScale(x, y)
    }

    override fun setListener(listener: CloudSpacePlayListener?) {
        super.setListener(listener)
    }

    /**
     * Fits the ratio inside the given box. For 16:9 at 1080×1920, 9×1080=9720 is not above
     * 16×1920=30720, so the height becomes 9×1080/16=607 (integer division) and the width 1080. At
     * 2340×1080, 21060 > 17280, so the width becomes 16×1080/9=1920 and the height 1080.
     */
    override fun updateRadio(width: Int, height: Int) {
        super.updateRadio(width, height)
        val layoutParams = imgBg.layoutParams as FrameLayout.LayoutParams
        // Uses 16:9 when there is no play info; a ratio that does not have exactly two entries
        // leaves the layout unchanged.
        val radio = if (playDataInfo != null) playDataInfo!!.realRadio else intArrayOf(16, 9)
        if (radio.size != 2) return
        if (radio[1]*width > radio[0]*height) {
            layoutParams.width = radio[0]*height/radio[1]
            layoutParams.height = height
        } else {
            layoutParams.height = radio[1]*width/radio[0]
            layoutParams.width = width
        }
        imgBg.layoutParams = layoutParams
    }

    /**
     * Handles results for crypt types other than 2; both failure callbacks lead to the retry
     * panel.
     */
    inner class MyAlertImageLoaderListener : AlertImageLoaderEx.AlertImageLoaderListener{
        override fun onDecryptFail(imageView: AlertImageViewEx, url: String, rawData: String) = showLoadFailed()
        override fun onLoadFail(imageView: AlertImageViewEx, url: String) = showLoadFailed()
        override fun onLoadSuccess(imageView: AlertImageViewEx, url: String, bitmaps: MutableMap<String, Bitmap>?) {
            // A null or empty map returns without tagging or any download retry.
            if (bitmaps == null || bitmaps.size <= 0){
                return
            }
            var bitmap : Bitmap? = null
            for (current in bitmaps) {
                bitmap = current.value
                break
            }
            imageView.setTag(R.id.tag_key_bitmap, bitmap)
            // viewDownload clears checkPassed first, so this re-entry happens once and then looks
            // up the cached file again.
            if (checkPassed) {
                viewDownload()
            }
        }
    }


}
