/*
 * Drives the device data module over a cleared local store. It covers a JSON lookup of a saved
 * device by serial, the device count, the camera show flag, the automation red point flag, and the
 * picture path returned after a camera capture. setUp clears Realm and re-creates RNDataCache
 * before each test, so devices and flags saved in one test do not leak into the next. The module
 * is taken from getInstance after that reset.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.oblatix.ezdatasource.db.RealmSession;
import com.videogo.data.device.CameraRepository;
import com.videogo.data.device.DeviceRepository;
import com.videogo.model.v3.device.CameraInfo;
import com.videogo.model.v3.device.DeviceInfo;
import com.videogo.reactnative.util.RNDataCache;
import com.videogo.util.FileProvider7;
import com.videogo.util.LocalInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;


@RunWith(RobolectricTestRunner.class)
public class EZRNDeviceDataMoudleTest {

    private EZRNDeviceDataMoudle module;
    /**
     * Holds the full argument array of every callback in call order, so the index asserts depend
     * on the order of the calls.
     */
    private final List<Object[]> answers = new ArrayList<>();

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // Clearing the store makes the count asserted later exactly the one device saved in that
        // test.
        RealmSession.clearAll();
        RNDataCache.init(RuntimeEnvironment.getApplication());
        module = EZRNDeviceDataMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void localDeviceIsAnsweredAsJson() throws Exception {
        // The device is written only to the local store, and the module looks it up there.
        DeviceRepository.saveDevice(new DeviceInfo("D10000001")).local();

        module.getDeviceInfoBySerial("D10000001", args -> answers.add(args));
        // An unknown serial is answered with an empty string, not null.
        module.getDeviceInfoBySerial("NONE", args -> answers.add(args));
        // With the one device saved above, the count is 1.
        module.getUserAllDeviceCount(args -> answers.add(args));

        assertEquals("D10000001", new JSONObject((String) answers.get(0)[0]).getString("deviceSerial"));
        assertEquals("", answers.get(1)[0]);
        assertEquals(1, answers.get(2)[0]);
    }

    @Test
    public void hiddenCameraIsSavedLocally() {
        CameraRepository.saveCamera(new CameraInfo("D10000002", 1)).local();

        // The hide flag is inverted into isShow: hide 1 stores isShow 0, and hide 0 stores isShow
        // 1 again.
        module.syncHideCamera("D10000002", 1, 1);
        assertEquals(0, CameraRepository.getCamera("D10000002", 1).local().getIsShow());
        module.syncHideCamera("D10000002", 1, 0);
        assertEquals(1, CameraRepository.getCamera("D10000002", 1).local().getIsShow());
    }

    @Test
    public void automationRedPointShowsUntilRemoved() {
        // Nothing has been removed for D10000003 yet, so the first load answers true.
        // removeAutomationRedPoint stores the removal, so the second load answers false.
        module.loadAutomationRedPointFlag("D10000003", args -> answers.add(args));
        module.removeAutomationRedPoint("D10000003");
        module.loadAutomationRedPointFlag("D10000003", args -> answers.add(args));

        assertTrue((Boolean) answers.get(0)[0]);
        assertFalse((Boolean) answers.get(1)[0]);
    }

    @Test
    public void cameraGetsAProviderAddressOfThePictureJsGets() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // openCamera starts a capture activity for result with an EXTRA_OUTPUT uri. The test reads
        // that uri back from the shadow activity.
        module.openCamera(activity, args -> answers.add(args));
        Uri output = shadowOf(activity).getNextStartedActivityForResult().intent
                .getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The result is faked as RESULT_OK with null data, so the module must answer from the file
        // it chose itself and not from the returned intent.
        module.onActivityResult(activity, EZRNDeviceDataMoudle.REQUEST_CODE_CAMERA, Activity.RESULT_OK, null);

        String picture = ((WritableMap) answers.get(0)[0]).getString("uri");
        assertEquals("content", output.getScheme());
        // The content uri handed to the camera and the file path given to JS must name the same
        // file.
        assertEquals(output, FileProvider7.getUriForFile(new File(Uri.parse(picture).getPath())));
    }
}
