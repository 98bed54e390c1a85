/*
 * Shows one selectable row per fisheye correction mode that a device supports and reports which
 * row the user taps. setFecCorrectInfo turns a support bitmask into a list of mode codes, stores
 * the current correction and placement modes, and refreshes the list. onBindViewHolder picks each
 * row's icon, label and highlight from its code and stores the code in the row's tag. The holder's
 * click handler reads that tag back and passes the stored placement mode and the tapped code to
 * the registered FecSelectListener.
 */
package com.videogo.playback.ui.local.preview

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick

import com.videogo.playback.R

class FecContentAdapter(val activity: Activity) : RecyclerView.Adapter<FecContentAdapter.ViewHolder>() {

    /**
     * Stays null until setOnFecSelectListener is called; until then, taps are ignored.
     */
    private var selectListener: FecSelectListener? = null
    /**
     * Mode codes in display order, one per row; rebuilt from scratch on each setFecCorrectInfo
     * call.
     */
    private var correctList = mutableListOf<Int>()
    /**
     * Starts at -1; the row whose code equals this value gets the selected background.
     */
    private var currentCorrectMode = -1
    /**
     * Only passed back to the listener unchanged; it has no effect on how rows look.
     */
    private var currentPlaceMode = -1


    /**
     * Replaces the whole list; for example, supportCorrectType = 6 (bits 2 and 4) gives [1, 2], so
     * the 180 row comes before the 360 row.
     */
    fun setFecCorrectInfo(
            supportCorrectType: Int,
            currentPlaceMode: Int,
            currentCorrectMode: Int
    ) {

        correctList.clear()
        // The order of these checks, not the bit values, sets the row order: bit 8 adds -1 first,
        // and bit 1 adds 0 only after 1 and 2.
        if (supportCorrectType and 8 == 8) {
            correctList.add(-1)
        }
        if (supportCorrectType and 2 == 2) {
            correctList.add(1)
        }
        if (supportCorrectType and 4 == 4) {
            correctList.add(2)
        }
        if (supportCorrectType and 1 == 1) {
            correctList.add(0)
        }
        if (supportCorrectType and 0x10 == 0x10) {
            correctList.add(3)
        }
        if (supportCorrectType and 0x20 == 0x20) {
            correctList.add(8)
        }
        if (supportCorrectType and 0x40 == 0x40) {
            correctList.add(9)
        }
        this.currentCorrectMode = currentCorrectMode
        this.currentPlaceMode = currentPlaceMode
        // A full refresh is needed because the rows and the highlighted code can both change.
        notifyDataSetChanged()
    }

    fun setOnFecSelectListener(selectListener: FecSelectListener) {
        this.selectListener = selectListener
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(LayoutInflater.from(activity).inflate(R.layout.fec_landscape_item_view, parent, false))
    }

    override fun getItemCount(): Int {
        return correctList.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val correctType = correctList[position]
        // Stores the code here so btnClick can read the mode without looking up the position.
        holder.itemView.tag = correctType
        if (correctType == currentCorrectMode) {
            holder.itemView.setBackgroundResource(R.drawable.shape_fec_select_bg)
        } else {
            holder.itemView.setBackgroundResource(R.drawable.shape_fec_land_normal_bg)
        }
        // Code -1, and any code not listed here, falls into the else branch and shows the generic
        // fish-eye icon and label.
        when (correctType) {
            2 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_fisheye360_white_nor)
                holder.text.setText(R.string.liveplay_panorama_360)
            }
            1 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_fisheye180_white_nor)
                holder.text.setText(R.string.liveplay_panorama_180)
            }
            0 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_fisheye4ptz_white_nor)
                holder.text.setText(R.string.liveplay_ptz_4)
            }
            3 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_stretching_white)
                holder.text.setText(R.string.liveplay_lat)
            }
            8 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_arc_white)
                holder.text.setText(R.string.liveplay_horizontal_arc)
            }
            9 -> {
                holder.icon.setImageResource(R.drawable.playview_icon_rectify_white)
                holder.text.setText(R.string.liveplay_vertical_arc)
            }
            else -> {
                holder.icon.setImageResource(R.drawable.playview_icon_fisheye_white_nor)
                holder.text.setText(R.string.liveplay_fish_eye)
            }
        }
    }

    inner class ViewHolder internal constructor(itemView: View) : RecyclerView.ViewHolder(itemView) {
        @BindView(R.id.fec_btn)
        lateinit var fecBtn: LinearLayout

        @BindView(R.id.fec_btn_iv)
        lateinit var icon: ImageView

        @BindView(R.id.fec_btn_tv)
        lateinit var text: TextView

        init {
            ButterKnife.bind(this, itemView)
        }

        @OnClick(R.id.fec_btn)
        fun btnClick(view: View) {
            // A null or non-Int tag becomes mode -1.
            val tag = view.tag
            val mode = tag.let {
                if (tag is Int) {
                    tag
                } else {
                    -1
                }
            }
            // Tapping the row that is already current does nothing. The adapter never changes
            // currentCorrectMode itself, so the highlight moves only when setFecCorrectInfo is
            // called again.
            if (mode != currentCorrectMode) {
                selectListener?.onFecModeCheck(currentPlaceMode, mode)
            }
        }
    }

    interface FecSelectListener {
        /**
         * fisheye event callback
         */
        fun onFecModeCheck(placeMode: Int, correctMode: Int)
    }
}
