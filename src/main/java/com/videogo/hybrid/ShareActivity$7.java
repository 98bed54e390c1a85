/*
 * Web page share whose title, description and URL are fixed at construction instead of read from
 * the activity; only the share type still comes from ShareActivity. This variant holds no
 * PlatformActionListener, and it finishes the activity as soon as the share is handed to
 * ShareManage.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.open.ShareManage;

    /**
     * 网页分享
     */
    public class ShareActivity$7 extends ShareActivity.GetPictureTask {
        public final ShareActivity activity;
        public final String title;
        public final String description;
        public final String url;

        public ShareActivity$7(ShareActivity shareActivity, Context mContext, String title, String description, String url) {
            shareActivity.super(mContext);
            this.activity = shareActivity;
            this.title = title;
            this.description = description;
            this.url = url;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            ShareManage.getInstance(ShareActivity.getContext(activity).getApplicationContext().getApplicationContext()).sendWebPage(this.title, this.description, this.url, bitmap, null, ShareActivity.getShareType(activity));
            // The activity closes right after the call, without waiting for any share callback.
            activity.finish();
        }
    }
