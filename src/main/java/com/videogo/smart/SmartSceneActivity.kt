/*
 * Runs a smart-scene screen: a horizontal pager of template cards sits above a grid of manual and
 * automatic scenes inside a scroll view, all held in a sliding-up panel. Page data from the
 * presenter arrives in onGetSmartScenePageSuccess, which either replaces both adapters' contents
 * or applies a DiffUtil diff to them. Touch, over-scroll and scroll listeners on the scroll view
 * turn list movement into panel anchor points and offsets, and updatePage then plays or hides the
 * current card according to its visibility. onCreate must run initData before initView, because
 * the view setup dereferences listAdapter and pagerAdapter with !!. EventBus events trigger
 * reloads and close animations.
 */
package com.videogo.smart

import android.content.DialogInterface
import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.sothree.slidinguppanel.SlidingUpPanelLayout
import com.videogo.anim.AbsAnimationListener
import com.videogo.anim.ActivityAnimationHelper
import com.videogo.eventbus.ActivityCloseAnimEvent
import com.videogo.eventbus.smartevent.SceneChangedEvent
import com.videogo.http.bean.v3.smart.ScenePageResp
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.reactnative.navigator.RNDeviceIntelligentNavigator
import com.videogo.smart.SmartSlidingUpPanelLayout.Companion.SLIDE_OFFSET_MAX
import com.videogo.smart.SmartSlidingUpPanelLayout.Companion.SLIDE_OFFSET_MIN
import com.videogo.smart.adapter.SmartListAdapter
import com.videogo.smart.adapter.SmartPagerAdapter
import com.videogo.smart.adapter.SmartPagerUpdateCallback
import com.videogo.smart.adapter.SmartSceneDiffCallBack
import com.videogo.smart.adapter.TemplateSceneInfoDiffCallBack
import com.videogo.stat.HikStat
import com.videogo.ui.BaseActivity
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.util.StatusBarUtil
import com.videogo.util.Utils
import com.videogo.widget.recyclerview.EZDefaultItemAnimator

