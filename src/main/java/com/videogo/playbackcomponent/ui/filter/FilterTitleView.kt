/*
 * Builds a tappable title header for one filter category: the constructor inflates the layout,
 * fills it with the text looked up from the item's name and bolds it. Afterwards the caller sets a
 * tag and a listener. A tap reports that tag so the owner knows which title was chosen, and
 * viewSelected resizes the text to mark the selection.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.CommonFilterItem

class FilterTitleView(private val context: Context, item: CommonFilterItem) {
    interface FilterTitleViewListener {
        fun onClickView(tag: Int)
    }

    val mRootView: ViewGroup
    lateinit var titleTv: TextView
    private var mListener: FilterTitleViewListener? = null
    /**
     * Stays -1 until setTag is called, so a tap before then reports -1.
     */
    private var tag: Int = -1

    fun setListener(listener: FilterTitleViewListener?) {
        mListener = listener
    }

    fun setTag(tag: Int) {
        this.tag = tag
    }

    fun viewSelected(isSelected: Boolean) {
        if (isSelected) {
            // TextView.textSize is in sp, so a selected title is 22sp and an unselected one is
            // 14sp.
            titleTv.textSize = 22f
        } else {
            titleTv.textSize = 14f
        }
    }

    init {
        val inflater = LayoutInflater.from(context)
        // Inflated without a parent, so the caller must add mRootView to a container itself.
        mRootView = inflater.inflate(R.layout.filter_attr_title_view, null) as ViewGroup
        titleTv = mRootView.findViewById(R.id.title_tv)
        titleTv.setText(FilterKeyString.getStringFromKey(context, item.name))
        titleTv.paint.setFakeBoldText(true)

        mRootView.setOnClickListener {
            // The listener is read at tap time, so one set after construction still works; with
            // none set the tap is ignored.
            val listener = mListener
            if (listener != null) {
                listener.onClickView(this.tag)
            }
        }
    }
}
