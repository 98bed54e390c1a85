/*
 * Tests AdUtils directly. Ads are cached per slot number and read back through getCacheAd, which
 * the tests expect to return null once an ad's expireTime has passed or when the slot has nothing
 * cached. Click log URLs are filled in place.
 */
package com.videogo.adsdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.videogo.adsdk.data.model.AdvertisementInfo;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/** The per-slot ad cache a failed request falls back on, and the click report URLs. */
@RunWith(RobolectricTestRunner.class)
public class AdUtilsTest {

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
    }

    /**
     * Builds an ad whose expireTime is the local clock plus expireInMillis, formatted as
     * yyyy-MM-dd HH:mm:ss. A negative offset gives a time that has already passed.
     */
    private static AdvertisementInfo ad(String id, long expireInMillis) {
        AdvertisementInfo ad = new AdvertisementInfo();
        ad.setId(id);
        ad.setExpireTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
                .format(new Date(System.currentTimeMillis() + expireInMillis)));
        return ad;
    }

    @Test
    public void cachedAdIsServedWhileValid() {
        AdUtils.INSTANCE.cacheAd(101, ad("7", 3600_000L));

        AdvertisementInfo cached = AdUtils.INSTANCE.getCacheAd(101);

        assertNotNull(cached);
        assertEquals("7", cached.getId());
        // The served copy has its cache flag set.
        assertTrue(cached.getCache());
    }

    @Test
    public void expiredCachedAdIsDropped() {
        AdUtils.INSTANCE.cacheAd(102, ad("8", -3600_000L));

        assertNull(AdUtils.INSTANCE.getCacheAd(102));
        // Slot 103 was never cached, so it also gives null.
        assertNull(AdUtils.INSTANCE.getCacheAd(103));
    }

    @Test
    public void clickUrlsGetClickPointAndSize() {
        List<String> urls = new ArrayList<>();
        urls.add("http://ad.local/c?dx=__DOWN_X__&dy=__DOWN_Y__&w=__WIDTH__&h=__HEIGHT__");

        // The list is changed in place: __DOWN_X__ becomes 10, __DOWN_Y__ 20, __WIDTH__ 300 and
        // __HEIGHT__ 200.
        AdUtils.INSTANCE.handleAdClickLogUrls(urls, 1, 10, 20, 300, 200);

        assertEquals("http://ad.local/c?dx=10&dy=20&w=300&h=200", urls.get(0));
    }
}
