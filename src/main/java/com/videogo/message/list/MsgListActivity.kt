/*
 * Shows the messages of one message type in a paged pull-to-refresh list and lets the user filter
 * it and delete or mark messages read in a multi-select mode. requestMessages sends the current
 * filters and a time cursor to the presenter. The presenter answers through
 * onGetMsgTypeMsgInfosSuccess/Fail, which replace or extend mMessageList, and updateMsgList
 * rebuilds the adapter rows from that list. The empty, retry and notice overlays share the area
 * above the list; their visibility decides whether pull-to-refresh is enabled, and
 * getListTopMargin decides where they sit. Filters arrive as EventBus events posted from React
 * Native screens, and onCreate must build the presenter and adapter in initData before initViews
 * attaches them to views.
 */
package com.videogo.message.list

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.widget.BaseAdapter
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.recyclerview.widget.DiffUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.oblatix.ezvizlog.OblatixLog
import com.oblatix.xrouter.XRouter
import com.thelittlefireman.appkillermanager.managers.DevicesManager
import com.thelittlefireman.appkillermanager.managers.KillerManager
import com.videogo.advertisement.model.ServiceAdDetail
import com.videogo.advertisement.model.ServiceAdvertising
import com.videogo.common.MsgType
import com.videogo.constant.Config
import com.videogo.data.configuration.GrayConfigRepository
import com.videogo.data.message.MsgRepository
import com.videogo.data.message.MsgTypeRepository
import com.videogo.eventbus.MsgNewsEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.message.ActivityUtils
import com.videogo.message.R
import com.videogo.message.leavemessage.LeaveMessageActivity
import com.videogo.message.log.MsgReadEvent
import com.videogo.model.v3.configuration.GrayConfigInfo
import com.videogo.model.v3.configuration.GrayConfigType
import com.videogo.model.v3.message.MsgInfo
import com.videogo.model.v3.message.MsgLinkInfo
import com.videogo.model.v3.message.MsgSpInfo
import com.videogo.model.v3.message.MsgSubTypeInfo
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.reactnative.RNActivityUtils
import com.videogo.reactnative.eventbus.RNDevPwdEvent
import com.videogo.reactnative.eventbus.RNMsgSelectEvent
import com.videogo.reactnative.eventbus.RNMsgSelectEventWithIntelligent
import com.videogo.reactnative.eventbus.RNMsgUpdateEvent
import com.videogo.reactnative.eventbus.RNSystemMsgSelectEvent
import com.videogo.reactnative.navigator.RNMessageNavigator
import com.videogo.stat.HikStat
import com.videogo.ui.BaseActivity
import com.videogo.util.CommonUtils
import com.videogo.util.DateTimeUtil
import com.videogo.util.LocalInfo
import com.videogo.util.LogUtil
import com.videogo.widget.AlertImageView
import com.videogo.widget.PinnedSectionListView
import com.videogo.widget.TitleBar
import com.videogo.widget.oblatix.dialog.EZDialog
import com.videogo.widget.pulltorefresh.IPullToRefresh
import com.videogo.widget.pulltorefresh.LoadingLayout
import com.videogo.widget.pulltorefresh.PullToRefreshBase
import com.videogo.widget.PullToRefreshFooter
import com.videogo.widget.PullToRefreshHeader
import com.videogo.widget.pulltorefresh.PullToRefreshPinnedSectionListView
import com.videogo.xrouter.navigator.WebNavigator
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import org.parceler.Parcels

@Route(
    path = "/message/MsgListActivity",
    extras = 5
)
class MsgListActivity : BaseActivity<MsgListContract.Presenter>(), MsgListContract.View, View.OnClickListener {
    /**
     * Position of the last long-pressed row, stored by the adapter callback and read back by
     * onContextItemSelected to find the message behind a context-menu action.
     */
    private var menuPosition = 0
    /**
     * True while the multi-select bottom bar is shown. It is assigned only in setCheckMode, which
     * ignores calls that would not change it.
     */
    private var checkMode: Boolean = false
    /**
     * Comma-separated device filter. initData seeds one entry as serial plus "_" plus channel,
     * with channel -1 written as "0": serial "A1" with channel 2 gives "A1_2", and with no channel
     * gives "A1_0". updateSelectedLayout counts the entries by splitting on commas.
     */
    private var selectedSerials = ""
    /**
     * Date filter in "yyyyMMdd" form, the pattern updateSelectedLayout parses it with.
     */
    private var selectedDate = ""
    /**
     * Subtype filter set by the intelligent and system-reminder selection events.
     * updateEmptyLayout also checks whether it contains a particular code.
     */
    private var selectedStype = ""
    /**
     * Label shown in the filter bar while a subtype filter is active.
     */
    private var selectedItemName = ""
    private var noticeTipText: TextView? = null
    private var noticeIcon: View? = null
    private var noticeClose: View? = null
    private var messageWarningLayout: View? = null
    private var selectedHeaderView: View? = null
    private var selectedLayout: LinearLayout? = null
    private var selectedText: TextView? = null
    private var selectedTextLayout: View? = null
    private var selectedName: TextView? = null
    private var selectedTitle: TextView? = null
    private var selectedMsg: TextView? = null
    private var selectedClose: ImageView? = null
    private var selectedIcon: ImageView? = null
    /**
     * The message type being listed. onCreate finishes the activity when it cannot be resolved,
     * and every later `!!` on it relies on that early exit.
     */
    private var msgTypeInfo: MsgTypeInfo? = null
    var animImage: ImageView? = null
    /**
     * Set at the start of initViews. Before that, refreshOnResume does nothing and load results
     * only replace the list, because the views they would touch do not exist yet.
     */
    private var initialized = false
    /**
     * Latest push-related info from the presenter. A null value or a false isDisplay lets
     * updateNoPushTip consider showing its own notice.
     */
    private var msgSpInfo: MsgSpInfo? = null

    private val TAG: String = MsgListActivity::class.java.name
    /**
     * Loaded messages in display order; the time of the last element is the cursor for the next
     * page. Many paths replace it with a new list, so the adapter is fed again through setList or
     * updateMsgList after each replacement.
     */
    private var mMessageList: MutableList<MsgInfo> = ArrayList()
    var mMsgSubTypeArray: List<MsgSubTypeInfo>? = null

    private var titleBar: TitleBar? = null
    /** 消息列表主View  */
    private var messageListLayout: RelativeLayout? = null
    /** 消息列表  */
    private var messageListView: PullToRefreshPinnedSectionListView? = null
    /** 无消息View  */
    private var noMessageLayout: LinearLayout? = null
    /**
     * Link shown only on the filtered, empty system-reminder page when the subtype filter contains
     * the code checked in updateEmptyLayout.
     */
    private var gotoAllFocusText: TextView? = null
    /* 无消息相关控件 */
    private var noMessageText: TextView? = null
    private var noMessageImage: ImageView? = null
    /**
     * Every branch of updateEmptyLayout hides this image. Its click handler expects a
     * ServiceAdDetail in the view's tag.
     */
    private var msgServiceAdImage: ImageView? = null

