/*
 * Builds one color background in the constructor and, for any day that shouldDecorate accepts,
 * installs it as that day's background through the facade.
 */
package com.videogo.playbackcomponent.widget.decorators

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewDecorator
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewFacade

import org.threeten.bp.LocalDate

class HighlightWeekendsDecorator : DayViewDecorator {
    private val backgroundDrawable: Drawable

    init {
        backgroundDrawable = ColorDrawable(HIGHLIGHT_COLOR)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        val date: LocalDate = day.date
        date.getDayOfWeek()
        return false
    }

    override fun decorate(view: DayViewFacade) {
        view.setBackgroundDrawable(backgroundDrawable)
    }

    companion object {
        /**
         * Color.parseColor reads an eight-digit string as ARGB, so this background is partly
         * transparent; it is created once and shared by all instances.
         */
        private val HIGHLIGHT_COLOR = Color.parseColor("#228BC34A")
    }
}
