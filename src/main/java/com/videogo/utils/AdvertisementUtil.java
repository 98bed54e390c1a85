/*
 * Routes an ad click to a React Native screen, an ad web page or an outside app, depending on the
 * form of the ad's redirect URL. It also builds ad request objects filled with screen, device,
 * carrier and network fields. Both onAdClickJump overloads share the same three-way branch and
 * rely on deviceCanHandleIntent to choose between starting a matching activity and showing the
 * loading URL in a web page instead. getCarrier and getConnectionType map the app manager's ISP
 * and net-mode codes to request codes, and createAdvertisementReq repeats these mappings inline
 * with a few differences. showAdTaskIntegral fetches points earned for an ad off the main thread
 * and shows them in a custom toast on the main thread.
 */
package com.videogo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.oblatix.xrouter.XRouter;
import com.videogo.ad.R;
import com.videogo.constant.Config;
import com.videogo.http.bean.AdvertisementReq;
import com.videogo.http.data.AdvertisementRepository;
import com.videogo.http.requestparameter.AdvertisementInfoParameter;
import com.videogo.main.AppManager;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.model.v3.advertisement.TaskComplementInfo;
import com.videogo.privacy.PrivacyMethod;
import com.videogo.util.CommonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.util.LogUtil;
import com.videogo.util.ThreadManager;
import com.videogo.util.Utils;
import com.videogo.util.WebUtil;
import com.videogo.xrouter.navigator.ServiceNavigator;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertisementUtil {
    private static final String TAG = "AdvertisementUtil";

    // RN URL Prefix
    private static final String RN_URL_PREFIX = "RN://";

    public static void onAdClickJump(Context context, Advertisement advertisement) {
        String url = advertisement.getRedirectUrl();
        String loadingUrl = advertisement.getLoadingUrl();
        LogUtil.debugLog(TAG, "URL: " + url);
        if (!TextUtils.isEmpty(url) && url.startsWith(RN_URL_PREFIX)) {
            url = url.substring(RN_URL_PREFIX.length());
            LogUtil.debugLog(TAG, "rn URL: " + url);
            try {
                JSONObject paramsObj = new JSONObject(url);
                XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startReactNaive(paramsObj);
            }catch (JSONException e) {
                LogUtil.debugLog(TAG, "exception ");
                e.printStackTrace();
            }
        } else if(!TextUtils.isEmpty(url) && url.startsWith("http")){
            LogUtil.debugLog(TAG, "URI http : " + Uri.parse(url));
            WebUtil.openAdUrl(context, advertisement);
        } else {
            try {
                LogUtil.debugLog(TAG, "URI : " + Uri.parse(url));
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                // Checking for a resolving activity first keeps startActivity from failing on an
                // unknown scheme; with no match, the loading URL is opened in the common web
                // activity instead. FLAG_ACTIVITY_NEW_TASK is added because the context passed in
                // may not be an Activity.
                if (deviceCanHandleIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    WebUtil.openUrlByCommonWebActivity(context, loadingUrl);
                }
            } catch (Exception e) {
                CommonUtils.showToast(context, context.getResources().getString(R.string.third_app_tip));
                e.printStackTrace();
            }
        }
    }

    /**
     * Routes the same way as the two-argument overload, except that the http branch hands inApp on
     * to WebUtil.openAdUrl and the RN branch skips the extra logging.
     */
    public static void onAdClickJump(Context context, Advertisement advertisement, boolean inApp) {
        String url = advertisement.getRedirectUrl();
        String loadingUrl = advertisement.getLoadingUrl();
        LogUtil.debugLog(TAG, "URL loading: " + url);
        if (!TextUtils.isEmpty(url) && url.startsWith(RN_URL_PREFIX)) {
            url = url.substring(RN_URL_PREFIX.length());
            try {
                JSONObject paramsObj = new JSONObject(url);
                XRouter.getRouter().create(ServiceNavigator.class).getReactNativeProvider().startReactNaive(paramsObj);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else if (!TextUtils.isEmpty(url) && url.startsWith("http")) {
            WebUtil.openAdUrl(context, advertisement, inApp);
        } else {
            try {
                LogUtil.debugLog(TAG, "URI 0321 : " + Uri.parse(url) +" scheme: " + Uri.parse(url).getScheme());
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                if (deviceCanHandleIntent(context, intent)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                } else {
                    WebUtil.openUrlByCommonWebActivity(context, loadingUrl);
                }
            } catch (Exception e) {
                CommonUtils.showToast(context, context.getResources().getString(R.string.third_app_tip));
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns true when the package manager lists at least one activity for the intent. An
     * exception during the query counts as no handler, so callers take the web fallback instead of
     * crashing.
     */
    public static boolean deviceCanHandleIntent(Context context, Intent intent) {
        try {
            PackageManager pm = context.getPackageManager();
            List<ResolveInfo> activities = PrivacyMethod.queryIntentActivities(pm, intent, 0);
            return !activities.isEmpty();
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * ISP types 0 to 4 map to the same numbers; every other type falls through to 5. For example,
     * type 7 gives 5.
     */
    public static int getCarrier(){
        int carrier = 5;
        int type = AppManager.getInstance().getISPType();
        switch (type){
            case 0:
                carrier = 0;
                break;
            case 1:
                carrier = 1;
                break;
            case 2:
                carrier = 2;
                break;
            case 3:
                carrier = 3;
                break;
            case 4:
                carrier = 4;
                break;
        }

        return carrier;
    }

    /**
     * Net mode 13 maps to 0, 10 to 1 and 11 to 2; any other mode keeps 3. For example, mode 12
     * gives 3, the same value createAdvertisementReq sets explicitly for 12.
     */
    public static int getConnectionType(){
        int type = 3;
        int netModel = AppManager.getInstance().getNetMode();
        switch (netModel){
            case 10:
                type = 1;
                break;
            case 11:
                type = 2;
                break;
            case 13:
                type = 0;
                break;
        }
        return type;
    }

    public void getAdvertisement(Context context, AdvertisementInfoParameter parameter) {
        AdvertisementRepository.getAdvertisement(AdvertisementInfoParameter.getInstance(0,1)).rxRemote();
    }

    // 返回 wlan0 网卡的 MAC 地址，取不到时返回空字符串
    public static String getMacAddress() {
        try {
            List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface intf : interfaces) {
                if (intf == null || TextUtils.isEmpty(intf.getName())) {
                    continue;
                }

                // Only the interface named wlan0 is read, in any letter case. Other interfaces,
                // and a wlan0 with a null or empty address, leave the loop to end with the empty
                // string.
                if ("wlan0".equalsIgnoreCase(intf.getName())) {
                    byte[] mac = PrivacyMethod.getHardwareAddress(intf);
                    if (mac != null && mac.length > 0) {
                        StringBuilder buf = new StringBuilder();
                        // Each byte becomes two uppercase hex digits and a colon, and a negative
                        // byte prints as unsigned: -1 becomes "FF". The trailing colon is removed
                        // next, so bytes {0x0A, -1} give "0A:FF".
                        for (byte aMac : mac) buf.append(String.format("%02X:", aMac));
                        if (buf.length() > 0) buf.deleteCharAt(buf.length() - 1);
                        return buf.toString();
                    }
                }
            }
        } catch (Throwable e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * w and h are always 0. tp and brd both take the hardware name, and sn and myFeatureCode both
     * take the hardware code. tm is 1 only when Config.LOGGING is on.
     */
    public static AdvertisementReq createAdvertisementReq(int adType, int pt){
        LocalInfo instance = LocalInfo.getInstance();
        AdvertisementReq advertisementReq = new AdvertisementReq();
        advertisementReq.w = 0;
        advertisementReq.h = 0;
        advertisementReq.adType = adType;
        advertisementReq.sh = instance.getScreenHeight();
        advertisementReq.sw = instance.getScreenWidth();
        advertisementReq.pt = pt;
        advertisementReq.tp = instance.getHardwareName();
        advertisementReq.brd = instance.getHardwareName();
        advertisementReq.androidId = PrivacyMethod.getString(instance.getContext().getContentResolver(),
                Settings.Secure.ANDROID_ID);
        advertisementReq.language = Utils.getCurrentLangName();
        advertisementReq.mac = Utils.getWifiMac();
        advertisementReq.sn = LocalInfo.getInstance().getHardwareCode();
        advertisementReq.myFeatureCode = instance.getHardwareCode();
        if(Config.LOGGING){
            advertisementReq.tm = 1;
        }else{
            advertisementReq.tm = 0;
        }

        // Carrier values match getCarrier, including 5 for unknown types. nop starts empty and
        // stays empty for ISP type 3 and for unknown types, while types 0 and 4 share one nop
        // value. For example, type 1 sets nop "46001" and carrier 1.
        int carrier = 5;
        int ispType = AppManager.getInstance().getISPType();
        advertisementReq.nop = "";
        switch (ispType){
            case 2:
                advertisementReq.nop = "46000";
                carrier = 2;
                break;
            case 1:
                advertisementReq.nop = "46001";
                carrier = 1;
                break;
            case 0:
                advertisementReq.nop = "46003";
                carrier = 0;
                break;
            case 3:
                carrier = 3;
                break;
            case 4:
                advertisementReq.nop = "46003";
                carrier = 4;
                break;
        }
        advertisementReq.carrier = carrier;

        // 未知网络类型时不设置 connectionType
        int netModel = AppManager.getInstance().getNetMode();
        // Unlike getConnectionType, mode 12 sets 3 explicitly here, and any other unlisted mode
        // leaves connectionType untouched.
        switch (netModel){
            case 13:
                advertisementReq.connectionType = 0;
                break;
            case 10:
                advertisementReq.connectionType = 1;
                break;
            case 11:
                advertisementReq.connectionType = 2;
                break;
            case 12:
                advertisementReq.connectionType = 3;
                break;
        }
        return advertisementReq;
    }
    /**
     * Ad types 1 and 9 return before any request is made. Otherwise the points request runs on the
     * long thread pool and its result is delivered on the main thread, where the inflate and toast
     * must run. The activity stays referenced by the observer until the request ends.
     */
    public static void showAdTaskIntegral(final Activity activity, Advertisement adInfo) {
        LogUtil.d("AdvertisementUtil", "getAdType "+adInfo.getAdType());
        if (adInfo.getAdType() == 1 || adInfo.getAdType() == 9) {
            return;
        }
        AdvertisementRepository.getAdTaskComplementIntegral(adInfo.getAdId()).rxRemote()

                .subscribeOn(Schedulers.from(ThreadManager.getLongPool().getThreadPool()))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TaskComplementInfo>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(TaskComplementInfo value) {
                        LogUtil.d("AdvertisementUtil", "showAdTaskIntegral");
                        // A null result, a null task name or zero points shows nothing. For
                        // example, task name "Sign" with 5 points shows "Sign 积分+5".
                        if (null == value || null == value.taskName || 0 == value.taskIntegral) {
                            return;
                        }
                        final View view = LayoutInflater.from(activity).inflate(R.layout.toast_imgview_layout, null);
                        TextView toastTv = view.findViewById(R.id.toast_tv);
                        toastTv.setText(value.taskName + " 积分+" + value.taskIntegral);
                        CommonUtils.showToast(activity, view, Toast.LENGTH_LONG);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


}
