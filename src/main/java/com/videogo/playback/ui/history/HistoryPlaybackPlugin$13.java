/*
 * Handles the calendar popup for history playback. Dismissing it refreshes the plugin's sensor
 * orientation. Picking a day logs the action, stores the date, closes the popup, updates the
 * enabled state of the portrait date label's left and right arrows, and then selects the time.
 */
package com.videogo.playback.ui.history;

import android.widget.PopupWindow;

import com.oblatix.ezvizlog.OblatixLog;
import com.videogo.log.control.AppActionEvent;
import com.videogo.playback.widget.CalendarPopupWindow;

import java.util.Date;

public class HistoryPlaybackPlugin$13 implements CalendarPopupWindow.OnCalendarSelectDayClickListener {
    // Marks: Outer class reference.
    public final HistoryPlaybackPlugin PlaybackPlugin;

    public HistoryPlaybackPlugin$13(final HistoryPlaybackPlugin historyPlaybackPlugin) {
        this.PlaybackPlugin = historyPlaybackPlugin;
    }

    @Override
    public void OnDismissListener() {
        // Runs on a plain dismiss too, not only after a day is picked.
        HistoryPlaybackPlugin.refreshSensorOrientationOf(this.PlaybackPlugin);
    }

    @Override
    public void onCalendarSelectDayClickListener(final PopupWindow popupWindow, final Date selectedDate, final int n, final int n2) {
        OblatixLog.log(new AppActionEvent(13049));

        HistoryPlaybackPlugin.refreshSensorOrientationOf(this.PlaybackPlugin);
        // Must come before the arrow updates, which read the date back through selectedDateOf.
        HistoryPlaybackPlugin.setSelectedDate(this.PlaybackPlugin, selectedDate);
        popupWindow.dismiss();
        // The right arrow is disabled when the label's compareTo reports true for the new date.
        HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).mTimeTextView.setRightViewEnable(!HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).mTimeTextView.compareTo(HistoryPlaybackPlugin.selectedDateOf(this.PlaybackPlugin)));
        // The left arrow is disabled when beforeTo reports true for the new date.
        HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).mTimeTextView.setLeftViewEnable(!HistoryPlaybackPlugin.portraitHolderOf(this.PlaybackPlugin).mTimeTextView.beforeTo(HistoryPlaybackPlugin.selectedDateOf(this.PlaybackPlugin)));
        // Runs after the popup is closed, passing the chosen date and the two ints from the
        // calendar.
        HistoryPlaybackPlugin.selectTimeOf(this.PlaybackPlugin, selectedDate, n, n2);
    }
}
