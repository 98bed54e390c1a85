/*
 * Tracks a ride's distance from Baidu location fixes and reports progress to a LogListener.
 * registerGpsListener stores the context and listener, resets the counters, and calls
 * startLocation. startLocation rebuilds the LocationClient with a 3-second interval. On Android O
 * and above, it also runs the client in the foreground with a notification. MyLocationListener
 * receives each fix, measures the straight-line distance from the previous accepted fix, and adds
 * it to totalDistance and a pace value for the listener. The shared state is lastLocation,
 * totalDistance and lastUpdateTime. clrearGpsListener stops the client and clears the previous
 * fix, so the next session starts fresh.
 */
package com.videogo.bluetooth;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.videogo.map.MapService;
import com.videogo.privacy.PrivacyMethod;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class LocationManage {
    public static String TAG = LocationManage.class.getCanonicalName();
    public LocationClient locationClient;

    public static LocationManage instance;
    /**
     * The instance is created on the first call and the same one is returned afterwards.
     */
    public static LocationManage getInstance(){
        if (instance == null){
            instance = new LocationManage();
        }
        return instance;
    }



    /**
     * Prints the distance between two fixed points, as a quick check of getDistance.
     */
    public static void main(String[] args) {
        double distance = getDistance(108.9, 34.1, 115.464806, 38.873891);
        System.out.println("经纬度结果:" + distance);
    }

    /**
     * 根据经纬度计算两点直线距离
     *
     * @return 单位米
     */
    public static double getDistance(double x1, double y1, double x2, double y2) {
        // x is longitude and y is latitude, in degrees, which matches the call in
        // onReceiveLocation. R is the WGS-84 equatorial radius in metres.
        final double R = 6378137;
        double radLat1 = toRadians(y1);
        double radLat2 = toRadians(y2);
        double a = radLat1 - radLat2;
        double b = toRadians(x1) - toRadians(x2);
        // This is the haversine central angle. For two points on the same meridian 0.001 degrees
        // apart, a is about 1.745e-5 rad, so s times R comes to about 111.32 m.
        double s = 2 * Math.asin(Math.sqrt(Math.pow(Math.sin(a / 2), 2) + Math.cos(radLat1) * Math.cos(radLat2)
                * Math.pow(Math.sin(b / 2), 2)));
        s = s * R;
        // Rounds to four decimal places. For example, 1234.56789 becomes 12345678.9, which rounds
        // to 12345679, which gives 1234.5679.
        s = Math.round(s * 10000) / 10000.0;
        return s;
    }

    /**
     * 转化为弧度(rad)
     */
    public static double toRadians(double degrees) {
        // For example, 180 degrees gives π.
        return degrees * Math.PI / 180;
    }


    /**
     * The class is non-static, so each callback reads and updates the fields of the LocationManage
     * that created it.
     */
    public class MyLocationListener extends BDAbstractLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
                //此处的BDLocation为定位结果信息类，通过它的各种get方法可获取定位相关的全部结果
                //以下只列举部分获取经纬度相关（常用）的结果信息
            if (location == null) {
                // A null fix is ignored and leaves the previous fix and the counters unchanged.
                return;
            }
            Log.d(TAG, "onReceiveLocation == > :" + location.getLocType());
                getLogListener(LocationManage.this).log("onReceiveLocation:"+location.getLocType());

                int errorCode = location.getLocType();
                // Only GPS, network, offline and code-65 results count as usable fixes. Any other
                // type is logged and then dropped without becoming the reference point.
                if (errorCode == BDLocation.TypeGpsLocation
                        || errorCode == BDLocation.TypeNetWorkLocation
                        || errorCode == BDLocation.TypeOffLineLocation
                        || errorCode == 65 ) {
                //获取纬度信息
                double latitude = location.getLatitude();
                //获取经度信息
                double longitude = location.getLongitude();
                //获取定位精度，默认值为0.0f
                float radius = location.getRadius();
                //获取经纬度坐标类型，以LocationClientOption中设置过的坐标类型为准
                String coorType = location.getCoorType();

                Log.d(TAG, "onReceiveLocation == > latitude :" + latitude + " ;longitude : " + longitude + " ;radius : " + radius + " ;coorType : "
                        + coorType + " ;errorCode : " + errorCode);

                getLogListener(LocationManage.this).log(getTimeText() + ":or == > l:" + latitude + " ;lo: " + longitude + " ;ec : "
                        + errorCode);
                // The first accepted fix has no predecessor, so no distance is measured. It only
                // becomes the reference for the next fix.
                if (getLastBdLocation(LocationManage.this) != null) {
                    double distance = getDistance(getLastBdLocation(LocationManage.this).getLongitude(), getLastBdLocation(LocationManage.this).getLatitude(),
                            location.getLongitude(), location.getLatitude());
                    Log.e(TAG, "onLocationChanged: " + distance);
                    // A zero distance, meaning the same point after rounding, skips the counters,
                    // so lastUpdateTime keeps measuring from the earlier step.
                    if (getLogListener(LocationManage.this) != null && distance > 0) {
                        // totalDistance is an int, so the compound assignment casts the sum back
                        // to int each time. For example, 10 + 2.7 stores 12.
                        totalDistance += distance;
                        double second = (System.currentTimeMillis() - lastUpdateTime) * 1.0 / 1000;
                        double speed = distance * 1f / second;
                        // speed is in metres per second, and 1000 / speed is the number of seconds
                        // needed per kilometre. For example, 15 m over 3 s gives 5 m/s and 200.
                        double speedInKm = 1.0 * 1000 / speed;
                        // Resetting the time after each counted step makes the next speed use only
                        // the time since this step.
                        lastUpdateTime = System.currentTimeMillis();
                        getLogListener(LocationManage.this).onDistanceChanged(totalDistance, speedInKm);
                        getLogListener(LocationManage.this).log("---->onLocationChanged: " + totalDistance + "," + (float) speedInKm);
                    }
                }
                // Every accepted fix becomes the new reference, including one that moved zero
                // metres.
                setLastLocation(LocationManage.this, location);
                // Registration resets lastUpdateTime to 0, so the first accepted fix starts the
                // clock for the first measured interval.
                if (lastUpdateTime <= 0) {
                    lastUpdateTime = System.currentTimeMillis();
                }
            }
        }
    }

    /**
     * 清理GPS监听
     *
     * @param context
     */
    @SuppressLint("MissingPermission")
    public void clrearGpsListener(Context context) {
        if (locationManager != null) {
            locationManager.removeUpdates(gpsListener);
        }
        if(locationClient != null){
            // The client leaves foreground mode and stops. Clearing lastLocation stops a later
            // session from measuring its first fix against this session's last one.
            locationClient.disableLocInForeground(true);
            locationClient.stop();
            lastLocation = null;
        }
    }

    /**
     * 获取快速获取一次位置信息, 先取GPS信息, 如果没有再取网络位置信息.
     *
     * @param context
     * @return
     */
    @SuppressLint("MissingPermission")
    public Location getLastLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        // GPS is tried first, then the network provider. The result is null when neither has a
        // known location.
        Location location = PrivacyMethod.getLastKnownLocation(locationManager, LocationManager.GPS_PROVIDER);
        if (location == null) {
            location = PrivacyMethod.getLastKnownLocation(locationManager, LocationManager.NETWORK_PROVIDER);
        }
        return location;
    }

    /**
     * log receives text lines. onDistanceChanged receives the running total in metres and the
     * seconds-per-kilometre pace.
     */
    public interface LogListener {
        void log(String str);
        void onDistanceChanged(double m,double speedInKm);
    }
    public LogListener logListener;
    public LocationManager locationManager;
    public Context context;
    public NotificationUtils mUtils;
    public Notification notification;
    /**
     * Whole metres accumulated since the last registerGpsListener call.
     */
    public int totalDistance = 0;
    /**
     * Milliseconds of the last counted step. A value of 0 means no accepted fix has set it yet.
     */
    public long lastUpdateTime = 0;
    /**
     * 注册GPS定位监听
     *
     * @param context
     */
    @SuppressLint("MissingPermission")
    public void registerGpsListener(Context context,LogListener logListener ) {
        Log.i(TAG, "registerGpsListener() start");
        // The context must be stored before startLocation, which passes it to the map setup and
        // the new LocationClient.
        this.context = context;
        this.logListener = logListener;
        totalDistance = 0;
        lastUpdateTime = 0;
            startLocation();

        // On O and above, a channel notification is built, and the client uses it below to run in
        // the foreground with id 1.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            mUtils= new NotificationUtils(context);
            final String NOTIFICATION_TITLE ="手环骑行功能";
            final String NOTIFICATION_TEXT = "正在后台定位";
            notification = mUtils.getAndroidChannelNotification(NOTIFICATION_TITLE,NOTIFICATION_TEXT).build();
        }
        if(notification != null){
            // This replaces the notification's defaults with sound only.
            notification.defaults = Notification.DEFAULT_SOUND;
            locationClient.enableLocInForeground(1, notification);
        }

        Log.i(TAG, "registerGpsListener() end");
    }

    public static String getCurrentTime() {
        SimpleDateFormat format = new SimpleDateFormat("HH:mm:ss", Locale.getDefault());
        return format.format(new Date());
    }

    public static String getTimeText() {
        return getCurrentTime();
    }

    /**
     * This framework listener only logs, so its updates never reach the distance totals.
     */
    public LocationListener gpsListener = new LocationListener() {

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.d(TAG, "Provider onStatusChanged");
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.d(TAG, "Provider now is enabled..");
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.d(TAG, "Provider now is disabled..");
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.d(TAG, "Provider " + "onLocationChanged" + " ==" + " > latitude :" + location.getLatitude() + " ;longitude : "
                    + location.getLongitude() + " ;time : ");
        }
    };

    public final void startLocation() {
        MapService.initBaiduMap(context);
        // Clearing first stops and drops any earlier client, so calling registerGpsListener again
        // does not leave two clients delivering fixes.
        clrearGpsListener(context);
        locationClient = new LocationClient(context);
        MyLocationListener myLocationListener = new MyLocationListener();
        //注册监听函数
        locationClient.registerLocationListener(myLocationListener);
        //配置定位参数
        LocationClientOption option = new LocationClientOption();

//可选，设置定位模式
//LocationMode.Hight_Accuracy：高精度；
//LocationMode. Battery_Saving：低功耗；
//LocationMode. Device_Sensors：仅使用设备；
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);

