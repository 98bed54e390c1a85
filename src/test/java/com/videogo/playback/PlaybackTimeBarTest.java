/*
 * Tests PlaybackTimeBar on its own, without an activity. Each test makes a bar, lays it out by
 * hand, and checks one of four things: scrolling to a time, clamping to the chosen day, the paint
 * chosen for each clip, and the zoom factor's limits.
 */
package com.videogo.playback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.view.View;

import com.videogo.model.v3.cloud.CloudFile;
import com.videogo.playbackcomponent.ui.timebar.PlaybackTimeBar;
import com.videogo.util.EZDateFormat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;

import org.robolectric.RobolectricTestRunner;

/** The time bar of the playback screen: picking a time of the chosen day, and how clips are drawn. */
@RunWith(RobolectricTestRunner.class)
public class PlaybackTimeBarTest {

    /**
     * The bar is measured and laid out at 1080 × 120, because without a layout pass its width
     * would be zero.
     */
    private static PlaybackTimeBar laidOutBar() {
        PlaybackTimeBar bar = new PlaybackTimeBar(RuntimeEnvironment.getApplication());
        bar.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(120, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, 1080, 120);
        return bar;
    }

    @Test
    public void scrollingToATimeOfTheDayMakesItThePlayPosition() {
        PlaybackTimeBar bar = laidOutBar();
        bar.setCurrentDate("2026/12/16");
        // The expected times are built from the same yyyy/MM/dd string that was given to
        // setCurrentDate.
        long dayStart = EZDateFormat.parse("yyyy/MM/dd", "2026/12/16");
        // 8:30 is (8 × 60 + 30) × 60 × 1000 = 30 600 000 ms after the day's start.
        long eightThirty = dayStart + (8 * 60 + 30) * 60 * 1000L;

        bar.scrollTimeTo(eightThirty);

        assertEquals(eightThirty, bar.getPositionTime());
        // The play position sits under the centre of the bar.
        assertEquals(0f, bar.getOffxPosition(eightThirty), 0.001f);
    }

    @Test
    public void positionStaysWithinTheDay() {
        PlaybackTimeBar bar = laidOutBar();
        bar.setCurrentDate("2026/12/16");
        long dayStart = EZDateFormat.parse("yyyy/MM/dd", "2026/12/16");

        // A time 30 hours past the day's start is clamped to the day's end, 24 × 3 600 000 = 86
        // 400 000 ms after the start; a time a minute before the start is clamped to the start.
        bar.scrollTimeTo(dayStart + 30L * 60 * 60 * 1000);
        assertEquals(dayStart + 24L * 60 * 60 * 1000, bar.getPositionTime());

        bar.scrollTimeTo(dayStart - 60 * 1000L);
        assertEquals(dayStart, bar.getPositionTime());
    }

    @Test
    public void alarmClipsAreDrawnInTheAlarmColour() {
        PlaybackTimeBar bar = laidOutBar();
        CloudFile alarm = new CloudFile();
        alarm.videoType = 2;
        CloudFile plain = new CloudFile();
        plain.videoType = 1;

        // assertSame requires the bar's own paint objects, not equal copies.
        assertSame(bar.alarmPaint, bar.getFilePaint(alarm));
        assertSame(bar.normalPaint, bar.getFilePaint(plain));
    }

    @Test
    public void zoomIsKeptBetweenOneMinuteAndOneDay() {
        PlaybackTimeBar bar = laidOutBar();
        // 1 lies below the minimum and Integer.MAX_VALUE above the maximum, so each is clamped to
        // its limit.
        bar.setFactor(1);
        assertEquals(bar.getMinFactor(), bar.getFactor());
        bar.setFactor(Integer.MAX_VALUE);
        assertEquals(bar.getMaxFactor(), bar.getFactor());
    }
}
