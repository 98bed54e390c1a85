/*
 * Shows a list of content cells followed by two trailing placeholder cells, with the count held in
 * dataSize. The adapter does not fill content cells itself: it hands each ContentViewHolder to an
 * OnBinderViewHolderListener on bind, on attach and on detach. It turns touches on those cells
 * into single or double taps for an OnHolderTapListener. Placeholder cells carry no content, and
 * their size and visibility come from the screen orientation, operationType and viewMode. Setting
 * dataSize rebinds the whole list, while setOperationType asks for a rebind starting at the
 * placeholder positions.
 */
package com.videogo.multiplay.adapter

import android.annotation.SuppressLint
import android.app.Activity
import android.content.res.Configuration
import android.view.GestureDetector
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.RecyclerView.ViewHolder
import com.videogo.mutilplay.R
import com.videogo.util.LogUtil
import com.videogo.widget.pickerview.lib.DensityUtil

/**
 * The activity is used to inflate item layouts, to read the current orientation on each bind, to
 * build gesture detectors and to convert dp to pixels.
 */
class MultiPlayAdapter(private val activity: Activity) : RecyclerView.Adapter<ViewHolder>() {

    /**
     * Null until a caller sets it, so taps before then are consumed and ignored.
     */
    private var onHolderTapListener: OnHolderTapListener? = null
    private var onBinderViewHolderListener: OnBinderViewHolderListener? = null

    // Mode 1 hides the placeholder right after the content items
    private var viewMode: Int = 2
    /**
     * Chooses the placeholder size in onBindViewHolder: OPERATION_TALK, OPERATION_PTZ, or anything
     * else treated like OPERATION_NORMAL.
     */
    private var operationType: Int = OPERATION_NORMAL
    var dataSize: Int = 0
        set(value) {
            // The value is stored before the notify call so the refresh sees the new count.
            field = value
            notifyDataSetChanged()
        }

    /**
     * Resets operationType without any notify call, so placeholders already on screen keep their
     * size until the next rebind.
     */
    fun setViewMode(mode: Int) {
        viewMode = mode
        operationType = OPERATION_NORMAL
    }

