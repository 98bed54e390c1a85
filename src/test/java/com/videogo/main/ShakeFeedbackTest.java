/*
 * Registers a shadow accelerometer, builds RootActivity with the static privacy-agreement flag on,
 * and feeds the sensor listeners five readings 150 ms apart. The test then expects the next
 * activity started through the application to be ShakeActivity. The flag is shared static state,
 * so tearDown puts it back to false after each test.
 */
package com.videogo.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorManager;
import android.os.Looper;

import com.videogo.util.GlobalVariable;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

/** Shaking the phone on a page opens the feedback page (ShakeActivity) with a capture of the screen. */
@RunWith(RobolectricTestRunner.class)
public class ShakeFeedbackTest {

    @After
    public void tearDown() {
        // Without this reset, later tests in the same JVM would start with agreement already
        // given.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(false);
    }

    @Test
    public void shakingOpensTheFeedbackPage() throws Exception {
        // Set before the activity is built, so every lifecycle call made by setup already sees
        // agreement.
        GlobalVariable.PRIVACY_POLICY_AGREE.set(true);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        ShadowSensorManager shadowSensors = shadowOf(sensors);
        Sensor accelerometer = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
        // Added before the activity starts, so a listener registered during setup can find an
        // accelerometer.
        shadowSensors.addSensor(accelerometer);

        RootActivity page = Robolectric.buildActivity(RootActivity.class).setup().get();
        // the phone swung back and forth: the summed axes jump by 30 every ~150 ms
        for (int i = 0; i < 5; i++) {
            // An even i gives x = 0 and an odd i gives x = 30, so the readings run 0, 30, 0, 30,
            // 0: four jumps of 30.
            SensorEvent event = SensorEventBuilder.newBuilder(accelerometer, new float[] {i % 2 == 0 ? 0f : 30f, 0f, 0f}).build();
            shadowSensors.sendSensorEventToListeners(event);
            // A real wall-clock pause, so code that compares the times of successive readings sees
            // them spread out.
            Thread.sleep(150);
        }
        shadowOf(Looper.getMainLooper()).idle();

        // Returns the first intent started through the application context that has not been taken
        // yet.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull(next);
        assertEquals(ShakeActivity.class.getName(), next.getComponent().getClassName());
    }
}
