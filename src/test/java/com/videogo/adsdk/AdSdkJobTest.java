/*
 * Robolectric tests for splash and reward ads loaded through AdSdk, GdtAdSdk and RewardAdManager,
 * for cases where no ad comes back. Both listeners record each callback as a short string in
 * events, so a test can assert exactly which callbacks fired, in what order and how many times.
 * setUp clears GdtAdSdk's shared instance, so the reward state and stored listener start fresh in
 * every test. Idling the main looper is what delivers the asynchronous answers, so tests check
 * events both before and after idling.
 */
package com.videogo.adsdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.FrameLayout;

import com.qq.e.comm.util.AdError;
import com.videogo.listener.CustomSplashADListener;
import com.videogo.listener.RewardAdListener;
import com.videogo.model.advertisement.Advertisement;
import com.videogo.reward.RewardAdManager;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** Splash and reward ads of the outside networks: loaded through AdSdk, which answer with no ad. */
@RunWith(RobolectricTestRunner.class)
public class AdSdkJobTest {

    private Activity activity;
    /**
     * Callback names in arrival order, with the error code or ad type appended where a test needs
     * it.
     */
    private final List<String> events = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // LocalInfo is set up with the package name before any ad code runs.
        LocalInfo.init(app, app.getPackageName());
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Clears the singleton, so getInstance builds a fresh GdtAdSdk with no reward state
        // carried over from earlier tests.
        GdtAdSdk.instance = null;
    }

    /**
     * Builds an ad of the given type with fixed appId and adId values. Only the type changes
     * between tests.
     */
    private static Advertisement ad(int adType) {
        Advertisement ad = new Advertisement();
        ad.adType = adType;
        ad.appId = "1101";
        ad.adId = "9001";
        return ad;
    }

    private final CustomSplashADListener splashListener = new CustomSplashADListener() {
        public void onADClicked() { events.add("clicked"); }
        public void onADTick(long millisUntilFinished) { events.add("tick"); }
        public void onADDismissed() { events.add("dismissed"); }
        public void onLoadSplashComplete() { events.add("complete"); }
        public void onADExposure() { events.add("exposure"); }
        public void onADPresent() { events.add("present"); }
        // Records noAd with the error's code, or noAd with nothing after the colon when the error
        // is null.
        public void onNoAD(AdError error) { events.add("noAd:" + (error == null ? "" : error.getErrorCode())); }
    };

    private final RewardAdListener rewardListener = new RewardAdListener() {
        public void onAdTypeNotSupport(Advertisement advertisement) { events.add("notSupported:" + advertisement.getAdType()); }
        public void onError(int errorCode) { events.add("error"); }
        public void onADLoad() { events.add("load"); }
        public void onReward() { events.add("reward"); }
        public void onADExpose() { events.add("expose"); }
        public void onVideoComplete() { events.add("complete"); }
        public void onADClick() { events.add("click"); }
        public void onADClose() { events.add("close"); }
    };

    @Test
    public void gdtSplashAdEndsWithNoAd() {
        new AdSdk().loadSplashAd(activity, new FrameLayout(activity), null, ad(6), splashListener);
        // Nothing is reported during the load call itself; the answer arrives through the main
        // looper.
        assertTrue(events.isEmpty());

        shadowOf(Looper.getMainLooper()).idle();

        // Exactly one callback follows idling, and it is the no-ad one.
        assertEquals(1, events.size());
        assertTrue(events.get(0).startsWith("noAd:"));
        assertNotNull(GdtAdSdk.getInstance().splashAd);
    }

    @Test
    public void splashOfAnUnknownNetworkReportsNoAdAtOnce() {
        new AdSdk().loadSplashAd(activity, new FrameLayout(activity), null, ad(99), splashListener);

        // Type 99 is answered during the load call with code 0, so no idle is needed before
        // reading events.
        assertEquals("noAd:0", events.get(0));
    }

    @Test
    public void rewardAdWaitsForThePreloadStillLoading() {
        GdtAdSdk sdk = GdtAdSdk.getInstance();
        sdk.preloadGdtRewardAd(activity, ad(6));
        // A rewardAdState of 0 marks the preload as still in flight.
        assertEquals(0, sdk.rewardAdState);

        sdk.loadGdtRewardAd(activity, ad(6), rewardListener);

        // No second request: the listener waits for the preload's answer.
        assertNull(sdk.loadingRewardAd);
        assertSame(rewardListener, sdk.rewardAdListener);

        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", events.get(0));
        // The failed preload reaches the waiting listener as an error and leaves rewardAdState at
        // -1.
        assertEquals(-1, sdk.rewardAdState);
    }

    @Test
    public void rewardAdAfterAFailedPreloadStillAnswers() {
        GdtAdSdk sdk = GdtAdSdk.getInstance();
        sdk.preloadGdtRewardAd(activity, ad(6));
        // the preload fails while no one waits for it
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(-1, sdk.rewardAdState);

        sdk.loadGdtRewardAd(activity, ad(6), rewardListener);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("error", events.get(0));
    }

    @Test
    public void preloadedRewardAdIsUsedOnce() {
        RewardAdManager manager = RewardAdManager.getInstance();
        // An ad of unsupported type 99 is stored under key 7 before loadRewardAd is called with
        // that key.
        manager.preloadAd.put(7, ad(99));

        manager.loadRewardAd(activity, 7, rewardListener);

        assertEquals("notSupported:99", events.get(0));
        // The key's entry is removed once the ad is used, so a second load cannot pick it up
        // again.
        assertNull(manager.preloadAd.get(7));
    }
}
