/*
 * Lays out one row per adapter item inside a vertical LinearLayout that does no scrolling itself,
 * reusing row holders by position and hiding surplus rows instead of removing them. setAdapter
 * moves the data observer to the new adapter, drops the old rows and calls refreshViews, and the
 * adapter's notifyDataSetChanged reaches refreshViews through the same observer. After each
 * refresh, containerScrollChanged checks each visible row's on-screen rectangle and reports
 * changes through onVisibilityChanged, keeping the last reported state per position. It is public,
 * so code holding the view can also call it when an enclosing container scrolls.
 */
package com.videogo.cateye.extention

import android.content.Context
import android.database.DataSetObservable
import android.database.DataSetObserver
import android.graphics.Rect
import android.util.AttributeSet
import android.util.SparseBooleanArray
import android.view.View
import android.widget.LinearLayout
import com.videogo.util.LogUtil

/**
 * 一个可以进行LazyList 优化的 ListView
 *  1. 支持Adapter
 *  2. 支持滚动状态监听
 */
class NonScrollListView : LinearLayout {
    /**
     * Stays null until setAdapter gets a non-null adapter; until then refreshViews treats the
     * count as 0.
     */
    private var adapter: Adapter<out ViewHolder>? = null

    /**
     * Set only by setAdapter; while false, containerScrollChanged returns at once and no
     * visibility callbacks are made.
     */
    private var visibilityChangeNotify = false
    /**
     * Time of the last accepted visibility check, used for the 100 ms throttle.
     */
    private var lastScrollTime: Long = 0
    /**
     * Last reported visibility per position; positions never stored read as false.
     */
    private val showFlagArray by lazy {
        SparseBooleanArray()
    }


    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        orientation = VERTICAL
    }

    /**
     * One instance is kept so the same observer can be unregistered from the old adapter.
     */
    private val scrollObserver = ScrollObserver()

    /**
     * Stays true until a refresh with at least one item, which delays the first visibility check
     * by 500 ms so the rows are laid out first; every data change sets it again.
     */
    private var first = true

    /**
     * 数据变化了
     */
    private inner class ScrollObserver : DataSetObserver() {
        override fun onChanged() {
            // Clearing the stored states makes every visible row report again after the data
            // changes.
            first = true
            showFlagArray.clear()
            refreshViews()
        }
    }

    /**
     * 持有这个，用以节约空间
     */
    private val contentViews = mutableListOf<ViewHolder>()

    /**
     * 刷新绘制当前的视图
     *  该方法里面会调用Adapter 的方法
     *  当前方法请务必不要多余调用
     */
    fun refreshViews() {
        // Holders stay aligned with positions: with 5 holders and count 3, rows 0 to 2 are bound
        // and rows 3 and 4 are hidden; if count later becomes 6, only position 5 gets a new
        // holder.
        val count = adapter?.count ?: 0

        for (i in 0 until count) {
            // 获取当前位置viewHolder
            var viewHolder = if (i < contentViews.size) contentViews[i] else null
            if (viewHolder == null) {
                // A holder is missing only when i has reached the end of the list, so inserting at
                // i appends it in the same order as the child views.
                viewHolder = adapter?.onCreateViewHolder(i)
                if (viewHolder != null) {
                    addView(viewHolder.rootView)
                    contentViews.add(i, viewHolder)
                }
            }
            // Rows hidden by an earlier, shorter refresh are shown again before they are rebound.
            viewHolder?.run {rootView.visibility = View.VISIBLE; adapter?.onBindViewHolder(i, this)}
        }
        // 隐藏之后的View
        if (contentViews.size > count) {
            for (i in count until contentViews.size) {
                contentViews[i].rootView.visibility  = View.GONE
            }
        }

        if (first && count > 0) {
            first = false
            // 等待渲染
            postDelayed({
                containerScrollChanged()
            }, 500)
        } else {
            containerScrollChanged()
        }
    }

    fun containerScrollChanged() {
        if (!visibilityChangeNotify) return
        // 100毫秒内只通知一次
        if (System.currentTimeMillis() - lastScrollTime < 100) return
        lastScrollTime = System.currentTimeMillis()

        val count = adapter?.count ?: 0
        // Skips the check when the adapter reports more items than there are holders, since
        // contentViews[i] would be out of range.
        if (count > contentViews.size) return
        for (i in 0 until count) {
            val viewHolder = contentViews[i]
            if (viewHolder.rootView.visibility == View.VISIBLE) {
                // 通知当前是否展示
                val rect = Rect()

                // Returns whether any part of the row is on screen and fills rect in the row's own
                // coordinates.
                val showRect = viewHolder.rootView.getLocalVisibleRect(rect)

                LogUtil.debugLog("scrollChangedLog", "$i    $showRect    $rect")

                // 只有底部可以展示到view的一半就通知
                if (showFlagArray.get(i) != showRect && rect.bottom >= viewHolder.rootView.height / 2) {
                    LogUtil.debugLog("visibleChangedLog", "$i    $showRect")
                    adapter?.onVisibilityChanged(i, showRect)
                    showFlagArray.put(i, showRect)
                }

                // Resets the state when the row is fully off screen, even if nothing was reported,
                // so coming back into view is reported.
                if (!showRect) {
                    showFlagArray.put(i, false)
                }
            }
        }
    }


    fun setAdapter(adapter: Adapter<out ViewHolder>?) {
        setAdapter(adapter, false)
    }

    fun setAdapter(adapter: Adapter<out ViewHolder>?, visibilityChangeNotify: Boolean) {
        // A null adapter is ignored, so the current adapter and its rows stay.
        if (adapter == null) {
            return
        }
        this.visibilityChangeNotify = visibilityChangeNotify
        this.adapter?.unregisterDataSetObserver(scrollObserver)
        this.adapter = adapter
        this.adapter?.registerDataSetObserver(scrollObserver)
        showFlagArray.clear()
        // The old adapter's rows go, so the new one binds only holders it made itself.
        removeAllViews()
        contentViews.clear()
        refreshViews()
    }

    /**
     * Item 单个的持有者
     *  用来节约计算量
     */
    abstract class ViewHolder(val rootView: View)

    /**
     * 适配器，和ListView 还是有些不同
     */
    abstract class Adapter<VH: ViewHolder> {
        /**
         * Observer
         */
        private val observable: DataSetObservable = DataSetObservable()
        /**
         * Called only for a position that has no holder yet.
         */
        abstract fun onCreateViewHolder(position: Int) : VH
        /**
         * Called on every refresh for each position below count.
         */
        abstract fun onBindViewHolder(position: Int, covertViewHolder: ViewHolder)
        abstract val count: Int
        open fun onVisibilityChanged(position: Int,
                                      visible: Boolean) {
        }
        fun notifyDataSetChanged() {
            observable.notifyChanged()
        }

        /**
         * 注册数据观察者，NoScrollListView 内部使用
         */
        fun registerDataSetObserver(dataSetObserver: DataSetObserver) {
            observable.registerObserver(dataSetObserver)
        }

        /**
         * 取消数据观察者，NoScrollListView 内部使用
         */
        fun unregisterDataSetObserver(dataSetObserver: DataSetObserver) {
            observable.unregisterObserver(dataSetObserver)
        }


    }
}
