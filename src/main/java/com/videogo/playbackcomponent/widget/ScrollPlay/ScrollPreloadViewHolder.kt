/*
 * Contract for a preloaded scroll-play item view: setup, its root view, a cover from a bitmap or a
 * cloud file, resizing, a loading overlay, selection state and device name.
 */
package com.videogo.playbackcomponent.widget.ScrollPlay

import android.graphics.Bitmap
import android.view.View

import com.videogo.model.v3.cloudspace.CloudSpaceFile

interface ScrollPreloadViewHolder {
    fun init()
    val rootView: View
    fun showCover(bitmap: Bitmap)
    fun updateRadio(targetWidth: Int, targetHeight: Int)
    fun showLoadingView(loadView: View?)
    fun removeLoadingView()
    fun showCover(mCloudSpaceFile: CloudSpaceFile?)
    fun setSelectViewStatus(status:Boolean)
    fun showDeviceName(deviceName:String)
}
