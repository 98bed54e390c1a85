/*
 * Formats a CalendarDay's date into a title string with one DateTimeFormatter, by default the full
 * stand-alone month name followed by the four-digit year.
 */
package com.videogo.playbackcomponent.widget.materialcalendarview.format;

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay;

import org.threeten.bp.format.DateTimeFormatter;

public class DateFormatTitleFormatter implements TitleFormatter {

    public final DateTimeFormatter formatter;

    /**
     * Default pattern is {@code LLLL yyyy}
     */
    public DateFormatTitleFormatter() {
        // ofPattern without a locale uses the default locale, so the month name follows the device
        // language.
        this(DateTimeFormatter.ofPattern("LLLL yyyy"));
    }

    /**
     * @param formatter The formatter
     */
    public DateFormatTitleFormatter(DateTimeFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public CharSequence format(CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
