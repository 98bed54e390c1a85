package com.videogo.playbackcomponent.widget.materialcalendarview.format;

import org.threeten.bp.DayOfWeek;

/**
 * Maps each DayOfWeek to a label taken from a fixed array of seven entries.
 */
public class ArrayWeekDayFormatter implements WeekDayFormatter {

    public final CharSequence[] labels;

    /**
     * Create a week day formatter that use the labels in an array
     *
     * @param labels array containing all 7 day names
     * @throws IllegalArgumentException if array is null or length isn't 7
     */
    public ArrayWeekDayFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Cannot be null");
        }
        if (labels.length != 7) {
            throw new IllegalArgumentException("Array must contain exactly 7 elements");
        }
        // The array is stored as given, not copied, so later changes to it change the labels
        // returned.
        this.labels = labels;
    }

    @Override
    public CharSequence format(DayOfWeek dayOfWeek) {
        // getValue() runs from 1 (Monday) to 7 (Sunday), so Monday reads labels[0] and Sunday
        // reads labels[6].
        int index = dayOfWeek.getValue() - 1;
        return labels[index];
    }
}
