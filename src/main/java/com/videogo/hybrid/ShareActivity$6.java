/*
 * Image share. The bitmap from the background load is sent as the image itself, along with the
 * activity's description, target URL and share type. Outcomes go to the stored listener, and the
 * activity is not finished here.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;

import com.videogo.open.ShareManage;

    public class ShareActivity$6 extends ShareActivity.GetPictureTask {
        public final ShareActivity activity;
        public final PlatformActionListener listener;

        public ShareActivity$6(ShareActivity shareActivity, Context mContext, PlatformActionListener platformActionListener) {
            shareActivity.super(mContext);
            this.activity = shareActivity;
            this.listener = platformActionListener;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // Unlike the web page variant, no title is passed; the description and target URL
            // follow the bitmap.
            ShareManage.getInstance(ShareActivity.getContext(activity).getApplicationContext()).sendImage(bitmap, ShareActivity.getDescription(activity), ShareActivity.getTargetUrl(activity), ShareActivity.getShareType(activity), this.listener);
        }
    }
