/*
 * Switches one device channel on a single screen between live preview and recorded playback, with
 * each mode supplied by a plugin whose views are inflated into shared container layouts.
 * setupPlayback builds a playback plugin and a live plugin from intent extras, places their views
 * and picks the visible pair; lifecycle calls, activity results and layout callbacks are then
 * fanned out to the plugins in mPlugins. Switching modes toggles view visibility and fades the
 * control bars, while a landscape time axis fragment in flutter_layout_19 is opened on request,
 * fed by EventBus and OSD time updates, and removed on rotation or back. A high-risk tips dialog
 * forces portrait before showing, and an optional shared-element animation scales a cover image in
 * on entry and back out on exit.
 */
package com.videogo.playerrouter

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.DisplayMetrics
import android.util.Log
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.view.Window
import android.view.WindowManager
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.BindView
import butterknife.ButterKnife
import com.alibaba.android.arouter.facade.annotation.Route
import com.videogo.baseplay.BasePlayerActivity
import com.videogo.baseplay.message.LivePlayCallback
import com.videogo.baseplay.message.OnMoveCheckCallback
import com.videogo.baseplay.message.RNBannerCheck
import com.videogo.baseplay.plugin.IPlayVideoPlugin
import com.videogo.baseplay.plugin.PlayVideoPlugin
import com.videogo.baseplay.ui.highrisk.HighRiskTipsDialogInterface
import com.videogo.eventbus.mixedevent.ApplicationSwitchEvent
import com.videogo.ezhybridnativesdk.EZReactContextManager
import com.videogo.ezhybridnativesdk.EZReactNativeUtils
import com.videogo.liveplay.listener.OnRecordReadyListener
import com.videogo.liveplay.ui.YsLivePlayCallBack
import com.videogo.liveplay.ui.YsLivePlayPlugin
import com.videogo.model.v3.cloud.CloudFile
import com.videogo.play.component.utils.Themis
import com.videogo.playbackcomponent.data.TimeLine
import com.videogo.playbackcomponent.ui.YsPlaybackPlugin
import com.videogo.playbackcomponent.ui.bus.YsPlaybackBusVideoListPage
import com.videogo.playbackcomponent.ui.highrisk.HighRiskTipsDialog
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDrap
import com.videogo.playbackcomponent.ui.playbackViewHolder.YsPlaybackViewDropListener
import com.videogo.playbackcomponent.ui.recordData.PlaybackType
import com.videogo.playbackcomponent.ui.recordData.YsPlaybackRecordData
import com.videogo.playbackcomponent.util.RNUtils
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.stat.HikStat
import com.videogo.ui.YsPlaybackLandTimeAxisDialog_old
import com.videogo.ui.YsPlaybackLandTimeAxisFragment
import com.videogo.ui.YsPreviewBackAdComponent
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.util.StatusBarUtil
import java.util.Calendar
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException

/**
 * Routed through ARouter under the path shown; also the listener for the landscape time axis
 * fragment and dialog, the playback plugin, the drag layout and the high-risk dialog, relaying
 * each callback to the matching plugin.
 */
