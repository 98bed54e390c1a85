/*
 * Runs native actions for calls from H5 pages, each arriving through WebViewJSBridge as a function
 * name, an optional JSON payload and a callback id, and answers most of them through
 * bridge.callResponseCallback with a result code and optional message or data. share and shareTo
 * store the bridge and callback id in static fields so a later screen can answer through
 * webCallBack. analyzeQrCode does the same for callBackScanresult, and the clear methods drop
 * those references. pay keeps its OpenService in an instance field so the host activity can
 * forward results through loadOnActivityResult. handle returns false only for names it does not
 * recognise.
 */
package com.videogo.hybrid;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.WebView;

import com.oblatix.xrouter.XRouter;
import com.videogo.common.HikAsyncTask;
import com.videogo.constant.UrlManager;
import com.videogo.eventbus.hybridevent.GoToMallHomePageEvent;
import com.videogo.eventbus.mixedevent.CaptureToastEvent;
import com.videogo.eventbus.mixedevent.CloseCaptureActivityEvent;
import com.videogo.map.HikLocation;
import com.videogo.map.HikLocationClient;
import com.videogo.map.HikLocationListener;
import com.videogo.map.MapService;
import com.videogo.open.OAuthType;
import com.videogo.stat.HikAction;
import com.videogo.stat.HikStat;
import com.videogo.util.ActivityUtil;
import com.videogo.util.BitmapUtil;
import com.videogo.util.CommonUtils;
import com.videogo.util.ImageUtil;
import com.videogo.util.LocalInfo;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.OpenNavigator;
import com.videogo.xrouter.navigator.ShareNavigator;
import com.videogo.xrouter.navigator.UserNavigator;
import com.videogo.xrouter.service.OpenService;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ArrayBlockingQueue;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import xiaofei.library.hermeseventbus.HermesEventBus;

/**
 * h5与native通信的方法集合
 */
@SuppressWarnings("deprecation")
public class CommonJsHandler implements WebViewJSBridge.JsHandler {

    /**
     * Bridge and callback id of the latest analyzeQrCode call, answered by callBackScanresult and
     * reset by clearScanresultCallBack; a new scan request overwrites the pair, so only the latest
     * page can receive a result.
     */
    public static String scanCallId;
    public static WebViewJSBridge scanBridge;
    /**
     * 声明接收返回结果的队列
     */
    public static ArrayBlockingQueue<String> callbackQueue = new ArrayBlockingQueue<String>(1);
    /**
     * Bridge that webCallBack answers, set together with mBackCallId by share and shareTo; each
     * new share call replaces the previous pair.
     */
    public static WebViewJSBridge webCallBridge;
    public static ArrayBlockingQueue<String> backPressQueue = new ArrayBlockingQueue<String>(1);
    public static String mBackCallId;
    public static WebViewJSBridge mBackBrige;

    /**
     * 扫码结果回调
     *
     * @param text
     */
    public static void callBackScanresult(String text) {
        // Sends only while a scan request is pending and the text is non-empty; the pair stays set
        // until clearScanresultCallBack runs, so calling this twice answers the same callback id
        // twice.
        if (scanBridge != null && !TextUtils.isEmpty(scanCallId) && !TextUtils.isEmpty(text)) {
            scanBridge.callResponseCallback(scanCallId, text);
        }
    }

    /**
     * 扫码请求回调完毕，需要释放缓存
     */
    public static void clearScanresultCallBack() {
        // After this, callBackScanresult does nothing until the next analyzeQrCode call sets the
        // pair again.
        scanBridge = null;
        scanCallId = null;
    }

    /**
     * 清除回调
     */
    public static void clearWebCallBack() {
        // After this, webCallBack does nothing until the next share or shareTo call.
        webCallBridge = null;
        mBackCallId = null;
    }

    /**
     * js调用回调，需要明确是给那个WebView的js回调的
     *
     * @param mode 回调结果码
     */
    public static void webCallBack(int mode) {
        // Passes mode straight through as the result code of the parked share callback; it needs
        // both the bridge and the callback id that share or shareTo stored.
        if (webCallBridge != null && !TextUtils.isEmpty(mBackCallId)) {
            webCallBridge.callResponseCallback(mBackCallId, mode);
        }
    }

