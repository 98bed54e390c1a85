/*
 * Shares files, videos, images, web pages and WeChat mini-program cards through ShareSDK platforms
 * picked by their name string. A single instance from getInstance initialises MobSDK once and is
 * then reused. Each send runs isPlatformAvailable, fills a Platform.ShareParams, and calls share
 * with platformListener attached; platformListener logs the outcome and passes it to
 * callbackListener at most once. Overloads that take a PlatformActionListener store it before
 * delegating, and because getInstance clears it, a getInstance call made while a share is pending
 * drops that share's callback.
 */
package com.videogo.open;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.videogo.common.R;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;

import java.io.File;
import java.util.HashMap;

public class ShareManage implements IOpenShare {

    /**
     * Class.toString makes this "class com.videogo.open.ShareManage", which tags every log line in
     * the class.
     */
    public static String logTag = ShareManage.class.toString();
    /**
     * Created on the first getInstance call and kept afterwards, so the Context given first is the
     * one used for resources, toasts and the WeChat API.
     */
    public static ShareManage instance = null;
    public Context context;

    /**
     * App id passed to WXAPIFactory.createWXAPI the first time sendWXMiniProgram needs wxApi.
     */
    public static final String WX_APP_ID = "YOUR_WX_APP_ID";

    public IWXAPI wxApi;

    public static String getLogTag() {
        return logTag;
    }

    /**
     * MobSDK.init reads the app key and secret from string resources. The consent result only
     * reaches the log, so a failure there does not stop later share calls from running.
     */
    public ShareManage(Context context) {
        this.context = context;
        MobSDK.init(context, context.getString(R.string.mob_app_key), context.getString(R.string.mob_app_secret));
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void data) {
                LogUtil.i(getLogTag(), "ShareSDK 授权成功");
            }

