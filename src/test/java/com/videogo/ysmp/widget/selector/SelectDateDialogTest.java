/*
 * Opens SelectDateDialog with a preset year, month and day as strings, then moves a wheel or
 * presses a button. It checks the array passed to onSelect and how often onCanceled ran. The
 * listener stores the picked array and dismisses the dialog itself, so the tests can tell whether
 * that dismiss counts as a cancel.
 */
package com.videogo.ysmp.widget.selector;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the date picker returns the year, month and day the user picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateDialogTest {
    /**
     * Holds the last array given to onSelect; it stays null until a date is confirmed.
     */
    private String[] picked;
    /**
     * Counts onCanceled calls for the current test instance.
     */
    private int cancels;

    /**
     * Each call builds its own activity and shows a new dialog with the given preset.
     */
    private SelectDateDialog open(String... selected) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDateDialog dialog = new SelectDateDialog(activity, "Date", null, selected, new SelectDateDialog.OnDateSelectListener() {
            @Override
            public void onSelect(SelectDateDialog d, String[] selectedArr) {
                picked = selectedArr;
                d.dismiss();
            }

            @Override
            public void onCanceled() {
                cancels++;
            }
        });
        dialog.show();
        return dialog;
    }

    @Test
    public void februaryOpensWithOnlyItsOwnDays() {
        SelectDateDialog dialog = open("2023", "02", "28");
        // One day on from the 28th wraps round to the 1st in a 28 day February.
        dialog.wheel3.setCurrentItem(dialog.wheel3.getCurrentItem() + 1);
        dialog.confirmTv.performClick();
        // In a 28-day February, day 28 plus one wraps to "01".
        assertArrayEquals(new String[]{"2023", "02", "01"}, picked);
    }

    @Test
    public void yearChangeInFebruaryKeepsTheDay() {
        SelectDateDialog dialog = open("2023", "02", "15");
        // wheel1 is the year wheel: one step on from 2023 gives 2024, and 15 February is kept.
        dialog.wheel1.setCurrentItem(dialog.wheel1.getCurrentItem() + 1);
        dialog.confirmTv.performClick();
        assertArrayEquals(new String[]{"2024", "02", "15"}, picked);
    }

    @Test
    public void cancelButtonReportsOneCancel() {
        SelectDateDialog dialog = open("2023", "02", "15");
        dialog.cancelTv.performClick();
        // Runs any cancel report posted to the main looper before counting.
        shadowOf(getMainLooper()).idle();
        assertEquals(1, cancels);
    }

    @Test
    public void confirmedDateReportsNoCancel() {
        SelectDateDialog dialog = open("2023", "02", "15");
        dialog.confirmTv.performClick();
        // The looper is run so that a cancel caused by the dismiss inside onSelect would be
        // counted. The count must stay 0.
        shadowOf(getMainLooper()).idle();
        assertArrayEquals(new String[]{"2023", "02", "15"}, picked);
        assertEquals(0, cancels);
    }
}
