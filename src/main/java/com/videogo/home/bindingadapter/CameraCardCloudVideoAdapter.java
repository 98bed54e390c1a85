/*
 * Backs a list of cloud video clips on a camera card, where each row shows a rounded cover image
 * loaded through Glide and a label for how many days ago the clip started. getView reuses rows
 * through a ViewHolder kept in the row's tag. It also stores the row's CloudFile in the cover's
 * tag, and the cover's click listener reads that tag to open playback for the clip's device and
 * channel. A cover loads only when canLoadCover accepts the URL, the verification code and the
 * encrypted password derived from them.
 */
package com.videogo.home.bindingadapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.videogo.glide.url.CloudVideoCoverUrl;
import com.videogo.home.utils.HomePageUtils;
import com.videogo.homepage.R;
import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.remoteplayback.RemoteListUtil;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.widget.common.RoundImageView;

import java.util.List;

public class CameraCardCloudVideoAdapter extends BaseAdapter {
    public final LayoutInflater inflater;
    public Context context;
    /**
     * May be null; getCount then reports zero rows.
     */
    public List<CloudFile> cloudFileList;
    /**
     * Created once from Glide.with(context), so cover loads follow that context's lifecycle; it
     * also cancels a row's earlier load before a new one starts.
     */
    public final RequestManager requestManager;

    public CameraCardCloudVideoAdapter(Context context, List<CloudFile> cloudFileList) {
        this.context = context;
        this.cloudFileList = cloudFileList;
        inflater = LayoutInflater.from(context);
        requestManager = Glide.with(context);
        HomePageUtils.getHomePageActivity();
    }

    @Override
    public int getCount() {
        return cloudFileList == null ? 0 : cloudFileList.size();
    }

    @Override
    public CloudFile getItem(final int position) {
        // No bounds or null check on the list; positions must be below getCount.
        return cloudFileList.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // A new row is inflated and its holder kept in the view's tag; recycled rows take the
        // holder back and skip findViewById.
        if (convertView == null) {
            View view = inflater.inflate(R.layout.home_page_camera_card_cloud_video_item, parent, false);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
            convertView = view;
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        CloudFile cloudFile = getItem(position);
        if (cloudFile != null) {
            loadCover(cloudFile.getDeviceSerial(), cloudFile.getChecksum(), cloudFile.getCoverPic(),
                    viewHolder.coverView);
            String daysFromToday = ActivityUtil.getNumberOfDaysFromToday(context, cloudFile.getStartTime());
            // An empty label clears the text, so a recycled row does not keep the previous clip's
            // day label.
            if (!TextUtils.isEmpty(daysFromToday)) {
                viewHolder.textView.setText(daysFromToday);
            } else {
                viewHolder.textView.setText("");
            }
            // The click listener reads this tag when tapped, so a recycled cover opens the clip it
            // currently shows rather than the one it was built for.
            viewHolder.coverView.setTag(cloudFile);
        }
        return convertView;
    }


    public class ViewHolder {
        public final RoundImageView coverView;
        public final TextView textView;

        public ViewHolder(View view) {
            coverView = (RoundImageView) view.findViewById(R.id.mainpage_cover);
            textView = (TextView) view.findViewById(R.id.cloud_video_item_text);
            coverView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The stat event is recorded on every tap, before the null-tag check.
                    HikStat.onEvent(16329);
                    CloudFile cloudFile = (CloudFile) coverView.getTag();
                    if (cloudFile == null) {
                        return;
                    }
                    ActivityUtil.goToPlaybackActivity(cloudFile.getDeviceSerial(), cloudFile.getChannelNo(), 0L);
                }
            });
        }
    }

    /**
     * An empty URL gives false. A URL with no verification code gives true. With a code, the
     * result is true only when the encrypted password is non-empty. Example: (url, "", "") is true
     * and (url, "code", "") is false.
     */
    public final boolean canLoadCover(String coverPicUrl, String verifyCode, String encryptPasswd) {
        if (TextUtils.isEmpty(coverPicUrl)) {
            return false;
        }
        // 无校验码时直接加载封面
        if (TextUtils.isEmpty(verifyCode)) {
            return true;
        }
        boolean isEncryptPasswdEmpty = TextUtils.isEmpty(encryptPasswd);
        return !isEncryptPasswdEmpty;
    }

    public final void loadCover(String deviceSerial, String verifyCode, String coverPicUrl, ImageView coverView) {
        String encryptRemoteListPicPasswd = RemoteListUtil.getEncryptRemoteListPicPasswd(deviceSerial, verifyCode);
        // Any earlier load on this view is cleared first, so a recycled row that cannot load its
        // new cover neither shows the old image nor receives a late result.
        if (coverView != null) {
            requestManager.clear(coverView);
        }
        if (!canLoadCover(coverPicUrl, verifyCode, encryptRemoteListPicPasswd)) {
            return;
        }
        // The request URL is built from the cover URL, code and password, then wrapped in
        // CloudVideoCoverUrl for Glide.
        String cloudListItemPicUrl = RemoteListUtil.getCloudListItemPicUrl(coverPicUrl, verifyCode, encryptRemoteListPicPasswd);
        if (coverView != null) {
            requestManager.load(new CloudVideoCoverUrl(cloudListItemPicUrl))
                    .into(coverView);
        } else {
            // With no view, submit() starts the load without a target.
            requestManager.load(new CloudVideoCoverUrl(cloudListItemPicUrl))
                    .submit();
        }
    }

}
