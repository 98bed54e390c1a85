/*
 * Binds the MsgTypeTip row and adapts it to how many data items the BaseItemAdapter holds. Binding
 * picks a horizontal layout at minItemsLimit and a vertical one otherwise, but the final
 * assignment always leaves the tip GONE. isFullSpan also restyles the tip text in the
 * RecyclerView's last child with a drag icon placed left or on top. It reports full span only when
 * there is exactly one item.
 */
package com.videogo.message.type

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.evvazo.multiitem.adapter.BaseItemAdapter
import com.evvazo.multiitem.adapter.holder.BaseViewHolder
import com.evvazo.multiitem.adapter.holder.BaseViewHolderManager
import com.videogo.message.R
import com.videogo.util.CommonUtils

class MsgTypeTipManager(var context: Context, var baseItemAdapter: BaseItemAdapter, var recyclerView: RecyclerView) : BaseViewHolderManager<MsgTypeTip>() {

    override fun getItemLayoutId(): Int {
        return R.layout.msg_type_tip
    }

    override fun onBindViewHolder(holder: BaseViewHolder, data: MsgTypeTip) {
        val tipLayout = getView(holder, R.id.tipLayout) as LinearLayout
        tipLayout.orientation = if (baseItemAdapter.dataItems.size == baseItemAdapter.minItemsLimit)
            LinearLayout.HORIZONTAL
        else
            LinearLayout.VERTICAL
        // This value is overwritten by the next line, so after binding the layout is GONE whatever
        // the item count.
        tipLayout.visibility = if (baseItemAdapter.dataItems.size == baseItemAdapter.maxItemsLimit)
            View.GONE
        else
            View.VISIBLE
        tipLayout.visibility = View.GONE
    }


    override fun isFullSpan(): Boolean {
        var isFullSpan = false
        // Only the last attached child is checked. If it has no tipTv, findViewById returns null
        // and nothing is restyled.
        if (recyclerView.childCount > 0) {
            run {
                val tipTv = recyclerView.getChildAt(recyclerView.childCount - 1).findViewById<TextView>(R.id.tipTv)
                if (tipTv != null) {
                    val img = context.getDrawable(R.drawable.home_message_drag_2x)
                    // Bounds must be set by hand because setCompoundDrawables draws the drawable
                    // at its current bounds.
                    img!!.setBounds(0, 0, img.minimumWidth, img.minimumHeight)
                    // At minItemsLimit the icon sits left of the text with 10dp padding. Otherwise
                    // it sits above the text with 20dp padding.
                    if (baseItemAdapter.dataItems.size == baseItemAdapter.minItemsLimit) {
                        tipTv.compoundDrawablePadding = CommonUtils.dip2px(context, 10f)
                        tipTv.setCompoundDrawables(img, null, null, null)
                    } else {
                        tipTv.compoundDrawablePadding = CommonUtils.dip2px(context, 20f)
                        tipTv.setCompoundDrawables(null, img, null, null)
                    }
                }
            }
        }
        // The span depends only on there being exactly one data item, not on the restyling above.
        if (baseItemAdapter.dataItems.size == 1) {
            isFullSpan = true
        }
        return isFullSpan
    }
}
