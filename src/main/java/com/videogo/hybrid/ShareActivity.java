/*
 * Lets the user pick WeChat, Moments, QQ or QZone. After a pick, it starts a picture-loading task
 * of the kind the content type asks for, and that task carries the share listener. onCreate passes
 * its work through YsDeviceInfoInterceptor, and onCreateBody holds the screen's own setup.
 * readParams fills the fields from the intent. The static readers give code outside the instance
 * those fields, and uploadShareInfo logs a finished share.
 */
package com.videogo.hybrid;

import com.videogo.hybrid.R;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;

import com.videogo.common.HikAsyncTask;
import com.videogo.util.LogUtil;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.InputStream;
import java.net.URL;

import cn.sharesdk.framework.PlatformActionListener;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.tencent.qzone.QZone;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

/**
 * Shares what a page or the app asks for ("param", JSON: type webpage / image / miniProgram /
 * screenshot, title, desc, url, imageUrl, from, and for a WeChat mini program wxUserName, wxPath,
 * wxProgramType) to the platform the user picks. The picture is loaded first (from imageUrl, or
 * the screen capture sent along), then the share goes through ShareManage; the page that asked
 * hears the outcome.
 */
@Route(extras = 5, path = "/web/ShareActivity")
public class ShareActivity extends Activity {
    public static final String TAG = "ShareActivity";
    /**
     * A picture as bytes. If this extra is absent, readParams tries the "screenBitmap" extra
     * instead.
     */
    public static final String EXTRA_SCREEN_CAPTURE = "com.videogoEXTRA_SHARE_SCREEN_CAPTURE";

    public static JoinPoint.StaticPart ajc$tjp_0;

    static {
        // The join point's static part must exist before any onCreate runs, so it is built as the
        // class loads.
        ajc$preClinit();
    }

    public Context context;
    public String shareType;
    public String shareTitle;
    public String description;
    public String targetUrl;
    public String imagePath;
    public String from;
    public String wxUserName;
    public String wxPath;
    public int wxProgramType;
    public String contentType;
    public byte[] screenCapture;

    /**
     * Each static reader returns one field of the given activity. shareType stays null until a
     * platform is tapped, and the others are null until readParams runs.
     */
    public static String getLogTag(ShareActivity activity) {
        return TAG;
    }

    public static Context getContext(ShareActivity activity) {
        return activity.context;
    }

    public static String getShareType(ShareActivity activity) {
        return activity.shareType;
    }

    public static String getShareTitle(ShareActivity activity) {
        return activity.shareTitle;
    }

    public static String getDescription(ShareActivity activity) {
        return activity.description;
    }

    public static String getTargetUrl(ShareActivity activity) {
        return activity.targetUrl;
    }

    public static String getImagePath(ShareActivity activity) {
        return activity.imagePath;
    }

    public static String getFrom(ShareActivity activity) {
        return activity.from;
    }

    public static String getWxUserName(ShareActivity activity) {
        return activity.wxUserName;
    }

    public static String getWxPath(ShareActivity activity) {
        return activity.wxPath;
    }

    public static int getWxProgramType(ShareActivity activity) {
        return activity.wxProgramType;
    }

    /**
     * A share went through: it is logged and the page that asked is answered with success.
     */
    public static void uploadShareInfo(ShareActivity activity, String title, String imagePath, String from) {
        // The log uses the title, picture and source passed in, not the activity's own fields.
        LogUtil.infoLog(TAG, "shared to " + activity.shareType + ": " + title + " " + imagePath + " from " + from);
        CommonJsHandler.webCallBack(0);
        CommonJsHandler.clearWebCallBack();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        try {
            // A join point for this call is made from the activity and its saved state, then
            // wrapped in a closure that is handed to hookOnActivityCreate.
            YsDeviceInfoInterceptor aspectOf = YsDeviceInfoInterceptor.aspectOf();
            JoinPoint makeJP = Factory.makeJP(ajc$tjp_0, this, this, savedInstanceState);
            aspectOf.hookOnActivityCreate(new ShareActivity$AjcClosure1(new Object[]{this,
                    savedInstanceState, makeJP}).linkClosureAndJoinPoint(69648));
        } catch (Throwable thrown) {
            // Any Throwable is rethrown unchanged, so even checked exceptions leave onCreate
            // without being declared.
            throw ShareActivity.<RuntimeException>sneakyThrow(thrown);
        }
    }

