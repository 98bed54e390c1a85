/*
 * Checks that saveDeviceScanQRCallback keeps the scanned image file "barcode_temp" from
 * LocalInfo's file path under a name built from AddStaticPrama.deviceSN, answering 0, and answers
 * -1 when neither file is there. The static serial and the file path are shared state that the
 * module reads, so both are set before the first call.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.util.AddStaticPrama;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNDeviceAddMoudleTest {

    @Test
    public void scannedCodeIsKeptUnderTheDeviceSerial() throws Exception {
        // LocalInfo must be set up first, because getFilePath and the module both read it.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        EZRNDeviceAddMoudle module = EZRNDeviceAddMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        AddStaticPrama.deviceSN = "Q40000001";
        File scanned = new File(LocalInfo.getFilePath(), "barcode_temp");
        assertTrue(scanned.createNewFile());
        File kept = new File(LocalInfo.getFilePath(), "Q40000001_qrcode.jpg");
        List<Object> answers = new ArrayList<>();

        // First call: barcode_temp exists, so it is moved to Q40000001_qrcode.jpg, the scanned
        // file is gone, and the answer is 0.
        module.saveDeviceScanQRCallback(args -> answers.add(args[0]));
        assertTrue(kept.exists());
        assertFalse(scanned.exists());

        // Deleting the kept file leaves neither file on disk, so the second call takes the -1
        // path.
        assertTrue(kept.delete());
        module.saveDeviceScanQRCallback(args -> answers.add(args[0]));
        assertEquals(0, answers.get(0));
        assertEquals("nothing scanned and nothing kept", -1, answers.get(1));
    }
}
