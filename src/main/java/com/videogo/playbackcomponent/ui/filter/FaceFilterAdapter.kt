/*
 * Shows a list of face entries in a RecyclerView and lets the user mark them as selected. Each
 * bound holder gets its list position as its tag and calls back into onClickLeft when tapped.
 * onClickLeft flips readySelected on the shared FilterFaceInfo objects and refreshes the changed
 * rows. When mutli is false, a selecting tap clears every other selected entry, so at most one
 * stays selected.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.videogo.back.R
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo
import com.videogo.playbackcomponent.data.filter.FilterType
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.util.CommonUtils

class FaceFilterAdapter(
    private val context: Context,
    filter: FilterType,
    private val mutli: Boolean,
    filterFaceInfos: List<FilterFaceInfo>,
    private val playDataInfo: IPlayDataInfo
) : RecyclerView.Adapter<FaceFilterItemHolder>(), FaceFilterItemHolder.FilterItemHolderInterface {

    val mFilterFaceInfos: List<FilterFaceInfo> = filterFaceInfos

    override fun getItemCount(): Int {
        return mFilterFaceInfos.size
    }

    override fun onBindViewHolder(holder: FaceFilterItemHolder, position: Int) {
        if (position >= mFilterFaceInfos.size) {
            return
        }
        val filterInfoByType = mFilterFaceInfos.get(position)
        // The holder reports this index back on click, so it has to be reset on every bind of a
        // recycled holder.
        holder.tag = position
        holder.updateSelect(filterInfoByType.readySelected)
        // A null or empty nickName falls back to the stranger label.
        val nickname =
            if (!TextUtils.isEmpty(filterInfoByType.nickName))
                filterInfoByType.nickName!!
            else
                context.getString(R.string.playback_filter_stranger)
        // 显示人脸标注的名字
        holder.updateLeft(nickname)
        // 左侧显示人脸标注图片
        holder.updateFacePic(filterInfoByType, playDataInfo.getPlayDeviceSerial())
    }

    override fun onClickLeft(tag: Int) {
        if (tag < 0 || tag >= mFilterFaceInfos.size) {
            return
        }
        val filterInfoByType = mFilterFaceInfos[tag]
        filterInfoByType.readySelected = !filterInfoByType.readySelected
        notifyItemChanged(tag)
        // Deselecting never touches other rows. For example, with single choice and row 0
        // selected, tapping row 2 sets row 2 to true, then clears row 0 and refreshes both rows.
        if (!mutli && filterInfoByType.readySelected) {
            //非多选情况下会判断一下之前有无数据已经选中了。
            for (i in 0..mFilterFaceInfos.lastIndex) {
                if (i != tag) {
                    val filterInfoByType1 = mFilterFaceInfos.get(i)
                    if (filterInfoByType1.readySelected) {
                        filterInfoByType1.readySelected = false
                        notifyItemChanged(i)
                    }
                }
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaceFilterItemHolder {
        val view = LayoutInflater.from(context).inflate(R.layout.face_filter_item_layout, parent, false)
        // The 70dp row height is converted to pixels here, and the holder writes it into the
        // item's layout params.
        val height = CommonUtils.dip2px(context, 70F)
        val holder = FaceFilterItemHolder(context, view, height)
        holder.setListener(this)
        return holder
    }
}