//可选，设置返回经纬度坐标类型
//gcj02：国测局坐标；
//bd09ll：百度经纬度坐标；
//bd09：百度墨卡托坐标；
        option.setCoorType("gcj02");

//可选，设置发起定位请求的间隔，int类型，单位ms
        option.setScanSpan(3000);

        //可选，是否需要地址信息
        option.setIsNeedAddress(false);
        //可选，是否需要位置描述信息
        option.setIsNeedLocationDescribe(false);
        option.setNeedDeviceDirect(false);
        option.setLocationNotify(false);

//可选，定位SDK内部是一个service，并放到了独立进程。
//设置是否在stop的时候杀死这个进程
        option.setIgnoreKillProcess(true);

        option.setIsNeedLocationDescribe(false);
        //可选，是否需要周边POI信息
        option.setIsNeedLocationPoiList(false);
        option.SetIgnoreCacheException(false);
        //使用gps
        option.setOpenGps(true);
        option.setIsNeedAltitude(false);
        locationClient.setLocOption(option);
        // Fixes start arriving at MyLocationListener once the client is started.
        locationClient.start();
    }
    public BDLocation lastLocation;
    /**
     * These static accessors take the instance explicitly. The setter returns the location it
     * stored.
     */
    public static BDLocation setLastLocation(LocationManage locationManage, BDLocation location){
        locationManage.lastLocation = location;
        return location;
    }
    public static BDLocation getLastBdLocation(LocationManage locationManage){
        return locationManage.lastLocation;
    }
    public static int getTotalDistance(LocationManage locationManage) {
        return locationManage.totalDistance;
    }

    public static long getLastUpdateTime(LocationManage locationManage) {
        return locationManage.lastUpdateTime;
    }

    public static LocationManage.LogListener getLogListener(LocationManage locationManage) {
        return locationManage.logListener;
    }

    public static void setTotalDistance(LocationManage locationManage,int i) {
        locationManage.totalDistance = i;
    }

    public static void setLastUpdateTime(LocationManage locationManage,long i) {
        locationManage.lastUpdateTime = i;
    }

}
