/*
 * Holds the fisheye panel's state (place, correction mode, ceiling and wall masks) and draws it
 * through FecSelectViews.refresh, which can swap an unsupported mode for the first supported one
 * and writes that back into selectedMode. setFecInfo may come before or after the view exists:
 * values are always stored, but are drawn at once only while views are bound; otherwise
 * onCreateView draws them. A click passed to operationClick changes place or mode, redraws, then
 * reports both to the listener, while the close button only reports the close request.
 */
package com.videogo.playbackcomponent.ui.fec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import butterknife.ButterKnife
import butterknife.Unbinder
import com.videogo.back.R

/**
 * The fisheye correction panel of portrait playback, shown in the bus area: the mounting place
 * and the corrections it supports (see [FecSelectViews]). A choice is reported at once; the close
 * button asks the host to take the panel away.
 */
class FecSelectFragment : Fragment() {

    /**
     * ButterKnife sets these in onCreateView; refreshView reads them all, so it must not run
     * before that bind.
     */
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
    lateinit var fecClose: View

    /**
     * Defaults are normal mode (-1) and ceiling place (3); masks of 0 mean no correction is
     * supported, so until setFecInfo runs every option and the place row are hidden.
     */
    private var selectedMode = -1
    private var placeMode = 3
    private var ceilingCorrect = 0
    private var wallCorrect = 0
    private var operationListener: FecSelectOperationListener? = null
    private var unbinder: Unbinder? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.playback_fec_select_fragment, container, false)
        // Besides unbinding later, a non-null unbinder is what setFecInfo takes as "views are
        // bound".
        unbinder = ButterKnife.bind(this, view)
        refreshView()
        return view
    }

    override fun onDestroyView() {
        super.onDestroyView()
        unbinder?.unbind()
        // With unbinder null, setFecInfo only stores values until the next onCreateView redraws
        // from them.
        unbinder = null
    }

    fun setFecInfo(correctMode: Int, placeMode: Int, ceilingCorrectType: Int, wallCorrectType: Int) {
        selectedMode = correctMode
        this.placeMode = placeMode
        ceilingCorrect = ceilingCorrectType
        wallCorrect = wallCorrectType
        // Before onCreateView the lateinit views are unset and refreshing would throw; the stored
        // values are drawn once the view is created.
        if (unbinder != null) refreshView()
    }

    fun setFecSelectOperationListener(listener: FecSelectOperationListener?) {
        operationListener = listener
    }

    private fun refreshView() {
        // The returned mode may differ: with selectedMode 1 (180) and ceiling mask 0xC, bit 0x2 is
        // missing, the candidate 2 has 0x4 in the mask, so selectedMode becomes 2.
        selectedMode = FecSelectViews.refresh(
            requireContext(), placeMode, selectedMode, ceilingCorrect, wallCorrect, fecPlaceLayout, fecTop, fecWall,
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
     * Close returns before any redraw or report; an id not listed is ignored.
     */
    fun operationClick(view: View) {
        when (view.id) {
            R.id.fec_close -> {
                operationListener?.onFecSelectClose()
                return
            }
            R.id.fec_top -> placeMode = 3
            R.id.fec_wall -> placeMode = 1
            R.id.fec_normal_layout -> selectedMode = -1
            R.id.fec_180_layout -> selectedMode = 1
            R.id.fec_360_layout -> selectedMode = 2
            R.id.fec_4ptz_layout -> selectedMode = 0
            R.id.fec_lat_layout -> selectedMode = 3
            R.id.fec_horizontal_arc_layout -> selectedMode = 8
            R.id.fec_vertical_arc_layout -> selectedMode = 9
            else -> return
        }
        // Redrawing before reporting means the listener gets the mode refresh settled on, e.g.
        // after a place switch that drops the current mode.
        refreshView()
        operationListener?.onFecModeCheck(placeMode, selectedMode)
    }
}
