/*
 * Holds the views of one face-filter row: a selection marker, a name label and a face picture. A
 * click anywhere on the row forwards the holder's tag to the registered listener, which the
 * adapter sets to itself. updateFacePic first shows a default avatar and then starts a Glide load.
 * The load is plain for unencrypted images, and for encrypted ones it carries decrypt info plus a
 * face-crop transform.
 */
package com.videogo.playbackcomponent.ui.filter

import android.content.Context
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
import com.videogo.util.CommonUtils

class FaceFilterItemHolder(private val context: Context, itemView: View, height: Int) :
    RecyclerView.ViewHolder(itemView) {

    interface FilterItemHolderInterface {
        abstract fun onClickLeft(tag: Int)
    }

    val mLeftTv: TextView
    val mImageView: ImageView
    val mSelector: View
    /**
     * Stays -1 until the adapter binds a position; a click before that passes -1, which the
     * adapter rejects as out of range.
     */
    var tag = -1
    private var mListener: FilterItemHolderInterface? = null

    init {
        mSelector = itemView.findViewById(R.id.filter_face_item_selecter)
        mImageView = itemView.findViewById(R.id.filter_face_item_url_view)
        mLeftTv = itemView.findViewById(R.id.filter_face_item_left)
        // Without a listener set, clicks do nothing.
        itemView.setOnClickListener { //left
            if (null != mListener) {
                mListener!!.onClickLeft(tag)
            }
        }
        // Replaces the inflated row height with the pixel value passed in.
        itemView.layoutParams.height = height
    }

    fun setListener(listener: FilterItemHolderInterface?) {
        mListener = listener
    }

    fun updateSelect(selected: Boolean) {
        mSelector.isSelected = selected
    }

    fun updateLeft(name: String) {
        mLeftTv.text = name
    }

    fun updateFacePic(faceInfo: FilterFaceInfo, deviceId: String) {
        // Resetting first keeps a recycled row from showing the previous face while the new load
        // runs. It is also all that shows when no load below starts.
        mImageView.setImageResource(R.drawable.img_default_touxiang)
        if (!TextUtils.isEmpty(faceInfo.imgUrl)) {
            // A crypt of 0 means a direct load. Any other value needs a non-null, non-empty
            // faceRect, or the default image stays.
            if (faceInfo.crypt == 0) {
                Glide.with(context).asBitmap()
                    .apply(RequestOptions().placeholder(R.drawable.img_default_touxiang))
                    .load(faceInfo.imgUrl).into(mImageView)
            } else if ((faceInfo.faceRect?.size ?: 0) > 0) {
                // A crypt of 2 wraps only checkSum; every other non-zero crypt also pairs the
                // checksum with the device serial.
                val password: Any =
                    if (faceInfo.crypt == 2)
                        DecryptPasswordInfo(faceInfo.checkSum)
                    else
                        DecryptFileInfo(deviceId, faceInfo.checkSum)

                // Decodes at 240dp square, hands the decrypt info to the loader through the EXTRA
                // option and crops with the first face rectangle.
                Glide.with(context).asBitmap()
                    .apply(
                        RequestOptions()
                            .override(
                                CommonUtils.dip2px(context, 240f),
                                CommonUtils.dip2px(context, 240f)
                            )
                            .placeholder(R.drawable.img_default_touxiang)
                            .set(EzvizFileLoader.EXTRA, password)
                            .transform(
                                DynamicImagTransform(
                                    context,
                                    faceInfo.faceRect!![0],
                                    faceInfo.imgUrl
                                )
                            )
                    ).load(faceInfo.imgUrl).into(mImageView)

            }
        } else if ((faceInfo.faceRect?.size ?: 0) > 0) {
            val password: Any =
                if (faceInfo.crypt == 2)
                    DecryptPasswordInfo(faceInfo.checkSum)
                else
                    DecryptFileInfo(deviceId, faceInfo.checkSum)
            Glide.with(context).asBitmap()
                .apply(
                    RequestOptions()
                        .override(
                            CommonUtils.dip2px(context, 240f),
                            CommonUtils.dip2px(context, 240f)
                        )
                        .placeholder(R.drawable.img_default_touxiang)
                        .set(EzvizFileLoader.EXTRA, password)
                        .transform(DynamicImagTransform(context, faceInfo.faceRect!![0], faceInfo.imgUrl))
                ).load(faceInfo.imgUrl).into(mImageView)
        }
    }
}
