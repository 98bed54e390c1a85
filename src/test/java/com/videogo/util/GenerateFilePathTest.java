/*
 * Checks that a name built by GenerateFilePath carries the fisheye masks in a form that parses
 * back, and that its thumbnail path lies in a thumbnails folder beside the file.
 */
package com.videogo.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;

/** The album reads a file's playback masks back from the name that GenerateFilePath gives it. */
@RunWith(RobolectricTestRunner.class)
public class GenerateFilePathTest {
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void fisheyeMasksSurviveInTheNameAndThumbnailGoesBeside() throws Exception {
        String path = GenerateFilePath.createFilePath(folder.getRoot().getPath() + "/YS",
                GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY + "-15-13", "16-9", "");
        // as the album's ImageDetailActivity parses it
        String masks = null;
        // The name is cut at underscores; the part holding the key, with its underscores removed
        // since the split drops them, is the mask part, and the last such part wins.
        for (String part : path.split("_")) {
            if (part.contains(GenerateFilePath.FEC_DYNAMIC_FILE_NAME_KEY.replace("_", ""))) {
                masks = part;
            }
        }
        // The mask part splits on dashes into the key, then 15, then 13, so indexes 1 and 2 hold
        // the masks.
        String[] values = masks.split("-");
        assertEquals(15, Integer.parseInt(values[1]));
        assertEquals(13, Integer.parseInt(values[2]));

        String thumbnail = GenerateFilePath.generateThumbnailPath(path);
        assertEquals(new File(new File(path).getParentFile(), "thumbnails").getPath(), new File(thumbnail).getParent());
        // Nothing in this test creates the folder, so generateThumbnailPath must have made it.
        assertTrue(new File(thumbnail).getParentFile().isDirectory());
    }
}
