/*
 * Checks how ExCalendarView limits picking to dates from its minimum date. With the minimum at
 * 15:30 on 10 March and the shown date on 20 March, the 9th is refused and the 10th is accepted.
 * The pick is reported with Calendar's zero-based month and stored as midnight of that day. Moving
 * back a month is refused, while moving forward reaches April.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Calendar;
import java.util.GregorianCalendar;

/** The playback calendar: days before the first recording can't be picked, later ones reach the popup. */
@RunWith(RobolectricTestRunner.class)
public class ExCalendarViewTest {

    @Test
    public void onlyDaysFromTheMinimumDateArePickedAndReported() {
        ExCalendarView view = new ExCalendarView(RuntimeEnvironment.getApplication());
        // The 15:30 time of day does not shut out the 10th, so the limit is applied per day.
        view.setMinDate(new GregorianCalendar(2024, Calendar.MARCH, 10, 15, 30).getTimeInMillis());
        view.setDate(new GregorianCalendar(2024, Calendar.MARCH, 20).getTimeInMillis());
        final int[] clicked = new int[3];
        view.setOnDateClickListener(new ExCalendarView.OnDateClickListener() {
            @Override
            public boolean onDayClick(ExCalendarView v, int year, int month, int dayOfMonth) {
                clicked[0] = year;
                clicked[1] = month;
                clicked[2] = dayOfMonth;
                return true;
            }
        });

        assertFalse(view.clickDay(9));
        assertTrue(view.clickDay(10));
        assertEquals(2024, clicked[0]);
        assertEquals(Calendar.MARCH, clicked[1]);
        assertEquals(10, clicked[2]);
        // The stored date is midnight of the picked day, not the minimum's 15:30.
        assertEquals(new GregorianCalendar(2024, Calendar.MARCH, 10).getTimeInMillis(), view.getDate());

        // February lies wholly before the minimum date; April can be shown.
        assertFalse(view.moveMonth(-1));
        // From March, one month forward is April.
        assertTrue(view.moveMonth(1));
        assertEquals(Calendar.APRIL, view.getShownMonth());
    }
}
