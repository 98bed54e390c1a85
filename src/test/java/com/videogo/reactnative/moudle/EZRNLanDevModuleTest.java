/*
 * showLocalDeviceBatchResult reads an "infos" array of maps with serial, result and resultString.
 * It counts result 1 as saved and other results as failed, then shows an EZDialog with both counts
 * in its desc view. The positive button answers "retry". The dialog is created through the main
 * looper, so the test idles it. The module needs a resumed activity, supplied by onHostResume, to
 * show the dialog on.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.videogo.reactnative.R;
import com.videogo.util.LocalInfo;
import com.videogo.widget.oblatix.dialog.EZDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** The LAN devices page's batch result: the saved and failed devices are counted, and a retry is answered. */
@RunWith(RobolectricTestRunner.class)
public class EZRNLanDevModuleTest {

    /**
     * Builds one entry of the batch. result is a double because numbers from JS arrive as doubles.
     * resultString is only a label chosen from result.
     */
    private static Map<String, Object> result(String serial, double result) {
        Map<String, Object> map = new HashMap<>();
        map.put("serial", serial);
        map.put("result", result);
        map.put("resultString", result == 1 ? "saved" : "timed out");
        return map;
    }

    @Test
    public void batchResultCountsAndAnswersRetry() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Gives the context a current activity to host the dialog.
        context.onHostResume(activity);
        EZRNLanDevModule module = new EZRNLanDevModule(context);
        WritableMap dictionary = Arguments.createMap();
        // One entry with result 1 and two with result 0, which gives the counts 1 saved and 2
        // failed shown in the desc text.
        dictionary.putArray("infos", Arguments.fromList(Arrays.asList(result("L1", 1), result("L2", 0), result("L3", 0))));
        List<Object> answers = new ArrayList<>();

        module.showLocalDeviceBatchResult(dictionary, args -> answers.add(args[0]));
        // Runs the posted UI work so the dialog exists before getLatestDialog.
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("（成功1个，失败2个）", ((TextView) dialog.findViewById(R.id.desc)).getText().toString());
        ((EZDialog) dialog).positiveButton.performClick();
        // Idles again after the click so the retry answer is delivered before the assert.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList("retry"), answers);
    }
}
