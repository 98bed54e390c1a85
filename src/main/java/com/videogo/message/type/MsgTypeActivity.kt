package com.videogo.message.type

import android.graphics.Rect
import android.os.Bundle
import android.text.TextUtils
import android.view.GestureDetector
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Route
import com.evvazo.multiitem.adapter.BaseItemAdapter
import com.evvazo.multiitem.adapter.holder.BaseViewHolder
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager
import com.evvazo.multiitem.helper.ItemDragHelper
import com.evvazo.multiitem.helper.ViewScaleHelper
import com.evvazo.multiitem.item.UniqueItemManager
import com.evvazo.multiitem.listener.OnItemDragListener
import com.videogo.anim.ActivityAnimationHelper
import com.videogo.common.MsgType
import com.videogo.eventbus.MsgNewsEvent
import com.videogo.eventbus.mixedevent.LogoutEvent
import com.videogo.message.R
import com.videogo.model.v3.message.MsgTypeInfo
import com.videogo.stat.HikStat
import com.videogo.ui.BaseActivity
import com.videogo.util.CommonUtils
import com.videogo.util.CommonVariable
import com.videogo.util.LogUtil
import com.videogo.widget.TitleBar
import java.util.ArrayList
import java.util.Arrays
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/message/MsgTypeActivity", extras = 5)
class MsgTypeActivity : BaseActivity<MsgTypeContract.Presenter>(), MsgTypeContract.View {

    private val logTag = "MsgTypeActivity"

    private var isDrag = false

    private var isRefresh = false

    private lateinit var adapter: BaseItemAdapter

    private lateinit var dragHelper: ItemDragHelper

