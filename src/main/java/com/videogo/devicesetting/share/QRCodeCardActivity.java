/*
 * Shows a device's QR code card page in a web view and lets the user share or save the QR image.
 * onCreate hands its body to the device-info interceptor. onCreateBody builds the page URL and
 * sets up the back button and web content. onWebViewInited exposes the activity to page script and
 * loads the URL. Page script calls readBody with the page HTML, and each share choice runs a
 * ShareTask that decodes the embedded image and sends or saves it.
 */
package com.videogo.devicesetting.share;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.net.UrlQuerySanitizer;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.videogo.camera.CameraManager;
import com.videogo.common.HikAsyncTask;
import com.videogo.device.DeviceManager;
import com.videogo.devicesetting.R;
import com.videogo.hybrid.HikWebView;
import com.videogo.hybrid.WebActivity;
import com.videogo.open.ShareManage;
import com.videogo.restful.VideoGoNetSDK;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.widget.ShareDialog;
import com.videogo.widget.WaitingView;
import com.videogo.yssdk.dynamiclog.biz.YsDeviceInfoInterceptor;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * 二维码名片 或 二维码名片详情
 */
@Route(extras = 5, path = "/devicesetting/QRCodeCardActivity")
public class QRCodeCardActivity extends WebActivity {
    public static JoinPoint.StaticPart onCreateJoinPoint;
    public static final String TAG2 = QRCodeCardActivity.class.getSimpleName();

    /**
     * Read from the launching intent and used both in the page URL and in the saved image's file
     * name.
     */
    public String cameraId;
    /**
     * 0, also the default when the extra is missing, selects the card page; any other value
     * selects the card detail page.
     */
    public int flag;

    public String url;
    public MyWebViewClient webViewClient;

    static {
        ajc$preClinit();
    }

