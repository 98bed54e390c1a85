/*
 * Shows a list of OptionMenuEnum choices in a popup over the given activity: a right-side panel in
 * landscape, or a bottom sheet over a dimmed window in portrait. The constructor inflates the
 * layout, binds the views and attaches the adapter. show() builds the PopupWindow, and dismiss()
 * or the cancel button closes it. Item taps and dismissal go to the listener from setListener,
 * which may be null; dismiss() does nothing until show() has created a window.
 */
package com.videogo.playbackcomponent.ui.options

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.AdapterView
import android.widget.BaseAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.PopupWindow
import android.widget.TextView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.back.R
import com.videogo.util.CommonUtils

class OptionMenuView(private val activity: Activity, private val isLand: Boolean, private val optionsList: ArrayList<OptionMenuEnum>) : AdapterView.OnItemClickListener, View.OnClickListener {

    interface OnPopupViewItemListener<T> {
        fun onPopupItemClick(item: T)
        fun onPopupDismiss()
    }

    @BindView(R.id.options_cancel)
    lateinit var optionCancel: TextView

    @BindView(R.id.option_list)
    lateinit var optionList: ListView

    /**
     * Stays null until show() runs; each call to show() puts a new window here.
     */
    private var popupWindow: PopupWindow? = null

    @BindView(R.id.option_layout)
    lateinit var optionLayout: LinearLayout

    private var mListener: OnPopupViewItemListener<OptionMenuEnum>? = null

    /**
     * Inflated once in init and reused as the content of every window show() creates.
     */
    private val contentView: View

    init {
        if (isLand) {
            contentView = LayoutInflater.from(activity).inflate(R.layout.playback_shareoptions_land_layout, null)
        } else {
            contentView = LayoutInflater.from(activity).inflate(R.layout.playback_component_shareoptions_layout, null)
        }

        ButterKnife.bind(this, contentView)
        // Only portrait makes the cancel button visible; in landscape its visibility stays as the
        // layout defines it.
        if (!isLand) {
            optionCancel.visibility = View.VISIBLE
        }
        // The adapter and onItemClick read the same list, so a row's position indexes optionsList
        // directly.
        optionList.adapter = ShareOptionsAdapter(activity, optionsList)
        optionList.onItemClickListener = this
    }

    /**
     * 显示
     */
    fun show() {
        if (isLand) {
            // 横屏
            popupWindow = PopupWindow(contentView, CommonUtils.dip2px(activity, 200f), ViewGroup.LayoutParams.MATCH_PARENT, true)
            popupWindow?.isTouchable = true

            // Lets the panel be placed past the screen bounds instead of being clipped to them.
            popupWindow?.isClippingEnabled = false
            popupWindow?.animationStyle = R.style.pop_right
            popupWindow?.showAtLocation(activity.window.decorView, Gravity.RIGHT, 0, 0)
            popupWindow?.setOnDismissListener { if (null != mListener) mListener!!.onPopupDismiss() }
        } else {
            // 竖屏
            val lp = activity.window.attributes
            // Makes the whole activity window 70% opaque and dims it behind the sheet; the dismiss
            // listener below resets both.
            lp.alpha = 0.7f
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
            activity.window.attributes = lp

            popupWindow = PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true)
            popupWindow?.isTouchable = true
            popupWindow?.animationStyle = R.style.pop_bottom
            popupWindow?.showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, 0)
            // Runs however the sheet closes. It resets alpha to 1.0 and clears the dim flag before
            // telling the listener, so the activity never stays dimmed.
            popupWindow?.setOnDismissListener {
                val paras = activity.window.attributes
                paras.alpha = 1.0f
                activity.window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
                activity.window.attributes = paras
                if (null != mListener) mListener!!.onPopupDismiss()
            }
        }
    }

    fun setListener(listener: OnPopupViewItemListener<OptionMenuEnum>?) {
        mListener = listener
    }

    /**
     * 取消关闭
     */
    @OnClick(R.id.options_cancel)
    override fun onClick(v: View?) {
        // The id check keeps clicks from other views from closing the popup.
        if (v?.id == R.id.options_cancel) {
            dismiss()
        }
    }

    /**
     * 界面关闭
     */
    fun dismiss() {
        popupWindow?.dismiss()
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
        // A position past the end of the list is ignored rather than causing an index error.
        if (position >= optionsList.size) {
            return
        }
        // An item tap does not close the popup; the listener must call dismiss() if it wants that.
        mListener?.onPopupItemClick(optionsList[position])
    }

    inner class ShareOptionsAdapter(private val context: Context, private val itemArray: List<OptionMenuEnum>) : BaseAdapter() {
        private var itemHeight: Int = 0

        init {
            // 58dp is converted to pixels once here and applied to every row in getView.
            this.itemHeight = CommonUtils.dip2px(context, 58f)
        }

        override fun getCount(): Int {
            return itemArray.size
        }

        override fun getItem(position: Int): Any {
            return itemArray[position]
        }

        override fun getItemId(position: Int): Long {
            return position.toLong()
        }

        override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {
            // A recycled row is reused as is. A new row is inflated from the landscape or portrait
            // layout, and its Holder is stored in the tag.
            var realConvertView: View = if (convertView == null) {
                val realConvertViewIn: View
                if (isLand) {
                    realConvertViewIn = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_land_adapter, null)
                } else {
                    realConvertViewIn = LayoutInflater.from(context).inflate(R.layout.playback_component_speed_adapter, null)
                }
                realConvertViewIn.tag = Holder(realConvertViewIn)
                realConvertViewIn
            } else {
                convertView
            }
            val holder = realConvertView.tag as Holder
            val ome = itemArray[position]
            holder.itemTv.layoutParams.height = itemHeight
            // The enum's id is used as a string resource id for the row label.
            holder.itemTv.text = context.getString(ome.id)
            return realConvertView
        }

        inner class Holder(itemView: View) {
            @BindView(R.id.speed_tv)
            lateinit var itemTv: TextView

            init {
                ButterKnife.bind(this, itemView)
            }
        }
    }
}