            @Override
            public void onFailure(Throwable t) {
                LogUtil.i(getLogTag(), "ShareSDK 授权失败：" + t.getMessage());
            }
        });
    }

    /**
     * Resets callbackListener on every call, including when the existing instance is returned.
     */
    public static ShareManage getInstance(Context context) {
        if (instance == null) {
            instance = new ShareManage(context);
        }
        instance.callbackListener = null;
        return instance;
    }

    /**
     * Holds one listener at a time. Starting a new send with a listener replaces any earlier
     * listener whose share has not reported yet.
     */
    public PlatformActionListener callbackListener = null;

    /**
     * Shared by every platform share. Each callback forwards to callbackListener and then sets it
     * to null, so a second report is not forwarded.
     */
    public PlatformActionListener platformListener = new PlatformActionListener() {

        @Override
        public void onError(Platform platform, int action, Throwable throwable) {
            LogUtil.errorLog(getLogTag(), throwable.getMessage() + "," + throwable.getCause());
            if (callbackListener != null) {
                callbackListener.onError(platform, action, throwable);
                callbackListener = null;
            }
        }

        @Override
        public void onComplete(Platform platform, int action, HashMap<String, Object> result) {
            LogUtil.debugLog(getLogTag(), "onComplete, platform: " + platform
                    + "i: " + action);
            if (callbackListener != null) {
                callbackListener.onComplete(platform, action, result);
                callbackListener = null;
            }
        }

        @Override
        public void onCancel(Platform platform, int action) {
            LogUtil.debugLog(getLogTag(), "onCancel, platform: " + platform
                    + "i: " + action);
            if (callbackListener != null) {
                callbackListener.onCancel(platform, action);
                callbackListener = null;

            }
        }
    };


    public void sendFile(String filePath, String title, String content, Bitmap capture, String platformName,
                         PlatformActionListener listene) {
        this.callbackListener = listene;
        sendFile(filePath, title, content, capture, platformName);

    }

    /**
     * Shares filePath as a video-type item with capture as its preview. For QQ and QZone the
     * capture is saved to share_temp.jpg and that path is set, but the later
     * setImagePath(filePath) replaces it, so those platforms receive filePath as the image path.
     * Other platforms keep the bitmap from setImageData.
     */
    @Override
    public void sendFile(final String filePath, String title, String content, Bitmap capture, final String platformName) {
        LogUtil.errorLog(logTag, "sendFile filePath = " + filePath + ",title=" + title + ",desc=" + content + ",capture=" + capture + ",platformName=" + platformName);

        if (!isPlatformAvailable(platformName)) {
            return;
        }

        // A null capture falls back to the share_logo drawable, so every platform gets a preview
        // image.
        if (capture == null) {
            capture = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(content);
        sp.setTitle(title);

        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
            // Every method writes to this same share_temp.jpg, so a later share overwrites the
            // image saved by an earlier one.
            File tempFile = new File(LocalInfo.getExternalFilePath(), "/CaptureImage/share_temp.jpg");
            BitmapUtil.saveBitmapToFile(tempFile, capture);
            sp.setImagePath(tempFile.getAbsolutePath());
        } else {
            sp.setImageData(capture);
        }

        //放入相册、本地文件
        sp.setSiteUrl(filePath);
        sp.setTitleUrl(filePath);
        sp.setUrl(filePath);
        sp.setImagePath(filePath);

        sp.setShareType(Platform.SHARE_VIDEO);

        // If ShareSDK has no platform for the name, nothing is shared and no listener is called,
        // and callbackListener stays set until the next send or getInstance.
        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(platformListener);
            platform.share(sp);
        }
    }

    public void sendVideo(String videoUrl, String title, String content, Bitmap capture, String platformName,
                          PlatformActionListener listener) {
        this.callbackListener = listener;
        sendVideo(videoUrl, title, content, capture, platformName);
    }

    /**
     * Same steps as sendFile, except the image path is never replaced by videoUrl, so QQ and QZone
     * keep the saved share_temp.jpg preview.
     */
    @Override
    public void sendVideo(final String videoUrl, String title, String content, Bitmap capture, final String platformName) {
        LogUtil.errorLog(logTag, "sendVideo videoUrl = " + videoUrl + ",title=" + title + ",desc=" + content + ",capture=" + capture + ",platformName=" + platformName);

        if (!isPlatformAvailable(platformName)) {
            return;
        }

        if (capture == null) {
            capture = BitmapFactory.decodeResource(context.getResources(), R.drawable.share_logo);
        }

        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setText(content);
        sp.setTitle(title);

        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
            //分享到QQ
            File tempFile = new File(LocalInfo.getExternalFilePath(), "/CaptureImage/share_temp.jpg");
            BitmapUtil.saveBitmapToFile(tempFile, capture);
            sp.setImagePath(tempFile.getAbsolutePath());
        } else {
            sp.setImageData(capture);
        }

        //放入相册、本地文件
        sp.setSiteUrl(videoUrl);
        sp.setTitleUrl(videoUrl);
        sp.setUrl(videoUrl);

        sp.setShareType(Platform.SHARE_VIDEO);

        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(platformListener);
            platform.share(sp);
        }
    }

    public void sendImage(Bitmap image, String title, String content, final String platformName, PlatformActionListener listener) {
        this.callbackListener = listener;
        sendImage(image, title, content, platformName);
    }

    /**
     * Delegates with a null path, so the bitmap branch of the five-argument sendImage is taken.
     */
    @Override
    public void sendImage(Bitmap image, String title, String content, final String platformName) {
        sendImage(null, image, title, content, platformName);
    }

    public void sendImage(String imagePath, String title, String content, final String platformName, PlatformActionListener listener) {
        this.callbackListener = listener;
        sendImage(imagePath, title, content, platformName);
    }

    /**
     * Delegates with a null bitmap, so the image is read from imagePath.
     */
    @Override
    public void sendImage(String imagePath, String title, String content, final String platformName) {
        sendImage(imagePath, null, title, content, platformName);
    }

    /**
     * A non-null bitmap wins over imagePath; without a bitmap, the path must point to an existing
     * file. Example: sendImage("/x.jpg", null, ...) with no such file shows "file not exist" and
     * returns before share, so no listener is called.
     */
    public void sendImage(String imagePath, Bitmap bitmap, String title, String content, final String platformName) {
        LogUtil.errorLog(logTag, "sendImage imagePath = " + imagePath + ",title=" + title + ",desc=" + content + ",bitmap=" + bitmap + ",platformName=" + platformName);

        if (!isPlatformAvailable(platformName)) {
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();

        // Only QQ leaves out the text; QZone and all other platforms receive content.
        if (!QQ.NAME.equals(platformName)) {
            sp.setText(content);
        }

        if (bitmap != null) {
            File tempFile = new File(LocalInfo.getExternalFilePath(), "/CaptureImage/share_temp.jpg");
            BitmapUtil.saveBitmapToFile(tempFile, bitmap);
            sp.setImagePath(tempFile.getAbsolutePath());
        } else if (imagePath == null || !new File(imagePath).exists()) {
            CommonUtils.showToast(context, "file not exist");
            return;
        } else {
            imagePath = new File(imagePath).getAbsolutePath();
            sp.setImagePath(imagePath);
        }

        // Both branches choose SHARE_IMAGE, so a .gif path is shared the same way as any other
        // image.
        if (!TextUtils.isEmpty(imagePath) && imagePath.endsWith(".gif")) {
            sp.setShareType(Platform.SHARE_IMAGE);
        } else {
            sp.setShareType(Platform.SHARE_IMAGE);
        }

        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(platformListener);
            platform.share(sp);
        }
    }

    /**
     * Passes a null imageUrl, so only the image bitmap can supply a picture.
     */
    public void sendWebPage(String pageUrl, String title, String content,
                            Bitmap image, String platformName, PlatformActionListener listener) {
        this.callbackListener = listener;
        sendWebPage(pageUrl, title, content, image, null, platformName);
    }

    /**
     * For QQ and QZone, a bitmap is saved to share_temp.jpg; otherwise imageUrl is used as a local
     * file path. For other platforms, imageUrl is decoded with BitmapFactory.decodeFile, and if
     * that returns null the page is shared without an image.
     */
    @Override
    public void sendWebPage(final String pageUrl, String title, String content,
                            Bitmap image, String imageUrl, final String platformName) {
        LogUtil.errorLog(logTag, "sendWebPage pageUrl = " + pageUrl + ",title=" + title
                + ",desc=" + content + ",image=" + image + ",imagePath=" + imageUrl + ",platformName=" + platformName);
        if (!isPlatformAvailable(platformName)) {
            return;
        }
        Platform.ShareParams sp = new Platform.ShareParams();
        sp.setTitle(title);
        sp.setText(content);

        if (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName)) {
            //分享到QQ
            if (image != null) {
                File tempFile = new File(LocalInfo.getExternalFilePath(), "/CaptureImage/share_temp.jpg");
                BitmapUtil.saveBitmapToFile(tempFile, image);
                sp.setImagePath(tempFile.getAbsolutePath());
            } else if (!TextUtils.isEmpty(imageUrl)) {
                sp.setImagePath(new File(imageUrl).getAbsolutePath());
            }
        } else {
            if (image == null && !TextUtils.isEmpty(imageUrl)) {
                image = BitmapFactory.decodeFile(imageUrl);
            }
            if (image != null) {
                sp.setImageData(image);
            }
        }

        sp.setSiteUrl(pageUrl);
        sp.setTitleUrl(pageUrl);
        sp.setUrl(pageUrl);

        sp.setShareType(Platform.SHARE_WEBPAGE);

        Platform platform = ShareSDK.getPlatform(platformName);
        if (platform != null) {
            platform.setPlatformActionListener(platformListener);
            platform.share(sp);
        }
    }

    /**
     * Passes a null imageUrl, so the picture can only come from image.
     */
    public void sendWXMiniProgram(String webpageUrl, String wxPath, String wxUserName, int wxMiniProgramType, String title, String description, Bitmap image, final String platformName, PlatformActionListener listener) {
        this.callbackListener = listener;
        sendWXMiniProgram(webpageUrl, wxPath, wxUserName, wxMiniProgramType, title, description, image, null, platformName);
    }

    /**
     * Any platform name other than Wechat.NAME returns at once, with no toast and no callback.
     */
    public void sendWXMiniProgram(final String webpageUrl, String wxPath, String wxUserName, int wxMiniProgramType, String title, String description, Bitmap image, String imageUrl, final String platformName) {
        if (!Wechat.NAME.equals(platformName)) {
            return;
        }

        if (wxApi == null) {
            wxApi = WXAPIFactory.createWXAPI(context, WX_APP_ID, true);
        }

        // Stops with a hint toast when WeChat is not installed or its reported API level is below
        // 0x22000001.
        if (!wxApi.isWXAppInstalled() || wxApi.getWXAppSupportAPI() < 0x22000001) {
            CommonUtils.showToast(context, R.string.wechatsdk_not_support_api_hint);
            return;
        }

        Platform.ShareParams sp = new Platform.ShareParams();

        // A null or empty wxUserName is replaced by the fixed default string before being set.
        if (TextUtils.isEmpty(wxUserName)) {
            wxUserName = "YOUR_WX_MINI_PROGRAM_ID";
        }
        sp.setWxUserName(wxUserName);

        sp.setTitle(title);

        //最大 128 kb
        if (image == null && !TextUtils.isEmpty(imageUrl)) {
            image = BitmapFactory.decodeFile(imageUrl);
        }
        if (image != null) {
            // 131072 is 128 × 1024, the 128 kb limit noted above, and is passed to
            // BitmapUtil.scaleBitmap along with 2.
            image = BitmapUtil.scaleBitmap(image, 2, 131072L);
            sp.setImageData(image);
        }

        sp.setWxPath(wxPath);

        sp.setWxMiniProgramType(wxMiniProgramType);
        sp.setSiteUrl(webpageUrl);
        sp.setTitleUrl(webpageUrl);
        sp.setUrl(webpageUrl);

        sp.setText(description);

        sp.setShareType(Platform.SHARE_WXMINIPROGRAM);

        Platform wechat = ShareSDK.getPlatform(platformName);
        if (wechat != null) {
            wechat.setPlatformActionListener(platformListener);
            wechat.share(sp);
        }
    }

    /**
     * The whole condition holds only for QQ.NAME and QZone.NAME, so every other name, WeChat
     * included, returns true without any check. For QQ or QZone without the com.tencent.mobileqq
     * package, it shows a toast and returns false, which makes each send method return before
     * sharing.
     */
    public final boolean isPlatformAvailable(final String platformName) {
        //检查是否已安装相关分享软件
        if (!Wechat.NAME.equals(platformName) && !WechatMoments.NAME.equals(platformName)
                && (QQ.NAME.equals(platformName) || QZone.NAME.equals(platformName))) {
            if (!CommonUtils.isAppInstalled(context, "com.tencent.mobileqq")) {
                CommonUtils.showToast(context, R.string.qq_client_not_support_api_hint);
                return false;
            }
        }
        return true;
    }
}
