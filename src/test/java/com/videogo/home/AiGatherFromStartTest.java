package com.videogo.home;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.cameralist.CameraGroupHelper;
import com.videogo.home.view.AiResourceGatherActivity;
import com.videogo.model.v3.device.AiGatherInfo;
import com.videogo.model.v3.device.AiResourceInfo;
import com.videogo.reactnative.moudle.EZRNMessaageMoudle;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The AI gather page from the app's start: signed in, the home group holds a gather of two of the
 * camera's AI resources (as the home list keeps it: nothing in the tree fetches gathers, so the test
 * hands the group its gather through the app's own call); an alarm's script opens the page through
 * the message module (the stand-in engine runs no script, so the test calls the module), and the
 * page shows the gather's resources under its set's name.
 */
public class AiGatherFromStartTest extends FromStartTestBase {
    private static final String SERIAL = "G20000001";
    private static final String ALARM_TYPE = "12";

    @Test
    public void messageModuleOpensTheGatherShowingItsResources() throws Exception {
        start = new HomeFromStart().camera(SERIAL);
        start.listing(SERIAL);
        AiGatherInfo gather = new AiGatherInfo();
        gather.setGatherId(ALARM_TYPE + SERIAL);
        gather.setAiResourceInfoList(new ArrayList<>(java.util.Arrays.asList(resource("r1"), resource("r2"))));
        CameraGroupHelper.INSTANCE.setAiGatherInfoList(CameraGroupHelper.INSTANCE.getCurrentGroupId(),
                Collections.singletonList(gather), true, true);

        EZRNMessaageMoudle.getInstance(new ReactApplicationContext(start.main)).startAiGatherPage(SERIAL, ALARM_TYPE, "track");
        AiResourceGatherActivity page = start.open(AiResourceGatherActivity.class);

        GridView grid = page.binding.smartDeviceGatherDsg;
        HomeFromStart.await(() -> grid.getChildCount() == 2);
        assertEquals("Living room (2)", page.binding.titleTv.getText().toString());
    }

    private static AiResourceInfo resource(String id) {
        AiResourceInfo info = new AiResourceInfo();
        info.resourceId = id;
        info.deviceSerial = SERIAL;
        info.category = "sensor";
        info.setTagName = "Living room";
        return info;
    }
}
