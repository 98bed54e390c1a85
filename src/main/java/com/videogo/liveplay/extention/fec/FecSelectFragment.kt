/*
 * Shows the fish-eye panel, whose views ButterKnife binds in onCreateView. The host pushes the
 * current correction, the place and one support bitmask per place through setFecInfo. updateViews
 * turns these into the selected place tab and the visible, selected correction rows, and does so
 * only while a view exists. Taps arrive through operationClick: a place tab only switches which
 * bitmask is shown, while a new correction is reported to FecSelectOperationListener together with
 * the current place.
 */
package com.videogo.liveplay.extention.fec

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import butterknife.ButterKnife
import com.videogo.liveplay.R
import com.videogo.main.RootFragment

/**
 * The fish-eye panel: where the camera hangs (ceiling or wall) and, for that place, the
 * corrections the camera supports; the one in use is marked.
 */
class FecSelectFragment : RootFragment() {

    @JvmField
    var fec180Iv: ImageView? = null
    @JvmField
    var fec180Layout: LinearLayout? = null
    @JvmField
    var fec180Tv: TextView? = null
    @JvmField
    var fec360Iv: ImageView? = null
    @JvmField
    var fec360Layout: LinearLayout? = null
    @JvmField
    var fec360Tv: TextView? = null
    @JvmField
    var fec4ptzIv: ImageView? = null
    @JvmField
    var fec4ptzLayout: LinearLayout? = null
    @JvmField
    var fec4ptzTv: TextView? = null
    @JvmField
    var fecCloseIv: ImageView? = null
    @JvmField
    var fecHorizontalArcIv: ImageView? = null
    @JvmField
    var fecHorizontalArcLayout: LinearLayout? = null
    @JvmField
    var fecHorizontalArcTv: TextView? = null
    @JvmField
    var fecLatIv: ImageView? = null
    @JvmField
    var fecLatLayout: LinearLayout? = null
    @JvmField
    var fecLatTv: TextView? = null
    @JvmField
    var fecNormalIv: ImageView? = null
    @JvmField
    var fecNormalLayout: LinearLayout? = null
    @JvmField
    var fecNormalTv: TextView? = null
    @JvmField
    var fecPlaceLayout: LinearLayout? = null
    @JvmField
    var fecTop: TextView? = null
    @JvmField
    var fecVerticalArcIv: ImageView? = null
    @JvmField
    var fecVerticalArcLayout: LinearLayout? = null
    @JvmField
    var fecVerticalArcTv: TextView? = null
    @JvmField
    var fecWall: TextView? = null

    private var listener: FecSelectOperationListener? = null
    /**
     * Starts at -1, the value modes() gives the normal row, so that row is marked until setFecInfo
     * supplies the real correction.
     */
    private var fecCorrect = -1
    /**
     * The code treats 3 as the ceiling (fecTop) and any other value as the wall.
     */
    private var fecPlace = 3
    private var ceilingCorrectType = 0
    private var wallCorrectType = 0
    /**
     * True between onCreateView and onDestroyView. updateViews checks it, so setFecInfo called
     * with no view only stores its values, and onCreateView shows them later.
     */
    private var viewCreated = false

    /** The corrections in the order of their support bits, each with its layout. */
    private fun modes(): List<Pair<Int, LinearLayout?>> = listOf(
        8 to -1 to fecNormalLayout, 2 to 1 to fec180Layout, 4 to 2 to fec360Layout, 1 to 0 to fec4ptzLayout,
        0x10 to 3 to fecLatLayout, 0x20 to 8 to fecHorizontalArcLayout, 0x40 to 9 to fecVerticalArcLayout
    ).map { (bitMode, layout) -> bitMode.second to layout }

    /**
     * Same order as modes(): updateViews pairs each bit with a row by index, so both lists must
     * change together.
     */
    private fun supportBits(): List<Int> = listOf(8, 2, 4, 1, 0x10, 0x20, 0x40)

    fun setFecInfo(correct: Int, place: Int, ceilingCorrectType: Int, wallCorrectType: Int) {
        this.fecCorrect = correct
        this.fecPlace = place
        this.ceilingCorrectType = ceilingCorrectType
        this.wallCorrectType = wallCorrectType
        updateViews()
    }

    fun setFecSelectOperationListener(listener: FecSelectOperationListener) {
        this.listener = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.ys_fragment_fec_select_layout, container, false)
        ButterKnife.bind(this, view)
        viewCreated = true
        updateViews()
        return view
    }

    override fun onDestroyView() {
        viewCreated = false
        super.onDestroyView()
    }

    private fun updateViews() {
        if (!viewCreated) {
            return
        }
        fecTop?.isSelected = fecPlace == 3
        fecWall?.isSelected = fecPlace != 3
        // Example: place 3 with ceilingCorrectType 0x0A shows only the normal row (bit 8) and the
        // 180 row (bit 2); every other row is gone.
        val supported = if (fecPlace == 3) ceilingCorrectType else wallCorrectType
        val bits = supportBits()
        for ((index, mode) in modes().withIndex()) {
            val layout = mode.second ?: continue
            // `and` binds tighter than `==`, so this tests whether every bit of the mask is set in
            // supported.
            layout.visibility = if (supported and bits[index] == bits[index]) View.VISIBLE else View.GONE
            layout.isSelected = mode.first == fecCorrect
        }
    }

    fun operationClick(view: View) {
        when (view.id) {
            R.id.fec_close -> listener?.onFecSelectClose()
            R.id.fec_top -> {
                fecPlace = 3
                updateViews()
            }
            R.id.fec_wall -> {
                // Wall is stored as 1, but any value other than 3 shows as wall.
                fecPlace = 1
                updateViews()
            }
            else -> {
                // A view that matches no row ends the call. Tapping the row already in use sends
                // nothing. A place switch on its own is never reported; it travels only with the
                // next correction picked.
                val mode = modes().firstOrNull { it.second?.id == view.id }?.first ?: return
                if (mode != fecCorrect) {
                    listener?.onFecModeCheck(fecPlace, mode)
                }
            }
        }
    }
}
