/*
 * Shares a square video as a web page through ShareManage, either from a share sheet or straight
 * to a given item. Both entry points first record the video's id, serial and cover address on the
 * helper, which getSharePageUrl and share read later, so a second call replaces them. The cover
 * bitmap is kept through a soft reference together with the address it came from, and reused only
 * when a later share asks for that same address. Each share's outcome comes back through
 * resultListener, which posts a toast to the activity's main thread; an orientation helper, when
 * given, holds the screen still while the sheet is up.
 */
package com.videogo.square.share;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.videogo.common.HikAsyncTask;
import com.videogo.common.ScreenOrientationHelper;
import com.videogo.http.core.RetrofitFactory;
import com.videogo.open.ShareManage;
import com.videogo.square.R;
import com.videogo.util.CommonUtils;
import com.videogo.util.LogUtil;
import com.videogo.widget.ShareDialog;

import java.io.InputStream;
import java.lang.ref.SoftReference;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares a square video as a web page (its title, the camera's description and its cover picture)
 * to the platform picked in the share sheet or given directly. The cover is fetched once and kept
 * while memory allows.
 */
public class SquareShareHelper {

    private static final String TAG = "SquareShareHelper";
    private static final String SINA_WEIBO = "SinaWeibo";

    public final Context context;
    public String squareId;
    public String md5Serial;
    public String pictureUrl;
    /**
     * Address the kept cover came from; a kept bitmap is reused only when this matches the
     * requested address.
     */
    public String cachedPictureUrl;
    /**
     * Soft so the bitmap can be dropped under memory pressure; a cleared reference sends showShare
     * back to fetching.
     */
    public SoftReference<Bitmap> cachedPicture;
    public ScreenOrientationHelper orientationHelper;

    public SquareShareHelper(Context context) {
        this.context = context;
    }

    public static String getPictureUrl(SquareShareHelper helper) {
        return helper.pictureUrl;
    }

    public static String getCachedPictureUrl(SquareShareHelper helper) {
        return helper.cachedPictureUrl;
    }

    public static SoftReference<Bitmap> getCachedPicture(SquareShareHelper helper) {
        return helper.cachedPicture;
    }

    /**
     * Opens the share sheet for the square video; the screen stops turning while it is up.
     */
    public void showShareDialog(String squareId, String title, String md5Serial, String pictureUrl,
                                ScreenOrientationHelper orientationHelper) {
        this.squareId = squareId;
        this.md5Serial = md5Serial;
        this.pictureUrl = pictureUrl;
        this.orientationHelper = orientationHelper;
        // A null title becomes empty so the formatted text gets no "null" in it.
        String describe = context.getString(R.string.square_share_describe, title == null ? "" : title);
        ShareDialog dialog = new ShareDialog(context, new ShareDialog.ShareItem[]{ShareDialog.ShareItem.WECHAT_FRIEND,
                ShareDialog.ShareItem.WECHAT_TIMELINE, ShareDialog.ShareItem.QQ, ShareDialog.ShareItem.QZONE,
                ShareDialog.ShareItem.SINA_WEIBO});
        dialog.setOnShareListener(new SquareShareHelper$1(this, title, describe));
        if (orientationHelper != null) {
            orientationHelper.disableSensorOrientation(false);
            // The restorer is attached only when rotation was locked, so the dismiss undoes
            // exactly that lock.
            dialog.setOnDismissListener(new OrientationRestorer());
        }
        dialog.show();
    }

    /** Shares the square video straight to item, fetching the cover first when it is not kept. */
    public void showShare(String squareId, String title, String md5Serial, String pictureUrl, ShareDialog.ShareItem item) {
        this.squareId = squareId;
        this.md5Serial = md5Serial;
        this.pictureUrl = pictureUrl;
        String describe = context.getString(R.string.square_share_describe, title == null ? "" : title);
        // No cover address: share at once without a picture. Address matches the kept one and its
        // bitmap is still alive: reuse it. Otherwise the cover is fetched first.
        if (TextUtils.isEmpty(pictureUrl)) {
            share(this, title, describe, item, null);
        } else if (pictureUrl.equals(cachedPictureUrl) && cachedPicture != null && cachedPicture.get() != null) {
            share(this, title, describe, item, cachedPicture.get());
        } else {
            new SquareShareHelper$3(this, title, describe, item).execute(pictureUrl);
        }
    }

    /** The web page of the square video, on the configured server. */
    public String getSharePageUrl() {
        // For squareId 12 and no serial the page is the server address followed by
        // square/play?id=12; empty fields are left out rather than sent as empty parameters.
        Uri.Builder builder = Uri.parse(RetrofitFactory.getServerUrl()).buildUpon().appendEncodedPath("square/play");
        if (!TextUtils.isEmpty(squareId)) {
            builder.appendQueryParameter("id", squareId);
        }
        if (!TextUtils.isEmpty(md5Serial)) {
            builder.appendQueryParameter("md5Serial", md5Serial);
        }
        return builder.build().toString();
    }

    /**
     * Static with the helper passed in, it reads the page address, context and listener from that
     * helper at send time.
     */
    public static void share(SquareShareHelper helper, String title, String describe, ShareDialog.ShareItem item, Bitmap picture) {
        String platformName = platformOf(item);
        // An item with no known platform ends the share silently, with no toast.
        if (platformName == null) {
            return;
        }
        ShareManage.getInstance(helper.context).sendWebPage(helper.getSharePageUrl(), title, describe, picture,
                platformName, helper.resultListener);
    }

    /**
     * Maps the sheet's items to the platform names ShareManage expects; Sina Weibo is given by its
     * literal name, and any other item gives null.
     */
    private static String platformOf(ShareDialog.ShareItem item) {
        if (item == ShareDialog.ShareItem.WECHAT_FRIEND) {
            return Wechat.NAME;
        } else if (item == ShareDialog.ShareItem.WECHAT_TIMELINE) {
            return WechatMoments.NAME;
        } else if (item == ShareDialog.ShareItem.QQ) {
            return QQ.NAME;
        } else if (item == ShareDialog.ShareItem.QZONE) {
            return QZone.NAME;
        } else if (item == ShareDialog.ShareItem.SINA_WEIBO) {
            return SINA_WEIBO;
        }
        return null;
    }

    /** Tells the user how the share went. */
    public final PlatformActionListener resultListener = new ResultListener();

    /** The screen turns with the phone again once the share sheet is closed. */
    public class OrientationRestorer implements DialogInterface.OnDismissListener {
        @Override
        public void onDismiss(DialogInterface dialogInterface) {
            if (orientationHelper != null) {
                orientationHelper.enableSensorOrientation();
            }
        }
    }

    /** The platforms answer off the main thread; the toast is shown on it. */
    public class ResultListener implements PlatformActionListener {
        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            toast(R.string.square_share_success);
        }

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            LogUtil.errorLog(TAG, "share failed: " + throwable);
            toast(R.string.square_share_fail);
        }

        @Override
        public void onCancel(Platform platform, int action) {
        }

        /**
         * A context that is not an activity gets no toast, since there is no activity to post the
         * runnable on.
         */
        private void toast(int resId) {
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(new Toaster(resId));
            }
        }
    }

    public class Toaster implements Runnable {
        private final int resId;

        Toaster(int resId) {
            this.resId = resId;
        }

        @Override
        public void run() {
            CommonUtils.showToast(context, resId);
        }
    }

    /** Results of a platform's own screen, opened for a share, come back here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Frees rotation here as well as on the sheet's dismiss; without an orientation helper
        // nothing happens.
        if (orientationHelper != null) {
            orientationHelper.enableSensorOrientation();
        }
    }

    /** Fetches a picture by its address and keeps it as the helper's cover. */
    public class GetPictureTask extends HikAsyncTask<String, Void, Bitmap> {
        public String url;

        @Override
        protected Bitmap doInBackground(String... urls) {
            // Only the first address is fetched; it is kept so onPostExecute can key the cover by
            // it.
            url = urls[0];
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                // Connecting and reading each give up after ten seconds, so a stalled server ends
                // in a null bitmap instead of a hung task.
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                InputStream in = connection.getInputStream();
                try {
                    // decodeStream returns null for data that is not an image, which onPostExecute
                    // then skips just like a failed fetch.
                    return BitmapFactory.decodeStream(in);
                } finally {
                    in.close();
                }
            } catch (Exception e) {
                // Any failure is logged with its address and turned into a null bitmap.
                LogUtil.errorLog(TAG, "picture not fetched: " + url + " " + e);
                return null;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            // A failed fetch leaves the earlier kept cover in place.
            if (bitmap != null) {
                cachedPictureUrl = url;
                cachedPicture = new SoftReference<Bitmap>(bitmap);
            }
        }
    }
}
