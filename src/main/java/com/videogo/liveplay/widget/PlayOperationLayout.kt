package com.videogo.liveplay.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout

/**
 * The operation grid under the play window: the adapter's items in rows of [columnCount], each
 * item a view holder made once per position and bound again when the adapter says so.
 */
class PlayOperationLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    abstract class ViewHolder(val rootView: View)

    abstract class Adapter<VH : ViewHolder> {
        internal var layout: PlayOperationLayout? = null

        abstract fun getCount(): Int

        abstract fun onCreateViewHolder(viewType: Int): ViewHolder

        abstract fun onBindViewHolder(position: Int, holder: VH)

        fun notifyDataSetChanged() {
            layout?.rebuild()
        }

        fun notifyDataItemUpdate(position: Int) {
            layout?.rebind(position)
        }
    }

    var columnCount = 4

    private var adapter: Adapter<out ViewHolder>? = null
    private val holders = ArrayList<ViewHolder>()

    init {
        orientation = VERTICAL
    }

    fun setAdapter(adapter: Adapter<out ViewHolder>) {
        this.adapter = adapter
        adapter.layout = this
        rebuild()
    }

    @Suppress("UNCHECKED_CAST")
    private fun bind(position: Int) {
        val adapter = this.adapter as Adapter<ViewHolder>? ?: return
        adapter.onBindViewHolder(position, holders[position])
    }

    internal fun rebind(position: Int) {
        if (position in holders.indices) {
            bind(position)
        }
    }

    internal fun rebuild() {
        val adapter = this.adapter ?: return
        removeAllViews()
        holders.clear()
        var row: LinearLayout? = null
        for (position in 0 until adapter.getCount()) {
            if (position % columnCount == 0) {
                row = LinearLayout(context)
                row.orientation = HORIZONTAL
                addView(row, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT))
            }
            val holder = adapter.onCreateViewHolder(0)
            holders.add(holder)
            row!!.addView(holder.rootView, LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f))
            bind(position)
        }
    }
}
