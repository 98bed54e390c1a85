/*
 * Feeds operation buttons to a PlayOperationLayout. The caller sets a listener and a list of
 * OperationInfo entries, and the adapter keeps its own filtered copy of them. The layout asks for
 * the count, creates a holder and binds each position. Binding turns each entry's type, status and
 * switch flag into visibility, enabled and selected states. The update methods find an entry by
 * equality and refresh only its position.
 */
package com.videogo.multiplay.adapter

import android.content.Context
import android.graphics.drawable.AnimationDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife

import com.videogo.multiplay.widget.PlayOperationLayout
import com.videogo.mutilplay.R
import com.videogo.play.component.base.item.OperationInfo
import com.videogo.play.component.base.item.OperationStatus
import com.videogo.play.component.base.item.OperationType

class MuliPlayControlAdapter(private val context: Context) : PlayOperationLayout.Adapter<MuliPlayControlAdapter.ViewHolder>() {
    /**
     * This is the adapter's own copy of the caller's list, so getCount counts only the entries
     * that setOperationInfoList kept.
     */
    private val operationList: MutableList<OperationInfo> = mutableListOf()
    private var operationListener: OnOperationListener? = null

    /**
     * operation数量
     */
    override fun getCount(): Int {
        return operationList.size
    }

    /**
     * 创建operation的视图元素
     */
    override fun onCreateViewHolder(position: Int):ViewHolder {
        // The view is inflated without a parent, so no container's layout params are applied here.
        val rootView: View = LayoutInflater.from(context).inflate(R.layout.multiplay_operation_item, null)
        return ViewHolder(rootView)
    }

    fun setOnOperationListener(listener: OnOperationListener) {
        this.operationListener = listener
    }

    /**
     * 设置operation数据
     *
     * @param operationInfoList operation列表
     */
    fun setOperationInfoList(operationInfoList: List<OperationInfo>) {
        // Clearing first makes each call replace the list instead of appending to it. Only entries
        // with a positive vertical icon are kept, and an empty input leaves zero items.
        operationList.clear()
        for (operationInfo in operationInfoList) {
            if (operationInfo.verticalResId > 0) operationList.add(operationInfo)
        }
        notifyDataSetChanged()
    }

    fun updateOperationInfo(operationInfo: OperationInfo) {
        var position = 0
        // Matching uses equals, so an equal but distinct OperationInfo still finds the stored
        // entry. The first match wins.
        for ((index, mOperationInfo) in operationList.withIndex()) {
            if (mOperationInfo == operationInfo) {
                position = index
                break
            }
        }
        notifyDataItemUpdate(position)
    }

    /**
     * 更新视频相关的操作数据
     *
     * @param operationInfo
     */
    fun updatePlayOperationInfo(operationInfo: OperationInfo) {
        // Only PLAY entries are refreshed here, and any other type returns without a refresh.
        if (operationInfo.operationType !== OperationType.PLAY) {
            return
        }
        var position = 0
        for ((index, mOperationInfo) in operationList.withIndex()) {
            if (mOperationInfo == operationInfo) {
                position = index
                break
            }
        }
        notifyDataItemUpdate(position)
    }


    fun updateSoundOperationInfo(operationInfo: OperationInfo) {
        // Only SOUND entries are refreshed here, and any other type returns without a refresh.
        if (operationInfo.operationType !== OperationType.SOUND) {
            return
        }
        var position = 0
        for ((index, mOperationInfo) in operationList.withIndex()) {
            if (mOperationInfo == operationInfo) {
                position = index
                break
            }
        }
        notifyDataItemUpdate(position)
    }

    override fun onBindViewHolder(position: Int, covertViewHolder: ViewHolder) {
        // Positions outside the list hide the view instead of throwing.
        if (position < 0 || position >= operationList.size) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        }
        val info = operationList[position]
        // An entry needs both orientation icons to show, although only the vertical one is drawn
        // below.
        if (info.verticalResId == 0 || info.horizontalResId == 0) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        }
        if (info.operationStatus === OperationStatus.NOT_SUPPORT) {
            covertViewHolder.rootView.visibility = View.GONE
            return
        }
        covertViewHolder.rootView.visibility = View.VISIBLE
        covertViewHolder.icon.setBackgroundResource(info.verticalResId)
        covertViewHolder.text.text = info.operationText
        covertViewHolder.icon.isEnabled = info.operationStatus !== OperationStatus.DISABLE
        // For example, a non-duplex TALK entry in FAIL shows as selected, a PLAY entry is never
        // selected, and any other entry is selected when it is OPERATING or switched on.
        if (info.operationType === OperationType.PLAY || info.operationType === OperationType.SOUND) {
            covertViewHolder.icon.isSelected = false
        } else if (info.operationType === OperationType.TALK && !info.isDuplexTalk) {
            covertViewHolder.icon.isSelected = (info
                .operationStatus === OperationStatus.REQUESTING || info
                .operationStatus === OperationStatus.OPERATING || info
                .operationStatus === OperationStatus.FAIL)
        } else {
            covertViewHolder.icon.isSelected = (info
                .operationStatus === OperationStatus.OPERATING || info
                .switchOn)
        }
        if (info.anim) {
            // The background was just set from verticalResId, so only an animation-list resource
            // gives an AnimationDrawable that can be started.
            val anim = covertViewHolder.icon.background
            if (anim is AnimationDrawable) {
                anim.start()
            }
        }
        // 仅在非禁用状态下回调点击
        covertViewHolder.rootView.setOnClickListener {
            // The status is read when the click happens, from the entry captured at bind time, so
            // a later change to that object still applies without a rebind.
            if (info.operationStatus !== OperationStatus.DISABLE) {
                operationListener?.onOperationClick(info)
            }
        }
    }

    interface OnOperationListener {
        fun onOperationClick(operationInfo: OperationInfo)
    }

    class ViewHolder(rootView: View) : PlayOperationLayout.ViewHolder(rootView) {
        @BindView(R.id.operation_icon)
        lateinit var icon: View

        @BindView(R.id.operation_text)
        lateinit var text: TextView

        init {
            // This fills the @BindView fields, which must not be read before it runs.
            ButterKnife.bind(this, rootView)
        }
    }

}
