/*
 * Shows the still frame for a neighbouring cloud-space item in a scrolling player: either a
 * loading view or a cover picture fetched through Glide. showLoadingView and showCover switch
 * visibility between the loading area and the cover. showCover waits for the next frame, looks up
 * the device's play data and fits the cover to its aspect ratio inside the container. It then
 * loads the picture by one of two paths: crypt type 2 uses a checksum password extra, and any
 * other type needs a usable password and a rewritten URL with file decrypt info. updateRadio
 * resizes both the container and the cover.
 */
package com.videogo.playbackcomponent.ui.cloudSpace

import android.app.Activity
import android.graphics.Bitmap
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView

import butterknife.BindView
import butterknife.ButterKnife

import com.bumptech.glide.Glide
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.RequestOptions
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.glide.EzvizFileLoader
import com.videogo.glide.decrypt.DecryptFileInfo
import com.videogo.glide.decrypt.DecryptPasswordInfo
import com.videogo.glide.url.CloudVideoCoverUrl
import com.videogo.model.v3.cloudspace.CloudSpaceFile
import com.videogo.playbackcomponent.widget.ScrollPlay.ScrollPreloadViewHolder
import com.videogo.playerdata.device.IPlayDataInfo
import com.videogo.playerdata.device.PlayDeviceManger
import com.videogo.remoteplayback.RemoteListUtil

class CloudSpacePreloadViewHolder(val activity: Activity, override val rootView: View) :
    ScrollPreloadViewHolder {
    @BindView(R2.id.loading_area)
    lateinit var loadingBg: FrameLayout

    @BindView(R2.id.cover)
    lateinit
    var cover: ImageView

    val rootContainer: View
    val hostActivity: Activity
    val mRequestBuilder: RequestBuilder<Bitmap>
    var playDataInfo: IPlayDataInfo? = null

    /**
     * ButterKnife.bind must run before any method touches loadingBg or cover. The builder made
     * here carries the default_cover placeholder and fitCenter, and is reused for every non-type-2
     * cover load.
     */
    init {
        rootContainer = rootView
        hostActivity = activity

        ButterKnife.bind(this, rootView)
        mRequestBuilder =
            Glide.with(hostActivity).asBitmap()
                .apply(RequestOptions().placeholder(R.drawable.default_cover).fitCenter())
    }

    /**
     * 更新图片size
     *
     * @param width
     * @param height
     */
    fun updateCoverSize(width: Int, height: Int) {
        val params = cover.layoutParams as FrameLayout.LayoutParams
        // The ratio is read as [width, height] and falls back to 16:9 while no play data has been
        // found. Any array not of length 2 leaves the layout untouched.
        val radio = if (playDataInfo != null) playDataInfo!!.getRealRadio() else intArrayOf(16, 9)
        if (radio.size != 2) {
            return
        }
        // Fits the ratio inside the box. Example at 16:9: for 1000x400, 9*1000 = 9000 > 16*400 =
        // 6400, so height stays 400 and width = 400*16/9 = 711 by integer division. For 400x400,
        // 3600 < 6400, so width stays 400 and height = 225.
        if (radio[1] * width > radio[0] * height) {
            params.width = height * radio[0] / radio[1]
            params.height = height
        } else {
            params.height = width * radio[1] / radio[0]
            params.width = width
        }
        cover.layoutParams = params
    }

    /**
     * 初始化
     */
    override fun init() {
        // Clears any previous bitmap so a reused holder does not show an old image.
        cover.setImageDrawable(null)
    }

    /**
     * 移除loading view
     */
    override fun removeLoadingView() {
        loadingBg.removeAllViews()
    }

    /**
     * 显示封面
     */
    override fun showCover(bitmap: Bitmap) {
        cover.setImageBitmap(bitmap)
    }

    override fun showCover(spaceFile: CloudSpaceFile?) {
        // The loading area is hidden and the cover shown even when spaceFile is null, which leaves
        // whatever image the cover already had.
        loadingBg.removeAllViews()
        loadingBg.visibility = View.GONE
        cover.visibility = View.VISIBLE

        if (spaceFile == null) {
            return
        }

        // Posting lets the container be measured before its width and height are read, and sets
        // playDataInfo before updateCoverSize uses it.
        cover.post {
            // With an empty devId, playDataInfo keeps its earlier value, so the ratio may come
            // from a previously shown file.
            if (spaceFile.devId.isNotEmpty()) {
                playDataInfo = PlayDeviceManger.INSTANCE.getLocalPlayDataInfo(
                    spaceFile.devId,
                    spaceFile.channelNo
                )
            }

            updateCoverSize(rootContainer.width, rootContainer.height)
            val password = RemoteListUtil.getEncryptRemoteListPicPasswd(spaceFile.devId, spaceFile.checkSum)

            var url: String? = null

            // Type 1 loads the cover picture URL, and types 2 and 9 load the file URL. Any other
            // type leaves url null, and nothing is loaded.
            when (spaceFile.fileType) {
                1 -> url = spaceFile.coverPicUrl
                2 -> url = spaceFile.fileUrl
                9 -> url = spaceFile.fileUrl
            }

            if (url == null || url.isEmpty()) {
                return@post
            }

            // Cancels any pending load into the cover so an earlier request cannot replace the new
            // picture.
            Glide.with(hostActivity).clear(cover)
            if(spaceFile.cryptType == 2){
                Glide.with(hostActivity)
                    .asBitmap()
                    .apply(RequestOptions()
                        .set(EzvizFileLoader.EXTRA, DecryptPasswordInfo(spaceFile.checkSum))
                        .placeholder(R.color.black_bg)
                        .error(R.color.black_bg)
                        .fitCenter())
                    .load(url)
                    .into(cover)
            }else{
                // Stops when the file has a checksum but no password was found for it.
                if (!isPasswordUsable(spaceFile.checkSum, password)) {
                    return@post
                }
                url = RemoteListUtil.getCloudListItemPicUrl(
                    url,
                    spaceFile.checkSum,
                    password
                )
                mRequestBuilder
                    .apply(
                        RequestOptions().set(
                            EzvizFileLoader.EXTRA,
                            DecryptFileInfo(spaceFile.devId, spaceFile.checkSum)
                        ).fitCenter()
                    )
                    .load(CloudVideoCoverUrl(url))
                    .into(cover)
            }
        }
    }

    fun isPasswordUsable(checksum: String?, password: String?): Boolean {
        // Example: an empty checksum gives true whatever the password is. A set checksum with a
        // null or empty password gives false.
        return TextUtils.isEmpty(checksum) || !TextUtils.isEmpty(password)
    }

    override fun showDeviceName(name: String) {
    }

    /**
     * 展示loading view
     */
    override fun showLoadingView(loadingView: View?) {
        // A null view still reveals the loading area, only without a new child. INVISIBLE keeps
        // the cover's space in the layout.
        if (loadingView != null) {
            loadingBg.addView(loadingView)
        }
        loadingBg.visibility = View.VISIBLE
        cover.visibility = View.INVISIBLE
    }

    override fun setSelectViewStatus(show: Boolean) {
    }

    /**
     * 更新图片显示区域和视频区域比例
     */
    override fun updateRadio(width: Int, height: Int) {
        // Sets the container to the exact size, then refits the cover within that same size.
        val layoutParams: ViewGroup.LayoutParams = rootContainer.layoutParams
        layoutParams.width = width
        layoutParams.height = height
        rootContainer.layoutParams = layoutParams

        updateCoverSize(width, height)
    }
}