import kotlinx.android.synthetic.main.smart_scene_actvity.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartSceneActivity : BaseActivity<SmartSceneContract.Presenter>(), SmartSceneContract.View {
    private var pagerAdapter: SmartPagerAdapter? = null
    private var shadowTransformer: ShadowTransformer? = null
    private var listAdapter: SmartListAdapter? = null
    /**
     * Raw Y of the previous touch event in the current gesture; 0 means no gesture is in progress,
     * and the move handler skips panel changes while it is 0.
     */
    private var lastTouchY = 0f
    /**
     * Set the first time a response's first card has cardType 3, so handleAdCardDisplay positions
     * the pager at most once per activity instance.
     */
    private var adCardShown = false
    /**
     * Holds at most one execution dialog; it is reset to null on dismiss or when show throws, so a
     * later execution can open a new one.
     */
    private var executeDialog: ScenceExecuteDialog? = null
    /**
     * Screen height minus the notification bar height, computed in initData; half of it is used as
     * the list's bottom padding and throughout the panel arithmetic.
     */
    private var activityHeight = 0
    /**
     * Pager page at which scrolling last went idle; it is compared with currentItem to tell
     * whether the settled page actually changed.
     */
    private var currentPageIndex = 0
    private val tag = "SmartSceneActivity"
    /**
     * Scales finger movement before it moves the panel: a 50px upward move gives dy = -60.
     */
    private var slideFactor = 1.2f

    override fun onGetSceneListSuccess(sceneList: List<SceneInfo>?) {
    }

    override fun onGetSceneListFail(errorcode: Int, resultDes: String?) {
    }

    override fun onCloseTemplateScene(templateSceneInfo: TemplateSceneInfo) {
        // Removes the card from the adapter's own list in place and refreshes everything, with no
        // diff.
        pagerAdapter!!.getCardItems().remove(templateSceneInfo)
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The guard avoids a second registration, which EventBus would reject for a subscriber
        // that is already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(R.layout.smart_scene_actvity)
        setPresenter(SmartScenePresenter(this, this))
        // initData creates both adapters, and initView then wires them into views, so this order
        // is required.
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Assumes initData ran in onCreate, since listAdapter is dereferenced without a null
        // check.
        listAdapter!!.dismissNoviceGuideDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SceneChangedEvent) {
        LogUtil.d(tag, "SceneChangedEvent sceneType:${event.sceneType}, isCreate:${event.isCreate}")
        // Any scene change reloads the whole page; the response then flows back through
        // onGetSmartScenePageSuccess.
        presenter.getSmartScenePage(false, true)
        if (event.isCreate) {
            // Only creations record the scene type on the list adapter; edits and deletions just
            // reload.
            listAdapter!!.isSceneCreate = event.sceneType
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityCloseAnimEvent) {
        LogUtil.d(tag, "ActivityCloseAnimEvent")
        // Scans only the list's currently attached children and animates each one the adapter
        // matches to the event's hash code.
        val childCount = smartList.childCount
        for (i in 0 until childCount) {
            val child = smartList.getChildAt(i)
            val result = listAdapter!!.checkItemHashCode(child, event.hashCode)
            if (result) {
                if (event.intent != null) {
                    // When an intent is present, the scale-down runs first and the child's close
                    // animation is posted once it ends; otherwise the child closes directly.
                    ActivityAnimationHelper.animViewScaleDown(this, event.intent, null, object : AbsAnimationListener() {
                        override fun onAnimationEnd() {
                            child.post { ActivityAnimationHelper.animViewScaleClose(child) }
                        }
                    })
                } else {
                    ActivityAnimationHelper.animViewScaleClose(child)
                }
            }
        }
    }

    override fun onGetSmartScenePageSuccess(scenePageResp: ScenePageResp) {
        redIv.visibility = if (GlobalVariable.SMART_LOG_DISPLAY_POINT.get() == 1) View.VISIBLE else View.GONE
        // Full replacement happens when no pager adapter is attached yet or the card count
        // changed; only this path runs handleAdCardDisplay.
        if (smartPager.adapter == null || pagerAdapter!!.count != scenePageResp.templateSceneVos.size) {
            pagerAdapter!!.setCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)
            if (smartPager.adapter == null) {
                smartPager.adapter = pagerAdapter
            } else {
                pagerAdapter!!.notifyDataSetChanged()
            }
            handleAdCardDisplay(scenePageResp)
        } else {
            // The old list is captured before setCardItems replaces it, because the diff needs
            // both lists; same-size updates go through DiffUtil into SmartPagerUpdateCallback.
            val oldList = pagerAdapter!!.getCardItems()
            val newList = pagerAdapter!!.getCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)
            val diffResult = DiffUtil.calculateDiff(TemplateSceneInfoDiffCallBack(oldList, newList))
            pagerAdapter!!.setCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)
            val updateCallback = SmartPagerUpdateCallback(pagerAdapter!!)
            diffResult.dispatchUpdatesTo(updateCallback)
        }
        // On the first response the adapter is filled before it is attached, and the panel is
        // sized once the layout exists.
        if (smartList.adapter == null) {
            listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
            smartList.adapter = listAdapter
            updatePanel()
        } else {
            // A throwaway adapter holds the new data with the current open states copied over, so
            // its counts compare like for like with listAdapter.
            val tempAdapter = SmartListAdapter(this, smartScrollView, presenter)
            tempAdapter.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
            tempAdapter.setOpenState(listAdapter!!.manualOpen, listAdapter!!.autoOpen)
            val callBack = SmartSceneDiffCallBack(listAdapter!!, tempAdapter)
            // A diff is used only when the total, manual and automatic counts all match; any count
            // change takes a full refresh and a panel recompute instead.
            if (callBack.oldListSize != callBack.newListSize || listAdapter!!.getManualItemCount() != tempAdapter.getManualItemCount() || listAdapter!!.getAutoItemCount() != tempAdapter.getAutoItemCount()) {
                listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
                listAdapter!!.notifyDataSetChanged()
                updatePanel()
            } else {
                val diffResult = DiffUtil.calculateDiff(callBack)
                listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
                diffResult.dispatchUpdatesTo(listAdapter!!)
            }
        }
        // Empty state: shows the add image, hides the list, drops the padding and uses a white
        // background; otherwise the list gets 10dp padding on every side.
        if (listAdapter!!.itemCount == 0) {
            addPageIv.visibility = View.VISIBLE
            smartListLayout.visibility = View.GONE
            smartList.setPadding(0, 0, 0, 0)
            dragView.setBackgroundColor(Color.WHITE)
        } else {
            addPageIv.visibility = View.GONE
            smartListLayout.visibility = View.VISIBLE
            val padding = CommonUtils.dip2px(this, 10f)
            smartList.setPadding(padding, padding, padding, padding)
            dragView.setBackgroundResource(R.drawable.scene_page_bg)
        }
    }

    override fun onGetSmartScenePageFail(errorcode: Int, resultDes: String?) {
        // Acts only when the pager is empty or holds a single card whose cardType is -1, so cards
        // already loaded stay on screen after a failure.
        if (pagerAdapter!!.count == 0 || (pagerAdapter!!.count == 1 && (pagerAdapter!!.getItem(0) != null && pagerAdapter!!.getItem(0)!!.cardType == -1))) {
            // Detaching the adapter forces onGetSmartScenePageSuccess into its first-time branch,
            // so the fail info from the presenter is attached afresh.
            smartPager.adapter = null
            onGetSmartScenePageSuccess(presenter.createLoadFailInfo())
        }
    }

    override fun onExecutingSmartScene(sceneInfo: SceneInfo, position: Int) {
        // A second execution request is ignored while a dialog is open.
        if (executeDialog == null) {
            executeDialog = ScenceExecuteDialog(this, presenter, sceneInfo, position)
            executeDialog!!.setOnDismissListener (object : DialogInterface.OnDismissListener{
                override fun onDismiss(dialog: DialogInterface) {
                    executeDialog = null
                }
            })
            try {
                executeDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
                executeDialog = null
            }
        }
    }

    override fun onExecuteSmartSceneSuccess(sceneInfo: SceneInfo, position: Int) {
        // Results are forwarded only while a dialog exists; otherwise the safe call does nothing.
        executeDialog?.setSceneExecuteResult(true)
    }

    override fun onExecuteSmartSceneFail(sceneInfo: SceneInfo, position: Int, errorcode: Int, resultDes: String?) {
        executeDialog?.setSceneExecuteResult(false)
    }

    override fun onResume() {
        super.onResume()
        // A hidden panel is recomputed so it returns to its collapsed size.
        if (mainLayout.panelState == SlidingUpPanelLayout.PanelState.HIDDEN) {
            updatePanel()
        }
        if (pagerAdapter!!.isItemVisible(smartPager.currentItem)) {
            pagerAdapter!!.onPageSelected(smartPager.currentItem, true)
        }
        // Reloads on every resume; the second argument becomes true once the list adapter is
        // attached.
        presenter.getSmartScenePage(false, smartList.adapter != null)
    }

    override fun onPause() {
        super.onPause()
        // Hides the current card's playback while the screen is not in front.
        pagerAdapter!!.onPageUnSelected(smartPager.currentItem, SmartPagerAdapter.PlayState.PLAY_HIDE)
        listAdapter!!.dismissNoviceGuideDialog()
    }

    fun handleAdCardDisplay(scenePageResp: ScenePageResp) {
        // Only the first card is inspected, and only until adCardShown is set, so this runs at
        // most once.
        if (!adCardShown && scenePageResp.templateSceneVos.size > 0) {
            val templateSceneInfo = scenePageResp.templateSceneVos[0]
            if (templateSceneInfo.cardType == 3) {
                adCardShown = true
                // With SMART_PAGE_AD_SHOW already nonzero and at least two cards, the pager opens
                // on card 1, past the card with cardType 3; with one card it stays on 0.
                if (GlobalVariable.SMART_PAGE_AD_SHOW.get() != 0) {
                    if (scenePageResp.templateSceneVos.size > 1) {
                        smartPager.setCurrentItem(1, false)
                        currentPageIndex = 1
                    } else {
                        smartPager.setCurrentItem(0, false)
                        currentPageIndex = 0
                        mainLayout.post {
                            if (pagerAdapter!!.isItemVisible(0)) {
                                pagerAdapter!!.onPageSelected(0, true)
                            }
                        }
                    }
                } else {
                    // The first time, the flag is set to 1 and the card at index 0 is shown. For
                    // example, cards [ad, A] open at 0 now, and at 1 in a later activity instance.
                    GlobalVariable.SMART_PAGE_AD_SHOW.set(1)
                    smartPager.setCurrentItem(0, false)
                    currentPageIndex = 0
                    // Posted so that the visibility check and selection run after the current
                    // layout pass.
                    mainLayout.post {
                        if (pagerAdapter!!.isItemVisible(0)) {
                            pagerAdapter!!.onPageSelected(0, true)
                        }
                    }
                }
            }
        }
    }

    fun initData() {
        listAdapter = SmartListAdapter(this, smartScrollView, presenter)
        listAdapter!!.setOnOpenListener(object : SmartListAdapter.OnOpenListener{
            override fun onOpen(v: View, sceneType: Int) {
                LogUtil.d(tag, "onOpen sceneType:$sceneType")
                // Opening or closing a section changes the item count, so the whole list is
                // refreshed and the panel resized.
                listAdapter!!.notifyDataSetChanged()
                updatePanel()
            }
        })
        pagerAdapter = SmartPagerAdapter(this, mainLayout, smartPager, presenter)
        // Computed here because initList, which runs later from initView, uses half of it for
        // padding.
        activityHeight = (Utils.getScreenHeight(this) - Utils.getNotifiHeight(this))
    }

    fun initView() {
        // The panel listeners are installed before the list and pager are set up.
        initPanel()
        initList()
        initPager()
    }

    override fun setStatusBar() {
        // A dark status bar with the #4C4C4C color is used only when the list has items and the
        // panel is EXPANDED; every other case, including null adapter or layout, uses the default
        // mode.
        if (listAdapter == null || listAdapter!!.itemCount <= 0 || mainLayout == null || mainLayout.panelState != SlidingUpPanelLayout.PanelState.EXPANDED) {
            StatusBarUtil.setStatusBarMode(this, false)
        } else {
            StatusBarUtil.setStatusBarMode(this, true, Color.parseColor("#4C4C4C"))
        }
    }

    fun initPanel() {
        mainLayout.setCoveredFadeColor(Color.parseColor("#FFFFFF"))
        mainLayout.addPanelSlideListener(object : SlidingUpPanelLayout.PanelSlideListener{
            override fun onPanelSlide(panel: View, slideOffset: Float) {
                LogUtil.i(tag, "onPanelSlide offset $slideOffset")
                // Slide callbacks are acted on only during a user drag; the offset is copied into
                // the layout and card playback is updated.
                if (mainLayout.panelState == SlidingUpPanelLayout.PanelState.DRAGGING) {
                    mainLayout.slideOffset = slideOffset
                    updatePage()
                }
            }

            override fun onPanelStateChanged(panel: View, previousState: SlidingUpPanelLayout.PanelState, newState: SlidingUpPanelLayout.PanelState) {
                LogUtil.i(tag, "onPanelStateChanged $previousState to $newState")
                LogUtil.i(tag, "onPanelStateChanged slideOffset " + mainLayout.slideOffset)
                // A drag that stops at ANCHORED snaps to the nearer end at 0.5: offset 0.3 sets
                // the MIN anchor and COLLAPSED, while 0.7 sets the MAX anchor and EXPANDED.
                if (previousState == SlidingUpPanelLayout.PanelState.DRAGGING && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    if (mainLayout.slideOffset < 0.5f) {
                        mainLayout.anchorPoint = SLIDE_OFFSET_MIN
                        mainLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                    } else {
                        mainLayout.anchorPoint = SLIDE_OFFSET_MAX
                        mainLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                    }
                } else if (previousState == SlidingUpPanelLayout.PanelState.HIDDEN && newState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                    // When the panel returns from HIDDEN, its height and offset are recomputed.
                    updatePanel()
                }
                if (newState == SlidingUpPanelLayout.PanelState.EXPANDED || newState == SlidingUpPanelLayout.PanelState.COLLAPSED) {
                    updatePage()
                    // For the settled states, newPanelState is copied from panelState 500ms later,
                    // so it takes whatever state holds by then; other states are copied
                    // immediately.
                    mainLayout.postDelayed({ mainLayout.newPanelState = mainLayout.panelState }, 500)
                } else {
                    mainLayout.newPanelState = newState
                }
                // The status bar follows every state change, since its mode depends on EXPANDED.
                setStatusBar()
            }
        })
    }

    fun initPager() {
        allPageTv.setOnClickListener {
            RNDeviceIntelligentNavigator.openIntelligentMarket(this)
        }
        addPageIv.setOnClickListener {
            HikStat.onEvent(23001)
            try {
                // The add dialog is anchored on the first manual child and on the automatic or
                // last manual child from findSceneChildView; any failure while building or showing
                // it is only logged.
                val dialog = SceneAddDialog(
                        this,
                        findSceneChildView(1),
                        findSceneChildView(2)
                )
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        shadowTransformer = ShadowTransformer(smartPager, pagerAdapter)
        smartPager.setPageTransformer(false, shadowTransformer)
        // Keeps up to three pages on each side of the current one alive, so their card views
        // survive swipes.
        smartPager.setOffscreenPageLimit(3)
        smartPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
                LogUtil.d(tag, "onPageScrollStateChanged:$state")
                // The panel layout is told the pager's scroll state.
                mainLayout.scrollState = state
                val item = pagerAdapter!!.getItem(smartPager.currentItem)
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    // Starting to drag a card with cardType 3 hides its playback at once.
                    if (item != null && item.cardType == 3) {
                        pagerAdapter!!.onPageUnSelected(smartPager.currentItem, SmartPagerAdapter.PlayState.PLAY_HIDE)
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    run {
                        // Advert cards are always re-selected; other cards only when the page changed
                        if (item != null && item.cardType == 3) {
                        } else if (currentPageIndex == smartPager.currentItem) {
                            return@run
                        }
                        // The second argument is true only when the settled page differs from the
                        // last one.
                        pagerAdapter!!.onPageSelected(smartPager.currentItem, currentPageIndex != smartPager.currentItem)
                    }
                    // Recorded after the selection call, which compares against the previous
                    // value.
                    currentPageIndex = smartPager.currentItem
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                LogUtil.d(tag, "onPageScrolled:$position")
            }

            override fun onPageSelected(position: Int) {
                LogUtil.d(tag, "onPageSelected:$position")
            }
        })
        // Scaling is enabled only after the transformer is attached to the pager.
        shadowTransformer!!.enableScaling(true)
    }

    fun updatePage() {
        // Plays the current card if the adapter reports it visible under the panel, and hides it
        // otherwise.
        if (pagerAdapter!!.isItemVisible(smartPager.currentItem)) {
            pagerAdapter!!.onPageSelected(smartPager.currentItem, false)
        } else {
            pagerAdapter!!.onPageUnSelected(smartPager.currentItem, SmartPagerAdapter.PlayState.PLAY_HIDE)
        }
    }

    fun updatePanel() {
        // Posted so that scrollY and the view heights are read after the pending layout.
        mainLayout.post {
            LogUtil.i(tag, "updatePanel " + smartScrollView.scrollY)
            updatePanelForScroll(smartScrollView.scrollY)
        }
    }

    fun updatePanelForScroll(scrollY: Int) {
        var panelHeight = 0
        if (listAdapter!!.itemCount > 0) {
            // Parallax grows with list height and shrinks with scroll, minimum 1. Example: list
            // 2000, activityHeight 1800 and scrollY 300 give 2000 - 900 - 300 = 800; an empty list
            // gives 0.
            panelHeight = Math.max(1, smartList.height - activityHeight / 2 - scrollY)
        }
        mainLayout.setParallaxOffset(panelHeight)
        LogUtil.i(tag, "setPanel scrollY $scrollY")
        LogUtil.i(tag, "setPanel height " + mainLayout.height)
        LogUtil.i(tag, "setPanel smartList " + smartList.bottom)
        // Panel height is the layout height plus scroll minus the list's bottom edge: 1800 + 300 -
        // 2000 = 100. For an empty list it is the full layout height.
        mainLayout.setPanelHeight(mainLayout.height + scrollY - if (listAdapter!!.itemCount > 0) smartList.bottom else 0)
        // Each recompute resets the panel to collapsed at the minimum offset.
        mainLayout.slideOffset = SLIDE_OFFSET_MIN
        mainLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
        updatePage()
    }

    fun initList() {
        logIv.setOnClickListener {
            HikStat.onEvent(23014)
            // Opening the log list clears the stored red-dot flag along with the dot itself.
            GlobalVariable.SMART_LOG_DISPLAY_POINT.set(0)
            redIv.visibility = View.GONE
            RNDeviceIntelligentNavigator.openSceneLogList(this)
        }
        redIv.visibility = if (GlobalVariable.SMART_LOG_DISPLAY_POINT.get() == 1) View.VISIBLE else View.GONE
        addIv.setOnClickListener {
            HikStat.onEvent(23001)
            try {
                val dialog = SceneAddDialog(
                        this,
                        findSceneChildView(1),
                        findSceneChildView(2)
                )
                dialog.show()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // Adds half the activity height below the list, the same half used by the panel and
        // over-scroll arithmetic.
        smartListLayout.setPadding(0, 0, 0, activityHeight / 2)
        smartList.layoutManager = listAdapter!!.createGridLayoutManager()
        smartList.itemAnimator = EZDefaultItemAnimator()
        smartList.addItemDecoration(SpacesItemDecoration(CommonUtils.dip2px(this, 2.5f)))
        // Adding or removing a child changes the list's height, so the panel size is recomputed
        // each time.
        smartList.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener{
            override fun onChildViewAdded(parent: View, child: View) {
                updatePanel()
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                updatePanel()
            }
        })
        // Dragging the list past its end moves the panel through its anchor point
        smartScrollView.setOnTouchListener(object : View.OnTouchListener{
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                when (event.action) {
                    MotionEvent.ACTION_MOVE -> {
                        // Example: a finger moving from rawY 800 to 750 gives dy = -50 * 1.2 =
                        // -60, an upward move.
                        val dy = (event.rawY - lastTouchY) * slideFactor
                        LogUtil.d(tag, "move move dy:$dy mLastY:$lastTouchY")
                        // An upward move raises the panel only when the scroll view cannot scroll
                        // further down and the panel is not at MAX. dy -60 over a layout of 1800
                        // with panelHeight 600 adds 0.05 to the anchor.
                        if (lastTouchY != 0f && dy < 0 && !smartScrollView.canScrollVertically(1) && mainLayout.slideOffset != SLIDE_OFFSET_MAX) {
                            mainLayout.anchorPoint = mainLayout.slideOffset + Math.abs(dy) / (mainLayout.height.toFloat() - mainLayout.panelHeight)
                            mainLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                            LogUtil.d(tag, "move up mSlideOffset:" + mainLayout.slideOffset)
                            updatePage()
                        } else if (lastTouchY != 0f && dy > 0 && mainLayout.slideOffset != SLIDE_OFFSET_MIN) {
                            mainLayout.anchorPoint = mainLayout.slideOffset - Math.abs(dy) / (mainLayout.height.toFloat() - mainLayout.panelHeight)
                            mainLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                            LogUtil.d(tag, "move down mSlideOffset:" + mainLayout.slideOffset)
                            updatePage()
                        }
                        lastTouchY = event.rawY
                        // Returning false lets the scroll view keep handling the event itself.
                        return false
                    }
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                        lastTouchY = 0f
                        // On release, a panel left ANCHORED snaps to the nearer end, using the
                        // same 0.5 split as a drag that ends.
                        if (mainLayout.panelState == SlidingUpPanelLayout.PanelState.ANCHORED) {
                            if (mainLayout.slideOffset < 0.5f) {
                                mainLayout.slideOffset = SLIDE_OFFSET_MIN
                                mainLayout.panelState = SlidingUpPanelLayout.PanelState.COLLAPSED
                            } else {
                                mainLayout.slideOffset = SLIDE_OFFSET_MAX
                                mainLayout.panelState = SlidingUpPanelLayout.PanelState.EXPANDED
                            }
                        }
                        return false
                    }
                    MotionEvent.ACTION_DOWN -> {
                        lastTouchY = event.rawY
                        return false
                    }
                    else -> return false
                }
            }
        })
        smartScrollView.setOnOverScrolledListener(object : SmartSceneScrollView.OnOverScrolledListener{
            override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
                LogUtil.i(tag, "onOverScrolled scrollY $scrollY")
                // Acts only on a real position change, and only while the panel is being dragged
                // or its height differs from half the activity height.
                if (scrollY != 0 && scrollY != smartScrollView.getScrollY()
                    && (mainLayout.panelState == SlidingUpPanelLayout.PanelState.DRAGGING || activityHeight / 2 != mainLayout.panelHeight)
                ) {
                    // The span is the amount of scroll beyond the list's own scroll range.
                    // Example: list 3000, layout 1800 and activityHeight 1800 give a range of
                    // max(0, 300) = 300, so scrollY 400 gives 100.
                    val OVER_SCROLL_SPAN = scrollY - Math.max(0, smartList.height - mainLayout.height - activityHeight / 2)
                    // With panelHeight 600 the ratio is 100 / (900 - 600) ≈ 0.33; it is then
                    // clamped to the MIN..MAX range before it becomes the anchor.
                    val directRatio = OVER_SCROLL_SPAN / (activityHeight / 2f - mainLayout.panelHeight)
                    val anchorPoint = Math.max(SLIDE_OFFSET_MIN, Math.min(SLIDE_OFFSET_MAX, directRatio))
                    LogUtil.i(tag, "onOverScrolled anchorPoint $anchorPoint")
                    mainLayout.anchorPoint = anchorPoint
                    mainLayout.panelState = SlidingUpPanelLayout.PanelState.ANCHORED
                }
            }
        })
        smartScrollView.setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener{
            override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                LogUtil.i(tag, "onScrollChange $scrollY")
                // The panel is resized immediately for the new scrollY, then again after layout
                // through the post in updatePanel.
                updatePanelForScroll(scrollY)
                updatePanel()
            }

        })
    }

    /**
     * Insets each item 2.5dp on every side, so neighbouring items are 5dp apart.
     */
    inner class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.top = space
            outRect.bottom = space
        }
    }

    fun findSceneChildView(type: Int): View {
        // Type 1 gives attached child 1 when manual items exist. Any other type gives the child
        // after the manual items when automatic items exist, else the last manual child; the list
        // itself is the fallback.
        if (type == 1) {
            if (listAdapter!!.getManualItemCount() > 0) {
                return smartList.getChildAt(1)
            }
        } else {
            if (listAdapter!!.getAutoItemCount() > 0) {
                // Example: 3 manual and 2 automatic items give child 4.
                return smartList.getChildAt(listAdapter!!.getManualItemCount() + 1)
            } else if (listAdapter!!.getManualItemCount() > 0) {
                return smartList.getChildAt(listAdapter!!.getManualItemCount() - 1)
            }
        }
        return smartList
    }
}
