/*
 * Drives RootActivity through ActivityUtil.pictureFromCamera in two phases. First, while a CAMERA
 * permission request is outstanding, the WHY text must be visible somewhere in the window. Then,
 * once the grant result is delivered, that text must be gone and an image-capture intent must have
 * been started with the caller's request code. The recursive shown helper decides visibility by
 * walking the decor view tree.
 */
package com.videogo.permission;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.os.Looper;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.videogo.main.RootActivity;
import com.videogo.util.ActivityUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/**
 * Job: a page asking for a permission (here taking a picture) shows the tip saying why over the
 * screen while the system asks; once allowed, the tip goes and the page goes on.
 */
@RunWith(RobolectricTestRunner.class)
public class PermissionPromptTest {
    /**
     * shown compares this with contentEquals, so it must equal the displayed text character for
     * character.
     */
    private static final String WHY = "“演示相机”需要使用相机权限，用于拍摄图片";

    @Test
    public void tipShowsWhileAskingAndThePageGoesOnOnceAllowed() {
        RootActivity page = Robolectric.buildActivity(RootActivity.class).setup().get();

        ActivityUtil.pictureFromCamera(page, 7, "shot.jpg");
        // Idling runs any work the request posted to the main thread, so the tip is in the tree
        // before it is searched.
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(shown(page.getWindow().getDecorView(), WHY));
        ShadowActivity.PermissionsRequest request = shadowOf(page).getLastRequestedPermission();
        assertNotNull(request);
        assertArrayEquals(new String[]{Manifest.permission.CAMERA}, request.requestedPermissions);

        // Granting in the shadow application does not call the activity back. The result is
        // delivered by hand with the request's own code and permissions, and 0 is
        // PackageManager.PERMISSION_GRANTED.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        page.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, new int[]{0});
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(shown(page.getWindow().getDecorView(), WHY));
        ShadowActivity.IntentForResult camera = shadowOf(page).getNextStartedActivityForResult();
        assertNotNull(camera);
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, camera.intent.getAction());
        // 7 is the code given to pictureFromCamera, so the caller's request code survives the
        // permission round trip.
        assertEquals(7, camera.requestCode);
    }

    /**
     * Depth-first search that returns true only when a TextView with exactly this text is reached
     * through views that are all VISIBLE. An INVISIBLE or GONE ancestor hides its whole subtree,
     * and a detached tip is never reached, so both count as not shown.
     */
    private static boolean shown(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                if (shown(group.getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }
}
