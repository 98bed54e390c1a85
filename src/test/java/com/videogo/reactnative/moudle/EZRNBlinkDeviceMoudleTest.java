/*
 * Calls sdkInit and deviceProbe on EZRNBlinkDeviceMoudle and reads each answer as JSON. The
 * callback's first argument is an array whose first string holds the result.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNBlinkDeviceMoudleTest {

    @Test
    public void sdkAnswersComeBackToTheCallback() throws Exception {
        EZRNBlinkDeviceMoudle module = EZRNBlinkDeviceMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object[]> answers = new ArrayList<>();

        // The answers are read right after these calls, so each callback must already have run
        // when its method returns.
        module.sdkInit("sdkInit", "{\"license\":\"L1\"}", args -> answers.add(args));
        module.deviceProbe("probe", "{}", args -> answers.add(args));

        JSONObject init = new JSONObject(((ReadableArray) answers.get(0)[0]).getString(0));
        JSONObject probe = new JSONObject(((ReadableArray) answers.get(1)[0]).getString(0));
        // Init answers with status 0, and the probe answers with an empty list.
        assertEquals(0, init.getInt("status"));
        assertEquals(0, probe.getJSONArray("list").length());
    }
}
