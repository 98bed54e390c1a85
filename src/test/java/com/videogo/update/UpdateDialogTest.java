/*
 * Tests UpdateDialog on its own, hosted by a plain Activity, with a ClientVersionInfoProxy built
 * in code and no server involved. The test checks the title and the numbered change log. It then
 * clicks the update button and runs the main looper. It expects the dialog to close, the
 * version-update broadcast to be sent, and a download id to have been recorded.
 */
package com.videogo.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.videogo.R;
import com.videogo.model.v3.configuration.ClientVersionInfo;
import com.videogo.util.GlobalVariable;
import com.videogo.util.LocalInfo;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Job: the update dialog shows the new version and its change log, and its button starts the download. */
@RunWith(RobolectricTestRunner.class)
public class UpdateDialogTest {
    /**
     * Host for the dialog; a plain Activity gives it a window without starting any of the app's
     * screens.
     */
    private Activity activity;

    @Before
    public void setUp() {
        Application app = RuntimeEnvironment.getApplication();
        LocalInfo.init(app, app.getPackageName());
        // Reset to -1 so that the last assertion can tell whether this click started a download.
        GlobalVariable.UPDATE_DOWNLOAD_ID.set(-1L);
        activity = Robolectric.buildActivity(Activity.class).setup().get();
    }

    @Test
    public void updateButtonClosesTheDialogAndDownloadsTheNewVersion() {
        ClientVersionInfoProxy version = new ClientVersionInfoProxy(new ClientVersionInfo());
        version.setLatestVersion("6.1.2.0305");
        // The trailing newline yields no third entry: the log below has exactly two numbered
        // lines.
        version.setChangeLog("Faster live view\nFixed alarm pictures\n");
        version.setSlienceUpdate(2);
        version.setUpdatePackageUrl("http://localhost/app-6.1.2.apk");
        // A one-element array, because the anonymous receiver can capture only effectively final
        // locals but still needs to record the call.
        final boolean[] broadcast = {false};
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                broadcast[0] = true;
            }
        }, new IntentFilter("com.videogo.action.VERSION_UPDATE_BROADCAST_ACTION"));

        UpdateDialog dialog = new UpdateDialog(activity, version, false);
        dialog.show();

        // The title keeps the first three parts of 6.1.2.0305, giving 6.1.2.
        assertEquals("New version 6.1.2", ((TextView) dialog.findViewById(R.id.titleIv)).getText().toString());
        // Numbering here is "1." with no space, unlike the update page's rows.
        assertEquals("1.Faster live view\n2.Fixed alarm pictures",
                ((TextView) dialog.findViewById(R.id.contextTv)).getText().toString());

        dialog.findViewById(R.id.updateBtn).performClick();
        // LocalBroadcastManager hands broadcasts to receivers through the main looper, so the flag
        // is set only after the looper runs.
        ShadowLooper.idleMainLooper();

        assertFalse(dialog.isShowing());
        assertTrue(broadcast[0]);
        assertNotEquals("the system download manager got the package", -1L, (long) GlobalVariable.UPDATE_DOWNLOAD_ID.get());
    }
}
