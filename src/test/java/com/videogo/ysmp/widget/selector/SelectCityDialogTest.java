/*
 * Checks that SelectCityDialog, built with null as its third argument, confirms the area found
 * from the phone's location. Fine location is granted, a GPS last-known location is set, and
 * Geocoder is shadowed so any position resolves to Zhejiang, Hangzhou, Xihu. The area tables are
 * filled by hand, and the lists on show are Beijing's. The listener must still receive the
 * geocoded province, city and district. To do so, the dialog has to match names in dataProvince,
 * then in mapCity under the province code, then in mapDistrict under the city code.
 */
package com.videogo.ysmp.widget.selector;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;

import com.google.gson.reflect.TypeToken;
import com.videogo.ezhybridnativesdk.nativemodules.utils.JsonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/** Job: the area picker starts on the phone's located address when the caller gave none. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SelectCityDialogTest.ShadowLocatingGeocoder.class)
public class SelectCityDialogTest {

    /** A geocoder that places every position in Zhejiang, Hangzhou, Xihu. */
    @Implements(Geocoder.class)
    public static class ShadowLocatingGeocoder {
        /**
         * Returning true makes Geocoder count as available on this device.
         */
        @Implementation
        protected static boolean isPresent() {
            return true;
        }

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            Address address = new Address(Locale.CHINA);
            address.setAdminArea("Zhejiang");
            address.setLocality("Hangzhou");
            address.setSubLocality("Xihu");
            return Collections.singletonList(address);
        }
    }

    @Test
    public void locatedAddressIsPreselectedWhenNoneGiven() {
        // Without this grant, the dialog could not read the location set below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        Location here = new Location(LocationManager.GPS_PROVIDER);
        here.setLatitude(30.25);
        here.setLongitude(120.15);
        here.setTime(1000L);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Makes the GPS provider report this position as its last known location.
        shadowOf(manager).setLastKnownLocation(LocationManager.GPS_PROVIDER, here);

        final CityData[] picked = new CityData[3];
        SelectCityDialog dialog = new SelectCityDialog(activity, "Area", null, true, true, new SelectCityDialog.OnSelectListener() {
            @Override
            public void onSelect(SelectCityDialog d, CityData province, CityData city, CityData district) {
                picked[0] = province;
                picked[1] = city;
                picked[2] = district;
            }

            @Override
            public void onCanceled() {
            }
        });
        // Small area tables in the assets' form; no area assets are bundled here, so loadData's
        // failed read leaves these in place.
        dialog.dataProvince = JsonUtils.fromJson("[{\"name\":\"Beijing\",\"code\":\"11\"},{\"name\":\"Zhejiang\",\"code\":\"33\"}]",
                new TypeToken<List<CityData>>() {
                }.getType());
        // mapCity is keyed by province code. Zhejiang ("33") lists Ningbo before Hangzhou, so
        // picking Hangzhou needs a name match, not the first item.
        dialog.mapCity = JsonUtils.fromJson("{\"11\":[{\"name\":\"Beijing\",\"code\":\"1101\"}],"
                        + "\"33\":[{\"name\":\"Ningbo\",\"code\":\"3302\"},{\"name\":\"Hangzhou\",\"code\":\"3301\"}]}",
                new TypeToken<Map<String, List<CityData>>>() {
                }.getType());
        // mapDistrict is keyed by city code. Xihu is the second district under Hangzhou ("3301").
        dialog.mapDistrict = JsonUtils.fromJson("{\"1101\":[{\"name\":\"Dongcheng\",\"code\":\"110101\",\"cityId\":\"1\"}],"
                        + "\"3302\":[{\"name\":\"Haishu\",\"code\":\"330203\",\"cityId\":\"2\"}],"
                        + "\"3301\":[{\"name\":\"Shangcheng\",\"code\":\"330102\",\"cityId\":\"3\"},{\"name\":\"Xihu\",\"code\":\"330106\",\"cityId\":\"4\"}]}",
                new TypeToken<Map<String, List<CityData>>>() {
                }.getType());
        // The lists start on Beijing's entries, so confirming without the located address would
        // give Beijing, Beijing, Dongcheng.
        dialog.dataCity = dialog.mapCity.get("11");
        dialog.dataDistrict = dialog.mapDistrict.get("1101");
        dialog.show();

        dialog.findViewById(com.videogo.ysmp.R.id.confirm).performClick();
        // The names of the three confirmed entries must equal the geocoded address.
        assertEquals("Zhejiang Hangzhou Xihu", picked[0].getName() + " " + picked[1].getName() + " " + picked[2].getName());
    }
}
