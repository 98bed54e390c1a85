/*
 * Binds one filter row's views once in init and fixes the row height; the caller then pushes state
 * through the update methods and the row's position through setTag. Both click areas report the
 * stored tag to a single listener, read at click time, so the tag must be set on each bind. The
 * right side shows either a tips text or up to two face thumbnails with a more mark, and each of
 * those two update methods hides the other set. Faces load through Glide, with decryption info and
 * a face crop added only for encrypted pictures.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.transformation.DynamicImagTransform
import com.videogo.playbackcomponent.data.filter.FilterFaceInfo

/**
 * A row of a filter page: the choice mark and name on the left (a tap chooses the entry), and on
 * the right, for an entry with sub-entries or faces, what is chosen below it (a tap opens it).
 */
class CommonFilterItemHolder(private val context: Context, itemView: View, height: Int) :
    RecyclerView.ViewHolder(itemView) {

    interface FilterItemHolderInterface {
        fun onClickLeft(tag: Int)

        fun onClickRight(tag: Int)
    }

    private val mSelector: View = itemView.findViewById(R.id.common_filter_item_selecter)
    private val mLeftTv: TextView = itemView.findViewById(R.id.common_filter_item_left)
    private val mRightLayout: View = itemView.findViewById(R.id.common_filter_item_right)
    private val mRightTv: TextView = itemView.findViewById(R.id.common_filter_item_right_tv)
    private val mFirstFace: ImageView = itemView.findViewById(R.id.common_filter_item_face1)
    private val mSecondFace: ImageView = itemView.findViewById(R.id.common_filter_item_face2)
    private val mMoreFace: View = itemView.findViewById(R.id.common_filter_item_face_more)
    /**
     * Until setTag runs, clicks report -1.
     */
    private var tag = -1
    private var mListener: FilterItemHolderInterface? = null

    init {
        // The item view must already carry layout params, as it does when inflated with a parent;
        // every row gets this same fixed height.
        itemView.layoutParams.height = height
        itemView.findViewById<View>(R.id.common_filter_item_left_layout).setOnClickListener {
            // tag and mListener are read when the click happens, so later setTag and setListener
            // calls apply; with no listener the tap does nothing.
            mListener?.onClickLeft(tag)
        }
        mRightLayout.setOnClickListener { mListener?.onClickRight(tag) }
    }

    fun setListener(listener: FilterItemHolderInterface?) {
        mListener = listener
    }

    fun setTag(tag: Int) {
        this.tag = tag
    }

    fun updateEnable(enable: Boolean) {
        itemView.isEnabled = enable
        mSelector.isEnabled = enable
        mLeftTv.isEnabled = enable
    }

    fun updateSelect(selected: Boolean) {
        mSelector.isSelected = selected
    }

    /** The entry's own colour as a small mark beside its name; none when it has no valid colour. */
    fun updateColor(color: String?) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot read; that case,
        // like null or empty, leaves the row without a mark, while "#FF0000" gives a red one.
        val parsed = try {
            if (TextUtils.isEmpty(color)) null else Color.parseColor(color)
        } catch (e: IllegalArgumentException) {
            null
        }
        // Cleared first so a reused row with no colour does not keep the previous entry's mark.
        mLeftTv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
        if (parsed != null) {
            val mark = android.graphics.drawable.GradientDrawable()
            mark.shape = android.graphics.drawable.GradientDrawable.OVAL
            mark.setColor(parsed)
            // The dot scales with the text, e.g. 40px text gives a 32px circle.
            val size = (mLeftTv.textSize * 0.8f).toInt()
            mark.setSize(size, size)
            mLeftTv.setCompoundDrawablesWithIntrinsicBounds(mark, null, null, null)
        }
    }

    fun updateLeft(name: String) {
        mLeftTv.text = name
    }

    fun updateRight(visible: Boolean) {
        mRightLayout.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun updateRightTips(tips: String) {
        // Showing the tips hides all face views, so a reused row never shows both.
        mRightTv.visibility = View.VISIBLE
        mRightTv.text = tips
        mFirstFace.visibility = View.GONE
        mSecondFace.visibility = View.GONE
        mMoreFace.visibility = View.GONE
    }

    /** The first two chosen faces, and a mark when more are chosen. */
    fun updateRightFaceImg(first: FilterFaceInfo?, second: FilterFaceInfo?, more: Boolean, deviceSerial: String) {
        mRightTv.visibility = View.GONE
        showFace(mFirstFace, first, deviceSerial)
        showFace(mSecondFace, second, deviceSerial)
        mMoreFace.visibility = if (more) View.VISIBLE else View.GONE
    }

    private fun showFace(view: ImageView, faceInfo: FilterFaceInfo?, deviceSerial: String) {
        if (faceInfo == null) {
            view.visibility = View.GONE
            return
        }
        view.visibility = View.VISIBLE
        // The default avatar is set at once so a reused view does not keep the last face while
        // loading, and stays when the URL is empty.
        view.setImageResource(R.drawable.img_default_touxiang)
        if (TextUtils.isEmpty(faceInfo.imgUrl)) {
            return
        }
        var options = RequestOptions().placeholder(R.drawable.img_default_touxiang)
        // crypt 2 decrypts with checkSum alone, any other non-zero value with the device serial
        // and checkSum; crypt 0 loads plainly and without any crop.
        if (faceInfo.crypt != 0) {
            val password: Any = if (faceInfo.crypt == 2) DecryptPasswordInfo(faceInfo.checkSum)
            else DecryptFileInfo(deviceSerial, faceInfo.checkSum)
            options = options.set(EzvizFileLoader.EXTRA, password)
            // Only the first face rectangle is used for the crop, and only when one exists.
            faceInfo.faceRect?.firstOrNull()?.let {
                options = options.transform(DynamicImagTransform(context, it, faceInfo.imgUrl))
            }
        }
        // Glide.with(context) ties the load to that context; the placeholder covers the view until
        // the bitmap arrives.
        Glide.with(context).asBitmap().apply(options).load(faceInfo.imgUrl).into(view)
    }
}
