/*
 * Marks a fixed set of days with a small colored dot: the constructor copies the given days into a
 * set, and the calendar adds a DotSpan sized 5f to each day found there.
 */
package com.videogo.playbackcomponent.widget.decorators

import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewDecorator
import com.videogo.playbackcomponent.widget.materialcalendarview.DayViewFacade
import com.videogo.playbackcomponent.widget.materialcalendarview.spans.DotSpan

/**
 * 日历事件点主题
 *
 */
class EventDecorator(color: Int, dates: Collection<CalendarDay>) : DayViewDecorator {
    private val color: Int
    private val dates: HashSet<CalendarDay>

    init {
        this.color = color
        // The copy is detached from the caller's collection, drops duplicate days, and lets
        // shouldDecorate use a hash lookup.
        this.dates = HashSet(dates)
    }

    override fun shouldDecorate(day: CalendarDay): Boolean {
        return dates.contains(day)
    }

    override fun decorate(view: DayViewFacade) {
        view.addSpan(DotSpan(5f, color))
    }
}
