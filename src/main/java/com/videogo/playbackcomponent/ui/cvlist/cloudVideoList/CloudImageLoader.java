/*
 * Shows a cloud video's cover picture with Glide, or only warms the cache when no view is given.
 * The URL is built from the cover path, the file's checksum and a value derived from device info.
 * When the cover can't be loaded, the view is cleared.
 */
package com.videogo.playbackcomponent.ui.cvlist.cloudVideoList;

import android.content.Context;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.videogo.back.R;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playerdata.device.IPlayDataInfo;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.util.LogUtil;

public class CloudImageLoader {
    public Context context;
    public IPlayDataInfo playDataInfo;

    public CloudImageLoader(Context context, IPlayDataInfo info) {
        this.context = context;
        this.playDataInfo = info;
    }

    public void loadCoverPic(CloudFile cloudFile, ImageView iv) {
        String checksum = RemoteListUtil.getEncryptRemoteListPicPasswd(playDataInfo.getDeviceInfoEx(), cloudFile.getChecksum());
        LogUtil.d("loadCoverPic1111", cloudFile.getStartTimeStr() + "  " + cloudFile.getCoverPic() + "   " + cloudFile.getChecksum());
        // Loading happens only when a cover path exists and the file either has no checksum or has
        // a non-empty derived value. A checksum with an empty derived value skips loading.
        if (!TextUtils.isEmpty(cloudFile.getCoverPic()) && (TextUtils.isEmpty(cloudFile.getChecksum()) || !TextUtils.isEmpty(checksum))) {
            String coverPicUrl = RemoteListUtil.getCloudListItemPicUrl(cloudFile.getCoverPic(), cloudFile.getChecksum(), checksum);
            RequestOptions requestOptions = RequestOptions.placeholderOf(R.drawable.default_cover).error(R.drawable.default_cover);
            if (iv != null) {
                LogUtil.d("loadCoverPic", coverPicUrl);
                Glide.with(context).asBitmap().apply(requestOptions).load(new CloudVideoCoverUrl(coverPicUrl)).into(iv);
            } else {
                // With no target view, preload fetches the bitmap into Glide's cache only.
                Glide.with(context).asBitmap().apply(requestOptions).load(new CloudVideoCoverUrl(coverPicUrl)).preload();
            }
        } else if (iv != null) {
            // Clearing cancels any pending request, so a recycled view doesn't keep another file's
            // cover.
            Glide.with(context).clear(iv);
        }

    }

}