    public static final void onCreateBody(final ShareActivity activity, Bundle savedInstanceState, JoinPoint point) {
        // A static method cannot call super.onCreate, so the Activity's own onCreate is reached
        // through this helper before any view is set.
        activity.callSuperOnCreate(savedInstanceState);
        activity.context = activity;
        // A missing or unreadable param closes the screen before any layout is shown.
        if (!activity.readParams()) {
            activity.finish();
            return;
        }
        activity.setContentView(R.layout.hybrid_share_activity);
        // Each button shares to its own platform, and cancel closes the screen without sharing.
        activity.bindPlatform(R.id.share_wechat, Wechat.NAME);
        activity.bindPlatform(R.id.share_moments, WechatMoments.NAME);
        activity.bindPlatform(R.id.share_qq, QQ.NAME);
        activity.bindPlatform(R.id.share_qzone, QZone.NAME);
        activity.findViewById(R.id.share_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                activity.finish();
            }
        });
    }

    /** Reads what to share; false when there is nothing readable. */
    private boolean readParams() {
        String param = getIntent().getStringExtra("param");
        if (TextUtils.isEmpty(param)) {
            return false;
        }
        try {
            JSONObject json = new JSONObject(param);
            // optString gives an empty string for a missing key, and optInt gives 0. A missing
            // "desc" falls back to "description", for example {"description":"d"} gives "d".
            contentType = json.optString("type", "webpage");
            shareTitle = json.optString("title");
            description = json.optString("desc", json.optString("description"));
            targetUrl = json.optString("url");
            imagePath = json.optString("imageUrl");
            from = json.optString("from");
            wxUserName = json.optString("wxUserName");
            wxPath = json.optString("wxPath");
            wxProgramType = json.optInt("wxProgramType");
        } catch (JSONException e) {
            LogUtil.e(TAG, "bad share param", e);
            return false;
        }
        // The screen capture is read even for a webpage share, and when present it wins over
        // imageUrl when the picture is loaded.
        screenCapture = getIntent().getByteArrayExtra(EXTRA_SCREEN_CAPTURE);
        if (screenCapture == null) {
            screenCapture = getIntent().getByteArrayExtra("screenBitmap");
        }
        return true;
    }

    private void bindPlatform(int viewId, final String platformName) {
        findViewById(viewId).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                share(platformName);
            }
        });
    }

    /** Loads the picture, then shares it the way the content type asks. */
    public void share(String platformName) {
        // Recorded first so later logging knows which platform was picked.
        shareType = platformName;
        PlatformActionListener listener = new ShareActivity$3(this);
        GetPictureTask task;
        // For example, type "screenshot" picks the same task as "image", while a missing type
        // reads as "webpage" and picks the last branch.
        if ("miniProgram".equals(contentType)) {
            task = new ShareActivity$4(this, context, listener);
        } else if ("image".equals(contentType) || "screenshot".equals(contentType)
                || "screenCapture".equals(contentType)) {
            task = new ShareActivity$6(this, context, listener);
        } else {
            task = new ShareActivity$5(this, context, listener);
        }
        // imagePath becomes params[0]. An empty value is treated as no address.
        task.execute(imagePath);
    }

    /**
     * Loads the share's picture: the screen capture sent along, else the one at the given
     * address; null when there is none.
     */
    public class GetPictureTask extends HikAsyncTask<String, Void, Bitmap> {
        public final Context mContext;

        public GetPictureTask(Context context) {
            this.mContext = context;
        }

        @Override
        protected Bitmap doInBackground(String... params) {
            // As an inner class, the task reads the activity's screen capture. decodeByteArray
            // gives null for bytes it cannot decode.
            if (screenCapture != null) {
                return BitmapFactory.decodeByteArray(screenCapture, 0, screenCapture.length);
            }
            String url = params.length > 0 ? params[0] : null;
            if (TextUtils.isEmpty(url)) {
                return null;
            }
            // The stream closes on every path. Any failure in opening, reading or decoding is
            // logged and yields null rather than ending the task.
            try (InputStream in = new URL(url).openStream()) {
                return BitmapFactory.decodeStream(in);
            } catch (Exception e) {
                LogUtil.e(TAG, "share picture not loaded: " + url, e);
                return null;
            }
        }

        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
        }
    }

    /**
     * Builds the static description of onCreate (its name, class, parameter and return type) that
     * the join point made in onCreate refers to.
     */
    public static void ajc$preClinit() {
        Factory factory = new Factory("ShareActivity.java", ShareActivity.class);
        ajc$tjp_0 = factory.makeSJP("method-execution", factory.makeMethodSig("1", "onCreate",
                "com.videogo.hybrid.ShareActivity", "android.os.Bundle", "savedInstanceState", "",
                "void"), 1);
    }

    /**
     * The cast to T is erased at run time, so the throwable passes out unchecked. The declared
     * return type only lets callers write throw, and the method never returns.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void callSuperOnCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
