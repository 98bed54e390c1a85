/*
 * Exercises EZRNCommonMoudle through callbacks that collect their arguments into answers. The
 * tests cover cache save and read, pay and Alipay auth failures, the promise from loadBizModule,
 * screen size, the device list for a category, and one instance per context. setUp initialises
 * RNDataCache before getting the module.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;

import android.app.Application;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.DeviceRepository;
import com.videogo.device.YSDeviceCategory;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.util.RNDataCache;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNCommonMoudleTest {

    private EZRNCommonMoudle module;
    private final List<Object[]> answers = new ArrayList<>();

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        // The cache is initialised before the module is fetched, since the cache tests read and
        // write through it.
        RNDataCache.init(app);
        module = EZRNCommonMoudle.getInstance(new ReactApplicationContext(app));
    }

    @Test
    public void savedCacheIsReadBackThroughTheCallback() {
        module.rnSaveCache("rnKey", "value-1");
        // The callback runs before rnReadCache returns, so answers can be read right away.
        module.rnReadCache("rnKey", args -> answers.add(args));
        // A key that was never saved reads back as the empty string rather than null.
        module.rnReadCache("missing", args -> answers.add(args));

        assertEquals("value-1", answers.get(0)[0]);
        assertEquals("", answers.get(1)[0]);
    }

    @Test
    public void payWithoutPayInfoAnswersAFailure() throws Exception {
        WritableMap params = Arguments.createMap();
        params.putString("payType", "alipay");
        // Only payType is set; with no pay info, the answer is a JSON string reporting failure.
        module.pay(params, args -> answers.add(args));

        JSONObject result = new JSONObject((String) answers.get(0)[0]);
        assertFalse(result.getBoolean("success"));
        // The failure shows as success false with status -1.
        assertEquals(-1, result.getInt("status"));
    }

    @Test
    public void alipayAuthWithoutAPageIsAnsweredOnce() {
        // No activity is involved, and the auth callback is answered once, with null as its
        // argument.
        module.getAlipayAuth("auth=1", args -> answers.add(args));
        // The later result from aliPayAuthCallback must not call the same callback a second time.
        EZRNCommonMoudle.aliPayAuthCallback("{\"resultStatus\":\"9000\"}");

        assertEquals(1, answers.size());
        assertEquals(null, answers.get(0)[0]);
    }

    @Test
    public void bizModuleNameDecidesThePromise() {
        final Object[] outcome = new Object[2];
        // Records the resolved value in slot 0 and the reject code in slot 1, whichever reject
        // overload is used.
        Promise promise = new Promise() {
            @Override
            public void resolve(Object value) {
                outcome[0] = value;
            }

            @Override
            public void reject(String code, String message) {
                outcome[1] = code;
            }

            @Override
            public void reject(String code, Throwable throwable) {
                outcome[1] = code;
            }
        };
        // An empty module name is rejected with code "-1".
        module.loadBizModule("", promise);
        assertEquals("-1", outcome[1]);
        // A non-empty name resolves the promise with that same name.
        module.loadBizModule("DeviceCatEye", promise);
        assertEquals("DeviceCatEye", outcome[0]);
    }

    @Test
    public void screenSizeIsAnswered() {
        module.getScreenSize(args -> answers.add(args));
        ReadableMap size = (ReadableMap) answers.get(0)[0];
        assertNotNull(size);
        // The width in the answered map must match the application's display width in pixels.
        assertEquals(RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().widthPixels, size.getInt("width"));
    }

    @Test
    public void deviceListOfACategoryHoldsOnlyThatCategory() throws Exception {
        // Realm is cleared, so the repository holds only the two devices saved next.
        RealmSession.clearAll();
        DeviceInfo catEye = new DeviceInfo("D10000001");
        catEye.deviceCategory = "CatEye";
        DeviceInfo ipc = new DeviceInfo("D10000002");
        ipc.deviceCategory = "IPC";
        DeviceRepository.saveDevice(catEye).local();
        DeviceRepository.saveDevice(ipc).local();

        // The category argument is the CatEye ordinal plus one, so that category's position is
        // offset by one.
        module.fetchDeviceInfoList(YSDeviceCategory.CatEye.ordinal() + 1, args -> answers.add(args));

        ReadableArray devices = (ReadableArray) answers.get(0)[0];
        assertEquals(1, devices.size());
        // The single entry is a JSON string whose deviceSerial must be the CatEye device, not the
        // IPC.
        assertEquals("D10000001", new JSONObject(devices.getString(0)).getString("deviceSerial"));
    }

    @Test
    public void oneModulePerContext() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // Two calls with the same context must return the same instance.
        assertSame(EZRNCommonMoudle.getInstance(context), EZRNCommonMoudle.getInstance(context));
    }
}
