/*
 * Supplies operation buttons to a PlayOperationLayout. setOperationInfoList keeps the entries with
 * a positive verticalResId, and onBindViewHolder maps each entry's status to the icon's enabled
 * and selected states. Each click goes through ItemClickListener to the OnOperationListener.
 */
package com.videogo.liveplay.operation

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.liveplay.widget.PlayOperationLayout
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType

class YsLiveControlAdapter(val context: Context) : PlayOperationLayout.Adapter<YsLiveControlAdapter.ViewHolder>() {

    companion object {
        /**
         * All instances share this flag; ItemClickListener clears it on a click and a posted task
         * sets it back, so one click passes at a time.
         */
        internal var enable = true
    }

    private val operationList = ArrayList<OperationInfo>()
    internal var operationListener: OnOperationListener? = null

    init {
        // Each new adapter reopens the gate, even if it was left false.
        enable = true
    }

    override fun getCount() = operationList.size

    override fun onCreateViewHolder(viewType: Int): PlayOperationLayout.ViewHolder {
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.ys_liveplay_operation_item, null))
    }

    fun setOnOperationListener(listener: OnOperationListener) {
        this.operationListener = listener
    }

    fun setOperationInfoList(operationInfoList: List<OperationInfo>) {
        operationList.clear()
        operationInfoList.forEach {
            // Entries with verticalResId 0 or below are dropped, so positions count only the kept
            // entries.
            if (it.verticalResId > 0) {
                operationList.add(it)
            }
        }
        notifyDataSetChanged()
    }

    /**
     * indexOfFirst compares with ==, so an equal copy of a listed entry refreshes that entry's
     * position.
     */
    fun updateOperationInfo(operationInfo: OperationInfo) {
        // Falls back to the first item when the info is not in the list
        notifyDataItemUpdate(operationList.indexOfFirst { it == operationInfo }.coerceAtLeast(0))
    }

    override fun onBindViewHolder(position: Int, holder: ViewHolder) {
        // Positions past the end of the list hide the item instead of throwing.
        if (position in 0 until operationList.size) {
            holder.rootView.visibility = View.VISIBLE
            val item = operationList[position]
            holder.icon.setBackgroundResource(item.verticalResId)
            holder.text.text = item.operationText
            holder.icon.isEnabled = item.operationStatus != OperationStatus.DISABLE
            // Half-duplex talk also shows as selected while requesting or after a failure. For
            // example, TALK with isDuplexTalk false and status FAIL gives selected true, while
            // other items need OPERATING or switchOn.
            if (item.operationType == OperationType.TALK && !item.isDuplexTalk) {
                holder.icon.isSelected = item.operationStatus == OperationStatus.REQUESTING || item.operationStatus == OperationStatus.OPERATING || item.operationStatus == OperationStatus.FAIL
            } else {
                holder.icon.isSelected = item.operationStatus == OperationStatus.OPERATING || item.switchOn
            }
            if (holder.rootView.visibility == View.VISIBLE && item.operationType === OperationType.LINK) {
                // The call is posted, so the listener gets the icon after this bind returns.
                holder.icon.post {
                    operationListener?.onLinkOperationShow(holder.icon)
                }
            }
            // The animation starts only if the background set above is an AnimationDrawable.
            if (item.anim) {
                (holder.icon.background as? AnimationDrawable)?.start()
            }
            holder.rootView.setOnClickListener(ItemClickListener(this, item))
        } else {
            holder.rootView.visibility = View.GONE
        }
    }

    class ViewHolder(rootView: View) : PlayOperationLayout.ViewHolder(rootView) {

        @BindView(R2.id.operation_icon)
        lateinit var icon: View
        @BindView(R2.id.operation_text)
        lateinit var text: TextView

        init {
            ButterKnife.bind(this, rootView)
        }
    }

    interface OnOperationListener {
        fun onOperationClick(operationInfo: OperationInfo)
        fun onLinkOperationShow(anchorView: View)
    }
}
