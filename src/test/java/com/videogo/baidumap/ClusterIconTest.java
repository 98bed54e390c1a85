package com.videogo.baidumap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import com.videogo.baidumap.clusterutil.ui.IconGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job (map screen): a cluster of videos on the map is drawn as its marker with the count on it. */
@RunWith(RobolectricTestRunner.class)
public class ClusterIconTest {

    @Test
    public void clusterIconCarriesItsCountOnTheMarker() {
        IconGenerator generator = new IconGenerator(RuntimeEnvironment.getApplication());

        Bitmap icon = generator.makeIcon("12");

        assertEquals("12", generator.textView.getText().toString());
        assertTrue(icon.getWidth() >= generator.textView.getMeasuredWidth());
        assertTrue(icon.getHeight() > 0);
    }
}
