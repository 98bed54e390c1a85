/*
 * Emphasizes one day with bold text: it starts on today's date at construction, shouldDecorate
 * matches only that day by CalendarDay equality, and setDate moves the highlight to another date.
 */
package com.videogo.playbackcomponent.widget.decorators

import android.graphics.Typeface
import android.text.style.RelativeSizeSpan
import android.text.style.StyleSpan

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewDecorator
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewFacade

import org.threeten.bp.LocalDate

/**
 * 日历当前日期信息
 */
class OneDayDecorator : DayViewDecorator {
    private var date = CalendarDay.today()

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return date != null && day == date
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(StyleSpan(Typeface.BOLD))
        view.addSpan(RelativeSizeSpan(1f))
    }

    /**
     * We're changing the internals, so make sure to call {@link MaterialCalendarView#invalidateDecorators()}
     */
    fun setDate(date: LocalDate) {
        // CalendarDay.from turns the LocalDate into the same kind of value that shouldDecorate
        // compares each day against.
        this.date = CalendarDay.from(date )
    }
}
