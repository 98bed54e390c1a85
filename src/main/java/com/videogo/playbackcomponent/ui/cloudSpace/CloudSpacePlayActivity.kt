/*
 * Plays cloud-space recordings by reading the chosen file, and an optional file list, from the
 * intent into a CloudSpaceDataHolder. It then hands that holder and a CloudSpaceOperationPresenter
 * to CloudSpaceScrollLayout, which receives the lifecycle, layout and orientation events forwarded
 * here. The presenter reports delete and download results back through the View callbacks, which
 * update the download badge, the icon animation and the file list. initData must finish before the
 * scroll layout is built, because the layout reads the holder's serial, channel, paging flags and
 * selected position.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.content.Intent
import android.content.res.Configuration
import android.graphics.RectF
import android.graphics.drawable.AnimationDrawable
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import com.oblatix.xrouter.XRouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.videogo.back.R
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.eventbus.cloudspace.CloudSpaceFileDeleteEvent
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.ui.cloudSpace.handle.YsSpaceHandler
import com.videogo.playbackcomponent.ui.cloudSpace.playViewControl.CloudSpacePlayListener
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationContact
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceOperationPresenter
import com.videogo.remoteplayback.RemoteListUtil
import com.videogo.util.CommonUtils
import com.videogo.util.LogUtil
import com.videogo.util.ToastUtils
import com.videogo.widget.EZPasswordUtils
import com.videogo.xrouter.navigator.AccountNavigator

import org.greenrobot.eventbus.EventBus

class CloudSpacePlayActivity : BasePlayerActivity(),CloudSpacePlayListener,CloudSpaceOperationContact.View,View.OnClickListener{
    private val logTag = "playback_cloudspace_play"

    /**
     * Always points at the drawable currently set as the downloading icon's background, so it is
     * read again whenever that background resource is replaced.
     */
    private var downloadingAnimation: AnimationDrawable?=null
    private var currentFile:CloudSpaceFile?=null
    /**
     * Shared with the scroll layout, and filled by initData before the layout exists.
     */
    private val dataHolder = CloudSpaceDataHolder()
    private lateinit var mOperationPresenter: CloudSpaceOperationContact.Presenter

    lateinit var mSpaceScrollLayout: CloudSpaceScrollLayout
    companion object {
        const val UPDATE_OSD = 1
        const val CTRL_HIDE = 2
        const val CTRL_HIDE_TIME = 5000L
        var gPasswordDialog: EZPasswordUtils? = null
        var gSpaceHandler: YsSpaceHandler? = null
    }
    override fun getMainLayout(): View = findViewById(R.id.main_layout)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.cloudspace_play_activity)
        findViewById<RelativeLayout>(R.id.cloudspace_down_layout).setOnClickListener(this)
        initData()
        // Assumes the downloading ImageView's background is an AnimationDrawable; any other
        // drawable throws ClassCastException here.
        downloadingAnimation = findViewById<ImageView>(R.id.downloading).background as AnimationDrawable
        mOperationPresenter = CloudSpaceOperationPresenter(this,this)
        mSpaceScrollLayout = CloudSpaceScrollLayout(this,findViewById(R.id.scroll_play_layout),dataHolder,this,mOperationPresenter)
    }

    override fun onDestroy() {
        mSpaceScrollLayout.onDestroy()
        mOperationPresenter.onRelease()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        mSpaceScrollLayout.onResume()
        // Downloads may have ended while paused, so a count of 0 stops the animation; the badge is
        // refreshed either way, e.g. two active downloads show "2".
        val count = mOperationPresenter.getDownloadingCount()
        if (0 == count) {
            downloadFinished()
        }
        updateDownloadCount(count)
    }
    override fun onPause() {
        super.onPause()
        mSpaceScrollLayout.onPause()
    }

    fun initData() {
        val sListJson = intent.getStringExtra("com.videogo.EXTRA_CLOUDFILE_INFO")
        val fileType = intent.getIntExtra("com.videogo.EXTRA_CLOUDFILE_TYPE", 0)
        val gson = Gson()
        if (sListJson != null && sListJson.isNotEmpty()) {
            try {
                currentFile = gson.fromJson(sListJson, CloudSpaceFile::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.errorLog(logTag, "parse spacefile list error. $e")
                finish()
            }
        }
        val files: String?
        if (fileType != 120003) {
            files = getIntent().getStringExtra("com.videogo.EXTRA_CLOUDFILE_LIST")
            dataHolder.deviceSerial = getIntent().getStringExtra("com.videogo.EXTRA_PARENT_SERIAL") ?: ""
            dataHolder.channelNo = getIntent().getIntExtra("com.videogo.EXTRA_CHANNEL_NO", 0)
            dataHolder.isHasPrevPage = getIntent().getBooleanExtra("com.videogo.EXTRA_CLOUDSPACE_HASPREV", true)
            dataHolder.isHasNextPage = getIntent().getBooleanExtra("com.videogo.EXTRA_CLOUDSPACE_HASNEXT", true)
            dataHolder.isHideProgress = getIntent().getBooleanExtra("com.videogo.EXTRA_CLOUDSPACE_SHOWPROGRESS", false)
        }else{
            files = null
            dataHolder.deviceSerial = currentFile?.devId ?: ""
            dataHolder.channelNo = currentFile?.channelNo ?: 0
            dataHolder.isHasPrevPage = false
            dataHolder.isHasNextPage = false
            dataHolder.isHideProgress = false
        }
        if (files != null && files.length > 0) {
            try {
                // TypeToken keeps the generic element type for Gson; null entries are dropped
                // before they reach the holder.
                val type = object : TypeToken<List<CloudSpaceFile?>?>() {}.type
                val list = gson.fromJson<List<CloudSpaceFile?>>(files, type)
                dataHolder.addSpaceFiles(list.filterNotNull())
            } catch (e: Exception) {
                e.printStackTrace()
                LogUtil.errorLog(logTag, "parse spacefile list error. $e")
            }
        }
        // Falls back to a one-file list of the current file, and throws NullPointerException if
        // that file is also missing.
        if (dataHolder.spaceFileCount == 0) {
            val fileList = ArrayList<CloudSpaceFile>()
            fileList.add(currentFile ?: throw NullPointerException())
            dataHolder.addSpaceFiles(fileList)
        }
        val fileList = dataHolder.spaceFileList
        // Finds the current file by fileId. With a previous page the index is shifted by one: a
        // match at index 2 gives selectedPosition 3. Without a match, selectedPosition keeps the
        // holder's own value.
        var i = 0
        val cnt = fileList.size - 1
        while (i <= cnt) {
            val file = fileList[i]
            if (file?.fileId == currentFile!!.fileId) {
                dataHolder.selectedPosition = if (dataHolder.isHasPrevPage) i + 1 else i
                break
            }
            i++
        }
    }
    override fun onPlayViewLayoutChanged(rectF: RectF) {
        mSpaceScrollLayout.playViewLayoutChanged(rectF)
    }

    override fun onClickBack() {
        onBackPressed()
    }

    override fun onBackPressed() {
        // In landscape, back only returns to portrait. Otherwise it returns the encrypted password
        // as "cloud_pwd" with RESULT_OK and releases the scroll layout before finishing.
        if (isLandscape) {
            screenOrientationPortrait()
        } else {
            val intent = Intent()
            intent.putExtra("cloud_pwd", encryptPassword)
            setResult(RESULT_OK, intent)
            mSpaceScrollLayout.onRelease()
            super.onBackPressed()
        }
    }
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The size is read after the change. Portrait removes 44dp from the height before
        // updateRadio, e.g. 1920 px at density 3 gives 1920 − 132 = 1788. Landscape sets the
        // fullscreen and no-limits flags, and portrait clears them.
        val dm = DisplayMetrics()
        val windowManager = getWindowManager()
        windowManager.defaultDisplay.getMetrics(dm)
        var height = dm.heightPixels
        val width = dm.widthPixels
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            val attrs = window.attributes
            attrs.flags = attrs.flags or WindowManager.LayoutParams.FLAG_FULLSCREEN
            window.attributes = attrs
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        } else {
            height -= CommonUtils.dip2px(this, 44F)
            val attrs = window.attributes
            attrs.flags = attrs.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN.inv()
            window.attributes = attrs
            window.clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
        mSpaceScrollLayout.updateRadio(width, height)
        mSpaceScrollLayout.onConfigurationChanged(newConfig)
    }

    override fun onClick(v: View?) {
        if (v?.id == R.id.cloudspace_down_layout) {
            // The download area opens the images manager screen through the router.
            XRouter.getRouter().create(AccountNavigator::class.java).toImagesManagerActivity()
        }
    }

    private fun startDownloadAnimation() {
        // Resetting the resource creates a new drawable object, so the field is read again;
        // otherwise start() would act on a drawable that is no longer shown. Nothing happens while
        // it is already running.
        if (downloadingAnimation != null && !downloadingAnimation?.isRunning!!) {
            findViewById<ImageView>(R.id.downloading)
                .setBackgroundResource(R.drawable.downback_ani_selector)
            downloadingAnimation =
                findViewById<ImageView>(R.id.downloading).background as AnimationDrawable
            downloadingAnimation!!.start()
        }
    }
    private fun stopDownloadAnimation() {
        // Swaps in the static selector and reads the background again so the field matches the
        // view. That background must also cast to AnimationDrawable.
        if (downloadingAnimation != null && downloadingAnimation?.isRunning!!) {
            downloadingAnimation!!.stop()
            findViewById<ImageView>(R.id.downloading).setBackgroundResource(R.drawable.downback_anitem_selector)
            downloadingAnimation =
                findViewById<ImageView>(R.id.downloading).background as AnimationDrawable
        }
    }
    override fun updateDownloadCount(size: Int) {
        val download = findViewById<TextView>(R.id.downloading_number)
        // A count of zero hides the badge, but its text is still set to "0".
        if (size == 0) {
            download.visibility = View.GONE
        } else {
            download.visibility = View.VISIBLE
        }
        download.text = size.toString()
    }
    /**
     * True only when the intent extra asked for it; it is always false for type 120003.
     */
    override fun onHideProgress(): Boolean {
        return dataHolder.isHideProgress
    }

    /**
     * The message is ignored; the base wait dialog is shown as is.
     */
    override fun showWaitingDialog(msg: String?) {
        showWaitDialog()
    }

    override fun dismissWaitingDialog() {
        dismissWaitDialog()
    }

    override fun showToast(toast: String) {
        ToastUtils.show(this, toast, Toast.LENGTH_SHORT)
    }

    override fun showToast(stringId: Int) {
        showToast(getString(stringId))
    }

    override fun deleteFileSuccess(fileInfo: CloudSpaceFile) {
        removeFile(fileInfo)
        showToast(R.string.playback_common_delete_success)
        // Other screens learn of the deletion through the event, which carries only the fileId.
        EventBus.getDefault().post(CloudSpaceFileDeleteEvent(fileInfo.fileId))
    }

    override fun deleteFileFailed(fileInfo: CloudSpaceFile) {
        showToast(R.string.playback_common_delete_failed)
    }

    override fun downLoadVideoSuccess(fileInfo: CloudSpaceFile) {
        showDownloadProgress(fileInfo)
    }

    override fun downLoadFileSuccess(fileInfo: CloudSpaceFile) {
    }

    override fun downloadProgressChanged(progress: Float) {
    }

    override fun downloadFinished() {
        stopDownloadAnimation()
    }

    override fun downLoadFileFailed(fileInfo: CloudSpaceFile) {
        showToast(getString(R.string.playback_common_delete_failed))
    }

    /**
     * Shows the download entry and starts the icon animation; it stops only in downloadFinished.
     */
    private fun showDownloadProgress(fileInfo: CloudSpaceFile?) {
        findViewById<RelativeLayout>(R.id.cloudspace_down_layout).visibility = View.VISIBLE
        startDownloadAnimation()
    }

    /**
     * Finishes the activity once the last file is gone; otherwise the scroll layout refresh is
     * posted with runOnUiThread, so it runs on the UI thread.
     */
    private fun removeFile(fileInfo: CloudSpaceFile) {
        dataHolder.removeSpaceFile(fileInfo)
        if (dataHolder.spaceFileCount == 0) {
            finish()
        } else {
            runOnUiThread {
                mSpaceScrollLayout.updateData()
            }
        }
    }
    /**
     * Worked out again on each read from the holder's serial and the current file's checkSum;
     * onBackPressed returns it as the result.
     */
    val encryptPassword: String?
        get() {
            return RemoteListUtil.getEncryptRemoteListPicPasswd(
                dataHolder.deviceSerial,
                currentFile?.checkSum
            )
        }
}
