/*
 * Stacks one row per adapter item in a vertical LinearLayout. It keeps each holder by position and
 * reuses it on later updates instead of recreating it. A data change reported through the adapter,
 * or a new adapter, rebinds all rows and hides surplus ones. containerScrollChanged is public and
 * is also called after each update; it measures which rows are on screen and reports changes to
 * the adapter's onVisibilityChanged, at most once per 100 ms. showFlagArray holds the last
 * visibility reported per position and is cleared on every data or adapter change.
 */
package com.videogo.live.widget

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
 * common list view, make it not scrollable
 */
class NonScrollListView(context: Context, attrs: AttributeSet) : LinearLayout(context, attrs) {
    private var adapter: Adapter<out ViewHolder>? = null
    /**
     * Maps a position to its last reported visibility; positions not yet stored read as false.
     */
    private lateinit var showFlagArray: SparseBooleanArray
    private val observer: DataSetObserver = ScrollObserver()

    /**
     * Time of the last accepted check; calls within 100 ms of it are dropped.
     */
    var lastCheckPositionTime = 0L
    /**
     * Off by default and set by setAdapter; while false, containerScrollChanged returns at once.
     */
    var visibilityChangeNotify = false
    /**
     * Starts true and is set again on each data change; it stays set while the data is empty, so
     * the next non-empty update still gets the delayed check.
     */
    var delayFlag = true
    val contentViews: MutableList<ViewHolder> = ArrayList() // holders of each row
    
    init {
        orientation = VERTICAL
        showFlagArray = SparseBooleanArray()
    }

    private fun updateView() {
        val count = adapter?.getCount() ?: 0
        for (i in 0 until count) {
            // Rows are filled in order, so a missing holder always has index equal to
            // contentViews.size; add(i) then appends, and addView keeps the child order in step
            // with contentViews.
            var holder = if (contentViews.size > i) contentViews[i] else null
            if (holder == null) {
                holder = adapter?.onCreateViewHolder(i)
                if (holder != null) {
                    addView(holder.rootView)
                    contentViews.add(i, holder)
                }
            }

            if (holder != null) {
                holder.rootView.visibility = View.VISIBLE
                adapter?.onBindViewHolder(i, holder)
            }
        }

        // Surplus rows are hidden with GONE, not removed, so they are reused if the count grows
        // again.
        if (contentViews.size > count) {
            for (i in count until contentViews.size) {
                contentViews[i].rootView.visibility = GONE
            }
        }

        // the first check after new data is delayed by 500 ms
        if (delayFlag && count > 0) {
            delayFlag = false
            postDelayed({
                containerScrollChanged()
            },500)
        } else {
            containerScrollChanged()
        }
    }

    fun containerScrollChanged() {
        if (!visibilityChangeNotify) {
            return
        }
        // Throttle; e.g. calls at 0, 50 and 120 ms run only the first and the third.
        if (System.currentTimeMillis() - lastCheckPositionTime < 100) {
            return
        }
        lastCheckPositionTime = System.currentTimeMillis()
        val count = adapter?.getCount() ?: 0
        // Keeps the indexing below in range when there are fewer holders than items.
        if (count > contentViews.size) {
            return
        }
        for (i in 0 until count) {
            if (contentViews[i].rootView.visibility == View.VISIBLE) {
                val visibleRect = Rect()
                val visible = contentViews[i].rootView.getLocalVisibleRect(visibleRect)
                LogUtil.debugLog("scrollChangedLog", "$i    $visible    $visibleRect")
                // Reports only a change from the stored flag, and only when the visible rect
                // reaches at least half the row's height; e.g. a 200-px row whose visible rect
                // ends at 80 gives no report yet.
                if (showFlagArray[i] != visible && visibleRect.bottom >= contentViews[i].rootView.height / 2) {
                    LogUtil.debugLog("visibleChangedLog", "$i    $visible")
                    adapter?.onVisibilityChanged(i, visible)
                    showFlagArray.put(i, visible)
                }
                // A row that has gone off screen is reset to false without a callback, so its next
                // appearance counts as a change.
                if (!visible) {
                    showFlagArray.put(i, false)
                }
            }
        }
    }

    /**
     * Leaves visibility callbacks off.
     */
    fun setAdapter(adapter: Adapter<out ViewHolder>?) {
        setAdapter(adapter, false)
    }
    /**
     * A null adapter is ignored and the current one stays. The observer moves from the old adapter
     * to the new one, so only the current adapter triggers updates. The rows of the old adapter are
     * dropped, so the new one binds only holders it made itself.
     */
    fun setAdapter(adapter: Adapter<out ViewHolder>?, visibilityChangeNotify: Boolean) {
        if (null == adapter) {
            return
        }
        this.visibilityChangeNotify = visibilityChangeNotify
        this.adapter?.unregisterDataSetObserver(observer)
        this.adapter = adapter
        this.adapter?.registerDataSetObserver(observer)
        showFlagArray.clear()
        removeAllViews()
        contentViews.clear()
        updateView()
    }


    /**
     * Row wrapper; rootView is the view added to the layout.
     */
    abstract class ViewHolder(val rootView: View)

    inner class ScrollObserver : DataSetObserver() {
        override fun onChanged() {
            // Restores the delayed first check and forgets the reported visibility, then rebinds
            // every row.
            delayFlag = true
            showFlagArray.clear()
            updateView()
        }
    }

    /**
     * Owns its observable, so notifyDataSetChanged reaches this layout only after setAdapter has
     * registered its observer.
     */
    abstract class Adapter<VH : ViewHolder> {
        private val dataSetObservable = DataSetObservable()
        abstract fun onCreateViewHolder(position: Int): VH
        /**
         * Receives the holder created for the same position, typed as the base ViewHolder.
         */
        abstract fun onBindViewHolder(position: Int, covertViewHolder: ViewHolder)
        open fun onVisibilityChanged(position: Int, isVisible: Boolean) {
        }

        fun notifyDataSetChanged() {
            dataSetObservable.notifyChanged()
        }

        fun registerDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.registerObserver(observer)
        }

        fun unregisterDataSetObserver(observer: DataSetObserver) {
            dataSetObservable.unregisterObserver(observer)
        }

        abstract fun getCount(): Int
    }
}
