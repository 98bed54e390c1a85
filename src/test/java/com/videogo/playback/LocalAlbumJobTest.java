/*
 * Drives the album screen ImagesManagerActivity and PlaybackControl under Robolectric, after
 * setting up state in the app's files and database. Pictures are written as small files at paths
 * that GenerateFilePath builds under the folder from FilePathUtils. capture() also adds the
 * picture's database row, while pictureFile() leaves the file unlisted until something registers
 * it, here the save broadcast. The album is opened the way the Me tab opens it, through
 * EZRNBusinessMoudle, and started() picks up the activity that was launched. Each video test frees
 * the player's first free port before building a PlaybackControl, so the control takes that port
 * and the test can read its played time.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.os.Looper;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import com.facebook.react.bridge.ReactApplicationContext;
import com.videogo.fileplay.PlaybackControl;
import com.videogo.local.DatabaseUtil;
import com.videogo.playback.ui.local.ImagesManagerActivity;
import com.videogo.playback.ui.local.preview.ImageDetailActivity;
import com.videogo.player.StreamClientManager;
import com.videogo.reactnative.moudle.EZRNBusinessMoudle;
import com.videogo.smart.ShadowSdkSandboxActivityAuthority;
import com.videogo.user.AccountTestBase;
import com.videogo.util.FilePathUtils;
import com.videogo.util.GenerateFilePath;

import org.MediaPlayer.PlayM4.Player;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigDecimal;
import java.util.Calendar;

/**
 * The album of the "Me" tab: the pictures the app captured, listed by day; a picture opens full
 * screen, where it can be deleted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ShadowSdkSandboxActivityAuthority.class)
public class LocalAlbumJobTest extends AccountTestBase {

    /** A captured picture as the player keeps it: a file of the day's folder and its database row. */
    private String capture() throws Exception {
        String path = pictureFile("ALBUM1");
        // The same path serves as both the full picture and its thumbnail.
        DatabaseUtil.insertImageDatabase(app, "C1", "ALBUM1", Calendar.getInstance(), path, path, 0);
        return path;
    }

    /** A picture file of the day's folder, not yet in the album. */
    private String pictureFile(String deviceSerial) throws Exception {
        // ".jpg" is appended because the generated path has no extension; the file lands in the
        // current day's folder.
        String path = GenerateFilePath.generateFilePath(FilePathUtils.INSTANCE.getFilePath(app), "C1", deviceSerial, "1280-720") + ".jpg";
        try (FileOutputStream out = new FileOutputStream(path)) {
            out.write(new byte[]{(byte) 0xFF, (byte) 0xD8, (byte) 0xFF, (byte) 0xD9});
        }
        return path;
    }

    private ImagesManagerActivity albumFromMeTab() throws Exception {
        // The Me tab page is the activity handed to the React context that the album is started
        // from.
        Activity page = PlaybackFromStart.meTabPage();
        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page)).showAlbumModuleViewController();
        return started(ImagesManagerActivity.class);
    }

    /** A file that the auto-mobile broadcast saves while the main screen is up is listed in the album. */
    @Test
    public void aFileSavedByTheBroadcastIsListed() throws Exception {
        Activity page = PlaybackFromStart.meTabPage();
        String picture = pictureFile("ALBUM2");
        // The picture is sent as its own thumbnail, with device, channel and type, the fields the
        // album lists it by.
        app.sendBroadcast(new Intent("AUTO_MOBILE_SAVE_FILE_ACTION").putExtra("deviceID", "ALBUM2").putExtra("channelNo", 1)
                .putExtra("Type", 0).putExtra("FilePath", picture).putExtra("ThumbPath", picture));
        // Idling the main looper delivers the broadcast before the album opens, so the file is
        // already saved when the list loads.
        shadowOf(Looper.getMainLooper()).idle();

        EZRNBusinessMoudle.getInstance(new ReactApplicationContext(page)).showAlbumModuleViewController();
        ImagesManagerActivity album = started(ImagesManagerActivity.class);
        // The list fills asynchronously, so the test waits for a first row before reading it.
        await(() -> album.adapter.getList() != null && album.adapter.getCount() > 0);
        assertEquals(picture, album.adapter.getList().get(0).mImageList.get(0).getBigImagePath());
    }

    @Test
    public void aCapturedPictureIsListedOpenedAndDeleted() throws Exception {
        String picture = capture();

        ImagesManagerActivity album = albumFromMeTab();
        // With one picture the adapter counts 2 rows, and the picture's view is at position 1, not
        // 0.
        await(() -> album.adapter.getList() != null && album.adapter.getCount() == 2);
        assertEquals(View.VISIBLE, album.listView.getVisibility());
        assertEquals(picture, album.adapter.getList().get(0).mImageList.get(0).getBigImagePath());

        ListView list = album.listView;
        // The row is built straight from the adapter, so its thumbnail carries the click handler
        // the adapter sets.
        View row = list.getAdapter().getView(1, null, list);
        reopenClicks();
        row.findViewById(R.id.imageview_layout1).findViewById(R.id.imageview1).performClick();
        ImageDetailActivity detail = started(ImageDetailActivity.class);
        assertEquals(1, detail.mImagesPathArrayList.size());
        assertEquals(picture, detail.mImagesPathArrayList.get(0).getBigImagePath());

        detail.findViewById(R.id.imagedetail_delete_btn).performClick();
        // Delete asks for confirmation first; pressing the latest dialog's positive button
        // confirms it.
        AlertDialog confirm = (AlertDialog) ShadowAlertDialog.getLatestAlertDialog();
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling runs the deletion before the file and the page state are checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(new File(picture).exists());
        assertTrue(detail.isFinishing());
        // Robolectric does not pass the detail page's result back on its own, so it is handed to
        // the album, after which the album shows no rows and its empty view.
        shadowOf(album).receiveResult(detail.getIntent(), shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        assertEquals(0, album.adapter.getCount());
        assertEquals(View.VISIBLE, album.noImagesView.getVisibility());
    }

    /** A day whose folder was removed from the disk is dropped from the album, not listed empty. */
    @Test
    public void aDayWhoseFolderIsGoneIsNotListed() throws Exception {
        // The picture's parent is the day's folder; its files are removed first because
        // File.delete fails on a folder that is not empty.
        File folder = new File(capture()).getParentFile();
        for (File file : folder.listFiles()) {
            file.delete();
        }
        assertTrue(folder.delete());

        ImagesManagerActivity album = albumFromMeTab();
        // The wait view going away marks the end of loading; the database row still exists, yet
        // the missing folder must give no row.
        await(() -> album.waitView.getVisibility() == View.GONE);
        assertEquals(0, album.adapter.getCount());
        assertEquals(View.VISIBLE, album.noImagesView.getVisibility());
    }

    /** A recorded video played from the album goes on from where its progress bar is dragged to. */
    @Test
    public void aPlayingVideoGoesOnFromWhereItsBarIsDragged() throws Exception {
        File video = new File(app.getCacheDir(), "seek.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            // BYTES_PER_SECOND times 60 zero bytes make a 60-second video for the player.
            out.write(new byte[Player.BYTES_PER_SECOND * 60]);
        }
        Player player = StreamClientManager.getInstance().getPlayer();
        // the port the control takes: the first free one
        int port = player.getPort();
        // getPort reserved the port, so it is released here for the control below to take.
        player.freePort(port);
        PlaybackControl control = new PlaybackControl(app, null);
        control.startPlay(video.getPath(), 0);
        try {
            // Seeking to 30 of the 60 seconds must leave the player's played time at exactly 30.
            control.setPlayProgress(30);
            assertEquals(30, player.getPlayedTime(port));
        } finally {
            // Runs even when the assertion fails, so the playback never outlives the test.
            control.stopPlay();
        }
    }

    /** A paused video goes on from where it was paused. */
    @Test
    public void aPausedVideoGoesOnFromWhereItWasPaused() throws Exception {
        File video = new File(app.getCacheDir(), "pause.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[Player.BYTES_PER_SECOND * 60]);
        }
        Player player = StreamClientManager.getInstance().getPlayer();
        int port = player.getPort();
        player.freePort(port);
        PlaybackControl control = new PlaybackControl(app, null);
        control.startPlay(video.getPath(), 0);
        try {
            control.setPlayProgress(30);
            // Pausing then resuming at once must keep the time at 30, not restart from the
            // beginning.
            control.pausePlay();
            control.resumePlay();
            assertEquals(30, player.getPlayedTime(port));
        } finally {
            control.stopPlay();
        }
    }

    /** A video sped up to 32X plays to its end in a 32nd of its length. */
    @Test
    public void aSpedUpVideoPlaysFaster() throws Exception {
        File video = new File(app.getCacheDir(), "speed.mp4");
        try (FileOutputStream out = new FileOutputStream(video)) {
            out.write(new byte[Player.BYTES_PER_SECOND * 60]);
        }
        Player player = StreamClientManager.getInstance().getPlayer();
        int port = player.getPort();
        player.freePort(port);
        PlaybackControl control = new PlaybackControl(app, null);
        control.startPlay(video.getPath(), 0);
        try {
            // At 32X the 60-second file ends after 60 / 32 = 1.875 s of playing, so the wait sees
            // its played time reach 60.
            control.setPlaySpeed(new BigDecimal("32"));
            await(() -> player.getPlayedTime(port) == 60);
        } finally {
            control.stopPlay();
        }
    }
}
