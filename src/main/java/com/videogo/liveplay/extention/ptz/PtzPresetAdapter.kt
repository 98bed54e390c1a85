/*
 * Shows a camera's presets as image tiles in a RecyclerView. The adapter keeps its own copy of the
 * list, the index of the selected preset and an edit flag. Binding loads each preset's picture
 * with Glide and stores the DevicePreset in the tags of the image and delete views, so click
 * handling gets it back without a position lookup. Outside edit mode, tapping a tile selects it
 * and passes it to the listener; in edit mode the delete icon shows and tapping it passes a delete
 * request. A long press on the image always notifies the listener, and every state change redraws
 * the whole list.
 */
package com.videogo.liveplay.extention.ptz

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.liveplay.R
import com.videogo.liveplay.R2
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.stat.HikStat

class PtzPresetAdapter(val context: Context) : androidx.recyclerview.widget.RecyclerView.Adapter<PtzPresetAdapter.ViewHolder>() {

    /**
     * Owned copy: updatePresetList replaces its contents instead of keeping the caller's list.
     */
    private val presetList = ArrayList<DevicePreset>()


    private var presetListener: OnPresetOperationListener? = null

    /**
     * While true, every tile shows its delete icon and taps on an image do not change the
     * selection.
     */
    private var editMode: Boolean = false

    /**
     * 当前选中的预置点
     */
    private var currentSelect:Int = -1

    fun changeEditMode(edit: Boolean) {
        this.editMode = edit
        notifyDataSetChanged()
    }


    override fun getItemCount(): Int = presetList.size

    fun isOnEdit(): Boolean {
        return editMode
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // The placeholder and the error image are the same default drawable, so a failed picUrl
        // looks the same as one still loading.
        val requestOptions = RequestOptions()
                .placeholder(R.drawable.playview_img_default)
                .error(R.drawable.playview_img_default)
        Glide.with(context)
                .asBitmap().apply(requestOptions)
                .load(presetList[position].picUrl)
                .into(holder.presetImage)
        // Tags are set again on every bind, so a recycled holder always points at the preset now
        // at its position.
        holder.presetImage.tag = presetList[position]
        holder.presetDelete.tag = presetList[position]
        // Selection is matched by preset index, not by position, so after updatePresetList the
        // mark stays on any preset whose index equals currentSelect.
        if(presetList[position].index == currentSelect){
            holder.selectStatus.visibility = View.VISIBLE
        }else{
            holder.selectStatus.visibility = View.GONE
        }
        if(editMode){
            holder.presetDelete.visibility = View.VISIBLE
        }else{
            holder.presetDelete.visibility = View.GONE
        }
    }

    fun resetSelect(){
        // -1 means nothing is selected; the list is redrawn only when a selection is cleared.
        if(currentSelect != -1){
            currentSelect = -1
            notifyDataSetChanged()
        }
    }


    fun setPresetOperationListener(listener: OnPresetOperationListener) {
        presetListener = listener
    }


    fun updatePresetList(presetData: List<DevicePreset>?) {
        // A null argument leaves the list empty.
        presetList.clear()
        if (presetData != null) {
            presetList.addAll(presetData)
        }
        notifyDataSetChanged()
    }


    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // Inflated with a null parent, so the layout_ attributes on the item's root are ignored.
        return ViewHolder(LayoutInflater.from(context).inflate(R.layout.ys_ptz_preset_item, null, false))
    }


    inner class ViewHolder(itemView: View) : androidx.recyclerview.widget.RecyclerView.ViewHolder(itemView), View.OnLongClickListener {

        @BindView(R2.id.preset_image)
        lateinit var presetImage: ImageView
        @BindView(R2.id.preset_delete)
        lateinit var presetDelete: ImageView
        @BindView(R2.id.fl_select_status)
        lateinit var selectStatus: FrameLayout


        init {
            // Must run before the listener is set, because presetImage is lateinit and
            // ButterKnife.bind assigns it.
            ButterKnife.bind(this, itemView)
            presetImage.setOnLongClickListener(this)
        }

        @OnClick(R2.id.preset_image, R2.id.preset_delete)
        fun onClick(view: View) {

            // Views without a DevicePreset tag are ignored.
            val model = view.tag as? DevicePreset
            if (model != null) {
                if (view.id == R.id.preset_image) {
                    // In edit mode, taps on an image do nothing; only the delete icon reacts.
                    if (!isOnEdit()) {
                        currentSelect = model.index
                        notifyDataSetChanged()
                        presetListener?.onPresetClick(model)
                        HikStat.onEvent(18247)
                    }
                } else if (view.id == R.id.preset_delete) {
                    presetListener?.onPresetDelete(model)
                }
            }
        }

        override fun onLongClick(v: View?): Boolean {
            presetListener?.onPresetLongClick()
            // Returning true consumes the long press, so no click on the image follows it.
            return true
        }

    }

    /**
     * Receives tile interactions; calls go to the listener set last, and nothing fires if no
     * listener was set.
     */
    interface OnPresetOperationListener {

        fun onPresetLongClick()

        fun onPresetClick(preset: DevicePreset)


        fun onPresetDelete(preset: DevicePreset)

    }

}
