/*
 * Lays out PTZ preset thumbnails three to a row in a list, with one extra slot that acts as an add
 * button, and sends taps on them to an OnPresetClickListener. getCount turns the preset count into
 * a row count, and getView splits each row into three slots that setItemUI fills. Each slot's
 * views carry their DevicePreset as a tag, and the shared click listener reads that tag to decide
 * between select, delete and add. The list must be supplied with setDevicePresetList before rows
 * appear or add and delete do anything; edit mode and the selected preset change how slots are
 * drawn.
 */
package com.videogo.live.general.extention.ptz

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.ImageViewTarget
import com.bumptech.glide.request.target.Target
import com.videogo.live.R
import com.videogo.restful.bean.resp.DevicePreset
import com.videogo.stat.HikAction
import com.videogo.stat.HikStat
import com.videogo.util.CommonUtils
import com.videogo.util.LocalInfo

class PtzPresetAdapter(private val mContext: Context) : BaseAdapter() {
    companion object {
        /**
         * Upper limit on presets; once the list holds this many, the add slot shows a toast
         * instead of calling onAddClick.
         */
        const val MAX_PRESET_NUM: Int = 12
    }

    /**
     * The caller's list, kept by reference, so addDevicePreset and deleteDevicePreset also change
     * the caller's list.
     */
    private var mDevicePresetList: MutableList<DevicePreset>? = null
    private val mInflater: LayoutInflater = LayoutInflater.from(mContext)
    private var mIsEditing = false
    private var mSelDevicePreset: DevicePreset? = null
    private var mOnPresetClickListener: OnPresetClickListener? = null
    /**
     * Both callbacks return false, so Glide still puts the loaded drawable into the view itself;
     * success also makes the target ImageView visible.
     */
    private val mRequestListener: RequestListener<Drawable> = object : RequestListener<Drawable> {
        override fun onLoadFailed(
            e: GlideException?,
            model: Any,
            target: Target<Drawable>,
            isFirstResource: Boolean
        ): Boolean {
            return false
        }

        override fun onResourceReady(
            resource: Drawable, model: Any, target: Target<Drawable>?, dataSource: DataSource,
            isFirstResource: Boolean
        ): Boolean {
            if (target is ImageViewTarget<*>) {
                val imageview: ImageView = target.view
                imageview.visibility = View.VISIBLE
            }
            return false
        }

    }

    private val mOnClickListener: View.OnClickListener =
        object : View.OnClickListener {
            override fun onClick(v: View) {

                val id = v.id
                // The delete icon's tag is the preset of its slot, so a slot without a preset (tag
                // null) never reaches onDeleteClick.
                if (id == R.id.quickly_location_del_iv) {
                    HikStat.onEvent(mContext, HikAction.ACTION_REAL_rapid_positioning_delete)
                    if (null != mOnPresetClickListener && v.getTag() is DevicePreset) {
                        val devicePreset: DevicePreset? = v.getTag() as? DevicePreset
                        if (null != devicePreset && null != mOnPresetClickListener) {
                            mOnPresetClickListener!!.onDeleteClick(devicePreset)
                        }
                    }
                } else if (id == R.id.quickly_location_iv) {
                    if (null != mOnPresetClickListener) {
                        val devicePreset: DevicePreset? = v.getTag() as? DevicePreset
                        // A null tag means the add slot was tapped, since setItemUI tags the image
                        // with the slot's preset or null.
                        if (null != devicePreset) {
                            mOnPresetClickListener!!.onItemClick(devicePreset)
                        } else {
                            if ((mDevicePresetList?.size ?: 0) >= MAX_PRESET_NUM) {
                                CommonUtils.showToast(
                                    mContext,
                                    R.string.live_add_quickly_locate_too_more
                                )
                            } else {
                                mOnPresetClickListener!!.onAddClick()
                            }
                        }
                    }
                }
            }
        }
    private val mOnLongClickListener: View.OnLongClickListener = object : View.OnLongClickListener {
        override fun onLongClick(v: View?): Boolean {
            // Long presses are always consumed (true), even when no listener is set.
            mOnPresetClickListener?.run { mOnPresetClickListener!!.onLongClick() }
            return true
        }
    }

