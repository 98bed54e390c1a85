/*
 * Shows a car plate caption with a video count and a cover thumbnail. init inflates the layout,
 * finds both views and prepares one Glide request builder with a default-cover placeholder, which
 * loadCover reuses. setCloudFile builds a cover URL from the cloud file and sets a flag that
 * isSetCloudFile reports. setPicData instead loads a plain URL with a separate request. The
 * constructor runs init, so the views and context exist before any setter reads them.
 */
package com.videogo.playbackcomponent.ui.detect;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.videogo.back.R;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;

public class CarDetectItemLayout extends RelativeLayout {
    public TextView carNumText;
    public ImageView avatarView;
    public Context context;
    public RequestBuilder<Drawable> mImageRequestBuilder;
    /**
     * Becomes true after the first setCloudFile and is not reset in this class, even when the
     * cover URL turned out empty.
     */
    public boolean cloudFileSet = false;


    public CarDetectItemLayout(Context context) {
        super(context);
        init(context);
    }

    public final void init(Context context) {
        this.context = context;
        inflate(context, R.layout.car_item_layout, this);
        carNumText = findViewById(R.id.car_num);
        avatarView = findViewById(R.id.detect_avatar);
        // Built once and reused for every cover load, so each request shares the placeholder and
        // listener.
        mImageRequestBuilder =
                Glide.with(context)
                        .asDrawable()
                        .apply(
                                new RequestOptions()
                                        .placeholder(R.drawable.default_cover))
                        .listener(
                                new RequestListener<Drawable>() {
                                    @Override
                                    public boolean onLoadFailed(
                                            @Nullable GlideException e,
                                            Object model,
                                            Target<Drawable> target,
                                            boolean isFirstResource) {
                                        // Returning false leaves the failure to Glide's own
                                        // handling on the target.
                                        return false;
                                    }

                                    @Override
                                    public boolean onResourceReady(
                                            Drawable resource,
                                            Object model,
                                            Target<Drawable> target,
                                            DataSource dataSource,
                                            boolean isFirstResource) {
                                        // Returning false lets Glide set the loaded drawable on
                                        // the target as usual.
                                        return false;
                                    }
                                });
    }

    public boolean isSetCloudFile() {
        return cloudFileSet;
    }

    public void setCloudFile(CloudFile cloudFile) {
        loadCover(cloudFile,avatarView);
        cloudFileSet = true;
    }
    public void setData(String numberPlate,int number) {
        // The plate string and the count fill the two format arguments of num_of_videos, in that
        // order.
        carNumText.setText(context.getString(R.string.num_of_videos, numberPlate, number));
    }

    public void setPicData(String url){
        // Bypasses mImageRequestBuilder, so this load has neither the placeholder nor the
        // listener.
        Glide.with(context).asDrawable().load(url).into(avatarView);
    }


    /**
     * Returns an empty string when no usable URL exists: a null file, no cover picture, or a
     * checksum whose derived password comes back empty. With an empty checksum no password is
     * needed, so a cover picture alone yields a URL.
     */
    public final String buildCoverUrl(CloudFile cloudFile) {
        if (cloudFile == null) {
            return "";
        }

        String passwd =
                RemoteListUtil.getEncryptRemoteListPicPasswd(
                        cloudFile.getDeviceSerial(), cloudFile.getChecksum());

        if (TextUtils.isEmpty(cloudFile.getCoverPic())
                || (!TextUtils.isEmpty(cloudFile.getChecksum()) && TextUtils.isEmpty(passwd))) {
            return "";
        } else {
            return RemoteListUtil.getCloudListItemPicUrl(
                    cloudFile.getCoverPic(), cloudFile.getChecksum(), passwd);
        }
    }

    public final void loadCover(CloudFile cloudFile, ImageView ivCoverPicture) {
        if (ivCoverPicture != null) {
            // Clears any earlier request on the view first, so a late result for a previous file
            // is not shown; if the new URL is empty, no cover is loaded.
            Glide.with(context).clear(ivCoverPicture);
        }
        String url = buildCoverUrl(cloudFile);

        if (!TextUtils.isEmpty(url)) {
            mImageRequestBuilder.load(new CloudVideoCoverUrl(url)).into(ivCoverPicture);
        }

    }
}
