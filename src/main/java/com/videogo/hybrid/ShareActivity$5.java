/*
 * Web page share. After the background picture load completes, the title, description, target URL
 * and share type stored on ShareActivity are sent together with the bitmap through ShareManage.
 * Success, cancel and error go to the supplied listener, and this task does not finish the
 * activity.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;

import com.videogo.open.ShareManage;

    /**
     * 网页分享
     */
    public class ShareActivity$5 extends ShareActivity.GetPictureTask {
        public final ShareActivity activity;
        public final PlatformActionListener listener;

        public ShareActivity$5(ShareActivity shareActivity, Context mContext, PlatformActionListener platformActionListener) {
            // Binds the inner GetPictureTask to this activity, as the picture task requires an
            // enclosing instance.
            shareActivity.super(mContext);
            this.activity = shareActivity;
            this.listener = platformActionListener;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ShareManage.getInstance(ShareActivity.getContext(activity).getApplicationContext()).sendWebPage(ShareActivity.getShareTitle(activity), ShareActivity.getDescription(activity), ShareActivity.getTargetUrl(activity), bitmap, ShareActivity.getShareType(activity), this.listener);
        }
    }
