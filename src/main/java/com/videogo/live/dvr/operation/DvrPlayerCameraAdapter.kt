/*
 * Supplies a multi-camera play layout with a fixed pool of sixteen camera item views and two pools
 * of sixteen preload covers, one for each side. Pools are inflated on first request and reused
 * afterwards. A play position maps onto a pooled view by taking it modulo sixteen, so positions 3,
 * 19 and 35 share one view. Swapping, selection and confirmation change these pools in place.
 */
package com.videogo.live.dvr.operation

import android.app.Activity
import android.util.SparseArray
import android.view.LayoutInflater
import com.videogo.live.R
import com.videogo.live.dvr.item.DvrItemViewHolder
import com.videogo.live.dvr.item.DvrPlayerItemViewHolder
import com.videogo.live.dvr.item.DvrPlayerPreloadViewHolder
import com.videogo.live.dvr.item.DvrPreloadViewHolder
import com.videogo.live.widget.MultiCameraPlayLayout

class DvrPlayerCameraAdapter(private val mActivity: Activity):
    MultiCameraPlayLayout.MultiCameraAdapter<DvrItemViewHolder, DvrPreloadViewHolder>() {

    companion object {
        const val MAX_SCREEN_SIZE = 16
    }


    /**
     * Keys 0 to 15 hold item holders by pool slot, and each view's tag equals its key when
     * inflated.
     */
    private val contentViewHolderArray = SparseArray<DvrItemViewHolder>()
    private val leftViewHolderArray = SparseArray<DvrPreloadViewHolder>()
    private val rightViewHolderArray = SparseArray<DvrPreloadViewHolder>()

    override var totalCount: Int = 0

    override val maxScreen: Int
        get() = MAX_SCREEN_SIZE

    /**
     * The first call inflates all sixteen item views and caches them. Later calls return the
     * cached holders in key order, so every call yields the same objects.
     */
    override val allViews: List<DvrItemViewHolder> get() = mutableListOf<DvrItemViewHolder>().apply {
        if (contentViewHolderArray.size() == 0) {
            for (index in 0 until MAX_SCREEN_SIZE) {
                val view = LayoutInflater.from(mActivity).inflate(R.layout.live_dvr_player_item_layout, null).apply {
                    tag = index
                }
                DvrPlayerItemViewHolder(mActivity, view).let {
                    contentViewHolderArray.put(index, it)
                    add(it)
                }
            }
        } else {
            for (index in 0 until contentViewHolderArray.size()) {
                add(contentViewHolderArray.valueAt(index))
            }
        }
    }

    override fun dragEnable(): Boolean = false

    /**
     * Pools the covers the same way allVews pools items, with a separate pool for each side. The
     * cover views get no index tag.
     */
    override fun getAllPreloadView(left: Boolean): List<DvrPreloadViewHolder> = mutableListOf<DvrPreloadViewHolder>().apply {
        if (left) {
            if (leftViewHolderArray.size() == 0) {
                for (index in 0 until MAX_SCREEN_SIZE) {
                    val view =
                        LayoutInflater.from(mActivity).inflate(R.layout.live_dvr_player_cover_layout, null)
                    DvrPlayerPreloadViewHolder(mActivity, view).let {
                        leftViewHolderArray.put(index, it)
                        add(it)
                    }
                }
            } else {
                for (index in 0 until leftViewHolderArray.size()) {
                    add(leftViewHolderArray.valueAt(index))
                }
            }
        } else {
            if (rightViewHolderArray.size() == 0) {
                for (index in 0 until MAX_SCREEN_SIZE) {
                    val view =
                        LayoutInflater.from(mActivity).inflate(R.layout.live_dvr_player_cover_layout, null)
                    DvrPlayerPreloadViewHolder(mActivity, view).let {
                        rightViewHolderArray.put(index, it)
                        add(it)
                    }
                }
            } else {
                for (index in 0 until rightViewHolderArray.size()) {
                    add(rightViewHolderArray.valueAt(index))
                }
            }
        }
    }

    /**
     * Looks up by position modulo 16, so position 21 gives slot 5. It assumes allViews has already
     * filled the pool.
     */
    override fun getView(position: Int): DvrItemViewHolder =
        contentViewHolderArray[(position % MAX_SCREEN_SIZE)]

    /**
     * Uses index directly as the key, so it must be a slot that getAllPreloadView has already
     * filled.
     */
    override fun getPreloadView(left: Boolean, index: Int): DvrPreloadViewHolder =
        if (left) leftViewHolderArray[index] else rightViewHolderArray[index]

    override fun getViewIndex(position: Int): Int = position % MAX_SCREEN_SIZE

    /**
     * Item holders swap by global slot, while preload covers swap by slot within the page. With
     * from 18, to 3 and pageSize 4, item slots 2 and 3 swap, and in-page slots 2 and 3 swap their
     * left and right covers.
     */
    override fun swapPosition(from: Int, to: Int, pageSize: Int) {
        val fromInPage = from % pageSize
        val toInPage = to % pageSize
        val fromIndex = getViewIndex(from)
        val toIndex = getViewIndex(to)
        val fromViewHolder = contentViewHolderArray[fromIndex]
        val toViewHolder = contentViewHolderArray[toIndex]
        contentViewHolderArray.put(toIndex, fromViewHolder)
        contentViewHolderArray.put(fromIndex, toViewHolder)
        val fromLeftViewHolder = leftViewHolderArray[fromInPage]
        val toLeftViewHolder = leftViewHolderArray[toInPage]
        val fromRightViewHolder = rightViewHolderArray[fromInPage]
        val toRightViewHolder = rightViewHolderArray[toInPage]
        leftViewHolderArray.put(fromInPage, toLeftViewHolder)
        leftViewHolderArray.put(toInPage, fromLeftViewHolder)
        rightViewHolderArray.put(fromInPage, toRightViewHolder)
        rightViewHolderArray.put(toInPage, fromRightViewHolder)
    }

    /**
     * Marks one item selected and all the others unselected. With page 2, pageSize 4 and
     * indexInPage 1, the target is (8+1)%16 = 9. Comparing the iteration position i with that
     * index works because the pool holds every key from 0 to 15.
     */
    override fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int) {
        val index = (currentPage * pageSize + indexInPage) % MAX_SCREEN_SIZE
        for (i in 0 until contentViewHolderArray.size()) {
            val itemViewHolder = contentViewHolderArray.valueAt(i)
            if (i == index) {
                itemViewHolder.changeItemStatus(true, pageSize)
            } else {
                itemViewHolder.changeItemStatus(false, pageSize)
            }
        }
    }

    /**
     * Confirms every pooled item holder, since the page arguments do not narrow which ones.
     */
    override fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int) {
        for (i in 0 until contentViewHolderArray.size()) {
            val itemViewHolder = contentViewHolderArray.valueAt(i)
            itemViewHolder.itemConfirm()
        }
    }
}
