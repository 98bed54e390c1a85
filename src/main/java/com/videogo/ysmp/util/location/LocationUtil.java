package com.videogo.ysmp.util.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import java.util.List;
import java.util.Locale;

/**
 * The phone's last known position (network or GPS), with its address when asked for.
 */
public class LocationUtil {

    @SuppressLint("MissingPermission")
    public static void getLoaction(boolean needAddress, String reason, Context context, Callback callback) {
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        if (manager != null) {
            for (String provider : manager.getProviders(true)) {
                try {
                    Location location = manager.getLastKnownLocation(provider);
                    if (location != null && (best == null || location.getTime() > best.getTime())) {
                        best = location;
                    }
                } catch (SecurityException e) {
                    callback.onFail("no location permission");
                    return;
                }
            }
        }
        if (best == null) {
            callback.onFail("location unavailable");
            return;
        }
        LocationResult.ResultBean bean = new LocationResult.ResultBean();
        bean.location.lat = best.getLatitude();
        bean.location.lng = best.getLongitude();
        if (needAddress && Geocoder.isPresent()) {
            try {
                List<Address> addresses = new Geocoder(context, Locale.getDefault())
                        .getFromLocation(best.getLatitude(), best.getLongitude(), 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    bean.formattedAddress = address.getAddressLine(0);
                    bean.addressComponent.province = address.getAdminArea();
                    bean.addressComponent.city = address.getLocality();
                    bean.addressComponent.district = address.getSubLocality();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        callback.onSuccess(bean);
    }
}
