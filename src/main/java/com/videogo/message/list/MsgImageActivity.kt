/*
 * Displays a message picture full screen in a zoomable gallery. initData parses the message, which
 * arrives as a JSON string extra, into a list of at most one item and reads the image mode.
 * initPictureGallery then passes both to MsgImageGalleryAdapter, together with the screen and
 * status-bar sizes, and wires up the gallery. A tap on the gallery or the surrounding layout
 * closes the screen through onBackPressed. Changing to landscape or portrait switches between the
 * full-screen and forced non-full-screen window flags.
 */
package com.videogo.message.list

import android.content.res.Configuration
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.main.RootActivity
import com.videogo.message.R
import com.videogo.model.v3.message.MsgInfo
import com.videogo.util.JsonUtils
import com.videogo.util.Utils
import com.videogo.widget.sdk.AdapterView
import com.videogo.widget.zoomgallery.ZoomGallery

@Route(path = "/message/MsgImageActivity", extras = 5)
class MsgImageActivity : RootActivity() {
    private var mMsgInfoList: MutableList<MsgInfo> = ArrayList()
    /**
     * Updated by the gallery's selection listener; it is still 0 when setSelection runs, so the
     * gallery opens on the first item.
     */
    private var mSelectIndex = 0
    private var adapter: MsgImageGalleryAdapter? = null
    /**
     * Becomes 0 when the intent lacks the extra; it is passed to the adapter unchanged.
     */
    private var imageMode = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.msg_image_activity)
        initData()
        initViews()
    }

    override fun onResume() {
        super.onResume()
    }

    fun initData() {
        val extraJsonStr = intent.getStringExtra("com.videogo.EXTRA_MSG_INFO")
        var msgInfo: MsgInfo? = null
        // A parse failure is caught and printed, leaving msgInfo null, so the list stays empty
        // instead of the screen crashing.
        try {
            msgInfo = JsonUtils.fromJson(extraJsonStr, MsgInfo::class.java)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (null != msgInfo) {
            mMsgInfoList.add(msgInfo)
        }
        imageMode = intent.getIntExtra("com.videogo.EXTRA_MSG_IMAGE_MODE", 0)
    }

    fun initViews() {
        initPictureGallery()
    }

    override fun onBackPressed() {
        // If the inherited back handling throws, the activity is finished directly so that the
        // user can still leave.
        try {
            super.onBackPressed()
        } catch (e: Exception) {
            finish()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Landscape adds FLAG_FULLSCREEN and clears FLAG_FORCE_NOT_FULLSCREEN, and portrait does
        // the reverse, so after either change only one of the two flags is set. Other orientation
        // values leave the window unchanged.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                // 设置全屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                // 取消强制非全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }

            Configuration.ORIENTATION_PORTRAIT -> {
                // 不设置全屏
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                // 取消全屏
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
        }

    }

    fun initPictureGallery() {
        adapter = MsgImageGalleryAdapter(this, mMsgInfoList, this.imageMode)
        // The screen and status-bar sizes are set before the adapter is attached to the gallery a
        // few lines below.
        adapter!!.setScreenWidthHeight(Utils.getScreenWidth(this), Utils.getScreenHeight(this))
        adapter!!.setStatusBarHeight(Utils.getStatusBarHeight(this))
        findViewById<ZoomGallery>(R.id.msgImageGallery).isVerticalFadingEdgeEnabled = false
        findViewById<ZoomGallery>(R.id.msgImageGallery).isHorizontalFadingEdgeEnabled = false
        findViewById<ZoomGallery>(R.id.msgImageGallery).adapter = adapter
        // Fling is turned off; the list that initData builds holds at most one message.
        findViewById<ZoomGallery>(R.id.msgImageGallery).setFlingEnable(false)
        findViewById<ZoomGallery>(R.id.msgImageGallery).onItemSelectedListener = object :
            AdapterView.OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>,
                view: View?,
                position: Int,
                id: Long
            ) {
                mSelectIndex = position
            }

            override fun onNothingSelected(parent: AdapterView<*>) {

            }
        }
        findViewById<ZoomGallery>(R.id.msgImageGallery).setSelection(mSelectIndex)
        // This listener and the one on the outer layout both route a tap to onBackPressed, so
        // tapping the image or the area around it closes the viewer.
        findViewById<ZoomGallery>(R.id.msgImageGallery).setOnClickListener {
            onBackPressed()
        }
        findViewById<FrameLayout>(R.id.msgImageLayout).setOnClickListener {
            onBackPressed()
        }
    }
}
