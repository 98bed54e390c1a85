package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNUtilMoudleTest {

    @Test
    public void croppedImageIsDeletedOnceAndThenReportedMissing() throws Exception {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        File cropped = File.createTempFile("cut", ".jpg");
        EZRNUtilMoudle module = EZRNUtilMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.deleteCutdownImage(cropped.getPath(), args -> answers.add(args[0]));
        module.deleteCutdownImage(cropped.getPath(), args -> answers.add(args[0]));

        assertFalse(cropped.exists());
        assertEquals(true, answers.get(0));
        assertEquals(false, answers.get(1));
    }
}
