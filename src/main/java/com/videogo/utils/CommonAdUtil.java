/*
 * Fires ad tracking requests as asynchronous GETs through one shared OkHttpClient. These are
 * impression ("visible") and click URLs, taken from an Advertisement or passed in directly. Before
 * sending, fillUserId writes the current user id into the first URL of each array. Click URLs for
 * certain ad types first get touch coordinates, view size, a timestamp or a base64 JSON suffix
 * filled in. Responses are only logged and closed, so nothing is reported back to callers.
 * reportedAdSdkData separately reports SDK render results on the long thread pool.
 */
package com.videogo.utils;

import android.graphics.Point;
import android.graphics.Rect;
import android.text.TextUtils;

import com.videogo.exception.VideoGoNetSDKException;
import com.videogo.http.core.client.EzvizHttpClient;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementClickPoint;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;

import java.io.IOException;
import java.util.Collection;
import java.util.Map;
import java.util.Set;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * 广告上报工具类
 */
public class CommonAdUtil {
    private static final String TAG = "AdUtil";

    /**
     * One client serves all tracking calls so they share its connection pool. The field is public
     * and not final, and sendAdRequest recreates the client if it has been set to null.
     */
    public static OkHttpClient httpClient = new OkHttpClient();

    /**
     * A null URL is dropped. A URL that OkHttp cannot parse makes the builder throw, which is
     * printed, and the request is skipped. Because the call is enqueued, this returns at once and
     * the result arrives on an OkHttp thread.
     */
    public static void sendAdRequest(EzvizHttpClient mOblatixHttpClient, String url) {
        if (url == null) {
            return;
        }

        Request request = null;
        try {
            request = new Request.Builder()
                    .addHeader("Content-Type", "application/json; charset=utf-8")
                    .addHeader("User-Agent", LocalInfo.getInstance().getUserAgent())
                    .url(url).build();
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        if (httpClient == null) {
            httpClient = new OkHttpClient();
        }
        httpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(@NotNull Call call, @NotNull IOException e) {
                //加个打印 看看请求的什么
                LogUtil.debugLog("AdVisibleOrClickRequestFail", e.getMessage());
            }

            @Override
            public void onResponse(@NotNull Call call, @NotNull Response response) throws IOException {
                //加个打印 看看请求的什么
                LogUtil.debugLog("AdVisibleOrClickRequestResult", response.toString());
                // Closing the response releases its body and returns the connection to the pool;
                // without it, each tracking hit would hold a connection open.
                response.close();
            }
        });
    }

    /**
     * Sends every URL in every entry. fillUserId edits each array in place, so after this call the
     * map's first URLs already carry the user id.
     */
    public static void onAdVisible(Map<String, String[]> adVisibleUrls) {
        if (adVisibleUrls == null) {
            return;
        }
        Set<String> keySet = adVisibleUrls.keySet();
        for (String key : keySet) {
            String[] urls = adVisibleUrls.get(key);
            fillUserId(urls);
            for (String url : urls) {
                sendAdRequest(EzvizHttpClient.getInstance(), url);
            }
        }
    }

    /**
     * A nonempty adl URL is sent first, then every URL in each es array. Null arrays are skipped,
     * while a null entry inside an array still reaches sendAdRequest, which drops it.
     */
    public static void onAdVisible(Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }

        int adType = advertisement.getAdType();
        LogUtil.debugLog(TAG, "Visible");
        EzvizHttpClient mOblatixHttpClient = EzvizHttpClient.getInstance();
        String adl = advertisement.getAdl();
        // 请求地址不为空
        if (!TextUtils.isEmpty(adl)) {
            sendAdRequest(mOblatixHttpClient, adl);
        }

        Map<String, String[]> adVisibleUrls = advertisement.getEs();
        if (adVisibleUrls == null) {
            return;
        }

        // 获取配置地址
        Collection<String[]> values = adVisibleUrls.values();
        for (String[] urls : values) {
            if (urls == null) {
                continue;
            }

            fillUserId(urls);

            for (String url : urls) {
                // For ad type 4, each TIMESTAMP placeholder becomes Unix seconds. For example,
                // 12345678 ms becomes "12345".
                if (adType == 4 && !TextUtils.isEmpty(url)) {
                    // &t=TIMESTAMP& 替换为 &t=时间戳&
                    url = url.replace("TIMESTAMP", String.valueOf(System.currentTimeMillis() / 1000));
                }
                sendAdRequest(mOblatixHttpClient, url);
            }
        }
    }


    /**
     * Runs on the long thread pool, so the remote call does not run on the caller's thread. Only a
     * nonempty, all-digit channel becomes the market id: "123" gives 123, while "abc" or "" gives
     * 0.
     */
    public static void reportedAdSdkData(int renderSdk, int renderState, String marketChannel) {
        ThreadManager.getLongPool().getThreadPool().execute(new Runnable() {
            @Override
            public void run() {
                try {
                    int marketId;
                    if (!TextUtils.isEmpty(marketChannel) && TextUtils.isDigitsOnly(marketChannel)) {
                        marketId = Integer.valueOf(marketChannel);
                    } else {
                        marketId = 0;
                    }
                    AdvertisementRepository.reportedAdSdkData(renderSdk, renderState, marketId).remote();

                } catch (VideoGoNetSDKException e) {
                    e.printStackTrace();
                }

            }
        });
    }

    /**
     * Fills the user id into the ec URLs and sends each of them as is.
     */
    public static void onAdClick(Advertisement advertisement) {
        if (advertisement == null) {
            return;
        }

        String[] urls = advertisement.getEc();
        if (urls == null) {
            return;
        }

        fillUserId(urls);

        for (String url : urls) {
            sendAdRequest(EzvizHttpClient.getInstance(), url);
        }
    }

    /**
     * 将第一个地址中的 &userId=& 替换为当前用户id
     */
    public static void fillUserId(String[] urls) {
        if (urls == null) {
            return;
        }
        // Only urls[0] is rewritten, and only an exact "&userId=&" matches. For example,
        // "a?x=1&userId=&y=2" with user id 42 becomes "a?x=1&userId=42&y=2". A null user id writes
        // an empty value, and an empty array or an empty first URL is left alone.
        String url = urls.length > 0 ? urls[0] : "";
        if (!TextUtils.isEmpty(url)) {
            urls[0] = url.replace("&userId=&", "&userId=" + (GlobalVariable.USER_ID.get() != null ? GlobalVariable.USER_ID.get() : "") + "&");
        }
    }

    /**
     * Type 17 goes through getYuanHuiAdEc, type 5 through getQTTAdEc, and types 13 and 14 through
     * getInmobiEc; each type matches at most one of these checks. Click URLs of other types are
     * sent unchanged.
     */
    public static void onAdClick(Advertisement advertisement, AdvertisementClickPoint clickPoint) {
        if (advertisement == null) {
            return;
        }

        String[] urls = advertisement.getEc();
        if (urls == null) {
            return;
        }

        fillUserId(urls);

        for (String url : urls) {
            if (advertisement.getAdType() == 17) {
                url = getYuanHuiAdEc(clickPoint, url);
            }
            if (advertisement.getAdType() == 5) {
                url = getQTTAdEc(clickPoint, url);
            }
            if (advertisement.getAdType() == 13 || advertisement.getAdType() == 14) {
                url = getInmobiEc(clickPoint, url);
            }
            sendAdRequest(EzvizHttpClient.getInstance(), url);
        }
    }

    /**
     * 替换 ec 参数中的触点占位符和时间戳
     */
    @Nullable
    public static String getYuanHuiAdEc(AdvertisementClickPoint clickPoint, String ec) {
        // An empty or null ec is returned as is. A missing click point, point or rect puts -999 in
        // the matching placeholder. The down and up placeholders both take the same single point,
        // so "x=__DOWN_X__&u=__UP_X__" with point (120, 40) becomes "x=120&u=120". __TIMESTAMP__
        // is filled in milliseconds, unlike the seconds used in onAdVisible.
        if (!TextUtils.isEmpty(ec)) {
            final int defaultSize = -999;
            Point point = null;
            Rect rect = null;
            if (null != clickPoint) {
                point = clickPoint.getPoint();
                rect = clickPoint.getRect();
            }
            if (ec.contains("__DOWN_X__")) {
                ec = ec.replace("__DOWN_X__", String.valueOf(null == point ? defaultSize : point.x));
            }
            if (ec.contains("__DOWN_Y__")) {
                ec = ec.replace("__DOWN_Y__", String.valueOf(null == point ? defaultSize : point.y));
            }

            if (ec.contains("__UP_X__")) {
                ec = ec.replace("__UP_X__", String.valueOf(null == point ? defaultSize : point.x));
            }
            if (ec.contains("__UP_Y__")) {
                ec = ec.replace("__UP_Y__", String.valueOf(null == point ? defaultSize : point.y));
            }

            if (ec.contains("__WIDTH__")) {
                ec = ec.replace("__WIDTH__", String.valueOf(null == rect ? defaultSize : rect.width()));
            }
            if (ec.contains("__HEIGHT__")) {
                ec = ec.replace("__HEIGHT__", String.valueOf(null == rect ? defaultSize : rect.height()));
            }

            if (ec.contains("__TIMESTAMP__")) {
                ec = ec.replace("__TIMESTAMP__", String.valueOf(System.currentTimeMillis()));
            }
        }

        return ec;
    }

    /**
     * ec参数上  与base64json 补充
     */
    @NotNull
    public static String getQTTAdEc(AdvertisementClickPoint clickPoint, String ec) {
        // Appends ".05", then the click point's base64 JSON. With no click point, only ".05" is
        // added.
        return ec + ".05" + (null == clickPoint ? "" : clickPoint.toBase64Json());
    }

    /**
     * 替换 ec 参数中的触点占位符
     */
    @Nullable
    public static String getInmobiEc(AdvertisementClickPoint clickPoint, String ec) {
        // Fills the same coordinate and size placeholders as getYuanHuiAdEc but leaves any
        // timestamp placeholder untouched. For example, a rect 300 wide turns __WIDTH__ into
        // "300", and a null rect turns it into "-999".
        if (!TextUtils.isEmpty(ec)) {
            final int defaultSize = -999;
            Point point = null;
            Rect rect = null;
            if (null != clickPoint) {
                point = clickPoint.getPoint();
                rect = clickPoint.getRect();
            }
            if (ec.contains("__DOWN_X__")) {
                ec = ec.replace("__DOWN_X__", String.valueOf(null == point ? defaultSize : point.x));
            }
            if (ec.contains("__DOWN_Y__")) {
                ec = ec.replace("__DOWN_Y__", String.valueOf(null == point ? defaultSize : point.y));
            }

            if (ec.contains("__UP_X__")) {
                ec = ec.replace("__UP_X__", String.valueOf(null == point ? defaultSize : point.x));
            }
            if (ec.contains("__UP_Y__")) {
                ec = ec.replace("__UP_Y__", String.valueOf(null == point ? defaultSize : point.y));
            }

            if (ec.contains("__WIDTH__")) {
                ec = ec.replace("__WIDTH__", String.valueOf(null == rect ? defaultSize : rect.width()));
            }
            if (ec.contains("__HEIGHT__")) {
                ec = ec.replace("__HEIGHT__", String.valueOf(null == rect ? defaultSize : rect.height()));
            }


        }

        return ec;
    }

    /**
     * Sends raw click URLs after filling the user id into the first one.
     */
    public static void onAdClick(String[] adClickUrls) {
        if (adClickUrls == null) {
            return;
        }

        fillUserId(adClickUrls);
        for (String url : adClickUrls) {
            sendAdRequest(EzvizHttpClient.getInstance(), url);
        }
    }

}
