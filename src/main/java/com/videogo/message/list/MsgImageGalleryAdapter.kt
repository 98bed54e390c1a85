/*
 * Shows message pictures in a gallery: getView reuses one ViewHolder per row and picks one of
 * three sources, which are the message picture, the default picture or a fixed cover bitmap.
 * Message pictures go through the alert image loader when the message supports video images and
 * isVideoMode is 1. Otherwise they go through Glide, with decryption info attached as a request
 * option. Before each load, both Glide and the alert loader are cleared on the reused view, so a
 * late result for an earlier row does not land on it. Load failures swap in a lock or load-failed
 * bitmap built by setPlaceholderBitmap, and any decryption failure sets the holder's mIsDecrypt to
 * false.
 */
package com.videogo.message.list

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.BaseAdapter
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import com.videogo.exception.GlideExtraException
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptFileOpener
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.transformation.FactRectTransformation
import com.videogo.glide.url.MessageImageUrl
import com.videogo.message.AlertImageLoader
import com.videogo.message.R
import com.videogo.model.v3.cateye.FaceRect
import com.videogo.model.v3.message.MsgInfo
import com.videogo.util.BitmapUtil
import com.videogo.util.BitmapUtils
import com.videogo.util.CommonUtils
import com.videogo.widget.AlertImageView

/**
 * Only the value 1 of isVideoMode is tested; it sends messages that support video images to the
 * alert loader path.
 */
class MsgImageGalleryAdapter(var activity: Activity, var itemList: List<MsgInfo>?, var isVideoMode: Int) : BaseAdapter() {
    override fun getCount(): Int = itemList?.size ?: 0

    override fun getItem(position: Int): MsgInfo? {
        // Returns null when the list is null or the position is not below count, e.g. position 3
        // in a three-item list.
        return if (itemList != null && count > position) itemList!![position] else null
    }

    override fun getItemId(position: Int): Long {
        return position.toLong()
    }

    /**
     * Kept as the row view's tag so that recycled rows skip inflation and findViewById.
     */
    class ViewHolder {
        var image: AlertImageView? = null

        /**
         * In this adapter it is only ever set to false, by a decryption failure in any of the
         * three load paths.
         */
        internal var mIsDecrypt: Boolean = false
    }