    fun setOperationType(type: Int) {
        // An unchanged type returns early and skips a pointless refresh.
        if (operationType == type) return
        operationType = type
        try {
            // Starts at position dataSize, the first placeholder, so the placeholders rebind with
            // the new operation size. An exception from the notify call is printed instead of
            // thrown.
            notifyItemRangeChanged(dataSize, dataSize + 2)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setOnHolderTapListener(onHolderTapListener: OnHolderTapListener) {
        this.onHolderTapListener = onHolderTapListener
    }

    fun setOnBinderViewHolderListener(onBinderViewHolderListener: OnBinderViewHolderListener) {
        this.onBinderViewHolderListener = onBinderViewHolderListener
    }

    @SuppressLint("InflateParams")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        LogUtil.debugLog(TAG, "onCreateViewHolder")
        // Any view type other than TYPE_NORMAL gets the placeholder layout.
        return if (viewType == TYPE_NORMAL) {
            ContentViewHolder(
                LayoutInflater.from(activity).inflate(
                    R.layout.item_multi_play_container, parent, false
                )
            )
        } else {
            PlaceViewHolder(
                LayoutInflater.from(activity).inflate(
                    R.layout.item_place_view, parent, false
                )
            )
        }
    }

    override fun getItemCount(): Int {
        // Adds two placeholders only when there is content. For example, dataSize 4 gives 6 items,
        // while 0 or a negative count gives an empty list.
        val itemSize = if (dataSize <= 0) 0 else dataSize + 2
        return itemSize
    }

    override fun getItemViewType(position: Int): Int {
        // With dataSize 4, positions 0 to 3 are content and positions 4 and 5 are TYPE_BOTTOM
        // placeholders.
        if (position < dataSize) {
            return TYPE_NORMAL
        }
        return TYPE_BOTTOM
    }

    /**
     * 定制item布局
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val resources = activity.resources
        val configuration = resources.configuration
        val orientation = configuration.orientation

        LogUtil.debugLog(TAG, "onBindViewHolder orientation = $orientation")

        if (holder is ContentViewHolder) {
            LogUtil.debugLog(TAG, "onBindViewHolder position = ${holder.adapterPosition}")
            // The listener fills the cell. A new GestureDetector is then built on every bind and
            // replaces the previous touch listener.
            onBinderViewHolderListener?.onBindViewHolder(holder)

            // 设置点击事件
            val gestureDetector = GestureDetector(
                activity,
                object : GestureDetector.SimpleOnGestureListener() {
                    // Fires only after the double-tap timeout, so one double tap never also sends
                    // onClick. The position is read at tap time, not captured at bind time.
                    override fun onSingleTapConfirmed(e: MotionEvent?): Boolean {
                        onHolderTapListener?.onClick(holder.adapterPosition, holder)
                        return true
                    }

                    override fun onDoubleTap(e: MotionEvent?): Boolean {
                        onHolderTapListener?.onDoubleClick(holder.adapterPosition, holder)
                        return true
                    }
                })
            holder.itemView.isEnabled = true
            // Returning true consumes every event. This keeps the detector seeing whole gestures,
            // but any click listener on the item view gets no touches.
            holder.itemView.setOnTouchListener { _, event ->
                gestureDetector.onTouchEvent(event)
                true
            }
        }

        if (holder is PlaceViewHolder) {
            // Removes any child views so the placeholder shows no content.
            if (holder.itemView is ViewGroup) {
                (holder.itemView as ViewGroup).removeAllViews()
            }

            if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
                // 首尾站位宽度为0
                if (position == dataSize && viewMode == 1) {
                    LogUtil.debugLog(TAG, "LANDSCAPE position = dataSize && mode = 1")
                    // Reuses the view's existing layout params when present, so only width and
                    // height change.
                    val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
                    layoutParams.width = 0
                    layoutParams.height = 0
                    holder.itemView.layoutParams = layoutParams
                    holder.itemView.visibility = View.GONE
                    holder.itemView.isEnabled = false
                    // Returns early so the operation sizing below does not make the collapsed
                    // placeholder visible again.
                    return
                }

                when (operationType) {
                    OPERATION_TALK -> {
                        // Talk reserves a 200 by 200 dp square; PTZ below uses 200 by 209 dp.
                        val width = DensityUtil.dip2px(activity, 200f)
                        val height = DensityUtil.dip2px(activity, 200f)
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(width, height)
                        layoutParams.width = width
                        layoutParams.height = height
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "LANDSCAPE OPERATION_TALK")
                    }
                    OPERATION_PTZ -> {
                        val width = DensityUtil.dip2px(activity, 200f)
                        val height = DensityUtil.dip2px(activity, 209f)
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(width, height)
                        layoutParams.width = width
                        layoutParams.height = height
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "LANDSCAPE OPERATION_PTZ")
                    }
                    else -> {
                        // In landscape the normal case keeps the placeholder visible but
                        // zero-sized, so it takes no space.
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
                        layoutParams.width = 0
                        layoutParams.height = 0
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "PORTRAIT OPERATION_NORMAL")
                    }
                }
            } else {
                // 首尾站位宽度为0
                if (position == dataSize && viewMode == 1) {
                    LogUtil.debugLog(TAG, "PORTRAIT position = dataSize && mode = 1")
                    val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(0, 0)
                    layoutParams.width = 0
                    layoutParams.height = 0
                    holder.itemView.layoutParams = layoutParams
                    holder.itemView.visibility = View.GONE
                    holder.itemView.isEnabled = false
                    return
                }

                when (operationType) {
                    OPERATION_TALK -> {
                        val width = DensityUtil.dip2px(activity, 200f)
                        val height = DensityUtil.dip2px(activity, 200f)
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(width, height)
                        layoutParams.width = width
                        layoutParams.height = height
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "PORTRAIT OPERATION_TALK")
                    }
                    OPERATION_PTZ -> {
                        val width = DensityUtil.dip2px(activity, 200f)
                        val height = DensityUtil.dip2px(activity, 209f)
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(width, height)
                        layoutParams.width = width
                        layoutParams.height = height
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "PORTRAIT OPERATION_PTZ")
                    }
                    else -> {
                        // In portrait the normal case reserves a 60 by 60 dp square instead of
                        // collapsing.
                        val size = DensityUtil.dip2px(activity, 60f)
                        val layoutParams = holder.itemView.layoutParams ?: ViewGroup.LayoutParams(size, size)
                        layoutParams.width = size
                        layoutParams.height = size
                        holder.itemView.layoutParams = layoutParams
                        holder.itemView.visibility = View.VISIBLE
                        holder.itemView.isEnabled = false
                        LogUtil.debugLog(TAG, "PORTRAIT OPERATION_NORMAL")
                    }
                }
            }
        }
    }

    /**
     * Content is also requested on attach, because a recycled cell may come back without its
     * content being refreshed.
     */
    override fun onViewAttachedToWindow(holder: ViewHolder) {
        super.onViewAttachedToWindow(holder)
        if (holder is ContentViewHolder) {
            val group = holder.itemView
            if (group is ViewGroup) {
                if (group.childCount > 0) {
                    val child = group.getChildAt(0)
                    // A first child that ends short of the cell, for example a right edge at 300
                    // in a 360-wide cell, counts as badly laid out and triggers a rebind.
                    if (child.right < group.width || child.bottom < group.height) {
                        onBinderViewHolderListener?.onBindViewHolder(holder)
                    }
                } else {
                    // A cell with no children gets its content requested.
                    onBinderViewHolderListener?.onBindViewHolder(holder)
                }
            }
        }
    }

    override fun onViewDetachedFromWindow(viewHolder: ViewHolder) {
        super.onViewDetachedFromWindow(viewHolder)
        // Lets the listener release whatever it tied to a content cell when that cell leaves the
        // screen. Placeholders are not reported.
        if (viewHolder is ContentViewHolder) {
            onBinderViewHolderListener?.onViewDetachedFromWindow(viewHolder)
        }
    }

    override fun getItemId(position: Int): Long {
        // The item id is just the position, so ids shift whenever dataSize changes.
        return position.toLong()
    }

    /**
     * Marks cells at positions below dataSize, which are filled by OnBinderViewHolderListener.
     */
    class ContentViewHolder(itemView: View) : ViewHolder(itemView)

    /**
     * Marks the two trailing cells that are only sized and shown or hidden here.
     */
    class PlaceViewHolder(itemView: View) : ViewHolder(itemView)

    interface OnHolderTapListener {
        /**
         * The index is the holder's adapter position at tap time.
         */
        fun onClick(index: Int, viewHolder: ViewHolder)
        fun onDoubleClick(index: Int, viewHolder: ViewHolder)
    }

    interface OnBinderViewHolderListener {
        /**
         * Called on every bind of a content cell and again on attach when the cell looks empty or
         * unfilled, so it may run more than once for the same position.
         */
        fun onBindViewHolder(viewHolder: ViewHolder)
        fun onViewDetachedFromWindow(viewHolder: ViewHolder)
    }

    companion object {
        private const val TAG = "MultiPlayAdapter"

        /**
         * The value returned by getItemViewType and checked in onCreateViewHolder to choose the
         * layout.
         */
        const val TYPE_BOTTOM = 2
        const val TYPE_NORMAL = 1

        /**
         * The values accepted by setOperationType and matched in onBindViewHolder.
         */
        const val OPERATION_NORMAL = 1
        const val OPERATION_TALK = 2
        const val OPERATION_PTZ = 3
    }
}