@Route(path = "/previewback/PreviewbackActivity", extras = 5)
class PreviewBackActivity : BasePlayerActivity(), YsPlaybackLandTimeAxisFragment.LandTimeAxisListener,
    YsPlaybackLandTimeAxisDialog_old.LandTimeAxisListener, YsPlaybackPlugin.PlaybackInterface, YsPlaybackViewDropListener,
    HighRiskTipsDialogInterface {
    @BindView(R2.id.main_layout)
    lateinit var mMainLayout: ViewGroup

    @BindView(R2.id.play_parent_layout)
    lateinit var mPlayParentLayout: ViewGroup

    @BindView(R2.id.play_layout)
    lateinit var mPlayLayout: ViewGroup

    @BindView(R2.id.cloudad_layout)
    lateinit var mCloudAdLayout: ViewGroup

    @BindView(R2.id.business_layout)
    lateinit var mBusinessLayout: ViewGroup

    @BindView(R2.id.control_layout)
    lateinit var mControlLayout: ViewGroup

    @BindView(R2.id.other_layout)
    lateinit var mOtherLayout: ViewGroup

    @BindView(R2.id.landscape_layout)
    lateinit var mLandscapeLayout: ViewGroup

    /**
     * Created in onCreate; told about live play status, orientation, aspect ratio and every touch,
     * and released in onDestroy.
     */
    private  var adComponent: YsPreviewBackAdComponent? = null

    /**
     * Timeline guide overlay, shown by onTimelineGuide and closed by a tap on the alpha mask or by
     * a back press.
     */
    @BindView(R.id.fl_timeline_guide)
    lateinit var fl_timeline_guide: ViewGroup
    @BindView(R.id.tv_guide_ok)
    lateinit var tv_guide_ok: TextView
    @BindView(R.id.fl_timeline_guide_alpha)
    lateinit var fl_timeline_guide_alpha: ViewGroup
    @BindView(R.id.iv_timeline_guide)
    lateinit var iv_timeline_guide: ImageView
    /**
     * Dismissed and cleared on portrait rotation and before a new time axis is shown; while
     * non-null it also receives OSD times and makes isTimeAxisDialogShow report true.
     */
    private  var timeAxisDialog: YsPlaybackLandTimeAxisDialog_old? = null
    /**
     * Data of the channel being played, set in setupPlayback and replaced when the live plugin
     * changes channel; it drives the high-risk checks and the viewDrap construction, and null
     * skips both.
     */
    private  var playDataInfo: IPlayDataInfo? = null

    /**
     * Plugins in creation order, playback plugin first and live plugin second; a channel change
     * moves the new playback plugin to the end. Methods that target playback act on the first
     * YsPlaybackPlugin found.
     */
    private  var mPlugins: MutableList<IPlayVideoPlugin> = mutableListOf()

    /**
     * Its visibility is what back press checks to decide whether to close the time axis before
     * leaving landscape.
     */
    @BindView(R.id.flutter_layout_19)
    lateinit var flutter_layout_19: FrameLayout// 时间轴横屏容器

    override fun getMainLayout(): View {
        return mMainLayout//获取主布局
    }

    /**
     * Read from the intent in onCreate before setupPlayback, so it is ready when plugins build
     * their business views.
     */
    private var fromPage: String = ""  //获取从哪个页面跳转的
    private var viewDrap: YsPlaybackViewDrap? = null //横竖屏控件布局

    /**
     * Order matters: window features must be requested before setContentView, views must be bound
     * before setupPlayback adds plugin views, and setupPlayback must run before viewDrap is built
     * because it sets playDataInfo.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        HikStat.onEvent(18501)
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        // requestFeature has to come before setContentView; calling it after content is added
        // throws.
        window.requestFeature(Window.FEATURE_CONTENT_TRANSITIONS)
        window.requestFeature(Window.FEATURE_ACTIVITY_TRANSITIONS)
        setContentView(R.layout.activity_preview_back)
        ButterKnife.bind(this)

        adComponent = YsPreviewBackAdComponent(this)

        if (intent.getStringExtra("com.videogoEXTRA_FROM_PAGE") != null) {
            fromPage = intent.getStringExtra("com.videogoEXTRA_FROM_PAGE") ?: ""
        }
        setupPlayback()
        // The isRegistered check avoids the exception EventBus raises when the same subscriber
        // registers twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }

        // 横屏时不执行共享动画
        if (isLandscape) {
            shareElement.visibility = View.GONE
        } else {
            val shareElementName = intent.getStringExtra("com.videogo.EXTRA_SHARE_ELEMENT_NAME")
            val deviceLevel = Themis.judgeDeviceLevel(this)
            // Shared element mode needs both a non-empty element name in the intent and a Themis
            // device level of at least 1; otherwise the cover is hidden at once.
            shareElementMode = !TextUtils.isEmpty(shareElementName) && deviceLevel >= 1

            if (shareElementMode) {
                // The cover comes from a static bitmap in LocalInfo; when it is null the image
                // view keeps whatever the layout gives it.
                if (LocalInfo.cameraCoverBitmap != null) {
                    shareElement.setImageBitmap(LocalInfo.cameraCoverBitmap)
                }
                // A pre-draw listener fires after layout, the earliest point at which shareElement
                // has the width, height and screen position that applyShareElementTransform
                // divides by and subtracts.
                shareElement.viewTreeObserver.addOnPreDrawListener(PreviewBackActivityOnCreate1(this))
            } else {
                shareElement.visibility = View.GONE
            }
        }

         //上提布局
        playDataInfo?.let {
            // viewDrap exists only when playDataInfo is non-null; without it the orientation
            // updates below and the later scroll and ratio callbacks do nothing.
            viewDrap = YsPlaybackViewDrap(this, it,mPlayLayout,mLandscapeLayout)
            viewDrap?.setListener(this)
           }

        if (isLandscape) {
            viewDrap?.updateViewOnLandScape()
        } else {
            viewDrap?.updateViewOnPortrait()
        }

    }

    @BindView(R.id.iv_share_element)
    lateinit var shareElement: ImageView

    /**
     * Set in onCreate; decides whether a back press plays the shrink-out animation before
     * finishing.
     */
    internal var shareElementMode = false

    /**
     * Source bounds in screen pixels, read from the intent bundle in applyShareElementTransform
     * and reused by animateShareElementOut to shrink back to the same place.
     */
    private var shareElementLeft = 0

    private var shareElementTop = 0

    private var shareElementWidth = 0

    private var shareElementHeight = 0

    // 共享元素转场动画
    internal fun applyShareElementTransform() {
        // A missing bundle or key leaves each bound at 0, which scales the cover down to nothing.
        val shareElementBundle =
            intent.getBundleExtra("com.videogo.EXTRA_SHARE_ELEMENT_INFO")

        // 共享元素信息
        shareElementLeft = shareElementBundle?.getInt("com.videogo.EXTRA_SHARE_ELEMENT_LEFT") ?: 0
        shareElementTop = shareElementBundle?.getInt("com.videogo.EXTRA_SHARE_ELEMENT_TOP") ?: 0
        shareElementWidth = shareElementBundle?.getInt("com.videogo.EXTRA_SHARE_ELEMENT_WIDTH") ?: 0
        shareElementHeight = shareElementBundle?.getInt("com.videogo.EXTRA_SHARE_ELEMENT_HEIGHT") ?: 0

        // 初始布局
        val layoutW = shareElement.width
        val layoutH = shareElement.height
        // Scale is source size over the cover's laid-out size, e.g. a 360-pixel-wide source over a
        // 1080-pixel cover gives scaleX 0.333; float division means a zero layout size yields
        // Infinity or NaN, not an exception.
        val sx: Float = shareElementWidth * 1f / layoutW
        val sy: Float = shareElementHeight * 1f / layoutH
        shareElement.scaleX = sx
        shareElement.scaleY = sy
        // 获取view在屏幕上的位置
        val viewXY = IntArray(2)
        shareElement.getLocationOnScreen(viewXY)
        // Translation is the source's screen position minus the cover's own, e.g. source left 40
        // and cover left 0 give translationX 40.
        val left = shareElementLeft - viewXY[0]
        val top = shareElementTop - viewXY[1]
        shareElement.translationX = left.toFloat()
        shareElement.translationY = top.toFloat()
    }

    /**
     * Missing extras fall back to an empty serial, channel -1, calendar time 0, cloud and local
     * playback enabled, and local-first and quick playback off.
     */
    private fun setupPlayback() {
        val deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID") ?: ""
        val cameraNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1)
        val startPlayback = intent.getBooleanExtra("com.videogo.EXTRA_PLAYBACK_FLAG", false)
        val calenderTime = intent.getLongExtra("com.videogo.EXTRA_CALENDAR_TIME", 0L)
        var singlePlayback = intent.getBooleanExtra("com.videogo.EXTRA_SINGLE_PLAYBACK_FLAG", false)

        val enableCloudPlayback = intent.getBooleanExtra("com.videogo.EXTRA_ENABLE_CLOUD_FLAG", true)
        val enableLocalPlayback = intent.getBooleanExtra("com.videogo.EXTRA_ENABLE_LOCAL_FLAG", true)
        val enableLocalFirst = intent.getBooleanExtra("com.videogo.EXTRA_LOCAL_FIRST_FLAG", false)
        val quickPlayback = intent.getBooleanExtra("com.videogo.EXTRA_PLAYBACK_QUICK_FLAG", false)

        // A playback start for a channel that PlayDeviceManger does not list as a camera resource
        // is forced into single-playback mode.
        if (startPlayback && !PlayDeviceManger.INSTANCE.isCameraResource(deviceSerial, cameraNo)) {
            singlePlayback = true
        }

        // 高风险获取
        playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, cameraNo)

        // The last argument is true only when playback is requested, directly or in single mode,
        // with no calendar time, e.g. startPlayback true and EXTRA_CALENDAR_TIME absent give true,
        // while any non-zero calendar time gives false.
        val playbackPlugin = YsPlaybackPlugin(
            this, deviceSerial, cameraNo,
            calenderTime, singlePlayback,
            enableCloudPlayback, enableLocalPlayback,
            enableLocalFirst, quickPlayback,
            (startPlayback || singlePlayback) && calenderTime == 0L
        )
        playbackPlugin.setListener(this)
        mPlugins.add(playbackPlugin)

        // The live plugin's callback lets it replace the playback plugin on a channel change,
        // report status and aspect ratio to the ad component, and open the time axis.
        val ysLivePlayPlugin = YsLivePlayPlugin(
            this, deviceSerial, cameraNo, object : YsLivePlayCallBack {
                override fun onPlayItemChanged(deviceSerial: String?, camera_no: Int?) {
                    // Both values must be present; either one null ignores the change.
                    if (deviceSerial == null || camera_no == null) {
                        return
                    }

                    // The fragment in flutter_view is removed before the new channel's data is
                    // loaded.
                    supportFragmentManager.findFragmentById(R.id.flutter_view)?.let {
                        supportFragmentManager.beginTransaction().remove(it).commit()
                    }

                    playDataInfo = PlayDeviceManger.INSTANCE.getPlayDataInfo(deviceSerial, camera_no)

                    // Shows the high-risk dialog for the new channel when its data marks it high
                    // risk.
                    showHighRiskIfNeeded()

                    // The replacement starts with calendar time 0, not single, cloud and local
                    // enabled, not local first, not quick, and with the final flag false.
                    val playbackPlugin = YsPlaybackPlugin(
                        this@PreviewBackActivity,
                        deviceSerial, camera_no, 0, false, true, true, false, false, false
                    )
                    playbackPlugin.setListener(this@PreviewBackActivity)
                    // Only these four views are built for the replacement, matching the four
                    // containers swapped in the loop below.
                    playbackPlugin.createPlayView(layoutInflater, mPlayLayout)
                    playbackPlugin.createControlView(layoutInflater, mControlLayout)
                    playbackPlugin.createBusView(layoutInflater, mBusinessLayout, fromPage)
                    playbackPlugin.createCloudAdView(layoutInflater, mCloudAdLayout)

                    // 用新的回放插件替换旧的回放插件
                    for (plugin in mPlugins) {
                        // The old plugin's listener is released and its views detached before the
                        // new views are added to the same containers.
                        if (plugin is YsPlaybackPlugin) {
                            plugin.releaseListener()
                            mPlayLayout.removeView(plugin.playView)
                            mControlLayout.removeView(plugin.controlView)
                            mCloudAdLayout.removeView(plugin.cloudAdView)
                            mBusinessLayout.removeView(plugin.busView)

                            // plugin 的预览播放视图
                            playbackPlugin.playView?.visibility = plugin.playView?.visibility ?: View.INVISIBLE
                            // Each new view takes over the old view's visibility, so a hidden
                            // playback stays hidden; an absent old view maps to INVISIBLE.
                            mPlayLayout.addView(playbackPlugin.playView)

                            // plugin 的控制视图
                            playbackPlugin.controlView?.visibility = plugin.controlView?.visibility ?: View.INVISIBLE
                            mControlLayout.addView(playbackPlugin.controlView)

                            // plugin 的业务视图
                            playbackPlugin.busView?.visibility = plugin.busView?.visibility ?: View.INVISIBLE
                            mBusinessLayout.addView(playbackPlugin.busView)

                            // plugin 的广告视图
                            playbackPlugin.cloudAdView?.visibility = plugin.cloudAdView?.visibility ?: View.INVISIBLE
                            mCloudAdLayout.addView(playbackPlugin.cloudAdView)

                            // Removing from mPlugins inside the for loop only works because the
                            // loop breaks right after; iterating on would throw
                            // ConcurrentModificationException.
                            mPlugins.remove(plugin)
                            plugin.release()
                            break
                        }
                    }
                    // The replacement goes to the end of mPlugins and is driven through onCreate
                    // and onResume by hand, since the activity's own calls for those steps have
                    // already run.
                    mPlugins.add(playbackPlugin)
                    playbackPlugin.onCreate()
                    playbackPlugin.onResume()


                    // viewDrap is rebuilt for the new channel data; when that data is null the
                    // previous viewDrap stays in place.
                    playDataInfo?.let {
                        viewDrap = YsPlaybackViewDrap(this@PreviewBackActivity, it,mPlayLayout,mLandscapeLayout)
                        viewDrap?.setListener(this@PreviewBackActivity)
                    }

                    if (isLandscape) {
                        viewDrap?.updateViewOnLandScape()
                    } else {
                        viewDrap?.updateViewOnPortrait()
                    }
                }

                override fun onLivePlayStatusChanged(status: Int) {
                    adComponent?.updatePlayStatus(status)
                }


                // Exactly 9 by 16 switches ads off and any other pair switches them on, e.g. 16 by
                // 9 enables them; the drag layout then recalculates its ratio.
                override fun playRatioChanged(width: Int, height: Int) {
                    adComponent?.let {
                        if (width == 9 && height == 16) {
                            it.setAdEnable(false)
                        } else {
                            it.setAdEnable(true)
                        }
                    }

                    updateRadio()
                }

                override fun onPlayWindowVerticalDragStatusChange(scrollState: Int) {

                }

                // Clears the fragment in flutter_view before leaving for multi-play.
                override fun beforeJumpToMultiPlay() {
                    supportFragmentManager.findFragmentById(R.id.flutter_view)?.let {
                        supportFragmentManager.beginTransaction().remove(it).commit()
                    }
                }

                // Opens the time axis with no preset type or time, so showTimeAxisDialog picks the
                // type from the available records.
                override fun onShowTimeLine() {
                    showTimeAxisDialog(null, null)
                }
            })

        mPlugins.add(ysLivePlayPlugin)

        // Every plugin is asked for all six view kinds; each non-null view is added as GONE and
        // only then made visible for the mode chosen by startPlayback.
        val inflater = this.layoutInflater
        // 将视图放在Activity
        for (plugin in mPlugins) {
            plugin.createPlayView(inflater, mPlayLayout)
            plugin.createControlView(inflater, mControlLayout)
            plugin.createOtherView(inflater, mOtherLayout)
            plugin.createCloudAdView(inflater, mCloudAdLayout)
            plugin.createBusView(inflater, mBusinessLayout, fromPage)
            plugin.createLandscapeView(inflater, mLandscapeLayout)
            // 预览播放
            if (plugin.playView != null) {
                plugin.playView?.visibility = View.GONE
                mPlayLayout.addView(plugin.playView)
            }
            // 业务类
            if (plugin.busView != null) {
                plugin.busView?.visibility = View.GONE
                mBusinessLayout.addView(plugin.busView)
            }
            // 控制条
            if (plugin.controlView != null) {
                plugin.controlView?.visibility = View.GONE
                mControlLayout.addView(plugin.controlView)
            }
            // 底部固定视图
            if (plugin.otherView != null) {
                plugin.otherView?.visibility = View.GONE
                mOtherLayout.addView(plugin.otherView)
            }
            // 录像回放广告
            if (plugin.cloudAdView != null) {
                plugin.cloudAdView?.visibility = View.GONE
                mCloudAdLayout.addView(plugin.cloudAdView)
            }
            // 横屏视图
            if (plugin.landscapeView != null) {
                plugin.landscapeView?.visibility = View.GONE
                mLandscapeLayout.addView(plugin.landscapeView)
            }

            // Without startPlayback the live plugin is on and visible, with its business view
            // INVISIBLE so its space is kept, while the playback plugin shows just its business
            // view.
            if (!startPlayback) {
                if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                    plugin.playView?.visibility = View.VISIBLE
                    plugin.controlView?.visibility = View.VISIBLE
                    plugin.otherView?.visibility = View.VISIBLE
                    plugin.landscapeView?.visibility = View.VISIBLE
                    plugin.busView?.visibility = View.INVISIBLE
                    plugin.cloudAdView?.visibility = View.GONE
                    plugin.pluginOn = true
                } else if (plugin.javaClass == YsPlaybackPlugin::class.java) {
                    plugin.busView?.visibility = View.VISIBLE
                }
            } else {
                // With startPlayback the playback plugin is on with play, control, business and ad
                // views shown; the live plugin stays off with all of its views hidden.
                if (plugin.javaClass == YsPlaybackPlugin::class.java) {
                    plugin.playView?.visibility = View.VISIBLE
                    plugin.controlView?.visibility = View.VISIBLE
                    plugin.busView?.visibility = View.VISIBLE
                    plugin.cloudAdView?.visibility = View.VISIBLE
                    plugin.pluginOn = true
                } else if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                    plugin.pluginOn = false
                }
            }
            // Each plugin's onCreate runs after its views are placed and their visibility is set.
            plugin.onCreate()
        }

        // 恢复旋转后的状态
        if (isLandscape) {
            // When the activity starts already in landscape, only the landscape container stays
            // visible and each plugin gets the current configuration, as onConfigurationChanged
            // would have done.
            adComponent?.changeScreen(false)
            mLandscapeLayout.visibility = View.VISIBLE
            mControlLayout.visibility = View.GONE
            mOtherLayout.visibility = View.GONE
            mCloudAdLayout.visibility = View.GONE
            mBusinessLayout.visibility = View.GONE
            for (plugin in mPlugins) {
                plugin.onConfigurationChanged(resources.configuration)
            }
        }

        // After 200 ms on the main thread, and only when playback was requested, the playback
        // plugins receive a drag status change with the values -1 and 2.
        Handler().postDelayed(object:Runnable{
            override fun run() {
                if(startPlayback){
                    this@PreviewBackActivity.onPlayWindowVerticalDragStatusChange(-1, 2)
                }
            }

        },200)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A null result intent is dropped before reaching any plugin.
        if (data == null) {
            return
        }
        for (plugin in mPlugins) {
            plugin.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Plugins are destroyed first, then the ad component is released, the EventBus subscription
     * removed and the React application unmounted before the React host is told of the destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        for (plugin in mPlugins) {
            plugin.onDestroy()
        }
        if (adComponent!=null){
            adComponent!!.release()
        }

        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }

        EZReactNativeUtils.unmountReactApplication(this)

        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostDestroy(this)
    }

    override fun onPause() {
        super.onPause()
        for (plugin in mPlugins) {
            plugin.onPause()
        }

        // Mirrors the activity's pause on the React Native instance manager, as onResume and
        // onDestroy do for their steps.
        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostPause(this)
    }


    override fun onResume() {
        super.onResume()
        for (plugin in mPlugins) {
            plugin.onResume()
        }

        EZReactContextManager.getReactNativeHost().reactInstanceManager.onHostResume(this, null)
    }

    override fun onStart() {
        super.onStart()
        for (plugin in mPlugins) {
            plugin.onStart()
        }
        // Checked on each start, so coming back to the screen can show the dialog again if it is
        // not already open.
        showHighRiskIfNeeded()
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        // changeScreen receives true only for portrait.
        adComponent?.changeScreen(newConfig.orientation== Configuration.ORIENTATION_PORTRAIT)
        // Landscape keeps only the landscape container; portrait restores the five portrait
        // containers and closes any landscape time axis fragment or dialog.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            mLandscapeLayout.visibility = View.VISIBLE
            mControlLayout.visibility = View.GONE
            mOtherLayout.visibility = View.GONE
            mCloudAdLayout.visibility = View.GONE
            mBusinessLayout.visibility = View.GONE

            viewDrap?.updateViewOnLandScape()
        } else {
            mLandscapeLayout.visibility = View.GONE
            mControlLayout.visibility = View.VISIBLE
            mOtherLayout.visibility = View.VISIBLE
            mCloudAdLayout.visibility = View.VISIBLE
            mBusinessLayout.visibility = View.VISIBLE

            hideTimeAxisFragment()
            if (timeAxisDialog != null) {
                timeAxisDialog?.dismiss()
                timeAxisDialog = null
            }

            viewDrap?.updateViewOnPortrait()

            // A high-risk dialog deferred in landscape is shown once back in portrait; the flag is
            // cleared first so it shows just once.
            if (highRiskPending) {
                highRiskPending = false
                showHighRiskDialog()
            }
        }


        // Plugins see the new configuration after the containers have been switched.
        for (plugin in mPlugins) {
            plugin.onConfigurationChanged(newConfig)
        }

    }


    override fun onStop() {
        super.onStop()
        for (plugin in mPlugins) {
            plugin.onStop()
        }
    }

    override fun onRestart() {
        super.onRestart()
        for (plugin in mPlugins) {
            plugin.onRestart()
        }
    }

    /**
     * Order of handling: in landscape, close the open time axis or else rotate to portrait; then
     * close the guide overlay; then let each plugin consume the press; only after that does the
     * screen leave.
     */
    override fun onBackPressed() {
        if (isLandscape) {
            if (flutter_layout_19.visibility == View.VISIBLE) {
                hideTimeAxisFragment()
                flutter_layout_19.visibility = View.GONE
                return
            }
            screenOrientationPortrait()
            return
        }

        if (fl_timeline_guide_alpha.getVisibility() == View.VISIBLE) {
            fl_timeline_guide_alpha.setVisibility(View.GONE)
            fl_timeline_guide.setVisibility(View.GONE)
            return
        }
        for (plugin in mPlugins) {
            // A plugin returning false has consumed the press, and later plugins are not asked.
            if (!plugin.onBackPressed()) {
                return
            }
        }

        supportFragmentManager.findFragmentById(R.id.flutter_view)?.let {
            supportFragmentManager.beginTransaction().remove(it).commit()
        }

        // If the exit animation throws, the press falls back to the default behaviour.
        if (shareElementMode) {
            try {
                animateShareElementOut()
            } catch (e: Exception) {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * Drag events go to every plugin, whether on or off.
     */
    override fun onDrapDown() {
        for (plugin in mPlugins) {
            plugin.onDrapDown()
        }
    }

    override fun onDrapUp() {
        for (plugin in mPlugins) {
            plugin.onDrapUp()
        }
    }

    /**
     * The base class handles the scroll first, then viewDrap moves its layout.
     */
    override fun onScrollDown(animation: Boolean) {
        super.onScrollDown(animation)
        viewDrap?.onScrollDown(animation)
    }

    override fun onScrollUp(animation: Boolean) {
        super.onScrollUp(animation)
        viewDrap?.onScrollUp(animation)
    }

    /**
     * Time axis picks go to the first YsPlaybackPlugin only: start playback at the chosen range,
     * move its timeline there, and switch the screen to playback if it was off.
     */
    override fun onLandScrollToTime(startTime: Long, stopTime: Long, playbackType: PlaybackType, cloudType: Int, checkSum: String?) {
        for (plugin in mPlugins) {
            if (plugin !is YsPlaybackPlugin) continue
            plugin.startPlayback(startTime, stopTime, playbackType, cloudType, checkSum)
            plugin.scrollToTime(startTime, playbackType)
            if (!plugin.pluginOn) {
                plugin.showPlaybackPlugin()
            }
            return
        }
    }

    /**
     * Same as the range version, but playback starts from a list of cloud files.
     */
    override fun onLandScrollToTime(
        cloudFiles: List<CloudFile>,
        startTime: Long,
        playbackType: PlaybackType,
        cloudType: Int,
        checkSum: String?
    ) {
        for (plugin in mPlugins) {
            if (plugin !is YsPlaybackPlugin) continue
            plugin.startPlayback(cloudFiles, startTime, playbackType, cloudType, checkSum)
            plugin.scrollToTime(startTime, playbackType)
            if (!plugin.pluginOn) {
                plugin.showPlaybackPlugin()
            }
            return
        }
    }

    /**
     * A no-record report also brings up playback if it was off.
     */
    override fun onLandNoRecord(noRecordTimes: Long?, playbackType: PlaybackType) {
        for (plugin in mPlugins) {
            if (plugin !is YsPlaybackPlugin) continue
            plugin.onNoRecord(noRecordTimes, playbackType)
            if (!plugin.pluginOn) {
                plugin.showPlaybackPlugin()
            }
            return
        }
    }

    override fun onGetDetailInfo(videoFile: CloudFile) {
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                plugin.onGetDetailInfo(videoFile)
                return
            }
        }
    }

    /**
     * Returns 0 when no viewDrap exists.
     */
    override fun onGetViewUpDistance(): Int {
        return viewDrap?.viewUpDistance ?: 0
    }

    /**
     * Falls back to the current time when no playback plugin exists.
     */
    override fun onGetCloudDay(playbackType: PlaybackType): Calendar {
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                return plugin.getCloudDay(playbackType)
            }
        }
        return Calendar.getInstance()
    }

    override fun onGetFilterStatus(playbackType: PlaybackType): Boolean {
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                return plugin.getFilterStatus(playbackType)
            }
        }
        return false
    }

    override fun onTimelineScaleChanged(playbackType: PlaybackType, scale: Double) {
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                plugin.onTimelineScaleChanged(playbackType, scale)
                return
            }
        }
    }

    /**
     * Only the channel held in playDataInfo can trigger the dialog; tips for any other serial are
     * ignored.
     */
    override fun onShowRighRiskTips(deviceSerial: String) {
        val data = playDataInfo ?: return
        if (data.playDeviceSerial == deviceSerial) {
            showHighRiskDialog()
        }
    }

    /**
     * Shows the guide and its mask, and attaches a click listener to the mask.
     */
    override fun onTimelineGuide(playbackType: PlaybackType?) {
        Log.i("sam", "onTimelineGuide")
        fl_timeline_guide.setVisibility(View.VISIBLE)
        fl_timeline_guide_alpha.setVisibility(View.VISIBLE)
        fl_timeline_guide_alpha.setOnClickListener(PreviewBackActivityOnTimelineGuide1(this))
    }

    /**
     * Going to the background makes each playback plugin call activeBackUp; foreground events are
     * ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ApplicationSwitchEvent) {
        if (!event.foreground) {
            for (plugin in mPlugins) {
                if (plugin is YsPlaybackPlugin) {
                    plugin.activeBackUp()
                }
            }
        }
    }

    /**
     * Cover data for cloud files reaches the landscape fragment only while one is attached; the
     * cast relies on showLandTimeAxisFragment being the one that fills flutter_layout_19.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(clouldInfoList: List<CloudFile>) {

        Log.i("sam", "onEventMainThread 横屏时间轴获取封面信息")
        if (supportFragmentManager.findFragmentById(R.id.flutter_layout_19) != null) {
            val fragment: YsPlaybackLandTimeAxisFragment =
                supportFragmentManager.findFragmentById(R.id.flutter_layout_19) as YsPlaybackLandTimeAxisFragment
            fragment.displayCloudVideoDetail(clouldInfoList)
        }
    }

    /**
     * Business views are exclusive: true shows the live plugin's and sets the playback plugin's
     * GONE, false does the reverse. Matching is by exact class, so subclasses are not touched.
     */
    override fun switchPlayBusView(liveplay: Boolean) {
        for (plugin in mPlugins) {
            if (plugin.javaClass == YsLivePlayPlugin::class.java) {
                if (liveplay) {
                    // 业务类
                    plugin.busView?.visibility = View.VISIBLE
                } else {
                    // 业务类
                    plugin.busView?.visibility = View.GONE
                }
            } else if (plugin.javaClass == YsPlaybackPlugin::class.java) {
                if (liveplay) {
                    plugin.busView?.visibility = View.GONE
                } else {
                    plugin.busView?.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun switchToPlayback(playbackPlugin: PlayVideoPlugin) {
        // If the first YsPlaybackPlugin in the list is not the caller, the switch is ignored; with
        // no playback plugin at all it goes ahead.
        if (!mPlugins.isEmpty()) {
            for (plugin in mPlugins) {
                val pluginCls = plugin.javaClass
                if (pluginCls != YsPlaybackPlugin::class.java) continue
                if (plugin != playbackPlugin) return
                break
            }
        }

        // Every plugin loses its play, landscape, business and ad views first; the control and
        // other views are handled by the animations below.
        for (plugin in mPlugins) {
            // 业务类
            plugin.playView?.visibility = View.GONE
            plugin.landscapeView?.visibility = View.GONE
            plugin.busView?.visibility = View.GONE
            plugin.cloudAdView?.visibility = View.GONE
            val pluginCls = plugin.javaClass
            if (pluginCls == YsLivePlayPlugin::class.java) {
                plugin.pluginOn = false

                // The live control bar fades from 1 to 0 over 300 ms and is then set GONE by
                // PlaybackEndActionListener.
                plugin.controlView?.alpha = 1f
                plugin.controlView?.animate()?.alpha(0f)?.setDuration(300)
                    ?.withEndAction(PlaybackEndActionListener(plugin))?.start()

                val otherView: View? = plugin.otherView
                if (otherView != null) {
                    // 切换到playback隐藏otherView
                    preHeight = otherView.height
                    // The live otherView's height is saved in preHeight and animated to 0 over 300
                    // ms, then set GONE; switchToLivePlay grows it back, e.g. 420 pixels shrinks
                    // from 420 to 0 and later returns from 0 to 420.
                    val valueAnimator = ValueAnimator.ofInt(preHeight, 0)
                    valueAnimator.setDuration(300).addUpdateListener(PlaybackUpdateListener(plugin))
                    valueAnimator.addListener(PlaybackAnimatorListener(plugin))
                    valueAnimator.start()
                }
            } else if (pluginCls == YsPlaybackPlugin::class.java) {
                // The playback plugin is switched on with its portrait views shown and its control
                // bar fading in from 0 to 1 over 300 ms.
                plugin.pluginOn = true
                plugin.playView?.visibility = View.VISIBLE
                plugin.controlView?.visibility = View.VISIBLE
                plugin.otherView?.visibility =   View.VISIBLE
                plugin.busView?.visibility = View.VISIBLE
                plugin.cloudAdView?.visibility = View.VISIBLE
                plugin.controlView?.alpha = 0f
                plugin.controlView?.animate()?.alpha(1f)?.setDuration(300)?.start()
            }
        }
    }

    /**
     * Mirror of switchToPlayback without the caller check: every plugin is hidden, the live plugin
     * is shown, and the playback control bar fades out.
     */
    override fun switchToLivePlay() {

        for (plugin in mPlugins) {
            // 业务类
            plugin.playView?.visibility = View.GONE
            plugin.otherView?.visibility = View.GONE
            plugin.landscapeView?.visibility = View.GONE
            plugin.busView?.visibility = View.GONE
            plugin.cloudAdView?.visibility = View.GONE
            val pluginCls = plugin.javaClass
            if (pluginCls == YsLivePlayPlugin::class.java) {
                plugin.pluginOn = true
                plugin.playView?.visibility = View.VISIBLE
                plugin.controlView?.visibility = View.VISIBLE
                plugin.otherView?.visibility = View.VISIBLE
                plugin.landscapeView?.visibility = View.VISIBLE
                plugin.busView?.visibility = View.INVISIBLE
                plugin.controlView?.alpha = 0f
                plugin.controlView?.animate()?.alpha(1f)?.setDuration(300)
                    ?.start()

                // The otherView regrows only when the plugin is not an RNBannerCheck or when its
                // check passes.
                val bannerPlugin =  ((plugin as? RNBannerCheck) == null || ((plugin as? RNBannerCheck)?.check() == true))

                if(bannerPlugin){
                    val otherView = plugin.otherView
                    if (otherView != null) {
                        // 切换到预览时，显示otherView
                        if (preHeight > 0) {
                            // A preHeight of 0, as before any switch to playback, skips the
                            // animation and leaves otherView at its current layout height.
                            val valueAnimator =
                                ValueAnimator.ofInt(0, preHeight)
                            valueAnimator.setDuration(300)
                                .addUpdateListener(LivePlayAnimatorUpdateListener(plugin))
                            valueAnimator.start()
                        }
                    }
                }
                // The drag layout is scrolled down with animation once live play is shown.
                onScrollDown(true)
            } else if (pluginCls == YsPlaybackPlugin::class.java) {
                // 业务类
                plugin.busView?.visibility = View.VISIBLE
                plugin.pluginOn = false
                // The playback control bar fades out over 300 ms and is then set GONE by
                // LivePlayEndActionListener.
                plugin.controlView?.animate()?.alpha(0f)?.setDuration(300)
                    ?.withEndAction(LivePlayEndActionListener(plugin))?.start()
            }
        }
    }

    /**
     * Any old dialog is dismissed first; then only the first YsPlaybackPlugin is used.
     */
    override fun showTimeAxisDialog(playbackType: PlaybackType?, targetTime: Long?) {
        if (timeAxisDialog != null) {
            timeAxisDialog!!.dismiss()
            timeAxisDialog = null
        }
        for (pluginInter in mPlugins) {
            if (pluginInter !is YsPlaybackPlugin) continue
            var showPlayType = playbackType
            // Without a given type: cloud if the plugin has cloud files, else history if it has
            // local files, else cloud, e.g. 0 cloud files and 3 local files pick HISTORY_PLAYBACK.
            if (playbackType == null) {
                val playRecordInfo = pluginInter.getPlayRecordInfo()
                if (playRecordInfo.cloudFiles.size > 0) {
                    showPlayType = PlaybackType.CLOUD_PLAYBACK
                } else if (playRecordInfo.localFiles.size > 0) {
                    showPlayType = PlaybackType.HISTORY_PLAYBACK
                }
            }
            if (showPlayType == null) {
                showPlayType = PlaybackType.CLOUD_PLAYBACK
            }

            val finalPlaybackType = showPlayType
            // The fragment appears only when the plugin's timeline request succeeds; the loop
            // breaks right away, so that callback may come later.
            pluginInter.triggerGetCurrentTimeLineInfo(
                finalPlaybackType,
                object : YsPlaybackBusVideoListPage.GetCurrentTimeLineInfoListener {
                    override fun onSuccess(type: PlaybackType, timeLine: TimeLine) {
                        showLandTimeAxisFragment(
                            this@PreviewBackActivity, pluginInter.playDataInfo,
                            pluginInter.getPlayRecordInfo(), finalPlaybackType, timeLine,
                            dismissListener = object : YsPlaybackLandTimeAxisFragment.OnDismissListener {
                                // Closing the fragment removes it and tells the plugin that the
                                // landscape time axis went away.
                                override fun onDismiss() {
                                    hideTimeAxisFragment()
                                    pluginInter.onTimeAxisLandDismiss()
                                }
                            })

                        // This lookup finds the fragment because showLandTimeAxisFragment commits
                        // with commitNow; a targetTime that is null or not positive leaves the
                        // fragment at its own starting point.
                        val fragment: YsPlaybackLandTimeAxisFragment = supportFragmentManager.findFragmentById(
                            R.id.flutter_layout_19
                        ) as YsPlaybackLandTimeAxisFragment
                        if (targetTime != null && targetTime > 0) {
                            fragment.scrollToTime(targetTime)
                        }
                    }
                })
            break
        }
    }

    /**
     * 时间轴横屏显示
     */
    private  fun showLandTimeAxisFragment(
        context: Context,
        info: IPlayDataInfo,
        data: YsPlaybackRecordData,
        playbackType: PlaybackType,
        timeLine: TimeLine,
        dismissListener: YsPlaybackLandTimeAxisFragment.OnDismissListener
    ) {
        // replace drops any earlier time axis fragment in the container, and commitNow attaches
        // the new one before this method returns.
        val fragment: YsPlaybackLandTimeAxisFragment = YsPlaybackLandTimeAxisFragment(
            context,
            info,
            data,
            playbackType,
            timeLine,
            dismissListener
        )
        fragment.setListener(this)
        supportFragmentManager.beginTransaction()
            .replace(R.id.flutter_layout_19, fragment, "viewId" + R.id.flutter_layout_19)
            .commitNow()
        flutter_layout_19.visibility = View.VISIBLE
    }

    /**
     * 隐藏时间轴横屏
     */
    private  fun hideTimeAxisFragment() {
        // commit here is asynchronous, so the fragment can still be found by id until the
        // transaction runs, while the container is hidden at once.
        val fragment: Fragment? = supportFragmentManager.findFragmentById(R.id.flutter_layout_19)
        if (fragment != null) {
            supportFragmentManager.beginTransaction().remove(fragment).commit()
        }
        flutter_layout_19.visibility = View.GONE
    }

    override fun isTimeAxisDialogShow(): Boolean {
        val fragmentManager = supportFragmentManager
        val f: Fragment? = fragmentManager.findFragmentById(R.id.flutter_layout_19)
        // This is true when the landscape fragment is attached or a dialog is held.
        return f != null || timeAxisDialog != null
    }

    /**
     * Reports the first playback plugin's state, or false when there is none.
     */
    override fun isPlaybackOn(): Boolean {
        for (plugin in mPlugins) {
            if (plugin is YsPlaybackPlugin) {
                return plugin.isPlaybackOn()
            }
        }
        return false
    }

    /**
     * otherView height saved by the last switch to playback; 0 until then.
     */
    private var preHeight = 0

    /**
     * INVISIBLE keeps the control container's space in the layout, unlike GONE.
     */
    override fun onCtrlViewHide() {
        mControlLayout.visibility = View.INVISIBLE
    }

    override fun onCtrlViewShow() {
        mControlLayout.visibility = View.VISIBLE
    }

    override fun videoViewOutScreen(in_screen: Boolean) {
        for (plugin in mPlugins) {
            plugin.videoViewOutScreen(in_screen)
        }
    }

    /**
     * Every plugin that implements OnRecordReadyListener is told; the others are skipped.
     */
    override fun onLoadRecord(deviceSerial: String, cameraNo: Int) {
        for (plugin in mPlugins) {
            if (!(plugin is OnRecordReadyListener)) continue
            plugin.onRecordReady(deviceSerial, cameraNo)
        }
    }

    override fun onPlayWindowVerticalDragStatusChange(scrollState: Int, playWindowType: Int) {
        for (plugin in mPlugins) {
            if (plugin !is YsPlaybackPlugin) continue
            plugin.onPlayWindowVerticalDragStatusChange(scrollState, playWindowType)
        }
    }

    /**
     * Screen height in pixels minus the control container's current height, e.g. 2340 minus 600
     * gives 1740; before layout the control height is 0 and the full screen height is returned.
     */
    override fun playViewMaxHeight(): Int {
        val metrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(metrics)
        return metrics.heightPixels - mControlLayout.height
    }

    /**
     * Callbacks are stored under the plugin's position in mPlugins; indexOf gives -1 for a plugin
     * not in the list.
     */
    override fun registerLivePlayCallback(plugin: IPlayVideoPlugin, livePlayCallback: LivePlayCallback) {
        val index = mPlugins.indexOf(plugin)
        mLivePlayCallbacks.put(index, livePlayCallback)
    }

    override fun unregisterLivePlayCallback(plugin: IPlayVideoPlugin) {
        val index = mPlugins.indexOf(plugin)
        mLivePlayCallbacks.remove(index)
    }

    override fun setStatusBar() {
        StatusBarUtil.setStatusBarMode(this, true, Color.parseColor("#4C4C4C"))
    }

    /**
     * Whichever of the landscape fragment and the dialog exist are both scrolled to the OSD time.
     */
    override fun updateAxisOsdTime(osdTime: Long) {
        val f: Fragment? = supportFragmentManager.findFragmentById(R.id.flutter_layout_19)

        if (f != null) {
            val fragment = f as YsPlaybackLandTimeAxisFragment
            fragment.scrollToTime(osdTime)
        }
        if (timeAxisDialog != null) {
            timeAxisDialog?.scrollToTime(osdTime)
        }
    }

    override fun setVideoPadding(left: Int, right: Int) {
        for (plugin in mPlugins) {
            plugin.setVideoPadding(left, right)
        }
    }

    // 全屏状态接收
    override fun hasFullScreen(fullscreen: Boolean) {
        for (plugin in mPlugins) {
            plugin.hasFullScreen(fullscreen)
        }
    }

    /**
     * Layout changes go to every plugin, live or playback, whether on or off.
     */
    override fun updateVideoLayout(
        playWidth: Int,
        playHeight: Int,
        wh: IntArray
    ) {
        for (plugin in mPlugins) {
            plugin.updateVideoLayout(playWidth, playHeight, wh)
        }
    }

    override fun updateRadio() {
        viewDrap?.updateRadio()
    }

    override fun startAnimation(isUp: Boolean) {}

    private fun showHighRiskIfNeeded() {
        val data = playDataInfo ?: return
        if (data.isHighRisk) {
            showHighRiskDialog()
        }
    }

    /**
     * Set when the dialog was asked for in landscape; consumed by onConfigurationChanged on the
     * way back to portrait.
     */
    private var highRiskPending = false

    /**
     * No data or a shared device means no dialog, and an open dialog is never duplicated; in
     * landscape the screen is rotated first and the dialog waits for the portrait configuration
     * change.
     */
    private fun showHighRiskDialog() {
        val data = playDataInfo ?: return

        if (data.isShare) {
            return
        }

        if (highRiskDialog != null) {
            return
        }

        if (isLandscape) {
            screenOrientationPortrait()
            highRiskPending = true
        } else {
            // Sensor rotation is off while the dialog is up and turned back on when it is
            // dismissed, which also clears highRiskDialog so later checks can show it again.
            disableSensorOrientation()
            highRiskDialog = HighRiskTipsDialog(this, data)
            highRiskDialog?.let {
                it.setListener(this)
                it.setCanceledOnTouchOutside(false)
                it.show()
                it.setOnDismissListener {
                    highRiskDialog = null
                    enableSensorOrientation()
                }
            }
        }
    }

    private var highRiskDialog: HighRiskTipsDialog? = null


    @Throws(JSONException::class)
    override fun onRepair(deviceSerial: String) {
        RNUtils.openHighRiskRepair(this, deviceSerial)
    }

    /**
     * 点击屏幕
     */
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // Every touch is passed to the ad component before normal dispatch; the component does not
        // change how the touch is handled.
        LogUtil.debugLog("PreviewBackTouch", "action" + ev?.action)
        adComponent?.onTouch(ev)
        return super.dispatchTouchEvent(ev)
    }

    /**
     * Each OnMoveCheckCallback plugin is asked, but only the answer of a plugin that is on counts,
     * and a later one overrides an earlier one; with none on, the move is not intercepted.
     */
    override fun onScrollEvent(verticalDrag: Int): Boolean {
        var result = false
        for (plugin in mPlugins) {
            if (plugin is OnMoveCheckCallback) {
                val intercept = plugin.checkInterceptMoveEvent(verticalDrag)
                LogUtil.debugLog("move event", "intercept $intercept")
                if (plugin.pluginOn) {
                    result = intercept
                }
            }
        }
        LogUtil.debugLog("move event", "result $result")
        return result
    }

    // 共享元素动画

    /**
     * 执行共享元素进入动画
     */
    internal fun animateShareElementIn() {
        shareElement.visibility = View.VISIBLE
        // Animates the cover from its source transform back to its own size and place over 200 ms,
        // then restores full opacity of the content containers and fades the cover out.
        shareElement.animate()
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .scaleX(1f)
            .scaleY(1f)
            .translationX(0f)
            .translationY(0f)
            .withEndAction {
                mPlayParentLayout.alpha = 1f
                mControlLayout.alpha = 1f
                mOtherLayout.alpha = 1f
                mCloudAdLayout.alpha = 1f
                mBusinessLayout.alpha = 1f
                hideShareElement()
            }
            .start()
    }

    /**
     * 执行共享元素回退动画
     */
    private fun animateShareElementOut() {
        shareElement.visibility = View.VISIBLE
        val viewXY = IntArray(2)
        shareElement.getLocationOnScreen(viewXY)

        // The cover is resized to the play parent's size so that scaling by source over parent
        // ends exactly at the source size.
        val lp = shareElement.layoutParams
        lp.width = mPlayParentLayout.width
        lp.height = mPlayParentLayout.height
        shareElement.layoutParams = lp

        val sx = shareElementWidth * 1f / mPlayParentLayout.width
        val sy = shareElementHeight * 1f / mPlayParentLayout.height
        // Scaling uses the view's default centre pivot, so the translation subtracts half the size
        // difference, e.g. parent width 1080, source width 360 and left 40 give 40 minus 360,
        // which is -320.
        val tx = shareElementLeft - (mPlayParentLayout.width - shareElementWidth) / 2f
        // The vertical target also subtracts the cover's current screen top.
        val ty = shareElementTop - viewXY[1] - (mPlayParentLayout.height - shareElementHeight) / 2f

        shareElement.animate()
            .setDuration(200)
            .setInterpolator(LinearInterpolator())
            .scaleX(sx)
            .scaleY(sy)
            .translationX(tx)
            .translationY(ty)
            .withStartAction {
                // The content containers go fully transparent at the start so only the shrinking
                // cover is seen.
                mPlayParentLayout.alpha = 0f
                mControlLayout.alpha = 0f
                mOtherLayout.alpha = 0f
                mCloudAdLayout.alpha = 0f
                mBusinessLayout.alpha = 0f
            }
            .withEndAction {
                // overridePendingTransition right after finish replaces the default exit
                // transition with a fade.
                finish()
                overridePendingTransition(0, R.anim.anim_fade_out)//替换activity默认的退出动画
            }
            .start()
    }

    private fun hideShareElement() {
        // Fading is skipped when the cover is already hidden.
        if (shareElement.visibility != View.VISIBLE) return
        val alpha = AlphaAnimation(1.0f, 0f)
        alpha.duration = 500
        // AlphaAnimation changes only drawing, not the view's alpha property, so the view is set
        // GONE at the end to stay hidden.
        alpha.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                shareElement.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {

            }
        })
        shareElement.startAnimation(alpha)
    }

    /**
     * Runs once: applies the start transform, starts the in animation and removes itself from the
     * observer.
     */
    class ShareElementPreDrawListener(val activity: PreviewBackActivity) : ViewTreeObserver.OnPreDrawListener {
        override fun onPreDraw(): Boolean {
            activity.applyShareElementTransform()
            activity.animateShareElementIn()
            activity.shareElement.viewTreeObserver.removeOnPreDrawListener(this)
            // Returning false cancels this frame, so the first frame drawn already shows the
            // transformed cover.
            return false
        }
    }

    // 点击引导蒙层后隐藏时间轴引导
    private class TimelineGuideClickListener(private val activity: PreviewBackActivity) : View.OnClickListener {
        override fun onClick(v: View) {
            activity.fl_timeline_guide_alpha.visibility = View.GONE
            activity.fl_timeline_guide.visibility = View.GONE
        }
    }

    // 切换到预览时逐步展开otherView的高度
    private class LivePlayAnimatorUpdateListener(private val plugin: IPlayVideoPlugin) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * On each frame the animated height is written to otherView's layout params; if otherView
         * is null the frame is skipped.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val otherView = plugin.otherView ?: return
            val params = otherView.layoutParams
            // Reassigning layoutParams is what requests a new layout with the changed height.
            params.height = animation.animatedValue as Int
            otherView.layoutParams = params
        }
    }

    // 切换到预览时，回放控制条淡出后隐藏
    private class LivePlayEndActionListener(private val plugin: IPlayVideoPlugin) : Runnable {
        override fun run() {
            plugin.controlView?.visibility = View.GONE
        }
    }

    // 切换到回放时，预览控制条淡出后隐藏
    private class PlaybackEndActionListener(private val plugin: IPlayVideoPlugin) : Runnable {
        override fun run() {
            plugin.controlView?.visibility = View.GONE
        }
    }

    // 切换到回放时逐步收起otherView的高度
    private class PlaybackUpdateListener(private val plugin: IPlayVideoPlugin) :
        ValueAnimator.AnimatorUpdateListener {
        /**
         * Steps in time with the 300 ms animator started in switchToPlayback, from the saved
         * height down to 0.
         */
        override fun onAnimationUpdate(animation: ValueAnimator) {
            val otherView = plugin.otherView ?: return
            val params = otherView.layoutParams
            params.height = animation.animatedValue as Int
            otherView.layoutParams = params
        }
    }

    // 收起结束后隐藏otherView
    private class PlaybackAnimatorListener(private val plugin: IPlayVideoPlugin) : AnimatorListenerAdapter() {
        /**
         * After the collapse otherView is hidden; switchToLivePlay makes it visible again before
         * growing it back.
         */
        override fun onAnimationEnd(animation: Animator) {
            plugin.otherView?.visibility = View.GONE
        }
    }
}
