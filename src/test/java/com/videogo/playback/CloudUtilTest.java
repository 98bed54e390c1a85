/*
 * Checks the two labels CloudUtil gives a cloud-space file. With source type 4, the full label is
 * the source device followed by the alarm string, and the type-only label is the alarm string
 * alone. With source type 1, the full label is the file name and the type-only label is the video
 * string. Both tests build their file through file(), so only the source type differs between
 * cases.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import com.videogo.model.v3.cloudspace.CloudSpaceFile;
import com.videogo.playback.ui.cloudspace.CloudUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The labels the personal cloud list gives its files: alarm clips by device, others by name. */
@RunWith(RobolectricTestRunner.class)
public class CloudUtilTest {

    /**
     * Each file gets the same device and name, so a label can come only from the source type
     * chosen.
     */
    private static CloudSpaceFile file(int sourceType) {
        CloudSpaceFile file = new CloudSpaceFile();
        file.setSourceType(sourceType);
        file.setSourceDevice("Front door");
        file.setFileName("clip.mp4");
        return file;
    }

    @Test
    public void alarmClipIsLabelledByItsDevice() {
        Context context = RuntimeEnvironment.getApplication();
        // The device and the alarm text are joined with no separator, so the expected value is a
        // plain concatenation.
        assertEquals("Front door" + context.getString(R.string.cloud_space_souce_type_alarm),
                CloudUtil.getFileType(context, file(4)));
        assertEquals(context.getString(R.string.cloud_space_souce_type_alarm),
                CloudUtil.getFileTypeOnly(context, file(4)));
    }

    @Test
    public void otherClipsKeepTheirNameAndCountAsVideo() {
        Context context = RuntimeEnvironment.getApplication();
        assertEquals("clip.mp4", CloudUtil.getFileType(context, file(1)));
        assertEquals(context.getString(R.string.cloud_space_souce_type_video),
                CloudUtil.getFileTypeOnly(context, file(1)));
    }
}
