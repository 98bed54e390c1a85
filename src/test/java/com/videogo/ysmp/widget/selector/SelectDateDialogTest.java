package com.videogo.ysmp.widget.selector;

import static org.junit.Assert.assertArrayEquals;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job: the date picker returns the year, month and day the user picked. */
@RunWith(RobolectricTestRunner.class)
public class SelectDateDialogTest {
    private String[] picked;

    private SelectDateDialog open(String... selected) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        SelectDateDialog dialog = new SelectDateDialog(activity, "Date", null, selected, new SelectDateDialog.OnDateSelectListener() {
            @Override
            public void onSelect(SelectDateDialog d, String[] selectedArr) {
                picked = selectedArr;
            }

            @Override
            public void onCanceled() {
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
        assertArrayEquals(new String[]{"2023", "02", "01"}, picked);
    }

    @Test
    public void yearChangeInFebruaryKeepsTheDay() {
        SelectDateDialog dialog = open("2023", "02", "15");
        dialog.wheel1.setCurrentItem(dialog.wheel1.getCurrentItem() + 1);
        dialog.confirmTv.performClick();
        assertArrayEquals(new String[]{"2024", "02", "15"}, picked);
    }
}
