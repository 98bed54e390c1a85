/*
 * Wraps a RecyclerView with a vertical LinearLayoutManager around one of two adapters: a
 * CommonFilterAdapter for a rule's entries or a FaceFilterAdapter for known faces. Only the entry
 * list passes right-side taps on, through the listener given to setListener, to the page that
 * opens the next level. refresh redraws every row after choices have changed.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.videogo.playbackcomponent.data.filter.CommonFilterItem
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo

/**
 * The list of a filter page: the entries of a rule (each chosen on the left, opened on the right)
 * or the known faces of a face entry. Choices are written into the entries themselves.
 */
class FilterRecyclerView private constructor(context: Context, private val adapter: RecyclerView.Adapter<*>) {

    interface FilterRecyclerViewInterface {
        fun onIntoNext(item: CommonFilterItem)
    }

    val mRootView: RecyclerView = RecyclerView(context)
    private var mListener: FilterRecyclerViewInterface? = null

    init {
        mRootView.layoutManager = LinearLayoutManager(context)
        mRootView.adapter = adapter
    }

    /**
     * The adapter's listener is set once here and reads mListener only at tap time, so setListener
     * may be called before or after construction.
     */
    constructor(context: Context, filter: FilterType, multi: Boolean, itemList: List<CommonFilterItem>,
                playDataInfo: IPlayDataInfo) :
            this(context, CommonFilterAdapter(context, filter, multi, itemList, playDataInfo)) {
        (adapter as CommonFilterAdapter).setListener(object : CommonFilterAdapter.CommonFilterAdapterInterface {
            override fun onClickRight(item: CommonFilterItem) {
                mListener?.onIntoNext(item)
            }
        })
    }

    /**
     * The faces are copied into a new list, so later changes to the caller's collection are not
     * seen. No listener is wired here, so mListener is never called for a face list.
     */
    constructor(context: Context, filter: FilterType, multi: Boolean, faces: Collection<FilterFaceInfo>,
                playDataInfo: IPlayDataInfo) :
            this(context, FaceFilterAdapter(context, filter, multi, ArrayList(faces), playDataInfo))

    fun setListener(listener: FilterRecyclerViewInterface?) {
        mListener = listener
    }

    fun refresh() {
        adapter.notifyDataSetChanged()
    }
}