    /**
     * One LayoutParams object is shared by all three slots of every row; weight 1 splits the row
     * width evenly. The height is a third of the screen width times 0.5625, for example 1080 / 3 =
     * 360, then 360 * 0.5625 = 202 pixels.
     */
    private val mItemLp: LinearLayout.LayoutParams =
        LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            (LocalInfo.getInstance().screenWidth / 3 * 0.5625f).toInt()
        ).apply { weight = 1f }
    private val mBgImage = ContextCompat.getDrawable(mContext, R.drawable.live_bg_img)

    /**
     * isAdd is true only for the first empty slot after the last preset. An add slot is hidden
     * while editing, and any other empty slot is always hidden (INVISIBLE, so it keeps its space
     * in the row).
     */
    private fun setItemUI(presetLayout: RelativeLayout, devicePreset: DevicePreset?, isAdd: Boolean) {
        presetLayout.visibility = View.VISIBLE

        val delIV = presetLayout.findViewById<ImageView>(R.id.quickly_location_del_iv)
        delIV.tag = devicePreset
        if (mIsEditing) {
            delIV.setOnClickListener(mOnClickListener)
            delIV.visibility = View.VISIBLE
        } else {
            delIV.visibility = View.INVISIBLE
        }

        val presetTV = presetLayout.findViewById<TextView>(R.id.quickly_location_tv)
        presetTV.visibility = View.VISIBLE

        val presetIV = presetLayout.findViewById<ImageView>(R.id.quickly_location_iv)
        // Recycled rows can still have a load pending from an earlier preset; clearing first stops
        // an old thumbnail from landing in this slot.
        Glide.with(mContext).clear(presetIV)
        presetIV.tag = devicePreset
        if (null == devicePreset) {
            if (isAdd) {
                presetLayout.isSelected = false

                if (mIsEditing) {
                    presetLayout.visibility = View.INVISIBLE
                } else {
                    delIV.visibility = View.INVISIBLE
                    presetTV.visibility = View.INVISIBLE
                    presetIV.setImageResource(R.drawable.live_add_image)
                    presetIV.setImageDrawable(
                        ContextCompat.getDrawable(
                            mContext,
                            R.drawable.live_add_image
                        )
                    )
                    presetIV.setOnClickListener(mOnClickListener)
                    presetIV.setOnLongClickListener(mOnLongClickListener)
                }
            } else {
                presetLayout.visibility = View.INVISIBLE
            }
        } else {
            // Selection compares by identity, so only the exact object passed to
            // setSelDevicePreset is highlighted, not an equal copy.
            presetLayout.isSelected = devicePreset === mSelDevicePreset
            presetTV.text = devicePreset.name
            presetIV.setOnClickListener(mOnClickListener)
            presetIV.setOnLongClickListener(mOnLongClickListener)
            // The placeholder background shows until Glide delivers the thumbnail; with an empty
            // picUrl it stays.
            presetIV.setImageDrawable(mBgImage)

            val picUrl: String? = devicePreset.picUrl
            if (!TextUtils.isEmpty(picUrl)) {
                Glide.with(mContext).load(picUrl).listener(mRequestListener).into(presetIV)
            }
        }
    }

    /**
     * Ignored until setDevicePresetList has supplied a non-null list; the MAX_PRESET_NUM limit is
     * enforced only at the add-slot tap, not here.
     */
    fun addDevicePreset(devicePreset: DevicePreset?) {

        if (null == mDevicePresetList || null == devicePreset) {
            return
        }

        mDevicePresetList?.add(devicePreset)
        this.notifyDataSetChanged()
    }

    /**
     * remove uses the list's equality, then redraws.
     */
    fun deleteDevicePreset(devicePreset: DevicePreset?) {
        if (null == mDevicePresetList || null == devicePreset) {
            return
        }

        mDevicePresetList?.remove(devicePreset)
        this.notifyDataSetChanged()
    }

    // Three presets per row, plus one extra slot for the add button.
    override fun getCount(): Int {
        // Rounds up presets plus one add slot to whole rows. For example, 5 presets give 6 slots
        // and 2 rows; 6 presets give 7 slots and 3 rows, where the third row holds only the add
        // slot; with no list there are 0 rows.
        if (null != mDevicePresetList) {
            var size = (mDevicePresetList?.size ?: 0) + 1
            return size / 3 + (if (size % 3 > 0) 1 else 0)
        }

        return 0
    }

    /**
     * Rows are not backed by single items, so no item or stable id is exposed.
     */
    override fun getItem(position: Int): Any? {
        return null
    }

    override fun getItemId(position: Int): Long {
        return 0
    }

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val lConvertView: View
        val viewHolder: ViewHolder
        if (null == convertView) {
            lConvertView = mInflater
                .inflate(
                    R.layout.live_general_player_ptz_collection_items,
                    parent, false
                )
            viewHolder = ViewHolder(lConvertView)
            // Layout params are set only when a row is inflated; recycled rows keep them.
            viewHolder.presetRl1.layoutParams = mItemLp
            viewHolder.presetRl2.layoutParams  = mItemLp
            viewHolder.presetRl3.layoutParams  = mItemLp
            lConvertView.tag = viewHolder
        } else {
            lConvertView = convertView
            viewHolder = lConvertView.tag as ViewHolder
        }

        var devicePreset1: DevicePreset? = null
        var devicePreset2: DevicePreset? = null
        var devicePreset3: DevicePreset? = null

        // Row N covers list indices 3N to 3N+2. With 5 presets, row 1 gets indices 3 and 4, and
        // its third slot stays null.
        mDevicePresetList?.run {
            if (position * 3 < size) {
                devicePreset1 = get(position * 3)
            }
            if (position * 3 + 1 < size) {
                devicePreset2 = get(position * 3 + 1)
            }
            if (position * 3 + 2 < size) {
                devicePreset3 = get(position * 3 + 2)
            }
        }

        // Only the first empty slot after the last preset shows the add button.
        var isAdd = null == devicePreset1
        setItemUI(viewHolder.presetRl1, devicePreset1, isAdd)
        if (!isAdd) {
            isAdd = null == devicePreset2
            setItemUI(viewHolder.presetRl2, devicePreset2, isAdd)
        } else {
            setItemUI(viewHolder.presetRl2, devicePreset2, false)
        }
        if (!isAdd) {
            // Inside this branch isAdd is false, so this works out to whether the third slot is
            // empty.
            isAdd = !(isAdd || null != devicePreset3)
            setItemUI(viewHolder.presetRl3, devicePreset3, isAdd)
        } else {
            setItemUI(viewHolder.presetRl3, devicePreset3, false)
        }

        return lConvertView
    }

    /**
     * Does not call notifyDataSetChanged; the caller has to trigger a redraw after swapping the
     * list.
     */
    fun setDevicePresetList(devicePresetList: MutableList<DevicePreset>?) {
        this.mDevicePresetList = devicePresetList
    }

    /**
     * Redraws at once so delete icons and the add slot appear or hide.
     */
    fun setIsEditing(isEditing: Boolean) {
        this.mIsEditing = isEditing
        this.notifyDataSetChanged()
    }

    fun setOnPresetClickListener(onPresetClickListener: OnPresetClickListener) {
        this.mOnPresetClickListener = onPresetClickListener
    }

    /**
     * Takes effect at the next redraw; this setter does not call notifyDataSetChanged.
     */
    fun setSelDevicePreset(devicePreset: DevicePreset) {
        mSelDevicePreset = devicePreset
    }

    /**
     * Holds the three slot layouts of one row, looked up once at inflation and reused when the row
     * is recycled.
     */
    class ViewHolder(val rootView: View) {
        val presetRl1: RelativeLayout = rootView.findViewById(R.id.quickly_locate_layout1)
        var presetRl2: RelativeLayout = rootView.findViewById(R.id.quickly_locate_layout2)
        var presetRl3: RelativeLayout = rootView.findViewById(R.id.quickly_locate_layout3)
    }

    /**
     * onItemClick and onDeleteClick receive the tapped slot's preset; onAddClick fires only below
     * MAX_PRESET_NUM; onLongClick is raised from both preset and add slots.
     */
    interface OnPresetClickListener {
        fun onItemClick(devicePreset: DevicePreset)
        fun onDeleteClick(devicePreset: DevicePreset)
        fun onLongClick()
        fun onAddClick()
    }
}
