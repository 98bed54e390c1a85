/*
 * Loads a picture in the background through GetPictureTask and, once the picture arrives, sends a
 * WeChat mini program share built from the title, user name, path, program type, description,
 * target URL and share type stored on ShareActivity. The loaded bitmap goes in as the image
 * argument. The supplied listener receives the share result, and this task never finishes the
 * activity itself.
 */
package com.videogo.hybrid;

import android.content.Context;
import android.graphics.Bitmap;

import cn.sharesdk.framework.PlatformActionListener;

import com.videogo.open.ShareManage;

    public class ShareActivity$4 extends ShareActivity.GetPictureTask {
        public final ShareActivity activity;
        public final PlatformActionListener listener;

        public ShareActivity$4(ShareActivity shareActivity, Context mContext, PlatformActionListener platformActionListener) {
            // The qualified super call binds the inner GetPictureTask to this activity instance.
            shareActivity.super(mContext);
            this.activity = shareActivity;
            this.listener = platformActionListener;
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            // The superclass's post-execution step runs before the share is sent.
            super.onPostExecute(bitmap);
            ShareManage.getInstance(ShareActivity.getContext(activity).getApplicationContext()).sendWXMiniProgram(ShareActivity.getShareTitle(activity), ShareActivity.getWxUserName(activity), ShareActivity.getWxPath(activity), ShareActivity.getWxProgramType(activity), ShareActivity.getDescription(activity), ShareActivity.getTargetUrl(activity), bitmap, ShareActivity.getShareType(activity), this.listener);
        }
    }
