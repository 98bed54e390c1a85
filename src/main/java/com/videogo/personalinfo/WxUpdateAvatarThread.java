/*
 * Downloads an avatar image on a background thread, re-encodes it as JPEG and uploads it, then
 * reports the outcome to a Handler. run() works through the steps in order. getImageStream fetches
 * the bytes, BitmapFactory decodes them, and the result is Base64- and URL-encoded and sent. Next,
 * the cached avatar file is removed and a blank server-side home title is filled in. postMessage
 * then delivers the fail code, or the success code with the decoded bitmap.
 */
package com.videogo.personalinfo;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.videogo.data.user.UserRepository;
import com.videogo.http.restful.UserVideoGoNetSDK;
import com.videogo.model.v3.user.UserInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.thread.DownPictureThread;
import com.videogo.util.MD5Util;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.apache.commons.net.util.Base64;

public class WxUpdateAvatarThread extends Thread {
    public Handler handler;
    public String avatarUrl;
    public String homeTitle;

    /**
     * These are the what codes sent to the handler; run() always passes 0 as arg1.
     */
    public final static int MSG_SET_HEAD_SHOT_FAIL = 85;
    public final static int MSG_SET_HEAD_SHOT_SUCCESS = 86;
    public WxUpdateAvatarThread(String avatarUrl, String homeTitle, Handler handler) {
        this.avatarUrl = avatarUrl;
        this.homeTitle = homeTitle;
        this.handler = handler;
    }

    private InputStream getImageStream(String imgUrl) throws Exception {
        URL url = new URL(imgUrl);

        HttpURLConnection conn = (HttpURLConnection) PrivacyMethod.openConnection(url);
        // The 5 s limits cover connecting and each read of the body, so a stalled body cannot
        // block this thread.
        conn.setConnectTimeout(5 * 1000);
        conn.setReadTimeout(5 * 1000);
        conn.setRequestMethod("GET");
        // Any status other than 200 disconnects and returns null, and run() ends up reporting that
        // as a failure.
        if (conn.getResponseCode() == HttpURLConnection.HTTP_OK) {

            return conn.getInputStream();

        }
        conn.disconnect();
        return null;
    }

    public final void postMessage(int what, int arg1, Object bitmap) {
        // Without a handler the result is dropped silently.
        if (null != handler) {
            Message message = Message.obtain();
            message.what = what;
            message.arg1 = arg1;
            message.obj = bitmap;
            handler.sendMessage(message);
        }
    }

    @Override
    public void run() {
        // No Runnable was given to Thread, so this call does nothing.
        super.run();
        try {
            InputStream imageStream = getImageStream(avatarUrl);
            Bitmap bitmap;
            try {
                bitmap = BitmapFactory.decodeStream(imageStream);
            } finally {
                if (imageStream != null) {
                    imageStream.close();
                }
            }
            if (bitmap == null) {
                postMessage(MSG_SET_HEAD_SHOT_FAIL, 0, null);
                return;
            }
            ByteArrayOutputStream boas = new ByteArrayOutputStream();
            // Quality is 85 of 100. URL-encoding as UTF-8 percent-escapes the +, / and = of Base64
            // as %2B, %2F and %3D.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, boas);
            String stringBase64 = Base64.encodeBase64String(boas.toByteArray());
            String avatar = URLEncoder.encode(stringBase64, "utf-8");
            VideoGoNetSDK.getInstance().updateAvatar("avater.jpg", avatar);
            UserInfo userInfo = UserRepository.getUserInfo().local();
            if (userInfo != null) {
                String path = userInfo.getAvatarPath();
                // Removes the cached copy named by the MD5 of the stored avatar path plus the user
                // name, under /avatar/.
                DownPictureThread.deleteFileName(MD5Util.md5Crypto(path)
                        + userInfo.getUserName(), "/avatar/");
            }
            //更新标题
            UserInfo remote = UserRepository.getUserInfo().remote();
            // Only a null or empty home title is replaced, so a title that is already set is kept.
            if (remote !=null && TextUtils.isEmpty(remote.getHomeTitle())) {
              remote.setHomeTitle(homeTitle);
              UserVideoGoNetSDK.getInstance().updateUserInfo(remote);
            }
            postMessage(MSG_SET_HEAD_SHOT_SUCCESS, 0, bitmap);
        } catch (Exception e) {
            // Any exception sends the fail code, even one thrown after the upload succeeded.
            e.printStackTrace();
            postMessage(MSG_SET_HEAD_SHOT_FAIL, 0, null);
        }
    }
}
