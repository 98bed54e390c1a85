/*
 * Backs a RecyclerView of filter rows, each with a selectable left part and a right part. The
 * right part shows "none", a count of selected sub-items, or up to two selected face thumbnails.
 * Each holder is tagged with its position and reports clicks back through `onClickLeft` or
 * `onClickRight`. Left clicks toggle `readySelected` on the items in place, and in single-select
 * mode they clear the other items. Right clicks go only to the listener set with `setListener`.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

class CommonFilterAdapter(private val context: Context,
                          filter: FilterType,
                          mutli: Boolean,
                          itemList: List<CommonFilterItem>,
                          private val playDataInfo: IPlayDataInfo) :
        RecyclerView.Adapter<CommonFilterItemHolder>(), CommonFilterItemHolder.FilterItemHolderInterface {

    private val filterType = filter
    private val multiSelect = mutli
    /**
     * The click handlers change `readySelected` on these items directly, so whoever holds the same
     * list sees the selection state.
     */
    val mItemList = itemList

    override fun getItemCount(): Int {
        return mItemList.size
    }

    override fun onBindViewHolder(holder: CommonFilterItemHolder, position: Int) {
        //dclog埋点
        if (position >= mItemList.size) {
            return
        }
        val item = mItemList[position]
        // The position is stored as the holder's tag and comes back as `tag` in the click
        // callbacks, which check it against the list bounds.
        holder.setTag(position)
        holder.updateEnable(item.enable)
        holder.updateSelect(item.readySelected)
        holder.updateColor(item.color)
        holder.updateLeft(FilterKeyString.getStringFromKey(context, item.name))
        // The right part is shown when the item has sub-items or faces; face-type rows show it
        // even when they have neither.
        if (item.item != null || item.faces != null) {
            holder.updateRight(true)
            if (FilterUtil.isFaceType(filterType, item)) {
                var firstFaceInfo: FilterFaceInfo ?= null
                var secondFaceInfo:FilterFaceInfo ? = null
                // Counts every selected face but keeps only the first two. `return@forEach` only
                // ends the current lambda call, so counting goes on; for example, with three
                // selected faces the first two are kept and the count is 3, so `readySelectCount >
                // 2` passes true to the holder.
                var readySelectCount = 0
                item.faces?.forEach {
                    if (it.readySelected) {
                        readySelectCount++
                        if (readySelectCount == 1) {
                            firstFaceInfo = it
                        } else if (readySelectCount == 2) {
                            secondFaceInfo = it
                        } else {
                            return@forEach
                        }
                    }
                }
                if (readySelectCount == 0) {
                    holder.updateRightTips(context.getString(R.string.playback_filter_right_none))
                } else {
                    holder.updateRightFaceImg(firstFaceInfo, secondFaceInfo, readySelectCount > 2,playDataInfo.playDeviceSerial)
                }
            } else {
                var tips = context.getString(R.string.playback_filter_right_none)
                // For example, 3 selected sub-items give the `playback_filter_select_num` text
                // formatted with 3, while 0 keeps the "none" text.
                val readySelectCount = item.subReadySelectCount()
                if (readySelectCount > 0) {
                    tips = context.getString(R.string.playback_filter_select_num, readySelectCount)
                }
                holder.updateRightTips(tips)
            }
        } else {
            if (FilterUtil.isFaceType(filterType, item)) {
                holder.updateRight(true)
            } else {
                holder.updateRight(false)
            }
        }
    }

    /**
     * 左边区域点击回调
     */
    override fun onClickLeft(tag: Int) {
        if (tag < 0 || tag >= mItemList.size) {
            return
        }
        val item = mItemList[tag]
        item.readySelected = !item.readySelected
        notifyItemChanged(tag)
        // In single-select mode, others are cleared only when this click turned the item on;
        // turning an item off leaves the rest alone. Each item that changes gets its own
        // `notifyItemChanged`.
        if (!multiSelect && item.readySelected) {
            for (i in mItemList.indices) {
                if (i == tag) {
                    continue
                }
                val it = mItemList[i]
                if (it.readySelected) {
                    it.readySelected = false
                    notifyItemChanged(i)
                }
            }
        }
    }

    override fun onClickRight(tag: Int) {
        if (tag < 0 || tag >= mItemList.size) {
            return
        }
        val item = mItemList[tag]
        // Does nothing until `setListener` has been called.
        listener?.onClickRight(item)
    }

    private var listener: CommonFilterAdapterInterface? = null
    fun setListener(listener: CommonFilterAdapterInterface) {
        this.listener = listener
    }

    interface CommonFilterAdapterInterface {
        /**
         * 右边区域点击回调
         */
        fun onClickRight(item: CommonFilterItem)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CommonFilterItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.common_filter_item_layout, parent, false)
        // 60dp is converted to pixels and passed to the holder as its maximum height.
        val maxHeight = CommonUtils.dip2px(context, 60F)
        val holder = CommonFilterItemHolder(context, view, maxHeight)
        holder.setListener(this)
        return holder
    }

}
