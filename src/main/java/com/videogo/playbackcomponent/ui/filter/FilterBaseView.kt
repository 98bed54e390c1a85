package com.videogo.playbackcomponent.ui.filter

import android.view.ViewGroup
import com.videogo.playbackcomponent.data.filter.CommonFilterItem

/**
 * One page of the filter dialog: its root view, the entry it shows ([mItem], none for the first
 * page) and the page it was opened from ([mLastView]). The dialog listens to each page and moves
 * between them.
 */
abstract class FilterBaseView(val mItem: CommonFilterItem?, val mLastView: FilterBaseView?) {

    interface FilterBaseViewListener {
        fun onCancel()

        fun onOk(view: FilterBaseView)

        fun onBack(view: FilterBaseView, lastView: FilterBaseView?)

        fun onIntoNext(item: CommonFilterItem, view: FilterBaseView)
    }

    lateinit var mRootView: ViewGroup
    var mListener: FilterBaseViewListener? = null

    fun setListener(listener: FilterBaseViewListener?) {
        mListener = listener
    }

    /** Shows the page's current state again when it comes back to the front. */
    abstract fun resume()

    /** Leaving the page: its entry counts as chosen when anything below it is chosen. */
    fun checkSelected() {
        val item = mItem ?: return
        if (item.subReadySelectCount() > 0) {
            item.readySelected = true
        }
    }
}