    /**
     * A single view type means every recycled row carries a ViewHolder tag, which the cast in
     * getView relies on.
     */
    override fun getViewTypeCount(): Int = 1
    override fun getItemViewType(position: Int): Int = 0

    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view
        val holder: ViewHolder
        if (convertView == null) {
            holder = ViewHolder()
            convertView = LayoutInflater.from(activity).inflate(R.layout.msg_image_item, parent, false)
            holder.image = convertView!!.findViewById<View>(R.id.image) as AlertImageView
            // Stores the image view under its own tag key as well, so code holding only the row
            // view can reach the image without the holder.
            convertView.setTag(R.id.tag_key_zoom_imageview, holder.image)
            convertView.setTag(holder)
        } else {
            holder = convertView.tag as ViewHolder
        }
        // getView is only reached for positions below getCount, and getCount is 0 when itemList is
        // null.
        val msgInfo: MsgInfo = itemList!![position]
        if (!TextUtils.isEmpty(msgInfo.pic)) {
            bindMsgInfo(holder, msgInfo)
        } else if (!TextUtils.isEmpty(msgInfo.defaultPic)) {
            val defaultPic = msgInfo.defaultPic
            // The default picture is loaded with an empty DecryptFileInfo that carries no device
            // or checksum data.
            bindDefaultPic(holder, defaultPic, DecryptFileInfo())
        } else {
            // With clear set to true, any pending Glide request on the recycled view is cancelled
            // before the cover is shown.
            setPlaceholderImage(holder.image!!, R.drawable.default_cover_02_2x, true)
        }
        return convertView

    }

    fun setScreenWidthHeight(screenWidth: Int, screenHeight: Int) {}

    fun setStatusBarHeight(statusBarHeight: Int) {}

    fun bindMsgInfo(holder: ViewHolder, msgInfo: MsgInfo) {
        if (activity.isFinishing) {
            return
        }
        val imageView = holder.image!!
        // Cancels whatever the reused view was loading for its previous row before the new request
        // starts.
        clearImageView(imageView, true)
        if (msgInfo.isSupportVideoImage && isVideoMode == 1) {
            loadMsgImage(holder, msgInfo, false)
        } else {
            // A picCrypt of 2 selects password-based info keyed by checksum and message id; any
            // other value selects file info that also carries the device serial and the picCrypt
            // value.
            val info = if (msgInfo.picCrypt == 2) {
                DecryptPasswordInfo(msgInfo.picChecksum, msgInfo.msgId)
            } else {
                DecryptFileInfo(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.msgId, msgInfo.picCrypt)
            }
            // No usable password for the encrypted picture: show the lock placeholder
            if (!DecryptFileOpener.checkSafePassword(msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.picCrypt)) {
                val image = holder.image!!
                setPlaceholderImage(image, R.drawable.lock_bg, true)
                return
            }
            // Unlike bindDefaultPic, this path adds a transformation built from the message id. An
            // empty pic is loaded as "" instead of a MessageImageUrl.
            val r = Glide.with(activity).asBitmap()
                    .apply(RequestOptions()
                            .set(EzvizFileLoader.EXTRA, info)
                            .transform(FactRectTransformation(activity, msgInfo.msgId)))
                    .load(if (TextUtils.isEmpty(msgInfo.pic)) "" else MessageImageUrl(msgInfo.pic))
                    .listener(object : RequestListener<Bitmap> {
                        override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                            val ifDecryptError = GlideExtraException.hasExtraError(e!!)
                            //加密图片如果图片提示解锁失败请检查密码是否正确，则标记该密码为失败的
                            if (ifDecryptError && msgInfo.picCrypt != 2) {
                                holder.mIsDecrypt = false
                            }
                            // Passes clear as false, so the view's Glide request is not cleared
                            // from inside its own failure callback.
                            setPlaceholderImage(holder.image!!, if (ifDecryptError) R.drawable.lock_bg else R.drawable.load_failed_bg, false)
                            // Returning true marks the failure as handled, so Glide does not apply
                            // an error drawable over the placeholder just set.
                            return true
                        }

                        override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                            // Returning false lets Glide place the decoded bitmap into the target
                            // view itself.
                            return false
                        }
                    })
            val view = holder.image!!
            r.into(view)
        }
    }

    /**
     * Follows the same Glide flow as bindMsgInfo but without the password check or transformation,
     * and every decryption error resets mIsDecrypt.
     */
    fun bindDefaultPic(holder: ViewHolder, picUrl: String, info: DecryptFileInfo) {
        if (activity.isFinishing) {
            return
        }
        val imageView = holder.image!!
        clearImageView(imageView, true)
        val r = Glide.with(activity).asBitmap()
                .apply(RequestOptions()
                        .set(EzvizFileLoader.EXTRA, info))
                .load(if (TextUtils.isEmpty(picUrl)) "" else MessageImageUrl(picUrl))
                .listener(object : RequestListener<Bitmap> {
                    override fun onLoadFailed(e: GlideException?, model: Any, target: Target<Bitmap>, isFirstResource: Boolean): Boolean {
                        val ifDecryptError = GlideExtraException.hasExtraError(e!!)
                        //加密图片如果图片提示解锁失败请检查密码是否正确，则标记该密码为失败的
                        if (ifDecryptError) {
                            holder.mIsDecrypt = false
                        }
                        setPlaceholderImage(holder.image!!, if (ifDecryptError) R.drawable.lock_bg else R.drawable.load_failed_bg, false)
                        return true
                    }

                    override fun onResourceReady(resource: Bitmap, model: Any, target: Target<Bitmap>, dataSource: DataSource, isFirstResource: Boolean): Boolean {
                        return false
                    }
                })
        val view = holder.image!!
        r.into(view)
    }

    /**
     * Turns a drawable resource into a bitmap that is either cropped to a circle or given corners
     * of 5dp, converted to pixels for the activity.
     */
    fun createBitmap(resId: Int, isCircle: Boolean): Bitmap {
        val defBitmap: Bitmap = BitmapUtil.drawableToBitmap(activity.getDrawable(resId))
        return if (isCircle) {
            BitmapUtils.getCircleBitmapByShader(defBitmap)
        } else BitmapUtils.getRoundBitmapByShader(defBitmap,
                CommonUtils.dip2px(activity, 5f))
    }

    /**
     * The clear flag only controls the Glide clear; an AlertImageView always has its alert loader
     * state and extra bitmaps reset.
     */
    fun setPlaceholderBitmap(view: ImageView, resId: Int, clear: Boolean, isCircle: Boolean) {
        if (activity.isFinishing) return
        if (clear) {
            Glide.with(activity).clear(view)
        }
        if (view is AlertImageView) {
            AlertImageLoader.getINSTANCE().clear(view)
            view.setImageBitmaps(null)
        }
        view.setImageBitmap(createBitmap(resId, isCircle))
    }

    fun setPlaceholderImage(view: ImageView, resId: Int, clear: Boolean) {
        setPlaceholderBitmap(view, resId, clear, false)
    }

    /**
     * Loads from videoImageUrl rather than pic, and face rectangles are passed along for drawing.
     * Success needs no action here, while plain and decryption failures each show their own
     * placeholder.
     */
    fun loadMsgImage(holder: ViewHolder, msgInfo: MsgInfo, isCircle: Boolean) {
        val listener: AlertImageLoader.AlertImageLoaderListener = object : AlertImageLoader.AlertImageLoaderListener {
            override fun onLoadSuccess(imageView: AlertImageView, url: String, bitmaps: Map<String, Bitmap>) {}

            override fun onLoadFail(imageView: AlertImageView, url: String) {
                setPlaceholderImage(holder.image!!, R.drawable.load_failed_bg, true)
            }

            override fun onDecryptFail(imageView: AlertImageView, url: String, password: String) {
                holder.mIsDecrypt = false
                setPlaceholderImage(holder.image!!, R.drawable.lock_bg, true)
            }
        }
        var faceFeatureList: Map<String, List<FaceRect>>? = null
        // faceFeatureList stays null when the message has no extension info or no analysis map.
        if (msgInfo.extInfo != null && msgInfo.extInfo.extendInfoAnalysis != null) {
            faceFeatureList = msgInfo.extInfo.extendInfoAnalysis
        }
        // Any positive picCrypt takes the encrypted loader call, which also gets the device
        // serial, checksum and picCrypt value.
        if (msgInfo.picCrypt > 0) {
            AlertImageLoader.getINSTANCE().loadEncryptImage(holder.image!!, msgInfo.videoImageUrl, msgInfo.deviceSerial, msgInfo.picChecksum, msgInfo.picCrypt, listener, faceFeatureList, isCircle)
        } else {
            AlertImageLoader.getINSTANCE().loadImage(holder.image!!, msgInfo.videoImageUrl, listener, faceFeatureList, isCircle)
        }
    }

    /**
     * Skips the Glide clear while the activity is finishing, but always resets the view's
     * drawable, bitmap and background.
     */
    fun clearImageView(imageView: ImageView, clear: Boolean) {
        if (clear && !activity.isFinishing) {
            Glide.with(activity).clear(imageView)
        }
        if (imageView is AlertImageView) {
            AlertImageLoader.getINSTANCE().clear(imageView)
            imageView.setImageBitmaps(null)
        }
        imageView.setImageDrawable(null)
        imageView.setImageBitmap(null)
        imageView.background = null
    }
}
