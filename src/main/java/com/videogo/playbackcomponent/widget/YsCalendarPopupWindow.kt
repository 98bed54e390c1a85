/*
 * Opens a bottom popup as soon as it is constructed. The popup holds a month calendar limited from
 * 1 January 2016 to the end of the current year, with today selected. Tapping a date moves the
 * one-day highlight decorator to that date, and the close text dismisses the popup. Meanwhile a
 * background task waits two seconds, builds a series of dates and adds them as a red event
 * decorator, unless the activity is finishing.
 */
package com.videogo.playbackcomponent.widget

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.os.AsyncTask
import android.os.Build
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.OnClick
import com.videogo.back.R
import com.videogo.back.R2
import com.videogo.playbackcomponent.widget.decorators.CalendarSelectorDecorator
import com.videogo.playbackcomponent.widget.decorators.EventDecorator
import com.videogo.playbackcomponent.widget.decorators.HighlightWeekendsDecorator
import com.videogo.playbackcomponent.widget.decorators.OneDayDecorator
import com.videogo.playbackcomponent.widget.materialcalendarview.CalendarDay
import com.videogo.playbackcomponent.widget.materialcalendarview.MaterialCalendarView
import com.videogo.playbackcomponent.widget.materialcalendarview.OnDateSelectedListener
import com.videogo.util.CommonUtils
import java.util.concurrent.Executors
import org.threeten.bp.LocalDate
import org.threeten.bp.Month

/**
 * Acts both as the calendar's date listener and as the close-click handler for its own views.
 */
class YsCalendarPopupWindow(context: Activity, parent: View) : OnDateSelectedListener, View.OnClickListener {
    @BindView(R2.id.calendarView)
    lateinit var calendarView: MaterialCalendarView
    @BindView(R2.id.closeText)
    lateinit var clostText: TextView
    private var popupWindow: PopupWindow
    private val activity: Activity
    /**
     * Kept as a field so onDateSelected can retarget this same instance instead of adding new
     * decorators.
     */
    private var oneDayDecorator: OneDayDecorator

    init {
        this.activity = context
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        val view = inflater.inflate(R.layout.playback_component_calendar_popupwindow, null, false) as ViewGroup
        // Must run before any use of calendarView or clostText, which are lateinit.
        ButterKnife.bind(this, view)
        // Height is fixed at 470 dp converted to pixels; width fills the parent.
        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, CommonUtils.dip2px(context, 470F), true)
        // The background drawable is set together with isOutsideTouchable so that touches outside
        // the popup dismiss it.
        popupWindow.setBackgroundDrawable(BitmapDrawable())
        popupWindow.animationStyle = R.style.popwindowUpAnim
        popupWindow.isFocusable = true
        popupWindow.isOutsideTouchable = true
        // Below API 24 the popup is placed at the bottom of the window containing parent; from API
        // 24 on it drops down from parent with bottom gravity.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            popupWindow.showAtLocation(parent, Gravity.BOTTOM, 0, 0)
        } else {
            popupWindow.showAsDropDown(parent, 0, 0, Gravity.BOTTOM)
        }
        calendarView.setOnDateChangedListener(this)
        calendarView.setShowOtherDates(7)
        val now = LocalDate.now()
        calendarView.setSelectedDate(now)
        val min = LocalDate.of(2016, Month.JANUARY, 1)
        // Max is 31 December of the current year, so the rest of this year stays selectable.
        val max = LocalDate.of(now.year, Month.DECEMBER, 31)
        calendarView.state().edit()
                .setMinimumDate(min)
                .setMaximumDate(max)
                .commit()

        // Add decorators
        oneDayDecorator = OneDayDecorator()
        calendarView.addDecorators(
                CalendarSelectorDecorator(context),
                HighlightWeekendsDecorator(),
                oneDayDecorator
        )

        // Load simulated events and add them
        val executor = Executors.newSingleThreadExecutor()
        ApiSimulator().executeOnExecutor(
                executor
        )
        executor.shutdown()
    }

    @OnClick(R2.id.closeText)
    override fun onClick(v: View?) {
        popupWindow.dismiss()
    }

    override fun onDateSelected(widget: MaterialCalendarView, date: CalendarDay, selected: Boolean) {
        val localDate = date.date
        // The decorator gets the new date, then invalidateDecorators redraws the calendar so the
        // highlight moves.
        oneDayDecorator.setDate(localDate)
        widget.invalidateDecorators()
    }

    /**
     * Simulate an API call to show how to add decorators
     */
    inner class ApiSimulator : AsyncTask<Void, Void, List<CalendarDay>>() {
        override fun doInBackground(vararg voids: Void): List<CalendarDay> {
            try {
                // An interrupt only prints the stack trace, and the dates are still generated.
                Thread.sleep(2000)
            } catch (e: InterruptedException) {
                e.printStackTrace()
            }

            // Generate a date every five days, starting two months ago
            var day = LocalDate.now().minusMonths(2)
            val dates = ArrayList<CalendarDay>()
            // Produces thirty dates five days apart, from start to start + 145 days.
            for (i in 0..29) {
                dates.add(CalendarDay.from(day))
                day = day.plusDays(5)
            }
            return dates
        }

        override fun onPostExecute(calendarDays: List<CalendarDay>) {
            super.onPostExecute(calendarDays)
            // The result arrives at least two seconds after construction, so decorating is skipped
            // if the activity is already finishing.
            if (activity.isFinishing) {
                return
            }
            // Runs on the main thread and adds the event decorator on top of the three added at
            // construction.
            calendarView.addDecorator(EventDecorator(Color.RED, calendarDays))
        }
    }
}
