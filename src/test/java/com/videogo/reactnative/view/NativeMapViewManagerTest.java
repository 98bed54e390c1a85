/*
 * NativeMapViewManager feeds ScaleMapView. setData takes full or incremental frames of base64 cell
 * bytes with a size and an offset, and the cell grid grows to fit each patch. The rebuild command
 * clears both the grid and the path. The drag test checks that one-finger moves shift the pivot by
 * each step's delta, opposite to the finger.
 */
package com.videogo.reactnative.view;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.ThemedReactContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NativeMapViewManagerTest {

    @Test
    public void robotMapTakesFramesAndIsRebuiltOnCommand() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        NativeMapViewManager manager = new NativeMapViewManager(context);
        ScaleMapView view = manager.createView(new ThemedReactContext(context, RuntimeEnvironment.getApplication()));

        WritableMap full = Arguments.createMap();
        // A full frame (incOrFull 1): a 2x1 grid filled from bytes {1, 2} at the origin. swpx and
        // swpy become the first path point, so path.get(0)[0] is 1.
        full.putInt("incOrFull", 1);
        full.putInt("w", 2);
        full.putInt("h", 1);
        full.putInt("x", 0);
        full.putInt("y", 0);
        full.putInt("swpx", 1);
        full.putInt("swpy", 0);
        full.putString("mapData", Base64.encodeToString(new byte[]{1, 2}, Base64.NO_WRAP));
        manager.setData(view, full);

        WritableMap patch = Arguments.createMap();
        // An incremental patch, 1x1 at x=2 and y=1. It lies outside the 2x1 grid, so the grid
        // grows to 2 rows of 3 columns, indexed as cells[row][col]. Byte 3 lands at [1][2], and
        // the full frame's 2 stays at [0][1].
        patch.putInt("incOrFull", 0);
        patch.putInt("w", 1);
        patch.putInt("h", 1);
        patch.putInt("x", 2);
        patch.putInt("y", 1);
        patch.putString("mapData", Base64.encodeToString(new byte[]{3}, Base64.NO_WRAP));
        manager.setData(view, patch);

        assertEquals(2, view.cells.length);
        assertEquals(3, view.cells[0].length);
        assertEquals(2, view.cells[0][1]);
        assertEquals(3, view.cells[1][2]);
        assertEquals(1, view.path.get(0)[0]);

        // Rebuild with null arguments empties both the cells and the path.
        manager.receiveCommand(view, NativeMapViewManager.SWEEP_ROBOT_MAP_REBUILD, null);
        assertEquals(0, view.cells.length);
        assertEquals(0, view.path.size());
    }

    @Test
    public void aOneFingerDragMovesThePivotByTheFingersWayOnly() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        NativeMapViewManager manager = new NativeMapViewManager(context);
        ScaleMapView view = manager.createView(new ThemedReactContext(context, RuntimeEnvironment.getApplication()));
        // Scaling has to be enabled for touches to move the pivot.
        manager.setscaleEnable(view, true);
        // Layout gives the view a size so the touch points fall inside it.
        view.layout(0, 0, 800, 800);
        view.setPivot(400, 400);

        long t = SystemClock.uptimeMillis();
        float[] xs = {400, 390, 380};
        for (int i = 0; i < xs.length; i++) {
            // One down at x=400, then moves at 390 and 380, one millisecond apart, all at y=400.
            MotionEvent event = MotionEvent.obtain(t, t + i, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, xs[i], 400, 0);
            view.dispatchTouchEvent(event);
            event.recycle();
        }
        // the finger went 20 to the left in two steps: the pivot follows by 20, not by 10 + 20
        assertEquals(420f, view.getPivotX(), 0.01f);
        assertEquals(400f, view.getPivotY(), 0.01f);
    }
}
