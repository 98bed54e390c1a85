/*
 * Covers two behaviours of the util module. deleteCutdownImage answers true when it removes the
 * file and false when the file is already gone. showFullScreenModel and hideFullScreenModel are
 * keyed by closeKey: after two shows under one key, dismissing the first and then hiding by that
 * key must still close the second. The dialogs need a resumed activity and main-looper idles.
 */
package com.videogo.reactnative.moudle;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.WritableMap;
import com.videogo.util.LocalInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class EZRNUtilMoudleTest {

    @Test
    public void croppedImageIsDeletedOnceAndThenReportedMissing() throws Exception {
        LocalInfo.init(RuntimeEnvironment.getApplication(), null);
        // A real temp file, so the first delete has something to remove. Its path is passed as it
        // is.
        File cropped = File.createTempFile("cut", ".jpg");
        EZRNUtilMoudle module = EZRNUtilMoudle.getInstance(new ReactApplicationContext(RuntimeEnvironment.getApplication()));
        List<Object> answers = new ArrayList<>();

        module.deleteCutdownImage(cropped.getPath(), args -> answers.add(args[0]));
        // Same path again: the file is gone, so the answer is false.
        module.deleteCutdownImage(cropped.getPath(), args -> answers.add(args[0]));

        assertFalse(cropped.exists());
        assertEquals(true, answers.get(0));
        assertEquals(false, answers.get(1));
    }

    @Test
    public void fullScreenModelClosesAfterAnEarlierOneWithTheSameKeyWasDismissed() {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        // The module shows its dialogs on the context's current activity.
        context.onHostResume(Robolectric.buildActivity(Activity.class).setup().get());
        EZRNUtilMoudle module = EZRNUtilMoudle.getInstance(context);
        WritableMap params = Arguments.createMap();
        params.putString("biz", "ServiceDemo");
        params.putString("entry", "home");
        // Both shows use closeKey "k", so the later hide finds them by that key.
        params.putString("closeKey", "k");
        module.showFullScreenModel(params, args -> { });
        shadowOf(getMainLooper()).idle();
        Dialog first = ShadowDialog.getLatestDialog();
        module.showFullScreenModel(params, args -> { });
        shadowOf(getMainLooper()).idle();
        Dialog second = ShadowDialog.getLatestDialog();

        // Dismissing the first dialog must not drop the tracking of the second one under the same
        // key.
        first.dismiss();
        shadowOf(getMainLooper()).idle();
        // Hiding with the same params has to close the dialog still showing.
        module.hideFullScreenModel(params);

        assertFalse(second.isShowing());
    }
}
