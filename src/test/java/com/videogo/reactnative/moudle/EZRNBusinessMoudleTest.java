/*
 * Feeds EZRNBusinessMoudle.getDetectAreaByAreaInfoDic area JSON built by area(), and checks the
 * text it names for the area. Input that is not JSON gets no answer at all.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;

import android.util.Base64;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNBusinessMoudleTest {

    private EZRNBusinessMoudle module;
    private final List<Object> answers = new ArrayList<>();

    @Before
    public void setUp() {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        module = EZRNBusinessMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
    }

    /**
     * Builds a 4 by 2 area whose data field is the given bytes, Base64-encoded without line
     * breaks.
     */
    private String area(byte... cells) {
        return "{\"width\":4,\"height\":2,\"data\":\"" + Base64.encodeToString(cells, Base64.NO_WRAP) + "\"}";
    }

    @Test
    public void detectAreaIsNamedFromTheCellsTheDeviceReports() {
        // The area has 4 times 2, or eight, cells, and its data is one byte: 0xF0 has four of its
        // eight bits set and is named a part of the picture.
        module.getDetectAreaByAreaInfoDic(area((byte) 0xF0), args -> answers.add(args[0]));
        // 0xFF has all eight bits set and is named the whole picture.
        module.getDetectAreaByAreaInfoDic(area((byte) 0xFF), args -> answers.add(args[0]));
        module.getDetectAreaByAreaInfoDic("not json", args -> answers.add(args[0]));

        // Only two answers were received, so the non-JSON input got no callback.
        assertEquals(2, answers.size());
        assertEquals("Part of the picture", answers.get(0));
        assertEquals("Whole picture", answers.get(1));
    }
}
