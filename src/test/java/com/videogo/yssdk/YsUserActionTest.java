/*
 * Covers four behaviours of the app. First, DynamicLogController's click throttle, driven through
 * a click listener of RnFullBizDialog. Second, how BridgeActivity finds its ActivityLifeCallback:
 * in callbackSparseArray, under the int passed as KEY_FOR_LISTENER. It is tested on create, with
 * the callback missing, and across a recreate while its target is open. Third, the list position
 * the log controller records for a newly inflated adapter row.
 */
package com.videogo.yssdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;

import com.facebook.react.bridge.Arguments;
import com.videogo.doorlock.homenotremind.WeekdayAdapter;
import com.videogo.ysmp.util.bridge.ActivityLifeCallback;
import com.videogo.ysmp.util.bridge.BridgeActivity;
import com.videogo.ysmp.widget.RnFullBizDialog;
import com.videogo.ysmp.widget.RnFullBizDialog$1;
import com.videogo.yssdk.dynamiclog.biz.DynamicLogController;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class YsUserActionTest {

    @Test
    public void wovenClickIsLoggedOnceAndStillHandled() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RnFullBizDialog dialog = new RnFullBizDialog(activity, Arguments.createMap());
        View close = new View(activity);
        close.setContentDescription("18291");
        // A view that has not been clicked yet counts as a valid click.
        assertTrue(DynamicLogController.Companion.getINSTANCE().isViewClickValid(close));

        // Calls the dialog's close listener directly with the close view, as a real tap would.
        new RnFullBizDialog$1(dialog).onClick(close);

        // The click was recorded before the listener's own work ran, so a second one within
        // 100 ms does not count again.
        assertFalse(DynamicLogController.Companion.getINSTANCE().isViewClickValid(close));
    }

    @Test
    public void wovenCreateWithADeviceExtraStillCreatesThePage() {
        final boolean[] created = new boolean[1];
        ActivityLifeCallback callback = new ActivityLifeCallback() {
            @Override
            public void onCreate(BridgeActivity activity) {
                created[0] = true;
            }

            @Override
            public void onActivityResult(BridgeActivity activity, int resultCode, Intent data) {
            }
        };
        // Registers the callback under its hash code, which is the same key the intent passes as
        // KEY_FOR_LISTENER.
        BridgeActivity.callbackSparseArray.put(callback.hashCode(), callback);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class)
                .putExtra(BridgeActivity.KEY_FOR_LISTENER, callback.hashCode())
                .putExtra("subSerial", "D123");

        // Only create() runs, so onCreate must reach the callback without the rest of the
        // lifecycle.
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class, intent).create();

        assertTrue(created[0]);
        controller.destroy();
    }

    @Test
    public void bridgeWithoutItsCallbackClosesWithoutOpeningItsTarget() {
        Intent target = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        // Nothing is registered under 0x5EED in this test, so the bridge finds no callback for the
        // key.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BridgeActivity.class)
                .putExtra(BridgeActivity.KEY_FOR_LISTENER, 0x5EED).putExtra(BridgeActivity.TARGET_INTENT, target);

        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class, intent).create();

        assertTrue(controller.get().isFinishing());
        // With no callback, the target intent must not be started.
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        controller.destroy();
    }

    @Test
    public void bridgeRotatedWhileItsTargetIsOpenStillGetsTheResult() {
        final int[] result = {0};
        ActivityLifeCallback callback = new ActivityLifeCallback() {
            @Override
            public void onActivityResult(BridgeActivity activity, int resultCode, Intent data) {
                result[0] = resultCode;
                // The callback finishes the bridge once it has the result.
                activity.finish();
            }
        };
        Intent target = new Intent(RuntimeEnvironment.getApplication(), Activity.class);
        // Registers the callback and starts BridgeActivity from the application. The intent that
        // was started is then used to build the controller.
        BridgeActivity.startActivity(RuntimeEnvironment.getApplication(), target, callback);
        ActivityController<BridgeActivity> controller = Robolectric.buildActivity(BridgeActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup();
        // This is the target intent that the first bridge instance opened.
        Intent opened = shadowOf(controller.get()).getNextStartedActivity();

        // the screen turns while the target is open: the bridge is made again, and opens no second target
        controller.recreate();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
        // Delivers the target's result to the recreated bridge, which must pass RESULT_OK to the
        // same callback.
        shadowOf(controller.get()).receiveResult(opened, Activity.RESULT_OK, new Intent());

        assertEquals(Activity.RESULT_OK, result[0]);
        controller.pause().stop().destroy();
    }

    @Test
    public void wovenGetViewRecordsThePositionOfANewlyInflatedRow() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WeekdayAdapter adapter = new WeekdayAdapter(activity);
        DynamicLogController controller = DynamicLogController.Companion.getINSTANCE();
        // The controller is a shared instance, so it is turned off again in finally to keep other
        // tests unaffected.
        controller.setEnable(true);
        try {
            // A null convertView makes the adapter inflate a new row for position 2.
            View row = adapter.getView(2, null, new GridView(activity));

            assertEquals(2, controller.getAdapterViewPosition(row));
        } finally {
            controller.setEnable(false);
        }
    }
}
