/*
 * getClientVersion answers a map with versionName and versionCode read from LocalInfo. The test
 * compares them against LocalInfo itself, so no fixed version is assumed.
 */
package com.videogo.reactnative.moudle;

import static org.junit.Assert.assertEquals;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EzMallModuleTest {

    @Test
    public void mallPageGetsTheAppVersion() {
        // LocalInfo needs to be set up so getInstance has a version to report.
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        List<Object> answers = new ArrayList<>();

        EzMallModule.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()))
                .getClientVersion(args -> answers.add(args[0]));

        ReadableMap version = (ReadableMap) answers.get(0);
        assertEquals(LocalInfo.getInstance().getVersionName(), version.getString("versionName"));
        assertEquals(LocalInfo.getInstance().getVersionCode(), version.getInt("versionCode"));
    }
}
