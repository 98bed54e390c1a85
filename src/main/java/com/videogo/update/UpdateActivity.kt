/*
 * Shows the result of an app version check and drives downloading and installing the update
 * package. onCreate builds the presenter, shows the checking panel, asks for a version check and
 * registers a content observer on the downloads provider. The presenter answers through
 * onCheckVersion, which picks a panel or closes the screen; for a new version, initNewVersionView
 * fills in the texts and wires the button. Download changes wake the observer, which schedules
 * polling of DownloadManager on a background scheduler; polls post byte counts to downLoadHandler,
 * which turns them into a percentage for onDownloadProgress. apkExists and forceUpdate, set by the
 * check, decide whether the button downloads or installs and whether leaving exits the app.
 */
package com.videogo.update

import android.app.DownloadManager
import android.content.Intent
import android.database.ContentObserver
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.common.ActivityStack
import com.videogo.model.v3.configuration.IClientVersionInfo
import com.videogo.privacy.PrivacyResolver
import com.videogo.ui.BaseActivity
import com.videogo.util.GlobalVariable
import com.videogo.util.Utils
import com.videogo.widget.TitleBar
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

@Route(path = "/update/UpdateActivity", extras = 5)
class UpdateActivity : BaseActivity<UpdateContract.Presenter>(), UpdateContract.View {
    /**
     * True when a downloaded package is ready to install; set from the check result, set at 100%
     * progress and cleared in onResume if the file is gone. onDownloadClick uses it to choose
     * between downloading and installing.
     */
    private var apkExists: Boolean = false
    /**
     * True only for check result 1; it changes the button text and makes the back button exit the
     * app.
     */
    private var forceUpdate: Boolean = false

    // 版本信息实例
    private var versionInfo: IClientVersionInfo? = null

    //安装包大小
    private var packageSize: Long = 0
    // 是否显示过强制升级界面，显示过则返回时退出应用
    private var forceUpdateShown = false
    /**
     * Assigned in onCreate before checkVersion runs, and finish also reads it.
     */
    private lateinit var mPresenter: UpdatePresenter
    private var backButton: Button? = null
    /**
     * Assigned in registerDownloadObserver and needed again by unregisterDownloadObserver in
     * onDestroy.
     */
    private lateinit var mObserver: ContentObserver
    /**
     * A single worker thread runs the progress polls off the main thread; releaseScheduler shuts
     * it down.
     */
    private val scheduler: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()

    val HANDLE_DOWNLOAD = 0x01

