/*
 * Supplies the scroll-play layout with one content view holder and two fixed preload holders for
 * the cloud space player. Because maxScreen is 1, every position is served by the single
 * CloudSpacePlayViewHolder kept in contentViewHolders. Reading allViews clears that list and
 * inflates a fresh holder. getView inflates a holder only when the list is empty and otherwise
 * returns the first entry. The left and right preload holders are inflated once when the adapter
 * is built and are returned for their side whatever index is asked.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import com.videogo.back.R
import com.videogo.playback.widget.ScrollPlay.ScrollPlayLayout
import com.videogo.playbackcomponent.widget.ScrollPlay.ScrollPreloadViewHolder

class CloudSpaceVHItemAdapter(private val activity: Activity,
                               private val dataHolder: CloudSpaceDataHolder)
    : ScrollPlayLayout.PlayItemAdapter<CloudSpaceVHInterface,ScrollPreloadViewHolder>() {

    /**
     * Holds at most one holder: createViews clears the list before adding, and getView adds only
     * when the list is empty.
     */
    val contentViewHolders = ArrayList<CloudSpacePlayViewHolder>()
    /**
     * Builds a new one-element list on each call holding the preload holder for the requested
     * side.
     */
    override fun getAllPreloadView(left: Boolean): MutableList<ScrollPreloadViewHolder> {
        var list = ArrayList<ScrollPreloadViewHolder>()

        if(left){
            list.add(leftPreloadViewHolder)
        }else{
            list.add(rightPreloadViewHolder)
        }

        return list
    }

    /**
     * Each read inflates a new layout and replaces the held holder, so two reads give two
     * different holders.
     */
    override val allViews: MutableList<CloudSpaceVHInterface>
        get() = createViews()

    private fun createViews(): MutableList<CloudSpaceVHInterface> {
        contentViewHolders.clear()
        var view = LayoutInflater.from(activity).inflate(R.layout.cloudspace_play_item_layout,null) as ViewGroup

        var cloudSpaceViewHolder = CloudSpacePlayViewHolder(activity, view)
        contentViewHolders.add(cloudSpaceViewHolder)

        // Returns contentViewHolders itself, not a copy, so later clears or adds show through in
        // the returned list.
        return contentViewHolders as MutableList<CloudSpaceVHInterface>


    }

    /**
     * The index passed to getPreloadView is ignored, so this one holder serves every left preload
     * slot, and the right holder below serves every right one.
     */
    private val leftPreloadViewHolder = CloudSpacePreloadViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.cloudspace_preload_view,null))

    private val rightPreloadViewHolder = CloudSpacePreloadViewHolder(activity,LayoutInflater.from(activity).inflate(R.layout.cloudspace_preload_view,null))

    override fun getPreloadView(left: Boolean, index: Int): ScrollPreloadViewHolder {
        if(left){
            return leftPreloadViewHolder
        }else{
            return rightPreloadViewHolder
        }
    }


    /**
     * Creates the holder lazily on first use; later calls reuse entry 0 whatever the position.
     */
    override fun getView(position: Int): CloudSpaceVHInterface {
        if(contentViewHolders.size==0){
            var view = LayoutInflater.from(activity).inflate(R.layout.cloudspace_play_item_layout,null) as ViewGroup

            var cloudSpaceViewHolder = CloudSpacePlayViewHolder(activity, view)
            contentViewHolders.add(cloudSpaceViewHolder)

        }else{
            return contentViewHolders.get(0)
        }

        return contentViewHolders.get(0)

    }

    override val maxScreen: Int
        get() = 1

    override fun getViewIndex(position: Int): Int {
        // Each position maps to its own index, e.g. position 3 gives view index 3.
        return position * 1
    }

    override fun pageItemConfirm(currentPage: Int, pageSize: Int, indexInPage: Int) {

    }

    override fun pageItemSelect(currentPage: Int, pageSize: Int, indexInPage: Int) {

    }

    /**
     * The count is always read from dataHolder, so a value set is discarded.
     */
    override var totalCount: Int
        get() = dataHolder.totalCount
        set(value) {}

    companion object
}