    /**
     * Function names the page sends as func; handle matches them with equals, so a name in
     * different case is not recognised.
     */
    public static final String FUNC_PAGE_VIEW = "setPageView"; // 页面显示
    public static final String FUNC_GET_LOCATION = "getLocation"; // 获取位置
    public static final String FUNC_GET_NETWORK = "getNetWork"; //获取网络状态
    public static final String FUNC_LOGIN = "relogin"; // 登录
    public static final String FUNC_SHARE = "share"; // 分享
    public static final String FUNC_OPEN_VIDEO = "openVideo"; // 视频预览
    public static final String FUNC_OPEN_PAGE = "openPage"; //打开新的界面
    public static final String FUNC_PAY = "pay"; // 支付
    public static final String FUNC_OPEN_IN_BROWSER = "openInBrowser"; // 打开浏览器
    public static final String FUNC_COPY_LINK = "copyLink"; //复制链接
    public static final String FUNC_BEFORE_LEAVE = "beforeLeave"; // 商城页面拉起支付之前
    public static final String FUNC_CLOSE_PAGE = "closePage";//关闭页面
    public static final String FUNC_ANALYZE_QR_CODE = "analyzeQrCode"; //二维码扫描
    public static final String FUNC_SHARE_TO = "shareTo";

    /**
     * Values of the openVideo payload's videoType; handle acts only on VIDEO_TYPE_LIVE.
     */
    public static final String VIDEO_TYPE_LIVE = "live";
    public static final String VIDEO_TYPE_DIBBLE = "dibble";

    /**
     * shareTo type value that makes handle attach an image of the whole WebView page to the share.
     */
    public static final String SHARE_TYPE_SCREENSHOT = "screenshot";

    /**
     * Payment service chosen by the most recent pay call, kept so loadOnActivityResult can pass
     * activity results to it; null until the first pay.
     */
    public OpenService openService;

