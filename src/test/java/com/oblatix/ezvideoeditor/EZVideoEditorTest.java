/*
 * Checks three editor parts under Robolectric: filter types building shader programs from the
 * editor's resources, the clip builder refusing an unreadable input, and media metadata for an
 * audio-only file. The application context is set before each test so those resources can be
 * reached.
 */
package com.oblatix.ezvideoeditor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.media.MediaMetadataRetriever;

import com.oblatix.ezvideoeditor.opengl.filters.gpuFilters.baseFilter.GPUImageFilter;
import com.oblatix.ezvideoeditor.ui.MagicFilterFactory;
import com.oblatix.ezvideoeditor.ui.MagicFilterType;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

import java.io.File;
import java.io.IOException;

@RunWith(RobolectricTestRunner.class)
public class EZVideoEditorTest {

    @Before
    public void setUp() {
        // Filters read their shader text through this context, so it has to be set before
        // initFilters runs.
        EZVideoEditor.setApplicationContext(RuntimeEnvironment.getApplication());
    }

    @Test
    public void filterTypesGetTheirShadersFromTheEditorsResources() {
        GPUImageFilter inkwell = MagicFilterFactory.initFilters(MagicFilterType.INKWELL);
        assertTrue(inkwell.getVertexShader().contains("inputTextureCoordinate"));
        assertTrue(inkwell.getFragmentShader().contains("vec3(l)"));
        GPUImageFilter none = MagicFilterFactory.initFilters(MagicFilterType.NONE);
        // NONE's fragment shader samples the input texture unchanged.
        assertTrue(none.getFragmentShader().contains("gl_FragColor = texture2D(inputImageTexture, textureCoordinate)"));
    }

    @Test
    public void clippingAVideoThatCannotBeReadIsRefused() throws Exception {
        File missing = new File(System.getProperty("java.io.tmpdir"), "no-such-video.mp4");
        File out = File.createTempFile("clip", ".mp4");
        try {
            // Input and output paths, a clip from 1.5 s lasting 3 s, and a filter; execute is
            // expected to throw IOException for the missing input.
            EZVideoEditor.ClipperTools.create()
                    .setFile(missing.getPath(), out.getPath())
                    .setStartMs(1500)
                    .setDurationMs(3000)
                    .setFilterType(MagicFilterType.COOL)
                    .execute();
            // Reached only if execute returned normally.
            fail("a missing video was clipped");
        } catch (IOException expected) {
            // the editor refuses before any work starts
        } finally {
            // The empty temp output is removed whether the call threw or not.
            out.delete();
        }
    }

    @Test
    public void anAudioFileHasNoWidthHeightOrRotation() {
        String audio = "/sdcard/voice.m4a";
        // Only a duration is registered for this path, so the shadow retriever has no width,
        // height or rotation and the metadata reports 0 for each.
        ShadowMediaMetadataRetriever.addMetadata(audio, MediaMetadataRetriever.METADATA_KEY_DURATION, "4000");
        EZMediaMetadata metadata = new EZMediaMetadata(audio);
        assertEquals(0, metadata.getWidth());
        assertEquals(0, metadata.getHeight());
        assertEquals(0, metadata.getRotation());
        metadata.release();
    }
}
