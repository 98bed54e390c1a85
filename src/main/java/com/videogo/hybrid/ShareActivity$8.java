/*
 * Image share that uses a title and description given at construction. Once the picture loads, the
 * bitmap, these strings and the activity's share type go to ShareManage, and the activity is
 * finished at once because this task holds no share listener.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import com.videogo.open.ShareManage;

    /**
     * 图片分享
     */
    public class ShareActivity$8 extends ShareActivity.GetPictureTask {
        public final ShareActivity activity;
        public final String title;
        public final String description;

        public ShareActivity$8(ShareActivity shareActivity, Context mContext, String title, String description) {
            shareActivity.super(mContext);
            this.activity = shareActivity;
            this.title = title;
            this.description = description;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // The argument order here is bitmap, title, description and type, which differs from
            // the listener-based image share that passes the description and target URL.
            ShareManage.getInstance(ShareActivity.getContext(activity).getApplicationContext()).sendImage(bitmap, this.title, this.description, ShareActivity.getShareType(activity));
            activity.finish();
        }
    }
