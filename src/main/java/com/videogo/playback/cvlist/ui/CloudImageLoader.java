/*
 * Loads the cover image of a cloud video file into an image view through Glide, or preloads it
 * when no view is given. The URL comes from the camera info, built from the file's cover path and
 * checksum and a password looked up by that checksum.
 */
package com.videogo.playback.cvlist.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playback.R;
import com.videogo.playback.ui.core.PlaybackDeviceCameraInfo;
import com.videogo.util.LogUtil;

public class CloudImageLoader {

    /**
     * Built once with the default cover placeholder and reused for every bitmap load into a view.
     */
    public final RequestBuilder<Bitmap> mRequestBuilder;
    public Context context;
    public PlaybackDeviceCameraInfo cameraInfo;


    public CloudImageLoader(Context context, PlaybackDeviceCameraInfo cameraInfo) {
        this.context = context;
        this.cameraInfo = cameraInfo;
        mRequestBuilder = Glide.with(context)
                .asBitmap()
                .apply(new RequestOptions().placeholder(R.drawable.default_cover_02));
    }

    public void loadCoverPic(CloudFile cloudFile, ImageView imageView) {
        String encryptPassword = cameraInfo.getEncryptRemoteListPicPasswd(cloudFile.getChecksum());
        LogUtil.d("loadCoverPic1111", cloudFile.getStartTimeStr() + "  " + cloudFile.getCoverPic() + "   " + cloudFile.getChecksum());
        // There is nothing to load when the file has no cover path, or when it has a checksum but
        // no password was found for it. The view is cleared so it does not keep showing an earlier
        // image.
        if (TextUtils.isEmpty(cloudFile.getCoverPic()) || (!TextUtils.isEmpty(cloudFile.getChecksum()) && TextUtils.isEmpty(encryptPassword))) {
            if (imageView != null) {
                Glide.with(context)
                        .clear(imageView);
            }
            return;
        }
        String picUrl = cameraInfo.getCloudListItemPicUrl(cloudFile.getCoverPic(), cloudFile.getChecksum(), encryptPassword);
        if (imageView != null) {
            LogUtil.d("loadCoverPic", picUrl);
            mRequestBuilder
                    .load(new CloudVideoCoverUrl(picUrl))
                    .into(imageView);
        } else {
            Glide.with(context)
                    .load(new CloudVideoCoverUrl(picUrl))
                    .preload();
        }
    }
}
