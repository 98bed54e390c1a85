/*
 * Plays one cloud-space video and keeps its controls in step with playback. The constructor
 * inflates the layout and builds the portrait control view, plus a landscape one when the activity
 * is already landscape; both control views share one CloudSpacePlayStaticInfo with the presenter
 * that initPlay later creates around the YsPlaybackView. Taps, control clicks and seek events are
 * turned into presenter calls, and the presenter reports back through the onPlayback and onResume
 * callbacks, which redraw the playback view and show or hide the controls. Download, share and
 * password retry each run keyCheckSum first and act only when it succeeds. onPause stops a running
 * video and flags it so onResume restarts it once.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.spaceVideoPlay

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.graphics.RectF
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.data.cloudSpace.CloudSpacePlayStaticInfo
import com.videogo.playbackcomponent.data.enumdef.PlaybackShareEnum
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpaceViewHolderBase
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.ui.share.ShareTimeSliceCutActivity
import com.videogo.playbackcomponent.ui.share.downloadshare.ShareDownloadDialog
import com.videogo.playbackcomponent.widget.YsPlaybackView
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.MemoryUtil
import com.videogo.util.NetworkUtil
import com.videogo.widget.oblatix.dialog.EZDialog

import org.parceler.Parcels

/**
 * Implements the control-view, layout-change, presenter-view and playback-view listener
 * interfaces, so one object receives events from all of them.
 */
