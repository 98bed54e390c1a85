package com.videogo.playbackcomponent.widget.materialcalendarview.format;

import androidx.annotation.NonNull;

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay;

import java.util.Locale;

import org.threeten.bp.format.DateTimeFormatter;

/**
 * Convert CalendarDay to day of month using a DateTimeFormatter.
 */
public class DateFormatDayFormatter implements DayFormatter {

    public final DateTimeFormatter formatter;

    /**
     * Default formatter with format "d"
     */
    public DateFormatDayFormatter() {
        // Pattern "d" gives the day of month without padding, so the fifth formats as 5. The
        // default locale is read once, when the formatter is built.
        this(DateTimeFormatter.ofPattern("d", Locale.getDefault()));
    }

    /**
     * Construct a formatter
     *
     * @param formatter formatter to use
     */
    public DateFormatDayFormatter(@NonNull DateTimeFormatter formatter) {
        // Stored as given; the constructor applies no null check.
        this.formatter = formatter;
    }

    @NonNull
    @Override
    public String format(@NonNull CalendarDay day) {
        return formatter.format(day.getDate());
    }
}
