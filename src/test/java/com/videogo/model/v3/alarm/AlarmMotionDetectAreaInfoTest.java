/*
 * Encodes a 3x3 grid with one selected cell into data, then decodes that data into a second object
 * of the same size. The test checks that the cells come back in place, count as a part selection
 * and survive a Parceler wrap and unwrap. Clearing the data and decoding again must leave no cell
 * selected.
 */
package com.videogo.model.v3.alarm;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.parceler.Parcels;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AlarmMotionDetectAreaInfoTest {

    @Test
    public void areaSurvivesEncodingAndTellsNoPartAndWhole() {
        AlarmMotionDetectAreaInfo area = new AlarmMotionDetectAreaInfo();
        area.setWidth(3);
        area.setHeight(3);
        boolean[][] cells = new boolean[3][3];
        // Only [2][1] is set, so reading [1][2] as false shows that rows and columns are not
        // swapped on the way back.
        cells[2][1] = true;
        area.setSelectAreaInfo(cells);
        area.encodeAreaToData();

        AlarmMotionDetectAreaInfo read = new AlarmMotionDetectAreaInfo();
        read.setWidth(3);
        read.setHeight(3);
        read.data = area.getData();
        read.decodeDataToArea();
        assertTrue(read.getSelectAreaInfo()[2][1]);
        assertFalse(read.getSelectAreaInfo()[1][2]);
        assertTrue(read.isPartAreaSelect());
        // as the detect area page receives it
        assertTrue(((AlarmMotionDetectAreaInfo) Parcels.unwrap(Parcels.wrap(read))).getSelectAreaInfo()[2][1]);

        read.data = null;
        read.decodeDataToArea();
        assertTrue(read.isNoAreaSelect());
        assertFalse(read.isPartAreaSelect());
    }
}