class CloudSpaceViewHolderVideo constructor(
    activity: Activity,
    spaceFile: CloudSpaceFile,
    operationPresenter: CloudSpaceOperationContact.Presenter
) : CloudSpaceViewHolderBase(activity,spaceFile,operationPresenter),
    CloudSpacePlayViewCtrlBase.CloudSpacePlayCtrlViewInterface,
    View.OnLayoutChangeListener,
    CloudSpaceVideoPlayContact.View, YsPlaybackView.PlayabckViewListener {

    @BindView(R2.id.video_ctrl)
    lateinit var ctrlHolder: FrameLayout

    @BindView(R2.id.playback_view)
    lateinit var playbackHolder: YsPlaybackView
    /**
     * Set only when onPause stops a video that was playing; onResume consumes it, so a video that
     * was paused or finished is not restarted.
     */
    private var restartOnResume: Boolean = false
    /**
     * Null until initPlay runs, so every presenter call made before then is a no-op through the
     * safe call.
     */
    private var presenter: CloudSpaceVideoPlayContact.Presenter? = null

    /**
     * Built once from the file and handed to both control views and the presenter, so values
     * written here, such as soundOpen, are seen by all of them.
     */
    private var staticInfo : CloudSpacePlayStaticInfo
    init {
        val rootView = LayoutInflater.from(activity).inflate(R.layout.cloudspace_videoplay_layout,null)
        mRootView = rootView
        // Binding must come before the first use of ctrlHolder or playbackHolder, because both are
        // lateinit fields filled by ButterKnife.
        ButterKnife.bind(this,mRootView)
        staticInfo = CloudSpacePlayStaticInfo(mCloudSpaceFile)
        mPortraitCtrlHolder = CloudSpacePlayVideoCtrlView(staticInfo,mActivity)
        mPortraitCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mPortraitCtrlHolder)
        // When the page opens in landscape, the landscape controls are created and shown, and the
        // portrait ones are hidden.
        if((activity is BasePlayerActivity)
            && activity.isLandscape){
            createLandCtrlView()
            mLandCtrlHolder?.visibility = View.VISIBLE
            mPortraitCtrlHolder!!.visibility = View.GONE
        }
        // Posted so the sizing runs after the root view has been measured; run directly, width and
        // height would still be 0.
        mRootView.post {
            updateRadio(mRootView.width,mRootView.height)
        }
        playbackHolder.addOnLayoutChangeListener(this)
        playbackHolder.setPlaybackViewListener(this)
    }

    /**
     * On a successful key check, shows the tip, queues the download through the operation
     * presenter, then stops playback through keyCheckSumSuccess. A failed or cancelled check does
     * nothing.
     */
    private fun checkAndDownload() {
        keyCheckSum(staticInfo.playDataInfo, object : CloudSpaceViewHolderBase.CheckVeririvationListener{
            override fun onCheckResult(
                succ: Boolean,
                pwd: String?,
                cloudFile: CloudSpaceFile
            ) {
                if (succ){
                    showToast(R.string.playback_download_tip)
                    downloadFile(cloudFile)
                    keyCheckSumSuccess()
                }
            }
        })
    }

    private fun downloadFile(file : CloudSpaceFile){
        mOperationPresenter.downloadVideo(file)
    }

    override fun viewDownload() {
        super.viewDownload()
        // Storage must be mounted, and the free-byte count must exceed 102400 plus fileSize times
        // 1024; for fileSize 500 that is 102400 + 512000 = 614400. Otherwise only the error dialog
        // is shown.
        if (Environment.MEDIA_MOUNTED == Environment.getExternalStorageState()
            && MemoryUtil.getUnusedMemoryByte() > (100 * 1024 + mCloudSpaceFile.fileSize * 1024).toLong()) {
            if (!NetworkUtil.isNetworkAvailable(LocalInfo.getInstance().getContext())) {
                showToast(R.string.device_upgrade_no_network)
            } else if (NetworkUtil.getConnectionType(mActivity) == 3) {
                checkAndDownload()
            } else {
                showDownloadWifiPrompt()
            }
        } else {
            LogUtil.errorLog(TAG, "startDownAnimation 内存卡未加载或者内存空间不足")
            EZDialog.Builder(mActivity)
                .setMessage(R.string.sd_memory_full_tip)
                .setPositiveButton(R.string.certain
                ) { dialog, which -> dialog.dismiss() }
                .setCancelable(true)
                .create()
                .show()
        }
    }

    /**
     * Hides the controls only while playing, so after a pause, stop, failure or finish they stay
     * visible.
     */
    override fun autoHideCtrl() {
        if (presenter?.isPlaying() == true) {
            ctrlHolder.visibility = View.GONE
        }
    }

    fun showCtrlHolder(){
        ctrlHolder.visibility = View.VISIBLE
    }


    /**
     * Continue runs the same key check and download path as the direct case; Cancel just closes
     * the dialog.
     */
    private fun showDownloadWifiPrompt() {
        EZDialog.Builder(mActivity)
            .setMessage(mActivity.getString(R.string.playback_download_wifi_prompt))
            .setNegativeButton(R.string.playback_common_cancel, null)
            .setPositiveButton(R.string.playback_common_continue,
                DialogInterface.OnClickListener { dialogInterface, i -> checkAndDownload() })
            .setCancelable(false)
            .show()
    }

    /**
     * Called from the constructor and, through the base class, when landscape controls are needed
     * later; the hide-progress check is repeated here because setListener may have run before this
     * view existed.
     */
    override fun createLandCtrlView() {
        mLandCtrlHolder = CloudSpacePlayVideoCtrlLand(staticInfo,mActivity)
        mLandCtrlHolder!!.setPlaybackViewListener(this)
        ctrlHolder.addView(mLandCtrlHolder)
        if (mListener?.onHideProgress() == true) {
            (mLandCtrlHolder as CloudSpacePlayVideoCtrlLand).hideProgress()
        }
    }

    /**
     * A non-null password from the check is passed to the presenter before the restart, so the new
     * play attempt uses it.
     */
    fun verifyAndRestartPlay(){
        keyCheckSum(staticInfo.playDataInfo, object : CloudSpaceViewHolderBase.CheckVeririvationListener{
            override fun onCheckResult(
                succ: Boolean,
                pwd: String?,
                cloudFile: CloudSpaceFile
            ) {
                if (succ){
                    if (pwd != null) {
                        presenter?.setPassword(pwd)
                    }
                    presenter?.onRestartPlay()
                }
            }

        })
    }

    /**
     * Every start, including this first one, begins at the file's videoStartTime.
     */
    override fun initPlay() {
        presenter = CloudSpaceVideoPlayPresent(this, mActivity,mCloudSpaceFile,playbackHolder,
            staticInfo)
        presenter?.onStartPlay(mCloudSpaceFile.videoStartTime)
    }

    override fun keyCheckSumSuccess() {
        presenter?.onStopPlay()
    }

    /**
     * Shows the password error, makes the controls visible and opens the key check again, which
     * restarts playback on success.
     */
    override fun onBackPasswordError() {
        playbackHolder.displayPasswordError()
        showCtrlHolder()
        verifyAndRestartPlay()
    }

    override fun onClick(v : View?){
        when(v?.id){
            R.id.playview_encrypt_layout ->{
                verifyAndRestartPlay()
            }
            R.id.back_btn ->{
                mListener?.onClickBack()
            }
            R.id.more_btn,
            R.id.land_more_btn ->{
                showMoreView()
            }
            R.id.share_btn,
            R.id.land_share_btn ->{
                showShareOptionsDialog()
            }
            R.id.fullscreen_button ->{
                if (mActivity is BasePlayerActivity){
                    if (!mActivity.isLandscape){
                        mActivity.screenOrientationLandscape()
                    }
                }
            }
            R.id.land_back_btn ->{
                if (mActivity is BasePlayerActivity){
                    if (mActivity.isLandscape){
                        mActivity.screenOrientationPortrait()
                    }
                }
            }
            // The new sound state is the inverse of the button's current selected state; it is
            // also stored in staticInfo so that both control views read the same value.
            R.id.sound_button,
            R.id.land_sound_button ->{
                val open = !v!!.isSelected()
                presenter?.openSound(open)
                staticInfo.soundOpen = open
            }
            // A finished video starts again from the file's start time, while a paused one resumes
            // where it stopped.
            R.id.play_btn ->{
                if (presenter?.isFinished() == true) {
                    presenter?.onStartPlay(mCloudSpaceFile.videoStartTime)
                } else {
                    presenter?.onResume()
                }
            }
        }
        // Runs after every click, whichever branch was taken, including ids not listed above.
        autoHideCtrlView()
    }

    /**
     * Playback is stopped and the control views removed before the base teardown.
     */
    override fun onDestroy() {
        presenter?.onStopPlay()
        ctrlHolder.removeAllViews()
        // Drops any pending OSD update from the shared handler before teardown.
        CloudSpacePlayActivity.gSpaceHandler?.removeMessages(CloudSpacePlayActivity.UPDATE_OSD)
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
        // Only playbackHolder, or a null view, gets through; the new bounds are sent to the
        // listener as a RectF.
        if (v != null && v != playbackHolder) {
            return
        }
        val rect = RectF()
        rect.left = left.toFloat()
        rect.right = right.toFloat()
        rect.top = top.toFloat()
        rect.bottom = bottom.toFloat()
        mListener?.onPlayViewLayoutChanged(rect)
    }

    /**
     * Stops only a running video and remembers it; a paused video keeps its state, and nothing
     * restarts on resume.
     */
    override fun onPause() {
        if (presenter?.isPlaying() == true) {
            presenter?.onStopPlay()
            restartOnResume = true
        }
    }

    override fun onPauseSuccess() {
        playbackHolder.displayPlaybackStopWithPlay()
    }

    /**
     * The pause branch is also taken when the presenter is null, because null != false is true, so
     * a double tap before initPlay does nothing. The return value is always 0.
     */
    override fun onPlayViewDoubleTap(x: Float, y: Float): Float {
        if (presenter?.isPlaying() != false) {
            presenter?.onPause()
        } else {
            if (presenter?.isFinished() == true) {
                presenter?.onStartPlay(mCloudSpaceFile.videoStartTime)
            } else {
                presenter?.onResume()
            }
        }
        return 0f
    }

    /**
     * Taps toggle the controls only while playing; when not playing they have no effect.
     */
    override fun onPlayViewTap(x: Float, y: Float) {
        if (true == presenter?.isPlaying()) {
            if (ctrlHolder.visibility == View.VISIBLE) {
                ctrlHolder.visibility = View.GONE
            } else {
                ctrlHolder.visibility = View.VISIBLE
                if (CloudSpacePlayActivity.gSpaceHandler != null) {
                    // Showing the controls schedules the hide message on the shared handler after
                    // 5000 ms.
                    CloudSpacePlayActivity.gSpaceHandler?.sendMessageDelayed(
                        CloudSpacePlayActivity.gSpaceHandler?.obtainMessage(
                            CloudSpacePlayActivity.CTRL_HIDE
                        )!!, CloudSpacePlayActivity.CTRL_HIDE_TIME
                    )
                }
            }
        }
    }

    /**
     * The retry button in the failure view restarts playback through the presenter.
     */
    override fun onPlaybackFailed(errorCode: Int) {
        playbackHolder.displayPlayFailed(errorCode, object : View.OnClickListener{
            override fun onClick(v: View?) {
                presenter?.onRestartPlay()
            }
        })
        showCtrlHolder()
    }

    override fun onPlaybackFinish() {
        onScaleChange(1f)
        playbackHolder.displayPlaybackFinishWithPlay()
        showCtrlHolder()
    }

    /**
     * progress is passed on to the playback view's loading display.
     */
    override fun onPlaybackStart(progress: Int) {
        playbackHolder.updateLoadingProgress(progress)
    }

    override fun onPlaybackStop() {
        playbackHolder.displayPlaybackStopWithPlay()
        showCtrlHolder()
        onScaleChange(1f)
    }

    override fun onPlaybackSuccess() {
        playbackHolder.displayPlaySuccess()
        showCtrlHolder()
        autoHideCtrlView()
    }

    private fun onScaleChange(scale : Float){

    }

    override fun onRelease() {
        presenter?.onStopPlay()
        super.onRelease()
    }

    override fun onResume() {
        if (restartOnResume) {
            restartOnResume = false
            presenter?.onRestartPlay()
        }
    }

    override fun onResumeSuccess() {
        playbackHolder.displayPlaySuccess()
        autoHideCtrlView()
    }

    /**
     * The scale is raised before the playing check, so 1.05 becomes 1.1. While playing, a scale
     * equal to the current one and above 1 is sent again with the new rectangles, which keeps an
     * existing zoom tracking the gesture. A different scale is stored in playbackHolder only when
     * the presenter accepts it. An equal scale of 1.0 or less is not sent.
     */
    override fun onScale(fScaleDo: Float, oRect: RectF, curRect: RectF) {
        var fScaleDo = fScaleDo
        // scales just above 1 are raised to the minimum zoom step
        if (fScaleDo > 1.0f && fScaleDo < 1.1f) {
            fScaleDo = 1.1f
        }
        if (true != presenter?.isPlaying()) {
            return
        }
        if (playbackHolder.playScale == fScaleDo && fScaleDo > 1.0f) {
            presenter?.setPlayScale(fScaleDo, oRect, curRect)
        } else {
            if (playbackHolder.playScale != fScaleDo) {
                if (presenter?.setPlayScale(fScaleDo, oRect, curRect) == true) {
                    playbackHolder.playScale = fScaleDo
                }
            }
        }
        onScaleChange(fScaleDo)

        LogUtil.d(TAG, "onZoomChange. scale $fScaleDo")
    }

    /**
     * Both the end of a seek and each progress update start playback at the given time, so
     * dragging issues a start for every progress event.
     */
    override fun onSeekEnd(time: Long) {
        presenter?.onStartPlay(time)
    }

    override fun onSeekFailed() {

    }

    override fun onSeekProgress(time: Long) {
        presenter?.onStartPlay(time)
    }

    override fun onSeekStart() {

    }

    /**
     * The casts are safe casts, so a landscape holder that has not been created yet is skipped;
     * createLandCtrlView repeats the check when it is created.
     */
    override fun setListener(listener: CloudSpacePlayListener?) {
        super.setListener(listener)
        if (listener?.onHideProgress() == true) {
            (mPortraitCtrlHolder as? CloudSpacePlayVideoCtrlView)?.hideProgress()
            (mLandCtrlHolder as? CloudSpacePlayVideoCtrlLand)?.hideProgress()
        }
    }

    override fun updateOsdTime() {
        presenter?.updateOsdTime()
    }

    /**
     * Fits the video into the given box at the data's real ratio, or 16:9 when there is no play
     * data. The sizes use integer division. For a 2340x1080 box, 9*2340 > 16*1080, so the width
     * becomes 1080*16/9 = 1920 and the height 1080. For 1080x1920, the height becomes 1080*9/16 =
     * 607 and the width 1080.
     */
    override fun updateRadio(radioWidth: Int, radioHeight: Int) {
        super.updateRadio(radioWidth, radioHeight)
        val lParamsVideo = playbackHolder.layoutParams as FrameLayout.LayoutParams
        val playRadio = if (staticInfo.playDataInfo != null) staticInfo.playDataInfo!!.getRealRadio() else intArrayOf(
            16,
            9
        )
        // A ratio without exactly two entries leaves the layout params untouched, although the
        // base updateRadio has already run.
        if (playRadio.size != 2) return
        if (playRadio[1] * radioWidth > playRadio[0] * radioHeight) {
            val realWidth = radioHeight * playRadio[0] / playRadio[1]
            lParamsVideo.width = realWidth
            lParamsVideo.height = radioHeight
        } else {
            val realHeight = radioWidth * playRadio[1] / playRadio[0]
            lParamsVideo.height = realHeight
            lParamsVideo.width = radioWidth
        }
        playbackHolder.layoutParams = lParamsVideo
    }

    /**
     * The share uses the presenter's current picture and play time. When the presenter is null or
     * gives no time, it falls back to the start time of the file held in staticInfo.
     */
    override fun viewShare(item: PlaybackShareEnum) {
        super.viewShare(item)
        keyCheckSum(staticInfo.playDataInfo, object : CloudSpaceViewHolderBase.CheckVeririvationListener{
            override fun onCheckResult(
                succ: Boolean,
                pwd: String?,
                cloudFile: CloudSpaceFile
            ) {
                if (succ){
                    shareVideo(mCloudSpaceFile,presenter?.getPicture(),presenter?.getPlayTime()
                        ?: staticInfo.cloudSpaceFile.videoStartTime,item)
                }
            }
        })
    }

    /**
     * The ratio here comes from getPlayViewRatio, not from getRealRadio as in updateRadio, and is
     * passed on as a float, for example 16/9 is about 1.78. Long videos open the cut screen with
     * the file wrapped by Parcels; shorter ones download and share directly through
     * ShareDownloadDialog.
     */
    private fun shareVideo(cloudSpaceFile: CloudSpaceFile, picture: String?, playTime: Long, shareFrom: PlaybackShareEnum) {
        val playRadio =
            if (staticInfo.playDataInfo != null) staticInfo.playDataInfo!!
                .getPlayViewRatio() else intArrayOf(16, 9)
        val realRadio = playRadio[0].toFloat() / playRadio[1].toFloat()
        // videos longer than one minute are cut before sharing
        if (cloudSpaceFile.videoStopTime - cloudSpaceFile.videoStartTime > 60000L) {
            val intent = Intent(mActivity, ShareTimeSliceCutActivity::class.java)
            intent.putExtra("com.videogo.EXTRA_DEVICE_ID", cloudSpaceFile.devId)
            intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", cloudSpaceFile.channelNo)
            intent.putExtra("com.videogo.EXTRA_CLOUDFILE_INFO", playTime)
            intent.putExtra("com.videogo.EXTRA_PICTURE_PATH", picture)
            intent.putExtra("com.videogo.EXTRA_SPACE_VIDEO", Parcels.wrap(cloudSpaceFile))
            // The share option extra is 0 for SHARE_OBLATIX and 1 for every other share target.
            intent.putExtra(
                "com.videogo.EXTRA_SHARE_OPTION",
                if (shareFrom == PlaybackShareEnum.SHARE_OBLATIX) 0 else 1
            )
            intent.putExtra(
                "com.videogo.EXTRA_VIDEO_RADIO",
                realRadio
            )
            mActivity.startActivity(intent)
        } else {
            val dialog = ShareDownloadDialog(
                mActivity,
                staticInfo.playDataInfo,
                shareFrom,
                realRadio
            )
            dialog.show()
            // The download starts right after the dialog is shown, for the file passed in.
            dialog.startDownloadVideo(cloudSpaceFile)
        }
    }


}
