/*
 * Checks the personal cloud player in two ways. Through the router, the playback component service
 * opens the player for one picture file, and the test finds the zoomable picture view in the
 * player's window. Directly on the data holder, deleting the selected last file moves the
 * selection back one slot. Views are found by a depth-first walk from the decor view.
 */
package com.videogo.playbackcomponent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.arouter.launcher.ARouter;
import com.oblatix.xrouter.XRouter;
import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpaceDataHolder;
import com.videogo.playbackcomponent.ui.cloudSpace.CloudSpacePlayActivity;
import com.videogo.playbackcomponent.util.ZoomImageViewSingleEx;
import com.videogo.user.AccountTestBase;
import com.videogo.xrouter.service.PlaybackComponentService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Cloud space play: the page that asks for a kept file (the personal cloud's) goes through the
 * playback component's router service, and the player opens on that file's picture.
 */
@RunWith(RobolectricTestRunner.class)
public class CloudSpacePlayJobTest extends AccountTestBase {

    /**
     * One picture file as JSON; the same text is passed both as the chosen file and, wrapped in
     * brackets, as the whole one-item list at the service call.
     */
    private static final String PICTURE = "{\"fileId\":\"f1\",\"fileName\":\"Front door\",\"devId\":\"CS100\",\"channelNo\":1,"
            + "\"fileType\":2,\"fileUrl\":\"http://localhost/pic/front.jpg\",\"cloudSpaceFileId\":7}";

    @Test
    public void aKeptPictureOpensInThePlayer() throws Exception {
        // the player's performance profiler reposts its frame callback forever on a running Choreographer
        org.robolectric.shadows.ShadowChoreographer.setPaused(true);
        XRouter.init(app);
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        // ARouter looks the service up by its interface, so the call goes through the registered
        // implementation rather than one built here.
        PlaybackComponentService service = ARouter.getInstance().navigation(PlaybackComponentService.class);

        service.toCloudSpacePlayActivity(page, PICTURE, "[" + PICTURE + "]", "CS100", 1, false, false, false);

        CloudSpacePlayActivity player = startedFrom(page);
        View pictureView = find(player.getWindow().getDecorView(), ZoomImageViewSingleEx.class);
        assertTrue("the picture page is shown", pictureView != null);
        assertEquals(View.VISIBLE, pictureView.getVisibility());
    }

    @Test
    public void whenTheLastFileIsDeletedTheOneBeforeItIsShown() {
        CloudSpaceDataHolder holder = new CloudSpaceDataHolder();
        holder.setHasNextPage(false);
        CloudSpaceFile a = new CloudSpaceFile(), b = new CloudSpaceFile(), c = new CloudSpaceFile();
        holder.addSpaceFiles(java.util.Arrays.asList(a, b, c));
        holder.setSelectPosition(3); // c, after the leading "previous page" slot

        holder.removeSpaceFile(c);

        // With slot 0 before a, and b and c at 1 to 3, removing c at 3 leaves b at 2 as the
        // selection.
        assertEquals(2, holder.getSelectedPosition());
        assertSame(b, holder.getCurrentSpaceFile());
    }

    private CloudSpacePlayActivity startedFrom(Activity page) throws InterruptedException {
        // The service starts the player for a result, so the intent is read from the for-result
        // record.
        android.content.Intent intent = org.robolectric.Shadows.shadowOf(page).getNextStartedActivityForResult().intent;
        assertEquals(CloudSpacePlayActivity.class.getName(), intent.getComponent().getClassName());
        CloudSpacePlayActivity player = Robolectric.buildActivity(CloudSpacePlayActivity.class, intent).setup().get();
        // The picture view appears only after setup, so this waits for it before returning the
        // player.
        await(() -> find(player.getWindow().getDecorView(), ZoomImageViewSingleEx.class) != null);
        return player;
    }

    /**
     * Pre-order, depth-first search that returns the first view of the given type, the root
     * included, or null when none is found.
     */
    private static View find(View view, Class<?> type) {
        if (type.isInstance(view)) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
