/*
 * Gives calendar days one shared selection drawable, loaded from resources once when the decorator
 * is built, so whichever day the calendar selects is drawn with it.
 */
package com.videogo.playbackcomponent.widget.decorators

import android.app.Activity
import android.graphics.drawable.Drawable

import com.videogo.back.R
import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewDecorator
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewFacade

/**
 * 回放日历日期选择器
 *
 */
class CalendarSelectorDecorator(context: Activity) : DayViewDecorator {
    private val selectorDrawable: Drawable = context.resources.getDrawable(
        R.drawable.playback_component_calendar_selector
    )

    /**
     * Accepting every day means the drawable applies to all days the calendar asks about, not a
     * subset.
     */
    override fun shouldDecorate(day: CalendarDay): Boolean {
        return true
    }

    override fun decorate(view: DayViewFacade) {
        view.setSelectionDrawable(selectorDrawable)
    }
}
