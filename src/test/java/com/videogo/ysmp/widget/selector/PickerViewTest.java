/*
 * Tests two pickers with empty, partly empty and nested data. EZBottomPickerView is built from a
 * JSONArray and shown as a dialog, while NativePickerView is fed ReadableArrays through setData.
 * Nested data is a list of single-key maps, where each key is an item of one column and its value
 * holds the items of the next column. NESTED and nestedData() hold the same tree, one as JSON and
 * one as a React array. The tests turn wheel1 and read either the confirmed selection or the wheel
 * adapters.
 */
package com.videogo.ysmp.widget.selector;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReadableArray;

import java.util.Arrays;
import java.util.Collections;

import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerViewTest {

    private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

    // [{"A":[{"a1":["x"]}]},{"B":[]}]: "B" has no second-column items.
    private static final String NESTED = "[{\"A\":[{\"a1\":[\"x\"]}]},{\"B\":[]}]";

    /**
     * Builds the same tree as NESTED; "B" maps to an empty list.
     */
    private static ReadableArray nestedData() {
        return Arguments.fromList(Arrays.asList(
                Collections.singletonMap("A", Arrays.asList(Collections.singletonMap("a1", Arrays.asList("x")))),
                Collections.singletonMap("B", Collections.emptyList())));
    }

    @Test
    public void bottomPickerWithNoDataOpens() throws Exception {
        // Given an empty JSONArray, the test only needs show() to raise nothing and leave the
        // dialog showing.
        EZBottomPickerView picker = new EZBottomPickerView(activity, false, "t", "", 1, 2, null, new JSONArray(), null);

        picker.show();

        assertTrue(picker.isShowing());
    }

    @Test
    public void bottomPickerItemWithNoSubItemsCanBeChosen() throws Exception {
        final String[][] chosen = new String[1][];
        EZBottomPickerView picker = new EZBottomPickerView(activity, false, "t", "", 0, 3, null, new JSONArray(NESTED),
                new EZBottomPickerView.OnItemSelectListener() {
                    @Override
                    public void onCanceled() {
                    }

                    @Override
                    public void onSelect(EZBottomPickerView view, String[] selected) {
                        chosen[0] = selected;
                    }
                });
        picker.show();

        // Index 1 of the first column is "B", which has no items under it.
        picker.wheel1.setCurrentItem(1);
        picker.confirmTv.performClick();

        // Columns with nothing to choose come back as null, so three columns give {"B", null,
        // null}.
        assertArrayEquals(new String[]{"B", null, null}, chosen[0]);
    }

    @Test
    public void rnPickerTakesEmptyDataThenShowsLaterData() {
        NativePickerView view = new NativePickerView(activity);
        view.setColumn(1);

        // Empty data is set first; the data set after it must replace it.
        view.setData(Arguments.createArray());
        view.setData(Arguments.fromList(Arrays.asList(Arrays.asList("a", "b"))));

        // Each inner list is one column: [["a","b"]] puts "a" at index 0 of wheel1.
        assertEquals("a", view.wheel1.getAdapter().getItem(0));
    }

    @Test
    public void rnPickerShowsColumnsBesideAnEmptyOne() {
        NativePickerView view = new NativePickerView(activity);
        view.setColumn(2);

        // The second column is null, but the first must still be filled: "b" is at index 1.
        view.setData(Arguments.fromList(Arrays.asList(Arrays.asList("a", "b"), null)));

        assertEquals("b", view.wheel1.getAdapter().getItem(1));
    }

    @Test
    public void rnLinkedPickerItemWithNoSubItemsCanBeChosen() {
        NativePickerView view = new NativePickerView(activity);
        activity.setContentView(view);
        view.setColumn(3);
        view.setType(0);
        view.setData(nestedData());

        view.wheel1.setCurrentItem(1);

        assertEquals("B", view.wheel1.getAdapter().getItem(view.wheel1.getCurrentItem()));
        // After "B" is chosen, the third wheel has no items at all.
        assertEquals(0, view.wheel3.getAdapter().getItemsCount());
    }
}
