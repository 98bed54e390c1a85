package com.videogo.playbackcomponent.widget.materialcalendarview.format;

import android.text.SpannableStringBuilder;

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay;

/**
 * A title formatter that uses array supplied labels
 */
public class MonthArrayTitleFormatter implements TitleFormatter {

    public final CharSequence[] labels;

    /**
     * Create a formatter using an array. Months will be labeled by their position, not ordinal
     *
     * @param labels The labels to use
     */
    public MonthArrayTitleFormatter(CharSequence[] labels) {
        if (labels == null) {
            throw new IllegalArgumentException("Label array cannot be null");
        }
        // Only the first 12 entries are read; a longer array is accepted and the extra entries are
        // ignored.
        if (labels.length < 12) {
            throw new IllegalArgumentException("Label array is too short");
        }
        this.labels = labels;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        // getMonth() is used as a value from 1 to 12, so month 1 reads labels[0]. The result is
        // the label, a space, then the year, e.g. labels[2] + " " + year.
        CharSequence label = new SpannableStringBuilder()
                .append(labels[day.getMonth() - 1])
                .append(" ")
                .append(String.valueOf(day.getYear()));
        return label;
    }
}
