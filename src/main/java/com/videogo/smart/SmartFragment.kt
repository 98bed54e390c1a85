/*
 * Smart scene screen: a pager of template cards above a list of manual and automation scenes,
 * inside a sliding panel that follows the scroll view. The presenter delivers page data to
 * onGetSmartScenePageSuccess, which diffs or replaces both adapters and then calls updatePanel.
 * updatePanel posts updatePanelLayout, which derives the panel height and parallax from scrollY,
 * the list size and activityHeight. Touch, over-scroll and panel callbacks move the anchor point
 * and snap the panel. They also call updatePageState, so the current card plays only while
 * visible. onViewCreated must run setPresenter, then initData, then initView, because the adapters
 * need the presenter and the listeners need the adapters and activityHeight.
 */
package com.videogo.smart

import android.graphics.Color
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager

import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelSlideListener
import com.sothree.slidinguppanel.SlidingUpPanelLayout.PanelState
import com.videogo.anim.AbsAnimationListener
import com.videogo.anim.ActivityAnimationHelper
import com.videogo.eventbus.ActivityCloseAnimEvent
import com.videogo.eventbus.smartevent.SceneChangedEvent
import com.videogo.http.bean.v3.smart.ScenePageResp
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.model.v3.smart.SceneInfo
import com.videogo.model.v3.smart.TemplateSceneInfo
import com.videogo.smart.SmartSlidingUpPanelLayout.Companion.SLIDE_OFFSET_MAX
import com.videogo.smart.SmartSlidingUpPanelLayout.Companion.SLIDE_OFFSET_MIN
import com.videogo.smart.adapter.SmartListAdapter
import com.videogo.smart.adapter.SmartPagerAdapter
import com.videogo.smart.adapter.SmartPagerUpdateCallback
import com.videogo.smart.adapter.SmartSceneDiffCallBack
import com.videogo.smart.adapter.TemplateSceneInfoDiffCallBack
import com.videogo.ui.BaseFragment
import com.videogo.util.CommonUtils
import com.videogo.util.GlobalVariable
import com.videogo.util.LogUtil
import com.videogo.util.Utils
import com.videogo.widget.recyclerview.EZDefaultItemAnimator

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class SmartFragment : BaseFragment<SmartSceneContract.Presenter>() , SmartSceneContract.View {

    private val tag = "SmartMainFragment"

    private var pagerAdapter: SmartPagerAdapter? = null
    /**
     * Built in initPager around the pager and pagerAdapter, so initData must have created the
     * adapter first.
     */
    var pageTransformer: ShadowTransformer? = null

    private var listAdapter: SmartListAdapter? = null

    /**
     * Raw Y of the previous touch event; 0 means no tracked gesture, and ACTION_MOVE ignores
     * movement while it is 0.
     */
    private var lastTouchY = 0f

    /**
     * Multiplies finger movement: a 50px move becomes a 60px change of the panel anchor.
     */
    private var slideFactor = 1.2f

    /**
     * Makes checkAdCard act at most once per fragment instance.
     */
    private var adCardShown = false

    /**
     * At most one execute dialog at a time; reset to null on dismiss so the next execution creates
     * a fresh one.
     */
    private var executeDialog:ScenceExecuteDialog? = null

    /**
     * Screen height minus notification height, set in initData and refreshed in onResume; half of
     * it is the list's bottom padding and the panel reference height.
     */
    private var activityHeight = 0

    /**
     * Pager position at the last idle state, compared on the next idle to tell a real page change
     * from a bounce back.
     */
    private var lastPageIndex = 0

    /**
     * Order matters: initListeners reads listAdapter and activityHeight, and initPager needs
     * pagerAdapter. All of these come from initData.
     */
    fun initView() {
        initSlidingPanel()
        initListeners()
        initPager()
    }

    private fun initSlidingPanel() {
        val mainLayout = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)

        mainLayout.setCoveredFadeColor(Color.parseColor("#FFFFFF"))
        // Keeps newPanelState and the card playback in step with the panel as it moves.
        mainLayout.addPanelSlideListener(object : PanelSlideListener {

            override fun onPanelSlide(panel: View, slideOffset: Float) {
                LogUtil.i(tag, "onPanelSlide offset $slideOffset")
                // Only user drags feed the offset back and update playback; programmatic slides
                // are just logged.
                if (mainLayout.panelState == PanelState.DRAGGING) {
                    mainLayout.slideOffset = slideOffset
                    updatePageState()
                }
            }

            override fun onPanelStateChanged(panel: View, previousState: PanelState, newState: PanelState) {
                LogUtil.i(tag, "onPanelStateChanged $previousState to $newState")
                LogUtil.i(tag, "onPanelStateChanged slideOffset " + mainLayout.slideOffset)
                // A drag that ends anchored snaps to the nearer end. For example, 0.3 resets the
                // anchor to the minimum and collapses, while 0.7 expands.
                if (previousState == PanelState.DRAGGING && newState == PanelState.ANCHORED) {
                    if (mainLayout.slideOffset < 0.5f) {
                        mainLayout.setAnchorPoint(SLIDE_OFFSET_MIN)
                        mainLayout.setPanelState(PanelState.COLLAPSED)
                    } else {
                        mainLayout.setAnchorPoint(SLIDE_OFFSET_MAX)
                        mainLayout.setPanelState(PanelState.EXPANDED)
                    }
                } else if (previousState == PanelState.HIDDEN && newState == PanelState.ANCHORED) {
                    updatePanel()
                }
                // For the settled states newPanelState catches up 500 ms later, and it reads the
                // panel's state at that moment. Every other state is copied at once.
                if (newState == PanelState.EXPANDED || newState == PanelState.COLLAPSED) {
                    updatePageState()

                    // The view may already be gone when the delayed update runs
                    mainLayout.postDelayed({
                        val layout = view?.findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
                        if (layout != null) {
                            layout.newPanelState = layout.panelState
                        }
                    }, 500)
                } else {
                    mainLayout.newPanelState = newState
                }

            }
        })
    }

    /**
     * Selects the pager's current item if the adapter says it is visible under the panel,
     * otherwise hides its playback. The false flag matches a page that has not changed.
     */
    private fun updatePageState() {
        val itemVisible = pagerAdapter!!.isItemVisible(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem)
        LogUtil.i(tag, "updatePage isItemVisible $itemVisible")
        if (itemVisible) {
            pagerAdapter!!.onPageSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem, false)
        } else {
            pagerAdapter!!.onPageUnSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem,
                SmartPagerAdapter.PlayState.PLAY_HIDE)

        }
    }

    /**
     * Posted so scrollY and the view sizes are read after the pending layout pass.
     */
    private fun updatePanel() {
        val mainLayout = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
        mainLayout.post {
            val smartScrollView = requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
            LogUtil.i(tag, "updatePanel " + smartScrollView.scrollY)
            updatePanelLayout(smartScrollView.scrollY)
        }
    }

    /**
     * Sets the parallax offset and the panel height from the scroll position, then collapses the
     * panel.
     */
    private fun updatePanelLayout(scrollY: Int) {

        // Worked example with list height 1500, activityHeight 2000 and scrollY 200: 1500 − 1000 −
        // 200 = 300. Any result below 1 is raised to 1, and an empty list gives 0.
        val paddingSize = if (listAdapter!!.itemCount > 0) {
            val smartList = requireView().findViewById<RecyclerView>(R.id.smartList)
            Math.max(1,
                smartList.height - activityHeight / 2 - scrollY)
        } else {
            0
        }

        val mainLayout = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
        mainLayout.setParallaxOffset(paddingSize)
        LogUtil.i(tag, "setPanel scrollY $scrollY")
        LogUtil.i(tag, "setPanel height " + mainLayout.height)
        val smartList = requireView().findViewById<RecyclerView>(R.id.smartList)
        LogUtil.i(tag, "setPanel smartList " + smartList.bottom)
        val mainLayout1 = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
        // Height is scrollY plus the layout height minus the list bottom. With scrollY 200, a
        // layout of 1800 and a list bottom of 1600 this gives 400. With no items the list bottom
        // counts as 0.
        mainLayout1.setPanelHeight(
            scrollY + mainLayout.height
                    - if (listAdapter!!.itemCount > 0) requireView().findViewById<RecyclerView>(R.id.smartList).bottom else 0
        )

        // Every recompute leaves the panel collapsed at the minimum offset and refreshes card
        // playback.
        mainLayout.slideOffset = SLIDE_OFFSET_MIN
        mainLayout.setPanelState(PanelState.COLLAPSED)
        updatePageState()
    }

    private fun initPager() {
        requireView().findViewById<TextView>(R.id.allPageTv).setOnClickListener(MarketClickListener(this))
        requireView().findViewById<ImageView>(R.id.addPageIv).setOnClickListener(PagerAddClickListener(this))
        // Requires pagerAdapter from initData; the transformer reads it along with the pager.
        pageTransformer = ShadowTransformer(requireView().findViewById(R.id.smartPager), pagerAdapter)
        requireView().findViewById<ViewPager>(R.id.smartPager).setPageTransformer(false, pageTransformer)

        // Keeps up to three pages on each side of the current one alive.
        requireView().findViewById<ViewPager>(R.id.smartPager).setOffscreenPageLimit(3)

        requireView().findViewById<ViewPager>(R.id.smartPager).addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                LogUtil.d(tag, "onPageSelected:$position")
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
               LogUtil.d(tag, "onPageScrolled:$position")

            }



            override fun onPageScrollStateChanged(state: Int) {
                LogUtil.d(tag, "onPageScrollStateChanged:$state")

                // The panel layout is told the pager's scroll state on every change.
                requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout).scrollState = state

                val currentItemCard = pagerAdapter!!.getItem(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem)
                // Card type 3 is the ad card
                val isAdCard = currentItemCard?.cardType == 3
                // A drag that starts on an ad card hides that card's playback at once.
                if (state == ViewPager.SCROLL_STATE_DRAGGING) {
                    if (currentItemCard != null && currentItemCard.cardType == 3) {
                        pagerAdapter!!.onPageUnSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem,
                            SmartPagerAdapter.PlayState.PLAY_HIDE)
                    }
                } else if (state == ViewPager.SCROLL_STATE_IDLE) {
                    // On settling, re-select when on an ad card or when the index changed. The
                    // second argument is true only for a real change: settling from 2 onto 3 calls
                    // onPageSelected(3, true), while settling back on a non-ad card 2 makes no
                    // call.
                    if (isAdCard || lastPageIndex != requireView().findViewById<ViewPager>(R.id.smartPager).currentItem) {
                        pagerAdapter!!.onPageSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem,
                            lastPageIndex != requireView().findViewById<ViewPager>(R.id.smartPager).currentItem)
                    }
                    lastPageIndex = requireView().findViewById<ViewPager>(R.id.smartPager).currentItem
                }

            }
        })

        pageTransformer!!.enableScaling(true)


    }


    /**
     * Only inflates and registers for events; view lookups, adapters and listeners wait for
     * onViewCreated.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflate the layout for this fragment
        val view = inflater.inflate(R.layout.smart_scene_actvity, container, false)
        // The isRegistered guard stops double registration when the view is recreated.
        // Unregistering happens in onDestroyView, with onDestroy as a fallback.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        return view
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        // Closes any novice guide dialog still open on the list adapter.
        listAdapter!!.dismissNoviceGuideDialog()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SceneChangedEvent) {
        LogUtil.d(tag, "SceneChangedEvent sceneType:" + event.sceneType + ", isCreate:" + event.isCreate)
        // Any scene change reloads the page data; results come back through
        // onGetSmartScenePageSuccess.
        presenter.getSmartScenePage(false, true)
        if (event.isCreate) {
            // When a scene was created, its type is handed to the list adapter.
            listAdapter!!.isSceneCreate = event.sceneType
        }
    }

    override fun onExecuteSmartSceneFail(sceneInfo: SceneInfo, position: Int, errorcode: Int, resultDes: String?) {
        // Only updates a dialog that is open; with no dialog, the result is ignored.
        executeDialog?.setSceneExecuteResult(false)
    }

    override fun onExecutingSmartScene(sceneInfo: SceneInfo, position: Int) {
        // A second call while the dialog is up does nothing, so repeated progress reports don't
        // stack dialogs.
        if (executeDialog == null) {
            executeDialog = ScenceExecuteDialog(activity!!, presenter, sceneInfo, position)
            executeDialog!!.setOnDismissListener {
                executeDialog = null
            }
            try {
                executeDialog!!.show()
            } catch (e: Exception) {
                e.printStackTrace()
                // A dialog that failed to show is dropped so the next execution can try again.
                executeDialog = null
            }
        }
    }

    override fun onExecuteSmartSceneSuccess(sceneInfo: SceneInfo, position: Int) {
        executeDialog?.setSceneExecuteResult(true)
    }

    override fun onGetSceneListFail(errorcode: Int, resultDes: String?) {
    }

    override fun onGetSceneListSuccess(sceneList: List<SceneInfo>?) {
    }

    override fun onCloseTemplateScene(templateSceneInfo: TemplateSceneInfo) {
        // Removes the card from the adapter's own list in place, then redraws every page.
        pagerAdapter!!.getCardItems().remove(templateSceneInfo)
        pagerAdapter!!.notifyDataSetChanged()
    }

    override fun onGetSmartScenePageFail(errorcode: Int, resultDes: String?) {
        // Falls back to the load-fail card only when nothing real is shown: no cards at all, or a
        // single card of type −1. Existing content is kept on failure.
        if (((pagerAdapter!!.getCount() == 0) || ((pagerAdapter!!.getCount() == 1) && (pagerAdapter!!.getItem(0) != null) && (pagerAdapter!!.getItem(0)!!.cardType == -1)))) {
            // Detaching the adapter makes the success path take its replace branch and attach it
            // again.
            requireView().findViewById<ViewPager>(R.id.smartPager).adapter = null
            onGetSmartScenePageSuccess(presenter.createLoadFailInfo())
        }
    }

    override fun onGetSmartScenePageSuccess(scenePageResp: ScenePageResp) {
        // Red dot shows only while the global log flag is 1; the log click handler clears it.
        requireView().findViewById<ImageView>(R.id.redIv).visibility = if (GlobalVariable.SMART_LOG_DISPLAY_POINT.get() == 1) View.VISIBLE else View.GONE
        // The same card count allows an animated diff. The diff is calculated before setCardItems,
        // so the old list is still what the adapter holds.
        if ((requireView().findViewById<ViewPager>(R.id.smartPager).adapter != null) && (pagerAdapter!!.count == scenePageResp.templateSceneVos.size)) {
            val diffResult = DiffUtil.calculateDiff(
                    TemplateSceneInfoDiffCallBack(pagerAdapter!!.getCardItems(),
                            pagerAdapter!!.getCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)))
            pagerAdapter!!.setCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)
            diffResult.dispatchUpdatesTo(SmartPagerUpdateCallback(pagerAdapter!!))
        } else {
            // A new count replaces all cards, and only this branch runs checkAdCard.
            pagerAdapter!!.setCardItems(scenePageResp.templateSceneVos as ArrayList<TemplateSceneInfo>)
            if (requireView().findViewById<ViewPager>(R.id.smartPager).adapter == null) {
                requireView().findViewById<ViewPager>(R.id.smartPager).adapter = pagerAdapter
            } else {
                pagerAdapter!!.notifyDataSetChanged()
            }


            checkAdCard(scenePageResp)
        }

        // On the first load the adapter is filled and attached, then the panel is sized.
        if (requireView().findViewById<RecyclerView>(R.id.smartList).adapter == null) {
            listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
            requireView().findViewById<RecyclerView>(R.id.smartList).adapter = listAdapter
            updatePanel()
        } else {
            // A throwaway adapter holds the new data only for diffing. It copies the open states
            // so item counts compare like for like.
            val newAdapter = SmartListAdapter(activity!!, requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView), presenter)
            newAdapter.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
            newAdapter.setOpenState(listAdapter!!.manualOpen, listAdapter!!.autoOpen)
            val callBack = SmartSceneDiffCallBack(listAdapter!!, newAdapter)
            // Animate only when the list shape is unchanged, otherwise refresh everything
            if ((callBack.oldListSize == callBack.newListSize) && (listAdapter!!.getManualItemCount() == newAdapter.getManualItemCount()) && (listAdapter!!.getAutoItemCount() == newAdapter.getAutoItemCount())) {
                // The diff is calculated before listAdapter takes the new items, because the
                // callback reads both adapters.
                val diffResult = DiffUtil.calculateDiff(callBack)
                listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
                diffResult.dispatchUpdatesTo(listAdapter!!)
            } else {
                listAdapter!!.setItems(scenePageResp.sceneVos, scenePageResp.automationVos)
                listAdapter!!.notifyDataSetChanged()
                updatePanel()
            }
        }


        // With no scenes the pager's add icon replaces the list, and the padding and background
        // are cleared. Otherwise the list gets 10dp padding and the page background.
        if (listAdapter!!.itemCount == 0) {
            requireView().findViewById<ImageView>(R.id.addPageIv).visibility = View.VISIBLE
            requireView().findViewById<RelativeLayout>(R.id.smartListLayout).visibility = View.GONE


            requireView().findViewById<RecyclerView>(R.id.smartList).setPadding(0, 0, 0, 0)
            requireView().findViewById<LinearLayout>(R.id.dragView).setBackgroundColor(Color.WHITE)

        } else {
            requireView().findViewById<ImageView>(R.id.addPageIv).visibility = View.GONE
            requireView().findViewById<RelativeLayout>(R.id.smartListLayout).visibility = View.VISIBLE

            val padding = CommonUtils.dip2px(activity, 10f)
            requireView().findViewById<RecyclerView>(R.id.smartList).setPadding(padding, padding, padding, padding)
            requireView().findViewById<LinearLayout>(R.id.dragView).setBackgroundResource(R.drawable.scene_page_bg)


        }
    }

    override fun onPause() {
        super.onPause()
        // Stops the visible card's playback and closes any novice guide when the screen leaves the
        // foreground.
        pagerAdapter!!.onPageUnSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem, SmartPagerAdapter.PlayState.PLAY_HIDE)
        listAdapter!!.dismissNoviceGuideDialog()
    }

    override fun onResume() {
        super.onResume()
        // Recomputed because the screen size may differ after a pause.
        activityHeight = Utils.getScreenHeight(getActivity()) - Utils.getNotifiHeight(getActivity())
        if (GrayConfigType.MINI_PROGRAM_ENABLE.booleanConfig) {
            CommonUtils.dip2px(getActivity(), 58f)
        }
        // A hidden panel has stale height and is resized from the current scroll.
        if (requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout).panelState == PanelState.HIDDEN) {
            updatePanel()
        }
        if (pagerAdapter!!.isItemVisible(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem)) {
            pagerAdapter!!.onPageSelected(requireView().findViewById<ViewPager>(R.id.smartPager).currentItem, true)
        }
        // Refreshes page data, passing whether the list adapter is already attached.
        presenter.getSmartScenePage(false, requireView().findViewById<RecyclerView>(R.id.smartList).adapter != null)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The presenter must exist before initData, because both adapters are built with it.
        setPresenter(SmartScenePresenter(activity!!, this))
        initData()
        initView()
    }



    /**
     * Creates both adapters and computes activityHeight. It must run before initView.
     */
    fun initData() {

        listAdapter = SmartListAdapter(activity!!, requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView), presenter)
        listAdapter!!.setOnOpenListener(object : SmartListAdapter.OnOpenListener {
            override fun onOpen(v: View, sceneType: Int) {
                LogUtil.d(tag, "onOpen sceneType:$sceneType")
                // Opening or closing a section changes the list height, so the list is redrawn and
                // the panel resized.
                listAdapter!!.notifyDataSetChanged()
                updatePanel()
            }

        })
        pagerAdapter = SmartPagerAdapter(activity!!, requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout), requireView().findViewById(R.id.smartPager), presenter)
        activityHeight = Utils.getScreenHeight(getActivity()) - Utils.getNotifiHeight(getActivity())
        if (GrayConfigType.MINI_PROGRAM_ENABLE.booleanConfig) {
            CommonUtils.dip2px(getActivity(), 58f)
        }

    }

    private fun checkAdCard(scenePageResp: ScenePageResp) {
        // Acts only the first time this fragment sees a first card of type 3.
        if (!adCardShown && scenePageResp.templateSceneVos.size > 0 && scenePageResp.templateSceneVos[0].cardType == 3) {
            adCardShown = true
            // The global flag is 0 only before the ad has been shown; it is then set to 1.
            // Afterwards, the pager starts on card 1 when there is one, or else on card 0.
            if (GlobalVariable.SMART_PAGE_AD_SHOW.get() == 0) {
                GlobalVariable.SMART_PAGE_AD_SHOW.set(1)
                requireView().findViewById<ViewPager>(R.id.smartPager).setCurrentItem(0, false)
                lastPageIndex = 0
                // Posted so visibility is checked after the pager has moved to card 0.
                requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout).post {
                    if (pagerAdapter!!.isItemVisible(0)) {
                        pagerAdapter!!.onPageSelected(0, true)
                    }
                }
            } else if (scenePageResp.templateSceneVos.size > 1) {
                requireView().findViewById<ViewPager>(R.id.smartPager).setCurrentItem(1, false)
                lastPageIndex = 1
            } else {
                requireView().findViewById<ViewPager>(R.id.smartPager).setCurrentItem(0, false)
                lastPageIndex = 0
                requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout).post {
                    if (pagerAdapter!!.isItemVisible(0)) {
                        pagerAdapter!!.onPageSelected(0, true)
                    }
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ActivityCloseAnimEvent) {
        LogUtil.d(tag, "ActivityCloseAnimEvent")

        // Checks only the list's attached child views for the item tied to the event's hash code.
        val smartList = requireView().findViewById<RecyclerView>(R.id.smartList)
        val count: Int = smartList.childCount
        for (i in 0 until count) {
            val childAt = requireView().findViewById<RecyclerView>(R.id.smartList).getChildAt(i)
            if (listAdapter!!.checkItemHashCode(childAt, event.hashCode)) {
                // With an intent, the scale-down runs first and the close animation is posted when
                // it ends. Without one, the close runs at once.
                if (event.intent != null) {
                    ActivityAnimationHelper.animViewScaleDown(activity, event.intent, null,
                            object : AbsAnimationListener() {
                                override fun onAnimationEnd() {
                                    childAt.post {
                                        ActivityAnimationHelper.animViewScaleClose(childAt)
                                    }
                                }
                            })
                } else {
                    ActivityAnimationHelper.animViewScaleClose(childAt)
                }
            }
        }
    }

    private fun initListeners() {
        requireView().findViewById<ImageView>(R.id.logIv).setOnClickListener(LogClickListener(this))
        requireView().findViewById<ImageView>(R.id.redIv).visibility = if (GlobalVariable.SMART_LOG_DISPLAY_POINT.get() == 1) View.VISIBLE else View.GONE

        requireView().findViewById<ImageView>(R.id.addIv).setOnClickListener(ListAddClickListener(this))
        // Bottom padding of half the screen height leaves room to scroll the list up under the
        // panel.
        requireView().findViewById<RelativeLayout>(R.id.smartListLayout).setPadding(0, 0, 0, activityHeight / 2)
        requireView().findViewById<RecyclerView>(R.id.smartList).layoutManager = listAdapter!!.createGridLayoutManager()
        requireView().findViewById<RecyclerView>(R.id.smartList).itemAnimator = EZDefaultItemAnimator()
        requireView().findViewById<RecyclerView>(R.id.smartList)
                .addItemDecoration(SpacesItemDecoration(CommonUtils.dip2px(getActivity(), 2.5f)))
        requireView().findViewById<RecyclerView>(R.id.smartList)
                .setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                    // Any child added or removed changes the list bottom, so the panel height is
                    // recomputed.
                    override fun onChildViewAdded(parent: View, child: View) {
                        updatePanel()
                    }

                    override fun onChildViewRemoved(parent: View, child: View) {
                        updatePanel()
                    }
                })
        requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
            .setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(v: View, event: MotionEvent): Boolean {
                    val mainLayout = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
                    val smartScrollView = requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
                    when (event.action) {
                        MotionEvent.ACTION_DOWN -> lastTouchY = event.rawY
                        MotionEvent.ACTION_MOVE -> {
                            // dy is negative when the finger moves up. With a 50px upward move, dy
                            // is −60.
                            val dy = (event.rawY - lastTouchY) * slideFactor
                            LogUtil.d(tag, "move move dy:" + dy + " mLastY:" + lastTouchY)
                            // Moving up while the scroll view is at its bottom raises the anchor
                            // by |dy| over the panel's travel range. For example, 60 / (1800 −
                            // 600) = 0.05.
                            if (lastTouchY != 0f && dy < 0 && !smartScrollView.canScrollVertically(1)
                                && mainLayout.slideOffset != SLIDE_OFFSET_MAX
                            ) {
                                mainLayout.setAnchorPoint(mainLayout.slideOffset + Math.abs(dy) / (mainLayout.height - mainLayout.panelHeight))

                                mainLayout.panelState = PanelState.ANCHORED
                                LogUtil.d(tag, "move up mSlideOffset:" + mainLayout.slideOffset)
                                updatePageState()
                            } else if (lastTouchY != 0f && dy > 0 && mainLayout.slideOffset != SLIDE_OFFSET_MIN) {
                                mainLayout.setAnchorPoint(mainLayout.slideOffset - Math.abs(dy) / (mainLayout.height - mainLayout.panelHeight))

                                mainLayout.panelState = PanelState.ANCHORED
                                LogUtil.d(tag, "move down mSlideOffset:" + mainLayout.slideOffset)
                                updatePageState()
                            }
                            lastTouchY = event.rawY
                        }
                        MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                            lastTouchY = 0f
                            // Snap an anchored panel to the nearest end
                            if (mainLayout.panelState == PanelState.ANCHORED) {
                                if (mainLayout.slideOffset < 0.5f) {
                                    mainLayout.slideOffset = SLIDE_OFFSET_MIN
                                    mainLayout.setPanelState(PanelState.COLLAPSED)
                                } else {
                                    mainLayout.slideOffset = SLIDE_OFFSET_MAX
                                    mainLayout.setPanelState(PanelState.EXPANDED)
                                }
                            }



                        }
                    }
                    // Returning false lets the scroll view handle the touch as well.
                    return false
                }
            })
        requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
            .setOnOverScrolledListener(object : SmartSceneScrollView.OnOverScrolledListener {
                override fun onOverScrolled(scrollX: Int, scrollY: Int, clampedX: Boolean, clampedY: Boolean) {
                    LogUtil.i(tag, "onOverScrolled scrollY $scrollY")
                    // Ignores a zero scroll and one equal to the current scrollY, since neither
                    // moves the panel.
                    if (scrollY == 0) {
                        return
                    }
                    val mainLayout = requireView().findViewById<SmartSlidingUpPanelLayout>(R.id.mainLayout)
                    val smartScrollView2 = requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
                    if (scrollY == smartScrollView2.scrollY) {
                        return
                    }
                    // Ignores a settled panel whose height already equals half the screen.
                    if (mainLayout.panelState != PanelState.DRAGGING && activityHeight / 2 == mainLayout.panelHeight) {
                        return
                    }
                    val smartList = requireView().findViewById<RecyclerView>(R.id.smartList)

                    // Worked example with scrollY 300, list height 2500, layout height 1800,
                    // activityHeight 2000 and panelHeight 600. The overflow is max(0, 2500 − 1800
                    // − 1000) = 0, so the result is 300 / (1000 − 600) = 0.75. That value is then
                    // clamped to the slide offset range.
                    val anchorPoint = (scrollY - Math.max(0, smartList.height - mainLayout.height - activityHeight / 2)) / (1f * activityHeight / 2 - mainLayout.panelHeight)
                    val clampedAnchorPoint = Math.max(SLIDE_OFFSET_MIN, Math.min(SLIDE_OFFSET_MAX, anchorPoint))
                    LogUtil.i(tag, "onOverScrolled anchorPoint $clampedAnchorPoint")
                    mainLayout.setAnchorPoint(clampedAnchorPoint)
                    mainLayout.panelState = PanelState.ANCHORED
                }
            })
        requireView().findViewById<SmartSceneScrollView>(R.id.smartScrollView)
                .setOnScrollChangeListener(object : NestedScrollView.OnScrollChangeListener {
                    override fun onScrollChange(v: NestedScrollView?, scrollX: Int, scrollY: Int, oldScrollX: Int, oldScrollY: Int) {
                        LogUtil.i(tag, "onScrollChange $scrollY")
                        // Resizes at once for this scroll position, then again after layout
                        // through updatePanel.
                        updatePanelLayout(scrollY)
                        updatePanel()
                    }
                })
    }

    /**
     * Returns an attached child view, not an adapter position. Type 1 gives child 1 when manual
     * items exist. Other types give the first auto child, manual count + 1: with 3 manual items
     * that is child 4. If there are no auto items, they give child manual count − 1. Otherwise the
     * list itself is returned.
     */
    fun getItemViewByType(type: Int): View {
        if (type == 1) {
            if (listAdapter!!.getManualItemCount() > 0) {
                //手动首个位置
                return requireView().findViewById<RecyclerView>(R.id.smartList).getChildAt(1)
            }
        } else {
            if (listAdapter!!.getAutoItemCount() > 0) {
                return requireView().findViewById<RecyclerView>(R.id.smartList).getChildAt(listAdapter!!.getManualItemCount() + 1)
            } else if (listAdapter!!.getManualItemCount() > 0) {
                return requireView().findViewById<RecyclerView>(R.id.smartList).getChildAt(listAdapter!!.getManualItemCount() - 1)
            }
        }
        return requireView().findViewById<RecyclerView>(R.id.smartList)
    }

    /**
     * Pads every side of each item by spacing, so neighbouring items sit twice the spacing apart:
     * 5dp with the 2.5dp used in initListeners.
     */
    inner class SpacesItemDecoration(val spacing: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(outRect: Rect, view: View,
                                    parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = spacing
            outRect.right = spacing
            outRect.top = spacing
            outRect.bottom = spacing
        }

    }

}
