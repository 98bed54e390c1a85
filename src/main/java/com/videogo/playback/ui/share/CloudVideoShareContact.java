/*
 * Defines the contract between the cloud-video share screen and its presenter: the presenter
 * requests a share link or cloud-space info and reports each outcome through the paired success or
 * failure callback on the view.
 */
package com.videogo.playback.ui.share;

import android.graphics.Bitmap;

import com.videogo.model.v3.cloudspace.CloudSpaceInfo;
import com.videogo.model.v3.share.SharingVideoInfo;
import com.videogo.playback.ui.ComPlaybackContract;
import com.videogo.widget.ShareDialog;

public class CloudVideoShareContact {

    public interface View extends ComPlaybackContract.View {
        void getCloudVideoShareUrlSuccess(ShareDialog.ShareItem share, String url);

        /**
         * Receives the same share item as the request, so the view knows which target failed.
         */
        void getCloudVideoShareUrlFailure(ShareDialog.ShareItem share, String errorMsg, int errorCode);

        void getSpaceInfoSuccess(CloudSpaceInfo spaceInfo);

        void getSpaceInfoFailed(int errorCode, String errorMsg);

        void displayPictureCover(Bitmap bitmap);
    }

    public interface Presenter extends ComPlaybackContract.Presenter {
        /**
         * Older form that passes the clip's fields one by one; the other overload sends them as
         * one SharingVideoInfo.
         */
        @Deprecated
        void getCloudVideoShareUrl(ShareDialog.ShareItem share, String deviceSerial, int channelNo, int secondStart, int secondStop, String beginTime, String endTime, String fileId);

        void getCloudVideoShareUrl(ShareDialog.ShareItem share, SharingVideoInfo sharingVideoInfo);

        void getCloudSpaceInfo();
    }
}