    /**
     * Created on the thread that builds the activity, so handleMessage and the observer's onChange
     * run on that thread's looper and may touch views.
     */
    var downLoadHandler: Handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            super.handleMessage(msg)
            if (HANDLE_DOWNLOAD != msg.what) {
                // ignore what
                return
            }
            // arg1 is bytes downloaded and arg2 the total size; both are -1 when the query found
            // no row, so such messages are dropped here.
            val downloadedSoFar = msg.arg1
            if (downloadedSoFar < 0) {
                return
            }
            val total = msg.arg2
            if (total <= 0) {
                return
            }
            // Multiplying by 100L moves the math to Long, so large byte counts cannot overflow
            // Int: 15,000,000 of 30,000,000 bytes gives 1,500,000,000 / 30,000,000 = 50.
            val percent = downloadedSoFar * 100L / total
            onDownloadProgress(percent)
        }
    }

    private val downloadProgressTask: Runnable = Runnable { checkDownloadProgress() }

    /**
     * Polls the download whose id is held in GlobalVariable and forwards bytes, total and status
     * to the handler. When no row exists, -1 <= -1 still posts a message, which the handler then
     * ignores. When bytes exceed the reported total, pending handler messages are cleared instead.
     */
    private fun checkDownloadProgress() {
        val id: Long = GlobalVariable.UPDATE_DOWNLOAD_ID.get()
        val result = queryDownloadStatus(id)
        if (result[0] <= result[1]) {
            downLoadHandler.sendMessage(
                downLoadHandler.obtainMessage(HANDLE_DOWNLOAD, result[0],
                    result[1], result[2]))
        } else {
            downLoadHandler.removeCallbacksAndMessages(null)
        }
    }

    /**
     * Returns bytes downloaded, total bytes and status, in that order. If the cursor is null or
     * empty, the defaults -1, -1 and 0 are returned. The cursor is closed in finally, even when a
     * column lookup throws.
     */
    private fun queryDownloadStatus(id: Long): IntArray {
        val bytesAndStatus = intArrayOf(-1, -1, 0)
        val query: DownloadManager.Query = DownloadManager.Query().setFilterById(id)
        var c: Cursor? = null
        try {
            c = FileDownloadManager.getInstance().getDM(this).query(query)
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] =
                    c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            if (c != null) {
                c.close()
            }
        }
        return bytesAndStatus
    }

    /**
     * Shutting down stops later polls, and clearing the handler keeps already-queued progress
     * messages from reaching the button after destroy.
     */
    private fun releaseScheduler() {
        if (!scheduler.isShutdown) {
            scheduler.shutdown()
        }
        downLoadHandler.removeCallbacksAndMessages(null)
    }

    /**
     * 处理下载按钮的点击
     */
    fun onDownloadClick() {
        // A fresh download also resets the button to state 0 before progress arrives.
        if (!apkExists) {
            // 重新下载或者第一次下载
            mPresenter.startDownload()
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).state = 0
        } else {
            // 安装
            mPresenter.installApk()
        }
    }

    /**
     * 初始化最新版本视图
     */
    private fun initNewVersionView() {
        // Called only from onCheckVersion, right after it stores versionInfo.
        packageSize = versionInfo!!.getUpdatePackageSize()
        (findViewById<View>(R.id.tv_version) as TextView).append(versionInfo!!.getLatestVersion())
        // 根据是否为补丁包，设置安装包大小提示
        if (versionInfo!!.isUpdatePatch()) {
            (findViewById<View>(R.id.tv_package_size) as TextView).setText(R.string.install_patch_size)
        } else {
            (findViewById<View>(R.id.tv_package_size) as TextView).setText(R.string.install_package_size)
        }
        (findViewById<View>(R.id.tv_package_size) as TextView).append(
            Utils.bytes2MB(
                packageSize
            )
        )

        // 添加更新日志
        val changeLog: String = versionInfo!!.getChangeLog()
        // "\\n" is a regex for a newline; Kotlin's split keeps trailing empty strings, so
        // dropLastWhile trims them: "a\nb\n" gives ["a", "b"].
        val updateLogs = changeLog.split("\\n".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
        (findViewById<View>(R.id.version_feature_view) as VersionFeatureView).setUpData(updateLogs)

        (findViewById<View>(R.id.download_button) as DownloadProgressButton).setMaxProgress(100)

        // Button text depends on whether a package is already present, then on whether the update
        // is forced.
        if (apkExists) {
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(resources.getString(R.string.install_now))
        } else {
            if (forceUpdate) {
                // Remembered so that onBackPressed exits the app once the forced screen was shown.
                forceUpdateShown = true
                (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(resources.getString(R.string.force_download))
                // In forced mode the title bar's back button exits the app instead of calling
                // finish.
                backButton?.setOnClickListener(View.OnClickListener { mPresenter.exitApp() })
            } else {
                (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(resources.getString(R.string.update_download_now))
                // When the presenter reports download status 4 on an optional update, the update
                // is cancelled and the status set to 3; finish takes the same step.
                if (mPresenter.getDownLoadStatus() == 4) {
                    mPresenter.cancelUpdate()
                    mPresenter.setDownLoadStatus(3)
                }
            }
        }
        (findViewById<View>(R.id.download_button) as DownloadProgressButton).setOnClickListener(
            View.OnClickListener { onDownloadClick() })
    }

    /**
     * Watches the downloads URI and its descendants, so any change under it reaches
     * DownloadChangeObserver.
     */
    private fun registerDownloadObserver() {
        mObserver = DownloadChangeObserver()
        PrivacyResolver.registerContentObserver(
            contentResolver,
            Uri.parse("content://downloads/my_downloads"),
            true,
            mObserver)
    }

    private fun unregisterDownloadObserver() {
        contentResolver.unregisterContentObserver(mObserver)
    }

    /**
     * Built with downLoadHandler, so change callbacks are delivered through that handler's looper.
     */
    inner class DownloadChangeObserver : ContentObserver(downLoadHandler) {
        /**
         * 当所监听的Uri发生改变时，就会回调此方法
         */
        override fun onChange(selfChange: Boolean) {
            // Every change notification schedules its own task that polls every 10 ms, starting at
            // once; none of them is cancelled until releaseScheduler shuts the scheduler down.
            scheduler.scheduleAtFixedRate(downloadProgressTask, 0, 10, TimeUnit.MILLISECONDS)
        }
    }

    /**
     * Always reports RESULT_OK to the caller. Reached from the back button and from the error and
     * offline check results.
     */
    override fun finish() {
        setResult(RESULT_OK)
        if (mPresenter.getDownLoadStatus() == 4) {
            mPresenter.cancelUpdate()
            mPresenter.setDownLoadStatus(3)
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).state = 2
        }
        super.finish()
    }

    fun initViews() {
        // 标题栏设置
        (findViewById<View>(R.id.title_bar) as TitleBar).setTitle(R.string.check_new_version)

        // Until the check returns, only the checking panel is visible.
        backButton = (findViewById<View>(R.id.title_bar) as TitleBar).addBackButton(View.OnClickListener { finish() })
        (findViewById<View>(R.id.is_checking_view) as LinearLayout).visibility = View.VISIBLE
        (findViewById<View>(R.id.is_latest_view) as LinearLayout).visibility = View.GONE
        (findViewById<View>(R.id.has_new_version_view) as LinearLayout).visibility = View.GONE
    }

    // 检查结果
    override fun onCheckVersion(
        resultType: Int,
        version: IClientVersionInfo?,
        isApkExist: Boolean,
    ) {
        // 0 and 1000 show the up-to-date panel; 1 is a forced update and 2 an optional one; -1 and
        // 100 show a toast and close. Any other value leaves the checking panel showing.
        if (resultType == 0) {
            // 无新版本
            showToast(R.string.about_page_version_no_update)
            // 显示最新版本页面
            (findViewById<View>(R.id.is_latest_view) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.is_checking_view) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.has_new_version_view) as LinearLayout).visibility = View.GONE
        } else if (resultType == 1) {
            // 需要强制更新
            this.versionInfo = version
            forceUpdate = true
            // Set before initNewVersionView, which reads apkExists and forceUpdate to choose the
            // button text.
            apkExists = isApkExist
            (findViewById<View>(R.id.is_latest_view) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.is_checking_view) as LinearLayout).visibility = View.GONE
            // 显示新版本页面
            (findViewById<View>(R.id.has_new_version_view) as LinearLayout).visibility = View.VISIBLE
            initNewVersionView()
        } else if (resultType == 2) {
            // 需要可选更新
            //判断版本更新的时候发送广播
            val intent1 = Intent()
            // Sent through LocalBroadcastManager, so only receivers in this app process get it.
            intent1.action = "com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION"
            LocalBroadcastManager.getInstance(this).sendBroadcast(intent1)

            this.versionInfo = version
            forceUpdate = false
            apkExists = isApkExist
            (findViewById<View>(R.id.is_latest_view) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.is_checking_view) as LinearLayout).visibility = View.GONE
            // 显示新版本页面
            (findViewById<View>(R.id.has_new_version_view) as LinearLayout).visibility = View.VISIBLE
            initNewVersionView()
        } else if (resultType == -1) {
            // 获取版本出错
            showToast(R.string.version_check_fail)
            finish()
        } else if (resultType == 100) {
            // 没有网络，弹出离线提示
            showToast(R.string.offline_warn_text)
            finish()
        } else if (resultType == 1000) {
            showToast(R.string.about_page_version_no_update)
            // 显示最新版本页面
            (findViewById<View>(R.id.is_latest_view) as LinearLayout).visibility = View.VISIBLE
            (findViewById<View>(R.id.is_checking_view) as LinearLayout).visibility = View.GONE
            (findViewById<View>(R.id.has_new_version_view) as LinearLayout).visibility = View.GONE
        }
    }

    /**
     * The package file is checked again on return. If it is missing, the button goes back to its
     * download text and state 0, and the next click starts a new download.
     */
    override fun onResume() {
        super.onResume()
        if (apkExists) {
            if (UpdateUtils.isApkExist(this)) {
                (findViewById<View>(R.id.download_button) as DownloadProgressButton).state = 3
                (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(resources.getString(R.string.install_now))
            } else {
                // 安装包不存在时，恢复下载文案
                apkExists = false
                if (forceUpdate) {
                    (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(
                        resources.getString(R.string.force_download))
                } else {
                    (findViewById<View>(R.id.download_button) as DownloadProgressButton).setCurrentText(
                        resources.getString(R.string.update_download_now))
                }
                (findViewById<View>(R.id.download_button) as DownloadProgressButton).state = 0
            }
        }
    }

    /**
     * Only a RESULT_OK reply to REQUEST_INSTALL leads to another install attempt; other results
     * are ignored.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                REQUEST_INSTALL -> {
                    mPresenter.installApk()
                }
            }
        }
    }

    override fun onBackPressed() {
        // exitApp runs first, and the normal back handling still follows it.
        if (forceUpdateShown) {
            // 强制升级
            mPresenter.exitApp()
        }
        super.onBackPressed()
    }

    // 检查版本
    private fun checkVersion() {
        mPresenter.checkVersion()
    }

    // 下载进度
    override fun onDownloadProgress(progress: Long) {
        // The button stays disabled while progress is below 100.
        if (progress < 100 && (findViewById<View>(R.id.download_button) as DownloadProgressButton).isEnabled) {
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).setEnabled(false)
        }
        // Any progress update puts the button into state 1.
        if ((findViewById<View>(R.id.download_button) as DownloadProgressButton).state != 1) {
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).state = 1
        }
        // Reaching 100 marks the package as present and enables the button, so the next click
        // installs.
        if (progress >= 100) {
            apkExists = true
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).setEnabled(true)
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).setProgressText(100)
        } else {
            (findViewById<View>(R.id.download_button) as DownloadProgressButton).setProgressText(
                progress)
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both the observer and the scheduler are released, so no more polls or progress messages
        // arrive after destroy.
        unregisterDownloadObserver()
        releaseScheduler()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityStack.getInstance().addSingleActivity(localClassName, this)
        setContentView(R.layout.activity_update)
        // The presenter must exist before checkVersion. The observer is registered last, after the
        // check has been requested.
        mPresenter = UpdatePresenter(this)
        initViews()
        checkVersion()
        registerDownloadObserver()
    }

    companion object {
        /** 安装请求码 */
        private val REQUEST_INSTALL = 4096
    }

}
