/*
 * Feeds the play view layout a fixed pool of at most four player item holders, and four left and
 * four right preload cover holders. Positions map to pool slots by position modulo four, so
 * holders are reused as the user pages. Cover holders are inflated up front in init; content
 * holders are inflated lazily, either all at once by getAllViews on an empty pool or one slot at a
 * time by getView. The stored total count is only kept and returned; it does not limit positions.
 * Select and confirm calls are passed to each holder in the pool.
 */
package com.videogo.live.general.operation

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater

import com.videogo.live.R
import com.videogo.live.general.item.LivePlayerItemViewHolder
import com.videogo.live.general.item.LivePreloadCoverViewHolder
import com.videogo.live.widget.PlayViewLayout

class LivePlayerItemAdapter(val mActivity: Activity) : PlayViewLayout.PlayItemAdapter<LivePlayerItemViewHolder, LivePreloadCoverViewHolder>() {

    companion object{
        /**
         * Size of each holder pool and modulus for positions, e.g. position 6 uses slot 2.
         */
        const val MAX_SCREEN_SIZE = 4
    }

    /**
     * dataCount 总数量
     * */
    private var dataCount = 0

    /**
     * Content holders keyed by slot 0 to 3 and filled lazily, unlike the two cover pools.
     */
    private val  contentViewHolderArray: SparseArray<LivePlayerItemViewHolder> = SparseArray()
    private val leftViewHolderArray : SparseArray<LivePreloadCoverViewHolder> = SparseArray()
    private val rightViewHolderArray : SparseArray<LivePreloadCoverViewHolder> = SparseArray()

    /**
     * Covers are inflated with no parent, so their layout params are set once they are added.
     */
    init {
        for (i in 0 until MAX_SCREEN_SIZE){
            val leftView = LayoutInflater.from(mActivity).inflate(R.layout.live_general_player_cover_layout, null)
            val leftHolder = LivePreloadCoverViewHolder(mActivity, leftView)
            leftViewHolderArray.put(i, leftHolder)

            val rightView = LayoutInflater.from(mActivity).inflate(R.layout.live_general_player_cover_layout, null)
            val rightHolder = LivePreloadCoverViewHolder(mActivity, rightView)
            rightViewHolderArray.put(i, rightHolder)
        }
    }

    override fun getAllPreloadView(left: Boolean): MutableList<LivePreloadCoverViewHolder> {
        val result: MutableList<LivePreloadCoverViewHolder> = mutableListOf()
        if (left){
            for (i in 0 until leftViewHolderArray.size()){
                result.add(leftViewHolderArray.valueAt(i))
            }
        }else{
            for (i in 0 until rightViewHolderArray.size()){
                result.add(rightViewHolderArray.valueAt(i))
            }
        }
        return  result
    }

    /**
     * Inflates all four slots only when the pool is empty; if getView has already filled some
     * slots, just those are returned, so the list can hold fewer than four.
     */
    override fun getAllViews(): MutableList<LivePlayerItemViewHolder> {
        val result: MutableList<LivePlayerItemViewHolder> = mutableListOf()
        if (contentViewHolderArray.size() == 0){
            for (i in 0 until MAX_SCREEN_SIZE){
                val view = LayoutInflater.from(mActivity).inflate(R.layout.live_general_player_item_layout, null)
                val holder = LivePlayerItemViewHolder(mActivity, view)
                contentViewHolderArray.put(i, holder)
                result.add(holder)
            }
        }else{
            for (i in 0 until contentViewHolderArray.size()){
                result.add(contentViewHolderArray.valueAt(i))
            }
        }
        return result
    }

    override fun getTotalCount(): Int {
        return dataCount
    }

    override fun getViewIndex(position: Int): Int {
        return position % MAX_SCREEN_SIZE
    }

    /**
     * The page arguments are ignored; every holder present is confirmed.
     */
    override fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int) {
        for (i in 0 until contentViewHolderArray.size()){
            val holder = contentViewHolderArray.valueAt(i)
            holder.itemConfirm()
        }
    }

    override fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int) {
        // E.g. page 1, page size 4, index 2 gives (4 + 2) % 4 = 2; page 5, page size 1, index 0
        // gives 5 % 4 = 1.
        val realIndex = (currentPage * pageSize + indexInPage) % MAX_SCREEN_SIZE
        // index is the position in the sorted SparseArray, which matches the slot key only while
        // slots from 0 upward are all filled, as getAllViews fills them.
        for (index in 0 until contentViewHolderArray.size()){
            val holder = contentViewHolderArray.valueAt(index)
            if (index == realIndex){
                // Every holder gets the same second flag, true only when a page shows a single
                // window.
                holder.changeSelectStatus(true, pageSize == 1)
            }else{
                holder.changeSelectStatus(false, (pageSize == 1))
            }

        }
    }

    /**
     * 设置总数量
     * */
    override fun setTotalCount(value: Int) {
        this.dataCount = value
    }

    /**
     * index is expected in 0 until 4, the keys put in init; SparseArray.get gives null for any
     * other key.
     */
    override fun getPreloadView(left: Boolean, index: Int): LivePreloadCoverViewHolder {
        return if (left){
            leftViewHolderArray.get(index)
        }else{
            rightViewHolderArray.get(index)
        }
    }

    /**
     * Positions four apart share one holder, e.g. positions 1 and 5 both use slot 1; a missing
     * slot is inflated and kept.
     */
    override fun getView(position: Int): LivePlayerItemViewHolder {
        val index = position % MAX_SCREEN_SIZE
        var holder = contentViewHolderArray.get(index)
        if(holder == null){
            val view = LayoutInflater.from(mActivity).inflate(R.layout.live_general_player_item_layout, null)
            holder = LivePlayerItemViewHolder(mActivity, view)
            contentViewHolderArray.put(index, holder)
        }
        return holder
    }

    override fun getMaxScreen(): Int {
        return MAX_SCREEN_SIZE
    }
}
