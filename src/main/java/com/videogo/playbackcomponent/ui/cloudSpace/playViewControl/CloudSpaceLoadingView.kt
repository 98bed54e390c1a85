/*
 * Shows the loading, failure and idle states of a page-loading cell at one edge of the cloud space
 * list. It is the view side of a CloudSpaceDataPresenter built over the shared data holder.
 * loadingType picks the direction: LOADING_LEFT asks the presenter for the previous page, and
 * LOADING_RIGHT asks for the next. The presenter reports back through the in-progress, success and
 * failure callbacks. A failure turns the whole root view into a retry button for the same
 * direction, and loading or success removes that listener so taps do nothing.
 */
package com.videogo.playbackcomponent.ui.cloudSpace.playViewControl

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpaceDataHolder
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpaceDataPresenter
import com.videogo.playbackcomponent.ui.cloudSpace.presenter.CloudSpaceDataContact

/**
 * A loadingType other than 0 or 1 makes loadNextPage do nothing.
 */
class CloudSpaceLoadingView(private val activity: Activity,spaceDataHolder: CloudSpaceDataHolder,private val loadingType: Int) : CloudSpaceDataContact.View {

    val rootView:View = LayoutInflater.from(activity).inflate(R.layout.cloudspace_loading_layout,null)

    @BindView(R2.id.loading_img)
    lateinit var loadingImg: ImageView

    @BindView(R2.id.loading_tv)
    lateinit var loadingTv: TextView

    companion object{
        private val LOADING_LEFT = 0
        private var LOADING_RIGHT = 1

        /**
         * These getters expose the private constants so that callers can pass a matching
         * loadingType when constructing the view.
         */
        public fun getCLOUDSPACE_LOADING_LEFT (): Int {
            return LOADING_LEFT
        }
        public fun getCLOUDSPACE_LOADING_RIGHT (): Int {
            return LOADING_RIGHT
        }
    }

    internal val presenter: CloudSpaceDataContact.Presenter

    /**
     * Binding runs first so the lateinit views are set before the presenter, which receives this
     * view, is created.
     */
    init{
        ButterKnife.bind(this,rootView)
        presenter = CloudSpaceDataPresenter(this,spaceDataHolder)
    }

    fun loadNextPage(){
        if(loadingType == LOADING_LEFT){
            presenter.getPrevPage()
        }else if(loadingType == LOADING_RIGHT){
            presenter.getNextPage()
        }
    }


    override fun getNextPageFailed() {
        // Failure and in-progress states set the same drawable; only the text tells them apart.
        loadingImg.background = activity.resources.getDrawable(R.drawable.error_common_net,null)
        loadingTv.text = activity.getString(R.string.playback_cloudspace_load_failed1) + activity.getString(R.string.playback_cloudspace_load_failed2)

        rootView.setOnClickListener{
            presenter.getNextPage()
        }
    }

    /**
     * Success clears the text but leaves the last drawable in place.
     */
    override fun getNextPageSuccess() {
        rootView.setOnClickListener(null)
        loadingTv.text = ""
    }

    override fun getNexting() {
        rootView.setOnClickListener(null)
        loadingImg.background = activity.resources.getDrawable(R.drawable.error_common_net,null)
        loadingTv.text = activity.getString(R.string.playback_cloudspace_loading)
    }

    override fun getPrevPageFailed() {
        loadingImg.background = activity.resources.getDrawable(R.drawable.error_common_net,null)
        loadingTv.text = activity.getString(R.string.playback_cloudspace_load_failed1) + activity.getString(R.string.playback_cloudspace_load_failed2)

        rootView.setOnClickListener{
            presenter.getPrevPage()
        }
    }

    override fun getPrevPageSuccess() {
        rootView.setOnClickListener(null)
        loadingTv.text = ""
    }

    override fun getPreving() {
        rootView.setOnClickListener(null)
        loadingImg.background = activity.resources.getDrawable(R.drawable.error_common_net,null)
        loadingTv.text = activity.getString(R.string.playback_cloudspace_loading)
    }


}
