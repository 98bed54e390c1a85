package com.videogo.ysmp.widget.selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void bottomPickerWithNoDataOpens() throws Exception {
        EZBottomPickerView picker = new EZBottomPickerView(activity, false, "t", "", 1, 2, null, new JSONArray(), null);

        picker.show();

        assertTrue(picker.isShowing());
    }
}
