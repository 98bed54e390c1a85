/*
 * A location service registered with the router, letting other modules read the latest known
 * position and start location updates. The state is static: lastLocation lives in memory and is
 * mirrored as JSON in GlobalVariable.LOCATION_CACHE, so getHikLocation can restore it lazily.
 * userAddress remembers the last reported address so reportUserLog sends a log only when it
 * changes. baiduInitialized guards the one-time SDK setup.
 */
package com.videogo.map;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.mapapi.SDKInitializer;
import com.videogo.data.log.LogRepository;
import com.videogo.http.bean.v3.log.UserLog;
import com.videogo.main.AppManager;
import com.videogo.util.GlobalVariable;
import com.videogo.util.JsonUtils;
import com.videogo.util.LocalInfo;
import com.videogo.xrouter.service.LocationService;

import java.util.HashMap;
import java.util.Map;

@Route(path = "/map/LocationService", name = "MapService", extras = 9)
public class MapService implements LocationService {

    public static HikLocation lastLocation;
    public static boolean baiduInitialized = false;
    /**
     * The last address sent by reportUserLog; clearUserAddress resets it so the next address is
     * reported even if it is unchanged.
     */
    public static String userAddress;
    /**
     * The client the last startRequestLocation started, kept so that the next request stops it.
     */
    public HikLocationClient hikLocationClient;

    public static void clearUserAddress() {
        userAddress = null;
    }

    /**
     * 获取最近一次定位信息
     */
    public static HikLocation getHikLocation() {
        // If the cache is empty or the JSON fails to parse, lastLocation stays null and the load
        // is tried again on the next call.
        if (lastLocation == null) {
            // 内存中没有，就从缓存里获取
            String location = GlobalVariable.LOCATION_CACHE.get();
            if (!TextUtils.isEmpty(location)) {
                try {
                    lastLocation = JsonUtils.fromJson(location, HikLocation.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        return lastLocation;
    }

    public static void initBaiduMap(Context context) {
        // The flag is set only after initialize succeeds, so a failed initialization is retried on
        // the next call.
        if (baiduInitialized) {
            return;
        }
        try {
            SDKInitializer.initialize(context);
            baiduInitialized = true;
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public static void reportUserLog(double latitude, double longitude, String address) {
        // 地址未变化时不重复上报
        if (latitude == 0 || longitude == 0 || TextUtils.isEmpty(address) || TextUtils.equals(userAddress, address)) {
            return;
        }
        // Recorded before the asynchronous send, so if the send fails the same address is not sent
        // again.
        userAddress = address;
        UserLog userLog = new UserLog();
        userLog.setLatitude(String.valueOf(latitude));
        userLog.setLongitude(String.valueOf(longitude));
        userLog.setAddress(userAddress);
        LogRepository.reportUserLog(userLog).asyncRemote(null);
    }

    public static void setHikLocation(HikLocation location) {
        if (location != null) {
            lastLocation = location;
            // Persisted so that getHikLocation can recover the fix once the static field is empty
            // again.
            GlobalVariable.LOCATION_CACHE.set(JsonUtils.toJson(location));
        }
    }

    @Override
    public void init(Context context) {
    }

    @Override
    public String getAddress() {
        HikLocation location = getHikLocation();
        if (location != null) {
            return location.getAddress();
        } else {
            // 获取不到定位，就返回运营商所知道的信息
            return AppManager.getInstance().getISPLocation();
        }
    }

    @Override
    public Map getAddressDetail() {
        // Returns an empty map when there is no fix. The "lat" and "lng" entries are boxed
        // doubles.
        Map detail = new HashMap();
        HikLocation location = getHikLocation();
        if (location != null) {
            detail.put("name", location.getAddress());
            detail.put("street", location.getStreet());
            detail.put("subStreet", location.getStreetNumber());
            detail.put("city", location.getCity());
            detail.put("province", location.getProvince());
            detail.put("district", location.getDistrict());
            detail.put("country", location.getCountry());
            detail.put("lat", location.getLatitude());
            detail.put("lng", location.getLongitude());
        }
        return detail;
    }

    @Override
    public Double[] getLocation() {
        // LocalInfo values are used only when no HikLocation exists. In that case userAddress
        // stays null, so the report below is skipped.
        double latitude = LocalInfo.getInstance().getLatitude();
        double longitude = LocalInfo.getInstance().getLongitude();
        String userAddress = null;

        HikLocation location = getHikLocation();
        if (location != null) {
            latitude = location.getLatitude();
            longitude = location.getLongitude();
            userAddress = location.getUserAddress();
        }
        Double[] result = {latitude, longitude};

        // Reading the location has a side effect: it may send a user log if the address changed.
        reportUserLog(latitude, longitude, userAddress);
        return result;
    }

    @Override
    public void startRequestLocation(Activity activity, boolean oneTime, boolean requestPermission, boolean throughLocationPrivacy) {
        // One kept client with no listener, so its fixes only feed the shared cache; starting it
        // again stops its earlier request first.
        if (hikLocationClient == null) {
            hikLocationClient = new HikLocationClient(activity);
        }
        hikLocationClient.startRequestLocation(activity, oneTime, requestPermission, throughLocationPrivacy);
    }
}
