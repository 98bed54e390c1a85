/*
 * Manages the windows of a live play area of at most MAX_SCREEN_SIZE slots, plus a row of preload
 * covers for each side. Every data position maps to a slot by position % MAX_SCREEN_SIZE. getView,
 * allViews and getViewIndex all use that mapping, so positions that share a remainder share one
 * window. Content windows are inflated lazily on first request; the covers are inflated up front
 * in init.
 */
package com.videogo.liveplay.operation

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import com.videogo.liveplay.R
import com.videogo.liveplay.item.YsLiveItemViewHolder
import com.videogo.liveplay.item.YsLivePreloadViewHolder
import com.videogo.liveplay.widget.PlayViewLayout

/**
 * The live view's windows: four window views and four covers each side are reused for every
 * position, a position mapping to a slot by modulo MAX_SCREEN_SIZE.
 */
class YsLiveItemAdapter(val activity: Activity) : PlayViewLayout.PlayItemAdapter<YsLiveItemViewHolder, YsLivePreloadViewHolder>() {

    companion object {
        const val MAX_SCREEN_SIZE = 4
    }

    /**
     * Held only for PlayViewLayout: setTotalCount stores it and totalCount returns it. It is
     * unrelated to how many windows have been built.
     */
    private var dataCount = 0
    private val contentViewHolderArray: SparseArray<YsLiveItemViewHolder> = SparseArray()
    private val leftViewHolderArray: SparseArray<YsLivePreloadViewHolder> = SparseArray()
    private val rightViewHolderArray: SparseArray<YsLivePreloadViewHolder> = SparseArray()

    /**
     * Fills keys 0 through 3 on each side at construction, so getPreloadView finds a cover for any
     * slot index that getViewIndex produces.
     */
    init {
        for (i in 0 until MAX_SCREEN_SIZE) {
            leftViewHolderArray.put(i, YsLivePreloadViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_preload_layout, null)))
            rightViewHolderArray.put(i, YsLivePreloadViewHolder(activity,
                LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_preload_layout, null)))
        }
    }

    override fun setTotalCount(count: Int) {
        dataCount = count
    }

    override val totalCount: Int
        get() = dataCount

    /**
     * For example, position 6 gives slot 2. That is the same window position 2 uses, because
     * getView reduces the position the same way.
     */
    override fun getViewIndex(position: Int): Int = position % MAX_SCREEN_SIZE

    override val maxScreen: Int
        get() = MAX_SCREEN_SIZE

    /**
     * Reading this inflates every slot window not yet built, because getView creates a window on a
     * cache miss.
     */
    override val allViews: List<YsLiveItemViewHolder>
        get() = (0 until MAX_SCREEN_SIZE).map { getView(it) }

    /** Creates the window of the slot on first use and reuses it after that. */
    override fun getView(position: Int): YsLiveItemViewHolder {
        val index = position % MAX_SCREEN_SIZE
        var holder = contentViewHolderArray.get(index)
        if (holder == null) {
            holder = YsLiveItemViewHolder(activity, LayoutInflater.from(activity).inflate(R.layout.ys_liveplay_item_layout, null))
            contentViewHolderArray.put(index, holder)
        }
        return holder
    }

    override fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int) {}

    override fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int) {}

    override fun getAllPreloadView(left: Boolean): List<YsLivePreloadViewHolder> {
        val array = if (left) leftViewHolderArray else rightViewHolderArray
        // SparseArray.valueAt walks the keys in ascending order, so the list is slot 0 first
        // through slot 3.
        return (0 until array.size()).map { array.valueAt(it) }
    }

    override fun getPreloadView(left: Boolean, index: Int): YsLivePreloadViewHolder =
        if (left) leftViewHolderArray.get(index) else rightViewHolderArray.get(index)
}
