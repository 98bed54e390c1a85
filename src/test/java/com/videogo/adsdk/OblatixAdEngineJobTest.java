/*
 * Drives the ad engine end to end against the StandIn server. Each test adds an ad for a fresh
 * slot id over HTTP, initialises OblatixAdSdk and asks it to load an ad into a FrameLayout of a
 * Robolectric activity. Each AdSdkCallBack call is recorded as a string in events. Loading
 * finishes off the test thread, so the test polls while idling the main looper, then asserts on
 * the event list and clicks views the engine put into the container.
 */
package com.videogo.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.videogo.adsdk.app.OblatixAdSdk;
import com.videogo.adsdk.biz.loader.config.SplashAdLoadConfig;
import com.videogo.adsdk.biz.manager.OblatixAdConfigManager;
import com.videogo.adsdk.data.cache.OblatixAdVariable;
import com.videogo.adsdk.data.model.AdDayActionInfo;
import com.videogo.adsdk.biz.param.OblatixAdParam;
import com.videogo.adsdk.callback.AdSdkCallBack;
import com.videogo.adsdk.data.model.AdvertisementInfo;
import com.videogo.user.StandIn;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/** An ad of the app's own service, put into the stand-in, is loaded for its slot, shown, and closed. */
@RunWith(RobolectricTestRunner.class)
public class OblatixAdEngineJobTest {

    /**
     * Shared by the callbacks and the assertions. The tests compare its toString, so the exact
     * order and number of callback calls matter, e.g. "[loaded, skip]".
     */
    private final List<String> events = new ArrayList<>();

    /**
     * Sends a form-encoded POST to the StandIn server and fails the test unless it answers 200, so
     * an ad the server rejects never reaches the engine.
     */
    private static void post(String url, String form) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url).openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    /**
     * Writes an 8 by 4 PNG into the app cache and returns the file. Its absolute path is sent as
     * the ad's adUrl, so the ad picture comes from a local file.
     */
    private static File picture(Application app) throws Exception {
        File picture = new File(app.getCacheDir(), "ad-picture.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            Bitmap.createBitmap(8, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return picture;
    }

    /**
     * Polls up to 200 times, 25 ms apart (about 5 s), idling the main looper each round so
     * callbacks posted to it run. On timeout it returns quietly and leaves the failure to the
     * assertion that follows.
     */
    private void waitForEvents(int count) throws InterruptedException {
        for (int i = 0; i < 200 && events.size() < count; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void splashAdOfTheSlotIsShownAndItsSkipIsKept() throws Exception {
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // Gives a slot id per run, so an ad added to the same server earlier is unlikely to share
        // it; e.g. a nanoTime ending in 12345 gives 12345 % 9000 = 3345 and slot 83345.
        int slot = 80000 + (int) (System.nanoTime() % 9000);
        post(server + "api/ads/v2/add", "slotId=" + slot + "&title=Splash&adPositionType=1"
                + "&adUrl=" + URLEncoder.encode(picture(app).getAbsolutePath(), "UTF-8"));

        OblatixAdSdk.INSTANCE.init(app);
        // the service's ad settings (how often a splash may show) come first, from this server
        OblatixAdConfigManager.INSTANCE.clearAdSdkConfig();
        OblatixAdConfigManager.INSTANCE.loadAdSdkConfig();
        // Waits in the same way as waitForEvents until getAdSdkConfig returns the loaded settings,
        // for at most 200 rounds of 25 ms.
        for (int i = 0; i < 200 && OblatixAdSdk.INSTANCE.getAdSdkConfig() == null; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // setup() takes the activity through create, start and resume, so the container set as its
        // content view is attached when the ad is placed.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        // SplashAdLoadConfig is given two colour resources and a drawable resource from the
        // platform's own set, so the test needs no resources of its own.
        OblatixAdSdk.INSTANCE.loadSplashAd(activity, container, new OblatixAdParam.Builder(slot)
                .splashAdConfig(new SplashAdLoadConfig(android.R.color.white, android.R.drawable.star_on, android.R.color.darker_gray))
                .callBack(new AdSdkCallBack() {
                    @Override
                    public void onAdLoaded() {
                        events.add("loaded");
                    }

                    @Override
                    public void onAdFail(int errorCode) {
                        events.add("fail:" + errorCode);
                    }

                    @Override
                    public void onAdSkip() {
                        events.add("skip");
                    }

                    @Override
                    public void onAdNotNeeded() {
                        events.add("notNeeded");
                    }

                    @Override
                    public void onAdEmpty() {
                        events.add("empty");
                    }
                }).build());
        // Only the first callback is waited for; the assertion below expects it to be loaded and
        // no other.
        waitForEvents(1);

        assertEquals("[loaded]", events.toString());
        View skip = container.findViewById(com.videogo.adsdk.R.id.ad_skip);
        // The skip view is clicked twice, but the next assertion expects one skip event, so a
        // repeated click must not report again.
        skip.performClick();
        skip.performClick();
        assertEquals("a splash ad is skipped once", "[loaded, skip]", events.toString());
        // Both per-slot records are keyed by the slot id as a string. A skip time above zero and a
        // skip count of exactly 1 show that the double click was counted once.
        assertTrue(OblatixAdVariable.INSTANCE.getAD_SKIP_TIME().get(String.valueOf(slot)) > 0);
        assertEquals(1, ((AdDayActionInfo) OblatixAdVariable.INSTANCE.getAD_ACTION_INFO().get(String.valueOf(slot))).getSkipCount());
    }

    @Test
    public void nativeAdOfTheSlotIsShownAndClosedFromItsCloseButton() throws Exception {
        String server = StandIn.start();
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        File picture = picture(app);
        int slot = 90000 + (int) (System.nanoTime() % 9000);
        // hideButton, adPositionConfig with model 5 and a redirect URL are stored with this ad.
        // Its title is read back through onAdClose below.
        post(server + "api/ads/v2/add", "slotId=" + slot + "&title=Cloud+storage&hideButton=1&adPositionType=5"
                + "&adPositionConfig=" + URLEncoder.encode("{\"model\":5}", "UTF-8")
                + "&redirectUrl=" + URLEncoder.encode("https://example.com/offer", "UTF-8")
                + "&adUrl=" + URLEncoder.encode(picture.getAbsolutePath(), "UTF-8"));

        OblatixAdSdk.INSTANCE.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);
        OblatixAdSdk.INSTANCE.loadNativeAd(activity, container, new OblatixAdParam.Builder(slot).callBack(new AdSdkCallBack() {
            @Override
            public void onAdLoaded() {
                events.add("loaded");
            }

            @Override
            public void onAdFail(int errorCode) {
                events.add("fail:" + errorCode);
            }

            @Override
            public boolean onAdClose(View closeAdView, AdvertisementInfo advertisement) {
                events.add("close:" + advertisement.getTitle());
                return false;
            }
        }).build());
        waitForEvents(1);

        assertEquals("[loaded]", events.toString());
        assertEquals(1, container.getChildCount());
        View close = container.findViewById(com.videogo.adsdk.R.id.ad_close);
        // isShown is true only if the view and each of its ancestors are visible and attached to a
        // window.
        assertTrue(close.isShown());
        close.performClick();
        assertEquals("close:Cloud storage", events.get(1));
        assertEquals("the engine closes the ad when the host leaves it", 0, container.getChildCount());
    }
}