    private lateinit var scaleHelper: ViewScaleHelper

    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        return super.dispatchTouchEvent(ev)
    }

    override fun finish() {
        val KEY_MSG_TYPE_SELECTED = CommonVariable.MSG_TYPE_SELECTED.get()
        val KEY_MSG_USER_SELECTED: Boolean = CommonVariable.MSG_USER_SELECTED.get()
        val KEY_MSG_TYPE_SELECTED_IS_EMPTY =
            KEY_MSG_USER_SELECTED && TextUtils.isEmpty(KEY_MSG_TYPE_SELECTED)
        if (!CommonVariable.MSG_FOLLOW_SWITCH.get() || KEY_MSG_TYPE_SELECTED_IS_EMPTY) ActivityAnimationHelper.animTranslateDown(
            this, intent
        )
        super.finish()
    }

    private val titleBar get() = findViewById<TitleBar>(R.id.titleBar)!!
    private val recyclerView get() = findViewById<RecyclerView>(R.id.recyclerView)!!
    private val contentView get() = findViewById<View>(R.id.contentView)!!

    fun initView() {

        titleBar.setTitle(R.string.all_mag)
        titleBar.addBackButton(BackClickListener())

        presenter.getLocalAllMsgTypeInfos()
        val leftDatas = ArrayList<Any>()
        val rightDatas = ArrayList<Any>()
        adapter = BaseItemAdapter()
        leftDatas.add(MsgTypeTip(adapter))
        adapter.addDataItems(
                Arrays.asList(
                        UniqueItemManager(RecyclerViewManager(presenter, leftDatas)),
                        UniqueItemManager(RecyclerViewManager(presenter, rightDatas))
                )
        )

        recyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        recyclerView.adapter = adapter

        dragHelper = object : ItemDragHelper(recyclerView) {
            override fun startDrag(viewHolder: BaseViewHolder) {
                // Drags are never started through this helper
            }
        }

        scaleHelper = ViewScaleHelper()
        scaleHelper.contentView = contentView
        scaleHelper.setHorizontalView(recyclerView)

        isRefresh = true

        recyclerView.postDelayed(
                {
                    isRefresh = false
                }, 500
        )
    }

    fun initData() {
        presenter = MsgTypePresenter(this, this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(logoutEvent: LogoutEvent) {
        try {
            onBackPressed()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        setContentView(R.layout.msg_type_activity)
        initData()
        initView()
    }

    override fun onDestroy() {
        super.onDestroy()
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(msgNewsEvent: MsgNewsEvent) {
        if (isDrag) {
            return
        }
        for (item in adapter.dataList) {
            (item as UniqueItemManager).run {
                val manager = viewHolderManager as RecyclerViewManager
                manager.baseItemAdapter.run {
                    for (i in 0 until itemCount) {
                        val item = getItem(i)
                        if (item is MsgTypeInfo && item.type == msgNewsEvent.type) {
                            item.noMessageAbility = msgNewsEvent.noMessageAbility
                            if (!MsgTypeDiffCallBack.areMsgInfosTheSame(
                                            item.newestMsgInfo, msgNewsEvent.msgInfo
                                    ) || item.unread != msgNewsEvent.unread
                            ) {
                                item.unread = msgNewsEvent.unread
                                item.newestMsgInfo = msgNewsEvent.msgInfo
                                notifyItemChanged(i)
                            }
                        }
                    }
                }
            }
        }
    }

    override fun onGetAllMsgTypeInfosFail(errorcode: Int, resultDes: String?) {
        showToast(R.string.network_error)
    }

    override fun onGetAllMsgTypeInfosSuccess(msgTypeInfos: List<MsgTypeInfo>?) {
        if (msgTypeInfos == null || msgTypeInfos.size == 0) {
            return
        }
        if (isDrag) {
            return
        }
        isRefresh = true

        val leftDatas = ArrayList<Any>()
        val rightDatas = ArrayList<Any>()
        msgTypeInfos.forEach { msgTypeInfo ->
            leftDatas.run {
                if ((msgTypeInfo.type == MsgType.ALARM_REMINDER.type || msgTypeInfo.type == MsgType.SYSTEM_REMINDER.type)) this.add(
                        msgTypeInfo
                )
            }
        }
        var manager = (adapter.getItem(0) as UniqueItemManager).viewHolderManager
        var viewManager = manager as RecyclerViewManager
        var oldDatas: List<Any> = ArrayList()
        viewManager.run {
            oldDatas = baseItemAdapter.dataList
        }
        val msgTypeDiffCallback = MsgTypeDiffCallBack(oldDatas, leftDatas)
        val diffResult = DiffUtil.calculateDiff(
                msgTypeDiffCallback
        )
        viewManager.baseItemAdapter.dataItems = leftDatas
        diffResult.dispatchUpdatesTo(viewManager.baseItemAdapter)

        manager = (adapter.getItem(1) as UniqueItemManager).viewHolderManager
        viewManager = manager as RecyclerViewManager
        viewManager.run {
            oldDatas = baseItemAdapter.dataList
        }
        val msgTypeDiffCallback1 = MsgTypeDiffCallBack(oldDatas, rightDatas)
        val diffResult1 = DiffUtil.calculateDiff(
                msgTypeDiffCallback1
        )
        viewManager.baseItemAdapter.dataItems = rightDatas
        diffResult1.dispatchUpdatesTo(viewManager.baseItemAdapter)

        recyclerView.postDelayed(
                {
                    isRefresh = false
                }, 500
        )
    }

    override fun onResume() {
        super.onResume()

        presenter.getAllMsgTypeInfos(false, false)

        refreshDisplayTimes()
    }

    fun refreshDisplayTimes() {
        if (isDrag) {
            return
        }
        for (item in adapter.dataList) {
            (item as UniqueItemManager).run {
                val manager = viewHolderManager as RecyclerViewManager
                manager.recyclerView?.run {
                    for (i in 0 until childCount) {
                        getChildAt(i).findViewById<TextView>(R.id.timeTv).run {
                            if (this != null && visibility == View.VISIBLE && (tag is Long)) {
                                text = presenter.getDisplayTime(
                                        this@MsgTypeActivity, tag as Long
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    inner class SpacesItemDecoration(val space: Int) : RecyclerView.ItemDecoration() {

        override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
            outRect.left = space
            outRect.right = space
            outRect.bottom = space
            outRect.top = space
        }
    }

    inner class RecyclerViewManager(
            var presenter: MsgTypeContract.Presenter, var msgTypeInfos: ArrayList<Any>
    ) : BaseViewHolderManager<UniqueItemManager>() {
        var recyclerView: RecyclerView? = null
        var baseItemAdapter = BaseItemAdapter()

        override fun getItemLayoutId() = R.layout.msg_type_list

        override fun onCreateViewHolder(holder: BaseViewHolder) {
            super.onCreateViewHolder(holder)
            holder.itemView?.run {

                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
                scaleHelper.addVerticalView(this)

                this@RecyclerViewManager.recyclerView = getView(this, R.id.item_group_recycler) as RecyclerView
                this@RecyclerViewManager.recyclerView?.run {
                    baseItemAdapter.register(MsgTypeTip::class.java, MsgTypeTipManager(context, baseItemAdapter, this))
                    baseItemAdapter.register(MsgTypeInfo::class.java, MsgTypeViewManager(context, presenter, dragHelper))
                    baseItemAdapter.dataItems = msgTypeInfos
                    layoutManager = GridLayoutManager(context, 3)
                    adapter = baseItemAdapter
                    addItemDecoration(
                            SpacesItemDecoration(
                                    CommonUtils.dip2px(
                                            holder.itemView.context, 5f
                                    )
                            )
                    )
                }
            }
        }

        override fun onBindViewHolder(holder: BaseViewHolder, data: UniqueItemManager) {

            val groupTitle = getView(
                    holder.itemView, R.id.item_group_name
            ) as TextView
            val groupIcon = getView(
                    holder.itemView, R.id.item_group_switch
            ) as ImageButton
            val groupLayout = getView(holder.itemView, R.id.item_group_layout)

            LogUtil.d(logTag, "itemPosition:${holder.itemPosition}")

            if (holder.itemPosition == 0) {
                baseItemAdapter.maxItemsLimit = 6
                baseItemAdapter.minItemsLimit = 1
                groupLayout.visibility = View.GONE
            } else {
                groupTitle.setText(R.string.msg_type_more_title)
                groupIcon.visibility = View.GONE
                groupTitle.visibility = View.GONE
            }
        }

    }

    inner class BackClickListener : View.OnClickListener {
        override fun onClick(it: View?) {
            try {
                onBackPressed()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    inner class OnBaseDragListener : OnItemDragListener() {

        override fun onDragStart() {
            isDrag = true
        }

        override fun onDragFinish(
                recyclerView: RecyclerView, itemRecyclerPos: Int, itemPos: Int
        ) {
            LogUtil.d(
                    logTag,
                    String.format(
                            "拖动起始第%s个列表的第%s项 结束第%s个列表的第%s项 \n\n拖动数据:%s",
                            originalRecyclerPosition, originalItemPosition, itemRecyclerPos, itemPos, dragItemData
                    )
            )

            dragItemData.visibility = View.VISIBLE
            recyclerView.run {
                findViewHolderForAdapterPosition(itemPos)?.run {
                    itemView
                }?.run {
                    this
                } ?: getChildAt(itemPos)
            }?.visibility = View.VISIBLE

            if (outOfItemsLimit == 1) {
                showToast(R.string.msg_type_seleted_outofmax_tip)
                isDrag = false
            } else if (originalRecyclerPosition != itemRecyclerPos || originalItemPosition != itemPos) {
                HikStat.onEvent(16255)

                dragItemData?.run {
                    if (this is MsgTypeInfo) {
                        // 2: moved between lists, 1: reordered in the first list, 0: reordered in the second list
                        var dragListType = 0
                        when {
                            originalRecyclerPosition != itemRecyclerPos -> {
                                this.isSelected = itemRecyclerPos == 0
                                dragListType = 2
                            }

                            originalRecyclerPosition == 0 -> {
                                dragListType = 1
                            }
                            else -> {
                                dragListType = 0
                            }
                        }
                        val msgTypes = ArrayList<MsgTypeInfo>()
                        (adapter.getItem(0) as UniqueItemManager).run {
                            val viewManager = viewHolderManager as RecyclerViewManager
                            viewManager.baseItemAdapter.run {
                                for (item in dataList) {
                                    msgTypes.run {
                                        if (item is MsgTypeInfo) add(item)
                                    }
                                }
                                if (dragListType == 2) {
                                    notifyItemChanged(itemCount - 1)
                                }
                            }
                        }
                        (adapter.getItem(1) as UniqueItemManager).run {
                            val viewManager = viewHolderManager as RecyclerViewManager
                            viewManager.baseItemAdapter.run {
                                for (item in dataList) {
                                    msgTypes.run {
                                        if (item is MsgTypeInfo) add(item)
                                    }
                                }
                            }
                        }
                        presenter.saveMsgTypeSort(msgTypes, dragListType)
                    }
                }
                isDrag = false
            } else {
                isDrag = false
            }
        }

        override fun onDrawFloatView(floatView: View) {
            super.onDrawFloatView(floatView)
            floatView.alpha = 1f
        }

        override fun onRecyclerChanged(
                fromView: RecyclerView,
                toView: RecyclerView,
                itemFromPos: Int,
                itemToPos: Int,
                recyclerViewFromPos: Int,
                recyclerViewToPos: Int
        ): Boolean {
            val to = toView.adapter as BaseItemAdapter
            val from = fromView.adapter as BaseItemAdapter
            return if (itemToPos <= to.itemCount && itemFromPos <= from.itemCount) super.onRecyclerChanged(
                    fromView, toView, itemFromPos, itemToPos, recyclerViewFromPos, recyclerViewToPos
            ) else false

        }

        override fun onRecyclerChangedItemPosition(
                fromView: RecyclerView,
                toView: RecyclerView,
                itemFromPos: Int,
                itemToPos: Int,
                recyclerViewFromPos: Int,
                recyclerViewToPos: Int
        ): Int {
            val to = toView.adapter as BaseItemAdapter
            // The last slot of the first list is reserved
            return if (recyclerViewToPos == 0 && to.itemCount == itemToPos) {
                itemToPos - 1
            } else itemToPos
        }

        override fun onItemChanged(
                recyclerView: RecyclerView,
                fromPos: Int,
                toPos: Int,
                recyclerViewPos: Int
        ): Boolean {
            val adapter = recyclerView.adapter as BaseItemAdapter
            // Items may not be moved onto the last slot of the first list
            return if (recyclerViewPos == 0 && toPos == adapter.itemCount - 1) {
                false
            } else super.onItemChanged(
                    recyclerView, fromPos, toPos, recyclerViewPos
            )

        }

        override fun onItemChangedPosition(
                recyclerView: RecyclerView,
                fromPos: Int,
                toPos: Int,
                recyclerViewPos: Int
        ): Int {
            val adapter = recyclerView.adapter as BaseItemAdapter
            return if (recyclerViewPos == 0 && toPos == adapter.itemCount - 1) {
                fromPos
            } else toPos
        }

        override fun getScale(): Float {
            return if (scaleHelper.isInScaleMode) scaleHelper.scale else 1.1f
        }
    }

    inner class DoubleTapGestureListener : GestureDetector.SimpleOnGestureListener() {
        override fun onDoubleTap(e: MotionEvent): Boolean {
            scaleHelper?.apply {
                toggleScaleModel()
            }
            return super.onDoubleTap(e)
        }
    }

    inner class DoubleTapToggleScaleListener : View.OnTouchListener {
        lateinit var gestureDetector: GestureDetector
        override fun onTouch(v: View?, event: MotionEvent?): Boolean {
            return gestureDetector.onTouchEvent(event!!)
        }
    }
}
