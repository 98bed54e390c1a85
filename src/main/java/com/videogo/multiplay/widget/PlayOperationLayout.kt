/*
 * Creates, adds and binds one view per adapter position, in order, and gives each view the same
 * share of the screen width. setAdapter links the adapter back to this layout, so the adapter's
 * notifyDataSetChanged rebuilds every view and notifyDataItemUpdate rebinds one holder in place.
 * The holders list stays index-aligned with adapter positions. setMaxCount only resizes the views
 * it already has.
 */
package com.videogo.multiplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The operation buttons in one row: each the width of the screen divided by [setMaxCount]'s
 * number (5.5 upright, 8.5 lying), so that a half button shows there are more to scroll to.
 */
class PlayOperationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    LinearLayout(context, attrs) {

    abstract class ViewHolder(val rootView: View)

    abstract class Adapter<VH : ViewHolder> {
        /**
         * Set by setAdapter. Until then both notify calls do nothing.
         */
        internal var layout: PlayOperationLayout? = null

        abstract fun getCount(): Int

        abstract fun onCreateViewHolder(position: Int): VH

        abstract fun onBindViewHolder(position: Int, covertViewHolder: VH)

        fun notifyDataSetChanged() {
            layout?.rebuild()
        }

        fun notifyDataItemUpdate(position: Int) {
            layout?.rebind(position)
        }
    }

    /**
     * For example, a 1080 px wide screen divided by 5.5 gives 196.36, which is truncated to 196 px
     * per item.
     */
    private var maxCount = 5.5f
    private var adapter: Adapter<ViewHolder>? = null
    private val holders = ArrayList<ViewHolder>()

    init {
        orientation = HORIZONTAL
    }

    fun setMaxCount(maxCount: Float) {
        this.maxCount = maxCount
        // Only the widths change. Nothing is recreated or rebound.
        for (holder in holders) {
            holder.rootView.layoutParams = itemParams()
        }
    }

    fun setAdapter(adapter: Adapter<ViewHolder>) {
        this.adapter = adapter
        adapter.layout = this
        rebuild()
    }

    private fun itemParams(): LayoutParams {
        val width = (resources.displayMetrics.widthPixels / maxCount).toInt()
        return LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    internal fun rebind(position: Int) {
        // A position that has no built holder is skipped, for example when the count has grown but
        // notifyDataSetChanged has not been called.
        if (position in holders.indices) {
            adapter?.onBindViewHolder(position, holders[position])
        }
    }

    internal fun rebuild() {
        val adapter = this.adapter ?: return
        // Both are cleared together so that each holder index matches its adapter position again.
        removeAllViews()
        holders.clear()
        for (position in 0 until adapter.getCount()) {
            val holder = adapter.onCreateViewHolder(position)
            holders.add(holder)
            // The view joins the layout before it is bound, so onBindViewHolder sees it already
            // attached.
            addView(holder.rootView, itemParams())
            adapter.onBindViewHolder(position, holder)
        }
    }
}
