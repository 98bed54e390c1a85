/*
 * Checks EZMultipleSelectItem as a filter row. One tap sets it checked, fires the checked-change
 * listener and then the click listener, and a second tap clears it. The row keeps its name, shows
 * its image area, and by default wraps the name to at most two lines.
 */
package com.videogo.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import com.videogo.widget.oblatix.list.EZMultipleSelectItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** Job (shared widgets): a multiple-select row, as the message filter lists use it, toggles on a tap and tells its listeners. */
@RunWith(RobolectricTestRunner.class)
public class SelectItemTest {

    @Test
    public void tapTogglesTheRowAndTellsItsListeners() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        EZMultipleSelectItem item = new EZMultipleSelectItem(activity);
        item.setNameText("Front door");
        List<Object> events = new ArrayList<>();
        item.setOnCheckedChangeListener((button, checked) -> events.add(checked));
        // The click listener records the clicked view itself, which the test then compares to the
        // row.
        item.setOnClickListener(events::add);

        // The events list is expected to get true from the checked-change listener first and the
        // row from the click listener second.
        item.performClick();

        assertTrue(item.isChecked());
        assertEquals(true, events.get(0));
        assertSame(item, events.get(1));
        assertEquals("Front door", item.getNameText().toString());

        item.performClick();
        assertFalse(item.isChecked());
        // A second tap unchecks the row, so each tap toggles it.
        assertEquals("the image area shows by default", View.VISIBLE, item.imageLayout.getVisibility());
    }

    @Test
    public void rowNameWrapsToTwoLinesByDefault() {
        ActivityController<Activity> screen = Robolectric.buildActivity(Activity.class).setup();
        EZMultipleSelectItem item = new EZMultipleSelectItem(screen.get());
        item.setNameText("A rather long name for a camera at the front door of the house");
        // The long name is set only to show that the default allows two lines.
        assertEquals(2, item.nameTextView.getMaxLines());
        screen.pause().stop().destroy();
    }
}