    /* 重试相关控件 */
    private var msgListRetryLayout: LinearLayout? = null
    private var retryButton: TextView? = null

    /** 无下一条 */
    private var noMoreLayoutView: View? = null
    /**
     * Row inside the "no more" footer. It is VISIBLE only when no next page exists and the list is
     * non-empty; otherwise it is INVISIBLE, which keeps its space in the footer.
     */
    private var noMoreLayout: LinearLayout? = null

    /**
     * Holds the two reason links shown on the empty intelligent-detection page while a filter is
     * active.
     */
    private var noMessageReasonLayout : LinearLayout? = null
    private var noMessageIntelligent: TextView? = null
    private var noMessageDetection: TextView? = null
    /** 更多按钮  */
    private var moreButton: Button? = null
    /** 取消按钮  */
    private var cancelButton: Button? = null
    /* 底部删除、已读操作栏 */
    private var checkModeBottom: ViewGroup? = null
    private var checkModeBottomDivider: View? = null
    private var checkedText: TextView? = null
    private var delButton: Button? = null
    private var readButton: Button? = null

    /**
     * Created in initData before any view exists, so it can receive cached messages first.
     */
    private var adapter: MsgListAdapter? = null
    /**
     * Wall-clock millis of the last load that left the adapter non-empty. 0 means no such load
     * yet, and refreshOnResume then skips its staleness check.
     */
    private var lastRefreshTime: Long = 0
    /**
     * Whether the server reported another page. It controls footer refresh and the "no more"
     * footer.
     */
    private var hasNext = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.msg_list_activity)
        // The presenter must be set before initData, which reads cached messages through it.
        setPresenter(MsgListPresenter(this, this))
        initData()
        // Returning here skips building the views and registering for events, so nothing below
        // ever runs without a message type.
        if (msgTypeInfo == null) {
            finish()
            return
        }
        // Appends the type number to the class name; type 3, for example, ends in "_3".
        setLocalClassName(localClassName + "_" + msgTypeInfo!!.type)
        initTitleBar()
        initViews()
        // Registration comes last because the event handlers dereference views that exist only
        // after initViews.
        EventBus.getDefault().register(this)
    }

    /**
     * Called for loads that finish after the views exist. headOrFoot true replaces the list
     * (pull-down or reload) and false appends a page. For example, 20 shown items plus a footer
     * load of 10 with hasNext false gives 30 items, a visible "no more" footer and footer refresh
     * turned off. alarmMessages must be non-null.
     */
    private fun refreshData(alarmMessages: List<MsgInfo>?, headOrFoot: Boolean, hasNext: Boolean) {
        messageListView!!.onRefreshComplete()
        this.hasNext = hasNext
        if (headOrFoot) {
            mMessageList = ArrayList()
        }
        mMessageList.addAll(mMessageList.size, alarmMessages!!)
        noMoreLayout!!.visibility = if (!this.hasNext && mMessageList.size > 0) View.VISIBLE else View.INVISIBLE
        messageListView!!.setFooterRefreshEnabled(this.hasNext)
        updateMsgList()
        // Re-counts the adapter's checked items against the new rows without clearing them.
        if (checkMode) {
            updateCheckedState(false)
        }
        // Sends a statistics event when a filtered intelligent-detection list comes back empty.
        if (mMessageList.size == 0) {
            if (msgTypeInfo!!.type == MsgType.INTELLIGENT_DETECTION.type && isFiltered) {
                HikStat.onEvent(17135)
            }
        }
        // The retry overlay is hidden before updateEmptyLayout runs, so the pull mode is computed
        // from the final state of both overlays.
        updateRetryLayout(false)
        updateEmptyLayout(mMessageList.size == 0)
        // The refresh time is stamped only when rows exist, which keeps an empty result from
        // delaying the reload in refreshOnResume.
        if (adapter!!.count > 0) {
            lastRefreshTime = System.currentTimeMillis()
        }
        updateNoPushTip()
    }

    /**
     * With a list, rebinds each given message's row in place, passing its new read state in a
     * bundle. With null, which the read-all path uses, it rebinds every row.
     */
    private fun updateMsgListState(msgInfos: List<MsgInfo>?) {
        if (msgInfos != null) {
            for (info in msgInfos) {
                val bundle = Bundle()
                bundle.putInt("state", info.state)
                adapter!!.updateSingleRow(messageListView!!.refreshableView, adapter!!.getItemPosition(info), bundle)
            }
        } else {
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Pull-to-refresh is BOTH only while neither the retry nor the empty overlay is visible;
     * showing either one sets it to DISABLED.
     */
    fun updateEmptyLayout(show: Boolean) {
        noMessageLayout!!.visibility = if (show) View.VISIBLE else View.GONE
        messageListView!!.setMode(
            if (msgListRetryLayout!!.visibility != View.VISIBLE && noMessageLayout!!.visibility != View.VISIBLE)
                IPullToRefresh.Mode.BOTH
            else
                IPullToRefresh.Mode.DISABLED
        )
        // On the empty page of a filtered intelligent-detection list, the first two cached link
        // entries fill the two reason links. Each tag holds the JSON that onClick launches. With
        // only one entry, the second link keeps its earlier text and tag, and onClick falls back
        // to the built-in page whenever the tag is not a JSONObject.
        if (noMessageLayout!!.visibility == View.VISIBLE) {
            if (msgTypeInfo!!.type == MsgType.INTELLIGENT_DETECTION.type && isFiltered) {
                noMessageReasonLayout!!.visibility = View.VISIBLE
                val linkInfos: List<MsgLinkInfo>? = MsgRepository.getMsgAvsLink(
                    MsgTypeRepository.getMsgSubTypeList(MsgType.INTELLIGENT_DETECTION.type).local()
                ).local()
                if (!linkInfos.isNullOrEmpty()) {
                    noMessageIntelligent!!.text = linkInfos[0].showInfo
                    noMessageIntelligent!!.tag = linkInfos[0].linkJSONObject
                    if (linkInfos.size > 1) {
                        noMessageDetection!!.text = linkInfos[1].showInfo
                        noMessageDetection!!.tag = linkInfos[1].linkJSONObject
                    }
                }
            } else {
                noMessageReasonLayout!!.visibility = View.GONE
            }
            // Filtered empty pages use the "nothing matches" image and text. Only the
            // system-reminder type can show the jump link, and only when the subtype filter
            // contains the code checked below.
            if (isFiltered) {
                if (MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.SYSTEM_REMINDER) {
                    noMessageImage!!.setImageResource(R.drawable.choose_empty_2x)
                    if (selectedStype.contains("2801")) {
                        gotoAllFocusText?.visibility = View.VISIBLE
                    } else {
                        gotoAllFocusText?.visibility = View.GONE
                    }
                } else {
                    gotoAllFocusText?.visibility = View.GONE
                    noMessageImage!!.setImageResource(R.drawable.choose_empty_2x)
                }
                noMessageText!!.setText(R.string.msg_list_choose_empty_tip)
                msgServiceAdImage!!.visibility = View.GONE
            } else if (MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.INTELLIGENT_DETECTION
                || MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.FACE_DETECTION
                || MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.SYSTEM_REMINDER) {
                noMessageImage!!.setImageResource(R.drawable.empty_2x)
                noMessageText!!.setText(R.string.msg_list_empty_tip)
                msgServiceAdImage!!.visibility = View.GONE
            } else {
                noMessageImage!!.setImageResource(R.drawable.empty_2x)
                noMessageText!!.setText(R.string.msg_list_empty_tip)
                msgServiceAdImage!!.visibility = View.GONE
            }
            // Pushes the overlay below the filter bar and the warning bar. The cast assumes the
            // overlay's parent is a RelativeLayout.
            val params = noMessageLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = getListTopMargin()
            noMessageLayout!!.layoutParams = params
        }
    }

    /**
     * Dismisses the loading view first. Every load result reaches this method, through refreshData
     * or the failure callback, so the loading view opened by a non-silent request is always
     * closed.
     */
    fun updateRetryLayout(show: Boolean) {
        dismissLoadingRetryView()
        msgListRetryLayout!!.visibility = if (show) View.VISIBLE else View.GONE
        messageListView!!.setMode(
            if (msgListRetryLayout!!.visibility != View.VISIBLE && noMessageLayout!!.visibility != View.VISIBLE)
                IPullToRefresh.Mode.BOTH
            else
                IPullToRefresh.Mode.DISABLED
        )
        // Same top offset rule as the empty overlay.
        if (msgListRetryLayout!!.visibility == View.VISIBLE) {
            val params = msgListRetryLayout!!.layoutParams as RelativeLayout.LayoutParams
            params.topMargin = getListTopMargin()
            msgListRetryLayout!!.layoutParams = params
        }
    }

    /**
     * Opens the system's app details screen. updateNoPushTip wires this to the warning bar when
     * system notifications are off. The new-task flag lets the settings screen start as its own
     * task.
     */
    fun openAppDetailSettings() {
        HikStat.onEvent(16257)
        val intent = Intent("android.settings.APPLICATION_DETAILS_SETTINGS")
        intent.data = Uri.fromParts("package", "com.example.app", null)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        startActivity(intent)
    }

    /**
     * Both bottom buttons route to onClick. Their labels and meaning depend on the checked count
     * set in updateCheckedState.
     */
    fun initCheckModeBottom() {
        checkModeBottom = findViewById(R.id.check_mode_bottom)
        checkModeBottomDivider = findViewById(R.id.check_mode_bottom_divider)
        checkedText = findViewById(R.id.checked_text)
        delButton = findViewById(R.id.del_button)
        readButton = findViewById(R.id.read_button)
        delButton!!.setOnClickListener(this)
        readButton!!.setOnClickListener(this)
    }

    /**
     * initSeletedLayout and initWarningLayout must run before this, because the header and footer
     * views added below are inflated there, and initData must already have built the adapter.
     */
    fun initMessageListView() {
        messageListLayout = findViewById(R.id.message_list_layout)
        messageListView = findViewById(R.id.message_list)
        // Pull-from-top uses the header style and load-more uses the footer style.
        messageListView!!.setLoadingLayoutCreator(object : PullToRefreshBase.LoadingLayoutCreator() {
            override fun create(
                context: Context,
                headerOrFooter: Boolean,
                orientation: PullToRefreshBase.Orientation
            ): LoadingLayout {
                return if (headerOrFooter) PullToRefreshHeader(context) else PullToRefreshFooter(context)
            }
        })
        messageListView!!.setMode(IPullToRefresh.Mode.BOTH)
        // Pulls are silent requests: the pull indicator shows progress instead of the loading
        // view. A header pull reloads from the top and a footer pull asks for the next page.
        messageListView!!.setOnRefreshListener(IPullToRefresh.OnRefreshListener<PinnedSectionListView> { _, headerOrFooter ->
            requestMessages(true, headerOrFooter)
        })
        if (messageListView!!.refreshableView is PinnedSectionListView) {
            messageListView!!.refreshableView.setShadowVisible(false)
            // The pinned section shadow is added to the parent layout above the list rather than
            // inside it. Adds and removes are posted so they run after the current layout pass,
            // and a pull-from-start refresh is completed first when the shadow appears.
            messageListView!!.refreshableView.setOnPinnedShadowListener(object : PinnedSectionListView.OnPinnedShadowListener {
                override fun onCreatePinnedShadow(shadowView: View?) {
                    if (shadowView != null) {
                        if (messageListView!!.currentMode == IPullToRefresh.Mode.PULL_FROM_START) {
                            messageListView!!.onRefreshComplete()
                        }
                        messageListLayout!!.post { messageListLayout!!.addView(shadowView) }
                    }
                }

                override fun onDestroyPinnedShadow(shadowView: View?) {
                    if (shadowView != null) {
                        messageListLayout!!.post { messageListLayout!!.removeView(shadowView) }
                    }
                }
            })
        }
        messageListView!!.setAdapter(adapter)
        // Header is the filter bar and footer is the "no more" row.
        messageListView!!.refreshableView.addHeaderView(selectedHeaderView)
        messageListView!!.refreshableView.addFooterView(noMoreLayoutView)
        messageListView!!.setFooterRefreshEnabled(hasNext)
    }

    /**
     * Called from initData, so msgTypeInfo is already non-null. setNoMenu(true) is passed before
     * any list is set.
     */
    fun initMsgListAdapter() {
        adapter = MsgListAdapter(this, msgTypeInfo!!.type, presenter)
        adapter!!.setNoMenu(true)
        adapter!!.setList(mMessageList)
        adapter!!.setOnClickListener(object : MsgListAdapter.OnClickListener {
            // Each checkbox toggle recomputes the checked count and button labels.
            override fun onCheckClick(adapter: BaseAdapter, view: View, position: Int, checked: Boolean) {
                updateCheckedState(false)
            }

            // Marks the tapped message read, then routes it: an "rn" link that has JSON only shows
            // a dialog; an "h5" link with a detail URL opens a web page; leave-message types open
            // LeaveMessageActivity; everything else opens the React Native detail screen. Reading
            // one message shows no toast, because onReadMsgInfosSuccess toasts only for more than
            // one.
            override fun onItemClick(adapter: BaseAdapter, view: View, position: Int) {
                val item = adapter.getItem(position)
                if (item !is MsgInfo) {
                    return
                }
                val msgType = MsgType.getMsgType(msgTypeInfo!!.type)
                presenter.readMsgInfos(msgTypeInfo!!.type, listOf(item), false)
                OblatixLog.log(MsgReadEvent(item.subType))
                if ("rn".equals(item.linkType, ignoreCase = true) && item.getRNJSONObject() != null) {
                    EZDialog.Builder(this@MsgListActivity)
                        .setMessage("\u8be5\u7248\u672c\u6682\u4e0d\u652f\u6301\u6b64\u6d88\u606f")
                        .setPositiveButton("\u6211\u77e5\u9053\u4e86") { dialog, _ -> dialog.dismiss() }
                        .show()
                    return
                }
                if ("h5".equals(item.linkType, ignoreCase = true) && !TextUtils.isEmpty(item.detailLink)) {
                    XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity(item.detailLink)
                    return
                }
                if (msgType == MsgType.LEAVING_MESSAGE) {
                    val intent = Intent(this@MsgListActivity, LeaveMessageActivity::class.java)
                    intent.putExtra("com.videogo.EXTRA_DEVICE_ID", item.deviceSerial)
                    intent.putExtra("com.videogo.EXTRA_CHANNEL_NO", item.channel)
                    intent.putExtra("com.videogo.EXTRA_NETWORK_TIP", true)
                    startActivity(intent)
                } else {
                    // 详情页只翻看原生可展示的消息，rn 与 h5 消息跳过
                    val msgIds = StringBuffer()
                    // Builds the id list for the detail screen. For ids 11, 12 (an h5 link) and 13
                    // the result is "11,13". It is passed with the tapped id and the current
                    // filters.
                    for (info in mMessageList) {
                        if ("rn".equals(info.linkType, ignoreCase = true) && info.getRNJSONObject() != null
                            || "h5".equals(info.linkType, ignoreCase = true) && !TextUtils.isEmpty(info.detailLink)) {
                            continue
                        }
                        if (msgIds.isNotEmpty()) {
                            msgIds.append(",")
                        }
                        msgIds.append(info.msgId)
                    }
                    RNMessageNavigator.openMsgDetailIndex(
                        this@MsgListActivity, msgTypeInfo!!.type, msgIds.toString(),
                        item.msgId, selectedStype, selectedSerials, selectedDate
                    )
                }
            }

            override fun onItemLongClick(adapter: BaseAdapter, view: View, position: Int) {
                menuPosition = position
            }

            // Called by the adapter when the user tries to check more items than it allows.
            override fun onMaxChecked(adapter: BaseAdapter) {
                showToast(R.string.message_edit_max_count_tip)
            }
        })
    }

    fun initRetryLayout() {
        msgListRetryLayout = findViewById(R.id.msg_list_retry_layout)
        retryButton = findViewById(R.id.retry_button)
        // The clickable span covers the last four characters of the string. For a 10-character
        // string it spans 6 to 10, and it throws if the string has fewer than four characters.
        val retryText = SpannableString(getString(R.string.msg_type_error_tip))
        // 末尾四个字可点击重试
        retryText.setSpan(object : ClickableSpan() {
            override fun onClick(widget: View) {
                reloadMessages()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.parseColor("#FF54A3FA")
                ds.isUnderlineText = false
            }
        }, retryText.length - 4, retryText.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        retryButton!!.text = retryText
        // LinkMovementMethod is what lets the ClickableSpan receive taps.
        retryButton!!.movementMethod = LinkMovementMethod.getInstance()
    }

    fun initSeletedLayout() {
        // Inflated without a parent because it is added to the list as a header view.
        selectedHeaderView = layoutInflater.inflate(R.layout.msg_list_selected_layout, null)
        selectedLayout = selectedHeaderView!!.findViewById<View>(R.id.selected_layout) as LinearLayout
        // 拦截筛选栏的点击，不传给列表
        selectedLayout!!.setOnClickListener { }
        selectedText = selectedHeaderView!!.findViewById<View>(R.id.selected_text) as TextView
        selectedTextLayout = selectedHeaderView!!.findViewById(R.id.selected_text_layout)
        selectedName = selectedHeaderView!!.findViewById<View>(R.id.selected_name) as TextView
        selectedTitle = selectedHeaderView!!.findViewById<View>(R.id.selected_title) as TextView
        selectedMsg = selectedHeaderView!!.findViewById<View>(R.id.selected_msg) as TextView
        selectedIcon = selectedHeaderView!!.findViewById<View>(R.id.selected_iv) as ImageView
        selectedClose = selectedHeaderView!!.findViewById<View>(R.id.selected_close) as ImageView
        selectedClose!!.setOnClickListener(this)
        // Needs msgTypeInfo, because the icon depends on the type.
        updateSelectedLayout()
    }

    fun initData() {
        intent.getBooleanExtra("com.videogo.EXTRA_MSG_SERVICE_AD", true)
        // A parcelled type info takes priority. Otherwise the type number (default 0) is looked up
        // in the local repository, which may return null and end the activity.
        if (intent.hasExtra("com.videogo.EXTRA_MSG_TYPE_INFO")) {
            msgTypeInfo = Parcels.unwrap<MsgTypeInfo>(intent.getParcelableExtra<Parcelable>("com.videogo.EXTRA_MSG_TYPE_INFO"))
        } else {
            msgTypeInfo = MsgTypeRepository.getMsgTypeInfo(intent.getIntExtra("com.videogo.EXTRA_MSG_TYPE", 0)).local()
        }
        val deviceSerial = intent.getStringExtra("com.videogo.EXTRA_DEVICE_ID")
        val channelNo = intent.getIntExtra("com.videogo.EXTRA_CHANNEL_NO", -1)
        // A device passed in the intent starts the list already filtered to that device.
        if (!TextUtils.isEmpty(deviceSerial)) {
            selectedSerials = deviceSerial + "_" + (if (channelNo != -1) channelNo.toString() else "0")
        }
        if (msgTypeInfo == null) {
            return
        }
        mMsgSubTypeArray = MsgTypeRepository.getMsgSubTypeInfos(msgTypeInfo!!.type).local()
        // Fills mMessageList from the presenter's cache and returns whether more pages exist.
        hasNext = presenter.getMsgTypeMsgInfos(mMessageList, msgTypeInfo!!.type, 0L)
        initMsgListAdapter()
        // With cached rows, refreshes silently from the top. With none, the first load happens in
        // refreshOnResume, which reloads visibly when the adapter is empty.
        if (mMessageList.size > 0) {
            requestMessages(true, true)
        }
    }

    fun initViews() {
        // Set first, so load results arriving from here on take the refreshData path.
        initialized = true
        initSeletedLayout()
        initWarningLayout()
        initMessageListView()
        initRetryLayout()
        initCheckModeBottom()
        showMsgListViewAnim()
    }

    /**
     * Cancel leaves check mode. The more button enters it only when messages exist, and its icon
     * is updated again by updateMsgList as the list changes.
     */
    fun initTitleBar() {
        titleBar = findViewById(R.id.title_bar)
        titleBar!!.setTitle(msgTypeInfo!!.name)
        cancelButton = titleBar!!.addRightTextButton(getText(R.string.cancel)) { setCheckMode(false) }
        cancelButton!!.setTextColor(Color.parseColor("#FF999999"))
        cancelButton!!.visibility = View.GONE
        titleBar!!.addBackButton { onBackPressed() }
        moreButton = titleBar!!.addRightButton(
            if (mMessageList.size == 0) R.drawable.navigation_icon_more_dis_2x else R.drawable.navigation_icon_more_2x,
            CommonUtils.dip2px(this, 10.0f)
        ) {
            if (mMessageList.size > 0) {
                setCheckMode(true)
            }
        }
        moreButton!!.layoutParams.height = CommonUtils.dip2px(this, 24.0f)
        moreButton!!.layoutParams.width = CommonUtils.dip2px(this, 24.0f)
    }

    /**
     * Besides finding the overlay views, this inflates the "no more" footer. The footer's first
     * visibility uses the hasNext and cached list from initData. The warning bar's listener set
     * here is replaced by updateNoPushTip depending on which notice it shows.
     */
    fun initWarningLayout() {
        noMessageLayout = findViewById(R.id.no_message_layout)
        noMessageText = findViewById(R.id.no_message_text)
        gotoAllFocusText = findViewById(R.id.goto_all_focus_info_page)
        noMessageImage = findViewById(R.id.no_message_image)
        msgServiceAdImage = findViewById(R.id.msg_service_ad_image)
        gotoAllFocusText!!.setOnClickListener(this)
        msgServiceAdImage!!.setOnClickListener(this)
        // 无消息页拦截触摸，不传给下面的列表
        noMessageLayout!!.setOnTouchListener { _, _ -> true }
        noMessageReasonLayout = findViewById(R.id.no_message_reason_layout)
        noMessageIntelligent = findViewById(R.id.no_message_intelligent)
        noMessageIntelligent!!.setOnClickListener(this)
        noMessageDetection = findViewById(R.id.no_message_detection)
        noMessageDetection!!.setOnClickListener(this)
        messageWarningLayout = findViewById(R.id.message_warning_layout)
        messageWarningLayout!!.setOnClickListener(this)
        noticeTipText = findViewById<View>(R.id.notice_tip) as TextView
        noticeIcon = findViewById(R.id.notice_icon)
        noticeClose = findViewById(R.id.notice_close)
        noMoreLayoutView = layoutInflater.inflate(R.layout.msg_list_no_more_layout, null)
        noMoreLayout = noMoreLayoutView!!.findViewById(R.id.no_more_layout)
        noMoreLayout!!.visibility = if (!hasNext && mMessageList.size > 0) View.VISIBLE else View.INVISIBLE
    }

    /**
     * True when any of the device, date or subtype filters is non-empty. The item name alone does
     * not count.
     */
    val isFiltered: Boolean
        get() = (!TextUtils.isEmpty(selectedSerials)
                || !TextUtils.isEmpty(selectedDate)
                || !TextUtils.isEmpty(selectedStype))

    /**
     * Hides both overlays, then starts a non-silent load from the top. The response handlers
     * decide which overlay, if any, appears again.
     */
    fun reloadMessages() {
        updateRetryLayout(false)
        updateEmptyLayout(false)
        requestMessages(false, true)
    }

    /**
     * Skipped when onCreate finished early. An empty adapter gets a visible reload. Otherwise a
     * silent top refresh runs only if a refresh time exists and at least 300000 ms have passed.
     */
    fun refreshOnResume() {
        if (!initialized) {
            return
        }
        if (adapter!!.count == 0) {
            reloadMessages()
        } else if (lastRefreshTime > 0L && System.currentTimeMillis() - lastRefreshTime >= 300000L) {
            // 距上次刷新超过 5 分钟，静默刷新
            requestMessages(true, true)
        }
        // Rebuilds the rows and re-evaluates the notice, which checks the system notification
        // setting again on every resume.
        updateMsgList()
        if (adapter!!.count > 0) {
            updateRetryLayout(false)
            updateEmptyLayout(false)
        }
        updateNoPushTip()
    }

    /**
     * The filter bar shows only while filtering and outside check mode. Its text follows a fixed
     * priority: devices, then subtype, then date, then the unfiltered label.
     */
    fun updateSelectedLayout() {
        selectedLayout!!.visibility = View.GONE
        if (isFiltered && !checkMode) {
            selectedLayout!!.visibility = View.VISIBLE
        }
        if (!TextUtils.isEmpty(selectedSerials)) {
            val serials = selectedSerials.split(",")
            val text = SpannableString(getString(R.string.seleted_devices, serials.size))
            // Colors from index 3 up to three characters before the end. For a 12-character text
            // that is characters 3 through 8.
            text.setSpan(ForegroundColorSpan(Color.parseColor("#FF8F42")), 3, text.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            selectedText!!.text = text
            selectedText!!.visibility = View.VISIBLE
            selectedTextLayout!!.visibility = View.GONE
        } else if (!TextUtils.isEmpty(selectedStype)) {
            selectedName!!.text = selectedItemName
            selectedText!!.visibility = View.GONE
            selectedTextLayout!!.visibility = View.VISIBLE
            // Posted so the widths are measured. The name is capped to the row width minus the
            // title, the message and 10dp.
            selectedTextLayout!!.post {
                selectedName!!.maxWidth = selectedTextLayout!!.width - selectedTitle!!.width -
                        selectedMsg!!.width - CommonUtils.dip2px(this@MsgListActivity, 10.0f)
            }
        } else if (!TextUtils.isEmpty(selectedDate)) {
            val text = SpannableString(
                getString(R.string.seleted_date, DateTimeUtil.formatDateToString(selectedDate, "yyyyMMdd", "MM\u6708dd\u65e5"))
            )
            text.setSpan(ForegroundColorSpan(Color.parseColor("#FF8F42")), 3, text.length - 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE)
            selectedText!!.text = text
            selectedText!!.visibility = View.VISIBLE
            selectedTextLayout!!.visibility = View.GONE
        } else {
            selectedText!!.setText(R.string.unseleted)
            selectedText!!.visibility = View.VISIBLE
            selectedTextLayout!!.visibility = View.GONE
        }
        // Intelligent-detection and system-reminder types use the screening icon; every other type
        // uses the device icon.
        if (msgTypeInfo!!.type != MsgType.INTELLIGENT_DETECTION.type
            && msgTypeInfo!!.type != MsgType.SYSTEM_REMINDER.type) {
            selectedIcon!!.setImageResource(R.drawable.message_icon_shebei_2x)
            return
        }
        selectedIcon!!.setImageResource(R.drawable.icon_screening_2x)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.del_button -> {
                // With checked items, only those are deleted. With none checked, a filtered list
                // deletes a copy of every loaded message, while an unfiltered list passes null
                // together with the delete-all prompt text.
                if (adapter!!.getCheckedIds().size > 0) {
                    HikStat.onEvent(16286)
                    presenter.deleteMessage(
                        this,
                        msgTypeInfo!!.type,
                        adapter!!.getCheckedIds(),
                        getString(R.string.delete_selected_tip)
                    )
                } else {
                    HikStat.onEvent(16287)
                    if (isFiltered) {
                        val list = ArrayList<MsgInfo>()
                        list.addAll(mMessageList)
                        presenter.deleteMessage(
                            this,
                            msgTypeInfo!!.type,
                            list, getString(R.string.delete_all_choose_tip)
                        )
                    } else {
                        presenter.deleteMessage(
                            this,
                            msgTypeInfo!!.type,
                            null, getString(R.string.delete_all_tip)
                        )
                    }
                }
            }

            // Same split as delete: checked items, then every loaded message when filtered,
            // otherwise readAllMsgInfos for the whole type.
            R.id.read_button -> if (adapter!!.getCheckedIds().size > 0) {
                HikStat.onEvent(16289)
                presenter.readMsgInfos(
                    msgTypeInfo!!.type,
                    adapter!!.getCheckedIds(),
                    true
                )
            } else {
                HikStat.onEvent(16290)
                if (isFiltered) {
                    val list = ArrayList<MsgInfo>()
                    list.addAll(mMessageList)
                    presenter.readMsgInfos(msgTypeInfo!!.type, list, true)
                } else {
                    presenter.readAllMsgInfos(msgTypeInfo!!.type)
                }
            }

            // Sends a per-type statistics event, then reads the ad from the view's tag.
            // picClickUrl is parsed as JSON whose "type" is "rn" or "h5". Any other type does
            // nothing, and a parse error is caught and printed.
            R.id.msg_service_ad_image -> {
                if (MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.SYSTEM_REMINDER) {
                    HikStat.onEvent(17142)
                } else if (MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.FACE_DETECTION) {
                    HikStat.onEvent(16258)
                } else if (MsgType.getMsgType(msgTypeInfo!!.type) == MsgType.INTELLIGENT_DETECTION) {
                    HikStat.onEvent(16453)
                }
                val `object` = v.tag as ServiceAdDetail? ?: return
                try {
                    val jsonObject = JSONObject(`object`.picClickUrl)
                    val type = jsonObject.optString("type")
                    if ("rn" == type) {
                        RNActivityUtils.startReactNaive(this, jsonObject)
                    } else if ("h5" == type) {
                        XRouter.getRouter().create(WebNavigator::class.java).toWebViewActivity(
                            jsonObject.optString(
                                "url"
                            )
                        )
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            // Drops every filter and leaves check mode, then shows the cached unfiltered list at
            // once. An empty cache gets a visible reload; otherwise the overlays are hidden and a
            // silent top refresh runs.
            R.id.selected_close -> {
                HikStat.onEvent(16297)
                clearSelection()
                clearItemImages()
                setCheckMode(false)
                hasNext = presenter.getMsgTypeMsgInfos(mMessageList, msgTypeInfo!!.type, 0L)
                adapter!!.setList(mMessageList)
                moreButton!!.setBackgroundResource(if (mMessageList.size == 0) R.drawable.navigation_icon_more_dis_2x else R.drawable.navigation_icon_more_2x)
                adapter!!.notifyDataSetChanged()
                noMoreLayout!!.visibility = if (!hasNext && mMessageList.size > 0) View.VISIBLE else View.INVISIBLE
                messageListView!!.setFooterRefreshEnabled(hasNext)
                if (mMessageList.size == 0) {
                    reloadMessages()
                } else {
                    updateRetryLayout(false)
                    updateEmptyLayout(false)
                    requestMessages(true, true)
                }
                updateNoPushTip()
            }

            R.id.message_warning_layout -> ActivityUtils.lunchPersonalSettingActivity(this)

            R.id.no_message_detection -> {
                HikStat.onEvent(17137)
                // The tag is the JSON stored by updateEmptyLayout. Without it, the built-in page
                // opens instead.
                if (noMessageDetection!!.tag != null && noMessageDetection!!.tag is JSONObject) {
                    RNActivityUtils.startReactNaive(this, noMessageDetection!!.tag as JSONObject)
                } else {
                    RNMessageNavigator.openServiceVideoQualityDetection(this)
                }
            }

            R.id.no_message_intelligent -> {
                HikStat.onEvent(17136)
                if (noMessageIntelligent!!.tag != null && noMessageIntelligent!!.tag is JSONObject) {
                    RNActivityUtils.startReactNaive(this, noMessageIntelligent!!.tag as JSONObject)
                } else {
                    RNMessageNavigator.openServiceSmartAlarmManage(this)
                }
            }

            R.id.goto_all_focus_info_page -> {
                HikStat.onEvent(17154)
                RNMessageNavigator.openAllThemesPage(this)
            }
        }
    }

    /**
     * Acts on the row stored in menuPosition and assumes that row is a MsgInfo. With no adapter or
     * no rows it returns true without calling super.
     */
    override fun onContextItemSelected(item: MenuItem): Boolean {
        if (adapter != null && adapter!!.count != 0) {
            val info = adapter!!.getItem(menuPosition) as MsgInfo
            val itemId = item.itemId
            if (itemId == MsgListAdapter.MENU_DEL_ID) {
                presenter.deleteMessage(
                    this,
                    msgTypeInfo!!.type,
                    listOf(info),
                    getString(R.string.delete_selected_tip)
                )
            } else if (itemId == MsgListAdapter.MENU_READ_ID) {
                presenter.readMsgInfos(msgTypeInfo!!.type, listOf(info), true)
            }
            return super.onContextItemSelected(item)
        }
        return true
    }

    /**
     * Each listed code gets its own message or handler; any other code takes the last branch,
     * which also passes true. onDeleteMsgInfosFail uses this same mapping.
     */
    override fun onDeleteAllMsgInfosFail(errorCode: Int, resultDes: String?) {
        when (errorCode) {
            99991 -> showToast(resultDes, errorCode, R.string.alarm_message_del_fail_network_exception)
            99997 -> ActivityUtils.handleSessionException(this)
            99999 -> showToast(resultDes, errorCode, R.string.alarm_message_del_fail_txt)
            106002 -> ActivityUtils.handleHardwareError(this)
            else -> showToast(resultDes, errorCode, R.string.alarm_message_del_fail_txt, true)
        }
    }

    /**
     * Empties the list and shows the empty overlay, then reloadMessages hides it again and reloads
     * from the top with the loading view.
     */
    override fun onDeleteAllMsgInfosSuccess() {
        mMessageList = ArrayList()
        updateMsgList()
        updateCheckedState(false)
        setCheckMode(false)
        showToast(getText(R.string.alarm_message_del_success_txt))
        updateEmptyLayout(true)
        clearItemImages()
        reloadMessages()
    }

    override fun onDeleteMsgInfosFail(errorCode: Int, resultDes: String?) {
        onDeleteAllMsgInfosFail(errorCode, resultDes)
    }

    /**
     * Removes each deleted message from the loaded list. A full reload happens only when nothing
     * remains.
     */
    override fun onDeleteMsgInfosSuccess(msgInfos: List<MsgInfo>) {
        for (info in msgInfos) {
            mMessageList.remove(info)
        }
        updateMsgList()
        updateCheckedState(false)
        setCheckMode(false)
        showToast(getText(R.string.alarm_message_del_success_txt))
        if (mMessageList.size == 0) {
            clearItemImages()
            updateEmptyLayout(true)
            reloadMessages()
        }
    }

    override fun onDestroy() {
        EventBus.getDefault().unregister(this)
        super.onDestroy()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: MsgNewsEvent) {
        LogUtil.d(TAG, "MsgNewsEvent " + event.type)
        // Ignores news for other message types.
        if (msgTypeInfo != null && event.type == msgTypeInfo!!.type) {
            onGetMsgTypeNews(event.unread, event.msgInfo)
        }
    }

    override fun onGetMsgServiceAd(serviceAdvertising: ServiceAdvertising?) {
        if (serviceAdvertising != null && serviceAdvertising.advertisingDetailList != null) {
            serviceAdvertising.advertisingDetailList.size
        }
    }

    override fun onGetMsgSpInfo(msgSpInfo: MsgSpInfo?) {
        this.msgSpInfo = msgSpInfo
        updateNoPushTip()
    }

    /**
     * The retry overlay appears only when nothing is loaded; with rows already shown, the failure
     * only shows a toast and the list stays. For example, an empty list gives retry visible, empty
     * hidden and pull disabled.
     */
    override fun onGetMsgTypeMsgInfosFail(isSeleted: Boolean, errorcode: Int, resultDes: String?, headOrFoot: Boolean) {
        messageListView!!.onRefreshComplete()
        showToast(R.string.network_error)
        updateRetryLayout(mMessageList.size == 0)
        updateMsgList()
        updateEmptyLayout(false)
    }

    override fun onGetMsgTypeMsgInfosSuccess(
        msgInfos: List<MsgInfo>?,
        isSeleted: Boolean,
        headOrFoot: Boolean,
        hasNext: Boolean
    ) {
        // Before initViews, only the list and adapter are updated, because refreshData touches
        // views that do not exist yet.
        if (!initialized) {
            this.hasNext = hasNext
            mMessageList = ArrayList()
            mMessageList.addAll(msgInfos!!)
            adapter!!.setList(mMessageList)
            if (adapter!!.count > 0) {
                lastRefreshTime = System.currentTimeMillis()
            }
        } else {
            refreshData(msgInfos, headOrFoot, hasNext)
        }
    }

    /**
     * Same code mapping as the delete failures, with read-specific messages. onReadMsgInfosFail
     * uses it too.
     */
    override fun onReadAllMsgInfosFail(errorCode: Int, resultDes: String?) {
        when (errorCode) {
            99991 -> showToast(resultDes, errorCode, R.string.alarm_message_check_fail_network_exception)
            99997 -> ActivityUtils.handleSessionException(this)
            99999 -> showToast(resultDes, errorCode, R.string.alarm_message_check_fail)
            106002 -> ActivityUtils.handleHardwareError(this)
            else -> showToast(resultDes, errorCode, R.string.alarm_message_check_fail, true)
        }
    }

    /**
     * Clears all notifications, marks every loaded message with state 1, then rebinds every row.
     */
    override fun onReadAllMsgInfosSuccess() {
        CommonUtils.clearAllNotification(this)
        for (info in mMessageList) {
            info.state = 1
        }
        showToast(getText(R.string.alarm_message_check_success))
        setCheckMode(false)
        updateMsgListState(null)
    }

    override fun onReadMsgInfosFail(errorCode: Int, resultDes: String?) {
        onReadAllMsgInfosFail(errorCode, resultDes)
    }

    /**
     * Marks the given messages with state 1 and rebinds only their rows.
     */
    override fun onReadMsgInfosSuccess(msgInfos: List<MsgInfo>) {
        for (info in msgInfos) {
            info.state = 1
        }
        if (msgInfos.size > 1) {
            showToast(getText(R.string.alarm_message_check_success))
        }
        setCheckMode(false)
        updateMsgListState(msgInfos)
    }

    override fun onResume() {
        super.onResume()
        refreshOnResume()
    }

    override fun onUpdateMsgSpInfoFail(errorCode: Int, resultDes: String?) {
        LogUtil.d(TAG, "onUpdateMsgSpInfoFail " + errorCode + " " + resultDes)
    }

    override fun onUpdateMsgSpInfoSuccess() {
        LogUtil.d(TAG, "onUpdateMsgSpInfoSuccess")
    }

    fun showMsgListViewAnim() {
        // Posted so the fade runs after the first layout. It lasts 300 ms from transparent to
        // opaque, and fillAfter keeps the list opaque afterwards.
        messageListView!!.post {
            val set = AnimationSet(true)
            val animation = AlphaAnimation(0.0f, 1.0f)
            set.duration = 300L
            set.interpolator = AccelerateInterpolator()
            set.fillAfter = true
            set.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationEnd(animation: Animation) {
                    LogUtil.d(TAG, "showMsgListViewAnim onAnimationEnd")
                }

                override fun onAnimationStart(animation: Animation) {
                    LogUtil.d(TAG, "showMsgListViewAnim onAnimationStart")
                }

                override fun onAnimationRepeat(animation: Animation) {}
            })
            set.addAnimation(animation)
            messageListView!!.startAnimation(set)
        }
    }

    /**
     * Rows come from adapter.getItems(mMessageList). When the row count changes, the whole list is
     * rebound. When it is unchanged, the differences are computed against the old rows before
     * setItems replaces them, then sent to the ListView row by row.
     */
    fun updateMsgList() {
        moreButton!!.setBackgroundResource(if (mMessageList.size == 0) R.drawable.navigation_icon_more_dis_2x else R.drawable.navigation_icon_more_2x)
        val items = adapter!!.getItems(mMessageList)
        if (items.size != adapter!!.count) {
            adapter!!.setItems(items)
            adapter!!.notifyDataSetChanged()
        } else {
            // 条数不变时按差异局部刷新
            val result = DiffUtil.calculateDiff(MsgInfoDiffCallBack(adapter!!.getItems(), items))
            adapter!!.setItems(items)
            result.dispatchUpdatesTo(MsgListUpdateCallback(messageListView!!.getRefreshableView(), adapter!!))
        }
    }

    fun updateNoPushTip() {
        // The notice is considered only when unfiltered and outside check mode. Even then it shows
        // only when the server's info is missing or does not ask to display, or the list is empty.
        if (!isFiltered && !checkMode) {
            noticeIcon!!.visibility = View.VISIBLE
            noticeClose!!.visibility = View.GONE
            messageWarningLayout!!.visibility = View.GONE
            if (msgSpInfo == null || !msgSpInfo!!.isDisplay || mMessageList.size == 0) {
                // App-level push off sends the user to personal settings. System notifications off
                // sends them to app settings. Otherwise the background-run tip needs a supported
                // device plus either Config.LOGGING or a gray switch of 1, and also needs the
                // presenter to agree. When none of these applies, the bar stays hidden.
                if (LocalInfo.getInstance().isMessagePush) {
                    if (!NotificationManagerCompat.from(this).areNotificationsEnabled()) {
                        noticeTipText!!.setText(R.string.msg_list_notice_not_open_tip)
                        messageWarningLayout!!.visibility = View.VISIBLE
                        messageWarningLayout!!.setOnClickListener { openAppDetailSettings() }
                    } else {
                        val grayConfigInfo: GrayConfigInfo? =
                            GrayConfigRepository.getGrayConfig(GrayConfigType.SYSTEM_PERMISSION_SETTING).local()
                        if (!Config.LOGGING && (grayConfigInfo == null || grayConfigInfo.switchStatusInt != 1)
                            || !DevicesManager.isSupportDevice()) {
                            messageWarningLayout!!.visibility = View.GONE
                        } else if (presenter.shouldNoticeTipShow()) {
                            noticeTipText!!.setText(R.string.msg_center_alarm_background_run)
                            messageWarningLayout!!.visibility = View.VISIBLE
                            messageWarningLayout!!.setOnClickListener { view -> KillerManager.doActionAutoStart(view.context) }
                            noticeClose!!.visibility = View.VISIBLE
                            noticeClose!!.setOnClickListener { messageWarningLayout!!.visibility = View.GONE }
                        }
                    }
                } else {
                    noticeTipText!!.setText(R.string.msg_center_alarm_not_open_tip)
                    messageWarningLayout!!.setOnClickListener { ActivityUtils.lunchPersonalSettingActivity(this) }
                    messageWarningLayout!!.visibility = View.VISIBLE
                }
            }
        } else {
            messageWarningLayout!!.visibility = View.GONE
        }
        // The warning bar's height feeds getListTopMargin, so any visible overlay is laid out
        // again with the new offset.
        if (msgListRetryLayout!!.visibility == View.VISIBLE) {
            updateRetryLayout(msgListRetryLayout!!.visibility == View.VISIBLE)
        }
        if (noMessageLayout!!.visibility == View.VISIBLE) {
            updateEmptyLayout(noMessageLayout!!.visibility == View.VISIBLE)
        }
    }

    /**
     * Entering check mode hides the more button and filter bar, shows cancel and the bottom bar,
     * and resets the checked count to zero. Leaving reverses this. updateCheckedState runs after
     * the flag is set, so it does nothing on exit.
     */
    fun setCheckMode(checkMode: Boolean) {
        if (this.checkMode != checkMode) {
            this.checkMode = checkMode
            cancelButton!!.visibility = if (this.checkMode) View.VISIBLE else View.GONE
            moreButton!!.visibility = if (this.checkMode) View.GONE else View.VISIBLE
            checkModeBottom!!.visibility = if (this.checkMode) View.VISIBLE else View.GONE
            checkModeBottomDivider!!.visibility = if (!this.checkMode) View.GONE else View.VISIBLE
            updateSelectedLayout()
            updateCheckedState(this.checkMode)
            adapter!!.setCheckMode(this.checkMode)
            updateNoPushTip()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RNMsgSelectEvent) {
        LogUtil.d(TAG, "RNMsgSelectEvent " + event.type)
        if (msgTypeInfo != null && event.type == msgTypeInfo!!.type) {
            selectedSerials = event.serials
            selectedDate = event.date
            // The list is emptied and rows are cleared before the visible reload, so old messages
            // do not stay on screen under the new filter.
            mMessageList = ArrayList()
            clearItemImages()
            reloadMessages()
            updateMsgList()
            updateSelectedLayout()
            updateNoPushTip()
        }
    }

    /**
     * 列表上方筛选栏和提示栏占用的高度
     */
    fun getListTopMargin(): Int {
        // For example, a filter bar with top margin 8 and height 40 plus a 36-high warning bar
        // gives 84.
        var topMargin = 0
        if (isFiltered) {
            val params = selectedLayout!!.layoutParams as LinearLayout.LayoutParams
            topMargin += params.topMargin + params.height
        }
        if (messageWarningLayout!!.visibility == View.VISIBLE) {
            topMargin += messageWarningLayout!!.layoutParams.height
        }
        return topMargin
    }

    /**
     * Empties all four filter fields and refreshes the bar. It does not reload anything itself.
     */
    fun clearSelection() {
        selectedSerials = ""
        selectedDate = ""
        selectedStype = ""
        selectedItemName = ""
        updateSelectedLayout()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RNMsgSelectEventWithIntelligent) {
        LogUtil.d(TAG, "RNMsgSelectEventWithIntelligent " + event.selectName)
        selectedStype = event.stype
        selectedItemName = event.selectName
        selectedDate = event.date
        mMessageList = ArrayList()
        clearItemImages()
        reloadMessages()
        updateMsgList()
        updateSelectedLayout()
        updateNoPushTip()
    }

    /** Covers the list with the loading view until the answer's overlays are laid out. */
    fun showLoadingAnim() {
        showLoadingView()
    }

    /**
     * silent skips the loading view. For a header request, or a footer request on an empty list,
     * the time sent is 0; for a footer request whose last message has time T, it asks for the page
     * after T. All three filters go with each request.
     */
    fun requestMessages(silent: Boolean, headOrFoot: Boolean) {
        if (!silent) {
            showLoadingAnim()
        }
        // 加载更多时从最后一条的时间继续拉取
        val time = if (!headOrFoot && mMessageList.size > 0) {
            mMessageList[mMessageList.size - 1].time
        } else {
            0L
        }
        presenter.getMsgTypeMsgInfos(msgTypeInfo!!.type, selectedStype, selectedSerials, selectedDate, time, headOrFoot)
    }

    /**
     * Runs only in check mode. reset ignores the adapter's checked items, so the label reads zero.
     * Both buttons stay enabled because zero checked means "all" in onClick, and the labels switch
     * between the selected and all forms.
     */
    fun updateCheckedState(reset: Boolean) {
        if (checkMode) {
            val checkedList = ArrayList<MsgInfo>()
            if (!reset) {
                checkedList.addAll(adapter!!.getCheckedIds())
            }
            delButton!!.isEnabled = true
            readButton!!.isEnabled = true
            if (checkedList.size > 0) {
                delButton!!.setText(R.string.delete)
                readButton!!.setText(R.string.set_tag_read)
            } else {
                delButton!!.setText(R.string.delete_all)
                readButton!!.setText(R.string.check_all_message)
            }
            checkedText!!.text = getString(R.string.msg_checked_tip, checkedList.size.toString())
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RNSystemMsgSelectEvent) {
        LogUtil.d(TAG, "RNSystemMsgSelectEvent\uff1a " + event.selectName)
        selectedStype = event.stype
        selectedItemName = event.selectName
        selectedDate = event.date
        mMessageList = ArrayList()
        clearItemImages()
        reloadMessages()
        updateMsgList()
        updateSelectedLayout()
        updateNoPushTip()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RNMsgUpdateEvent) {
        if (event.msgInfo == null) {
            return
        }
        LogUtil.d(TAG, "RNMsgUpdateEvent " + event.msgInfo.msgId)
        adapter!!.updateSingleRow(messageListView!!.refreshableView, adapter!!.getItemPosition(event.msgInfo), null)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: RNDevPwdEvent) {
        LogUtil.d(TAG, "RNDevPwdEvent " + event.devId)
        adapter!!.notifyDataSetChanged()
    }

    /**
     * Cancels image loads on each child's message image. The catch is inside the loop, so an error
     * on one child does not stop the rest. It is called before the list is replaced or emptied.
     */
    fun clearItemImages() {
        if (messageListView != null) {
            val childCount = messageListView!!.childCount
            for (i in 0 until childCount) {
                try {
                    val imageView: AlertImageView? = messageListView!!.getChildAt(i).findViewById(R.id.msg_image)
                    if (imageView != null) {
                        Glide.with(this).clear(imageView)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: LogoutEvent) {
        // Leaves the screen on logout. Any exception from onBackPressed is caught and printed.
        try {
            onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onGetMsgTypeNews(unread: Int, msgInfo: MsgInfo?) {}
}