    public static void ajc$preClinit() {
        Factory factory = new Factory("QRCodeCardActivity.java", QRCodeCardActivity.class);
        onCreateJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("4", "onCreate", "com.videogo.devicesetting.share.QRCodeCardActivity",
                        "android.os.Bundle", "savedInstanceState", "", "void"), 63);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // 创建流程交给设备信息拦截器执行
        try {
            JoinPoint joinPoint = Factory.makeJP(onCreateJoinPoint, this, this, savedInstanceState);
            YsDeviceInfoInterceptor interceptor = YsDeviceInfoInterceptor.aspectOf();
            // Packed in the order QRCodeCardActivity$AjcClosure1.run unpacks it; the interceptor
            // then runs onCreateBody through that closure.
            Object[] args = {this, savedInstanceState, joinPoint};
            interceptor.hookOnActivityCreate(new QRCodeCardActivity$AjcClosure1(args).linkClosureAndJoinPoint(69648));
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * The order matters: platform onCreate first, then initData so url and cameraId are set before
     * the web content is created.
     */
    public static final void onCreateBody(QRCodeCardActivity activity, Bundle savedInstanceState, JoinPoint joinPoint) {
        // A static method cannot call super.onCreate itself, so the private super$onCreate helper
        // does it.
        activity.super$onCreate(savedInstanceState);
        activity.initData();
        activity.setupTitleBack();
        activity.initWebContent();
    }

    private void initData() {
        cameraId = getIntent().getStringExtra("com.videogo.EXTRA_CAMERA_ID");
        flag = getIntent().getIntExtra("com.videogo.EXTRA_FLAG", 0);
        // Example: with flag 0 and camera id C1 the URL ends in
        // /h5/qrcode/card?sessionId=<session>&cId=C1&type=memo; otherwise it uses
        // /h5/qrcode/cardDetail and has no type parameter.
        if (flag == 0) {
            url = LocalInfo.getInstance().getServAddr()
                    + "/h5/qrcode/card?sessionId="
                    + VideoGoNetSDK.getInstance().getSessionID()
                    + "&cId=" + Uri.encode(cameraId) + "&type=memo";
        } else {
            url = LocalInfo.getInstance().getServAddr()
                    + "/h5/qrcode/cardDetail?sessionId="
                    + VideoGoNetSDK.getInstance().getSessionID()
                    + "&cId=" + Uri.encode(cameraId);
        }
    }

    /**
     * 从 html 中解析出二维码图片的 src
     *
     * @param html html
     * @return 二维码图片的 src，未找到时为 null
     */
    public final String parseQrcodeSrc(String html) {
        // Captures the src of the first img tag where a space precedes class="qrcode" and class
        // comes before src. Example: <img alt="x" class="qrcode" src="data:image/png;base64,AAA">
        // yields data:image/png;base64,AAA.
        Pattern pattern = Pattern.compile("<img[^<>]* class\\=\"qrcode\"[^<>]* src\\=\"([^<>\"]+)\"[^<>]*>");
        Matcher matcher = pattern.matcher(html);
        if (matcher.find()) {
            return matcher.group(1);
        }

        return null;
    }

    public final void setupTitleBack() {
        addTitleBack().setOnClickListener(new QRCodeCardActivity$1(this));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

    }


    @Override
    public void onWebViewInited(int reqId, HikWebView webView) {
        super.onWebViewInited(reqId, webView);
        // Page script reaches readBody through this object under the name in TAG2.
        webView.addJavascriptInterface(this, TAG2);
        webViewClient = new MyWebViewClient();
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(url);
    }

    @JavascriptInterface
    public void readBody(final String html) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ShareDialog shareDialog = new ShareDialog(QRCodeCardActivity.this,
                        new ShareDialog.ShareItem[]{
                                ShareDialog.ShareItem.WECHAT_FRIEND,
                                ShareDialog.ShareItem.WECHAT_TIMELINE,
                                ShareDialog.ShareItem.QQ,
                                ShareDialog.ShareItem.ALBUM});
                shareDialog.setOnShareListener(new ShareDialog.OnShareListener() {
                    @Override
                    public void onShare(DialogInterface dialog, ShareDialog.ShareItem item) {
                        new ShareTask(item).execute(html);
                    }
                });
                shareDialog.show();
            }
        });
    }


    @Override
    public void reload() {
        super.reload();
        // Relies on onWebViewInited having set webViewClient; the flag stops onPageStarted from
        // showing the waiting view during a reload.
        webViewClient.setLoading(true);

    }

    /**
     * Throws any Throwable unchecked, so onCreate can pass on checked exceptions from the
     * interceptor without declaring them.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }

    private void super$onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    public class MyWebViewClient extends CustomWebViewClient {

        public WaitingView waitingView;
        /**
         * True only from reload until the next onPageFinished.
         */
        public boolean loading = false;

        public MyWebViewClient() {
            super();
            waitingView = new WaitingView(QRCodeCardActivity.this);
        }

        public void setLoading(boolean loading) {
            this.loading = loading;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Cleared on every finished page, so later navigations show the waiting view again.
            waitingView.dismiss();
            loading = false;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            if (!loading) {
                waitingView.show();
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            UrlQuerySanitizer sanitizer = new UrlQuerySanitizer(url);
            String success = sanitizer.getValue("success");
            String deviceSerial = sanitizer.getValue("deviceSerial");
            String channel = sanitizer.getValue("channel");
            boolean isJump = url.startsWith("shipin7://");
            if (isJump && !TextUtils.isEmpty(success)) {
                if ("1".equals(success)) {
                    CameraManager.getInstance().deleteAddedCamera(deviceSerial, Integer.parseInt(channel));
                    DeviceManager.getInstance().deleteDevice(deviceSerial);
                    CommonUtils.showToast(
                            LocalInfo.getInstance().getContext(),
                            R.string.unfollow_success);
                    ActivityUtil.goToMainTab(QRCodeCardActivity.this, true);
                    finish();
                } else {
                    CommonUtils.showToast(
                            LocalInfo.getInstance().getContext(),
                            R.string.unfollow_failed);
                }
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    }

    /**
     * doInBackground turns the page HTML into the QR bitmap, and onPostExecute shares it or saves
     * it according to shareItem.
     */
    public class ShareTask extends HikAsyncTask<String, Void, Bitmap> {
        public ShareDialog.ShareItem shareItem;

        public ShareTask(ShareDialog.ShareItem item) {
            this.shareItem = item;
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        public Bitmap doInBackground(String... params) {
            // Returns null when the HTML is null, has no QR tag, or its src cannot be decoded;
            // onPostExecute then does nothing.
            if (params[0] != null) {
                String qrcodeSrc = parseQrcodeSrc(params[0]);
                if (!TextUtils.isEmpty(qrcodeSrc)) {
                    try {
                        // Takes the part after the first comma of a data URI as the Base64
                        // payload; a src with no comma throws an exception, which is caught below.
                        byte[] bytes = Base64.decode(qrcodeSrc.split(",")[1], Base64.DEFAULT);
                        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);//生成bitmap
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            return null;
        }


        @Override
        public void onPostExecute(Bitmap bitmap) {
            super.onPostExecute(bitmap);
            if (bitmap != null) {
                String platform = null;
                switch (shareItem) {
                    case WECHAT_FRIEND:
                        platform = Wechat.NAME;
                        break;
                    case WECHAT_TIMELINE:
                        platform = WechatMoments.NAME;
                        break;
                    case QQ:
                        HikStat.onEvent(QRCodeCardActivity.this, HikAction.ACTION_share_qq_friend);
                        platform = QQ.NAME;
                        break;
                    case ALBUM:
                        // An empty returned path means the save failed.
                        String localPath = BitmapUtil.saveBitmapToAlbum(QRCodeCardActivity.this, bitmap, cameraId + "_qrcode");
                        if (TextUtils.isEmpty(localPath)) {
                            CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.save_fail);
                        } else {
                            // Asks the media scanner to index the saved file so it appears in the
                            // gallery.
                            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse(localPath)));
                            CommonUtils.showToast(LocalInfo.getInstance().getContext(), R.string.save_success);
                        }
                        break;
                    default:
                        break;
                }
                // ALBUM leaves platform null, so only the three share choices send the image, with
                // the shared title and description.
                if (platform != null) {
                    ShareManage.getInstance(QRCodeCardActivity.this)
                            .sendImage(bitmap, getString(R.string.share_qrcode_title),
                                    getString(R.string.share_qrcode_desc), platform);
                }
            }

        }

    }

}