    /**
     * Compares func with each known name in turn and runs the first matching branch; data may be
     * null, so each branch checks it. The context is the WebView's own context, so branches that
     * start screens, finish the page or change the title bar first check that it is an Activity or
     * an IWebControl. Returns true for every recognised name, even when the payload is missing.
     */
    @Override
    public boolean handle(final WebViewJSBridge bridge, final String func, JSONObject data,
                          final String cbId) {
        boolean handled = true;
        final WebView webView = bridge.getWebView();
        Context context = webView.getContext();
        if (FUNC_PAGE_VIEW.equals(func)) { // 页面显示
            // Without a payload or an IWebControl host the title bar is left unchanged, but the
            // page still gets code 0.
            if (data != null && context instanceof IWebControl) {
                final IWebControl webControl = (IWebControl)context;
                JSONArray jsonArray = data.optJSONArray("menu");

                if (jsonArray == null) { // 没菜单则隐藏标题栏右上方按钮
                    webControl.hideTitleMenu();
                } else {
                    // Each menu entry copies type, bind (the callback id used when the item is
                    // tapped), text and isHide; missing keys become empty strings or false through
                    // optString and optBoolean.
                    List<IWebControl.TitleMenuItem> menuItemList =
                            new ArrayList<IWebControl.TitleMenuItem>();
                    for (int i = 0; i < jsonArray.length(); i++) {
                        IWebControl.TitleMenuItem menuItem = new IWebControl.TitleMenuItem();
                        JSONObject jsonObj = jsonArray.optJSONObject(i);
                        menuItem.setType(jsonObj.optString("type"));  // 类型
                        menuItem.callbackId = jsonObj.optString("bind"); // 回调id
                        menuItem.text = jsonObj.optString("text");  // 标题
                        menuItem.hide = jsonObj.optBoolean("isHide"); // 是否隐藏
                        menuItemList.add(menuItem);
                    }

                    webControl.createTitleMenu(true, menuItemList);
                }


                //1:1表示开启back按钮(默认值), 0:标识不开启
                int bckBtnOrNot = data.optInt("historyBack", 1);
                // A missing historyBack counts as 1 and keeps back navigation on; any other value,
                // for example 0 or 2, turns it off.
                webControl.setHistoryBack(bckBtnOrNot == 1 ? true : false);

            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_OPEN_VIDEO.equals(func)) { // 视频直播开播
            if (data != null) {
                String videoType = data.optString("videoType"); // 視頻類型

                if (VIDEO_TYPE_LIVE.equals(videoType)) { // 直播视频
                    String rawVideoUrl = data.optString("rtsp"); // 视频地址
                    String subserial = data.optString("subSerial"); // 序列号
                    int channelNo = data.optInt("channelNo");
                    String videoUrl = rawVideoUrl + "&subserial=" + subserial + "&channelno=" + channelNo;
                    int squareId = data.optInt("squareId");
                    int soundType = data.optInt("soundType");
                    String cameraName = data.optString("cameraName");
                    String md5Serial = data.optString("md5Serial");
                    String videoCoverUrl = data.optString("videoCoverUrl");
                    boolean prevue = data.optBoolean("prevue");
                    long pStartTime = data.optLong("pStartTime");
                    long pRemainTime = data.optLong("pRemainTime");
                    // Missing numbers arrive as 0 and missing booleans as false, so the play
                    // screen receives every parameter in every case.
                    videoUrl = videoUrl + "&squareid=" + squareId + "&soundtype=" + soundType + "&cameraname=" + cameraName +
                            "&md5Serial=" + md5Serial + "&videoCoverUrl=" + videoCoverUrl +
                            "&prevue=" + prevue + "&pStartTime=" + pStartTime + "&pRemainTime=" + pRemainTime;
                    ActivityUtil.gotoSquareRealPlayActivity(context, videoUrl);

                }
            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_SHARE.equals(func)) { // 分享
            if (data != null) {
                // No answer is sent here; the bridge and callback id are kept so the share result
                // can reach the page later through webCallBack.
                webCallBridge = bridge;
                mBackCallId = cbId;
                Intent intent = new Intent(context, ShareActivity.class);
                // ShareActivity receives the function name and the payload as a JSON string, which
                // lets it tell share and shareTo apart.
                intent.putExtra("function", func);
                intent.putExtra("param", data.toString());
                context.startActivity(intent);
                if (context instanceof Activity) {
                    ((Activity)context).overridePendingTransition(R.anim.fade_up,
                            R.anim.alpha_fake_fade);
                }
            }

        } else if (FUNC_OPEN_PAGE.equals(func)) { // 打开新界面
            if (data != null) {
                String url = data.optString("url");
                int type = data.optInt("type");

                // A link counts as the mall home only when its host equals the store URL's host
                // (ignoring case) and its path is empty, '/', '/default/index' or
                // '/default/index.html'; a store link with path '/default/list' opens as an
                // ordinary page.
                Uri uri = Uri.parse(url);
                String path = uri.getPath();
                if (Uri.parse(UrlManager.getInstance().getUrl(UrlManager.URL_STORE))
                        .getHost().equalsIgnoreCase(uri.getHost()) &&
                        ("".equals(path) || "/".equals(path) ||
                                "/default/index".equals(path) ||
                                "/default/index.html".equals(path))) {// 回商城首页
                    LocalInfo.getInstance().setShowMallHomePage(true);
                    WebUtil.openMallTabActivity(context, true);
                    HermesEventBus.getDefault().post(new GoToMallHomePageEvent(data));
                    // Returns straight away, so the response callback at the end of this branch is
                    // not reached for a mall-home link.
                    return true;
                } else {

                    // type 0, which is also the value of a missing key, loads the URL in the
                    // current WebView; any other value opens CommonWebActivity with back
                    // navigation on.
                    if (type == 0) { // 同媒介打开
                        bridge.getWebView().loadUrl(url);

                    } else { // 新开界面
                        Intent intent = new Intent(context, CommonWebActivity.class);
                        intent.putExtra(".EXTRA_URL", url);
                        intent.putExtra("com.videogo.EXTRA_WEBVIEW_GOBACK", true);
                        context.startActivity(intent);
                    }
                }

            }
            bridge.callResponseCallback(cbId, 0);

        }else if (FUNC_SHARE_TO.equals(func)) { // 分享
            if (data != null) {
                // Unlike share, shareTo both stores the bridge for webCallBack and answers code 0
                // at once below.
                webCallBridge = bridge;
                mBackCallId = cbId;
                String type = data.optString("type");
                Intent intent = new Intent(context,ShareActivity.class);
                if(SHARE_TYPE_SCREENSHOT.equals(type)){
                    // If the capture or the save fails, the share still goes ahead, only without
                    // imageUrl.
                    Bitmap capBitmap = captureWebView(bridge.getWebView());
                    if (capBitmap != null) {
                        try {
                            // Passed as a saved file, as a whole page's bytes are too big for an Intent.
                            String path = ImageUtil.getPicturePath("share_screenshot.png");
                            if (BitmapUtil.saveBitmapToFile(capBitmap, path, Bitmap.CompressFormat.PNG)) {
                                // put writes into the page's own payload object, so imageUrl
                                // becomes part of the param string built below.
                                data.put("imageUrl", Uri.fromFile(new File(path)).toString());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                intent.putExtra("function", func);
                intent.putExtra("param", data.toString());
                context.startActivity(intent);
            }
            bridge.callResponseCallback(cbId, 0);

        }  else if (FUNC_OPEN_IN_BROWSER.equals(func)) { // 用浏览器打开
            if (data != null) {
                String url = data.optString("url");

                // Hands the URL to an external activity through ACTION_VIEW instead of loading it
                // in this WebView.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                context.startActivity(intent);
            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_COPY_LINK.equals(func)) { // 复制链接
            if (data != null) {
                // optString gives an empty string when url is missing, and the success toast still
                // shows.
                String link = data.optString("url");
                CommonUtils.copyText(link);
                CommonUtils.showToast(context, R.string.copy_success);
            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_CLOSE_PAGE.equals(func)) { // 关闭当前界面
            // Only an Activity host is closed. For page 'mall' or 'cart' (ignoring case), the mall
            // tab is opened first with no transition animation and a GoToMallHomePageEvent is
            // posted, then this screen finishes.
            if(context instanceof Activity){
                if (data != null) {
                    String page = data.optString("page");
                    if(page != null) {
                        // 跳转到商城tab/购物车tab
                        if (page.equalsIgnoreCase("mall")
                                || page.equalsIgnoreCase("cart")) {
                            LocalInfo.getInstance().setShowMallHomePage(true);
                            WebUtil.openMallTabActivity(context, true);
                            ((Activity) context).overridePendingTransition(0, 0);
                            HermesEventBus.getDefault().post(new GoToMallHomePageEvent(data));
                        }
                    }
                }

                ((Activity)context).finish();
            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_GET_LOCATION.equals(func)) { // 获取当前位置
            // Uses the location cached by MapService if there is one; otherwise it starts a new
            // request, which needs an Activity host, and answers later from the listener.
            HikLocation hikLocation = MapService.getHikLocation();
            if (hikLocation == null) {
                if (context instanceof Activity) {
                    HikLocationClient mHikLocationClient = new HikLocationClient(context);
                    mHikLocationClient.registerLocationListener(new HikLocationListener() {
                        @Override
                        public void onReceiveLocation(HikLocation location) {
                            // A non-null location with return code 0 is sent as lon and lat;
                            // anything else answers code 2 with no message.
                            if (location != null && location.getReturnCode() == 0) {
                                respondLocation(bridge, cbId, location);
                            } else {
                                bridge.callResponseCallback(cbId, 2, null);
                            }
                        }
                    });
                    mHikLocationClient.startRequestLocation((Activity)context, true, true, false);
                }

            } else {
                respondLocation(bridge, cbId, hikLocation);
            }

        }else if (FUNC_GET_NETWORK.equals(func)){  // 获取网络状态

            ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService
                    (Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            // With no active network, getActiveNetworkInfo returns null and the page gets 'no'.
            // Mobile and Wi-Fi map to their names and any other type, such as ethernet, maps to
            // 'other'. The answer is code 0 with data like {"type":"wifi"}.
            String netType = "no";
            if(networkInfo!=null){
                switch (networkInfo.getType()){
                    case ConnectivityManager.TYPE_MOBILE:
                        netType = "mobile";
                        break;
                    case ConnectivityManager.TYPE_WIFI:
                        netType = "wifi";
                        break;
                    default:
                        netType = "other";
                }
            }

            JSONObject dataObj = new JSONObject();
            try {
                dataObj.put("type",netType);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            bridge.callResponseCallback(cbId,0,null,dataObj);

        } else if (FUNC_LOGIN.equals(func)) { // native 登录
            // Acts as a toggle: a logged-in user is sent to logout and a logged-out one to login.
            // Both need an Activity host, yet code 0 is returned either way.
            if (context instanceof Activity) {
                boolean isLogin = LocalInfo.getInstance().getIsLogin();

                if (isLogin) { // 退出登录
                    XRouter.getRouter().create(UserNavigator.class).toLogoutActivity();

                } else { // 去登录
                    ActivityUtil.goToLogin((Activity)context, true, "");
                }

            }
            bridge.callResponseCallback(cbId, 0);

        } else if (FUNC_PAY.equals(func)) { // 支付
            if(data != null) {
                String payType = data.optString("type"); // 支付方式
                String orderData = data.optString("content"); // 订单数据
                String ext = data.optString("ext"); // 额外数据
                // session_id and payment_id from the ext JSON string go into static fields on
                // Utils; an empty or unparsable ext resets both to empty strings instead of
                // leaving the last order's values.
                if (!TextUtils.isEmpty(ext)) {
                    try {
                        JSONObject jsonObject = new JSONObject(ext);
                        Utils.session_id = jsonObject.optString("session_id");
                        Utils.payment_id = jsonObject.optString("payment_id");
                    } catch (JSONException e) {
                        e.printStackTrace();
                        Utils.session_id = "";
                        Utils.payment_id = "";
                    }

                } else {
                    Utils.session_id = "";
                    Utils.payment_id = "";
                }
                // Any payType other than 'wxpay', including a missing or unknown one, falls back
                // to ALIPAY.
                OAuthType type = OAuthType.ALIPAY;
                if ("wxpay".equals(payType)) {
                    type = OAuthType.WECHAT;
                } else if ("alipay".equals(payType)) {
                    type = OAuthType.ALIPAY;
                }
                if (type == OAuthType.WECHAT) {
                    HikStat.onEvent(context, HikAction.ACTION_cloud_buy_wechat);
                    // The chosen service is stored in openService, which loadOnActivityResult
                    // relies on to pass activity results to it.
                    openService = XRouter.getRouter().create(OpenNavigator.class).getWXService();
                    openService.setContext(context);
                } else {
                    HikStat.onEvent(context, HikAction.ACTION_cloud_buy_Alipay);
                    openService = XRouter.getRouter().create(OpenNavigator.class).getAlipayService();
                    openService.setContext(context);
                }

                // This call is answered only when OpenService reports completion: code 0 on
                // success, otherwise 3 with the fail reason. A missing payload gets no answer.
                openService.pay(orderData, new OpenService.OnPayListener() {
                    @Override
                    public void onComplete(boolean success, String failReason, int status) {
                        int code = success ? 0 : 3;
                        bridge.callResponseCallback(cbId, code, failReason);
                    }
                });
            }

        } else if (FUNC_BEFORE_LEAVE.equals(func)) { // 商城页面，离开前的回调
            // Loads the order page only for a non-empty url, but answers code 0 with no message or
            // data in every case.
            if (data != null && context instanceof IWebControl) {
                IWebControl webControl = (IWebControl)context;
                String url = (String)data.opt("url");
                if (!TextUtils.isEmpty(url)) {
                    webControl.loadOrderPage(url);
                }
            }
            bridge.callResponseCallback(cbId, 0, null, null);

        }else if(FUNC_ANALYZE_QR_CODE.equals(func)){ // 二维码扫描

            // No answer is sent here; the page is answered only when callBackScanresult later runs
            // with scanned text.
            scanBridge = bridge;
            scanCallId = cbId;
            if(context instanceof Activity){
                ActivityUtil.goToCaptureActivity((Activity)context,2);
            }

        }else if("popViewController".equals(func)){
            // These two names post events through HermesEventBus, to close the capture screen or
            // to show a toast with msg, and answer 0 at once.
            HermesEventBus.getDefault().post(new CloseCaptureActivityEvent());
            bridge.callResponseCallback(cbId,0);

        }else if("showAutoHiddenAttention".equals(func)){
            if (data != null) {
                String msg = data.optString("msg");
                CaptureToastEvent toastEvent = new CaptureToastEvent(msg);
                HermesEventBus.getDefault().post(toastEvent);
            }
            bridge.callResponseCallback(cbId,0);

        }else if("popToHomePage".equals(func)){
            ActivityUtil.goToMainTab(context,true);
            bridge.callResponseCallback(cbId,0);

        }else if("jsBridgeGoBack".equals(func)){
            // The callback id goes to the IWebControl host and no answer is sent here.
            if (context instanceof IWebControl) {
                IWebControl webControl = (IWebControl) context;
                webControl.setCallbackId(cbId);
            }

        }else if("downloadImage".equals(func)){  // 保存图片
            if(data !=null){
                String url = data.optString("url");
                if(!TextUtils.isEmpty(url)){

                    // Saves the image off the main thread using the url and the file name
                    // 'downloadImage' plus the URL's hashCode, so one URL always gives one name;
                    // e.g. hash -12345 gives 'downloadImage-12345'. The task's Integer result is
                    // sent back unchanged as the response code.
                    new HikAsyncTask<String, Void, Integer>(){
                        @Override
                        public Integer doInBackground(String... strings) {
                            return ImageUtil.saveImageToAlbum(strings[0],strings[1]);
                        }

                        @Override
                        public void onPostExecute(Integer result) {
                            super.onPostExecute(result);
                            bridge.callResponseCallback(cbId,result.intValue(),null);
                        }
                    }.execute(url,"downloadImage"+ url.hashCode());

                } else {
                    // A missing payload or an empty url answers -3 without starting the task.
                    bridge.callResponseCallback(cbId,-3,null);
                }
            }else{
                bridge.callResponseCallback(cbId,-3,null);

            }

        } else if ("openFriendShare".equals(func)) {
            if (data != null) {
                // Both fields must be non-empty, and channelNo must be numeric text for
                // Integer.parseInt.
                String shareSerial = data.optString("deviceSerial");
                String channelNoStr = data.optString("channelNo");

                if (!TextUtils.isEmpty(shareSerial) && !TextUtils.isEmpty(channelNoStr)) {
                    XRouter.getRouter().create(ShareNavigator.class).toFriendShareActivity(shareSerial, Integer.parseInt(channelNoStr));
                }
            }
            bridge.callResponseCallback(cbId, 0);
        } else if ("openWishPage".equals(func)) {
            XRouter.getRouter().create(UserNavigator.class).toWishListActivity();
            bridge.callResponseCallback(cbId, 0);
        }
        else {
            // Unknown names return false and send no answer.
            handled = false;
        }

        return handled;
    }

    /**
     * Passes results to the payment service of the last pay call; it does nothing before any pay.
     */
    public void loadOnActivityResult(int requestCode, int resultCode, Intent data){
        if (openService != null) {
            openService.loadOnActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * 回调定位信息
     * @param bridge
     * @param cbId
     * @param location
     */
    public final void respondLocation(WebViewJSBridge bridge, String cbId, HikLocation location) {
        // Answers code 0 with {lon, lat}. put throws only for NaN or infinite values, in which
        // case the partly filled object is still sent.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("lon", location.getLongitude());
            jsonObject.put("lat", location.getLatitude());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        bridge.callResponseCallback(cbId, 0, null, jsonObject);
    }

    /**
     * The bitmap height is the content height in CSS pixels times the zoom scale, rounded; e.g.
     * content height 2000 at scale 1.5 gives 3000, so the whole page is drawn, not only the
     * visible part. Returns null if an exception is thrown, for example when the width or height
     * is 0 and createBitmap rejects it.
     */
    public final Bitmap captureWebView(WebView webView){
        Bitmap back = null;
        try {
            float scale = webView.getScale(); // 页面的缩放因子
            int realheight = (int) (webView.getContentHeight() * scale + 0.5);

            Bitmap screenbmp = Bitmap.createBitmap(webView.getWidth(), realheight, Bitmap.Config.ARGB_8888);
            Canvas can = new Canvas(screenbmp);
            webView.draw(can);
            back = screenbmp;
        }catch (Exception e){
            e.printStackTrace();
        }

        return back;
    }

}
