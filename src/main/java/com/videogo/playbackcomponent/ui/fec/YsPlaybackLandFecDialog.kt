/*
 * Shows the same fisheye state as the portrait fragment in a dialog pinned to the right edge,
 * drawing it through FecSelectViews.refresh, which may replace an unsupported mode and stores the
 * result in selectedMode. Views are bound in init, so setFecInfo redraws at once, and onCreate
 * draws again on first show. A click passed to operationClick changes place or mode, redraws,
 * reports place and settled mode to the listener, and dismisses the dialog unless it was a place
 * switch.
 */
package com.videogo.playbackcomponent.ui.fec

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.back.R

/**
 * The fisheye correction panel of landscape playback, at the right of the screen: the mounting
 * place (ceiling 3, wall 1) and the corrections it supports (see [FecSelectViews]). Choosing a
 * correction reports it and closes the panel.
 */
class YsPlaybackLandFecDialog(activity: Activity) : Dialog(activity, R.style.RightTransparentDialog) {

    lateinit var fecPlaceLayout: LinearLayout
    lateinit var fecTop: TextView
    lateinit var fecWall: TextView
    lateinit var fecNormalLayout: LinearLayout
    lateinit var fecNormalIv: ImageView
    lateinit var fecNormalTv: TextView
    lateinit var fec180Layout: LinearLayout
    lateinit var fec180Iv: ImageView
    lateinit var fec180Tv: TextView
    lateinit var fec360Layout: LinearLayout
    lateinit var fec360Iv: ImageView
    lateinit var fec360Tv: TextView
    lateinit var fec4ptzLayout: LinearLayout
    lateinit var fec4ptzIv: ImageView
    lateinit var fec4ptzTv: TextView
    lateinit var fecLatLayout: LinearLayout
    lateinit var fecLatIv: ImageView
    lateinit var fecLatTv: TextView
    lateinit var fecVerticalArcLayout: LinearLayout
    lateinit var fecVerticalArcIv: ImageView
    lateinit var fecVerticalArcTv: TextView
    lateinit var fecHorizontalArcLayout: LinearLayout
    lateinit var fecHorizontalArcIv: ImageView
    lateinit var fecHorizontalArcTv: TextView

    private var selectedMode = -1
    private var placeMode = 3
    private var ceilingCorrect = 0
    private var wallCorrect = 0
    private var operationListener: FecSelectOperationListener? = null

    /**
     * The content view must be set before ButterKnife.bind, which finds the views in it; the
     * window then takes full height and only the width it needs at the END edge.
     */
    init {
        setContentView(R.layout.playback_land_fec_dialog)
        ButterKnife.bind(this)
        window?.let {
            it.setGravity(Gravity.END)
            it.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT)
        }
    }

    /**
     * Dialog.onCreate runs on the first show, so the panel opens with whatever setFecInfo stored.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        refreshView()
    }

    fun setFecInfo(correctMode: Int, placeMode: Int, ceilingCorrectType: Int, wallCorrectType: Int) {
        selectedMode = correctMode
        this.placeMode = placeMode
        ceilingCorrect = ceilingCorrectType
        wallCorrect = wallCorrectType
        // No bound-views guard is needed here, since init has already bound them.
        refreshView()
    }

    fun setFecSelectOperationListener(listener: FecSelectOperationListener?) {
        operationListener = listener
    }

    private fun refreshView() {
        // Example: wall place (1) with wall mask 0x20 and selectedMode -1: 0x8 is missing,
        // candidates 2, -1, 1, 0 and 3 fail, 8 matches, so selectedMode becomes 8.
        selectedMode = FecSelectViews.refresh(
            context, placeMode, selectedMode, ceilingCorrect, wallCorrect, fecPlaceLayout, fecTop, fecWall,
            listOf(
                FecSelectViews.Option(-1, fecNormalLayout, fecNormalIv, fecNormalTv),
                FecSelectViews.Option(1, fec180Layout, fec180Iv, fec180Tv),
                FecSelectViews.Option(2, fec360Layout, fec360Iv, fec360Tv),
                FecSelectViews.Option(0, fec4ptzLayout, fec4ptzIv, fec4ptzTv),
                FecSelectViews.Option(3, fecLatLayout, fecLatIv, fecLatTv),
                FecSelectViews.Option(8, fecHorizontalArcLayout, fecHorizontalArcIv, fecHorizontalArcTv),
                FecSelectViews.Option(9, fecVerticalArcLayout, fecVerticalArcIv, fecVerticalArcTv)
            )
        )
    }

    /**
     * An unknown id returns early with no redraw, report or dismissal.
     */
    fun operationClick(view: View) {
        when (view.id) {
            R.id.land_fec_top -> placeMode = 3
            R.id.land_fec_wall -> placeMode = 1
            R.id.land_fec_normal_layout -> selectedMode = -1
            R.id.land_fec_180_layout -> selectedMode = 1
            R.id.land_fec_360_layout -> selectedMode = 2
            R.id.land_fec_4ptz_layout -> selectedMode = 0
            R.id.land_fec_lat_layout -> selectedMode = 3
            R.id.land_fec_horizontal_arc_layout -> selectedMode = 8
            R.id.land_fec_vertical_arc_layout -> selectedMode = 9
            else -> return
        }
        refreshView()
        // The reported mode is the one refresh settled on, not always the one clicked.
        operationListener?.onFecModeCheck(placeMode, selectedMode)
        // A place switch keeps the panel open so that a correction can still be chosen.
        if (view.id != R.id.land_fec_top && view.id != R.id.land_fec_wall) {
            dismiss()
        }
    }
}
